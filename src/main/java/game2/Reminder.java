/*
 * Keeps the state of one owned item: its ItemInfo owner, a list of Tile2 entries (each a template
 * and an int code) and many counters and flags. It answers classification questions from the
 * owner's tier and category and from its own kind. Every numeric constant is read from
 * constantTable, which the static block fills before any instance exists. withPhase builds an
 * adjusted copy through copy(), so the receiver's entries keep their codes. refreshStatus sends a
 * slot action through PacketSender, at most once every five seconds, until ready is set.
 */
package game2;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Reminder {
    
    
    public ItemInfo owner;
    public ItemList entries;
    public int quantity;
    public int level;
    /** The times the item is used in a row (its details, MessageHandler 42; TimedRunner). */
    public int zone;
    /**
     * formatDateTime reads this as epoch milliseconds and formatElapsed reads it as a length of
     * time; zero or negative means unset to both.
     */
    public long timestampMillis;
    public boolean active;
    public int slot;
    public int phase;
    public int stage;
    public int lives;
    public int score;
    public int rank;
    public int kind;
    public boolean locked;
    public int tier;
    /**
     * These initializers read constantTable[0], which is 0, so hidden, limit, flagged and ready
     * start as false or 0; the table must already be filled when an instance is built.
     */
    public boolean hidden = constantTable[0] != 0;
    public Image icon;
    public int priority;
    public int limit = constantTable[0];
    public long elapsedMs = 0;
    public boolean flagged = constantTable[0] != 0;
    public Image source;
    public long lastSeenMs = 0;
    /**
     * Nothing in this class sets ready to true; refreshStatus only reads it.
     */
    public boolean ready = constantTable[0] != 0;
    /**
     * Starting at 0 means the first refreshStatus call always passes the five-second test.
     */
    public long lastRefreshMs = 0;
    /** GameLoop's upgrade queue: an upgrade of this item to pendingUpgrade was sent at upgradeTime. */
    public boolean upgrading;
    public long upgradeTime;
    public int pendingUpgrade;
    
    /**
     * reserve and bonus are private and are touched only by copy().
     */
    private int reserve;
    
    
    
    private int bonus;	
    
    private static int[] constantTable;
    
    static {
        // Registers the class and then fills constantTable; this order puts the table in place
        // before any field initializer reads it.
        Static.regClass(88);
        cinitclone();
    }
   
    
    /**
     * The list and each Tile2 are new, so changing code on a copy leaves this object's entries
     * alone. The owner and each entry's info object are shared. Tier, hidden, icon, priority,
     * limit, elapsedMs, flagged, source, lastSeenMs, ready and lastRefreshMs are not copied and
     * keep their defaults.
     */
    public final Reminder copy() {
    	Reminder clone = new Reminder();
    	clone.owner = this.owner;
    	if (this.entries != null) {
    		clone.entries = new ItemList();
    		for (int i = constantTable[0]; i < this.entries.size(); i++) {
    			Tile2 td =  new Tile2();
    			td.template = ((Tile2)this.entries.elementAt(i)).template;
    			td.code = ((Tile2)this.entries.elementAt(i)).code;
    			clone.entries.addElement(td);
    		}
    	}
    	clone.quantity = quantity;
    	clone.reserve = reserve;
    	clone.level = level;
    	clone.zone = zone;
    	clone.timestampMillis = timestampMillis;
    	clone.active = active;
    	clone.slot = this.slot;
    	clone.phase = this.phase;
    	clone.stage = this.stage;
    	clone.lives = lives;
    	clone.score = score;
    	clone.bonus = bonus;
    	clone.rank = rank;
    	clone.kind = kind;
    	clone.locked = locked;
    	return clone;
        
    }
    
    public final Reminder withPhase(int newPhase) {
        
        Reminder modified = this.copy();
        // The copy is marked active even when the phase does not change.
        modified.active = constantTable[1] != 0;
        // newLevel is the signed phase difference, not a level: phase 2 to 5 gives 3, and 5 to 2
        // gives -3, which lowers codes.
        int newLevel = newPhase - modified.phase;
        
        // With no difference the copy is returned with its codes and phase as they were.
        if (newLevel == 0) {
            
            return modified;
        }
        
        modified.phase = newPhase;
        
        // These edits change the copy's fresh Tile2 objects, so the receiver's codes stay the
        // same.
        if ((modified.entries != null)) {
            
            for (int i = constantTable[0]; i < modified.entries.size(); i++) {
                
                Tile2 td = (Tile2)modified.entries.elementAt(i);
                
                // Template ids 6 and 7 move by 15 per phase step.
                if ((td.template.id == constantTable[2]) || (td.template.id == constantTable[3])) {
                    
                    td.code += (newLevel * constantTable[12]);	
                    
                } else if ((td.template.id == constantTable[4]) || (td.template.id == constantTable[5]) || (td.template.id == constantTable[6])) {
                    
                    // Ids 8, 9 and 19 move by 10 per step; for example, id 8 with code 40 going
                    // from phase 2 to 5 becomes 40 + 3*10 = 70.
                    td.code += (newLevel * constantTable[7]);	
                    
                } else if ((td.template.id == constantTable[7]) || (td.template.id == constantTable[8]) ||
                          (td.template.id == constantTable[9]) || (td.template.id == constantTable[10]) ||
                          (td.template.id == constantTable[11]) || (td.template.id == constantTable[12]) ||
                          (td.template.id == constantTable[13]) || (td.template.id == constantTable[14]) ||
                          (td.template.id == constantTable[15])) {
                    
                    // Ids 10 to 15, 17, 18 and 20 move by 5 per step.
                    td.code += (newLevel * constantTable[25]);	
                    
                } else if ((td.template.id == constantTable[16]) ||
                           (td.template.id == constantTable[17]) ||
                           (td.template.id == constantTable[18]) ||
                           (td.template.id == constantTable[19]) ||
                           (td.template.id == constantTable[20]) ||
                           (td.template.id == constantTable[21])) {
                    
                    // Ids 21 to 26 move by 150 per step.
                    td.code += (newLevel * constantTable[24]);	
                    
                } else if (td.template.id == constantTable[22]) {
                    
                    // Id 16 moves by 3 per step; every other id keeps its code.
                    td.code += (newLevel * constantTable[23]);	
                }
            }
        }
        
        return modified;
    }
    
    public final boolean isEarlyOwner() {
        // True for an owner tier from 0 to 15 inclusive; a null owner throws NullPointerException.
        return ((owner.tier >= 0) && (owner.tier <= constantTable[12])) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isMidOwner() {
        // True for an owner tier from 29 to 33 inclusive.
        return ((constantTable[26] <= owner.tier) && (owner.tier <= constantTable[27])) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isOwnerReset() {
        
        // True only for owner tier 34.
        return (owner.tier == constantTable[28]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    
    public final String formatDateTime() {
        if (timestampMillis <= 0) {
            return Resources.unsetTimeText;
        }
        
        Calendar calendar = Calendar.getInstance();
        // The time zone ID is built by StringDecoder.decodePairs from the byte array, and the
        // fields below are read in that zone.
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decodePairs(new byte[]{0x00, 0x47, 0x00, 0x4D, 0x00, 0x54, 0x00, 0x2B, 0x00, 0x37})));
        calendar.setTime(new Date(timestampMillis));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        
        
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, so 1 is added.
        int month = calendar.get(Calendar.MONTH) + constantTable[1];
        int year = calendar.get(Calendar.YEAR);
        
        // Nothing is zero-padded, so minute 5 shows as 5. The order is day, separator, month,
        // separator, year, separator, hour, suffix, minute, suffix, and each separator or suffix
        // is decoded by decodePairs.
        return String.valueOf(day).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x2F})).concat(String.valueOf(month)).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x2F})).
                concat(String.valueOf(year)).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x20})).concat(String.valueOf(hour)).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x68})).
                concat(String.valueOf(min)).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x27}));
    }
    
    // Formats timestampMillis as a duration in the largest whole unit (months, weeks, days, hours, minutes).
    public final String formatElapsed() {
        if (timestampMillis <= 0) {
            return Resources.unsetTimeText;
        }
        
        // A time under 60 seconds matches no branch and returns this empty string rather than
        // unset text.
        String time = "";
        
        // 2592000 seconds is 30 days. Each branch truncates by integer division: 90000000 ms is
        // 90000 s, which is below a week but at least 86400, giving 1, a decoded separator, then
        // daysLabel.
        if (timestampMillis / 1000 >= 2592000) {
            time = String.valueOf(timestampMillis / 1000 / 2592000).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x20})).concat(Resources.monthsLabel);
        } else if (timestampMillis / 1000 >= 604800) {
            time = String.valueOf(timestampMillis / 1000 / 604800).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x20})).concat(Resources.weeksLabel);
        } else if (timestampMillis / 1000 >= 86400) {
            time = String.valueOf(timestampMillis / 1000 / 86400).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x20})).concat(Resources.daysLabel);
        } else if (timestampMillis / 1000 >= 3600) {
            time = String.valueOf(timestampMillis / 1000 / 3600).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x20})).concat(Resources.hoursLabel);
        } else if ((timestampMillis / 1000) >= 60) {
            time = String.valueOf((timestampMillis / 1000) / 60).concat(StringDecoder.decodePairs(new byte[]{0x00, 0x20})).concat(Resources.minutesLabel);
        }
        
        return time;
    }
    
    public final void expireIfStale() {
        // Zeroes the timestamp unless the owner tier is 29 to 33, after which both formatters
        // return unsetTimeText.
        if (!isMidOwner()) {timestampMillis = 0;}
    }
    
    public final boolean isSpecialKind() {
        // True for kind 5, 3, 4 or 39.
        return (kind == constantTable[25]) || (kind == constantTable[23]) || (kind == constantTable[32]) || (kind == constantTable[39]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isAnyKind() {
        // True for the isBigKind kinds plus 14, 15, 32 and 34; 34 is already in isBigKind.
        return isBigKind() ? constantTable[1] != 0 : (isKindEleven() || isKindTwelve() || isKindFortyOne() || isKindTwentyEight()) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isBigKind() {
        // True for kind 2, 6 or 8, any kind from 16 to 29 inclusive, and 34.
        return (kind == constantTable[15]) || (kind == constantTable[16]) || (kind == constantTable[17]) || (kind == constantTable[18]) || (kind == constantTable[19]) ||
                (kind == constantTable[20]) || (kind == constantTable[21]) || (kind == constantTable[40]) || (kind == constantTable[41]) || (kind == constantTable[26]) ||
                (kind == constantTable[22]) || (kind == constantTable[13]) || (kind == constantTable[14]) || (kind == constantTable[6]) || (kind == constantTable[30]) ||
                (kind == constantTable[2]) || (kind == constantTable[4])
                || (kind == constantTable[28]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isPairKind() {
        // True for kind 7 or 9.
        return (kind == constantTable[3]) || (kind == constantTable[5]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isKindEleven() {
        // Tests kind against 14.
        return (kind == constantTable[11]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isKindTwelve() {
        // Tests kind against 15.
        return (kind == constantTable[12]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isKindFortyOne() {
        // Tests kind against 32.
        return (kind == constantTable[37]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isKindTwentyEight() {
        // Tests kind against 34.
        return (kind == constantTable[28]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isTierMatched() {
        
        // Compares the value tierForZone derives from the owner category with phase: category 45
        // gives 12, so this matches only when phase is 12.
        return (tierForZone() == phase) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    /**
     * The upgrade level GameLoop's queue works on: the item's phase, or -1 while its entries (the
     * details the slot request brings) are not known.
     */
    public final int targetUpgrade() {
        return this.entries == null ? -1 : this.phase;
    }

    public final int tierForZone() {
        // Category 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, and 50 to 59 gives 14;
        // anything else, including 0, negatives and 60 or more, gives 16.
        return (owner.category >= constantTable[1]) && (owner.category < constantTable[15]) ? constantTable[32] : (owner.category >= constantTable[15]) &&
                (owner.category < constantTable[42]) ? constantTable[4] : (owner.category >= constantTable[42]) && (owner.category < constantTable[43]) ? constantTable[9] :
                (owner.category >= constantTable[43]) && (owner.category < constantTable[44]) ? constantTable[11] : constantTable[22];
    }
    
    public final boolean isOwnerInRange() {
        // True for owner tier 0, 2, 4, 6 or 8.
        return ((owner.tier == 0) || (owner.tier == constantTable[30]) || (owner.tier == constantTable[32]) || (owner.tier == constantTable[2]) || (owner.tier == constantTable[4])) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isOwnerOutOfRange() {
        // True for owner tier 3, 5, 7 or 9.
        return (owner.tier == constantTable[23]) || (owner.tier == constantTable[25]) || (owner.tier == constantTable[3]) || (owner.tier == constantTable[5]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    public final boolean isOwnerOne() {
        // True only for owner tier 1.
        return (owner.tier == constantTable[1]) ? constantTable[1] != 0 : constantTable[0] != 0;
    }
    
    
    public final int findMarkedValue() {
        if (entries != null) {
            for (int i = constantTable[0]; i < entries.size(); i++) {
                Tile2 td = (Tile2)entries.elementAt(i);
                // The first entry with template id 85 wins, and its code is returned.
                if (td.template.id == constantTable[45]) {
                    return td.code;
                }
            }
        }
        // Returns -1 when entries is null or has no id 85; an entry whose code is itself -1 gives
        // the same result.
        return constantTable[46];
    }
    
    
    
    public final boolean refreshStatus() {
    	// Once ready is true, this returns at once without sending anything.
    	if (ready) {return constantTable[1] != 0;}
    	// Throttles requests: a new slot action goes out only when more than 5000 ms have passed
    	// since the last one, and otherwise the method returns false.
    	if ((System.currentTimeMillis() - lastRefreshMs) > 5000L) {
    		// The time is stamped before the send, so if the send or the wait throws, the next
    		// attempt still waits out the five seconds.
    		lastRefreshMs = System.currentTimeMillis();
            PacketSender.getInstance().sendSlotAction(kind, level);
            // The result is whatever ready holds once Waiter.awaitReadyKTimed returns; it stays
            // false if nothing has set it by then.
            Waiter.awaitReadyKTimed();
            return ready;
        }
      
        return constantTable[0] != 0;
    }
    
    
    public final boolean hasMarkerFlag() {
        if (entries != null) {
            for (int i = constantTable[0]; i < entries.size(); i++) {
                Tile2 td = (Tile2)entries.elementAt(i);
                // Looks for any entry with template id 155.
                if (td.template.id == constantTable[47]) {
                    
                    return constantTable[1] != 0;
                }
            }
        }
        return constantTable[0] != 0;
    }
    
    public final boolean containsType(int itemType) {
        // A null owner gives false even when entries exist.
        if (owner == null || entries == null) {return constantTable[0] != 0;}
        for (int i = constantTable[0]; i < entries.size(); i++) {
            Tile2 td = (Tile2)entries.elementAt(i);
            // Null elements are skipped here, whereas findMarkedValue and hasMarkerFlag
            // dereference every element.
            if (td != null) {
                if (td.template.id == itemType) {
                    return constantTable[1] != 0;
                }
            }
        }
        return constantTable[0] != 0;
    }
    
    public final int countOfType(int operation) {
        int count = constantTable[0];
        if (owner == null || entries == null) {return count;}
        for (int i = constantTable[0]; i < entries.size(); i++) {
            Tile2 td = (Tile2)entries.elementAt(i);
            if (td != null) {
                // Matches on template.kind, not template.id as containsType does.
                if (td.template.kind == operation) {count++;}
            }
        }
        return count;
    }
    
    private static void initConstants() {
        // Indices act as named constants shared across methods, so changing one slot changes every
        // user: index 12 (15) is the isEarlyOwner upper bound, the withPhase step for ids 6 and 7,
        // and an id in withPhase's third group.
        constantTable = new int[48];
        constantTable[0] = 0;
        constantTable[1] = 1;
        constantTable[2] = 6;
        constantTable[3] = 7;
        constantTable[4] = 8;
        constantTable[5] = 9;
        constantTable[6] = 19;
        constantTable[7] = 10;
        constantTable[8] = 11;
        constantTable[9] = 12;
        constantTable[10] = 13;
        constantTable[11] = 14;
        constantTable[12] = 15;
        constantTable[13] = 17;
        constantTable[14] = 18;
        constantTable[15] = 20;
        constantTable[16] = 21;
        constantTable[17] = 22;
        constantTable[18] = 23;
        constantTable[19] = 24;
        constantTable[20] = 25;
        constantTable[21] = 26;
        constantTable[22] = 16;
        constantTable[23] = 3;
        constantTable[24] = 150;
        constantTable[25] = 5;
        constantTable[26] = 29;
        constantTable[27] = 33;
        constantTable[28] = 34;
        constantTable[29] = 71;
        constantTable[30] = 2;
        constantTable[31] = 77;
        constantTable[32] = 4;
        constantTable[33] = 84;
        constantTable[34] = 43;
        constantTable[35] = 55;
        constantTable[36] = 47;
        constantTable[37] = 32;
        constantTable[38] = 104;
        constantTable[39] = 39;
        constantTable[40] = 27;
        constantTable[41] = 28;
        constantTable[42] = 40;
        constantTable[43] = 50;
        constantTable[44] = 60;
        constantTable[45] = 85;
        constantTable[46] = -1;
        constantTable[47] = 155;
    }
    
    public static void cinitclone() {
        initConstants();
    }
    
    public static void clears() {
        // After this, constructors and every method that reads constantTable throw
        // NullPointerException until cinitclone runs again.
        constantTable = null;
    }
    
}
