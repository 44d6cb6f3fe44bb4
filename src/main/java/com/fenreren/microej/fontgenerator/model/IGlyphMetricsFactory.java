package com.fenreren.microej.fontgenerator.model;

/**
 * Interface of a GlyphMetricsFactory object
 */
public interface IGlyphMetricsFactory {
	
	/**
	 * Set the font of this factory.
	 * 
	 * @param name the font 
	 * @param size the fontSize
	 * @param bold true if bold font
	 * @param italic true if italic font
	 * @param antiAliased true if font can be Anti-aliased.
	 */
	public void setFont(String name, int size, boolean bold, boolean italic, boolean antiAliased);
	
	/**
	 * Builds metrics for one UTF-16 character, using the font last set by setFont.
	 */
	public IGlyphMetrics newMetrics(int utf16);

	/**
	 * Kerning data for an ordered pair; getKerning takes the same left-then-right order.
	 */
	public IKerningInfos newKerningInfo(int leftUTF16, int rightUTF16);
}
