/*
 * Orders name records in ascending order of platformID, then platformSpecificID, then languageID,
 * then nameID.
 */
package com.fenreren.otf;

import java.util.Comparator;

class NameRecordComparator implements Comparator<Spec.FontNamesTable.NameRecord>
{
public int compare(Spec.FontNamesTable.NameRecord o1, Spec.FontNamesTable.NameRecord o2) {
	// A key is checked only when all earlier keys tie, and the difference of the first unequal key
	// is returned. For example, nameIDs 4 and 1 give 3.
	if (o1.platformID.getValue() != o2.platformID.getValue())
		return (o1.platformID.getValue() - o2.platformID.getValue());

	if (o1.platformSpecificID.getValue() != o2.platformSpecificID.getValue())
		return (o1.platformSpecificID.getValue() - o2.platformSpecificID.getValue());

	if (o1.languageID.getValue() != o2.languageID.getValue())
		return (o1.languageID.getValue() - o2.languageID.getValue());

	if (o1.nameID.getValue() != o2.nameID.getValue())
		return (o1.nameID.getValue() - o2.nameID.getValue());

	return 0;
}
}
