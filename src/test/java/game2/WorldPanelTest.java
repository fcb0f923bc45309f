package game2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The world's panels, by keys on the canvas: the message panel (main-menu entry 119) shows the
 * history's pages, typed chat and a private message's page, pages through them and through the page
 * list (by fire or a tap on its "more"), and shows the help page (138) and the equipment panel
 * (99); the world's own menu (the main menu's last entry, 1100068) lists the bag, whose item chosen
 * is dropped in part (131, 133), kept (143, 144) and ignored and protected (1183, 1193, 1181), and
 * the players on the map, one of whom is followed (137) until it leaves.
 */
public class WorldPanelTest {
    private static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    @Test
    public void theLogShowsChatAndAPrivatePageAndTheHelpPage() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter("reader");
        Host.type("hello");
        Host.press(LEFT_SOFT, RIGHT_SOFT);
        NavigationHistory history = NavigationHistory.getInstance();
        Page home = history.findPage(Resources.homeTitles[0]);
        assertTrue(Host.await(() -> ((String) home.lines.lastElement()).endsWith("hello")));
        ConnectionManager second = new ConnectionManager();
        WorldPlayersTest.enterSecond(second, WorldMapTest.server(), "pen").sendStringPair("reader", "hi");
        try {
            assertTrue(Host.await(() -> history.findPage("pen") != null));

            // the log opens on the first page's last line, and pages back round to the newest page
            Host.press(FIRE);
            Host.choose(6);
            Viewport world = Viewport.instance;
            assertTrue(Host.await(() -> world.listPanel == world.messagePanel));
            assertTrue(shown(home).endsWith("hello"));
            Host.press(LEFT);
            assertTrue(shown(history.findPage("pen")).endsWith("hi"));
            Host.press(RIGHT);
            assertSame(home, history.currentPage());

            // a tap on the panel's "more", or fire, lists the pages; the page chosen there shows
            ClickableItem more = world.messagePanel.centerButton;
            Host.tap(more.x + more.width / 2, more.y + more.height / 2);
            Host.choose(history.pages.indexOf(history.findPage("pen")));
            assertEquals("pen", history.currentPage().title);
            Host.press(FIRE);
            Host.choose(history.pages.indexOf(home));
            assertSame(home, history.currentPage());
            Host.press(LEFT_SOFT);
            assertTrue(Host.await(() -> world.listPanel == null && !Viewport.panelOpen));

            // the help page (138, in the second menu, 127) shows from its first line
            Host.input(() -> world.accept(127, null));
            Host.choose(6);
            assertTrue(Host.await(() -> world.listPanel == world.messagePanel));
            assertSame(history.pages.lastElement(), history.currentPage());
            assertTrue(history.currentPage().lines.size() > 0);
            Host.press(LEFT_SOFT);
            assertFalse(Viewport.panelOpen);
            // shown again, it is the same page
            int pages = history.pages.size();
            Host.input(() -> world.accept(127, null));
            Host.choose(6);
            assertTrue(Host.await(() -> world.listPanel == world.messagePanel));
            assertEquals(pages, history.pages.size());
            Host.press(LEFT_SOFT);

            // the equipment panel (99, openPanel(4)), from the world's menu's unit commands
            worldMenu(4);
            Host.choose(1);
            assertTrue(Host.await(() -> world.listPanel instanceof PagePanel && Viewport.panelType == 4));
            Host.press(LEFT_SOFT);
            assertTrue(Host.await(() -> world.listPanel == null && !Viewport.panelOpen));
        } finally {
            ConnectionManager.closeConnection(second);
        }
    }

    @Test
    public void aBagItemIsDroppedInPartKeptIgnoredAndProtected() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("keeper");
        Reminder potion = me.cells[0];
        short id = potion.owner.id;

        // 131 on a stack of 3 asks how many (133); the count typed goes out in the request (14)
        bagCommand(0);
        Host.choose(1);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.nameForm));
        assertEquals(0, Viewport.selectedIndex);
        Host.press('2');
        Field link = PacketSender.class.getDeclaredField("connection");
        link.setAccessible(true);
        ConnectionManager held = new ConnectionManager();
        link.set(PacketSender.getInstance(), held);
        try {
            Host.press(FIRE);
            assertTrue(Host.await(() -> GameScreen2.activeMenu == null));
        } finally {
            link.set(PacketSender.getInstance(), ConnectionManager.getInstance());
        }
        MessageStream request = (MessageStream) ConnectionManager.getHandlers(held).firstElement();
        assertEquals(14, request.type);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 2}, request.toBytes());

        bagCommand(1);
        assertTrue(Host.await(() -> GameLoop.isQueued(potion)));
        bagCommand(2);
        assertTrue(Host.await(() -> !GameLoop.isQueued(potion)));
        bagCommand(3);
        assertTrue(Host.await(() -> GameLoop.ignoredIds[0] == id));
        bagCommand(4);
        assertTrue(Host.await(() -> GameLoop.protectedIds[0] == id));

        // the ignored ids' panel: the id chosen is taken out (1181)
        worldMenu(2);
        Host.choose(0);
        Host.choose(0);
        assertTrue(Host.await(() -> GameLoop.ignoredIds[0] == -1));
    }

    @Test
    public void aSecondPlayerIsChosenAndFollowed() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("leader");
        ConnectionManager second = new ConnectionManager();
        WorldPlayersTest.enterSecond(second, WorldMapTest.server(), "walker");
        try {
            assertTrue(Host.await(() -> GameUtil.findByName("walker") != null));
            Player walker = GameUtil.findByName("walker");
            worldMenu(1);
            Host.choose(Viewport.players.indexOf(walker));
            Host.choose(0);
            assertTrue(Host.await(() -> me.targetUnit == walker));
            assertEquals(walker.x, me.x);
            // gone from the map, it is followed no more (fire would walk to where it was)
            ConnectionManager.closeConnection(second);
            assertTrue(Host.await(() -> me.targetUnit == null));
        } finally {
            ConnectionManager.closeConnection(second);
        }
    }

    /**
     * A page taken out from the page list (its removal popup, 1000) while the message panel shows
     * it: the panel goes to the first page, not past the end of the history.
     */
    @Test
    public void removingTheShownPageLeavesTheFirstPageShown() throws Exception {
        Host.start();
        NavigationHistory history = NavigationHistory.getInstance();
        Page page = history.addPage("gone");
        history.setCurrentPage(page);
        ItemListMenu pageList = new ItemListMenu();
        ItemList entries = new ItemList();
        ItemListMenu.addPages(entries);
        pageList.setItems(entries);
        pageList.accept(1000, page);
        assertEquals(-1, history.pages.indexOf(page));
        assertSame(history.pages.firstElement(), history.currentPage());
    }

    /** The bag's first item (the potion) chosen in the world's menu, and its command at entry. */
    private static void bagCommand(int entry) throws Exception {
        worldMenu(0);
        Host.choose(0);
        Host.choose(entry);
    }

    /** The main menu's last entry, the world's own menu, and its panel at entry. */
    private static void worldMenu(int entry) throws Exception {
        Host.press(FIRE);
        assertTrue(Host.await(() -> GameScreen2.messageBox.active));
        Host.press(UP, FIRE);
        Host.chosen();
        Host.choose(entry);
    }

    /** The last line the message panel shows, when it shows page. */
    private static String shown(Page page) {
        return NavigationHistory.getInstance().currentPage() == page && Viewport.bottomIndex >= 0
                ? (String) page.lines.elementAt(Viewport.bottomIndex) : "";
    }
}
