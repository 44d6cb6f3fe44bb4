package com.fenreren.microej.fontgenerator.editor.ui.dialog;

import com.fenreren.microej.fontgenerator.editor.tools.HexaText;
import com.fenreren.microej.fontgenerator.resources.UIDialog;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog for entering a custom range of characters, as two hexadecimal bounds. The outcome
 * is read back from the instance.
 */
public class CustomIntervalDialog extends Dialog {
	/**
	 * 5 after Apply, 4 after Cancel.
	 */
	public int state;
	/**
	 * The bounds given to the constructor, then those entered when Apply is pressed. Apply is
	 * enabled only while 0 &lt;= begin &lt;= end &lt;= 0xFFFF.
	 */
	public int begin;
	public int end;

	public CustomIntervalDialog(Shell parent, int style, int begin, int end) {
		super(parent, style);
		this.begin = begin;
		this.end = end;
	}

	public Object open () {
		Shell parent = getParent();

		// Create the basic shell
		final Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setLayout(new GridLayout());
		GridData shellgrid =  new GridData(SWT.FILL, SWT.FILL,false,false);
		shell.setLayoutData(shellgrid);
		shell.setText(UIMessages.CustomIntervalTitle);

		// Add the two bounds
		Composite composite = new Composite(shell, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, true);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);

		Label beginLabel = new Label(composite, SWT.NONE);
		beginLabel.setText(UIMessages.FontBeginInterval);
		final HexaText beginText = new HexaText(composite, SWT.BORDER);
		beginText.textbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		beginText.setValue(begin);

		Label endLabel = new Label(composite, SWT.NONE);
		endLabel.setText(UIMessages.FontEndInterval);
		final HexaText endText = new HexaText(composite, SWT.BORDER);
		endText.textbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		endText.setValue(end);

		// Add a button group
		final Button buttonApply = new Button(composite, SWT.PUSH);
		buttonApply.setText(UIMessages.ApplyButton);
		buttonApply.setLayoutData(new GridData(SWT.FILL, SWT.FILL , true, true));

		Button buttonCancel = new Button(composite, SWT.PUSH);
		buttonCancel.setText(UIMessages.CancelButton);
		buttonCancel.setLayoutData(new GridData(SWT.FILL, SWT.FILL , true, true));

		// Display the dialog box

		// Calculate location and size of the dialog box
		Point parentPos =  parent.getLocation();
		Point parentSize = parent.getSize();
		Point minSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		shellgrid.widthHint = gridData.minimumWidth = minSize.x;
		shellgrid.heightHint = shellgrid.minimumHeight = minSize.y;
		shell.setLocation(parentPos.x + ((parentSize.x - minSize.x) / 2), parentPos.y + ((parentSize.y - minSize.y) / 2));

		// Register handlers
		ModifyListener boundsListener = new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// modifyText leaves either "0x" alone or a text that matches getValue.
				HexaText changed = e.widget == beginText.textbox ? beginText : endText;
				changed.modifyText();
				buttonApply.setEnabled(beginText.textbox.getText().length() > 2
						&& endText.textbox.getText().length() > 2
						&& isValidRange(beginText.getValue(), endText.getValue()));
			}
		};
		beginText.textbox.addModifyListener(boundsListener);
		endText.textbox.addModifyListener(boundsListener);
		buttonApply.setEnabled(isValidRange(begin, end));

		buttonApply.addSelectionListener(new SelectionListener(){
			// Nothing to do on default selection
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Read before close(), because closing disposes the text boxes.
				begin = beginText.getValue();
				end = endText.getValue();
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
			if (!display.readAndDispatch()) display.sleep();
		}
		return state;
	}

	/**
	 * @return <code>true</code> if 0 &lt;= begin &lt;= end &lt;= 0xFFFF
	 */
	private static boolean isValidRange(int begin, int end) {
		return 0 <= begin && begin <= end && end <= 0xFFFF;
	}
}
