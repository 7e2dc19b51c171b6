/*
 * Writes every Java system property, sorted by name, into a styled document as numbered lines with
 * the value in bold, advancing Globals.m_progBar line by line. getInfoToTrace fills any document
 * that has the MyUtil.myDefaultStyle style. The constructor opens a window of its own with a new
 * document and fills it. That window uses a null layout, so myWindowResizeManager stretches the
 * scroll pane over the whole content pane and sizes the text pane to its viewport on every resize.
 */
package fileSystemManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

/**
 * Lists the JAVA system properties as numbered key/value lines, into the trace or into a window
 * of its own, showing progress on Globals.m_progBar.
 */
public class ListJavaGlobals {

	/**
	 * Each window gets its own style context and document, separate from the shared trace
	 * document.
	 */
	StyleContext genStyleContext = new StyleContext();
	DefaultStyledDocument genStyledDoc = new DefaultStyledDocument(genStyleContext);
	JTextPane genJTextPane;
	JScrollPane globalsScrollPane;
	JFrame globalsFrame;

	public static void getInfoToTrace(DefaultStyledDocument genStyledDoc) {
		float progbarprogress = 0f;
		DecimalFormat fivedigits = new DecimalFormat("00000");
		// a copy, so the bold value text does not change the shared default style
		MutableAttributeSet tempMutAttr = (MutableAttributeSet) genStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
		StyleConstants.setBold(tempMutAttr, true);

		ArrayList<String> keys = new ArrayList<String>(System.getProperties().stringPropertyNames());
		Collections.sort(keys);
		// Bar units per property: with a maximum of 100 and 50 properties each line adds 2.0. The
		// float sum is rounded anew for each line, so the last line lands at about the maximum.
		float countstep = (float) Globals.m_progBar.getMaximum() / keys.size();

		Globals.m_progBar.reset();
		MyUtil.panePrintLn(genStyledDoc, "JAVA System Properties");
		for (int i = 0; i < keys.size(); i++) {
			progbarprogress += countstep;
			Globals.m_progBar.setValue(Math.round(progbarprogress));
			// The percentage comes from the value actually set: value 37 of maximum 100 shows 37%.
			Globals.m_progBar.setString(Integer.toString(Math.round(((float) Globals.m_progBar.getValue() / Globals.m_progBar.getMaximum()) * 100)) + "%");

			// The index is zero-padded to five digits, so the first line begins Value [00000]:
			// followed by the key.
			MyUtil.panePrint(genStyledDoc, "Value [" + fivedigits.format(i) + "]: " + keys.get(i) + ": ");
			MyUtil.panePrintLn(genStyledDoc, tempMutAttr, System.getProperty(keys.get(i)));
		}
		Globals.m_progBar.reset();
	}

	// pass in the parent location to position this window relative to it
	public ListJavaGlobals(Point parentLocation) {
		// Not tracking the viewport width keeps long values on one line and lets the scroll pane
		// scroll sideways instead of wrapping.
		genJTextPane = new JTextPane() {
			public boolean getScrollableTracksViewportWidth() {
				return false;
			}
		};

		globalsFrame = new JFrame();
		globalsFrame.setTitle("JAVA Globals");
		// Closing disposes only this window; the program keeps running.
		globalsFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		globalsFrame.setBackground(MyColorSpace.myBlue);
		globalsFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		globalsFrame.setSize(new Dimension(400, 400));
		// With no parent location the window opens at 200,200; otherwise it opens 300 to the right
		// and 30 below the parent, so a parent at 50,50 gives 350,80.
		if (parentLocation == null) {
			globalsFrame.setLocation(new Point(200, 200));
		} else {
			globalsFrame.setLocation(new Point((int) Math.round(parentLocation.getX() + 300), (int) Math.round(parentLocation.getY() + 30)));
		}
		globalsFrame.setMinimumSize(new Dimension(400, 400));
		globalsFrame.setVisible(true);
		globalsFrame.setLayout(null);
		globalsFrame.getContentPane().setLayout(null);
		globalsFrame.setResizable(true);
		globalsFrame.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				myWindowResizeManager();
			}
		});

		// The scroll pane is added and placed before the listing starts, so the document is filled
		// inside a pane already on screen.
		globalsScrollPane = StyledDocUtil.CreateJPaneStyledDocument(genStyleContext, genStyledDoc, genJTextPane, new Rectangle(0, 0, 0, 0), MyColorSpace.myWhite);
		globalsFrame.getContentPane().add(globalsScrollPane);
		myWindowResizeManager();

		ListJavaGlobals.getInfoToTrace(genStyledDoc);
	}

	protected void myWindowResizeManager() {
		globalsScrollPane.setBounds(new Rectangle(0, 0, globalsFrame.getContentPane().getWidth(), globalsFrame.getContentPane().getHeight()));
		genJTextPane.setBounds(globalsScrollPane.getViewportBorderBounds());
	}
}
