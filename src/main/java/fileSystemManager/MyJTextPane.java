package fileSystemManager;

import java.awt.Dimension;

import javax.swing.JTextPane;

/**
 * Text pane that can be painted at once, while a long loop holds the event thread.
 */
public class MyJTextPane extends JTextPane {

	public void paintNow() {
		Dimension size = getSize();
		paintImmediately(0, 0, size.width, size.height);
	}
}
