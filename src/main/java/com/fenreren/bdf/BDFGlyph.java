package com.fenreren.bdf;

import java.io.IOException;
import java.io.OutputStream;

public class BDFGlyph implements Spec{
    
    public String getHexaName() {
        // The hex digits are lowercase: index 65 gives 0x41 and 255 gives 0xff.
        return "0x" + Integer.toHexString(glyphIndex);
    }
    
    public void setData(boolean[][] rowsFromExternalFont,int OYFromExternalFont, int OXFromExternalFont, int WFromExternalFont)
    // @param rowsFromExternalFont.[0 or more] : the rows of the whole glyph
    // @param rowsFromExternalFont.[0 or more].[0 or more] : true = pixel on the glyph
    // @param OYFromExternalFont : 0 at the top, baseline position in Y from the top
    // @param OXFromExternalFont : 0 in X is the left position of the monospace character
    // @param WFromExternalFont  : 0 if monospace, or post glyph letter spacing
    {
        // The array is kept by reference, so later edits to it change what export writes. export
        // needs this call first, because fullMatrix is null until then.
        fullMatrix=rowsFromExternalFont;
        computeBoundingBox(OYFromExternalFont,OXFromExternalFont,WFromExternalFont);
    }
    
    public BDFGlyph(BDFFont owner, int charIdx) {
        this.owner=owner;
        // The glyph registers before glyphIndex is assigned, and every constructed glyph is
        // exported by its font.
        owner.addGlyph(this);
        glyphIndex=charIdx;
    }
    
    public void export(OutputStream outputStream) throws IOException {
        outputHeader(outputStream);
        outputBitmap(outputStream);
        outputFooter(outputStream);
    }
    
    private void computeBoundingBox(int OYFromExternalFont,int OXFromExternalFont,int WFromExternalFont) {
        boolean[][] matrix=this.fullMatrix;
        // There must be at least one row. Width comes from row 0, and every row must be at least
        // that long.
        int width =matrix[0].length;
        int height=matrix.length;
        int xMin=width;
        int xMax=0;
        int yMin=height;
        int yMax=0;
        
        int j;
        int i=height;

        while (--i>=0) {
            j=width;
            while (--j>=0) {
                if (matrix[i][j]) {
                    xMin=Math.min(xMin, j);
                    yMin=Math.min(yMin, i);
                    xMax=Math.max(xMax, j);
                    yMax=Math.max(yMax, i);
                }
            }
        }
        // If no pixel is set, all four bounds are 0, which gives a 1x1 box.
        if (yMin>yMax) {
            xMin=yMin=0;
        }

        this.xMin=xMin;
        this.xMax=xMax;
        this.yMin=yMin;
        this.yMax=yMax;

        boolean monospace=this.owner.monospace;
        // Proportional example: width 8, OX 1 and W 2 give an advance of 11.
        glyphWidth = monospace?(width):(width + OXFromExternalFont + WFromExternalFont); // glyph width in pixel;
        bbWidth  = xMax - xMin + 1; // bounding box width in pixel
        bbHeight = yMax - yMin + 1; // bounding box height in pixel
        xOffset  = monospace?xMin:(OXFromExternalFont + xMin);
        // This is the box bottom relative to the baseline: OY 12 and yMax 14 give -3.
        yOffset  = OYFromExternalFont - yMax - 1;
    }
    
    private void outputHeader(OutputStream outputStream) throws IOException {
        Util.writeLine(outputStream,STARTCHAR,getHexaName());
        Util.writeLine(outputStream,ENCODING,String.valueOf(this.glyphIndex));
        int scalableWidth = this.owner.pixelSize2scalableSize(this.glyphWidth);
        Util.writeLine(outputStream,SWIDTH,scalableWidth + " 0");
        Util.writeLine(outputStream,DWIDTH,this.glyphWidth + " 0");
        StringBuffer bboxBuffer = new StringBuffer()
                .append(this.bbWidth).append(' ')
                .append(this.bbHeight).append(' ')
                .append(this.xOffset).append(' ')
                .append(this.yOffset).append(' ');
        Util.writeLine(outputStream,BBX,bboxBuffer.toString());
    }
    
    private void outputFooter(OutputStream outputStream) throws IOException   {
        Util.writeSimpleLine(outputStream,ENDCHAR);
    }
    
    private void outputBitmap(OutputStream outputStream) throws IOException {
        // outputs the bitmap for this character
    	Util.writeSimpleLine(outputStream,BITMAP);
    	// Rows are padded to whole bytes, so bbWidth 10 needs 2.
    	int nBytesPerLine = (int) Math.ceil(this.bbWidth/8.); // add a byte if needed (tip: for integer, ceil(a/b) = (a + b - 1) / b)
    	byte[] bytes;
        int i,j,idx,offset,absoluteIndexToRelative;
    	for (i=yMin-1;++i<=yMax;) {
            bytes=new byte[nBytesPerLine];
            for (j=xMin-1;++j<=xMax;) {
                // write the pixel in the bytes tab
                // index of byte in the array = x / 8
                // bit index in the byte to write = [0-7] MSB to LSB
                    absoluteIndexToRelative = j - xMin;
                    idx = absoluteIndexToRelative / 8;
                    // The leftmost pixel goes in the high bit. Relative column 9 lands in byte 1
                    // as 0x40.
                    offset = 8 - ((absoluteIndexToRelative % 8) + 1);
                    boolean blackPixel = fullMatrix[i][j];
                    bytes[idx] |= (blackPixel?1:0) << offset;
                	}
    	        StringBuffer buf = new StringBuffer();
    	        int b = -1;
    	        while (++b<nBytesPerLine) {
    	            // Masking stops sign extension, so byte 0x80 prints as 80 and not FFFFFF80.
    	            // Single digits get a leading 0.
    	            int value=bytes[b] & 0xff;
    	            String hex = Integer.toHexString(value).toUpperCase();
    	            if (hex.length() == 1) {
    	                buf.append('0');
    	            }
    	            buf.append(hex);
    	        }
                Util.writeSimpleLine(outputStream,buf.toString());
            }
    }

    final BDFFont owner;
    final int glyphIndex;
    boolean[][] fullMatrix;
    int xMin; // position in X where to start to draw the glyph from the external point of reference
    int xMax;
    int yMin; // position in Y where to start to draw the glyph from the external point of reference
    int yMax;
    int glyphWidth; // glyph width, doesn't include vertical spaces
    int bbWidth;  // bbWidth
    int bbHeight; // bbHeight
    int xOffset;  // xOffset
    int yOffset;  // yOffset

    static final int ADOBE_STANDARD_ENCODING_START = 32; // octal 040
    static final int ADOBE_STANDARD_ENCODING_STOP = 126; // octal 0176
    
    /**
     * This returns the index when it lies in 32..126 inclusive and -1 otherwise. It is the primary
     * sort key for glyph output.
     */
    static int getAdobeStandardEncodingBoundedValue(int index) {
        if (index>=ADOBE_STANDARD_ENCODING_START && index<=ADOBE_STANDARD_ENCODING_STOP) return index;
        return -1;
    }
}
