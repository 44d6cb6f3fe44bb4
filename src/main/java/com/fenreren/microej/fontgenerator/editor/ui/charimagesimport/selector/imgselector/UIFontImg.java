/*
 * Builds the list of character image files in a chosen folder and remembers that folder. A static
 * filter accepts a file only if part of its name is a 1 to 4 character code matching
 * `UIConstants.HEXA_PATTERN` and the image loads with both sides within `Character.MAX_VALUE`.
 * `refreshListFile` empties `ListOfFileNames` and then refills it from `ImageFolder`; both fields
 * are static and shared by every caller.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charimagesimport.selector.imgselector;

import com.fenreren.microej.FileUtils;
import com.fenreren.microej.fontgenerator.resources.UIConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class UIFontImg {

	/**
	 * Drops the first two characters of the name and stops where the extension begins. Any
	 * exception, such as a name too short for the substring or an image that will not load,
	 * rejects the file.
	 */
	private static final FilenameFilter IMAGE_FILE_FILTER = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String name) {
			try {
				String nameInHexa = name.substring(2, FileUtils.removeExtension(name).length());

				if ((nameInHexa.length() >= 1) && (nameInHexa.length() <= 4)) {
					if (UIConstants.HEXA_PATTERN.matcher(nameInHexa).matches()) {
						File f = new File(dir.getAbsolutePath() + File.separator + name);
						if (f.exists() && f.isFile()) {
							// The image is loaded only to read its bounds and is disposed straight
							// away.
							Image i = new Image(Display.getDefault(), f.getAbsolutePath());
							Rectangle rect = i.getBounds();
							i.dispose();
							// Both sides must be at most 65535 pixels.
							if ((rect.width <= Character.MAX_VALUE) && (rect.height <= Character.MAX_VALUE)) {
								return true;
							} else {
								return false;
							}
						}

					}
				}
				return false;
			} catch (Exception e) {
				return false;
			}
		}
	};

	/** Name of the file the custom font directory is saved to */
	private static String FileProperty = "customFontDirectory.txt"; //$NON-NLS-1$

	/** list of supported image files */
	public static String[] ListOfFileNames;

	static {
		// Starts as an empty array, so readers never see null before the first refresh.
		clearListOfFiles();
	}

	public static String ImageFolder = "";

	public static void refreshListFile(IProgressMonitor monitor) {
		clearListOfFiles();
		listFilesInDirectory(new File(ImageFolder), monitor);
	}

	/**
	 * Set a directory to be used by the font editor to generate a font.
	 */
	public static void saveCustomFontDirectory(String directory) {
		// An empty directory leaves both `ImageFolder` and the saved file unchanged.
		if (directory.equals("")) //$NON-NLS-1$
			return;
		ImageFolder = directory;
		try {
			// The file is written in the process working directory, and the bytes use the platform
			// default charset.
			FileOutputStream outputStream = new FileOutputStream(
					new File("").getAbsolutePath() + File.separator + UIFontImg.FileProperty);
			outputStream.write(directory.getBytes());
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Sets ListOfFileNames with files in the given directory.
	 */
	private static void listFilesInDirectory(final File dir, IProgressMonitor monitor) {
		// If `dir` is not a directory, the list stays empty as cleared by the caller. Otherwise
		// `monitor` must not be null.
		if (dir.isDirectory()) { // make sure it's a directory
			monitor.beginTask("Loading file list, please wait...", 2);
			monitor.worked(1);
			ListOfFileNames = dir.list(IMAGE_FILE_FILTER);
			int nFiles = ListOfFileNames.length;
			ImageFolder = dir.getAbsolutePath();
			for (int i = nFiles; --i >= 0;) {
				// Each name gets the absolute folder path in front of it, so entries are full
				// paths.
				ListOfFileNames[i] = ImageFolder + File.separator + ListOfFileNames[i];
			}
			// Sorts by plain string order of the full paths.
			Arrays.sort(ListOfFileNames);
			monitor.done();
		}
	}

	public static void clearListOfFiles() {
		ListOfFileNames = new String[] {};
	}
}
