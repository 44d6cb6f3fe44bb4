/*
 * Lets the user pick a folder of character images and turns those images into character models for
 * a font. Choosing a folder stores its path in the static UIFontImg.ImageFolder, rebuilds
 * UIFontImg's shared file list under a progress monitor, then calls updateUI. updateUI builds one
 * model per listed file into charModels, shows the count and passes the models to the preview.
 * getSelectedChars and the lowest and highest index methods all read charModels, which stays an
 * empty array until a folder has been loaded.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.FileUtils;
import com.fenreren.microej.StringUtils;
import com.fenreren.microej.fontgenerator.editor.ui.charimagesimport.selector.imgselector.UIFontImg;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * UI part of the import image process
 *
 */
public class ImportImg extends WizardPage implements CharacterImportPage {
	private final FontModel fontModel;
	/**
	 * Starts as an empty array so the getters work before any folder is read; each updateUI run
	 * replaces it as a whole.
	 */
	private CharModel[] charModels = new CharModel[0];
	private ImportPreview preview;
	private Label nbSelected;

	
	/**
	 * Constructor
	 * 
	 * @param pageName
	 *            the name of the page
	 */
	protected ImportImg(String pageName, FontModel fontModel) {
		super(pageName);
		this.fontModel = fontModel;
		setTitle(UIMessages.ImportFontImgTitle);
		setDescription(UIMessages.ImportFontImgDescription);
	}

	@Override
	public void createControl(Composite parent) {
		Composite topLevelComposite = new Composite(parent, SWT.NONE);
		topLevelComposite.setLayout(new GridLayout(1, false));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout twoColLayout = new GridLayout(2, false);

		// Adds a folder selection area
		Composite folderSelectionComposite = new Composite(topLevelComposite, SWT.NONE);
		folderSelectionComposite.setLayout(twoColLayout);
		folderSelectionComposite.setLayoutData(gridData);
		
		// Preview composite
		preview = new ImportPreview(topLevelComposite, fontModel, new ContainerProvider() {
			@Override
			public IWizardContainer getContainer() {
				return ImportImg.this.getContainer();
			}
		});

		// Adds an "open" button
		Button folderButton = new Button(folderSelectionComposite, SWT.PUSH);
		folderButton.setText(UIMessages.ImportFontImgButton);

		// Adds a text field to display the folder to open
		final Text folderText = new Text(folderSelectionComposite, SWT.BORDER);
		// Disabled so the path can only change through the dialog; its text also becomes the
		// dialog's starting folder on the next click.
		folderText.setEnabled(false);
		folderText.setLayoutData(gridData);

		
		// Add a label to display the number of selected files
		this.nbSelected = new Label(folderSelectionComposite, SWT.NONE);
		this.nbSelected.setLayoutData(new GridData(SWT.FILL, SWT.NONE , true, false));
		// Shows a count of zero until a folder has been read.
		updateLabel(this.nbSelected, 0);
		
		// UIFontImg's file list is static and shared, so it is emptied here when the page is
		// built, before any folder for this page is chosen.
		UIFontImg.clearListOfFiles();
		// Defines actions when the folder button is "clicked"
		folderButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Create a dialog in order to select a directory
				DirectoryDialog directoryDialog = new DirectoryDialog(getShell());
				directoryDialog.setFilterPath(folderText.getText());
				String directoryName = directoryDialog.open();

				// DirectoryDialog.open returns null when the user cancels, and nothing changes
				// then.
				if (directoryName == null) {
					return; // Stop here
				}

				// A chosen path that is not a directory is ignored without a message.
				if (new File(directoryName).isDirectory()) {
					folderText.setText(directoryName);
					// refreshListFile receives only the monitor, so the folder reaches UIFontImg
					// through this static field, which must be set before the refresh runs.
					UIFontImg.ImageFolder = directoryName;
					RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor) {
							UIFontImg.refreshListFile(monitor);
						}
					});
					// Rebuilds the characters from the refreshed list once the refresh call has
					// returned.
					updateUI();
				}
			}
		});

		setControl(topLevelComposite);
	}

	/**
	 * Updates a label in order to display how many images are to be loaded
	 * 
	 * @param label
	 *            the Label to update
	 * @param value
	 *            the number of images to display
	 */
	private void updateLabel(Label label, int value) {
		// pack resizes the label to fit the new text, whose length grows with the count.
		label.setText(StringUtils.pluralized(value, "image") + " to load");
		label.pack();
	}

	@Override
	public CharModel[] getSelectedChars() {
		return charModels;
	}
	
	/**
	 * Builds a model for every file except the one for the space code, walking the names from last
	 * to first, so the returned array is in reverse list order. Each image is turned grey and then
	 * drawn onto a new canvas as tall as the font and as wide as the fixed width for monospace
	 * fonts, or as the image otherwise.
	 */
	private CharModel[] getChars(FontModel model, String[] imageFileNames, IProgressMonitor monitor) {
		monitor.beginTask("Building characters", imageFileNames.length);
		boolean monospace = model.isMonospace();
		final Display display = Display.getDefault();
		final int nImages = imageFileNames.length;
		final List<CharModel> selectedChars = new ArrayList<CharModel>();
		
		// Counts i down from nImages - 1 to 0; with no files the body never runs and an empty
		// array is returned.
		for (int i = nImages; i-- > 0;) {
			// Work is counted before the skip test, so a skipped file still advances the monitor
			// toward its full total.
			monitor.worked(1);
			final String imageFileName = imageFileNames[i];
			final String name = new File(imageFileName).getName();
			// the file name holds the hexadecimal char code after a two-character prefix
			final int index = Integer.parseInt(name.substring(2, FileUtils.removeExtension(name).length()), 16);
			if (index == 32) { // skip the space character
				continue;
			}
			
			final Image grayScaleImage = greyScaleImage(display, imageFileName);
			final Rectangle imgBounds = grayScaleImage.getBounds();
			final int imgWidth = imgBounds.width;
			final int imgHeight = imgBounds.height;
			final int width = monospace ? model.getFixedWidth() : imgWidth;
			final int height = model.getFontHeight();
			final Image finalImage = new Image(display, width, height);
			
			final GC gc = new GC(finalImage);
			// Centres vertically always and horizontally only for monospace. Example: a 10x16
			// canvas and a 6x20 image give x = (10 - 6) / 2 = 2 and y = (16 - 20) / 2 = -2, so two
			// rows are cut at the top and two at the bottom.
			gc.drawImage(grayScaleImage, monospace ? ((width - imgWidth) / 2) : 0, ((height - imgHeight) / 2));
			
			// don't use padded image
			final CharModel.DataWasLostByCropping dataWasLostByCropping = imgHeight > height || (monospace && imgWidth > width) ?
					CharModel.DataWasLostByCropping.Lost : CharModel.DataWasLostByCropping.NotLost;
			// The flag is Lost exactly when the draw above cut pixels: an image taller than the
			// font, or one wider than the fixed width in a monospace font. Proportional fonts take
			// the image width, so they never lose columns.
			selectedChars.add(CharModel.createCharModelFromUnpaddedImage(model, index, finalImage, dataWasLostByCropping));
			
			// finalImage is passed to the model and not disposed here; only the GC and the grey
			// drawing source are released.
			gc.dispose();
			grayScaleImage.dispose();
		}
		monitor.done();
		return selectedChars.toArray(new CharModel[0]);
	}
	
	private Image greyScaleImage(Display display, String fileName) {
		// SWT throws SWTException if the file cannot be read or decoded, which stops the character
		// build.
		Image originalImage = new Image(display, fileName);
		try {
			// The grey version is a separate image, so the original is disposed in finally even
			// when the conversion throws.
			return new Image(display, originalImage, SWT.IMAGE_GRAY);
		} finally {
			originalImage.dispose();
		}
	}
	
	@Override
	public void updateUI() {
		RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) {
				// charModels is replaced inside the runnable, and the label and preview below read
				// the new array.
				charModels = getChars(fontModel, UIFontImg.ListOfFileNames, monitor);
			}
		});
		// The count shows the models built, so a space file is not included.
		updateLabel(nbSelected, charModels.length);
		
		RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) {
				preview.update(charModels, monitor);
			}
		});
	}
	

	@Override
	public int lowestAvailableCharIndex() {
		if (charModels.length > 0) {
			// getChars fills the array in reverse file order, so this is the char of the last
			// listed file; 0 stands for no characters.
			return charModels[0].getChar();
		} else {
			return 0;
		}
	}

	@Override
	public int highestAvailableCharIndex() {
		if (charModels.length > 0) {
			// By the same reversal, this is the char of the first listed file.
			return charModels[charModels.length - 1].getChar();
		} else {
			return 0;
		}
	}
	
}
