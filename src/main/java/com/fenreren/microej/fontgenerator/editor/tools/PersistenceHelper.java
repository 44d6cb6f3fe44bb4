package com.fenreren.microej.fontgenerator.editor.tools;

import java.io.IOException;

/**
 * Key-value string storage behind PersistentComboBox, which keeps all its entries under one key.
 */
public interface PersistenceHelper {

	/**
	 * Store a value
	 * @param key the key of the value to store
	 * @param value the value to be stored
	 * @throws IOException if there's any issue with the store
	 */
	public void storeValue(String key, String value) throws IOException;
	
	/**
	 * Retrieve a value
	 * @param key the key associated to the stored value
	 * @return the stored value corresponding to the key
	 */
	public String retrieveValue(String key);
}
