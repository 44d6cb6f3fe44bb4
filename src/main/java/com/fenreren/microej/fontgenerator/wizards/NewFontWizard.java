package com.fenreren.microej.fontgenerator.wizards;

import com.fenreren.microej.FileUtils;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.io.FileNotFoundException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * A wizard able to create a model file, with the name, fix and dimensions
 */
@SuppressWarnings("deprecation")
public class NewFontWizard extends Wizard implements INewWizard {

	private NewFontWizardPage newFileWizardPage;
	private NewFontSizesPage newSizePage;
	private IStructuredSelection selection;
	private IWorkbench workbench;

	public NewFontWizard() {
		super();
		setWindowTitle(UIMessages.NewMicroEJFonts);
	}

	@Override
	public void addPages() {
		newFileWizardPage = new NewFontWizardPage(selection);
		addPage(newFileWizardPage);

		newSizePage = new NewFontSizesPage();
		addPage(newSizePage);
	}

	@Override
	public boolean canFinish() {
		// Only the first page's file name is checked. Blank names, and names that start with a dot
		// after trimming (such as " .x"), cannot finish. The size page is not validated here.
		String newFileName = newFileWizardPage.getFileName().trim();
		if (newFileName.length() > 0 && !newFileName.startsWith(".")) //$NON-NLS-1$
			return true;
		else
			return false;
	}

	@Override
	public boolean performFinish() {

		IFile newFile = newFileWizardPage.createNewFile();
		// A null file means creation failed, and returning false keeps the wizard open.
		if (newFile != null) {
			String fileName = FileUtils.filenameWithoutExtension(newFile.getName());
			FontModel model = new FontModel(fileName, newSizePage.isMonospace(), newSizePage.getWidth(),
					newSizePage.getHeight());
			try {
				// The model is written through the file's local file system path, so the workspace
				// is refreshed after it. If the write fails, the wizard stays open.
				model.saveModel(newFile.getLocation().toFile().getAbsolutePath(), true);
				newFile.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (FileNotFoundException e1) {
				return false;
			} catch (CoreException e1) {
				// the file is written: a failed refresh is ignored, as on save
			}
			IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
			try {
				// The file is already saved at this point, so a failure to open the editor is
				// ignored and the wizard still finishes.
				IDE.openEditor(page, newFile);
			} catch (PartInitException e) {
			}
			return true;
		}
		return false;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The workbench calls this before addPages, which hands the selection to the first page.
		this.workbench = workbench;
		this.selection = selection;
	}

}
