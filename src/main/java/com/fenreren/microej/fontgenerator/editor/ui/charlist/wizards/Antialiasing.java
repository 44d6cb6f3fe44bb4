/*
 * Maps an on/off antialiasing flag to a constant whose settingsOn sets both text and shape
 * antialiasing on an SWT graphics context, and from picks the constant for a boolean.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;

public enum Antialiasing {
	Antialiased(true) {
		@Override
		public void settingsOn(GC gc) {
			// SWT.DEFAULT lets the platform choose antialiasing rather than forcing it on.
			gc.setTextAntialias(SWT.DEFAULT);
			gc.setAntialias(SWT.DEFAULT);
		}

	},
	NonAntialiased(false) {
		@Override
		public void settingsOn(GC gc) {
			gc.setTextAntialias(SWT.OFF);
			gc.setAntialias(SWT.OFF);
		}
	};

	private final boolean isAntialiased;

	private Antialiasing(boolean isAntialiased) {
		this.isAntialiased = isAntialiased;
	}
	
	public static Antialiasing from(boolean antialias) {
		return antialias ? Antialiased : NonAntialiased;
	}

	/*
	 * Makes settings in gc for anti-aliasing.
	 */
	public abstract void settingsOn(GC gc);

	public boolean isAntialiased() {
		return isAntialiased;
	}
}
