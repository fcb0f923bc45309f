package game2;

/**
 * The accept-trade task, on the map recorded at construction: while it runs, MessageHandler takes
 * the exchanges other players ask for. Once one is open (Viewport.waiting) it offers nothing, waits
 * for the other side's offer (peerStatus), confirms after a fixed delay, then idles until the
 * exchange closes.
 */
public class ConnectWaitTask extends Action
{
	static {
        Static.regClass(106);
        cinitclone();
    }

    /**
     * Map id and flag are captured here, so the task targets the map that was current at creation,
     * not when it runs.
     */
    ConnectWaitTask() {
        super.reset();
        this.mapId = TileMap.currentLevel;
        this.targetZone = TileMap.flagByteA;
    }
    
    @Override
    protected void update() {
        if (this.isBlocked(Player.current())) {
            this.handleBlocked(ConnectWaitTask.constants[0] != 0);
            return;
        }
        // A mismatch in either value starts travel and returns. The request steps run only on a
        // later call made back on the recorded map.
        if (this.mapId != TileMap.currentLevel || this.targetZone != TileMap.flagByteA) {
            this.travelTo(this.mapId, this.targetZone, ConnectWaitTask.constants[4], ConnectWaitTask.constants[4]);
            return;
        }
        // Nothing is sent while no exchange is open, and the call returns at once.
        if (!Viewport.waiting) {
            return;
        }
        Viewport.getInstance().mode = ConnectWaitTask.constants[0];
        // A fresh array replaces the shared pendingCells, and that new array is the one passed to
        // sendIntAndItems.
        Viewport.pendingCells = new Reminder[ConnectWaitTask.constants[1]];
        PacketSender.getInstance().sendIntAndItems(ConnectWaitTask.constants[0], Viewport.pendingCells);
        // Set after the request is sent. The wait below compares responseState with this same
        // value.
        Viewport.getInstance().status = ConnectWaitTask.constants[2];
        // wait for the response, then give it a fixed delay before confirming
        while (Viewport.getInstance().peerStatus != ConnectWaitTask.constants[2]) {
            // There is no timeout here. The wait ends only on a matching response, or on the
            // exchange closing, polled every 100 ms.
            GameUtil.sleepFor(100L);
            if (!Viewport.waiting) {
                return;
            }
        }
        // This fixed wait is measured by wall clock, and elapsed time is checked before each 100
        // ms sleep. So 1234 ms takes 13 sleeps, about 1300 ms.
        final long currentTimeMillis = System.currentTimeMillis();
        while (System.currentTimeMillis() - currentTimeMillis < 1234L) {
            GameUtil.sleepFor(100L);
            if (!Viewport.waiting) {
                return;
            }
        }
        // Sent only after both the response and the fixed delay. A closed exchange at any poll
        // returns without confirming.
        PacketSender.getInstance().sendEmpty();
        // status is set once, then the call sleeps in 100 ms steps until the exchange closes.
        for (Viewport.getInstance().status = ConnectWaitTask.constants[3]; Viewport.waiting; GameUtil.sleepFor(100L)) {}
	}
    
    /**
     * True for the player whose exchange the task takes: any, unless the trade helper (201) is on;
     * then only one whose name its list (NoteManager) holds.
     */
    static boolean takes(Player peer) {
        return !GameLoop.tradeHelper.active || peer != null && NoteManager.hasItem(peer.name);
    }

    @Override
    public String toString() {
        // Slots that are never assigned below keep their zero default.
        final byte[] array = new byte[ConnectWaitTask.constants[5]];
        array[ConnectWaitTask.constants[0]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[2]] = (byte)ConnectWaitTask.constants[6];
        array[ConnectWaitTask.constants[3]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[7]] = (byte)ConnectWaitTask.constants[8];
        array[ConnectWaitTask.constants[9]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[10]] = (byte)ConnectWaitTask.constants[11];
        array[ConnectWaitTask.constants[12]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[13]] = (byte)ConnectWaitTask.constants[14];
        array[ConnectWaitTask.constants[15]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[16]] = (byte)ConnectWaitTask.constants[17];
        array[ConnectWaitTask.constants[18]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[19]] = (byte)ConnectWaitTask.constants[20];
        array[ConnectWaitTask.constants[1]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[21]] = (byte)ConnectWaitTask.constants[22];
        array[ConnectWaitTask.constants[23]] = (byte)ConnectWaitTask.constants[24];
        array[ConnectWaitTask.constants[25]] = (byte)ConnectWaitTask.constants[26];
        array[ConnectWaitTask.constants[27]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[28]] = (byte)ConnectWaitTask.constants[20];
        array[ConnectWaitTask.constants[29]] = (byte)ConnectWaitTask.constants[0];
        array[ConnectWaitTask.constants[30]] = (byte)ConnectWaitTask.constants[17];
        array[ConnectWaitTask.constants[31]] = (byte)ConnectWaitTask.constants[2];
        array[ConnectWaitTask.constants[32]] = (byte)ConnectWaitTask.constants[28];
        array[ConnectWaitTask.constants[33]] = (byte)ConnectWaitTask.constants[24];
        array[ConnectWaitTask.constants[34]] = (byte)ConnectWaitTask.constants[35];
        return StringDecoder.decodePairs(array);
    }
    
    public static void cinitclone() {
        initConstants();
    }
    
    private static void initConstants() {
        constants = new int[36];
        ConnectWaitTask.constants[0] = (0xBE ^ 0xAD) << (" ".length() << " ".length()) & ~((0x59 ^ 0x4A) << (" ".length() << " ".length()));
        ConnectWaitTask.constants[1] = "   ".length() << (" ".length() << " ".length());
        ConnectWaitTask.constants[2] = " ".length();
        ConnectWaitTask.constants[3] = " ".length() << " ".length();
        ConnectWaitTask.constants[4] = -" ".length();
        ConnectWaitTask.constants[5] = "   ".length() << "   ".length();
        ConnectWaitTask.constants[6] = 0xC2 ^ 0x83;
        ConnectWaitTask.constants[7] = "   ".length();
        ConnectWaitTask.constants[8] = 0xA ^ 0x7F;
        ConnectWaitTask.constants[9] = " ".length() << (" ".length() << " ".length());
        ConnectWaitTask.constants[10] = 0x39 ^ 0x3C;
        ConnectWaitTask.constants[11] = (0x97 ^ 0x8A) << (" ".length() << " ".length());
        ConnectWaitTask.constants[12] = "   ".length() << " ".length();
        ConnectWaitTask.constants[13] = 0x8E ^ 0x89;
        ConnectWaitTask.constants[14] = 0x7F ^ 0x10;
        ConnectWaitTask.constants[15] = " ".length() << "   ".length();
        ConnectWaitTask.constants[16] = 0x47 ^ 0x4E;
        ConnectWaitTask.constants[17] = " ".length() << (0x2F ^ 0x2A);
        ConnectWaitTask.constants[18] = (0x5C ^ 0x59) << " ".length();
        ConnectWaitTask.constants[19] = 0x92 ^ 0x99;
        ConnectWaitTask.constants[20] = (0x22 ^ 0x15) << " ".length();
        ConnectWaitTask.constants[21] = 0x94 ^ 0x99;
        ConnectWaitTask.constants[22] = (0x79 ^ 0x74) << "   ".length();
        ConnectWaitTask.constants[23] = (0xB4 ^ 0xB3) << " ".length();
        ConnectWaitTask.constants[24] = (0xAA ^ 0xA5) << " ".length();
        ConnectWaitTask.constants[25] = 0x72 ^ 0x7D;
        ConnectWaitTask.constants[26] = -(0x22 ^ 0x71);
        ConnectWaitTask.constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectWaitTask.constants[28] = 0xD ^ 0x1C;
        ConnectWaitTask.constants[29] = (0x94 ^ 0x9D) << " ".length();
        ConnectWaitTask.constants[30] = 0x6C ^ 0x7F;
        ConnectWaitTask.constants[31] = (0x95 ^ 0x90) << (" ".length() << " ".length());
        ConnectWaitTask.constants[32] = 0xA8 ^ 0xBD;
        ConnectWaitTask.constants[33] = (0x7F ^ 0x74) << " ".length();
        ConnectWaitTask.constants[34] = 0x1D ^ 0xA;
        ConnectWaitTask.constants[35] = -(0x62 ^ 0x4F);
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
