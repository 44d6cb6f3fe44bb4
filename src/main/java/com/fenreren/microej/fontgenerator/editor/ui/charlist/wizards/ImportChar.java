/*
 * Wizard page that renders characters from an installed system font into CharModel objects for
 * import. The user picks a font name, point size, bold, italic and antialiasing. Each change
 * stores the setting in a field and calls updateUI, which asks the CharacterRangeGroup for the
 * wanted characters, rebuilds the models through CharModelImportFactory under a progress runner,
 * refreshes the preview and recounts cropped and blank glyphs. The array built there is what
 * getSelectedChars returns and what the lowest and highest index methods read. Size changes are
 * delayed through a Timer that is cancelled when the page's composite is disposed.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.resources.UIImages;
import com.fenreren.microej.StringUtils;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.PlatformUI;

/**
 * Import font chars.
 */
public class ImportChar extends WizardPage implements CharacterImportPage {

	public static final Font SIMPLE_FONT = new Font(Display.getDefault(), "Arial", 8, SWT.NORMAL);
	
	private final FontModel fontModel;
	private boolean bold;
	private boolean italic;
	private Antialiasing antialiasing = Antialiasing.NonAntialiased;
	private int fontSize = 12;
	/**
	 * An empty name means no font is selected, and asCharModels then returns an empty array.
	 */
	private String fontName = "";
	/**
	 * Holds the models from the last updateUI; it starts empty so the getters and index methods
	 * work before any font is picked.
	 */
	private CharModel[] chars = new CharModel[0];
	private Label numberSelected;
	private Label numberCropped;
	private Label numberBlank;
	private ImportPreview preview;
	/**
	 * The pending size update, replaced on every spinner change so that only the last change
	 * within the delay is applied.
	 */
	private TimerTask delayedFontSizeUpdate;
	private CharacterRangeGroup range;

	@SuppressWarnings("null")
	protected ImportChar(String pageName, FontModel fontModel) {
		super(pageName);
		this.fontModel = fontModel;

		setTitle(UIMessages.ImportFontCharTitle);
		setDescription(UIMessages.ImportFontCharDescription);
	}



	//
	// WizardPage
	//

	@Override
	public void createControl(Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		final List fontList;
		{
			final Group g = new Group(composite, SWT.BORDER);
			g.setText("Font");
			g.setLayout(new GridLayout());
			{
				GridData gridData = new GridData(SWT.FILL, SWT.FILL, false, true);
				gridData.heightHint = 200;
				gridData.minimumHeight = 200;
				g.setLayoutData(gridData);
			}

			fontList = new List(g, SWT.V_SCROLL);

			{
				final HashSet<String> fontNames = new HashSet<>();
				
				// The same family is returned once per style, so names go through a set to remove
				// duplicates.
				final FontData[] systemFontList = Display.getDefault().getFontList(null, true);
				for (int i = systemFontList.length; --i >= 0;) {
					fontNames.add(systemFontList[i].getName());
				}
				
				final int nSystemFonts = fontNames.size();
				final String[] fontNamesArray = new String[nSystemFonts];
				fontNames.toArray(fontNamesArray);
				// Sorting gives a stable alphabetical list, since HashSet order is unspecified.
				Arrays.sort(fontNamesArray);
				for (int i = -1; ++i < nSystemFonts;) {
					fontList.add(fontNamesArray[i]);
				}
			}

			final GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
			fontList.setLayoutData(gridData);
		}

		preview = new ImportPreview(composite, fontModel, new ContainerProvider() {
			
			@Override
			public IWizardContainer getContainer() {
				return ImportChar.this.getContainer();
			}
		});
		
		range = new CharacterRangeGroup(composite, this);
		{
			final GridData gridData = new GridData(SWT.FILL, SWT.FILL, false,
					false);
			range.setLayoutData(gridData);
		}

		final Spinner fontSizeSpinner;
		{
			final Group g = new Group(composite, SWT.BORDER);
			g.setText("Size");
			g.setLayout(new GridLayout(2, false));
			final GridData gridData = new GridData(SWT.FILL, SWT.FILL, false,
					false);
			g.setLayoutData(gridData);

			final Label sizeLabelLabel = new Label(g, SWT.NONE);
			sizeLabelLabel.setText("Size (pt):");

			fontSizeSpinner = new Spinner(g, SWT.BORDER);
			// 12 already lies inside Spinner's default range, so setting it before the bounds
			// keeps the value.
			fontSizeSpinner.setSelection(fontSize);
			fontSizeSpinner.setMinimum(1);
			fontSizeSpinner.setMaximum(65535);
		}

		final Button boldCheck;
		final Button italicCheck;
		final Button antialiasCheck;
		{
			final Group g = new Group(composite, SWT.BORDER);
			g.setText("Rendering");
			g.setLayout(new GridLayout());
			final GridData gridData = new GridData(SWT.FILL, SWT.FILL, false,
					false);
			g.setLayoutData(gridData);

			boldCheck = new Button(g, SWT.CHECK);
			boldCheck.setText("bold");
			boldCheck.setSelection(bold);

			italicCheck = new Button(g, SWT.CHECK);
			italicCheck.setText("italic");
			italicCheck.setSelection(italic);

			antialiasCheck = new Button(g, SWT.CHECK);
			antialiasCheck.setText("anti aliasing");
			antialiasCheck.setSelection(antialiasing.isAntialiased());
			antialiasCheck.setToolTipText("Select this option if you intend to render the font using more than 1 alpha bit per pixel");
		}

		{
			numberSelected = new Label(composite, SWT.NONE);
			final GridData gridData = new GridData(SWT.FILL, SWT.FILL, false,
					false);
			numberSelected.setLayoutData(gridData);

			numberCropped = new Label(composite, SWT.NONE);
			{
				final GridData gridData1 = new GridData(SWT.FILL, SWT.FILL, false,
						false);
				numberCropped.setLayoutData(gridData1);
			}

			numberBlank= new Label(composite, SWT.NONE);
			{
				final GridData gridData2 = new GridData(SWT.FILL, SWT.FILL, false,
						false);
				numberBlank.setLayoutData(gridData2);
			}
		}



		fontList.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int nSel = fontList.getSelectionCount();
				// Anything other than exactly one selected entry clears the name, which makes
				// updateUI produce an empty list.
				fontName = nSel == 1 ? fontList.getSelection()[0] : "";
				updateUI();
			}
		});

		final Timer timer = new Timer();
		// The timer's thread ends with the page.
		composite.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				timer.cancel();
			}
		});
		fontSizeSpinner.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Cancelling the previous task restarts the delay on each change.
				if (null != delayedFontSizeUpdate) {
					delayedFontSizeUpdate.cancel();
				}

				delayedFontSizeUpdate = new TimerTask() {
					@Override
					public void run() {
						// The task runs on the timer thread, so the widget read and updateUI are
						// handed to the display thread and wait for it.
						PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
							@Override
							public void run() {
								// The page can be disposed between scheduling and running, and
								// reading a disposed spinner would throw.
								if (fontSizeSpinner.isDisposed()) {
									System.out.println("fontSizeSpinner is unexpectedly disposed");
									return;
								}
								fontSize = fontSizeSpinner.getSelection();
								updateUI();
							}
						});
					}
				};
				// Example: typing 2 then 4 within 750 ms cancels the task for 2, so only 24 is
				// applied, 750 ms after the last keystroke.
				timer.schedule(delayedFontSizeUpdate, 750);

			}
		});

		boldCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				bold = boldCheck.getSelection();
				updateUI();
			}
		});

		italicCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				italic = italicCheck.getSelection();
				updateUI();
			}
		});

		antialiasCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				antialiasing = Antialiasing.from(antialiasCheck.getSelection());
				updateUI();
			}
		});

		setControl(composite);
	}

	/**
	 * Create a new CharModel array for charsToBuild, with progress feedback
	 */
	private CharModel[] asCharModels(final char[] charsToBuild, final IProgressMonitor monitor) {
		// With no font chosen, it returns before starting a monitor task and before creating any
		// SWT font.
		if (fontName.isEmpty()) {
			return new CharModel[0];
		}

		monitor.beginTask("Building characters", charsToBuild.length);

		final java.util.List<CharModel> chars = new ArrayList<>();
		final int swtBold = bold ? SWT.BOLD : 0;
		final int swtItalic = italic ? SWT.ITALIC : 0;

		// The font is created for this build only and is disposed after the loop.
		final Font font = new Font(Display.getDefault(), fontName, fontSize, swtBold | swtItalic);
		CharModelImportFactory charModelImportFactory = new CharModelImportFactory(font, fontModel, antialiasing);
		
		for (int i = -1; ++i < charsToBuild.length;) {
			char charToAdd = charsToBuild[i];
			// Spaces are skipped, so the result can be shorter than the input; for example, "a b"
			// yields two models.
			if (charToAdd != ' ') {
				chars.add(charModelImportFactory.charModel(charToAdd));
			}
			monitor.worked(1);
		}

		charModelImportFactory.dispose();
		font.dispose();
		
		monitor.done();
		
		return chars.toArray(new CharModel[0]);
	}

	@Override
	public CharModel[] getSelectedChars() {
		// Returns the field itself, which updateUI replaces on every rebuild.
		return chars;
	}
	public Antialiasing antialiasing() {
		return antialiasing;
	}

	@Override
	public void updateUI() {
		// The range is read once here, and the resulting array is captured by the runnable.
		final char[] charsToDisplay = range.charsToDisplay();
		{
			// The models must be rebuilt before the second runner, because the preview reads the
			// chars field that this step assigns.
			RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {
				
				@Override
				public void run(IProgressMonitor monitor) {
					chars = asCharModels(charsToDisplay, monitor);
				}
			});
		}

		RunWithProgress.runWithProgress(getContainer(), new IRunnableWithProgress() {
			
			@Override
			public void run(IProgressMonitor monitor) {
				preview.update(chars, monitor);
			}
		});
		
		numberSelected.setText(StringUtils.pluralized(chars.length, "character") + " to load");
		numberSelected.pack();
		{

			int numberOfCharsCropped = 0;
			int numberOfBlankChars = 0;

			for (int chari = -1; ++chari < chars.length;) {
				final CharModel c = chars[chari];

				// Each model is checked for both conditions, so one character can be counted as
				// both cropped and blank.
				if (c.dataWasLostByCropping() == CharModel.DataWasLostByCropping.Lost) {
					++numberOfCharsCropped;
				}
				if (c.isBlank() == true) {
					++numberOfBlankChars;
				}
			}

			numberCropped.setText(StringUtils.pluralized(numberOfCharsCropped, "character") + " cropped");
			// A null foreground restores the default colour, so the label turns red only when at
			// least one character is affected.
			numberCropped.setForeground(numberOfCharsCropped == 0 ? null : UIImages.COLOR_RED);
			numberCropped.pack();

			numberBlank.setText(StringUtils.pluralized(numberOfBlankChars, "character") + " blank");
			numberBlank.setForeground(numberOfBlankChars == 0 ? null : UIImages.COLOR_RED);
			numberBlank.pack();
		}

	}

	@Override
	public int lowestAvailableCharIndex() {
		// Reads the first built model, so the result follows the order in which the range produced
		// the characters. It returns 0 when nothing is built.
		if (chars.length > 0) {
			return chars[0].getChar();
		} else {
			return 0;
		}
	}

	@Override
	public int highestAvailableCharIndex() {
		if (chars.length > 0) {
			return chars[chars.length-1].getChar();
		} else {
			return 0;
		}
	}
}
