/*
 * Plain record of a slot's level, id and count; its static hooks register the class but initialize
 * nothing.
 */
package app.settings;

public final class SlotEntry {
    public byte level;
    public short id;
    public byte count;

    static {
        Static.regClass(149);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
