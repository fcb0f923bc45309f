/**
 * Shows queued one-line messages in a band, one at a time: each slides in from the right, holds,
 * scrolls out to the left and pauses before the next. show filters repeats, merges messages that
 * share their first lookup[8] characters into the current or last queued text, and appends the
 * others to history. update advances a state machine kept in shared static fields and pulls
 * entries from history, while paint draws current at x offset scrollY. cinitclone must run before
 * any of these.
 */
public final class MessageBox {
    /**
     * Queue of pending CachedText entries, taken from the front by update and capped in show.
     */
    private static SyncVector history;
    public static CachedText current;
    private static int state;
    private static int stateTime;
    /**
     * Holds the x position passed to drawString, which update moves each step.
     */
    private static int scrollY;
    /**
     * Width of the current text as measured by its font, refreshed whenever current or its text
     * changes.
     */
    private static int textWidth;
    private static int targetY;
    /**
     * Serves as the band height in paint. Pointer mode sets it to lookup[9] while a message shows
     * and to lookup[4] when the queue is idle.
     */
    public static int visibleFlag;
    private static int[] lookup;

    
    static {
        Static.regClass(111);
        cinitclone();
    }
    
    public static void cinitclone() {
        initLookup();
        MessageBox.history = new SyncVector();
        MessageBox.state = MessageBox.lookup[0];
        MessageBox.targetY = MessageBox.lookup[1];
        MessageBox.visibleFlag = MessageBox.lookup[2];
    }
    
    /**
     * Draws nothing while current is null. Without a pointer the band is framed by a panel border
     * slightly larger than it; with a pointer it is filled with a solid colour. The clip is then
     * narrowed to the band, so text sliding in or out is cut at its edges.
     */
    public static void paint(final ScaledGraphics scaledGraphics) {
        final int screenY = MainGameCanvas.wasPaused ? MessageBox.lookup[3] : MessageBox.lookup[4];
        final int width = MainGameCanvas.screenWidth;
        if (MessageBox.current != null) {
            scaledGraphics.setClipScaled(MessageBox.lookup[4], MessageBox.lookup[4], MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
            if (!MainGameCanvas.pointerEnabled) {
                FrameRenderer.drawPanelBorder(MessageBox.lookup[5], screenY - MessageBox.lookup[6], width + MessageBox.lookup[7], MessageBox.visibleFlag + MessageBox.lookup[8], scaledGraphics);
            }
            else {
                scaledGraphics.setColor(MessageBox.lookup[4]);
                scaledGraphics.fillRectScaled(MessageBox.lookup[4], screenY, width, MessageBox.visibleFlag);
            }
            scaledGraphics.setClipScaled(MessageBox.lookup[4], screenY, width, MessageBox.visibleFlag + MessageBox.lookup[0]);
            MessageBox.current.font.drawString(scaledGraphics, MessageBox.current.text, MessageBox.scrollY, screenY + MessageBox.lookup[0], MessageBox.lookup[4]);
        }
    }
    
    public static void update() {
        if (MainGameCanvas.pointerEnabled) {
            MessageBox.visibleFlag = MessageBox.lookup[9];
        }
        if (MessageBox.state == 0) {
            // Eases in by a third of the remaining gap each update, since lookup[10] is "
            // ".length(). Example: moving from 240 toward targetY 2, the step is (2 - 240) / 3 =
            // -79, which gives 161.
            MessageBox.scrollY += (MessageBox.targetY - MessageBox.scrollY) / MessageBox.lookup[10];
            // Once the text is within that divisor of the target, it snaps to targetY plus
            // lookup[1] and enters the hold phase with a fresh timer. Without the snap, the
            // integer step would shrink to zero before the text arrived.
            if (MessageBox.scrollY - MessageBox.targetY < MessageBox.lookup[10]) {
                MessageBox.scrollY = MessageBox.targetY + MessageBox.lookup[1];
                MessageBox.state = MessageBox.lookup[1];
                MessageBox.stateTime = MessageBox.lookup[4];
            }
        }
        else if (MessageBox.state == MessageBox.lookup[1]) {
            MessageBox.stateTime += MessageBox.lookup[11];
            // The hold lasts until the timer passes the message's kind, so kind is counted in
            // steps of lookup[11] per update.
            if (MessageBox.stateTime > MessageBox.current.kind) {
                MessageBox.state = MessageBox.lookup[10];
                MessageBox.stateTime = MessageBox.lookup[4];
            }
        }
        else if (MessageBox.state == MessageBox.lookup[10]) {
            // Moves by lookup[13] once the text's right end is left of targetY plus screenWidth
            // minus lookup[12]. Until then it moves by the smaller lookup[1], so long text creeps
            // until its end comes into view.
            if (MessageBox.scrollY + MessageBox.textWidth < MessageBox.targetY + MainGameCanvas.screenWidth - MessageBox.lookup[12]) {
                MessageBox.scrollY -= MessageBox.lookup[13];
            }
            else {
                MessageBox.scrollY -= MessageBox.lookup[1];
            }
            // When the right end passes targetY, the text has fully left the band.
            if (MessageBox.scrollY + MessageBox.textWidth < MessageBox.targetY) {
                MessageBox.state = MessageBox.lookup[6];
                MessageBox.stateTime = MessageBox.lookup[4];
            }
        }
        else if (MessageBox.state == MessageBox.lookup[6]) {
            MessageBox.stateTime += MessageBox.lookup[11];
            // Waits lookup[7] timer steps before the next message is taken.
            if (MessageBox.stateTime > MessageBox.lookup[7]) {
                MessageBox.state = MessageBox.lookup[0];
                MessageBox.stateTime = MessageBox.lookup[4];
            }
        }
        else if (MessageBox.state == MessageBox.lookup[0]) {
            if (MessageBox.history.size() > 0) {
                // Takes the oldest queued entry. If its text equals the one just shown, the entry
                // is dropped and state stays here, so the next update tries the following entry.
                final CachedText current = (CachedText)MessageBox.history.firstElement();
                MessageBox.history.removeElementAt(MessageBox.lookup[4]);
                if (MessageBox.current == null || !current.text.equals(MessageBox.current.text)) {
                    MessageBox.current = current;
                    MessageBox.textWidth = MessageBox.current.font.measureWidth(MessageBox.current.text);
                    MessageBox.stateTime = MessageBox.lookup[4];
                    MessageBox.state = MessageBox.lookup[4];
                    // Starting at screenWidth places the text just past the right edge for the
                    // slide-in.
                    MessageBox.scrollY = MainGameCanvas.screenWidth;
                }
            }
            else {
                // An empty queue clears current, which stops paint from drawing, and in pointer
                // mode the band height also collapses.
                MessageBox.current = null;
                if (MainGameCanvas.pointerEnabled) {
                    MessageBox.visibleFlag = MessageBox.lookup[4];
                }
            }
        }
    }
    
    /**
     * Queues message unless it repeats the current or the last queued text. A message at least
     * lookup[8] characters long whose first lookup[8] characters match is merged instead: the tail
     * after the common part is appended behind a decoded separator. A merge into current happens
     * only while state is below lookup[10].
     */
    public static void show(final String message, final int kind, final BitmapFont bitmapFont) {
        int duplicate;
        if (MessageBox.current != null && MessageBox.current.text != null && message.equals(MessageBox.current.text)) {
            duplicate = MessageBox.lookup[11];
        }
        else if (MessageBox.history.size() > 0 && message.equals(((CachedText)MessageBox.history.lastElement()).text)) {
            duplicate = MessageBox.lookup[11];
        }
        else if (message.length() >= MessageBox.lookup[8]) {
            // Messages sharing the same leading characters are merged instead of queued again
            if (MessageBox.current != null && MessageBox.current.text != null && MessageBox.state < MessageBox.lookup[10] && MessageBox.current.text.length() >= MessageBox.lookup[8] && message.substring(MessageBox.lookup[4], MessageBox.lookup[8]).equals(MessageBox.current.text.substring(MessageBox.lookup[4], MessageBox.lookup[8]))) {
                int common;
                // Scans from lookup[14] up to the first differing character or the end of either
                // string, and the tail of message from that point is what gets appended.
                for (common = MessageBox.lookup[14]; common < message.length() && common < MessageBox.current.text.length() && message.charAt(common) == MessageBox.current.text.charAt(common); ++common) {}
                final String substring = message.substring(common, message.length());
                final CachedText current = MessageBox.current;
                final byte[] separator = new byte[MessageBox.lookup[6]];
                separator[MessageBox.lookup[4]] = (byte)MessageBox.lookup[4];
                separator[MessageBox.lookup[11]] = (byte)MessageBox.lookup[15];
                separator[MessageBox.lookup[1]] = (byte)MessageBox.lookup[4];
                separator[MessageBox.lookup[10]] = (byte)MessageBox.lookup[16];
                // Re-measures the width and restarts the hold timer, so the merged text stays on
                // screen for a full hold.
                current.text = new StringBuilder(String.valueOf(current.text)).append(StringDecoder.toStringFromPairs(separator)).append(substring).toString();
                MessageBox.textWidth = current.font.measureWidth(current.text);
                MessageBox.state = MessageBox.lookup[1];
                MessageBox.stateTime = MessageBox.lookup[4];
                duplicate = MessageBox.lookup[11];
            }
            else {
                if (MessageBox.history.size() > 0) {
                    final CachedText last = (CachedText)MessageBox.history.lastElement();
                    final String text = last.text;
                    if (text.length() >= MessageBox.lookup[8] && message.substring(MessageBox.lookup[4], MessageBox.lookup[8]).equals(text.substring(MessageBox.lookup[4], MessageBox.lookup[8]))) {
                        int common;
                        for (common = MessageBox.lookup[14]; common < message.length() && common < text.length() && message.charAt(common) == text.charAt(common); ++common) {}
                        final String substring2 = message.substring(common, message.length());
                        final byte[] separator = new byte[MessageBox.lookup[6]];
                        separator[MessageBox.lookup[4]] = (byte)MessageBox.lookup[4];
                        separator[MessageBox.lookup[11]] = (byte)MessageBox.lookup[15];
                        separator[MessageBox.lookup[1]] = (byte)MessageBox.lookup[4];
                        separator[MessageBox.lookup[10]] = (byte)MessageBox.lookup[16];
                        // The queued entry is not measured here because update measures it when it
                        // is dequeued. Returning also skips the cap and the append below.
                        last.text = new StringBuffer(String.valueOf(text)).append(StringDecoder.toStringFromPairs(separator)).append(substring2).toString();
                        duplicate = MessageBox.lookup[11];
                        return;
                    }
                }
                duplicate = MessageBox.lookup[4];
            }
        }
        else {
            duplicate = MessageBox.lookup[4];
        }
        if (duplicate == 0) {
            // On a screen exactly lookup[17] wide, the slide-in target moves to lookup[11].
            if (MainGameCanvas.screenWidth == MessageBox.lookup[17]) {
                MessageBox.targetY = MessageBox.lookup[11];
            }
            // Drops the oldest entry once history exceeds lookup[7], so show never leaves more
            // than lookup[7] plus one entries pending.
            if (MessageBox.history.size() > MessageBox.lookup[7]) {
                MessageBox.history.removeElementAt(MessageBox.lookup[4]);
            }
            MessageBox.history.addElement(new CachedText(message, bitmapFont, kind));
        }
    }
    
    private static void initLookup() {
        MessageBox.lookup = new int[18];
        MessageBox.lookup[0] = (0xBD ^ 0xB8);
        MessageBox.lookup[1] = " ".length() << " ".length();
        MessageBox.lookup[2] = 0x42 ^ 0x4D;
        MessageBox.lookup[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        MessageBox.lookup[4] = ((0x9F ^ 0xBC) << 1 & ~((0x98 ^ 0xBB) << 1));
        MessageBox.lookup[5] = -(0x5C ^ 0x5A);
        MessageBox.lookup[6] = " ".length() << (" ".length() << " ".length());
        MessageBox.lookup[7] = (0x9D ^ 0x98) << 1;
        MessageBox.lookup[8] = " ".length() << "   ".length();
        MessageBox.lookup[9] = (0x88 ^ 0x8D) << (" ".length() << " ".length());
        MessageBox.lookup[10] = "   ".length();
        MessageBox.lookup[11] = " ".length();
        MessageBox.lookup[12] = (0x79 ^ 0x7C) << (0x1D ^ 0x18);
        MessageBox.lookup[13] = "   ".length() << " ".length();
        MessageBox.lookup[14] = 0x95 ^ 0x92;
        MessageBox.lookup[15] = (0x10 ^ 0x1B) << (" ".length() << " ".length());
        MessageBox.lookup[16] = " ".length() << (0x89 ^ 0x8C);
        MessageBox.lookup[17] = " ".length() << (8 ^ 0xF);
    }
    
    /**
     * Leaves history null, so show and update fail until cinitclone runs again.
     */
    public static void clears() {
        MessageBox.history = null;
        MessageBox.current = null;
        MessageBox.state = 0;
        MessageBox.stateTime = 0;
        MessageBox.scrollY = 0;
        MessageBox.textWidth = 0;
        MessageBox.targetY = 0;
        MessageBox.visibleFlag = 0;
        MessageBox.lookup = null;
    }
}
