/*
 * Holds a name, major and minor numbers, and an enabled flag taken from a one-element static array
 * built at class load; clears drops that array, so the constructor fails until cinitclone runs
 * again.
 */
package app.settings;

public final class ModelHeader {

    public String name;
    public short major;
    public short minor;
    public boolean enabled;
    private static int[] flags;

    static {
        Static.regClass(152);
        cinitclone();
    }

    public ModelHeader(final String name, final short major, final short minor) {
        this.enabled = (ModelHeader.flags[0] != 0);
        this.major = major;
        this.minor = minor;
        this.name = name;
    }

    public static void cinitclone() {
        initFlags();
    }

    private static void initFlags() {
        (ModelHeader.flags = new int[1])[0] = ((14 ^ 15) << "   ".length() & ~((0x28 ^ 0x2F) << "   ".length()));
    }

    public static void clears() {
        ModelHeader.flags = null;
    }
}
