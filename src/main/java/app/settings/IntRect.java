/*
 * Holds a mutable rectangle with position, size, colour and flags fields. The static block
 * registers the class and builds a one-entry table whose value, (4 & ~4) = 0, sets color and the
 * default position.
 */
package app.settings;

public final class IntRect {
    public int left;
    public int top;
    public int width;
    public int height;
    /**
     * Read on every construction, so cinitclone must run again after clears before any new IntRect
     * is made.
     */
    public int color = constantTable[0];
    public int flags;
    /** Constant table filled by initConstants(). */
    private static int[] constantTable;

    static {
        Static.regClass(93);
        cinitclone();
    }

    public IntRect() {
        this.left = constantTable[0];
        this.top = constantTable[0];
    }

    public IntRect(int x, int y) {
        this.left = x;
        this.top = y;
    }

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constantTable = new int[1];
        constantTable[0] = (2 << 1) & ~(2 << 1);
    }

    public static void clears() {
        constantTable = null;
    }
}
