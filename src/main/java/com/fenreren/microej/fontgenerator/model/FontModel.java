package com.fenreren.microej.fontgenerator.model;

import com.fenreren.microej.fontgenerator.Defect;
import com.fenreren.microej.fontgenerator.editor.tools.CustomObservable;
import com.fenreren.microej.fontgenerator.editor.ui.chareditor.ImageHelper;
import com.fenreren.microej.fontgenerator.editor.ui.dialog.IProgressBarDialog;
import com.fenreren.microej.fontgenerator.editor.ui.dialog.ProgressBarDialog;
import com.fenreren.microej.fontgenerator.editor.ui.dialog.ProgressBarDialogAdapter;
import com.fenreren.microej.fontgenerator.editor.ui.dialog.ProgressBarRunnable;
import com.fenreren.microej.fontgenerator.resources.FontStyle;
import com.fenreren.microej.fontgenerator.resources.UIDialog;
import com.fenreren.microej.fontgenerator.resources.UIFontCategory;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds a font's properties and characters, and saves and loads them as zip archives with an
 * optional XML header. Index 32 is reserved for space and may never be added as a character.
 */
public class FontModel extends CustomObservable implements ProgressBarRunnable, IFontModel {

	// Sort
	public static final int SORT_INDEX = 0;
	public static final int SORT_LEFT = 1;
	public static final int SORT_RIGHT = 2;

	/**
	 * Font properties
	 */
	public String fontName;
	public HashSet<Integer> fontIdentifiers;
	private int fontHeight;
	private int fixedWidth;
	private int fontBaseline;
	public int fontSpaceSize;

	/** Style and filter properties */
	public int[] fontStyles;

	private boolean monospace;

	private int sortMode;
	private int sortSwitch;

	/** The vector of the characters */
	public Vector<CharModel> vectorCharModel;

	/**
	 * Default constructor
	 */
	public FontModel() {
		fontName = ""; //$NON-NLS-1$
		fontIdentifiers = new HashSet<>();
		fontHeight = 12;
		fixedWidth = 8;
		fontBaseline = 0;
		fontSpaceSize = 2;
		fontStyles = new int[3];
		monospace = false;
		sortMode = SORT_INDEX;
		sortSwitch = SWT.DOWN;
		vectorCharModel = new Vector<>();
		// A new font starts with the "Latin" identifier. Loading a file replaces it.
		fontIdentifiers.add(UIFontCategory.getFontCategoryID("Latin")); //$NON-NLS-1$
	}

	/**
	 * Constructor
	 */
	public FontModel(String fontName, boolean monospace, int fixedWidth, int fontHeight) {
		this();
		this.fontName = fontName;
		setMonospace(monospace);
		// A proportional font stores -1 as its fixed width, which is also the value saved as
		// "Width" and read back as proportional.
		setFixedWidth(monospace ? fixedWidth : -1);
		setFontHeight(fontHeight);
		// The baseline defaults to two thirds of the height, rounded up. For example, height 12
		// gives 8 and height 10 gives ceil(6.67) = 7.
		setFontBaseline((int)Math.ceil(getFontHeight()*2/3.0));
	}

	/**
	 * Clears the characters without notifying observers.
	 */
	public void destroyModel() {
		vectorCharModel.clear();
	}

	public void addNotReplaceFontCharPropertiesModel(CharModel fontCharPropertiesModel) {
		int index = fontCharPropertiesModel.getIndex();
		// Observers are notified only when the model is actually added.
		if (!indexAlreadyUsed(index)) {
			vectorCharModel.add(fontCharPropertiesModel);
			notifyObservers(fontCharPropertiesModel);
		}
	}

	public void removeCharModels(CharModel[] results) {
		int length = results.length;
		while (--length >= 0) {
			vectorCharModel.removeElement(results[length]);
		}
		// Observers receive the whole array, even when none of its models was present.
		notifyObservers(results);
	}

	/**
	 * Index 32 is reserved for space and always counts as used, so it can never be added through
	 * addNotReplaceFontCharPropertiesModel.
	 */
	public boolean indexAlreadyUsed (int index) {
		// Reserved for space
		if (index == 32) return true;
		// Get all char
		int size = vectorCharModel.size();
		CharModel[] charArray = new CharModel[size];
		vectorCharModel.toArray(charArray);
		// for each char test the index
		int length = size;
		while (--length >= 0) {
			// get object
			CharModel charProp = charArray[length];
			if (index == charProp.getIndex()) return true;
		}
		return false;
	}

	public CharModel getCharModel(int index) {
		// Get all char
		int size = vectorCharModel.size();
		CharModel[] charArray = new CharModel[size];
		vectorCharModel.toArray(charArray);
		// for each char test the index
		int length = size;
		while (--length >= 0) {
			// get object
			CharModel charProp = charArray[length];
			if (index == charProp.getIndex()) return charProp;
		}
		return null;
	}

	/**
	 * The returned array is a snapshot. Changing it does not change the vector.
	 */
	public CharModel[] getAllCharModel () {
		// Get all char
		int size = vectorCharModel.size();
		CharModel[] charArray = new CharModel[size];
		vectorCharModel.toArray(charArray);
		return charArray;
	}

	public int getNbChars() {
		return vectorCharModel.size();
	}

	/**
	 * Saves the characters as PNG entries of a zip archive, followed by an XML "Header" entry when requested.
	 * 
	 * @throws FileNotFoundException
	 *             if the file cannot be opened, or if writing or closing it fails
	 */
	public void saveModel(String fileName, boolean isHeader) throws FileNotFoundException {
		ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(fileName));
		int size = vectorCharModel.size();
		boolean charactersSaved = true;
		Throwable failure = null;
		// Save character
		for (int i = 0; i < size; i++) {
			try {
				CharModel charProp = vectorCharModel.elementAt(i);
				String name = charProp.getIndexString();
				// Character entries get the ".png" suffix only when no header entry is written.
				if (!isHeader) {
					name = name + ".png"; //$NON-NLS-1$
				}
				// Create file to add on zip archive
				outZip.putNextEntry(new ZipEntry(name));
				// Get Png input flow
				ByteArrayOutputStream arrayByte;
				try {
					arrayByte = getImageData(charProp);
				} catch (OutOfMemoryError oomError) {
					// no enough memory -> call GC
					System.gc();
					// The image is retried once after a garbage collection. A second
					// OutOfMemoryError fails the save like an I/O error.
					arrayByte = getImageData(charProp);
				}
				// Set flow on the zip file
				outZip.write(arrayByte.toByteArray());
				arrayByte.close();
			} catch (IOException | OutOfMemoryError ex) {
				ex.printStackTrace();
				charactersSaved = false;
				failure = ex;
				// The first failure stops the loop and skips the header. The archive is still
				// closed below with only the entries written so far, then the failure is thrown.
				break;
			}
		}
		if (charactersSaved) {
			// free memory
			System.gc();
			// Save headerFile
			if (isHeader) {
				Document dom = null;
				DocumentBuilder db = null;
				DocumentBuilderFactory dbf = null;

				// Save new xml file
				try {
					dbf = DocumentBuilderFactory.newInstance();
					db = dbf.newDocumentBuilder();
					dom = db.newDocument();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dom != null) {
					// Get all element
					Element domRacine = dom.createElement("FontGenerator"); //$NON-NLS-1$
					Element domInformations = dom.createElement("Informations"); //$NON-NLS-1$
					domInformations.setAttribute("Version", "0.8"); //$NON-NLS-1$ //$NON-NLS-2$
					domInformations.setAttribute("Vendor", "IS2T"); //$NON-NLS-1$ //$NON-NLS-2$

					Element domFontProperties = dom.createElement("FontProperties"); //$NON-NLS-1$
					domFontProperties.setAttribute("Name", fontName); //$NON-NLS-1$
					domFontProperties.setAttribute("Height", String.valueOf(getFontHeight())); //$NON-NLS-1$
					domFontProperties.setAttribute("Width", String.valueOf(isMonospace() ? getFixedWidth() : -1)); //$NON-NLS-1$
					domFontProperties.setAttribute("Baseline", String.valueOf(getFontBaseline())); //$NON-NLS-1$
					domFontProperties.setAttribute("Space", String.valueOf(fontSpaceSize)); //$NON-NLS-1$
					domFontProperties.setAttribute("Style", FontStyle.getFontStyle(fontStyles)); //$NON-NLS-1$
					domFontProperties.setAttribute("Filter", FontStyle.getFontFilter(fontStyles)); //$NON-NLS-1$
					for (Integer identifier : fontIdentifiers) {
						Element id = dom.createElement("Identifier"); //$NON-NLS-1$
						id.setAttribute("Value", identifier.toString()); //$NON-NLS-1$
						domFontProperties.appendChild(id);
					}

					Element domCharProperties = dom.createElement("FontCharacterProperties"); //$NON-NLS-1$
					for (int i = 0; i < size; i++) {
						CharModel charProp = vectorCharModel.elementAt(i);
						String symbol = charProp.getIndexString();
						Element domCharSymbol = dom.createElement("Character"); //$NON-NLS-1$
						domCharSymbol.setAttribute("Index", symbol); //$NON-NLS-1$
						domCharSymbol.setAttribute("LeftSpace", String.valueOf(charProp.getLeftSpace())); //$NON-NLS-1$
						domCharSymbol.setAttribute("RightSpace", String.valueOf(charProp.getRightSpace())); //$NON-NLS-1$
						domCharProperties.appendChild(domCharSymbol);
					}
					// Make the DOM tree
					dom.appendChild(domRacine);
					domRacine.appendChild(domInformations);
					domRacine.appendChild(domFontProperties);
					domRacine.appendChild(domCharProperties);

					// Save DOM file on the zip file
					try {
						TransformerFactory tf = TransformerFactory.newInstance();
						Transformer transformer = tf.newTransformer();
						StreamResult flowOut = new StreamResult(new ByteArrayOutputStream());
						DOMSource source = new DOMSource(dom);
						transformer.transform(source, flowOut);
						// The header entry is written after all character entries, and only when
						// the transform succeeded.
						outZip.putNextEntry(new ZipEntry("Header")); //$NON-NLS-1$
						// The XML bytes use the platform default charset.
						outZip.write(flowOut.getOutputStream().toString().getBytes());
					} catch (Exception ex) {
						ex.printStackTrace();
						failure = ex;
					}
				}
			}
		}
		// Save the zip file
		try {
			outZip.close();
		} catch (Exception ex) {
			failure = ex;
		}
		// The callers report a failed save through this exception.
		if (failure != null) {
			throw new FileNotFoundException("Cannot write " + fileName + ": " + failure); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private ByteArrayOutputStream getImageData(CharModel charImage) {
		ImageLoader imgLoader = new ImageLoader();
		ByteArrayOutputStream arrayByte = new ByteArrayOutputStream();
		Image img = ImageHelper.getFullSizeImage(charImage, isMonospace());
		imgLoader.data = new ImageData[] { img.getImageData() };
		imgLoader.save(arrayByte, SWT.IMAGE_PNG);
		// The SWT image is disposed once its data has been copied to the loader.
		img.dispose();
		return arrayByte;
	}


	@Override
	public void run(IProgressBarDialog progress) {
		// The progress dialog carries the path of the file to load.
		String filename = (String)progress.get();
		EjfFile ejfFile = null;
		try {
			try {
				ejfFile = new EjfFile(filename);
			} catch (Exception e) {
				progress.showWarning("EJF file parse error", "Unable to parse '" + filename + "': " + e.getMessage());
				return;
			}
			// The dialog is sized at two work units per character.
			progress.open("Loading file \"" + filename + "\"" + "\u2026", ejfFile.numberOfCharacters() * 2);
			// A true result from task ends loading early. The finally block still closes the file
			// and the dialog.
			if (progress.task("Open file"+"\u2026")) return;
			if (progress.task("Get font properties"+"\u2026")) return;
			// get Font Property datas
			fontName = ejfFile.fontProperty("Name"); //$NON-NLS-1$
			setFontHeight(ejfFile.fontIntProperty("Height")); //$NON-NLS-1$
			setFixedWidth(ejfFile.fontIntProperty("Width")); //$NON-NLS-1$
			// A "Width" of -1 marks a proportional font. Its fixed width is then reset to the
			// default 8 so that switching to monospace later starts from a usable value.
			setMonospace(getFixedWidth() != -1);
			if (isMonospace() == false) {
				setFixedWidth(8);
			}
			setFontBaseline(ejfFile.fontIntProperty("Baseline")); //$NON-NLS-1$
			fontSpaceSize = ejfFile.fontIntProperty("Space"); //$NON-NLS-1$
			fontStyles = FontStyle.getFontStyleArray(ejfFile.fontProperty("Style"), ejfFile.fontProperty("Filter")); //$NON-NLS-1$ //$NON-NLS-2$
			// The default "Latin" identifier is dropped, so only the valid identifiers read from
			// the file remain.
			fontIdentifiers.clear();
			if (progress.task("Get font identifier(s)"+"\u2026")) return;
			// Get custon font properties
			Collection<Integer> customFontProperties = ejfFile.identifiers();
			for (Integer customProperty : customFontProperties) {
				if (UIFontCategory.isFontCategoryValid(customProperty)) {
					fontIdentifiers.add(customProperty);
				} else {
					progress.showWarning("Unsupported font identifier", "This font contains the identifier " + customProperty + ", which is not a custom value and no "
							+ "longer corresponds to a supported character range. It will be ignored");
				}
			}
			// Extract character
			vectorCharModel.clear();
			if (progress.task("Loading character(s)"+"\u2026")) return;
			ProgressBarDialogAdapter progressDrivenByCharacters = new ProgressBarDialogAdapter(progress);
			// Characters go through addNotReplaceFontCharPropertiesModel. A repeated index keeps
			// its first occurrence, and index 32 is dropped.
			for (EjfFile.Character fontCharacter : ejfFile.characters(progressDrivenByCharacters)) {
				int left = fontCharacter.leftSpace();
				int right = fontCharacter.rightSpace();
				Image image = fontCharacter.image();
				int index = fontCharacter.indexAsInt();
				// Create CharModel
				CharModel charProperties = CharModel.createCharModelFromPaddedImage(this, index, left, right, image);
				// Add on the model
				addNotReplaceFontCharPropertiesModel(charProperties);
				// Cancelling here keeps the characters loaded so far, because the vector was
				// already cleared.
				if (progress.task()) break;
			}
		} finally {
			// ejfFile is still null when parsing failed. The resulting exception is swallowed
			// here, like any close error.
			try { ejfFile.close(); } catch (Exception e1) { /* ignore */ }
			progress.close();
		}
	}

	public void loadModel(Composite composite, String filePath) {
		ProgressBarDialog pbd = new ProgressBarDialog(composite.getShell(), this, filePath);
		UIDialog.openProgressBarDialog(composite, pbd, true);
	}

	public void sortModel(int sortMode, int sortSwitch) {
		this.sortMode = sortMode;
		this.sortSwitch = sortSwitch;
		// tri du tableau
		CharModel[] vectorArray = getAllCharModel();
		// Mode and switch are stored before sorting. The order comes from CharModel's natural
		// ordering.
		Arrays.sort(vectorArray);
		// Zero the vector
		vectorCharModel.removeAllElements();
		// rebuild the vector
		int length = vectorArray.length;
		// The vector is rebuilt from the end of the sorted array, so it holds the reverse of the
		// sorted order. Null entries are skipped.
		while (--length >= 0) {
			if (vectorArray[length] != null) vectorCharModel.add(vectorArray[length]);
		}
	}

	/**
	 * @return the sortMode
	 */
	@Override
  public int getSortMode() {
		return sortMode;
	}

	/**
	 * @return the sortSwitch
	 */
	@Override
  public int getSortSwitch() {
		return sortSwitch;
	}

	public boolean isEmpty() {
		return vectorCharModel.isEmpty();
	}

	/**
	 * Add all CharModel
	 * @param results
	 */
	public void addAllCharModels(CharModel[] results) {
		// get all CharModel
		int size = vectorCharModel.size();
		CharModel[] vectorArray = new CharModel[size];
		vectorCharModel.toArray(vectorArray);
		// Results are processed from last to first. Null entries are ignored.
		int length = results.length;
		while (--length >= 0) {
			CharModel car = results[length];
			if (car != null) {
				// Get the index
				int index = car.getIndex();
				// Reserved for space
				if (index == 32) throw new Defect(
						"This situation should never have occurred - it is a " + //$NON-NLS-1$
								"programming error. Spaces cannot be added to a FontModel so " + //$NON-NLS-1$
								"don't even try it.", null); //$NON-NLS-1$
				// for each char test the index
				int i = size;
				// Only models present before this call are searched. Two results with the same
				// index are therefore both added.
				while (--i >= 0) {
					// get object
					CharModel charProp = vectorArray[i];
					if (index == charProp.getIndex()) {
						// Remove the replaced model
						vectorCharModel.remove(charProp);
						break;
					}
				}
				vectorCharModel.add(car);
			}
		}
		// Notify observers : new FontModel
		notifyObservers(this);
	}

	public void deselectAll() {
		for (CharModel car : vectorCharModel) {
			if (car != null) {
				car.setSelected(false);
			}
		}
	}

	@Override
  public boolean isMonospace() {
		return monospace;
	}

	@Override
  public void setMonospace(boolean monospace) {
		this.monospace = monospace;
	}

	@Override
  public int getFixedWidth() {
		return fixedWidth;
	}

	@Override
  public void setFixedWidth(int fixedWidth) {
		this.fixedWidth = fixedWidth;
	}

	@Override
  public int getFontHeight() {
		return fontHeight;
	}

	@Override
  public void setFontHeight(int fontHeight) {
		this.fontHeight = fontHeight;
	}

	@Override
  public int getFontBaseline() {
		return fontBaseline;
	}

	@Override
  public void setFontBaseline(int fontBaseline) {
		this.fontBaseline = fontBaseline;
	}

}
