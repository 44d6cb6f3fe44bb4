/*
 * Eclipse editor for a font file. It loads a FontModel from the editor input's path and shows it
 * in a scrollable two-column grid: a properties panel and a character table share the top row, and
 * a character editor spans both columns below. Each panel is built with this editor as an
 * argument. A workspace listener closes the editor when its file is moved or removed. init must
 * run before createPartControl, because the listener, fileName() and both save paths read
 * ejfResource, which init resolves and doSaveAs replaces.
 */
package com.fenreren.microej.fontgenerator.editor;

import com.fenreren.microej.FileUtils;
import com.fenreren.microej.fontgenerator.editor.ui.chareditor.CharEditorUI;
import com.fenreren.microej.fontgenerator.editor.ui.charlist.FontCharTable;
import com.fenreren.microej.fontgenerator.editor.ui.fontproperties.FontPropertiesUI;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIDialog;

import java.io.FileNotFoundException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;

public class FontEditor2 extends EditorPart {

	/**
	 * Static, so all instances share it, and each constructor rewrites it. It is true only when
	 * SWT reports a version below 3500 and os.name contains "linux", or when reading os.name
	 * throws.
	 */
	public static boolean RunOnLinuxSWT34x = false;
	private boolean dirty = false;

	private FontModel model;
	private ScrolledComposite scrollComposite;
	private Composite main;
	private CharEditorUI charEditor;
	private FontCharTable fontCharList;
	private FontPropertiesUI fontProperties;
	private IResourceChangeListener workspaceChangeListener;
	private IResource ejfResource;

	public FontEditor2() {
		if (SWT.getVersion() < 3500) {
			// detect a Linux system running an SWT older than 3.5
			try {
				String osName = System.getProperty("os.name"); //$NON-NLS-1$
				// Lowercasing lets "Linux" match the "linux" search.
				osName = osName.trim().toLowerCase();
				RunOnLinuxSWT34x = osName.indexOf("linux") != -1; //$NON-NLS-1$
			} catch (Exception e) {
				// system name unavailable: assume Linux
				RunOnLinuxSWT34x = true;
			}
		} else {
			RunOnLinuxSWT34x = false;
		}
	}

	/**
	 * Resize the scrolled composite content
	 * 
	 * @param editor
	 *            is the dimension of the editor area
	 * @param canvas
	 *            is the dimension of the canvas area
	 * @param propWidth
	 *            is the width of font properties section
	 */
	public void computeScrollComposite(Point editor, Point canvas, int propWidth) {

		Point minSize = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The part of main's width beside the properties section grows to at least the canvas
		// width. For example, main 500, propWidth 200 and canvas 400 give 200 + max(300, 400) =
		// 600.
		minSize.x = propWidth + Math.max(minSize.x - propWidth, canvas.x);
		// The editor area's height is replaced by the larger of the editor and canvas heights. For
		// example, main 700, editor 400 and canvas 550 give 700 - 400 + 550 = 850.
		minSize.y = minSize.y - editor.y + Math.max(editor.y, canvas.y);

		scrollComposite.setMinSize(minSize);
	}

	/**
	 * Resets the scrolling minimum to main's own preferred size, dropping any canvas-based
	 * enlargement.
	 */
	public void computeScrollComposite() {
		scrollComposite.setMinSize(main.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Resolved before setPartName because fileName() reads ejfResource. A file outside the
		// workspace has no resource: its input gives the name.
		ejfResource = ResourceUtil.getResource(input);
		setPartName(ejfResource != null ? fileName() : input.getName());

		// set input
		setSite(site);
		setInput(input);
	}

	@Override
	public void dispose() {
		if (model != null) {
			model.destroyModel();
		}
		if (workspaceChangeListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(workspaceChangeListener);
		}

		super.dispose();
	}

	@SuppressWarnings("restriction")
	@Override
	public void createPartControl(Composite parent) {

		// load model
		model = new FontModel();
		String filePath = null;
		try {
			// If the input is not an IPathEditorInput, the cast throws and the
			// FileStoreEditorInput route is tried. If both fail, no controls are built, the panel
			// fields stay null and no listener is installed.
			filePath = ((IPathEditorInput) getEditorInput()).getPath().toString();
			model.loadModel(parent, filePath);
		} catch (Exception e1) {
			// fall back to a FileStoreEditorInput
			try {
				filePath = ((FileStoreEditorInput) getEditorInput()).getURI().getPath();
				model.loadModel(parent, filePath);
			} catch (Exception e2) {
				return;
			}
		}
		if (filePath == null) {
			return;
		}

		// create the scrolled composite
		scrollComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		main = new Composite(scrollComposite, SWT.NONE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(main, "com.fenreren.microej.font.designer.documentation.helpcontext");
		GridData mainGridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		main.setLayoutData(mainGridData);
		// Two columns: the properties panel and character table fill the first row, and the
		// character editor's horizontalSpan of 2 gives it the whole second row.
		GridLayout mainGridLayout = new GridLayout(2, false);
		main.setLayout(mainGridLayout);
		scrollComposite.setContent(main);

		// fill the font editor
		fillFontEditor(main);

		// adjust the minimum widths/heights
		Point charEditorMinSize = charEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Keeps main from being laid out smaller than the character editor's preferred size.
		mainGridData.minimumWidth = charEditorMinSize.x;
		mainGridData.minimumHeight = charEditorMinSize.y;

		// With both expand flags set, the content fills the viewport, and scrollbars appear only
		// once the viewport is smaller than the minimum size.
		scrollComposite.setExpandHorizontal(true);
		scrollComposite.setExpandVertical(true);
		computeScrollComposite();

		refreshCharList();

		// --- End of GUI

		// Add a resource listener in Eclipse workspaces.
		installResourceChangeListener();

		// check the font name
		String filename = FileUtils.filenameWithoutExtension(filePath);
		// A mismatch overwrites fontName with the file's base name and marks the editor dirty, so
		// the next save writes the corrected name.
		if (filename.equals(model.fontName)) {
			setDirty(false);
		} else {
			// font name and filename are different
			UIDialog.openWarningDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					"Font name does not match file name", //$NON-NLS-1$
					"Font name has been updated and requires saving"); //$NON-NLS-1$
			model.fontName = filename;
			setDirty(true);
		}
	}

	/* 
	 * Add listener to be notified if the file has been deleted or moved
	 * during design time in Eclipse
	 */
	private void installResourceChangeListener() {
		// Closing is posted with asyncExec because resource notifications may arrive off the UI
		// thread, and closeEditor needs the display thread.
		workspaceChangeListener = new IResourceChangeListener() {

			public void resourceChanged(IResourceChangeEvent event) {
				try {
					final IResourceDelta delta = event.getDelta();
					// ejfResource is null for a file outside the workspace, so such a file is
					// never tracked.
					if (delta == null || ejfResource == null) {
						return;
					}
					// findMember returns null when this event did not touch the edited file.
					final IResourceDelta memberDelta = delta.findMember(ejfResource.getFullPath());
					if (memberDelta == null) {
						return;
					}
					// A move is reported as a removal carrying the MOVED_TO flag, so
					// fileHasBeenDeleted is also true on a move.
					final boolean fileHasMoved = (memberDelta.getFlags() & IResourceDelta.MOVED_TO) != 0;
					final boolean fileHasBeenDeleted = (memberDelta.getKind() & IResourceDelta.REMOVED) != 0;
					if (fileHasMoved || fileHasBeenDeleted) {
						PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
							public void run() {
								// The save argument is fileHasMoved, so pending edits are offered
								// for saving only on a move; on a deletion they are discarded.
								getSite().getPage().closeEditor(FontEditor2.this, fileHasMoved);
							}
						});
					}
				} catch (Throwable t) {
					// report and ignore any error
					t.printStackTrace();
				}
			}
		};
		// Removed again in dispose, so the workspace does not keep calling a closed editor.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(workspaceChangeListener);
	}

	@Override
	public void setFocus() {
		// do nothing
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean newDirty) {
		dirty = newDirty;
		// The workbench re-reads isDirty on this event to update the tab marker and save actions.
		firePropertyChange(PROP_DIRTY);
	}

	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	@Override
	public void doSaveAs() {

		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		SaveAsDialog dialog = new SaveAsDialog(shell);
		dialog.setOriginalFile((IFile) ejfResource);
		dialog.create();

		if (dialog.open() == SaveAsDialog.CANCEL) {
			return;
		}

		IPath filePath = dialog.getResult();
		if (filePath == null) {
			return;
		}
		// Set before saving so the written file carries the new name, and restored if it fails.
		String oldFontName = model.fontName;
		model.fontName = FileUtils.filenameWithoutExtension(filePath.toString());
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// This only creates a handle; the target file need not exist yet.
		IFile file = workspace.getRoot().getFile(filePath);
		try {
			save(file, new NullProgressMonitor());
		} catch (FileNotFoundException e) {
			model.fontName = oldFontName;
			UIDialog.openWarningDialog(shell, //
					"Error saving file", //$NON-NLS-1$
					"Cannot save " + file); //$NON-NLS-1$
			return;
		}

		// Only after a successful write is the editor retargeted: ejfResource, tab name and input
		// all move to the new file. Later doSave calls and the workspace listener follow the new
		// path.
		ejfResource = file;
		setPartName(fileName());
		setInput(new FileEditorInput(file));
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			// A file outside the workspace has no resource: it is written in place.
			if (ejfResource == null) {
				// With no resource there is no project to refresh, so this branch skips save().
				model.saveModel(((FileStoreEditorInput) getEditorInput()).getURI().getPath(), true);
				setDirty(false);
				return;
			}
			save(ejfResource, monitor);
		} catch (FileNotFoundException e) {
			UIDialog.openWarningDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					"Error saving file", //$NON-NLS-1$
					"Cannot save " + (ejfResource != null ? ejfResource : getEditorInput().getName())); //$NON-NLS-1$
		}
	}

	private void save(IResource ejf, IProgressMonitor monitor) throws FileNotFoundException {
		// The model is written through the file system location rather than the resource API.
		// setDirty(false) is reached only if saveModel returns without throwing.
		model.saveModel(ejf.getLocation().toFile().getAbsolutePath(), true);
		setDirty(false);
		try {
			// Makes the workspace notice the file written outside its API. A refresh failure is
			// ignored because the file is already on disk.
			ejf.getProject().refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			// ignore this
		}
	}

	public FontModel getFontModel() {
		return model;
	}

	public void refreshCharEditor(CharModel[] chars) {
		charEditor.refreshCharEditor(chars);
		charEditor.layout();
	}

	public void refreshCharEditor() {
		charEditor.refreshView();
	}

	public void refreshFontProperties() {
		fontProperties.refreshView();
	}

	public void refreshCharList() {
		fontCharList.refreshView();
	}

	/**
	 * Both argument-taking overloads ignore their argument and refresh the whole table, the same
	 * as refreshCharList().
	 */
	public void refreshCharList(CharModel charModel) {
		fontCharList.refreshView();
	}

	public void refreshCharList(CharModel[] chars) {
		fontCharList.refreshView();
	}

	public boolean canChangeFontSize() {
		// The font size may change only while the model reports itself empty.
		return model.isEmpty();
	}

	private void fillFontEditor(Composite parent) {
		GridLayout gridLayout;
		GridData gridData;

		// add the font properties
		fontProperties = new FontPropertiesUI(parent, SWT.BORDER, this);
		gridLayout = new GridLayout();
		gridData = new GridData(SWT.NONE, SWT.NONE, false, false);
		fontProperties.setLayoutData(gridData);
		fontProperties.setLayout(gridLayout);
		Point fontPropertiesMinSize = fontProperties.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Hint and minimum are both pinned to the preferred size, so the properties panel neither
		// grows nor shrinks.
		gridData.widthHint = gridData.minimumWidth = fontPropertiesMinSize.x;
		gridData.heightHint = gridData.minimumHeight = fontPropertiesMinSize.y;
		refreshFontProperties();

		// add the char list
		fontCharList = new FontCharTable(parent, SWT.BORDER, this);
		gridLayout = new GridLayout();
		gridData = new GridData(GridData.FILL, SWT.NONE, true, false);
		fontCharList.setLayoutData(gridData);
		fontCharList.setLayout(gridLayout);
		Point fontCharListMinSize = fontCharList.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// same height as the font properties
		gridData.heightHint = gridData.minimumHeight = fontPropertiesMinSize.y;
		// The table takes any extra width in its row but never gets narrower than its preferred
		// width.
		gridData.minimumWidth = fontCharListMinSize.x;

		// add char editor
		charEditor = new CharEditorUI(parent, SWT.BORDER, this);
		gridLayout = new GridLayout();
		gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		gridData.horizontalSpan = 2;
		charEditor.setLayoutData(gridData);
		charEditor.setLayout(gridLayout);
		Point charEditorMinSize = charEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		gridData.minimumWidth = charEditorMinSize.x;
		gridData.minimumHeight = charEditorMinSize.y;

	}

	private String fileName() {
		// Throws if ejfResource is null, so callers invoke it only when a resource is set.
		return this.ejfResource.getName();
	}
}
