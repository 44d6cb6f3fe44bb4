/*
 * Expands an inclusive char range into an array holding each character from begin through end.
 */
package com.fenreren.microej.fontgenerator.resources;

public class FontInterval {
	public final char begin;
	public final char end;
	public final char chars[];
	public final int size;
		
	public FontInterval(char begin, char end) {
		this.begin = begin;
		this.end = end;
		
		/** Set content **/
		size = end-begin+1;
		char[] tmpChar = new char[size];
		
		int i=0;
		char c = begin;
		while(i<size)
			tmpChar[i++] = c++;
		
		chars = tmpChar;
	}
}
