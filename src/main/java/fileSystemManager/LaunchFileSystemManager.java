/*
 * Builds the main window and keeps its children placed. Construction runs in order: it loads both
 * property sets into Globals and creates the trace and status panes with their documents. It then
 * builds the menu bar and the folder tree with its file table, and hands the table to the menu
 * system. Everything, plus the shared progress bar, goes into a null-layout content pane.
 * myWindowResizeManager computes every child's bounds from the content pane size; it runs on each
 * frame resize and once at the end of the constructor.
 */
package fileSystemManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;

/**
 * The main window: menu bar, folder tree and file table, trace pane, status line and progress
 * bar, placed by myWindowResizeManager on every resize.
 */
public class LaunchFileSystemManager implements Constants {

	/**
	 * Fixed height of the bottom row that holds the status line and the progress bar, in pixels.
	 */
	private static final int STATUSLINEHEIGHT = 22;
	/**
	 * The progress bar takes this much from the right end of the bottom row; the status pane gets
	 * the rest of the width.
	 */
	private static final int PROGBARWIDTH = 200;

	private JFrame fsmFrame;
	private JMenuBar fsmMenuBar;
	private JSplitPane fsmSplitPane;
	private MyJScrollPane traceScrollPane;
	private JScrollPane statusScrollPane;
	private JTextPane statusJTextPane;
	/**
	 * Shared by Test.ProgBarTest and View.Stroke.Strokesensitivity.
	 */
	private MyInputDialog indialogProgBarTest = new MyInputDialog();

	public JFrame getWindow() {
		return fsmFrame;
	}

	public MyJScrollPane getTraceScrollPane() {
		return traceScrollPane;
	}

	public MyInputDialog getIndialogProgBarTest() {
		return indialogProgBarTest;
	}

	public LaunchFileSystemManager() {
		// Properties come first because later steps read them: defaultStartFolder from configProp
		// for the tree and application_name from fsmProp for the title.
		Globals.configProp = MyProperties.getProp(LaunchFileSystemManager.class.getResource(CONFIGPROP));
		Globals.fsmProp = MyProperties.getProp(LaunchFileSystemManager.class.getResource(FSMPROP));

		// The trace comes first: the tree nodes copy its default style.
		Globals.traceStyledDoc = new DefaultStyledDocument(new StyleContext());
		Globals.traceJTextPane = new MyJTextPane();
		traceScrollPane = StyledDocUtil.CreateJPaneStyledDocument_MyJScrollPane(new StyleContext(), Globals.traceStyledDoc, Globals.traceJTextPane, new Rectangle(0, 0, 0, 0), MyColorSpace.myWhite);

		Globals.statusStyledDoc = new DefaultStyledDocument(new StyleContext());
		statusJTextPane = new JTextPane();
		statusScrollPane = StyledDocUtil.CreateJPaneStyledDocument(new StyleContext(), Globals.statusStyledDoc, statusJTextPane, new Rectangle(0, 0, 0, 0), MyColorSpace.myLightGray);
		// The status line is one fixed 22-pixel row, so both scroll bars are turned off and
		// neither can take space from it.
		statusScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		statusScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		MyMainMenuSystem myMainMenuSystem = new MyMainMenuSystem();
		fsmMenuBar = myMainMenuSystem.getMyInitJMenuBar();

		FileTreeStructure fileTreeStructure = new FileTreeStructure(Globals.configProp.getProperty("defaultStartFolder"));
		fsmSplitPane = fileTreeStructure.getSplitPane();
		// The file table only exists once the tree is built, so the menu system, created earlier
		// for its menu bar, receives it here.
		myMainMenuSystem.setfileTablePtr(fileTreeStructure.getFileSystemTable());

		fsmFrame = new JFrame();
		fsmFrame.setTitle(Globals.fsmProp.getProperty("application_name"));
		fsmFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fsmFrame.setBackground(MyColorSpace.myBlue);
		fsmFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		fsmFrame.setSize(new Dimension(1000, 700));
		fsmFrame.setLocation(new Point(50, 50));
		fsmFrame.setMinimumSize(new Dimension(400, 400));
		fsmFrame.setVisible(true);
		// Null layout: myWindowResizeManager places every child.
		fsmFrame.setLayout(null);
		fsmFrame.getContentPane().setLayout(null);
		fsmFrame.setResizable(true);
		fsmFrame.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				myWindowResizeManager();
			}
		});

		fsmFrame.getContentPane().add(fsmMenuBar);
		fsmFrame.getContentPane().add(fsmSplitPane);
		fsmFrame.getContentPane().add(traceScrollPane);
		fsmFrame.getContentPane().add(statusScrollPane);
		fsmFrame.getContentPane().add(Globals.m_progBar);
		// A first placement at the current size, since the children were added after the frame
		// became visible and no resize has placed them yet.
		myWindowResizeManager();
		// A proportional divider location is computed from the split pane's current size, so it is
		// set only after the pane has its bounds; 0.3 gives the first side 30 percent.
		fsmSplitPane.setDividerLocation(0.3);
	}

	/**
	 * Menu bar on top, the split pane below it, then the trace pane (a quarter of the height, only
	 * while it is visible), and at the bottom the status line with the progress bar on its right.
	 */
	public void myWindowResizeManager() {
		int width = fsmFrame.getContentPane().getWidth();
		int height = fsmFrame.getContentPane().getHeight();
		// The trace takes a quarter of the height only while visible, otherwise none; e.g. a
		// 1000x650 content pane gives traceHeight 162 and bottomY 628.
		int traceHeight = traceScrollPane.isVisible() ? height / 4 : 0;
		int bottomY = height - STATUSLINEHEIGHT;

		fsmMenuBar.setBounds(0, 0, width, MENULINEHEIGHT);
		// The split pane fills from below the menu line down to the trace, so it grows when the
		// trace is hidden.
		fsmSplitPane.setBounds(0, MENULINEHEIGHT, width, bottomY - traceHeight - MENULINEHEIGHT);
		traceScrollPane.setBounds(0, bottomY - traceHeight, width, traceHeight);
		Globals.traceJTextPane.setBounds(traceScrollPane.getViewportBorderBounds());
		// With width 1000 the status pane spans x 0 to 800 and the progress bar x 800 to 1000,
		// both at y bottomY.
		statusScrollPane.setBounds(0, bottomY, width - PROGBARWIDTH, STATUSLINEHEIGHT);
		statusJTextPane.setBounds(statusScrollPane.getViewportBorderBounds());
		Globals.m_progBar.setBounds(width - PROGBARWIDTH, bottomY, PROGBARWIDTH, STATUSLINEHEIGHT);
		// validate and repaint make the new bounds take effect and show at once.
		fsmFrame.getContentPane().validate();
		fsmFrame.getContentPane().repaint();
	}
}
