package com.fenreren.microej.fontgenerator.resources;

/**
 * Class to easily retrieve the Font Generator constants.
 */
public class FontGeneratorConstants
{
	/**
	 * The VENDOR String.
	 * 
	 * @see {@link FontGeneratorConstants#VENDOR}
	 */
	public static final String	VENDOR = "ExampleVendor";
	
	
	/**
	 * Get the font generator VERSION number.
	 * 
	 * @see {@link FontGeneratorConstants#VERSION}
	 */	
	public static final String	VERSION = "0.8";
}
