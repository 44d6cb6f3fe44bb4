package com.fenreren.microej.fontgenerator.export.bdf;

import com.fenreren.bdf.BDFFont;
import com.fenreren.bdf.BDFGlyph;
import com.fenreren.microej.fontgenerator.editor.ui.chareditor.ImageHelper;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.model.IFontModel;
import com.fenreren.microej.fontgenerator.resources.FontStyle;
import com.fenreren.microej.fontgenerator.resources.UIConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * This class convert from ejf file to BDF, or allow user to get on memory image to add it to a BDF structure.
 */
public class Ejf2Bdf {

	private static final boolean DEBUG = false;

	private static final char DOT = '.';

	/**
	 * Renders one EJF glyph without its spaces, reduces it to a black/white matrix and hands it to
	 * the BDF glyph with the font baseline and the glyph's left and right spaces.
	 */
	public static void convertImageToGlyph(final IFontModel ejfFont, final CharModel ejfGlyph, final BDFGlyph glyph) {
		final Image image = ImageHelper.getImage(ejfGlyph.getImageData());
		// Threshold passed to getBlackWhiteMatrix to decide which pixels count as black.
		final int colorLevel = 127;
		final boolean[][] blackMatrix = ImageHelper.getBlackWhiteMatrix(image, colorLevel);

		glyph.setData(blackMatrix, ejfFont.getFontBaseline(), ejfGlyph.getLeftSpace(), ejfGlyph.getRightSpace());
		// The SWT image holds native resources. It is disposed once the matrix has been taken from
		// it, since setData only receives the matrix.
		image.dispose();
	}

	/**
	 * Convert all ejf file from inputdir and write it to outputdir
	 * 
	 * @param parent
	 * @param inputdir
	 * @param outputdir
	 * @throws IOException
	 */
	public static void convertAllEjf2Bdf(Composite parent, String inputdir, String outputdir) throws IOException {
		final File inputEJFDir = new File(inputdir);
		// Only names ending in ".ejf" are kept, and the match is case-sensitive. listFiles returns
		// null when inputdir is not a readable directory, which is reported with its path.
		File[] inputEJFs = inputEJFDir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".ejf"); //$NON-NLS-1$
			}
		});
		if (inputEJFs == null) {
			throw new FileNotFoundException(inputdir);
		}
		// Files are converted in reverse listing order. Each output keeps the base name with only
		// the last extension replaced, e.g. "a.b.ejf" becomes "a.b.bdf".
		for (int i = inputEJFs.length; --i >= 0;) {
			final File ejfFile = inputEJFs[i];
			final String fileName = ejfFile.getName();
			final String simpleFileName = fileName.substring(0, fileName.lastIndexOf(DOT));
			final String ejfFileName = inputdir + File.separator + fileName;
			final String bdfFileName = outputdir + File.separator + simpleFileName + DOT + UIConstants.BDF_EXTENSION;
			convertEjf2Bdf(
					parent,
					ejfFileName,
					bdfFileName);
		}
	}

	/**
	 * Convert the given ejf file in bdf file.
	 * 
	 * @param parent
	 * @param ejfFileName
	 *            (can be relative or absolute)
	 * @param bdfFileName
	 *            (can be relative or absolute)
	 * @throws IOException
	 */
	public static void convertEjf2Bdf(Composite parent, String ejfFileName, String bdfFileName) throws IOException {
		// Load the given EJF file
		if (!new File(ejfFileName).exists()) {
			// Checked first so that a missing input reports its path before loadModel is reached.
			throw new FileNotFoundException(ejfFileName);
		}
		final FontModel ejf = new FontModel();
		ejf.loadModel(parent, ejfFileName);

		// Set font's properties
		final int[] styles = ejf.fontStyles;
		// From the EJF style bits, only bold and italic carry over to the BDF font.
		final BDFFont bdf = new BDFFont(
				/* identifier */ejf.fontName,
				/* height */ejf.getFontHeight(),
				/* isMonospace */ejf.isMonospace(),
				/* baseline */ejf.getFontBaseline(),
				/* spaceSize */ejf.fontSpaceSize,
				/* isBold */FontStyle.isBold(styles),
				/* isItalic */FontStyle.isItalic(styles)
				);

		// Set the glyphs
		CharModel[] ejfGlyphs = ejf.getAllCharModel();
		// Glyphs are taken in reverse array order, each keyed by its EJF index.
		for (int i = ejfGlyphs.length; --i >= 0;) {
			final CharModel ejfGlyph = ejfGlyphs[i];
			final BDFGlyph bdfGlyph = new BDFGlyph(bdf, ejfGlyph.getIndex());
			convertImageToGlyph(ejf, ejfGlyph, bdfGlyph);
		}

		// write BDF font to file
		saveToFile(bdf, bdfFileName);
	}

	/**
	 * Writes this font to a file that can be loaded by a BDF viewer in order to check.
	 * 
	 * @param font
	 *            the BDF font to export
	 * @param fileName
	 *            the name of the file to save BDF export
	 * @throws IOException
	 */
	public static void saveToFile(BDFFont font, String fileName) throws IOException {
		final File fontFile = new File(fileName);
		// An existing file is not removed here. FileOutputStream truncates it before the export
		// writes.
		if (!fontFile.exists()) {
			fontFile.createNewFile();
		}

		OutputStream os = null;
		try {
			os = new FileOutputStream(fontFile);
			font.export(os);
		} finally {
			// If FileOutputStream threw, os is still null. The NullPointerException from close is
			// swallowed so the original exception propagates.
			try {
				os.close();
			} catch (NullPointerException npe) {
				// Output stream not opened.
			}
		}
	}
}
