package com.fenreren.microej.fontgenerator.editor.ui.chareditor;

import com.fenreren.microej.fontgenerator.editor.FontEditor2;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Character editor when no character is selected.
 */
public class NullCharEditor extends AbstractCharEditor {

	/**
	 * Constructor.
	 *  @param parent The editor parent.
	 * @param style The editor style.
	 * @param editor The font editor.
	 */
	public NullCharEditor(final Composite parent, final int style, final FontEditor2 editor) {
		super(parent, style, editor);
		Label msg = new Label(this, SWT.NONE);
		msg.setText(UIMessages.NoCharacterToEditLabel);
	}
	
	@Override
	public void refresh(CharModel[] chars) {
		//Nothing to do...
	}
	
	
}
