package game2;

/**
 * Per-slot automation actor. Each tick it either hands off to auto mode, resets, walks back to the
 * recorded map, sweeps matching units when space runs low, or works on the slot given to init.
 */
public class AutoTask extends Action {
    private int slot;
    static ItemList helper;
    private int mode;
    public static int target;
    public static boolean paused;
    public static boolean stopped;

   private static int[] constants;

   static {
      // Registers the class under id 7 and fills the statics at class load. initStatics can be
      // called again later to rebuild what clears() dropped.
      Static.regClass(7);
      initStatics();
   }

    public static void initStatics() {
        initConstants();
        helper = new ItemList();
    }

    /**
     * Captures the current map id and flagByteA value. update treats any later difference from these as
     * having left the spot, and moves back to them.
     */
    public void init(int slot, int mode) {
        super.reset();
        this.slot = slot;
        this.mapId = TileMap.currentLevel;
        this.flagValue = TileMap.flagByteA;
        this.mode = mode;
    }


    /**
     * Sends one packet for each match between an inactive unit and a positive ignored id, pausing
     * 50 ms after each. A unit that matches several entries is sent once per entry. Null units and
     * ids of zero or below are skipped. The pauses block the calling thread.
     */
    void sweepAll() {
        Player player = Player.current();

        for (int i = constants[0]; i < player.cells.length; ++i) {
            Reminder unit = player.cells[i];

            for (int j = constants[0]; j < GameLoop.ignoredIds.length; ++j) {
                if (unit != null && GameLoop.ignoredIds[j] > 0 && unit.owner.id == GameLoop.ignoredIds[j] && !unit.active) {
                    PacketSender.getInstance().sendByteA(unit.rank);
                    GameUtil.sleepFor(50L);
                }
            }
        }
    }

    /**
     * Uses the same match test as sweepAll but stops at the first hit. It is true if any unit
     * would be sent, and false otherwise, including when the unit array is empty.
     */
    boolean hasPending() {
        Player player = Player.current();

        for (int i = constants[0]; i < player.cells.length; ++i) {
            Reminder unit = player.cells[i];

            for (int j = constants[0]; j < GameLoop.ignoredIds.length; ++j) {
                if (unit != null && GameLoop.ignoredIds[j] > 0 && unit.owner.id == GameLoop.ignoredIds[j] && !unit.active) {
                    // constants[1] is 1, so this yields true. The fall-through below uses
                    // constants[0], which is 0, so it yields false.
                    return constants[1] != 0;
                }
            }
        }

        return constants[0] != 0;
    }

    /**
     * Scans the whole list and keeps the last creature whose state is neither 0 nor 1 and whose
     * typeId equals the static target. Returns null when nothing matches, including for an empty
     * list.
     */
    private static Actor findTarget() {
        Actor target = null;

        for (int i = constants[0]; i < Viewport.actors.size(); ++i) {
            Actor creature;
            if ((creature = (Actor) Viewport.actors.elementAt(i)).state != 0
                    && creature.state != constants[1]
                    && creature.typeId == AutoTask.target) {
                target = creature;
            }
        }

        return target;
    }

    @Override
    protected void update() {
        // When ready, a player who can act is switched with setAuto(false). Nothing else runs this
        // tick.
        if (isReady(Player.current())) {
            if (Player.canAct) {
                this.setActive(constants[0] != 0);
            }
        } else {
            // Busy and blocked together reset the whole task before any map check is made.
            if (Player.current().busy && Player.blocked) {
                resetAll();
                return;
            }

            // Work happens only on the map and flag captured by init. Otherwise the else branch
            // walks back there.
            if (mapId == TileMap.currentLevel && flagValue == TileMap.flagByteA) {
                // constants[2] is 5. With five or fewer empty slots the task only sweeps, and it
                // does nothing when no unit is pending.
                if (GameLoop.freeBagSlots() <= constants[2]) {
                    if (this.hasPending()) {
                        this.sweepAll();
                        // This 200 ms pause follows the whole sweep, on top of the 50 ms after
                        // each packet.
                        GameUtil.sleepFor(200L);
                    }
                } else {
                    // Mode 0 and mode 1 are tested separately, not as else-if. Any other mode
                    // value does nothing in this branch.
                    if (mode == 0) {
                        if (GameLoop.hasItem(slot)) {
                            // The found creature is only a presence check. walkTo below
                            // receives the static type id target, not that instance.
                            if (findTarget() == null) {
                                PacketSender.getInstance().sendAttackTarget(GameLoop.findUnitById(slot).rank);
                                GameUtil.sleepFor(300L);
                            } else {
                                int routeIndex = locate(Player.homeCol, Player.homeRow, Player.homeLayer);
                                walkTo(target, routeIndex, constants[0] != 0);
                            }
                        } else {
                            // When the slot cell is gone, a command string is built from this byte
                            // table and queued, then currentState is cleared. The table is
                            // identical to the one in mode 1, so change both together.
                            byte[] message;
                            (message = new byte[constants[3]])[constants[0]] = (byte) constants[1];
                            message[constants[1]] = (byte) constants[4];
                            message[constants[5]] = (byte) constants[0];
                            message[constants[6]] = (byte) constants[7];
                            message[constants[8]] = (byte) constants[0];
                            message[constants[2]] = (byte) constants[9];
                            message[constants[10]] = (byte) constants[0];
                            message[constants[11]] = (byte) constants[12];
                            message[constants[13]] = (byte) constants[14];
                            message[constants[15]] = (byte) constants[16];
                            message[constants[17]] = (byte) constants[0];
                            message[constants[18]] = (byte) constants[19];
                            message[constants[20]] = (byte) constants[0];
                            message[constants[21]] = (byte) constants[9];
                            message[constants[22]] = (byte) constants[0];
                            message[constants[23]] = (byte) constants[24];
                            message[constants[4]] = (byte) constants[14];
                            message[constants[25]] = (byte) constants[26];
                            message[constants[27]] = (byte) constants[0];
                            message[constants[28]] = (byte) constants[19];
                            message[constants[29]] = (byte) constants[0];
                            message[constants[30]] = (byte) constants[9];
                            message[constants[31]] = (byte) constants[0];
                            message[constants[32]] = (byte) constants[33];
                            message[constants[34]] = (byte) constants[0];
                            message[constants[35]] = (byte) constants[12];
                            message[constants[36]] = (byte) constants[14];
                            message[constants[37]] = (byte) constants[38];
                            message[constants[39]] = (byte) constants[0];
                            message[constants[40]] = (byte) constants[41];
                            message[constants[14]] = (byte) constants[0];
                            message[constants[42]] = (byte) constants[9];
                            message[constants[9]] = (byte) constants[0];
                            message[constants[43]] = (byte) constants[44];
                            message[constants[45]] = (byte) constants[14];
                            message[constants[46]] = (byte) constants[47];
                            message[constants[48]] = (byte) constants[0];
                            message[constants[49]] = (byte) constants[50];
                            message[constants[51]] = (byte) constants[0];
                            message[constants[52]] = (byte) constants[9];
                            message[constants[53]] = (byte) constants[0];
                            message[constants[54]] = (byte) constants[55];
                            message[constants[56]] = (byte) constants[14];
                            message[constants[57]] = (byte) constants[58];
                            message[constants[59]] = (byte) constants[0];
                            message[constants[60]] = (byte) constants[9];
                            message[constants[61]] = (byte) constants[0];
                            message[constants[62]] = (byte) constants[63];
                            message[constants[64]] = (byte) constants[14];
                            message[constants[65]] = (byte) constants[66];
                            message[constants[67]] = (byte) constants[0];
                            message[constants[68]] = (byte) constants[50];
                            message[constants[69]] = (byte) constants[0];
                            message[constants[70]] = (byte) constants[71];
                            GameLoop.log(StringDecoder.decodePairs(message));
                            GameLoop.currentScreen = null;
                        }
                    }

                    // Mode 1 interacts with the slot cell on every tick with only a 25 ms pause,
                    // against 300 ms in mode 0, and never looks for a creature.
                    if (this.mode == constants[1]) {
                        if (GameLoop.hasItem(this.slot)) {
                            PacketSender.getInstance().sendAttackTarget(GameLoop.findUnitById(this.slot).rank);
                            GameUtil.sleepFor(25L);
                        } else {
                            // Same table and queue step as in mode 0. Keep the two copies
                            // identical.
                            byte[] message;
                            (message = new byte[constants[3]])[constants[0]] = (byte) constants[1];
                            message[constants[1]] = (byte) constants[4];
                            message[constants[5]] = (byte) constants[0];
                            message[constants[6]] = (byte) constants[7];
                            message[constants[8]] = (byte) constants[0];
                            message[constants[2]] = (byte) constants[9];
                            message[constants[10]] = (byte) constants[0];
                            message[constants[11]] = (byte) constants[12];
                            message[constants[13]] = (byte) constants[14];
                            message[constants[15]] = (byte) constants[16];
                            message[constants[17]] = (byte) constants[0];
                            message[constants[18]] = (byte) constants[19];
                            message[constants[20]] = (byte) constants[0];
                            message[constants[21]] = (byte) constants[9];
                            message[constants[22]] = (byte) constants[0];
                            message[constants[23]] = (byte) constants[24];
                            message[constants[4]] = (byte) constants[14];
                            message[constants[25]] = (byte) constants[26];
                            message[constants[27]] = (byte) constants[0];
                            message[constants[28]] = (byte) constants[19];
                            message[constants[29]] = (byte) constants[0];
                            message[constants[30]] = (byte) constants[9];
                            message[constants[31]] = (byte) constants[0];
                            message[constants[32]] = (byte) constants[33];
                            message[constants[34]] = (byte) constants[0];
                            message[constants[35]] = (byte) constants[12];
                            message[constants[36]] = (byte) constants[14];
                            message[constants[37]] = (byte) constants[38];
                            message[constants[39]] = (byte) constants[0];
                            message[constants[40]] = (byte) constants[41];
                            message[constants[14]] = (byte) constants[0];
                            message[constants[42]] = (byte) constants[9];
                            message[constants[9]] = (byte) constants[0];
                            message[constants[43]] = (byte) constants[44];
                            message[constants[45]] = (byte) constants[14];
                            message[constants[46]] = (byte) constants[47];
                            message[constants[48]] = (byte) constants[0];
                            message[constants[49]] = (byte) constants[50];
                            message[constants[51]] = (byte) constants[0];
                            message[constants[52]] = (byte) constants[9];
                            message[constants[53]] = (byte) constants[0];
                            message[constants[54]] = (byte) constants[55];
                            message[constants[56]] = (byte) constants[14];
                            message[constants[57]] = (byte) constants[58];
                            message[constants[59]] = (byte) constants[0];
                            message[constants[60]] = (byte) constants[9];
                            message[constants[61]] = (byte) constants[0];
                            message[constants[62]] = (byte) constants[63];
                            message[constants[64]] = (byte) constants[14];
                            message[constants[65]] = (byte) constants[66];
                            message[constants[67]] = (byte) constants[0];
                            message[constants[68]] = (byte) constants[50];
                            message[constants[69]] = (byte) constants[0];
                            message[constants[70]] = (byte) constants[71];
                            GameLoop.log(StringDecoder.decodePairs(message));
                            GameLoop.currentScreen = null;
                        }
                    }
                }

            } else {
                // constants[72] is -1, passed for both trailing arguments.
                this.travelTo(this.mapId, this.flagValue, constants[72], constants[72]);
            }
        }
    }

    @Override
    public String toString() {
        // The display text is rebuilt from a byte table on every call. Nothing is cached.
        byte[] name;
        (name = new byte[constants[27]])[constants[0]] = (byte) constants[0];
        name[constants[1]] = (byte) constants[73];
        name[constants[5]] = (byte) constants[0];
        name[constants[6]] = (byte) constants[74];
        name[constants[8]] = (byte) constants[0];
        name[constants[2]] = (byte) constants[19];
        name[constants[10]] = (byte) constants[0];
        name[constants[11]] = (byte) constants[75];
        name[constants[13]] = (byte) constants[0];
        name[constants[15]] = (byte) constants[9];
        name[constants[17]] = (byte) constants[0];
        name[constants[18]] = (byte) constants[24];
        name[constants[20]] = (byte) constants[0];
        name[constants[21]] = (byte) constants[33];
        name[constants[22]] = (byte) constants[0];
        name[constants[23]] = (byte) constants[55];
        name[constants[4]] = (byte) constants[0];
        name[constants[25]] = (byte) constants[76];
        return StringDecoder.decodePairs(name);
    }

   private static void initConstants() {
      // Every index and size used above comes from this table, and it must hold 77 entries because
      // constants[76] is the highest one read. For example, constants[0] is 5 & ~5 = 0 and
      // constants[1] is 1.
      constants = new int[77];
      constants[0] = (0x32 ^ 0x37) & ~(0x82 ^ 0x87);
      constants[1] = " ".length();
      constants[2] = 0x11 ^ 0x14;
      constants[3] = (0xbd ^ 0xa6) << " ".length();
      constants[4] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = -(0x4b ^ 0x56);
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = " ".length() << (0xe ^ 0xb);
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x46 ^ 0x41;
      constants[12] = (0x7b ^ 0x76) << "   ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = (0x3f ^ 0x30) << " ".length();
      constants[15] = 0xaf ^ 0xa6;
      constants[16] = -(0xec ^ 0xad);
      constants[17] = (0x6c ^ 0x69) << " ".length();
      constants[18] = 0x28 ^ 0x23;
      constants[19] = (0x8c ^ 0x91) << (" ".length() << " ".length());
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 3 ^ 0xe;
      constants[22] = (0x69 ^ 0x6e) << " ".length();
      constants[23] = 0xcd ^ 0xc2;
      constants[24] = (0x22 ^ 0x19) << " ".length();
      constants[25] = 0x34 ^ 0x25;
      constants[26] = -(0xc7 ^ 0x94);
      constants[27] = (0x39 ^ 0x30) << " ".length();
      constants[28] = 0x88 ^ 0x9b;
      constants[29] = (0xa5 ^ 0xa0) << (" ".length() << " ".length());
      constants[30] = 0x5c ^ 0x49;
      constants[31] = (0xa8 ^ 0xa3) << " ".length();
      constants[32] = 0x2e ^ 0x39;
      constants[33] = (0x80 ^ 0x87) << (" ".length() << (" ".length() << " ".length()));
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x9f ^ 0x86;
      constants[36] = (0x6e ^ 0x63) << " ".length();
      constants[37] = 0x4c ^ 0x57;
      constants[38] = -(0x47 ^ 0x10);
      constants[39] = (0x30 ^ 0x37) << (" ".length() << " ".length());
      constants[40] = 0x3c ^ 0x21;
      constants[41] = 0x47 ^ 0x2a;
      constants[42] = 0xab ^ 0xb4;
      constants[43] = 0xa8 ^ 0x89;
      constants[44] = 0x79 ^ 0x1a;
      constants[45] = (0x61 ^ 0x70) << " ".length();
      constants[46] = 0x67 ^ 0x44;
      constants[47] = -(0xf1 ^ 0xa8);
      constants[48] = (0xbc ^ 0xb5) << (" ".length() << " ".length());
      constants[49] = 0xa0 ^ 0x85;
      constants[50] = (0xa8 ^ 0x9f) << " ".length();
      constants[51] = (0x69 ^ 0x7a) << " ".length();
      constants[52] = 0x86 ^ 0xa1;
      constants[53] = (0xaa ^ 0xaf) << "   ".length();
      constants[54] = 0x4f ^ 0x66;
      constants[55] = 0xc6 ^ 0xb5;
      constants[56] = (0xb4 ^ 0xa1) << " ".length();
      constants[57] = 0xb ^ 0x20;
      constants[58] = -(0xb7 ^ 0xa4);
      constants[59] = (0x28 ^ 0x23) << (" ".length() << " ".length());
      constants[60] = 0x45 ^ 0x68;
      constants[61] = (5 ^ 0x12) << " ".length();
      constants[62] = 0x60 ^ 0x4f;
      constants[63] = (0xd9 ^ 0xc0) << (" ".length() << " ".length());
      constants[64] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[65] = 0x5e ^ 0x6f;
      constants[66] = -(0x11 ^ 0xa);
      constants[67] = (0x94 ^ 0x8d) << " ".length();
      constants[68] = 0x2c ^ 0x1f;
      constants[69] = (0x1a ^ 0x17) << (" ".length() << " ".length());
      constants[70] = 0x87 ^ 0xb2;
      constants[71] = 0x40 ^ 0x27;
      constants[72] = -" ".length();
      constants[73] = 0x13 ^ 0x52;
      constants[74] = 0x71 ^ 4;
      constants[75] = 0x15 ^ 0x7a;
      constants[76] = 0x37 ^ 0x5c;
   }

    /**
     * Drops all statics. target returns to 0 and both flags to false. After this, any method
     * touching constants throws NullPointerException until initStatics runs again.
     */
    public static void clears() {
        helper = null;
        target = 0;
        paused = stopped = false;
        constants = null;
    }
}
