package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/**
 * Npcs on the stand-in's first map: the shop's menu, opened by fire beside it, sells an item into
 * the bag; the storage npc's entries ask for the server's dialogs; the quest task, started as
 * GameLoop's command starts it, takes the storage npc's quest, goes to it and reports its step.
 * A dialog's answer that is no number shows its notice in the bottom ticker.
 */
public class WorldNpcTest {
    private static final int UP = -1, DOWN = -2, FIRE = -5, RIGHT_SOFT = -7;

    /**
     * The shop is drawn (its part frames are asked for and come back); a tap walks beside it, fire
     * opens its menu (closed, the talk is over and the shop no longer the player's target), Buy
     * offers its goods and the third, a second sword, goes to the bag. A task's purchase (13)
     * after the npc menu, as GameLoop.buyGear makes it for gear level 0, puts the shop's gear of
     * that level (item 4) in the bag, which ends buyGear's buying.
     */
    @Test
    public void theShopsMenuSellsAnItemIntoTheBag() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("buyer");
        Unit shop = Viewport.findUnit(4);
        int frame = Viewport.cellGrids[shop.entry.firstGrid].cells[0].tileId;
        assertTrue(Host.await(() -> SpriteCache.entries.get(String.valueOf(frame)) != null));

        Host.tap(shop.x - Viewport.viewX, shop.y - Viewport.viewY);
        assertTrue(Host.await(() -> Viewport.isBeside(shop)));
        Host.press(FIRE);
        assertTrue(Host.await(() -> GameScreen2.messageBox.active && me.attackTarget == shop));
        // closed, the talk is over: fire no longer takes the player back to the shop
        Host.press(RIGHT_SOFT);
        assertTrue(Host.await(() -> me.attackTarget == null));
        Host.press(FIRE);
        assertTrue(Host.await(() -> GameScreen2.messageBox.active && me.attackTarget == shop));
        Host.press(DOWN, FIRE);
        // the goods replace the menu, which told the server when closed
        assertTrue(Host.await(() -> GameScreen2.messageBox.active && !GameScreen2.messageBox.notifyPending));
        Host.press(DOWN, DOWN, DOWN, FIRE);
        assertTrue(Host.await(() -> GameLoop.countItem(2) == 2));

        Viewport.setCell(4, 0, 0);
        PacketSender.getInstance().sendActionWithValue(9, 0, 2);
        assertTrue(Host.await(() -> GameLoop.countItem(4) == 1));
    }

    /**
     * The storage npc's entries ask for the server's dialogs, one of each answer kind, each shown
     * and answered by keys: a typed name (88843) is found, two typed values (88816) send a letter
     * (here to the player itself), a plain confirmation (88842) rests the player hit in the hunt
     * (the hp shown is then the server's), a confirmation carrying a map (88810) travels there.
     */
    @Test
    public void theStorageNpcsDialogsAreShownAndAnswered() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("asker");
        // the hunt of the whole map (the world's menu) until a creature has hit, then stopped
        Host.press(FIRE, DOWN, FIRE);
        Host.chosen();
        Host.choose(0);
        assertTrue(Host.await(() -> me.hp < me.maxHp, 30000));
        Host.press(FIRE, DOWN, FIRE);
        assertTrue(Host.await(() -> GameLoop.currentScreen == null));
        Unit keeper = Viewport.findUnit(5);
        Host.tap(keeper.x - Viewport.viewX, keeper.y - Viewport.viewY);
        choose(2, GameScreen2.nameForm);
        Host.type("asker");
        Host.press(FIRE);
        notice("asker is on Meadow.");
        choose(3, GameScreen2.pinForm);
        Host.type("asker");
        Host.press(DOWN);
        Host.type("hi");
        Host.press(FIRE);
        notice("Letter sent to asker.");
        assertTrue(Host.await(() -> NavigationHistory.getInstance().findPage("asker") != null));
        choose(5, GameScreen2.menuDialog);
        Host.press(FIRE);
        notice("Rested: hp 50/50");
        assertEquals(50, me.hp);
        choose(4, null);
        Host.press(DOWN, DOWN, FIRE);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        Host.press(FIRE);
        assertTrue(Host.await(() -> TileMap.currentLevel == 2));
    }

    /**
     * A unit type chosen in the world's menu (114, 115) right below the player, beyond reach:
     * the player is first taken to the unit.
     */
    @Test
    public void aUnitTypeChosenFarBelowTakesThePlayerToIt() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("seeker");
        Unit shop = Viewport.findUnit(4);
        assertTrue(shop.x == me.x && Math.abs(shop.y - me.y) > 22);
        Host.press(FIRE);
        assertTrue(Host.await(() -> GameScreen2.messageBox.active));
        Host.press(UP, FIRE);
        Host.chosen();
        Host.choose(4);
        Host.choose(0);
        Host.choose(Viewport.units.indexOf(shop));
        assertTrue(Host.await(() -> Viewport.isBeside(shop)));
    }

    /**
     * A number a server's dialog asks for (88839, which the stand-in does not send) answered with
     * no number: the notice runs through the bottom ticker (DialogueTicker) and leaves it.
     */
    @Test
    public void aDialogsAnswerThatIsNoNumberRunsItsNoticeThroughTheBottomTicker() throws Exception {
        Host.startOnCanvas();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(88839);
        out.writeUTF("How many?");
        out.writeByte(0);
        ConnectionManager.getInstance().listener.onMessage(new MessageStream((byte) 7, bytes.toByteArray()));
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.nameForm));
        Host.type("x");
        Host.press(FIRE);
        assertTrue(Host.await(() -> !DialogueTicker.isIdle()));
        assertTrue(Host.await(DialogueTicker::isIdle, 30000));
    }

    /** Fire beside the npc opens its menu; the entry of that row is chosen and opens shown. */
    private static void choose(int row, Widget shown) throws Exception {
        Host.press(FIRE);
        assertTrue(Host.await(() -> GameScreen2.messageBox.active && GameScreen2.messageBox.notifyPending));
        for (int i = 0; i <= row; i++) {
            Host.press(DOWN);
        }
        Host.press(FIRE);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == shown));
    }

    /** The server's notice shows the text; fire closes it. */
    private static void notice(String text) throws Exception {
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog && text.equals(Host.dialogText())));
        Host.press(FIRE);
    }

    /**
     * The quest task goes to the storage npc and takes its quest; GameLoop reports the quest's
     * step (94), the task hands the quest in, and the stage the server then gives ends the task.
     */
    @Test
    public void theQuestTaskTakesTheQuestAndReportsItsStep() throws Exception {
        Player me = WorldMapTest.enter("quester");
        Unit keeper = Viewport.findUnit(Viewport.getStairLocType());
        assertFalse(Viewport.isBeside(keeper));
        GameLoop.pushScreen(new ActionHandler());
        assertTrue(Host.await(() -> me.sequence != null));
        assertTrue(Viewport.isBeside(keeper));
        assertEquals(2, me.sequence.steps.length);
        assertTrue(Host.await(() -> me.state >= 9 && GameLoop.currentScreen == null));
        assertNull(me.sequence);
    }
}
