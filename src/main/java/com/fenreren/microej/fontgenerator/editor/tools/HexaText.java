package com.fenreren.microej.fontgenerator.editor.tools;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Text box holding a "0x"-prefixed hex value, with the last accepted text and value and the value
 * given to setValue.
 */
public class HexaText {

	// STATIC

	public final static int ERROR = -1;
	public final static int NO_CHANGE = 0;
	public final static int OK = 1;
	public final static int ORIGINAL = 2;

	// LOCAL

	public final Text textbox;
	private String sValue;
	private int iValue;
	private int originalValue;

	public HexaText(Composite parent, int style) {
		textbox = new Text(parent, style);
	}

	/**
	 * Treat the last text modification
	 * 
	 * @return one of the following status :
	 *         <ul>
	 *         <li>ERROR : format is not correct
	 *         <li>NO_CHANGE : last modification is not taken into account
	 *         <li>OK : last modification has changed the value correctly
	 *         <li>ORIGINAL : last modification has set the value to the default
	 *         one
	 *         </ul>
	 */
	public int modifyText() {

		String text = textbox.getText();

		// check the format : 0x!
		if ((text == null) || (text.startsWith("0x") == false)) { //$NON-NLS-1$
			// Any text without the prefix is reset to "0x" with the caret after it.
			textbox.setText("0x"); //$NON-NLS-1$
			textbox.setSelection("0x".length()); //$NON-NLS-1$
			return ERROR;
		}

		// text is "0x"
		if (text.length() == 2) {
			// A bare "0x" records value 0 but still reports ERROR.
			update(text, 0);
			return ERROR;
		}

		// convert the text value into an integer
		int value;
		try {
			// Values above 0x7fffffff throw here and are rejected.
			value = Integer.parseInt(text.substring(2), 16);
		} catch (Exception e) {
			int pos = textbox.getCaretPosition();
			// Restores the last accepted text, moving the caret back one to drop the typed
			// character.
			textbox.setText(sValue);
			textbox.setSelection(pos - 1);
			return NO_CHANGE;
		}

		// update the value accordingly
		return (update(text, value)) ? ORIGINAL : OK;
	}

	public int getValue() {
		return iValue;
	}

	public void setValue(int value) {
		// For example, 255 shows "0xff".
		String s = "0x" + Integer.toHexString(value); //$NON-NLS-1$
		textbox.setText(s);
		update(s, value);
		// Assigned after update, so the comparison inside update uses the previous original.
		this.originalValue = value;
	}

	private boolean update(String text, int value) {

		this.sValue = text;
		this.iValue = value;

		// Before any setValue, the original value is 0.
		if (value == this.originalValue) {
			return true;
		}
		return false;
	}
}
