/*
 * String constants naming X Window font properties, plus the codes accepted for SLANT and the
 * names for WEIGHT_NAME. FONT_PROPERTY holds the same text as Spec.FONT under another name, so a
 * class implementing both interfaces can use either one without an ambiguous reference.
 */
package com.fenreren.bdf;

/**
 * X Windows Properties used by the BDF export.
 */
public interface XWindowProperties {
	String CAP_HEIGHT = "CAP_HEIGHT";
	String COPYRIGHT = "COPYRIGHT";
	String DEFAULT_CHAR = "DEFAULT_CHAR";
	String FACE_NAME = "FACE_NAME";
	/** Font name. */
	String FONT_PROPERTY = "FONT";
	String FONT_ASCENT = "FONT_ASCENT";
	String FONT_DESCENT = "FONT_DESCENT";
	String FONT_VERSION = "FONT_VERSION";
	String FOUNDRY = "FOUNDRY";
	/** Font family name. */
	String FAMILY_NAME = "FAMILY_NAME";
	String NOTICE = "NOTICE";
	String POINT_SIZE = "POINT_SIZE";
	String RESOLUTION_X = "RESOLUTION_X";
	String RESOLUTION_Y = "RESOLUTION_Y";
	String SLANT = "SLANT";
	String WEIGHT_NAME = "WEIGHT_NAME";
	String X_HEIGHT = "X_HEIGHT";

	/* SLANT values */
	String ROMAN = "R";
	/**
	 * The SLANT value is the short code itself, such as "R" for ROMAN, not the spelled-out word.
	 */
	String ITALIC = "I";
	String OBLIQUE = "O";
	String REVERSE_ITALIC = "RI";
	String REVERSE_OBLIQUE = "RO";
	String OTHER = "OT";
	
	/* WEIGHT_NAME values */
	String BOLD = "Bold";
	String NORMAL = "Normal";
}
