/*
 * Runs a start menu that shows three or four stacked rows, lets the player pick one by keys or
 * touch, and turns each pick into a login, a map switch or a level list. activate reads the stored
 * login, secret and level from RecordStorage, sizes and centres the panel, builds the shared
 * buttons once and picks the row set: three rows when there is neither a saved nor a pending
 * login, four otherwise. paint, onTick and handleInput all read the menuItems and buttonGrid that
 * activate builds, so activate must run before them. The buttons are created with this screen as
 * their listener and with commands that match case labels in accept. accept and zoneFor write the
 * chosen level back to storage and into the AppLoader fields. All tables and buttons are static:
 * the static block fills them through initStatics, and clearStatics empties them.
 */
package game2;

import java.time.LocalTime;

/**
 * Acts both as a Screen, through the activate, paint, onTick and handleInput overrides, each of
 * which calls the superclass version, and as the EventListener that the menu buttons and the level
 * list entries send their commands to.
 */
public final class MenuScreen3 extends Screen implements EventListener {

    /**
     * Panel size in pixels, chosen in activate from the screen size; paint derives the row widths
     * from it and handleInput derives the touch box from it.
     */
    private int width, height;
    /**
     * Top-left corner of the panel, centred on the screen in activate; the rows, the logo and the
     * touch box are all placed relative to it.
     */
    private int x, y;

    /**
     * Highlighted row. constants13[0] evaluates to -1 and means no row, which onTick and
     * handleInput skip through their greater-than-(-1) checks. This initializer reads constants13,
     * which the static block has filled before any instance exists.
     */
    private int selectedIndex = constants13[0];

    /**
     * Row labels built in activate: three entries without a login, four with one. Its length
     * bounds key navigation and the paint loop.
     */
    private static String[] menuItems;

    /**
     * activate sets this to "" rather than leaving it null when nothing is stored, because paint,
     * onTick and handleInput call equals on it directly; clearStatics sets it back to null.
     */
    public static String savedLogin;     // 账号
    public static String savedSecret;    // 密码
    /**
     * A non-empty pendingLogin counts like a saved one when activate picks the four-row menu, and
     * it wins over savedLogin in the row-0 label. Cases 1003 and 10001 move it and pendingSecret
     * into the saved pair, persist them and reset both to "".
     */
    public static String pendingLogin;   // 尚未保存的账号
    public static String pendingSecret;  // 尚未保存的密码

    /**
     * Created once in activate with commands that evaluate to 1000 for first, 1001 for second,
     * 1003 for third and 1002 for fourth, matching the case labels in accept.
     */
    private static ClickableItem firstButton;
    private static ClickableItem secondButton;
    private static ClickableItem thirdButton;
    private static ClickableItem fourthButton;
    private static ClickableItem fifthButton;

    /**
     * Maps a row index to a button. Grid row 0 serves the three-row menu (first, second, fourth)
     * and grid row 1 serves the four-row menu (third, first, second, fourth), so the same button
     * sits at a different row in each layout.
     */
    private static ClickableItem[][] buttonGrid;
    /**
     * Last level index passed to zoneFor; selectStoredLevel also parks the raw stored byte here
     * before its range check.
     */
    private static int selectedLevel;
    /**
     * Table of 69 ints from which the class reads its indices, sizes, colour, key bytes and
     * command codes. It is null until initConstants11 runs and again after clearStatics, and any
     * access while it is null throws NullPointerException.
     */
    private static int[] constants13;


    /**
     * Resets the mutable statics to their starting values. constants13 is filled first because the
     * rest of the class, instance field initializers included, indexes it. The pending pair
     * becomes "" so the equals calls in paint and accept do not fail; savedLogin and savedSecret
     * are left for activate to load.
     */
    public static void initStatics() {
        initConstants11();
        pendingLogin = "";
        pendingSecret = "";
        // With the buttons dropped, the next activate rebuilds them and buttonGrid, so their
        // labels follow the pointerMode in force at that moment.
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        fourthButton = null;
        fifthButton = null;
        buttonGrid = null;
    }

    /**
     * Restores the level stored under the level key and applies it through zoneFor, falling back
     * to index 0 when the stored byte is out of range.
     */
    public static void selectStoredLevel() {
        // The level key is rebuilt from the same eighteen-byte pair sequence wherever the level is
        // read or written. All copies must stay identical, or reads and writes would address
        // different records.
        byte[] levelKey = new byte[constants13[1]];
        levelKey[constants13[2]] = (byte) constants13[2];
        levelKey[constants13[3]] = (byte) constants13[4];
        levelKey[constants13[5]] = (byte) constants13[2];
        levelKey[constants13[6]] = (byte) constants13[7];
        levelKey[constants13[8]] = (byte) constants13[2];
        levelKey[constants13[9]] = (byte) constants13[10];
        levelKey[constants13[11]] = (byte) constants13[2];
        levelKey[constants13[12]] = (byte) constants13[13];
        levelKey[constants13[14]] = (byte) constants13[2];
        levelKey[constants13[15]] = (byte) constants13[16];
        levelKey[constants13[17]] = (byte) constants13[2];
        levelKey[constants13[18]] = (byte) constants13[19];
        levelKey[constants13[20]] = (byte) constants13[2];
        levelKey[constants13[21]] = (byte) constants13[22];
        levelKey[constants13[23]] = (byte) constants13[2];
        levelKey[constants13[24]] = (byte) constants13[16];
        levelKey[constants13[25]] = (byte) constants13[2];
        levelKey[constants13[26]] = (byte) constants13[19];
        selectedLevel = RecordStorage.readByte(StringDecoder.decodePairs(levelKey));
        // The valid range is 0 to keys.length - 1. With four keys, for example, a stored 7 or a
        // negative byte both select level 0, while a stored 3 is kept.
        if (selectedLevel < constants13[2] || selectedLevel > AppLoader.keys.length - constants13[3]) {
            MenuScreen3.zoneFor(constants13[2]);
        } else {
            MenuScreen3.zoneFor(selectedLevel);
        }
    }

    /**
     * Switches to level n. It closes any open connection, persists n, copies the level's label,
     * count and level entry from the parallel AppLoader arrays, reloads resource set 0 and points
     * the message box at the list position for n. No bounds check is made here, so n must be a
     * valid index into values, codes, levels and indices.
     */
    public static void zoneFor(int n) {
        if (ConnectionManager.getInstance().isConnected()) {
            ConnectionManager.getInstance().close();
        }

        selectedLevel = n;

        byte[] levelKey = new byte[constants13[1]];
        levelKey[constants13[2]] = (byte) constants13[2];
        levelKey[constants13[3]] = (byte) constants13[4];
        levelKey[constants13[5]] = (byte) constants13[2];
        levelKey[constants13[6]] = (byte) constants13[7];
        levelKey[constants13[8]] = (byte) constants13[2];
        levelKey[constants13[9]] = (byte) constants13[10];
        levelKey[constants13[11]] = (byte) constants13[2];
        levelKey[constants13[12]] = (byte) constants13[13];
        levelKey[constants13[14]] = (byte) constants13[2];
        levelKey[constants13[15]] = (byte) constants13[16];
        levelKey[constants13[17]] = (byte) constants13[2];
        levelKey[constants13[18]] = (byte) constants13[19];
        levelKey[constants13[20]] = (byte) constants13[2];
        levelKey[constants13[21]] = (byte) constants13[22];
        levelKey[constants13[23]] = (byte) constants13[2];
        levelKey[constants13[24]] = (byte) constants13[16];
        levelKey[constants13[25]] = (byte) constants13[2];
        levelKey[constants13[26]] = (byte) constants13[19];
        // The byte is written before any AppLoader array is indexed, so the choice is already
        // stored even if a later lookup throws for an out-of-range n.
        RecordStorage.writeByte(StringDecoder.decodePairs(levelKey), n);

        AppLoader.label = AppLoader.values[selectedLevel];
        AppLoader.count = AppLoader.codes[selectedLevel];
        AppLoader.level = AppLoader.levels[selectedLevel];

        Resources.loadSet(constants13[2]);
        // The message-box index is taken from AppLoader.indices, so the list position can differ
        // from the level index; the level-choice branch of accept instead stores n itself as the
        // list index.
        GameScreen2.messageBox.selectedIndex = AppLoader.indices[selectedLevel];
    }

    /**
     * Prepares the menu each time it is shown. It resets the viewport and tick state, sizes and
     * centres the panel, creates the right-hand command, builds the buttons once, loads the stored
     * credentials to pick the row set, restores the stored level label and finally makes sure a
     * device code exists.
     */
    @Override
    public final void activate() {

        Viewport.viewHeight = GameScreen2.screenHeight;

        // A sceneType of 2 restarts ticking from 0. Any other scene type restarts from the
        // flagByteB value left by the previous activation, which the lines below then replace.
        if (GameScreen2.sceneType == constants13[5]) {
            GameScreen2.onTick(constants13[2]);
        } else {
            GameScreen2.onTick(TileMap.flagByteB);
        }

        super.activate();

        if (Viewport.cachedImage != null) {
            Viewport.cachedImage = null;
        }

        // Gives a clock-based value from 0 to 8, and 5 or 6 are folded into 4. For example, a
        // millisecond count of 1000005 gives 1000005 % 9 = 6, which becomes 4.
        TileMap.flagByteB = (byte) (System.currentTimeMillis() % 9);

        if (TileMap.flagByteB == constants13[9] || TileMap.flagByteB == constants13[11]) {
            TileMap.flagByteB = (byte) constants13[8];
        }

        // constants13[3] is 1, so this passes true.
        Viewport.setActive(constants13[3] != 0);
        Viewport.viewX = constants13[10];

        // The default panel is 170 by 175. A screen exactly 128 wide, or at most 208 tall, gets
        // the smaller 126 by 160 panel.
        width = constants13[27];
        height = constants13[28];

        if (GameScreen2.screenWidth == constants13[29] || GameScreen2.screenHeight <= constants13[30]) {
            width = constants13[31];
            height = constants13[32];
        }

        // Centres the panel using integer halves. On a 240 by 320 screen with the default panel, x
        // = 120 - 85 = 35 and y = 160 - 87 = 73.
        x = GameScreen2.screenWidth / constants13[5] - width / constants13[5];
        y = GameScreen2.screenHeight / constants13[5] - height / constants13[5];

        // Screens up to 250 pixels tall move the panel up by 10; taller screens keep the centred
        // y.
        if (GameScreen2.screenHeight > constants13[33]) {

        } else {
            y -= constants13[17];
        }


        // Label of the right-hand command, decoded from byte pairs like the record keys. The
        // command is sent to GameScreen2.instance, not to this screen, so accept never handles its
        // code.
        byte[] labelBytes = new byte[constants13[17]];
        labelBytes[constants13[2]] = (byte) constants13[2];
        labelBytes[constants13[3]] = (byte) constants13[34];
        labelBytes[constants13[5]] = (byte) constants13[2];
        labelBytes[constants13[6]] = (byte) constants13[35];
        labelBytes[constants13[8]] = (byte) constants13[2];
        labelBytes[constants13[9]] = (byte) constants13[36];
        labelBytes[constants13[11]] = (byte) constants13[2];
        labelBytes[constants13[12]] = (byte) constants13[37];
        labelBytes[constants13[14]] = (byte) constants13[2];
        labelBytes[constants13[15]] = (byte) constants13[38];
        rightCommand = new ClickableItem(StringDecoder.decodePairs(labelBytes),
                GameScreen2.instance, constants13[39], null);

        leftCommand = null;

        // Pointer users start with no row highlighted (-1); key users start on row 0.
        selectedIndex = constants13[0];

        if (!GameScreen2.pointerMode) {
            selectedIndex = constants13[2];
        }

        // On pointer screens at least 320 wide, the right command sits 88 pixels right of centre,
        // for example x = 160 + 88 = 248 on a 320-wide screen.
        if (GameScreen2.pointerMode && GameScreen2.screenWidth >= constants13[40]) {
            rightCommand.x = GameScreen2.screenWidth / constants13[5] + constants13[41];
        }

        // The buttons are static and built only when absent, so their labels follow the
        // pointerMode of the first activation after initStatics or clearStatics. In pointer mode
        // they get empty labels, and paint draws the row text itself.
        if (firstButton == null) {

            firstButton = new ClickableItem(GameScreen2.pointerMode ? "" : Resources.blankLabel, this, constants13[42], null);
            secondButton = new ClickableItem(GameScreen2.pointerMode ? "" : Resources.blankLabel, this, constants13[43], null);
            fourthButton = new ClickableItem(GameScreen2.pointerMode ? "" : Resources.blankLabel, this, constants13[44], null);
            thirdButton = new ClickableItem(GameScreen2.pointerMode ? "" : Resources.blankLabel, this, constants13[45], null);

            // The two grid rows have lengths 3 and 4, matching menuItems in the two layouts.
            // onTick and handleInput bound selectedIndex by these lengths.
            buttonGrid = new ClickableItem[constants13[5]][];
            buttonGrid[constants13[2]] = new ClickableItem[]{firstButton, secondButton,
                    fourthButton};
            buttonGrid[constants13[3]] = new ClickableItem[]{thirdButton, firstButton,
                    secondButton, fourthButton};
        }

        // Each credential is loaded under its own decoded key; a null result is turned into ""
        // right after the secret is read.
        byte[] loginKey = new byte[constants13[11]];
        loginKey[constants13[2]] = (byte) constants13[2];
        loginKey[constants13[3]] = (byte) constants13[46];
        loginKey[constants13[5]] = (byte) constants13[2];
        loginKey[constants13[6]] = (byte) constants13[47];
        loginKey[constants13[8]] = (byte) constants13[2];
        loginKey[constants13[9]] = (byte) constants13[47];
        savedLogin = RecordStorage.readString(StringDecoder.decodePairs(loginKey));

        byte[] secretKey = new byte[constants13[14]];
        secretKey[constants13[2]] = (byte) constants13[2];
        secretKey[constants13[3]] = (byte) constants13[48];
        secretKey[constants13[5]] = (byte) constants13[2];
        secretKey[constants13[6]] = (byte) constants13[46];
        secretKey[constants13[8]] = (byte) constants13[2];
        secretKey[constants13[9]] = (byte) constants13[49];
        secretKey[constants13[11]] = (byte) constants13[2];
        secretKey[constants13[12]] = (byte) constants13[49];
        savedSecret = RecordStorage.readString(StringDecoder.decodePairs(secretKey));

        if (savedLogin == null) savedLogin = "";
        if (savedSecret == null) savedSecret = "";

        // Gives three rows (optionB, C, D) when there is neither a saved nor a pending login, and
        // puts optionA in front for four rows otherwise. The choice holds until the next activate.
        if ((savedLogin == null || savedLogin.equals("")) && pendingLogin.equals("")) {
            menuItems = new String[constants13[6]];
            menuItems[constants13[2]] = Resources.optionB;
            menuItems[constants13[3]] = Resources.optionC;
            menuItems[constants13[5]] = Resources.optionD;
        } else {
            menuItems = new String[constants13[8]];
            menuItems[constants13[2]] = Resources.optionA;
            menuItems[constants13[3]] = Resources.optionB;
            menuItems[constants13[5]] = Resources.optionC;
            menuItems[constants13[6]] = Resources.optionD;
        }

        // Defaults to the first list entry and the first label. The stored level overrides them
        // below only when its byte exceeds -1 and is below values.length.
        GameScreen2.messageBox.selectedIndex = constants13[2];
        AppLoader.label = AppLoader.values[constants13[2]];

        byte[] levelKey = new byte[constants13[1]];
        levelKey[constants13[2]] = (byte) constants13[2];
        levelKey[constants13[3]] = (byte) constants13[4];
        levelKey[constants13[5]] = (byte) constants13[2];
        levelKey[constants13[6]] = (byte) constants13[7];
        levelKey[constants13[8]] = (byte) constants13[2];
        levelKey[constants13[9]] = (byte) constants13[10];
        levelKey[constants13[11]] = (byte) constants13[2];
        levelKey[constants13[12]] = (byte) constants13[13];
        levelKey[constants13[14]] = (byte) constants13[2];
        levelKey[constants13[15]] = (byte) constants13[16];
        levelKey[constants13[17]] = (byte) constants13[2];
        levelKey[constants13[18]] = (byte) constants13[19];
        levelKey[constants13[20]] = (byte) constants13[2];
        levelKey[constants13[21]] = (byte) constants13[22];
        levelKey[constants13[23]] = (byte) constants13[2];
        levelKey[constants13[24]] = (byte) constants13[16];
        levelKey[constants13[25]] = (byte) constants13[2];
        levelKey[constants13[26]] = (byte) constants13[19];

        // Each check rebuilds the same key and reads the record again, so both bounds test the
        // byte currently stored.
        if (RecordStorage.readByte(StringDecoder
                .decodePairs(levelKey)) > constants13[0]) {
            byte[] levelKey2 = new byte[constants13[1]];
            levelKey2[constants13[2]] = (byte) constants13[2];
            levelKey2[constants13[3]] = (byte) constants13[4];
            levelKey2[constants13[5]] = (byte) constants13[2];
            levelKey2[constants13[6]] = (byte) constants13[7];
            levelKey2[constants13[8]] = (byte) constants13[2];
            levelKey2[constants13[9]] = (byte) constants13[10];
            levelKey2[constants13[11]] = (byte) constants13[2];
            levelKey2[constants13[12]] = (byte) constants13[13];
            levelKey2[constants13[14]] = (byte) constants13[2];
            levelKey2[constants13[15]] = (byte) constants13[16];
            levelKey2[constants13[17]] = (byte) constants13[2];
            levelKey2[constants13[18]] = (byte) constants13[19];
            levelKey2[constants13[20]] = (byte) constants13[2];
            levelKey2[constants13[21]] = (byte) constants13[22];
            levelKey2[constants13[23]] = (byte) constants13[2];
            levelKey2[constants13[24]] = (byte) constants13[16];
            levelKey2[constants13[25]] = (byte) constants13[2];
            levelKey2[constants13[26]] = (byte) constants13[19];

            if (RecordStorage.readByte(StringDecoder.decodePairs(levelKey2)) < AppLoader.values.length) {
                ItemListMenu selectList = GameScreen2.messageBox;
                byte[] levelKey3 = new byte[constants13[1]];
                levelKey3[constants13[2]] = (byte) constants13[2];
                levelKey3[constants13[3]] = (byte) constants13[4];
                levelKey3[constants13[5]] = (byte) constants13[2];
                levelKey3[constants13[6]] = (byte) constants13[7];
                levelKey3[constants13[8]] = (byte) constants13[2];
                levelKey3[constants13[9]] = (byte) constants13[10];
                levelKey3[constants13[11]] = (byte) constants13[2];
                levelKey3[constants13[12]] = (byte) constants13[13];
                levelKey3[constants13[14]] = (byte) constants13[2];
                levelKey3[constants13[15]] = (byte) constants13[16];
                levelKey3[constants13[17]] = (byte) constants13[2];
                levelKey3[constants13[18]] = (byte) constants13[19];
                levelKey3[constants13[20]] = (byte) constants13[2];
                levelKey3[constants13[21]] = (byte) constants13[22];
                levelKey3[constants13[23]] = (byte) constants13[2];
                levelKey3[constants13[24]] = (byte) constants13[16];
                levelKey3[constants13[25]] = (byte) constants13[2];
                levelKey3[constants13[26]] = (byte) constants13[19];
                // Here the raw stored level becomes the list index, unlike zoneFor and case 1002,
                // which map it through AppLoader.indices.
                selectList.selectedIndex = RecordStorage.readByte(StringDecoder.decodePairs(levelKey3));
                String[] names = AppLoader.values;
                byte[] levelKey4 = new byte[constants13[1]];
                levelKey4[constants13[2]] = (byte) constants13[2];
                levelKey4[constants13[3]] = (byte) constants13[4];
                levelKey4[constants13[5]] = (byte) constants13[2];
                levelKey4[constants13[6]] = (byte) constants13[7];
                levelKey4[constants13[8]] = (byte) constants13[2];
                levelKey4[constants13[9]] = (byte) constants13[10];
                levelKey4[constants13[11]] = (byte) constants13[2];
                levelKey4[constants13[12]] = (byte) constants13[13];
                levelKey4[constants13[14]] = (byte) constants13[2];
                levelKey4[constants13[15]] = (byte) constants13[16];
                levelKey4[constants13[17]] = (byte) constants13[2];
                levelKey4[constants13[18]] = (byte) constants13[19];
                levelKey4[constants13[20]] = (byte) constants13[2];
                levelKey4[constants13[21]] = (byte) constants13[22];
                levelKey4[constants13[23]] = (byte) constants13[2];
                levelKey4[constants13[24]] = (byte) constants13[16];
                levelKey4[constants13[25]] = (byte) constants13[2];
                levelKey4[constants13[26]] = (byte) constants13[19];
                AppLoader.label = names[RecordStorage.readByte(StringDecoder
                        .decodePairs(levelKey4))];
            }
        }

        // Runs last, after the credentials are loaded, and creates a device code if none is stored
        // yet.
        storeDeviceCode();
    }

    /** Stores a random device code unless one is stored. */
    static void storeDeviceCode() {
        // Writes only when the key has no record, so a code that is already stored keeps its value
        // across activations.
        String key = deviceCodeKey();
        if (RecordStorage.readString(key) == null) {
            RecordStorage.writeString(key, randomCode());
        }
    }

    /** The record key the device code is kept under: the login sends it (PacketSender.sendLogin). */
    static String deviceCodeKey() {
        byte[] codeKey = new byte[constants13[20]];
        codeKey[constants13[2]] = (byte) constants13[2];
        codeKey[constants13[3]] = (byte) constants13[19];
        codeKey[constants13[5]] = (byte) constants13[2];
        codeKey[constants13[6]] = (byte) constants13[46];
        codeKey[constants13[8]] = (byte) constants13[2];
        codeKey[constants13[9]] = (byte) constants13[7];
        codeKey[constants13[11]] = (byte) constants13[2];
        codeKey[constants13[12]] = (byte) constants13[10];
        codeKey[constants13[14]] = (byte) constants13[2];
        codeKey[constants13[15]] = (byte) constants13[36];
        codeKey[constants13[17]] = (byte) constants13[2];
        codeKey[constants13[18]] = (byte) constants13[50];

        return StringDecoder.decodePairs(codeKey);
    }

    /**
     * Draws a black full-screen fill, the background and the logo, then each menu row as a shadow
     * panel with an outline, with a highlight overlay on the selected row and a centred label. The
     * command cards and the superclass layer are drawn last, so they sit on top.
     */
    @Override
    public final void paint(ScaledGraphics g) {
        g.setColor(constants13[2]);
        g.fillRect(constants13[2], constants13[2],
                GameScreen2.screenWidth, GameScreen2.screenHeight);
        GameScreen2.drawBackground(g);
        // Places the logo's centre at GameScreen2.tileWidth horizontally and at y + 10 vertically,
        // by subtracting half the image size from each coordinate, with anchor 0.
        g.drawImage(MenuScreen2.logoImage,
                GameScreen2.tileWidth
                        - MenuScreen2.logoImage.getWidth()
                        / constants13[5],
                y + constants13[17]
                        - MenuScreen2.logoImage
                        .getHeight()
                        / constants13[5],
                constants13[2]);

        // In key mode an unset message-box index (-1) is replaced with 0 on every paint.
        if (!GameScreen2.pointerMode) {
            if (GameScreen2.messageBox.selectedIndex == constants13[0]) GameScreen2.messageBox.selectedIndex = constants13[2];
        }

        // Rows start 50 pixels below the panel top and repeat every 35 pixels. Each row panel is
        // width - 20 wide and 28 tall, starting at x + 10, so row 2 begins at y + 120.
        int i = y + constants13[51];

        int startY = i;

        for (int row = constants13[2]; row < menuItems.length; row++) {
            g.setColor(FrameRenderer.shadowColor);
            g.fillRect(x + constants13[17],
                    startY + row * constants13[52], width - constants13[53],
                    constants13[54]);
            FrameRenderer.drawPanelOutline(x + constants13[17], startY + row
                    * constants13[52], width - constants13[53], constants13[54],
                    g);

            // The highlight is drawn over the shadow fill, so only the selected row changes
            // colour; when selectedIndex is -1, no row matches.
            if (row == selectedIndex) {
                g.setColor(FrameRenderer.highlightColor);
                g.fillRect(x + constants13[17],
                        startY + row * constants13[52], width - constants13[53],
                        constants13[54]);
                FrameRenderer.drawPanelOutline(x + constants13[17], startY
                        + row * constants13[52], width - constants13[53],
                        constants13[54], g);
            }

            if (row < menuItems.length) {
                // In the three-row menu, row 2 gets the stored level's key name appended. In the
                // four-row menu, row 0 gets the login suffix and row 3 the level name. Every other
                // row shows its plain label.
                if (savedLogin.equals("") && pendingLogin.equals("")) {
                    if (row == constants13[5]) {
                        String[] names = AppLoader.keys;
                        byte[] levelKey = new byte[constants13[1]];
                        levelKey[constants13[2]] = (byte) constants13[2];
                        levelKey[constants13[3]] = (byte) constants13[4];
                        levelKey[constants13[5]] = (byte) constants13[2];
                        levelKey[constants13[6]] = (byte) constants13[7];
                        levelKey[constants13[8]] = (byte) constants13[2];
                        levelKey[constants13[9]] = (byte) constants13[10];
                        levelKey[constants13[11]] = (byte) constants13[2];
                        levelKey[constants13[12]] = (byte) constants13[13];
                        levelKey[constants13[14]] = (byte) constants13[2];
                        levelKey[constants13[15]] = (byte) constants13[16];
                        levelKey[constants13[17]] = (byte) constants13[2];
                        levelKey[constants13[18]] = (byte) constants13[19];
                        levelKey[constants13[20]] = (byte) constants13[2];
                        levelKey[constants13[21]] = (byte) constants13[22];
                        levelKey[constants13[23]] = (byte) constants13[2];
                        levelKey[constants13[24]] = (byte) constants13[16];
                        levelKey[constants13[25]] = (byte) constants13[2];
                        levelKey[constants13[26]] = (byte) constants13[19];
                        // Indexes AppLoader.keys with the stored level byte, so that byte must be
                        // a valid key index. The text is centred at x + width / 2, 8 pixels below
                        // the row top, with anchor value 2.
                        BitmapFont.fifthType.drawString(g, menuItems[row]
                                        + names[RecordStorage
                                        .readByte(StringDecoder
                                                .decodePairs(levelKey))],
                                x + width / constants13[5],
                                startY + row * constants13[52]
                                        + constants13[14], constants13[5]);
                    } else {
                        BitmapFont.fifthType.drawString(g, menuItems[row],
                                x + width / constants13[5],
                                startY + row * constants13[52]
                                        + constants13[14], constants13[5]);
                    }
                } else if (row == 0) {
                    // A pending login is shown after a short decoded string. A saved login that
                    // starts with the decoded prefix also tested in hasSavedLogin gets no suffix.
                    // Any other saved login is shown after the same short string.
                    String suffix;
                    if (!pendingLogin.equals("")) {
                        suffix = StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[55],
                                        (byte) constants13[2],
                                        (byte) constants13[56]})
                                + pendingLogin;
                    } else if (savedLogin
                            .startsWith(StringDecoder
                                    .decodePairs(new byte[]{
                                            (byte) constants13[2],
                                            (byte) constants13[38],
                                            (byte) constants13[2],
                                            (byte) constants13[50],
                                            (byte) constants13[2],
                                            (byte) constants13[48],
                                            (byte) constants13[2],
                                            (byte) constants13[57],
                                            (byte) constants13[2],
                                            (byte) constants13[49],
                                            (byte) constants13[2],
                                            (byte) constants13[19]}))) {
                        suffix = "";
                    } else {
                        suffix = StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[55],
                                        (byte) constants13[2],
                                        (byte) constants13[56]})
                                + savedLogin;
                    }
                    BitmapFont.fifthType.drawString(g, menuItems[row] + suffix,
                            x + width / constants13[5],
                            startY + row * constants13[52]
                                    + constants13[14], constants13[5]);
                } else if (row == constants13[6]) {
                    String[] names = AppLoader.keys;
                    byte[] levelKey = new byte[constants13[1]];
                    levelKey[constants13[2]] = (byte) constants13[2];
                    levelKey[constants13[3]] = (byte) constants13[4];
                    levelKey[constants13[5]] = (byte) constants13[2];
                    levelKey[constants13[6]] = (byte) constants13[7];
                    levelKey[constants13[8]] = (byte) constants13[2];
                    levelKey[constants13[9]] = (byte) constants13[10];
                    levelKey[constants13[11]] = (byte) constants13[2];
                    levelKey[constants13[12]] = (byte) constants13[13];
                    levelKey[constants13[14]] = (byte) constants13[2];
                    levelKey[constants13[15]] = (byte) constants13[16];
                    levelKey[constants13[17]] = (byte) constants13[2];
                    levelKey[constants13[18]] = (byte) constants13[19];
                    levelKey[constants13[20]] = (byte) constants13[2];
                    levelKey[constants13[21]] = (byte) constants13[22];
                    levelKey[constants13[23]] = (byte) constants13[2];
                    levelKey[constants13[24]] = (byte) constants13[16];
                    levelKey[constants13[25]] = (byte) constants13[2];
                    levelKey[constants13[26]] = (byte) constants13[19];
                    BitmapFont.fifthType.drawString(g,
                            menuItems[row]
                                    + names[RecordStorage
                                    .readByte(StringDecoder
                                            .decodePairs(levelKey))],
                            x + width / constants13[5],
                            startY + row * constants13[52]
                                    + constants13[14], constants13[5]);
                } else {
                    BitmapFont.fifthType.drawString(g, menuItems[row],
                            x + width / constants13[5],
                            startY + row * constants13[52]
                                    + constants13[14], constants13[5]);
                }
            }
        }

        // The command cards are skipped while GameScreen2.activeMenu is set.
        if (GameScreen2.activeMenu == null) {
            FrameRenderer.drawCardSlots(g, leftCommand, centerCommand,
                    rightCommand);
        }

        // Superclass painting runs last and so draws over the menu.
        super.paint(g);
    }

    /**
     * Each tick sets centerCommand to the button under the highlighted row, advances the viewport
     * scroll and may start the scheduled worker.
     */
    @Override
    public final void onTick() {
        if (!savedLogin.equals("") || !pendingLogin.equals("")) {
            // Picks the grid row by the same login test that activate uses; a selection of -1 or
            // past the row's end leaves centerCommand unchanged.
            if (selectedIndex > constants13[0]
                    && selectedIndex < buttonGrid[constants13[3]].length)
                centerCommand = buttonGrid[constants13[3]][selectedIndex];
        } else {
            if (selectedIndex > constants13[0]
                    && selectedIndex < buttonGrid[constants13[2]].length) {
                centerCommand = buttonGrid[constants13[2]][selectedIndex];
            }
        }

        // Scrolls one unit per tick and wraps back to 100 once past three screen widths plus 100,
        // which is beyond 820 on a 240-wide screen.
        Viewport.viewX += constants13[3];
        if (Viewport.viewX > GameScreen2.screenWidth
                * constants13[6] + constants13[10]) {
            Viewport.viewX = constants13[10];
        }

        // The time is truncated to the minute, so a schedule entry matches on every tick during
        // that minute. Setting flagC keeps startWorker from running again while the flag stays
        // true, and firstOption must be enabled for it to run at all.
        LocalTime time = LocalTime.now().withSecond(constants13[2]).withNano(constants13[2]);
        if (GameLoop.scheduleList.contains(time)
                && !ConfigForm.flagC
                && ConfigForm.firstOption) {
            GameUtil.startWorker();
            ConfigForm.flagC = constants13[3] != 0;
        }

        super.onTick();
    }

    /**
     * Moves the highlight with keys, maps touches to rows, and activates the chosen row's button
     * when the pointer is released inside the panel. Key states are cleared at the end.
     */
    @Override
    public final void handleInput() {
        // Key indices 2 or 4 step up and 8 or 6 step down, and both directions wrap. In a four-row
        // menu, up from row 0 lands on row 3, and down from row 3 returns to 0.
        if (GameScreen2.keyDown[constants13[5]] || GameScreen2.keyDown[constants13[8]]) {
            selectedIndex -= constants13[3];
            if (selectedIndex < constants13[2]) {
                selectedIndex = menuItems.length - constants13[3];
            }
        } else if (GameScreen2.keyDown[constants13[14]] || GameScreen2.keyDown[constants13[11]]) {
            selectedIndex += constants13[3];
            if (selectedIndex > menuItems.length - constants13[3]) {
                selectedIndex = constants13[2];
            }
        }

        // The touch box starts at x + 10 and y + 45, and is width - 10 wide and 170 tall.
        if (GameScreen2.pointerReleasedFlag
                && GameScreen2.isTouchIn(x + constants13[17],
                y + constants13[58],
                width - constants13[17], constants13[27])) {
            if (GameScreen2.pointerMoved) {
                // After a drag, the row is recomputed from the pointer height using 35-pixel rows:
                // pointerY = y + 45 + 80 gives 80 / 35 = 2. Without a drag, the row already
                // highlighted is used.
                selectedIndex = (GameScreen2.pointerY
                        - (y + constants13[58]))
                        / constants13[52];
            }

            // Uses the same grid-row choice as onTick and activates only for an index from 0 to
            // the row length minus 1.
            if (!savedLogin.equals("") || !pendingLogin.equals("")) {
                if (selectedIndex > constants13[0]
                        && selectedIndex < buttonGrid[constants13[3]].length) {
                    buttonGrid[constants13[3]][selectedIndex]
                            .activate();
                }
            } else {
                if (selectedIndex > constants13[0]
                        && selectedIndex < buttonGrid[constants13[2]].length) {
                    buttonGrid[constants13[2]][selectedIndex]
                            .activate();
                }
            }
        }

        // Superclass input runs before the reset, so it still sees this frame's key states.
        super.handleInput();
        GameScreen2.resetKeyStates();
    }

    /**
     * Calls GameScreen2.openLink with constants13[9] when ConnectionManager reports no connection,
     * then shows the default menu. Every login path in accept calls it first.
     */
    private void resetSession() {
        if (!ConnectionManager.getInstance().connected) {
            GameScreen2.openLink(constants13[9]);
        }

        GameScreen2.showDefaultMenu();
    }

    /**
     * Returns true when savedLogin is non-null and either empty or starting with a decoded prefix,
     * and false for null or any other login. Callers add a non-empty check, so together they pick
     * out logins with that prefix.
     */
    public static boolean hasSavedLogin() {
        if (savedLogin != null) {
            if (savedLogin.startsWith(StringDecoder.decodePairs(new byte[]{
                    (byte) constants13[2],
                    (byte) constants13[38],
                    (byte) constants13[2],
                    (byte) constants13[50],
                    (byte) constants13[2],
                    (byte) constants13[48],
                    (byte) constants13[2],
                    (byte) constants13[57],
                    (byte) constants13[2],
                    (byte) constants13[49],
                    (byte) constants13[2],
                    (byte) constants13[19]}))
                    || savedLogin.equals(""))
                return constants13[3] != 0;
        }

        return constants13[2] != 0;
    }

    /**
     * Concatenates twelve parts, each the decimal text of MathUtil.randomRange(0, 9). The digits
     * are joined as text, so leading zeros are kept.
     */
    public static String randomCode() {
        String str = "";
        for (int i = constants13[2]; i < constants13[20]; i++) {
            String num = Integer.toString(MathUtil.randomRange(
                    constants13[2], constants13[15]));
            str += num;
        }
        return str;
    }

    /**
     * Handles button and list commands. Codes of 20000 and above are level choices produced by
     * case 1002; the switch handles the four menu codes plus 10001 and 10004. Other codes do
     * nothing.
     */
    @Override
    public final void accept(int command, Object arg) {
        if (command >= constants13[59]) {
            if (ConnectionManager.getInstance().isConnected()) {
                ConnectionManager.getInstance().close();
            }

            // Undoes the offset added in case 1002, so command 20003 gives level index 3.
            int n = command - constants13[59];

            // Deactivates the list, then applies the level as zoneFor does, but without reloading
            // resources, and stores n itself as the list index rather than indices[n].
            GameScreen2.messageBox.active = constants13[2] != 0;

            AppLoader.label = AppLoader.values[n];
            AppLoader.count = AppLoader.codes[n];
            AppLoader.level = AppLoader.levels[n];

            byte[] levelKey = new byte[constants13[1]];
            levelKey[constants13[2]] = (byte) constants13[2];
            levelKey[constants13[3]] = (byte) constants13[4];
            levelKey[constants13[5]] = (byte) constants13[2];
            levelKey[constants13[6]] = (byte) constants13[7];
            levelKey[constants13[8]] = (byte) constants13[2];
            levelKey[constants13[9]] = (byte) constants13[10];
            levelKey[constants13[11]] = (byte) constants13[2];
            levelKey[constants13[12]] = (byte) constants13[13];
            levelKey[constants13[14]] = (byte) constants13[2];
            levelKey[constants13[15]] = (byte) constants13[16];
            levelKey[constants13[17]] = (byte) constants13[2];
            levelKey[constants13[18]] = (byte) constants13[19];
            levelKey[constants13[20]] = (byte) constants13[2];
            levelKey[constants13[21]] = (byte) constants13[22];
            levelKey[constants13[23]] = (byte) constants13[2];
            levelKey[constants13[24]] = (byte) constants13[16];
            levelKey[constants13[25]] = (byte) constants13[2];
            levelKey[constants13[26]] = (byte) constants13[19];
            RecordStorage.writeByte(StringDecoder.decodePairs(levelKey), n);

            GameScreen2.messageBox.selectedIndex = n;

            return;
        }

        switch (command) {
            // For a saved login with the hasSavedLogin prefix, asks for confirmation first. The
            // prompt's first item carries constants13[60], which evaluates to 10001, so confirming
            // leads to case 10001. Otherwise it logs in at once with three fixed decoded strings.
            case 1000: {
                if (hasSavedLogin() && !savedLogin.equals("")) {
                    GameScreen2.showPrompt(
                            Resources.confirmTitle,
                            new ClickableItem(Resources.optionA,
                                    this, constants13[60], null),
                            new ClickableItem(Resources.okLabel,
                                    GameScreen2.instance,
                                    constants13[61], null));
                    return;
                }
                resetSession();
                PacketSender.getInstance().sendLogin(
                        StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[58],
                                        (byte) constants13[2],
                                        (byte) constants13[62]}),
                        StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[62],
                                        (byte) constants13[2],
                                        (byte) constants13[51],
                                        (byte) constants13[2],
                                        (byte) constants13[63],
                                        (byte) constants13[2],
                                        (byte) constants13[64],
                                        (byte) constants13[2],
                                        (byte) constants13[65]}),
                        StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[51],
                                        (byte) constants13[2],
                                        (byte) constants13[66],
                                        (byte) constants13[2],
                                        (byte) constants13[62],
                                        (byte) constants13[2],
                                        (byte) constants13[66],
                                        (byte) constants13[2],
                                        (byte) constants13[67]}));
            }
            break;
            // Promotes a pending login to the saved pair and persists both before logging in, so
            // the login uses the newest pair. With no pending login, the stored pair is sent as it
            // is.
            case 1003: {
                resetSession();

                if (!pendingLogin.equals("")) {
                    savedLogin = pendingLogin;
                    savedSecret = pendingSecret;
                    pendingLogin = "";
                    pendingSecret = "";

                    byte[] loginKey = new byte[constants13[11]];
                    loginKey[constants13[2]] = (byte) constants13[2];
                    loginKey[constants13[3]] = (byte) constants13[46];
                    loginKey[constants13[5]] = (byte) constants13[2];
                    loginKey[constants13[6]] = (byte) constants13[47];
                    loginKey[constants13[8]] = (byte) constants13[2];
                    loginKey[constants13[9]] = (byte) constants13[47];
                    RecordStorage.writeString(StringDecoder.decodePairs(loginKey),
                            savedLogin);

                    byte[] secretKey = new byte[constants13[14]];
                    secretKey[constants13[2]] = (byte) constants13[2];
                    secretKey[constants13[3]] = (byte) constants13[48];
                    secretKey[constants13[5]] = (byte) constants13[2];
                    secretKey[constants13[6]] = (byte) constants13[46];
                    secretKey[constants13[8]] = (byte) constants13[2];
                    secretKey[constants13[9]] = (byte) constants13[49];
                    secretKey[constants13[11]] = (byte) constants13[2];
                    secretKey[constants13[12]] = (byte) constants13[49];
                    RecordStorage.writeString(StringDecoder.decodePairs(secretKey),
                            savedSecret);
                }

                PacketSender.getInstance().sendLogin(
                        savedLogin,
                        savedSecret,
                        StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[51],
                                        (byte) constants13[2],
                                        (byte) constants13[66],
                                        (byte) constants13[2],
                                        (byte) constants13[62],
                                        (byte) constants13[2],
                                        (byte) constants13[66],
                                        (byte) constants13[2],
                                        (byte) constants13[67]}));

            }
            break;
            // With a prefixed saved login and nothing pending, shows a confirmation prompt whose
            // first item carries constants13[68]; otherwise it activates the map screen directly.
            case 1001:
                if (hasSavedLogin() && !savedLogin.equals("")
                        && pendingLogin.equals("")) {
                    GameScreen2.showPrompt(
                            Resources.confirmTitle,
                            new ClickableItem(Resources.retryLabel,
                                    this, constants13[68], null),
                            new ClickableItem(Resources.okLabel,
                                    GameScreen2.instance,
                                    constants13[61], null));

                } else GameScreen2.mapScreen.activate();
                break;
            // Makes the same fixed-string login as case 1000, then promotes and persists any
            // pending pair. Unlike case 1003, the promotion comes after the login call, not before
            // it.
            case 10001: {
                resetSession();
                PacketSender.getInstance().sendLogin(
                        StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[58],
                                        (byte) constants13[2],
                                        (byte) constants13[62]}),
                        StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[62],
                                        (byte) constants13[2],
                                        (byte) constants13[51],
                                        (byte) constants13[2],
                                        (byte) constants13[63],
                                        (byte) constants13[2],
                                        (byte) constants13[64],
                                        (byte) constants13[2],
                                        (byte) constants13[65]}),
                        StringDecoder
                                .decodePairs(new byte[]{
                                        (byte) constants13[2],
                                        (byte) constants13[51],
                                        (byte) constants13[2],
                                        (byte) constants13[66],
                                        (byte) constants13[2],
                                        (byte) constants13[62],
                                        (byte) constants13[2],
                                        (byte) constants13[66],
                                        (byte) constants13[2],
                                        (byte) constants13[67]}));

                if (!pendingLogin.equals("")) {
                    savedLogin = pendingLogin;
                    savedSecret = pendingSecret;
                    pendingLogin = "";
                    pendingSecret = "";

                    byte[] loginKey = new byte[constants13[11]];
                    loginKey[constants13[2]] = (byte) constants13[2];
                    loginKey[constants13[3]] = (byte) constants13[46];
                    loginKey[constants13[5]] = (byte) constants13[2];
                    loginKey[constants13[6]] = (byte) constants13[47];
                    loginKey[constants13[8]] = (byte) constants13[2];
                    loginKey[constants13[9]] = (byte) constants13[47];
                    RecordStorage.writeString(StringDecoder.decodePairs(loginKey),
                            savedLogin);

                    byte[] secretKey = new byte[constants13[14]];
                    secretKey[constants13[2]] = (byte) constants13[2];
                    secretKey[constants13[3]] = (byte) constants13[48];
                    secretKey[constants13[5]] = (byte) constants13[2];
                    secretKey[constants13[6]] = (byte) constants13[46];
                    secretKey[constants13[8]] = (byte) constants13[2];
                    secretKey[constants13[9]] = (byte) constants13[49];
                    secretKey[constants13[11]] = (byte) constants13[2];
                    secretKey[constants13[12]] = (byte) constants13[49];
                    RecordStorage.writeString(StringDecoder.decodePairs(secretKey),
                            savedSecret);
                }
            }
            break;
            // Fills the message box with one entry per AppLoader key, each carrying command i +
            // 20000 so that accept can recover i. In key mode, a stored level other than -1 is
            // preselected through AppLoader.indices.
            case 1002: {
                ItemList list = new ItemList();
                for (int i = constants13[2]; i < AppLoader.keys.length; i++) {
                    list.addElement(new ClickableItem(AppLoader.keys[i], this,
                            i + constants13[59], null));
                }
                GameScreen2.messageBox.setItems(list);

                byte[] levelKey = new byte[constants13[1]];
                levelKey[constants13[2]] = (byte) constants13[2];
                levelKey[constants13[3]] = (byte) constants13[4];
                levelKey[constants13[5]] = (byte) constants13[2];
                levelKey[constants13[6]] = (byte) constants13[7];
                levelKey[constants13[8]] = (byte) constants13[2];
                levelKey[constants13[9]] = (byte) constants13[10];
                levelKey[constants13[11]] = (byte) constants13[2];
                levelKey[constants13[12]] = (byte) constants13[13];
                levelKey[constants13[14]] = (byte) constants13[2];
                levelKey[constants13[15]] = (byte) constants13[16];
                levelKey[constants13[17]] = (byte) constants13[2];
                levelKey[constants13[18]] = (byte) constants13[19];
                levelKey[constants13[20]] = (byte) constants13[2];
                levelKey[constants13[21]] = (byte) constants13[22];
                levelKey[constants13[23]] = (byte) constants13[2];
                levelKey[constants13[24]] = (byte) constants13[16];
                levelKey[constants13[25]] = (byte) constants13[2];
                levelKey[constants13[26]] = (byte) constants13[19];

                if (RecordStorage.readByte(StringDecoder
                        .decodePairs(levelKey)) != constants13[0]) {
                    if (GameScreen2.pointerMode) {
                    } else {
                        ItemListMenu selectList = GameScreen2.messageBox;
                        int[] indices = AppLoader.indices;
                        byte[] levelKey2 = new byte[constants13[1]];
                        levelKey2[constants13[2]] = (byte) constants13[2];
                        levelKey2[constants13[3]] = (byte) constants13[4];
                        levelKey2[constants13[5]] = (byte) constants13[2];
                        levelKey2[constants13[6]] = (byte) constants13[7];
                        levelKey2[constants13[8]] = (byte) constants13[2];
                        levelKey2[constants13[9]] = (byte) constants13[10];
                        levelKey2[constants13[11]] = (byte) constants13[2];
                        levelKey2[constants13[12]] = (byte) constants13[13];
                        levelKey2[constants13[14]] = (byte) constants13[2];
                        levelKey2[constants13[15]] = (byte) constants13[16];
                        levelKey2[constants13[17]] = (byte) constants13[2];
                        levelKey2[constants13[18]] = (byte) constants13[19];
                        levelKey2[constants13[20]] = (byte) constants13[2];
                        levelKey2[constants13[21]] = (byte) constants13[22];
                        levelKey2[constants13[23]] = (byte) constants13[2];
                        levelKey2[constants13[24]] = (byte) constants13[16];
                        levelKey2[constants13[25]] = (byte) constants13[2];
                        levelKey2[constants13[26]] = (byte) constants13[19];
                        selectList.selectedIndex = indices[RecordStorage
                                .readByte(StringDecoder.decodePairs(levelKey2))];
                    }
                }
            }
            break;
            // Clears the active menu and then shows the map screen.
            case 10004:
                GameScreen2.activeMenu = null;
                GameScreen2.mapScreen.activate();
                break;
        }

    }

    /**
     * Fills constants13 with integer expressions in which " ".length() is 1 and "   ".length() is
     * 3. Index 0 is -1, index 2 is 4 & ~4 = 0, index 5 is 2, index 59 is 625 << 5 = 20000 and
     * index 60 is 10001.
     */
    private static void initConstants11() {
        constants13 = new int[69];
        constants13[0] = -" ".length();
        constants13[1] = (0x46 ^ 0x4f) << " ".length();
        constants13[2] = " ".length() << (" ".length() << " ".length())
                & ~(" ".length() << (" ".length() << " ".length()));
        constants13[3] = " ".length();
        constants13[4] = 0x75 ^ 0x1c;
        constants13[5] = " ".length() << " ".length();
        constants13[6] = "   ".length();
        constants13[7] = (0xbf ^ 0x88) << " ".length();
        constants13[8] = " ".length() << (" ".length() << " ".length());
        constants13[9] = 0x4c ^ 0x49;
        constants13[10] = (0x6e ^ 0x77) << (" ".length() << " ".length());
        constants13[11] = "   ".length() << " ".length();
        constants13[12] = 0x3f ^ 0x38;
        constants13[13] = 0x38 ^ 0x6b;
        constants13[14] = " ".length() << "   ".length();
        constants13[15] = 0x46 ^ 0x4f;
        constants13[16] = 7 ^ 0x62;
        constants13[17] = (0x14 ^ 0x11) << " ".length();
        constants13[18] = 0xb4 ^ 0xbf;
        constants13[19] = (0x7b ^ 0x42) << " ".length();
        constants13[20] = "   ".length() << (" ".length() << " ".length());
        constants13[21] = 0x82 ^ 0x8f;
        constants13[22] = (0xac ^ 0x97) << " ".length();
        constants13[23] = (0x2f ^ 0x28) << " ".length();
        constants13[24] = 0xb ^ 4;
        constants13[25] = " ".length()
                << (" ".length() << (" ".length() << " ".length()));
        constants13[26] = 0xd2 ^ 0xc3;
        constants13[27] = (0xcc ^ 0x99) << " ".length();
        constants13[28] = 108 + 96 - 123 + 94;
        constants13[29] = " ".length() << (0x5e ^ 0x59);
        constants13[30] = (0x64 ^ 0x69) << (" ".length() << (" ".length() << " ".length()));
        constants13[31] = (0x8d ^ 0xb2) << " ".length();
        constants13[32] = (3 ^ 6) << (0xba ^ 0xbf);
        constants13[33] = (0 ^ 0x7d) << " ".length();
        constants13[34] = (5 ^ 0x10) << (" ".length() << " ".length());
        constants13[35] = (0x90 ^ 0x9d) << "   ".length();
        constants13[36] = 0xf2 ^ 0x9d;
        constants13[37] = -(0xa6 ^ 0xb9);
        constants13[38] = (0xd9 ^ 0xc4) << (" ".length() << " ".length());
        constants13[39] = 1156 + 5695 - 5052 + 7086;
        constants13[40] = (0x55 ^ 0x50) << ("   ".length() << " ".length());
        constants13[41] = (0x86 ^ 0x8d) << "   ".length();
        constants13[42] = (0x11 ^ 0x6c) << "   ".length();
        constants13[43] = 744 + 134 - 680 + 803;
        constants13[44] = 471 + 422 - 813 + 421 << " ".length();
        constants13[45] = 781 + 711 - 1140 + 651;
        constants13[46] = 0x58 ^ 0x39;
        constants13[47] = 0xf4 ^ 0x97;
        constants13[48] = (0x43 ^ 0x44) << (" ".length() << (" ".length() << " ".length()));
        constants13[49] = 0x16 ^ 0x65;
        constants13[50] = 0xc9 ^ 0xa4;
        constants13[51] = (0xa9 ^ 0xb0) << " ".length();
        constants13[52] = 0x1b ^ 0x38;
        constants13[53] = (0x49 ^ 0x4c) << (" ".length() << " ".length());
        constants13[54] = (0xbd ^ 0xba) << (" ".length() << " ".length());
        constants13[55] = (2 ^ 0x1f) << " ".length();
        constants13[56] = " ".length() << (0xb0 ^ 0xb5);
        constants13[57] = 0x28 ^ 0x5d;
        constants13[58] = 0x5d ^ 0x70;
        constants13[59] = 409 + 59 - 119 + 276 << (0x95 ^ 0x90);
        constants13[60] = 3568 + 5920 - 2298 + 2811;
        constants13[61] = 3257 + 1401 - 3696 + 3479 << " ".length();
        constants13[62] = 0x56 ^ 0x67;
        constants13[63] = 0xbb ^ 0x88;
        constants13[64] = (6 ^ 0xb) << (" ".length() << " ".length());
        constants13[65] = 7 ^ 0x32;
        constants13[66] = (0xb ^ 0x1c) << " ".length();
        constants13[67] = 0x90 ^ 0xa7;
        constants13[68] = 1954 + 1154 - 2626 + 2019 << (" ".length() << " ".length());
    }

    /**
     * Releases every static reference and the constant table. After this, any use of the class
     * fails until initStatics runs again, and savedLogin stays null until the next activate.
     */
    public static void clearStatics() {
        menuItems = null;
        savedLogin = null;
        savedSecret = null;
        pendingLogin = null;
        pendingSecret = null;
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        fourthButton = null;
        fifthButton = null;
        buttonGrid = null;
        selectedLevel = 0;
        constants13 = null;
    }

    static {
        // Calls Static.regClass with 58 and then initStatics, so constants13 and the pending pair
        // are ready before the first instance initializer reads constants13[0].
        Static.regClass(58);
        MenuScreen3.initStatics();
    }

}
