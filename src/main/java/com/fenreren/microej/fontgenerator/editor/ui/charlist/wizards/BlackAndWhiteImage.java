package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.editor.ui.chareditor.ImageHelper;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

public class BlackAndWhiteImage {

	private final boolean[][] blackWhiteMatrix;

	/**
	 * The matrix is indexed [row][col], with true marking a non-blank pixel.
	 */
	private BlackAndWhiteImage(boolean[][] blackWhiteMatrix) {
		this.blackWhiteMatrix = blackWhiteMatrix;
	}

	public static BlackAndWhiteImage from(Image image) {
		boolean[][] blackWhiteMatrix = ImageHelper.getBlackWhiteMatrix(image, 255);
		return new BlackAndWhiteImage(blackWhiteMatrix);
	}

	public static BlackAndWhiteImage from(ImageData imageData) {
		boolean[][] blackWhiteMatrix = ImageHelper.getBlackWhiteMatrix(imageData, 255);
		return new BlackAndWhiteImage(blackWhiteMatrix);
	}

	/*
	 * Checks whether all pixels in a column are blank
	 */
	public boolean columnIsAllBlank(int col) {
		// col must be below numberOfColumns(); an image with no rows reports every column blank.
		for (int row = 0; row < blackWhiteMatrix.length; row++) {
			if (blackWhiteMatrix[row][col]) {
				return false;
			}
		}
		return true;
	}

	public int numberOfColumns() {
		if (blackWhiteMatrix.length == 0) {
			return 0;
		} else {
			// Assumes all rows are as wide as the first.
			boolean[] firstRow = blackWhiteMatrix[0];
			return firstRow.length;
		}
	}

	/**
	 * Returns the number of blank columns of pixels on the right of the image.
	 */
	public int numberOfBlankColumnsOnRight() {
		int numberOfColumns = numberOfColumns();
		// Starting at the full width makes the result 0 when the last column has ink; with 5
		// columns and columns 3 and 4 blank, this ends at 3 and returns 2.
		int blankColumnNumber = numberOfColumns;
		for (int col = numberOfColumns - 1; col >= 0; col--) {
			if (columnIsAllBlank(col)) {
				blankColumnNumber = col;
			} else {
				break;
			}
		}
		return numberOfColumns - blankColumnNumber;
	}

	/**
	 * Returns the number of blank columns of pixels on the left of the image.
	 */
	public int numberOfBlankColumnsOnLeft() {
		int numberOfColumns = numberOfColumns();
		// Starting at -1 gives 0 when column 0 has ink; with columns 0 and 1 blank the result is
		// 2.
		int blankColumnNumber = -1;
		for (int col = 0; col < numberOfColumns; col++) {
			if (columnIsAllBlank(col)) {
				blankColumnNumber = col;
			} else {
				break;
			}
		}
		return blankColumnNumber + 1;
	}

	/**
	 * Returns true if there is a non-blank pixel in a given row or any row after it.
	 * 
	 * @param height
	 *            the first row to check
	 */
	public boolean isAnythingBelow(int height) {
		// A start row past the last row returns false.
		for (int i = height; i < blackWhiteMatrix.length; i++) {
			boolean[] row = blackWhiteMatrix[i];
			if (!rowIsAllBlank(row)) {
				return true;
			}
		}
		return false;
	}

	public boolean isBlank() {
		// True when every column is blank, including an image with no columns.
		if (numberOfBlankColumnsOnLeft() == numberOfColumns()) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean rowIsAllBlank(boolean[] row) {
		for (int i = 0; i < row.length; i++) {
			if (row[i]) {
				return false;
			}
		}
		return true;
	}
}
