package com.fenreren.microej.fontgenerator.model;

import java.io.FileNotFoundException;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Makes test fonts with the font model's own classes. Glyphs are given as rows of pixels from the
 * top: '#' is black, '+' is gray 128, any other character is white.
 */
public final class TestFonts {

	/** A height that divides 2048, so that the OTF export has whole units per pixel */
	public static final int HEIGHT = 8;

	private static Shell shell;

	private TestFonts() {
	}

	/**
	 * @return a shell of the default display, whose thread is the test thread
	 */
	public static Shell shell() {
		if (shell == null) {
			shell = new Shell(Display.getDefault());
		}
		return shell;
	}

	/**
	 * Draws the glyph at the font height, as the importers do, and adds it with its spaces.
	 */
	public static CharModel glyph(FontModel font, int index, int left, int right, String... rows) {
		Display display = Display.getDefault();
		Image image = new Image(display, rows[0].length(), font.getFontHeight());
		GC gc = new GC(image);
		gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		gc.fillRectangle(image.getBounds());
		Color gray = new Color(128, 128, 128);
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows[y].length(); x++) {
				char c = rows[y].charAt(x);
				if (c == '#' || c == '+') {
					gc.setForeground(c == '#' ? display.getSystemColor(SWT.COLOR_BLACK) : gray);
					gc.drawPoint(x, y);
				}
			}
		}
		gc.dispose();
		CharModel glyph = CharModel.createCharModelFromUnpaddedImage(font, index, image, CharModel.DataWasLostByCropping.NotLost);
		glyph.setLeftSpace(left);
		glyph.setRightSpace(right);
		font.addNotReplaceFontCharPropertiesModel(glyph);
		return glyph;
	}

	/**
	 * @return the glyph's rows, written as {@link #glyph} takes them ('?' for other grays)
	 */
	public static String pixels(ImageData data) {
		StringBuilder rows = new StringBuilder();
		for (int y = 0; y < data.height; y++) {
			for (int x = 0; x < data.width; x++) {
				int gray = data.palette.getRGB(data.getPixel(x, y)).blue;
				rows.append(gray == 0 ? '#' : gray == 128 ? '+' : gray == 255 ? '.' : '?');
			}
			rows.append('\n');
		}
		return rows.toString();
	}

	public static String save(FontModel font, Path file) throws FileNotFoundException {
		font.saveModel(file.toString(), true);
		return file.toString();
	}

	/**
	 * Opens the file as the font editor does.
	 */
	public static FontModel load(String file) {
		FontModel font = new FontModel();
		font.loadModel(shell(), file);
		return font;
	}

}
