package com.fenreren.microej.fontgenerator.editor.ui.dialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs a {@link ProgressBarRunnable} as the work of a progress monitor dialog, and passes its
 * progress on to the dialog's monitor.
 */
public class ProgressBarDialog implements IRunnableWithProgress, IProgressBarDialog {

	private final Shell shell;
	private final ProgressBarRunnable runnable;
	private final Object data;
	private IProgressMonitor monitor;

	/**
	 * @param shell
	 *            the parent of the warnings
	 * @param runnable
	 *            the work
	 * @param data
	 *            the data the work gets through {@link #get()}
	 */
	public ProgressBarDialog(Shell shell, ProgressBarRunnable runnable, Object data) {
		this.shell = shell;
		this.runnable = runnable;
		this.data = data;
	}

	@Override
	public void run(IProgressMonitor monitor) {
		this.monitor = monitor;
		runnable.run(this);
	}

	@Override
	public Object get() {
		return data;
	}

	@Override
	public void showWarning(final String title, final String message) {
		// The work runs on a worker thread: the warning opens on the UI thread.
		shell.getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				MessageDialog.openWarning(shell, title, message);
			}
		});
	}

	@Override
	public void open(String taskName, int totalWork) {
		monitor.beginTask(taskName, totalWork);
	}

	@Override
	public boolean task(String stepName) {
		monitor.subTask(stepName);
		return monitor.isCanceled();
	}

	@Override
	public boolean task() {
		monitor.worked(1);
		return monitor.isCanceled();
	}

	@Override
	public void close() {
		monitor.done();
	}

}
