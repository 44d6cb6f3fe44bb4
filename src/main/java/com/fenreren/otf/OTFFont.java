/*
 * Builds an OpenType font file from bitmap glyphs by converting each pixel matrix into outline
 * glyph descriptions measured in em units. The constructor seeds a TreeSet with four default
 * glyphs, and addGlyph adds or replaces glyphs by their index. On write, compute creates every
 * font table, registers each with an offset table, and fills them in a fixed order. That order
 * matters because later tables read values that earlier passes store, such as glyph bounds,
 * horizontal metrics, avgWidth and lowestRecPPEM. Every glyph's position in the sorted set becomes
 * its glyph ID in all tables.
 */
package com.fenreren.otf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Holds font-wide metrics, style flags and the glyph set, and turns them into OpenType table data
 * on each call to write.
 */
public class OTFFont implements Spec {
	
	/**
	 * Base name used only to build the family, full and PostScript names in the names table.
	 */
	private String name;
	private boolean monospace = false;
	private int unitsPerEm;
	private int emPerPixel; // em units per raster pixel
	private int fixedPixelWidth;
	private int pixelHeight;
	private int baseLine;
	private int spaceSize;
	/**
	 * Sorted by the comparator built in the constructor, so iteration order here fixes glyph IDs
	 * in the mapping, glyph data, metrics and PostScript tables alike.
	 */
	private TreeSet<OTFGlyph> glyphs;
	
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private boolean outline;
	private boolean shadow;
	private boolean condensed;
	private boolean extended;

	private final static String IS2T = "Acme Fonts";
	private final static byte[] IS2T_BYTES = { 'I', 'S', '2', 'T' };
	private final static String MICROEJ_FONTS_DESIGNER = "Acme Glyph Studio";
	private final static String IS2T_URL = "http://www.acme-fonts.example";
	private final static String VERSION = "Version 1.0";

	private final static String BOLD_TEXT = "Bold";
	private final static String ITALIC_TEXT = "Italic";
	private final static String SEPARATOR_TEXT = "-";
	private final static String REGULAR_TEXT = "Regular";
	
	// To update OS/2 'xAvgCharWidth' field
	private long avgWidth;
	// To update OS/2 'usFirstCharIndex' and 'usLastCharIndex' fields
	private int firstGlyphIndex;
	private int lastGlyphIndex;

	/**
	 * firstGlyphIndex and lastGlyphIndex start at -1 as "no glyph yet" markers; the space glyph
	 * added at the end through addGlyph always replaces them.
	 */
	public OTFFont(String name, boolean monospace, int unitsPerEm, int fixedPixelWidth, int pixelHeight, int baseLine, int spaceSize) {
		this.name = name;
		this.monospace = monospace;
		this.unitsPerEm = unitsPerEm;
		this.fixedPixelWidth = fixedPixelWidth;
		this.pixelHeight = pixelHeight;
		// Integer division, so a remainder is dropped: 2048 units at 16 px gives 128, but 1000 at
		// 16 gives 62. A pixelHeight of zero throws ArithmeticException here.
		this.emPerPixel = unitsPerEm / pixelHeight;
		this.baseLine = baseLine;
		this.spaceSize = spaceSize;
		this.avgWidth = 0;
		this.firstGlyphIndex = -1;
		this.lastGlyphIndex = -1;
		
		// Orders glyphs by their index
		Comparator<OTFGlyph> comparator = new Comparator<OTFGlyph>() {
			@Override
			public int compare(OTFGlyph o1, OTFGlyph o2) {
				int o1Index = o1.index;
				int o2Index = o2.index;
				
				switch(o1Index) {
				case NOTDEF_GLYPH_INDEX:
					o1Index = -4;
					break;
				case NULL_GLYPH_INDEX:
					o1Index = -3;
					break;
				case CR_GLYPH_INDEX:
					o1Index = -2;
					break;
				case SPACE_GLYPH_INDEX:
					o1Index = -1;
					break;
				}
				
				switch(o2Index) {
				case NOTDEF_GLYPH_INDEX:
					o2Index = -4;
					break;
				case NULL_GLYPH_INDEX:
					o2Index = -3;
					break;
				case CR_GLYPH_INDEX:
					o2Index = -2;
					break;
				case SPACE_GLYPH_INDEX:
					o2Index = -1;
					break;
				}
				
				return o1.index - o2.index;
			}
		};
		// The comparator returns zero for two glyphs with equal index, which is what lets addGlyph
		// detect and replace a duplicate.
		this.glyphs = new TreeSet<OTFGlyph>(comparator);
		
		// Adds default glyphs:
		
		// Adds 'notdef' glyph
		OTFGlyph notdefGlyph = new OTFGlyph(NOTDEF_GLYPH_INDEX);
		
		// Rectangle outline matrix
		int notdefWidth = monospace ? fixedPixelWidth : spaceSize;
		// Width is fixedPixelWidth for monospace fonts, otherwise spaceSize; a zero width yields
		// empty rows and so no visible box.
		boolean[][] notdefMatrix = new boolean[pixelHeight][notdefWidth];
		final int notdefMatrixLength = notdefMatrix.length;
		// Sets the top and bottom rows fully and only the first and last column of inner rows; a 3
		// by 4 matrix gets rows 0 and 2 all true and row 1 true only at columns 0 and 3.
		for (int i = -1; ++i < notdefMatrixLength;) {
			boolean[] row = notdefMatrix[i];
			final int rowLength = row.length;
			for (int j = -1; ++j < rowLength;) {
				if (i == 0 || i == (notdefMatrixLength - 1)) {
					notdefMatrix[i][j] = true;
				} else {
					if (j == 0 || j == (rowLength - 1)) {
						notdefMatrix[i][j] = true;
					} else {
						notdefMatrix[i][j] = false;
					}
				}
			}
		}
		notdefGlyph.setData(notdefMatrix, 0, 0);
		glyphs.add(notdefGlyph);
		
		// Adds 'null' glyph
		OTFGlyph nullGlyph = new OTFGlyph(NULL_GLYPH_INDEX);
		// The notdef, null and cr glyphs go straight into the set instead of through addGlyph, so
		// they never move firstGlyphIndex or lastGlyphIndex.
		glyphs.add(nullGlyph);
		
		// Adds 'cr' glyph
		OTFGlyph crGlyph = new OTFGlyph(CR_GLYPH_INDEX);
		glyphs.add(crGlyph);
		
		// Adds 'space' glyph
		OTFGlyph spaceGlyph = new OTFGlyph(SPACE_GLYPH_INDEX);
		// An empty matrix gives the space glyph no outline; its advance comes from spaceSize or
		// fixedPixelWidth in updateGlyphDataTable.
		spaceGlyph.setData(new boolean[0][0], 0, 0);
		// Going through addGlyph makes the space index the initial first and last character index
		// for the OS/2 table.
		addGlyph(spaceGlyph);
	}
	
	/**
	 * Sets the styles of the font.
	 * 
	 * @param bold
	 *            if the 'bold'
	 * @param italic
	 *            if the 'italic'
	 * @param underline
	 *            if the 'underline'
	 * @param outline
	 *            if the 'outline'
	 * @param shadow
	 *            if the 'shadow'
	 * @param condensed
	 *            if the 'condensed'
	 * @param extended
	 *            if the 'extended'
	 */
	public void setStyle(boolean bold, boolean italic, boolean underline, boolean outline, boolean shadow, boolean condensed, boolean extended) {
		this.bold = bold;
		this.italic = italic;
		this.underline= underline;
		this.outline = outline;
		this.shadow = shadow;
		this.condensed = condensed;
		this.extended = extended;
	}
	
	/**
	 * Adds a glyph, or swaps out the glyph already stored with the same index; the first and last
	 * indices are widened before the insert and are never narrowed again.
	 */
	public void addGlyph(OTFGlyph glyph) {
		int index = glyph.index;
		
		// The -1 check lets the first call set the value even when the new index is larger than
		// -1.
		if (index < firstGlyphIndex || firstGlyphIndex == -1) {
			firstGlyphIndex = index;
		}
		if (index > lastGlyphIndex) {
			lastGlyphIndex = index;
		}
		
		// TreeSet.add returns false for an equal element; floor then finds that stored glyph,
		// which is removed so the new one can be inserted in its place.
		if (!glyphs.add(glyph)) {
			glyphs.remove(glyphs.floor(glyph));
			glyphs.add(glyph);
		}
	}
	
	/**
	 * Builds three format 4 subtables that map each glyph's index, used as the character code, to
	 * its position in the sorted set.
	 */
	private void updateGlyphMappingTable(GlyphMappingTable glyphMappingTable) {
		
		// Unicode glyph mapping subtable (format 4)
		GlyphMappingSubtableFormat4 unicodeGlyphMappingSubtable = new GlyphMappingSubtableFormat4();
		unicodeGlyphMappingSubtable.platformID = PlatformID.UNICODE;
		unicodeGlyphMappingSubtable.platformSpecificID = PlatformSpecificID.UNICODE_2_0;

		// Microsoft glyph mapping subtable (format 4)
		GlyphMappingSubtableFormat4 microsoftGlyphMappingSubtable = new GlyphMappingSubtableFormat4();
		microsoftGlyphMappingSubtable.platformID = PlatformID.MICROSOFT;
		microsoftGlyphMappingSubtable.platformSpecificID = PlatformSpecificID.MICROSOFT_UNICODE_BMP;

		// Macintosh glyph mapping subtable (format 4)
		GlyphMappingSubtableFormat4 macintoshGlyphMappingSubtable = new GlyphMappingSubtableFormat4();
		macintoshGlyphMappingSubtable.platformID = PlatformID.MACINTOSH;
		macintoshGlyphMappingSubtable.platformSpecificID = PlatformSpecificID.MACINTOSH_ROMAN;

		// Counts in the same set order that updateGlyphDataTable and the PostScript table use, so
		// the mapped IDs point at the right outlines.
		int glyphIndex = 0;
		Iterator<OTFGlyph> iterator = glyphs.iterator();
		while (iterator.hasNext()) {
			OTFGlyph glyph = iterator.next();
			
			int index = glyph.index;
			unicodeGlyphMappingSubtable.addGlyphMapping(index, glyphIndex);
			microsoftGlyphMappingSubtable.addGlyphMapping(index, glyphIndex);
			macintoshGlyphMappingSubtable.addGlyphMapping(index, glyphIndex);
			
			glyphIndex++;
		}
		
		glyphMappingTable.addGlyphMappingSubtable(unicodeGlyphMappingSubtable);
		glyphMappingTable.addGlyphMappingSubtable(microsoftGlyphMappingSubtable);
		glyphMappingTable.addGlyphMappingSubtable(macintoshGlyphMappingSubtable);
	}

	/**
	 * Converts each glyph to an outline, appends it to the glyph data table, and fills location
	 * offsets, font bounds, maximum profile counts, per-glyph metrics and the running width sum.
	 */
	private void updateGlyphDataTable(GlyphDataTable glyphDataTable, GlyphDataLocationTable glyphDataLocationTable,
			FontHeaderTable fontHeaderTable, MaximumProfileTable maximumProfileTable,
			HorizontalHeaderTable horizontalHeaderTable, HorizontalMetricsTable horizontalMetricsTable) {
		
		LongHorMetric[] horizontalMetrics = new LongHorMetric[glyphs.size()];
		int glyphIndex = 0;
		// Reset so calling compute again, through another write, does not add the widths twice.
		avgWidth = 0;

		// Adds first default offset glyph
		glyphDataLocationTable.addGlyphLength(0);
		
		// The location table already holds the leading zero entry, so after this loop it has one
		// more entry than there are glyphs.
		for (OTFGlyph glyph : glyphs) {
			SimpleGlyphDescription simpleGlyphDescription = glyph.getSimpleGlyphDescription(emPerPixel, baseLine, monospace);
			glyphDataTable.addGlyphDescription(simpleGlyphDescription);
			
			// Updates glyph data location table
			glyphDataLocationTable.addGlyphLength(simpleGlyphDescription.getGlyphLength() + simpleGlyphDescription.getGlyphPadding());
			
			// Some fields can only be computed when all glyphs have been added
			if (glyphIndex == 0) {
				fontHeaderTable.xMin = simpleGlyphDescription.xMin;
				fontHeaderTable.yMin = simpleGlyphDescription.yMin;
				fontHeaderTable.xMax = simpleGlyphDescription.xMax;
				fontHeaderTable.yMax = simpleGlyphDescription.yMax;
			} else {
				if (fontHeaderTable.xMin > simpleGlyphDescription.xMin) {
					fontHeaderTable.xMin = simpleGlyphDescription.xMin;
				}
				if (fontHeaderTable.yMin > simpleGlyphDescription.yMin) {
					fontHeaderTable.yMin = simpleGlyphDescription.yMin;
				}
				if (fontHeaderTable.xMax < simpleGlyphDescription.xMax) {
					fontHeaderTable.xMax = simpleGlyphDescription.xMax;
				}
				if (fontHeaderTable.yMax < simpleGlyphDescription.yMax) {
					fontHeaderTable.yMax = simpleGlyphDescription.yMax;
				}
			}
			
			if (maximumProfileTable.maxPoints < glyph.numPoints) {
				maximumProfileTable.maxPoints = (char) glyph.numPoints;
			}
			if (maximumProfileTable.maxContours < simpleGlyphDescription.numberOfContours) {
				maximumProfileTable.maxContours = (char) simpleGlyphDescription.numberOfContours;
			}
			
			// With emPerPixel 128, leftSpace 1, width 5, rightSpace 1, xMin 0 and xMax 640:
			// emLeftSpace is 128, emRightSpace is 128 + (640 - 640) = 128, and xExtent is 128 +
			// 640 = 768.
			int emLeftSpace = glyph.leftSpace * emPerPixel + simpleGlyphDescription.xMin;
			int emRightSpace = glyph.rightSpace * emPerPixel + ((glyph.width * emPerPixel) - simpleGlyphDescription.xMax);
			int xExtent = emLeftSpace + simpleGlyphDescription.xMax - simpleGlyphDescription.xMin;
			
			// Handles glyph advanceWidth (glyph space between two consecutive glyphs)
			int advanceWidth;
			// Monospace fonts give every glyph the same advance; in proportional fonts cr and
			// space use spaceSize, while the rest use emRightSpace + xExtent, which is 896 in the
			// example above.
			if (monospace) {
				advanceWidth = fixedPixelWidth * emPerPixel;
			} else {
				if (glyph.index == CR_GLYPH_INDEX || glyph.index == SPACE_GLYPH_INDEX) {
					advanceWidth = spaceSize * emPerPixel;
				} else {
					advanceWidth = emRightSpace + xExtent;
				}
			}
			
			// Casting to char wraps advances above 65535, and casting to short wraps left bearings
			// outside -32768 to 32767.
			LongHorMetric horizontalMetric = new LongHorMetric((char) advanceWidth, (short) emLeftSpace);
			horizontalMetrics[glyphIndex] = horizontalMetric;
			
			if (glyphIndex == 0) {
				horizontalHeaderTable.advanceWidthMax = (char) advanceWidth;
				horizontalHeaderTable.minLeftSideBearing = (short) emLeftSpace;
				horizontalHeaderTable.minRightSideBearing = (short) emRightSpace;
				horizontalHeaderTable.xMaxExtent = (short) xExtent;
			} else {
				if (horizontalHeaderTable.advanceWidthMax < advanceWidth) {
					horizontalHeaderTable.advanceWidthMax = (char) advanceWidth;
				}
				if (horizontalHeaderTable.minLeftSideBearing > emLeftSpace) {
					horizontalHeaderTable.minLeftSideBearing = (short) emLeftSpace;
				}
				if (horizontalHeaderTable.minRightSideBearing > emRightSpace) {
					horizontalHeaderTable.minRightSideBearing = (short) emRightSpace;
				}
				if (horizontalHeaderTable.xMaxExtent < xExtent) {
					horizontalHeaderTable.xMaxExtent = (short) xExtent;
				}
			}
			
			// To compute OS/2 compatibility table field 'xAvgCharWidth'
			avgWidth += advanceWidth;
			
			glyphIndex++;
		}
		
		// One LongHorMetric per glyph, matching numOfLongHorMetrics set in
		// updateHorizontalHeaderTable.
		horizontalMetricsTable.hMetrics = horizontalMetrics;
	}
	
	/**
	 * Must run after updateGlyphDataTable, because the offset format is read from the location
	 * table once the glyph lengths are in it.
	 */
	private void updateFontHeaderTable(FontHeaderTable fontHeaderTable, GlyphDataLocationTable glyphDataLocationTable) {
		fontHeaderTable.fontRevision = VERSION_1_0;
		fontHeaderTable.flags.yZeroIsBaseline = true;
		fontHeaderTable.flags.xLeftMostBlackIsLSB = true;
		fontHeaderTable.flags.useIntegerScaling = true;
		fontHeaderTable.unitsPerEm = (char) unitsPerEm;
		// The timestamp is taken at each compute, so two writes of the same font can differ in
		// these fields.
		fontHeaderTable.created = Util.getTimestamp();
		fontHeaderTable.modified = fontHeaderTable.created;
		fontHeaderTable.macStyle.bold = bold;
		fontHeaderTable.macStyle.italic = italic;
		fontHeaderTable.macStyle.underline = underline;
		fontHeaderTable.macStyle.outline = outline;
		fontHeaderTable.macStyle.shadow = shadow;
		fontHeaderTable.macStyle.condensed = condensed;
		fontHeaderTable.macStyle.extended = extended;
		
		// 2048 units per em gives 8 and 1024 gives 16; above 16384 the result is 0, and zero units
		// per em throws ArithmeticException here.
		fontHeaderTable.lowestRecPPEM = (char) (16384 / unitsPerEm);
		// Format 1 selects long offsets and 0 selects short offsets in the location table.
		fontHeaderTable.indexToLocFormat = (short) (glyphDataLocationTable.isLongOffset() ? 1 : 0);
	}

	private void updateHorizontalHeaderTable(HorizontalHeaderTable horizontalHeaderTable) {
		// With baseLine 12, pixelHeight 16 and emPerPixel 128, ascent is 1536 and descent is -512;
		// descent is negative whenever the baseline lies above the bottom row.
		horizontalHeaderTable.ascent = (short) (baseLine * emPerPixel);
		horizontalHeaderTable.descent = (short) ((baseLine - pixelHeight) * emPerPixel);
		horizontalHeaderTable.lineGap = 0;
		horizontalHeaderTable.caretSlopeRise = 1;
		horizontalHeaderTable.caretSlopeRun = 0;
		horizontalHeaderTable.caretOffset = 0;
		horizontalHeaderTable.metricDataFormat = 0;
		// Every glyph has its own LongHorMetric, so this equals the glyph count.
		horizontalHeaderTable.numOfLongHorMetrics = (char) glyphs.size();
	}
	
	private void updateMaximumProfileTable(MaximumProfileTable maximumProfileTable) {
		maximumProfileTable.numGlyphs = (char) glyphs.size();
	}

	private void updateFontNamesTable(FontNamesTable fontNamesTable) {
		fontNamesTable.addName(NameID.COPYRIGHT_NOTICE, IS2T);
		fontNamesTable.addName(NameID.MANUFACTURER_NAME, IS2T);
		fontNamesTable.addName(NameID.DESIGNER, MICROEJ_FONTS_DESIGNER);
		fontNamesTable.addName(NameID.FONT_DESIGNER_URL, IS2T_URL);
		
		// For example, name "Foo" at 16 px gives family "Foo 16px" and PostScript name "Foo16px".
		// Bold and italic give full name "Foo 16px-Bold-Italic" and PostScript name
		// "Foo16px-Bold-Italic".
		String family = name + " " + pixelHeight + "px";
		// Picks "Bold-Italic", "Italic", "Bold" or "Regular"; the suffix is added to full and
		// PostScript names only when bold or italic is set.
		String subfamily = bold && italic ? BOLD_TEXT + SEPARATOR_TEXT + ITALIC_TEXT : italic ? ITALIC_TEXT : bold ? BOLD_TEXT : REGULAR_TEXT;

		String postscriptName;
		String fullname;
		if (bold || italic) {
			fullname = family + SEPARATOR_TEXT + subfamily;
			postscriptName = name + pixelHeight + "px" + SEPARATOR_TEXT + subfamily;
		} else {
			fullname = family;
			postscriptName = name + pixelHeight + "px";
		}
		
		fontNamesTable.addName(NameID.FONT_FAMILY, family);
		fontNamesTable.addName(NameID.FONT_SUBFAMILY, subfamily);
		// The unique identifier reuses the full name, so two fonts with the same name, size and
		// style get the same identifier.
		fontNamesTable.addName(NameID.UNIQUE_SUBFAMILY_ID, fullname);
		fontNamesTable.addName(NameID.FULL_FONT_NAME, fullname);
		fontNamesTable.addName(NameID.POSTSCRIPT_FONT_NAME, postscriptName);
		fontNamesTable.addName(NameID.VERSION, VERSION);
	}

	private void updatePostScriptFontTableFormat2(PostScriptFontTableFormat2 postScriptFontTable) {
		
		// 1 marks a fixed-pitch font and 0 a proportional one.
		postScriptFontTable.isFixedPitch = monospace ? 1 : 0;

		// Added in set order so each entry lines up with the glyph ID assigned in the mapping
		// table.
		for (OTFGlyph glyph : glyphs) {
			postScriptFontTable.addIndex(glyph.index);
		}
	}

	/**
	 * Reads values left by earlier passes, so it must run after updateGlyphDataTable, which fills
	 * avgWidth and the font bounds, and after updateHorizontalHeaderTable, which fills ascent,
	 * descent and lineGap. The average width divides by the glyph count, which is never zero
	 * because the set always holds the default glyphs.
	 */
	private void updateOS2CompatilityTable(
			SpecOS2.OS2CompatibilityTableVersion3 os2CompatibilityTable,
			FontHeaderTable fontHeaderTable,
			HorizontalHeaderTable horizontalHeaderTable) {

		// TODO - Check xAvgCharWidth
		os2CompatibilityTable.xAvgCharWidth = (short) (avgWidth / glyphs.size());
		os2CompatibilityTable.usWeightClass = bold ? SpecOS2.UsWeightClass.BOLD : SpecOS2.UsWeightClass.NORMAL;
		os2CompatibilityTable.usWidthClass = SpecOS2.UsWidthClass.NORMAL;
		os2CompatibilityTable.fsType = 0; // No restriction
		
		// TODO - Check constants
		os2CompatibilityTable.ySubscriptXSize = (short) unitsPerEm;
		os2CompatibilityTable.ySubscriptYSize = (short) unitsPerEm;
		os2CompatibilityTable.ySubscriptXOffset = 0;
		os2CompatibilityTable.ySubscriptYOffset = horizontalHeaderTable.descent;
		os2CompatibilityTable.ySuperscriptXSize = os2CompatibilityTable.ySubscriptXSize;
		os2CompatibilityTable.ySuperscriptYSize = os2CompatibilityTable.ySubscriptYSize;
		os2CompatibilityTable.ySuperscriptXOffset = os2CompatibilityTable.ySubscriptXOffset;
		os2CompatibilityTable.ySuperscriptYOffset = os2CompatibilityTable.ySuperscriptYOffset;

		// TODO Check a correct strike out size
		os2CompatibilityTable.yStrikeoutSize = 102;
		os2CompatibilityTable.yStrikeoutPosition = 460;
		
		os2CompatibilityTable.sFamilyClass = 0;

		// Each glyph index sets its bit in the Unicode range field; the mapping from index to
		// range bit lives in setIndexBit.
		for (OTFGlyph glyph : glyphs) {
			os2CompatibilityTable.ulUnicodeRange.setIndexBit(glyph.index);
		}

		os2CompatibilityTable.achVendID = IS2T_BYTES;

		if (bold) {
			os2CompatibilityTable.fsSelection.bold = true;
		}
		if (italic) {
			os2CompatibilityTable.fsSelection.italic = true;
		}
		if (!bold && !italic) {
			os2CompatibilityTable.fsSelection.regular = true;
		}
		if (underline) {
			os2CompatibilityTable.fsSelection.underscore = true;
		}
		if (outline) {
			os2CompatibilityTable.fsSelection.outlined = true;
		}

		// Clamped to the 16-bit field, so an index of 0x1F600 is stored as 0xFFFF.
		os2CompatibilityTable.usFirstCharIndex = (char) (firstGlyphIndex > 0xFFFF ? 0xFFFF : firstGlyphIndex);
		os2CompatibilityTable.usLastCharIndex = (char) (lastGlyphIndex > 0xFFFF ? 0xFFFF : lastGlyphIndex);
		os2CompatibilityTable.sTypoAscender = horizontalHeaderTable.ascent;
		os2CompatibilityTable.sTypoDescender = horizontalHeaderTable.descent;
		os2CompatibilityTable.sTypoLineGap = horizontalHeaderTable.lineGap;
		// Windows ascent and descent come from the overall glyph bounds; a yMin of -512 becomes a
		// descent of 512.
		os2CompatibilityTable.usWinAscent = (char) fontHeaderTable.yMax;
		os2CompatibilityTable.usWinDescent = (char) -fontHeaderTable.yMin;
		os2CompatibilityTable.ulCodePageRange1 = 1 << 31; // Bit 31 only
		os2CompatibilityTable.ulCodePageRange2 = 0;
		os2CompatibilityTable.sxHeight = 0;
		os2CompatibilityTable.sCapHeight = os2CompatibilityTable.xAvgCharWidth;
		os2CompatibilityTable.usDefaultChar = 0;
		os2CompatibilityTable.usBreakChar = SPACE_GLYPH_INDEX;
		os2CompatibilityTable.usMaxContext = 1;
	}
	
	/**
	 * Writes a single range reaching GaspTable.MAX_RANGE_VALUE, with flags chosen from
	 * lowestRecPPEM.
	 */
	private void updateGaspTable(GaspTable gaspTable, FontHeaderTable fontHeaderTable) {
		GaspBehaviourFlag flag = new GaspBehaviourFlag();
		int lowestRecPPEM = fontHeaderTable.lowestRecPPEM;
		// With 2048 units per em, lowestRecPPEM is 8 and only gray is set; 1024 gives 16, grid
		// fitting, and symmetric smoothing; values above 2048 set neither of the first two flags.
		if (lowestRecPPEM < 9) {
			flag.GASP_DOGRAY = true;
		} else if (9 <= lowestRecPPEM && lowestRecPPEM <= 16) {
			flag.GASP_GRIDFIT = true;
		} else if (16 < lowestRecPPEM && lowestRecPPEM <= 2048) {
			flag.GASP_DOGRAY = true;
			flag.GASP_GRIDFIT = true;
		}
		// Symmetric grid fitting is set whatever the size, while symmetric smoothing needs
		// lowestRecPPEM of 16 or more.
		flag.GASP_SYMMETRIC_GRIDFIT = true;
		if (15 < lowestRecPPEM) {
			flag.GASP_SYMMETRIC_SMOOTHING = true;
		}
		gaspTable.addGaspRange(GaspTable.MAX_RANGE_VALUE, flag);
	}
	
	/**
	 * Creates fresh tables on each call, so the font can be written more than once after more
	 * glyphs are added.
	 */
	private OffsetTable compute() {
		OffsetTable offsetTable = new OffsetTable(OffsetTable.SCALER_TYPE_TTF);
		GlyphMappingTable glyphMappingTable = new GlyphMappingTable();
		GlyphDataTable glyphDataTable = new GlyphDataTable();
		FontHeaderTable fontHeaderTable = new FontHeaderTable();
		HorizontalHeaderTable horizontalHeaderTable = new HorizontalHeaderTable();
		HorizontalMetricsTable horizontalMetricsTable = new HorizontalMetricsTable();
		GlyphDataLocationTable glyphDataLocationTable = new GlyphDataLocationTable();
		MaximumProfileTable maximumProfileTable = new MaximumProfileTable();
		FontNamesTable fontNamesTable = new FontNamesTable();
		PostScriptFontTableFormat2 postScriptFontTable = new PostScriptFontTableFormat2();
		SpecOS2.OS2CompatibilityTableVersion3 os2CompatibilityTable = new SpecOS2.OS2CompatibilityTableVersion3();
		GaspTable gaspTable = new GaspTable();

		// Tables are registered empty and filled afterwards, since the offset table keeps these
		// same objects.
		offsetTable.addTable(glyphMappingTable);
		offsetTable.addTable(glyphDataTable);
		offsetTable.addTable(fontHeaderTable);
		offsetTable.addTable(horizontalHeaderTable);
		offsetTable.addTable(horizontalMetricsTable);
		offsetTable.addTable(glyphDataLocationTable);
		offsetTable.addTable(maximumProfileTable);
		offsetTable.addTable(fontNamesTable);
		offsetTable.addTable(postScriptFontTable);
		offsetTable.addTable(os2CompatibilityTable);
		offsetTable.addTable(gaspTable);
		
		// The order of these calls is required: glyph data before the font header, OS/2 and gasp
		// tables, and the horizontal header before OS/2.
		updateGlyphMappingTable(glyphMappingTable);
		updateGlyphDataTable(glyphDataTable, glyphDataLocationTable, fontHeaderTable, maximumProfileTable, horizontalHeaderTable, horizontalMetricsTable);
		updateFontHeaderTable(fontHeaderTable, glyphDataLocationTable);
		updateHorizontalHeaderTable(horizontalHeaderTable);
		updateMaximumProfileTable(maximumProfileTable);
		updateFontNamesTable(fontNamesTable);
		updatePostScriptFontTableFormat2(postScriptFontTable);
		updateOS2CompatilityTable(os2CompatibilityTable, fontHeaderTable, horizontalHeaderTable);
		updateGaspTable(gaspTable, fontHeaderTable);
		
		return offsetTable;
	}
	
	/**
	 * Writes the whole OpenType Font data.
	 * 
	 * @param os
	 *            the output stream
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public void write(OutputStream os) throws IOException {
		// Builds every table from the current glyphs and style, then has the offset table write
		// the complete font.
		compute().write(os);
	}
}
