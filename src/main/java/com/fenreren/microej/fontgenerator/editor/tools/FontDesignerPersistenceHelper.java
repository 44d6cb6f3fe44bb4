package com.fenreren.microej.fontgenerator.editor.tools;

import java.io.IOException;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Helper to get persisted sources value from the Eclipse preferences store.
 *
 *
 */
public class FontDesignerPersistenceHelper {

	private static ScopedPreferenceStore STORE = null;

	/**
	 * private constructor
	 */
	private FontDesignerPersistenceHelper() {

	}

	/**
	 * Created on first use and reused afterwards; every key lives under this one plug-in
	 * preference node.
	 */
	private static ScopedPreferenceStore getPreferenceStore() {
		if (STORE == null) {
			STORE = new ScopedPreferenceStore(InstanceScope.INSTANCE, "com.fenreren.microEJ.fontGenerator");
		}
		return STORE;
	}
	
	/**
	 * Store a value in the preference store for the given key. The store is saved immediately after the value is updated.
	 */
	public static void storeValue(String key, String value) throws IOException{
		ScopedPreferenceStore store = getPreferenceStore();
		store.setValue(key, value);
		// Saving at once puts the change on disk without relying on a later explicit save.
		store.save();
	}
	
	/**
	 * Get a value from its key 
	 * @return the value or null if it is not found 
	 */
	public static String getValue(String key){
		ScopedPreferenceStore store = getPreferenceStore();
		String result = store.getString(key);
		// An absent key yields the store's empty-string default, so absent and empty are both
		// reported as null.
		if (result != null && !result.isEmpty()) {
			return result;
		}
		return null;
	}
	
}
