package com.fenreren.microej.fontgenerator.editor.ui.chareditor;

import com.fenreren.microej.fontgenerator.Defect;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.resources.UIImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Static operations on images, specific to editing characters.
 */
public class ImageHelper {

	/**
	 * White means a fully transparent pixel and black a fully opaque one. Darker grays are more
	 * opaque.
	 */
	private static final RGB FULLY_TRANSPARENT = new RGB(255, 255, 255);
	private static final RGB FULLY_OPAQUE = new RGB(0, 0, 0);

	/**
	 * Create a Image including space before (left) and after (right) the character image
	 * 
	 * @param charModel
	 * @param isMonospace
	 *           <code>true</code> if no left/right space should be included
	 * @return the aggregated image, or <code>null</code> if the char does not have an image
	 */
	public static Image getFullSizeImage(CharModel charModel, boolean isMonospace) {

		// A null charModel or missing image data ends in a NullPointerException here, and the
		// method then returns null.
		try {

			ImageData imageData = charModel.getImageData();

			int leftSpace = charModel.getLeftSpace();
			int rightSpace = charModel.getRightSpace();

			int width = imageData.width;
			int height = imageData.height;

			// Example: width 5 with left 1 and right 2 gives an image 8 pixels wide. The glyph is
			// drawn at x 1 and the spaces stay white.
			int finalWidth = isMonospace ? width : width + leftSpace + rightSpace;
			int xoffset = isMonospace ? 0 : leftSpace;

			// Display.getCurrent() is null off the UI thread, so this must run on it. The caller
			// owns and disposes the returned image.
			Image existingImage = new Image(Display.getCurrent(), imageData);
			Image image = new Image(Display.getCurrent(), finalWidth, height);

			GC gc = new GC(image);
			clearBackground(gc, finalWidth, height);
			gc.drawImage(existingImage, xoffset, 0);

			existingImage.dispose();
			gc.dispose();

			return image;
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Creates and returns a new <code>Image</code> from <code>imageData</code>.
	 * 
	 * @param imageData
	 * @return
	 */
	public static Image getImage(ImageData imageData) {

		return new Image(Display.getDefault(), imageData);
	}

	private static void clearBackground(GC gc, int width, int height) {
		gc.setAntialias(SWT.OFF);
		gc.setInterpolation(SWT.NONE);
		gc.setBackground(UIImages.COLOR_WHITE);
		gc.setForeground(UIImages.COLOR_BLACK);
		gc.fillRectangle(0, 0, width, height);
	}

	/**
	 * Crops <code>image</code> from <code>xOffset</code> to (<code>xOffset</code> + <code>width</code>)
	 * 
	 * @param image
	 * @param width
	 * @param xOffset
	 * @return
	 */
	public static Image cropHorizontally(Image image, int width, int xOffset) {

		int height = image.getBounds().height;

		// The caller disposes the result. The input image is left as it is.
		Image imageOutput = new Image(Display.getCurrent(), width, height);

		GC gc = new GC(imageOutput);

		gc.setInterpolation(SWT.NONE);
		gc.drawImage(image, xOffset, 0, width, height, 0, 0, width, height);

		gc.dispose();
		return imageOutput;
	}

	/**
	 * Returns an <code>Image</code> fitting in a box of width <code>maxWidth</code> and height <code>maxHeight</code> .<br/>
	 * Shrinks the image, keeping its aspect ratio, if it does not fit in the box.
	 * 
	 * @param image
	 * @param maxWidth
	 * @param maxHeight
	 * @return
	 */
	public static Image getImageScaledWithin(Image image, int maxWidth, int maxHeight) {

		int imageWidth = image.getImageData().width;
		int imageHeight = image.getImageData().height;

		int scaledWidth;
		int scaledHeight;

		if(imageWidth <= maxWidth //
				&& imageHeight <= maxHeight) {

			// no scaling - image fits in box
			scaledWidth = imageWidth;
			scaledHeight = imageHeight;

		} else {

			// Example: 40x20 into a 10x10 box gives ratios 4 and 2, so width is the constraint and
			// the result is 10x5. Equal ratios take the height branch. Math.max keeps each side at
			// least 1 pixel.
			float xRatio = (float) imageWidth / (float) maxWidth;
			float yRatio = (float) imageHeight / (float) maxHeight;

			boolean constrainedByWidth = xRatio > yRatio;

			if(constrainedByWidth) {

				scaledWidth = maxWidth;
				scaledHeight = Math.max((int) (imageHeight / xRatio), 1);

			} else {

				scaledWidth = Math.max((int) (imageWidth / yRatio), 1);
				scaledHeight = maxHeight;
			}
		}

		Image imageOutput = new Image(Display.getCurrent(), scaledWidth, scaledHeight);

		GC gc = new GC(imageOutput);
		gc.setInterpolation(SWT.NONE);
		gc.drawImage(image, 0, 0, imageWidth, imageHeight, 0, 0, scaledWidth, scaledHeight);

		gc.dispose();
		return imageOutput;
	}

	/**
	 * Converts <code>image</code> to a pure black and white 2D boolean array matrix.
	 * 
	 * @param image
	 * @param colorLevel
	 *           between 0 (black) and 255 (white)
	 * @return
	 */
	public static boolean[][] getBlackWhiteMatrix(Image image, int colorLevel) {

		return getBlackWhiteMatrix(image.getImageData(), colorLevel);
	}

	/**
	 * Converts <code>imageData</code> to a pure black and white 2D boolean array matrix, as
	 * <code>boolean[imageData.height][imageData.width]</code>.
	 * 
	 * @param data
	 * @param colorLevel
	 *           between 0 (black) and 255 (white)
	 * @return the matrix, <code>true</code> for pixels darker than <code>colorLevel</code>
	 */
	public static boolean[][] getBlackWhiteMatrix(ImageData data, int colorLevel) {

		int width = data.width;
		int height = data.height;
		PaletteData palette = data.palette;
		boolean[][] blackMatrix;
		blackMatrix = new boolean[height][width];

		// With 255, every pixel that is not pure white would count as black. With 254, pixels
		// averaging 254 are also treated as white.
		if(colorLevel == 255) {
			// use a threshold just below white
			colorLevel = 254;
		}

		int grayThreshold = getAverage(new RGB(colorLevel, colorLevel, colorLevel));

		// Visits rows 0 to height-1 and columns 0 to width-1. The matrix is indexed [row][column].
		for(int i = -1; ++i < height;) {
			for(int j = -1; ++j < width;) {
				int pixel = data.getPixel(j, i);

				RGB color = palette.getRGB(pixel);
				if(getAverage(color) < grayThreshold) {
					blackMatrix[i][j] = true;
				}
			}
		}

		return blackMatrix;
	}

	/** For debugging */
	public static void dump(ImageData data) {

		int width = data.width;
		int height = data.height;
		PaletteData palette = data.palette;

		for(int i = -1; ++i < height;) {

			for(int j = -1; ++j < width;) {
				int pixel = data.getPixel(j, i);

				RGB color = palette.getRGB(pixel);

				System.out.println(j + "," + i + ": " + color.red + "," + color.green + "," + color.blue);
			}
		}
	}

	private static int getAverage(RGB rgb) {

		return (rgb.blue + rgb.red + rgb.green) / 3;
	}

	public static void drawForDebugging(final Image image, final String message) {

		Shell shell = new Shell(Display.getDefault());
		shell.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(PaintEvent e) {

				e.gc.drawString(message, 0, 0);

				e.gc.drawImage(image, 0, 20);
			}
		});

		shell.setSize(150, 150);

		shell.setVisible(true);

		try {
			Thread.sleep(5000);

		} catch (InterruptedException e1) {
		}
	}

	/**
	 * Get a <code>String</code> representation of the boolean matrix, for debugging.
	 * 
	 * @param blackWhiteMatrix
	 * @return
	 */
	public static String toStringForDebugging(boolean[][] blackWhiteMatrix) {

		StringBuilder stringBuilder = new StringBuilder();
		for(int row = 0; row < blackWhiteMatrix.length; ++row) {
			for(int col = 0; col < blackWhiteMatrix[row].length; ++col) {

				stringBuilder.append(blackWhiteMatrix[row][col] ? "X" : ".");
			}

			stringBuilder.append("\n");
		}
		return stringBuilder.toString();
	}

	/**
	 * Converts <code>charModel</code> to a String representation, for debugging.
	 * 
	 * @param charModel
	 * @return
	 */
	public static String toStringForDebugging(CharModel charModel) {

		// The Image only serves as a route to its ImageData and is disposed at once.
		Image blackAndWhiteImage = new Image(Display.getDefault(), charModel.getImageData());
		boolean[][] blackWhiteMatrix = getBlackWhiteMatrix(blackAndWhiteImage, 255);
		blackAndWhiteImage.dispose();

		return toStringForDebugging(blackWhiteMatrix);
	}

	/**
	 * Returns a gray scale copy of <code>image</code>.
	 * 
	 * @param image
	 * @return
	 */
	public static Image getGrayscaleImage(Image image) {

		ImageData imageData = image.getImageData();

		// The clone keeps the palette, so every gray written back must already be in it. For an
		// indexed palette, PaletteData.getPixel throws IllegalArgumentException otherwise.
		ImageData resultImageData = (ImageData) imageData.clone();
		for(int x = 0; x < imageData.width; ++x) {

			for(int y = 0; y < imageData.height; ++y) {

				resultImageData.setPixel(x, y, resultImageData.palette.getPixel(toGray(imageData.palette.getRGB(imageData
						.getPixel(x, y)))));
			}
		}

		return new Image(Display.getDefault(), resultImageData);
	}

	private static RGB toGray(RGB rgb) {

		if(rgb.red == rgb.green //
				&& rgb.red == rgb.blue) {
			return rgb;
		}

		// The weights are 2/8 red, 5/8 green and 1/8 blue: (100, 200, 40) gives 1240 >> 3 = 155.
		// Grays are returned unchanged above, which avoids rounding.
		int gray = (rgb.red * 2 + rgb.green * 5 + rgb.blue) >> 3;

		return new RGB(gray, gray, gray);
	}

	private static void printRGBs(ImageData imageData) {

		for(int x = 0; x < imageData.width; ++x) {

			for(int y = 0; y < imageData.height; ++y) {

				RGB rgb = imageData.palette.getRGB(imageData.getPixel(x, y));

				System.out.println("[" + x + "," + y + "] " + rgb);
			}
		}
	}

	/**
	 * For 8bpp, simply returns a 'full-sized' image of <code>theChar</code> (see {@link #getFullSizeImage(CharModel, boolean)}) <br/>
	 * For 1bpp, 2bpp and 4bpp, returns a greyscale version of it.
	 * 
	 * @param theChar
	 * @param isMonospace
	 * @param bpp
	 *           one of 1, 2, 4 or 8
	 * @return the image, or null like {@link #getFullSizeImage(CharModel, boolean)} when the char has no image data
	 * @see #getImageWithBpp(CharModel, boolean, int)
	 */
	public static Image getFullSizeImageWithBpp(CharModel theChar, boolean isMonospace, int bpp) {

		Image bpp8image = getFullSizeImage(theChar, isMonospace);
		if (bpp8image == null) {
			return null;
		}

		Image result = getImageAdjustedForBpp(bpp8image, bpp);

		bpp8image.dispose();

		return result;
	}

	/**
	 * Returns a 'cropped' image of <code>theChar</code> (see {@link #getImage(ImageData)}) <br/>
	 * For 1bpp, 2bpp and 4bpp, returns a greyscale version of it.
	 * 
	 * @param theChar
	 * @param isMonospace
	 * @param bpp
	 *           one of 1, 2, 4 or 8
	 * @return
	 * @see #getFullSizeImageWithBpp(CharModel, boolean, int)
	 */
	public static Image getImageWithBpp(CharModel theChar, boolean isMonospace, int bpp) {

		// Unlike getFullSizeImageWithBpp, the result excludes the left and right spaces.
		return getImageAdjustedForBpp(theChar.getImageData(), bpp);
	}

	private static Image getImageAdjustedForBpp(Image bpp8image, int bpp) {
		return getImageAdjustedForBpp(bpp8image.getImageData(), bpp);
	}

	private static Image getImageAdjustedForBpp(ImageData bpp8imageData, int bpp) {
		// Any bpp other than 1, 2, 4 or 8 throws Defect.
		switch (bpp) {

			case 1:
			case 2:
			case 4:
				ImageData outputImageData = (ImageData) bpp8imageData.clone();

				for(int x = 0; x < bpp8imageData.width; ++x) {

					for(int y = 0; y < bpp8imageData.height; ++y) {

						int inputPixel = bpp8imageData.getPixel(x, y);
						RGB adjustedRgb = getAdjustedRgbForBpp(bpp8imageData.palette.getRGB(inputPixel), bpp);

						outputImageData.setPixel(x, y, bpp8imageData.palette.getPixel(adjustedRgb));
					}
				}

				return new Image(Display.getDefault(), outputImageData);

			case 8:
				return new Image(Display.getDefault(), bpp8imageData);

			default:
				throw new Defect("Not expecting bpp of " + bpp, null);
		}
	}

	/**
	 * Returns the new color to display in the char overview for <code>inputRgb</code> when displaying the char in with <code>bpp</code>.
	 * 
	 * @param inputRgb
	 *           color of a pixel in an 8 bpp representation
	 * @param bpp
	 *           one of 1, 2, 4 or 8
	 * @return
	 */
	@SuppressWarnings("boxing")
	private static RGB getAdjustedRgbForBpp(RGB inputRgb, int bpp) {

		// This is handled first because the general formula below would divide by zero at bpp 1,
		// where numberOfAlphaValues - 2 is 0.
		if(bpp == 1) {

			if(inputRgb.blue < 128) {
				return FULLY_OPAQUE;

			} else {
				return FULLY_TRANSPARENT;
			}
		}

		// Example for bpp 2: there are 4 levels, offset is 32 and boundary is 96. Blue below 32
		// gives level 3 and blue of 224 or more gives 0. Blue 100 gives 3 - 0 - 1 = 2, and blue
		// 150 gives 1.
		int numberOfAlphaValues = 1 << bpp;
		int maxAlphaValue = (1 << bpp) - 1;

		int offset = 256 / (numberOfAlphaValues * 2);

		int boundary = (256 - 2 * offset) / (numberOfAlphaValues - 2);

		int adjustedColor;

		if(inputRgb.blue < offset) {
			adjustedColor = maxAlphaValue;

		} else {
			if(inputRgb.blue >= (256 - offset)) {
				adjustedColor = 0;

			} else {
				adjustedColor = (maxAlphaValue) - (inputRgb.blue - offset) / boundary - 1;

			}
		}

		// The level is turned back into a gray: at bpp 2, levels 3, 2, 1 and 0 become 0, 85, 170
		// and 255.
		adjustedColor = 255 - (255 * adjustedColor) / maxAlphaValue;

		return new RGB(adjustedColor, adjustedColor, adjustedColor);
	}
}
