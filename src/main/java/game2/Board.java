package game2;

/**
 * Action handler for player states 9 to 16; lower states are passed to the base handler.
 */
public class Board extends ActionHandler {

    private int stepFlag;

    private static int[] slotValues;
    private static int[] slotLimits;
    private static int[] slotFlags;
    private static int[] slotTypeA;
    private static int[] slotTypeB;
    private static int[] slotItems;
    private static int[] slotItemsB;

    // Integer constants used throughout this class
    private static int[] constants31;

    static {
        // The class is registered before the tables are built. Both steps run once per class load.
        Static.regClass(134);
        cinitclone();
    }

    /**
     * initConstants must run first, since every array size, index and value below is read from
     * constants31. After clears() this method rebuilds everything.
     */
    public static void cinitclone() {
        initConstants();

        // Each table has 7 entries, indexes 0 to 6. Slots are set in pairs: 1 and 2, 3 and 4, 5
        // and 6 share a value.
        int[] sv = new int[constants31[0]];
        sv[constants31[1]] = constants31[1];
        sv[constants31[2]] = constants31[1];
        sv[constants31[3]] = constants31[4];
        sv[constants31[5]] = constants31[4];
        sv[constants31[6]] = constants31[7];
        sv[constants31[8]] = constants31[7];
        slotValues = sv;

        int[] sl = new int[constants31[0]];
        sl[constants31[1]] = constants31[9];
        sl[constants31[2]] = constants31[9];
        sl[constants31[3]] = constants31[10];
        sl[constants31[5]] = constants31[10];
        sl[constants31[6]] = constants31[11];
        sl[constants31[8]] = constants31[11];
        slotLimits = sl;

        // Only slots 2, 4 and 6 get a flag of 1; the others stay 0.
        int[] sf = new int[constants31[0]];
        sf[constants31[2]] = constants31[1];
        sf[constants31[5]] = constants31[1];
        sf[constants31[8]] = constants31[1];
        slotFlags = sf;

        int[] sta = new int[constants31[0]];
        sta[constants31[1]] = constants31[12];
        sta[constants31[2]] = constants31[13];
        sta[constants31[3]] = constants31[14];
        sta[constants31[5]] = constants31[15];
        sta[constants31[6]] = constants31[16];
        sta[constants31[8]] = constants31[17];
        slotTypeA = sta;

        // Index 0 in this table and the two below is -1. In the tables above, index 0 stays 0.
        int[] stb = new int[constants31[0]];
        stb[constants31[18]] = constants31[19];
        stb[constants31[1]] = constants31[20];
        stb[constants31[2]] = constants31[21];
        stb[constants31[3]] = constants31[22];
        stb[constants31[5]] = constants31[23];
        stb[constants31[6]] = constants31[24];
        stb[constants31[8]] = constants31[25];
        slotTypeB = stb;

        int[] si = new int[constants31[0]];
        si[constants31[18]] = constants31[19];
        si[constants31[1]] = constants31[26];
        si[constants31[2]] = constants31[27];
        si[constants31[3]] = constants31[28];
        si[constants31[5]] = constants31[29];
        si[constants31[6]] = constants31[30];
        si[constants31[8]] = constants31[31];
        slotItems = si;

        int[] sib = new int[constants31[0]];
        sib[constants31[18]] = constants31[19];
        sib[constants31[1]] = constants31[32];
        sib[constants31[2]] = constants31[33];
        sib[constants31[3]] = constants31[34];
        sib[constants31[5]] = constants31[35];
        sib[constants31[6]] = constants31[36];
        sib[constants31[8]] = constants31[37];
        slotItemsB = sib;
    }

    // Sums the unit sizes of the local player's matching cards
    private static int totalUnitSize() {
        // Null entries and cards not matching kind 26 with typeId at most 3 are skipped. An empty
        // hand gives 0.
        Reminder[] heldCards = Player.current().cells;
        int total = constants31[18];
        for (int i = constants31[18]; i < heldCards.length; i++) {
            Reminder c;
            if ((c = heldCards[i]) != null && c.owner.category == constants31[38]
                    && c.owner.tier <= constants31[3]) {
                // typeId indexes Viewport.unitSizes directly, so that array must cover at least
                // indexes 0 to 3.
                total += Viewport.unitSizes[c.owner.tier];
            }
        }
        return total;
    }

    public Board() {
        // The base init runs before stepFlag is set.
        super.reset();
        stepFlag = constants31[18];
    }

    @Override
    public boolean isReady(Player p) {
        // Ready means state 17 or above; constants31[1] is 1 and constants31[18] is 0, so these
        // give true and false.
        if (p.state >= constants31[39]) {
            return constants31[1] != 0;
        }
        return constants31[18] != 0;
    }

    @Override
    public void handleState(Player p, int mapId, byte roomCode) {
        // Anything below state 9 goes to the base handler. mapId is narrowed to byte on that call,
        // so values above 127 wrap; 200 becomes -56.
        if (p.state < constants31[9]) {
            super.handleState(p, (byte) mapId, roomCode);
            return;
        }

        switch (p.state) {

            case 15:
                // Action 0 travels first if needed; the move is issued only when the current map
                // already matches.
                if (p.action.index == 0) {
                    if (TileMap.currentLevel == constants31[105]) {
                        setStep(constants31[19]);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[105], constants31[19], constants31[19], constants31[19]);
                    }
                } else if (TileMap.currentLevel != mapId) {
                    travelTo(mapId, constants31[70], constants31[19], constants31[19]);
                } else {
                    // On the right map, the room menu is opened, the load awaited, then the player
                    // taken home.
                    Viewport.setCell(roomCode, constants31[18], constants31[18]);
                    Waiter.awaitReadyH();
                    Action.finish();
                }
                break;

            case 9:
                // A nonzero slot index always breaks out here, so the fall-through below only
                // happens for slot 0.
                if (p.target.slotIndex != 0) {
                    if (TileMap.currentLevel == constants31[40]) {
                        setStep(constants31[19]);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[40], constants31[19], constants31[19], constants31[19]);
                    }
                    break;
                }
                // stepFlag is only ever set to 0, in the constructor. A zero value shows the
                // message, clears GameLoop.currentScreen, and leaves the switch. A nonzero value
                // falls through into state 10 with slotIndex 0.
                if (stepFlag == 0) {
                    byte[] encoded = new byte[constants31[41]];
                    encoded[constants31[18]] = (byte) constants31[18];
                    encoded[constants31[1]] = (byte) constants31[4];
                    encoded[constants31[2]] = (byte) constants31[18];
                    encoded[constants31[3]] = (byte) constants31[42];
                    encoded[constants31[5]] = (byte) constants31[18];
                    encoded[constants31[6]] = (byte) constants31[43];
                    encoded[constants31[8]] = (byte) constants31[18];
                    encoded[constants31[0]] = (byte) constants31[44];
                    encoded[constants31[45]] = (byte) constants31[18];
                    encoded[constants31[9]] = (byte) constants31[46];
                    encoded[constants31[10]] = (byte) constants31[18];
                    encoded[constants31[11]] = (byte) constants31[47];
                    encoded[constants31[48]] = (byte) constants31[18];
                    encoded[constants31[49]] = (byte) constants31[50];
                    encoded[constants31[51]] = (byte) constants31[18];
                    encoded[constants31[52]] = (byte) constants31[44];
                    encoded[constants31[53]] = (byte) constants31[18];
                    encoded[constants31[39]] = (byte) constants31[54];
                    encoded[constants31[55]] = (byte) constants31[56];
                    encoded[constants31[57]] = (byte) constants31[58];
                    encoded[constants31[59]] = (byte) constants31[18];
                    encoded[constants31[60]] = (byte) constants31[61];
                    encoded[constants31[62]] = (byte) constants31[18];
                    encoded[constants31[63]] = (byte) constants31[64];
                    GameLoop.log(StringDecoder.decodePairs(encoded));
                    GameLoop.currentScreen = null;
                    break;
                }
                // fall through

            case 10:
                // Action indexes other than 0, 1 and 2 do nothing in this state.
                if (p.action.index == 0) {
                    if (TileMap.currentLevel == constants31[40]) {
                        setStep(constants31[19]);
                        walkTo(constants31[6], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[40], constants31[19], constants31[19], constants31[19]);
                    }
                } else if (p.action.index == constants31[1]) {
                    if (TileMap.currentLevel == constants31[5]) {
                        setStep(constants31[19]);
                        walkTo(constants31[8], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[5], constants31[19], constants31[19], constants31[19]);
                    }
                } else if (p.action.index == constants31[2]) {
                    if (TileMap.currentLevel == constants31[65]) {
                        setStep(constants31[19]);
                        walkTo(constants31[0], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[65], constants31[19], constants31[19], constants31[19]);
                    }
                }
                break;

            case 14:
                // The card is used only with energy of at least 15 and a card found for the slot.
                // The navigation below runs whether or not that happens. Slot 0 maps to -1 in
                // slotItems, so findUnitById is asked for -1.
                if (p.energy >= constants31[52]) {
                    Reminder sendCard = GameLoop.findUnitById(slotItems[p.target.slotIndex]);
                    if (sendCard != null) {
                        byte[] tmpBuf = new byte[constants31[44]];
                        tmpBuf[constants31[18]] = (byte) constants31[18];
                        tmpBuf[constants31[1]] = (byte) constants31[4];
                        tmpBuf[constants31[2]] = (byte) constants31[56];
                        tmpBuf[constants31[3]] = (byte) constants31[76];
                        tmpBuf[constants31[5]] = (byte) constants31[18];
                        tmpBuf[constants31[6]] = (byte) constants31[14];
                        tmpBuf[constants31[8]] = (byte) constants31[18];
                        tmpBuf[constants31[0]] = (byte) constants31[44];
                        tmpBuf[constants31[45]] = (byte) constants31[18];
                        tmpBuf[constants31[9]] = (byte) constants31[77];
                        tmpBuf[constants31[10]] = (byte) constants31[18];
                        tmpBuf[constants31[11]] = (byte) constants31[78];
                        tmpBuf[constants31[48]] = (byte) constants31[18];
                        tmpBuf[constants31[49]] = (byte) constants31[14];
                        tmpBuf[constants31[51]] = (byte) constants31[18];
                        tmpBuf[constants31[52]] = (byte) constants31[79];
                        tmpBuf[constants31[53]] = (byte) constants31[18];
                        tmpBuf[constants31[39]] = (byte) constants31[44];
                        tmpBuf[constants31[55]] = (byte) constants31[18];
                        tmpBuf[constants31[57]] = (byte) constants31[80];
                        tmpBuf[constants31[59]] = (byte) constants31[1];
                        tmpBuf[constants31[60]] = (byte) constants31[26];
                        tmpBuf[constants31[62]] = (byte) constants31[18];
                        tmpBuf[constants31[63]] = (byte) constants31[44];
                        tmpBuf[constants31[41]] = (byte) constants31[18];
                        tmpBuf[constants31[81]] = (byte) constants31[82];
                        tmpBuf[constants31[38]] = (byte) constants31[1];
                        tmpBuf[constants31[7]] = (byte) constants31[3];
                        tmpBuf[constants31[40]] = (byte) constants31[18];
                        tmpBuf[constants31[83]] = (byte) constants31[82];
                        tmpBuf[constants31[56]] = (byte) constants31[18];
                        tmpBuf[constants31[84]] = (byte) constants31[85];
                        GameLoop.log(StringDecoder.decodePairs(tmpBuf));
                        PacketSender.getInstance().sendAttackTarget(sendCard.level);
                        // One second of pause after using the card, before this call goes on to
                        // navigation.
                        GameUtil.sleepFor((long) 1000);
                    }
                }

                if (p.action.index == 0) {
                    if (TileMap.currentLevel == constants31[83]) {
                        setStep(constants31[19]);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[83], constants31[19], constants31[19], constants31[19]);
                    }
                } else if (p.action.index == constants31[1]) {
                    if (TileMap.currentLevel == constants31[83]) {
                        if (GameLoop.freeBagSlots() > constants31[1]) {
                            // Returning here skips the travelTo below, so the option is set and
                            // this call ends without travelling.
                            if (GameUtil.isEntryActive(constants31[86])) {
                                setStep(constants31[86]);
                                return;
                            } else {
                                handleFlag(TileMap.flagByteA);
                            }
                        } else {
                            byte[] encoded = new byte[constants31[27]];
                            encoded[constants31[18]] = (byte) constants31[18];
                            encoded[constants31[1]] = (byte) constants31[4];
                            encoded[constants31[2]] = (byte) constants31[18];
                            encoded[constants31[3]] = (byte) constants31[47];
                            encoded[constants31[5]] = (byte) constants31[18];
                            encoded[constants31[6]] = (byte) constants31[82];
                            encoded[constants31[8]] = (byte) constants31[18];
                            encoded[constants31[0]] = (byte) constants31[79];
                            encoded[constants31[45]] = (byte) constants31[18];
                            encoded[constants31[9]] = (byte) constants31[44];
                            encoded[constants31[10]] = (byte) constants31[18];
                            encoded[constants31[11]] = (byte) constants31[87];
                            encoded[constants31[48]] = (byte) constants31[18];
                            encoded[constants31[49]] = (byte) constants31[13];
                            encoded[constants31[51]] = (byte) constants31[18];
                            encoded[constants31[52]] = (byte) constants31[88];
                            encoded[constants31[53]] = (byte) constants31[18];
                            encoded[constants31[39]] = (byte) constants31[82];
                            encoded[constants31[55]] = (byte) constants31[18];
                            encoded[constants31[57]] = (byte) constants31[85];
                            encoded[constants31[59]] = (byte) constants31[18];
                            encoded[constants31[60]] = (byte) constants31[44];
                            encoded[constants31[62]] = (byte) constants31[1];
                            encoded[constants31[63]] = (byte) constants31[39];
                            encoded[constants31[41]] = (byte) constants31[56];
                            encoded[constants31[81]] = (byte) constants31[89];
                            encoded[constants31[38]] = (byte) constants31[18];
                            encoded[constants31[7]] = (byte) constants31[43];
                            encoded[constants31[40]] = (byte) constants31[18];
                            encoded[constants31[83]] = (byte) constants31[90];
                            encoded[constants31[56]] = (byte) constants31[18];
                            encoded[constants31[84]] = (byte) constants31[44];
                            encoded[constants31[44]] = (byte) constants31[18];
                            encoded[constants31[64]] = (byte) constants31[91];
                            encoded[constants31[92]] = (byte) constants31[56];
                            encoded[constants31[93]] = (byte) constants31[94];
                            encoded[constants31[95]] = (byte) constants31[18];
                            encoded[constants31[96]] = (byte) constants31[82];
                            encoded[constants31[97]] = (byte) constants31[18];
                            encoded[constants31[98]] = (byte) constants31[85];
                            encoded[constants31[20]] = (byte) constants31[18];
                            encoded[constants31[26]] = (byte) constants31[44];
                            encoded[constants31[32]] = (byte) constants31[18];
                            encoded[constants31[99]] = (byte) constants31[88];
                            encoded[constants31[90]] = (byte) constants31[18];
                            encoded[constants31[100]] = (byte) constants31[101];
                            encoded[constants31[65]] = (byte) constants31[18];
                            encoded[constants31[102]] = (byte) constants31[87];
                            encoded[constants31[103]] = (byte) constants31[18];
                            encoded[constants31[21]] = (byte) constants31[50];
                            GameLoop.log(StringDecoder.decodePairs(encoded));
                            GameLoop.currentScreen = null;
                        }
                    }
                    // This call runs on every path through action 1 except the early return above,
                    // including when the player is already on the map and after the message has
                    // cleared currentScreen.
                    travelTo(constants31[83], targetZone, constants31[19], constants31[19]);
                } else if (p.action.index == constants31[2]) {
                    if (TileMap.currentLevel == constants31[20]) {
                        // This branch moves before setting the option, the reverse of the other
                        // branches.
                        walkTo(constants31[52], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                        setStep(constants31[104]);
                    } else {
                        travelTo(constants31[20], constants31[19], constants31[19], constants31[19]);
                    }
                }
                break;

            case 11: {
                if (p.action.index == 0) {
                    if (TileMap.currentLevel == constants31[40]) {
                        setStep(constants31[19]);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[40], constants31[19], constants31[19], constants31[19]);
                    }
                } else if (p.action.index == constants31[1]) {
                    // One info request is sent for each non-null entry in playerList. An empty
                    // list sends none.
                    for (int i = constants31[18]; i < Viewport.players.size(); i++) {
                        Player avatar;
                        if ((avatar = (Player) Viewport.players.elementAt(i)) != null) {
                            PacketSender.getInstance().sendUseItem(avatar.id);
                        }
                    }
                }
                break;
            }

            case 12: {
                if (p.action.index == 0) {
                    if (TileMap.currentLevel == constants31[3]) {
                        setStep(constants31[19]);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[3], constants31[19], constants31[19], constants31[19]);
                    }
                    break;
                }

                int isPurchase = constants31[18];
                int slot = constants31[19];
                Reminder targetCard = null;

                if (p.action.index == constants31[1]) {
                    isPurchase = constants31[1];
                    // This local table holds the same values as slotTypeA for slots 1 to 6, but
                    // slot 0 maps to 194 here and to 0 in slotTypeA. p.target.slotIndex must be 0
                    // to 6.
                    int[] unitSlots = new int[constants31[0]];
                    unitSlots[constants31[18]] = constants31[66];
                    unitSlots[constants31[1]] = constants31[12];
                    unitSlots[constants31[2]] = constants31[13];
                    unitSlots[constants31[3]] = constants31[14];
                    unitSlots[constants31[5]] = constants31[15];
                    unitSlots[constants31[6]] = constants31[16];
                    unitSlots[constants31[8]] = constants31[17];
                    slot = unitSlots[p.target.slotIndex];
                    if ((targetCard = p.equipped[constants31[1]]) == null) {
                        isPurchase = constants31[18];
                        targetCard = GameLoop.findUnitById(slot);
                    }
                } else if (p.action.index == constants31[2]) {
                    isPurchase = constants31[1];
                    slot = constants31[67];
                    if ((targetCard = p.equipped[constants31[9]]) == null) {
                        isPurchase = constants31[18];
                        targetCard = GameLoop.findUnitById(constants31[67]);
                    }
                } else if (p.action.index == constants31[3]) {
                    isPurchase = constants31[1];
                    // Only side 1 gets the first value; every other side, including 0, gets the
                    // second.
                    slot = p.side == constants31[1] ? constants31[68] : constants31[69];
                    if ((targetCard = p.equipped[constants31[45]]) == null) {
                        isPurchase = constants31[18];
                        targetCard = GameLoop.findUnitById(slot);
                    }
                }

                // An action index other than 1, 2 or 3 leaves slot at -1 and targetCard null.
                // setStep then receives -1.
                if (targetCard == null) {
                    if (TileMap.currentLevel == constants31[5]) {
                        setStep(slot);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[5], constants31[19], constants31[19], constants31[19]);
                    }
                    break;
                }

                int unitCount = constants31[18];
                int totalCost = constants31[18];
                if (targetCard.isOwnerInRange()) {
                    // The quotient is cast to byte, so a halved size above 127 wraps negative; 300
                    // / 2 = 150 becomes -106. A card that is none of the three kinds keeps
                    // unitCount and totalCost at 0, which always passes the check below.
                    unitCount = (byte) (Viewport.unitSizes[targetCard.phase] / constants31[2]);
                    totalCost = Viewport.unitFlagsA[targetCard.phase];
                } else if (targetCard.isOwnerOutOfRange()) {
                    unitCount = (byte) (Viewport.unitSizesB[targetCard.phase] / constants31[2]);
                    totalCost = Viewport.unitFlagsB[targetCard.phase];
                } else if (targetCard.isOwnerOne()) {
                    unitCount = (byte) (Viewport.unitSizesC[targetCard.phase] / constants31[2]);
                    totalCost = Viewport.unitFlagsC[targetCard.phase];
                }

                // Both sides are doubled before comparing, and unitCount was halved with integer
                // division first. A size of 9 gives unitCount 4, so the check asks for 8 held
                // units, not 9. A cost of 50 needs at least 100 gold. Failing either check sends
                // the player to another map with option 1 instead of combining.
                if (unitCount << constants31[1] > totalUnitSize() || totalCost << constants31[1] > p.gold) {
                    if (TileMap.currentLevel == constants31[65]) {
                        setStep(constants31[1]);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[65], constants31[19], constants31[19], constants31[19]);
                    }
                    break;
                }

                // Combining happens only on this map; otherwise the call travels there with -2 and
                // stops.
                if (TileMap.currentLevel != constants31[62]) {
                    travelTo(constants31[62], constants31[70], constants31[19], constants31[19]);
                    break;
                }

                // The flag is 1 only when the card came from an equipped slot; cards found through
                // findUnitById skip this request and its wait.
                if (isPurchase != 0) {
                    PacketSender.getInstance().sendWindowId((int) targetCard.owner.category);
                    Waiter.signalReadyI();
                }

                // The group is recorded before combining. The round loop and the final release
                // both compare against it.
                int startGroup = targetCard.phase;

                Viewport.setCell(constants31[8], constants31[18], constants31[18]);
                Waiter.signalReadyI();
                // selectedCard stays set for the whole combine loop because every sendCombine call
                // reads it, and it is cleared only afterwards.
                Viewport.selectedCard = targetCard;

                // At most two rounds, stopping once the card's group has changed
                for (int phase = constants31[18]; phase < constants31[2] && targetCard.phase == startGroup; phase++) {
                    // Each round gets a fresh buffer of 18 entries. More than 18 matching cards
                    // taken in one round would overrun it.
                    Viewport.cardBuffer = new Reminder[constants31[55]];
                    int fill = constants31[18];
                    int bufCount = constants31[18];

                    // Cards are taken in hand order until their summed sizes reach unitCount, so
                    // the last card taken can push bufCount past it. With unitCount 0 nothing is
                    // taken. Only cards of kind 26 with typeId at most 3 qualify here.
                    for (int pos = constants31[18]; pos < p.cells.length && bufCount < unitCount; pos++) {
                        Reminder c;
                        if ((c = p.cells[pos]) != null && c.owner.category == constants31[38]
                                && c.owner.tier <= constants31[3]) {
                            // The card leaves p.cells here, before any reply to the combine
                            // request arrives.
                            p.cells[pos] = null;
                            Viewport.cardBuffer[fill++] = c;
                            bufCount += Viewport.unitSizes[c.owner.tier];
                        }
                    }

                    // Resend until the first buffer entry has been cleared, or the loop is stopped
                    do {
                        // The body runs at least once, so one combine request goes out even when
                        // nothing was moved into the buffer. Only the server's answer (21) clears
                        // the first entry; when the link is closed, GameLoop.stop ends the resends
                        // instead. The one-second sleep comes before every send, including the
                        // first.
                        GameUtil.sleepFor((long) 1000);
                        PacketSender.getInstance().sendItemListFlagged(Viewport.selectedCard, Viewport.cardBuffer, constants31[18] != 0);
                        Waiter.signalReadyI();
                    } while (Viewport.cardBuffer[constants31[18]] != null && GameLoop.running);
                }

                Viewport.selectedCard = null;
                PacketSender.getInstance().sendAttackTarget(targetCard.level);

                // The gate is released only if the group went up during the rounds. An unchanged
                // or lower group leaves it held.
                if (targetCard.phase > startGroup) {
                    Waiter.awaitReadyH();
                }
                break;
            }

            case 16:
                // Same pattern as state 14, but with a threshold of 20 energy and the slotItemsB
                // table.
                if (p.energy >= constants31[59]) {
                    Reminder sendCard = GameLoop.findUnitById(slotItemsB[p.target.slotIndex]);
                    if (sendCard != null) {
                        byte[] tmpBuf = new byte[constants31[44]];
                        tmpBuf[constants31[18]] = (byte) constants31[18];
                        tmpBuf[constants31[1]] = (byte) constants31[4];
                        tmpBuf[constants31[2]] = (byte) constants31[56];
                        tmpBuf[constants31[3]] = (byte) constants31[76];
                        tmpBuf[constants31[5]] = (byte) constants31[18];
                        tmpBuf[constants31[6]] = (byte) constants31[14];
                        tmpBuf[constants31[8]] = (byte) constants31[18];
                        tmpBuf[constants31[0]] = (byte) constants31[44];
                        tmpBuf[constants31[45]] = (byte) constants31[18];
                        tmpBuf[constants31[9]] = (byte) constants31[77];
                        tmpBuf[constants31[10]] = (byte) constants31[18];
                        tmpBuf[constants31[11]] = (byte) constants31[78];
                        tmpBuf[constants31[48]] = (byte) constants31[18];
                        tmpBuf[constants31[49]] = (byte) constants31[14];
                        tmpBuf[constants31[51]] = (byte) constants31[18];
                        tmpBuf[constants31[52]] = (byte) constants31[79];
                        tmpBuf[constants31[53]] = (byte) constants31[18];
                        tmpBuf[constants31[39]] = (byte) constants31[44];
                        tmpBuf[constants31[55]] = (byte) constants31[18];
                        tmpBuf[constants31[57]] = (byte) constants31[80];
                        tmpBuf[constants31[59]] = (byte) constants31[1];
                        tmpBuf[constants31[60]] = (byte) constants31[26];
                        tmpBuf[constants31[62]] = (byte) constants31[18];
                        tmpBuf[constants31[63]] = (byte) constants31[44];
                        tmpBuf[constants31[41]] = (byte) constants31[18];
                        tmpBuf[constants31[81]] = (byte) constants31[82];
                        tmpBuf[constants31[38]] = (byte) constants31[1];
                        tmpBuf[constants31[7]] = (byte) constants31[3];
                        tmpBuf[constants31[40]] = (byte) constants31[18];
                        tmpBuf[constants31[83]] = (byte) constants31[82];
                        tmpBuf[constants31[56]] = (byte) constants31[18];
                        tmpBuf[constants31[84]] = (byte) constants31[85];
                        GameLoop.log(StringDecoder.decodePairs(tmpBuf));
                        PacketSender.getInstance().sendAttackTarget(sendCard.level);
                        GameUtil.sleepFor((long) 1000);
                    }
                }

                // Actions 0 and 1 both need the same map but move to different targets (-1 and
                // 23).
                if (p.action.index == 0) {
                    if (TileMap.currentLevel == constants31[105]) {
                        setStep(constants31[19]);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[105], constants31[19], constants31[19], constants31[19]);
                    }
                } else if (p.action.index == constants31[1]) {
                    if (TileMap.currentLevel == constants31[105]) {
                        setStep(constants31[19]);
                        walkTo(constants31[63], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[105], constants31[19], constants31[19], constants31[19]);
                    }
                } else if (p.action.index == constants31[2]) {
                    if (TileMap.currentLevel == constants31[102]) {
                        setStep(constants31[19]);
                        walkTo(constants31[41], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[102], constants31[19], constants31[19], constants31[19]);
                    }
                }
                break;

            case 13: {
                if (p.action.index == 0) {
                    if (TileMap.currentLevel == constants31[5]) {
                        setStep(constants31[19]);
                        walkTo(constants31[19], locate(Player.lastMap, Player.lastX, Player.lastY), constants31[18] != 0);
                    } else {
                        travelTo(constants31[5], constants31[19], constants31[19], constants31[19]);
                    }
                    break;
                }

                // Action 1 gives 56, action 2 gives 0, and any other nonzero index keeps the
                // default of 73.
                int destination = constants31[72];
                if (p.action.index == constants31[1]) {
                    destination = constants31[71];
                } else if (p.action.index == constants31[2]) {
                    destination = constants31[18];
                }

                if (TileMap.currentLevel == destination) {
                    // Integer division sets the threshold. With maxHp 101 it is 50, so hp 50 does
                    // not trigger the skill. The hp > 0 test keeps a dead player from using either
                    // skill, including the mana one.
                    if (p.hp < p.maxHp / constants31[2] && p.hp > 0) {
                        p.useItem(constants31[53]);
                    }
                    if (p.mp < p.maxMp / constants31[2] && p.hp > 0) {
                        p.useItem(constants31[39]);
                    }
                    if (Viewport.players.size() > 0) {
                        Player partyLead;
                        // The first entry of playerList is treated as the one to follow. Null
                        // entries are skipped without looking further.
                        if ((partyLead = (Player) Viewport.players.elementAt(constants31[18])) != null) {
                            Widget2 countdown = Action.getCountdown();
                            // The player walks only when the gap on either axis is larger than the
                            // countdown's width or height. Within that box the walk is skipped,
                            // but targeting below still runs.
                            if (MathUtil.abs(p.x - partyLead.x) > countdown.baseWidth
                                    || MathUtil.abs(p.y - partyLead.y) > countdown.baseHeight) {
                                if (p.action.index == constants31[2]) {
                                    // When the lead cannot be reached, the player walks to the
                                    // fixed point (974, 240) and presses and releases key -1. It
                                    // then returns, so no targets are sent this call.
                                    if (!Player.canReach(partyLead)) {
                                        Player.moveTo(constants31[74], constants31[75]);
                                        GameUtil.sleepFor((long) 500);
                                        GameCanvas.instance.keyPressed(constants31[19]);
                                        GameUtil.sleepFor((long) 250);
                                        GameCanvas.instance.keyReleased(constants31[19]);
                                        GameUtil.sleepFor((long) 500);
                                        return;
                                    }
                                    // An x at or beyond the map's pixel width is clamped to 50
                                    // pixels inside it. y is passed through unchanged.
                                    Player.moveTo(
                                        partyLead.x < TileMap.mapPixelWidth ? partyLead.x : TileMap.mapPixelWidth - constants31[27],
                                        partyLead.y
                                    );
                                } else {
                                    Player.moveTo(
                                        partyLead.x < TileMap.mapPixelWidth ? partyLead.x : TileMap.mapPixelWidth - constants31[27],
                                        partyLead.y
                                    );
                                }
                            }

                            // Both target lists are cleared before the lead is added, so only the
                            // lead is sent as a target.
                            Action.objectTargets.removeAllElements();
                            Action.playerTargets.removeAllElements();
                            Action.playerTargets.addElement(partyLead);
                            PacketSender.getInstance().sendTwoLists(Action.objectTargets, Action.playerTargets, constants31[1]);

                            // The countdown restarts only once its full duration has passed since
                            // startTime.
                            if (System.currentTimeMillis() - countdown.startTime >= countdown.duration) {
                                countdown.startTime = System.currentTimeMillis();
                                countdown.flashing = constants31[1] != 0;
                            }
                        }
                    }
                } else if (TileMap.currentLevel == mapId) {
                    // The cost scales with the phases left below 10. At phaseIndex 7, 3 are bought
                    // and at least 900 gold (300 × 3) is needed. At phaseIndex 10 or more, the
                    // room path is taken instead.
                    if (Viewport.phaseIndex < constants31[10]
                            && p.gold >= constants31[73] * (constants31[10] - Viewport.phaseIndex)) {
                        Viewport.setCell(constants31[3], constants31[18], constants31[18]);
                        PacketSender.getInstance().sendActionWithValue(constants31[0], constants31[1],
                            constants31[10] - Viewport.phaseIndex);
                        Waiter.signalReadyO();
                    } else {
                        Viewport.setCell(roomCode, constants31[18], constants31[18]);
                        PacketSender.getInstance().sendIntPair(roomCode, constants31[18]);
                        TileMap.sleepAndWait();
                    }
                } else {
                    travelTo(mapId, constants31[70], constants31[19], constants31[19]);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public String toString() {
        // The returned text is built from this buffer on each call.
        byte[] tmpBuf = new byte[constants31[59]];
        tmpBuf[constants31[18]] = (byte) constants31[18];
        tmpBuf[constants31[1]] = (byte) constants31[106];
        tmpBuf[constants31[2]] = (byte) constants31[18];
        tmpBuf[constants31[3]] = (byte) constants31[101];
        tmpBuf[constants31[5]] = (byte) constants31[18];
        tmpBuf[constants31[6]] = (byte) constants31[87];
        tmpBuf[constants31[8]] = (byte) constants31[18];
        tmpBuf[constants31[0]] = (byte) constants31[50];
        tmpBuf[constants31[45]] = (byte) constants31[18];
        tmpBuf[constants31[9]] = (byte) constants31[44];
        tmpBuf[constants31[10]] = (byte) constants31[18];
        tmpBuf[constants31[11]] = (byte) constants31[36];
        tmpBuf[constants31[48]] = (byte) constants31[18];
        tmpBuf[constants31[49]] = (byte) constants31[31];
        tmpBuf[constants31[51]] = (byte) constants31[18];
        tmpBuf[constants31[52]] = (byte) constants31[44];
        tmpBuf[constants31[53]] = (byte) constants31[18];
        tmpBuf[constants31[39]] = (byte) constants31[27];
        tmpBuf[constants31[55]] = (byte) constants31[18];
        tmpBuf[constants31[57]] = (byte) constants31[103];
        return StringDecoder.decodePairs(tmpBuf);
    }

    private static void initConstants() {
        // There are 107 entries, and every index read elsewhere in this class must be filled here.
        constants31 = new int[107];
        constants31[0] = 0x15 ^ 0x12;
        constants31[1] = " ".length();
        constants31[2] = " ".length() << " ".length();
        constants31[3] = "   ".length();
        constants31[4] = (0xC ^ 5) << "   ".length();
        constants31[5] = " ".length() << (" ".length() << " ".length());
        constants31[6] = 0x5D ^ 0x58;
        constants31[7] = 0xA4 ^ 0xBF;
        constants31[8] = "   ".length() << " ".length();
        constants31[9] = 0x5B ^ 0x52;
        constants31[10] = (0x4E ^ 0x4B) << " ".length();
        constants31[11] = 0xCF ^ 0xC4;
        constants31[12] = (0xA2 ^ 0x8D) << " ".length();
        constants31[13] = (0x52 ^ 0x6B) << " ".length();
        constants31[14] = 0xE4 ^ 0x87;
        constants31[15] = 0x6E ^ 3;
        constants31[16] = 0x6F ^ 6;
        constants31[17] = 0xC9 ^ 0xBE;
        // The shift binds tighter than &, so this is 98 & ~98, which is 0. Index 18 is the zero
        // used throughout the class.
        constants31[18] = (0x85 ^ 0xB4) << " ".length() & ~((0x4C ^ 0x7D) << " ".length());
        // Index 19 holds -1 and index 70 holds -2.
        constants31[19] = -" ".length();
        constants31[20] = (0x2C ^ 0x29) << "   ".length();
        constants31[21] = 0x66 ^ 0x57;
        constants31[22] = (0x36 ^ 0x2B) << " ".length();
        constants31[23] = 0xD4 ^ 0x97;
        constants31[24] = (0x8D ^ 0x9E) << (" ".length() << " ".length());
        constants31[25] = 0x32 ^ 0x67;
        constants31[26] = 0xB ^ 0x22;
        constants31[27] = (0xE ^ 0x17) << " ".length();
        constants31[28] = 3 ^ 0x38;
        constants31[29] = (0x24 ^ 0x35) << (" ".length() << " ".length());
        constants31[30] = 0x3C ^ 0x71;
        constants31[31] = (0x25 ^ 0xE) << " ".length();
        constants31[32] = (0x7B ^ 0x6E) << " ".length();
        constants31[33] = 0x6E ^ 0x5D;
        constants31[34] = (0x6D ^ 0x62) << (" ".length() << " ".length());
        constants31[35] = 0xB ^ 0x4E;
        constants31[36] = (0xAB ^ 0x8C) << " ".length();
        constants31[37] = 0xFB ^ 0xAC;
        constants31[38] = (0x44 ^ 0x49) << " ".length();
        constants31[39] = 0x57 ^ 0x46;
        constants31[40] = (0x51 ^ 0x56) << (" ".length() << " ".length());
        constants31[41] = "   ".length() << "   ".length();
        constants31[42] = -(0xBB ^ 0xA6);
        constants31[43] = 0xD7 ^ 0xAE;
        constants31[44] = " ".length() << (0x76 ^ 0x73);
        constants31[45] = " ".length() << "   ".length();
        constants31[46] = (0x96 ^ 0xAD) << " ".length();
        constants31[47] = -(0x7F ^ 0x5F);
        constants31[48] = "   ".length() << (" ".length() << " ".length());
        constants31[49] = 0x92 ^ 0x9F;
        constants31[50] = 0xF1 ^ 0x9E;
        constants31[51] = (0xAC ^ 0xAB) << " ".length();
        constants31[52] = 0xB7 ^ 0xB8;
        constants31[53] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants31[54] = (0xA4 ^ 0xBF) << (" ".length() << " ".length());
        constants31[55] = (0x29 ^ 0x20) << " ".length();
        constants31[56] = (0 ^ 0xF) << " ".length();
        constants31[57] = 0x62 ^ 0x71;
        constants31[58] = -(0x53 ^ 0x76);
        constants31[59] = (0x8E ^ 0x8B) << (" ".length() << " ".length());
        constants31[60] = 0x80 ^ 0x95;
        constants31[61] = (0x7C ^ 0x7B) << (" ".length() << (" ".length() << " ".length()));
        constants31[62] = (0x6C ^ 0x67) << " ".length();
        constants31[63] = 0x12 ^ 0x05;
        constants31[64] = 0x26 ^ 0x07;
        constants31[65] = (0x5C ^ 0x4B) << " ".length();
        constants31[66] = (0x79 ^ 0x18) << " ".length();
        constants31[67] = (0x25 ^ 0x72) << " ".length();
        constants31[68] = (0x70 ^ 0x6F) << (" ".length() << " ".length());
        constants31[69] = 0x3A ^ 0x47;
        constants31[70] = -"  ".length();
        constants31[71] = (0x68 ^ 0x6F) << "   ".length();
        constants31[72] = 0xE2 ^ 0xAB;
        constants31[73] = (0x1F ^ 0x54) << (" ".length() << " ".length());
        // Addition binds tighter than the shift: 441 + 143 - 140 + 43 = 487, then 487 << 1 = 974.
        constants31[74] = 441 + 143 - 140 + 43 << " ".length();
        constants31[75] = (0xBD ^ 0xB2) << (" ".length() << (" ".length() << " ".length()));
        constants31[76] = -(0x5A ^ 0x69);
        constants31[77] = 0xDF ^ 0xAC;
        constants31[78] = -(0x2E ^ 0x31);
        constants31[79] = (0x18 ^ 0x15) << "   ".length();
        constants31[80] = 0xA8 ^ 0xC3;
        constants31[81] = 0xA7 ^ 0xBE;
        constants31[82] = (0x8A ^ 0xBD) << " ".length();
        constants31[83] = 0xBD ^ 0xA0;
        constants31[84] = 0x8A ^ 0x95;
        constants31[85] = 0xCB ^ 0xAC;
        constants31[86] = (0xAD ^ 0x98) << (" ".length() << " ".length());
        constants31[87] = (0x61 ^ 0x7C) << (" ".length() << " ".length());
        constants31[88] = 0x73 ^ 0x12;
        constants31[89] = -(0 ^ 0x59);
        constants31[90] = (0xB1 ^ 0xBA) << (" ".length() << " ".length());
        constants31[91] = (0x8B ^ 0x92) << (" ".length() << " ".length());
        constants31[92] = (0x48 ^ 0x59) << " ".length();
        constants31[93] = 0x45 ^ 0x66;
        constants31[94] = -(0x15 ^ 0);
        constants31[95] = (0xAE ^ 0xA7) << (" ".length() << " ".length());
        constants31[96] = 0x2E ^ 0xB;
        constants31[97] = (0x40 ^ 0x53) << " ".length();
        constants31[98] = 0x5A ^ 0x7D;
        constants31[99] = 0x83 ^ 0xA8;
        constants31[100] = 0x84 ^ 0xA9;
        constants31[101] = 0x76 ^ 3;
        constants31[102] = 0xB5 ^ 0x9A;
        constants31[103] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        // 133 + 55 + 16 + 9 = 213.
        constants31[104] = 133 + 55 - -16 + 9;
        constants31[105] = 0x7C ^ 0x43;
        constants31[106] = 0x21 ^ 0x60;
    }

    /** Releases all static arrays. */
    public static void clears() {
        // After this, any method that reads constants31 or a slot table throws
        // NullPointerException until cinitclone runs again. The static block does not rerun.
        slotValues = null;
        slotLimits = null;
        slotFlags = null;
        slotTypeA = null;
        slotTypeB = null;
        slotItems = null;
        slotItemsB = null;
        constants31 = null;
    }
}
