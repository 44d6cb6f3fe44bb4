package com.fenreren.microej.fontgenerator.resources;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Unicode sorted categories
 * FontCategory = [name, id, begin, end]
 * 
 * Source	   http://www.unicode.org/Public/UNIDATA/Blocks.txt

	# Block Name							  Start	  End
	Basic Latin								0x0000	0x007F
	Latin-1 Supplement						0x0080	0x00FF
	Latin Extended-A						0x0100	0x017F
	Latin Extended-B						0x0180	0x024F
	IPA Extensions							0x0250	0x02AF
	Spacing Modifier Letters				0x02B0	0x02FF
	Combining Diacritical Marks				0x0300	0x036F
	Greek and Coptic						0x0370	0x03FF
	Cyrillic								0x0400	0x04FF
	Cyrillic Supplement						0x0500	0x052F
	Armenian								0x0530	0x058F
	Hebrew									0x0590	0x05FF
	Arabic									0x0600	0x06FF
	Syriac									0x0700	0x074F
	Arabic Supplement						0x0750	0x077F
	Thaana									0x0780	0x07BF
	NKo										0x07C0	0x07FF
	Samaritan								0x0800	0x083F
	Mandaic									0x0840	0x085F
	Syriac Supplement						0x0860	0x086F
	Arabic Extended-A						0x08A0	0x08FF
	Devanagari								0x0900	0x097F
	Bengali									0x0980	0x09FF
	Gurmukhi								0x0A00	0x0A7F
	Gujarati								0x0A80	0x0AFF
	Oriya									0x0B00	0x0B7F
	Tamil									0x0B80	0x0BFF
	Telugu									0x0C00	0x0C7F
	Kannada									0x0C80	0x0CFF
	Malayalam								0x0D00	0x0D7F
	Sinhala									0x0D80	0x0DFF
	Thai									0x0E00	0x0E7F
	Lao										0x0E80	0x0EFF
	Tibetan									0x0F00	0x0FFF
	Myanmar									0x1000	0x109F
	Georgian								0x10A0	0x10FF
	Hangul Jamo								0x1100	0x11FF
	Ethiopic								0x1200	0x137F
	Ethiopic Supplement						0x1380	0x139F
	Cherokee								0x13A0	0x13FF
	Unified Canadian Aboriginal Syllabics	0x1400	0x167F
	Ogham									0x1680	0x169F
	Runic									0x16A0	0x16FF
	Tagalog									0x1700	0x171F
	Hanunoo									0x1720	0x173F
	Buhid									0x1740	0x175F
	Tagbanwa								0x1760	0x177F
	Khmer									0x1780	0x17FF
	Mongolian								0x1800	0x18AF
	Unified Canadian Aboriginal Syllabics Extended	0x18B0	0x18FF
	Limbu									0x1900	0x194F
	Tai Le									0x1950	0x197F
	New Tai Lue								0x1980	0x19DF
	Khmer Symbols							0x19E0	0x19FF
	Buginese								0x1A00	0x1A1F
	Tai Tham								0x1A20	0x1AAF
	Combining Diacritical Marks Extended	0x1AB0	0x1AFF
	Balinese								0x1B00	0x1B7F
	Sundanese								0x1B80	0x1BBF
	Batak									0x1BC0	0x1BFF
	Lepcha									0x1C00	0x1C4F
	Ol Chiki								0x1C50	0x1C7F
	Cyrillic Extended-C						0x1C80	0x1C8F
	Georgian Extended						0x1C90	0x1CBF
	Sundanese Supplement					0x1CC0	0x1CCF
	Vedic Extensions						0x1CD0	0x1CFF
	Phonetic Extensions						0x1D00	0x1D7F
	Phonetic Extensions Supplement			0x1D80	0x1DBF
	Combining Diacritical Marks Supplement	0x1DC0	0x1DFF
	Latin Extended Additional				0x1E00	0x1EFF
	Greek Extended							0x1F00	0x1FFF
	General Punctuation						0x2000	0x206F
	Superscripts and Subscripts				0x2070	0x209F
	Currency Symbols						0x20A0	0x20CF
	Combining Diacritical Marks for Symbols	0x20D0	0x20FF
	Letterlike Symbols						0x2100	0x214F
	Number Forms							0x2150	0x218F
	Arrows									0x2190	0x21FF
	Mathematical Operators					0x2200	0x22FF
	Miscellaneous Technical					0x2300	0x23FF
	Control Pictures						0x2400	0x243F
	Optical Character Recognition			0x2440	0x245F
	Enclosed Alphanumerics					0x2460	0x24FF
	Box Drawing								0x2500	0x257F
	Block Elements							0x2580	0x259F
	Geometric Shapes						0x25A0	0x25FF
	Miscellaneous Symbols					0x2600	0x26FF
	Dingbats								0x2700	0x27BF
	Miscellaneous Mathematical Symbols-A	0x27C0	0x27EF
	Supplemental Arrows-A					0x27F0	0x27FF
	Braille Patterns						0x2800	0x28FF
	Supplemental Arrows-B					0x2900	0x297F
	Miscellaneous Mathematical Symbols-B	0x2980	0x29FF
	Supplemental Mathematical Operators	0x2A00	0x2AFF
	Miscellaneous Symbols and Arrows		0x2B00	0x2BFF
	Glagolitic								0x2C00	0x2C5F
	Latin Extended-C						0x2C60	0x2C7F
	Coptic									0x2C80	0x2CFF
	Georgian Supplement						0x2D00	0x2D2F
	Tifinagh								0x2D30	0x2D7F
	Ethiopic Extended						0x2D80	0x2DDF
	Cyrillic Extended-A						0x2DE0	0x2DFF
	Supplemental Punctuation				0x2E00	0x2E7F
	CJK Radicals Supplement					0x2E80	0x2EFF
	Kangxi Radicals							0x2F00	0x2FDF
	Ideographic Description Characters		0x2FF0	0x2FFF
	CJK Symbols and Punctuation				0x3000	0x303F
	Hiragana								0x3040	0x309F
	Katakana								0x30A0	0x30FF
	Bopomofo								0x3100	0x312F
	Hangul Compatibility Jamo				0x3130	0x318F
	Kanbun									0x3190	0x319F
	Bopomofo Extended						0x31A0	0x31BF
	CJK Strokes								0x31C0	0x31EF
	Katakana Phonetic Extensions			0x31F0	0x31FF
	Enclosed CJK Letters and Months			0x3200	0x32FF
	CJK Compatibility						0x3300	0x33FF
	CJK Unified Ideographs Extension A		0x3400	0x4DBF
	Yijing Hexagram Symbols					0x4DC0	0x4DFF
	CJK Unified Ideographs					0x4E00	0x9FFF
	Yi Syllables							0xA000	0xA48F
	Yi Radicals								0xA490	0xA4CF
	Lisu									0xA4D0	0xA4FF
	Vai										0xA500	0xA63F
	Cyrillic Extended-B						0xA640	0xA69F
	Bamum									0xA6A0	0xA6FF
	Modifier Tone Letters					0xA700	0xA71F
	Latin Extended-D						0xA720	0xA7FF
	Syloti Nagri							0xA800	0xA82F
	Common Indic Number Forms				0xA830	0xA83F
	Phags-pa								0xA840	0xA87F
	Saurashtra								0xA880	0xA8DF
	Devanagari Extended						0xA8E0	0xA8FF
	Kayah Li								0xA900	0xA92F
	Rejang									0xA930	0xA95F
	Hangul Jamo Extended-A					0xA960	0xA97F
	Javanese								0xA980	0xA9DF
	Myanmar Extended-B						0xA9E0	0xA9FF
	Cham									0xAA00	0xAA5F
	Myanmar Extended-A						0xAA60	0xAA7F
	Tai Viet								0xAA80	0xAADF
	Meetei Mayek Extensions					0xAAE0	0xAAFF
	Ethiopic Extended-A						0xAB00	0xAB2F
	Latin Extended-E						0xAB30	0xAB6F
	Cherokee Supplement						0xAB70	0xABBF
	Meetei Mayek							0xABC0	0xABFF
	Hangul Syllables						0xAC00	0xD7AF
	Hangul Jamo Extended-B					0xD7B0	0xD7FF
	High Surrogates							0xD800	0xDB7F
	High Private Use Surrogates				0xDB80	0xDBFF
	Low Surrogates							0xDC00	0xDFFF
	Private Use Area						0xE000	0xF8FF
	CJK Compatibility Ideographs			0xF900	0xFAFF
	Alphabetic Presentation Forms			0xFB00	0xFB4F
	Arabic Presentation Forms-A				0xFB50	0xFDFF
	Variation Selectors						0xFE00	0xFE0F
	Vertical Forms							0xFE10	0xFE1F
	Combining Half Marks					0xFE20	0xFE2F
	CJK Compatibility Forms					0xFE30	0xFE4F
	Small Form Variants						0xFE50	0xFE6F
	Arabic Presentation Forms-B				0xFE70	0xFEFF
	Halfwidth and Fullwidth Forms			0xFF00	0xFFEF
	Specials								0xFFF0	0xFFFF
	Linear B Syllabary						0x10000	0x1007F
	Linear B Ideograms						0x10080	0x100FF
	Aegean Numbers							0x10100	0x1013F
	Ancient Greek Numbers					0x10140	0x1018F
	Ancient Symbols							0x10190	0x101CF
	Phaistos Disc							0x101D0	0x101FF
	Lycian									0x10280	0x1029F
	Carian									0x102A0	0x102DF
	Coptic Epact Numbers					0x102E0	0x102FF
	Old Italic								0x10300	0x1032F
	Gothic									0x10330	0x1034F
	Old Permic								0x10350	0x1037F
	Ugaritic								0x10380	0x1039F
	Old Persian								0x103A0	0x103DF
	Deseret									0x10400	0x1044F
	Shavian									0x10450	0x1047F
	Osmanya									0x10480	0x104AF
	Osage									0x104B0	0x104FF
	Elbasan									0x10500	0x1052F
	Caucasian Albanian						0x10530	0x1056F
	Linear A								0x10600	0x1077F
	Cypriot Syllabary						0x10800	0x1083F
	Imperial Aramaic						0x10840	0x1085F
	Palmyrene								0x10860	0x1087F
	Nabataean								0x10880	0x108AF
	Hatran									0x108E0	0x108FF
	Phoenician								0x10900	0x1091F
	Lydian									0x10920	0x1093F
	Meroitic Hieroglyphs					0x10980	0x1099F
	Meroitic Cursive						0x109A0	0x109FF
	Kharoshthi								0x10A00	0x10A5F
	Old South Arabian						0x10A60	0x10A7F
	Old North Arabian						0x10A80	0x10A9F
	Manichaean								0x10AC0	0x10AFF
	Avestan									0x10B00	0x10B3F
	Inscriptional Parthian					0x10B40	0x10B5F
	Inscriptional Pahlavi					0x10B60	0x10B7F
	Psalter Pahlavi							0x10B80	0x10BAF
	Old Turkic								0x10C00	0x10C4F
	Old Hungarian							0x10C80	0x10CFF
	Hanifi Rohingya							0x10D00	0x10D3F
	Rumi Numeral Symbols					0x10E60	0x10E7F
	Old Sogdian								0x10F00	0x10F2F
	Sogdian									0x10F30	0x10F6F
	Elymaic									0x10FE0	0x10FFF
	Brahmi									0x11000	0x1107F
	Kaithi									0x11080	0x110CF
	Sora Sompeng							0x110D0	0x110FF
	Chakma									0x11100	0x1114F
	Mahajani								0x11150	0x1117F
	Sharada									0x11180	0x111DF
	Sinhala Archaic Numbers					0x111E0	0x111FF
	Khojki									0x11200	0x1124F
	Multani									0x11280	0x112AF
	Khudawadi								0x112B0	0x112FF
	Grantha									0x11300	0x1137F
	Newa									0x11400	0x1147F
	Tirhuta									0x11480	0x114DF
	Siddham									0x11580	0x115FF
	Modi									0x11600	0x1165F
	Mongolian Supplement					0x11660	0x1167F
	Takri									0x11680	0x116CF
	Ahom									0x11700	0x1173F
	Dogra									0x11800	0x1184F
	Warang Citi								0x118A0	0x118FF
	Nandinagari								0x119A0	0x119FF
	Zanabazar Square						0x11A00	0x11A4F
	Soyombo									0x11A50	0x11AAF
	Pau Cin Hau								0x11AC0	0x11AFF
	Bhaiksuki								0x11C00	0x11C6F
	Marchen									0x11C70	0x11CBF
	Masaram Gondi							0x11D00	0x11D5F
	Gunjala Gondi							0x11D60	0x11DAF
	Makasar									0x11EE0	0x11EFF
	Tamil Supplement						0x11FC0	0x11FFF
	Cuneiform								0x12000	0x123FF
	Cuneiform Numbers and Punctuation		0x12400	0x1247F
	Early Dynastic Cuneiform				0x12480	0x1254F
	Egyptian Hieroglyphs					0x13000	0x1342F
	Egyptian Hieroglyph Format Controls		0x13430	0x1343F
	Anatolian Hieroglyphs					0x14400	0x1467F
	Bamum Supplement						0x16800	0x16A3F
	Mro										0x16A40	0x16A6F
	Bassa Vah								0x16AD0	0x16AFF
	Pahawh Hmong							0x16B00	0x16B8F
	Medefaidrin								0x16E40	0x16E9F
	Miao									0x16F00	0x16F9F
	Ideographic Symbols and Punctuation		0x16FE0	0x16FFF
	Tangut									0x17000	0x187FF
	Tangut Components						0x18800	0x18AFF
	Kana Supplement							0x1B000	0x1B0FF
	Kana Extended-A							0x1B100	0x1B12F
	Small Kana Extension					0x1B130	0x1B16F
	Nushu									0x1B170	0x1B2FF
	Duployan								0x1BC00	0x1BC9F
	Shorthand Format Controls				0x1BCA0	0x1BCAF
	Byzantine Musical Symbols				0x1D000	0x1D0FF
	Musical Symbols							0x1D100	0x1D1FF
	Ancient Greek Musical Notation			0x1D200	0x1D24F
	Mayan Numerals							0x1D2E0	0x1D2FF
	Tai Xuan Jing Symbols					0x1D300	0x1D35F
	Counting Rod Numerals					0x1D360	0x1D37F
	Mathematical Alphanumeric Symbols		0x1D400	0x1D7FF
	Sutton SignWriting						0x1D800	0x1DAAF
	Glagolitic Supplement					0x1E000	0x1E02F
	Nyiakeng Puachue Hmong					0x1E100	0x1E14F
	Wancho									0x1E2C0	0x1E2FF
	Mende Kikakui							0x1E800	0x1E8DF
	Adlam									0x1E900	0x1E95F
	Indic Siyaq Numbers						0x1EC70	0x1ECBF
	Ottoman Siyaq Numbers					0x1ED00	0x1ED4F
	Arabic Mathematical Alphabetic Symbols	0x1EE00	0x1EEFF
	Mahjong Tiles							0x1F000	0x1F02F
	Domino Tiles							0x1F030	0x1F09F
	Playing Cards							0x1F0A0	0x1F0FF
	Enclosed Alphanumeric Supplement		0x1F100	0x1F1FF
	Enclosed Ideographic Supplement			0x1F200	0x1F2FF
	Miscellaneous Symbols and Pictographs	0x1F300	0x1F5FF
	Emoticons								0x1F600	0x1F64F
	Ornamental Dingbats						0x1F650	0x1F67F
	Transport and Map Symbols				0x1F680	0x1F6FF
	Alchemical Symbols						0x1F700	0x1F77F
	Geometric Shapes Extended				0x1F780	0x1F7FF
	Supplemental Arrows-C					0x1F800	0x1F8FF
	Supplemental Symbols and Pictographs	0x1F900	0x1F9FF
	Chess Symbols							0x1FA00	0x1FA6F
	Symbols and Pictographs Extended-A		0x1FA70	0x1FAFF
	CJK Unified Ideographs Extension B		0x20000	0x2A6DF
	CJK Unified Ideographs Extension C		0x2A700	0x2B73F
	CJK Unified Ideographs Extension D		0x2B740	0x2B81F
	CJK Unified Ideographs Extension E		0x2B820	0x2CEAF
	CJK Unified Ideographs Extension F		0x2CEB0	0x2EBEF
	CJK Compatibility Ideographs Supplement	0x2F800	0x2FA1F
	Tags									0xE0000	0xE007F
	Variation Selectors Supplement			0xE0100	0xE01EF
	Supplementary Private Use Area-A		0xF0000	0xFFFFF
	Supplementary Private Use Area-B		0x100000	0x10FFFF
 */
public class UIFontCategoryUnicode extends UIFontCategory
{
	/**
	 * Created when the class is initialized, so the first access pays for building every entry and
	 * sorting the copy. The constructor is public, so this is not the only possible instance, and
	 * each instance builds its own categories and its own byRanges.
	 */
	public static UIFontCategoryUnicode Singleton = new UIFontCategoryUnicode();
	
	/**
	 * Holds the same categories as byNames, ordered by ascending interval begin, whereas byNames
	 * keeps the table order of the constructor. It is assigned once in the constructor. Being
	 * final fixes only the array reference; its elements can still be replaced.
	 */
	public final FontCategory[] byRanges;
	
	/**
	 * Builds the Unicode block table, hands it to the superclass, then derives byRanges from
	 * byNames. The order of steps matters. The super call must come first, and byNames is read
	 * only after it returns, so byRanges reflects whatever the superclass stored rather than the
	 * literal itself.
	 */
	public UIFontCategoryUnicode()
	{
		// The literal lists the blocks in ascending begin order, with ids 1 to 300 in the same
		// order, so within it an entry's id is its position plus one. Each range is begin and end
		// as in the block list above, with end the last code point of the block. For example,
		// Basic Latin is 0x0000..0x007F, which is 128 code points. Code points between blocks
		// belong to no entry, such as 0x0870..0x089F or 0x2FE0..0x2FEF. From Linear B Syllabary
		// (0x10000) on, values exceed the 16-bit char range, so they are kept as int. The last
		// entry ends at 0x10FFFF, the highest Unicode code point. The surrogate range
		// 0xD800..0xDFFF is split over three entries.
		super(new FontCategory[] {
				new FontCategory("Basic Latin"							  	,  1	, 0x0000	, 0x007F),
				new FontCategory("Latin-1 Supplement"					  	,  2	, 0x0080	, 0x00FF),
				new FontCategory("Latin Extended-A"						  	,  3	, 0x0100	, 0x017F),
				new FontCategory("Latin Extended-B"						  	,  4	, 0x0180	, 0x024F),
				new FontCategory("IPA Extensions"						  	,  5	, 0x0250	, 0x02AF),
				new FontCategory("Spacing Modifier Letters"				  	,  6	, 0x02B0	, 0x02FF),
				new FontCategory("Combining Diacritical Marks"			  	,  7	, 0x0300	, 0x036F),
				new FontCategory("Greek and Coptic"						  	,  8	, 0x0370	, 0x03FF),
				new FontCategory("Cyrillic"								  	,  9	, 0x0400	, 0x04FF),
				new FontCategory("Cyrillic Supplement"					  	, 10	, 0x0500	, 0x052F),
				new FontCategory("Armenian"								  	, 11	, 0x0530	, 0x058F),
				new FontCategory("Hebrew"								  	, 12	, 0x0590	, 0x05FF),
				new FontCategory("Arabic"								  	, 13	, 0x0600	, 0x06FF),
				new FontCategory("Syriac"								  	, 14	, 0x0700	, 0x074F),
				new FontCategory("Arabic Supplement"					  	, 15	, 0x0750	, 0x077F),
				new FontCategory("Thaana"								  	, 16	, 0x0780	, 0x07BF),
				new FontCategory("NKo"									  	, 17	, 0x07C0	, 0x07FF),
				new FontCategory("Samaritan"							  	, 18	, 0x0800	, 0x083F),
				new FontCategory("Mandaic"								  	, 19	, 0x0840	, 0x085F),
				new FontCategory("Syriac Supplement"					  	, 20	, 0x0860	, 0x086F),
				new FontCategory("Arabic Extended-A"					  	, 21	, 0x08A0	, 0x08FF),
				new FontCategory("Devanagari"							  	, 22	, 0x0900	, 0x097F),
				new FontCategory("Bengali"								  	, 23	, 0x0980	, 0x09FF),
				new FontCategory("Gurmukhi"								  	, 24	, 0x0A00	, 0x0A7F),
				new FontCategory("Gujarati"								  	, 25	, 0x0A80	, 0x0AFF),
				new FontCategory("Oriya"								  	, 26	, 0x0B00	, 0x0B7F),
				new FontCategory("Tamil"								  	, 27	, 0x0B80	, 0x0BFF),
				new FontCategory("Telugu"								  	, 28	, 0x0C00	, 0x0C7F),
				new FontCategory("Kannada"								  	, 29	, 0x0C80	, 0x0CFF),
				new FontCategory("Malayalam"							  	, 30	, 0x0D00	, 0x0D7F),
				new FontCategory("Sinhala"								  	, 31	, 0x0D80	, 0x0DFF),
				new FontCategory("Thai"									  	, 32	, 0x0E00	, 0x0E7F),
				new FontCategory("Lao"									  	, 33	, 0x0E80	, 0x0EFF),
				new FontCategory("Tibetan"								  	, 34	, 0x0F00	, 0x0FFF),
				new FontCategory("Myanmar"								  	, 35	, 0x1000	, 0x109F),
				new FontCategory("Georgian"								  	, 36	, 0x10A0	, 0x10FF),
				new FontCategory("Hangul Jamo"							  	, 37	, 0x1100	, 0x11FF),
				new FontCategory("Ethiopic"								  	, 38	, 0x1200	, 0x137F),
				new FontCategory("Ethiopic Supplement"					  	, 39	, 0x1380	, 0x139F),
				new FontCategory("Cherokee"								  	, 40	, 0x13A0	, 0x13FF),
				new FontCategory("Unified Canadian Aboriginal Syllabics"  	, 41	, 0x1400	, 0x167F),
				new FontCategory("Ogham"								  	, 42	, 0x1680	, 0x169F),
				new FontCategory("Runic"								  	, 43	, 0x16A0	, 0x16FF),
				new FontCategory("Tagalog"								  	, 44	, 0x1700	, 0x171F),
				new FontCategory("Hanunoo"								  	, 45	, 0x1720	, 0x173F),
				new FontCategory("Buhid"								  	, 46	, 0x1740	, 0x175F),
				new FontCategory("Tagbanwa"								  	, 47	, 0x1760	, 0x177F),
				new FontCategory("Khmer"								  	, 48	, 0x1780	, 0x17FF),
				new FontCategory("Mongolian"							  	, 49	, 0x1800	, 0x18AF),
				new FontCategory("Unified Canadian Aboriginal Syllabics Extended" 	, 50	, 0x18B0	, 0x18FF),
				new FontCategory("Limbu"								  	, 51	, 0x1900	, 0x194F),
				new FontCategory("Tai Le"								  	, 52	, 0x1950	, 0x197F),
				new FontCategory("New Tai Lue"								, 53	, 0x1980	, 0x19DF),
				new FontCategory("Khmer Symbols"						  	, 54	, 0x19E0	, 0x19FF),
				new FontCategory("Buginese"								  	, 55	, 0x1A00	, 0x1A1F),
				new FontCategory("Tai Tham"								  	, 56	, 0x1A20	, 0x1AAF),
				new FontCategory("Combining Diacritical Marks Extended" 	, 57	, 0x1AB0	, 0x1AFF),
				new FontCategory("Balinese"								  	, 58	, 0x1B00	, 0x1B7F),
				new FontCategory("Sundanese"							  	, 59	, 0x1B80	, 0x1BBF),
				new FontCategory("Batak"								  	, 60	, 0x1BC0	, 0x1BFF),
				new FontCategory("Lepcha"								  	, 61	, 0x1C00	, 0x1C4F),
				new FontCategory("Ol Chiki"							  		, 62	, 0x1C50	, 0x1C7F),
				new FontCategory("Cyrillic Extended-C"					  	, 63	, 0x1C80	, 0x1C8F),
				new FontCategory("Georgian Extended"					  	, 64	, 0x1C90	, 0x1CBF),
				new FontCategory("Sundanese Supplement"					  	, 65	, 0x1CC0	, 0x1CCF),
				new FontCategory("Vedic Extensions"						  	, 66	, 0x1CD0	, 0x1CFF),
				new FontCategory("Phonetic Extensions"					  	, 67	, 0x1D00	, 0x1D7F),
				new FontCategory("Phonetic Extensions Supplement"		  	, 68	, 0x1D80	, 0x1DBF),
				new FontCategory("Combining Diacritical Marks Supplement" 	, 69	, 0x1DC0	, 0x1DFF),
				new FontCategory("Latin Extended Additional"				, 70	, 0x1E00	, 0x1EFF),
				new FontCategory("Greek Extended"						  	, 71	, 0x1F00	, 0x1FFF),
				new FontCategory("General Punctuation"					  	, 72	, 0x2000	, 0x206F),
				new FontCategory("Superscripts and Subscripts"			  	, 73	, 0x2070	, 0x209F),
				new FontCategory("Currency Symbols"						  	, 74	, 0x20A0	, 0x20CF),
				new FontCategory("Combining Diacritical Marks for Symbols" 	, 75	, 0x20D0	, 0x20FF),
				new FontCategory("Letterlike Symbols"					  	, 76	, 0x2100	, 0x214F),
				new FontCategory("Number Forms"							  	, 77	, 0x2150	, 0x218F),
				new FontCategory("Arrows"								  	, 78	, 0x2190	, 0x21FF),
				new FontCategory("Mathematical Operators"				  	, 79	, 0x2200	, 0x22FF),
				new FontCategory("Miscellaneous Technical"				  	, 80	, 0x2300	, 0x23FF),
				new FontCategory("Control Pictures"						  	, 81	, 0x2400	, 0x243F),
				new FontCategory("Optical Character Recognition"		  	, 82	, 0x2440	, 0x245F),
				new FontCategory("Enclosed Alphanumerics"				  	, 83	, 0x2460	, 0x24FF),
				new FontCategory("Box Drawing"							  	, 84	, 0x2500	, 0x257F),
				new FontCategory("Block Elements"						  	, 85	, 0x2580	, 0x259F),
				new FontCategory("Geometric Shapes"						  	, 86	, 0x25A0	, 0x25FF),
				new FontCategory("Miscellaneous Symbols"				  	, 87	, 0x2600	, 0x26FF),
				new FontCategory("Dingbats"								  	, 88	, 0x2700	, 0x27BF),
				new FontCategory("Miscellaneous Mathematical Symbols-A"		, 89	, 0x27C0	, 0x27EF),
				new FontCategory("Supplemental Arrows-A"				   	, 90	, 0x27F0	, 0x27FF),
				new FontCategory("Braille Patterns"						  	, 91	, 0x2800	, 0x28FF),
				new FontCategory("Supplemental Arrows-B"				   	, 92	, 0x2900	, 0x297F),
				new FontCategory("Miscellaneous Mathematical Symbols-B"		, 93	, 0x2980	, 0x29FF),
				new FontCategory("Supplemental Mathematical Operators"		, 94	, 0x2A00	, 0x2AFF),
				new FontCategory("Miscellaneous Symbols and Arrows"			, 95	, 0x2B00	, 0x2BFF),
				new FontCategory("Glagolitic"							  	, 96	, 0x2C00	, 0x2C5F),
				new FontCategory("Latin Extended-C"						  	, 97	, 0x2C60	, 0x2C7F),
				new FontCategory("Coptic"								  	, 98	, 0x2C80	, 0x2CFF),
				new FontCategory("Georgian Supplement"					  	, 99	, 0x2D00	, 0x2D2F),
				new FontCategory("Tifinagh"								  	,100	, 0x2D30	, 0x2D7F),
				new FontCategory("Ethiopic Extended"					  	,101	, 0x2D80	, 0x2DDF),
				new FontCategory("Cyrillic Extended-A"					  	,102	, 0x2DE0	, 0x2DFF),
				new FontCategory("Supplemental Punctuation"				  	,103	, 0x2E00	, 0x2E7F),
				new FontCategory("CJK Radicals Supplement"				  	,104	, 0x2E80	, 0x2EFF),
				new FontCategory("Kangxi Radicals"						  	,105	, 0x2F00	, 0x2FDF),
				new FontCategory("Ideographic Description Characters"	  	,106	, 0x2FF0	, 0x2FFF),
				new FontCategory("CJK Symbols and Punctuation"			  	,107	, 0x3000	, 0x303F),
				new FontCategory("Hiragana"								  	,108	, 0x3040	, 0x309F),
				new FontCategory("Katakana"								  	,109	, 0x30A0	, 0x30FF),
				new FontCategory("Bopomofo"								  	,110	, 0x3100	, 0x312F),
				new FontCategory("Hangul Compatibility Jamo"			  	,111	, 0x3130	, 0x318F),
				new FontCategory("Kanbun"								  	,112	, 0x3190	, 0x319F),
				new FontCategory("Bopomofo Extended"					  	,113	, 0x31A0	, 0x31BF),
				new FontCategory("CJK Strokes"							  	,114	, 0x31C0	, 0x31EF),
				new FontCategory("Katakana Phonetic Extensions"			  	,115	, 0x31F0	, 0x31FF),
				new FontCategory("Enclosed CJK Letters and Months"		  	,116	, 0x3200	, 0x32FF),
				new FontCategory("CJK Compatibility"					  	,117	, 0x3300	, 0x33FF),
				new FontCategory("CJK Unified Ideographs Extension A"	  	,118	, 0x3400	, 0x4DBF),
				new FontCategory("Yijing Hexagram Symbols"				  	,119	, 0x4DC0	, 0x4DFF),
				new FontCategory("CJK Unified Ideographs"				  	,120	, 0x4E00	, 0x9FFF),
				new FontCategory("Yi Syllables"							  	,121	, 0xA000	, 0xA48F),
				new FontCategory("Yi Radicals"							  	,122	, 0xA490	, 0xA4CF),
				new FontCategory("Lisu"									  	,123	, 0xA4D0	, 0xA4FF),
				new FontCategory("Vai"									  	,124	, 0xA500	, 0xA63F),
				new FontCategory("Cyrillic Extended-B"					  	,125	, 0xA640	, 0xA69F),
				new FontCategory("Bamum"								  	,126	, 0xA6A0	, 0xA6FF),
				new FontCategory("Modifier Tone Letters"				  	,127	, 0xA700	, 0xA71F),
				new FontCategory("Latin Extended-D"						  	,128	, 0xA720	, 0xA7FF),
				new FontCategory("Syloti Nagri"							  	,129	, 0xA800	, 0xA82F),
				new FontCategory("Common Indic Number Forms"			  	,130	, 0xA830	, 0xA83F),
				new FontCategory("Phags-pa"								  	,131	, 0xA840	, 0xA87F),
				new FontCategory("Saurashtra"							  	,132	, 0xA880	, 0xA8DF),
				new FontCategory("Devanagari Extended"					  	,133	, 0xA8E0	, 0xA8FF),
				new FontCategory("Kayah Li"								  	,134	, 0xA900	, 0xA92F),
				new FontCategory("Rejang"								  	,135	, 0xA930	, 0xA95F),
				new FontCategory("Hangul Jamo Extended-A"				  	,136	, 0xA960	, 0xA97F),
				new FontCategory("Javanese"								  	,137	, 0xA980	, 0xA9DF),
				new FontCategory("Myanmar Extended-B"					  	,138	, 0xA9E0	, 0xA9FF),
				new FontCategory("Cham"									  	,139	, 0xAA00	, 0xAA5F),
				new FontCategory("Myanmar Extended-A"					  	,140	, 0xAA60	, 0xAA7F),
				new FontCategory("Tai Viet"								  	,141	, 0xAA80	, 0xAADF),
				new FontCategory("Meetei Mayek Extensions"				  	,142	, 0xAAE0	, 0xAAFF),
				new FontCategory("Ethiopic Extended-A"					  	,143	, 0xAB00	, 0xAB2F),
				new FontCategory("Latin Extended-E"						  	,144	, 0xAB30	, 0xAB6F),
				new FontCategory("Cherokee Supplement"					  	,145	, 0xAB70	, 0xABBF),
				new FontCategory("Meetei Mayek"							  	,146	, 0xABC0	, 0xABFF),
				new FontCategory("Hangul Syllables"						  	,147	, 0xAC00	, 0xD7AF),
				new FontCategory("Hangul Jamo Extended-B"				  	,148	, 0xD7B0	, 0xD7FF),
				new FontCategory("High Surrogates"						  	,149	, 0xD800	, 0xDB7F),
				new FontCategory("High Private Use Surrogates"			  	,150	, 0xDB80	, 0xDBFF),
				new FontCategory("Low Surrogates"						  	,151	, 0xDC00	, 0xDFFF),
				new FontCategory("Private Use Area"						  	,152	, 0xE000	, 0xF8FF),
				new FontCategory("CJK Compatibility Ideographs"			  	,153	, 0xF900	, 0xFAFF),
				new FontCategory("Alphabetic Presentation Forms"		  	,154	, 0xFB00	, 0xFB4F),
				new FontCategory("Arabic Presentation Forms-A"			  	,155	, 0xFB50	, 0xFDFF),
				new FontCategory("Variation Selectors"					  	,156	, 0xFE00	, 0xFE0F),
				new FontCategory("Vertical Forms"						  	,157	, 0xFE10	, 0xFE1F),
				new FontCategory("Combining Half Marks"					  	,158	, 0xFE20	, 0xFE2F),
				new FontCategory("CJK Compatibility Forms"				  	,159	, 0xFE30	, 0xFE4F),
				new FontCategory("Small Form Variants"					  	,160	, 0xFE50	, 0xFE6F),
				new FontCategory("Arabic Presentation Forms-B"			  	,161	, 0xFE70	, 0xFEFF),
				new FontCategory("Halfwidth and Fullwidth Forms"		  	,162	, 0xFF00	, 0xFFEF),
				new FontCategory("Specials"								  	,163	, 0xFFF0	, 0xFFFF),
				new FontCategory("Linear B Syllabary"					  	,164	, 0x10000	, 0x1007F),
				new FontCategory("Linear B Ideograms"					  	,165	, 0x10080	, 0x100FF),
				new FontCategory("Aegean Numbers"						  	,166	, 0x10100	, 0x1013F),
				new FontCategory("Ancient Greek Numbers"				  	,167	, 0x10140	, 0x1018F),
				new FontCategory("Ancient Symbols"						  	,168	, 0x10190	, 0x101CF),
				new FontCategory("Phaistos Disc"						  	,169	, 0x101D0	, 0x101FF),
				new FontCategory("Lycian"								  	,170	, 0x10280	, 0x1029F),
				new FontCategory("Carian"								  	,171	, 0x102A0	, 0x102DF),
				new FontCategory("Coptic Epact Numbers"					  	,172	, 0x102E0	, 0x102FF),
				new FontCategory("Old Italic"							  	,173	, 0x10300	, 0x1032F),
				new FontCategory("Gothic"								  	,174	, 0x10330	, 0x1034F),
				new FontCategory("Old Permic"							  	,175	, 0x10350	, 0x1037F),
				new FontCategory("Ugaritic"								  	,176	, 0x10380	, 0x1039F),
				new FontCategory("Old Persian"							  	,177	, 0x103A0	, 0x103DF),
				new FontCategory("Deseret"								  	,178	, 0x10400	, 0x1044F),
				new FontCategory("Shavian"								  	,179	, 0x10450	, 0x1047F),
				new FontCategory("Osmanya"								  	,180	, 0x10480	, 0x104AF),
				new FontCategory("Osage"								  	,181	, 0x104B0	, 0x104FF),
				new FontCategory("Elbasan"								  	,182	, 0x10500	, 0x1052F),
				new FontCategory("Caucasian Albanian"					  	,183	, 0x10530	, 0x1056F),
				new FontCategory("Linear A"								  	,184	, 0x10600	, 0x1077F),
				new FontCategory("Cypriot Syllabary"					  	,185	, 0x10800	, 0x1083F),
				new FontCategory("Imperial Aramaic"						  	,186	, 0x10840	, 0x1085F),
				new FontCategory("Palmyrene"							  	,187	, 0x10860	, 0x1087F),
				new FontCategory("Nabataean"							  	,188	, 0x10880	, 0x108AF),
				new FontCategory("Hatran"								  	,189	, 0x108E0	, 0x108FF),
				new FontCategory("Phoenician"							  	,190	, 0x10900	, 0x1091F),
				new FontCategory("Lydian"								  	,191	, 0x10920	, 0x1093F),
				new FontCategory("Meroitic Hieroglyphs"					  	,192	, 0x10980	, 0x1099F),
				new FontCategory("Meroitic Cursive"						  	,193	, 0x109A0	, 0x109FF),
				new FontCategory("Kharoshthi"							  	,194	, 0x10A00	, 0x10A5F),
				new FontCategory("Old South Arabian"					  	,195	, 0x10A60	, 0x10A7F),
				new FontCategory("Old North Arabian"					  	,196	, 0x10A80	, 0x10A9F),
				new FontCategory("Manichaean"							  	,197	, 0x10AC0	, 0x10AFF),
				new FontCategory("Avestan"								  	,198	, 0x10B00	, 0x10B3F),
				new FontCategory("Inscriptional Parthian"				  	,199	, 0x10B40	, 0x10B5F),
				new FontCategory("Inscriptional Pahlavi"				  	,200	, 0x10B60	, 0x10B7F),
				new FontCategory("Psalter Pahlavi"						  	,201	, 0x10B80	, 0x10BAF),
				new FontCategory("Old Turkic"							  	,202	, 0x10C00	, 0x10C4F),
				new FontCategory("Old Hungarian"						  	,203	, 0x10C80	, 0x10CFF),
				new FontCategory("Hanifi Rohingya"						  	,204	, 0x10D00	, 0x10D3F),
				new FontCategory("Rumi Numeral Symbols"					  	,205	, 0x10E60	, 0x10E7F),
				new FontCategory("Old Sogdian"							  	,206	, 0x10F00	, 0x10F2F),
				new FontCategory("Sogdian"								  	,207	, 0x10F30	, 0x10F6F),
				new FontCategory("Elymaic"								  	,208	, 0x10FE0	, 0x10FFF),
				new FontCategory("Brahmi"								  	,209	, 0x11000	, 0x1107F),
				new FontCategory("Kaithi"								  	,210	, 0x11080	, 0x110CF),
				new FontCategory("Sora Sompeng"							  	,211	, 0x110D0	, 0x110FF),
				new FontCategory("Chakma"								  	,212	, 0x11100	, 0x1114F),
				new FontCategory("Mahajani"								  	,213	, 0x11150	, 0x1117F),
				new FontCategory("Sharada"								  	,214	, 0x11180	, 0x111DF),
				new FontCategory("Sinhala Archaic Numbers"				  	,215	, 0x111E0	, 0x111FF),
				new FontCategory("Khojki"								  	,216	, 0x11200	, 0x1124F),
				new FontCategory("Multani"								  	,217	, 0x11280	, 0x112AF),
				new FontCategory("Khudawadi"							  	,218	, 0x112B0	, 0x112FF),
				new FontCategory("Grantha"								  	,219	, 0x11300	, 0x1137F),
				new FontCategory("Newa"									  	,220	, 0x11400	, 0x1147F),
				new FontCategory("Tirhuta"								  	,221	, 0x11480	, 0x114DF),
				new FontCategory("Siddham"								  	,222	, 0x11580	, 0x115FF),
				new FontCategory("Modi"									  	,223	, 0x11600	, 0x1165F),
				new FontCategory("Mongolian Supplement"					  	,224	, 0x11660	, 0x1167F),
				new FontCategory("Takri"								  	,225	, 0x11680	, 0x116CF),
				new FontCategory("Ahom"									  	,226	, 0x11700	, 0x1173F),
				new FontCategory("Dogra"								  	,227	, 0x11800	, 0x1184F),
				new FontCategory("Warang Citi"							  	,228	, 0x118A0	, 0x118FF),
				new FontCategory("Nandinagari"							  	,229	, 0x119A0	, 0x119FF),
				new FontCategory("Zanabazar Square"						  	,230	, 0x11A00	, 0x11A4F),
				new FontCategory("Soyombo"								  	,231	, 0x11A50	, 0x11AAF),
				new FontCategory("Pau Cin Hau"							  	,232	, 0x11AC0	, 0x11AFF),
				new FontCategory("Bhaiksuki"							  	,233	, 0x11C00	, 0x11C6F),
				new FontCategory("Marchen"								  	,234	, 0x11C70	, 0x11CBF),
				new FontCategory("Masaram Gondi"						  	,235	, 0x11D00	, 0x11D5F),
				new FontCategory("Gunjala Gondi"						  	,236	, 0x11D60	, 0x11DAF),
				new FontCategory("Makasar"								  	,237	, 0x11EE0	, 0x11EFF),
				new FontCategory("Tamil Supplement"						  	,238	, 0x11FC0	, 0x11FFF),
				new FontCategory("Cuneiform"							  	,239	, 0x12000	, 0x123FF),
				new FontCategory("Cuneiform Numbers and Punctuation"	  	,240	, 0x12400	, 0x1247F),
				new FontCategory("Early Dynastic Cuneiform"				  	,241	, 0x12480	, 0x1254F),
				new FontCategory("Egyptian Hieroglyphs"					  	,242	, 0x13000	, 0x1342F),
				new FontCategory("Egyptian Hieroglyph Format Controls"	  	,243	, 0x13430	, 0x1343F),
				new FontCategory("Anatolian Hieroglyphs"				  	,244	, 0x14400	, 0x1467F),
				new FontCategory("Bamum Supplement"						  	,245	, 0x16800	, 0x16A3F),
				new FontCategory("Mro"									  	,246	, 0x16A40	, 0x16A6F),
				new FontCategory("Bassa Vah"							  	,247	, 0x16AD0	, 0x16AFF),
				new FontCategory("Pahawh Hmong"							  	,248	, 0x16B00	, 0x16B8F),
				new FontCategory("Medefaidrin"							  	,249	, 0x16E40	, 0x16E9F),
				new FontCategory("Miao"									  	,250	, 0x16F00	, 0x16F9F),
				new FontCategory("Ideographic Symbols and Punctuation"	  	,251	, 0x16FE0	, 0x16FFF),
				new FontCategory("Tangut"								  	,252	, 0x17000	, 0x187FF),
				new FontCategory("Tangut Components"					  	,253	, 0x18800	, 0x18AFF),
				new FontCategory("Kana Supplement"						  	,254	, 0x1B000	, 0x1B0FF),
				new FontCategory("Kana Extended-A"						  	,255	, 0x1B100	, 0x1B12F),
				new FontCategory("Small Kana Extension"					  	,256	, 0x1B130	, 0x1B16F),
				new FontCategory("Nushu"								  	,257	, 0x1B170	, 0x1B2FF),
				new FontCategory("Duployan"								  	,258	, 0x1BC00	, 0x1BC9F),
				new FontCategory("Shorthand Format Controls"			  	,259	, 0x1BCA0	, 0x1BCAF),
				new FontCategory("Byzantine Musical Symbols"			  	,260	, 0x1D000	, 0x1D0FF),
				new FontCategory("Musical Symbols"						  	,261	, 0x1D100	, 0x1D1FF),
				new FontCategory("Ancient Greek Musical Notation"		  	,262	, 0x1D200	, 0x1D24F),
				new FontCategory("Mayan Numerals"						  	,263	, 0x1D2E0	, 0x1D2FF),
				new FontCategory("Tai Xuan Jing Symbols"				  	,264	, 0x1D300	, 0x1D35F),
				new FontCategory("Counting Rod Numerals"				  	,265	, 0x1D360	, 0x1D37F),
				new FontCategory("Mathematical Alphanumeric Symbols"	  	,266	, 0x1D400	, 0x1D7FF),
				new FontCategory("Sutton SignWriting"					  	,267	, 0x1D800	, 0x1DAAF),
				new FontCategory("Glagolitic Supplement"				  	,268	, 0x1E000	, 0x1E02F),
				new FontCategory("Nyiakeng Puachue Hmong"				  	,269	, 0x1E100	, 0x1E14F),
				new FontCategory("Wancho"								  	,270	, 0x1E2C0	, 0x1E2FF),
				new FontCategory("Mende Kikakui"						  	,271	, 0x1E800	, 0x1E8DF),
				new FontCategory("Adlam"								  	,272	, 0x1E900	, 0x1E95F),
				new FontCategory("Indic Siyaq Numbers"					  	,273	, 0x1EC70	, 0x1ECBF),
				new FontCategory("Ottoman Siyaq Numbers"				  	,274	, 0x1ED00	, 0x1ED4F),
				new FontCategory("Arabic Mathematical Alphabetic Symbols" 	,275	, 0x1EE00	, 0x1EEFF),
				new FontCategory("Mahjong Tiles"						  	,276	, 0x1F000	, 0x1F02F),
				new FontCategory("Domino Tiles"							  	,277	, 0x1F030	, 0x1F09F),
				new FontCategory("Playing Cards"						  	,278	, 0x1F0A0	, 0x1F0FF),
				new FontCategory("Enclosed Alphanumeric Supplement"		  	,279	, 0x1F100	, 0x1F1FF),
				new FontCategory("Enclosed Ideographic Supplement"		  	,280	, 0x1F200	, 0x1F2FF),
				new FontCategory("Miscellaneous Symbols and Pictographs"  	,281	, 0x1F300	, 0x1F5FF),
				new FontCategory("Emoticons"							  	,282	, 0x1F600	, 0x1F64F),
				new FontCategory("Ornamental Dingbats"					  	,283	, 0x1F650	, 0x1F67F),
				new FontCategory("Transport and Map Symbols"			  	,284	, 0x1F680	, 0x1F6FF),
				new FontCategory("Alchemical Symbols"					  	,285	, 0x1F700	, 0x1F77F),
				new FontCategory("Geometric Shapes Extended"			  	,286	, 0x1F780	, 0x1F7FF),
				new FontCategory("Supplemental Arrows-C"				  	,287	, 0x1F800	, 0x1F8FF),
				new FontCategory("Supplemental Symbols and Pictographs"   	,288	, 0x1F900	, 0x1F9FF),
				new FontCategory("Chess Symbols"						  	,289	, 0x1FA00	, 0x1FA6F),
				new FontCategory("Symbols and Pictographs Extended-A"	  	,290	, 0x1FA70	, 0x1FAFF),
				new FontCategory("CJK Unified Ideographs Extension B"	  	,291	, 0x20000	, 0x2A6DF),
				new FontCategory("CJK Unified Ideographs Extension C"	  	,292	, 0x2A700	, 0x2B73F),
				new FontCategory("CJK Unified Ideographs Extension D"	  	,293	, 0x2B740	, 0x2B81F),
				new FontCategory("CJK Unified Ideographs Extension E"	  	,294	, 0x2B820	, 0x2CEAF),
				new FontCategory("CJK Unified Ideographs Extension F"	  	,295	, 0x2CEB0	, 0x2EBEF),
				new FontCategory("CJK Compatibility Ideographs Supplement"	,296	, 0x2F800	, 0x2FA1F),
				new FontCategory("Tags"									  	,297	, 0xE0000	, 0xE007F),
				new FontCategory("Variation Selectors Supplement"		  	,298	, 0xE0100	, 0xE01EF),
				new FontCategory("Supplementary Private Use Area-A"		  	,299	, 0xF0000	, 0xFFFFF),
				new FontCategory("Supplementary Private Use Area-B"		  	,300	, 0x100000	, 0x10FFFF)
				});
		
		// The array is sized from byNames as it stands after the super call, so it has exactly one
		// slot per entry the superclass holds.
		byRanges = new FontCategory[byNames.length];
		// This is a shallow copy of byNames.length references starting at index 0. byRanges holds
		// the same FontCategory objects as byNames, only in another order. Sorting byRanges
		// therefore never reorders byNames, but a change made to a category through one array is
		// seen through the other.
		System.arraycopy(byNames, 0, byRanges, 0, byNames.length);
		// sort a copy of the categories by the start of their range
		Arrays.sort(byRanges, new Comparator<FontCategory>()
		{
			// Anonymous comparator used only for this sort; it orders by interval begin alone.
			@Override
			public int compare(FontCategory o1, FontCategory o2)
			{
				// Only the begin of each interval is compared, so end never affects the order. In
				// the table below every begin is distinct and no two blocks overlap, so ordering
				// by begin also orders by end. For example, Basic Latin (begin 0x0000) sorts
				// before Latin-1 Supplement (begin 0x0080), and Supplementary Private Use Area-B
				// (begin 0x100000) sorts last.
				return o1.interval.begin < o2.interval.begin ? -1 : 1;
			}
		});
	}
	
	/**
	 * Looks up a category by its exact block name, e.g. "Basic Latin". Matching is case-sensitive
	 * and space-sensitive, so "basic latin" or "Basic Latin " both return null. A null argument
	 * throws NullPointerException, because equals is called on it. The result is null whenever no
	 * name matches, so callers must check it.
	 */
	public FontCategory getFontCategory(String fontCategory)
	{
		// Linear scan in table order, with one string comparison per category until a match. With
		// the table above, a call makes at most 300 comparisons, and an unknown name always costs
		// all of them.
		for (int i = 0; i < byNames.length; i++)
		{
			// The argument is the receiver of equals, which is why it must not be null. A category
			// whose own name is null simply fails to match instead of throwing.
			if(fontCategory.equals(byNames[i].name))
			{
				// The first matching entry wins. The table has no duplicate names, so with it each
				// name matches at most one category.
				return byNames[i];
			}
		}
		// not found
		return null;
	}
	
}
