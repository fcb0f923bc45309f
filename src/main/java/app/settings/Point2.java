/*
 * Holds integer x, y and optional z coordinates. The four-argument constructor stores the first
 * three values and ignores n, and the static block registers the class with Static.
 */
package app.settings;

public final class Point2 {
    public int posX;
    public int posY;
    public int posZ;
    
    public Point2(final int posX, final int posY) {
        this.posY = posY;
        this.posX = posX;
    }

    public Point2(final int posX, final int posY, final int posZ, final int n) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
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
