/*
 * Keeps a static, in-memory list of text notes and lets the user view, add, delete and export
 * them. The constructor loads the notes from record 1 of a record store, and showNotes puts them
 * on a List, or on a placeholder Form when there are none. Every command returns to commandAction,
 * which opens an input form for a new note, removes the selected entry, or rebuilds the screen.
 * Export deletes the store, writes all notes joined by a delimiter into a fresh record 1, then
 * passes the display to GameCanvas2.instance. The static codeTable must be built by initTable
 * before any other code runs, and clears nulls it together with the notes.
 */
package app.settings;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;
import lib.List;
import lib.RecordStore;

/**
 * One instance is the CommandListener for every screen it builds, so commands from the list, the
 * empty-state form and the input form all reach the same commandAction.
 */
public final class NoteList implements CommandListener
  {
    /**
     * Created with Command type codeTable[11] = 0x1e ^ 0x19 = 7 (Command.EXIT in MIDP numbering)
     * and priority 1. It is added to both the list and the empty-state form, so export is
     * available whether or not notes exist.
     */
    private Command exportCommand;
    private Command addCommand;
    /**
     * Added only to noteList, which showNotes builds only when notes is non-empty. The delete
     * branch of commandAction depends on this when it reads noteList without a null check.
     */
    private Command deleteCommand;
    /**
     * saveCommand and cancelCommand are added only to inputForm. The save branch can therefore
     * read noteField, which is created in the same add branch.
     */
    private Command saveCommand;
    private Command cancelCommand;
    /**
     * Rebuilt on each showNotes call that has notes to show. It stays null until the first such
     * call.
     */
    private List noteList;
    private Form inputForm;
    private Form mainForm;
    /**
     * Replaced each time the add command opens a new input form. The save branch reads its text.
     */
    private TextField noteField;
    /**
     * Keeps its previous value when a later image load fails, so an icon loaded earlier is reused.
     * It is null if no load has ever succeeded.
     */
    private Image icon;

    /**
     * Shared by all instances and by hasNote. It holds the note Strings in insertion order. It
     * lives only in memory until an export writes it to the record store.
     */
    private static Vector notes;

    // Numbers from which the encoded strings and constants are built
    private static int[] codeTable;

    /**
     * The static initializer runs initTable, through cinitclone, before the constructor or any
     * static method can read codeTable.
     */
    static
    {
        Static.regClass(22);
        NoteList.cinitclone();
    }

    /**
     * Rebuilds codeTable and replaces notes with a new empty Vector. This is also how state can be
     * restored after clears. Any notes added since the last export are lost.
     */
    public static void cinitclone()
    {
        // initTable must come first, because every later lookup of codeTable, including the ones
        // in the constructor, indexes into the array it creates.
        NoteList.initTable();
        NoteList.notes = new Vector();
    }

    /**
     * loadNotes runs before the commands are built and appends the stored notes to the shared
     * static vector. That vector is not cleared here, so each construction adds the stored notes
     * again. The five commands are then created once per instance, and showNotes attaches them to
     * whichever screen it builds.
     */
    public NoteList()
    {
        NoteList.loadNotes();
        // The Command arguments are label, type and priority. The type here is 7 and the priority
        // is codeTable[2] = 1.
        this.exportCommand = new Command(StringDecoder.bytesToString(new byte[]
                                {
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[3],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[6],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[9],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[12]
                                }), NoteList.codeTable[11], NoteList.codeTable[2]);
        // Type 1 and priority 1. The label bytes match the start of the input form's title below.
        this.addCommand = new Command(StringDecoder.bytesToString(new byte[]
                                {
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[13],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[14],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[15],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[16]
                                }), NoteList.codeTable[2], NoteList.codeTable[2]);
        // Type 1 with priority codeTable[4] = 1 << 1 = 2. In MIDP a larger number means lower
        // priority, so delete ranks after add.
        this.deleteCommand = new Command(StringDecoder.bytesToString(new byte[]
                                {
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[3],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[17],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[18]
                                }), NoteList.codeTable[2], NoteList.codeTable[4]);
        // Type codeTable[7] = 1 << (1 << 1) = 4 (Command.OK in MIDP) with priority 1.
        this.saveCommand = new Command(StringDecoder.bytesToString(new byte[]
                                {
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[19],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[20]
                                }), NoteList.codeTable[7], NoteList.codeTable[2]);
        // Same type 7 and priority 1 as exportCommand.
        this.cancelCommand = new Command(StringDecoder.bytesToString(new byte[]
                                {
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[21],
                                    (byte)NoteList.codeTable[22],
                                    (byte)NoteList.codeTable[23],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[24]
                                }), NoteList.codeTable[11], NoteList.codeTable[2]);
    }

    /**
     * Builds a new screen on every call and makes it current, discarding the previous list or
     * form. A non-empty notes vector gives a List with export, add and delete. An empty one gives
     * a Form with a single text item and only export and add.
     */
    public final void showNotes()
    {
        // This test picks the screen. For example, after the last note is saved away by an empty
        // add, or before any note exists, the Form branch runs instead.
        if (NoteList.notes.size() > 0)
        {
            try
            {
                // The image path is decoded when the method runs. A failed load is swallowed, and
                // the list is still built, reusing whatever icon held before.
                this.icon = Image.createImage(StringDecoder.bytesToString(new byte[]
                            {
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[71],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[96],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[73],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[71],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[97],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[50],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[70],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[98],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[9],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[12]
                            }));
            }
            catch (Exception e)
            {
                // the list is shown without an icon
            }
            // The List type argument is codeTable[5] = "   ".length() = 3. The title byte array is
            // the same as the one the empty-state Form uses, so both screens carry the same title.
            this.noteList = new List(StringDecoder.bytesToString(new byte[]
                        {
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[26],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[18],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[9],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[14],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[31],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[34],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[37],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[14],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[37],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[17],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[50],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[14],
                            (byte)NoteList.codeTable[22],
                            (byte)NoteList.codeTable[54],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[16],
                            (byte)NoteList.codeTable[22],
                            (byte)NoteList.codeTable[60],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[63],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[9],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[14],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[17],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[16],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[71],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[12],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[63],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[18],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[6],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[88],
                            (byte)NoteList.codeTable[22],
                            (byte)NoteList.codeTable[91],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[37],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[14]
                        }), NoteList.codeTable[5]);
            // The loop starts at codeTable[1]. That is (0x27 ^ 0xa) << 1 = 0x5a masked with
            // ~((0x3d ^ 0x10) << 1) = ~0x5a, giving 0. List index i therefore matches notes index
            // i at build time.
            for (int i = NoteList.codeTable[1]; i < NoteList.notes.size(); ++i)
            {
                String name = (String)NoteList.notes.elementAt(i);
                this.noteList.append(name, this.icon);
            }
            // Delete is attached only here, where at least one entry exists to be selected.
            this.noteList.addCommand(this.exportCommand);
            this.noteList.addCommand(this.addCommand);
            this.noteList.addCommand(this.deleteCommand);
            // Routes this list's commands back to this object's commandAction.
            this.noteList.setCommandListener(this);
            // The list is shown on the Display of the MIDlet held in AppMidlet.instance.
            Display.getDisplay(AppMidlet.instance).setCurrent(this.noteList);
            // Returning here keeps the empty-state form below from replacing the list.
            return;
        }
        // Reached only when notes is empty. The form title uses the same bytes as the list title.
        this.mainForm = new Form(StringDecoder.bytesToString(new byte[]
                    {
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[26],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[18],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[9],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[14],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[28],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[31],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[34],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[37],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[14],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[28],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[37],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[17],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[28],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[50],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[14],
                        (byte)NoteList.codeTable[22],
                        (byte)NoteList.codeTable[54],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[28],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[16],
                        (byte)NoteList.codeTable[22],
                        (byte)NoteList.codeTable[60],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[63],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[28],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[9],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[14],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[17],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[16],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[71],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[12],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[63],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[18],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[6],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[28],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[88],
                        (byte)NoteList.codeTable[22],
                        (byte)NoteList.codeTable[91],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[37],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[14]
                    }));
        Form form = this.mainForm;
        // The form's only content is this decoded text item.
        form.append(StringDecoder.bytesToString(new byte[]
                    {
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[21],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[95],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[24],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[28],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[50],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[14],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[15],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[16],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[28],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[63],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[12]
                    }));
        // Delete is left out because this form has no entries to select.
        this.mainForm.addCommand(this.exportCommand);
        this.mainForm.addCommand(this.addCommand);
        this.mainForm.setCommandListener(this);
        Display.getDisplay(AppMidlet.instance).setCurrent(this.mainForm);
    }

    /**
     * Dispatches on object identity with separate if blocks. The five commands are distinct
     * objects, so at most one block matches any call, and the delete block returns early.
     */
    @Override
    public final void commandAction(Command c, Displayable d)
    {
        Display display;
        // Export serializes notes into the record store. Only on success does it switch to the
        // game canvas and log.
        if (c == this.exportCommand)
        {
            // Deleting the store first means saveRecord opens an empty store and creates a
            // placeholder record 1, so nothing from an older layout remains. The store name bytes
            // are the same as those saveRecord and readRecord open. Failures here are ignored.
            NoteList.deleteRecordStore(StringDecoder.bytesToString(new byte[]
                        {
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[98],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[50],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[99],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[63],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[31],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[50]
                        }));
            // A non-empty vector is joined. An empty one is stored as an empty string.
            if (NoteList.notes.size() > 0)
            {
                // Each note is followed by the same two-byte delimiter that loadNotes splits on.
                // For notes "a" and "b" with delimiter D, the result is "a" + D + "b" + D, which
                // loadNotes reads back as "a" and "b".
                StringBuffer result = new StringBuffer();
                for (int i = NoteList.codeTable[1]; i < NoteList.notes.size(); ++i)
                {
                    String elem = (String)NoteList.notes.elementAt(i);
                    result.append(new StringBuilder(String.valueOf(elem)).append(StringDecoder.bytesToString(new byte[]
                                    {
                                        (byte)NoteList.codeTable[1],
                                        (byte)NoteList.codeTable[69]
                                    }))
                            .toString());
                }
                // Record id codeTable[2] = 1. When saveRecord reports failure, the method returns
                // with the current screen left in place and no log line written.
                if (!NoteList.saveRecord(NoteList.codeTable[2], result.toString()))
                {
                    return;
                }
            } else
            {
                // Writes an empty value so the store still has record 1 after the delete above.
                if (!NoteList.saveRecord(NoteList.codeTable[2], ""))
                {
                    return;
                }
            }
            // Reached only after a successful save in either branch.
            display = Display.getDisplay(AppMidlet.instance);
            // After a successful export, control passes to GameCanvas2.instance rather than back to
            // the note screen.
            display.setCurrent(GameCanvas2.instance);
            // The log message is decoded at runtime and written after the display switch.
            GameEngine.logMessage(StringDecoder.bytesToString(new byte[]
                        {
                            (byte)NoteList.codeTable[2],
                            (byte)NoteList.codeTable[38],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[95],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[100],
                            (byte)NoteList.codeTable[2],
                            (byte)NoteList.codeTable[101],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[102],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[50],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[14],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[103],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[9],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[14],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[37],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[104],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[9],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[12],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[55]
                        }));
        }
        // Each add opens a new form holding one text field, with save and cancel as its commands.
        if (c == this.addCommand)
        {
            Form form = new Form(StringDecoder.bytesToString(new byte[]
                        {
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[13],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[14],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[15],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[16],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[28],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[63],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[12]
                        }));
            this.inputForm = form;
            // TextField arguments are label, initial text (null), maximum size and constraints.
            // The size is codeTable[105] = (288 + 349 - 536 + 524) << 3 = 625 << 3 = 5000. The
            // constraints are codeTable[1] = 0, which is TextField.ANY.
            this.noteField = new TextField(StringDecoder.bytesToString(new byte[]
                            {
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[13],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[15],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[9],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[82]
                            }), null, NoteList.codeTable[105], NoteList.codeTable[1]);
            form.append(this.noteField);
            // Only save and cancel are offered, so the user leaves this form through
            // commandAction, which rebuilds the note screen with showNotes.
            this.inputForm.addCommand(this.saveCommand);
            this.inputForm.addCommand(this.cancelCommand);
            this.inputForm.setCommandListener(this);
            Display.getDisplay(AppMidlet.instance).setCurrent(this.inputForm);
        }
        // Delete is only ever attached to noteList, so noteList is non-null here.
        if (c == this.deleteCommand)
        {
            // getSelectedIndex returns -1 when nothing is selected, and then nothing is removed.
            int index = this.noteList.getSelectedIndex();
            if (index < 0)
            {
                return;
            }
            // The text is read before the item is deleted, because it is the key for finding the
            // matching note in the vector.
            String noteToDelete = this.noteList.getString(index);
            this.noteList.delete(index);
            // Removes only the first element equal to the selected text. With notes "x", "x" and
            // either selected, one "x" remains. The removal stays in memory until the next export.
            for (int i = NoteList.codeTable[1]; i < NoteList.notes.size(); ++i)
            {
                if (!noteToDelete.equals((String)NoteList.notes.elementAt(i))) continue;
                NoteList.notes.removeElementAt(i);
                return;
            }
            return;
        }
        // Leaves notes unchanged and rebuilds the list or empty-state form.
        if (c == this.cancelCommand)
        {
            this.showNotes();
        }
        if (c == this.saveCommand)
        {
            // noteField exists here because saveCommand is attached only to the form that created
            // it.
            String note = this.noteField.getString();
            // Empty text is not stored. The screen is still rebuilt below.
            if (!note.equals(""))
            {
                NoteList.notes.addElement(note);
            }
            // The rebuilt screen shows the new note as the last entry. It also switches from the
            // empty form to the list if this was the first note.
            this.showNotes();
        }
    }

    /**
     * Reads record 1 and splits its text on the delimiter that export writes. Each piece is
     * appended, in order, to the shared notes vector.
     */
    private static void loadNotes()
    {
        // readRecord returns the supplied default on any failure, such as a missing store or a
        // missing record 1. The default bytes are identical to the comparison bytes below, so a
        // failed read leaves notes untouched.
        String savedNotes = NoteList.readRecord(NoteList.codeTable[2], StringDecoder.bytesToString(new byte[]
                    {
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[9],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[102],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[100],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[100]
                    }));
        // the default value means nothing has been stored yet
        if (!savedNotes.equals(StringDecoder.bytesToString(new byte[]
                        {
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[9],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[102],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[100],
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[100]
                        })))
        {
            // This delimiter is built from the same bytes that the export branch appends after
            // every note.
            String delimiter = StringDecoder.bytesToString(new byte[]
                        {
                            (byte)NoteList.codeTable[1],
                            (byte)NoteList.codeTable[69]
                        });
            Vector notesVector = new Vector();
            // A trailing delimiter is added when missing, so the loop below also captures the last
            // segment. For example, "a" + D + "b" becomes "a" + D + "b" + D and yields "a" and
            // "b".
            if (!savedNotes.endsWith(delimiter))
            {
                savedNotes = new StringBuilder(String.valueOf(savedNotes)).append(delimiter).toString();
            }
            // The scan starts at codeTable[1] = 0.
            int currentPos = NoteList.codeTable[1];
            int delimiterPos = savedNotes.indexOf(delimiter);
            // codeTable[106] = -" ".length() = -1, the value indexOf returns when no further
            // delimiter exists.
            while (delimiterPos != NoteList.codeTable[106])
            {
                // The segment runs from the end of the previous delimiter to the start of the next
                // one. Two delimiters next to each other yield an empty-string note.
                String note = savedNotes.substring(currentPos, delimiterPos);
                notesVector.addElement(note);
                // The scan skips the whole delimiter, not one character, before searching again.
                currentPos = delimiterPos + delimiter.length();
                delimiterPos = savedNotes.indexOf(delimiter, currentPos);
            }
            // The segments are collected in a local Vector, copied to an array, then appended to
            // notes in the same order.
            String[] finalNotesArray = new String[notesVector.size()];
            notesVector.copyInto(finalNotesArray);
            for (int i = NoteList.codeTable[1]; i < finalNotesArray.length; ++i)
            {
                NoteList.notes.addElement(finalNotesArray[i]);
            }
            return;
        }
    }

    /**
     * Any exception is swallowed, so deleting a store that does not exist has no effect on the
     * export flow.
     */
    private static void deleteRecordStore(String name)
    {
        try
        {
            RecordStore.celeteRecordStore(name);
        }
        catch (Exception e)
        {
            // a missing store is ignored
        }
    }

    /**
     * Writes value as the whole content of record codeTable[2] and returns true. Any exception is
     * swallowed and returns false.
     */
    private static boolean saveRecord(int id, String value)
    {
        try
        {
            // The second argument, codeTable[2] != 0, is true, so the store is created when it
            // does not exist. It is the same store name that export deletes and readRecord opens.
            javax.microedition.rms.RecordStore rs = RecordStore.cpenRecordStore(StringDecoder.bytesToString(new byte[]
                            {
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[98],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[50],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[99],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[63],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[31],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[50]
                            }),
                    NoteList.codeTable[2] != 0);
            int numRecords = rs.getNumRecords();
            // A freshly created store has 0 records, and the loop then adds 1 - 0 = 1 zero-length
            // record. In RMS the first record added gets id 1, so the setRecord call below finds
            // the record it targets.
            if (numRecords <= 0)
            {
                // The placeholder record has length codeTable[1] = 0.
                byte[] rec = new byte[NoteList.codeTable[1]];
                for (int i = NoteList.codeTable[1]; i < NoteList.codeTable[2] - numRecords; ++i)
                {
                    rs.addRecord(rec, NoteList.codeTable[1], NoteList.codeTable[1]);
                }
            }
            // The charset name is decoded at runtime and is the same one readRecord uses, so text
            // written here reads back unchanged.
            byte[] data = value.getBytes(StringDecoder.bytesToString(new byte[]
                    {
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[107],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[13],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[25],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[69],
                        (byte)NoteList.codeTable[1],
                        (byte)NoteList.codeTable[80]
                    }));
            // Replaces the whole content of record 1, from offset 0 for data.length bytes. Any
            // exception from opening, adding or setting lands in the catch and yields false.
            rs.setRecord(NoteList.codeTable[2], data, NoteList.codeTable[1], data.length);
            return true;
        }
        catch (Exception e)
        {
            // a saving failure returns false
        }
        return false;
    }

    /**
     * Returns the text of record 1 decoded with the same charset saveRecord uses. Any exception
     * returns defaultValue instead.
     */
    private static String readRecord(int id, String defaultValue)
    {
        try
        {
            // Opening with create set to true makes a missing store an empty one. The read below
            // then fails and the default is returned.
            javax.microedition.rms.RecordStore rs = RecordStore.cpenRecordStore(StringDecoder.bytesToString(new byte[]
                            {
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[98],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[50],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[99],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[63],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[31],
                                (byte)NoteList.codeTable[1],
                                (byte)NoteList.codeTable[50]
                            }),
                    NoteList.codeTable[2] != 0);
            // Record id 1, the record that saveRecord writes.
            byte[] data = rs.getRecord(NoteList.codeTable[2]);
            return new String(data, StringDecoder.bytesToString(new byte[]
                                {
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[107],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[13],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[25],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[69],
                                    (byte)NoteList.codeTable[1],
                                    (byte)NoteList.codeTable[80]
                                }));
        }
        catch (Exception e)
        {
            // Covers a missing record, a store that cannot be opened, and an unsupported charset
            // alike.
            return defaultValue;
        }
    }

    /**
     * Membership uses String.equals on the shared static vector. It reflects unsaved additions and
     * deletions, and it throws NullPointerException after clears until cinitclone runs again.
     */
    public static boolean hasNote(String text)
    {
        return NoteList.notes.contains(text);
    }

    /**
     * Allocates the 108-entry table and fills each slot from literal arithmetic. For example,
     * codeTable[0] = 1 << 3 = 8, codeTable[2] = 1, codeTable[4] = 2, codeTable[5] = 3 and
     * codeTable[11] = 7. Slots used as numbers are loop starts and offsets (index 1), the record
     * id and create flag (index 2), Command types and priorities, the text field size (index 105)
     * and the indexOf sentinel (index 106). The rest feed the byte arrays decoded by
     * StringDecoder.
     */
    private static void initTable()
    {
        NoteList.codeTable = new int[108];
        NoteList.codeTable[0] = " ".length() << "   ".length();
        NoteList.codeTable[1] = (0x27 ^ 0xa) << " ".length() & ~((0x3d ^ 0x10) << " ".length());
        NoteList.codeTable[2] = " ".length();
        NoteList.codeTable[3] = (0x78 ^ 0x73) << "   ".length();
        NoteList.codeTable[4] = " ".length() << " ".length();
        NoteList.codeTable[5] = "   ".length();
        NoteList.codeTable[6] = 0x15 ^ 0x7a;
        NoteList.codeTable[7] = " ".length() << (" ".length() << " ".length());
        NoteList.codeTable[8] = 0xbe ^ 0xbb;
        NoteList.codeTable[9] = (0xab ^ 0x9c) << " ".length();
        NoteList.codeTable[10] = "   ".length() << " ".length();
        NoteList.codeTable[11] = 0x1e ^ 0x19;
        NoteList.codeTable[12] = 0xe4 ^ 0x83;
        NoteList.codeTable[13] = (0x9d ^ 0x88) << (" ".length() << " ".length());
        NoteList.codeTable[14] = (0x74 ^ 0x79) << "   ".length();
        NoteList.codeTable[15] = -(0xa1 ^ 0xb7);
        NoteList.codeTable[16] = 0xf0 ^ 0x9d;
        NoteList.codeTable[17] = -(0x59 ^ 0x54);
        NoteList.codeTable[18] = 0x28 ^ 0x49;
        NoteList.codeTable[19] = 0xfc ^ 0xb3;
        NoteList.codeTable[20] = 0x46 ^ 0xd;
        NoteList.codeTable[21] = (0xb ^ 2) << "   ".length();
        NoteList.codeTable[22] = (0xa9 ^ 0xa6) << " ".length();
        NoteList.codeTable[23] = -(0x72 ^ 0x6b);
        NoteList.codeTable[24] = 0xf8 ^ 0x81;
        NoteList.codeTable[25] = (0x3e ^ 0x1d) << " ".length();
        NoteList.codeTable[26] = (0x40 ^ 0x51) << (" ".length() << " ".length());
        NoteList.codeTable[27] = 0x85 ^ 0x8c;
        NoteList.codeTable[28] = " ".length() << (0x94 ^ 0x91);
        NoteList.codeTable[29] = (0x31 ^ 0x34) << " ".length();
        NoteList.codeTable[30] = 0xcf ^ 0xc4;
        NoteList.codeTable[31] = 0x36 ^ 0x45;
        NoteList.codeTable[32] = "   ".length() << (" ".length() << " ".length());
        NoteList.codeTable[33] = 0x91 ^ 0x9c;
        NoteList.codeTable[34] = -(0x5e ^ 0x41);
        NoteList.codeTable[35] = (0x32 ^ 0x35) << " ".length();
        NoteList.codeTable[36] = 0x8f ^ 0x80;
        NoteList.codeTable[37] = 0xcd ^ 0xae;
        NoteList.codeTable[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        NoteList.codeTable[39] = 0x13 ^ 2;
        NoteList.codeTable[40] = (0x90 ^ 0x99) << " ".length();
        NoteList.codeTable[41] = 0x74 ^ 0x67;
        NoteList.codeTable[42] = (0x29 ^ 0x2c) << (" ".length() << " ".length());
        NoteList.codeTable[43] = 0x8e ^ 0x9b;
        NoteList.codeTable[44] = (0x17 ^ 0x1c) << " ".length();
        NoteList.codeTable[45] = 0xbf ^ 0xa8;
        NoteList.codeTable[46] = "   ".length() << "   ".length();
        NoteList.codeTable[47] = 0x9e ^ 0x87;
        NoteList.codeTable[48] = (0x10 ^ 0x1d) << " ".length();
        NoteList.codeTable[49] = 0x3d ^ 0x26;
        NoteList.codeTable[50] = (0x34 ^ 0x29) << (" ".length() << " ".length());
        NoteList.codeTable[51] = (0xbb ^ 0xbc) << (" ".length() << " ".length());
        NoteList.codeTable[52] = 0x58 ^ 0x45;
        NoteList.codeTable[53] = 0x43 ^ 0x5c;
        NoteList.codeTable[54] = -(0x32 ^ 0xf);
        NoteList.codeTable[55] = 0xb5 ^ 0x94;
        NoteList.codeTable[56] = (0xb6 ^ 0xa7) << " ".length();
        NoteList.codeTable[57] = 7 ^ 0x24;
        NoteList.codeTable[58] = (0xf ^ 6) << (" ".length() << " ".length());
        NoteList.codeTable[59] = 0x74 ^ 0x51;
        NoteList.codeTable[60] = -(0x4d ^ 0x6e);
        NoteList.codeTable[61] = (0x58 ^ 0x4b) << " ".length();
        NoteList.codeTable[62] = 0xa ^ 0x2d;
        NoteList.codeTable[63] = 0x4e ^ 0x27;
        NoteList.codeTable[64] = (0xa9 ^ 0xac) << "   ".length();
        NoteList.codeTable[65] = 0x38 ^ 0x11;
        NoteList.codeTable[66] = (0x5b ^ 0x4e) << " ".length();
        NoteList.codeTable[67] = 0xb9 ^ 0x92;
        NoteList.codeTable[68] = (0xbb ^ 0xb0) << (" ".length() << " ".length());
        NoteList.codeTable[69] = 0xf ^ 0x22;
        NoteList.codeTable[70] = (0x13 ^ 4) << " ".length();
        NoteList.codeTable[71] = 0x4c ^ 0x63;
        NoteList.codeTable[72] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        NoteList.codeTable[73] = 0x91 ^ 0xa0;
        NoteList.codeTable[74] = (0x98 ^ 0x81) << " ".length();
        NoteList.codeTable[75] = 0xbc ^ 0x8f;
        NoteList.codeTable[76] = (0x3c ^ 0x31) << (" ".length() << " ".length());
        NoteList.codeTable[77] = 0x2e ^ 0x1b;
        NoteList.codeTable[78] = (0xa5 ^ 0xbe) << " ".length();
        NoteList.codeTable[79] = 0x75 ^ 0x42;
        NoteList.codeTable[80] = (0xa9 ^ 0xae) << "   ".length();
        NoteList.codeTable[81] = 0x3f ^ 6;
        NoteList.codeTable[82] = (0x10 ^ 0xd) << " ".length();
        NoteList.codeTable[83] = 0x2f ^ 0x14;
        NoteList.codeTable[84] = (0x38 ^ 0x37) << (" ".length() << " ".length());
        NoteList.codeTable[85] = 0x14 ^ 0x29;
        NoteList.codeTable[86] = (0x9d ^ 0x82) << " ".length();
        NoteList.codeTable[87] = 0x4f ^ 0x70;
        NoteList.codeTable[88] = (0x16 ^ 0xf) << (" ".length() << " ".length());
        NoteList.codeTable[89] = " ".length() << ("   ".length() << " ".length());
        NoteList.codeTable[90] = 0xd2 ^ 0x93;
        NoteList.codeTable[91] = -(0x69 ^ 0x5c);
        NoteList.codeTable[92] = (0xe5 ^ 0xc4) << " ".length();
        NoteList.codeTable[93] = 0x17 ^ 0x54;
        NoteList.codeTable[94] = 0x64 ^ 0x21;
        NoteList.codeTable[95] = -(0x78 ^ 0x65);
        NoteList.codeTable[96] = (0x4b ^ 0x44) << "   ".length();
        NoteList.codeTable[97] = 0xe1 ^ 0x8a;
        NoteList.codeTable[98] = (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        NoteList.codeTable[99] = (0x64 ^ 0x77) << (" ".length() << " ".length());
        NoteList.codeTable[100] = (0x57 ^ 0x4c) << (" ".length() << " ".length());
        NoteList.codeTable[101] = -(0x2b ^ 0x7b);
        NoteList.codeTable[102] = 0xe3 ^ 0x96;
        NoteList.codeTable[103] = -(0x63 ^ 0x43);
        NoteList.codeTable[104] = -(0xaf ^ 0xa3);
        NoteList.codeTable[105] = 288 + 349 - 536 + 524 << "   ".length();
        // -1, compared against String.indexOf in loadNotes.
        NoteList.codeTable[106] = -" ".length();
        NoteList.codeTable[107] = 0x49 ^ 0x1c;
    }

    /**
     * Drops both static references without saving. Any later method of this class dereferences a
     * null field and throws NullPointerException until cinitclone rebuilds them.
     */
    public static void clears()
    {
        NoteList.notes = null;
        NoteList.codeTable = null;
    }
}
