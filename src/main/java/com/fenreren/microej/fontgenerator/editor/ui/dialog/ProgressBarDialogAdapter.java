package com.fenreren.microej.fontgenerator.editor.ui.dialog;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A progress monitor whose units of work go to a progress dialog. The task itself belongs to the
 * dialog's owner, so starting and ending a task here do nothing.
 */
public class ProgressBarDialogAdapter extends NullProgressMonitor {

	private final IProgressBarDialog progress;

	public ProgressBarDialogAdapter(IProgressBarDialog progress) {
		this.progress = progress;
	}

	@Override
	public void worked(int work) {
		for (int i = 0; i < work; i++) {
			if (progress.task()) {
				setCanceled(true);
			}
		}
	}

}
