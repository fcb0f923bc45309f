/*
 * Plain holder for two Choice arrays and a count; its static hooks only register the class.
 */
package game2;

import javax.microedition.lcdui.Choice;

public final class ItemGroup {
    public Choice[] entries;
    public Choice[] subEntries;
    public int count;

    static {
        Static.regClass(0x3b);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
