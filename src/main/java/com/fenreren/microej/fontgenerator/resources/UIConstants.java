/*
 * Holds shared constants: character size limits, table row heights, file extensions, image and
 * temp paths, a default font color and a hex-digit pattern.
 */
package com.fenreren.microej.fontgenerator.resources;

import java.util.regex.Pattern;

import org.eclipse.swt.graphics.RGB;

public class UIConstants {
	public static final int CHARACTER_MAX_WIDTH = 0xFFFF;
	public static final int CHARACTER_MAX_HEIGHT = 0xFFFF;
	
	public static final int TABLE_LINE_MIN_HEIGHT = 16;
	public static final int TABLE_LINE_MAX_HEIGHT = 32;
	
	public static final String HEXA_HEADER = "0x";//$NON-NLS-1$
	public static final String ELLIPSIS = "\u2026";//$NON-NLS-1$
	public static final String PICTURE_PATH = "/images/";	//$NON-NLS-1$
	/**
	 * Read once when the class loads, from the JVM's temporary-directory system property.
	 */
	public static final String TMP_DIR = System.getProperty("java.io.tmpdir");//$NON-NLS-1$
	
	/**
	 * All three components are zero, so the default is black.
	 */
	public static final RGB DEFAULT_FONT_COLOR = new RGB(0, 0, 0);
	public static final String SAVING_IMAGE_FORMAT = ".png"; //$NON-NLS-1$
	public static final String FONT_PROPERTY_EXTENSION = ".properties"; //$NON-NLS-1$
	
	/**
	 * These extensions have no leading dot, unlike SAVING_IMAGE_FORMAT and
	 * FONT_PROPERTY_EXTENSION.
	 */
	public static final String EJF_EXTENSION = "ejf"; //$NON-NLS-1$	
	public static final String BDF_EXTENSION = "bdf"; //$NON-NLS-1$
	public static final String OTF_EXTENSION = "otf"; //$NON-NLS-1$	
	public static final String ZIP_EXTENSION = "zip"; //$NON-NLS-1$

	/**
	 * Matches hex digits only, so the HEXA_HEADER prefix is not part of the pattern.
	 */
	public static final Pattern HEXA_PATTERN = Pattern.compile("[0-9a-fA-F]*"); //$NON-NLS-1$	
	
	public static final String FONT_CUSTOM = "Custom"; //$NON-NLS-1$
	
	public static final String TRAILING_SLASH = "/";	 //$NON-NLS-1$
}
