package fileSystemManager;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;

import org.junit.jupiter.api.Test;

import peltanix.util.MyColorSpace;

/**
 * The rules the jobs rest on: stroke codes and commands, the shortcut keys, byte sizes.
 */
class JobRulesTest {

	/** Points along straight lines through the given corners, 2 pixels apart. */
	static int[] stroke(int... corners) {
		ArrayList<Integer> xs = new ArrayList<Integer>();
		ArrayList<Integer> ys = new ArrayList<Integer>();
		for (int c = 0; c + 3 < corners.length; c += 2) {
			int steps = Math.max(Math.abs(corners[c + 2] - corners[c]), Math.abs(corners[c + 3] - corners[c + 1])) / 2;
			for (int s = 0; s < steps; s++) {
				xs.add(corners[c] + (corners[c + 2] - corners[c]) * s / steps);
				ys.add(corners[c + 1] + (corners[c + 3] - corners[c + 1]) * s / steps);
			}
		}
		return StrokeInterpreter.getStrokeString(xs, ys);
	}

	static String code(int[] stroke) {
		StringBuilder sb = new StringBuilder();
		for (int i : stroke) {
			sb.append(i);
		}
		return sb.toString();
	}

	@Test
	void drawnShapesGiveTheirCodeAndCommand() {
		StrokeInterpreter.setPcFilterBand(10f);
		// "U": down the left, along the bottom, up the right
		int[] u = stroke(0, 0, 0, 100, 100, 100, 100, 0, 100, 0);
		assertEquals("147896300", code(u));
		assertEquals("UNSELECT ALL", StrokeCommandInterpreter.getCommand(u));
		// up the left, then the diagonal down to the bottom right
		int[] n = stroke(0, 100, 0, 0, 100, 100, 100, 100);
		assertEquals("741590000", code(n));
		assertEquals("MOVE", StrokeCommandInterpreter.getCommand(n));
		// a short horizontal line keeps to one row: columns only
		assertEquals("123000000", code(stroke(0, 50, 100, 52, 100, 52)));
		// its first point in the dead band between two columns, the first cell still takes slot 0
		assertEquals("232100000", code(stroke(33, 50, 100, 52, 0, 52)));
		// each code has one command: "F" sets up the select filter, a slash cuts
		assertEquals("SETUP SELECT FILTER", StrokeCommandInterpreter.getCommand(stroke(100, 0, 0, 0, 0, 100)));
		assertEquals("CUT", StrokeCommandInterpreter.getCommand(stroke(100, 0, 0, 100)));
		// no stroke at all is HELP, a code that no row holds is ""
		assertEquals("HELP", StrokeCommandInterpreter.getCommand(new int[9]));
		assertEquals("", StrokeCommandInterpreter.getCommand(new int[] { 1, 2, 3, 0, 0, 0, 0, 0, 0 }));
		// mismatched lists give all zeros
		ArrayList<Integer> one = new ArrayList<Integer>();
		one.add(1);
		assertArrayEquals(new int[9], StrokeInterpreter.getStrokeString(one, new ArrayList<Integer>()));
	}

	@Test
	void acceleratorKeysAreSplitIntoModifiersKeyAndRelease() {
		MyMenuContainer container = new MyMenuContainer();
		JMenuItem network = new JMenuItem("Network");
		network.setName("View.System.SystemNetwork");
		network.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		JMenuItem plain = new JMenuItem("Plain");
		plain.setName("Plain");
		JMenu menu = new JMenu("View");
		menu.setName("View");
		container.add(network);
		container.add(plain);
		container.add(menu);

		String[][] keys = container.getMenuItemAcceleratorKeys(0);
		assertEquals("<ALT>", keys[MyMenuContainer.MenuItemAcceleratorKeysALT][2]);
		assertEquals("<CTRL>", keys[MyMenuContainer.MenuItemAcceleratorKeysCTRL][2]);
		assertEquals("", keys[MyMenuContainer.MenuItemAcceleratorKeysSHIFT][2]);
		assertEquals("F2", keys[MyMenuContainer.MenuItemAcceleratorKeysKEY][0]);
		assertEquals("on-pressed", keys[MyMenuContainer.MenuItemAcceleratorKeysonKeyReleased][1]);
		for (int i = 1; i <= 2; i++) {
			for (String[] row : container.getMenuItemAcceleratorKeys(i)) {
				assertArrayEquals(new String[] { "", "", "" }, row);
			}
		}
	}

	@Test
	void byteSizesTakeTheirUnit() {
		DefaultStyledDocument trace = new DefaultStyledDocument(new StyleContext());
		StyledDocUtil.CreateJPaneStyledDocument(new StyleContext(), trace, new JTextPane(), new java.awt.Rectangle(), MyColorSpace.myWhite);
		Globals.traceStyledDoc = trace;
		FileTreeStructure tree = new FileTreeStructure("/");
		assertEquals(".000B", tree.formatByteMetric(0));
		assertEquals("1,023.000B", tree.formatByteMetric(1023));
		assertEquals("1.500Kb", tree.formatByteMetric(1536));
		assertEquals("1.000Mb", tree.formatByteMetric(1024L * 1024));
		assertEquals("2.000Pb", tree.formatByteMetric(2L << 50));
		assertTrue(tree.formatByteMetric(Long.MAX_VALUE).endsWith("Large Number Error"));
	}
}
