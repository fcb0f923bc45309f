/*
 * Wraps an LCDUI Graphics and multiplies each logical coordinate and size by the shared scale
 * factor before drawing, so callers work in unscaled units. The origin and image-size getters
 * divide by the same factor, turning device values back into logical ones. initStatics must run
 * before any drawing, since scale comes from the constant table.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
    public Graphics graphics;
    /**
     * Set to 1 by initStatics and to 0 by clearStatics; one value shared by every instance.
     */
    public static int scale;

    private static int[] constants;

    static {
        Static.regClass(25);
        initStatics();
    }

    public static void initStatics() {
        initConstants();
        scale = constants[0];
    }

    public ScaledGraphics(Graphics graphics) {
        this.graphics = graphics;
    }

    /**
     * Leaves graphics null, so it must be assigned before any draw call.
     */
    public ScaledGraphics() {
    }

    public final void drawImage(Image image, int x, int y, int anchor) {
        if (image == null) {
            return; // a missing image is a blank placeholder
        }
        x *= scale;
        y *= scale;
        this.graphics.drawImage(image, x, y, anchor);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        x1 *= scale;
        y1 *= scale;
        x2 *= scale;
        y2 *= scale;
        this.graphics.drawLine(x1, y1, x2, y2);
    }

    public final void drawRect(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        this.graphics.drawRect(x, y, width, height);
    }

    public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
        if (image == null) {
            return; // a missing image is a blank placeholder
        }
        // Source coordinates and size are scaled as well as the destination, so they address the
        // image in device pixels.
        destX *= scale;
        destY *= scale;
        srcX *= scale;
        srcY *= scale;
        width *= scale;
        height *= scale;
        this.graphics.drawRegion(image, srcX, srcY, width, height, transform, destX, destY, anchor);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        arcWidth *= scale;
        arcHeight *= scale;
        this.graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void fillRect(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        this.graphics.fillRect(x, y, width, height);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        arcWidth *= scale;
        arcHeight *= scale;
        this.graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final int getOriginX() {
        // Dividing the device translation by scale gives the logical origin; with scale 1 the
        // value passes through unchanged, and for larger scales integer division drops any
        // remainder.
        return this.graphics.getTranslateX() / scale;
    }

    public final int getOriginY() {
        return this.graphics.getTranslateY() / scale;
    }

    public final void setClip(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        this.graphics.setClip(x, y, width, height);
    }

    // The angle arguments are ignored; the arc always uses the fixed angles from the constant table.
    public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        this.graphics.drawArc(x, y, width, height, constants[1], constants[2]);
    }

    /**
     * A color has no position, so it passes through unscaled.
     */
    public final void setColor(int color) {
        this.graphics.setColor(color);
    }

    public final void translate(int x, int y) {
        x *= scale;
        y *= scale;
        this.graphics.translate(x, y);
    }

    public static int getImageWidth(Image image) {
        // A null image counts as zero width, in line with drawImage skipping null images.
        return image == null ? 0 : image.getWidth() / scale;
    }

    public static int getImageHeight(Image image) {
        return image == null ? 0 : image.getHeight() / scale;
    }

    private static void initConstants() {
        // Index 0 holds 1, used as the scale; index 1 works out to 0 and index 2 to 360, so
        // drawArc always outlines the full ellipse starting at angle 0.
        constants = new int[3];
        constants[0] = " ".length();
        constants[1] = (0x64 ^ 0x5) & ~(0xC5 ^ 0xA4);
        constants[2] = (0xE9 ^ 0xC4) << "   ".length();
    }

    public static void clearStatics() {
        scale = 0;
        constants = null;
    }
}
