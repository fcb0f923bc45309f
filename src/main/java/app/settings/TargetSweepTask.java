package app.settings;

/**
 * Walks back to the NPC found by id 5 (constants[1]) when it is more than 22 tiles away on either
 * axis, opens menu 4 (constants[3]), then sends an item action for each occupied inventory slot.
 */
public class TargetSweepTask extends Task {
    private static int[] constants;
    
    static {
        Static.regClass(67);
        cinitclone();
    }
    
    public TargetSweepTask() {
        this.init();
    }
    
    @Override
    protected void execute() {
        if (this.shouldStop(Game.getPlayer())) {
            // constants[0] is 0, so this clears the running flag, and nothing else happens this
            // tick.
            this.setRunning(TargetSweepTask.constants[0] != 0);
        }
        else {
            // Each axis is checked on its own against 22 (constants[2]), so a gap of 23 in x alone
            // triggers a move even when y matches.
            if (World.findNpc(TargetSweepTask.constants[1]) != null && (Math.abs(World.findNpc(TargetSweepTask.constants[1]).x - Game.getPlayer().x) > TargetSweepTask.constants[2] || Math.abs(World.findNpc(TargetSweepTask.constants[1]).y - Game.getPlayer().y) > TargetSweepTask.constants[2])) {
                Game.moveTo(World.findNpc(TargetSweepTask.constants[1]).x, World.findNpc(TargetSweepTask.constants[1]).y);
                GameSession.sleepFor(1000L);
            }
            World.getSelf().openMenu(TargetSweepTask.constants[3]);
            GameSession.sleepFor(1000L);
            // The item pass runs only while at least one slot is empty. A full inventory skips it
            // entirely.
            if (GameEngine.countEmptySlots() > 0) {
                // Starts at slot 0 (constants[0]) and skips null slots. Each send waits 100 ms, so
                // 30 items add about 3 s.
                for (int i = TargetSweepTask.constants[0]; i < Game.getPlayer().items.length; ++i) {
                    final Item2 item = Game.getPlayer().items[i];
                    if (item != null) {
                        PacketSender.getInstance().sendItemAction(item.power);
                        GameSession.sleepFor(100L);
                    }
                }
            }
            GameSession.sleepFor(2000L);
            // Runs after the fixed 2 s wait and drops the screen reference whether or not any item
            // actions were sent.
            GameEngine.currentScreen = null;
        }
    }
    
    @Override
    public String toString() {
        // Display name, decoded from bytes
        final byte[] bytes = new byte[TargetSweepTask.constants[4]];
        bytes[TargetSweepTask.constants[0]] = (byte)TargetSweepTask.constants[0];
        bytes[TargetSweepTask.constants[5]] = (byte)TargetSweepTask.constants[6];
        bytes[TargetSweepTask.constants[7]] = (byte)TargetSweepTask.constants[8];
        bytes[TargetSweepTask.constants[9]] = (byte)TargetSweepTask.constants[10];
        bytes[TargetSweepTask.constants[3]] = (byte)TargetSweepTask.constants[0];
        bytes[TargetSweepTask.constants[1]] = (byte)TargetSweepTask.constants[11];
        bytes[TargetSweepTask.constants[12]] = (byte)TargetSweepTask.constants[0];
        bytes[TargetSweepTask.constants[13]] = (byte)TargetSweepTask.constants[14];
        bytes[TargetSweepTask.constants[15]] = (byte)TargetSweepTask.constants[5];
        bytes[TargetSweepTask.constants[16]] = (byte)TargetSweepTask.constants[17];
        bytes[TargetSweepTask.constants[18]] = (byte)TargetSweepTask.constants[8];
        bytes[TargetSweepTask.constants[19]] = (byte)TargetSweepTask.constants[20];
        return StringDecoder.bytesToString(bytes);
    }
    
    public static void cinitclone() {
        initLookup();
    }
    
    private static void initLookup() {
        TargetSweepTask.constants = new int[21];
        TargetSweepTask.constants[0] = (0x4F ^ 0x44) << " ".length() & ~((0x18 ^ 0x13) << " ".length());
        TargetSweepTask.constants[1] = 0x67 ^ 0x62;
        TargetSweepTask.constants[2] = (0x46 ^ 0x4D) << " ".length();
        TargetSweepTask.constants[3] = " ".length() << (" ".length() << " ".length());
        TargetSweepTask.constants[4] = "   ".length() << (" ".length() << " ".length());
        TargetSweepTask.constants[5] = " ".length();
        TargetSweepTask.constants[6] = (0x7A ^ 0x69) << (" ".length() << " ".length());
        TargetSweepTask.constants[7] = " ".length() << " ".length();
        TargetSweepTask.constants[8] = (0x4 ^ 0xB) << " ".length();
        TargetSweepTask.constants[9] = "   ".length();
        TargetSweepTask.constants[10] = -(0x3F ^ 0x64);
        TargetSweepTask.constants[11] = 0x32 ^ 0x4B;
        TargetSweepTask.constants[12] = "   ".length() << " ".length();
        TargetSweepTask.constants[13] = 0x9A ^ 0x9D;
        TargetSweepTask.constants[14] = " ".length() << (0x1E ^ 0x1B);
        TargetSweepTask.constants[15] = " ".length() << "   ".length();
        TargetSweepTask.constants[16] = 0x2D ^ 0x24;
        TargetSweepTask.constants[17] = 0x39 ^ 0x28;
        TargetSweepTask.constants[18] = (0x76 ^ 0x73) << " ".length();
        TargetSweepTask.constants[19] = 0x95 ^ 0x9E;
        TargetSweepTask.constants[20] = -(0x93 ^ 0xBE);
    }
    
    /**
     * After this, execute and toString throw NullPointerException until cinitclone rebuilds the
     * table.
     */
    public static void clears() {
        TargetSweepTask.constants = null;
    }
}
