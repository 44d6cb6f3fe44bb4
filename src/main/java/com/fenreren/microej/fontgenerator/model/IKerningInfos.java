package com.fenreren.microej.fontgenerator.model;

/**
 * Font information about the kerning pairs.
 */
public interface IKerningInfos {
	
	/**
	 * Returns the kerning argument associated to this pair of UTF16 character.
	 * 
	 * @param leftUTF16 The character at left.
	 * @param rightUTF16 The character at right.
	 * @return The kerning value associated with this pair.
	 */
	public int getKerning(int leftUTF16, int rightUTF16);

	/**
	 * Sets the kerning distance associated to the pair character at left and the 
	 * character at right. This value is added to the left offset to properly
	 * align the two glyphs.
	 * 
	 * @param leftUTF16 The character at left.
	 * @param rightUTF16 The character at right.
	 * @param kerning The kerning value of this pair.
	 */
	public void setKerning(int leftUTF16, int rightUTF16, int kerning);

}
