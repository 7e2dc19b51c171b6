/*
 * Wraps a JTextPane and its styled document in a scroll pane that the caller places by absolute
 * bounds. Both public factories run the same steps and differ only in the scroll pane class they
 * create. Each attaches the document to the pane and makes the pane read-only. It then registers
 * two named styles in the given StyleContext through addStylesToDocument. Finally it puts the pane
 * in an opaque viewport with the caller's background and sets scroll bar policy, bounds and border
 * on the returned scroll pane.
 */
package fileSystemManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;

public class StyledDocUtil {
/**
 * Callers fetch these styles with getStyle by these exact strings, so renaming one changes every
 * such lookup.
 */
public static final String MYDEFAULTSTYLE = "myDefaultStyle";
public static final String MYIESTYLE = "myIEtStyle";
	
	/**
	 * Builds a two-level style chain. MYDEFAULTSTYLE has the context's "default" style as parent.
	 * MYIESTYLE has MYDEFAULTSTYLE as parent, so it inherits all of its attributes and overrides
	 * only colour, font family and, when Tahoma is installed, line spacing.
	 */
	private static void addStylesToDocument(StyleContext mySC, DefaultStyledDocument doc) {

		Style base = mySC.getStyle("default");
	    Style selected_style = null;
	    // Setting each attribute, even to false or 0, stores it in this style itself, so none of
	    // them falls through to whatever the parent "default" style holds.
	    selected_style = mySC.addStyle(StyledDocUtil.MYDEFAULTSTYLE, base);
	    StyleConstants.setAlignment   (selected_style, StyleConstants.ALIGN_LEFT);
	    StyleConstants.setBackground  (selected_style, MyColorSpace.myWhite);
	    StyleConstants.setBold        (selected_style, false);
	    StyleConstants.setFontSize    (selected_style, 11);
	    StyleConstants.setFontFamily   (selected_style, "Dialog");
	    StyleConstants.setForeground  (selected_style, MyColorSpace.myBlack);
	    StyleConstants.setFirstLineIndent(selected_style, 0);
	    StyleConstants.setItalic      (selected_style, false);
	    StyleConstants.setLeftIndent  (selected_style, 0);
	    StyleConstants.setRightIndent (selected_style, 0);
	    StyleConstants.setSpaceAbove  (selected_style, 0);
	    StyleConstants.setSpaceBelow  (selected_style, 0);
	    StyleConstants.setStrikeThrough(selected_style, false);
	    StyleConstants.setSubscript   (selected_style, false);
	    StyleConstants.setSuperscript (selected_style, false);
	    StyleConstants.setUnderline   (selected_style, false);
	    StyleConstants.setLineSpacing(selected_style, 0f);
	
	    // base now refers to the default style registered above
	    base = mySC.getStyle(MYDEFAULTSTYLE);
	    // Because MYIESTYLE derives from the re-fetched default style, a change made above, such
	    // as alignment or background, also reaches MYIESTYLE unless it is overridden here.
	    selected_style = mySC.addStyle(StyledDocUtil.MYIESTYLE, base);
	    StyleConstants.setForeground  (selected_style, MyColorSpace.myDarkGray);
	    StyleConstants.setFontSize    (selected_style, 11);
	    StyleConstants.setFontFamily   (selected_style, "Dialog");
	    StyleConstants.setLineSpacing(base, 0f);
	    // Scans every installed font. If one is named Tahoma, ignoring case, MYIESTYLE switches to
	    // it with slightly tighter line spacing and a lighter gray. Otherwise it keeps Dialog and
	    // dark gray.
	    GraphicsEnvironment localEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    Font[] fonts = localEnv.getAllFonts();
	    for (Font font : fonts)
	      {
	    	if (font.getFontName().equalsIgnoreCase("Tahoma")){ 
	    		StyleConstants.setFontFamily   (selected_style, font.getFontName());
	            StyleConstants.setLineSpacing(selected_style, -0.1f);
	            StyleConstants.setForeground  (selected_style, new Color(120, 120, 120) );
	    	};	
	      };

	    // Applies the default style at the start of the document as the logical style and through
	    // both setters with replace set to true, so attributes already there are discarded rather
	    // than merged.
	    doc.setLogicalStyle(0, base);
	    doc.setCharacterAttributes(0, 0, base, true);
	    doc.setParagraphAttributes(0, 0, base, true);
	    // Registers MYDEFAULTSTYLE again through the document, with the style currently found
	    // under that name as parent, so lookups by that name resolve to the same attributes.
	    doc.addStyle(StyledDocUtil.MYDEFAULTSTYLE, doc.getStyle(StyledDocUtil.MYDEFAULTSTYLE));	
	}	
	
	// --------------------------------------------------------------------------------------------------
	// --------------------------------------------------------------------------------------------------
	public static MyJScrollPane CreateJPaneStyledDocument_MyJScrollPane (StyleContext mySC, DefaultStyledDocument myTxtPaneDoc, JTextPane txtJPane, Rectangle r, Color backGroundCol) {

		myTxtPaneDoc.putProperty("WriteEnabled", "true");
		txtJPane.setStyledDocument(myTxtPaneDoc);

		txtJPane.setVisible(true);
		// Read-only from here on. A caller that inserts content through the pane's own editing
		// calls, such as insertIcon, has to turn editing back on first.
		txtJPane.setEditable(false);
		txtJPane.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
		txtJPane.setBackground(backGroundCol);
		txtJPane.setEnabled(true);
		txtJPane.setCaretPosition(0);
		StyledDocUtil.addStylesToDocument(mySC, myTxtPaneDoc);

		// This opaque viewport carries the background colour behind the text, and setViewport
		// below replaces the viewport the scroll pane created for itself.
		JViewport internal_ViewPort = new JViewport ();
		internal_ViewPort.setOpaque (true);
		internal_ViewPort.setBackground (backGroundCol);
		internal_ViewPort.add(txtJPane);

		// Same construction as CreateJPaneStyledDocument below; only the class of the returned
		// scroll pane differs, so a change to one method usually belongs in both.
		MyJScrollPane internal_ScrollPane = new MyJScrollPane();
		internal_ScrollPane.setViewport(internal_ViewPort);
		internal_ScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		internal_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		internal_ScrollPane.setWheelScrollingEnabled(true);
		internal_ScrollPane.setBackground(backGroundCol);
		internal_ScrollPane.getHorizontalScrollBar().setBackground(MyColorSpace.myPaleBlue);
		internal_ScrollPane.getVerticalScrollBar().setBackground(MyColorSpace.myPaleBlue);

		// Bounds only take effect in a container without a layout manager. With a zero rectangle
		// the pane takes no space until the caller sets real bounds.
		internal_ScrollPane.setBounds(r);
		internal_ScrollPane.setBorder(Globals.myBorder);		
		internal_ScrollPane.setVisible(true);
		internal_ScrollPane.setEnabled(true);
		// The scroll pane itself is transparent, so the colour seen around the text comes from the
		// opaque viewport set up above.
		internal_ScrollPane.setOpaque(false);		

return internal_ScrollPane;
	}	
	// --------------------------------------------------------------------------------------------------
	// --------------------------------------------------------------------------------------------------
	public static JScrollPane CreateJPaneStyledDocument (StyleContext mySC, DefaultStyledDocument myTxtPaneDoc, JTextPane txtJPane, Rectangle r, Color backGroundCol) {

		myTxtPaneDoc.putProperty("WriteEnabled", "true");
		txtJPane.setStyledDocument(myTxtPaneDoc);

		txtJPane.setVisible(true);
		txtJPane.setEditable(false);
		txtJPane.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
		txtJPane.setBackground(backGroundCol);
		txtJPane.setEnabled(true);
		txtJPane.setCaretPosition(0);
		StyledDocUtil.addStylesToDocument(mySC, myTxtPaneDoc);

		JViewport internal_ViewPort = new JViewport ();
		internal_ViewPort.setOpaque (true);
		internal_ViewPort.setBackground (backGroundCol);
		internal_ViewPort.add(txtJPane);

		JScrollPane internal_ScrollPane = new JScrollPane();
		internal_ScrollPane.setViewport(internal_ViewPort);
		internal_ScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		internal_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		internal_ScrollPane.setWheelScrollingEnabled(true);
		internal_ScrollPane.setBackground(backGroundCol);
		internal_ScrollPane.getHorizontalScrollBar().setBackground(MyColorSpace.myPaleBlue);
		internal_ScrollPane.getVerticalScrollBar().setBackground(MyColorSpace.myPaleBlue);

		internal_ScrollPane.setBounds(r);
		internal_ScrollPane.setBorder(Globals.myBorder);		
		internal_ScrollPane.setVisible(true);
		internal_ScrollPane.setEnabled(true);
		internal_ScrollPane.setOpaque(false);		

		return internal_ScrollPane;
	}	
}
