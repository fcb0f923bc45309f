/*
 * A Screen whose onTick counts calls in the static tickCount and, once the count passes a
 * threshold from its constant table, builds GameScreen2's screens and activates either the HUD or
 * the title screen depending on MenuScreen.loadKey. Nothing here lowers the count except clears,
 * so once past the threshold the check repeats on every later tick.
 */
package game2;

public final class Ticker extends Screen
{
    public static int tickCount;

    private static int[] constants4;

    @Override
    public final void onTick()
    {
        // after a few ticks, open the HUD when a saved key exists, otherwise the title screen
        if (Ticker.tickCount > Ticker.constants4[0])
            if (MenuScreen.loadKey() >= 0)
            {
                GameScreen2.initScreens();
                GameScreen2.hud.activate();
            }
            else
            {
                GameScreen2.initScreens();
                GameScreen2.titleScreen.activate();
            }
        // The count rises after the check, so the screen switch happens on the tick after it
        // passes the threshold.
        Ticker.tickCount += Ticker.constants4[1];
    }

    static
    {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants4();
    }

    private static void initConstants4()
    {
        Ticker.constants4 = new int[2];
        Ticker.constants4[0] = 133 ^ 0x80;
        Ticker.constants4[1] = " ".length();
    }

    public static void clears()
    {
        Ticker.tickCount = 0;
        Ticker.constants4 = null;
    }
}
