/*
 * Drives the running program's Bulk Imagescaling window on real image files. Before each test the
 * folder is emptied and refilled with a 200x100 PNG and a 300x600 JPEG, listed in the main
 * window's tree and table, and both rows are selected. A test opens the window from the Tools
 * menu, ticks boxes by their labels, types sizes into its text areas and presses Apply; scaled
 * copies are written beside each source as "name_scaled.ext". A run that succeeds ends in a dialog
 * answered with OK and leaves lines in the trace; errors show as text inside the scaling window,
 * which stays open until the test disposes of it.
 */
package fileSystemManager;

import static fileSystemManager.FsmTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 7 and 21: bulk image scaling of the rows selected in the file table.
 */
class ImageScaleTest {

	/**
	 * A relative path, so the files land under the working directory's target folder; every test
	 * in the class shares it.
	 */
	static File folder = new File("target/imagescale");

	@BeforeAll
	static void startProgram() throws Exception {
		start();
	}

	@BeforeEach
	void twoImagesSelected() throws Exception {
		// Only files are deleted, so scaled copies from earlier tests are gone before the two
		// sources are written again.
		if (folder.exists()) {
			for (File f : folder.listFiles()) {
				f.delete();
			}
		}
		folder.mkdirs();
		// Sizes picked so every scaling below gives whole pixel counts.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "wide.png"));
		ImageIO.write(new BufferedImage(300, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "tall.jpg"));
		// Both files must be listed and selected before any test scales.
		assertEquals(2, listAndSelectAll().getSelectedRowCount());
	}

	/** Lists the folder's files anew, by selecting another folder in between, and selects them all. */
	static JTable listAndSelectAll() throws Exception {
		showFolder(folder.getParentFile());
		showFolder(folder);
		// Lets the event thread finish the listing the selections queued before the table is read.
		idle();
		JTable table = table();
		onEdt(() -> { table.selectAll(); return null; });
		return table;
	}

	/** Opens Bulk Imagescaling from the Tools menu, ticks the boxes and enters the sizes. */
	JFrame scaleDialog(String[] boxes, String width, String height) throws Exception {
		// The menu click opens the window later on the event thread, so it is found by waiting for
		// its title.
		click("Tools.ImageScale");
		JFrame dialog = waitForFrame("Bulk Imagescaling");
		onEdt(() -> {
			for (String box : boxes) {
				pressButton(dialog, box);
			}
			List<JTextArea> areas = find(dialog.getContentPane(), JTextArea.class);
			// The fourth and fifth text areas, in depth-first order, take width and height, so
			// this depends on the window's component order.
			areas.get(3).setText(width);
			areas.get(4).setText(height);
			return null;
		});
		return dialog;
	}

	static int[] size(String name) throws Exception {
		BufferedImage image = ImageIO.read(new File(folder, name));
		return new int[] { image.getWidth(), image.getHeight() };
	}

	void apply(JFrame dialog) throws Exception {
		// Cleared so the checks below see only this run's lines.
		clearTrace();
		// Queued rather than run with onEdt, so this thread stays free to answer the confirmation
		// dialog with OK.
		javax.swing.SwingUtilities.invokeLater(() -> pressButton(dialog, "Apply"));
		answerDialog(null, "OK");
		assertTrue(trace().contains("ToolsImageScale::Scaling File: " + new File(folder, "wide.png").getAbsolutePath()));
		assertTrue(trace().contains("ToolsImageScale::Scaling Files completed..."));
	}

	@Test
	void aspectByWidthWritesScaledCopiesAndPreviews() throws Exception {
		JFrame dialog = scaleDialog(new String[] { "Maintain aspect ratio", "Width (Horisontal)" }, "50", "0");
		onEdt(() -> { pressButton(dialog, "Preview"); return null; });
		JFrame preview = waitForFrame("Scaled Image Preview");
		assertTrue(preview.isShowing());
		apply(dialog);
		// Width 50 with the ratio kept: 200x100 scales by 0.25 to 50x25, and 300x600 by 1/6 to
		// 50x100.
		assertArrayEquals(new int[] { 50, 25 }, size("wide_scaled.png"));
		assertArrayEquals(new int[] { 50, 100 }, size("tall_scaled.jpg"));
	}

	@Test
	void aspectByHeightWritesScaledCopies() throws Exception {
		JFrame dialog = scaleDialog(new String[] { "Maintain aspect ratio", "Height (Vertical)" }, "0", "60");
		apply(dialog);
		// Height 60 with the ratio kept: 200x100 becomes 120x60, and 300x600 becomes 30x60.
		assertArrayEquals(new int[] { 120, 60 }, size("wide_scaled.png"));
		assertArrayEquals(new int[] { 30, 60 }, size("tall_scaled.jpg"));
	}

	@Test
	void noAspectWritesWidthAndHeightAsGiven() throws Exception {
		JFrame dialog = scaleDialog(new String[] { "Width (Horisontal)", "Height (Vertical)" }, "40", "70");
		apply(dialog);
		// Without the ratio both files get exactly 40x70, whatever their shape.
		assertArrayEquals(new int[] { 40, 70 }, size("wide_scaled.png"));
		assertArrayEquals(new int[] { 40, 70 }, size("tall_scaled.jpg"));
	}

	@Test
	void percentTakesThatShareOfEachImage() throws Exception {
		JFrame dialog = scaleDialog(new String[] { "Width (Horisontal)", "Height (Vertical)" }, "50", "10");
		// With every unit box on "%", 50 and 10 are shares: 200x100 becomes 100x10 and 300x600
		// becomes 150x60. The preview check reads row 0's file name from its first cell, a list
		// whose second element is the name, as the row order is not fixed.
		onEdt(() -> {
			for (JComboBox<?> unit : find(dialog.getContentPane(), JComboBox.class)) {
				unit.setSelectedItem("%");
			}
			pressButton(dialog, "Preview");
			return null;
		});
		// the preview of the first file, 50% of its width, with a 15 pixel border
		assertEquals(Math.round(size(((List<?>) table().getValueAt(0, 0)).get(1).toString())[0] * 0.5f) + 15, waitForFrame("Scaled Image Preview").getWidth());
		apply(dialog);
		assertArrayEquals(new int[] { 100, 10 }, size("wide_scaled.png"));
		assertArrayEquals(new int[] { 150, 60 }, size("tall_scaled.jpg"));
	}

	@Test
	void aFileThatCannotBeScaledIsAnErrorNotDone() throws Exception {
		// Text saved as a PNG cannot be read as an image; the error names that file, wide.png
		// still gets its 40x70 copy, and the window stays open.
		Files.writeString(new File(folder, "broken.png").toPath(), "no image");
		listAndSelectAll();
		JFrame dialog = scaleDialog(new String[] { "Width (Horisontal)", "Height (Vertical)" }, "40", "70");
		SwingUtilities.invokeLater(() -> pressButton(dialog, "Apply"));
		idle();
		assertTrue(text(dialog.getContentPane()).contains("ERROR: Not a readable image: " + new File(folder, "broken.png").getAbsolutePath()));
		assertArrayEquals(new int[] { 40, 70 }, size("wide_scaled.png"));
		assertTrue(dialog.isShowing());
		onEdt(() -> { dialog.dispose(); return null; });
	}

	@Test
	void zeroOrTextIsAnErrorAndWritesNothing() throws Exception {
		// Zero, text and a negative width each give the same error; one window is opened and
		// disposed per value.
		for (String bad : new String[] { "0", "abc", "-5" }) {
			JFrame dialog = scaleDialog(new String[] { "Maintain aspect ratio", "Width (Horisontal)" }, bad, "0");
			onEdt(() -> { pressButton(dialog, "Apply"); return null; });
			assertTrue(text(dialog.getContentPane()).contains("ERROR: X scale factor not a valid number"));
			// Two entries means only the sources exist, so no scaled copy was written.
			assertEquals(2, Files.list(folder.toPath()).count());
			onEdt(() -> { dialog.dispose(); return null; });
		}
		// the aspect ratio kept, but no side checked to keep it by
		JFrame dialog = scaleDialog(new String[] { "Maintain aspect ratio" }, "50", "60");
		SwingUtilities.invokeLater(() -> pressButton(dialog, "Apply"));
		idle();
		assertTrue(text(dialog.getContentPane()).contains("ERROR: check Width or Height to maintain the aspect ratio"));
		assertEquals(2, Files.list(folder.toPath()).count());
		onEdt(() -> { dialog.dispose(); return null; });
	}

	@Test
	void tableRightMouseMenuOpensImageScaleOnTheSelectedRows() throws Exception {
		JTable table = table();
		// The first item of the table's popup menu opens the same window for the selected rows,
		// which reports both of them.
		onEdt(() -> { ((AbstractButton) table.getComponentPopupMenu().getComponent(0)).doClick(); return null; });
		JFrame dialog = waitForFrame("Bulk Imagescaling");
		assertTrue(text(dialog.getContentPane()).contains("Number of files selected: 2"));
		onEdt(() -> { dialog.dispose(); return null; });
	}
}
