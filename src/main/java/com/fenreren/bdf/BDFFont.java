package com.fenreren.bdf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 *
 * BDF font description which generates the file to the .bdf format
 */

public class BDFFont implements Spec, XWindowProperties {
    private static final String V_2_1 = "2.1";

    /**
     * default version of the BDF format
     */
     public static final String DEFAULT_VERSION = V_2_1;

     /**
      * All the supported versions of the BDF format
      */
      public static final String[] SUPPORTED_VERSIONS = new String[] {
          V_2_1,
      };

      private static final char DOUBLE_QUOTE = '"';

    private static final String IS2T = "IS2T";
    private static final String MICROEJ_FONTS_DESIGNER = "MicroEJ Fonts Designer";

    /**
     * Resolution on X axe in DPI
     */
    private static final String RESOLUTION_X ="RESOLUTION_X";

    /**
     * Resolution on Y axe in DPI
     */
    private static final String RESOLUTION_Y ="RESOLUTION_Y";

    /**
     * property name <code>CHARSET_REGISTRY</code>
     */
    private static final String CHARSET_REGISTRY ="CHARSET_REGISTRY";

    /**
     * property name <code>CHARSET_ENCODING</code>
     */
    private static final String CHARSET_ENCODING ="CHARSET_ENCODING";

    /**
     * default resolution on X in DPI
     */
    private static final int    DEFAULT_X_RES  = 75;

    /**
     * default resolution on Y in DPI
     */
    private static final int    DEFAULT_Y_RES  = 75;

    /**
     * default charset registry
     */
    private static final String DEFAULT_CHARSET_REGISTRY = "ISO10646";

    /**
     * default charset encoding
     */
    private static final String DEFAULT_CHARSET_ENCODING = "1";



    /**
     * Builds a BDF Font with the default BDF format version
     * @param typeFaceName the name of the character typeface
     * @param characterHeight the height of the whole glyphes
     * @param isMonospaced whether the glyphes are monospaced
     * @param baseline the padding from the top of the character to the drawing baseline
     * @param spaceSize the size of the space, in pixels
     * @param b is the character style bold
     * @param i is the character style italic
     */
    public BDFFont(String typeFaceName, int characterHeight, boolean isMonospaced, int baseline, int spaceSize, boolean b, boolean i) {
        this(typeFaceName, characterHeight, isMonospaced, baseline, spaceSize, b, i, DEFAULT_VERSION);
    }

    /**
     * Builds a BDF Font
     * @param typeFaceName the name of the character typeface
     * @param characterHeight the height of the whole glyphes
     * @param isMonospaced whether the glyphes are monospaced
     * @param baseline the padding from the top of the character to the drawing baseline
     * @param spaceSize the size of the space, in pixels
     * @param b is the character style bold
     * @param i is the character style italic
     * @param version the BDF format version
     */
    public BDFFont(String typeFaceName, int characterHeight, boolean isMonospaced, int baseline, int spaceSize, boolean b, boolean i, String version) {
        // Only a version listed in SUPPORTED_VERSIONS is accepted. An unknown or null version
        // leaves lastElt at -1 and throws.
        int lastElt=SUPPORTED_VERSIONS.length;
        while (--lastElt>=0 && !SUPPORTED_VERSIONS[lastElt].equals(version));
        if (lastElt==-1) {
            throw new IllegalArgumentException();
        }
        this.name = typeFaceName;
        this.height = characterHeight;
        this.monospace = isMonospaced;
        this.baseline = baseline;
        this.bold=b;
        this.italic=i;
        this.version=version;
        comments = new ArrayList<String>();
        glyphs = new ArrayList<BDFGlyph>();
        properties = new Hashtable<String, String>();
        // Example: characterHeight 20 gives 15 points, while heights below 2 give 0.
        sizeInPoints = pointSize(characterHeight);
        // This must run after glyphs is created and baseline is set, because the BDFGlyph
        // constructor adds itself to glyphs and setData reads baseline. Every font therefore holds
        // at least the space glyph.
        createSpaceGlyph(spaceSize);
        // This needs name, bold, italic, height and baseline already set. A null typeFaceName
        // makes Hashtable.put throw NullPointerException.
        setDefaultProperties();
        setDefaultComments();
    }

    /**
     * Adds a property
     * @param key the key of the property, a-z, A-Z, 0-9 characters only
     * @param value the value of the property. If it looks like an integer, the value is considered as an integer, else it's considered as a string
     * @throws IllegalArgumentException if the key is not valid
     */
    public void addProperty(String key, String value)
    {
        // simple key check
        if ( key.indexOf(' ') != -1)
            throw new IllegalArgumentException();

        // add escape character (") to the property value
        String DOUBLE_QUOTE_STR = String.valueOf(DOUBLE_QUOTE);
        // Only a key containing a space is rejected. Quotes are doubled, so a"b is stored as a""b
        // and exported as "a""b". An existing key, including a default one, is replaced. Replacing
        // RESOLUTION_X changes only that property line, not SIZE or the font name, which read
        // xRes.
        value = value.replace(
                DOUBLE_QUOTE_STR,
                DOUBLE_QUOTE_STR + DOUBLE_QUOTE_STR);

        // add the property
        this.properties.put(key, value);
    }

    /**
     * Adds a comment in the header of the file
     * @param comment the comment
     */
    public void addComment(String comment)
    {
        // Comments are written in reverse order of addition, so the two default comments added by
        // the constructor come last.
        comments.add(comment);
    }

    /**
     * Generates the font in a stream
     * @param outputStream the stream to write to
     * @throws IOException if an I/O exception occurred
     */
    public void export(OutputStream outputStream) throws IOException
    {
        // The order fixes the file layout: STARTFONT, comments and properties, then CHARS and
        // glyphs, then ENDFONT. The header also stores FONT into properties, so repeated exports
        // overwrite that entry.
        outputHeader(outputStream);
        outputContent(outputStream);
        outputFooter(outputStream);
    }

    final String name;
    final boolean monospace;
    final int height;
    final int baseline;
    final boolean bold;
    final boolean italic;
    final String version;
    final int sizeInPoints;
    final Collection<String> comments;
    final Hashtable<String,String> properties;
    final List<BDFGlyph> glyphs;
    /**
     * Resolution and charset stay at their defaults. They feed the SIZE line, the font name and
     * every scalable width.
     */
    final int xRes = DEFAULT_X_RES;
    final int yRes = DEFAULT_Y_RES;
    final String charsetRegistry = DEFAULT_CHARSET_REGISTRY;
    final String charsetEncoding = DEFAULT_CHARSET_ENCODING;

    private void createSpaceGlyph(int spaceSize) {
        BDFGlyph spaceGlyph = new BDFGlyph(this, ' ');
        // This is an all-blank single row, so no pixel is set: the box is 1x1, yOffset is baseline
        // - 1 and the advance is spaceSize. spaceSize must be at least 1, or export reads column 0
        // of an empty row.
        spaceGlyph.setData(new boolean[1][spaceSize], baseline,0,0);
    }

    protected void setDefaultComments() {
        // The timestamp makes the output differ between runs.
        addComment("Font generated by " + IS2T + ' ' + MICROEJ_FONTS_DESIGNER + ' ' + new Date());
        addComment("Font converted from " + "ejf".toUpperCase() + " to " + "bdf".toUpperCase() + ".");
     }

    protected void setDefaultProperties() {
        properties.put(RESOLUTION_X, String.valueOf(xRes));
        properties.put(RESOLUTION_Y, String.valueOf(yRes));
        properties.put(CHARSET_REGISTRY, charsetRegistry);
        properties.put(CHARSET_ENCODING, charsetEncoding);
        // Ascent plus descent always equals characterHeight.
        properties.put(FONT_ASCENT, String.valueOf(getFontAscent()));
        properties.put(FONT_DESCENT, String.valueOf(getFontDescent()));
        properties.put(FAMILY_NAME, this.name);
        properties.put(SLANT, this.italic ? ITALIC : ROMAN);
        properties.put(WEIGHT_NAME, this.bold ? BOLD : NORMAL);
    }
    
    protected void addGlyph(BDFGlyph g) {
        // Only glyphs created for this font are accepted. The BDFGlyph constructor is the caller
        // that registers each glyph.
        if (g.owner!=this) {
            throw new IllegalArgumentException();
        }
        glyphs.add(g);
    }

    private void outputHeader(OutputStream outputStream) throws IOException
    {
        int i;
        int nGlyphs=glyphs.size();
        BDFGlyph[] glyphsAsArray=new BDFGlyph[nGlyphs];
        glyphs.toArray(glyphsAsArray);

        i=nGlyphs;
        // The space glyph is always present, so these sentinels are always replaced. The right and
        // top edges are taken with the offsets over all glyphs, so FONTBOUNDINGBOX holds each box.
        int maxRight = Integer.MIN_VALUE;
        int maxTop = Integer.MIN_VALUE;
        int minXOffset = Integer.MAX_VALUE;
        int minYOffset = Integer.MAX_VALUE;
        int averageWidth = 0;
        
        while (--i>=0) {
            BDFGlyph g = glyphsAsArray[i];
            int w = g.bbWidth;
            averageWidth += w;
            maxRight = Math.max(g.xOffset + w, maxRight);
            maxTop = Math.max(g.yOffset + g.bbHeight, maxTop);
            minXOffset = Math.min(g.xOffset, minXOffset);
            minYOffset = Math.min(g.yOffset, minYOffset);
        }
        if (nGlyphs>0) {
        	// Integer division truncates: widths 3, 4 and 6 give 4.
        	averageWidth /= nGlyphs;
        }
        
        Util.writeLine(outputStream, STARTFONT, this.version);
        
        int nComments=comments.size();
        String[] commentsAsArray=new String[nComments];
        comments.toArray(commentsAsArray);

        i=nComments;
        while (--i>=0) {
            Util.writeLine(outputStream, COMMENT, commentsAsArray[i]);
        }

        // The average width uses the same scale as SWIDTH. At 15 points and 75 dpi, an average of
        // 10 pixels becomes 640.
        String fontName=getPostScriptFontName(pixelSize2scalableSize(averageWidth));
        Util.writeLine(outputStream, FONT, fontName);
        
        // This is stored before the count below is taken, so STARTPROPERTIES includes FONT. A FONT
        // set through addProperty is overwritten.
        this.properties.put(FONT_PROPERTY, fontName);

        StringBuffer fontSize = new StringBuffer()
        .append(this.sizeInPoints)
        .append(' ')
        .append(this.xRes)
        .append(' ')
        .append(this.yRes);
        Util.writeLine(outputStream, SIZE, fontSize.toString());

        StringBuffer bboxBuffer = new StringBuffer()
        .append(maxRight - minXOffset)
        .append(' ')
        .append(maxTop - minYOffset)
        .append(' ')
        .append(minXOffset)
        .append(' ')
        .append(minYOffset);
        Util.writeLine(outputStream, FONTBOUNDINGBOX, bboxBuffer.toString());

        Hashtable<String, String> properties=this.properties;
        int nProperties=properties.size();
        if (nProperties>0) {
            // Hashtable enumeration order is unspecified, so property lines can come in any order.
            // The count written first must match the number of lines that follow.
            Enumeration<String> keys=properties.keys();
            Util.writeLine(outputStream, STARTPROPERTIES, String.valueOf(nProperties));
            String key;
            while (keys.hasMoreElements()) {
                key=keys.nextElement();
                String value= properties.get(key);
                try
                {
                    // if value is an integer, all right, we keep it without changing anything
                    Integer.parseInt(value);
                } catch (NumberFormatException e)
                {
                    // if it is a string, we escape the String
                    value=DOUBLE_QUOTE + value + DOUBLE_QUOTE;
                }
                Util.writeLine(outputStream, key, value);
            }
            Util.writeSimpleLine(outputStream, ENDPROPERTIES);
        }
    }
    
    private void outputFooter(OutputStream outputStream) throws IOException {
        Util.writeSimpleLine(outputStream, ENDFONT);
    }
    
    private void outputContent(OutputStream outputStream) throws IOException {
        int nGlyphs=glyphs.size();
        BDFGlyph[] glyphsAsArray=new BDFGlyph[nGlyphs];
        glyphs.toArray(glyphsAsArray);
        if (nGlyphs>0) {
            Util.writeLine(outputStream, CHARS, String.valueOf(nGlyphs));
        }
        // The sort works on a copy, so the glyphs list keeps its insertion order. Indices 32..126
        // sort after all others. The rest map to -1, come first and are ordered by index, so 65,
        // 200, 32 come out as 200, 32, 65.
        Arrays.sort(
            glyphsAsArray,
            new Comparator<BDFGlyph>() {
                public int compare(BDFGlyph g1, BDFGlyph g2) {
                    int realIdx1 = g1.glyphIndex;
                    int realIdx2 = g2.glyphIndex;
                    int idx1 = BDFGlyph.getAdobeStandardEncodingBoundedValue(realIdx1);
                    int idx2 = BDFGlyph.getAdobeStandardEncodingBoundedValue(realIdx2);
                    if (idx1<idx2) return -1;
                    if (idx1>idx2) return  1;
                    if (realIdx1<realIdx2) return -1;
                    if (realIdx1>realIdx2) return  1;
                    return 0;
                }
            }
        );
        int i=-1;
        while (++i<nGlyphs) {
            BDFGlyph g=glyphsAsArray[i];
            g.export(outputStream);
        }
    }
    
    private int getFontAscent() {
        return baseline;
    }
    
    private int getFontDescent()
        // the maximum unsigned number of pixels below the baseline for glyphs in the BDF.
    {
        // Example: height 20 and baseline 15 give a descent of 5.
        return height - baseline;
    }
    
    private String getPostScriptFontName(int averageWidth) {
        // Fields are joined with '-' and name is inserted unchanged, so a '-' in it shifts every
        // later field. The two adjacent dashes leave one field empty.
        StringBuffer fontNameBuffer = new StringBuffer()
        .append('-')
        .append(MICROEJ_FONTS_DESIGNER.replace(' ', '_'))
        .append('-')
        .append(this.name)
        .append('-')
        .append(this.bold ? BOLD : NORMAL)
        .append('-')
        .append(this.italic ? ITALIC : ROMAN)
        .append('-')
        .append(NORMAL)
        .append('-')
        .append('-')
        .append(height)
        .append('-')
        // in tenths of points
        .append(sizeInPoints * 10)
        .append('-')
        .append(xRes)
        .append('-')
        .append(yRes)
        .append('-')
        .append(monospace ? 'M' : 'P')
        .append('-')
        .append(averageWidth)
        .append('-')
        .append(this.charsetRegistry)
        .append('-')
        .append(this.charsetEncoding);
        return fontNameBuffer.toString();
    }

    int pixelSize2scalableSize(int pixelSize) {
    	return scalableSize(pixelSize,true);
    }
    
    int scalableSize(int pixelSize, boolean horizontalDimension) {
    	float resolution = horizontalDimension ? this.xRes : this.yRes;
    	// Example: 10 pixels at 15 points and 75 dpi give (10/15)*(72/75)*1000 = 640. With
    	// sizeInPoints 0 the float division yields Infinity or NaN, which the cast turns into
    	// Integer.MAX_VALUE or 0.
    	return (int) ((pixelSize / (float) this.sizeInPoints) * (72f / resolution) * 1000f);
    }
    
    private int pointSize(int height)
    // return a point size covering a height size, using linear regression
    {
        // This is a linear fit of 0.76*height - 0.18, truncated toward zero: 20 gives 15 and 1
        // gives 0.
        return (int) ((-.18f) + ((double) .76f) * height);
    }
}
