/*
 * Builds the file table's popup menu with a single ImageScale item, which opens a ToolsImageScale
 * at the table's screen location and passes it the table and the item's own icon.
 */
package fileSystemManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Right mouse menu of the file table: ImageScale on the selected rows.
 */
public class FileTableRightMouseMenu extends JPopupMenu {

	public FileTableRightMouseMenu(String label, final JTable table) {
		super(label);

		// The icon path is resolved by Class.getResource relative to this class's package.
		final JMenuItem imageScaleItem = new JMenuItem("ImageScale", new ImageIcon(FileTableRightMouseMenu.class.getResource("Icons/Java2_2.jpg")));
		imageScaleItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new ToolsImageScale(table.getLocationOnScreen(), table, imageScaleItem.getIcon());
			}
		});
		add(imageScaleItem);
	}
}
