package game2;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.junit.Test;

/**
 * A name list as its entry opens it, by keys in the world: the main menu's entry 200 switches its
 * helper on and opens its list; a name added there comes back after a restart, and a task started
 * with the helper on drops the bag item of that name.
 */
public class WorldListTest {
    private static final int FIRE = -5;

    @Test
    public void theBagItemNamedInTheListOf200IsDroppedByATask() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("dropper");
        String potion = me.cells[0].owner.title;
        Display display = Display.getDisplay(AppLoader.instance);

        mainMenu(9);
        assertTrue(Host.await(() -> display.getCurrent() != GameCanvas.instance));
        assertTrue(GameLoop.shopHelper.active);
        ItemListScreen list = (ItemListScreen) WorldNoteTest.member(GameLoop.shopHelper, "list");
        WorldNoteTest.add(list, "inputField", "okCommand", "saveCommand", potion);
        assertTrue(Host.await(() -> display.getCurrent() == GameCanvas.instance));

        // a restart: the list and the helper anew; 200 opens the list with the name read back
        ItemListScreen.cinitclone();
        GameLoop.shopHelper = new ShopHelper();
        mainMenu(9);
        assertTrue(Host.await(() -> display.getCurrent() != GameCanvas.instance));
        assertTrue(ItemListScreen.containsItem(potion));
        list = (ItemListScreen) WorldNoteTest.member(GameLoop.shopHelper, "list");
        list.commandAction((Command) WorldNoteTest.member(list, "saveCommand"), null);
        assertTrue(Host.await(() -> display.getCurrent() == GameCanvas.instance));

        // the fight on this map (106, 107), with the drop mode that drops (0), drops the potions
        GameLoop.discardMode = 0;
        try {
            mainMenu(0);
            Host.choose(0);
            assertTrue(Host.await(() -> GameLoop.currentScreen instanceof Scheduler));
            assertTrue(Host.await(() -> me.cells[0] == null));
        } finally {
            GameLoop.discardMode = 2;
            GameLoop.currentScreen = null;
        }
    }

    /** The main menu (fire in the world) and its entry chosen. */
    private static void mainMenu(int entry) throws Exception {
        Host.press(FIRE);
        Host.choose(entry);
    }
}
