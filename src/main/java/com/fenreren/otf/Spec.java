package com.fenreren.otf;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public interface Spec {

	public static final int VERSION_1_0 = 0x00010000;

	/**
	 * Used as a character key, not a glyph index: cmap skips it, and the WGL4 table maps it to
	 * ".notdef".
	 */
	public static final int NOTDEF_GLYPH_INDEX = -1;
	public static final int NULL_GLYPH_INDEX = 0;
	public static final int CR_GLYPH_INDEX = 0x0D;
	public static final int SPACE_GLYPH_INDEX = 0x20;
	/**
	 * Compared against character codes in cmap: the segment starting at 0xFFFF gets delta 1 so it
	 * resolves to glyph 0.
	 */
	public static final int LAST_GLYPH_INDEX = 0xFFFF;

	// Nb seconds between 1904 and 1970
	public static final long SECONDS_FROM_1904_TO_1970 = 2082844800L;

	public static final int MAX_POINT_VALUE = 0x4000;

	// Mappings always added to the character to glyph mapping table,
	// sorted in ascending order of character code: { character code, glyph index }
	public static int[][] SPECIAL_GLYPH_MAPPINGS = createSpecialGlyphMappings();
	/**
	 * Glyph indices 1, 2 and 3 are the targets of these mappings, so the glyph order the caller
	 * builds must place the matching glyphs at those indices. The 0xFFFF entry makes the format 4
	 * subtable end with a segment at 0xFFFF.
	 */
	static int[][] createSpecialGlyphMappings() {
		return new int[][] {
				// null
				{ 0, 1 },
				// backspace
				{ 8, 1 },
				// HT
				{ 9, 2 },
				// CR
				{ 13, 2 },
				// GS
				{ 29, 1 },
				// space
				{ 32, 3 },
				// non breaking space
				{ 160, 3 },
				// require entry 0xFFFF
				 { 0xFFFF, 0 }
		};
	}

	/**
	 * A table to be written into the font. compute() prepares derived fields, write() emits the
	 * data, and OffsetTable.write fills in checkSum, offset and length.
	 */
	abstract class Table {
		/**
		 * Size of one directory entry: tag, checksum, offset and length, 4 bytes each.
		 */
		public static final int size = 16;
		public final byte[] tag;
		public int checkSum;
		public int offset;
		public int length;

		protected Table(byte[] tag) {
			super();
			this.tag = tag;
		}

		/**
		 * Tags must be exactly 4 bytes. This entry format matches the 16 bytes counted by size.
		 */
		public void writeTableDirectory(DataOutputStream dos) throws IOException {
			dos.writeByte(tag[0]);
			dos.writeByte(tag[1]);
			dos.writeByte(tag[2]);
			dos.writeByte(tag[3]);
			dos.writeInt(checkSum);
			dos.writeInt(offset);
			dos.writeInt(length);
		}

		/**
		 * Defines the data order in the file and identifies the table inside OffsetTable. Two
		 * tables with the same write index are treated as the same table.
		 */
		public abstract int getWriteIndex();
		public abstract void compute();
		public abstract void write(DataOutputStream dos) throws IOException;
	}

	/*
	 * ====================================================================
	 * Allowed tables (Platform specific)
	 *
	 * Each table is indicated by a unique 4-byte identifier (TableTag).
	 *
	 */
	/*
	TableTag	Meaning of table
	'BASE'  Baseline data. Experimental
	'DSIG'  Digital signature. Experimental
	'JSTF'  Justification data. Experimental
	'LTSH'  Linear threshold data. Experimental
	'OS/2'  OS/2 and Windows specific metrics.
	'VDMX'  Vertical device metrics. Experimental
	'cmap'  Character to glyph mapping.
	'cvt '  Control Value Table (optional table)
	'fpgm'  Font program (optional table)
	'gasp'  Grid-fitting and scan-conversion procedure (grayscale)
	'glyf'  Glyph data
	'hdmx'  Horizontal device metrics
	'head'  Font header
	'hhea'  Horizontal header
	'hmtx'  Horizontal metrics
	'kern'  Kerning
	'loca'  Index to location
	'maxp'  Maximum profile
	'name'  Naming table
	'post'  PostScript information
	'prep'  CVT Program (optional table)
	'PCLT'  PCL 5 data. Experimental
	'VORG'  Vertical Origin
	*/

	/**
	 * Offset Table informations
	 *
	 * i.e. first 12 bytes of the file.
	 *
	 * Use as follow:
	 *  	OffsetTable offsetTable = new OffsetTable(OffsetTable.SCALER_TYPE_TTF);
	 *		offsetTable.addTable(fontHeaderTable);
	 *		offsetTable.addTable(horizontalHeaderTable);
	 *		...
	 *		offsetTable.addTable(postScriptFontTable);
	 */
	class OffsetTable {
		/**
		 * 4-byte scaler type plus four 16-bit fields.
		 */
		public static final int size = 12;
		public final int scalerType; //	A tag to indicate the OFA scaler to be used to rasterize this font; see the Scaler Type and Scaler Name section for more information.
		public char numTables; // Number of tables.
		public char searchRange;
		public char entrySelector;
		public char rangeShift;

		public static final int SCALER_TYPE_TTF = 0x00010000;

		// tables sorted by write index
		private TreeSet<Table> tables;

		public OffsetTable(int scalerType) {
			super();
			this.scalerType = scalerType;

			Comparator<Table> writeIndexComparator = new Comparator<Table>() {

				@Override
				public int compare(Table t1, Table t2) {
					// Ascending write index is the order table data is laid out in the file. Write
					// indices are small constants, so the subtraction cannot overflow.
					return t1.getWriteIndex() - t2.getWriteIndex();
				}
			};
			tables = new TreeSet<Table>(writeIndexComparator);
		}

		/**
		 * Tables are kept ordered by write index. A second table with the same write index
		 * compares equal to the first and is not added. The binary-search fields are recomputed on
		 * each call so they always match the current count.
		 */
		public void addTable(Table table) {
			tables.add(table);
			numTables = (char)tables.size();
			// The format expects maxPower2 to be the largest power of two not above numTables. For
			// example 10 tables give maxPower2 8, searchRange 8 * 16 = 128, entrySelector 3 and
			// rangeShift 160 - 128 = 32.
			final int maxPower2 = Util.maximumPowerOf2(numTables);
			searchRange = (char) (maxPower2 * Table.size);
			entrySelector = (char)Util.log2(maxPower2);
			rangeShift = (char)(numTables * Table.size - searchRange);
		}

		/**
		 * Writes the offset table, the table directory and every table's data to os. Data is laid
		 * out in write-index order while the directory lists tables alphabetically by tag, so each
		 * directory entry points to its data through its offset field. All table bytes are built
		 * in memory first, because offsets, checksums and the head checksum adjustment are only
		 * known once every table has been computed.
		 */
		public void write(OutputStream os) throws IOException {

			byte[][] tablesBytes = new byte[tables.size()][];
			int tablesBytesIndex = 0;
			int headTableIndex = -1;

			int checksumAdjustment = 0;

			// table directory are stored in alphabetical order
			Comparator<Table> comparator = new Comparator<Table>() {

				@Override
				public int compare(Table t1, Table t2) {
					// Tags are compared byte by byte as signed bytes. For ASCII tags this is plain
					// code order, so uppercase tags such as 'OS/2' sort before lowercase ones, and
					// 'cmap' < 'glyf' < 'head' < 'hhea'.
					for (int i = 0; i < 4; i ++) {
						int d = t1.tag[i] - t2.tag[i];
						if (d != 0)
							return d;
					}
					return 0;
				}
			};
			final TreeSet<Table> alphabeticalTables = new TreeSet<Table>(comparator);
			alphabeticalTables.addAll(tables);

			// Offset Table size + Table Directory size
			int offset = OffsetTable.size + Table.size * tables.size();

			// various
			int checkSum;
			int checkSumAdjustementOffset;
			Iterator<Table> iterator;
			iterator = tables.iterator();
			// First pass, in write-index order. Each table's offset depends on the padded lengths
			// of all tables before it, so offsets must be assigned in the same order the data is
			// written at the end. Data starts after the 12-byte offset table and one 16-byte
			// directory entry per table, e.g. 10 tables start at 12 + 16 * 10 = 172.
			while (iterator.hasNext()) {
				final Table table = iterator.next();
				// Get the table as bytes
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream tmpDos = new DataOutputStream(baos);
				// compute() runs here, just before the table is serialized, so tables that derive
				// their layout (cmap segments and offsets, name string storage) include everything
				// added before write was called.
				table.compute();
				table.write(tmpDos);
				byte[] bytes = baos.toByteArray();
				// Compute the new table info
				table.length = bytes.length;
				// length records the unpadded size, e.g. 13, while the next offset advances by the
				// padded size, 16. The directory must keep the real length, and every table must
				// start on a 4-byte boundary.
				table.offset = offset;
				// Add padding if needed
				final int intSize = 4;
				// Pad to a multiple of 4 bytes, e.g. 13 % 4 = 1 gives 3 zero bytes and 16 % 4 = 0
				// gives none.
				int padding = table.length % intSize;
				padding = (padding == 0 ? 0 :  (intSize - padding));
				// Copy table in new buffer
				if (padding > 0) {
					// The checksum is a sum of 32-bit words, so it is taken over the zero-padded
					// bytes. That way the last partial word counts as if padded with zeros.
					byte[] paddedBytes = new byte[bytes.length + padding];
					System.arraycopy(bytes, 0, paddedBytes, 0, bytes.length);
					bytes = paddedBytes;
				}
				// Compute its checksum
				checkSum = Util.computeCheckSum(bytes);
				// For head this checksum is taken while checkSumAdjustment is still 0. The patch
				// applied below changes the bytes but not this directory checksum, as the format
				// requires.
				table.checkSum = checkSum;
				// Running total of all table checksums. int addition wraps modulo 2^32, which is
				// the unsigned 32-bit sum the adjustment needs.
				checksumAdjustment += checkSum;

				offset += table.length + padding;

				// Remembers where head sits in tablesBytes (write-index order, not alphabetical)
				// so its checkSumAdjustment field can be patched once the whole-file sum is known.
				if (table instanceof FontHeaderTable) {
					headTableIndex = tablesBytesIndex;
				}
				tablesBytes[tablesBytesIndex ++] = bytes;
			}

			// write the offset table and directory in the output stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream tmpDos = new DataOutputStream(baos);
			tmpDos.writeInt(scalerType);
			tmpDos.writeChar(numTables);
			tmpDos.writeChar(searchRange);
			tmpDos.writeChar(entrySelector);
			tmpDos.writeChar(rangeShift);
			// The directory must list tables in ascending tag order, so this iterates the
			// alphabetical set. The checksums, offsets and lengths were all filled in by the first
			// pass, which is why the directory can only be serialized now.
			iterator = alphabeticalTables.iterator();
			while (iterator.hasNext()) {
				final Table table = iterator.next();
				table.writeTableDirectory(tmpDos);
			}
			final byte[] headBytes = baos.toByteArray();
			// The offset table and directory are part of the whole-file checksum, so their sum is
			// added after they are fully written.
			checksumAdjustment += Util.computeCheckSum(headBytes);

			// The adjustment is the magic value minus the checksum of the whole file with the
			// field at 0. Summed over the patched file, this yields the magic value. Subtraction
			// wraps modulo 2^32 like the sum.
			checksumAdjustment = FontHeaderTable.CHECKSUM_ADJUSTMENT_MAGIC_VALUE - checksumAdjustment;
			// Without a head table no adjustment is written; the computed value is then discarded.
			if (headTableIndex != -1) {
				checkSumAdjustementOffset = FontHeaderTable.CHECKSUM_ADJUSTMENT_OFFSET;
				// The 4 bytes are stored big-endian at offset 8 of the head data, right after
				// version and fontRevision, matching how DataOutputStream wrote the other fields.
				tablesBytes[headTableIndex][checkSumAdjustementOffset] = (byte)(checksumAdjustment >>> 24);
				tablesBytes[headTableIndex][checkSumAdjustementOffset + 1] = (byte)((checksumAdjustment >>> 16) & 0xFF);
				tablesBytes[headTableIndex][checkSumAdjustementOffset + 2] = (byte)((checksumAdjustment >>> 8) & 0xFF);
				tablesBytes[headTableIndex][checkSumAdjustementOffset + 3] = (byte)(checksumAdjustment & 0xFF);
			}

			// The directory and header go first, then the table data in write-index order,
			// matching the offsets assigned in the first pass.
			os.write(headBytes);
			for (int i = -1, tablesBytesLength = tablesBytes.length ; ++ i < tablesBytesLength ;) {
				os.write(tablesBytes[i]);
			}
		}
	}


	/**
	 * The 'head' table. Its fields are written exactly as set, except checkSumAdjustment, which
	 * OffsetTable.write fills in after all tables are serialized.
	 */
	class FontHeaderTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'h', (byte)'e', (byte)'a', (byte)'d' };
		public static final int writeIndex = 1;

		/**
		 * Byte offset of checkSumAdjustment inside the head data: after version (4 bytes) and
		 * fontRevision (4 bytes). It must follow any change to the field order in write.
		 */
		public static final int CHECKSUM_ADJUSTMENT_OFFSET = 8;
		/**
		 * Summing the 32-bit words of the whole file, with this adjustment in place, is meant to
		 * give this value.
		 */
		public static final int CHECKSUM_ADJUSTMENT_MAGIC_VALUE = 0xB1B0AFBA; // -1313820742

		public final int version;
		// Set by font manufacturer.
		public int fontRevision; //	Fixed	4	For Font Manufacturer
		/**
		 * Kept at 0 so the head bytes are serialized with a zero field and checksummed that way.
		 * OffsetTable.write later patches the real value into the serialized bytes at
		 * CHECKSUM_ADJUSTMENT_OFFSET.
		 */
		public final int checkSumAdjustment;//	unsigned long	4	To compute : set it to 0, sum the long
		// 	segments of the decoded Table and
		// 	subtract the sum from 0xB1B0AFBA, then
		// 	store the result.
		public final int magicNumber; // 0x5F0F3CF5
		public FontHeaderTableFlag flags; //	unsigned short	2	see FontHeaderTableFlag
		public char unitsPerEm;// EM	unsigned short	2	can be any power of two in the
		// 	range 16 to 16384.
		public long created;//		long date time	8	Number of seconds since 12:00 midnight, January
		// 	1, 1904. 64-bit integer
		public long modified;//		long date time	8	Number of seconds since 12:00 midnight, January
		// 	1, 1904. 64-bit integer
		public short xMin;//		short	2	For all glyph bounding boxes
		public short yMin;//		short	2
		public short xMax;//		short	2
		public short yMax;//		short	2
		public FontHeaderTableFlagMacStyle macStyle; //	Mac	unsigned short	2	see FontHeaderTableFlagMacStyle
		public char lowestRecPPEM;//		unsigned short	2	Smallest readable size in pixels (usually set to 8)
		public final short fontDirectionHint;//		short	2	2: left to right.
		public short indexToLocFormat;//		short	2	0 for Short offsets, 1 for long
		public short glyphDataFormat;//		short	2	0

		public FontHeaderTable() {
			super(tag);
			version = Spec.VERSION_1_0;
			// Fixed at 0 so the table checksum is taken with a zero adjustment.
			checkSumAdjustment = 0;
			magicNumber = 0x5F0F3CF5;
			flags = new FontHeaderTableFlag();
			macStyle = new FontHeaderTableFlagMacStyle();
			fontDirectionHint = 0x2;
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		@Override
		public void compute() {

		}

		public void write(DataOutputStream dos) throws IOException {
			dos.writeInt(version);
			dos.writeInt(fontRevision);
			// This field must stay at byte offset 8 of the table; OffsetTable.write overwrites
			// these 4 bytes.
			dos.writeInt(checkSumAdjustment);
			dos.writeInt(magicNumber);
			flags.write(dos);
			dos.writeShort(unitsPerEm);
			// Seconds since 1904. A Java epoch time converts as millis / 1000 +
			// SECONDS_FROM_1904_TO_1970, e.g. Java time 0 gives 2082844800.
			dos.writeLong(created);
			dos.writeLong(modified);
			dos.writeShort(xMin);
			dos.writeShort(yMin);
			dos.writeShort(xMax);
			dos.writeShort(yMax);
			macStyle.write(dos);
			dos.writeShort(lowestRecPPEM);
			dos.writeShort(fontDirectionHint);
			dos.writeShort(indexToLocFormat);
			dos.writeShort(glyphDataFormat);
		}

	}

	class FontHeaderTableFlagMacStyle extends Flag {
		public boolean bold; //	bit 0 - bold (if set to 1)
		public boolean italic; //			bit 1 - italic (if set to 1)
		public boolean underline; //			bit 2 - underline (if set to 1)
		public boolean outline; //			bit 3 - outline (if set to 1)
		public boolean shadow; //			bit 4 - shadow (if set to 1)
		public boolean condensed; //			bit 5 - condensed (if set to 1)
		public boolean extended; //			bit 6 - extended (if set to 1)
		// 	bits 7-15: reserved, set to 0

		public void write(DataOutputStream dos) throws IOException {
			// The style is an unsigned 16-bit field. Writing 0 first makes the high byte, bits 8
			// to 15, zero, and the call below writes bits 0 to 7.
			dos.writeByte(0);
			write(dos,
						bold, //	bit 0 - bold (if set to 1)
						italic, //			bit 1 - italic (if set to 1)
						underline, //			bit 2 - underline (if set to 1)
						outline, //			bit 3 - outline (if set to 1)
						shadow, //			bit 4 - shadow (if set to 1)
						condensed, //			bit 5 - condensed (if set to 1)
						extended, //			bit 6 - extended (if set to 1)
						false//			bits 7-15: reserved, set to 0
			);
		}

	}

	class FontHeaderTableFlag extends Flag {
		public boolean yZeroIsBaseline; //			bit 0 - y value of 0 specifies baseline
		public boolean xLeftMostBlackIsLSB; //			bit 1 - x position of leftmost black bit is LSB
		public boolean scaledPointSizeDiffers; //			bit 2 - scaled point size and actual point size will differ
		public boolean useIntegerScaling; //			bit 3 - use integer scaling instead of fractional;
		public boolean mayAlterAdvanceWidth; //			bit 4 - Instructions may alter advance width
		public boolean verticalFont; //			bit 5 - font intended to be laid out vertically
		// BIT 6 FORCED TO 0
		public boolean linguisticLayout; //			bit 7 - font requires layout for correct linguistic rendering

		public void write(DataOutputStream dos) throws IOException {
			// Big-endian 16-bit flags: a zero high byte first, then bits 0 to 7. Bit 6 is always
			// written as 0 whatever the caller sets.
			dos.writeByte(0);
			write(dos,
						yZeroIsBaseline, //			bit 0
						xLeftMostBlackIsLSB, //			bit 1
						scaledPointSizeDiffers, //			bit 2
						useIntegerScaling, //			bit 3
						mayAlterAdvanceWidth, //			bit 4
						verticalFont, //			bit 5
						// BIT 6 FORCED TO 0
						false, //			bit 6
						linguisticLayout //			bit 7
			);
		}

	}

	//------------------------------------------------------------------------------------------------------------------------
	// Start : Horizontal Header Table HHEA
	//----------------------------------------------------------------------------------------------------------------------
	/*
	Horizontal Header Table HHEA
	This subtable describes some globals to horizontal text displays.

	Description	Table name
	'hhea'
	 */
	class HorizontalHeaderTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'h', (byte)'h', (byte)'e', (byte)'a' };
		public static final int writeIndex = 2;

		public final int version;//	Version Fixed	4	Identifies type of table; current version is 0x00010000
		public short ascent; //	Ascent	short	2	Maximum distance above baseline for the Table font.
		public short descent; //	Descent	short	2	Maximum distance under baseline for the Table font.
		public short lineGap; //	Line Gap	short	2	Suggested additional line leading for used art.
		public char advanceWidthMax; //	(advanceWidthMax): the maximum advance width value
		// 	from horizontal metrics table for all glyphs. Leave it 0 for
		// 	very old fonts
		public short minLeftSideBearing; //	(minLeftSideBearing): the minimum left side bearing
		// 	value from horizontal metrics table for all glyphs. Leave it 0
		// 	for very old fonts
		public short minRightSideBearing; //	(minRightSideBearing): the minimum right side
		// 	bearing value for all glyphs.
		public short xMaxExtent; //	(xMaxExtent): The max of horizontal sum metrics values of
		// 	left side bearing and glyph width for all glyphs.
		public short caretSlopeRise;//	(caretSlopeRise): (a pair): the rise/run values for the
		// 	caret's slope; for vertical caret, the values will be 1 and 0
		public short caretSlopeRun;//	(caretSlopeRun): (a pair): the rise/run values for the
		// 	caret's slope; for vertical caret, the values will be 1 and 0
		public short caretOffset;//	(caretOffset): add this value to the left side bearing
		// 	value for a glyph (shifting right the caret if positive) to get a
		// 	suggested caret position
		public final short[] reserved = new short[4]; //	(reserved1-reserved4): set to 0
		// (metricDataFormat): set to 0
		public short metricDataFormat; //	Metric	Metric Data Format	2	0 for current format.
		/**
		 * Must equal the number of LongHorMetric entries in the hmtx table.
		 */
		public char numOfLongHorMetrics; //	numOfLongHorMetrics	Unsigned short	2	Number of hMetric entries in hmtx table.

		public HorizontalHeaderTable() {
			super(tag);
			version = Spec.VERSION_1_0;
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		@Override
		public void compute() {

		}

		public void write(DataOutputStream dos) throws IOException {
			dos.writeInt(version);
			dos.writeShort(ascent);
			dos.writeShort(descent);
			dos.writeShort(lineGap);
			dos.writeShort(advanceWidthMax);
			dos.writeShort(minLeftSideBearing);
			dos.writeShort(minRightSideBearing);
			dos.writeShort(xMaxExtent);
			dos.writeShort(caretSlopeRise);
			dos.writeShort(caretSlopeRun);
			dos.writeShort(caretOffset);
			dos.writeShort(reserved[0]);
			dos.writeShort(reserved[1]);
			dos.writeShort(reserved[2]);
			dos.writeShort(reserved[3]);
			dos.writeShort(metricDataFormat);
			dos.writeShort(numOfLongHorMetrics);
		}
	}

	/**
	 * languageSpecificID - Microsoft
	 * 	  Language
	 */
	enum LanguageSpecificID {
		/**
		 * UNICODE_DEFAULT and MACINTOSH_ENGLISH share value 0, so they sort and compare as the
		 * same language.
		 */
		UNICODE_DEFAULT(0),
		MACINTOSH_ENGLISH(0),
		MICROSOFT_ENGLISH(0x0409)
		;

		private final int value;

		private LanguageSpecificID(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * platformSpecificID
	 * 	Encoding identifier, its meaning depends on the platform.
	 */
	enum PlatformSpecificID {
		// UNICODE
		UNICODE_DEFAULT(0),
		/**
		 * Encoding IDs repeat across platforms, e.g. UNICODE_DEFAULT, MICROSOFT_SYMBOL and
		 * MACINTOSH_ROMAN are all 0. An ID has meaning only together with its PlatformID, and the
		 * sort comparators above compare values, not constants.
		 */
		UNICODE_1_1(1),
		UNICODE_2_0(3),

		// MICROSOFT
		MICROSOFT_SYMBOL(0),
		MICROSOFT_UNICODE_BMP(1),
		MICROSOFT_SHIFT_JIS(2),
		MICROSOFT_PRC(3),
		MICROSOFT_BIG5(4),
		MICROSOFT_WANSUNG(5),
		MICROSOFT_JOHAB(6),
		MICROSOFT_UNICODE_UCS4(10),

		// MACINTOSH
		MACINTOSH_ROMAN(0)
		;

		private final int value;

		private PlatformSpecificID(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Platform Identifier
	 * 		-- Unicode 0
	 * 		-- Macintosh 1
	 * 		-- Microsoft 3
	 */
	enum PlatformID {
		/**
		 * Written as 16-bit values in cmap encoding records and name records, and used as the
		 * first sort key in both.
		 */
		UNICODE(0), MACINTOSH(1), MICROSOFT(3);

		private final int value;

		private PlatformID(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/*
	Name IDs
	The following table lists allowable name identifiers.
	 */
	enum NameID {
		COPYRIGHT_NOTICE(0),
		FONT_FAMILY(1),
		FONT_SUBFAMILY(2),
		UNIQUE_SUBFAMILY_ID(3),
		FULL_FONT_NAME(4),
		VERSION(5),
		POSTSCRIPT_FONT_NAME(6),
		TRADEMARK_NOTICE(7),
		MANUFACTURER_NAME(8),
		DESIGNER(9),
		DESCRIPTION(10),
		FONT_VENDOR_URL(11),
		FONT_DESIGNER_URL(12),
		LICENSE_DESCRIPTION(13),
		LICENSE_INFORMATION_URL(14),
		PREFERRED_FAMILY(16),
		PREFERRED_SUBFAMILY(17),
		COMPATIBLE_FULL(18),
		SAMPLE_TEXT(19),
		POSTSCRIPT_CID_FINDFONT_NAME(20),
		;

		private final int value;

		private NameID(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

	}



	//------------------------------------------------------------------------------------------------------------------------
	// Start : Maximum profile table MAXP
	//----------------------------------------------------------------------------------------------------------------------
	/*
	Maximum profile table MAXP
	This table establishes the memory requirements for this font.

	Description	Table name
	'maxp'

	Data structure	Description

	int version
	{
		0x00005000	0.5	early memory requirements
		0x00010000	1.0	master memory requirements
	}
	char numGlyphs The number of glyphs in the font
	char maxPoints Maximum points in a non-composite glyph
	char maxContours Maximum contours in a non-composite glyph
	char maxComponentPoints Maximum points in a composite glyph
	char maxComponentContours Maximum contours in a composite glyph
	char maxZones 1 if instructions do not use the twilight zone (Z0), or 2 if instructions do use Z0; should be set to 2 in most cases
	char maxTwilightPoints Maximum points used in Z0
	char maxStorage Number of Storage Area locations
	char maxFunctionDefs Number of FDEFs
	char maxInstructionDefs Number of IDEFs
	char maxStackElements Maximum stack depth
	char maxSizeOfInstruction Maximum byte count for glyph instructions
	char maxComponentElements Maximum number of components referenced at "top level" for any composite glyph
	char maxComponentDepth Maximum levels of recursion; 1 for simple components
	 */
	class MaximumProfileTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'m', (byte)'a', (byte)'x', (byte)'p' };
		public static final int writeIndex = 3;

		/*
		Fixed version: 0x00005000 for version 0.5
		0x00010000 for version 1.0
		 */
		public final int version;
		// The number of glyphs in the font
		public char numGlyphs;
		// Maximum points in a non-composite glyph
		public char maxPoints;
		// Maximum contours in a non-composite glyph
		public char maxContours;
		// Maximum points in a composite glyph
		public char maxComponentPoints;
		// Maximum contours in a composite glyph
		public char maxComponentContours;
		/*
		1 if instructions do not use the twilight zone (Z0), or 2 if instructions
		do use Z0; should be set to 2 in most cases
		 */
		public final char maxZones;
		// Maximum points used in Z0
		public char maxTwilightPoints;
		// Number of Storage Area locations
		public char maxStorage;
		// Number of FDEFs
		public char maxFunctionDefs;
		// Number of IDEFs
		public char maxInstructionDefs;
		// Maximum stack depth
		public char maxStackElements;
		// Maximum byte count for glyph instructions
		public char maxSizeOfInstructions;
		// Maximum number of components referenced at "top level" for any composite glyph
		public char maxComponentElements;
		// Maximum levels of recursion; 1 for simple components
		public char maxComponentDepth;

		public MaximumProfileTable() {
			super(tag);
			version = Spec.VERSION_1_0;
			// Fixed at 2, meaning instructions may use the twilight zone.
			maxZones = 0x02;
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		@Override
		public void compute() {

		}

		public void write(DataOutputStream dos) throws IOException {
			dos.writeInt(version);
			// Must match the number of glyph descriptions in glyf. loca then holds one more offset
			// than this.
			dos.writeShort(numGlyphs);
			dos.writeShort(maxPoints);
			dos.writeShort(maxContours);
			dos.writeShort(maxComponentPoints);
			dos.writeShort(maxComponentContours);
			dos.writeShort(maxZones);
			dos.writeShort(maxTwilightPoints);
			dos.writeShort(maxStorage);
			dos.writeShort(maxFunctionDefs);
			dos.writeShort(maxInstructionDefs);
			dos.writeShort(maxStackElements);
			dos.writeShort(maxSizeOfInstructions);
			dos.writeShort(maxComponentElements);
			dos.writeShort(maxComponentDepth);
		}

	}


	class Flag {

		protected int boolToInt(boolean b) {
			return b ? 1 : 0;
		}

		// Writes the 8 bits as one byte, bit0 being the least significant bit
		public void write(DataOutputStream dos,
				boolean bit0,
				boolean bit1,
				boolean bit2,
				boolean bit3,
				boolean bit4,
				boolean bit5,
				boolean bit6,
				boolean bit7
				) throws IOException {
			// Bit n of the byte is the nth argument, e.g. only bit0 and bit1 set give 0x03. Values
			// above 0xFF cannot arise, since only 8 bits are combined.
			int flag = 0
			| (boolToInt(bit0) << 0)
			| (boolToInt(bit1) << 1)
			| (boolToInt(bit2) << 2)
			| (boolToInt(bit3) << 3)
			| (boolToInt(bit4) << 4)
			| (boolToInt(bit5) << 5)
			| (boolToInt(bit6) << 6)
			| (boolToInt(bit7) << 7)
			;
			dos.writeByte(flag);
		}
	}


	class SimpleGlyphDescriptionFlag extends Flag {

		public boolean onCurve;
		public boolean xShortVector;
		public boolean yShortVector;
		public boolean repeat;
		public boolean xSame;
		public boolean ySame;
		public byte numRepeat;

		// One more byte when repeated : the repeat count
		public int getLength() {
			// When repeat is set, the count byte follows the flag byte, so the flag takes 2 bytes.
			// getLength must agree with write for glyph lengths to be right.
			return repeat ? 2 : 1;
		}

		public void write(DataOutputStream dos) throws IOException {
			write(
					dos,
					onCurve, //	ON_CURVE_POINT	0	If set, the point is on the curve; otherwise, it is off the curve.
					xShortVector, //	X_SHORT_VECTOR	1	If set, the corresponding x-coordinate is 1 byte long, and the sign is determined by the X_SAME flag; if not set, its interpretation depends on the X_SAME flag: If the X_SAME flag is set, the x-coordinate is the same as the previous x-coordinate, and no element is added to the xCoordinates array; if the X_SAME flag is not set, the current x-coordinate is a 2-byte long, signed value.
					yShortVector, //	Y_SHORT_VECTOR	2	If set, the corresponding y-coordinate is 1 byte long, and the sign is determined by the Y_SAME flag; if not set, its interpretation depends on the Y_SAME flag: If the Y_SAME flag is set, the y-coordinate is the same as the previous y-coordinate, and no element is added to the yCoordinates array; if the Y_SAME flag is not set, the current y-coordinate is a 2-byte long, signed value.
					repeat, //	REPEAT	3	If set, the next byte (read as unsigned) specifies the number of additional times this flag byte is to be repeated in the logical flags array-that is, the number of additional logical flag entries inserted after this entry. (In this way, the number of flags listed can be smaller than the number of points in the glyph description.)
					xSame, //	X_SAME	4	This flag has two meanings, depending on how the X_SHORT_VECTOR flag is set. If X_SHORT_VECTOR is set, this flag indicates the sign of the value, with 1 being positive and 0 negative. If X_SHORT_VECTOR is not set and this flag is set, then the x-coordinate value is the same as the previous value. If X_SHORT_VECTOR is not set and this flag is also not set, the current x-coordinate is a signed 16-bit delta vector. In this case, the delta vector is the change in x.
					ySame, //	Y_SAME	5	This flag has two meanings, depending on how the Y_SHORT_VECTOR flag is set. If Y_SHORT_VECTOR is set, this flag indicates the sign of the value, with 1 being positive and 0 negative. If Y_SHORT_VECTOR is not set and this flag is set, then the y-coordinate value is the same as the previous value. If Y_SHORT_VECTOR is not set and this flag is also not set, the current y-coordinate is a signed 16-bit delta vector. In this case, the delta vector is the change in y.
					// 6	unused
					// 7	unused
					false, //
					false
					);
			if (repeat) {
				// The count is read back as unsigned, so counts from 128 to 255 are held as
				// negative byte values, e.g. 200 is stored as (byte)-56.
				dos.writeByte(numRepeat);
			}
		}
	}

	abstract class GlyphDescription {
		public static final int size = 10;

		// If the number of contours is greater than or equal to zero, this is a single glyph
		// If negative, this is a composite glyph
		public short numberOfContours;

		// Minimum x for coordinate data
		public short xMin;

		// Minimum y for coordinate data
		public short yMin;

		// Maximum x for coordinate data
		public short xMax;

		// Maximum y for coordinate data
		public short yMax;

		/**
		 * An empty glyph (0 contours) takes no bytes at all: no header and no padding, which loca
		 * expresses as two equal consecutive offsets. Otherwise the length is the 10-byte header
		 * plus the body, e.g. 10 + 16 = 26.
		 */
		public int getGlyphLength() {
			return numberOfContours == 0 ? 0 : (size + getLength());
		}

		public int getGlyphPadding() {
			// For example a 26-byte glyph gets 2 padding bytes to reach 28. A 0-length glyph gets
			// none, since 0 % 4 = 0.
			final int lengthModulo = getGlyphLength() % 4; // pad to long offset (4 bytes) if necessary
			return lengthModulo == 0 ? 0 : 4 - lengthModulo;
		}

		/**
		 * Get the byte length of the glyph data following the header.
		 *
		 * @return the byte length of the glyph data.
		 */
		protected abstract int getLength();

		public void write(DataOutputStream dos) throws IOException {

			// Nothing is written for an empty glyph, which keeps the output in line with
			// getGlyphLength returning 0.
			if (numberOfContours != 0) {
				dos.writeShort(numberOfContours);
				dos.writeShort(xMin);
				dos.writeShort(yMin);
				dos.writeShort(xMax);
				dos.writeShort(yMax);
				writeGlyph(dos);
			}

		}

		protected abstract void writeGlyph(DataOutputStream dos) throws IOException;


	}

	class SimpleGlyphDescription extends GlyphDescription {
		/**
		 * This field hides GlyphDescription.size. getGlyphLength resolves size in
		 * GlyphDescription, so the header length it adds stays 10.
		 */
		public static final long size = 16;

		// Array of indices to the last point of each contour, in increasing numeric order numberOfContours data points required
		public char[] endPtsOfContours = new char[0];

		//instructionLength	char
		public char instructionLength;

		// Array of instruction bytes; 0 is a valid number of instructions
		// instructionLength data points required
		public byte[] instructions = new byte[0];

		// Array of logical flags that describe the points (see logical flag table)
		// Length varies, based on compression scheme (i.e., logical flag coding with repeats)
		public SimpleGlyphDescriptionFlag[] flags = new SimpleGlyphDescriptionFlag[0];

		// Array of xCoordinates of points (see flag table) Length varies
		public byte[] xCoordinates = new byte[0];

		// Array of yCoordinates of points (see flag table) Length varies
		public byte[] yCoordinates = new byte[0];

		/**
		 * Counts the body bytes that writeGlyph emits, excluding padding. For example 1 contour,
		 * no instructions, 4 unrepeated flags and 4 bytes each of x and y give 2 + 2 + 0 + 4 + 4 +
		 * 4 = 16.
		 */
		@Override
		protected int getLength() {
			int flagsSize = 0;
			for (int i = -1, flagsLength = flags.length ; ++i < flagsLength;) flagsSize += flags[i].getLength();
			return 2 * endPtsOfContours.length
			//endPtsOfContours	Array of indices to the last point of each contour, in increasing numeric order	numberOfContours data points required
			+ 2
			//instructionLength	short
			+ 1 * instructions.length //instructions	Array of instruction bytes; 0 is a valid number of instructions	instructionLength data points required
			+ flagsSize //flags	Array of logical flags that describe the points (see logical flag table)	Length varies, based on compression scheme (i.e., logical flag coding with repeats)
			+ 1 * xCoordinates.length // xCoordinates	Array of xCoordinates of points (see flag table)	Length varies
			+ 1 * yCoordinates.length // yCoordinates	Array of yCoordinates of points (see flag table)	Length varies

			;

		}

		@Override
		public void writeGlyph(DataOutputStream dos) throws IOException {
			for (int i = -1, endPtsOfContoursLength = endPtsOfContours.length ; ++i < endPtsOfContoursLength ;) {
				dos.writeChar(endPtsOfContours[i]);
			}
			// instructionLength is written as given, while getLength counts instructions.length.
			// The two must match, or the glyph size in loca and the bytes written disagree.
			dos.writeChar(instructionLength);
			for (int i = -1, instructionsLength = instructions.length ; ++i < instructionsLength ;) {
				dos.writeByte(instructions[i]);
			}
			for (int i = -1, flagsLength = flags.length ; ++i < flagsLength ;) {
				flags[i].write(dos);
			}
			dos.write(xCoordinates);
			dos.write(yCoordinates);
			// Padding is written here rather than in GlyphDescription.write. The bytes this glyph
			// occupies in glyf are therefore getGlyphLength() + getGlyphPadding(), which is the
			// length loca has to receive.
			for (int i = -1, glyphPadding = getGlyphPadding() ; ++i < glyphPadding ;) {
				dos.writeByte(0x0);
			}
		}

	}


	//------------------------------------------------------------------------------------------------------------------------
	// Start : MetricsTable Table
	//----------------------------------------------------------------------------------------------------------------------
	/*

	HMTX - Horizontal Metrics Table
	Description	Table name
	'hmtx'

	Data structure	Description
	LongHorMetric[numOfLongHorMetrics] hMetrics
	Paired advance width and left side bearing values for each glyph. Records are indexed by glyph ID.
	short[numGlyphs – numOfLongHorMetrics] leftSideBearing
	Here the advance width is assumed to be the same as the advance width for the last entry above. The number of entries in this array is derived from numGlyphs (from 'maxp' table) minus numberOfHMetrics. This generally is used with a run of monospaced glyphs.
	 */
	class HorizontalMetricsTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'h', (byte)'m', (byte)'t', (byte)'x' };
		public static final int writeIndex = 5;

		//	Paired advance width and left side bearing values for each glyph. NumGlyphs element required
		public LongHorMetric[] hMetrics = new LongHorMetric[0];

		// 	Here the advance width is assumed to be the same as the advance width for the last entry above. The number of entries in this array is derived from maxpNumGlyphs) minus numberOfHMetrics. This generally is used with a run of monospaced glyphs.
		public short[] leftSideBearing = new short[0];

		public HorizontalMetricsTable() {
			super(tag);
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		@Override
		public void compute() {

		}

		/**
		 * hMetrics.length should equal hhea.numOfLongHorMetrics, and leftSideBearing.length should
		 * equal maxp.numGlyphs minus that count.
		 */
		public void write(DataOutputStream dos) throws IOException {
			for (int i = -1, hMetricsLength = hMetrics.length ; ++i < hMetricsLength ;) {
				final LongHorMetric hMetric = hMetrics[i];
				dos.writeShort(hMetric.advanceWidth);
				dos.writeShort(hMetric.leftSideBearing);
			}
			for (int i = -1, leftSideBearingLength = leftSideBearing.length ; ++i < leftSideBearingLength ;) {
				dos.writeShort(leftSideBearing[i]);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------
	// Start Long Hor Metric (used in HorizontalMetricsTable)
	//----------------------------------------------------------------------------------------------------------------------
	/*
	Paired advance width and left side bearing values for each glyph.
	Records are indexed by glyph ID.

	Type	Name	Description
	unsigned short	advanceWidth	Advance width, in FUnits. In the CFF OpenType font, all glyph widths for the non-spacing characters should be the same, because all non spacing characters have zero widths in the AW operator.
	short	leftSideBearing	Left side bearing, in FUnits. In the CFF OpenType font, left side bearing values are stored in the lsb operator.
	 */
	class LongHorMetric {
		// Advance width, in FUnits.
		// In the CFF OpenType font, all glyph widths for the non-spacing characters should be the same,
		// because all non spacing characters have zero widths in the AW operator.
		public char advanceWidth;

		// 	Left side bearing, in FUnits.
		// In the CFF OpenType font, left side bearing values are stored in the lsb operator.
		public short leftSideBearing;

		public LongHorMetric(char advanceWidth, short leftSideBearing) {
			super();
			this.advanceWidth = advanceWidth;
			this.leftSideBearing = leftSideBearing;
		}
	}

	//------------------------------------------------------------------------------------------------------------------------
	// Start : GlyphDataLocationTable Table
	//----------------------------------------------------------------------------------------------------------------------
	/*
	LOC - Location Table

	This table store the index for several glyphs. The number of glyphs can be found in MaximumProfileTable.numGlyphs.

	Before storing the data to file, the isLongOffset method should be check in order to adapt the data storage to the maximum index size (LONG or short)

	Description	Table name
		'loca'

	Data structure	Description
		char [numGlyphs] or long [numGlyphs]	locations
		Array containingnumGlyphs+ 1 offsets for glyphs. Offsets are indexed by glyph ID. If 'indexToLocFormat' in 'head' table is set to 0, they are char fields and must be divided by 2; otherwise they are long fields. In both cases the values are unsigned integers.An offset to a 0 length description is repeated. To compute the length of the description of glyph index N - get offset[N+1] – offset[N] where the values are unsigned ints. First offset must be 0 and the last is always the length of the 'glyf' table.

	 */
	class GlyphDataLocationTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'l', (byte)'o', (byte)'c', (byte)'a' };
		/**
		 * Write indices fix both the data order and the set identity in OffsetTable: a table whose
		 * write index equals one already added is not kept.
		 */
		public static final int writeIndex = 13;

		private ArrayList<Integer> offsets = new ArrayList<Integer>();
		// Max offset to find out if we can use a short
		private int maxOffset;

		public GlyphDataLocationTable() {
			super(tag);
		}

		/**
		 * Add a gylphlength (1 glyph per call allowed).
		 */
		public void addGlyphLength(int glyphLength) {

			// Offsets are cumulative
			int value = glyphLength;

			// Each stored value is the running sum of lengths, so the first call's value is stored
			// as is. Passing 0 first gives the leading zero offset. The list should end up with
			// one entry more than the glyph count, the last being the glyf length.
			if (offsets.size() > 0) {
				value += offsets.get(offsets.size() - 1);
			}
			// The largest offset is tracked so isLongOffset can pick the format without scanning
			// the list.
			offsets.add(new Integer(value));
			if (value > maxOffset) {
				maxOffset = value;
			}
		}

		/**
		 * The short format stores offset / 2 in 16 bits. It is used while no cumulative offset
		 * exceeds 0xFFFF; past that, every offset is written as 32 bits. head.indexToLocFormat has
		 * to agree: 1 when this returns true, 0 otherwise.
		 */
		public boolean isLongOffset() {
			return maxOffset > 0x0000FFFF;
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		@Override
		public void compute() {

		}

		public void write(DataOutputStream dos) throws IOException {

			Integer offset;
			if (isLongOffset()) {
				for (int i = -1 ; ++ i < offsets.size() ;) {
					offset = offsets.get(i);
					dos.writeInt(offset.intValue());
				}
			} else {
				for (int i = -1 ; ++ i < offsets.size() ;) {
					offset = offsets.get(i);
					// Halving requires even offsets. Padding each glyph to 4 bytes keeps them
					// even, e.g. offsets 0, 40 and 92 are written as 0, 20 and 46.
					dos.writeChar(offset.intValue() / 2);
				}
			}
		}

	}

	//------------------------------------------------------------------------------------------------------------------------
	// Start : Character to glyph mapping table CMAP
	//----------------------------------------------------------------------------------------------------------------------
	/*

	Description	Table name
	'cmap'

	Data structure	Description
	char version
	char numberSubtables
	encoding records (platformID, platformSpecificID, offset) followed by the subtables
	 */
	class GlyphMappingTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'c', (byte)'m', (byte)'a', (byte)'p' };
		public static final int writeIndex = 9;

		// Version number (0)
		public final char version;

		// Number of encoding subtables
		public char numberSubtables;

		// Subtables sorted by platform and platform specific encoding
		private TreeSet<GlyphMappingSubtable> subtables;

		public GlyphMappingTable() {
			super(tag);
			version = 0;
			numberSubtables = 0;
			// Encoding records must be sorted by platform ID, then by encoding ID. Two subtables
			// with the same pair compare equal, and the set keeps only the first.
			Comparator<GlyphMappingSubtable> comparator = new Comparator<GlyphMappingSubtable>() {
				public int compare(GlyphMappingSubtable s1, GlyphMappingSubtable s2) {
					int d = s1.platformID.getValue() - s2.platformID.getValue();
					if (d != 0)
						return d;
					return s1.platformSpecificID.getValue() - s2.platformSpecificID.getValue();
				}
			};
			subtables = new TreeSet<GlyphMappingSubtable>(comparator);
		}

		public void addGlyphMappingSubtable(GlyphMappingSubtable subtable) {
			// A subtable that the set drops is not counted
			if (subtables.add(subtable)) {
				numberSubtables ++;
			}
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		// Header size + encoding records + subtables
		private long getLength() {
			long subtablesSize = 0;
			for (Iterator<GlyphMappingSubtable> iterator = subtables.iterator(); iterator.hasNext();) {
				final GlyphMappingSubtable subtable = iterator.next();
				subtablesSize += subtable.getLength();
			}
			// The 4 header bytes are version and numberSubtables. Each subtable's getLength
			// already includes its 8-byte encoding record.
			return 4 + subtablesSize;
		}

		/**
		 * Subtables are computed first because their lengths change during compute, and the
		 * offsets below depend on those lengths.
		 */
		@Override
		public void compute() {
			for (Iterator<GlyphMappingSubtable> iterator = subtables.descendingIterator(); iterator.hasNext();) {
				final GlyphMappingSubtable subtable = iterator.next();
				subtable.compute();
			}
			// Subtables are written at the end of the table: compute their offsets from the end
			long offset = getLength();
			// Walking from the last subtable back, each offset is the remaining length minus that
			// subtable's length. For example, with lengths A then B the total is 4 + 16 + A + B,
			// so B is at 20 + A and A is at 20. The first subtable thus starts right after the
			// header and all encoding records.
			for (Iterator<GlyphMappingSubtable> iterator = subtables.descendingIterator(); iterator.hasNext();) {
				final GlyphMappingSubtable subtable = iterator.next();
				offset -= subtable.getSubtableLength();
				subtable.offset = (int)offset;
			}
		}

		public void write(DataOutputStream dos) throws IOException {
			dos.writeShort(version);
			dos.writeShort(numberSubtables);
			// All encoding records come first, then the subtables in the same order, which is the
			// order the offsets were computed for.
			for (Iterator<GlyphMappingSubtable> iterator = subtables.iterator(); iterator.hasNext();) {
				final GlyphMappingSubtable subtable = iterator.next();
				subtable.writeEncodingRecord(dos);
			}
			for (Iterator<GlyphMappingSubtable> iterator = subtables.iterator(); iterator.hasNext();) {
				final GlyphMappingSubtable subtable = iterator.next();
				subtable.writeSubtable(dos);
			}
		}
	}

	/*
	Encoding record and its subtable
	 */
	abstract class GlyphMappingSubtable {
		// size of the encoding record
		public static final long size = 8;

		// Platform ID.
		public PlatformID platformID;

		// Platform specific encoding ID.
		public PlatformSpecificID platformSpecificID;

		// Offset of the subtable from the beginning of the 'cmap' table
		public int offset;

		/**
		 * Encoding record (8 bytes) plus subtable. The cmap offsets computed from it assume this
		 * matches the bytes actually written.
		 */
		public long getLength() {
			return size + getSubtableLength();
		}

		public void compute() {

		}

		public void writeEncodingRecord(DataOutputStream dos) throws IOException {
			dos.writeShort(platformID.getValue());
			dos.writeShort(platformSpecificID.getValue());
			// offset is valid only after GlyphMappingTable.compute has run.
			dos.writeInt(offset);
		}

		public abstract long getSubtableLength();

		public abstract void writeSubtable(DataOutputStream dos) throws IOException;
	}

	/*
	Format 4: segment mapping to delta values
	 */
	class GlyphMappingSubtableFormat4 extends GlyphMappingSubtable {
		// size of the fixed fields
		public static final long size = 16;

		// Format number (4)
		public final char format;
		// Length of the subtable in bytes
		public char length;
		public char language;
		// 2 x segCount
		public char segCountX2;
		public char searchRange;
		public char entrySelector;
		public char rangeShift;
		// End character code of each segment
		public char[] endCode;
		// Set to 0
		public final char reservedPad;
		// Start character code of each segment
		public char[] startCode;
		// Delta for all character codes of each segment
		public char[] idDelta;
		// Offsets into glyphIndexArray or 0
		public char[] idRangeOffset;
		public char[] glyphIndexArray;

		// mappings sorted by character code
		private TreeSet<GlyphMapping> glyphMappingSet;

		class GlyphMapping {
			public int index; // character code
			public int glyph; // glyph index

			public GlyphMapping(int index, int glyph) {
				super();
				this.index = index;
				this.glyph = glyph;
			}
		}

		public GlyphMappingSubtableFormat4() {
			super();
			format = 4;
			endCode = new char[0];
			reservedPad = 0;
			startCode = new char[0];
			idDelta = new char[0];
			idRangeOffset = new char[0];
			glyphIndexArray = new char[0];
			// Character codes fit in 0 to 0xFFFF (plus the -1 key), so the subtraction cannot
			// overflow.
			Comparator<GlyphMapping> glyphMappingComparator = new Comparator<GlyphMapping>() {
				public int compare(GlyphMapping m1, GlyphMapping m2) {
					return m1.index - m2.index;
				}
			};
			glyphMappingSet = new TreeSet<GlyphMapping>(glyphMappingComparator);
		}

		/**
		 * Mappings are keyed by character code. Adding a code that is already present leaves the
		 * first glyph in place.
		 */
		public void addGlyphMapping(int index, int glyphIndex) {
			glyphMappingSet.add(new GlyphMapping(index, glyphIndex));
		}

		@Override
		public long getSubtableLength() {
			// The 16 fixed bytes are the seven 16-bit header fields plus reservedPad. Each array
			// entry adds 2 bytes. Before compute runs, all arrays are empty and this returns 16.
			return size + 2 * (endCode.length + startCode.length + idDelta.length + idRangeOffset.length + glyphIndexArray.length);
		}

		/**
		 * Builds the format 4 segment arrays from the sorted mappings. Each segment covers
		 * consecutive character codes mapped to consecutive glyphs, and idRangeOffset is always 0,
		 * so a glyph is found as (code + idDelta) mod 65536 and glyphIndexArray stays empty.
		 */
		@Override
		public void compute() {
			super.compute();
			// Mappings already defined for a character code are kept
			for (int i = -1, specialGlyphMappingsLength = Spec.SPECIAL_GLYPH_MAPPINGS.length ; ++i < specialGlyphMappingsLength ;) {
				// The special mappings are added on every compute. A code already mapped by the
				// caller keeps its glyph, because the set treats equal character codes as
				// duplicates and keeps the first.
				addGlyphMapping(Spec.SPECIAL_GLYPH_MAPPINGS[i][0], Spec.SPECIAL_GLYPH_MAPPINGS[i][1]);
			}

			char[] newStartCode = new char[0];
			char[] newEndCode = new char[0];
			char[] newIdDelta = new char[0];
			char[] newIdRangeOffset = new char[0];
			int previousIndex = 0;
			int previousGlyph = 0;
			int segCount = 0;
			for (Iterator<GlyphMapping> iterator = glyphMappingSet.iterator(); iterator.hasNext();) {
				final GlyphMapping glyphMapping = iterator.next();
				final int index = glyphMapping.index;
				final int glyph = glyphMapping.glyph;
				// The NOTDEF key (-1) sorts before every real code. It is skipped so it never
				// opens a segment and never reaches the unsigned 16-bit arrays.
				if (index == Spec.NOTDEF_GLYPH_INDEX) {
					continue;
				}
				// Start a new segment when character codes or glyphs are not consecutive
				if (newStartCode.length == 0 || previousIndex + 1 != index || previousGlyph + 1 != glyph) {
					// A new segment starts on the first mapping or on a gap in codes or glyphs.
					// For example 'A'->36, 'B'->37 share one segment, and a following 'D'->38
					// opens another because 'C' is missing.
					segCount ++;
					final char[] startCode2 = new char[newStartCode.length + 1];
					System.arraycopy(newStartCode, 0, startCode2, 0, newStartCode.length);
					// The start and delta are fixed when the segment opens; the end is overwritten
					// on every mapping the segment absorbs.
					startCode2[newStartCode.length] = (char)index;
					newStartCode = startCode2;
					final char[] endCode2 = new char[newEndCode.length + 1];
					System.arraycopy(newEndCode, 0, endCode2, 0, newEndCode.length);
					newEndCode = endCode2;
					final char[] idDelta2 = new char[newIdDelta.length + 1];
					System.arraycopy(newIdDelta, 0, idDelta2, 0, newIdDelta.length);
					// The delta is stored as an unsigned 16-bit value, e.g. 'A' (65) -> glyph 36
					// gives 36 - 65 = -29, stored as 0xFFE3. Adding it modulo 65536 to 65 gives
					// back 36. A segment starting at 0xFFFF gets delta 1, so (0xFFFF + 1) mod
					// 65536 = 0 whatever glyph was mapped to that code.
					idDelta2[newIdDelta.length] = (char)(index != Spec.LAST_GLYPH_INDEX ? glyph - index : 1);
					newIdDelta = idDelta2;
					final char[] idRangeOffset2 = new char[newIdRangeOffset.length + 1];
					System.arraycopy(newIdRangeOffset, 0, idRangeOffset2, 0, newIdRangeOffset.length);
					idRangeOffset2[newIdRangeOffset.length] = 0;
					newIdRangeOffset = idRangeOffset2;
				}
				// Extends the current segment, new or continuing, to this code.
				newEndCode[newEndCode.length - 1] = (char)index;
				previousIndex = index;
				previousGlyph = glyph;
			}
			startCode = newStartCode;
			endCode = newEndCode;
			idDelta = newIdDelta;
			idRangeOffset = newIdRangeOffset;

			// The format expects maxPower2 to be the largest power of two not above segCount. For
			// example segCount 5 gives maxPower2 4, searchRange 8, entrySelector 2 and rangeShift
			// 2 * (5 - 4) = 2.
			final int maxPower2 = Util.maximumPowerOf2(segCount);
			segCountX2 = (char)(segCount * 2);
			searchRange = (char)(maxPower2 * 2);
			entrySelector = (char)Util.log2(maxPower2);
			rangeShift = (char)(2 * (segCount - maxPower2));
			// Must run after the arrays are replaced, since the length is derived from their
			// sizes. For example 8 segments give 16 + 2 * (4 * 8) = 80 bytes. The char cast keeps
			// the low 16 bits.
			length = (char)getSubtableLength();
		}

		@Override
		public void writeSubtable(DataOutputStream dos) throws IOException {
			dos.writeShort(format);
			dos.writeShort(length);
			dos.writeShort(language);
			dos.writeShort(segCountX2);
			dos.writeShort(searchRange);
			dos.writeShort(entrySelector);
			dos.writeShort(rangeShift);
			for (int i = -1 ; ++i < endCode.length ;) {
				dos.writeShort(endCode[i]);
			}
			// The format places reservedPad between the endCode and startCode arrays, so this
			// write has to stay between those two loops.
			dos.writeShort(reservedPad);
			for (int i = -1 ; ++i < startCode.length ;) {
				dos.writeShort(startCode[i]);
			}
			for (int i = -1 ; ++i < idDelta.length ;) {
				dos.writeShort(idDelta[i]);
			}
			for (int i = -1 ; ++i < idRangeOffset.length ;) {
				dos.writeShort(idRangeOffset[i]);
			}
			for (int i = -1 ; ++i < glyphIndexArray.length ;) {
				dos.writeShort(glyphIndexArray[i]);
			}
		}
	}

	//------------------------------------------------------------------------------------------------------------------------
	// Start : GlyphsTable Table
	//----------------------------------------------------------------------------------------------------------------------
	/*

	Description	Table name
	'glyf'

	Data structure	Description
	Glyph[] descriptions
	Contains the glyphs that make up the master font.
	 */
	class GlyphDataTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'g', (byte)'l', (byte)'y', (byte)'f' };
		public static final int writeIndex = 14;

		private ArrayList<GlyphDescription> glyphDescriptions = new ArrayList<GlyphDescription>();

		public GlyphDataTable() {
			super(tag);
		}

		/**
		 * Add a glyph description (1 glyph per call allowed).
		 */
		public void addGlyphDescription(GlyphDescription glyphDescription) {
			glyphDescriptions.add(glyphDescription);
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		@Override
		public void compute() {

		}

		/**
		 * Glyphs are written in the order they were added, which defines their glyph IDs. Lengths
		 * must be passed to the loca table in the same order.
		 */
		public void write(DataOutputStream dos) throws IOException {

			for (Iterator<GlyphDescription> iterator = glyphDescriptions.iterator(); iterator.hasNext();) {
				final GlyphDescription glyphDescription = iterator.next();
				glyphDescription.write(dos);
			}

		}
	}


	//------------------------------------------------------------------------------------------------------------------------
	// Start : postScriptFontTable Table
	//----------------------------------------------------------------------------------------------------------------------
	/*
	TrueType fonts: 'post' table (PostScript information)
	This table contains additional information needed to use TrueType fonts on PostScript printers.

	There are two variable length tables: Type 2 Glyph Index Table and Names. In the general case, the table must be built "manually". For fonts that only have standard Mac Glyph Names there are special tables defined.

	Description	Table name
	'post'

	Data structure	Description
	int Fixed format  Format of this table
	int italicAngle    Italic angle in degrees
	short underlinePosition  Underline position
	short underlineThickness  Underline Thickness
	int isFixedPitch  Font is monospaced; set to 1 if the font is monospaced and 0 otherwise
	int minMemType42  Minimum memory usage when an OpenType font is downloaded
	int maxMemType42  Maximum memory usage when an OpenType font is downloaded
	int minMemType1  Minimum memory usage when an OpenType font is downloaded as a Type 1 font
	int maxMemType1  Maximum memory usage when an OpenType font is downloaded as a Type 1 font
	see format variants Type 2 variable
	 */
	abstract class PostScriptFontTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'p', (byte)'o', (byte)'s', (byte)'t' };
		public static final int writeIndex = 17;

		// NOT TO BE MODIFED BY SUBCLASSES. BUT WRITTEN AS IS
		public final int format;// Format of this table

		public int italicAngle; // Italic angle in degrees

		public short underlinePosition; // Underline position

		public short underlineThickness; // Underline Thickness

		public int isFixedPitch; // Font is monospaced; set to 1 if the font is monospaced and 0 otherwise

		public int minMemType42; // Minimum memory usage when an OpenType font is downloaded

		public int maxMemType42; // Maximum memory usage when an OpenType font is downloaded

		public int minMemType1; // Minimum memory usage when an OpenType font is downloaded as a Type 1 font

		public int maxMemType1; // Maximum memory usage when an OpenType font is downloaded as a Type 1 font

		/**
		 * Private constructor: only nested subclasses inside this interface can extend the table.
		 */
		private PostScriptFontTable(int format) {
			super(tag);
			this.format = format;
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		@Override
		public void compute() {

		}

		public void write(DataOutputStream dos) throws IOException {
			// Base fields of every post format. Subclasses write their own data after these.
			dos.writeInt(format);
			dos.writeInt(italicAngle);
			dos.writeShort(underlinePosition);
			dos.writeShort(underlineThickness);
			dos.writeInt(isFixedPitch);
			dos.writeInt(minMemType42);
			dos.writeInt(maxMemType42);
			dos.writeInt(minMemType1);
			dos.writeInt(maxMemType1);
		}
	}

	/*
	'post' table format 2: glyph name indexes followed by the names
	not in the standard Macintosh glyph set.
	 */
	class PostScriptFontTableFormat2 extends PostScriptFontTable {

		/**
		 * Count of standard Macintosh glyph names. Custom name indices start at this value.
		 */
		public static final int NUMBER_MACINTOSH_GLYPHS = 258;
		// The number of glyphs (this should be the same number as in the 'maxp' table).
		public char numberOfGlyphs = 0;

		// This is not an offset, but is the ordinal number of the glyph in 'post' string tables.
		// Indexes below 258 are the standard Macintosh glyph names,
		// the others refer to the names below.
		public char[] glyphNameIndex = new char[0];

		// Names of the glyphs not in the standard Macintosh glyph set.
		public ArrayList<String> names = new ArrayList<String>();

		private WGL4CharacterSet wgl4CharacterSet = new WGL4CharacterSet();

		public PostScriptFontTableFormat2() {
			// 0x00020000 is the 16.16 fixed-point value 2.0, the post table format number.
			super(0x00020000);
		}

		/**
		 * idx is a character code looked up in the WGL4 set. One call is made per glyph, in glyph
		 * ID order, so entry n of glyphNameIndex names glyph n.
		 */
		public void addIndex(int idx) {
			int macIndex = wgl4CharacterSet.getMacIndex(idx);
			// Codes with a standard Macintosh name index use it directly. All others, including
			// table entries with index -1, get their name appended to the custom names.
			if (macIndex == WGL4CharacterSet.NO_MAC_INDEX) {
				final String ps = wgl4CharacterSet.getPostScriptName(idx);
				names.add(ps);
				// Custom names are numbered after the 258 standard Macintosh names, e.g. the first
				// appended name gets 258 and the second 259. Repeated names are appended again and
				// get a new index each time.
				macIndex = NUMBER_MACINTOSH_GLYPHS + names.size() - 1; // %n nth index
			}
			final char[] newGlyphNameIndex = new char[glyphNameIndex.length + 1];
			System.arraycopy(glyphNameIndex, 0, newGlyphNameIndex, 0, glyphNameIndex.length);
			newGlyphNameIndex[glyphNameIndex.length] = (char)macIndex;
			glyphNameIndex = newGlyphNameIndex;
			numberOfGlyphs ++;
		}

		public void write(DataOutputStream dos) throws IOException {
			super.write(dos);
			// Should equal maxp.numGlyphs. It counts addIndex calls, one per glyph.
			dos.writeChar(numberOfGlyphs);
			for (int i = -1; ++ i < glyphNameIndex.length; ) {
				dos.writeChar(glyphNameIndex[i]);
			}
			for (Iterator<String> iterator = names.iterator(); iterator.hasNext();) {
				final String name = iterator.next();
				// Each name is a Pascal string: a length byte, then the characters. Names must
				// stay under 256 characters, since only the low 8 bits of the length are written.
				dos.writeByte(name.length());
				// ISO-8859-1 encodes each character as one byte, so the byte count matches the
				// length written above. Characters outside that set become '?'.
				dos.write(name.getBytes("ISO-8859-1")); // Only ASCII characters are expected

			}

		}
	}

	/**
	 * GASP flags
	 * -- gaspRangeBehavior flags
	 */
	class GaspBehaviourFlag extends Flag {

		//Table 13 gaspRangeBehaviour flags
		public boolean GASP_GRIDFIT;           //0x0001	Use gridfitting
		public boolean GASP_DOGRAY;            //0x0002	Use grayscale rendering
		public boolean GASP_SYMMETRIC_GRIDFIT; //0x0004	Use gridfitting with ClearType symmetric smoothing. Only supported in version 1 'gasp'
		public boolean GASP_SYMMETRIC_SMOOTHING; //0x0008	Use smoothing along multiple axes with ClearType Only supported in version 1 'gasp'

		public void write(DataOutputStream dos) throws IOException {
			// The behavior is a 16-bit field. The zero high byte leaves bits 8 to 15 clear, and
			// only the four low bits can be set.
			dos.writeByte(0);
			write(
						dos,
						GASP_GRIDFIT, //0x0001	Use gridfitting
						GASP_DOGRAY, //0x0002	Use grayscale rendering
						GASP_SYMMETRIC_GRIDFIT, //0x0004	Use gridfitting with ClearType symmetric smoothing. Only supported in version 1 'gasp'
						GASP_SYMMETRIC_SMOOTHING, //0x0008	Use smoothing along multiple axes with ClearType Only supported in version 1 'gasp'
						false,
						false,
						false,
						false

			);
		}

	}

	/**
	 * GASP table
	 *
	 * Ranges are kept sorted in order of increasing rangeMaxPPEM values,
	 * as required by the specification.
	 */
	class GaspTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'g', (byte)'a', (byte)'s', (byte)'p' };
		public static final int writeIndex = 18;

		/**
		 * The largest 16-bit ppem, used as the upper limit of the final range.
		 */
		public static final int MAX_RANGE_VALUE = 0xFFFF;

		/*
		Label               Description
		uint16version       Version number
		uint16numRanges     Number of records to follow
		variablegaspRange   Sorted by ppem
		 */
		// Version number
		public final char version = 1;

		// Number of records to follow
		public char numRanges = 0;

		// Variable[] gaspRange(Sorted by ppem)
		private TreeSet<GaspRange> gaspRanges;

		/*
		Type               Description
		uint16
		Upper limit of range, in PPEM
		uint16
		Flags describing desired rasterizer behaviour.
		 */
		class GaspRange {

			public char rangeMaxPPEM; // Upper limit of range, in PPEM

			public GaspBehaviourFlag rangeGaspBehavior; // Flags describing desired rasterizer behaviour.

			public GaspRange(int rangeMaxPPEM, GaspBehaviourFlag rangeGaspBehavior) {
				super();
				// The char cast keeps the low 16 bits, so limits above 0xFFFF wrap around.
				this.rangeMaxPPEM = (char)rangeMaxPPEM;
				this.rangeGaspBehavior = rangeGaspBehavior;
			}

			public void write(DataOutputStream dos) throws IOException {
				dos.writeChar(rangeMaxPPEM);
				rangeGaspBehavior.write(dos);
			}
		}

		public GaspTable() {
			super(tag);
			// Ranges must be sorted by increasing rangeMaxPPEM. Two ranges with the same limit
			// compare equal, and the set keeps only the first.
			Comparator<GaspRange> comparator = new Comparator<GaspRange>() {
				public int compare(GaspRange r1, GaspRange r2) {
					return r1.rangeMaxPPEM - r2.rangeMaxPPEM;
				}

			};
			gaspRanges = new TreeSet<GaspRange>(comparator);
		}

		/**
		 * By the format, the last range should have rangeMaxPPEM MAX_RANGE_VALUE (0xFFFF) so every
		 * size is covered, e.g. ranges 8 and 0xFFFF cover 0 to 8 and 9 upward.
		 */
		public void addGaspRange(int rangeMaxPPEM, GaspBehaviourFlag behaviourFlag) {
			gaspRanges.add(new GaspRange(rangeMaxPPEM, behaviourFlag));
			numRanges ++;
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		@Override
		public void compute() {

		}

		/**
		 * numRanges is written as counted, then the ranges in ascending rangeMaxPPEM order.
		 */
		public void write(DataOutputStream dos) throws IOException {
			dos.writeChar(version);
			dos.writeChar(numRanges);
			for (Iterator<GaspRange> iterator = gaspRanges.iterator(); iterator.hasNext();) {
				final GaspRange gaspRange = iterator.next();
				gaspRange.write(dos);
			}
		}

	}


	/**
	 * Font Names table.
	 *
	 * An optimization could be made to share strings.
	 */
	class FontNamesTable extends Table {

		public static final byte[] tag = new byte[] { (byte)'n', (byte)'a', (byte)'m', (byte)'e' };
		public static final int writeIndex = 16;

		// Format selector (=0)
		public final char format = 0;

		// Number of nameRecords that follow
		public char count = 0;

		// Offset to start of string storage (from start of table)
		public char stringOffset; // = 6 + count * NameRecord.size

		// Just an easy auto-sorted string table.
		public TreeSet<NameRecord> nameRecords;

		// the string
		private byte[] names;

		public FontNamesTable() {
			super(tag);
			// Name records must be sorted by platform, encoding, language, then name ID. With the
			// values used here, Macintosh records (platform 1) come before Microsoft ones
			// (platform 3).
			Comparator<NameRecord> comparator = new Comparator<NameRecord>() {
				public int compare(NameRecord r1, NameRecord r2) {
					int d = r1.platformID.getValue() - r2.platformID.getValue();
					if (d != 0)
						return d;
					d = r1.platformSpecificID.getValue() - r2.platformSpecificID.getValue();
					if (d != 0)
						return d;
					d = r1.languageID.getValue() - r2.languageID.getValue();
					if (d != 0)
						return d;
					d = r1.nameID.getValue() - r2.nameID.getValue();
					return d;
				}
			};

			nameRecords = new TreeSet<NameRecord>(comparator);

			// size of format, count and stringOffset
			stringOffset = 6;
		}

		/**
		 * Name record: one name for a platform, encoding and language.
		 */
		class NameRecord {
			/**
			 * Six 16-bit fields: platform, encoding, language, name ID, length and offset.
			 */
			public static final long size = 12;

			// Platform ID.
			public PlatformID platformID;

			// Platform specific encoding ID.
			public PlatformSpecificID platformSpecificID;

			// Language ID.
			public LanguageSpecificID languageID;

			// Name ID.
			public NameID nameID;

			// String length (in bytes).
			public char length;

			// String offset from start of storage area (in bytes).
			public char offset;

			// Encoded string.
			public byte[] nameBytes;

			/**
			 * Records are built only through addName, which sets every field before insertion.
			 */
			private NameRecord() {
			}

			public void write(DataOutputStream dos) throws IOException {
				dos.writeShort(platformID.getValue());
				dos.writeShort(platformSpecificID.getValue());
				dos.writeShort(languageID.getValue());
				dos.writeShort(nameID.getValue());
				dos.writeShort(length);
				dos.writeShort(offset);
			}
		}

		private void addName(NameID nameID, String name, PlatformID platFormID, PlatformSpecificID platformSpecificID, LanguageSpecificID languageSpecificID) {
			final NameRecord record = new NameRecord();
			record.platformID = platFormID;
			record.platformSpecificID = platformSpecificID;
			record.languageID = languageSpecificID;
			record.nameID = nameID;
			byte[] nameBytes;
			try {
				// Macintosh records use one byte per character, while Microsoft records use two
				// bytes per character in big-endian order. The record length is therefore the byte
				// count, not the character count.
				nameBytes = (record.platformID == PlatformID.MACINTOSH
						? name.getBytes("ISO-8859-1") // MacOSRoman
						: name.getBytes("UTF-16BE") // For Microsoft
						);
			} catch (UnsupportedEncodingException e) {
				// ISO-8859-1 and UTF-16BE are charsets every Java platform must support, so this
				// empty fallback is not expected to run.
				nameBytes = new byte[0]; // Nothing
			}

			record.nameBytes = nameBytes;
			record.length = (char)nameBytes.length; // String length (in bytes).
			// A record that the set drops, having the same platform, encoding, language and name
			// ID as an earlier one, is not counted.
			if (nameRecords.add(record)) {
				count ++;
				// stringOffset tracks 6 + 12 * count, e.g. one addName call makes 2 records and
				// gives 6 + 24 = 30.
				stringOffset += NameRecord.size;
			}
		}

		/**
		 * Each name is stored twice: as UTF-16BE for the Microsoft platform and as single-byte
		 * text for Macintosh. For example "Ab" takes 4 bytes and 2 bytes, and each call adds two
		 * records.
		 */
		public void addName(NameID nameID, String name) {
			addName(nameID, name, PlatformID.MICROSOFT, PlatformSpecificID.MICROSOFT_UNICODE_BMP, LanguageSpecificID.MICROSOFT_ENGLISH);
			addName(nameID, name, PlatformID.MACINTOSH, PlatformSpecificID.MACINTOSH_ROMAN, LanguageSpecificID.MACINTOSH_ENGLISH);
		}

		public int getWriteIndex() {
			return writeIndex;
		}

		/**
		 * Lays the strings out in the sorted record order, each offset relative to the start of
		 * string storage. Offsets are 16-bit, so the total string bytes must stay below 65536.
		 */
		@Override
		public void compute() {
			// Storage is rebuilt from scratch so repeated compute calls do not append the strings
			// twice.
			names = new byte[0];
			for (Iterator<NameRecord> iterator = nameRecords.iterator(); iterator.hasNext();) {
				final NameRecord record = iterator.next();
				record.offset = (char)names.length;
				final byte[] newNames = new byte[names.length + record.nameBytes.length];
				System.arraycopy(names, 0, newNames, 0, names.length);
				System.arraycopy(record.nameBytes, 0, newNames, names.length, record.nameBytes.length);
				names = newNames;
			}
		}

		public void write(DataOutputStream dos) throws IOException {
			dos.writeShort(format);
			dos.writeShort(count);
			dos.writeShort(stringOffset); // = (6 + count * NameRecord.size)
			for (Iterator<NameRecord> iterator = nameRecords.iterator(); iterator.hasNext();) {
				final NameRecord record = iterator.next();
				record.write(dos);
			}
			// Written right after the records, which is where stringOffset points.
			dos.write(names);
		}
	}

	/*
	WGL 4 Character Set
	The WGL 4 character multilingual set is required for Microsoft Windows 2000, and is a superset of the WGL 1.0 character set.
	 */
	class WGL4CharacterSet {

		/**
		 * Same value as the -1 indices in the table below, which is how "no standard Macintosh
		 * name" is recognized.
		 */
		public static final int NO_MAC_INDEX = -1;
		public static final String UNICODE_NAME_PREFIX = "uni";

		// contains (character code, glyph name and Macintosh glyph index) mappings
		private HashMap<Integer, WGL4Entry> entries = new HashMap<Integer, WGL4Entry>();

		private class WGL4Entry {
			public String name;
			public int macIndex;

			public WGL4Entry(String name, int macIndex) {
				super();
				this.name = name;
				this.macIndex = macIndex;
			}

		}

		/**
		 * Maps character codes to a PostScript name and a standard Macintosh name index. An index
		 * of -1 equals NO_MAC_INDEX, so those characters are named through the custom name list.
		 * The NOTDEF key -1 maps to Macintosh index 0.
		 */
		public WGL4CharacterSet() {

			entries.put(new Integer(Spec.NOTDEF_GLYPH_INDEX), new WGL4Entry(".notdef", 0));
			entries.put(new Integer(Spec.NULL_GLYPH_INDEX), new WGL4Entry(".null", 1));
			entries.put(new Integer(Spec.CR_GLYPH_INDEX), new WGL4Entry("nonmarkingreturn", 2));
			entries.put(new Integer(Spec.SPACE_GLYPH_INDEX), new WGL4Entry("space", 3));
			entries.put(new Integer(0x0021), new WGL4Entry("exclam", 4));
			entries.put(new Integer(0x0022), new WGL4Entry("quotedbl", 5));
			entries.put(new Integer(0x0023), new WGL4Entry("numbersign", 6));
			entries.put(new Integer(0x0024), new WGL4Entry("dollar", 7));
			entries.put(new Integer(0x0025), new WGL4Entry("percent", 8));
			entries.put(new Integer(0x0026), new WGL4Entry("ampersand", 9));
			entries.put(new Integer(0x0027), new WGL4Entry("quotesingle", 10));
			entries.put(new Integer(0x0028), new WGL4Entry("parenleft", 11));
			entries.put(new Integer(0x0029), new WGL4Entry("parenright", 12));
			entries.put(new Integer(0x002A), new WGL4Entry("asterisk", 13));
			entries.put(new Integer(0x002B), new WGL4Entry("plus", 14));
			entries.put(new Integer(0x002C), new WGL4Entry("comma", 15));
			entries.put(new Integer(0x002D), new WGL4Entry("hyphen", 16));
			entries.put(new Integer(0x002E), new WGL4Entry("period", 17));
			entries.put(new Integer(0x002F), new WGL4Entry("slash", 18));
			entries.put(new Integer(0x0030), new WGL4Entry("zero", 19));
			entries.put(new Integer(0x0031), new WGL4Entry("one", 20));
			entries.put(new Integer(0x0032), new WGL4Entry("two", 21));
			entries.put(new Integer(0x0033), new WGL4Entry("three", 22));
			entries.put(new Integer(0x0034), new WGL4Entry("four", 23));
			entries.put(new Integer(0x0035), new WGL4Entry("five", 24));
			entries.put(new Integer(0x0036), new WGL4Entry("six", 25));
			entries.put(new Integer(0x0037), new WGL4Entry("seven", 26));
			entries.put(new Integer(0x0038), new WGL4Entry("eight", 27));
			entries.put(new Integer(0x0039), new WGL4Entry("nine", 28));
			entries.put(new Integer(0x003A), new WGL4Entry("colon", 29));
			entries.put(new Integer(0x003B), new WGL4Entry("semicolon", 30));
			entries.put(new Integer(0x003C), new WGL4Entry("less", 31));
			entries.put(new Integer(0x003D), new WGL4Entry("equal", 32));
			entries.put(new Integer(0x003E), new WGL4Entry("greater", 33));
			entries.put(new Integer(0x003F), new WGL4Entry("question", 34));
			entries.put(new Integer(0x0040), new WGL4Entry("at", 35));
			entries.put(new Integer(0x0041), new WGL4Entry("A", 36));
			entries.put(new Integer(0x0042), new WGL4Entry("B", 37));
			entries.put(new Integer(0x0043), new WGL4Entry("C", 38));
			entries.put(new Integer(0x0044), new WGL4Entry("D", 39));
			entries.put(new Integer(0x0045), new WGL4Entry("E", 40));
			entries.put(new Integer(0x0046), new WGL4Entry("F", 41));
			entries.put(new Integer(0x0047), new WGL4Entry("G", 42));
			entries.put(new Integer(0x0048), new WGL4Entry("H", 43));
			entries.put(new Integer(0x0049), new WGL4Entry("I", 44));
			entries.put(new Integer(0x004A), new WGL4Entry("J", 45));
			entries.put(new Integer(0x004B), new WGL4Entry("K", 46));
			entries.put(new Integer(0x004C), new WGL4Entry("L", 47));
			entries.put(new Integer(0x004D), new WGL4Entry("M", 48));
			entries.put(new Integer(0x004E), new WGL4Entry("N", 49));
			entries.put(new Integer(0x004F), new WGL4Entry("O", 50));
			entries.put(new Integer(0x0050), new WGL4Entry("P", 51));
			entries.put(new Integer(0x0051), new WGL4Entry("Q", 52));
			entries.put(new Integer(0x0052), new WGL4Entry("R", 53));
			entries.put(new Integer(0x0053), new WGL4Entry("S", 54));
			entries.put(new Integer(0x0054), new WGL4Entry("T", 55));
			entries.put(new Integer(0x0055), new WGL4Entry("U", 56));
			entries.put(new Integer(0x0056), new WGL4Entry("V", 57));
			entries.put(new Integer(0x0057), new WGL4Entry("W", 58));
			entries.put(new Integer(0x0058), new WGL4Entry("X", 59));
			entries.put(new Integer(0x0059), new WGL4Entry("Y", 60));
			entries.put(new Integer(0x005A), new WGL4Entry("Z", 61));
			entries.put(new Integer(0x005B), new WGL4Entry("bracketleft", 62));
			entries.put(new Integer(0x005C), new WGL4Entry("backslash", 63));
			entries.put(new Integer(0x005D), new WGL4Entry("bracketright", 64));
			entries.put(new Integer(0x005E), new WGL4Entry("asciicircum", 65));
			entries.put(new Integer(0x005F), new WGL4Entry("underscore", 66));
			entries.put(new Integer(0x0060), new WGL4Entry("grave", 67));
			entries.put(new Integer(0x0061), new WGL4Entry("a", 68));
			entries.put(new Integer(0x0062), new WGL4Entry("b", 69));
			entries.put(new Integer(0x0063), new WGL4Entry("c", 70));
			entries.put(new Integer(0x0064), new WGL4Entry("d", 71));
			entries.put(new Integer(0x0065), new WGL4Entry("e", 72));
			entries.put(new Integer(0x0066), new WGL4Entry("f", 73));
			entries.put(new Integer(0x0067), new WGL4Entry("g", 74));
			entries.put(new Integer(0x0068), new WGL4Entry("h", 75));
			entries.put(new Integer(0x0069), new WGL4Entry("i", 76));
			entries.put(new Integer(0x006A), new WGL4Entry("j", 77));
			entries.put(new Integer(0x006B), new WGL4Entry("k", 78));
			entries.put(new Integer(0x006C), new WGL4Entry("l", 79));
			entries.put(new Integer(0x006D), new WGL4Entry("m", 80));
			entries.put(new Integer(0x006E), new WGL4Entry("n", 81));
			entries.put(new Integer(0x006F), new WGL4Entry("o", 82));
			entries.put(new Integer(0x0070), new WGL4Entry("p", 83));
			entries.put(new Integer(0x0071), new WGL4Entry("q", 84));
			entries.put(new Integer(0x0072), new WGL4Entry("r", 85));
			entries.put(new Integer(0x0073), new WGL4Entry("s", 86));
			entries.put(new Integer(0x0074), new WGL4Entry("t", 87));
			entries.put(new Integer(0x0075), new WGL4Entry("u", 88));
			entries.put(new Integer(0x0076), new WGL4Entry("v", 89));
			entries.put(new Integer(0x0077), new WGL4Entry("w", 90));
			entries.put(new Integer(0x0078), new WGL4Entry("x", 91));
			entries.put(new Integer(0x0079), new WGL4Entry("y", 92));
			entries.put(new Integer(0x007A), new WGL4Entry("z", 93));
			entries.put(new Integer(0x007B), new WGL4Entry("braceleft", 94));
			entries.put(new Integer(0x007C), new WGL4Entry("bar", 95));
			entries.put(new Integer(0x007D), new WGL4Entry("braceright", 96));
			entries.put(new Integer(0x007E), new WGL4Entry("asciitilde", 97));
			entries.put(new Integer(0x00A0), new WGL4Entry("space", 172));
			entries.put(new Integer(0x00A1), new WGL4Entry("exclamdown", 163));
			entries.put(new Integer(0x00A2), new WGL4Entry("cent", 132));
			entries.put(new Integer(0x00A3), new WGL4Entry("sterling", 133));
			entries.put(new Integer(0x00A4), new WGL4Entry("currency", 189));
			entries.put(new Integer(0x00A5), new WGL4Entry("yen", 150));
			entries.put(new Integer(0x00A6), new WGL4Entry("brokenbar", 232));
			entries.put(new Integer(0x00A7), new WGL4Entry("section", 134));
			entries.put(new Integer(0x00A8), new WGL4Entry("dieresis", 142));
			entries.put(new Integer(0x00A9), new WGL4Entry("copyright", 139));
			entries.put(new Integer(0x00AA), new WGL4Entry("ordfeminine", 157));
			entries.put(new Integer(0x00AB), new WGL4Entry("guillemotleft", 169));
			entries.put(new Integer(0x00AC), new WGL4Entry("logicalnot", 164));
			entries.put(new Integer(0x00AD), new WGL4Entry("hyphen", -1));
			entries.put(new Integer(0x00AE), new WGL4Entry("registered", 138));
			entries.put(new Integer(0x00AF), new WGL4Entry("macron", 218));
			entries.put(new Integer(0x00B0), new WGL4Entry("degree", 131));
			entries.put(new Integer(0x00B1), new WGL4Entry("plusminus", 147));
			entries.put(new Integer(0x00B2), new WGL4Entry("twosuperior", 242));
			entries.put(new Integer(0x00B3), new WGL4Entry("threesuperior", 243));
			entries.put(new Integer(0x00B4), new WGL4Entry("acute", 141));
			entries.put(new Integer(0x00B5), new WGL4Entry("mu", 151));
			entries.put(new Integer(0x00B6), new WGL4Entry("paragraph", 136));
			entries.put(new Integer(0x00B7), new WGL4Entry("periodcentered", -1));
			entries.put(new Integer(0x00B8), new WGL4Entry("cedilla", 222));
			entries.put(new Integer(0x00B9), new WGL4Entry("onesuperior", 241));
			entries.put(new Integer(0x00BA), new WGL4Entry("ordmasculine", 158));
			entries.put(new Integer(0x00BB), new WGL4Entry("guillemotright", 170));
			entries.put(new Integer(0x00BC), new WGL4Entry("onequarter", 245));
			entries.put(new Integer(0x00BD), new WGL4Entry("onehalf", 244));
			entries.put(new Integer(0x00BE), new WGL4Entry("threequarters", 246));
			entries.put(new Integer(0x00BF), new WGL4Entry("questiondown", 162));
			entries.put(new Integer(0x00C0), new WGL4Entry("Agrave", 173));
			entries.put(new Integer(0x00C1), new WGL4Entry("Aacute", 201));
			entries.put(new Integer(0x00C2), new WGL4Entry("Acircumflex", 199));
			entries.put(new Integer(0x00C3), new WGL4Entry("Atilde", 174));
			entries.put(new Integer(0x00C4), new WGL4Entry("Adieresis", 98));
			entries.put(new Integer(0x00C5), new WGL4Entry("Aring", 99));
			entries.put(new Integer(0x00C6), new WGL4Entry("AE", 144));
			entries.put(new Integer(0x00C7), new WGL4Entry("Ccedilla", 100));
			entries.put(new Integer(0x00C8), new WGL4Entry("Egrave", 203));
			entries.put(new Integer(0x00C9), new WGL4Entry("Eacute", 101));
			entries.put(new Integer(0x00CA), new WGL4Entry("Ecircumflex", 200));
			entries.put(new Integer(0x00CB), new WGL4Entry("Edieresis", 202));
			entries.put(new Integer(0x00CC), new WGL4Entry("Igrave", 207));
			entries.put(new Integer(0x00CD), new WGL4Entry("Iacute", 204));
			entries.put(new Integer(0x00CE), new WGL4Entry("Icircumflex", 205));
			entries.put(new Integer(0x00CF), new WGL4Entry("Idieresis", 206));
			entries.put(new Integer(0x00D0), new WGL4Entry("Eth", 233));
			entries.put(new Integer(0x00D1), new WGL4Entry("Ntilde", 102));
			entries.put(new Integer(0x00D2), new WGL4Entry("Ograve", 211));
			entries.put(new Integer(0x00D3), new WGL4Entry("Oacute", 208));
			entries.put(new Integer(0x00D4), new WGL4Entry("Ocircumflex", 209));
			entries.put(new Integer(0x00D5), new WGL4Entry("Otilde", 175));
			entries.put(new Integer(0x00D6), new WGL4Entry("Odieresis", 103));
			entries.put(new Integer(0x00D7), new WGL4Entry("multiply", 240));
			entries.put(new Integer(0x00D8), new WGL4Entry("Oslash", 145));
			entries.put(new Integer(0x00D9), new WGL4Entry("Ugrave", 214));
			entries.put(new Integer(0x00DA), new WGL4Entry("Uacute", 212));
			entries.put(new Integer(0x00DB), new WGL4Entry("Ucircumflex", 213));
			entries.put(new Integer(0x00DC), new WGL4Entry("Udieresis", 104));
			entries.put(new Integer(0x00DD), new WGL4Entry("Yacute", 235));
			entries.put(new Integer(0x00DE), new WGL4Entry("Thorn", 237));
			entries.put(new Integer(0x00DF), new WGL4Entry("germandbls", 137));
			entries.put(new Integer(0x00E0), new WGL4Entry("agrave", 106));
			entries.put(new Integer(0x00E1), new WGL4Entry("aacute", 105));
			entries.put(new Integer(0x00E2), new WGL4Entry("acircumflex", 107));
			entries.put(new Integer(0x00E3), new WGL4Entry("atilde", 109));
			entries.put(new Integer(0x00E4), new WGL4Entry("adieresis", 108));
			entries.put(new Integer(0x00E5), new WGL4Entry("aring", 110));
			entries.put(new Integer(0x00E6), new WGL4Entry("ae", 160));
			entries.put(new Integer(0x00E7), new WGL4Entry("ccedilla", 111));
			entries.put(new Integer(0x00E8), new WGL4Entry("egrave", 113));
			entries.put(new Integer(0x00E9), new WGL4Entry("eacute", 112));
			entries.put(new Integer(0x00EA), new WGL4Entry("ecircumflex", 114));
			entries.put(new Integer(0x00EB), new WGL4Entry("edieresis", 115));
			entries.put(new Integer(0x00EC), new WGL4Entry("igrave", 117));
			entries.put(new Integer(0x00ED), new WGL4Entry("iacute", 116));
			entries.put(new Integer(0x00EE), new WGL4Entry("icircumflex", 118));
			entries.put(new Integer(0x00EF), new WGL4Entry("idieresis", 119));
			entries.put(new Integer(0x00F0), new WGL4Entry("eth", 234));
			entries.put(new Integer(0x00F1), new WGL4Entry("ntilde", 120));
			entries.put(new Integer(0x00F2), new WGL4Entry("ograve", 122));
			entries.put(new Integer(0x00F3), new WGL4Entry("oacute", 121));
			entries.put(new Integer(0x00F4), new WGL4Entry("ocircumflex", 123));
			entries.put(new Integer(0x00F5), new WGL4Entry("otilde", 125));
			entries.put(new Integer(0x00F6), new WGL4Entry("odieresis", 124));
			entries.put(new Integer(0x00F7), new WGL4Entry("divide", 184));
			entries.put(new Integer(0x00F8), new WGL4Entry("oslash", 161));
			entries.put(new Integer(0x00F9), new WGL4Entry("ugrave", 127));
			entries.put(new Integer(0x00FA), new WGL4Entry("uacute", 126));
			entries.put(new Integer(0x00FB), new WGL4Entry("ucircumflex", 128));
			entries.put(new Integer(0x00FC), new WGL4Entry("udieresis", 129));
			entries.put(new Integer(0x00FD), new WGL4Entry("yacute", 236));
			entries.put(new Integer(0x00FE), new WGL4Entry("thorn", 238));
			entries.put(new Integer(0x00FF), new WGL4Entry("ydieresis", 186));
			entries.put(new Integer(0x0100), new WGL4Entry("Amacron", -1));
			entries.put(new Integer(0x0101), new WGL4Entry("amacron", -1));
			entries.put(new Integer(0x0102), new WGL4Entry("Abreve", -1));
			entries.put(new Integer(0x0103), new WGL4Entry("abreve", -1));
			entries.put(new Integer(0x0104), new WGL4Entry("Aogonek", -1));
			entries.put(new Integer(0x0105), new WGL4Entry("aogonek", -1));
			entries.put(new Integer(0x0106), new WGL4Entry("Cacute", 253));
			entries.put(new Integer(0x0107), new WGL4Entry("cacute", 254));
			entries.put(new Integer(0x0108), new WGL4Entry("Ccircumflex", -1));
			entries.put(new Integer(0x0109), new WGL4Entry("ccircumflex", -1));
			entries.put(new Integer(0x010A), new WGL4Entry("Cdotaccent", -1));
			entries.put(new Integer(0x010B), new WGL4Entry("cdotaccent", -1));
			entries.put(new Integer(0x010C), new WGL4Entry("Ccaron", 255));
			entries.put(new Integer(0x010D), new WGL4Entry("ccaron", 256));
			entries.put(new Integer(0x010E), new WGL4Entry("Dcaron", -1));
			entries.put(new Integer(0x010F), new WGL4Entry("dcaron", -1));
			entries.put(new Integer(0x0110), new WGL4Entry("Dcroat", -1));
			entries.put(new Integer(0x0111), new WGL4Entry("dcroat", 257));
			entries.put(new Integer(0x0112), new WGL4Entry("Emacron", -1));
			entries.put(new Integer(0x0113), new WGL4Entry("emacron", -1));
			entries.put(new Integer(0x0114), new WGL4Entry("Ebreve", -1));
			entries.put(new Integer(0x0115), new WGL4Entry("ebreve", -1));
			entries.put(new Integer(0x0116), new WGL4Entry("Edotaccent", -1));
			entries.put(new Integer(0x0117), new WGL4Entry("edotaccent", -1));
			entries.put(new Integer(0x0118), new WGL4Entry("Eogonek", -1));
			entries.put(new Integer(0x0119), new WGL4Entry("eogonek", -1));
			entries.put(new Integer(0x011A), new WGL4Entry("Ecaron", -1));
			entries.put(new Integer(0x011B), new WGL4Entry("ecaron", -1));
			entries.put(new Integer(0x011C), new WGL4Entry("Gcircumflex", -1));
			entries.put(new Integer(0x011D), new WGL4Entry("gcircumflex", -1));
			entries.put(new Integer(0x011E), new WGL4Entry("Gbreve", 248));
			entries.put(new Integer(0x011F), new WGL4Entry("gbreve", 249));
			entries.put(new Integer(0x0120), new WGL4Entry("Gdotaccent", -1));
			entries.put(new Integer(0x0121), new WGL4Entry("gdotaccent", -1));
			entries.put(new Integer(0x0122), new WGL4Entry("Gcommaaccent", -1));
			entries.put(new Integer(0x0123), new WGL4Entry("gcommaaccent", -1));
			entries.put(new Integer(0x0124), new WGL4Entry("Hcircumflex", -1));
			entries.put(new Integer(0x0125), new WGL4Entry("hcircumflex", -1));
			entries.put(new Integer(0x0126), new WGL4Entry("Hbar", -1));
			entries.put(new Integer(0x0127), new WGL4Entry("hbar", -1));
			entries.put(new Integer(0x0128), new WGL4Entry("Itilde", -1));
			entries.put(new Integer(0x0129), new WGL4Entry("itilde", -1));
			entries.put(new Integer(0x012A), new WGL4Entry("Imacron", -1));
			entries.put(new Integer(0x012B), new WGL4Entry("imacron", -1));
			entries.put(new Integer(0x012C), new WGL4Entry("Ibreve", -1));
			entries.put(new Integer(0x012D), new WGL4Entry("ibreve", -1));
			entries.put(new Integer(0x012E), new WGL4Entry("Iogonek", -1));
			entries.put(new Integer(0x012F), new WGL4Entry("iogonek", -1));
			entries.put(new Integer(0x0130), new WGL4Entry("Idotaccent", 250));
			entries.put(new Integer(0x0131), new WGL4Entry("dotlessi", 215));
			entries.put(new Integer(0x0132), new WGL4Entry("IJ", -1));
			entries.put(new Integer(0x0133), new WGL4Entry("ij", -1));
			entries.put(new Integer(0x0134), new WGL4Entry("Jcircumflex", -1));
			entries.put(new Integer(0x0135), new WGL4Entry("jcircumflex", -1));
			entries.put(new Integer(0x0136), new WGL4Entry("Kcommaaccent", -1));
			entries.put(new Integer(0x0137), new WGL4Entry("kcommaaccent", -1));
			entries.put(new Integer(0x0138), new WGL4Entry("kgreenlandic", -1));
			entries.put(new Integer(0x0139), new WGL4Entry("Lacute", -1));
			entries.put(new Integer(0x013A), new WGL4Entry("lacute", -1));
			entries.put(new Integer(0x013B), new WGL4Entry("Lcommaaccent", -1));
			entries.put(new Integer(0x013C), new WGL4Entry("lcommaaccent", -1));
			entries.put(new Integer(0x013D), new WGL4Entry("Lcaron", -1));
			entries.put(new Integer(0x013E), new WGL4Entry("lcaron", -1));
			entries.put(new Integer(0x013F), new WGL4Entry("Ldot", -1));
			entries.put(new Integer(0x0140), new WGL4Entry("ldot", -1));
			entries.put(new Integer(0x0141), new WGL4Entry("Lslash", 226));
			entries.put(new Integer(0x0142), new WGL4Entry("lslash", 227));
			entries.put(new Integer(0x0143), new WGL4Entry("Nacute", -1));
			entries.put(new Integer(0x0144), new WGL4Entry("nacute", -1));
			entries.put(new Integer(0x0145), new WGL4Entry("Ncommaaccent", -1));
			entries.put(new Integer(0x0146), new WGL4Entry("ncommaaccent", -1));
			entries.put(new Integer(0x0147), new WGL4Entry("Ncaron", -1));
			entries.put(new Integer(0x0148), new WGL4Entry("ncaron", -1));
			entries.put(new Integer(0x0149), new WGL4Entry("napostrophe", -1));
			entries.put(new Integer(0x014A), new WGL4Entry("Eng", -1));
			entries.put(new Integer(0x014B), new WGL4Entry("eng", -1));
			entries.put(new Integer(0x014C), new WGL4Entry("Omacron", -1));
			entries.put(new Integer(0x014D), new WGL4Entry("omacron", -1));
			entries.put(new Integer(0x014E), new WGL4Entry("Obreve", -1));
			entries.put(new Integer(0x014F), new WGL4Entry("obreve", -1));
			entries.put(new Integer(0x0150), new WGL4Entry("Ohungarumlaut", -1));
			entries.put(new Integer(0x0151), new WGL4Entry("ohungarumlaut", -1));
			entries.put(new Integer(0x0152), new WGL4Entry("OE", 176));
			entries.put(new Integer(0x0153), new WGL4Entry("oe", 177));
			entries.put(new Integer(0x0154), new WGL4Entry("Racute", -1));
			entries.put(new Integer(0x0155), new WGL4Entry("racute", -1));
			entries.put(new Integer(0x0156), new WGL4Entry("Rcommaaccent", -1));
			entries.put(new Integer(0x0157), new WGL4Entry("rcommaaccent", -1));
			entries.put(new Integer(0x0158), new WGL4Entry("Rcaron", -1));
			entries.put(new Integer(0x0159), new WGL4Entry("rcaron", -1));
			entries.put(new Integer(0x015A), new WGL4Entry("Sacute", -1));
			entries.put(new Integer(0x015B), new WGL4Entry("sacute", -1));
			entries.put(new Integer(0x015C), new WGL4Entry("Scircumflex", -1));
			entries.put(new Integer(0x015D), new WGL4Entry("scircumflex", -1));
			entries.put(new Integer(0x015E), new WGL4Entry("Scedilla", 251));
			entries.put(new Integer(0x015F), new WGL4Entry("scedilla", 252));
			entries.put(new Integer(0x0160), new WGL4Entry("Scaron", 228));
			entries.put(new Integer(0x0161), new WGL4Entry("scaron", 229));
			entries.put(new Integer(0x0162), new WGL4Entry("Tcommaaccent", -1));
			entries.put(new Integer(0x0163), new WGL4Entry("tcommaaccent", -1));
			entries.put(new Integer(0x0164), new WGL4Entry("Tcaron", -1));
			entries.put(new Integer(0x0165), new WGL4Entry("tcaron", -1));
			entries.put(new Integer(0x0166), new WGL4Entry("Tbar", -1));
			entries.put(new Integer(0x0167), new WGL4Entry("tbar", -1));
			entries.put(new Integer(0x0168), new WGL4Entry("Utilde", -1));
			entries.put(new Integer(0x0169), new WGL4Entry("utilde", -1));
			entries.put(new Integer(0x016A), new WGL4Entry("Umacron", -1));
			entries.put(new Integer(0x016B), new WGL4Entry("umacron", -1));
			entries.put(new Integer(0x016C), new WGL4Entry("Ubreve", -1));
			entries.put(new Integer(0x016D), new WGL4Entry("ubreve", -1));
			entries.put(new Integer(0x016E), new WGL4Entry("Uring", -1));
			entries.put(new Integer(0x016F), new WGL4Entry("uring", -1));
			entries.put(new Integer(0x0170), new WGL4Entry("Uhungarumlaut", -1));
			entries.put(new Integer(0x0171), new WGL4Entry("uhungarumlaut", -1));
			entries.put(new Integer(0x0172), new WGL4Entry("Uogonek", -1));
			entries.put(new Integer(0x0173), new WGL4Entry("uogonek", -1));
			entries.put(new Integer(0x0174), new WGL4Entry("Wcircumflex", -1));
			entries.put(new Integer(0x0175), new WGL4Entry("wcircumflex", -1));
			entries.put(new Integer(0x0176), new WGL4Entry("Ycircumflex", -1));
			entries.put(new Integer(0x0177), new WGL4Entry("ycircumflex", -1));
			entries.put(new Integer(0x0178), new WGL4Entry("Ydieresis", 187));
			entries.put(new Integer(0x0179), new WGL4Entry("Zacute", -1));
			entries.put(new Integer(0x017A), new WGL4Entry("zacute", -1));
			entries.put(new Integer(0x017B), new WGL4Entry("Zdotaccent", -1));
			entries.put(new Integer(0x017C), new WGL4Entry("zdotaccent", -1));
			entries.put(new Integer(0x017D), new WGL4Entry("Zcaron", 230));
			entries.put(new Integer(0x017E), new WGL4Entry("zcaron", 231));
			entries.put(new Integer(0x017F), new WGL4Entry("longs", -1));
			entries.put(new Integer(0x0192), new WGL4Entry("florin", 166));
			entries.put(new Integer(0x01FA), new WGL4Entry("Aringacute", -1));
			entries.put(new Integer(0x01FB), new WGL4Entry("aringacute", -1));
			entries.put(new Integer(0x01FC), new WGL4Entry("AEacute", -1));
			entries.put(new Integer(0x01FD), new WGL4Entry("aeacute", -1));
			entries.put(new Integer(0x01FE), new WGL4Entry("Oslashacute", -1));
			entries.put(new Integer(0x01FF), new WGL4Entry("oslashacute", -1));
			entries.put(new Integer(0x02C6), new WGL4Entry("circumflex", 216));
			entries.put(new Integer(0x02C7), new WGL4Entry("caron", 225));
			entries.put(new Integer(0x02C9), new WGL4Entry("macron", -1));
			entries.put(new Integer(0x02D8), new WGL4Entry("breve", 219));
			entries.put(new Integer(0x02D9), new WGL4Entry("dotaccent", 220));
			entries.put(new Integer(0x02DA), new WGL4Entry("ring", 221));
			entries.put(new Integer(0x02DB), new WGL4Entry("ogonek", 224));
			entries.put(new Integer(0x02DC), new WGL4Entry("tilde", -1));
			entries.put(new Integer(0x02DD), new WGL4Entry("hungarumlaut", 223));
			entries.put(new Integer(0x0384), new WGL4Entry("tonos", -1));
			entries.put(new Integer(0x0385), new WGL4Entry("dieresistonos", -1));
			entries.put(new Integer(0x0386), new WGL4Entry("Alphatonos", -1));
			entries.put(new Integer(0x0387), new WGL4Entry("anoteleia", -1));
			entries.put(new Integer(0x0388), new WGL4Entry("Epsilontonos", -1));
			entries.put(new Integer(0x0389), new WGL4Entry("Etatonos", -1));
			entries.put(new Integer(0x038A), new WGL4Entry("Iotatonos", -1));
			entries.put(new Integer(0x038C), new WGL4Entry("Omicrontonos", -1));
			entries.put(new Integer(0x038E), new WGL4Entry("Upsilontonos", -1));
			entries.put(new Integer(0x038F), new WGL4Entry("Omegatonos", -1));
			entries.put(new Integer(0x0390), new WGL4Entry("iotadieresistonos", -1));
			entries.put(new Integer(0x0391), new WGL4Entry("Alpha", -1));
			entries.put(new Integer(0x0392), new WGL4Entry("Beta", -1));
			entries.put(new Integer(0x0393), new WGL4Entry("Gamma", -1));
			entries.put(new Integer(0x0394), new WGL4Entry("Delta", -1));
			entries.put(new Integer(0x0395), new WGL4Entry("Epsilon", -1));
			entries.put(new Integer(0x0396), new WGL4Entry("Zeta", -1));
			entries.put(new Integer(0x0397), new WGL4Entry("Eta", -1));
			entries.put(new Integer(0x0398), new WGL4Entry("Theta", -1));
			entries.put(new Integer(0x0399), new WGL4Entry("Iota", -1));
			entries.put(new Integer(0x039A), new WGL4Entry("Kappa", -1));
			entries.put(new Integer(0x039B), new WGL4Entry("Lambda", -1));
			entries.put(new Integer(0x039C), new WGL4Entry("Mu", -1));
			entries.put(new Integer(0x039D), new WGL4Entry("Nu", -1));
			entries.put(new Integer(0x039E), new WGL4Entry("Xi", -1));
			entries.put(new Integer(0x039F), new WGL4Entry("Omicron", -1));
			entries.put(new Integer(0x03A0), new WGL4Entry("Pi", -1));
			entries.put(new Integer(0x03A1), new WGL4Entry("Rho", -1));
			entries.put(new Integer(0x03A3), new WGL4Entry("Sigma", -1));
			entries.put(new Integer(0x03A4), new WGL4Entry("Tau", -1));
			entries.put(new Integer(0x03A5), new WGL4Entry("Upsilon", -1));
			entries.put(new Integer(0x03A6), new WGL4Entry("Phi", -1));
			entries.put(new Integer(0x03A7), new WGL4Entry("Chi", -1));
			entries.put(new Integer(0x03A8), new WGL4Entry("Psi", -1));
			entries.put(new Integer(0x03A9), new WGL4Entry("Omega", -1));
			entries.put(new Integer(0x03AA), new WGL4Entry("Iotadieresis", -1));
			entries.put(new Integer(0x03AB), new WGL4Entry("Upsilondieresis", -1));
			entries.put(new Integer(0x03AC), new WGL4Entry("alphatonos", -1));
			entries.put(new Integer(0x03AD), new WGL4Entry("epsilontonos", -1));
			entries.put(new Integer(0x03AE), new WGL4Entry("etatonos", -1));
			entries.put(new Integer(0x03AF), new WGL4Entry("iotatonos", -1));
			entries.put(new Integer(0x03B0), new WGL4Entry("upsilondieresistonos", -1));
			entries.put(new Integer(0x03B1), new WGL4Entry("alpha", -1));
			entries.put(new Integer(0x03B2), new WGL4Entry("beta", -1));
			entries.put(new Integer(0x03B3), new WGL4Entry("gamma", -1));
			entries.put(new Integer(0x03B4), new WGL4Entry("delta", -1));
			entries.put(new Integer(0x03B5), new WGL4Entry("epsilon", -1));
			entries.put(new Integer(0x03B6), new WGL4Entry("zeta", -1));
			entries.put(new Integer(0x03B7), new WGL4Entry("eta", -1));
			entries.put(new Integer(0x03B8), new WGL4Entry("theta", -1));
			entries.put(new Integer(0x03B9), new WGL4Entry("iota", -1));
			entries.put(new Integer(0x03BA), new WGL4Entry("kappa", -1));
			entries.put(new Integer(0x03BB), new WGL4Entry("lambda", -1));
			entries.put(new Integer(0x03BC), new WGL4Entry("mu", -1));
			entries.put(new Integer(0x03BD), new WGL4Entry("nu", -1));
			entries.put(new Integer(0x03BE), new WGL4Entry("xi", -1));
			entries.put(new Integer(0x03BF), new WGL4Entry("omicron", -1));
			entries.put(new Integer(0x03C0), new WGL4Entry("pi", 155));
			entries.put(new Integer(0x03C1), new WGL4Entry("rho", -1));
			entries.put(new Integer(0x03C2), new WGL4Entry("sigma1", -1));
			entries.put(new Integer(0x03C3), new WGL4Entry("sigma", -1));
			entries.put(new Integer(0x03C4), new WGL4Entry("tau", -1));
			entries.put(new Integer(0x03C5), new WGL4Entry("upsilon", -1));
			entries.put(new Integer(0x03C6), new WGL4Entry("phi", -1));
			entries.put(new Integer(0x03C7), new WGL4Entry("chi", -1));
			entries.put(new Integer(0x03C8), new WGL4Entry("psi", -1));
			entries.put(new Integer(0x03C9), new WGL4Entry("omega", -1));
			entries.put(new Integer(0x03CA), new WGL4Entry("iotadieresis", -1));
			entries.put(new Integer(0x03CB), new WGL4Entry("upsilondieresis", -1));
			entries.put(new Integer(0x03CC), new WGL4Entry("omicrontonos", -1));
			entries.put(new Integer(0x03CD), new WGL4Entry("upsilontonos", -1));
			entries.put(new Integer(0x03CE), new WGL4Entry("omegatonos", -1));
			entries.put(new Integer(0x0400), new WGL4Entry("uni0400", -1));
			entries.put(new Integer(0x0401), new WGL4Entry("afii10023", -1));
			entries.put(new Integer(0x0402), new WGL4Entry("afii10051", -1));
			entries.put(new Integer(0x0403), new WGL4Entry("afii10052", -1));
			entries.put(new Integer(0x0404), new WGL4Entry("afii10053", -1));
			entries.put(new Integer(0x0405), new WGL4Entry("afii10054", -1));
			entries.put(new Integer(0x0406), new WGL4Entry("afii10055", -1));
			entries.put(new Integer(0x0407), new WGL4Entry("afii10056", -1));
			entries.put(new Integer(0x0408), new WGL4Entry("afii10057", -1));
			entries.put(new Integer(0x0409), new WGL4Entry("afii10058", -1));
			entries.put(new Integer(0x040A), new WGL4Entry("afii10059", -1));
			entries.put(new Integer(0x040B), new WGL4Entry("afii10060", -1));
			entries.put(new Integer(0x040C), new WGL4Entry("afii10061", -1));
			entries.put(new Integer(0x040D), new WGL4Entry("uni040D", -1));
			entries.put(new Integer(0x040E), new WGL4Entry("afii10062", -1));
			entries.put(new Integer(0x040F), new WGL4Entry("afii10145", -1));
			entries.put(new Integer(0x0410), new WGL4Entry("afii10017", -1));
			entries.put(new Integer(0x0411), new WGL4Entry("afii10018", -1));
			entries.put(new Integer(0x0412), new WGL4Entry("afii10019", -1));
			entries.put(new Integer(0x0413), new WGL4Entry("afii10020", -1));
			entries.put(new Integer(0x0414), new WGL4Entry("afii10021", -1));
			entries.put(new Integer(0x0415), new WGL4Entry("afii10022", -1));
			entries.put(new Integer(0x0416), new WGL4Entry("afii10024", -1));
			entries.put(new Integer(0x0417), new WGL4Entry("afii10025", -1));
			entries.put(new Integer(0x0418), new WGL4Entry("afii10026", -1));
			entries.put(new Integer(0x0419), new WGL4Entry("afii10027", -1));
			entries.put(new Integer(0x041A), new WGL4Entry("afii10028", -1));
			entries.put(new Integer(0x041B), new WGL4Entry("afii10029", -1));
			entries.put(new Integer(0x041C), new WGL4Entry("afii10030", -1));
			entries.put(new Integer(0x041D), new WGL4Entry("afii10031", -1));
			entries.put(new Integer(0x041E), new WGL4Entry("afii10032", -1));
			entries.put(new Integer(0x041F), new WGL4Entry("afii10033", -1));
			entries.put(new Integer(0x0420), new WGL4Entry("afii10034", -1));
			entries.put(new Integer(0x0421), new WGL4Entry("afii10035", -1));
			entries.put(new Integer(0x0422), new WGL4Entry("afii10036", -1));
			entries.put(new Integer(0x0423), new WGL4Entry("afii10037", -1));
			entries.put(new Integer(0x0424), new WGL4Entry("afii10038", -1));
			entries.put(new Integer(0x0425), new WGL4Entry("afii10039", -1));
			entries.put(new Integer(0x0426), new WGL4Entry("afii10040", -1));
			entries.put(new Integer(0x0427), new WGL4Entry("afii10041", -1));
			entries.put(new Integer(0x0428), new WGL4Entry("afii10042", -1));
			entries.put(new Integer(0x0429), new WGL4Entry("afii10043", -1));
			entries.put(new Integer(0x042A), new WGL4Entry("afii10044", -1));
			entries.put(new Integer(0x042B), new WGL4Entry("afii10045", -1));
			entries.put(new Integer(0x042C), new WGL4Entry("afii10046", -1));
			entries.put(new Integer(0x042D), new WGL4Entry("afii10047", -1));
			entries.put(new Integer(0x042E), new WGL4Entry("afii10048", -1));
			entries.put(new Integer(0x042F), new WGL4Entry("afii10049", -1));
			entries.put(new Integer(0x0430), new WGL4Entry("afii10065", -1));
			entries.put(new Integer(0x0431), new WGL4Entry("afii10066", -1));
			entries.put(new Integer(0x0432), new WGL4Entry("afii10067", -1));
			entries.put(new Integer(0x0433), new WGL4Entry("afii10068", -1));
			entries.put(new Integer(0x0434), new WGL4Entry("afii10069", -1));
			entries.put(new Integer(0x0435), new WGL4Entry("afii10070", -1));
			entries.put(new Integer(0x0436), new WGL4Entry("afii10072", -1));
			entries.put(new Integer(0x0437), new WGL4Entry("afii10073", -1));
			entries.put(new Integer(0x0438), new WGL4Entry("afii10074", -1));
			entries.put(new Integer(0x0439), new WGL4Entry("afii10075", -1));
			entries.put(new Integer(0x043A), new WGL4Entry("afii10076", -1));
			entries.put(new Integer(0x043B), new WGL4Entry("afii10077", -1));
			entries.put(new Integer(0x043C), new WGL4Entry("afii10078", -1));
			entries.put(new Integer(0x043D), new WGL4Entry("afii10079", -1));
			entries.put(new Integer(0x043E), new WGL4Entry("afii10080", -1));
			entries.put(new Integer(0x043F), new WGL4Entry("afii10081", -1));
			entries.put(new Integer(0x0440), new WGL4Entry("afii10082", -1));
			entries.put(new Integer(0x0441), new WGL4Entry("afii10083", -1));
			entries.put(new Integer(0x0442), new WGL4Entry("afii10084", -1));
			entries.put(new Integer(0x0443), new WGL4Entry("afii10085", -1));
			entries.put(new Integer(0x0444), new WGL4Entry("afii10086", -1));
			entries.put(new Integer(0x0445), new WGL4Entry("afii10087", -1));
			entries.put(new Integer(0x0446), new WGL4Entry("afii10088", -1));
			entries.put(new Integer(0x0447), new WGL4Entry("afii10089", -1));
			entries.put(new Integer(0x0448), new WGL4Entry("afii10090", -1));
			entries.put(new Integer(0x0449), new WGL4Entry("afii10091", -1));
			entries.put(new Integer(0x044A), new WGL4Entry("afii10092", -1));
			entries.put(new Integer(0x044B), new WGL4Entry("afii10093", -1));
			entries.put(new Integer(0x044C), new WGL4Entry("afii10094", -1));
			entries.put(new Integer(0x044D), new WGL4Entry("afii10095", -1));
			entries.put(new Integer(0x044E), new WGL4Entry("afii10096", -1));
			entries.put(new Integer(0x044F), new WGL4Entry("afii10097", -1));
			entries.put(new Integer(0x0450), new WGL4Entry("uni0450", -1));
			entries.put(new Integer(0x0451), new WGL4Entry("afii10071", -1));
			entries.put(new Integer(0x0452), new WGL4Entry("afii10099", -1));
			entries.put(new Integer(0x0453), new WGL4Entry("afii10100", -1));
			entries.put(new Integer(0x0454), new WGL4Entry("afii10101", -1));
			entries.put(new Integer(0x0455), new WGL4Entry("afii10102", -1));
			entries.put(new Integer(0x0456), new WGL4Entry("afii10103", -1));
			entries.put(new Integer(0x0457), new WGL4Entry("afii10104", -1));
			entries.put(new Integer(0x0458), new WGL4Entry("afii10105", -1));
			entries.put(new Integer(0x0459), new WGL4Entry("afii10106", -1));
			entries.put(new Integer(0x045A), new WGL4Entry("afii10107", -1));
			entries.put(new Integer(0x045B), new WGL4Entry("afii10108", -1));
			entries.put(new Integer(0x045C), new WGL4Entry("afii10109", -1));
			entries.put(new Integer(0x045D), new WGL4Entry("uni045D", -1));
			entries.put(new Integer(0x045E), new WGL4Entry("afii10110", -1));
			entries.put(new Integer(0x045F), new WGL4Entry("afii10193", -1));
			entries.put(new Integer(0x0490), new WGL4Entry("afii10050", -1));
			entries.put(new Integer(0x0491), new WGL4Entry("afii10098", -1));
			entries.put(new Integer(0x1E80), new WGL4Entry("Wgrave", -1));
			entries.put(new Integer(0x1E81), new WGL4Entry("wgrave", -1));
			entries.put(new Integer(0x1E82), new WGL4Entry("Wacute", -1));
			entries.put(new Integer(0x1E83), new WGL4Entry("wacute", -1));
			entries.put(new Integer(0x1E84), new WGL4Entry("Wdieresis", -1));
			entries.put(new Integer(0x1E85), new WGL4Entry("wdieresis", -1));
			entries.put(new Integer(0x1EF2), new WGL4Entry("Ygrave", -1));
			entries.put(new Integer(0x1EF3), new WGL4Entry("ygrave", -1));
			entries.put(new Integer(0x2013), new WGL4Entry("endash", 178));
			entries.put(new Integer(0x2014), new WGL4Entry("emdash", 179));
			entries.put(new Integer(0x2015), new WGL4Entry("afii00208", -1));
			entries.put(new Integer(0x2017), new WGL4Entry("underscoredbl", -1));
			entries.put(new Integer(0x2018), new WGL4Entry("quoteleft", 182));
			entries.put(new Integer(0x2019), new WGL4Entry("quoteright", 183));
			entries.put(new Integer(0x201A), new WGL4Entry("quotesinglbase", 196));
			entries.put(new Integer(0x201B), new WGL4Entry("quotereversed", -1));
			entries.put(new Integer(0x201C), new WGL4Entry("quotedblleft", 180));
			entries.put(new Integer(0x201D), new WGL4Entry("quotedblright", 181));
			entries.put(new Integer(0x201E), new WGL4Entry("quotedblbase", 197));
			entries.put(new Integer(0x2020), new WGL4Entry("dagger", 130));
			entries.put(new Integer(0x2021), new WGL4Entry("daggerdbl", 194));
			entries.put(new Integer(0x2022), new WGL4Entry("bullet", 135));
			entries.put(new Integer(0x2026), new WGL4Entry("ellipsis", 171));
			entries.put(new Integer(0x2030), new WGL4Entry("perthousand", 198));
			entries.put(new Integer(0x2032), new WGL4Entry("minute", -1));
			entries.put(new Integer(0x2033), new WGL4Entry("second", -1));
			entries.put(new Integer(0x2039), new WGL4Entry("guilsinglleft", 190));
			entries.put(new Integer(0x203A), new WGL4Entry("guilsinglright", 191));
			entries.put(new Integer(0x203C), new WGL4Entry("exclamdbl", -1));
			entries.put(new Integer(0x203E), new WGL4Entry("uni203E", -1));
			entries.put(new Integer(0x2044), new WGL4Entry("fraction", -1));
			entries.put(new Integer(0x207F), new WGL4Entry("nsuperior", -1));
			entries.put(new Integer(0x20A3), new WGL4Entry("franc", 247));
			entries.put(new Integer(0x20A4), new WGL4Entry("lira", -1));
			entries.put(new Integer(0x20A7), new WGL4Entry("peseta", -1));
			entries.put(new Integer(0x20AC), new WGL4Entry("Euro", -1));
			entries.put(new Integer(0x2105), new WGL4Entry("afii61248", -1));
			entries.put(new Integer(0x2113), new WGL4Entry("afii61289", -1));
			entries.put(new Integer(0x2116), new WGL4Entry("afii61352", -1));
			entries.put(new Integer(0x2122), new WGL4Entry("trademark", 140));
			entries.put(new Integer(0x2126), new WGL4Entry("Omega", 159));
			entries.put(new Integer(0x212E), new WGL4Entry("estimated", -1));
			entries.put(new Integer(0x215B), new WGL4Entry("oneeighth", -1));
			entries.put(new Integer(0x215C), new WGL4Entry("threeeighths", -1));
			entries.put(new Integer(0x215D), new WGL4Entry("fiveeighths", -1));
			entries.put(new Integer(0x215E), new WGL4Entry("seveneighths", -1));
			entries.put(new Integer(0x2190), new WGL4Entry("arrowleft", -1));
			entries.put(new Integer(0x2191), new WGL4Entry("arrowup", -1));
			entries.put(new Integer(0x2192), new WGL4Entry("arrowright", -1));
			entries.put(new Integer(0x2193), new WGL4Entry("arrowdown", -1));
			entries.put(new Integer(0x2194), new WGL4Entry("arrowboth", -1));
			entries.put(new Integer(0x2195), new WGL4Entry("arrowupdn", -1));
			entries.put(new Integer(0x21A8), new WGL4Entry("arrowupdnbse  ", -1));
			entries.put(new Integer(0x2202), new WGL4Entry("partialdiff", 152));
			entries.put(new Integer(0x2206), new WGL4Entry("Delta", 168));
			entries.put(new Integer(0x220F), new WGL4Entry("product", 154));
			entries.put(new Integer(0x2211), new WGL4Entry("summation", 153));
			entries.put(new Integer(0x2212), new WGL4Entry("minus", 239));
			entries.put(new Integer(0x2215), new WGL4Entry("fraction", 188));
			entries.put(new Integer(0x2219), new WGL4Entry("periodcentered", 195));
			entries.put(new Integer(0x221A), new WGL4Entry("radical", 165));
			entries.put(new Integer(0x221E), new WGL4Entry("infinity", 146));
			entries.put(new Integer(0x221F), new WGL4Entry("orthogonal", -1));
			entries.put(new Integer(0x2229), new WGL4Entry("intersection", -1));
			entries.put(new Integer(0x222B), new WGL4Entry("integral", 156));
			entries.put(new Integer(0x2248), new WGL4Entry("approxequal", 167));
			entries.put(new Integer(0x2260), new WGL4Entry("notequal", 143));
			entries.put(new Integer(0x2261), new WGL4Entry("equivalence", -1));
			entries.put(new Integer(0x2264), new WGL4Entry("lessequal", 148));
			entries.put(new Integer(0x2265), new WGL4Entry("greaterequal", 149));
			entries.put(new Integer(0x2302), new WGL4Entry("house  ", -1));
			entries.put(new Integer(0x2310), new WGL4Entry("revlogicalnot  ", -1));
			entries.put(new Integer(0x2320), new WGL4Entry("integraltp  ", -1));
			entries.put(new Integer(0x2321), new WGL4Entry("integralbt  ", -1));
			entries.put(new Integer(0x2500), new WGL4Entry("SF100000", -1));
			entries.put(new Integer(0x2502), new WGL4Entry("SF110000", -1));
			entries.put(new Integer(0x250C), new WGL4Entry("SF010000", -1));
			entries.put(new Integer(0x2510), new WGL4Entry("SF030000", -1));
			entries.put(new Integer(0x2514), new WGL4Entry("SF020000", -1));
			entries.put(new Integer(0x2518), new WGL4Entry("SF040000", -1));
			entries.put(new Integer(0x251C), new WGL4Entry("SF080000", -1));
			entries.put(new Integer(0x2524), new WGL4Entry("SF090000", -1));
			entries.put(new Integer(0x252C), new WGL4Entry("SF060000", -1));
			entries.put(new Integer(0x2534), new WGL4Entry("SF070000", -1));
			entries.put(new Integer(0x253C), new WGL4Entry("SF050000", -1));
			entries.put(new Integer(0x2550), new WGL4Entry("SF430000", -1));
			entries.put(new Integer(0x2551), new WGL4Entry("SF240000", -1));
			entries.put(new Integer(0x2552), new WGL4Entry("SF510000", -1));
			entries.put(new Integer(0x2553), new WGL4Entry("SF520000", -1));
			entries.put(new Integer(0x2554), new WGL4Entry("SF390000", -1));
			entries.put(new Integer(0x2555), new WGL4Entry("SF220000", -1));
			entries.put(new Integer(0x2556), new WGL4Entry("SF210000", -1));
			entries.put(new Integer(0x2557), new WGL4Entry("SF250000", -1));
			entries.put(new Integer(0x2558), new WGL4Entry("SF500000", -1));
			entries.put(new Integer(0x2559), new WGL4Entry("SF490000", -1));
			entries.put(new Integer(0x255A), new WGL4Entry("SF380000", -1));
			entries.put(new Integer(0x255B), new WGL4Entry("SF280000", -1));
			entries.put(new Integer(0x255C), new WGL4Entry("SF270000", -1));
			entries.put(new Integer(0x255D), new WGL4Entry("SF260000", -1));
			entries.put(new Integer(0x255E), new WGL4Entry("SF360000", -1));
			entries.put(new Integer(0x255F), new WGL4Entry("SF370000", -1));
			entries.put(new Integer(0x2560), new WGL4Entry("SF420000", -1));
			entries.put(new Integer(0x2561), new WGL4Entry("SF190000", -1));
			entries.put(new Integer(0x2562), new WGL4Entry("SF200000", -1));
			entries.put(new Integer(0x2563), new WGL4Entry("SF230000", -1));
			entries.put(new Integer(0x2564), new WGL4Entry("SF470000", -1));
			entries.put(new Integer(0x2565), new WGL4Entry("SF480000", -1));
			entries.put(new Integer(0x2566), new WGL4Entry("SF410000", -1));
			entries.put(new Integer(0x2567), new WGL4Entry("SF450000", -1));
			entries.put(new Integer(0x2568), new WGL4Entry("SF460000", -1));
			entries.put(new Integer(0x2569), new WGL4Entry("SF400000", -1));
			entries.put(new Integer(0x256A), new WGL4Entry("SF540000", -1));
			entries.put(new Integer(0x256B), new WGL4Entry("SF530000", -1));
			entries.put(new Integer(0x256C), new WGL4Entry("SF440000", -1));
			entries.put(new Integer(0x2580), new WGL4Entry("upblock  ", -1));
			entries.put(new Integer(0x2584), new WGL4Entry("dnblock", -1));
			entries.put(new Integer(0x2588), new WGL4Entry("block", -1));
			entries.put(new Integer(0x258C), new WGL4Entry("lfblock", -1));
			entries.put(new Integer(0x2590), new WGL4Entry("rtblock  ", -1));
			entries.put(new Integer(0x2591), new WGL4Entry("ltshade  ", -1));
			entries.put(new Integer(0x2592), new WGL4Entry("shade", -1));
			entries.put(new Integer(0x2593), new WGL4Entry("dkshade", -1));
			entries.put(new Integer(0x25A0), new WGL4Entry("filledbox", -1));
			entries.put(new Integer(0x25A1), new WGL4Entry("H22073", -1));
			entries.put(new Integer(0x25AA), new WGL4Entry("H18543", -1));
			entries.put(new Integer(0x25AB), new WGL4Entry("H18551", -1));
			entries.put(new Integer(0x25AC), new WGL4Entry("filledrect  ", -1));
			entries.put(new Integer(0x25B2), new WGL4Entry("triagup", -1));
			entries.put(new Integer(0x25BA), new WGL4Entry("triagrt  ", -1));
			entries.put(new Integer(0x25BC), new WGL4Entry("triagdn", -1));
			entries.put(new Integer(0x25C4), new WGL4Entry("triaglf  ", -1));
			entries.put(new Integer(0x25CA), new WGL4Entry("lozenge", 185));
			entries.put(new Integer(0x25CB), new WGL4Entry("circle", -1));
			entries.put(new Integer(0x25CF), new WGL4Entry("H18533", -1));
			entries.put(new Integer(0x25D8), new WGL4Entry("invbullet  ", -1));
			entries.put(new Integer(0x25D9), new WGL4Entry("invcircle  ", -1));
			entries.put(new Integer(0x25E6), new WGL4Entry("openbullet", -1));
			entries.put(new Integer(0x263A), new WGL4Entry("smileface  ", -1));
			entries.put(new Integer(0x263B), new WGL4Entry("invsmileface  ", -1));
			entries.put(new Integer(0x263C), new WGL4Entry("sun  ", -1));
			entries.put(new Integer(0x2640), new WGL4Entry("female", -1));
			entries.put(new Integer(0x2642), new WGL4Entry("male", -1));
			entries.put(new Integer(0x2660), new WGL4Entry("spade", -1));
			entries.put(new Integer(0x2663), new WGL4Entry("club", -1));
			entries.put(new Integer(0x2665), new WGL4Entry("heart", -1));
			entries.put(new Integer(0x2666), new WGL4Entry("diamond  ", -1));
			entries.put(new Integer(0x266A), new WGL4Entry("musicalnote", -1));
			entries.put(new Integer(0x266B), new WGL4Entry("musicalnotedbl  ", -1));
			entries.put(new Integer(0xF001), new WGL4Entry("fi", 192));
			entries.put(new Integer(0xF002), new WGL4Entry("fl", 193));
			entries.put(new Integer(0xFB01), new WGL4Entry("fi", 192));
			entries.put(new Integer(0xFB02), new WGL4Entry("fl", 193));
		}

		public int getMacIndex(int idx) {
			final WGL4Entry wgl4Entry = entries.get(idx);
			if (wgl4Entry != null) {
				return wgl4Entry.macIndex;
			}
			// Codes missing from the table report NO_MAC_INDEX, so addIndex falls back to a custom
			// name for them.
			return NO_MAC_INDEX;
		}

		public String getPostScriptName(int idx) {
			final WGL4Entry ps = entries.get(idx);
			if (ps != null) {
				return ps.name;
			} else {
				// Codes outside the table get the "uni" prefix plus at least four lowercase hex
				// digits, e.g. 0x4E2D gives "uni4e2d". Codes above 0xFFFF give more digits.
				return UNICODE_NAME_PREFIX + new Formatter().format("%04x", idx).toString();
			}
		}
	}
}
