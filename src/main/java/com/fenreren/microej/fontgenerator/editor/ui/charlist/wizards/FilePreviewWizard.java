/*
 * Wizard with a single FilePreview page that enables a progress monitor for the page's runnables.
 * performFinish runs the page's finish actions and records whether the font changed, which callers
 * read through hasDirtied.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.model.FontModel;

import org.eclipse.jface.wizard.Wizard;

public class FilePreviewWizard extends Wizard {

	private final FilePreview page;
	private boolean hasDirtied = false;

	public FilePreviewWizard(FontModel fontModel) {
		page = new FilePreview("Page 1", fontModel);
	}

	@Override
	public void addPages() {
	  addPage(page);
	}

	@Override
	public boolean needsProgressMonitor() {
		return true;
	}

	@Override
	public boolean performFinish() {
		hasDirtied = page.doFinishActions();
		return true;
	}

	public boolean hasDirtied() {
		return hasDirtied;
	}
}
