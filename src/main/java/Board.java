/**
 * Runs a state-driven routine for a player: handleState hands states below constants[9] to
 * ActionHandler and otherwise switches on player.state, where player.command.value,
 * player.cell.value and GameMap.currentMapId pick one step per call. A step can be moving to a map
 * with showScreen, opening a prompt with setMode and showPrompt, dispatching encoded text to
 * Inventory, or sending packets through PacketSender. Every index and value is read from the
 * static constants array, which initConstants fills before cinitclone builds the per-slot tables
 * from it. clears drops all of them, and reading any table afterwards fails until cinitclone runs
 * again.
 */
public class Board extends ActionHandler {
    static {
        // Runs before cinitclone in the same static block, so the registration call happens before
        // any table is built.
        Static.regClass(134);
        // Because the tables are built in the static initializer, they exist before the
        // constructor or any static method of Board can run. An out-of-range index here surfaces
        // as ExceptionInInitializerError on first use of the class.
        Board.cinitclone();
    }
    /**
     * Per-slot values written in pairs: slots constants[1] and [2] share one value, [3] and [5]
     * another, and [6] and [8] a third. Slots that are not set keep Java's default of zero.
     */
    private static int[] classPrimaryValues;
    /**
     * Uses the same pairing of slots as classPrimaryValues, with its own values taken from
     * constants[9], [10] and [11].
     */
    private static int[] classSecondaryValues;
    /**
     * Marks only the second slot of each pair (constants[2], [5] and [8]); every other slot reads
     * zero.
     */
    private static int[] classFlags;
    /**
     * Holds one item id for each of the six slots at constants[1], [2], [3], [5], [6] and [8]. The
     * table built inline for command constants[1] of state 12 repeats these values and adds one
     * for slot constants[18].
     */
    private static int[] classItemIds;
    /**
     * Like classItemIds, but also sets slot constants[18] to constants[19], which is the negation
     * of constants[1]; the two tables below do the same.
     */
    private static int[] classItemIdsTier1;
    /**
     * Read in state 14 at index player.cell.value to find the item passed to
     * Inventory.getCellById. A cell value outside the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] classItemIdsTier2;
    /**
     * Read in state 16 in the same way that classItemIdsTier2 is read in state 14.
     */
    private static int[] classItemIdsTier3;
    /**
     * Shared lookup table of ints that the other members use both as array indices and as values.
     * It is null before initConstants runs and after clears.
     */
    private static int[] constants;

    /**
     * Rebuilds every per-slot table from the constants table, so initConstants must run first:
     * each size, index and value is a constants entry. Each table gets length constants[0] and is
     * assigned to its field only after it is completely filled. A second call therefore replaces
     * every table with a fresh, fully written array.
     */
    public static void cinitclone() {
        initConstants();
        // Every index written below must be smaller than constants[0], or the assignment throws
        // ArrayIndexOutOfBoundsException.
        final int[] primary = new int[Board.constants[0]];
        primary[Board.constants[1]] = Board.constants[1];
        primary[Board.constants[2]] = Board.constants[1];
        primary[Board.constants[3]] = Board.constants[4];
        primary[Board.constants[5]] = Board.constants[4];
        primary[Board.constants[6]] = Board.constants[7];
        primary[Board.constants[8]] = Board.constants[7];
        Board.classPrimaryValues = primary;
        final int[] secondary = new int[Board.constants[0]];
        secondary[Board.constants[1]] = Board.constants[9];
        secondary[Board.constants[2]] = Board.constants[9];
        secondary[Board.constants[3]] = Board.constants[10];
        secondary[Board.constants[5]] = Board.constants[10];
        secondary[Board.constants[6]] = Board.constants[11];
        secondary[Board.constants[8]] = Board.constants[11];
        Board.classSecondaryValues = secondary;
        // Only three slots are set here; the rest stay zero from allocation.
        final int[] flags = new int[Board.constants[0]];
        flags[Board.constants[2]] = Board.constants[1];
        flags[Board.constants[5]] = Board.constants[1];
        flags[Board.constants[8]] = Board.constants[1];
        Board.classFlags = flags;
        // Slot constants[18] is left at zero here, unlike in the three tier tables and in the
        // inline copy used in state 12.
        final int[] itemIds = new int[Board.constants[0]];
        itemIds[Board.constants[1]] = Board.constants[12];
        itemIds[Board.constants[2]] = Board.constants[13];
        itemIds[Board.constants[3]] = Board.constants[14];
        itemIds[Board.constants[5]] = Board.constants[15];
        itemIds[Board.constants[6]] = Board.constants[16];
        itemIds[Board.constants[8]] = Board.constants[17];
        Board.classItemIds = itemIds;
        // The tier tables are filled in the same slot order as classItemIds, with slot
        // constants[18] added first. As a result, the same cell value picks corresponding entries
        // across all of these tables.
        final int[] tier1 = new int[Board.constants[0]];
        tier1[Board.constants[18]] = Board.constants[19];
        tier1[Board.constants[1]] = Board.constants[20];
        tier1[Board.constants[2]] = Board.constants[21];
        tier1[Board.constants[3]] = Board.constants[22];
        tier1[Board.constants[5]] = Board.constants[23];
        tier1[Board.constants[6]] = Board.constants[24];
        tier1[Board.constants[8]] = Board.constants[25];
        Board.classItemIdsTier1 = tier1;
        final int[] tier2 = new int[Board.constants[0]];
        tier2[Board.constants[18]] = Board.constants[19];
        tier2[Board.constants[1]] = Board.constants[26];
        tier2[Board.constants[2]] = Board.constants[27];
        tier2[Board.constants[3]] = Board.constants[28];
        tier2[Board.constants[5]] = Board.constants[29];
        tier2[Board.constants[6]] = Board.constants[30];
        tier2[Board.constants[8]] = Board.constants[31];
        Board.classItemIdsTier2 = tier2;
        final int[] tier3 = new int[Board.constants[0]];
        tier3[Board.constants[18]] = Board.constants[19];
        tier3[Board.constants[1]] = Board.constants[32];
        tier3[Board.constants[2]] = Board.constants[33];
        tier3[Board.constants[3]] = Board.constants[34];
        tier3[Board.constants[5]] = Board.constants[35];
        tier3[Board.constants[6]] = Board.constants[36];
        tier3[Board.constants[8]] = Board.constants[37];
        Board.classItemIdsTier3 = tier3;
    }

    /**
     * Sums GameWorld.unitSizeA over the local player's units whose stats.category equals
     * constants[38] and whose tier is at most constants[5], skipping null slots. With no match, or
     * an empty array, it returns constants[18], which is zero. Example: two matching units whose
     * unitSizeA entries are 3 and 4 give 7. State 12 compares this total with a unit's scaled
     * required size before it collects units.
     */
    private static int totalUnitSize() {
        final Unit[] units = Player.getLocalPlayer().units;
        int info = Board.constants[18];
        for (int i = Board.constants[18]; i < units.length; ++i) {
            Unit unit;
            // The tier doubles as the index into unitSizeA. The collecting loop in state 12 uses
            // the same category test but bounds tier by constants[3] instead, so this total and
            // what that loop can collect follow separate rules.
            if ((unit = units[i]) != null && unit.stats.category == Board.constants[38] && unit.stats.tier <= Board.constants[5]) {
                info += GameWorld.unitSizeA[unit.stats.tier];
            }
        }
        return info;
    }

    /**
     * Starts at constants[18], which is zero. State 9 compares it with zero to choose between
     * dispatching text and falling through to the shared command handling after the switch.
     */
    private int mode;

    /**
     * Calls the parent's init before setting mode. The initial value of mode is the one that state
     * 9 tests for.
     */
    public Board() {
        super.init();
        this.mode = Board.constants[18];
    }

    /**
     * Reports ready only once player.state reaches constants[39]. Below that, the result is
     * constants[18] != 0, which is false because constants[18] is a value ANDed with its own
     * complement.
     */
    @Override
    public boolean isReady(final Player player) {
        if (player.state >= Board.constants[39]) {
            return Board.constants[1] != 0;
        }
        return Board.constants[18] != 0;
    }

    /**
     * Performs one step of the routine. returnMapId is the map that states 13 and 15 require
     * before changing phase, and phase is the value they pass to GameWorld.setPhase. Most branches
     * share one pattern: if GameMap.currentMapId is already the branch's target, set a mode and
     * show a prompt; otherwise call showScreen for that map and return. The work on a target map
     * therefore happens only on a call made while that map is current.
     */
    @Override
    public void handleState(final Player player, final int returnMapId, final byte phase) {
        // States below constants[9] are handled by ActionHandler. The int returnMapId is narrowed
        // to byte for that call, so values outside -128..127 wrap; for example, 200 becomes -56.
        if (player.state < Board.constants[9]) {
            super.handleState(player, (byte)returnMapId, phase);
            return;
        }
        // Cases 9 and 10 can break out to the shared command handling after the switch. Every
        // other case returns inside the switch, and unknown states return through default.
        switch (player.state) {
            // State 10 has no logic of its own and goes straight to the shared command handling
            // below the switch.
            case 10: {
                break;
            }
            case 11: {
                // Command 0 leads to map constants[40]: once the player is there it sets the mode
                // and prompt, otherwise it requests that screen.
                if (player.command.value == 0) {
                    if (GameMap.currentMapId == Board.constants[40]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[40], Board.constants[19], Board.constants[19], Board.constants[19]);
                }
                else if (player.command.value == Board.constants[1]) {
                    for (int i = Board.constants[18]; i < GameWorld.players.size(); ++i) {
                        final Player player2;
                        if ((player2 = (Player)GameWorld.players.elementAt(i)) != null) {
                            PacketSender.getInstance().sendActionC(player2.unitId);
                        }
                    }
                    return;
                }
                return;
            }
            // With a nonzero cell value, state 9 behaves like command 0 of state 11. With cell
            // value zero, it dispatches text while mode is still zero and otherwise falls through
            // to the shared handling.
            case 9: {
                if (player.cell.value != 0) {
                    if (GameMap.currentMapId == Board.constants[40]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[40], Board.constants[19], Board.constants[19], Board.constants[19]);
                    return;
                }
                else {
                    // If mode is still at its constructor value of zero, the text is dispatched;
                    // any other value takes the break below.
                    if (this.mode == 0) {
                        // Fills a byte array of length constants[41] entry by entry from the
                        // constants table and hands it to TextCodec.toStringFromPairs. Each (byte)
                        // cast keeps only the low eight bits, so a value such as 300 would be
                        // stored as 44.
                        final byte[] array = new byte[Board.constants[41]];
                        array[Board.constants[18]] = (byte)Board.constants[18];
                        array[Board.constants[1]] = (byte)Board.constants[4];
                        array[Board.constants[2]] = (byte)Board.constants[18];
                        array[Board.constants[3]] = (byte)Board.constants[42];
                        array[Board.constants[5]] = (byte)Board.constants[18];
                        array[Board.constants[6]] = (byte)Board.constants[43];
                        array[Board.constants[8]] = (byte)Board.constants[18];
                        array[Board.constants[0]] = (byte)Board.constants[44];
                        array[Board.constants[45]] = (byte)Board.constants[18];
                        array[Board.constants[9]] = (byte)Board.constants[46];
                        array[Board.constants[10]] = (byte)Board.constants[18];
                        array[Board.constants[11]] = (byte)Board.constants[47];
                        array[Board.constants[48]] = (byte)Board.constants[18];
                        array[Board.constants[49]] = (byte)Board.constants[50];
                        array[Board.constants[51]] = (byte)Board.constants[18];
                        array[Board.constants[52]] = (byte)Board.constants[44];
                        array[Board.constants[53]] = (byte)Board.constants[18];
                        array[Board.constants[39]] = (byte)Board.constants[54];
                        array[Board.constants[55]] = (byte)Board.constants[56];
                        array[Board.constants[57]] = (byte)Board.constants[58];
                        array[Board.constants[59]] = (byte)Board.constants[18];
                        array[Board.constants[60]] = (byte)Board.constants[61];
                        array[Board.constants[62]] = (byte)Board.constants[18];
                        array[Board.constants[63]] = (byte)Board.constants[64];
                        // Inventory.currentState is cleared after the dispatch call, so dispatch
                        // still sees the state that was set before this step.
                        Inventory.dispatch(TextCodec.toStringFromPairs(array));
                        Inventory.currentState = null;
                        return;
                    }
                    break;
                }
            }
            // State 12 picks a unit and checks that the player can afford it against totalUnitSize
            // and gold. It then moves units into GameWorld.dragGroup and sends them as targets
            // until the unit's group changes or the attempts run out.
            case 12: {
                if (player.command.value == 0) {
                    if (GameMap.currentMapId == Board.constants[3]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[3], Board.constants[19], Board.constants[19], Board.constants[19]);
                }
                else {
                    // fromSelection records whether unit came from player.selected (nonzero) or
                    // from an inventory lookup (zero). itemId starts at constants[19] and unit at
                    // null, so a command other than the three below ends in the unit == null
                    // branch with mode constants[19].
                    int fromSelection = Board.constants[18];
                    int itemId = Board.constants[19];
                    Unit unit = null;
                    if (player.command.value == Board.constants[1]) {
                        fromSelection = Board.constants[1];
                        // Inline copy of classItemIds plus a value for slot constants[18], rebuilt
                        // on every call. player.cell.value must be below constants[0] to index it.
                        final int[] array2 = new int[Board.constants[0]];
                        array2[Board.constants[18]] = Board.constants[66];
                        array2[Board.constants[1]] = Board.constants[12];
                        array2[Board.constants[2]] = Board.constants[13];
                        array2[Board.constants[3]] = Board.constants[14];
                        array2[Board.constants[5]] = Board.constants[15];
                        array2[Board.constants[6]] = Board.constants[16];
                        array2[Board.constants[8]] = Board.constants[17];
                        itemId = array2[player.cell.value];
                        // A selected unit in slot constants[1] takes priority. Only when that slot
                        // is empty is the inventory searched by itemId, and fromSelection is then
                        // reset to zero to record this.
                        if ((unit = player.selected[Board.constants[1]]) == null) {
                            fromSelection = Board.constants[18];
                            unit = Inventory.getCellById(itemId);
                        }
                    }
                    else if (player.command.value == Board.constants[2]) {
                        fromSelection = Board.constants[1];
                        itemId = Board.constants[67];
                        if ((unit = player.selected[Board.constants[9]]) == null) {
                            fromSelection = Board.constants[18];
                            unit = Inventory.getCellById(Board.constants[67]);
                        }
                    }
                    else if (player.command.value == Board.constants[3]) {
                        fromSelection = Board.constants[1];
                        itemId = ((player.facing == Board.constants[1]) ? Board.constants[68] : Board.constants[69]);
                        if ((unit = player.selected[Board.constants[45]]) == null) {
                            fromSelection = Board.constants[18];
                            unit = Inventory.getCellById(itemId);
                        }
                    }
                    // No unit came from either source, so the step goes to map constants[5] and,
                    // once there, sets mode to the wanted itemId before showing the prompt.
                    if (unit == null) {
                        if (GameMap.currentMapId == Board.constants[5]) {
                            this.setMode(itemId);
                            this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                            return;
                        }
                        this.showScreen(Board.constants[5], Board.constants[19], Board.constants[19], Board.constants[19]);
                        return;
                    }
                    else {
                        // requiredSize and price come from the size and id tables that match the
                        // unit's kind, indexed by unit.group. The kinds are tested in order, so a
                        // unit matching more than one uses the first. A unit of none of the three
                        // kinds keeps both values at zero.
                        int requiredSize = Board.constants[18];
                        int price = Board.constants[18];
                        if (unit.isLand()) {
                            // The quotient is narrowed to byte and widened back, so a result above
                            // 127 wraps to a negative number; for example, 130 becomes -126.
                            requiredSize = (int)(byte)(GameWorld.unitSizeA[unit.group] / Board.constants[2]);
                            price = GameWorld.unitIdA[unit.group];
                        }
                        else if (unit.isWater()) {
                            requiredSize = (int)(byte)(GameWorld.unitSizeB[unit.group] / Board.constants[2]);
                            price = GameWorld.unitIdB[unit.group];
                        }
                        else if (unit.isSpecialB()) {
                            requiredSize = (int)(byte)(GameWorld.unitSizeC[unit.group] / Board.constants[2]);
                            price = GameWorld.unitIdC[unit.group];
                        }
                        // Shifting left by constants[1] multiplies by 2 to the power constants[1],
                        // so the size and the price are scaled by the same factor before
                        // comparison. Failing either check sends the player to map constants[65]
                        // with mode constants[1].
                        if (requiredSize << Board.constants[1] > totalUnitSize() || price << Board.constants[1] > player.gold) {
                            if (GameMap.currentMapId == Board.constants[65]) {
                                this.setMode(Board.constants[1]);
                                this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                                return;
                            }
                            this.showScreen(Board.constants[65], Board.constants[19], Board.constants[19], Board.constants[19]);
                            return;
                        }
                        else {
                            // The purchase steps run only on map constants[62]. Elsewhere,
                            // showScreen is asked for that map with second argument constants[70],
                            // which is -2, the same value states 13 and 15 use when returning to
                            // returnMapId.
                            if (GameMap.currentMapId != Board.constants[62]) {
                                this.showScreen(Board.constants[62], Board.constants[70], Board.constants[19], Board.constants[19]);
                                return;
                            }
                            // A unit taken from player.selected first has its stats.category sent
                            // as a byte id, followed by a scan release.
                            if (fromSelection != 0) {
                                PacketSender.getInstance().sendByteId((int)unit.stats.category);
                                SignalGate.releaseScan();
                            }
                            // group is captured before any sending, so the loop below can stop as
                            // soon as unit.group changes and the final check can tell whether it
                            // grew.
                            final int group = unit.group;
                            // The phase and dragUnit are set before the loop because
                            // sendCardTargets reads GameWorld.dragUnit on every pass.
                            GameWorld.setPhase(Board.constants[8], Board.constants[18], Board.constants[18]);
                            SignalGate.releaseScan();
                            GameWorld.dragUnit = unit;
                            // Runs at most constants[2] attempts, and only while unit.group still
                            // equals the captured group. Each attempt fills a new dragGroup and
                            // repeats the send until the group's first slot is null.
                            for (int attempt = Board.constants[18]; attempt < Board.constants[2] && unit.group == group; ++attempt) {
                                // A fresh array is created for each attempt, so units from a
                                // previous attempt are not resent. It holds constants[55] units,
                                // and finding more matches than that before requiredSize is
                                // reached would overflow it.
                                GameWorld.dragGroup = new Unit[Board.constants[55]];
                                int slot = Board.constants[18];
                                int collected = Board.constants[18];
                                // Moves matching units out of player.units into dragGroup, nulling
                                // their slots, until the summed unitSizeA reaches requiredSize.
                                // Example: with requiredSize 5 and matching units of sizes 2, 2
                                // and 3, all three move (running totals 2, 4, 7) and later units
                                // stay in place. This method does not put the moved units back
                                // into player.units.
                                for (int j = Board.constants[18]; j < player.units.length && collected < requiredSize; ++j) {
                                    Unit candidate;
                                    if ((candidate = player.units[j]) != null && candidate.stats.category == Board.constants[38] && candidate.stats.tier <= Board.constants[3]) {
                                        player.units[j] = null;
                                        GameWorld.dragGroup[slot++] = candidate;
                                        collected += GameWorld.unitSizeA[candidate.stats.tier];
                                    }
                                }
                                // Sends the targets once a second while the first slot of
                                // dragGroup (index constants[18], zero) is still set. Nothing in
                                // this loop clears that slot, so the loop ends only when other
                                // code nulls it, or after a single send if no unit was collected.
                                while (true) {
                                    GameUtil.sleepFor(1000L);
                                    PacketSender.getInstance().sendCardTargets(GameWorld.dragUnit, GameWorld.dragGroup, Board.constants[18] != 0);
                                    SignalGate.releaseScan();
                                    if (GameWorld.dragGroup[Board.constants[18]] != null) {
                                        continue;
                                    }
                                    break;
                                }
                            }
                            // dragUnit is cleared before the interaction is sent. If unit.group
                            // rose above its value at the start, the method waits for a load
                            // before returning.
                            GameWorld.dragUnit = null;
                            PacketSender.getInstance().sendItemInteract(unit.rank);
                            if (unit.group > group) {
                                SignalGate.awaitLoad();
                                return;
                            }
                            return;
                        }
                    }
                }
                return;
            }
            // State 13 travels to a target map chosen by the command, taking a route that depends
            // on GameWorld.tick and gold. Once on that map, it sets hp and mana actions and
            // follows the first player in GameWorld.players.
            case 13: {
                if (player.command.value == 0) {
                    if (GameMap.currentMapId == Board.constants[5]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[5], Board.constants[19], Board.constants[19], Board.constants[19]);
                }
                else {
                    int targetMapId;
                    // Command constants[1] targets map constants[71], command constants[2] targets
                    // constants[18] (zero), and any other nonzero command targets constants[72].
                    if (player.command.value == Board.constants[1]) {
                        targetMapId = Board.constants[71];
                    }
                    else if (player.command.value == Board.constants[2]) {
                        targetMapId = Board.constants[18];
                    }
                    else {
                        targetMapId = Board.constants[72];
                    }
                    // Away from the target map, the player must first be on returnMapId; from
                    // there, the route depends on tick and gold.
                    if (GameMap.currentMapId != targetMapId) {
                        if (GameMap.currentMapId != returnMapId) {
                            this.showScreen(returnMapId, Board.constants[70], Board.constants[19], Board.constants[19]);
                            return;
                        }
                        // Requires tick below constants[10] and gold of at least constants[73] per
                        // remaining tick. For example, with three ticks remaining the check needs
                        // three times constants[73], and the same remaining count is sent in
                        // sendTripleAction.
                        if (GameWorld.tick < Board.constants[10] && player.gold >= Board.constants[73] * (Board.constants[10] - GameWorld.tick)) {
                            GameWorld.setPhase(Board.constants[3], Board.constants[18], Board.constants[18]);
                            PacketSender.getInstance().sendTripleAction(Board.constants[0], Board.constants[1], Board.constants[10] - GameWorld.tick);
                            SignalGate.releaseSwap();
                            return;
                        }
                        // Otherwise the phase passed by the caller is set and sent with a zero
                        // second value, and the method then waits for a frame.
                        GameWorld.setPhase(phase, Board.constants[18], Board.constants[18]);
                        PacketSender.getInstance().sendIntPair(phase, Board.constants[18]);
                        GameMap.waitForFrame();
                        return;
                    }
                    else {
                        // maxHp / constants[2] is integer division and rounds down. The hp > 0
                        // test keeps a player with zero hp from triggering this action.
                        if (player.hp < player.maxHp / Board.constants[2] && player.hp > 0) {
                            player.setAction(Board.constants[53]);
                        }
                        // The mana check also tests hp rather than mana, so a player with zero hp
                        // gets neither action.
                        if (player.mana < player.maxMana / Board.constants[2] && player.hp > 0) {
                            player.setAction(Board.constants[39]);
                        }
                        // Only the first entry of GameWorld.players is followed. An empty list or
                        // a null first entry ends the step without moving or sending targets.
                        if (GameWorld.players.size() > 0) {
                            final Player player3;
                            if ((player3 = (Player)GameWorld.players.elementAt(Board.constants[18])) != null) {
                                final Countdown countdown = Actor3.getCountdown();
                                // Moves only when the distance on either axis exceeds the
                                // countdown's width or height. For example, posX 100 against 160
                                // is 60 apart and causes a move if the width is below 60.
                                if (MathUtil.abs(player.posX - player3.posX) > countdown.width || MathUtil.abs(player.posY - player3.posY) > countdown.height) {
                                    // With command constants[2], if Player.canReach rejects the
                                    // player, the step moves to a fixed point, presses key
                                    // constants[19] for 250 ms between 500 ms pauses, and returns
                                    // early without updating the target.
                                    if (player.command.value == Board.constants[2]) {
                                        if (!Player.canReach(player3)) {
                                            Player.moveTo(Board.constants[74], Board.constants[75]);
                                            GameUtil.sleepFor(500L);
                                            GameApp.instance.game.pressKey(Board.constants[19]);
                                            GameUtil.sleepFor(250L);
                                            GameApp.instance.game.releaseKey(Board.constants[19]);
                                            GameUtil.sleepFor(500L);
                                            return;
                                        }
                                        // X is clamped: at or beyond GameMap.mapPixelWidth it
                                        // becomes mapPixelWidth minus constants[27]. For example,
                                        // 850 on an 800-pixel map gives 800 - constants[27], while
                                        // 500 stays 500.
                                        Player.moveTo((player3.posX < GameMap.mapPixelWidth) ? player3.posX : (GameMap.mapPixelWidth - Board.constants[27]), player3.posY);
                                    }
                                    else {
                                        Player.moveTo((player3.posX < GameMap.mapPixelWidth) ? player3.posX : (GameMap.mapPixelWidth - Board.constants[27]), player3.posY);
                                    }
                                }
                                // Both lists are emptied before the target is added, so the lists
                                // passed to sendDeckUpdate hold only player3 and nothing else.
                                Actor3.selectedList.removeAllElements();
                                Actor3.targetList.removeAllElements();
                                Actor3.targetList.addElement(player3);
                                PacketSender.getInstance().sendDeckUpdate(Actor3.selectedList, Actor3.targetList, Board.constants[1]);
                                // Restarts the countdown once its duration has passed. For
                                // example, startTime 10000, duration 3000 and a current time of
                                // 13000 give 3000 >= 3000, so startTime becomes 13000 and visible
                                // is set from constants[1] != 0.
                                if (System.currentTimeMillis() - countdown.startTime >= countdown.duration) {
                                    countdown.startTime = System.currentTimeMillis();
                                    countdown.visible = (Board.constants[1] != 0);
                                }
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            // States 14 and 16 first try an item use when energy allows, then continue into
            // command handling whether or not the item was found.
            case 14: {
                if (player.energy >= Board.constants[52]) {
                    final Unit cellById;
                    // The tier-2 item for the current cell is used only if Inventory.getCellById
                    // finds it. The text is dispatched before sendItemInteract, and a one-second
                    // pause follows.
                    if ((cellById = Inventory.getCellById(Board.classItemIdsTier2[player.cell.value])) != null) {
                        // array3 here and array5 in state 16 are filled with identical entries, so
                        // both states dispatch the same text; editing one does not change the
                        // other.
                        final byte[] array3 = new byte[Board.constants[44]];
                        array3[Board.constants[18]] = (byte)Board.constants[18];
                        array3[Board.constants[1]] = (byte)Board.constants[4];
                        array3[Board.constants[2]] = (byte)Board.constants[56];
                        array3[Board.constants[3]] = (byte)Board.constants[76];
                        array3[Board.constants[5]] = (byte)Board.constants[18];
                        array3[Board.constants[6]] = (byte)Board.constants[14];
                        array3[Board.constants[8]] = (byte)Board.constants[18];
                        array3[Board.constants[0]] = (byte)Board.constants[44];
                        array3[Board.constants[45]] = (byte)Board.constants[18];
                        array3[Board.constants[9]] = (byte)Board.constants[77];
                        array3[Board.constants[10]] = (byte)Board.constants[18];
                        array3[Board.constants[11]] = (byte)Board.constants[78];
                        array3[Board.constants[48]] = (byte)Board.constants[18];
                        array3[Board.constants[49]] = (byte)Board.constants[14];
                        array3[Board.constants[51]] = (byte)Board.constants[18];
                        array3[Board.constants[52]] = (byte)Board.constants[79];
                        array3[Board.constants[53]] = (byte)Board.constants[18];
                        array3[Board.constants[39]] = (byte)Board.constants[44];
                        array3[Board.constants[55]] = (byte)Board.constants[18];
                        array3[Board.constants[57]] = (byte)Board.constants[80];
                        array3[Board.constants[59]] = (byte)Board.constants[1];
                        array3[Board.constants[60]] = (byte)Board.constants[26];
                        array3[Board.constants[62]] = (byte)Board.constants[18];
                        array3[Board.constants[63]] = (byte)Board.constants[44];
                        array3[Board.constants[41]] = (byte)Board.constants[18];
                        array3[Board.constants[81]] = (byte)Board.constants[82];
                        array3[Board.constants[38]] = (byte)Board.constants[1];
                        array3[Board.constants[7]] = (byte)Board.constants[3];
                        array3[Board.constants[40]] = (byte)Board.constants[18];
                        array3[Board.constants[83]] = (byte)Board.constants[82];
                        array3[Board.constants[56]] = (byte)Board.constants[18];
                        array3[Board.constants[84]] = (byte)Board.constants[85];
                        Inventory.dispatch(TextCodec.toStringFromPairs(array3));
                        PacketSender.getInstance().sendItemInteract(cellById.rank);
                        GameUtil.sleepFor(1000L);
                    }
                }
                if (player.command.value == 0) {
                    if (GameMap.currentMapId == Board.constants[83]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[83], Board.constants[19], Board.constants[19], Board.constants[19]);
                }
                else if (player.command.value == Board.constants[1]) {
                    if (GameMap.currentMapId == Board.constants[83]) {
                        if (Inventory.countEmptySlots() > 1) {
                            // If entry constants[86] is active, the step sets that mode and
                            // returns before the showScreen call below; otherwise GameMap.flagA is
                            // passed to setScreen.
                            if (GameUtil.isEntryActive(Board.constants[86])) {
                                this.setMode(Board.constants[86]);
                                return;
                            }
                            this.setScreen(GameMap.flagA);
                        }
                        else {
                            final byte[] array4 = new byte[Board.constants[27]];
                            array4[Board.constants[18]] = (byte)Board.constants[18];
                            array4[Board.constants[1]] = (byte)Board.constants[4];
                            array4[Board.constants[2]] = (byte)Board.constants[18];
                            array4[Board.constants[3]] = (byte)Board.constants[47];
                            array4[Board.constants[5]] = (byte)Board.constants[18];
                            array4[Board.constants[6]] = (byte)Board.constants[82];
                            array4[Board.constants[8]] = (byte)Board.constants[18];
                            array4[Board.constants[0]] = (byte)Board.constants[79];
                            array4[Board.constants[45]] = (byte)Board.constants[18];
                            array4[Board.constants[9]] = (byte)Board.constants[44];
                            array4[Board.constants[10]] = (byte)Board.constants[18];
                            array4[Board.constants[11]] = (byte)Board.constants[87];
                            array4[Board.constants[48]] = (byte)Board.constants[18];
                            array4[Board.constants[49]] = (byte)Board.constants[13];
                            array4[Board.constants[51]] = (byte)Board.constants[18];
                            array4[Board.constants[52]] = (byte)Board.constants[88];
                            array4[Board.constants[53]] = (byte)Board.constants[18];
                            array4[Board.constants[39]] = (byte)Board.constants[82];
                            array4[Board.constants[55]] = (byte)Board.constants[18];
                            array4[Board.constants[57]] = (byte)Board.constants[85];
                            array4[Board.constants[59]] = (byte)Board.constants[18];
                            array4[Board.constants[60]] = (byte)Board.constants[44];
                            array4[Board.constants[62]] = (byte)Board.constants[1];
                            array4[Board.constants[63]] = (byte)Board.constants[39];
                            array4[Board.constants[41]] = (byte)Board.constants[56];
                            array4[Board.constants[81]] = (byte)Board.constants[89];
                            array4[Board.constants[38]] = (byte)Board.constants[18];
                            array4[Board.constants[7]] = (byte)Board.constants[43];
                            array4[Board.constants[40]] = (byte)Board.constants[18];
                            array4[Board.constants[83]] = (byte)Board.constants[90];
                            array4[Board.constants[56]] = (byte)Board.constants[18];
                            array4[Board.constants[84]] = (byte)Board.constants[44];
                            array4[Board.constants[44]] = (byte)Board.constants[18];
                            array4[Board.constants[64]] = (byte)Board.constants[91];
                            array4[Board.constants[92]] = (byte)Board.constants[56];
                            array4[Board.constants[93]] = (byte)Board.constants[94];
                            array4[Board.constants[95]] = (byte)Board.constants[18];
                            array4[Board.constants[96]] = (byte)Board.constants[82];
                            array4[Board.constants[97]] = (byte)Board.constants[18];
                            array4[Board.constants[98]] = (byte)Board.constants[85];
                            array4[Board.constants[20]] = (byte)Board.constants[18];
                            array4[Board.constants[26]] = (byte)Board.constants[44];
                            array4[Board.constants[32]] = (byte)Board.constants[18];
                            array4[Board.constants[99]] = (byte)Board.constants[88];
                            array4[Board.constants[90]] = (byte)Board.constants[18];
                            array4[Board.constants[100]] = (byte)Board.constants[101];
                            array4[Board.constants[65]] = (byte)Board.constants[18];
                            array4[Board.constants[102]] = (byte)Board.constants[87];
                            array4[Board.constants[103]] = (byte)Board.constants[18];
                            array4[Board.constants[21]] = (byte)Board.constants[50];
                            Inventory.dispatch(TextCodec.toStringFromPairs(array4));
                            Inventory.currentState = null;
                        }
                    }
                    // Runs for command constants[1] whenever the paths above did not return, both
                    // on and off map constants[83], and passes the handler's current screenMode.
                    this.showScreen(Board.constants[83], this.screenMode, Board.constants[19], Board.constants[19]);
                }
                else if (player.command.value == Board.constants[2]) {
                    // Here showPrompt runs before setMode, the reverse of the order in the other
                    // prompt branches, with mode constants[104].
                    if (GameMap.currentMapId == Board.constants[20]) {
                        this.showPrompt(Board.constants[52], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        this.setMode(Board.constants[104]);
                        return;
                    }
                    this.showScreen(Board.constants[20], Board.constants[19], Board.constants[19], Board.constants[19]);
                }
                return;
            }
            // State 15 goes to map constants[105] on command 0. Any other command requires
            // returnMapId, then sets the caller's phase, waits for a load and calls Actor3.finish,
            // in that order.
            case 15: {
                if (player.command.value == 0) {
                    if (GameMap.currentMapId == Board.constants[105]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[105], Board.constants[19], Board.constants[19], Board.constants[19]);
                    return;
                }
                else {
                    if (GameMap.currentMapId != returnMapId) {
                        this.showScreen(returnMapId, Board.constants[70], Board.constants[19], Board.constants[19]);
                        return;
                    }
                    GameWorld.setPhase(phase, Board.constants[18], Board.constants[18]);
                    SignalGate.awaitLoad();
                    Actor3.finish();
                    return;
                }
            }
            // Mirrors state 14, with an energy threshold of constants[59] and the tier-3 table.
            // Commands 0 and constants[1] both lead to map constants[105] and differ only in the
            // prompt id, while command constants[2] leads to map constants[102].
            case 16: {
                if (player.energy >= Board.constants[59]) {
                    final Unit cellById2;
                    if ((cellById2 = Inventory.getCellById(Board.classItemIdsTier3[player.cell.value])) != null) {
                        final byte[] array5 = new byte[Board.constants[44]];
                        array5[Board.constants[18]] = (byte)Board.constants[18];
                        array5[Board.constants[1]] = (byte)Board.constants[4];
                        array5[Board.constants[2]] = (byte)Board.constants[56];
                        array5[Board.constants[3]] = (byte)Board.constants[76];
                        array5[Board.constants[5]] = (byte)Board.constants[18];
                        array5[Board.constants[6]] = (byte)Board.constants[14];
                        array5[Board.constants[8]] = (byte)Board.constants[18];
                        array5[Board.constants[0]] = (byte)Board.constants[44];
                        array5[Board.constants[45]] = (byte)Board.constants[18];
                        array5[Board.constants[9]] = (byte)Board.constants[77];
                        array5[Board.constants[10]] = (byte)Board.constants[18];
                        array5[Board.constants[11]] = (byte)Board.constants[78];
                        array5[Board.constants[48]] = (byte)Board.constants[18];
                        array5[Board.constants[49]] = (byte)Board.constants[14];
                        array5[Board.constants[51]] = (byte)Board.constants[18];
                        array5[Board.constants[52]] = (byte)Board.constants[79];
                        array5[Board.constants[53]] = (byte)Board.constants[18];
                        array5[Board.constants[39]] = (byte)Board.constants[44];
                        array5[Board.constants[55]] = (byte)Board.constants[18];
                        array5[Board.constants[57]] = (byte)Board.constants[80];
                        array5[Board.constants[59]] = (byte)Board.constants[1];
                        array5[Board.constants[60]] = (byte)Board.constants[26];
                        array5[Board.constants[62]] = (byte)Board.constants[18];
                        array5[Board.constants[63]] = (byte)Board.constants[44];
                        array5[Board.constants[41]] = (byte)Board.constants[18];
                        array5[Board.constants[81]] = (byte)Board.constants[82];
                        array5[Board.constants[38]] = (byte)Board.constants[1];
                        array5[Board.constants[7]] = (byte)Board.constants[3];
                        array5[Board.constants[40]] = (byte)Board.constants[18];
                        array5[Board.constants[83]] = (byte)Board.constants[82];
                        array5[Board.constants[56]] = (byte)Board.constants[18];
                        array5[Board.constants[84]] = (byte)Board.constants[85];
                        Inventory.dispatch(TextCodec.toStringFromPairs(array5));
                        PacketSender.getInstance().sendItemInteract(cellById2.rank);
                        GameUtil.sleepFor(1000L);
                    }
                }
                if (player.command.value == 0) {
                    if (GameMap.currentMapId == Board.constants[105]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[19], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[105], Board.constants[19], Board.constants[19], Board.constants[19]);
                }
                else if (player.command.value == Board.constants[1]) {
                    if (GameMap.currentMapId == Board.constants[105]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[63], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[105], Board.constants[19], Board.constants[19], Board.constants[19]);
                }
                else if (player.command.value == Board.constants[2]) {
                    if (GameMap.currentMapId == Board.constants[102]) {
                        this.setMode(Board.constants[19]);
                        this.showPrompt(Board.constants[41], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                        return;
                    }
                    this.showScreen(Board.constants[102], Board.constants[19], Board.constants[19], Board.constants[19]);
                }
                return;
            }
            default: {
                return;
            }
        }
        // Reached from state 10, and from state 9 once a mode has been set
        if (player.command.value == 0) {
            if (GameMap.currentMapId == Board.constants[40]) {
                this.setMode(Board.constants[19]);
                this.showPrompt(Board.constants[6], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                return;
            }
            this.showScreen(Board.constants[40], Board.constants[19], Board.constants[19], Board.constants[19]);
        }
        else if (player.command.value == Board.constants[1]) {
            if (GameMap.currentMapId == Board.constants[5]) {
                this.setMode(Board.constants[19]);
                this.showPrompt(Board.constants[8], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                return;
            }
            this.showScreen(Board.constants[5], Board.constants[19], Board.constants[19], Board.constants[19]);
        }
        else if (player.command.value == Board.constants[2]) {
            if (GameMap.currentMapId == Board.constants[65]) {
                this.setMode(Board.constants[19]);
                this.showPrompt(Board.constants[0], this.buildPrompt(Player.promptTitle, Player.promptText, Player.promptHint), Board.constants[18] != 0);
                return;
            }
            this.showScreen(Board.constants[65], Board.constants[19], Board.constants[19], Board.constants[19]);
        }
    }

    /**
     * Builds the handler's label from a byte array of length constants[59] through
     * TextCodec.toStringFromPairs, creating a new string on every call. Because it reads the
     * constants table, it throws NullPointerException after clears.
     */
    @Override
    public String toString() {
        final byte[] array = new byte[Board.constants[59]];
        array[Board.constants[18]] = (byte)Board.constants[18];
        array[Board.constants[1]] = (byte)Board.constants[106];
        array[Board.constants[2]] = (byte)Board.constants[18];
        array[Board.constants[3]] = (byte)Board.constants[101];
        array[Board.constants[5]] = (byte)Board.constants[18];
        array[Board.constants[6]] = (byte)Board.constants[87];
        array[Board.constants[8]] = (byte)Board.constants[18];
        array[Board.constants[0]] = (byte)Board.constants[50];
        array[Board.constants[45]] = (byte)Board.constants[18];
        array[Board.constants[9]] = (byte)Board.constants[44];
        array[Board.constants[10]] = (byte)Board.constants[18];
        array[Board.constants[11]] = (byte)Board.constants[36];
        array[Board.constants[48]] = (byte)Board.constants[18];
        array[Board.constants[49]] = (byte)Board.constants[31];
        array[Board.constants[51]] = (byte)Board.constants[18];
        array[Board.constants[52]] = (byte)Board.constants[44];
        array[Board.constants[53]] = (byte)Board.constants[18];
        array[Board.constants[39]] = (byte)Board.constants[27];
        array[Board.constants[55]] = (byte)Board.constants[18];
        array[Board.constants[57]] = (byte)Board.constants[103];
        return TextCodec.toStringFromPairs(array);
    }

    // Fills the shared integer table that every other member indexes into
    private static void initConstants() {
        (Board.constants = new int[107])[0] = (0x12 ^ 0x15);
        // Entries are filled in index order because several reuse earlier ones: [2] is 1 shifted
        // by [1], and [4] and [8] are shifted by [3] and [1]. An entry read before its own
        // assignment would still be zero from the array allocation.
        Board.constants[1] = (0x31 ^ 0x30);
        Board.constants[2] = 1 << Board.constants[1];
        Board.constants[3] = (0x31 ^ 0x32);
        Board.constants[4] = (0x19 ^ 0x10) << Board.constants[3];
        Board.constants[5] = 1 << Board.constants[2];
        Board.constants[6] = (0x39 ^ 0x3C);
        Board.constants[7] = (0x13 ^ 0x8);
        Board.constants[8] = Board.constants[3] << Board.constants[1];
        Board.constants[9] = (0x26 ^ 0x2F);
        Board.constants[10] = (0x39 ^ 0x3C) << Board.constants[1];
        Board.constants[11] = (0x23 ^ 0x28);
        Board.constants[12] = (0x9A ^ 0xB5) << Board.constants[1];
        Board.constants[13] = (0x61 ^ 0x58) << Board.constants[1];
        Board.constants[14] = (0x69 ^ 0x0A);
        Board.constants[15] = (0xD9 ^ 0xB4);
        Board.constants[16] = (0x6B ^ 0x2);
        Board.constants[17] = (0x20 ^ 0x57);
        // x & ~x clears every bit, so this entry is zero whatever x is. The code throughout uses
        // it as the starting index and in comparisons that yield false.
        Board.constants[18] = (0x2A ^ 0x1B) << Board.constants[1] & ~((0x2A ^ 0x1B) << Board.constants[1]);
        // Negation of entry 1. It serves as the default item id and as the repeated argument to
        // showScreen and showPrompt.
        Board.constants[19] = -Board.constants[1];
        Board.constants[20] = (0x48 ^ 0x4D) << Board.constants[3];
        Board.constants[21] = (0xBB ^ 0x8A);
        Board.constants[22] = (0x55 ^ 0x48) << Board.constants[1];
        Board.constants[23] = (0x2A ^ 0x69);
        Board.constants[24] = (0x9E ^ 0x8D) << Board.constants[2];
        Board.constants[25] = (0x44 ^ 0x11);
        Board.constants[26] = (0xD3 ^ 0xFA);
        Board.constants[27] = (0x5D ^ 0x44) << Board.constants[1];
        Board.constants[28] = (0x30 ^ 0x0B);
        Board.constants[29] = (0x56 ^ 0x47) << Board.constants[2];
        Board.constants[30] = (0x8C ^ 0xC1);
        Board.constants[31] = (0xD4 ^ 0xFF) << Board.constants[1];
        Board.constants[32] = (0x42 ^ 0x57) << Board.constants[1];
        Board.constants[33] = (0x29 ^ 0x1A);
        Board.constants[34] = (0x6E ^ 0x61) << Board.constants[2];
        Board.constants[35] = (0xCE ^ 0x8B);
        Board.constants[36] = (0x6E ^ 0x49) << Board.constants[1];
        Board.constants[37] = (0x6D ^ 0x3A);
        Board.constants[38] = (0x17 ^ 0x1A) << Board.constants[1];
        Board.constants[39] = (0x33 ^ 0x22);
        Board.constants[40] = (0x8A ^ 0x8D) << Board.constants[2];
        Board.constants[41] = 3 << 3;
        Board.constants[42] = -(0xD3 ^ 0xCE);
        Board.constants[43] = (0x6F ^ 0x16);
        // The shift amount here comes from its own XOR rather than from an earlier entry, so this
        // line does not depend on assignment order.
        Board.constants[44] = 1 << (0x3D ^ 0x38);
        Board.constants[45] = 1 << Board.constants[3];
        Board.constants[46] = (0x61 ^ 0x5A) << Board.constants[1];
        Board.constants[47] = -(0x2F ^ 0x0F);
        Board.constants[48] = 3 << Board.constants[2];
        Board.constants[49] = (0x55 ^ 0x58);
        Board.constants[50] = (0x3B ^ 0x54);
        Board.constants[51] = (0xD9 ^ 0xDE) << Board.constants[1];
        Board.constants[52] = (0x6B ^ 0x64);
        Board.constants[53] = 1 << Board.constants[5];
        Board.constants[54] = (0x63 ^ 0x78) << Board.constants[2];
        Board.constants[55] = (0x4B ^ 0x42) << Board.constants[1];
        Board.constants[56] = (0x6C ^ 0x63) << Board.constants[1];
        Board.constants[57] = (0x7B ^ 0x68);
        Board.constants[58] = -(0x21 ^ 0x04);
        Board.constants[59] = (0xA7 ^ 0xA2) << Board.constants[2];
        Board.constants[60] = (0x25 ^ 0x30);
        Board.constants[61] = (0x19 ^ 0x69);
        Board.constants[62] = (0x1E ^ 0x15) << Board.constants[1];
        Board.constants[63] = (0xB1 ^ 0xA6);
        Board.constants[64] = (0xF5 ^ 0xD4);
        Board.constants[65] = (0xF6 ^ 0xE1) << Board.constants[1];
        Board.constants[66] = (0xCC ^ 0xAD) << Board.constants[1];
        Board.constants[67] = (0x6A ^ 0x3D) << Board.constants[1];
        Board.constants[68] = (0x21 ^ 0x3E) << Board.constants[2];
        Board.constants[69] = (0xA3 ^ 0xDE);
        // A plain -2, passed as the second showScreen argument when returning to a required map.
        Board.constants[70] = -2;
        Board.constants[71] = (0x3A ^ 0x3D) << Board.constants[3];
        Board.constants[72] = (0x4A ^ 0x3);
        Board.constants[73] = (0x4D ^ 0x6) << Board.constants[2];
        // Addition and subtraction bind tighter than <<, so the whole sum is shifted, not just the
        // last term.
        Board.constants[74] = 441 + 143 - 140 + 43 << Board.constants[1];
        Board.constants[75] = (0x1B ^ 0x14) << Board.constants[5];
        Board.constants[76] = -(0x89 ^ 0xBA);
        Board.constants[77] = (0x2C ^ 0x5F);
        Board.constants[78] = -(0x13 ^ 0x0C);
        Board.constants[79] = (0xE ^ 0x3) << Board.constants[3];
        Board.constants[80] = (0xC5 ^ 0xAE);
        Board.constants[81] = (0xE ^ 0x17);
        Board.constants[82] = (0xAA ^ 0x9D) << Board.constants[1];
        Board.constants[83] = (0x25 ^ 0x38);
        Board.constants[84] = (0xD ^ 0x12);
        Board.constants[85] = (0xB ^ 0x6C);
        Board.constants[86] = (0xEA ^ 0xDF) << Board.constants[2];
        Board.constants[87] = (0xE4 ^ 0xF9) << Board.constants[2];
        Board.constants[88] = (0x36 ^ 0x57);
        Board.constants[89] = -(0x5F ^ 0x6);
        Board.constants[90] = (0xFF ^ 0xF4) << Board.constants[2];
        Board.constants[91] = (0xA1 ^ 0xB8) << Board.constants[2];
        Board.constants[92] = (0xE ^ 0x1F) << Board.constants[1];
        Board.constants[93] = (0x31 ^ 0x12);
        Board.constants[94] = -(0xF ^ 0x1a);
        Board.constants[95] = (0x2A ^ 0x23) << Board.constants[2];
        Board.constants[96] = (0x28 ^ 0x0D);
        Board.constants[97] = (0x66 ^ 0x75) << Board.constants[1];
        Board.constants[98] = (0x2F ^ 0x08);
        Board.constants[99] = (0x4C ^ 0x67);
        Board.constants[100] = (0xAB ^ 0x86);
        Board.constants[101] = (0xE5 ^ 0x90);
        Board.constants[102] = (0x37 ^ 0x18);
        Board.constants[103] = 3 << Board.constants[5];
        // The - -(...) adds the parenthesised value; there is no shift, so the result is a plain
        // sum of four terms.
        Board.constants[104] = (0x3C ^ 0xF) + (0x70 ^ 0x1F) - -(0x4E ^ 0x64) + 9;
        Board.constants[105] = (0xD6 ^ 0xE9);
        Board.constants[106] = (0x5C ^ 0x1D);
    }

    /**
     * Drops every table built by initConstants and cinitclone. Afterwards, any member that reads
     * them, including the constructor, throws NullPointerException until cinitclone is called
     * again.
     */
    public static void clears() {
        Board.classPrimaryValues = null;
        Board.classSecondaryValues = null;
        Board.classFlags = null;
        Board.classItemIds = null;
        Board.classItemIdsTier1 = null;
        Board.classItemIdsTier2 = null;
        Board.classItemIdsTier3 = null;
        Board.constants = null;
    }
}
