/*
 * Wraps a MIDP Graphics and multiplies every coordinate, size and source rectangle by the shared
 * static scale before drawing. Reads go the other way: origin and image size are divided by scale,
 * so callers work wholly in unscaled units. initStatics sets scale to 1 from the constant table.
 * clearStatics sets it to 0, after which any division by scale throws ArithmeticException until
 * initStatics runs again.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {

    static {
        Static.regClass(25);
        initStatics();
    }

    /**
     * Shared by every instance; Screen also reads it to size its soft-key buttons.
     */
    public static int scale;
    /**
     * Left null by the no-argument constructor, so it must be assigned before any draw call.
     */
    public Graphics graphics;

    public static void initStatics() {
        initConstants();
        scale = constants[0];
    }

    public ScaledGraphics(Graphics g) {
        this.graphics = g;
    }

    public ScaledGraphics() {
    }

    public final void drawImageScaled(Image image, int i, int j, int k) {
        int x = i * scale;
        int y = j * scale;
        this.graphics.drawImage(image, x, y, k);
    }

    public final void drawLineScaled(int i, int j, int k, int l) {
        int x1 = i * scale;
        int y1 = j * scale;
        int x2 = k * scale;
        int y2 = l * scale;
        this.graphics.drawLine(x1, y1, x2, y2);
    }

    public final void drawRectScaled(int i, int j, int k, int l) {
        int x = i * scale;
        int y = j * scale;
        int width = k * scale;
        int height = l * scale;
        this.graphics.drawRect(x, y, width, height);
    }

    /**
     * The source rectangle is scaled too, not only the destination. With scale 2, SrcX 3 and w 10
     * read image columns 6 to 25.
     */
    public final void drawRegionScaled(Image img, int SrcX, int SrcY, int w, int h, int TranS, int xDest, int yDest,
            int anch) {
        int xdp = xDest * scale;
        int ydp = yDest * scale;
        int xsp = SrcX * scale;
        int ysp = SrcY * scale;
        int swidth = w * scale;
        int sheight = h * scale;
        graphics.drawRegion(img, xsp, ysp, swidth, sheight, TranS, xdp, ydp, anch);
    }

    public final void drawRoundRectScaled(int i, int j, int k, int l, int x, int y) {
        int x1 = i * scale;
        int y1 = j * scale;
        int width = k * scale;
        int height = l * scale;
        int arcWidth = x * scale;
        int arcHeight = y * scale;
        this.graphics.drawRoundRect(x1, y1, width, height, arcWidth, arcHeight);
    }

    public final void fillRectScaled(int i, int j, int k, int l) {
        int x = i * scale;
        int y = j * scale;
        int width = k * scale;
        int height = l * scale;
        this.graphics.fillRect(x, y, width, height);
    }

    public final void fillRoundRectScaled(int i, int j, int k, int l, int x, int y) {
        int x1 = i * scale;
        int y1 = j * scale;
        int width = k * scale;
        int height = l * scale;
        int arcWidth = x * scale;
        int arcHeight = y * scale;
        this.graphics.fillRoundRect(x1, y1, width, height, arcWidth, arcHeight);
    }

    /**
     * Integer division truncates: with scale 2 and a device translation of 5, this returns 2.
     */
    public final int getOriginX() {
        return this.graphics.getTranslateX() / scale;
    }

    public final int getOriginY() {
        return this.graphics.getTranslateY() / scale;
    }

    public final void setClipScaled(int i, int j, int k, int l) {
        int x = i * scale;
        int y = j * scale;
        int width = k * scale;
        int height = l * scale;
        this.graphics.setClip(x, y, width, height);
    }

    /**
     * The last two parameters are accepted only to match drawArc's shape.
     */
    public final void drawArcScaled(int i, int j, int k, int l, int x, int y) {
        int arcX = i * scale;
        int arcY = j * scale;
        int width = k * scale;
        int height = l * scale;
        // Always draws a full circle/ellipse; the angle arguments are ignored
        this.graphics.drawArc(arcX, arcY, width, height, constants[1], constants[2]);
    }

    public final void setColor(int clr) {
        this.graphics.setColor(clr);
    }

    /**
     * Graphics.translate adds to the current translation rather than replacing it.
     */
    public final void translateScaled(int x, int y) {
        int scaledX = x * scale;
        int scaledY = y * scale;
        this.graphics.translate(scaledX, scaledY);
    }

    /**
     * Converts device pixels to the unscaled units the other methods take.
     */
    public static int getImageWidth(Image img) {
        return img.getWidth() / scale;
    }

    public static int getImageHeight(Image img) {
        return img.getHeight() / scale;
    }

    private static int[] constants;

    /**
     * Entry 0 is the scale (1); entries 1 and 2 evaluate to 0 and 360, the start and sweep angles
     * used by drawArcScaled.
     */
    private static void initConstants() {
        constants = new int[3];
        constants[0] = 1;
        constants[1] = (0x64 ^ 5) & ~(0xC5 ^ 0xA4);
        constants[2] = (0xE9 ^ 0xC4) << 3;
    }

    public static void clearStatics() {
        ScaledGraphics.scale = 0;
        ScaledGraphics.constants = null;
    }

}
