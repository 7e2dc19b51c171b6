package peltanix.util;

import java.awt.Color;

/**
* <P>
*<BR>  Whatever is not covered here needs to be derived locally through this class
* <p>
*<DD> Default colours are to be put in peltanix.util.MyColorSpace
* </P>
*/

// Recipes for the brighter and darker colours

public class MyColorUtil {
	/**
	 * These are public and not final, so changing one alters every later brighter and darker call.
	 */
	public static  int MINSCALEFACTOR = 3;
	public static int MAXCOLOR = 255;
	public static int MINCOLOR = 0;
	
	/**
	 * Moves each component the given fraction of its distance toward 255. With r=100 and 0.5,
	 * 155*0.5 rounds to 78, giving 178. Components within 3 of 255 snap to 255, and alpha is
	 * dropped.
	 */
	public static Color brighter(Color colour, float scaleFactor) {
		if ((scaleFactor < 0) || (scaleFactor > MAXCOLOR)) {
			return colour;
		} else {
			int r = colour.getRed();
			int g = colour.getGreen();
			int b = colour.getBlue();
			
			// Distance of each component from full intensity
			int rr = MAXCOLOR - r;
			int rg = MAXCOLOR - g;
			int rb = MAXCOLOR - b;
			
			if (rr <= MINSCALEFACTOR) {
				rr = MAXCOLOR;
			} else {
				rr = Math.round(rr * scaleFactor);
				rr = rr + r;
				if ((MAXCOLOR - rr <= MINSCALEFACTOR) || (rr > MAXCOLOR )) {
					rr = MAXCOLOR;
				}
			}
			
			if ( rg <= MINSCALEFACTOR ) {
				rg = MAXCOLOR;
			} else {
				rg = Math.round(rg * scaleFactor);
				rg = rg + g;
				if ((MAXCOLOR - rg <= MINSCALEFACTOR) || (rg > MAXCOLOR )) {
					rg = MAXCOLOR;
				}
			}
			
			if ( rb <= MINSCALEFACTOR ) {
				rb = MAXCOLOR;
			} else {
				rb = Math.round(rb * scaleFactor);
				rb = rb + b;
				if ((MAXCOLOR - rb <= MINSCALEFACTOR) || (rb > MAXCOLOR )) {
					rb = MAXCOLOR;
				}
			}
			
			return new Color(rr, rg, rb);
		}
	}
	
	/**
	 * Scales each component by the factor, so 200*0.5 gives 100, and results of 3 or less become
	 * 0. A factor above 1 can push a component past 255, which the Color constructor rejects.
	 */
	public static Color darker(Color colour, float scaleFactor) {
		if ((scaleFactor < 0) || (scaleFactor > MAXCOLOR)) {
			return colour;
		} else {
			int r = colour.getRed();
			int g = colour.getGreen();
			int b = colour.getBlue();
			
			int rr = Math.round(r * scaleFactor);
			int rg = Math.round(g * scaleFactor);
			int rb = Math.round(b * scaleFactor);
			
			if ( rr <= MINSCALEFACTOR)  rr = MINCOLOR; 
			if ( rg <= MINSCALEFACTOR)  rg = MINCOLOR; 
			if ( rb <= MINSCALEFACTOR)  rb = MINCOLOR;
			return new Color(rr,rg,rb);
		}
	}
}
