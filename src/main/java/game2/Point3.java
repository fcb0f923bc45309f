/*
 * Mutable integer point with an optional z; the two-argument constructor leaves z at 0, and the
 * four-argument one ignores extra.
 */
package game2;

public final class Point3 {
    public int x;
    public int y;
    public int z;

    public Point3(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point3(int x, int y, int z, int extra) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(85);
        cinitclone();
    }
}
