/*
 * Converts the selected EJF font files into OTF files in an output directory through Ejf2Otf, and
 * warns on the wizard page when a selected font maps characters below 0x21. performFinish empties
 * the per-name counter, and doExportJob then uses that counter to give repeated font names
 * distinct file names.
 */
package com.fenreren.microej.fontgenerator.export.otf;

import com.fenreren.microej.fontgenerator.export.AbstractFontExportWizard;
import com.fenreren.microej.fontgenerator.export.ExportFontWizardPage;
import com.fenreren.microej.fontgenerator.resources.UIConstants;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class OTFFontExportWizard extends AbstractFontExportWizard {

	/** Wizard message when mapping specific values. */
	public static final String MAPPING_WARNING = "Characters mapped before index 0x21 may not be translated correctly in ";

	/** Exports of each font name in this wizard, so that fonts of the same name get their own files */
	private final Hashtable<String, Integer> fontToCounter = new Hashtable<String, Integer>();

	@Override
	protected ExportFontWizardPage newExportWizardPage() 
	{
		return new ExportFontWizardPage(selection, UIMessages.ExportOTFTitle, UIMessages.ExportOTFDescription);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		super.init(workbench, selection);
	}

	@Override
	public boolean performFinish()
	{
		// A finish pressed again after a failed export writes the same file names
		fontToCounter.clear();
		return super.performFinish();
	}

	@Override
	protected boolean doExportJob(IFile f, File outputDirectory)
	{
		String fileName = f.getName();
		// Ends the name one character before the extension, so the separator just before it is
		// dropped too.
		String fontName = fileName.substring(0, fileName.lastIndexOf(UIConstants.EJF_EXTENSION)-1);
		
		String inputFilePath = f.getLocation().toString();

		// Manage multiple OTF with the same name
		Integer counter = fontToCounter.get(fontName);
		// The first font with a name is stored as 0 and keeps its plain name; the second gets 1
		// and becomes "name_1", the third "name_2".
		if (counter != null) {
			counter = counter + 1;
			fontToCounter.put(fontName, counter);
			fontName = fontName + '_' + counter;
		}
		else {
			fontToCounter.put(fontName, 0);
		}
		
		try {
			// The output path joins directory and file with '/' whatever the platform separator.
			Ejf2Otf.convertEjf2Otf(page.container, inputFilePath, outputDirectory.toString() + '/' + fontName + '.' + UIConstants.OTF_EXTENSION);
		} catch (IOException e) {
			// A conversion failure only returns false; no message is set here.
			return false;
		}
		return true;
	}

	@Override
	public boolean canFinish()
	{
		if (super.canFinish()) {
			IFile[] ejfs = getEJFFromSelection();
			StringBuffer files = new StringBuffer();
			// Walks the selection backwards, so the warning lists files in reverse order.
			for (int i = ejfs.length; --i >= 0;) {
				IFile f = ejfs[i];
				if (Ejf2Otf.ejfMapsSpecialValues(page.container, f.getLocation().toString())) {
					String name = f.getParent().getName() + '/' + f.getName();
					if (files.length() == 0) {
						files.append(name);
					}
					else {
						files.append(", " + name);
					}
				}
			}
			if (files.length() > 0) {
				page.setMessage(MAPPING_WARNING + files.toString(), IMessageProvider.WARNING);
			}
			// The mapping warning is informational and never stops the wizard from finishing.
			return true;
		}
		else {
			return false;
		}
	}

}
