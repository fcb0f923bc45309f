/*
 * Lets the user view, add and delete a list of text items, and stores them as one delimited string
 * in record 1 of a record store. The static Vector items is shared by every instance. The static
 * initializer fills constants and empties items, the constructor appends what loadItems reads
 * back, and commandAction changes the Vector as commands arrive. showMenu shows a list of the
 * items or, when there are none, a form with only save and add. Every label, file name and store
 * name is built at run time by StringDecoder.toStringFromPairs from bytes taken out of constants,
 * so initConstants must run before any of them.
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
 * Acts as its own CommandListener for every screen it builds, so a single commandAction serves the
 * list, the empty-state form and the add form.
 */
public final class ItemMenu implements CommandListener
{

    /**
     * Added to both the list and the empty-state form; choosing it writes items to storage and
     * hands the display to GameCanvas2.instance.
     */
    private Command saveCommand;
    private Command addCommand;
    private Command deleteCommand;
    private Command okCommand;
    private Command cancelCommand;
    /**
     * Built only by the non-empty branch of showMenu; deleteCommand reads its selection, and that
     * command is attached only to this list.
     */
    private List itemList;
    private Form addForm;
    private Form menuForm;
    /**
     * Set each time the add form is built and read by the okCommand branch, so OK always reads the
     * field of the most recent add form.
     */
    private TextField inputField;
    /**
     * Keeps its last loaded value, so if a later image load fails the old image or null is still
     * used for the entries.
     */
    private Image icon;
    /**
     * Static and shared by all instances; it holds the entries in display order, and duplicates
     * are allowed because okCommand does not check for them.
     */
    private static Vector items;
    /**
     * Order matters: cinitclone must fill constants before any constructor or showMenu call
     * decodes a string from it.
     */
    static
    {
        Static.regClass(81);
        cinitclone();
    }

    /**
     * Can be called again after clears to rebuild the constant table and start over with an empty
     * items Vector.
     */
    public static void cinitclone()
    {
        initConstants();
        items = new Vector();
    }

    /**
     * loadItems appends to the static items without clearing it first, so each new instance adds
     * the stored entries again on top of what is already there.
     */
    public ItemMenu()
    {
        // ボタン作成
        loadItems();
        // Each label is decoded from bytes cast from constants entries; the (byte) cast keeps only
        // the low 8 bits of each int.
        saveCommand = new Command(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12]}), Command.EXIT, 1);
        addCommand = new Command(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[16]}), Command.SCREEN, 1);
        deleteCommand = new Command(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[18]}), Command.SCREEN, 2);
        okCommand = new Command(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[19], (byte) constants[1], (byte) constants[20]}), Command.OK, 1);
        cancelCommand = new Command(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[21], (byte) constants[22], (byte) constants[23], (byte) constants[1], (byte) constants[24]}), Command.EXIT, 1);
    }

    /**
     * The screen is rebuilt from items on each call, so after an add or cancel the list reflects
     * the current Vector; the earlier screen object is replaced.
     */
    public final void showMenu()
    {
        // An empty Vector gets a form instead of a list because a list with no entries would give
        // deleteCommand nothing to select.
        if (items.size() > 0)
        {
            // 選択リスト
            try
            {
                // Any failure to load the image is swallowed, and the entries are then appended
                // with whatever icon already holds, which is null before the first successful
                // load.
                icon = Image.createImage(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12]}));
            }
            catch (Exception e)
            {
            }
            itemList = new List(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[36], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[43]}), List.IMPLICIT);
            // Entries are appended in Vector order, so list index i matches items index i until a
            // delete changes one side.
            for (int i = 0; i < items.size(); i++)
            {
                String itmd = (String) items.elementAt(i);
                itemList.append(itmd, icon);
            }
            // The list gets all three commands; the empty-state form below gets only save and add.
            itemList.addCommand(saveCommand);
            itemList.addCommand(addCommand);
            itemList.addCommand(deleteCommand);
            itemList.setCommandListener(this);
            Display.getDisplay(AppMidlet.instance).setCurrent(itemList);
        }
        else
        {
            // アイテムが無い場合は新規追加機能のみ提供する
            menuForm = new Form(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[36], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[43]}));
            // The form shows only a text message and no selectable entries.
            menuForm.append(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[16], (byte) constants[1], (byte) constants[27], (byte) constants[2], (byte) constants[38], (byte) constants[22], (byte) constants[56], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[55], (byte) constants[2], (byte) constants[58], (byte) constants[22], (byte) constants[54], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[27]}));

            menuForm.addCommand(saveCommand);
            menuForm.addCommand(addCommand);
            menuForm.setCommandListener(this);
            Display.getDisplay(AppMidlet.instance).setCurrent(menuForm);
        }
    }

    /**
     * The command checks are separate ifs, but each Command field is a distinct object, so at most
     * one branch runs per call.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable)
    {
        // The store is deleted first so that saveRecord recreates it and writes the whole list
        // into a fresh record 1. Both calls receive the same decoded name.
        if (command == saveCommand)
        {
            // セーブして戻る......
            deleteStore(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[55]}));
            // Each item is followed by the same two-byte delimiter that loadItems splits on. For
            // items a and b with delimiter D the record becomes aDbD.
            if (items.size() > 0)
            {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < items.size(); i++)
                {
                    String str = (String) items.elementAt(i);
                    sb.append(str + StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[72]}));
                }
                saveRecord(1, sb.toString());
            }
            else
            {
                // An empty Vector is saved as an empty string, which loadItems treats as no items
                // because it requires length greater than zero.
                saveRecord(1, "");
            }
            Display display = Display.getDisplay(AppMidlet.instance);
            // Control leaves this menu here; the items Vector stays in memory with its current
            // contents.
            display.setCurrent(GameCanvas2.instance);

            GameEngine.logMessage(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[2], (byte) constants[37], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[80], (byte) constants[2], (byte) constants[58], (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[81], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[36], (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[60]}));
        }
        // A new add form and text field are built on every press, so text typed earlier is not
        // kept.
        if (command == addCommand)
        {
            // 追加......
            addForm = new Form(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[16], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[43], (byte) constants[22], (byte) constants[83], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[43]}));
            // Accepts up to 5000 characters of any kind and starts with no text, since null is
            // passed as the initial value.
            addForm.append(inputField=new TextField(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[84]}),null,5000,TextField.ANY));

            addForm.addCommand(okCommand);
            addForm.addCommand(cancelCommand);

            addForm.setCommandListener(this);
            Display.getDisplay(AppMidlet.instance).setCurrent(addForm);
        }
        if (command == deleteCommand)
        {
            // A negative index means nothing is selected, and the method returns without touching
            // either the list or items.
            int idx = itemList.getSelectedIndex();
            if (idx < 0)
            {
                return;
            }
            String itmd = itemList.getString(idx);
            // The list is changed by index, but items is searched by value, because the two may
            // hold equal strings at different positions.
            itemList.delete(idx);
            // Removes only the first equal entry. For items a, b, a with the last a selected,
            // items[0] is removed, leaving b, a, which still holds the same strings as the list.
            for (int i = 0; i < items.size(); i++)
            {
                if (itmd.equals((String) items.elementAt(i)) == true)
                {
                    items.removeElementAt(i);
                    break;
                }
            }
        }
        // Leaves the add form without changing items and rebuilds the menu screen.
        if (command == cancelCommand)
        {
            showMenu();
        }
        if (command == okCommand)
        {
            String itmd = inputField.getString();
            // Empty input is dropped; any other text is appended at the end, even if it is already
            // in the Vector.
            if (itmd.equals("") == false)
            {
                items.addElement(itmd);
            }
            showMenu();
        }
    }

    /**
     * readRecord returns its default string when reading fails, so the comparison with that same
     * decoded default tells a failed read apart from stored data.
     */
    private static void loadItems()
    {
        String text = readRecord(1, StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[80], (byte) constants[1], (byte) constants[80]}));
        if (text.equals(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[80], (byte) constants[1], (byte) constants[80]})) == false && text.length() > 0)
        {
            // 区切り文字で分割する
            String dm = StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[72]});
            String delm = dm;
            Vector vec = new Vector();
            // A trailing delimiter is added when missing so that the loop below also collects the
            // last segment. For example aDb becomes aDbD and yields a, then b.
            if (text.endsWith(dm) == false)
            {
                text += dm;
            }
            int fromIdx = 0;
            int idx = text.indexOf(dm);

            // Each pass takes the text between fromIdx and the next delimiter, then skips past the
            // delimiter's length. Adjacent delimiters produce empty-string entries.
            while (idx != -1)
            {
                vec.addElement(text.substring(fromIdx, idx));
                fromIdx = idx + delm.length();
                idx = text.indexOf(delm, fromIdx);
            }

            // This local array shadows the static field of the same name, which is why the copy
            // loop names ItemMenu.items explicitly.
            String[] items = new String[vec.size()];
            vec.copyInto(items);

            for (int i = 0; i < items.length; i++)
            {
                // Entries are appended after anything already in the static Vector.
                ItemMenu.items.addElement(items[i]);
            }
        }
    }

    /**
     * Any exception, for example when no store with that name exists, is swallowed so that saving
     * can carry on.
     */
    private static void deleteStore(String name)
    {
        try
        {
            RecordStore.celeteRecordStore(name);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * データをセーブします
     */
    private static void saveRecord(int id, String data)
    {
        // Every failure is swallowed, so a failed save leaves no sign apart from the record not
        // being updated.
        try
        {
            // Opened with create set to true, so a store deleted just before is recreated empty.
            javax.microedition.rms.RecordStore rs = RecordStore.cpenRecordStore(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[55]}), true);
            int rcount = rs.getNumRecords();
            // A fresh store holds no records, so one empty record is added first, which in a new
            // store gets record ID 1. setRecord can then replace record 1 instead of failing.
            if (rcount <= 0)
            {
                byte[] dataOther = new byte[0];
                for (int i = 0; i < 1 - rcount; i++)
                {
                    rs.addRecord(dataOther, 0, 0);
                }
            }
            // The same decoded encoding name is used here and in readRecord, so the bytes read
            // back decode as the text that was written.
            byte[] datab = data.getBytes(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[87], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[88], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[89]}));
            rs.setRecord(1, datab, 0, datab.length);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * レコードをロードします。失敗した場合はdefaultStrを返します
     */
    private static String readRecord(int idx, String defaultStr)
    {
        // Stays the default if opening, reading or decoding throws, for example when the store has
        // no record 1 yet.
        String ret = defaultStr;
        try
        {
            // Opened with create set to true, so a missing store is created empty and getRecord
            // then throws, which leads to the default.
            javax.microedition.rms.RecordStore rs = RecordStore.cpenRecordStore(StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[55]}), true);
            byte[] data = rs.getRecord(1);
            ret = new String(data, StringDecoder.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[87], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[88], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[89]}));
        }
        catch (Exception e)
        {
        }
        return ret;
    }
    
    /**
     * Vector.contains compares with equals, so the check is on exact, case-sensitive text against
     * the items currently in memory, saved or not.
     */
    public static boolean hasItem(String itemName)
    {
        return items.contains(itemName);
    }

    /**
     * After this, hasItem, the constructor and any string decoding here fail on the null fields
     * until cinitclone runs again.
     */
    public static void clears()
    {
        items = null;
        constants = null;
    }
    private static int[] constants;
    /**
     * Fills the 90-entry table with values computed from integer expressions; decoded strings
     * depend on these exact values, so entries must not be reordered or changed.
     */
    private static void initConstants()
    {
        constants = new int[90];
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

}
