package com.fenreren.microej.fontgenerator.editor.tools;

import java.io.IOException;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo box that persists the typed entry on a store defined by a key string
 *  
 *
 */
public class PersistentComboBox {

	/**
	 * Entries are joined with ';' in the store, so an entry that itself contains ';' reloads as
	 * several entries.
	 */
	private static final char VALUES_SEPARATOR = ';';
	private static final String VALUES_SEPARATOR_AS_STRING = Character.toString(VALUES_SEPARATOR);
	
	private final Combo combo;
	private final String storeKey;
	private final int maxValuesToStore;
	private final PersistenceHelper persistenceHelper;
	private final ModifyListener modifyListener;
	
	/**
	 * Whether the built-in modify listener is enabled
	 */
	private boolean areBuiltInListenersEnabled;
	
	/**
	 * Constructor
	 * @param parent composite where the combo will be added
	 * @param style SWT style of the combo
	 * @param maxValuesToStore maximum number of values to be persisted
	 * @param storeKey the key of the store where the values are saved
	 * @param persistenceHelper the persistence helper object that handles the retrieval and storing of the values
	 */
	public PersistentComboBox(Composite parent, int style, int maxValuesToStore, String storeKey, PersistenceHelper persistenceHelper) {
		this.combo = new Combo(parent, style);
		this.storeKey = storeKey;
		this.maxValuesToStore = maxValuesToStore;
		this.persistenceHelper = persistenceHelper;
		
		// Persists on every text change; storage errors are ignored here.
		this.modifyListener = new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				try {
					storeCurrentText();
				} catch (IOException e1) {
				}
			}
		};
		
		combo.addModifyListener(this.modifyListener);
		areBuiltInListenersEnabled = true;
	}

	/**
	 * Store the current text manually (some other listeners than the internal text modification one could be used)
	 * @throws IOException in case of persistence issue
	 */
	public void storeCurrentText() throws IOException {
		internalStoreCurrentText(true);
	}

	/**
	 * Store the current text
	 * @param setModificationFlag if the internal modifications flag has to be set while manually saving the text
	 */
	private void internalStoreCurrentText(boolean setModificationFlag) throws IOException {
		String text = combo.getText();
		// Blank or whitespace-only text is never stored.
		if (text == null || text.matches("\\s*")) {
			return;
		}
		if (setModificationFlag) {
			// The listener is detached because reloading and select(0) change the text, which
			// would otherwise re-enter this method.
			enterInternalModifications();
		}
		// The listener comes back even when the store fails
		try {
			String value = persistenceHelper.retrieveValue(storeKey);
			if (value != null) {
				String[] items = combo.getItems();
				// The typed text goes first, then existing items in order without duplicates. Items
				// [b, c, d], text "c", max 3 give "c;b;d"; max 2 gives "c;b". Since the count starts
				// at 1, a max of 0 or less never stops the loop.
				String newItems = text;
				int newItemsCount = 1;
				for (int i = 0; i <= items.length-1; i++) {
					if (newItemsCount == maxValuesToStore) {
						break;
					}
					if (!items[i].equals(text)) {
						newItems+= VALUES_SEPARATOR_AS_STRING+items[i];
						newItemsCount++;
					}
				}
				persistenceHelper.storeValue(storeKey, newItems);
				// Reloads without touching the listener again, since the caller already detached it;
				// select(0) shows the entry just typed.
				internalLoad(false);
				combo.select(0);
			}else{
				// With nothing stored yet, only the text is saved and the combo items are not
				// reloaded.
				persistenceHelper.storeValue(storeKey, text);
			}
		} finally {
			if (setModificationFlag) {
				exitInternalModifications();
			}
		}
	}
	
	/**
	 * Loads the fields from the storage
	 */
	public void load(){
		internalLoad(true);
	}
	
	/**
	 * Loads the fields from the storage
	 * @param setModificationFlag if the internal modifications flag has to be set while manually loading the fields values
	 */
	private void internalLoad(boolean setModificationFlag){
		if (setModificationFlag) {
			enterInternalModifications();
		}
			// Clears all items; on an empty combo the range is 0 to -1, which removes nothing.
			combo.remove(0, combo.getItemCount()-1);
			String value = persistenceHelper.retrieveValue(storeKey);
			if (value == null){
				if (setModificationFlag) {
					exitInternalModifications();
				}
				return;
			}
			// split drops trailing empty strings; entries are added in stored order, so the most
			// recent comes first.
			String[] values = value.split(VALUES_SEPARATOR_AS_STRING);
			int index = 0;
			for (String v:values){
				combo.add(v, index);
				index++;
			}
		if (setModificationFlag) {
			exitInternalModifications();
		}
	}			
		
	/**
	 * @return the combo wrapped by this object
	 */
	public Combo getCombo() {
		return combo;
	}
	
	/**
	 * Adds the internal modification listener
	 */
	public void enableBuiltInListeners(){
		areBuiltInListenersEnabled = true;
			combo.addModifyListener(this.modifyListener);		
	}
	
	/**
	 * Removes the internal modification listener
	 */
	public void disableBuiltInListeners(){
		areBuiltInListenersEnabled = false;
			combo.removeModifyListener(this.modifyListener);		
	}
	
	/**
	 * Internal modification listeners are disabled (if they were enabled)
	 */
	private void enterInternalModifications(){
		// Must be paired with exitInternalModifications; the flag must not change in between, or
		// the listener is re-added when it was never removed, or left detached.
		if (areBuiltInListenersEnabled) {
			combo.removeModifyListener(this.modifyListener);
		}
	}
	
	/**
	 * Internal modification listeners are enabled (if they were enabled when entering the internal modification lock)
	 */
	private void exitInternalModifications(){
		if (areBuiltInListenersEnabled) {
			combo.addModifyListener(this.modifyListener);
		}
	}

}
