/*
 * Holds the user-interface text of the font generator as public static String fields. When the
 * class is first loaded, the static block has Eclipse NLS read the properties bundle named by
 * BUNDLE_NAME and copy each entry into the field whose name matches its key, so code reading a
 * field gets the localized text.
 */
package com.fenreren.microej.fontgenerator.resources;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable strings
 */
public class UIMessages {
	/**
	 * Base name of the properties bundle that NLS loads; it must match the resource's package and
	 * file name, or no field receives a translation.
	 */
	private static final String BUNDLE_NAME = "com.fenreren.microej.fontgenerator.resources.UIMessages"; //$NON-NLS-1$
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, UIMessages.class);
	}
	// Main technical things: Font
	public static String FontNameLabel;
	/**
	 * Each non-final public static field is filled by NLS through reflection, so a field and its
	 * bundle key must be renamed together.
	 */
	public static String MonospaceFontLabel; 
	public static String FontIdentifiersLabel;
	public static String FontHeightLabel;
	public static String FontSizeLabel;
	public static String FontTypeLabel;
	public static String FontBppLabel;
	public static String FontWidthLabel;
	public static String FontBaselineLabel;
	public static String FontSpaceLabel;
	
	/**
	 * These fields stay unset until the static block has run, which happens on first use of the
	 * class, so they are never read before NLS fills them.
	 */
	public static String StyleAndFilterTitleLabel;
	public static String StyleTitleLabel;
	public static String FilterTitleLabel;
	
	public static String NoCharacterToEditLabel;
	public static String AddIdentifierButton;
	public static String AddIdentifierCustomButton;
	public static String RemoveIdentifierButton;
	
	public static String StyleBoldLabel;
	public static String StyleItalicLabel;
	public static String StyleUnderlineLabel;

	/**
	 * These six style strings are separate keys, so each has its own translated entry in the
	 * bundle.
	 */
	public static String StyleNone;
	public static String StyleFixed;
	public static String StylePerformedAtRuntime;
	public static String Plain;
	public static String Bold;
	public static String Italic;
	public static String Underline;
	
	public static String GeneratedFontsTooltip;
	public static String GeneratedFontsLabel;
	
	
	/**
	 * Bullet is final, so NLS does not assign it; it keeps this fixed separator text in every
	 * language.
	 */
	public static final String Bullet = " - ";
	
	/**
	 * These item strings are ordinary bundle keys like the labels above, with no special handling
	 * here.
	 */
	public static String FontIndexItem;
	public static String FontPreviewItem;
	public static String FontLeftSpaceItem;
	public static String FontRightSpaceItem;
	
	// buttons
	public static String ImportButton;
	/**
	 * Button captions come from the bundle, so they can change length per language without changes
	 * to this code.
	 */
	public static String FilePreviewButton;
	public static String HelpButton;
	
	public static String RemoveButton;
	public static String DuplicateButton;	
	public static String SelectAllButton;
	public static String DeselectAllButton;
	public static String ReverseSelectionButton;
	
	public static String CustomButton;
	
	// modal
	public static String EditSelectionMenuItem;
	/**
	 * Adding a new message means declaring a field here and adding an entry with the same key to
	 * the bundle file.
	 */
	public static String EditSpaceTitle;	
	public static String ApplyButton;
	public static String CancelButton;
	
	public static String CustomIntervalTitle;
	public static String FontBeginInterval;
	public static String FontEndInterval;
	
	public static String FontIdentifierCustomTitle;
	public static String FontIdentifierTitle;
	
	// import wizard
	public static String ImportTitle;
	public static String ImportDescription;
	
	public static String ImportCharacterFontImageLabel;
	public static String ImportCharacterFontButton;
	public static String ImportCharacterImageButton;
	public static String ImportCharacterFromEJFButton;
	
	/**
	 * The two numbered keys are separate entries with no link to each other in this class.
	 */
	public static String IndexAlreadyExist_1;
	public static String IndexAlreadyExist_2;
	
	public static String ImportFontCharTitle;
	public static String ImportFontCharDescription;
	
	public static String ImportFontImgTitle;
	public static String ImportFontImgDescription;
	public static String ImportFontImgButton;
		
	public static String ImportFontEjfFileTitle;
	public static String ImportFontEjfFileDescription;
	public static String ImportFontEjfFileButton;
	
	// file preview wizard
	public static String FilePreviewTitle;
	public static String FilePreviewDescription;
	public static String FilePreviewSelectionButton;
		
	// character editor
	public static String DrawingZone;
	public static String CharProperties;
	
	public static String OpacityGroup;
	public static String OpacityValue;
	public static String OpacityBppSelection;
	public static String OpacityInputValue;
	
	public static String FontIndexLabel;
	public static String FontLeftSpaceLabel;
	public static String FontRightSpaceLabel;
	
	public static String CharApplyButton;
	
	// warning message
	public static String WarningTitle;
	/**
	 * This key is distinct from the two numbered keys above; NLS matches the whole field name.
	 */
	public static String IndexAlreadyExist;
	public static String UnappliedChanges;

	// export wizard
	public static String ProjectLabel;
	/**
	 * Export wizard fields follow the same rule: field name equals bundle key.
	 */
	public static String FolderProjectButton;
	public static String ProjectOutputLabel;
	public static String FolderProjectOutputButton;
	
	public static String ExportTitle;
	public static String ExportDescription;
	
	public static String ExportPNGArchiveTitle;
	public static String ExportPNGArchiveDescription;
	
	public static String ExportBDFTitle;
	public static String ExportBDFDescription;
	
	public static String ExportOTFTitle;
	public static String ExportOTFDescription;
	
	// Wizard 
	public static String NewMicroEJFonts;
	/**
	 * The new-font wizard reads these fields for its window title and page text.
	 */
	public static String NewMicroEJFontsDesc;
	public static String NewMicroEJFontsSize;
	public static String NewMicroEJFontsSizeDesc;
	public static String FontTypeMonospace;
	public static String FontTypeProportional;
	
	// tooltip 
	public static String ToolTipFontIdentifiers;
	/**
	 * Tooltip texts are fetched as-is; any placeholders in them would be filled by the caller, not
	 * by this class.
	 */
	public static String ToolTipSpace;
	public static String ToolTipFontHeight;
	public static String ToolTipBaseLine;
	public static String ToolTipMonospaceWidth;
	public static String ToolTipStyles;
	public static String ToolTipFilters;	
}
