/*
 * Holds one item's state and derives display text, category tests and a throttled server refresh
 * from it. Most tests compare kind, info.kind or info.category against entries of a static
 * constants table. That table must be filled by the static initializer or cinitclone() before any
 * instance is built or queried; after clears(), such calls throw NullPointerException until it is
 * filled again. copy() builds an independent effect list, which rescaleTo() relies on when it
 * shifts effect levels by slot distance. expiry is shown either as a calendar date or as a coarse
 * duration.
 */
package app.settings;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Item2 {
    public int id;
    public ItemInfo info;
    public ItemList effects;
    public int rank;
    private int stock;
    public int power;
    public int weight;
    public long expiry;
    public boolean hidden;
    public int tier;
    public int slotIndex;
    public int cost;
    public int value;
    public int limit;
    private int reserve;
    public int level;
    public int kind;
    public boolean locked;
    public Slot slot;
    public int quantity;
    public Image icon;
    public boolean active;
    public int state;
    public long lastTick;
    public boolean waiting;
    public long lastCheck;
    public boolean ready;
    public long lastRefresh;

    /**
     * Sets the four flags to false (constants[0] is zero) and state and the three timestamps to
     * zero; every other field keeps its Java default until a caller assigns it.
     */
    public Item2() {
        active = constants[0] != 0;
        state = constants[0];
        lastTick = 0L;
        waiting = constants[0] != 0;
        lastCheck = 0L;
        ready = constants[0] != 0;
        lastRefresh = 0L;
    }

    public final Item2 copy() {
        Item2 temp;
        (temp = new Item2()).info = info;
        if (effects != null) {
            // Each effect gets a new ItemSlot carrying the same info and level, so later level
            // edits on the copy leave this item's effects untouched.
            temp.effects = new ItemList();
            for (int i = constants[0]; i < effects.size(); ++i) {
                ItemSlot sc;
                (sc = new ItemSlot()).info = ((ItemSlot) effects.elementAt(i)).info;
                sc.level = ((ItemSlot) effects.elementAt(i)).level;
                temp.effects.addElement(sc);
            }
        }
        // Only the fields below are carried over; id, quantity, slot, icon and the refresh-state
        // fields start from constructor defaults on the copy.
        temp.rank = rank;
        temp.stock = stock;
        temp.power = power;
        temp.weight = weight;
        temp.expiry = expiry;
        temp.hidden = hidden;
        temp.tier = tier;
        temp.slotIndex = slotIndex;
        temp.cost = cost;
        temp.value = value;
        temp.limit = limit;
        temp.reserve = reserve;
        temp.level = level;
        temp.kind = kind;
        temp.locked = locked;
        return temp;
    }

    /**
     * Returns a rescaled copy and never edits this item. delta is the target minus the current
     * slotIndex: moving from 3 to 5 gives delta 2, so each matching effect gains two of its steps,
     * and a negative delta lowers levels the same way.
     */
    public final Item2 rescaleTo(int slot) {
        Item2 newItem = this.copy();
        // The copy is flagged hidden in every case, including when delta is zero and it is
        // returned with no other change.
        newItem.hidden = constants[1] != 0;
        int delta;
        if ((delta = slot - newItem.slotIndex) == 0) {
            return newItem;
        }
        newItem.slotIndex = slot;
        if (newItem.effects != null) {
            // Each effect level grows by a per-effect step for every slot moved
            for (int i = constants[0]; i < newItem.effects.size(); ++i) {
                ItemSlot effCopy = (ItemSlot) newItem.effects.elementAt(i);
                int effectId = effCopy.info.id;
                // Effect ids are matched against groups of constants in order; an id found in no
                // group keeps its level.
                if (effectId == constants[2] || effectId == constants[3]) {
                    effCopy.level += delta * constants[12];
                } else if (effectId == constants[4] || effectId == constants[5] || effectId == constants[6]) {
                    effCopy.level += delta * constants[7];
                } else if (effectId == constants[7] || effectId == constants[8] || effectId == constants[9]
                        || effectId == constants[10] || effectId == constants[11] || effectId == constants[12]
                        || effectId == constants[13] || effectId == constants[14] || effectId == constants[15]) {
                    effCopy.level += delta * constants[25];
                } else if (effectId == constants[16] || effectId == constants[17] || effectId == constants[18]
                        || effectId == constants[19] || effectId == constants[20] || effectId == constants[21]) {
                    effCopy.level += delta * constants[24];
                } else if (effectId == constants[22]) {
                    effCopy.level += delta * constants[23];
                }
            }
        }
        return newItem;
    }

    public final boolean hasShortRange() {
        // info must be non-null; kind is tested against the closed range from zero to
        // constants[12].
        if (info.kind >= 0 && info.kind <= constants[12]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final boolean hasMidRange() {
        // Closed range on info.kind, both ends included.
        if (constants[26] <= info.kind && info.kind <= constants[27]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final boolean isSpecialKind() {
        if (info.kind == constants[28]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Treats expiry as epoch milliseconds. It returns Strings.noTime when expiry is zero or
     * negative; otherwise it joins five Calendar fields, read in a fixed time zone, with
     * separators built by StringDecoder.
     */
    public final String getDateText() {
        if (expiry <= 0L) {
            return Strings.noTime;
        }
        // A new Calendar is made on each call, so no calendar state is shared between calls.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(StringDecoder.bytesToString(new byte[] {
                (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[31],
                (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[34],
                (byte) constants[0], (byte) constants[35] })));
        cal.setTime(new Date(expiry));
        int expHour = cal.get(constants[8]);
        int expMinute = cal.get(constants[9]);
        int expDay = cal.get(constants[25]);
        int expMonth = cal.get(constants[30]) + constants[1];
        int expYear = cal.get(constants[1]);
        String timeStr = expDay + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[36] })
               + expMonth + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[36] })
               + expYear + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[37] })
               + expHour + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[38] })
               + expMinute + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[39] });
        return timeStr;
    }

    /**
     * Reads expiry as a length of time: it is turned into seconds and shown in the largest unit it
     * reaches, truncated, with 30-day months. For example, 90,000,000 ms is 90,000 s, which is
     * below a week but at least 86,400, so it gives 1, a separator and Strings.days. Under 60
     * seconds the result is the empty string.
     */
    public final String getAgeText() {
        if (expiry <= 0L) {
            return Strings.noTime;
        }
        String remaining = "";
        if (this.expiry / 1000L >= 2592000L) {
            remaining = this.expiry / 1000L / 2592000L + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[37] }) + Strings.months;
        } else if (this.expiry / 1000L >= 604800L) {
            remaining = this.expiry / 1000L / 604800L + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[37] }) + Strings.weeks;
        } else if (this.expiry / 1000L >= 86400L) {
            remaining = this.expiry / 1000L / 86400L + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[37] }) + Strings.days;
        } else if (this.expiry / 1000L >= 3600L) {
            remaining = this.expiry / 1000L / 3600L + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[37] }) + Strings.hours;
        } else if (this.expiry / 1000L >= 60L) {
            remaining = this.expiry / 1000L / 60L + StringDecoder.bytesToString(new byte[] { (byte) constants[0], (byte) constants[37] }) + Strings.minutes;
        }
        return remaining;
    }

    /**
     * Items in the mid range keep their expiry; all others drop it, after which both text methods
     * return Strings.noTime.
     */
    public final void expire() {
        if (!this.hasMidRange()) {
            expiry = 0L;
        }
    }

    public final boolean isMinorType() {
        // True only when kind equals one of the four listed constants.
        if (kind != constants[25] && kind != constants[23] && kind != constants[32] && kind != constants[39]) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * True when isActiveType holds or any of the four single-kind tests matches.
     */
    public final boolean isEligible() {
        if (this.isActiveType()) {
            return constants[1] != 0;
        }
        if (!this.isKindFourteen() && !this.isKindFifteen() && !this.isKindThirtyTwo() && !this.isKindThirtyFour()) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * True when kind equals any of the eighteen listed constants.
     */
    public final boolean isActiveType() {
        if (kind != constants[15] && kind != constants[16] && kind != constants[17] && kind != constants[18]
                && kind != constants[19] && kind != constants[20] && kind != constants[21] && kind != constants[40]
                && kind != constants[41] && kind != constants[26] && kind != constants[22] && kind != constants[13]
                && kind != constants[14] && kind != constants[6] && kind != constants[30] && kind != constants[2]
                && kind != constants[4] && kind != constants[28]) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    public final boolean isPairedType() {
        if (kind != constants[3] && kind != constants[5]) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * These single-kind tests read the item's own kind, not info.kind.
     */
    public final boolean isKindFourteen() {
        if (kind == constants[11]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final boolean isKindFifteen() {
        if (kind == constants[12]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final boolean isKindThirtyTwo() {
        if (kind == constants[37]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final boolean isKindThirtyFour() {
        if (kind == constants[28]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Compares the slot derived from info.category with the stored slotIndex.
     */
    public final boolean matchesSlot() {
        if (this.getSlot() == this.slotIndex) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Maps info.category through consecutive half-open ranges, each to one slot value. A category
     * below one, such as zero or a negative value, or one at or above constants[44], falls through
     * to constants[22].
     */
    public final int getSlot() {
        if (info.category >= constants[1] && info.category < constants[15]) {
            return constants[32];
        }
        if (info.category >= constants[15] && info.category < constants[42]) {
            return constants[4];
        }
        if (info.category >= constants[42] && info.category < constants[43]) {
            return constants[9];
        }
        return info.category >= constants[43] && info.category < constants[44] ? constants[11] : constants[22];
    }

    /**
     * Tests info.kind, unlike isActiveType, which tests kind.
     */
    public final boolean isRangedType() {
        if (info.kind != 0 && info.kind != constants[30] && info.kind != constants[32] && info.kind != constants[2]
                && info.kind != constants[4]) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    public final boolean isMeleeType() {
        if (info.kind != constants[23] && info.kind != constants[25] && info.kind != constants[3]
                && info.kind != constants[5]) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    public final boolean isSingleKind() {
        if (info.kind == constants[1]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Returns the level of the first effect whose id equals constants[45]. It returns minus one
     * (constants[46]) when none matches or effects is null.
     */
    public final int getEffectValue() {
        if (this.effects != null) {
            for (int i = constants[0]; i < this.effects.size(); ++i) {
                if (((ItemSlot) this.effects.elementAt(i)).info.id == constants[45]) {
                    return ((ItemSlot) this.effects.elementAt(i)).level;
                }
            }
        }
        return constants[46];
    }

    /**
     * Returns true at once if ready is already set. Otherwise it acts only when more than five
     * seconds have passed since lastRefresh, which always holds on the first call since
     * lastRefresh starts at zero. It stamps lastRefresh before sending, so the window starts at
     * the send, then sends kind and power, blocks in Waiter.awaitLongResult and returns ready as
     * it stands after the wait. Within the window it returns false without sending.
     */
    public final boolean refreshIfStale() {
        if (this.ready) {
            return constants[1] != 0;
        }
        // Requests fresh state at most once every five seconds
        if (System.currentTimeMillis() - this.lastRefresh > 5000L) {
            this.lastRefresh = System.currentTimeMillis();
            PacketSender.getInstance().sendByteAndByte(this.kind, this.power);
            Waiter.awaitLongResult();
            return this.ready;
        }
        return constants[0] != 0;
    }

    /**
     * True if any effect id equals constants[47]; false when effects is null.
     */
    public final boolean hasFlagEffect() {
        if (this.effects != null) {
            for (int i = constants[0]; i < this.effects.size(); ++i) {
                if (((ItemSlot) this.effects.elementAt(i)).info.id == constants[47]) {
                    return constants[1] != 0;
                }
            }
        }
        return constants[0] != 0;
    }

    /**
     * Needs both info and effects to be non-null, skips null entries and stops at the first effect
     * whose id matches.
     */
    public final boolean hasEffect(int id) {
        if (this.info != null && this.effects != null) {
            for (int i = constants[0]; i < this.effects.size(); ++i) {
                ItemSlot effect;
                if ((effect = (ItemSlot) this.effects.elementAt(i)) != null && effect.info.id == id) {
                    return constants[1] != 0;
                }
            }
        }
        return constants[0] != 0;
    }

    /**
     * Matches on each effect's info.rank, not its id, and each duplicate adds one. It returns zero
     * when info or effects is null or nothing matches.
     */
    public final int countEffects(int id) {
        int count = constants[0];
        if (this.info != null && this.effects != null) {
            for (int i = constants[0]; i < this.effects.size(); ++i) {
                ItemSlot effect;
                if ((effect = (ItemSlot) this.effects.elementAt(i)) != null && effect.info.rank == id) {
                    ++count;
                }
            }
            return count;
        }
        return count;
    }

    // Integer constants used by this class; filled by cinitclone() and released by clears()
    private static int[] constants;

    static {
        // Registers the class before building the table; the constructor and every instance method
        // read it, so it must exist before the first Item2 is used.
        Static.regClass(88);
        cinitclone();
    }

    /**
     * Rebuilds the table; call it again after clears() before using any Item2.
     */
    public static void cinitclone() {
        Item2.initConstants();
    }

    private static void initConstants() {
        // Allocates 48 entries. Each value is a fixed integer expression: constants[0] is zero,
        // constants[1] is one and constants[46] is minus one.
        Item2.constants = new int[48];
        Item2.constants[0] = (0x61 ^ 0x42) & ~(0x3c ^ 0x1f);
        Item2.constants[1] = " ".length();
        Item2.constants[2] = "   ".length() << " ".length();
        Item2.constants[3] = 0x91 ^ 0x96;
        Item2.constants[4] = " ".length() << "   ".length();
        Item2.constants[5] = 0xf ^ 6;
        Item2.constants[6] = 0x77 ^ 0x64;
        Item2.constants[7] = (0xa ^ 0xf) << " ".length();
        Item2.constants[8] = 0x76 ^ 0x7d;
        Item2.constants[9] = "   ".length() << (" ".length() << " ".length());
        Item2.constants[10] = 0x5c ^ 0x51;
        Item2.constants[11] = (0x29 ^ 0x2e) << " ".length();
        Item2.constants[12] = 0x7a ^ 0x75;
        Item2.constants[13] = 0x88 ^ 0x99;
        Item2.constants[14] = (0x71 ^ 0x78) << " ".length();
        Item2.constants[15] = (0x62 ^ 0x67) << (" ".length() << " ".length());
        Item2.constants[16] = 0x8e ^ 0x9b;
        Item2.constants[17] = (0x92 ^ 0x99) << " ".length();
        Item2.constants[18] = 0x1c ^ 0xb;
        Item2.constants[19] = "   ".length() << "   ".length();
        Item2.constants[20] = 3 ^ 0x1a;
        Item2.constants[21] = (0xcb ^ 0xc6) << " ".length();
        Item2.constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Item2.constants[23] = "   ".length();
        Item2.constants[24] = (0xc2 ^ 0x89) << " ".length();
        Item2.constants[25] = 0xa5 ^ 0xa0;
        Item2.constants[26] = 0x4d ^ 0x50;
        Item2.constants[27] = 0x70 ^ 0x51;
        Item2.constants[28] = (0x72 ^ 0x63) << " ".length();
        Item2.constants[29] = 0x3d ^ 0x7a;
        Item2.constants[30] = " ".length() << " ".length();
        Item2.constants[31] = 0x67 ^ 0x2a;
        Item2.constants[32] = " ".length() << (" ".length() << " ".length());
        Item2.constants[33] = (0x3a ^ 0x2f) << (" ".length() << " ".length());
        Item2.constants[34] = 0x22 ^ 9;
        Item2.constants[35] = 0x9a ^ 0xad;
        Item2.constants[36] = 0x31 ^ 0x1e;
        Item2.constants[37] = " ".length() << (0xad ^ 0xa8);
        Item2.constants[38] = (0x9b ^ 0x96) << "   ".length();
        Item2.constants[39] = 0x8e ^ 0xa9;
        Item2.constants[40] = 0xde ^ 0xc5;
        Item2.constants[41] = (0x5a ^ 0x5d) << (" ".length() << " ".length());
        Item2.constants[42] = (0x22 ^ 0x27) << "   ".length();
        Item2.constants[43] = (0x47 ^ 0x5e) << " ".length();
        Item2.constants[44] = (0x87 ^ 0x88) << (" ".length() << " ".length());
        Item2.constants[45] = 0x53 ^ 6;
        Item2.constants[46] = -" ".length();
        Item2.constants[47] = 103 + 93 - 54 + 13;
    }

    /**
     * Drops the table; until cinitclone runs again, constructing an Item2 or calling its tests
     * throws NullPointerException.
     */
    public static void clears() {
        Item2.constants = null;
    }
}
