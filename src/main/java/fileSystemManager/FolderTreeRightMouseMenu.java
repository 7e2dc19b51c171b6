package fileSystemManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
}
