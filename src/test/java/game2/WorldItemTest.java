package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/**
 * The bag: Player.useItem uses a potion (op 11), the server answers with the slot and the hp;
 * a dropped item (op 16) leaves its slot and lies on the map as a Mover; picking that up (op -14,
 * by the Mover's id) puts it back in the bag and off the map.
 */
public class WorldItemTest {

    @Test
    public void aPotionIsUsedAndAnItemDroppedAndPickedUp() throws Exception {
        Player me = WorldMapTest.enter("carrier");
        assertEquals(3, me.cells[0].quantity);
        me.useItem(16);
        assertTrue(Host.await(() -> me.cells[0].quantity == 2));
        assertEquals(me.maxHp, me.hp);

        int lying = Viewport.movers.size();
        Reminder sword = me.cells[1];
        PacketSender.getInstance().sendDropItem(sword.level);
        assertTrue(Host.await(() -> Viewport.movers.size() == lying + 1));
        assertNull(me.cells[1]);
        Mover dropped = (Mover) Viewport.movers.lastElement();
        assertEquals(me.x, dropped.x);
        assertEquals(sword.owner, dropped.owner);

        PacketSender.getInstance().sendShortIndexed(dropped.type);
        assertTrue(Host.await(() -> !Viewport.movers.contains(dropped)));
        assertEquals(sword.owner, me.cells[1].owner);
    }

    /**
     * The answers the automatic tasks wait for: MoveSolver's window on a bag item (op 15) names the
     * item put in it and opens gate R; the state of a bag item (op 42, Reminder.refreshStatus)
     * opens gate K, and the item asked for last under the bag's kind is the bag's item; the box
     * (-30/-103) comes when countFreeDeckSlots asks for it.
     */
    @Test
    public void theAnswersTheTasksWaitForCome() throws Exception {
        Player me = WorldMapTest.enter("smith");
        GameLoop.minHp = -1;
        PacketSender.getInstance().sendWindowId(me.cells[1].level);
        assertTrue(Waiter.awaitReadyRTimed());
        assertTrue(Host.await(() -> GameLoop.minHp == 1));
        assertTrue(me.cells[1].refreshStatus());
        // chosen in the bag (kind 3) after another item, the item asked before is the bag's item
        PacketSender.getInstance().sendSlotAction(3, me.cells[0].level);
        assertTrue(Host.await(() -> Viewport.findItem(3) == me.cells[0]));
        PacketSender.getInstance().sendSlotAction(3, me.cells[1].level);
        assertTrue(Host.await(() -> Viewport.findItem(3) == me.cells[1]));
        assertEquals(24, GameLoop.countFreeDeckSlots());
    }

    /**
     * The server's dialog asking how many of a bag slot's stack to drop (88835, which the stand-in
     * does not send), confirmed with the field left empty: the invalid-amount notice is shown.
     */
    @Test
    public void anEmptyAmountToDropShowsTheInvalidAmountNotice() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("weigher");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(88835);
        out.writeUTF("How many?");
        out.writeByte(1);
        out.writeUTF("0");
        ConnectionManager.getInstance().listener.onMessage(new MessageStream((byte) 7, bytes.toByteArray()));
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.nameForm));
        Host.press(-5);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        assertEquals(3, me.cells[0].quantity);
    }
}
