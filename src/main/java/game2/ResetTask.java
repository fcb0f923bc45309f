package game2;

/**
 * Task that returns to a reference entity, performs one world action, then sends each held unit.
 * Every index and value it uses comes from the constants table.
 */
public class ResetTask extends Action
{
	static {
        // Runs when the class loads, so the constants table is filled before any constructor or
        // method reads it.
        Static.regClass(67);
        cinitclone();
    }

    public ResetTask() {
        reset();
    }
    
    @Override
    protected void update() {
        // The abort check comes before any movement, so a stopped task neither moves nor sends.
        if (shouldStop(Player.current())) {
            setRunning(ResetTask.constants[0] != 0);
            return;
        }
        // walk back to the reference entity when the player has strayed too far from it
        if (Viewport.getEntity(ResetTask.constants[1]) != null && (Math.abs(Viewport.getEntity(ResetTask.constants[1]).x - Player.current().x) > ResetTask.constants[2] || Math.abs(Viewport.getEntity(ResetTask.constants[1]).y - Player.current().y) > ResetTask.constants[2])) {
            // The check is per axis, so being past the threshold on x or y alone triggers the
            // move. A missing entity skips the move.
            Player.moveTo(Viewport.getEntity(ResetTask.constants[1]).x, Viewport.getEntity(ResetTask.constants[1]).y);
            GameUtil.sleepFor(1000L);
        }
        Viewport.getInstance().performAction(ResetTask.constants[3]);
        GameUtil.sleepFor(1000L);
        // The empty-slot count is read once, so every unit is sent if any slot was free, even as
        // slots fill.
        if (GameLoop.freeBagSlots() > 0) {
            for (int i = ResetTask.constants[0]; i < Player.current().cells.length; ++i) {
                final Reminder unit = Player.current().cells[i];
                // Null slots are skipped, and each send is followed by a 100 ms pause.
                if (unit != null) {
                    PacketSender.getInstance().sendUnit(unit.rank);
                    GameUtil.sleepFor(100L);
                }
			}
        }
        GameUtil.sleepFor(2000L);
        // This state is cleared only after every send and the final two-second pause.
        GameLoop.currentScreen = null;
    }
    
    @Override
    public String toString() {
        final byte[] array = new byte[ResetTask.constants[4]];
        array[ResetTask.constants[0]] = (byte)ResetTask.constants[0];
        array[ResetTask.constants[5]] = (byte)ResetTask.constants[6];
        array[ResetTask.constants[7]] = (byte)ResetTask.constants[8];
        array[ResetTask.constants[9]] = (byte)ResetTask.constants[10];
        array[ResetTask.constants[3]] = (byte)ResetTask.constants[0];
        array[ResetTask.constants[1]] = (byte)ResetTask.constants[11];
        array[ResetTask.constants[12]] = (byte)ResetTask.constants[0];
        array[ResetTask.constants[13]] = (byte)ResetTask.constants[14];
        array[ResetTask.constants[15]] = (byte)ResetTask.constants[5];
        array[ResetTask.constants[16]] = (byte)ResetTask.constants[17];
        array[ResetTask.constants[18]] = (byte)ResetTask.constants[8];
        array[ResetTask.constants[19]] = (byte)ResetTask.constants[20];
        return StringDecoder.decodePairs(array);
    }
    
    public static void cinitclone() {
        initConstants();
    }
    
    private static void initConstants() {
        constants = new int[21];
        ResetTask.constants[0] = (0x4F ^ 0x44) << " ".length() & ~((0x18 ^ 0x13) << " ".length());
        ResetTask.constants[1] = 0x67 ^ 0x62;
        ResetTask.constants[2] = (0x46 ^ 0x4D) << " ".length();
        ResetTask.constants[3] = " ".length() << (" ".length() << " ".length());
        ResetTask.constants[4] = "   ".length() << (" ".length() << " ".length());
        ResetTask.constants[5] = " ".length();
        ResetTask.constants[6] = (0x7A ^ 0x69) << (" ".length() << " ".length());
        ResetTask.constants[7] = " ".length() << " ".length();
        ResetTask.constants[8] = (4 ^ 0xB) << " ".length();
        ResetTask.constants[9] = "   ".length();
        ResetTask.constants[10] = -(0x3E ^ 0x65);
        ResetTask.constants[11] = 0x32 ^ 0x4B;
        ResetTask.constants[12] = "   ".length() << " ".length();
        ResetTask.constants[13] = 0x9A ^ 0x9D;
        ResetTask.constants[14] = " ".length() << (0x1E ^ 0x1B);
        ResetTask.constants[15] = " ".length() << "   ".length();
        ResetTask.constants[16] = 0x2D ^ 0x24;
        ResetTask.constants[17] = 0x39 ^ 0x28;
        ResetTask.constants[18] = (0x76 ^ 0x73) << " ".length();
        ResetTask.constants[19] = 0x95 ^ 0x9E;
        ResetTask.constants[20] = -(0x93 ^ 0xBE);
    }
    
    /**
     * After this, any method that reads constants throws NullPointerException until initConstants
     * runs again.
     */
    public static void clears() {
        constants = null;
    }
    
    private static int[] constants;
}
