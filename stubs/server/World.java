/*
 * The stand-in game server's own small world (part of the stand-in server, not the real game's
 * data): accounts, characters, tiled maps joined by doors (a meadow, a cave, a dungeon's hall), a
 * few creatures and items. Every answer is computed from the request and this state, in the
 * layouts of the protocol note.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;

public final class World {
    static final int TILE = 24;
    // Tile ids as the client's TileMap.markTileFlags reads them on layer types 1 and 4: 1 and 3
    // are marked as ground to stand on, 0 is not.
    static final int WALL = 0;
    static final int GROUND = 1;
    static final int DOOR = 3;
    static final int BAG_SIZE = 24;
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
    /** What the client's TileMap.followPath sends once it stands by an exit: go through it. */
    static final byte EXIT = -17;
    static final byte APPEAR = 2;
    static final byte LEAVE = 3;
    static final byte NOTICE = 5;
    static final byte OFFER = 6;
    /** The link to open (the client's 8881), the running announcement, an actor's effect. */
    static final byte LINK = 88;
    static final byte ANNOUNCE = 89;
    static final byte ACTOR_EFFECT = 87;
    /** The identity form: the world asks for it (no bytes), the client sends its seven fields. */
    static final byte IDENTITY = 123;
    /** The chat line the world answers with the link to its site. */
    static final String SITE = "site";
    /** A dialog the world asks the client for (its GameScreen2.accept code, text and values). */
    static final byte DIALOG = 7;
    static final byte CHAT = 92;
    static final byte IMAGE = 125;
    static final byte USE = 11;
    static final byte DROP = 16;
    static final byte PICK_UP = -14;
    // The other answers with changed bag slots: part of a stack dropped, a bag item stored in the
    // box, a unit type's (40) and unit 13's (36) answers, the return item asked for (-28/-120).
    static final byte DROP_COUNT = 14;
    static final byte STORE = 17;
    static final byte UNIT_TYPE = 40;
    static final byte UNIT_13 = 36;
    static final byte RETURN_ITEM = -120;
    // Trading: the request (43), an offer (45), the offer made final (46), the confirmation (56).
    static final byte TRADE_ASK = 43;
    static final byte TRADE_OFFER = 45;
    static final byte TRADE_FINAL = 46;
    static final byte TRADE_CONFIRM = 56;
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
    static final byte GO_TO = 44;
    static final byte WINDOW = 15;
    static final byte FEED = 21;
    static final byte ITEM_STATE = 42;
    static final byte TASK_GROUP = -30;
    static final byte BOX = -103;
    static final byte PHASE_DONE = -107;
    static final byte PARTY = -106;
    /** The travel to a place picked twice on the client's world map (WorldScreen). */
    static final byte TRAVEL = -70;
    static final byte JOIN = -78;
    static final byte LEAVE_PARTY = -121;
    static final byte INVITE = -23;
    static final byte PRIVATE = -22;
    // Fighting: the attack (60, answered with the creatures' health), a creature's hit (a push),
    // a skill chosen (41) and cast (74), and the revivals (-30/-76 self, -30/-79 a party member).
    static final byte ATTACK = 60;
    static final byte HIT = 4;
    static final byte SKILL = 41;
    static final byte CAST = 74;
    static final byte REVIVE = -76;
    static final byte REVIVE_MEMBER = -79;
    /** The box's size; the box is what sendSlotRef(4) asks for. */
    static final int BOX_SIZE = 24;
    static final int BOX_REQUEST = 4;
    /** Levels of the exp table (sent with the map); level l needs 100 (l + 1)^2 exp. */
    static final int LEVELS = 100;
    /** A kill gives its killer KILL_EXP exp per level of the creature (a meadow kill is 130). */
    static final int KILL_EXP = 65;
    /** The item tier the client's Player.useItem looks for to restore hp (17 restores mp). */
    static final int HP_POTION = 16;
    static final int MP_POTION = 17;
    /** The return items (Action.finish): 37, else 35; the world has 35. */
    static final int RETURN = 35;
    /** Upgrade stones: an item of upgrade level l takes stone 455 (l < 3), 456 (l < 6) or 457. */
    static final int STONE = 455;
    /** Per upgrade level (as the client's GameLoop.processUpgrades pays them): gold and stones. */
    static final int[] UPGRADE_GOLD = {150000, 247500, 408375, 673819, 1111801, 2056832, 4010822, 7420021,
        12243035};
    static final int[] UPGRADE_STONES = {3, 5, 9, 4, 7, 10, 5, 7, 9};
    /**
     * Fighting: a player's attack lands at most once in ATTACK_MS and takes ATTACK_DAMAGE health;
     * every HIT_MS (the world's clock) a creature that fights back hits the player that attacked
     * it, while that one is within REACH of its spot, for its level squared.
     */
    static final int ATTACK_MS = 500;
    static final int ATTACK_DAMAGE = 10;
    static final int HIT_MS = 1000;
    static final int REACH = 3 * TILE;
    /** A creature killed comes back to its spot, unhurt, after RESPAWN_MS. */
    static final int RESPAWN_MS = 3000;
    /** Creature types from this one on fight back; the ones before it let themselves be killed. */
    static final int FIRST_FIGHTER = 6;
    /**
     * The one class of this world (the client's Player.stats.kind 6) and its skills, every
     * character's: {id, kind, cooldown ms, targets}, names in SKILL_NAMES. Kind 2 is a party buff
     * (cast by 74: BLESS_MP mp, BLESS_HP hp to the caster and the party members within REACH),
     * kind 4 revives a party member (-30/-79).
     */
    static final int CLASS = 6;
    /** The class's tier (the client's Player.classInfo): every character here has the first. */
    static final int CLASS_TIER = 0;
    static final int[][] SKILLS = {{1, 2, 10000, 5}, {2, 4, 5000, 1}};
    static final String[] SKILL_NAMES = {"Blessing", "Revival"};
    static final int BLESS_MP = 5;
    static final int BLESS_HP = 10;
    /**
     * The dungeon: the client's ProgressTracker works on the door maps 134 to 138 and asks their
     * keeper (npc 25, choice 1/0) for the next round; this world's dungeon ends after ROUNDS.
     */
    static final int DUNGEON = 138;
    static final int DOOR_MAPS = 134;
    static final int KEEPER = 25;
    static final int ROUNDS = 1;
    /** The client's world map shows the places 1 to 73 (map ids): the names cover at least those. */
    static final int PLACES = 74;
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
    /** The upgrade level of a bag or box cell (by the cell, which moves with its item); else 0. */
    private final Map<int[], Integer> upgrades = new IdentityHashMap<int[], Integer>();
    /** The world's clock: the creatures' hits (HIT_MS); StandInServer.stop() ends it. */
    private final Timer clock = new Timer("stand-in clock", true);

    World() {
        GameMap meadow = new GameMap(1, "Meadow", "", 20, 15, 1);
        GameMap cave = new GameMap(2, "Cave", "", 16, 12, 4);
        meadow.door(19, 7, cave, 1, 6);
        cave.door(0, 6, meadow, 18, 7);
        meadow.creatures.add(new Creature(1, 5, 30, 2, 6 * TILE, 4 * TILE));
        meadow.creatures.add(new Creature(2, 7, 30, 2, 12 * TILE, 9 * TILE));
        cave.creatures.add(new Creature(3, 9, 80, 5, 8 * TILE, 6 * TILE));
        maps.put(meadow.id, meadow);
        maps.put(cave.id, cave);
        // the exits the map message carries, in the order of each map's neighbours in the client's
        // level graph: the meadow's first leads to the cave (2); the cave's lead to 6, which this
        // world lacks (a passage to nowhere on its east wall), then back to the meadow (1)
        meadow.exits.add(meadow.doorAt(19, 7));
        cave.exits.add(new GameMap.Door(15, 6, null, 0, 0));
        cave.exits.add(cave.doorAt(0, 6));
        // the dungeon's hall (a door map), off the graph's roads: a door in the meadow's north wall
        GameMap dungeon = new GameMap(DUNGEON, "Dungeon", "", 12, 10, 4);
        meadow.door(3, 0, dungeon, 1, 5);
        dungeon.door(0, 5, meadow, 3, 1);
        maps.put(dungeon.id, dungeon);
        items.add(new Item(1, HP_POTION, 0, "Potion", "", 1, 10, 1, true));
        items.add(new Item(5, MP_POTION, 0, "Ether", "", 1, 10, 1, true));
        items.add(new Item(2, 3, 1, "Sword", "", 2, 120, 8, false));
        items.add(new Item(3, 2, 0, "Shield", "", 3, 90, 10, false));
        items.add(new Item(RETURN, 20, 0, "Return", "", 1, 30, 1, true));
        for (int i = 0; i < 3; i++) {
            items.add(new Item(STONE + i, 19, 0, "Stone " + (i + 1), "", 1, 100, 1, false));
        }
        items.add(new Item(4, GEAR, 0, "Charm", "", 0, 50, 1, false));
        Account tester = register("tester", "secret");
        create(tester, "Hero", 0, 11);
        tester.identity = new String[] {"Tess", "Tester", "1990-01-01", "Main Street 1", "555-0100", "tester@example.invalid", "ID-0001"};
        meadow.ground.add(new Ground(nextGroundId++, 3, 1, 8 * TILE, 5 * TILE));
        clock.schedule(new TimerTask() {
            public void run() {
                tick();
            }
        }, HIT_MS, HIT_MS);
        meadow.npcs.add(new Npc(SHOP, "Trader", "Shop", 3 * TILE, 6 * TILE, 20, new int[] {4, 1, 2, 3, 5}));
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
        for (int slot = 2; slot < 2 + UPGRADE_STONES[0]; slot++) {
            p.bag.add(new int[] {slot, STONE, 1});
        }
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
        case IDENTITY:
            if (s.account != null) {
                String[] identity = new String[7];
                for (int i = 0; i < identity.length; i++) {
                    identity[i] = in.readUTF();
                }
                s.account.identity = identity;
            }
            break;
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
                byte npc = in.readByte();
                if (!keeper(s, npc == KEEPER && in.readByte() == 1 && in.readByte() == 0)) {
                    npcMenu(s, npc);
                }
            } else if (sub == FIND && s.player != null) {
                in.readByte(); // the bag slot the client has selected
                find(s, in.readUTF());
            } else if (sub == LETTER && s.player != null) {
                letter(s, in.readUTF(), in.readUTF());
            } else if (sub == REST && s.player != null) {
                revive(s.player, REVIVE);
                notice(s, "Rested: hp " + s.player.hp + "/" + s.player.maxHp);
            } else if (sub == JOIN) {
                join(s, in.readUTF());
            } else if (sub == LEAVE_PARTY) {
                leaveParty(s);
            } else if (sub == RETURN_ITEM) {
                returnItem(s);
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
            } else if (sub == REVIVE && s.player != null && s.player.hp <= 0) {
                // the flag (the client's handleBlocked) asks nothing of this world
                revive(s.player, sub);
            } else if (sub == REVIVE_MEMBER) {
                reviveMember(s, in.readInt());
            } else if (sub == TRAVEL && s.player != null) {
                travel(s, in.readByte() & 0xFF);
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
                choice(s, type, in.readByte(), in.readByte(), in.readByte());
            }
            break;
        case TALK:
            if (s.player != null && in.readByte() == 0) {
                choice(s, type, in.readByte(), in.readByte(), in.readByte());
            } else if (s.player != null) {
                choice(s, type, in.readByte(), -1, 0); // the client closed the talk: it is over
            }
            break;
        case QUEST_STEP:
            if (s.player != null) {
                questStep(s, in.readInt(), in.readByte());
            }
            break;
        case GO_TO: {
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
            // the details of a bag item: the kind and slot asked, then its upgrade level, the
            // times it is used in a row and its options
            byte kind = in.readByte();
            byte slot = in.readByte();
            StandInServer.Payload out = new StandInServer.Payload();
            out.writeByte(kind);
            out.writeByte(slot);
            writeDetails(out, s.player == null ? null : s.player.slot(slot));
            s.send(ITEM_STATE, out.bytes());
            break;
        }
        case INVITE:
            invite(s, in.readUTF());
            break;
        case PRIVATE: {
            String to = in.readUTF();
            String text = in.readUTF();
            if (s.player != null) {
                privately(s, to, text);
            }
            break;
        }
        case MOVE:
            move(s, in.readShort(), in.readShort());
            break;
        case EXIT:
            through(s);
            break;
        case CHAT: {
            short channel = in.readShort();
            chat(s, channel, in.readUTF());
            break;
        }
        case USE:
            use(s, in.readByte());
            break;
        case ATTACK:
            attack(s, in);
            break;
        case SKILL:
            if (s.player != null) {
                s.player.skill = in.readShort();
            }
            break;
        case CAST:
            cast(s);
            break;
        case DROP:
            drop(s, DROP, in.readByte(), Integer.MAX_VALUE);
            break;
        case PICK_UP:
            pickUp(s, in.readShort());
            break;
        case DROP_COUNT:
            drop(s, DROP_COUNT, in.readByte(), in.readInt());
            break;
        case STORE:
            store(s, in.readByte());
            break;
        case UNIT_TYPE:
        case UNIT_13:
            // this world's units hand out nothing: no bag slot changes
            if (s.player != null) {
                s.send(type, new byte[] {0});
            }
            break;
        case TRADE_ASK:
            askTrade(s, in.readInt());
            break;
        case TRADE_OFFER:
            in.readInt(); // mode
            offer(s, in);
            break;
        case TRADE_FINAL:
        case TRADE_CONFIRM:
            confirm(s, type);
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
            // the requests of jobs this world does not have: no answer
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
        arrived(s);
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
        out.writeLong(p.exp);
        out.writeLong(p.totalExp);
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
            out.writeLong(levelExp(level));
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
        // the character's gold and energy
        out.writeInt(p.gold);
        out.writeInt(p.energy);
        writeSkills(out);
        writeExitsAndNames(out, map);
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
        if (x < 0 || y < 0 || tile == WALL) {
            // off the map or into a wall: the player stays where it is
            return;
        }
        if (tile == DOOR) {
            GameMap.Door door = map.doorAt(x / TILE, y / TILE);
            leave(s);
            enter(s, door.to, door.toX * TILE, door.toY * TILE);
            notice(s, door.to.title);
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

    /** A line of the chat (92): short channel, int sender's uid, UTF sender's name, UTF text. */
    private static byte[] chatLine(int channel, int uid, String name, String text) throws IOException {
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeShort(channel);
        out.writeInt(uid);
        out.writeUTF(name);
        out.writeUTF(text);
        return out.bytes();
    }

    /**
     * Type 92 to everyone on the sender's map, the sender too, and to the sender's party wherever
     * they are: channel, uid, name, text.
     */
    private void chat(StandInServer.Session s, int channel, String text) throws IOException {
        if (s.player == null) {
            return;
        }
        if (text.equals(SITE)) {
            offerSite(s);
            return;
        }
        byte[] line = chatLine(channel, s.player.uid, s.player.name, text);
        broadcast(s.player.map, null, CHAT, line);
        if (s.player.party != null) {
            for (Player member : s.player.party) {
                StandInServer.Session other = online(member.name);
                if (other != null && member.map != s.player.map) {
                    other.send(CHAT, line);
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
     * Items of the bag fed to the one in the window (flag, its slot, their slots): they are used up,
     * and the work takes one energy. The stones an upgrade takes (as many as the item's level asks,
     * of its kind) raise the item a level for the level's gold, when the player has it. The answer
     * is the fed item's slot, its details, then the player's gold and energy.
     */
    private void feed(StandInServer.Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        in.readBoolean();
        int target = in.readByte();
        if (p == null) {
            return;
        }
        int[] item = p.slot(target);
        int level = upgrade(item);
        int stone = STONE + Math.min(level / 3, 2);
        int stones = 0;
        boolean others = false;
        while (in.available() > 0) {
            int[] cell = p.slot(in.readByte());
            if (cell != null) {
                p.bag.remove(cell);
                if (cell[1] == stone) {
                    stones++;
                } else {
                    others = true;
                }
            }
        }
        if (item != null && !others && level < UPGRADE_GOLD.length && stones == UPGRADE_STONES[level]
                && p.gold >= UPGRADE_GOLD[level]) {
            p.gold -= UPGRADE_GOLD[level];
            upgrades.put(item, level + 1);
        }
        p.energy = Math.max(0, p.energy - 1);
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlot(out, p, target);
        writeDetails(out, p.slot(target));
        out.writeInt(p.gold);
        out.writeInt(p.energy);
        s.send(FEED, out.bytes());
    }

    /** byte size, byte n, n x {byte slot, short itemId, short quantity}: the bag's layout. */
    private static void writeItems(StandInServer.Payload out, int size, List<int[]> items) throws IOException {
        out.writeByte(size);
        out.writeByte(items.size());
        for (int[] slot : items) {
            writeCell(out, slot);
        }
    }

    /** A kept item: byte slot, short itemId, short quantity. */
    private static void writeCell(StandInServer.Payload out, int[] cell) throws IOException {
        out.writeByte(cell[0]);
        out.writeShort(cell[1]);
        out.writeShort(cell[2]);
    }

    /**
     * Uses the bag item in the slot: a potion restores hp (tier 16) or mp (tier 17) and is used up
     * (one of its stack); other items stay, and a dead player's potion too (the revive is the way
     * back). The answer (type 11) is the slot and the player's hp and mp.
     */
    private void use(StandInServer.Session s, int slot) throws IOException {
        Player p = s.player;
        int[] cell = p == null ? null : p.slot(slot);
        if (cell == null) {
            return;
        }
        int tier = p.hp <= 0 ? 0 : item(cell[1]).tier;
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

    /**
     * The bag slot goes to the ground under the player, or count of its stack (at least one): the
     * slot (under the request's type, 16 or 14), then the item appears to the map.
     */
    private void drop(StandInServer.Session s, byte type, int slot, int count) throws IOException {
        Player p = s.player;
        int[] cell = p == null ? null : p.slot(slot);
        if (cell == null) {
            return;
        }
        int dropped = Math.max(1, Math.min(count, cell[2]));
        cell[2] -= dropped;
        Ground g = new Ground(nextGroundId++, cell[1], dropped, p.x, p.y);
        p.map.ground.add(g);
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlot(out, p, slot);
        s.send(type, out.bytes());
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
        vanish(p.map, null, 2, g.id);
    }

    // ---- the bag's other answers, the box, upgrades and trading ----------------------------

    private int upgrade(int[] cell) {
        Integer level = cell == null ? null : upgrades.get(cell);
        return level == null ? 0 : level;
    }

    /**
     * The details of a bag item (null: none): byte upgrade level, short the times it is used in a
     * row (a stack of potions: its count; else 0), byte n, n x {short option, int value} (this
     * world's items have no options).
     */
    private void writeDetails(StandInServer.Payload out, int[] cell) throws IOException {
        int tier = cell == null ? 0 : item(cell[1]).tier;
        out.writeByte(upgrade(cell));
        out.writeShort(tier == HP_POTION || tier == MP_POTION ? cell[2] : 0);
        out.writeByte(0);
    }

    /** The first slot number no cell of the list has. */
    private static int freeSlot(List<int[]> cells) {
        for (int slot = 0;; slot++) {
            boolean taken = false;
            for (int[] cell : cells) {
                taken |= cell[0] == slot;
            }
            if (!taken) {
                return slot;
            }
        }
    }

    /** byte n, n x {the bag slot now, as writeSlot writes it}. */
    private static void writeSlots(StandInServer.Payload out, Player p, List<Integer> slots) throws IOException {
        out.writeByte(slots.size());
        for (int slot : slots) {
            writeSlot(out, p, slot);
        }
    }

    /**
     * A bag item goes to the box's first free slot (the box full: it stays): the bag slot, then the
     * box slot, both in the bag's slot layout.
     */
    private void store(StandInServer.Session s, int slot) throws IOException {
        Player p = s.player;
        int[] cell = p == null ? null : p.slot(slot);
        int free = cell == null ? BOX_SIZE : freeSlot(p.box);
        if (free >= BOX_SIZE) {
            return;
        }
        p.bag.remove(cell);
        cell[0] = free;
        p.box.add(cell);
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlot(out, p, slot);
        writeCell(out, cell);
        s.send(STORE, out.bytes());
    }

    /**
     * The client asks for a return item only when its bag has none (110020): the player gets one,
     * as a purchase goes to the bag (buy). The answer (-28/-120) is the changed slots.
     */
    private void returnItem(StandInServer.Session s) throws IOException {
        Player p = s.player;
        if (p == null) {
            return;
        }
        List<Integer> changed = new ArrayList<Integer>();
        buy(p, RETURN, 1, changed);
        StandInServer.Payload out = reply(RETURN_ITEM);
        writeSlots(out, p, changed);
        s.send(CHAR_GROUP, out.bytes());
    }

    /** The online session of the character of that uid, or null. */
    private StandInServer.Session online(int uid) {
        for (StandInServer.Session o : online) {
            if (o.player != null && o.player.uid == uid) {
                return o;
            }
        }
        return null;
    }

    /**
     * The player asks another for an exchange (43, its uid): the request goes to that one (43: the
     * asker's uid, false); when that one had asked this player, the exchange opens for both (43:
     * the other's uid, true).
     */
    private void askTrade(StandInServer.Session s, int uid) throws IOException {
        StandInServer.Session other = online(uid);
        Player p = s.player;
        if (p == null || other == null || other == s || p.trading != null) {
            return;
        }
        Player o = other.player;
        if (o.tradeAsked != p) {
            p.tradeAsked = o;
            other.send(TRADE_ASK, trade(p.uid, false));
            return;
        }
        o.tradeAsked = null;
        for (Player[] pair : new Player[][] {{p, o}, {o, p}}) {
            pair[0].trading = pair[1];
            pair[0].offer = null;
            pair[0].confirmed = false;
        }
        s.send(TRADE_ASK, trade(o.uid, true));
        other.send(TRADE_ASK, trade(p.uid, true));
    }

    private static byte[] trade(int uid, boolean open) throws IOException {
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeInt(uid);
        out.writeBoolean(open);
        return out.bytes();
    }

    /** The player's offer in the open exchange (45: mode, byte n, n x slot), which replaces the last. */
    private void offer(StandInServer.Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        if (p == null || p.trading == null) {
            return;
        }
        p.offer = new ArrayList<int[]>();
        for (int n = in.readByte(); n > 0; n--) {
            int[] cell = p.slot(in.readByte());
            if (cell != null) {
                p.offer.add(cell);
            }
        }
        passStatus(s, TRADE_OFFER);
    }

    /** The player's offer is final (46) or confirmed (56). */
    private void confirm(StandInServer.Session s, byte type) throws IOException {
        Player p = s.player;
        if (p == null || p.trading == null) {
            return;
        }
        p.confirmed |= type == TRADE_CONFIRM;
        passStatus(s, type);
    }

    /**
     * The player's status goes to the other side (byte: 0 nothing offered, 1 offered, 2 confirmed),
     * under 45 for an offer, else 46 (56 is the exchange's end). Once both have offered and one has
     * confirmed, the offered items change bags (each into the first free slots) and each side gets
     * its changed slots (56), which closes the exchange.
     */
    private void passStatus(StandInServer.Session s, byte type) throws IOException {
        Player p = s.player;
        Player o = p.trading;
        StandInServer.Session other = online(o.uid);
        if (other == null) {
            return;
        }
        byte status = (byte) (p.confirmed ? 2 : p.offer != null ? 1 : 0);
        other.send(type == TRADE_OFFER ? TRADE_OFFER : TRADE_FINAL, new byte[] {status});
        if (p.offer == null || o.offer == null || !p.confirmed && !o.confirmed) {
            return;
        }
        List<Integer> changedP = new ArrayList<Integer>();
        List<Integer> changedO = new ArrayList<Integer>();
        p.bag.removeAll(p.offer);
        o.bag.removeAll(o.offer);
        give(p.offer, changedP, o, changedO);
        give(o.offer, changedO, p, changedP);
        p.trading = null;
        o.trading = null;
        StandInServer.Payload out = new StandInServer.Payload();
        writeSlots(out, p, changedP);
        s.send(TRADE_CONFIRM, out.bytes());
        out = new StandInServer.Payload();
        writeSlots(out, o, changedO);
        other.send(TRADE_CONFIRM, out.bytes());
    }

    /**
     * The cells (already out of their bag, whose slots they leave) go into the first free slots of
     * to's bag.
     */
    private static void give(List<int[]> cells, List<Integer> left, Player to, List<Integer> filled) {
        for (int[] cell : cells) {
            left.add(cell[0]);
            cell[0] = freeSlot(to.bag);
            to.bag.add(cell);
            filled.add(cell[0]);
        }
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
        int slot = freeSlot(p.bag);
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
     * that patrol columns pixels around their spot, rows pixels a step, two frames; the types that
     * fight back two more, the ones the client's Actor plays an attack with.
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
        int images = typeId < FIRST_FIGHTER ? 2 : 4; // a fighter's attack frames too (2, 3)
        out.writeByte(images);
        for (int i = 0; i < images; i++) {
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

    /**
     * A character has entered the world: an account that has not sent its identity is asked for
     * it; everyone online hears of the arrival (a running announcement: UTF text, short ticks it
     * holds); each creature of the map that fights back shows its effect on itself (int id, int
     * target id, short code, byte animation set, byte mode 1: a sprite effect the client asks for
     * with -28/122). The others are left walking: an effect played on itself turns a walker's
     * facing to 0 in the client's follow code, and it then stands where it is.
     */
    private void arrived(StandInServer.Session s) throws IOException {
        if (s.account.identity == null) {
            s.send(IDENTITY, new byte[0]);
        }
        StandInServer.Payload news = new StandInServer.Payload();
        news.writeUTF(s.player.name + " has entered the world");
        news.writeShort(40);
        for (StandInServer.Session o : online) {
            o.send(ANNOUNCE, news.bytes());
        }
        for (Creature c : s.player.map.creatures) {
            if (c.typeId < FIRST_FIGHTER) {
                continue;
            }
            StandInServer.Payload out = new StandInServer.Payload();
            out.writeInt(c.id);
            out.writeInt(c.id);
            out.writeShort(10 + c.typeId % 10);
            out.writeByte(0);
            out.writeByte(1);
            s.send(ACTOR_EFFECT, out.bytes());
        }
    }

    /** The link to the world's site (on this machine): ok, cancel, url, text. */
    private static void offerSite(StandInServer.Session s) throws IOException {
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeUTF("Open");
        out.writeUTF("Cancel");
        out.writeUTF("http://127.0.0.1/");
        out.writeUTF("Open the site? The game closes.");
        s.send(LINK, out.bytes());
    }

    /** The session's character leaves its map (door or link end); the others are told. */
    private void leave(StandInServer.Session s) throws IOException {
        vanish(s.player.map, s, 0, s.player.uid);
    }

    /**
     * Tells the others on the map that something of that kind (0 player, 1 creature, 2 ground
     * item) is gone.
     */
    private void vanish(GameMap map, StandInServer.Session except, int kind, int id) throws IOException {
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeByte(kind);
        out.writeInt(id);
        broadcast(map, except, LEAVE, out.bytes());
    }

    /**
     * A client has gone: its player leaves the map and the party, and an open exchange ends for the
     * one left in it, nothing changed hands (56: its offered slots as they are).
     */
    synchronized void left(StandInServer.Session s) {
        if (s.player != null && online.remove(s)) {
            try {
                leave(s);
                leaveParty(s.player);
                Player o = s.player.trading;
                StandInServer.Session other = o == null ? null : online(o.uid);
                s.player.trading = null;
                if (other != null) {
                    o.trading = null;
                    List<Integer> offered = new ArrayList<Integer>();
                    if (o.offer != null) {
                        for (int[] cell : o.offer) {
                            offered.add(cell[0]);
                        }
                    }
                    StandInServer.Payload out = new StandInServer.Payload();
                    writeSlots(out, o, offered);
                    other.send(TRADE_CONFIRM, out.bytes());
                }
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

    // ---- fighting ----------------------------------------------------------------------------

    /**
     * The player attacks creatures of its map (60: a byte per creature, its id): each within
     * REACH loses ATTACK_DAMAGE health and has the player for its foe (tick). The answer, to
     * everyone on the map: byte n, n x {short id, int health}, then the attacker's int uid, long
     * exp, long totalExp and short level; a creature killed gives the attacker exp (gain) and
     * then leaves the map.
     */
    private void attack(StandInServer.Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        long now = System.currentTimeMillis();
        if (p == null || p.hp <= 0 || now - p.lastAttack < ATTACK_MS) {
            return;
        }
        List<Creature> struck = new ArrayList<Creature>();
        while (in.available() > 0) {
            int id = in.readByte();
            for (Creature c : p.map.creatures) {
                if (c.id == id && near(c.x, c.y, p)) {
                    c.health = Math.max(0, c.health - ATTACK_DAMAGE);
                    c.foe = p;
                    struck.add(c);
                }
            }
        }
        if (struck.isEmpty()) {
            return;
        }
        p.lastAttack = now;
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeByte(struck.size());
        for (Creature c : struck) {
            out.writeShort(c.id);
            out.writeInt(c.health);
            if (c.health == 0) {
                gain(p, KILL_EXP * c.level);
            }
        }
        out.writeInt(p.uid);
        out.writeLong(p.exp);
        out.writeLong(p.totalExp);
        out.writeShort(p.level);
        broadcast(p.map, null, ATTACK, out.bytes());
        for (Creature c : struck) {
            if (c.health == 0) {
                c.killed = now;
                c.foe = null;
                p.map.creatures.remove(c);
                p.map.killed.add(c);
                vanish(p.map, null, 1, c.id);
            }
        }
    }

    /** The exp level l needs, the exp table's entry l. */
    private static long levelExp(int level) {
        return 100L * (level + 1) * (level + 1);
    }

    /**
     * Adds exp to the player and its total; passing its level's entry of the table raises the
     * level.
     */
    private static void gain(Player p, long exp) {
        p.exp += exp;
        p.totalExp += exp;
        while (p.level < LEVELS - 1 && p.exp >= levelExp(p.level)) {
            p.exp -= levelExp(p.level);
            p.level++;
        }
    }

    /**
     * The clock's beat: each creature hits the player it fights while that one lives, is online,
     * on its map and within REACH; else it lets it be. The hit, to everyone on the map (HIT):
     * short creature id, the attack's effect (short code, byte set, byte mode), then the player's
     * health. Killed creatures whose time is up come back (APPEAR).
     */
    private synchronized void tick() {
        try {
            for (GameMap map : maps.values()) {
                for (Creature c : new ArrayList<Creature>(map.killed)) {
                    if (System.currentTimeMillis() - c.killed >= RESPAWN_MS) {
                        c.health = c.fullHealth;
                        map.killed.remove(c);
                        map.creatures.add(c);
                        StandInServer.Payload appear = new StandInServer.Payload();
                        c.writeAppear(appear);
                        broadcast(map, null, APPEAR, appear.bytes());
                    }
                }
                for (Creature c : map.creatures) {
                    Player foe = c.foe;
                    if (foe == null) {
                        continue;
                    }
                    if (c.typeId < FIRST_FIGHTER || foe.hp <= 0 || foe.map != map
                            || online(foe.name) == null || !near(c.x, c.y, foe)) {
                        c.foe = null;
                        continue;
                    }
                    foe.hp = Math.max(0, foe.hp - c.level * c.level);
                    if (foe.hp == 0) {
                        c.foe = null;
                    }
                    StandInServer.Payload out = new StandInServer.Payload();
                    out.writeShort(c.id);
                    out.writeShort(-1); // a plain attack: no effect, set 0, mode 0
                    out.writeByte(0);
                    out.writeByte(0);
                    writeHealth(out, foe);
                    broadcast(map, null, HIT, out.bytes());
                }
            }
        } catch (IOException e) {
        }
    }

    /** Ends the world's clock (StandInServer.stop). */
    void stop() {
        clock.cancel();
    }

    /**
     * Casts the skill the player chose (41) when it is a party buff (kind 2): for BLESS_MP mp the
     * caster and the live party members on its map within REACH get BLESS_HP hp. The answer (74),
     * to everyone on the map: byte n, n x health, the caster first.
     */
    private void cast(StandInServer.Session s) throws IOException {
        Player p = s.player;
        if (p == null || p.hp <= 0 || p.mp < BLESS_MP || skillKind(p.skill) != 2) {
            return;
        }
        p.mp -= BLESS_MP;
        List<Player> touched = new ArrayList<Player>();
        touched.add(p);
        for (Player member : p.party == null ? new ArrayList<Player>() : p.party) {
            if (member != p && member.hp > 0 && member.map == p.map && near(p.x, p.y, member)) {
                touched.add(member);
            }
        }
        StandInServer.Payload out = new StandInServer.Payload();
        out.writeByte(touched.size());
        for (Player t : touched) {
            t.hp = Math.min(t.maxHp, t.hp + BLESS_HP);
            writeHealth(out, t);
        }
        broadcast(p.map, null, CAST, out.bytes());
    }

    /** A dead party member of the player on its map within REACH comes back (-30/-79). */
    private void reviveMember(StandInServer.Session s, int uid) throws IOException {
        Player p = s.player;
        if (p == null || p.hp <= 0 || p.party == null) {
            return;
        }
        for (Player member : p.party) {
            if (member.uid == uid && member.hp <= 0 && member.map == p.map
                    && near(p.x, p.y, member)) {
                revive(member, REVIVE_MEMBER);
            }
        }
    }

    /**
     * The player comes back (or rests) with full hp and mp; everyone on its map gets -30/sub: its
     * health.
     */
    private void revive(Player p, byte sub) throws IOException {
        p.hp = p.maxHp;
        p.mp = p.maxMp;
        StandInServer.Payload out = reply(sub);
        writeHealth(out, p);
        broadcast(p.map, null, TASK_GROUP, out.bytes());
    }

    private static boolean near(int x, int y, Player p) {
        return Math.abs(x - p.x) <= REACH && Math.abs(y - p.y) <= REACH;
    }

    private static int skillKind(int id) {
        for (int[] skill : SKILLS) {
            if (skill[0] == id) {
                return skill[1];
            }
        }
        return -1;
    }

    /** A player's health: int uid, int hp, int mp. */
    private static void writeHealth(StandInServer.Payload out, Player p) throws IOException {
        out.writeInt(p.uid);
        out.writeInt(p.hp);
        out.writeInt(p.mp);
    }

    /**
     * The character's class and skills, at the end of the map message: byte class, byte tier,
     * byte n, n x {short id, UTF name, byte kind, int cooldown ms, byte targets}.
     */
    private static void writeSkills(StandInServer.Payload out) throws IOException {
        out.writeByte(CLASS);
        out.writeByte(CLASS_TIER);
        out.writeByte(SKILLS.length);
        for (int i = 0; i < SKILLS.length; i++) {
            out.writeShort(SKILLS[i][0]);
            out.writeUTF(SKILL_NAMES[i]);
            out.writeByte(SKILLS[i][1]);
            out.writeInt(SKILLS[i][2]);
            out.writeByte(SKILLS[i][3]);
        }
    }

    // ---- exits, travel and the dungeon -------------------------------------------------------

    /**
     * The map message's last block: the map's exits, short n, n x {short left, top, right, bottom}
     * in pixels (each a door's tile); then the names of the world's places by map id, short n, n x
     * UTF (blank where this world has no map).
     */
    private void writeExitsAndNames(StandInServer.Payload out, GameMap map) throws IOException {
        out.writeShort(map.exits.size());
        for (GameMap.Door exit : map.exits) {
            out.writeShort(exit.x * TILE);
            out.writeShort(exit.y * TILE);
            out.writeShort((exit.x + 1) * TILE);
            out.writeShort((exit.y + 1) * TILE);
        }
        int places = PLACES;
        for (int id : maps.keySet()) {
            places = Math.max(places, id + 1);
        }
        out.writeShort(places);
        for (int id = 0; id < places; id++) {
            out.writeUTF(maps.containsKey(id) ? maps.get(id).title : "");
        }
    }

    /**
     * The player goes through the exit it stands by (the client's followPath puts it beside the
     * exit, then sends -17): the exit of its map within a tile of the player. An exit to a map this
     * world lacks leads nowhere (no answer).
     */
    private void through(StandInServer.Session s) throws IOException {
        Player p = s.player;
        if (p == null) {
            return;
        }
        for (GameMap.Door exit : p.map.exits) {
            if (exit.to != null && p.x >= (exit.x - 1) * TILE && p.x <= (exit.x + 2) * TILE
                    && p.y >= (exit.y - 1) * TILE && p.y <= (exit.y + 2) * TILE) {
                leave(s);
                enter(s, exit.to, exit.toX * TILE, exit.toY * TILE);
                return;
            }
        }
    }

    /**
     * Travel to a place (map id) picked on the client's world map: the ok byte, and the player
     * enters that map at the start spot (on it already, it stays where it is); refused, with a
     * text, where this world has no map.
     */
    private void travel(StandInServer.Session s, int place) throws IOException {
        GameMap map = maps.get(place);
        StandInServer.Payload out = reply(TRAVEL);
        out.writeByte(map == null ? 0 : 1);
        if (map == null) {
            out.writeUTF("No road to place " + place);
        }
        s.send(TASK_GROUP, out.bytes());
        if (map != null && map != s.player.map) {
            leave(s);
            enter(s, map, 3 * TILE, 3 * TILE);
        }
    }

    /**
     * The dungeon's keeper, asked on a door map for the next round (npc 25, choice 1/0): the
     * chat tells the player the round's number; after the last round it tells the dungeon's end
     * instead, and the rounds start over. Returns whether it answered (the npc's menu is then
     * not sent).
     */
    private boolean keeper(StandInServer.Session s, boolean next) throws IOException {
        Player p = s.player;
        if (!next || p.mapId < DOOR_MAPS || p.mapId > DUNGEON) {
            return false;
        }
        String[] lines = dungeonLines();
        p.round = p.round < ROUNDS ? p.round + 1 : 0;
        s.send(CHAT, chatLine(0, 0, "Keeper", p.round == 0 ? lines[0] : lines[1] + " " + p.round + " " + lines[2]));
        return true;
    }

    /**
     * The client's own dungeon lines, which its ProgressTracker.parseLine looks for: the end, then
     * the words before and after a round's number. They are hidden strings of the client's source,
     * so the stand-in takes them from the client's class rather than spelling them out.
     */
    private static String[] dungeonLines() throws IOException {
        try {
            Field table = Class.forName("game2.ProgressTracker").getDeclaredField("strings");
            table.setAccessible(true);
            return (String[]) table.get(null);
        } catch (Exception e) {
            throw new IOException(e);
        }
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
        notice(s, privately(s, to, text) == null ? to + " is not here." : "Letter sent to " + to + ".");
    }

    /** A private message from the player to the one of that name, if online; that one's session. */
    private StandInServer.Session privately(StandInServer.Session s, String to, String text) throws IOException {
        StandInServer.Session other = online(to);
        if (other != null) {
            StandInServer.Payload out = new StandInServer.Payload();
            out.writeUTF(s.player.name);
            out.writeUTF(text);
            other.send(PRIVATE, out.bytes());
        }
        return other;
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
        /** The seven fields of the identity form (123), null until the account sends them. */
        String[] identity;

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
        /** The exp gathered in its level (kills add it; the table's entry raises the level). */
        long exp;
        /** Its whole exp, which does not start again at a new level. */
        long totalExp;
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
        /** The gold (one upgrade's worth to begin with) and the energy the window's work takes. */
        int gold = UPGRADE_GOLD[0] + 50000;
        int energy = 100;
        /** The exchange: the player asked, the one it is open with, the slots offered, confirmed. */
        Player tradeAsked;
        Player trading;
        List<int[]> offer;
        boolean confirmed;
        /** When its last attack landed, and the skill it chose last (41). */
        long lastAttack;
        int skill;
        /** The dungeon round its keeper last started, 0 for none. */
        int round;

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
            out.writeInt(hp);
        }
    }

    static final class Creature {
        final int id;
        final int typeId;
        int health;
        final int level;
        final int x;
        final int y;
        /** Its health unhurt (the client's actionSlot: the full bar), its foe, when killed. */
        final int fullHealth;
        Player foe;
        long killed;

        Creature(int id, int typeId, int health, int level, int x, int y) {
            this.id = id;
            this.typeId = typeId;
            this.health = health;
            this.fullHealth = health;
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
            out.writeInt(fullHealth); // actionSlot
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
        /**
         * The exits the map message carries, in the order of the map's neighbours in the client's
         * level graph (TileMap.findPath): exit i leads to the i-th. One whose map this world lacks
         * (to null) leads nowhere.
         */
        final List<Door> exits = new ArrayList<Door>();
        /** Creatures killed, until they come back. */
        final List<Creature> killed = new ArrayList<Creature>();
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
