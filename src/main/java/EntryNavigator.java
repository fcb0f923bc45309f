/**
 * Keeps a list of NavEntry records with a cursor into it, reached through one lazily built shared
 * instance. The constructor seeds four category entries from Resources, then looks each up again
 * by title and appends further prefixed texts to it. putEntry and addEntry grow the list later,
 * while a separate list of strings acts as a set through addName, containsName and removeName.
 * Every index, size and step comes from a static constant table that is filled at class load and
 * dropped by clears.
 */
public final class EntryNavigator {
   public SyncVector entries = new SyncVector();
   private static EntryNavigator instance;
   /**
    * Cursor read by current(); next and previous wrap it, but setIndex and selectEntry store their
    * value unchecked, so callers must leave it inside the list before current() runs.
    */
   public int index;
   /**
    * These four flags are only reset here, in clears.
    */
   public static boolean hidden;
   public static boolean locked;
   public static boolean dirty;
   public static boolean visible;
   public SyncVector names;

   /**
    * Holds every number this class uses, so it must be filled before any instance is built or any
    * method runs.
    */
   private static int[] constants;

   public final void next() {
      // Moves forward by the table's step and wraps to the start value once the cursor passes size
      // minus that step, so repeated calls cycle through the list.
      this.index += constants[0];
      if(this.index > this.entries.size() - constants[0]) {
         this.index = constants[1];
      }
   }

   public final void previous() {
      // Wraps backwards to the same last slot that selectLast computes. The constructor adds four
      // entries first, so the list is not empty when navigation starts.
      this.index -= constants[0];
      if(this.index < 0) {
         this.index = this.entries.size() - constants[0];
      }
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void selectEntry(NavEntry entry) {
      // The cursor takes whatever indexOf reports, so the entry should already be in the list.
      this.index = this.entries.indexOf(entry);
   }

   public final void selectLast() {
      this.index = this.entries.size() - constants[0];
   }

   public static EntryNavigator getInstance() {
      // Not synchronized; after resetInstance or clears, the next call builds a fresh navigator
      // with newly seeded entries.
      return instance == null?(instance = new EntryNavigator()):instance;
   }

   public EntryNavigator() {
      // The cursor starts on the table's start value, before the seed entries exist; entries
      // itself comes from the field initializer.
      this.index = constants[1];
      this.names = new SyncVector();
      this.entries.addElement(new NavEntry(Resources.entryCategory0Texts[constants[1]], constants[1]));
      this.entries.addElement(new NavEntry(Resources.entryCategory1Texts[constants[1]], constants[0]));
      this.entries.addElement(new NavEntry(Resources.entryCategory2Texts[constants[1]], constants[2]));
      this.entries.addElement(new NavEntry(Resources.entryCategory3Texts[constants[1]], constants[3]));
      NavEntry entry;
      // Finds the category 2 entry again by title; entry keeps the reference so the next two
      // appends reach the same record.
      NavEntry target = entry = this.findEntry(Resources.entryCategory2Texts[constants[1]]);

      // Each appended text gets a formatting prefix decoded from byte pairs
      byte[] prefix = new byte[constants[3]];
   
   prefix[constants[1]] = (byte)constants[1];
   prefix[constants[0]] = (byte)constants[4];
   prefix[constants[5]] = (byte)constants[1];
   prefix[constants[2]] = (byte)constants[6];
   target.appendText((new StringBuilder()).append(StringDecoder.toStringFromPairs(prefix)).append(Resources.entryCategory2Texts[constants[0]]).toString());
   // Category 2 gets three texts in a row, all through the same reference.
   NavEntry nextTarget = entry;

   prefix = new byte[constants[3]];
   
   prefix[constants[1]] = (byte)constants[1];
   prefix[constants[0]] = (byte)constants[4];
   prefix[constants[5]] = (byte)constants[1];
   prefix[constants[2]] = (byte)constants[6];
   nextTarget.appendText((new StringBuilder()).append(StringDecoder.toStringFromPairs(prefix)).append(Resources.entryCategory2Texts[constants[5]]).toString());
   nextTarget = entry;

   prefix = new byte[constants[3]];
   
   prefix[constants[1]] = (byte)constants[1];
   prefix[constants[0]] = (byte)constants[4];
   prefix[constants[5]] = (byte)constants[1];
   prefix[constants[2]] = (byte)constants[6];
   nextTarget.appendText((new StringBuilder()).append(StringDecoder.toStringFromPairs(prefix)).append(Resources.entryCategory2Texts[constants[2]]).toString());
   // The other three categories each get one more text, fetched by their first title in the same
   // way.
   target = entry = this.findEntry(Resources.entryCategory1Texts[constants[1]]);

   prefix = new byte[constants[3]];
   
   prefix[constants[1]] = (byte)constants[1];
   prefix[constants[0]] = (byte)constants[4];
   prefix[constants[5]] = (byte)constants[1];
   prefix[constants[2]] = (byte)constants[6];
   target.appendText((new StringBuilder()).append(StringDecoder.toStringFromPairs(prefix)).append(Resources.entryCategory1Texts[constants[0]]).toString());
   target = entry = this.findEntry(Resources.entryCategory3Texts[constants[1]]);

   prefix = new byte[constants[3]];
   
   prefix[constants[1]] = (byte)constants[1];
   prefix[constants[0]] = (byte)constants[4];
   prefix[constants[5]] = (byte)constants[1];
   prefix[constants[2]] = (byte)constants[6];
   target.appendText((new StringBuilder()).append(StringDecoder.toStringFromPairs(prefix)).append(Resources.entryCategory3Texts[constants[0]]).toString());
   target = entry = this.findEntry(Resources.entryCategory0Texts[constants[1]]);

   prefix = new byte[constants[3]];
   
   prefix[constants[1]] = (byte)constants[1];
   prefix[constants[0]] = (byte)constants[4];
   prefix[constants[5]] = (byte)constants[1];
   prefix[constants[2]] = (byte)constants[6];
   target.appendText((new StringBuilder()).append(StringDecoder.toStringFromPairs(prefix)).append(Resources.entryCategory0Texts[constants[0]]).toString());
   }

   public final NavEntry findEntry(String title) {
      // Linear scan that returns the first entry whose title equals the argument, or null if none
      // does; every listed entry needs a non-null title, since equals is called on it.
      for(int i = constants[1]; i < this.entries.size(); ++i) {
         NavEntry entry;
         if((entry = (NavEntry)this.entries.elementAt(i)).title.equals(title)) {
            return entry;
         }
      }

      return null;
   }

   public final void putEntry(String title, String heading, String text) {
      NavEntry entry;
      // A title that is already present never creates a second entry; the text is added to the
      // existing one.
      if((entry = this.findEntry(title)) == null) {
         entry = this.addEntry(title);
      }

      entry.appendTitled(heading, text);
   }

   public final NavEntry current() {
      return (NavEntry)this.entries.elementAt(this.index);
   }

   public final NavEntry addEntry(String title) {
      // New entries go to the end, so the cursor and existing positions stay unchanged.
      NavEntry entry = new NavEntry(title, constants[5]);
      // Only without pointer input does a new entry start with the prefixed note text.
      if(!MainGameCanvas.pointerEnabled) {
         byte[] prefix = new byte[constants[3]];
      
      prefix[constants[1]] = (byte)constants[1];
      prefix[constants[0]] = (byte)constants[4];
      prefix[constants[5]] = (byte)constants[1];
      prefix[constants[2]] = (byte)constants[7];
      entry.appendText((new StringBuilder()).append(StringDecoder.toStringFromPairs(prefix)).append(Resources.newEntryNote).toString());
      }

      this.entries.addElement(entry);
      return entry;
   }

   public final void addName(String name) {
      // Scan before adding, so the same name is never stored twice through this method.
      for(int i = constants[1]; i < this.names.size(); ++i) {
         if(((String)this.names.elementAt(i)).equals(name)) {
            return;
         }
      }

      this.names.addElement(name);
   }

   public final boolean containsName(String name) {
      // Stops at the first equal name and otherwise falls through to the not-found result.
      for(int i = constants[1]; i < this.names.size(); ++i) {
         if(((String)this.names.elementAt(i)).equals(name)) {
            return constants[0] != 0;
         }
      }

      return constants[1] != 0;
   }

   public final void removeName(String name) {
      for(int i = constants[1]; i < this.names.size(); ++i) {
         if(((String)this.names.elementAt(i)).equals(name)) {
            // Removes the first match only, which is enough while names are added through addName
            // alone.
            this.names.removeElementAt(i);
            return;
         }
      }

   }

   public static void resetInstance() {
      // Drops only the shared instance; the constant table and the flags stay as they are.
      instance = null;
   }

   public static void cinitclone() {
      initConstantTable();
   }

   private static void initConstantTable() {
      constants = new int[8];
      constants[0] = " ".length();
      constants[1] = (0x21 ^ 0x62) & ~(0x19 ^ 0x5a);
      constants[2] = "   ".length();
      constants[3] = " ".length() << (" ".length() << " ".length());
      constants[4] = 0x56 ^ 0x35;
      constants[5] = " ".length() << " ".length();
      constants[6] = (0x92 ^ 0x95) << "   ".length();
      constants[7] = (0x9e ^ 0x87) << " ".length();
   }

   public static void clears() {
      instance = null;
      hidden = false;
      locked = false;
      dirty = false;
      visible = false;
      // After this the table is gone, so cinitclone must run again before getInstance or any
      // navigation call.
      constants = null;
   }

   static {
      // Runs once at class load, registering the class and then filling the table before any use.
      Static.regClass(101);
      cinitclone();
   }
}
