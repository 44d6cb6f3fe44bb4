package com.fenreren.microej.fontgenerator.resources;

import org.eclipse.swt.graphics.Color;

/**
 * This class define alpha property for a color.
 * When this class is used as character return value, the color builder doesn't manage alpha property.
 * The alpha must be applied at the draw method directly with a gc.
 */
public class AlphaColor
{
	/**
	 * Alpha Value : from 0 (transparent) to 255 (opaque)
	 */
	public int		alpha;
	public Color	color;
}
