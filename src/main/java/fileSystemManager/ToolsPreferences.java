/*
 * Opens a resizable window showing an image followed by a listing of every property held in
 * Globals.configProp and Globals.fsmProp. The constructor builds the frame with no layout manager
 * and gets a styled scroll pane from StyledDocUtil. It then inserts the image and calls
 * getInfoToTrace, which writes each key and value into the shared document while stepping
 * Globals.m_progBar. Since there is no layout, a resize listener on the frame calls
 * myWindowResizeManager to stretch the scroll pane and text pane over the content pane. The
 * document is built on genStyleContext, so styles StyledDocUtil registers there are found by name
 * in genStyledDoc.
 */
package fileSystemManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

public class ToolsPreferences {

	StyleContext genStyleContext = new StyleContext();
	JTextPane genJTextPane;
	DefaultStyledDocument genStyledDoc = new DefaultStyledDocument(genStyleContext);
	JScrollPane preferencesScrollPane;
	JFrame preferencesFrame;

// ---------------------------------------------------------------------------------------------------------------------------------
	class myDocumentListener implements DocumentListener {
		/**
		 * Each document callback is empty, so edits to the document trigger no action.
		 */
		@Override
		public void changedUpdate(DocumentEvent arg0) {}

		@Override
		public void insertUpdate(DocumentEvent arg0) {}

		@Override
		public void removeUpdate(DocumentEvent arg0) {}
		
	    public void componentResized(ComponentEvent e) {
	    	myWindowResizeManager();
	      }

    }
	// -----------------------------------------------------------------------------------------------------------------------------
	class myMouseListener implements MouseListener {

		/**
		 * Every mouse handler is empty, so the listener on the text pane reacts to nothing.
		 */
		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}
	
	// -----------------------------------------------------------------------------------------------------------------------------
	public static void getInfoToTrace(DefaultStyledDocument genStyledDoc) {
		// Writes two underlined, italic headings, each followed by one line per property of the
		// form "Value [00000]: key: value". The index restarts at zero for the second set, and the
		// progress bar moves one step per property and is reset before and after.
		float progbarprogress = 0f;
		Properties rightNow = System.getProperties();
		Style basestyle = genStyledDoc.getStyle(MyUtil.myDefaultStyle);

		// Pads the index to five digits, e.g. 7 prints as 00007.
		DecimalFormat fivedigits = new DecimalFormat("00000");

		// Works on a copy of the default style's attributes, so the underline, italic and bold set
		// below leave the registered style unchanged.
		MutableAttributeSet tempMutAttr = (MutableAttributeSet) genStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
		
		// Each value is looked up by its key, so both arrays keep the keys' order.
		Object[] configPropKeys = Globals.configProp.stringPropertyNames().toArray();
		// stringPropertyNames also returns keys held only in a Properties object's defaults, and
		// getProperty resolves those there too.
		Object[] configPropValues = Arrays.stream(configPropKeys).map(key -> Globals.configProp.getProperty((String) key)).toArray();
		Object[] fsmPropKeys = Globals.fsmProp.stringPropertyNames().toArray();
		Object[] fsmPropValues = Arrays.stream(fsmPropKeys).map(key -> Globals.fsmProp.getProperty((String) key)).toArray();
		// Both operands are int, so the step is truncated before it becomes a float: a maximum of
		// 100 over 7 properties gives 14 per step, and the bar ends at 98. At least one of the two
		// sets must be non-empty, since their combined count is the divisor.
		float countstep = Globals.m_progBar.getMaximum() / (configPropValues.length + fsmPropValues.length) ;

		progbarprogress = 0f;
		Globals.m_progBar.reset();
		MyUtil.panePrintLn(genStyledDoc, "");
		StyleConstants.setUnderline(tempMutAttr , true);
		StyleConstants.setItalic(tempMutAttr , true);
		MyUtil.panePrintLn(genStyledDoc, tempMutAttr, "Configuration parameters, adapt FSM default behavior");
		
		for (int i=0; i<configPropValues.length; i++) {
			progbarprogress+=countstep;
			Globals.m_progBar.setValue(Math.round(progbarprogress));
			// Shows the bar's position as a rounded percentage of its maximum, e.g. a value of 14
			// out of 100 gives "14%".
			Globals.m_progBar.setString(Integer.toString(Math.round(((float) Globals.m_progBar.getValue()/Globals. m_progBar.getMaximum())*100)) + "%");

			MyUtil.panePrint(genStyledDoc, "Value [" + fivedigits.format(i) + "]: ");
			MyUtil.panePrint(genStyledDoc, configPropKeys[i].toString() +": ");
			// Bold stays set on the shared copy after the first value, so every later value uses
			// it, while keys printed without attributes keep the plain default.
			StyleConstants.setBold(tempMutAttr , true);
			MyUtil.panePrintLn(genStyledDoc, tempMutAttr, configPropValues[i].toString());
		}
	
		MyUtil.panePrintLn(genStyledDoc, "");
		MyUtil.panePrintLn(genStyledDoc, "");

		// A fresh copy drops the bold left over from the loop, so the second heading is only
		// underlined and italic.
		tempMutAttr = (MutableAttributeSet) genStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
		StyleConstants.setUnderline(tempMutAttr , true);
		StyleConstants.setItalic(tempMutAttr , true);
		MyUtil.panePrintLn(genStyledDoc, tempMutAttr,  "FSM bult in Configuration parameters");
		for (int i=0; i<fsmPropValues.length; i++) {
			progbarprogress+=countstep;
			Globals.m_progBar.setValue(Math.round(progbarprogress));
			Globals.m_progBar.setString(Integer.toString(Math.round(((float) Globals.m_progBar.getValue()/Globals. m_progBar.getMaximum())*100)) + "%");

			MyUtil.panePrint(genStyledDoc, "Value [" + fivedigits.format(i) + "]: ");
			MyUtil.panePrint(genStyledDoc, fsmPropKeys[i].toString() +": ");
			StyleConstants.setBold(tempMutAttr , true);
			MyUtil.panePrintLn(genStyledDoc, tempMutAttr, fsmPropValues[i].toString());
		}
		Globals.m_progBar.reset();
		
	} // -----End ---------------------------------------------------------- Getting Info ------------

//===================================================================================================
	// pass in the parent location to position this dialog relative to it
	public ToolsPreferences(Point parentLocation) {
		
		genJTextPane = new JTextPane();
		// Reporting that the pane does not track the viewport width keeps long lines unwrapped, so
		// they scroll horizontally instead.
		genJTextPane = new JTextPane() {public boolean getScrollableTracksViewportWidth()
		            { return false; } };

		genStyledDoc.addDocumentListener(new myDocumentListener());
		
		genJTextPane.addMouseListener(new myMouseListener());
		
		preferencesFrame = new JFrame();
		preferencesFrame.setTitle("Configure Preferences FSM");
		preferencesFrame.setIconImage(new ImageIcon(LaunchFileSystemManager.class.getResource("Icons/flags/WorldFlagsIcon/no.gif")).getImage());
		preferencesFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); // If a subwindow then frame.HIDE else frame.EXIT
		preferencesFrame.setBackground(MyColorSpace.myBlue);
		preferencesFrame.getContentPane().setBackground(MyColorSpace.myBlue);
		preferencesFrame.setSize(new Dimension(400, 400));
		// With no parent the window opens at a fixed point. Otherwise it is offset 300 right and
		// 30 down, e.g. a parent at (100, 50) gives (400, 80).
		if (parentLocation == null) {
			preferencesFrame.setLocation(new Point(200,200));
		} else {
			preferencesFrame.setLocation(new Point((int)Math.round(parentLocation.getX()+300), (int)Math.round(parentLocation.getY()+30)));
		};

		preferencesFrame.setMinimumSize(new Dimension(400, 400));
		preferencesFrame.setAlwaysOnTop(false);
		preferencesFrame.setVisible(true);

		// With no layout manager each child is placed only by setBounds, which is why bounds are
		// set here and again on every resize.
		preferencesFrame.setLayout(null);
		preferencesFrame.getContentPane().setLayout(null);
		preferencesFrame.setResizable(true);
		
	    // The handler reads preferencesScrollPane and genJTextPane, so both need to be assigned
	    // before the frame's size changes.
	    preferencesFrame.addComponentListener(new ComponentAdapter() {
	        @Override
	        public void componentResized(ComponentEvent e) {
	        	myWindowResizeManager();
	          }
	      });
		preferencesScrollPane = StyledDocUtil.CreateJPaneStyledDocument(genStyleContext, genStyledDoc, genJTextPane, new Rectangle(0,0,0,0), MyColorSpace.myWhite);
		preferencesFrame.getContentPane().add(preferencesScrollPane);
		// The first size comes from the frame, borders included, less 3 pixels. Later resizes use
		// the content pane's size instead.
		preferencesScrollPane.setBounds(0,0,preferencesFrame.getWidth()-3, preferencesFrame.getHeight()-3);
		// Overrides the always-visible bars set by StyledDocUtil: they show when the listing needs them.
		preferencesScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		preferencesScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The text pane gets the interior bounds of the scroll pane's viewport border.
		genJTextPane.setBounds(preferencesScrollPane.getViewportBorderBounds());
		// First replaces the paragraph attributes with MYDEFAULTSTYLE. The call below then merges
		// left alignment on top, because its replace flag is false.
		genJTextPane.setParagraphAttributes(genStyledDoc.getStyle(StyledDocUtil.MYDEFAULTSTYLE),true);
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_LEFT);
		Icon icon = MyImageScaling.MaintainAspectXfocus(new ImageIcon(LaunchFileSystemManager.class.getResource("Icons/ToolsPreferences.jpg")), 200);
		genJTextPane.setCaretPosition(0);
		genJTextPane.setParagraphAttributes(attrs, false);
		// StyledDocUtil left the pane read-only, and insertIcon goes through the pane's editing
		// path, which inserts nothing while the pane is not editable.
		genJTextPane.setEditable(true);
		genJTextPane.insertIcon(icon);
		MyUtil.panePrintLn(genStyledDoc, "");

		ToolsPreferences.getInfoToTrace(genStyledDoc); // Get additional info to display to screen
		
		
	}

	protected void myWindowResizeManager() {
		System.out.println("lkjlkjl");
		// Fills the content pane exactly, then matches the text pane to the viewport's new
		// interior, since the null layout does neither.
		preferencesScrollPane.setBounds(new Rectangle(0, 0, preferencesFrame.getContentPane().getWidth(), preferencesFrame.getContentPane().getHeight()));
		genJTextPane.setBounds(preferencesScrollPane.getViewportBorderBounds());
	}
}
