/*
 * Keeps a shared in-memory list of text items, lets the user view, add and delete them on phone UI
 * screens, and writes them to a record store when the user continues. The static block fills an
 * int table and an empty Vector, then the constructor loads the stored text, splits it at a
 * separator and appends each piece to that Vector. showHome shows a List of the items, or a Form
 * when there are none, and commandAction handles the five commands, rebuilding the home screen
 * after add or cancel. On continue the items are joined with the same separator, saved as one
 * record, and the display moves to the game canvas. Labels, the store name and the encoding name
 * are all built at run time by StringDecoder from pairs of table entries.
 */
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
 * Acts as the CommandListener for every screen it builds, so its List and both Forms send their
 * commands back to commandAction.
 */
public final class NoteListScreen implements CommandListener {
    /**
     * Built anew by showHome only when items is non-empty; the delete branch reads its selection,
     * so deleteCommand is only attached to this List.
     */
    private List itemList;
    /**
     * mainForm is the empty-state screen and addForm the entry screen; each is rebuilt every time
     * it is shown.
     */
    private Form mainForm, addForm;
    /**
     * Holds the field of the latest addForm; the save branch reads it, so saveCommand is only
     * reachable after an add has built that form.
     */
    private TextField itemInput;
    /**
     * Created once per instance in the constructor; commandAction tells them apart by reference,
     * not by label.
     */
    private Command continueCommand, addCommand, cancelCommand, deleteCommand, saveCommand;



    /**
     * Shared lookup table filled by initConstants; nearly every index, count, label byte and flag
     * in this class is read from it, so it must be filled before any constructor or static method
     * runs.
     */
    private static int[] constants;

    static {
        // Runs at class load: registration with Static comes first, then cinitclone builds the
        // table and the empty item Vector.
        Static.regClass(22);
        cinitclone();
    }

    /**
     * Shared by every instance and by hasItem; it has no initializer, so the Vector assigned by
     * cinitclone in the earlier static block is not overwritten when this declaration is reached.
     */
    private static Vector items;
    /**
     * Stays null until an image load succeeds; after a failed load the previous value is kept and
     * appended to each row.
     */
    private Image itemIcon;

    /**
     * Resets class state to a fresh table and an empty Vector, which drops any loaded or added
     * items; after clears this must run again before the class is used.
     */
    public static void cinitclone() {
        initConstants();
        items = new Vector();
    }

    public NoteListScreen() {
        // Loading comes first and appends to the shared Vector, so constructing a second instance
        // without calling cinitclone in between appends the stored items again and each would
        // appear twice.
        loadItems();
        // Each Command takes its label from StringDecoder over table pairs, then its command type
        // and priority from the table.
        continueCommand = new Command(
                StringDecoder.toStringFromPairs(new byte[] {
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[3],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[6],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[12]}),
                NoteListScreen.constants[11], NoteListScreen.constants[2]);
        // Opens the entry form in commandAction; attached to both home screens.
        addCommand = new Command(
                StringDecoder.toStringFromPairs(new byte[] {
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[13],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[15],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[16]}),
                NoteListScreen.constants[2], NoteListScreen.constants[2]);
        // Attached only to the List, because its handler reads the List selection.
        deleteCommand = new Command(
                StringDecoder.toStringFromPairs(new byte[] {
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[3],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[17],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[18]}),
                NoteListScreen.constants[2], NoteListScreen.constants[4]);
        // Attached to addForm; its handler adds the typed text unless it is empty.
        saveCommand = new Command(
                StringDecoder.toStringFromPairs(new byte[] {
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[19],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[20]}),
                NoteListScreen.constants[7], NoteListScreen.constants[2]);
        // Attached to addForm; its handler returns to the home screen without changing items.
        cancelCommand = new Command(
                StringDecoder.toStringFromPairs(new byte[] {
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[21],
                        (byte) NoteListScreen.constants[22], (byte) NoteListScreen.constants[23],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[24]}),
                NoteListScreen.constants[11], NoteListScreen.constants[2]);
    }

    /**
     * Picks the home screen by item count, builds a new screen object, sets this as listener and
     * makes it current, so every addition or deletion made since the last call shows up.
     */
    public final void showHome() {
        if (items.size() > 0) {
            String itemName;
            // A failed image load is swallowed so the List is still shown; rows then carry
            // whatever itemIcon already held, possibly null.
            try {
                // Icon shared by every entry of the list
                itemIcon = Image.createImage(
                        StringDecoder.toStringFromPairs(new byte[] {
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[71],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[96],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[73],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[71],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[97],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[70],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[98],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                                (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[12]}));
            } catch (Exception e) {
            }

            // The title uses the same pair sequence as the empty-state Form title below, so both
            // home screens carry the same heading.
            itemList = new lib.List(StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[26],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[18],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[31],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[34],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[37],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[37],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[17],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[22], (byte) NoteListScreen.constants[54],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[16],
                            (byte) NoteListScreen.constants[22], (byte) NoteListScreen.constants[60],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[17],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[16],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[71],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[12],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[18],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[6],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[88],
                            (byte) NoteListScreen.constants[22], (byte) NoteListScreen.constants[91],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[37],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14]}),
                    NoteListScreen.constants[5]
            );

            // Rows are appended in Vector order; a later deletion matches by text rather than by
            // index, so row and item positions need not stay aligned.
            for (int i = NoteListScreen.constants[1]; i < items.size(); i++) {
                itemName = (String) items.elementAt(i);
                itemList.append(itemName, itemIcon);
            }

            // Delete is added only here, since the Form in the other branch has no selection to
            // read.
            itemList.addCommand(continueCommand);
            itemList.addCommand(addCommand);
            itemList.addCommand(deleteCommand);

            // Without this listener none of the three commands would reach commandAction.
            itemList.setCommandListener(this);
            Display.getDisplay(TableLoader.instance).setCurrent(itemList);
        } else {
            // Empty state: the same title as the List branch, one line of text, and only the
            // continue and add commands.
            mainForm = new Form(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[26],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[18],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[31],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[34],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[37],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[37],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[17],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[22], (byte) NoteListScreen.constants[54],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[16],
                            (byte) NoteListScreen.constants[22], (byte) NoteListScreen.constants[60],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[17],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[16],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[71],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[12],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[18],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[6],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[88],
                            (byte) NoteListScreen.constants[22], (byte) NoteListScreen.constants[91],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[37],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14]}));
            mainForm.append(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[21],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[95],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[24],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[15],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[16],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[12]}));
            mainForm.addCommand(continueCommand);
            mainForm.addCommand(addCommand);
            mainForm.setCommandListener(this);
            Display.getDisplay(TableLoader.instance).setCurrent(mainForm);
        }
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command == continueCommand) {
            // The store name here matches the one saveToStore opens, so the save below starts from
            // an empty store and its placeholder loop creates record 1 afresh; deleteStore ignores
            // failure, for example when no store exists yet.
            deleteStore(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[98],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[99],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[31],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50]}));
            String notes;

                // Every item is followed by the separator pair, the last one included, so items A
                // and B become A, separator, B, separator; loadItems splits on the same pair.
                StringBuffer strBuff = new StringBuffer();
                for (int i = NoteListScreen.constants[1]; i < items.size(); i++) {
                    String itemName = (String) items.elementAt(i);
                    strBuff.append(new StringBuilder(String.valueOf(itemName))
                            .append(
                                    StringDecoder.toStringFromPairs(new byte[] {
                                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[69]})).toString());
                }
                notes = strBuff.toString();
                // If writing fails, the method returns here and the display does not change.
                if (!saveToStore(NoteListScreen.constants[2], notes)) {
                    return;
                }

            // Only after a successful save does the display switch to the game canvas and GameLoop
            // show a message.
            Display.getDisplay(TableLoader.instance).setCurrent(GameCanvas.instance);
            GameLoop.showMessage(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[2], (byte) NoteListScreen.constants[38],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[95],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[100],
                            (byte) NoteListScreen.constants[2], (byte) NoteListScreen.constants[101],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[102],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[103],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[37],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[104],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[12],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[55]}));
        }

        if (command == addCommand) {
            // A new entry form is built on every add; its field is stored in itemInput so the save
            // branch can read it.
            addForm = new Form(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[13],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[14],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[15],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[16],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[28],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[12]}));
            // After the label come no initial text, the maximum size from constants[105] and the
            // input constraints from constants[1], which is zero, the TextField.ANY value.
            addForm.append(itemInput = new TextField(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[13],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[15],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[82]}),
                    null, NoteListScreen.constants[105], NoteListScreen.constants[1]
            ));
            addForm.addCommand(saveCommand);
            addForm.addCommand(cancelCommand);
            addForm.setCommandListener(this);
            Display.getDisplay(TableLoader.instance).setCurrent(addForm);
        }
        if (command == deleteCommand) {
            // getSelectedIndex returns -1 when nothing is selected, as on an empty List; the guard
            // against values below zero then leaves everything unchanged.
            int index = itemList.getSelectedIndex();
            if (index < NoteListScreen.constants[1]) {
                return;
            }
            // The row text is read before the row is removed and is then matched by equality; only
            // the first equal item is removed, so with duplicates the Vector loses its earliest
            // copy whichever row was chosen.
            String currentString = itemList.getString(index);
            itemList.delete(index);
            for (int i = NoteListScreen.constants[1]; i < items.size(); i++) {
                if (currentString.equals((String) items.elementAt(i))) {
                    items.removeElementAt(i);
                    return;
                }
            }
            // The List stays current and is not rebuilt, and the change reaches storage only when
            // continue is chosen.
            return;
        }
        // Cancel discards the form and its text; showHome rebuilds from the unchanged Vector.
        if (command == cancelCommand) {
            showHome();
        }
        // Text is added as typed, with no trimming and no duplicate check; only an exactly empty
        // string is skipped. Text containing the separator pair will come back as several items on
        // the next load.
        if (command == saveCommand) {
            String itemName = itemInput.getString();
            if (!itemName.equals("")) {
                items.addElement(itemName);
            }
            // Called in both cases so the home screen shows the new item.
            showHome();
        }
    }

    // load the saved item list into run time cache
    private static void loadItems() {
        String str;
        // loadRecord returns its second argument unchanged on failure, and here that argument is
        // the same pair sequence used in the comparison, so equality means nothing usable was read
        // and items is left as it is. Stored text that happened to equal that sequence would be
        // treated the same way.
        if (!(str = loadRecord(NoteListScreen.constants[2],
                StringDecoder.toStringFromPairs(new byte[] {
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[102],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[100],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[100]}))).equals(
                StringDecoder.toStringFromPairs(new byte[] {
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[9],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[102],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[100],
                        (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[100]}))) {
            // The same separator pair that commandAction appends after each item.
            String tmps =
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[69]});
            Vector v = new Vector();
            String tmps2 = tmps;
            // A final separator is added when missing so the last piece is followed by one and
            // gets collected by the loop; text written by commandAction already ends with it.
            if (!str.endsWith(tmps)) {
                str = new StringBuilder(String.valueOf(str)).append(tmps).toString();
            }
            String compString;
            int cur = NoteListScreen.constants[1];
            // Walks separator positions: each piece runs from cur up to the next separator, then
            // cur jumps past it. With separator S, the text A S B S yields A, then B, then indexOf
            // returns constants[106], which is -1, and the loop stops. Two separators in a row
            // give an empty item, and empty stored text becomes a lone separator and so yields one
            // empty item.
            for (int idx = str.indexOf(tmps); idx != NoteListScreen.constants[106]; idx = str.indexOf(tmps2, cur)) {
                compString = str.substring(cur, idx);
                v.addElement(compString);
                cur = idx + tmps2.length();
            }
            // The pieces pass through an array in their original order before being appended.
            String[] tmpArr = new String[v.size()];
            v.copyInto(tmpArr);

            // Pieces are appended after whatever the shared Vector already holds, not in place of
            // it.
            for (int i = NoteListScreen.constants[1]; i < tmpArr.length; i++) {
                compString = tmpArr[i];
                items.addElement(compString);
            }
        }
    }

    /**
     * Removes the whole named store; every exception, such as the store not existing, is ignored,
     * so callers cannot tell whether it was removed.
     */
    private static void deleteStore(String name) {
        try {
            RecordStore.aeleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    // The joined item list always lives in record 1
    private static boolean saveToStore(int index, String name) {
        // Any failure while opening or writing is swallowed and returns false.
        try {
            // Opened with create-if-missing set, so after deleteStore the store exists again,
            // empty.
            javax.microedition.rms.RecordStore rs = RecordStore.apenRecordStore(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[98],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[99],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[31],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50]}),
                    true);
            int numRecords;
            // A new store has no records, so a placeholder with no data is added to make record 1
            // exist for setRecord. The loop runs constants[2] minus the record count times, so
            // with constants[2] equal to 1 and an empty store it runs once.
            if ((numRecords = rs.getNumRecords()) <= 0) {
                byte[] data1 = (new byte[NoteListScreen.constants[1]]);

                for (int i = NoteListScreen.constants[1]; i < NoteListScreen.constants[2] - numRecords; i++) {
                    rs.addRecord(data1, NoteListScreen.constants[1], NoteListScreen.constants[1]);
                }
            }

            // Uses the same encoding name as loadRecord, so the bytes decode back to the same
            // text; an unsupported encoding throws and the method returns false.
            byte[] data = name.getBytes(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[107],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[13],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[25],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[69],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[80]}));

            // Overwrites record 1 with the full joined text, replacing the placeholder or earlier
            // data.
            rs.setRecord(NoteListScreen.constants[2], data, NoteListScreen.constants[1], data.length);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Returns the text of record 1 in the same store that saveToStore writes, or name unchanged on
     * any failure, so callers detect failure by comparing the result with what they passed.
     */
    private static String loadRecord(int index, String name) {
        try {
            javax.microedition.rms.RecordStore rs = RecordStore.apenRecordStore(
                    StringDecoder.toStringFromPairs(new byte[] {
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[98],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[99],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[63],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[31],
                            (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[50]}),
                    true);

            // getRecord gives null for a record with no data, such as the placeholder from
            // saveToStore; the String constructor then throws, which the catch turns into the
            // fallback return.
            byte[] data = rs.getRecord(NoteListScreen.constants[2]);
            return new String(data, StringDecoder.toStringFromPairs(new byte[] {
                    (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[107],
                    (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[13],
                    (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[25],
                    (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[69],
                    (byte) NoteListScreen.constants[1], (byte) NoteListScreen.constants[80]}));
        } catch (Exception ex) {
        }

        return name;
    }

    /**
     * Compares with equals against the shared Vector, so added items count before any save and
     * deleted ones drop out at once.
     */
    public static boolean hasItem(String it) {
        return items.contains(it);
    }

    /**
     * Fills the 108-entry table with fixed arithmetic on hex literals and string lengths,
     * rebuilding it on each call. For example, constants[2] is the length of a one-space string,
     * 1, and constants[106] is its negative, -1. constants[1] is a value ANDed with its own
     * complement, since both shifted operands are equal, which gives zero.
     */
    private static void initConstants() {
        constants = new int[108];
        constants[0] = " ".length() << "   ".length();
        constants[1] = (0x27 ^ 0xa) << " ".length() & ~((0x3d ^ 0x10) << " ".length());
        constants[2] = " ".length();
        constants[3] = (0x78 ^ 0x73) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x15 ^ 0x7a;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xbe ^ 0xbb;
        constants[9] = (0xab ^ 0x9c) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x1e ^ 0x19;
        constants[12] = 0xe4 ^ 0x83;
        constants[13] = (0x9d ^ 0x88) << (" ".length() << " ".length());
        constants[14] = (0x74 ^ 0x79) << "   ".length();
        constants[15] = -(0xa1 ^ 0xb7);
        constants[16] = 0xf0 ^ 0x9d;
        constants[17] = -(0x59 ^ 0x54);
        constants[18] = 0x28 ^ 0x49;
        constants[19] = 0xfc ^ 0xb3;
        constants[20] = 0x46 ^ 0xd;
        constants[21] = (0xb ^ 2) << "   ".length();
        constants[22] = (0xa9 ^ 0xa6) << " ".length();
        constants[23] = -(0x72 ^ 0x6b);
        constants[24] = 0xf8 ^ 0x81;
        constants[25] = (0x3e ^ 0x1d) << " ".length();
        constants[26] = (0x40 ^ 0x51) << (" ".length() << " ".length());
        constants[27] = 0x85 ^ 0x8c;
        constants[28] = " ".length() << (0x94 ^ 0x91);
        constants[29] = (0x31 ^ 0x34) << " ".length();
        constants[30] = 0xcf ^ 0xc4;
        constants[31] = 0x36 ^ 0x45;
        constants[32] = "   ".length() << (" ".length() << " ".length());
        constants[33] = 0x91 ^ 0x9c;
        constants[34] = -(0x5e ^ 0x41);
        constants[35] = (0x32 ^ 0x35) << " ".length();
        constants[36] = 0x8f ^ 0x80;
        constants[37] = 0xcd ^ 0xae;
        constants[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[39] = 0x13 ^ 2;
        constants[40] = (0x90 ^ 0x99) << " ".length();
        constants[41] = 0x74 ^ 0x67;
        constants[42] = (0x29 ^ 0x2c) << (" ".length() << " ".length());
        constants[43] = 0x8e ^ 0x9b;
        constants[44] = (0x17 ^ 0x1c) << " ".length();
        constants[45] = 0xbf ^ 0xa8;
        constants[46] = "   ".length() << "   ".length();
        constants[47] = 0x9e ^ 0x87;
        constants[48] = (0x10 ^ 0x1d) << " ".length();
        constants[49] = 0x3d ^ 0x26;
        constants[50] = (0x34 ^ 0x29) << (" ".length() << " ".length());
        constants[51] = (0xbb ^ 0xbc) << (" ".length() << " ".length());
        constants[52] = 0x58 ^ 0x45;
        constants[53] = 0x43 ^ 0x5c;
        constants[54] = -(0x32 ^ 0xf);
        constants[55] = 0xb5 ^ 0x94;
        constants[56] = (0xb6 ^ 0xa7) << " ".length();
        constants[57] = 7 ^ 0x24;
        constants[58] = (0xf ^ 6) << (" ".length() << " ".length());
        constants[59] = 0x74 ^ 0x51;
        constants[60] = -(0x4d ^ 0x6e);
        constants[61] = (0x58 ^ 0x4b) << " ".length();
        constants[62] = 0xa ^ 0x2d;
        constants[63] = 0x4e ^ 0x27;
        constants[64] = (0xa9 ^ 0xac) << "   ".length();
        constants[65] = 0x38 ^ 0x11;
        constants[66] = (0x5b ^ 0x4e) << " ".length();
        constants[67] = 0xb9 ^ 0x92;
        constants[68] = (0xbb ^ 0xb0) << (" ".length() << " ".length());
        constants[69] = 0xf ^ 0x22;
        constants[70] = (0x13 ^ 4) << " ".length();
        constants[71] = 0x4c ^ 0x63;
        constants[72] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[73] = 0x91 ^ 0xa0;
        constants[74] = (0x98 ^ 0x81) << " ".length();
        constants[75] = 0xbc ^ 0x8f;
        constants[76] = (0x3c ^ 0x31) << (" ".length() << " ".length());
        constants[77] = 0x2e ^ 0x1b;
        constants[78] = (0xa5 ^ 0xbe) << " ".length();
        constants[79] = 0x75 ^ 0x42;
        constants[80] = (0xa9 ^ 0xae) << "   ".length();
        constants[81] = 0x3f ^ 6;
        constants[82] = (0x10 ^ 0xd) << " ".length();
        constants[83] = 0x2f ^ 0x14;
        constants[84] = (0x38 ^ 0x37) << (" ".length() << " ".length());
        constants[85] = 0x14 ^ 0x29;
        constants[86] = (0x9d ^ 0x82) << " ".length();
        constants[87] = 0x4f ^ 0x70;
        constants[88] = (0x16 ^ 0xf) << (" ".length() << " ".length());
        constants[89] = " ".length() << ("   ".length() << " ".length());
        constants[90] = 0xd2 ^ 0x93;
        constants[91] = -(0x69 ^ 0x5c);
        constants[92] = (0xe5 ^ 0xc4) << " ".length();
        constants[93] = 0x17 ^ 0x54;
        constants[94] = 0x64 ^ 0x21;
        constants[95] = -(0x78 ^ 0x65);
        constants[96] = (0x4b ^ 0x44) << "   ".length();
        constants[97] = 0xe1 ^ 0x8a;
        constants[98] = (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        constants[99] = (0x64 ^ 0x77) << (" ".length() << " ".length());
        constants[100] = (0x57 ^ 0x4c) << (" ".length() << " ".length());
        constants[101] = -(0x2b ^ 0x7b);
        constants[102] = 0xe3 ^ 0x96;
        constants[103] = -(0x63 ^ 0x43);
        constants[104] = -(0xaf ^ 0xa3);
        // Addition binds tighter than the shift, so the sum 625 is shifted left by 3, giving 5000,
        // the limit passed to the entry TextField.
        constants[105] = 288 + 349 - 536 + 524 << "   ".length();
        constants[106] = -" ".length();
        constants[107] = 0x49 ^ 0x1c;
    }

    /**
     * Drops both static references; until cinitclone runs again, any constructor, showHome or
     * hasItem call that reads them throws NullPointerException, while existing instances keep
     * their own fields.
     */
    public static void clears() {
        items = null;
        constants = null;
    }

}
