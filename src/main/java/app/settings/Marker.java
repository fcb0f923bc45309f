/*
 * A mutable record holding a position, its starting y, a frame count and an active flag, with
 * defaults taken from a small static table.
 */
package app.settings;

public final class Marker {
    public int x;
    public int y;
    public int startY;
    /**
     * This initializer reads constants, which the static block fills before any instance exists.
     */
    public int frames = constants[0];
    public boolean active;
    private static int[] constants;

    static {
        Static.regClass(125);
        cinitclone();
    }

    public Marker(final int x, final int y) {
        super();
        this.x = x;
        this.y = y;
        this.startY = y;
        this.active = (constants[1] != 0);
    }

    public static void cinitclone() {
        initTable();
    }

    private static void initTable() {
        (constants = new int[2])[0] = "   ".length();
        constants[1] = (0xBF ^ 0xA0) << " ".length()
                & ~((0x2E ^ 0x31) << " ".length());
    }

    public static void clears() {
        constants = null;
    }
}
