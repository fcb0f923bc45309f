/*
 * Keeps one shared list of Pages with a current position, plus a list of visited names. The
 * constructor builds four fixed pages and appends a prefixed line to each. updatePage finds a page
 * by title, or adds one at the end, and passes it a labelled entry. goForward and goBack move the
 * position with wrap-around, and currentPage reads the page at that position. The static flags are
 * reset only by clears.
 */
package game2;

public final class NavigationHistory {
   public ItemList pages = new ItemList();
   private static NavigationHistory instance;
   /**
    * Starts at 0, the home page. Values given through setIndex or setCurrentPage are stored
    * unchecked, and currentPage reads pages at that position.
    */
   public int index = constants[1];
   public static boolean restoring;
   public static boolean navigating;
   public static boolean suppressed;
   public static boolean cached;
   /**
    * Holds each name at most once when it is filled through addVisited, which compares with
    * equals.
    */
   public ItemList visited = new ItemList();
   private static int[] constants;

   public final void goForward() {
      // Wraps past the end. With the four built-in pages, index 3 becomes 4, which exceeds size-1
      // = 3, so it resets to 0.
      this.index += constants[0];
      if (this.index > this.pages.size() - constants[0]) {
         this.index = constants[1];
      }
   }

   public final void goBack() {
      // Wraps before the start. Index 0 becomes -1 and jumps to size-1, which is 3 with the four
      // built-in pages.
      this.index -= constants[0];
      if (this.index < 0) {
         this.index = this.pages.size() - constants[0];
      }
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setCurrentPage(Page page) {
      // The result is stored unchecked, so the position is only meaningful when page is in pages.
      this.index = this.pages.indexOf(page);
   }

   public final void goToLast() {
      this.index = this.pages.size() - constants[0];
   }

   public static NavigationHistory getInstance() {
      // Built on first call. After resetInstance or clears, the next call builds a fresh history
      // holding only the four built-in pages.
      return instance == null ? (instance = new NavigationHistory()) : instance;
   }

   public NavigationHistory() {
      // The order sets the positions: home 0, menu 1, sub 2, extra 3. Their kinds are 0, 1, 3 and
      // 4.
      this.pages.addElement(new Page(Resources.homeTitles[constants[1]], constants[1]));
      this.pages.addElement(new Page(Resources.menuTitles[constants[1]], constants[0]));
      this.pages.addElement(new Page(Resources.subTitles[constants[1]], constants[2]));
      this.pages.addElement(new Page(Resources.extraTitles[constants[1]], constants[3]));
      // Found by title. If titles are equal, findPage returns the earliest page with that title.
      Page subPage = this.findPage(Resources.subTitles[constants[1]]);
      Page subPageAlias = subPage;
      // The sub page gets subTitles entries 1, 2 and 3 in order. Each other page gets entry 1 of
      // its own title list. Every line uses the same decoded prefix.
      byte[] prefixBytes1 = new byte[constants[3]];
      prefixBytes1[constants[1]] = (byte)constants[1];
      prefixBytes1[constants[0]] = (byte)constants[4];
      prefixBytes1[constants[5]] = (byte)constants[1];
      prefixBytes1[constants[2]] = (byte)constants[6];
      String prefix = StringDecoder.decodePairs(prefixBytes1);
      subPageAlias.appendText(prefix + Resources.subTitles[constants[0]]);
      byte[] prefixBytes2 = new byte[constants[3]];
      prefixBytes2[constants[1]] = (byte)constants[1];
      prefixBytes2[constants[0]] = (byte)constants[4];
      prefixBytes2[constants[5]] = (byte)constants[1];
      prefixBytes2[constants[2]] = (byte)constants[6];
      prefix = StringDecoder.decodePairs(prefixBytes2);
      subPage.appendText(prefix + Resources.subTitles[constants[5]]);
      byte[] prefixBytes3 = new byte[constants[3]];
      prefixBytes3[constants[1]] = (byte)constants[1];
      prefixBytes3[constants[0]] = (byte)constants[4];
      prefixBytes3[constants[5]] = (byte)constants[1];
      prefixBytes3[constants[2]] = (byte)constants[6];
      prefix = StringDecoder.decodePairs(prefixBytes3);
      subPage.appendText(prefix + Resources.subTitles[constants[2]]);
      Page menuPage = this.findPage(Resources.menuTitles[constants[1]]);
      byte[] prefixBytes4 = new byte[constants[3]];
      prefixBytes4[constants[1]] = (byte)constants[1];
      prefixBytes4[constants[0]] = (byte)constants[4];
      prefixBytes4[constants[5]] = (byte)constants[1];
      prefixBytes4[constants[2]] = (byte)constants[6];
      prefix = StringDecoder.decodePairs(prefixBytes4);
      menuPage.appendText(prefix + Resources.menuTitles[constants[0]]);
      Page extraPage = this.findPage(Resources.extraTitles[constants[1]]);
      byte[] prefixBytes5 = new byte[constants[3]];
      prefixBytes5[constants[1]] = (byte)constants[1];
      prefixBytes5[constants[0]] = (byte)constants[4];
      prefixBytes5[constants[5]] = (byte)constants[1];
      prefixBytes5[constants[2]] = (byte)constants[6];
      prefix = StringDecoder.decodePairs(prefixBytes5);
      extraPage.appendText(prefix + Resources.extraTitles[constants[0]]);
      Page homePage = this.findPage(Resources.homeTitles[constants[1]]);
      byte[] prefixBytes6 = new byte[constants[3]];
      prefixBytes6[constants[1]] = (byte)constants[1];
      prefixBytes6[constants[0]] = (byte)constants[4];
      prefixBytes6[constants[5]] = (byte)constants[1];
      prefixBytes6[constants[2]] = (byte)constants[6];
      prefix = StringDecoder.decodePairs(prefixBytes6);
      homePage.appendText(prefix + Resources.homeTitles[constants[0]]);
   }

   public final Page findPage(String title) {
      // Linear scan with equals. Returns the earliest match, or null if none matches.
      for(int i = constants[1]; i < this.pages.size(); ++i) {
         Page page;
         if ((page = (Page)this.pages.elementAt(i)).title.equals(title)) {
            return page;
         }
      }

      return null;
   }

   public final void updatePage(String title, String label, String text) {
      Page page;
      if ((page = this.findPage(title)) == null) {
         // New titles get a page at the end of the list, so goToLast reaches the newest one.
         page = this.addPage(title);
      }

      page.addLine(label, text);
   }

   public final Page currentPage() {
      return (Page)this.pages.elementAt(this.index);
   }

   public final Page addPage(String title) {
      // Kind 2 is used for pages added at run time. The constructor uses kinds 0, 1, 3 and 4.
      Page page = new Page(title, constants[5]);
      // The unvisited line is added only outside pointer mode. Its prefix is built from different
      // bytes than the constructor's prefix.
      if (!GameScreen2.pointerMode) {
         byte[] prefixBytes = new byte[constants[3]];
         prefixBytes[constants[1]] = (byte)constants[1];
         prefixBytes[constants[0]] = (byte)constants[4];
         prefixBytes[constants[5]] = (byte)constants[1];
         prefixBytes[constants[2]] = (byte)constants[7];
         String prefix = StringDecoder.decodePairs(prefixBytes);
         page.appendText(prefix + Resources.unvisitedText);
      }

      this.pages.addElement(page);
      return page;
   }

   public final void addVisited(String name) {
      for(int i = constants[1]; i < this.visited.size(); ++i) {
         if (((String)this.visited.elementAt(i)).equals(name)) {
            return;
         }
      }

      this.visited.addElement(name);
   }

   /**
    * Returns true when the name was added and has not been removed since.
    */
   public final boolean isVisited(String name) {
      for(int i = constants[1]; i < this.visited.size(); ++i) {
         if (((String)this.visited.elementAt(i)).equals(name)) {
            return constants[0] != 0;
         }
      }

      return constants[1] != 0;
   }

   public final void removeVisited(String name) {
      // Stops at the first match. addVisited keeps at most one copy, so this removes the name
      // entirely.
      for(int i = constants[1]; i < this.visited.size(); ++i) {
         if (((String)this.visited.elementAt(i)).equals(name)) {
            this.visited.removeElementAt(i);
            return;
         }
      }

   }

   public static void resetInstance() {
      instance = null;
   }

   public static void cinitclone() {
      fillConstants();
   }

   private static void fillConstants() {
      constants = new int[8];
      constants[0] = " ".length();
      constants[1] = (0x21 ^ 0x62) & ~(0x19 ^ 0x5A);
      constants[2] = "   ".length();
      constants[3] = " ".length() << (" ".length() << " ".length());
      constants[4] = 86 ^ 53;
      constants[5] = " ".length() << " ".length();
      constants[6] = (146 ^ 149) << "   ".length();
      constants[7] = (158 ^ 135) << " ".length();
   }

   /**
    * Unlike resetInstance, this also clears the four flags and drops constants. cinitclone must
    * run before the class is used again.
    */
   public static void clears() {
      instance = null;
      restoring = false;
      navigating = false;
      suppressed = false;
      cached = false;
      constants = null;
   }

   static {
      Static.regClass(101);
      cinitclone();
   }
}
