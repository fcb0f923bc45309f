/*
 * Keeps a static list of strings, saved in a record store, and lets the user view, add, delete and
 * save it through javax.microedition.lcdui screens. The constructor loads the saved text from
 * record 1 into the shared items vector and builds the commands. showItems then shows either a
 * list of the items or an informational form, and commandAction reacts to each command by changing
 * items, rebuilding a screen or saving. Saving joins every item with a trailing separator, deletes
 * the store, writes the text through writeItem, then makes GameCanvas.instance current and calls
 * SequenceRunner.run. Because items and constants are static, every instance shares them, and
 * cinitclone must have run before any constructor or static method here is used.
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
 * Screen for managing a list of strings that is persisted in a record store.
 */
public final class StringListScreen
implements CommandListener
{
    /**
     * Each command is created once in the constructor, and commandAction matches commands by
     * object identity. The send and add commands go on both the list and the empty-state form,
     * while delete goes only on the list.
     */
    private Command sendCommand;
    private Command addCommand;
    private Command deleteCommand;
    /**
     * confirmCommand and backCommand are attached only to addForm, so they can only arrive while
     * the add form is on screen.
     */
    private Command confirmCommand;
    private Command backCommand;
    /**
     * Replaced on each showItems call when items is not empty. The delete branch reads the
     * selection from it, and that works because deleteCommand is only ever added to this list.
     */
    private List itemList;
    /**
     * Rebuilt each time addCommand is handled, so a previous add form is never reused.
     */
    private Form addForm;
    /**
     * Built only when items is empty; holds the message screen that stands in for the list.
     */
    private Form mainForm;
    /**
     * Assigned when the add form is built. The confirm branch reads it, which is sound because
     * confirmCommand is only attached to that form.
     */
    private TextField inputField;
    /**
     * Kept across showItems calls. If loading fails, the image from an earlier successful load is
     * used, or null if none has loaded yet.
     */
    private Image icon;

    /**
     * Shared by all instances: the constructor fills it, the add and delete branches change it,
     * and the send branch joins it. Insertion order is kept and duplicate strings are allowed.
     */
    private static Vector items;
    // Table of numeric constants used to build the encoded strings below.
    private static int[] constants;

    /**
     * Static.regClass runs before cinitclone, so the table and the vector exist before any
     * constructor or static method can index them.
     */
    static
    {
        // Called with a fixed argument before any other setup in this class.
        Static.regClass(81);
        // Sets up both static fields when the class is loaded. Calling it again later replaces
        // them, which is how the class recovers after clears.
        cinitclone();
    }

    /**
     * Must run before any constructor, because every string built in this class indexes constants
     * and loadItems appends to items.
     */
    public static void cinitclone()
    {
        // The table is built first. Nothing else here can run without it, since even loop bounds
        // and record ids are read from it.
        initConstants();
        // A fresh empty vector, so stored entries are loaded again only by the next constructor.
        items = new Vector();
    }

    /**
     * Loads stored items first, then builds five commands. Each label comes from bytes.last
     * applied to a byte array filled from the table, and each command's type and priority also
     * come from the table.
     */
    public StringListScreen()
    {
        // Appends the stored entries to whatever items already holds; the vector is not cleared
        // first.
        loadItems();
        // The array length and every index and byte value are looked up in constants. Changing any
        // slot in initConstants therefore changes every string built from it.
        byte[] sendLabel = new byte[constants[0]];
        sendLabel[constants[1]] = (byte) constants[1];
        sendLabel[constants[2]] = (byte) constants[3];
        sendLabel[constants[4]] = (byte) constants[1];
        sendLabel[constants[5]] = (byte) constants[6];
        sendLabel[constants[7]] = (byte) constants[1];
        sendLabel[constants[8]] = (byte) constants[9];
        sendLabel[constants[10]] = (byte) constants[1];
        sendLabel[constants[11]] = (byte) constants[12];
        // Second and third arguments are the command type and priority, read from the table like
        // the label bytes.
        sendCommand = new Command(bytes.last(sendLabel), constants[11], constants[2]);
        byte[] addLabel = new byte[constants[0]];
        addLabel[constants[1]] = (byte) constants[1];
        addLabel[constants[2]] = (byte) constants[13];
        addLabel[constants[4]] = (byte) constants[1];
        addLabel[constants[5]] = (byte) constants[14];
        addLabel[constants[7]] = (byte) constants[1];
        addLabel[constants[8]] = (byte) constants[15];
        addLabel[constants[10]] = (byte) constants[1];
        addLabel[constants[11]] = (byte) constants[16];
        // Same type and priority slots as confirm and back use for their priority, so the command
        // order on screen comes from these table values.
        addCommand = new Command(bytes.last(addLabel), constants[2], constants[2]);
        byte[] deleteLabel = new byte[constants[10]];
        deleteLabel[constants[1]] = (byte) constants[1];
        deleteLabel[constants[2]] = (byte) constants[3];
        deleteLabel[constants[4]] = (byte) constants[1];
        deleteLabel[constants[5]] = (byte) constants[17];
        deleteLabel[constants[7]] = (byte) constants[1];
        deleteLabel[constants[8]] = (byte) constants[18];
        // Array length here is constants[10], a different length from the send and add labels, so
        // the delete label is built from fewer bytes.
        deleteCommand = new Command(bytes.last(deleteLabel), constants[2], constants[4]);
        byte[] confirmLabel = new byte[constants[7]];
        confirmLabel[constants[1]] = (byte) constants[1];
        confirmLabel[constants[2]] = (byte) constants[19];
        confirmLabel[constants[4]] = (byte) constants[1];
        confirmLabel[constants[5]] = (byte) constants[20];
        confirmCommand = new Command(bytes.last(confirmLabel), constants[7], constants[2]);
        byte[] backLabel = new byte[constants[10]];
        backLabel[constants[1]] = (byte) constants[1];
        backLabel[constants[2]] = (byte) constants[21];
        backLabel[constants[4]] = (byte) constants[22];
        backLabel[constants[5]] = (byte) constants[23];
        backLabel[constants[7]] = (byte) constants[1];
        backLabel[constants[8]] = (byte) constants[24];
        // Shares its type and priority slots with sendCommand, but the two stay distinct objects,
        // so identity checks in commandAction still separate them.
        backCommand = new Command(bytes.last(backLabel), constants[11], constants[2]);
    }

    /**
     * Picks a screen by the size of items. A non-empty vector gives a new list with one row per
     * item; an empty one gives a form with a message. In both cases the new screen becomes current
     * and sends its commands to this listener.
     */
    public final void showItems()
    {
        if (items.size() > 0)
        {
            // Any exception from building or loading the image is swallowed, so a missing resource
            // never stops the list from being shown.
            try {
                // The resource name is built from the table in the same way as the labels, then
                // passed to Image.createImage.
                byte[] iconPath = new byte[constants[41]];
                iconPath[constants[1]] = (byte) constants[1];
                iconPath[constants[2]] = (byte) constants[74];
                iconPath[constants[4]] = (byte) constants[1];
                iconPath[constants[5]] = (byte) constants[77];
                iconPath[constants[7]] = (byte) constants[1];
                iconPath[constants[8]] = (byte) constants[76];
                iconPath[constants[10]] = (byte) constants[1];
                iconPath[constants[11]] = (byte) constants[74];
                iconPath[constants[0]] = (byte) constants[1];
                iconPath[constants[26]] = (byte) constants[43];
                iconPath[constants[28]] = (byte) constants[1];
                iconPath[constants[29]] = (byte) constants[55];
                iconPath[constants[31]] = (byte) constants[1];
                iconPath[constants[32]] = (byte) constants[73];
                iconPath[constants[34]] = (byte) constants[1];
                iconPath[constants[35]] = (byte) constants[50];
                iconPath[constants[37]] = (byte) constants[1];
                iconPath[constants[38]] = (byte) constants[9];
                iconPath[constants[39]] = (byte) constants[1];
                iconPath[constants[40]] = (byte) constants[12];
                // Only assigned on success, so a failed load leaves the previous icon in place.
                icon = Image.createImage(bytes.last(iconPath));
            } catch (Exception e) {
                // The list is shown without an icon.
            }
            // Same bytes as the form title below, so the list and the empty-state form share one
            // heading.
            byte[] titleBytes = new byte[constants[22]];
            titleBytes[constants[1]] = (byte) constants[1];
            titleBytes[constants[2]] = (byte) constants[25];
            titleBytes[constants[4]] = (byte) constants[1];
            titleBytes[constants[5]] = (byte) constants[18];
            titleBytes[constants[7]] = (byte) constants[1];
            titleBytes[constants[8]] = (byte) constants[9];
            titleBytes[constants[10]] = (byte) constants[1];
            titleBytes[constants[11]] = (byte) constants[14];
            titleBytes[constants[0]] = (byte) constants[1];
            titleBytes[constants[26]] = (byte) constants[27];
            titleBytes[constants[28]] = (byte) constants[1];
            titleBytes[constants[29]] = (byte) constants[30];
            titleBytes[constants[31]] = (byte) constants[1];
            titleBytes[constants[32]] = (byte) constants[33];
            titleBytes[constants[34]] = (byte) constants[1];
            titleBytes[constants[35]] = (byte) constants[36];
            titleBytes[constants[37]] = (byte) constants[1];
            titleBytes[constants[38]] = (byte) constants[14];
            titleBytes[constants[39]] = (byte) constants[1];
            titleBytes[constants[40]] = (byte) constants[27];
            titleBytes[constants[41]] = (byte) constants[1];
            titleBytes[constants[42]] = (byte) constants[43];
            titleBytes[constants[44]] = (byte) constants[1];
            titleBytes[constants[45]] = (byte) constants[6];
            titleBytes[constants[46]] = (byte) constants[1];
            titleBytes[constants[47]] = (byte) constants[27];
            titleBytes[constants[48]] = (byte) constants[1];
            titleBytes[constants[49]] = (byte) constants[50];
            titleBytes[constants[51]] = (byte) constants[1];
            titleBytes[constants[52]] = (byte) constants[43];
            // A new List replaces itemList on each call, so its rows always match items at this
            // moment. The second argument is the list type, read from the table.
            itemList = new List(bytes.last(titleBytes), constants[5]);
            // The loop starts at constants[1], which evaluates to 0 (see initConstants), and walks
            // items in stored order.
            for (int i = constants[1]; i < items.size(); i++)
            {
                final String item = (String) items.elementAt(i);
                // Every row gets the same icon, which may be null.
                itemList.append(item, icon);
            }
            // Delete is added only to the list, since it needs a selected row; the form below has
            // none.
            itemList.addCommand(sendCommand);
            itemList.addCommand(addCommand);
            itemList.addCommand(deleteCommand);
            // This instance handles every command, which is how send, add and delete reach
            // commandAction.
            itemList.setCommandListener(this);
            // Display is looked up for TableLoader.instance, and the new list replaces whatever
            // screen was current.
            Display.getDisplay(TableLoader.instance).setCurrent(itemList);
            // Returns early so the empty-state form below is built only when items is empty.
            return;
        }

        // Nothing stored yet: show an informational form instead of the list.
        byte[] titleBytes = new byte[constants[22]];
        // Filled exactly like the list title above.
        titleBytes[constants[1]] = (byte) constants[1];
        titleBytes[constants[2]] = (byte) constants[25];
        titleBytes[constants[4]] = (byte) constants[1];
        titleBytes[constants[5]] = (byte) constants[18];
        titleBytes[constants[7]] = (byte) constants[1];
        titleBytes[constants[8]] = (byte) constants[9];
        titleBytes[constants[10]] = (byte) constants[1];
        titleBytes[constants[11]] = (byte) constants[14];
        titleBytes[constants[0]] = (byte) constants[1];
        titleBytes[constants[26]] = (byte) constants[27];
        titleBytes[constants[28]] = (byte) constants[1];
        titleBytes[constants[29]] = (byte) constants[30];
        titleBytes[constants[31]] = (byte) constants[1];
        titleBytes[constants[32]] = (byte) constants[33];
        titleBytes[constants[34]] = (byte) constants[1];
        titleBytes[constants[35]] = (byte) constants[36];
        titleBytes[constants[37]] = (byte) constants[1];
        titleBytes[constants[38]] = (byte) constants[14];
        titleBytes[constants[39]] = (byte) constants[1];
        titleBytes[constants[40]] = (byte) constants[27];
        titleBytes[constants[41]] = (byte) constants[1];
        titleBytes[constants[42]] = (byte) constants[43];
        titleBytes[constants[44]] = (byte) constants[1];
        titleBytes[constants[45]] = (byte) constants[6];
        titleBytes[constants[46]] = (byte) constants[1];
        titleBytes[constants[47]] = (byte) constants[27];
        titleBytes[constants[48]] = (byte) constants[1];
        titleBytes[constants[49]] = (byte) constants[50];
        titleBytes[constants[51]] = (byte) constants[1];
        titleBytes[constants[52]] = (byte) constants[43];
        // A fresh form each time, so earlier messages are never appended twice.
        mainForm = new Form(bytes.last(titleBytes));
        // Message text is built from its own longer byte array and appended as the form's only
        // item.
        byte[] messageBytes = new byte[constants[53]];
        messageBytes[constants[1]] = (byte) constants[1];
        messageBytes[constants[2]] = (byte) constants[21];
        messageBytes[constants[4]] = (byte) constants[1];
        messageBytes[constants[5]] = (byte) constants[54];
        messageBytes[constants[7]] = (byte) constants[1];
        messageBytes[constants[8]] = (byte) constants[24];
        messageBytes[constants[10]] = (byte) constants[1];
        messageBytes[constants[11]] = (byte) constants[27];
        messageBytes[constants[0]] = (byte) constants[1];
        messageBytes[constants[26]] = (byte) constants[55];
        messageBytes[constants[28]] = (byte) constants[1];
        messageBytes[constants[29]] = (byte) constants[14];
        messageBytes[constants[31]] = (byte) constants[1];
        messageBytes[constants[32]] = (byte) constants[15];
        messageBytes[constants[34]] = (byte) constants[1];
        messageBytes[constants[35]] = (byte) constants[16];
        messageBytes[constants[37]] = (byte) constants[1];
        messageBytes[constants[38]] = (byte) constants[27];
        messageBytes[constants[39]] = (byte) constants[2];
        messageBytes[constants[40]] = (byte) constants[38];
        messageBytes[constants[41]] = (byte) constants[22];
        messageBytes[constants[42]] = (byte) constants[56];
        messageBytes[constants[44]] = (byte) constants[1];
        messageBytes[constants[45]] = (byte) constants[57];
        messageBytes[constants[46]] = (byte) constants[1];
        messageBytes[constants[47]] = (byte) constants[27];
        messageBytes[constants[48]] = (byte) constants[1];
        messageBytes[constants[49]] = (byte) constants[55];
        messageBytes[constants[51]] = (byte) constants[2];
        messageBytes[constants[52]] = (byte) constants[58];
        messageBytes[constants[22]] = (byte) constants[22];
        messageBytes[constants[59]] = (byte) constants[54];
        messageBytes[constants[27]] = (byte) constants[1];
        messageBytes[constants[60]] = (byte) constants[9];
        messageBytes[constants[61]] = (byte) constants[1];
        messageBytes[constants[62]] = (byte) constants[12];
        messageBytes[constants[63]] = (byte) constants[1];
        messageBytes[constants[64]] = (byte) constants[27];
        messageBytes[constants[65]] = (byte) constants[1];
        messageBytes[constants[66]] = (byte) constants[43];
        messageBytes[constants[67]] = (byte) constants[1];
        messageBytes[constants[68]] = (byte) constants[6];
        messageBytes[constants[69]] = (byte) constants[1];
        messageBytes[constants[70]] = (byte) constants[27];
        messageBytes[constants[71]] = (byte) constants[1];
        messageBytes[constants[72]] = (byte) constants[50];
        messageBytes[constants[73]] = (byte) constants[1];
        messageBytes[constants[74]] = (byte) constants[43];
        messageBytes[constants[75]] = (byte) constants[1];
        messageBytes[constants[76]] = (byte) constants[27];
        mainForm.append(bytes.last(messageBytes));
        // Only send and add are offered here: with no rows there is nothing to delete.
        mainForm.addCommand(sendCommand);
        mainForm.addCommand(addCommand);
        mainForm.setCommandListener(this);
        // Makes the form current for the same display used by the list branch.
        Display.getDisplay(TableLoader.instance).setCurrent(mainForm);
    }

    /**
     * Dispatches on the identity of the incoming command. Only one branch can match, because the
     * five commands are distinct objects, so the send and add branches reaching the later checks
     * without a return has no effect. Delete, add, back and confirm change only memory and
     * screens; only send touches the record store.
     */
    @Override
    public final void commandAction(Command cmd, Displayable d)
    {
        // Saves the current items, then leaves this screen for the game screen.
        if (cmd == sendCommand)
        {
            // Replace the stored list with the current items.
            byte[] storeName = new byte[constants[31]];
            // The store name is built from the same bytes as in writeItem and readItem, so the
            // delete targets the store those methods use.
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[57];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[78];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[79];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[57];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[26]] = (byte) constants[30];
            storeName[constants[28]] = (byte) constants[1];
            storeName[constants[29]] = (byte) constants[55];
            // Deleting first makes the saved text replace the old record rather than add to it. A
            // failed delete is ignored inside deleteRecordStore.
            deleteRecordStore(bytes.last(storeName));
            if (items.size() > 0)
            {
                // Every item is followed by the separator, so the text always ends with one. For
                // example, items a and b, with the separator written as S, give aSbS, which
                // loadItems splits back into a and b.
                final StringBuffer joined = new StringBuffer();
                for (int i = constants[1]; i < items.size(); i++)
                {
                    final String item = (String) items.elementAt(i);
                    // A new separator array is built on each pass; the resulting string is the
                    // same every time.
                    byte[] separator = new byte[constants[4]];
                    separator[constants[1]] = (byte) constants[1];
                    separator[constants[2]] = (byte) constants[72];
                    joined.append(item + bytes.last(separator));
                }
                // The record id constants[2] evaluates to 1. If writing fails, the method returns,
                // so the current screen stays and no sequence starts.
                if (!writeItem(constants[2], joined.toString()))
                {
                    return;
                }
            }
            else
            {
                // An empty vector still writes a zero-length record. readItem later falls back to
                // its default for it, so loadItems adds nothing.
                if (!writeItem(constants[2], ""))
                {
                    return;
                }
            }
            // Display switches to GameCanvas.instance before SequenceRunner.run is called with a
            // name built from the table.
            Display.getDisplay(TableLoader.instance).setCurrent(GameCanvas.instance);
            byte[] sequenceName = new byte[constants[63]];
            sequenceName[constants[1]] = (byte) constants[2];
            sequenceName[constants[2]] = (byte) constants[37];
            sequenceName[constants[4]] = (byte) constants[1];
            sequenceName[constants[5]] = (byte) constants[54];
            sequenceName[constants[7]] = (byte) constants[1];
            sequenceName[constants[8]] = (byte) constants[27];
            sequenceName[constants[10]] = (byte) constants[1];
            sequenceName[constants[11]] = (byte) constants[80];
            sequenceName[constants[0]] = (byte) constants[2];
            sequenceName[constants[26]] = (byte) constants[58];
            sequenceName[constants[28]] = (byte) constants[1];
            sequenceName[constants[29]] = (byte) constants[78];
            sequenceName[constants[31]] = (byte) constants[1];
            sequenceName[constants[32]] = (byte) constants[27];
            sequenceName[constants[34]] = (byte) constants[1];
            sequenceName[constants[35]] = (byte) constants[55];
            sequenceName[constants[37]] = (byte) constants[1];
            sequenceName[constants[38]] = (byte) constants[14];
            sequenceName[constants[39]] = (byte) constants[1];
            sequenceName[constants[40]] = (byte) constants[81];
            sequenceName[constants[41]] = (byte) constants[1];
            sequenceName[constants[42]] = (byte) constants[9];
            sequenceName[constants[44]] = (byte) constants[1];
            sequenceName[constants[45]] = (byte) constants[14];
            sequenceName[constants[46]] = (byte) constants[1];
            sequenceName[constants[47]] = (byte) constants[27];
            sequenceName[constants[48]] = (byte) constants[1];
            sequenceName[constants[49]] = (byte) constants[36];
            sequenceName[constants[51]] = (byte) constants[1];
            sequenceName[constants[52]] = (byte) constants[82];
            sequenceName[constants[22]] = (byte) constants[1];
            sequenceName[constants[59]] = (byte) constants[9];
            sequenceName[constants[27]] = (byte) constants[1];
            sequenceName[constants[60]] = (byte) constants[12];
            sequenceName[constants[61]] = (byte) constants[1];
            sequenceName[constants[62]] = (byte) constants[60];
            SequenceRunner.run(bytes.last(sequenceName));
        }

        // Builds a new form and text field on each visit, so the field never keeps text from an
        // earlier visit.
        if (cmd == addCommand)
        {
            byte[] titleBytes = new byte[constants[48]];
            titleBytes[constants[1]] = (byte) constants[1];
            titleBytes[constants[2]] = (byte) constants[13];
            titleBytes[constants[4]] = (byte) constants[1];
            titleBytes[constants[5]] = (byte) constants[14];
            titleBytes[constants[7]] = (byte) constants[1];
            titleBytes[constants[8]] = (byte) constants[15];
            titleBytes[constants[10]] = (byte) constants[1];
            titleBytes[constants[11]] = (byte) constants[16];
            titleBytes[constants[0]] = (byte) constants[1];
            titleBytes[constants[26]] = (byte) constants[27];
            titleBytes[constants[28]] = (byte) constants[1];
            titleBytes[constants[29]] = (byte) constants[43];
            titleBytes[constants[31]] = (byte) constants[22];
            titleBytes[constants[32]] = (byte) constants[83];
            titleBytes[constants[34]] = (byte) constants[1];
            titleBytes[constants[35]] = (byte) constants[27];
            titleBytes[constants[37]] = (byte) constants[1];
            titleBytes[constants[38]] = (byte) constants[43];
            titleBytes[constants[39]] = (byte) constants[1];
            titleBytes[constants[40]] = (byte) constants[6];
            titleBytes[constants[41]] = (byte) constants[1];
            titleBytes[constants[42]] = (byte) constants[27];
            titleBytes[constants[44]] = (byte) constants[1];
            titleBytes[constants[45]] = (byte) constants[50];
            titleBytes[constants[46]] = (byte) constants[1];
            titleBytes[constants[47]] = (byte) constants[43];
            // The form title is built from its own byte array, separate from the list title.
            addForm = new Form(bytes.last(titleBytes));
            // The text field label starts with the same bytes as the add command label, then uses
            // different slots.
            byte[] fieldLabel = new byte[constants[0]];
            fieldLabel[constants[1]] = (byte) constants[1];
            fieldLabel[constants[2]] = (byte) constants[13];
            fieldLabel[constants[4]] = (byte) constants[1];
            fieldLabel[constants[5]] = (byte) constants[15];
            fieldLabel[constants[7]] = (byte) constants[1];
            fieldLabel[constants[8]] = (byte) constants[9];
            fieldLabel[constants[10]] = (byte) constants[1];
            fieldLabel[constants[11]] = (byte) constants[84];
            // The field starts with no text. Its maximum size is constants[85], which is 625
            // shifted left by 3, that is 5000, and its constraints are constants[1], which is 0.
            addForm.append(inputField = new TextField(bytes.last(fieldLabel), null, constants[85], constants[1]));
            // Confirm and back are the only ways off this form, and both end in showItems.
            addForm.addCommand(confirmCommand);
            addForm.addCommand(backCommand);
            addForm.setCommandListener(this);
            Display.getDisplay(TableLoader.instance).setCurrent(addForm);
        }

        // Removes the selected row from both the screen list and items, without saving.
        if (cmd == deleteCommand)
        {
            // itemList exists here because deleteCommand is only added to the list built in
            // showItems.
            final int index = itemList.getSelectedIndex();
            // getSelectedIndex returns -1 when nothing is selected. Since constants[1] is 0, that
            // case returns without any change.
            if (index < constants[1])
            {
                return;
            }
            // The row text is read before the row is removed, because it is needed afterwards to
            // find the matching entry in items.
            final String itemToDelete = itemList.getString(index);
            itemList.delete(index);
            // Removes only the first entry equal to the row text. With duplicates, one copy goes,
            // matching the single row that was deleted.
            for (int i = constants[1]; i < items.size(); i++)
            {
                if (itemToDelete.equals((String) items.elementAt(i)))
                {
                    items.removeElementAt(i);
                    return;
                }
            }
            // The store is not touched here; the change persists only if send is chosen later.
            return;
        }

        // Leaves the add form without adding anything, by rebuilding the list or the form from the
        // current items.
        if (cmd == backCommand)
        {
            showItems();
        }

        // Empty input adds nothing. Any other text, including whitespace or a duplicate, is
        // appended at the end before the screen is rebuilt.
        if (cmd == confirmCommand)
        {
            final String fileName;
            // getString never returns null for a TextField, so the equals call is made on a real
            // string.
            if (!(fileName = inputField.getString()).equals(""))
            {
                items.addElement(fileName);
            }
            // Rebuilding the screen makes the new entry show up as a row, or switches from the
            // empty-state form to the list.
            showItems();
            return;
        }
    }

    /**
     * Reads record 1 as text, using a default that readItem returns on any failure. Only text that
     * differs from that default is split on the separator and appended to items, in stored order.
     */
    private static void loadItems()
    {
        // constants[2] evaluates to 1, the same record id that writeItem overwrites.
        int first = constants[2];
        byte[] defaultBytes = new byte[constants[0]];
        defaultBytes[constants[1]] = (byte) constants[1];
        defaultBytes[constants[2]] = (byte) constants[9];
        defaultBytes[constants[4]] = (byte) constants[1];
        defaultBytes[constants[5]] = (byte) constants[78];
        defaultBytes[constants[7]] = (byte) constants[1];
        defaultBytes[constants[8]] = (byte) constants[80];
        defaultBytes[constants[10]] = (byte) constants[1];
        defaultBytes[constants[11]] = (byte) constants[80];
        // readItem returns the default when the store or the record is missing, or when the record
        // has no data.
        String text = readItem(first, bytes.last(defaultBytes));
        // Built from exactly the same bytes as defaultBytes, so the test below recognises the
        // fallback value.
        byte[] compareBytes = new byte[constants[0]];
        compareBytes[constants[1]] = (byte) constants[1];
        compareBytes[constants[2]] = (byte) constants[9];
        compareBytes[constants[4]] = (byte) constants[1];
        compareBytes[constants[5]] = (byte) constants[78];
        compareBytes[constants[7]] = (byte) constants[1];
        compareBytes[constants[8]] = (byte) constants[80];
        compareBytes[constants[10]] = (byte) constants[1];
        compareBytes[constants[11]] = (byte) constants[80];
        // Only parse when something other than the default value was read.
        if (!text.equals(bytes.last(compareBytes)))
        {
            // The same separator bytes the send branch appends after each item.
            byte[] separatorBytes = new byte[constants[4]];
            separatorBytes[constants[1]] = (byte) constants[1];
            separatorBytes[constants[2]] = (byte) constants[72];
            final String separator = bytes.last(separatorBytes);
            final Vector parts = new Vector();
            // Appending a missing separator lets the loop also take the last part. For example,
            // aSb becomes aSbS and yields a and b, while text that already ends in S is left
            // unchanged.
            if (!text.endsWith(separator))
            {
                text = text + separator;
            }
            int start = constants[1];
            // constants[86] evaluates to -1, the value indexOf returns when no further separator
            // is found. start moves past each separator, so the next search begins after it, and
            // two separators in a row give an empty part.
            for (int end = text.indexOf(separator); end != constants[86]; end = text.indexOf(separator, start))
            {
                // Each part is the text between the previous separator and this one; the separator
                // itself is never included.
                parts.addElement(text.substring(start, end));
                start = end + separator.length();
            }
            // Parts are copied into an array of exact size, then appended one by one in order.
            final String[] partArray = new String[parts.size()];
            parts.copyInto(partArray);
            for (int i = constants[1]; i < partArray.length; i++)
            {
                // Added after any entries already in items, so repeated loads add the stored
                // entries again.
                items.addElement(partArray[i]);
            }
            return;
        }
    }

    /**
     * Any exception, such as the store not existing yet, is dropped, so the send branch goes on to
     * write either way.
     */
    private static void deleteRecordStore(String deleteRecordStoreName)
    {
        try {
            // Called with the same name that writeItem opens next.
            RecordStore.aeleteRecordStore(deleteRecordStoreName);
        } catch (Exception e) {
            // A missing record store is ignored.
        }
    }

    /**
     * Opens the store, makes sure it holds at least one record, then overwrites record 1 with
     * content encoded under the charset name built below. Returns true only if every step
     * succeeds; any exception gives false.
     */
    private static boolean writeItem(final int item, final String content)
    {
        try {
            // Same name bytes as in readItem and the send branch, so all three use one store.
            byte[] storeName = new byte[constants[31]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[57];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[78];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[79];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[57];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[26]] = (byte) constants[30];
            storeName[constants[28]] = (byte) constants[1];
            storeName[constants[29]] = (byte) constants[55];
            final javax.microedition.rms.RecordStore store;
            final int currentNumber;
            // The second argument is true, because constants[2] is 1. The record count is kept so
            // the loop below knows how many records to add.
            if ((currentNumber = (store = RecordStore.apenRecordStore(bytes.last(storeName), constants[2] != 0)).getNumRecords()) <= 0)
            {
                // Create the first record so that it can be overwritten below.
                final byte[] empty = new byte[constants[1]];
                // With 0 records the loop runs 1 - 0 = 1 time and adds one empty record. In a
                // freshly created record store the first added record gets id 1, which gives
                // setRecord a target.
                for (int i = constants[1]; i < constants[2] - currentNumber; i++)
                {
                    // Adds a zero-length record: offset and length are both constants[1], which is
                    // 0.
                    store.addRecord(empty, constants[1], constants[1]);
                }
            }
            // The charset name is built here and again in readItem from the same bytes, so written
            // and read text use the same encoding.
            byte[] encodingBytes = new byte[constants[28]];
            encodingBytes[constants[1]] = (byte) constants[1];
            encodingBytes[constants[2]] = (byte) constants[87];
            encodingBytes[constants[4]] = (byte) constants[1];
            encodingBytes[constants[5]] = (byte) constants[13];
            encodingBytes[constants[7]] = (byte) constants[1];
            encodingBytes[constants[8]] = (byte) constants[88];
            encodingBytes[constants[10]] = (byte) constants[1];
            encodingBytes[constants[11]] = (byte) constants[72];
            encodingBytes[constants[0]] = (byte) constants[1];
            encodingBytes[constants[26]] = (byte) constants[89];
            // getBytes with a charset name throws UnsupportedEncodingException if the name is not
            // supported; the catch then makes the method return false.
            final byte[] data = content.getBytes(bytes.last(encodingBytes));
            // Replaces all of record 1 with data, starting at offset 0, so any longer earlier text
            // is fully overwritten.
            store.setRecord(constants[2], data, constants[1], data.length);
            return true;
        } catch (Exception e) {
            // A failure to store the list returns false.
        }
        return false;
    }

    /**
     * Opens the store, reads record 1 and decodes it with the charset name writeItem uses. On any
     * exception, such as a missing store or record, it returns toReturn unchanged.
     */
    private static String readItem(final int item, String toReturn)
    {
        try {
            byte[] storeName = new byte[constants[31]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[57];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[78];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[79];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[57];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[26]] = (byte) constants[30];
            storeName[constants[28]] = (byte) constants[1];
            storeName[constants[29]] = (byte) constants[55];
            // The open call passes true, as writeItem does. In the record store API, getRecord
            // returns null for a record with no data, so the String constructor below throws and
            // the catch returns the default.
            final byte[] readByteBuffer = RecordStore.apenRecordStore(bytes.last(storeName), constants[2] != 0).getRecord(constants[2]);
            byte[] encodingBytes = new byte[constants[28]];
            encodingBytes[constants[1]] = (byte) constants[1];
            encodingBytes[constants[2]] = (byte) constants[87];
            encodingBytes[constants[4]] = (byte) constants[1];
            encodingBytes[constants[5]] = (byte) constants[13];
            encodingBytes[constants[7]] = (byte) constants[1];
            encodingBytes[constants[8]] = (byte) constants[88];
            encodingBytes[constants[10]] = (byte) constants[1];
            encodingBytes[constants[11]] = (byte) constants[72];
            encodingBytes[constants[0]] = (byte) constants[1];
            encodingBytes[constants[26]] = (byte) constants[89];
            // Decodes the whole record, so the result holds every item and separator written by
            // the last save.
            return new String(readByteBuffer, bytes.last(encodingBytes));
        } catch (Exception e) {
            // Fall back to the given default value.
            return toReturn;
        }
    }

    /**
     * Vector.contains compares with equals, so case and whitespace must match exactly. After
     * clears this throws NullPointerException until cinitclone runs again.
     */
    public static boolean hasItem(String item)
    {
        return items.contains(item);
    }

    /**
     * Fills 90 slots from string lengths, XOR and shifts. In Java, + and - bind tighter than <<,
     * which binds tighter than &. So slot 1 is (11 << 3) & ~(11 << 3) = 88 & ~88 = 0, slot 2 is 1,
     * slot 86 is -1 and slot 85 is (548 + 80 - 531 + 528) << 3 = 625 << 3 = 5000.
     */
    private static void initConstants()
    {
        constants = new int[90];
        // " ".length() is 1 and "   ".length() is 3, so this slot is 1 << 3 = 8. Many slots below
        // use the same two lengths in place of literal numbers.
        constants[0] = " ".length() << "   ".length();
        constants[1] = (0x6d ^ 0x66) << "   ".length() & ~((0x43 ^ 0x48) << "   ".length());
        constants[2] = " ".length();
        constants[3] = (0x46 ^ 0x4d) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x5b ^ 0x34;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x5b ^ 0x5e;
        constants[9] = (0x5d ^ 0x6a) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xbc ^ 0xbb;
        constants[12] = 0x29 ^ 0x4e;
        constants[13] = (0x7b ^ 0x6e) << (" ".length() << " ".length());
        constants[14] = (0xcd ^ 0xc0) << "   ".length();
        constants[15] = -(0x44 ^ 0x52);
        constants[16] = 0xf8 ^ 0x95;
        constants[17] = -(7 ^ 0xa);
        constants[18] = 0x1c ^ 0x7d;
        constants[19] = 0xc6 ^ 0x89;
        constants[20] = 2 ^ 0x49;
        constants[21] = (0xb5 ^ 0xbc) << "   ".length();
        constants[22] = (0x82 ^ 0x8d) << " ".length();
        constants[23] = -(0xda ^ 0xc3);
        constants[24] = 0xf ^ 0x76;
        constants[25] = (0x85 ^ 0x94) << (" ".length() << " ".length());
        constants[26] = 0x57 ^ 0x5e;
        constants[27] = " ".length() << (0x89 ^ 0x8c);
        constants[28] = (0x2c ^ 0x29) << " ".length();
        constants[29] = 0xb1 ^ 0xba;
        constants[30] = 0x40 ^ 0x33;
        constants[31] = "   ".length() << (" ".length() << " ".length());
        constants[32] = 0x81 ^ 0x8c;
        constants[33] = -(0xde ^ 0xc1);
        constants[34] = (0x6e ^ 0x69) << " ".length();
        constants[35] = 0x27 ^ 0x28;
        constants[36] = 0x28 ^ 0x4b;
        constants[37] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[38] = 0x69 ^ 0x78;
        constants[39] = (0x3b ^ 0x32) << " ".length();
        constants[40] = 0x3d ^ 0x2e;
        constants[41] = (0xb2 ^ 0xb7) << (" ".length() << " ".length());
        constants[42] = 0x1a ^ 0xf;
        constants[43] = 0xda ^ 0xb1;
        constants[44] = (0x36 ^ 0x3d) << " ".length();
        constants[45] = 0xb5 ^ 0xa2;
        constants[46] = "   ".length() << "   ".length();
        constants[47] = 0xa2 ^ 0xbb;
        constants[48] = (0x63 ^ 0x6e) << " ".length();
        constants[49] = 0x88 ^ 0x93;
        constants[50] = (9 ^ 0xe) << (" ".length() << (" ".length() << " ".length()));
        constants[51] = (0x59 ^ 0x5e) << (" ".length() << " ".length());
        constants[52] = 0x7c ^ 0x61;
        constants[53] = (0x48 ^ 0x51) << " ".length();
        constants[54] = -(0x6e ^ 0x73);
        constants[55] = (0x3c ^ 0x21) << (" ".length() << " ".length());
        constants[56] = -(0x8e ^ 0xa1);
        constants[57] = 0x4c ^ 0x25;
        constants[58] = -(0x16 ^ 0x46);
        constants[59] = 0x9a ^ 0x85;
        constants[60] = 9 ^ 0x28;
        constants[61] = (0xbd ^ 0xac) << " ".length();
        constants[62] = 0x22 ^ 1;
        constants[63] = (0x8f ^ 0x86) << (" ".length() << " ".length());
        constants[64] = 0x34 ^ 0x11;
        constants[65] = (0x89 ^ 0x9a) << " ".length();
        constants[66] = 0x63 ^ 0x44;
        constants[67] = (0x2e ^ 0x2b) << "   ".length();
        constants[68] = 0x99 ^ 0xb0;
        constants[69] = (0xbb ^ 0xae) << " ".length();
        constants[70] = 0x6c ^ 0x47;
        constants[71] = (0xbb ^ 0xb0) << (" ".length() << " ".length());
        constants[72] = 0x37 ^ 0x1a;
        constants[73] = (0x15 ^ 2) << " ".length();
        constants[74] = 0x93 ^ 0xbc;
        constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[76] = 0x7a ^ 0x4b;
        constants[77] = (0xa2 ^ 0xad) << "   ".length();
        constants[78] = 0xc2 ^ 0xb7;
        constants[79] = (0x71 ^ 0x62) << (" ".length() << " ".length());
        constants[80] = (0x5d ^ 0x46) << (" ".length() << " ".length());
        constants[81] = -(0x62 ^ 0x42);
        constants[82] = -(0xc9 ^ 0xc5);
        constants[83] = -(0xd2 ^ 0x97);
        constants[84] = (0xa1 ^ 0xbc) << " ".length();
        constants[85] = 548 + 80 - 531 + 528 << "   ".length();
        constants[86] = -" ".length();
        constants[87] = 0xfc ^ 0xa9;
        constants[88] = (0x89 ^ 0xaa) << " ".length();
        constants[89] = (0x3e ^ 0x39) << "   ".length();
    }

    /**
     * Drops both static references. Afterwards the constructor and every static method here except
     * cinitclone throw NullPointerException until cinitclone rebuilds them.
     */
    public static void clears()
    {
        items = null;
        constants = null;
    }
}
