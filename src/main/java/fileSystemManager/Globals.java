package fileSystemManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

import peltanix.progbar.peltanixProgBar;
import peltanix.util.MyColorSpace;

/**
 * Static holder of what every window of the program shares: the menu container, the trace and
 * status panes of the main window, the progress bar, the timers and the properties.
 * LaunchFileSystemManager fills the documents and the properties when it builds the main window.
 */
public class Globals {

	public static MyMenuContainer fsmMainMenuContainer = new MyMenuContainer();

	public static DefaultStyledDocument traceStyledDoc;
	public static MyJTextPane traceJTextPane;
	public static DefaultStyledDocument statusStyledDoc;

	public static Properties fsmProp;
	public static Properties configProp;

	public static peltanixProgBar m_progBar = new peltanixProgBar(0, 100);

	public static Border myBorder = BorderFactory.createLineBorder(MyColorSpace.myDarkGray, 2);

	/**
	 * Has no listener of its own; Test.ProgBarTest adds its tick task.
	 */
	public static Timer myTimer500ms = new Timer(500, null);

	/**
	 * One-shot; MyUtil.panePrintOneLineAutoClear starts it and it empties the status pane 10 s
	 * later.
	 */
	public static Timer statusPaneAutoClearTimer10s = new Timer(10000, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			try {
				statusStyledDoc.remove(0, statusStyledDoc.getLength());
			} catch (BadLocationException e1) {
				e1.printStackTrace();
			}
		}
	});

	static {
		statusPaneAutoClearTimer10s.setRepeats(false);
	}
}
