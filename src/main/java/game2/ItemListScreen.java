/*
 * Keeps a list of text items in a static Vector, shows them on a MIDP screen where the user can
 * add, delete and save them, and stores them as one separator-joined string in record 1 of a
 * record store. The constructor loads the stored string through loadItems and readRecord,
 * splitting it into items, and builds five commands. showItems then shows a List when items exist,
 * or a Form with a message when none do, and this object handles the commands from either screen.
 * Saving deletes the store, rewrites it through writeRecord and gives the display to
 * GameCanvas.instance. Labels, titles, the store name and the encoding are rebuilt from byte
 * arrays indexed through the constants table, which cinitclone must fill before anything else
 * runs; clears empties both statics again.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Acts as its own CommandListener for the item list, the empty-state form and the add form, so
 * commandAction tells the screens apart only by which Command object arrives.
 */
public final class ItemListScreen implements CommandListener {

    private Command saveCommand;
    private Command addCommand;
    private Command deleteCommand;
    private Command okCommand;
    private Command cancelCommand;
    /**
     * Assigned only by showItems when items is non-empty. deleteCommand is attached only to this
     * list, so the delete path in commandAction can rely on it being set.
     */
    private List itemList;
    /**
     * Rebuilt with a new inputField on every add command, so text typed into an earlier cancelled
     * form is not kept.
     */
    private Form addForm;
    private Form mainForm;
    /**
     * Read by the OK branch. It always holds the TextField of the most recently built addForm.
     */
    private TextField inputField;
    /**
     * Keeps its previous value when the image fails to load, so it stays null until a load
     * succeeds. List.append accepts a null image and then shows text only.
     */
    private Image icon;

    /**
     * Shared by every instance and static method. Each constructor call appends the stored items
     * to it again, so building two instances lists the stored items twice.
     */
    private static Vector items;
    /**
     * Filled by initConstants. Every array size, index and encoded value in this class is read
     * from it, so it must be non-null before construction.
     */
    private static int[] constants;

    static {
        // Calls Static.regClass(22) before the tables are built, so both steps run once, in this
        // order, when the class loads.
        Static.regClass(22);
        cinitclone();
    }

    /**
     * Rebuilds constants and a new empty items Vector. Calling it after clears restores a usable
     * state, since most methods index constants or use items.
     */
    public static void cinitclone() {
        initConstants();
        items = new Vector();
    }

    /**
     * Loads stored items before building the commands, so a later showItems sees them. Each label
     * is an encoded byte array decoded by StringDecoder.decodePairs, sized and indexed only
     * through constants; the save label, for example, has constants[0] = 1 << 3 = 8 bytes, filled
     * at indices 0 to 7.
     */
    public ItemListScreen() {
        loadItems();
        byte[] saveLabel = new byte[constants[0]];
        saveLabel[constants[1]] = (byte) constants[1];
        saveLabel[constants[2]] = (byte) constants[3];
        saveLabel[constants[4]] = (byte) constants[1];
        saveLabel[constants[5]] = (byte) constants[6];
        saveLabel[constants[7]] = (byte) constants[1];
        saveLabel[constants[8]] = (byte) constants[9];
        saveLabel[constants[10]] = (byte) constants[1];
        saveLabel[constants[11]] = (byte) constants[12];
        // Type constants[11] = 7, which MIDP defines as Command.EXIT, with priority constants[2] =
        // 1. The same object is attached to both the list and the empty-state form.
        this.saveCommand = new Command(StringDecoder.decodePairs(saveLabel), constants[11], constants[2]);
        byte[] addLabel = new byte[constants[0]];
        addLabel[constants[1]] = (byte) constants[1];
        addLabel[constants[2]] = (byte) constants[13];
        addLabel[constants[4]] = (byte) constants[1];
        addLabel[constants[5]] = (byte) constants[14];
        addLabel[constants[7]] = (byte) constants[1];
        addLabel[constants[8]] = (byte) constants[15];
        addLabel[constants[10]] = (byte) constants[1];
        addLabel[constants[11]] = (byte) constants[16];
        // Type and priority are both constants[2] = 1, Command.SCREEN at priority 1.
        this.addCommand = new Command(StringDecoder.decodePairs(addLabel), constants[2], constants[2]);
        // Six bytes (constants[10] = 3 << 1), filled at indices 0 to 5.
        byte[] deleteLabel = new byte[constants[10]];
        deleteLabel[constants[1]] = (byte) constants[1];
        deleteLabel[constants[2]] = (byte) constants[3];
        deleteLabel[constants[4]] = (byte) constants[1];
        deleteLabel[constants[5]] = (byte) constants[17];
        deleteLabel[constants[7]] = (byte) constants[1];
        deleteLabel[constants[8]] = (byte) constants[18];
        // Type SCREEN with priority constants[4] = 2. MIDP treats lower numbers as more important,
        // so this ranks after add.
        this.deleteCommand = new Command(StringDecoder.decodePairs(deleteLabel), constants[2], constants[4]);
        // Four bytes (constants[7] = 1 << 2).
        byte[] okLabel = new byte[constants[7]];
        okLabel[constants[1]] = (byte) constants[1];
        okLabel[constants[2]] = (byte) constants[19];
        okLabel[constants[4]] = (byte) constants[1];
        okLabel[constants[5]] = (byte) constants[20];
        // Type constants[7] = 4, which MIDP defines as Command.OK, at priority 1.
        this.okCommand = new Command(StringDecoder.decodePairs(okLabel), constants[7], constants[2]);
        byte[] cancelLabel = new byte[constants[10]];
        cancelLabel[constants[1]] = (byte) constants[1];
        cancelLabel[constants[2]] = (byte) constants[21];
        cancelLabel[constants[4]] = (byte) constants[22];
        cancelLabel[constants[5]] = (byte) constants[23];
        cancelLabel[constants[7]] = (byte) constants[1];
        cancelLabel[constants[8]] = (byte) constants[24];
        // Same type and priority as saveCommand. commandAction tells the two apart by object
        // identity, not by type.
        this.cancelCommand = new Command(StringDecoder.decodePairs(cancelLabel), constants[11], constants[2]);
    }

    /**
     * Replaces the current display with a newly built screen on each call. With items it shows a
     * List with save, add and delete; otherwise it shows a Form with a fixed message and only save
     * and add. Both paths register this object as listener and show the screen through the Display
     * of AppLoader.instance, which must already be set.
     */
    public final void showItems() {
        if (items.size() > 0) {
            try {
                // Twenty bytes (constants[42] = 5 << 2), filled at indices 0 to 19 and decoded
                // into the resource path passed to Image.createImage.
                byte[] iconPath = new byte[constants[42]];
                iconPath[constants[1]] = (byte) constants[1];
                iconPath[constants[2]] = (byte) constants[71];
                iconPath[constants[4]] = (byte) constants[1];
                iconPath[constants[5]] = (byte) constants[96];
                iconPath[constants[7]] = (byte) constants[1];
                iconPath[constants[8]] = (byte) constants[73];
                iconPath[constants[10]] = (byte) constants[1];
                iconPath[constants[11]] = (byte) constants[71];
                iconPath[constants[0]] = (byte) constants[1];
                iconPath[constants[27]] = (byte) constants[97];
                iconPath[constants[29]] = (byte) constants[1];
                iconPath[constants[30]] = (byte) constants[50];
                iconPath[constants[32]] = (byte) constants[1];
                iconPath[constants[33]] = (byte) constants[70];
                iconPath[constants[35]] = (byte) constants[1];
                iconPath[constants[36]] = (byte) constants[98];
                iconPath[constants[38]] = (byte) constants[1];
                iconPath[constants[39]] = (byte) constants[9];
                iconPath[constants[40]] = (byte) constants[1];
                iconPath[constants[41]] = (byte) constants[12];
                // Any failure, such as a missing resource, is swallowed by the empty catch, and
                // the list is still built without an icon.
                this.icon = Image.createImage(StringDecoder.decodePairs(iconPath));
            } catch (Exception ignored) {
            }

            // Seventy bytes (constants[25] = 0x23 << 1), decoded into the title. The else branch
            // builds the same bytes, so both screens carry the same title.
            byte[] title = new byte[constants[25]];
            title[constants[1]] = (byte) constants[1];
            title[constants[2]] = (byte) constants[26];
            title[constants[4]] = (byte) constants[1];
            title[constants[5]] = (byte) constants[18];
            title[constants[7]] = (byte) constants[1];
            title[constants[8]] = (byte) constants[9];
            title[constants[10]] = (byte) constants[1];
            title[constants[11]] = (byte) constants[14];
            title[constants[0]] = (byte) constants[1];
            title[constants[27]] = (byte) constants[28];
            title[constants[29]] = (byte) constants[1];
            title[constants[30]] = (byte) constants[31];
            title[constants[32]] = (byte) constants[1];
            title[constants[33]] = (byte) constants[34];
            title[constants[35]] = (byte) constants[1];
            title[constants[36]] = (byte) constants[37];
            title[constants[38]] = (byte) constants[1];
            title[constants[39]] = (byte) constants[14];
            title[constants[40]] = (byte) constants[1];
            title[constants[41]] = (byte) constants[28];
            title[constants[42]] = (byte) constants[1];
            title[constants[43]] = (byte) constants[37];
            title[constants[44]] = (byte) constants[1];
            title[constants[45]] = (byte) constants[17];
            title[constants[46]] = (byte) constants[1];
            title[constants[47]] = (byte) constants[28];
            title[constants[48]] = (byte) constants[1];
            title[constants[49]] = (byte) constants[50];
            title[constants[51]] = (byte) constants[1];
            title[constants[52]] = (byte) constants[14];
            title[constants[22]] = (byte) constants[22];
            title[constants[53]] = (byte) constants[54];
            title[constants[28]] = (byte) constants[1];
            title[constants[55]] = (byte) constants[28];
            title[constants[56]] = (byte) constants[1];
            title[constants[57]] = (byte) constants[16];
            title[constants[58]] = (byte) constants[22];
            title[constants[59]] = (byte) constants[60];
            title[constants[61]] = (byte) constants[1];
            title[constants[62]] = (byte) constants[63];
            title[constants[64]] = (byte) constants[1];
            title[constants[65]] = (byte) constants[28];
            title[constants[66]] = (byte) constants[1];
            title[constants[67]] = (byte) constants[9];
            title[constants[68]] = (byte) constants[1];
            title[constants[69]] = (byte) constants[14];
            title[constants[70]] = (byte) constants[1];
            title[constants[71]] = (byte) constants[17];
            title[constants[72]] = (byte) constants[1];
            title[constants[73]] = (byte) constants[16];
            title[constants[74]] = (byte) constants[1];
            title[constants[75]] = (byte) constants[71];
            title[constants[76]] = (byte) constants[1];
            title[constants[77]] = (byte) constants[12];
            title[constants[78]] = (byte) constants[1];
            title[constants[79]] = (byte) constants[63];
            title[constants[80]] = (byte) constants[1];
            title[constants[81]] = (byte) constants[18];
            title[constants[82]] = (byte) constants[1];
            title[constants[83]] = (byte) constants[6];
            title[constants[84]] = (byte) constants[1];
            title[constants[85]] = (byte) constants[28];
            title[constants[86]] = (byte) constants[1];
            title[constants[87]] = (byte) constants[88];
            title[constants[89]] = (byte) constants[22];
            title[constants[90]] = (byte) constants[91];
            title[constants[92]] = (byte) constants[1];
            title[constants[93]] = (byte) constants[37];
            title[constants[26]] = (byte) constants[1];
            title[constants[94]] = (byte) constants[14];
            // constants[5] = 3 is List.IMPLICIT in MIDP. Selecting an entry in such a list fires
            // List.SELECT_COMMAND, which matches no branch in commandAction and so has no effect.
            this.itemList = new List(StringDecoder.decodePairs(title), constants[5]);

            // Appends in Vector order, so list index i shows element i of items. Delete later
            // matches entries by text, not by index.
            for (int index = constants[1]; index < items.size(); ++index) {
                String item = (String) items.elementAt(index);
                this.itemList.append(item, this.icon);
            }

            // The same Command objects are reused on every rebuild. commandAction depends on that,
            // because it compares commands by identity.
            this.itemList.addCommand(this.saveCommand);
            this.itemList.addCommand(this.addCommand);
            this.itemList.addCommand(this.deleteCommand);
            this.itemList.setCommandListener(this);
            Display.getDisplay(AppLoader.instance).setCurrent(this.itemList);
        } else {
            // Same seventy title bytes as the list branch.
            byte[] title = new byte[constants[25]];
            title[constants[1]] = (byte) constants[1];
            title[constants[2]] = (byte) constants[26];
            title[constants[4]] = (byte) constants[1];
            title[constants[5]] = (byte) constants[18];
            title[constants[7]] = (byte) constants[1];
            title[constants[8]] = (byte) constants[9];
            title[constants[10]] = (byte) constants[1];
            title[constants[11]] = (byte) constants[14];
            title[constants[0]] = (byte) constants[1];
            title[constants[27]] = (byte) constants[28];
            title[constants[29]] = (byte) constants[1];
            title[constants[30]] = (byte) constants[31];
            title[constants[32]] = (byte) constants[1];
            title[constants[33]] = (byte) constants[34];
            title[constants[35]] = (byte) constants[1];
            title[constants[36]] = (byte) constants[37];
            title[constants[38]] = (byte) constants[1];
            title[constants[39]] = (byte) constants[14];
            title[constants[40]] = (byte) constants[1];
            title[constants[41]] = (byte) constants[28];
            title[constants[42]] = (byte) constants[1];
            title[constants[43]] = (byte) constants[37];
            title[constants[44]] = (byte) constants[1];
            title[constants[45]] = (byte) constants[17];
            title[constants[46]] = (byte) constants[1];
            title[constants[47]] = (byte) constants[28];
            title[constants[48]] = (byte) constants[1];
            title[constants[49]] = (byte) constants[50];
            title[constants[51]] = (byte) constants[1];
            title[constants[52]] = (byte) constants[14];
            title[constants[22]] = (byte) constants[22];
            title[constants[53]] = (byte) constants[54];
            title[constants[28]] = (byte) constants[1];
            title[constants[55]] = (byte) constants[28];
            title[constants[56]] = (byte) constants[1];
            title[constants[57]] = (byte) constants[16];
            title[constants[58]] = (byte) constants[22];
            title[constants[59]] = (byte) constants[60];
            title[constants[61]] = (byte) constants[1];
            title[constants[62]] = (byte) constants[63];
            title[constants[64]] = (byte) constants[1];
            title[constants[65]] = (byte) constants[28];
            title[constants[66]] = (byte) constants[1];
            title[constants[67]] = (byte) constants[9];
            title[constants[68]] = (byte) constants[1];
            title[constants[69]] = (byte) constants[14];
            title[constants[70]] = (byte) constants[1];
            title[constants[71]] = (byte) constants[17];
            title[constants[72]] = (byte) constants[1];
            title[constants[73]] = (byte) constants[16];
            title[constants[74]] = (byte) constants[1];
            title[constants[75]] = (byte) constants[71];
            title[constants[76]] = (byte) constants[1];
            title[constants[77]] = (byte) constants[12];
            title[constants[78]] = (byte) constants[1];
            title[constants[79]] = (byte) constants[63];
            title[constants[80]] = (byte) constants[1];
            title[constants[81]] = (byte) constants[18];
            title[constants[82]] = (byte) constants[1];
            title[constants[83]] = (byte) constants[6];
            title[constants[84]] = (byte) constants[1];
            title[constants[85]] = (byte) constants[28];
            title[constants[86]] = (byte) constants[1];
            title[constants[87]] = (byte) constants[88];
            title[constants[89]] = (byte) constants[22];
            title[constants[90]] = (byte) constants[91];
            title[constants[92]] = (byte) constants[1];
            title[constants[93]] = (byte) constants[37];
            title[constants[26]] = (byte) constants[1];
            title[constants[94]] = (byte) constants[14];
            this.mainForm = new Form(StringDecoder.decodePairs(title));
            // Twenty-two bytes (constants[44] = 11 << 1), decoded into the message shown when
            // there are no items.
            byte[] emptyText = new byte[constants[44]];
            emptyText[constants[1]] = (byte) constants[1];
            emptyText[constants[2]] = (byte) constants[21];
            emptyText[constants[4]] = (byte) constants[1];
            emptyText[constants[5]] = (byte) constants[95];
            emptyText[constants[7]] = (byte) constants[1];
            emptyText[constants[8]] = (byte) constants[24];
            emptyText[constants[10]] = (byte) constants[1];
            emptyText[constants[11]] = (byte) constants[28];
            emptyText[constants[0]] = (byte) constants[1];
            emptyText[constants[27]] = (byte) constants[50];
            emptyText[constants[29]] = (byte) constants[1];
            emptyText[constants[30]] = (byte) constants[14];
            emptyText[constants[32]] = (byte) constants[1];
            emptyText[constants[33]] = (byte) constants[15];
            emptyText[constants[35]] = (byte) constants[1];
            emptyText[constants[36]] = (byte) constants[16];
            emptyText[constants[38]] = (byte) constants[1];
            emptyText[constants[39]] = (byte) constants[28];
            emptyText[constants[40]] = (byte) constants[1];
            emptyText[constants[41]] = (byte) constants[63];
            emptyText[constants[42]] = (byte) constants[1];
            emptyText[constants[43]] = (byte) constants[12];
            this.mainForm.append(StringDecoder.decodePairs(emptyText));
            // Only save and add are attached here. Deleting needs itemList, which this branch does
            // not create.
            this.mainForm.addCommand(this.saveCommand);
            this.mainForm.addCommand(this.addCommand);
            this.mainForm.setCommandListener(this);
            Display.getDisplay(AppLoader.instance).setCurrent(this.mainForm);
        }

    }

    /**
     * Dispatches on the identity of the Command. Save writes the store and leaves the screen, add
     * opens the input form, delete removes the selected entry, and cancel and OK both rebuild the
     * item screen. The checks are separate ifs rather than one chain, so after save or cancel
     * control passes through the remaining comparisons, which all fail because one object can
     * equal only one field.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        String item;
        if (command == this.saveCommand) {
            // Twelve bytes (constants[32] = 3 << 2). writeRecord and readRecord decode the same
            // bytes into their store name, so this targets the store those two open.
            byte[] storeName = new byte[constants[32]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[98];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[50];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[99];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[63];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[27]] = (byte) constants[31];
            storeName[constants[29]] = (byte) constants[1];
            storeName[constants[30]] = (byte) constants[50];
            // When the delete succeeds, writeRecord then opens a new empty store and creates
            // record 1. When it fails, for example because no store exists, the exception is
            // ignored and writeRecord overwrites record 1 of whatever store opens.
            deleteStore(StringDecoder.decodePairs(storeName));
            if (items.size() > 0) {
                // Each item is followed by the separator, the last one included. Items a and b
                // become aSbS, with S the decoded separator, and the split in loadItems turns that
                // back into exactly a and b.
                StringBuffer buffer = new StringBuffer();

                for (int index = constants[1]; index < items.size(); ++index) {
                    item = (String) items.elementAt(index);
                    // Two bytes (constants[4] = 2). These are the same bytes loadItems decodes as
                    // its separator; the two must stay identical or saved data will not split
                    // back.
                    byte[] separator = new byte[constants[4]];
                    separator[constants[1]] = (byte) constants[1];
                    separator[constants[2]] = (byte) constants[69];
                    buffer.append((new StringBuilder(String.valueOf(item))).append(StringDecoder.decodePairs(separator)).toString());
                }

                // If the write fails, the method returns with the item screen still shown and
                // nothing logged.
                if (!writeRecord(constants[2], buffer.toString())) {
                    return;
                }
            } else {
                // With no items a zero-length record is written. MIDP getRecord returns null for a
                // record with no data, so a later readRecord returns its fallback and loadItems
                // adds nothing.
                if (!writeRecord(constants[2], "")) {
                    return;
                }
            }

            // Reached only after a successful write. Control passes to GameCanvas.instance, and a
            // fixed message of thirty-six bytes (constants[58] = 9 << 2) is logged through
            // GameLoop.log.
            Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
            byte[] message = new byte[constants[58]];
            message[constants[1]] = (byte) constants[2];
            message[constants[2]] = (byte) constants[38];
            message[constants[4]] = (byte) constants[1];
            message[constants[5]] = (byte) constants[95];
            message[constants[7]] = (byte) constants[1];
            message[constants[8]] = (byte) constants[28];
            message[constants[10]] = (byte) constants[1];
            message[constants[11]] = (byte) constants[100];
            message[constants[0]] = (byte) constants[2];
            message[constants[27]] = (byte) constants[101];
            message[constants[29]] = (byte) constants[1];
            message[constants[30]] = (byte) constants[102];
            message[constants[32]] = (byte) constants[1];
            message[constants[33]] = (byte) constants[28];
            message[constants[35]] = (byte) constants[1];
            message[constants[36]] = (byte) constants[50];
            message[constants[38]] = (byte) constants[1];
            message[constants[39]] = (byte) constants[14];
            message[constants[40]] = (byte) constants[1];
            message[constants[41]] = (byte) constants[103];
            message[constants[42]] = (byte) constants[1];
            message[constants[43]] = (byte) constants[9];
            message[constants[44]] = (byte) constants[1];
            message[constants[45]] = (byte) constants[14];
            message[constants[46]] = (byte) constants[1];
            message[constants[47]] = (byte) constants[28];
            message[constants[48]] = (byte) constants[1];
            message[constants[49]] = (byte) constants[37];
            message[constants[51]] = (byte) constants[1];
            message[constants[52]] = (byte) constants[104];
            message[constants[22]] = (byte) constants[1];
            message[constants[53]] = (byte) constants[9];
            message[constants[28]] = (byte) constants[1];
            message[constants[55]] = (byte) constants[12];
            message[constants[56]] = (byte) constants[1];
            message[constants[57]] = (byte) constants[55];
            GameLoop.log(StringDecoder.decodePairs(message));
        }

        // Builds a new form and TextField on every add, so each visit starts with an empty field.
        if (command == this.addCommand) {
            // Fourteen bytes (constants[35] = 7 << 1) for the form title.
            byte[] formTitle = new byte[constants[35]];
            formTitle[constants[1]] = (byte) constants[1];
            formTitle[constants[2]] = (byte) constants[13];
            formTitle[constants[4]] = (byte) constants[1];
            formTitle[constants[5]] = (byte) constants[14];
            formTitle[constants[7]] = (byte) constants[1];
            formTitle[constants[8]] = (byte) constants[15];
            formTitle[constants[10]] = (byte) constants[1];
            formTitle[constants[11]] = (byte) constants[16];
            formTitle[constants[0]] = (byte) constants[1];
            formTitle[constants[27]] = (byte) constants[28];
            formTitle[constants[29]] = (byte) constants[1];
            formTitle[constants[30]] = (byte) constants[63];
            formTitle[constants[32]] = (byte) constants[1];
            formTitle[constants[33]] = (byte) constants[12];
            this.addForm = new Form(StringDecoder.decodePairs(formTitle));
            byte[] fieldLabel = new byte[constants[0]];
            fieldLabel[constants[1]] = (byte) constants[1];
            fieldLabel[constants[2]] = (byte) constants[13];
            fieldLabel[constants[4]] = (byte) constants[1];
            fieldLabel[constants[5]] = (byte) constants[15];
            fieldLabel[constants[7]] = (byte) constants[1];
            fieldLabel[constants[8]] = (byte) constants[9];
            fieldLabel[constants[10]] = (byte) constants[1];
            fieldLabel[constants[11]] = (byte) constants[82];
            // Maximum size is constants[105] = 5000 characters and the constraints are
            // constants[1] = 0, TextField.ANY. The initial text is null, so the field starts
            // empty.
            this.addForm.append(this.inputField = new TextField(StringDecoder.decodePairs(fieldLabel), null, constants[105], constants[1]));
            // Both OK and cancel lead back to showItems, which rebuilds the item screen from
            // items.
            this.addForm.addCommand(this.okCommand);
            this.addForm.addCommand(this.cancelCommand);
            this.addForm.setCommandListener(this);
            Display.getDisplay(AppLoader.instance).setCurrent(this.addForm);
        }

        // Delete is attached only to itemList, so itemList is non-null whenever this command
        // arrives.
        if (command == this.deleteCommand) {
            int selectedIndex = this.itemList.getSelectedIndex();
            // constants[106] = -1, the value getSelectedIndex returns when nothing is selected,
            // for example on an empty list after its last entry was deleted.
            if (selectedIndex == constants[106]) {
                return;
            }
            // The text is read before the entry is removed, because removing it shifts the later
            // indices.
            item = this.itemList.getString(selectedIndex);
            // The screen is not rebuilt afterwards. Once the last entry is gone, the empty list
            // stays on screen instead of the empty-state form.
            this.itemList.delete(selectedIndex);

            // Removes only the first element equal to the text, so with duplicates a and a,
            // deleting either one leaves one a. The return ends the scan after that removal, and
            // nothing is written to storage until save.
            for (int index = constants[1]; index < items.size(); ++index) {
                if (item.equals((String) items.elementAt(index))) {
                    items.removeElementAt(index);
                    return;
                }
            }
        } else {
            // Cancel drops the form and rebuilds the item screen; items is unchanged.
            if (command == this.cancelCommand) {
                this.showItems();
            }

            // A non-empty entry is appended even if it is already present. Only the exact empty
            // string is skipped, so a lone space is kept as an item.
            if (command == this.okCommand) {
                String input = this.inputField.getString();
                if (!input.equals("")) {
                    items.addElement(input);
                }

                // Rebuilding shows the new entry and reattaches the commands. Nothing is persisted
                // until save is chosen.
                this.showItems();
                return;
            }

        }
    }

    // Reads the stored record and splits it on the separator into the item list.
    private static void loadItems() {
        int recordId = constants[2];
        // Eight bytes, decoded into the fallback that readRecord returns on any failure.
        // defaultCompare holds the same bytes, so a missing store, a missing record or a decoding
        // error leaves items unchanged.
        byte[] defaultValue = new byte[constants[0]];
        defaultValue[constants[1]] = (byte) constants[1];
        defaultValue[constants[2]] = (byte) constants[9];
        defaultValue[constants[4]] = (byte) constants[1];
        defaultValue[constants[5]] = (byte) constants[102];
        defaultValue[constants[7]] = (byte) constants[1];
        defaultValue[constants[8]] = (byte) constants[100];
        defaultValue[constants[10]] = (byte) constants[1];
        defaultValue[constants[11]] = (byte) constants[100];
        String data = readRecord(recordId, StringDecoder.decodePairs(defaultValue));
        byte[] defaultCompare = new byte[constants[0]];
        defaultCompare[constants[1]] = (byte) constants[1];
        defaultCompare[constants[2]] = (byte) constants[9];
        defaultCompare[constants[4]] = (byte) constants[1];
        defaultCompare[constants[5]] = (byte) constants[102];
        defaultCompare[constants[7]] = (byte) constants[1];
        defaultCompare[constants[8]] = (byte) constants[100];
        defaultCompare[constants[10]] = (byte) constants[1];
        defaultCompare[constants[11]] = (byte) constants[100];
        // Only a stored string that differs from the fallback is split. A stored value that
        // happens to equal the fallback also loads nothing.
        if (!data.equals(StringDecoder.decodePairs(defaultCompare))) {
            byte[] separatorBytes = new byte[constants[4]];
            separatorBytes[constants[1]] = (byte) constants[1];
            separatorBytes[constants[2]] = (byte) constants[69];
            String separator = StringDecoder.decodePairs(separatorBytes);
            Vector parts = new Vector();
            // A trailing separator makes the last indexOf land at the end, so the final part is
            // kept: aSb becomes aSbS and yields a and b. Data that is just S yields one empty
            // part.
            if (!data.endsWith(separator)) {
                data = (new StringBuilder(String.valueOf(data))).append(separator).toString();
            }

            int start = constants[1];
            // Each pass takes the text between start and the next separator, then moves start past
            // it. Using separator.length() keeps this correct for any separator length. Adjacent
            // separators give empty parts: aSSbS yields a, an empty string and b.
            for (int index = data.indexOf(separator); index != constants[106]; index = data.indexOf(separator, start)) {
                parts.addElement(data.substring(start, index));
                start = index + separator.length();
            }

            // Parts are copied into an array and then appended, so existing elements of items stay
            // and the loaded ones follow them.
            String[] partArray = new String[parts.size()];
            parts.copyInto(partArray);

            for (int index = constants[1]; index < partArray.length; ++index) {
                items.addElement(partArray[index]);
            }

        }
    }

    /**
     * Ignores every exception, including the one thrown when the store does not exist, so the save
     * path always goes on to writeRecord.
     */
    private static void deleteStore(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception ignored) {
        }

    }

    /**
     * Opens the store with createIfNecessary set to true (constants[2] != 0), makes sure a record
     * exists, then overwrites record 1 with value encoded under the decoded encoding name. It
     * returns true only when setRecord completes.
     */
    private static boolean writeRecord(int recordId, String value) {
        try {
            byte[] storeName = new byte[constants[32]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[98];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[50];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[99];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[63];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[27]] = (byte) constants[31];
            storeName[constants[29]] = (byte) constants[1];
            storeName[constants[30]] = (byte) constants[50];
            RecordStore store;
            int numRecords;
            // A new store has 0 records, so the loop adds 1 - 0 = 1 record, which MIDP numbers 1
            // in a fresh store. With one or more records nothing is added; if record 1 is gone,
            // setRecord throws and false is returned.
            if ((numRecords = (store = RecordStore.openRecordStore(StringDecoder.decodePairs(storeName), constants[2] != 0)).getNumRecords()) <= 0) {
                // constants[1] = 0, so each added record holds no bytes.
                byte[] empty = new byte[constants[1]];

                for (int index = constants[1]; index < constants[2] - numRecords; ++index) {
                    store.addRecord(empty, constants[1], constants[1]);
                }
            }

            // Ten bytes (constants[29] = 5 << 1), decoded into the encoding name. readRecord
            // builds the same bytes, so text is written and read with one encoding.
            byte[] encoding = new byte[constants[29]];
            encoding[constants[1]] = (byte) constants[1];
            encoding[constants[2]] = (byte) constants[107];
            encoding[constants[4]] = (byte) constants[1];
            encoding[constants[5]] = (byte) constants[13];
            encoding[constants[7]] = (byte) constants[1];
            encoding[constants[8]] = (byte) constants[25];
            encoding[constants[10]] = (byte) constants[1];
            encoding[constants[11]] = (byte) constants[69];
            encoding[constants[0]] = (byte) constants[1];
            encoding[constants[27]] = (byte) constants[80];
            byte[] bytes = value.getBytes(StringDecoder.decodePairs(encoding));
            // Always writes record 1 (constants[2]). Any failure here, including an unsupported
            // encoding, is swallowed and returns false.
            store.setRecord(constants[2], bytes, constants[1], bytes.length);
            return true;
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Opens the store, creating it if absent, and decodes record 1 with the same encoding name
     * writeRecord uses. Any exception returns fallback, including the missing record 1 of a
     * freshly created store and the null that getRecord returns for a record with no data.
     */
    private static String readRecord(int recordId, String fallback) {
        try {
            byte[] storeName = new byte[constants[32]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[98];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[50];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[99];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[63];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[27]] = (byte) constants[31];
            storeName[constants[29]] = (byte) constants[1];
            storeName[constants[30]] = (byte) constants[50];
            byte[] record = RecordStore.openRecordStore(StringDecoder.decodePairs(storeName), constants[2] != 0).getRecord(constants[2]);
            byte[] encoding = new byte[constants[29]];
            encoding[constants[1]] = (byte) constants[1];
            encoding[constants[2]] = (byte) constants[107];
            encoding[constants[4]] = (byte) constants[1];
            encoding[constants[5]] = (byte) constants[13];
            encoding[constants[7]] = (byte) constants[1];
            encoding[constants[8]] = (byte) constants[25];
            encoding[constants[10]] = (byte) constants[1];
            encoding[constants[11]] = (byte) constants[69];
            encoding[constants[0]] = (byte) constants[1];
            encoding[constants[27]] = (byte) constants[80];
            return new String(record, StringDecoder.decodePairs(encoding));
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * Vector.contains compares with equals, so the match is exact and case-sensitive. After
     * clears, this throws NullPointerException until cinitclone runs again.
     */
    public static boolean containsItem(String item) {
        return items.contains(item);
    }

    // Sizes, indices and encoded character values used throughout this class.
    private static void initConstants() {
        // 108 entries, indices 0 to 107. The highest index read in this class is 107.
        constants = new int[108];
        constants[0] = " ".length() << "   ".length();
        // Evaluates to 0. (0x27 ^ 0xA) << 1 and (0x3D ^ 0x10) << 1 are both 90, and 90 & ~90 = 0.
        // Every loop start and the first byte index read this entry.
        constants[1] = (0x27 ^ 0xA) << " ".length() & ~((0x3D ^ 0x10) << " ".length());
        // Value 1. The record id, command priorities, the SCREEN type and the createIfNecessary
        // flag all come from this entry.
        constants[2] = " ".length();
        constants[3] = (0x78 ^ 0x73) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x15 ^ 0x7A;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xBE ^ 0xBB;
        constants[9] = (0xAB ^ 0x9C) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x1E ^ 0x19;
        constants[12] = 0xE4 ^ 0x83;
        constants[13] = (0x9D ^ 0x88) << (" ".length() << " ".length());
        constants[14] = (0x74 ^ 0x79) << "   ".length();
        constants[15] = -(0xA1 ^ 0xB7);
        constants[16] = 0xF0 ^ 0x9D;
        constants[17] = -(0x59 ^ 0x54);
        constants[18] = 0x28 ^ 0x49;
        constants[19] = 0xFC ^ 0xB3;
        constants[20] = 0x46 ^ 0xD;
        constants[21] = (0xB ^ 0x2) << "   ".length();
        constants[22] = (0xA9 ^ 0xA6) << " ".length();
        constants[23] = -(0x72 ^ 0x6B);
        constants[24] = 0xF8 ^ 0x81;
        constants[25] = (0x3E ^ 0x1D) << " ".length();
        constants[26] = (0x40 ^ 0x51) << (" ".length() << " ".length());
        constants[27] = 0x85 ^ 0x8C;
        constants[28] = " ".length() << (0x94 ^ 0x91);
        constants[29] = (0x31 ^ 0x34) << " ".length();
        constants[30] = 0xCF ^ 0xC4;
        constants[31] = 0x36 ^ 0x45;
        constants[32] = "   ".length() << (" ".length() << " ".length());
        constants[33] = 0x91 ^ 0x9C;
        constants[34] = -(0x5E ^ 0x41);
        constants[35] = (0x32 ^ 0x35) << " ".length();
        constants[36] = 0x8F ^ 0x80;
        constants[37] = 0xCD ^ 0xAE;
        constants[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[39] = 0x13 ^ 0x2;
        constants[40] = (0x90 ^ 0x99) << " ".length();
        constants[41] = 0x74 ^ 0x67;
        constants[42] = (0x29 ^ 0x2C) << (" ".length() << " ".length());
        constants[43] = 0x8E ^ 0x9B;
        constants[44] = (0x17 ^ 0x1C) << " ".length();
        constants[45] = 0xBF ^ 0xA8;
        constants[46] = "   ".length() << "   ".length();
        constants[47] = 0x9E ^ 0x87;
        constants[48] = (0x10 ^ 0x1D) << " ".length();
        constants[49] = 0x3D ^ 0x26;
        constants[50] = (0x34 ^ 0x29) << (" ".length() << " ".length());
        constants[51] = (0xBB ^ 0xBC) << (" ".length() << " ".length());
        constants[52] = 0x58 ^ 0x45;
        constants[53] = 0x43 ^ 0x5C;
        constants[54] = -(0x32 ^ 0xF);
        constants[55] = 0xB5 ^ 0x94;
        constants[56] = (0xB6 ^ 0xA7) << " ".length();
        constants[57] = 0x7 ^ 0x24;
        constants[58] = (0xF ^ 0x6) << (" ".length() << " ".length());
        constants[59] = 0x74 ^ 0x51;
        constants[60] = -(0x4D ^ 0x6E);
        constants[61] = (0x58 ^ 0x4B) << " ".length();
        constants[62] = 0xA ^ 0x2D;
        constants[63] = 0x4E ^ 0x27;
        constants[64] = (0xA9 ^ 0xAC) << "   ".length();
        constants[65] = 0x38 ^ 0x11;
        constants[66] = (0x5B ^ 0x4E) << " ".length();
        constants[67] = 0xB9 ^ 0x92;
        constants[68] = (0xBB ^ 0xB0) << (" ".length() << " ".length());
        constants[69] = 0xF ^ 0x22;
        constants[70] = (0x13 ^ 0x4) << " ".length();
        constants[71] = 0x4C ^ 0x63;
        constants[72] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[73] = 0x91 ^ 0xA0;
        constants[74] = (0x98 ^ 0x81) << " ".length();
        constants[75] = 0xBC ^ 0x8F;
        constants[76] = (0x3C ^ 0x31) << (" ".length() << " ".length());
        constants[77] = 0x2E ^ 0x1B;
        constants[78] = (0xA5 ^ 0xBE) << " ".length();
        constants[79] = 0x75 ^ 0x42;
        constants[80] = (0xA9 ^ 0xAE) << "   ".length();
        constants[81] = 0x3F ^ 0x6;
        constants[82] = (0x10 ^ 0xD) << " ".length();
        constants[83] = 0x2F ^ 0x14;
        constants[84] = (0x38 ^ 0x37) << (" ".length() << " ".length());
        constants[85] = 0x14 ^ 0x29;
        constants[86] = (0x9D ^ 0x82) << " ".length();
        constants[87] = 0x4F ^ 0x70;
        constants[88] = (0x16 ^ 0xF) << (" ".length() << " ".length());
        constants[89] = " ".length() << ("   ".length() << " ".length());
        constants[90] = 0xD2 ^ 0x93;
        constants[91] = -(0x69 ^ 0x5C);
        constants[92] = (0xE5 ^ 0xC4) << " ".length();
        constants[93] = 0x17 ^ 0x54;
        constants[94] = 0x64 ^ 0x21;
        constants[95] = -(0x78 ^ 0x65);
        constants[96] = (0x4B ^ 0x44) << "   ".length();
        constants[97] = 0xE1 ^ 0x8A;
        constants[98] = (0x4E ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        constants[99] = (0x64 ^ 0x77) << (" ".length() << " ".length());
        constants[100] = (0x57 ^ 0x4C) << (" ".length() << " ".length());
        constants[101] = -(0x2B ^ 0x7B);
        constants[102] = 0xE3 ^ 0x96;
        constants[103] = -(0x63 ^ 0x43);
        constants[104] = -(0xAF ^ 0xA3);
        // Evaluates to 5000: + binds tighter than <<, so 288 + 349 - 536 + 524 = 625 is shifted
        // left by 3. This is the TextField maximum size.
        constants[105] = 288 + 349 - 536 + 524 << "   ".length();
        // Value -1, matching both the not-found result of indexOf and the no-selection result of
        // getSelectedIndex.
        constants[106] = -" ".length();
        constants[107] = 0x49 ^ 0x1C;
    }

    /**
     * Drops both static tables. Afterwards the constructor, showItems, containsItem and most
     * branches of commandAction throw NullPointerException until cinitclone rebuilds them.
     */
    public static void clears() {
        items = null;
        constants = null;
    }
}
