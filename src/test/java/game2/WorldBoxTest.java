package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The bag's jobs on the stand-in, as the menu's commands and the tasks start them: part of a stack
 * dropped (131, 133), the bag stored in the box (ResetTask), an item upgraded by GameLoop's queue
 * (143) with the stones and gold the character comes with, a potion's use repeated (111); and an
 * item image kept for the next start.
 */
public class WorldBoxTest {

    @Test
    public void theBagGoesToTheBox() throws Exception {
        Player me = WorldMapTest.enter("keeper");
        assertEquals(24, GameLoop.countFreeDeckSlots());
        int items = 24 - GameLoop.freeBagSlots();
        Reminder sword = me.cells[1];
        GameLoop.pushScreen(new ResetTask());
        try {
            assertTrue(Host.await(() -> GameLoop.currentScreen == null));
            assertEquals(24, GameLoop.freeBagSlots());
            assertEquals(24 - items, GameLoop.countFreeDeckSlots());
            assertEquals(sword.owner, me.box[1].owner);
        } finally {
            Viewport.getInstance().close();
        }
    }

    @Test
    public void partOfAStackIsDropped() throws Exception {
        Player me = WorldMapTest.enter("splitter");
        int lying = Viewport.movers.size();
        Viewport.selectedIndex = 0;
        MenuCommands.getInstance().handleCommand(131, null);
        MenuCommands.getInstance().handleCommand(133, null);
        GameScreen2.nameForm.textBox.setText("2");
        MenuCommands.getInstance().handleCommand(1331, null);
        assertTrue(Host.await(() -> Viewport.movers.size() == lying + 1));
        assertEquals(1, me.cells[0].quantity);
    }

    @Test
    public void anItemIsUpgraded() throws Exception {
        Player me = WorldMapTest.enter("smith");
        assertEquals(200000, me.gold);
        Reminder sword = me.cells[1];
        Viewport.selectedIndex = 1;
        MenuCommands.getInstance().handleCommand(143, null);
        // the queue is worked while a task runs: the accept-trade task, idle with no exchange open
        GameLoop.pushScreen(new ConnectWaitTask());
        try {
            assertTrue(Host.await(() -> sword.phase == 1));
            assertEquals(50000, me.gold);
            assertEquals(99, me.energy);
            assertEquals(0, GameLoop.countItem(455));
        } finally {
            GameLoop.currentScreen = null;
            MenuCommands.getInstance().handleCommand(144, null);
        }
    }

    @Test
    public void aPotionsUseRepeats() throws Exception {
        Player me = WorldMapTest.enter("drinker");
        Reminder potion = me.cells[0];
        // its details, asked under the bag's kind as GameLoop's upgrade queue asks them
        PacketSender.getInstance().sendSlotAction(3, potion.level);
        assertTrue(Host.await(() -> Viewport.findItem(3) == potion && potion.zone == 3));
        MenuCommands.getInstance().handleCommand(111, null);
        assertTrue(Host.await(() -> me.cells[0] == null));
    }

    /** An item image the server sent (125) is kept: with the cache empty again it comes from its record. */
    @Test
    public void anItemImageIsKeptForTheNextStart() throws Exception {
        WorldMapTest.connect();
        ImageCache.loadImage((short) 321);
        assertTrue(Host.await(() -> ((CacheEntry) ImageCache.imageCache.get("321")).image != null));
        ImageCache.imageCache = new ObjectMap();
        assertNotNull(ImageCache.loadImage((short) 321).image);
    }
}
