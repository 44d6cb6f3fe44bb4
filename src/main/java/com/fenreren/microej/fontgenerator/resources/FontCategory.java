package com.fenreren.microej.fontgenerator.resources;

public class FontCategory {
	
	public final String name;
	public final int id;
	public final FontInterval[] intervals;
	
	/** number of characters in this category **/
	public final int nbChars;
	
	public FontCategory(String newName, int id) {
		this(newName, id, null);
	}
	
	public FontCategory(String newName, int id, int[] arrayInterval) {
		name = newName;
		this.id = id;
		FontInterval[] tabIntervals = null;
		int size = 0;
		if(arrayInterval != null) {
			int length = arrayInterval.length;
			// Values come in begin/end pairs, and an odd last value is ignored. For example,
			// {0x20, 0x7E} gives one interval of 95 chars.
			int tmpSize = length/2;
			tabIntervals = new FontInterval[tmpSize];		
			int inter = 0;
			int i = -1;
			while(++i < tmpSize) {
				FontInterval fi = new FontInterval((char)arrayInterval[i*2], (char)arrayInterval[i*2+1]);
				size += fi.size;
				tabIntervals[inter++] = fi;
			}
			// Empty categories keep intervals null, so callers must test nbChars first, as
			// getAllChars does.
			if(size == 0)
				tabIntervals = null;
		}
		nbChars = size;
		intervals = tabIntervals;
	}
	
	
	/**
	 * Get all characters of this category
	 * @return the characters of all intervals, or an empty array if there are none
	 */
	public char[] getAllChars() {
		int size = nbChars;
		if(size != 0) {
			char[] allChars = new char[size];
			
			int i=0;
			for(FontInterval fi : intervals) {
				System.arraycopy(fi.chars, 0, allChars, i, fi.size);
				i+=fi.size;
			}
			return allChars;
		}
		return new char[0];
	}
}
