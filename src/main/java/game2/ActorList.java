/*
 * Keeps a list of AttachedEffect entries and drives them through painting and per-frame updating.
 * The two paint methods walk the same list and differ only in calling paint or paintOverlay. Both
 * work out a vertical offset, adding the parallax value and constants[1] for entries flagged
 * shifted. The two tick methods follow the same steps: they update entries, drop those that report
 * dead, then clear the whole list for two transition id and direction pairs. Every method reads
 * the static constants table, which the static initializer fills and clears() sets to null.
 */
package game2;

/**
 * Holds an actor's attached effects in paint and update order. Index 0 is painted first, so
 * later entries draw over earlier ones.
 */
public class ActorList {
    /**
     * Every method casts elements to AttachedEffect, so storing any other type fails with
     * ClassCastException; null slots are skipped.
     */
    public ItemList entries = new ItemList();
    /**
     * Shared table holding the loop start, the Y adjustment and the transition values; calling any
     * method after clears() dereferences null.
     */
    private static int[] constants;

    public final void paintEntries(ScaledGraphics g, int scrollX, int offsetY, int parallaxY)
    {
        for (int i = ActorList.constants[0]; i < this.entries.size(); i++) {
            AttachedEffect act;
            if ((act = (AttachedEffect)this.entries.elementAt(i)) != null) {
                int finalY = offsetY;
                // Only shifted entries get the parallax shift plus constants[1]. With offsetY 10
                // and parallaxY 4, a shifted entry is drawn at 14 + constants[1] and an unshifted
                // one at 10.
                if (act.shifted) {
                    finalY = offsetY + parallaxY + ActorList.constants[1];
                }
                act.paint(g, scrollX, finalY);
            }
        }
    }

    public final void paintOverlays(ScaledGraphics g, int scrollX, int offsetY, int parallaxY)
    {
        for (int i = ActorList.constants[0]; i < this.entries.size(); i++) {
            AttachedEffect act;
            if ((act = (AttachedEffect)this.entries.elementAt(i)) != null) {
                int finalY = offsetY;
                if (act.shifted) {
                    finalY = offsetY + parallaxY + ActorList.constants[1];
                }
                act.paintOverlay(g, scrollX, finalY);
            }
        }
    }

    public final void tickEntries(byte transId, int transDir)
    {
        for (int i = ActorList.constants[0]; i < this.entries.size(); i++) {
            AttachedEffect act;
            if ((act = (AttachedEffect)this.entries.elementAt(i)) != null) {
                act.update();
                // dead is read right after update, so an entry that dies during this call is
                // removed in the same tick.
                if (act.dead) {
                    this.entries.removeElement(act);
                }
            }
        }

        // certain transitions drop every entry
        if (transId == 0 && transDir == ActorList.constants[2]) {
            this.entries.removeAllElements();
        }
        // The second pair tests transDir against zero rather than a table value. Either match
        // empties the list, and only after the updates above have run.
        if (transId == ActorList.constants[3] && transDir == 0) {
            this.entries.removeAllElements();
        }
    }

    /**
     * Performs the same update, removal and clearing steps as tickEntries, so callers get
     * identical results from either.
     */
    public final void tickOverlays(byte transId, int transDir)
    {
        for (int i = ActorList.constants[0]; i < this.entries.size(); i++) {
            AttachedEffect act;
            if ((act = (AttachedEffect)this.entries.elementAt(i)) != null) {
                act.update();
                if (act.dead) {
                    this.entries.removeElement(act);
                }
            }
        }

        if (transId == 0 && transDir == ActorList.constants[2]) {
            this.entries.removeAllElements();
        }
        if (transId == ActorList.constants[3] && transDir == 0) {
            this.entries.removeAllElements();
        }
    }

    public static void cinitclone() {
        fillConstants();
    }

    private static void fillConstants() {
        constants = new int[4];
        constants[0] = (4 ^ 0x15) << (" ".length() << " ".length()) & ~((0xb8 ^ 0xa9) << (" ".length() << " ".length()));
        constants[1] = " ".length() << (" ".length() << " ".length());
        constants[2] = (0x73 ^ 0x74) << " ".length();
        constants[3] = " ".length();
    }

    /**
     * Drops the table, so cinitclone must run again before any method here can be used.
     */
    public static void clears() {
        ActorList.constants = null;
    }

    static {
        // Registers the class with Static under id 150 before the table is built.
        Static.regClass(150);
        cinitclone();
    }
}
