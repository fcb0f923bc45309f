/*
 * Runs a Task that walks the player to a map and flag derived from the item info returned by
 * Game.getItemInfo(1), then keeps the player there, topping up energy and stamina through actions.
 * reset() and refresh() load that item info. step() recovers it through a world move when it is
 * missing, handles a blocked player and navigates until the target map and flag are reached. It
 * then either logs an encoded message and leaves the screen, or walks to slotId and performs
 * actions. Every index, threshold and message byte comes from the static constants table, filled
 * by the static initializer and nulled by clears().
 */
package app.settings;

public final class Routine extends Task {
    /**
     * Literal table built by initConstants(); index 0 is 1, index 1 is 5, index 4 is 0 and index
     * 35 is 100.
     */
    private static int[] constants;
    /**
     * Item info for id constants[0] (1); step() treats null as needing recovery.
     */
    private ItemInfo2 itemInfo;
    public static boolean active = false;
    public static long lastTick = 0L;
    /**
     * Position passed to walkTo() once the target is reached, taken from the item info's minLevel.
     */
    public int slotId;

    static {
        Static.regClass(84);
        // cinitclone() must run before reset(), refresh(), step() or toString(), since each one
        // indexes constants.
        cinitclone();
    }

    /**
     * With item info present, targetMap becomes its maxLevel. targetFlag keeps the current flagL
     * only if the player already stands on that level and flagL is a multiple of 5: flagL 15 is
     * kept, while 17 is replaced by 5. All other cases, including missing item info, set
     * targetFlag to 5, and targetMap then keeps whatever initState() left.
     */
    public final void reset() {
        super.initState();
        this.itemInfo = Game.getItemInfo(constants[0]);
        if (this.itemInfo != null) {
            this.slotId = this.itemInfo.minLevel;
            this.targetMap = this.itemInfo.maxLevel;
            if ((GameMap.levelIndex == this.itemInfo.maxLevel) && (GameMap.flagL % constants[1] == 0)) {
                this.targetFlag = GameMap.flagL;
                return;
            }
        }
        this.targetFlag = constants[1];
    }

    /**
     * Re-reads the item info first, then defers to the superclass refresh.
     */
    @Override
    public void refresh() {
        this.itemInfo = Game.getItemInfo(constants[0]);
        super.refresh();
    }

    @Override
    public final void step() {
        if (this.itemInfo == null) {
            // Missing item info at a door: moves the world with 25, 2 and 0, waits 2 s and retries
            // the lookup. On success it sets slotId, targetMap and targetFlag as reset() does, but
            // without the fallback to 5; the tick ends either way.
            if (GameMap.isDoor(GameMap.levelIndex)) {
                World.moveWorld(constants[2], constants[3], constants[4]);
                GameSession.sleepFor(2000L);
                this.itemInfo = Game.getItemInfo(constants[0]);
                if (this.itemInfo == null) {
                    return;
                }
                this.slotId = this.itemInfo.minLevel;
                this.targetMap = this.itemInfo.maxLevel;
                if ((GameMap.levelIndex == this.itemInfo.maxLevel) && (GameMap.flagL % constants[1] == 0)) {
                    this.targetFlag = GameMap.flagL;
                }
                return;
            }
            // Not at a door: navigates toward level 1, flag -2 with -1 offsets, then continues
            // into the target checks below in the same tick.
            navigateTo(constants[0], constants[5], constants[6], constants[6]);
        }
        // A negative targetMap pops the screen instead.
        if (this.targetMap >= 0)
        {
            if (isBlocked(Game.getPlayer()))
            {
                // onBlocked(true) is called only when Game.isReady; otherwise a blocked tick does
                // nothing.
                if (Game.isReady) {
                    onBlocked(constants[0] != 0);
                }
            }
            else
            {
                if ((GameMap.levelIndex != this.targetMap) || (GameMap.flagL != this.targetFlag))
                {
                    navigateTo(this.targetMap, this.targetFlag, this.offsetX, this.offsetY);
                }
                else
                {
                    // At the target, item info with sizeX at least sizeY ends the routine: a
                    // 22-byte array (constants[7] is 11 << 1) is decoded and logged, and the
                    // screen is popped.
                    if ((this.itemInfo != null) && (this.itemInfo.sizeX >= this.itemInfo.sizeY)) {
                        byte[] bytes = new byte[constants[7]];

                        bytes[constants[4]] = ((byte)constants[4]);
                        bytes[constants[0]] = ((byte)constants[8]);
                        bytes[constants[3]] = ((byte)constants[4]);
                        bytes[constants[9]] = ((byte)constants[10]);
                        bytes[constants[11]] = ((byte)constants[4]);
                        bytes[constants[1]] = ((byte)constants[12]);
                        bytes[constants[13]] = ((byte)constants[4]);
                        bytes[constants[14]] = ((byte)constants[15]);
                        bytes[constants[16]] = ((byte)constants[4]);
                        bytes[constants[17]] = ((byte)constants[18]);
                        bytes[constants[19]] = ((byte)constants[4]);
                        bytes[constants[20]] = ((byte)constants[21]);
                        bytes[constants[22]] = ((byte)constants[4]);
                        bytes[constants[23]] = ((byte)constants[24]);
                        bytes[constants[25]] = ((byte)constants[4]);
                        bytes[constants[26]] = ((byte)constants[18]);
                        bytes[constants[27]] = ((byte)constants[4]);
                        bytes[constants[28]] = ((byte)constants[21]);
                        bytes[constants[29]] = ((byte)constants[4]);
                        bytes[constants[30]] = ((byte)constants[31]);
                        bytes[constants[32]] = ((byte)constants[4]);
                        bytes[constants[33]] = ((byte)constants[34]);
                        GameEngine.logMessage(StringDecoder.bytesToString(bytes));
                        GameEngine.popScreen();
                        return;
                    }
                    // Otherwise the player walks to slotId with 8 and false, then energy and
                    // stamina are checked separately.
                    walkTo(this.slotId, constants[16], constants[4] != 0);
                    // Integer threshold as a percentage: with maxEnergy 200 and energyScale 30,
                    // 200 * 30 / 100 = 60, so energy below 60 triggers action 17.
                    if (Game.getPlayer().energy < Game.getPlayer().maxEnergy *
                            Game.energyScale / constants[35])
                    {
                        Game.getPlayer().performAction(constants[28]);
                    }
                    if (Game.getPlayer().stamina < Game.getPlayer().maxStamina *
                            Game.staminaScale /
                            constants[35])
                    {
                        // Current time in whole seconds, compared below against each spawn entry's
                        // xPos.
                        int i = (int)(System.currentTimeMillis() / 1000L);
                        for (int j = constants[4]; j < Game.getPlayer().spawns.size(); j++)
                        {
                            SpawnEntry spawn;
                            // A category-21 spawn whose yPos minus the seconds elapsed since xPos
                            // is still at least 2 ends the tick without acting. For example, xPos
                            // 1000, yPos 30 and now 1020 give 30 - 20 = 10. Otherwise action 16
                            // runs after the loop.
                            if ((spawn =
                                    (SpawnEntry)Game.getPlayer().spawns.elementAt(j)).kind.category ==
                                    constants[33] && spawn.yPos - (i - spawn.xPos) >= constants[3]) {
                                return;
                            }
                        }
                        Game.getPlayer().performAction(constants[27]);
                    }
                }
            }
        }
        else {
            GameEngine.popScreen();
        }
    }

    /**
     * Uses the same 22-byte index pattern as the closing message in step(), with some different
     * values, and returns it decoded through StringDecoder.bytesToString.
     */
    @Override
    public final String toString() {
        byte[] bytes = new byte[constants[7]];

        bytes[constants[4]] = ((byte)constants[4]);
        bytes[constants[0]] = ((byte)constants[36]);
        bytes[constants[3]] = ((byte)constants[4]);
        bytes[constants[9]] = ((byte)constants[37]);
        bytes[constants[11]] = ((byte)constants[4]);
        bytes[constants[1]] = ((byte)constants[38]);
        bytes[constants[13]] = ((byte)constants[4]);
        bytes[constants[14]] = ((byte)constants[10]);
        bytes[constants[16]] = ((byte)constants[4]);
        bytes[constants[17]] = ((byte)constants[18]);
        bytes[constants[19]] = ((byte)constants[4]);
        bytes[constants[20]] = ((byte)constants[21]);
        bytes[constants[22]] = ((byte)constants[4]);
        bytes[constants[23]] = ((byte)constants[24]);
        bytes[constants[25]] = ((byte)constants[4]);
        bytes[constants[26]] = ((byte)constants[18]);
        bytes[constants[27]] = ((byte)constants[4]);
        bytes[constants[28]] = ((byte)constants[21]);
        bytes[constants[29]] = ((byte)constants[4]);
        bytes[constants[30]] = ((byte)constants[31]);
        bytes[constants[32]] = ((byte)constants[4]);
        bytes[constants[33]] = ((byte)constants[34]);
        return app.settings.StringDecoder.bytesToString(bytes);
    }

    public static void cinitclone() {
        initConstants();
    }

    /**
     * Computes all 39 entries with XOR, shifts and string lengths: index 27 is 1 << (1 << (1 <<
     * 1)) = 1 << 4 = 16, and index 35 is 25 << 2 = 100.
     */
    private static void initConstants() {
        constants = new int[39];
        constants[0] = " ".length();
        constants[1] = 0x5f ^ 0x5a;
        constants[2] = 0x48 ^ 0x51;
        constants[3] = " ".length() << " ".length();
        constants[4] = "   ".length() & ~"   ".length();
        constants[5] = -"  ".length();
        constants[6] = -" ".length();
        constants[7] = (0x6e ^ 0x65) << " ".length();
        constants[8] = (0x1b ^ 0x10) << "   ".length();
        constants[9] = "   ".length();
        constants[10] = 0x30 ^ 0x5f;
        constants[11] = " ".length() << (" ".length() << " ".length());
        constants[12] = (0xbd ^ 0x8a) << " ".length();
        constants[13] = "   ".length() << " ".length();
        constants[14] = 4 ^ 3;
        constants[15] = 0x1a ^ 0x7d;
        constants[16] = " ".length() << "   ".length();
        constants[17] = 0x1f ^ 0x16;
        constants[18] = " ".length() << (0x8b ^ 0x8e);
        constants[19] = (0xb4 ^ 0xb1) << " ".length();
        constants[20] = 0x95 ^ 0x9e;
        constants[21] = (0x95 ^ 0x80) << (" ".length() << " ".length());
        constants[22] = "   ".length() << (" ".length() << " ".length());
        constants[23] = 0xaa ^ 0xa7;
        constants[24] = -(0x45 ^ 0x65);
        constants[25] = (0x97 ^ 0x90) << " ".length();
        constants[26] = 0xb2 ^ 0xbd;
        constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[28] = 0xa9 ^ 0xb8;
        constants[29] = (0x84 ^ 0x8d) << " ".length();
        constants[30] = 0x82 ^ 0x91;
        constants[31] = (0x26 ^ 0x2b) << "   ".length();
        constants[32] = (0x1e ^ 0x1b) << (" ".length() << " ".length());
        constants[33] = 0x81 ^ 0x94;
        constants[34] = -(0xad ^ 0xab);
        constants[35] = (0x16 ^ 0xf) << (" ".length() << " ".length());
        constants[36] = 0x2f ^ 0x6e;
        constants[37] = 0x74 ^ 1;
        constants[38] = (0x54 ^ 0x49) << (" ".length() << " ".length());
    }

    /**
     * Clears the shared statics and drops the table. After this, reset(), refresh(), step() and
     * toString() throw NullPointerException until cinitclone() runs again.
     */
    public static void clears() {
        active = false;
        lastTick = 0L;
        constants = null;
    }
}
