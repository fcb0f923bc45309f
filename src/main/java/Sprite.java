/*
 * Draws one image at a grid cell. Each draw looks the image up by imageId in GameMap.dataB and
 * skips drawing when lowMemory is set or no image is found.
 */
import javax.microedition.lcdui.Image;

public final class Sprite {

	private int x;
	private int y;
	public int imageId;

	static {
		Static.regClass(1);
		cinitclone();
	}

	public Sprite(final int col, final int row) {
		// With 24-unit cells, col 2 and row 1 give x = 60 and y = 51.
		x = (col * 24) + 12;
		y = (row * 24) + 24 + 3;
	}

	private Object loadImage() {

		Object im = GameMap.dataB.get(String.valueOf(imageId));
		if (im != null) {
			return im;
		} else {
			return null;
		}
	}

	public final void draw(final ScaledGraphics g) {
		if (MainGameCanvas.lowMemory) {
			return;
		}
		if (loadImage() != null) {
			g.drawImageScaled((Image) loadImage(), x, y, 33);
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
