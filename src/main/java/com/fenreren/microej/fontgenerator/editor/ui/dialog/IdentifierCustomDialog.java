/*
 * Shows a modal dialog with a spinner for picking a custom font identifier from
 * UIFontCategory.CUSTOM_ID up to 65535. open() builds the shell, centres it on the parent, then
 * runs the event loop until the shell is disposed and returns the static state. Apply copies the
 * spinner value into the static result before closing. Cancel and the window trim leave state as
 * it was set at the start of open(). Both fields are static, so every instance shares them,
 * callers read them after open returns, and result keeps its last applied value after a cancel.
 */
package com.fenreren.microej.fontgenerator.editor.ui.dialog;

import com.fenreren.microej.fontgenerator.resources.UIDialog;
import com.fenreren.microej.fontgenerator.resources.UIFontCategory;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;

public class IdentifierCustomDialog extends Dialog {
	/**
	 * Reassigned on each open(), so it refers to the latest dialog's spinner, which is disposed
	 * once open returns.
	 */
	public Spinner identifierSpinner;
	
	/**
	 * Shared by all instances: 5 after Apply, 4 after Cancel. open() resets it to 4, so closing
	 * with the window trim cancels.
	 */
	public static int state;
	/**
	 * Written only by Apply, so after a cancel it still holds the previous applied value, or 0 if
	 * Apply was never used.
	 */
	public static int result;
	
	public IdentifierCustomDialog(Shell parent, int style) {
		super(parent, style);
	}

	public Object open () {
		Shell parent = getParent();
		state = UIDialog.CANCEL;
		
		// Create the basic shell
		final Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setLayout(new GridLayout());
		GridData shellgrid =  new GridData(SWT.FILL, SWT.FILL,false,false);
		shell.setLayoutData(shellgrid);
		shell.setText(UIMessages.FontIdentifierCustomTitle);

		// Add a spinner to select a custom identifier
		Composite composite = new Composite(shell, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, true);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);
		
		identifierSpinner = new Spinner (composite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		identifierSpinner.setLayoutData(gridData);
		identifierSpinner.setMinimum(UIFontCategory.CUSTOM_ID);
		identifierSpinner.setMaximum(65535);
		
		// Add a button group
		Button buttonApply = new Button(composite, SWT.PUSH);
		buttonApply.setText(UIMessages.ApplyButton);
		buttonApply.setLayoutData(new GridData(SWT.FILL, SWT.FILL , true, true));

		Button buttonCancel = new Button(composite, SWT.PUSH);
		buttonCancel.setText(UIMessages.CancelButton);
		buttonCancel.setLayoutData(new GridData(SWT.FILL, SWT.FILL , true, true));

		// Display the dialog box
		
		// Calculate location and size of the dialog box
		Point parentPos =  parent.getLocation();
		Point parentSize = parent.getSize();
		// Preferred size of the filled shell, used for the hints below and for centring. Example:
		// a parent at x 100 and 800 wide with a dialog 200 wide gives x = 100 + (800 - 200) / 2 =
		// 400; a dialog wider than its parent lands left of the parent's edge.
		Point minSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		shellgrid.widthHint = gridData.minimumWidth = minSize.x;
		shellgrid.heightHint = shellgrid.minimumHeight = minSize.y;
		
		shell.setLocation(parentPos.x + ((parentSize.x - minSize.x) / 2), parentPos.y + ((parentSize.y - minSize.y) / 2));
		
		// Register handlers 
		buttonApply.addSelectionListener(new SelectionListener(){
			// Nothing to do on default selection
			public void widgetDefaultSelected(SelectionEvent arg0) {			
			}
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// The value is read before close because closing disposes the spinner.
				IdentifierCustomDialog.result = identifierSpinner.getSelection();
				state = UIDialog.APPLY;
				shell.close();
			}
		});
		
		buttonCancel.addSelectionListener(new SelectionListener(){
			// Nothing to do on default selection
			public void widgetDefaultSelected(SelectionEvent arg0) {			
			}
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				state = UIDialog.CANCEL;
				shell.close();
			}
		});
		
		shell.pack();
		shell.open();
		Display display = parent.getDisplay();
		
		// Manage the list of event
		while (!shell.isDisposed()) {
			// readAndDispatch returns false when the queue is empty and sleep waits for the next
			// event, so the loop does not spin; it ends when close disposes the shell.
			if (!display.readAndDispatch()) display.sleep();
		}
		// state is autoboxed to an Integer to match the Object return type.
		return state;
	}
}
