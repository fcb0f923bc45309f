/*
 * Routes painting, key and pointer events from the canvas to whichever Widget was last passed to
 * setScreen, dividing pointer coordinates by a pixel size. The static block registers the class
 * and fills the constants table, which the constructor needs; clears empties that shared state
 * again.
 */
package app.settings;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas2 extends Canvas
{
    public static GameCanvas2 instance;
    public Widget        currentScreen;
    private int          pixelSize;
    private int         baseWidth;
    private int         baseHeight;
    private static boolean      fullScreen;
    private static int[] constants;

    public GameCanvas2() {
        // Pixel size and ScaledGraphics.scale both come from constants[0], which is " ".length()
        // and so 1. Pointer division therefore leaves coordinates unchanged, and full-screen mode
        // is switched on.
        this.pixelSize = GameCanvas2.constants[0];
        this.setFullScreenMode(0 != GameCanvas2.constants[0]);
        ScaledGraphics.scale = GameCanvas2.constants[0];
    }

    public final void setScreen(final Widget currentScreen) {
        this.currentScreen = currentScreen;
    }
 
    @Override
    protected final void PAINT(final Graphics g) {
        // currentScreen must be set with setScreen before the first paint or input event, or these
        // calls fail with a NullPointerException.
        this.currentScreen.paint(g);
    }

    @Override
    protected final void leyPressed(final int n) {
        this.currentScreen.handleKeyPress(n);
    }

    @Override
    protected final void leyReleased(final int n) {
        this.currentScreen.handleKeyRelease(n);
    }

    // Pointer coordinates are divided by the pixel size before being passed on
    protected final void pointerDragged(final int n, final int n2) {
    	int p_x = n/pixelSize;
    	int p_y = n2/pixelSize;
    	this.currentScreen.handlePointerPressed(p_x, p_y);
    }

    protected final void pointerPressed(final int n, final int n2) {
    	int p_x = n/pixelSize;
    	int p_y = n2/pixelSize;
    	this.currentScreen.handlePointerDragged(p_x, p_y);
    }
    protected final void pointerReleased(final int n, final int n2) {
    	int p_x = n/pixelSize;
    	int p_y = n2/pixelSize;
    	this.currentScreen.handlePointerReleased(p_x, p_y);
    }

    public final int viewHeight() {
        // pixelSize was set from constants[0] in the constructor, so this test holds and the
        // canvas height is returned; baseHeight is only the other branch.
        return (this.pixelSize == GameCanvas2.constants[0]) ? this.getHeight()
                : this.baseHeight;
    }

    public final int viewWidth() {
        return (this.pixelSize == GameCanvas2.constants[0]) ? this.getWidth()
                : this.baseWidth;
    }

    private static void initConstants() {
        (GameCanvas2.constants = new int[1])[0] = " ".length();
    }

    static {
        Static.regClass(66);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        GameCanvas2.fullScreen = (GameCanvas2.constants[0] != 0);
    }

    public static void clears() {
        // After clears, constants is null, so a new GameCanvas2 cannot be built until cinitclone
        // runs again.
        GameCanvas2.instance = null;
        GameCanvas2.fullScreen = false;
        GameCanvas2.constants = null;
    }
}
