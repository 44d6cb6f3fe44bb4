/*
 * Shows the name, width type and height of a font file in a small group. The width type or height
 * is marked in red when it differs from the font being imported into. updateProperties refills the
 * labels and repacks the group to fit the new texts.
 */
package com.fenreren.microej.fontgenerator.editor.ui.charlist.wizards;

import com.fenreren.microej.fontgenerator.resources.UIImages;
import com.fenreren.microej.fontgenerator.model.EjfFile;
import com.fenreren.microej.fontgenerator.model.FontModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class FontPropertiesGroup {

	private final Group group;
	private final Label fontType;
	private final Label fontName;
	private final Label fontHeight;

	
	public FontPropertiesGroup(Composite parent) {
		// Group
		group = new Group(parent, SWT.NONE);
		group.setText("Font properties");
		group.setLayout(new GridLayout(1, true));
		
		fontName = new Label(group, SWT.NONE);
		fontName.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
		
		fontType = new Label(group, SWT.NONE);
		fontType.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
		
		fontHeight = new Label(group, SWT.NONE);
		fontHeight.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
	}

	public void setLayoutData(Object layoutData) {
		group.setLayoutData(layoutData);
	}

	public void updateProperties(EjfFile fontToShow, final FontModel importTargetFont) {
		fontName.setText("Name: " + fontToShow.fontProperty("Name"));
		
		Integer fixedWidth = fontToShow.fontIntProperty("Width"); // -1 means proportional
		final boolean monospaced = fixedWidth != -1;
		fontType.setText(monospaced ? ("Fixed width: " + fixedWidth) : "Proportional");
		// The default colour is kept only when both fonts are proportional, or both are monospaced
		// with the same fixed width. For example, a file width of 8 against a target fixed width
		// of 10 turns red.
		fontType.setForeground(monospaced == importTargetFont.isMonospace() &&
				(!monospaced || fixedWidth == importTargetFont.getFixedWidth()) ?
						null // default color
						: UIImages.COLOR_RED);

		final int height = fontToShow.fontIntProperty("Height");
		fontHeight.setText("Height: " + height);
		fontHeight.setForeground(height == importTargetFont.getFontHeight() ? null : UIImages.COLOR_RED);

		// Packing resizes the group to fit the new label texts.
		group.pack();
	}
}
