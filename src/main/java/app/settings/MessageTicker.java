/*
 * Runs a scrolling message strip as a five-state machine advanced by update() once per tick. A
 * message slides in from the right edge, holds for its duration, scrolls left off the strip,
 * pauses, and then the next one is taken from the queue. enqueue adds messages but skips
 * duplicates and merges near-repeats into the shown or last queued text. paint draws the current
 * message at the offset that update computes. All state is static, and cinitclone must have loaded
 * constants and created the queue before any other call.
 */
package app.settings;

/**
 * Scrolling text ticker that shows queued messages one after another.
 */
public final class MessageTicker {
   private static ItemList queue;
   public static QueuedText current;
   /**
    * Values stand for: 0 sliding in, constants[1] holding, constants[10] scrolling out,
    * constants[6] pausing, and constants[0] fetching the next message. cinitclone starts in the
    * fetch state, so the first update pulls from the queue.
    */
   private static int state;
   private static int frame;
   private static int offset;
   private static int width;
   private static int target;
   public static int anchorY;
   private static int[] constants;

   public static void update() {
      if (GameCanvas.touchLayout) {
         anchorY = constants[9];
      }

      if (state == 0) {
         // Moves a third of the remaining distance each tick, since constants[10] is "
         // ".length(). Example: offset 240 and target 2 give 240 + (-238 / 3) = 240 - 79 = 161,
         // then 161 - 53 = 108, and so on. Integer division truncates toward zero.
         offset = offset + (target - offset) / constants[10];
         // The offset approaches from above, so once it is within the divisor of target it is
         // snapped into place. This avoids endless one-pixel steps.
         if (offset - target < constants[10]) {
            offset = target + constants[1];
            state = constants[1];
            frame = constants[4];
         }
      } else if (state == constants[1]) {
         frame += constants[11];
         // frame counts ticks, and the hold ends on the first tick after current.duration is
         // exceeded.
         if (frame > current.duration) {
            state = constants[10];
            frame = constants[4];
         }
      } else if (state == constants[10]) {
         // The text moves constants[13] per tick once its right end is inside the strip by at
         // least the constants[12] margin. Otherwise it moves constants[1], so long text creeps
         // while its tail is still off-screen.
         if (offset + width < target + GameCanvas.screenWidth - constants[12]) {
            offset -= constants[13];
         } else {
            offset -= constants[1];
         }

         // The switch to the pause happens only once the whole text, including its right end, is
         // left of target.
         if (offset + width < target) {
            state = constants[6];
            frame = constants[4];
         }
      } else if (state == constants[6]) {
         frame += constants[11];
         if (frame > constants[7]) {
            state = constants[0];
            frame = constants[4];
         }
      } else if (state == constants[0]) {
         if (queue.size() > 0) {
            QueuedText next = (QueuedText)queue.firstElement();
            queue.removeElementAt(constants[4]);
            // A message equal to the one just shown is dropped. Returning keeps the fetch state,
            // so the next update tries the following queued message.
            if (current != null && next.text.equals(current.text)) {
               return;
            }

            current = next;
            width = next.font.measureWidth(current.text);
            frame = constants[4];
            state = constants[4];
            // Each new message starts at the right screen edge with its width measured once. A
            // later merge in enqueue remeasures it.
            offset = GameCanvas.screenWidth;
         } else {
            // An empty queue clears current, so paint draws nothing. update keeps polling the
            // queue on each tick while in this state.
            current = null;
            if (GameCanvas.touchLayout) {
               anchorY = constants[4];
            }
         }
      }
   }

   /**
    * Text equal to the shown or last queued message is not added. Text of at least constants[8]
    * characters sharing that prefix is merged rather than queued.
    */
   public static void enqueue(String text, int duration, BitmapFont font) {
      boolean duplicate = constants[4] != 0;
      // duplicate starts false, and any of the checks below that sets it stops the message from
      // being queued.
      if (current != null && current.text != null && text.equals(current.text)) {
         duplicate = constants[11] != 0;
      } else if (queue.size() > 0 && text.equals(((QueuedText)queue.lastElement()).text)) {
         duplicate = constants[11] != 0;
      } else if (text.length() >= constants[8]) {
         boolean merged = false;
         int index = constants[14];
         // a message sharing its prefix with the shown one only appends its differing tail
         if (current != null && current.text != null && state < constants[10] && current.text.length() >= constants[8] && text.substring(constants[4], constants[8]).equals(current.text.substring(constants[4], constants[8]))) {
            index = constants[14];

            // The scan starts at constants[14], so the first differing character is taken to be at
            // or after that position. The suffix is the new text from there to its end.
            while (index < text.length() && index < current.text.length() && text.charAt(index) == current.text.charAt(index)) {
               ++index;
            }

            String suffix = text.substring(index, text.length());
            QueuedText shown = current;
            StringBuilder builder = new StringBuilder(String.valueOf(shown.text));
            byte[] separator = new byte[constants[6]];
            separator[constants[4]] = (byte)constants[4];
            separator[constants[11]] = (byte)constants[15];
            separator[constants[1]] = (byte)constants[4];
            separator[constants[10]] = (byte)constants[16];
            shown.text = builder.append(StringDecoder.bytesToString(separator)).append(suffix).toString();
            width = shown.font.measureWidth(shown.text);
            // The merge restarts the hold with frame 0, so the longer text stays up for a full
            // duration.
            state = constants[1];
            frame = constants[4];
            duplicate = constants[11] != 0;
            merged = true;
         }

         String lastText;
         // A prefix match with the last queued message appends the differing tail to that message,
         // so the text is not added again.
         if (!merged && queue.size() > 0 && (lastText = ((QueuedText)queue.lastElement()).text).length() >= constants[8] && text.substring(constants[4], constants[8]).equals(lastText.substring(constants[4], constants[8]))) {
            index = constants[14];

            while (index < text.length() && index < lastText.length() && text.charAt(index) == lastText.charAt(index)) {
               ++index;
            }

            String suffix = text.substring(index, text.length());
            StringBuffer buffer = new StringBuffer(String.valueOf(lastText));
            byte[] separator = new byte[constants[6]];
            separator[constants[4]] = (byte)constants[4];
            separator[constants[11]] = (byte)constants[15];
            separator[constants[1]] = (byte)constants[4];
            separator[constants[10]] = (byte)constants[16];
            ((QueuedText)queue.lastElement()).text = buffer.append(StringDecoder.bytesToString(separator)).append(suffix).toString();
            duplicate = constants[11] != 0;
         }
      }

      if (duplicate == (constants[4] != 0)) {
         // A screen width of exactly constants[17] changes where messages come to rest.
         if (GameCanvas.screenWidth == constants[17]) {
            target = constants[11];
         }

         // The queue is capped: when it holds more than constants[7] messages, the oldest is
         // dropped before the new one is added.
         if (queue.size() > constants[7]) {
            queue.removeElementAt(constants[4]);
         }

         queue.addElement(new QueuedText(text, font, duration));
      }
   }

   /**
    * The strip starts lower when sound is on, which leaves room for something drawn above it.
    */
   public static void paint(ScaledGraphics g) {
      int y = GameCanvas.soundOn ? constants[3] : constants[4];
      int w = GameCanvas.screenWidth;
      if (current != null) {
         // The clip is opened to the full screen first so the border is not cut off by an earlier
         // clip.
         g.setClipScaled(constants[4], constants[4], GameCanvas.screenWidth, GameCanvas.screenHeight);
         if (!GameCanvas.touchLayout) {
            UiRenderer.drawBorder(constants[5], y - constants[6], w + constants[7], anchorY + constants[8], g);
         } else {
            g.setColor(constants[4]);
            g.fillRect(constants[4], y, w, anchorY);
         }

         // Text is then clipped to the strip, so the part sliding in past the edges stays hidden.
         g.setClipScaled(constants[4], y, w, anchorY + constants[0]);
         current.font.drawString(g, current.text, offset, y + constants[0], constants[4]);
      }
   }

   static {
      Static.regClass(111);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      queue = new ItemList();
      state = constants[0];
      target = constants[1];
      anchorY = constants[2];
   }

   private static void initConstants() {
      constants = new int[18];
      constants[0] = 184 ^ 189;
      constants[1] = " ".length() << " ".length();
      constants[2] = 66 ^ 77;
      constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[4] = (159 ^ 188) << " ".length() & ~((152 ^ 187) << " ".length());
      constants[5] = -(92 ^ 90);
      constants[6] = " ".length() << (" ".length() << " ".length());
      constants[7] = (157 ^ 152) << " ".length();
      constants[8] = " ".length() << "   ".length();
      constants[9] = (136 ^ 141) << (" ".length() << " ".length());
      constants[10] = "   ".length();
      constants[11] = " ".length();
      constants[12] = (121 ^ 124) << (29 ^ 24);
      constants[13] = "   ".length() << " ".length();
      constants[14] = 149 ^ 146;
      constants[15] = (16 ^ 27) << (" ".length() << " ".length());
      constants[16] = " ".length() << (137 ^ 140);
      constants[17] = " ".length() << (8 ^ 15);
   }

   public static void clears() {
      queue = null;
      current = null;
      state = 0;
      frame = 0;
      offset = 0;
      width = 0;
      target = 0;
      anchorY = 0;
      constants = null;
   }
}
