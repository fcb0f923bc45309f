/*
 * The stand-in game server's own small world (part of the stand-in server, not the real game's
 * data): accounts, characters, two tiled maps joined by a door, a few creatures and items. Every
 * answer is computed from the request and this state, in the layouts of the protocol note.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class World {
    static final int TILE = 24;
    // Tile ids as the client's TileMap.markTileFlags reads them on layer types 1 and 4: 1 and 3
    // are marked as ground to stand on, 0 is not.
    static final int WALL = 0;
    static final int GROUND = 1;
    static final int DOOR = 3;
    static final int BAG_SIZE = 24;
    /** The account the client's guest login (MenuScreen3, command 1000) sends. */
    static final String GUEST = "-1";
    /**
     * The part grids (the client's Viewport.cellGrids) the world sends at login: 0 is the client's
     * default grid, and the client's character creation (GameScreen) draws grids up to 28: the
     * look it sends (its layoutTable) over the body grids of the chosen column (9 and 10, or 0 and
     * 1).
     */
    static final int GRIDS = 29;
    static final int[][] COLUMN_GRIDS = {{9, 10}, {0, 1}};

    static final byte LOGIN_GROUP = -29;
    static final byte CHAR_GROUP = -28;
    static final byte LOGIN = -127;
    static final byte NAME_MESSAGE = -122;
    static final byte CREATE = -125;
    static final byte CHOOSE = -126;
    static final byte CREATURE_TYPE = -108;
    static final byte FRAME_IMAGE = -115;
    static final byte EFFECT = 122;
    static final byte REGISTER = 118;
    static final byte MOVE = 1;
    static final byte APPEAR = 2;
    static final byte LEAVE = 3;
    static final byte NOTICE = 5;
    static final byte OFFER = 6;
    /** A dialog the world asks the client for (its GameScreen2.accept code, text and values). */
    static final byte DIALOG = 7;
    static final byte CHAT = 92;
    static final byte IMAGE = 125;
    static final byte USE = 11;
    static final byte DROP = 16;
    static final byte PICK_UP = -14;
    // The requests the automatic tasks wait on, and the party's.
    static final byte NPC_MENU = -88;
    static final byte BUY = 13;
    static final byte DIALOGUE = 47;
    /** A choice in an npc's talk (the client's 88817, 88820-88822) or, with 1 first, its end. */
    static final byte TALK = 29;
    /** The quest's steps the client's GameLoop reports done. */
    static final byte QUEST_STEP = 94;
    // What the answers of the world's dialogs send: a name (-28/-61), a letter (-28/-99), a rest
    // (-28/-68), a journey (44).
    static final byte FIND = -61;
    static final byte LETTER = -99;
    static final byte REST = -68;
    static final byte TRAVEL = 44;
    static final byte WINDOW = 15;
    static final byte FEED = 21;
    static final byte ITEM_STATE = 42;
    static final byte TASK_GROUP = -30;
    static final byte BOX = -103;
    static final byte PHASE_DONE = -107;
    static final byte PARTY = -106;
    static final byte JOIN = -78;
    static final byte LEAVE_PARTY = -121;
    static final byte INVITE = -23;
    static final byte PRIVATE = -22;
    /** The box's size; the box is what sendSlotRef(4) asks for. */
    static final int BOX_SIZE = 24;
    static final int BOX_REQUEST = 4;
    /** Levels of the exp table (sent with the map); level l needs 100 (l + 1)^2 exp. */
    static final int LEVELS = 100;
    /** The item tier the client's Player.useItem looks for to restore hp (17 restores mp). */
    static final int HP_POTION = 16;
    static final int MP_POTION = 17;
    /**
     * The npcs (their number is also their type): the shop (the client's tasks buy from npc 4's
     * goods list 9) and the storage (the unit its findUnit(5) looks for), who gives the quest.
     */
    static final int SHOP = 4;
    static final int STORAGE = 5;
    static final int SHOP_GOODS = 9;
    /**
     * The tier of gear, whose category is its level: the client's GameLoop.buyGear buys goods
     * gearLevel / 10 of list 9 until the bag has gear of that level (the shop's first is level 0).
     */
    static final int GEAR = 18;
    static final String[][] STORAGE_ROWS = {{"Quest"}, {"Storage"}, {"Find"}, {"Letter"}, {"Travel", "Meadow", "Cave"},
        {"Rest"}};
    static final String[][] CHAT_ROWS = {{"Potions"}, {"Bye"}};
    /**
     * The quest: its id, the level each step needs, the steps the client may report at once, the
     * stage a player has once it is done (past the client's scripted stages: its quest task ends
     * from 9 on, Board's from 17; in 9 and 10 the client's Unit also reads a choice this world
     * does not give); its npc stands on map QUEST_MAP.
     */
    static final int QUEST = 1;
    static final int[] QUEST_LEVELS = {1, 1};
    static final int QUEST_AT_ONCE = 1;
    static final int QUEST_DONE = 17;
    static final int QUEST_MAP = 1;
    /** Effect animations sent with the map: the client's Unit marks npcs with 57 and 62. */
    static final int ANIMATIONS = 63;

    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<Integer, GameMap> maps = new LinkedHashMap<Integer, GameMap>();
    final List<Item> items = new ArrayList<Item>();
    private final List<StandInServer.Session> online = new ArrayList<StandInServer.Session>();
    private int nextUid = 1001;
    private int nextGroundId = 1;

    World() {
        GameMap meadow = new GameMap(1, "Meadow", "", 20, 15, 1);
        GameMap cave = new GameMap(2, "Cave", "", 16, 12, 4);
        meadow.door(19, 7, cave, 1, 6);
        cave.door(0, 6, meadow, 18, 7);
        meadow.creatures.add(new Creature(1, 5, 30, 2, 6 * TILE, 4 * TILE));
        meadow.creatures.add(new Creature(2, 5, 30, 2, 12 * TILE, 9 * TILE));
        cave.creatures.add(new Creature(3, 9, 80, 5, 8 * TILE, 6 * TILE));
        maps.put(meadow.id, meadow);
        maps.put(cave.id, cave);
        items.add(new Item(1, HP_POTION, 0, "Potion", "", 1, 10, 1, true));
        items.add(new Item(2, 3, 1, "Sword", "", 2, 120, 8, false));
        items.add(new Item(3, 2, 0, "Shield", "", 3, 90, 10, false));
        items.add(new Item(4, GEAR, 0, "Charm", "", 0, 50, 1, false));
        Account tester = register("tester", "secret");
        create(tester, "Hero", 0, 11);
        meadow.ground.add(new Ground(nextGroundId++, 3, 1, 8 * TILE, 5 * TILE));
        meadow.npcs.add(new Npc(SHOP, "Trader", "Shop", 3 * TILE, 6 * TILE, 20, new int[] {4, 1, 2, 3}));
        meadow.npcs.add(new Npc(STORAGE, "Keeper", "Storage", 7 * TILE, 7 * TILE, 23, new int[0]));
    }

    Account register(String login, String secret) {
        Account a = new Account(login, secret);
        accounts.put(login, a);
        return a;
    }

    Player create(Account account, String name, int column, int look) {
        Player p = new Player(nextUid++, name, (byte) column, (byte) look);
        p.bag.add(new int[] {0, 1, 3});
        p.bag.add(new int[] {1, 2, 1});
        account.characters.add(p);
        return p;
    }

    Player findCharacter(String name) {
        for (Account a : accounts.values()) {
            for (Player p : a.characters) {
                if (p.name.equals(name)) {
                    return p;
                }
            }
        }
        return null;
    }

    // ---- requests -------------------------------------------------------------------------

    synchronized void handle(StandInServer.Session s, byte type, byte[] payload) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
        switch (type) {
        case LOGIN_GROUP: {
            byte sub = in.readByte();
            if (sub == LOGIN) {
                String login = in.readUTF();
                String secret = in.readUTF();
                in.readUTF(); // version
                in.readUTF();
                in.readUTF();
                login(s, sub, login, secret, in.readUTF());
            } else if (sub == NAME_MESSAGE && s.player != null) {
                // typed in the world (Viewport.submit): chat to everyone on the map and the party
                chat(s, 0, in.readUTF());
            } else if (sub == NAME_MESSAGE) {
                // a name typed on the title menus: the answer says whether an account has it
                String name = in.readUTF();
                StandInServer.Payload out = reply(sub);
                out.writeUTF(accounts.containsKey(name) ? "Account " + name + " exists" : "No account " + name);
                s.send(LOGIN_GROUP, out.bytes());
            }
            // the client's details (-125) and other sub-commands need no answer here
            break;
        }
        case REGISTER: {
            String login = in.readUTF();
            String secret = in.readUTF();
            StandInServer.Payload out = new StandInServer.Payload();
            if (login.length() == 0 || accounts.containsKey(login)) {
                out.writeByte(0);
                out.writeUTF("Name taken: " + login);
            } else {
                register(login, secret);
                out.writeByte(1);
                out.writeUTF("Registered: " + login);
            }
            s.send(REGISTER, out.bytes());
            break;
        }
        case CHAR_GROUP: {
            byte sub = in.readByte();
            if (sub == CREATE) {
                createCharacter(s, in.readUTF(), in.readByte(), in.readByte());
            } else if (sub == CHOOSE) {
                choose(s, in.readUTF());
            } else if (sub == CREATURE_TYPE) {
                creatureType(s, in.readShort());
            } else if (sub == FRAME_IMAGE) {
                int id = in.readInt();
                StandInServer.Payload out = reply(sub);
                out.writeInt(id);
                out.write(png(16 + id % 17, 16 + id % 23, 0x204060 + id * 0x10305));
                s.send(CHAR_GROUP, out.bytes());
            } else if (sub == EFFECT) {
                effect(s, in.readByte(), in.readByte());
            } else if (sub == NPC_MENU && s.player != null) {
                npcMenu(s, in.readByte());
            } else if (sub == FIND && s.player != null) {
                in.readByte(); // the bag slot the client has selected
                find(s, in.readUTF());
            } else if (sub == LETTER && s.player != null) {
                letter(s, in.readUTF(), in.readUTF());
            } else if (sub == REST && s.player != null) {
                s.player.hp = s.player.maxHp;
                s.player.mp = s.player.maxMp;
                notice(s, "Rested: hp " + s.player.hp + "/" + s.player.maxHp);
            } else if (sub == JOIN) {
                join(s, in.readUTF());
            } else if (sub == LEAVE_PARTY) {
                leaveParty(s);
            }
            break;
        }
        case TASK_GROUP: {
            byte sub = in.readByte();
            if (sub == BOX && in.readByte() == BOX_REQUEST && s.player != null) {
                StandInServer.Payload out = reply(sub);
                writeItems(out, BOX_SIZE, s.player.box);
                s.send(TASK_GROUP, out.bytes());
            } else if (sub == PHASE_DONE) {
                s.send(TASK_GROUP, reply(sub).bytes());
            } else if (sub == PARTY && s.player != null) {
                sendParty(party(s.player), s.player);
            }
            break;
        }
        case BUY:
            if (s.player != null) {
                purchase(s, in);
            }
            break;
        case DIALOGUE:
            if (s.player != null) {
                choice(s, type, in.readByte(), in.readByte(), 0);
            }
            break;
        case TALK:
            if (s.player != null && in.readByte() == 0) {
                choice(s, type, in.readByte(), in.readByte(), in.readByte());
            } else if (s.player != null) {
                s.player.chatting = false; // the client closed the talk
            }
            break;
        case QUEST_STEP:
            if (s.player != null) {
                questStep(s, in.readInt(), in.readByte());
            }
            break;
        case TRAVEL: {
            GameMap map = maps.get(in.readInt());
            if (s.player != null && map != null) {
                leave(s);
                enter(s, map, 3 * TILE, 3 * TILE);
                notice(s, map.title);
            }
            break;
        }
        case WINDOW: {
            // the window opens on the bag item of the slot; an empty slot puts nothing in it
            int slot = in.readByte();
            StandInServer.Payload out = new StandInServer.Payload();
            out.writeByte(s.player != null && s.player.slot(slot) != null ? slot : -1);
            s.send(WINDOW, out.bytes());
            break;
        }
        case FEED:
            feed(s, in);
            break;
        case ITEM_STATE: {
            in.readByte(); // kind
            StandInServer.Payload out = new StandInServer.Payload();
            out.writeByte(in.readByte());
            s.send(ITEM_STATE, out.bytes());
            break;
        }
        case INVITE:
            invite(s, in.readUTF());
            break;
        case PRIVATE: {
            String to = in.readUTF();
            String text = in.readUTF();
            StandInServer.Session other = online(to);
            if (s.player != null && other != null) {
                StandInServer.Payload out = new StandInServer.Payload();
                out.writeUTF(s.player.name);
                out.writeUTF(text);
                other.send(PRIVATE, out.bytes());
            }
            break;
        }
        case MOVE:
            move(s, in.readShort(), in.readShort());
            break;
        case CHAT: {
            short channel = in.readShort();
            chat(s, channel, in.readUTF());
            break;
        }
        case USE:
            use(s, in.readByte());
            break;
        case DROP:
            drop(s, in.readByte());
            break;
        case PICK_UP:
            pickUp(s, in.readShort());
            break;
        case IMAGE: {
            byte sub = in.readByte();
            short id = in.readShort();
            StandInServer.Payload out = reply(sub);
            out.writeShort(id);
            if (id >= 0) {
                out.write(png(8 + id % 25, 8 + id % 25, 0x603020 + id * 0x30201));
            }
            s.send(IMAGE, out.bytes());
            break;
        }
        default:
            // the heartbeat (-17) and the requests of jobs this world does not have: no answer
            break;
        }
    }

    /**
     * A known account logs in with its secret. A login no account has is a guest's (the client's
     * quick play sends its own fixed login): the guest account of that login and device code (the
     * stored record the client sends last but one) is made on first use, with no characters yet.
     */
    private void login(StandInServer.Session s, byte sub, String login, String secret, String code) throws IOException {
        Account a = accounts.get(login);
        if (a == null) {
            String guest = login + "/" + code;
            a = accounts.get(guest);
            if (a == null) {
                a = register(guest, secret);
            }
        }
        if (a == null && login.equals(GUEST)) {
            a = new Account(login, secret); // each guest login is a new account of its own
        }
        StandInServer.Payload out = reply(sub);
        if (!a.secret.equals(secret)) {
            out.writeByte(0);
            out.writeUTF("Wrong password for " + login);
        } else {
            s.account = a;
            out.writeByte(1);
            writeCharacters(out, a);
        }
        s.send(LOGIN_GROUP, out.bytes());
    }

    private void createCharacter(StandInServer.Session s, String name, int column, int look) throws IOException {
        StandInServer.Payload out = reply(CREATE);
        if (s.account == null || name.length() == 0 || findCharacter(name) != null || s.account.characters.size() >= 3) {
            out.writeByte(0);
            out.writeUTF("Cannot create " + name);
        } else {
            create(s.account, name, column, look);
            out.writeByte(1);
            writeCharacters(out, s.account);
        }
        s.send(CHAR_GROUP, out.bytes());
    }

    private void choose(StandInServer.Session s, String name) throws IOException {
        Player p = null;
        if (s.account != null) {
            for (Player c : s.account.characters) {
                if (c.name.equals(name)) {
                    p = c;
                }
            }
        }
        if (p == null) {
            StandInServer.Payload out = reply(CHOOSE);
            out.writeByte(0);
            out.writeUTF("No character " + name);
            s.send(CHAR_GROUP, out.bytes());
            return;
        }
        if (s.player != null && online.remove(s)) {
            leave(s);
        }
        s.player = p;
        online.add(s);
        enter(s, maps.get(p.mapId), p.x, p.y);
        if (!s.account.paid) {
            StandInServer.Payload out = new StandInServer.Payload();
            out.writeUTF("OK");
            out.writeUTF("Cancel");
            out.writeShort(7000 + p.uid % 1000);
            out.writeUTF("UNLOCK " + p.uid);
            out.writeUTF("Unlock the cave for " + p.name + "?");
            s.send(OFFER, out.bytes());
        }
    }

    /** Puts the session's character on a map and sends it the whole map; the others see it appear. */
    private void enter(StandInServer.Session s, GameMap map, int x, int y) throws IOException {
        Player p = s.player;
        p.mapId = map.id;
        p.map = map;
        p.x = x;
        p.y = y;
        StandInServer.Payload out = reply(CHOOSE);
        out.writeByte(1);
        out.writeInt(p.uid);
        out.writeByte(p.playerId());
        out.writeUTF(p.name);
        out.writeShort(p.level);
        out.writeShort(p.x);
        out.writeShort(p.y);
        out.writeInt(p.hp);
        out.writeInt(p.maxHp);
        out.writeInt(p.mp);
        out.writeInt(p.maxMp);
        p.writeParts(out);
        out.writeShort(map.id);
        out.writeByte(map.layerType);
        out.writeUTF(map.title);
        out.writeUTF(map.subtitle);
        byte[] tiles = map.data();
        out.writeShort(tiles.length);
        out.write(tiles);
        out.writeShort(items.size());
        for (Item item : items) {
            item.write(out);
        }
        out.writeShort(LEVELS);
        for (int level = 0; level < LEVELS; level++) {
            out.writeLong(100L * (level + 1) * (level + 1));
        }
        writeItems(out, BAG_SIZE, p.bag);
        List<StandInServer.Session> others = sessionsOn(map, s);
        out.writeShort(others.size() + map.creatures.size() + map.ground.size() + map.npcs.size());
        for (StandInServer.Session o : others) {
            o.player.writeAppear(out);
        }
        for (Creature c : map.creatures) {
            c.writeAppear(out);
        }
        for (Ground g : map.ground) {
            g.writeAppear(out);
        }
        for (Npc npc : map.npcs) {
            npc.writeAppear(out);
        }
        writeQuestAndTables(out, p);
        s.send(CHAR_GROUP, out.bytes());
        StandInServer.Payload appear = new StandInServer.Payload();
        p.writeAppear(appear);
        broadcast(map, s, APPEAR, appear.bytes());
    }

    private void move(StandInServer.Session s, int x, int y) throws IOException {
        Player p = s.player;
        if (p == null) {
            return;
        }
        GameMap map = p.map;
        int tile = map.tile(x / TILE, y / TILE);
        if (tile == DOOR) {
            GameMap.Door door = map.doorAt(x / TILE, y / TILE);
            leave(s);
            enter(s, door.to, door.toX * TILE, door.toY * TILE);
            StandInServer.Payload notice = new StandInServer.Payload();
            notice.writeUTF(door.to.title);
            s.send(NOTICE, notice.bytes());
            return;
        }
        p.x = x;
        p.y = y;
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeInt(p.uid);
        out.writeShort(x);
        out.writeShort(y);
        broadcast(map, s, MOVE, out.bytes());
    }

    /**
     * Type 92 to everyone on the sender's map, the sender too, and to the sender's party wherever
     * they are: channel, uid, name, text.
     */
    private void chat(StandInServer.Session s, int channel, String text) throws IOException {
        if (s.player == null) {
            return;
        }
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeShort(channel);
        out.writeInt(s.player.uid);
        out.writeUTF(s.player.name);
        out.writeUTF(text);
        broadcast(s.player.map, null, CHAT, out.bytes());
        if (s.player.party != null) {
            for (Player member : s.player.party) {
                StandInServer.Session other = online(member.name);
                if (other != null && member.map != s.player.map) {
                    other.send(CHAT, out.bytes());
                }
            }
        }
    }

    /** The online session of the character of that name, or null. */
    private StandInServer.Session online(String name) {
        for (StandInServer.Session o : online) {
            if (o.player != null && o.player.name.equals(name)) {
                return o;
            }
        }
        return null;
    }

    /**
     * The player invites a character into its party (made if it has none): one that asked to join
     * it comes in; the others are invited until they ask.
     */
    private void invite(StandInServer.Session s, String name) throws IOException {
        StandInServer.Session other = online(name);
        if (s.player == null || other == null) {
            return;
        }
        if (other.player.asked == s.player) {
            enterParty(s.player, other.player);
        } else {
            s.player.invited.add(other.player);
        }
    }

    /**
     * The player asks to join the party of a character: it comes in if that one invited it;
     * otherwise the request goes to that one (-28/-78, the asker's name).
     */
    private void join(StandInServer.Session s, String name) throws IOException {
        StandInServer.Session other = online(name);
        if (s.player == null || other == null) {
            return;
        }
        if (other.player.invited.contains(s.player)) {
            enterParty(other.player, s.player);
            return;
        }
        s.player.asked = other.player;
        StandInServer.Payload out = reply(JOIN);
        out.writeUTF(s.player.name);
        other.send(CHAR_GROUP, out.bytes());
    }

    /** The player's party, made (led by it) if it has none. */
    private static List<Player> party(Player p) {
        if (p.party == null) {
            p.party = new ArrayList<Player>();
            p.party.add(p);
        }
        return p.party;
    }

    private void enterParty(Player host, Player guest) throws IOException {
        List<Player> party = party(host);
        leaveParty(guest);
        party.add(guest);
        guest.party = party;
        guest.asked = null;
        host.invited.remove(guest);
        sendParty(party, null);
    }

    private void leaveParty(StandInServer.Session s) throws IOException {
        if (s.player != null) {
            leaveParty(s.player);
        }
    }

    /** The player leaves its party; the others are told, and it gets an empty party. */
    private void leaveParty(Player p) throws IOException {
        if (p.party == null) {
            return;
        }
        List<Player> party = p.party;
        party.remove(p);
        p.party = null;
        sendParty(party, null);
        sendParty(new ArrayList<Player>(), p);
    }

    /**
     * The party (-30/-106) to each of its online members, or to one player only: byte n, n x {int
     * uid, byte column, UTF name, bool online}, the leader first.
     */
    private void sendParty(List<Player> party, Player only) throws IOException {
        StandInServer.Payload out = reply(PARTY);
        out.writeByte(party.size());
        for (Player member : party) {
            out.writeInt(member.uid);
            out.writeByte(member.column);
            out.writeUTF(member.name);
            out.writeBoolean(online(member.name) != null);
        }
        for (Player member : only == null ? party : Collections.singletonList(only)) {
            StandInServer.Session other = online(member.name);
            if (other != null) {
                other.send(TASK_GROUP, out.bytes());
            }
        }
    }

    /**
     * Items of the bag fed to the one in the window (flag, its slot, their slots): they are used up;
     * this world's items do not change, so the answer is the fed item's slot as it is.
     */
    private void feed(StandInServer.Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        in.readBoolean();
        int target = in.readByte();
        if (p == null) {
            return;
        }
        while (in.available() > 0) {
            int[] cell = p.slot(in.readByte());
            if (cell != null) {
                p.bag.remove(cell);
            }
        }
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlot(out, p, target);
        s.send(FEED, out.bytes());
    }

    /** byte size, byte n, n x {byte slot, short itemId, short quantity}: the bag's layout. */
    private static void writeItems(StandInServer.Payload out, int size, List<int[]> items) throws IOException {
        out.writeByte(size);
        out.writeByte(items.size());
        for (int[] slot : items) {
            out.writeByte(slot[0]);
            out.writeShort(slot[1]);
            out.writeShort(slot[2]);
        }
    }

    /**
     * Uses the bag item in the slot: a potion restores hp (tier 16) or mp (tier 17) and is used up
     * (one of its stack); other items stay. The answer (type 11) is the slot and the player's hp
     * and mp.
     */
    private void use(StandInServer.Session s, int slot) throws IOException {
        Player p = s.player;
        int[] cell = p == null ? null : p.slot(slot);
        if (cell == null) {
            return;
        }
        int tier = item(cell[1]).tier;
        if (tier == HP_POTION) {
            p.hp = Math.min(p.maxHp, p.hp + 20);
            cell[2]--;
        } else if (tier == MP_POTION) {
            p.mp = Math.min(p.maxMp, p.mp + 20);
            cell[2]--;
        }
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlot(out, p, slot);
        out.writeInt(p.hp);
        out.writeInt(p.mp);
        s.send(USE, out.bytes());
    }

    /** The bag slot goes to the ground under the player: the slot (type 16), then the item appears to the map. */
    private void drop(StandInServer.Session s, int slot) throws IOException {
        Player p = s.player;
        int[] cell = p == null ? null : p.slot(slot);
        if (cell == null) {
            return;
        }
        p.bag.remove(cell);
        Ground g = new Ground(nextGroundId++, cell[1], cell[2], p.x, p.y);
        p.map.ground.add(g);
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlot(out, p, slot);
        s.send(DROP, out.bytes());
        StandInServer.Payload appear = new StandInServer.Payload();
        g.writeAppear(appear);
        broadcast(p.map, null, APPEAR, appear.bytes());
    }

    /**
     * A ground item of the player's map goes to the bag (onto a stack of it, or the first free
     * slot): the slot (type -14), then the item leaves the map.
     */
    private void pickUp(StandInServer.Session s, int groundId) throws IOException {
        Player p = s.player;
        Ground g = p == null ? null : p.map.groundItem(groundId);
        if (g == null) {
            return;
        }
        int[] cell = bagCell(p, g.itemId);
        if (cell == null) {
            return;
        }
        cell[2] += g.quantity;
        p.map.ground.remove(g);
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlot(out, p, cell[0]);
        s.send(PICK_UP, out.bytes());
        StandInServer.Payload leave = new StandInServer.Payload();
        leave.writeByte(2);
        leave.writeInt(g.id);
        broadcast(p.map, null, LEAVE, leave.bytes());
    }

    /**
     * The bag cell an item goes to: its stack, when it stacks and the bag has one, or a new cell
     * (quantity 0) in the first free slot; null when the bag is full.
     */
    private int[] bagCell(Player p, int itemId) {
        for (int[] c : p.bag) {
            if (c[1] == itemId && item(itemId).stackable) {
                return c;
            }
        }
        int slot = 0;
        while (p.slot(slot) != null) {
            slot++;
        }
        if (slot >= BAG_SIZE) {
            return null;
        }
        int[] cell = {slot, itemId, 0};
        p.bag.add(cell);
        return cell;
    }

    /** byte slot, short itemId, short quantity (0: the slot is empty now, and leaves the bag). */
    private static void writeSlot(StandInServer.Payload out, Player p, int slot) throws IOException {
        int[] cell = p.slot(slot);
        if (cell != null && cell[2] <= 0) {
            p.bag.remove(cell);
            cell = null;
        }
        out.writeByte(slot);
        out.writeShort(cell == null ? 0 : cell[1]);
        out.writeShort(cell == null ? 0 : cell[2]);
    }

    private Item item(int id) {
        for (Item item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * A creature type's data and frames, as the client's Actor asks for them: walkers (count 1)
     * that patrol columns pixels around their spot, rows pixels a step, two frames.
     */
    private void creatureType(StandInServer.Session s, short typeId) throws IOException {
        StandInServer.Payload out = reply(CREATURE_TYPE);
        out.writeShort(typeId);
        out.writeUTF("Creature " + typeId);
        out.writeByte(24 + 8 * (typeId % 4)); // columns
        out.writeByte(1 + typeId % 3); // rows
        out.writeByte(1); // count
        out.writeByte(0); // defaultFrame
        byte[] sequence = {0, 1};
        out.writeByte(sequence.length); // bitmap
        out.write(sequence);
        out.writeByte(2); // tiles: two animation sets of the same two frames
        for (int i = 0; i < 2; i++) {
            out.writeByte(sequence.length);
            out.write(sequence);
        }
        out.writeByte(2); // images
        for (int i = 0; i < 2; i++) {
            byte[] png = png(16 + typeId % 9, 16 + i * 2, 0x306020 + typeId * 0x10203 + i * 0x202020);
            out.writeShort(png.length);
            out.write(png);
        }
        s.send(CHAR_GROUP, out.bytes());
    }

    private void effect(StandInServer.Session s, byte kind, byte spriteId) throws IOException {
        StandInServer.Payload out = reply(EFFECT);
        out.writeByte(kind);
        out.writeShort(spriteId);
        int size = 12 + (spriteId & 0x0F);
        if (kind == 1) {
            int frames = 2 + (spriteId & 0xFF) % 3;
            out.writeByte(frames);
            for (int i = 0; i < frames; i++) {
                out.writeByte(0);
                out.writeByte(i * size);
                out.writeByte(0);
                out.writeByte(size);
                out.writeByte(size);
            }
            out.writeShort(frames);
            for (int i = 0; i < frames; i++) {
                out.writeByte(1);
                out.writeShort(-size / 2);
                out.writeShort(-size);
                out.writeByte(i);
            }
            out.writeShort(frames);
            for (int i = 0; i < frames; i++) {
                out.writeShort(i);
            }
        } else {
            int frames = 2 + (spriteId & 0xFF) % 3;
            out.write(png(size * frames, size, 0x802040 + spriteId * 0x20103));
        }
        s.send(CHAR_GROUP, out.bytes());
    }

    /** The session's character leaves its map (door or link end); the others are told. */
    private void leave(StandInServer.Session s) throws IOException {
        Player p = s.player;
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeByte(0);
        out.writeInt(p.uid);
        broadcast(p.map, s, LEAVE, out.bytes());
    }

    synchronized void left(StandInServer.Session s) {
        if (s.player != null && online.remove(s)) {
            try {
                leave(s);
                leaveParty(s.player);
            } catch (IOException e) {
            }
        }
    }

    private List<StandInServer.Session> sessionsOn(GameMap map, StandInServer.Session except) {
        List<StandInServer.Session> list = new ArrayList<StandInServer.Session>();
        for (StandInServer.Session o : online) {
            if (o != except && o.player != null && o.player.map == map) {
                list.add(o);
            }
        }
        return list;
    }

    private void broadcast(GameMap map, StandInServer.Session except, byte type, byte[] payload) {
        for (StandInServer.Session o : sessionsOn(map, except)) {
            o.send(type, payload);
        }
    }

    private static StandInServer.Payload reply(byte sub) throws IOException {
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeByte(sub);
        return out;
    }

    /**
     * The account's characters (their parts are the icons; the column is the kind the client picks
     * its default grid by), then every part grid of the world.
     */
    private void writeCharacters(StandInServer.Payload out, Account a) throws IOException {
        out.writeByte(a.characters.size());
        for (Player p : a.characters) {
            out.writeUTF(p.name);
            out.writeShort(p.level);
            GameMap map = maps.get(p.mapId);
            out.writeUTF(map.title);
            out.writeByte(p.column);
            p.writeParts(out);
        }
        out.writeShort(GRIDS);
        for (int grid = 0; grid < GRIDS; grid++) {
            out.writeShort(grid);
            out.writeByte(0); // CellGrid type 0
            out.writeByte(8);
            for (int cell = 0; cell < 8; cell++) {
                out.writeShort(200 + grid * 8 + cell); // sprite frame id (-28/-115)
                out.writeByte(-8);
                out.writeByte(-24 + grid % 4 * 6);
            }
        }
    }

    /** A w x h PNG of one colour with a darker frame: the image the caches asked for. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean edge = x == 0 || y == 0 || x == w - 1 || y == h - 1;
                image.setRGB(x, y, 0xFF000000 | (edge ? (rgb >> 1) & 0x7F7F7F : rgb & 0xFFFFFF));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    // ---- npcs: their menus and talk, shops, the quest, the world's dialogs ----------------

    /**
     * The npc menu (-28/-88: byte npc, then the entry and sub-action it names, which this world
     * does not use), answered under it: byte npc, UTF greeting, its rows (writeRows), then its
     * goods: byte kind (the list a purchase names), byte n, n x short itemId. The talk starts at
     * the menu; an npc that is not on the player's map has an empty one.
     */
    private void npcMenu(StandInServer.Session s, int id) throws IOException {
        Npc npc = s.player.map.npc(id);
        s.player.chatting = false;
        StandInServer.Payload out = reply(NPC_MENU);
        out.writeByte(id);
        out.writeUTF(npc == null ? "" : "Hello, " + s.player.name + ".");
        writeRows(out, npc == null ? new String[0][] : rows(npc));
        out.writeByte(SHOP_GOODS);
        int[] goods = npc == null ? new int[0] : npc.goods;
        out.writeByte(goods.length);
        for (int itemId : goods) {
            out.writeShort(itemId);
        }
        s.send(CHAR_GROUP, out.bytes());
    }

    /** An npc's menu: a shop's goods to buy (Buy and their names) and a chat, else STORAGE_ROWS. */
    private String[][] rows(Npc npc) {
        if (npc.goods.length == 0) {
            return STORAGE_ROWS;
        }
        String[] buy = new String[npc.goods.length + 1];
        buy[0] = "Buy";
        for (int i = 0; i < npc.goods.length; i++) {
            buy[i + 1] = item(npc.goods[i]).title;
        }
        return new String[][] {buy, {"Talk"}};
    }

    /** byte n, n x {byte m, m x UTF}: an entry's or a choice's name, then its sub-actions. */
    private static void writeRows(StandInServer.Payload out, String[][] rows) throws IOException {
        out.writeByte(rows.length);
        for (String[] row : rows) {
            out.writeByte(row.length);
            for (String name : row) {
                out.writeUTF(name);
            }
        }
    }

    /**
     * The player chooses a row (and sub-action) of what the npc shows it, its menu or the shop's
     * chat: answered under the request's type (29 or 47) with byte npc, UTF the npc's next words,
     * its next rows (the chat's, after Talk; else none: the talk is over), the bag slot the choice
     * filled (writeSlots: a purchase) and the quest (writeQuest). The storage's Find, Letter,
     * Travel and Rest then ask for a dialog.
     */
    private void choice(StandInServer.Session s, byte type, int id, int row, int sub) throws IOException {
        Player p = s.player;
        Npc npc = p.map.npc(id);
        String[][] rows = npc == null ? new String[0][] : p.chatting ? CHAT_ROWS : rows(npc);
        String chosen = row >= 0 && row < rows.length ? rows[row][0] : "";
        p.chatting = chosen.equals("Talk");
        List<Integer> bought = new ArrayList<Integer>();
        String line = "";
        switch (chosen) {
        case "Buy":
            boolean got = sub >= 0 && sub < npc.goods.length && buy(p, npc.goods[sub], 1, bought);
            line = got ? "Here is your " + item(npc.goods[sub]).title + "." : "Nothing bought.";
            break;
        case "Talk":
            line = "Welcome! What do you need?";
            break;
        case "Potions":
            line = "A potion restores 20 hp.";
            break;
        case "Bye":
            line = "Farewell.";
            break;
        case "Quest":
            line = quest(p);
            break;
        case "Storage":
            line = "Your box holds " + p.box.size() + " items.";
            break;
        default:
            break;
        }
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeByte(id);
        out.writeUTF(line);
        writeRows(out, p.chatting ? CHAT_ROWS : new String[0][]);
        writeSlots(out, p, bought);
        writeQuest(out, p);
        s.send(type, out.bytes());
        dialog(s, chosen, sub);
    }

    /**
     * The dialogs the storage's rows ask the client for (DIALOG: int code, UTF text, then what the
     * code's answer needs), one of each kind: Find a typed name (88843, answered by -28/-61),
     * Letter two typed values (88816, -28/-99), Travel a confirmation carrying the map (88810, 44),
     * Rest a plain confirmation (88842, -28/-68).
     */
    private void dialog(StandInServer.Session s, String chosen, int sub) throws IOException {
        StandInServer.Payload out = new StandInServer.Payload();
        if (chosen.equals("Find")) {
            out.writeInt(88843);
            out.writeUTF("Whom do you look for?");
            out.writeByte(0); // any text
        } else if (chosen.equals("Letter")) {
            out.writeInt(88816);
            out.writeUTF("Write a letter");
            out.writeUTF("To");
            out.writeByte(0);
            out.writeUTF("Text");
            out.writeByte(0);
        } else if (chosen.equals("Travel") && maps.containsKey(sub + 1)) {
            GameMap map = maps.get(sub + 1); // the sub-actions name the maps in their order
            out.writeInt(88810);
            out.writeUTF("Travel to " + map.title + "?");
            out.writeInt(map.id);
        } else if (chosen.equals("Rest")) {
            out.writeInt(88842);
            out.writeUTF("Rest a while?");
        } else {
            return;
        }
        s.send(DIALOG, out.bytes());
    }

    /** The answer to Find: where the character of that name is, as a notice. */
    private void find(StandInServer.Session s, String name) throws IOException {
        StandInServer.Session other = online(name);
        notice(s, other == null ? "No one called " + name + " is here."
                : name + " is on " + other.player.map.title + ".");
    }

    /** The answer to Letter: the text goes to that character as a private message (-22). */
    private void letter(StandInServer.Session s, String to, String text) throws IOException {
        StandInServer.Session other = online(to);
        if (other != null) {
            StandInServer.Payload out = new StandInServer.Payload();
            out.writeUTF(s.player.name);
            out.writeUTF(text);
            other.send(PRIVATE, out.bytes());
        }
        notice(s, other == null ? to + " is not here." : "Letter sent to " + to + ".");
    }

    private static void notice(StandInServer.Session s, String text) throws IOException {
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeUTF(text);
        s.send(NOTICE, out.bytes());
    }

    /**
     * A purchase (13: byte goods list, byte index in it, short amount when over one) from the
     * shop on the player's map, answered under 13 with the bag slot it filled (writeSlots).
     */
    private void purchase(StandInServer.Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int kind = in.readByte();
        int index = in.readByte();
        int amount = in.available() > 0 ? in.readShort() : 1;
        List<Integer> bought = new ArrayList<Integer>();
        for (Npc npc : p.map.npcs) {
            if (bought.isEmpty() && kind == SHOP_GOODS && index >= 0 && index < npc.goods.length) {
                buy(p, npc.goods[index], amount, bought);
            }
        }
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlots(out, p, bought);
        s.send(BUY, out.bytes());
    }

    /**
     * amount of the item go to the bag (this world asks no gold), and their slot to bought; false
     * when the bag is full.
     */
    private boolean buy(Player p, int itemId, int amount, List<Integer> bought) {
        int[] cell = bagCell(p, itemId);
        if (cell == null) {
            return false;
        }
        cell[2] += amount;
        bought.add(cell[0]);
        return true;
    }

    /** byte n, n x {the bag slot now, as writeSlot writes it}. */
    private static void writeSlots(StandInServer.Payload out, Player p, List<Integer> slots) throws IOException {
        out.writeByte(slots.size());
        for (int slot : slots) {
            writeSlot(out, p, slot);
        }
    }

    /**
     * The storage's Quest: gives the quest, says it is not done, or takes it done (the stage is
     * QUEST_DONE then); what the npc says.
     */
    private static String quest(Player p) {
        if (p.stage >= QUEST_DONE) {
            return "You have helped me enough.";
        }
        if (p.questStep < 0) {
            p.questStep = 0;
            return "Please run an errand for me.";
        }
        if (p.questStep < QUEST_LEVELS.length - 1) {
            return "You are not done yet.";
        }
        p.questStep = -1;
        p.stage = QUEST_DONE;
        return "Thank you!";
    }

    /** The client reports count steps of the quest done (94: int quest, byte count): the quest. */
    private void questStep(StandInServer.Session s, int id, int count) throws IOException {
        Player p = s.player;
        if (id == QUEST && p.questStep >= 0) {
            p.questStep = Math.min(p.questStep + count, QUEST_LEVELS.length - 1);
        }
        StandInServer.Payload out = new StandInServer.Payload();
        writeQuest(out, p);
        s.send(QUEST_STEP, out.bytes());
    }

    /**
     * The player's quest: byte stage, short steps it may report at once, bool running, then int
     * id, UTF name, byte step, byte n, n x short level; then its links: byte n, n x {byte type,
     * int npc, int 0, UTF name, UTF description, int slot, int map} (the running quest's, type 1).
     */
    private static void writeQuest(StandInServer.Payload out, Player p) throws IOException {
        boolean running = p.questStep >= 0;
        out.writeByte(p.stage);
        out.writeShort(QUEST_AT_ONCE);
        out.writeBoolean(running);
        if (running) {
            out.writeInt(QUEST);
            out.writeUTF("Errand");
            out.writeByte(p.questStep);
            out.writeByte(QUEST_LEVELS.length);
            for (int level : QUEST_LEVELS) {
                out.writeShort(level);
            }
        }
        out.writeByte(running ? 1 : 0);
        if (running) {
            out.writeByte(1);
            out.writeInt(STORAGE);
            out.writeInt(0);
            out.writeUTF("Errand");
            out.writeUTF("");
            out.writeInt(0);
            out.writeInt(QUEST_MAP);
        }
    }

    /**
     * The end of the map message: byte map and byte npc of the quest, the quest (writeQuest), the
     * option templates (short n, n x {byte flag, byte kind, UTF name}) and the effect animations
     * (short n, n x {byte m, m x {short frame, short x, short y}}; frames as the others, -28/-115).
     */
    private static void writeQuestAndTables(StandInServer.Payload out, Player p) throws IOException {
        out.writeByte(QUEST_MAP);
        out.writeByte(STORAGE);
        writeQuest(out, p);
        String[] templates = {"Attack +", "Defence +", "Speed +"};
        out.writeShort(templates.length);
        for (int i = 0; i < templates.length; i++) {
            out.writeByte(0);
            out.writeByte(i);
            out.writeUTF(templates[i]);
        }
        out.writeShort(ANIMATIONS);
        for (int i = 0; i < ANIMATIONS; i++) {
            out.writeByte(2);
            for (int f = 0; f < 2; f++) {
                out.writeShort(600 + 2 * i + f);
                out.writeShort(-8);
                out.writeShort(-48 - 2 * f);
            }
        }
    }

    // ---- the world's things --------------------------------------------------------------

    static final class Account {
        final String login;
        final String secret;
        final List<Player> characters = new ArrayList<Player>();
        boolean paid;

        Account(String login, String secret) {
            this.login = login;
            this.secret = secret;
        }
    }

    static final class Player {
        final int uid;
        final String name;
        final byte column;
        final byte look;
        int level = 1;
        int hp = 50;
        int maxHp = 50;
        int mp = 20;
        int maxMp = 20;
        int mapId = 1;
        GameMap map;
        int x = 3 * TILE;
        int y = 3 * TILE;
        final List<int[]> bag = new ArrayList<int[]>();
        final List<int[]> box = new ArrayList<int[]>();
        /** The quest's stage (QUEST_DONE once done), its step (-1: none), and whether the shop's chat is open. */
        int stage;
        int questStep = -1;
        boolean chatting;
        /** The party (shared by its members, the leader first), the one asked to join, the invited. */
        List<Player> party;
        Player asked;
        final List<Player> invited = new ArrayList<Player>();

        Player(int uid, String name, byte column, byte look) {
            this.uid = uid;
            this.name = name;
            this.column = column;
            this.look = look;
        }

        int playerId() {
            return uid % 100;
        }

        /** The bag cell {slot, itemId, quantity} in that slot, or null. */
        int[] slot(int slot) {
            for (int[] cell : bag) {
                if (cell[0] == slot) {
                    return cell;
                }
            }
            return null;
        }

        /** The four part grids the client draws this character with: look, body, body, default. */
        void writeParts(StandInServer.Payload out) throws IOException {
            out.writeShort((look & 0xFF) % GRIDS);
            out.writeShort(COLUMN_GRIDS[column & 1][0]);
            out.writeShort(COLUMN_GRIDS[column & 1][1]);
            out.writeShort(0);
        }

        void writeAppear(StandInServer.Payload out) throws IOException {
            out.writeByte(0);
            out.writeInt(uid);
            out.writeUTF(name);
            out.writeShort(level);
            out.writeShort(x);
            out.writeShort(y);
            writeParts(out);
        }
    }

    static final class Creature {
        final int id;
        final int typeId;
        final int health;
        final int level;
        final int x;
        final int y;

        Creature(int id, int typeId, int health, int level, int x, int y) {
            this.id = id;
            this.typeId = typeId;
            this.health = health;
            this.level = level;
            this.x = x;
            this.y = y;
        }

        /** Kind 1, then the arguments of the client's Actor constructor in their order. */
        void writeAppear(StandInServer.Payload out) throws IOException {
            out.writeByte(1);
            out.writeShort(id);
            out.writeBoolean(false); // isIdle
            out.writeBoolean(false); // active (an active creature holds still)
            out.writeBoolean(false); // frozen
            out.writeBoolean(false); // aggroed
            out.writeBoolean(false); // engaged
            out.writeInt(typeId);
            out.writeInt(0); // depth
            out.writeInt(health);
            out.writeInt(level); // groupId
            out.writeInt(0); // actionSlot
            out.writeShort(x);
            out.writeShort(y);
            out.writeByte(5); // state: walking (state 0 is never updated)
            out.writeByte(0); // projectileType
            out.writeBoolean(false); // animated: no, drawn from its images (no anchors sent)
            out.writeBoolean(false); // markedForRemoval
        }
    }

    /** An item lying on a map: the client's Mover (its type is the id the client picks it up by). */
    static final class Ground {
        final int id;
        final int itemId;
        final int quantity;
        final int x;
        final int y;

        Ground(int id, int itemId, int quantity, int x, int y) {
            this.id = id;
            this.itemId = itemId;
            this.quantity = quantity;
            this.x = x;
            this.y = y;
        }

        /** Kind 2: short id, short itemId, short x, short y. */
        void writeAppear(StandInServer.Payload out) throws IOException {
            out.writeByte(2);
            out.writeShort(id);
            out.writeShort(itemId);
            out.writeShort(x);
            out.writeShort(y);
        }
    }

    /** An npc on a map: the client's Unit. Its number is its entry's id and type; goods: a shop's items. */
    static final class Npc {
        final int id;
        final String name;
        final String kind;
        final int x;
        final int y;
        final int grid;
        final int[] goods;

        Npc(int id, String name, String kind, int x, int y, int grid, int[] goods) {
            this.id = id;
            this.name = name;
            this.kind = kind;
            this.x = x;
            this.y = y;
            this.grid = grid;
            this.goods = goods;
        }

        /**
         * Kind 3: int id, short x, short y, byte mode, then its entry: short id, byte type, short
         * grid x3 (three of the part grids), UTF name (drawn over it), UTF kind.
         */
        void writeAppear(StandInServer.Payload out) throws IOException {
            out.writeByte(3);
            out.writeInt(id);
            out.writeShort(x);
            out.writeShort(y);
            out.writeByte(0);
            out.writeShort(id);
            out.writeByte(id);
            out.writeShort(grid);
            out.writeShort(grid + 1);
            out.writeShort(grid + 2);
            out.writeUTF(name);
            out.writeUTF(kind);
        }
    }

    static final class Item {
        final int id;
        final int tier;
        final int rank;
        final String title;
        final String description;
        final int category;
        final int cost;
        final int weight;
        final boolean stackable;

        Item(int id, int tier, int rank, String title, String description, int category, int cost, int weight, boolean stackable) {
            this.id = id;
            this.tier = tier;
            this.rank = rank;
            this.title = title;
            this.description = description;
            this.category = category;
            this.cost = cost;
            this.weight = weight;
            this.stackable = stackable;
        }

        void write(StandInServer.Payload out) throws IOException {
            out.writeShort(id);
            out.writeByte(tier);
            out.writeByte(rank);
            out.writeUTF(title);
            out.writeUTF(description);
            out.writeByte(category);
            out.writeShort(cost);
            out.writeShort(weight);
            out.writeBoolean(stackable);
        }
    }

    static final class GameMap {
        final int id;
        final String title;
        final String subtitle;
        final int width;
        final int height;
        final int layerType;
        final int[] tiles;
        final List<Creature> creatures = new ArrayList<Creature>();
        final List<Ground> ground = new ArrayList<Ground>();
        final List<Door> doors = new ArrayList<Door>();
        final List<Npc> npcs = new ArrayList<Npc>();

        GameMap(int id, String title, String subtitle, int width, int height, int layerType) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.width = width;
            this.height = height;
            this.layerType = layerType;
            tiles = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    boolean border = x == 0 || y == 0 || x == width - 1 || y == height - 1;
                    tiles[y * width + x] = border ? WALL : GROUND;
                }
            }
        }

        void door(int x, int y, GameMap to, int toX, int toY) {
            tiles[y * width + x] = DOOR;
            doors.add(new Door(x, y, to, toX, toY));
        }

        int tile(int x, int y) {
            if (x < 0 || y < 0 || x >= width || y >= height) {
                return WALL;
            }
            return tiles[y * width + x];
        }

        Ground groundItem(int id) {
            for (Ground g : ground) {
                if (g.id == id) {
                    return g;
                }
            }
            return null;
        }

        Door doorAt(int x, int y) {
            for (Door d : doors) {
                if (d.x == x && d.y == y) {
                    return d;
                }
            }
            return null;
        }

        Npc npc(int id) {
            for (Npc npc : npcs) {
                if (npc.id == id) {
                    return npc;
                }
            }
            return null;
        }

        /** The map data as TileMap.loadMap reads it: width, height, one byte per tile. */
        byte[] data() {
            byte[] b = new byte[2 + tiles.length];
            b[0] = (byte) width;
            b[1] = (byte) height;
            for (int i = 0; i < tiles.length; i++) {
                b[2 + i] = (byte) tiles[i];
            }
            return b;
        }

        static final class Door {
            final int x;
            final int y;
            final GameMap to;
            final int toX;
            final int toY;

            Door(int x, int y, GameMap to, int toX, int toY) {
                this.x = x;
                this.y = y;
                this.to = to;
                this.toX = toX;
                this.toY = toY;
            }
        }
    }
}
