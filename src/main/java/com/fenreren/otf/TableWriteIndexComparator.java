/*
 * Orders tables in ascending order of the index returned by getWriteIndex.
 */
package com.fenreren.otf;

import java.util.Comparator;

class TableWriteIndexComparator implements Comparator<Spec.Table>
{
public int compare(Spec.Table o1, Spec.Table o2) {
	
	return (o1.getWriteIndex() - o2.getWriteIndex());
	
}
}
