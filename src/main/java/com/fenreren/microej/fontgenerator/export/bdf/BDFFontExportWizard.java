/*
 * Export wizard that converts each selected ejf file into a BDF file in the chosen directory
 * through Ejf2Bdf, reusing the page and selection handling of the base wizard. Repeated font names
 * get numbered file names. A failed conversion makes Finish report false without stopping the
 * other conversions.
 */
package com.fenreren.microej.fontgenerator.export.bdf;

import com.fenreren.microej.fontgenerator.export.AbstractFontExportWizard;
import com.fenreren.microej.fontgenerator.export.ExportFontWizardPage;
import com.fenreren.microej.fontgenerator.resources.UIConstants;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class BDFFontExportWizard extends AbstractFontExportWizard {

	/** Exports of each font name in this wizard, so that fonts of the same name get their own files */
	private final Hashtable /*<String, Integer>*/ fontToCounter = new Hashtable /*<String, Integer>*/();

	@Override
	protected ExportFontWizardPage newExportWizardPage() {
		return new ExportFontWizardPage(selection, UIMessages.ExportBDFTitle, UIMessages.ExportBDFDescription);
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
	}

	@Override
	public boolean performFinish() {
		// A finish pressed again after a failed export writes the same file names
		fontToCounter.clear();
		return super.performFinish();
	}

	@Override
	protected boolean doExportJob(IFile f, File outputDirectory) {
		final String fileName = f.getName();
		// Drops the extension and the dot before it, so font.ejf gives font.
		String fontName = fileName.substring(0, fileName.lastIndexOf(UIConstants.EJF_EXTENSION) - 1);
		String inputFilePath = f.getLocation().toString();
		Integer counter = (Integer) fontToCounter.get(fontName);
		// The first file with a given name keeps that name and stores 0. Later ones raise the
		// count, so a second font.ejf is written as font_1 and a third as font_2.
		if (counter != null) {
			fontToCounter.put(fontName, counter = new Integer(counter.intValue() + 1));
			fontName = fontName + '_' + counter;
		} else {
			fontToCounter.put(fontName, new Integer(0));
		}
		try {
			Ejf2Bdf.convertEjf2Bdf(
					page.container, 
					inputFilePath, outputDirectory.toString() + '/' +
					fontName+'.' + UIConstants.BDF_EXTENSION);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

}
