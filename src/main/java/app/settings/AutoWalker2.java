/*
 * Drives a per-tick automated routine for the player as a Task subclass. step() first checks the
 * current map cell and a health ratio. It then either walks the player to a configured map, flag
 * and cell, or, on a second configured flag, gathers nearby players at intervals and sends them in
 * one update; failing the health test, it logs an encoded message and leaves the screen. reset()
 * seeds the target map and flag from AutoConfig, and the shared statics lastSearchTime and
 * nextBehavior carry state between ticks and instances. Every threshold, index and message byte
 * comes from the static constants table, which the static initializer fills through cinitclone()
 * and clears() nulls, so cinitclone() must run again before any instance is created after
 * clears().
 */
package app.settings;

public class AutoWalker2
        extends app.settings.Task
{
    /**
     * Table of every numeric literal the class uses, built by initConstants(); index 35 holds -1,
     * which serves as the unset marker for the configured cell and as both navigation offsets.
     */
    private static int[] constants;
    /**
     * Wall-clock millis of the last nearby-player update sent, shared by all instances; zero lets
     * an update go out on the first eligible tick.
     */
    private static long lastSearchTime;
    /**
     * Screen installed instead of popping when step() takes its health exit; set back to null once
     * used.
     */
    public static app.settings.Task nextBehavior;
    /**
     * Starts false because constants[0] is 0; step() reads and rewrites it to keep the walking
     * branch running after the level check alone would stop holding.
     */
    private boolean paused = (constants[0] != 0);

    static
    {
        // Registration runs before cinitclone(), and both must finish before any instance exists,
        // because the paused initializer reads constants.
        Static.regClass(113);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
        lastSearchTime = 0L;
    }

    /**
     * Calls initState() first, then points targetFlag at AutoConfig.timeoutSeconds and targetMap
     * at AutoConfig.retryLimit, the same pair step() navigates to in its walking branch.
     */
    public void reset()
    {
        super.initState();
        this.targetFlag = app.settings.AutoConfig.timeoutSeconds;
        this.targetMap = app.settings.AutoConfig.retryLimit;
    }

    @Override
    protected void step()
    {
        // A wall at the current level index skips all other logic for this tick and hands off to
        // the session's refresh or restart.
        if (app.settings.GameMap.isWall(app.settings.GameMap.levelIndex))
        {
            app.settings.GameSession.refreshOrRestart();
        }
        else
        {
            // Percentage of the per-class maximum
            long ratio = ((app.settings.Game.getPlayer().maxHp > 0L)
                    ? app.settings.Game.getPlayer().maxHp
                    : app.settings.Game.getPlayer().hp) * 100L
                    / app.settings.World.maxByClass[app.settings.Game.getPlayer().classId];
            // With maxHp positive this admits ratios of at most 15 in magnitude: maxHp 30 against
            // a class maximum of 200 gives 3000 / 200 = 15 and passes, while 32 gives 16 and falls
            // to the exit branch. With maxHp zero or negative, the second test accepts any ratio.
            // A class maximum of zero makes the division throw ArithmeticException.
            if (((app.settings.Game.getPlayer().maxHp > 0L) && (Math.abs(ratio) <= 15L))
                    || ((app.settings.Game.getPlayer().maxHp <= 0L) && (Math.abs(ratio) >= 0L)))
            {
                // constants[16] is 10 and constants[10] is 6. A level above 10, or paused already
                // set, enters the walking branch. There, a level above 6 sets paused (constants[2]
                // & 1 is 1) and anything lower clears it (constants[0] & 1 is 0), so once set the
                // branch keeps running while the level stays above 6.
                if ((app.settings.Game.getPlayer().level > constants[16]) || (this.paused))
                {
                    if (app.settings.Game.getPlayer().level > constants[10])
                    {
                        this.paused = ((constants[2] & 0x1) != 0);
                    }
                    else
                    {
                        this.paused = ((constants[0] & 0x1) != 0);
                    }
                    // Blocked handling takes priority over navigation; onBlocked receives true
                    // since constants[2] is 1.
                    if (isBlocked(app.settings.Game.getPlayer()))
                    {
                        onBlocked(constants[2] != 0);
                    }
                    else
                    {
                        // First travels to the configured level (retryLimit) and flag
                        // (timeoutSeconds), with -1 offsets on both axes.
                        if ((app.settings.GameMap.levelIndex != app.settings.AutoConfig.retryLimit) ||
                                (app.settings.GameMap.flagL != app.settings.AutoConfig.timeoutSeconds))
                        {
                            navigateTo(app.settings.AutoConfig.retryLimit, app.settings.AutoConfig.timeoutSeconds, constants[35], constants[35]);
                        }
                        else
                        {
                            // On the right map, the player's cell is compared with the configured
                            // cell held in AutoConfig.maxPlayers and minPlayers.
                            if ((app.settings.Game.getPlayer().cellX != app.settings.AutoConfig.maxPlayers) || (app.settings.Game.getPlayer().cellY != app.settings.AutoConfig.minPlayers))
                            {
                                app.settings.PacketSender.getInstance()
                                        .sendByteValueI(constants[5]);
                                // If either configured coordinate is still -1, the current cell is
                                // adopted as the target so later ticks walk back to it; otherwise
                                // the player is targeted at the stored cell. Either way the tick
                                // then pauses 500 ms.
                                if ((app.settings.AutoConfig.maxPlayers == constants[35]) || (app.settings.AutoConfig.minPlayers == constants[35]))
                                {
                                    app.settings.AutoConfig.maxPlayers = app.settings.Game.getPlayer().cellX;
                                    app.settings.AutoConfig.minPlayers = app.settings.Game.getPlayer().cellY;
                                }
                                else
                                {
                                    app.settings.Game.setTarget(app.settings.AutoConfig.maxPlayers, app.settings.AutoConfig.minPlayers);
                                }
                                app.settings.GameSession.sleepFor(500L);
                            }
                            else
                            {
                                // Already on the configured cell, so only a refresh is sent.
                                app.settings.GameEngine.sendRefresh();
                            }
                        }
                    }
                }
                else if (isBlocked(app.settings.Game.getPlayer()))
                {
                    onBlocked(constants[2] != 0);
                }
                else
                {
                    // Same map check as the walking branch, but with AutoConfig.startLevel as the
                    // flag; failing it navigates there instead.
                    if ((app.settings.GameMap.levelIndex == app.settings.AutoConfig.retryLimit) &&
                            (app.settings.GameMap.flagL == app.settings.AutoConfig.startLevel))
                    {
                        if ((app.settings.Game.getPlayer().cellX != app.settings.AutoConfig.maxPlayers) || (app.settings.Game.getPlayer().cellY != app.settings.AutoConfig.minPlayers))
                        {
                            app.settings.PacketSender.getInstance()
                                    .sendByteValueI(constants[5]);
                            // Same cell adoption rule as above: -1 in either coordinate records
                            // the current cell, otherwise the stored cell becomes the target.
                            if ((app.settings.AutoConfig.maxPlayers == constants[35]) || (app.settings.AutoConfig.minPlayers == constants[35]))
                            {
                                app.settings.AutoConfig.maxPlayers = app.settings.Game.getPlayer().cellX;
                                app.settings.AutoConfig.minPlayers = app.settings.Game.getPlayer().cellY;
                            }
                            else
                            {
                                app.settings.Game.setTarget(app.settings.AutoConfig.maxPlayers, app.settings.AutoConfig.minPlayers);
                            }
                            app.settings.GameSession.sleepFor(500L);
                        }
                        else
                        {
                            // Allows at most one update per 300 ms. lastSearchTime advances only
                            // when something is sent, so an empty scan is retried on the next tick
                            // after its 100 ms sleep.
                            if (System.currentTimeMillis() - lastSearchTime >= 300L)
                            {
                                app.settings.ItemList nearbyPlayers = new app.settings.ItemList();
                                // constants[0] is 0, so every entry of World.players is checked
                                // and cast to Game.
                                for (int i = constants[0]; i < app.settings.World.players.size(); i++)
                                {
                                    app.settings.Game other;
                                    // A player is kept when stamina is positive and both cell
                                    // distances are at most 50 (constants[34]). The size test runs
                                    // before the add, so the list can reach maxItems + 1 entries:
                                    // with maxItems 4, a fifth add still happens when the size is
                                    // 4.
                                    if (((other = (app.settings.Game)app.settings.World.players.elementAt(i)).stamina > 0)
                                            && (Math.abs(app.settings.Game.getPlayer().cellX - other.cellX) <= constants[34])
                                            && (Math.abs(app.settings.Game.getPlayer().cellY - other.cellY) <= constants[34])
                                            && (nearbyPlayers.size() <= getCurrentTask().maxItems))
                                    {
                                        nearbyPlayers.addElement(other);
                                    }
                                }
                                // One update goes out carrying every player gathered.
                                if (nearbyPlayers.size() > 0)
                                {
                                    // The first list argument is a fresh empty ItemList and the
                                    // trailing argument is constants[4], which is 2.
                                    PacketSender.getInstance()
                                            .sendInventoryUpdate(new app.settings.ItemList(), nearbyPlayers, constants[4]);
                                    lastSearchTime = System.currentTimeMillis();
                                }
                            }
                            // Sleeps on every pass through the on-cell branch, whether or not a
                            // scan ran.
                            app.settings.GameSession.sleepFor(100L);
                        }
                    }
                    else {
                        navigateTo(app.settings.AutoConfig.retryLimit, app.settings.AutoConfig.startLevel, constants[35], constants[35]);
                    }
                }
            }
            else
            {
                // Exit path for the health test: sends constants[0] (0), logs a message decoded
                // from a 24-byte array (constants[1] is 3 << 3), then changes screen.
                app.settings.PacketSender.getInstance()
                        .sendByteValueI(constants[0]);
                byte[] bytes = new byte[constants[1]];

                bytes[constants[0]] = ((byte)constants[2]);
                bytes[constants[2]] = ((byte)constants[3]);
                bytes[constants[4]] = ((byte)constants[0]);
                bytes[constants[5]] = ((byte)constants[6]);
                bytes[constants[7]] = ((byte)constants[0]);
                bytes[constants[8]] = ((byte)constants[9]);
                bytes[constants[10]] = ((byte)constants[0]);
                bytes[constants[11]] = ((byte)constants[12]);
                bytes[constants[13]] = ((byte)constants[0]);
                bytes[constants[14]] = ((byte)constants[15]);
                bytes[constants[16]] = ((byte)constants[0]);
                bytes[constants[17]] = ((byte)constants[9]);
                bytes[constants[18]] = ((byte)constants[0]);
                bytes[constants[19]] = ((byte)constants[20]);
                bytes[constants[21]] = ((byte)constants[0]);
                bytes[constants[22]] = ((byte)constants[23]);
                bytes[constants[3]] = ((byte)constants[0]);
                bytes[constants[24]] = ((byte)constants[25]);
                bytes[constants[26]] = ((byte)constants[0]);
                bytes[constants[27]] = ((byte)constants[28]);
                bytes[constants[29]] = ((byte)constants[0]);
                bytes[constants[30]] = ((byte)constants[31]);
                bytes[constants[32]] = ((byte)constants[0]);
                bytes[constants[33]] = ((byte)constants[31]);

                app.settings.GameEngine.logMessage(app.settings.StringDecoder.bytesToString(bytes));

                // nextBehavior takes precedence over popping and is cleared, so it is installed
                // only once.
                if (nextBehavior != null)
                {
                    app.settings.GameEngine.currentScreen = nextBehavior;
                    nextBehavior = null;
                }
                else
                {
                    app.settings.GameEngine.popScreen();
                }
            }
        }
    }

    /**
     * Builds a 20-byte array (constants[29] is 5 << 2) from table entries and returns it decoded
     * through StringDecoder.bytesToString.
     */
    @Override
    public String toString()
    {
        byte[] bytes = new byte[constants[29]];

        bytes[constants[0]] = ((byte)constants[0]);
        bytes[constants[2]] = ((byte)constants[36]);
        bytes[constants[4]] = ((byte)constants[0]);
        bytes[constants[5]] = ((byte)constants[37]);
        bytes[constants[7]] = ((byte)constants[0]);
        bytes[constants[8]] = ((byte)constants[38]);
        bytes[constants[10]] = ((byte)constants[0]);
        bytes[constants[11]] = ((byte)constants[23]);
        bytes[constants[13]] = ((byte)constants[0]);
        bytes[constants[14]] = ((byte)constants[9]);
        bytes[constants[16]] = ((byte)constants[0]);
        bytes[constants[17]] = ((byte)constants[12]);
        bytes[constants[18]] = ((byte)constants[0]);
        bytes[constants[19]] = ((byte)constants[15]);
        bytes[constants[21]] = ((byte)constants[0]);
        bytes[constants[22]] = ((byte)constants[9]);
        bytes[constants[3]] = ((byte)constants[0]);
        bytes[constants[24]] = ((byte)constants[39]);
        bytes[constants[26]] = ((byte)constants[0]);
        bytes[constants[27]] = ((byte)constants[40]);
        return app.settings.StringDecoder.bytesToString(bytes);
    }

    /**
     * Fills all 41 entries from XOR, shift and string-length arithmetic: " ".length() is 1, so
     * index 2 is 1, index 4 is 1 << 1 = 2 and index 35 is -1. The paused initializer, step() and
     * toString() all index this table, so it must run first.
     */
    private static void initConstants()
    {
        constants = new int[41];
        constants[0] = (0x75 ^ 0x16) & ~(0xc7 ^ 0xa4);
        constants[1] = "   ".length() << "   ".length();
        constants[2] = " ".length();
        constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x71 ^ 0x6c);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 8 ^ 0xd;
        constants[9] = " ".length() << (0x1e ^ 0x1b);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xae ^ 0xa9;
        constants[12] = (4 ^ 3) << (" ".length() << (" ".length() << " ".length()));
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x3d ^ 0x34;
        constants[15] = 0x71 ^ 0x1a;
        constants[16] = (0x3d ^ 0x38) << " ".length();
        constants[17] = 0xce ^ 0xc5;
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = 0x80 ^ 0x8d;
        constants[20] = (0x60 ^ 0x6f) << "   ".length();
        constants[21] = (0x82 ^ 0x85) << " ".length();
        constants[22] = 0x29 ^ 0x26;
        constants[23] = 0xe6 ^ 0x89;
        constants[24] = 0xa7 ^ 0xb6;
        constants[25] = (0xbe ^ 0x89) << " ".length();
        constants[26] = (0x35 ^ 0x3c) << " ".length();
        constants[27] = 0x67 ^ 0x74;
        constants[28] = 6 ^ 0x61;
        constants[29] = (0xbd ^ 0xb8) << (" ".length() << " ".length());
        constants[30] = 0xb4 ^ 0xa1;
        constants[31] = 0x54 ^ 0x75;
        constants[32] = (0xbb ^ 0xb0) << " ".length();
        constants[33] = 0x18 ^ 0xf;
        constants[34] = (0x15 ^ 0xc) << " ".length();
        constants[35] = -" ".length();
        constants[36] = 0xd0 ^ 0x91;
        constants[37] = 0xdf ^ 0xaa;
        constants[38] = (0x87 ^ 0x9a) << (" ".length() << " ".length());
        constants[39] = -(0x97 ^ 0x89);
        constants[40] = 0xb ^ 0x66;
    }

    /**
     * Resets both shared statics and drops the table. Until cinitclone() runs again, constructing
     * an instance, step() or toString() throws NullPointerException.
     */
    public static void clears()
    {
        lastSearchTime = 0L;
        nextBehavior = null;
        constants = null;
    }
}
