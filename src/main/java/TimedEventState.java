import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event actor: at the configured times it hands control to the idle actor, uses a bonus item,
 * recalls and re-moded units, then returns home or moves to the target tile.
 */
public class TimedEventState extends Actor3 {

    public int eventType;

    public static boolean pending;

    static {
        Static.regClass(54);
        cinitclone();
    }

    public static void cinitclone() {
        buildConstants();
        // constants[0] is 0 and constants[2] is 1, so "constants[0] != 0" means false and
        // "constants[2] != 0" means true throughout; pending therefore starts false.
        pending = constants[0] != 0;
    }

    public void setup(int eventType, int consumer, int resource) {
        super.reset();

        // targetX/targetY are not set here, so they keep whatever reset() left.
        mapId = consumer;
        zoneId = resource;
        this.eventType = eventType;
        // The area is taken from the consumer map id, not from the current map.
        area = GameMap.areaOf(consumer);
    }

    /**
     * Reads a calendar field in the time zone the event schedule is based on.
     */
    public static int currentTimeField(int field) {
        Calendar calendar = Calendar.getInstance();
        byte[] arrby = new byte[constants[1]];
        arrby[constants[0]] = (byte) constants[0];
        arrby[constants[2]] = (byte) constants[3];
        arrby[constants[4]] = (byte) constants[0];
        arrby[constants[5]] = (byte) constants[6];

        arrby[constants[7]] = (byte) constants[0];
        arrby[constants[8]] = (byte) constants[9];
        arrby[constants[10]] = (byte) constants[0];
        arrby[constants[11]] = (byte) constants[12];

        arrby[constants[13]] = (byte) constants[0];
        arrby[constants[14]] = (byte) constants[15];

        arrby[constants[16]] = (byte) constants[0];
        arrby[constants[17]] = (byte) constants[18];
        arrby[constants[19]] = (byte) constants[0];
        arrby[constants[20]] = (byte) constants[21];
        arrby[constants[22]] = (byte) constants[0];
        arrby[constants[23]] = (byte) constants[24];

        arrby[constants[25]] = (byte) constants[0];
        arrby[constants[26]] = (byte) constants[27];
        arrby[constants[28]] = (byte) constants[0];
        arrby[constants[29]] = (byte) constants[30];

        arrby[constants[31]] = (byte) constants[0];
        arrby[constants[32]] = (byte) constants[9];

        arrby[constants[33]] = (byte) constants[0];
        arrby[constants[34]] = (byte) constants[24];
        arrby[constants[35]] = (byte) constants[0];
        arrby[constants[36]] = (byte) constants[37];

        arrby[constants[38]] = (byte) constants[0];
        arrby[constants[39]] = (byte) constants[9];

        arrby[constants[40]] = (byte) constants[0];
        arrby[constants[41]] = (byte) constants[42];

        arrby[constants[43]] = (byte) constants[0];
        arrby[constants[44]] = (byte) constants[30];

        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.toStringFromPairs(arrby)));
        return calendar.get(field);
    }

    @Override
    protected void update() {

        if (shouldRetreat(Player.current())) {
            if (Player.autoRetreat) {
                retreat(constants[2] != 0);
            }
            return;
        } else {

            if (FormSettings.eventEnabled) {
                // constants[17] is 11 (Calendar.HOUR_OF_DAY) and constants[19] is 12
                // (Calendar.MINUTE).
                if (currentTimeField(constants[17]) == FormSettings.eventHour
                        && currentTimeField(constants[19]) == FormSettings.eventMinute) {
                    if (EntryNavigator.currentScreen() == constants[45]) {
                        EntryNavigator.autoEnter = constants[2] != 0;
                        EntryNavigator.autoLeave = constants[0] != 0;
                    }
                    GameLoop.idleActor.restart();
                    GameLoop.setActor(GameLoop.idleActor);
                    return;
                }
                // One hour and two minutes after the event time, wrapping past the hour and
                // past midnight.
                if ((currentTimeField(constants[17]) * 60 + currentTimeField(constants[19]))
                        == ((FormSettings.eventHour + constants[2]) * 60
                                + FormSettings.eventMinute + constants[4]) % 1440
                        && EntryNavigator.currentScreen() == constants[45]) {
                    EntryNavigator.autoEnter = constants[0] != 0;
                    EntryNavigator.autoLeave = constants[2] != 0;
                    GameLoop.idleActor.restart();
                    GameLoop.setActor(GameLoop.idleActor);
                    return;
                }
                if (FormSettings.bonusEnabled) {
                    // One-shot flag: it is cleared before the switch, so each time it is set only
                    // one idle hand-off happens.
                    if (pending == true) {
                        pending = constants[0] != 0;
                        GameLoop.idleActor.restart();
                        GameLoop.setActor(GameLoop.idleActor);
                        return;
                    }
                    // Item 280 is used during the matching minute while one is held; the use sets
                    // pending, so the next update hands off to the idle actor instead of using
                    // another.
                    if ((currentTimeField(constants[17]) == FormSettings.bonusHour)
                            && (currentTimeField(constants[19]) == FormSettings.bonusMinute)
                            && GameLoop.hasItem(constants[46])
                            && !pending) {
                        PacketSender
                                .get().useItem(
                                        GameLoop.findItem(constants[46]).id);
                        pending = constants[2] != 0;
                        GameUtil.sleep(200L);
                    }
                }
            }

            if (!Actor3.ignoreBlocked
                    && Player.current().blocked) {
                rest();
                return;
            }

            // constants[5] is 3; both unit loops run only in that mode.
            if (GameLoop.mode == constants[5]) {
                for (int i = constants[0]; i < Player.current().units.length; i++) {
                    Unit unit = Player.current().units[i];

                    if (canRecall(unit)) {
                        if (!unit.removed) {
                            // Stamping the time before sending starts the 5000 ms gate in
                            // canRecall, so each unit is recalled at most once per 5 s.
                            unit.lastCommandTime = System
                                    .currentTimeMillis();
                            PacketSender.get()
                                    .recall(unit.id);
                        }
                    }
                }
            }

            if (GameLoop.mode == constants[5]) {
                // Units with tier 0..9, points below 3120 and no cooldown are switched to mode 1
                // on hostile or contested maps. The time stamp also gates them in
                // canRecall/canRelease.
                if (GameMap.isHostileMap(GameMap.currentMapId)
                        || GameMap.isContestedMap(GameMap.currentMapId)) {
                    for (int i = constants[0]; i < Player.current().units.length; i++) {
                        Unit unit;
                        if ((unit = Player.current().units[i]) != null
                                && unit.status.tier >= 0
                                && unit.status.tier <= constants[14]
                                && unit.status.points < constants[47]
                                && unit.cooldown <= 0) {
                            unit.lastCommandTime = System
                                    .currentTimeMillis();
                            PacketSender.get().setMode(unit.id,
                                    constants[2]);
                        }
                    }
                }
            }

            if (this.mapId == GameMap.currentMapId
                    && this.zoneId == GameMap.currentZoneId) {
                // && binds before ||, so the primary teleport is ruled out when both useTeleport
                // and teleportReady are false, or when it is unavailable, more than 5 moves are
                // queued, or the map is restricted, hostile or contested.
                if (!Player.useTeleport
                        && !GameLoop.teleportReady
                        || !GameLoop.canTeleport() || GameLoop.queueSize() > constants[8]
                        || GameMap.isRestrictedMap(GameMap.currentMapId)
                        || GameMap.isHostileMap(GameMap.currentMapId)
                        || GameMap.isContestedMap(GameMap.currentMapId)) {
                    // The fallback teleport needs its own flag and the same queue limit of 5, and
                    // is never used on restricted, hostile or contested maps; otherwise the actor
                    // walks to the return point with phase -1.
                    if (!(Player.useFallbackTeleport && GameLoop.canFallbackTeleport()
                            && (GameLoop.queueSize() <= constants[8]))
                            || GameMap.isRestrictedMap(GameMap.currentMapId)
                            || GameMap.isHostileMap(GameMap.currentMapId)
                            || GameMap.isContestedMap(GameMap.currentMapId)) {
                        setPhase(constants[48]);
                        travel(this.eventType, locate(
                                Player.returnMapId, Player.returnX,
                                Player.returnY), false);
                        return;
                    } else {
                        Actor3.teleportHome();
                        return;
                    }
                } else {
                    Actor3.teleportHome();
                    return;
                }
            }
            moveTo(this.mapId, this.zoneId, this.targetX,
                    this.targetY);
        }
    }

    /**
     * True only for a live, unlocked unit of kind 5 that is ready, has tier 0..9 and points below
     * 3120, and has had no command in the last 5000 ms.
     */
    public static boolean canRecall(Unit unit) {
        if (unit == null) {
            return constants[0] != 0;
        }
        if (unit.removed) {
            return constants[0] != 0;
        }
        if ((unit.locked)
                || (System.currentTimeMillis() - unit.lastCommandTime) < 5000L) {
            return constants[0] != 0;
        }
        if (unit.status.tier < 0
                || unit.status.tier > constants[14]
                || unit.status.points >= constants[47]) {
            return constants[0] != 0;
        }
        if (unit.kind != constants[8]) {
            return constants[0] != 0;
        }
        if (!unit.isReady()) {
            return constants[0] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Same checks as canRecall except the kind test is inverted: any kind but 5 qualifies, so no
     * unit passes both.
     */
    public static boolean canRelease(Unit unit) {
        if (unit == null) {
            return constants[0] != 0;
        }
        if (unit.removed) {
            return constants[0] != 0;
        }
        if ((unit.locked)
                || (System.currentTimeMillis() - unit.lastCommandTime) < 5000L) {
            return constants[0] != 0;
        }
        if (unit.status.tier < 0
                || unit.status.tier > constants[14]
                || unit.status.points >= constants[47]) {
            return constants[0] != 0;
        }
        if (unit.kind == constants[8]) {
            return constants[0] != 0;
        }
        if (!unit.isReady()) {
            return constants[0] != 0;
        }
        return constants[2] != 0;
    }

    @Override
    public String toString() {
        // Index 0 and out-of-range types take the shorter label without a creature name, which
        // also keeps the array access in bounds.
        if (eventType > 0 && eventType < Creature.all.length) {

            byte[] sss = new byte[constants[25]];
            sss[constants[0]] = (byte) constants[0];
            sss[constants[2]] = (byte) constants[49];
            sss[constants[4]] = (byte) constants[0];
            sss[constants[5]] = (byte) constants[50];
            sss[constants[7]] = (byte) constants[0];
            sss[constants[8]] = (byte) constants[42];
            sss[constants[10]] = (byte) constants[0];
            sss[constants[11]] = (byte) constants[1];
            sss[constants[13]] = (byte) constants[0];
            sss[constants[14]] = (byte) constants[6];
            sss[constants[16]] = (byte) constants[0];
            sss[constants[17]] = (byte) constants[51];
            sss[constants[19]] = (byte) constants[0];
            sss[constants[20]] = (byte) constants[52];
            sss[constants[22]] = (byte) constants[0];
            sss[constants[23]] = (byte) constants[1];
            return new StringBuilder(
                    StringDecoder.toStringFromPairs(sss)).append(
                    Creature.all[(this.eventType)].name)
                    .toString();
        }

        byte[] ssss = new byte[constants[22]];
        ssss[constants[0]] = (byte) constants[0];
        ssss[constants[2]] = (byte) constants[49];
        ssss[constants[4]] = (byte) constants[0];
        ssss[constants[5]] = (byte) constants[50];
        ssss[constants[7]] = (byte) constants[0];
        ssss[constants[8]] = (byte) constants[42];
        ssss[constants[10]] = (byte) constants[0];
        ssss[constants[11]] = (byte) constants[1];
        ssss[constants[13]] = (byte) constants[0];
        ssss[constants[14]] = (byte) constants[6];
        ssss[constants[16]] = (byte) constants[0];
        ssss[constants[17]] = (byte) constants[51];
        ssss[constants[19]] = (byte) constants[0];
        ssss[constants[20]] = (byte) constants[52];
        return StringDecoder.toStringFromPairs(ssss);
    }

    /**
     * This has no initializer, so the array filled by the static block above is not reset when
     * this declaration is reached; adding "= null" would wipe it.
     */
    private static int[] constants;

    private static void buildConstants() {
        constants = new int[53];
        constants[0] = (0x6a ^ 0x6f) << " ".length() & ~((0xa6 ^ 0xa3) << " ".length());
        constants[1] = " ".length() << (0xc ^ 9);
        constants[2] = " ".length();
        constants[3] = 0x70 ^ 0x31;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x62 ^ 0x11;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x1f ^ 0x1a;
        constants[9] = 0x7f ^ 0x16;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x6a ^ 0x6d;
        constants[12] = 0x1e ^ 0x7f;
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xa8 ^ 0xa1;
        constants[15] = 0x76 ^ 0x59;
        constants[16] = (0x11 ^ 0x14) << " ".length();
        constants[17] = 0x26 ^ 0x2d;
        constants[18] = (0x46 ^ 0x4f) << "   ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x98 ^ 0x95;
        constants[21] = 0xd ^ 0x62;
        constants[22] = (0x96 ^ 0x91) << " ".length();
        constants[23] = 0x23 ^ 0x2c;
        constants[24] = 0xfa ^ 0xa5;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0xb0 ^ 0xa1;
        constants[27] = 0xe7 ^ 0xa4;
        constants[28] = (0xc8 ^ 0xc1) << " ".length();
        constants[29] = 0x6b ^ 0x78;
        constants[30] = (7 ^ 0xa) << "   ".length();
        constants[31] = (0x87 ^ 0x82) << (" ".length() << " ".length());
        constants[32] = 1 ^ 0x14;
        constants[33] = (0xaa ^ 0xa1) << " ".length();
        constants[34] = 0x6e ^ 0x79;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x7d ^ 0x64;
        constants[37] = 0x2d ^ 0x60;
        constants[38] = (0xbc ^ 0xb1) << " ".length();
        constants[39] = 0x41 ^ 0x5a;
        constants[40] = (0x16 ^ 0x11) << (" ".length() << " ".length());
        constants[41] = 0x9d ^ 0x80;
        constants[42] = (0x81 ^ 0xb6) << " ".length();
        constants[43] = (9 ^ 6) << " ".length();
        constants[44] = 0x68 ^ 0x77;
        constants[45] = 8 + 54 - -81 + 14;
        constants[46] = (0x49 ^ 0x6a) << "   ".length();
        // + binds before <<, so this is (40+128-109+136) << 4 = 195 << 4 = 3120.
        constants[47] = 40 + 128 - 109 + 136 << (" ".length() << " ".length());
        constants[48] = -" ".length();
        constants[49] = (0xd5 ^ 0xc0) << (" ".length() << " ".length());
        constants[50] = -(0x5e ^ 0x7e);
        constants[51] = -(0x80 ^ 0x9f);
        constants[52] = (0xbe ^ 0xa3) << (" ".length() << " ".length());
    }

    /**
     * After this, any method that reads constants throws NullPointerException until cinitclone()
     * runs again.
     */
    public static void clears() {
        pending = false;
        constants = null;
    }
}
