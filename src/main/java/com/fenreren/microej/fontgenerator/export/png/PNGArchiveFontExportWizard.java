package com.fenreren.microej.fontgenerator.export.png;

import com.fenreren.microej.fontgenerator.export.AbstractFontExportWizard;
import com.fenreren.microej.fontgenerator.export.ExportFontWizardPage;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIConstants;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Exports a workspace EJF font as a zip archive written by FontModel.saveModel into the chosen
 * directory.
 */
public class PNGArchiveFontExportWizard extends AbstractFontExportWizard {

	private static final int NO_NAME = 1;
	private static final int NO_IDENTIFIERS = 2;
	private static final int NO_CHARACTERS = 3;
	private static final int EXPORT_ABORTED = 4;
	private static final int NO_ERROR = -1;

	private boolean finishedWithSuccess = false;
	private String wizardMsg = ""; //$NON-NLS-1$

	@Override
	protected ExportFontWizardPage newExportWizardPage() {
		return new ExportFontWizardPage(selection, UIMessages.ExportPNGArchiveTitle, UIMessages.ExportPNGArchiveDescription);
	}

	@Override
	protected boolean doExportJob(
			IFile file,
			File outputDirectory) {
		final String fileName = file.getName();
		// Drops "ejf" and the character before it, e.g. "MyFont.ejf" gives "MyFont".
		final String fontName = fileName.substring(0, fileName.lastIndexOf(UIConstants.EJF_EXTENSION) - 1);
		final String inputFilePath = file.getLocation().toString();
		final FontModel model = new FontModel();
		model.loadModel(page.container, inputFilePath);

		// Create the runnable
		try {
			// Not forked, as the character images need the UI thread, and cancellable. The runnable
			// reports back only through wizardMsg and finishedWithSuccess, which are read after run
			// returns.
			getContainer().run(false, true, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask("Exporting fonts", 6); //$NON-NLS-1$

					// Set the name if not already set
					int error = NO_ERROR;
					monitor.worked(1);
					// An empty font name falls back to the file name without its extension.
					if ("".equals(model.fontName)) { //$NON-NLS-1$
						model.fontName = fontName;
					}

					// Check a few things
					monitor.worked(2);
					// Identifiers are checked before characters, so a font lacking both reports
					// only the missing identifiers.
					if (model.fontIdentifiers.size() == 0) {
						error = NO_IDENTIFIERS;
					} else if (model.vectorCharModel.size() == 0) {
						error = NO_CHARACTERS;
					}

					// Export the font
					monitor.worked(1);
					if (error == NO_ERROR) {
						final String outputFileName = outputDirectory.toString() + '/' + fontName + "." + UIConstants.ZIP_EXTENSION; //$NON-NLS-1$
						try {
							model.saveModel(outputFileName, false);
						} catch (Exception e) {
							// An error occurred while saving the model
							wizardMsg = "z" + outputFileName; //$NON-NLS-1$
							finishedWithSuccess = false;
							return;
						}
						// The model is destroyed only after a successful save.
						model.destroyModel();
						monitor.worked(1);
						monitor.done();

						wizardMsg = "The exported font file '" + model.fontName + "' is available here: '" + outputDirectory + "'"; //$NON-NLS-1$
						finishedWithSuccess = true;
						return;
					}
					switch (error) {
						case NO_NAME:
							wizardMsg = "No name specified for the font"; //$NON-NLS-1$
							break;
						case NO_IDENTIFIERS:
							wizardMsg = "At least one identifier is required"; //$NON-NLS-1$
							break;
						case NO_CHARACTERS:
							wizardMsg = "At least one character is required"; //$NON-NLS-1$
							break;
						case EXPORT_ABORTED:
							wizardMsg = "Export aborted"; //$NON-NLS-1$
							break;
					}
					finishedWithSuccess = false;
				}
			});
		} catch (InvocationTargetException | InterruptedException e) {
			// The runnable failed or was interrupted before it reported
			wizardMsg = "Export aborted"; //$NON-NLS-1$
			finishedWithSuccess = false;
		}

		// Check if the export finished without interruption
		if (!finishedWithSuccess) {
			// Create a MessageBox instance
			MessageBox errorBox = new MessageBox(getShell(), SWT.ICON_ERROR);
			errorBox.setText("Export error"); //$NON-NLS-1$
			errorBox.setMessage(wizardMsg);
			errorBox.open();

			// Returns true on failure as well as on success. The outcome is reported to the user
			// only through the message box.
			return true;
		}

		// The export was done successfully
		MessageBox informBox = new MessageBox(getShell(), SWT.ICON_INFORMATION);
		informBox.setText("Export finished with success"); //$NON-NLS-1$
		informBox.setMessage(wizardMsg);
		informBox.open();

		return true;
	}
}
