package com.fenreren.microej.fontgenerator.resources;

import org.eclipse.swt.SWT;

/**
 * STATE values are bit masks tested against event state; BUTTON values are event button numbers.
 */
public class UIInput {

	/** State of the mouse for the unification of state and button */
	public static final int LEFT_MOUSE_STATE = SWT.BUTTON1;
	/** State of the mouse for the unification of state and button */
	public static final int RIGHT_MOUSE_STATE = SWT.BUTTON3;
	
	public static final int LEFT_MOUSE_BUTTON = 1;
	public static final int RIGHT_MOUSE_BUTTON = 3;
	
}
