package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.model.CharModel;

/**
 * The wizard page that allows users to select characters to import.
 */
public interface CharacterImportPage {

	/**
	 * On the import wizard, the characters the user wants to import. Only available characters are considered.
	 */
	CharModel[] getSelectedChars();

	/**
	 * Called by CharacterRangeGroup after every category, range or custom-range change.
	 */
	void updateUI();

	/**
	 * Lowest char index proposed when selecting a custom char range.
	 */
	int lowestAvailableCharIndex();

	/**
	 * Highest char index proposed when selecting a custom char range.
	 */
	int highestAvailableCharIndex();

}
