package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * The three note lists (NoteManager, NoteListScreen, ItemListScreen): an entry typed in through
 * the screen's add form and saved with its save command is in the record store, and the next run
 * (the in-memory list reset, a new screen built) reads it back.
 */
public class WorldNoteTest {

    @Test
    public void aNoteIsStoredAndReadBack() throws Exception {
        Host.start();
        NoteManager manager = new NoteManager();
        manager.showItems();
        add(manager, "inputField", "okCommand", "saveCommand", "first");
        NoteManager.cinitclone();
        assertFalse(NoteManager.hasItem("first"));
        new NoteManager();
        assertTrue(NoteManager.hasItem("first"));

        NoteListScreen notes = new NoteListScreen();
        notes.showNotes();
        add(notes, "noteField", "saveCommand", "syncCommand", "second");
        NoteListScreen.initStatics();
        assertFalse(NoteListScreen.hasNote("second"));
        new NoteListScreen();
        assertTrue(NoteListScreen.hasNote("second"));

        ItemListScreen items = new ItemListScreen();
        items.showItems();
        add(items, "inputField", "okCommand", "saveCommand", "third");
        ItemListScreen.cinitclone();
        assertFalse(ItemListScreen.containsItem("third"));
        new ItemListScreen();
        assertTrue(ItemListScreen.containsItem("third"));
    }

    /**
     * Each list's rows deleted one by one, then delete chosen again on the emptied list, which still
     * offers it: nothing happens.
     */
    @Test
    public void deleteOnAnEmptiedListDoesNothing() throws Exception {
        Host.start();
        NoteManager manager = new NoteManager();
        manager.showItems();
        add(manager, "inputField", "okCommand", "saveCommand", "gone");
        deleteAll(manager, "itemList");

        NoteListScreen notes = new NoteListScreen();
        notes.showNotes();
        add(notes, "noteField", "saveCommand", "syncCommand", "gone");
        deleteAll(notes, "noteList");

        ItemListScreen items = new ItemListScreen();
        items.showItems();
        add(items, "inputField", "okCommand", "saveCommand", "gone");
        deleteAll(items, "itemList");
    }

    /** Deletes every row of the screen's list, then once more on the emptied list. */
    private static void deleteAll(CommandListener screen, String list) throws Exception {
        List rows = (List) member(screen, list);
        while (rows.size() > 0) {
            screen.commandAction(command(screen, "deleteCommand"), rows);
        }
        screen.commandAction(command(screen, "deleteCommand"), rows);
        assertEquals(0, rows.size());
    }

    /** The screen's add command, the text typed into its form, its ok command, its save command. */
    static void add(CommandListener screen, String field, String ok, String save, String text) throws Exception {
        screen.commandAction(command(screen, "addCommand"), null);
        ((TextField) member(screen, field)).setString(text);
        screen.commandAction(command(screen, ok), null);
        screen.commandAction(command(screen, save), null);
    }

    private static Command command(CommandListener screen, String name) throws Exception {
        return (Command) member(screen, name);
    }

    static Object member(Object screen, String name) throws Exception {
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }
}
