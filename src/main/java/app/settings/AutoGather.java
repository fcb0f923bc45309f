/*
 * Runs a repeating task that offers inventory items to another player looked up by name. Each run
 * either walks toward that player, sends them a request at most once every 5000 ms, or, once
 * World.isOpen is set, offers a batch of items and waits for the window to close. itemType picks
 * the mode: the sentinel constants[2] offers any visible item while
 * GameEngine.countUnfinishedCells() is positive, and any other value offers only items with that
 * id while GameEngine.hasItem reports one. When the chosen source is empty, the task logs text
 * built from the constants table and clears GameEngine.currentScreen. Every method reads the
 * static constants table, so it must be filled before use.
 */
package app.settings;

public class AutoGather extends Task
{
    /**
     * Looked up again on every run through GameSession.findByName. If no player matches, the task
     * neither walks nor sends a request, but it still handles an open window.
     */
    private String targetName;
    /**
     * Either the sentinel constants[2], which selects the any-item mode, or an item id that is
     * compared with info.id and passed to GameEngine.hasItem and countItem.
     */
    private int itemType;
    /**
     * Time in milliseconds of the last sendPlayerRequest, kept across runs to throttle requests.
     * It starts at 0, so the first run in range sends at once.
     */
    private long lastRequestTime;
    
    /**
     * Lookup table for array sizes, start indices, the tile range, stage values and the bytes of
     * logged text. It is null until the static initializer runs and again after clears().
     */
    private static int[] constants;
    
    static {
        Static.regClass(21);
        // Fills the table when the class loads, so every instance method can read it. Code that
        // runs before this point must not touch constants.
        cinitclone();
    }
    
    /**
     * Stores both values as given, without any checks. A null targetName is passed on to
     * findByName unchanged on each run.
     */
    public AutoGather(final String targetName, final int itemType) {
        this.targetName = targetName;
        this.itemType = itemType;
    }
    
    // Collects up to 'limit' visible inventory items whose id matches 'itemId'.
    public Item2[] takeNearby(int limit, final int itemId) {
        // Reads the live inventory on each call. The result is a new array of length constants[0],
        // whatever the inventory length, and slots it does not fill stay null.
        final Item2[] inventory = Game.current().inventory;
        final Item2[] array = new Item2[AutoGather.constants[0]];
        // found is the next write slot in the result, and index walks the inventory. Both start at
        // constants[1].
        int found = AutoGather.constants[1];
        int index = AutoGather.constants[1];
        while (index < inventory.length) {
            // An item is taken only if the slot is non-null, the id matches, the item is not
            // hidden and limit is still above zero. For example, with limit 2 and visible matches
            // at three inventory positions, the first two in inventory order are taken and the
            // third is skipped. Once limit reaches zero the loop keeps scanning but adds nothing
            // more.
            if (inventory[index] != null && inventory[index].info.id == itemId && !inventory[index].hidden && limit > 0) {
                array[found++] = inventory[index];
                --limit;
                ++index;
            }
            else {
                ++index;
            }
        }
        // The result holds the same Item2 objects that are still in the inventory, since this
        // method does not remove them. Callers must skip the null slots at the end.
        return array;
    }
    
    // Collects up to 'limit' visible inventory items of any kind.
    public Item2[] takeAny(int limit) {
        final Item2[] inventory = Game.current().inventory;
        final Item2[] array = new Item2[AutoGather.constants[0]];
        int found = AutoGather.constants[1];
        int index = AutoGather.constants[1];
        while (index < inventory.length) {
            // Same scan as takeNearby but with no id test: only null slots, hidden items and an
            // exhausted limit stop an item from being taken.
            if (inventory[index] != null && !inventory[index].hidden && limit > 0) {
                array[found++] = inventory[index];
                --limit;
                ++index;
            }
            else {
                ++index;
            }
        }
        return array;
    }
    
    @Override
    protected void performTask() {
        // When shouldStop reports true for the current game, the task sets its active flag from
        // whether constants[1] is non-zero and returns without walking, requesting or offering.
        if (this.shouldStop(Game.current())) {
            this.setActive(AutoGather.constants[1] != 0);
            return;
        }
        final Item2[] emptyItems = new Item2[AutoGather.constants[0]];
        // Mode switch. The sentinel value offers any item, gated by the count of unfinished cells,
        // while any other value is treated as an item id, gated by hasItem.
        if (this.itemType == AutoGather.constants[2]) {
            // A positive count keeps the any-item mode working. At zero, control goes to the else
            // branch, which logs a message and clears the current screen.
            if (GameEngine.countUnfinishedCells() > 0) {
                Game session;
                if ((session = GameSession.findByName(this.targetName)) != null) {
                    // The player counts as in range only if both the x and the y distance are
                    // within constants[3], which gives a square box around the local tile. For
                    // example, a player 2 tiles away on x but far away on y fails the test, so the
                    // task walks instead.
                    if (Math.abs(session.tileX - Game.current().tileX) <= AutoGather.constants[3] && Math.abs(session.tileY - Game.current().tileY) <= AutoGather.constants[3]) {
                        // Throttle. With the last request at 10000 ms, a run at 13000 ms sees 3000
                        // and skips the request, while a run at 15000 ms sees 5000, sends it and
                        // resets the stamp.
                        if (System.currentTimeMillis() - this.lastRequestTime >= 5000L) {
                            PacketSender.getInstance().sendPlayerRequest(session.id);
                            this.lastRequestTime = System.currentTimeMillis();
                        }
                    }
                    else {
                        // When out of range, the task only moves toward the player's current tile
                        // and sends no request in this run.
                        Game.walkTo(session.tileX, session.tileY);
                    }
                }
                // Checked in the same run right after the approach step. If the window is not
                // open, the method simply ends and the next run repeats the approach.
                if (World.isOpen) {
                    int count;
                    // count is the smaller of the unfinished-cell count and constants[0], so
                    // takeAny never has to fill more slots than its result array holds. For
                    // example, if the cell count is below constants[0], count equals the cell
                    // count.
                    if (GameEngine.countUnfinishedCells() >= AutoGather.constants[0]) {
                        count = AutoGather.constants[0];
                    }
                    else {
                        count = GameEngine.countUnfinishedCells();
                    }
                    final Item2[] items = this.takeAny(count);
                    // offerStage is reset and World.offeredItems is set before sending, because
                    // the send call reads World.offeredItems rather than the local array.
                    World.current().offerStage = AutoGather.constants[1];
                    World.offeredItems = items;
                    PacketSender.getInstance().sendIntCellArray(AutoGather.constants[1], World.offeredItems);
                    // acceptStage is set to constants[4] right after the offer is sent, and the
                    // same value is set again after the wait below.
                    World.current().acceptStage = AutoGather.constants[4];
                    final long currentTimeMillis = System.currentTimeMillis();
                    // Polls every 100 ms while the window stays open. If it closes within 1000 ms,
                    // the method returns and the inventory is left as it was. Once 1000 ms pass
                    // with the window still open, the task sends sendEmptyG, sets acceptStage
                    // again and clears the offered slots.
                    do {
                        if (System.currentTimeMillis() - currentTimeMillis >= 1000L) {
                            PacketSender.getInstance().sendEmptyG();
                            World.current().acceptStage = AutoGather.constants[4];
                            System.currentTimeMillis();
                            for (int i = AutoGather.constants[1]; i < AutoGather.constants[0]; ++i) {
                                if (items[i] != null) {
                                    // The item's power field is used as its inventory index, so
                                    // this only clears the right slot while power holds the item's
                                    // position in Game.current().inventory.
                                    Game.current().inventory[items[i].power] = null;
                                }
                            }
                            // The task blocks here in 200 ms steps until World.isOpen clears.
                            // There is no time limit, so the next run cannot start before then.
                            while (World.isOpen) {
                                GameSession.sleepFor(200L);
                            }
                            return;
                        }
                        GameSession.sleepFor(100L);
                    } while (World.isOpen);
                    return;
                }
            }
            else {
                // Builds a message of length constants[54]: each statement writes one table value
                // at a table-given index. The text is then logged, and clearing currentScreen ends
                // this run.
                final byte[] randKey = new byte[AutoGather.constants[54]];
                randKey[AutoGather.constants[1]] = (byte) AutoGather.constants[4];
                randKey[AutoGather.constants[4]] = (byte)(AutoGather.constants[6] & 0xFF);
                randKey[AutoGather.constants[7]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[8]] = (byte) AutoGather.constants[9];
                randKey[AutoGather.constants[10]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[11]] = (byte) AutoGather.constants[12];
                randKey[AutoGather.constants[13]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[14]] = (byte) AutoGather.constants[15];
                randKey[AutoGather.constants[16]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[17]] = (byte) AutoGather.constants[18];
                randKey[AutoGather.constants[19]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[20]] = (byte) AutoGather.constants[21];
                randKey[AutoGather.constants[0]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[22]] = (byte) AutoGather.constants[23];
                randKey[AutoGather.constants[24]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[25]] = (byte) AutoGather.constants[12];
                randKey[AutoGather.constants[6]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[26]] = (byte) AutoGather.constants[27];
                randKey[AutoGather.constants[28]] = (byte) AutoGather.constants[29];
                randKey[AutoGather.constants[30]] = (byte) AutoGather.constants[31];
                randKey[AutoGather.constants[32]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[33]] = (byte) AutoGather.constants[34];
                randKey[AutoGather.constants[35]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[36]] = (byte) AutoGather.constants[37];
                randKey[AutoGather.constants[38]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[39]] = (byte) AutoGather.constants[12];
                randKey[AutoGather.constants[40]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[41]] = (byte) AutoGather.constants[37];
                randKey[AutoGather.constants[42]] = (byte) AutoGather.constants[29];
                randKey[AutoGather.constants[43]] = (byte) AutoGather.constants[44];
                randKey[AutoGather.constants[29]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[45]] = (byte) AutoGather.constants[46];
                randKey[AutoGather.constants[12]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[47]] = (byte) AutoGather.constants[12];
                randKey[AutoGather.constants[48]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[49]] = (byte) AutoGather.constants[50];
                randKey[AutoGather.constants[51]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[52]] = (byte) AutoGather.constants[53];
                randKey[AutoGather.constants[5]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[55]] = (byte) AutoGather.constants[12];
                randKey[AutoGather.constants[56]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[57]] = (byte) AutoGather.constants[58];
                randKey[AutoGather.constants[59]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[60]] = (byte) AutoGather.constants[37];
                randKey[AutoGather.constants[61]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[62]] = (byte) AutoGather.constants[63];
                randKey[AutoGather.constants[64]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[65]] = (byte) AutoGather.constants[66];
                randKey[AutoGather.constants[67]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[68]] = (byte) AutoGather.constants[15];
                randKey[AutoGather.constants[3]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[69]] = (byte) AutoGather.constants[12];
                randKey[AutoGather.constants[70]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[71]] = (byte) AutoGather.constants[58];
                randKey[AutoGather.constants[72]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[73]] = (byte) AutoGather.constants[37];
                randKey[AutoGather.constants[74]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[75]] = (byte) AutoGather.constants[23];
                randKey[AutoGather.constants[76]] = (byte) AutoGather.constants[1];
                randKey[AutoGather.constants[77]] = (byte) AutoGather.constants[78];
                // StringDecoder.bytesToString turns the built array into the text passed to
                // GameEngine.logMessage.
                GameEngine.logMessage(StringDecoder.bytesToString(randKey));
                GameEngine.currentScreen = null;
            }
        }
        else if (GameEngine.hasItem(this.itemType)) {
            Game session;
            // Same lookup, range box and 5000 ms request throttle as in the any-item branch,
            // driven by the same lastRequestTime field.
            if ((session = GameSession.findByName(this.targetName)) != null) {
                if (Math.abs(session.tileX - Game.current().tileX) <= AutoGather.constants[3] && Math.abs(session.tileY - Game.current().tileY) <= AutoGather.constants[3]) {
                    if (System.currentTimeMillis() - this.lastRequestTime >= 5000L) {
                        PacketSender.getInstance().sendPlayerRequest(session.id);
                        this.lastRequestTime = System.currentTimeMillis();
                    }
                }
                else {
                    Game.walkTo(session.tileX, session.tileY);
                }
            }
            if (World.isOpen) {
                int count;
                // count is the smaller of countItem(itemType) and constants[0]. For example, if
                // countItem gives a value above constants[0], only constants[0] items are offered
                // in this window.
                if (GameEngine.countItem(this.itemType) >= AutoGather.constants[0]) {
                    count = AutoGather.constants[0];
                }
                else {
                    count = GameEngine.countItem(this.itemType);
                }
                // Only visible items whose id equals itemType are selected, up to count.
                final Item2[] items = this.takeNearby(count, this.itemType);
                World.current().offerStage = AutoGather.constants[1];
                World.offeredItems = items;
                PacketSender.getInstance().sendIntCellArray(AutoGather.constants[1], World.offeredItems);
                World.current().acceptStage = AutoGather.constants[4];
                final long currentTimeMillis2 = System.currentTimeMillis();
                do {
                    // Same confirm-and-clear sequence as the any-item branch, but the task waits
                    // 5000 ms instead of 1000 ms before sending sendEmptyG and clearing the
                    // offered inventory slots.
                    if (System.currentTimeMillis() - currentTimeMillis2 >= 5000L) {
                        PacketSender.getInstance().sendEmptyG();
                        World.current().acceptStage = AutoGather.constants[4];
                        System.currentTimeMillis();
                        for (int j = AutoGather.constants[1]; j < AutoGather.constants[0]; ++j) {
                            if (items[j] != null) {
                                Game.current().inventory[items[j].power] = null;
                            }
                        }
                        while (World.isOpen) {
                            GameSession.sleepFor(200L);
                        }
                        return;
                    }
                    GameSession.sleepFor(100L);
                } while (World.isOpen);
                return;
            }
        }
        else {
            // A shorter message of length constants[5]. Its entries written here match the first
            // entries of the any-item branch's message, and it is logged the same way before
            // currentScreen is cleared.
            final byte[] randKey2 = new byte[AutoGather.constants[5]];
            randKey2[AutoGather.constants[1]] = (byte) AutoGather.constants[4];
            randKey2[AutoGather.constants[4]] = (byte)(AutoGather.constants[6] & 0xFF);
            randKey2[AutoGather.constants[7]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[8]] = (byte) AutoGather.constants[9];
            randKey2[AutoGather.constants[10]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[11]] = (byte) AutoGather.constants[12];
            randKey2[AutoGather.constants[13]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[14]] = (byte) AutoGather.constants[15];
            randKey2[AutoGather.constants[16]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[17]] = (byte) AutoGather.constants[18];
            randKey2[AutoGather.constants[19]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[20]] = (byte) AutoGather.constants[21];
            randKey2[AutoGather.constants[0]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[22]] = (byte) AutoGather.constants[23];
            randKey2[AutoGather.constants[24]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[25]] = (byte) AutoGather.constants[12];
            randKey2[AutoGather.constants[6]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[26]] = (byte) AutoGather.constants[27];
            randKey2[AutoGather.constants[28]] = (byte) AutoGather.constants[29];
            randKey2[AutoGather.constants[30]] = (byte) AutoGather.constants[31];
            randKey2[AutoGather.constants[32]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[33]] = (byte) AutoGather.constants[34];
            randKey2[AutoGather.constants[35]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[36]] = (byte) AutoGather.constants[37];
            randKey2[AutoGather.constants[38]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[39]] = (byte) AutoGather.constants[12];
            randKey2[AutoGather.constants[40]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[41]] = (byte) AutoGather.constants[37];
            randKey2[AutoGather.constants[42]] = (byte) AutoGather.constants[29];
            randKey2[AutoGather.constants[43]] = (byte) AutoGather.constants[44];
            randKey2[AutoGather.constants[29]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[45]] = (byte) AutoGather.constants[46];
            randKey2[AutoGather.constants[12]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[47]] = (byte) AutoGather.constants[12];
            randKey2[AutoGather.constants[48]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[49]] = (byte) AutoGather.constants[50];
            randKey2[AutoGather.constants[51]] = (byte) AutoGather.constants[1];
            randKey2[AutoGather.constants[52]] = (byte) AutoGather.constants[53];
            GameEngine.logMessage(StringDecoder.bytesToString(randKey2));
            GameEngine.currentScreen = null;
        }
    }
    
    @Override
    public String toString() {
        // Builds the task's display text, constants[42] bytes long, from table entries and decodes
        // it with StringDecoder.bytesToString. It needs the table to be filled.
        final byte[] randKey = new byte[AutoGather.constants[42]];
        randKey[AutoGather.constants[1]] = (byte)(AutoGather.constants[1] & 0xFF);
        randKey[AutoGather.constants[4]] = (byte)(AutoGather.constants[79] & 0xFF);
        randKey[AutoGather.constants[7]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[8]] = (byte)(AutoGather.constants[80] & 0xFF);
        randKey[AutoGather.constants[10]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[11]] = (byte) AutoGather.constants[46];
        randKey[AutoGather.constants[13]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[14]] = (byte) AutoGather.constants[23];
        randKey[AutoGather.constants[16]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[17]] = (byte) AutoGather.constants[12];
        randKey[AutoGather.constants[19]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[20]] = (byte) AutoGather.constants[15];
        randKey[AutoGather.constants[0]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[22]] = (byte) AutoGather.constants[18];
        randKey[AutoGather.constants[24]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[25]] = (byte) AutoGather.constants[21];
        randKey[AutoGather.constants[6]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[26]] = (byte) AutoGather.constants[23];
        randKey[AutoGather.constants[28]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[30]] = (byte) AutoGather.constants[12];
        randKey[AutoGather.constants[32]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[33]] = (byte) AutoGather.constants[27];
        randKey[AutoGather.constants[35]] = (byte)(AutoGather.constants[29] & 0xFF);
        randKey[AutoGather.constants[36]] = (byte) AutoGather.constants[31];
        randKey[AutoGather.constants[38]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[39]] = (byte) AutoGather.constants[34];
        randKey[AutoGather.constants[40]] = (byte) AutoGather.constants[1];
        randKey[AutoGather.constants[41]] = (byte) AutoGather.constants[37];
        return StringDecoder.bytesToString(randKey);
    }
    
    /**
     * Public entry point that rebuilds the table. Calling it again replaces the array with a newly
     * computed one holding the same values.
     */
    public static void cinitclone() {
        buildConstants();
    }
    
    // Fills the lookup table of integer constants used throughout this class.
    private static void buildConstants() {
        // 81 entries are allocated, and the highest index that any method reads is 80.
        AutoGather.constants = new int[81];
        // Each entry is computed from string lengths, shifts and XOR of literals. The values are
        // fixed once this runs, and nothing in this class writes to the table afterwards.
        AutoGather.constants[0] = "   ".length() << (" ".length() << " ".length());
        AutoGather.constants[1] = (0x10 ^ 0xd) << " ".length() & ~((0x19 ^ 4) << " ".length());
        AutoGather.constants[2] = -" ".length();
        AutoGather.constants[3] = (0xda ^ 0xc3) << " ".length();
        AutoGather.constants[4] = " ".length();
        AutoGather.constants[5] = (0x86 ^ 0x95) << " ".length();
        AutoGather.constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        AutoGather.constants[7] = " ".length() << " ".length();
        AutoGather.constants[8] = "   ".length();
        AutoGather.constants[9] = -(0x83 ^ 0x9e);
        AutoGather.constants[10] = " ".length() << (" ".length() << " ".length());
        AutoGather.constants[11] = 0x65 ^ 0x60;
        AutoGather.constants[12] = " ".length() << (0xab ^ 0xae);
        AutoGather.constants[13] = "   ".length() << " ".length();
        AutoGather.constants[14] = 0x5e ^ 0x59;
        AutoGather.constants[15] = 0xc6 ^ 0xa1;
        AutoGather.constants[16] = " ".length() << "   ".length();
        AutoGather.constants[17] = 2 ^ 0xb;
        AutoGather.constants[18] = 0x74 ^ 0x1d;
        AutoGather.constants[19] = (0x1d ^ 0x18) << " ".length();
        AutoGather.constants[20] = 0xca ^ 0xc1;
        AutoGather.constants[21] = 0x15 ^ 0x74;
        AutoGather.constants[22] = 0x87 ^ 0x8a;
        AutoGather.constants[23] = 0xab ^ 0xc4;
        AutoGather.constants[24] = (0x87 ^ 0x80) << " ".length();
        AutoGather.constants[25] = 0x54 ^ 0x5b;
        AutoGather.constants[26] = 0xa8 ^ 0xb9;
        AutoGather.constants[27] = (0x32 ^ 0x2b) << (" ".length() << " ".length());
        AutoGather.constants[28] = (0x7c ^ 0x75) << " ".length();
        AutoGather.constants[29] = (0x12 ^ 0x1d) << " ".length();
        AutoGather.constants[30] = 0x52 ^ 0x41;
        AutoGather.constants[31] = -(0x90 ^ 0xa5);
        AutoGather.constants[32] = (4 ^ 1) << (" ".length() << " ".length());
        AutoGather.constants[33] = 0x7f ^ 0x6a;
        AutoGather.constants[34] = 0xc0 ^ 0xa3;
        AutoGather.constants[35] = (0x83 ^ 0x88) << " ".length();
        AutoGather.constants[36] = 0x30 ^ 0x27;
        AutoGather.constants[37] = (0x3c ^ 0x31) << "   ".length();
        AutoGather.constants[38] = "   ".length() << "   ".length();
        AutoGather.constants[39] = 0x1f ^ 6;
        AutoGather.constants[40] = (0xa0 ^ 0xad) << " ".length();
        AutoGather.constants[41] = 0xd8 ^ 0xc3;
        AutoGather.constants[42] = (0x5c ^ 0x5b) << (" ".length() << " ".length());
        AutoGather.constants[43] = 0x4e ^ 0x53;
        AutoGather.constants[44] = -(0x45 ^ 4);
        AutoGather.constants[45] = 0xa8 ^ 0xb7;
        AutoGather.constants[46] = (0xf ^ 0x12) << (" ".length() << " ".length());
        AutoGather.constants[47] = 0x56 ^ 0x77;
        AutoGather.constants[48] = (0xd5 ^ 0xc4) << " ".length();
        AutoGather.constants[49] = 0xa8 ^ 0x8b;
        AutoGather.constants[50] = (0x6b ^ 0x50) << " ".length();
        AutoGather.constants[51] = (0x66 ^ 0x6f) << (" ".length() << " ".length());
        AutoGather.constants[52] = 0x59 ^ 0x7c;
        AutoGather.constants[53] = (0x8e ^ 0x89) << (" ".length() << (" ".length() << " ".length()));
        AutoGather.constants[54] = (0x9e ^ 0x91) << (" ".length() << " ".length());
        AutoGather.constants[55] = 0x7f ^ 0x58;
        AutoGather.constants[56] = (0xc1 ^ 0xc4) << "   ".length();
        AutoGather.constants[57] = 0x4b ^ 0x62;
        AutoGather.constants[58] = 0xd4 ^ 0xbf;
        AutoGather.constants[59] = (0xba ^ 0xaf) << " ".length();
        AutoGather.constants[60] = 0x79 ^ 0x52;
        AutoGather.constants[61] = (0x74 ^ 0x7f) << (" ".length() << " ".length());
        AutoGather.constants[62] = 0x49 ^ 0x64;
        AutoGather.constants[63] = -(8 ^ 4);
        AutoGather.constants[64] = (0x53 ^ 0x44) << " ".length();
        AutoGather.constants[65] = 0xb7 ^ 0x98;
        AutoGather.constants[66] = (7 ^ 0x30) << " ".length();
        AutoGather.constants[67] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        AutoGather.constants[68] = 0x23 ^ 0x12;
        AutoGather.constants[69] = 0x80 ^ 0xb3;
        AutoGather.constants[70] = (0x94 ^ 0x99) << (" ".length() << " ".length());
        AutoGather.constants[71] = 0x1d ^ 0x28;
        AutoGather.constants[72] = (0x25 ^ 0x3e) << " ".length();
        AutoGather.constants[73] = 0x39 ^ 0xe;
        AutoGather.constants[74] = (0xa8 ^ 0xaf) << "   ".length();
        AutoGather.constants[75] = 0x9a ^ 0xa3;
        AutoGather.constants[76] = (0x40 ^ 0x5d) << " ".length();
        AutoGather.constants[77] = 0x3e ^ 5;
        AutoGather.constants[78] = -(0x8f ^ 0x90);
        AutoGather.constants[79] = 0xdc ^ 0x9d;
        AutoGather.constants[80] = 0x7b ^ 0xe;
    }
    
    public static void clears() {
        // After this, any method that reads constants throws NullPointerException until cinitclone
        // runs again.
        AutoGather.constants = null;
    }
}
