/**
 * Holds four int edges, left, top, right and bottom, and has only empty setup hooks.
 */
public final class Rect {
    public int left;
    public int top;
    public int right;
    public int bottom;
    
    static {
        Static.regClass(135);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
    }
}
