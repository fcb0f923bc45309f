/*
 * Runs the game's main canvas: one instance, kept in instance, builds the shared dialog, screens
 * and images in its constructor, and a thread started by startLoop repeats a frame of timer ticks,
 * overlay or carousel updates, current-screen update and input, then a repaint paced to a time
 * budget. Key and pointer callbacks write into shared static arrays and coordinates that screens
 * read through the hit-test helpers and reset with clearKeys and clearHeld. The show methods all
 * fill the single MessageBox and make it the overlay; its buttons call back into onCommand with a
 * command number, and most commands close the overlay and send a packet. The static initializer
 * builds the constant table before any other member reads it, and after clears wipes the static
 * state, initStatics must run again before the table is read.
 */
package c;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The handle methods and paint override inherited ones; onCommand receives the command numbers of
 * MenuItem buttons built with this or instance, and run is the body of the thread that startLoop
 * starts.
 */
public final class GameCanvas extends Widget implements Listener, Runnable {

	/**
	 * One wrapper reused for every frame; paint stores the platform Graphics passed to it into
	 * this wrapper before drawing anything.
	 */
	private ScaledGraphics scaledGraphics;
    /**
     * When set, most effect, ring, cloud and layer code returns early or skips drawing; the
     * constructor can also switch it on from a stored byte after the effect images have been
     * loaded.
     */
    public static boolean skipImages;
    public static Image pendingImage;
    public static boolean onMainMenu;
    public static boolean compactLayout;
    public static boolean specialMode;
    /**
     * While set, run skips currentScreen.update and paint skips currentScreen.paint, but input
     * processing, the overlay, the carousel and the top world layer keep running; pauseGame clears
     * it.
     */
    public static boolean paused;
    public static boolean touchLayout;
    public static boolean wideScreen;
    public static boolean narrowScreen;
    public static boolean tallScreen;
    /**
     * Assigned by the constructor itself, so getInstance and code reached during construction see
     * the same object.
     */
    public static GameCanvas instance;
    public static MenuRoot menuRoot;
    static boolean running;
    /**
     * Three slot arrays of length constants[2] share the same slot indices: keyDown is raised on
     * press and lowered by clearKeys, keyHeld is raised on press and lowered on release or by
     * clearHeld, and keyReleased is raised on release.
     */
    public static boolean[] keyDown;
    /**
     * Only handleKeyRelease writes to it, always setting entries true; no method here lowers an
     * entry, and clears drops the whole array.
     */
    private static boolean[] keyReleased;
    public static boolean[] keyHeld;
    /**
     * True from the first drag callback until release; the hit tests accept the pointer while this
     * or pointerActive is set.
     */
    public static boolean pointerDown;
    /**
     * Set by each drag and cleared by a press that lands at least constants[16] away from the last
     * drag point on either axis.
     */
    public static boolean dragged;
    /**
     * Marks a release not yet consumed: set on pointer release and cleared by clearKeys, so a tap
     * stays visible to the hit tests until then.
     */
    public static boolean pointerActive;
    /**
     * Last pointer position in screen pixels, updated by press, drag and release.
     */
    public static int pointerX;
    public static int pointerY;
    /**
     * Last drag position; a press far enough from it clears dragged.
     */
    public static int pressX;
    public static int pressY;
    /**
     * Ring buffer of pressed positions; touchIndex names the slot written most recently.
     */
    private static TouchPoint[] touchEvents;
    /**
     * Advanced once per loop pass and reset to constants[0] after it passes constants[13]; cloud
     * scrolling, the special-mode blink and the ring frame are all derived from it by modulo.
     */
    public static int frameCounter;
    /**
     * Lowered by constants[1] on each pass while it is positive, so it counts down on its own.
     */
    public static int shakeTimer;
    /**
     * Each of these two flags is true for a single loop pass at a time; run shows the pulse
     * timing.
     */
    public static boolean blinkOn;
    public static boolean flashOn;
    private static long lastBlinkTime;
    private static long lastFlashTime;
    private static boolean landscapeLayout;
    public static int screenWidth;
    public static int screenHeight;
    public static int cellWidth;
    public static int cellHeight;
    /**
     * Screen the loop updates and paint draws; handleKeyPress hands keys to it without a null
     * check whenever no overlay is shown.
     */
    public static GameScreen2 currentScreen;
    /**
     * Carousel that run animates and paint draws only when it is active and no overlay is set.
     */
    public static CarouselView menu;
	public static MenuScreen2 tutorial;
	public static MainMenu worldScreen;
	public static MenuScreen hud;
	/**
	 * The dialog in front of everything: while non-null it takes key presses and is drawn instead
	 * of the carousel; closeMenu and several commands set it back to null.
	 */
	public static Overlay overlay;
    public static MessageBox dialog;
    public static NoticeDialog inputMenu;
    public static ChoiceDialog pairMenu;
    public static UiRenderer audio;
	public static LevelSelectScreen scoreboard;
    /**
     * Parallax layers drawn by paintBackground, each tiled across the view at one of the rows
     * layerY1 to layerY6; which array slot goes on which row depends on mapType, and releaseImages
     * drops them.
     */
    private static Image[] layerImages;
    private static int skyColor;
    /**
     * Slot of touchEvents written most recently; it is advanced before each write.
     */
    private static int touchIndex;
    /**
     * Countdown for specialMode, lowered by tickTimer.
     */
    public static int timer;
    private static int[] tileSizes;
    private static boolean useLayers;
    /**
     * Height of the sky band filled above the layers in the layered background.
     */
    private static int groundY;
    private static int layerY1;
    private static int layerY2;
    private static int layerY3;
    private static int layerY4;
    private static int layerY5;
    private static int layerY6;
    private static Image cloudImage;
    private static Image sunImage;
    public static Image[] digitImages;
    public static int digitWidth;
    public static int digitHeight;
    private static int[] cloudX;
    private static int[] cloudY;
    private static int sunX;
    private static int sunY;
    public static int mapType;
    /**
     * Time of the last key press or pointer drag; a pointer press or release does not update it.
     * isIdle and the idle exit in run compare against it.
     */
    private static long lastTouchTime;
    /**
     * Holds a key code only for the codes listed in handleKeyPress; releases and keys taken by an
     * overlay reset it to constants[0].
     */
    public static int lastKey;
    private static int[] layerShifts;
    /**
     * Two floating effect slots per canvas; a stage equal to constants[5] marks a slot free, any
     * other stage is the frame index into effectFrames.
     */
    private int[] effectX;
    private int[] effectY;
    private int[] effectStage;
    /**
     * Two ring slots using the same free marker in ringStage, claimed by claimEffect.
     */
    private static int[] ringX;
    private static int[] ringY;
    private static int[] ringStage;
    private static Image[] spinnerImages;
    private static Image ringImage;
    private static Image[][] effectFrames;
    /**
     * Request to reset the world on the loop thread: pauseGame sets it, run calls update when it
     * sees it, and update clears it first.
     */
    private boolean needsRedraw;
    public static boolean soundOn;
    public static boolean vibrateOn;
    public static Image logoImage;
    public static Image iconImage;
    public static Image[] iconImages;
    private static int lastWidth;
    private static int frameDelay;
    private static int spareInt;
    public static String baseUrl;
    public static String sessionId;
    public static boolean loaded;
    /**
     * Table of most numeric values this class uses; indexes run from 0 to 52, and initConstants
     * must fill it before any other member reads it.
     */
    private static int[] constants;
    static {

        Static.regClass(160);
        // Runs at class load, so the table exists before the constructor or any static method
        // indexes it.
        initStatics();

    }

    /**
     * Rebuilds the table first because every following line indexes it; calling this after clears
     * restores the defaults that clears wiped, while screens and images are rebuilt only by the
     * constructor and initScreens.
     */
    public static void initStatics() {
        initConstants();

        // Each flag comes from comparing a table entry with zero, so changing one entry changes
        // every flag that reads it.
        skipImages = (constants[0] != 0);
        pendingImage = null;
        onMainMenu = (constants[1] != 0);
        compactLayout = (constants[1] != 0);
        specialMode = (constants[0] != 0);
        touchLayout = (constants[0] != 0);
        // All three key arrays share the length constants[2], the same bound that clearKeys and
        // clearHeld loop to.
        keyDown = new boolean[constants[2]];
        keyReleased = new boolean[constants[2]];
        keyHeld = new boolean[constants[2]];
        // handlePointerPressed wraps touchIndex once it passes constants[15], so that bound has to
        // stay below this length.
        touchEvents = new TouchPoint[constants[3]];
        menu = new CarouselView();
        loaded = (constants[0] != 0);
        new ItemList();
        touchIndex = constants[0];
        digitImages = new Image[constants[4]];
        mapType = constants[5];
        lastTouchTime = 0;
        new ItemList();
        soundOn = (constants[0] != 0);
        vibrateOn = (constants[0] != 0);
        // Copies screenWidth as it stands when this runs; at class load that is still zero,
        // because the constructor sets screenWidth later.
        lastWidth = screenWidth;
        frameDelay = constants[0];
    }

    /**
     * Setup order matters: the canvas is registered and sized first, layout flags follow, then the
     * shared dialog and menu root are built, instance is published, and only then are images and
     * the remaining widgets loaded.
     */
    public GameCanvas() {
        int canvasKey = constants[1];
    	scaledGraphics = new ScaledGraphics();
        // Full-screen mode and screen registration come before the view size is read on the next
        // lines.
        GameCanvas2.instance.setFullScreenMode(constants[1] != 0);
        GameCanvas2.instance.setScreen(this);
        screenWidth = GameCanvas2.instance.viewWidth();
        screenHeight = GameCanvas2.instance.viewHeight();
        // Integer division, so any remainder of the width or height is dropped.
        cellWidth = screenWidth / constants[4];
        cellHeight = screenHeight / constants[4];
        // Tests whether a system property's value starts with a given string; both outcomes take
        // bit 0 of a table entry.
        landscapeLayout = System.getProperty(StringDecoder.decode("")).indexOf(StringDecoder.decode("")) == 0 ? (constants[1] & 1) != 0 : (constants[0] & 1) != 0;
        // Only pointer devices get the touch layout and the width classes; narrowScreen and
        // tallScreen use complementary tests on constants[7], so exactly one of those two branches
        // runs.
        if (GameCanvas2.instance.hasPointerEvents()) {
            touchLayout = (constants[1] != 0);
            if (screenWidth >= constants[6]) {
                wideScreen = (constants[1] != 0);
            }
            if (screenWidth < constants[7]) {
                narrowScreen = (constants[1] != 0);
            }
            if (screenWidth >= constants[7]) {
                tallScreen = (constants[1] != 0);
            }
        }
        dialog = new MessageBox();
        // Short screens shrink the frame and item heights before MenuRoot, UiRenderer and
        // MenuScreen are built below.
        if (screenHeight <= constants[8]) {
            UiRenderer.frameHeight = constants[9];
            GameScreen2.itemHeight = constants[10];
        }
        menuRoot = new MenuRoot();
        // Published before the image loads and the widget constructors below, so code they reach
        // through GameCanvas.instance does not find it null.
        instance = this;
        // Asks the VM to collect garbage before the bulk of the image loading begins.
        System.gc();
        audio = new UiRenderer();
        // effectFrames is static and loaded only the first time a canvas is built, while the
        // effect slot arrays belong to each instance and are rebuilt every construction.
        if (!skipImages) {
            if (effectFrames == null) {
                effectFrames = new Image[constants[4]][constants[11]];
                for (int effectScale = constants[0]; effectScale < constants[4]; effectScale++) {
                    for (int effectVariant = constants[0]; effectVariant < constants[11]; effectVariant++) {
                        // A frame whose file fails to load stays null, because loadImage swallows
                        // the failure.
                        effectFrames[effectScale][effectVariant] = loadImage(new StringBuilder(StringDecoder.decode("")).append(effectScale).append(effectVariant).append(StringDecoder.decode("")).toString());
                    }
                }
            }
            effectX = new int[constants[4]];
            effectY = new int[constants[4]];
            effectStage = new int[constants[4]];
            // Both slots start with the free marker so claimSlot can take them.
            effectStage[constants[0]] = effectStage[constants[1]] = constants[5];
        }
        // Runs while skipImages still holds its earlier value; the stored-byte check below can
        // switch it on only afterwards, so spinner and ring data already loaded stay in memory
        // while later checks of skipImages stop using them.
        loadEffectImages();
        AppMidlet.loadTables();
        TileMap.loadTileImages();
        ringImage = loadImage(StringDecoder.decode(""));
        // Touch layouts load one digit image per index below constants[4], and the first image's
        // size sets digitWidth and digitHeight.
        if (touchLayout) {
            for (int digitVariant = constants[0]; digitVariant < constants[4]; digitVariant++) {
                digitImages[digitVariant] = loadImage(new StringBuilder(StringDecoder.decode("")).append(digitVariant).append(StringDecoder.decode("")).toString());
            }
            digitWidth = ScaledGraphics.getImageWidth(digitImages[constants[0]]);
            digitHeight = ScaledGraphics.getImageHeight(digitImages[constants[0]]);
            ScaledGraphics.getImageWidth(digitImages[constants[1]]);
            ScaledGraphics.getImageHeight(digitImages[constants[1]]);
        } else if (RecordStorage.readByte(StringDecoder.decode("")) == constants[1]) {
            skipImages = (constants[1] != 0);
        }
        // Sprite images load after the skip decision, and the layout refresh follows once images
        // are in place.
        SpriteAtlas.loadImages();
        if (GameCanvas2.instance.hasPointerEvents()) {
            new ItemList();
        }
        GameScreen2.refreshLayout();
        hud = new MenuScreen();
    }

    /**
     * Creates the canvas on first use; since the constructor also assigns instance, later calls
     * return that same object.
     */
    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }

    /**
     * Builds a text from AppMidlet.label and AppMidlet.count, appends one of two suffixes when the
     * landscape layout is on (chosen by compactLayout), and hands the result to
     * SocketClient.connect.
     */
    public static void showInfo(int value) {
        String message = new StringBuilder(StringDecoder.decode("")).append(AppMidlet.label).append(StringDecoder.decode("")).append(AppMidlet.count).toString();
        if (landscapeLayout) {
            if (!compactLayout) {
                message = new StringBuilder(String.valueOf(message)).append(StringDecoder.decode("")).toString();
            } else {
                message = new StringBuilder(String.valueOf(message)).append(StringDecoder.decode("")).toString();
            }
        }
        SocketClient.getInstance().connect(message);
    }

    /**
     * Reads the view size again and recomputes the cell sizes, then builds the world, tutorial and
     * level-select screens and the two input dialogs; inputMenu and pairMenu must exist before any
     * command that reads their fields runs.
     */
    public static void initScreens() {
        screenWidth = GameCanvas2.instance.viewWidth();
        screenHeight = GameCanvas2.instance.viewHeight();
        cellWidth = screenWidth / constants[4];
        cellHeight = screenHeight / constants[4];
        worldScreen = new MainMenu();
        tutorial = new MenuScreen2();
        scoreboard = new LevelSelectScreen();
        inputMenu = new NoticeDialog();
        pairMenu = new ChoiceDialog();
    }

    /**
     * Each call starts a new thread running run, independent of any loop thread already running.
     */
    public final void startLoop() {
        new Thread(this).start();
    }

    // Main loop: timers, screen logic and repaint, paced by the frame delay.
    @Override
	public final void run() {
        // Waits briefly before the first frame, then loops while running holds; each pass measures
        // its own time from cycleStart so the sleep at the end covers only what is left of the
        // budget.
        try {
            Thread.sleep(10L);
        } catch (InterruptedException interrupted) {
            ;
        }
        // clears lowers this flag, which ends the loop at its next check.
        running = (constants[1] != 0);
        while (running) {
            try {
                long cycleStart;
                // blinkOn rises for exactly one pass once 780 ms have passed since the last rise,
                // and the following pass lowers it because the !blinkOn test then fails. For
                // example, with a rise at 1000 ms, passes before 1780 ms keep it low, the first
                // pass at or after 1780 ms raises it, and the next lowers it again.
                if ((cycleStart = System.currentTimeMillis()) - lastBlinkTime >= 780L && !blinkOn) {
                    lastBlinkTime = cycleStart;
                    blinkOn = (constants[1] != 0);
                } else {
                    blinkOn = (constants[0] != 0);
                }
                // Same single-pass pulse as blinkOn, but spaced 7800 ms apart.
                if (cycleStart - lastFlashTime >= 7800L && !flashOn) {
                    lastFlashTime = cycleStart;
                    flashOn = (constants[1] != 0);
                } else {
                    flashOn = (constants[0] != 0);
                }
                // The shake countdown only moves while it is positive.
                if (shakeTimer > 0) {
                    shakeTimer -= constants[1];
                }
                // Cycles the shared stage index from constants[0] up to one below constants[12],
                // then back.
                GameScreen2.stageIndex += constants[1];
                if (GameScreen2.stageIndex >= constants[12]) {
                    GameScreen2.stageIndex = constants[0];
                }
                // The idle exit is checked only when the counter wraps, not every pass: if more
                // than 20000 ms have gone by since the last key press or drag while the world
                // screen is showing, notifyDestroyed is called. A player idle on that screen for
                // 20 s therefore exits at the next wrap after that.
                if ((frameCounter += constants[1]) > constants[13]) {
                    if (System.currentTimeMillis() - lastTouchTime > 20000L && currentScreen == worldScreen) {
                        AppMidlet.instance.notifyDestroyed();
                    }
                    frameCounter = constants[0];
                }
                if (currentScreen != null) {
                    // An overlay replaces the carousel for this pass, matching paint, where the
                    // overlay is also drawn instead of the carousel.
                    if (overlay != null) {
                        overlay.update();
                    } else if (menu.active) {
                        menu.animate();
                        menu.update();
                    }
                    // Pausing stops only the screen's own update; processInput runs regardless.
                    if (!paused) {
                        currentScreen.update();
                    }
                    currentScreen.processInput();
                }
                long timerStart = System.currentTimeMillis();
                // Fires the pending world command once its start time has passed; the flag is
                // lowered before the call, so a command that throws is not retried next pass, and
                // a mode of zero or below only disarms it.
                if (GlobalState.enabled && timerStart > GlobalState.startTime) {
                    GlobalState.enabled = (constants[0] != 0);
                    try {
                        if (GlobalState.mode > 0) {
                            World.getInstance().onCommand(GlobalState.mode, null);
                        }
                    }
                    catch (Exception ex) {
                       ex.printStackTrace();
                    }
                }
                // Hides the banner on the exact pass its countdown reaches zero.
                if (HintBanner.timeLeft > 0) {
                    if ((HintBanner.timeLeft -= constants[1]) == 0) {
                        HintBanner.hide();
                    }
                }
                // Performs the world reset requested by pauseGame here on the loop thread, before
                // the repaint.
                if (needsRedraw) {
                    update();
                }
                // The elapsed time below is measured after these two calls return, so painting
                // counts against the frame budget.
                GameCanvas2.instance.repaint();
                GameCanvas2.instance.serviceRepaints();
                long frameElapsed;
                // Sleeps for what is left of MenuCommands.timeoutSeconds, which sleep takes as
                // milliseconds; with a budget of 50 and a pass of 30 ms it sleeps 20 ms, while a
                // pass of 60 ms sleeps only 1 ms so other threads still get a turn.
                if ((frameElapsed = System.currentTimeMillis() - cycleStart) < MenuCommands.timeoutSeconds) {
                    try {
                        Thread.sleep(1L * (MenuCommands.timeoutSeconds - frameElapsed));
                    } catch (InterruptedException interrupted) {
                        ;
                    }
                } else {
                    try {
                        Thread.sleep(1L);
                    } catch (InterruptedException interrupted) {
                        ;
                    }
                }
            } catch (Exception exception) {
                // A failing pass is printed after a one-second pause, and the loop carries on with
                // the next pass.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException inner) {
                    inner.printStackTrace();
                }
                exception.printStackTrace();
            }
        }
    }

    /**
     * Resets the world: activates the tutorial screen, then clears world state and view, the
     * overlay, the banner and the entity, NPC, item and effect lists, and drops the active target.
     */
    public void update() {
        // Lowered before the work, so an exception inside does not make run call this again on
        // every pass.
        needsRedraw = (constants[0] != 0);
        tutorial.activate();
        try {
            // An exception from any step skips the remaining steps and is only printed.
            Game.resetAll();
            World.resetState();
            World.resetView();
            closeMenu();
            HintBanner.hide();
            World.setActive(constants[1] != 0);
            World.cameraX = constants[14];
            onEvent(TileMap.eventId);
            World.entities.removeAllElements();
            World.npcs.removeAllElements();
            World.items.removeAllElements();
            World.effects.removeAllElements();
            Game.activeTarget = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * In special mode each call lowers timer by constants[1]; the first call that takes it below
     * zero ends special mode, and outside special mode the timer is left alone.
     */
    public static void tickTimer() {
        if (specialMode && (timer -= constants[1]) < 0) {
            specialMode = (constants[0] != 0);
        }
    }

    /**
     * Each cloud moves right by constants[1] only on frames where frameCounter is a multiple of
     * its own divisor, so clouds with a higher index move less often.
     */
    public static void scrollClouds() {
        if (skipImages || cloudImage == null) {
            return;
        }
        for (int i = constants[0]; i < cloudX.length; i++) {
            // Addition binds tighter than shift, so the divisor is (i + constants[4]) <<
            // constants[15] and grows with i.
            if (frameCounter % (i + constants[4] << constants[15]) == 0) {
                int[] array = cloudX;
                int n = i;
                int n2 = array[n];
                array[n] = n2 + constants[1];
                // Once a cloud is past the right edge by the shifted image width, it restarts that
                // same distance left of zero.
                if (cloudX[i] > World.viewWidth + (ScaledGraphics.getImageWidth(cloudImage) >> constants[1])) {
                    cloudX[i] = -(ScaledGraphics.getImageWidth(cloudImage) >> constants[1]);
                }
            }
        }
    }

    /**
     * Picks one of three backgrounds: a blinking full fill in special mode, parallax layers chosen
     * by mapType range when layers are on and loaded, or a plain sky fill otherwise. Layers are
     * drawn back to front, so each later draw covers the earlier ones.
     */
    public static void paintBackground(ScaledGraphics graphics) {
        if (specialMode) {
            // The fill colour alternates with the frame counter: passes whose remainder modulo
            // constants[16] exceeds constants[17] use constants[18], the rest use constants[0].
            if (frameCounter % constants[16] > constants[17]) {
                graphics.setColor(constants[18]);
            } else {
                graphics.setColor(constants[0]);
            }
            graphics.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
        } else {
            // A missing layer array, skipped images or useLayers off each fall back to the plain
            // sky fill at the end.
            if (useLayers && !skipImages && layerImages != null) {
                graphics.setColor(skyColor);
                // The sky is painted only down to groundY; the third mapType branch repaints the
                // whole view anyway.
                graphics.fillRect(constants[0], constants[0], World.viewWidth, groundY);
                if (mapType >= constants[0] && mapType <= constants[1]) {
                    if (layerImages[constants[0]] != null) {
                        // Tiling starts at minus the shifted camera modulo the tile size, so
                        // copies scroll with the camera, and a larger shift makes a layer move
                        // more slowly. With a shifted camera of 50 and a modulus equal to the step
                        // of 24, copies go at -2, 22, 46 and on until past viewWidth.
                        for (int offsetX = -((World.cameraX >> constants[1]) % constants[19]); offsetX < World.viewWidth; offsetX += 24) {
                            graphics.drawImage(layerImages[constants[0]], offsetX, layerY1, constants[0]);
                        }
                    }
                    if (layerImages[constants[1]] != null) {
                        for (int offsetX = -((World.cameraX >> constants[4]) % constants[19]); offsetX < World.viewWidth; offsetX += 24) {
                            graphics.drawImage(layerImages[constants[1]], offsetX, layerY2, constants[0]);
                        }
                    }
                    // This layer steps by 64 and the later one by 192; each literal step has to
                    // match its modulus entry for the copies to meet without gaps or overlap.
                    if (layerImages[constants[15]] != null) {
                        for (int offsetX = -((World.cameraX >> constants[3]) % constants[20]); offsetX < World.viewWidth; offsetX += 64) {
                            graphics.drawImage(layerImages[constants[15]], offsetX, layerY4, constants[0]);
                        }
                    }
                    // Sun and clouds go between the farther layers and the last one, so that last
                    // layer can cover them.
                    if (sunImage != null) {
                        graphics.drawImage(sunImage, sunX, sunY, constants[15]);
                    }
                    if (cloudImage != null) {
                        for (int i = constants[0]; i < constants[4]; i++) {
                            graphics.drawImage(cloudImage, cloudX[i], cloudY[i], constants[15]);
                        }
                    }
                    if (layerImages[constants[4]] != null) {
                        for (int offsetX = -((World.cameraX >> constants[15]) % constants[21]); offsetX < World.viewWidth; offsetX += 192) {
                            graphics.drawImage(layerImages[constants[4]], offsetX, layerY3, constants[0]);
                        }
                    }
                } else if (mapType >= constants[4] && mapType <= constants[22]) {
                    if (sunImage != null) {
                        graphics.drawImage(sunImage, sunX, sunY, constants[15]);
                    }
                    if (cloudImage != null) {
                        for (int i = constants[0]; i < cloudX.length; i++) {
                            graphics.drawImage(cloudImage, cloudX[i], cloudY[i], constants[15]);
                        }
                    }
                    if (mapType != constants[4]) {
                        int offsetX;
                        if (layerImages[constants[15]] != null) {
                            for (offsetX = -((World.cameraX >> layerShifts[constants[15]]) % tileSizes[constants[15]]); offsetX < World.viewWidth; offsetX += tileSizes[constants[15]]) {
                                graphics.drawImage(layerImages[constants[15]], offsetX, layerY4, constants[0]);
                            }
                        }
                        if (layerImages[constants[4]] != null) {
                            for (offsetX = -((World.cameraX >> layerShifts[constants[4]]) % tileSizes[constants[4]]); offsetX < World.viewWidth; offsetX += tileSizes[constants[4]]) {
                                graphics.drawImage(layerImages[constants[4]], offsetX, layerY3, constants[0]);
                            }
                        }
                        if (layerImages[constants[1]] != null) {
                            for (offsetX = -((World.cameraX >> layerShifts[constants[1]]) % tileSizes[constants[1]]); offsetX < World.viewWidth; offsetX += tileSizes[constants[1]]) {
                                graphics.drawImage(layerImages[constants[1]], offsetX, layerY6, constants[0]);
                            }
                        }
                        if (layerImages[constants[0]] != null) {
                            for (offsetX = -((World.cameraX >> layerShifts[constants[0]]) % tileSizes[constants[0]]); offsetX < World.viewWidth; offsetX += tileSizes[constants[0]]) {
                                graphics.drawImage(layerImages[constants[0]], offsetX, layerY5, constants[0]);
                            }
                        }
                    }
                } else if (mapType >= constants[17] && mapType <= constants[23]) {
                    graphics.setColor(skyColor);
                    graphics.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
                    if (mapType != constants[24] && layerImages[constants[15]] != null) {
                        for (int offsetX = -((World.cameraX >> layerShifts[constants[15]]) % tileSizes[constants[15]]); offsetX < World.viewWidth; offsetX += tileSizes[constants[15]]) {
                            // For two mapType values the layer sits on the bottom edge: its top is
                            // viewHeight minus its own height.
                            if (mapType == constants[25] || mapType == constants[26]) {
                                graphics.drawImage(layerImages[constants[15]], offsetX, World.viewHeight - ScaledGraphics.getImageHeight(layerImages[constants[15]]), constants[0]);
                            } else {
                                graphics.drawImage(layerImages[constants[15]], offsetX, layerY4, constants[0]);
                            }
                        }
                    }
                    int offsetX;
                    if (mapType != constants[24] && mapType != constants[25] && mapType != constants[26] && layerImages[constants[4]] != null) {
                        // One level draws a single copy at x equal to viewWidth instead of tiling.
                        if (TileMap.levelIndex != constants[27]) {
                            for (offsetX = -((World.cameraX >> layerShifts[constants[4]]) % tileSizes[constants[4]]); offsetX < World.viewWidth; offsetX += tileSizes[constants[4]]) {
                                if (mapType == constants[2]) {
                                    graphics.drawImage(layerImages[constants[4]], offsetX, layerY3 + constants[26], constants[0]);
                                } else {
                                    graphics.drawImage(layerImages[constants[4]], offsetX, layerY3, constants[0]);
                                }
                            }
                        } else {
                            graphics.drawImage(layerImages[constants[4]], World.viewWidth, layerY3, constants[0]);
                        }
                    }
                    if (mapType != constants[25] && mapType != constants[26] && layerImages[constants[1]] != null && TileMap.levelIndex != constants[28]) {
                        for (offsetX = -((World.cameraX >> layerShifts[constants[1]]) % tileSizes[constants[1]]); offsetX < World.viewWidth; offsetX += tileSizes[constants[1]]) {
                            graphics.drawImage(layerImages[constants[1]], offsetX, layerY6, constants[0]);
                        }
                    }
                    // For two levels a solid band starts constants[31] below layerY5 and runs down
                    // the rest of the view; the layer drawn next at layerY5 is painted over it.
                    if (TileMap.levelIndex == constants[27] || TileMap.levelIndex == constants[29]) {
                        graphics.setColor(constants[30]);
                        graphics.fillRect(constants[0], layerY5 + constants[31], World.viewWidth, World.viewHeight);
                    }
                    if (layerImages[constants[0]] != null) {
                        for (offsetX = -((World.cameraX >> layerShifts[constants[0]]) % tileSizes[constants[0]]); offsetX < World.viewWidth; offsetX += tileSizes[constants[0]]) {
                            graphics.drawImage(layerImages[constants[0]], offsetX, layerY5, constants[0]);
                        }
                    }
                    // Clouds come last here, in front of every layer, unlike the first range where
                    // the last layer covers them; two mapType values raise them by constants[33].
                    if (cloudImage != null) {
                        if (mapType == constants[32] || mapType == constants[9]) {
                            for (int i = constants[0]; i < constants[4]; i++) {
                                graphics.drawImage(cloudImage, cloudX[i], cloudY[i] - constants[33], constants[15]);
                            }
                        } else {
                            for (int i = constants[0]; i < constants[4]; i++) {
                                graphics.drawImage(cloudImage, cloudX[i], cloudY[i], constants[15]);
                            }
                        }
                    }
                }
            } else {
                // Plain sky fill over the whole view.
                graphics.setColor(skyColor);
                graphics.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
            }
        }
    }

    /**
     * With these gone, paintBackground falls back to the plain sky fill and scrollClouds returns
     * early.
     */
    public static void releaseImages() {
        layerImages = null;
        cloudImage = null;
        sunImage = null;
    }

    public static void onEvent(int e) {
    }

    /**
     * Records the press time for isIdle, remembers certain codes in lastKey, then gives the key
     * either to the overlay or, with no overlay, to the current screen before mapping it onto a
     * slot. A mapped press raises both keyHeld and keyDown for its slot, and a dialog on screen
     * blocks every slot press.
     */
    @Override
	protected final void handleKeyPress(int key) {
        lastTouchTime = System.currentTimeMillis();
        // Only codes in two ranges plus four single values are kept; any other code leaves lastKey
        // unchanged.
        if (key >= constants[34] && key <= constants[35] || key >= constants[36] && key <= constants[37] || key == constants[16] || key == constants[24] || key == constants[32] || key == constants[38]) {
            lastKey = key;
        }
        if (overlay == null) {
        	// The screen receives every key before the slot mapping, whatever the slot rules below
        	// decide.
        	currentScreen.onEvent(key);
            // 48 to 57 are the digit characters and 35 and 42 are # and *; negative codes are
            // handset-specific, and the pairs -22 and -7, -21 and -6, -39 and -2, -38 and -1, and
            // -5 and 10 each share one slot.
            switch (key) {
                case 35:
                    keyHeld[constants[25]] = (constants[1] != 0);
                    keyDown[constants[25]] = (constants[1] != 0);
                    break;
                case 42:
                    keyHeld[constants[16]] = (constants[1] != 0);
                    keyDown[constants[16]] = (constants[1] != 0);
                    break;
                case 49:
                    // Digits 1 to 6 and 8 register only on the world screen with onMainMenu set
                    // and no text input showing, and 2, 4, 5, 6 and 8 also need World.inputLocked
                    // off; 0, 7, 9, # and * always register.
                    if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                        keyHeld[constants[1]] = (constants[1] != 0);
                        keyDown[constants[1]] = (constants[1] != 0);
                    }
                    break;
                case 50:
                    if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible && !World.inputLocked) {
                        keyHeld[constants[4]] = (constants[1] != 0);
                        keyDown[constants[4]] = (constants[1] != 0);
                    }
                    break;
                case 51:
                    if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                        keyHeld[constants[15]] = (constants[1] != 0);
                        keyDown[constants[15]] = (constants[1] != 0);
                    }
                    break;
                case 52:
                    if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible && !World.inputLocked) {
                        keyHeld[constants[3]] = (constants[1] != 0);
                        keyDown[constants[3]] = (constants[1] != 0);
                    }
                    break;
                case 53:
                    if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible && !World.inputLocked) {
                        keyHeld[constants[11]] = (constants[1] != 0);
                        keyDown[constants[11]] = (constants[1] != 0);
                    }
                    break;
                case 54:
                    if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible && !World.inputLocked) {
                        keyHeld[constants[22]] = (constants[1] != 0);
                        keyDown[constants[22]] = (constants[1] != 0);
                    }
                    break;
                case 55:
                    keyHeld[constants[17]] = (constants[1] != 0);
                    keyDown[constants[17]] = (constants[1] != 0);
                    break;
                case 56:
                    if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible && !World.inputLocked) {
                        keyHeld[constants[24]] = (constants[1] != 0);
                        keyDown[constants[24]] = (constants[1] != 0);
                    }
                    break;
                case 57:
                    keyHeld[constants[40]] = (constants[1] != 0);
                    keyDown[constants[40]] = (constants[1] != 0);
                    break;
                case 48:
                    keyHeld[constants[0]] = (constants[1] != 0);
                    keyDown[constants[0]] = (constants[1] != 0);
                    break;
                case -22:
                case -7:
                    keyHeld[constants[32]] = (constants[1] != 0);
                    keyDown[constants[32]] = (constants[1] != 0);
                    break;
                case -21:
                case -6:
                    keyHeld[constants[26]] = (constants[1] != 0);
                    keyDown[constants[26]] = (constants[1] != 0);
                    break;
                case -5:
                case 10:
                    // Fire walks the player towards the current target, if any.
                    if (!World.isBusy() && !menu.active && !TextInputScreen.getInstance().visible) {
                        // Targets are tried in the order follow target, NPC, item, point, and only
                        // the first one set is used; a follow target no farther than constants[39]
                        // on both axes causes no move.
                        if (Game.getPlayer().followTarget != null) {
                            if (Math.abs(Game.getPlayer().followTarget.x - Game.getPlayer().x) > constants[39] || Math.abs(Game.getPlayer().followTarget.y - Game.getPlayer().y) > constants[39]) {
                                Game.moveTo(Game.getPlayer().followTarget.x, Game.getPlayer().followTarget.y);
                            }
                        } else if (Game.getPlayer().targetNpc != null) {
                            Game.moveTo(Game.getPlayer().targetNpc.x, Game.getPlayer().targetNpc.y);
                        } else if (Game.getPlayer().targetItem != null) {
                            Game.moveTo(Game.getPlayer().targetItem.x, Game.getPlayer().targetItem.y);
                        } else if (Game.getPlayer().targetPoint != null) {
                            Game.moveTo(Game.getPlayer().targetPoint.x, Game.getPlayer().targetPoint.y);
                        }
                    }
                    if (currentScreen instanceof World) {
                        Game.getPlayer();
                    }
                    // Fire shares slot constants[11] with digit 5, but unlike 5 it raises the slot
                    // without the world-screen checks.
                    keyHeld[constants[11]] = (constants[1] != 0);
                    keyDown[constants[11]] = (constants[1] != 0);
                    break;
                // These direction codes share slots with digits 6, 4, 8 and 2 and, like fire, skip
                // the world-screen checks those digits need.
                case -4:
                	if (currentScreen instanceof World) {
                        Game.getPlayer();
                    }
                    keyHeld[constants[22]] = (constants[1] != 0);
                    keyDown[constants[22]] = (constants[1] != 0);
                    break;
                case -3:
                    if (currentScreen instanceof World) {
                        Game.getPlayer();
                    }
                    keyHeld[constants[3]] = (constants[1] != 0);
                    keyDown[constants[3]] = (constants[1] != 0);
                    break;
                case -39:
                case -2:
                    if (currentScreen instanceof World) {
                        Game.getPlayer();
                    }
                    keyHeld[constants[24]] = (constants[1] != 0);
                    keyDown[constants[24]] = (constants[1] != 0);
                    break;
                case -38:
                case -1:
                    if (currentScreen instanceof World) {
                        Game.getPlayer();
                    }
                    keyHeld[constants[4]] = (constants[1] != 0);
                    keyDown[constants[4]] = (constants[1] != 0);
                    break;
            }
        } else {
            // The overlay consumes the key and lastKey is cleared, so a press taken by a dialog
            // leaves no remembered key.
            overlay.onKey(key);
            lastKey = constants[0];
        }
    }

    /**
     * Runs even while an overlay is shown, so a slot held before a dialog opened is still
     * released. Every code except -1 to -4 and their partners -38 and -39 also sets keyReleased;
     * those direction codes only lower keyHeld.
     */
    @Override
	protected final void handleKeyRelease(int key) {
        // Any release clears lastKey, whichever key it was.
        lastKey = constants[0];
        switch (key) {
            case 35:
                keyHeld[constants[25]] = (constants[0] != 0);
                keyReleased[constants[25]] = (constants[1] != 0);
                break;
            case 42:
                keyHeld[constants[16]] = (constants[0] != 0);
                keyReleased[constants[16]] = (constants[1] != 0);
                break;
            case 48:
                keyHeld[constants[0]] = (constants[0] != 0);
                keyReleased[constants[0]] = (constants[1] != 0);
                break;
            // Releases of digits 1 to 6 and 8 keep the world-screen checks but not
            // World.inputLocked; if the screen or text-input state changed since the press, the
            // slot stays held until clearHeld.
            case 49:
                if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                    keyHeld[constants[1]] = (constants[0] != 0);
                    keyReleased[constants[1]] = (constants[1] != 0);
                }
                break;
            case 50:
                if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                    keyHeld[constants[4]] = (constants[0] != 0);
                    keyReleased[constants[4]] = (constants[1] != 0);
                }
                break;
            case 51:
                if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                    keyHeld[constants[15]] = (constants[0] != 0);
                    keyReleased[constants[15]] = (constants[1] != 0);
                }
                break;
            case 52:
                if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                    keyHeld[constants[3]] = (constants[0] != 0);
                    keyReleased[constants[3]] = (constants[1] != 0);
                }
                break;
            case 53:
                if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                    keyHeld[constants[11]] = (constants[0] != 0);
                    keyReleased[constants[11]] = (constants[1] != 0);
                }
                break;
            case 54:
                if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                    keyHeld[constants[22]] = (constants[0] != 0);
                    keyReleased[constants[22]] = (constants[1] != 0);
                }
                break;
            case 55:
                keyHeld[constants[17]] = (constants[0] != 0);
                keyReleased[constants[17]] = (constants[1] != 0);
                break;
            case 56:
                if (currentScreen == World.instance && onMainMenu && !TextInputScreen.getInstance().visible) {
                    keyHeld[constants[24]] = (constants[0] != 0);
                    keyReleased[constants[24]] = (constants[1] != 0);
                }
                break;
            case 57:
                keyHeld[constants[40]] = (constants[0] != 0);
                keyReleased[constants[40]] = (constants[1] != 0);
                break;
            case -22:
            case -7:
                keyHeld[constants[32]] = (constants[0] != 0);
                keyReleased[constants[32]] = (constants[1] != 0);
                break;
            case -21:
            case -6:
                keyHeld[constants[26]] = (constants[0] != 0);
                keyReleased[constants[26]] = (constants[1] != 0);
                break;
            case -5:
            case 10:
                keyHeld[constants[11]] = (constants[0] != 0);
                keyReleased[constants[11]] = (constants[1] != 0);
                break;
            case -4:
                keyHeld[constants[22]] = (constants[0] != 0);
                break;
            case -3:
                keyHeld[constants[3]] = (constants[0] != 0);
                break;
            case -39:
            case -2:
                keyHeld[constants[24]] = (constants[0] != 0);
                break;
            case -38:
            case -1:
                keyHeld[constants[4]] = (constants[0] != 0);
                break;
        }
    }

    /**
     * A press neither sets pointerDown nor updates lastTouchTime; it moves the pointer, may clear
     * dragged and logs the position in touchEvents.
     */
    @Override
	protected final void handlePointerPressed(int x, int y) {
        // A press at least constants[16] away from the last drag point on either axis counts as a
        // fresh touch and clears dragged.
        if (MathUtil.abs(x - pressX) >= constants[16] || MathUtil.abs(y - pressY) >= constants[16]) {
            dragged = (constants[0] != 0);
        }
        pointerX = x;
        pointerY = y;
        // The index moves before the write and wraps to constants[0] after passing constants[15],
        // so slots constants[0] through constants[15] are reused in turn.
        if ((touchIndex += constants[1]) > constants[15]) {
            touchIndex = constants[0];
        }
        touchEvents[touchIndex] = new TouchPoint(x, y);
    }

    /**
     * True once 800 ms have passed since the last key press or pointer drag; pointer presses and
     * releases do not count.
     */
    public static boolean isIdle() {
        if (System.currentTimeMillis() - lastTouchTime >= 800L) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * A drag marks the pointer down and dragged, refreshes the idle clock and moves both the drag
     * point and the pointer.
     */
    @Override
	protected final void handlePointerDragged(int x, int y) {
        pointerDown = (constants[1] != 0);
        dragged = (constants[1] != 0);
        lastTouchTime = System.currentTimeMillis();
        pressX = x;
        pressY = y;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Ends the drag and leaves a pending release in pointerActive for the hit tests; every release
     * also resets the shared selected index to constants[5].
     */
    @Override
	protected final void handlePointerReleased(int x, int y) {
        pointerDown = (constants[0] != 0);
        pointerActive = (constants[1] != 0);
        GameScreen2.selectedIndex = constants[5];
        pointerX = x;
        pointerY = y;
    }

    /**
     * Hit test in world coordinates, adding the camera offset to the screen pointer. Bounds are
     * inclusive on every side, so a rectangle at x 10 with width 20 accepts x from 10 to 30, which
     * is 21 columns. Nothing matches unless the pointer is down or a release is pending.
     */
    public static boolean isPointerInside(int rectX, int rectY, int rectW, int rectH) {
        int touchX = pointerX + World.cameraX;
        int touchY = World.cameraY + pointerY;
        if (!pointerDown && !pointerActive) {
            return constants[0] != 0;
        }
        if (touchX >= rectX && touchX <= rectX + rectW && touchY >= rectY && touchY <= rectY + rectH) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Same inclusive test, shifted by the spring's render offset instead of the camera.
     */
    public static boolean isPointerInsideOffset(int rectX, int rectY, int rectW, int rectH, MotionController spring) {
        int touchX = pointerX + spring.renderX;
        int touchY = spring.renderY + pointerY;
        if (!pointerDown && !pointerActive) {
            return constants[0] != 0;
        }
        if (touchX >= rectX && touchX <= rectX + rectW && touchY >= rectY && touchY <= rectY + rectH) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Same inclusive test in raw screen coordinates, with no offset.
     */
    public static boolean isPressedIn(int rectX, int rectY, int rectW, int rectH) {
        if (!pointerDown && !pointerActive) {
            return constants[0] != 0;
        }
        if (pointerX >= rectX && pointerX <= rectX + rectW && pointerY >= rectY && pointerY <= rectY + rectH) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Consumes one frame's presses: keyDown and the pending release are cleared, while keyHeld and
     * keyReleased stay as they are.
     */
    public static void clearKeys() {
        for (int i = constants[0]; i < constants[2]; i++) {
            keyDown[i] = (constants[0] != 0);
        }
        pointerActive = (constants[0] != 0);
    }

    /**
     * Lowers every held slot without touching keyDown or keyReleased.
     */
    public static void clearHeld() {
        for (int i = constants[0]; i < constants[2]; i++) {
            keyHeld[i] = (constants[0] != 0);
        }
    }

    /**
     * The screen draws under whatever translation and clip it sets; afterwards the translation is
     * undone and the clip reset to the full screen, so the banner, the overlay or carousel, and
     * the top world layer draw in plain screen coordinates on top of it.
     */
    @Override
	protected final void paint(Graphics graphics) {
    	scaledGraphics.graphics = graphics;
    	try {
            if (currentScreen != null && !paused) {
                currentScreen.paint(scaledGraphics);
                scaledGraphics.setClip(constants[0], constants[0], screenWidth, screenHeight);
            }
            // Translating by minus the current origin brings the origin back to zero however far
            // the screen moved it.
            scaledGraphics.translate(-scaledGraphics.getOriginX(), -scaledGraphics.getOriginY());
            scaledGraphics.setClip(constants[0], constants[0], screenWidth, screenHeight);
            HintBanner.paint(scaledGraphics);
            if (overlay != null) {
                overlay.paint(scaledGraphics);
            } else if (menu.active) {
                menu.paint(scaledGraphics);
            }
            World.paintTop(scaledGraphics);
        } catch (Exception exception) {
            // errors while drawing a frame are ignored
        }
    }

    /**
     * Restores the input fields' maximum length to constants[41], undoing shorter limits such as
     * the one command 88836 sets, then removes the overlay.
     */
    public static void closeMenu() {
        if (inputMenu != null) {
            // The null checks let this run before initScreens has built the input dialogs.
            inputMenu.button.setMaxLength(constants[41]);
        }
        if (pairMenu != null) {
            pairMenu.firstOption.setMaxLength(constants[41]);
            pairMenu.secondOption.setMaxLength(constants[41]);
        }
        overlay = null;
    }

    /**
     * A single OK button in the middle slot that sends command constants[42] back to this canvas.
     */
    public static void showMessage(String text) {
        dialog.setContent(text, null, new MenuItem(Strings.ok, instance, constants[42], null), null);
        overlay = dialog;
    }

    /**
     * Like showMessage, but the OK button sends constants[43].
     */
    public static void showWarning(String text) {
        dialog.setContent(text, null, new MenuItem(Strings.ok, instance, constants[43], null), null);
        overlay = dialog;
    }

    /**
     * A Next button instead of OK, and the dialog header is turned on.
     */
    public static void showPrompt(String text) {
        dialog.setContent(text, null, new MenuItem(Strings.next, instance, constants[42], null), null);
        overlay = dialog;
        dialog.showHeader = (constants[1] != 0);
    }

    public static void showStart() {
        showPrompt(Strings.loadingText);
    }

    /**
     * No buttons at all: the loading text with timeout constants[41] and the header on.
     */
    public static void showDefault() {
        dialog.timeout = constants[41];
        dialog.setContent(Strings.loadingText, null, null, null);
        overlay = dialog;
        dialog.showHeader = (constants[1] != 0);
    }

    /**
     * Same button-less form as showDefault, with caller-supplied text.
     */
    public static void showText(String text) {
        dialog.timeout = constants[41];
        dialog.setContent(text, null, null, null);
        overlay = dialog;
        dialog.showHeader = (constants[1] != 0);
    }

    /**
     * The left button sends constants[44] with extra as its payload and the right one sends
     * constants[42]; title becomes the body text.
     */
    public final void showDialog(String label, String action, String extra, String title) {
        dialog.setContent(title, new MenuItem(label, this, constants[44], extra), null, new MenuItem(action, this, constants[42], null));
        overlay = dialog;
    }

    /**
     * Packs the id and then the text into one ItemList payload for the left button; command 8883
     * reads that shape, a Short at index constants[0] and a String at constants[1].
     */
    public final void showDialogWithData(String label, String action, short id, String extra, String title) {
        ItemList data;
        (data = new ItemList()).addElement(new Short(id));
        data.addElement(extra);
        dialog.setContent(title, new MenuItem(label, this, constants[45], data), null, new MenuItem(action, this, constants[42], null));
        overlay = dialog;
    }

    public static void showMenu(String title, MenuItem left, MenuItem right) {
        dialog.setContent(title, left, null, right);
        overlay = dialog;
    }

    public static void showMenuSingle(String title, MenuItem center) {
        dialog.setContent(title, null, center, null);
        overlay = dialog;
    }

    /**
     * One OK button at a fixed spot: x is screenWidth divided by constants[4] minus constants[46],
     * y is constants[39] above the bottom edge, and it sends id with no payload.
     */
    public static void showOption(String title, int id, Object extra) {
        dialog.setContent(title, null, new MenuItem(Strings.ok, instance, id, null, screenWidth / constants[4] - constants[46], screenHeight - constants[39]), null);
        overlay = dialog;
    }

    /**
     * Yes and the empty-labelled middle button both send primaryId with primaryData; Cancel sends
     * the secondary id and data.
     */
    public static void showTwoOptions(String body, int primaryId, Object primaryData, int secondaryId, Object secondaryData) {
        new StringBuffer(StringDecoder.decode("")).append(secondaryId).toString();
        dialog.setContent(body, new MenuItem(Strings.yes, instance, primaryId, primaryData), new MenuItem("", instance, primaryId, primaryData), new MenuItem(Strings.cancel, instance, secondaryId, secondaryData));
        overlay = dialog;
    }

    /**
     * Prefixes the path with a decoded string and the current ScaledGraphics.scale, so the same
     * name resolves per scale; any failure, such as a missing resource, returns null instead of
     * throwing.
     */
    public static Image loadImage(String path) {
        String resolved = new StringBuilder(StringDecoder.decode("")).append(ScaledGraphics.scale).append(path).toString();
        Image image = null;
        try {
            image = Image.createImage(resolved);
        } catch (Exception exception) {
            ;
        }
        return image;
    }

    /**
     * Index constants[1] picks slot constants[0] and any other index picks slot constants[1]; the
     * call fails if images are skipped or that slot is still running, otherwise the slot restarts
     * at stage constants[0] at the given point.
     */
    public final boolean claimSlot(int index, int x, int y) {
        if (skipImages) {
            return constants[0] != 0;
        }
        int slot = index == constants[1] ? constants[0] : constants[1];
        if (effectStage[slot] != constants[5]) {
            return constants[0] != 0;
        }
        effectStage[slot] = constants[0];
        effectX[slot] = x;
        effectY[slot] = y;
        return constants[1] != 0;
    }

    /**
     * Loads constants[15] spinner frames and sets both ring slots free; with skipImages set the
     * ring arrays stay null, which claimEffect's own skip check keeps from being read.
     */
    private static void loadEffectImages() {
        if (skipImages) {
            return;
        }
        spinnerImages = new Image[constants[15]];
        for (int i = constants[0]; i < constants[15]; i++) {
            spinnerImages[i] = loadImage(new StringBuilder(StringDecoder.decode("")).append(i).append(StringDecoder.decode("")).toString());
        }
        ringX = new int[constants[4]];
        ringY = new int[constants[4]];
        ringStage = new int[constants[4]];
        ringStage[constants[0]] = ringStage[constants[1]] = constants[5];
    }

    /**
     * Takes the first ring slot if it is free, else the second, and returns false when both are
     * busy or images are skipped.
     */
    public static boolean claimEffect(int x, int y) {
        if (skipImages) {
            return constants[0] != 0;
        }
        int slot = ringStage[constants[0]] == constants[5] ? constants[0] : constants[1];
        if (ringStage[slot] != constants[5]) {
            return constants[0] != 0;
        }
        ringStage[slot] = constants[0];
        ringX[slot] = x;
        ringY[slot] = y;
        return constants[1] != 0;
    }

    /**
     * Each running slot advances one stage and moves by constants[1]: slot 0 to the left, slot 1
     * to the right, both upward. Reaching stage constants[11] frees the slot, which keeps
     * drawEffects inside the second dimension of effectFrames.
     */
    public final void updateEffects() {
        if (skipImages) {
            return;
        }
        for (int i = constants[0]; i < constants[4]; i++) {
            if (effectStage[i] != constants[5]) {
                int[] array = effectStage;
                int n = i;
                int n2 = array[n];
                array[n] = n2 + constants[1];
                if (effectStage[i] >= constants[11]) {
                    effectStage[i] = constants[5];
                }
                if (i == 0) {
                    int[] array2 = effectX;
                    int n3 = i;
                    int n4 = array2[n3];
                    array2[n3] = n4 - constants[1];
                } else {
                    int[] array3 = effectX;
                    int n5 = i;
                    int n6 = array3[n5];
                    array3[n5] = n6 + constants[1];
                }
                int[] array4 = effectY;
                int n7 = i;
                int n8 = array4[n7];
                array4[n7] = n8 - constants[1];
            }
        }
    }

    /**
     * Inclusive check of a world point against the camera's view, with an extra constants[47]
     * allowed below the bottom edge.
     */
    public static boolean isInView(int tileX, int tileY) {
        if (tileX < World.cameraX) {
            return constants[0] != 0;
        }
        if (tileX > World.cameraX + World.viewWidth) {
            return constants[0] != 0;
        }
        if (tileY < World.cameraY) {
            return constants[0] != 0;
        }
        if (tileY > World.cameraY + World.viewHeight + constants[47]) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Draws each running slot that is in view, choosing the frame by slot and stage.
     */
    public final void drawEffects(ScaledGraphics graphics) {
        if (skipImages) {
            return;
        }
        for (int i = constants[0]; i < constants[4]; i++) {
            if (effectStage[i] != constants[5] && isInView(effectX[i], effectY[i])) {
                graphics.drawImage(effectFrames[i][effectStage[i]], effectX[i], effectY[i], constants[15]);
            }
        }
    }

    /**
     * The frame is frameCounter modulo constants[15], and the source square of side constants[23]
     * starts stage << constants[3] down the ring image.
     */
    public static void drawRing(int x, int y, ScaledGraphics graphics, boolean useAlternate) {
        int stage = frameCounter % constants[15];
        graphics.drawRegion(ringImage, constants[0], stage << constants[3], constants[23], constants[23], constants[0], x, y, constants[15]);
    }

    /**
     * Unpauses and asks run to perform the world reset through update on its next pass.
     */
    public final void pauseGame() {
        paused = (constants[0] != 0);
        needsRedraw = (constants[1] != 0);
    }

    /**
     * Identical to isPressedIn: inclusive bounds in screen coordinates, only while the pointer is
     * down or a release is pending.
     */
    public static boolean isPressedRect(int rectX, int rectY, int rectW, int rectH) {
        if (!pointerDown && !pointerActive) {
            return constants[0] != 0;
        }
        if (pointerX >= rectX && pointerX <= rectX + rectW && pointerY >= rectY && pointerY <= rectY + rectH) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Dispatches a button's command number; the payload's type depends on the case (Integer,
     * Short, String, String[], Game, Item2[] or ItemList), so a mismatch throws ClassCastException
     * and a null where a number is unboxed throws too. Several cases read the input text first,
     * then close the overlay and send one packet.
     */
    @Override
	public final void onCommand(int i, Object o) {
        switch (i) {
            // 1608 and 16081 send the same two fields and differ only in the flag byte,
            // constants[0] versus constants[1].
            case 1608:
                PacketSender.getInstance().sendTwoStringsWithFlag(pairMenu.firstOption.getText(), pairMenu.secondOption.getText(), (byte) constants[0]);
                closeMenu();
                return;
            case 1700:
                // Sends the input text with the current map id; break here has the same effect as
                // return.
                PacketSender.getInstance().sendShortStringInt((short) constants[14], inputMenu.button.getText(), World.mapId);
                closeMenu();
                break;
            case 8880:
                closeMenu();
                hud.activate();
                return;
            case 8881: {
                // Opens the URL given as payload, then drops the overlay without closeMenu,
                // leaving field lengths as they are.
                String url = (String) o;
                GameUtils.openUrlAndExit(url);
                overlay = null;
                return;
            }
            case 8882:
                overlay = null;
                return;
            case 8883: {
                // Unpacks the pair built by showDialogWithData: the Short id at index constants[0]
                // and the message at constants[1].
                ItemList list = (ItemList) o;
                short id = (Short) list.elementAt(constants[0]);
                GameUtils.sendMessage((String) list.elementAt(constants[1]), id);
                overlay = null;
                return;
            }
            case 8884:
                closeMenu();
                tutorial.activate();
                return;
            // 8885 and 9989 both end the application through notifyDestroyed.
            case 8885:
                AppMidlet.instance.notifyDestroyed();
                return;
            // Opens a two-button menu whose left button sends constants[48] and whose Cancel sends
            // constants[42].
            case 8886:
                showMenu(Strings.menuPrompt, new MenuItem(Strings.menuLabel, instance, constants[48], null), new MenuItem(Strings.cancel, instance, constants[42], null));
                return;
            case 8887: {
                closeMenu();
                int value = (Integer) o;
                PacketSender.getInstance().sendOptionChoice(value);
                return;
            }
            case 8888: {
                int value = (Integer) o;
                PacketSender.getInstance().sendOptionConfirm(value);
                closeMenu();
                return;
            }
            case 8889: {
                String text = (String) o;
                closeMenu();
                PacketSender.getInstance().sendText(text);
                return;
            }
            case 8890:
                closeMenu();
                PacketSender.getInstance().sendAnswer(((Integer) o).intValue());
                return;
            // Answers with constants[0] and drops the overlay without closeMenu.
            case 8891:
                PacketSender.getInstance().sendAnswer(constants[0]);
                overlay = null;
                return;
            case 9989:
                AppMidlet.instance.notifyDestroyed();
                return;
            case 16081:
                PacketSender.getInstance().sendTwoStringsWithFlag(pairMenu.firstOption.getText(), pairMenu.secondOption.getText(), (byte) constants[1]);
                closeMenu();
                return;
            case 88810: {
                int value = (Integer) o;
                closeMenu();
                PacketSender.getInstance().sendItemChoice(value);
                return;
            }
            case 88811:
                closeMenu();
                PacketSender.getInstance().sendConfirm();
                return;
            case 88812: {
                Game target = (Game) o;
                closeMenu();
                PacketSender.getInstance().sendEntityAction(target.id);
                return;
            }
            case 88813: {
                closeMenu();
                Item2[] cells = (Item2[]) o;
                PacketSender.getInstance().sendCellArray(cells);
                return;
            }
            case 88814: {
                Item2[] cells = (Item2[]) o;
                closeMenu();
                PacketSender.getInstance().sendCellArrayAlt(cells);
                return;
            }
            case 88815:
                World.getInstance();
                World.reload();
                return;
            case 88816:
                PacketSender.getInstance().sendTwoStrings(pairMenu.firstOption.getText(), pairMenu.secondOption.getText());
                closeMenu();
                return;
            // Sends the carousel selection for the targeted NPC, or constants[0] in place of the
            // NPC id when nothing is targeted.
            case 88817:
                if (Game.getPlayer().targetNpc != null) {
                    PacketSender.getInstance().sendFourBytes((byte) constants[0], Game.getPlayer().targetNpc.info.id, menu.selected, constants[0]);
                    return;
                }
                PacketSender.getInstance().sendFourBytes((byte) constants[0], constants[0], menu.selected, constants[0]);
                return;
            case 88818: {
                short selectType = (Short) o;
                PacketSender.getInstance().sendShortString(selectType, inputMenu.button.getText());
                closeMenu();
                return;
            }
            case 88819: {
                short selectType = (Short) o;
                PacketSender.getInstance().sendShortOnly(selectType);
                World.getInstance().reloadView();
                return;
            }
            // With no targeted NPC nothing happens. A list of at most constants[1] options sends
            // the selection at once; a longer one becomes a submenu whose items, built from
            // options[j + constants[1]], each send constants[49] with the current selection.
            case 88820: {
                String[] options = (String[]) o;
                if (Game.getPlayer().targetNpc == null) {
                    return;
                }
                Integer selection = new Integer(menu.selected);
                if (options.length <= constants[1]) {
                    TextBubble.create("", constants[1], Game.getPlayer().targetNpc);
                    PacketSender.getInstance().sendFourBytes((byte) constants[0], Game.getPlayer().targetNpc.info.id, selection.intValue(), constants[0]);
                    return;
                }
                ItemList choices = new ItemList();
                for (int j = constants[0]; j < options.length - constants[1]; j++) {
                    choices.addElement(new MenuItem(options[j + constants[1]], instance, constants[49], selection));
                }
                menu.setItems(choices);
                return;
            }
            // Reads targetNpc without the check that 88820 makes, so a target has to exist; sends
            // the payload value along with the carousel selection.
            case 88821: {
                int value = (Integer) o;
                TextBubble.create("", constants[1], Game.getPlayer().targetNpc);
                PacketSender.getInstance().sendFourBytes((byte) constants[0], Game.getPlayer().targetNpc.info.id, value, menu.selected);
                return;
            }
            case 88822:
                TextBubble.create("", constants[1], Game.getPlayer().targetNpc);
                PacketSender.getInstance().sendFourBytes((byte) constants[0], Game.getPlayer().targetNpc.info.id, menu.selected, constants[0]);
                return;
            case 88823:
                showMessage(Strings.screenshotNotice);
                return;
            case 88824:
                showMessage(Strings.screenshotNoticeAlt);
                return;
            case 88825:
                showMessage(Strings.helpTile);
                return;
            case 88826:
                showMessage(Strings.helpItem);
                return;
            case 88827:
                showMessage(Strings.helpBattle);
                return;
            case 88828:
                showMessage(Strings.helpScore);
                return;
            // Empty input is ignored and leaves the dialog open; otherwise the text goes out with
            // the payload value and the loading prompt replaces the input dialog without
            // closeMenu.
            case 88829: {
                String text;
                if ((text = inputMenu.button.getText()).equals("")) {
                    return;
                }
                PacketSender.getInstance().sendTextWithValue(text, ((Integer) o).intValue());
                showPrompt(Strings.loadingText);
                return;
            }
            case 88830: {
                int value = (Integer) o;
                closeMenu();
                PacketSender.getInstance().sendIndexChoice(value);
                return;
            }
            case 88831: {
                int value = (Integer) o;
                closeMenu();
                PacketSender.getInstance().sendIndexConfirm(value);
                return;
            }
            case 88832: {
                String text = inputMenu.button.getText();
                closeMenu();
                if (!text.equals("")) {
                    PacketSender.getInstance().sendName(text);
                    return;
                }
                break;
            }
            // Accepts amounts from 0 up to the player's gold inclusive: with 100 gold, 100 is
            // sent, 150 or -5 show the invalid-amount subtitle, and text that is not a number just
            // closes the dialog.
            case 88833: {
                String priceStr = inputMenu.button.getText();
                closeMenu();
                if (!priceStr.equals("")) {
                    try {
                        int amount = Integer.parseInt(priceStr);
                        if (Game.getPlayer().gold >= amount && amount >= 0) {
                            PacketSender.getInstance().sendAmount(amount);
                            return;
                        }
                        SubtitleQueue.enqueueWithFont(Strings.invalidAmount, constants[31], BitmapFont.kindTen);
                        return;
                    } catch (Exception ex) {
                        return;
                    }
                }
                break;
            }
            // Only positive numbers are sent; zero, negatives and non-numbers close the dialog
            // with no message.
            case 88834: {
                String priceBox = inputMenu.button.getText();
                closeMenu();
                if (!priceBox.equals("")) {
                    try {
                        int amount;
                        if ((amount = Integer.parseInt(priceBox)) <= 0) {
                            return;
                        }
                        PacketSender.getInstance().sendPositiveAmount(amount);
                        return;
                    } catch (Exception ex) {
                        return;
                    }
                }
                break;
            }
            // The payload string names the player's slot; the count must be at least constants[1]
            // and strictly below that slot's count, so with a stack of 5, entering 5 is rejected.
            // The overlay is dropped directly, leaving field lengths unchanged.
            case 88835: {
                int slot = Integer.parseInt((String) o);
                // no number: -1, the invalid count below
                int count = GameSession.parseIntOrDefault(inputMenu.button.getText());
                overlay = null;
                if (count >= constants[1] && count < Game.getPlayer().slots[slot].count) {
                    PacketSender.getInstance().sendByteAndInt(slot, count);
                    return;
                }
                showMessage(Strings.invalidCount);
                return;
            }
            // Limits the input field to constants[22] characters for the code prompt; closeMenu
            // later restores constants[41].
            case 88836:
                inputMenu.button.setMaxLength(constants[22]);
                inputMenu.showMessage(Strings.codePrompt, new MenuItem(Strings.confirm, instance, constants[50], null), constants[1]);
                return;
            // The text is trimmed before parsing, and a non-number closes the dialog silently.
            case 88837: {
                String text = inputMenu.button.getText();
                closeMenu();
                try {
                    PacketSender.getInstance().sendNumber(Integer.parseInt(text.trim()));
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            // Both trimmed fields need at least constants[22] characters and both values at least
            // constants[51]; the three failures show distinct messages, and the length check comes
            // first.
            case 88838: {
                String first = pairMenu.firstOption.getText().trim();
                String second = pairMenu.secondOption.getText().trim();
                closeMenu();
                if (first.length() >= constants[22] && second.length() >= constants[22]) {
                    try {
                        int firstValue = Integer.parseInt(first);
                        int secondValue = Integer.parseInt(second);
                        if (firstValue >= constants[51] && secondValue >= constants[51]) {
                            PacketSender.getInstance().sendIntPair(firstValue, secondValue);
                            return;
                        }
                        showMessage(Strings.valueTooSmall);
                        return;
                    } catch (Exception ex) {
                        showMessage(Strings.invalidNumber);
                        return;
                    }
                }
                showMessage(Strings.inputTooShort);
                return;
            }
            // Only checks that the text parses; the confirmation carries the original string as
            // payload for constants[52], and a non-number shows the invalid-id subtitle.
            case 88839: {
                String text = inputMenu.button.getText();
                closeMenu();
                try {
                    Integer.parseInt(text);
                    showTwoOptions(Strings.confirmPrompt, constants[52], text, constants[42], null);
                    return;
                } catch (Exception ex) {
                    SubtitleQueue.enqueueWithFont(Strings.invalidId, constants[31], BitmapFont.kindTen);
                    return;
                }
            }
            case 88840: {
                Game target = (Game) o;
                closeMenu();
                PacketSender.getInstance().sendEntitySelect(target.id);
                return;
            }
            case 88841: {
                Game target = (Game) o;
                closeMenu();
                PacketSender.getInstance().sendEntityRequest(target.id);
                return;
            }
            case 88842:
                PacketSender.getInstance().sendRequest();
                return;
            case 88843: {
                String text = inputMenu.button.getText();
                closeMenu();
                if (text.equals("")) {
                    showMessage(Strings.emptyText);
                    return;
                }
                PacketSender.getInstance().sendMessageText(text);
                return;
            }
            // Sends the payload with the input text and clears pendingImage before closing.
            case 888181: {
                short value = (Short) o;
                PacketSender.getInstance().sendShortString2((short) value, inputMenu.button.getText());
                pendingImage = null;
                closeMenu();
                return;
            }
            // Needs at least constants[22] characters before parsing; too short or not a number
            // each show their own message.
            case 888361: {
                String code = inputMenu.button.getText();
                closeMenu();
                if (code.length() >= constants[22] && !code.equals("")) {
                    try {
                        PacketSender.getInstance().sendCode(Integer.parseInt(code));
                        return;
                    } catch (Exception ex) {
                        showMessage(Strings.invalidNumber);
                        return;
                    }
                }
                showMessage(Strings.inputTooShort);
                return;
            }
            // closeMenu runs before the parse, so the dialog closes even when the payload is not a
            // number.
            case 888391:
                try {
                    closeMenu();
                    int value = Integer.parseInt((String) o);
                    PacketSender.getInstance().sendNumberChoice(value);
                    return;
                } catch (Exception ex) {
                    return;
                }
            default:
                break;
        }
    }

    // Builds the table of numeric constants used throughout this class.
    private static void initConstants() {
        // Each entry is computed once from integer arithmetic at class load; changing one changes
        // every use of that index across the class, and the length has to cover the highest index
        // used, 52.
        constants = new int[53];
        constants[0] = (63 ^ 58) << (" ".length() << (" ".length() << " ".length())) & ~((62 ^ 59) << (" ".length() << (" ".length() << " ".length())));
        constants[1] = " ".length();
        constants[2] = (147 ^ 148) << " ".length();
        constants[3] = " ".length() << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = -" ".length();
        constants[6] = (142 ^ 129) << (" ".length() << (" ".length() << " ".length()));
        constants[7] = (164 ^ 161) << ("   ".length() << " ".length());
        constants[8] = (91 ^ 94) << (39 ^ 34);
        constants[9] = 41 ^ 38;
        constants[10] = 107 ^ 122;
        constants[11] = 149 ^ 144;
        constants[12] = (135 ^ 136) << (" ".length() << " ".length());
        constants[13] = 210 + 211 - -53 + 151 << (" ".length() << (" ".length() << " ".length()));
        constants[14] = (217 ^ 192) << (" ".length() << " ".length());
        constants[15] = "   ".length();
        constants[16] = (155 ^ 158) << " ".length();
        constants[17] = 7 ^ 0;
        constants[18] = 9420345 + 11961922 - 4647792 + 42740;
        constants[19] = "   ".length() << "   ".length();
        constants[20] = " ".length() << ("   ".length() << " ".length());
        constants[21] = "   ".length() << ("   ".length() << " ".length());
        constants[22] = "   ".length() << " ".length();
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = " ".length() << "   ".length();
        constants[25] = 74 ^ 65;
        constants[26] = "   ".length() << (" ".length() << " ".length());
        constants[27] = 120 ^ 85;
        constants[28] = (25 ^ 20) << (" ".length() << " ".length());
        constants[29] = 35 ^ 20;
        constants[30] = (130 ^ 147) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[31] = (145 ^ 148) << (" ".length() << " ".length());
        constants[32] = 164 ^ 169;
        constants[33] = (36 ^ 101) << " ".length();
        constants[34] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[35] = 173 ^ 148;
        constants[36] = 205 ^ 140;
        constants[37] = (184 ^ 133) << " ".length();
        constants[38] = " ".length() << (119 ^ 114);
        constants[39] = (98 ^ 123) << " ".length();
        constants[40] = 2 ^ 11;
        constants[41] = (220 ^ 161) << (" ".length() << " ".length());
        constants[42] = 4229 + 300 - 4118 + 4030 << " ".length();
        constants[43] = 6698 + 7993 - 10842 + 6140;
        constants[44] = 7405 + 4285 - 3305 + 496;
        constants[45] = 8389 + 8303 - 9622 + 1813;
        constants[46] = 176 ^ 147;
        constants[47] = (87 ^ 88) << " ".length();
        constants[48] = 419 + 334 - 451 + 253 << (" ".length() << (" ".length() << " ".length()));
        constants[49] = 48239 + 20619 - 50025 + 69988;
        constants[50] = 815178 + 812831 - 1172575 + 432927;
        constants[51] = 24345 + 9069 - -42043 + 24542;
        constants[52] = 602147 + 230782 - 73578 + 129040;
    }

    /**
     * Resets the static state to Java defaults, including a null constant table, so initStatics
     * must run before any member that reads the table; the per-instance effect arrays,
     * scaledGraphics and needsRedraw are left alone.
     */
    public static void clears() {
        skipImages = false;
        pendingImage = null;
        onMainMenu = false;
        compactLayout = false;
        specialMode = false;
        paused = false;
        touchLayout = false;
        wideScreen = false;
        narrowScreen = false;
        tallScreen = false;
        instance = null;
        menuRoot = null;
        // Lowering running makes the loop in run stop at its next check.
        running = false;
        keyDown = null;
        keyReleased = null;
        keyHeld = null;
        pointerDown = false;
        dragged = false;
        pointerActive = false;
        pointerX = 0;
        pointerY = 0;
        pressX = 0;
        pressY = 0;
        touchEvents = null;
        frameCounter = 0;
        shakeTimer = 0;
        blinkOn = false;
        flashOn = false;
        lastBlinkTime = 0;
        lastFlashTime = 0;
        landscapeLayout = false;
        screenWidth = 0;
        screenHeight = 0;
        cellWidth = 0;
        cellHeight = 0;
        currentScreen = null;
        menu = null;
        tutorial = null;
        worldScreen = null;
        hud = null;
        overlay = null;
        dialog = null;
        inputMenu = null;
        pairMenu = null;
        audio = null;
        scoreboard = null;
        layerImages = null;
        skyColor = 0;
        touchIndex = 0;
        timer = 0;
        tileSizes = null;
        useLayers = false;
        groundY = 0;
        layerY1 = 0;
        layerY2 = 0;
        layerY3 = 0;
        layerY4 = 0;
        layerY5 = 0;
        layerY6 = 0;
        cloudImage = null;
        sunImage = null;
        digitImages = null;
        digitWidth = 0;
        digitHeight = 0;
        cloudX = null;
        cloudY = null;
        sunX = 0;
        sunY = 0;
        mapType = 0;
        lastTouchTime = 0;
        lastKey = 0;
        layerShifts = null;
        ringX = null;
        ringY = null;
        ringStage = null;
        spinnerImages = null;
        ringImage = null;
        effectFrames = null;
        soundOn = false;
        vibrateOn = false;
        logoImage = null;
        iconImage = null;
        iconImages = null;
        lastWidth = 0;
        frameDelay = 0;
        spareInt = 0;
        baseUrl = null;
        sessionId = null;
        loaded = false;
        constants = null;
    }
}
