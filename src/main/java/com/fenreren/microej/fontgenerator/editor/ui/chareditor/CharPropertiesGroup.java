/*
 * Builds the controls for a character's non-image properties in a two-column grid on the parent: a
 * hex field for the index and spinners for the left and right spaces, each after its label. The
 * controls are public final fields so the owner can fill and read them.
 */
package com.fenreren.microej.fontgenerator.editor.ui.chareditor;

import com.fenreren.microej.fontgenerator.editor.tools.HexaText;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * UI Elements for setting properties related to a character (except the actual image).
 */
public class CharPropertiesGroup {

	public final Label fontIndexLabel;

	public final HexaText fontIndexText;

	public final Spinner leftSpaceSpinner;

	public final Spinner rightSpaceSpinner;

	public CharPropertiesGroup(Composite parent) { 
		
		// Replaces any layout the parent had; each label and control pair forms one row.
		parent.setLayout(new GridLayout(2, false));
		
		fontIndexLabel = new Label(parent, SWT.NONE);
		fontIndexLabel.setText(UIMessages.FontIndexLabel);

		fontIndexText = new HexaText(parent, SWT.BORDER);
		// Caps hex entry at six characters.
		fontIndexText.textbox.setTextLimit(6);
		fontIndexText.textbox.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

		final Label fontLeftSpaceLabel = new Label(parent, SWT.NONE);
		fontLeftSpaceLabel.setText(UIMessages.FontLeftSpaceLabel);
		fontLeftSpaceLabel.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		leftSpaceSpinner = new Spinner(parent, SWT.BORDER);
		leftSpaceSpinner.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Minimum 0 keeps space counts from going negative.
		leftSpaceSpinner.setMinimum(0);

		final Label fontRightSpaceLabel = new Label(parent, SWT.NONE);
		fontRightSpaceLabel.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		fontRightSpaceLabel.setText(UIMessages.FontRightSpaceLabel);

		rightSpaceSpinner = new Spinner(parent, SWT.BORDER);
		rightSpaceSpinner.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		rightSpaceSpinner.setMinimum(0);
	}
}
