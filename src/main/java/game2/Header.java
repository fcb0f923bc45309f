/*
 * Plain holder of a kind byte, a level byte and a count, registered with Static under its class
 * number.
 */
package game2;

public final class Header {
    public byte kind;
    public byte level;
    public int count;

    public static void initStatics() {}
    public static void clearStatics() {}

    static { Static.regClass(2); initStatics(); }
}
