/*
 * A wizard page where the user picks one of three import modes through radio buttons. Each
 * button's listener stores its mode constant and asks the wizard container to refresh its buttons,
 * so Next becomes available once a mode is chosen. getMode then hands the choice to the rest of
 * the wizard, or NONE if no button was ever selected.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ImportModeSelection extends WizardPage {
	/**
	 * Starting value of importMode, kept until a radio button is selected; canFlipToNextPage
	 * returns false for it.
	 */
	public static final int NONE = -1;
	public static final int CHARACTER_IMPORT = 0;
	public static final int IMAGE_IMPORT = 1;
	public static final int EJF_FILE_IMPORT = 2;

	/**
	 * Written only by the selection listeners below; the code selects no radio button at creation,
	 * so this stays NONE until the user clicks one.
	 */
	private int importMode = NONE;
	private Button importCharacterFontCheck;
	private Button importCharacterImageCheck;
	private Button importCharacterEjfFileCheck;

	protected ImportModeSelection(String pageName) {
		super(pageName);
		setTitle(UIMessages.ImportTitle);
		setDescription(UIMessages.ImportDescription);
	}

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(gridData);
		
		Group importModeGroup = new Group(composite, SWT.NONE);
		importModeGroup.setLayout(new GridLayout());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		importModeGroup.setLayoutData(gridData);
		importModeGroup.setText(UIMessages.ImportCharacterFontImageLabel);

		importCharacterFontCheck = new Button(importModeGroup, SWT.RADIO);
		importCharacterFontCheck.setText(UIMessages.ImportCharacterFontButton);
		
		importCharacterImageCheck = new Button(importModeGroup, SWT.RADIO);
		importCharacterImageCheck.setText(UIMessages.ImportCharacterImageButton);
		
		importCharacterEjfFileCheck = new Button(importModeGroup, SWT.RADIO);
		importCharacterEjfFileCheck.setText(UIMessages.ImportCharacterFromEJFButton);
		
		// Hands the composite to the wizard as this page's control; the page has no visible
		// content without it.
		setControl(composite);
		importCharacterFontCheck.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e)
			{
				// The button left also gets a selection event, so only the selected one sets the mode.
				if (!importCharacterFontCheck.getSelection())
					return;
				importMode = CHARACTER_IMPORT;
				// updateButtons makes the wizard call canFlipToNextPage again, which is what
				// enables Next after the first choice.
				getContainer().updateButtons();
			}
		});
		importCharacterImageCheck.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e)
			{
				if (!importCharacterImageCheck.getSelection())
					return;
				importMode = IMAGE_IMPORT;
				getContainer().updateButtons();
			}
		});
		importCharacterEjfFileCheck.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e)
			{
				if (!importCharacterEjfFileCheck.getSelection())
					return;
				importMode = EJF_FILE_IMPORT;
				getContainer().updateButtons();
			}
		});
	}
	
	@Override
	public boolean canFlipToNextPage() {
		// True for any of the three import constants, so with the initial NONE the Next button
		// stays disabled.
		if(importMode == CHARACTER_IMPORT || importMode == IMAGE_IMPORT || importMode == EJF_FILE_IMPORT)
			return true;
		return false;
	}

	/**
	 * Returns NONE until a choice is made, otherwise the constant of the radio button selected
	 * last.
	 */
	public int getMode() {
		return importMode;
	}
}
