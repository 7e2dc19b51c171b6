package fileSystemManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

public class AboutThis {

	public AboutThis (Point parentLocation){
		StyleContext genStyleContext = new StyleContext();    

		// Create the styled document and the text pane showing it
		DefaultStyledDocument genStyledDoc = new DefaultStyledDocument(genStyleContext);
		JTextPane genJTextPane = new JTextPane();
		
		// Create the window
		final JFrame aboutFrame = new JFrame();
		aboutFrame.setTitle("About FSM");
		aboutFrame.setIconImage(new ImageIcon(LaunchFileSystemManager.class.getResource("Icons/flags/WorldFlagsIcon/no.gif")).getImage());
		aboutFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		aboutFrame.setBackground(MyColorSpace.myBlue);
		aboutFrame.getContentPane().setBackground(MyColorSpace.myBlue);
		aboutFrame.setSize(new Dimension(400, 400));
		// With no parent location the window opens at (200,200). Otherwise it opens 300 px right
		// of and 30 px below the parent, so a parent at (100,50) gives (400,80).
		if (parentLocation == null){
			aboutFrame.setLocation(new Point(200, 200));				
		} else {
			aboutFrame.setLocation(new Point((int)Math.round(parentLocation.getX() + 300), (int)Math.round(parentLocation.getY() + 30)));				
		}
		aboutFrame.setMinimumSize(new Dimension(400,400));
		aboutFrame.setAlwaysOnTop(false);
		aboutFrame.setVisible(true);        
		// Null layouts mean every child needs explicit bounds, which is why the scroll pane and
		// text pane are sized by hand below.
		aboutFrame.setLayout(null);
		aboutFrame.getContentPane().setLayout(null);
		aboutFrame.setResizable(false);
		JScrollPane aboutScrollPane = StyledDocUtil.CreateJPaneStyledDocument(genStyleContext, genStyledDoc, genJTextPane, new Rectangle(0,0,0,0), MyColorSpace.myWhite);

		aboutFrame.getContentPane().add(aboutScrollPane);
		// The scroll pane fills the 400x400 frame less 3 px on each axis. Both scroll bars are
		// turned off, so text beyond that area cannot be scrolled into view.
		aboutScrollPane.setBounds(0,0, aboutFrame.getWidth() - 3 , aboutFrame.getHeight() - 3);
		aboutScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		aboutScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		genJTextPane.setBounds(aboutScrollPane.getViewportBorderBounds());
		genJTextPane.setParagraphAttributes(genStyledDoc.getStyle("myDefaultStyle"),true);
		SimpleAttributeSet centerStyle = new SimpleAttributeSet();
		StyleConstants.setAlignment(centerStyle, StyleConstants.ALIGN_CENTER);
		Icon icon = MyImageScaling.MaintainAspectXfocus(new ImageIcon(
				LaunchFileSystemManager.class.getResource("Icons/FSMicontext.jpg")), 300);
		
		// Putting the caret at 0 makes the centred paragraph attribute and the icon apply at the
		// start of the document, before any text is appended.
		genJTextPane.setCaretPosition(0);
		genJTextPane.setParagraphAttributes(centerStyle, false);
		genJTextPane.insertIcon(icon);
		// Ends the icon's paragraph with a newline written in the default style.
		testpanePrintLn(genStyledDoc, "");
		
		genJTextPane.setParagraphAttributes(genStyledDoc.getStyle(MyUtil.myDefaultStyle), true);
		testpanePrintLn(genStyledDoc, genStyledDoc.getStyle("myIEtStyle"), "");
		testpanePrintLn(genStyledDoc, genStyledDoc.getStyle("myIEtStyle"), "");
		// Underscores are removed from build_no before display, so a value of "1_2_3" is shown as
		// "123".
		testpanePrintLn(genStyledDoc, genStyledDoc.getStyle("myIEtStyle"), "Version: " + Globals.fsmProp.getProperty("version") + " [build: " + Globals.fsmProp.getProperty("build_no").replace("_", "") + "]");
		testpanePrintLn(genStyledDoc, genStyledDoc.getStyle("myIEtStyle"), "(C) Jane Doe");
		testpanePrintLn(genStyledDoc, genStyledDoc.getStyle("myIEtStyle"), "Sample Software Works");
		testpanePrintLn(genStyledDoc, genStyledDoc.getStyle("myIEtStyle"), "Sampletown, Somewhere");
		testpanePrintLn(genStyledDoc, genStyledDoc.getStyle("myIEtStyle"), "");
		testpanePrintLn(genStyledDoc, genStyledDoc.getStyle("myIEtStyle"), "Warning: This computer program is designed to analyse and manipulate files on your computer. It has been tested and verified to operate as expected. However, it is a JAVA program and as such it is portable to a wide range of computers. It is not possible to verify correct performance on all platforms and OS variations available on the market. For your reference, the program, has been developed under a 'Microsoft Windows OS' environment");
		
	}

	public void testpanePrint(DefaultStyledDocument MyStDoc, AttributeSet inStyle, String text){
		try {            
			// Inserting at getLength() places each call's text after everything written before it.
			// A BadLocationException is only printed, so that text is skipped and the window still
			// opens.
			MyStDoc.insertString(MyStDoc.getLength(), text, inStyle);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}    
	}

	public void testpanePrintLn(DefaultStyledDocument MyStDoc, AttributeSet inStyle, String text){
		try {
			MyStDoc.insertString(MyStDoc.getLength(), text + "\n", inStyle);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}    
	}
	
	public void testpanePrintLn(DefaultStyledDocument MyStDoc, String text){
		// Passes the text with a newline to the two-argument testpanePrint, so the line is written
		// in the default style.
		testpanePrint(MyStDoc, text + "\n");
	}
	
	public void testpanePrint(DefaultStyledDocument MyStDoc, String text){
		testpanePrint(MyStDoc, MyStDoc.getStyle(MyUtil.myDefaultStyle), text);
	}
}
