package fileSystemManager;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import peltanix.util.MyUtil;

/**
 * Switches the look and feel of the running program to the one the View menu item names, and
 * redraws the window. One that this system lacks is reported in the trace and nothing changes.
 */
public class MenuViewChange_LAF {

	public MenuViewChange_LAF(String itemName, JFrame window) {
		String lafClassName = null;
		if (itemName.equals("View.Windows_LAF")) {
			lafClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		} else if (itemName.equals("View.JAVA_LAF")) {
			lafClassName = UIManager.getCrossPlatformLookAndFeelClassName();
		} else if (itemName.equals("View.Native_LAF")) {
			lafClassName = UIManager.getSystemLookAndFeelClassName();
		} else if (itemName.equals("View.Motif_LAF")) {
			lafClassName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
		}
		try {
			UIManager.setLookAndFeel(lafClassName);
			SwingUtilities.updateComponentTreeUI(window);
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Look and feel: " + UIManager.getLookAndFeel().getName());
		} catch (Exception e) {
			// ClassNotFoundException, UnsupportedLookAndFeelException and the like
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Look and feel not available on this system: " + e);
		}
	}
}
