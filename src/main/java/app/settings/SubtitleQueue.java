package app.settings;

/**
 * Subtitle ticker - shows queued text messages one at a time, scrolling them across a banner
 */
public final class SubtitleQueue {
    
    /**
     * Items waiting to be shown, oldest first; enqueue drops from the front once the queue is over
     * its cap
     */
    private static ObjectList queue;
    /**
     * Message being entered, shown or scrolled; null once the idle state finds the queue empty
     */
    private static QueuedText current;
    /**
     * Phase of the ticker: 0 entry, 2 display, 3 scroll, 4 pause, 5 idle (the values of
     * constants[11], [1], [14], [12] and [0])
     */
    private static int state;
    private static int stateFrames;
    private static int scrollX;
    private static int textWidth;
    private static int targetX;
    private static int bannerHeight;
    private static int[] constants;
    
    /**
     * Draws current subtitle text
     */
    public static void draw(ScaledGraphics g) {
        int startX = targetX;
        int y = GameCanvas.SCREEN_HEIGHT_B - constants[3];
        int width = GameCanvas.SCREEN_WIDTH_B;
        
        // Touch layout recomputes the banner rectangle and targetX on every draw, even when
        // nothing is shown, so the next entry phase eases towards the current layout
        if (GameCanvas.touchLayout) {
            if (GameCanvas.SCREEN_WIDTH_B >= constants[4]) {
                startX = constants[5];
                width = GameCanvas.SCREEN_WIDTH_B - constants[6];
            } else {
                startX = constants[7];
                width = GameCanvas.SCREEN_WIDTH_B - constants[8] - constants[9];
            }
            y = GameCanvas.SCREEN_HEIGHT_B - constants[10];
            targetX = startX + constants[1];
        }
        
        // No banner while no message is active, or while an overlay with a second menu item is
        // open; ChoiceDialog and NoticeDialog both install themselves as that overlay
        if (current == null) return;
        if (GameCanvas.overlay != null && GameCanvas.overlay.secondItem != null) return;
        
        // The clip is reset to the whole screen for the background, then narrowed to the banner so
        // text scrolling past either edge is cut off
        g.setClip(constants[11], constants[11], GameCanvas.SCREEN_WIDTH_B, GameCanvas.SCREEN_HEIGHT_B);
        if (GameCanvas.touchLayout) {
            UiRenderer.drawBorder(startX, y - constants[12], width + constants[9], bannerHeight + constants[13], g);
        } else {
            g.setColor(constants[11]);
            g.fillRect(startX - constants[1], y, width + constants[1], bannerHeight);
        }
        
        g.setClip(startX, y, width, bannerHeight);
        current.font.drawString(g, current.text, scrollX, y + constants[14], constants[11]);
    }
    
    /**
     * Updates subtitle animation state - handles entry, display, scroll, pause and idle phases
     */
    public static void update() {
        // State 0: entry - ease towards targetX by a third of the remaining distance per frame; once within 3 px, snap next to targetX and go to state 2
        if (state == 0) {
            scrollX = scrollX + (targetX - scrollX) / constants[14];
            // Entry starts at the right edge with scrollX above targetX, so the difference only
            // shrinks towards the snap threshold
            if (scrollX - targetX < constants[14]) {
                scrollX = targetX + constants[1];
                state = constants[1];
                stateFrames = constants[11];
            }
            
        // State 2: display - wait for the current item's duration (in frames) before scrolling
        } else if (state == constants[1]) {
            stateFrames += constants[15];
            if (stateFrames > current.duration) {
                state = constants[14];
                stateFrames = constants[11];
            }
            
        // State 3: scroll - move left 6 px/frame once the text's right edge is more than 20 px inside the banner,
        // otherwise 2 px/frame; once fully off (text right edge < targetX) go to state 4
        } else if (state == constants[14]) {
            if (scrollX + textWidth < targetX + GameCanvas.SCREEN_WIDTH_B - constants[2]) {
                scrollX -= constants[16];
            } else {
                scrollX -= constants[1];
            }
            if (scrollX + textWidth < targetX) {
                state = constants[12];
                stateFrames = constants[11];
            }
            
        // State 4: pause - hold empty for 10 frames before going idle
        } else if (state == constants[12]) {
            stateFrames += constants[15];
            if (stateFrames > constants[9]) {
                state = constants[0];
                stateFrames = constants[11];
            }
            
        // State 5: idle - if the queue has items, take the first as the new current and restart the entry state so it scrolls in from the right; if the queue is empty, clear current
        } else if (state == constants[0]) {
            if (queue.size() > 0) {
                // The item is taken off the queue before the duplicate check, so a repeat of the
                // current text is discarded and the next update pulls the following item
                QueuedText next = (QueuedText) queue.firstElement();
                queue.removeElementAt(constants[11]);
                
                if (current != null && next.text.equals(current.text)) {
                    return;
                }
                
                current = next;
                // Width is measured once here; the scroll phase uses it to decide when the text
                // has fully left the banner
                textWidth = next.font.measureWidth(current.text);
                stateFrames = constants[11];
                state = constants[11];
                // New text starts at the right screen edge and eases in from there
                scrollX = GameCanvas.SCREEN_WIDTH_B;
            } else {
                current = null;
            }
        }
    }
    
    /**
     * Enqueues subtitle text using default font. Attempts to merge it into a message with the same prefix first.
     */
    public static void enqueue(String text) {
        if (!tryMerge(text)) {
            // targetX is otherwise changed only by draw under touch layout
            if (GameCanvas.SCREEN_WIDTH_B == constants[17]) {
                targetX = constants[15];
            }
            // The oldest entry is dropped first, so an overflowing queue keeps the newest messages
            if (queue.size() > constants[9]) {
                queue.removeElementAt(constants[11]);
            }
            queue.addElement(new QueuedText(text));
        }
    }
    
    /**
     * Returns true when the text is already shown or queued, or when it was merged into the current
     * or last queued message because both share the same first 8 characters. Merging appends a
     * separator and the part of the new text after the shared non-digit characters.
     */
    private static boolean tryMerge(String text) {
        if (SubtitleQueue.current != null && SubtitleQueue.current.text != null && text.equals(SubtitleQueue.current.text)) {
            return constants[15] != 0;
        }
        
        if (SubtitleQueue.queue.size() > 0 && text.equals(((QueuedText) SubtitleQueue.queue.lastElement()).text)) {
            return constants[15] != 0;
        }
        
        // Shorter texts cannot share the prefix and would make substring throw, so they are never
        // merged
        if (text.length() < constants[13]) return constants[11] != 0;
        
        // Merging into the current message is allowed only before it starts scrolling out (entry
        // or display)
        if (SubtitleQueue.current != null && SubtitleQueue.current.text != null && state < constants[14]) {
            if (SubtitleQueue.current.text.length() >= constants[13]) {
                String prefix = text.substring(constants[11], constants[13]);
                if (prefix.equals(SubtitleQueue.current.text.substring(constants[11], constants[13]))) {
                    // skip the shared non-digit characters after the prefix
                    int i = constants[18];
                    while (i < text.length()) {
                        // Stops at the end of the shorter text, so charAt stays in range and part2
                        // may be empty
                        if (i >= SubtitleQueue.current.text.length()) {
                            break;
                        }
                        if ((text.charAt(i) >= constants[19] && text.charAt(i) <= constants[20]) || text.charAt(i) != SubtitleQueue.current.text.charAt(i)) {
                            break;
                        }
                        i++;
                    }
                    String part2 = text.substring(i, text.length());
                    QueuedText target = SubtitleQueue.current;
                    // The current item is changed in place, so draw picks up the longer text
                    // immediately
                    target.text = (new StringBuilder(target.text)).append(StringDecoder.bytesToString(new byte[]{(byte) 0, (byte) constants[21], (byte) 0, (byte) constants[22]})).append(part2).toString();
                    textWidth = target.font.measureWidth(target.text);
                    // Back to display with the frame count restarted, so the merged text gets the
                    // full duration again
                    state = constants[1];
                    stateFrames = constants[11];
                    return constants[15] != 0;
                }
            }
        }
        
        if (SubtitleQueue.queue.size() > 0) {
            QueuedText last = (QueuedText) SubtitleQueue.queue.lastElement();
            String lastText = last.text;
            // The last queued item has not been shown yet, so it is extended without touching the
            // ticker state
            if (lastText.length() >= constants[13]) {
                String prefix = text.substring(constants[11], constants[13]);
                if (prefix.equals(lastText.substring(constants[11], constants[13]))) {
                    // skip the shared non-digit characters after the prefix
                    int i = constants[18];
                    while (i < text.length()) {
                        if (i >= lastText.length()) break;
                        if ((text.charAt(i) >= constants[19] && text.charAt(i) <= constants[20]) || text.charAt(i) != lastText.charAt(i)) break;
                        i++;
                    }
                    String part2 = text.substring(i, text.length());
                    StringBuffer merged = new StringBuffer(lastText);
                    last.text = merged.append(StringDecoder.bytesToString(new byte[]{(byte) 0, (byte) constants[21], (byte) 0, (byte) constants[22]})).append(part2).toString();
                    return constants[15] != 0;
                }
            }
        }
        
        return constants[11] != 0;
    }
    
    /**
     * Enqueues text with a specific font and display duration. Attempts to merge it into a message with the same prefix first.
     */
    public static void enqueueWithFont(String text, int duration, BitmapFont font) {
        if (!tryMerge(text)) {
            if (GameCanvas.SCREEN_WIDTH_B == constants[17]) {
                targetX = constants[15];
            }
            if (queue.size() > constants[9]) {
                queue.removeElementAt(constants[11]);
            }
            queue.addElement(new QueuedText(text, font, duration));
        }
    }
    
    /**
     * Checks if queue is empty and no text is displayed
     */
    public static boolean isIdle() {
        // True only in the idle state with an empty queue; current may still be set until the next
        // update clears it
        if (state == constants[0] && queue.size() == 0) {
            return constants[15] != 0;
        }
        return constants[11] != 0;
    }
    
    static {
        Static.regClass(108);
        cinitclone();
    }
    
    // --------------------- INITIALIZATION ---------------------
    public static void cinitclone() {
        // Constants come first because the initial state, targetX and bannerHeight are read from
        // them
        initConstants();
        queue = new ObjectList();
        // Starting idle makes the first update take the first queued message
        state = constants[0];
        targetX = constants[1];
        bannerHeight = constants[2];
    }
    
    // --------------------- STATIC FIELD CONSTANTS ---------------------
    private static void initConstants() {
        constants = new int[23];
        constants[0] = (0x65 ^ 0x60);
        constants[1] = (" ".length() << " ".length());
        constants[2] = ((0xA4 ^ 0xA1) << (" ".length() << " ".length()));
        constants[3] = (0x4A ^ 0x5D);
        int n = 58 + 196 - 138 + 109;
        constants[4] = (n << " ".length());
        constants[5] = ((0xD8 ^ 0x99) << " ".length());
        constants[6] = ((0xFA ^ 0xBB) << (" ".length() << " ".length()));
        constants[7] = ((0x6E ^ 0x6B) << (" ".length() << (" ".length() << " ".length())));
        constants[8] = ((1 ^ 4) << (0x6F ^ 0x6A));
        constants[9] = ((0x4E ^ 0x4B) << " ".length());
        constants[10] = ((0xF ^ 0) << (" ".length() << " ".length()));
        constants[11] = (0x19 ^ 0x10) << (" ".length() << " ".length()) & ~((0x56 ^ 0x5F) << (" ".length() << " ".length()));
        constants[12] = (" ".length() << (" ".length() << " ".length()));
        constants[13] = (" ".length() << "   ".length());
        constants[14] = "   ".length();
        constants[15] = " ".length();
        constants[16] = ("   ".length() << " ".length());
        constants[17] = (" ".length() << (0x6D ^ 0x6A));
        constants[18] = 0x96 ^ 0x91;
        constants[19] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[20] = 0xF8 ^ 0xC1;
        constants[21] = ((0x4E ^ 0x45) << (" ".length() << " ".length()));
        constants[22] = (" ".length() << (0x36 ^ 0x33));
    }
    
    /**
     * Releases all static state including the constants table; every other method fails until
     * cinitclone runs again
     */
    public static void clears() {
        queue = null;
        current = null;
        state = 0;
        stateFrames = 0;
        scrollX = 0;
        textWidth = 0;
        targetX = 0;
        bannerHeight = 0;
        constants = null;
    }
}
