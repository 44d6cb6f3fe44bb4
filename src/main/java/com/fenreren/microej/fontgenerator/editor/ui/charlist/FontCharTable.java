/*
 * Shows a font's characters in a virtual SWT table with four columns: a preview image, the index,
 * the left space and the right space. Buttons beside the table import, remove, duplicate, select
 * and preview characters. The composite observes `FontModel`. Each notification queues
 * `refreshView`, which sorts the model, resizes the table and clears every row so that `SetData`
 * refills rows lazily from `model.getAllCharModel()` by position. Selection is kept in two places,
 * the table's own selection and each `CharModel`'s selected flag. The handlers update both, then
 * pass the selected characters to `editor.refreshCharEditor`.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist;

import com.fenreren.microej.StringUtils;
import com.fenreren.microej.fontgenerator.editor.FontEditor2;
import com.fenreren.microej.fontgenerator.editor.tools.CustomObserver;
import com.fenreren.microej.fontgenerator.editor.ui.chareditor.ImageHelper;
import com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.FilePreviewWizard;
import com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards.ImportWizard2;
import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIConstants;
import com.fenreren.microej.fontgenerator.resources.UIImages;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * Table containing the list of characters
 */
public class FontCharTable extends Composite implements CustomObserver {
	
	// --------------------------------------------------------------------------------
	// Constants
	// --------------------------------------------------------------------------------
	
	/** Preview column for image */
	private static final int COLUMN_PREVIEW = 0;
	
	/** Index column */
	private static final int COLUMN_INDEX = 1;
	
	/** Left space column */
	private static final int COLUMN_LEFT = 2;

	/** Right space column */
	private static final int COLUMN_RIGHT = 3;


	
	// --------------------------------------------------------------------------------
	// Variables
	// --------------------------------------------------------------------------------
	
	/** Font editor */
	private final FontEditor2 editor;
	
	/** Font model */
	private final FontModel model;
	
	/** Characters table */
	private Table table;

	/** Sort column identifier */
	private int sortMode;
	
	/** Ascending or descending sort */
	private int sortSwitch;
	
	/** Button remove */
	private Button removeButton;
	
	/** Button duplicate */
	private Button duplicateButton;
	
	/** Number of elements */
	private Label nbChars;
	
	
	/**
	 * Scaled preview `ImageData`, keyed by character index. It holds no native image handles, and
	 * `updateData()` replaces it on every refresh.
	 */
	private Map<Integer,ImageData> previewImageCache = new HashMap<Integer,ImageData>();

		
	// --------------------------------------------------------------------------------
	// Constructor
	// --------------------------------------------------------------------------------
		
	/**
	 * Create a characters table
	 */
	public FontCharTable(Composite parent, int style, FontEditor2 fontEditor) {
		super(parent, style);
		this.editor = fontEditor;
		this.model = this.editor.getFontModel();
		// The table is registered as an observer before its widgets exist. This works because
		// `refreshView` runs its work later through `asyncExec`.
		this.model.addObserver(this);
		fillComposite(parent);
	}


	/**
	 * Any model notification triggers a full refresh. The argument is ignored.
	 */
	@Override
	public void execute(Object object) {
		refreshView();
	}

	
	// --------------------------------------------------------------------------------
	// Public methods
	// --------------------------------------------------------------------------------
	
	/**
	 * Refreshes the font table
	 */
	public void refreshView() {
		// Queued on the UI thread, so it can be called from any thread. Several calls each run a
		// full refresh in turn.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				// Sorting first makes the order of `getAllCharModel` match the row order that
				// `SetData` and `updateData` rely on.
				model.sortModel(sortMode, sortSwitch);
				// The item count must equal the number of characters before `updateData`.
				// Otherwise `items[i]` would not match `chars[i]`.
				table.setItemCount(model.getNbChars());
				updateData();
				table.deselectAll();

				// Clearing a virtual table makes it ask for every row again through `SetData`.
				// That restores each row's selection from the model's flags, which is why
				// `deselectAll` runs first.
				table.clearAll();
				// update number of characters
				updateNbCharsLabel(model.getNbChars());
			}
		});
	}


	// --------------------------------------------------------------------------------
	// Private methods
	// --------------------------------------------------------------------------------
	
	/**
	 * Creates the main composite holding the table and the buttons
	 */
	private void fillComposite(Composite parent) {
		
		// create a composite
		Composite mainComposite = new Composite(this, SWT.NONE);
		// Two grid columns, the table on the left and the button column on the right.
		GridLayout layout = new GridLayout(2, false);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, false, true);
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(gridData);
		
		// Create table
		fillTable(mainComposite);
		
		// Create buttons
		fillButtons(mainComposite);
		
	}

	
	
	
	/**
	 * Create table
	 */
	private void fillTable(Composite parent) {

		table = new Table(parent, SWT.VIRTUAL | SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		final GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Create columns
		final TableColumn previewColumn = new TableColumn(table, SWT.CENTER);
		previewColumn.setText(UIMessages.FontPreviewItem); // width is set directly
		final TableColumn indexColumn = new TableColumn(table, SWT.CENTER);
		indexColumn.setText(UIMessages.FontIndexItem);
		final TableColumn leftColumn = new TableColumn(table, SWT.CENTER);
		leftColumn.setText(UIMessages.FontLeftSpaceItem);
		final TableColumn rightColumn = new TableColumn(table, SWT.CENTER);
		rightColumn.setText(UIMessages.FontRightSpaceItem);

		// Column size
		previewColumn.setWidth(80);
		indexColumn.pack();
		// Packing fits each column to its header text, and 10 pixels of padding are added. The
		// preview column instead has a fixed width of 80, which bounds the scaled previews.
		indexColumn.setWidth(indexColumn.getWidth()+10);
		leftColumn.pack();
		leftColumn.setWidth(leftColumn.getWidth()+10);
		rightColumn.pack();
		rightColumn.setWidth(rightColumn.getWidth()+10);
		
		// This only sets the header arrow. The actual order comes from `sortMode` and
		// `sortSwitch`, which change only when a header is clicked.
		table.setSortColumn(indexColumn);
		table.setSortDirection(SWT.DOWN);
		
		// Listener SetData
		table.addListener(SWT.SetData, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// Row `event.index` takes the character at the same position in the model's
				// current sorted order.
				final CharModel[] chars = model.getAllCharModel();
				final CharModel charModel = chars[event.index];
				final TableItem item = (TableItem) event.item;
				
				// set background for image column
				item.setBackground(COLUMN_PREVIEW, UIImages.COLOR_BACKGROUND_IMAGE);
				
				// set texts
				item.setText(COLUMN_INDEX, charModel.getIndexString());
				item.setText(COLUMN_LEFT, String.valueOf(charModel.getLeftSpace()));
				item.setText(COLUMN_RIGHT, String.valueOf(charModel.getRightSpace()));
				
				// get selection
				if (charModel.isSelected()) {
					// Reapplies the model's selection flag to the table when a row is filled
					// lazily.
					table.select(event.index);
				}
				
				// The paint, selection and remove handlers read the row's `CharModel` back from
				// here.
				item.setData(charModel);
			}
		});
		
		// Listener paint
		Listener paintListener = new Listener() {
			@Override
			public void handleEvent(Event event) {
				TableItem item = (TableItem)event.item;
				// This local `model` is the row's character and hides the font model field.
				CharModel model = (CharModel) item.getData();           
				switch (event.type) {
				case SWT.MeasureItem:
					// Only the preview column is measured. The row is sized to the cached scaled
					// image plus one pixel of height.
					if (event.index == COLUMN_PREVIEW) {
						ImageData imageData = previewImageDataFor(model, previewColumn.getWidth());
						event.width = imageData.width;
						event.height = imageData.height+1;
					}
					break;
				case SWT.PaintItem:
					if (event.index == COLUMN_PREVIEW) {
						ImageData imageData = previewImageDataFor(model, previewColumn.getWidth());
						Image listPreviewImage = imageFor(imageData);
						// Centers the image in the cell. For example, column width 80 and image
						// width 40 give `xOffset` (80-40)/2 = 20.
						int xOffset = ((previewColumn.getWidth() - imageData.width) / 2);
						int yOffset = ((table.getItemHeight() - imageData.height) / 2);
						event.gc.drawImage(listPreviewImage, event.x + xOffset, event.y + yOffset);
						// A fresh `Image` is built from the cached data on each paint and disposed
						// right after drawing.
						listPreviewImage.dispose();
					}
					break;
				}
			}
		};
		table.addListener(SWT.MeasureItem, paintListener);
		table.addListener(SWT.PaintItem, paintListener);
		
		// Listener sort selection
		Listener sortListener = new Listener() {
			@Override
			public void handleEvent(Event event) {
				TableColumn sortColumn = table.getSortColumn();
				TableColumn selectedColumn = (TableColumn) event.widget;
				// Clicking the current sort column toggles from `DOWN` to `UP` and back. Clicking
				// any other column starts at `DOWN`. So three clicks on Left give `DOWN`, `UP`,
				// `DOWN`.
				int direction = SWT.DOWN;
				if (sortColumn == selectedColumn) {
					if (table.getSortDirection() == SWT.DOWN) {
						direction = SWT.UP;
					} 
				}

				boolean found = false;
				// Maps the clicked column widget to its position, and `getSortMode` turns that
				// position into a `FontModel` sort mode.
				for (int i = table.getColumnCount(); --i >= 0; ) {
					if (table.getColumn(i) == selectedColumn) {
						found = true;
						sortMode = getSortMode(i);
						break;
					}
				}
				if (!found) {
					throw new RuntimeException();
				}

				table.setSortColumn(selectedColumn);
				// `sortSwitch` holds the SWT direction constant itself, and `refreshView` passes
				// it to `model.sortModel`.
				sortSwitch = direction;
				table.setSortDirection(sortSwitch);
				refreshView();
			}
		};

		indexColumn.addListener(SWT.Selection, sortListener);
		leftColumn.addListener(SWT.Selection, sortListener);
		rightColumn.addListener(SWT.Selection, sortListener);
		
		// Listener selection
		table.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {

				int nSelected = table.getSelectionCount();
				// When every row is selected, `updateData(false)` sets the flag on every
				// character. This avoids walking the selection.
				if (nSelected == table.getItemCount()) {
					updateData(false);
					// update Char Editor
					editor.refreshCharEditor(getSelectedChars());
				} else {
					// get selection
					CharModel[] selectedChars = new CharModel[nSelected]; 
					// The model's flags are cleared first, so only the rows now selected end up
					// flagged.
					model.deselectAll();
					if (nSelected > 0) {
						TableItem[] listTableItem = table.getSelection();
						for (int i = nSelected; --i >= 0; ) {
							selectedChars[i] = (CharModel) listTableItem[i].getData();
							selectedChars[i].setSelected(true);
						}
					}

					// update Char Editor
					editor.refreshCharEditor(selectedChars);
				}

				// update button state
				updateButtonState();
			}
		});
		
		// Listener key
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// delete selection
				if (e.character == SWT.DEL) {
					removeSelectedItems();
				}
			}
		});
	}
	
	
	/**
	 * Updates data in table
	 */
	private void updateData(boolean reverse) {
		// Rebinds each row to its character and sets the selection flag. With `reverse` false,
		// every flag becomes true. With `reverse` true, each flag is flipped. The table must have
		// at least as many items as the model has characters.
		CharModel[] chars = model.getAllCharModel();
		TableItem[] items = table.getItems();
		for (int i = chars.length; --i >= 0; ) {
			final CharModel car = chars[i];
			items[i].setData(car);
			car.setSelected(!reverse || !car.isSelected());
		}
	}

	/**
	 * Updates data in table
	 */
	private void updateData() {
		CharModel[] chars = model.getAllCharModel();
		TableItem[] items = table.getItems();
		// The cache is keyed by index only, so it is dropped here to pick up edited glyphs,
		// metrics or a changed preview width.
		clearPreviewImageCache();
		for (int i = chars.length; --i >= 0; ) {
			final CharModel car = chars[i];
			items[i].setData(car);
		}
	}	
	
	
	/**
	 * Create buttons
	 */
	private void fillButtons(Composite parent) {
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		// The button column does not grow horizontally but fills the full height.
		GridData buttonsGrid = new GridData(SWT.NONE, SWT.FILL, false, true);
		composite.setLayoutData(buttonsGrid);
		
		// Button import
		Button importButton = new Button(composite, SWT.PUSH);
		importButton.setText(UIMessages.ImportButton);
		importButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));

		// Button remove
		removeButton = new Button(composite, SWT.PUSH);
		removeButton.setText(UIMessages.RemoveButton);
		removeButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));
		removeButton.setEnabled(false);
		
		// Button duplicate
		duplicateButton = new Button(composite, SWT.PUSH);
		duplicateButton.setText(UIMessages.DuplicateButton);
		duplicateButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));
		duplicateButton.setEnabled(false);

		// Button select all
		Button selectAllButton = new Button(composite, SWT.PUSH);
		selectAllButton.setText(UIMessages.SelectAllButton);
		selectAllButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));

		// Button deselect all
		Button deselectAllButton = new Button(composite, SWT.PUSH);
		deselectAllButton.setText(UIMessages.DeselectAllButton);
		deselectAllButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));

		// Button reverse selection
		Button reverseSelectionButton = new Button(composite, SWT.PUSH);
		reverseSelectionButton.setText(UIMessages.ReverseSelectionButton);
		reverseSelectionButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));

		// Button file Preview
		Button filePreviewButton = new Button(composite, SWT.PUSH);
		filePreviewButton.setText(UIMessages.FilePreviewButton);
		filePreviewButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));
		
		// Button open doc
		Button helpButton = new Button(composite, SWT.PUSH);
		helpButton.setText(UIMessages.HelpButton);
		helpButton.setLayoutData(new GridData(GridData.FILL, SWT.NONE, true, false));
		helpButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				PlatformUI.getWorkbench().getHelpSystem()
						.displayHelp("com.fenreren.microej.font.designer.documentation.helpcontext"); //$NON-NLS-1$
			}
		});

		// Nb chars
		nbChars = new Label(composite, SWT.NONE);
		nbChars.setLayoutData(new GridData(SWT.LEFT | SWT.FILL, SWT.BOTTOM, true, true));
		updateNbCharsLabel(model.getNbChars());

		// Update minimum width and height
		Point minSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Measured after every child, including the label with its text, has been created. This
		// lets the hints cover the whole button column.
		buttonsGrid.widthHint = buttonsGrid.minimumWidth = minSize.x;
		buttonsGrid.heightHint = buttonsGrid.minimumHeight = minSize.y;

		// Listener remove
		removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				removeSelectedItems();
			}
		});
		
		// Listener duplicate
		duplicateButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				duplicateSelectedItem();
			}
		});

		// Listener select all
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				selectAllItems();
			}
		});

		// Listener deselect all
		deselectAllButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				deselectAllItems();
			}
		});

		// Listener reverse selection
		reverseSelectionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				reverseSelectedItems();
			}
		});

		// Listener import
		importButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					// Open import file wizard
					final ImportWizard2 importWizard = new ImportWizard2(editor.getFontModel());
					WizardDialog wizardDialog = new WizardDialog(getShell(), importWizard);
					importWizard.setWizardDialog(wizardDialog);
					wizardDialog.create();
					int status = wizardDialog.open();
					// On cancel the method returns at once, so `updateButtonState` below is
					// skipped.
					if (status != Window.OK) {
						return;
					}
					
					// Refresh view
					makeDirty();
					
				} catch (Throwable ex) {
					ex.printStackTrace();
					MessageDialog.openError(getShell(), "Exception in FontCharTable", ex.getMessage()); 
				}
				// update button state
				updateButtonState();
			}
		});
		

		// Listener filePreview
		filePreviewButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					// Open file preview wizard
					final FilePreviewWizard wizard = new FilePreviewWizard(editor.getFontModel());
					WizardDialog wizardDialog = new WizardDialog(getShell(), wizard);
					wizardDialog.create();
					int status = wizardDialog.open();

					if (status != Window.OK) {
						return;
					}
					
					// Refresh view
					if (wizard.hasDirtied()) {
						makeDirty();
					}
					
				} catch (Throwable ex) {
					ex.printStackTrace();
					MessageDialog.openError(getShell(), "Exception in FileImportWizard", ex.getMessage()); 
				}
			}
		});

		
	}


	/**
	 * Select all the items
	 */
	private void selectAllItems() {
		updateData(false);
		// `updateData(false)` has already flagged every character, so the table selection is made
		// to match.
		table.selectAll();
		table.setFocus();
		editor.refreshCharEditor(getSelectedChars()); // update editor
		updateButtonState();
	}
	
	/**
	 * Deselect all the items
	 */
	private void deselectAllItems() {
		model.deselectAll();
		table.deselectAll();
		table.setFocus();
		editor.refreshCharEditor(getSelectedChars()); // update editor
		// update button state
		updateButtonState();
	}

	/**
	 * Reverse the selected items <br>
	 * Selected: unSelect all other <br>
	 * UnSelected: select
	 */
	private void reverseSelectedItems() {
		updateData(true);
		// Captures the selected rows, then selects all and deselects those rows. For example, with
		// rows 0 and 2 of 4 selected, rows 1 and 3 end up selected, matching the flags flipped by
		// `updateData(true)`.
		int[] selectedItems = table.getSelectionIndices();
		table.selectAll();
		table.deselect(selectedItems);
		table.setFocus();
		editor.refreshCharEditor(getSelectedChars()); // update editor
		// update button state
		updateButtonState();
	}

	
	/**
	 * Duplicates the selected item
	 */
	private void duplicateSelectedItem() {
		// Takes the first selected row. The Duplicate button is enabled only when exactly one row
		// is selected.
		CharModel selectedChar = (CharModel) table.getSelection()[0].getData();
		int index = 0;
		// Finds the smallest free index from 1 upward, so index 0 is never picked. For example,
		// with indices 1, 2 and 4 in use, the copy gets 3.
		do {
			++index;
		} while (model.indexAlreadyUsed(index));
		CharModel newChar = new CharModel(selectedChar);
		newChar.setIndex(index);
		MessageDialog.openInformation(
				getShell(),
				"Information",
				"New character has been assigned index 0x"
						+ Integer.toHexString(index));
		// Clears the table selection and passes an empty selection to the editor before the copy
		// is added to the model.
		table.deselectAll();
		editor.refreshCharEditor(getSelectedChars()); // update editor
		model.addNotReplaceFontCharPropertiesModel(newChar);
		editor.setDirty(true);
	}

	/**
	 * Remove selected items
	 */
	private void removeSelectedItems() {
		// The characters are read from the selection before `deselectAll` empties it.
		TableItem[] listTableItem = table.getSelection();
		int nItems = listTableItem.length;
		CharModel[] selectedChars = new CharModel[nItems];
		for (int i = nItems; --i >= 0; ) {
			final TableItem item = listTableItem[i];
			selectedChars[i] = (CharModel) item.getData();
		}
		table.deselectAll();
		
		// remove characters
		if (nItems > 0) {
			// The model and the dirty flag change only when at least one row was selected.
			model.removeCharModels(selectedChars);
			editor.setDirty(true);
		}
		
		// set focus on the table
		table.setFocus();

		// update button state
		updateButtonState();

		// update editor
		editor.refreshCharEditor(getSelectedChars()); 

	}
	
	
	/**
	 * Gets an array of the selected chars
	 */
	private CharModel[] getSelectedChars() {
		int nSelected = table.getSelectionCount();
		final CharModel[] res = new CharModel[nSelected]; 
		final TableItem[] items = table.getSelection();
		for (int i = nSelected; --i >= 0; ) {
			res[i] = (CharModel) items[i].getData();
		}
		return res;
	}


	
	/**
	 * Gets the sort mode according to the column clicked
	 */
	private int getSortMode(int col) {
		// SORT_INDEX for the index column and any unlisted column, SORT_LEFT for left space,
		// SORT_RIGHT for right space. The value is passed to model.sortModel.
		int res = FontModel.SORT_INDEX;
		switch (col) {
		case COLUMN_LEFT: res = FontModel.SORT_LEFT; break;
		case COLUMN_RIGHT: res = FontModel.SORT_RIGHT; break;
		}
		return res;
	}
	
	/**
	 * Update number of characters in the table
	 */
	private void updateNbCharsLabel(int n) {
		// A negative count is shown as 0.
		if (n < 0) {
			n = 0;
		}
		nbChars.setText(StringUtils.pluralized(n, "character")); //$NON-NLS-1$
		// Packing resizes the label to fit its new text.
		nbChars.pack();
	}

	private void clearPreviewImageCache() {
		previewImageCache = new HashMap<Integer, ImageData>();		
	}

	private synchronized ImageData previewImageDataFor(CharModel charModel, int columnWidth) {
		// On a cache miss, the full-size glyph image is scaled to fit within the column width and
		// `TABLE_LINE_MAX_HEIGHT`. Both temporary images are disposed, and only the `ImageData` is
		// kept.
		ImageData imageData = previewImageCache.get(charModel.getIndex());
		if (imageData == null) {
			Image originalImage = ImageHelper.getFullSizeImage(charModel, model.isMonospace());
			Image listPreviewImage = ImageHelper.getImageScaledWithin(originalImage, columnWidth, UIConstants.TABLE_LINE_MAX_HEIGHT);
			originalImage.dispose();
			imageData = listPreviewImage.getImageData();
			listPreviewImage.dispose();
			previewImageCache.put(charModel.getIndex(), imageData);
		}
		return imageData;
	}
	
	/**
	 * The caller owns the returned `Image` and must dispose it.
	 */
	private Image imageFor(ImageData imageData) {
		return new Image(Display.getDefault(), imageData);
	}
	
	private void updateButtonState() {
		removeButton.setEnabled(table.getSelectionCount() >= 1);
		// Remove needs at least one selected row. Duplicate needs exactly one.
		duplicateButton.setEnabled(table.getSelectionCount() == 1);
	}

	/**
	 * `refreshView` only queues its work, so `deselectAllItems` here runs before the table is
	 * rebuilt.
	 */
	private void makeDirty() {
		refreshView();
		editor.refreshFontProperties();
		deselectAllItems();
		editor.setDirty(true);
	}
}
