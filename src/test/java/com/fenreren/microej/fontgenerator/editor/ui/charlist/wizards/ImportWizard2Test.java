/*
 * Drives ImportWizard2 through WizardDriver. Each test picks a source by radio index on the first
 * page (0 a system font, 1 an image folder, 2 another EJF file), moves to the next page, feeds it
 * a source the way its dialog would, presses Finish, and checks which characters reach the target
 * FontModel and whether they are flagged as cropped. Pages are reached through reflection or
 * static fields where a dialog would return a path. The field d keeps the open dialog so that
 * close can dispose of it after each test.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import static com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.WizardDriver.find;
import static com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.WizardDriver.glyph;
import static com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.WizardDriver.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.microej.fontgenerator.editor.ui.charimagesimport.selector.imgselector.UIFontImg;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.CharModel.DataWasLostByCropping;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the import wizard as the Import... button opens it. Needs Xvfb and DejaVu Sans.
 */
class ImportWizard2Test {

	/**
	 * Holds the saved source fonts and the unzipped images.
	 */
	@TempDir
	Path dir;
	/**
	 * Set by open; it stays null in a test that never opens the wizard.
	 */
	private WizardDriver d;

	@AfterEach
	void close() {
		// The shell is null once the dialog has closed itself, for instance after a Finish that
		// succeeded.
		if (d != null && d.getShell() != null) d.close();
	}

	/**
	 * In a fresh 16-pixel font, the DejaVu Sans page preselects more than 100 characters, and
	 * every one of them must be added.
	 */
	@Test
	void importsFromSystemFont() {
		FontModel font = new FontModel("t", false, 0, 16);
		open(font, 0);
		chooseDejaVuSans();
		int selected = page().getSelectedChars().length;
		assertTrue(selected > 100, "Latin: " + selected);
		// a layout that leaves the preview no width at all
		ScrolledComposite preview = find(d.page(), ScrolledComposite.class).get(0);
		preview.setSize(0, preview.getSize().y);
		d.finish();
		assertEquals(selected, font.getNbChars());
		assertNotNull(font.getCharModel('A'));
	}

	/**
	 * The target is one pixel taller than the ascent: 'A' fits, the tail of 'g' is cut.
	 */
	@Test
	void customRangeOfSystemFontFlagsGlyphsCutAtFontHeight() {
		// The target height is leading + ascent + 1 from DejaVu Sans 12, so glyphs that stay above
		// the baseline fit, while the descender of 'g' falls below the last row.
		Font dejaVu = new Font(Display.getDefault(), "DejaVu Sans", 12, SWT.NORMAL);
		GC gc = new GC(Display.getDefault());
		gc.setFont(dejaVu);
		FontMetrics metrics = gc.getFontMetrics();
		FontModel font = new FontModel("t", false, 0, metrics.getLeading() + metrics.getAscent() + 1);
		gc.dispose();
		dejaVu.dispose();
		open(font, 0);

		boolean[] reversedRefused = new boolean[1];
		// The custom interval dialog is modal, so this runnable is queued first and then runs
		// inside that dialog's event loop. The reversed bounds 0x67..0x41 must disable Apply; the
		// bounds 0x41..0x67 are then applied.
		Display.getDefault().asyncExec(() -> {
			Shell dialog = java.util.Arrays.stream(Display.getDefault().getShells())
					.filter(s -> UIMessages.CustomIntervalTitle.equals(s.getText())).findFirst().get();
			java.util.List<Text> bounds = find(dialog, Text.class);
			Button apply = find(dialog, Button.class).get(0);
			bounds.get(0).setText("0x67");
			bounds.get(1).setText("0x41");
			reversedRefused[0] = !apply.getEnabled();
			bounds.get(0).setText("0x41");
			bounds.get(1).setText("0x67");
			select(apply);
		});
		// This opens the custom interval dialog that the queued runnable fills in.
		select(find(d.page(), Button.class).stream().filter(b -> "Custom selection".equals(b.getText())).findFirst().get());
		chooseDejaVuSans();

		assertTrue(reversedRefused[0]);
		CharModel[] chars = page().getSelectedChars();
		// 'g' - 'A' + 1 = 103 - 65 + 1 = 39 characters; the first, 'A', is whole and the last,
		// 'g', is cut.
		assertEquals('g' - 'A' + 1, chars.length);
		assertEquals(DataWasLostByCropping.NotLost, chars[0].dataWasLostByCropping());
		assertEquals(DataWasLostByCropping.Lost, chars[chars.length - 1].dataWasLostByCropping());
	}

	@Test
	void importsFromUnzippedPngArchive() throws Exception {
		// 'A' is inked over all 10 rows and 'B' over its top 5. The false flag writes a PNG
		// archive, which is unzipped into a folder for a target 8 pixels high.
		FontModel source = new FontModel("s", false, 0, 10);
		source.addAllCharModels(new CharModel[] { glyph(source, 'A', 10), glyph(source, 'B', 5) });
		source.saveModel(dir.resolve("png.zip").toString(), false);
		Path folder = Files.createDirectory(dir.resolve("png"));
		try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(dir.resolve("png.zip")))) {
			// getNextEntry positions the stream at the next entry, so Files.copy reads only that
			// entry's bytes.
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) Files.copy(zip, folder.resolve(e.getName()));
		}
		FontModel font = new FontModel("t", false, 0, 8);
		open(font, 1);

		// what the Folder button does once its dialog returns
		UIFontImg.ImageFolder = folder.toString();
		UIFontImg.refreshListFile(new NullProgressMonitor());
		page().updateUI();
		d.finish();

		assertEquals(2, font.getNbChars());
		assertFalse(font.getCharModel('B').isBlank());
		// the 10-pixel images lose a row at the top and at the bottom
		assertEquals(DataWasLostByCropping.Lost, font.getCharModel('B').dataWasLostByCropping());
	}

	@Test
	void importsFromEjfFileWithinRange() throws Exception {
		// 'A' is inked over all 20 source rows, so it must be cropped to fit the 10-pixel target.
		// 'x' lies outside the 0x41 to 0x5a range and must not be imported.
		FontModel source = new FontModel("src", false, 0, 20);
		source.addAllCharModels(new CharModel[] { glyph(source, 'A', 20), glyph(source, 'B', 5), glyph(source, 'x', 5) });
		FontModel font = new FontModel("t", false, 0, 10);
		open(font, 2);
		chooseEjf(source);

		assertTrue(find(d.page(), Label.class).stream().anyMatch(l -> "Height: 20".equals(l.getText())));
		// The second Combo holds the ranges; openCommonOf uses the first one for categories.
		Combo ranges = find(d.page(), Combo.class).get(1);
		ranges.select(ranges.indexOf("0x41 to 0x5a"));
		select(ranges);
		d.finish();

		assertEquals(2, font.getNbChars());
		assertNull(font.getCharModel('x'));
		assertEquals(DataWasLostByCropping.Lost, font.getCharModel('A').dataWasLostByCropping());
	}

	@Test
	void leavesOutSpaceAndAsksBeforeReplacingExistingIndexes() throws Exception {
		// The Common category selects all four source glyphs, and the target already holds '!' and
		// '"'.
		FontModel source = new FontModel("src", false, 0, 10);
		source.vectorCharModel.add(glyph(source, ' ', 10)); // the model's adders refuse index 32
		source.vectorCharModel.add(glyph(source, '!', 10));
		source.vectorCharModel.add(glyph(source, '"', 10));
		source.vectorCharModel.add(glyph(source, '#', 10));
		FontModel font = new FontModel("t", false, 0, 10);
		CharModel oldBang = glyph(font, '!', 1);
		CharModel oldQuote = glyph(font, '"', 1);
		font.addAllCharModels(new CharModel[] { oldBang, oldQuote });
		openCommonOf(source, font);
		assertEquals(4, page().getSelectedChars().length);

		// Cancel on the first question stops after one question and leaves the dialog open and the
		// font unchanged. No keeps both old glyphs and adds only '#', giving 3 characters; the
		// space is never added.
		assertEquals(1, finishAnswering(IDialogConstants.CANCEL_LABEL));
		assertNotNull(d.getShell());
		assertEquals(2, font.getNbChars());
		assertEquals(2, finishAnswering(IDialogConstants.NO_LABEL));
		assertEquals(3, font.getNbChars());
		assertSame(oldBang, font.getCharModel('!'));

		// Yes to all answers one question for every clash and replaces both old glyphs, so the
		// count stays 3.
		openCommonOf(source, font);
		assertEquals(1, finishAnswering(IDialogConstants.YES_TO_ALL_LABEL));
		assertEquals(3, font.getNbChars());
		assertNotSame(oldBang, font.getCharModel('!'));
		assertNotSame(oldQuote, font.getCharModel('"'));
	}

	/**
	 * Picking another source sends a selection event to the button left as well; here it comes
	 * last.
	 */
	@Test
	void modeIsTheButtonLastSelected() {
		Display.getDefault();
		d = new WizardDriver(new ImportWizard2(new FontModel("t", false, 0, 10)));
		java.util.List<Button> radios = find(d.page(), Button.class);
		radios.get(1).setSelection(true);
		select(radios.get(1));
		radios.get(1).setSelection(false); // Image files left for Another EJF file
		radios.get(2).setSelection(true);
		select(radios.get(2));
		select(radios.get(1));
		d.next();
		assertTrue(d.getCurrentPage() instanceof ImportFromEjfFile);
	}

	private void openCommonOf(FontModel source, FontModel font) throws Exception {
		open(font, 2);
		chooseEjf(source);
		Combo categories = find(d.page(), Combo.class).get(0);
		categories.select(categories.indexOf("Common"));
		select(categories);
	}

	/**
	 * Presses Finish and answers each question on an index that the font already uses with the
	 * button of that label; returns how many questions were asked.
	 */
	private int finishAnswering(String label) {
		// The counter is an array so that the listener lambda can increment it.
		int[] asked = new int[1];
		// The Show filter sees the warning shell as it opens. The answer goes through asyncExec so
		// that the button is pressed inside the warning's modal loop.
		Listener answer = e -> {
			if (e.widget instanceof Shell && UIMessages.WarningTitle.equals(((Shell) e.widget).getText())) {
				asked[0]++;
				Display.getDefault().asyncExec(() -> select(find((Shell) e.widget, Button.class).stream()
						.filter(b -> label.equals(b.getText())).findFirst().get()));
			}
		};
		Display.getDefault().addFilter(SWT.Show, answer);
		d.finish();
		// The filter is removed once Finish returns, so later shells are not answered.
		Display.getDefault().removeFilter(SWT.Show, answer);
		return asked[0];
	}

	private void open(FontModel font, int mode) {
		Display.getDefault(); // the wizard's constructor needs it, as the workbench's does
		d = new WizardDriver(new ImportWizard2(font));
		// The radios are found in widget order, and mode is the index of the source.
		Button radio = find(d.page(), Button.class).get(mode);
		radio.setSelection(true);
		select(radio);
		d.next();
		// The assertion confirms that the wizard left the mode selection page.
		assertFalse(d.getCurrentPage() instanceof ImportModeSelection);
	}

	private CharacterImportPage page() {
		return (CharacterImportPage) d.getCurrentPage();
	}

	private void chooseDejaVuSans() {
		// The first List on the system font page holds the font names.
		List fonts = find(d.page(), List.class).get(0);
		fonts.setSelection(fonts.indexOf("DejaVu Sans"));
		select(fonts);
	}

	/**
	 * What the file button does once its dialog returns the file.
	 */
	private void chooseEjf(FontModel source) throws Exception {
		// The source is saved as an EJF file and then read by the page's private getChars. The
		// result goes into both allCharModels and selectedCharModels, so every character read
		// starts out selected before updateUI redraws the page.
		String file = dir.resolve("src.ejf").toString();
		source.saveModel(file, true);
		Method getChars = ImportFromEjfFile.class.getDeclaredMethod("getChars", FontModel.class, String.class, IProgressMonitor.class);
		getChars.setAccessible(true);
		Field fontModel = ImportFromEjfFile.class.getDeclaredField("fontModel");
		fontModel.setAccessible(true);
		Object chars = getChars.invoke(page(), fontModel.get(page()), file, new NullProgressMonitor());
		for (String name : new String[] { "allCharModels", "selectedCharModels" }) {
			Field field = ImportFromEjfFile.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(page(), chars);
		}
		page().updateUI();
	}
}
