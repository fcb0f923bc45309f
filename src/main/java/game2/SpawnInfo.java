/*
 * Describes one spawn: a Tile template chosen from a shared static array, a level, a power, and a
 * delay converted from milliseconds.
 */
package game2;

public final class SpawnInfo {
    public static Tile[] templates;
    public int level;
    public int delay;
    public short power;
    public Tile template;
    private static int[] constants;

    static {
        Static.regClass(94);
        cinitclone();
    }

    public SpawnInfo(final byte templateIndex, final int level, final int delayMillis, final short power) {
        // templates must be assigned before construction. A negative byte index throws
        // ArrayIndexOutOfBoundsException.
        this.template = SpawnInfo.templates[templateIndex];
        this.level = level;
        // Integer division by 1000 truncates, so 2500 ms gives 2 and 999 ms gives 0.
        this.delay = delayMillis / SpawnInfo.constants[0];
        this.power = power;
    }

    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        SpawnInfo.constants = new int[1];
        SpawnInfo.constants[0] = 1000;
    }

    public static void clears() {
        SpawnInfo.templates = null;
        SpawnInfo.constants = null;
    }
}
