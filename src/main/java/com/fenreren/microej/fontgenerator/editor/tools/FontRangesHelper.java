package com.fenreren.microej.fontgenerator.editor.tools;

import com.fenreren.microej.fontgenerator.resources.FontInterval;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper to parse a font ranges file (mixture of singletons and intervals of codepoints, entries separated by commas or line breaks; a comment starts with the sharp character "#" and runs to the end of the line).<br>
 * Example: <br>
 * 0x000000-0x00007F<br>
 * 0x0000A0-0x0000FF<br>
 * 0x000060<br>
 * 1238 (decimal format is not supported, codepoints are expected in hexadecimal)<br>
 * 0xx (wrong hexadecimal format)<br>
 * 0x, (wrong interval format)
 */
public class FontRangesHelper {

 	/**
 	 * Only a '#' in the first column marks a whole comment line; elsewhere it ends the entry text.
 	 */
 	private static final char COMMENT_CHAR = '#';
	private static final String COMMENT_STRING = Character.toString(COMMENT_CHAR);
	
 	/**
 	 * Interval separator
	 */
	public static final String RANGE_SEPARATOR = "-";
	
 	/**
 	 * Range or singleton separator
 	 */
	public static final String RANGES_SEPARATOR = ",";
	
	/**
	 * Singleton that has to get the 0x or 0X prefix
	 */
	private final static String PATTERN_HEXA_SINGLETON = "0[xX][a-fA-F0-9]+";
	/**
	 * Interval that has to get the 0x or 0X prefix
	 */
	private final static String PATTERN_HEXA_RANGE = PATTERN_HEXA_SINGLETON+RANGE_SEPARATOR+PATTERN_HEXA_SINGLETON;
	
	private FontRangesHelper(){}
	
	/**
	 * @param filePath input file path
	 * @return null if the file path does not exist or is not a file or the content of the file is not in the right format (see the parsing specification in the class description) or if there was an error parsing the input
	 */
	public static FontInterval[] readFontRangesFile(String filePath){
		File fontRangesFile = new File(filePath);
		// Missing paths and directories both give null rather than an exception.
		if (!fontRangesFile.exists() || !fontRangesFile.isFile()) {
			return null;
		}
		try {
			// The reader built from this stream is closed by the stream overload on normal
			// completion, on a rejected line and on a read error.
			InputStream stream = new FileInputStream(fontRangesFile);
			return readFontRangesFile(stream);
		} catch (FileNotFoundException e) {
			return null;
		}
		
	}
	
	/**
	 * @param stream input stream
	 * @return null if the content of the stream is not in the right format (see the parsing specification in the class description) or if there was an error parsing the input
	 */
	public static FontInterval[] readFontRangesFile(InputStream stream){
		try {
			List<FontInterval> fontRangesList = new ArrayList<FontInterval>();
			BufferedReader bufr = new BufferedReader(new InputStreamReader(stream));
			String line = null;
			while ((line = bufr.readLine()) != null) {
				// An indented comment such as "  # note" is not caught here; it is stripped to an
				// empty entry, which makes the whole read return null.
				if (!isComment(line) && !line.matches("\\s*")) {
					String toParse=line.trim();
					if (containsComment(line)) {
						// "0x41 # letter A" becomes "0x41".
						toParse=line.substring(0, line.indexOf(COMMENT_CHAR)).trim();
					}
					FontInterval[] intervals = getFontIntervalsFromString(toParse);
					// One bad line rejects the whole input; intervals from earlier lines are
					// discarded.
					if (intervals == null) {
						bufr.close();
						return null;
					}
					for (FontInterval fontInterval : intervals) {
						fontRangesList.add(fontInterval);
					}
				}
			}
			bufr.close();
			// An input with only comments or blank lines gives an empty array, not null.
			FontInterval[] result = new FontInterval[fontRangesList.size()];
			fontRangesList.toArray(result);
			return result;
		} catch (IOException e) {
			try { stream.close(); } catch (IOException e1) { /* ignore */ }
			return null;
		}
	}
	
	/**
	 * Get the font intervals out of the input string
	 * @param string input string
	 * @return the font intervals parsed from the specified string, or null if it could not be parsed (see the class description for the format)
	 */
	public static FontInterval[] getFontIntervalsFromString(String string) {
		if (string == null) {
			return null;
		}
		// Needed because split drops trailing empty strings: "0x41," would otherwise parse as just
		// "0x41".
		if (string.trim().endsWith(RANGES_SEPARATOR)) {
			return null;
		}
		// Entries are not trimmed, so "0x41, 0x42" fails on " 0x42"; an empty middle entry as in
		// "0x41,,0x42" fails too.
		String[] allIntervals = string.split(RANGES_SEPARATOR);
		FontInterval[] intervals = new FontInterval[allIntervals.length];
		for (int i = 0; i < allIntervals.length; i++) {
			String intervalString = allIntervals[i];
			if (intervalString.matches(PATTERN_HEXA_RANGE)) {
				intervalString=removeHexaStringPrefix(intervalString);
				// "0x20-0x7F" is now "20-7F" and splits into "20" and "7F".
				String [] split = intervalString.split(RANGE_SEPARATOR);
				try {
					// The regex does not bound length, so values above 0x7FFFFFFF, e.g.
					// 0x80000000, throw here and give null.
					int start = Integer.parseInt(split[0],16);
					int end = Integer.parseInt(split[1],16);
					// Equal bounds are allowed: "0x41-0x41" is the single codepoint 0x41.
					if (end < start) {
						return null;
					}
					intervals[i]=new FontInterval((char)start, (char)end);
				} catch (NumberFormatException e) {
					return null;
				}				
			} else if (intervalString.matches(PATTERN_HEXA_SINGLETON)) {
				intervalString = removeHexaStringPrefix(intervalString);
				int singleton;
				try {
					singleton = Integer.parseInt(intervalString,16);
					intervals[i]=new FontInterval((char)singleton, (char)singleton);
				} catch (NumberFormatException e) {
					return null;
				}								
			}else{
				return null;
			}
		}
		return intervals;
	}

	/**
	 * @param hexaString
	 * @return the string stripped out of every 0x or 0X, left untouched if not present
	 */
	public static String removeHexaStringPrefix(String hexaString) {
		// Every occurrence is removed, so both prefixes of a range go. Pattern-matched inputs
		// contain x only in prefixes, so hex digits are never touched.
		return hexaString.replaceAll("0[xX]",""); 
	}
	
	/**
	 * @param value value to test
	 * @return if the string is a comment, i.e. starts with the sharp char
	 */
	private static boolean isComment(String value){
		if (value == null || value.isEmpty()) {
			return false;
		}
		char firstChar = value.charAt(0);
		if (firstChar == COMMENT_CHAR) {
			return true;
		}
		return false;
	}
	
	/**
	 * @param value value to check
	 * @return true if the specified value contains a comment
	 */
	private static boolean containsComment(String value){
		if (value == null || value.isEmpty()) {
			return false;
		}
		// A '#' anywhere in the value counts.
		return value.contains(COMMENT_STRING);
	}
	
}
