/*
 * Exercises FontModel through the same steps the editor and wizards use: create, save and reopen,
 * rejection of index 32, reports of unreadable files, sorting, and applying a working copy. Saving
 * and loading go through the TestFonts helpers. Opening a bad file raises modal warnings, so
 * loadClosingWarnings closes them from timer callbacks while load runs.
 */
package com.fenreren.microej.fontgenerator.model;

import static com.fenreren.microej.fontgenerator.model.TestFonts.HEIGHT;
import static com.fenreren.microej.fontgenerator.model.TestFonts.glyph;
import static com.fenreren.microej.fontgenerator.model.TestFonts.load;
import static com.fenreren.microej.fontgenerator.model.TestFonts.pixels;
import static com.fenreren.microej.fontgenerator.model.TestFonts.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenreren.microej.fontgenerator.Defect;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Creates, opens, sorts, edits and saves fonts through the font model. Needs an X display.
 */
class FontModelTest {

	/**
	 * Each test saves its files here.
	 */
	@TempDir
	Path dir;

	@Test
	void newFontIsSavedAndReopened() throws IOException {
		// As the new font wizard makes it
		FontModel font = new FontModel("Mono", true, 6, HEIGHT);
		// The properties set at creation must survive a round trip through the file, even with no
		// glyphs.
		FontModel loaded = load(save(font, dir.resolve("Mono.ejf")));
		assertEquals("Mono", loaded.fontName);
		assertEquals(true, loaded.isMonospace());
		assertEquals(6, loaded.getFixedWidth());
		assertEquals(HEIGHT, loaded.getFontHeight());
		assertEquals(font.getFontBaseline(), loaded.getFontBaseline());
		assertEquals(font.fontIdentifiers, loaded.fontIdentifiers);
		assertEquals(0, loaded.getNbChars());
	}

	@ParameterizedTest
	@ValueSource(booleans = { true, false })
	void spacesAndPixelsSurviveSaveAndOpen(boolean monospace) throws IOException {
		FontModel font = new FontModel("F", monospace, 5, HEIGHT);
		// By their use in the export test, the numbers are the left and right spaces and each
		// string is one row of pixels.
		glyph(font, 'A', 1, 2, ".#+#.", "#...#");
		glyph(font, 0x4e2d, 0, 3, "#####", "..+..");
		FontModel loaded = load(save(font, dir.resolve("F.ejf")));
		assertEquals(monospace, loaded.isMonospace());
		assertEquals(2, loaded.getNbChars());
		// Each original glyph is matched by its index in the reopened font, and its spaces and
		// pixel rows are compared.
		for (CharModel c : font.getAllCharModel()) {
			CharModel l = loaded.getCharModel(c.getIndex());
			assertEquals(c.getLeftSpace(), l.getLeftSpace());
			assertEquals(c.getRightSpace(), l.getRightSpace());
			assertEquals(pixels(c.getImageData()), pixels(l.getImageData()));
		}
	}

	@Test
	void index32IsReservedForSpace() throws IOException {
		FontModel font = new FontModel("F", false, 5, HEIGHT);
		// glyph does not add the space to the font: the count below stays 0.
		CharModel space = glyph(font, ' ', 0, 0, "#");
		assertEquals(0, font.getNbChars());
		assertThrows(Defect.class, () -> font.addAllCharModels(new CharModel[] { space }));
		// A file that holds it anyway opens without it
		glyph(font, 'B', 0, 0, "#").setIndex(' ');
		glyph(font, 'C', 0, 0, "#");
		FontModel loaded = load(save(font, dir.resolve("F.ejf")));
		assertEquals(1, loaded.getNbChars());
		assertEquals('C', loaded.getAllCharModel()[0].getIndex());
	}

	@Test
	void fileThatIsNotAnEjfIsReportedAndOpensEmpty() throws IOException {
		// Text that is not a font raises exactly one parse error warning and opens as an empty
		// font.
		Path file = Files.writeString(dir.resolve("text.ejf"), "not a font");
		List<String> warnings = new ArrayList<>();
		FontModel loaded = loadClosingWarnings(file, "EJF file parse error", warnings);
		assertEquals(List.of("EJF file parse error"), warnings);
		assertEquals(0, loaded.getNbChars());
	}

	@Test
	void fileWhoseHeaderLacksTheFontPropertiesIsReported() throws IOException {
		Path file = dir.resolve("F.ejf");
		// The archive holds a Header whose FontProperties gives only a Name; opening it must raise
		// a single warning titled Error.
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
			zip.putNextEntry(new ZipEntry("Header"));
			zip.write("<FontGenerator><FontProperties Name=\"F\"/></FontGenerator>".getBytes());
		}
		List<String> warnings = new ArrayList<>();
		loadClosingWarnings(file, "Error", warnings);
		assertEquals(List.of("Error"), warnings);
	}

	@Test
	void saveOnAFullDiskIsReported() {
		// Every write to /dev/full fails for lack of space.
		FontModel font = new FontModel("F", false, 5, HEIGHT);
		glyph(font, 'A', 0, 0, "#");
		// The editor and the new font wizard learn of a failed save by this exception
		assertThrows(FileNotFoundException.class, () -> save(font, Path.of("/dev/full")));
	}

	@Test
	void sortsByIndexLeftOrRightSpaceBothWays() {
		FontModel font = new FontModel("F", false, 5, HEIGHT);
		// Left and right spaces: A is 2 and 0, C is 0 and 1, B is 1 and 2.
		glyph(font, 'A', 2, 0, "#");
		glyph(font, 'C', 0, 1, "#");
		glyph(font, 'B', 1, 2, "#");
		// The character list's first sort switch is 0, shown as SWT.DOWN
		font.sortModel(FontModel.SORT_INDEX, 0);
		assertEquals("ABC", order(font));
		font.sortModel(FontModel.SORT_INDEX, SWT.UP);
		assertEquals("CBA", order(font));
		// DOWN sorts ascending and UP descending: by left space C(0), B(1), A(2) gives CBA, and by
		// right space descending B(2), C(1), A(0) gives BCA.
		font.sortModel(FontModel.SORT_LEFT, SWT.DOWN);
		assertEquals("CBA", order(font));
		font.sortModel(FontModel.SORT_RIGHT, SWT.UP);
		assertEquals("BCA", order(font));
	}

	@Test
	void appliedEditReachesTheListOnlyOnApply() {
		FontModel font = new FontModel("F", false, 3, HEIGHT);
		CharModel listed = glyph(font, 'A', 0, 0, "#..");
		// As the character editor does: paint into a working copy, then apply it
		CharModel working = new CharModel(listed);
		ImageData data = working.getImageData();
		data.setPixel(2, 0, data.palette.getPixel(new RGB(0, 0, 0)));
		working.setIndex('Z');
		working.setLeftSpace(1);
		working.setRightSpace(2);
		assertEquals("#..", pixels(listed.getImageData()).substring(0, 3));
		listed.updateModel(working);
		// Painting goes on in the working copy after apply
		data.setPixel(0, 0, data.palette.getPixel(new RGB(255, 255, 255)));
		assertSame(listed, font.getCharModel('Z'));
		assertEquals("#.#", pixels(listed.getImageData()).substring(0, 3));
		assertEquals(1, listed.getLeftSpace());
		assertEquals(2, listed.getRightSpace());
	}

	/**
	 * Opens the file. A warning of the given title waits for the user: it is closed, and its title added to warnings.
	 */
	private static FontModel loadClosingWarnings(Path file, String title, List<String> warnings) {
		Display display = Display.getDefault();
		// Every 50 ms the runnable closes each visible shell with the given title and records it,
		// then schedules itself again, so it also catches modal warnings opened during load.
		Runnable closeWarnings = new Runnable() {
			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.isVisible() && shell.getText().equals(title)) {
						warnings.add(shell.getText());
						shell.close();
					}
				}
				display.timerExec(50, this);
			}
		};
		display.timerExec(50, closeWarnings);
		FontModel loaded = load(file.toString());
		// A delay of -1 cancels the pending run once load has returned.
		display.timerExec(-1, closeWarnings);
		return loaded;
	}

	/**
	 * Lists the indexes as characters in the model's current order.
	 */
	private static String order(FontModel font) {
		StringBuilder order = new StringBuilder();
		for (CharModel c : font.getAllCharModel()) {
			order.append((char) c.getIndex());
		}
		return order.toString();
	}

}
