/*
 * Edits one character. refresh makes a working copy of the first given character, loads its index
 * and spaces into the property fields, and hands the copy to the drawing canvas and the preview.
 * Edits change the copy, and currentlyModifying then redraws the preview, canvas and size label
 * and enables apply. performApply checks a changed index against the font, copies the working copy
 * into the original with updateModel, and has the editor refresh its list and mark itself dirty.
 * The opacity group holds the chosen bits per pixel and a scale whose position getSelectedOpacity
 * turns into a 255-to-0 opacity.
 */
package com.fenreren.microej.fontgenerator.editor.ui.chareditor;

import com.fenreren.microej.fontgenerator.editor.FontEditor2;
import com.fenreren.microej.fontgenerator.editor.tools.HexaText;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.model.IFontModel;
import com.fenreren.microej.fontgenerator.resources.UIDialog;
import com.fenreren.microej.fontgenerator.resources.UIImages;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Text;

public class SingleCharEditor extends AbstractCharEditor
{
	
	/**
	 * Working copy that edits change. originalChar is written only through updateModel in
	 * performApply.
	 */
	private CharModel theChar;
	private CharModel originalChar;
	/**
	 * Group around the drawing canvas; updateSizeLabel puts the character size in its title.
	 */
	private Group drawingZone;
	private Composite mainComposite;
	private CharDrawer2 charDrawer;
	private CharPropertiesGroup propertiesGroup;
	private Label charPreviewLabel;
	private Button charApplyButton;
	private ScrolledComposite previewScrollComposite;
	/**
	 * Passed to editor.computeScrollComposite by updateMinSize.
	 */
	private int propWidth; // width of the character properties group

	/**
	 * Last size written into the drawing zone title. It stays -1 until the first updateSizeLabel,
	 * so that call writes the title for any non-negative size.
	 */
	private int oldWidth;
	private int oldHeight;
	private Text pixelValueField;
	private Scale colorScale;
	/**
	 * One of 1, 2, 4 or 8, set by the radio buttons and used to build the preview image.
	 */
	private int selectedBpp;
	
	
	
	
	public SingleCharEditor(Composite parent, int style, final FontEditor2 editor)
	{
		super(parent, style, editor);
		
		// Main composite
		mainComposite = new Composite(this,SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);	
		mainComposite.setLayoutData(gridData);
		fillSingleCharEditor(mainComposite);
		Point minSize = mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		gridData.minimumWidth = minSize.x;
		// Only minimums are set, so the composite can still grow with the editor.
		gridData.minimumHeight = minSize.y;
		
		//----------------------------------------------- Adding listeners
		final CharPropertiesGroup prop = propertiesGroup;
		// Left Space
		{
			oldWidth = oldHeight = -1;
			// If refresh setting this spinner runs the listener, updateLeftSpace finds the value
			// already stored and leaves apply alone.
			prop.leftSpaceSpinner.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					updateLeftSpace(prop.leftSpaceSpinner.getSelection());
				}
			});
		}
		prop.rightSpaceSpinner.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updateRightSpace(prop.rightSpaceSpinner.getSelection());
			}
		});
		prop.fontIndexText.textbox.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				// modifyText result OK stores the index and enables apply. ORIGINAL stores it
				// without enabling apply, ERROR disables apply, and any other value is ignored.
				switch (prop.fontIndexText.modifyText())
				{
				case HexaText.OK:
					theChar.setIndex(prop.fontIndexText.getValue());
					currentlyModifying();
					break;
	
				case HexaText.ERROR:
					disableApply();
					break;
	
				case HexaText.ORIGINAL:
					theChar.setIndex(prop.fontIndexText.getValue());
					break;
	
				default:
					break;
				}
			}
		});
		charApplyButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				performApply();
			}
		});
	}
	
	
	
	
	
	/**
	 * Passes the preferred size of the whole editor, the canvas size from the caller and the
	 * properties width to the editor, which works out its scrolling from them.
	 */
	public void updateMinSize(Point canvas) {
		Point point = mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		editor.computeScrollComposite(point, canvas, propWidth);
	}

	public void updateLeftSpace(int value)
	{
		// Only a real change marks the character as modified, so setting the spinner to the
		// character's own value does not enable apply.
		if (theChar.getLeftSpace() != value) {
			theChar.setLeftSpace(value);
			currentlyModifying();
		}
		IFontModel fontModel = editor.getFontModel();
		// With fixed width 8, left 5 and right 2, the left maximum is 8 - 2 = 6 and the right
		// maximum is 8 - 5 = 3, so the two spaces cannot add up to more than 8.
		if (fontModel.isMonospace()) {
			CharPropertiesGroup prop = propertiesGroup;
			int right = prop.rightSpaceSpinner.getSelection();
			int maxWidth = fontModel.getFixedWidth();
			prop.leftSpaceSpinner.setMaximum(maxWidth - right);
			prop.rightSpaceSpinner.setMaximum(maxWidth - value);
		}
	}
	
	public void updateRightSpace(int value)
	{
		// Same rule as updateLeftSpace, with the two spinners' roles swapped.
		if (theChar.getRightSpace() != value) {
			theChar.setRightSpace(value);
			currentlyModifying();
		}
		IFontModel fontModel = editor.getFontModel();
		if (fontModel.isMonospace()) {
			CharPropertiesGroup prop = propertiesGroup;
			int left = prop.leftSpaceSpinner.getSelection();
			int maxWidth = fontModel.getFixedWidth();
			prop.leftSpaceSpinner.setMaximum(maxWidth - value);
			prop.rightSpaceSpinner.setMaximum(maxWidth - left);
		}
	}
	
	public void updateCurrentPixelDisplay(Point pixelLocation, int pixelColor) {
		// Pixel value 0 reads as 100% and 255 as 0%. For 128, 127 * 100 / 255f ≈ 49.8, shown as
		// [x,y] : 50% (128).
		float alphaPercent = (255 - pixelColor) * 100 / 255f;
		pixelValueField.setText("["
				+ pixelLocation.x + "," + pixelLocation.y + "] : "
				+ Math.round(alphaPercent) + "% " + "(" + pixelColor + ")");
	}
	
	public void clearCurrentPixelDisplay() {
		pixelValueField.setText("");
	}
	
	
	/*
	 * Called when theChar has been modified and we want to update the display
	 */
	public void currentlyModifying()
	{
		refresh(); // to update the size label
		// Apply stays enabled until performApply or the next refresh(CharModel[]) disables it.
		charApplyButton.setEnabled(true);
	}
	
	@Override
	public void refresh(CharModel[] chars)
	{
		// ---- Init -----
		try {
			// A null array throws NullPointerException and an empty one
			// ArrayIndexOutOfBoundsException. Both return and leave the previously loaded
			// character in place.
			this.originalChar = chars[0];
			// Edits go to this copy, so the original stays unchanged until apply.
			this.theChar = new CharModel(originalChar);
		} catch (ArrayIndexOutOfBoundsException e) {
			return;
		} catch (NullPointerException e) {
			return;
		}

		if (this.theChar == null) {
			return;
		}
		// Update text, spinners
		CharPropertiesGroup prop = this.propertiesGroup;
		// Read first: a spinner clamped below runs its listener, which writes into theChar
		int leftSpace = this.theChar.getLeftSpace();
		int rightSpace = this.theChar.getRightSpace();
		IFontModel fontModel = editor.getFontModel();
		// The maxima that the previous character left must not clamp this one's spaces
		if (fontModel.isMonospace()) {
			prop.leftSpaceSpinner.setMaximum(fontModel.getFixedWidth() - rightSpace);
			prop.rightSpaceSpinner.setMaximum(fontModel.getFixedWidth() - leftSpace);
		}
		prop.fontIndexText.setValue(this.theChar.getIndex());
		prop.leftSpaceSpinner.setSelection(leftSpace);
		prop.rightSpaceSpinner.setSelection(rightSpace);
		// Disabled after the fields are set, so a newly loaded character starts with apply off
		// even if setting them ran listeners that enabled it.
		charApplyButton.setEnabled(false);
		
		// Update drawer
		this.charDrawer.editChar(this.theChar, editor.getFontModel());
		
		// Redraws the preview, canvas and size label for the new character.
		refresh();
	}
	
	
	public void updateCharPreview()
	{	
		try
		{
			// Disposes the previous preview image before it is replaced. With no image yet,
			// getImage returns null and the NullPointerException is ignored.
			this.charPreviewLabel.getImage().dispose();
		} catch (NullPointerException e)
		{}

		// Built at the bits per pixel chosen in the opacity group, so switching bpp changes the
		// preview.
		Image img = ImageHelper.getFullSizeImageWithBpp(this.theChar,
				editor.getFontModel().isMonospace(), this.selectedBpp);
		
		if (img != null)
			this.charPreviewLabel.setImage(img);
		
		// Resets the scroll minimum to the new label size, so a wider image gets a horizontal
		// scrollbar.
		computeScrollComposite();
	}
	
	@Override
	public void refresh() {
		// The pixel readout is cleared on every call. That includes calls before any character is
		// loaded, when theChar is still null.
		clearCurrentPixelDisplay();
		if (this.theChar == null) {
			return;
		}

		updateCharPreview();
		this.charDrawer.refresh();
		updateSizeLabel();
	}

	/**
	 * Returns the working copy, not the character stored in the font.
	 */
	public CharModel getChar()
	{
		return this.theChar;
	}
	

	
	
	public int getSelectedBpp()
	{
		return this.selectedBpp;
	}

	public int getSelectedOpacity() {
		// Maps the scale position onto 255 down to 0. At 2 bpp the maximum is 3, so positions 0,
		// 1, 2 and 3 give 255, 170, 85 and 0.
		return 255 - 255 * colorScale.getSelection() / colorScale.getMaximum();
	}
	
	
	
	
	
	
	
	
	
	
	private void fillSingleCharEditor(Composite composite)
	{
		GridData gridData;
		// Two columns. The drawing zone fills the right column across four rows, while preview,
		// properties, opacity and buttons stack in the left column.
		GridLayout layout = new GridLayout(2, false);
		layout.numColumns = 2;
		composite.setLayout(layout);

		// Preview
		{
			Group preview = new Group(composite, SWT.NONE);
			preview.setText("Preview");

			gridData = new GridData(SWT.FILL, SWT.FILL, false, false);
			preview.setLayoutData(gridData);
			
			fillPreview(preview);
			Point minSize = preview.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			gridData.minimumWidth = minSize.x;
			// The preview width is pinned to its preferred size; only its height can grow.
			gridData.widthHint = gridData.minimumWidth;
			gridData.minimumHeight = minSize.y;
		}
		
		
		// Edit Zone
		{
			drawingZone = new Group(composite, SWT.NONE);
			drawingZone.setText(UIMessages.DrawingZone);

			gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
			gridData.verticalSpan = 4;
			drawingZone.setLayoutData(gridData);
			fillDrawingEditor(drawingZone);
			Point minSize = drawingZone.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			gridData.minimumWidth = minSize.x;
			gridData.minimumHeight = minSize.y;
		}

		// Characters properties
		{
			Group charPpties = new Group(composite, SWT.NONE);
			charPpties.setText(UIMessages.CharProperties);

			gridData = new GridData(SWT.FILL, SWT.NONE,
					false, false);
			charPpties.setLayoutData(gridData);

			fillCharPropertiesGroup(charPpties);

			Point minSize = charPpties.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			int x = minSize.x ;
			gridData.minimumWidth = x;
			gridData.widthHint = x;
			// Kept for updateMinSize.
			propWidth = x;
		}

		// Opacity widgets
		{
			Group opacity = new Group(composite, SWT.NONE);
			opacity.setText(UIMessages.OpacityGroup);

			gridData = new GridData(SWT.FILL, SWT.NONE,
					false, false);
			opacity.setLayoutData(gridData);

			fillOpacityGroup(opacity);

			Point minSize = opacity.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		}
		
		{
			Composite buttons = new Composite(composite, SWT.NONE);
			gridData = new GridData(SWT.FILL, SWT.NONE, false,
					false);
			buttons.setLayoutData(gridData);
			
			fillButtonsGroup(buttons);
			Point minSize = buttons.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		}
		
		
	}
	
	
	
	
	
	
	
	
	
	
	
	//=========================================================
	// Preview Group
	//=========================================================
	private void fillPreview(Group preview)
	{
		preview.setLayout(new GridLayout(1, false));
		// Horizontal scrolling only, with the label as the scrolled content.
		this.previewScrollComposite = new ScrolledComposite(preview, SWT.H_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		this.previewScrollComposite.setLayoutData(gridData);
		this.charPreviewLabel = new Label(this.previewScrollComposite,
				SWT.CENTER);
		gridData = new GridData(GridData.FILL_BOTH);
		this.charPreviewLabel.setLayoutData(gridData);
		this.charPreviewLabel.setBackground(UIImages.COLOR_BACKGROUND_IMAGE);
		// The last preview image goes with the label
		this.charPreviewLabel.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				if (charPreviewLabel.getImage() != null) charPreviewLabel.getImage().dispose();
			}
		});
		this.previewScrollComposite.setContent(this.charPreviewLabel);
		this.previewScrollComposite.setExpandHorizontal(true);
		this.previewScrollComposite.setExpandVertical(true);
		// Sets the first scroll minimum while the label still has no image.
		computeScrollComposite();
	}
	
	private void computeScrollComposite()
	{
		// The label's preferred size follows its current image.
		this.previewScrollComposite.setMinSize(this.charPreviewLabel
				.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}
	

	//=========================================================
	// Character Properties Group
	//=========================================================
	private void fillCharPropertiesGroup(Group charPpties)
	{
		propertiesGroup = new CharPropertiesGroup(charPpties);
	}

	
	
	
	
	//=========================================================
	// Opacity Group
	//=========================================================
	private void fillOpacityGroup(Composite composite)
	{
		composite.setLayout(new GridLayout(1, false));

		// Bpp selection group
		Group bppSelectionGroup = new Group(composite, SWT.NONE);
		bppSelectionGroup.setText(UIMessages.OpacityBppSelection);
		bppSelectionGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Four radio buttons for 1, 2, 4 and 8 bits per pixel, laid out in equal columns.
		Button[] opacityButton = new Button[4];
		bppSelectionGroup.setLayout(new GridLayout(opacityButton.length, true));
		int i = 0;
		createBppButton(bppSelectionGroup, i++, 1, opacityButton);
		createBppButton(bppSelectionGroup, i++, 2, opacityButton);
		createBppButton(bppSelectionGroup, i++, 4, opacityButton);
		createBppButton(bppSelectionGroup, i++, 8, opacityButton);
		// The 8 bpp button starts selected to match selectedBpp.
		opacityButton[opacityButton.length - 1].setSelection(true);
		selectedBpp = 8;

		// Value Group + Label
		Group pixelValueGroup = new Group(composite, SWT.NONE);
		pixelValueGroup.setText(UIMessages.OpacityValue);
		pixelValueGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		pixelValueGroup.setLayout(new GridLayout(1, false));
		this.pixelValueField = new Text(pixelValueGroup, SWT.BORDER);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
		gridData.grabExcessHorizontalSpace = true;
		this.pixelValueField.setLayoutData(gridData);
		// Read-only readout filled by updateCurrentPixelDisplay.
		this.pixelValueField.setEditable(false);

		// Opacity input group
		Group bppInputGroup = new Group(composite, SWT.NONE);
		bppInputGroup.setText(UIMessages.OpacityInputValue);
		bppInputGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		bppInputGroup.setLayout(new GridLayout(2, false));
		final Text alphaSelection = new Text(bppInputGroup, SWT.SINGLE | SWT.BORDER | SWT.RIGHT);
		gridData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		alphaSelection.setLayoutData(gridData);
		// Read-only; only the scale's listener writes the percentage into it.
		alphaSelection.setEditable(false);
		this.colorScale = new Scale(bppInputGroup, SWT.NONE);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
		gridData.grabExcessHorizontalSpace = true;
		colorScale.setLayoutData(gridData);
		colorScale.setMinimum(0);
		colorScale.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// With the scale at its maximum the opacity is 0 and the text reads 100%.
				float alphaPercent = (255 - SingleCharEditor.this.getSelectedOpacity()) * 100 / 255f;
				alphaSelection.setText(Math.round(alphaPercent) + "%");
			}
		});

		// Must run after colorScale and pixelValueField exist, because it sets the scale and its
		// refresh clears the readout. theChar is still null here, so refresh stops after that.
		bppSelectionChangedTo(8);
	}
	
	
	private void createBppButton(Group bppSelectionGroup, final int buttonIndex, final int val, final Button[] opacityButton)
	{
		opacityButton[buttonIndex] = new Button(bppSelectionGroup, SWT.RADIO);
		opacityButton[buttonIndex].setText(String.valueOf(val));
		opacityButton[buttonIndex].setLayoutData(new GridData(SWT.CENTER, SWT.FILL, true, true));
		SelectionListener listener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Radio buttons also send a selection event to the button being deselected, so
				// only the newly selected one changes the bpp.
				if (((Button) e.widget).getSelection()) {
					bppSelectionChangedTo(val);
				}
			}
		};
		opacityButton[buttonIndex].addSelectionListener(listener);
	}
	
	private void bppSelectionChangedTo(int val)
	{
		this.selectedBpp = val;
		// The scale range is 0 to 2^bpp - 1, which is 1, 3, 15 or 255 for 1, 2, 4 or 8 bpp. The
		// position is reset to the maximum, which is opacity 0.
		this.colorScale.setMaximum((1 << val) - 1);
		this.colorScale.setSelection((1 << val) - 1);
		// At 1 bpp there are only two levels, so the scale is disabled.
		this.colorScale.setEnabled(val != 1);
		// Setting the scale from code sends no event, so its selection listener is fired by hand
		// to update the percentage text.
		this.colorScale.notifyListeners(SWT.Selection, new Event());
		// Redraws the preview at the new bpp.
		refresh();
	}
	
	
	
	
	
	//=========================================================
	// Buttons Group
	//=========================================================
	private void fillButtonsGroup(Composite composite)
	{
		composite.setLayout(new GridLayout(1, true));
		// Starts disabled; currentlyModifying enables it.
		charApplyButton = new Button(composite,SWT.PUSH);
		charApplyButton.setText(UIMessages.CharApplyButton);
		charApplyButton.setEnabled(false);
		charApplyButton.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	
	
	 //===============================================================
	 //========================drawer=================================
	 //===============================================================
	 private void fillDrawingEditor(Composite composite)
	 {
         GridData gridData;

         composite.setLayout(new GridLayout());
         this.charDrawer = new CharDrawer2(composite, SWT.BORDER, this);
         gridData = new GridData(GridData.FILL_BOTH);
         this.charDrawer.setLayout(new GridLayout());
         this.charDrawer.setLayoutData(gridData);
         // Minimums from the canvas's preferred size keep it from being squeezed below that size.
         Point minSize  = this.charDrawer.computeSize(SWT.DEFAULT, SWT.DEFAULT);
         gridData.minimumWidth = minSize.x;
         gridData.minimumHeight = minSize.y;
	 }
	
	
	
	//===============================================================
	//======================== performApply =========================
	//===============================================================
	private void performApply() {
		FontModel model = this.editor.getFontModel();
		// Normally only this character's list entry is refreshed.
		CharModel charToUpdate = this.originalChar;
	
		// If index changed
		if (theChar.getIndex() != originalChar.getIndex()) {
			// Index 32 is refused with an error dialog, and nothing is applied.
			if (theChar.getIndex() == 32) {
				MessageDialog.openError(getShell(), "Error", "Cannot set the index " + theChar.getIndexString() + " (reserved for SPACE character)");
				return;
			}
			// If another character holds the index, a Yes/No/Cancel dialog appears. Result 0
			// removes that character so the edited one takes the index; any other result aborts
			// with nothing changed.
			if (model.indexAlreadyUsed(theChar.getIndex())) {
				int result = UIDialog.openYesNoCancelDialog(getShell(), UIMessages.WarningTitle, null, UIMessages.IndexAlreadyExist);
				switch (result) {
				case 0:
					final CharModel charToRemove = model.getCharModel(theChar.getIndex());
					model.vectorCharModel.removeElement(charToRemove);
					break;
	
				default:
					return;
				}
			}
			charToUpdate = null; // update the whole list
		}
	
		charApplyButton.setEnabled(false);
		// Copies the working copy's edits into the character held by the font. Apply was disabled
		// just before, since the two now match.
		originalChar.updateModel(theChar);
		editor.refreshCharList(charToUpdate);
		editor.setDirty(true);
	}

	private void disableApply() {
		charApplyButton.setEnabled(false);
	}
	
	
	private void updateSizeLabel() {
		
		int width = theChar.getWidth();
		int height = theChar.getHeight();
		// The title is rewritten only when the size changes. A 12 by 16 character gives the
		// DrawingZone message followed by (12 * 16).
		if (width != oldWidth || height != oldHeight) {
			StringBuffer buf = new StringBuffer();
			buf.append(UIMessages.DrawingZone);
			buf.append(" (");
			buf.append(width);
			buf.append(" * ");
			buf.append(height);
			buf.append(")");
			oldWidth = width;
			oldHeight = height;
			drawingZone.setText(buf.toString());
		}
		
	}
	
}
