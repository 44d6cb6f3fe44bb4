/*
 * Shows a modal dialog that lists every font category name except the custom one, in the order
 * UIFontCategory.getAllFontCategories yields them, and lets the user select several. open() builds
 * the shell, centres it on the parent, runs the event loop until the shell is disposed and returns
 * the static state. Apply copies the selected names into the static result array before closing,
 * and Cancel sets state to CANCEL. Callers read both statics after open returns, and a cancelled
 * dialog leaves result as the previous Apply set it.
 */
package com.fenreren.microej.fontgenerator.editor.ui.dialog;

import com.fenreren.microej.fontgenerator.resources.FontCategory;
import com.fenreren.microej.fontgenerator.resources.UIDialog;
import com.fenreren.microej.fontgenerator.resources.UIFontCategory;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;

public class IdentifierDialog extends Dialog {
	public Spinner customIdentifierSpinner;
	/**
	 * Replaced on each open(); the widget it refers to is disposed once open returns.
	 */
	public List identifierList;
	
	public static int state;
	/**
	 * Holds display names, not ids, and only Apply sets it.
	 */
	public static String[] result;
	
	public IdentifierDialog(Shell parent, int style) {
		super(parent, style);
	}

	public Object open () {
		Shell parent = getParent();
		// Closing the window without a button cancels, whatever an earlier opening returned
		state = UIDialog.CANCEL;
		
		// Create the basic shell
		final Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setLayout(new GridLayout());
		GridData shellGridData = new GridData(SWT.FILL, SWT.FILL,false,false);
		shell.setLayoutData(shellGridData);
		shell.setText(UIMessages.FontIdentifierTitle);

		// Add a List of identifiers
		Composite composite = new Composite(shell, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, true);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);
		
		// MULTI allows several rows to be chosen; V_SCROLL covers lists longer than the seven rows
		// sized below.
		identifierList = new List(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		identifierList.setLayoutData(gridData);

		// Add the font category names to the list, except category 81
		for (FontCategory fontCategory : UIFontCategory.getAllFontCategories()) {
			// The filter compares ids, so only the category whose id equals CUSTOM_ID is left out.
			if (fontCategory.id != UIFontCategory.CUSTOM_ID) {
				identifierList.add(fontCategory.name);
				identifierList.setData(fontCategory.id);
			}
		}
		// Define the default value
		identifierList.select(0);
		// Set before the shell is measured, so the list's preferred height is seven item heights
		// whatever the number of categories, for example 7 x 18 = 126 pixels.
		gridData.heightHint = gridData.minimumHeight = identifierList.getItemHeight() * 7;
		
		// Add a button group
		Button buttonSave = new Button(composite, SWT.PUSH);
		buttonSave.setText(UIMessages.ApplyButton);
		buttonSave.setLayoutData(new GridData(SWT.FILL, SWT.FILL , true, true));

		Button buttonCancel = new Button(composite, SWT.PUSH);
		buttonCancel.setText(UIMessages.CancelButton);
		buttonCancel.setLayoutData(new GridData(SWT.FILL, SWT.FILL , true, true));

		// Display the dialog box
		
		// Calculate location and size of the dialog box
		Point parentPos =  parent.getLocation();
		Point parentSize = parent.getSize();
		Point minSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The shell's preferred size includes the seven-row list height set above, and the same
		// size is used for centring.
		shellGridData.widthHint = shellGridData.minimumWidth = minSize.x;
		shellGridData.heightHint = shellGridData.minimumHeight = minSize.y;
		
		shell.setLocation(parentPos.x + ((parentSize.x - minSize.x) / 2), parentPos.y + ((parentSize.y - minSize.y) / 2));
		
		// Register handlers 
		buttonSave.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// With nothing selected, result becomes an empty array and state is still APPLY.
				int size = identifierList.getSelectionCount();
				result = new String[size];
				for (int i = 0; i < size; i++) {
					// Only the names are copied; the ids are not carried into result.
					result[i] = identifierList.getSelection()[i];
				}
				state = UIDialog.APPLY;
				// Closing disposes the list, so the selection must be copied before this call.
				shell.close();
			}	
		});
		
		buttonCancel.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				state = UIDialog.CANCEL;
				shell.close();
			}	
		});
		
		shell.pack();
		shell.open();
		Display display = parent.getDisplay();
		
		// Manage the list of event
		while (!shell.isDisposed()) {
			// Blocks here until a button or the window trim closes and disposes the shell.
			if (!display.readAndDispatch()) display.sleep();
		}
		return state;
	}
}
