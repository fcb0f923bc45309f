/**
 * Mutable integer coordinate holder with public x, y and z. The four-argument constructor ignores
 * its last argument, and the two-argument one leaves z at zero.
 */
public final class Point
{
    public int x;
    public int y;
    public int z;
    
    static {
        Static.regClass(85);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public Point(final int x, final int y, final int z, final int n) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
    
    public static void clears() {
    }
}
