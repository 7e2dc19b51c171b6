package fileSystemManager;

import javax.swing.JScrollPane;

/**
 * The scroll pane type of the trace panes.
 */
public class MyJScrollPane extends JScrollPane {
}
