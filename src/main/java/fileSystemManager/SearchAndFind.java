/*
 * Opens a window that searches the folder selected in a FileTreeStructure tree for files and
 * directories whose absolute path matches a regular expression the user types, and writes each hit
 * to a styled trace pane with the matched parts highlighted. The constructor builds a null-layout
 * frame and stacks its widgets vertically, and myWindowResizeManager refits their widths and the
 * trace height on every resize. Apply calls executeSearch, which walks the tree on a low-priority
 * worker thread through visitAllDirsAndFiles, while Test runs the same highlighting through
 * executeTest on the typed test string. Both paths share one mutable text style, which
 * tagMatchString recolours for gaps and matches. They also share the volatile blnCancel flag,
 * which Cancel and closing the window set and which the walk checks at each entry it visits.
 */
package fileSystemManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.tree.TreePath;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

/**
 * All widgets and search state are instance fields, so the listeners, the worker thread and the
 * resize handler all reach the same objects. If no tree node is selected, the constructor returns
 * before any of them is created and they stay null.
 */
public class SearchAndFind {
	private JFrame searchAndFindFrame;
	private JPanel myJPanel;
	/**
	 * Supplies the selected tree node and, through getFileSystemPath, the folder path that becomes
	 * the root of the walk.
	 */
	FileTreeStructure		folderTree;
	
	/**
	 * The five separators are read-only text areas whose titled top matte border serves as a
	 * section heading.
	 */
	private JTextArea 		mySeparator1;
	private JTextArea 		mySeparator2;
	private JTextArea 		mySeparator3;
	private JTextArea 		mySeparator4;
	private JTextArea 		mySeparator5;
	private JTextArea 		taHeader;
	private JTextArea 		taTestString;
	private JTextArea 		taRegularExpression;
	private JButton 		btnExecute;
	private JButton 		btnCancel;
	private JButton 		btnClose;
	private JButton 		btnTest;
	private JScrollPane 	scrolltaRegularExpression;

	
	/**
	 * Working attribute set used for every styled print into the trace; tagMatchString changes its
	 * colours in place, so it is refreshed from the document's default style before each run.
	 */
	private MutableAttributeSet	searchAndfindTraceStyledDocStyle;
	private StyleContext		searchAndfindTraceStyleContext;
	/**
	 * The document listener set up in the constructor moves this pane's caret to the end on each
	 * change to the document.
	 */
	private MyJTextPane				searchAndfindTraceJTextPane;
	private DefaultStyledDocument 	searchAndfindTraceStyledDoc;
	private MyJScrollPane					searchAndfindTraceScrollPane;
	/**
	 * Returns null when the constructor returned early because nothing was selected.
	 */
	public MyJScrollPane getTraceScrollPane() { return searchAndfindTraceScrollPane; }
	
	/**
	 * Number of matching paths in the current run, counted once per path however many matches that
	 * path holds; executeSearch zeroes it and the worker increments it.
	 */
	private long	intFindCount;
	/**
	 * Written on the event thread by Cancel, Apply and windowClosed, and read by the worker, so
	 * volatile makes each change visible to the walk.
	 */
	private volatile boolean	blnCancel;
	/**
	 * Last worker started by executeSearch; the Cancel handler checks whether it is still alive.
	 */
	private Thread	threadWorker1;
	private String	strParentDirectory;	// the folder selected when the window opened
	

	class SearchAndFindFramewListener implements WindowListener {
		public void windowActivated(WindowEvent e) {
		}

		public void windowClosed(WindowEvent event)
		{
			blnCancel = true;	// a running search stops with the window
		}

		public void windowClosing(WindowEvent e) {
			// Disposing fires windowClosed, so closing the window also stops a running walk.
			if (searchAndFindFrame != null) searchAndFindFrame.dispose();
		}

		public void windowDeactivated(WindowEvent e) {
		}

		public void windowDeiconified(WindowEvent event)
		{
		}

		public void windowIconified(WindowEvent event)
		{
		}

		public void windowOpened(WindowEvent event)
		{
		}
	}

	
	class MyActionListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Each button's action command is its own text, set in the constructor, so changing a
			// button's label also changes the command this method receives.
			String command = event.getActionCommand();
            if (command.equals("Close"))   { 
            	// dispose leads to windowClosed, which sets blnCancel for any running walk.
            	searchAndFindFrame.dispose();
            }
            else if (command.equals("Apply")) {
            	// The wait cursor and disabled Apply and Test stay until the worker's final
            	// invokeLater restores them.
            	searchAndFindFrame.setCursor ( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
            	btnExecute.setEnabled(false);
            	btnTest.setEnabled(false);
            	btnCancel.setEnabled(true);
            	btnClose.setEnabled(true);
                // Without this reset, an earlier Cancel would stop the new walk at its first
                // entry.
                blnCancel = false;
                // Returns as soon as the worker thread starts; the walk itself runs off the event
                // thread.
                executeSearch(folderTree);
		     }
            else if (command.equals("Cancel")) {
                // Only sets the flag. The worker notices it at the next entry it visits, and until
                // then Apply and Test stay disabled; the worker's end enables them.
                blnCancel = true;
                // With no live worker (never started, or already finished), nothing else will
                // re-enable Apply and Test, so this branch does it.
                if (threadWorker1 == null || !threadWorker1.isAlive()) {
            	btnExecute.setEnabled(true);
            	btnTest.setEnabled(true);
                }
            	btnCancel.setEnabled(true);
            	btnClose.setEnabled(true);
            	// The cursor returns to default at once, even while a worker is still finishing
            	// its current entry.
            	searchAndFindFrame.setCursor ( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
            }
            else if (command.equals("Test"))   {
            	searchAndFindFrame.setCursor ( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
            	btnExecute.setEnabled(false);
            	btnTest.setEnabled(false);
            	btnCancel.setEnabled(true);
            	btnClose.setEnabled(true);
            	// Runs on the event thread and finishes before the buttons below are restored; an
            	// empty or invalid expression compiles to null, and the trace then shows "No
            	// Match".
            	executeTest(compileRegularExpression(),taTestString.getText());
            	btnExecute.setEnabled(true);
            	btnTest.setEnabled(true);
            	btnCancel.setEnabled(true);
            	btnClose.setEnabled(true);
            	searchAndFindFrame.setCursor ( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
            }
            else if (command.equals("xxx")) { 
            }
            else if (command.equals("xxx")) { 
            }
            else if (command.equals("xxx")) { 
            }
        }
    }
	
	/**
	 * Builds and shows the window only when the tree has a selection; otherwise it logs to the
	 * global trace and leaves every field null.
	 */
	public SearchAndFind(	Point								parentLocation,
							FileTreeStructure 					fileTreeStructureHandler,
							Icon 								iconActionMenuItem) {
		super();

		this.folderTree = fileTreeStructureHandler;
		// On an empty selection this returns right after logging, so no frame or listener exists
		// for this instance.
		if ( this.folderTree.getTreeJTree().isSelectionEmpty() ) {
			MyUtil.panePrintLn(Globals.traceStyledDoc, "No Directory selected ... ");
			return;
		}
		else {
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Search and Find running ... ");
		}		
		MyActionListener myActionListener = new MyActionListener();

		// new frame
		searchAndFindFrame = new JFrame();
		searchAndFindFrame.setTitle("Search and Find");
		// Paints the action icon into a square ARGB image whose sides equal the icon's height, and
		// uses it as the frame icon; the new JPanel only fills paintIcon's component argument.
		BufferedImage imageFrameIcon = new BufferedImage(iconActionMenuItem.getIconHeight(),iconActionMenuItem.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
		iconActionMenuItem.paintIcon(new JPanel(), imageFrameIcon.getGraphics(), 0, 0);
		searchAndFindFrame.setIconImage(imageFrameIcon);
		searchAndFindFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		searchAndFindFrame.setBackground(MyColorSpace.myBlue);
		searchAndFindFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		searchAndFindFrame.setSize(new Dimension(500, 400));
		if (parentLocation == null) {
			searchAndFindFrame.setLocationByPlatform(true);
		} else {
			searchAndFindFrame.setLocationByPlatform(true);
		}
		searchAndFindFrame.setAlwaysOnTop(false);
		searchAndFindFrame.setVisible(true);
		searchAndFindFrame.setLayout(null);
		searchAndFindFrame.getContentPane().setLayout(null);
		searchAndFindFrame.setResizable(true);

		// Every resize re-runs myWindowResizeManager, because with a null layout nothing else
		// adjusts the widget sizes.
		searchAndFindFrame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent componentEvent) {
				myWindowResizeManager();
			}
		});
		searchAndFindFrame.addWindowListener(new SearchAndFindFramewListener());
		
		// Rows are 25 px high and the regular-expression area is three rows, 75 px.
		final int COMPONENTHEIGHT = 25;
		final int TAREGULAREXPRESSIONHEIGHT = COMPONENTHEIGHT * 3;
		
		Font myFont = new Font("Dialog", Font.PLAIN, 11);
		
		// add the main jpanel panel
		myJPanel = new JPanel();
		// The panel takes the content pane's current size minus 10 and sits at (5,5), leaving a 5
		// px margin on every side.
		myJPanel.setSize(searchAndFindFrame.getContentPane().getSize());
		myJPanel.setSize(myJPanel.getWidth()-10,myJPanel.getHeight()-10);
		myJPanel.setLocation(5,5);
		myJPanel.setLayout(null);
		
		// add components in searchAndFindFramePane
		mySeparator1 = new JTextArea();
		mySeparator1.setEditable(false);
		mySeparator1.setLineWrap(false);
		mySeparator1.setSize(300,15);
		mySeparator1.setVisible(true);
		mySeparator1.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		mySeparator1.setFont(myFont);
		mySeparator1.setBorder(BorderFactory.createTitledBorder
	            (
	            BorderFactory.createMatteBorder(3, 0, 0, 0, MyColorSpace.myBlack),
	            "Number of selected directories",
	            TitledBorder.DEFAULT_JUSTIFICATION ,
	            TitledBorder.DEFAULT_POSITION ,
	            myFont, MyColorSpace.myBlack));

		// Separators two to five copy every setting from the first and differ only in their
		// titles.
		mySeparator2 = new JTextArea();
		mySeparator2.setEditable(mySeparator1.isEditable());
		mySeparator2.setLineWrap(mySeparator1.getLineWrap());
		mySeparator2.setSize(mySeparator1.getSize());
		mySeparator2.setVisible(mySeparator1.isVisible());
		mySeparator2.setBackground(mySeparator1.getBackground());
		mySeparator2.setFont(mySeparator1.getFont());
		mySeparator2.setBorder(BorderFactory.createTitledBorder
	            (
	            BorderFactory.createMatteBorder(3, 0, 0, 0, MyColorSpace.myBlack),
	            "Enter Regular Expression",
	            TitledBorder.DEFAULT_JUSTIFICATION ,
	            TitledBorder.DEFAULT_POSITION ,
	            myFont, MyColorSpace.myBlack));

		mySeparator3 = new JTextArea();
		mySeparator3.setEditable(mySeparator1.isEditable());
		mySeparator3.setLineWrap(mySeparator1.getLineWrap());
		mySeparator3.setSize(mySeparator1.getSize());
		mySeparator3.setVisible(mySeparator1.isVisible());
		mySeparator3.setBackground(mySeparator1.getBackground());
		mySeparator3.setFont(mySeparator1.getFont());
		mySeparator3.setBorder(BorderFactory.createTitledBorder
	            (
	            BorderFactory.createMatteBorder(3, 0, 0, 0, MyColorSpace.myBlack),
	            "Test string (press TEST)",
	            TitledBorder.DEFAULT_JUSTIFICATION ,
	            TitledBorder.DEFAULT_POSITION ,
	            myFont, MyColorSpace.myBlack));

		mySeparator4 = new JTextArea();
		mySeparator4.setEditable(mySeparator1.isEditable());
		mySeparator4.setLineWrap(mySeparator1.getLineWrap());
		mySeparator4.setSize(mySeparator1.getSize());
		mySeparator4.setVisible(mySeparator1.isVisible());
		mySeparator4.setBackground(mySeparator1.getBackground());
		mySeparator4.setFont(mySeparator1.getFont());
		mySeparator4.setBorder(BorderFactory.createTitledBorder
	            (
	            BorderFactory.createMatteBorder(3, 0, 0, 0, MyColorSpace.myBlack),
	            "Process options",
	            TitledBorder.DEFAULT_JUSTIFICATION ,
	            TitledBorder.DEFAULT_POSITION ,
	            myFont, MyColorSpace.myBlack));
		
		mySeparator5 = new JTextArea();
		mySeparator5.setEditable(mySeparator1.isEditable());
		mySeparator5.setLineWrap(mySeparator1.getLineWrap());
		mySeparator5.setSize(mySeparator1.getSize());
		mySeparator5.setVisible(mySeparator1.isVisible());
		mySeparator5.setBackground(mySeparator1.getBackground());
		mySeparator5.setFont(mySeparator1.getFont());
		mySeparator5.setBorder(BorderFactory.createTitledBorder
	            (
	            BorderFactory.createMatteBorder(3, 0, 0, 0, MyColorSpace.myBlack),
	            "Matching results",
	            TitledBorder.DEFAULT_JUSTIFICATION ,
	            TitledBorder.DEFAULT_POSITION ,
	            myFont, MyColorSpace.myBlack));
		
		taHeader = new JTextArea();
		taHeader.setEditable(false);
		taHeader.setEnabled(false);
		taHeader.setLineWrap(false);
		taHeader.setSize(500,COMPONENTHEIGHT);
		taHeader.setVisible(true);
		taHeader.setFont(myFont);
		// The walk root is fixed here from the node selected when the window opened, so later
		// changes to the tree selection do not affect Apply.
		strParentDirectory = folderTree.getFileSystemPath(new TreePath(folderTree.getTreeJTree().getSelectionPath().getPath()));
		taHeader.setText("Parent directory: " + strParentDirectory);

		taTestString = new JTextArea();
		taTestString.setEditable(true);
		taTestString.setEnabled(true);
		taTestString.setLineWrap(false);
		taTestString.setSize(500,COMPONENTHEIGHT);
		taTestString.setVisible(true);
		taTestString.setFont(myFont);
		taTestString.setText("");
		
		btnExecute = new JButton();
		btnExecute.setVisible(true);
		btnExecute.setSize(100,COMPONENTHEIGHT);
		btnExecute.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		btnExecute.setFont(myFont);
		btnExecute.setText("Apply");
		btnExecute.setActionCommand(btnExecute.getText());
		btnExecute.addActionListener(myActionListener);
		// Apply starts disabled only if the header text contains this marker string; otherwise it
		// starts enabled.
		if ( taHeader.getText().contains("<<No Files Selected>") ) {
			btnExecute.setEnabled(false);
		}
		else {
			btnExecute.setEnabled(true);
		}

		btnCancel = new JButton();
		btnCancel.setVisible(true);
		btnCancel.setSize(100,COMPONENTHEIGHT);
		btnCancel.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		btnCancel.setFont(myFont);
		btnCancel.setText("Cancel");
		btnCancel.setActionCommand(btnCancel.getText());
		btnCancel.addActionListener(myActionListener);

		btnClose = new JButton();
		btnClose.setVisible(true);
		btnClose.setSize(100,COMPONENTHEIGHT);
		btnClose.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		btnClose.setFont(myFont);
		btnClose.setText("Close");
		btnClose.setActionCommand(btnClose.getText());
		btnClose.addActionListener(myActionListener);
		
		btnTest = new JButton();
		btnTest.setVisible(true);
		btnTest.setSize(100,COMPONENTHEIGHT);
		btnTest.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		btnTest.setFont(myFont);
		btnTest.setText("Test");
		btnTest.setActionCommand(btnTest.getText());
		btnTest.addActionListener(myActionListener);

		taRegularExpression = new JTextArea();
		taRegularExpression.setVisible(true);
		taRegularExpression.setEditable(true);
		taRegularExpression.setEnabled(true);
		taRegularExpression.setBackground(MyColorSpace.myWhite);
		taRegularExpression.setLineWrap(true);
		taRegularExpression.setFont(new Font("Monospaced", Font.PLAIN, 11));
		taRegularExpression.setBorder(BorderFactory.createEtchedBorder());
		taRegularExpression.setCaretPosition(0);
		taRegularExpression.setText("");
		
		// Both scroll bars always show; the pane is 20 px narrower than the panel until the first
		// resize sets it to panel width minus 10.
		scrolltaRegularExpression = new JScrollPane(taRegularExpression);
		scrolltaRegularExpression.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrolltaRegularExpression.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrolltaRegularExpression.setSize(myJPanel.getWidth()-20, TAREGULAREXPRESSIONHEIGHT);
		scrolltaRegularExpression.setVisible(true);
		
		// Moves the caret to the end on each insert, remove or attribute change, so the trace pane
		// keeps the newest output in view.
		class MyDocumentListener implements DocumentListener {
		    public void changedUpdate(DocumentEvent e) {
		    	searchAndfindTraceJTextPane.setCaretPosition(searchAndfindTraceStyledDoc.getLength());
		    }
		    public void insertUpdate(DocumentEvent e) {
		    	searchAndfindTraceJTextPane.setCaretPosition(searchAndfindTraceStyledDoc.getLength());
		    }
		    public void removeUpdate(DocumentEvent e) {
		    	searchAndfindTraceJTextPane.setCaretPosition(searchAndfindTraceStyledDoc.getLength());
		    }
		}

		MyDocumentListener myDocumentListener = new MyDocumentListener();
		
		// start new trace window setup ----------------------------------------------------------
		searchAndfindTraceStyleContext = new StyleContext();
		searchAndfindTraceStyledDoc = new DefaultStyledDocument(StyleContext.getDefaultStyleContext());
		searchAndfindTraceJTextPane = new MyJTextPane();
		// The pane starts with a zero rectangle; its real size comes from myWindowResizeManager.
		searchAndfindTraceScrollPane = StyledDocUtil.CreateJPaneStyledDocument_MyJScrollPane(
				searchAndfindTraceStyleContext, searchAndfindTraceStyledDoc, searchAndfindTraceJTextPane, new Rectangle(0,0,0,0),MyColorSpace.myWhite);
		searchAndfindTraceStyledDoc.addDocumentListener(myDocumentListener);
		searchAndfindTraceScrollPane.setToolTipText("Search and Find trace window ...");
		
		// Initial working style, taken from copyAttributes of the document's default style.
		searchAndfindTraceStyledDocStyle = (MutableAttributeSet)
			searchAndfindTraceStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
		// end trace window setup ----------------------------------------------------------------
		
		myJPanel.add(searchAndfindTraceScrollPane);

		// Widgets stack top to bottom with 5 px gaps: the separators end at 20, 70, 170, 220 and
		// 270, the regex area spans 75 to 150, and the button row spans 225 to 250.
		mySeparator1.setLocation(5,5);
		taHeader.setLocation(mySeparator1.getX(),mySeparator1.getY()+mySeparator1.getHeight()+5);
		mySeparator2.setLocation(mySeparator1.getX(),taHeader.getY()+taHeader.getHeight()+5);
		scrolltaRegularExpression.setLocation(mySeparator1.getX()+5,mySeparator2.getY()+mySeparator2.getHeight()+5);
		mySeparator3.setLocation(mySeparator1.getX(),scrolltaRegularExpression.getY()+scrolltaRegularExpression.getHeight()+5);
		taTestString.setLocation(mySeparator1.getX(),mySeparator3.getY()+mySeparator3.getHeight()+5);
		mySeparator4.setLocation(mySeparator1.getX(),taTestString.getY()+taTestString.getHeight()+5);
		btnExecute.setLocation(mySeparator1.getX(),mySeparator4.getY()+mySeparator4.getHeight()+5);
		// Cancel, Close and Test sit in one row to the right of Apply, each 5 px after the
		// previous 100 px button.
		btnCancel.setLocation(btnExecute.getX()+btnExecute.getWidth()+5,btnExecute.getY());
		btnClose.setLocation(btnCancel.getX()+btnCancel.getWidth()+5,btnExecute.getY());
		btnTest.setLocation(btnClose.getX()+btnClose.getWidth()+5,btnExecute.getY());
		mySeparator5.setLocation(mySeparator1.getX(),btnExecute.getY()+btnExecute.getHeight()+5);
		// The trace pane starts 10 px below the last separator, at y = 280.
		searchAndfindTraceScrollPane.setLocation(mySeparator1.getX()+5,mySeparator5.getY()+mySeparator5.getHeight()+10);
		
		myJPanel.add(mySeparator1);
		myJPanel.add(taHeader);
		myJPanel.add(mySeparator2);
		myJPanel.add(scrolltaRegularExpression);
		myJPanel.add(mySeparator3);
		myJPanel.add(taTestString);
		myJPanel.add(mySeparator4);
		myJPanel.add(btnExecute);
		myJPanel.add(btnCancel);
		myJPanel.add(btnClose);
		myJPanel.add(btnTest);
		myJPanel.add(mySeparator5);
		myJPanel.add(searchAndfindTraceScrollPane);
		
		myJPanel.setVisible(true);
		myJPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		myJPanel.validate();
		searchAndFindFrame.setLayout(null);
		searchAndFindFrame.add(myJPanel);
	}	
	
	/**
	 * Stretches every row to the panel width and gives the trace pane whatever height remains
	 * below the last separator.
	 */
	protected void myWindowResizeManager() {
		
		myJPanel.setSize(searchAndFindFrame.getContentPane().getWidth()-10,searchAndFindFrame.getContentPane().getHeight()-10);
		mySeparator1.setSize(myJPanel.getWidth()-10,mySeparator1.getHeight());
		mySeparator2.setSize(myJPanel.getWidth()-10,mySeparator2.getHeight());
		mySeparator3.setSize(myJPanel.getWidth()-10,mySeparator3.getHeight());
		mySeparator4.setSize(myJPanel.getWidth()-10,mySeparator4.getHeight());
		mySeparator5.setSize(myJPanel.getWidth()-10,mySeparator5.getHeight());
		taHeader.setSize(myJPanel.getWidth()-10,taHeader.getHeight());
		scrolltaRegularExpression.setSize(myJPanel.getWidth()-10,scrolltaRegularExpression.getHeight());
		taTestString.setSize(myJPanel.getWidth()-20,taTestString.getHeight());
		// The trace height is the panel height minus 290 (separator bottom 270 plus 20), and the
		// pane starts at 280, so it ends 10 px above the panel's bottom. A 340 px panel gives a 50
		// px trace.
		searchAndfindTraceScrollPane.setSize(myJPanel.getWidth()-20, myJPanel.getHeight()-(mySeparator5.getY()+mySeparator5.getHeight() + 20));
		
		myJPanel.validate();
		searchAndFindFrame.validate();
	}

	/**
	 * Resets the style, clears the trace, zeroes the counter and takes the folder shown in the
	 * header on the calling thread. The tree walk then runs on a separate low-priority thread. The
	 * regex text is read when the worker starts, not when Apply is pressed.
	 */
	private void executeSearch(FileTreeStructure folderTree) {
		// tagMatchString leaves the shared style in its last colours, so each run starts from the
		// default style again.
		searchAndfindTraceStyledDocStyle = (MutableAttributeSet)
				searchAndfindTraceStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
		try {
			// Clears the previous run's output on the event thread before the worker starts
			// writing.
			searchAndfindTraceStyledDoc.remove(0, searchAndfindTraceStyledDoc.getLength());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		intFindCount = 0L;
		// The root comes from strParentDirectory; the folderTree argument is not read.
		final File ff = new File(strParentDirectory);
		
		Runnable searchThread = new Runnable() {
			public void run() {
				long nowStart;
				long nowEnd;
				long diff;
				
				// The style is reset again on the worker, so the walk's first prints use default
				// colours.
				searchAndfindTraceStyledDocStyle = (MutableAttributeSet)
				searchAndfindTraceStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
				nowStart = System.currentTimeMillis();
				// The expression is compiled here on the worker. An empty or invalid one yields
				// null, the walk returns at its first check, and the summary reports [0].
				visitAllDirsAndFiles(ff,compileRegularExpression());
				nowEnd  = System.currentTimeMillis();
				// Elapsed wall-clock time of the walk alone, in milliseconds.
				diff = nowEnd - nowStart;
				
				searchAndfindTraceStyledDocStyle = (MutableAttributeSet)
				searchAndfindTraceStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
				StyleConstants.setForeground(searchAndfindTraceStyledDocStyle, Color.BLACK);
				StyleConstants.setBackground(searchAndfindTraceStyledDocStyle, Color.WHITE);
				StyleConstants.setBold(searchAndfindTraceStyledDocStyle, true);
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, " ------------ ");
				// blnCancel is still true here only if Cancel was pressed, or the window closed,
				// after this run started, because Apply resets it before starting.
				if ( blnCancel ) MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, "Search interrupted by operator ...");
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, "Elements found: [" + intFindCount + "]");
				// Shows up to four decimals: a 1500 ms run prints [1.5s] [0.025min] [0.0004hours].
				DecimalFormat df = new DecimalFormat("#.####");
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, "Search completed in: [" + diff + "ms] " + "[" + df.format(diff/1000d) + "s] " + "[" + df.format(diff/60000d) + "min] " + "[" + df.format(diff/3600000d) + "hours]");
				searchAndfindTraceStyledDocStyle = (MutableAttributeSet)
				searchAndfindTraceStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();	
				
            	// Restores the button and cursor state that the Apply handler changed, once the
            	// walk ends or is cancelled, on the event thread.
            	SwingUtilities.invokeLater(new Runnable() { public void run() {
            	btnExecute.setEnabled(true);
            	btnTest.setEnabled(true);
            	btnCancel.setEnabled(true);
            	btnClose.setEnabled(true);
            	searchAndFindFrame.setCursor ( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
            	} });
			}
		};
		
		threadWorker1 = new Thread(searchThread);
		// Minimum priority lets the event thread keep the window responsive during a long walk.
		threadWorker1.setPriority(Thread.MIN_PRIORITY);
		threadWorker1.start();
		
	}

	/**
	 * Prints the test string once, with each match highlighted and the text between matches in
	 * black on white, using the same tagMatchString sequence as the file walk.
	 */
	private void executeTest(Pattern matchPatternCompiled, String inString) {
		// Index of the last character of the previous match, or -1 before the first match;
		// tagMatchString prints from last+1 onward.
		int last = -1;
		boolean found = false;
		MyUtil.panePrintLn(searchAndfindTraceStyledDoc, "Test ...");
		// The single & evaluates both operands; either a null pattern or an empty string reports
		// "No Match".
		if ( matchPatternCompiled != null & inString.length() > 0 ) { 
			Matcher m = matchPatternCompiled.matcher(inString);
			while (m.find()) {
				found = true;
				tagMatchString(searchAndfindTraceStyledDoc, inString, last, m.start(), m.end(), false);
				// For "o" in "foo.bar", the first match (1,2) prints "f" then a red "o" and sets
				// last to 1; the second (2,3) prints an empty gap and a red "o" and sets last to
				// 2.
				last = m.end()-1;
			}
			if (found) {
				// Prints the tail after the last match: ".bar" in the example above.
				tagMatchString(searchAndfindTraceStyledDoc, inString, last, 0, 0, true);
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, "");
			}
			else {
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, "No Match");
			}
		}
		else {
			MyUtil.panePrintLn(searchAndfindTraceStyledDoc, "No Match");
		}
	}


	/**
	 * Appends one piece of inString to styledDoc: the tail after lastEnd when endSearch is set,
	 * otherwise the unmatched gap before start followed by the highlighted match from start to
	 * end.
	 */
	private void tagMatchString(DefaultStyledDocument styledDoc, String inString, int lastEnd, int start, int end, boolean endSearch) {
		// lastEnd is at most length minus 1 here, so the substring is empty when the last match
		// reached the end of the string.
		if ( endSearch & inString.length() > lastEnd ) {
			StyleConstants.setForeground(searchAndfindTraceStyledDocStyle, Color.BLACK);
			StyleConstants.setBackground(searchAndfindTraceStyledDocStyle, Color.WHITE);
			MyUtil.panePrint(styledDoc, searchAndfindTraceStyledDocStyle, inString.substring(lastEnd+1,inString.length()));
		}
		else {
			// A gap is printed only when the match begins after the previous one's last character;
			// adjacent matches print nothing between them.
			if ( start > lastEnd ) {
				StyleConstants.setForeground(searchAndfindTraceStyledDocStyle, Color.BLACK);
				StyleConstants.setBackground(searchAndfindTraceStyledDocStyle, Color.WHITE);
				// With lastEnd at -1, both branches print the same text, from index 0 up to start.
				if ( lastEnd < 0 ) {
					MyUtil.panePrint(styledDoc, searchAndfindTraceStyledDocStyle, inString.substring(0,start));
				}
				else {
					MyUtil.panePrint(styledDoc, searchAndfindTraceStyledDocStyle, inString.substring(lastEnd+1,start));
				}
			}
			StyleConstants.setForeground(searchAndfindTraceStyledDocStyle, Color.RED);
			StyleConstants.setBackground(searchAndfindTraceStyledDocStyle, Color.YELLOW);
			// Red on yellow marks the match; a zero-length match prints an empty string and leaves
			// the colours set.
			MyUtil.panePrint(styledDoc, searchAndfindTraceStyledDocStyle, inString.substring(start, end));
		}
	}
	
	/**
	 * Returns the compiled pattern, or null for an empty text area or a syntax error. On a syntax
	 * error it first writes the pattern, description and message to the trace in the shared
	 * style's current colours.
	 */
	private Pattern compileRegularExpression() {
		Pattern matchPatternCompiled = null;
		if ( taRegularExpression.getText().length() > 0 ) {
			try {
				matchPatternCompiled = Pattern.compile(taRegularExpression.getText());
			} catch (PatternSyntaxException pse) {
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, "");
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, String.format("There is a problem with the regular expression!"));
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, String.format("The pattern in question is: %s", pse.getPattern()));
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, String.format("The description is: %s", pse.getDescription()));
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, String.format("The message is: %s", pse.getMessage()));
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, "");
			}
		}
		return matchPatternCompiled;
	}
	
	
	/**
	 * Depth-first walk from dir that prints each file or directory whose absolute path matches the
	 * pattern and then recurses into its children. Once the cancel flag is set or the thread is
	 * interrupted, each remaining call returns at its entry.
	 */
	public void visitAllDirsAndFiles(File dir, Pattern matchPatternCompiled) {
		int last = -1;
		boolean found = false;
		
		// With & rather than &&, every operand is evaluated, so Thread.interrupted() runs and
		// clears the interrupt flag even when another test fails.
		if (	matchPatternCompiled != null & 
				!Thread.interrupted() & 
				!blnCancel & 
				dir != null ) {
			String filePath = dir.getAbsolutePath();
			// Matching uses the whole absolute path, so a pattern that hits a folder name also
			// hits every file and folder below it.
			Matcher m = matchPatternCompiled.matcher(filePath);
			while (m.find()) {
				// size and date prefix only once per matching file
				if ( !found && dir.isFile() ) {
					// Size in whole KB, truncated and zero-padded to six digits: 1536 bytes gives
					// 1.5, then 1, then "000001"; files under 1024 bytes show 000000.
					double fileSize = dir.length() / 1024.0;
					long lfsz = (long)fileSize;
					DecimalFormat df = new DecimalFormat("000000");
					MyUtil.panePrint(searchAndfindTraceStyledDoc, "[ " + df.format(lfsz) + "KB , ");
					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
					MyUtil.panePrint(searchAndfindTraceStyledDoc, sdf.format(dir.lastModified()) + " ] ");
				}
				found = true;
				tagMatchString(searchAndfindTraceStyledDoc, dir.getAbsolutePath(), last, m.start(), m.end(), false);
				// Records the match's last character index, so the next gap and the final tail
				// start just after it.
				last = m.end()-1;
			}
			if (found) {
				tagMatchString(searchAndfindTraceStyledDoc, dir.getAbsolutePath(), last, 0, 0, true);
				MyUtil.panePrintLn(searchAndfindTraceStyledDoc, "");
				// The counter rises once per matching path, after its tail and newline are
				// printed.
				intFindCount++;
			}
			if (dir.isDirectory()) {
				// list() returns null for a directory it cannot read, which skips its subtree; the
				// children are visited in the order list() returns them.
				String[] children = dir.list();
				if ( children != null ) {
					for (int i = 0; i < children.length; i++) {
						visitAllDirsAndFiles(new File(dir, children[i]), matchPatternCompiled);
					}			
				}
			}
		}
    }	
	
	/**
	 * Prints the absolute path of dir and of every directory beneath it, depth-first, in the
	 * shared style. Files are skipped, and no cancel flag is checked.
	 */
	public void visitAllDirs(File dir) {
	    if (dir.isDirectory()) {
	        MyUtil.panePrintLn(searchAndfindTraceStyledDoc, searchAndfindTraceStyledDocStyle, dir.getAbsolutePath());
	        String[] children = dir.list();
	        if ( children != null ) {
	            for (int i = 0; i < children.length; i++) {
	                visitAllDirs(new File(dir, children[i]));
	            }
	        }
	    }
	}
}
