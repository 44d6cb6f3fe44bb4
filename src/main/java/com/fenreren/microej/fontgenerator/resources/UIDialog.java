package com.fenreren.microej.fontgenerator.resources;

import com.fenreren.microej.fontgenerator.editor.ui.dialog.CustomIntervalDialog;
import com.fenreren.microej.fontgenerator.editor.ui.dialog.IdentifierCustomDialog;
import com.fenreren.microej.fontgenerator.editor.ui.dialog.IdentifierDialog;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public abstract class UIDialog 
{
	
	
	/**
	 * MessageDialog returns the index of the pressed button, so YES to CANCEL equal the button
	 * indices only while the labels are laid out in that same order.
	 */
	public final static int YES               = 0;
	public final static int YESTOALL          = 1;
	public final static int NO                = 2;
	public final static int NOTOALL           = 3;
	public final static int CANCEL            = 4;
	public final static int APPLY             = 5;

	
	
	/**
	 * Create and run a <i>YES/YES TO ALL/NO/NO TO ALL/CANCEL</i> dialog.<br>
	 * @param shell
	 * @param title
	 * @param titleImage
	 * @param message
	 * @return an int representing the :<br>
	 * - YES if <b>yes</b> was pressed<br>
	 * - YESTOALL if <b>Yes to All</b> was pressed<br>
	 * - NO if <b>No</b> was pressed<br>
	 * - NOTOALL if <b>No to All</b> was pressed<br>
	 * - CANCEL if <b>Cancel</b> was pressed<br>
	 */
	public static int openYesYesAllNoNoAllCancelDialog(final Shell shell, final String title, final Image titleImage, final String message)
	{
		// Keep the labels in the order YES, YES TO ALL, NO, NO TO ALL, CANCEL so that the returned
		// index matches the constants above. The last argument, 0, makes Yes the default button.
		final String[] options = new String[] {IDialogConstants.YES_LABEL,IDialogConstants.YES_TO_ALL_LABEL,IDialogConstants.NO_LABEL,IDialogConstants.NO_TO_ALL_LABEL,IDialogConstants.CANCEL_LABEL};
		MessageDialog dialog = new MessageDialog(shell, title, titleImage, message, MessageDialog.QUESTION, options, 0);
		dialog.open();
		return dialog.getReturnCode();

	}
	
	
	
	/**
	 * Create and run a <i>YES/NO/CANCEL</i> dialog.<br>
	 * @param shell
	 * @param title
	 * @param titleImage
	 * @param message
	 * @return the index of the pressed button: 0 for <b>Yes</b>, 1 for <b>No</b>, 2 for <b>Cancel</b>
	 */
	public static int openYesNoCancelDialog(final Shell shell, final String title, final Image titleImage, final String message)
	{
		// The indices here are 0, 1 and 2, so No returns 1, which equals YESTOALL rather than NO.
		// Compare the result against indices, not against the constants.
		final String[] options = new String[] {IDialogConstants.YES_LABEL,IDialogConstants.NO_LABEL,IDialogConstants.CANCEL_LABEL};
		return openYesNoCancelDialog(shell, title, titleImage, message, options);
	}


	/**
	 * Create and run a <i>YES/YES TO ALL/NO/NO TO ALL/CANCEL</i> dialog.<br>
	 * @param shell
	 * @param title
	 * @param titleImage
	 * @param message
	 * @param all not used, the <i>to all</i> options are always displayed
	 * @return an int representing the :<br>
	 * - YES if <b>yes</b> was pressed<br>
	 * - YESTOALL if <b>Yes to All</b> was pressed<br>
	 * - NO if <b>No</b> was pressed<br>
	 * - NOTOALL if <b>No to All</b> was pressed<br>
	 * - CANCEL if <b>Cancel</b> was pressed<br>
	 */
	public static int openYesNoCancelDialog(final Shell shell, final String title, final Image titleImage, final String message, final boolean all)
	{
		// These are the same labels in the same order as in openYesYesAllNoNoAllCancelDialog, so
		// this result can be compared against YES to CANCEL.
		final String[] options = new String[] {IDialogConstants.YES_LABEL,IDialogConstants.YES_TO_ALL_LABEL,IDialogConstants.NO_LABEL,IDialogConstants.NO_TO_ALL_LABEL,IDialogConstants.CANCEL_LABEL};
		return openYesNoCancelDialog(shell, title, titleImage, message, options);
	}


	/**
	 * Run a question dialog with the given options.<br>
	 * @param shell
	 * @param title
	 * @param titleImage
	 * @param message
	 * @param options
	 * @return the index of the pressed button in the options
	 */
	public static int openYesNoCancelDialog(final Shell shell, final String title, final Image titleImage, final String message, final String[] options )
	{
		MessageDialog dialog = new MessageDialog(shell, title, titleImage, message, MessageDialog.QUESTION, options,0);
		dialog.open();
		return dialog.getReturnCode();

	}


	public static int openWarningDialog(final Shell shell, final String title, final String message)
	{
		final String[] buttonLabels = new String[] {IDialogConstants.OK_LABEL};
		// There is a single OK button at index 0, so pressing it returns 0.
		MessageDialog dialog = new MessageDialog(shell, title, null, message, MessageDialog.WARNING, buttonLabels,0);
		dialog.open();
		return dialog.getReturnCode();

	}


	/**
	 * Open the {@link IdentifierDialog}.
	 * @param shell
	 * @return the dialog result, or -1 if the dialog failed
	 */
	public static int openIdentifierDialog(Shell shell)
	{
		try
		{
			IdentifierDialog dialog = new IdentifierDialog(shell,SWT.NONE);
			// open() returns an Object that is cast and unboxed here. A null or non-Integer result
			// throws, lands in the catch, and gives -1.
			return (Integer) dialog.open();
		}
		catch(Throwable e)
		{

			e.printStackTrace();
			return -1;
		}
	}


	/**
	 * @param shell
	 * @return
	 */
	public static int openIdentifierCustomDialog(Shell shell) {


		// Nothing is caught here, so a null or non-Integer result from open() propagates to the
		// caller as an exception.
		IdentifierCustomDialog dialog = new IdentifierCustomDialog(shell,SWT.NONE );
		return (Integer) dialog.open();

	}


	/**
	 * @param begin
	 * @param end
	 * @return
	 */
	public static CustomIntervalDialog openCustomIntervalDialog(Shell shell,int begin, int end) {

		CustomIntervalDialog dialog = new CustomIntervalDialog(shell,SWT.NONE ,begin,end);
		// The dialog itself is returned after open() so that the caller can read its state.
		dialog.open();
		return dialog;
	}



	public static void openProgressBarDialog(final Composite parent, final IRunnableWithProgress work,final boolean cancelable)
	{
		Shell shell = parent.getShell();
		try
		{
			// Passing true runs the work on a separate thread, while run blocks this caller until
			// the work ends. The work must reach widgets through the display thread.
			new ProgressMonitorDialog(shell).run(true,cancelable,work);
		} 
		catch (InvocationTargetException e)
		{
			// The work failed: tell the user, whose results are missing or partial
			openWarningDialog(shell, "Error", "The work did not complete: " + e.getCause()); //$NON-NLS-1$ //$NON-NLS-2$
		} 
		catch (InterruptedException e)
		{
		}
	}
	
}
