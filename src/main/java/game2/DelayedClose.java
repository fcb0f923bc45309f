/*
 * Watchdog for a connection attempt on ConnectionManager.instance: run waits twenty seconds and,
 * if the manager still reports connecting, closes its socket, resets the initialized, connecting
 * and connected flags from its constant table and reports onDisconnected to the listener. The
 * flags are written before the callback, so the listener sees the manager already out of the
 * connecting state.
 */
package game2;

public final class DelayedClose implements Runnable
{
    private static int[] constants;

    DelayedClose() {}

    @Override
    public final void run()
    {
        try
        {
            // An interrupt is swallowed, so it only cuts the wait short and the connecting check
            // still follows.
            Thread.sleep(20000L);
        }
        catch (InterruptedException e)
        {
            ;
        }

        // still connecting after the wait: give up on the connection
        if (ConnectionManager.instance.connecting)
        {
            try
            {
                // A failing close is ignored so the flag reset and callback below still run.
                ConnectionManager.instance.socket.close();
            }
            catch (Exception e)
            {
                ;
            }

            ConnectionManager.initialized = DelayedClose.constants[0] != DelayedClose.constants[1];
            ConnectionManager.instance.connecting = DelayedClose.constants[1] != 0;
            ConnectionManager.instance.connected = DelayedClose.constants[1] != 0;
            ConnectionManager.instance.listener.onDisconnected();
        }
    }

    static
    {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
    }

    private static void initConstants()
    {
        // run reads both entries; once clears has nulled the array, cinitclone must run again
        // before run is used.
        DelayedClose.constants = new int[2];
        DelayedClose.constants[0] = " ".length();
        DelayedClose.constants[1] = (58 ^ 41) << (" ".length() << " ".length()) & ~((92 ^ 79) << (" ".length() << " ".length()));
    }

    public static void clears()
    {
        DelayedClose.constants = null;
    }
}
