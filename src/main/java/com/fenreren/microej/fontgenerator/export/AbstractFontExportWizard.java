/*
 * Base export wizard that collects the selected *.ejf files and passes each one, with the output
 * directory from its single page, to the subclass export step. addPages must run before canFinish
 * or performFinish, because both go through the page it creates. init stores the selection that
 * the page and the export loop both read.
 */
package com.fenreren.microej.fontgenerator.export;

import com.fenreren.microej.fontgenerator.resources.UIConstants;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public abstract class AbstractFontExportWizard extends Wizard implements IExportWizard {

	protected IStructuredSelection selection;

	protected IWorkbench workbench;

	protected ExportFontWizardPage page;

	@Override
	public void addPages() {
		page = newExportWizardPage();
		addPage(page);
	}

	@Override
	public boolean canFinish() {
		return page.isValid();
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setNeedsProgressMonitor(true);
	}

	@Override
	public boolean performFinish() {
		File outputDirectory = getOutputDirectory();
		if(!outputDirectory.isDirectory()){
			return false;
		}
		IFile[] ejfs = getEJFFromSelection();
		boolean finalResult = true;
		// The loop walks backwards over a list that getEJFFromSelection built backwards, so
		// exports run in selection order. &= still runs every export after a failure, and the
		// result is false if any export failed.
		for(int i=ejfs.length;--i>=0;){
			IFile f = ejfs[i];
			finalResult &= doExportJob(f,outputDirectory);
		}
		return finalResult;
	}

	public static IFile[] getEJFFromSelection(IStructuredSelection selection){
		ArrayList/* <IFile> */aggregator=new ArrayList/* <IFile> */();
		Object[] selectedItems = selection.toArray();
		// The scan runs in reverse. Non-IFile items are skipped through the caught cast failure,
		// and files whose extension is not the ejf constant are dropped, so an empty selection
		// yields an empty array.
		for(int i= selectedItems.length;--i>=0;){
			try{
				IFile f = (IFile)selectedItems[i];
				String ext = f.getFileExtension();
				if(UIConstants.EJF_EXTENSION.equals(ext)){
					aggregator.add(f);
				}
			}catch(ClassCastException e){
				// selected content does not represent an IFile
			}
		}
		IFile[] res=new IFile[aggregator.size()];
		aggregator.toArray(res);
		return res;
	}

	public IFile[] getEJFFromSelection(){
		return getEJFFromSelection(selection);
	}
	
	public File getOutputDirectory() {
		return page.getOutputDirectory();
	}
	
	public boolean isValidOutputDirectory() {
		return page.isValidOutputDirectory();
	}
	
	protected abstract ExportFontWizardPage newExportWizardPage();
	
	protected abstract boolean doExportJob(final IFile ejfFile, final File outputDirectory);

}
