package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import server.StandInServer;

/**
 * The world shows: entering the first map fills the player, the map, the creatures (with the
 * frames their type asked for; they walk) and the items on the ground; painting the world asks the
 * server for the player's sprite frames, which come back into SpriteCache. The other World tests
 * enter the world through enter().
 */
public class WorldMapTest {
    private static StandInServer server;

    @Test
    public void theMapShowsThePlayerCreaturesAndItems() throws Exception {
        Player me = enter("map");
        assertSame(Viewport.instance, GameScreen2.currentState);
        assertEquals(1, TileMap.currentLevel);
        assertEquals(20 * TileMap.tileSize, TileMap.mapPixelWidth);
        assertEquals(3 * TileMap.tileSize, me.y);
        assertEquals(2, Viewport.actors.size());
        assertEquals(1, Viewport.movers.size());
        Actor creature = (Actor) Viewport.actors.elementAt(0);
        assertTrue(Host.await(() -> Actor.frames[creature.typeId].images.length == 2));
        int homeX = creature.posX;
        assertTrue(Host.await(() -> creature.posX != homeX));

        // the display paints the world: the player's part frames are asked for and come back
        int frame = Viewport.cellGrids[me.parts[0]].cells[0].tileId;
        assertTrue(Host.await(() -> SpriteCache.entries.get(String.valueOf(frame)) != null
                && ((CachedImage) SpriteCache.entries.get(String.valueOf(frame))).image != null));
    }

    /**
     * The program on the stand-in server (one for the test run, connected once) as a guest account
     * of that login, with its character of the same name (select) entered on the first map
     * through the character selection; the purchase offer the server sends on entering is left
     * open when offer is set, closed with its cancel button otherwise.
     */
    static Player enter(String login, boolean offer) throws Exception {
        select(login);
        Player me = Player.current();
        // the offer names the character, and comes after the map
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog && Host.dialogText().contains(login)));
        assertEquals(login, me.name);
        assertNotNull(me.cells[0]);
        if (!offer) {
            GameScreen2.menuDialog.rightButton.activate();
        }
        // a new account is asked for its identity (the form came before the offer): it is sent
        // as it is, and the world shows again
        GameScreen2.infoScreen.accept(1, null);
        return me;
    }

    static Player enter(String login) throws Exception {
        return enter(login, false);
    }

    /**
     * The program connected, logged in as a guest account of that login, and its character of the
     * same name (created when the account is new) chosen in the character selection, which enters it.
     */
    static ItemSelector select(String login) throws Exception {
        connect();
        PacketSender sender = PacketSender.getInstance();
        ItemSelector selector = ItemSelector.getInstance();
        selector.names = null;
        sender.sendLogin(login, "", "");
        assertTrue(Host.await(() -> selector.names != null));
        if (selector.names.length == 0 || !login.equals(selector.names[0])) {
            sender.sendNamedCommand(login, 0, 0);
            assertTrue(Host.await(() -> login.equals(selector.names[0])));
        }
        selector.selectedIndex = 0;
        selector.accept(1000, null);
        return selector;
    }

    /** The program connected to the stand-in server of the test run, once the key has come. */
    static void connect() throws Exception {
        Host.start();
        ConnectionManager connection = ConnectionManager.getInstance();
        synchronized (WorldMapTest.class) {
            if (server == null) {
                server = StandInServer.start(0);
            }
        }
        if (!connection.connected || connection.socket.getPort() != server.port()) {
            assertTrue(Host.await(() -> !connection.connected));
            connection.connect("socket://127.0.0.1:" + server.port());
            assertTrue(Host.await(() -> connection.encrypted));
        }
    }

    static StandInServer server() {
        return server;
    }
}
