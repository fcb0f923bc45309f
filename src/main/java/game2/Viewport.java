package game2;

import javax.microedition.lcdui.Image;

/**
 * The world screen: the map, the actors, units, players and effects on it, the camera over it and
 * the panel open on it. No copy of the program holds this class; its members are the ones the
 * other classes call, and most of its state is static because they read it without an instance.
 * The view statics (viewX, viewY, viewWidth, viewHeight) are also the scroll of the backdrop that
 * GameScreen2.drawBackground draws for the menu screens, which reset it to 100 and advance it each
 * tick.
 */
public class Viewport extends Screen implements EventListener {
    public static Viewport instance;

    // Camera: the top-left corner of the visible part of the map, and the size of that part.
    public static int viewX;
    public static int viewY;
    public static int viewWidth;
    public static int viewHeight;
    // Half the view width, the point parallax tiles are shifted toward.
    public static int centerX;
    // The tile range drawn this frame: start inclusive, end exclusive.
    public static int startCol;
    public static int endCol;
    public static int startRow;
    public static int endRow;
    // The map's left, right and bottom edges in tiles; actors that leave through them are reset.
    public static int minX;
    public static int maxX;
    public static int maxY;
    // A hit on the local player sets cameraLocked to 1 and cameraPending to 0: the view then
    // shakes for SHAKE_FRAMES ticks, counted in cameraPending.
    public static int cameraLocked;
    public static int cameraPending;
    private static final int SHAKE_FRAMES = 10;

    // Objects on the map, filled by the server.
    public static ItemList actors;
    public static ItemList units;
    public static ItemList players;
    public static ItemList npcs;
    public static ItemList items;
    public static ItemList slots;
    public static ItemList movers;
    public static ItemList swarms;
    public static ItemList shots;
    public static ItemList requests;
    public static ItemList entries;
    public static ItemList pendingItems;
    public static ItemList messageQueue;
    public static ItemList eventQueue;
    public static ItemList commandQueue;
    // The units listed in the open tab, filled by the server.
    public static Reminder[] tabUnits;
    // The five quick slots GameLoop keeps on the items ValueSettingsForm names, filled by the server.
    public static EquipSlot[] equipment = new EquipSlot[5];

    // Selection and exchange state.
    public static int selectedIndex;
    public static int selectedId;
    public static int pendingIndex;
    public static int playerIndex;
    public static int phaseIndex;
    public static byte chatTarget;
    public static int zoneIndex;
    public static boolean altRoute;
    public static Reminder targetUnit;
    public static Reminder[] batch;
    public static Reminder[] group;
    public static Reminder selectedCard;
    public static Reminder[] cardBuffer;
    public static Reminder[] pendingCells;
    // True while an exchange with another player is open.
    public static boolean waiting;

    public static boolean active;
    // Set while the player may not walk.
    public static boolean busy;
    // Hides the message banner.
    public static boolean hidden;
    public static boolean optionsEnabled;
    public static Image cachedImage;

    // Panel layout: the box the open panel is drawn in.
    public static int panelX;
    public static int panelY;
    public static int panelWidth;
    public static int panelHeight;
    public static boolean panelOpen;
    public static int panelType;
    // The message view follows new lines while stickToBottom is set; bottomIndex is its last
    // shown line.
    public static boolean stickToBottom;
    public static int bottomIndex;

    // Tables, filled by the server or the loader.
    public static CellGrid[] cellGrids;
    public static Animation[] effectAnimations;
    public static Template[] templates;
    public static String[] names;
    public static long[] expTable;
    /** Where the scripted stage's unit stands: its map and its type (getStairMapId/LocType). */
    public static byte stairMapId;
    public static byte stairLocType;
    public static int[] unitWeights;
    public static int[] thresholds;
    public static int[] unitSizes;
    public static int[] unitSizesB;
    public static int[] unitSizesC;
    public static int[] unitFlagsA;
    public static int[] unitFlagsB;
    public static int[] unitFlagsC;
    public static int[] primaryForegrounds;
    public static int[] primaryBackgrounds;
    public static int[] secondaryForegrounds;
    public static int[] secondaryBackgrounds;
    public static int[] tertiaryForegrounds;
    public static int[] tertiaryBackgrounds;
    public static int[] accentColors;

    public static Image frameSheet;
    public static Image activeIcon;
    public static Image inactiveIcon;
    public static Image normalBg;
    public static Image hoverBg;
    public static Image missileImage;
    public static Image minimapFrame;

    public ClickableItem menuCommand;
    // The panel shown over the map, and the message panel it is set to.
    public Widget listPanel;
    public Widget messagePanel;
    // Exchange state: the mode and status of this side, and the status the other side reported.
    public int mode;
    public int status;
    public int peerStatus;

    static {
        actors = new ItemList();
        units = new ItemList();
        players = new ItemList();
        npcs = new ItemList();
        items = new ItemList();
        slots = new ItemList();
        movers = new ItemList();
        swarms = new ItemList();
        shots = new ItemList();
        requests = new ItemList();
        entries = new ItemList();
        pendingItems = new ItemList();
        messageQueue = new ItemList();
        eventQueue = new ItemList();
        commandQueue = new ItemList();
        viewWidth = GameScreen2.screenWidth;
        viewHeight = GameScreen2.screenHeight;
        centerX = viewWidth / 2;
        frameSheet = GameScreen2.loadImage(StringDecoder.decode(""));
        activeIcon = GameScreen2.loadImage(StringDecoder.decode(""));
        inactiveIcon = GameScreen2.loadImage(StringDecoder.decode(""));
        normalBg = GameScreen2.loadImage(StringDecoder.decode(""));
        hoverBg = GameScreen2.loadImage(StringDecoder.decode(""));
        missileImage = GameScreen2.loadImage(StringDecoder.decode(""));
        minimapFrame = GameScreen2.loadImage(StringDecoder.decode(""));
    }

    public Viewport() {
        instance = this;
        // A menu item without a listener goes to accept, which opens the command menu.
        menuCommand = new ClickableItem(Resources.menuTitle, 100);
        centerCommand = menuCommand;
    }

    public static Viewport getInstance() {
        if (instance == null) {
            instance = new Viewport();
        }
        return instance;
    }

    @Override
    public void activate() {
        super.activate();
        refresh();
    }

    /**
     * Commands of menu items that name no listener, and the delayed commands, come here and go to
     * the command table.
     */
    @Override
    public void accept(int id, Object value) {
        MenuCommands.getInstance().handleCommand(id, value);
    }

    /** Typed chat from the prompt. */
    public void submit(String text, String hint) {
        if (GameLoop.handleCommand(text)) return;
        PacketSender.getInstance().sendChat(text);
    }

    /** The prompt closed empty; the world has nothing to restore. */
    public void onDismiss() {
    }

    public static void setActive(boolean on) {
        active = on;
    }

    public static boolean isBusy() {
        return panelOpen;
    }

    public static void setSize(int width, int height) {
        panelWidth = width;
        panelHeight = height;
    }

    /** Opens the list panel centred on the screen, width by height. */
    public static void setView(int width, int height) {
        setSize(width, height);
        panelX = (GameScreen2.screenWidth - width) / 2;
        panelY = (GameScreen2.screenHeight - height) / 2;
        panelOpen = true;
    }

    public void openPanel(int type) {
        panelType = type;
        panelOpen = true;
    }

    public void close() {
        panelOpen = false;
        listPanel = null;
    }

    /** Shows a text as a page of the message panel. */
    public void showEntry(String title, String text, boolean follow) {
        NavigationHistory history = NavigationHistory.getInstance();
        Page page = history.addPage(title);
        page.appendText(text);
        history.setCurrentPage(page);
        stickToBottom = follow;
        listPanel = messagePanel;
        panelOpen = true;
    }

    /**
     * Asks the server for the menu of npc type with its two arguments (-28/-88); the player goes
     * to that npc first when it is on the map and not beside the player.
     */
    public static void setCell(int type, int first, int second) {
        Unit npc = findUnit(type);
        if (npc != null && !isBeside(npc)) {
            Player.moveTo(npc.x, npc.y);
        }
        PacketSender.getInstance().sendThreeBytes(type, first, second);
    }

    /** True when the unit is within a tile of the local player. */
    public static boolean isBeside(Unit unit) {
        Player me = Player.current();
        return Math.abs(unit.x - me.x) <= TileMap.tileSize && Math.abs(unit.y - me.y) <= TileMap.tileSize;
    }

    public static Unit findUnit(int typeId) {
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            if (unit.entry.id == typeId) {
                return unit;
            }
        }
        return null;
    }

    public static Reminder findItem(int kind) {
        for (int i = 0; i < items.size(); i++) {
            Reminder item = (Reminder) items.elementAt(i);
            if (item.kind == kind) {
                return item;
            }
        }
        return null;
    }

    /** Drops the npc the local player talks to once it has left the map. */
    public static void refreshTarget() {
        Player me = Player.current();
        if (me.attackTarget != null && !units.contains(me.attackTarget)) {
            me.attackTarget = null;
        }
    }

    /** Drops the local player's target when it is a unit of type. */
    public static void clearTarget(int type) {
        if (getTargetType() == type) {
            Player.current().attackTarget = null;
        }
    }

    /** The map of the unit the scripted stage reports to (stairLocType), as the server gave it. */
    public static byte getStairMapId() {
        return stairMapId;
    }

    /** The type of the unit the scripted stage takes and hands in its tasks at. */
    public static byte getStairLocType() {
        return stairLocType;
    }

    public static byte getTargetType() {
        Player me = Player.current();
        return me.attackTarget == null ? (byte) -1 : me.attackTarget.entry.type;
    }

    /** The map the view is on, which the world map marks. */
    public static int getHoverIndex() {
        return TileMap.currentLevel;
    }

    /**
     * Moves the camera while the world is shown (under the menus the view is their backdrop's
     * scroll), and keeps the message view on its last line while it follows new lines.
     */
    public static void refresh() {
        if (GameScreen2.currentState instanceof Viewport) {
            updateCamera();
        }
        Page page = NavigationHistory.getInstance().currentPage();
        if (stickToBottom) {
            bottomIndex = page.lines.size() - 1;
        }
    }

    /** Forgets the selection, the exchange and the open panel. */
    public static void clearState() {
        selectedIndex = 0;
        selectedId = 0;
        pendingIndex = 0;
        targetUnit = null;
        batch = null;
        group = null;
        selectedCard = null;
        cardBuffer = null;
        pendingCells = null;
        tabUnits = null;
        waiting = false;
        busy = false;
        panelOpen = false;
        cameraLocked = 0;
        cameraPending = 0;
        if (instance != null) {
            instance.listPanel = null;
        }
    }

    /** Empties the map, before the next one comes. */
    public static void reset() {
        actors.removeAllElements();
        units.removeAllElements();
        players.removeAllElements();
        npcs.removeAllElements();
        items.removeAllElements();
        movers.removeAllElements();
        swarms.removeAllElements();
        shots.removeAllElements();
        Scene.idleState.removeAllElements();
        Scene.activeState.removeAllElements();
        Scene.pausedState.removeAllElements();
        Scene.overState.removeAllElements();
        viewX = 0;
        viewY = 0;
    }

    /** Centres the view on the local player within the map, and shakes it after a hit. */
    private static void updateCamera() {
        Player me = Player.current();
        viewWidth = GameScreen2.screenWidth;
        viewHeight = GameScreen2.screenHeight;
        centerX = viewWidth / 2;
        viewX = clamp(me.x - viewWidth / 2, TileMap.mapPixelWidth - viewWidth);
        viewY = clamp(me.y - viewHeight / 2, TileMap.mapPixelHeight - viewHeight);
        if (cameraLocked != 0) {
            viewX += (cameraPending & 1) == 0 ? 2 : -2;
            if (++cameraPending >= SHAKE_FRAMES) {
                cameraLocked = 0;
            }
        }
        minX = 0;
        maxX = TileMap.mapWidth;
        maxY = TileMap.mapHeight;
        int tile = TileMap.tileSize;
        startCol = viewX / tile;
        startRow = viewY / tile;
        endCol = Math.min(TileMap.mapWidth, (viewX + viewWidth) / tile + 1);
        endRow = Math.min(TileMap.mapHeight, (viewY + viewHeight) / tile + 1);
    }

    private static int clamp(int value, int max) {
        if (value > max) {
            value = max;
        }
        return value < 0 ? 0 : value;
    }

    @Override
    public void onTick() {
        if (active) {
            // Backwards, because objects may take themselves out of their list.
            for (int i = actors.size() - 1; i >= 0; i--) {
                ((Actor) actors.elementAt(i)).update();
            }
            for (int i = units.size() - 1; i >= 0; i--) {
                ((Unit) units.elementAt(i)).updateFrame();
            }
            for (int i = players.size() - 1; i >= 0; i--) {
                ((Player) players.elementAt(i)).updateFrame();
            }
            Player.current().updateFrame();
            for (int i = swarms.size() - 1; i >= 0; i--) {
                ((Swarm) swarms.elementAt(i)).update();
            }
            for (int i = shots.size() - 1; i >= 0; i--) {
                ((HomingShot) shots.elementAt(i)).update();
            }
            updateScenes(Scene.idleState);
            updateScenes(Scene.activeState);
            updateScenes(Scene.pausedState);
            updateScenes(Scene.overState);
        }
        updateCamera();
        if (listPanel != null) {
            listPanel.update();
        }
        super.onTick();
    }

    private static void updateScenes(ItemList list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ((Scene) list.elementAt(i)).update();
        }
    }

    private static void renderScenes(ItemList list, ScaledGraphics g) {
        for (int i = 0; i < list.size(); i++) {
            ((Scene) list.elementAt(i)).render(g);
        }
    }

    /**
     * The backdrop, then the map and everything on it in map coordinates, then the weather in
     * screen coordinates, the minimap, the open panel and the soft keys.
     */
    @Override
    public void paint(ScaledGraphics g) {
        GameScreen2.drawBackground(g);
        g.translate(-viewX, -viewY);
        TileMap.drawTiles(g);
        renderScenes(Scene.idleState, g);
        for (int i = 0; i < actors.size(); i++) {
            ((Actor) actors.elementAt(i)).draw(g);
        }
        for (int i = 0; i < units.size(); i++) {
            ((Unit) units.elementAt(i)).draw(g);
        }
        for (int i = 0; i < players.size(); i++) {
            ((Player) players.elementAt(i)).draw(g);
        }
        Player.current().draw(g);
        for (int i = 0; i < swarms.size(); i++) {
            ((Swarm) swarms.elementAt(i)).paint(g);
        }
        renderScenes(Scene.activeState, g);
        renderScenes(Scene.pausedState, g);
        TileMap.drawFog(g);
        g.translate(viewX, viewY);
        renderScenes(Scene.overState, g);
        TileMap.drawOverlay(g);
        if (listPanel != null) {
            listPanel.draw(g);
        }
        super.paint(g);
    }

    /** Drawn over everything, menus included: the chat prompt while the world is shown. */
    public static void render(ScaledGraphics g) {
        if (GameScreen2.currentState instanceof Viewport) {
            HintPrompt.getInstance().render(g);
        }
    }

    /**
     * Keys go to the open panel, or as typed text to the chat prompt: a key above the digits (a
     * letter of a full keyboard, which the world does not use) opens it; while it is open, or
     * while the keys do not walk, every key types.
     */
    @Override
    public void onKeyEvent(int keyCode) {
        if (listPanel != null) {
            listPanel.setAlpha(keyCode);
            return;
        }
        if (keyCode > 0 && (keyCode > '9' || !GameScreen2.keysEnabled || HintPrompt.getInstance().visible)) {
            HintPrompt.getInstance().show(keyCode, this, "");
        }
    }

    /**
     * The soft keys (the prompt's buttons while it is shown) and fire, then walking: a held
     * direction walks one tile that way, and a tap on the map walks to the tapped point. While the
     * menu strip is open the direction keys are its own.
     */
    @Override
    public void handleInput() {
        HintPrompt prompt = HintPrompt.getInstance();
        leftCommand = prompt.visible ? prompt.okButton : null;
        rightCommand = prompt.visible ? prompt.cancelButton : null;
        // beside an npc fire talks to it (Unit.talk), elsewhere it opens the command menu
        centerCommand = menuCommand;
        for (int i = 0; i < units.size(); i++) {
            if (isBeside((Unit) units.elementAt(i))) {
                centerCommand = ((Unit) units.elementAt(i)).talk;
            }
        }
        super.handleInput();
        if (listPanel == null && !prompt.visible && !busy && !GameScreen2.messageBox.active) {
            Player me = Player.current();
            int step = TileMap.tileSize;
            if (GameScreen2.keyHeld[2]) {
                Player.moveTo(me.x, me.y - step);
            } else if (GameScreen2.keyHeld[8]) {
                Player.moveTo(me.x, me.y + step);
            } else if (GameScreen2.keyHeld[4]) {
                Player.moveTo(me.x - step, me.y);
            } else if (GameScreen2.keyHeld[6]) {
                Player.moveTo(me.x + step, me.y);
            } else if (GameScreen2.pointerReleasedFlag && GameScreen2.pointerMoved
                    && GameScreen2.pointerY < GameScreen2.screenHeight - Screen.buttonHeight) {
                Player.moveTo(GameScreen2.pointerX + viewX, GameScreen2.pointerY + viewY);
            }
        }
        GameScreen2.resetKeyStates();
    }
}
