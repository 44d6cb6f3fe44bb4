/*
 * Wizard page that loads glyphs from a chosen .ejf file and offers a subset of them for import.
 * Choosing a file runs getChars under a progress runner: it reads every character, redraws each
 * image onto a canvas of the target model's height and, for monospace models, its fixed width, and
 * stores the results in allCharModels. It then calls updateUI, which filters allCharModels down to
 * the indexes the CharacterRangeGroup requests, refreshes the preview and updates the count label.
 * getSelectedChars returns the filtered array, while the lowest and highest index methods read the
 * full one.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.StringUtils;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.EjfFile;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Pick characters from existing EJF file and from a file selector to create char models
 */
public class ImportFromEjfFile extends WizardPage implements CharacterImportPage {

	private final FontModel fontModel;
	/**
	 * Every model from the last file read. It stays empty until a file loads, and a read error
	 * sets it to empty.
	 */
	private CharModel[] allCharModels = new CharModel[0];
	/**
	 * Subset of allCharModels chosen by the range; this is what the wizard takes.
	 */
	private CharModel[] selectedCharModels = new CharModel[0];
	private ImportPreview preview;
	private Label nbSelected;
	private CharacterRangeGroup range;
	private FontPropertiesGroup propertiesOfSelectedFontGroup;

	public ImportFromEjfFile(String pageName, FontModel fontModel) {
		super(pageName);
		this.fontModel = fontModel;

		setTitle(UIMessages.ImportFontEjfFileTitle);
		setDescription(UIMessages.ImportFontEjfFileDescription);
	}

	@Override
	public CharModel[] getSelectedChars() {
		return selectedCharModels;
	}

	@Override
	public void createControl(Composite parent) {

		Composite topLevelComposite = new Composite(parent, SWT.NONE);
		topLevelComposite.setLayout(new GridLayout(1, false));

		Composite fileSelectionComposite = new Composite(topLevelComposite, SWT.NONE);
		fileSelectionComposite.setLayout(new GridLayout(2, false));
		fileSelectionComposite.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		/*
		 * Widgets to choose the file
		 */
		Button fileSelectionButton = new Button(fileSelectionComposite, SWT.PUSH);
		fileSelectionButton.setLayoutData(new GridData(SWT.LEFT, SWT.NONE, false, false));
		fileSelectionButton.setText(UIMessages.ImportFontEjfFileButton);

		Text currentFileText = new Text(fileSelectionComposite, SWT.BORDER);
		currentFileText.setEnabled(false);
		currentFileText.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		Composite groupComposite = new Composite(topLevelComposite, SWT.NONE);
		groupComposite.setLayout(new GridLayout(2, false));
		groupComposite.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		/*
		 * Choose characters from the file
		 */
		range = new CharacterRangeGroup(groupComposite, this);
		range.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));

		/*
		 * information about the font file
		 */
		propertiesOfSelectedFontGroup = new FontPropertiesGroup(groupComposite);
		propertiesOfSelectedFontGroup.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));

		/*
		 * Information about currently selected characters
		 */
		nbSelected = new Label(topLevelComposite, SWT.NONE);
		nbSelected.setLayoutData(new GridData(SWT.LEFT, SWT.NONE, false, false));
		nbSelected.setText("");

		/*
		 * Render the selected chars
		 */
		preview = new ImportPreview(topLevelComposite, fontModel, new ContainerProvider() {
			
			@Override
			public IWizardContainer getContainer() {
				return ImportFromEjfFile.this.getContainer();
			}
		});

		/*
		 * listeners
		 */
		fileSelectionButton.addSelectionListener(selectionAdapterForFileSelectionButton(currentFileText));

		setControl(topLevelComposite);
	}

	private SelectionAdapter selectionAdapterForFileSelectionButton(Text currentFileText) {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FileDialog fileDialog = new FileDialog(getShell());
				// Seeds the dialog with the previously chosen path, or with the empty text on
				// first use.
				fileDialog.setFilterPath(currentFileText.getText());
				fileDialog.setFilterExtensions(new String[] { "*.ejf" }); //$NON-NLS-1$
				final String fileName = fileDialog.open();
				// The dialog returns null when cancelled, leaving the models and preview
				// unchanged.
				if (fileName == null)
					return;

				// UI
				currentFileText.setText(fileName);

				// Model
				RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor) {
						// Both fields get the full list here, and the following updateUI narrows
						// selectedCharModels.
						allCharModels = selectedCharModels = getChars(fontModel, fileName, monitor);
					}
				});

				// Need to update the UI when file is selected
				updateUI();
			}
		};
	}
	
	@Override
	public void updateUI() {
		final char[] charsToDisplay = range.charsToDisplay();
		RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {

			@Override
			public void run(IProgressMonitor monitor) {
				selectedCharModels = filteredCharModels(charsToDisplay, monitor);
			}
		});

		RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {

			@Override
			public void run(IProgressMonitor monitor) {
				preview.update(selectedCharModels, monitor);
			}
		});

		nbSelected.setText(StringUtils.pluralized(selectedCharModels.length, "character") + " to load");
		nbSelected.pack();
	}

	private CharModel[] filteredCharModels(char[] charsToDisplay, IProgressMonitor monitor) {
		
		// The task total is set but no work units are reported; only done is called at the end.
		monitor.beginTask("", charsToDisplay.length);

		/*
		 * create a set from the required chars
		 */
		final Set<Integer> requiredIndexes = new HashSet<>(charsToDisplay.length);
		for (char index: charsToDisplay) {
			requiredIndexes.add((int) index);
		}

		/*
		 * collect them
		 */
		List<CharModel> selectedChars = new ArrayList<>();
		// Results keep the file's order, not the range's order, and indexes that are absent from
		// the file are silently skipped.
		for (CharModel charModel: allCharModels) {
			if (requiredIndexes.contains(charModel.getIndex())) {
				selectedChars.add(charModel);
			}
		}

		monitor.done();
		return selectedChars.toArray(new CharModel[0]);
	}

	private CharModel[] getChars(FontModel model, String fileName, IProgressMonitor monitor) {

		EjfFile ejfFile;
		List<EjfFile.Character> charactersFromEjfFile;
		
		try {
			ejfFile = new EjfFile(fileName);
	
			int numberOfCharacters = ejfFile.numberOfCharacters();
	
			// The total is twice the character count. The loop below reports one unit per
			// character, and the same monitor is passed to ejfFile.characters.
			monitor.beginTask("Building characters", numberOfCharacters * 2);
	
			charactersFromEjfFile = ejfFile.characters(monitor);
		} catch(Exception e) {
			// Any failure while opening or parsing shows an error and returns an empty array,
			// without updating the properties group.
			MessageDialog.openError(getShell(), "Error", "Unable to read the EJF file " + fileName);
			return new CharModel[0];
		}
		
		List<CharModel> importedChars = new ArrayList<>();
		boolean monospace = model.isMonospace();
		Display display = Display.getDefault();

		/*
		 * here
		 * <ul>
		 * <li>character images are centered in an image of the target glyph size</li>
		 * <li>left and right space are set to 0 if model is monospace</li>
		 * </ul>
		 */
		for (EjfFile.Character character : charactersFromEjfFile) {

			Image importedImage = character.image();
			int importedImageWidth = importedImage.getBounds().width;
			int importedImageHeight = importedImage.getBounds().height;

			/*
			 * create an image to receive the imported char
			 */
			int width = monospace ? model.getFixedWidth() : importedImageWidth;
			int height = model.getFontHeight();
			final Image finalImage = new Image(display, width, height);
			final GC gc = new GC(finalImage);

			// Centres the glyph. For example, width 10 and image width 6 give offset 2. A larger
			// image gets offset 0 and is clipped on the right or bottom.
			int importedImageXOffset = Math.max((width - importedImageWidth)/2, 0);
			int importedImageYOffset = Math.max((height - importedImageHeight)/2, 0);

			gc.drawImage(importedImage, importedImageXOffset, importedImageYOffset);

			// Monospace models drop the file's side spacing so that every glyph uses exactly the
			// fixed width.
			int cLeftSpace = monospace ? 0 : character.leftSpace();
			int cRightSpace = monospace ? 0 : character.rightSpace();
			CharModel charModel = CharModel.createCharModelFromPaddedImage(model, character.indexAsInt(), cLeftSpace, cRightSpace, finalImage);
			// Height overflow always counts as loss. Width overflow counts only for monospace,
			// since otherwise the canvas width equals the image width. For example, height 16 with
			// a 20-pixel image is marked Lost.
			boolean dataLost = importedImageHeight > height || (monospace && importedImageWidth > width);
			charModel.setDataWasLostByCropping(dataLost ? CharModel.DataWasLostByCropping.Lost : CharModel.DataWasLostByCropping.NotLost);
			importedChars.add(charModel);
			// The GC and source image are disposed per character. finalImage is handed to the
			// CharModel and is not disposed here.
			gc.dispose();
			importedImage.dispose();

			monitor.worked(1);

			// On cancel, the characters built so far are still returned.
			if (monitor.isCanceled()) {
				break;
			}
		}

		monitor.done();

		/*
		 * Font properties displayed aside the file
		 */
		propertiesOfSelectedFontGroup.updateProperties(ejfFile, fontModel);
		return importedChars.toArray(new CharModel[0]);
	}

	@Override
	public int lowestAvailableCharIndex() {
		// Uses the first model in file order, or 0 before a file is loaded.
		if (allCharModels.length > 0) {
			return allCharModels[0].getChar();
		} else {
			return 0;
		}
	}

	@Override
	public int highestAvailableCharIndex() {
		if (allCharModels.length > 0) {
			return allCharModels[allCharModels.length-1].getChar();
		} else {
			return 0;
		}
	}
}
