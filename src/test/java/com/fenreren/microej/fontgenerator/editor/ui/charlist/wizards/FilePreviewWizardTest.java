/*
 * Checks that the File preview wizard, given a UTF-16 text file and its encoding buttons, lists
 * the text's characters that the font lacks and the font's characters that the text never uses,
 * and deletes the unused ones on finish. The private fileName field is set by reflection, and
 * selection events are sent by hand.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import static com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.WizardDriver.find;
import static com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.WizardDriver.glyph;
import static com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.WizardDriver.select;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the File preview wizard on a UTF-16 text file. Needs Xvfb.
 */
class FilePreviewWizardTest {

	@Test
	void listsMissingAndUnusedThenDeletesUnused(@TempDir Path dir) throws Exception {
		FontModel font = new FontModel("t", false, 0, 10);
		font.addAllCharModels(new CharModel[] { glyph(font, 'A', 5), glyph(font, 'B', 5), glyph(font, 'C', 5) });
		// A and B are in both the text and the font, the euro sign is only in the text, and C is
		// only in the font, so the lists should show the euro sign and C; the space shows in
		// neither list.
		Path text = Files.writeString(dir.resolve("t.txt"), "AB \u20ac", StandardCharsets.UTF_16);
		FilePreviewWizard wizard = new FilePreviewWizard(font);
		WizardDriver d = new WizardDriver(wizard);

		// what the file button does once its dialog returns the file
		Field fileName = FilePreview.class.getDeclaredField("fileName");
		fileName.setAccessible(true);
		fileName.set(d.getCurrentPage(), text.toString());
		Button utf8 = find(d.page(), Button.class).stream().filter(b -> "UTF-8".equals(b.getText())).findFirst().get();
		Button utf16 = find(d.page(), Button.class).stream().filter(b -> "UTF-16".equals(b.getText())).findFirst().get();
		// setSelection changes the radio state without firing any event, so the events are sent
		// afterwards through select.
		utf8.setSelection(false);
		utf16.setSelection(true);
		select(utf16);
		select(utf8); // the button left gets a selection event too

		// By the assertions, the first List holds the characters the font lacks and the second the
		// unused ones; each item is the hex code point, then the character.
		java.util.List<List> lists = find(d.page(), List.class);
		assertArrayEquals(new String[] { "(0x20ac) \u20ac" }, lists.get(0).getItems());
		assertArrayEquals(new String[] { "(0x43) C" }, lists.get(1).getItems());
		// a layout that leaves the preview no width at all
		ScrolledComposite preview = find(d.page(), ScrolledComposite.class).get(0);
		// Finish has to work even with a zero-width preview.
		preview.setSize(0, preview.getSize().y);
		find(d.page(), Button.class).stream().filter(b -> "Delete unused on finish".equals(b.getText())).findFirst().get().setSelection(true);
		d.finish();

		// Deleting C leaves 3 - 1 = 2 characters, and the wizard reports that it changed the font.
		assertTrue(wizard.hasDirtied());
		assertEquals(2, font.getNbChars());
		assertNull(font.getCharModel('C'));
	}
}
