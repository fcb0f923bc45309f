/*
 * Holds a mutable position, a copy of the starting row, a frame count and an enabled flag. The
 * static block fills constants before any instance exists, so each new Cursor starts with frames 3
 * and enabled false.
 */
package game2;

/**
 * Position holder with a start row, a frame count and an enabled flag.
 */
public final class Cursor
{
   public int x;
    public int startY;
    public int frames = constants[0];
    public int y;
    public boolean enabled;
    private static int[] constants;

    static
    {
        Static.regClass(125);
        initStatics();
    }

    public Cursor(int x, int y)
    {
        this.x = x;
        this.y = y;
        this.startY = y;
        this.enabled = constants[1] != 0;
    }

    public static void initStatics()
    {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = "   ".length();
        constants[1] = (0xbf ^ 0xa0) << " ".length() & ~((0x2e ^ 0x31) << " ".length());
    }

    /**
     * After this runs, constructing a Cursor throws NullPointerException until initStatics runs
     * again.
     */
    public static void clearStatics()
    {
        constants = null;
    }
}
