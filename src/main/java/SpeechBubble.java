/**
 * Shows a timed text bubble above a Player, drawn as a rounded box with a tail frame. showText
 * splits text on a separator; one part gives a single bubble, and several parts give a paged
 * sequence tracked through the static current bubble and a MenuItem whose callback is accept.
 * create wraps the text, links the bubble to its owner and adds it to Scene.idleState. Each update
 * follows the owner, counts down the lifetime and the slide offset, and removes the bubble once it
 * expires or the owner drops or replaces it.
 */
public final class SpeechBubble extends Scene implements Callback {
   private int width;
   /**
    * Counted down in update; removal happens when it reaches exactly zero.
    */
   private int lifetime;
   /**
    * Slide offset added to every y in render, shrunk each update until it reaches the step value.
    */
   private int offset;
   private String[] lines;
   private int anchorX;
   private int anchorY;
   private int baseY;
   private Player owner;
   private boolean paused;
   private int pageIndex;
   private String[] pages;
   public MenuItem bubbleView;
   public static SpeechBubble current;

   private static int[] constants;

   public SpeechBubble() {
      this.width = constants[0];
      this.paused = constants[1] != 0;
   }

   public static void showText(String text, int duration, Player owner) {
      {
         byte[] separator = new byte[constants[2]];
      
      separator[constants[1]] = (byte)constants[1];
      separator[constants[3]] = (byte)constants[4];
      String[] parts;
      // A single part means no separator was found: a plain bubble is shown and current is left as
      // it was.
      if((parts = MathUtil.splitString(text, StringDecoder.toStringFromPairs(separator), constants[1])).length == constants[3]) {
         create(parts[constants[1]], constants[5], owner);
      } else {
         // Multi-page text: show the first page and page on through the menu item
         (current = create(parts[constants[1]], constants[5], owner)).pageIndex = constants[1];
         current.pages = parts;
         // The menu item's callback is this first bubble, which is why accept works through
         // current.
         current.bubbleView = new MenuItem(Resources.nextPageLabel, current, constants[6], null);
      }

      }
   }

   public static SpeechBubble create(String text, int lifetime, Player owner) {
      SpeechBubble bubble = new SpeechBubble();
      if(text.length() < constants[4]) {
         bubble.width = constants[7];
      }

      // On a screen of exactly this width, the bubble takes that full width whatever the text
      // length.
      if(MainGameCanvas.screenWidth == constants[8]) {
         bubble.width = constants[8];
      }

      // Wraps to the bubble width minus the same margin render uses.
      bubble.lines = BitmapFont.brick.wrapLines(text, bubble.width - constants[4]);
      bubble.lifetime = lifetime;
      bubble.owner = owner;
      bubble.anchorX = owner.x;
      bubble.anchorY = owner.y;
      // Setting the owner's bubble makes any earlier bubble of this owner fail its update check
      // and remove itself.
      owner.speechBubble = bubble;
      bubble.offset = constants[9];
      Scene.idleState.addElement(bubble);
      return bubble;
   }

   @Override
   public final void update() {
      if(this.owner != null) {
         this.anchorX = this.owner.x;
         this.anchorY = this.owner.y;
         this.baseY = this.owner.height + constants[4];
      }

      if(this.lifetime > 0) {
         this.lifetime -= constants[3];
      }

      if(this.offset > constants[3]) {
         this.offset -= constants[3];
      }

      // Removed when another bubble has replaced this one on its owner, when the owner's bubble is
      // cleared, or when the lifetime reaches zero; both scene lists are cleared so it cannot
      // linger in either.
      if(this.owner != null && this.owner.speechBubble != null && this.owner.speechBubble != this || this.owner != null && this.owner.speechBubble == null || this.lifetime == 0) {
         Scene.pausedState.removeElement(this);
         Scene.idleState.removeElement(this);
      }

   }

   @Override
   public final void render(GameGraphics graphics) {
      int x = this.anchorX;
      int y = this.anchorY;
      graphics.setColor(constants[10]);
      // The box top lies above the owner by baseY, a gap and one line height per line, so the box
      // grows upward as lines are added; the fill is drawn slightly larger than the outline.
      graphics.fillRoundRectScaled(x - this.width / constants[2] - constants[3], y - this.baseY - constants[11] + this.offset - this.lines.length * constants[12] - constants[4], this.width + constants[2], (this.lines.length + constants[3]) * constants[12] + constants[3], constants[12], constants[12]);
      graphics.setColor(constants[1]);
      graphics.drawRoundRectScaled(x - this.width / constants[2] - constants[3], y - this.baseY - constants[11] + this.offset - this.lines.length * constants[12] - constants[4], this.width + constants[3], (this.lines.length + constants[3]) * constants[12], constants[12], constants[12]);
      SpriteCache.drawFrame(graphics, constants[13], x - constants[14], y - this.baseY - constants[11] + this.offset + constants[2], constants[1], constants[15]);
      for(int line = constants[1]; line < this.lines.length; ++line) {
         // Each line is placed relative to the same top, so the last line sits nearest the owner.
         BitmapFont.instanceG.drawString(graphics, this.lines[line], x, y - this.baseY - constants[11] + this.offset + line * constants[12] - this.lines.length * constants[12] - constants[16], constants[2]);
      }

   }

   /**
    * Works on the static current bubble, not necessarily this one. The next page is a new bubble
    * that replaces the owner's bubble and gets the full lifetime. Past the last page the
    * owner's bubble is cleared, so that page removes itself.
    */
   @Override
   public final void accept(int action, Object source) {
      if(action == constants[6]) {
         int page = current.pageIndex;
         ++page;
         if(page >= current.pages.length) {
            current.owner.speechBubble = null;
            current = null;
            return;
         }

         SpeechBubble next;
         (next = create(current.pages[page], constants[5], current.owner)).pageIndex = page;
         next.pages = current.pages;
         // Passes on the same menu item, whose callback stays bound to the first bubble.
         next.bubbleView = current.bubbleView;
         current = next;
      }

   }

   public static void cinitclone() {
      initConstantTable();
   }

   private static void initConstantTable() {
      constants = new int[17];
      constants[0] = (0x45 ^ 0x5c) << (" ".length() << " ".length());
      constants[1] = (0x9e ^ 0xbb) << " ".length() & ~((2 ^ 0x27) << " ".length());
      constants[2] = " ".length() << " ".length();
      constants[3] = " ".length();
      constants[4] = (0x8d ^ 0x88) << " ".length();
      constants[5] = (0xe ^ 0x73) << "   ".length();
      constants[6] = (0xdd ^ 0xa0) << ("   ".length() << " ".length());
      constants[7] = " ".length() << ("   ".length() << " ".length());
      constants[8] = " ".length() << (0x56 ^ 0x51);
      constants[9] = 0x51 ^ 0x56;
      constants[10] = 14198006 + 15295075 - 27060918 + 14345052;
      constants[11] = 0xb0 ^ 0xbf;
      constants[12] = "   ".length() << (" ".length() << " ".length());
      constants[13] = 88 + 589 - 434 + 698;
      constants[14] = "   ".length();
      constants[15] = 8 ^ 0x19;
      constants[16] = " ".length() << (" ".length() << " ".length());
   }

   public static void clears() {
      current = null;
      // The table is dropped as well, so cinitclone must run again before any bubble is created.
      constants = null;
   }

   static {
      Static.regClass(38);
      cinitclone();
   }
}
