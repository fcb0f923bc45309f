/*
 * Holds one entry of Viewport.slots: a kind code mapped from a byte, a label, and either a
 * quantity and amount or an owner key with its resolved Player. The static helpers walk
 * Viewport.slots to re-resolve or drop owners, so each element of that vector must be a Slot.
 */
package game2;

public final class Slot {
   public int itemKey;
   public int quantity;
   public short kind;
   public String label;
   public boolean flagged;
   public Player source;
   public int amount;
   private static int[] codeTable;

   static {
      Static.regClass(167);
      initStatics();
   }

   /**
    * Kind codes 0 to 6 map through codeTable, so 1 becomes 1182; any other code leaves kind at 0.
    * itemKey stays 0 and source stays null.
    */
   public Slot(byte kindCode, int quantity, String label, int amount) {
      switch(kindCode) {
      case 0:
         this.kind = (short)codeTable[0];
         break;
      case 1:
         this.kind = (short)codeTable[1];
         break;
      case 2:
         this.kind = (short)codeTable[2];
         break;
      case 3:
         this.kind = (short)codeTable[3];
         break;
      case 4:
         this.kind = (short)codeTable[4];
         break;
      case 5:
         this.kind = (short)codeTable[5];
         break;
      case 6:
         this.kind = (short)codeTable[6];
      }

      this.label = label;
      this.quantity = quantity;
      this.amount = amount;
   }

   /**
    * Uses the same kind mapping as the other constructor; quantity and amount stay 0.
    */
   public Slot(int itemKey, byte kindCode, String label, boolean flagged) {
      this.itemKey = itemKey;
      this.flagged = flagged;
      switch(kindCode) {
      case 0:
         this.kind = (short)codeTable[0];
         break;
      case 1:
         this.kind = (short)codeTable[1];
         break;
      case 2:
         this.kind = (short)codeTable[2];
         break;
      case 3:
         this.kind = (short)codeTable[3];
         break;
      case 4:
         this.kind = (short)codeTable[4];
         break;
      case 5:
         this.kind = (short)codeTable[5];
         break;
      case 6:
         this.kind = (short)codeTable[6];
      }

      this.label = label;
      // The local player's own entries point at the local player directly; every other key is
      // looked up by GameUtil.findById and may not resolve.
      if (itemKey == Player.current().id) {
         this.source = Player.current();
      } else {
         this.source = GameUtil.findById(itemKey);
      }

   }

   /**
    * Re-resolves source with GameUtil.findById for each slot except those keyed to the local
    * player, whose source is kept as set at construction.
    */
   public static void refreshOwners() {
      for(int index = codeTable[7]; index < Viewport.slots.size(); ++index) {
         Slot slot = (Slot)Viewport.slots.elementAt(index);
         if (slot.itemKey != Player.current().id) {
            slot.source = GameUtil.findById(slot.itemKey);
         }
      }

   }

   /**
    * Clears only the first slot with a matching key and stops, so later slots with the same key
    * keep their source.
    */
   public static void clearOwner(int itemKey) {
      for(int index = codeTable[7]; index < Viewport.slots.size(); ++index) {
         Slot slot = (Slot)Viewport.slots.elementAt(index);
         if (slot.itemKey == itemKey) {
            slot.source = null;
            break;
         }
      }

   }

   public static void initStatics() {
      initCodeTable();
   }

   /**
    * codeTable[7] is the start index of 0 used by both loops.
    */
   private static void initCodeTable() {
      codeTable = new int[8];
      codeTable[0] = 433 + 269 - 553 + 498;
      codeTable[1] = (587 + 149 - 365 + 220) << 1;
      codeTable[2] = 690 + 647 - 277 + 121;
      codeTable[3] = 643;
      codeTable[4] = 385 + 191 - 226 + 295;
      codeTable[5] = 676;
      codeTable[6] = 698 + 884 - 663 + 200;
      codeTable[7] = 0;
   }

   public static void clearStatics() {
      codeTable = null;
   }
}
