/*
 * Checks the helper classes directly, without starting the program: file copying, path splitting,
 * hex and control-character text, printing into styled documents, colour scaling, UUIDs and
 * property loading. The print and UUID tests write into the per-test document field, which the
 * BeforeEach method prepares first. The property test writes over the program's config.properties
 * resource and puts the saved bytes back in a finally block, so that restore must stay if the test
 * is changed.
 */
package fileSystemManager;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.UUID;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import peltanix.file.peltanixFileHelper;
import peltanix.file.peltanixFilePathHelper;
import peltanix.util.MyColorSpace;
import peltanix.util.MyColorUtil;
import peltanix.util.MyUtil;

/**
 * Jobs 25 to 30: the parts that callers use directly.
 */
class HelperPartsTest {

	/**
	 * JUnit makes a new test instance for each test by default, so every test starts with an empty
	 * document.
	 */
	DefaultStyledDocument doc = new DefaultStyledDocument(new StyleContext());

	@BeforeEach
	void styledTrace() {
		// Prepares doc through the same StyledDocUtil call the program uses, with a throwaway pane
		// and rectangle, before each test writes to it.
		StyledDocUtil.CreateJPaneStyledDocument(new StyleContext(), doc, new JTextPane(), new java.awt.Rectangle(), MyColorSpace.myWhite);
	}

	@Test
	void copyFileKeepsTheModificationTimeAndFailsOnAMissingSource(@TempDir Path dir) throws Exception {
		File source = dir.resolve("source.txt").toFile();
		Files.writeString(source.toPath(), "some content");
		// The time is a whole number of seconds, so file systems that store seconds only still
		// keep it exact for the comparison below.
		source.setLastModified(1_000_000_000_000L);
		File copy = dir.resolve("copy.txt").toFile();
		assertTrue(peltanixFileHelper.copyFile(source, copy));
		assertEquals("some content", Files.readString(copy.toPath()));
		assertEquals(1_000_000_000_000L, copy.lastModified());
		// A missing source gives false rather than an exception.
		assertFalse(peltanixFileHelper.copyFile(dir.resolve("missing").toFile(), dir.resolve("other").toFile()));
	}

	@Test
	void pathPartsComeFromTheLastElement() {
		// The dotted folder name shows that extension and base name come from the last element
		// only: "summer.beach.jpg" gives "jpg" and "summer.beach".
		String path = "/data/photos.2026/summer.beach.jpg";
		assertEquals("jpg", peltanixFilePathHelper.getFileExtension(new File(path)));
		assertEquals("", peltanixFilePathHelper.getFileExtension("README"));
		assertEquals("summer.beach", peltanixFilePathHelper.getBaseFileName(path));
		// getFolder returns an absolute path, hence the comparison with getAbsolutePath; a bare
		// file name gives "".
		assertEquals(new File("/data/photos.2026").getAbsolutePath(), peltanixFilePathHelper.getFolder(path));
		assertEquals("", peltanixFilePathHelper.getFolder("bare.txt"));
		assertEquals("photos.2026", peltanixFilePathHelper.getSubFolder(path));
		// addSeparator adds a separator only when it is missing and leaves empty text empty; the
		// StringBuilder form edits in place, so two calls still add just one.
		assertEquals("a" + File.separator, peltanixFilePathHelper.addSeparator("a"));
		assertEquals("a" + File.separator, peltanixFilePathHelper.addSeparator("a" + File.separator));
		assertEquals("", peltanixFilePathHelper.addSeparator(""));
		StringBuilder sb = new StringBuilder("b");
		peltanixFilePathHelper.addSeparator(sb);
		peltanixFilePathHelper.addSeparator(sb);
		assertEquals("b" + File.separator, sb.toString());
	}

	@Test
	void textHelpers() {
		// This MyUtil version gives other results than the path helper: a name without a dot
		// returns the whole name, while "ab" returns "".
		assertEquals("gz", MyUtil.getFileExtension("a.tar.gz"));
		assertEquals("noext", MyUtil.getFileExtension("noext"));
		assertEquals("", MyUtil.getFileExtension("ab"));
		assertEquals("A5", MyUtil.byteToHexString((byte) 0xA5));
		// Two upper-case hex digits per byte; an empty array gives null, not "".
		assertEquals("00FF7F", MyUtil.byteArrayToHexString(new byte[] { 0, (byte) 0xFF, 0x7F }));
		assertNull(MyUtil.byteArrayToHexString(new byte[0]));
		// Control bytes are named in the form the return type picks; a printable byte such as 'A'
		// gives null.
		assertEquals("NUL", MyUtil.byteToNonePrintAsc((byte) 0, MyUtil.returnType_ABR));
		assertEquals("^[", MyUtil.byteToNonePrintAsc((byte) 27, MyUtil.returnType_CS));
		assertEquals("\\e", MyUtil.byteToNonePrintAsc((byte) 27, MyUtil.returnType_CEC));
		assertEquals("Delete", MyUtil.byteToNonePrintAsc((byte) 127, MyUtil.returnType_DES));
		assertNull(MyUtil.byteToNonePrintAsc((byte) 'A', MyUtil.returnType_ABR));
	}

	@Test
	void panePrintingHonoursWriteEnabled() throws Exception {
		// panePrint adds no newline and panePrintLn does; while "WriteEnabled" is "false" neither
		// panePrintLn nor panePrintOneLine changes the document.
		MyUtil.panePrint(doc, "one ");
		MyUtil.panePrintLn(doc, "line");
		doc.putProperty("WriteEnabled", "false");
		MyUtil.panePrintLn(doc, "locked");
		MyUtil.panePrintOneLine(doc, "locked too");
		doc.putProperty("WriteEnabled", "true");
		assertEquals("one line\n", doc.getText(0, doc.getLength()));
		// panePrintOneLine replaces all the text rather than appending.
		MyUtil.panePrintOneLine(doc, "only this");
		assertEquals("only this", doc.getText(0, doc.getLength()));

		JTextPane pane = new JTextPane();
		// The JTextPane forms edit a component, so they are called on the event thread.
		FsmTestSupport.onEdt(() -> {
			MyUtil.panePrintLn(pane, new SimpleAttributeSet(), "first");
			MyUtil.panePrintLn(pane, new SimpleAttributeSet(), "second");
			return null;
		});
		assertEquals("first\nsecond\n", pane.getText());
	}

	@Test
	void brighterAndDarkerAsTheirCommentsSay() {
		// The expected brighter values fit moving each channel halfway towards 255 and rounding:
		// 100 gives 177.5, so 178; 254 gives 254.5, so 255; 0 gives 127.5, so 128.
		assertEquals(new Color(178, 255, 128), MyColorUtil.brighter(new Color(100, 254, 0), 0.5f));
		assertEquals(new Color(100, 0, 0), MyColorUtil.darker(new Color(200, 6, 2), 0.5f));
		Color same = new Color(1, 2, 3);
		// A negative factor returns the very same Color object, hence assertSame.
		assertSame(same, MyColorUtil.brighter(same, -1f));
	}

	@Test
	void uuids() throws Exception {
		assertNotEquals(myGUID.testRandomUID(), myGUID.testRandomUID());
		assertEquals(UUID.fromString("3051a8d7-aea7-1801-e0bf-bc539dd60cf3"), myGUID.testStringUID());
		// Globals.traceStyledDoc is static and read by other tests too; testUID writes its four
		// lines there, so it is pointed at this test's document first.
		Globals.traceStyledDoc = doc;
		myGUID.testUID();
		assertEquals("V1: 3051a8d7-aea7-1801-e0bf-bc539dd60cf3\nV2: 3051a8d7-aea7-2801-e0bf-bc539dd60cf3\n"
				+ "V3: 3051a8d7-aea7-3801-e0bf-bc539dd60cf3\nV4: 3051a8d7-aea7-4801-e0bf-bc539dd60cf3\n", doc.getText(0, doc.getLength()));
	}

	@Test
	void propertiesFromAStreamAreWrittenOverConfigProperties() throws Exception {
		// The resource is resolved to its file in the build output and its bytes are saved for the
		// finally block.
		Path config = Path.of(LaunchFileSystemManager.class.getResource("Properties/config.properties").toURI());
		byte[] original = Files.readAllBytes(config);
		try {
			// getProp both returns what it read and writes it to config.properties, as the fresh
			// load compared below shows.
			Properties p = MyProperties.getProp(new ByteArrayInputStream("defaultStartFolder=/tmp\nextra=1\n".getBytes(StandardCharsets.ISO_8859_1)));
			assertEquals("/tmp", p.getProperty("defaultStartFolder"));
			Properties written = new Properties();
			written.load(Files.newInputStream(config));
			assertEquals(p, written);
			// a stream that fails gives no properties and leaves the file alone
			byte[] amended = Files.readAllBytes(config);
			// A stream whose read throws gives null, and the file is compared with its bytes after
			// the first write to show nothing was written.
			assertNull(MyProperties.getProp(new InputStream() {
				public int read() throws IOException {
					throw new IOException("read failed");
				}
			}));
			assertArrayEquals(amended, Files.readAllBytes(config));
		} finally {
			Files.write(config, original);
		}
	}
}
