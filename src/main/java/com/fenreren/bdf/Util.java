package com.fenreren.bdf;

import java.io.IOException;
import java.io.OutputStream;

public class Util implements Spec {

	/**
	 * Writes the specified key followed by the given value, or only the key
	 * if the value is empty.
	 * 
	 * @param output
	 *            [in] output stream to write in.
	 * @param key
	 *            [in] keyword to write. Cannot be <code>null</code> or empty.
	 * @param value
	 *            [in] value string. Cannot be <code>null</code>; can be
	 *            empty.
	 */
	static void writeLine(OutputStream output, String key, String value) throws IOException {
		// An empty key throws IllegalArgumentException; an empty value writes the key alone.
		if (key.isEmpty())
			throw new IllegalArgumentException();
		// getBytes uses the platform default charset.
		output.write(key.getBytes());
		if (!value.isEmpty()) {
			// write(int) emits the low byte of the character, here a single space.
			output.write(SPACE);
			output.write(value.getBytes());
		}
		output.write(EOL);
	}

	/**
	 * Writes a line containing only the specified key.
	 * 
	 * @param output
	 *            [in] output stream to write in.
	 * @param line
	 *            [in] the key to write.
	 */
	static void writeSimpleLine(OutputStream output, String line) throws IOException {
		writeLine(output, line, ""); //$NON-NLS-1$
	}
}
