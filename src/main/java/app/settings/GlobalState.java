package app.settings;

public final class GlobalState
{
    public static int mode;
    public static long startTime;
    public static boolean enabled;
    
    static {
        Static.regClass(154);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
        GlobalState.mode = 0;
        GlobalState.startTime = 0L;
        GlobalState.enabled = false;
    }
}
