package fileSystemManager;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import peltanix.util.MyUtil;

/**
 * Scales images to a size in pixels: an icon in memory, or an image file written to a new file in
 * the format of the target's extension. The aspect variants give the other side in proportion.
 */
public class MyImageScaling {

	public static ImageIcon MaintainAspectXfocus(ImageIcon image, int width) {
		return NoAspect(image, width, proportional(image.getIconHeight(), width, image.getIconWidth()));
	}

	public static ImageIcon MaintainAspectYfocus(ImageIcon image, int height) {
		return NoAspect(image, proportional(image.getIconWidth(), height, image.getIconHeight()), height);
	}

	public static ImageIcon NoAspect(ImageIcon image, int width, int height) {
		return new ImageIcon(image.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	public static void scaleMaintainAspectXfocus(String sourcePath, int width, String targetPath) throws IOException {
		BufferedImage source = readImage(sourcePath);
		writeScaled(source, width, proportional(source.getHeight(), width, source.getWidth()), targetPath);
	}

	public static void scaleMaintainAspectYfocus(String sourcePath, int height, String targetPath) throws IOException {
		BufferedImage source = readImage(sourcePath);
		writeScaled(source, proportional(source.getWidth(), height, source.getHeight()), height, targetPath);
	}

	public static void scaleNoAspect(String sourcePath, int width, int height, String targetPath) throws IOException {
		writeScaled(readImage(sourcePath), width, height, targetPath);
	}

	// side * newOther / other, at least one pixel: 200x100 scaled to width 50 gives height 25
	private static int proportional(int side, int newOther, int other) {
		return Math.max(1, Math.round((float) side * newOther / other));
	}

	private static BufferedImage readImage(String sourcePath) throws IOException {
		BufferedImage source = ImageIO.read(new File(sourcePath));
		if (source == null) {
			throw new IOException("Not a readable image: " + sourcePath);
		}
		return source;
	}

	private static void writeScaled(BufferedImage source, int width, int height, String targetPath) throws IOException {
		String format = MyUtil.getFileExtension(targetPath).toLowerCase();
		// JPEG and BMP have no alpha channel
		boolean opaque = format.equals("jpg") || format.equals("jpeg") || format.equals("bmp");
		BufferedImage target = new BufferedImage(width, height, opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = target.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(source, 0, 0, width, height, null);
		g.dispose();
		if (!ImageIO.write(target, format, new File(targetPath))) {
			throw new IOException("No image writer for: " + targetPath);
		}
	}
}
