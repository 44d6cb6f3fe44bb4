/*
 * Edits the left and right spacing shared by several selected characters at once. refresh stores
 * the selection, shows the first character's spaces in the spinners, and enables apply only when
 * some selected character differs from them. Changing either spinner enables apply. For a
 * monospace font it also caps each spinner so that left plus right stays within the fixed width.
 * Apply writes both spinner values into every selected character, has the editor refresh those
 * list entries and marks the editor dirty.
 */
package com.fenreren.microej.fontgenerator.editor.ui.chareditor;

import com.fenreren.microej.fontgenerator.editor.FontEditor2;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.IFontModel;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class MultipleCharEditor extends AbstractCharEditor
{
	/**
	 * Current selection, replaced by refresh, and a zero-length array after emptyChars. The apply
	 * listener writes into each element.
	 */
	private CharModel[] chars;
	private CharPropertiesGroup propertiesGroup;
	private Button charApplyButton;
	
	public MultipleCharEditor(Composite parent, int style, final FontEditor2 editor)
	{
		super(parent, style, editor);
		setLayout(new GridLayout(1, false));
		
		// Main composite
		Composite all = new Composite(this, SWT.NONE);
		GridData mainGrid = new GridData(SWT.FILL, SWT.FILL, false, false);
		all.setLayoutData(mainGrid);
		all.setLayout(new GridLayout(1, false));
		
		{	
			// Characters properties
			{
				Group charPpties = new Group(all, SWT.NONE);
				charPpties.setText("Characters Common Properties");
				
				GridData gridData = new GridData(SWT.NONE, SWT.NONE, false, false);
				charPpties.setLayoutData(gridData);
				
				// Apply only ever writes the two spacing spinners of this group, so the index
				// field and its label are disabled just below.
				propertiesGroup =  new CharPropertiesGroup(charPpties);
				
				// Measured after CharPropertiesGroup has filled the group, so the hints pin the
				// group to its preferred size.
				Point minSize = charPpties.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				gridData.minimumWidth = minSize.x;
				gridData.widthHint = gridData.minimumWidth;
				gridData.minimumHeight = minSize.y;
				gridData.heightHint = gridData.minimumHeight;
				
				// Set Index disabled
				propertiesGroup.fontIndexText.textbox.setEnabled(false);
				propertiesGroup.fontIndexLabel.setEnabled(false);
			}
				
			Composite buttons = new Composite(all, SWT.NONE);
			buttons.setLayout(new GridLayout(1, false));
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			buttons.setLayoutData(gridData);
			charApplyButton = new Button(buttons,SWT.PUSH);
			charApplyButton.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
			charApplyButton.setText(UIMessages.CharApplyButton);
			charApplyButton.setEnabled(false);
		}
		
		// Computed once every child exists, so the main composite keeps the combined preferred
		// size of the group and the button row.
		Point minSize = all.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		mainGrid.minimumWidth = minSize.x;
		mainGrid.widthHint = mainGrid.minimumWidth;
		mainGrid.minimumHeight = minSize.y;
		mainGrid.heightHint = mainGrid.minimumHeight;
		
		
		// Listeners
		propertiesGroup.leftSpaceSpinner.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				IFontModel fontModel = editor.getFontModel();
				if (fontModel.isMonospace()) {
					CharPropertiesGroup prop = propertiesGroup;
					int value = prop.leftSpaceSpinner.getSelection();
					int right = prop.rightSpaceSpinner.getSelection();
					int maxWidth = fontModel.getFixedWidth();
					// With fixed width 10 and right space 3, left is capped at 10 - 3 = 7. If left
					// is then 4, right is capped at 10 - 4 = 6.
					prop.leftSpaceSpinner.setMaximum(maxWidth - right);
					prop.rightSpaceSpinner.setMaximum(maxWidth - value);
				}
				charApplyButton.setEnabled(true);
			}
		});
		// Same capping as the left listener, with the two spinners' roles swapped.
		propertiesGroup.rightSpaceSpinner.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				IFontModel fontModel = editor.getFontModel();
				if (fontModel.isMonospace()) {
					CharPropertiesGroup prop = propertiesGroup;
					int value = prop.rightSpaceSpinner.getSelection();
					int left = prop.leftSpaceSpinner.getSelection();
					int maxWidth = fontModel.getFixedWidth();
					prop.leftSpaceSpinner.setMaximum(maxWidth - value);
					prop.rightSpaceSpinner.setMaximum(maxWidth - left);
				}
				charApplyButton.setEnabled(true);
			}
		});
		charApplyButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				CharModel theChar;
				// Each selected character gets the same pair of values. The walk runs from the
				// last index down to 0, and the order does not change the outcome.
				int i = chars.length;
				while (--i >= 0) {
					theChar = chars[i];
					theChar.setLeftSpace(propertiesGroup.leftSpaceSpinner.getSelection());
					theChar.setRightSpace(propertiesGroup.rightSpaceSpinner.getSelection());
				}
				editor.refreshCharList(chars);
				editor.setDirty(true);
				charApplyButton.setEnabled(false);
			}
		});
	}

	
	public void emptyChars()
	{
		// A zero-length array rather than null, so the apply loop simply does nothing.
		this.chars = new CharModel[0];
	}

	@Override
	public void refresh(CharModel[] chars)
	{
		// An empty or null selection only clears the stored characters. The spinners and the apply
		// button keep their current state.
		if (chars == null || chars.length==0) {
			emptyChars();
			return;
		}
		this.chars = chars;
		final CharModel firstSelectedChar = chars[0];
		
		// Setting left and right spaces
		IFontModel fontModel = editor.getFontModel();
		// The maxima that an earlier edit left must not clamp the first character's spaces
		if (fontModel.isMonospace()) {
			propertiesGroup.leftSpaceSpinner.setMaximum(fontModel.getFixedWidth() - firstSelectedChar.getRightSpace());
			propertiesGroup.rightSpaceSpinner.setMaximum(fontModel.getFixedWidth() - firstSelectedChar.getLeftSpace());
		}
		// The first selected character stands for the whole selection in the spinners.
		int defaultLeftSpace = firstSelectedChar.getLeftSpace();
		propertiesGroup.leftSpaceSpinner.setSelection(defaultLeftSpace);
		int defaultRightSpace = firstSelectedChar.getRightSpace();
		propertiesGroup.rightSpaceSpinner.setSelection(defaultRightSpace);
		int nChars = chars.length;
		CharModel currentChar;
		int i = nChars;
		// Apply is offered as soon as one character has a different left or right space. For
		// spaces (2,1), (2,1), (3,1) it is enabled; if all match the first, it stays disabled.
		while (--i >= 0) {
			currentChar = chars[i];
			if (!(currentChar.getLeftSpace() == defaultLeftSpace && currentChar
					.getRightSpace() == defaultRightSpace)) {
				charApplyButton.setEnabled(true);
				return;
			}
		}
		charApplyButton.setEnabled(false);
	}

}
