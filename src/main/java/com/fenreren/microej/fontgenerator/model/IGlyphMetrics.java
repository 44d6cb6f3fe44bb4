package com.fenreren.microej.fontgenerator.model;

/**
 * Font metrics that uniquely describe singular glyph.
 */
public interface IGlyphMetrics {
	
	/**
	 * Distance in pixel between the origin of this glyph and 
	 * the origin of the next glyph.
	 */
	public int getAdvance();
	
	/**
	 * The size total width in pixel of this glyph. 
	 */
	public int getOutlineWidth();
	
	/**
	 * The distance in pixel between the origin of this glyph 
	 * and the left side of the outline of this glyph.
	 */
	public int getLeftSideBearing();

	/**
	 * The distance in pixel between the advance width of this
	 * glyph and the right side of the outline of this glyph.
	 * This distance can be negative!
	 */
	public int getRightSideBearing();
	
	/**
	 * The UTF-16 character described by these metrics. 
	 */
	public int getCharacter();

}
