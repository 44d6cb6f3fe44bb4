/*
 * Turns a boolean pixel bitmap into an outline glyph description in which each set pixel becomes
 * one closed square contour of five points. getSimpleGlyphDescription walks the matrix row by row
 * and passes each set pixel to addPixelAt. addPixelAt emits the square's corners through
 * addPointAt as deltas from the previous point, then updates the contour end list and the bounding
 * box. numPoints is shared state: it is reset at the start of each conversion and read by
 * addPixelAt to compute contour end indices. Until setData supplies a matrix, the matrix is empty
 * and conversion yields no contours.
 */
package com.fenreren.otf;

import com.fenreren.otf.Spec.SimpleGlyphDescription;
import com.fenreren.otf.Spec.SimpleGlyphDescriptionFlag;

public class OTFGlyph {

    /**
     * leftSpace and rightSpace are columns dropped from each side in monospace mode; width and
     * height mirror the matrix, and numPoints counts points emitted by the latest conversion.
     */
    public int index, numPoints, leftSpace, rightSpace, width, height;
    private boolean [][] matrix;
    
    public OTFGlyph (final int index )
    {
        this.index = index;
        this.numPoints = 0;
        this.leftSpace = 0 ;
        this.rightSpace = 0;
        this.width = 0;
        this.height = 0;
        this.matrix = new boolean [0][0];
    }
    
    public void setData (final boolean [][] matrix, final int leftSpace, final int rightSpace )
    {
        this.matrix = matrix;
        this.leftSpace = leftSpace ;
        this.rightSpace = rightSpace;
        // Width comes from the first row only, and an empty matrix leaves the previous width and
        // height unchanged.
        if (matrix.length > 0)
        {
            this.height = matrix.length;
            this.width = matrix[0].length;
        }
    }
    
    /**
     * Appends one on-curve point as a delta from the previous point, growing each array by
     * copying. A zero delta sets only the same flag and writes no byte. A delta within ±255 writes
     * one magnitude byte, with the same flag marking a positive sign, so -3 writes 3 with xSame
     * false. Larger deltas write two bytes, high byte first, so 300 writes 0x01, 0x2C.
     */
    private void addPointAt ( final SimpleGlyphDescription descriptor, int x, int y )
    {
        final byte [] xCoordinates = descriptor.xCoordinates;
        final byte [] yCoordinates = descriptor.yCoordinates;
        final SimpleGlyphDescriptionFlag [] flags = descriptor.flags;
        
        final boolean shortX = x<256 && x>-256;
        final boolean shortY = y<256 && y>-256;
        
        final SimpleGlyphDescriptionFlag flag = new SimpleGlyphDescriptionFlag();
        flag.onCurve = true;
        
        if (x == 0 )
        {
            flag.xSame = true;
        }
        else if ( shortX )
        {
            flag.xShortVector = shortX;
            flag.xSame = x > 0;
            final byte [] nX = new byte [ xCoordinates.length + 1 ];
            System.arraycopy ( xCoordinates, 0, nX, 0, xCoordinates.length );
            nX [xCoordinates.length] = (byte) (x > 0 ?  x : -x );
            descriptor.xCoordinates = nX;
        }
        else {
            final byte [] nX = new byte [ xCoordinates.length + 2 ];
            System.arraycopy ( xCoordinates, 0, nX, 0, xCoordinates.length );
            // The char cast keeps the 16-bit two's complement pattern, so -300 becomes 0xFE, 0xD4.
            nX [xCoordinates.length] = (byte) (( (char) x) >> 8);
            nX [xCoordinates.length+1] = (byte)(((char) x) & 0xff);
            descriptor.xCoordinates  = nX;
        }
        
        if ( y == 0 )
        {
            flag.ySame = true;
        }
        else if ( shortY )
        {
            final byte [] nY = new byte [ yCoordinates.length + 1 ];
            System.arraycopy ( yCoordinates, 0, nY, 0, yCoordinates.length );
            nY [yCoordinates.length] = (byte) (y > 0 ?  y : -y );
            descriptor.yCoordinates = nY;
            flag.yShortVector = true;
            flag.ySame = y > 0;
        }
        else {
            final byte [] nY = new byte [ yCoordinates.length + 2 ];
            System.arraycopy ( yCoordinates, 0, nY, 0, yCoordinates.length );
            nY [yCoordinates.length] = (byte) (((char) y) >> 8);
            nY [yCoordinates.length+1] = (byte)(((char) y) & 0xff);
            descriptor.yCoordinates = nY;
        }

        final SimpleGlyphDescriptionFlag [] nFlags = new SimpleGlyphDescriptionFlag [ flags.length + 1 ];
        System.arraycopy ( flags, 0, nFlags, 0, flags.length );
        nFlags [ flags.length ] = flag;
        descriptor.flags = nFlags;
    }
    
    /**
     * Emits the lower-left corner relative to (cX, cY), then moves up, right, down and left by
     * emPerPixel. The fifth point therefore lands back on the lower-left corner, which is the
     * origin the caller uses for the next pixel.
     */
    private void addPixelAt ( final SimpleGlyphDescription descriptor, int emPerPixel,
                              final int x, final int y, final int cX, final int cY )
    {
         final char [] endPtsOfContours = descriptor.endPtsOfContours;
         
         // Add the starting point
         int dX = x - cX;
         int dY = y - cY;
         addPointAt ( descriptor, dX, dY );

         // Add the 4 other points
         dX = 0;
         dY = emPerPixel;
         addPointAt ( descriptor, dX, dY );
         
         dX = emPerPixel;
         dY = 0;
         addPointAt ( descriptor, dX, dY);
         
         dX = 0;
         dY = - emPerPixel;
         addPointAt ( descriptor, dX, dY);
         
         dX = -emPerPixel;
         dY = 0;
         addPointAt ( descriptor, dX, dY);
         
         descriptor.numberOfContours++;
         numPoints+=5;
         // The first contour sets the bounding box and later contours only widen it; each pixel
         // spans (x, y) to (x+emPerPixel, y+emPerPixel).
         if (  descriptor.numberOfContours == 1 )
         {
             descriptor.xMin = (short) x;
             descriptor.yMin = (short) y;
             descriptor.xMax = (short) (x + emPerPixel);
             descriptor.yMax = (short) (y + emPerPixel);
         }
         else 
         {
             if (descriptor.xMin > x )
                 descriptor.xMin = (short) x;
             
             if (descriptor.yMin > y )
                 descriptor.yMin =(short) y;
             
             if (descriptor.xMax < x + emPerPixel )
                 descriptor.xMax = (short) ( x + emPerPixel);
             
             if (descriptor.yMax < y + emPerPixel )
                 descriptor.yMax = (short) ( y + emPerPixel);
         }
         
         final char [] nEndPtsOfContours = new char [ endPtsOfContours.length + 1 ];
         System.arraycopy ( endPtsOfContours, 0, nEndPtsOfContours, 0, endPtsOfContours.length );
         // The last point index of this contour: 4 after the first pixel, 9 after the second.
         nEndPtsOfContours [ endPtsOfContours.length ] = (char) (numPoints - 1);
         descriptor.endPtsOfContours = nEndPtsOfContours;
    }
    
    public SimpleGlyphDescription getSimpleGlyphDescription (final int emPerPixel, final int baseline, final boolean monospace)
    {
        final SimpleGlyphDescription descriptor = new SimpleGlyphDescription();
        // Reset because addPixelAt derives contour end indices from this running count.
        numPoints = 0;
        
        final int l = matrix.length;
        int x = 0, y = 0, cX = 0, cY = 0;
        int i = -1; 
        if ( l > 0)
        {
            while ( ++i < l )
            {
                int cl = matrix[i].length;
                // In monospace mode, columns before leftSpace and the last rightSpace columns are
                // skipped, and x is shifted so that column leftSpace lands at 0. For example,
                // leftSpace 2, column 3 and emPerPixel 10 give x 10.
                int j = monospace ? leftSpace-1 : -1;
                while ( ++j < (monospace ? cl - rightSpace : cl ) )
                {
                    if ( matrix[i][j] )
                    {
                        x = (monospace ? -leftSpace + j : j) * emPerPixel;
                        // Row 0 is the top and row baseline-1 sits at y 0, so rows below the
                        // baseline get negative y; baseline 8 and row 9 give -2*emPerPixel.
                        y = (baseline-i-1)*emPerPixel;
                        addPixelAt ( descriptor, emPerPixel, x, y, cX, cY );
                        // The pixel's contour ended at its lower-left corner, so that corner
                        // becomes the origin for the next delta.
                        cX = x;
                        cY = y;
                    }
                }
            }
        }
        descriptor.instructionLength = 0;
        return descriptor;
    }
    
}
