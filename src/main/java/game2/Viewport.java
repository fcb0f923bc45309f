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
    // The five quick slots GameLoop keeps on the items ValueSettingsForm names; no message of any
    // copy fills them, so they stay empty.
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
    // The right soft key: the list of the screens the world opens, and the ids of its entries.
    public ClickableItem screensCommand;
    static final int SCREENS = 18000, WORLD_MAP = 18001, REGISTER = 18002, SETTINGS = 18003, CHAT = 18004;
    // The panel shown over the map, and the message panel it is set to.
    public Widget listPanel;
    public Widget messagePanel;
    // Exchange state: the mode and status of this side, and the status the other side reported.
    public int mode;
    public int status;
    public int peerStatus;

    /** The page showEntry made, which it shows again while the history holds it. */
    private static Page entryPage;

    // The world's own ids, besides the page list's (12001, 12006, 12008) and its menu's (1100068):
    // the panels its menu lists, each followed by the id of an entry chosen in that panel.
    private static final int BAG = 12010;
    private static final int BAG_ITEM = 12011;
    private static final int PLAYERS = 12012;
    private static final int PLAYER = 12013;
    private static final int IGNORED = 12014;
    private static final int IGNORED_ID = 12015;
    private static final int PROTECTED = 12016;
    private static final int PROTECTED_ID = 12017;
    private static final int COMMANDS = 12018;
    /**
     * What an entry chosen in the bag (also the usable item of kind 3, 109-111, once its details
     * have come), the players, the ignored and the protected ids offers.
     */
    private static final int[][] CHOSEN = {{131, 143, 144, 1183, 1193, 109, 110, 111}, {137}, {1181, 1182}, {1191, 1192}};
    /**
     * The command lists of the world's menu: the units (114 lists their types; 99, 120 and 110020
     * go to the npcs of types 5 and 13), and the values of Player.flagA to flagD.
     */
    private static final int[][] COMMAND_LISTS = {{114, 99, 120, 110020},
            {15140, 15141, 15142, 15143, 15144, 15145, 15146}, {15150, 15151, 15152, 15153, 15154},
            {15161, 15162, 15163, 15164, 15165, 15166, 15167}, {15174, 15175, 15176, 15177, 15178, 15179}};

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
        screensCommand = new ClickableItem(Resources.moreLabel, SCREENS);
        messagePanel = new PagePanel(true);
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
     * Commands of menu items that name no listener, and the delayed commands, come here: the
     * world's own (its menu, the page list, its panels and their entries, the right soft key's list
     * of screens) are answered here, the others go to the command table.
     */
    @Override
    public void accept(int id, Object value) {
        int index = value instanceof Integer ? ((Integer) value).intValue() : 0;
        ItemList list = new ItemList();
        switch (id) {
            case SCREENS:
                // the second automatic-play menu (MenuCommands), then the world's own screens and
                // the options
                list.addElement(new ClickableItem(StringDecoder.decode(""), 127));
                list.addElement(new ClickableItem(StringDecoder.decode(""), WORLD_MAP));
                list.addElement(new ClickableItem(Resources.registerLabel, REGISTER));
                list.addElement(new ClickableItem(StringDecoder.decode(""), SETTINGS));
                list.addElement(new ClickableItem(StringDecoder.decode(""), CHAT));
                // the account screen's options (1004): the graphics switch and the exit
                list.addElement(new ClickableItem(Resources.exitLabel, GameScreen2.mapScreen, 1004, null));
                GameScreen2.messageBox.setItems(list);
                return;
            case WORLD_MAP:
                WorldScreen.getInstance().activate();
                return;
            case REGISTER:
                // the register form; its back command (20051) comes back here
                GameScreen2.mapScreen.enterState(false);
                return;
            case SETTINGS:
                SettingsForm5.showSettings();
                return;
            case CHAT: {
                // the chat prompt for a phone without letter keys: the keys then type into it
                HintPrompt prompt = HintPrompt.getInstance();
                prompt.listener = this;
                prompt.showText("");
                return;
            }
            case 1100068:
                // the world's own menu, under the game's text at the end of the main menu
                for (int panel = BAG; panel <= PROTECTED; panel += 2) {
                    list.addElement(new ClickableItem(StringDecoder.decode(""), panel));
                }
                for (int i = 0; i < COMMAND_LISTS.length; i++) {
                    list.addElement(new ClickableItem(StringDecoder.decode(""), COMMANDS, COMMAND_LISTS[i]));
                }
                GameScreen2.messageBox.setItems(list);
                return;
            case 12001:
                // a page of the page list, in the message panel
                NavigationHistory.getInstance().setIndex(index);
                follow();
                return;
            case 12006:
                NavigationHistory.getInstance().goToLast();
                follow();
                return;
            case 12008:
                close();
                return;
            case BAG: {
                Reminder[] cells = Player.current().cells;
                for (int i = 0; i < cells.length; i++) {
                    if (cells[i] != null) {
                        list.addElement(new ClickableItem(cells[i].owner.title, null, BAG_ITEM, new Integer(i)));
                    }
                }
                GameScreen2.messageBox.setItems(list);
                return;
            }
            case PLAYERS:
                for (int i = 0; i < players.size(); i++) {
                    list.addElement(new ClickableItem(((Player) players.elementAt(i)).name, null, PLAYER, new Integer(i)));
                }
                GameScreen2.messageBox.setItems(list);
                return;
            case IGNORED:
            case PROTECTED: {
                short[] ids = id == IGNORED ? GameLoop.ignoredIds : GameLoop.protectedIds;
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] >= 0) {
                        list.addElement(new ClickableItem(String.valueOf(ids[i]), null, id + 1, new Integer(i)));
                    }
                }
                GameScreen2.messageBox.setItems(list);
                return;
            }
            case BAG_ITEM:
            case PLAYER:
            case IGNORED_ID:
            case PROTECTED_ID:
                // an entry chosen is selected and offered its commands
                if (id == PLAYER) {
                    playerIndex = index;
                } else {
                    selectedIndex = index;
                }
                if (id == BAG_ITEM) {
                    // the item's details (42) make it the usable item of kind 3
                    PacketSender.getInstance().sendSlotAction(3, index);
                }
                offer(CHOSEN[(id - BAG_ITEM) / 2]);
                return;
            case COMMANDS:
                offer((int[]) value);
                return;
            default:
                MenuCommands.getInstance().handleCommand(id, value);
        }
    }

    /** Shows one entry per command in the list box. */
    private static void offer(int[] commands) {
        ItemList list = new ItemList();
        for (int i = 0; i < commands.length; i++) {
            list.addElement(new ClickableItem(StringDecoder.decode(""), commands[i]));
        }
        GameScreen2.messageBox.setItems(list);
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

    /** Opens the list panel centred on the screen, width by height, on its page's last line. */
    public static void setView(int width, int height) {
        setSize(width, height);
        panelX = (GameScreen2.screenWidth - width) / 2;
        panelY = (GameScreen2.screenHeight - height) / 2;
        panelOpen = true;
        follow();
    }

    /** The message view on the last line of the current page, following new lines. */
    public static void follow() {
        stickToBottom = true;
        refresh();
    }

    /** Opens panel type, the names of its items (panelItems) in the panel box. */
    public void openPanel(int type) {
        panelType = type;
        show(new PagePanel(false), false);
    }

    /** The items the open panel shows: 4 the worn items, 5 the pet's, 14 the open tab's units. */
    public static Reminder[] panelItems() {
        Player me = Player.current();
        return panelType == 4 ? me.equipped : panelType == 5 ? me.petItems : panelType == 14 ? tabUnits : null;
    }

    public void close() {
        panelOpen = false;
        listPanel = null;
        panelType = 0;
        optionsEnabled = false;
    }

    /** Shows panel in the panel box, following its last line or from its first line. */
    private void show(Widget panel, boolean follow) {
        listPanel = panel;
        setView(175, 200);
        stickToBottom = follow;
        if (!follow) {
            bottomIndex = 0;
        }
    }

    /** Shows a text as a page of the message panel, the same page each time. */
    public void showEntry(String title, String text, boolean follow) {
        NavigationHistory history = NavigationHistory.getInstance();
        if (!history.pages.contains(entryPage)) {
            entryPage = history.addPage(title);
            entryPage.appendText(text);
        }
        history.setCurrentPage(entryPage);
        show(messagePanel, follow);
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

    /** Drops the npc the local player talks to, and the player it follows, once gone from the map. */
    public static void refreshTarget() {
        Player me = Player.current();
        if (me.attackTarget != null && !units.contains(me.attackTarget)) {
            me.attackTarget = null;
        }
        if (me.targetUnit != null && !players.contains(me.targetUnit)) {
            me.targetUnit = null;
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
        // the chat prompt's text box: a tap on it opens the phone's editor
        if (HintPrompt.getInstance().visible) {
            HintPrompt.getInstance().inputBox.update();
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
        for (int i = 0; i < movers.size(); i++) {
            ((Mover) movers.elementAt(i)).draw(g);
        }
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
     * while the keys do not walk, every key types, and the phone's clear key (-8) deletes.
     */
    @Override
    public void onKeyEvent(int keyCode) {
        if (listPanel != null) {
            listPanel.setAlpha(keyCode);
            return;
        }
        boolean open = HintPrompt.getInstance().visible;
        if (keyCode > 0 && (keyCode > '9' || !GameScreen2.keysEnabled || open) || keyCode == -8 && open) {
            HintPrompt.getInstance().show(keyCode, this, "");
        }
    }

    /**
     * The soft keys (the prompt's buttons while it is shown; the right one otherwise lists the
     * screens the world opens) and fire, then walking: a held direction walks one tile that way,
     * and a tap on the map walks to the tapped point, where there is ground to stand on. While the
     * menu strip is open the direction keys are its own.
     */
    @Override
    public void handleInput() {
        HintPrompt prompt = HintPrompt.getInstance();
        leftCommand = prompt.visible ? prompt.okButton : null;
        rightCommand = prompt.visible ? prompt.cancelButton : screensCommand;
        // beside an npc fire talks to it (Unit.talk), elsewhere it opens the command menu; while a
        // bubble of several parts shows, fire steps to its next part (as Screen.paint shows it)
        centerCommand = menuCommand;
        for (int i = 0; i < units.size(); i++) {
            if (isBeside((Unit) units.elementAt(i))) {
                centerCommand = ((Unit) units.elementAt(i)).talk;
            }
        }
        MessageBubble bubble = MessageBubble.current;
        if (bubble != null) {
            centerCommand = bubble.timer;
        }
        // an open panel's buttons are its own (a tap on them is not the world's too); the chat
        // prompt, shown, has no centre button (a bubble's next part still takes fire)
        if (listPanel != null || prompt.visible && bubble == null) {
            centerCommand = null;
        }
        if (listPanel != null) {
            rightCommand = null;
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
