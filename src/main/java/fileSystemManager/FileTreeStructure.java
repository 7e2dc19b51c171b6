/*
 * Shows a two-pane file browser built from Swing components: a folder tree on the left and a table
 * of the selected folder's files on the right, both placed in a split pane that getSplitPane
 * returns. The tree starts with a "My Computer" root holding one node per file-system root. Each
 * drive node, and each folder that has subfolders, gets a placeholder child so that it can be
 * expanded, and expanding calls updateTree, which lists the real subfolders through addTreeNode.
 * Selecting or collapsing a node rebuilds the shared rowData and columnNames vectors in
 * fileSystemFillTable and then hands them to the table model and the status fields through
 * updateTreeWindows, so that order must be kept. Folder paths are rebuilt from the node labels
 * along a tree path by cleanPathArray, while each node also stores a canonical path that the
 * address box and selectTreeNode match against.
 */
package fileSystemManager;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import peltanix.file.peltanixFilePathHelper;
import peltanix.util.MyColorSpace;
import peltanix.util.MyColorUtil;
import peltanix.util.MyUtil;

/**
 * Builds all its components in the constructor and keeps the tree, the table model and the status
 * fields as fields, so that the non-static inner listener and node classes can reach them through
 * the enclosing instance.
 */
public class FileTreeStructure extends JPanel {
	
	/**
	 * Folder tree whose model holds only MyDefaultMutableTreeNode objects; the listeners,
	 * selectTreeNode and refreshFolderTree cast every node to that type.
	 */
	private JTree				treeJTree;
	private JScrollPane			scrollPaneTreeView;
	private JScrollPane			scrollpaneFileView;
	
	
	private JTable				fileSystemJTable;
	private	JTextField			treeActivePath;
	private JTextField			treeDriveStatus;
	private JTextField			fileTableStatus;
	
	private	JButton				goAddressButton;
	
	/**
	 * Table model whose row and column vectors are replaced wholesale through mySetDataVector
	 * rather than edited row by row.
	 */
	private	MyDefaultTableModel	fileSystemTableModel;
	/**
	 * Set by makeNewTreeRoot to the start folder and used there only for a log line;
	 * fileSystemFillTable takes a parameter of the same name that shadows this field.
	 */
	File						fileSystem;
	/**
	 * Column header names, recreated by each fileSystemFillTable call as Name, Info, Size, Type,
	 * Date Modified, in that index order, which the renderers and the width settings rely on.
	 */
	Vector<Object> 				columnNames;
	/**
	 * One Vector per table row, recreated by each fileSystemFillTable call. The table model keeps
	 * a reference to whichever vector it was last given, so a new fill is not shown until
	 * mySetDataVector passes the new one.
	 */
	Vector<Vector>				rowData;
	
	
	/**
	 * @return the fileSystemJTable
	 */
	public JTable getFileSystemTable() {
		return fileSystemJTable;
	}


	/**
	 * @param fileSystemTable the File System Table to set
	 */
	public void setFileSystemTable(JTable fileSystemTable) {
		// Only the field changes; the model, renderers and listeners set up in the constructor
		// stay on the table the constructor created.
		this.fileSystemJTable = fileSystemTable;
	}


	/**
	 * @return the JTree in FileTreeStructure
	 */
	public JTree getTreeJTree() {
		return treeJTree;
	}


	/**
	 * @param treeJTree the treeJTree to set
	 */
	public void setTreeJTree(JTree treeJTree) {
		this.treeJTree = treeJTree;
	}

//Public class file-------------------------------------------------------------
//File system path extractor from Tree selection ----------------------- --------------- - -- - - ---- ----- - -- -  -- - - ---- -- ------
	public String getFileSystemPath(TreePath tp) {
		// Builds a path from a tree path, joined by the system's separator. Element 0 is the "My
		// Computer" root and is skipped; element 1 is a drive label reduced by cleanPathArray;
		// every later element is a folder name. Example: [My Computer, "[C:\] Local Disk", Users,
		// Docs] gives "C:\Users\Docs\" on Windows, and [My Computer, "[/] /", home] gives "/home/",
		// always with a trailing separator. A null path or a path holding only the root gives "".
		String fileSystemPath = "";

    	if ( tp != null ) {
        	Object[] pathArray = tp.getPath();
        	
        	// Starting at 1 skips the root, for which cleanPathArray would return null and add the
        	// text "null" to the path.
        	for(int x=1; x<pathArray.length; x++) {
        		fileSystemPath = fileSystemPath + cleanPathArray(pathArray[x].toString(),x) + File.separatorChar;
        	}
        	
    		return fileSystemPath;
    	}
    	return fileSystemPath;
	}

//Select tree node with give file path --------------------------------------- --------------- - -- - - ---- ----- - -- -  -- - - ---- -- ------	
	private void selectTreeNode(JTree treeJTree, String filePath) {
		// Walks every node depth first and selects the first one whose canonical path equals
		// filePath exactly, trailing separator included. The inner loop repeats the same test, so
		// a match is made only when the root has at least one child. If nothing matches, the
		// selection is left unchanged.
		@SuppressWarnings("rawtypes")
		Enumeration nodes;
		MyDefaultMutableTreeNode node = null;

		// depthFirstEnumeration is postorder: children are visited before their parent, so a match
		// deeper in the tree is tested before the drive node above it, and the root is tested
		// last.
		nodes = ((MyDefaultMutableTreeNode)treeJTree.getModel().getRoot()).depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			node = (MyDefaultMutableTreeNode)nodes.nextElement();
			// Placeholder nodes carry emptyFlag as their canonical path and the root carries null,
			// so neither equals a real folder path; matches come from drive and folder nodes.
			if ((node != null) && (node.getUserObject() != null)) {
				for(int x=0;x<treeJTree.getModel().getChildCount(treeJTree.getModel().getRoot());x++) {
					if (filePath.equals(node.getCanonicalPath())){
						// A changed selection fires MyTreeSelectionListener, which refills the
						// table and the address, drive and status fields for this node.
						treeJTree.setSelectionPath(node.getNodeTreePath());
						return;
					}
				}
			}
		}
	}

//Refresh folder tree -------------------------------------------------------------------- --------------- - -- - - ---- ----- - -- -  -- - - ---- -- ------
	public void refreshFolderTree(String defaultStartFolder) {
		// Expanded paths are captured before the root's children are replaced.
		// nodeStructureChanged then reports the whole subtree under the root as changed, and the
		// same folders are expanded again in the new nodes.
		TreePath selectPath = treeJTree.getSelectionPath();
		// Only the currently expanded descendants of the root are returned, as paths made of the
		// old node objects that makeNewTreeRoot is about to remove.
		@SuppressWarnings({ "unused", "rawtypes" })
		Enumeration expandedNodes = treeJTree.getExpandedDescendants(new TreePath(((MyDefaultMutableTreeNode)treeJTree.getModel().getRoot())));
		if (expandedNodes == null) expandedNodes = Collections.emptyEnumeration();	// root collapsed: nothing to re-expand
		// Logs whether any expanded paths were captured; hasMoreElements does not consume an
		// element.
		System.out.println("Size: " + expandedNodes.hasMoreElements());
		// Clears the root and adds fresh drive nodes, each with only a placeholder child; the
		// argument is stored in fileSystem and logged, not used to pick nodes. removeAllChildren
		// and add send no model events, which is why nodeStructureChanged is called next.
		makeNewTreeRoot(treeJTree, defaultStartFolder);
		((MyDefaultMutableTreeNode)treeJTree.getModel().getRoot()).getNodeTreeModel().nodeStructureChanged((MyDefaultMutableTreeNode)treeJTree.getModel().getRoot());
		
		
		while (expandedNodes.hasMoreElements()){
			TreePath treePath = ((TreePath)expandedNodes.nextElement());
			System.out.println("Has More Elements: " + treePath.getPath().toString());
			// The old path holds the removed nodes, so it is followed by name through the new
			// ones, each expanded on the way so that its children are read.
			TreePath newPath = new TreePath(treeJTree.getModel().getRoot());
			// Each step needs a child with the same label under the node reached so far; if none
			// is found, newPath becomes null and the rest of that old path is dropped. Example:
			// old [My Computer, "[C:\] Local Disk", Users] first expands the root, finds the drive
			// node by its label, expands it, then finds Users among its freshly listed children.
			for (int x = 1; newPath != null && x < treePath.getPathCount(); x++) {
				// Expanding fires treeExpanded, whose updateTree call swaps the placeholder for
				// the folder's real subfolders through addTreeNode, so the child loop below sees
				// them. It also refills rowData for that folder.
				treeJTree.expandPath(newPath);
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode)newPath.getLastPathComponent();
				TreePath childPath = null;
				for (int c = 0; c < parent.getChildCount(); c++) {
					// Labels are compared as strings, so if two children share a label, the last
					// one found wins.
					if (parent.getChildAt(c).toString().equals(treePath.getPathComponent(x).toString())) childPath = newPath.pathByAddingChild(parent.getChildAt(c));
				}
				newPath = childPath;
			}
			// Expands the node the old path ended on; a node already expanded on the way stays
			// expanded.
			if (newPath != null) treeJTree.expandPath(newPath);
		}
	}

	
//Update tree or table windows after any action interaction----- --------------- - -- - - ---- ----- - -- -  -- - - ---- -- ------
	private void updateTreeWindows(TreePath treePath, String fileSystemPath) {
		// Points the model at the vectors from the latest fileSystemFillTable call; without this
		// the table keeps showing the rows of the earlier listing. mySetDataVector fires no event,
		// so the next line does.
		fileSystemTableModel.mySetDataVector(rowData, columnNames);
		// Tells the table that the rows changed; columns are not rebuilt, which holds because
		// every fill uses the same five column names.
		fileSystemTableModel.fireTableDataChanged();
		
		// fileTableinfo counts rowData rows, so it must run after the fill that built them.
		fileTableStatus.setText(fileTableinfo(treePath));
		
		treeActivePath.setText(fileSystemPath);
		// A caret at 0 keeps the start of a long path in view.
		treeActivePath.setCaretPosition(0);
		// Drive space is read through the folder path itself; both space queries report on the
		// partition that holds it.
		treeDriveStatus.setText(fileSystemDriveinfo(new File(fileSystemPath)));

		treeDriveStatus.setCaretPosition(0);
	}
	
    
//---------------------------------------------
//public oriented types----------
	public enum myUpdateTreeType { TREEexpand, TREEcollapse, NODEselected, NODEunselected, TREEnewroot, TREEreplaceroot };
//---------------------------------------------
	
    
//---------------------------------------------
//Make New Tree Root--------------------------------------------------------
//---------------------------------------------
	private MyDefaultMutableTreeNode makeNewTreeRoot(JTree thisTree, String ClientSystemRootPath){
		// One File per file-system root: one per drive letter on Windows, and a single "/" on
		// Unix-like systems.
		File[] fileSystemStruct = File.listRoots();
		
		fileSystem = new File(ClientSystemRootPath);
		
	    JFileChooser myJFileChooser = new JFileChooser();
	    // The JFileChooser is created only to obtain its FileSystemView, which supplies each
	    // drive's display name, type description and traversability.
	    FileSystemView myFileSystemView = myJFileChooser.getFileSystemView();
	    
	    //Get the root of our JTree
		MyDefaultMutableTreeNode treeRoot = (MyDefaultMutableTreeNode)thisTree.getModel().getRoot();
		//Clean up JTree for new content
		treeRoot.removeAllChildren();
		MyDefaultMutableTreeNode node = null;
		
		// Only logs whether the start folder exists and can be browsed; the tree is built the same
		// way either way.
		if (myFileSystemView.isTraversable(fileSystem) && fileSystem.exists()) {
			System.out.println("Directory available: " + fileSystem.getAbsolutePath());
		}
		
	    for (int i = 0; i < fileSystemStruct.length; i++) {
	    	// Drives with an empty display name are labelled with the system type description
	    	// instead. Either way the label has the form "[" + root + "] " + text, e.g. "[C:\]
	    	// Local Disk", which cleanPathArray later cuts back to "C:" when it rebuilds paths.
	    	if ( myFileSystemView.getSystemDisplayName(fileSystemStruct[i]).isEmpty()) {
	    		node = new MyDefaultMutableTreeNode( "[" + fileSystemStruct[i] + "] " + myFileSystemView.getSystemTypeDescription(fileSystemStruct[i]) );
	    		// The placeholder child makes the drive a non-leaf, so the tree shows an expand
	    		// handle and an expansion event can trigger the real listing.
	    		node.add(new MyDefaultMutableTreeNode(MyDefaultMutableTreeNode.emptyFlag));
	            try {
					// The canonical path of a root keeps its trailing separator, e.g. "C:\", which
					// is the form the constructor passes to selectTreeNode.
					node.setCanonicalPath(fileSystemStruct[i].getCanonicalPath());
				} catch (IOException e) {
					e.printStackTrace();
					// The failure text is stored as the canonical path, so no typed address can
					// match this node.
					node.setCanonicalPath("Canonical path generation failure. " + e.getMessage());
				}
	    	} else {
				node = new MyDefaultMutableTreeNode( "[" + fileSystemStruct[i] + "] " + myFileSystemView.getSystemDisplayName(fileSystemStruct[i]) );
				// Debug output of the same label.
				System.out.println("yy[" + fileSystemStruct[i] + "] " + myFileSystemView.getSystemDisplayName(fileSystemStruct[i]) );
		    	node.add(new MyDefaultMutableTreeNode(MyDefaultMutableTreeNode.emptyFlag));
	            try {
					node.setCanonicalPath(fileSystemStruct[i].getCanonicalPath());
				} catch (IOException e) {
					e.printStackTrace();
					node.setCanonicalPath("Canonical path generation failure. " + e.getMessage());
				}
	            
	    	}
            
            // Update the JTree pointer
            node.setNodeJTreeObject(thisTree);
            // Add the node
            treeRoot.add(node);
        }
		// Returns the same root object the tree model already holds. No model event is fired here,
		// so a caller whose tree is already on screen must report the change, as refreshFolderTree
		// does.
		return(treeRoot);
	}
    
//---------------------------------------------
//Tree default mutable node wrapper----------------------------------------------- 
//---------------------------------------------
	class MyDefaultMutableTreeNode extends DefaultMutableTreeNode
	{
		/**
		 * Label and canonical path of the placeholder child that marks a folder as expandable
		 * before its subfolders are listed.
		 */
		public static final String emptyFlag = "Expanding: Please wait ...";
		/**
		 * Link back to the owning JTree, whose model getNodeTreeModel reads. Creators set it
		 * through setNodeJTreeObject.
		 */
		private JTree nodeJTreeObject= null;
		/**
		 * null on the root and emptyFlag on placeholders. Drives and folders hold a canonical
		 * path, with a trailing separator on folders built by addTreeNode, and selectTreeNode
		 * compares typed addresses against it.
		 */
		String canonicalPath;
        /**
         * Created for every node from the default style of the trace document, so that document
         * and its style must exist before the first node, the root included, is constructed.
         * updateTree makes it bold red for its error messages.
         */
        private MutableAttributeSet tempMutAttr = (MutableAttributeSet)Globals.traceStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
	    /**
		 * @return the canonicalPath
		 */
		public String getCanonicalPath() {
			return canonicalPath;
		}


		/**
		 * @param canonicalPath the canonicalPath to set
		 */
		public void setCanonicalPath(String canonicalPath) {
			this.canonicalPath = canonicalPath;
		}

		/**
		 * @return the nodeJTreeObject
		 */
		public JTree getNodeJTreeObject() {
			return nodeJTreeObject;
		}

		public void setNodeJTreeObject(JTree nodeJTreeObject) {
			this.nodeJTreeObject = nodeJTreeObject;
		}

		/**
		 * Needs nodeJTreeObject to be set; on a node that never received it, this throws
		 * NullPointerException.
		 */
		public DefaultTreeModel getNodeTreeModel() {
			// The following is the pointer back to our JTree
			return ((DefaultTreeModel)nodeJTreeObject.getModel()); 
		}

		public TreePath getNodeTreePath() {
			// getPath walks parent links from the root down to this node, so the path is right
			// even for a node not yet displayed.
			TreePath tp = new TreePath(getPath());

			return tp; 
		}
	    public MyDefaultMutableTreeNode(Object userObject) {	    	
	    	super(userObject);
	    	this.canonicalPath = null;
	    	
	    	// Placeholder nodes carry the flag as their canonical path
	    	if ( (userObject instanceof String) && ( ((String)userObject).equals(emptyFlag) )) {
	    		setCanonicalPath(emptyFlag);
	    	}
	    	
	        // Right after super(userObject) the node has no parent, so this branch does not run
	        // during construction; the creator sets the tree link instead.
	        if ( getParent() != null ) {
	        	MyDefaultMutableTreeNode temp = (MyDefaultMutableTreeNode)getParent();
	        	// Set the instance variable pointer to the original JTree Object
	        	this.setNodeJTreeObject(temp.getNodeJTreeObject());
	        }
	    }
	    
//Tree node--------------
	    public void addTreeNode(File fsPath) {
	    	
	    	// listFiles returns null for a path that is not a readable directory; updateTree
	    	// checks canRead, exists and isDirectory before calling this.
	    	File[] allChildren = fsPath.listFiles();
	    	// Removing all children drops the placeholder and any earlier listing, so re-expanding
	    	// a folder lists it again and its subfolders come back as new, collapsed nodes.
	    	this.removeAllChildren();
	    	for(int x=0; x<allChildren.length; x++) {
	    		// Only directories become tree nodes; files appear only in the table.
	    		if(allChildren[x].isDirectory()) {
	    			// Test children's children
	    			File tempSubDirectory[] = allChildren[x].listFiles();
	    			Boolean foundSubDir = false;
	    			if (tempSubDirectory != null ) {
	    				for(int y=0; y<tempSubDirectory.length; y++) {
	    					if(tempSubDirectory[y].isDirectory()) {
	    						foundSubDir = true;
		    					break;
	    					}
	    				}
	    			}
	    			// The node's label is the bare folder name, which the path rebuilding in
	    			// getFileSystemPath and updateTree joins back together.
	    			MyDefaultMutableTreeNode tempTreeNode = new MyDefaultMutableTreeNode(allChildren[x].getName());
	    			tempTreeNode.setNodeJTreeObject(nodeJTreeObject);
	    			// With the trailing separator the Address field shows, so selectTreeNode finds it
	    			try {
	    				tempTreeNode.setCanonicalPath(peltanixFilePathHelper.addSeparator(allChildren[x].getCanonicalPath()));
	    			} catch (IOException e) {
	    				// On failure the error text becomes the canonical path, so the Address box
	    				// cannot select this node, while the label-based path rebuilding still
	    				// works for it.
	    				tempTreeNode.setCanonicalPath("Canonical path generation failure. " + e.getMessage());
	    			}
		    		if(foundSubDir) {
			    		tempTreeNode.add(new MyDefaultMutableTreeNode(MyDefaultMutableTreeNode.emptyFlag));
			    		((MyDefaultMutableTreeNode)tempTreeNode.getFirstChild()).setNodeJTreeObject(nodeJTreeObject);
			    	}
		    		
		    		// Children are added in listFiles order, which is not sorted.
		    		this.add(tempTreeNode);
	    		}
	    	}
	    }
	    
		
//Update Tree------------------------
	    public void updateTree(myUpdateTreeType updateType) {
	    	
	    	
	    	File selectedDir = null;
	    	TreePath tp;
	    	String fileSystemPath = "";
	    	
	    	// Logs each update type received.
	    	System.out.println("updatetype: " + updateType.toString());
	    	
	    	// rowData and columnNames are null until the constructor's first fileSystemFillTable
	    	// call; an update arriving before that does nothing.
	    	if ( (rowData != null) && (columnNames != null ) ){
				// Get user selected folder in Tree
		    	if ( getNodeTreePath() != null ) {
		        	// The path is rebuilt from labels as in getFileSystemPath: [My Computer,
		        	// "[C:\] Local Disk", Users] gives "C:\Users\".
		        	tp = getNodeTreePath();
		        	Object[] pathArray = tp.getPath();
		        	
		        	for(int x=1; x<pathArray.length; x++) {
		        		fileSystemPath = fileSystemPath + cleanPathArray(pathArray[x].toString(),x) + File.separatorChar;
		        	}
		    		selectedDir = new File(fileSystemPath);
		    	}
	    	} else {
	    		return;
	    	}
	    	
	    	switch(updateType) {
		    	case TREEexpand:
		    		// The folder must be readable, present and a directory before its listing is
		    		// loaded.
		    		if ((selectedDir.canRead() && (selectedDir.exists()) && (selectedDir.isDirectory()))) {
		    			// Replaces the placeholder with the real subfolders; the model must then
		    			// be told through nodeStructureChanged, or the tree keeps drawing the old
		    			// children.
		    			addTreeNode(selectedDir);
		    			getNodeTreeModel().nodeStructureChanged((this));
		    			// Builds new rows for the folder but does not pass them to the table
		    			// model; the visible table changes at the next updateTreeWindows call.
		    			fileSystemFillTable(selectedDir);
		    		} else {
		    			// Builds the single "No Files Found" row. The placeholder child stays in
		    			// place, since addTreeNode was not called.
		    			fileSystemFillTable(null);
		    			StyleConstants.setBold(tempMutAttr, true);
		    			StyleConstants.setForeground(tempMutAttr, MyColorSpace.myRed);
			    		try {
			    			// getCanonicalFile may throw IOException, caught below; the message
			    			// goes to both the trace pane and the auto-clearing status pane.
			    			MyUtil.panePrintLn(Globals.traceStyledDoc,tempMutAttr,"{"+selectedDir.getCanonicalFile()+"} "+"Directory not available ...");
			    			MyUtil.panePrintOneLineAutoClear(Globals.statusStyledDoc,Globals.statusPaneAutoClearTimer10s,"{"+selectedDir.getCanonicalFile()+"} "+"Directory not available ...");
						} catch (IOException e) {
							e.printStackTrace();
						}
		    		}
	    			break;
	    		case TREEcollapse:
	    			// Expanding another folder refilled rowData, so it is read again for this node
	    			fileSystemFillTable(selectedDir);
	    			// Unlike the expand case, this refreshes the table and the fields, showing the
	    			// collapsed folder's own files.
	    			updateTreeWindows(getNodeTreePath(), fileSystemPath);
	    			break;
	    		case NODEselected:
	    			StyleConstants.setBold(tempMutAttr, true);
	    			StyleConstants.setForeground(tempMutAttr, MyColorSpace.myRed);
	    			// Selecting a folder fills the table with its files, then updates the address,
	    			// drive and status fields.
	    			fileSystemFillTable(selectedDir);
					updateTreeWindows(getNodeTreePath(), fileSystemPath);
					break;
				// NODEunselected and the two root types land here and change nothing beyond the
				// path built above.
				default:
					break;
	    	}
	    }
	    
	}
		
//***** File table fill
//Get files and folders from last selected tree node -------------------------------------- --------------- - -- - - ---- ----- - -- -  -- - - ---- -- ------
	private void fileSystemFillTable(File fileSystem) {
		DateFormat sdf = DateFormat.getDateInstance(DateFormat.LONG);
		Boolean sub = false;
		
		columnNames = new Vector<Object>();
		columnNames.addElement("Name");
		columnNames.addElement("Info");
		columnNames.addElement("Size");
		columnNames.addElement("Type");
		columnNames.addElement("Date Modified");
		
		rowData = new Vector<Vector>();
		
		// Handle selection with no files and folders
		if(fileSystem == null) {
	        Vector<Object> row = new Vector<Object>();
	        Vector<Object> nameCellData = new Vector<Object>();
	        nameCellData.addElement(null);
	        nameCellData.addElement("");
	        row.addElement(nameCellData);
	        row.addElement("");
	        row.addElement("No Files Found");
	        row.addElement("");
	        row.addElement("");
	        rowData.addElement(row);
	        return;
		}
	    // Gives null when the path is not a directory or cannot be read, and an empty array for an
	    // empty folder; both produce the same single row as above.
	    File[] fsChildren = fileSystem.listFiles();
	    
	    if(fsChildren == null) {
	        // Handle selection with no files and folders
	        Vector<Object> row = new Vector<Object>();
	        Vector<Object> nameCellData = new Vector<Object>();
	        nameCellData.addElement(null);
	        nameCellData.addElement("");
	        row.addElement(nameCellData);
	        row.addElement("");
	        row.addElement("No Files Found");
	        row.addElement("");
	        row.addElement("");
	        rowData.addElement(row);
	        return;
	    }
	    
	    if(fsChildren.length <= 0) {
	        // Handle selection with no files and folders
	        Vector<Object> row = new Vector<Object>();
	        Vector<Object> nameCellData = new Vector<Object>();
	        nameCellData.addElement(null);
	        nameCellData.addElement("");
	        row.addElement(nameCellData);
	        row.addElement("");
	        row.addElement("No Files Found");
	        row.addElement("");
	        row.addElement("");
	        rowData.addElement(row);
	        return;
	    }
	    
		// A folder holding only subfolders passes this test but ends with zero rows, since folders
		// are skipped below.
		if(fsChildren.length > 0) {
	    // Iterate through all children
	    for(int x=0;x<fsChildren.length;x++) {
	        // Vector is used because we have mixed data types.
	        Vector<Object> row = new Vector<Object>();
	        // The name cell holds [system icon, file name, absolute File]. FileNameColRenderer
	        // reads indexes 0 and 1, and a double click opens index 2.
	        Vector<Object> nameCellData = new Vector<Object>();

	        // Only plain files are listed in the table.
	        if(fsChildren[x].isFile()) {
	        	nameCellData.add(FileSystemView.getFileSystemView().getSystemIcon(fsChildren[x]));
	        	nameCellData.add(fsChildren[x].getName());
		        nameCellData.add(fsChildren[x].getAbsoluteFile());
		        row.addElement(nameCellData);
		        // The Info column shows "Hidden" for hidden files, otherwise "File".
		        if (fsChildren[x].isHidden()) {
		        	row.addElement("Hidden");
		        } else {
		        	row.addElement("File");
		        }
		        // Size in whole kilobytes, truncated: 1,536 bytes give 1.5 and show "1 KB",
		        // 2,500,000 bytes give 2441.40625 and show "2,441 KB", and anything under 1,024
		        // bytes shows "0 KB".
		        double fileSize = fsChildren[x].length() / 1024.0;
		        long lfsz = (long)fileSize;
		        DecimalFormat df = new DecimalFormat("###,###");
			    row.addElement(df.format(lfsz) + " KB");
		        // The system gives no type description on some platforms (null); the extension stands in
		        row.addElement(Objects.toString(FileSystemView.getFileSystemView().getSystemTypeDescription(fsChildren[x]), peltanixFilePathHelper.getFileExtension(fsChildren[x])));
			    // Pattern is day.month.two-digit-year hours:minutes, in the default time zone.
			    SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yy HH:mm");
			    row.addElement(sdf1.format(fsChildren[x].lastModified()));
 		    	// Rows are added only for plain files, in listFiles order.
 		    	rowData.addElement(row);
	        }
	    }
	} // if-end
} // method-end
	
	
//---------------------------------------------	
//my default table model--------------
//---------------------------------------------	
	class MyDefaultTableModel extends DefaultTableModel {
		public MyDefaultTableModel() {
			super();
		}
		/**
		 * Assigns the protected vectors directly instead of calling setDataVector, so no event is
		 * fired and rows are not padded to the column count. Each row must already hold five
		 * elements, and callers fire the change themselves. The given vectors are used as they
		 * are, not copied.
		 */
		public void mySetDataVector(Vector<Vector> inDataVector, Vector<Object> inColumnIdentifiers) {
			dataVector = inDataVector;
			columnIdentifiers = inColumnIdentifiers;
		}
		
	}
		
//---------------------------------------------
//my tree expansion listener------------------
//---------------------------------------------
	class MyTreeExpansionListener implements TreeExpansionListener {
		public MyTreeExpansionListener() {}
			
		/**
		 * Runs on the event thread: the wait cursor is set, the update runs, and the default
		 * cursor returns before the handler ends.
		 */
		public void treeCollapsed(TreeExpansionEvent parm1) {
			JTree thisTree = (JTree)parm1.getSource();
			MyDefaultMutableTreeNode node = (MyDefaultMutableTreeNode)parm1.getPath().getLastPathComponent();
			thisTree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// A collapse refreshes the table with this folder's files.
			node.updateTree(myUpdateTreeType.TREEcollapse);
			
			thisTree.setCursor(Cursor.getDefaultCursor());	
		}

		public void treeExpanded(TreeExpansionEvent parm1) {

			JTree thisTree = (JTree)parm1.getSource();
			MyDefaultMutableTreeNode node = (MyDefaultMutableTreeNode)parm1.getPath().getLastPathComponent();
			thisTree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// An expansion loads the subfolders into the tree; see updateTree.
			node.updateTree(myUpdateTreeType.TREEexpand);
			
			thisTree.setCursor(Cursor.getDefaultCursor());
		}
			
	}
		
//---------------------------------------------	
//my Tree selection Listener---------------------------------------
//---------------------------------------------		
	class MyTreeSelectionListener implements TreeSelectionListener {

		public MyTreeSelectionListener() {
		}

		public void valueChanged(TreeSelectionEvent parm1) {
			JTree thisTree = (JTree)parm1.getSource();
			// The event's path is used even when isAddedPath is false, so a cleared selection also
			// reaches updateTree, as NODEunselected.
			MyDefaultMutableTreeNode node = (MyDefaultMutableTreeNode)parm1.getPath().getLastPathComponent();
			thisTree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// When the selection is cleared or its node removed, the event's path is the removed one
			node.updateTree(parm1.isAddedPath() ? myUpdateTreeType.NODEselected : myUpdateTreeType.NODEunselected);

			thisTree.setCursor(Cursor.getDefaultCursor());
		}
	}
	 
//---------------------------------------------
//Tree will expand / will collapse listener
//---------------------------------------------
	class MyTreeWillExpandListener implements TreeWillExpandListener {

		/**
		 * No veto is raised, so every expand and collapse proceeds.
		 */
		@Override
		public void treeWillCollapse(TreeExpansionEvent arg0) throws ExpandVetoException {
		}

		@Override
		public void treeWillExpand(TreeExpansionEvent arg0) throws ExpandVetoException {
		}
	}
//---------------------------------------------
//The table model listner
//---------------------------------------------
	class MyTableModelListener implements TableModelListener {

		/**
		 * Does nothing; the constructor creates one but attaches it to no table.
		 */
		@Override
		public void tableChanged(TableModelEvent arg0) {
			
		}
		
	}

// line style for the JTree	
	private static String lineStyle = "Angled"; 
	

//main split pane object
	private JSplitPane splitPane;
	
//
	/**
	 * @return the splitPane
	 */
	public JSplitPane getSplitPane() {
		return splitPane;
	}
	
	/**
	 * Scales by powers of 1024 and shows three decimals with a unit suffix. Example: 1,536 bytes
	 * stop the loop at intIdx 2 (1,536 < 1,048,576) and are divided by 1,024 to give 1.5,
	 * returning "1.500Kb"; 500 bytes stop at intIdx 1 and give "500.000B". Zero gives ".000B",
	 * because the pattern has no required integer digit.
	 */
	public String formatByteMetric(long byteSize) {
		String result = "";								// store the numeric string
		double byteScaling = 0;
		DecimalFormat df = new DecimalFormat("###,###.000");
		int intIdx;
		// The loop stops at the first power of 1024 above the size; if none up to 1024^6 is above
		// it, intIdx ends at 7, which takes the default suffix.
		for(intIdx=1; intIdx<=6; intIdx++) {
			if ( byteSize < Math.pow(1024, intIdx)) {
				break;
			}
		}
		// Divides by the unit one step below the power that stopped the loop, so for sizes of one
		// byte or more the shown figure lies between 1 and 1,024.
		byteScaling = byteSize / Math.pow(1024.0, intIdx - 1);
		result = df.format(byteScaling);
		switch(intIdx) {
			case 1:
				result = result + "B";
				break;
			case 2:
				result = result + "Kb";
				break;
			case 3:
				result = result + "Mb";
				break;
			case 4:
				result = result + "Gb";
				break;
			case 5:
				result = result + "Tb";
				break;
			case 6:
				result = result + "Pb";
				break;
			default:
				result = result + "Large Number Error";
				break;
		}
		return result;
	}
	
	
	/**
	 * Formats free and total space of the partition holding fs. Example: 53,687,091,200 usable of
	 * 214,748,364,800 total give "Free Space: 50.000Gb [25%] // Total Space: 200.000Gb", with the
	 * percentage styled by the default locale.
	 */
	private String fileSystemDriveinfo(File fs) {
	String returnString = "";

    double fileFreeSpace = fs.getUsableSpace();
    long lfsp = (long)fileFreeSpace;
    double fileTotalSpace = fs.getTotalSpace();
    long ltsp = (long)fileTotalSpace;

    // The percentage divides as doubles, so a zero total gives NaN rather than an exception.
    returnString = "Free Space: " + formatByteMetric(lfsp) + " [" + NumberFormat.getPercentInstance().format((double)fs.getUsableSpace() / fs.getTotalSpace()) + "] " + "// Total Space: " + formatByteMetric(ltsp);

	return returnString;
}


/**
 * Builds the table status line from the folder named by treePath. It returns "" for a null path,
 * for a path holding only the root, or for a folder whose listing is null.
 */
private String fileTableinfo(TreePath treePath) {
	String returnString = "";
	long fileSizeSum = 0;
	if ((treePath == null)) {
		returnString = "";
		return("");
	}
	
	Object[] pathArray = treePath.getPath();
	String fileSystemPath = "";
	for(int x=1; x<pathArray.length; x++) {
		fileSystemPath = fileSystemPath + cleanPathArray(pathArray[x].toString(),x) + File.separatorChar;
	}
	// fileSystemPath still refers to the initial "" literal when the loop did not run, so this
	// reference comparison is true exactly for a root-only path.
	if (fileSystemPath == "") {
		returnString = "";
		return("");
	}
	File selectedDir = new File(fileSystemPath);
    
	if (selectedDir == null) {
		returnString = "";
		return("");
	}
	File children[] = selectedDir.listFiles();
	if (children == null) {
		returnString = "";
		return("");
	}
	// Sums length() over every entry, folders and hidden files included.
	for (int x=0; x<children.length; x++) {
		fileSizeSum += children[x].length();
	}
   
    // The count is the table's row count (files only, or the single "No Files Found" row), while
    // the byte total covers all entries. Example: three 512-byte files and no folders give "3
    // Objects, 1.500Kb".
    returnString = rowData.size() + " Objects" + ", " + formatByteMetric(fileSizeSum);	
	return returnString;
}


/**
 * Turns one tree-path element into a path segment. idx 0 gives null, and any idx above 1 returns
 * the string unchanged. For idx 1 it keeps the characters after '[' up to, but not including, the
 * first separator, so "[C:\] Local Disk" becomes "C:" on Windows and "[/] /" becomes "" where the
 * separator is '/'. Any '[' character is dropped. If the label holds no separator, every character
 * after the first '[' is kept.
 */
private String cleanPathArray (String str, int idx) {
	// * @param str ; raw JTree node string
	// * @param idx ; position of the node in the tree path, 1 is the drive node
	String result = "";
	Boolean start = false;
	Boolean stop = false;
	
	switch (idx) {
		case 0:
			return null;

		case 1:
			// Get the substring from { [ to the separator }
			for (int x=0; x<str.length(); x++ ){
				if (str.charAt(x) == '['){
					start = true;
				}
				// The stop flag is set before the append check, so the separator itself never
				// reaches the result.
				if (str.charAt(x) == File.separatorChar) {
					stop = true;
				}
				
				// Ends at the first separator once a '[' has been seen. A separator before any '['
				// sets stop early, so the loop then ends at the '[' itself and yields "".
				if (start & stop) {
					break;
				} else {
					if (start & str.charAt(x) != '['){
						result = result + str.charAt(x);
					}
				}
			}
			break;

		default:
			// Folder names at depth 2 and below pass through unchanged.
			return str;
	}
		
	return result;
}


//---------------------------------------------
//my tree cell renderer for the JTree
//---------------------------------------------
	class MyTreeCellRenderer extends DefaultTreeCellRenderer{
		private JLabel cellLabel;
		private JPanel cellPanel;
		
		public MyTreeCellRenderer() {
			// The icon resource must exist on the class path beside ToolsImageScale. It shows only
			// until the first render replaces it.
			Icon myIcon1 = new ImageIcon(ToolsImageScale.class.getResource("Icons/flags/WorldFlagsIcon/bb.gif"));
			// Leaf rows use the closed-folder icon, so folders without subfolders still look like
			// folders.
			super.setLeafIcon(super.getClosedIcon());
			cellLabel = new JLabel();
			cellLabel.setBackground(MyColorSpace.myWhite);
			cellLabel.setForeground(MyColorSpace.myBlack);
			cellLabel.setFont(new Font("Dialog",Font.PLAIN,11));
			cellLabel.setBorder(null);
			cellLabel.setText("Dummy");
			cellLabel.setOpaque(true);
			cellLabel.setIcon(myIcon1);
			cellLabel.add(this);			
		}
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			
			// One label is reused for every row, so each call sets text, icon and colours afresh.
			// The text is the node's user object, e.g. a folder name or a drive label.
			cellLabel.setText(value.toString());
			
			if (expanded) {
				cellLabel.setIcon(getOpenIcon());
			} else {
				cellLabel.setIcon(getClosedIcon());
			}
			
			// The leaf icon overrides the open or closed choice above.
			if (leaf) {
				cellLabel.setIcon(getLeafIcon());
			}
			
			if (selected) {
				cellLabel.setForeground(MyColorSpace.myWhite);
				cellLabel.setBackground(MyColorSpace.myBlue);
			} else {
				cellLabel.setForeground(MyColorSpace.myBlack);
				cellLabel.setBackground(MyColorSpace.myWhite);
			}
			
			return cellLabel;
			}
		}

//===================================================
//MyFileNameColRenderer------------------------------
//===================================================
	class FileNameColRenderer extends JLabel implements TableCellRenderer {
		
	public void setValue(Object value) {
	
			@SuppressWarnings("unchecked")
	Vector<Object> inData = (Vector<Object>) value;

			setBorder(new EmptyBorder(0, 5, 5, 0));
			setOpaque(true);
			setBackground(MyColorSpace.myLightGray);
			
			if ( inData != null ) {
				setIcon((Icon)inData.get(0));
				setText((String)inData.get(1));
				}
			}
			
			public Component getTableCellRendererComponent(
					JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {

				@SuppressWarnings("unchecked")
				Vector<Object> inData = (Vector<Object>)table.getValueAt(row, 0);

				setBorder(new EmptyBorder(0, 5, 0, 5));
				setOpaque(true);
				setBackground(MyColorSpace.myLightGray);

				// The name cell may be the "No Files Found" cell, with a null icon and empty text.
				if ( inData != null ) {
					setIcon((Icon) inData.get(0));
					setText((String) inData.get(1));
					}
					
				if (isSelected) {
					setBackground(table.getSelectionBackground());
					setForeground(table.getSelectionForeground());
					}
					
				return this;
				}
			}
	
		
//===================================================
//constructor for tab panel
//===================================================
	@SuppressWarnings("unchecked")
	public FileTreeStructure(String defaultStartFolder) {

//***** FileSystemTreeNode
		/***
		 * 
		 *	File being added to the tree
		 *
		 */
		@SuppressWarnings("serial")
		class FileSystemMutableTreeNode extends DefaultMutableTreeNode {
			public FileSystemMutableTreeNode(File file) {
				setUserObject(file);
			}
		}

//********* Tree mouse listener; pressing left and right buttons together records a stroke
		class MyMouseListenerMenu implements MouseInputListener {
			/**
			 * Button flags by index: 0 left, 1 middle, 2 right, 3 no button.
			 */
			boolean[] blnStroke;
			/**
			 * 0 while idle, 1 while a left-plus-right stroke is being recorded.
			 */
			int blnStrokeState;
			/**
			 * Component name this listener answers to in normalReleaseHandler.
			 */
			String targetInternalKey;
			ArrayList<Integer> strokeRawDataX;
			ArrayList<Integer> strokeRawDataY;

			public MyMouseListenerMenu(String targetKey) {
				targetInternalKey = targetKey;
				blnStroke = new boolean[4];
				for (int i=0; i<blnStroke.length; i++) {
					blnStroke[i] = false;
				}
				blnStrokeState = 0;
				strokeRawDataX = new ArrayList<Integer>();
				strokeRawDataY = new ArrayList<Integer>();
				strokeRawDataX.clear();
				strokeRawDataY.clear();
			}

			@Override
			public void mouseDragged(MouseEvent arg0) {
				// Points are collected on every drag, whatever the stroke state, and are cleared
				// when a stroke starts and when it finishes.
				strokeRawDataX.add(arg0.getX());
				strokeRawDataY.add(arg0.getY());
			}

			@Override
			public void mouseMoved(MouseEvent arg0) {
			}

			@Override
			public void mouseClicked(MouseEvent arg0) {
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
			}

			/**
			 * Example: pressing left sets index 0; pressing right while left is still down sets
			 * index 2 and enters stroke state 1.
			 */
			@Override
			public void mousePressed(MouseEvent arg0) {
				switch (arg0.getButton()) {
				case MouseEvent.BUTTON1:
					blnStroke[0] = true;
					break;
				case MouseEvent.BUTTON3:
					blnStroke[2] = true;
					break;
				default:
					break;
				}
				// Both left and right buttons down: start recording a stroke
				if (blnStroke[0] && blnStroke[2]) {
					MyUtil.panePrintLn(Globals.traceStyledDoc, "Entered STROKE state");
					blnStrokeState = 1;
					strokeRawDataX.clear();
					strokeRawDataY.clear();
				}
			}

			@Override
			public void mouseReleased(MouseEvent arg0) {
				String selPath = null;
				int selRow = ((JTree)arg0.getComponent()).getRowForLocation(arg0.getX(), arg0.getY());
				// getName must be non-null here; the tree is named "myJTree" in the constructor.
				selPath = ((JTree)arg0.getComponent()).getName().toString();
				// Outside a stroke, a release just clears that button's flag; during a stroke,
				// resetFromStroke decides when the stroke ends.
				switch (blnStrokeState) {
				case 0:
					normalReleaseHandler(arg0);
					break;
				case 1:
					resetFromStroke(arg0);
					break;
				default:
					System.out.println("Severe error in module: " + getClass().getCanonicalName());
					break;
				}
			}

			/**
			 * The stroke ends only when the second of the two buttons is released; after the first
			 * release the state stays 1 and drag points keep being collected.
			 */
			private void resetFromStroke(MouseEvent arg0) {
				switch (arg0.getButton()) {
				case MouseEvent.BUTTON1:
					blnStroke[0] = false;
					break;
				case MouseEvent.BUTTON3:
					blnStroke[2] = false;
					break;
				default:
					System.out.println("Severe error");
					break;
				}
				// Both buttons released: interpret the recorded stroke
				if (!blnStroke[0] && !blnStroke[2]) {
					blnStrokeState = 0;
					// Turns the collected drag points into an int array, printed to the trace pane
					// as digits inside brackets and followed by the command
					// StrokeCommandInterpreter returns for it.
					int[] strokeString = StrokeInterpreter.getStrokeString(strokeRawDataX, strokeRawDataY);
					MyUtil.panePrint(Globals.traceStyledDoc, "[");
					for (int idx=0; idx<strokeString.length; idx++) {
						MyUtil.panePrint(Globals.traceStyledDoc, Integer.toString(strokeString[idx]));
					}
					MyUtil.panePrintLn(Globals.traceStyledDoc, "], " + StrokeCommandInterpreter.getCommand(strokeString));
					strokeRawDataX.clear();
					strokeRawDataY.clear();
				}
			}

			private void normalReleaseHandler(MouseEvent arg0) {
				int selRow = 0;
				TreePath selPath = null;
				// Acts only for the component whose name matches targetInternalKey; a release over
				// a tree row and one over empty space clear the same flag.
				if (arg0.getComponent().getName().compareTo(targetInternalKey) == 0) {
					selRow = ((JTree)arg0.getComponent()).getRowForLocation(arg0.getX(), arg0.getY());
					selPath = ((JTree)arg0.getComponent()).getPathForLocation(arg0.getX(), arg0.getY());
					if (selPath != null) {
						switch (arg0.getButton()) {
						case MouseEvent.NOBUTTON:
							blnStroke[3] = false;
							break;
						case MouseEvent.BUTTON1:
							blnStroke[0] = false;
							break;
						case MouseEvent.BUTTON2:
							blnStroke[1] = false;
							break;
						case MouseEvent.BUTTON3:
							blnStroke[2] = false;
							break;
						default:
							break;
						}
					} else {
						switch (arg0.getButton()) {
						case MouseEvent.NOBUTTON:
							blnStroke[3] = false;
							break;
						case MouseEvent.BUTTON1:
							blnStroke[0] = false;
							break;
						case MouseEvent.BUTTON2:
							blnStroke[1] = false;
							break;
						case MouseEvent.BUTTON3:
							blnStroke[2] = false;
							break;
						default:
							break;
						}
					}
				}
			}
		}
		
//********* Menu listener management		
		final MyMouseListenerMenu myMouseListenerMenu = new MyMouseListenerMenu("myJTree");
		// Created with the key "myJTree2" but attached to no component here.
		@SuppressWarnings("unused")
		final MyMouseListenerMenu myMouseListenerMenu2 = new MyMouseListenerMenu("myJTree2");

//********* Expansion listener
		MyTreeExpansionListener myTreeExpansionListener = new MyTreeExpansionListener();

		
//********* Tree selection listener
		MyTreeSelectionListener myTreeSelectionListener = new MyTreeSelectionListener();


//********* Tree will expand listener
		MyTreeWillExpandListener myTreeWillExpandListener = new MyTreeWillExpandListener();


//********* Tree table model listener
		@SuppressWarnings("unused")
		MyTableModelListener myTableModelListener = new MyTableModelListener();

		
//**** Create Model;	
		fileSystemTableModel = new MyDefaultTableModel(); 

		
		
//***** Define filename table column renderer
		FileNameColRenderer fileNameColRenderer = new FileNameColRenderer();


//***** Create a tree that allows only one folder at a time
		treeJTree = new JTree(new MyDefaultMutableTreeNode("My Computer"));
		// The name must equal the mouse listener's key "myJTree", or normalReleaseHandler ignores
		// releases.
		treeJTree.setName("myJTree");
		((MyDefaultMutableTreeNode)treeJTree.getModel().getRoot()).setNodeJTreeObject(treeJTree);
		// The root's tree link is set just before this, and refreshFolderTree later relies on it
		// when it calls getNodeTreeModel on the root.
		makeNewTreeRoot(treeJTree, defaultStartFolder);
	
		treeJTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treeJTree.addMouseListener(myMouseListenerMenu);
		treeJTree.addMouseMotionListener(myMouseListenerMenu);
		treeJTree.setComponentPopupMenu(new FolderTreeRightMouseMenu("Menu", treeJTree, this));
		// Client property read by the Metal look and feel; "Angled" draws connecting lines between
		// nodes.
		treeJTree.putClientProperty("JTree.lineStyle", lineStyle); // Angled or None


		
//********* MyTreeCellRenderer class instantiation
		treeJTree.setCellRenderer(new MyTreeCellRenderer());
		// A row height of 0 lets each row take the renderer's preferred height.
		treeJTree.setRowHeight(0);
		
		// Added before the initial selection, so selecting the node for "C:\" on a system with a
		// C: drive fires updateTree. rowData is still null at that moment, so updateTree returns
		// early and the table shows the "/" listing built below. Where no node has that path,
		// nothing is selected.
		treeJTree.addTreeSelectionListener(myTreeSelectionListener);
		
//********* Select initial standard directory:                  TREE
		selectTreeNode(treeJTree, "C:"+'\\');
                        
		// Expansion listeners are attached after the initial selection, which selects the drive
		// without expanding it.
		treeJTree.addTreeExpansionListener(myTreeExpansionListener);
		treeJTree.addTreeWillExpandListener(myTreeWillExpandListener);
		

//***** Define the global table object                         TABLE
		fileSystemJTable = new JTable() {
                        
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// Builds the first rows from "/" before the model gets them; columnNames must exist before
		// setModel so the JTable can create its columns.
		fileSystemFillTable(new File("/"));


//***** FinelSystemTableModel (OBJCT) definition
		fileSystemTableModel.mySetDataVector(rowData, columnNames);



//***** JTable initialization
		fileSystemJTable.setName("File System Table");
		fileSystemJTable.setShowHorizontalLines(false);
		fileSystemJTable.setShowVerticalLines(false);
		// setModel creates the table columns from the identifiers already in the model, so the
		// renderer and width settings below must come after it.
		fileSystemJTable.setModel(fileSystemTableModel);
		fileSystemJTable.setIntercellSpacing(new Dimension(0,0));
		// With auto-resize off, the fixed widths set below hold, and the always-on horizontal
		// scrollbar takes any overflow.
		fileSystemJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		fileSystemJTable.setEnabled(true);
		fileSystemJTable.setDragEnabled(false);
		fileSystemJTable.setCellEditor(null);
		// Several rows can be selected; cell selection is turned off so that whole rows highlight.
		fileSystemJTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		fileSystemJTable.setCellSelectionEnabled(false);
		fileSystemJTable.setRowSelectionAllowed(true);
		fileSystemJTable.setSelectionBackground(MyColorSpace.myPaleBlue);
		fileSystemJTable.setSelectionForeground(MyColorSpace.myBlack);
		fileSystemJTable.setFillsViewportHeight(true);
		fileSystemJTable.getTableHeader().setReorderingAllowed(false);

		
//***** Define first column renderer
		fileSystemJTable.getColumnModel().getColumn(0).setCellRenderer(fileNameColRenderer);

		
//***** Define all other column renderers
		for (int col=1; col<fileSystemJTable.getColumnModel().getColumnCount(); col++) {
			// Declared inside the loop, so each of columns 1 to 4 gets its own instance.
			class FileGeneralColRenderer extends JLabel implements TableCellRenderer {
		
				public FileGeneralColRenderer() {
						}
						
				public Component getTableCellRendererComponent(
						JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {
	
					// This compares references, which match because the column names are the same
					// string literals added in fileSystemFillTable. Right alignment is set once
					// and kept, and since each column has its own instance, only the Size column's
					// renderer becomes right-aligned.
					if (table.getColumnName(column) == "Size") {
					setHorizontalAlignment(JLabel.RIGHT);
					}
	
					setBorder(new EmptyBorder(0, 5, 0, 5));
					setOpaque(true);
					setBackground(MyColorSpace.myWhite);

					// Columns 1 to 4 hold only Strings, e.g. "File" or "2,441 KB".
					setText(value.toString());
					
					if (isSelected) {
						// Selected rows get a brightened selection background.
						setBackground(MyColorUtil.brighter(table.getSelectionBackground(),0.5f));
						setForeground(table.getSelectionForeground());
					}
	
					return this;
				}
			}
		
//***** Set this column to the common file renderer
		fileSystemJTable.getColumnModel().getColumn(col).setCellRenderer(new FileGeneralColRenderer());
		
		} // Instanciate column renderers end.

	
//***** Initialize preferred column widths
		for (int col=0; col < fileSystemJTable.getColumnCount(); col++) {
			// Widths follow the column order Name, Info, Size, Type, Date Modified.
			switch (col) {
			case 0:
				fileSystemJTable.getColumnModel().getColumn(col).setPreferredWidth(250);
				break;
			case 1:
				fileSystemJTable.getColumnModel().getColumn(col).setPreferredWidth(80);
				break;
			case 2:
				fileSystemJTable.getColumnModel().getColumn(col).setPreferredWidth(100);
				break;
			case 3:
				fileSystemJTable.getColumnModel().getColumn(col).setPreferredWidth(115);
				break;
			case 4:
				fileSystemJTable.getColumnModel().getColumn(col).setPreferredWidth(115);
				break;
				default:
				break;
			}
		}
	
		
		fileSystemJTable.setRowHeight(20);
		fileSystemJTable.setBackground(MyColorSpace.myWhite);
		fileSystemJTable.setComponentPopupMenu(new FileTableRightMouseMenu("Menu", fileSystemJTable));


	
//***** Table mouse listener: a double click opens the file
		fileSystemJTable.addMouseListener(new MouseAdapter() {
			// Only a double left click acts; single clicks and other buttons fall through.
			public void mouseClicked(MouseEvent e) {
				
				JTable table = (JTable) e.getSource();
				Point p = e.getPoint();
				final int row = table.rowAtPoint(p);
				int col = table.columnAtPoint(p);
				// rowAtPoint gives -1 for a click below the last row, which the table still
				// receives because it fills the viewport height.
				if (row < 0) {
					return;
				}
				@SuppressWarnings("unchecked")
				final Vector<Object> inData = (Vector<Object>) table.getValueAt(row, 0);
				
				if( e.getClickCount() == 1 )
				{
					switch (e.getButton()){
					default:
						break; 
					} // switch - end
				} else if( e.getClickCount() == 2 ) {
					switch (e.getButton()){
					case MouseEvent.BUTTON1:
						fileSystemJTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// The open runs in a later event-queue task. The cursor is reset after it,
						// also when open fails: the "No Files Found" row holds no file, and a file
						// deleted since the listing is refused.
						SwingUtilities.invokeLater( new Runnable(){
								public void run(){
													
									try {
										// Desktop.open hands the file to the application the
										// system associates with it.
										Desktop.getDesktop().open((File) inData.get(2));
									} catch (IOException | IndexOutOfBoundsException | IllegalArgumentException e1) {
										e1.printStackTrace();
									}
								fileSystemJTable.setCursor(Cursor.getDefaultCursor());
							}
						});
						break;
					default:
						break;
					}	
				}
			};
				
			@SuppressWarnings("unused")
			public void mouseReleased(MouseEvent e){
					switch (e.getButton()){
					default:
					break;
					} // switch - end
				};
				

			});

	
//***** JTree window		
		scrollPaneTreeView = new JScrollPane( treeJTree );
		scrollPaneTreeView.setBackground(MyColorSpace.myWhite);
		// A 2-pixel dark line outside 5 pixels of padding.
		scrollPaneTreeView.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(MyColorSpace.myDarkGray, 2),BorderFactory.createEmptyBorder(5, 5, 5, 5)));

//***** File table window		
		scrollpaneFileView = new JScrollPane(fileSystemJTable);
		
		scrollpaneFileView.getViewport().setBackground(MyColorSpace.myWhite);
		scrollpaneFileView.setEnabled(true);
		scrollpaneFileView.setVisible(true);
		scrollpaneFileView.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollpaneFileView.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollpaneFileView.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(MyColorSpace.myDarkGray, 2),BorderFactory.createEmptyBorder(0, 0, 5, 0)));
		scrollpaneFileView.setPreferredSize(new Dimension(100,900));
		scrollpaneFileView.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
        
//***** Address Information Bar		
		final JLabel addressLabel = new JLabel("Address:");
		addressLabel.setVisible(true);
		addressLabel.setFont(new Font("Dialog", Font.BOLD, 11));
		addressLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		addressLabel.setVerticalTextPosition(SwingConstants.CENTER);
		addressLabel.setPreferredSize(new Dimension(70,20));
		addressLabel.setBorder(new EmptyBorder(new Insets(0, 5, 0, 0)));
		addressLabel.setOpaque(true);


//******* Active file directory
		treeActivePath = new JTextField("");
		treeActivePath.setVisible(true);
		treeActivePath.setFont(new Font("Dialog", Font.PLAIN, 12));
		treeActivePath.setBorder(new EmptyBorder(new Insets(0, 5, 0, 0)));
		treeActivePath.setOpaque(true);
		treeActivePath.setSelectedTextColor(MyColorSpace.myBlue);
		treeActivePath.setHorizontalAlignment(SwingConstants.LEFT);
        class TreeActivePathKeyListener implements KeyListener {

			@Override
			public void keyPressed(KeyEvent arg0) {
			}

			@Override
			public void keyReleased(KeyEvent arg0) {
				System.out.println("arg0.getKeyCode()");
				
			}

			@Override
			public void keyTyped(KeyEvent arg0) {
			}
        }
        
		treeActivePath.addKeyListener(new TreeActivePathKeyListener());

//******* Go address box button		
		goAddressButton = new JButton();
		goAddressButton.setText("");
		goAddressButton.setIcon(new ImageIcon(FileTableRightMouseMenu.class.getResource("Icons/toolbarButtonGraphics/media/StepForward16.gif")));
		goAddressButton.setFont(new Font("Dialog", Font.BOLD, 11));
		goAddressButton.setHorizontalTextPosition(SwingConstants.LEFT);
		goAddressButton.setVerticalTextPosition(SwingConstants.CENTER);
		goAddressButton.setPreferredSize(new Dimension(20,20));
		goAddressButton.setBorder(new EmptyBorder(new Insets(0, 5, 0, 2)));
		goAddressButton.setBackground(MyColorSpace.myGreen);
		goAddressButton.setOpaque(true);
		goAddressButton.setVisible(true);
		goAddressButton.setEnabled(true);
        goAddressButton.setSelected(false);
        class GoButtonActionListener implements ActionListener {
            @Override
			public void actionPerformed(ActionEvent arg0) {
				// Selects the node whose stored canonical path equals the typed text exactly. Only
				// nodes already loaded by expansion can match, and folders need the trailing
				// separator. Example: "C:\Users\" selects Users once C: has been expanded, while
				// "C:\Users" selects nothing.
				selectTreeNode(treeJTree, treeActivePath.getText());
			}
        }
		goAddressButton.addActionListener(new GoButtonActionListener());

		
//******* File systeminstallation information
		treeDriveStatus = new JTextField("");
		treeDriveStatus.setVisible(true);
		treeDriveStatus.setFont(new Font("Dialog", Font.PLAIN, 11));
		treeDriveStatus.setBorder(new EmptyBorder(new Insets(0, 5, 0, 0)));
		treeDriveStatus.setFocusable(true);
		// Read-only status fields that can still take focus, so their text can be selected and
		// copied.
		treeDriveStatus.setEditable(false);
		treeDriveStatus.setOpaque(true);
		treeDriveStatus.setPreferredSize(new Dimension(70,20));


//******* File table information
		fileTableStatus = new JTextField("");
		fileTableStatus.setVisible(true);
		fileTableStatus.setFont(new Font("Dialog", Font.PLAIN, 11));
		fileTableStatus.setBorder(new EmptyBorder(new Insets(0, 5, 0, 0)));
		fileTableStatus.setFocusable(true);
		fileTableStatus.setEditable(false);
		fileTableStatus.setOpaque(true);
		fileTableStatus.setPreferredSize(new Dimension(100,20));

		
//***** Initialize tree view and file view containers
		JPanel treeViewPanel = new JPanel();
		treeViewPanel.setVisible(true);
		treeViewPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		treeViewPanel.setLayout(new GridBagLayout());
		treeViewPanel.setBackground(MyColorSpace.myDarkGray);

		JPanel fileViewPanel = new JPanel();
		fileViewPanel.setVisible(true);
		fileViewPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		fileViewPanel.setLayout(new GridBagLayout());
		fileViewPanel.setBackground(MyColorSpace.myRed);
		
		// One constraints object is reused for every add, and fields not reset keep their last
		// value: the tree row keeps weightx 0.0 from the button, and the drive status line keeps
		// fill BOTH.
		GridBagConstraints gbConstraints = new GridBagConstraints();
		


//******** Tree View Panel ********************************************************************************
//******* Adress line
			gbConstraints.anchor = GridBagConstraints.CENTER;
			// Row 0 holds the label in column 0 with the default fill of none, the address field
			// in column 1 and the Go button in column 2.
			gbConstraints.weightx = 0;
			gbConstraints.gridx = 0;
			gbConstraints.gridy = 0;
			gbConstraints.gridwidth = 1;
			gbConstraints.gridheight = 1;
			treeViewPanel.add(addressLabel, gbConstraints);

			gbConstraints.fill = GridBagConstraints.BOTH;
			gbConstraints.anchor = GridBagConstraints.CENTER;
			// The address field takes the row's spare width.
			gbConstraints.weightx = 0.5;
			gbConstraints.gridx = 1;
			gbConstraints.gridy = 0;
			// RELATIVE makes the field the second-to-last cell of its row, leaving the button
			// last.
			gbConstraints.gridwidth = GridBagConstraints.RELATIVE;
			gbConstraints.gridheight = 1;
			treeViewPanel.add(treeActivePath, gbConstraints);

			gbConstraints.fill = GridBagConstraints.BOTH;
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.weightx = 0.0;
			gbConstraints.gridx = 2;
			gbConstraints.gridy = 0;
			gbConstraints.gridwidth = 1;
			gbConstraints.gridheight = 1;
			treeViewPanel.add(goAddressButton, gbConstraints);
				
//******* JTree line
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			// The tree row takes all the spare height and spans the three columns of the address
			// row.
			gbConstraints.weighty = 1.0;
			gbConstraints.gridx = 0;
			gbConstraints.gridy = 1;
			gbConstraints.gridwidth = 3;
			gbConstraints.gridheight = 1;
			gbConstraints.insets = new Insets(0, 0, 0, 0);
			treeViewPanel.add(scrollPaneTreeView, gbConstraints);
			
//******* Filesystem info line
			gbConstraints.anchor = GridBagConstraints.LAST_LINE_START;
			gbConstraints.weighty = 0.0;
			gbConstraints.gridx = 0;
			gbConstraints.gridy = 2;
			gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gbConstraints.gridheight = 1;
			// The drive status line sits under the tree across the full width.
			treeViewPanel.add(treeDriveStatus, gbConstraints);
			
			treeViewPanel.setBorder(new EmptyBorder(0,0,0,0)); // 0 0

//******** File View Panel ********************************************************************************
//******** File table
			gbConstraints.anchor = GridBagConstraints.CENTER;
			gbConstraints.fill = GridBagConstraints.BOTH;
			gbConstraints.weighty = 1.0;
			gbConstraints.gridx = 0;
			gbConstraints.gridy = 0;
			gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gbConstraints.gridheight = 1;
			gbConstraints.insets = new Insets(0, 0, 0, 0);
			fileViewPanel.add(scrollpaneFileView, gbConstraints);


//******* Filesystem info line
			gbConstraints.anchor = GridBagConstraints.LAST_LINE_START;
			// The status line sets weightx 1.0 for column 0, which also lets the table above, in
			// the same column, widen with the panel.
			gbConstraints.weightx = 1.0;
			gbConstraints.weighty = 0.0;
			gbConstraints.gridx = 0;
			gbConstraints.gridy = 1;
			gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gbConstraints.gridheight = 1;
			fileViewPanel.add(fileTableStatus, gbConstraints);
			
			fileViewPanel.setBorder(new EmptyBorder(0,0,0,0)); // 0 0
			

			
//*********** Set Split Pane to be main component
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setComponentOrientation((ComponentOrientation.LEFT_TO_RIGHT));
		// Continuous layout redraws both panes while the divider is dragged; the one-touch arrows
		// collapse either side.
		splitPane.setContinuousLayout(true);
		splitPane.setOneTouchExpandable(true);
		// Tree panel on the left, file panel on the right; getSplitPane returns this pane.
		splitPane.setLeftComponent(treeViewPanel);
		splitPane.setRightComponent(fileViewPanel);
	}

//===================================================
//Event Classes
//===================================================
class MyTreeModelListener implements TreeModelListener{
	/**
	 * Does nothing; no instance is created in this class.
	 */
	@Override
	public void treeNodesChanged(TreeModelEvent arg0) {
		
	}
	@Override
	public void treeNodesInserted(TreeModelEvent arg0) {
		
	}
	@Override
	public void treeNodesRemoved(TreeModelEvent arg0) {
		
	}
	@Override
	public void treeStructureChanged(TreeModelEvent arg0) {
		
	}
}
}
