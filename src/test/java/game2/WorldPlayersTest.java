package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Another player on the map: a second client (the program's own ConnectionManager and
 * PacketSender, on a second link) enters the map, moves and leaves; the program sees it appear in
 * Viewport.players, move and go.
 */
public class WorldPlayersTest {

    @Test
    public void aSecondPlayerAppearsMovesAndLeaves() throws Exception {
        WorldMapTest.enter("watcher");
        ConnectionManager first = ConnectionManager.getInstance();
        ConnectionManager second = new ConnectionManager();
        second.setListener(new Listener() {
            public void onMessage(MessageStream message) {
            }

            public void onDisconnected() {
            }

            public void notifyClosed() {
            }
        });
        PacketSender other;
        ConnectionManager.instance = second;
        try {
            other = new PacketSender();
            second.connect("socket://127.0.0.1:" + WorldMapTest.server().port());
        } finally {
            ConnectionManager.instance = first;
        }
        assertTrue(Host.await(() -> second.encrypted));
        other.sendLogin("rival", "", "");
        other.sendNamedCommand("rival", 1, 0);
        other.sendPlayerName("rival");
        assertTrue(Host.await(() -> GameUtil.findByName("rival") != null));
        Player rival = GameUtil.findByName("rival");
        assertEquals(3 * TileMap.tileSize, rival.x);

        other.sendPosition(5 * TileMap.tileSize, 3 * TileMap.tileSize);
        assertTrue(Host.await(() -> rival.x == 5 * TileMap.tileSize));

        ConnectionManager.closeConnection(second);
        assertTrue(Host.await(() -> !Viewport.players.contains(rival)));
    }
}
