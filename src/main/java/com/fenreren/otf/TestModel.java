/*
 * Hands the directories tmp/in and tmp/out to Ejf2Otf.convertAllEjf2Otf, with a new SWT shell on
 * the default display.
 */
package com.fenreren.otf;

import com.fenreren.microej.fontgenerator.export.otf.Ejf2Otf;

import java.io.IOException;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class TestModel {

	public static void main(String[] args) {
		String outputdir = "tmp/out";
		String inputdir = "tmp/in";
		try {
			Ejf2Otf.convertAllEjf2Otf(new Shell(Display.getDefault()), inputdir, outputdir);
		} catch (IOException e) {
			// An IOException only prints its stack trace, so main still returns normally.
			e.printStackTrace();
		}
	}

}
