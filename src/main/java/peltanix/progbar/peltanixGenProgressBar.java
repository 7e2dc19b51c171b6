/*
 * Adds antialiasing to a Swing progress bar. Every constructor passes straight through to
 * JProgressBar, and the only change is the rendering hint set before the default painting.
 */
package peltanix.progbar;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

public class peltanixGenProgressBar extends JProgressBar
{
	public peltanixGenProgressBar()
	{
	}

	public peltanixGenProgressBar(int orient)
	{
		super(orient);
	}

	public peltanixGenProgressBar(int min, int max)
	{
		super(min, max);
	}

	public peltanixGenProgressBar(int orient, int min, int max)
	{
		super(orient, min, max);
	}

	public peltanixGenProgressBar(BoundedRangeModel newModel)
	{
		super(newModel);
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		((Graphics2D)g).setRenderingHint(
				RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// The hint is set before delegating so the look-and-feel drawing done by the superclass
		// uses it.
		super.paintComponent(g);
	}
}
