package com.fenreren.microej.fontgenerator.editor.ui.dialog;

/**
 * Work that a {@link ProgressBarDialog} runs, reporting its progress to the dialog.
 */
public interface ProgressBarRunnable {

	/**
	 * Runs the work. It is called on a worker thread, not on the UI thread.
	 * 
	 * @param progress
	 *            the dialog to report progress to
	 */
	public void run(IProgressBarDialog progress);

}
