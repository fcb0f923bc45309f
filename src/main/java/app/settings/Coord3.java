package app.settings;

public final class Coord3 {
    public short z;
    public short x;
    public short y;
    public byte type;
    /**
     * Instance initializers run after the static block, so the table is set; after clears()
     * construction throws NullPointerException here.
     */
    public byte flags = (byte) Coord3.constantTable[0];

    static {
        Static.regClass(127);
        cinitclone();
    }

    /**
     * Constructs a 3D coordinate.
     * @param x X
     * @param y Y
     * @param z Z
     */
    public Coord3(int x, int y, int z) {
        // The cast keeps the low 16 bits, so 40000 becomes -25536.
        this.z = (short) z;
        this.x = (short) x;
        this.y = (short) y;
    }

    /** Constant table filled by initConstants(). */
    private static int[] constantTable;

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constantTable = new int[1];
        constantTable[0] = 0;
    }

    public static void clears() {
        constantTable = null;
    }
}
