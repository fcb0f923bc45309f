/*
 * Automates moving cells between slots and merging board cells by zone, talking to the game
 * through PacketSender and pausing on Waiter and GameSession between steps. autoMove repeatedly
 * takes the movable cell with the lowest slotIndex and picks a zone range for it. It then either
 * gathers board cells from that range to feed the cell or falls back to finishMoves; some slots go
 * instead to moveCardsTo, which does the same per cell against one exact zone. finishMoves merges
 * board cells zone by zone in groups of four or sixteen, then optionally sends off one zone's
 * cells. All three share World.focusIndex, World.leadCell, World.batch, World.pickedCells,
 * GameEngine.maxDepth and the board array of Game.current(). Most numbers come from the constants
 * table filled by the static initializer.
 */
package app.settings;

public class AutoPlayer {
    private static int[] constants;
    static { Static.regClass(126); cinitclone(); }

    /**
     * Each pass re-reads Game.current(), so cells changed by the previous pass are seen afresh.
     * The loop ends only through a return or the break in the fallback path.
     */
    static void autoMove() {
        while (true) {
            Item2 rankedTarget = null;
            // The outer loop stops at the first movable cell. The inner scan replaces it only with
            // a later movable cell whose slotIndex is strictly lower. The result is the movable
            // cell with the smallest slotIndex, with ties going to the earliest position. Example:
            // movable cells at positions 2, 5 and 7 with slotIndex 9, 4 and 4 select position 5.
            for (int sel = constants[0]; sel < Game.current().cells.length; sel++) {
                if (Game.current().cells[sel] != null && isMovable(Game.current().cells[sel])) {
                    rankedTarget = Game.current().cells[sel];
                    for (int scan = sel + constants[1]; scan < Game.current().cells.length; scan++) {
                        if (Game.current().cells[scan] != null && isMovable(Game.current().cells[scan])
                                && Game.current().cells[scan].slotIndex < rankedTarget.slotIndex) {
                            rankedTarget = Game.current().cells[scan];
                        }
                    }
                    break;
                }
            }
            // With nothing movable, a pending turn is closed by finishMoves for pendingTurn - 1
            // with its finish flag set, since constants[1] != 0 is true. The method ends either
            // way.
            if (rankedTarget == null) {
                if (Game.hasPendingTurn) {
                    finishMoves(Game.pendingTurn - constants[1], constants[1] != 0);
                }
                return;
            }

            // At slot 15, a ranged or melee cell that is not single kind goes to destination 7,
            // and a single-kind cell goes to destination 8. A cell of none of these kinds gets no
            // call. These calls do not return, so the pass continues to the range table below.
            if (rankedTarget.slotIndex == constants[2]) {
                if (rankedTarget.isRangedType() || rankedTarget.isMeleeType()) {
                    if (!rankedTarget.isSingleKind()) {
                        moveCardsTo(rankedTarget.slotIndex, constants[3]);
                    }
                }
                if (rankedTarget.isSingleKind()) {
                    moveCardsTo(rankedTarget.slotIndex, constants[4]);
                }
            }
            // Slots 11 to 14 go to destination 7. Slot 15 lies outside this range, so it never
            // gets a second call here.
            if (rankedTarget.slotIndex >= constants[5]
                    && rankedTarget.slotIndex <= constants[6]) {
                moveCardsTo(rankedTarget.slotIndex, constants[3]);
            }
            // Each of these three slots is handled by one moveCardsTo call, and autoMove then ends
            // instead of starting another pass.
            if (rankedTarget.slotIndex == Limits.createInstance().fifthSlot - constants[1]) {
                moveCardsTo(rankedTarget.slotIndex, Limits.createInstance().secondSlot);
                return;
            }
            if (rankedTarget.slotIndex == Limits.createInstance().eighthSlot + constants[1]) {
                moveCardsTo(rankedTarget.slotIndex, Limits.createInstance().secondSlot);
                return;
            }
            if (rankedTarget.slotIndex == Limits.createInstance().seventhSlot) {
                moveCardsTo(rankedTarget.slotIndex, GameEngine.maxRetries);
                return;
            }

            // Picks the inclusive zone range destMin to destMax whose board cells may feed the
            // target, based on the target's slotIndex relative to the Limits slots. For
            // eighthSlot, fourthSlot + 1 and sixthSlot, the single-kind flag changes the range.
            // Any slot not listed uses firstSlot to fourthSlot.
            int destMin = 0;
            int destMax = 0;
            if (rankedTarget.slotIndex == Limits.createInstance().eighthSlot) {
                if (rankedTarget.isSingleKind()) {
                    destMin = Limits.createInstance().secondSlot;
                    destMax = Limits.createInstance().seventhSlot;
                } else {
                    destMin = Limits.createInstance().ninthSlot - constants[7];
                    destMax = Limits.createInstance().secondSlot;
                }
            } else if (rankedTarget.slotIndex == Limits.createInstance().secondSlot) {
                destMin = Limits.createInstance().fourthSlot;
                destMax = Limits.createInstance().ninthSlot - constants[7];
            } else if (rankedTarget.slotIndex == Limits.createInstance().fourthSlot + constants[1]) {
                destMin = Limits.createInstance().fourthSlot;
                if (rankedTarget.isSingleKind()) {
                    destMax = Limits.createInstance().ninthSlot - constants[7];
                } else {
                    destMax = Limits.createInstance().fourthSlot;
                }
            } else if (rankedTarget.slotIndex == Limits.createInstance().fourthSlot) {
                destMin = Limits.createInstance().thirdSlot - constants[7];
                destMax = Limits.createInstance().fourthSlot;
            } else if (rankedTarget.slotIndex == Limits.createInstance().thirdSlot - constants[7]) {
                destMin = Limits.createInstance().sixthSlot;
                destMax = Limits.createInstance().fourthSlot;
            } else if (rankedTarget.slotIndex == Limits.createInstance().sixthSlot) {
                if (rankedTarget.isSingleKind()) {
                    destMin = Limits.createInstance().firstSlot + constants[1];
                } else {
                    destMin = Limits.createInstance().firstSlot;
                }
                destMax = Limits.createInstance().fourthSlot;
            } else {
                destMin = Limits.createInstance().firstSlot;
                destMax = Limits.createInstance().fourthSlot;
            }

            // The target's FrameMetrics supply the divisor (offsetX), the weight checked against
            // maxWeight (offsetY) and the percentage to reach (advance).
            FrameMetrics metrics = new FrameMetrics(rankedTarget);
            int selectedInterval = metrics.offsetX;
            int selectedSlots = metrics.offsetY;
            int threshold = metrics.advance;

            // walls sums World.zoneWeights over board cells of category 26 whose zone lies in the
            // chosen range.
            int walls = constants[0];
            for (int scan = constants[0]; scan < Game.current().boardCells.length; scan++) {
                Item2 cell = Game.current().boardCells[scan];
                if (cell != null && cell.info.category == constants[8]
                        && cell.info.zone >= destMin && cell.info.zone <= destMax) {
                    walls += World.zoneWeights[cell.info.zone];
                }
            }

            // The multiply and divide are integer arithmetic before the float cast, so fractions
            // are dropped. Example: walls 30 with offsetX 40 gives 3000 / 40 = 75, which passes a
            // threshold of 70, while offsetX 45 gives 66 and fails. offsetY must also fit within
            // maxWeight.
            if ((float) (walls * constants[9] / selectedInterval) >= threshold
                    && selectedSlots <= Game.current().maxWeight) {
                World.focusIndex = rankedTarget.power;
                PacketSender.getInstance().sendByteValue(rankedTarget.power);

                boolean found = false;
                Item2 rankedCell = null;
                // After the target is sent, maxDepth names the board index of the lead cell. Every
                // path that reads it here resets it to -1, so the same index is not read twice.
                if (Waiter.awaitShutdown() && GameEngine.maxDepth >= 0) {
                    rankedCell = Game.current().boardCells[GameEngine.maxDepth];
                    if (rankedCell != null) {
                        GameEngine.maxDepth = constants[10];
                        found = true;
                    }
                }
                // Without a lead cell, the cell at maxDepth is selected instead, but only if it
                // lies in the target's own zone. The break leaves the while loop, so this path and
                // the return both end autoMove.
                if (!found) {
                    if (GameEngine.maxDepth >= 0) {
                        Item2 fallback = Game.current().boardCells[GameEngine.maxDepth];
                        GameEngine.maxDepth = constants[10];
                        if (fallback != null && fallback.info.zone == rankedTarget.info.zone) {
                            PacketSender.getInstance().sendSlotSelect(fallback.power);
                            Waiter.awaitShutdown();
                            break;
                        }
                    }
                    return;
                }

                // On door levels the code looks for findCell(37), then findCell(35). If neither
                // exists, it sends a request, waits up to 2 seconds and tries findCell(35) again.
                // A cell that is found is sent with 5 and the frame is paused.
                if (TileMap.isDoor(TileMap.levelIndex)) {
                    Item2 blocker = GameEngine.findCell(constants[11]);
                    if (blocker == null) {
                        blocker = GameEngine.findCell(constants[12]);
                    }
                    if (blocker == null) {
                        World.setWindow(constants[13], constants[0], constants[0]);
                        GameSession.sleepFor(100L);
                        PacketSender.getInstance().sendByteShortOptional(constants[14],
                                constants[15], constants[1]);
                        Waiter.awaitTimeout(2000L);
                        blocker = GameEngine.findCell(constants[12]);
                    }
                    if (blocker != null) {
                        PacketSender.getInstance().sendBytePairB(blocker.power, constants[16]);
                        TileMap.pauseFrame();
                    }
                }
                // Gathering happens only on blocking levels; on other levels the pass ends.
                if (TileMap.isBlocking(TileMap.levelIndex)) {
                    World.setWindow(Limits.createInstance().secondSlot,
                            Limits.createInstance().firstSlot,
                            Limits.createInstance().firstSlot);
                    Waiter.awaitShutdown();
                    World.leadCell = rankedCell;
                    // The lead cell is cleared from the board at index power, which treats power
                    // as its board index. Gathered members are cleared by their scan index.
                    Game.current().boardCells[rankedCell.power] = null;
                    // The batch holds up to 18 members. n advances only while it is below 17, so
                    // storing a member at index 17 ends the scan, as does reaching the threshold.
                    // limit is worked out the same truncating way as walls.
                    World.batch = new Item2[constants[17]];
                    float limit = 0.0F;
                    int n = constants[0];
                    int totalPower = constants[0];
                    for (int scan = constants[0]; scan < Game.current().boardCells.length; scan++) {
                        Item2 member = Game.current().boardCells[scan];
                        if (member != null && member.info.category == constants[8]
                                && member.info.zone >= destMin && member.info.zone <= destMax) {
                            World.focusIndex = member.power;
                            World.batch[n] = member;
                            Game.current().boardCells[scan] = null;
                            totalPower += World.zoneWeights[member.info.zone];
                            limit = (float) (totalPower * constants[9] / selectedInterval);
                            if (limit >= threshold) {
                                break;
                            }
                            if (n < constants[18]) { n++; } else { break; }
                        }
                    }
                    // limit stays 0 when no member matched, and then nothing is sent.
                    if (limit > 0) {
                        GameSession.sleepFor(1000L);
                        PacketSender.getInstance().sendCellArrayFlag(World.leadCell, World.batch,
                                constants[0] != 0);
                        if (Waiter.awaitShutdown()) {
                            GameSession.sleepFor(1000L);
                        }
                    }
                    if (World.hasPending()) {
                        World.getView().refresh();
                    }
                    // If the lead cell's board slot is still empty after the exchange, the method
                    // ends. Otherwise the lead cell is selected, and a successful wait starts
                    // another pass.
                    if (Game.current().boardCells[rankedCell.power] == null) {
                        return;
                    }
                    World.focusIndex = rankedCell.power;
                    PacketSender.getInstance().sendSlotSelect(rankedCell.power);
                    if (Waiter.awaitShutdown()) {
                        GameSession.sleepFor(1000L);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // When the range cannot feed the target, finishMoves runs on the zones below
                // destMin without the finish step. With destMin 0, finishMoves would scan no
                // zones, so the call is skipped.
                if (destMin > 0) {
                    finishMoves(destMin, constants[0] != 0);
                }
                return;
            }
        }
    }

    /**
     * Moves every movable cell at slotIndex id toward zone otherID. slotsSaved totals how many
     * zone-otherID board cells the group needs, and totalPower totals the group's weight. The
     * group proceeds only if both fit; otherwise finishMoves handles the zones below otherID.
     */
    private static void moveCardsTo(int id, int otherID) {
        ItemList cellList = new ItemList();
        int slotsSaved = constants[0];
        int totalPower = constants[0];
        for (int scan = constants[0]; scan < Game.current().cells.length; scan++) {
            Item2 cell = Game.current().cells[scan];
            if (cell != null && cell.slotIndex == id && isMovable(cell)) {
                cellList.addElement(cell);
                // totalPower adds each cell's FrameMetrics.offsetY and is checked against
                // maxWeight for the group as a whole.
                totalPower += new FrameMetrics(cell).offsetY;
                // Each chain tests ranged, then melee, then single kind, so a cell matching
                // several kinds counts once, by its first match. At slot 15 a need counts only
                // when otherID is the destination that autoMove pairs with that kind.
                if (id == constants[2]) {
                    if (cell.isRangedType() && otherID == constants[3]) {
                        slotsSaved += 4;
                    } else if (cell.isMeleeType() && otherID == constants[3]) {
                        slotsSaved += 5;
                    } else if (cell.isSingleKind() && otherID == constants[4]) {
                        slotsSaved += 4;
                    }
                }
                // At slot 14 the needs are 2, 3 and 7. For example, two ranged cells at slot 14
                // need 2 + 2 = 4 board cells.
                if (id == constants[6]) {
                    if (cell.isRangedType()) {
                        slotsSaved += 2;
                    } else if (cell.isMeleeType()) {
                        slotsSaved += 3;
                    } else if (cell.isSingleKind()) {
                        slotsSaved += 7;
                    }
                }
                if (id == constants[19]) {
                    if (cell.isRangedType()) {
                        slotsSaved += 1;
                    } else if (cell.isMeleeType()) {
                        slotsSaved += 2;
                    } else if (cell.isSingleKind()) {
                        slotsSaved += 5;
                    }
                }
                if (id == constants[20]) {
                    if (cell.isRangedType()) {
                        slotsSaved += 1;
                    } else if (cell.isMeleeType()) {
                        slotsSaved += 2;
                    } else if (cell.isSingleKind()) {
                        slotsSaved += 4;
                    }
                }
                if (id == constants[5]) {
                    if (cell.isRangedType()) {
                        slotsSaved += 1;
                    } else if (cell.isMeleeType()) {
                        slotsSaved += 2;
                    } else if (cell.isSingleKind()) {
                        slotsSaved += 5;
                    }
                }
                // For the Limits-based slots the needs are Limits values. At seventhSlot they
                // depend on whether otherID is secondSlot.
                if (id == Limits.createInstance().fifthSlot - constants[1]) {
                    if (cell.isRangedType()) {
                        slotsSaved += Limits.createInstance().firstSlot + constants[1];
                    } else if (cell.isMeleeType()) {
                        slotsSaved += Limits.createInstance().sixthSlot;
                    } else if (cell.isSingleKind()) {
                        slotsSaved += Limits.createInstance().fourthSlot;
                    }
                } else if (id == Limits.createInstance().eighthSlot + constants[1]) {
                    if (cell.isRangedType() || cell.isMeleeType()) {
                        slotsSaved += Limits.createInstance().sixthSlot - constants[1];
                    } else if (cell.isSingleKind()) {
                        slotsSaved += Limits.createInstance().thirdSlot - constants[7];
                    }
                } else if (id == Limits.createInstance().seventhSlot) {
                    if (otherID == Limits.createInstance().secondSlot) {
                        if (cell.isRangedType() || cell.isMeleeType()) {
                            slotsSaved += Limits.createInstance().firstSlot + constants[1];
                        } else if (cell.isSingleKind()) {
                            slotsSaved += Limits.createInstance().sixthSlot;
                        }
                    } else {
                        if (cell.isRangedType()) {
                            slotsSaved += Limits.createInstance().sixthSlot;
                        } else if (cell.isMeleeType()) {
                            slotsSaved += Limits.createInstance().thirdSlot - constants[7];
                        } else if (cell.isSingleKind()) {
                            slotsSaved += Limits.createInstance().seventhSlot;
                        }
                    }
                }
            }
        }
        // slotCount counts board cells of category 26 whose zone is exactly otherID.
        int slotCount = constants[0];
        for (int scan = constants[0]; scan < Game.current().boardCells.length; scan++) {
            Item2 cell = Game.current().boardCells[scan];
            if (cell != null && cell.info.category == constants[8]
                    && cell.info.zone == otherID) {
                slotCount++;
            }
        }

        // All three tests must pass: a positive need, at least that many board cells, and a total
        // weight within maxWeight. A need of 4 with only 3 cells falls through to
        // finishMoves(otherID, false), as does a group whose kinds add no need.
        if (slotsSaved > 0 && slotCount >= slotsSaved && totalPower <= Game.current().maxWeight) {
            if (TileMap.isDoor(TileMap.levelIndex)) {
                Item2 bc = GameEngine.findCell(constants[11]);
                if (bc == null) {
                    bc = GameEngine.findCell(constants[12]);
                }
                if (bc == null) {
                    World.setWindow(constants[13], constants[0], constants[0]);
                    GameSession.sleepFor(100L);
                    PacketSender.getInstance().sendByteShortOptional(constants[14],
                            constants[15], constants[1]);
                    Waiter.awaitTimeout(2000L);
                    bc = GameEngine.findCell(constants[12]);
                }
                if (bc != null) {
                    PacketSender.getInstance().sendBytePairB(bc.power, constants[16]);
                    TileMap.pauseFrame();
                }
            }
            // Unlike autoMove, nothing happens on a non-blocking level and no fallback follows.
            if (TileMap.isBlocking(TileMap.levelIndex)) {
                // The cells are fed one at a time. walls is recomputed for each cell because
                // members taken for the previous cell have already been cleared from the board.
                for (int i = constants[0]; i < cellList.size(); i++) {
                    Item2 rc = (Item2) cellList.elementAt(i);

                    FrameMetrics metrics = new FrameMetrics(rc);
                    int selectedInterval = metrics.offsetX;
                    int selectedSlots = metrics.offsetY;
                    int threshold = metrics.advance;

                    int walls = constants[0];
                    for (int scan = constants[0]; scan < Game.current().boardCells.length; scan++) {
                        Item2 cell = Game.current().boardCells[scan];
                        if (cell != null && cell.info.category == constants[8]
                                && cell.info.zone == otherID) {
                            walls += World.zoneWeights[cell.info.zone];
                        }
                    }

                    if ((float) (walls * constants[9] / selectedInterval) >= threshold
                            && selectedSlots <= Game.current().maxWeight) {
                        World.focusIndex = rc.power;
                        PacketSender.getInstance().sendByteValue(rc.power);

                        boolean found = false;
                        Item2 rankedCell = null;
                        if (Waiter.awaitShutdown() && GameEngine.maxDepth >= 0) {
                            rankedCell = Game.current().boardCells[GameEngine.maxDepth];
                            if (rankedCell != null) {
                                GameEngine.maxDepth = constants[10];
                                found = true;
                            }
                        }
                        if (!found) {
                            if (GameEngine.maxDepth >= 0) {
                                Item2 fallback = Game.current().boardCells[GameEngine.maxDepth];
                                GameEngine.maxDepth = constants[10];
                                if (fallback != null && fallback.info.zone == rc.info.zone) {
                                    PacketSender.getInstance().sendSlotSelect(fallback.power);
                                    Waiter.awaitShutdown();
                                }
                            }
                            // A missing lead cell ends the whole group, not just the current cell.
                            return;
                        }

                        World.setWindow(Limits.createInstance().secondSlot,
                                Limits.createInstance().firstSlot,
                                Limits.createInstance().firstSlot);
                        Waiter.awaitShutdown();
                        World.leadCell = rankedCell;
                        Game.current().boardCells[rankedCell.power] = null;
                        World.batch = new Item2[constants[17]];
                        float limit = 0.0F;
                        int n = constants[0];
                        int batchPower = constants[0];
                        for (int scan = constants[0]; scan < Game.current().boardCells.length; scan++) {
                            Item2 member = Game.current().boardCells[scan];
                            if (member != null && member.info.category == constants[8]
                                    && member.info.zone == otherID) {
                                World.focusIndex = member.power;
                                World.batch[n] = member;
                                Game.current().boardCells[scan] = null;
                                batchPower += World.zoneWeights[member.info.zone];
                                limit = (float) (batchPower * constants[9] / selectedInterval);
                                if (limit >= threshold) {
                                    break;
                                }
                                if (n < constants[18]) { n++; } else { break; }
                            }
                        }
                        if (limit > 0) {
                            GameSession.sleepFor(1000L);
                            PacketSender.getInstance().sendCellArrayFlag(World.leadCell, World.batch,
                                    constants[0] != 0);
                            if (Waiter.awaitShutdown()) {
                                GameSession.sleepFor(1000L);
                            }
                        }
                        if (World.hasPending()) {
                            World.getView().refresh();
                        }
                        // An empty lead slot here only skips to the next cell, and a failed wait
                        // after selecting also moves on, whereas autoMove would return.
                        if (Game.current().boardCells[rankedCell.power] == null) {
                            continue;
                        }
                        World.focusIndex = rankedCell.power;
                        PacketSender.getInstance().sendSlotSelect(rankedCell.power);
                        if (Waiter.awaitShutdown()) {
                            GameSession.sleepFor(1000L);
                        }
                    }
                }
            }
        } else {
            finishMoves(otherID, constants[0] != 0);
        }
    }

    /**
     * Merges board cells for each zone below destMax; when finish is set, it then sends out cells
     * of zone destMax. Nothing happens unless there is at least one empty slot, the score is above
     * 9, and some zone below destMax has a summed weight of at least 4.
     */
    static void finishMoves(int destMax, boolean finish) {
        int freeSlots = GameEngine.countEmptySlots();
        // The door test is read once, so the closing resume follows the same result as the door
        // handling at the start.
        boolean damnTrigger = TileMap.isDoor(TileMap.levelIndex);
        Game game = Game.current();
        if (freeSlots > 0 && game.score > constants[14]) {
            // only proceed when some zone below destMax holds enough weight to merge
            boolean fullSort = constants[0] != 0;
            for (int scan = constants[0]; scan < destMax; scan++) {
                int rating = GameEngine.sumCellWeight(scan);
                if (rating >= constants[13]) {
                    fullSort = constants[1] != 0;
                    break;
                }
            }
            if (fullSort) {
                if (damnTrigger) {
                    Item2 cursed = GameEngine.findCell(constants[11]);
                    if (cursed == null) {
                        cursed = GameEngine.findCell(constants[12]);
                    }
                    if (cursed == null) {
                        World.setWindow(constants[13], constants[0], constants[0]);
                        GameSession.sleepFor(100L);
                        PacketSender.getInstance().sendByteShortOptional(constants[14],
                                constants[15], constants[1]);
                        Waiter.awaitTimeout(2000L);
                        cursed = GameEngine.findCell(constants[12]);
                    }
                    if (cursed != null) {
                        PacketSender.getInstance().sendBytePairB(cursed.power, constants[16]);
                        TileMap.pauseFrame();
                    }
                }
                if (TileMap.isBlocking(TileMap.levelIndex)) {
                    World.setWindow(constants[15], constants[1], constants[1]);
                    Waiter.awaitShutdown();
                    ItemList selectedCells = new ItemList();
                    // Each zone's cells are gathered afresh, and groups are taken from the front
                    // of the list while at least four remain.
                    outer: for (int scan = constants[0]; scan < destMax; scan++) {
                        selectedCells.removeAllElements();
                        for (int i = constants[0]; i < game.boardCells.length; i++) {
                            Item2 cell = game.boardCells[i];
                            if (cell != null && cell.info.zone == scan) {
                                selectedCells.addElement(cell);
                            }
                        }
                        while (selectedCells.size() >= constants[13]) {
                            // largest power-of-four group that the following zones allow
                            int count = constants[1];
                            // count starts at 1 and is shifted left by 2 (times 4) once per zone
                            // from scan upward. This continues while the zone is below destMax,
                            // its zoneLimits entry fits maxWeight, four times count still fits the
                            // list, and count is under 16. It therefore ends at 1, 4 or 16.
                            // Example: 20 cells in zone 2, destMax 5 and fitting limits give 1 → 4
                            // → 16, leaving 4 cells for a second group of 4.
                            for (int targetZone = scan; targetZone < destMax
                                    && World.zoneLimits[targetZone] <= game.maxWeight
                                    && count << constants[21] <= selectedCells.size()
                                    && count < constants[22]; targetZone++) {
                                count <<= constants[21];
                            }
                            // A count of 1 means no group is possible, and it stops merging for
                            // all remaining zones, not only this one.
                            if (count == constants[1]) {
                                break outer;
                            }
                            // A fresh 24-element array is sent each time. Only its first count
                            // entries are filled, and each of those cells is removed from both the
                            // board and the list.
                            World.pickedCells = new Item2[constants[23]];
                            for (int j = constants[0]; j < count; j++) {
                                Item2 cell = (Item2) selectedCells.elementAt(constants[0]);
                                World.pickedCells[j] = cell;
                                game.boardCells[cell.power] = null;
                                selectedCells.removeElementAt(constants[0]);
                            }
                            PacketSender.getInstance().sendCellArrayE(World.pickedCells);
                            Waiter.awaitTimeout(2000L);
                            // After the wait, a non-null first entry is put back on the board at
                            // its power index. The other entries stay cleared.
                            if (World.pickedCells[constants[0]] != null) {
                                game.boardCells[World.pickedCells[constants[0]].power] =
                                        World.pickedCells[constants[0]];
                            }
                        }
                    }

                    if (World.hasPending()) {
                        World.getView().refresh();
                        GameSession.sleepFor(1000L);
                    }
                    // When finish is set and there is no pendingCell, a request for 4 is sent and
                    // waited on for up to 7 seconds. The player is then moved to marker 5 if it is
                    // over 22 units away on either axis, and panel 4 opens.
                    if (finish) {
                        if (Game.current().pendingCell == null) {
                            PacketSender.getInstance().sendByteValueE(constants[13]);
                            Waiter.awaitTimeout(7000L);
                        }
                        if (World.findMarker(constants[16]) != null
                                && (Math.abs(World.findMarker(constants[16]).posX
                                        - Game.current().posX) > constants[24]
                                || Math.abs(World.findMarker(constants[16]).posY
                                        - Game.current().posY) > constants[24])) {
                            Game.setPosition(World.findMarker(constants[16]).posX,
                                    World.findMarker(constants[16]).posY);
                        }
                        World.getView().showPanel(constants[13]);
                        int freeCount = GameEngine.countFreeSlots();
                        // Cells of zone destMax are sent one at a time while freeCount lasts. With
                        // 2 free slots and 5 such cells, only the first 2 are sent.
                        for (int i = constants[0]; i < Game.current().boardCells.length; i++) {
                            Item2 cell = Game.current().boardCells[i];
                            if (cell != null && cell.info.zone == destMax && freeCount > 0) {
                                PacketSender.getInstance().sendByteValueD(cell.power);
                                freeCount--;
                            }
                        }
                    }
                    // The closing send and wait run whenever the blocking branch ran, whether or
                    // not finish is set. Task.resume follows only on door levels.
                    PacketSender.getInstance().sendEmptyC();
                    Waiter.awaitShutdown();
                    if (damnTrigger) {
                        Task.resume();
                    }
                }
            }
        }
    }

    // a cell is movable when its slot lies below the engine's slot limit and its target slot reaches it
    private static boolean isMovable(Item2 cell) {
        // A category below 0 or above 9, or a zone above 780, makes a cell immovable before any
        // slot test.
        if (cell.info.category < 0 || cell.info.category > constants[14]
                || cell.info.zone > constants[25]) {
            return constants[0] != 0;
        }
        // A movable cell needs slotIndex below maxSlots and getSlot() at or above it. Example:
        // with maxSlots 10, slotIndex 6 and getSlot() 12 is movable, but getSlot() 8 is not.
        if (cell.slotIndex >= GameEngine.maxSlots || cell.getSlot() < GameEngine.maxSlots) {
            return constants[0] != 0;
        }
        if (cell.slotIndex < cell.getSlot()) {
            return constants[1] != 0;
        } else {
            return constants[0] != 0;
        }
    }

    /**
     * This is public so the table can be refilled after clears. The static initializer calls it
     * right after Static.regClass.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        // Entries 0 and 1 double as false and true through != 0 tests. Entries 21 to 24 are used
        // only by finishMoves, for grouping, the array size and the marker distance.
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

    /**
     * Once this runs the table is null, so any method here that reads the table throws
     * NullPointerException until cinitclone refills it.
     */
    public static void clears() {
        constants = null;
    }
}
