/*
 * Makes a progress bar redraw itself right away on every value, text or reset change. It calls
 * paintImmediately, which repaints at once instead of waiting for a queued repaint. That lets
 * progress show during long work on the event thread. Every constructor ends with reset, so a new
 * bar starts at zero with its text hidden.
 */
package peltanix.progbar;

import java.awt.Dimension;

public class peltanixProgBar extends peltanixGenProgressBar
{

	public peltanixProgBar()
	{
		reset();
	}
	
	public peltanixProgBar(int orientation)
	{
		super(orientation);
		reset();
	}

	public peltanixProgBar(int min, int max)
	{
		super(min, max);
		reset();
	}

	public peltanixProgBar(int orientation, int min, int max)
	{
		super(orientation, min, max);
		reset();
	}

	@Override
	public void setValue(int progressvalue)
	{
		super.setValue(progressvalue);
		
		paintNow();
	}
	
	@Override
	public void setString(String string)
	{
		super.setString(string);
		// Setting any text also turns text painting back on, which reset switches off.
		super.setStringPainted(true);
		
		paintNow();
	}

	public void reset()
	{
		super.setValue(0);
		super.setStringPainted(false);
		
		paintNow();
	}

	
	public void paintNow()
	{
		Dimension size = getSize();
		// Repaints the whole bar at its current size at once, without waiting for a queued
		// repaint.
		paintImmediately(0, 0, size.width, size.height);
	}
	
}//end peltanixProgBar
