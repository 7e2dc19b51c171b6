/*
 * Checks two View menu jobs in the running program: listing the Java system properties to the
 * trace or to a window of their own, and switching the look and feel. Items are clicked by their
 * menu names; results are read from the trace, the UIManager and the menu bar's UI delegate.
 */
package fileSystemManager;

import static fileSystemManager.FsmTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 16 (JAVA globals) and 18 (look and feel).
 */
class LookAndFeelAndJavaGlobalsTest {

	static LaunchFileSystemManager fsm;

	@BeforeAll
	static void startProgram() throws Exception {
		fsm = start();
	}

	@Test
	void javaGlobalsGoToTheTraceAndToAWindowOfTheirOwn() throws Exception {
		clearTrace();
		// The trace is cleared first, so the java.version line can only come from this click.
		click("View.System.JAVAglobals.trace");
		assertTrue(trace().contains("java.version: " + System.getProperty("java.version") + "\n"));

		click("View.System.JAVAglobals.separate");
		JFrame globals = waitForFrame("JAVA Globals");
		String listed = text(globals.getContentPane());
		assertTrue(listed.contains("Value [00000]: "));
		assertTrue(listed.contains("os.name: " + System.getProperty("os.name") + "\n"));
		onEdt(() -> { globals.dispose(); return null; });
	}

	@Test
	void eachLookAndFeelItemRestylesTheWindowOrSaysItIsMissing() throws Exception {
		JMenuBar bar = find(fsm.getWindow().getContentPane(), JMenuBar.class).get(0);

		click("View.Motif_LAF");
		assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
		// The menu bar's UI class shows the window itself was restyled, not only the UIManager
		// setting.
		assertTrue(bar.getUI().getClass().getName().contains("motif"));

		click("View.JAVA_LAF");
		assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
		assertTrue(bar.getUI().getClass().getName().contains("Basic") || bar.getUI().getClass().getName().contains("Metal"));

		click("View.Native_LAF");
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());

		clearTrace();
		String before = UIManager.getLookAndFeel().getName();
		// This look and feel is expected to be missing where the test runs; the trace says so and
		// the current one stays.
		click("View.Windows_LAF");
		assertTrue(trace().contains("Look and feel not available on this system"), trace());
		assertEquals(before, UIManager.getLookAndFeel().getName());
	}
}
