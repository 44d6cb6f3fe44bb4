package com.fenreren.microej.fontgenerator.editor.ui.chareditor;

import com.fenreren.microej.fontgenerator.editor.FontEditor2;
import com.fenreren.microej.fontgenerator.model.CharModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CharEditorUI extends Composite {
	
	private SingleCharEditor singleCharEd;
	private MultipleCharEditor multipleCharEd;
	private NullCharEditor nullCharEd;
	
	private AbstractCharEditor currentCharEd;
	
	protected FontEditor2 fontEditor;
	
	
	public CharEditorUI(Composite parent, int style, FontEditor2 fontEditor) {
		super(parent, style);
		this.fontEditor = fontEditor;
		singleCharEd = new SingleCharEditor(this, SWT.NONE, fontEditor);
		multipleCharEd = new MultipleCharEditor(this, SWT.NONE, fontEditor);
		nullCharEd = new NullCharEditor(this, SWT.NONE, fontEditor);
		
		// Starts on the null editor; the other editors are built excluded and hidden.
		currentCharEd = nullCharEd;
		currentCharEd.setActive(true);
	}
	
	
	/**
	 * Refresh the UI with the list of provided chars
	 * @param chars array of chars to display
	 */
	public void refreshCharEditor(CharModel[] chars) {
		
		// A null array is handled like an empty one and selects the null editor.
		int nChars = (chars == null) ? 0 : chars.length;
		
		AbstractCharEditor previousCharEd = currentCharEd;
				
		switch (nChars) {
		case 0 :
			currentCharEd = nullCharEd;
			break;
			
		case 1 :
			currentCharEd = singleCharEd;
			break;

		default:
			currentCharEd = multipleCharEd;
			break;
		}
		
		// switch the displayed char editor UI
		if (currentCharEd != previousCharEd) {
			previousCharEd.setActive(false);
			currentCharEd.setActive(true);
		}

		// send chars to displayed editor
		currentCharEd.refresh(chars);

		// recompute the font editor scroll composite
		fontEditor.computeScrollComposite();
	}
	
	
	/**
	 * Refresh the UI
	 */
	public void refreshView() {
		currentCharEd.refresh();
	}

}
