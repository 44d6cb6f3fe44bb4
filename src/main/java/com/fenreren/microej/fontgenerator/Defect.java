package com.fenreren.microej.fontgenerator;

/**
 * Signals a programming error: a situation that should never have occurred.
 */
public class Defect extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public Defect(String message, Throwable cause) {
		super(message, cause);
	}
}
