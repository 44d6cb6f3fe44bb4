/*
 * Orders tables by their four tag bytes, packed into one number with the first byte most
 * significant.
 */
package com.fenreren.otf;

import java.util.Comparator;

class TableTagComparator implements Comparator<Spec.Table>
{
public int compare(Spec.Table o1, Spec.Table o2) {
	long tag1 = o1.tag[0] << 24 | o1.tag[1] << 16 | o1.tag[2] << 8 | o1.tag[3];
	long tag2 = o2.tag[0] << 24 | o2.tag[1] << 16 | o2.tag[2] << 8 | o2.tag[3];

	return (int)(tag1 - tag2);
}
}
