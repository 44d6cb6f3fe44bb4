/*
 * Holds shared SWT colors, alpha-color tables and arrow icons in static fields that are filled
 * once, when the class is first loaded. Colors are set before the alpha tables, because those
 * tables copy references to the red and selection colors. The icons are then read from the
 * classpath /images/ folder.
 */
package com.fenreren.microej.fontgenerator.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class UIImages {
	
	public static int BLACK = 0x00_00_00_00;
	public static int WHITE = 0xff_ff_ff_ff;
	
	static{
		// init all colors (basic colors first, the alpha colors use them)
		InitializeColors();
		// Must follow InitializeColors: if called earlier, the alpha tables would store null
		// colors.
		InitializeAlphaColors();
		// init all Icons
		initializeIcons();
	}

	/**
	 * Declared after the static block but without initializers, so the values set by the block are
	 * kept; adding an initializer here would reset them, because Java runs static initializers in
	 * textual order.
	 */
	public static Color COLOR_RED, COLOR_GRAY, COLOR_SELECTION, COLOR_WHITE, COLOR_BLACK, COLOR_BLUE, COLOR_GREEN, COLOR_VALID;
	public static Color COLOR_BACKGROUND_IMAGE;
	public static void InitializeColors() {
		Display display = Display.getDefault();
		// Basics Colors
		COLOR_RED = display.getSystemColor(SWT.COLOR_RED);
		COLOR_SELECTION = display.getSystemColor(SWT.COLOR_LIST_SELECTION);
	 	COLOR_WHITE = display.getSystemColor(SWT.COLOR_WHITE);
	 	COLOR_BLACK = display.getSystemColor(SWT.COLOR_BLACK);
	 	COLOR_BLUE = display.getSystemColor(SWT.COLOR_BLUE);
	 	COLOR_GREEN = display.getSystemColor(SWT.COLOR_GREEN);
	 	COLOR_GRAY = display.getSystemColor(SWT.COLOR_GRAY);
	 	COLOR_VALID = new Color(display, 78, 154, 6);
		// backgrounds
		COLOR_BACKGROUND_IMAGE = COLOR_GRAY;
	}
	
	/** Definition of BDF alpha */
	public static AlphaColor[] LIST_ALPHACOLOR_SI;
	/** Definition of BDF alpha */
	public static AlphaColor[] LIST_ALPHACOLOR_I;
	/** Definition of BDF alpha */
	public static AlphaColor[] LIST_ALPHACOLOR_S;
	public static void InitializeAlphaColors() {
		// Every slot gets a new AlphaColor before its fields are set, since a fresh array holds
		// only nulls.
		LIST_ALPHACOLOR_SI = new AlphaColor[2];
		LIST_ALPHACOLOR_I = new AlphaColor[1];
		LIST_ALPHACOLOR_S = new AlphaColor[1];
		// Font characters background
		for (int i = LIST_ALPHACOLOR_SI.length;--i>= 0;) {
			LIST_ALPHACOLOR_SI[i]= new AlphaColor();
		}
		LIST_ALPHACOLOR_SI[0].alpha = 100;
		LIST_ALPHACOLOR_SI[0].color = COLOR_RED;
		LIST_ALPHACOLOR_SI[1].alpha = 200;
		LIST_ALPHACOLOR_SI[1].color = COLOR_SELECTION;
		
		for (int i = LIST_ALPHACOLOR_I.length;--i>= 0;) {
			LIST_ALPHACOLOR_I[i]= new AlphaColor();
		}
		LIST_ALPHACOLOR_I[0].alpha = 200;
		LIST_ALPHACOLOR_I[0].color = COLOR_RED;
		for (int i = LIST_ALPHACOLOR_S.length;--i>= 0;) {
			LIST_ALPHACOLOR_S[i]= new AlphaColor();
		}
		LIST_ALPHACOLOR_S[0].alpha = 100;
		LIST_ALPHACOLOR_S[0].color = COLOR_SELECTION;
	}
	
	// --------------------------------------------------------------------------
	/** Icon for the control zone */ 
	public static Image ControlLeft, ControlRight, ControlUp, ControlDown;
	
	public static void initializeIcons() {
		ControlLeft = loadImage("control_left.png"); //$NON-NLS-1$
		ControlRight = loadImage("control_right.png"); //$NON-NLS-1$
		ControlUp = loadImage("control_up.png"); //$NON-NLS-1$
		ControlDown = loadImage("control_down.png"); //$NON-NLS-1$
	}
	
	private static Image loadImage(String imageName){
		// A missing resource gives a null stream, which the Image constructor rejects;
		// try-with-resources closes the stream once the image is decoded.
		try (InputStream in = UIImages.class.getResourceAsStream("/images/" + imageName)) { //$NON-NLS-1$
			return new Image(Display.getDefault(), in);
		} catch (IOException e) {
			// only closing the stream throws it
			throw new UncheckedIOException(e);
		}
	}
	
	
	// --------------------------------------------------------------------------
}
