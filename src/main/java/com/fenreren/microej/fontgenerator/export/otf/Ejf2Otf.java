package com.fenreren.microej.fontgenerator.export.otf;

import com.fenreren.microej.fontgenerator.editor.ui.chareditor.ImageHelper;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.model.IFontModel;
import com.fenreren.microej.fontgenerator.resources.FontStyle;
import com.fenreren.otf.OTFFont;
import com.fenreren.otf.OTFGlyph;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * This class convert from ejf file to OTF, or allow user to get on memory image to add it to a OTF structure.
 */
public class Ejf2Otf {

	/** Units per EM used for the exported OTF fonts. */
	public final static int DEFAULT_UNITS_PER_EM = 2048;

	private static final boolean DEBUG = false;

	private static final char DOT = '.';

	/**
	 * Same conversion as the BDF export, except that no baseline is passed to the OTF glyph.
	 */
	public static void convertImageToGlyph(final IFontModel ejfFont, final CharModel ejfGlyph, final OTFGlyph glyph) {
		final Image image = ImageHelper.getImage(ejfGlyph.getImageData());
		final int colorLevel = 127;
		final boolean[][] blackMatrix = ImageHelper.getBlackWhiteMatrix(image, colorLevel);

		// The image is disposed after use because it holds native SWT resources.
		glyph.setData(blackMatrix, ejfGlyph.getLeftSpace(), ejfGlyph.getRightSpace());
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
	public static void convertAllEjf2Otf(Composite parent, String inputdir, String outputdir) throws IOException {
		final File inputEJFDir = new File(inputdir);
		// Only case-sensitive ".ejf" names are kept. listFiles returns null when inputdir is not a
		// readable directory, which is reported with its path.
		File[] inputEJFs = inputEJFDir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".ejf"); //$NON-NLS-1$
			}
		});
		if (inputEJFs == null) {
			throw new FileNotFoundException(inputdir);
		}
		// Reverse listing order. "a.b.ejf" is written as "a.b.otf" in outputdir.
		for (int i = inputEJFs.length; --i >= 0;) {
			final File ejfFile = inputEJFs[i];
			final String fileName = ejfFile.getName();
			final String simpleFileName = fileName.substring(0, fileName.lastIndexOf(DOT));
			final String ejfFileName = inputdir + File.separator + fileName;
			final String otfFileName = outputdir + File.separator + simpleFileName + DOT + "otf"; //$NON-NLS-1$
			convertEjf2Otf(
					parent,
					ejfFileName,
					otfFileName);
		}
	}

	/**
	 * Convert the given ejf file in otf file.
	 * 
	 * @param parent
	 * @param ejfFileName
	 *            (can be relative or absolute)
	 * @param otfFileName
	 *            (can be relative or absolute)
	 * @throws IOException
	 */
	public static void convertEjf2Otf(Composite parent, String ejfFileName, String otfFileName) throws IOException {
		// Load the given EJF file
		if (!new File(ejfFileName).exists()) {
			// Fails with the input path before loadModel is called.
			throw new FileNotFoundException(ejfFileName);
		}
		final FontModel ejf = new FontModel();
		ejf.loadModel(parent, ejfFileName);

		// Set font's properties
		final int[] styles = ejf.fontStyles;
		// Every exported font uses 2048 units per EM, whatever the EJF pixel height.
		final OTFFont otfFont = new OTFFont(
				/* identifier */ejf.fontName,
				/* isMonospace */ejf.isMonospace(),
				/* units per EM */DEFAULT_UNITS_PER_EM,
				/* fixedWidth */ejf.getFixedWidth(),
				ejf.getFontHeight(),
				ejf.getFontBaseline(),
				ejf.fontSpaceSize
						);

		// Set the style
		final boolean isBold = FontStyle.isBold(styles);
		final boolean isItalic = FontStyle.isItalic(styles);
		final boolean isUnderline = FontStyle.isUnderline(styles);
		// Only bold, italic and underline come from the EJF styles. The four remaining flags are
		// always false.
		otfFont.setStyle(isBold, isItalic, isUnderline, false, false, false, false);

		// Set the glyphs
		CharModel[] ejfGlyphs = ejf.getAllCharModel();
		for (int i = ejfGlyphs.length; --i >= 0;) {
			final CharModel ejfGlyph = ejfGlyphs[i];
			// The EJF index is used as the Unicode value. Unlike the BDF export, each glyph must
			// be added to the font explicitly.
			final OTFGlyph otfGlyph = new OTFGlyph(/* unicode */ejfGlyph.getIndex());
			convertImageToGlyph(ejf, ejfGlyph, otfGlyph);
			otfFont.addGlyph(otfGlyph);
		}

		// write OTF font to file
		saveToFile(otfFont, otfFileName);
	}

	/**
	 * Returns true as soon as any glyph index is at or below the space character (0x20), and false
	 * for a font with no glyphs. Unlike convertEjf2Otf, it does not check first that the file
	 * exists.
	 */
	public static boolean ejfMapsSpecialValues(Composite parent, String ejfFileName) {
		final FontModel ejf = new FontModel();
		ejf.loadModel(parent, ejfFileName);
		CharModel[] ejfGlyphs = ejf.getAllCharModel();
		for (int i = ejfGlyphs.length; --i >= 0;) {
			final CharModel ejfGlyph = ejfGlyphs[i];
			if (ejfGlyph.getIndex() <= ' ') {
				// a glyph is mapped on the space character or below
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes this font to a file that can be loaded by a OTF viewer in order to check.
	 * 
	 * @param font
	 *            the OTF font to export
	 * @param fileName
	 *            the name of the file to save OTF export
	 * @throws IOException
	 */
	public static void saveToFile(OTFFont font, String fileName) throws IOException {
		final File fontFile = new File(fileName);
		if (!fontFile.exists()) {
			// An existing file is truncated by FileOutputStream rather than removed here.
			fontFile.createNewFile();
		}

		OutputStream os = null;
		try {
			os = new FileOutputStream(fontFile);
			font.write(os);
		} finally {
			try {
				// A null os means the stream never opened. The resulting NullPointerException is
				// swallowed so the original exception propagates.
				os.close();
			} catch (NullPointerException npe) {
				// Output stream not opened.
			}
		}
	}
}
