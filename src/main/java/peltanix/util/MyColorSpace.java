/*
 * Holds shared java.awt.Color constants, each a fixed opaque RGB triple built once when the class
 * loads, plus a small enum of colour names. Every field is public static final, so callers read
 * the constants directly and never create an instance.
 */
package peltanix.util;

import java.awt.Color;

public class MyColorSpace {
	// Colour Properties
	public static final Color myBlack = new Color(0, 0, 0);
	public static final Color myWhite = new Color(255,255,255);
	public static final Color myPaleGreen = new Color(102, 153, 153);
	//TODO: Revise these special colos
	public static final Color myPeltanixGreen = new Color(0,128,128);
	public static final Color myTextGray = new Color(120,120,120);
	public static final Color myDarkGray = new Color(192,192,192);
	public static final Color myMSwindowsBackgroundGray = new Color(212,207,201);
	public static final Color myMSwindowsShadeGray = new Color(132,127,123);
	public static final Color myLightGray = new Color(210, 210, 210);
	
	public static final Color myYellowHeader = new Color(255,235,156);
	public static final Color myBrownHeader = new Color(156,101,0);
	public static final Color myOrangeHeader = new Color(255,204,153);
	public static final Color myBlueHeader = new Color(63,63,118);
	
	/**
	 * Has the same components as myPaleRed, so the two constants paint identically.
	 */
	public static final Color myPalePink = new Color(255,170,170);

	public static final Color myBlue = new Color(0,0,255);
	public static final Color myPaleBlue = new Color(170,170,255);

	public static final Color myGreen = new Color(0,255,0);
	public static final Color myPale2Green = new Color(170,255,170);
	
	
	public static final Color myRed = new Color(255,0,0);
	public static final Color myPaleRed = new Color(255,170,170);

	
	/**
	 * Lists five colour names; nothing in this class links them to the Color constants above.
	 */
	public static enum Colors {
		Black,
		White,
		LightGray,
		Gray,
		LightGreen
	}
}
