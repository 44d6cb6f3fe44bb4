/*
 * Orders format 4 glyph mappings in ascending order of their index field; equal indexes compare as
 * equal.
 */
package com.fenreren.otf;

import java.util.Comparator;

class GlyphMappingComparator implements Comparator<Spec.GlyphMappingSubtableFormat4.GlyphMapping>
{
public int compare(Spec.GlyphMappingSubtableFormat4.GlyphMapping o1, Spec.GlyphMappingSubtableFormat4.GlyphMapping o2) {
	return (o1.index - o2.index);
}
}
