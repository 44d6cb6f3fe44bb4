package com.fenreren.microej.fontgenerator.model;

import com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.BlackAndWhiteImage;
import com.fenreren.microej.fontgenerator.resources.UIConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

/**
 * One character of a font: its index, its left and right spaces and its glyph. The glyph is kept
 * without its spaces, as gray pixels where white is empty and black is fully opaque. Characters
 * are ordered by the sort mode and sort switch of their font model.
 */
public class CharModel implements Comparable<CharModel> {

	/**
	 * Whether an import had to crop the glyph to fit the font.
	 */
	public enum DataWasLostByCropping {
		Lost, NotLost
	}

	private final IFontModel fontModel;
	private int index;
	private int leftSpace;
	private int rightSpace;
	/** The glyph, edited in place by the character editor */
	private ImageData imageData;
	private boolean selected;
	private DataWasLostByCropping dataWasLostByCropping;

	private CharModel(IFontModel fontModel, int index, int leftSpace, int rightSpace, ImageData imageData, DataWasLostByCropping dataWasLostByCropping) {
		this.fontModel = fontModel;
		this.index = index;
		this.leftSpace = leftSpace;
		this.rightSpace = rightSpace;
		this.imageData = imageData;
		this.dataWasLostByCropping = dataWasLostByCropping;
	}

	/**
	 * Copies <code>other</code> with a glyph of its own. The copy starts unselected.
	 */
	public CharModel(CharModel other) {
		this(other.fontModel, other.index, other.leftSpace, other.rightSpace, (ImageData) other.imageData.clone(), other.dataWasLostByCropping);
	}

	/**
	 * Creates a character from an image that holds the left and right spaces around the glyph, as
	 * a proportional font saves it. A monospace font saves its glyphs without spaces, so its image
	 * is kept whole. The image is disposed.
	 */
	public static CharModel createCharModelFromPaddedImage(IFontModel fontModel, int index, int leftSpace, int rightSpace, Image paddedImage) {
		ImageData data = paddedImage.getImageData();
		paddedImage.dispose();
		if (!fontModel.isMonospace()) {
			// Keeps the columns between the spaces. The work may run off the UI thread, so the
			// pixels are copied without a GC.
			int width = data.width - leftSpace - rightSpace;
			ImageData glyph = new ImageData(width, data.height, data.depth, data.palette);
			int[] row = new int[width];
			for (int y = 0; y < data.height; y++) {
				data.getPixels(leftSpace, y, width, row, 0);
				glyph.setPixels(0, y, width, row, 0);
			}
			data = glyph;
		}
		return new CharModel(fontModel, index, leftSpace, rightSpace, data, DataWasLostByCropping.NotLost);
	}

	/**
	 * Creates a character with no spaces from the glyph image. The image is disposed.
	 */
	public static CharModel createCharModelFromUnpaddedImage(IFontModel fontModel, int index, Image image, DataWasLostByCropping dataWasLostByCropping) {
		ImageData data = image.getImageData();
		image.dispose();
		return new CharModel(fontModel, index, 0, 0, data, dataWasLostByCropping);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return the index in hexadecimal, e.g. "0x41"
	 */
	public String getIndexString() {
		return UIConstants.HEXA_HEADER + Integer.toHexString(index);
	}

	public char getChar() {
		return (char) index;
	}

	public int getLeftSpace() {
		return leftSpace;
	}

	public void setLeftSpace(int leftSpace) {
		this.leftSpace = leftSpace;
	}

	public int getRightSpace() {
		return rightSpace;
	}

	public void setRightSpace(int rightSpace) {
		this.rightSpace = rightSpace;
	}

	/**
	 * @return the width of the glyph and its spaces
	 */
	public int getWidth() {
		return unpaddedWidth() + leftSpace + rightSpace;
	}

	public int getHeight() {
		return imageData.height;
	}

	/**
	 * @return the width of the glyph without its spaces
	 */
	public int unpaddedWidth() {
		return imageData.width;
	}

	/**
	 * @return the glyph itself, not a copy
	 */
	public ImageData getImageData() {
		return imageData;
	}

	/**
	 * Draws the glyph without its spaces, its top-left corner at (x, y).
	 */
	public void drawOn(GC gc, int x, int y) {
		Image image = new Image(gc.getDevice(), imageData);
		gc.drawImage(image, x, y);
		image.dispose();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Copies the index, the spaces and a copy of the glyph of <code>source</code>.
	 */
	public void updateModel(CharModel source) {
		index = source.index;
		leftSpace = source.leftSpace;
		rightSpace = source.rightSpace;
		imageData = (ImageData) source.imageData.clone();
	}

	/**
	 * @return <code>true</code> if the glyph has no pixel other than white
	 */
	public boolean isBlank() {
		return BlackAndWhiteImage.from(imageData).isBlank();
	}

	public DataWasLostByCropping dataWasLostByCropping() {
		return dataWasLostByCropping;
	}

	public void setDataWasLostByCropping(DataWasLostByCropping dataWasLostByCropping) {
		this.dataWasLostByCropping = dataWasLostByCropping;
	}

	/**
	 * Orders by the font model's sort mode (index, left or right space), then by index. The order
	 * is descending, and ascending when the sort switch is <code>SWT.UP</code>. The font model
	 * lists its characters in the reverse of this order: ascending for any other switch, including
	 * the table's first switch 0.
	 */
	@Override
	public int compareTo(CharModel o) {
		int result;
		switch (fontModel.getSortMode()) {
		case FontModel.SORT_LEFT:
			result = Integer.compare(leftSpace, o.leftSpace);
			break;
		case FontModel.SORT_RIGHT:
			result = Integer.compare(rightSpace, o.rightSpace);
			break;
		default:
			result = 0;
			break;
		}
		if (result == 0) {
			result = Integer.compare(index, o.index);
		}
		return fontModel.getSortSwitch() == SWT.UP ? result : -result;
	}

}
