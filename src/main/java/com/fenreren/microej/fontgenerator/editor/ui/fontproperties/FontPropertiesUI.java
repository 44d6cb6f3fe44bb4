/*
 * Builds an SWT panel that edits the global settings of the editor's FontModel. Those settings are
 * the monospace or proportional type, height, fixed width, baseline, space size, the bold, italic
 * and underline style modes, and the list of font identifiers. Each widget listener writes its
 * value straight into the model and marks the editor dirty. In the other direction, the model
 * notifies this panel as an observer, and refreshView re-reads the identifiers and styles and
 * locks the type, height and width controls once the model is not empty. Identifiers live in the
 * List widget as display strings (category names or decimal numbers) and are parsed back into an
 * integer set after each edit.
 */
package com.fenreren.microej.fontgenerator.editor.ui.fontproperties;

import com.fenreren.microej.fontgenerator.editor.FontEditor2;
import com.fenreren.microej.fontgenerator.editor.tools.CustomObserver;
import com.fenreren.microej.fontgenerator.editor.ui.dialog.IdentifierCustomDialog;
import com.fenreren.microej.fontgenerator.editor.ui.dialog.IdentifierDialog;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.FontStyle;
import com.fenreren.microej.fontgenerator.resources.UIDialog;
import com.fenreren.microej.fontgenerator.resources.UIFontCategory;
import com.fenreren.microej.fontgenerator.resources.UIMessages;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;

/**
 * The panel to edit font properties.
 */
public class FontPropertiesUI extends Composite implements CustomObserver {
	
	private Button removeFontIdentifierButton;
	private Button addFontIdentifierCustomButton;
	private Button addFontIdentifierButton;
	/**
	 * Holds identifiers as display strings; after each edit the model's identifier set is rebuilt
	 * from its items.
	 */
	private List fontIdentifiersList;
	private Group fontStylesAndFilterGroup;
	private Combo underlineCombo;
	private Combo italicCombo;
	private Combo boldCombo;
	/**
	 * Label showing how many fonts the current style modes will generate.
	 */
	private Label fonts;
	/**
	 * Controls that all carry the same generated-fonts tooltip: the style group, the three style
	 * labels and the count label.
	 */
	private ArrayList<Control> stylesWithToolTip;
	private Spinner fontSpaceSpinner;
	private Label fontSpaceLabel;
	private Combo fontTypeCombo;
	private Label fontMonospaceWidthLabel;
	private Spinner fontWidthSpinner;
	private Spinner fontHeightSpinner;
	private Spinner fontBaselineSpinner;
	private FontEditor2 editor;
	/**
	 * Model shared with the editor; listeners write into it directly and it calls back through
	 * execute.
	 */
	private FontModel model;
	
	
	/**
	 * FontPropertiesUI constructor. </BR> Initializes the UI.
	 * @param parent The parent composite.
	 * @param style The style.
	 * @param fontEditor The font editor.
	 */
	public FontPropertiesUI(Composite parent, int style, FontEditor2 fontEditor) {
		super(parent, style);
		
		this.editor = fontEditor;
		this.model = this.editor.getFontModel();
		
		// Four columns let each label/control pair take two cells, so height and width share one
		// row, baseline and space share the next, and both groups span a full row.
		final int nCols = 4;
		Composite mainComposite = new Composite(this, SWT.NONE);
		GridLayout layout = new GridLayout(nCols, false);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(gridData);
		
		
		
		Label fontTypeLabel = new Label(mainComposite, SWT.NONE);
		fontTypeLabel.setText(UIMessages.FontTypeLabel);
		this.fontTypeCombo = new Combo(mainComposite, SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = nCols - 1;
		this.fontTypeCombo.setLayoutData(gridData);
		// The add order makes index 0 mean monospace and index 1 proportional; the type listener
		// relies on this.
		this.fontTypeCombo.add(UIMessages.FontTypeMonospace);
		this.fontTypeCombo.add(UIMessages.FontTypeProportional);
		this.fontTypeCombo.select(this.model.isMonospace() ? 0 : 1);
		// Type and height can only be changed while the model is empty; refreshView applies the
		// same rule again after each model change.
		this.fontTypeCombo.setEnabled(this.model.isEmpty());
		
		Label fontHeightLabel = new Label(mainComposite, SWT.NONE);
		fontHeightLabel.setText(UIMessages.FontHeightLabel);
		this.fontHeightSpinner = new Spinner(mainComposite, SWT.BORDER);
		this.fontHeightSpinner.setMinimum(1);
		this.fontHeightSpinner.setMaximum(0xFFFF); // 2^16 - 1
		this.fontHeightSpinner.setSelection(this.model.getFontHeight());
		this.fontHeightSpinner.setEnabled(this.model.isEmpty());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.fontHeightSpinner.setLayoutData(gridData);
		this.fontMonospaceWidthLabel = new Label(mainComposite, SWT.NONE);
		this.fontMonospaceWidthLabel.setText(UIMessages.FontWidthLabel);
		this.fontWidthSpinner = new Spinner(mainComposite, SWT.BORDER);
		this.fontWidthSpinner.setMinimum(1);
		this.fontWidthSpinner.setMaximum(0xFFFF); // 2^16 - 1
		this.fontWidthSpinner.setSelection(this.model.getFixedWidth());
		// Width is shown only for monospace fonts and space size only for proportional ones;
		// hidden widgets still keep their grid cells, so toggling visibility does not shift the
		// layout.
		this.fontMonospaceWidthLabel.setVisible(this.model.isMonospace());
		this.fontWidthSpinner.setVisible(this.model.isMonospace());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.fontWidthSpinner.setLayoutData(gridData);
		Label fontBaselineLabel = new Label(mainComposite, SWT.NONE);
		fontBaselineLabel.setText(UIMessages.FontBaselineLabel);
		this.fontBaselineSpinner = new Spinner(mainComposite, SWT.BORDER);
		this.fontBaselineSpinner.setMinimum(0);
		// Below the height, as the height listener keeps it
		this.fontBaselineSpinner.setMaximum(this.model.getFontHeight() - 1);
		this.fontBaselineSpinner.setSelection(this.model.getFontBaseline());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.fontBaselineSpinner.setLayoutData(gridData);
		this.fontSpaceLabel = new Label(mainComposite, SWT.NONE);
		this.fontSpaceLabel.setText(UIMessages.FontSpaceLabel);
		this.fontSpaceLabel.setToolTipText(UIMessages.ToolTipSpace);
		this.fontSpaceSpinner = new Spinner(mainComposite, SWT.BORDER);
		this.fontSpaceSpinner.setMinimum(1);
		this.fontSpaceSpinner.setMaximum(0xFFFF); // 2^16 - 1
		this.fontSpaceSpinner.setSelection(this.model.fontSpaceSize);
		this.fontSpaceSpinner.setVisible(!this.model.isMonospace());
		this.fontSpaceLabel.setVisible(!this.model.isMonospace());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.fontSpaceSpinner.setLayoutData(gridData);
		
		
		// fonts styles and filter group
		final int span = 2;
		this.stylesWithToolTip = new ArrayList<Control>();
		this.fontStylesAndFilterGroup = new Group(mainComposite, SWT.NONE);
		this.fontStylesAndFilterGroup.setText(UIMessages.StyleAndFilterTitleLabel);
		this.fontStylesAndFilterGroup.setLayout(new GridLayout(span, false));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = nCols;
		this.fontStylesAndFilterGroup.setLayoutData(gridData);
		this.stylesWithToolTip.add(this.fontStylesAndFilterGroup);
		
		
		this.boldCombo = createComboStyle(this.fontStylesAndFilterGroup, UIMessages.StyleBoldLabel, span);
		this.italicCombo = createComboStyle(this.fontStylesAndFilterGroup, UIMessages.StyleItalicLabel, span);
		this.underlineCombo = createComboStyle(this.fontStylesAndFilterGroup, UIMessages.StyleUnderlineLabel, span);
		
		this.fonts = new Label(this.fontStylesAndFilterGroup, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = span;
		this.fonts.setLayoutData(gridData);
		// The starting count and tooltip describe a single plain font, matching all three style
		// combos sitting on their first entry.
		this.fonts.setText(UIMessages.GeneratedFontsLabel + " " + 1);
		this.stylesWithToolTip.add(this.fonts);
		
		String tootip = UIMessages.GeneratedFontsTooltip + "\n" + " - " + UIMessages.Plain;
		refreshGeneratedFontsTooltip(tootip, 1);
		
		
		// font identifiers group
		Group fontIdentifiersGroup =  new Group(mainComposite, SWT.NONE);
		fontIdentifiersGroup.setLayout(new GridLayout(2, false));
		fontIdentifiersGroup.setText(UIMessages.FontIdentifiersLabel);
		fontIdentifiersGroup.setToolTipText(UIMessages.ToolTipFontIdentifiers);
		
		gridData = new GridData(GridData.FILL_BOTH);
		// The group takes a full row of the main grid.
		gridData.horizontalSpan = nCols; 
		fontIdentifiersGroup.setLayoutData(gridData);
		
		// Multi-selection lets the remove button delete several identifiers at once.
		this.fontIdentifiersList = new List(fontIdentifiersGroup, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The list spans the three button rows, so the buttons stack in the second column beside
		// it.
		gridData.verticalSpan = 3;
		this.fontIdentifiersList.setLayoutData(gridData);
		
		this.addFontIdentifierButton = new Button(fontIdentifiersGroup, SWT.PUSH);
		this.addFontIdentifierButton.setText(UIMessages.AddIdentifierButton);
		this.addFontIdentifierButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		
		this.addFontIdentifierCustomButton = new Button(fontIdentifiersGroup, SWT.PUSH);
		this.addFontIdentifierCustomButton.setText(UIMessages.AddIdentifierCustomButton);
		this.addFontIdentifierCustomButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		
		this.removeFontIdentifierButton = new Button(fontIdentifiersGroup, SWT.PUSH);
		this.removeFontIdentifierButton.setText(UIMessages.RemoveIdentifierButton);
		// Stays disabled until the list has a selection; the list and remove listeners keep it in
		// step.
		this.removeFontIdentifierButton.setEnabled(false);
		this.removeFontIdentifierButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));

		
		// Listeners
		this.fontTypeCombo.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Index 0 is monospace, as set by the add order above; switching swaps which of
				// width or space is visible.
				final boolean monospace = ((Combo) e.widget).getSelectionIndex() == 0;
				FontPropertiesUI.this.model.setMonospace(monospace);
				FontPropertiesUI.this.fontMonospaceWidthLabel.setVisible(monospace);
				FontPropertiesUI.this.fontWidthSpinner.setVisible(monospace);
				FontPropertiesUI.this.fontSpaceSpinner.setVisible(!monospace);
				FontPropertiesUI.this.fontSpaceLabel.setVisible(!monospace);
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
		
		this.fontHeightSpinner.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				final int height = FontPropertiesUI.this.fontHeightSpinner.getSelection();
				FontPropertiesUI.this.model.setFontHeight(height);
				// Keeps the baseline strictly inside the glyph height, e.g. a height of 16 allows
				// baselines 0 to 15; a height of 1 leaves only 0.
				FontPropertiesUI.this.fontBaselineSpinner.setMaximum(height - 1);
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
		
		this.fontWidthSpinner.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Written on every text change, whether or not the spinner is visible.
				FontPropertiesUI.this.model.setFixedWidth(FontPropertiesUI.this.fontWidthSpinner.getSelection());
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
		
		this.fontSpaceSpinner.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// The space size is a public model field and is assigned directly.
				FontPropertiesUI.this.model.fontSpaceSize = FontPropertiesUI.this.fontSpaceSpinner.getSelection();
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
		
		this.fontBaselineSpinner.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				FontPropertiesUI.this.model.setFontBaseline(FontPropertiesUI.this.fontBaselineSpinner.getSelection());
				// Only the baseline change asks the editor to refresh its character editor as well
				// as marking it dirty.
				FontPropertiesUI.this.editor.refreshCharEditor();
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
		
		
		this.addFontIdentifierButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog returns only a status code; the chosen identifiers are read
				// afterwards from the static IdentifierDialog.result.
				final int result = UIDialog.openIdentifierDialog(getShell());
				
				if (result == UIDialog.CANCEL || IdentifierDialog.result == null)
					return;
				
				for (String item : IdentifierDialog.result) {
					// Null entries are skipped and duplicates are detected by matching the
					// displayed string, so the dirty flag is set only when a row is actually
					// added.
					if (item != null && FontPropertiesUI.this.fontIdentifiersList.indexOf(item) == -1) {
						FontPropertiesUI.this.fontIdentifiersList.add(item);
						FontPropertiesUI.this.editor.setDirty(true);
					}
				}
				// Rebuilds the model set from the list even when nothing was added, so the model
				// always mirrors the list.
				refreshFontIdentifiersModel();
			}
		});
		
		this.addFontIdentifierCustomButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				final int result = UIDialog.openIdentifierCustomDialog(getShell());
				
				if (result != UIDialog.APPLY) {
					return;					
				}
				
				// The custom identifier is stored as a decimal string, the same form
				// refreshFontIdentifiersView uses for custom ids, so the model refresh parses it
				// back to the same integer.
				final String indexStr = String.valueOf(IdentifierCustomDialog.result);
				
				if (FontPropertiesUI.this.fontIdentifiersList.indexOf(indexStr) == -1) {
					FontPropertiesUI.this.fontIdentifiersList.add(indexStr);
					FontPropertiesUI.this.editor.setDirty(true);
				}
				refreshFontIdentifiersModel();
			}
		});
		
		this.removeFontIdentifierButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// SWT List.remove(String) removes the first matching item; duplicates are never
				// added, so each selected string removes exactly its own row.
				final String[] listIdentifiers = FontPropertiesUI.this.fontIdentifiersList.getSelection();
				for (String identifier : listIdentifiers) {
					FontPropertiesUI.this.fontIdentifiersList.remove(identifier);
				}
				refreshFontIdentifiersModel();
				// Re-evaluated after removal because the deleted rows took their selection with
				// them.
				FontPropertiesUI.this.removeFontIdentifierButton.setEnabled(FontPropertiesUI.this.fontIdentifiersList.getSelectionCount() > 0);
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
				
		this.fontIdentifiersList.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The remove button is enabled only while at least one identifier is selected.
				FontPropertiesUI.this.removeFontIdentifierButton.setEnabled(FontPropertiesUI.this.fontIdentifiersList.getSelectionCount() > 0);
			}
		});
		
		// All three style combos share one handler: copy every combo index into the model, then
		// recompute the count and tooltip.
		this.boldCombo.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				refreshStylesAndFilterModel();
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
		
		this.italicCombo.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				refreshStylesAndFilterModel();
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
		
		this.underlineCombo.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				refreshStylesAndFilterModel();
				FontPropertiesUI.this.editor.setDirty(true);
			}
		});
		
		
		
		this.model.addObserver(this);
	}
	
	
	/**
	 * Adds a label and a read-only combo to one row of the group's two-column grid, registering
	 * the label for the shared tooltip. The position of each entry is the value stored in
	 * model.fontStyles, so the add order must match the FontStyle constants. The combo starts on
	 * its first entry.
	 */
	private Combo createComboStyle(Composite parent, String name, int span) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(name);
		this.stylesWithToolTip.add(label);
		
		Combo combo = new Combo(parent, SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = span - 1;
		combo.setLayoutData(gridData);
		combo.add(UIMessages.StyleNone);
		combo.add(UIMessages.StyleFixed);
		combo.add(UIMessages.StylePerformedAtRuntime);
		combo.select(0);
		return combo;
	}
	
	
	/**
	 * Observer callback from the model; the argument is ignored and the whole view is refreshed.
	 */
	@Override
	public void execute(Object object) {
		refreshView();
	}
	
	
	/**
	 * Refreshes the view to recover a state synchronized with the model.
	 */
	public void refreshView() {
		// Identifiers are re-read before styles; each refresh is independent of the other.
		refreshFontIdentifiersView();
		refreshStylesAndFilterView();
		this.fontTypeCombo.setEnabled(this.model.isEmpty());
		this.fontHeightSpinner.setEnabled(this.model.isEmpty());
		// Unlike the constructor, this also locks the width spinner once the model holds data.
		this.fontWidthSpinner.setEnabled(this.model.isEmpty());
	}
	
	
	/**
	 * Refreshes styles and filter view with data of selected font.
	 */
	public void refreshStylesAndFilterView() {
		// indexes: 0 bold, 1 italic, 2 underline
		this.boldCombo.select(this.model.fontStyles[FontStyle.BOLD_IDX]);
		// Combo.select does not fire selection events in SWT, so syncing from the model neither
		// writes back to it nor marks the editor dirty.
		this.italicCombo.select(this.model.fontStyles[FontStyle.ITALIC_IDX]);
		this.underlineCombo.select(this.model.fontStyles[FontStyle.UNDERLINE_IDX]);
		refreshGeneratedFontsTooltip();
	}
	
	
	/**
	 * Refreshes the styles and filter model.
	 */
	public void refreshStylesAndFilterModel() {
		// Writes into the model's own fontStyles array in place, using each combo's entry index as
		// the style mode.
		this.model.fontStyles[FontStyle.BOLD_IDX] = this.boldCombo.getSelectionIndex();
		this.model.fontStyles[FontStyle.ITALIC_IDX] = this.italicCombo.getSelectionIndex();
		this.model.fontStyles[FontStyle.UNDERLINE_IDX] = this.underlineCombo.getSelectionIndex();
		refreshGeneratedFontsTooltip();
	}
	
	private void refreshGeneratedFontsTooltip() {
		// Builds the tooltip text and font count from the model's style array, then applies both
		// through the two-argument overload.
		StringBuffer generatedFonts = new StringBuffer();
		generatedFonts.append(UIMessages.GeneratedFontsTooltip);
		
		int[] styles = this.model.fontStyles;
		// Plain starts true and is cleared as soon as any of the three style slots equals
		// FontStyle.FIXED.
		boolean plain = true;
		// a fixed style (1) removes the plain font
		for (int i = 3; --i >= 0; ) {
			if (styles[i] == FontStyle.FIXED) {
				plain = false;
				break;
			}
		}
		
		// These flags decide which styles take part in combinations; a style counts here whenever
		// FontStyle's predicate reports it, whatever its mode.
		final boolean bold = FontStyle.isBold(styles);
		final boolean italic = FontStyle.isItalic(styles);
		final boolean underline = FontStyle.isUnderline(styles);
		
		// The number of non-empty combinations of n styles is 2^n - 1, so 0 gives 0, 1 gives 1, 2
		// gives 3 and 3 gives 7; plain adds one more. E.g. bold and italic with none fixed gives 3
		// + 1 = 4: Plain, Bold, Italic, Bold Italic.
		int nbStyles = 0;
		nbStyles += bold ? 1 : 0;
		nbStyles += italic ? 1 : 0;
		nbStyles += underline ? 1 : 0;
		
		int nbFonts = 0;
		if (nbStyles == 2) {
			nbFonts = 3;
		} else if (nbStyles == 3) {
			nbFonts = 7;
		} else {
			nbFonts = nbStyles;
		}
		
		if (plain) {
			nbFonts++;
		}
		
		if (plain) {
			generatedFonts.append("\n - " + UIMessages.Plain);
		}
		
		// The nested branches list exactly the combinations counted above, so the number of lines
		// in the tooltip after the heading equals nbFonts.
		if (bold) {
			generatedFonts.append("\n - " + UIMessages.Bold);
			
			if (italic) {
				generatedFonts.append("\n - " + UIMessages.Italic);
				generatedFonts.append("\n - " + UIMessages.Bold + " " + UIMessages.Italic);
				
				if (underline) {
					generatedFonts.append("\n - " + UIMessages.Underline);
					generatedFonts.append("\n - " + UIMessages.Bold + " " + UIMessages.Underline);
					generatedFonts.append("\n - " + UIMessages.Bold + " " + UIMessages.Italic + " " + UIMessages.Underline);
					generatedFonts.append("\n - " + UIMessages.Italic + " " + UIMessages.Underline);
				}
			} else {
				if (underline) {
					generatedFonts.append("\n - " + UIMessages.Underline);
					generatedFonts.append("\n - " + UIMessages.Bold + " " + UIMessages.Underline);
				}
			}
		} else {
			if (italic) {
				generatedFonts.append("\n - " + UIMessages.Italic);
				
				if (underline) {
					generatedFonts.append("\n - " + UIMessages.Underline);
					generatedFonts.append("\n - " + UIMessages.Italic + " " + UIMessages.Underline);
				}
			} else {
				if (underline) {
					generatedFonts.append("\n - " + UIMessages.Underline);
				}
			}
		}
		
		refreshGeneratedFontsTooltip(generatedFonts.toString(), nbFonts);
	}
	
	
	private void refreshGeneratedFontsTooltip(String msg, int nbFonts) {
		// Applies the same message to every registered control, so hovering anywhere in the style
		// group shows the list.
		for (int i = this.stylesWithToolTip.size(); --i >= 0; ) {
			this.stylesWithToolTip.get(i).setToolTipText(msg);
		}
		
		this.fonts.setText(UIMessages.GeneratedFontsLabel + " " + nbFonts);
	}
	
	
	/**
	 * Whenever the model is refreshed, this function must be called to update the view data. 
	 * Covers all font identifiers.
	 */
	private void refreshFontIdentifiersView() {
		// Rebuilt from scratch each time, so the list shows exactly the model's identifiers with
		// no stale rows.
		this.fontIdentifiersList.removeAll();
		for (Integer id : this.model.fontIdentifiers) {
			// identifiers from 81 on are shown as numbers, lower ones as category names
			if (id >= UIFontCategory.CUSTOM_ID) {
				this.fontIdentifiersList.add(id.toString());
			} else {
				// Lower ids are shown by category name, which refreshFontIdentifiersModel maps
				// back with getFontCategoryID.
				this.fontIdentifiersList.add(UIFontCategory.getFontCategory(id).name);
			}
		}
		// Selecting the first entry of a non-empty list enables the remove button below.
		if (this.model.fontIdentifiers.size() > 0) {
			this.fontIdentifiersList.select(0);
		}
		this.removeFontIdentifierButton.setEnabled(this.fontIdentifiersList.getSelectionCount() > 0);
	}
	
	
	/**
	 * Whenever the view is modified, this function must be called to update the model data. 
	 * Covers all font identifiers. The font identifiers are identified by a String.
	 */
	private void refreshFontIdentifiersModel() {
		// A set drops any identifiers that parse to the same integer, and the model field is
		// replaced with a fresh set rather than updated in place.
		HashSet<Integer> listIdentifiers = new HashSet<Integer>();
		for (String fontIdentifierString : this.fontIdentifiersList.getItems()) {
			// -1 marks "not a number": an item "200" parses to 200 and is kept as is, while a
			// category name fails to parse and is looked up by name.
			int result = -1;
			try {
				result = Integer.parseInt(fontIdentifierString);
			} catch (NumberFormatException e) {
			}
			
			if (result != -1) {
				listIdentifiers.add(result);
			} else {
				listIdentifiers.add(UIFontCategory.getFontCategoryID(fontIdentifierString));
			}
		}
		this.model.fontIdentifiers = listIdentifiers;
	}
}
