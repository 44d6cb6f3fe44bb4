package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

/**
 * A wizard dialog opened without blocking, whose Next and Finish the tests press, and helpers to
 * reach the widgets of its pages. It needs an X display (Xvfb).
 */
class WizardDriver extends WizardDialog {

	WizardDriver(IWizard wizard) {
		super(null, wizard);
		setBlockOnOpen(false);
		create();
		open();
	}

	void next() {
		nextPressed();
	}

	void finish() {
		finishPressed();
	}

	Control page() {
		return getCurrentPage().getControl();
	}

	static <T extends Widget> List<T> find(Control root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) found.addAll(find(child, type));
		}
		return found;
	}

	static void select(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * A glyph of the font's height, black from the top down to inkHeight.
	 */
	static CharModel glyph(FontModel model, int index, int inkHeight) {
		Image image = new Image(Display.getDefault(), 4, model.getFontHeight());
		GC gc = new GC(image);
		gc.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
		gc.fillRectangle(1, 0, 2, inkHeight);
		gc.dispose();
		return CharModel.createCharModelFromUnpaddedImage(model, index, image, CharModel.DataWasLostByCropping.NotLost);
	}
}
