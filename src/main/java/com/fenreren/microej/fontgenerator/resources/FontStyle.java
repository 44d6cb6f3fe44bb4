package com.fenreren.microej.fontgenerator.resources;

import org.eclipse.swt.SWT;

/**
 * This class defines all font styles. It also gives convenient methods to convert those styles in different type : integer, string ...
 */
public class FontStyle
{
	
	/**
	 * The style has no chance to be applied.
	 */
	public static final int	 NONE		   = 0;
	
	/**
	 * The style is always applied.
	 */
	public static final int	 FIXED		   = 1;
	
	/**
	 * The style may be applied to the font at runtime.
	 */
	public static final int	 RUNTIME	   = 2;
	
	
	/**
	 * To easily read {@link FontStyle} array.
	 */
	public static final int BOLD_IDX	   = 0;
	
	/**
	 * To easily read {@link FontStyle} array.
	 */
	public static final int	ITALIC_IDX	   = 1;
	
	/**
	 * To easily read {@link FontStyle} array.
	 */
	public static final int	UNDERLINE_IDX  = 2;
	
	
	/**
	 * Alias for the bold letter.
	 */
	public static final char	BOLD_CHAR	   = 'b';
	
	/**
	 * Alias for the italic letter.
	 */
	public static final char	ITALIC_CHAR	   = 'i';
	
	/**
	 * Alias for the underline letter.
	 */
	public static final char	UNDERLINE_CHAR = 'u';
	
	
	/**
	 * Get a string representing style informations with respect to the given parameters.<br>
	 * "p" is prepended when each style flag equals its runtime flag.
	 * @param bType 
	 * @param iType 
	 * @param uType 
	 * @param bIsRuntime 
	 * @param iIsRuntime 
	 * @param uIsRuntime 
	 * @return The string equivalent of font style
	 */
	public static String getFontStyle(final boolean bType, final boolean iType, final boolean uType, final boolean bIsRuntime,final boolean iIsRuntime,final boolean uIsRuntime)
	{
		final StringBuffer result = new StringBuffer();
		// "p" is added only when every style is either off or RUNTIME in the int[] form. {RUNTIME,
		// NONE, NONE} gives "pb", {FIXED, NONE, NONE} gives "b", and all NONE gives "p".
		if ((bType == bIsRuntime) && (iType == iIsRuntime) && (uType == uIsRuntime)) result.append("p");
		if (bType) result.append(BOLD_CHAR);
		if (iType) result.append(ITALIC_CHAR);
		if (uType) result.append(UNDERLINE_CHAR);
		return result.toString();
	}
	
	
	/**
	 * Get a string representing style informations.<br>
	 * 
	 * @return The string equivalent of font style
	 * @see FontStyle#getFontStyle(boolean, boolean, boolean, boolean, boolean, boolean)
	 */
	public static String getFontStyle(final int[] styles)
	{
		// Indices 0 to 2 are read, so the array needs at least three entries. NONE means off, and
		// any other value means on.
		final boolean bType = styles[BOLD_IDX] != NONE;
		final boolean iType = styles[ITALIC_IDX] != NONE;
		final boolean uType = styles[UNDERLINE_IDX] != NONE;
		final boolean bIsRuntime = styles[BOLD_IDX] == RUNTIME;
		final boolean iIsRuntime = styles[ITALIC_IDX] == RUNTIME;
		final boolean uIsRuntime = styles[UNDERLINE_IDX] == RUNTIME;
		return getFontStyle(bType, iType, uType, bIsRuntime, iIsRuntime, uIsRuntime);
	}

	
	/**
	 * Get a string representing style informations.<br>
	 * A letter is set when the corresponding style type is runtime. Otherwise, the letter is ignored.
	 * 
	 * @param styles
	 * @return The string representation of runtime styles
	 */
	public static String getFontFilter(final int[] styles)
	{
		final StringBuffer result = new StringBuffer();
		// Only RUNTIME entries produce a letter and FIXED ones are left out, so {FIXED, RUNTIME,
		// NONE} gives "i".
		if (styles[BOLD_IDX] == RUNTIME) result.append(BOLD_CHAR);
		if (styles[ITALIC_IDX] == RUNTIME) result.append(ITALIC_CHAR);
		if (styles[UNDERLINE_IDX] == RUNTIME) result.append(UNDERLINE_CHAR);
		return result.toString();
	}
	

	/**
	 * Return true whether the string style contains the expected style character, false otherwise.
	 * 
	 * @param style 
	 * @param expectedStyle
	 * @return
	 */
	private static boolean isStyle(final String style, final char expectedStyle) {
		// Any occurrence counts, so "pbi" is both bold and italic. The letters are lower case
		// only, and a null string throws NullPointerException.
		return style.contains(String.valueOf(expectedStyle));
	}

	/**
	 * Return true whether the string style is contains style bold character.
	 * 
	 * @param fontStyle The string style
	 * @return true if the string contains style bold character
	 */
	public static boolean isBold(String fontStyle) {
		return isStyle(fontStyle, BOLD_CHAR);
	}
	
	
	/**
	 * Return true whether the string style contains style italic character.
	 * 
	 * @param fontStyle The string style
	 * @return true if the string contains style italic character
	 */
	public static boolean isItalic(String fontStyle)
	{
		return isStyle(fontStyle, ITALIC_CHAR);
	}
	
	
	
	/**
	 * Return true whether the string style contains style underline character.
	 * 
	 * @param fontStyle The string style
	 * @return true if the string contains style underline character
	 */
	public static boolean isUnderline(String fontStyle)
	{
		return isStyle(fontStyle, UNDERLINE_CHAR);
	}
	

	/**
	 * Any value other than NONE counts as set, including values outside NONE, FIXED and RUNTIME.
	 */
	private static boolean isStyle(int[] styles, int idx)
	{
		if (styles[idx] != NONE)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
	
	/**
	 * Return true whether the array style is enabled for bold, false otherwise.
	 * 
	 * @param styles The array style
	 * @return true if the bold style is present
	 */
	public static boolean isBold(int[] styles)
	{
		return isStyle(styles, BOLD_IDX);
	}
	
	
	/**
	 * Return true whether the array style is enabled for italic, false otherwise.
	 * 
	 * @param styles The array style
	 * @return true if the italic style is present
	 */
	public static boolean isItalic(int[] styles) {
		return isStyle(styles, ITALIC_IDX);
	}
	
	
	
	
	/**
	 * Return true whether the array style is enabled for underline, false otherwise.
	 * 
	 * @param styles The array style
	 * @return true if the underline style is present
	 */
	public static boolean isUnderline(int[] styles)
	{
		return isStyle(styles, UNDERLINE_IDX);
	}
	
	
	
	/**
	 * Get the corresponding SWT style number.
	 * 
	 * @param fontStyle
	 * @return
	 */
	public static int getSWTStyle(String fontStyle)
	{
		int result = SWT.NORMAL;
		if (isBold(fontStyle))
		{
			// Plain assignment is enough here because result still holds SWT.NORMAL, which is 0.
			result = SWT.BOLD;
		}
		if (isItalic(fontStyle))
		{
			result |= SWT.ITALIC;
		}
		if (isUnderline(fontStyle))
		{
			result |= SWT.NORMAL;
		}
		return result;
	}

	/**
	 * Create and return a style array corresponding to the given string parameters.<br>
	 * {@link FontStyle#FIXED} is used to notify the style.<br>
	 * {@link FontStyle#RUNTIME} is used to specify the filter.
	 * 
	 * @param styles
	 * @param filters
	 * @return
	 */
	public static int[] getFontStyleArray(String styles, String filters) 
	{
		// A style is NONE unless its letter is in styles, and a letter that appears only in
		// filters is ignored. For example, styles "bi" with filters "i" gives {FIXED, RUNTIME,
		// NONE}.
		final int[] res = new int[3];
		
		res[BOLD_IDX]= 
				isBold(styles) ? 
					isBold(filters) ? RUNTIME : FIXED
				:
					NONE;
				
		res[ITALIC_IDX]=

				isItalic(styles) ? 
						isItalic(filters) ? RUNTIME : FIXED
					:
						NONE;
		
		res[UNDERLINE_IDX]= 
				isUnderline(styles) ? 
					isUnderline(filters) ? RUNTIME : FIXED
				:
					NONE;
				
		return res;
	}
}
