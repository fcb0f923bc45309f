/*
 * Holds one list entry's label, order value and widget options array, and registers itself on
 * class load.
 */
package app.settings;

public final class ListItem {
    public WidgetDef[] options;
    public int order;
    public String label;

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(48);
        cinitclone();
    }
}
