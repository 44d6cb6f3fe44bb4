package com.fenreren.microej.fontgenerator.editor.ui.dialog;

/**
 * The progress dialog as the work sees it.
 */
public interface IProgressBarDialog {

	/**
	 * @return the data given to the dialog for the work
	 */
	public Object get();

	/**
	 * Shows a warning and waits until the user closes it.
	 */
	public void showWarning(String title, String message);

	/**
	 * Starts the task.
	 * 
	 * @param taskName
	 * @param totalWork
	 *            the number of units of work
	 */
	public void open(String taskName, int totalWork);

	/**
	 * Shows the step that starts. Uses no unit of work.
	 * 
	 * @param stepName
	 * @return <code>true</code> if the user cancelled
	 */
	public boolean task(String stepName);

	/**
	 * Reports one unit of work.
	 * 
	 * @return <code>true</code> if the user cancelled
	 */
	public boolean task();

	/**
	 * Ends the task.
	 */
	public void close();

}
