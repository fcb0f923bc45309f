package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import server.StandInServer;

/**
 * The automatic-play settings as the tasks read them: the hold radius typed into the menu (121)
 * keeps the hunt near where it was set, re-login follows a lost link, and the saved profile comes
 * back at the next start.
 */
public class SettingsTest {

    /** The creature on the map whose home is at x (the stand-in's creatures stay near home). */
    private static Actor creatureFrom(int x) {
        for (int i = 0; i < Viewport.actors.size(); i++) {
            Actor actor = (Actor) Viewport.actors.elementAt(i);
            if (actor.homeX == x) {
                return actor;
            }
        }
        return null;
    }

    @Test
    public void theHoldRadiusKeepsTheHuntNearWhereItWasSet() throws Exception {
        Player me = WorldMapTest.enter("keeper");
        try {
            // set where the player comes in; the first creature is inside, the second outside
            AutoPlayTest.enter(121, "200", 1211);
            Actor inside = creatureFrom(6 * 24);
            Actor outside = creatureFrom(12 * 24);
            // the player goes beside the second creature, now the nearer one
            Player.moveTo(outside.homeX - 24, outside.homeY);
            Viewport.getInstance().accept(100, null);
            MenuCommands.getInstance().handleCommand(106, null);
            MenuCommands.getInstance().handleCommand(107, null);
            assertTrue(Host.await(() -> me.x == inside.posX && me.y == inside.posY));
        } finally {
            MenuCommands.getInstance().handleCommand(103, null);
            AutoPlayTest.enter(121, "-1", 1211);
        }
    }

    /** With a task running and re-login switched on, a lost link logs in again into the world. */
    @Test(timeout = 60000)
    public void reLoginFollowsALostLink() throws Exception {
        Host.start();
        StandInServer server = StandInServer.start(0);
        int port = server.port();
        boolean wasOn = GameLoop.autoReconnect;
        try {
            // the login menu's server and the account typed into its form; the menu logs in
            AppLoader.label = "socket://127.0.0.1:";
            AppLoader.count = port;
            // a link of an earlier test ends first, its threads too (its reader would close the
            // next one, its sender would write to it)
            ConnectionManager link = ConnectionManager.getInstance();
            Thread reader = link.readThread;
            Thread sender = link.pingThread;
            link.close();
            assertTrue(Host.await(() -> !link.connected && (reader == null || !reader.isAlive())
                    && (sender == null || !sender.isAlive())));
            MenuScreen3.pendingLogin = "tester";
            MenuScreen3.pendingSecret = "secret";
            GameScreen2.hud.accept(1003, null);
            ItemSelector selector = ItemSelector.getInstance();
            assertTrue(Host.await(() -> selector.names != null && "Hero".equals(selector.names[0])));
            selector.selectedIndex = 0;
            selector.accept(1000, null);
            assertTrue(Host.await(() -> GameScreen2.currentState == Viewport.instance && GameLoop.running));
            MenuCommands.getInstance().handleCommand(106, null);
            MenuCommands.getInstance().handleCommand(107, null);
            // switched on as GameLoop's command does
            GameLoop.autoReconnect = true;

            // the server goes away and another one is there (on a port of its own: a new listener
            // on the old one may find it taken by the client's own attempts to reach it); the
            // reader takes a link lost more than 500 ms after it opened for one to log in again
            assertTrue(Host.await(() -> System.currentTimeMillis() - link.lastActivity > 500));
            StandInServer next = StandInServer.start(0);
            AppLoader.count = next.port();
            server.stop();
            server = next;
            assertTrue(Host.await(() -> GameScreen2.currentState != Viewport.instance));
            assertTrue(Host.await(() -> GameScreen2.currentState == Viewport.instance && GameLoop.running, 50000));
            assertEquals("Hero", Player.current().name);
            assertTrue(GameLoop.currentScreen instanceof Scheduler);
        } finally {
            GameLoop.autoReconnect = wasOn;
            GameLoop.currentScreen = null;
            ConnectionManager.getInstance().close();
            server.stop();
        }
    }

    /**
     * The profile saved with the options form (146) comes back at the next start, the options,
     * the potions and the kept ids whole; a reload takes no stale id past the saved ones.
     */
    @Test
    public void theSavedProfileComesBackWholeAtTheNextStart() throws Exception {
        Host.start();
        OptionsForm form = (OptionsForm) AutoPlayTest.open(146, OptionsForm.class);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(1, true);
        ((TextField) form.get(3)).setString("40");
        // as GameLoop's hp command and the protect command (1193) set them
        Player.autoHp = true;
        Player.hpPercent = 30;
        GameLoop.protectedIds = GameLoop.addId(GameLoop.protectedIds, (short) 2);
        AutoPlayTest.press(form, "saveCommand");

        Player.autoHp = false;
        Player.hpPercent = 80;
        OptionsForm.threshold2 = 5;
        GameLoop.protectedIds = GameLoop.addId(GameLoop.protectedIds, (short) 99);
        GameLoop.cinitclone();
        assertTrue(Player.autoHp);
        assertEquals(30, Player.hpPercent);
        assertTrue(OptionsForm.secondEnabled);
        assertEquals(40, OptionsForm.threshold2);
        assertEquals(2, GameLoop.protectedIds[0]);
        assertEquals(-1, GameLoop.protectedIds[1]);

        GameLoop.protectedIds = GameLoop.addId(GameLoop.protectedIds, (short) 99);
        GameUtil.loadState();
        assertEquals(2, GameLoop.protectedIds[0]);
        assertEquals(-1, GameLoop.protectedIds[1]);
        // the program's own defaults again for the tests after this one
        Player.autoHp = false;
        GameLoop.removeId(GameLoop.protectedIds, (short) 2);
        GameUtil.saveState();
    }

    /**
     * A save of the level form (128) with a number field left empty changes nothing: the form
     * stays for the number to be put right, and the level stop keeps its setting, also at the next
     * start.
     */
    @Test
    public void theLevelFormSavedWithAnEmptyNumberChangesNothing() throws Exception {
        Host.start();
        boolean wasOn = GameLoop.levelStopEnabled;
        SettingsForm8 form = (SettingsForm8) AutoPlayTest.open(128, SettingsForm8.class);
        try {
            ((ChoiceGroup) form.get(0)).setSelectedIndex(wasOn ? 1 : 0, true);
            ((TextField) form.get(1)).setString("");
            AutoPlayTest.press(form, "saveCommand");
            assertEquals(wasOn, GameLoop.levelStopEnabled);
            assertSame(form, Display.getDisplay(AppLoader.instance).getCurrent());
            GameLoop.cinitclone();
            assertEquals(wasOn, GameLoop.levelStopEnabled);
        } finally {
            Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
        }
    }

    /**
     * A save of the options form (146) with a threshold left empty changes nothing: the form stays
     * for the number to be put right, and the checks and earlier thresholds keep their values.
     */
    @Test
    public void theOptionsFormSavedWithAnEmptyThresholdChangesNothing() throws Exception {
        Host.start();
        boolean wasOn = OptionsForm.firstEnabled;
        int was = OptionsForm.threshold1;
        OptionsForm form = (OptionsForm) AutoPlayTest.open(146, OptionsForm.class);
        try {
            ((ChoiceGroup) form.get(1)).setSelectedIndex(0, !wasOn);
            ((TextField) form.get(2)).setString(String.valueOf(was + 1));
            ((TextField) form.get(4)).setString("");
            AutoPlayTest.press(form, "saveCommand");
            assertEquals(wasOn, OptionsForm.firstEnabled);
            assertEquals(was, OptionsForm.threshold1);
            assertSame(form, Display.getDisplay(AppLoader.instance).getCurrent());
        } finally {
            Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
        }
    }

    /** The times form (149) saved twice holds each of its times once: a save replaces them. */
    @Test
    public void theTimesFormSavedTwiceHoldsEachTimeOnce() throws Exception {
        Host.start();
        AutoPlayTest.press(AutoPlayTest.open(149, ConfigForm.class), "saveCommand");
        int times = GameLoop.scheduleList.size();
        int alarms = GameLoop.alarmTimes.size();
        assertTrue(times > 0 && alarms > 0);
        AutoPlayTest.press(AutoPlayTest.open(149, ConfigForm.class), "saveCommand");
        assertEquals(times, GameLoop.scheduleList.size());
        assertEquals(alarms, GameLoop.alarmTimes.size());
    }

    /** An id added to a full id list is kept: the list grows by ten free places. */
    @Test
    public void aFullIdListGrowsToTakeTheNextId() throws Exception {
        Host.start();
        short[] ids = GameLoop.addId(new short[] {1, 2}, (short) 3);
        assertEquals(12, ids.length);
        assertEquals(3, ids[2]);
        assertEquals(-1, ids[3]);
    }
}
