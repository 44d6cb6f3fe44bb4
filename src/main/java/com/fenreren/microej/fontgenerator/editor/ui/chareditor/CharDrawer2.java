/*
 * Canvas that shows one character magnified, drawing each character pixel as a 7-by-7 block, and
 * lets the mouse edit it. editChar sets the character and font, and refresh rebuilds a
 * bit-depth-adjusted copy of the image, which painting and pixel reads both use. Left-button
 * clicks and drags write the selected opacity as a gray into the character's own image data, and
 * the right button writes white. Each change rebuilds the copy and notifies the editor. Painting
 * adds a grid, red bands for the side spaces and a blue baseline, then reports the needed size to
 * the editor.
 */
package com.fenreren.microej.fontgenerator.editor.ui.chareditor;

import com.fenreren.microej.fontgenerator.editor.FontEditor2;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Allows drawing a character.
 */
public class CharDrawer2 extends Canvas {

	private static final int PIXEL_WIDTH = 7;
	private static final int PIXEL_HEIGHT = PIXEL_WIDTH;

	private static final int PIXEL_ORIGIN_X = 0;
	private static final int PIXEL_ORIGIN_Y = 0;

	/**
	 * Extra width added to the size reported to the editor after painting.
	 */
	private static final int SCROLL_OVER_X = 63;
	private static final int SCROLL_OVER_Y = 0;

	private final SingleCharEditor editor;
	private CharModel editedChar;
	private FontModel fontModel;

	/**
	 * Bit-depth-adjusted copy of the edited image; this canvas owns it and disposes it at each
	 * refresh.
	 */
	private Image bppAdjustedImage;

	/**
	 * Create the composite.
	 */
	@SuppressWarnings("boxing")
	public CharDrawer2(Composite parent, int style, SingleCharEditor editor) {
		super(parent, style);

		this.editor = editor;

		// mouseDown handles clicks and mouseMove handles drags and hovering; both route to
		// updatePixel.
		this.addMouseListener(new MouseAdapter() {

			public void mouseDown(MouseEvent e) {
				updatePixel(e);
			}
		});
		this.addMouseMoveListener(new MouseMoveListener() {

			public void mouseMove(MouseEvent e) {
				updatePixel(e);
			}
		});

		this.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(PaintEvent e) {
				paintCanvas(e);
			}
		});

		this.addMouseTrackListener(new MouseTrackAdapter() {

			// Let's make sure to erase the current pixel when leaving the window.
			@Override
			public void mouseExit(MouseEvent e) {
				super.mouseExit(e);

				editor.clearCurrentPixelDisplay();
			}
		});
	}

	public void editChar(CharModel theChar, FontModel fontModel) {
		this.editedChar = theChar;
		this.fontModel = fontModel;

		refresh();
	}

	public void refresh() {

		// Disposed before the early return, so the previous copy is released even when no
		// character is set.
		if(bppAdjustedImage != null) {
			bppAdjustedImage.dispose();
		}
		if(editedChar == null) {
			return;
		}
		
		// Built from the character's image data alone, without side spaces, at the bit depth
		// currently selected in the editor.
		bppAdjustedImage = ImageHelper.getImageWithBpp(editedChar, fontModel.isMonospace(), editor.getSelectedBpp());

		redraw();

	}

	private void updatePixel(MouseEvent e) {
		Point mouseLocation = new Point(e.x - PIXEL_ORIGIN_X, e.y - PIXEL_ORIGIN_Y);

		Point locationInChar = asLocationInChar(mouseLocation);
		// Rejects points left of the image (null), at or beyond getWidth() minus both spaces, or
		// below getHeight(); the editor's pixel display is cleared instead.
		if(locationInChar == null //
				|| locationInChar.x >= editedChar.getWidth() - editedChar.getRightSpace() - editedChar.getLeftSpace() //
				|| locationInChar.y >= editedChar.getHeight()) {
			editor.clearCurrentPixelDisplay();
			return;
		}

		// stateMask catches a button held during a drag and e.button catches the press itself;
		// hovering with no button only updates the display.
		if((e.stateMask & SWT.BUTTON1) != 0 || e.button == 1) {
			int opacity = editor.getSelectedOpacity();
			int color = editedChar.getImageData().palette.getPixel(new RGB(opacity, opacity, opacity));
			updatePixel(mouseLocation, color);
		} else {
			if((e.stateMask & SWT.BUTTON3) != 0 || e.button == 3) {
				int color = UIImages.WHITE;
				updatePixel(mouseLocation, color);
			}
		}

		editor.updateCurrentPixelDisplay(locationInChar, getGrayPixelColor(locationInChar));
	}

	/**
	 * @param pixel
	 * @return the <code>Point</code> of the pixel relatively to the char (top-left as <code>(0,0)</code>) or <code>null</code> if outside char area
	 */
	private Point asLocationInChar(Point pixel) {
		// Example, proportional font with leftSpace 2: mouse (30, 20) gives 30 - 14 = 16, so (2,
		// 2); mouse x 10 gives -4 and null. Monospace skips the shift because painting puts the
		// image at x 0.
		int pixelX = pixel.x;

		if(!fontModel.isMonospace()) {
			pixelX -= editedChar.getLeftSpace() * PIXEL_WIDTH;
		}

		if(pixelX < 0) {
			return null;
		}

		int x = pixelX / PIXEL_WIDTH;
		int y = pixel.y / PIXEL_WIDTH;
		return new Point(x, y);
	}

	private void updatePixel(Point p, int color) {
		boolean changed = setPixelColor(p, color);

		if(changed) {
			editor.currentlyModifying();
		}
	}

	private boolean setPixelColor(Point pixel, int color) {

		// Callers pass the raw mouse point, already checked in updatePixel. The old value comes
		// from the adjusted copy; an equal color skips the write, refresh and notification.
		Point pixelLoc = asLocationInChar(pixel);
		int previousColor = getRawPixelColor(pixelLoc);

		try {
			if(previousColor == color) {
				return false;
			}

			editedChar.getImageData().setPixel(pixelLoc.x, pixelLoc.y, color);
			refresh();
			return true;

		} catch (IllegalArgumentException e) {
			// ignore this exception when setting data outside of the displayed char: do not set data
			return false;
		}
	}

	private int getRawPixelColor(Point pixel) {
		try {
			return bppAdjustedImage.getImageData().getPixel(pixel.x, pixel.y);

		} catch (IllegalArgumentException e) {
			// Don't throw exceptions - just return 0
			return 0;
		}
	}

	private int getGrayPixelColor(Point pixel) {

		if(editedChar.getImageData() == null) {
			return 0;
		}
		int color = getRawPixelColor(pixel);
		// The blue channel of the palette color is the gray level shown in the editor's pixel
		// display.
		return editedChar.getImageData().palette.getRGB(color).blue;
	}

	private void paintCanvas(PaintEvent e) {
		CharDrawer2 canvas = (CharDrawer2) e.widget;
		Rectangle areaSize = canvas.getClientArea();

		Point p;

		// On Linux with SWT 3.4.x, paint into an off-screen image first
		if(FontEditor2.RunOnLinuxSWT34x) {
			Image image = new Image(Display.getCurrent(), areaSize.width, areaSize.height);
			GC gc = new GC(image);

			p = paintCanvas(gc, areaSize.width, areaSize.height);

			e.gc.drawImage(image, 0, 0);

			gc.dispose();
			image.dispose();
		} else {
			p = paintCanvas(e.gc, areaSize.width, areaSize.height);
		}

		// Null means nothing was painted, so the editor's minimum size stays unchanged.
		if(p != null) {
			editor.updateMinSize(p);
		}
	}

	/**
	 * Paints this canvas.
	 * 
	 * @param gc
	 * @param gcwidth
	 * @param gcheight
	 */
	private Point paintCanvas(GC gc, int gcwidth, int gcheight) {
		gc.setBackground(UIImages.COLOR_BACKGROUND_IMAGE);
		gc.fillRectangle(0, 0, gcwidth, gcheight);

		if(editedChar == null) {
			return null;
		}

		ImageData imageData = bppAdjustedImage.getImageData();

		int width;
		int height;

		try {

			width = imageData.width;
			height = imageData.height;

		} catch (NullPointerException e) {
			return null;
		}

		int leftSpace = editedChar.getLeftSpace();
		int rightSpace = editedChar.getRightSpace();

		boolean accountForSpaces = !fontModel.isMonospace();

		// Example, proportional, width 5, leftSpace 2, rightSpace 1: pxWidth 56, xLeft 13, xRight
		// 49; the image fills x 13 to 47, red covers 0-12 and 49-55, delimiters sit at 13 and 48.
		int charWidth = accountForSpaces ? (width + leftSpace + rightSpace) : width;
		int pxHeight = height * PIXEL_HEIGHT;
		int pxWidth = charWidth * PIXEL_WIDTH;

		// x coordinates: left of image, then right (these are where vertical lines will be drawn)
		int xLeft = leftSpace * PIXEL_WIDTH - 1;
		int xRight = pxWidth - rightSpace * PIXEL_WIDTH;

		// draw thumbnail of character
		Image image = ImageHelper.getImage(imageData);
		gc.setInterpolation(SWT.NONE);
		gc.drawImage(image, 0, 0, width, height, accountForSpaces ? xLeft : 0, 0, width * PIXEL_WIDTH, height * PIXEL_WIDTH);
		image.dispose();

		// draw vertical and horizontal image divisions on background
		gc.setForeground(UIImages.COLOR_BACKGROUND_IMAGE);
		gc.setBackground(UIImages.COLOR_WHITE);

		// Stepping back from the last row and column makes each cell's final pixel row and column
		// a grid line.
		for(int y = pxHeight - 1; y >= 0; y -= PIXEL_HEIGHT) {
			gc.drawLine(0, y, pxWidth, y);
		}
		for(int x = pxWidth - 1; x >= 0; x -= PIXEL_WIDTH) {
			gc.drawLine(x, 0, x, pxHeight);
		}

		// draw left and right spaces
		gc.setForeground(UIImages.COLOR_RED);
		gc.setBackground(UIImages.COLOR_RED);
		gc.setAlpha(127);

		gc.fillRectangle(0, 0, xLeft, pxHeight);
		gc.fillRectangle(xRight, 0, rightSpace * PIXEL_WIDTH, pxHeight);

		// draw left and right space delimiters
		gc.setAlpha(255);
		gc.drawLine(xLeft, 0, xLeft, pxHeight - 1);
		gc.drawLine(xRight - 1, 0, xRight - 1, pxHeight - 1);

		// draw baseline
		int baseline = Math.max(PIXEL_HEIGHT * fontModel.getFontBaseline() - 1, 0);
		gc.setForeground(UIImages.COLOR_BLUE);
		gc.drawLine(0, baseline, pxWidth - 1, baseline);

		return new Point(pxWidth //
				+ SCROLL_OVER_X, pxHeight + SCROLL_OVER_Y);
	}
}
