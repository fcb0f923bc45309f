package game2;

/**
 * Base of the automatic tasks. GameLoop holds the current task and calls update() on it once per
 * tick, and refresh() when it starts running again. A task first travels to its map with travelTo,
 * then works a spot there with walkTo.
 */
public abstract class Action {
    /** Where travelTo takes the task: map, zone and position. reset() sets each to -1 (unset). */
    public int mapId;
    public int targetZone;
    public int posX;
    public int posY;
    /** Set by the tasks from TileMap.isWaterTile(mapId); on such a map the zone is not compared. */
    public boolean water;
    /** phase of the actor walkTo fights; -1 lets the next walkTo pick one. */
    public int step;
    /** The task this one interrupted; GameLoop goes back to it when this one ends. */
    public Action previous;
    /** When GameLoop.pushScreen started the task, and the player's total exp and gold then. */
    public long startTime;
    public long startExp;
    public int startGold;

    /** Marked actors drawn on the map overlay; a dead actor leaves the list through release. */
    public static ItemList actors = new ItemList();
    /** Set after each path step of TileMap.followPath, cleared when a task is set up. */
    public static boolean autoMoving;
    public static boolean stopOnEnd;
    /** The two lists an attack sends: actors, then players. */
    public static ItemList objectTargets = new ItemList();
    public static ItemList playerTargets = new ItemList();

    /** One step of the task; GameLoop calls it on the current task every tick. */
    protected abstract void update();

    public void reset() {
        this.mapId = -1;
        this.targetZone = -1;
        this.posX = -1;
        this.posY = -1;
        this.water = false;
        this.step = -1;
    }

    /** Called when GameLoop starts running this task again; the fight target is picked anew. */
    public void refresh() {
        this.step = -1;
    }

    /** GameLoop.sendPacket hands the running task each frame the server sends; none needs it yet. */
    public void receive(byte type, byte[] data) {
    }

    /** True while the player is dead: no health left, or in state 14. */
    public static boolean isBlocked(Player player) {
        return player.hp <= 0 || player.state == 14;
    }

    /** Asks the server to bring the dead player back; the flag is sent as it is given. */
    public static void handleBlocked(boolean flag) {
        PacketSender.getInstance().sendFlag(flag);
    }

    /**
     * Takes the player home with a return item in the bag: item 37, else item 35, used towards
     * unit 5, as MoveSolver.finishLevelPhase uses them; waits for the new map. Without either
     * item nothing happens.
     */
    public static void finish() {
        Reminder item = GameLoop.findUnitById(37);
        if (item == null) {
            item = GameLoop.findUnitById(35);
        }
        if (item != null) {
            PacketSender.getInstance().sendSlotPair(item.level, 5);
            TileMap.sleepAndWait();
        }
    }

    /** Leaves the game while the player may not play on: no task, link closed, login menu shown. */
    public void stop() {
        GameLoop.currentScreen = null;
        ConnectionManager.getInstance().close();
        GameScreen2.hud.activate();
    }

    /**
     * Goes to map mapId along TileMap's path, and on that map to the position x, y. A position of
     * -1 leaves the player where the map is entered. The zone is not requested here.
     */
    public void travelTo(int mapId, int zone, int x, int y) {
        if (TileMap.currentLevel != mapId) {
            TileMap.findPath(mapId);
            return;
        }
        if (x >= 0 && y >= 0) {
            Player.moveTo(x, y);
        }
    }

    /** The point x, y as walkTo takes it, or -1 when map mapId is not the current one. */
    public int locate(int mapId, int x, int y) {
        if (mapId != TileMap.currentLevel || x < 0 || y < 0) {
            return -1;
        }
        return x << 16 | y & 0xFFFF;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /** Sets the zone the next travelTo asks for (Board passes the zone it is on). */
    public void handleFlag(int zone) {
        this.targetZone = zone;
    }

    /**
     * Fights the actor resolve picks (of type typeId, any type when typeId is -1). With nothing to
     * fight the player goes back to point, when point is not -1. While GameLoop.holdPosition is
     * set the player stays where it stands and fights from there.
     */
    public void walkTo(int typeId, int point, boolean force) {
        Player player = Player.current();
        Actor target = this.resolve(player, typeId, point, null, force, false);
        if (target == null) {
            if (point >= 0 && !GameLoop.holdPosition) {
                Player.moveTo(point >> 16, point & 0xFFFF);
            }
            return;
        }
        this.step = target.phase;
        if (!GameLoop.holdPosition) {
            Player.moveTo(target.posX, target.posY);
        }
        objectTargets.removeAllElements();
        playerTargets.removeAllElements();
        objectTargets.addElement(target);
        PacketSender.getInstance().sendTwoLists(objectTargets, playerTargets, 1);
    }

    /**
     * The actor walkTo fights: the one chosen before while it may be hunted, unless force is set
     * (GameLoop.holdTarget keeps it even then), or else the nearest to the player of the type
     * GameLoop.preferredTargetId names, when the task takes any type, or else of type typeId.
     */
    protected Actor resolve(Player player, int typeId, int point, Player other, boolean force,
            boolean first) {
        for (int i = 0; (!force || GameLoop.holdTarget) && i < Viewport.actors.size(); i++) {
            Actor actor = (Actor) Viewport.actors.elementAt(i);
            if (huntable(actor) && actor.phase == this.step) {
                return actor;
            }
        }
        Actor preferred = typeId < 0 && GameLoop.preferredTargetId > 0
                ? nearest(player.x, player.y, GameLoop.preferredTargetId) : null;
        return preferred != null ? preferred : nearest(player.x, player.y, typeId);
    }

    /**
     * Picks the actor nearest to point as the one walkTo fights; unless force is set, only while
     * none is picked.
     */
    public void selectTarget(int point, boolean force) {
        if (point < 0 || (!force && this.step >= 0)) {
            return;
        }
        Actor target = nodeAt(point >> 16, point & 0xFFFF);
        if (target != null) {
            this.step = target.phase;
        }
    }

    /** The huntable actor nearest to x, y, or null when there is none. */
    public static Actor nodeAt(int x, int y) {
        return nearest(x, y, -1);
    }

    /**
     * True for a live actor the settings let the tasks hunt: inside the hold radius
     * (GameLoop.anchorRadius, when above 0) around the point it was set at, and not limited by
     * OptionsForm.
     */
    private static boolean huntable(Actor actor) {
        if (actor == null || actor.health <= 0) {
            return false;
        }
        int fromAnchor = Math.abs(actor.posX - GameLoop.anchorX) + Math.abs(actor.posY - GameLoop.anchorY);
        if (GameLoop.anchorRadius > 0 && fromAnchor > GameLoop.anchorRadius) {
            return false;
        }
        return !OptionsForm.isLimited(actor);
    }

    /** The huntable actor of type typeId (any type when typeId is -1) nearest to x, y, or null. */
    private static Actor nearest(int x, int y, int typeId) {
        Actor best = null;
        int bestDistance = -1;
        for (int i = 0; i < Viewport.actors.size(); i++) {
            Actor actor = (Actor) Viewport.actors.elementAt(i);
            if (!huntable(actor) || (typeId >= 0 && actor.typeId != typeId)) {
                continue;
            }
            int distance = Math.abs(actor.posX - x) + Math.abs(actor.posY - y);
            if (bestDistance < 0 || distance < bestDistance) {
                bestDistance = distance;
                best = actor;
            }
        }
        return best;
    }

    /** True while one of the player's effects comes from item info; false for a null info. */
    public boolean useItem(ItemInfo info) {
        if (info == null) {
            return false;
        }
        Player player = Player.current();
        for (int i = 0; i < player.effects.size(); i++) {
            SpawnInfo effect = (SpawnInfo) player.effects.elementAt(i);
            if (effect != null && effect.template.tileId == info.id) {
                return true;
            }
        }
        return false;
    }

    /** True while none of the player's skills is running. */
    public boolean isIdle() {
        Player player = Player.current();
        for (int i = 0; i < player.widgets.size(); i++) {
            Widget2 skill = (Widget2) player.widgets.elementAt(i);
            if (skill != null && skill.isRunning()) {
                return false;
            }
        }
        return true;
    }

    /** The player's current skill, the first of its skills, or null when it has none. */
    public static Widget2 getCountdown() {
        Player player = Player.current();
        if (player.widgets.size() > 0) {
            return (Widget2) player.widgets.elementAt(0);
        }
        return null;
    }

    /** Drops a dead actor from the marked actors. */
    public static void release(Actor actor) {
        actors.removeElement(actor);
    }
}
