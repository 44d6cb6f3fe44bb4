package com.fenreren.microej.fontgenerator.export.binary;

/**
 * Size limits for a font export and the byte cost of character "holes" used to decide when a new
 * zone starts.
 */
public class ExportSizePolicy {

	public static final int MIN_SIZE = 6;
	public static final int MAX_SIZE = 300;

	/**
	 * Used to create a new "zone" when there is not enough space to put the next char in the current "zone".
	 */
	private static final int ZONE_SIZE = 6;

	public static int computeDefaultSizeOfCursor(int holeWidth, int fontHeight) {
		// Reserves room for 31 holes of the given size.
		return 31 * computeHoleByteSize(holeWidth, fontHeight);
	}

	/**
	 * See <i>Implementations Notes</i>
	 * 
	 * @return the size of a character in bytes
	 */
	public static int computeHoleByteSize(int holeWidth, int fontHeight) {
		// Each row is padded to whole bytes, e.g. width 10, height 12 gives 2 bytes per row, 24
		// bytes of image, 26 in total.
		int imageSize = (holeWidth + 7) / 8 * fontHeight;
		return 2 + imageSize;
	}

	public static int computeHolesByteSize(int holeWidth, int fontHeight, int numberOfHoles) {
		return computeHoleByteSize(holeWidth, fontHeight) * numberOfHoles;
	}

	/**
	 *  we need a new zone for upcoming character
	 */
	public static boolean needNewZone(int sizeCriterion, int holeWidth, int fontHeight, int numberOfHoles) {
		final int holesSize = computeHolesByteSize(holeWidth, fontHeight, numberOfHoles);
		// we need a hole in order to create a new zone
		if (holesSize - ZONE_SIZE > sizeCriterion) {
			return true;
		}
		return false;
	}

}
