package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Reads every message the server sends (all but the key, which PacketReader keeps) and hands its
 * payload to the code that stores it. The AppLoader creates it and registers it with
 * ConnectionManager.setListener. Types and layouts: replies carry the type and sub-command byte of
 * the request they answer (11 use, 16 drop, 14 part of a stack dropped and -14 pick up answer with
 * the bag slot, 17 a store with the bag slot and then the box slot; 40, 36 and -28/-120 with the
 * changed bag slots, byte n and n slots; 42 and 21 with an item's details; 43 to 56 are the
 * exchange with another player); 1, 2, 3, 5, 6, 87, 88, 89, 92 and 123 are pushes, and so are the
 * private message (-22), the request to join the party (-28/-78)
 * and the party (-30/-106), under the type of the action that caused them. The answers the
 * automatic tasks wait for open their Waiter gates: H (ActionHandler, Board), K (Reminder), R
 * (MoveSolver), each after the requests it follows. A creature's hit (4) and the server's dialogs
 * (7) are pushes too; the answers of fights and revivals (60, 74, -30/-76, -30/-79) reach everyone
 * on the map.
 */
public final class MessageHandler implements Listener {

    /**
     * The image helper of the caches: null for missing (null) or undecodable data, so they can
     * fall back to a request.
     */
    public static Image createImage(byte[] data) {
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onMessage(MessageStream message) {
        try {
            DataInputStream in = message.getInput();
            switch (message.type) {
            case -29: {
                byte sub = in.readByte();
                if (sub == -127) {
                    // login: the character list, or the refusal text
                    if (accepted(in)) {
                        readCharacters(in);
                    }
                } else if (sub == -122) {
                    // the answer to a name sent from the title menus (MenuScreen2 200421)
                    GameScreen2.showMenu(in.readUTF());
                }
                break;
            }
            case 118:
                // registration: ok byte, then the text to show either way
                in.readByte();
                GameScreen2.showMenu(in.readUTF());
                break;
            case 123:
                // the server asks for the identity form (no bytes); the form sends its seven
                // fields under the same type and returns to the world
                GameScreen2.infoScreen.activate();
                break;
            case -28: {
                byte sub = in.readByte();
                if (sub == -125) {
                    // character created: the new list, or the refusal text
                    if (accepted(in)) {
                        readCharacters(in);
                    }
                } else if (sub == -126) {
                    if (accepted(in)) {
                        enterMap(in);
                    }
                } else if (sub == -108) {
                    readCreatureType(in);
                } else if (sub == -115) {
                    int id = in.readInt();
                    SpriteCache.storeData(id, rest(in));
                } else if (sub == -88) {
                    readMenu(in);
                    Waiter.signalReadyH();
                    Waiter.signalReadyR();
                } else if (sub == -78) {
                    // a player asks to join the party: GameLoop lets in the ones it keeps
                    String name = in.readUTF();
                    if (GameLoop.shouldAccept(name)) {
                        PacketSender.getInstance().sendStringA(name);
                    }
                } else if (sub == -120) {
                    // the return item asked for (GameLoop.returnToGround): the changed slots
                    readSlots(in);
                } else if (sub == 122) {
                    byte kind = in.readByte();
                    short spriteId = in.readShort();
                    if (kind == 1) {
                        SpriteEffect.storePage(spriteId, rest(in));
                    } else {
                        SpriteEffect.storeData(spriteId, rest(in));
                    }
                }
                break;
            }
            case 1: {
                Player player = findPlayer(in.readInt());
                if (player != null) {
                    player.x = in.readShort();
                    player.y = in.readShort();
                }
                break;
            }
            case 2:
                readAppear(in);
                // a party member's entry points at the player on this map (the tasks read its hp)
                Slot.refreshOwners();
                break;
            case 3: {
                byte kind = in.readByte();
                int id = in.readInt();
                if (kind == 0) {
                    Viewport.players.removeElement(findPlayer(id));
                    Slot.clearOwner(id);
                    Viewport.refreshTarget();
                } else if (kind == 1) {
                    Viewport.actors.removeElement(Actor.findById(id));
                } else {
                    Viewport.movers.removeElement(findMover(id));
                }
                break;
            }
            case 87: {
                // an actor's effect (code, animation set, mode: 1 is a SpriteEffect) goes to an
                // actor (itself too): int id, int targetId, short code, byte set, byte mode; it
                // plays where the target stands once it is reached
                Actor actor = Actor.findById(in.readInt());
                Actor target = Actor.findById(in.readInt());
                if (actor != null && target != null) {
                    actor.setEffect(in.readShort(), in.readByte(), in.readByte());
                    actor.setFollowSprite(target);
                }
                break;
            }
            case 11:
                // a bag item used: its slot, then the player's hp and mp
                readSlot(in);
                Player.current().hp = in.readInt();
                Player.current().mp = in.readInt();
                Waiter.signalReadyH();
                Waiter.signalReadyR();
                break;
            case 60: {
                // an attack answered: byte n, n x {short phase, int health}, the creatures' health
                // now (0: killed, and type 3 takes it off the map); then the attacker (int uid)
                // with its exp in its level, its whole exp and its level (long, long, short),
                // which its kills raise
                int count = in.readByte();
                for (int i = 0; i < count; ++i) {
                    Actor actor = Actor.findById(in.readShort());
                    int health = in.readInt();
                    if (actor != null) {
                        actor.health = health;
                    }
                }
                Player attacker = findPlayer(in.readInt());
                long exp = in.readLong();
                long totalExp = in.readLong();
                short level = in.readShort();
                if (attacker != null) {
                    attacker.exp = exp;
                    attacker.totalExp = totalExp;
                    attacker.level = level;
                }
                break;
            }
            case 4: {
                // a creature hits a player: short phase, the attack's effect (short code, -1 for
                // none, byte set, byte mode: Actor.setEffect), then the player's health; the
                // creature plays its attack on it
                Actor actor = Actor.findById(in.readShort());
                short effect = in.readShort();
                byte set = in.readByte();
                byte mode = in.readByte();
                Player player = readHealth(in);
                if (actor != null && player != null) {
                    actor.setEffect(effect, set, mode);
                    actor.setTarget(player);
                }
                break;
            }
            case 74: {
                // a skill cast (41, then 74): byte n, n x health, the caster and the players it
                // reached
                int count = in.readByte();
                for (int i = 0; i < count; ++i) {
                    readHealth(in);
                }
                break;
            }
            case 13:
                // a purchase: the bag slots it filled (none when nothing was bought)
                readSlots(in);
                Waiter.signalReadyH();
                break;
            case 29:
            case 47:
                readChoice(in);
                Waiter.signalReadyH();
                break;
            case 94:
                // the quest's steps GameLoop reported are taken: the quest now
                readQuest(in);
                break;
            case 15:
                // the window opened on a bag item: the slot of the item placed in it, -1 for none
                GameLoop.minHp = in.readByte();
                Waiter.signalReadyR();
                break;
            case 21:
                // the items fed to the one in the window are taken: that one's slot now, its
                // details (an upgrade raises its level), then the player's gold and energy
                readDetails(in, readSlot(in));
                readGold(in);
                if (Viewport.cardBuffer != null) {
                    Viewport.cardBuffer[0] = null;
                }
                Waiter.signalReadyR();
                break;
            case 42: {
                // the details of a bag item (Reminder.refreshStatus, GameLoop's upgrade queue): the
                // kind and slot asked, then the details; the item is then the one of its kind in
                // Viewport.items (kind 3, the bag's, is the one MenuCommands 109 to 111 work on)
                byte kind = in.readByte();
                Reminder item = Player.current().cells[in.readByte()];
                readDetails(in, item);
                if (item != null) {
                    Viewport.items.removeElement(item);
                    Viewport.items.removeElement(Viewport.findItem(kind));
                    item.kind = kind;
                    Viewport.items.addElement(item);
                }
                Waiter.signalReadyK();
                break;
            }
            case -30: {
                byte sub = in.readByte();
                if (sub == -103) {
                    // the box GameLoop.countFreeDeckSlots asks for (4), in the bag's layout
                    Player.current().box = readItems(in);
                } else if (sub == -106) {
                    readParty(in);
                } else if (sub == -107) {
                    // the phase MoveSolver.finishLevelPhase ended is closed
                    Waiter.signalReadyR();
                } else if (sub == -76 || sub == -79) {
                    // the player (-76: revived or rested) or a party member (-79) revived: its
                    // health
                    readHealth(in);
                } else if (sub == -70) {
                    // the travel to the place picked twice on the world map (WorldScreen): the ok
                    // byte, then the refusal text when refused; else the place's map follows
                    // (-28/-126) unless the player is on it
                    accepted(in);
                }
                break;
            }
            case -22: {
                // a private message: a history page per speaker, as GameLoop.sendPrivateMessage
                // keeps them; GameLoop answers the queries
                String from = in.readUTF();
                String text = in.readUTF();
                NavigationHistory.getInstance().updatePage(from, from, text);
                GameLoop.handleQuery(from, text);
                break;
            }
            case 16:
            case 14:
            case -14:
                // a bag item dropped (all of it, or part of its stack) or picked up: its slot
                readSlot(in);
                break;
            case 17:
                // a bag item stored: the bag slot, then the box slot (the box once it has come)
                readSlot(in);
                if (Player.current().box != null) {
                    readSlot(in, Player.current().box);
                }
                break;
            case 40:
            case 36:
                // a unit type's answer (MenuCommands 115) and unit 13's (120): the changed slots
                readSlots(in);
                break;
            case 43: {
                // an exchange: int uid of the other player, bool open. A request (not open) is
                // taken by asking back while the accept-trade task (ConnectWaitTask) runs; once
                // open, the tasks offer and confirm, and the other side's status comes (45, 46)
                int uid = in.readInt();
                if (in.readBoolean()) {
                    Viewport.getInstance().status = 0;
                    Viewport.getInstance().peerStatus = 0;
                    Viewport.waiting = true;
                } else if (GameLoop.currentScreen instanceof ConnectWaitTask && ConnectWaitTask.takes(findPlayer(uid))) {
                    PacketSender.getInstance().sendIntA(uid);
                }
                break;
            }
            case 45:
            case 46:
                // the other side's status in the exchange (byte: 0 nothing offered, 1 offered, 2
                // confirmed): 45 after its offer, 46 after it made it final or confirmed
                Viewport.getInstance().peerStatus = in.readByte();
                break;
            case 56:
                // the exchange is done: the changed slots; it is closed
                readSlots(in);
                Viewport.waiting = false;
                break;
            case 5:
                GameScreen2.showMenu(in.readUTF());
                break;
            case 7:
                readDialog(in);
                break;
            case 6: {
                String okLabel = in.readUTF();
                String cancelLabel = in.readUTF();
                short code = in.readShort();
                String text = in.readUTF();
                GameScreen2.getInstance().showChoiceWithData(okLabel, cancelLabel, code, text, in.readUTF());
                break;
            }
            case 88: {
                // a link to open: UTF ok label, UTF cancel label, UTF url, UTF text; ok opens the
                // link and ends the program (8881)
                String okLabel = in.readUTF();
                String cancelLabel = in.readUTF();
                String url = in.readUTF();
                GameScreen2.getInstance().showChoice(okLabel, cancelLabel, url, in.readUTF());
                break;
            }
            case 89: {
                // a running announcement: UTF text, short ticks it holds still in the ticker
                String text = in.readUTF();
                TextTicker.enqueue(text, in.readShort(), BitmapFont.fifteenthType);
                break;
            }
            case 92: {
                // chat: a bubble over the speaker, and a line on the first page of the history; what
                // the party's leader says is a command to the party (GameLoop.handleCommand sends
                // them as chat)
                in.readShort();
                int uid = in.readInt();
                Player speaker = findPlayer(uid);
                String name = in.readUTF();
                String text = in.readUTF();
                if (speaker != null) {
                    MessageBubble.showMessage(text, 1000, speaker);
                }
                NavigationHistory.getInstance().updatePage(Resources.homeTitles[0], name, text);
                if (Viewport.slots.size() > 0 && ((Slot) Viewport.slots.firstElement()).itemKey == uid) {
                    GameLoop.handleRemoteCommand(name, text);
                }
                // the dungeon's lines tell ProgressTracker its round and its end
                ProgressTracker.parseLine(text);
                break;
            }
            case 125: {
                in.readByte();
                short id = in.readShort();
                ImageCache.storeImage(id, rest(in));
                break;
            }
            default:
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected() {
        GameScreen2.getInstance().accept(8880, null);
    }

    @Override
    public void notifyClosed() {
        GameScreen2.getInstance().accept(8880, null);
    }

    /** An answer's ok byte: 1 is true; else the refusal text that follows it is shown. */
    private static boolean accepted(DataInputStream in) throws IOException {
        if (in.readByte() == 1) {
            return true;
        }
        GameScreen2.showMenu(in.readUTF());
        return false;
    }

    private static byte[] rest(DataInputStream in) throws IOException {
        byte[] data = new byte[in.available()];
        in.readFully(data);
        return data;
    }

    /**
     * byte n, n x {UTF name, short level, UTF description, byte kind, short icon x4}, then the
     * part grids the icons and the characters' parts index: short n, n x {short index, byte type,
     * byte cells, cells x {short tileId, byte tileX, byte tileY}}.
     */
    private static void readCharacters(DataInputStream in) throws IOException {
        ItemSelector selector = ItemSelector.getInstance();
        selector.names = new String[3];
        selector.subtitles = new int[3];
        selector.descriptions = new String[3];
        selector.fontIndexes = new byte[3];
        selector.iconIds = new int[3];
        selector.secondIconIds = new int[3];
        selector.thirdIconIds = new int[3];
        selector.fourthIconIds = new int[3];
        int count = in.readByte();
        for (int i = 0; i < count; ++i) {
            selector.names[i] = in.readUTF();
            selector.subtitles[i] = in.readShort();
            selector.descriptions[i] = in.readUTF();
            selector.fontIndexes[i] = in.readByte();
            selector.iconIds[i] = in.readShort();
            selector.secondIconIds[i] = in.readShort();
            selector.thirdIconIds[i] = in.readShort();
            selector.fourthIconIds[i] = in.readShort();
        }
        count = in.readShort();
        for (int i = 0; i < count; ++i) {
            int index = in.readShort();
            CellGrid grid = new CellGrid(in.readByte());
            int cells = in.readByte();
            for (int j = 0; j < cells; ++j) {
                Tile tile = new Tile();
                tile.tileId = in.readShort();
                tile.tileX = in.readByte();
                tile.tileY = in.readByte();
                grid.cells[j] = tile;
            }
            if (Viewport.cellGrids == null || Viewport.cellGrids.length <= index) {
                Viewport.cellGrids = (CellGrid[]) copy(Viewport.cellGrids, new CellGrid[index + 1]);
            }
            Viewport.cellGrids[index] = grid;
        }
        GameScreen2.closeMenu();
        // a new character list: the last session's party is gone, and a list without characters
        // goes on to creation, whatever list was shown before
        Viewport.slots.removeAllElements();
        selector.hasItems = true;
        selector.activate();
    }

    /**
     * Own character, map, item definitions, the exp table (short n, n x long: the exp of each
     * level), bag, then the units on the map (short n, n x readAppear). Own character: int id,
     * byte playerId, UTF name, short level, short x, short y, int hp, int maxHp, int mp, int
     * maxMp, long exp (in its level), long totalExp (its whole exp), short part x4. Bag: byte
     * size, byte n, n x {byte slot, short itemId, short quantity}. After the units: the
     * character's gold and energy (int, int), its class and skills (readSkills), the exits and
     * the places' names (readExitsAndNames), the quest and the tables (readQuestAndTables).
     */
    private static void enterMap(DataInputStream in) throws IOException {
        Player me = Player.current();
        me.id = in.readInt();
        me.playerId = in.readByte();
        me.name = in.readUTF();
        me.level = in.readShort();
        me.x = in.readShort();
        me.y = in.readShort();
        me.hp = in.readInt();
        me.maxHp = in.readInt();
        me.mp = in.readInt();
        me.maxMp = in.readInt();
        me.exp = in.readLong();
        me.totalExp = in.readLong();
        me.parts = readParts(in);

        short level = in.readShort();
        byte layerType = in.readByte();
        TileMap.title = in.readUTF();
        TileMap.subtitle = in.readUTF();
        byte[] map = new byte[in.readShort()];
        in.readFully(map);
        TileMap.loadResource(level, new ByteArrayInputStream(map));
        TileMap.currentLevel = level;
        TileMap.layerType = layerType;
        TileMap.loadMap();
        // markTileFlags also draws the minimap from the tileset loadTileset picks
        TileMap.loadTileset();
        TileMap.markTileFlags(layerType);

        int count = in.readShort();
        for (int i = 0; i < count; ++i) {
            ItemRegistry.register(new ItemInfo(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(), in.readByte(), in.readShort(), in.readShort(), in.readBoolean()));
        }
        Viewport.expTable = new long[in.readShort()];
        for (int i = 0; i < Viewport.expTable.length; ++i) {
            Viewport.expTable[i] = in.readLong();
        }
        me.cells = readItems(in);

        Viewport.players.removeAllElements();
        Viewport.actors.removeAllElements();
        Viewport.movers.removeAllElements();
        Viewport.units.removeAllElements();
        Viewport.refreshTarget();
        count = in.readShort();
        for (int i = 0; i < count; ++i) {
            readAppear(in);
        }
        // the character's gold and energy
        readGold(in);
        // the party's entries point at the players on this map
        Slot.refreshOwners();
        readSkills(in);
        readExitsAndNames(in);
        // a map change: the sprite frames and effects not drawn for a while are dropped
        SpriteCache.evictStale();
        SpriteEffect.evictStaleData();
        SpriteEffect.evictStalePages();
        readQuestAndTables(in);
        GameScreen2.closeMenu();
        // ItemSelector.openSelected pauses the world's ticks until the map has come
        GameScreen2.paused = false;
        Viewport.getInstance().activate();
        TileMap.notifyWaiters();
        GameLoop.instance.start();
    }

    /**
     * The character's class and skills, after the units: byte class (Player.stats.kind), byte
     * tier (Player.classInfo), byte n, n x {short id, UTF name, byte kind, int cooldown ms, byte
     * targets}: a skill (Widget2) each, its name in Viewport.names under its id.
     */
    private static void readSkills(DataInputStream in) throws IOException {
        Player me = Player.current();
        me.stats.kind = in.readByte();
        me.classInfo.tier = in.readByte();
        me.widgets.removeAllElements();
        int count = in.readByte();
        for (int i = 0; i < count; ++i) {
            Widget2 skill = new Widget2();
            skill.definition = new MenuDef();
            skill.definition.top = in.readShort();
            String name = in.readUTF();
            skill.definition.kind = in.readByte();
            skill.duration = in.readInt();
            skill.scrollX = in.readByte();
            if (Viewport.names == null || Viewport.names.length <= skill.definition.top) {
                Viewport.names = (String[]) copy(Viewport.names, new String[skill.definition.top + 1]);
            }
            Viewport.names[skill.definition.top] = name;
            me.widgets.addElement(skill);
        }
    }

    /** A player's health: int uid, int hp, int mp; the player (null when not on the map). */
    private static Player readHealth(DataInputStream in) throws IOException {
        Player player = findPlayer(in.readInt());
        int hp = in.readInt();
        int mp = in.readInt();
        if (player != null) {
            player.hp = hp;
            player.mp = mp;
        }
        return player;
    }

    /**
     * The map's exits, then the names of the world's places. Exits: short n, n x {short left, short
     * top, short right, short bottom} (pixels), in the order of the map's neighbours in TileMap's
     * level graph, as findPath reads TileMap.spriteList: exit i leads to the i-th neighbour, and
     * followPath(i) walks to it. Names: short n, n x UTF, the name of each place by its map id, as
     * the world map (WorldScreen) reads TileMap.tileNames.
     */
    private static void readExitsAndNames(DataInputStream in) throws IOException {
        Vector exits = new Vector();
        int count = in.readShort();
        for (int i = 0; i < count; ++i) {
            exits.addElement(new ShortRect(in.readShort(), in.readShort(), in.readShort(), in.readShort()));
        }
        TileMap.spriteList = exits;
        TileMap.tileNames = new String[in.readShort()];
        for (int i = 0; i < TileMap.tileNames.length; ++i) {
            TileMap.tileNames[i] = in.readUTF();
        }
    }

    /** byte size, byte n, n x {byte slot, short itemId, short quantity}: the bag's layout. */
    private static Reminder[] readItems(DataInputStream in) throws IOException {
        Reminder[] items = new Reminder[in.readByte()];
        for (int n = in.readByte(); n > 0; n--) {
            readSlot(in, items);
        }
        return items;
    }

    /**
     * The party, its leader first: byte n, n x {int uid, byte kind, UTF name, bool flagged}, in the
     * order of Slot's constructor for a member. Empty once the player has left it.
     */
    private static void readParty(DataInputStream in) throws IOException {
        Viewport.slots.removeAllElements();
        int count = in.readByte();
        for (int i = 0; i < count; ++i) {
            Viewport.slots.addElement(new Slot(in.readInt(), in.readByte(), in.readUTF(), in.readBoolean()));
        }
    }

    private static short[] readParts(DataInputStream in) throws IOException {
        short[] parts = new short[4];
        for (int i = 0; i < parts.length; ++i) {
            parts[i] = in.readShort();
        }
        return parts;
    }

    private static Reminder readSlot(DataInputStream in) throws IOException {
        return readSlot(in, Player.current().cells);
    }

    /**
     * byte slot, short itemId, short quantity: the bag's (or box's) slot now (quantity 0: empty),
     * whose item is returned. The item already in the slot keeps its other fields when only its
     * quantity changed.
     */
    private static Reminder readSlot(DataInputStream in, Reminder[] cells) throws IOException {
        byte slot = in.readByte();
        ItemInfo owner = ItemRegistry.find(in.readShort());
        short quantity = in.readShort();
        if (quantity <= 0) {
            cells[slot] = null;
            return null;
        }
        if (cells[slot] == null || cells[slot].owner != owner) {
            cells[slot] = new Reminder();
            cells[slot].level = slot;
            cells[slot].owner = owner;
        }
        cells[slot].quantity = quantity;
        return cells[slot];
    }

    /** byte n, n x the bag's slot now (readSlot). */
    private static void readSlots(DataInputStream in) throws IOException {
        for (int n = in.readByte(); n > 0; n--) {
            readSlot(in);
        }
    }

    /**
     * An item's details (null: none in the slot): byte upgrade level, short the times it is used in
     * a row (TimedRunner), byte n, n x {short option (its index in Viewport.templates), int value}.
     */
    private static void readDetails(DataInputStream in, Reminder item) throws IOException {
        int phase = in.readByte();
        int zone = in.readShort();
        ItemList entries = new ItemList();
        for (int n = in.readByte(); n > 0; n--) {
            entries.addElement(new Tile2(in.readShort(), in.readInt()));
        }
        if (item != null) {
            item.phase = phase;
            item.zone = zone;
            item.entries = entries;
            item.ready = true;
        }
    }

    /** int gold, int energy: the local player's. */
    private static void readGold(DataInputStream in) throws IOException {
        Player.current().gold = in.readInt();
        Player.current().energy = in.readInt();
    }

    /**
     * kind 0: a player (int id, UTF name, short level, short x, short y, short part x4, int hp);
     * kind 1: a creature, in the order of Actor's constructor; kind 2: an item on the ground (short
     * id, short itemId, short x, short y), a Mover, which the client picks up by its id (-14); kind
     * 3: an npc (readUnit). A creature's type gets its (empty) entry in Actor.frames first: the
     * constructor asks for the type's data (-28/-108) when the entry has no images yet, and
     * readCreatureType fills it.
     */
    private static void readAppear(DataInputStream in) throws IOException {
        byte kind = in.readByte();
        if (kind == 3) {
            readUnit(in);
        } else if (kind == 2) {
            Viewport.movers.addElement(new Mover(in.readShort(), in.readShort(), in.readShort(), in.readShort()));
        } else if (kind == 0) {
            Player player = new Player();
            player.id = in.readInt();
            player.name = in.readUTF();
            player.level = in.readShort();
            player.x = in.readShort();
            player.y = in.readShort();
            player.parts = readParts(in);
            player.hp = in.readInt();
            Viewport.players.addElement(player);
        } else {
            short phase = in.readShort();
            boolean isIdle = in.readBoolean();
            boolean active = in.readBoolean();
            boolean frozen = in.readBoolean();
            boolean aggroed = in.readBoolean();
            boolean engaged = in.readBoolean();
            int typeId = in.readInt();
            creatureType(typeId);
            Viewport.actors.addElement(new Actor(phase, isIdle, active, frozen, aggroed, engaged, typeId, in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readShort(), in.readShort(), in.readByte(), in.readByte(), in.readBoolean(), in.readBoolean()));
        }
    }

    /** The entry of Actor.frames for a creature type, made (and the table grown) on first use. */
    private static SpriteData creatureType(int typeId) {
        if (Actor.frames == null || Actor.frames.length <= typeId) {
            Actor.frames = (SpriteData[]) copy(Actor.frames, new SpriteData[typeId + 1]);
        }
        if (Actor.frames[typeId] == null) {
            Actor.frames[typeId] = new SpriteData();
            Actor.frames[typeId].id = (short) typeId;
        }
        return Actor.frames[typeId];
    }

    /**
     * The answer to Actor's request for its type (-28/-108): short typeId, UTF name, byte columns,
     * byte rows, byte count, byte defaultFrame, byte n + n bitmap bytes, byte n + n x {byte m + m
     * bytes} (tiles), byte n + n x {short length + PNG bytes} (images, set last: an Actor updates
     * and draws once its frame's image is there).
     */
    private static void readCreatureType(DataInputStream in) throws IOException {
        SpriteData type = creatureType(in.readShort());
        if (type.name == null) {
            // the hunt list (main menu 106) offers each type, by its name
            MenuCommands.items.addElement(type);
        }
        type.name = in.readUTF();
        type.columns = in.readByte();
        type.rows = in.readByte();
        type.count = in.readByte();
        type.defaultFrame = in.readByte();
        type.bitmap = new byte[in.readByte()];
        in.readFully(type.bitmap);
        byte[][] tiles = new byte[in.readByte()][];
        for (int i = 0; i < tiles.length; ++i) {
            tiles[i] = new byte[in.readByte()];
            in.readFully(tiles[i]);
        }
        type.tiles = tiles;
        Image[] images = new Image[in.readByte()];
        for (int i = 0; i < images.length; ++i) {
            byte[] png = new byte[in.readShort()];
            in.readFully(png);
            images[i] = createImage(png);
        }
        type.images = images;
    }

    /** The local player or, by its id, one of the others on the map. */
    private static Player findPlayer(int id) {
        if (Player.current().id == id) {
            return Player.current();
        }
        return GameUtil.findById(id);
    }

    private static Mover findMover(int id) {
        for (int i = 0; i < Viewport.movers.size(); ++i) {
            Mover mover = (Mover) Viewport.movers.elementAt(i);
            if (mover.type == id) {
                return mover;
            }
        }
        return null;
    }

    /** table copied into bigger (a table grown to take a new index); bigger when table is null. */
    private static Object[] copy(Object[] table, Object[] bigger) {
        if (table != null) {
            System.arraycopy(table, 0, bigger, 0, table.length);
        }
        return bigger;
    }

    /**
     * Kind 3: an npc (a Unit): int id, short x, short y, byte mode (15 hides it), then its entry,
     * kept in Unit.entries under its id: short id (the npc's number, also its type's in
     * Unit.tileTypes), byte type (how it is drawn), short grid x3 (Viewport.cellGrids), UTF
     * imageName (drawn over it), UTF name (its type's).
     */
    private static void readUnit(DataInputStream in) throws IOException {
        int id = in.readInt();
        short x = in.readShort();
        short y = in.readShort();
        byte mode = in.readByte();
        EntryTable entry = new EntryTable();
        entry.id = in.readShort();
        entry.type = in.readByte();
        entry.firstGrid = in.readShort();
        entry.secondGrid = in.readShort();
        entry.thirdGrid = in.readShort();
        entry.imageName = in.readUTF();
        entry.name = in.readUTF();
        if (Unit.entries == null || Unit.entries.length <= entry.id) {
            Unit.entries = (EntryTable[]) copy(Unit.entries, new EntryTable[entry.id + 1]);
        }
        Unit.entries[entry.id] = entry;
        Viewport.units.addElement(new Unit(id, mode, x, y, entry.id));
    }

    /**
     * The npc menu Viewport.setCell asked for (-28/-88): byte npc (its entry id), UTF what it
     * says, its entries (readRows; Unit.tileTypes, where ActionHandler picks one by name), then
     * its goods (Viewport.tabUnits): byte kind (the list a purchase, 13, names), byte n, n x short
     * itemId (an item's level is its index in the list). The entries are shown as its menu
     * (88820).
     */
    private static void readMenu(DataInputStream in) throws IOException {
        int npc = in.readByte();
        String text = in.readUTF();
        CreatureType type = new CreatureType();
        type.id = npc;
        type.names = readRows(in);
        if (Unit.tileTypes == null || Unit.tileTypes.length <= npc) {
            Unit.tileTypes = (CreatureType[]) copy(Unit.tileTypes, new CreatureType[npc + 1]);
        }
        Unit.tileTypes[npc] = type;
        // the marks over the npcs (Unit.updateFrame) are chosen anew, as when the quest changes
        Unit.resetAnimations();
        byte kind = in.readByte();
        Reminder[] goods = new Reminder[in.readByte()];
        for (int i = 0; i < goods.length; ++i) {
            goods[i] = new Reminder();
            goods[i].kind = kind;
            goods[i].level = i;
            goods[i].owner = ItemRegistry.find(in.readShort());
        }
        Viewport.tabUnits = goods;
        showTalk(npc, text, type.names, 88820);
    }

    /**
     * The answer to a choice in a talk (29, sent by 88817, 88820-88822 and the list's close) or to
     * a task's dialogue choice (47): byte npc, UTF what it says next, its next choices (readRows;
     * none: the talk is over), the bag slots the choice filled (byte n + n slots: a purchase), then
     * the quest (readQuest), which the choice may have given, advanced or ended. The choices are
     * answered through 88822, or 88817 when the npc is not on the map.
     */
    private static void readChoice(DataInputStream in) throws IOException {
        int npc = in.readByte();
        String text = in.readUTF();
        String[][] rows = readRows(in);
        readSlots(in);
        readQuest(in);
        showTalk(npc, text, rows, 88822);
    }

    /** byte n, n x {byte m, m x UTF}: rows of names, an entry's or a choice's own first. */
    private static String[][] readRows(DataInputStream in) throws IOException {
        String[][] rows = new String[in.readByte()][];
        for (int i = 0; i < rows.length; ++i) {
            rows[i] = new String[in.readByte()];
            for (int j = 0; j < rows[i].length; ++j) {
                rows[i][j] = in.readUTF();
            }
        }
        return rows;
    }

    /**
     * What an npc says, as a bubble over it, and the choices it offers, in the list box: each
     * row's first name, answered under code with the row (88820 offers the rest of the row as
     * sub-choices). The npc offering choices is the one talked to (Player.attackTarget), and
     * closing the list tells the server (ItemListMenu's notifyPending); with no choices the talk
     * is over and the list closes.
     */
    private static void showTalk(int npcId, String text, String[][] rows, int code) {
        Unit npc = Viewport.findUnit(npcId);
        if (npc != null && text.length() > 0) {
            MessageBubble.showMessage(text, 1000, npc);
        }
        Player.current().attackTarget = rows.length > 0 ? npc : null;
        if (rows.length == 0) {
            GameScreen2.messageBox.active = false;
            return;
        }
        ItemList items = new ItemList();
        for (int i = 0; i < rows.length; ++i) {
            items.addElement(new ClickableItem(rows[i][0], GameScreen2.getInstance(), npc == null ? 88817 : code, rows[i]));
        }
        GameScreen2.messageBox.setItems(items);
        GameScreen2.messageBox.notifyPending = npc != null;
    }

    /**
     * Comes with the map, after the appear list: byte map and byte type of the npc the quest task
     * takes its quest at and reports to (Viewport.stairMapId, stairLocType), the quest
     * (readQuest), the option templates (short n, n x {byte flag, byte kind, UTF name};
     * Viewport.templates, a template's id is its index) and the effect animations (short n, n x
     * {byte m, m x {short frame, short xOffset, short yOffset}}; Viewport.effectAnimations, among
     * them the marks Unit.updateFrame puts over an npc).
     */
    private static void readQuestAndTables(DataInputStream in) throws IOException {
        Viewport.stairMapId = in.readByte();
        Viewport.stairLocType = in.readByte();
        readQuest(in);
        Viewport.templates = new Template[in.readShort()];
        for (int i = 0; i < Viewport.templates.length; ++i) {
            Template template = new Template();
            template.id = i;
            template.flag = in.readByte();
            template.kind = in.readByte();
            template.name = in.readUTF();
            Viewport.templates[i] = template;
        }
        Viewport.effectAnimations = new Animation[in.readShort()];
        for (int i = 0; i < Viewport.effectAnimations.length; ++i) {
            Animation animation = new Animation();
            animation.frames = new TileRef[in.readByte()];
            animation.count = animation.frames.length;
            for (int j = 0; j < animation.frames.length; ++j) {
                TileRef frame = new TileRef();
                frame.frame = in.readShort();
                frame.xOffset = in.readShort();
                frame.yOffset = in.readShort();
                animation.frames[j] = frame;
            }
            Viewport.effectAnimations[i] = animation;
        }
    }

    /**
     * The quest: byte stage (Player.state; from 9 on the quest task is done), short steps the
     * player may report at once (Player.questSteps), bool has, then int id, UTF name, byte step,
     * byte n, n x short level (Player.sequence; steps[i] is the level step i needs), then the map
     * links (byte n, n x {byte type, int count, int itemIndex, UTF label, UTF description, int
     * minValue, int maxValue}: Player.spawnDefinitions, in the order of SpawnDefinition's
     * constructor).
     */
    private static void readQuest(DataInputStream in) throws IOException {
        Player me = Player.current();
        me.state = in.readByte();
        me.questSteps = in.readShort();
        Player.Task quest = null;
        if (in.readBoolean()) {
            quest = new Player.Task();
            quest.id = in.readInt();
            quest.name = in.readUTF();
            quest.step = in.readByte();
            quest.steps = new int[in.readByte()];
            for (int i = 0; i < quest.steps.length; ++i) {
                quest.steps[i] = in.readShort();
            }
        }
        me.sequence = quest;
        Unit.resetAnimations();
        me.spawnDefinitions.removeAllElements();
        for (int n = in.readByte(); n > 0; --n) {
            me.spawnDefinitions.addElement(new SpawnDefinition(in.readByte(), in.readInt(), in.readInt(),
                    in.readUTF(), in.readUTF(), in.readInt(), in.readInt()));
        }
    }

    /**
     * A dialog the server asks for (7), answered through GameScreen2.accept under its code: int
     * code, UTF text, then what that answer needs. Two typed values (1608, 16081, 88816, 88838):
     * UTF label and byte input mode (TextInputField's), twice. One typed value (1700, 888181,
     * 88818, 88829, 88832 to 88835, 88837, 88839, 88843): byte input mode, then the value the
     * answer carries. A confirmation (the other codes): the value it carries. The values: a short
     * for 888181, 88818 and 88819; an int for 8887, 8888, 8890, 88810, 88829, 88830 and 88831; a
     * UTF for 8889 and 88835 (a bag slot); a player's id for 88812, 88840 and 88841; byte n + n bag
     * slots for 88813 and 88814; none for the others.
     */
    private static void readDialog(DataInputStream in) throws IOException {
        int code = in.readInt();
        String text = in.readUTF();
        GameScreen2 screen = GameScreen2.getInstance();
        switch (code) {
        case 1608:
        case 16081:
        case 88816:
        case 88838: {
            String labelA = in.readUTF();
            byte modeA = in.readByte();
            String labelB = in.readUTF();
            byte modeB = in.readByte();
            GameScreen2.pinForm.setOptions(labelA, labelB);
            GameScreen2.pinForm.setContent(text, new ClickableItem(Resources.cancelLabel, screen, 8882, null),
                    new ClickableItem(Resources.submitLabel, screen, code, null), modeA, modeB);
            break;
        }
        case 1700:
        case 888181:
        case 88818:
        case 88829:
        case 88832:
        case 88833:
        case 88834:
        case 88835:
        case 88837:
        case 88839:
        case 88843: {
            byte mode = in.readByte();
            GameScreen2.nameForm.show(text, new ClickableItem(Resources.submitLabel, screen, code, dialogValue(code, in)), mode);
            break;
        }
        default:
            GameScreen2.showTwoOptions(text, code, dialogValue(code, in), 8882, null);
            break;
        }
    }

    /** The value a dialog's answer carries (readDialog), as its GameScreen2.accept case takes it. */
    private static Object dialogValue(int code, DataInputStream in) throws IOException {
        switch (code) {
        case 888181:
        case 88818:
        case 88819:
            return new Short(in.readShort());
        case 8887:
        case 8888:
        case 8890:
        case 88810:
        case 88829:
        case 88830:
        case 88831:
            return new Integer(in.readInt());
        case 8889:
        case 88835:
            return in.readUTF();
        case 88812:
        case 88840:
        case 88841:
            return findPlayer(in.readInt());
        case 88813:
        case 88814: {
            Reminder[] items = new Reminder[in.readByte()];
            for (int i = 0; i < items.length; ++i) {
                items[i] = Player.current().cells[in.readByte()];
            }
            return items;
        }
        default:
            return null;
        }
    }
}
