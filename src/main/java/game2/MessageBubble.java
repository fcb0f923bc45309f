/*
 * Shows speech bubbles above a Player. create wraps the text, adds the bubble to idleState and
 * makes it the player's bubble. update follows the player and counts down until the bubble removes
 * itself. render draws a rounded box, a sprite frame and the text lines. For a message with
 * several parts, showMessage sets the static current and a shared ClickableItem, and accept then
 * creates each next part on the same player.
 */
package game2;

public final class MessageBubble extends Scene implements EventListener {
   /**
    * Starts at 100. create sets it to 64 for text shorter than 10 characters, then to 128 when the
    * screen width is 128.
    */
   private int width = constants[0];
   /**
    * Counts update calls until removal. showMessage passes 1000 here, not its own duration
    * argument.
    */
   private int duration;
   /**
    * Added to every y in render. It starts at 7 and update lowers it by 1 per call down to 1, so
    * the bubble rises 6 pixels over its first 6 updates.
    */
   private int fade;
   private String[] textLines;
   private int anchorX;
   private int anchorY;
   private int anchorOffset;
   private Player anchor;
   private boolean visible = constants[1] != 0;
   private int lineIndex;
   private String[] lineTexts;
   public ClickableItem timer;
   /**
    * The bubble of a multi-part message that accept steps on from. It is null after the last part,
    * after its removal, or after clears.
    */
   public static MessageBubble current;
   private static int[] constants;

   public static void showMessage(String text, int duration, Player player) {
      byte[] separatorBytes = new byte[constants[2]];
      separatorBytes[constants[1]] = (byte)constants[1];
      separatorBytes[constants[3]] = (byte)constants[4];
      String[] parts;
      // The limit argument is 0 here. A result of exactly one part means the text holds no
      // separator.
      if((parts = MathUtil.splitString(text, StringDecoder.decodePairs(separatorBytes), constants[1])).length == constants[3]) {
         // Makes any earlier bubble of this player stale, so it removes itself on its next update.
         // A single part sets no current.
         create(parts[constants[1]], constants[5], player);
      } else {
         // several parts: show the first one and step through the rest on each timer event
         (current = create(parts[constants[1]], constants[5], player)).lineIndex = constants[1];
         current.lineTexts = parts;
         // accept only reacts to event id constants[6], the same value given to this
         // ClickableItem.
         current.timer = new ClickableItem(Resources.nextLabel, current, constants[6], null);
      }
   }

   public static MessageBubble create(String text, int duration, Player anchor) {
      MessageBubble bubble = new MessageBubble();
      // For example, "Hi" has 2 characters, fewer than 10, so it gets width 64 and wraps at 54. On
      // a 128-wide screen the next check sets 128, and it wraps at 118.
      if(text.length() < constants[4]) {
         bubble.width = constants[7];
      }

      if(GameScreen2.screenWidth == constants[8]) {
         bubble.width = constants[8];
      }

      bubble.textLines = BitmapFont.slotL.wrapLines(text, bubble.width - constants[4]);
      bubble.duration = duration;
      bubble.anchor = anchor;
      bubble.anchorX = anchor.x;
      bubble.anchorY = anchor.y;
      // Any earlier bubble now sees that anchor.bubble is not itself and removes itself.
      anchor.bubble = bubble;
      bubble.fade = constants[9];
      idleState.addElement(bubble);
      return bubble;
   }

   @Override
   public final void update() {
      // Copying the position on every update keeps the bubble on a moving player.
      if(this.anchor != null) {
         this.anchorX = this.anchor.x;
         this.anchorY = this.anchor.y;
         this.anchorOffset = this.anchor.height + constants[4];
      }

      // Removal happens on the update that takes the count from 1 to 0. A bubble created with 0
      // goes on its first update.
      if(this.duration > 0) {
         this.duration -= constants[3];
      }

      if(this.fade > constants[3]) {
         this.fade -= constants[3];
      }

      // The bubble is removed when its player shows another bubble, shows none, or the countdown
      // has ended; a removed bubble of several parts is no longer the one fire steps through.
      if(this.anchor != null && this.anchor.bubble != null && this.anchor.bubble != this || this.anchor != null && this.anchor.bubble == null || this.duration == 0) {
         pausedState.removeElement(this);
         idleState.removeElement(this);
         if(current == this) {
            current = null;
         }
      }

   }

   @Override
   public final void render(ScaledGraphics g) {
      int x = this.anchorX;
      int y = this.anchorY;
      g.setColor(constants[10]);
      // Let base be y - anchorOffset - 15 + fade. With two lines, textHeight is 24, the box top is
      // base - 34 and the fill height is (2+1)*12+1 = 37. Half the width is subtracted from x to
      // centre the box.
      int textHeight = this.textLines.length * constants[12];
      g.fillRoundRect(x - this.width / constants[2] - constants[3], y - this.anchorOffset - constants[11] + this.fade - textHeight - constants[4], this.width + constants[2], (this.textLines.length + constants[3]) * constants[12] + constants[3], constants[12], constants[12]);
      g.setColor(constants[1]);
      g.drawRoundRect(x - this.width / constants[2] - constants[3], y - this.anchorOffset - constants[11] + this.fade - textHeight - constants[4], this.width + constants[3], (this.textLines.length + constants[3]) * constants[12], constants[12], constants[12]);
      // The fill's lower edge is always base+3, because textHeight cancels the (lines+1)*12
      // height. The frame is drawn at base+2, 3 pixels left of x.
      SpriteCache.drawFrame(g, constants[13], x - constants[14], y - this.anchorOffset - constants[11] + this.fade + constants[2], constants[1], constants[15]);

      for(int i1 = constants[1]; i1 < this.textLines.length; ++i1) {
         // Line i is drawn at base + i*12 - textHeight - 4. With two lines, that puts them at
         // base-28 and base-16, inside a box whose top is base-34.
         BitmapFont.seventhType.drawString(g, this.textLines[i1], x, y - this.anchorOffset - constants[11] + this.fade + i1 * constants[12] - textHeight - constants[16], constants[2]);
      }

   }

   @Override
   public final void accept(int eventId, Object data) {
      // Works on the static current, not on this. The ClickableItem keeps the first bubble as its
      // listener for the whole message.
      if(eventId == constants[6]) {
         int i = current.lineIndex;
         // With three parts, fires move lineIndex from 0 to 1 to 2. The third fire finds 3 >= 3
         // and ends the message.
         if(++i >= current.lineTexts.length) {
            // Clearing the player's bubble makes the last part remove itself on its next update.
            current.anchor.bubble = null;
            current = null;
         } else {
            // create points the player at the new bubble, so the previous part removes itself on
            // its next update. The new part gets a fresh count of 1000.
            MessageBubble messagebubble = create(current.lineTexts[i], constants[5], current.anchor);
            messagebubble.lineIndex = i;
            messagebubble.lineTexts = current.lineTexts;
            messagebubble.timer = current.timer;
            current = messagebubble;
         }
      }

   }

   public static void cinitclone() {
      fillConstants();
   }

   private static void fillConstants() {
      constants = new int[17];
      constants[0] = (69 ^ 92) << (" ".length() << " ".length());
      constants[1] = (158 ^ 187) << " ".length() & ~((2 ^ 39) << " ".length());
      constants[2] = " ".length() << " ".length();
      constants[3] = " ".length();
      constants[4] = (141 ^ 136) << " ".length();
      constants[5] = (14 ^ 115) << "   ".length();
      constants[6] = (221 ^ 160) << ("   ".length() << " ".length());
      constants[7] = " ".length() << ("   ".length() << " ".length());
      constants[8] = " ".length() << (84 ^ 83);
      constants[9] = 81 ^ 86;
      constants[10] = 14198006 + 15295075 - 27060918 + 14345052;
      constants[11] = 176 ^ 191;
      constants[12] = "   ".length() << (" ".length() << " ".length());
      constants[13] = 88 + 589 - 434 + 698;
      constants[14] = "   ".length();
      constants[15] = 8 ^ 25;
      constants[16] = " ".length() << (" ".length() << " ".length());
   }

   /**
    * cinitclone must run again before any method that reads constants.
    */
   public static void clears() {
      current = null;
      constants = null;
   }

   static {
      Static.regClass(38);
      cinitclone();
   }
}
