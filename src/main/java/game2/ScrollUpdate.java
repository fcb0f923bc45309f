/*
 * Holds one frame's result from Scroller.update: the selected page index or -1, whether a
 * selection completed this frame, and whether the pointer is still held.
 */
package game2;

public final class ScrollUpdate {

    private static int[] constants;
    public int position;
    public boolean snapping;
    public boolean dragging;

    static {
        Static.regClass(86);
        cinitclone();
    }

    public ScrollUpdate() {
        super();
        // constants[0] is -1, which means no page is selected.
        this.position = constants[0];
        this.snapping = (constants[1] != 0);

    }

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = -(3 >> 1 << 0 << 0);
        constants[1] = 0;
    }

    public static void clears() {
        constants = null;
    }
}
