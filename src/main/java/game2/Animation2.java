/*
 * Five public per-point arrays of coordinates and byte attributes, with no length checks of their
 * own.
 */
package game2;

public final class Animation2 {

    public short[] xs;
    public short[] ys;
    public byte[] types;
    public byte[] flags;
    public byte[] extras;

    static {
        Static.regClass(49);
        cinitclone();
    }

    public static void cinitclone() { }

    public static void clears() { }

}
