package com.fenreren.microej.fontgenerator.model;

/**
 * Font metrics that uniquely describe the set glyphs configuration.
 */
public interface IFontModel {

	/**
	 * Gets the sort mode of glyphs positions.
	 * 
	 * @return The font glyphs sort mode.
	 */
	public abstract int getSortMode();

	/**
	 * Gets the sort switch.
	 * 
	 * @return The font glyphs sort direction, SWT.UP or SWT.DOWN.
	 */
	public abstract int getSortSwitch();

	/**
	 * Gets the the font is monospace font or not.
	 * 
	 * @return The font is monospace
	 */
	public abstract boolean isMonospace();

	/**
	 * Sets the font is monospace.
	 * 
	 * @param monospace
	 *            The font is monospace or not.
	 */
	public abstract void setMonospace(final boolean monospace);

	/**
	 * Gets the fixed width.
	 * 
	 * @return The font fixed width.
	 */
	public abstract int getFixedWidth();

	/**
	 * Sets the fixed width.
	 * 
	 * @param fixedWidth
	 *            The font fixed width.
	 */
	public abstract void setFixedWidth(int fixedWidth);

	/**
	 * Gets the font height.
	 * 
	 * @return The font height.
	 */
	public abstract int getFontHeight();

	/**
	 * Sets the font height.
	 * 
	 * @param h
	 *            The font height.
	 */
	public abstract void setFontHeight(int h);

	/**
	 * Gets the font baseline.
	 * 
	 * @return The font baseline.
	 */
	public abstract int getFontBaseline();

	/**
	 * Sets the font baseline.
	 * 
	 * @param baseline
	 *            The font baseline.
	 */
	public abstract void setFontBaseline(int baseline);

}
