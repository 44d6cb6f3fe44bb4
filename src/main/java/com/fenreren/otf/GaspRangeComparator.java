/*
 * Orders gasp ranges in ascending order of their rangeMaxPPEM upper bound.
 */
package com.fenreren.otf;

import java.util.Comparator;

class GaspRangeComparator implements Comparator<Spec.GaspTable.GaspRange>
{
public int compare(Spec.GaspTable.GaspRange o1, Spec.GaspTable.GaspRange o2) {
	return (o1.rangeMaxPPEM - o2.rangeMaxPPEM);
}
}
