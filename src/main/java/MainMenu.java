/*
 * Runs the game's start menu: a column of labelled rows drawn over a scrolling background, chosen
 * by keys or pointer and turned into numbered commands handled by accept. activate reads saved
 * values from RecordStorage to decide whether a continue row appears and which server host is
 * current, then builds shared MenuItem buttons whose ids 1000 to 1003 line up with the rows
 * through buttonGrid. onTick and handleInput map the selected row to centerCommand or an immediate
 * perform, while accept starts logins through PacketSender, opens confirm dialogs and switches
 * servers in TableLoader. Every number comes from the static constants table, so that table must
 * be filled before any other member runs.
 */
import java.time.LocalTime;

/**
 * Extends Screen, whose activate, paint, onTick and handleInput it overrides and then chains to
 * with super. Implements Callback and passes itself as the handler of the MenuItems and dialog
 * items it builds, so accept switches on their command ids.
 */
final public class MainMenu extends Screen implements Callback {

    /**
     * Shared table of 69 ints (0x45) that nearly every method indexes for sizes, offsets, ids and
     * byte values. It is null after clears, and any method that reads it before cinitclone runs
     * again throws a NullPointerException.
     */
    static private int[] constants;

    static {
        // Registration runs first, then cinitclone fills the constants table and resets the static
        // menu state before any instance exists.
        Static.regClass(58);
        cinitclone();
    }

    // Lookup table for every numeric literal used by this class.
    static private void initConstants() {
        (constants = new int[0x45])[0] = -" ".length();
        // Index 1 is 9 << 1 = 18, the length of every byte array built for the record key that
        // holds the chosen server index.
        MainMenu.constants[1] = (0x46 ^ 0x4f) << " ".length();
        // Index 2 is 4 & ~4 = 0; it is the zero used for first indexes, for loop starts and for
        // false results.
        MainMenu.constants[2] = " ".length() << (" ".length() << " ".length()) & ~(" ".length() << (" ".length() << " ".length()));
        // Index 3 is 1: the step for scrolling and for the selection, the offset in length - 1
        // bounds, and true when compared with 0.
        MainMenu.constants[3] = " ".length();
        MainMenu.constants[4] = 0x75 ^ 0x1c;
        // Index 5 is 2: the halving divisor for centering, the mode tested in activate, and the
        // last argument passed to drawString.
        MainMenu.constants[5] = " ".length() << " ".length();
        MainMenu.constants[6] = "   ".length();
        MainMenu.constants[7] = (0xbf ^ 0x88) << " ".length();
        MainMenu.constants[8] = " ".length() << (" ".length() << " ".length());
        MainMenu.constants[9] = 0x4c ^ 0x49;
        MainMenu.constants[10] = (0x6e ^ 0x77) << (" ".length() << " ".length());
        MainMenu.constants[11] = "   ".length() << " ".length();
        // Index 27 is 85 << 1 = 170, the default menu width and also the height of the pointer hit
        // area in handleInput.
        MainMenu.constants[12] = 0x3f ^ 0x38;
        // Index 28 is 108 + 96 - 123 + 94 = 175, the default menuOffsetY that activate halves when
        // centering vertically.
        MainMenu.constants[13] = 0x38 ^ 0x6b;
        // Index 29 is 1 << 7 = 128, the exact screen width that switches activate to the compact
        // menu size.
        MainMenu.constants[14] = " ".length() << "   ".length();
        // Index 30 is 13 << 4 = 208; screens this tall or shorter also get the compact menu.
        MainMenu.constants[15] = 0x46 ^ 0x4f;
        // Index 31 is 63 << 1 = 126, the compact menu width.
        MainMenu.constants[16] = 7 ^ 0x62;
        // Index 32 is 5 << 5 = 160, the compact vertical offset.
        MainMenu.constants[17] = (0x14 ^ 0x11) << " ".length();
        // Index 33 is 125 << 1 = 250; screens this tall or shorter move the menu 10 pixels up.
        MainMenu.constants[18] = 0xb4 ^ 0xbf;
        MainMenu.constants[19] = (0x7b ^ 0x42) << " ".length();
        MainMenu.constants[20] = "   ".length() << (" ".length() << " ".length());
        MainMenu.constants[21] = 0x82 ^ 0x8f;
        MainMenu.constants[22] = (0xac ^ 0x97) << " ".length();
        MainMenu.constants[23] = (0x2f ^ 0x28) << " ".length();
        // Index 39 is 1156 + 5695 - 5052 + 7086 = 8885, the command id of the right soft command,
        // which is handled by MainGameCanvas.commandHandler rather than by accept.
        MainMenu.constants[24] = 0xb ^ 4;
        // Index 40 is 5 << 6 = 320, the minimum screen width at which touch mode moves the right
        // command.
        MainMenu.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        // Index 41 is 11 << 3 = 88, added to half the screen width to give the right command's x.
        MainMenu.constants[26] = 0xd2 ^ 0xc3;
        // Indexes 42 to 45 work out to 1000, 1001, 1002 and 1003, the command ids of the four
        // shared buttons and the first four case labels in accept.
        MainMenu.constants[27] = (0xcc ^ 0x99) << " ".length();
        MainMenu.constants[28] = 108 + 96 - 123 + 94;
        MainMenu.constants[29] = " ".length() << (0x5e ^ 0x59);
        MainMenu.constants[30] = (0x64 ^ 0x69) << (" ".length() << (" ".length() << " ".length()));
        MainMenu.constants[31] = (0x8d ^ 0xb2) << " ".length();
        MainMenu.constants[32] = (3 ^ 6) << (0xba ^ 0xbf);
        MainMenu.constants[33] = (0 ^ 0x7d) << " ".length();
        MainMenu.constants[34] = (5 ^ 0x10) << (" ".length() << " ".length());
        MainMenu.constants[35] = (0x90 ^ 0x9d) << "   ".length();
        MainMenu.constants[36] = 0xf2 ^ 0x9d;
        // Index 52 is 0x23 = 35, the row pitch used both to draw rows in paint and to turn a tap's
        // y into a row in handleInput.
        MainMenu.constants[37] = -(0xa6 ^ 0xb9);
        // Index 53 is 5 << 2 = 20, subtracted from menuWidth to give the drawn row width.
        MainMenu.constants[38] = (0xd9 ^ 0xc4) << (" ".length() << " ".length());
        // Index 54 is 7 << 2 = 28, the drawn row height; 7 pixels less than the pitch leaves a gap
        // between rows.
        MainMenu.constants[39] = 1156 + 5695 - 5052 + 7086;
        MainMenu.constants[40] = (0x55 ^ 0x50) << ("   ".length() << " ".length());
        MainMenu.constants[41] = (0x86 ^ 0x8d) << "   ".length();
        MainMenu.constants[42] = (0x11 ^ 0x6c) << "   ".length();
        MainMenu.constants[43] = 744 + 134 - 680 + 803;
        // Index 59 is 625 << 5 = 20000, the offset added to a server's index to form its command
        // id; accept treats any id at or above it as a server pick.
        MainMenu.constants[44] = 471 + 422 - 813 + 421 << " ".length();
        // Index 60 is 10001, the id of the confirm item in the continue dialog; index 61 is 4441
        // << 1 = 8882, the id of both dialogs' cancel items.
        MainMenu.constants[45] = 781 + 711 - 1140 + 651;
        MainMenu.constants[46] = 0x58 ^ 0x39;
        MainMenu.constants[47] = 0xf4 ^ 0x97;
        MainMenu.constants[48] = (0x43 ^ 0x44) << (" ".length() << (" ".length() << " ".length()));
        MainMenu.constants[49] = 0x16 ^ 0x65;
        MainMenu.constants[50] = 0xc9 ^ 0xa4;
        MainMenu.constants[51] = (0xa9 ^ 0xb0) << " ".length();
        MainMenu.constants[52] = 0x1b ^ 0x38;
        // Index 68 is 2501 << 2 = 10004, the id of the confirm item in the account dialog.
        MainMenu.constants[53] = (0x49 ^ 0x4c) << (" ".length() << " ".length());
        MainMenu.constants[54] = (0xbd ^ 0xba) << (" ".length() << " ".length());
        MainMenu.constants[55] = (2 ^ 0x1f) << " ".length();
        MainMenu.constants[56] = " ".length() << (0xb0 ^ 0xb5);
        MainMenu.constants[57] = 0x28 ^ 0x5d;
        MainMenu.constants[58] = 0x5d ^ 0x70;
        MainMenu.constants[59] = 409 + 59 - 119 + 276 << (0x95 ^ 0x90);
        MainMenu.constants[60] = 3568 + 5920 - 2298 + 2811;
        MainMenu.constants[61] = 3257 + 1401 - 3696 + 3479 << " ".length();
        MainMenu.constants[62] = 0x56 ^ 0x67;
        MainMenu.constants[63] = 0xbb ^ 0x88;
        MainMenu.constants[64] = (6 ^ 0xb) << (" ".length() << " ".length());
        MainMenu.constants[65] = 7 ^ 0x32;
        MainMenu.constants[66] = (0xb ^ 0x1c) << " ".length();
        MainMenu.constants[67] = 0x90 ^ 0xa7;
        MainMenu.constants[68] = 1954 + 1154 - 2626 + 2019 << (" ".length() << " ".length());
    }

    /**
     * Fills the constants table first, because the rest of the class reads it, and then resets the
     * shared button and pending state. key and keySuffix stay as they are; activate reads them
     * from storage, and it must run before paint, onTick or handleInput, which call key.equals.
     */
    static public void cinitclone() {
        initConstants();
        // Empty rather than null, so that the pendingKey.equals checks in activate, paint and
        // accept do not throw before anything sets a pending value.
        MainMenu.pendingKey = "";
        MainMenu.pendingSuffix = "";
        MainMenu.primaryButton = null;
        MainMenu.secondaryButton = null;
        MainMenu.tertiaryButton = null;
        MainMenu.quaternaryButton = null;
        MainMenu.spareButton = null;
        MainMenu.buttonGrid = null;
    }

    /**
     * Restores the saved server choice at startup. It reads the stored index and hands it to
     * fontForIndex, which applies it and writes it back.
     */
    public static void loadLevel() {
        // This 18-byte table builds the same record key that fontForIndex, activate, paint and
        // accept use for the chosen server index.
        final byte[] c2 = new byte[MainMenu.constants[1]];
        c2[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
        c2[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
        c2[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
        c2[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
        c2[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
        c2[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
        c2[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
        c2[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
        c2[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
        MainMenu.selectedLevel = RecordStorage.getInt(StringDecoder.decode(c2));
        // Range check against TableLoader.names: with 3 names the valid indexes are 0 to 2, so a
        // stored 3 or any negative value falls back to index 0 and the stored record is
        // overwritten with 0.
        if (MainMenu.selectedLevel < 0 || MainMenu.selectedLevel > TableLoader.names.length - MainMenu.constants[3]) {
            MainMenu.fontForIndex(MainMenu.constants[2]);
        }
        else {
            MainMenu.fontForIndex(MainMenu.selectedLevel);
        }
    }

    /**
     * Applies a server choice: it closes any open connection, records the index, persists it,
     * copies that entry's host, port and option into TableLoader, reloads resources and points the
     * scroll menu at the matching entry. There is no bounds check here, so callers must pass an
     * index valid for hosts, ports, options and menuIndexes.
     */
    public static void fontForIndex(final int level) {
        // The connection is closed before the host and port change, so an open socket cannot stay
        // tied to the previous server.
        if (NetworkClient.getInstance().isOpen()) {
            NetworkClient.getInstance().close();
        }
        MainMenu.selectedLevel = level;
        final byte[] c2 = new byte[MainMenu.constants[1]];
        c2[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
        c2[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
        c2[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
        c2[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
        c2[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
        c2[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
        c2[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
        c2[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
        c2[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
        // Persisted under the shared server-index key, so the next loadLevel or activate restores
        // this choice.
        RecordStorage.putInt(StringDecoder.decode(c2), level);
        TableLoader.host = TableLoader.hosts[MainMenu.selectedLevel];
        TableLoader.port = TableLoader.ports[MainMenu.selectedLevel];
        TableLoader.option = TableLoader.options[MainMenu.selectedLevel];
        // Resources are reloaded only after the host, port and option fields are set.
        Resources.reload(MainMenu.constants[2]);
        // menuIndexes maps a server index to its position in the scroll menu, which need not equal
        // the server index itself.
        MainGameCanvas.scrollMenu.selectedIndex = TableLoader.menuIndexes[MainMenu.selectedLevel];
    }

    /**
     * Stored value read in activate from its own record. It is shown on the continue row, tested
     * by isUnlocked, and passed as the first login argument in case 1003.
     */
    public static String key;

    /**
     * Companion to key, read from a second record and passed as the second login argument in case
     * 1003.
     */
    public static String keySuffix;

    /**
     * Value waiting to replace key. While it is non-empty the menu shows a continue row, and cases
     * 1003 and 10001 copy it into key, persist it and clear it.
     */
    public static String pendingKey;

    /**
     * Waits alongside pendingKey and is promoted into keySuffix at the same moment.
     */
    public static String pendingSuffix;

    /**
     * Left edge of the menu column, recomputed by activate to center menuWidth on the screen.
     */
    private int menuX;

    /**
     * Vertical anchor for the logo, the rows and the pointer hit area, computed in activate.
     */
    private int menuY;

    /**
     * Width of the menu column: 170 by default, 126 on compact screens.
     */
    private int menuWidth;

    /**
     * Vertical extent used only to center menuY: 175 by default, 160 on compact screens.
     */
    private int menuOffsetY;

    /**
     * Row under the cursor. -1 means no row, which is the starting state in touch mode; otherwise
     * it indexes both items and the active buttonGrid row.
     */
    private int selectedIndex;

    private static MenuItem primaryButton;

    private static MenuItem secondaryButton;

    private static MenuItem tertiaryButton;

    private static MenuItem quaternaryButton;

    private static MenuItem spareButton;

    /**
     * Two rows of buttons, one per menu layout. Row 0 matches the three-item list and row 1 the
     * four-item list with continue first, so a selectedIndex picks the button for the row drawn at
     * that position.
     */
    private static MenuItem[][] buttonGrid;

    /**
     * Last server index applied by fontForIndex; clears resets it to 0.
     */
    private static int selectedLevel = 0;

    /**
     * Labels of the rows now shown, 3 or 4 of them depending on whether a key or pending key
     * exists; paint and handleInput both bound themselves by its length.
     */
    private static String[] items;

    public MainMenu() {
        // Starts with no row selected; activate sets the final starting selection.
        this.selectedIndex = MainMenu.constants[0];
    }

    /**
     * Prepares the menu each time it is shown: it sets the map style and world scrolling, sizes
     * and centers the column, creates the right command and the shared buttons, loads key and
     * suffix, picks the row labels, restores the saved server host and ensures a generated record
     * exists. Calls to super.activate and to the storage reads happen in a fixed order here.
     */
    @Override
    public final void activate() {
        // The world is drawn at full screen height behind the menu.
        GameWorld.height = MainGameCanvas.screenHeight;
        // Mode 2 forces style 0. Otherwise the style applied is the one stored in
        // GameMap.mapStyle, which is the value picked on the previous activation because a new
        // random style is drawn only a few lines below.
        if (MainGameCanvas.mode == MainMenu.constants[5]) {
            MainGameCanvas.applyMapStyle(MainMenu.constants[2]);
        }
        else {
            MainGameCanvas.applyMapStyle(GameMap.mapStyle);
        }
        // Runs after the map style is applied and before the world state below is reset.
        super.activate();
        // Drops any running world so the menu background does not reuse it.
        if (GameWorld.current != null) {
            GameWorld.current = null;
        }
        // The current time in milliseconds modulo 9 gives a style from 0 to 8 for a non-negative
        // clock.
        GameMap.mapStyle = (byte)(System.currentTimeMillis() % 9L);
        // Styles 5 and 6 are replaced by 4, so only 0 to 4, 7 and 8 are ever stored.
        if (GameMap.mapStyle == MainMenu.constants[9] || GameMap.mapStyle == MainMenu.constants[11]) {
            GameMap.mapStyle = (byte)MainMenu.constants[8];
        }
        // Evaluates to setEnabled(true), so the world keeps running behind the menu.
        GameWorld.setEnabled(MainMenu.constants[3] != 0);
        // Starting scroll offset; onTick advances it and resets it to this same value.
        GameWorld.scrollX = MainMenu.constants[10];
        this.menuWidth = MainMenu.constants[27];
        this.menuOffsetY = MainMenu.constants[28];
        // Compact layout applies to 128-pixel-wide screens or screens at most 208 tall: menu width
        // 126 and offset 160 instead of 170 and 175.
        if (MainGameCanvas.screenWidth == MainMenu.constants[29] || MainGameCanvas.screenHeight <= MainMenu.constants[30]) {
            this.menuWidth = MainMenu.constants[31];
            this.menuOffsetY = MainMenu.constants[32];
        }
        // Centers the column. On a 240-wide screen, 240 / 2 - 170 / 2 = 120 - 85 = 35; on a
        // 128-wide screen, 64 - 63 = 1.
        this.menuX = MainGameCanvas.screenWidth / MainMenu.constants[5] - this.menuWidth / MainMenu.constants[5];
        // On a 320-tall screen, 160 - 175 / 2 = 160 - 87 = 73 with integer division.
        this.menuY = MainGameCanvas.screenHeight / MainMenu.constants[5] - this.menuOffsetY / MainMenu.constants[5];
        // Screens at most 250 tall lift the menu another 10 pixels.
        if (MainGameCanvas.screenHeight <= MainMenu.constants[33]) {
            this.menuY -= MainMenu.constants[17];
        }
        final byte[] c2 = new byte[MainMenu.constants[17]];
        c2[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[3]] = (byte)MainMenu.constants[34];
        c2[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[6]] = (byte)MainMenu.constants[35];
        c2[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[9]] = (byte)MainMenu.constants[36];
        c2[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[12]] = (byte)MainMenu.constants[37];
        c2[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
        c2[MainMenu.constants[15]] = (byte)MainMenu.constants[38];
        // Label comes from a byte table through StringDecoder. The command uses id 8885 and goes
        // to MainGameCanvas.commandHandler, not to this class.
        rightCommand = new MenuItem(StringDecoder.decode(c2), MainGameCanvas.commandHandler, MainMenu.constants[39], null);
        leftCommand = null;
        // Touch mode starts with no highlighted row, while key mode starts on row 0 so the arrow
        // keys have a starting point.
        this.selectedIndex = MainMenu.constants[0];
        if (!MainGameCanvas.touchMode) {
            this.selectedIndex = MainMenu.constants[2];
        }
        // Wide touch screens move the right command to the screen's middle plus 88, e.g. x = 160 +
        // 88 = 248 at width 320.
        if (MainGameCanvas.touchMode && MainGameCanvas.screenWidth >= MainMenu.constants[40]) {
            rightCommand.x = MainGameCanvas.screenWidth / MainMenu.constants[5] + MainMenu.constants[41];
        }
        // Buttons are created once and kept across activations, so labels fixed by the touchMode
        // value at first creation are kept even if the mode later changes.
        if (MainMenu.primaryButton == null) {
            // In touch mode the labels are empty; otherwise each shows Resources.selectText. Each
            // button sends its id, 1000 to 1003, back to accept on this instance.
            MainMenu.primaryButton = new MenuItem(MainGameCanvas.touchMode ? "" : Resources.selectText, this, MainMenu.constants[42], null);
            MainMenu.secondaryButton = new MenuItem(MainGameCanvas.touchMode ? "" : Resources.selectText, this, MainMenu.constants[43], null);
            MainMenu.quaternaryButton = new MenuItem(MainGameCanvas.touchMode ? "" : Resources.selectText, this, MainMenu.constants[44], null);
            MainMenu.tertiaryButton = new MenuItem(MainGameCanvas.touchMode ? "" : Resources.selectText, this, MainMenu.constants[45], null);
            // Row 0 holds ids 1000, 1001, 1002 for play, account, server; row 1 puts 1003 first
            // for continue, then the same three, matching the two possible items arrays.
            MainMenu.buttonGrid = new MenuItem[][] { { MainMenu.primaryButton, MainMenu.secondaryButton, MainMenu.quaternaryButton }, { MainMenu.tertiaryButton, MainMenu.primaryButton, MainMenu.secondaryButton, MainMenu.quaternaryButton } };
        }
        final byte[] c3 = new byte[MainMenu.constants[11]];
        c3[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
        c3[MainMenu.constants[3]] = (byte)MainMenu.constants[46];
        c3[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
        c3[MainMenu.constants[6]] = (byte)MainMenu.constants[47];
        c3[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
        c3[MainMenu.constants[9]] = (byte)MainMenu.constants[47];
        // Reads key from the same record that cases 1003 and 10001 write.
        MainMenu.key = RecordStorage.getString(StringDecoder.decode(c3));
        final byte[] c4 = new byte[MainMenu.constants[14]];
        c4[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
        c4[MainMenu.constants[3]] = (byte)MainMenu.constants[48];
        c4[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
        c4[MainMenu.constants[6]] = (byte)MainMenu.constants[46];
        c4[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
        c4[MainMenu.constants[9]] = (byte)MainMenu.constants[49];
        c4[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
        c4[MainMenu.constants[12]] = (byte)MainMenu.constants[49];
        // Reads keySuffix from the record that cases 1003 and 10001 write after promoting
        // pendingSuffix.
        MainMenu.keySuffix = RecordStorage.getString(StringDecoder.decode(c4));
        // A missing record becomes "", so later equals calls on key and keySuffix cannot throw.
        if (MainMenu.key == null) {
            MainMenu.key = "";
        }
        if (MainMenu.keySuffix == null) {
            MainMenu.keySuffix = "";
        }
        // A stored key or a pending key adds a continue row at the top; after the null checks
        // above, key is never null here.
        if (MainMenu.key != null && !MainMenu.key.equals("") || !MainMenu.pendingKey.equals("")) {
            // Four labels: continue, play, account, server, at indexes 0 to 3 to match buttonGrid
            // row 1.
            final String[] items = new String[MainMenu.constants[8]];
            items[MainMenu.constants[2]] = Resources.continueText;
            items[MainMenu.constants[3]] = Resources.playText;
            items[MainMenu.constants[5]] = Resources.accountText;
            items[MainMenu.constants[6]] = Resources.serverText;
            MainMenu.items = items;
        }
        else {
            // Three labels: play, account, server, matching buttonGrid row 0.
            final String[] items2 = new String[MainMenu.constants[6]];
            items2[MainMenu.constants[2]] = Resources.playText;
            items2[MainMenu.constants[3]] = Resources.accountText;
            items2[MainMenu.constants[5]] = Resources.serverText;
            MainMenu.items = items2;
        }
        // Defaults to the first server; the stored choice below overrides it when valid.
        MainGameCanvas.scrollMenu.selectedIndex = MainMenu.constants[2];
        TableLoader.host = TableLoader.hosts[MainMenu.constants[2]];
        final byte[] c5 = new byte[MainMenu.constants[1]];
        c5[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
        c5[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
        c5[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
        c5[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
        c5[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
        c5[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
        c5[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
        c5[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
        c5[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
        c5[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
        // A stored index greater than -1, i.e. 0 or more, passes this first check.
        if (RecordStorage.getInt(StringDecoder.decode(c5)) > MainMenu.constants[0]) {
            final byte[] c6 = new byte[MainMenu.constants[1]];
            c6[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
            c6[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
            c6[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
            c6[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
            c6[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
            c6[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
            c6[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
            c6[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
            c6[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
            c6[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
            // The second check keeps the stored index inside hosts, so only values from 0 to
            // hosts.length - 1 restore the selection and host.
            if (RecordStorage.getInt(StringDecoder.decode(c6)) < TableLoader.hosts.length) {
                final ScrollMenu menu = MainGameCanvas.scrollMenu;
                final byte[] c7 = new byte[MainMenu.constants[1]];
                c7[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
                c7[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
                c7[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
                c7[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
                c7[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
                c7[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
                c7[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
                c7[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
                c7[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
                c7[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
                // Sets the scroll position straight to the stored server index, unlike
                // fontForIndex, which goes through menuIndexes.
                menu.selectedIndex = RecordStorage.getInt(StringDecoder.decode(c7));
                final String[] hosts = TableLoader.hosts;
                final byte[] c8 = new byte[MainMenu.constants[1]];
                c8[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
                c8[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
                c8[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
                c8[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
                c8[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
                c8[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
                c8[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
                c8[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
                c8[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
                c8[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
                // Only the host is restored here; port and option keep whatever values they
                // already had.
                TableLoader.host = hosts[RecordStorage.getInt(StringDecoder.decode(c8))];
            }
        }
        // Checks a separate string record and, if it is absent, fills it once with 12 random
        // digits from randomDigits, so later activations keep the same value.
        final byte[] c9 = new byte[MainMenu.constants[20]];
        c9[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
        c9[MainMenu.constants[3]] = (byte)MainMenu.constants[19];
        c9[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
        c9[MainMenu.constants[6]] = (byte)MainMenu.constants[46];
        c9[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
        c9[MainMenu.constants[9]] = (byte)MainMenu.constants[7];
        c9[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
        c9[MainMenu.constants[12]] = (byte)MainMenu.constants[10];
        c9[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
        c9[MainMenu.constants[15]] = (byte)MainMenu.constants[36];
        c9[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
        c9[MainMenu.constants[18]] = (byte)MainMenu.constants[50];
        if (RecordStorage.getString(StringDecoder.decode(c9)) == null) {
            final byte[] c10 = new byte[MainMenu.constants[20]];
            c10[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
            c10[MainMenu.constants[3]] = (byte)MainMenu.constants[19];
            c10[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
            c10[MainMenu.constants[6]] = (byte)MainMenu.constants[46];
            c10[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
            c10[MainMenu.constants[9]] = (byte)MainMenu.constants[7];
            c10[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
            c10[MainMenu.constants[12]] = (byte)MainMenu.constants[10];
            c10[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
            c10[MainMenu.constants[15]] = (byte)MainMenu.constants[36];
            c10[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
            c10[MainMenu.constants[18]] = (byte)MainMenu.constants[50];
            RecordStorage.putString(StringDecoder.decode(c10), randomDigits());
        }
    }

    /**
     * Draws a black-filled screen, the shared background and logo, then one framed row per item
     * with the selected row refilled in the highlight color, and finally the soft commands unless
     * an overlay is showing. Text for the server row gains the stored server's name, and the
     * continue row gains a key-derived suffix.
     */
    @Override
    public final void paint(final ScaledGraphics g) {
        // Clears the whole screen to color 0 before the background is drawn over it.
        g.setColor(MainMenu.constants[2]);
        g.fillRect(MainMenu.constants[2], MainMenu.constants[2], MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        MainGameCanvas.drawBackground(g);
        // Centers the logo horizontally and centers it vertically on menuY + 10, above the rows.
        g.drawImage(LoginScreen.logo, MainGameCanvas.screenCenterX - LoginScreen.logo.getWidth() / MainMenu.constants[5], this.menuY + MainMenu.constants[17] - LoginScreen.logo.getHeight() / MainMenu.constants[5], MainMenu.constants[2]);
        // In key mode the scroll menu is pulled off -1 so a selection always exists.
        if (!MainGameCanvas.touchMode && MainGameCanvas.scrollMenu.selectedIndex == MainMenu.constants[0]) {
            MainGameCanvas.scrollMenu.selectedIndex = MainMenu.constants[2];
        }
        // Rows start a fixed distance below menuY; the same distance is used as the hit-area top
        // in handleInput.
        final int top = this.menuY + MainMenu.constants[51];
        // Each row sits 35 pixels below the one before, e.g. row 2 is drawn at top + 70 and is 28
        // tall.
        for (int i = MainMenu.constants[2]; i < MainMenu.items.length; ++i) {
            g.setColor(FrameRenderer.itemColor);
            // Every row is drawn first in the normal item color and frame, inset 10 pixels from
            // menuX and 20 pixels narrower than the column.
            g.fillRect(this.menuX + MainMenu.constants[17], top + i * MainMenu.constants[52], this.menuWidth - MainMenu.constants[53], MainMenu.constants[54]);
            FrameRenderer.drawFrame(this.menuX + MainMenu.constants[17], top + i * MainMenu.constants[52], this.menuWidth - MainMenu.constants[53], MainMenu.constants[54], g);
            // The selected row is painted a second time over the normal fill; with selectedIndex
            // at -1 no row is highlighted.
            if (i == this.selectedIndex) {
                g.setColor(FrameRenderer.selectedColor);
                g.fillRect(this.menuX + MainMenu.constants[17], top + i * MainMenu.constants[52], this.menuWidth - MainMenu.constants[53], MainMenu.constants[54]);
                FrameRenderer.drawFrame(this.menuX + MainMenu.constants[17], top + i * MainMenu.constants[52], this.menuWidth - MainMenu.constants[53], MainMenu.constants[54], g);
            }
            if (i < MainMenu.items.length) {
                // Three-row layout: only row 2, the server row, gets extra text.
                if (MainMenu.key.equals("") && MainMenu.pendingKey.equals("")) {
                    // Row 2 in the three-item list is the server row, so its label is followed by
                    // the saved server's name.
                    if (i == MainMenu.constants[5]) {
                        final String[] names = TableLoader.names;
                        final byte[] c2 = new byte[MainMenu.constants[1]];
                        c2[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
                        c2[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
                        c2[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
                        c2[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
                        c2[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
                        c2[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
                        c2[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
                        c2[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
                        c2[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
                        c2[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
                        // The name is looked up by the stored server index with no range check at
                        // this point.
                        final String s = names[RecordStorage.getInt(StringDecoder.decode(c2))];
                        BitmapFont.menuFont.drawString(g, String.valueOf(MainMenu.items[i]) + s, this.menuX + this.menuWidth / MainMenu.constants[5], top + i * MainMenu.constants[52] + MainMenu.constants[14], MainMenu.constants[5]);
                    }
                    else {
                        BitmapFont.menuFont.drawString(g, MainMenu.items[i], this.menuX + this.menuWidth / MainMenu.constants[5], top + i * MainMenu.constants[52] + MainMenu.constants[14], MainMenu.constants[5]);
                    }
                }
                else if (i == 0) {
                    // Four-row layout, row 0: the continue label is followed by text based on
                    // pendingKey or key.
                    final BitmapFont font = BitmapFont.menuFont;
                    final StringBuilder builder = new StringBuilder(String.valueOf(MainMenu.items[i]));
                    String s;
                    // A pending key takes precedence over the saved key and is shown after a
                    // decoded separator.
                    if (!MainMenu.pendingKey.equals("")) {
                        final byte[] c3 = new byte[MainMenu.constants[8]];
                        c3[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                        c3[MainMenu.constants[3]] = (byte)MainMenu.constants[55];
                        c3[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                        c3[MainMenu.constants[6]] = (byte)MainMenu.constants[56];
                        // The decoded prefix here is the same byte table used in the key branch
                        // below.
                        s = StringDecoder.decode(c3) + MainMenu.pendingKey;
                    }
                    else {
                        final byte[] c4 = new byte[MainMenu.constants[20]];
                        c4[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                        c4[MainMenu.constants[3]] = (byte)MainMenu.constants[38];
                        c4[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                        c4[MainMenu.constants[6]] = (byte)MainMenu.constants[50];
                        c4[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                        c4[MainMenu.constants[9]] = (byte)MainMenu.constants[48];
                        c4[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                        c4[MainMenu.constants[12]] = (byte)MainMenu.constants[57];
                        c4[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                        c4[MainMenu.constants[15]] = (byte)MainMenu.constants[49];
                        c4[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
                        c4[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
                        // Keys starting with this decoded prefix, the same one isUnlocked tests,
                        // are not shown at all.
                        if (MainMenu.key.startsWith(StringDecoder.decode(c4))) {
                            s = "";
                        }
                        else {
                            final byte[] c5 = new byte[MainMenu.constants[8]];
                            c5[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                            c5[MainMenu.constants[3]] = (byte)MainMenu.constants[55];
                            c5[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                            c5[MainMenu.constants[6]] = (byte)MainMenu.constants[56];
                            // Any other key is shown after the same separator used for a pending
                            // key.
                            s = StringDecoder.decode(c5) + MainMenu.key;
                        }
                    }
                    // Text is placed at the column's horizontal middle and 8 pixels below the
                    // row's top.
                    font.drawString(g, builder.append(s).toString(), this.menuX + this.menuWidth / MainMenu.constants[5], top + i * MainMenu.constants[52] + MainMenu.constants[14], MainMenu.constants[5]);
                }
                else if (i == MainMenu.constants[6]) {
                    final String[] names = TableLoader.names;
                    final byte[] c6 = new byte[MainMenu.constants[1]];
                    c6[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
                    c6[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
                    c6[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
                    c6[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
                    c6[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
                    c6[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
                    c6[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
                    c6[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
                    c6[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
                    // Same stored-index lookup as the three-row server branch.
                    final String s = names[RecordStorage.getInt(StringDecoder.decode(c6))];
                    BitmapFont.menuFont.drawString(g, String.valueOf(MainMenu.items[i]) + s, this.menuX + this.menuWidth / MainMenu.constants[5], top + i * MainMenu.constants[52] + MainMenu.constants[14], MainMenu.constants[5]);
                }
                else {
                    BitmapFont.menuFont.drawString(g, MainMenu.items[i], this.menuX + this.menuWidth / MainMenu.constants[5], top + i * MainMenu.constants[52] + MainMenu.constants[14], MainMenu.constants[5]);
                }
            }
        }
        // Soft commands are skipped while an overlay is up, presumably because it draws its own.
        if (MainGameCanvas.overlay == null) {
            FrameRenderer.drawCommands(g, leftCommand, centerCommand, rightCommand);
        }
        // The base screen paints last, on top of the menu.
        super.paint(g);
    }

    /**
     * Runs each frame: it keeps centerCommand in step with the selected row, scrolls the
     * background world, and once per matching minute may start a background worker. Like paint, it
     * picks the button row by whether key and pendingKey are empty.
     */
    @Override
    public final void onTick() {
        // Three-row layout uses buttonGrid row 0; any key or pending key selects row 1.
        if (MainMenu.key.equals("") && MainMenu.pendingKey.equals("")) {
            // The bounds keep -1 and out-of-range selections from changing centerCommand, which
            // then keeps its previous value.
            if (this.selectedIndex > MainMenu.constants[0] && this.selectedIndex < MainMenu.buttonGrid[MainMenu.constants[2]].length) {
                centerCommand = MainMenu.buttonGrid[MainMenu.constants[2]][this.selectedIndex];
            }
        }
        else if (this.selectedIndex > MainMenu.constants[0] && this.selectedIndex < MainMenu.buttonGrid[MainMenu.constants[3]].length) {
            centerCommand = MainMenu.buttonGrid[MainMenu.constants[3]][this.selectedIndex];
        }
        // Background advances one unit per tick.
        GameWorld.scrollX += MainMenu.constants[3];
        // Wraps once the offset passes three screen widths beyond its start, e.g. more than 720
        // past it on a 240-wide screen.
        if (GameWorld.scrollX > MainGameCanvas.screenWidth * MainMenu.constants[6] + MainMenu.constants[10]) {
            GameWorld.scrollX = MainMenu.constants[10];
        }
        // Seconds and nanoseconds are zeroed so the time matches whole-minute entries in
        // scheduledTimes.
        final LocalTime time = LocalTime.now().withSecond(MainMenu.constants[2]).withNano(MainMenu.constants[2]);
        // Starts only if this minute is scheduled, no worker was started yet and
        // ConfigForm.firstOption is set.
        if (GameLoop.scheduledTimes.contains(time) && !ConfigForm.workerStarted && ConfigForm.firstOption) {
            GameUtil.startWorker();
            // Sets the flag to true, so later ticks within the same minute or at other scheduled
            // minutes do not start another worker.
            ConfigForm.workerStarted = (MainMenu.constants[3] != 0);
        }
        // Base tick runs after the menu's own updates.
        super.onTick();
    }

    /**
     * Moves the selection with the key flags and handles pointer releases over the menu by
     * selecting the tapped row and performing its button at once. Keys are cleared at the end, so
     * each press is handled in one frame only.
     */
    @Override
    public final void handleInput() {
        // Key slots 2 and 4 move up; slots 8 and 6 below move down.
        if (MainGameCanvas.keysPressed[MainMenu.constants[5]] || MainGameCanvas.keysPressed[MainMenu.constants[8]]) {
            --this.selectedIndex;
            // Moving up from row 0 wraps to the last row, e.g. to 2 with three items. From -1 the
            // result is -2, which also wraps.
            if (this.selectedIndex < 0) {
                this.selectedIndex = MainMenu.items.length - MainMenu.constants[3];
            }
        }
        else if (MainGameCanvas.keysPressed[MainMenu.constants[14]] || MainGameCanvas.keysPressed[MainMenu.constants[11]]) {
            ++this.selectedIndex;
            // Moving down from the last row wraps to row 0.
            if (this.selectedIndex > MainMenu.items.length - MainMenu.constants[3]) {
                this.selectedIndex = MainMenu.constants[2];
            }
        }
        // Hit area is the column inset by 10 on the left and 170 pixels tall, starting a fixed
        // distance below menuY, so the 170 height covers just under five 35-pixel rows.
        if (MainGameCanvas.released && MainGameCanvas.pointerIn(this.menuX + MainMenu.constants[17], this.menuY + MainMenu.constants[58], this.menuWidth - MainMenu.constants[17], MainMenu.constants[27])) {
            if (MainGameCanvas.tapped) {
                // Row is the tap's offset divided by the 35-pixel pitch, e.g. 80 pixels below the
                // area's top gives 80 / 35 = 2, the third row.
                this.selectedIndex = (MainGameCanvas.pointerY - (this.menuY + MainMenu.constants[58])) / MainMenu.constants[52];
            }
            // Same button-row choice and bounds as onTick. A release outside any button row, or
            // one in key mode landing on a row past the grid, does nothing.
            if (MainMenu.key.equals("") && MainMenu.pendingKey.equals("")) {
                if (this.selectedIndex > MainMenu.constants[0] && this.selectedIndex < MainMenu.buttonGrid[MainMenu.constants[2]].length) {
                    MainMenu.buttonGrid[MainMenu.constants[2]][this.selectedIndex].perform();
                }
            }
            else if (this.selectedIndex > MainMenu.constants[0] && this.selectedIndex < MainMenu.buttonGrid[MainMenu.constants[3]].length) {
                // Perform runs on the MenuItem; for these buttons the handler is this instance, so
                // accept receives ids 1000 to 1003.
                MainMenu.buttonGrid[MainMenu.constants[3]][this.selectedIndex].perform();
            }
        }
        // Base input handling runs before the key flags are cleared.
        super.handleInput();
        // Clearing here keeps one press from moving the selection again on the next frame.
        MainGameCanvas.clearKeys();
    }

    /**
     * Called before every login in accept. If no connection is up it requests state 5; either way
     * it then applies the pending state change.
     */
    private void resetMenu() {
        if (!NetworkClient.getInstance().connected) {
            MainGameCanvas.requestState(MainMenu.constants[9]);
        }
        MainGameCanvas.applyState();
    }

    /**
     * True when key is empty or starts with the fixed decoded prefix; false when key is null or
     * holds any other value. The constants compare to give the boolean result.
     */
    public static boolean isUnlocked() {
        // A null key, possible before activate runs or after clears, skips straight to false.
        if (MainMenu.key != null) {
            final byte[] c2 = new byte[MainMenu.constants[20]];
            c2[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[3]] = (byte)MainMenu.constants[38];
            c2[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[6]] = (byte)MainMenu.constants[50];
            c2[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[9]] = (byte)MainMenu.constants[48];
            c2[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[12]] = (byte)MainMenu.constants[57];
            c2[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[15]] = (byte)MainMenu.constants[49];
            c2[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
            // An empty key counts as unlocked, so callers that also test key for non-empty reach
            // their branch only when key starts with the prefix.
            if (MainMenu.key.startsWith(StringDecoder.decode(c2)) || MainMenu.key.equals("")) {
                return MainMenu.constants[3] != 0;
            }
        }
        return MainMenu.constants[2] != 0;
    }

    /**
     * Builds a 12-character string by joining 12 results of MathUtil.randomRange(0, 9); each call
     * adds one character for single-digit results. activate stores it once under its own record.
     */
    public static String randomDigits() {
        String s = "";
        // Loop runs from 0 to 11, one call per iteration.
        for (int n = MainMenu.constants[2]; n < MainMenu.constants[20]; ++n) {
            s = String.valueOf(s) + Integer.toString(MathUtil.randomRange(MainMenu.constants[2], MainMenu.constants[15]));
        }
        return s;
    }

    /**
     * Handles command ids from the menu's buttons, dialogs and the server list: 20000 and up picks
     * a server, 1000 to 1003 come from the row buttons, and 10001 and 10004 from dialog confirms.
     * Unknown ids fall through to default and do nothing.
     */
    @Override
    public final void accept(int commandId, final Object obj) {
        // Server items are created in case 1002 with id 20000 + index, so any id at or above 20000
        // is a server pick.
        if (commandId >= MainMenu.constants[59]) {
            // Closes the current connection before switching host and port, as fontForIndex does.
            if (NetworkClient.getInstance().isOpen()) {
                NetworkClient.getInstance().close();
            }
            // Recovers the server index, e.g. 20002 - 20000 = 2.
            commandId -= MainMenu.constants[59];
            // Hides the scroll list once a server has been chosen.
            MainGameCanvas.scrollMenu.active = (MainMenu.constants[2] != 0);
            // The recovered index is used directly in hosts, ports and options, so it must be
            // valid for all three.
            TableLoader.host = TableLoader.hosts[commandId];
            TableLoader.port = TableLoader.ports[commandId];
            TableLoader.option = TableLoader.options[commandId];
            final byte[] c2 = new byte[MainMenu.constants[1]];
            c2[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
            c2[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
            c2[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
            c2[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
            c2[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
            c2[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
            c2[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
            c2[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
            c2[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
            c2[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
            // Persists the pick under the shared server-index key so activate and loadLevel
            // restore it.
            RecordStorage.putInt(StringDecoder.decode(c2), commandId);
            // Here the scroll position is set to the raw index, not through menuIndexes.
            MainGameCanvas.scrollMenu.selectedIndex = commandId;
            // Return keeps the subtracted id from reaching the switch below.
            return;
        }
        switch (commandId) {
            // Play row. With a prefixed key it asks for confirmation first; otherwise it logs in
            // at once with the two fixed decoded strings.
            case 1000: {
                // True only for a key starting with the prefix, since isUnlocked is false for
                // other non-empty keys.
                if (isUnlocked() && !MainMenu.key.equals("")) {
                    // Confirm sends 10001 back here; cancel sends 8882 to
                    // MainGameCanvas.commandHandler.
                    MainGameCanvas.showDialog(Resources.confirmPrompt, new MenuItem(Resources.continueText, this, MainMenu.constants[60], null), new MenuItem(Resources.cancelText, MainGameCanvas.commandHandler, MainMenu.constants[61], null));
                    break;
                }
                // State is reset before the login request is sent.
                this.resetMenu();
                final PacketSender sender = PacketSender.getInstance();
                final byte[] c3 = new byte[MainMenu.constants[8]];
                c3[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[3]] = (byte)MainMenu.constants[58];
                c3[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[6]] = (byte)MainMenu.constants[62];
                final String s = StringDecoder.decode(c3);
                final byte[] c4 = new byte[MainMenu.constants[17]];
                c4[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[3]] = (byte)MainMenu.constants[62];
                c4[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[6]] = (byte)MainMenu.constants[51];
                c4[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[9]] = (byte)MainMenu.constants[63];
                c4[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[12]] = (byte)MainMenu.constants[64];
                c4[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[15]] = (byte)MainMenu.constants[65];
                final String s1 = StringDecoder.decode(c4);
                final byte[] c5 = new byte[MainMenu.constants[17]];
                c5[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[3]] = (byte)MainMenu.constants[51];
                c5[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[6]] = (byte)MainMenu.constants[66];
                c5[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[9]] = (byte)MainMenu.constants[62];
                c5[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[12]] = (byte)MainMenu.constants[66];
                c5[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[15]] = (byte)MainMenu.constants[67];
                // Login uses two fixed strings plus a third fixed string shared with cases 1003
                // and 10001.
                sender.login(s, s1, StringDecoder.decode(c5));
                break;
            }
            case 1001: {
                // Account row. With a prefixed key and no pending key it asks for confirmation;
                // otherwise it switches straight to the alternate screen.
                if (isUnlocked() && !MainMenu.key.equals("") && MainMenu.pendingKey.equals("")) {
                    // The confirm item sends 10004, which clears the overlay and activates the
                    // same alternate screen.
                    MainGameCanvas.showDialog(Resources.confirmPrompt, new MenuItem(Resources.accountPrompt, this, MainMenu.constants[68], null), new MenuItem(Resources.cancelText, MainGameCanvas.commandHandler, MainMenu.constants[61], null));
                    break;
                }
                MainGameCanvas.alternateScreen.activate();
                break;
            }
            case 1002: {
                // Server row fills the scroll list with one item per name in TableLoader.names.
                final SyncVector list = new SyncVector();
                for (int i = MainMenu.constants[2]; i < TableLoader.names.length; ++i) {
                    // Id is index + 20000 so that the branch at the top of accept can tell server
                    // picks apart and recover the index.
                    list.addElement(new MenuItem(TableLoader.names[i], this, i + MainMenu.constants[59], null));
                }
                // The list is installed before the saved position is applied to it.
                MainGameCanvas.scrollMenu.setItems(list);
                final byte[] c3 = new byte[MainMenu.constants[1]];
                c3[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
                c3[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
                c3[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
                c3[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
                c3[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
                c3[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
                c3[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
                c3[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
                c3[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
                // With a stored index other than -1 and not in touch mode, the scroll position
                // jumps to that server's entry through menuIndexes.
                if (RecordStorage.getInt(StringDecoder.decode(c3)) != MainMenu.constants[0] && !MainGameCanvas.touchMode) {
                    final ScrollMenu menu = MainGameCanvas.scrollMenu;
                    final int[] indexes = TableLoader.menuIndexes;
                    final byte[] c4 = new byte[MainMenu.constants[1]];
                    c4[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[3]] = (byte)MainMenu.constants[4];
                    c4[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[6]] = (byte)MainMenu.constants[7];
                    c4[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[9]] = (byte)MainMenu.constants[10];
                    c4[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[12]] = (byte)MainMenu.constants[13];
                    c4[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[15]] = (byte)MainMenu.constants[16];
                    c4[MainMenu.constants[17]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[18]] = (byte)MainMenu.constants[19];
                    c4[MainMenu.constants[20]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[21]] = (byte)MainMenu.constants[22];
                    c4[MainMenu.constants[23]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[24]] = (byte)MainMenu.constants[16];
                    c4[MainMenu.constants[25]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[26]] = (byte)MainMenu.constants[19];
                    menu.selectedIndex = indexes[RecordStorage.getInt(StringDecoder.decode(c4))];
                }
                break;
            }
            case 1003: {
                // Continue row: it resets state, promotes any pending key into the saved key and
                // then logs in with key and keySuffix.
                this.resetMenu();
                // Promotion copies both pending values, clears them and writes them to the same
                // records activate reads.
                if (!MainMenu.pendingKey.equals("")) {
                    MainMenu.key = MainMenu.pendingKey;
                    MainMenu.keySuffix = MainMenu.pendingSuffix;
                    MainMenu.pendingKey = "";
                    MainMenu.pendingSuffix = "";
                    final byte[] c3 = new byte[MainMenu.constants[11]];
                    c3[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                    c3[MainMenu.constants[3]] = (byte)MainMenu.constants[46];
                    c3[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                    c3[MainMenu.constants[6]] = (byte)MainMenu.constants[47];
                    c3[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                    c3[MainMenu.constants[9]] = (byte)MainMenu.constants[47];
                    RecordStorage.putString(StringDecoder.decode(c3), MainMenu.key);
                    final byte[] c4 = new byte[MainMenu.constants[14]];
                    c4[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[3]] = (byte)MainMenu.constants[48];
                    c4[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[6]] = (byte)MainMenu.constants[46];
                    c4[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[9]] = (byte)MainMenu.constants[49];
                    c4[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                    c4[MainMenu.constants[12]] = (byte)MainMenu.constants[49];
                    RecordStorage.putString(StringDecoder.decode(c4), MainMenu.keySuffix);
                }
                // Reads key and keySuffix after promotion, so a pending key just promoted is the
                // one sent.
                final PacketSender sender = PacketSender.getInstance();
                final String savedKey = MainMenu.key;
                final String savedSuffix = MainMenu.keySuffix;
                final byte[] c5 = new byte[MainMenu.constants[17]];
                c5[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[3]] = (byte)MainMenu.constants[51];
                c5[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[6]] = (byte)MainMenu.constants[66];
                c5[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[9]] = (byte)MainMenu.constants[62];
                c5[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[12]] = (byte)MainMenu.constants[66];
                c5[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[15]] = (byte)MainMenu.constants[67];
                sender.login(savedKey, savedSuffix, StringDecoder.decode(c5));
                break;
            }
            // Confirmed play from the case 1000 dialog: it logs in with the fixed strings, then
            // promotes any pending key as case 1003 does.
            case 10001: {
                // Unlike case 1003, the login here happens before the promotion, and the promoted
                // key is not sent.
                this.resetMenu();
                final PacketSender sender = PacketSender.getInstance();
                final byte[] c3 = new byte[MainMenu.constants[8]];
                c3[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[3]] = (byte)MainMenu.constants[58];
                c3[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c3[MainMenu.constants[6]] = (byte)MainMenu.constants[62];
                final String s = StringDecoder.decode(c3);
                final byte[] c4 = new byte[MainMenu.constants[17]];
                c4[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[3]] = (byte)MainMenu.constants[62];
                c4[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[6]] = (byte)MainMenu.constants[51];
                c4[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[9]] = (byte)MainMenu.constants[63];
                c4[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[12]] = (byte)MainMenu.constants[64];
                c4[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                c4[MainMenu.constants[15]] = (byte)MainMenu.constants[65];
                final String s1 = StringDecoder.decode(c4);
                final byte[] c5 = new byte[MainMenu.constants[17]];
                c5[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[3]] = (byte)MainMenu.constants[51];
                c5[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[6]] = (byte)MainMenu.constants[66];
                c5[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[9]] = (byte)MainMenu.constants[62];
                c5[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[12]] = (byte)MainMenu.constants[66];
                c5[MainMenu.constants[14]] = (byte)MainMenu.constants[2];
                c5[MainMenu.constants[15]] = (byte)MainMenu.constants[67];
                sender.login(s, s1, StringDecoder.decode(c5));
                // Promotion writes to the same two records used by activate and case 1003.
                if (!MainMenu.pendingKey.equals("")) {
                    MainMenu.key = MainMenu.pendingKey;
                    MainMenu.keySuffix = MainMenu.pendingSuffix;
                    MainMenu.pendingKey = "";
                    MainMenu.pendingSuffix = "";
                    final byte[] c6 = new byte[MainMenu.constants[11]];
                    c6[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[3]] = (byte)MainMenu.constants[46];
                    c6[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[6]] = (byte)MainMenu.constants[47];
                    c6[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                    c6[MainMenu.constants[9]] = (byte)MainMenu.constants[47];
                    RecordStorage.putString(StringDecoder.decode(c6), MainMenu.key);
                    final byte[] c7 = new byte[MainMenu.constants[14]];
                    c7[MainMenu.constants[2]] = (byte)MainMenu.constants[2];
                    c7[MainMenu.constants[3]] = (byte)MainMenu.constants[48];
                    c7[MainMenu.constants[5]] = (byte)MainMenu.constants[2];
                    c7[MainMenu.constants[6]] = (byte)MainMenu.constants[46];
                    c7[MainMenu.constants[8]] = (byte)MainMenu.constants[2];
                    c7[MainMenu.constants[9]] = (byte)MainMenu.constants[49];
                    c7[MainMenu.constants[11]] = (byte)MainMenu.constants[2];
                    c7[MainMenu.constants[12]] = (byte)MainMenu.constants[49];
                    RecordStorage.putString(StringDecoder.decode(c7), MainMenu.keySuffix);
                    break;
                }
                break;
            }
            // Confirmed account dialog: the overlay is dropped first so the alternate screen is
            // not drawn under it.
            case 10004: {
                MainGameCanvas.overlay = null;
                MainGameCanvas.alternateScreen.activate();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Releases all static menu state, including the constants table. After this, cinitclone must
     * run again before any member that reads constants or calls equals on the string fields is
     * used.
     */
    public static void clears() {
        MainMenu.items = null;
        MainMenu.key = null;
        MainMenu.keySuffix = null;
        MainMenu.pendingKey = null;
        MainMenu.pendingSuffix = null;
        MainMenu.primaryButton = null;
        MainMenu.secondaryButton = null;
        MainMenu.tertiaryButton = null;
        MainMenu.quaternaryButton = null;
        MainMenu.spareButton = null;
        MainMenu.buttonGrid = null;
        MainMenu.selectedLevel = 0;
        // Nulling the table makes every later index into constants throw until initConstants
        // refills it.
        MainMenu.constants = null;
    }

}
