/*
 * Bridges the platform canvas to one Widget: paint and key events pass through unchanged, and
 * pointer coordinates are divided by scale first. The static initializer fills constants before
 * any instance exists. The constructor takes scale, full-screen mode and ScaledGraphics.scale from
 * the table's first entry. setWidget must come before the first event, because every handler
 * dereferences widget.
 */
import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas extends Canvas
{
    public static GameCanvas instance;
    public Widget widget;
    private int scale;
    private int scaledWidth;
    private int scaledHeight;
    private static boolean ready;
    private static int[] constants;
    
    static 
    {
        Static.regClass(66);
        cinitclone();
    }
    
    public static void cinitclone() {
        initConstants();
        GameCanvas.ready = (GameCanvas.constants[0] != 0);
    }
    
    public GameCanvas() {
        this.scale = GameCanvas.constants[0];
        this.setFullScreenMode(GameCanvas.constants[0] != 0);
        // ScaledGraphics.scale is static, so the last canvas constructed decides it for all
        // drawing.
        ScaledGraphics.scale = GameCanvas.constants[0];
    }
    
    public final void setWidget(final Widget widget) {
        this.widget = widget;
    }
    
    @Override
    protected final void PAINT(final Graphics graphics) {
        this.widget.paint(graphics);
    }
    
    @Override
    protected final void leyPressed(final int n) {
        this.widget.keyPressed(n);
    }
    
    @Override
    protected final void leyReleased(final int n) {
        this.widget.keyReleased(n);
    }
    
    protected final void pointerDragged(final int n, final int n2) {
        // Integer division by scale, e.g. a drag at (241, 320) with scale 2 reaches the widget as
        // (120, 160); scale must be non-zero.
        this.widget.pointerDragged(n / this.scale, n2 / this.scale);
    }
    
    protected final void pointerPressed(final int n, final int n2) {
        this.widget.pointerPressed(n / this.scale, n2 / this.scale);
    }
    
    protected final void pointerReleased(final int n, final int n2) {
        this.widget.pointerReleased(n / this.scale, n2 / this.scale);
    }
    
    public final int screenHeight() {
        // Native height while scale still equals the table value it started from; otherwise the
        // stored scaledHeight.
        return (this.scale == GameCanvas.constants[0]) ? this.getHeight() : this.scaledHeight;
    }
    
    public final int screenWidth() {
        return (this.scale == GameCanvas.constants[0]) ? this.getWidth() : this.scaledWidth;
    }
    
    private static void initConstants() {
        final int[] array = { " ".length() };
        GameCanvas.constants = array;
    }
    
    public static void clears() {
        GameCanvas.instance = null;
        GameCanvas.ready = false;
        GameCanvas.constants = null;
    }
}
