/*
 * Holds a titled list of display lines with a kind number, trimmed to 50 lines. addLine adds a
 * prefixed label line, then the text wrapped at width 160 with each piece prefixed. appendText
 * adds wrapped text with no prefix. Both ask the Viewport to refresh when this is the current page
 * and the view was on its last line, then trim the list.
 */
package game2;

public final class Page {
   public int kind;
   public String title;
   public ItemList lines = new ItemList();
   private static int[] constants;

   static {
      Static.regClass(145);
      cinitclone();
   }

   public Page(String title, int kind) {
      this.title = title;
      this.kind = kind;
   }

   public Page() {
   }

   public final void addLine(String label, String text) {
      // keep the view pinned to the bottom if it was showing the last line
      int refresh = constants[0];
      // Checked before adding: bottomIndex equal to size-1 means the last existing line was in
      // view.
      if(Viewport.stickToBottom && NavigationHistory.getInstance().currentPage() == this && Viewport.bottomIndex == this.lines.size() - constants[1]) {
         refresh = constants[1];
      }

      ItemList target = this.lines;
      byte[] headerBytes = new byte[constants[2]];
      headerBytes[constants[0]] = (byte)constants[0];
      headerBytes[constants[1]] = (byte)constants[3];
      headerBytes[constants[4]] = (byte)constants[0];
      headerBytes[constants[5]] = (byte)constants[6];
      headerBytes[constants[7]] = (byte)constants[0];
      headerBytes[constants[8]] = (byte)constants[9];
      String header = StringDecoder.decodePairs(headerBytes);
      target.addElement(header + label);
      // Uses the same wrap width of 160 as appendText.
      ItemList wrapped = BitmapFont.ninthType.wrapText(text, constants[10]);

      for(int i = constants[0]; i < wrapped.size(); ++i) {
         ItemList lineList = this.lines;
         byte[] indentBytes = new byte[constants[7]];
         indentBytes[constants[0]] = (byte)constants[0];
         indentBytes[constants[1]] = (byte)constants[3];
         indentBytes[constants[4]] = (byte)constants[0];
         indentBytes[constants[5]] = (byte)constants[11];
         String indent = StringDecoder.decodePairs(indentBytes);
         lineList.addElement(indent + wrapped.elementAt(i));
      }

      // The refresh runs before trimLines, so it sees the lines before any are dropped.
      if(refresh != 0) {
         Viewport.getInstance().refresh();
      }

      this.trimLines();
   }

   private void trimLines() {
      // Removes position 1, not position 0. With 52 lines, two removals drop the second and third
      // lines, so the first line stays and the count returns to 50.
      while(this.lines.size() > constants[12]) {
         this.lines.removeElementAt(constants[1]);
      }

   }

   public final void appendText(String text) {
      int refresh = constants[0];
      if(Viewport.stickToBottom && NavigationHistory.getInstance().currentPage() == this && Viewport.bottomIndex == this.lines.size() - constants[1]) {
         refresh = constants[1];
      }

      ItemList wrapped = BitmapFont.ninthType.wrapText(text, constants[10]);

      for(int i = constants[0]; i < wrapped.size(); ++i) {
         this.lines.addElement(wrapped.elementAt(i));
      }

      if(refresh != 0) {
         Viewport.getInstance().refresh();
      }

      this.trimLines();
   }

   public static void cinitclone() {
      fillConstants();
   }

   private static void fillConstants() {
      constants = new int[13];
      constants[0] = (207 ^ 158) & ~(249 ^ 168);
      constants[1] = " ".length();
      constants[2] = "   ".length() << " ".length();
      constants[3] = 103 ^ 4;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (115 ^ 64) << 0;
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 129 ^ 132;
      constants[9] = " ".length() << ("   ".length() << " ".length());
      constants[10] = (87 ^ 82) << (110 ^ 107);
      constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[12] = (183 ^ 174) << " ".length();
   }

   public static void clears() {
      constants = null;
   }
}
