/*
 * Builds the "Ranges" group of the character import wizard, which holds a category combo, a range
 * combo for the chosen category, and a button for a custom range. Picking a category rebuilds the
 * range list, while picking a range keeps that list; both then ask the import page to refresh, and
 * the page reads the chosen characters back through charsToDisplay. The custom button takes its
 * bounds from the page, stores the user's interval as the custom range, and selects it.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.editor.ui.dialog.CustomIntervalDialog;
import com.fenreren.microej.fontgenerator.resources.FontCategory;
import com.fenreren.microej.fontgenerator.resources.FontInterval;
import com.fenreren.microej.fontgenerator.resources.UIDialog;
import com.fenreren.microej.fontgenerator.resources.UIFontCategory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;

public class CharacterRangeGroup {

	// private stuff
	private final Combo fontCategoryList;
	private final Combo fontCategoryRangeList;
	/**
	 * The import page is told after each selection change so it can recompute which characters it
	 * offers.
	 */
	private final CharacterImportPage characterImportPage;
	private final Group group;

	
	/**
	 * Constructor
	 * 
	 * @param parent
	 *            parent view
	 */
	public CharacterRangeGroup(Composite parent, final CharacterImportPage characterImportPage) {
		// Group
		group = new Group(parent, SWT.NONE);
		this.characterImportPage = characterImportPage;
		group.setText("Ranges");
		group.setLayout(new GridLayout(2, true));

		// categories
		fontCategoryList = new Combo(group, SWT.READ_ONLY);
		fontCategoryList.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
		// ranges list
		fontCategoryRangeList = new Combo(group, SWT.READ_ONLY);
		fontCategoryRangeList.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));

		// fill categories
		for (FontCategory item : UIFontCategory.getAllFontCategories()) {
			fontCategoryList.add(item.name);
			// Latin is preselected while the combo is filled, so the range list is populated
			// before any listener is attached. If no category is named Latin, nothing is selected
			// here.
			if (item.name.equalsIgnoreCase("Latin")) {
				fontCategoryList.select(fontCategoryList.getItemCount() - 1);
				updateFontCategoryRangeList();
			}
		}
		final Button customSelection = new Button(group, SWT.PUSH);
		GridData data = new GridData(GridData.FILL, GridData.FILL, false, false);
		data.horizontalSpan = 2;
		customSelection.setLayoutData(data);
		customSelection.setText("Custom selection");

		// add listeners
		fontCategoryList.addSelectionListener(selectionAdapterThatUpdatesTheUI(true));
		fontCategoryRangeList.addSelectionListener(selectionAdapterThatUpdatesTheUI(false));
		customSelection.addSelectionListener(selectionAdapterForCustomRangeButton());
	}

	/**
	 * Only a category change needs the range list rebuilt. A range change keeps the list and only
	 * refreshes the page.
	 */
	private SelectionAdapter selectionAdapterThatUpdatesTheUI(final boolean reloadFontRangeList) {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (reloadFontRangeList) updateFontCategoryRangeList();
				characterImportPage.updateUI();
			}
		};
	}
	
	
	/**
	 * Listener that asks the user for a custom range of characters and selects it
	 * 
	 * @return the listener of the custom selection button
	 */
	private SelectionAdapter selectionAdapterForCustomRangeButton() {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				final int begin = characterImportPage.lowestAvailableCharIndex();
				final int end = characterImportPage.highestAvailableCharIndex();
				CustomIntervalDialog interval = UIDialog.openCustomIntervalDialog(group.getShell(), begin, end);
				// Any dialog state other than APPLY leaves the current selection untouched.
				if (interval.state != UIDialog.APPLY) {
					return;
				}
					
				// selected custom range is valid, let's proceed
				if (interval.begin <= 0x20 && interval.end >= 0x20) {
					MessageBox warn = new MessageBox(group.getShell(), SWT.ICON_WARNING);
					warn.setText("Warning");
					warn.setMessage("The space character (0x20) is internally managed and cannot be imported");
					warn.open();
				}
				UIFontCategory.setCustomRange(interval.begin, interval.end);
				// The custom range is shown by selecting the last entry of the category list, so
				// the custom category is expected to be listed last.
				fontCategoryList.select(fontCategoryList.getItemCount() - 1);
				// fill character range list
				updateFontCategoryRangeList();
				characterImportPage.updateUI();
			}
		};
	}

	
	public char[] charsToDisplay() {
		int subScript = fontCategoryRangeList.getSelectionIndex();
		FontCategory fontCategory = fontCategory();
		final char[] charsToDisplay;
		// For an ordinary category, index 0 is "all". It is "none" when the category has no
		// intervals, and for the custom category it is the single custom interval. In each of
		// these cases the whole category is returned. Otherwise index n maps to intervals[n - 1],
		// because the leading "all" entry shifts the others by one.
		if (subScript == 0) { // all chars
			charsToDisplay = fontCategory.getAllChars();
		} else {
			FontInterval interval = fontCategory.intervals[subScript - 1];
			charsToDisplay = interval.chars;
		}
		return charsToDisplay;
	}

	
	/**
	 * Updates character ranges list
	 */
	private void updateFontCategoryRangeList() {
		FontCategory fontCategory = fontCategory();

		// Clearing first stops entries of the previous category from piling up.
		fontCategoryRangeList.removeAll();

		// char ranges
		if (fontCategory.id != UIFontCategory.CUSTOM_ID) {
			if (fontCategory.intervals != null) {
				fontCategoryRangeList.add("all");
				for (FontInterval r : fontCategory.intervals) {
					fontCategoryRangeList.add(getInterval(r.begin, r.end));
				}
			} else {
				fontCategoryRangeList.add("none");
			}
		} else {
			// The custom category shows only its first interval and no "all" entry. Index 0 is
			// therefore its only choice, and charsToDisplay returns all of its chars.
			FontInterval[] intervals = fontCategory.intervals;
			fontCategoryRangeList.add(getInterval(intervals[0].begin, intervals[0].end));
		}
		// select first entry
		fontCategoryRangeList.select(0);
	}


	public void setLayoutData(Object layoutData) {
		group.setLayoutData(layoutData);
	}

	
	/**
	 * Helper method for pretty character range text view
	 */
	private String getInterval(int begin, int end) {
		// Hex digits are lowercase and unpadded, so begin 32 and end 126 give "0x20 to 0x7e".
		StringBuffer buf = new StringBuffer();
		buf.append("0x" + Integer.toHexString(begin));
		buf.append(" to ");
		buf.append("0x" + Integer.toHexString(end));
		return buf.toString();
	}


	/**
	 * To get the font category that is currently selected in the List
	 */
	private FontCategory fontCategory() {
		// The category is resolved from the combo's displayed text, not from its index.
		return UIFontCategory.getFontCategory(fontCategoryList.getText());
	}
}
