package fileSystemManager;

import javax.swing.table.DefaultTableModel;

/**
 * The table model type of the FSMshortcuts window.
 */
public class MyJTableModel extends DefaultTableModel {
}
