/*
 * Full-screen MIDP canvas that forwards painting, key and pointer events to whichever CanvasScene
 * was last set, dividing pointer coordinates by scale first. A scene must be set before the first
 * paint or input event, because every handler dereferences it without a check.
 */
package game2;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas {
    public static GameCanvas instance;
    public CanvasScene scene;
    private int scale = 1;
    private int scaledWidth;
    private int scaledHeight;
    private static boolean fullScreen;

    static
    {
        Static.regClass(66);
        cinitclone();
    }

    public static void cinitclone() {
        fullScreen = true;
    }

    public GameCanvas() {
        this.setFullScreenMode(true);
        ScaledGraphics.scale = 1;
    }

    public final void setScene(CanvasScene scene) {
        this.scene = scene;
    }

    @Override
    protected final void paint(Graphics graphics) {
        this.scene.paint(graphics);
    }

    @Override
    protected final void keyPressed(int keyCode) {
        this.scene.keyPressed(keyCode);
    }

    @Override
    protected final void keyReleased(int keyCode) {
        this.scene.keyReleased(keyCode);
    }

    /**
     * Integer division maps device pixels to scene pixels; with scale 1 the coordinates pass
     * through unchanged, with scale 2 a touch at 101 becomes 50.
     */
    protected final void pointerDragged(int x, int y) {
        x /= this.scale;
        y /= this.scale;
        this.scene.pointerDragged(x, y);
    }

    protected final void pointerPressed(int x, int y) {
        x /= this.scale;
        y /= this.scale;
        this.scene.pointerPressed(x, y);
    }

    protected final void pointerReleased(int x, int y) {
        x /= this.scale;
        y /= this.scale;
        this.scene.pointerReleased(x, y);
    }

    /**
     * With scale 1 the real canvas height is returned and scaledHeight is not read.
     */
    public final int getScaledHeight() {
        return this.scale == 1 ? this.getHeight()
                : this.scaledHeight;
    }

    public final int getScaledWidth() {
        return this.scale == 1 ? this.getWidth()
                : this.scaledWidth;
    }

    public static void clears() {
        instance = null;
        fullScreen = false;
    }
}
