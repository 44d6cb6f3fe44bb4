/*
 * Wizard page that reads a user-chosen text file in UTF-8 or UTF-16 and compares its characters
 * with the font model. It lists characters in the file that have no CharModel, and CharModels
 * whose index never appears in the file, then hands the text to a FileContentPreview. Choosing a
 * file or switching encoding calls refreshDisplay, which rereads and recomputes inside the wizard
 * container's progress runner. The unused-index set is stored as the surplus list's widget data,
 * and doFinishActions reads it back to delete those CharModels when the checkbox is ticked.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.Defect;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class FilePreview extends WizardPage {
	private final FontModel fontModel;
	/**
	 * Matches the radio button preselected as UTF-8; only the encoding listener changes it, and
	 * readFile passes it to InputStreamReader as the charset name.
	 */
	private String encoding = "UTF-8";
	private List missing;
	private List surplus;
	private FileContentPreview preview;
	/**
	 * Stays null until the dialog returns a path, and refreshDisplay does nothing while it is
	 * null, so changing the encoding first has no effect.
	 */
	private String fileName;
	private Button deleteUnusedButton;

	protected FilePreview(String pageName, FontModel fontModel) {
		super(pageName);
		this.fontModel = fontModel;

		setTitle(UIMessages.FilePreviewTitle);
		setDescription(UIMessages.FilePreviewDescription);
	}

	@Override
	public void createControl(Composite parent) {
		Composite topLevelComposite = new Composite(parent, SWT.NULL);
		topLevelComposite.setLayout(new GridLayout(1, false));

		GridLayout twoColLayout = new GridLayout(2, false);

		Composite fileSelectionComposite = new Composite(topLevelComposite, SWT.NULL);
		fileSelectionComposite.setLayout(twoColLayout);
		fileSelectionComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Button fileSelectionButton = new Button(fileSelectionComposite, SWT.PUSH);
		fileSelectionButton.setText(UIMessages.FilePreviewSelectionButton);

		final Text fileText = new Text(fileSelectionComposite, SWT.BORDER);
		fileText.setEnabled(false);
		fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		final Group encodingGroup = new Group(topLevelComposite, SWT.NULL);

		encodingGroup.setText("Select file encoding");
		encodingGroup.setLayout(new GridLayout(2, true));

		final Button utf8 = new Button(encodingGroup, SWT.RADIO);
		final Button utf16 = new Button(encodingGroup, SWT.RADIO);
		utf8.setText("UTF-8");
		utf8.setSelection(true);
		utf16.setText("UTF-16");


		SelectionListener encodingSelectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Widget item = e.widget;
				// The button left also gets a selection event, so only the selected one counts.
				if (!((Button) item).getSelection())
					return;
				// Compares widget identity, so any button other than utf8 selects UTF-16.
				encoding= (item == utf8 ? "UTF-8" : "UTF-16");
				refreshDisplay();
			}
		};

		utf8.addSelectionListener(encodingSelectionListener);
		utf16.addSelectionListener(encodingSelectionListener);

		// make results panel
		Composite previewResults = new Composite(topLevelComposite, SWT.RADIO);
		previewResults.setLayout(new GridLayout(2, true));
		previewResults.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		missing = titledList(previewResults, "Missing characters", new GridData(SWT.FILL, SWT.FILL, true, true));

		surplus = titledList(previewResults, "Unused characters", new GridData(SWT.FILL, SWT.FILL, true, true));

		new Label(previewResults, SWT.NULL);
		deleteUnusedButton = new Button(previewResults, SWT.CHECK);
		deleteUnusedButton.setText("Delete unused on finish");
		deleteUnusedButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));

		// The provider looks up the page's container each time it is asked instead of capturing it
		// while the controls are built.
		preview = new FileContentPreview(topLevelComposite, fontModel, new ContainerProvider() {

			@Override
			public IWizardContainer getContainer() {
				return FilePreview.this.getContainer();
			}
		});

		fileSelectionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected( SelectionEvent e ) {
				FileDialog fileDialog = new FileDialog(getShell());
				fileDialog.setFilterPath(fileText.getText());
				String fileNameTemp = null;
				try {
					// open returns null on cancel, and an exception also leaves null, so both
					// cases keep the previous file.
					fileNameTemp = fileDialog.open();
				} catch (Exception e1) {
					MessageDialog.openError(getShell(), "Error", "Exception in file dialog - please try again");
				}
				if (fileNameTemp == null) {
					return;
				}
				fileName = fileNameTemp;
				fileText.setText(fileName);
				refreshDisplay();
			}
		});

		setControl(topLevelComposite);
	}

	private List titledList(Composite parent, String title, GridData gridData) {
		Group g = new Group(parent, SWT.NULL);

		// Setting both the hint and the minimum to 200 keeps each list at least that tall when the
		// page is laid out.
		final int LIST_HEIGHT = 200;

		gridData.heightHint = LIST_HEIGHT;
		gridData.minimumHeight = LIST_HEIGHT;
		g.setLayoutData(gridData);

		g.setText(title);
		g.setLayout(new GridLayout());

		List l = new List(g, SWT.V_SCROLL);
		l.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		return l;
	}

	private String readFile(String fileName) throws FileNotFoundException, UnsupportedEncodingException {
		final StringBuilder stringBuilder = new StringBuilder();
		// The FileInputStream and charset lookup happen here, outside the try, so
		// FileNotFoundException and UnsupportedEncodingException reach the caller unwrapped; try
		// (in) still closes the reader.
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), encoding));

		try (in) {
			String line;

			// readLine drops line terminators and a '\n' is appended to every line, so "a\r\nb"
			// becomes "a\nb\n".
			while((line = in.readLine()) != null) {
				stringBuilder.append(line);
				stringBuilder.append('\n');
			}
		} catch (IOException e) {
			throw new RuntimeException("Unable to read file " + fileName, e);
		}
		return stringBuilder.toString();
	}

	private void refreshDisplay() {
		if (fileName == null) {
			return;
		}
		RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {

			@Override
			public void run(IProgressMonitor progressMonitor) {
				try {
					String fileContent = readFile(fileName);

					Set<Character> charsToCheck = charsToCheck(fileContent);

					// The widget updates run inside the progress runnable, after the file has been
					// read and split into characters.
					missing.setItems(stringsFor(missing(fontModel, charsToCheck)));
					Set<Integer> surplusIndexes = surplus(fontModel, charsToCheck);
					surplus.setItems(stringsFor(surplusIndexes));
					// Keeps the exact set shown in the list for removeSurplusChars; each refresh
					// replaces it.
					surplus.setData(surplusIndexes);

					preview.update(fileContent, progressMonitor);

				} catch (FileNotFoundException e) {
					// run cannot throw these checked exceptions, so they are rethrown wrapped in
					// Defect.
					throw new Defect("somehow managed to select a file that doesn't exist: " + fileName, e);
				} catch (UnsupportedEncodingException e) {
					throw new Defect("somehow managed to select an encoding that doesn't exist: " + encoding, e);
				}
			}
		});
	}

	private CharModel[] removeSurplusChars() {
		@SuppressWarnings("unchecked")
		final Set<Integer> unusedIndexes = (Set<Integer>) surplus.getData();
		// No data means no file was ever previewed; the empty array makes doFinishActions report
		// no change.
		if(unusedIndexes == null) {
			return new CharModel[0];
		}
		// Sized from the set and filled inside the runnable, which the method waits on before
		// returning the array.
		final CharModel[] unusedCharModels = new CharModel[unusedIndexes.size()];
		RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {

			@Override
			public void run(IProgressMonitor progressMonitor) {
				progressMonitor.beginTask("Removing unused characters", unusedCharModels.length);

				int index = 0;
				for (Integer unusedIndex : unusedIndexes) {
					//note we're relying on iteration order here to retain
					//correct index mapping
					unusedCharModels[index++] = fontModel.getCharModel(unusedIndex);
					progressMonitor.worked(1);
				}
				// All models are collected first and then removed in a single call.
				fontModel.removeCharModels(unusedCharModels);
				progressMonitor.done();
			}
		});

		return unusedCharModels;
	}

	static String[] stringsFor(Set<Integer> ints) {
		// Sorting makes the list show ascending codes whatever the set's order.
		java.util.List<Integer> sortedList = new ArrayList<Integer>(ints);
		Collections.sort(sortedList);

		String[] result = new String[sortedList.size()];
		int i = 0;

		for (int characterIndex : sortedList) {
			// For 65 this yields "(0x41) A".
			String charAsString = Character.toString((char)characterIndex);
			String charIndexString = "(0x" + Integer.toHexString(characterIndex) + ")";

			result[i] = charIndexString + " " + charAsString;
			i++;
		}
		return result;
	}

	static Set<Integer> missing(FontModel fontModel, Set<Character> charsToCheck) {
		Set<Integer> result = new LinkedHashSet<Integer>();
		for (char c : charsToCheck) {
			// Space and newline are never reported as missing; every other character with no
			// CharModel is added once.
			if(c != ' ' && c != '\n' && !result.contains((int) c)) {
				CharModel charModel = fontModel.getCharModel(c);

				if(charModel == null) {
					result.add((int) c);
				}
			}
		}

		return result;
	}

	static Set<Integer> surplus(FontModel fontModel, Set<Character> charsToCheck) {
		Set<Integer> result = new LinkedHashSet<Integer>();

		// initialise with all chars, then subtract all existing in the file
		for (CharModel c : fontModel.getAllCharModel()) {
			result.add(c.getIndex());
		}

		for (char c : charsToCheck) {
			// Removes an index only when the font really has a model for that character. With
			// models for A and B and a file holding "A", the result is {B}. Unlike missing, space
			// and newline count as used here.
			if(result.contains((int) c)) {
				CharModel charModel = fontModel.getCharModel(c);

				if(charModel != null) {
					result.remove((int) c);
				}
			}
		}

		return result;
	}

	public boolean doFinishActions() {
		// Characters are removed only when the checkbox is ticked, and true is returned only if at
		// least one was removed.
		if(deleteUnusedButton.getSelection()) {
			CharModel[] surplusCharsRemoved = removeSurplusChars();

			if(surplusCharsRemoved.length > 0) {
				return true;
			}
		}
		return false;
	}

	private Set<Character> charsToCheck(String fileContent) {
		Set<Character> result = new HashSet<Character>();

		// Works on UTF-16 code units, so a character outside the BMP enters as its two surrogate
		// chars.
		for (char c : fileContent.toCharArray()) {
			result.add(c);
		}

		return result;
	}
}
