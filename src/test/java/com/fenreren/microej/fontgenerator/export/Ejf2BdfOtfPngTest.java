package com.fenreren.microej.fontgenerator.export;

import static com.fenreren.microej.fontgenerator.model.TestFonts.HEIGHT;
import static com.fenreren.microej.fontgenerator.model.TestFonts.glyph;
import static com.fenreren.microej.fontgenerator.model.TestFonts.load;
import static com.fenreren.microej.fontgenerator.model.TestFonts.pixels;
import static com.fenreren.microej.fontgenerator.model.TestFonts.save;
import static com.fenreren.microej.fontgenerator.model.TestFonts.shell;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.microej.fontgenerator.export.bdf.BDFFontExportWizard;
import com.fenreren.microej.fontgenerator.export.bdf.Ejf2Bdf;
import com.fenreren.microej.fontgenerator.export.otf.Ejf2Otf;
import com.fenreren.microej.fontgenerator.export.otf.OTFFontExportWizard;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.FontStyle;
import com.fenreren.otf.OTFFont;
import com.fenreren.otf.OTFGlyph;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.ImageData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Exports saved fonts to BDF, OTF and a PNG archive, and reads the output back. The proportional
 * glyph 'A' is 3 pixels wide with spaces 2 and 4: its advance is 9. The monospace font is bold and 5 wide.
 * Needs an X display.
 */
class Ejf2BdfOtfPngTest {

	@TempDir
	Path dir;
	private Path in;
	private Path out;

	@BeforeEach
	void saveFonts() throws IOException {
		in = Files.createDirectory(dir.resolve("in"));
		out = Files.createDirectory(dir.resolve("out"));
		FontModel prop = new FontModel("Prop", false, 5, HEIGHT);
		glyph(prop, 'A', 2, 4, ".#.", ".#.");
		save(prop, in.resolve("Prop.ejf"));
		FontModel mono = new FontModel("Mono", true, 5, HEIGHT);
		mono.fontStyles[FontStyle.BOLD_IDX] = FontStyle.FIXED;
		glyph(mono, 'A', 1, 1, "..#..");
		// A descender: its one pixel is in the second row below the baseline
		glyph(mono, 'g', 1, 1, ".....", ".....", ".....", ".....", ".....", ".....", ".....", "....#");
		save(mono, in.resolve("Mono.ejf"));
	}

	@Test
	void batchBdfCarriesGlyphsAndAdvances() throws IOException {
		Ejf2Bdf.convertAllEjf2Bdf(shell(), in.toString(), out.toString());
		// After ENCODING and SWIDTH. Baseline 6 (two thirds of 8): rows 0 and 1 stand 4 pixels above it.
		// The box holds the set column only, 2 + 1 pixels right of the origin
		assertEquals(List.of("DWIDTH 9 0", "BBX 1 2 3 4 ", "BITMAP", "80", "80"), glyphA(out.resolve("Prop.bdf")).subList(2, 7));
		assertEquals("DWIDTH 5 0", glyphA(out.resolve("Mono.bdf")).get(2));
		// The font box holds every glyph box: the space at 0..1 and 'A' at 3..4; 'g' at -2..-1 and 'A' at 5..6
		List<String> prop = Files.readAllLines(out.resolve("Prop.bdf"));
		assertTrue(prop.contains("FONTBOUNDINGBOX 4 2 0 4"), prop.toString());
		assertTrue(Files.readAllLines(out.resolve("Mono.bdf")).contains("FONTBOUNDINGBOX 5 8 0 -2"));
		// XLFD name: PIXEL_SIZE is the height, POINT_SIZE the 5 points of the SIZE line in tenths
		String[] xlfd = prop.get(prop.indexOf("SIZE 5 75 75") - 1).split("-");
		assertEquals(List.of("8", "50"), List.of(xlfd[7], xlfd[8]));
	}

	@Test
	void batchOtfLoadsAsFontsWithTheAdvances() throws Exception {
		Ejf2Otf.convertAllEjf2Otf(shell(), in.toString(), out.toString());
		// At 2048 points a font unit is a point: a pixel is 2048 / 8 units
		assertEquals(9 * 256, advanceOfA(out.resolve("Prop.otf")), 0.5);
		assertEquals(5 * 256, advanceOfA(out.resolve("Mono.otf")), 0.5);
		// Apart from the regular font of the same name and height
		assertEquals("Mono8px-Bold", Font.createFont(Font.TRUETYPE_FONT, out.resolve("Mono.otf").toFile()).getPSName());
	}

	@Test
	void otfWrittenTwiceHasTheSameAverageWidth() throws IOException {
		OTFFont font = new OTFFont("Prop", false, 2048, -1, HEIGHT, 6, 5);
		OTFGlyph a = new OTFGlyph('A');
		a.setData(new boolean[][] { { false, true, false } }, 2, 4);
		font.addGlyph(a);
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		font.write(first);
		ByteArrayOutputStream second = new ByteArrayOutputStream();
		font.write(second);
		assertEquals(xAvgCharWidth(first.toByteArray()), xAvgCharWidth(second.toByteArray()));
	}

	@Test
	void exportWizardsKeepFontsOfTheSameNameApart() throws IOException {
		Path other = Files.createDirectory(dir.resolve("other"));
		Files.copy(in.resolve("Mono.ejf"), other.resolve("Prop.ejf"));
		StructuredSelection twoProps = new StructuredSelection(new Object[] { ejf(in.resolve("Prop.ejf")), ejf(other.resolve("Prop.ejf")) });
		for (AbstractFontExportWizard wizard : List.of(new BDFFontExportWizard(), new OTFFontExportWizard())) {
			wizard.init(null, twoProps);
			WizardDialog dialog = new WizardDialog(shell(), wizard);
			dialog.create();
			((ExportFontWizardPage) wizard.getPages()[0]).projectOutputText.setText(out.toString());
			assertTrue(wizard.performFinish());
			dialog.close();
		}
		assertEquals(Set.of("Prop.bdf", "Prop_1.bdf", "Prop.otf", "Prop_1.otf"), Set.of(out.toFile().list()));
	}

	@Test
	void pngArchiveHoldsOnePngPerCharacterWithItsSpaces() throws IOException {
		// As the PNG archive export does
		Path zip = out.resolve("Prop.zip");
		load(in.resolve("Prop.ejf").toString()).saveModel(zip.toString(), false);
		try (ZipFile archive = new ZipFile(zip.toFile())) {
			List<? extends ZipEntry> entries = Collections.list(archive.entries());
			assertEquals("0x41.png", entries.get(0).getName());
			assertEquals(1, entries.size());
			try (InputStream png = archive.getInputStream(entries.get(0))) {
				assertTrue(pixels(new ImageData(png)).startsWith("...#.....\n...#.....\n.........\n"));
			}
		}
	}

	/**
	 * @return a workspace file as the export wizards read it: name, extension, location and folder
	 */
	private static IFile ejf(Path file) {
		Object folder = Proxy.newProxyInstance(IFolder.class.getClassLoader(), new Class<?>[] { IFolder.class }, (proxy, method, args) -> switch (method.getName()) {
			case "getName" -> file.getParent().getFileName().toString();
			case "getLocation" -> IPath.fromOSString(file.getParent().toString());
			default -> null;
		});
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (proxy, method, args) -> switch (method.getName()) {
			case "getName" -> file.getFileName().toString();
			case "getFileExtension" -> "ejf";
			case "getLocation" -> IPath.fromOSString(file.toString());
			case "getParent" -> folder;
			default -> null;
		});
	}

	/**
	 * @return the lines of glyph 'A' after its STARTCHAR, up to ENDCHAR
	 */
	private static List<String> glyphA(Path bdf) throws IOException {
		List<String> lines = Files.readAllLines(bdf);
		List<String> glyph = lines.subList(lines.indexOf("STARTCHAR 0x41") + 1, lines.size());
		return glyph.subList(0, glyph.indexOf("ENDCHAR"));
	}

	/**
	 * @return the xAvgCharWidth field, after the version of the 'OS/2' table found in the table records
	 */
	private static short xAvgCharWidth(byte[] otf) {
		ByteBuffer data = ByteBuffer.wrap(otf);
		int record = 12;
		while (!new String(otf, record, 4, StandardCharsets.US_ASCII).equals("OS/2")) {
			record += 16;
		}
		return data.getShort(data.getInt(record + 8) + 2);
	}

	private static float advanceOfA(Path otf) throws Exception {
		Font font = Font.createFont(Font.TRUETYPE_FONT, otf.toFile()).deriveFont(2048f);
		assertTrue(font.canDisplay('A'));
		return font.createGlyphVector(new FontRenderContext(null, false, true), "A").getGlyphMetrics(0).getAdvance();
	}

}
