package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import server.StandInServer;

/**
 * The program's ConnectionManager and PacketSender against the stand-in server on
 * loopback, and the state MessageHandler fills from the answers; the server gone, the world is
 * emptied.
 */
public class NetworkTest {

    @Test
    public void logInChooseACharacterAndEnterTheMap() throws Exception {
        Host.startOnCanvas();
        ConnectionManager connection = ConnectionManager.getInstance();
        assertTrue(connection.listener instanceof MessageHandler);
        StandInServer server = StandInServer.start(0);
        try {
            connection.connect("socket://127.0.0.1:" + server.port());
            assertTrue(Host.await(() -> connection.encrypted));
            PacketSender sender = PacketSender.getInstance();

            sender.sendLogin("tester", "wrong", "");
            assertTrue(Host.await(() -> String.valueOf(Host.dialogText()).contains("tester")));

            sender.sendLogin("tester", "secret", "");
            ItemSelector selector = ItemSelector.getInstance();
            assertTrue(Host.await(() -> selector.names != null && selector.names[0] != null));
            assertEquals("Hero", selector.names[0]);
            assertNotNull(Viewport.cellGrids[selector.iconIds[0]]);

            sender.sendPlayerName("Hero");
            Player me = Player.current();
            // the world shows once the whole map message is read
            assertTrue(Host.await(() -> GameScreen2.currentState == Viewport.instance));
            assertTrue("Hero".equals(me.name) && Viewport.actors.size() == 2);
            assertEquals(1, TileMap.currentLevel);
            assertEquals(20, TileMap.mapWidth);
            assertEquals(15, TileMap.mapHeight);
            assertEquals(3 * TileMap.tileSize, me.x);
            assertEquals(50, me.hp);
            assertEquals(3, me.cells[0].quantity);
            assertEquals(1, me.cells[0].owner.id);
            // each creature asked for its type: frames and data come back
            Actor creature = (Actor) Viewport.actors.elementAt(0);
            assertTrue(Host.await(() -> Actor.frames[creature.typeId].images.length == 2));

            // the door at (19, 7) leads to the second map
            sender.sendPosition(19 * TileMap.tileSize, 7 * TileMap.tileSize);
            assertTrue(Host.await(() -> TileMap.currentLevel == 2 && Viewport.actors.size() == 1));

            // the server gone while the world's list is open: the world is emptied, the list closed
            // (a drop within 500 ms of connecting is taken for a failed connect instead)
            assertTrue(Host.await(() -> System.currentTimeMillis() - connection.lastActivity > 500));
            Host.input(() -> Viewport.instance.rightCommand.activate());
            assertTrue(GameScreen2.messageBox.active);
            server.stop();
            assertTrue(Host.await(() -> me != Player.current() && !GameScreen2.messageBox.active));
        } finally {
            server.stop();
        }
    }
}
