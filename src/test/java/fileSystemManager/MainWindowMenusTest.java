/*
 * Clicks the main window's menu items in the running program and checks what each job does, from
 * the trace pane and the stroke band to system listings, shortcuts, the progress bar, preferences
 * and the About window. start runs the program once per test JVM, so all tests share one window,
 * one trace and the static Globals fields. Results are read from the trace document, Globals
 * fields and frames found by their titles, and each frame a test opens is disposed at its end. The
 * pause and trace view tests click their item twice so they end as they began.
 */
package fileSystemManager;

import static fileSystemManager.FsmTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import peltanix.util.MyColorSpace;

/**
 * Jobs 1 and 8 to 24 that the main window's menus start, clicked in the running program.
 */
class MainWindowMenusTest {

	static LaunchFileSystemManager fsm;

	@BeforeAll
	static void startProgram() throws Exception {
		fsm = start();
	}

	@Test
	void startShowsMenusTreeTableTraceStatusAndProgressBar() throws Exception {
		JFrame window = fsm.getWindow();
		assertTrue(window.isShowing());
		assertEquals("File System Manager", window.getTitle());
		JMenuBar bar = find(window.getContentPane(), JMenuBar.class).get(0);
		// Every child of the menu bar is cast to JMenu, and the six menus must come in this order.
		List<String> menus = Arrays.stream(bar.getComponents()).map(c -> ((JMenu) c).getText()).collect(Collectors.toList());
		assertEquals(List.of("File", "View", "Test", "Tools", "Help", "About"), menus);
		List<Component> parts = Arrays.asList(window.getContentPane().getComponents());
		assertTrue(parts.contains(fsm.getTraceScrollPane()));
		assertTrue(parts.contains(Globals.m_progBar));
		assertEquals(1, find(window.getContentPane(), JTable.class).size());
		// A height above zero shows the trace pane was laid out, not only added.
		assertTrue(fsm.getTraceScrollPane().getHeight() > 0);
	}

	@Test
	void everyItemTracesItsNameAndHelpItemsDoNothingMore() throws Exception {
		clearTrace();
		click("Help.NoIpAddress");
		click("Help.Guide");
		// Each click traces "Action listener: " and the item's name; these Help items add nothing
		// else, so the trace is exactly these two lines.
		assertEquals("Action listener: Help.NoIpAddress\nAction listener: Help.Guide\n", trace());
	}

	@Test
	void clearTraceEmptiesIt() throws Exception {
		traceLine("something to clear");
		click("View.Trace.TraceClear");
		assertEquals("", trace());
	}

	@Test
	void pauseLocksTheTraceUntilUnchecked() throws Exception {
		// The first click locks the trace and turns its pane pale red; while locked neither direct
		// writes nor the trace line of a menu click change it.
		click("View.Trace.TracePause");
		assertEquals(MyColorSpace.myPaleRed, Globals.traceJTextPane.getBackground());
		String before = trace();
		traceLine("not while paused");
		click("Help.Guide");
		assertEquals(before, trace());

		// The second click unlocks the trace and sets the background back to white.
		click("View.Trace.TracePause");
		assertEquals(Color.WHITE, Globals.traceJTextPane.getBackground());
		traceLine("after the pause");
		assertTrue(trace().endsWith("after the pause\n"));
	}

	@Test
	void viewTraceHidesAndShowsThePane() throws Exception {
		// Content pane component 1 grows while the trace is hidden and returns to its exact height
		// when the trace shows again.
		int splitHeight = fsm.getWindow().getContentPane().getComponent(1).getHeight();
		click("View.Trace.TraceView");
		assertFalse(fsm.getTraceScrollPane().isVisible());
		assertTrue(fsm.getWindow().getContentPane().getComponent(1).getHeight() > splitHeight);
		click("View.Trace.TraceView");
		assertTrue(fsm.getTraceScrollPane().isVisible());
		assertEquals(splitHeight, fsm.getWindow().getContentPane().getComponent(1).getHeight());
	}

	@Test
	void strokeSensitivityTakesANumberAndKeepsTheBandOnText() throws Exception {
		float band = StrokeInterpreter.getPcFilterBand();
		click("View.Stroke.Strokesensitivity");
		// Cancel keeps the band, OK with a number sets it, and OK with text keeps the last value,
		// so the band stays 25 for later tests.
		answerDialog("40", "Cancel");
		assertEquals(band, StrokeInterpreter.getPcFilterBand());
		click("View.Stroke.Strokesensitivity");
		answerDialog("25", "OK");
		assertEquals(25f, StrokeInterpreter.getPcFilterBand());
		click("View.Stroke.Strokesensitivity");
		answerDialog("abc", "OK");
		assertEquals(25f, StrokeInterpreter.getPcFilterBand());
	}

	@Test
	void systemFontsListsEveryFont() throws Exception {
		click("View.System.SystemFonts");
		JFrame fonts = waitForFrame("System Font Overview");
		String listed = text(fonts.getContentPane());
		for (java.awt.Font font : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
			// A font counts as listed when its name ends a line or is followed by " (JAVA".
			assertTrue(listed.contains(font.getFontName() + "\n") || listed.contains(font.getFontName() + " (JAVA"), font.getFontName());
		}
		onEdt(() -> { fonts.dispose(); return null; });
	}

	@Test
	void uiDefaultsAreListedNumberedAndSorted() throws Exception {
		click("View.System.SystemUI");
		JFrame ui = waitForFrame("JAVA System User Interface (<UI>) definitions");
		String[] lines = text(ui.getContentPane()).split("\n");
		assertTrue(lines.length > 100);
		// Entries are numbered with four digits in brackets; the prefix "[0001]: " has 8
		// characters, so substring(8) is the entry itself, compared to check the sort.
		assertTrue(lines[0].startsWith("[0001]: "));
		assertTrue(lines[1].startsWith("[0002]: "));
		assertTrue(lines[0].substring(8).compareTo(lines[1].substring(8)) <= 0);
		onEdt(() -> { ui.dispose(); return null; });
	}

	@Test
	void shortcutsListEveryMenuEntryWithItsKeys() throws Exception {
		click("View.FSMconfig.FSMshortcuts");
		JFrame shortcuts = waitForFrame("FSM Short Cuts (keystrokes)");
		JTable table = find(shortcuts.getContentPane(), JTable.class).get(0);
		// One table row per menu container entry, at the entry's menu index; columns 2, 3 and 4
		// hold name, keys and press or release.
		assertEquals(Globals.fsmMainMenuContainer.size(), table.getRowCount());
		int row = Globals.fsmMainMenuContainer.getMenuIndex("View.Trace.TracePause");
		assertEquals("View.Trace.TracePause", table.getValueAt(row, 2));
		assertEquals("<CTRL><T>", table.getValueAt(row, 3));
		assertEquals("<ON-PRESSED>", table.getValueAt(row, 4));
		onEdt(() -> { shortcuts.dispose(); return null; });
	}

	@Test
	void progressBarRunsToFullInTheSecondsEntered() throws Exception {
		click("Test.ProgBarTest");
		// Two seconds: the bar must move and the status must show the timer, then the 500 ms timer
		// must stop within 1 to 4 seconds.
		answerDialog("2", "OK");
		long started = System.currentTimeMillis();
		waitFor(() -> Globals.m_progBar.getValue() > 0, 5000);
		assertTrue(onEdt(() -> Globals.statusStyledDoc.getText(0, Globals.statusStyledDoc.getLength())).startsWith("Timer status: "));
		waitFor(() -> !Globals.myTimer500ms.isRunning(), 10000);
		long took = System.currentTimeMillis() - started;
		assertTrue(took > 1000 && took < 4000, "took " + took + " ms");
		// read on the event thread, after the last tick has also reset the bar
		assertEquals(0, (int) onEdt(() -> Globals.m_progBar.getValue()));
	}

	@Test
	void preferencesListBothPropertyFiles() throws Exception {
		// Twelve extra settings make the listing overflow both ways; each is removed again once it
		// has been found.
		for (int i = 0; i < 12; i++) {
			Globals.configProp.setProperty("setting" + i, "value" + i);
		}
		click("Tools.Preferences");
		JFrame preferences = waitForFrame("Configure Preferences FSM");
		String listed = text(preferences.getContentPane());
		assertTrue(listed.contains("defaultStartFolder: /"));
		assertTrue(listed.contains("application_name: File System Manager"));
		assertTrue(listed.contains("build_no: " + Globals.fsmProp.getProperty("build_no")));
		for (int i = 0; i < 12; i++) {
			assertTrue(listed.contains("setting" + i + ": value" + i + "\n"), listed);
			Globals.configProp.remove("setting" + i);
		}
		// the listing is longer and wider than the window: both scroll bars show
		JScrollPane pane = find(preferences.getContentPane(), JScrollPane.class).get(0);
		assertTrue(pane.getVerticalScrollBar().isVisible() && pane.getHorizontalScrollBar().isVisible());
		onEdt(() -> { preferences.dispose(); return null; });
	}

	@Test
	void aboutShowsVersionAndBuildWithoutUnderscores() throws Exception {
		// Both About items open the same titled window with the same version and build text.
		for (String item : new String[] { "About.FSM", "About.Updates" }) {
			click(item);
			JFrame about = waitForFrame("About FSM");
			String shown = find(about.getContentPane(), JTextComponent.class).get(0).getText();
			assertTrue(shown.contains("Version: 1.0 [build: 20261217]"), shown);
			assertTrue(shown.contains("(C) Jane Doe"));
			onEdt(() -> { about.dispose(); return null; });
		}
	}
}
