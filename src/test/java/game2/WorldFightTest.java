package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * Fighting on the stand-in, the hunt started from the world's menu by keys: the attacks (60) are
 * answered with the creatures' health and a creature killed leaves the map; a creature fights
 * back (4), lowering the player's hp; the player killed is revived (-30/-76); the party buff
 * (74) is cast next to the party's leader from the character's own skills.
 */
public class WorldFightTest {
    private static final int DOWN = -2, RIGHT = -4, FIRE = -5;

    /**
     * The hunt list (the menu's first entry) offers the whole map (107) and each creature type;
     * hunting one type walks past a nearer creature of another type, kills its own and, once the
     * server brings one of that type back, goes on to it.
     */
    @Test
    public void theHuntOfOneTypeKillsItsCreaturesOnly() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("hunter");
        Actor near = Action.nodeAt(me.x, me.y);
        Actor far = (Actor) Viewport.actors.elementAt(Viewport.actors.indexOf(near) == 0 ? 1 : 0);
        assertNotEquals(near.typeId, far.typeId);
        int full = near.health;

        Host.press(FIRE, DOWN, FIRE);
        assertTrue(Host.await(() -> ((ClickableItem) entries().firstElement()).actionId == 107));
        ItemList types = new ItemList();
        for (int i = 1; i < entries().size(); ++i) {
            assertEquals(108, ((ClickableItem) entries().elementAt(i)).actionId);
            types.addElement(((ClickableItem) entries().elementAt(i)).payload);
        }
        assertTrue(types.contains(Actor.frames[near.typeId]));
        for (int i = 0; i <= 1 + types.indexOf(Actor.frames[far.typeId]); ++i) {
            Host.press(DOWN);
        }
        Host.press(FIRE);
        try {
            assertTrue(Host.await(() -> !Viewport.actors.contains(far)));
            assertTrue(Host.await(() -> Viewport.actors.size() == 2));
            Actor back = (Actor) Viewport.actors.lastElement();
            assertEquals(far.typeId, back.typeId);
            assertTrue(Host.await(() -> !Viewport.actors.contains(back)));
            assertEquals(full, near.health);
        } finally {
            GameLoop.currentScreen = null;
        }
    }

    /**
     * In the second map the creature hits hard: the hunt's creature lowers the player's hp, which
     * the potion setting answers with a potion, and kills it; with the revive on (its typed
     * command's flag) the hunt brings the player back.
     */
    @Test
    public void aCreatureHitsThePlayerDeadAndTheHuntRevivesIt() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("fighter");
        // down from row 3 to the door's row (7)
        for (int i = 0; i < 4; i++) {
            WorldWalkTest.step(DOWN);
        }
        Host.input(() -> GameCanvas.instance.keyPressed(RIGHT));
        try {
            assertTrue(Host.await(() -> TileMap.currentLevel == 2));
        } finally {
            Host.input(() -> GameCanvas.instance.keyReleased(RIGHT));
        }
        // the map's notice, closed
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        Host.press(FIRE);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == null));
        Host.press(FIRE, DOWN, FIRE);
        assertTrue(Host.await(() -> ((ClickableItem) entries().firstElement()).actionId == 107));
        // the hp potion setting on, as GameLoop's hp command sets it
        Player.autoHp = true;
        Player.hpPercent = 90;
        Host.press(DOWN, FIRE);
        try {
            assertTrue(Host.await(() -> me.hp > 0 && me.hp < me.maxHp));
            assertTrue(Host.await(() -> me.cells[0] == null || me.cells[0].quantity < 3));
            Player.autoHp = false;
            assertTrue(Host.await(() -> me.hp == 0));
            GameLoop.autoRevive = true;
            assertTrue(Host.await(() -> me.hp > 0));
        } finally {
            Player.autoHp = false;
            GameLoop.autoRevive = false;
            GameLoop.currentScreen = null;
        }
    }

    /**
     * In a party of two led by the other player, the task the settings form's farm entry starts
     * walks to the leader, casts the character's party buff (41, 74: its mp paid, which the mp potion
 * setting answers with a potion) and walks back.
     */
    @Test
    public void theBuffTaskCastsNextToThePartysLeaderAndComesBack() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("healer");
        ConnectionManager second = new ConnectionManager();
        PacketSender other = WorldPlayersTest.enterSecond(second, WorldMapTest.server(), "leader");
        try {
            assertTrue(Host.await(() -> GameUtil.findByName("leader") != null));
            Player leader = GameUtil.findByName("leader");
            other.sendPosition(6 * TileMap.tileSize, 3 * TileMap.tileSize);
            other.sendStringA(me.name);
            assertTrue(Host.await(() -> leader.x == 6 * TileMap.tileSize));
            // the party kept (GameLoop's party commands keep it): this player asks to join it
            GameLoop.ownerName = "leader";
            assertTrue(Host.await(() -> Viewport.slots.size() == 2));
            int x = me.x;
            // an mp potion bought from the shop (its fifth good, as a task's purchase makes it) and
            // the mp potion setting on, as GameLoop's mp command sets it
            PacketSender.getInstance().sendActionWithValue(9, 4, 1);
            assertTrue(Host.await(() -> etherSlot(me) >= 0));
            int slot = etherSlot(me);
            Player.autoMp = true;
            Player.mpPercent = 90;
            AutoPlayTest.settings(1, true);
            assertTrue(Host.await(() -> me.x == leader.x));
            // the buff's mp paid brings it under the setting's line: the potion is used
            assertTrue(Host.await(() -> me.cells[slot] == null));
            assertTrue(Host.await(() -> me.x == x));
        } finally {
            Player.autoMp = false;
            AutoPlayTest.settings(1, false);
            GameLoop.ownerName = null;
            GameLoop.currentScreen = null;
            ConnectionManager.closeConnection(second);
        }
    }

    /**
     * The level stop on with form 8's percent at 70: the hunt's kills (60) give the player exp,
     * 130 each; the third takes it past the percent, where the task goes into the level stop's
     * route, and past 90 percent of its level, where the link closes and the login menu shows.
     * The exp stays with the character: entered again with the stop off, the hunt's next kill
     * passes the level's entry of the table and raises the level.
     */
    @Test
    public void theLevelStopClosesTheLinkAtNinetyPercentOfTheLevel() throws Exception {
        Host.startOnCanvas();
        // the device code the login menu stores, so that the next login is the same guest's
        MenuScreen3.storeDeviceCode();
        Player me = WorldMapTest.enter("climber");
        SettingsForm8 form = (SettingsForm8) AutoPlayTest.open(128, SettingsForm8.class);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
        ((TextField) form.get(6)).setString("70");
        AutoPlayTest.press(form, "saveCommand");
        try {
            Host.press(FIRE, DOWN, FIRE);
            assertTrue(Host.await(() -> ((ClickableItem) entries().firstElement()).actionId == 107));
            Host.press(DOWN, FIRE);
            assertTrue(Host.await(() -> me.exp == 130));
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud, 20000));
            assertEquals(390, me.exp);
            assertEquals(390, me.totalExp);
            assertEquals(1, me.level);
            assertFalse(ConnectionManager.getInstance().connected);

            ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
            AutoPlayTest.press(form, "saveCommand");
            Player again = WorldMapTest.enter("climber");
            assertEquals(390, again.exp);
            Host.press(FIRE, DOWN, FIRE);
            assertTrue(Host.await(() -> ((ClickableItem) entries().firstElement()).actionId == 107));
            Host.press(DOWN, FIRE);
            assertTrue(Host.await(() -> again.level == 2));
            assertEquals(120, again.exp);
            assertEquals(520, again.totalExp);
        } finally {
            GameLoop.levelStopEnabled = false;
            RecordStorage.writeByte(SettingsForm8.levelStopKey(), -1);
            GameLoop.currentScreen = null;
        }
    }

    /** The bag slot of an mp potion (tier 17), or -1. */
    private static int etherSlot(Player me) {
        for (int i = 0; i < me.cells.length; i++) {
            if (me.cells[i] != null && me.cells[i].owner.tier == 17) {
                return i;
            }
        }
        return -1;
    }

    /** The entries the message box shows. */
    private static ItemList entries() {
        try {
            Field field = ItemListMenu.class.getDeclaredField("items");
            field.setAccessible(true);
            return (ItemList) field.get(GameScreen2.messageBox);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
