/*
 * Runs the game's main canvas: one object, built through getInstance, loads shared images at
 * construction, and start4 then starts a worker thread whose run loop advances timers, updates the
 * current Screen and any open dialog, and repaints each tick. The canvas input callbacks write key
 * and pointer state into static arrays and flags that screens poll, while paint draws the current
 * state and then overlays the banner, dialog and viewport in screen coordinates. The dialog
 * helpers refill the single shared menuDialog with ClickableItems whose codes come back through
 * accept. Accept turns them into PacketSender calls, screen switches or follow-up dialogs. Nearly
 * all state is static: the static initializer runs initStatics before any constructor, and
 * clearAll wipes everything, the constants table included, until initStatics runs again.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen2 extends CanvasScene implements EventListener, Runnable {

    /**
     * One wrapper serves every frame; paint points it at the Graphics the canvas hands in before
     * anything is drawn.
     */
    private ScaledGraphics gfx = new ScaledGraphics();

    /**
     * While true, the effect slots, cloud scrolling, effect image loading and the layered
     * background are all skipped; without pointer mode, the constructor sets it from a stored
     * byte.
     */
    public static boolean suspended;
    public static Image bgImage = null;

    /**
     * Gates digit keys 1 to 6 and 8 in keyPressed and keyReleased, together with the Viewport
     * being current and no hint prompt showing.
     */
    public static boolean keysEnabled;

    public static boolean altLayout;
    public static boolean flashing;
    /**
     * While true, run skips currentState.onTick and paint skips the current state's drawing, yet
     * handleInput and the overlays keep running.
     */
    public static boolean paused = false;
    public static boolean pointerMode;

    public static boolean wideScreen = false;
    public static boolean narrowScreen = false;
    public static boolean largeScreen = false;

    /**
     * Set by the constructor itself as well as by getInstance; items built by the static show
     * methods send their codes back to this object's accept.
     */
    public static GameScreen2 instance = null;
    public static RecordStorage world = null;
    static boolean running;

    /**
     * Indexed by key slot and sized constants[2] in initStatics. keyPressed sets keyDown and
     * keyHeld together; keyReleased clears only keyHeld and marks keyPressedOnce, so keyDown stays
     * set until resetKeyStates clears every slot.
     */
    public static boolean[] keyDown;
    private static boolean[] keyPressedOnce;
    public static boolean[] keyHeld;

    public static boolean pointerDown = false;
    public static boolean pointerMoved = false;
    /**
     * Set by pointerReleased. It is cleared by resetKeyStates, or on every tick of run while a
     * dialog is open; until then the hit tests treat a released tap like a pointer still down.
     */
    public static boolean pointerReleasedFlag = false;
    public static int pointerX;
    public static int pointerY;
    /**
     * Where the current touch began; pointerDragged measures its movement threshold from this
     * point.
     */
    public static int pointerStartX;
    public static int pointerStartY;

    /**
     * Ring of the latest drag positions, constants[3] (four) entries long; touchIndex points at
     * the newest entry.
     */
    private static IntRect[] touchTrail;

    /**
     * Incremented once per tick by run and wrapped to zero after it passes constants[13]. The
     * modulo-based animations in updateScroll, drawBackground and drawSpinner read it, so their
     * phase also restarts at the wrap.
     */
    public static int frameCounter = 0;
    public static int shakeTimer = 0;
    /**
     * Each flag is true for a single tick once its period (780 ms or 7800 ms) has passed, then
     * false again on the next tick, giving a one-frame pulse rather than an even blink.
     */
    public static boolean blinkOn = false;
    public static boolean blinkSlow = false;
    private static long lastBlinkTime = 0L;
    private static long lastSlowBlinkTime = 0L;

    /**
     * Chosen in the constructor from the platform property; when set, openLink appends one of two
     * suffixes chosen by altLayout.
     */
    private static boolean useAltInput = false;

    public static int screenWidth=0;
    public static int screenHeight=0;
    public static int tileWidth=0;
    public static int tileHeight=0;

    /**
     * The active screen: run calls its onTick and handleInput, paint calls its paint, and
     * keyPressed forwards raw key codes to it while no dialog is open.
     */
    public static Screen currentState=null;

    /**
     * List-style message box; run animates and updates it, and paint draws it, only while no
     * dialog is open.
     */
    public static ItemListMenu messageBox = null;

    public static MenuScreen3 hud = null;
    public static MenuScreen2 mapScreen = null;
    public static MenuScreen titleScreen = null;
    /**
     * When non-null, this dialog takes every key (keyPressed passes codes to its setAlpha) and
     * every tap; the show methods set it, and closeMenu and several accept branches clear it.
     */
    public static Widget activeMenu = null;
    /**
     * The one dialog object all show methods refill; each call replaces the previous content, so
     * only one dialog is up at a time.
     */
    public static MessageBox menuDialog = null;
    public static MessagePanel nameForm = null;
    public static ChoiceMenu pinForm = null;
    public static FrameRenderer resources = null;
    public static MainMenu infoScreen = null;
    /**
     * Parallax layer images, read at indexes 0 to 3 by drawBackground; clearImagesUnused drops
     * them along with the cloud and sun images.
     */
    private static Image[] layerImages = null;

    private static int bgColor = 0;

    private static int touchIndex=0;
    /**
     * Counted down by tickTimer while flashing is on.
     */
    public static int flashTimer=0;

    /**
     * Per-layer tile step in pixels for the later scene arrangements; drawBackground uses the same
     * entry both as the modulo and as the loop step.
     */
    private static int[] layerSpacing = null;
    /**
     * drawBackground paints only a flat bgColor fill until this is true.
     */
    private static boolean layersReady = false;
    private static int layerTopY=0;
    private static int layerMidY=0;
    private static int layerNearY=0;
    private static int groundY=0;
    private static int groundLineY=0;
    private static int skyY=0;
    private static int cloudY=0;
    private static Image cloudImage = null;
    private static Image sunImage = null;
    public static Image[] buttonImages = null;
    /**
     * Positions of the drifting cloud copies; updateScroll moves them and drawBackground draws
     * cloudImage centered on each.
     */
    private static int[] sparkX = null;
    private static int[] sparkY = null;
    private static int sunX = 0;
    private static int sunY = 0;

    /**
     * Selects which arrangement drawBackground uses; the -1 set at start falls in none of its
     * ranges.
     */
    public static int sceneType=0;
    /**
     * Time of the last key press or pointer press; isIdle and the idle reset in run compare
     * against it.
     */
    private static long lastInputTime = 0L;
    /**
     * Last key code from a recognized range or set, recorded in keyPressed; cleared to 0 on any
     * release and while a dialog takes the keys.
     */
    public static int lastKey = 0;

    /**
     * Right shift applied to viewX per layer: a shift of n scrolls that layer at 1/2^n of the
     * view's speed, so a larger shift makes a layer look farther away.
     */
    private static int[] layerShift = null;
    /**
     * Two effect slots per instance. A state of constants[5] (-1) marks a slot free; any other
     * value is the current animation frame, the column read from frameImages.
     */
    private int[] effectX = null;
    private int[] effectY = null;
    private int[] effectState = null;
    /**
     * A second, static pair of slots with the same -1 free marker, filled by claimEffectSlot.
     */
    private static int[] pendingX = null;
    private static int[] pendingY = null;
    private static int[] pendingState = null;

    private static Image[] effectImages = null;
    private static Image loadingImage = null;
    /**
     * Effect animation frames, one row per effect slot and constants[11] frames per row; loaded
     * once and kept for later instances until clearAll.
     */
    private static Image[][] frameImages = null;

    /**
     * Set by setPaused and consumed by run on its next tick, which then calls resetGame, so the
     * reset happens on the game thread.
     */
    private boolean pendingRedraw = false;
    public static boolean introDone = false;
    public static boolean outroDone = false;
    public static Image logoImage = null;
    public static Image titleImage = null;

    private static int savedWidth = 0;
    private static int savedHeight = 0;
    private static int savedTimer = 0;
    public static String playerName = null;
    /** The platform property read at start (null where there is none); sendClientInfo reports it. */
    public static String platform = null;
    public static String serverUrl = null;
    public static boolean connected = false;

    /**
     * Integer table that every method reads for sizes, indexes, flags and thresholds; built by
     * initConstants and set to null by clearAll.
     */
    private static int constants[];

    public static Image[]numberImages = null;
    public static int iconWidth=0;
    public static int iconHeight=0;

    /**
     * Requires initStatics to have run, since it reads constants and fills numberImages. The
     * screen size is read first because the tile sizes, pointer flags and small-screen adjustments
     * below all derive from it.
     */
    public GameScreen2() {
        GameCanvas.instance.setFullScreenMode(constants[1]!=0);

        GameCanvas.instance.setScene(this);

        screenWidth=GameCanvas.instance.getScaledWidth();
        screenHeight=GameCanvas.instance.getScaledHeight();
        // Tiles are the screen halved each way, since constants[4] is 2: a 240 by 320 screen gives
        // tiles of 120 by 160.
        tileWidth=screenWidth/constants[4];
        tileHeight=screenHeight/constants[4];

        // The property's name is hidden (blank): the JVM refuses a blank name and the emulator's
        // class loader answers null for it; either way the platform counts as no match.
        try {
            platform = System.getProperty(StringDecoder.decode(""));
        } catch (IllegalArgumentException e) {
        }
        // The test on constants[1] applies when the platform string begins with the other string
        // StringDecoder supplies; otherwise the test on constants[0] applies. A null platform
        // always takes the second.
        useAltInput=platform != null && platform.indexOf(StringDecoder.decode("")) == 0? (constants[1] & 1)!=0:(constants[0] & 1)!=0;

        // Only on touch devices: pointer mode is switched on, and the width compared with
        // constants[6] and constants[7] sets the size flags. Narrow and large exclude each other
        // since both test constants[7], while wide can hold together with either.
        if(GameCanvas.instance.hasPointerEvents()){
            pointerMode=constants[1]!=0;
            if(screenWidth>=constants[6])wideScreen=constants[1]!=0;
            if(screenWidth<constants[7])narrowScreen=constants[1]!=0;
            if(screenWidth>=constants[7])largeScreen=constants[1]!=0;
        }

        menuDialog = new MessageBox();

        // Short screens, at most constants[8] tall, get a different frame offset and button height
        // before any screen is built.
        if(screenHeight<=constants[8]){
            FrameRenderer.offsetY=constants[9];
            Screen.buttonHeight=constants[10];
        }

        world = new RecordStorage();
        // Assigned before the remaining loaders and the title screen are built, so any code they
        // run that reads instance finds this object.
        instance = this;
        System.gc();
        resources = new FrameRenderer();

        // Effects are skipped entirely while suspended; frameImages is loaded only on first
        // construction and reused afterwards.
        if(!suspended){
            if(frameImages==null){
                frameImages= new Image[constants[4]][constants[11]];
                for(int i=constants[0];i<constants[4];i++){
                    for(int j=constants[0];j<constants[11];j++){
                        // Each frame's file name joins a prefix, the slot number i, the frame
                        // number j and a suffix; loadImage leaves null where a file is missing.
                        frameImages[i][j]=loadImage(new StringBuilder(StringDecoder.decode("")).append(i).append(j).append(StringDecoder.decode("")).toString());
                    }
                }
            }

            effectX = new int[constants[4]];
            effectY = new int[constants[4]];
            effectState = new int[constants[4]];
            // Both slots start free.
            effectState[constants[0]] = effectState[constants[1]] = constants[5];
        }


        loadEffectImages();
        AppLoader.loadData();
        TileMap.loadTileImages();
        loadingImage = loadImage(StringDecoder.decode(""));


        // With pointer mode, both numberImages entries are loaded and entry 0 sets the icon size.
        // Without it, a stored byte equal to constants[1] (1) switches on the suspended mode
        // instead.
        if(pointerMode){
            for (int i = constants[0]; i < constants[4]; i++){
                numberImages[i]= loadImage(new StringBuilder(StringDecoder.decode("")).append(i).append(StringDecoder.decode("")).toString());
                // A missing image is a blank placeholder: the panels' corner pieces are measured
                // here and drawn by FrameRenderer.
                if(numberImages[i]==null)numberImages[i]=Image.createRGBImage(new int[constants[1]], constants[1], constants[1], constants[1]!=0);
            }

            // The loop above has made entry 0 non-null, so these sizes are always defined.
            iconWidth=ScaledGraphics.getImageWidth(numberImages[constants[0]]);
            iconHeight=ScaledGraphics.getImageHeight(numberImages[constants[0]]);
            ScaledGraphics.getImageWidth(numberImages[constants[1]]);
            ScaledGraphics.getImageHeight(numberImages[constants[1]]);

        } else if(RecordStorage.readByte(StringDecoder.decode("") + MenuScreen2.SUSPEND_KEY) == constants[1])suspended=constants[1]!=0;

        SpriteCache.loadImages();
        if(GameCanvas.instance.hasPointerEvents())new ItemList();
        Screen.updateButtonHeight();
        titleScreen = new MenuScreen();

    }

    /**
     * Lazily builds the single instance; the constructor also assigns instance itself.
     */
    public static GameScreen2 getInstance() {
        if (instance == null) instance = new GameScreen2();
        return instance;
    }

    /**
     * Builds the address from AppLoader.label and AppLoader.count and hands it to
     * ConnectionManager; when alternate input is on, altLayout chooses which of two suffixes ends
     * it.
     */
    public static void openLink(int i0){
        String s = new StringBuilder(StringDecoder.decode("")).append(AppLoader.label).append(StringDecoder.decode("")).append(AppLoader.count).toString();
        if(useAltInput){
            if(!altLayout)s = new StringBuilder(String.valueOf(s)).append(StringDecoder.decode("")).toString();
            else s = new StringBuilder(String.valueOf(s)).append(StringDecoder.decode("")).toString();
        }
        ConnectionManager.getInstance().connect(s);
    }

    /**
     * Re-reads the screen size, then builds the map, HUD, info and form screens. hud must exist
     * before resetGame activates it, and nameForm and pinForm must exist before the accept
     * branches that read their text fields.
     */
    public static void initScreens() {
        screenWidth=GameCanvas.instance.getScaledWidth();
        screenHeight=GameCanvas.instance.getScaledHeight();
        tileWidth=screenWidth/constants[4];
        tileHeight=screenHeight/constants[4];
        mapScreen= new MenuScreen2();
        hud= new MenuScreen3();
        infoScreen= new MainMenu();
        nameForm= new MessagePanel();
        pinForm= new ChoiceMenu();

    }

    /**
     * Starts the game loop on a new thread; run keeps looping until running is cleared, as
     * clearAll does.
     */
    public final void start4() {

        new Thread(this).start();

    }


    @Override
    public final void run() {
        try {Thread.sleep(10);}
        catch (InterruptedException e) {}
        // Each pass updates the blink pulses and counters and lets an open dialog or the message
        // box work. It ticks and polls the current state, forwards timer ticks and ages the banner
        // and tickers. It then runs a pending reset, repaints synchronously and sleeps out the
        // rest of the frame.
        running = constants[1]!=0;
        while (running) {
            try {
                long startTime;
                // startTime is taken here and reused for the slow blink and for the frame length.
                // Example: with lastBlinkTime 0 and startTime 800, 800 ≥ 780 and blinkOn is false,
                // so blinkOn turns true and lastBlinkTime becomes 800; on the next pass blinkOn is
                // already true, so the else branch clears it.
                if((startTime = System.currentTimeMillis()) - lastBlinkTime >= 780L && !blinkOn){
                    lastBlinkTime = startTime;
                    blinkOn = constants[1]!=0;
                }else blinkOn = false;

                if(startTime - lastSlowBlinkTime >= 7800L && !blinkSlow){
                    lastSlowBlinkTime = startTime;
                    blinkSlow = constants[1]!=0;
                }else blinkSlow = false;

                // Counts down by one per tick and stops at zero.
                if(shakeTimer > 0)shakeTimer -= constants[1];

                // Wraps the shared text index back to zero at constants[12].
                Screen.textIndex += constants[1];
                if(Screen.textIndex >= constants[12]) Screen.textIndex = constants[0];
                // The idle check runs only on wrap ticks: an idle map screen (no key or pointer
                // press for over 20 seconds) makes AppLoader reset. Because it is checked only at
                // the wrap, the real delay can exceed 20 seconds by up to one wrap period.
                if ((frameCounter += constants[1]) > constants[13]) {
                    if ((System.currentTimeMillis() - lastInputTime) > 20000L && currentState == mapScreen){
                        AppLoader.instance.reset();
                    }
                    frameCounter = constants[0];
                }

                // Update current state and menus
                if (currentState != null) {
                    // The open dialog updates instead of the message box. Clearing the tap flag
                    // before currentState.handleInput runs keeps the screen under the dialog from
                    // reacting in the same tick.
                    if (activeMenu != null) {
                        activeMenu.update();
                        // an open dialog takes the tap, as it takes the keys (keyPressed)
                        pointerReleasedFlag = constants[0]!=0;
                    }
                    else if (GameScreen2.messageBox.active) {
                        GameScreen2.messageBox.animate();
                        GameScreen2.messageBox.update();
                    }

                    // handleInput runs even while paused, so screens can still respond to keys.
                    if (!GameScreen2.paused) currentState.onTick();
                    currentState.handleInput();
                }

                long now = System.currentTimeMillis();
                // Once a paused GameTimer passes its lastTick time, the pause ends and any counted
                // ticks go once to Viewport.accept with no data; a failure there is printed and
                // the loop goes on.
                if(GameTimer.paused && now > GameTimer.lastTick) {
                    GameTimer.paused = constants[0]!=0;
                    try {
                        if(GameTimer.ticks > 0)
                            Viewport.getInstance().accept(GameTimer.ticks, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // The banner resets only when the countdown lands exactly on zero; a timer already
                // at zero or below is left alone.
                if(MessageBanner.timer > 0)
                    if((MessageBanner.timer -= constants[1]) == 0) MessageBanner.reset();
                // the running announcements the server sends (MessageHandler), and the notices of
                // the dialogs' answers at the bottom
                TextTicker.update();
                DialogueTicker.update();


                // resetGame runs here, on the game thread, after the state updates and before the
                // repaint.
                if (pendingRedraw) resetGame();

                // serviceRepaints waits for paint to finish, so the frame's drawing counts toward
                // the elapsed time measured below.
                GameCanvas.instance.repaint();
                GameCanvas.instance.serviceRepaints();

                // Sleeps out the rest of the frame budget, at least 1 ms. With
                // MenuCommands.timeout at 60 and a 15 ms pass it sleeps 45 ms; a 70 ms pass sleeps
                // 1 ms, and the loop falls behind rather than catching up.
                long elapsed = System.currentTimeMillis() - startTime;
                try {
                    if(elapsed < MenuCommands.timeout){
                        Thread.sleep(1L * (MenuCommands.timeout - elapsed));
                    }else Thread.sleep(1L);
                } catch (InterruptedException e) {
                }
            } catch (Exception e) {
                // An exception in a pass costs a one-second pause and is printed, and the loop
                // continues; it never ends the thread.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the flag first, so run calls this once per request. hud.activate sits outside the
     * try, so a failure there reaches run's own handler. The rest clears the player, viewport,
     * dialogs, banner and the four viewport queues; an exception stops the clearing where it
     * happened and is only printed.
     */
    public void resetGame() {
        pendingRedraw = constants[0]!=0;
        hud.activate();
        try {
            Player.reset();
            Viewport.clearState();
            Viewport.reset();
            closeMenu();
            messageBox.active = false;
            MessageBanner.reset();
            Viewport.setActive(constants[1]!=0);
            Viewport.viewX = constants[14];
            onTick(TileMap.flagByteB);
            Viewport.pendingItems.removeAllElements();
            Viewport.messageQueue.removeAllElements();
            Viewport.eventQueue.removeAllElements();
            Viewport.commandQueue.removeAllElements();
            Player.pendingAction = null;
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Counts flashTimer down by one per call while flashing and turns flashing off once it drops
     * below zero: starting from 2 the calls leave 1, 0 and -1, and the third call ends the flash.
     */
    public static void tickTimer() {
        if(flashing && (flashTimer-=constants[1]) < 0) flashing = false;
    }

    /**
     * Drifts each cloud right by one pixel on frames where frameCounter divides evenly by (i + 2)
     * << 3. Since + binds tighter than <<, cloud 0 moves every 16 frames and cloud 1 every 24.
     * Nothing moves while suspended or without a cloud image.
     */
    public static void updateScroll() {
        if(suspended || cloudImage==null)return;

        for (int i = 0; i < sparkX.length; i++){
            if(frameCounter % (i + constants[4] << constants[15]) == 0){
                sparkX[i] = sparkX[i] + constants[1];
                // Past the right edge by half the cloud width, a cloud jumps to half its width
                // left of zero, so it re-enters from the left. With a 40-pixel cloud and viewWidth
                // 240, x 261 wraps to -20.
                if(sparkX[i] > Viewport.viewWidth + (ScaledGraphics.getImageWidth(cloudImage) >> constants[1]))sparkX[i] = -(ScaledGraphics.getImageWidth(cloudImage) >> constants[1]);
            }
        }

    }

    /**
     * Flashing overrides everything with a full-screen fill that alternates between constants[18]
     * and constants[0] with frameCounter. Without ready layers, or while suspended, a flat bgColor
     * fill is the whole background. Otherwise sceneType picks one of three layer arrangements: 0
     * to 1, 2 to constants[22], and constants[17] to constants[23].
     */
    public static void drawBackground(ScaledGraphics gfx) {

        if(flashing) {
            if(frameCounter % constants[16] > constants[17]) gfx.setColor(constants[18]);
                else gfx.setColor(constants[0]);
            gfx.fillRect(constants[0], constants[0], Viewport.viewWidth, Viewport.viewHeight);
        }else if (!layersReady || suspended || layerImages==null) {
            gfx.setColor(bgColor);
            gfx.fillRect(constants[0], constants[0], Viewport.viewWidth, Viewport.viewHeight);
            return;
        }else {
            gfx.setColor(bgColor);
            // Only the strip above layerTopY gets the flat color here; the layers cover the rest.
            gfx.fillRect(constants[0], constants[0], Viewport.viewWidth, layerTopY);
            if(sceneType >= 0 && sceneType <= constants[1]){
                int i;
                // Each layer tiles across the view: viewX is shifted, reduced modulo the tile step
                // and negated, so the first copy starts at or left of zero and copies repeat until
                // past viewWidth.
                if(layerImages[constants[0]]!=null)
                    for (i = -(((Viewport.viewX >> constants[1]) % constants[19])); i < Viewport.viewWidth; i += 24)
                        gfx.drawImage(layerImages[constants[0]], i, layerMidY, constants[0]);

                if(layerImages[constants[1]]!=null)
                    for (i =- (((Viewport.viewX >> constants[4]) % constants[19])); i < Viewport.viewWidth; i += 24)
                        gfx.drawImage(layerImages[constants[1]], i, layerNearY, constants[0]);

                if(layerImages[constants[15]]!=null)
                    for (i = -((Viewport.viewX >> constants[3]) % constants[20]); i < Viewport.viewWidth; i += 64)
                        gfx.drawImage(layerImages[constants[15]], i, groundLineY, constants[0]);

                // Sun and clouds are drawn with anchor 3, which in MIDP terms is HCENTER |
                // VCENTER. In this arrangement they come after the far layers and before the
                // ground layer, so the ground overlaps them.
                if(sunImage!=null)gfx.drawImage(sunImage, sunX, sunY, constants[15]);

                if(cloudImage!=null)
                    for(int j = constants[0]; j < constants[4]; j++)
                        gfx.drawImage(cloudImage, sparkX[j], sparkY[j], constants[15]);

                if(layerImages[constants[4]]!=null)
                    for(i = -((Viewport.viewX >> constants[15]) % constants[21]); i < Viewport.viewWidth; i += 192)
                        gfx.drawImage(layerImages[constants[4]], i, groundY, constants[0]);

            }else if(sceneType >= constants[4] && sceneType <= constants[22]){
                // In this arrangement the sun and clouds go first, under every layer.
                if(sunImage!=null)gfx.drawImage(sunImage, sunX, sunY, constants[15]);
                if(cloudImage!=null)
                    for(int j = constants[0]; j < sparkX.length; j++)
                        gfx.drawImage(cloudImage, sparkX[j], sparkY[j], constants[15]);

                // Type 2 (constants[4]) stops after the sun and clouds, with no layers at all.
                if(sceneType != constants[4]){
                    int i;
                    // Example: viewX 100 with a shift of 1 gives 50; a spacing of 24 leaves 50 %
                    // 24 = 2, so copies start at -2 and land at 22, 46 and onward until past
                    // viewWidth.
                    if(layerImages[constants[15]]!=null)
                        for(i = -((Viewport.viewX >> layerShift[constants[15]]) % layerSpacing[constants[15]]); i < Viewport.viewWidth; i += layerSpacing[constants[15]])
                            gfx.drawImage(layerImages[constants[15]], i, groundLineY, constants[0]);

                    if(layerImages[constants[4]]!=null)
                        for(i = -((Viewport.viewX >> layerShift[constants[4]]) % layerSpacing[constants[4]]); i < Viewport.viewWidth; i += layerSpacing[constants[4]])
                            gfx.drawImage(layerImages[constants[4]], i, groundY, constants[0]);

                    if(layerImages[constants[1]]!=null)
                        for(i = -((Viewport.viewX >> layerShift[constants[1]]) % layerSpacing[constants[1]]); i < Viewport.viewWidth; i += layerSpacing[constants[1]])
                            gfx.drawImage(layerImages[constants[1]], i, cloudY, constants[0]);


                    if(layerImages[constants[0]]!=null)
                        for(i = -((Viewport.viewX >> layerShift[constants[0]]) % layerSpacing[constants[0]]); i < Viewport.viewWidth; i += layerSpacing[constants[0]])
                            gfx.drawImage(layerImages[constants[0]], i, skyY, constants[0]);
                }
            }else if(sceneType >= constants[17] && sceneType <= constants[23]){
               // This arrangement repaints the whole view in bgColor first; per-type and per-level
               // exceptions then decide which layers appear and where.
               gfx.setColor(bgColor);
               gfx.fillRect(constants[0], constants[0], Viewport.viewWidth, Viewport.viewHeight);
               if(sceneType != constants[24] && layerImages[constants[15]] != null){
                   for(int i = -((Viewport.viewX>>layerShift[constants[15]])%layerSpacing[constants[15]]) ; i < Viewport.viewWidth ; i += layerSpacing[constants[15]]){
                       // Two scene types pin this layer to the bottom edge by subtracting its
                       // image height from viewHeight, instead of using groundLineY.
                       if(sceneType == constants[25] || sceneType == constants[26]){gfx.drawImage(layerImages[constants[15]], i, Viewport.viewHeight - ScaledGraphics.getImageHeight(layerImages[constants[15]]), constants[0]);}
                       else {gfx.drawImage(layerImages[constants[15]], i, groundLineY, constants[0]);}
                   }
               }

               if(sceneType != constants[24] && sceneType != constants[25] && sceneType != constants[26] && layerImages[constants[4]] != null){
                   if(TileMap.currentLevel != constants[27]){
                       for(int i = -((Viewport.viewX>>layerShift[constants[4]])%layerSpacing[constants[4]]) ; i < Viewport.viewWidth ; i += layerSpacing[constants[4]]){
                           // Scene type constants[2] lowers this row by constants[26] pixels.
                           if(sceneType == constants[2]){gfx.drawImage(layerImages[constants[4]], i, (groundY + constants[26]), constants[0]);}
                           else {gfx.drawImage(layerImages[constants[4]], i, groundY, constants[0]);}
                       }
                   }else {gfx.drawImage(layerImages[constants[4]], Viewport.viewWidth, groundY, constants[0]);}
               }

               if(sceneType != constants[25] && sceneType != constants[26] && layerImages[constants[1]] != null && TileMap.currentLevel != constants[28]){
                   for(int i = -((Viewport.viewX>> layerShift[constants[1]])%layerSpacing[constants[1]]) ; i < Viewport.viewWidth ; i += layerSpacing[constants[1]]){
                       gfx.drawImage(layerImages[constants[1]], i, cloudY, constants[0]);
                   }
               }

               // Two levels get a flat constants[30] band from constants[31] below skyY downward.
               // It is drawn over the ground and cloud rows but under the sky layer.
               if(TileMap.currentLevel == constants[27] || TileMap.currentLevel == constants[29]){
                   gfx.setColor(constants[30]);
                   gfx.fillRect(constants[0], skyY + constants[31], Viewport.viewWidth, Viewport.viewHeight);
               }

               if(layerImages[constants[0]] != null){
                   for(int i = -((Viewport.viewX>>layerShift[constants[0]])%layerSpacing[constants[0]]) ; i < Viewport.viewWidth ; i += layerSpacing[constants[0]]){
                       gfx.drawImage(layerImages[constants[0]], i, skyY, constants[0]);
                   }

               }

               if(cloudImage != null){
                   int k = constants[4];
                   // Two scene types draw the clouds constants[33] pixels higher; either way only
                   // the first two cloud positions are drawn.
                   if(sceneType != constants[32] && sceneType != constants[9]){
                       for(int j = constants[0]; j < k; j++){gfx.drawImage(cloudImage, sparkX[j], sparkY[j], constants[15]);}}
                       else{for(int j = constants[0]; j < k; j++){gfx.drawImage(cloudImage, sparkX[j], sparkY[j]-constants[33], constants[15]);}}
                       }
            }
        }
    }

    /**
     * With layerImages null, drawBackground falls back to the flat fill; with cloudImage null,
     * updateScroll returns at once.
     */
    public static void clearImagesUnused(){
        layerImages = null;
        cloudImage = null;
        sunImage = null;
    }



    public static void onTick(int flag){}



    /**
     * Records the time for the idle checks. Without a dialog, the code goes to the current state
     * and then to a key slot; with one, it goes only to the dialog. Each multi-code case is two
     * codes for one key sharing a slot: -2 and -39 share the slot of '8', -1 and -38 that of '2',
     * -3 that of '4', -4 that of '6', and -5 and 10 that of '5'.
     */
    @Override
    protected final void keyPressed(int key) {
        lastInputTime = System.currentTimeMillis();

        // lastKey keeps only codes in two ranges and four single values; any other code leaves it
        // unchanged.
        if((key >= constants[34] && key <= constants[35]) ||
                (key >= constants[36] && key <= constants[37]) ||
                key == constants[16] || key == constants[24] ||
                key == constants[32] || key == constants[38])
            lastKey = key;

        if(activeMenu == null) {
            // The state sees every raw code first, including codes the switch below ignores.
            currentState.onKeyEvent(key);
            switch(key){
                default:
                    break;

                case -39:
                case -2:
                    if (currentState instanceof Viewport) {
                        Player.current();
                    }
                    keyHeld[constants[24]] = keyDown[constants[24]] = constants[1]!=0;
                    return;

                case -38:
                case -1:
                    if (currentState instanceof Viewport) {
                        Player.current();
                    }
                    keyHeld[constants[4]] = keyDown[constants[4]] = constants[1]!=0;
                    return;

                case -22:
                case -7:
                    keyHeld[constants[32]] = keyDown[constants[32]] = constants[1]!=0;
                    return;

                case -21:
                case -6:
                    keyHeld[constants[26]] = keyDown[constants[26]] = constants[1]!=0;
                    return;

                case -5:
                case 10:
                    // The select key walks toward the first present target, in this order: the
                    // target unit (only when more than constants[39] away on either axis), then
                    // the attack, move and home targets. It does nothing while the viewport is
                    // busy or a message box or hint is showing, but the slot below is set
                    // regardless.
                    if(!Viewport.isBusy() && !GameScreen2.messageBox.active && !HintPrompt.getInstance().visible) {
                        if (Player.current().targetUnit != null) {
                            if (Math.abs(Player.current().targetUnit.x - Player.current().x) > constants[39] || Math.abs(Player.current().targetUnit.y - Player.current().y) > constants[39])
                                Player.moveTo(Player.current().targetUnit.x, Player.current().targetUnit.y);
                        } else if (Player.current().attackTarget != null) {
                            Player.moveTo(Player.current().attackTarget.x, Player.current().attackTarget.y);
                        } else if (Player.current().moveTarget != null) {
                            Player.moveTo(Player.current().moveTarget.x, Player.current().moveTarget.y);
                        } else if (Player.current().homeTarget != null) {
                            Player.moveTo(Player.current().homeTarget.x, Player.current().homeTarget.y);
                        }
                    }
                    if (currentState instanceof Viewport) {
                        Player.current();
                    }

					keyHeld[constants[11]] = keyDown[constants[11]] = constants[1]!=0;
                    return;

                case -4:
                    if (currentState instanceof Viewport) {
                        Player.current();
                    }
                    keyHeld[constants[22]] = keyDown[constants[22]] = constants[1]!=0;
                    return;

                case -3:
                    if (currentState instanceof Viewport) {
                        Player.current();
                    }
                    keyHeld[constants[3]] = keyDown[constants[3]] = constants[1]!=0;
                    return;

                case 48:
                    keyHeld[constants[0]] = keyDown[constants[0]] = constants[1]!=0;
                    return;

                case 49:
                    // Digit keys act only on the Viewport screen with keys enabled and no hint
                    // showing. Digits 2, 4, 5, 6 and 8 also wait while Viewport.busy, while 1 and
                    // 3 do not.
                    if(currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                        keyHeld[constants[1]] = keyDown[constants[1]] = constants[1]!=0;
                    }
                    return;


                case 51:
                    if(currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                        keyHeld[constants[15]] = keyDown[constants[15]] = constants[1]!=0;
                    }
                    return;

                case 53:
                    if(currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible && !Viewport.busy) {
                        keyHeld[constants[11]] = keyDown[constants[11]] = constants[1]!=0;
                    }
                    break;

                case 55:
                    keyHeld[constants[17]] = keyDown[constants[17]] = constants[1]!=0;
                    return;

                case 50:
                    if(currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible && !Viewport.busy) {
                        keyHeld[constants[4]] = keyDown[constants[4]] = constants[1]!=0;
                    }
                    return;

                case 52:
                    if(currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible && !Viewport.busy) {
                        keyHeld[constants[3]] = keyDown[constants[3]] = constants[1]!=0;
                    }
                    return;

                case 54:
                    if(currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible && !Viewport.busy) {
                        keyHeld[constants[22]] = keyDown[constants[22]] = constants[1]!=0;
                    }
                    return;

                case 56:
                    if(currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible && !Viewport.busy) {
                        keyHeld[constants[24]] = keyDown[constants[24]] = constants[1]!=0;
                    }
                    return;

                case 57:
                    keyHeld[constants[40]] = keyDown[constants[40]] = constants[1]!=0;
                    return;


                case 42:
                    keyHeld[constants[16]] = keyDown[constants[16]] = constants[1]!=0;
                    return;

                case 35:
                    keyHeld[constants[25]] = keyDown[constants[25]] = constants[1]!=0;
                    return;
            }
        }else{
            // With a dialog open, the key goes to the dialog alone, and lastKey is cleared so
            // screens do not act on it.
            activeMenu.setAlpha(key);
            lastKey = 0;
        }
    }


    /**
     * Releases clear the held slot and, for most keys, mark keyPressedOnce; keyDown stays set for
     * resetKeyStates. The codes -1 to -4, -38 and -39 clear the slot without marking it. Releases
     * of 1 to 6 and 8 are ignored unless the Viewport is still current with keys enabled and no
     * hint, so a key held across a screen change stays in keyHeld until resetHeldKeys.
     */
    @Override
    protected final void keyReleased(int key) {
        // Any release clears lastKey, even while a dialog is open.
        lastKey = 0;
        switch (key) {
            default:
                break;

            case -39:
            case -2:
                keyHeld[constants[24]] = constants[0]!=0;
                return;

            case -38:
            case -1:
                keyHeld[constants[4]] = constants[0]!=0;
                return;

            case -22:
            case -7:
                keyHeld[constants[32]] = constants[0]!=0;
                keyPressedOnce[constants[32]] = constants[1]!=0;
                return;

            case -21:
            case -6:
                keyHeld[constants[26]] = constants[0]!=0;
                keyPressedOnce[constants[26]] = constants[1]!=0;
                return;

            case 49: // '1'
                if (currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                    keyHeld[constants[1]] = constants[0]!=0;
                    keyPressedOnce[constants[1]] = constants[1]!=0;
                }
                return;

            case 50: // '2'
                if (currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                    keyHeld[constants[4]] = constants[0]!=0;
                    keyPressedOnce[constants[4]] = constants[1]!=0;
                }
                return;

            case 52: // '4'
                if (currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                    keyHeld[constants[3]] = constants[0]!=0;
                    keyPressedOnce[constants[3]] = constants[1]!=0;
                }
                return;

            case 54: // '6'
                if (currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                    keyHeld[constants[22]] = constants[0]!=0;
                    keyPressedOnce[constants[22]] = constants[1]!=0;
                }
                return;

            case 56: // '8'
                if (currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                    keyHeld[constants[24]] = constants[0]!=0;
                    keyPressedOnce[constants[24]] = constants[1]!=0;
                }
                return;

            case -5: // -5
            case 10: // '\n'
                keyHeld[constants[11]] = constants[0]!=0;
                keyPressedOnce[constants[11]] = constants[1]!=0;
                return;

            case -4: // -4
                keyHeld[constants[22]] = constants[0]!=0;
                return;

            case -3: // -3
                keyHeld[constants[3]] = constants[0]!=0;
                return;

            case 48: // '0'
                keyHeld[constants[0]] = constants[0]!=0;
                keyPressedOnce[constants[0]] = constants[1]!=0;
                return;

            case 51: // '3'
                if (currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                    keyHeld[constants[15]] = constants[0]!=0;
                    keyPressedOnce[constants[15]] = constants[1]!=0;
                }
                return;

            case 53: // '5'
                if (currentState == Viewport.instance && keysEnabled && !HintPrompt.getInstance().visible) {
                    keyHeld[constants[11]] = constants[0]!=0;
                    keyPressedOnce[constants[11]] = constants[1]!=0;
                }
                return;

            case 55: // '7'
                keyHeld[constants[17]] = constants[0]!=0;
                keyPressedOnce[constants[17]] = constants[1]!=0;
                return;

            case 57: // '9'
                keyHeld[constants[40]] = constants[0]!=0;
                keyPressedOnce[constants[40]] = constants[1]!=0;
                return;

            case 42: // '*'
                keyHeld[constants[16]] = constants[0]!=0;
                keyPressedOnce[constants[16]] = constants[1]!=0;
                return;

            case 35: // '#'
                keyHeld[constants[25]] = constants[0]!=0;
                keyPressedOnce[constants[25]] = constants[1]!=0;
                return;
        }
    }

    /**
     * Stores the newest drag point in the next ring slot. touchIndex is advanced before the write
     * and wraps once past constants[15] (3), so it runs 1, 2, 3, 0, 1 and so on through the four
     * entries.
     */
    @Override
    protected final void pointerDragged(int x, int y) {
        if(MathUtil.abs(x - pointerStartX) >= constants[16] || MathUtil.abs(y - pointerStartY) >= constants[16])
            pointerMoved = constants[0]!=0;
        pointerX = x;
        pointerY = y;

        touchIndex = (touchIndex += constants[1]) > constants[15]? constants[0]:touchIndex;
        touchTrail[touchIndex] = new IntRect(x, y);
    }

    /**
     * True once 800 ms have passed since the last key press or pointer press.
     */
    public static boolean isIdle() {
        if(System.currentTimeMillis() - lastInputTime >= 800L)
            return true;
        else return false;
    }


    /**
     * Starts a touch: records the start point that the drag threshold measures from, sets the
     * current point and refreshes the idle clock.
     */
    @Override
    protected final void pointerPressed(int x, int y) {
        pointerDown = constants[1]!=0;
        pointerMoved = constants[1]!=0;
        lastInputTime = System.currentTimeMillis();

        pointerStartX = x;
        pointerStartY = y;
        pointerX = x;
        pointerY = y;
    }


    /**
     * The raised release flag keeps this last position testable by the hit tests after the pointer
     * lifts; Screen.hitIndex goes back to -1 (constants[5]).
     */
    @Override
    protected final void pointerReleased(int x, int y) {
        pointerDown = constants[0]!=0;
        pointerReleasedFlag = constants[1]!=0;
        Screen.hitIndex=constants[5];
        pointerX = x;
        pointerY = y;
    }

    /**
     * Tests the last pointer position against a rectangle in world coordinates by adding the
     * viewport offset. It is true only while the pointer is down or a release is still flagged.
     * Edges are inclusive: x 10 with width 20 accepts pointer x from 10 to 30.
     */
    public static boolean isPointerIn(int x, int y, int w, int h) {
        int pX = pointerX + Viewport.viewX;
        int pY = Viewport.viewY + pointerY;
        if ((!pointerDown) && (!pointerReleasedFlag)) return constants[0]!=0;
        else {
            if ((pX < x) || (pX > x + w)) return constants[0]!=0;
            else return ((pY < y) || (pY > y + h)) ? constants[0]!=0 : constants[1]!=0;
        }
    }

    /**
     * The same test in a scroller's coordinates, offset by its posX and posY.
     */
    public static boolean isPointerInRect(int x, int y, int w, int h, Scroller s) {
        int pX = pointerX + s.posX;
        int pY = s.posY + pointerY;
        if ((!pointerDown) && (!pointerReleasedFlag)) return constants[0]!=0;

        else {
            if ((pX < x) || (pX > x + w)) return constants[0]!=0;
            else return ((pY < y) || (pY > y + h)) ? constants[0]!=0 : constants[1]!=0;
        }
    }

    /**
     * The same test in screen coordinates, with no offset.
     */
    public static boolean isTouchIn(int x, int y, int w, int h) {
        if ((!pointerDown) && (!pointerReleasedFlag)) return constants[0]!=0;

        else {
            if ((pointerX < x) || (pointerX > x + w)) return constants[0]!=0;
            else return ((pointerY < y) || (pointerY > y + h)) ? constants[0]!=0 : constants[1]!=0;
        }

    }

    /**
     * In this class this is the only place keyDown goes back to false, so a press stays visible in
     * keyDown until this runs.
     */
    public static void resetKeyStates() {
        for (int i = constants[0]; i < constants[2]; i++) keyDown[i] = constants[0]!=0;
        pointerReleasedFlag = constants[0]!=0;
    }

    /**
     * Clears every held flag, for instance one left set when a release was ignored.
     */
    public static void resetHeldKeys() {
        for (int i = constants[0]; i < constants[2]; i++) keyHeld[i] = constants[0]!=0;
    }


    /**
     * Draws the current state unless paused, then resets the translation and clip to the whole
     * screen. The banner, the open dialog (or else the active message box) and Viewport.render
     * then draw on top in screen coordinates. Any exception silently drops the rest of that frame.
     */
    @Override
    protected final void paint(Graphics g) {
        gfx.graphics=g;

        try{
            if ((currentState != null) && (!paused)) {
                currentState.paint(gfx);
                gfx.setClip(constants[0], constants[0], screenWidth, screenHeight);
            }

            // translate is relative, so translating by the negated origin brings it back to (0, 0)
            // whatever the state left behind.
            gfx.translate(-gfx.getOriginX(), -gfx.getOriginY());
            gfx.setClip(constants[0], constants[0], screenWidth, screenHeight);
            MessageBanner.render(gfx);

            if (activeMenu != null) {
                activeMenu.draw(gfx);
            } else if (messageBox.active) {
                messageBox.paint(gfx);
            }

            Viewport.render(gfx);
        } catch (Exception e) {}

    }

    /**
     * Puts the form fields' maximum length back to constants[41], undoing the limit that branch
     * 88836 of accept sets, then closes the dialog.
     */
    public static void closeMenu() {
        if(nameForm != null){
            nameForm.textBox.setMaxLength(constants[41]);

        }
        if(pinForm != null){
            pinForm.optionA.setMaxLength(constants[41]);
            pinForm.optionB.setMaxLength(constants[41]);

        }

        activeMenu = null;
    }

    /**
     * One OK item; choosing it sends constants[42] to accept with no data. Like every show method,
     * it replaces whatever the dialog held.
     */
    public static void showMenu(String s) {
        GameScreen2.menuDialog.setContent(s, null, new ClickableItem(Resources.okLabel, instance, constants[42], null), null);
        GameScreen2.activeMenu = GameScreen2.menuDialog;
    }

    /**
     * Like showMenu, but the OK item sends constants[43].
     */
    public static void showConfirm(String s) {
        GameScreen2.menuDialog.setContent(s, null, new ClickableItem(Resources.okLabel, instance, constants[43], null), null);
        GameScreen2.activeMenu = GameScreen2.menuDialog;
    }


    /**
     * One back item sending constants[42], with the dialog's title shown.
     */
    public static void showWarning(String s) {
        GameScreen2.menuDialog.setContent(s, null, new ClickableItem(Resources.backLabel, instance, constants[42], null), null);
        GameScreen2.activeMenu = GameScreen2.menuDialog;
        GameScreen2.menuDialog.showTitle = constants[1]!=0;
    }

    public static void showDefaultMenu() {showWarning(Resources.menuTitle);}

    /**
     * No items at all: the dialog gets a timer of constants[41] and shows the menu title with its
     * title bar on.
     */
    public static void showExitMenu() {
        GameScreen2.menuDialog.timer = constants[41];
        GameScreen2.menuDialog.setContent(Resources.menuTitle, null, null, null);
        GameScreen2.activeMenu = GameScreen2.menuDialog;
        GameScreen2.menuDialog.showTitle = constants[1]!=0;
    }

    public static void showText(String s) {
        GameScreen2.menuDialog.timer = constants[41];
        GameScreen2.menuDialog.setContent(s, null, null, null);
        GameScreen2.activeMenu = GameScreen2.menuDialog;
        GameScreen2.menuDialog.showTitle = constants[1]!=0;
    }

    /**
     * The item labelled s0 sends constants[44] with s as its data; the item labelled s1 sends
     * constants[42].
     */
    public final void showChoice(String s0, String s1, String s, String msg) {
        GameScreen2.menuDialog.setContent(msg,
                new ClickableItem(s0, this, constants[44], s),
                null,
                new ClickableItem(s1,
                        this, constants[42], null));

        GameScreen2.activeMenu = GameScreen2.menuDialog;
    }

    /**
     * Packs the short and the string, in that order, into an ItemList that travels as the first
     * item's data; accept's 8883 branch reads element 0 as a Short and element 1 as a String.
     */
    public final void showChoiceWithData(String s0, String s1, short ms, String s3, String msg) {
        ItemList o = new ItemList();
        o.addElement(new Short(ms));
        o.addElement(s3);
        GameScreen2.menuDialog.setContent(msg,
                new ClickableItem(s0, this, constants[45], o),
                null,
                new ClickableItem(s1,
                        this, constants[42], null));
        GameScreen2.activeMenu = GameScreen2.menuDialog;
    }

    /**
     * One OK item placed at coordinates derived from the screen size, sending the given code with
     * no data.
     */
    public static void showOption(String title, int code, Object s) {
        GameScreen2.menuDialog.setContent(title, null, new ClickableItem(Resources.okLabel, instance, code, null, screenWidth / constants[4] - constants[46], screenHeight - constants[39]), null);
        GameScreen2.activeMenu = GameScreen2.menuDialog;
    }

    /**
     * Confirm and cancel carry their own codes and data; the middle item has an empty label but
     * repeats the confirm code and data.
     */
    public static void showTwoOptions(String title, int optionACode, Object optionA, int optionBCode, Object optionB) {
        new StringBuffer(StringDecoder.decode("")).append(optionBCode).toString();
        GameScreen2.menuDialog.setContent(title,
                new ClickableItem(Resources.confirmLabel,
                        instance, optionACode, optionA),
                new ClickableItem("",
                        instance, optionACode, optionA),
                new ClickableItem(Resources.cancelLabel,
                        instance, optionBCode, optionB));
        GameScreen2.activeMenu = GameScreen2.menuDialog;
    }

    public static void showAction(String title, ClickableItem action) {
        GameScreen2.menuDialog.setContent(title, null, action, null);
        GameScreen2.activeMenu = GameScreen2.menuDialog;
    }

    public static void showPrompt(String title, ClickableItem optionA, ClickableItem optionB) {
        GameScreen2.menuDialog.setContent(title, optionA, null, optionB);
        GameScreen2.activeMenu = GameScreen2.menuDialog;
    }


    /**
     * Prefixes the path with the current ScaledGraphics.scale and returns null instead of throwing
     * when the image cannot be loaded, so callers must allow for null.
     */
    public static Image loadImage(String path) {
        Image image = null;
        path=new StringBuilder(StringDecoder.decode("")).append(ScaledGraphics.scale).append(path).toString();
        try {
            image = Image.createImage(path);
        } catch (Exception e) {}
        return image;
    }

    /**
     * Base type 1 uses slot 0 and any other type uses slot 1. It returns false while suspended or
     * while that slot is still animating; otherwise the slot starts at frame 0 at the given point.
     */
    public final boolean claimSlot(int baseType, int x, int y) {
        if(suspended)return constants[0]!=0;
        int i = baseType == constants[1]? constants[0]:constants[1];
        if(effectState[i] != constants[5]) return constants[0]!=0;
        effectState[i] = constants[0];
        effectX[i] = x;
        effectY[i] = y;
        return constants[1]!=0;
    }

    /**
     * Loads the three effect images and marks both pending slots free; all of it is skipped while
     * suspended.
     */
    private static void loadEffectImages() {
        if(suspended)return;
        effectImages = new Image[constants[15]];
        for(int i = constants[0]; i < constants[15]; i++)
            effectImages[i] = loadImage(new StringBuilder(StringDecoder.decode("")).append(i).append(StringDecoder.decode("")).toString());

        pendingX = new int[constants[4]];
        pendingY = new int[constants[4]];
        pendingState = new int[constants[4]];
        pendingState[constants[0]] = pendingState[constants[1]] = constants[5];
    }

    /**
     * Prefers slot 0 when it is free, else tries slot 1, and returns false if both are taken or
     * while suspended. The second check matters only for slot 1, since slot 0 is chosen only when
     * free.
     */
    public static boolean claimEffectSlot(int x, int y) {
        if(suspended)return constants[0]!=0;
        int i = pendingState[constants[0]] == constants[5] ? constants[0] : constants[1];
        if(pendingState[i] != constants[5]) return constants[0]!=0;
        pendingState[i] = constants[0];
        pendingX[i] = x;
        pendingY[i] = y;
        return constants[1]!=0;
    }

    /**
     * Advances each live slot one frame per call. When the frame reaches constants[11] the slot
     * frees itself (back to -1), so drawEffects only ever reads frames 0 to constants[11] - 1.
     * Slot 0 drifts left and slot 1 right, both upward, one pixel per call, including the call
     * that ends them.
     */
    public final void updateEffects() {
        if(suspended)return;
        for(int i = constants[0]; i < constants[4]; i++)
            if(effectState[i] != constants[5]){
                if((effectState[i]+=constants[1]) >= constants[11])effectState[i]=constants[5];
                if(i==0)effectX[i] -= constants[1];else effectX[i] += constants[1];
                effectY[i] -= constants[1];
            }
    }

    /**
     * Inclusive view bounds in world coordinates, with constants[47] pixels of slack below the
     * bottom edge only.
     */
    public static boolean isInView(int x, int y) {
        if (x < Viewport.viewX) return constants[0]!=0;
        else if (x > Viewport.viewX + Viewport.viewWidth) return constants[0]!=0;
        else if (y < Viewport.viewY) return constants[0]!=0;
        else return (y > Viewport.viewY + Viewport.viewHeight + constants[47]) ? constants[0]!=0 : constants[1]!=0;
    }

    /**
     * Draws each live slot's current frame centered on its point (anchor constants[15], 3),
     * skipping slots outside the view.
     */
    public final void drawEffects(ScaledGraphics g){
        if(suspended)return;
        for (int i = constants[0]; i < constants[4]; i++) {
            if (effectState[i] != constants[5]) {
                if (!isInView(effectX[i], effectY[i])) continue;
                g.drawImage(frameImages[i][effectState[i]], effectX[i], effectY[i], constants[15]);
            }
        }
    }

    /**
     * Cycles through three frames stacked vertically in loadingImage: frameCounter % 3 picks the
     * frame and frame << 4 gives its top, 16 pixels apart. A 16 by 16 region is then drawn
     * centered on the anchor point. At frameCounter 7 the frame is 1, so the region starts at y
     * 16.
     */
    public static void drawSpinner(int anchor0, int anchor1, ScaledGraphics g, boolean sleepingLook){
        int frame = frameCounter % constants[15];
        g.drawRegion(loadingImage, constants[0], frame<<constants[3], constants[23], constants[23],constants[0], anchor0, anchor1, constants[15]);
    }

    /**
     * Clears paused and asks run to call resetGame on its next tick.
     */
    public final  void setPaused(){
        paused=constants[0]!=0;
        pendingRedraw=constants[1]!=0;
    }

    /**
     * The same screen-coordinate test as isTouchIn.
     */
    public static boolean isPointerInArea(int x, int y, int w, int h) {
        if ((!pointerDown) && (!pointerReleasedFlag)) return constants[0]!=0;

        else {
            if ((pointerX < x) || (pointerX > x + w)) return constants[0]!=0;
            else return ((pointerY < y) || (pointerY > y + h)) ? constants[0]!=0 : constants[1]!=0;
        }

    }
    /**
     * Handles every dialog item code. Most branches read a form field or the item's data, close
     * the dialog and send one PacketSender message. Codes without a case do nothing, and a cast of
     * data to the wrong type throws out of the call.
     */
    @Override
    public final void accept(int cmd, Object data) {
        switch (cmd) {
            default:
                break;

            // Both PIN fields go with flag 0; 16081 sends the same pair with flag 1.
            case 1608:
                PacketSender.getInstance().sendStringPairFlag(pinForm.optionA.getText(), pinForm.optionB.getText(), (byte) constants[0]);
                closeMenu();
                return;

            case 1700:
                // The name text goes with the fixed value constants[14] and the current chat
                // target.
                PacketSender.getInstance().sendShortStringByte((short) constants[14], nameForm.textBox.getText(), Viewport.chatTarget);
                closeMenu();
                return;

            case 8880:
                closeMenu();
                titleScreen.activate();
                return;

            case 8881:
                // data is the URL the item was built with.
                String url = (String) data;
                Utils.openUrlAndExit(url);
                activeMenu = null;
                return;

            case 8882:
                activeMenu = null;
                return;

            case 8883:
                // Unpacks the list built by showChoiceWithData: element 0 is the Short type,
                // element 1 the message.
                ItemList list = (ItemList) data;
                short msgType = ((Short) list.elementAt(constants[0])).shortValue();
                activeMenu = null;
                Utils.showAlert((String) list.elementAt(constants[1]), msgType);
                return;

            case 8884:
                closeMenu();
                hud.activate();
                return;

            case 8885:
                AppLoader.instance.reset();
                return;

            case 8886:
                // Replaces the dialog with a leave prompt whose leave item sends constants[48] and
                // whose cancel item sends constants[42].
                showPrompt(Resources.leavePromptText, new ClickableItem(Resources.leaveLabel, instance, constants[48], null), new ClickableItem(Resources.cancelLabel, instance, constants[42], null));
                return;

            case 8887:
                closeMenu();
                int id = ((Integer) data).intValue();
                PacketSender.getInstance().sendIntB(id);
                return;

            case 8888:
                int id2 = ((Integer) data).intValue();
                PacketSender.getInstance().sendIntC(id2);
                closeMenu();
                return;

            case 8889:
                String name = (String) data;
                closeMenu();
                PacketSender.getInstance().sendStringG(name);
                return;

            case 8890:
                closeMenu();
                PacketSender.getInstance().sendByteValueA(((Integer) data).intValue());
                return;

            case 8891:
                PacketSender.getInstance().sendByteValueA(constants[0]);
                activeMenu = null;
                return;

            case 9989:
                AppLoader.instance.reset();
                return;

            case 16081:
                PacketSender.getInstance().sendStringPairFlag(pinForm.optionA.getText(), pinForm.optionB.getText(), (byte) constants[1]);
                closeMenu();
                return;

            case 888181:
                // data is a Short; the text is sent under it, and bgImage is dropped.
                short flag = ((Short) data).shortValue();
                PacketSender.getInstance().sendShortString2((short) flag, nameForm.textBox.getText());
                bgImage = null;
                closeMenu();
                return;

            case 88810:
                int index ;
                index = ((Integer) data).intValue();
                closeMenu();
                PacketSender.getInstance().sendIntValueC(index);
                return;

            case 88811:
                closeMenu();
                PacketSender.getInstance().sendEmpty();
                return;

            case 88812:
                Player p = (Player) data;
                closeMenu();
                PacketSender.getInstance().sendIntValueF(p.id);
                return;

            case 88813:
                closeMenu();
                Reminder[] items = (Reminder[]) data;
                PacketSender.getInstance().sendItemList(items);
                return;

            case 88814:
                Reminder[] item = (Reminder[]) data;
                closeMenu();
                PacketSender.getInstance().sendItemListAlt(item);
                return;

            case 88815:
                Viewport.getInstance();
                Viewport.refresh();
                return;

            case 88816:
                String r2 = pinForm.optionA.getText();
                String r3 = pinForm.optionB.getText();
                PacketSender.getInstance().sendStringPairB(r2, r3);
                closeMenu();
                return;

            case 88817:
                // Without an attack target the id sent is 0; the message box selection goes as the
                // third value either way.
                if (Player.current().attackTarget != null)
                    PacketSender.getInstance().sendTriple((byte) constants[0], Player.current().attackTarget.entry.id, messageBox.selectedIndex, constants[0]);
                else PacketSender.getInstance().sendTriple((byte) constants[0], constants[0], messageBox.selectedIndex, constants[0]);

                return;

            case 88818:
                short channel = ((Short) data).shortValue();
                String srcs = nameForm.textBox.getText();
                PacketSender.getInstance().sendShortString(channel, srcs);
                closeMenu();
                return;

            case 88819: {
                short type = ((Short) data).shortValue();
                PacketSender.getInstance().sendShortOnly(type);
                Viewport.getInstance().refresh();
                return;
            }

            case 88820:
                // With no attack target nothing happens. One action or none is sent at once with
                // the selected index. Otherwise the message box is refilled with one item per
                // action after the first, each sending constants[49] with the original selection
                // as data: actions of length 3 yield items for actions[1] and actions[2].
                String[] actions = ((String[]) data);
                if (Player.current().attackTarget == null)
                    return;
                // Boxed before the list is replaced, so the new items carry the selection made
                // here, not a later one.
                Integer srcIndex = new Integer(messageBox.selectedIndex);
                if (actions.length <= constants[1]) {
                    MessageBubble.create("", constants[1], Player.current().attackTarget);
                    PacketSender.getInstance().sendTriple((byte) constants[0], Player.current().attackTarget.entry.id, srcIndex.intValue(), constants[0]);
                    // break leaves the switch and so ends the call, just as return does.
                    break;
                }
                ItemList header = new ItemList();
                for(int i=0; i < actions.length - constants[1]; i++)
                    header.addElement(new ClickableItem(actions[i+constants[1]], instance, constants[49], srcIndex));

                messageBox.setItems(header);
                return;

            case 88821:
                // data is the chosen action's number; the message box's current selection goes as
                // the fourth value.
                int action = ((Integer) data).intValue();
                MessageBubble.create("", constants[1], Player.current().attackTarget);
                PacketSender.getInstance().sendTriple((byte) constants[0], Player.current().attackTarget.entry.id, action, messageBox.selectedIndex);
                return;

            case 88822:
                MessageBubble.create("", constants[1], Player.current().attackTarget);
                PacketSender.getInstance().sendTriple((byte) constants[0], Player.current().attackTarget.entry.id, messageBox.selectedIndex, constants[0]);
                return;

            case 88823:
                showMenu(Resources.notice88823);
                return;

            case 88824:
                showMenu(Resources.notice88824);
                return;

            case 88825:
                showMenu(Resources.notice88825);
                return;

            case 88826:
                showMenu(Resources.notice88826);
                return;

            case 88827:
                showMenu(Resources.notice88827);
                return;

            case 88828:
                showMenu(Resources.notice88828);
                return;

            case 88829:
                String q1;
                // Empty text leaves the dialog open and sends nothing; otherwise the text goes
                // with the number from data and the dialog switches to the menu-title warning.
                if ((q1 = nameForm.textBox.getText()).equals(""))return;
                int errorAddres = ((Integer) data).intValue();
                PacketSender.getInstance().sendStringInt(q1, errorAddres);
                showWarning(Resources.menuTitle);
                return;

            case 88830:
                int what = ((Integer) data).intValue();
                closeMenu();
                PacketSender.getInstance().sendIntJ(what);
                return;

            case 88831:
                int flags = ((Integer) data).intValue();
                closeMenu();
                PacketSender.getInstance().sendIntK(flags);
                return;

            case 88832:
                String q0 = nameForm.textBox.getText();
                closeMenu();
                if (!q0.equals(""))PacketSender.getInstance().sendStringL(q0);
                return;

            case 88833:
                String q2 = nameForm.textBox.getText();
                closeMenu();
                if (!q2.equals("")) {
                    try {
                        // Accepted only from 0 up to the player's gold inclusive; anything else
                        // queues a notice, and text that is not a number is ignored. With 50 gold,
                        // 50 is sent and 51 is refused.
                        int i = Integer.parseInt(q2);
                        if (Player.current().gold >= i && i >= 0)
                            PacketSender.getInstance().sendIntL(i);
                        else DialogueTicker.enqueueStyled(Resources.invalidLevelText, constants[31], BitmapFont.slotJ);
                    } catch (Exception e) {}
                }

                return;

            case 88834:
                String q3 = nameForm.textBox.getText();
                closeMenu();
                if (!q3.equals("")) {
                    try {
                        int count = Integer.parseInt(q3);
                        // Only positive counts are sent; zero, negatives and non-numbers are
                        // dropped without a message.
                        if (count > 0) PacketSender.getInstance().sendIntM(count);
                    } catch (Exception e) {}
                }

                return;

            case 88835:
                // data is the cell index as text; a value that is not a number throws out of
                // accept.
                int i = Integer.parseInt((String) data);
                // no number: -1, the invalid amount below
                int amount = GameUtil.parseIntOrDefault(nameForm.textBox.getText());
                activeMenu = null;
                // The amount must be at least 1 and strictly below the cell's quantity: with 10 in
                // the cell, 1 to 9 are sent and 10 is refused.
                if(amount < constants[1] || amount >= Player.current().cells[i].quantity){
                    showMenu(Resources.invalidAmountText);
                } else PacketSender.getInstance().sendByteInt(i, amount);
                return;

            case 88836:
                // Limits the input to constants[22] (six) characters for this entry; closeMenu
                // restores the usual limit when the form closes.
                nameForm.textBox.setMaxLength(constants[22]);
                nameForm.show(Resources.codeInputTitle, new ClickableItem(Resources.submitLabel, instance, constants[50], null), constants[1]);
                return;

            case 888361:
                String q4 = nameForm.textBox.getText();
                closeMenu();
                // At least six characters under a six-character limit means exactly six: "12345"
                // gets the too-short notice, "123456" is sent, and "abcdef" gets the
                // invalid-number notice.
                if (q4.length() >= constants[22] && !q4.equals("")) {
                    try {
                            int ackId = Integer.parseInt(q4);
                            PacketSender.getInstance().sendIntN(ackId);
                    } catch (Exception e) {
                        showMenu(Resources.invalidNumberText);
                    }

                } else showMenu(Resources.tooShortText);
                return;

            case 88837:
                String q5 = nameForm.textBox.getText();
                closeMenu();

                try {
                    // Surrounding spaces are trimmed before parsing; a failed parse sends nothing
                    // and shows nothing.
                    int o = Integer.parseInt(q5.trim());
                    PacketSender.getInstance().sendIntP(o);
                }
                catch (Exception e2) {}

                return;

            case 88838:
                String q6 = pinForm.optionA.getText().trim();
                String q7 = pinForm.optionB.getText().trim();
                closeMenu();
                // Both trimmed fields need at least six characters, and both numbers at least
                // constants[51]. Short input, too-small values and parse failures each get their
                // own notice.
                if (q6.length() >= constants[22] && q7.length() >= constants[22]) {
                    try {
                        int l1 = Integer.parseInt(q6);
                        int l2 = Integer.parseInt(q7);
                        if(l1 < constants[51] || l2 < constants[51]){
                            showMenu(Resources.valueTooSmallText);
                        } else PacketSender.getInstance().sendIntPair(l1, l2);
                    } catch (Exception e) {
                        showMenu(Resources.invalidNumberText);
                    }

                } else showMenu(Resources.tooShortText);
                return;

            case 88839: {
                String entered = nameForm.textBox.getText();
                closeMenu();
                try {
                    // The parse only validates; the confirm item carries the text itself, not the
                    // number, as its data.
                    Integer.parseInt(entered);
                    showTwoOptions(Resources.confirmNumberText, constants[52], entered, constants[42], null);
                } catch (Exception e) {
                    DialogueTicker.enqueueStyled(Resources.notNumberText, constants[31], BitmapFont.slotJ);
                }
                return;
            }

            case 88840: {
                Player target = (Player) data;
                closeMenu();
                PacketSender.getInstance().sendIntValueD(target.id);
                return;
            }

            case 88841: {
                Player target = (Player) data;
                closeMenu();
                PacketSender.getInstance().sendIntValueE(target.id);
                return;
            }

            case 88842:
                PacketSender.getInstance().sendSimpleR();
                return;

            case 88843: {
                String query = nameForm.textBox.getText();
                closeMenu();
                // Empty input shows a notice instead of sending.
                if (query.equals("")) {
                    showMenu(Resources.emptyInputText);
                    return;
                }
                PacketSender.getInstance().sendStringP(query);
                return;
            }

            case 888391:
                try {
                    closeMenu();
                    // data is the code as text; a parse failure is ignored, and the dialog has
                    // already closed by then.
                    int errorCode = Integer.parseInt((String) data);
                    PacketSender.getInstance().sendIntO(errorCode);
                } catch (Exception e3) {}
        }
    }



    /**
     * Returns every static to its default, nulling the constants table and the input arrays, and
     * ends the run loop by clearing running. Until initStatics runs again, any call that reads
     * constants fails with a null reference, and so does any key press.
     */
    public static void clearAll() {
        suspended = false;
        bgImage = null;
        keysEnabled = false;
        altLayout = false;
        flashing = false;
        paused = false;
        pointerMode = false;
        wideScreen = false;
        narrowScreen = false;
        largeScreen = false;
        instance = null;
        world = null;
        running = false;
        keyDown = null;
        keyPressedOnce = null;
        keyHeld = null;
        pointerDown = false;
        pointerMoved = false;
        pointerReleasedFlag = false;
        pointerX = 0;
        pointerY = 0;
        pointerStartX = 0;
        pointerStartY = 0;
        touchTrail = null;
        frameCounter = 0;
        shakeTimer = 0;
        blinkOn = false;
        blinkSlow = false;
        lastBlinkTime = 0L;
        lastSlowBlinkTime = 0L;
        useAltInput = false;
        screenWidth = 0;
        screenHeight = 0;
        tileWidth = 0;
        tileHeight = 0;
        currentState = null;
        messageBox = null;
        hud = null;
        mapScreen = null;
        titleScreen = null;
        activeMenu = null;
        menuDialog = null;
        nameForm = null;
        pinForm = null;
        resources = null;
        infoScreen = null;
        layerImages = null;
        bgColor = 0;
        touchIndex = 0;
        flashTimer = 0;
        layerSpacing = null;
        layersReady = false;
        layerTopY = 0;
        layerMidY = 0;
        layerNearY = 0;
        groundY = 0;
        groundLineY = 0;
        skyY = 0;
        cloudY = 0;
        cloudImage = null;
        sunImage = null;
        numberImages = null;
        iconWidth = 0;
        iconHeight = 0;
        sparkX = null;
        sparkY = null;
        sunX = 0;
        sunY = 0;
        sceneType = 0;
        lastInputTime = 0L;
        lastKey = 0;
        layerShift = null;
        effectImages = null;
        pendingX = null;
        pendingY = null;
        pendingState = null;
        loadingImage = null;
        frameImages = null;
        introDone = false;
        outroDone = false;
        logoImage = null;
        titleImage = null;
        buttonImages = null;
        savedWidth = 0;
        savedHeight = 0;
        savedTimer = 0;
        playerName = null;
        serverUrl = null;
        connected = false;
        constants = null;
    }

    /**
     * Builds the constants table first, since every other line here reads it. It then allocates
     * the key arrays, touch ring, message box and numberImages slots and sets the startup flags:
     * keys enabled and the alternate layout on, suspended, flashing and pointer mode off.
     */
    public static void initStatics() {
        initConstants();
        suspended = constants[0]!=0;
        bgImage = null;
        keysEnabled = constants[1]!=0;
        altLayout = constants[1]!=0;
        flashing = constants[0]!=0;
        pointerMode = constants[0]!=0;
        keyDown = new boolean[constants[2]];
        keyPressedOnce = new boolean[constants[2]];
        keyHeld = new boolean[constants[2]];
        touchTrail = new IntRect[constants[3]];
        messageBox = new ItemListMenu();
        connected = constants[0]!=0;

        new ItemList();

        touchIndex = constants[0];
        numberImages = new Image[constants[4]];
        // With layers ready, a sceneType of -1 matches none of drawBackground's ranges, so only
        // the flat top strip is painted until a real type is set.
        sceneType = constants[5];
        lastInputTime = 0L;

        new ItemList();

        introDone = constants[0]!=0;
        outroDone = constants[0]!=0;
        // Copies whatever screenWidth holds at this moment, which is zero on first load.
        savedWidth = screenWidth;
        savedHeight = constants[0];
    }

    /**
     * Each entry is a constant integer expression, evaluated once per initStatics call. For
     * instance " ".length() is 1, so entry 1 is 1, and entry 4, 1 << 1, is 2.
     */
    private static void initConstants() {
        constants = new int[53];
        constants[0] = (0x3f ^ 0x3a) << (" ".length() << (" ".length() << " ".length())) & ~((0x3e ^ 0x3b) << (" ".length() << (" ".length() << " ".length())));
        constants[1] = " ".length();
        constants[2] = (0x93 ^ 0x94) << " ".length();
        constants[3] = " ".length() << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = -" ".length();
        constants[6] = (0x8e ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        constants[7] = (0xa4 ^ 0xa1) << ("   ".length() << " ".length());
        constants[8] = (0x5b ^ 0x5e) << (0x27 ^ 0x22);
        constants[9] = 0x29 ^ 0x26;
        constants[10] =  0x6b ^ 0x7a;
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

    static {
        // Runs when the class loads, so the constants and input arrays exist before getInstance or
        // any static helper can run.
        Static.regClass(160);
        initStatics();
    }
}
