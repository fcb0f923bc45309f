package app.settings;

public final class Bounds
{
    public short left;
    public short top;
    public short right;
    public short bottom;
    
    static {
        Static.regClass(87);
        cinitclone();
    }
    
    public Bounds(final short left, final short top, final short right, final short bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
    }
}
