package com.fenreren.bdf;

import com.fenreren.microej.fontgenerator.export.bdf.Ejf2Bdf;

import java.io.IOException;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Example class to test the BDF.
 */
public class TestModel {

	/**
	 * Both paths resolve against the working directory. An IOException is only printed, and an SWT
	 * display is required.
	 */
	public static void main(String[] args) {
		String outputdir = "tmp/out";
		String inputdir = "tmp/in";
		
		// convert all ejf in the folder inputdir to bdf in the folder outputdir

		try {
			Ejf2Bdf.convertAllEjf2Bdf(new Shell(Display.getDefault()), inputdir, outputdir);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
