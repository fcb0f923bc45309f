/*
 * A small mutable position record with x, y, a flags byte and kind and size fields. Class loading
 * registers the class with Static and fills a private constants table. Every constructor then
 * copies kind and size from that table.
 */
package game2;

public final class Coord {
    public int x;
    public int y;
    public byte flags;
    public byte kind;
    public short size;
    /**
     * Set by initConstants and nulled by clears; while it is null, every constructor throws
     * NullPointerException.
     */
    private static int[] constants;

    static {
        Static.regClass(32);
        cinitclone();
    }

    public Coord(final int x, final int y) {
        this.kind = (byte) Coord.constants[0];
        this.size = (short) Coord.constants[1];

        this.x = x;
        this.y = y;
    }

    /**
     * Only the low eight bits of flags survive the byte cast.
     */
    public Coord(final int x, final int y, final int flags) {
        this.kind = (byte) Coord.constants[0];
        this.size = (short) Coord.constants[1];

        this.x = x;
        this.y = y;
        this.flags = (byte) flags;
    }

    public Coord() {
        this.kind = (byte) Coord.constants[0];
        this.size = (short) Coord.constants[1];
    }

    private static void initConstants() {
        Coord.constants = new int[2];
        Coord.constants[0] = (0x64 ^ 0x41) & ~(0xD ^ 0x28);
        Coord.constants[1] = -(0xA4 ^ 0xA5);
    }

    public static void clears() {
        Coord.constants = null;
    }

    public static void cinitclone() {
        initConstants();
    }
}
