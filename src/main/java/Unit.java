/*
 * Models one game unit: a stats record, an optional list of effects that each pair a template with
 * an integer code, and group, timer and type fields. copy and setLevel build new instances, and
 * setLevel adjusts effect codes by the change in group. The predicates classify the unit by type,
 * stats.tier or stats.category. getDateString and getDurationText format remainingMillis, and
 * tryRefresh throttles network status requests. Predicates that read stats need it to be non-null.
 * A static constant table is built on class load and cleared by clears.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Unit {
   public int typeId;
   public ItemInfo stats;
   public SyncVector effects;
   public int level;
   private int flags;
   public int rank;
   public int count;
   public long remainingMillis;
   public boolean active;
   public int stage;
   public int group;
   public int bonus;
   public int cost;
   public int cooldown;
   private int tier;
   public int progress;
   public int type;
   public boolean locked;
   public SpriteFrames view;
   public int index;
   public Image icon;
   public boolean ready = false;
   public int score = 0;
   public long lastTick = 0L;
   public boolean dirty = false;
   public long startTime = 0L;
   public boolean finished = false;
   public long lastCheck = 0L;
   // Shared constant table; built on class load and released by clears().
   private static int[] constants;

   static {
      Static.regClass(88);
      cinitclone();
   }

   /**
    * Copies stats, the effects and the listed scalar fields. view, index, icon, typeId, score, the
    * timestamps and the ready, dirty and finished flags go back to their defaults in the copy.
    */
   public final Unit copy() {
      Unit copy;
      (copy = new Unit()).stats = this.stats;
      if (this.effects != null) {
         copy.effects = new SyncVector();

         for(int i = 0; i < this.effects.size(); ++i) {
            Tile2 effect;
            (effect = new Tile2()).template = ((Tile2)this.effects.elementAt(i)).template;
            effect.code = ((Tile2)this.effects.elementAt(i)).code;
            copy.effects.addElement(effect);
         }
      }

      copy.level = this.level;
      copy.flags = this.flags;
      copy.rank = this.rank;
      copy.count = this.count;
      copy.remainingMillis = this.remainingMillis;
      copy.active = this.active;
      copy.stage = this.stage;
      copy.group = this.group;
      copy.bonus = this.bonus;
      copy.cost = this.cost;
      copy.cooldown = this.cooldown;
      copy.tier = this.tier;
      copy.progress = this.progress;
      copy.type = this.type;
      copy.locked = this.locked;
      return copy;
   }

   // Returns a copy moved to the given group, with effect values scaled by the group difference.
   public final Unit setLevel(int newGroup) {
      Unit result;
      (result = this.copy()).active = true;
      int delta;
      // delta is signed. Moving to a lower group lowers effect codes, and a zero delta returns the
      // copy with no other change.
      if ((delta = newGroup - result.group) == 0) {
         return result;
      } else {
         result.group = newGroup;
         if (result.effects != null) {
            for(int i = 0; i < result.effects.size(); ++i) {
               Tile2 effect;
               // Per unit of delta, ids 6 and 7 add 15, ids 8, 9 and 19 add 10, ids 10 to 15, 17,
               // 18 and 20 add 5, ids 21 to 26 add 150, and id 16 adds 3. Any other id is left as
               // it is. For example, group 2 to 5 gives delta 3, so an id 22 effect with code 100
               // becomes 550.
               if ((effect = (Tile2)result.effects.elementAt(i)).template.id != 6 && effect.template.id != 7) {
                  if (effect.template.id != 8 && effect.template.id != 9 && effect.template.id != 19) {
                     if (effect.template.id != 10 && effect.template.id != 11 && effect.template.id != 12 && effect.template.id != 13 && effect.template.id != 14 && effect.template.id != 15 && effect.template.id != 17 && effect.template.id != 18 && effect.template.id != 20) {
                        if (effect.template.id != 21 && effect.template.id != 22 && effect.template.id != 23 && effect.template.id != 24 && effect.template.id != 25 && effect.template.id != 26) {
                           if (effect.template.id == 16) {
                              effect.code += delta * 3;
                           }
                        } else {
                           effect.code += delta * 150;
                        }
                     } else {
                        effect.code += delta * 5;
                     }
                  } else {
                     effect.code += delta * 10;
                  }
               } else {
                  effect.code += delta * 15;
               }
            }

            return result;
         } else {
            return result;
         }
      }
   }

   public final boolean isLowTier() {
      // Both bounds are inclusive: tiers 0 to 15 count as low and 29 to 33 as mid.
      return this.stats.tier >= 0 && this.stats.tier <= 15;
   }

   public final boolean isMidTier() {
      return 29 <= this.stats.tier && this.stats.tier <= 33;
   }

   public final boolean isSpecial() {
      return this.stats.tier == 34;
   }

   public final String getDateString() {
      // A zero or negative time gives noTimeText, not a date.
      if (this.remainingMillis <= 0L) {
         return Resources.noTimeText;
      }

      Calendar calendar = Calendar.getInstance();
      // The zone is set explicitly from a decoded name, so the fields below do not follow the
      // device's default zone.
      calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.toStringFromPairs(new byte[]{0, 71, 0, 77, 0, 84, 0, 43, 0, 55})));
      calendar.setTime(new Date(this.remainingMillis));
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      int minute = calendar.get(Calendar.MINUTE);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      // Calendar.MONTH counts from zero, so 1 is added to give 1 to 12.
      int month = calendar.get(Calendar.MONTH) + 1;
      int year = calendar.get(Calendar.YEAR);
      // Numbers are appended without zero padding, so minute 5 prints as a single digit.
      return (new StringBuilder(String.valueOf(day)))
            .append(StringDecoder.toStringFromPairs(new byte[]{0, 47})).append(month)
            .append(StringDecoder.toStringFromPairs(new byte[]{0, 47})).append(year)
            .append(StringDecoder.toStringFromPairs(new byte[]{0, 32})).append(hour)
            .append(StringDecoder.toStringFromPairs(new byte[]{0, 104})).append(minute)
            .append(StringDecoder.toStringFromPairs(new byte[]{0, 39})).toString();
   }

   // Largest whole unit of the duration: 30-day months, weeks, days, hours or minutes.
   public final String getDurationText() {
      if (this.remainingMillis <= 0L) {
         return Resources.noTimeText;
      }

      // Each branch divides whole seconds and truncates. For example, 1,300,000,000 ms is
      // 1,300,000 s. That is below 2,592,000 (30 days) but at least 604,800, so the result is
      // 1,300,000 / 604,800 = 2 weeks.
      if (this.remainingMillis / 1000L >= 2592000L) {
         return (new StringBuilder(String.valueOf(this.remainingMillis / 1000L / 2592000L))).append(StringDecoder.toStringFromPairs(new byte[]{0, 32})).append(Resources.monthsText).toString();
      } else if (this.remainingMillis / 1000L >= 604800L) {
         return (new StringBuilder(String.valueOf(this.remainingMillis / 1000L / 604800L))).append(StringDecoder.toStringFromPairs(new byte[]{0, 32})).append(Resources.weeksText).toString();
      } else if (this.remainingMillis / 1000L >= 86400L) {
         return (new StringBuilder(String.valueOf(this.remainingMillis / 1000L / 86400L))).append(StringDecoder.toStringFromPairs(new byte[]{0, 32})).append(Resources.daysText).toString();
      } else if (this.remainingMillis / 1000L >= 3600L) {
         return (new StringBuilder(String.valueOf(this.remainingMillis / 1000L / 3600L))).append(StringDecoder.toStringFromPairs(new byte[]{0, 32})).append(Resources.hoursText).toString();
      } else {
         String text;
         // Under a minute but positive gives an empty string, unlike the noTimeText returned for
         // zero or less.
         if (this.remainingMillis / 1000L >= 60L) {
            text = (new StringBuilder(String.valueOf(this.remainingMillis / 1000L / 60L))).append(StringDecoder.toStringFromPairs(new byte[]{0, 32})).append(Resources.minutesText).toString();
         } else {
            text = "";
         }

         return text;
      }
   }

   public final void resetTimer() {
      // Mid-tier units keep their remaining time; every other unit has it cleared.
      if (!this.isMidTier()) {
         this.remainingMillis = 0L;
      }
   }

   public final boolean isHeavy() {
      return this.type == 5 || this.type == 3 || this.type == 4 || this.type == 39;
   }

   /**
    * The military check comes first. Otherwise types 14, 15, 32 and 34 qualify through the civil,
    * naval, siege and wall checks.
    */
   public final boolean isAttackable() {
      if (this.isMilitary()) {
         return true;
      }

      return this.isCivil() || this.isNaval() || this.isSiege() || this.isWall();
   }

   public final boolean isMilitary() {
      // The military types are 2, 6, 8, 16 to 29 and 34. Type 34 is also the wall type.
      return this.type == 20 || this.type == 21 || this.type == 22 || this.type == 23 || this.type == 24 || this.type == 25 || this.type == 26 || this.type == 27 || this.type == 28 || this.type == 29 || this.type == 16 || this.type == 17 || this.type == 18 || this.type == 19 || this.type == 2 || this.type == 6 || this.type == 8 || this.type == 34;
   }

   public final boolean isFlying() {
      return this.type == 7 || this.type == 9;
   }

   public final boolean isCivil() {
      return this.type == 14;
   }

   public final boolean isNaval() {
      return this.type == 15;
   }

   public final boolean isSiege() {
      return this.type == 32;
   }

   public final boolean isWall() {
      return this.type == 34;
   }

   public final boolean isInRegion() {
      // True when the group equals the value that getRegion derives from stats.category.
      return this.getRegion() == this.group;
   }

   public final int getRegion() {
      // Categories 1 to 19 map to 4, 20 to 39 to 8, 40 to 49 to 12 and 50 to 59 to 14. Anything
      // else, including 0, negative values and 60 or more, maps to 16. For example, category 45
      // gives 12.
      if (this.stats.category >= 1 && this.stats.category < 20) {
         return 4;
      } else if (this.stats.category >= 20 && this.stats.category < 40) {
         return 8;
      } else if (this.stats.category >= 40 && this.stats.category < 50) {
         return 12;
      } else {
         return this.stats.category >= 50 && this.stats.category < 60 ? 14 : 16;
      }
   }

   public final boolean isLand() {
      // Land tiers are the even values 0 to 8 and water tiers are the odd values 3 to 9. Tier 1 is
      // reported separately by isSpecialB, and other tiers match none of the three.
      return this.stats.tier == 0 || this.stats.tier == 2 || this.stats.tier == 4 || this.stats.tier == 6 || this.stats.tier == 8;
   }

   public final boolean isWater() {
      return this.stats.tier == 3 || this.stats.tier == 5 || this.stats.tier == 7 || this.stats.tier == 9;
   }

   public final boolean isSpecialB() {
      return this.stats.tier == 1;
   }

   /**
    * Returns the code of the first effect whose template id is 85, or -1 when there is no such
    * effect or the list is null.
    */
   public final int findEffectValue() {
      if (this.effects != null) {
         for(int i = 0; i < this.effects.size(); ++i) {
            if (((Tile2)this.effects.elementAt(i)).template.id == 85) {
               return ((Tile2)this.effects.elementAt(i)).code;
            }
         }
      }

      return -1;
   }

   // Requests a status refresh at most once every five seconds until finished.
   public final boolean tryRefresh() {
      // A finished unit returns true at once and sends no further requests.
      if (this.finished) {
         return true;
      }

      // While lastCheck is still 0, the first call passes the five-second check because the clock
      // reading is far above 5000.
      if (System.currentTimeMillis() - this.lastCheck > 5000L) {
         // The timestamp is set before the request, so the next request is held back five seconds
         // even if this one throws.
         this.lastCheck = System.currentTimeMillis();
         BattleCasualty.getNetworkAdapter().requestUnitStatus(this.type, this.rank);
         SettingsReader.refreshBP();
         // Returns finished as it stands just after the request is sent. Calls inside the
         // five-second window return false.
         return this.finished;
      }

      return false;
   }

   public final boolean hasAuraEffect() {
      if (this.effects != null) {
         for(int i = 0; i < this.effects.size(); ++i) {
            // Only the template id 155 is checked, and the first match ends the loop.
            if (((Tile2)this.effects.elementAt(i)).template.id == 155) {
               return true;
            }
         }
      }

      return false;
   }

   public final boolean hasEffect(int id) {
      // A null stats makes this return false even when matching effects exist. Null list elements
      // are skipped.
      if (this.stats != null && this.effects != null) {
         for(int i = 0; i < this.effects.size(); ++i) {
            Tile2 effect;
            if ((effect = (Tile2)this.effects.elementAt(i)) != null && effect.template.id == id) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Counts effects by template rank, not id. The parameter shadows the rank field, and the result
    * is 0 when stats or effects is null.
    */
   public final int countEffects(int rank) {
      int count = 0;
      if (this.stats != null && this.effects != null) {
         for(int i = 0; i < this.effects.size(); ++i) {
            Tile2 effect;
            if ((effect = (Tile2)this.effects.elementAt(i)) != null && effect.template.rank == rank) {
               ++count;
            }
         }

         return count;
      }

      return count;
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[]{
            0, 1, 6, 7, 8, 9, 19, 10, 11, 12,
            13, 14, 15, 17, 18, 20, 21, 22, 23, 24,
            25, 26, 16, 3, 150, 5, 29, 33, 34, 71,
            2, 77, 4, 84, 43, 55, 47, 32, 104, 39,
            27, 28, 40, 50, 60, 85, -1, 155
      };
   }

   public static void clears() {
      constants = null;
   }
}
