package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;

/**
 * Runs the work of the wizard pages in their container, with its progress monitor.
 */
public final class RunWithProgress {

	/**
	 * Runs the runnable on the UI thread, since it touches widgets, and returns once it has ended.
	 * A cancel just ends the run; a runtime exception or error thrown by the runnable is rethrown
	 * as it is.
	 */
	public static void runWithProgress(IWizardContainer container, IRunnableWithProgress runnable) {
		try {
			container.run(false, true, runnable);
		} catch (InvocationTargetException e) {
			final Throwable cause = e.getCause();
			if (cause instanceof Error) throw (Error) cause;
			if (cause instanceof RuntimeException) throw (RuntimeException) cause;
			throw new RuntimeException(cause);
		} catch (InterruptedException e) {
			// cancelled
		}
	}
}
