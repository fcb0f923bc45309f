package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Reads every message the server sends (all but the key, which PacketReader keeps) and hands its
 * payload to the code that stores it. The AppLoader creates it and registers it with
 * ConnectionManager.setListener. Types and layouts: replies carry the type and sub-command byte of
 * the request they answer; 1, 2, 3, 5, 6 and 92 are pushes.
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
                    if (in.readByte() == 1) {
                        readCharacters(in);
                    } else {
                        GameScreen2.showMenu(in.readUTF());
                    }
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
                    if (in.readByte() == 1) {
                        readCharacters(in);
                    } else {
                        GameScreen2.showMenu(in.readUTF());
                    }
                } else if (sub == -126) {
                    if (in.readByte() == 1) {
                        enterMap(in);
                    } else {
                        GameScreen2.showMenu(in.readUTF());
                    }
                } else if (sub == -115) {
                    int id = in.readInt();
                    SpriteCache.storeData(id, rest(in));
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
                    player.posX = player.x = in.readShort();
                    player.posY = player.y = in.readShort();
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
                } else {
                    Viewport.actors.removeElement(findActor(id));
                }
                break;
            }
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
                in.readShort();
                Player speaker = findPlayer(in.readInt());
                in.readUTF();
                String text = in.readUTF();
                if (speaker != null) {
                    MessageBubble.showMessage(text, 1000, speaker);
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
        GameScreen2.getInstance().onCommand(8880, null);
    }

    @Override
    public void notifyClosed() {
        GameScreen2.getInstance().onCommand(8880, null);
    }

    private static byte[] rest(DataInputStream in) throws IOException {
        byte[] data = new byte[in.available()];
        in.readFully(data);
        return data;
    }

    /** byte n, n x {UTF name, short level, UTF description, byte look, short icon x4}. */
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
        selector.activate();
    }

    /** Own character, map, item definitions, bag, then the units on the map. */
    private static void enterMap(DataInputStream in) throws IOException {
        Player me = Player.current();
        me.uid = in.readInt();
        me.playerId = in.readByte();
        me.name = in.readUTF();
        me.level = in.readShort();
        me.posX = me.x = in.readShort();
        me.posY = me.y = in.readShort();
        me.hp = in.readInt();
        me.maxHp = in.readInt();
        me.mp = in.readInt();
        me.maxMp = in.readInt();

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
        TileMap.markTileFlags(layerType);
        TileMap.loadTileset();

        int count = in.readShort();
        for (int i = 0; i < count; ++i) {
            ItemRegistry.register(new ItemInfo(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(), in.readByte(), in.readShort(), in.readShort(), in.readBoolean()));
        }
        count = in.readByte();
        for (int i = 0; i < count; ++i) {
            Reminder item = new Reminder();
            item.level = in.readByte();
            item.owner = ItemRegistry.find(in.readShort());
            item.quantity = in.readShort();
            me.cells[item.level] = item;
        }

        Viewport.players.removeAllElements();
        Viewport.actors.removeAllElements();
        count = in.readShort();
        for (int i = 0; i < count; ++i) {
            readAppear(in);
        }
        Viewport.getInstance().activate();
        TileMap.notifyWaiters();
        GameLoop.instance.start();
    }

    /** kind 0: a player; kind 1: a creature, in the order of Actor's constructor. */
    private static void readAppear(DataInputStream in) throws IOException {
        if (in.readByte() == 0) {
            Player player = new Player();
            player.uid = in.readInt();
            player.name = in.readUTF();
            player.level = in.readShort();
            player.posX = player.x = in.readShort();
            player.posY = player.y = in.readShort();
            Viewport.players.addElement(player);
        } else {
            Viewport.actors.addElement(new Actor(in.readShort(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readShort(), in.readShort(), in.readByte(), in.readByte(), in.readBoolean(), in.readBoolean()));
        }
    }

    private static Player findPlayer(int uid) {
        if (Player.current().uid == uid) {
            return Player.current();
        }
        for (int i = 0; i < Viewport.players.size(); ++i) {
            Player player = (Player) Viewport.players.elementAt(i);
            if (player.uid == uid) {
                return player;
            }
        }
        return null;
    }

    private static Actor findActor(int id) {
        for (int i = 0; i < Viewport.actors.size(); ++i) {
            Actor actor = (Actor) Viewport.actors.elementAt(i);
            if (actor.phase == id) {
                return actor;
            }
        }
        return null;
    }
}
