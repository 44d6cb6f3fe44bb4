package com.fenreren.otf;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * OS/2 Windows specifications
 */
public interface SpecOS2 extends Spec {
	
	/**
	 * The usWeightClass field represents the visual weight (degree of blackness
	 * or thickness of strokes) of the characters in the font. Values from 1 to
	 * 1000 are valid. <br>
	 * OS/2 usWeightClass values (Source Microsoft docs):
	 * <table>
	 * <tr><th>Value</th><th>Description</th></tr>
	 * <tr><td>100</td><td>Thin</td></tr>
	 * <tr><td>200</td><td>Extra-light (Ultra-light)</td></tr>
	 * <tr><td>300</td><td>Light</td></tr>
	 * <tr><td>400</td><td>Normal (Regular)</td></tr>
	 * <tr><td>500</td><td>Medium</td></tr>
	 * <tr><td>600</td><td>Semi-bold</td></tr>
	 * <tr><td>700</td><td>Bold</td></tr>
	 * <tr><td>800</td><td>Extra-bold (Ultra-bold)</td></tr>
	 * <tr><td>900</td><td>Black (Heavy)</td></tr>
	 * </table>
	 */
	static enum UsWeightClass {
		/**
		 * Only these nine multiples of 100 can be stored, although the field format allows any
		 * value from 1 to 1000.
		 */
		THIN(100), EXTRALIGHT(200), LIGHT(300), NORMAL(400), MEDIUM(500), SEMIBOLD(600), BOLD(
				700), EXTRABOLD(800), BLACK(900);
		private final int value;

		private UsWeightClass(int value) {
			this.value = value;
		}

		/**
		 * write emits this number with writeChar, so it goes out as an unsigned 16-bit value.
		 */
		public int getValue() {
			return this.value;
		}
	}

	/**
	 * The usWidthClass field represents the relative aspect ratio (or
	 * proportionate width) as it relates to the nominal width of all glyphs in
	 * the font. Valid values are from 1 to 9. <br>
	 * OS/2 usWidthClass values (Source Microsoft docs):
	 * <table>
	 * <tr><th>Values</th><th>Description</th></tr>
	 * <tr><td>1</td><td>Ultra-condensed</td></tr>
	 * <tr><td>2</td><td>Extra-condensed</td></tr>
	 * <tr><td>3</td><td>Condensed</td></tr>
	 * <tr><td>4</td><td>Semi-condensed</td></tr>
	 * <tr><td>5</td><td>Medium (normal)</td></tr>
	 * <tr><td>6</td><td>Semi-expanded</td></tr>
	 * <tr><td>7</td><td>Expanded</td></tr>
	 * <tr><td>8</td><td>Extra-expanded</td></tr>
	 * <tr><td>9</td><td>Ultra-expanded</td></tr>
	 * </table>
	 */
	static enum UsWidthClass {
		/**
		 * Each constant carries its 1-to-9 code explicitly, so the written value never depends on
		 * ordinal() or on the order of the constants.
		 */
		ULTRA_CONDENSED(1), EXTRA_CONDENSED(2), CONDENSED(3), SEMI_CONDENSED(4), NORMAL(
				5), SEMI_EXPANDED(6), EXPANDED(7), EXTRA_EXPANDED(8), ULTRA_EXPANDED(
				9);
		private final int value;

		private UsWidthClass(int value) {
			this.value = value;
		}

		/**
		 * write emits this number with writeChar as an unsigned 16-bit value.
		 */
		public int getValue() {
			return this.value;
		}
	}

	/**
	 * The ulUnicodeRange<br>
	 * The 128 bits (or 16 bytes) of the ulUnicodeRange field are divided into
	 * one or more of the four stated fields.
	 */
	static class UnicodeRange extends Flag {
		/**
		 * Each field stands for one bit of the 128-bit ulUnicodeRange and starts false. write
		 * places field bitN at bit position N of the output.
		 */
		public boolean bit0;
		public boolean bit1;
		public boolean bit2;
		public boolean bit3;
		public boolean bit4;
		public boolean bit5;
		public boolean bit6;
		public boolean bit7;
		public boolean bit8;
		public boolean bit9;
		public boolean bit10;
		public boolean bit11;
		public boolean bit12;
		public boolean bit13;
		public boolean bit14;
		public boolean bit15;
		public boolean bit16;
		public boolean bit17;
		public boolean bit18;
		public boolean bit19;
		public boolean bit20;
		public boolean bit21;
		public boolean bit22;
		public boolean bit23;
		public boolean bit24;
		public boolean bit25;
		public boolean bit26;
		public boolean bit27;
		public boolean bit28;
		public boolean bit29;
		public boolean bit30;
		public boolean bit31;
		public boolean bit32;
		public boolean bit33;
		public boolean bit34;
		public boolean bit35;
		public boolean bit36;
		public boolean bit37;
		public boolean bit38;
		public boolean bit39;
		public boolean bit40;
		public boolean bit41;
		public boolean bit42;
		public boolean bit43;
		public boolean bit44;
		public boolean bit45;
		public boolean bit46;
		public boolean bit47;
		public boolean bit48;
		public boolean bit49;
		public boolean bit50;
		public boolean bit51;
		public boolean bit52;
		public boolean bit53;
		public boolean bit54;
		public boolean bit55;
		public boolean bit56;
		public boolean bit57;
		public boolean bit58;
		public boolean bit59;
		public boolean bit60;
		public boolean bit61;
		public boolean bit62;
		public boolean bit63;
		public boolean bit64;
		public boolean bit65;
		public boolean bit66;
		public boolean bit67;
		public boolean bit68;
		public boolean bit69;
		public boolean bit70;
		public boolean bit71;
		public boolean bit72;
		public boolean bit73;
		public boolean bit74;
		public boolean bit75;
		public boolean bit76;
		public boolean bit77;
		public boolean bit78;
		public boolean bit79;
		public boolean bit80;
		public boolean bit81;
		public boolean bit82;
		public boolean bit83;
		public boolean bit84;
		public boolean bit85;
		public boolean bit86;
		public boolean bit87;
		public boolean bit88;
		public boolean bit89;
		public boolean bit90;
		public boolean bit91;
		public boolean bit92;
		public boolean bit93;
		public boolean bit94;
		public boolean bit95;
		public boolean bit96;
		public boolean bit97;
		public boolean bit98;
		public boolean bit99;
		public boolean bit100;
		public boolean bit101;
		public boolean bit102;
		public boolean bit103;
		public boolean bit104;
		public boolean bit105;
		public boolean bit106;
		public boolean bit107;
		public boolean bit108;
		public boolean bit109;
		public boolean bit110;
		public boolean bit111;
		public boolean bit112;
		public boolean bit113;
		public boolean bit114;
		public boolean bit115;
		public boolean bit116;
		public boolean bit117;
		public boolean bit118;
		public boolean bit119;
		public boolean bit120;
		public boolean bit121;
		public boolean bit122;

		public UnicodeRange() {
			super();
		}

		/**
		 * <p>
		 * Set the index to the bit.
		 * </p>
		 * <p>
		 * The flag is set to <code>true</code> to the bit if the index is in a range of a subset of unicode.
		 * 
		 * @param index the Unicode code point to set
		 */
		public void setIndexBit(int index) {
			// Every test is an independent, inclusive range check with no else, so several blocks
			// can feed the same bit. Bits are only ever set, never cleared, so calling this once
			// per code point of a font builds up its coverage. An index outside every listed
			// range, including a negative one, changes nothing. For example, 233 (0x00E9) falls in
			// 128..255 and sets bit1 only, and 19968 (0x4E00) sets bit59.
			if ((0 <= index) && (index <= 127))
				this.bit0 = true;// 0000 Basic Latin
			if ((128 <= index) && (index <= 255))
				this.bit1 = true;// 0080 Latin-1 Supplement
			if ((256 <= index) && (index <= 383))
				this.bit2 = true;// 0100 Latin Extended-A
			if ((384 <= index) && (index <= 591))
				this.bit3 = true;// 0180 Latin Extended-B
			if ((592 <= index) && (index <= 687))
				this.bit4 = true;// 0250 IPA Extensions
			// Bit 4 gathers three separate blocks, and the Phonetic Extensions ranges lie far
			// above IPA Extensions, so these checks cannot be folded into one interval.
			if ((7424 <= index) && (index <= 7551))
				this.bit4 = true;// 1D00 Phonetic Extensions
			if ((7552 <= index) && (index <= 7615))
				this.bit4 = true;/* 1D80 */// Phonetic Extensions Supplement //combine
			if ((688 <= index) && (index <= 767))
				this.bit5 = true;// 02B0 Spacing Modifier Letters
			if ((42752 <= index) && (index <= 42783))
				this.bit5 = true; // A700 Modiﬁer Tone Letters //combine
			if ((768 <= index) && (index <= 879))
				this.bit6 = true; // 0300 > Combining Diacritical Marks
			if ((7616 <= index) && (index <= 7679))
				this.bit6 = true;// 1DC0 > Combining Diacritical Marks Supplement //combine
			if ((880 <= index) && (index <= 1023))
				this.bit7 = true;// 0370 Greek and Coptic
			if ((11392 <= index) && (index <= 11519))
				this.bit8 = true;// 2C80 Coptic
			if ((1024 <= index) && (index <= 1279))
				this.bit9 = true;// 0400 Cyrillic
			if ((1280 <= index) && (index <= 1327))
				this.bit9 = true; // 0500 > Cyrillic Supplement
			if ((11744 <= index) && (index <= 11775))
				this.bit9 = true;// 2DE0 > Cyrillic Extended-A
			if ((42560 <= index) && (index <= 42655))
				this.bit9 = true;// A640 > Cyrillic Extended-B
			if ((1328 <= index) && (index <= 1423))
				this.bit10 = true; // 0530 > Armenian
			if ((1424 <= index) && (index <= 1535))
				this.bit11 = true;// 0590 > Hebrew
			if ((42240 <= index) && (index <= 42559))
				this.bit12 = true;// A500 > Vai
			if ((1536 <= index) && (index <= 1791))
				this.bit13 = true;// 0600 > Arabic
			if ((1872 <= index) && (index <= 1919))
				this.bit13 = true;// 0750 > Arabic Supplement //combine
			if ((1984 <= index) && (index <= 2047))
				this.bit14 = true;// 07C0 > NKo
			if ((2304 <= index) && (index <= 2431))
				this.bit15 = true;// 0900 > Devanagari
			if ((2432 <= index) && (index <= 2559))
				this.bit16 = true; // 0980 > Bengali
			if ((2560 <= index) && (index <= 2687))
				this.bit17 = true;// 0A00 > Gurmukhi
			if ((2688 <= index) && (index <= 2815))
				this.bit18 = true; // 0A80 > Gujarati
			if ((2816 <= index) && (index <= 2943))
				this.bit19 = true;// 0B00 > Oriya
			if ((2944 <= index) && (index <= 3071))
				this.bit20 = true;// 0B80 > Tamil
			if ((3072 <= index) && (index <= 3199))
				this.bit21 = true;// 0C00 > Telugu
			if ((3200 <= index) && (index <= 3327))
				this.bit22 = true;// 0C80 > Kannada
			if ((3328 <= index) && (index <= 3455))
				this.bit23 = true;// 0D00 > Malayalam
			if ((3584 <= index) && (index <= 3711))
				this.bit24 = true;// 0E00 > Thai
			if ((3712 <= index) && (index <= 3839))
				this.bit25 = true;// 0E80 > Lao
			if ((4256 <= index) && (index <= 4351))
				this.bit26 = true;// 10A0 > Georgian
			if ((11520 <= index) && (index <= 11567))
				this.bit26 = true;// 2D00 > Georgian Supplement //combine
			if ((6912 <= index) && (index <= 7039))
				this.bit27 = true;// 1B00 > Balinese
			if ((4352 <= index) && (index <= 4607))
				this.bit28 = true;// 1100 > Hangul Jamo
			if ((7680 <= index) && (index <= 7935))
				this.bit29 = true;// 1E00 > Latin Extended Additional
			if ((11360 <= index) && (index <= 11391))
				this.bit29 = true;// 2C60 > Latin Extended-C
			if ((42784 <= index) && (index <= 43007))
				this.bit29 = true; // A720 > Latin Extended-D //combine
			if ((7936 <= index) && (index <= 8191))
				this.bit30 = true;// 1F00 > Greek Extended
			if ((8192 <= index) && (index <= 8303))
				this.bit31 = true;// 2000 > General Punctuation
			if ((11776 <= index) && (index <= 11903))
				this.bit31 = true;// 2E00 > Supplemental Punctuation //combine
			if ((8304 <= index) && (index <= 8351))
				this.bit32 = true;// 2070 > Superscripts And Subscripts
			if ((8352 <= index) && (index <= 8399))
				this.bit33 = true;// 20A0 > Currency Symbols
			if ((8400 <= index) && (index <= 8447))
				this.bit34 = true;// 20D0 > Combining Diacritical Marks For Symbols
			if ((8448 <= index) && (index <= 8527))
				this.bit35 = true;// 2100 > Letterlike Symbols
			if ((8528 <= index) && (index <= 8591))
				this.bit36 = true; // 2150 > Number Forms
			if ((8592 <= index) && (index <= 8703))
				this.bit37 = true; // 2190 > Arrows
			if ((10224 <= index) && (index <= 10239))
				this.bit37 = true; // 27F0 > Supplemental Arrows-A //combine
			if ((10496 <= index) && (index <= 10623))
				this.bit37 = true;// 2900 > Supplemental Arrows-B //combine
			if ((11008 <= index) && (index <= 11263))
				this.bit37 = true;// 2B00 > Miscellaneous Symbols And Arrows //combine
			if ((8704 <= index) && (index <= 8959))
				this.bit38 = true;// 2200 > Mathematical Operators
			if ((10752 <= index) && (index <= 11007))
				this.bit38 = true;// 2A00 > Supplemental Mathematical Operators //combine
			if ((10176 <= index) && (index <= 10223))
				this.bit38 = true; // 27C0 > Miscellaneous Mathematical Symbols-A //combine
			if ((10624 <= index) && (index <= 10751))
				this.bit38 = true;// 2980 > Miscellaneous Mathematical Symbols-B //combine
			if ((8960 <= index) && (index <= 9215))
				this.bit39 = true;// 2300 > Miscellaneous Technical
			if ((9216 <= index) && (index <= 9279))
				this.bit40 = true;// 2400 > Control Pictures
			if ((9280 <= index) && (index <= 9311))
				this.bit41 = true; // 2440 > Optical Character Recognition
			if ((9312 <= index) && (index <= 9471))
				this.bit42 = true; // 2460 > Enclosed Alphanumerics
			if ((9472 <= index) && (index <= 9599))
				this.bit43 = true;// 2500 > Box Drawing
			if ((9600 <= index) && (index <= 9631))
				this.bit44 = true;// 2580 > Block Elements
			if ((9632 <= index) && (index <= 9727))
				this.bit45 = true;// 25A0 > Geometric Shapes
			if ((9728 <= index) && (index <= 9983))
				this.bit46 = true;// 2600 > Miscellaneous Symbols
			if ((9984 <= index) && (index <= 10175))
				this.bit47 = true; // 2700 > Dingbats
			if ((12288 <= index) && (index <= 12351))
				this.bit48 = true; // 3000 > CJK Symbols And Punctuation
			if ((12352 <= index) && (index <= 12447))
				this.bit49 = true;// 3040 > Hiragana
			if ((12448 <= index) && (index <= 12543))
				this.bit50 = true; // 30A0 > Katakana
			if ((12784 <= index) && (index <= 12799))
				this.bit50 = true;// 31F0 > Katakana Phonetic Extensions //combine
			if ((12544 <= index) && (index <= 12591))
				this.bit51 = true; // 3100 > Bopomofo
			if ((12704 <= index) && (index <= 12735))
				this.bit51 = true; // 31A0 > Bopomofo Extended //combine
			if ((12592 <= index) && (index <= 12687))
				this.bit52 = true; // 3130 > Hangul Compatibility Jamo
			if ((43072 <= index) && (index <= 43135))
				this.bit53 = true;// A840 > Phags-pa
			if ((12800 <= index) && (index <= 13055))
				this.bit54 = true; // 3200 > Enclosed CJK Letters And Months
			if ((13056 <= index) && (index <= 13311))
				this.bit55 = true; // 3300 > CJK Compatibility
			if ((44032 <= index) && (index <= 55215))
				this.bit56 = true;// AC00 > Hangul Syllables
			// This matches the values 55296..57343 themselves, so a UTF-16 surrogate code unit
			// passed as the index lands here. A code point at or above 65536 does not set bit57 in
			// this method.
			if ((55296 <= index) && (index <= 57343))
				this.bit57 = true; // D800 > Surrogates
			if ((67840 <= index) && (index <= 67871))
				this.bit58 = true;// 10900 > Phoenician
			if ((19968 <= index) && (index <= 40959))
				this.bit59 = true;// 4E00 > CJK Unified Ideographs
			if ((11904 <= index) && (index <= 12031))
				this.bit59 = true; // 2E80 > CJK Radicals Supplement //combine
			if ((12032 <= index) && (index <= 12255))
				this.bit59 = true;// 2F00 > Kangxi Radicals //combine
			if ((12272 <= index) && (index <= 12287))
				this.bit59 = true;// 2FF0 > Ideographic Description Characters //combine
			if ((13312 <= index) && (index <= 19903))
				this.bit59 = true; // 3400 > CJK Unified Ideographs Extension A //combine
			// Supplementary-plane ranges like this one can only match when the index is a full
			// code point above 65535, so callers must pass int code points rather than UTF-16
			// chars to reach them.
			if ((131072 <= index) && (index <= 173791))
				this.bit59 = true;// 20000 CJK Unified Ideographs Extension B //combine
			if ((12688 <= index) && (index <= 12703))
				this.bit59 = true; // 3190 > Kanbun //combine
			if ((57344 <= index) && (index <= 63743))
				this.bit60 = true; // E000 Private Use per Unicode
			if ((12736 <= index) && (index <= 12783))
				this.bit61 = true; // 31C0 CJK Strokes
			if ((63744 <= index) && (index <= 64255))
				this.bit61 = true; // F900 CJK Compatibility Ideographs //combine
			if ((194560 <= index) && (index <= 195103))
				this.bit61 = true;// 2F800 CJK Compatibility Ideographs Supplement //combine
			if ((64256 <= index) && (index <= 64335))
				this.bit62 = true;// FB00 Alphabetic Presentation Forms
			if ((64336 <= index) && (index <= 65023))
				this.bit63 = true; // FB50 Arabic Presentation Forms-A
			if ((65056 <= index) && (index <= 65071))
				this.bit64 = true; // FE20 Combining Half Marks
			if ((65040 <= index) && (index <= 65055))
				this.bit65 = true; // FE10 Vertical Forms //combine
			if ((65072 <= index) && (index <= 65103))
				this.bit65 = true; // FE30 CJK Compatibility Forms //combine
			if ((65104 <= index) && (index <= 65135))
				this.bit66 = true; // FE50 Small Form Variants
			if ((65136 <= index) && (index <= 65279))
				this.bit67 = true; // FE70 Arabic Presentation Forms-B
			if ((65280 <= index) && (index <= 65519))
				this.bit68 = true; // FF00 Halfwidth And Fullwidth Forms
			if ((65520 <= index) && (index <= 65535))
				this.bit69 = true; // FFF0 Specials
			if ((3840 <= index) && (index <= 4095))
				this.bit70 = true;// 0F00 Tibetan
			if ((1792 <= index) && (index <= 1871))
				this.bit71 = true;// 0700 Syriac
			if ((1920 <= index) && (index <= 1983))
				this.bit72 = true;// 0780 Thaana
			if ((3456 <= index) && (index <= 3583))
				this.bit73 = true;// 0D80 Sinhala
			if ((4096 <= index) && (index <= 4255))
				this.bit74 = true;// 1000 Myanmar
			if ((4608 <= index) && (index <= 4991))
				this.bit75 = true;// 1200 Ethiopic
			if ((4992 <= index) && (index <= 5023))
				this.bit75 = true;// 1380 Ethiopic Supplement //combine
			if ((11648 <= index) && (index <= 11743))
				this.bit75 = true; // 2D80 Ethiopic Extended //combine
			if ((5024 <= index) && (index <= 5119))
				this.bit76 = true; // 13A0 Cherokee
			if ((5120 <= index) && (index <= 5759))
				this.bit77 = true; // 1400 Unified Canadian Aboriginal Syllabics
			if ((5760 <= index) && (index <= 5791))
				this.bit78 = true; // 1680 Ogham
			if ((5792 <= index) && (index <= 5887))
				this.bit79 = true; // 16A0 Runic
			if ((6016 <= index) && (index <= 6143))
				this.bit80 = true; // 1780 Khmer
			if ((6624 <= index) && (index <= 6655))
				this.bit80 = true;// 19E0 Khmer Symbols //combine
			if ((6144 <= index) && (index <= 6319))
				this.bit81 = true;// 1800 Mongolian
			if ((10240 <= index) && (index <= 10495))
				this.bit82 = true;// 2800 Braille Patterns
			if ((40960 <= index) && (index <= 42127))
				this.bit83 = true;// A000 Yi Syllables
			if ((42128 <= index) && (index <= 42191))
				this.bit83 = true; // A490 Yi Radicals //combine
			if ((5888 <= index) && (index <= 5919))
				this.bit84 = true;// 1700 Tagalog //combine
			if ((5920 <= index) && (index <= 5951))
				this.bit84 = true;// 1720 Hanunoo //combine
			if ((5952 <= index) && (index <= 5983))
				this.bit84 = true; // 1740 Buhid //combine
			if ((5984 <= index) && (index <= 6015))
				this.bit84 = true;// 1760 Tagbanwa //combine
			if ((66304 <= index) && (index <= 66351))
				this.bit85 = true;// 10300 Old Italic
			if ((66352 <= index) && (index <= 66383))
				this.bit86 = true;// 10330 Gothic
			if ((66560 <= index) && (index <= 66639))
				this.bit87 = true; // 10400 Deseret
			if ((118784 <= index) && (index <= 119039))
				this.bit88 = true; // 1D000 Byzantine Musical Symbols //combine
			if ((119040 <= index) && (index <= 119295))
				this.bit88 = true; // 1D100 Musical Symbols //combine
			if ((119296 <= index) && (index <= 119375))
				this.bit88 = true; // 1D200 Ancient Greek Musical Notation //combine
			if ((119808 <= index) && (index <= 120831))
				this.bit89 = true; // 1D400 Mathematical Alphanumeric Symbols
			// Both private-use planes share bit90. The bounds are inclusive, so 1048573 itself
			// still sets the bit.
			if ((983040 <= index) && (index <= 1048573))
				this.bit90 = true;// F0000 Private Use (plane 15) //combine
			if ((1048576 <= index) && (index <= 1114109))
				this.bit90 = true;// 100000 Private Use (plane 16) //combine
			// Variation Selectors start at 65024, one past the end of the Arabic Presentation
			// Forms-A check above, so no index sets both bit63 and bit91.
			if ((65024 <= index) && (index <= 65039))
				this.bit91 = true;// FE00 Variation Selectors
			if ((917760 <= index) && (index <= 917999))
				this.bit91 = true;// E0100 Variation Selectors Supplement //combine
			if ((917504 <= index) && (index <= 917631))
				this.bit92 = true; // E0000 Tags
			if ((6400 <= index) && (index <= 6479))
				this.bit93 = true; // 1900 Limbu
			if ((6480 <= index) && (index <= 6527))
				this.bit94 = true; // 1950 Tai Le
			if ((6528 <= index) && (index <= 6623))
				this.bit95 = true; // 1980 New Tai Lue
			if ((6656 <= index) && (index <= 6687))
				this.bit96 = true; // 1A00 Buginese
			if ((11264 <= index) && (index <= 11359))
				this.bit97 = true;// 2C00 Glagolitic
			if ((11568 <= index) && (index <= 11647))
				this.bit98 = true; // 2D30 Tifinagh
			if ((19904 <= index) && (index <= 19967))
				this.bit99 = true; // 4DC0 Yijing Hexagram Symbols
			if ((43008 <= index) && (index <= 43055))
				this.bit100 = true;// A800 Syloti Nagri
			if ((65536 <= index) && (index <= 65663))
				this.bit101 = true;// 10000 Linear B Syllabary //combine
			if ((65664 <= index) && (index <= 65791))
				this.bit101 = true;// 10080 Linear B Ideograms //combine
			if ((65792 <= index) && (index <= 65855))
				this.bit101 = true; // 10100 Aegean Numbers //combine
			if ((65856 <= index) && (index <= 65935))
				this.bit102 = true;// 10140 Ancient Greek Numbers
			if ((66432 <= index) && (index <= 66463))
				this.bit103 = true; // 10380 Ugaritic
			if ((66464 <= index) && (index <= 66527))
				this.bit104 = true; // 103A0 Old Persian
			if ((66640 <= index) && (index <= 66687))
				this.bit105 = true; // 10450 Shavian
			if ((66688 <= index) && (index <= 66735))
				this.bit106 = true; // 10480 Osmanya
			if ((67584 <= index) && (index <= 67647))
				this.bit107 = true;// 10800 Cypriot Syllabary
			if ((68096 <= index) && (index <= 68191))
				this.bit108 = true;// 10A00 Kharoshthi
			if ((119552 <= index) && (index <= 119647))
				this.bit109 = true; // 1D300 Tai Xuan Jing Symbols
			if ((73728 <= index) && (index <= 74751))
				this.bit110 = true;// 12000 Cuneiform //combine
			if ((74752 <= index) && (index <= 74879))
				this.bit110 = true;// 12400 Cuneiform Numbers and Punctuation //combine
			if ((119648 <= index) && (index <= 119679))
				this.bit111 = true; // 1D360 Counting Rod Numerals
			if ((7040 <= index) && (index <= 7103))
				this.bit112 = true;// 1B80 Sundanese
			if ((7168 <= index) && (index <= 7247))
				this.bit113 = true;// 1C00 Lepcha
			if ((7248 <= index) && (index <= 7295))
				this.bit114 = true;// 1C50 Ol Chiki
			if ((43136 <= index) && (index <= 43231))
				this.bit115 = true;// A880 Saurashtra
			if ((43264 <= index) && (index <= 43311))
				this.bit116 = true; // A900 Kayah Li
			if ((43312 <= index) && (index <= 43359))
				this.bit117 = true; // A930 Rejang
			if ((43520 <= index) && (index <= 43615))
				this.bit118 = true; // AA00 Cham
			if ((65936 <= index) && (index <= 65999))
				this.bit119 = true; // 10190 Ancient Symbols
			if ((66000 <= index) && (index <= 66047))
				this.bit120 = true;// 101D0 Phaistos Disc
			if ((66208 <= index) && (index <= 66271))
				this.bit121 = true; // 102A0 Carian //combine
			if ((66176 <= index) && (index <= 66207))
				this.bit121 = true; // 10280 Lycian //combine
			if ((67872 <= index) && (index <= 67903))
				this.bit121 = true; // 10920 Lydian //combine
			// Domino and Mahjong tiles both map to bit122, which is the highest bit this class can
			// set.
			if ((127024 <= index) && (index <= 127135))
				this.bit122 = true; // 1F030 Domino Tiles //combine
			if ((126976 <= index) && (index <= 127023))
				this.bit122 = true;// 1F000 Mahjong Tiles //combine

		}

		/**
		 * Write the flag in the specified <code>DataOutputStream</code>.
		 * 
		 * @param dos <code>DataOutputStream</code> to write in.
		 * @throws IOException
		 */
		public void write(DataOutputStream dos) throws IOException {
			// Each 32-bit word of ulUnicodeRange is written most significant byte first, so bits
			// 24-31 go out before bits 0-7. The four words then follow in order: bits 0-31, 32-63,
			// 64-95 and 96-127, for 16 bytes in all. Reordering these calls moves script flags to
			// the wrong bit positions in the file.
			write(dos, bit24, bit25, bit26, bit27, bit28, bit29, bit30, bit31);
			write(dos, bit16, bit17, bit18, bit19, bit20, bit21, bit22, bit23);
			write(dos, bit8, bit9, bit10, bit11, bit12, bit13, bit14, bit15);
			write(dos, bit0, bit1, bit2, bit3, bit4, bit5, bit6, bit7);

			write(dos, bit56, bit57, bit58, bit59, bit60, bit61, bit62, bit63);
			write(dos, bit48, bit49, bit50, bit51, bit52, bit53, bit54, bit55);
			write(dos, bit40, bit41, bit42, bit43, bit44, bit45, bit46, bit47);
			write(dos, bit32, bit33, bit34, bit35, bit36, bit37, bit38, bit39);

			write(dos, bit88, bit89, bit90, bit91, bit92, bit93, bit94, bit95);
			write(dos, bit80, bit81, bit82, bit83, bit84, bit85, bit86, bit87);
			write(dos, bit72, bit73, bit74, bit75, bit76, bit77, bit78, bit79);
			write(dos, bit64, bit65, bit66, bit67, bit68, bit69, bit70, bit71);

			// Fields exist only up to bit122, so the five highest positions of the last word are
			// always written as false.
			write(dos, bit120, bit121, bit122, false, false, false, false, false);
			write(dos, bit112, bit113, bit114, bit115, bit116, bit117, bit118, bit119);
			write(dos, bit104, bit105, bit106, bit107, bit108, bit109, bit110, bit111);
			write(dos, bit96, bit97, bit98, bit99, bit100, bit101, bit102, bit103);
		}
	}

	/**
	 * The fsSelection parameter specifies font attributes as they relate to
	 * on-screen display.
	 */
	static class FsSelection extends Flag {
		/**
		 * If set to 1, ITALIC specifies that font is italic
		 */
		public boolean italic;
		/**
		 * If set to 1, UNDERSCRORE specifies that the font is underscored
		 */
		public boolean underscore;
		/**
		 * If set to 1, NEGATIVE specifies that the background and forground colors should be reversed
		 */
		public boolean negative;
		/**
		 * If set to 1, if the character glyphs should be outlined, but not filled
		 */
		public boolean outlined;
		/**
		 * If set to 1, if the character glyphs should be struck out
		 */
		public boolean strikeout;
		/**
		 * If set to 1, if font is bold
		 */
		public boolean bold;
		/**
		 * If set to 1, if font is regular
		 */
		public boolean regular;
		/**
		 * If set to 1, USE_TYPO_METRICS specifies that if an application chooses to use the win Ascent and win Descent values to
		 * determine default linespacing for a font, then the font vendor prefers that it use the sTypoAscent and sTypoDescent
		 * values instead. Windows GDI ignores this bit when it sets the SHIS_USE_TYPO_METRICS flag in the otmfsSelction member
		 * of the OUTLINETEXTMETRIC structure.
		 */
		public boolean useTypoMetrics;
		/**
		 * If set to 1, the font names are consistent with a weight/width/slope family model.
		 */
		public boolean wws;
		/**
		 * If set to 1, the font is oblique.
		 */
		public boolean oblique;

		/**
		 * Write the flag in the specified <code>DataOutputStream</code>.
		 * 
		 * @param dos <code>DataOutputStream</code> to write in.
		 * @throws IOException
		 */
		public void write(DataOutputStream dos) throws IOException {
			// fsSelection is one 16-bit big-endian field. The first byte carries the high bits,
			// where wws and oblique sit, and the second carries italic through useTypoMetrics.
			// Swapping these two calls shifts every flag by eight bits.
			write(dos, wws, oblique, false, false, false, false, false, false);
			write(dos, italic, underscore, negative, outlined, strikeout, bold, regular, useTypoMetrics);
		}
	}

	//------------------------//
	//	Tables	//
	//------------------------//

	/**
	 * Table OS/2 (Compatibility Table).
	 */
	static abstract class OS2CompatibilityTable extends Table {

		/** OS/2 Table tag */
		public static final byte[] tag = { 'O', 'S', '/', '2' };

		/** Write index */
		public static final int writeIndex = 4;

		/**
		 * table version number
		 */
		public final char version;

		/**
		 * average weighted advance width of lower case letters and space
		 */
		public short xAvgCharWidth;

		/**
		 * visual weight (degree of blackness or thickness of strokes) of the characters in the font. Values from 1 to 1000 are
		 * valid.
		 */
		public UsWeightClass usWeightClass;

		/**
		 * relative change from the normal aspect ratio (width to height ratio) as specified by a font designer for the glyphs in a
		 * font.
		 */
		public UsWidthClass usWidthClass;

		/**
		 * Indicates font embedding licensing rights for the font.
		 */
		public char fsType;

		/**
		 * recommended horizontal size in pixels for subscripts
		 */
		public short ySubscriptXSize;

		/**
		 * recommended vertical size in pixels for subscripts
		 */
		public short ySubscriptYSize;

		/**
		 * recommended horizontal offset for subscripts
		 */
		public short ySubscriptXOffset;

		/**
		 * recommended vertical offset for subscripts.
		 */
		public short ySubscriptYOffset;

		/**
		 * recommended horizontal size in pixels for superscripts
		 */
		public short ySuperscriptXSize;

		/**
		 * recommended vertical size in pixels for superscripts
		 */
		public short ySuperscriptYSize;

		/**
		 * recommended horizontal offset for superscripts
		 */
		public short ySuperscriptXOffset;

		/**
		 * recommended vertical offset for ssuperscripts
		 */
		public short ySuperscriptYOffset;

		/**
		 * width of the strikeout stroke
		 */
		public short yStrikeoutSize;

		/**
		 * height, above the baseline, of the strikeout stroke
		 */
		public short yStrikeoutPosition;

		/**
		 * font-family class and subclass
		 */
		public short sFamilyClass;
		/**
		 * base font class and subclass
		 */
		public byte bFamilyType;
		/**
		 * base font serif attributes and subclass
		 */
		public byte bSerifStyle;
		/**
		 * base font weight and subclass
		 */
		public byte bWeight;
		/**
		 * base font proportion and subclass
		 */
		public byte bProportion;
		/**
		 * base font contrast and subclass
		 */
		public byte bContrast;
		/**
		 * base font stroke characteristics and subclass
		 */
		public byte bStrokeVariation;
		/**
		 * base font arm style and subclass
		 */
		public byte bArmStyle;
		/**
		 * base font letterform characteristics and subclass
		 */
		public byte bLetterform;
		/**
		 * base font midline characteristics and subclass
		 */
		public byte bMidline;
		/**
		 * base font x-height and subclass
		 */
		public byte bXHeight;

		/**
		 * Unicode character ranges
		 */
		public UnicodeRange ulUnicodeRange;

		/**
		 * four bytes identifying vendors
		 */
		public byte[] achVendID;

		/**
		 * The fsSelection parameter specifies font attributes as they relate to on-screen display.
		 */
		public FsSelection fsSelection;

		/**
		 * first Unicode code point supported in font
		 */
		public char usFirstCharIndex;

		/**
		 * last Unicode code point supported in font
		 */
		public char usLastCharIndex;

		//---------//
		//	Constructors
		//---------//

		/**
		 * Creates the table with the given version.
		 */
		private OS2CompatibilityTable(final int version) {
			// This constructor is private, yet the subclasses nested in this interface can still
			// call it, so only they can create an OS/2 table.
			super(OS2CompatibilityTable.tag);
			// The version is kept as a char so writeChar emits it as an unsigned 16-bit number.
			// The value 3 from the version 3 subclass becomes the bytes 00 03.
			this.version = (char) version;
			// The flag objects are created here so write never meets a null ulUnicodeRange or
			// fsSelection, and all their bits start false.
			this.ulUnicodeRange = new UnicodeRange();
			// Four zero bytes stay in place until the caller fills in a vendor ID, so write always
			// has four bytes to emit.
			this.achVendID = new byte[4];
			this.fsSelection = new FsSelection();
		}

		/** Get write Index */
		@Override
		public int getWriteIndex() {
			// Returns the same constant 4 for every instance, whatever the table version.
			return writeIndex;
		}

		/** Compute the table */
		@Override
		public void compute() {
		}

		/** Write the table in the specified stream */
		@Override
		public void write(final DataOutputStream dos) throws IOException {
			// Fields are written in the fixed order of the OS/2 layout, big-endian as
			// DataOutputStream always writes, so moving any call shifts every later field. With
			// ulUnicodeRange at 16 bytes and fsSelection at 2, this base part comes to 68 bytes.
			dos.writeChar(this.version);
			dos.writeShort(this.xAvgCharWidth);
			// The constructor does not set usWeightClass or usWidthClass, so both must be assigned
			// before write, or the getValue call throws NullPointerException. writeChar emits each
			// value as an unsigned 16-bit number.
			dos.writeChar(this.usWeightClass.getValue());
			dos.writeChar(this.usWidthClass.getValue());
			dos.writeChar(this.fsType);
			dos.writeShort(this.ySubscriptXSize);
			dos.writeShort(this.ySubscriptYSize);
			dos.writeShort(this.ySubscriptXOffset);
			dos.writeShort(this.ySubscriptYOffset);
			dos.writeShort(this.ySuperscriptXSize);
			dos.writeShort(this.ySuperscriptYSize);
			dos.writeShort(this.ySuperscriptXOffset);
			dos.writeShort(this.ySuperscriptYOffset);
			dos.writeShort(this.yStrikeoutSize);
			dos.writeShort(this.yStrikeoutPosition);
			dos.writeShort(this.sFamilyClass);
			dos.writeByte(this.bFamilyType);
			dos.writeByte(this.bSerifStyle);
			dos.writeByte(this.bWeight);
			dos.writeByte(this.bProportion);
			dos.writeByte(this.bContrast);
			dos.writeByte(this.bStrokeVariation);
			dos.writeByte(this.bArmStyle);
			dos.writeByte(this.bLetterform);
			dos.writeByte(this.bMidline);
			dos.writeByte(this.bXHeight);
			this.ulUnicodeRange.write(dos);
			// Writes exactly bytes 0 to 3 of achVendID. The array must hold at least four bytes or
			// this throws ArrayIndexOutOfBoundsException, and any extra bytes are ignored.
			for (int i = -1; ++i < 4;)
				dos.writeByte(this.achVendID[i]);
			this.fsSelection.write(dos);
			// As chars these two values cap at 65535, so they can only name code points in the
			// Basic Multilingual Plane.
			dos.writeChar(this.usFirstCharIndex);
			dos.writeChar(this.usLastCharIndex);
		}
	}

	/**
	 * Table OS/2 (Version 3).
	 */
	static class OS2CompatibilityTableVersion3 extends OS2CompatibilityTable {

		//---------//
		//	Fields	//
		//---------//

		/**
		 * Typographic ascender
		 */
		public short sTypoAscender;
		/**
		 * Typographic descender
		 */
		public short sTypoDescender;

		/**
		 * typographic line gap
		 */
		public short sTypoLineGap;

		/**
		 * Ascender metric for Windows. This should be large enough to accommodate the highest and lowest glyphs, including Unicode
		 * combining marks
		 */
		public char usWinAscent;

		/**
		 * Descender metric for Windows. This should be large enough to accommodate the lowest glyph, including Unicode combining
		 * marks
		 */
		public char usWinDescent;

		/**
		 * 32 bits representing 32 valid codepages. Codepage bits 0-31
		 */
		public int ulCodePageRange1;

		/**
		 * 32 bits representing 32 valid codepages. Codepage bits 32-63
		 */
		public int ulCodePageRange2;

		/**
		 * The approximate height above the baseline of non-ascending lowercase letters, such as a, c, m, n, o, u, v, and w). This
		 * value is also known as the x-height.
		 */
		public short sxHeight;

		/**
		 * The height of the top of an uppercase (capital) letters above the baseline.
		 */
		public short sCapHeight;

		/**
		 * default character
		 */
		public char usDefaultChar;

		/**
		 * break character
		 */
		public char usBreakChar;

		/**
		 * maximum context length
		 */
		public char usMaxContext;

		//---------//
		//	Constructors
		//---------//

		/**
		 * Constructor
		 */
		public OS2CompatibilityTableVersion3() {
			// This version number is the first value write emits.
			super(0x0003);
		}

		//------------------------//
		// Override Table methods //
		//------------------------//

		/** Write the table in the specified stream */
		@Override
		public void write(final DataOutputStream dos) throws IOException {
			// The base fields must come first, and the version 3 fields follow usLastCharIndex.
			// They add 28 bytes, so a version 3 table written here is 96 bytes long.
			super.write(dos);
			dos.writeShort(this.sTypoAscender);
			dos.writeShort(this.sTypoDescender);
			dos.writeShort(this.sTypoLineGap);
			dos.writeChar(this.usWinAscent);
			dos.writeChar(this.usWinDescent);
			// Each code-page word is written as a raw 32-bit big-endian int, with bit N of the int
			// standing for code-page bit N of its range.
			dos.writeInt(ulCodePageRange1);
			dos.writeInt(ulCodePageRange2);
			dos.writeShort(this.sxHeight);
			dos.writeShort(this.sCapHeight);
			dos.writeChar(this.usDefaultChar);
			dos.writeChar(this.usBreakChar);
			dos.writeChar(this.usMaxContext);
		}
	}

}
