/*
 * Renders the characters to import into an offscreen image laid out as a grid of equal boxes,
 * shows it in a canvas inside a vertical scroller, and pops up a magnified view of one character
 * while the left mouse button is held. update stores the characters and rebuilds the image through
 * createPreviewImage, which sizes every box from the widest character (or the fixed width of a
 * monospace font) and the font height, and the column count from the canvas width. Resizing the
 * scroller reruns update with the current characters under a progress runner. The paint listener
 * copies the image, and during a press finds the character under the mouse with the same box size
 * and column count, then places the popup with calculateMagnifiedPopUpDimensions.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.model.IFontModel;
import com.fenreren.microej.fontgenerator.resources.UIImages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;

/** Preview of the characters to import.
 */
public class ImportPreview {
	private final Canvas canvas;
	private final IFontModel fontModel;
	/**
	 * Starts empty so a resize before the first update still builds an image, which is then a
	 * plain gray area.
	 */
	private CharModel[] charModels = new CharModel[0];
	/**
	 * Disposed and replaced on each update; null while the canvas has no width, and then nothing
	 * is painted.
	 */
	private Image canvasImage;
	/**
	 * One grid cell including its shared border line; set only by createPreviewImage and read by
	 * the column count and by the hit test, so both match the drawn grid.
	 */
	private Point boxSize;
	/**
	 * Canvas coordinates of the last left-button press, used both to find the clicked character
	 * and as the popup's preferred corner.
	 */
	private Point mouse = new Point(0,0);
	/**
	 * True only between a left-button press and its release; the popup is drawn only then.
	 */
	private boolean magnifyRequested = false;
	private final Group group;

	public ImportPreview(Composite composite, FontModel fontModel, final ContainerProvider containerProvider) {
		this.fontModel = fontModel;
		group = new Group(composite, SWT.BORDER);
		updateGroupText("");
		group.setLayout(new FillLayout());
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.verticalSpan = 6;
		group.setLayoutData(gridData);
		// Only vertical scrolling, so the canvas width follows the scroller and only the height
		// can exceed the view.
		final ScrolledComposite sc = new ScrolledComposite(group, SWT.V_SCROLL);
		sc.setAlwaysShowScrollBars(true);
		canvas = new Canvas(sc, SWT.NONE);
		canvas.setSize(400, canvas.getBounds().height);
		sc.setContent(canvas);
		
		sc.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				RunWithProgress.runWithProgress(containerProvider.getContainer(), new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor) {
						// The canvas takes the visible area first so that width() and the column
						// count reflect the new size; update then sets the height to that of the
						// new image.
						canvas.setBounds(sc.getClientArea());
						update(charModels, monitor);
					}
				});
			}
		});
		
		canvas.addMouseListener(new MouseAdapter(){
			@Override
			public void mouseDown(MouseEvent e) {
				// Only button 1 magnifies; its position is kept for hit-testing and placing the
				// popup.
				magnifyRequested = e.button == 1;
				if (magnifyRequested) {
					mouse.x = e.x;
					mouse.y = e.y;
					canvas.redraw();
				}
			}
			@Override
			public void mouseUp(MouseEvent e) {
				// Releasing the left button redraws the plain image, which removes the popup.
				if (e.button == 1) {
					magnifyRequested = false;
					canvas.redraw();
				}
			}
		});


		canvas.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(PaintEvent e) {
				if (canvasImage != null) {
					GC gc = e.gc;
					gc.drawImage(canvasImage, 0, 0);
					if (magnifyRequested && charModels != null && charModels.length > 0) {
						// A click past the last character or right of the last column gives null,
						// and only the plain preview is drawn.
						final CharModel selectedChar = selectedChar();
						if (selectedChar == null) {
							return;
						}
						
						gc.setBackground(UIImages.COLOR_WHITE);
						gc.setForeground(UIImages.COLOR_BLACK);
						final String indexString = selectedChar.getIndexString();
						final Point indexTextExtent = gc.textExtent(indexString);
						
						final ImageData imageData = selectedChar.getImageData();
						// A separate image of the selected character is built on each paint and
						// disposed once drawn.
						final Image selectedImg = new Image(Display.getDefault(), imageData);
						final Point originalImageSize = new Point(selectedImg.getBounds().width, selectedImg.getBounds().height);
						
						final ScrolledComposite scrollComposite = (ScrolledComposite) canvas.getParent();
						final Rectangle visibleArea = scrollComposite.getClientArea();
						final Point offsetInCanvasOfVisibleArea = scrollComposite.getOrigin();
						// Scroll origin plus client size give the part of the canvas the user
						// sees, in canvas coordinates, so the popup can be kept within it.
						final Rectangle visibleAreaWithinCanvas = new Rectangle(offsetInCanvasOfVisibleArea.x, offsetInCanvasOfVisibleArea.y, visibleArea.width, visibleArea.height);
						
						final MagnifiedPopUpDimensions magnifiedPopUpDimensions = calculateMagnifiedPopUpDimensions(visibleAreaWithinCanvas, originalImageSize, indexTextExtent, mouse);
						final Rectangle popupBounds = magnifiedPopUpDimensions.popupBounds;
						final Rectangle stretchedImageBounds = magnifiedPopUpDimensions.stretchedImageBounds;

						gc.fillRectangle(popupBounds);
						// With interpolation off, each source pixel becomes a sharp block when
						// enlarged instead of being blurred.
						gc.setInterpolation(SWT.NONE);
						gc.drawImage(selectedImg, 0, 0, originalImageSize.x, originalImageSize.y, stretchedImageBounds.x, stretchedImageBounds.y, stretchedImageBounds.width, stretchedImageBounds.height);
						gc.drawString(indexString, magnifiedPopUpDimensions.indexTextPosition.x, magnifiedPopUpDimensions.indexTextPosition.y, true);
						gc.drawRectangle(popupBounds);
						selectedImg.dispose();
					}
				}
			}
		});
	}
	
	private void updateGroupText(String extraGroupText) {
		group.setText("Preview - click to magnify " + extraGroupText);
	}

	static class MagnifiedPopUpDimensions {
		public final Rectangle popupBounds;
		public final Rectangle stretchedImageBounds;
		public final Point indexTextPosition;
		
		public MagnifiedPopUpDimensions(Rectangle popupBounds, Rectangle stretchedImageBounds, Point indexTextPosition) {
			this.popupBounds = popupBounds;
			this.stretchedImageBounds = stretchedImageBounds;
			this.indexTextPosition = indexTextPosition;
		}
	}
	/**
	 * Replaces the characters and disposes the previous image before creating the next one. The
	 * canvas then takes the image height, so the scroll range matches the content, or none while
	 * the canvas has no width.
	 */
	public void update(CharModel[] charModels,IProgressMonitor monitor) {
		// Total work equals the character count; createPreviewImage reports one unit per character
		// drawn.
		monitor.beginTask("Updating preview",charModels.length);
		this.charModels = charModels;
		if (canvasImage != null) {
			canvasImage.dispose();
			canvasImage = null;
		}
		canvasImage = createPreviewImage(fontModel, monitor);
		// Only the height changes; the position and width set by the resize handler are kept.
		canvas.setBounds(canvas.getBounds().x, canvas.getBounds().y, canvas.getBounds().width, canvasImage == null ? 0 : canvasImage.getBounds().height);
		canvas.redraw();
		monitor.done();
	}

	private Image createPreviewImage(IFontModel fontModel,IProgressMonitor monitor) {
		// Variable declaration
		final Display display = Display.getDefault();
		int width = width();
		// An image cannot be empty, so a canvas with no width has no preview image.
		if (width == 0)
			return null;
		int maxWidth = maxWidth(fontModel);
		// The extra pixel lets adjacent boxes share one border line; e.g. widest character 12 and
		// font height 20 give 13 by 21 boxes.
		boxSize = new Point(maxWidth + 1, fontModel.getFontHeight() + 1);
		int numberOfCols = numberOfColumns();
		// Ceiling division: 25 characters in 6 columns give (25 + 5) / 6 = 5 rows.
		int numberOfRows = (charModels.length + numberOfCols - 1) / numberOfCols;
		// One more pixel for the bottom border of the last row.
		final int idealHeight = numberOfRows * boxSize.y + 1;
		int height;
		// With 21-pixel boxes only 32767 / 21 = 1560 rows fit; later rows land outside the image
		// and are not seen.
		if (idealHeight > Short.MAX_VALUE) {
		    // the image height is capped, so the last characters may not be shown
		    height = Short.MAX_VALUE;
		    updateGroupText("(not all chars shown)");
		} else {
		    height = idealHeight;
		    updateGroupText("");
		}
		// At least the visible height, so the gray background fills the view when there are few
		// rows.
		final Image canvasImage = new Image(display, width, Math.max(height, canvas.getParent().getClientArea().height));

		// Prepare the mapping
		GC gc = new GC(canvasImage);
		Rectangle area = canvasImage.getBounds();
		int initialY = area.y;

		// Fill the area
		gc.setBackground(UIImages.COLOR_GRAY);
		gc.fillRectangle(area);

		int colNumber = -1;

		int lineNumber = 0;
		// The increment sits in the test, so i runs from 0 to length - 1.
		for (int i=-1; ++i < charModels.length;) {
			gc.setForeground(UIImages.COLOR_BLACK);
			gc.setBackground(UIImages.COLOR_WHITE);
			CharModel currentChar = charModels[i];

			// Move to the next line when the current one is full.
			if ( ++colNumber >= numberOfCols) {
				colNumber = 0;
				++lineNumber;
			}
			// Draw the box of the character.
			Rectangle boundingBox = new Rectangle(colNumber * boxSize.x, initialY + lineNumber * boxSize.y, boxSize.x, boxSize.y);
			Rectangle charZone = new Rectangle(boundingBox.x + 1, boundingBox.y + 1, boundingBox.width - 1, boundingBox.height - 1);
			// One pixel larger than the box because drawRectangle covers width + 1 by height + 1
			// pixels; it also keeps the character's drawing inside its own box.
			Rectangle clipZone = new Rectangle(boundingBox.x, boundingBox.y, boundingBox.width + 1, boundingBox.height + 1);
			gc.setClipping(clipZone);
			gc.fillRectangle(boundingBox);
			gc.drawRectangle(boundingBox);
			// draw the char
			currentChar.drawOn(gc, charZone.x + (charZone.width - currentChar.unpaddedWidth()) / 2, charZone.y);
			drawBaseline(gc, fontModel, charZone);

			
			// A light red tint (alpha 60 of 255) marks characters that lost data to cropping;
			// alpha and background are reset so the next boxes draw normally.
			if (currentChar.dataWasLostByCropping() == CharModel.DataWasLostByCropping.Lost) {
				gc.setBackground(UIImages.COLOR_RED);
				gc.setAlpha(60);
				gc.fillRectangle(charZone);
				gc.setAlpha(255);
				gc.setBackground(UIImages.COLOR_WHITE);
			}

			monitor.worked(1);
		}
		gc.dispose();
		return canvasImage;
	}

	private int numberOfColumns() {
		// At least one column even when the canvas is narrower than a box, so the row count never
		// divides by zero; e.g. width 400 and 13-pixel boxes give 30 columns.
		return Math.max(1, width() / boxSize.x);
	}

	private int width() {
		return canvas.getClientArea().width;
	}

	/**
	 * The font base line
	 * 
	 * @param gc
	 *            the graphic context.
	 * @param fontModel
	 *            the underlying font model.
	 * @param charZone
	 *            the character zone.
	 */
	private void drawBaseline(GC gc, IFontModel fontModel, Rectangle charZone) {
		gc.setForeground(UIImages.COLOR_BLUE);
		// The baseline is an offset from the top of the character zone.
		int bLine = charZone.y + fontModel.getFontBaseline();
		gc.drawLine(charZone.x, bLine, charZone.x + charZone.width, bLine);
	}

	/**
	 * Gets the maximum width for images.
	 * 
	 * @param fontModel
	 *            the font model providing the fixed width if mono spaced
	 *            fonts.
	 * @return the max width.
	 */
	private int maxWidth(IFontModel fontModel) {
		if (fontModel.isMonospace()) {
			return fontModel.getFixedWidth();
		}
		int maxWidth = 0;
		int i = -1;
		// The widest unpadded character sets the box width; an empty list gives 0.
		while (++i < charModels.length) {
			CharModel currentChar = charModels[i];
			maxWidth = Math.max(maxWidth, currentChar.unpaddedWidth());
		}
		return maxWidth;
	}

	private CharModel selectedChar() {
		// Integer division maps the mouse to a cell; e.g. (40, 50) with 13 by 21 boxes and 30
		// columns gives row 2, column 3, index 63.
		int rows = this.mouse.y / this.boxSize.y;
		int cols = this.mouse.x / this.boxSize.x;
		int index = rows * numberOfColumns() + cols;
		// Null for the strip right of the last full column or for cells past the last character.
		if (cols >= numberOfColumns() || index >= charModels.length) {
			return null;
		} else {
			return charModels[index];
		}
	}

	static MagnifiedPopUpDimensions calculateMagnifiedPopUpDimensions(final Rectangle visibleAreaWithinCanvas,
			final Point originalImageSize, final Point indexTextExtent, final Point mousePositionRelativeToCanvas) {
		final int previewAreaHeight = visibleAreaWithinCanvas.height;
		// Scales the image to half the visible height, halved as an integer first; e.g. height 301
		// and an image 20 tall give 150 / 20 = 7.5.
		final float scaleFactor = (float)(previewAreaHeight / 2) / (float) originalImageSize.y;
		final int stretchedImageWidth = (int) (originalImageSize.x * scaleFactor);
		final int stretchedImageHeight = (int) (originalImageSize.y * scaleFactor);
		// Wide enough for the larger of the label and the image, plus 4 pixels.
		final int popupWidth = Math.max(indexTextExtent.x, stretchedImageWidth) + 4;
		// The image part is at least 10 pixels tall; 6 more pixels are added beyond the image and
		// label heights.
		final int popupHeight = Math.max(10,stretchedImageHeight) + indexTextExtent.y + 6;

		final int textX = (popupWidth - indexTextExtent.x) / 2;
		// Offset from the popup's top-left corner; converted to canvas coordinates when the result
		// is built.
		final int textY = stretchedImageHeight + 2;

		// The popup opens at the mouse but moves left when it would pass the visible width,
		// leaving one pixel for the border drawn by drawRectangle.
		final int popupX = Math.min(mousePositionRelativeToCanvas.x, visibleAreaWithinCanvas.width - popupWidth - 1);
		final int yAtBottomOfVisibleContent = visibleAreaWithinCanvas.y + previewAreaHeight;
		// Likewise at the bottom: visible y 100 and height 301 end at 401, so a popup 176 tall
		// pressed at y 380 moves up to min(380, 224) = 224.
		final int popupY = Math.min(mousePositionRelativeToCanvas.y, yAtBottomOfVisibleContent - popupHeight - 1);
		final Rectangle popupBounds = new Rectangle(popupX, popupY, popupWidth, popupHeight);
		
		// The image is centered horizontally in the popup, 2 pixels below its top.
		final Rectangle stretchedImageBounds = new Rectangle(popupBounds.x + (popupWidth - stretchedImageWidth) / 2, popupBounds.y + 2, stretchedImageWidth, stretchedImageHeight);
		return new MagnifiedPopUpDimensions(popupBounds, stretchedImageBounds, new Point(popupX + textX, popupY + textY));
	}
}
