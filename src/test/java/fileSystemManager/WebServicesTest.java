/*
 * Drives the running program's network window and contact form end to end against a separate JVM
 * that serves the address and message services on loopback. The @BeforeAll hook deletes the
 * outbox, launches that process with the built properties file and outbox path, waits until port
 * 8765 accepts connections, then starts the program through the support class's start(). Both
 * tests share the static process handle and outbox file. The network test kills the service midway
 * and calls the same setup again at its end, which relaunches the service and deletes the outbox
 * again.
 */
package fileSystemManager;

import static fileSystemManager.FsmTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 14 (network window) and 22 (contact form), against the web services' stand-in in stubs/.
 */
class WebServicesTest {

	static File outbox = new File("target/outbox.txt");
	static Process stub;

	@BeforeAll
	static void startStandInAndProgram() throws Exception {
		// Removes an earlier run's file so that assertFalse(outbox.exists()) in the contact test
		// only reflects this run.
		outbox.delete();
		stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/webservices/WebServicesStub.java",
				"target/classes/fileSystemManager/Properties/fsm.properties", outbox.getPath()).inheritIO().start();
		// Each probe's socket is closed at once by try-with-resources; the 30000 ms bound covers
		// the source-file launcher compiling the stub before it listens.
		waitFor(() -> {
			try (Socket s = new Socket("127.0.0.1", 8765)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		}, 30000);
		start();
	}

	@AfterAll
	static void stopStandIn() {
		stub.destroy();
	}

	@Test
	void networkWindowShowsAddressLocationHostAndInterfacesAndRefreshes() throws Exception {
		click("View.System.SystemNetwork");
		JFrame network = waitForFrame("Network Interface Detailed overview ...");
		JTextPane report = find(network.getContentPane(), JTextPane.class).get(0);
		String shown = report.getText();
		assertTrue(shown.contains("Client Public IP address: 127.0.0.1\n"), shown);
		assertTrue(shown.contains("Client IP Geo Location: Loopback, This machine\n"));
		assertTrue(shown.contains("Client FCDN: "));
		assertTrue(shown.contains("NAME: ") && shown.contains("IPv4: 127.0.0.1\n"));

		NetworkInterfaceStatus status = FileSystemManager.networkInterfaceStatus;
		// invokeLater rather than onEdt, because this item opens a modal input dialog that blocks
		// the EDT until answerDialog types "1" and presses OK.
		SwingUtilities.invokeLater(() -> ((AbstractButton) NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh.RefreshRate")).doClick());
		answerDialog("1", "OK");
		assertEquals(1, status.getIndialogRefreshRate().getIntInputdialogReturn());

		AtomicInteger recomputed = new AtomicInteger();
		// Only removeUpdate is counted, so a refresh is detected when the existing report text is
		// taken out of the document.
		report.getDocument().addDocumentListener(new DocumentListener() {
			public void removeUpdate(DocumentEvent e) { recomputed.incrementAndGet(); }
			public void insertUpdate(DocumentEvent e) {}
			public void changedUpdate(DocumentEvent e) {}
		});
		onEdt(() -> { ((AbstractButton) NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh.RefreshContinously")).doClick(); return null; });
		JTextPane countdown = find(network.getContentPane(), JTextPane.class).get(1);
		// With the rate set to 1 above, the countdown pane must show 1sec once continuous refresh
		// is running.
		waitFor(() -> countdown.getText().equals("Time to next refresh: 1sec"), 3000);
		waitFor(() -> recomputed.get() > 0, 5000);
		// A second click on the same item switches continuous refresh off, which the next line
		// checks through the 1-second timer.
		onEdt(() -> { ((AbstractButton) NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh.RefreshContinously")).doClick(); return null; });
		assertFalse(status.getTimer1Sec().isRunning());

		// a service that takes the request and never answers holds the window for a while only
		String service = Globals.fsmProp.getProperty("myPublicIpPHPutility_URL");
		// The OS accepts the connection into the backlog of 1, but nothing ever reads or answers
		// it, so the program must give up on its own within the 15 s wait and show "Not
		// available".
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Globals.fsmProp.setProperty("myPublicIpPHPutility_URL", "http://127.0.0.1:" + silent.getLocalPort() + "/myip");
			SwingUtilities.invokeLater(() -> ((AbstractButton) NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh.RefreshNow")).doClick());
			waitFor(() -> report.getText().contains("Client Public IP address: Not available\n"), 15000);
		} finally {
			// Runs even when the wait fails, because later refreshes and the relaunch read this
			// URL from the shared Globals properties.
			Globals.fsmProp.setProperty("myPublicIpPHPutility_URL", service);
		}

		// without the service
		stub.destroy();
		// Waiting for the exit makes sure the port is closed before RefreshNow runs synchronously
		// on the EDT and the text is checked right after.
		stub.waitFor();
		onEdt(() -> { ((AbstractButton) NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh.RefreshNow")).doClick(); return null; });
		assertTrue(report.getText().contains("Client Public IP address: Not available\n"), report.getText());
		onEdt(() -> { network.dispose(); return null; });
		startStandInAndProgram();
	}

	/** Fills the form, presses SEND as the mouse does and answers an Entry Errors dialog if one comes. */
	static String send(JFrame contact, String address, String text, boolean expectErrors) throws Exception {
		JButton sendButton = find(contact.getContentPane(), JButton.class).stream().filter(b -> "SEND".equals(b.getText())).findFirst().get();
		onEdt(() -> {
			find(contact.getContentPane(), JTextField.class).get(0).setText(address);
			find(contact.getContentPane(), JTextPane.class).get(0).setText(text);
			return null;
		});
		// invokeLater keeps the EDT free for a possible modal Entry Errors dialog, which
		// answerDialog then dismisses from the test thread.
		SwingUtilities.invokeLater(() -> sendButton.dispatchEvent(new MouseEvent(sendButton, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		// When no dialog is expected, dialog stays null and the result reads "null / Message
		// Sent".
		String dialog = expectErrors ? answerDialog(null, "OK") : null;
		idle();
		// Read after idle(), before the 5 s reset below clears the label.
		String label = find(contact.getContentPane(), JLabel.class).get(0).getText();
		// the status label clears and SEND comes back after 5 s
		waitFor(() -> sendButton.isEnabled(), 8000);
		return dialog + " / " + label;
	}

	@Test
	void contactFormChecksTheEntriesAndSendsAGoodMessage() throws Exception {
		click("About.Contact");
		JFrame contact = waitForFrame("Drop me a note ...");
		assertEquals("Entry Errors / No message has been sent", send(contact, "not an address", "Hello", true));
		assertEquals("Entry Errors / No message has been sent", send(contact, "me@example.com", "", true));
		// Neither rejected entry produced an outbox file.
		assertFalse(outbox.exists());
		assertEquals("null / Message Sent", send(contact, "me@example.com", "Hello author", false));
		String sent = Files.readString(outbox.toPath());
		// The service writes "To the author, from: " plus the address, then the header and text,
		// so both substrings must appear.
		assertTrue(sent.contains("from: me@example.com") && sent.contains("Hello author"), sent);
	}
}
