/*
 * Renders a text with the characters of a FontModel into an off-screen image and shows it on a
 * canvas inside a vertically scrolling group. update draws a new image from the text, disposes the
 * previous one and sizes the canvas to fit; the paint listener only copies that image. Resizing
 * the scroller gives the canvas the new client area and redraws the last text under a progress
 * monitor from the wizard container.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.model.CharModel;
import com.fenreren.microej.fontgenerator.model.FontModel;
import com.fenreren.microej.fontgenerator.resources.UIImages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;

public class FileContentPreview {

	private final Canvas canvas;
	private final FontModel fontModel;
	private final Group group;
	
	/**
	 * The image that results from the last value of {@link #update(String, IProgressMonitor)}.
	 * 
	 * Can be null at startup if {@link #update(String, IProgressMonitor)} is never called, and is
	 * null while the canvas has no width.
	 */
	private Image canvasImage;
	/**
	 * Kept so that a resize can redraw the last text. It is empty until update is first called.
	 */
	private String fileContent = "";

	
	public FileContentPreview(Composite composite, FontModel fontModel, final ContainerProvider containerProvider) {
		this.fontModel = fontModel;

		group = new Group(composite, SWT.NONE);
		updateGroupText("");
		group.setLayout(new FillLayout());
		
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		gridData.verticalSpan = 6;
		gridData.heightHint = 300;
		gridData.minimumHeight = 300;
		group.setLayoutData(gridData);
		
		final ScrolledComposite sc = new ScrolledComposite(group, SWT.V_SCROLL);
		sc.setAlwaysShowScrollBars(true);
		canvas = new Canvas(sc, SWT.NONE);
		
		// Gives the canvas a starting width before layout. The resize listener later replaces it
		// with the scroller's client area.
		canvas.setSize(400, canvas.getBounds().height);
		sc.setContent(canvas);
		sc.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				RunWithProgress.runWithProgress(containerProvider.getContainer(),
						new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor) {
							// The canvas must take its new bounds before update runs, because
							// createPreviewImage sizes the image from the canvas client area.
							canvas.setBounds(sc.getClientArea());
							update(fileContent, monitor);
						}
					});
			}
		});

		canvas.addPaintListener(new PaintListener() {
			@Override
			public void paintControl(PaintEvent e) {
				if (canvasImage != null) {
					GC gc = e.gc;
					gc.drawImage(canvasImage, 0, 0);
				}
			}
		});
	}


	private void updateGroupText(String extraGroupText) {
		group.setText("Preview " + extraGroupText);
	}


	public void update(String fileContent, IProgressMonitor monitor) {
		// The work total is one unit per character of the text, and createPreviewImage reports one
		// unit for each character it visits.
		monitor.beginTask("Updating preview", fileContent.length());
		this.fileContent = fileContent;
		// The paint listener reads this field, and SWT images hold native resources, so the old
		// image is disposed and cleared before the new one is drawn.
		if (canvasImage != null) {
			canvasImage.dispose();
			canvasImage = null;
		}
		canvasImage = createPreviewImage(fontModel, monitor);

		// Only the height changes. The canvas grows to the image height so the scroller can move
		// through it, or collapses to 0 when there is no image.
		canvas.setBounds(canvas.getBounds().x, canvas.getBounds().y, canvas.getBounds().width, canvasImage == null ? 0 : canvasImage.getBounds().height);
		canvas.redraw();
		monitor.done();
	}


	private Image createPreviewImage(FontModel fontModel, IProgressMonitor monitor) {
		// Each line becomes one row. String.split drops trailing empty lines, so they add no rows.
		String[] lines = fileContent.split("\n");
		Display display = Display.getDefault();

		final int width = width();
		// An image cannot be empty, so a canvas with no width has no preview image.
		if (width == 0)
			return null;

		// One spare pixel separates the rows. For example, a font height of 15 with 100 lines
		// gives rows of 16 and an ideal height of 1601.
		final int rowHeight = fontModel.getFontHeight() + 1;
		final int numberOfRows = lines.length;

		final int idealHeight = numberOfRows * rowHeight + 1;
		
		// it may be higher than 32767, when this is the case, we only paint the beginning of the text 
		final int height;
		// With rows of 16 pixels, 2047 lines fit (32753) but 2048 lines (32769) exceed the cap.
		// The later rows then fall outside the image, and the group title says so.
		if (idealHeight > Short.MAX_VALUE) {
			height = Short.MAX_VALUE;
			updateGroupText("(not all chars shown)");
		} else {
			height = idealHeight;
			updateGroupText("");
		}

		// The image is at least as tall as the scroller's visible area, so short text still leaves
		// a white background filling the view.
		Image canvasImage = new Image(display, width, Math.max(height, this.canvas.getParent().getClientArea().height));
		GC gc = new GC(canvasImage);
		Rectangle area = canvasImage.getBounds();

		gc.setForeground(UIImages.COLOR_BLACK);
		gc.setBackground(UIImages.COLOR_WHITE);
		gc.fillRectangle(area);

		int currentY = area.y;
		for (String line : lines) {
			int currentX = 0;
			for (char c : line.toCharArray()) {
				monitor.worked(1);
				// Spaces only advance by the font's space size, and nothing is drawn for them.
				if (c == ' ') {
					currentX += fontModel.fontSpaceSize;
				} else {
					CharModel currentChar = fontModel.getCharModel(c);
					
					final int charWidth;
					// A character the font lacks is shown as a red box as wide as a space. The
					// background is then reset to white so that later cells are cleared in white.
					if (currentChar == null) {
						charWidth = fontModel.fontSpaceSize;
						gc.setBackground(UIImages.COLOR_RED);
						Rectangle boundingBox = new Rectangle(currentX, currentY, charWidth, rowHeight);
						gc.setClipping(boundingBox);
						gc.fillRectangle(boundingBox);
						gc.setBackground(UIImages.COLOR_WHITE);
					} else {
						charWidth = currentChar.getWidth();
						Rectangle boundingBox = new Rectangle(currentX, currentY, charWidth, rowHeight);
						// Clipping to the cell keeps the white fill and the glyph inside the cell.
						// The glyph is then placed inside the cell, offset by its left space.
						gc.setClipping(boundingBox);
						gc.fillRectangle(boundingBox);
						currentChar.drawOn(gc, boundingBox.x + currentChar.getLeftSpace(), boundingBox.y);
					}
					currentX += charWidth;
				}
			}

			currentY += rowHeight;
		}
		gc.dispose();
		return canvasImage;
	}

	
	/**
	 * This is zero before the canvas is laid out, and then createPreviewImage returns null.
	 */
	private int width() {
		return canvas.getClientArea().width;
	}
}
