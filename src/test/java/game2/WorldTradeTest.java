package game2;

import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Trading with another player: the trade task (ItemCollectTask, as its command starts it) asks a
 * second client for an exchange, offers the sword and the second client takes it; then the
 * accept-trade task (ConnectWaitTask) takes the exchange the second client asks for and confirms
 * once the sword is offered back. Each bag shows the item that changed hands. An exchange ends
 * when the other player leaves.
 */
public class WorldTradeTest {

    @Test
    public void twoPlayersTradeAnItemAndBack() throws Exception {
        Player me = WorldMapTest.enter("giver");
        ConnectionManager second = new ConnectionManager();
        PacketSender taker = WorldPlayersTest.enterSecond(second, WorldMapTest.server(), "taker");
        LinkedBlockingQueue<MessageStream> received = new LinkedBlockingQueue<>();
        second.setListener(new Listener() {
            public void onMessage(MessageStream message) {
                received.add(message);
            }

            public void onDisconnected() {
            }

            public void notifyClosed() {
            }
        });
        assertTrue(Host.await(() -> GameUtil.findByName("taker") != null));
        try {
            GameLoop.pushScreen(new ItemCollectTask("taker", 2));
            // the request comes to the taker, which asks back: the exchange opens
            taker.sendIntA(next(received, 43).readInt());
            next(received, 45);
            taker.sendIntAndItems(0, new Reminder[0]);
            taker.sendEmpty();
            int slot = slotOf(next(received, 56), 2);
            assertTrue(Host.await(() -> !GameLoop.hasItem(2) && !Viewport.waiting && GameLoop.currentScreen == null));

            GameLoop.pushScreen(new ConnectWaitTask());
            taker.sendIntA(me.id);
            next(received, 45);
            Reminder sword = new Reminder();
            sword.level = slot;
            taker.sendIntAndItems(0, new Reminder[] {sword});
            assertTrue(slotOf(next(received, 56), 0) == slot);
            assertTrue(Host.await(() -> GameLoop.hasItem(2) && !Viewport.waiting));

            // an exchange whose partner leaves is over
            GameLoop.pushScreen(new ConnectWaitTask());
            taker.sendIntA(me.id);
            next(received, 45);
            assertTrue(Viewport.waiting);
            ConnectionManager.closeConnection(second);
            assertTrue(Host.await(() -> !Viewport.waiting));
        } finally {
            GameLoop.currentScreen = null;
            ConnectionManager.closeConnection(second);
        }
    }

    /** The next message of that type the second client gets (within 10 s), its payload to read. */
    private static DataInputStream next(LinkedBlockingQueue<MessageStream> received, int type) throws InterruptedException {
        for (MessageStream m; (m = received.poll(10, TimeUnit.SECONDS)) != null;) {
            if (m.type == type) {
                return m.getInput();
            }
        }
        throw new AssertionError("no message " + type);
    }

    /** The slot of the changed slots (byte n, n x {slot, itemId, quantity}) that now holds itemId. */
    private static int slotOf(DataInputStream in, int itemId) throws IOException {
        for (int n = in.readByte(); n > 0; n--) {
            int slot = in.readByte();
            int id = in.readShort();
            in.readShort();
            if (id == itemId) {
                return slot;
            }
        }
        return -1;
    }
}
