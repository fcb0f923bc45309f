/*
 * Drives a MIDP game from one canvas object: the static initializer builds the constants table and
 * the input arrays, the constructor registers with CanvasHost and loads fonts, images and tables,
 * and startLoop spawns the thread whose run() ticks the current Screen, counts timers and
 * repaints, padding each tick out to MainCommands.timeout milliseconds. Key and pointer callbacks
 * write into shared static arrays and flags (keysDown, keysPressed, keysReleased, pointer position
 * and drag state) that screens poll and clearKeysPressed consumes. The dialog helpers all reuse
 * one MessageDialog as the overlay, which takes key input and paints above the screen; its menu
 * items call back into accept(), which turns each action code into a PacketSender call or another
 * dialog. paintBackground draws layered parallax strips chosen by mode, and nearly every number
 * the class uses comes from the constants table, so initConstants must run before anything else.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainGameCanvas extends Widget implements Callback, Runnable {
    /**
     * When set, the constructor skips the animation frames and effect slots, loadEffects loads
     * nothing, and tryQueueEffect, tryQueueFx, updateEffects, paintEffects, updateClouds and the
     * layered background branch all bail out early. Those early returns are what keep the effect
     * arrays, which stay null in this mode, from being touched.
     */
    public static boolean lowMemory = false;

    public static Image backImage = null;

    public static boolean soundEnabled = false;

    public static boolean soundOn = false;

    public static boolean shakeActive = false;

    public static boolean suspended = false;

    public static boolean pointerEnabled = false;

    public static boolean pointerMidEnabled = false;

    public static boolean pointerSmallEnabled = false;

    public static boolean pointerLargeEnabled = false;

    /**
     * Assigned by the constructor and lazily created by getInstance(); it is also the callback
     * target of the MenuItems built by the static dialog helpers.
     */
    public static MainGameCanvas instance = null;

    public static DataStore dataStore = null;

    static boolean running = false;

    /**
     * Edge flags, one slot per logical key: set on a press and held until clearKeysPressed() runs,
     * so a short tap is still seen by a screen that polls later in the tick.
     */
    public static boolean[] keysPressed = null;

    /**
     * Set on release for most keys and never cleared within this class.
     */
    private static boolean[] keysReleased = null;

    /**
     * Level flags: true from press until the matching release, or until clearKeysDown().
     */
    public static boolean[] keysDown = null;

    /**
     * True from the first drag event until release; isPointerInside, isPointerInsideOffset and
     * isPointerInRegion only report a hit while this or released is set.
     */
    public static boolean dragging = false;

    public static boolean tapped = false;

    /**
     * Set on pointer release and cleared only by clearKeysPressed(), so a release counts as a
     * click for every hit test run before that call.
     */
    public static boolean released = false;

    public static int pointerX = 0;

    public static int pointerY = 0;

    /**
     * Last drag position; handlePointerPressed compares a new press against it to decide whether
     * to clear tapped.
     */
    public static int pressX = 0;

    public static int pressY = 0;

    /**
     * Small ring of recent press points, written at touchIndex by handlePointerPressed.
     */
    private static IntRect[] touchEvents = null;

    /**
     * Advanced once per loop tick; the cloud drift, the shake flash, the spinner frame and the
     * idle check are all derived from it.
     */
    public static int frameCounter = 0;

    public static int shakeTimer = 0;

    public static boolean blinkOn = false;

    public static boolean flashOn = false;

    private static long lastBlinkTime = 0L;

    private static long lastFlashTime = 0L;

    private static boolean useAltInput = false;

    public static int screenWidth = 0;

    public static int screenHeight = 0;

    public static int tileWidth = 0;

    public static int tileHeight = 0;

    /**
     * The screen that run() ticks and paint() draws; key presses go to it whenever no overlay is
     * shown.
     */
    public static Screen currentScreen = null;

    public static PopupMenu messageBox = null;

    public static MainMenu hud = null;

    public static LoginScreen mainMenu = null;

    public static SettingsMenu loadingScreen = null;

    /**
     * When non-null it takes every key press, is updated and painted instead of messageBox, and
     * pauses the walk-to-target action; closeDialogs() and several accept() cases set it back to
     * null.
     */
    public static Overlay overlay = null;

    public static MessageDialog dialog = null;

    public static MessagePanel shopScreen = null;

    public static ChoicePanel tradeScreen = null;

    public static FontCache fontCache = null;

    public static MenuScreen mapScreen = null;

    /**
     * Background layers drawn back to front; slot k scrolls by cameraX shifted right by
     * tileShiftBits[k] and repeats every tileSizes[k] pixels in the later mode branches.
     */
    private static Image[] tileImages = null;

    private static int bgColor = 0;

    private static int touchIndex = 0;

    public static int countdown = 0;

    private static int[] tileSizes = null;

    private static boolean tilesVisible = false;

    private static int bottomY = 0;

    private static int bannerY = 0;

    private static int tile1Y = 0;

    private static int tile2Y = 0;

    private static int tile3Y = 0;

    private static int groundY = 0;

    private static int tile4Y = 0;

    private static Image cloudImage = null;

    private static Image sunImage = null;

    public static Image[] numberImages = null;

    public static int digitWidth = 0;

    public static int digitHeight = 0;

    /**
     * Per-cloud positions; x moves in updateClouds and wraps past the right edge of the view.
     */
    private static int[] particleX = null;

    private static int[] particleY = null;

    private static int sunX = 0;

    private static int sunY = 0;

    /**
     * Selects which background layout paintBackground draws; each branch covers a range of values
     * bounded by constants entries.
     */
    public static int mode = 0;

    /**
     * Refreshed by key presses and drags only, never by a bare press or release; isIdle() and the
     * idle exit in run() measure time from it.
     */
    private static long lastInputTime = 0L;

    public static int lastKeyCode = 0;

    private static int[] tileShiftBits = null;

    private static int[] fxX = null;

    private static int[] fxY = null;

    /**
     * Per-slot frame counter for the static fx slots; the value constants[5] marks a free slot.
     */
    private static int[] fxState = null;

    private static Image[] effectImages = null;

    private static Image spriteSheet = null;

    private static Image[][] animFrames = null;

    public static boolean wasPaused = false;

    public static boolean wasSuspended = false;

    public static Image logoImage = null;

    public static Image splashImage = null;

    public static Image[] iconImages = null;

    private static int lastWidth = 0;

    private static int lastHeight = 0;

    private static int lastIndex = 0;

    public static String lastMessage = null;

    public static String pendingText = null;

    public static boolean ready = false;

    // Table of numeric constants, filled by initConstants()
    private static int[] constants;

    /**
     * Reused every paint: paint() swaps in the platform Graphics for the frame and draws through
     * this scaled wrapper.
     */
    private ScaledGraphics buffer;

    private int[] effectX;

    private int[] effectY;

    /**
     * Current animation frame of each instance effect slot, or constants[5] when idle; it indexes
     * the second dimension of animFrames.
     */
    private int[] effectState;

    /**
     * Set by pauseGame() and consumed on the loop thread, so resetGame() runs between ticks rather
     * than inside the caller.
     */
    private boolean needsReset;

    /**
     * Runs from the static initializer. initConstants() has to come first because every later line
     * reads the table. Input arrays are sized constants[2], the touch ring constants[3] and the
     * digit images constants[4]; lastWidth copies screenWidth, which at class initialization still
     * holds its declared 0, since the constructor has not run yet.
     */
    public static void cinitclone() {
        initConstants();
        lowMemory = constants[0] != 0;
        backImage = null;
        soundEnabled = constants[1] != 0;
        soundOn = constants[1] != 0;
        shakeActive = constants[0] != 0;
        pointerEnabled = constants[0] != 0;
        keysPressed = new boolean[constants[2]];
        keysReleased = new boolean[constants[2]];
        keysDown = new boolean[constants[2]];
        touchEvents = new IntRect[constants[3]];
        messageBox = new PopupMenu();
        ready = constants[0] != 0;
        new SyncVector();
        touchIndex = constants[0];
        numberImages = new Image[constants[4]];
        mode = constants[5];
        lastInputTime = 0L;
        new SyncVector();
        wasPaused = constants[0] != 0;
        wasSuspended = constants[0] != 0;
        lastWidth = screenWidth;
        lastHeight = constants[0];
    }

    /**
     * Builds the game once: it switches CanvasHost to full-screen mode, reads the screen size and
     * derives the tile size from it, sets the pointer-size flags, shrinks bars on short screens,
     * then loads fonts, animation frames, effects, tables, map tiles, the sprite sheet and, with
     * pointer support, the digit images, and finally creates the settings menu. The load calls
     * depend on lowMemory as it stands at each point, so a lowMemory change made partway through
     * affects only the checks that come after it.
     */
    public MainGameCanvas() {
        this.buffer = new ScaledGraphics();
        CanvasHost.instance.setFullScreenMode(constants[1] != 0);
        CanvasHost.instance.setGame(this);
        screenWidth = CanvasHost.instance.getScreenWidth();
        screenHeight = CanvasHost.instance.getScreenHeight();
        // Both sizes are the screen divided by constants[4]; integer division drops the remainder,
        // so a width that is not a multiple of it leaves a few pixels uncounted.
        tileWidth = screenWidth / constants[4];
        tileHeight = screenHeight / constants[4];
        // indexOf(...) == 0 tests whether the system property's value begins with the decoded
        // text; the flag then takes bit 0 of constants[1] in that case and bit 0 of constants[0]
        // otherwise.
        useAltInput = (System.getProperty(StringDecoder.decodeString("")).indexOf(StringDecoder.decodeString("")) == 0) ? ((constants[1] & 1) != 0) : ((constants[0] & 1) != 0);
        // The small and large flags test the same constants[7] width with < and >=, so only one of
        // those two assignments runs; the mid flag has its own threshold and can be set together
        // with either.
        if (CanvasHost.instance.hasPointerEvents()) {
            pointerEnabled = (constants[1] != 0);
            if (screenWidth >= constants[6])
                pointerMidEnabled = (constants[1] != 0);
            if (screenWidth < constants[7])
                pointerSmallEnabled = (constants[1] != 0);
            if (screenWidth >= constants[7])
                pointerLargeEnabled = (constants[1] != 0);
        }
        dialog = new MessageDialog();
        // Screens no taller than constants[8] get the shorter bar and button heights before any
        // screen or font is built from them.
        if (screenHeight <= constants[8]) {
            FontCache.barHeight = constants[9];
            Screen.buttonHeight = constants[10];
        }
        dataStore = new DataStore();
        // instance is set before the loading calls below, so a getInstance() made during them
        // returns this object instead of constructing a second one.
        instance = this;
        System.gc();
        fontCache = new FontCache();
        if (!lowMemory) {
            // animFrames is static and guarded by this null check, so a later construction reuses
            // frames loaded earlier; each file name joins the row index i and the frame index n
            // between two decoded parts.
            if (animFrames == null) {
                animFrames = new Image[constants[4]][constants[11]];
                for (int i = constants[0]; i < constants[4]; i++) {
                    for (int n = constants[0]; n < constants[11]; n++)
                        animFrames[i][n] = loadImage((new StringBuilder(StringDecoder.decodeString("")))
                                .append(i)
                                .append(n)
                                .append(StringDecoder.decodeString(""))
                                .toString());
                }
            }
            this.effectX = new int[constants[4]];
            this.effectY = new int[constants[4]];
            this.effectState = new int[constants[4]];
            // The first two slots start idle, which lets tryQueueEffect accept a request into
            // either one.
            this.effectState[constants[0]] = this.effectState[constants[1]] = constants[5];
        }
        loadEffects();
        TableLoader.loadTables();
        GameMap.loadTileImages();
        spriteSheet = loadImage(StringDecoder.decodeString(""));
        // With pointer support the digit images are loaded and the first one's size fixes
        // digitWidth and digitHeight; without it, a stored byte equal to constants[1] switches
        // lowMemory after the frames and effects above have already been handled.
        if (pointerEnabled) {
            for (int i = constants[0]; i < constants[4]; i++)
                numberImages[i] = loadImage((new StringBuilder(StringDecoder.decodeString("")))
                        .append(i)
                        .append(StringDecoder.decodeString(""))
                        .toString());
            digitWidth = ScaledGraphics.getImageWidth(numberImages[constants[0]]);
            digitHeight = ScaledGraphics.getImageHeight(numberImages[constants[0]]);
            ScaledGraphics.getImageWidth(numberImages[constants[1]]);
            ScaledGraphics.getImageHeight(numberImages[constants[1]]);
        } else if (RecordStorage.readByte(StringDecoder.decodeString("")) == constants[1]) {
            lowMemory = (constants[1] != 0);
        }
        SpriteCache.loadImages();
        if (CanvasHost.instance.hasPointerEvents())
            new SyncVector();
        // Button height is recomputed after the font cache, tables and images are in place, and
        // only then is the settings menu created.
        Screen.updateButtonHeight();
        loadingScreen = new SettingsMenu();
    }

    /**
     * Lazy accessor: the first call runs the full constructor on the calling thread.
     */
    public static MainGameCanvas getInstance() {
        if (instance == null)
            instance = new MainGameCanvas();
        return instance;
    }

    /**
     * Builds a status line from a decoded prefix, TableLoader.title, a decoded separator and
     * TableLoader.count; with useAltInput one of two decoded suffixes is appended, picked by
     * soundOn. The finished text is handed to NetworkClient.connect.
     */
    public static void showStatus(int offset) {
        String message = (new StringBuilder(StringDecoder.decodeString("")))
                .append(TableLoader.title)
                .append(StringDecoder.decodeString(""))
                .append(TableLoader.count)
                .toString();
        if (useAltInput)
            if (!soundOn) {
                message = (new StringBuilder(String.valueOf(message)))
                        .append(StringDecoder.decodeString(""))
                        .toString();
            } else {
                message = (new StringBuilder(String.valueOf(message)))
                        .append(StringDecoder.decodeString(""))
                        .toString();
            }
        NetworkClient.getInstance().connect(message);
    }

    /**
     * Re-reads the screen size and tile size, then creates the login, menu, map, shop and trade
     * screens. closeDialogs() checks shopScreen and tradeScreen for null, so it can run before
     * this; accept() cases that read those screens need it to have run.
     */
    public static void initScreens() {
        screenWidth = CanvasHost.instance.getScreenWidth();
        screenHeight = CanvasHost.instance.getScreenHeight();
        tileWidth = screenWidth / constants[4];
        tileHeight = screenHeight / constants[4];
        mainMenu = new LoginScreen();
        hud = new MainMenu();
        mapScreen = new MenuScreen();
        shopScreen = new MessagePanel();
        tradeScreen = new ChoicePanel();
    }

    /**
     * Each call starts a new thread running run(); a second call would drive two loops over the
     * same static state.
     */
    public final void startLoop() {
        (new Thread(this)).start();
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10L);
        } catch (InterruptedException interruptedException) {
        }
        // The loop lasts while running holds; clears() sets it false, so an active loop stops
        // after the tick in progress.
        running = (constants[1] != 0);
        while (running) {
            try {
                long now;
                // On a tick where at least 780 ms have passed since lastBlinkTime and blinkOn is
                // not already set, the timestamp is refreshed and blinkOn takes the constants[1]
                // value; every other tick gives it the constants[0] value, so the two branches
                // cannot pick the first path on two consecutive ticks.
                if ((now = System.currentTimeMillis()) - lastBlinkTime >= 780L && !blinkOn) {
                    lastBlinkTime = now;
                    blinkOn = (constants[1] != 0);
                } else {
                    blinkOn = (constants[0] != 0);
                }
                // Same scheme as the blink timer with a 7800 ms period.
                if (now - lastFlashTime >= 7800L && !flashOn) {
                    lastFlashTime = now;
                    flashOn = (constants[1] != 0);
                } else {
                    flashOn = (constants[0] != 0);
                }
                if (shakeTimer > 0)
                    shakeTimer -= constants[1];
                // Cycles through the range from constants[0] up to just below constants[12],
                // returning to constants[0] once it reaches constants[12].
                Screen.textIndex += constants[1];
                if (Screen.textIndex >= constants[12])
                    Screen.textIndex = constants[0];
                // The idle check runs only when frameCounter passes constants[13], not on every
                // tick, so the exit can come up to one such period after the 20 s of no input.
                if ((frameCounter += constants[1]) > constants[13]) {
                    // quit when idle on the login screen
                    if (System.currentTimeMillis() - lastInputTime > 20000L && currentScreen == mainMenu)
                        TableLoader.instance.notifyDestroyed();
                    frameCounter = constants[0];
                }
                // The overlay takes precedence: the message box is scrolled and updated only when
                // no overlay exists. onTick is skipped while suspended, but handleInput still
                // runs.
                if (currentScreen != null) {
                    if (overlay != null) {
                        overlay.update();
                    } else if (messageBox.active) {
                        messageBox.updateScroll();
                        messageBox.update();
                    }
                    if (!suspended)
                        currentScreen.onTick();
                    currentScreen.handleInput();
                }
                long now2 = System.currentTimeMillis();
                // Once the clock passes SessionState.timestamp the pause flag is cleared and a
                // positive counter is passed to GameWorld.accept with a null argument; a failure
                // there is printed so the loop continues.
                if (SessionState.paused && now2 > SessionState.timestamp) {
                    SessionState.paused = (constants[0] != 0);
                    try {
                        if (SessionState.counter > 0)
                            GameWorld.getInstance().accept(SessionState.counter, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The countdown is decremented only while it is positive, and Subtitle.reset()
                // runs on the tick the decrement lands exactly on zero.
                if (
                        Subtitle.duration > 0 && (Subtitle.duration -= constants[1]) == 0)
                    Subtitle.reset();
                if (this.needsReset)
                    resetGame();
                // serviceRepaints() blocks until paint() has finished, so painting never overlaps
                // the next tick's updates on this thread.
                CanvasHost.instance.repaint();
                CanvasHost.instance.serviceRepaints();
                // Elapsed time is measured from the start of the tick. For example, with a timeout
                // of 50 ms and a tick that took 12 ms the thread sleeps 38 ms; a tick that took 60
                // ms sleeps just 1 ms.
                long elapsed = System.currentTimeMillis() - now;
                try {
                    if (elapsed < MainCommands.timeout) {
                        Thread.sleep(1L * (MainCommands.timeout - elapsed));
                        continue;
                    }
                    Thread.sleep(1L);
                } catch (InterruptedException interruptedException) {
                }
            } catch (Exception e) {
                // Any exception in a tick is printed after a one second pause and the loop
                // continues with the next tick.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the pending flag first, so a pauseGame() during the reset schedules another one. It
     * then switches to the hud and clears characters, world state, map, dialogs and subtitles,
     * marks the world loading, sets cameraX to constants[14] and empties the four world lists. An
     * exception stops the remaining steps and is only printed.
     */
    public void resetGame() {
        this.needsReset = (constants[0] != 0);
        hud.activate();
        try {
            GameCharacter.clearAll();
            GameWorld.resetState();
            GameWorld.clearMap();
            closeDialogs();
            Subtitle.reset();
            GameWorld.setLoading((constants[1] != 0));
            GameWorld.cameraX = constants[14];
            onStateChanged(GameMap.flagB);
            GameWorld.characters.removeAllElements();
            GameWorld.items.removeAllElements();
            GameWorld.effects.removeAllElements();
            GameWorld.projectiles.removeAllElements();
            GameCharacter.focusedObject = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The && short-circuit means countdown only runs down while a shake is active; the shake ends
     * on the first tick it goes below zero.
     */
    public static void updateShake() {
        if (
                shakeActive &&
                        (countdown -= constants[1]) < 0)
            shakeActive = (constants[0] != 0);
    }

    /**
     * Cloud i moves only on frames where frameCounter is a multiple of (i + constants[4]) <<
     * constants[15]; + binds tighter than <<, so later clouds move less often and appear farther
     * away. A cloud that passes the right edge by more than its shifted width reappears just off
     * the left edge.
     */
    public static void updateClouds() {
        if (lowMemory || cloudImage == null)
            return;
        for (int i = constants[0]; i < particleX.length; i++) {
            if (
                    frameCounter % (i + constants[4] << constants[15]) == 0) {
                particleX[i] = particleX[i] + constants[1];
                if (particleX[i] > GameWorld.viewWidth + (
                        ScaledGraphics.getImageWidth(cloudImage) >> constants[1]))
                    particleX[i] = -(ScaledGraphics.getImageWidth(cloudImage) >> constants[1]);
            }
        }
    }

    /**
     * Three cases: an active shake fills the view with one of two colours; the layered scene is
     * drawn when tiles are visible, memory allows and layers exist; otherwise a plain bgColor
     * fill.
     */
    public static void paintBackground(ScaledGraphics g) {
        if (shakeActive) {
            // The fill colour switches between constants[18] and constants[0] depending on
            // frameCounter modulo constants[16], which makes the screen flicker while shaking.
            if (frameCounter % constants[16] > constants[17]) {
                g.setColor(constants[18]);
            } else {
                g.setColor(constants[0]);
            }
            g.fillRectScaled(constants[0], constants[0], GameWorld.viewWidth, GameWorld.viewHeight);
        } else if (tilesVisible && !lowMemory && tileImages != null) {
            g.setColor(bgColor);
            // In the layered case only the band above bottomY gets the flat colour; the layers are
            // drawn over it.
            g.fillRectScaled(constants[0], constants[0], GameWorld.viewWidth, bottomY);
            // Each strip starts at -((cameraX >> shift) % period) and repeats across the view, so
            // a larger shift scrolls slower. For example, if cameraX >> shift gives 50 and the
            // period and step are 24, the first copy starts at -2 and the next ones at 22, 46 and
            // so on up to viewWidth.
            if (mode >= 0 &&
                    mode <= constants[1]) {
                if (tileImages[constants[0]] != null)
                    for (int i = -((GameWorld.cameraX >> constants[1]) % constants[19]); i < GameWorld.viewWidth; i += 24)
                        g.drawImageScaled(tileImages[constants[0]], i, bannerY, constants[0]);
                if (
                        tileImages[constants[1]] != null)
                    for (int i = -((GameWorld.cameraX >> constants[4]) % constants[19]); i < GameWorld.viewWidth; i += 24)
                        g.drawImageScaled(tileImages[constants[1]], i, tile1Y, constants[0]);
                if (
                        tileImages[constants[15]] != null)
                    for (int i = -((GameWorld.cameraX >> constants[3]) % constants[20]); i < GameWorld.viewWidth; i += 64)
                        g.drawImageScaled(tileImages[constants[15]], i, tile3Y, constants[0]);
                if (
                        sunImage != null)
                    g.drawImageScaled(sunImage, sunX, sunY, constants[15]);
                if (
                        cloudImage != null)
                    for (int i = constants[0]; i < constants[4]; i++)
                        g.drawImageScaled(cloudImage, particleX[i], particleY[i], constants[15]);
                if (
                        tileImages[constants[4]] != null)
                    for (int i = -((GameWorld.cameraX >> constants[15]) % constants[21]); i < GameWorld.viewWidth; i += 192)
                        g.drawImageScaled(tileImages[constants[4]], i, tile2Y, constants[0]);
            } else if (mode >= constants[4] &&
                    mode <= constants[22]) {
                if (sunImage != null)
                    g.drawImageScaled(sunImage, sunX, sunY, constants[15]);
                if (
                        cloudImage != null)
                    for (int i = constants[0]; i < particleX.length; i++)
                        g.drawImageScaled(cloudImage, particleX[i], particleY[i], constants[15]);
                // For this single mode only the sun and clouds are drawn, with no strips.
                if (
                        mode == constants[4])
                    return;
                if (
                        tileImages[constants[15]] != null)
                    for (int i = -((GameWorld.cameraX >> tileShiftBits[constants[15]]) % tileSizes[constants[15]]); i < GameWorld.viewWidth; i += tileSizes[constants[15]])
                        g.drawImageScaled(tileImages[constants[15]], i, tile3Y, constants[0]);
                if (
                        tileImages[constants[4]] != null)
                    for (int i = -((GameWorld.cameraX >> tileShiftBits[constants[4]]) % tileSizes[constants[4]]); i < GameWorld.viewWidth; i += tileSizes[constants[4]])
                        g.drawImageScaled(tileImages[constants[4]], i, tile2Y, constants[0]);
                if (
                        tileImages[constants[1]] != null)
                    for (int i = -((GameWorld.cameraX >> tileShiftBits[constants[1]]) % tileSizes[constants[1]]); i < GameWorld.viewWidth; i += tileSizes[constants[1]])
                        g.drawImageScaled(tileImages[constants[1]], i, tile4Y, constants[0]);
                if (
                        tileImages[constants[0]] != null)
                    for (int i = -((GameWorld.cameraX >> tileShiftBits[constants[0]]) % tileSizes[constants[0]]); i < GameWorld.viewWidth; i += tileSizes[constants[0]])
                        g.drawImageScaled(tileImages[constants[0]], i, groundY, constants[0]);
            } else if (mode >= constants[17] &&
                    mode <= constants[23]) {
                g.setColor(bgColor);
                g.fillRectScaled(constants[0], constants[0], GameWorld.viewWidth, GameWorld.viewHeight);
                if (
                        mode != constants[24] &&
                                tileImages[constants[15]] != null)
                    for (int i = -((GameWorld.cameraX >> tileShiftBits[constants[15]]) % tileSizes[constants[15]]); i < GameWorld.viewWidth; i += tileSizes[constants[15]]) {
                        if (
                                mode != constants[25] && mode != constants[26]) {
                            g.drawImageScaled(tileImages[constants[15]], i, tile3Y, constants[0]);
                        } else {
                            // For the two excluded modes the far strip is pinned to the bottom of
                            // the view instead of tile3Y.
                            g.drawImageScaled(tileImages[constants[15]], i, GameWorld.viewHeight - ScaledGraphics.getImageHeight(tileImages[constants[15]]), constants[0]);
                        }
                    }
                if (
                        mode != constants[24] &&
                                mode != constants[25] &&
                                mode != constants[26] &&
                                tileImages[constants[4]] != null)
                    if (GameMap.currentMapId != constants[27]) {
                        for (int i = -((GameWorld.cameraX >> tileShiftBits[constants[4]]) % tileSizes[constants[4]]); i < GameWorld.viewWidth; i += tileSizes[constants[4]]) {
                            if (
                                    mode == constants[2]) {
                                g.drawImageScaled(tileImages[constants[4]], i, tile2Y + constants[26], constants[0]);
                            } else {
                                g.drawImageScaled(tileImages[constants[4]], i, tile2Y, constants[0]);
                            }
                        }
                    } else {
                        g.drawImageScaled(tileImages[constants[4]], GameWorld.viewWidth, tile2Y, constants[0]);
                    }
                if (
                        mode != constants[25] &&
                                mode != constants[26] &&
                                tileImages[constants[1]] != null &&
                                GameMap.currentMapId != constants[28])
                    for (int i = -((GameWorld.cameraX >> tileShiftBits[constants[1]]) % tileSizes[constants[1]]); i < GameWorld.viewWidth; i += tileSizes[constants[1]])
                        g.drawImageScaled(tileImages[constants[1]], i, tile4Y, constants[0]);
                // Maps constants[27] and constants[29] get a solid constants[30] band from
                // constants[31] below groundY down to the bottom, under the ground strip.
                if (
                        GameMap.currentMapId == constants[27] || GameMap.currentMapId == constants[29]) {
                    g.setColor(constants[30]);
                    g.fillRectScaled(constants[0], groundY + constants[31], GameWorld.viewWidth, GameWorld.viewHeight);
                }
                if (
                        tileImages[constants[0]] != null)
                    for (int i = -((GameWorld.cameraX >> tileShiftBits[constants[0]]) % tileSizes[constants[0]]); i < GameWorld.viewWidth; i += tileSizes[constants[0]])
                        g.drawImageScaled(tileImages[constants[0]], i, groundY, constants[0]);
                // For modes constants[32] and constants[9] the clouds are raised by constants[33].
                if (
                        cloudImage != null)
                    if (mode == constants[32] || mode == constants[9]) {
                        for (int i = constants[0]; i < constants[4]; i++)
                            g.drawImageScaled(cloudImage, particleX[i], particleY[i] - constants[33], constants[15]);
                    } else {
                        for (int i = constants[0]; i < constants[4]; i++)
                            g.drawImageScaled(cloudImage, particleX[i], particleY[i], constants[15]);
                    }
            }
        } else {
            g.setColor(bgColor);
            g.fillRectScaled(constants[0], constants[0], GameWorld.viewWidth, GameWorld.viewHeight);
        }
    }

    /**
     * With these cleared, paintBackground falls through to the plain fill and updateClouds returns
     * early; new layers must be assigned before the layered scene shows again.
     */
    public static void clearImages() {
        tileImages = null;
        cloudImage = null;
        sunImage = null;
    }

    public static void onStateChanged(int k) {
    }

    @Override
    protected final void handleKeyPress(int keyCode) {
        lastInputTime = System.currentTimeMillis();
        // digits, letters, enter, backspace, carriage return and space
        if (keyCode >= constants[34] &&
                keyCode <= constants[35] ||
                keyCode >= constants[36] &&
                        keyCode <= constants[37] ||
                keyCode == constants[16] ||
                keyCode == constants[24] ||
                keyCode == constants[32] ||
                keyCode == constants[38])
            lastKeyCode = keyCode;
        // With no overlay, currentScreen must already be set or onKeyEvent fails.
        if (overlay == null) {
            currentScreen.onKeyEvent(keyCode);
            switch (keyCode) {
                case -39:
                case -2:
                    if (currentScreen instanceof GameWorld)
                        GameCharacter.getPlayer();
                    keysDown[constants[24]] = (constants[1] != 0);
                    keysPressed[constants[24]] = (constants[1] != 0);
                    return;

                case -38:
                case -1:
                    if (currentScreen instanceof GameWorld)
                        GameCharacter.getPlayer();
                    keysDown[constants[4]] = (constants[1] != 0);
                    keysPressed[constants[4]] = (constants[1] != 0);
                    return;

                case -22:
                case -7:
                    keysDown[constants[32]] = (constants[1] != 0);
                    keysPressed[constants[32]] = (constants[1] != 0);
                    return;

                case -21:
                case -6:
                    keysDown[constants[26]] = (constants[1] != 0);
                    keysPressed[constants[26]] = (constants[1] != 0);
                    return;

                // Only the first non-null target is followed, in the order attack, npc, item,
                // waypoint, and an attack target is approached only when it lies more than
                // constants[39] away on either axis. Nothing moves while the world is busy, the
                // message box is active or the confirm dialog is visible; the key slot is set in
                // every case.
                case -5:
                case 10:
                    // walk towards the current target
                    if (!GameWorld.isBusy() && !messageBox.active && !ConfirmDialog.getInstance().visible)
                        if (GameCharacter.getPlayer().attackTarget != null) {
                            if (Math.abs(GameCharacter.getPlayer().attackTarget.x - GameCharacter.getPlayer().x) > constants[39] ||
                                    Math.abs(GameCharacter.getPlayer().attackTarget.y - GameCharacter.getPlayer().y) > constants[39])
                                GameCharacter.moveTo(GameCharacter.getPlayer().attackTarget.x, GameCharacter.getPlayer().attackTarget.y);
                        } else if (GameCharacter.getPlayer().npcTarget != null) {
                            GameCharacter.moveTo(GameCharacter.getPlayer().npcTarget.x, GameCharacter.getPlayer().npcTarget.y);
                        } else if (GameCharacter.getPlayer().itemTarget != null) {
                            GameCharacter.moveTo(GameCharacter.getPlayer().itemTarget.x, GameCharacter.getPlayer().itemTarget.y);
                        } else if (GameCharacter.getPlayer().waypoint != null) {
                            GameCharacter.moveTo(GameCharacter.getPlayer().waypoint.x, GameCharacter.getPlayer().waypoint.y);
                        }
                    if (currentScreen instanceof GameWorld)
                        GameCharacter.getPlayer();
                    keysDown[constants[11]] = (constants[1] != 0);
                    keysPressed[constants[11]] = (constants[1] != 0);
                    return;

                case -4:
                    if (currentScreen instanceof GameWorld)
                        GameCharacter.getPlayer();
                    keysDown[constants[22]] = (constants[1] != 0);
                    keysPressed[constants[22]] = (constants[1] != 0);
                    return;

                case -3:
                    if (currentScreen instanceof GameWorld)
                        GameCharacter.getPlayer();
                    keysDown[constants[3]] = (constants[1] != 0);
                    keysPressed[constants[3]] = (constants[1] != 0);
                    return;

                case 35: // '#'
                    keysDown[constants[25]] = (constants[1] != 0);
                    keysPressed[constants[25]] = (constants[1] != 0);
                    return;

                case 42: // '*'
                    keysDown[constants[16]] = (constants[1] != 0);
                    keysPressed[constants[16]] = (constants[1] != 0);
                    return;

                case 48: // '0'
                    keysDown[constants[0]] = (constants[1] != 0);
                    keysPressed[constants[0]] = (constants[1] != 0);
                    return;

                // Digits 1 to 6 and 8 register only on the world screen, with soundEnabled and no
                // confirm dialog; 2, 4, 5, 6 and 8 are also blocked while movement is locked. Keys
                // 0, 7, 9, * and # always register.
                case 49: // '1'
                    if (
                            currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                        keysDown[constants[1]] = (constants[1] != 0);
                        keysPressed[constants[1]] = (constants[1] != 0);
                    }
                    return;

                case 50: // '2'
                    if (
                            currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible && !GameWorld.movementLocked) {
                        keysDown[constants[4]] = (constants[1] != 0);
                        keysPressed[constants[4]] = (constants[1] != 0);
                    }
                    return;

                case 51: // '3'
                    if (
                            currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                        keysDown[constants[15]] = (constants[1] != 0);
                        keysPressed[constants[15]] = (constants[1] != 0);
                    }
                    return;

                case 52: // '4'
                    if (
                            currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible && !GameWorld.movementLocked) {
                        keysDown[constants[3]] = (constants[1] != 0);
                        keysPressed[constants[3]] = (constants[1] != 0);
                    }
                    return;

                case 53: // '5'
                    if (
                            currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible && !GameWorld.movementLocked) {
                        keysDown[constants[11]] = (constants[1] != 0);
                        keysPressed[constants[11]] = (constants[1] != 0);
                    }
                    break;

                case 54: // '6'
                    if (
                            currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible && !GameWorld.movementLocked) {
                        keysDown[constants[22]] = (constants[1] != 0);
                        keysPressed[constants[22]] = (constants[1] != 0);
                    }
                    return;

                case 55: // '7'
                    keysDown[constants[17]] = (constants[1] != 0);
                    keysPressed[constants[17]] = (constants[1] != 0);
                    return;

                case 56: // '8'
                    if (
                            currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible && !GameWorld.movementLocked) {
                        keysDown[constants[24]] = (constants[1] != 0);
                        keysPressed[constants[24]] = (constants[1] != 0);
                    }
                    return;

                case 57: // '9'
                    keysDown[constants[40]] = (constants[1] != 0);
                    keysPressed[constants[40]] = (constants[1] != 0);
                    return;

                default:
                    break;
            }
            return;
        }
        overlay.onKeyEvent(keyCode);
        lastKeyCode = constants[0];
    }

    @Override
    protected final void handleKeyRelease(int keyCode) {
        // Clears the level flag and, except for the paired direction codes, raises the release
        // flag. Digit releases use the same gate as presses but without the movement-lock test, so
        // a key pressed before a lock still releases. If the gate closes between press and
        // release, the keysDown slot stays set until clearKeysDown() runs.
        lastKeyCode = constants[0];
        switch (keyCode) {
            case -39:
            case -2:
                keysDown[constants[24]] = (constants[0] != 0);
                return;

            case -38:
            case -1:
                keysDown[constants[4]] = (constants[0] != 0);
                return;

            case -22:
            case -7:
                keysDown[constants[32]] = (constants[0] != 0);
                keysReleased[constants[32]] = (constants[1] != 0);
                return;

            case -21:
            case -6:
                keysDown[constants[26]] = (constants[0] != 0);
                keysReleased[constants[26]] = (constants[1] != 0);
                return;

            case -5:
            case 10:
                keysDown[constants[11]] = (constants[0] != 0);
                keysReleased[constants[11]] = (constants[1] != 0);
                return;

            case -4:
                keysDown[constants[22]] = (constants[0] != 0);
                return;

            case -3:
                keysDown[constants[3]] = (constants[0] != 0);
                return;

            case 35: // '#'
                keysDown[constants[25]] = (constants[0] != 0);
                keysReleased[constants[25]] = (constants[1] != 0);
                return;

            case 42: // '*'
                keysDown[constants[16]] = (constants[0] != 0);
                keysReleased[constants[16]] = (constants[1] != 0);
                return;

            case 48: // '0'
                keysDown[constants[0]] = (constants[0] != 0);
                keysReleased[constants[0]] = (constants[1] != 0);
                return;

            case 49: // '1'
                if (currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                    keysDown[constants[1]] = (constants[0] != 0);
                    keysReleased[constants[1]] = (constants[1] != 0);
                }
                return;

            case 50: // '2'
                if (currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                    keysDown[constants[4]] = (constants[0] != 0);
                    keysReleased[constants[4]] = (constants[1] != 0);
                }
                return;

            case 51: // '3'
                if (currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                    keysDown[constants[15]] = (constants[0] != 0);
                    keysReleased[constants[15]] = (constants[1] != 0);
                }
                return;

            case 52: // '4'
                if (currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                    keysDown[constants[3]] = (constants[0] != 0);
                    keysReleased[constants[3]] = (constants[1] != 0);
                }
                return;

            case 53: // '5'
                if (currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                    keysDown[constants[11]] = (constants[0] != 0);
                    keysReleased[constants[11]] = (constants[1] != 0);
                }
                break;

            case 54: // '6'
                if (currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                    keysDown[constants[22]] = (constants[0] != 0);
                    keysReleased[constants[22]] = (constants[1] != 0);
                }
                return;

            case 55: // '7'
                keysDown[constants[17]] = (constants[0] != 0);
                keysReleased[constants[17]] = (constants[1] != 0);
                return;

            case 56: // '8'
                if (currentScreen == GameWorld.instance && soundEnabled && !ConfirmDialog.getInstance().visible) {
                    keysDown[constants[24]] = (constants[0] != 0);
                    keysReleased[constants[24]] = (constants[1] != 0);
                }
                return;

            case 57: // '9'
                keysDown[constants[40]] = (constants[0] != 0);
                keysReleased[constants[40]] = (constants[1] != 0);
                return;

            default:
                break;
        }
    }

    @Override
    protected final void handlePointerPressed(int x, int y) {
        if (MathUtil.abs(x - pressX) >= constants[16] || MathUtil.abs(y - pressY) >= constants[16])
            tapped = (constants[0] != 0);
        pointerX = x;
        pointerY = y;
        if ((touchIndex += constants[1]) > constants[15])
            touchIndex = constants[0];
        touchEvents[touchIndex] = new IntRect(x, y);
    }

    /**
     * True once 800 ms have passed since the last key press or drag; pointer presses and releases
     * do not reset this timer.
     */
    public static boolean isIdle() {
        if (
                System.currentTimeMillis() - lastInputTime >= 800L) {
            return (constants[1] != 0);
        }
        return (constants[0] != 0);
    }

    @Override
    protected final void handlePointerDragged(int x, int y) {
        dragging = (constants[1] != 0);
        tapped = (constants[1] != 0);
        lastInputTime = System.currentTimeMillis();
        pressX = x;
        pressY = y;
        pointerX = x;
        pointerY = y;
    }

    @Override
    protected final void handlePointerReleased(int x, int y) {
        dragging = (constants[0] != 0);
        released = (constants[1] != 0);
        Screen.hitIndex = constants[5];
        pointerX = x;
        pointerY = y;
    }

    /**
     * Converts the screen pointer to world coordinates by adding the camera, then tests an
     * inclusive rectangle. For example, with cameraX 200 and pointerX 15 the point is x 215, which
     * hits a rectangle at rx 210 with rw 10 because 210 ≤ 215 ≤ 220. Both edges count, so a width
     * of rw covers rw + 1 pixels.
     */
    public static boolean isPointerInside(int rx, int ry, int rw, int rh) {
        int px = pointerX + GameWorld.cameraX;
        int py = GameWorld.cameraY + pointerY;
        if (!dragging && !released)
            return (constants[0] != 0);
        if (
                px >= rx && px <= rx + rw && py >= ry && py <= ry + rh) {
            return (constants[1] != 0);
        }
        return (constants[0] != 0);
    }

    /**
     * Same inclusive test, but the offset comes from the scroller's settled positions rather than
     * the camera, for content that a FlingScroller moves.
     */
    public static boolean isPointerInsideOffset(int rx, int ry, int rw, int rh, FlingScroller offset) {
        int px = pointerX + offset.settledPos;
        int py = offset.settledAltPos + pointerY;
        if (!dragging && !released)
            return (constants[0] != 0);
        if (
                px >= rx && px <= rx + rw && py >= ry && py <= ry + rh) {
            return (constants[1] != 0);
        }
        return (constants[0] != 0);
    }

    /**
     * Screen-space variant: it delegates to isPointerInRegion with no camera offset.
     */
    public static boolean isPointerInRect(int rx, int ry, int rw, int rh) {
        return isPointerInRegion(rx, ry, rw, rh);
    }

    /**
     * Consumes one round of press edges and the pointer release; until it runs, every reader keeps
     * seeing the same press or click.
     */
    public static void clearKeysPressed() {
        for (int i = constants[0]; i < constants[2]; i++)
            keysPressed[i] = (constants[0] != 0);
        released = (constants[0] != 0);
    }

    public static void clearKeysDown() {
        for (int i = constants[0]; i < constants[2]; i++)
            keysDown[i] = (constants[0] != 0);
    }

    @Override
    protected final void paint(Graphics g0) {
        this.buffer.graphics = g0;
        try {
            if (
                    currentScreen != null && !suspended) {
                currentScreen.paint(this.buffer);
                this.buffer.setClipScaled(constants[0], constants[0], screenWidth, screenHeight);
            }
            this.buffer.translateScaled(-this.buffer.getOriginX(), -this.buffer.getOriginY());
            this.buffer.setClipScaled(constants[0], constants[0], screenWidth, screenHeight);
            Subtitle.paint(this.buffer);
            if (
                    overlay != null) {
                overlay.paint(this.buffer);
            } else if (
                    messageBox.active) {
                messageBox.paint(this.buffer);
            }
            GameWorld.paintOverlay(this.buffer);
        } catch (Exception exception) {
        }
    }

    /**
     * Restores the input limit of constants[41] on the shop and trade text fields before dropping
     * the overlay; the null checks let it run before initScreens().
     */
    public static void closeDialogs() {
        if (
                shopScreen != null)
            shopScreen.content.setMaxLength(constants[41]);
        if (
                tradeScreen != null) {
            tradeScreen.choiceOne.setMaxLength(constants[41]);
            tradeScreen.choiceTwo.setMaxLength(constants[41]);
        }
        overlay = null;
    }

    /**
     * The dialog helpers share one MessageDialog, so each call replaces whatever the overlay was
     * showing; the chosen item's action code later comes back through accept() on instance.
     */
    public static void showMessage(String message) {
        dialog.setContent(message, null, new MenuItem(Texts.okLabel, instance, constants[42], null), null);
        overlay = dialog;
    }

    public static void showError(String errorMessage) {
        dialog.setContent(errorMessage, null, new MenuItem(Texts.okLabel, instance, constants[43], null), null);
        overlay = dialog;
    }

    /**
     * hasIcon is set after setContent, so the flag survives whatever setContent resets.
     */
    public static void showPrompt(String message) {
        dialog.setContent(message, null, new MenuItem(Texts.closeLabel, instance, constants[42], null), null);
        overlay = dialog;
        dialog.hasIcon = (constants[1] != 0);
    }

    public static void showMainMenu() {
        showPrompt(Texts.waitText);
    }

    /**
     * With no menu items the dialog cannot be closed by a button; it relies on the closeCountdown
     * of constants[41] or on a later overlay change.
     */
    public static void showExitPrompt() {
        dialog.closeCountdown = constants[41];
        dialog.setContent(Texts.waitText, null, null, null);
        overlay = dialog;
        dialog.hasIcon = (constants[1] != 0);
    }

    public static void showTextPrompt(String message) {
        dialog.closeCountdown = constants[41];
        dialog.setContent(message, null, null, null);
        overlay = dialog;
        dialog.hasIcon = (constants[1] != 0);
    }

    /**
     * The confirm item carries data as its argument for accept(); cancel uses the constants[42]
     * code with no argument.
     */
    public final void showChoiceDialog(String confirmLabel, String cancelLabel, String data, String message) {
        dialog.setContent(message, new MenuItem(confirmLabel, this, constants[44], data), null, new MenuItem(cancelLabel, this, constants[42], null));
        overlay = dialog;
    }

    /**
     * Packs the key as a Short at element 0 and the text at element 1, the layout case 8883 in
     * accept() unpacks.
     */
    public final void showItemDialog(String confirmLabel, String cancelLabel, short key, String data, String message) {
        SyncVector payload = new SyncVector();
        payload.addElement(new Short(key));
        payload.addElement(data);
        dialog.setContent(message, new MenuItem(confirmLabel, this, constants[45], payload), null, new MenuItem(cancelLabel, this, constants[42], null));
        overlay = dialog;
    }

    /**
     * The OK button is placed at half the screen width minus constants[46] and constants[39] above
     * the bottom edge, and sends the given action code with no argument.
     */
    public static void showRequest(String message, int data, Object arg) {
        dialog.setContent(message, null, new MenuItem(Texts.okLabel, instance, data, null, screenWidth / constants[4] - constants[46], screenHeight - constants[39]), null);
        overlay = dialog;
    }

    /**
     * Three items: the yes item and an unlabelled middle item both send leftAction with leftArg;
     * the cancel item sends rightAction with rightArg.
     */
    public static void showTwoOptionDialog(String data, int leftAction, Object leftArg, int rightAction, Object rightArg) {
        (new StringBuffer(StringDecoder.decodeString(""))).append(rightAction).toString();
        dialog.setContent(data, new MenuItem(Texts.yesLabel, instance, leftAction, leftArg), new MenuItem("", instance, leftAction, leftArg), new MenuItem(Texts.cancelLabel, instance, rightAction, rightArg));
        overlay = dialog;
    }

    public static void showDialog(String message, MenuItem topItem, MenuItem bottomItem) {
        dialog.setContent(message, topItem, null, bottomItem);
        overlay = dialog;
    }

    public static void showSingleDialog(String message, MenuItem bottomItem) {
        dialog.setContent(message, null, bottomItem, null);
        overlay = dialog;
    }

    /**
     * The path joins a decoded prefix, the current ScaledGraphics.scale and the file name, so one
     * file name resolves to a different resource per scale. Any failure returns null, and callers
     * get null for a missing image.
     */
    public static Image loadImage(String filename) {
        String url = (new StringBuilder(StringDecoder.decodeString("")))
                .append(ScaledGraphics.scale)
                .append(filename)
                .toString();
        Image img = null;
        try {
            img = Image.createImage(url);
        } catch (Exception exception) {
        }
        return img;
    }

    /**
     * A kind equal to constants[1] uses slot constants[0] and any other kind uses slot
     * constants[1]; the request is refused while that slot is still animating. A queued effect
     * starts at frame constants[0] at (x, y). Returns whether it was queued.
     */
    public final boolean tryQueueEffect(int kind, int x, int y) {
        if (
                lowMemory)
            return (constants[0] != 0);
        int effectId = (kind == constants[1]) ? constants[0] : constants[1];
        if (
                this.effectState[effectId] != constants[5])
            return (constants[0] != 0);
        this.effectState[effectId] = constants[0];
        this.effectX[effectId] = x;
        this.effectY[effectId] = y;
        return (constants[1] != 0);
    }

    /**
     * Loads constants[15] effect images and creates the fx slots with both marked free; in low
     * memory the arrays stay null, which the lowMemory checks in tryQueueFx rely on.
     */
    private static void loadEffects() {
        if (!lowMemory) {
            effectImages = new Image[constants[15]];
            for (int i = constants[0]; i < constants[15]; i++)
                effectImages[i] = loadImage((new StringBuilder(StringDecoder.decodeString("")))
                        .append(i)
                        .append(StringDecoder.decodeString(""))
                        .toString());
            fxX = new int[constants[4]];
            fxY = new int[constants[4]];
            fxState = new int[constants[4]];
            fxState[constants[0]] = fxState[constants[1]] = constants[5];
        }
    }

    /**
     * Takes the first slot if free, otherwise the second; if that one is busy too the request is
     * refused, so at most two fx run at once.
     */
    public static boolean tryQueueFx(int x, int y) {
        if (
                lowMemory)
            return (constants[0] != 0);
        int slot = (fxState[constants[0]] == constants[5]) ? constants[0] : constants[1];
        if (
                fxState[slot] != constants[5])
            return (constants[0] != 0);
        fxState[slot] = constants[0];
        fxX[slot] = x;
        fxY[slot] = y;
        return (constants[1] != 0);
    }

    /**
     * Each busy slot advances one frame and drifts up, slot 0 to the left and the other slot to
     * the right. Reaching constants[11], the frame count per row of animFrames, frees the slot,
     * which keeps paintEffects' column index in range.
     */
    public final void updateEffects() {
        if (!lowMemory)
            for (int i = constants[0]; i < constants[4]; i++) {
                if (
                        this.effectState[i] != constants[5]) {
                    this.effectState[i] = this.effectState[i] + constants[1];
                    if (
                            this.effectState[i] >= constants[11])
                        this.effectState[i] = constants[5];
                    if (i == 0) {
                        this.effectX[i] = this.effectX[i] - constants[1];
                    } else {
                        this.effectX[i] = this.effectX[i] + constants[1];
                    }
                    this.effectY[i] = this.effectY[i] - constants[1];
                }
            }
    }

    /**
     * Inclusive test against the camera rectangle, with an extra constants[47] margin below the
     * bottom edge only.
     */
    public static boolean isInView(int x, int y) {
        if (x < GameWorld.cameraX)
            return (constants[0] != 0);
        if (
                x > GameWorld.cameraX + GameWorld.viewWidth)
            return (constants[0] != 0);
        if (y < GameWorld.cameraY)
            return (constants[0] != 0);
        if (y <= GameWorld.cameraY + GameWorld.viewHeight + constants[47]) {
            return (constants[1] != 0);
        }
        return (constants[0] != 0);
    }

    /**
     * Row i of animFrames belongs to effect slot i and the column is its current frame; off-view
     * or idle slots are skipped.
     */
    public final void paintEffects(ScaledGraphics g) {
        if (!lowMemory)
            for (int i = constants[0]; i < constants[4]; i++) {
                if (
                        this.effectState[i] != constants[5] && isInView(this.effectX[i], this.effectY[i]))
                    g.drawImageScaled(animFrames[i][this.effectState[i]], this.effectX[i], this.effectY[i], constants[15]);
            }
    }

    /**
     * The frame cycles with frameCounter modulo constants[15]; shifting it left by constants[3]
     * gives the y offset of a square constants[23] region, so the frames sit stacked vertically in
     * spriteSheet.
     */
    public static void paintSpinner(int x, int y, ScaledGraphics g, boolean flag) {
        int frame = frameCounter % constants[15];
        g.drawRegionScaled(spriteSheet, constants[0], frame << constants[3], constants[23], constants[23], constants[0], x, y, constants[15]);
    }

    /**
     * Clears suspended so screens tick and paint again, and defers resetGame() to the next loop
     * tick via needsReset.
     */
    public final void pauseGame() {
        suspended = (constants[0] != 0);
        this.needsReset = (constants[1] != 0);
    }

    /**
     * Same inclusive rectangle and drag-or-release rule as isPointerInside, but in raw screen
     * coordinates.
     */
    public static boolean isPointerInRegion(int x, int y, int width, int height) {
        if (!dragging && !released)
            return (constants[0] != 0);
        if (
                pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height) {
            return (constants[1] != 0);
        }
        return (constants[0] != 0);
    }

    @Override
    public final void accept(int msg, Object arg) {
        switch (msg) {
            case 8890:
                closeDialogs();
                PacketSender.getInstance().sendByteO(((Integer) arg).intValue());
                return;

            case 8889: {
                String text = (String) arg;
                closeDialogs();
                PacketSender.getInstance().sendStringI(text);
                return;
            }

            // The URL is opened before the overlay is cleared.
            case 8881: {
                String text = (String) arg;
                GameUtils.openUrlAndExit(text);
                overlay = null;
                return;
            }

            case 8882:
                overlay = null;
                return;

            case 8884:
                closeDialogs();
                hud.activate();
                return;

            // Both this code and 9989 end the MIDlet directly.
            case 8885:
                TableLoader.instance.notifyDestroyed();
                return;

            case 8883: {
                SyncVector payload = (SyncVector) arg;
                short id = ((Short) payload.elementAt(constants[0])).shortValue();
                GameUtils.sendMessage((String) payload.elementAt(constants[1]), id);
                overlay = null;
                return;
            }

            case 8886:
                showDialog(Texts.confirmText, new MenuItem(Texts.confirmLabel, instance, constants[48], null), new MenuItem(Texts.cancelLabel, instance, constants[42], null));
                return;

            case 8888: {
                int value = ((Integer) arg).intValue();
                PacketSender.getInstance().sendIntU(value);
                closeDialogs();
                return;
            }

            case 8887: {
                closeDialogs();
                int value = ((Integer) arg).intValue();
                PacketSender.getInstance().sendIntT(value);
                return;
            }

            case 8880:
                closeDialogs();
                loadingScreen.activate();
                return;

            case 8891:
                PacketSender.getInstance().sendByteO(constants[0]);
                overlay = null;
                return;

            case 9989:
                TableLoader.instance.notifyDestroyed();
                return;

            // This case and 16081 send the same two trade fields and differ only in the trailing
            // byte, constants[0] versus constants[1].
            case 1608:
                PacketSender.getInstance().sendStringPair(tradeScreen.choiceOne.getText(), tradeScreen.choiceTwo.getText(), (byte) constants[0]);
                closeDialogs();
                return;

            case 16081:
                PacketSender.getInstance().sendStringPair(tradeScreen.choiceOne.getText(), tradeScreen.choiceTwo.getText(), (byte) constants[1]);
                closeDialogs();
                return;

            case 1700:
                PacketSender.getInstance().sendShortStringByte((short) constants[14], shopScreen.content.getText(), GameWorld.currentTab);
                closeDialogs();
                return;

            case 88830: {
                int value = ((Integer) arg).intValue();
                closeDialogs();
                PacketSender.getInstance().sendIntH(value);
                return;
            }

            case 88831: {
                int value = ((Integer) arg).intValue();
                closeDialogs();
                PacketSender.getInstance().sendIntI(value);
                return;
            }

            case 88832: {
                String text = shopScreen.content.getText();
                closeDialogs();
                if (!text.equals(""))
                    PacketSender.getInstance().sendStringN(text);
                return;
            }

            // The text must be at least constants[22] characters before parsing; a short text
            // shows the too-short message, and a parse failure shows the invalid-number message.
            case 888361: {
                String text = shopScreen.content.getText();
                closeDialogs();
                if (!text.equals("") && text.length() >= constants[22]) {
                    try {
                        PacketSender.getInstance().sendIntL2(Integer.parseInt(text));
                    } catch (Exception exception) {
                        showMessage(Texts.invalidNumberText);
                    }
                } else {
                    showMessage(Texts.tooShortText);
                }
                return;
            }

            // Sent only when 0 ≤ amount ≤ the player's gold; a larger or negative amount gives a
            // toast, while non-numeric text is dropped silently.
            case 88833: {
                String text = shopScreen.content.getText();
                closeDialogs();
                if (!text.equals(""))
                    try {
                        int ac = Integer.parseInt(text);
                        if (GameCharacter.getPlayer().gold >= ac && ac >= 0) {
                            PacketSender.getInstance().sendIntJ(ac);
                        } else {
                            ToastQueue.enqueueStyled(Texts.notEnoughText, constants[31], ToastStyle.defaultStyle);
                        }
                    } catch (Exception exception) {
                    }
                return;
            }

            // Only strictly positive amounts are sent; zero, negatives and non-numeric text do
            // nothing.
            case 88834: {
                String text = shopScreen.content.getText();
                closeDialogs();
                if (!text.equals(""))
                    try {
                        int nDepositAmount = Integer.parseInt(text);
                        if (nDepositAmount > 0)
                            PacketSender.getInstance().sendIntK(nDepositAmount);
                    } catch (Exception exception) {
                    }
                return;
            }

            case 888391:
                try {
                    closeDialogs();
                    int nItemIndex = Integer.parseInt((String) arg);
                    PacketSender.getInstance().sendIntM2(nItemIndex);
                } catch (Exception exception) {
                }
                return;

            // The quantity must be at least constants[1] and strictly below the item's stack
            // quantity, so an amount equal to the whole stack is rejected too. The overlay is
            // cleared directly rather than through closeDialogs(), so the field limit is not reset
            // here.
            case 88835: {
                int nItemIndex = Integer.parseInt((String) arg);
                String amount = shopScreen.content.getText();
                // no number: -1, the invalid quantity below
                int amt = GameUtil.parseInt(amount);
                overlay = null;
                if (amt < constants[1] || amt >= GameCharacter.getPlayer().items[nItemIndex].quantity) {
                    showMessage(Texts.invalidQuantityText);
                    return;
                }
                PacketSender.getInstance().sendBytePairInt(nItemIndex, amt);
                return;
            }

            // Limits the field to constants[22] characters and opens the shop panel with a send
            // item that returns the constants[50] code.
            case 88836:
                shopScreen.content.setMaxLength(constants[22]);
                shopScreen.showMessage(Texts.enterCodeText, new MenuItem(Texts.sendLabel, instance, constants[50], null), constants[1]);
                return;

            case 88837: {
                String text = shopScreen.content.getText();
                closeDialogs();
                try {
                    int code = Integer.parseInt(text.trim());
                    PacketSender.getInstance().sendIntN2(code);
                } catch (Exception exception) {
                }
                return;
            }

            // Both fields are trimmed and must be at least constants[22] characters, parse as
            // integers and be no smaller than constants[51]; each failure shows its own message.
            case 88838: {
                String r1 = tradeScreen.choiceOne.getText().trim();
                String r2 = tradeScreen.choiceTwo.getText().trim();
                closeDialogs();
                if (r1.length() < constants[22] || r2.length() < constants[22]) {
                    showMessage(Texts.tooShortText);
                } else {
                    try {
                        int amount = Integer.parseInt(r1);
                        int term = Integer.parseInt(r2);
                        if (amount >= constants[51] && term >= constants[51]) {
                            PacketSender.getInstance().sendIntPair(amount, term);
                        } else {
                            showMessage(Texts.tooSmallText);
                        }
                    } catch (Exception exception) {
                        showMessage(Texts.invalidNumberText);
                    }
                }
                return;
            }

            // The text is only checked to be an integer, then passed unchanged as the argument of
            // a confirmation whose yes action is constants[52].
            case 88839: {
                String text = shopScreen.content.getText();
                closeDialogs();
                try {
                    Integer.parseInt(text);
                    showTwoOptionDialog(Texts.confirmAmountText, constants[52], text, constants[42], null);
                } catch (Exception exception) {
                    ToastQueue.enqueueStyled(Texts.notNumberText, constants[31], ToastStyle.defaultStyle);
                }
                return;
            }

            case 88840: {
                GameCharacter target = (GameCharacter) arg;
                closeDialogs();
                PacketSender.getInstance().sendIntM(target.id);
                return;
            }

            case 88841: {
                GameCharacter target = (GameCharacter) arg;
                closeDialogs();
                PacketSender.getInstance().sendIntN(target.id);
                return;
            }

            case 88842:
                PacketSender.getInstance().sendEmptyC();
                return;

            case 88843: {
                String text = shopScreen.content.getText();
                closeDialogs();
                if (text.equals("")) {
                    showMessage(Texts.emptyInputText);
                    return;
                }
                PacketSender.getInstance().sendStringR(text);
                return;
            }

            case 888181: {
                short value = ((Short) arg).shortValue();
                PacketSender.getInstance().sendShortString2(value, shopScreen.content.getText());
                backImage = null;
                closeDialogs();
                return;
            }

            case 88818: {
                short value = ((Short) arg).shortValue();
                PacketSender.getInstance().sendShortString(value, shopScreen.content.getText());
                closeDialogs();
                return;
            }

            case 88819: {
                short value = ((Short) arg).shortValue();
                PacketSender.getInstance().sendShortOnly(value);
                GameWorld.getInstance().closePanel();
                return;
            }

            // Does nothing without an npc target. With at most constants[1] options the choice is
            // sent at once; otherwise the first constants[1] options are skipped and each
            // remaining one becomes a menu item with code constants[49], carrying the message
            // box's selected index captured now.
            case 88820: {
                String[] options = (String[]) arg;
                if (GameCharacter.getPlayer().npcTarget == null)
                    return;
                Integer NPCIndex = new Integer(messageBox.selectedIndex);
                if (options.length <= constants[1]) {
                    SpeechBubble.create("", constants[1], GameCharacter.getPlayer().npcTarget);
                    PacketSender.getInstance().sendFourBytes((byte) constants[0], GameCharacter.getPlayer().npcTarget.template.id, NPCIndex.intValue(), constants[0]);
                    return;
                }
                SyncVector sv = new SyncVector();
                for (int i = constants[0]; i < options.length - constants[1]; i++)
                    sv.addElement(new MenuItem(options[i + constants[1]], instance, constants[49], NPCIndex));
                messageBox.setItems(sv);
                return;
            }

            case 88821: {
                int value = ((Integer) arg).intValue();
                SpeechBubble.create("", constants[1], GameCharacter.getPlayer().npcTarget);
                PacketSender.getInstance().sendFourBytes((byte) constants[0], GameCharacter.getPlayer().npcTarget.template.id, value, messageBox.selectedIndex);
                return;
            }

            case 88822:
                SpeechBubble.create("", constants[1], GameCharacter.getPlayer().npcTarget);
                PacketSender.getInstance().sendFourBytes((byte) constants[0], GameCharacter.getPlayer().npcTarget.template.id, messageBox.selectedIndex, constants[0]);
                return;

            // Without an npc target the id field is sent as constants[0] instead of a template id.
            case 88817:
                if (GameCharacter.getPlayer().npcTarget != null) {
                    PacketSender.getInstance().sendFourBytes((byte) constants[0], GameCharacter.getPlayer().npcTarget.template.id, messageBox.selectedIndex, constants[0]);
                    return;
                }
                PacketSender.getInstance().sendFourBytes((byte) constants[0], constants[0], messageBox.selectedIndex, constants[0]);
                return;

            case 88825:
                showMessage(Texts.thirdNotice);
                return;

            case 88826:
                showMessage(Texts.fourthNotice);
                return;

            case 88824:
                showMessage(Texts.secondNotice);
                return;

            case 88823:
                showMessage(Texts.firstNotice);
                return;

            case 88828:
                showMessage(Texts.sixthNotice);
                return;

            case 88827:
                showMessage(Texts.fifthNotice);
                return;

            // Empty text sends nothing and leaves the dialog open; otherwise the wait prompt
            // replaces the overlay without closeDialogs(), so the field limit is not reset.
            case 88829: {
                String text = shopScreen.content.getText();
                if (text.equals(""))
                    return;
                PacketSender.getInstance().sendStringInt(text, ((Integer) arg).intValue());
                showPrompt(Texts.waitText);
                return;
            }

            case 88812: {
                GameCharacter target = (GameCharacter) arg;
                closeDialogs();
                PacketSender.getInstance().sendIntP(target.id);
                return;
            }

            case 88811:
                closeDialogs();
                PacketSender.getInstance().sendEmptyH();
                return;

            case 88813: {
                closeDialogs();
                Card[] cards = (Card[]) arg;
                PacketSender.getInstance().sendCardList(cards);
                return;
            }

            case 88814: {
                Card[] cards = (Card[]) arg;
                closeDialogs();
                PacketSender.getInstance().sendCardListAlt(cards);
                return;
            }

            case 88815:
                GameWorld.getInstance();
                GameWorld.refresh();
                return;

            case 88816:
                PacketSender.getInstance().sendTwoStringsAlt(tradeScreen.choiceOne.getText(), tradeScreen.choiceTwo.getText());
                closeDialogs();
                return;

            case 88810: {
                int value = ((Integer) arg).intValue();
                closeDialogs();
                PacketSender.getInstance().sendIntL(value);
                return;
            }

            default:
                break;
        }
    }

    /**
     * Fills the 53-entry table that the rest of the class indexes; each entry is computed by its
     * own expression. It must run before any constants read, and after clears() sets the table to
     * null every method that reads it fails until cinitclone() runs again.
     */
    private static void initConstants() {
        constants = new int[53];
        constants[0] = (0x3f ^ 0x3a) << (" ".length() << (" ".length() << " ".length()))
                & ~((0x3e ^ 0x3b) << (" ".length() << (" ".length() << " ".length())));
        constants[1] = " ".length();
        constants[2] = (0x93 ^ 0x94) << " ".length();
        constants[3] = " ".length() << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = -" ".length();
        constants[6] = (0x8e ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        constants[7] = (0xa4 ^ 0xa1) << ("   ".length() << " ".length());
        constants[8] = (0x5b ^ 0x5e) << (0x27 ^ 0x22);
        constants[9] = 0x29 ^ 0x26;
        constants[10] = 0x6b ^ 0x7a;
        constants[11] = 0x95 ^ 0x90;
        constants[12] = (0x87 ^ 0x88) << (" ".length() << " ".length());
        constants[13] = 210 + 211 - -53 + 151 << (" ".length() << (" ".length() << " ".length()));
        constants[14] = (0xd9 ^ 0xc0) << (" ".length() << " ".length());
        constants[15] = "   ".length();
        constants[16] = (0x9b ^ 0x9e) << " ".length();
        constants[17] = 7 ^ 0;
        constants[18] = 9420345 + 11961922 - 4647792 + 42740;
        constants[19] = "   ".length() << "   ".length();
        constants[20] = " ".length() << ("   ".length() << " ".length());
        constants[21] = "   ".length() << ("   ".length() << " ".length());
        constants[22] = "   ".length() << " ".length();
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = " ".length() << "   ".length();
        constants[25] = 0x4a ^ 0x41;
        constants[26] = "   ".length() << (" ".length() << " ".length());
        constants[27] = 0x78 ^ 0x55;
        constants[28] = (0x19 ^ 0x14) << (" ".length() << " ".length());
        constants[29] = 0x23 ^ 0x14;
        constants[30] = (0x82 ^ 0x93) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[31] = (0x91 ^ 0x94) << (" ".length() << " ".length());
        constants[32] = 0xa4 ^ 0xa9;
        constants[33] = (0x24 ^ 0x65) << " ".length();
        constants[34] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[35] = 0xad ^ 0x94;
        constants[36] = 0xcd ^ 0x8c;
        constants[37] = (0xb8 ^ 0x85) << " ".length();
        constants[38] = " ".length() << (0x77 ^ 0x72);
        constants[39] = (0x62 ^ 0x7b) << " ".length();
        constants[40] = 2 ^ 0xb;
        constants[41] = (0xdc ^ 0xa1) << (" ".length() << " ".length());
        constants[42] = 4229 + 300 - 4118 + 4030 << " ".length();
        constants[43] = 6698 + 7993 - 10842 + 6140;
        constants[44] = 7405 + 4285 - 3305 + 496;
        constants[45] = 8389 + 8303 - 9622 + 1813;
        constants[46] = 0xb0 ^ 0x93;
        constants[47] = (0x57 ^ 0x58) << " ".length();
        constants[48] = 419 + 334 - 451 + 253 << (" ".length() << (" ".length() << " ".length()));
        constants[49] = 48239 + 20619 - 50025 + 69988;
        constants[50] = 815178 + 812831 - 1172575 + 432927;
        constants[51] = 24345 + 9069 - -42043 + 24542;
        constants[52] = 602147 + 230782 - 73578 + 129040;
    }

    /**
     * Resets the listed static fields to their declared defaults, including instance, the screens
     * and the constants table; the instance fields of an existing canvas are left alone. Setting
     * running false lets an active loop finish its tick and stop.
     */
    public static void clears() {
        lowMemory = false;
        backImage = null;
        soundEnabled = false;
        soundOn = false;
        shakeActive = false;
        suspended = false;
        pointerEnabled = false;
        pointerMidEnabled = false;
        pointerSmallEnabled = false;
        pointerLargeEnabled = false;
        instance = null;
        dataStore = null;
        running = false;
        keysPressed = null;
        keysReleased = null;
        keysDown = null;
        dragging = false;
        tapped = false;
        released = false;
        pointerX = 0;
        pointerY = 0;
        pressX = 0;
        pressY = 0;
        touchEvents = null;
        frameCounter = 0;
        shakeTimer = 0;
        blinkOn = false;
        flashOn = false;
        lastBlinkTime = 0L;
        lastFlashTime = 0L;
        useAltInput = false;
        screenWidth = 0;
        screenHeight = 0;
        tileWidth = 0;
        tileHeight = 0;
        currentScreen = null;
        messageBox = null;
        hud = null;
        mainMenu = null;
        loadingScreen = null;
        overlay = null;
        dialog = null;
        shopScreen = null;
        tradeScreen = null;
        fontCache = null;
        mapScreen = null;
        tileImages = null;
        bgColor = 0;
        touchIndex = 0;
        countdown = 0;
        tileSizes = null;
        tilesVisible = false;
        bottomY = 0;
        bannerY = 0;
        tile1Y = 0;
        tile2Y = 0;
        tile3Y = 0;
        groundY = 0;
        tile4Y = 0;
        cloudImage = null;
        sunImage = null;
        numberImages = null;
        digitWidth = 0;
        digitHeight = 0;
        particleX = null;
        particleY = null;
        sunX = 0;
        sunY = 0;
        mode = 0;
        lastInputTime = 0L;
        lastKeyCode = 0;
        tileShiftBits = null;
        fxX = null;
        fxY = null;
        fxState = null;
        effectImages = null;
        spriteSheet = null;
        animFrames = null;
        wasPaused = false;
        wasSuspended = false;
        logoImage = null;
        splashImage = null;
        iconImages = null;
        lastWidth = 0;
        lastHeight = 0;
        lastIndex = 0;
        lastMessage = null;
        pendingText = null;
        ready = false;
        constants = null;
        return;
    }

    static {
        // Registers the class and then builds the constants table and input arrays, so both exist
        // before the first constructor call.
        Static.regClass(160);
        cinitclone();
    }
}
