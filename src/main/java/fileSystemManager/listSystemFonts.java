/*
 * Opens a resizable window that lists every font the local graphics environment reports, printing
 * each name in its own typeface, or in red Dialog with a note when that font cannot render its own
 * name. The constructor does all the work: it builds the frame and styled text pane, fills the
 * list, and advances the shared global progress bar once per font, resetting it at the end. A
 * resize listener calls myWindowResizeManager so the scroll pane and text pane keep filling the
 * content pane.
 */
package fileSystemManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

public class listSystemFonts {
	
	StyleContext genStyleContext;
	JTextPane genJTextPane;
	DefaultStyledDocument genStyledDoc;

	JScrollPane fontScrollPane;
	
	JFrame fontFrame;

	/**
	 * Builds no window and leaves every field null.
	 */
	public listSystemFonts(){

	}

	public listSystemFonts(Point parentLocation) {

		// countstep is the progress-bar units added per font; progbarprogress accumulates them as
		// a float so rounding does not drift.
		float countstep,progbarprogress=0;
		
		genStyleContext = new StyleContext();
		genStyledDoc = new DefaultStyledDocument(genStyleContext);
		genJTextPane = new JTextPane();

	    Globals.m_progBar.reset();
		Globals.m_progBar.setStringPainted(true);
		
		
		// Replaces the pane created just above; long font names then scroll sideways instead of
		// wrapping.
		genJTextPane = new JTextPane(){
			// do not track the viewport width, so long lines are not wrapped
			public boolean getScrollableTracksViewportWidth(){
				return false;
			}
		};
		
		fontFrame = new JFrame();
		fontFrame.setTitle("System Font Overview");
		fontFrame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		fontFrame.setBackground(MyColorSpace.myBlue);
		fontFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		
		fontFrame.setSize(new Dimension(400, 400));

		if (parentLocation==null){
			fontFrame.setLocation(new Point(200,200));
		} else {
			// For a parent at (100,50) the frame opens at (400,80); with no parent it opens at
			// 200,200.
			fontFrame.setLocation(new Point((int)Math.round(parentLocation.getX() + 300),(int)Math.round(parentLocation.getY()+30)));
		}
		fontFrame.setMinimumSize(new Dimension(400, 400));
		fontFrame.setAlwaysOnTop(false);	  
		fontFrame.setVisible(true);
		fontFrame.setLayout(null);
		fontFrame.getContentPane().setLayout(null);
		fontFrame.setResizable(true);		
		
		// Keeps the children sized to the frame whenever the user resizes it.
		fontFrame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent arg0) {
			    myWindowResizeManager();
			}
		});
		
		//Create a JPanePanel to which you add the JTextPane and the JPanel
		fontScrollPane = StyledDocUtil.CreateJPaneStyledDocument(genStyleContext, genStyledDoc, genJTextPane, new Rectangle(0, 0, 0, 0), MyColorSpace.myWhite);		
		fontFrame.getContentPane().add(fontScrollPane);
		fontScrollPane.setBounds(0, 0, fontFrame.getContentPane().getWidth(), fontFrame.getContentPane().getHeight());
		fontScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		fontScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		genJTextPane.setBounds(fontScrollPane.getViewportBorderBounds());
		
		GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Font [] fonts = e.getAllFonts ();

		// One copied attribute set is reused and overwritten for every font, so the family and
		// colour must be set on each pass.
		AttributeSet tempStyle = genStyledDoc.getStyle("myDefaultStyle").copyAttributes();
	    StyleConstants.setLineSpacing((MutableAttributeSet)tempStyle, 0.2f);
	    StyleConstants.setFontSize((MutableAttributeSet)tempStyle, 14);	    
	    
	    // With a bar maximum of 100 and 250 fonts, each font adds 0.4; after three fonts the bar
	    // shows round(1.2) = 1. With no fonts the loop never runs.
	    countstep = (float)Globals.m_progBar.getMaximum()/fonts.length;
		progbarprogress = 0;
	    Globals.m_progBar.reset();
		for(Font f : fonts) {
			progbarprogress = progbarprogress + countstep;
			Globals.m_progBar.setValue(Math.round(progbarprogress));
			// The label is the bar value as a percentage of its maximum, for example 40 of 100
			// gives "40%".
			Globals.m_progBar.setString(Integer.toString(Math.round((float)Globals.m_progBar.getValue() /Globals.m_progBar.getMaximum() * 100)) + "%");			
		    // canDisplayUpTo returns -1 only when the font can draw every character of its own
		    // name.
		    if(f.canDisplayUpTo (f.getFontName ()) == -1){
		    	StyleConstants.setForeground((MutableAttributeSet)tempStyle, MyColorSpace.myBlack);
		    	StyleConstants.setFontFamily((MutableAttributeSet)tempStyle, f.getFontName ());
		    	MyUtil.panePrintLn(genStyledDoc, tempStyle , f.getFontName ());
		    } else {
		    	// Fonts that cannot render their own name are printed in Dialog so the name stays
		    	// readable.
		    	StyleConstants.setFontFamily((MutableAttributeSet)tempStyle, "Dialog");
		    	StyleConstants.setForeground((MutableAttributeSet)tempStyle, MyColorSpace.myRed);	    		    	
		    	MyUtil.panePrintLn(genStyledDoc, tempStyle , f.getFontName ()+" (JAVA cannot display this font)");
		    }
		}
		// Clears the bar once the list is complete.
		Globals.m_progBar.reset();
		
		
	}
	
	@Override
	public String toString() {
		return "listSystemFonts [getClass()=" + getClass() + ", hashCode()="
				+ hashCode() + ", toString()=" + super.toString() + "]";
	}
	//This window function is triggered if the window is resized. It makes sure
	//that the children are resized along with the parent window
	protected void myWindowResizeManager() {
		
			 // Refits the scroll pane to the content pane and the text pane to the viewport after
			 // each resize.
			 fontScrollPane.setBounds(new Rectangle(0,0,fontFrame.getContentPane().getWidth(),fontFrame.getContentPane().getHeight()));						
		     genJTextPane.setBounds(fontScrollPane.getViewportBorderBounds());

	}

}
