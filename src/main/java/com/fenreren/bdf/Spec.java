package com.fenreren.bdf;

/**
 * BDF keywords, written one per line as key, a space, then the value.
 */
public interface Spec {
	char SPACE = ' ';

	/**
	 * Every line, including the last, ends with CR LF.
	 */
	byte[] EOL = { '\r', '\n' };

	String STARTFONT = "STARTFONT"; //$NON-NLS-1$
	String COMMENT = "COMMENT"; //$NON-NLS-1$
	String CONTENTVERSION = "CONTENTVERSION"; //$NON-NLS-1$
	String FONT = "FONT"; //$NON-NLS-1$
	String SIZE = "SIZE"; //$NON-NLS-1$
	String FONTBOUNDINGBOX = "FONTBOUNDINGBOX"; //$NON-NLS-1$
	String METRICSSET = "METRICSSET"; //$NON-NLS-1$
	String STARTPROPERTIES = "STARTPROPERTIES"; //$NON-NLS-1$
	String ENDPROPERTIES = "ENDPROPERTIES"; //$NON-NLS-1$
	String CHARS = "CHARS"; //$NON-NLS-1$
	String STARTCHAR = "STARTCHAR"; //$NON-NLS-1$
	String ENCODING = "ENCODING"; //$NON-NLS-1$
	String SWIDTH = "SWIDTH"; //$NON-NLS-1$
	String DWIDTH = "DWIDTH"; //$NON-NLS-1$
	String SWIDTH1 = "SWIDTH1"; //$NON-NLS-1$
	String DWIDTH1 = "DWIDTH1"; //$NON-NLS-1$
	String VVECTOR = "VVECTOR"; //$NON-NLS-1$
	String BBX = "BBX"; //$NON-NLS-1$
	String BITMAP = "BITMAP"; //$NON-NLS-1$
	String ENDCHAR = "ENDCHAR"; //$NON-NLS-1$
	String ENDFONT = "ENDFONT"; //$NON-NLS-1$
}
