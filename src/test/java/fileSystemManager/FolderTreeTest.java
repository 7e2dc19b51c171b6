/*
 * Checks the running program through its Swing components: the folder tree, the file table, the
 * Address and info fields, mouse strokes, and both items of the tree's popup menu. A setup step
 * starts the program once and writes fixtures under target. The browse folder holds two files and
 * nested subfolders, and the many folder holds 400 one-byte files. Most tests pick a folder with
 * showFolder, act on components inside onEdt blocks, and then read the table, the text fields, the
 * trace, the status document or a search window.
 */
package fileSystemManager;

import static fileSystemManager.FsmTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import peltanix.util.MyColorSpace;

/**
 * Jobs 2 to 6: the folder tree, the file table, the Address field, strokes and the tree's menu.
 */
class FolderTreeTest {

	/**
	 * browse holds a.txt of 2048 bytes, b.dat of 10 bytes and sub/deeper; many holds the 400 files
	 * that the cancel test must count.
	 */
	static File folder = new File("target/browse");
	static File many = new File("target/many");

	/**
	 * Runs once for the whole class; mkdirs leaves existing folders alone and Files.write replaces
	 * earlier file contents, so reruns start from the same sizes.
	 */
	@BeforeAll
	static void startProgram() throws Exception {
		start();
		new File(folder, "sub/deeper").mkdirs();
		Files.write(new File(folder, "a.txt").toPath(), new byte[2048]);
		Files.write(new File(folder, "b.dat").toPath(), new byte[10]);
		many.mkdirs();
		for (int i = 0; i < 400; i++) {
			Files.write(new File(many, "f" + i + ".txt").toPath(), new byte[1]);
		}
	}

	/**
	 * The window's text fields in the order find returns them; the tests read index 0 as the
	 * Address, 1 as the space line and 2 as the object count line.
	 */
	static List<JTextField> fields() {
		return find(FileSystemManager.fileSystemMan.getWindow().getContentPane(), JTextField.class);
	}

	@Test
	void selectingAFolderListsItsFiles() throws Exception {
		showFolder(folder);
		idle();
		JTable table = table();
		assertEquals(2, table.getRowCount());
		for (int row = 0; row < 2; row++) {
			// Column 0 holds a list whose element 1 is the file name; row order is not assumed, so
			// each size is checked by name: 2048 bytes shows 2 KB and 10 bytes shows 0 KB.
			String name = (String) ((List<?>) table.getValueAt(row, 0)).get(1);
			assertEquals(name.equals("a.txt") ? "2 KB" : "0 KB", table.getValueAt(row, 2));
			assertEquals("File", table.getValueAt(row, 1));
		}
		assertEquals(folder.getCanonicalPath() + File.separator, fields().get(0).getText());
		assertTrue(fields().get(1).getText().startsWith("Free Space: "));
		assertTrue(fields().get(1).getText().contains("// Total Space: "));
		// The count names only the two files, so the subfolders of browse are not counted as
		// objects.
		assertTrue(fields().get(2).getText().startsWith("2 Objects, "));

		// expanding a subfolder, then collapsing the selected folder, shows the folder's files
		onEdt(() -> {
			TreePath shown = tree().getSelectionPath();
			TreeNode node = (TreeNode) shown.getLastPathComponent();
			for (int i = 0; i < node.getChildCount(); i++) {
				if (node.getChildAt(i).toString().equals("sub")) {
					tree().collapsePath(shown.pathByAddingChild(node.getChildAt(i)));
					tree().expandPath(shown.pathByAddingChild(node.getChildAt(i)));
				}
			}
			tree().collapsePath(shown);
			return null;
		});
		assertEquals(2, table.getRowCount());
		assertEquals(folder.getCanonicalPath() + File.separator, fields().get(0).getText());
	}

	@Test
	void aFolderThatCannotBeReadSaysSoInTraceAndStatusUntilCleared() throws Exception {
		File gone = new File(folder, "gone");
		// gone gets a subfolder of its own before browse is collapsed and expanded to reread its
		// children; both are then deleted from disk, so expanding the stale gone node reaches a
		// folder that is missing.
		new File(gone, "inside").mkdirs();
		TreePath parent = showFolder(folder);
		onEdt(() -> {
			// expanded again, the folder's node reads its subfolders anew
			tree().collapsePath(parent);
			tree().expandPath(parent);
			return null;
		});
		new File(gone, "inside").delete();
		gone.delete();
		clearTrace();
		onEdt(() -> {
			TreeNode node = (TreeNode) parent.getLastPathComponent();
			for (int i = 0; i < node.getChildCount(); i++) {
				if (node.getChildAt(i).toString().equals("gone")) {
					tree().expandPath(parent.pathByAddingChild(node.getChildAt(i)));
				}
			}
			return null;
		});
		String message = "{" + gone.getCanonicalPath() + "} Directory not available ...";
		assertTrue(trace().contains(message), trace());
		int at = trace().indexOf(message);
		// The message's first character must be red in the trace.
		assertEquals(MyColorSpace.myRed, StyleConstants.getForeground(Globals.traceStyledDoc.getCharacterElement(at).getAttributes()));
		DefaultStyledDocument status = Globals.statusStyledDoc;
		// The status pane must hold exactly the message, and Globals' ten-second auto-clear timer
		// must empty it within the twelve seconds waited.
		assertEquals(message, onEdt(() -> status.getText(0, status.getLength())));
		waitFor(() -> status.getLength() == 0, 12000);
	}

	@Test
	void goSelectsTheFolderTypedInTheAddress() throws Exception {
		// sub is shown and then left for browse, so the selection must change for the assertion on
		// sub to pass.
		showFolder(new File(folder, "sub"));
		showFolder(folder);
		String typed = new File(folder, "sub").getCanonicalPath() + File.separator;
		onEdt(() -> {
			fields().get(0).setText(typed);
			for (JButton b : find(FileSystemManager.fileSystemMan.getWindow().getContentPane(), JButton.class)) {
				// The button pressed is the one with the green background.
				if (MyColorSpace.myGreen.equals(b.getBackground())) {
					b.doClick();
				}
			}
			return null;
		});
		idle();
		assertEquals("sub", tree().getSelectionPath().getLastPathComponent().toString());
		assertEquals(typed, fields().get(0).getText());
	}

	@Test
	void doubleClickHandsTheFileToTheDefaultApplication() throws Exception {
		// The file named by FSM_OPEN_LOG is expected to receive the opened file's absolute path
		// and a newline; deleting it first means only this double click can create it.
		File log = new File(System.getenv("FSM_OPEN_LOG"));
		log.delete();
		showFolder(folder);
		idle();
		JTable table = table();
		onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				if (((List<?>) table.getValueAt(row, 0)).get(1).equals("a.txt")) {
					Rectangle cell = table.getCellRect(row, 0, true);
					// A synthetic MOUSE_CLICKED with click count 2, placed five pixels inside the
					// a.txt cell.
					table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1));
				}
			}
			return null;
		});
		waitFor(() -> log.exists() && log.length() > 0, 10000);
		assertEquals(new File(folder, "a.txt").getAbsolutePath() + "\n", Files.readString(log.toPath()));

		// the "No Files Found" row of an empty folder opens nothing, and the cursor comes back
		showFolder(new File(folder, "sub/deeper"));
		idle();
		onEdt(() -> {
			// An empty folder's table shows one placeholder row with No Files Found in column 2.
			assertEquals("No Files Found", table.getValueAt(0, 2));
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		idle();
		// After the double click on the placeholder, the table's cursor must be back to the
		// default one.
		assertEquals(Cursor.DEFAULT_CURSOR, table.getCursor().getType());
	}

	@Test
	void leftAndRightButtonStrokePrintsItsCodeAndCommand() throws Exception {
		JTree tree = tree();
		clearTrace();
		onEdt(() -> {
			long now = System.currentTimeMillis();
			int both = InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK;
			// an ordinary left drag first, whose points are no part of the stroke
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, 200, 10, 1, false, MouseEvent.BUTTON1));
			// This left drag ends with its release before the stroke begins, so none of its points
			// may reach the trace.
			for (int t = 0; t <= 100; t += 2) {
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_DRAGGED, now, InputEvent.BUTTON1_DOWN_MASK, 200 - t, 10, 0, false, MouseEvent.NOBUTTON));
			}
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, now, 0, 100, 10, 1, false, MouseEvent.BUTTON1));

			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1));
			// the right press is the popup trigger, as on Linux
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, now, both, 10, 10, 1, true, MouseEvent.BUTTON3));
			for (int t = 0; t <= 100; t += 2) {
				// a diagonal from the top left to the bottom right: cells 1, 5, 9
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_DRAGGED, now, both, 10 + t, 10 + t, 0, false, MouseEvent.NOBUTTON));
			}
			// Left is released first while right is still held, then right; the stroke ends once
			// both buttons are up.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, now, InputEvent.BUTTON3_DOWN_MASK, 110, 110, 1, false, MouseEvent.BUTTON1));
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, now, 0, 110, 110, 1, false, MouseEvent.BUTTON3));
			return null;
		});
		// The trace must hold exactly the state line and the bracketed stroke code with its
		// command, and the menu must stay closed.
		assertEquals("Entered STROKE state\n[159000000], ZOOM IN\n", trace());
		assertFalse(tree.getComponentPopupMenu().isVisible());

		// the right button alone opens the tree's menu
		onEdt(() -> {
			// Right press alone, with no left mask, so show opens the menu normally.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		assertTrue(tree.getComponentPopupMenu().isVisible());
		onEdt(() -> { tree.getComponentPopupMenu().setVisible(false); return null; });
	}

	@Test
	void treeMenuSearchAndFindMatchesFilesAndTestsTheExpression() throws Exception {
		showFolder(folder);
		// Component 0 of the tree menu is Search and Find and component 1 is Refresh, in the order
		// FolderTreeRightMouseMenu adds them.
		onEdt(() -> { ((AbstractButton) tree().getComponentPopupMenu().getComponent(0)).doClick(); return null; });
		JFrame search = waitForFrame("Search and Find");
		// the folder in the window's header is searched, whatever the tree selects later
		showFolder(new File(folder, "sub"));
		List<JTextArea> areas = find(search.getContentPane(), JTextArea.class);
		MyJTextPane results = find(search.getContentPane(), MyJTextPane.class).get(0);
		onEdt(() -> {
			// Text area 3 is the expression and area 5 the test text, by their order in the
			// window; the expression matches a.txt and b.dat, so 2 elements.
			areas.get(3).setText("\\.(txt|dat)$");
			pressButton(search, "Apply");
			return null;
		});
		waitFor(() -> results.getText().contains("Elements found: "), 10000);
		assertTrue(results.getText().contains("Elements found: [2]"), results.getText());

		onEdt(() -> {
			areas.get(3).setText("b");
			areas.get(5).setText("abcabc");
			pressButton(search, "Test");
			return null;
		});
		String shown = results.getText();
		// Test ...\n is 9 characters, so at + 9 is the first a of abcabc and at + 10 the first b;
		// only the b, which matches the expression, must have a yellow background.
		int at = shown.indexOf("Test ...\nabcabc\n");
		assertTrue(at >= 0, shown);
		assertEquals(Color.YELLOW, StyleConstants.getBackground(((DefaultStyledDocument) results.getDocument()).getCharacterElement(at + 10).getAttributes()));
		assertEquals(Color.WHITE, StyleConstants.getBackground(((DefaultStyledDocument) results.getDocument()).getCharacterElement(at + 9).getAttributes()));
		onEdt(() -> { search.dispose(); return null; });
	}

	@Test
	void applyRightAfterCancelStartsNoSecondSearch() throws Exception {
		showFolder(many);
		onEdt(() -> { ((AbstractButton) tree().getComponentPopupMenu().getComponent(0)).doClick(); return null; });
		JFrame search = waitForFrame("Search and Find");
		JTextArea regex = find(search.getContentPane(), JTextArea.class).get(3);
		MyJTextPane results = find(search.getContentPane(), MyJTextPane.class).get(0);
		// Apply, Cancel and Apply all run in one onEdt block; the second Apply must start no
		// second search.
		onEdt(() -> {
			regex.setText("txt$");
			pressButton(search, "Apply");
			pressButton(search, "Cancel");
			pressButton(search, "Apply");
			return null;
		});
		String cancelled = waitUntilDone(results);
		// Equal first and last indexes mean Elements found occurs once or not at all.
		assertEquals(cancelled.indexOf("Elements found"), cancelled.lastIndexOf("Elements found"), cancelled);
		assertTrue(cancelled.contains("Search interrupted by operator ..."));

		JButton apply = find(search.getContentPane(), JButton.class).stream().filter(b -> "Apply".equals(b.getText())).findFirst().get();
		// The test waits for Apply to be enabled again before clicking it, and this clean run must
		// find all 400 files exactly once.
		waitFor(() -> apply.isEnabled(), 5000);
		onEdt(() -> { apply.doClick(); return null; });
		String done = waitUntilDone(results);
		assertTrue(done.contains("Elements found: [400]") && done.indexOf("Elements found") == done.lastIndexOf("Elements found"), done);
		onEdt(() -> { search.dispose(); return null; });
	}

	/** Waits until a search has ended and its results stay still; gives them. */
	static String waitUntilDone(MyJTextPane results) throws Exception {
		// A one-element array lets the lambda keep the previous length from poll to poll.
		int[] length = { -1 };
		waitFor(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return false;
			}
			// Done means the length is unchanged since the last 300 ms poll and the completion
			// line is present; the first poll never passes, since the length starts at -1.
			boolean still = length[0] == results.getDocument().getLength() && results.getText().contains("Search completed in");
			length[0] = results.getDocument().getLength();
			return still;
		}, 30000);
		return results.getText();
	}

	@Test
	void searchWithoutASelectedFolderSaysSo() throws Exception {
		clearTrace();
		onEdt(() -> {
			// With no selection, Search and Find must only write its message to the trace.
			tree().clearSelection();
			((AbstractButton) tree().getComponentPopupMenu().getComponent(0)).doClick();
			return null;
		});
		assertEquals("No Directory selected ... \n", trace());
	}

	@Test
	void treeMenuRefreshRereadsTheDrives() throws Exception {
		TreeNode root = (TreeNode) tree().getModel().getRoot();
		onEdt(() -> { tree().collapsePath(new TreePath(root)); return null; });
		TreeNode collapsedDrive = root.getChildAt(0);
		// Refresh with the root collapsed must not throw and must replace the first drive node.
		assertDoesNotThrow(() -> onEdt(() -> { ((AbstractButton) tree().getComponentPopupMenu().getComponent(1)).doClick(); return null; }));
		assertNotSame(collapsedDrive, root.getChildAt(0));
		showFolder(folder);
		TreeNode drive = root.getChildAt(0);
		onEdt(() -> { ((AbstractButton) tree().getComponentPopupMenu().getComponent(1)).doClick(); return null; });
		// The root gets one child per file system root, and the first label, [/] /, assumes a Unix
		// root.
		assertEquals(File.listRoots().length, root.getChildCount());
		assertNotSame(drive, root.getChildAt(0));
		assertEquals("[/] /", root.getChildAt(0).toString());
		// the folders open before are open again, and the address still shows the folder
		TreeNode top = root.getChildAt(0);
		TreeNode first = null;
		for (int i = 0; i < top.getChildCount(); i++) {
			// split("/")[1] is the first directory below the root of the canonical path, so
			// /work/target/browse gives work.
			if (top.getChildAt(i).toString().equals(folder.getCanonicalPath().split("/")[1])) {
				first = top.getChildAt(i);
			}
		}
		// That directory must be expanded again under the new root and drive nodes after Refresh.
		assertTrue(tree().isExpanded(new TreePath(new Object[] { root, top, first })));
		assertEquals(folder.getCanonicalPath() + File.separator, fields().get(0).getText());
	}
}
