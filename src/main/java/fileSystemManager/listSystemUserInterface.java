/*
 * Builds and shows a window that lists every entry of the current Swing look-and-feel defaults as
 * sorted, numbered "key = value" lines. The constructor does all the work: it creates a frame with
 * a null layout, places a scrolling styled text pane in it, reads the UIManager defaults into
 * strings, sorts them and writes them into the styled document. While it reads and writes, it
 * advances the shared progress bar in Globals. A resize listener calls myWindowResizeManager so
 * that the scroll pane keeps filling the frame's content pane.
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
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

public class listSystemUserInterface
{

	StyleContext	genStyleContext;
	JTextPane		genJTextPane;
	DefaultStyledDocument	genStyledDoc;

	/**
	 * Placed by hand under the null layout, so its bounds are reset in the constructor and on
	 * every resize.
	 */
	JScrollPane	fontScrollPane;

	JFrame	fontFrame;

	public listSystemUserInterface()
	{}

	/**
	 * A null parentLocation puts the window at a fixed spot; otherwise it opens offset from the
	 * parent.
	 */
	public listSystemUserInterface(Point parentLocation)
	{
		float	progbarprogress = 0f;

		genStyleContext = new StyleContext();
		genStyledDoc = new DefaultStyledDocument(genStyleContext);
		genJTextPane = new JTextPane();

		Globals.m_progBar.reset();

		Globals.m_progBar.setStringPainted(true);

		// Returning false stops the pane from being squeezed to the viewport width, so long lines
		// stay on one line and the horizontal scroll bar appears instead.
		genJTextPane = new JTextPane()
		{
			@Override
			public boolean getScrollableTracksViewportWidth()
			{
				return false;
			}
		};

		fontFrame = new JFrame();
		fontFrame.setTitle("JAVA System User Interface (<UI>) definitions");
		fontFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		fontFrame.setBackground(MyColorSpace.myBlue);
		fontFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		fontFrame.setSize(new Dimension(400,400));

		if (parentLocation == null)
		{			
			fontFrame.setLocation(new Point(200,200));
		}
		else
		{
			// Offsets the window 300 pixels right and 30 pixels down from the parent, e.g. a
			// parent at (100, 50) gives (400, 80).
			fontFrame.setLocation(new Point(
					(int) Math.round(parentLocation.getX() + 300.0),
					(int) Math.round(parentLocation.getY() + 30.0)));
		}
		fontFrame.setMinimumSize(new Dimension(400,400));
		fontFrame.setAlwaysOnTop(false);
		fontFrame.setVisible(true);
		// With no layout manager, nothing sizes the scroll pane automatically, which is why its
		// bounds are set below and again in myWindowResizeManager.
		fontFrame.setLayout(null);
		fontFrame.getContentPane().setLayout(null);
		fontFrame.setResizable(true);
		fontFrame.addComponentListener(new ComponentAdapter()
		{ 
			@Override
			public void componentResized(ComponentEvent e)
			{
				myWindowResizeManager();
			}
		});

		fontScrollPane = StyledDocUtil.CreateJPaneStyledDocument(genStyleContext, genStyledDoc,
				genJTextPane,new Rectangle(0,0,0,0),MyColorSpace.myWhite);

		fontFrame.getContentPane().add(fontScrollPane);

		// Sizes the scroll pane to the content pane's size as the content pane stands at this
		// point.
		fontScrollPane.setBounds(0, 0, fontFrame.getContentPane().getWidth(),
				fontFrame.getContentPane().getHeight());

		fontScrollPane.setVerticalScrollBarPolicy(
				(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS));
		fontScrollPane.setHorizontalScrollBarPolicy(
				(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED));

		genJTextPane.setBounds(fontScrollPane.getViewportBorderBounds());

		progbarprogress = 0f;
		Globals.m_progBar.reset();

		Set<Map.Entry<Object, Object>> entries = UIManager.getLookAndFeelDefaults().entrySet();
		ArrayList<String> entryLines = new ArrayList<String>();

		// Works on a copy so that the font, colour and bold changes below leave the named style in
		// the document unchanged.
		AttributeSet tempStyle = genStyledDoc.getStyle("myDefaultStyle").copyAttributes();

		StyleConstants.setLineSpacing((MutableAttributeSet) tempStyle, 0.2f);

		StyleConstants.setFontFamily((MutableAttributeSet) tempStyle, "Dialog");
		StyleConstants.setFontSize((MutableAttributeSet) tempStyle, 14);

		// The step is added once per entry in each of the two loops, so each loop takes 45% of the
		// bar and both together 90%: a maximum of 100 with 40 entries gives 1.125 per step.
		float countstep = (float) Globals.m_progBar.getMaximum() / entries.size();
		countstep *= 0.45f;

		for (Map.Entry entry : entries)
		{
			progbarprogress += countstep;
			Globals.m_progBar.setValue(Math.round(progbarprogress));
			Globals.m_progBar.setString(Integer.toString(
					Math.round(((float) Globals.m_progBar.getValue()/ Globals.m_progBar.getMaximum()) * 100)) + "%");
		
			// Each line joins key and value with " = ", and the second loop splits on that first
			// '='.
			entryLines.add(entry.getKey().toString() + " = " + entry.getValue().toString());
		}

		// Sorts the whole line as text, and since the key comes first this orders the lines by
		// key.
		Collections.sort(entryLines);

		int LineCount = 0;
		// Zero-pads the running number to four digits, e.g. 7 becomes "0007".
		DecimalFormat fourDigits = new DecimalFormat("0000");

		for (int index = 0; index < entryLines.size(); index++)
		{
			// Starts at 1, so the first printed line is "[0001]: ".
			LineCount++;
			progbarprogress += countstep;
			Globals.m_progBar.setValue(Math.round(progbarprogress));
			// Shows the share of the maximum as a whole percent, e.g. a value of 45 out of 100
			// gives "45%".
			Globals.m_progBar.setString(Integer.toString(Math.round(((float) 
					Globals.m_progBar.getValue()/ Globals.m_progBar.getMaximum()) * 100)) + "%");

			// key part in the default style, value part in bold red
			MyUtil.panePrint(genStyledDoc, "[" + fourDigits.format(LineCount) + "]: "+ entryLines.get(index).substring(0,  entryLines.get(index).indexOf("=", 0)));
			StyleConstants.setForeground((MutableAttributeSet) tempStyle, MyColorSpace.myRed);
			StyleConstants.setBold((MutableAttributeSet) tempStyle, true);
			// The value part starts just after '=' and keeps its leading space, e.g. "Button.font
			// = X" prints "[0001]: Button.font " then " X".
			MyUtil.panePrintLn(genStyledDoc, tempStyle, entryLines.get(index).substring(entryLines.get(index).indexOf("=", 0) + 1,
					entryLines.get(index).length()));
		}
		// Clears the bar after the listing is written.
		Globals.m_progBar.reset();
	}//end listSystemUserInterface()

	@Override
	public String toString()
	{
		return "listSystemFonts [getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

	/**
	 * Refits the scroll pane to the content pane's current size, then sets the text pane to the
	 * viewport's bounds inside the border.
	 */
	protected void myWindowResizeManager()
	{
		fontScrollPane.setBounds(new Rectangle( 0, 0, fontFrame.getContentPane().getWidth(),
				fontFrame.getContentPane().getHeight()));
		genJTextPane.setBounds(fontScrollPane.getViewportBorderBounds());
	}//End myWindowResizeManager()
	
}//end listSystemUserInterface
