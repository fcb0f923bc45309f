/*
 * A one-line message ticker shared through static state. enqueue and enqueueStyled merge or drop
 * repeats and push CachedText entries onto a bounded queue. update runs a per-tick state machine
 * that slides each text in from the right edge, holds it for its priority in ticks, scrolls it out
 * to the left, pauses and fetches the next entry. render paints the current text clipped to a
 * strip at the bottom of the screen. In pointer mode render also moves targetX, so update's slide
 * target depends on render having run.
 */
package game2;

public final class DialogueTicker {

   private static ItemList queue;
   /**
    * The message on screen; null when the queue has run dry, and render then draws nothing.
    */
   private static CachedText current;
   private static int state;
   /**
    * Tick counter for the hold and pause states; reset on every state change.
    */
   private static int stateTicks;
   private static int drawX;
   private static int lineWidth;
   /**
    * Left edge that texts slide in to and scroll out past. Set initially by cinitclone,
    * overwritten by render in pointer mode and by enqueue on a matching screen width.
    */
   private static int targetX;
   private static int baseY;
   private static int[] consts;
   static {
      Static.regClass(0x6c);
      cinitclone();
   }

   private static void cinit() {
      consts = new int[23];
      consts[0] = 0x65 ^ 0x60;
      consts[1] = 1 << 1;
      consts[2] = 5 << (1 << 1);
      consts[3] = 0x4a ^ 0x5d;
      consts[4] = 58 + 196 - 138 + 109 << 1;
      consts[5] = (0xd8 ^ 0x99) << 1;
      consts[6] = (0xfa ^ 0xbb) << (1 << 1);
      consts[7] = (0x6e ^ 0x6b) << (1 << (1 << 1));
      consts[8] = (1 ^ 4) << (0x6f ^ 0x6a);
      consts[9] = (0x4e ^ 0x4b) << 1;
      consts[10] = (0xf ^ 0) << (1 << 1);
      consts[11] = (0x19 ^ 0x10) << (1 << 1) & ~((0x56 ^ 0x5f) << (1 << 1));
      consts[12] = 1 << (1 << 1);
      consts[13] = 1 << 3;
      consts[14] = 1 << 1 | 1;
      consts[15] = 1;
      consts[16] = 3 << 1;
      consts[17] = 1 << (0x6d ^ 0x6a);
      consts[18] = 0x96 ^ 0x91;
      consts[19] = 3 << (1 << (1 << 1));
      consts[20] = 0xf8 ^ 0xc1;
      consts[21] = (0x4e ^ 0x45) << (1 << 1);
      consts[22] = 1 << (0x36 ^ 0x33);
   }

   public static void cinitclone() {
      cinit();
      baseY = consts[2];
      queue = new ItemList();
      // The ticker starts in the fetch state, so the first update call takes a queued text if one
      // exists.
      state = consts[0];
      targetX = consts[1];
   }

   public static void update() {
      // 0: slide in, 2: hold, 3: scroll out, 4: pause, 5: take the next queued text
      int currentState = state;
      if (currentState == 0) {
         // Each tick moves a third of the remaining distance (consts[14] is 3), rounding toward
         // zero. From drawX 240 to targetX 2 it goes 240, 161, 108, 73 and so on.
         drawX += (targetX - drawX) / consts[14];
         // Once the gap drops under 3, integer division could leave the step at 0 and the text
         // would never arrive, so it snaps to targetX + 2 and starts holding.
         if (drawX - targetX < consts[14]) {
            drawX = targetX + consts[1];
            state = consts[1];
            stateTicks = consts[11];
         }
      } else if (currentState == consts[1]) {
         stateTicks += consts[15];
         // current.priority acts as the hold length in ticks.
         if (stateTicks > current.priority) {
            state = consts[14];
            stateTicks = consts[11];
         }
      } else if (currentState == consts[14]) {
         // While the text's right end still lies beyond the strip's right edge minus consts[2], it
         // creeps left 2 pixels a tick so a long line can be read. After that it moves 6 pixels a
         // tick.
         if (drawX + lineWidth < targetX + GameScreen2.screenWidth - consts[2]) {
            drawX -= consts[16];
         } else {
            drawX -= consts[1];
         }
         // The state changes only once the whole text has passed left of targetX.
         if (drawX + lineWidth < targetX) {
            state = consts[12];
            stateTicks = consts[11];
            return;
         }
      } else if (currentState == consts[12]) {
         stateTicks += consts[15];
         if (stateTicks > consts[9]) {
            state = consts[0];
            stateTicks = consts[11];
         }
      } else if (currentState == consts[0]) {
         if (queue.size() > 0) {
            CachedText newText = (CachedText) queue.firstElement();
            queue.removeElementAt(consts[11]);
            // A queued copy of the text already shown is dropped. The state stays at fetch, so the
            // next tick tries the following entry.
            if (current != null && newText.text.equals(current.text)) {
               return;
            }
            current = newText;
            lineWidth = newText.font.getStringWidth(current.text);
            stateTicks = consts[11];
            state = consts[11];
            // The new text starts just past the right screen edge and slides in from there.
            drawX = GameScreen2.screenWidth;
         } else {
            current = null;
         }
      }
   }

   public static void render(ScaledGraphics g) {
      int bgX = targetX;
      int bgY = GameScreen2.screenHeight - consts[3];
      int bgW = GameScreen2.screenWidth;
      // Pointer mode swaps in a panel layout chosen by screen width and pulls targetX to 2 pixels
      // inside the panel. Texts already on screen follow the new target on their next slide.
      if (GameScreen2.pointerMode) {
         if (GameScreen2.screenWidth >= consts[4]) {
            bgX = consts[5];
            bgW = GameScreen2.screenWidth - consts[6];
         } else {
            bgX = consts[7];
            bgW = GameScreen2.screenWidth - consts[8] - consts[9];
         }
         bgY = GameScreen2.screenHeight - consts[10];
         targetX = bgX + consts[1];
      }
      if (current != null
            && (GameScreen2.activeMenu == null || GameScreen2.activeMenu.centerButton == null)) {
         g.setClip(consts[11], consts[11], GameScreen2.screenWidth,
               GameScreen2.screenHeight);
         if (GameScreen2.pointerMode) {
            FrameRenderer.drawPanelBorder(bgX, bgY - consts[12], bgW + consts[9], baseY + consts[13],
                  g);
         } else {
            g.setColor(consts[11]);
            g.fillRect(bgX - consts[1], bgY, bgW + consts[1], baseY);
         }
         // Clipping to the strip cuts off text that is still sliding in or scrolling out.
         g.setClip(bgX, bgY, bgW, baseY);
         current.font.drawString(g, current.text, drawX, bgY + consts[14],
               consts[11]);
      }
   }

   /**
    * Resets every field and releases the queue and table. enqueue or update called before
    * cinitclone runs again would throw a NullPointerException.
    */
   public static void clears() {
      queue = null;
      current = null;
      state = 0;
      stateTicks = 0;
      drawX = 0;
      lineWidth = 0;
      targetX = 0;
      baseY = 0;
      consts = null;
   }

   public static void enqueue(String text) {
      if (mergeOrSkip(text)) {
         return;
      }
      // On a screen exactly consts[17] wide, the slide target becomes 1.
      if (GameScreen2.screenWidth == consts[17]) {
         targetX = consts[15];
      }
      // The size check comes before the add, so the queue can hold one entry more than consts[9]
      // before an entry is removed.
      if (queue.size() > consts[9]) {
         queue.removeElementAt(consts[11]);
      }
      queue.addElement(new CachedText(text));
   }

   /**
    * Returns true when the caller must not queue the text, either because it duplicates the
    * current or last queued text, or because it was folded into one of them. Texts shorter than 8
    * characters are only checked for duplicates. Merging needs the first 8 characters to match.
    */
   private static boolean mergeOrSkip(String text) {
      String combined;
      int j;
      String remainder;
      StringBuilder sb;
      // Skip if exact duplicate of current message
      if (current != null && current.text != null
            && text.equals(current.text)) {
         return consts[15] != 0;
      }
      // Skip if duplicate of last queued message
      if (queue.size() > 0
            && text.equals(((CachedText) queue.lastElement()).text)) {
         return consts[15] != 0;
      }
      // Short messages are never merged
      if (text.length() < consts[13]) {
         return consts[11] != 0;
      }
      // Try to merge with current message (common prefix)
      if (current != null && current.text != null
            && state < consts[14]
            && current.text.length() >= consts[13]
            && text.substring(consts[11], consts[13]).equals(
                  current.text.substring(consts[11], consts[13]))) {
         j = consts[18];
         // From consts[18], the scan skips characters that match and lie outside the
         // consts[19]..consts[20] range. The first differing or in-range character starts the
         // remainder, which is appended after a separator.
         while (j < text.length() && j < current.text.length()
               && ((text.charAt(j) < consts[19] || text
                     .charAt(j) > consts[20]))
               && text.charAt(j) == current.text.charAt(j)) {
            ++j;
         }
         remainder = text.substring(j, text.length());
         sb = new StringBuilder(String.valueOf(current.text));
         sb.append(StringDecoder.decodePairs(new byte[]{0, (byte) consts[21], 0, (byte) consts[22]}));
         current.text = sb.append(remainder).toString();
         // The width is measured again for the longer line, and the state goes back to hold with
         // the tick count reset, so the merged text gets a full hold period.
         lineWidth = current.font.getStringWidth(current.text);
         state = consts[1];
         stateTicks = consts[11];
         return consts[15] != 0;
      }
      // Same prefix as the last queued message: the merged text replaces that entry's text, so the message is not queued again
      if (queue.size() > 0) {
         combined = ((CachedText) queue.lastElement()).text;
         if (combined.length() >= consts[13]
               && text.substring(consts[11], consts[13]).equals(
                     combined.substring(consts[11], consts[13]))) {
            j = consts[18];
            while (j < text.length()
                  && j < combined.length()
                  && ((text.charAt(j) < consts[19] || text
                        .charAt(j) > consts[20]))
                  && text.charAt(j) == combined.charAt(j)) {
               ++j;
            }
            remainder = text.substring(j, text.length());
            StringBuffer buffer = new StringBuffer(String.valueOf(combined));
            ((CachedText) queue.lastElement()).text = buffer.append(StringDecoder.decodePairs(new byte[]{0, (byte) consts[21], 0, (byte) consts[22]})).append(remainder)
                  .toString();
            return consts[15] != 0;
         }
      }
      return consts[11] != 0;
   }

   /**
    * Works like enqueue, but carries a font and a priority that update uses as the hold length in
    * ticks.
    */
   public static void enqueueStyled(String text, int priority, BitmapFont font) {
      if (mergeOrSkip(text)) {
         return;
      }
      if (GameScreen2.screenWidth == consts[17]) {
         targetX = consts[15];
      }
      if (queue.size() > consts[9]) {
         queue.removeElementAt(consts[11]);
      }
      queue.addElement(new CachedText(text, font, priority));
   }

   public static boolean isIdle() {
      // True only when the ticker is waiting in the fetch state with nothing queued.
      return state == consts[0] && queue.size() == 0;
   }
}
