/*
 * Wizard page asking for the font type, a fixed width and a height. createControl lays out label
 * and control pairs in a two-column grid and keeps the width spinner enabled only while the
 * monospace entry is chosen. The accessors read the widgets directly, so they work only after
 * createControl has run.
 */
package com.fenreren.microej.fontgenerator.wizards;

import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Configuration page of sizes (.ejf wizard)
 */
public class NewFontSizesPage extends WizardPage {
	
	public Combo type;
	public Spinner  width, height;
	protected NewFontSizesPage() {
		super("NewFontSizePage");
		setTitle(UIMessages.NewMicroEJFontsSize);
		setDescription(UIMessages.NewMicroEJFontsSizeDesc);
	}

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
        setControl(composite);
		// Set Layout
        composite.setLayout(new GridLayout(2, false));
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gridData);

		// Type
        final boolean type_monospace_selection = false;
        Label lbl;
        
        lbl = new Label(composite, SWT.NONE);
        lbl.setText(UIMessages.FontTypeLabel);
        type = new Combo(composite, SWT.READ_ONLY);
        type.add(UIMessages.FontTypeMonospace);
        type.add(UIMessages.FontTypeProportional);
        // With the flag false, index 1, the proportional entry, starts selected, and the width
        // spinner starts disabled to match.
        type.select(type_monospace_selection ? 0 : 1);

        lbl = new Label(composite, SWT.NONE);
        lbl.setText(UIMessages.FontWidthLabel);
        width = new Spinner(composite, SWT.BORDER);
        // Width and height both accept 1 to 65535, with defaults of 8 and 15.
        width.setMinimum(1);
        width.setMaximum(65535);
        width.setSelection(8);
        width.setEnabled(type_monospace_selection);
        
		// Height
        lbl = new Label(composite, SWT.NONE);
        lbl.setText(UIMessages.FontHeightLabel);
        height = new Spinner(composite, SWT.BORDER);
        height.setMinimum(1);
        height.setMaximum(65535);
        height.setSelection(15);
        
        
        // A programmatic select does not fire this listener, so the initial enabled state is set
        // by hand above.
        type.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				boolean monospace = (((Combo)e.widget).getSelectionIndex() == 0);
				width.setEnabled(monospace);
			}
		});
        
	}

	/**
	 * Get the state of the combo box
	 * @return true if the monospace is selected
	 */
	public boolean isMonospace() {
		// Index 0 means monospace only because that entry was added first.
		if(type.getSelectionIndex() == 0) return true;
		return false;
	}
	
	/**
	 * Get the monospace width
	 * @return Width of the font
	 */
	public int getWidth() {
		// Returns the spinner value even while the spinner is disabled for a proportional font.
		return width.getSelection();
	}
	
	/**
	 * Get the height of the font
	 * @return Height of font
	 */
	public int getHeight() {
		return height.getSelection();
	}
}
