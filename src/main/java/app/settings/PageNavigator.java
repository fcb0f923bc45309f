/*
 * Lazily created singleton that keeps an ordered list of ChatLine pages with a cursor index, plus
 * a separate list of name strings without duplicates. The constructor seeds four pages from the
 * Texts arrays and posts their opening messages. setEntryText routes a titled message to the page
 * found by name and appends a new page when none matches. getCurrent returns the page at the
 * cursor, and ChatLine compares itself against it to decide on HUD refreshes. clears and
 * resetInstance drop the singleton, so the next getInstance builds a fresh one.
 */
package app.settings;

public final class PageNavigator {

    public ElementList entries;
    private static PageNavigator instance;
    public int index;
    public static boolean sessionActive;
    public static boolean flagD;
    public static boolean flagE;
    public static boolean flagF;
    public ElementList history;
    private static int[] constants;

    // Wraps around to the first entry after the last one.
    public final void moveNext() {
        // Here constants[0] is 1 and constants[1] is 0; with four pages and index 3, index becomes
        // 4, exceeds 3, and wraps to 0.
        index += constants[0];
        if (index > entries.size() - constants[0]) {
            index = constants[1];
        }
    }

    // Wraps around to the last entry before the first one.
    public final void movePrevious() {
        index -= constants[0];
        // From index 0 the cursor goes to -1 and wraps to size minus 1.
        if (index < 0) {
            index = entries.size() - constants[0];
        }
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setCurrent(ChatLine entry) {
        // The cursor takes whatever indexOf returns, so the entry should already be in entries.
        index = entries.indexOf(entry);
    }

    public final void moveToLast() {
        // With no entries this gives -1.
        index = entries.size() - constants[0];
    }

    public static PageNavigator getInstance() {
        if (instance == null) {
            instance = new PageNavigator();
        }
        return instance;
    }

    public PageNavigator() {
        // Pages are named by element 0 of each Texts array and get widths 0, 1, 3 and 4 in that
        // order.
        index = constants[1];
        entries = new ElementList();
        history = new ElementList();
        entries.addElement(new ChatLine(Texts.firstChannelTexts[constants[1]], constants[1]));
        entries.addElement(new ChatLine(Texts.secondChannelTexts[constants[1]], constants[0]));
        entries.addElement(new ChatLine(Texts.thirdChannelTexts[constants[1]], constants[2]));
        entries.addElement(new ChatLine(Texts.fourthChannelTexts[constants[1]], constants[3]));
        // The third page receives elements 1, 2 and 3 of its array and the others receive element
        // 1, each behind the same decoded prefix; lookup by name returns the first page with that
        // text.
        ChatLine entry2 = findEntry(Texts.thirdChannelTexts[constants[1]]);
        entry2.appendText(new StringBuilder(StringCodec.decode(new byte[]{(byte)constants[1], (byte)constants[4], (byte)constants[1], (byte)constants[6]})).append(Texts.thirdChannelTexts[constants[0]]).toString());
        ChatLine entry3 = findEntry(Texts.thirdChannelTexts[constants[1]]);
        entry3.appendText(new StringBuilder(StringCodec.decode(new byte[]{(byte)constants[1], (byte)constants[4], (byte)constants[1], (byte)constants[6]})).append(Texts.thirdChannelTexts[constants[5]]).toString());
        ChatLine entry4 = findEntry(Texts.thirdChannelTexts[constants[1]]);
        entry4.appendText(new StringBuilder(StringCodec.decode(new byte[]{(byte)constants[1], (byte)constants[4], (byte)constants[1], (byte)constants[6]})).append(Texts.thirdChannelTexts[constants[2]]).toString());
        ChatLine entry5 = findEntry(Texts.secondChannelTexts[constants[1]]);
        entry5.appendText(new StringBuilder(StringCodec.decode(new byte[]{(byte)constants[1], (byte)constants[4], (byte)constants[1], (byte)constants[6]})).append(Texts.secondChannelTexts[constants[0]]).toString());
        ChatLine entry6 = findEntry(Texts.fourthChannelTexts[constants[1]]);
        entry6.appendText(new StringBuilder(StringCodec.decode(new byte[]{(byte)constants[1], (byte)constants[4], (byte)constants[1], (byte)constants[6]})).append(Texts.fourthChannelTexts[constants[0]]).toString());
        ChatLine entry7 = findEntry(Texts.firstChannelTexts[constants[1]]);
        entry7.appendText(new StringBuilder(StringCodec.decode(new byte[]{(byte)constants[1], (byte)constants[4], (byte)constants[1], (byte)constants[6]})).append(Texts.firstChannelTexts[constants[0]]).toString());
    }

    public final ChatLine findEntry(String name) {
        // Linear search by exact text equality; the first match wins, and the result is null when
        // no page has that name.
        for (int i = constants[1]; i < entries.size(); i++) {
            ChatLine entry;
            if ((entry = (ChatLine) entries.elementAt(i)).text.equals(name)) {
                return entry;
            }
        }
        return null;
    }

    public final void setEntryText(String name, String title, String message) {
        ChatLine entry;
        if ((entry = findEntry(name)) == null) {
            // New pages are appended, so the cursor and the indices of existing pages stay as they
            // were.
            entry = addEntry(name);
        }
        entry.setWrapped(title, message);
    }

    public final ChatLine getCurrent() {
        return (ChatLine) entries.elementAt(index);
    }

    public final ChatLine addEntry(String name) {
        // Pages added at run time all get width constants[5], which is 2, and the notice line is
        // skipped on touch layouts.
        ChatLine entry = new ChatLine(name, constants[5]);
        if (!DeviceConfig.touchLayout) {
            entry.appendText(new StringBuilder(StringCodec.decode(new byte[]{(byte)constants[1], (byte)constants[4], (byte)constants[1], (byte)constants[7]})).append(Texts.newChannelNotice).toString());
        }
        entries.addElement(entry);
        return entry;
    }

    public final void addHistory(String name) {
        // Keeps names unique: adding a name already present does nothing, and otherwise the name
        // is appended at the end.
        for (int i = constants[1]; i < history.size(); i++) {
            if (((String) history.elementAt(i)).equals(name)) {
                return;
            }
        }
        history.addElement(name);
    }

    public final boolean containsHistory(String name) {
        for (int i = constants[1]; i < history.size(); i++) {
            if (((String) history.elementAt(i)).equals(name)) {
                // The expression constants[0] != 0 yields true here, and constants[1] != 0 below
                // yields false.
                return constants[0] != 0;
            }
        }
        return constants[1] != 0;
    }

    public final void removeHistory(String name) {
        // Only the first match is removed, which is enough because addHistory never stores
        // duplicates.
        for (int i = constants[1]; i < history.size(); i++) {
            if (((String) history.elementAt(i)).equals(name)) {
                history.removeElementAt(i);
                return;
            }
        }
    }

    public static void resetInstance() {
        instance = null;
    }

    public static void initConstants() {
        initConstantTable();
    }

    private static void initConstantTable() {
        constants = new int[8];
        constants[0] = " ".length();
        constants[1] = (0x21 ^ 0x62) & ~(0x19 ^ 0x5A);
        constants[2] = "   ".length();
        constants[3] = " ".length() << (" ".length() << " ".length());
        constants[4] = 0x56 ^ 0x35;
        constants[5] = " ".length() << " ".length();
        constants[6] = (0x92 ^ 0x95) << "   ".length();
        constants[7] = (0x9e ^ 0x87) << " ".length();
    }

    /**
     * Unlike resetInstance, this also clears the four static flags and the constant table.
     */
    public static void clears() {
        instance = null;
        sessionActive = false;
        flagD = false;
        flagE = false;
        flagF = false;
        constants = null;
    }

    static {
        Static.regClass(101);
        initConstants();
    }
}
