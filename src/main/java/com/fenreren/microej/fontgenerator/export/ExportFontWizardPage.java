/*
 * Wizard page whose control is built by ExportFontWizardPagePart; it keeps that part's text field
 * and reads the output directory from it, so createControl must run before any directory query.
 */
package com.fenreren.microej.fontgenerator.export;

import java.io.File;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ExportFontWizardPage extends WizardPage{
	public Text projectOutputText;
	public Composite container;
	public IStructuredSelection selection;

	public ExportFontWizardPage(IStructuredSelection selection,String title, String description) {
		super(title);
		this.selection = selection;
		setTitle(title);
		this.setDescription(description);
	}

	@Override
	public void createControl(Composite parent) {
		ExportFontWizardPagePart composite = new ExportFontWizardPagePart(parent,SWT.NULL,getContainer(),selection);
		projectOutputText = composite.projectOutputText;
		setControl(composite);
		container = composite;
	}

	public File getOutputDirectory(){
		return new File(projectOutputText.getText());
	}

	public boolean isValidOutputDirectory(){
		return getOutputDirectory().isDirectory();
	}

	/**
	 * Reached through the wizard's canFinish. With no ejf file in the selection it reports that
	 * first; otherwise it shows the bad path, or clears the message when the directory exists.
	 */
	public boolean isValid() {
		boolean hasFiles = AbstractFontExportWizard.getEJFFromSelection(selection).length>0;
		if (hasFiles) {
			boolean valid = isValidOutputDirectory();
			setErrorMessage(valid?null:("Invalid output directory: '"+getOutputDirectory()+"'"));
			return valid;
		} else {
			setErrorMessage("No *.ejf file selected");
			return hasFiles;
		}
	}
}
