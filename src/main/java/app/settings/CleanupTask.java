package app.settings;

public class CleanupTask implements Runnable
{
    private final int worldId;
    private static int[] constants;
    
    static {
        Static.regClass(52);
        cinitclone();
    }
    
    CleanupTask(final int worldId) {
        this.worldId = worldId;
    }
    
    @Override
    public final void run() {
        try {
            TileMap.moveTo(this.worldId);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
        if (SocketClient.getInstance().connected) {
            World.getSession().disconnect();
        }
        GameCanvas.closeMenu();
        GameCanvas.paused = (CleanupTask.constants[0] != 0);
    }
    
    public static void cinitclone() {
        buildStatics();
    }
    
    private static void buildStatics() {
        (CleanupTask.constants = new int[1])[0] = ((0x53 ^ 0x54) << " ".length() & ~((0xBE ^ 0xB9) << " ".length()));
    }
    
    public static void clears() {
        CleanupTask.constants = null;
    }
}
