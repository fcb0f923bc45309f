/*
 * Carries one frame's outcome from computeScroll: the selected page, whether a tap or hold
 * selected an item, and whether a drag is still tracked.
 */
package app.settings;

/**
 * Output of {@link FlingScroller#computeScroll()}.
 */
public final class ScrollResult {
    /**
     * Defaults come from the static table, which the static block fills before any instance is
     * built.
     */
    public boolean overscrolled = (constants[1] != 0);
    public int page = constants[0];
    public boolean tracking;
    public ScrollResult() {
    }
    private static int[] constants;

    static {
        Static.regClass(86);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = -" ".length();
        constants[1] = (0xa7 ^ 0xac) << "   ".length() & ~((0x94 ^ 0x9f) << "   ".length());
    }

    /**
     * After this, building a ScrollResult throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        constants=null;
    }
}
