/*
 * Drives a multi-stage automated routine for the current unit, one call to handleState at a time,
 * chosen by the unit's stage and choice index. Most branches share one pattern: when World.mapId
 * is a given map, pick an entry with select and open a dialog, otherwise call goToMap to travel
 * there. Stage 12 upgrades an equipped or stored item with stones from the bag, stage 13 restocks
 * or fights the first listed unit, and the other stages open dialogs or show messages. Every
 * number comes from the static constants31 table, so cinitclone must run before anything else.
 */
package app.settings;

/**
 * Stage handler plugged into the ActionHandler framework; stages below a threshold go to the
 * superclass, and the higher stages handled here are 9 to 16.
 */
public class Board extends ActionHandler {
   /**
    * Read only in stage 9, where a zero value shows a message and returns, and any other value
    * falls through to the shared handling after the switch.
    */
   private int menuState;
   /**
    * Seven per-slot lookup tables, all of the same length, filled once in cinitclone; slotItems
    * and slotItemsB are indexed by the unit's job index in stages 14 and 16.
    */
   private static int[] slotValues, slotLimits, slotFlags, slotTypeA,
         slotTypeB, slotItems, slotItemsB;
   // lookup table of integer constants, filled by initConstants()
   private static int[] constants31;
   static {
      Static.regClass(134);
      // Running cinitclone in the static initializer means the tables exist before any instance is
      // built or any static method reads them.
      cinitclone();
   }

   public static void cinitclone() {
      // Must come first, since every index and value below is read from constants31.
      initConstants();
      // Java zero-fills new int arrays, so any slot this method does not assign keeps the value 0.
      slotValues = new int[constants31[0]];
      slotValues[constants31[1]] = constants31[1];
      slotValues[constants31[2]] = constants31[1];
      slotValues[constants31[3]] = constants31[4];
      slotValues[constants31[5]] = constants31[4];
      slotValues[constants31[6]] = constants31[7];
      slotValues[constants31[8]] = constants31[7];
      slotLimits = new int[constants31[0]];
      slotLimits[constants31[1]] = constants31[9];
      slotLimits[constants31[2]] = constants31[9];
      slotLimits[constants31[3]] = constants31[10];
      slotLimits[constants31[5]] = constants31[10];
      slotLimits[constants31[6]] = constants31[11];
      slotLimits[constants31[8]] = constants31[11];
      slotFlags = new int[constants31[0]];
      // Only three slots of slotFlags are assigned; the rest stay at their zero default.
      slotFlags[constants31[2]] = constants31[1];
      slotFlags[constants31[5]] = constants31[1];
      slotFlags[constants31[8]] = constants31[1];
      slotTypeA = new int[constants31[0]];
      slotTypeA[constants31[1]] = constants31[12];
      slotTypeA[constants31[2]] = constants31[13];
      slotTypeA[constants31[3]] = constants31[14];
      slotTypeA[constants31[5]] = constants31[15];
      slotTypeA[constants31[6]] = constants31[16];
      slotTypeA[constants31[8]] = constants31[17];
      slotTypeB = new int[constants31[0]];
      // Unlike the first four tables, slotTypeB, slotItems and slotItemsB also assign the slot at
      // index constants31[18].
      slotTypeB[constants31[18]] = constants31[19];
      slotTypeB[constants31[1]] = constants31[20];
      slotTypeB[constants31[2]] = constants31[21];
      slotTypeB[constants31[3]] = constants31[22];
      slotTypeB[constants31[5]] = constants31[23];
      slotTypeB[constants31[6]] = constants31[24];
      slotTypeB[constants31[8]] = constants31[25];
      slotItems = new int[constants31[0]];
      slotItems[constants31[18]] = constants31[19];
      slotItems[constants31[1]] = constants31[26];
      slotItems[constants31[2]] = constants31[27];
      slotItems[constants31[3]] = constants31[28];
      slotItems[constants31[5]] = constants31[29];
      slotItems[constants31[6]] = constants31[30];
      slotItems[constants31[8]] = constants31[31];
      slotItemsB = new int[constants31[0]];
      slotItemsB[constants31[18]] = constants31[19];
      slotItemsB[constants31[1]] = constants31[32];
      slotItemsB[constants31[2]] = constants31[33];
      slotItemsB[constants31[3]] = constants31[34];
      slotItemsB[constants31[5]] = constants31[35];
      slotItemsB[constants31[6]] = constants31[36];
      slotItemsB[constants31[8]] = constants31[37];
   }

   // sums the values of the matching stones in the current unit's bag
   private static int totalUnitSize() {
      // Reads the bag of Unit.current(), not the unit passed to handleState. Empty bag slots
      // (null) are skipped.
      final Item[] items = Unit.current().bag;
      // The running total starts from constants31[18], the same start value used for indices and
      // counters throughout this class.
      int i = constants31[18];
      for (int j = constants31[18]; j < items.length; j++) {
         Item item;
         if ((item = items[j]) == null) {
            continue;
         }
         // These filters must stay identical to the ones in the stage 12 gathering loop, so the
         // total reported here matches what that loop can actually remove from the bag.
         if (item.info.category != constants31[38]) {
            continue;
         }
         if (item.info.tier > constants31[3]) {
            continue;
         }
         // The tier check above keeps this index within the tiers allowed by constants31[3].
         i += GameData.weaponStones[item.info.tier];
      }
      // With an empty bag or no matching stones the loop adds nothing, and the start value is
      // returned unchanged.
      return i;
   }

   /**
    * super.init() runs before menuState is set, so setup in the superclass cannot overwrite it.
    */
   public Board() {
      super.init();
      menuState = constants31[18];
   }

   @Override
   public boolean isReady(final Unit cg) {
      // Returns one fixed flag from the table once the unit's stage reaches the threshold, and
      // another fixed flag below it; no other state is consulted.
      if (cg.stage >= constants31[39]) {
         return constants31[1] != 0;
      }
      return constants31[18] != 0;
   }

   @Override
   public void handleState(final Unit cg, final int currentMap, final byte b) {
      // Lower stages go to the superclass. Its signature takes a byte map id, so currentMap is
      // narrowed here and keeps only its low eight bits.
      if (cg.stage < constants31[9]) {
         super.handleState(cg, (byte) currentMap, b);
         return;
      }
      // Cases that return finish the call. Case 10, and case 9 when the job index is 0 and
      // menuState is nonzero, break out to the shared choice handling after the switch.
      switch (cg.stage) {
      case 9: {
         // A unit with a nonzero job index never reaches the menuState check or the shared code
         // below.
         if (cg.job.index != 0) {
            if (World.mapId == constants31[40]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[40], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         }
         if (this.menuState == 0) {
            // Builds a byte buffer entry by entry from the table, decodes it with Text.decode,
            // shows it, then clears Store.selected so no store entry stays picked.
            byte[] message = new byte[constants31[41]];
            message[constants31[18]] = (byte) constants31[18];
            message[constants31[1]] = (byte) constants31[4];
            message[constants31[2]] = (byte) constants31[18];
            message[constants31[3]] = (byte) constants31[42];
            message[constants31[5]] = (byte) constants31[18];
            message[constants31[6]] = (byte) constants31[43];
            message[constants31[8]] = (byte) constants31[18];
            message[constants31[0]] = (byte) constants31[44];
            message[constants31[45]] = (byte) constants31[18];
            message[constants31[9]] = (byte) constants31[46];
            message[constants31[10]] = (byte) constants31[18];
            message[constants31[11]] = (byte) constants31[47];
            message[constants31[48]] = (byte) constants31[18];
            message[constants31[49]] = (byte) constants31[50];
            message[constants31[51]] = (byte) constants31[18];
            message[constants31[52]] = (byte) constants31[44];
            message[constants31[53]] = (byte) constants31[18];
            message[constants31[39]] = (byte) constants31[54];
            message[constants31[55]] = (byte) constants31[56];
            message[constants31[57]] = (byte) constants31[58];
            message[constants31[59]] = (byte) constants31[18];
            message[constants31[60]] = (byte) constants31[61];
            message[constants31[62]] = (byte) constants31[18];
            message[constants31[63]] = (byte) constants31[64];
            Store.showMessage(Text.decode(message));
            Store.selected = null;
            return;
         }
         break;
      }
      case 10: {
         // No work of its own; stage 10 goes straight to the shared choice handling after the
         // switch.
         break;
      }
      case 11: {
         // Choice 0 goes to a dialog, the next choice asks the client for info on every listed
         // unit, and any other choice does nothing.
         if (cg.choice.index == 0) {
            if (World.mapId == constants31[40]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[40], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         }
         if (cg.choice.index == constants31[1]) {
            // Walks GameData.units by index with elementAt and skips null entries, so a list with
            // gaps is handled.
            for (int i = constants31[18]; i < GameData.units.size(); i++) {
               final Unit unit;
               if ((unit = (Unit) GameData.units.elementAt(i)) == null) {
                  continue;
               }
               Client.get().requestInfo(unit.id);
            }
         }
         return;
      }
      case 12: {
         if (cg.choice.index == 0) {
            if (World.mapId == constants31[3]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[3], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         }
         // arrowType flags whether the item to upgrade came from an equipped slot, so it must be
         // unequipped first. evasion holds the id to look up in the store when nothing is
         // equipped.
         int arrowType = constants31[18];
         int evasion = constants31[19];
         Item arrow = null;
         // Each of the three choices reads a different equipped slot. If that slot is empty, the
         // method falls back to finding the item in the store by id and clears arrowType.
         if (cg.choice.index == constants31[1]) {
            arrowType = constants31[1];
            int[] evasions = new int[constants31[0]];
            evasions[constants31[18]] = constants31[66];
            evasions[constants31[1]] = constants31[12];
            evasions[constants31[2]] = constants31[13];
            evasions[constants31[3]] = constants31[14];
            evasions[constants31[5]] = constants31[15];
            evasions[constants31[6]] = constants31[16];
            evasions[constants31[8]] = constants31[17];
            // Indexed by job index, so the job index must lie within the array's length. Apart
            // from the entry at constants31[18], this table repeats the slotTypeA entries at the
            // same indices.
            evasion = evasions[cg.job.index];
            if ((arrow = cg.equipped[constants31[1]]) == null) {
               arrowType = constants31[18];
               arrow = Store.find(evasion);
            }
         } else {
            if (cg.choice.index == constants31[2]) {
               arrowType = constants31[1];
               evasion = constants31[67];
               if ((arrow = cg.equipped[constants31[9]]) == null) {
                  arrowType = constants31[18];
                  arrow = Store.find(constants31[67]);
               }
            } else {
               if (cg.choice.index == constants31[3]) {
                  arrowType = constants31[1];
                  // The store id for this choice depends on the unit's gender.
                  evasion = cg.gender == constants31[1] ? constants31[68]
                        : constants31[69];
                  if ((arrow = cg.equipped[constants31[45]]) == null) {
                     arrowType = constants31[18];
                     arrow = Store.find(evasion);
                  }
               }
            }
         }
         // No item from either the equipped slot or the store: go to the map at constants31[5] and
         // select the missing id there.
         if (arrow == null) {
            if (World.mapId == constants31[5]) {
               this.select(evasion);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[5], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         }
         // Per-block stone amount and gold cost, looked up by item level in the weapon, armor or
         // jewel tables. If the item is none of these, both keep their start value.
         int sizePerBlock = constants31[18], donationRequired = constants31[18];
         if (arrow.isWeapon()) {
            // The quotient is cast to byte, so only its low eight bits survive before it is
            // widened back to int.
            sizePerBlock = (byte) (GameData.weaponStones[arrow.level] / constants31[2]);
            donationRequired = GameData.weaponGold[arrow.level];
         } else if (arrow.isArmor()) {
            sizePerBlock = (byte) (GameData.armorStones[arrow.level] / constants31[2]);
            donationRequired = GameData.armorGold[arrow.level];
         } else if (arrow.isJewel()) {
            sizePerBlock = (byte) (GameData.jewelStones[arrow.level] / constants31[2]);
            donationRequired = GameData.jewelGold[arrow.level];
         }
         // Both needs are shifted left by the same amount before being compared with the bag's
         // stone total and the unit's gold. If either falls short, the routine goes to another map
         // instead of upgrading.
         if (sizePerBlock << constants31[1] > totalUnitSize()
               || donationRequired << constants31[1] > cg.gold) {
            if (World.mapId == constants31[65]) {
               this.select(constants31[1]);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[65], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         }
         // The upgrade only runs on the map at constants31[62]; anywhere else the unit first
         // travels there.
         if (World.mapId == constants31[62]) {
            // An equipped item is taken off by its category before the upgrade screen opens, and
            // the routine blocks until a reply arrives.
            if (arrowType != 0) {
               Client.get().unequip((int) arrow.info.category);
               Display.waitReply();
            }
            // The starting level is kept so the block loop stops as soon as the level changes and
            // the refresh below runs only when it went up.
            final int type = arrow.level;
            GameData.setScreen(constants31[8], constants31[18], constants31[18]);
            Display.waitReply();
            // Shared state that the client upgrade call reads; it is reset to null once all blocks
            // are done.
            GameData.upgradeTarget = arrow;
            // Runs at most constants31[2] blocks and leaves early if the item's level changes
            // after a block.
            for (int t = constants31[18]; t < constants31[2]
                  && arrow.level == type; t++) {
               // A fresh material array for each block, so stones from a block that was already
               // sent are never sent again.
               GameData.upgradeMaterials = new Item[constants31[55]];
               int count = constants31[18];
               int totalSize = constants31[18];
               // Moves matching stones out of cg.bag into the material array until their
               // weaponStones values reach the per-block amount or the bag ends. The stone value
               // is weaponStones by tier even when the target is armor or a jewel.
               for (int i = constants31[18]; i < cg.bag.length
                     && totalSize < sizePerBlock; i++) {
                  final Item stone;
                  if ((stone = cg.bag[i]) == null) {
                     continue;
                  }
                  if (stone.info.category != constants31[38]) {
                     continue;
                  }
                  if (stone.info.tier > constants31[3]) {
                     continue;
                  }
                  // The bag slot is cleared locally as the stone is taken, so the next block
                  // cannot pick the same stone.
                  cg.bag[i] = null;
                  GameData.upgradeMaterials[count++] = stone;
                  totalSize += GameData.weaponStones[stone.info.tier];
               }
               // resend until the server has taken all materials
               do {
                  // Each pass pauses one second, sends the same target and materials again with
                  // the flag from constants31[18], then blocks on the reply; the loop ends once
                  // slot constants31[18] of the array has been set to null elsewhere.
                  Clock.sleep(1000L);
                  Client.get().upgrade(GameData.upgradeTarget,
                        GameData.upgradeMaterials, constants31[18] != 0);
                  Display.waitReply();
               } while (GameData.upgradeMaterials[constants31[18]] != null);
            }
            GameData.upgradeTarget = null;
            Client.get().refreshItem(arrow.id);
            // The display is refreshed only when the level actually rose; if it did not, the item
            // is still refreshed from the client but the display is not.
            if (arrow.level > type) {
               Display.refresh();
            }
         } else {
            // Travel uses entrance constants31[70] here, unlike the constants31[19] used by the
            // dialog trips.
            goToMap(constants31[62], constants31[70], constants31[19],
                  constants31[19]);
         }
         return;
      }
      case 13: {
         // Choice 0 goes to a dialog. Any other choice picks a hunting map id in healType: one map
         // for choice 1, another for choice 2, and a third for every other choice.
         if (cg.choice.index == 0) {
            if (World.mapId == constants31[5]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[5], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         }
         int healType;
         if (cg.choice.index == constants31[1]) {
            healType = constants31[71];
         } else {
            if (cg.choice.index == constants31[2]) {
               healType = constants31[18];
            } else {
               healType = constants31[72];
            }
         }
         // Off the chosen map: first return to currentMap if needed. Once there, either fill
         // missing bag slots or enter map b and reload the world; the fight code below runs only
         // on the chosen map.
         if (World.mapId != healType) {
            if (World.mapId != currentMap) {
               goToMap(currentMap, constants31[70], constants31[19],
                     constants31[19]);
            } else {
               // Buys only when slots are missing and the gold covers a fixed per-slot price times
               // the missing count, and the count bought is exactly that shortfall.
               if (GameData.bagSlots < constants31[10]
                     && cg.gold >= constants31[73]
                           * (constants31[10] - GameData.bagSlots)) {
                  GameData.setScreen(constants31[3], constants31[18], constants31[18]);
                  Client.get().buy(
                        constants31[0],
                        constants31[1], constants31[10] - GameData.bagSlots);
                  Display.update();
               } else {
                  GameData.setScreen(b,
                        constants31[18], constants31[18]);
                  Client.get().enter(b, constants31[18]);
                  World.reload();
               }
            }
            return;
         }
         // Each potion is used only when its stat is under maxHp or maxMp divided by
         // constants31[2] and hp is above zero, so nothing is used once the unit is dead.
         if (cg.hp < cg.maxHp / constants31[2]
               && cg.hp > 0) {
            cg.usePotion(constants31[53]);
         }
         if (cg.mp < cg.maxMp / constants31[2]
               && cg.hp > 0) {
            cg.usePotion(constants31[39]);
         }
         Unit target;
         // Always targets the first unit in GameData.units; an empty list or a null first entry
         // ends the call with no attack.
         if (GameData.units.size() <= 0
               || (target = (Unit) GameData.units.elementAt(constants31[18])) == null) {
            return;
         }

         // Range limits come from the current Battle.state(); the unit moves only when the X or
         // the Y distance exceeds them.
         CombatState typeB = Battle.state();
         if (MathUtil
               .abs((cg.posX - target.posX)) > typeB.rangeX
               || MathUtil
                     .abs((cg.posY - target.posY)) > typeB.rangeY) {
            // For choice 2 an unreachable target sends the unit to a fixed point and presses then
            // releases a key, with pauses around each step, and ends the call without attacking.
            if (cg.choice.index == constants31[2]) {
               if (!Unit.isReachable(target)) {
                  Unit.moveTo(constants31[74],
                        constants31[75]);
                  Clock.sleep(500L);
                  Input.instance.keys.press(constants31[19]);
                  Clock.sleep(250L);
                  Input.instance.keys.release(constants31[19]);
                  Clock.sleep(500L);
                  return;
               }
               // X is clamped so the move never aims past World.width minus constants31[27]; Y is
               // taken from the target unchanged.
               Unit.moveTo(
                     target.posX < World.width ? target.posX
                           : World.width - constants31[27],
                     target.posY);
            } else {
               Unit.moveTo(
                     target.posX < World.width ? target.posX
                           : World.width - constants31[27],
                     target.posY);
            }
         }
         // Both lists are cleared first so only this one target is sent in the attack request.
         Battle.allies.removeAllElements();
         Battle.targets.removeAllElements();
         Battle.targets.addElement(target);
         Client.get().attack(Battle.allies, Battle.targets, constants31[1]);
         // The timestamp is taken before the interval check; if the combat state's interval has
         // passed since lastTime, the timer restarts and ready is set.
         final long millis = System.currentTimeMillis();

         if ((millis - typeB.lastTime) >= typeB.interval) {
            typeB.lastTime = System
                  .currentTimeMillis();
            typeB.ready = constants31[1] != 0;
         }
         return;
      }
      case 14: {
         Item item;
         // Above a level threshold, if the store holds the job's slotItems entry, a decoded notice
         // is shown and that item refreshed, with a one-second pause, before the choice is
         // handled.
         if (cg.level >= constants31[52]
               && (item = Store
                     .find(slotItems[cg.job.index])) != null) {
            String message = Text.decode(new byte[]{(byte) constants31[18],
                  (byte) constants31[4], (byte) constants31[56],
                  (byte) constants31[76], (byte) constants31[18],
                  (byte) constants31[14], (byte) constants31[18],
                  (byte) constants31[44], (byte) constants31[18],
                  (byte) constants31[77], (byte) constants31[18],
                  (byte) constants31[78], (byte) constants31[18],
                  (byte) constants31[14], (byte) constants31[18],
                  (byte) constants31[79], (byte) constants31[18],
                  (byte) constants31[44], (byte) constants31[18],
                  (byte) constants31[80], (byte) constants31[1],
                  (byte) constants31[26], (byte) constants31[18],
                  (byte) constants31[44], (byte) constants31[18],
                  (byte) constants31[82], (byte) constants31[1],
                  (byte) constants31[3], (byte) constants31[18],
                  (byte) constants31[82], (byte) constants31[18],
                  (byte) constants31[85]});
            Store.showMessage(message);
            Client.get().refreshItem(item.id);
            Clock.sleep(1000L);
         }
         if (cg.choice.index == 0) {
            if (World.mapId == constants31[83]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[83], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         } else if (cg.choice.index == constants31[1]) {
            if (World.mapId == constants31[83]) {
               // With more stored items than the threshold, a select happens only once the
               // Clock.elapsed check passes; otherwise the unit travels to World.homeMap. With too
               // few, a message is shown and the selection cleared.
               if (Store.count() > constants31[1]) {
                  if (Clock.elapsed(constants31[86])) {
                     this.select(constants31[86]);
                     return;
                  }
                  travel(World.homeMap);
               } else {
                  byte[] message = new byte[constants31[27]];
                  message[constants31[18]] = (byte) constants31[18];
                  message[constants31[1]] = (byte) constants31[4];
                  message[constants31[2]] = (byte) constants31[18];
                  message[constants31[3]] = (byte) constants31[47];
                  message[constants31[5]] = (byte) constants31[18];
                  message[constants31[6]] = (byte) constants31[82];
                  message[constants31[8]] = (byte) constants31[18];
                  message[constants31[0]] = (byte) constants31[79];
                  message[constants31[45]] = (byte) constants31[18];
                  message[constants31[9]] = (byte) constants31[44];
                  message[constants31[10]] = (byte) constants31[18];
                  message[constants31[11]] = (byte) constants31[87];
                  message[constants31[48]] = (byte) constants31[18];
                  message[constants31[49]] = (byte) constants31[13];
                  message[constants31[51]] = (byte) constants31[18];
                  message[constants31[52]] = (byte) constants31[88];
                  message[constants31[53]] = (byte) constants31[18];
                  message[constants31[39]] = (byte) constants31[82];
                  message[constants31[55]] = (byte) constants31[18];
                  message[constants31[57]] = (byte) constants31[85];
                  message[constants31[59]] = (byte) constants31[18];
                  message[constants31[60]] = (byte) constants31[44];
                  message[constants31[62]] = (byte) constants31[1];
                  message[constants31[63]] = (byte) constants31[39];
                  message[constants31[41]] = (byte) constants31[56];
                  message[constants31[81]] = (byte) constants31[89];
                  message[constants31[38]] = (byte) constants31[18];
                  message[constants31[7]] = (byte) constants31[43];
                  message[constants31[40]] = (byte) constants31[18];
                  message[constants31[83]] = (byte) constants31[90];
                  message[constants31[56]] = (byte) constants31[18];
                  message[constants31[84]] = (byte) constants31[44];
                  message[constants31[44]] = (byte) constants31[18];
                  message[constants31[64]] = (byte) constants31[91];
                  message[constants31[92]] = (byte) constants31[56];
                  message[constants31[93]] = (byte) constants31[94];
                  message[constants31[95]] = (byte) constants31[18];
                  message[constants31[96]] = (byte) constants31[82];
                  message[constants31[97]] = (byte) constants31[18];
                  message[constants31[98]] = (byte) constants31[85];
                  message[constants31[20]] = (byte) constants31[18];
                  message[constants31[26]] = (byte) constants31[44];
                  message[constants31[32]] = (byte) constants31[18];
                  message[constants31[99]] = (byte) constants31[88];
                  message[constants31[90]] = (byte) constants31[18];
                  message[constants31[100]] = (byte) constants31[101];
                  message[constants31[65]] = (byte) constants31[18];
                  message[constants31[102]] = (byte) constants31[87];
                  message[constants31[103]] = (byte) constants31[18];
                  message[constants31[21]] = (byte) constants31[50];
                  Store.showMessage(Text.decode(message));
                  Store.selected = null;
               }
            }
            // Runs after every path of choice 1 except the early return above, so even after
            // travel or a message the unit is sent to that map through entrance.
            goToMap(constants31[83], entrance, constants31[19],
                  constants31[19]);
            return;
         }
         if (cg.choice.index == constants31[2]) {
            if (World.mapId == constants31[20]) {
               // Here openDialog comes before select, the reverse of the order used in every other
               // branch.
               openDialog(constants31[52],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
               this.select(constants31[104]);
            } else {
               goToMap(constants31[20], constants31[19], constants31[19],
                     constants31[19]);
            }
         }
         return;
      }
      case 15: {
         // Choice 0 goes to a dialog; every other choice returns to currentMap, or, once there,
         // switches screen to b, refreshes the display and resets the battle state.
         if (cg.choice.index == 0) {
            if (World.mapId == constants31[105]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[105], constants31[19], constants31[19],
                     constants31[19]);
            }
         } else {
            if (World.mapId != currentMap) {
               goToMap(currentMap, constants31[70], constants31[19],
                     constants31[19]);
            } else {
               GameData.setScreen(b,
                     constants31[18], constants31[18]);
               Display.refresh();
               Battle.reset();
            }
         }
         return;
      }
      case 16: {
         // Same shape as stage 14, but it uses slotItemsB, its own level threshold, and a
         // different dialog id for each choice.
         Item arrow;
         if (cg.level >= constants31[59]
               && (arrow = Store
                     .find(slotItemsB[cg.job.index])) != null) {
            String message = Text.decode(new byte[]{(byte) constants31[18],
                  (byte) constants31[4], (byte) constants31[56],
                  (byte) constants31[76], (byte) constants31[18],
                  (byte) constants31[14], (byte) constants31[18],
                  (byte) constants31[44], (byte) constants31[18],
                  (byte) constants31[77], (byte) constants31[18],
                  (byte) constants31[78], (byte) constants31[18],
                  (byte) constants31[14], (byte) constants31[18],
                  (byte) constants31[79], (byte) constants31[18],
                  (byte) constants31[44], (byte) constants31[18],
                  (byte) constants31[80], (byte) constants31[1],
                  (byte) constants31[26], (byte) constants31[18],
                  (byte) constants31[44], (byte) constants31[18],
                  (byte) constants31[82], (byte) constants31[1],
                  (byte) constants31[3], (byte) constants31[18],
                  (byte) constants31[82], (byte) constants31[18],
                  (byte) constants31[85]});
            Store.showMessage(message);
            Client.get().refreshItem(arrow.id);
            Clock.sleep(1000L);
         }
         if (cg.choice.index == 0) {
            if (World.mapId == constants31[105]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[19],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[105], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         } else if (cg.choice.index == constants31[1]) {
            if (World.mapId == constants31[105]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[63],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[105], constants31[19], constants31[19],
                     constants31[19]);
            }
            return;
         }
         if (cg.choice.index == constants31[2]) {
            if (World.mapId == constants31[102]) {
               this.select(constants31[19]);
               openDialog(
                     constants31[41],
                     dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                     constants31[18] != 0);
            } else {
               goToMap(constants31[102], constants31[19], constants31[19],
                     constants31[19]);
            }
         }
         return;
      }
      // Any stage at or above the delegation threshold but outside 9 to 16 does nothing.
      default:
         return;
      }
      // stages 9 and 10 continue here
      if (cg.choice.index == 0) {
         if (World.mapId == constants31[40]) {
            this.select(constants31[19]);
            openDialog(
                  constants31[6],
                  dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                  constants31[18] != 0);
         } else {
            goToMap(constants31[40], constants31[19], constants31[19],
                  constants31[19]);
         }
         return;
      }
      if (cg.choice.index == constants31[1]) {
         if (World.mapId == constants31[5]) {
            this.select(constants31[19]);
            openDialog(
                  constants31[8],
                  dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                  constants31[18] != 0);
         } else {
            goToMap(constants31[5], constants31[19], constants31[19],
                  constants31[19]);
         }
         return;
      }
      if (cg.choice.index == constants31[2]) {
         if (World.mapId == constants31[65]) {
            this.select(constants31[19]);
            openDialog(
                  constants31[0],
                  dialogText(Unit.speaker, Unit.speakerX, Unit.speakerY),
                  constants31[18] != 0);
         } else {
            goToMap(constants31[65], constants31[19], constants31[19],
                  constants31[19]);
         }
      }
   }

   @Override
   public String toString() {
      // The name is rebuilt and decoded from the table on each call; it depends on constants31
      // still being loaded.
      String text = Text.decode(new byte[]{(byte) constants31[18],
            (byte) constants31[106],
            (byte) constants31[18], (byte) constants31[101],
            (byte) constants31[18],
            (byte) constants31[87], (byte) constants31[18],
            (byte) constants31[50],
            (byte) constants31[18], (byte) constants31[44],
            (byte) constants31[18],
            (byte) constants31[36], (byte) constants31[18],
            (byte) constants31[31],
            (byte) constants31[18], (byte) constants31[44],
            (byte) constants31[18],
            (byte) constants31[27], (byte) constants31[18],
            (byte) constants31[103]});
      return text;
   }

   /**
    * Fills the table that every other method reads. It must finish before any table lookup, which
    * is why cinitclone calls it first.
    */
   private static void initConstants() {
      // Exactly 107 entries; any index used elsewhere in the class must stay below this size.
      constants31 = new int[107];
      constants31[0] = 0x15 ^ 0x12;
      constants31[1] = " ".length();
      constants31[2] = " ".length() << " ".length();
      constants31[3] = "   ".length();
      constants31[4] = (0xc ^ 5) << "   ".length();
      constants31[5] = " ".length() << (" ".length() << " ".length());
      constants31[6] = 0x5d ^ 0x58;
      constants31[7] = 0xa4 ^ 0xbf;
      constants31[8] = "   ".length() << " ".length();
      constants31[9] = 0x5b ^ 0x52;
      constants31[10] = (0x4e ^ 0x4b) << " ".length();
      constants31[11] = 0xcf ^ 0xc4;
      constants31[12] = (0xa2 ^ 0x8d) << " ".length();
      constants31[13] = (0x52 ^ 0x6b) << " ".length();
      constants31[14] = 0xe4 ^ 0x87;
      constants31[15] = 0x6e ^ 3;
      constants31[16] = 0x6f ^ 6;
      constants31[17] = 0xc9 ^ 0xbe;
      constants31[18] = (0x85 ^ 0xb4) << " ".length() & ~((0x4c ^ 0x7d) << " ".length());
      constants31[19] = -" ".length();
      constants31[20] = (0x2c ^ 0x29) << "   ".length();
      constants31[21] = 0x66 ^ 0x57;
      constants31[22] = (0x36 ^ 0x2b) << " ".length();
      constants31[23] = 0xd4 ^ 0x97;
      constants31[24] = (0x8d ^ 0x9e) << (" ".length() << " ".length());
      constants31[25] = 0x32 ^ 0x67;
      constants31[26] = 0xb ^ 0x22;
      constants31[27] = (0xe ^ 0x17) << " ".length();
      constants31[28] = 3 ^ 0x38;
      constants31[29] = (0x24 ^ 0x35) << (" ".length() << " ".length());
      constants31[30] = 0x3c ^ 0x71;
      constants31[31] = (0x25 ^ 0xe) << " ".length();
      constants31[32] = (0x7b ^ 0x6e) << " ".length();
      constants31[33] = 0x6e ^ 0x5d;
      constants31[34] = (0x6d ^ 0x62) << (" ".length() << " ".length());
      constants31[35] = 0xb ^ 0x4e;
      constants31[36] = (0xab ^ 0x8c) << " ".length();
      constants31[37] = 0xfb ^ 0xac;
      constants31[38] = (0x44 ^ 0x49) << " ".length();
      constants31[39] = 0x57 ^ 0x46;
      constants31[40] = (0x51 ^ 0x56) << (" ".length() << " ".length());
      constants31[41] = "   ".length() << "   ".length();
      constants31[42] = -(0xbb ^ 0xa6);
      constants31[43] = 0xd7 ^ 0xae;
      constants31[44] = " ".length() << (0x76 ^ 0x73);
      constants31[45] = " ".length() << "   ".length();
      constants31[46] = (0x96 ^ 0xad) << " ".length();
      constants31[47] = -(0x7f ^ 0x5f);
      constants31[48] = "   ".length() << (" ".length() << " ".length());
      constants31[49] = 0x92 ^ 0x9f;
      constants31[50] = 0xf1 ^ 0x9e;
      constants31[51] = (0xac ^ 0xab) << " ".length();
      constants31[52] = 0xb7 ^ 0xb8;
      constants31[53] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants31[54] = (0xa4 ^ 0xbf) << (" ".length() << " ".length());
      constants31[55] = (0x29 ^ 0x20) << " ".length();
      constants31[56] = (0 ^ 0xf) << " ".length();
      constants31[57] = 0x62 ^ 0x71;
      constants31[58] = -(0x53 ^ 0x76);
      constants31[59] = (0x8e ^ 0x8b) << (" ".length() << " ".length());
      constants31[60] = 0x80 ^ 0x95;
      constants31[61] = (0x7c ^ 0x7b) << (" ".length() << (" ".length() << " ".length()));
      constants31[62] = (0x6c ^ 0x67) << " ".length();
      constants31[63] = 0x12 ^ 5;
      constants31[64] = 0x26 ^ 7;
      constants31[65] = (0x5c ^ 0x4b) << " ".length();
      constants31[66] = (0x79 ^ 0x18) << " ".length();
      constants31[67] = (0x25 ^ 0x72) << " ".length();
      constants31[68] = (0x70 ^ 0x6f) << (" ".length() << " ".length());
      constants31[69] = 0x3a ^ 0x47;
      constants31[70] = -"  ".length();
      constants31[71] = (0x68 ^ 0x6f) << "   ".length();
      constants31[72] = 0xe2 ^ 0xab;
      constants31[73] = (0x1f ^ 0x54) << (" ".length() << " ".length());
      constants31[74] = 441 + 143 - 140 + 43 << " ".length();
      constants31[75] = (0xbd ^ 0xb2) << (" ".length() << (" ".length() << " ".length()));
      constants31[76] = -(0x5a ^ 0x69);
      constants31[77] = 0xdf ^ 0xac;
      constants31[78] = -(0x2e ^ 0x31);
      constants31[79] = (0x18 ^ 0x15) << "   ".length();
      constants31[80] = 0xa8 ^ 0xc3;
      constants31[81] = 0xa7 ^ 0xbe;
      constants31[82] = (0x8a ^ 0xbd) << " ".length();
      constants31[83] = 0xbd ^ 0xa0;
      constants31[84] = 0x8a ^ 0x95;
      constants31[85] = 0xcb ^ 0xac;
      constants31[86] = (0xad ^ 0x98) << (" ".length() << " ".length());
      constants31[87] = (0x61 ^ 0x7c) << (" ".length() << " ".length());
      constants31[88] = 0x73 ^ 0x12;
      constants31[89] = -(0 ^ 0x59);
      constants31[90] = (0xb1 ^ 0xba) << (" ".length() << " ".length());
      constants31[91] = (0x8b ^ 0x92) << (" ".length() << " ".length());
      constants31[92] = (0x48 ^ 0x59) << " ".length();
      constants31[93] = 0x45 ^ 0x66;
      constants31[94] = -(0x15 ^ 0);
      constants31[95] = (0xae ^ 0xa7) << (" ".length() << " ".length());
      constants31[96] = 0x2e ^ 0xb;
      constants31[97] = (0x40 ^ 0x53) << " ".length();
      constants31[98] = 0x5a ^ 0x7d;
      constants31[99] = 0x83 ^ 0xa8;
      constants31[100] = 0x84 ^ 0xa9;
      constants31[101] = 0x76 ^ 3;
      constants31[102] = 0xb5 ^ 0x9a;
      constants31[103] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants31[104] = 133 + 55 - -16 + 9;
      constants31[105] = 0x7c ^ 0x43;
      constants31[106] = 0x21 ^ 0x60;
   }

   /**
    * Drops every static table. Any later use of constants31 or the slot tables, in handleState,
    * toString or isReady, throws NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      Board.slotValues = null;
      Board.slotLimits = null;
      Board.slotFlags = null;
      Board.slotTypeA = null;
      Board.slotTypeB = null;
      Board.slotItems = null;
      Board.slotItemsB = null;
      constants31 = null;
   }
}
