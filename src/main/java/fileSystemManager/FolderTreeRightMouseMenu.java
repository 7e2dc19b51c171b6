package fileSystemManager;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Right mouse menu of the folder tree: Search and Find on the selected folder, and Refresh of the
 * drives.
 */
public class FolderTreeRightMouseMenu extends JPopupMenu {

	public FolderTreeRightMouseMenu(String label, final JTree tree, final FileTreeStructure fileTreeStructure) {
		super(label);

		final JMenuItem searchItem = new JMenuItem("Search and Find", new ImageIcon(FolderTreeRightMouseMenu.class.getResource("Icons/flags/WorldFlagsIcon/bb.gif")));
		searchItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new SearchAndFind(tree.getLocationOnScreen(), fileTreeStructure, searchItem.getIcon());
			}
		});
		add(searchItem);

		JMenuItem refreshItem = new JMenuItem("Refresh");
		refreshItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fileTreeStructure.refreshFolderTree(Globals.configProp.getProperty("defaultStartFolder"));
			}
		});
		add(refreshItem);
	}

	/**
	 * A right press while the left button is held starts a stroke on the tree, not this menu.
	 * Swing consumes the press that opens a component popup menu, and a consumed press reaches no
	 * mouse listener, so here that press is handed on to the tree's listeners instead.
	 */
	@Override
	public void show(Component invoker, int x, int y) {
		AWTEvent current = EventQueue.getCurrentEvent();
		if (current instanceof MouseEvent && current.getID() == MouseEvent.MOUSE_PRESSED
				&& (((MouseEvent) current).getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0) {
			for (MouseListener listener : invoker.getMouseListeners()) {
				listener.mousePressed((MouseEvent) current);
			}
			return;
		}
		super.show(invoker, x, y);
	}
}
