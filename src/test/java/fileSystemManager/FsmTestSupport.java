package fileSystemManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import peltanix.util.MyUtil;

/**
 * Starts the program once per test JVM as main does, and drives it on the event thread.
 */
class FsmTestSupport {

	static LaunchFileSystemManager start() throws Exception {
		if (FileSystemManager.fileSystemMan == null) {
			FileSystemManager.main(new String[0]);
			waitFor(() -> FileSystemManager.fileSystemMan != null, 20000);
			idle();
		}
		return FileSystemManager.fileSystemMan;
	}

	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Lets the event thread run what is queued, including what that queues in turn. */
	static void idle() throws Exception {
		for (int i = 0; i < 3; i++) {
			onEdt(() -> null);
		}
	}

	static void waitFor(BooleanSupplier condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in " + millis + " ms");
			}
			Thread.sleep(50);
		}
	}

	/** Clicks a main menu item by its name in Globals.fsmMainMenuContainer. */
	static void click(String itemName) throws Exception {
		AbstractButton item = (AbstractButton) Globals.fsmMainMenuContainer.getMenuComponent(itemName);
		SwingUtilities.invokeLater(() -> item.doClick());
		idle();
	}

	static String trace() throws Exception {
		return onEdt(() -> Globals.traceStyledDoc.getText(0, Globals.traceStyledDoc.getLength()));
	}

	/** Writes a line to the trace on the event thread, as the program's own code does. */
	static void traceLine(String text) throws Exception {
		onEdt(() -> {
			MyUtil.panePrintLn(Globals.traceStyledDoc, text);
			return null;
		});
	}

	static void clearTrace() throws Exception {
		onEdt(() -> {
			Globals.traceStyledDoc.remove(0, Globals.traceStyledDoc.getLength());
			return null;
		});
	}

	static JFrame waitForFrame(String title) throws Exception {
		AtomicReference<JFrame> found = new AtomicReference<JFrame>();
		waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && title.equals(f.getTitle()) && f instanceof JFrame) {
					found.set((JFrame) f);
					return true;
				}
			}
			return false;
		}, 20000);
		idle();
		return found.get();
	}

	/** Types the answer into the showing dialog, presses its button and gives its title. */
	static String answerDialog(String answer, String button) throws Exception {
		AtomicReference<JDialog> dialog = new AtomicReference<JDialog>();
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialog.set((JDialog) w);
					return true;
				}
			}
			return false;
		}, 20000);
		onEdt(() -> {
			if (answer != null) {
				find(dialog.get(), JTextField.class).get(0).setText(answer);
			}
			for (AbstractButton b : find(dialog.get(), AbstractButton.class)) {
				if (button.equals(b.getText())) {
					b.doClick();
				}
			}
			return null;
		});
		waitFor(() -> !dialog.get().isShowing(), 5000);
		idle();
		return dialog.get().getTitle();
	}

	/**
	 * Walks the folder tree from the drive "/" down to the folder, expanding each node as a user
	 * does, and selects the folder; returns its tree path.
	 */
	static TreePath showFolder(File folder) throws Exception {
		JTree tree = tree();
		return onEdt(() -> {
			TreeNode node = (TreeNode) tree.getModel().getRoot();
			TreePath path = new TreePath(node);
			tree.expandPath(path);
			List<String> names = new ArrayList<String>();
			for (File f = folder.getCanonicalFile(); f.getParentFile() != null; f = f.getParentFile()) {
				names.add(0, f.getName());
			}
			names.add(0, "[/] /");
			for (String name : names) {
				TreeNode next = null;
				for (int i = 0; i < node.getChildCount(); i++) {
					if (node.getChildAt(i).toString().equals(name)) {
						next = node.getChildAt(i);
					}
				}
				if (next == null) {
					throw new AssertionError(name + " not in the tree below " + path);
				}
				node = next;
				path = path.pathByAddingChild(node);
				tree.expandPath(path);
			}
			tree.setSelectionPath(path);
			return path;
		});
	}

	static JTree tree() {
		return find(FileSystemManager.fileSystemMan.getWindow().getContentPane(), JTree.class).get(0);
	}

	static JTable table() {
		return find(FileSystemManager.fileSystemMan.getWindow().getContentPane(), JTable.class).get(0);
	}

	/** Clicks the button or check box of the window that shows this text. */
	static void pressButton(JFrame frame, String text) {
		find(frame.getContentPane(), AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get().doClick();
	}

	/** Every component of the type below the container, depth first. */
	static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	static String text(Container container) {
		StringBuilder all = new StringBuilder();
		for (JTextComponent t : find(container, JTextComponent.class)) {
			all.append(t.getText()).append('\n');
		}
		return all.toString();
	}
}
