/*
 * Drives a login and registration form: the constructor lays out four TextInput fields and the
 * command items, onTick animates and picks the softkey commands each frame, handleInput and
 * onKeyEvent move focus and pass keys to the focused field, and paint draws the panel, placeholder
 * labels or wrapped tips. Menu items carry numeric ids that match the cases of accept, which runs
 * validation, dialogs, record storage writes and the network sends. registerMode is the shared
 * switch: when false only the login and password fields are ticked, painted and fed keys, and when
 * true the confirm and email fields join them. activate and openRegistration reset the slide-in
 * offset and background before the screen is shown.
 */
import javax.microedition.lcdui.Image;

public final class LoginScreen extends Screen implements Callback
{
    private TextInput loginField;
    private TextInput passwordField;
    private TextInput confirmField;  // пароль повторно
    private TextInput emailField;

    private static LoginScreen instance;

    /**
     * Form position 0 is login, 1 password, 2 confirm and 3 email; key navigation wraps within
     * 0..3, and in login mode position 2 makes onTick offer the altItem toggle as the center
     * command.
     */
    private int focusIndex;
    private int fieldWidth;
    /**
     * scrollOffset eases toward scrollTarget in onTick; activate, openRegistration and the
     * constructor put it back to -50 so the slide-in replays.
     */
    private int scrollOffset;
    private int scrollTarget;
    /**
     * Flipped by accept case 2001 and by a tap in the toggle area in handleInput; onTick picks the
     * altItem label from it.
     */
    private boolean showAltLogo = false;
    private boolean registerMode = false;

    private MenuItem loginItem;
    private MenuItem altItem;
    private MenuItem registerItem;
    /**
     * Kept so accept case 10021 can put the original left command back after leaving registration
     * mode.
     */
    private MenuItem currentItem;

    public static Image logo;
    private int titleY;
    /**
     * -1 keeps the tip rotation in onTick switched off; any value of 0 or more makes it advance
     * every 100 frames.
     */
    private int frameIndex = -1;

    /**
     * Bounce state: bounceOffset starts 40 below rest and gains speed bounceAmplitude, which grows
     * by bounceStep per tick until the offset passes zero and the direction flips.
     */
    private int bounceStep = 2;
    private int bounceAmplitude = 0;
    private int bounceOffset = -40;
    private int bounceDirection = 1;

    public static boolean initialized;
    /**
     * Name typed into the shopScreen input, kept between the entry step (20041) and the confirm or
     * cancel steps (200421, 200422).
     */
    private String pendingName = "";
    /**
     * Wrapped tip lines drawn by paint only while an overlay is open.
     */
    private String[] messageLines;

    static {
        // Class loading registers this class through Static.regClass(90) and then calls
        // cinitclone, whose body is empty.
        Static.regClass(90);
        cinitclone();
    }

    @Override
    public final void activate() {
        // Writes the default MainMenu data only when the record is missing, so saved data is never
        // overwritten here.
        if (RecordStorage.readRecord(StringCipher.decode("")) == null) {
            RecordStorage.writeRecord(StringCipher.decode(""), MainMenu.getDefaultData());
        }
        // Starting above the target makes onTick slide the form in again on every activation.
        this.scrollOffset = -50;
        this.registerMode = false;
        GameWorld.viewHeight = MainGameCanvas.screenHeight;
        // Background mode 2 forces background 0; otherwise the variant picked at random in the
        // constructor is kept.
        if (MainGameCanvas.backgroundMode == 2) {
            MainGameCanvas.setBackground(0);
        }
        else {
            MainGameCanvas.setBackground(GameMap.flagB);
        }
        // The parent activate runs after the view height and background are set and before the
        // game world state is cleared.
        super.activate();
        if (GameWorld.active != null) {
            GameWorld.active = null;
        }
        if (MainGameCanvas.messageBox != null) {
            MainGameCanvas.messageBox = new MessageBox();
        }
        MainGameCanvas.soundOn = false;
        // Login mode keeps the registration link (id 2005) on the left softkey; accept case 2005
        // turns it into a dialog.
        this.leftCommand = (this.currentItem = new MenuItem(Resources.registerLinkLabel, this, 2005, null));
        // Empties the world's objects, so no game objects from an earlier session stay behind the
        // form.
        GameWorld.objects.removeAllElements();
    }

    /**
     * Same setup as activate but in registration mode, and it neither checks the stored record nor
     * clears GameWorld.objects; the left command uses id 20051, which makes accept switch back to
     * the main screen.
     */
    public final void openRegistration(final boolean z) {
        this.registerMode = true;
        this.scrollOffset = -50;
        GameWorld.viewHeight = MainGameCanvas.screenHeight;
        if (MainGameCanvas.backgroundMode == 2) {
            MainGameCanvas.setBackground(0);
        }
        else {
            MainGameCanvas.setBackground(GameMap.flagB);
        }
        super.activate();
        if (GameWorld.active != null) {
            GameWorld.active = null;
        }
        if (MainGameCanvas.messageBox != null) {
            MainGameCanvas.messageBox = new MessageBox();
        }
        MainGameCanvas.soundOn = false;
        this.leftCommand = (this.currentItem = new MenuItem(StringCipher.decode(""), this, 20051, null));
    }

    /**
     * Records itself as the shared instance, picks a background, sizes and stacks the four fields,
     * fills saved credentials and assigns the softkey commands.
     */
    public LoginScreen() {
        LoginScreen.instance = this;
        registerMode = false;
        // The remainder of the clock in milliseconds divided by 9 gives a background variant from
        // 0 to 8.
        GameMap.flagB = (byte)(System.currentTimeMillis() % 9L);
        // background variants 5 and 6 are replaced by 4
        if (GameMap.flagB == 5 || GameMap.flagB == 6) {
            GameMap.flagB = (byte)4;
        }
        // GameWorld.init(true) runs before the scroll value is set, so the value of 100 is not
        // replaced by the init.
        GameWorld.init(true);
        GameWorld.backgroundScroll = 100;
        // Screens taller than 200 place the form 80 above tileHeight, smaller ones 65 above.
        if (MainGameCanvas.screenHeight > 200) {
            scrollTarget = MainGameCanvas.tileHeight - 80;
        }
        else {
            scrollTarget = MainGameCanvas.tileHeight - 65;
        }
        scrollOffset = -50;
        // Screen width minus 30, kept between 135 and 155: a 240-wide screen gives 210, cut to
        // 155; a 128-wide screen gives 98, raised to 135.
        fieldWidth = MainGameCanvas.screenWidth - 30;
        if (fieldWidth < 135) {
            fieldWidth = 135;
        }
        if (fieldWidth > 155) {
            fieldWidth = 155;
        }
        // On screens 160 or less tall the first field sits at a fixed y of 20.
        titleY = MainGameCanvas.tileHeight - Screen.barHeight - 5;
        if (MainGameCanvas.screenHeight <= 160) {
            titleY = 20;
        }
        (this.loginField = new TextInput()).title = Resources.loginLabel;
        // Every field starts 77 left of tileWidth; paint centers the 170-wide panel on tileWidth
        // too (tileWidth - 85).
        this.loginField.left = MainGameCanvas.tileWidth - 20 - 57;
        this.loginField.top = this.titleY;
        this.loginField.width = this.fieldWidth;
        this.loginField.height = Screen.barHeight + 2;
        this.loginField.focused = true;
        this.loginField.setInputMode(3);
        // TextInput keeps the MIDlet and canvas in static fields, set once here before any field
        // is edited.
        TextInput.midlet = TableLoader.instance;
        TextInput.canvas = GameCanvas.instance;
        (this.passwordField = new TextInput()).title = Resources.passwordLabel;
        this.passwordField.left = MainGameCanvas.tileWidth - 20 - 57;
        // titleY is advanced by 35 before each later field, so the fields sit at titleY, +35, +70
        // and +105, and titleY ends at the email field's top.
        this.passwordField.top = (this.titleY += 35);
        this.passwordField.width = this.fieldWidth;
        this.passwordField.height = Screen.barHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);
        (this.confirmField = new TextInput()).title = Resources.confirmFieldTitle;
        this.confirmField.left = MainGameCanvas.tileWidth - 20 - 57;
        this.confirmField.top = (this.titleY += 35);
        this.confirmField.width = this.fieldWidth;
        this.confirmField.height = Screen.barHeight + 2;
        this.confirmField.focused = false;
        this.confirmField.setInputMode(2);
        (this.emailField = new TextInput()).title = StringCipher.decode("");
        this.emailField.left = MainGameCanvas.tileWidth - 20 - 57;
        this.emailField.top = (this.titleY += 35);
        this.emailField.width = this.fieldWidth;
        this.emailField.height = Screen.barHeight + 2;
        this.emailField.focused = false;
        this.emailField.setInputMode(3);
        this.showAltLogo = true;
        // Saved credentials fill the fields unless the key starts with the decoded prefix, in
        // which case both fields are cleared.
        if (MainMenu.key != null) {
            if (MainMenu.key.startsWith(StringCipher.decode(""))) {
                this.loginField.setText("");
                this.passwordField.setText("");
            }
            else {
                this.loginField.setText(MainMenu.key);
                this.passwordField.setText(MainMenu.keySuffix);
            }
        }
        this.focusIndex = 0;
        this.loginItem = new MenuItem(Resources.loginButtonLabel, this, 2000, null);
        this.altItem = new MenuItem(Resources.toggleOffLabel, this, 2001, null);
        this.registerItem = new MenuItem(Resources.registerLabel, this, 2002, null);
        new MenuItem(Resources.registerLinkLabel, this, 2004, null);
        if (!this.registerMode) {
            this.leftCommand = (this.currentItem = new MenuItem(Resources.registerLinkLabel, this, 2005, null));
        }
        else {
            this.leftCommand = (this.currentItem = new MenuItem(Resources.backLabel, this, 20051, null));
        }
        // Touch screens at least 320 wide get the login button on the right softkey and no center
        // command; other devices put login in the center and the field's own menu on the right.
        if (MainGameCanvas.pointerEnabled && MainGameCanvas.screenWidth >= 320) {
            this.centerCommand = null;
            this.rightCommand = this.loginItem;
        }
        else {
            this.centerCommand = this.loginItem;
            this.rightCommand = this.loginField.menu;
        }
    }
    
    /**
     * Returns the instance most recently built by the constructor, or null after clears.
     */
    public static LoginScreen getInstance() {
        return LoginScreen.instance;
    }
    
    /**
     * Stores 1 for sound on and 2 for off, besides setting the live flag.
     */
    private static void saveSoundSetting(final boolean b) {
        MainGameCanvas.soundOn = b;
        RecordStorage.writeByte(StringCipher.decode(""), b ? 1 : 2);
    }
    
    /**
     * Sends a login request and then the name, password and email in a named message; the wait
     * prompt and status 3 are shown first so the user sees progress while the reply is pending.
     */
    private void startSession(final String s) {
        TableLoader.title = TableLoader.values[0];
        MainGameCanvas.showPrompt(Resources.pleaseWaitTitle);
        MainGameCanvas.showStatus(3);
        MainGameCanvas.showPrompt(Resources.registeringText);
        PacketSender.getInstance().sendLoginRequest();
        PacketSender.getInstance().sendNamedMessage(s, this.passwordField.getText(), this.emailField.getText());
    }
    
    @Override
    public final void onTick() {
        // The background scroll climbs by one each tick and resets to 100 once it passes three
        // screen widths plus 100, e.g. past 820 on a 240-wide screen.
        if ((GameWorld.backgroundScroll += 1) > MainGameCanvas.screenWidth * 3 + 100) {
            GameWorld.backgroundScroll = 100;
        }
        this.loginField.tick();
        this.passwordField.tick();
        if (this.registerMode) {
            this.confirmField.tick();
            this.emailField.tick();
        }
        // Halves the remaining gap each tick: target 100 from -50 gives 25, 62, 81 and so on; a
        // gap of 1 yields 1 >> 1 = 0, so the offset can rest one below the target.
        if (this.scrollTarget != this.scrollOffset) {
            this.scrollOffset += this.scrollTarget - this.scrollOffset >> 1;
        }
        // Softkey commands are recomputed every tick, so changes made elsewhere to centerCommand
        // or rightCommand in pointer mode last only until the next tick.
        if (MainGameCanvas.pointerEnabled) {
            this.centerCommand = null;
            if (this.registerMode) {
                this.rightCommand = this.registerItem;
            }
            else {
                this.rightCommand = this.loginItem;
            }
        }
        else if (this.registerMode) {
            this.centerCommand = this.registerItem;
        }
        else if (this.focusIndex == 2) {
            this.centerCommand = this.altItem;
            if (this.showAltLogo) {
                this.centerCommand.label = Resources.toggleOnLabel;
            }
            else {
                this.centerCommand.label = Resources.toggleOffLabel;
            }
        }
        else {
            this.centerCommand = this.loginItem;
        }
        // Trace from offset -40, speed 0, step 2: offsets run -40, -38, -34, -28, -20, -10, 2;
        // passing zero flips the direction and cuts the speed from 14 to 10, then the offset falls
        // to -8, -16, -22, -26, -28 until the speed reaches 0 and flips back upward.
        if (this.bounceAmplitude >= 0) {
            this.bounceOffset += this.bounceDirection * this.bounceAmplitude;
            this.bounceAmplitude += this.bounceDirection * this.bounceStep;
            if (this.bounceAmplitude <= 0) {
                this.bounceDirection = -this.bounceDirection;
            }
            if (this.bounceOffset > 0) {
                this.bounceDirection = -this.bounceDirection;
                this.bounceAmplitude -= 2 * this.bounceStep;
            }
        }
        // Advances the tip every 100 frames, wraps to the first tip after the last, and rewraps it
        // to the screen width minus 40.
        if (this.frameIndex >= 0 && MainGameCanvas.frameCounter % 100 == 0) {
            ++this.frameIndex;
            if (this.frameIndex >= Resources.tips.length) {
                this.frameIndex = 0;
            }
            this.messageLines = BitmapFont.boldFont.wrapLines(Resources.tips[this.frameIndex], MainGameCanvas.screenWidth - 40);
        }
    }
    
    @Override
    public final void onKeyEvent(final int n) {
        // Only the first focused field in order login, password, confirm, email gets the key;
        // confirm and email are skipped outside registration mode.
        if (this.loginField.focused) {
            this.loginField.handleKey(n);
        }
        else if (this.passwordField.focused) {
            this.passwordField.handleKey(n);
        }
        else if (this.registerMode && this.confirmField.focused) {
            this.confirmField.handleKey(n);
        }
        else if (this.registerMode && this.emailField.focused) {
            this.emailField.handleKey(n);
        }
        // The parent handler always sees the key as well, after the field.
        super.onKeyEvent(n);
    }
    
    @Override
    public final void deactivate() {
        super.deactivate();
    }
    
    @Override
    public final void paint(final ScaledGraphics scaledGraphics) {
        scaledGraphics.setColor(0);
        scaledGraphics.fillRectScaled(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        MainGameCanvas.paintBackground(scaledGraphics);
        // The logo's y is 45 above the first field, moved 5 lower on screens 220 or less tall.
        int n = this.loginField.top - 45;
        if (MainGameCanvas.screenHeight <= 220) {
            n += 5;
        }
        // While an overlay such as a dialog is open, the form is hidden and the wrapped tip lines
        // are drawn in its place.
        if (MainGameCanvas.overlay == null) {
            if (this.registerMode) {
                // The panel is 150 tall for four fields in registration mode and 90 for two in
                // login mode.
                FrameRenderer.drawPanelBorder(MainGameCanvas.tileWidth - 85, this.loginField.top - 15, 170, 150, scaledGraphics);
            }
            else {
                FrameRenderer.drawPanelBorder(MainGameCanvas.tileWidth - 85, this.loginField.top - 15, 170, 90, scaledGraphics);
            }
            if (MainGameCanvas.screenHeight > 160 && LoginScreen.logo != null) {
                scaledGraphics.drawImageScaled(LoginScreen.logo, MainGameCanvas.tileWidth, n - 2, 3);
            }
            this.loginField.paint(scaledGraphics);
            this.passwordField.paint(scaledGraphics);
            if (this.registerMode) {
                this.confirmField.paint(scaledGraphics);
                this.emailField.paint(scaledGraphics);
            }
            // Resets the clip to the full screen after the fields paint, so the placeholder and
            // corner text are not cut off by a field's clip.
            scaledGraphics.setClipScaled(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
            final int n2 = 0;
            // Screens wider than 200 draw the label inside each empty field, in the clay font when
            // it has focus and instanceE otherwise; narrower screens draw short labels 35 to the
            // left of the field.
            if (MainGameCanvas.screenWidth > 200) {
                if (this.loginField.getText().equals("")) {
                    if (!this.loginField.focused) {
                        BitmapFont.instanceE.drawString(scaledGraphics, Resources.loginLabel, this.loginField.left + 5, this.loginField.top + 7, n2);
                    }
                    else {
                        BitmapFont.clay.drawString(scaledGraphics, Resources.loginLabel, this.loginField.left + 5, this.loginField.top + 7, n2);
                    }
                }
                if (this.passwordField.getText().equals("")) {
                    if (!this.passwordField.focused) {
                        BitmapFont.instanceE.drawString(scaledGraphics, Resources.passwordLabel, this.passwordField.left + 5, this.passwordField.top + 7, n2);
                    }
                    else {
                        BitmapFont.clay.drawString(scaledGraphics, Resources.passwordLabel, this.passwordField.left + 5, this.passwordField.top + 7, n2);
                    }
                }
                if (this.registerMode) {
                    if (this.confirmField.getText().equals("")) {
                        if (!this.confirmField.focused) {
                            BitmapFont.instanceE.drawString(scaledGraphics, Resources.repeatLabel, this.confirmField.left + 5, this.confirmField.top + 7, n2);
                            BitmapFont.instanceE.drawString(scaledGraphics, Resources.passwordLabel, this.confirmField.left + 50, this.confirmField.top + 7, n2);
                        }
                        else {
                            BitmapFont.clay.drawString(scaledGraphics, Resources.repeatLabel, this.confirmField.left + 5, this.confirmField.top + 7, n2);
                            BitmapFont.clay.drawString(scaledGraphics, Resources.passwordLabel, this.confirmField.left + 50, this.confirmField.top + 7, n2);
                        }
                    }
                    if (this.emailField.getText().equals("")) {
                        if (!this.emailField.focused) {
                            BitmapFont.instanceE.drawString(scaledGraphics, StringCipher.decode(""), this.emailField.left + 5, this.emailField.top + 5, n2);
                        }
                        else {
                            BitmapFont.clay.drawString(scaledGraphics, StringCipher.decode(""), this.emailField.left + 5, this.emailField.top + 5, n2);
                        }
                    }
                }
            }
            else {
                if (this.loginField.getText().equals("")) {
                    BitmapFont.instanceE.drawString(scaledGraphics, Resources.loginShortLabel, this.loginField.left - 35, this.loginField.top + 7, n2);
                }
                if (this.passwordField.getText().equals("")) {
                    BitmapFont.instanceE.drawString(scaledGraphics, Resources.passwordShortLabel, this.passwordField.left - 35, this.passwordField.top + 7, n2);
                }
                // On narrow screens the confirm and email labels in registration mode are drawn
                // whatever the fields contain.
                if (this.registerMode) {
                    BitmapFont.instanceE.drawString(scaledGraphics, Resources.repeatShortLabel, this.confirmField.left - 35, this.confirmField.top - 1, n2);
                    BitmapFont.instanceE.drawString(scaledGraphics, Resources.passwordShortLabel, this.confirmField.left - 35, this.confirmField.top + 13, n2);
                    BitmapFont.instanceE.drawString(scaledGraphics, StringCipher.decode(""), this.emailField.left - 35, this.emailField.top + 5, n2);
                }
            }
        }
        else if (this.messageLines != null) {
            for (int i = 0; i < this.messageLines.length; ++i) {
                // Lines are centered on the screen, 10 apart, starting 15 above the first field.
                BitmapFont.boldFont.drawStringWithOutline(scaledGraphics, this.messageLines[i], MainGameCanvas.screenWidth / 2, this.loginField.top - 15 + i * 10, 2, BitmapFont.clay);
            }
        }
        String s = StringCipher.decode("");
        // Drawn last before the parent paint, at 5 from the right edge and 5 from the top, so it
        // sits above the form and the overlay text.
        BitmapFont.clay.drawString(scaledGraphics, s, MainGameCanvas.screenWidth - 5, 5, 1);
        super.paint(scaledGraphics);
    }
    
    @Override
    public final void handleInput() {
        // keysPressed index 2 moves focus back and index 8 forward, each wrapping round within
        // 0..3.
        if (MainGameCanvas.keysPressed[2]) {
            --this.focusIndex;
            if (this.focusIndex < 0) {
                this.focusIndex = 3;
            }
        }
        else if (MainGameCanvas.keysPressed[8]) {
            ++this.focusIndex;
            if (this.focusIndex > 3) {
                this.focusIndex = 0;
            }
        }
        if (MainGameCanvas.keysPressed[2] || MainGameCanvas.keysPressed[8]) {
            // Clearing the pressed keys stops super.handleInput from acting on the same press.
            MainGameCanvas.clearKeysPressed();
            // Each branch sets all four focus flags so at most one field is focused, and points
            // the right softkey at that field's menu.
            if (this.focusIndex == 1) {
                this.loginField.focused = false;
                this.passwordField.focused = true;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                this.rightCommand = this.passwordField.menu;
            }
            else if (this.focusIndex == 0) {
                this.loginField.focused = true;
                this.passwordField.focused = false;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                this.rightCommand = this.loginField.menu;
            }
            else {
                this.loginField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    if (this.focusIndex == 2) {
                        this.confirmField.focused = true;
                        this.emailField.focused = false;
                        this.rightCommand = this.confirmField.menu;
                    }
                    else if (this.focusIndex == 3) {
                        this.emailField.focused = true;
                        this.confirmField.focused = false;
                        this.rightCommand = this.emailField.menu;
                    }
                }
            }
        }
        // A pointer release picks a position by hit-testing field rectangles from top to bottom.
        if (MainGameCanvas.released) {
            if (MainGameCanvas.isPointerInRect(this.loginField.left, this.loginField.top, this.loginField.width, this.loginField.height)) {
                this.focusIndex = 0;
            }
            else if (MainGameCanvas.isPointerInRect(this.passwordField.left, this.passwordField.top, this.passwordField.width, this.passwordField.height)) {
                this.focusIndex = 1;
            }
            else {
                if (this.registerMode) {
                    if (MainGameCanvas.isPointerInRect(this.confirmField.left, this.confirmField.top, this.confirmField.width, this.confirmField.height)) {
                        this.focusIndex = 2;
                    }
                    else if (MainGameCanvas.isPointerInRect(this.emailField.left, this.emailField.top, this.emailField.width, this.emailField.height)) {
                        this.focusIndex = 3;
                    }
                }
                else if (MainGameCanvas.isPointerInRect(this.loginField.left - 20, MainGameCanvas.tileHeight + 40, 80, 20)) {
                    this.showAltLogo = !this.showAltLogo;
                }
                // Any release outside the login and password fields ends with position 2.
                this.focusIndex = 2;
            }
        }
        super.handleInput();
        // Cleared again after the parent has run, so nothing pressed this frame reaches the next
        // one.
        MainGameCanvas.clearKeysPressed();
    }
    
    @Override
    public final void accept(final int n, final Object o) {
        switch (n) {
            case 1005: {
                // Answers route to 3000 (sound off) or 3001 (sound on), both of which save the
                // choice and close the dialogs.
                MainGameCanvas.showDialog(Resources.soundQuestion, new MenuItem(StringCipher.decode(""), this, 3000, null), new MenuItem(StringCipher.decode(""), this, 3001, null));
                return;
            }
            case 1006: {
                MainGameCanvas.showDialog(Resources.exitQuestion, new MenuItem(Resources.yesLabel, this, 10061, null), new MenuItem(Resources.cancelLabel, MainGameCanvas.getInstance(), 8882, null));
                return;
            }
            case 1004: {
                // Builds the options menu: a sound toggle only without a pointer, chosen by
                // whether the stored byte is 1, then exit, then clear data only while this screen
                // is current.
                final SyncVector list = new SyncVector();
                final int storedValue = RecordStorage.readByte(StringCipher.decode(""));
                if (!MainGameCanvas.pointerEnabled) {
                    if (storedValue == 1) {
                        list.addElement(new MenuItem(Resources.turnOffLabel, this, 10041, null));
                    }
                    else {
                        list.addElement(new MenuItem(Resources.turnOnLabel, this, 10042, null));
                    }
                }
                list.addElement(new MenuItem(Resources.exitLabel, this, 1006, null));
                if (MainGameCanvas.currentScreen == this) {
                    list.addElement(new MenuItem(Resources.clearDataLabel, this, 1009, null));
                }
                MainGameCanvas.messageBox.setItems(list);
                return;
            }
            case 20052: {
                TableLoader.openUrl(StringCipher.decode(""));
                return;
            }
            case 200422: {
                MainGameCanvas.showMessage(Resources.format(Resources.nameSentFormat, this.pendingName));
                return;
            }
            case 200421: {
                MainGameCanvas.closeDialogs();
                // The name is copied into a local before the prompts are shown and then sent with
                // status 1.
                final String pendingName = this.pendingName;
                TableLoader.title = TableLoader.values[0];
                MainGameCanvas.showPrompt(Resources.pleaseWaitTitle);
                MainGameCanvas.showStatus(1);
                MainGameCanvas.showPrompt(Resources.sendingText);
                PacketSender.getInstance().sendString(pendingName);
                return;
            }
            case 20051: {
                GameWorld.getMainScreen().activate();
                return;
            }
            case 20041: {
                // The name is read before closeDialogs; an empty name stops here with an error,
                // otherwise a confirm dialog is shown.
                this.pendingName = MainGameCanvas.shopScreen.input.getText().toString();
                MainGameCanvas.closeDialogs();
                if (this.pendingName.equals("")) {
                    MainGameCanvas.showMessage(Resources.emptyNameError);
                    return;
                }
                MainGameCanvas.showDialog(Resources.nameConfirmQuestion, new MenuItem(Resources.acceptLabel, this, 200421, null), new MenuItem(Resources.cancelLabel, this, 200422, null));
                return;
            }
            case 10061: {
                MainGameCanvas.closeDialogs();
                // Releases fonts and then tells the MIDlet runtime the application is ending.
                SettingsMenu.fontForIndex(-1);
                TableLoader.instance.notifyDestroyed();
                return;
            }
            case 10042: {
                // Writes 1 here and 0 for the turn-off case; the 1004 menu treats a stored 1 as
                // on.
                RecordStorage.writeByte(StringCipher.decode(""), 1);
                MainGameCanvas.showRequest(Resources.settingChangedText, 8885, null);
                return;
            }
            case 10041: {
                RecordStorage.writeByte(StringCipher.decode(""), 0);
                MainGameCanvas.showRequest(Resources.settingChangedText, 8885, null);
                return;
            }
            case 2005: {
                MainGameCanvas.showDialog(StringCipher.decode(""), new MenuItem(Resources.loginButtonLabel, this, 20052, null), new MenuItem(Resources.cancelLabel, MainGameCanvas.instance, 8882, null));
                return;
            }
            case 2004: {
                MainGameCanvas.shopScreen.open(Resources.nameInputTitle, new MenuItem(Resources.loginButtonLabel, this, 20041, null), 0);
                return;
            }
            case 2003: {
                TableLoader.openUrl(StringCipher.decode(""));
                return;
            }
            case 2000: {
                // Credentials are copied only when both fields are filled, but the hud is
                // activated either way.
                if (!this.loginField.getText().equals("") && !this.passwordField.getText().equals("")) {
                    MainMenu.pendingKey = this.loginField.getText();
                    MainMenu.pendingSuffix = this.passwordField.getText();
                }
                MainGameCanvas.hud.activate();
                return;
            }
            case 2001: {
                if (this.showAltLogo) {
                    this.showAltLogo = false;
                    return;
                }
                this.showAltLogo = true;
                return;
            }
            case 10021: {
                // Leaves registration mode, puts focus back on the login field and restores the
                // left command saved in currentItem.
                this.registerMode = false;
                this.confirmField.focused = false;
                this.passwordField.focused = false;
                this.loginField.focused = true;
                this.rightCommand = this.loginField.menu;
                this.leftCommand = this.currentItem;
                return;
            }
            case 1002: {
                this.registerMode = true;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                this.passwordField.focused = false;
                this.loginField.focused = true;
                this.rightCommand = this.loginField.menu;
                // The back item carries id 10021, which undoes this switch.
                this.leftCommand = new MenuItem(Resources.backLabel, this, 10021, null);
                return;
            }
            case 2002: {
                // Checks run in this order, each stopping at its first failure: empty name, a
                // non-printable character, empty password, empty confirmation, name shorter than
                // 5, passwords differ. "abcd" with matching passwords fails only at the length
                // check.
                if (this.loginField.getText().equals("")) {
                    MainGameCanvas.showMessage(Resources.emptyNameError);
                    break;
                }
                final char[] charArray = this.loginField.getText().toCharArray();
                for (int i = 0; i < charArray.length; ++i) {
                    if (!TextInput.isPrintable(charArray[i])) {
                        MainGameCanvas.showMessage(Resources.invalidNameError);
                        return;
                    }
                }
                if (this.passwordField.getText().equals("")) {
                    MainGameCanvas.showMessage(Resources.emptyPasswordError);
                    break;
                }
                if (this.confirmField.getText().equals("")) {
                    MainGameCanvas.showMessage(Resources.emptyConfirmError);
                    break;
                }
                this.confirmField.getText().equals("");
                if (this.loginField.getText().length() < 5) {
                    MainGameCanvas.showMessage(Resources.shortNameError);
                    break;
                }
                if (!this.passwordField.getText().equals(this.confirmField.getText())) {
                    MainGameCanvas.showMessage(Resources.passwordMismatchError);
                    break;
                }
                // With an email the confirm dialog names the login and its yes item sends id 4000;
                // without one a plain dialog offers OK with id 4001; both start the same session.
                if (!this.emailField.getText().equals("")) {
                    MainGameCanvas.dialog.show(String.valueOf(Resources.registerConfirmParts[0]) + StringCipher.decode("") + this.loginField.getText() + StringCipher.decode("") + Resources.registerConfirmParts[1], new MenuItem(Resources.yesLabel, this, 4000, null), null, new MenuItem(Resources.cancelLabel, MainGameCanvas.instance, 8882, null));
                    // Setting the overlay hides the form in paint while the dialog is up.
                    MainGameCanvas.overlay = MainGameCanvas.dialog;
                    return;
                }
                MainGameCanvas.showDialog(StringCipher.decode(""), new MenuItem(Resources.okLabel, this, 4001, null), new MenuItem(Resources.cancelLabel, MainGameCanvas.instance, 8882, null));
                break;
            }
            case 1003: {
                try {
                    // MIDlet.platformRequest can throw when the request cannot be handled; the
                    // error is printed and the screen stays as it is.
                    TableLoader.instance.platformRequest(StringCipher.decode(""));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1009: {
                // Removes every stored record, including the one activate recreates when missing.
                RecordStorage.deleteAllRecords();
                return;
            }
            case 3001: {
                saveSoundSetting(true);
                MainGameCanvas.closeDialogs();
                return;
            }
            case 3000: {
                saveSoundSetting(false);
                MainGameCanvas.closeDialogs();
                return;
            }
            case 4001: {
                // Both confirm ids send the login field's current text as the name.
                this.startSession(this.loginField.getText());
                break;
            }
            case 4000: {
                this.startSession(this.loginField.getText());
                return;
            }
            default:
                break;
        }
    }

    // Static state has no initial values to rebuild.
    public static void cinitclone() {
    }

    /**
     * Drops the shared instance and the logo and resets the initialized flag, so getInstance
     * returns null until a new screen is built.
     */
    public static void clears() {
        LoginScreen.instance = null;
        LoginScreen.logo = null;
        LoginScreen.initialized = false;
    }
}
