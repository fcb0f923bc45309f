/**
 * Roster record that ties a label and a type code to an owning Player. The type byte 0 to 6
 * selects a short code from the class table, and any other value leaves typeCode at 0. The second
 * constructor resolves the owner right away, while refreshOwners and clearOwnerById re-resolve or
 * drop owners across GameData.rosterEntries.
 */
public final class RosterEntry {
  public Player owner;
  public int ownerId;
  public int index;
  public short typeCode;
  public String label;
  public boolean visible;
  public int flags;
  private static int[] constantTable;

  /**
   * Sets only typeCode, label, index and flags, so owner stays null, ownerId 0 and visible false.
   */
  public RosterEntry(byte type, int index, String label, int flags) {
    switch (type) {
      case 0:
        typeCode = (short)constantTable[0];
        break;
      case 1:
        typeCode = (short)constantTable[1];
        break;
      case 2:
        typeCode = (short)constantTable[2];
        break;
      case 3:
        typeCode = (short)constantTable[3];
        break;
      case 4:
        typeCode = (short)constantTable[4];
        break;
      case 5:
        typeCode = (short)constantTable[5];
        break;
      case 6:
        typeCode = (short)constantTable[6];
        break;
    }
    this.label = label;
    this.index = index;
    this.flags = flags;
  }

  public RosterEntry(int ownerId, byte type, String label, boolean visible) {
    this.ownerId = ownerId;
    this.visible = visible;
    switch (type) {
      case 0:
        typeCode = (short)constantTable[0];
        break;
      case 1:
        typeCode = (short)constantTable[1];
        break;
      case 2:
        typeCode = (short)constantTable[2];
        break;
      case 3:
        typeCode = (short)constantTable[3];
        break;
      case 4:
        typeCode = (short)constantTable[4];
        break;
      case 5:
        typeCode = (short)constantTable[5];
        break;
      case 6:
        typeCode = (short)constantTable[6];
        break;
    }
    this.label = label;
    // The local player is taken from Player.getLocal, and any other id is looked up through
    // GameData.findPlayer.
    if (ownerId == Player.getLocal().id) {
      owner = Player.getLocal();
    } else {
      owner = GameData.findPlayer(ownerId);
    }
  }

  public static void refreshOwners() {
    RosterEntry entry;
    // Starts at table entry 7 and skips entries owned by the local player, so their owner stays as
    // it was set.
    for (int i = constantTable[7]; i < GameData.rosterEntries.size(); ) {
      if ((entry = (RosterEntry)GameData.rosterEntries.elementAt(i)).ownerId != Player.getLocal().id)
        entry.owner = GameData.findPlayer(entry.ownerId);
      i++;
    }
  }

  /**
   * Clears only the first entry with this ownerId and then returns, so later entries with the same
   * id keep their owner.
   */
  public static void clearOwnerById(int ownerId) {
    RosterEntry entry;
    for (int i = constantTable[7]; i < GameData.rosterEntries.size(); ) {
      if ((entry = (RosterEntry)GameData.rosterEntries.elementAt(i)).ownerId == ownerId) {
        entry.owner = null;
        return;
      }
      i++;
    }
  }

  static {
    Static.regClass(167);
    cinitclone();
  }

  public static void cinitclone() {
    constantTable = initConstants();
  }

  private static int[] initConstants() {
    int[] table = new int[8];
    table[0] = 433 + 269 - 553 + 498;
    table[1] = 587 + 149 - 365 + 220 << 1;
    table[2] = 690 + 647 - 277 + 121;
    table[3] = 85 + 148 - -408 + 2;
    table[4] = 385 + 191 - 226 + 295;
    table[5] = 154 + 70 - 101 + 46 << (1 << 1);
    table[6] = 698 + 884 - 663 + 200;
    table[7] = 3 << (0x37 ^ 0x32) & ~(3 << (0x34 ^ 0x31));
    return table;
  }

  /**
   * After this, both constructors and both loops throw until cinitclone runs again.
   */
  public static void clears() {
    constantTable = null;
  }
}
