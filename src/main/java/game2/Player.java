package game2;

/**
 * A character of the world: the local player (current()), the other players and, through Unit,
 * the characters drawn from an entry table. The network handler fills the values the server sends
 * (position, hp, name, level, items, ...); the settings forms and MenuCommands set the statics.
 */
public class Player {

    private static Player local;

    /** The saved point (map, x, y) the automatic tasks return to. */
    public static int lastMap;
    public static int lastX;
    public static int lastY;

    /**
     * partOffsets[pose][part] is {cell index, x offset, y offset}; parts 0 to 3 are drawn from the
     * first to the fourth part grid. The values of the original table are in no copy of the
     * program: this is a blank placeholder (one pose, every part at the anchor, cell 0).
     */
    public static int[][][] partOffsets = new int[1][4][3];
    /** Vertical offsets added to a bobbing creature, one per step. Blank placeholder, as above. */
    public static int[] bobOffsets = new int[1];
    /** The cellGrids index of the default first part grid of each kind. Blank placeholder. */
    private static final short[] defaultGridIds = new short[3];
    /** TileMap's flag of a tile to stand on (markTileFlags, findFreeX). */
    private static final int GROUND = 2;

    // Values the MenuCommands choices set.
    public static int flagA;
    public static int flagB;
    public static int flagC;
    public static int flagD;

    // Places of GameUtil's saved profile that no other setting names (its other places are
    // OptionsForm's limits, the potions, the gear and GameLoop.autoReconnect).
    public static boolean optionSevenEnabled;
    public static int optionSevenValue;
    public static boolean toggleTwo;
    public static boolean toggleThree;
    public static boolean toggleFour;
    public static boolean toggleFive;
    public static boolean toggleSix;
    public static boolean toggleSeven;
    public static boolean toggleEight;
    public static boolean toggleNine;
    public static boolean toggleTen;
    public static boolean toggleEleven;
    public static boolean toggleTwelve;
    public static boolean toggleThirteen;
    public static boolean toggleFourteen;
    public static boolean toggleFifteen;
    public static boolean toggleSixteen;
    public static boolean toggleSeventeen;
    public static boolean toggleEighteen;
    public static boolean toggleNineteen;
    public static boolean toggleTwenty;
    public static boolean targetChanged;

    // Switches read by the automatic tasks.
    public static boolean autoMode;
    public static boolean autoTeleport;
    public static boolean portalEnabled;
    public static boolean canRetreat;
    public static boolean inCombat;
    public static boolean hasPending;
    public static int pendingCount;
    /** Thresholds, in percent of maxHp and maxMp, below which a potion is used. */
    public static int hpPercent;
    public static int mpPercent;
    public static int resourceCount;
    public static Object pendingAction;

    // Switches and limits read by GameLoop and AutoTask.
    public static boolean autoHp;
    public static boolean autoMp;
    public static boolean autoRefresh;
    public static boolean autoCombine;
    public static boolean autoBuyGear;
    public static boolean combineSmall;
    public static boolean combineLarge;
    public static boolean debugInfo;
    public static int gearLevel;
    public static boolean customStoneLimit;
    public static int stoneLimit;
    public static int defaultStoneLimit;
    public static boolean pickEquipment;
    public static int minEquipmentLevel;
    public static boolean pickPotions;
    public static int minPotionLevel;
    public static boolean pickSpecial;
    public static boolean pickOthers;
    public static boolean pickNamed;
    public static boolean pickMaterials;
    public static boolean blocked;

    // Position in map pixels, facing (1 or -1) and size.
    public int x;
    public int y;
    public int direction = 1;
    public int width;
    public int height;
    public int hitRadiusX;
    public int hitRadiusY;

    // Drawing: pose index into partOffsets, the part grids (cellGrids indexes, first to fourth),
    // mode 15 hides a Unit, a nonzero actionState means an action is shown.
    public int animFrame;
    public short[] parts;
    public int mode;
    public int actionState;
    public Animation effect;
    public int effectFrame;
    public MessageBubble bubble;
    public SpriteFollower follower;
    public boolean resumePending;
    private SpriteFollower lastFollower;

    // Values the server sends.
    public int id;
    public int playerId;
    public String name;
    public int level;
    public boolean levelLocked;
    public int state;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public long exp;
    public long storedExp;
    public long totalExp;
    public int gold;
    public int energy;
    public int budget;
    public int supplyCount;
    public int side;
    public int progress;
    public int teamId;
    public int freePoints;
    public int questSteps;
    public boolean idle;
    public Stats stats = new Stats();
    public ClassInfo classInfo = new ClassInfo();
    public Status sprite;

    // Items: the bag (indexed by Reminder.level), the worn items, the pet's items and the box.
    public Reminder[] cells;
    public Reminder[] equipped = new Reminder[16];
    public Reminder[] petItems = new Reminder[5];
    public Reminder[] box;
    public Reminder selectedItem;
    public long lastHpPotionTime;
    /**
     * Skills with their cooldowns (Widget2), active effects (SpawnInfo), map links (SpawnDefinition):
     * every player has them (the tasks read a party member's skills too), empty until the server
     * tells of some.
     */
    public ItemList widgets = new ItemList();
    public ItemList effects = new ItemList();
    public ItemList spawnDefinitions = new ItemList();

    // The scripted stage is state; its current step, choice and task.
    public Step action;
    public Step selection;
    public Pick target;
    public Task sequence;

    // Targets: the player followed, the npc talked to, the dropped item and the point walked to,
    // the creature selected.
    public Player targetUnit;
    public Unit attackTarget;
    public Mover moveTarget;
    public Coord homeTarget;
    public Actor selectedTarget;

    static {
        local = new Player();
    }

    /** The local player. */
    public static Player current() {
        return local;
    }

    /** A new game starts with a new local player. */
    public static void reset() {
        local = new Player();
    }

    /**
     * Puts the local player at (x, y), its feet on the top of that point's tile, and tells the
     * server the new position. A point off the map, or one with no ground to stand on there, is
     * not gone to: the player stays where it is.
     */
    public static void moveTo(final int x, final int y) {
        if (x < 0 || y < 0 || x >= TileMap.mapPixelWidth || y >= TileMap.mapPixelHeight
                || !TileMap.hasFlag(x, y, GROUND)) {
            return;
        }
        final Player player = current();
        player.x = x;
        player.y = TileMap.snapYToTile(y);
        PacketSender.getInstance().sendPosition(player.x, player.y);
    }

    /**
     * The move used on the levels where the player is not set on the ground: (x, y) is only moved
     * out of a blocked tile.
     */
    public static void moveToAlternate(final int x, final int y) {
        final Player player = current();
        player.x = x;
        player.y = TileMap.findFreeY(x, y);
        PacketSender.getInstance().sendPosition(player.x, player.y);
    }

    /** The local player's map link of the given type, or null. */
    public static SpawnDefinition findLink(final int type) {
        final ItemList links = current().spawnDefinitions;
        if (links != null) {
            for (int i = 0; i < links.size(); ++i) {
                final SpawnDefinition link = (SpawnDefinition) links.elementAt(i);
                if (link != null && link.type == type) {
                    return link;
                }
            }
        }
        return null;
    }

    /** True when there is ground to stand on near the player. */
    public static boolean canReach(final Player player) {
        return TileMap.findFreeTile(player.x, player.y, new int[2]);
    }

    /** The first part grid used for a character of this kind while its own is not loaded. */
    public static CellGrid getDefaultGrid(final byte kind) {
        return Viewport.cellGrids[defaultGridIds[kind]];
    }

    /** Uses the first bag item of this kind (16 restores hp, 17 mp). */
    public void useItem(final int kind) {
        if (this.cells == null) {
            return;
        }
        for (int i = 0; i < this.cells.length; ++i) {
            if (this.cells[i] != null && this.cells[i].owner.tier == kind) {
                PacketSender.getInstance().sendAttackTarget(i);
                return;
            }
        }
    }

    /** A creature's hit reaches the player: hp and mp drop by the two amounts, down to 0. */
    public void applyState(final int damage, final int mpDamage, final boolean critical, final int kind) {
        this.hp -= damage;
        if (this.hp < 0) {
            this.hp = 0;
        }
        this.mp -= mpDamage;
        if (this.mp < 0) {
            this.mp = 0;
        }
    }

    /** Drops the point walked to and the creature selected. */
    public void clearTargets() {
        this.homeTarget = null;
        this.selectedTarget = null;
    }

    /** The follower has reached its target or run out of time: the action it showed is over. */
    public void onFollowEnd() {
        this.actionState = 0;
    }

    /** Starts the last follower again. */
    public void resume() {
        this.resumePending = false;
        this.follower = this.lastFollower;
    }

    /** Inside the view (GameScreen2.isInView). */
    public boolean isVisible() {
        return GameScreen2.isInView(this.x, this.y);
    }

    /** Advances the follower and keeps the pose inside the table. */
    public void updateFrame() {
        if (this.animFrame >= partOffsets.length) {
            this.animFrame = 0;
        }
        if (this.follower != null) {
            this.lastFollower = this.follower;
            this.follower.update();
        }
    }

    /**
     * Draws the parts from the last to the first, so the first is on top, mirrored when the
     * player faces left, then the name above the head and the follower.
     */
    public void draw(final ScaledGraphics graphics) {
        if (!this.isVisible()) {
            return;
        }
        if (this.parts != null) {
            for (int part = this.parts.length - 1; part >= 0; --part) {
                final CellGrid grid = Viewport.cellGrids[this.parts[part]];
                final int[] offset = partOffsets[this.animFrame][part];
                final Tile cell;
                if (grid == null || grid.cells == null || (cell = grid.cells[offset[0]]) == null) {
                    continue;
                }
                if (this.direction == 1) {
                    SpriteCache.drawFrame(graphics, cell.tileId, this.x + offset[1] + cell.tileX, this.y - offset[2] + cell.tileY, 0, 0);
                } else {
                    SpriteCache.drawFrame(graphics, cell.tileId, this.x - offset[1] - cell.tileX, this.y - offset[2] + cell.tileY, 2, 24);
                }
            }
        }
        if (this.name != null) {
            BitmapFont.slotJ.drawStringWithShadow(graphics, this.name, this.x, this.y - this.height - 3 - BitmapFont.seventhType.getLineHeight(), 2, BitmapFont.eleventhType);
        }
        if (this.follower != null) {
            this.follower.draw(graphics);
        }
    }

    /** A step of the scripted stage (Board reads action.index, Unit selection.index). */
    public static final class Step {
        public int index;
    }

    /** The slot the scripted stage picked. */
    public static final class Pick {
        public int slotIndex;
    }

    /** The task of the scripted stage: its current step and its steps. */
    public static final class Task {
        public int step;
        public int[] steps;
        /** The quest's id and name (GameLoop completes steps by id); steps[i] is the level step i needs. */
        public int id;
        public String name;
    }

    /** The player's kind. */
    public static final class Stats {
        public int kind;
    }

    /** The player's class tier. */
    public static final class ClassInfo {
        public int tier;
    }

    /** A status whose sprite data count is read by the creatures. */
    public static final class Status {
        public SpriteData data;
    }
}
