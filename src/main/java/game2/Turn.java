/*
 * Runs a single-step action that either delegates to the blocked handler or walks the player near
 * unit 5, opens panel 4 and sends use requests for held cells. Literals come from the offsets
 * table, which cinitclone fills and clears empties.
 */
package game2;

/**
 * Final turn action: once the player is not blocked, it moves near unit 5, picks 4 and uses every
 * held item before clearing GameLoop.currentScreen.
 */
public class Turn
extends Action {
    /**
     * Literal table indexed by every method of this class, and it also serves as the byte-position
     * and value source for toString.
     */
    private static int[] offsets;

    static {
        Static.regClass(168);
        Turn.cinitclone();
    }

    public Turn() {
        // reset prepares the inherited Action state before the first update.
        this.reset();
    }

    @Override
    protected void update() {
        if (this.isBlocked(Player.current())) {
            // The blocked case is handed to the inherited handler with false.
            this.handleBlocked(offsets[0] != 0);
        } else {
            // The move happens only when the player is more than 22 tiles from unit 5 on either
            // axis.
            if (Viewport.findUnit(offsets[1]) != null && (Math.abs(Viewport.findUnit(offsets[1]).x - Player.current().x) > offsets[2] || Math.abs(Viewport.findUnit(offsets[1]).y - Player.current().y) > offsets[2])) {
                Player.moveTo(Viewport.findUnit(offsets[1]).x, Viewport.findUnit(offsets[1]).y);
                GameUtil.sleepFor(1000L);
            }
            Viewport.getInstance().openPanel(offsets[3]);
            GameUtil.sleepFor(1000L);
            // The free deck slot count is checked once, and then every non-null cell is sent, with
            // a 100 ms pause between requests.
            if (GameLoop.countFreeDeckSlots() > 0) {
                for (int slot = offsets[0]; slot < Player.current().cells.length; slot++) {
                    Reminder reminder = Player.current().cells[slot];
                    if (reminder != null) {
                        PacketSender.getInstance().sendUseItem(reminder.level);
                        GameUtil.sleepFor(100L);
                    }
                }
            }
            GameUtil.sleepFor(2000L);
            // Clearing currentScreen after a 2 s pause is what ends this action's visible step.
            GameLoop.currentScreen = null;
        }
    }

    @Override
    public String toString() {
        // Fills a 12-byte array at positions and with values taken from offsets, then passes it to
        // StringDecoder.decodePairs for the result.
        byte[] byArray = new byte[offsets[4]];
        byArray[offsets[0]] = (byte)offsets[0];
        byArray[offsets[5]] = (byte)offsets[6];
        byArray[offsets[7]] = (byte)offsets[8];
        byArray[offsets[9]] = (byte)offsets[10];
        byArray[offsets[3]] = (byte)offsets[0];
        byArray[offsets[1]] = (byte)offsets[11];
        byArray[offsets[12]] = (byte)offsets[0];
        byArray[offsets[13]] = (byte)offsets[14];
        byArray[offsets[15]] = (byte)offsets[5];
        byArray[offsets[16]] = (byte)offsets[17];
        byArray[offsets[18]] = (byte)offsets[8];
        byArray[offsets[19]] = (byte)offsets[20];
        return StringDecoder.decodePairs(byArray);
    }

    public static void cinitclone() {
        Turn.fillConstants();
    }

    private static void fillConstants() {
        // Builds the 21-entry table once per class load or after clears.
        Turn.offsets = new int[21];
        Turn.offsets[0] = 0;
        Turn.offsets[1] = 5;
        Turn.offsets[2] = 22;
        Turn.offsets[3] = 4;
        Turn.offsets[4] = 12;
        Turn.offsets[5] = 1;
        Turn.offsets[6] = 67;
        Turn.offsets[7] = 2;
        Turn.offsets[8] = 30;
        Turn.offsets[9] = 3;
        Turn.offsets[10] = -91;
        Turn.offsets[11] = 116;
        Turn.offsets[12] = 6;
        Turn.offsets[13] = 7;
        Turn.offsets[14] = 32;
        Turn.offsets[15] = 8;
        Turn.offsets[16] = 9;
        Turn.offsets[17] = 17;
        Turn.offsets[18] = 10;
        Turn.offsets[19] = 11;
        Turn.offsets[20] = -45;
    }

    public static void clears() {
        // Subsequent calls to update or toString need cinitclone first.
        Turn.offsets = null;
    }
}
