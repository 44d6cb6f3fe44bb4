/*
 * Keeps a list of CustomObserver callbacks and hands one object to each on notifyObservers,
 * walking from the last added to the first.
 */
package com.fenreren.microej.fontgenerator.editor.tools;

import java.util.Vector;

public class CustomObservable {

	private Vector<CustomObserver> vectorObservers = new Vector<CustomObserver>();

	public void notifyObservers(Object object) {

		// for all observers
		int i = vectorObservers.size();
		// Walking down by index lets an observer remove itself during execute without shifting the
		// entries still to be visited.
		while (--i >= 0) {

			// execute the observer
			(vectorObservers.elementAt(i)).execute(object);
		}
	}

	public void addObserver(CustomObserver object) {
		// Duplicates are kept, so an observer added twice runs twice per notification.
		vectorObservers.addElement(object);
	}

	public boolean removeObserver(CustomObserver object) {
		// Removes only the first matching entry and returns false when none was found.
		return vectorObservers.removeElement(object);
	}

	public void clear() {
		vectorObservers.clear();
	}
}
