/*
 * Wizard page where the user picks a folder and name for the new font file; the inherited page
 * does the work, starting from the given selection.
 */
package com.fenreren.microej.fontgenerator.wizards;

import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Configuration pages of the new EJF file wizard
 */
public class NewFontWizardPage extends WizardNewFileCreationPage {

    public NewFontWizardPage(IStructuredSelection selection) {
        super("NewFontWizardPage", selection);
        setTitle(UIMessages.NewMicroEJFonts);
        setDescription(UIMessages.NewMicroEJFontsDesc);
        setFileExtension("ejf");
    }

}
