package com.fenreren.otf;

import java.util.Comparator;

class Spec$GaspTable$1 implements Comparator<Spec.GaspTable.GaspRange>
{
final Spec.GaspTable table;
Spec$GaspTable$1(Spec.GaspTable table)
{
	this.table = table;
}

public int compare(Spec.GaspTable.GaspRange o1, Spec.GaspTable.GaspRange o2) {
	// Ranges sort by increasing rangeMaxPPEM, the order the gasp table requires.
	return (o1.rangeMaxPPEM - o2.rangeMaxPPEM);
}
}
