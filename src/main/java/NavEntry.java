/**
 * Holds one entry's title, category and list of display lines. Incoming text is word-wrapped by
 * the bold font to the table's width before it is stored. appendTitled adds a prefixed heading
 * line plus prefixed wrapped lines, while appendText adds the wrapped lines as they come. Both cap
 * the list through trimLines and scroll the game world to its end when the open message view is
 * following this entry's last line.
 */
public final class NavEntry {
   public int category;
   public String title;
   public SyncVector lines;

   private static int[] constants;

   public NavEntry(String title, int category) {
      this.lines = new SyncVector();
      this.title = title;
      this.category = category;
   }

   public NavEntry() {
      // Leaves title null, so such an entry must not be scanned by EntryNavigator.findEntry.
      this.lines = new SyncVector();
   }

   public final void appendTitled(String heading, String text) {
      // Keep following the end if the view currently shows this entry's last line
      boolean scroll = constants[0] != 0;
      // Checked before any line is added, because the test compares the scroll position with the
      // size as it was before the append.
      if(GameWorld.messagesOpen && EntryNavigator.getInstance().current() == this && GameWorld.messageScroll == this.lines.size() - constants[1]) {
         scroll = constants[1] != 0;
      }

      byte[] prefix = new byte[constants[2]];
      
      prefix[constants[0]] = (byte)constants[0];
      prefix[constants[1]] = (byte)constants[3];
      prefix[constants[4]] = (byte)constants[0];
      prefix[constants[5]] = (byte)constants[6];
      prefix[constants[7]] = (byte)constants[0];
      prefix[constants[8]] = (byte)constants[9];
      this.lines.addElement((new StringBuilder()).append(StringDecoder.toStringFromPairs(prefix)).append(heading).toString());
      // The heading stays on a single line, while the body is wrapped and each wrapped line gets
      // its own prefix.
      SyncVector wrapped = BitmapFont.boldFont.wrapText(text, constants[10]);

      for(int i = constants[0]; i < wrapped.size(); ++i) {
         SyncVector target = this.lines;
         byte[] linePrefix = new byte[constants[7]];
      
      linePrefix[constants[0]] = (byte)constants[0];
      linePrefix[constants[1]] = (byte)constants[3];
      linePrefix[constants[4]] = (byte)constants[0];
      linePrefix[constants[5]] = (byte)constants[11];
      target.addElement((new StringBuilder()).append(StringDecoder.toStringFromPairs(linePrefix)).append(wrapped.elementAt(i)).toString());
      }

      if(scroll) {
         // Scrolls after the new lines are in place, so the end it moves to includes them.
         GameWorld.getInstance().scrollToEnd();
      }

      this.trimLines();
   }

   private void trimLines() {
      // Removes lines at a fixed slot until the size is back within the cap.
      while(this.lines.size() > constants[12]) {
         this.lines.removeElementAt(constants[1]);
      }

   }

   public final void appendText(String text) {
      boolean scroll = constants[0] != 0;
      if(GameWorld.messagesOpen && EntryNavigator.getInstance().current() == this && GameWorld.messageScroll == this.lines.size() - constants[1]) {
         scroll = constants[1] != 0;
      }

      SyncVector wrapped = BitmapFont.boldFont.wrapText(text, constants[10]);

      for(int i = constants[0]; i < wrapped.size(); ++i) {
         // Stored without a per-line prefix, unlike appendTitled.
         this.lines.addElement(wrapped.elementAt(i));
      }

      if(scroll) {
         GameWorld.getInstance().scrollToEnd();
      }

      this.trimLines();
   }

   public static void cinitclone() {
      initConstantTable();
   }

   private static void initConstantTable() {
      constants = new int[13];
      constants[0] = (0xcf ^ 0x9e) & ~(0xf9 ^ 0xa8);
      constants[1] = " ".length();
      constants[2] = "   ".length() << " ".length();
      constants[3] = 0x67 ^ 4;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = 0x73 ^ 0x40;
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x81 ^ 0x84;
      constants[9] = " ".length() << ("   ".length() << " ".length());
      constants[10] = (0x57 ^ 0x52) << (0x8e ^ 0x8b);
      constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[12] = (0xb7 ^ 0xae) << " ".length();
   }

   public static void clears() {
      constants = null;
   }

   static {
      Static.regClass(145);
      cinitclone();
   }
}
