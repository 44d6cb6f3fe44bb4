package com.fenreren.microej.fontgenerator.editor.tools;

import java.io.IOException;

/**
 * An implementation of the persistence helper using the preferences store of Eclipse
 *
 *
 */
public class EclipseStorePersistenceHelper implements PersistenceHelper {

	@Override
	public void storeValue(String key, String value) throws IOException {
		// Store failures are printed here, then passed on to the caller.
		try {
			FontDesignerPersistenceHelper.storeValue(key, value);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public String retrieveValue(String key) {
		// A stored empty string comes back as null.
		return FontDesignerPersistenceHelper.getValue(key);
	}

}
