/**
 * Runs a ticker of short messages along the bottom of the screen, with all state static and
 * shared. enqueue and enqueueStyled pass new text through mergeIfDuplicate, which drops repeats
 * and folds near-repeats into the shown or last queued message, then append to a capped queue.
 * update, called per tick, steps a state machine: slide the current message in, hold it for its
 * kind value, scroll it out, pause, then take the next queued item. render draws the current
 * message clipped to a box. cinitclone must run before use; after clears the queue is null, so
 * enqueue and update throw until cinitclone runs again.
 */
public final class ToastQueue {
    /**
     * Pending messages, oldest first; enqueue drops the head once the queue holds more than
     * constants[9] entries.
     */
    private static SyncVector queue;
    /**
     * Message being shown, or null when the queue has run dry.
     */
    private static CachedText current;
    private static int state;
    /**
     * Tick counter for the hold and pause states, reset to constants[11] whenever the state
     * changes.
     */
    private static int stateTicks;
    /**
     * Current x of the text; a new message starts at screenWidth and moves left.
     */
    private static int offsetX;
    /**
     * Measured width of current text, remeasured whenever a merge lengthens it.
     */
    private static int currentWidth;
    /**
     * Left resting point for the text. render overwrites it in pointer mode, and enqueue sets it
     * when the screen is exactly constants[17] wide.
     */
    private static int targetX;
    private static int boxHeight;
    private static int[] constants;
    
    static {
        Static.regClass(108);
        cinitclone();
    }

    /**
     * constants must be filled first, because the other initial values are read from it.
     */
    public static void cinitclone() {
        initConstants();
        ToastQueue.queue = new SyncVector();
        ToastQueue.state = ToastQueue.constants[0];
        ToastQueue.targetX = ToastQueue.constants[1];
        ToastQueue.boxHeight = ToastQueue.constants[2];
    }
    
    /**
     * Layout is recomputed on each call. In pointer mode the box is inset and targetX is taken
     * from it, so the position update steers toward follows the last render.
     */
    public static void render(final ScaledGraphics graphics) {
        int leftX = ToastQueue.targetX;
        int topY = AppCanvas.screenHeight - ToastQueue.constants[3];
        int boxWidth = AppCanvas.screenWidth;
        if (AppCanvas.pointerEnabled) {
            if (AppCanvas.screenWidth >= ToastQueue.constants[4]) {
                leftX = ToastQueue.constants[5];
                boxWidth = AppCanvas.screenWidth - ToastQueue.constants[6];
            }
            else {
                leftX = ToastQueue.constants[7];
                boxWidth = AppCanvas.screenWidth - ToastQueue.constants[8] - ToastQueue.constants[9];
            }
            topY = AppCanvas.screenHeight - ToastQueue.constants[10];
            ToastQueue.targetX = leftX + ToastQueue.constants[1];
        }
        // Nothing is drawn while an overlay with a center command is up, such as a MessagePanel
        // given a center item; update keeps running meanwhile.
        if (ToastQueue.current != null && (AppCanvas.overlay == null || AppCanvas.overlay.centerCommand == null)) {
            graphics.setClipScaled(ToastQueue.constants[11], ToastQueue.constants[11], AppCanvas.screenWidth, AppCanvas.screenHeight);
            if (AppCanvas.pointerEnabled) {
                PanelDrawer.drawPanelBorder(leftX, topY - ToastQueue.constants[12], boxWidth + ToastQueue.constants[9], ToastQueue.boxHeight + ToastQueue.constants[13], graphics);
            }
            else {
                graphics.setColor(ToastQueue.constants[11]);
                graphics.fillRectScaled(leftX - ToastQueue.constants[1], topY, boxWidth + ToastQueue.constants[1], ToastQueue.boxHeight);
            }
            // Clips to the box so text entering from the right or scrolling out is cut at the box
            // edges.
            graphics.setClipScaled(leftX, topY, boxWidth, ToastQueue.boxHeight);
            ToastQueue.current.font.drawString(graphics, ToastQueue.current.text, ToastQueue.offsetX, topY + ToastQueue.constants[14], ToastQueue.constants[11]);
        }
    }
    
    // States: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next message from the queue.
    public static void update() {
        if (ToastQueue.state == 0) {
            // Moves offsetX by 1/constants[14] of the remaining gap, so the slide slows near
            // targetX. Integer division makes the step zero once the gap is below the divisor, so
            // the threshold check below is what ends this state.
            ToastQueue.offsetX += (ToastQueue.targetX - ToastQueue.offsetX) / ToastQueue.constants[14];
            if (ToastQueue.offsetX - ToastQueue.targetX < ToastQueue.constants[14]) {
                ToastQueue.offsetX = ToastQueue.targetX + ToastQueue.constants[1];
                ToastQueue.state = ToastQueue.constants[1];
                ToastQueue.stateTicks = ToastQueue.constants[11];
            }
        }
        else if (ToastQueue.state == ToastQueue.constants[1]) {
            // The hold lasts until stateTicks exceeds the message's kind value, so kind acts as
            // the display time in ticks.
            ToastQueue.stateTicks += ToastQueue.constants[15];
            if (ToastQueue.stateTicks > ToastQueue.current.kind) {
                ToastQueue.state = ToastQueue.constants[14];
                ToastQueue.stateTicks = ToastQueue.constants[11];
            }
        }
        else if (ToastQueue.state == ToastQueue.constants[14]) {
            // While the text's right end is still beyond the box, it scrolls slowly (constants[1]
            // per tick); once that end is in view it moves faster (constants[16]).
            if (ToastQueue.offsetX + ToastQueue.currentWidth < ToastQueue.targetX + AppCanvas.screenWidth - ToastQueue.constants[2]) {
                ToastQueue.offsetX -= ToastQueue.constants[16];
            }
            else {
                ToastQueue.offsetX -= ToastQueue.constants[1];
            }
            // Scrolling ends when the whole text has passed left of targetX.
            if (ToastQueue.offsetX + ToastQueue.currentWidth < ToastQueue.targetX) {
                ToastQueue.state = ToastQueue.constants[12];
                ToastQueue.stateTicks = ToastQueue.constants[11];
            }
        }
        else if (ToastQueue.state == ToastQueue.constants[12]) {
            ToastQueue.stateTicks += ToastQueue.constants[15];
            // Pause length is constants[9] ticks.
            if (ToastQueue.stateTicks > ToastQueue.constants[9]) {
                ToastQueue.state = ToastQueue.constants[0];
                ToastQueue.stateTicks = ToastQueue.constants[11];
            }
        }
        else if (ToastQueue.state == ToastQueue.constants[0]) {
            if (ToastQueue.queue.size() > 0) {
                final CachedText next = (CachedText) ToastQueue.queue.firstElement();
                ToastQueue.queue.removeElementAt(ToastQueue.constants[11]);
                if (ToastQueue.current != null) {
                    // A head equal to the shown text is discarded and the state left unchanged, so
                    // the next tick tries the following item.
                    if (next.text.equals(ToastQueue.current.text)) {
                        return;
                    }
                }
                ToastQueue.current = next;
                ToastQueue.currentWidth = ToastQueue.current.font.measureWidth(ToastQueue.current.text);
                ToastQueue.stateTicks = ToastQueue.constants[11];
                ToastQueue.state = ToastQueue.constants[11];
                // Each new message starts at the right screen edge and goes back to the slide-in
                // state.
                ToastQueue.offsetX = AppCanvas.screenWidth;
            }
            else {
                // An empty queue clears current, which hides the box in render.
                ToastQueue.current = null;
            }
        }
    }
    
    public static void enqueue(final String text) {
        // Merged or repeated text is never queued.
        if (mergeIfDuplicate(text)) {
            return;
        }
        if (AppCanvas.screenWidth == ToastQueue.constants[17]) {
            ToastQueue.targetX = ToastQueue.constants[15];
        }
        // Drops the oldest entry first, so the queue holds at most constants[9] + 1 items after
        // any add.
        if (ToastQueue.queue.size() > ToastQueue.constants[9]) {
            ToastQueue.queue.removeElementAt(ToastQueue.constants[11]);
        }
        ToastQueue.queue.addElement(new CachedText(text));
    }

    // Returns true when the text must not be queued: it repeats the shown or last queued message,
    // or shares its first eight characters with one of them (then the differing tail is appended to that message).
    private static boolean mergeIfDuplicate(final String text2) {
        // Exact repeats of the shown or last queued text are dropped outright.
        if (ToastQueue.current != null && ToastQueue.current.text != null && text2.equals(ToastQueue.current.text)) {
            return ToastQueue.constants[15] != 0;
        }
        if (ToastQueue.queue.size() > 0) {
            if (text2.equals(((CachedText) ToastQueue.queue.lastElement()).text)) {
                return ToastQueue.constants[15] != 0;
            }
        }
        // Text shorter than constants[13] characters is never merged, so unless it is an exact
        // repeat it is always queued.
        if (text2.length() < ToastQueue.constants[13]) {
            return ToastQueue.constants[11] != 0;
        }
        // Merging into the shown message happens only while state is below constants[14], that is,
        // before it starts scrolling out.
        if (ToastQueue.current != null && ToastQueue.current.text != null && ToastQueue.state < ToastQueue.constants[14] && ToastQueue.current.text.length() >= ToastQueue.constants[13]) {
            if (text2.substring(ToastQueue.constants[11], ToastQueue.constants[13]).equals(ToastQueue.current.text.substring(ToastQueue.constants[11], ToastQueue.constants[13]))) {
                int i;
                // From index constants[18], the scan continues while characters match and lie
                // outside constants[19]..constants[20]. It stops at the first mismatch or in-range
                // character, and the rest of text2 from there is appended after a fixed separator.
                for (i = ToastQueue.constants[18]; i < text2.length() && i < ToastQueue.current.text.length(); ++i) {
                    if (!((text2.charAt(i) < ToastQueue.constants[19] || text2.charAt(i) > ToastQueue.constants[20]) && text2.charAt(i) == ToastQueue.current.text.charAt(i))) {
                        break;
                    }
                }
                final String endString = text2.substring(i, text2.length());
                final CachedText shown = ToastQueue.current;
                shown.text = new StringBuilder(String.valueOf(shown.text)).append(StringDecoder.toStringFromPairs(new byte[] { 0, 44, 0, 32 })).append(endString).toString();
                // The longer text is remeasured and put back into the hold state with a zeroed
                // counter, so it gets a full hold again.
                ToastQueue.currentWidth = shown.font.measureWidth(shown.text);
                ToastQueue.state = ToastQueue.constants[1];
                ToastQueue.stateTicks = ToastQueue.constants[11];
                return ToastQueue.constants[15] != 0;
            }
        }
        if (ToastQueue.queue.size() > 0) {
            final String lastText = ((CachedText) ToastQueue.queue.lastElement()).text;
            // The same merge applies to the last queued item, with no state change because it is
            // not on screen yet.
            if (lastText.length() >= ToastQueue.constants[13] && text2.substring(ToastQueue.constants[11], ToastQueue.constants[13]).equals(lastText.substring(ToastQueue.constants[11], ToastQueue.constants[13]))) {
                int i;
                for (i = ToastQueue.constants[18]; i < text2.length() && i < lastText.length(); ++i) {
                    if (!((text2.charAt(i) < ToastQueue.constants[19] || text2.charAt(i) > ToastQueue.constants[20]) && text2.charAt(i) == lastText.charAt(i))) {
                        break;
                    }
                }
                final String endString2 = text2.substring(i, text2.length());
                ((CachedText) ToastQueue.queue.lastElement()).text = new StringBuffer(String.valueOf(lastText)).append(StringDecoder.toStringFromPairs(new byte[] { 0, 44, 0, 32 })).append(endString2).toString();
                return ToastQueue.constants[15] != 0;
            }
        }
        return ToastQueue.constants[11] != 0;
    }
    
    /**
     * Same filtering and capping as enqueue, but also stores the font and a kind code that update
     * uses as the hold time.
     */
    public static void enqueueStyled(final String text, final int kindCode, final BitmapFont forcedFont) {
        if (mergeIfDuplicate(text)) {
            return;
        }
        if (AppCanvas.screenWidth == ToastQueue.constants[17]) {
            ToastQueue.targetX = ToastQueue.constants[15];
        }
        if (ToastQueue.queue.size() > ToastQueue.constants[9]) {
            ToastQueue.queue.removeElementAt(ToastQueue.constants[11]);
        }
        ToastQueue.queue.addElement(new CachedText(text, forcedFont, kindCode));
    }
    
    /**
     * True in the take-next state with an empty queue; current can still be non-null until the
     * next update clears it.
     */
    public static boolean isIdle() {
        return ToastQueue.state == ToastQueue.constants[0] && ToastQueue.queue.size() == 0;
    }
    
    /**
     * Allocates a new 23-slot table each time; cinitclone reads it right after.
     */
    private static void initConstants() {
        (ToastQueue.constants = new int[23])[0] = 0x65 ^ 0x60;
        ToastQueue.constants[1] = " ".length() << " ".length();
        ToastQueue.constants[2] = (0xa4 ^ 0xa1) << (" ".length() << " ".length());
        ToastQueue.constants[3] = 0x4a ^ 0x5d;
        ToastQueue.constants[4] = 58 + 196 - 138 + 109 << " ".length();
        ToastQueue.constants[5] = (0xd8 ^ 0x99) << " ".length();
        ToastQueue.constants[6] = (0xfa ^ 0xbb) << (" ".length() << " ".length());
        ToastQueue.constants[7] = (0x6e ^ 0x6b) << (" ".length() << (" ".length() << " ".length()));
        ToastQueue.constants[8] = (1 ^ 4) << (0x6f ^ 0x6a);
        ToastQueue.constants[9] = (0x4e ^ 0x4b) << " ".length();
        ToastQueue.constants[10] = (0xf ^ 0) << (" ".length() << " ".length());
        ToastQueue.constants[11] = (0x19 ^ 0x10) << (" ".length() << " ".length()) & ~((0x56 ^ 0x5f) << (" ".length() << " ".length()));
        ToastQueue.constants[12] = " ".length() << (" ".length() << " ".length());
        ToastQueue.constants[13] = " ".length() << "   ".length();
        ToastQueue.constants[14] = "   ".length();
        ToastQueue.constants[15] = " ".length();
        ToastQueue.constants[16] = "   ".length() << " ".length();
        ToastQueue.constants[17] = " ".length() << (0x6d ^ 0x6a);
        ToastQueue.constants[18] = 0x96 ^ 0x91;
        ToastQueue.constants[19] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ToastQueue.constants[20] = 0xf8 ^ 0xc1;
        ToastQueue.constants[21] = (0x4e ^ 0x45) << (" ".length() << " ".length());
        ToastQueue.constants[22] = " ".length() << (0x36 ^ 0x33);
    }

    /**
     * Resets every static to zero or null; the null queue makes enqueue and update throw until
     * cinitclone runs again.
     */
    public static void clears() {
        ToastQueue.queue = null;
        ToastQueue.current = null;
        ToastQueue.state = 0;
        ToastQueue.stateTicks = 0;
        ToastQueue.offsetX = 0;
        ToastQueue.currentWidth = 0;
        ToastQueue.targetX = 0;
        ToastQueue.boxHeight = 0;
        ToastQueue.constants = null;
    }
}
