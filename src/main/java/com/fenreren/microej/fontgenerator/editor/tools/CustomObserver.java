/*
 * Callback run by CustomObservable.notifyObservers with the notified object.
 */
package com.fenreren.microej.fontgenerator.editor.tools;

public interface CustomObserver {
	public void execute(Object object);
}
