package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import server.StandInServer;

/**
 * The automatic play as the world screen's menu reaches it: values typed into the menu and saved
 * from the settings forms come back when GameLoop and MenuCommands load at start, and a task
 * started from the menu is ticked by GameLoop's thread until the menu stops it.
 */
public class AutoPlayTest {

    /** Types text into the menu's text box and confirms it with the box's command. */
    static void enter(int open, String text, int confirm) {
        MenuCommands.getInstance().handleCommand(open, null);
        GameScreen2.nameForm.textBox.setText(text);
        MenuCommands.getInstance().handleCommand(confirm, null);
    }

    /** Opens a form from the menu: it is shown. */
    static Form open(int open, Class<? extends Form> type) throws InterruptedException {
        MenuCommands.getInstance().handleCommand(open, null);
        Display display = Display.getDisplay(AppLoader.instance);
        assertTrue(Host.await(() -> type.isInstance(display.getCurrent())));
        return (Form) display.getCurrent();
    }

    /** Presses the form's command kept in field, as the phone's soft key does. */
    static void press(Form form, String field) throws Exception {
        Field command = form.getClass().getDeclaredField(field);
        command.setAccessible(true);
        ((CommandListener) form).commandAction((Command) command.get(form), form);
    }

    @Test
    public void delaysTypedIntoTheMenuComeBackAtStartEachItsOwn() throws Exception {
        Host.start();
        assertTrue(Host.await(() -> GameScreen2.nameForm != null));
        enter(140, "250", 1401);
        enter(126, "300", 1261);
        enter(145, "30", 1451);

        GameLoop.cinitclone();
        MenuCommands.cinitclone();
        assertEquals(250L, GameLoop.shortDelay);
        assertEquals(300L, GameLoop.timeoutMs);
        assertEquals(30L, MenuCommands.timeout);
        assertEquals(50L, GameLoop.mediumDelay);
    }

    /** The separator is a hidden string, so blank: the typed counts are one value. */
    @Test(timeout = 20000)
    public void countsTypedIntoTheMenuAreTaken() throws Exception {
        Host.start();
        assertTrue(Host.await(() -> GameScreen2.nameForm != null));
        GameLoop.soundOn = false;
        enter(124, "7", 1241);
        assertTrue(GameLoop.soundOn);
        assertEquals(1, GameLoop.savedValues.length);
        assertEquals(7, GameLoop.savedValues[0]);
    }

    @Test
    public void settingsGameLoopReadsAtStartAreSavedUnderTheNameItReads() throws Exception {
        Host.start();
        SelectorForm selector = (SelectorForm) open(136, SelectorForm.class);
        ((ChoiceGroup) selector.get(0)).setSelectedIndex(1, true);
        press(selector, "okCommand");
        SettingsForm8 levels = (SettingsForm8) open(128, SettingsForm8.class);
        ((ChoiceGroup) levels.get(0)).setSelectedIndex(0, true);
        press(levels, "saveCommand");

        GameLoop.discardMode = 2;
        GameLoop.levelStopEnabled = false;
        GameLoop.cinitclone();
        assertEquals(1, GameLoop.discardMode);
        assertTrue(GameLoop.levelStopEnabled);
        // the program's own defaults again for the tests after this one
        RecordStorage.writeByte(SettingsForm8.levelStopKey(), -1);
        RecordStorage.writeString(SelectorForm.modeKey(), "2");
        GameLoop.cinitclone();
    }

    @Test
    public void aTaskStartedFromTheMenuIsTickedUntilTheMenuStopsIt() throws Exception {
        Host.start();
        ConnectionManager connection = ConnectionManager.getInstance();
        StandInServer server = StandInServer.start(0);
        try {
            Player me = enter(server);

            // the centre soft key's menu offers the travel list while no task runs; its first
            // entry fights on this map
            assertNull(GameLoop.currentScreen);
            Viewport.getInstance().accept(100, null);
            MenuCommands.getInstance().handleCommand(106, null);
            MenuCommands.getInstance().handleCommand(107, null);
            assertTrue(GameLoop.currentScreen instanceof Scheduler);
            // GameLoop's thread ticks it: the player walks to the nearest creature
            int x = me.x;
            int y = me.y;
            Actor creature = Action.nodeAt(x, y);
            assertTrue(Host.await(() -> me.x == creature.posX && me.y == creature.posY));

            MenuCommands.getInstance().handleCommand(103, null);
            assertNull(GameLoop.currentScreen);
            // back where the test found the player (the program keeps it for the next login)
            Player.moveTo(x, y);
            connection.close();
            assertTrue(Host.await(() -> !GameLoop.running));
        } finally {
            server.stop();
        }
    }

    /**
     * The fight's timed item (280, at the level form's (128) item hour and minute) is used once:
     * the next tick hands over to the resume task.
     */
    @Test(timeout = 30000)
    public void theTimedItemIsUsedOnceAndTheResumeTaskTakesOver() throws Exception {
        Host.start();
        StandInServer server = StandInServer.start(0);
        try {
            Player me = enter(server);
            // this world hands out no item 280: one in the first free bag slot
            int slot = 0;
            while (me.cells[slot] != null) {
                slot++;
            }
            Reminder item = new Reminder();
            item.owner = new ItemInfo((short) 280, (byte) 0, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, false);
            item.level = slot;
            me.cells[slot] = item;
            // as the level form (128) saves them, in a minute with time left: the join at another
            // hour, the item now
            assertTrue(Host.await(() -> Calendar.getInstance().get(Calendar.SECOND) < 50, 15000));
            SettingsForm8.timedJoin = true;
            SettingsForm8.timedItem = true;
            SettingsForm8.joinHour = (Scheduler.getTimeField(Calendar.HOUR_OF_DAY) + 12) % 24;
            SettingsForm8.itemHour = Scheduler.getTimeField(Calendar.HOUR_OF_DAY);
            SettingsForm8.itemMinute = Scheduler.getTimeField(Calendar.MINUTE);
            Viewport.getInstance().accept(100, null);
            MenuCommands.getInstance().handleCommand(106, null);
            MenuCommands.getInstance().handleCommand(107, null);
            assertTrue(Host.await(() -> GameLoop.currentScreen instanceof AutoPilot));
        } finally {
            SettingsForm8.timedJoin = false;
            SettingsForm8.timedItem = false;
            GameLoop.currentScreen = null;
            ConnectionManager.getInstance().close();
            assertTrue(Host.await(() -> !GameLoop.running));
            server.stop();
        }
    }

    /**
     * The farm the settings form (206) turns on runs in a party: GameLoop's thread starts it and
     * goes on with the rest of each tick, here dropping what the drop mode (136) discards.
     */
    @Test
    public void theFarmTheSettingsFormTurnsOnRunsInAParty() throws Exception {
        Host.start();
        StandInServer server = StandInServer.start(0);
        ConnectionManager member = new ConnectionManager();
        try {
            Player me = enter(server);
            // the party kept for this player (GameLoop's party commands keep it); a kept player
            // asking to join is let in
            GameLoop.ownerName = me.name;
            GameLoop.nameList.addElement("member");
            PacketSender other = WorldPlayersTest.enterSecond(member, server, "member");
            other.sendStringB(me.name);
            assertTrue(Host.await(() -> Viewport.slots.size() == 2));

            SelectorForm drop = (SelectorForm) open(136, SelectorForm.class);
            ((ChoiceGroup) drop.get(0)).setSelectedIndex(0, true);
            press(drop, "okCommand");
            settings(1, true);
            assertTrue(Host.await(() -> GameLoop.currentScreen instanceof AutoWalkTask));
            // the sword, equipment this player does not pick
            assertTrue(Host.await(() -> me.cells[1] == null));
        } finally {
            settings(1, false);
            SelectorForm keep = (SelectorForm) open(136, SelectorForm.class);
            ((ChoiceGroup) keep.get(0)).setSelectedIndex(2, true);
            press(keep, "okCommand");
            GameLoop.ownerName = null;
            GameLoop.nameList.removeAllElements();
            GameLoop.currentScreen = null;
            ConnectionManager.closeConnection(member);
            ConnectionManager.getInstance().close();
            assertTrue(Host.await(() -> !GameLoop.running));
            server.stop();
        }
    }

    /**
     * With the equipment panel open (99), GameLoop's thread still starts the fight the settings
     * form (206) turns on for this map.
     */
    @Test
    public void theFightTheSettingsFormTurnsOnStartsWhileTheEquipmentPanelIsOpen() throws Exception {
        Host.start();
        StandInServer server = StandInServer.start(0);
        try {
            Player me = enter(server);
            MenuCommands.getInstance().handleCommand(99, null);
            settings(0, true);
            assertTrue(Host.await(() -> GameLoop.currentScreen instanceof Scheduler));
            Actor creature = Action.nodeAt(me.x, me.y);
            assertTrue(Host.await(() -> me.x == creature.posX && me.y == creature.posY));
        } finally {
            settings(0, false);
            GameLoop.currentScreen = null;
            Viewport.getInstance().close();
            ConnectionManager.getInstance().close();
            assertTrue(Host.await(() -> !GameLoop.running));
            server.stop();
        }
    }

    /**
     * Another player's gold query (a private message; its text is a hidden string, so blank) in
     * the first second of a task is answered: GameLoop.handleQuery's reply comes to its page.
     */
    @Test
    public void aGoldQueryInTheFirstSecondOfATaskIsAnswered() throws Exception {
        Host.start();
        StandInServer server = StandInServer.start(0);
        ConnectionManager asker = new ConnectionManager();
        try {
            Player me = enter(server);
            PacketSender other = WorldPlayersTest.enterSecond(asker, server, "asker");
            MenuCommands.getInstance().handleCommand(106, null);
            MenuCommands.getInstance().handleCommand(107, null);
            other.sendStringPair(me.name, "");
            NavigationHistory history = NavigationHistory.getInstance();
            // the reply's header line names the player who sent it
            assertTrue(Host.await(() -> history.findPage("asker") != null
                    && history.findPage("asker").lines.stream().anyMatch(line -> ((String) line).endsWith(me.name))));
        } finally {
            MenuCommands.getInstance().handleCommand(103, null);
            ConnectionManager.closeConnection(asker);
            ConnectionManager.getInstance().close();
            assertTrue(Host.await(() -> !GameLoop.running));
            server.stop();
        }
    }

    /** Logs in to the server as the tester and enters the map as Hero; GameLoop's thread runs. */
    private static Player enter(StandInServer server) throws Exception {
        ConnectionManager connection = ConnectionManager.getInstance();
        connection.connect("socket://127.0.0.1:" + server.port());
        assertTrue(Host.await(() -> connection.encrypted));
        PacketSender.getInstance().sendLogin("tester", "secret", "");
        ItemSelector selector = ItemSelector.getInstance();
        assertTrue(Host.await(() -> selector.names != null && selector.names[0] != null));
        PacketSender.getInstance().sendPlayerName("Hero");
        // the player is read once the map has come: a reset before it makes a new one
        assertTrue(Host.await(() -> "Hero".equals(Player.current().name) && Viewport.actors.size() == 2));
        assertTrue(Host.await(() -> GameLoop.running));
        return Player.current();
    }

    /**
     * Saves the settings form (206) with one entry of its start box on or off: 0 the fight, on the
     * first map (its zone 0), 1 the farm. Off gives the form's own map and zone numbers back.
     */
    static void settings(int entry, boolean on) throws Exception {
        settings(entry, on, on ? "1" : "5");
    }

    /** As settings(entry, on), on that map (zone 0 when on); "5" is the form's own map. */
    static void settings(int entry, boolean on, String map) throws Exception {
        SettingsForm form = (SettingsForm) open(206, SettingsForm.class);
        ((ChoiceGroup) form.get(3)).setSelectedIndex(entry, on);
        ((TextField) form.get(4)).setString(map);
        ((TextField) form.get(6)).setString(on ? "0" : "50");
        press(form, "saveCommand");
    }
}
