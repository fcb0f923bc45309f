package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import server.StandInServer;

/**
 * Another player on the map: a second client (the program's own ConnectionManager and
 * PacketSender, on a second link) enters the map, moves and leaves; the program sees it appear in
 * Viewport.players, move and go. It also writes privately and asks to join the party.
 */
public class WorldPlayersTest {

    @Test
    public void aSecondPlayerAppearsMovesAndLeaves() throws Exception {
        WorldMapTest.enter("watcher");
        ConnectionManager second = new ConnectionManager();
        PacketSender other = enterSecond(second, WorldMapTest.server(), "rival");
        assertTrue(Host.await(() -> GameUtil.findByName("rival") != null));
        // the server's announcement of the arrival runs in the ticker
        assertTrue(Host.await(() -> TextTicker.current != null && TextTicker.current.text.startsWith("rival ")));
        Player rival = GameUtil.findByName("rival");
        assertEquals(3 * TileMap.tileSize, rival.x);

        other.sendPosition(5 * TileMap.tileSize, 3 * TileMap.tileSize);
        assertTrue(Host.await(() -> rival.x == 5 * TileMap.tileSize));

        ConnectionManager.closeConnection(second);
        assertTrue(Host.await(() -> !Viewport.players.contains(rival)));
    }

    /**
     * An announcement that starts like the last one waiting in the ticker (its first eight
     * characters) is not queued: its differing tail is added to the waiting one.
     */
    @Test
    public void anAnnouncementLikeTheWaitingOneIsAddedToIt() throws Exception {
        Host.startOnCanvas();
        Field queue = TextTicker.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ItemList waiting = (ItemList) queue.get(null);
        CachedText[] last = new CachedText[1];
        // between the loop's turns, so that the ticker takes nothing from the queue meanwhile
        Host.input(() -> {
            TextTicker.enqueue("spectator1 has entered the world", 40, null);
            TextTicker.enqueue("spectator2 has entered the world", 40, null);
            last[0] = (CachedText) waiting.lastElement();
            waiting.removeAllElements();
        });
        assertTrue(last[0].text.startsWith("spectator1 has entered the world"));
        assertTrue(last[0].text.endsWith("2 has entered the world"));
    }

    /**
     * A private message (-22) gets a history page of the speaker's own; a player the party's owner
     * keeps (GameLoop.nameList) asks to join (-28/-78), GameLoop.shouldAccept lets it in, and the
     * party comes to Viewport.slots, the owner first, until the next login.
     */
    @Test
    public void aPrivateMessageAndARequestToJoinTheParty() throws Exception {
        WorldMapTest.enter("owner");
        ConnectionManager second = new ConnectionManager();
        PacketSender other = enterSecond(second, WorldMapTest.server(), "member");
        other.sendStringPair("owner", "hi");
        assertTrue(Host.await(() -> NavigationHistory.getInstance().findPage("member") != null));
        assertTrue(((String) NavigationHistory.getInstance().findPage("member").lines.lastElement()).endsWith("hi"));

        // GameLoop's own party upkeep (maintainParty, which invites the kept players) held off
        Field lastRefresh = GameLoop.class.getDeclaredField("lastRefreshTime");
        lastRefresh.setAccessible(true);
        lastRefresh.setLong(null, System.currentTimeMillis() + 60000L);
        GameLoop.nameList.addElement("member");
        GameLoop.ownerName = "owner";
        try {
            other.sendStringB("owner");
            assertTrue(Host.await(() -> Viewport.slots.size() == 2));
            assertEquals("owner", ((Slot) Viewport.slots.firstElement()).label);
            assertEquals("member", ((Slot) Viewport.slots.lastElement()).label);
            // the party is the session's: a new login has none
            WorldMapTest.enter("newowner");
            assertEquals(0, Viewport.slots.size());
        } finally {
            GameLoop.ownerName = null;
            GameLoop.nameList.removeAllElements();
            ConnectionManager.closeConnection(second);
        }
    }

    /** A second client on the stand-in server given, its character of that name entered on the map. */
    static PacketSender enterSecond(ConnectionManager second, StandInServer server, String name) throws Exception {
        ConnectionManager first = ConnectionManager.getInstance();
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
            second.connect("socket://127.0.0.1:" + server.port());
        } finally {
            ConnectionManager.instance = first;
        }
        assertTrue(Host.await(() -> second.encrypted));
        other.sendLogin(name, "", "");
        other.sendNamedCommand(name, 1, 0);
        other.sendPlayerName(name);
        return other;
    }
}
