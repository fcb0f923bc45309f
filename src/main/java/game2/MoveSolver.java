/*
 * Automates upgrading and merging of the current player's cells. runAutoMoves repeatedly picks the
 * movable cell with the lowest phase and spends other cells on it, choosing which cells by the
 * unit's phase. Each upgrade selects the unit, waits for the server, then sends a batch of cells.
 * collectAndMove handles phases that need a counted number of same-tier cells. finishLevelPhase
 * merges groups of same-tier cells when no upgrade is possible. Every method reads the shared
 * constants table and mutates Player.current().cells in place, nulling slots it sends away so
 * later scans skip them.
 */
package game2;

public class MoveSolver {
    /**
     * Lookup table of every literal the methods use. fillConstants fills it; clears sets it to
     * null, so cinitclone must run again before any method here is called.
     */
    private static int[] constants;

    static {
        Static.regClass(126);
        // The table must be filled here because all static methods index into it on first use.
        cinitclone();
    }

    /**
     * Loops until no movable unit is left, a check fails, or the server does not confirm the final
     * attack. Each pass either returns or upgrades one unit and starts over with a fresh scan,
     * because the previous pass changed which cells exist.
     */
    static void runAutoMoves() {
        while (true) {
            // The scan restarts from slot 0 on every pass rather than remembering the last unit,
            // since slots are nulled and refilled during the pass.
            int index = constants[0];
            Reminder next;
            // pick the movable unit with the lowest phase
            while (true) {
                if (index >= Player.current().cells.length) {
                    next = null;
                    break;
                }
                if (Player.current().cells[index] != null && isMovable(Player.current().cells[index])) {
                    Reminder lowest = Player.current().cells[index];
                    // Only later slots are compared and the test is strictly less-than, so among
                    // equal phases the earliest slot wins.
                    for (int other = index + constants[1]; other < Player.current().cells.length; other++) {
                        if (Player.current().cells[other] != null && isMovable(Player.current().cells[other])
                                && Player.current().cells[other].phase < lowest.phase) {
                            lowest = Player.current().cells[other];
                        }
                    }
                    next = lowest;
                    break;
                }
                index++;
            }
            if (next == null) {
                if (Player.hasPending) {
                    // With nothing movable, any pending work is merged below pendingCount - 1
                    // without using items.
                    finishLevelPhase(Player.pendingCount - constants[1], constants[1] != 0);
                }
                return;
            }
            // Phase 15 spends tier-7 cells for the in-range or out-of-range owner kinds, and
            // tier-8 cells for owner one.
            if (next.phase == constants[2]) {
                if ((next.isOwnerInRange() || next.isOwnerOutOfRange()) && !next.isOwnerOne()) {
                    collectAndMove(next.phase, constants[3]);
                }
                if (next.isOwnerOne()) {
                    collectAndMove(next.phase, constants[4]);
                }
            }
            // There is no return after these collectAndMove calls, so the same unit still goes
            // through the tier-range upgrade below in this pass.
            if (next.phase >= constants[5] && next.phase <= constants[6]) {
                collectAndMove(next.phase, constants[3]);
            }
            // The three phases handled here end the method after their single collectAndMove call.
            if (next.phase == Config.create().valueF - constants[1]) {
                collectAndMove(next.phase, Config.create().valueD);
                return;
            }
            if (next.phase == Config.create().valueI + constants[1]) {
                collectAndMove(next.phase, Config.create().valueD);
                return;
            }
            if (next.phase == Config.create().valueH) {
                collectAndMove(next.phase, GameLoop.maxRetries);
                return;
            }
            // priority range of the cells that may be spent on this unit
            int low;
            int high;
            // Each branch yields an inclusive tier range [low, high]. For example, at phase valueE
            // + 1 without owner one, low and high are both valueE, so only cells of exactly that
            // tier count.
            if (next.phase == Config.create().valueI) {
                if (next.isOwnerOne()) {
                    low = Config.create().valueD;
                    high = Config.create().valueH;
                } else {
                    low = Config.create().valueJ - constants[7];
                    high = Config.create().valueD;
                }
            } else if (next.phase == Config.create().valueD) {
                low = Config.create().valueE;
                high = Config.create().valueJ - constants[7];
            } else if (next.phase == Config.create().valueE + constants[1]) {
                low = Config.create().valueE;
                if (next.isOwnerOne()) {
                    high = Config.create().valueJ - constants[7];
                } else {
                    high = Config.create().valueE;
                }
            } else if (next.phase == Config.create().valueE) {
                low = Config.create().valueC - constants[7];
                high = Config.create().valueE;
            } else if (next.phase == Config.create().valueC - constants[7]) {
                low = Config.create().valueG;
                high = Config.create().valueE;
            } else if (next.phase == Config.create().valueG) {
                if (next.isOwnerOne()) {
                    low = Config.create().valueB + constants[1];
                } else {
                    low = Config.create().valueB;
                }
                high = Config.create().valueE;
            } else {
                low = Config.create().valueB;
                high = Config.create().valueE;
            }
            // The palette of the chosen unit supplies foreground as the divisor, background as a
            // cost checked against budget, and accent as the percentage to reach.
            Palette palette = new Palette(next);
            int foreground = palette.foreground;
            int background = palette.background;
            int accent = palette.accent;
            int weight = constants[0];
            // Sums the weights of every category-26 cell in the tier range. This is only a
            // feasibility check; no cell is removed yet.
            for (int slot = constants[0]; slot < Player.current().cells.length; slot++) {
                Reminder cell;
                if ((cell = Player.current().cells[slot]) != null && cell.owner.category == constants[8]
                        && cell.owner.tier >= low && cell.owner.tier <= high) {
                    weight += Viewport.unitWeights[cell.owner.tier];
                }
            }
            // The percentage uses integer division before the float cast. For example, weight 35
            // and foreground 40 give 3500 / 40 = 87, not 87.5, so an accent of 88 fails. A
            // background above the player's budget also aborts the pass.
            if (!((float) (weight * constants[9] / foreground) >= accent) || background > Player.current().budget) {
                // When the unit cannot be afforded, cells below the range's lower tier are merged
                // instead. A low of 0 leaves nothing to merge.
                if (low > 0) {
                    finishLevelPhase(low, constants[0] != 0);
                }
                return;
            }
            // Sends the unit's window request. The server is expected to set GameLoop.minHp to the
            // slot of the unit it opened.
            Viewport.selectedId = next.level;
            PacketSender.getInstance().sendWindowId(next.level);
            Reminder target;
            // Gives up unless the wait succeeded and minHp names a non-null cell.
            if (!Waiter.awaitReadyRTimed() || GameLoop.minHp < 0 || (target = Player.current().cells[GameLoop.minHp]) == null) {
                // In the failure branch, a pending minHp cell of the same tier as the unit is
                // still attacked before returning. minHp is reset to -1 either way, so a stale
                // slot is not reused.
                if (GameLoop.minHp >= 0) {
                    Reminder chosen = Player.current().cells[GameLoop.minHp];
                    GameLoop.minHp = constants[10];
                    if (chosen != null && chosen.owner.tier == next.owner.tier) {
                        PacketSender.getInstance().sendAttackTarget(chosen.level);
                        Waiter.awaitReadyRTimed();
                        return;
                    }
                }
                return;
            }
            GameLoop.minHp = constants[10];
            // On a walkable tile, the player needs unit 37 or 35. If neither exists, an action is
            // sent, the method waits up to 2 s, and it looks for 35 again. The tool found is then
            // used on slot 5.
            if (TileMap.isWalkable(TileMap.currentLevel)) {
                Reminder tool;
                if ((tool = GameLoop.findUnitById(constants[11])) == null && (tool = GameLoop.findUnitById(constants[12])) == null) {
                    Viewport.setCell(constants[13], constants[0], constants[0]);
                    GameUtil.sleepFor(100L);
                    PacketSender.getInstance().sendActionWithValue(constants[14], constants[15], constants[1]);
                    Waiter.awaitReadyFor(2000L);
                    tool = GameLoop.findUnitById(constants[12]);
                }
                if (tool != null) {
                    PacketSender.getInstance().sendSlotPair(tool.level, constants[16]);
                    TileMap.sleepAndWait();
                }
            }
            // The upgrade continues only on a blocking tile. Otherwise the pass ends with the
            // target already chosen but nothing sent.
            if (!TileMap.isBlockingTile(TileMap.currentLevel)) {
                return;
            }
            Viewport.setCell(Config.create().valueD, Config.create().valueB, Config.create().valueB);
            Waiter.awaitReadyRTimed();
            Viewport.targetUnit = target;
            // The target's slot is cleared first, so the batch loop below cannot put the target
            // into its own batch. Cells are indexed by a unit's level here.
            Player.current().cells[target.level] = null;
            // The batch holds 18 entries. The loop stops once batchIndex reaches 17 after storing,
            // so at most 18 cells are taken.
            Viewport.batch = new Reminder[constants[17]];
            int batchIndex = constants[0];
            int batchWeight = constants[0];
            float ratio = 0.0F;
            for (int slot = constants[0]; slot < Player.current().cells.length; slot++) {
                Reminder cell;
                if ((cell = Player.current().cells[slot]) != null && cell.owner.category == constants[8]
                        && cell.owner.tier >= low && cell.owner.tier <= high) {
                    Viewport.selectedId = cell.level;
                    Viewport.batch[batchIndex] = cell;
                    Player.current().cells[slot] = null;
                    batchWeight += Viewport.unitWeights[cell.owner.tier];
                    // Stops as soon as the accumulated weight reaches the accent percentage. Cells
                    // taken before that point are already removed from the player's cells.
                    if ((ratio = batchWeight * constants[9] / foreground) >= accent || batchIndex >= constants[18]) {
                        break;
                    }
                    batchIndex++;
                }
            }
            // ratio stays 0 if no cell matched or if the truncated percentage is still 0. In
            // either case no batch is sent.
            if (ratio > 0.0F) {
                GameUtil.sleepFor(1000L);
                PacketSender.getInstance().sendItemListFlagged(Viewport.targetUnit, Viewport.batch, constants[0] != 0);
                if (Waiter.awaitReadyRTimed()) {
                    GameUtil.sleepFor(1000L);
                }
            }
            if (Viewport.isBusy()) {
                Viewport.getInstance().close();
            }
            // An empty target slot after the exchange ends the method. A refilled slot leads to
            // the follow-up attack.
            if (Player.current().cells[target.level] == null) {
                return;
            }
            Viewport.selectedId = target.level;
            PacketSender.getInstance().sendAttackTarget(target.level);
            // A failed wait ends the whole loop. Otherwise the method pauses and scans again for
            // the next unit.
            if (!Waiter.awaitReadyRTimed()) {
                break;
            }
            GameUtil.sleepFor(1000L);
        }
    }

    /**
     * Upgrades every movable cell of the given phase using cells of exactly tier `stage`, but only
     * if enough such cells exist for all candidates together. Otherwise it falls back to merging
     * below `stage`.
     */
    private static void collectAndMove(int phase, int stage) {
        ItemList candidates = new ItemList();
        int required = constants[0];
        int totalBackground = constants[0];
        for (int slot = constants[0]; slot < Player.current().cells.length; slot++) {
            Reminder unit;
            // Collects the candidates and, at the same time, totals their palette backgrounds for
            // the budget check.
            if ((unit = Player.current().cells[slot]) != null && unit.phase == phase && isMovable(unit)) {
                candidates.addElement(unit);
                totalBackground += new Palette(unit).background;
                // The required count depends on the phase and on the owner kind. At phase 15 it is
                // added only when stage matches: 7 for the in-range and out-of-range kinds, 8 for
                // owner one.
                if (phase == constants[2]) {
                    if (unit.isOwnerInRange() && stage == constants[3]) {
                        required += 4;
                    } else if (unit.isOwnerOutOfRange() && stage == constants[3]) {
                        required += 5;
                    } else if (unit.isOwnerOne() && stage == constants[4]) {
                        required += 4;
                    }
                }
                // For example, at phase 14, one in-range candidate and one owner-one candidate
                // require 2 + 7 = 9 cells of tier `stage`.
                if (phase == constants[6]) {
                    if (unit.isOwnerInRange()) {
                        required += 2;
                    } else if (unit.isOwnerOutOfRange()) {
                        required += 3;
                    } else if (unit.isOwnerOne()) {
                        required += 7;
                    }
                }
                if (phase == constants[19]) {
                    if (unit.isOwnerInRange()) {
                        required++;
                    } else if (unit.isOwnerOutOfRange()) {
                        required += 2;
                    } else if (unit.isOwnerOne()) {
                        required += 5;
                    }
                }
                if (phase == constants[20]) {
                    if (unit.isOwnerInRange()) {
                        required++;
                    } else if (unit.isOwnerOutOfRange()) {
                        required += 2;
                    } else if (unit.isOwnerOne()) {
                        required += 4;
                    }
                }
                if (phase == constants[5]) {
                    if (unit.isOwnerInRange()) {
                        required++;
                    } else if (unit.isOwnerOutOfRange()) {
                        required += 2;
                    } else if (unit.isOwnerOne()) {
                        required += 5;
                    }
                }
                // These three phases take their counts from Config, so they are evaluated on every
                // candidate. The else-if chain means only the first matching phase adds.
                if (phase == Config.create().valueF - constants[1]) {
                    if (unit.isOwnerInRange()) {
                        required += Config.create().valueB + constants[1];
                    } else if (unit.isOwnerOutOfRange()) {
                        required += Config.create().valueG;
                    } else if (unit.isOwnerOne()) {
                        required += Config.create().valueE;
                    }
                } else if (phase == Config.create().valueI + constants[1]) {
                    if (!unit.isOwnerInRange() && !unit.isOwnerOutOfRange()) {
                        if (unit.isOwnerOne()) {
                            required += Config.create().valueC - constants[7];
                        }
                    } else {
                        required += Config.create().valueG - constants[1];
                    }
                } else if (phase == Config.create().valueH) {
                    // At phase valueH, the counts differ depending on whether the stage is valueD.
                    if (stage == Config.create().valueD) {
                        if (!unit.isOwnerInRange() && !unit.isOwnerOutOfRange()) {
                            if (unit.isOwnerOne()) {
                                required += Config.create().valueG;
                            }
                        } else {
                            required += Config.create().valueB + constants[1];
                        }
                    } else if (unit.isOwnerInRange()) {
                        required += Config.create().valueG;
                    } else if (unit.isOwnerOutOfRange()) {
                        required += Config.create().valueC - constants[7];
                    } else if (unit.isOwnerOne()) {
                        required += Config.create().valueH;
                    }
                }
            }
        }
        // Counts category-26 cells of exactly tier `stage`, the only cells this method spends.
        int available = constants[0];
        for (int slot = constants[0]; slot < Player.current().cells.length; slot++) {
            Reminder cell;
            if ((cell = Player.current().cells[slot]) != null && cell.owner.category == constants[8] && cell.owner.tier == stage) {
                available++;
            }
        }
        // A required count of 0 means no candidate matched a table entry. In that case, like a
        // shortage of cells or budget, control goes to the merge fallback.
        if (required > 0 && available >= required && totalBackground <= Player.current().budget) {
            if (TileMap.isWalkable(TileMap.currentLevel)) {
                Reminder tool;
                if ((tool = GameLoop.findUnitById(constants[11])) == null && (tool = GameLoop.findUnitById(constants[12])) == null) {
                    Viewport.setCell(constants[13], constants[0], constants[0]);
                    GameUtil.sleepFor(100L);
                    PacketSender.getInstance().sendActionWithValue(constants[14], constants[15], constants[1]);
                    Waiter.awaitReadyFor(2000L);
                    tool = GameLoop.findUnitById(constants[12]);
                }
                if (tool != null) {
                    PacketSender.getInstance().sendSlotPair(tool.level, constants[16]);
                    TileMap.sleepAndWait();
                }
            }
            if (TileMap.isBlockingTile(TileMap.currentLevel)) {
                // Each candidate is re-checked against the cells still present, because earlier
                // candidates remove cells.
                for (int index = constants[0]; index < candidates.size(); index++) {
                    Reminder unit = (Reminder) candidates.elementAt(index);
                    Palette palette = new Palette(unit);
                    int foreground = palette.foreground;
                    int background = palette.background;
                    int accent = palette.accent;
                    int weight = constants[0];
                    for (int slot = constants[0]; slot < Player.current().cells.length; slot++) {
                        Reminder cell;
                        if ((cell = Player.current().cells[slot]) != null && cell.owner.category == constants[8] && cell.owner.tier == stage) {
                            weight += Viewport.unitWeights[cell.owner.tier];
                        }
                    }
                    // Same truncated percentage test as in runAutoMoves. A candidate that fails is
                    // skipped, and the loop tries the next one.
                    if ((float) (weight * constants[9] / foreground) >= accent && background <= Player.current().budget) {
                        Viewport.selectedId = unit.level;
                        PacketSender.getInstance().sendWindowId(unit.level);
                        Reminder target;
                        // Success needs a confirmed wait and a non-null cell at minHp. On success
                        // the target's slot is cleared before batching, so it is not spent on
                        // itself.
                        if (Waiter.awaitReadyRTimed() && GameLoop.minHp >= 0 && (target = Player.current().cells[GameLoop.minHp]) != null) {
                            GameLoop.minHp = constants[10];
                            Viewport.setCell(Config.create().valueD, Config.create().valueB, Config.create().valueB);
                            Waiter.awaitReadyRTimed();
                            Viewport.targetUnit = target;
                            Player.current().cells[target.level] = null;
                            Viewport.batch = new Reminder[constants[17]];
                            int batchIndex = constants[0];
                            int batchWeight = constants[0];
                            float ratio = 0.0F;
                            for (int slot = constants[0]; slot < Player.current().cells.length; slot++) {
                                Reminder cell;
                                if ((cell = Player.current().cells[slot]) != null && cell.owner.category == constants[8] && cell.owner.tier == stage) {
                                    Viewport.selectedId = cell.level;
                                    Viewport.batch[batchIndex] = cell;
                                    Player.current().cells[slot] = null;
                                    batchWeight += Viewport.unitWeights[cell.owner.tier];
                                    if ((ratio = batchWeight * constants[9] / foreground) >= accent || batchIndex >= constants[18]) {
                                        break;
                                    }
                                    batchIndex++;
                                }
                            }
                            if (ratio > 0.0F) {
                                GameUtil.sleepFor(1000L);
                                PacketSender.getInstance().sendItemListFlagged(Viewport.targetUnit, Viewport.batch, constants[0] != 0);
                                if (Waiter.awaitReadyRTimed()) {
                                    GameUtil.sleepFor(1000L);
                                }
                            }
                            if (Viewport.isBusy()) {
                                Viewport.getInstance().close();
                            }
                            if (Player.current().cells[target.level] != null) {
                                Viewport.selectedId = target.level;
                                PacketSender.getInstance().sendAttackTarget(target.level);
                                if (Waiter.awaitReadyRTimed()) {
                                    GameUtil.sleepFor(1000L);
                                }
                            }
                            // After a successful upgrade the loop moves on to the next candidate.
                            continue;
                        }
                        // On a failed open, a same-tier cell waiting at minHp is attacked, and the
                        // method stops processing further candidates.
                        if (GameLoop.minHp >= 0) {
                            Reminder chosen = Player.current().cells[GameLoop.minHp];
                            GameLoop.minHp = constants[10];
                            if (chosen != null && chosen.owner.tier == unit.owner.tier) {
                                PacketSender.getInstance().sendAttackTarget(chosen.level);
                                Waiter.awaitReadyRTimed();
                            }
                        }
                        return;
                    }
                }
                return;
            }
        } else {
            // Not enough cells, nothing required, or over budget: cells below `stage` are merged
            // without using items.
            finishLevelPhase(stage, constants[0] != 0);
        }
    }

    /**
     * Merges groups of same-tier cells for tiers 0 to limit - 1. It does so only when the bag has
     * a free slot, energy exceeds 9, and some tier below limit has at least 4 cells. It then
     * optionally uses the items of tier `limit`.
     */
    static void finishLevelPhase(int limit, boolean useItems) {
        int freeSlots = GameLoop.freeBagSlots();
        boolean walkable = TileMap.isWalkable(TileMap.currentLevel);
        Player player = Player.current();
        // If either condition fails, the method does nothing at all.
        if (freeSlots > 0 && player.energy > constants[14]) {
            int priority = constants[0];
            int hasStack;
            // Finds whether any tier below limit holds at least 4 items. A limit of 0 or less
            // leaves hasStack at 0.
            while (true) {
                if (priority >= limit) {
                    hasStack = constants[0];
                    break;
                }
                if (GameLoop.countItem(priority) >= constants[13]) {
                    hasStack = constants[1];
                    break;
                }
                priority++;
            }
            if (hasStack != 0) {
                if (walkable) {
                    Reminder tool;
                    if ((tool = GameLoop.findUnitById(constants[11])) == null && (tool = GameLoop.findUnitById(constants[12])) == null) {
                        Viewport.setCell(constants[13], constants[0], constants[0]);
                        GameUtil.sleepFor(100L);
                        PacketSender.getInstance().sendActionWithValue(constants[14], constants[15], constants[1]);
                        Waiter.awaitReadyFor(2000L);
                        tool = GameLoop.findUnitById(constants[12]);
                    }
                    if (tool != null) {
                        PacketSender.getInstance().sendSlotPair(tool.level, constants[16]);
                        TileMap.sleepAndWait();
                    }
                }
                // Merging only happens on a blocking tile, after the same tool step used by the
                // upgrade paths.
                if (TileMap.isBlockingTile(TileMap.currentLevel)) {
                    Viewport.setCell(constants[15], constants[1], constants[1]);
                    Waiter.awaitReadyRTimed();
                    ItemList sameKind = new ItemList();
                    // The list of same-tier cells is built once per tier and is not rebuilt after
                    // each merge.
                    outer: for (int current = constants[0]; current < limit; current++) {
                        sameKind.removeAllElements();
                        for (int slot = constants[0]; slot < player.cells.length; slot++) {
                            Reminder cell;
                            if ((cell = player.cells[slot]) != null && cell.owner.tier == current) {
                                sameKind.addElement(cell);
                            }
                        }
                        while (sameKind.size() >= constants[13]) {
                            // grow the group while the budget and the available cells allow it
                            int groupSize = constants[1];
                            int step = current;
                            // groupSize grows by a factor of 4 per step (shift by 2), capped at
                            // 16. Each step needs a threshold within budget and enough cells. For
                            // example, with 10 cells, 1 grows to 4, and 16 > 10 stops it.
                            for (; step < limit && Viewport.thresholds[step] <= player.budget && groupSize << constants[21] <= sameKind.size()
                                    && groupSize < constants[22]; groupSize <<= constants[21], step++) {
                            }
                            // If even a group of 4 is not allowed, merging stops for all remaining
                            // tiers, not just this one.
                            if (groupSize == constants[1]) {
                                break outer;
                            }
                            // The group array holds 24 slots, while a group has at most 16
                            // members. Members are taken from the front of the list and cleared
                            // from the player's cells.
                            Viewport.group = new Reminder[constants[23]];
                            for (int member = constants[0]; member < groupSize; member++) {
                                Reminder cell = (Reminder) sameKind.elementAt(constants[0]);
                                Viewport.group[member] = cell;
                                player.cells[cell.level] = null;
                                sameKind.removeElementAt(constants[0]);
                            }
                            PacketSender.getInstance().sendItemListAlt(Viewport.group);
                            Waiter.awaitReadyFor(2000L);
                            // If the first group entry is non-null after the wait, it is written
                            // back to the player's cells at its level. This keeps the merged
                            // result visible.
                            if (Viewport.group[constants[0]] != null) {
                                player.cells[Viewport.group[constants[0]].level] = Viewport.group[constants[0]];
                            }
                        }
                    }
                    if (Viewport.isBusy()) {
                        Viewport.getInstance().close();
                        GameUtil.sleepFor(1000L);
                    }
                    // The calls in this class pass false, so this branch runs only for outside
                    // callers.
                    if (useItems) {
                        if (Player.current().box == null) {
                            // Without a box, a request is sent and the method waits up to 7 s
                            // before continuing.
                            PacketSender.getInstance().sendSlotRef(constants[13]);
                            Waiter.awaitReadyFor(7000L);
                        }
                        // The player moves to unit 5 when it is more than 22 away on either axis.
                        if (Viewport.findUnit(constants[16]) != null && (Math.abs(Viewport.findUnit(constants[16]).x - Player.current().x) > constants[24]
                                || Math.abs(Viewport.findUnit(constants[16]).y - Player.current().y) > constants[24])) {
                            Player.moveTo(Viewport.findUnit(constants[16]).x, Viewport.findUnit(constants[16]).y);
                        }
                        Viewport.getInstance().openPanel(constants[13]);
                        int slot = constants[0];
                        int remaining = GameLoop.countFreeDeckSlots();
                        for (; slot < Player.current().cells.length; slot++) {
                            Reminder cell;
                            // Only cells of tier exactly `limit` are used, one per free deck slot
                            // counted beforehand.
                            if ((cell = Player.current().cells[slot]) != null && cell.owner.tier == limit && remaining > 0) {
                                PacketSender.getInstance().sendUseItem(cell.level);
                                remaining--;
                            }
                        }
                    }
                    PacketSender.getInstance().sendSimpleA();
                    Waiter.awaitReadyRTimed();
                    // Action.finish is called only when the tile was walkable at the start. That
                    // is the same condition under which the tool step ran.
                    if (walkable) {
                        Action.finish();
                    }
                    return;
                }
            }
            return;
        }
    }

    /**
     * A cell is movable when its category is 0 to 9 and its tier is at most 780. Its phase must
     * also be below both maxSlots and tierForZone(), while tierForZone() reaches at least
     * maxSlots.
     */
    private static boolean isMovable(Reminder reminder) {
        if (reminder.owner.category >= 0 && reminder.owner.category <= constants[14] && reminder.owner.tier <= constants[25]) {
            if (reminder.phase < GameLoop.maxSlots && reminder.tierForZone() >= GameLoop.maxSlots && reminder.phase < reminder.tierForZone()) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    public static void cinitclone() {
        fillConstants();
    }

    private static void fillConstants() {
        // Builds the 26-entry table, and each index keeps a fixed meaning used throughout the
        // class.
        constants = new int[26];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 15;
        constants[3] = 7;
        constants[4] = 8;
        constants[5] = 11;
        constants[6] = 14;
        constants[7] = 10;
        constants[8] = 26;
        constants[9] = 100;
        constants[10] = -1;
        constants[11] = 37;
        constants[12] = 35;
        constants[13] = 4;
        constants[14] = 9;
        constants[15] = 6;
        constants[16] = 5;
        constants[17] = 18;
        constants[18] = 17;
        constants[19] = 13;
        constants[20] = 12;
        constants[21] = 2;
        constants[22] = 16;
        constants[23] = 24;
        constants[24] = 22;
        constants[25] = 780;
    }

    public static void clears() {
        // After this call every method here fails on the null table until cinitclone is called
        // again.
        constants = null;
    }
}
