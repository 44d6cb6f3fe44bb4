/*
 * Holds a fixed static table of named character categories, each with a numeric identifier and a
 * flat list of code point bounds, and answers lookups into it. Callers find an entry by exact
 * name, getting back its array position, its identifier or the instance itself, or by identifier,
 * and can list every entry. The last entry, "Custom", is a placeholder whose bounds start as two
 * zeros until setCustomRange swaps in a new instance with caller-given bounds. The table is one
 * static array shared by all callers, so a custom range set once is seen by every later lookup and
 * listing.
 */
package com.fenreren.microej.fontgenerator.resources;

import com.fenreren.microej.fontgenerator.Defect;

import java.util.ArrayList;
import java.util.List;

/**
 * UIFont category definitions.
 *
 */
public class UIFontCategory {
	/**
	 * Value of the constant <code>CUSTOM_ID</code>.
	 */
	public final static int CUSTOM_ID = 81;
	/**
	 * Position of the "Custom" entry in ArrayFontCategory, counted from zero: it is the 72nd and
	 * last element, right after Mandaic at 70. setCustomRange writes straight to this slot, so
	 * adding, removing or reordering any entry before it must change this number too. Otherwise
	 * the call would overwrite another category and leave Custom with its zero bounds.
	 */
	private final static int CUSTOM_INDEX = 71;

	/**
	 * Each entry pairs a name, an identifier and an int array read as consecutive begin/end pairs,
	 * the same two-element shape setCustomRange builds. A single character appears as a pair with
	 * equal ends, as in Arabic's 1566, 1566. Identifiers skip some values, such as 12, 13, 15 and
	 * 20, so an entry's position and its identifier differ: Cyrillic sits at position 11 with
	 * identifier 14. Names and identifiers are each unique, so every lookup below has at most one
	 * match.
	 */
	private static FontCategory[] ArrayFontCategory = new FontCategory[] { new FontCategory(
			"Arabic",
			1,
			new int[] { 1536, 1540, 1542, 1547, 1549, 1562, 1566, 1566, 1568,
					1599, 1601, 1610, 1622, 1630, 1642, 1647, 1649, 1756,
					1758, 1791, 1872, 1919, 2208, 2208, 2210, 2220, 2276,
					2302, 64336, 64449, 64467, 64829,64848, 64911, 64914,
					64967, 65008, 65020, 65136, 65140, 65142, 65276 }),
			
					new FontCategory(
					    	"Armenian",
							2,
							new int[] { 1329, 1366, 1369, 1375, 1377, 1415, 1418,
									1418, 1423, 1423, 64275, 64279 }),

					new FontCategory(
							"Balinese",
							3,
							new int[] { 6912, 6987, 6992, 7036 }),

					new FontCategory(
							"Bengali",
							4,
							new int[] { 2433, 2435, 2437, 2444, 2447, 2448, 2451,
									2472, 2474, 2480, 2482, 2482, 2486, 2489, 2492,
									2500, 2503, 2504, 2507, 2510, 2519, 2519, 2524,
									2525, 2527, 2531, 2534, 2555 }),

					new FontCategory(
							"Bopomofo",
							5,
							new int[] { 746, 747, 12549, 12589, 12704, 12730 }),

					new FontCategory(
							"Braille",
							6,
							new int[] { 10240, 10495 }),

					new FontCategory(
							"Buginese",
							7,
							new int[] { 6656, 6683, 6686, 6687 }),

					new FontCategory(
							"Buhid",
							8,
							new int[] { 5952, 5971 }),

					new FontCategory(
							"Canadian_Aboriginal",
							9,
							new int[] { 5120, 5759, 6320, 6389 }),

					new FontCategory(
							"Cherokee",
							10,
							new int[] { 5024, 5108 }),

					new FontCategory(
							"Coptic",
							11,
							new int[] { 994, 1007, 11392, 11507, 11513, 11519 }),

					new FontCategory(
							"Cyrillic",
							14,
							new int[] { 1024, 1156, 1159, 1319, 7467, 7467, 7544,
									7544, 11744, 11775, 42560, 42647, 42655, 42655 }),

					new FontCategory(
							"Devanagari",
							16,
							new int[] { 2304, 2384, 2387, 2403, 2406, 2423, 2425,
									2431, 43232, 43259 }),

					new FontCategory("Ethiopic", 17,
									new int[] { 4608, 4680, 4682, 4685, 4688, 4694, 4696,
											4696, 4698, 4701, 4704, 4744, 4746, 4749, 4752,
											4784, 4786, 4789, 4792, 4798, 4800, 4800, 4802,
											4805, 4808, 4822, 4824, 4880, 4882, 4885, 4888,
											4954, 4957, 4988, 4992, 5017, 11648, 11670, 11680,
											11686, 11688, 11694, 11696, 11702, 11704, 11710,
											11712, 11718, 11720, 11726, 11728, 11734, 11736,
											11742, 43777, 43782, 43785, 43790, 43793, 43798,
											43808, 43814, 43816, 43822 }),

					new FontCategory("Georgian", 18,
							new int[] { 4256, 4293, 4295, 4295, 4301, 4301, 4304,
									4346, 4348, 4351, 11520, 11557, 11559, 11559, 11565,
									11565 }),

					new FontCategory("Glagolitic", 19,
							new int[] { 11264, 11310, 11312, 11358 }),

					new FontCategory(
							"Greek",
							21,
							new int[] { 880, 883, 885, 887, 890, 893, 900, 900, 902,
									902, 904, 906, 908, 908, 910, 929, 931, 993,
									1008, 1023, 7462, 7466, 7517, 7521, 7526, 7530,
									7615, 7615, 7936, 7957, 7960, 7965, 7968, 8005,
									8008, 8013, 8016, 8023, 8025, 8025, 8027, 8027,
									8029, 8029, 8031, 8061, 8064, 8116, 8118, 8132,
									8134, 8147, 8150, 8155, 8157, 8175, 8178, 8180,
									8182, 8190, 8486, 8486 }),

					new FontCategory(
							"Gujarati",
							22,
							new int[] { 2689, 2691, 2693, 2701, 2703, 2705, 2707,
									2728, 2730, 2736, 2738, 2739, 2741, 2745, 2748,
									2757, 2759, 2761, 2763, 2765, 2768, 2768, 2784,
									2787, 2790, 2801 }),

					new FontCategory(
							"Gurmukhi",
							23,
							new int[] { 2561, 2563, 2565, 2570, 2575, 2576, 2579,
									2600, 2602, 2608, 2610, 2611, 2613, 2614, 2616,
									2617, 2620, 2620, 2622, 2626, 2631, 2632, 2635,
									2637, 2641, 2641, 2649, 2652, 2654, 2654, 2662,
									2677 }),

					new FontCategory("Han", 24, new int[] { 11904, 11929,
							11931, 12019, 12032, 12245, 12293, 12293, 12295,
							12295, 12321, 12329, 12344, 12347, 13312, 19893, 19968,
							40908, 63744, 64109, 64112, 64217 }),

					new FontCategory("Hangul", 25,
							new int[] { 4352, 4607, 12334, 12335, 12593, 12686,
									12800, 12830, 12896, 12926, 43360, 43388, 44032,
									55203, 55216, 55238, 55243, 55291, 65440, 65470,
									65474, 65479, 65482, 65487, 65490, 65495, 65498,
									65500 }),

					new FontCategory("Hanunoo", 26,
							new int[] { 5920, 5940 }),

					new FontCategory("Hebrew", 27,
							new int[] { 1425, 1479, 1488, 1514, 1520, 1524, 64285,
									64310, 64312, 64316, 64318, 64318, 64320, 64321,
									64323, 64324, 64326, 64335 }),

					new FontCategory("Hiragana", 28,
							new int[] { 12353, 12438, 12445, 12447 }),

					new FontCategory("Kannada", 29, new int[] { 3202, 3203,
							3205, 3212, 3214, 3216, 3218, 3240, 3242, 3251, 3253,
							3257, 3260, 3268, 3270, 3272, 3274, 3277, 3285, 3286, 3294,
							3294, 3296, 3299, 3302, 3311, 3313, 3314 }),

					new FontCategory("Katakana", 30, new int[] { 12449, 12538,
							12541, 12543, 12784, 12799, 13008, 13054, 13056, 13143,
							65382, 65391, 65393, 65437 }),

					new FontCategory("Khmer", 32,
							new int[] { 6016, 6109, 6112, 6121, 6128, 6137, 6624,
									6655 }),

					new FontCategory("Lao", 33,
							new int[] { 3713, 3714, 3716, 3716, 3719, 3720, 3722,
									3722, 3725, 3725, 3732, 3735, 3737, 3743, 3745,
									3747, 3749, 3749, 3751, 3751, 3754, 3755, 3757,
									3769, 3771, 3773, 3776, 3780, 3782, 3782, 3784,
									3789, 3792, 3801, 3804, 3807 }),

					new FontCategory("Latin", 34, new int[] { 65, 90, 97, 122,
							170, 170, 186, 186, 192, 214, 216, 246, 248, 696, 736,
							740, 7424, 7461, 7468, 7516, 7522, 7525, 7531, 7543,
							7545, 7614, 7680, 7935, 8305, 8305, 8319, 8319, 8336,
							8348, 8490, 8491, 8498, 8498, 8526, 8526, 8544, 8584,
							11360, 11391, 42786, 42887, 42891, 42894, 42896, 42899,
							42912, 42922, 43000, 43007, 64256, 64262, 65313, 65338,
							65345, 65370 }),

					new FontCategory("Limbu", 35,
							new int[] { 6400, 6428, 6432, 6443, 6448, 6459, 6464,
									6464, 6468, 6479 }),

					new FontCategory("Malayalam", 36,
							new int[] { 3330, 3331, 3333, 3340, 3342, 3344, 3346,
									3386, 3389, 3396, 3398, 3400, 3402, 3406, 3415,
									3415, 3424, 3427, 3430, 3445, 3449, 3455 }),

					new FontCategory("Mongolian", 37,
							new int[] { 6144, 6145, 6148, 6148, 6150, 6158, 6160,
									6169, 6176, 6263, 6272, 6314 }),

					new FontCategory("Myanmar", 38,
							new int[] { 4096, 4255, 43616, 43643 }),

					new FontCategory("New_Tai_Lue", 39,
							new int[] { 6528, 6571, 6576, 6601, 6608, 6618, 6622,
									6623 }),

					new FontCategory("Nko", 40,
							new int[] { 1984, 2042 }),

					new FontCategory("Ogham", 41,
							new int[] { 5760, 5788 }),

					new FontCategory("Oriya", 42,
							new int[] { 2817, 2819, 2821, 2828, 2831, 2832, 2835,
									2856, 2858, 2864, 2866, 2867, 2869, 2873, 2876,
									2884, 2887, 2888, 2891, 2893, 2902, 2903, 2908,
									2909, 2911, 2915, 2918, 2935 }),

					new FontCategory("Phags_Pa", 44,
							new int[] { 43072, 43127 }),

					new FontCategory("Runic", 46,
							new int[] { 5792, 5866, 5870, 5872 }),

					new FontCategory("Sinhala", 48,
							new int[] { 3458, 3459, 3461, 3478, 3482, 3505, 3507,
									3515, 3517, 3517, 3520, 3526, 3530, 3530, 3535,
									3540, 3542, 3542, 3544, 3551, 3570, 3572 }),

					new FontCategory("Syloti_Nagri", 49,
							new int[] { 43008, 43051 }),

					new FontCategory("Syriac", 50,
							new int[] { 1792, 1805, 1807, 1866, 1869, 1871 }),

					new FontCategory("Tagalog", 51,
							new int[] { 5888, 5900, 5902, 5908 }),

					new FontCategory("Tagbanwa", 52,
							new int[] { 5984, 5996, 5998, 6000, 6002, 6003 }),

					new FontCategory("Tai_Le", 53,
							new int[] { 6480, 6509, 6512, 6516 }),

					new FontCategory("Tamil", 54,
							new int[] { 2946, 2947, 2949, 2954, 2958, 2960, 2962,
									2965, 2969, 2970, 2972, 2972, 2974, 2975, 2979,
									2980, 2984, 2986, 2990, 3001, 3006, 3010, 3014,
									3016, 3018, 3021, 3024, 3024, 3031, 3031, 3046,
									3066 }),

					new FontCategory("Telugu", 55,
							new int[] { 3073, 3075, 3077, 3084, 3086, 3088, 3090,
									3112, 3114, 3123, 3125, 3129, 3133, 3140, 3142,
									3144, 3146, 3149, 3157, 3158, 3160, 3161, 3168,
									3171, 3174, 3183, 3192, 3199 }),

					new FontCategory("Thaana", 56,
							new int[] { 1920, 1969 }),

					new FontCategory("Thai", 57,
							new int[] { 3585, 3642, 3648, 3675 }),

					new FontCategory("Tibetan", 58,
							new int[] { 3840, 3911, 3913, 3948, 3953, 3991, 3993,
									4028, 4030, 4044, 4046, 4052, 4057, 4058 }),

					new FontCategory("Tifinagh", 59,
							new int[] { 11568, 11623, 11631, 11632, 11647, 11647 }),

					new FontCategory("Yi", 61,
							new int[] { 40960, 42124, 42128, 42182 }),

					new FontCategory(
							"Common",
							62,
							new int[] { 0, 64, 91, 96, 123, 169, 171, 185, 187, 191, 215,
									215, 247, 247, 697, 735, 741, 745, 748, 767, 884,
									884, 894, 894, 901, 901, 903, 903, 1417, 1417, 1548,
									1548, 1563, 1563, 1567, 1567, 1600, 1600, 1632, 1641,
									1757, 1757, 2404, 2405, 3647, 3647, 4053, 4056, 4347,
									4347, 5867, 5869, 5941, 5942, 6146, 6147, 6149, 6149,
									7379, 7379, 7393, 7393, 7401, 7404, 7406, 7411, 7413,
									7414, 8192, 8203, 8206, 8292, 8298, 8304, 8308, 8318,
									8320, 8334, 8352, 8377, 8448, 8485, 8487, 8489, 8492,
									8497, 8499, 8525, 8527, 8543, 8585, 8585, 8592, 9203,
									9216, 9254, 9280, 9290, 9312, 9983, 9985, 10239, 10496,
									11084, 11088, 11097, 11776, 11835, 12272, 12283, 12288,
									12292, 12294, 12294, 12296, 12320, 12336, 12343,
									12348, 12351, 12443, 12444, 12448, 12448, 12539, 12540,
									12688, 12703, 12736, 12771, 12832, 12895, 12927,
									13007, 13144, 13311, 19904, 19967, 42752, 42785, 42888,
									42890, 43056, 43065, 64830, 64831, 65021, 65021, 65040,
									65049, 65072, 65106, 65108, 65126, 65128, 65131, 65279,
									65279, 65281, 65312, 65339, 65344, 65371, 65381, 65392,
									65392, 65438, 65439, 65504, 65510, 65512, 65518, 65529,
									65533 }),

					new FontCategory("Inherited", 63, new int[] { 768, 879, 1157,
							1158, 1611, 1621, 1631, 1631, 1648, 1648, 2385, 2386,
							7376, 7378, 7380, 7392, 7394, 7400, 7405, 7405, 7412,
							7412, 7616, 7654, 7676, 7679, 8204, 8205, 8400, 8432,
							12330, 12333, 12441, 12442, 65024, 65039, 65056, 65062 }),

					new FontCategory("Sundanese", 64, new int[] { 7040, 7103,
							7360, 7367 }),

					new FontCategory("Lepcha", 65, new int[] { 7168, 7223, 7227,
							7241, 7245, 7247 }),

					new FontCategory("Ol_Chiki", 66, new int[] { 7248, 7295 }),

					new FontCategory("Vai", 67, new int[] { 42240, 42539 }),

					new FontCategory("Saurashtra", 68, new int[] { 43136, 43204,
							43214, 43225 }),

					new FontCategory("Kayah_Li", 69, new int[] { 43264, 43311 }),

					new FontCategory("Rejang", 70, new int[] { 43312, 43347,
							43359, 43359 }),

					new FontCategory("Cham", 71, new int[] { 43520, 43574,
							43584, 43597, 43600, 43609, 43612, 43615 }),

					new FontCategory("Tai_Tham", 72, new int[] { 6688, 6750,
							6752, 6780, 6783, 6793, 6800, 6809, 6816, 6829 }),

					new FontCategory("Tai_Viet", 73, new int[] { 43648, 43714,
							43739, 43743 }),

					new FontCategory("Samaritan", 74, new int[] { 2048, 2093,
							2096, 2110 }),

					new FontCategory("Lisu", 75, new int[] { 42192, 42239 }),

					new FontCategory("Bamum", 76, new int[] { 42656, 42743 }),

					new FontCategory("Javanese", 77, new int[] { 43392, 43469,
							43471, 43481, 43486, 43487 }),

					new FontCategory("Meetei_Mayek", 78, new int[] { 43744,
							43766, 43968, 44013, 44016, 44025 }),

					new FontCategory("Batak", 79, new int[] { 7104, 7155, 7164,
							7167 }),

					new FontCategory("Mandaic", 80, new int[] { 2112, 2139,
							2142, 2142 }),

					// Custom range, replaced by setCustomRange
					new FontCategory("Custom", CUSTOM_ID, new int[2])

			};

	/**
	 * Gets the font category index in the array of defined categories.
	 *
	 * @param fontCategory
	 *            category name.
	 * @return font category index, -1 if not found.
	 */
	public static int getFontCategoryIndex(String fontCategory) {
		// Linear scan in table order with a case-sensitive String.equals on the name; a null
		// argument throws NullPointerException at the first comparison. The returned value is the
		// array position, not the identifier, so "Cyrillic" gives 11 and "Custom" gives
		// CUSTOM_INDEX, 71.
		for (int i = 0; i < ArrayFontCategory.length; i++) {
			if (fontCategory.equals(ArrayFontCategory[i].name)) {
				return i;
			}
		}
		// Reached for any name not in the table, including a wrong-case spelling such as "latin".
		return -1;
	}

	/**
	 * Gets the font category identifier in the array of defined categories.
	 *
	 * @param fontCategory
	 *            category name.
	 * @return font category identifier, -1 if not found.
	 */
	public static int getFontCategoryID(String fontCategory) {
		// Same name scan as getFontCategoryIndex, but returns the stored identifier instead:
		// "Cyrillic" gives 14 and "Custom" gives CUSTOM_ID, 81. A null name throws
		// NullPointerException here as well.
		for (int i = 0; i < ArrayFontCategory.length; i++) {
			if (fontCategory.equals(ArrayFontCategory[i].name)) {
				return ArrayFontCategory[i].id;
			}
		}
		// -1 never clashes with a real identifier, since every stored one lies between 1 and 81.
		return -1;
	}

	/**
	 * Gets the font category instance for given category.
	 *
	 * @param fontCategory
	 *            category name.
	 * @return font category instance for given category, <code>null</code> if
	 *         not found.
	 */
	public static FontCategory getFontCategory(String fontCategory) {
		// Returns the shared array element itself, not a copy. After setCustomRange, "Custom"
		// resolves to the new instance, while an instance fetched earlier keeps its old bounds.
		for (int i = 0; i < ArrayFontCategory.length; i++) {
			if (fontCategory.equals(ArrayFontCategory[i].name)) {
				return ArrayFontCategory[i];
			}
		}
		return null;
	}

	/**
	 * Gets the font category instance in the array of defined categories.
	 *
	 * @param fontCategoryID
	 *            category identifier.
	 * @return font category instance for given category identifier.
	 * @throws Defect
	 *             if <code>fontCategoryID</code> is unknown.
	 */
	public static FontCategory getFontCategory(int fontCategoryID) {
		// Delegates the identifier scan to fontCategoryFor and turns a miss into an exception
		// instead of null, so callers of this method never receive null.
		FontCategory fontCategory = fontCategoryFor(fontCategoryID);
		if (fontCategory != null) {
			return fontCategory;
		}
		// Unknown identifiers include gaps such as 12 and anything above 81. isFontCategoryValid
		// returns true for 82, yet this method throws for it, so passing that check does not
		// guarantee a lookup succeeds here.
		throw new Defect(
				"fontCategoryID " + fontCategoryID + " is not known", null);
	}

	/**
	 * Check if a font category id is valid or not.
	 *
	 * @param fontCategoryID
	 *            category identifier.
	 * @return <code>true</code> if the identifier is defined or not lower than
	 *         {@link #CUSTOM_ID}, <code>false</code> otherwise.
	 */
	public static boolean isFontCategoryValid(int fontCategoryID) {
		// Starts as true so that only the rejecting case below needs handling.
		boolean result = true;
		// Identifiers at or above CUSTOM_ID are accepted without a table check, so 81 and 500 both
		// give true. Below it, only a stored identifier passes: 14 gives true, while 12 and any
		// negative value give false.
		if (fontCategoryID < CUSTOM_ID) {
			FontCategory fontCategory = fontCategoryFor(fontCategoryID);
			if (fontCategory == null) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Shared identifier scan for getFontCategory(int) and isFontCategoryValid. It returns the
	 * first matching entry in table order, or null when none matches; unlike the name lookups it
	 * cannot throw, since it compares ints.
	 */
	private static FontCategory fontCategoryFor(int fontCategoryID) {
		for (int i = 0; i < ArrayFontCategory.length; i++) {
			if (ArrayFontCategory[i].id == fontCategoryID) {
				return ArrayFontCategory[i];
			}
		}
		return null;
	}

	/**
	 * Returns a {@link List} of all font categories.
	 *
	 * @return a {@link List} of all font categories.
	 */
	public static List<FontCategory> getAllFontCategories() {
		// Copies the array references into a new ArrayList, so adding or removing items in the
		// result leaves the table unchanged. The FontCategory objects themselves are the same
		// shared instances, and a list taken before setCustomRange still holds the old Custom
		// entry.
		List<FontCategory> result = new ArrayList<>();
		for (FontCategory fontCategory : UIFontCategory.ArrayFontCategory) {
			result.add(fontCategory);
		}
		return result;
	}

	/**
	 * Set the custom font category range.
	 *
	 * @param begin
	 *            first UCS-4 character in the custom range.
	 * @param end
	 *            last UCS-4 character in the custom range.
	 */
	public static void setCustomRange(int begin, int end) {
		// Replaces the Custom slot with a fresh instance rather than altering the existing one.
		// The bounds are stored as given, with no check that begin is not above end. The name and
		// identifier are rewritten to "Custom" and CUSTOM_ID, so name and identifier lookups keep
		// finding the entry. Each call discards the previous custom range: for example,
		// setCustomRange(100, 200) followed by setCustomRange(300, 400) leaves only {300, 400}.
		ArrayFontCategory[CUSTOM_INDEX] = new FontCategory("Custom",
				CUSTOM_ID, new int[] { begin, end });
	}

}
