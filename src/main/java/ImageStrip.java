/*
 * Cuts one image into equal-height frames stacked top to bottom and draws one frame at a time
 * through ScaledGraphics. The constructor computes each frame's top row once, and drawFrame only
 * looks it up, ignoring indices outside the strip.
 */
import javax.microedition.lcdui.Image;

public final class ImageStrip {

    private Image image;
    private int frameWidth;
    private int frameHeight;
    private int imageHeight;
    private int frameCount;
    private int[] offsets;
    private static int[] constants;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public ImageStrip(Image source, int width, int height) {
        image = source;
        frameWidth = width;
        frameHeight = height;
        imageHeight = source.getHeight();
        // Integer division drops a partial frame at the bottom: a 100-pixel image with height 32
        // gives 3 frames at rows 0, 32 and 64, while height 0 throws ArithmeticException.
        frameCount = imageHeight / height;
        offsets = new int[frameCount];
        for (int i = ImageStrip.constants[0]; i < frameCount; i++) {
            offsets[i] = i * height;
        }
    }

    public final void drawFrame(int index, int paddingX, int paddingY, int transform, int anchor, ScaledGraphics gfx) {
        if (index < 0 || index >= frameCount) {
            return;
        }
        gfx.drawRegionScaled(image, ImageStrip.constants[0], offsets[index], frameWidth, frameHeight, transform, paddingX, paddingY, anchor);
    }

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }

    public static void clears() {
        constants = null;
    }

}
