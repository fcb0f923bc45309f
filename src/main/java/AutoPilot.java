public class AutoPilot extends Actor3 {
    public static boolean ready;

    private long startTime = 0;
    private long lastCommandTime = 0;

    public static boolean firstStageDone = false;
    public static boolean secondStageDone = false;
    public static boolean thirdStageDone = false;
    public static boolean firstBossFound = false;
    public static boolean secondBossFound = false;
    public static boolean thirdBossFound = false;
    public static boolean finishPending = false;
    public static boolean attackPending = false;
    /**
     * Filled by initConstants from the static block. (constants[0] != 0) is always false and
     * (constants[20] != 0) is always true. constants[18] is -1 and constants[29] is -2.
     */
    private static int[] constants;
    static { Static.regClass(95); cinitclone(); }
    public static void cinitclone() {
        initConstants();
        ready = (constants[0] != 0);
    }

    public static int getZoneCode() {
        // Level bands are tested in order and the first match wins. The last band is open-ended. A
        // level below every band gives -1.
        if (Player.getInstance().level >= constants[1] && Player.getInstance().level <= constants[2]) return constants[3];
        if (Player.getInstance().level >= constants[4] && Player.getInstance().level <= constants[5]) return constants[6];
        if (Player.getInstance().level >= constants[7] && Player.getInstance().level <= constants[8]) return constants[9];
        if (Player.getInstance().level >= constants[10] && Player.getInstance().level <= constants[11]) return constants[12];
        if (Player.getInstance().level >= constants[13] && Player.getInstance().level <= constants[14]) return constants[15];
        if (Player.getInstance().level >= constants[16]) return constants[17];
        return constants[18];
    }

    /**
     * Uses the same level bands as getZoneCode, so the two methods must change together. A level
     * below every band gives an empty label.
     */
    public static String getZoneLabel() {
        if (Player.getInstance().level >= constants[1] && Player.getInstance().level <= constants[2]) {
            byte[] bs = new byte[constants[19]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[20]] = (byte) constants[21];
            bs[constants[22]] = (byte) constants[0];
            bs[constants[23]] = (byte) constants[24];
            return StringDecoder.toStringFromPairs(bs);
        }
        if (Player.getInstance().level >= constants[4] && Player.getInstance().level <= constants[5]) {
            byte[] bs = new byte[constants[19]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[20]] = (byte) constants[25];
            bs[constants[22]] = (byte) constants[0];
            bs[constants[23]] = (byte) constants[24];
            return StringDecoder.toStringFromPairs(bs);
        }
        if (Player.getInstance().level >= constants[7] && Player.getInstance().level <= constants[8]) {
            byte[] bs = new byte[constants[19]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[20]] = (byte) constants[24];
            bs[constants[22]] = (byte) constants[0];
            bs[constants[23]] = (byte) constants[24];
            return StringDecoder.toStringFromPairs(bs);
        }
        if (Player.getInstance().level >= constants[10] && Player.getInstance().level <= constants[11]) {
            byte[] bs = new byte[constants[19]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[20]] = (byte) constants[26];
            bs[constants[22]] = (byte) constants[0];
            bs[constants[23]] = (byte) constants[24];
            return StringDecoder.toStringFromPairs(bs);
        }
        if (Player.getInstance().level >= constants[13] && Player.getInstance().level <= constants[14]) {
            byte[] bs = new byte[constants[19]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[20]] = (byte) constants[27];
            bs[constants[22]] = (byte) constants[0];
            bs[constants[23]] = (byte) constants[24];
            return StringDecoder.toStringFromPairs(bs);
        }
        if (Player.getInstance().level >= constants[16]) {
            byte[] bs = new byte[constants[19]];
            bs[constants[0]] = (byte) constants[0];
            bs[constants[20]] = (byte) constants[28];
            bs[constants[22]] = (byte) constants[0];
            bs[constants[23]] = (byte) constants[24];
            return StringDecoder.toStringFromPairs(bs);
        }
        return "";
    }

    /**
     * Resets the stage flags and ready to false and picks the target map from the current level.
     * attackPending, finishPending and lastCommandTime keep their values.
     */
    public void init() {
        super.reset();
        targetMapId = getZoneCode();
        targetMap = GameMap.get(getZoneCode());
        // Zone id -2 is passed to changeMap whenever the target map is entered.
        targetZoneId = constants[29];
        ready = (constants[0] != 0);
        startTime = System.currentTimeMillis();
        firstStageDone = (constants[0] != 0);
        secondStageDone = (constants[0] != 0);
        thirdStageDone = (constants[0] != 0);
        firstBossFound = (constants[0] != 0);
        secondBossFound = (constants[0] != 0);
        thirdBossFound = (constants[0] != 0);
    }

    @Override
    protected void onUpdate() {
        if (shouldStop(Player.getInstance())) {
            setActive((constants[0] != 0));
            return;
        } else {
            // More than one queued packet makes the queue clear before anything else this tick.
            if (GameWorld.pendingList.size() > constants[20]) PacketSender.getInstance().clearPending();
            if (SettingsForm5.optionC) {
                // At most one consumable is used per tick. Returning after the 200 ms pause lets
                // the effect register before the next item is checked.
                if (!hasItemEffect(ItemRegistry.get((short)constants[30])) && GameLoop.findItem(constants[30]) != null) {
                    PacketSender.getInstance().useItem(GameLoop.findItem(constants[30]).index);
                    GameUtil.sleepFor(200);
                    hasItemEffect(ItemRegistry.get((short)constants[30]));
                    return;
                } else if (!hasItemEffect(ItemRegistry.get((short)constants[31])) && GameLoop.findItem(constants[31]) != null) {
                    PacketSender.getInstance().useItem(GameLoop.findItem(constants[31]).index);
                    GameUtil.sleepFor(200);
                    hasItemEffect(ItemRegistry.get((short)constants[31]));
                    return;
                } else if (!hasItemEffect(ItemRegistry.get((short)constants[32])) && GameLoop.findItem(constants[32]) != null) {
                    PacketSender.getInstance().useItem(GameLoop.findItem(constants[32]).index);
                    GameUtil.sleepFor(200);
                    hasItemEffect(ItemRegistry.get((short)constants[32]));
                    return;
                } else if (!hasItemEffect(ItemRegistry.get((short)constants[33])) && GameLoop.findItem(constants[33]) != null) {
                    PacketSender.getInstance().useItem(GameLoop.findItem(constants[33]).index);
                    GameUtil.sleepFor(200);
                    hasItemEffect(ItemRegistry.get((short)constants[33]));
                    return;
                }
            }
            // The zone code is checked again on every tick, so a level change while running
            // switches behaviour even though targetMapId was fixed in init. Only the top band runs
            // the stage sequence.
            if (getZoneCode() == constants[17]) { runStateMachine(); }
            else {
                // Already on the target map: the stage is cleared to -1 and the player walks back
                // to the saved map position.
                if (GameMap.currentMapId == targetMapId) { setStage(constants[18]); moveTo(constants[18], resolveTarget(Player.savedMapId, Player.savedX, Player.savedY), (constants[0] != 0)); return; }
                changeMap(targetMapId, targetZoneId, constants[18], constants[18]);
            }
        }
    }

    private void runStateMachine() {
        int sr = TimedEventState.readValue(constants[34]);
        int sg = TimedEventState.readValue(constants[35]);
        // When standing on any of the three stage maps with eventTimer at 0, progress left from an
        // earlier run is dropped. All six flags are cleared and the sequence restarts at the first
        // map.
        if ((GameMap.currentMapId == constants[17] || GameMap.currentMapId == constants[36] || GameMap.currentMapId == constants[37]) && Player.eventTimer == 0 && (firstStageDone || secondStageDone || thirdStageDone || firstBossFound || secondBossFound || thirdBossFound)) { firstStageDone = (constants[0] != 0); secondStageDone = (constants[0] != 0); thirdStageDone = (constants[0] != 0); firstBossFound = (constants[0] != 0); secondBossFound = (constants[0] != 0); thirdBossFound = (constants[0] != 0); targetMapId = constants[17]; }
        // Stages run in order. A stage counts as done only after its boss was seen (the Found
        // flag) and is no longer nearby, so a boss must appear and then vanish.
        if (!firstStageDone && !secondStageDone && !thirdStageDone) {
            if (GameMap.currentMapId == constants[17]) {
                // The 250 ms pause after marking a stage done gives the next tick time before it
                // switches maps.
                if (!isBossNearby() && firstBossFound) { firstStageDone = (constants[20] != 0); GameUtil.sleepFor(250); return; }
                else if (!firstBossFound && !isBossNearby()) { moveTo(constants[38], constants[18], (constants[0] != 0));  }
                else if (isBossNearby()) { firstBossFound = (constants[20] != 0); selectNearestTarget(); return; }
            } else changeMap(constants[17], constants[29], constants[18], constants[18]);
        } else if (firstStageDone && !secondStageDone && !thirdStageDone) {
            if (GameMap.currentMapId == constants[36]) {
                if (!isBossNearby() && secondBossFound) { secondStageDone = (constants[20] != 0); GameUtil.sleepFor(250); return; }
                else if (!secondBossFound && !isBossNearby()) { moveTo(constants[39], constants[18], (constants[0] != 0)); }
                else if (isBossNearby()) { secondBossFound = (constants[20] != 0); selectNearestTarget(); return; }
            } else changeMap(constants[36], constants[29], constants[18], constants[18]);
        } else if (firstStageDone && secondStageDone && !thirdStageDone) {
            if (GameMap.currentMapId == constants[37]) {
                if (thirdBossFound && !isBossNearby()) { thirdStageDone = (constants[20] != 0); GameUtil.sleepFor(250); return; }
                else if (!thirdBossFound && !isBossNearby()) {
                    // The timed command is only attempted when the sr/sg readings match
                    // SettingsForm5.colorRed and colorGreen. Otherwise the player just walks to
                    // the stage position.
                    if ((sr == SettingsForm5.colorRed || (sr == SettingsForm5.colorRed+constants[20] && sg < SettingsForm5.colorGreen))) {
                        if (Player.eventTimer < constants[40]) { moveTo(constants[41], constants[18], (constants[0] != 0)); return; }
                        // Sends the command at most once every 30 s. lastCommandTime starts at 0,
                        // so the first attempt goes through at once.
                        if (System.currentTimeMillis() - lastCommandTime >= 30000) {
                            // Every index written below must stay under the array length read from
                            // constants. A mismatch throws ArrayIndexOutOfBoundsException.
                            byte[] bs = new byte[constants[42]];
                            bs[constants[0]] = (byte) constants[0];
                            bs[constants[20]] = (byte) constants[43];
                            bs[constants[22]] = (byte) constants[0];
                            bs[constants[23]] = (byte) constants[44];
                            bs[constants[19]] = (byte) constants[0];
                            bs[constants[45]] = (byte) constants[46];
                            bs[constants[47]] = (byte) constants[0];
                            bs[constants[48]] = (byte) constants[49];
                            bs[constants[50]] = (byte) constants[0];
                            bs[constants[51]] = (byte) constants[52];
                            bs[constants[53]] = (byte) constants[0];
                            bs[constants[34]] = (byte) constants[21];
                            bs[constants[35]] = (byte) constants[0];
                            bs[constants[54]] = (byte) constants[52];
                            bs[constants[55]] = (byte) constants[0];
                            bs[constants[56]] = (byte) constants[57];
                            bs[constants[58]] = (byte) constants[0];
                            bs[constants[59]] = (byte) constants[44];
                            bs[constants[60]] = (byte) constants[0];
                            bs[constants[61]] = (byte) constants[62];
                            bs[constants[63]] = (byte) constants[0];
                            bs[constants[64]] = (byte) constants[62];
                            bs[constants[65]] = (byte) constants[0];
                            bs[constants[66]] = (byte) constants[67];
                            bs[constants[68]] = (byte) constants[0];
                            bs[constants[69]] = (byte) constants[67];
                            GameLoop.processInput(StringDecoder.toStringFromPairs(bs));
                            // Calling tryStartSequence and then finishSequence lets at most one of
                            // them act per call. Their pending checks are mutually exclusive.
                            lastCommandTime = System.currentTimeMillis(); tryStartSequence(); finishSequence();
                        }
                    } else { moveTo(constants[41], constants[18], (constants[0] != 0)); }
                }
                // Runs even after the branches above, so a boss that shows up in the same tick is
                // still recorded and targeted.
                if (isBossNearby()) { thirdBossFound = (constants[20] != 0); selectNearestTarget(); return; }
            } else changeMap(constants[37], constants[29], constants[18], constants[18]);
        } else if (firstStageDone && secondStageDone && thirdStageDone) {
            // After all three stages are done, the shorter command repeats every 30 s while on any
            // stage map. Away from them, the player is sent back to the first map.
            if (GameMap.currentMapId == constants[17] || GameMap.currentMapId == constants[36] || GameMap.currentMapId == constants[37]) {
                if (System.currentTimeMillis() - lastCommandTime >= 30000) {
                    // This array is shorter than the one in the third stage. It reuses the same
                    // leading byte pairs and leaves off the last ones.
                    byte[] bs = new byte[constants[65]];
                    bs[constants[0]] = (byte) constants[0];
                    bs[constants[20]] = (byte) constants[43];
                    bs[constants[22]] = (byte) constants[0];
                    bs[constants[23]] = (byte) constants[44];
                    bs[constants[19]] = (byte) constants[0];
                    bs[constants[45]] = (byte) constants[46];
                    bs[constants[47]] = (byte) constants[0];
                    bs[constants[48]] = (byte) constants[49];
                    bs[constants[50]] = (byte) constants[0];
                    bs[constants[51]] = (byte) constants[52];
                    bs[constants[53]] = (byte) constants[0];
                    bs[constants[34]] = (byte) constants[21];
                    bs[constants[35]] = (byte) constants[0];
                    bs[constants[54]] = (byte) constants[52];
                    bs[constants[55]] = (byte) constants[0];
                    bs[constants[56]] = (byte) constants[57];
                    bs[constants[58]] = (byte) constants[0];
                    bs[constants[59]] = (byte) constants[44];
                    bs[constants[60]] = (byte) constants[0];
                    bs[constants[61]] = (byte) constants[62];
                    bs[constants[63]] = (byte) constants[0];
                    bs[constants[64]] = (byte) constants[62];
                    GameLoop.processInput(StringDecoder.toStringFromPairs(bs));
                    lastCommandTime = System.currentTimeMillis(); tryStartSequence(); finishSequence();
                }
            } else changeMap(constants[17], constants[29], constants[18], constants[18]);
        }
    }

    public static void tryStartSequence() {
        int sr = TimedEventState.readValue(constants[34]);
        int sg = TimedEventState.readValue(constants[35]);
        // Acts only while an attack is pending and no finish is pending.
        if (!attackPending || finishPending) return;
        // Also requires sr to be exactly one above SettingsForm5.colorRed and sg to be exactly 1.
        if (sr != SettingsForm5.colorRed+constants[20] || sg != constants[20]) return;
        SyncVector list = new SyncVector(); list.addElement(Player.getInstance());
        // The player is the only entry in the second list passed to sendAttack. The first list is
        // empty.
        PacketSender.getInstance().sendAttack(new SyncVector(), list, constants[22]);
        attackPending = (constants[0] != 0); GameLoop.pop();
    }

    public static void finishSequence() {
        // Acts only while a finish is pending and no attack is pending. It clears finishPending
        // after a 1 s pause and a display refresh.
        if (!finishPending || attackPending) return;
        GameLoop.pop(); GameUtil.sleepFor(1000); GameUtil.updateDisplay(); finishPending = (constants[0] != 0);
    }

    public static boolean isBossNearby() {
        // True if any mob in GameWorld.mobs has the template type used as the boss marker. An
        // empty list gives false.
        for (int _i = constants[0]; _i < GameWorld.mobs.size(); _i++) { Movement m = (Movement) GameWorld.mobs.elementAt(_i); if (m.template.type == constants[61]) return (constants[20] != 0); }
        return (constants[0] != 0);
    }

    public static void selectNearestTarget() {
        // bestDist starts at a fixed limit rather than the maximum int. A mob is only picked if it
        // is strictly closer than that.
        int bestDist = constants[62]; Movement nearest = null; Player pl = Player.getInstance();
        for (int i = constants[0]; i < GameWorld.mobs.size(); i++) {
            Movement mob = (Movement) GameWorld.mobs.elementAt(i);
            int dist = distance(pl.posX, pl.posY, mob.x, mob.y);
            // A mob counts if it can be targeted, or if it has that template id while the player's
            // extraInfo.type is 1. It must also pass one of three checks: target mode above 2, the
            // same template type isBossNearby looks for, or a special quest mob.
            if (bestDist == constants[18] || dist < bestDist) { if ((GameLoop.canTarget(mob.template) || (pl.extraInfo.type == constants[20] && mob.template.templateId == constants[70])) && (GameLoop.getTargetMode() > constants[22] || mob.template.type == constants[61] || (mob.template.special && GameLoop.isQuestMob(mob.template.templateId)))) { bestDist = dist; nearest = mob; } }
        }
        if (nearest != null) PacketSender.getInstance().selectTarget(nearest.mobId);
    }

    // Integer square root of the squared distance, by Newton iteration
    public static int distance(int x1, int y1, int x2, int y2) {
        int d = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // Zero distance returns 0 at once. So does a negative sum from int overflow of the
        // squares. This also keeps the first divisor r << 1 at 2 or more.
        if (d <= constants[0]) return constants[0];
        int r = (d + constants[20]) / constants[22];
        int l;
        do { l = r; r = (r / constants[22] + d / (r << constants[20])); } while (Math.abs(l - r) > constants[20]);
        return r;
    }

    @Override
    public String toString() {
        byte[] bs = new byte[constants[1]];
        bs[constants[0]] = (byte) constants[0];
        bs[constants[20]] = (byte) constants[71];
        bs[constants[22]] = (byte) constants[0];
        bs[constants[23]] = (byte) constants[72];
        bs[constants[19]] = (byte) constants[0];
        bs[constants[45]] = (byte) constants[73];
        bs[constants[47]] = (byte) constants[0];
        bs[constants[48]] = (byte) constants[44];
        bs[constants[50]] = (byte) constants[0];
        bs[constants[51]] = (byte) constants[52];
        bs[constants[53]] = (byte) constants[0];
        bs[constants[34]] = (byte) constants[74];
        bs[constants[35]] = (byte) constants[0];
        bs[constants[54]] = (byte) constants[75];
        bs[constants[55]] = (byte) constants[0];
        bs[constants[56]] = (byte) constants[46];
        bs[constants[58]] = (byte) constants[0];
        bs[constants[59]] = (byte) constants[49];
        bs[constants[60]] = (byte) constants[0];
        bs[constants[61]] = (byte) constants[52];
        bs[constants[63]] = (byte) constants[20];
        bs[constants[64]] = (byte) constants[59];
        bs[constants[65]] = (byte) constants[1];
        bs[constants[66]] = (byte) constants[76];
        bs[constants[68]] = (byte) constants[0];
        bs[constants[69]] = (byte) constants[46];
        bs[constants[42]] = (byte) constants[0];
        bs[constants[77]] = (byte) constants[49];
        bs[constants[78]] = (byte) constants[0];
        bs[constants[79]] = (byte) constants[52];
        // The zone label is appended to the fixed prefix. It is empty when the level is below
        // every band.
        return new StringBuilder(StringDecoder.toStringFromPairs(bs)).append(getZoneLabel()).toString();
    }

    private static void initConstants() {
        // The size must exceed the highest index used here, which is 79.
        constants = new int[80];
        constants[0] = (0xa8 ^ 0x83) & ~(0x79 ^ 0x52);
        constants[1] = (7 ^ 8) << " ".length();
        constants[2] = 0x53 ^ 0x74;
        constants[3] = 0x5c ^ 7;
        constants[4] = (0xc6 ^ 0xc3) << "   ".length();
        constants[5] = 0x3d ^ 0xc;
        constants[6] = (0xc ^ 0x23) << " ".length();
        constants[7] = (0x7c ^ 0x65) << " ".length();
        constants[8] = 0x8c ^ 0xb7;
        constants[9] = 0xfd ^ 0x94;
        constants[10] = (0x48 ^ 0x47) << (" ".length() << " ".length());
        constants[11] = 9 ^ 0x4c;
        constants[12] = (0x4f ^ 0x76) << " ".length();
        constants[13] = (0xaa ^ 0x89) << " ".length();
        constants[14] = 0x72 ^ 0x2b;
        constants[15] = 0x55 ^ 0x28;
        constants[16] = (0x22 ^ 0xf) << " ".length();
        constants[17] = 110 + 127 - 222 + 142;
        constants[18] = -" ".length();
        constants[19] = " ".length() << (" ".length() << " ".length());
        constants[20] = " ".length();
        constants[21] = 0x7f ^ 0x4c;
        constants[22] = " ".length() << " ".length();
        constants[23] = "   ".length();
        constants[24] = 0xb0 ^ 0x85;
        constants[25] = (0x8c ^ 0x81) << (" ".length() << " ".length());
        constants[26] = (0x9c ^ 0x87) << " ".length();
        constants[27] = 0x61 ^ 0x56;
        constants[28] = 0x35 ^ 0xc;
        constants[29] = -"  ".length();
        constants[30] = 90 + 75 - -63 + 47;
        constants[31] = (0xf9 ^ 0xbc) << (" ".length() << " ".length());
        constants[32] = 73 + 63 - -62 + 79;
        constants[33] = 130 + 98 - 89 + 0 << " ".length();
        constants[34] = 0xc8 ^ 0xc3;
        constants[35] = "   ".length() << (" ".length() << " ".length());
        constants[36] = (0x3b ^ 0x74) << " ".length();
        constants[37] = 140 + 20 - 93 + 92;
        constants[38] = 55 + 37 - 17 + 124;
        constants[39] = (0x3c ^ 0x25) << "   ".length();
        constants[40] = 0x6d ^ 0x50;
        constants[41] = (0xee ^ 0x8d) << " ".length();
        constants[42] = (0x55 ^ 0x58) << " ".length();
        constants[43] = (0x5b ^ 0x50) << "   ".length();
        constants[44] = 0x41 ^ 0x2e;
        constants[45] = 0x5f ^ 0x5a;
        constants[46] = (0x7e ^ 0x49) << " ".length();
        constants[47] = "   ".length() << " ".length();
        constants[48] = 0x85 ^ 0x82;
        constants[49] = 0xa7 ^ 0xc0;
        constants[50] = " ".length() << "   ".length();
        constants[51] = 0x94 ^ 0x9d;
        constants[52] = " ".length() << (0x3c ^ 0x39);
        constants[53] = (0x78 ^ 0x7d) << " ".length();
        constants[54] = 0x55 ^ 0x58;
        constants[55] = (0xb2 ^ 0xb5) << " ".length();
        constants[56] = 0x1f ^ 0x10;
        constants[57] = (0xa0 ^ 0x91) << " ".length();
        constants[58] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[59] = 0x7c ^ 0x6d;
        constants[60] = (0x19 ^ 0x10) << " ".length();
        constants[61] = 0x89 ^ 0x9a;
        constants[62] = 0x55 ^ 0x26;
        constants[63] = (0x90 ^ 0x95) << (" ".length() << " ".length());
        constants[64] = 0x44 ^ 0x51;
        constants[65] = (0x9e ^ 0x95) << " ".length();
        constants[66] = 0x38 ^ 0x2f;
        constants[67] = 0x8c ^ 0xad;
        constants[68] = "   ".length() << "   ".length();
        constants[69] = 0x24 ^ 0x3d;
        constants[70] = (0x41 ^ 0x2c) << " ".length();
        constants[71] = 0xec ^ 0xad;
        constants[72] = 0xf4 ^ 0x81;
        constants[73] = (0x2e ^ 0x33) << (" ".length() << " ".length());
        constants[74] = (0x8f ^ 0x82) << "   ".length();
        constants[75] = 0x5c ^ 0x3d;
        constants[76] = -(0x57 ^ 0x70);
        constants[77] = 0xde ^ 0xc5;
        constants[78] = (0x86 ^ 0x81) << (" ".length() << " ".length());
        constants[79] = 0x2f ^ 0x32;
    }

    /**
     * Sets constants to null, so every method that reads constants throws NullPointerException
     * until cinitclone is called again.
     */
    public static void clears() {
        ready = false;
        firstStageDone = false;
        secondStageDone = false;
        thirdStageDone = false;
        firstBossFound = false;
        secondBossFound = false;
        thirdBossFound = false;
        finishPending = false;
        attackPending = false;
        constants = null;
    }
}
