package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.editor.ui.chareditor.ImageHelper;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.IFontModel;
import com.fenreren.microej.fontgenerator.resources.UIImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * To generate a nice CharModel from an input Font and character.
 * 
 * Proportionally-spaced characters (except digits) are auto-cropped to become just big enough to
 * display the char.
 */
public class CharModelImportFactory {
	
	/**
	 * To give the size of the final char.
	 */
	private final GC measureGc;
	/**
	 * To select correct height and fixed width
	 */
	private final IFontModel model;
	private final Antialiasing antialiasing;
	private final Font font;


	public CharModelImportFactory(Font font, IFontModel model, Antialiasing antialiasing) {
		this.font = font;
		this.model = model;
		this.antialiasing = antialiasing;
		// This GC is only used to measure glyphs. It lives until dispose() is called, so whoever
		// creates the factory must call dispose().
		measureGc = new GC(Display.getDefault());
		measureGc.setBackground(UIImages.COLOR_WHITE);
		measureGc.setForeground(UIImages.COLOR_BLACK);
		this.antialiasing.settingsOn(measureGc);
		if (font != null) measureGc.setFont(font);
	}


	/**
	 * - Draw char 'currentChar' on a big image
	 * - Keep only the top part of the image, as tall as the font height
	 * - Auto-crop if required (= if the font is not monospace and the char is not a digit)
	 */
	public CharModel charModel(char currentChar) {
		final String charStr = String.valueOf(currentChar);
		final Point charSize = measureGc.textExtent(charStr);
		final int charWidth = charSize.x;
		
		final boolean monospace = model.isMonospace();
		final boolean shouldAutoCrop = !monospace && !Character.isDigit(currentChar);
		// For example, a proportional letter measured 5 wide gets a 10-pixel-wide canvas and is
		// drawn at x = 5/2 + 1 = 3. It then covers columns 3..7, leaving blank margins on both
		// sides so the auto-crop can find the inked span.
		final int width = widthToUse(charWidth, monospace, shouldAutoCrop);
		final int height = model.getFontHeight();
		
		Display display = Display.getDefault();
		Image extraHeightImage = new Image(display, width, 2 * height); // twice as tall to detect anything drawn below the font height
		GC gc = new GC(extraHeightImage);
		gc.setFont(font);
		gc.setBackground(UIImages.COLOR_WHITE);
		gc.setForeground(UIImages.COLOR_BLACK);
		antialiasing.settingsOn(gc);
		gc.fillRectangle(extraHeightImage.getBounds());
		final int xCoordinateToUse = xCoordinateToUse(charWidth, monospace, shouldAutoCrop);
		gc.drawString(charStr, xCoordinateToUse, 0);
		gc.dispose();
		
		// The cropped copy is taken before the tall image is disposed. isAnythingBelow still reads
		// the tall image, so the dispose call must stay after both.
		Image properHeightImage = croppedVertically(extraHeightImage, height);
		
		// Data counts as lost if ink falls below the font height, or if a monospace glyph is wider
		// than the fixed width and so gets clipped at the sides.
		final boolean wasCropped = isAnythingBelow(height, extraHeightImage) ||
				(model.isMonospace() && charSize.x > model.getFixedWidth());
		extraHeightImage.dispose();
		
		CharModel.DataWasLostByCropping dataWasLostByCropping = 
				wasCropped ?
						CharModel.DataWasLostByCropping.Lost :
						CharModel.DataWasLostByCropping.NotLost;
		// When autoCroppedHorizontally crops, it disposes the image passed in. Only its return
		// value may be used afterwards.
		properHeightImage = shouldAutoCrop ? autoCroppedHorizontally(properHeightImage, xCoordinateToUse, charWidth) : properHeightImage;
		return CharModel.createCharModelFromUnpaddedImage(model,
				currentChar, properHeightImage, dataWasLostByCropping);
	}

	private boolean isAnythingBelow(final int height, Image image) {
		return BlackAndWhiteImage.from(image).isAnythingBelow(height);
	}

	private Image croppedVertically(Image image, final int height) {
		final int width = image.getBounds().width;
		Image imageOutput = new Image(Display.getCurrent(), width, height);
		GC gc = new GC(imageOutput);
		gc.setInterpolation(SWT.NONE);
		gc.drawImage(image,
				0, 0, width, height,
				0, 0, width, height);
		gc.dispose();
		return imageOutput;
	}

	/**
	 * Returns the x offset at which the char is drawn, in pixels, relative to the upper-left corner of the image
	 * whose width is given by {@link #widthToUse(int, boolean, boolean)}.
	 * 
	 * For example, if the character 'I' whose width is 3 is displayed starting at xOrigin=2 of a transparent image of width 6, 
	 * then the char will be located at offsets [2, 3, 4]
	 */
	private int xCoordinateToUse(int charWidth, final boolean monospace, final boolean shouldAutoCrop) {
		if (monospace) {
			final int width = widthToUse(charWidth, monospace, shouldAutoCrop);
			// [-------------(CharW)]
			//<-------(imageW)------->
			return (width - charWidth) / 2;
		} else {
			return shouldAutoCrop ? Math.max(1, charWidth) / 2 + 1 : 0;
		}
	}

	/**
	 * The width to use, to draw a character whose width is charWidth, without <it>any horizontal</it> cropping</it> 
	 */
	private int widthToUse(int charWidth, boolean monospace, boolean shouldAutoCrop) {
		if (monospace) {
			return model.getFixedWidth();
		} else {
			charWidth = Math.max(1, charWidth); // ensures we avoid most weirdness. Hardly elegant but this is encountered for 0x20, for example.
			return shouldAutoCrop? charWidth * 2 : charWidth;
		}
	}

	private Image autoCroppedHorizontally(final Image image, final int xOrigin, final int charWidth) {
		BlackAndWhiteImage blackAndWhiteImage = BlackAndWhiteImage.from(image);
		final int numberOfBlankColumnsOnLeft = blackAndWhiteImage.numberOfBlankColumnsOnLeft();
		final int numberOfBlankColumnsOnRight = blackAndWhiteImage.numberOfBlankColumnsOnRight();
		// With no blank column on either side, the input is returned as is and is not disposed.
		if (numberOfBlankColumnsOnLeft == 0 && numberOfBlankColumnsOnRight == 0) return image;
		else if (blackAndWhiteImage.isBlank()) {
			try {
				// A blank image keeps at least one column, starting at x = 0.
				return ImageHelper.cropHorizontally(image, Math.max(1, charWidth), 0); // happens for the space char
			} finally {
				image.dispose();
			}
		} else {
			try {
				int xDestination;
				int width;
				// If the inked span is narrower than the measured width, the full measured width
				// is kept from the drawing origin so side bearings survive. For example, an image
				// 10 wide with 3 blank columns on each side has a span of 4. With a char width of
				// 5, the result is 5 columns starting at x = 3.
				if (charWidth > image.getBounds().width - numberOfBlankColumnsOnLeft - numberOfBlankColumnsOnRight) {
					xDestination = xOrigin;
					width = charWidth;
				} else {
					xDestination = numberOfBlankColumnsOnLeft;
					width = image.getBounds().width - numberOfBlankColumnsOnLeft - numberOfBlankColumnsOnRight;
				}
				return ImageHelper.cropHorizontally(image, width, xDestination);
			} finally {
				image.dispose();
			}
		}
	}

	/**
	 * Releases the measuring GC. charModel must not be called afterwards.
	 */
	public void dispose() {
		measureGc.dispose();
	}
}
