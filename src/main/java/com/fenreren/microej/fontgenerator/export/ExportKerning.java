/*
 * Command-line tool that measures a system font through the SWT metrics factory and writes a
 * square table of kerning bytes for a character range. main parses the arguments, and export walks
 * every pair in the range, caching metrics per character. getInternalKerning combines the font
 * kerning with the negative side bearings and prints each pair as it goes.
 */
package com.fenreren.microej.fontgenerator.export;

import com.fenreren.microej.fontgenerator.importer.swt.SwtGlypMetricsFactory;
import com.fenreren.microej.fontgenerator.model.IGlyphMetrics;
import com.fenreren.microej.fontgenerator.model.IGlyphMetricsFactory;
import com.fenreren.microej.fontgenerator.model.IKerningInfos;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ExportKerning {
	public static boolean PRINT_EMPTY_KERNING = true;
	public static char CHAR_START = '!';
	public static char CHAR_END = 'z';
	
	
	/**
	 * Size and range bounds go through Integer.decode, so hex such as 0x21 is accepted. The font
	 * is regular weight, not italic, and antialiased. Without a file name, 'My Font' at 12 gives
	 * my_font_12pt.ejf_ra.
	 */
	public static void main(String[] args) throws IOException {
		if(args.length<2){
			System.out.println("Usage: ExportKerning font_name font_size [output_file [char_start char_end]]");
			return;
		}
		String fontName = args[0];
		int fontSize = Integer.decode(args[1]);
		System.out.println("Compute kerning info for \""+fontName+"\" "+fontSize+" pts.");
		IGlyphMetricsFactory metricsFactory = newMetricsFactory(fontName,fontSize,false,false,true);
		String filename;
		int start,end;
		if(args.length>=3){
			filename = args[2] ;
		} else {
			filename=fontName.toLowerCase().replace(' ','_')+'_'+ fontSize + "pt.ejf_ra";
		}
		if(args.length>=5){
			start = Integer.decode(args[3]);
			end = Integer.decode(args[4]);
		} else{
			start = CHAR_START;
			end = CHAR_END;
		}
		
		// The stream is closed in finally, so a failing export still releases the file.
		FileOutputStream fos = new FileOutputStream(filename);
		try{
			export(metricsFactory, (char) start, (char) end, fos);
		}finally{
			fos.close();
		}
		System.out.println("Data exported to " + filename);
	}

	public static IGlyphMetricsFactory newMetricsFactory(final String fontName,
			final int fontSize,final boolean bold,final boolean italic,final boolean antialiased) {
		SwtGlypMetricsFactory metricsFactory = new SwtGlypMetricsFactory();
		metricsFactory.setFont(fontName,fontSize,bold,italic,antialiased);
		return metricsFactory;
	}

	public static void export(IGlyphMetricsFactory metricsFactory,int charStart,int charEnd, FileOutputStream fos)
			throws IOException {
		IKerningInfos ki = metricsFactory.newKerningInfo(charStart,charEnd);

		Map cache = new HashMap/* <Integer,IGlyphMetrics> */();
		// The outer loop is the following glyph and the inner loop the preceding one, so each row
		// holds one next character. write keeps only the low 8 bits of each value. The default
		// range '!' (33) to 'z' (122) gives 90 x 90 = 8100 bytes.
		for(int next=charStart;next<=charEnd;next++){
			IGlyphMetrics nextMetrics = getGlyphMetrics(metricsFactory, cache, next);
			for(int previous=charStart;previous<=charEnd;previous++){
				IGlyphMetrics previousMetrics = getGlyphMetrics(metricsFactory, cache, previous);
				final int internalKerning = getInternalKerning(ki, previousMetrics, nextMetrics);
				fos.write(internalKerning);
			}
		}
	}

	/**
	 * Returns the kerning between both glyphs, adjusted by their negative side bearings.
	 * @param kerningInfos
	 * @param previousMetrics
	 * @param nextMetrics
	 */
	public static int getInternalKerning(IKerningInfos kerningInfos,
			IGlyphMetrics previousMetrics, IGlyphMetrics nextMetrics) {
		final int kerning = kerningInfos.getKerning(previousMetrics.getCharacter(),nextMetrics.getCharacter());
		
		int leftSideBearingNext = nextMetrics.getLeftSideBearing();
		int rightSideBearingPrevious = previousMetrics.getRightSideBearing();
		
		// Only negative bearings count: with kerning -1, a right bearing of -2 and a left bearing
		// of 3, the result is -1 + -2 + 0 = -3.
		rightSideBearingPrevious = (rightSideBearingPrevious<0)?rightSideBearingPrevious:0;
		leftSideBearingNext = (leftSideBearingNext<0)?leftSideBearingNext:0;
		
		int internalKerning = kerning + rightSideBearingPrevious + leftSideBearingNext;
		// Every pair is printed while PRINT_EMPTY_KERNING is true; otherwise only pairs with a
		// non-zero result are printed.
		if(PRINT_EMPTY_KERNING | internalKerning!=0)
			System.out.println(((char)previousMetrics.getCharacter())+""+((char)nextMetrics.getCharacter())+": internalKerning="+internalKerning+"\tkerning="+kerning+" advance="+previousMetrics.getAdvance());
		return internalKerning;
	}

	private static IGlyphMetrics getGlyphMetrics(
			IGlyphMetricsFactory glyphMetricsFactory, Map cache, int c) {
		// Metrics are cached by character code, so each glyph's metrics are created once across
		// the squared number of lookups.
		IGlyphMetrics metrics = (IGlyphMetrics) cache.get(new Integer(c));
		if(metrics!=null){
			return metrics;
		}
		metrics = glyphMetricsFactory.newMetrics(c);
		cache.put(new Integer(c), metrics);
		return metrics;
	}
	
}
