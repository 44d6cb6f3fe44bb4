package com.fenreren.microej.fontgenerator.importer.swt;

import com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.Antialiasing;
import com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.BlackAndWhiteImage;
import com.fenreren.microej.fontgenerator.model.IGlyphMetrics;
import com.fenreren.microej.fontgenerator.model.IGlyphMetricsFactory;
import com.fenreren.microej.fontgenerator.model.IKerningInfos;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Measures glyphs and kerning pairs with SWT, on the font last set by setFont.
 * 
 * Its Font and measuring GC are never disposed: they live as long as the display.
 */
public class SwtGlypMetricsFactory implements IGlyphMetricsFactory {

	/**
	 * To measure the width of a char or of a pair of chars.
	 */
	private final GC measureGc;
	private Font font;
	private Antialiasing antialiasing;

	public SwtGlypMetricsFactory() {
		measureGc = new GC(Display.getDefault());
	}

	@Override
	public void setFont(String name, int size, boolean bold, boolean italic, boolean antiAliased) {
		final int style = (bold ? SWT.BOLD : SWT.NORMAL) | (italic ? SWT.ITALIC : SWT.NORMAL);
		font = new Font(Display.getDefault(), name, size, style);
		antialiasing = Antialiasing.from(antiAliased);
		antialiasing.settingsOn(measureGc);
		measureGc.setFont(font);
	}

	/**
	 * Draws the char and finds its inked columns. A blank char (such as a space) has no outline: its
	 * right side bearing is its advance.
	 */
	@Override
	public IGlyphMetrics newMetrics(int utf16) {
		final String charStr = String.valueOf((char) utf16);
		final Point charSize = measureGc.textExtent(charStr);
		final int advance = charSize.x;
		// The char is drawn at x = margin, with a blank margin on both sides, so that ink outside
		// its advance (a negative bearing) still falls inside the image.
		final int margin = charSize.y;
		Display display = Display.getDefault();
		Image image = new Image(display, advance + 2 * margin, charSize.y);
		GC gc = new GC(image);
		gc.setFont(font);
		gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		antialiasing.settingsOn(gc);
		gc.fillRectangle(image.getBounds());
		gc.drawString(charStr, margin, 0);
		gc.dispose();
		BlackAndWhiteImage blackAndWhiteImage = BlackAndWhiteImage.from(image);
		image.dispose();

		if (blackAndWhiteImage.isBlank()) {
			return new GlyphMetrics(utf16, advance, 0, 0, advance);
		}
		final int blankOnLeft = blackAndWhiteImage.numberOfBlankColumnsOnLeft();
		final int outlineWidth = blackAndWhiteImage.numberOfColumns() - blankOnLeft - blackAndWhiteImage.numberOfBlankColumnsOnRight();
		final int leftSideBearing = blankOnLeft - margin;
		return new GlyphMetrics(utf16, advance, outlineWidth, leftSideBearing, advance - leftSideBearing - outlineWidth);
	}

	/**
	 * Measures every pair of chars from leftUTF16 to rightUTF16, both included: the width of the
	 * pair drawn as one string, minus the advances of its two chars. For example, "AV" 20 wide with
	 * advances of 11 and 11 gives -2.
	 */
	@Override
	public IKerningInfos newKerningInfo(int leftUTF16, int rightUTF16) {
		final int[] advances = new int[rightUTF16 - leftUTF16 + 1];
		for (int c = leftUTF16; c <= rightUTF16; c++) {
			advances[c - leftUTF16] = measureGc.textExtent(String.valueOf((char) c)).x;
		}
		KerningInfos kerningInfos = new KerningInfos(leftUTF16, rightUTF16);
		for (int left = leftUTF16; left <= rightUTF16; left++) {
			for (int right = leftUTF16; right <= rightUTF16; right++) {
				final int pairWidth = measureGc.textExtent(String.valueOf(new char[] { (char) left, (char) right })).x;
				kerningInfos.setKerning(left, right, pairWidth - advances[left - leftUTF16] - advances[right - leftUTF16]);
			}
		}
		return kerningInfos;
	}

	/**
	 * The metrics of one char, in pixels.
	 */
	private static class GlyphMetrics implements IGlyphMetrics {

		private final int character;
		private final int advance;
		private final int outlineWidth;
		private final int leftSideBearing;
		private final int rightSideBearing;

		private GlyphMetrics(int character, int advance, int outlineWidth, int leftSideBearing, int rightSideBearing) {
			this.character = character;
			this.advance = advance;
			this.outlineWidth = outlineWidth;
			this.leftSideBearing = leftSideBearing;
			this.rightSideBearing = rightSideBearing;
		}

		@Override
		public int getAdvance() {
			return advance;
		}

		@Override
		public int getOutlineWidth() {
			return outlineWidth;
		}

		@Override
		public int getLeftSideBearing() {
			return leftSideBearing;
		}

		@Override
		public int getRightSideBearing() {
			return rightSideBearing;
		}

		@Override
		public int getCharacter() {
			return character;
		}
	}

	/**
	 * The kerning of every pair of chars in [first..last], in a table indexed
	 * [left - first][right - first].
	 */
	private static class KerningInfos implements IKerningInfos {

		private final int first;
		private final int[][] kernings;

		private KerningInfos(int first, int last) {
			this.first = first;
			kernings = new int[last - first + 1][last - first + 1];
		}

		@Override
		public int getKerning(int leftUTF16, int rightUTF16) {
			return kernings[leftUTF16 - first][rightUTF16 - first];
		}

		@Override
		public void setKerning(int leftUTF16, int rightUTF16, int kerning) {
			kernings[leftUTF16 - first][rightUTF16 - first] = kerning;
		}
	}
}
