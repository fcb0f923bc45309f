package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Reads every message the server sends (all but the key, which PacketReader keeps) and hands its
 * payload to the code that stores it. The AppLoader creates it and registers it with
 * ConnectionManager.setListener. Types and layouts: replies carry the type and sub-command byte of
 * the request they answer (11 use, 16 drop, 14 part of a stack dropped and -14 pick up answer with
 * the bag slot, 17 a store with the bag slot and then the box slot; 40, 36 and -28/-120 with the
 * changed bag slots, byte n and n slots; 42 and 21 with an item's details; 43 to 56 are the
 * exchange with another player); 1, 2, 3, 5, 6
 * and 92 are pushes, and so are the private message (-22), the request to join the party (-28/-78)
 * and the party (-30/-106), under the type of the action that caused them. The answers the
 * automatic tasks wait for open their Waiter gates: H (ActionHandler, Board), K (Reminder), R
 * (MoveSolver), each after the requests it follows.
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
                    // the npc's menu Viewport.setCell asked for is open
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
                break;
            case 3: {
                byte kind = in.readByte();
                int id = in.readInt();
                if (kind == 0) {
                    Viewport.players.removeElement(findPlayer(id));
                } else if (kind == 1) {
                    Viewport.actors.removeElement(Actor.findById(id));
                } else {
                    Viewport.movers.removeElement(findMover(id));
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
            case 13:
            case 47:
                // a purchase and a dialogue choice are done (no bytes)
                Waiter.signalReadyH();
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
                    item.kind = kind;
                    Viewport.items.removeElement(Viewport.findItem(kind));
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
            case 6: {
                String okLabel = in.readUTF();
                String cancelLabel = in.readUTF();
                short code = in.readShort();
                String text = in.readUTF();
                GameScreen2.getInstance().showChoiceWithData(okLabel, cancelLabel, code, text, in.readUTF());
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
                if (uid != Player.current().id && Viewport.slots.size() > 0 && ((Slot) Viewport.slots.firstElement()).itemKey == uid) {
                    GameLoop.handleRemoteCommand(name, text);
                }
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
                CellGrid[] grown = new CellGrid[index + 1];
                if (Viewport.cellGrids != null) {
                    System.arraycopy(Viewport.cellGrids, 0, grown, 0, Viewport.cellGrids.length);
                }
                Viewport.cellGrids = grown;
            }
            Viewport.cellGrids[index] = grid;
        }
        GameScreen2.closeMenu();
        selector.activate();
    }

    /**
     * Own character, map, item definitions, the exp table (short n, n x long: the exp of each
     * level), bag, then the units on the map. Own character: int id, byte playerId, UTF name, short
     * level, short x, short y, int hp, int maxHp, int mp, int maxMp, short part x4. Bag: byte size,
     * byte n, n x {byte slot, short itemId, short quantity}.
     * After the units: the character's gold and energy (int, int).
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
        count = in.readShort();
        for (int i = 0; i < count; ++i) {
            readAppear(in);
        }
        // the character's gold and energy
        readGold(in);
        GameScreen2.closeMenu();
        // ItemSelector.openSelected pauses the world's ticks until the map has come
        GameScreen2.paused = false;
        Viewport.getInstance().activate();
        TileMap.notifyWaiters();
        GameLoop.instance.start();
    }

    /** byte size, byte n, n x {byte slot, short itemId, short quantity}: the bag's layout. */
    private static Reminder[] readItems(DataInputStream in) throws IOException {
        Reminder[] items = new Reminder[in.readByte()];
        int count = in.readByte();
        for (int i = 0; i < count; ++i) {
            Reminder item = new Reminder();
            item.level = in.readByte();
            item.owner = ItemRegistry.find(in.readShort());
            item.quantity = in.readShort();
            items[item.level] = item;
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
     * kind 0: a player (int id, UTF name, short level, short x, short y, short part x4); kind 1: a
     * creature, in the order of Actor's constructor; kind 2: an item on the ground (short id, short
     * itemId, short x, short y), a Mover, which the client picks up by its id (-14). A creature's
     * type gets its (empty) entry in Actor.frames first: the constructor asks for the type's data
     * (-28/-108) when the entry has no images yet, and readCreatureType fills it.
     */
    private static void readAppear(DataInputStream in) throws IOException {
        byte kind = in.readByte();
        if (kind == 2) {
            Viewport.movers.addElement(new Mover(in.readShort(), in.readShort(), in.readShort(), in.readShort()));
        } else if (kind == 0) {
            Player player = new Player();
            player.id = in.readInt();
            player.name = in.readUTF();
            player.level = in.readShort();
            player.x = in.readShort();
            player.y = in.readShort();
            player.parts = readParts(in);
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
            SpriteData[] grown = new SpriteData[typeId + 1];
            if (Actor.frames != null) {
                System.arraycopy(Actor.frames, 0, grown, 0, Actor.frames.length);
            }
            Actor.frames = grown;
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
}
