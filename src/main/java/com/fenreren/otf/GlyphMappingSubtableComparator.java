/*
 * Orders glyph mapping subtables by platformID, then by platformSpecificID when the platform IDs
 * match.
 */
package com.fenreren.otf;

import java.util.Comparator;

class GlyphMappingSubtableComparator implements Comparator<Spec.GlyphMappingSubtable>
{
public int compare(Spec.GlyphMappingSubtable o1, Spec.GlyphMappingSubtable o2) {
	int platformID1 = o1.platformID.getValue();
	int platformID2 = o2.platformID.getValue();
	int platformSpecificID1 = o1.platformSpecificID.getValue();
	int platformSpecificID2 = o2.platformSpecificID.getValue();

	// Returns only -1, 0 or 1. For example, platform 3 with encoding 1 sorts before platform 3
	// with encoding 10.
	if (platformID1 < platformID2) return -1;
	if (platformID1 > platformID2) return 1;
	if (platformSpecificID1 < platformSpecificID2) return -1;
	if (platformSpecificID1 > platformSpecificID2) return 1;
	return 0;
}
}
