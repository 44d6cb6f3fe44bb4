/*
 * Base panel that fills its parent's grid cell and is shown or hidden as a unit; it starts hidden,
 * setActive toggles it, and subclasses render chars through refresh(CharModel[]).
 */
package com.fenreren.microej.fontgenerator.editor.ui.chareditor;

import com.fenreren.microej.fontgenerator.editor.FontEditor2;
import com.fenreren.microej.fontgenerator.model.CharModel;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractCharEditor extends Composite {
	
	protected FontEditor2 editor;
	
	private GridData gridData;
	
	/**
	 * Constructor
	 */
	public AbstractCharEditor(Composite parent, int style, FontEditor2 editor) {
		super(parent, style);
		this.editor = editor;
		setLayout(new GridLayout());
		gridData = new GridData(GridData.FILL_BOTH);
		// Excluded while hidden, so the parent's GridLayout gives this panel no space.
		gridData.exclude = true;
		setLayoutData(gridData);
		setVisible(false);
	}
	
	
	/**
	 * Refresh the editor widgets from input char
	 * @param charToDisplay char to display in editor widgets
	 */
	public abstract void refresh(CharModel[] charToDisplay);
	
	
	public void setActive(boolean active) {
		// Exclusion and visibility change together, so a hidden panel never reserves layout space.
		gridData.exclude = !active;
		setVisible(active);
	}
	
	
	public void refresh() {
		// can be specialized
	}
	
}
