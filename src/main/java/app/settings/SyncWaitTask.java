package app.settings;

/**
 * Stays tied to the level and flag captured at construction. While a trade is open, it clears its
 * own offer and confirms only after the other side's state reaches 1.
 */
public class SyncWaitTask extends Task {
    private static int[] constants;

    static {
        Static.regClass(106);
        cinitclone();
    }

    SyncWaitTask() {
        super.init();
        // These snapshots never change afterwards. The task compares the live TileMap values
        // against them on every tick.
        this.savedLevel = TileMap.levelIndex;
        this.savedFlag = TileMap.flagL;
    }

    @Override
    protected void execute() {
        if (this.shouldStop(Game.getPlayer())) {
            this.setRunning(SyncWaitTask.constants[0] != 0);
        } else if (this.savedLevel == TileMap.levelIndex && this.savedFlag == TileMap.flagL) {
            if (World.tradeOpen) {
                // Value 0 and a fresh 12-slot array of nulls (constants[1] = 12) are sent before
                // the local state is set to 1 (constants[2]). This order means the other side sees
                // an empty offer.
                World.getSelf().tradeValue = SyncWaitTask.constants[0];
                World.tradeItems = new Item2[SyncWaitTask.constants[1]];
                PacketSender.getInstance().sendTradeItems(SyncWaitTask.constants[0], World.tradeItems);
                World.getSelf().localTradeState = SyncWaitTask.constants[2];
                // Polls every 100 ms until the remote state is also 1. If the trade closes first,
                // the method returns without confirming.
                do {
                    if (World.getSelf().remoteTradeState == SyncWaitTask.constants[2]) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // Confirm once the delay has passed, then wait until the trade closes
                        do {
                            // The 1234 ms count starts when the remote state 1 is first seen. If
                            // the window closes during that delay, no confirm is ever sent.
                            if (System.currentTimeMillis() - currentTimeMillis >= 1234L) {
                                PacketSender.getInstance().sendTradeConfirm();
                                // State 2 (constants[3]) is set only after the confirm has been
                                // sent, and only once per open trade.
                                World.getSelf().localTradeState = SyncWaitTask.constants[3];
                                // There is no timeout, so the thread stays here for as long as
                                // tradeOpen remains true.
                                while (World.tradeOpen) {
                                    GameSession.sleepFor(100L);
                                }
                                return;
                            }
                            GameSession.sleepFor(100L);
                        } while (World.tradeOpen);
                        return;
                    }
                    GameSession.sleepFor(100L);
                } while (World.tradeOpen);
                return;
            }
        } else {
            // constants[4] is -1, which is passed for both trailing arguments.
            this.travelTo(this.savedLevel, this.savedFlag, SyncWaitTask.constants[4], SyncWaitTask.constants[4]);
        }
    }

    @Override
    public String toString() {
        // Display name, decoded from bytes
        final byte[] bytes = new byte[SyncWaitTask.constants[5]];
        bytes[SyncWaitTask.constants[0]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[2]] = (byte)SyncWaitTask.constants[6];
        bytes[SyncWaitTask.constants[3]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[7]] = (byte)SyncWaitTask.constants[8];
        bytes[SyncWaitTask.constants[9]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[10]] = (byte)SyncWaitTask.constants[11];
        bytes[SyncWaitTask.constants[12]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[13]] = (byte)SyncWaitTask.constants[14];
        bytes[SyncWaitTask.constants[15]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[16]] = (byte)SyncWaitTask.constants[17];
        bytes[SyncWaitTask.constants[18]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[19]] = (byte)SyncWaitTask.constants[20];
        bytes[SyncWaitTask.constants[1]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[21]] = (byte)SyncWaitTask.constants[22];
        bytes[SyncWaitTask.constants[23]] = (byte)SyncWaitTask.constants[24];
        bytes[SyncWaitTask.constants[25]] = (byte)SyncWaitTask.constants[26];
        bytes[SyncWaitTask.constants[27]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[28]] = (byte)SyncWaitTask.constants[20];
        bytes[SyncWaitTask.constants[29]] = (byte)SyncWaitTask.constants[0];
        bytes[SyncWaitTask.constants[30]] = (byte)SyncWaitTask.constants[17];
        bytes[SyncWaitTask.constants[31]] = (byte)SyncWaitTask.constants[2];
        bytes[SyncWaitTask.constants[32]] = (byte)SyncWaitTask.constants[28];
        bytes[SyncWaitTask.constants[33]] = (byte)SyncWaitTask.constants[24];
        bytes[SyncWaitTask.constants[34]] = (byte)SyncWaitTask.constants[35];
        return StringDecoder.bytesToString(bytes);
    }

    public static void cinitclone() {
        initLookup();
    }

    private static void initLookup() {
        SyncWaitTask.constants = new int[36];
        SyncWaitTask.constants[0] = (0xBE ^ 0xAD) << (" ".length() << " ".length()) & ~((0x59 ^ 0x4A) << (" ".length() << " ".length()));
        SyncWaitTask.constants[1] = "   ".length() << (" ".length() << " ".length());
        SyncWaitTask.constants[2] = " ".length();
        SyncWaitTask.constants[3] = " ".length() << " ".length();
        SyncWaitTask.constants[4] = -" ".length();
        SyncWaitTask.constants[5] = "   ".length() << "   ".length();
        SyncWaitTask.constants[6] = 0xC2 ^ 0x83;
        SyncWaitTask.constants[7] = "   ".length();
        SyncWaitTask.constants[8] = 0xA ^ 0x7F;
        SyncWaitTask.constants[9] = " ".length() << (" ".length() << " ".length());
        SyncWaitTask.constants[10] = 0x39 ^ 0x3C;
        SyncWaitTask.constants[11] = (0x97 ^ 0x8A) << (" ".length() << " ".length());
        SyncWaitTask.constants[12] = "   ".length() << " ".length();
        SyncWaitTask.constants[13] = 0x8E ^ 0x89;
        SyncWaitTask.constants[14] = 0x7F ^ 0x10;
        SyncWaitTask.constants[15] = " ".length() << "   ".length();
        SyncWaitTask.constants[16] = 0x47 ^ 0x4E;
        SyncWaitTask.constants[17] = " ".length() << (0x2F ^ 0x2A);
        SyncWaitTask.constants[18] = (0x5C ^ 0x59) << " ".length();
        SyncWaitTask.constants[19] = 0x92 ^ 0x99;
        SyncWaitTask.constants[20] = (0x22 ^ 0x15) << " ".length();
        SyncWaitTask.constants[21] = 0x94 ^ 0x99;
        SyncWaitTask.constants[22] = (0x79 ^ 0x74) << "   ".length();
        SyncWaitTask.constants[23] = (0xB4 ^ 0xB3) << " ".length();
        SyncWaitTask.constants[24] = (0xAA ^ 0xA5) << " ".length();
        SyncWaitTask.constants[25] = 0x72 ^ 0x7D;
        SyncWaitTask.constants[26] = -(0x22 ^ 0x71);
        SyncWaitTask.constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncWaitTask.constants[28] = 0xD ^ 0x1C;
        SyncWaitTask.constants[29] = (0x94 ^ 0x9D) << " ".length();
        SyncWaitTask.constants[30] = 0x6C ^ 0x7F;
        SyncWaitTask.constants[31] = (0x95 ^ 0x90) << (" ".length() << " ".length());
        SyncWaitTask.constants[32] = 0xA8 ^ 0xBD;
        SyncWaitTask.constants[33] = (0x7F ^ 0x74) << " ".length();
        SyncWaitTask.constants[34] = 0x1D ^ 0xA;
        SyncWaitTask.constants[35] = -(0x62 ^ 0x4F);
    }

    /**
     * After this, any execute or toString call throws NullPointerException until cinitclone runs
     * again.
     */
    public static void clears() {
        SyncWaitTask.constants = null;
    }
}
