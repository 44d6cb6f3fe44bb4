package com.fenreren.microej.fontgenerator.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads an .ejf file as {@link FontModel#saveModel(String, boolean)} writes it: a zip archive of
 * one PNG entry per character, named by the character's index string, and a "Header" entry that
 * holds the font properties and the characters' indexes and spaces in XML.
 */
public class EjfFile {

	/**
	 * One character of the file. Its image holds the left and right spaces when the font is
	 * proportional.
	 */
	public static class Character {

		private final int index;
		private final int leftSpace;
		private final int rightSpace;
		private final ImageData imageData;

		private Character(int index, int leftSpace, int rightSpace, ImageData imageData) {
			this.index = index;
			this.leftSpace = leftSpace;
			this.rightSpace = rightSpace;
			this.imageData = imageData;
		}

		public int indexAsInt() {
			return index;
		}

		public int leftSpace() {
			return leftSpace;
		}

		public int rightSpace() {
			return rightSpace;
		}

		/**
		 * @return a new image, which the caller disposes
		 */
		public Image image() {
			return new Image(Display.getDefault(), imageData);
		}
	}

	private final String fileName;
	private final Element fontProperties;
	private final NodeList characters;

	/**
	 * Reads the header of the file.
	 * 
	 * @throws Exception
	 *             if the file is not a zip archive or its header cannot be parsed
	 */
	public EjfFile(String fileName) throws Exception {
		this.fileName = fileName;
		Document header;
		try (ZipFile zip = new ZipFile(fileName)) {
			ZipEntry entry = zip.getEntry("Header"); //$NON-NLS-1$
			if (entry == null) {
				throw new IOException("No Header entry"); //$NON-NLS-1$
			}
			try (InputStream in = zip.getInputStream(entry)) {
				header = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			}
		}
		fontProperties = (Element) header.getElementsByTagName("FontProperties").item(0); //$NON-NLS-1$
		characters = header.getElementsByTagName("Character"); //$NON-NLS-1$
	}

	public int numberOfCharacters() {
		return characters.getLength();
	}

	/**
	 * @return the font property <code>name</code>, or "" if the file has none
	 */
	public String fontProperty(String name) {
		return fontProperties.getAttribute(name);
	}

	public int fontIntProperty(String name) {
		return Integer.parseInt(fontProperty(name));
	}

	public Collection<Integer> identifiers() {
		NodeList identifiers = fontProperties.getElementsByTagName("Identifier"); //$NON-NLS-1$
		List<Integer> result = new ArrayList<>();
		for (int i = 0; i < identifiers.getLength(); i++) {
			result.add(Integer.valueOf(((Element) identifiers.item(i)).getAttribute("Value"))); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Reads the characters in the order of the header. Reports one unit of work to
	 * <code>monitor</code> per character, and stops early if it is cancelled. The task is the
	 * caller's: it is neither started nor ended here.
	 */
	public List<Character> characters(IProgressMonitor monitor) {
		List<Character> result = new ArrayList<>();
		try (ZipFile zip = new ZipFile(fileName)) {
			for (int i = 0; i < characters.getLength(); i++) {
				Element character = (Element) characters.item(i);
				String index = character.getAttribute("Index"); //$NON-NLS-1$
				ImageData imageData;
				try (InputStream in = zip.getInputStream(zip.getEntry(index))) {
					imageData = new ImageData(in);
				}
				result.add(new Character(
						Integer.decode(index),
						Integer.parseInt(character.getAttribute("LeftSpace")), //$NON-NLS-1$
						Integer.parseInt(character.getAttribute("RightSpace")), //$NON-NLS-1$
						imageData));
				monitor.worked(1);
				if (monitor.isCanceled()) {
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The archive is only open while it is read, so there is nothing left to release.
	 */
	public void close() {
	}

}
