package com.fenreren.microej.fontgenerator.resources;

/**
 * These strings are the names written into exported data, so changing a value changes what gets
 * written, and data written with the old name will no longer match. Go by the values rather than
 * the field names when reading such data: FONT_STYLES is "Style", FONT_FILTERS is "Filter",
 * FONT_SPACE_SIZE is "Space" and CHARACTER_PROPERTIES is "FontCharacterProperties". The grouping
 * into generator information, font properties, identifier and character entries shows only in the
 * field prefixes. The declarations do not nest one name inside another.
 */
public class ExportFormatConstants
{

	/**
	 * ROOT constant.
	 * 
	 * @see {@link ExportFormatConstants#ROOT}
	 */
	public static final String ROOT = "FontGenerator";

	
	/**
	 * GENERATOR_INFORMATIONS constant.
	 * 
	 * @see {@link ExportFormatConstants#GENERATOR_INFORMATIONS}
	 */	
	public static final String GENERATOR_INFORMATIONS = "Informations";
	
	/**
	 * GENERATOR_VERSION constant.
	 * 
	 * @see {@link ExportFormatConstants#GENERATOR_VERSION}
	 */	
	public static final String GENERATOR_VERSION 	= "Version";

	/**
	 * GENERATOR_VENDOR constant.
	 * 
	 * @see {@link ExportFormatConstants#GENERATOR_VENDOR}
	 */	
	public static final String GENERATOR_VENDOR = "Vendor";

	
	/**
	 * FONT_PROPERTIES constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_PROPERTIES}
	 */		
	public static final String FONT_PROPERTIES = "FontProperties";

	/**
	 * FONT_NAME constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_NAME}
	 */	
	public static final String FONT_NAME = "Name";
	
	/**
	 * FONT_HEIGHT constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_HEIGHT}
	 */	
	public static final String FONT_HEIGHT = "Height";
	
	/**
	 * FONT_WIDTH constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_WIDTH}
	 */	
	public static final String FONT_WIDTH = "Width";
	
	/**
	 * FONT_BASELINE constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_BASELINE}
	 */	
	public static final String FONT_BASELINE = "Baseline";
	
	/**
	 * FONT_SPACE_SIZE constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_SPACE_SIZE}
	 */	
	public static final String FONT_SPACE_SIZE = "Space";
	
	/**
	 * FONT_STYLES constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_STYLES}
	 */	
	public static final String FONT_STYLES = "Style";
	
	/**
	 * FONT_FILTERS constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_FILTERS}
	 */	
	public static final String FONT_FILTERS = "Filter";
	
	/**
	 * FONT_IDENTIFIER constant.
	 * 
	 * @see {@link ExportFormatConstants#FONT_IDENTIFIER}
	 */	
	public static final String FONT_IDENTIFIER = "Identifier";
	
	/**
	 * IDENTIFIER_VALUE constant.
	 * 
	 * @see {@link ExportFormatConstants#IDENTIFIER_VALUE}
	 */	
	public static final String IDENTIFIER_VALUE 	= "Value";
	
	
	/**
	 * CHARACTER_PROPERTIES constant.
	 * 
	 * @see {@link ExportFormatConstants#CHARACTER_PROPERTIES}
	 */		
	public static final String CHARACTER_PROPERTIES = "FontCharacterProperties";
	
	/**
	 * CHARACTER constant.
	 * 
	 * @see {@link ExportFormatConstants#CHARACTER}
	 */		
	public static final String CHARACTER = "Character";
	
	/**
	 * CHARACTER_INDEX constant.
	 * 
	 * @see {@link ExportFormatConstants#CHARACTER_INDEX}
	 */		
	public static final String CHARACTER_INDEX = "Index";
	
	/**
	 * CHARACTER_LEFT_SPACE constant.
	 * 
	 * @see {@link ExportFormatConstants#CHARACTER_LEFT_SPACE}
	 */		
	public static final String CHARACTER_LEFT_SPACE = "LeftSpace";
	
	/**
	 * CHARACTER_RIGHT_SPACE constant.
	 * 
	 * @see {@link ExportFormatConstants#CHARACTER_RIGHT_SPACE}
	 */		
	public static final String CHARACTER_RIGHT_SPACE = "RightSpace";
	
	/**
	 * CHARACTER_COLOR_LEVEL constant.
	 * 
	 * @see {@link ExportFormatConstants#CHARACTER_COLOR_LEVEL}
	 */		
	public static final String CHARACTER_COLOR_LEVEL = "ColorLevel";
	
	
	/**
	 * HEADER_FILE constant.
	 * 
	 * @see {@link ExportFormatConstants#HEADER_FILE}
	 */	
	public static final String HEADER_FILE = "Header";
}
