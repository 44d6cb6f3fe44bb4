package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIDialog;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Imports characters into a font: the first page picks the source, the second page, chosen by
 * that source, selects the characters, and Finish adds them to the font.
 */
public class ImportWizard2 extends Wizard {

	private final FontModel fontModel;
	private final ImportModeSelection modeSelection;
	private final ImportChar importChar;
	private final ImportImg importImg;
	private final ImportFromEjfFile importFromEjfFile;
	private WizardDialog wizardDialog;

	public ImportWizard2(FontModel fontModel) {
		this.fontModel = fontModel;
		modeSelection = new ImportModeSelection("Mode");
		importChar = new ImportChar("Font", fontModel);
		importImg = new ImportImg("Images", fontModel);
		importFromEjfFile = new ImportFromEjfFile("EJF file", fontModel);
	}

	/**
	 * The dialog that shows this wizard.
	 */
	public void setWizardDialog(WizardDialog wizardDialog) {
		this.wizardDialog = wizardDialog;
	}

	@Override
	public void addPages() {
		addPage(modeSelection);
		addPage(importChar);
		addPage(importImg);
		addPage(importFromEjfFile);
	}

	/**
	 * The mode page leads to the page of the chosen mode; the import pages are the last ones.
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		if (page != modeSelection) {
			return null;
		}
		switch (modeSelection.getMode()) {
		case ImportModeSelection.CHARACTER_IMPORT:
			return importChar;
		case ImportModeSelection.IMAGE_IMPORT:
			return importImg;
		case ImportModeSelection.EJF_FILE_IMPORT:
			return importFromEjfFile;
		default:
			return null;
		}
	}

	@Override
	public boolean canFinish() {
		return getContainer().getCurrentPage() instanceof CharacterImportPage;
	}

	@Override
	public boolean needsProgressMonitor() {
		return true;
	}

	/**
	 * Adds the characters selected on the current page to the font. Before one replaces a
	 * character of the same index, the user is asked; Cancel adds nothing and keeps the wizard
	 * open. Index 32 is left out, since the font refuses it and an EJF file may hold it.
	 */
	@Override
	public boolean performFinish() {
		final CharModel[] selectedChars = ((CharacterImportPage) getContainer().getCurrentPage()).getSelectedChars();
		final List<CharModel> charsToAdd = new ArrayList<>();
		int answer = UIDialog.YES;
		for (CharModel c : selectedChars) {
			if (c.getIndex() == 32) {
				continue;
			}
			if (fontModel.indexAlreadyUsed(c.getIndex())) {
				if (answer != UIDialog.YESTOALL && answer != UIDialog.NOTOALL) {
					answer = UIDialog.openYesYesAllNoNoAllCancelDialog(getShell(), UIMessages.WarningTitle, null,
							UIMessages.IndexAlreadyExist_1 + " " + c.getChar() + " (" + c.getIndexString() + ") " + UIMessages.IndexAlreadyExist_2);
				}
				if (answer == UIDialog.NO || answer == UIDialog.NOTOALL) {
					continue;
				}
				if (answer != UIDialog.YES && answer != UIDialog.YESTOALL) {
					// Cancel, or the question was closed
					return false;
				}
			}
			charsToAdd.add(c);
		}
		fontModel.addAllCharModels(charsToAdd.toArray(new CharModel[0]));
		return true;
	}
}
