/*
 * Runs one automatic round for the current game. When isFinished reports the game as finished, it
 * hands off to finishMoves. Otherwise it moves the player to marker 5 if needed, opens panel 4,
 * sends one request per occupied board cell and clears the engine's current screen. Every index
 * and distance used comes from the constants table. The static initializer fills that table after
 * registering the class, and clears empties it again.
 */
package app.settings;

public class AutoPlayTask extends Task {
    private static int[] constants;
    static { Static.regClass(168); cinitclone(); }

    public AutoPlayTask() {
        init();
    }

    @Override
    protected void execute() {
        if (isFinished(Game.current())) {
            finishMoves(constants[0] != 0);
        } else {
            // findMarker is called again for each coordinate rather than kept in a local. Only the
            // null test guards these calls.
            if (World.findMarker(constants[1]) != null) {
                // The player is moved only when either axis differs from the marker by more than
                // 22 units. A 30-unit gap in x triggers the move; 22 on both axes does not.
                boolean needsX = Math.abs(World.findMarker(constants[1]).posX - Game.current().posX) > constants[2];
                if (needsX || Math.abs(World.findMarker(constants[1]).posY - Game.current().posY) > constants[2]) {
                    Game.setPosition(World.findMarker(constants[1]).posX, World.findMarker(constants[1]).posY);
                    GameSession.sleepFor(1000L);
                }
            }
            World.getView().showPanel(constants[3]);
            GameSession.sleepFor(1000L);
            // The free-slot count only decides whether the loop runs at all. Each occupied board
            // cell from index 0 upward is then sent, with 100 ms between sends.
            int free = GameEngine.countFreeSlots();
            if (free > 0) {
                for (int i = constants[0]; i < Game.current().boardCells.length; i++) {
                    Item2 cell = Game.current().boardCells[i];
                    if (cell != null) {
                        PacketSender.getInstance().sendByteValueD(cell.power);
                        GameSession.sleepFor(100L);
                    }
                }
            }
            GameSession.sleepFor(2000L);
            // Clearing currentScreen after the final 2-second wait leaves no screen selected when
            // the round ends.
            GameEngine.currentScreen = null;
        }
    }

    @Override
    public String toString() {
        // Builds a 12-byte array by writing table values at table positions, then returns whatever
        // StringDecoder makes of it.
        byte[] bytes = new byte[constants[4]];
        int i = constants[0];
        bytes[i] = (byte) i;
        bytes[constants[5]] = (byte) constants[6];
        bytes[constants[7]] = (byte) constants[8];
        bytes[constants[9]] = (byte) constants[10];
        bytes[constants[3]] = (byte) constants[0];
        bytes[constants[1]] = (byte) constants[11];
        bytes[constants[12]] = (byte) constants[0];
        bytes[constants[13]] = (byte) constants[14];
        bytes[constants[15]] = (byte) constants[5];
        bytes[constants[16]] = (byte) constants[17];
        bytes[constants[18]] = (byte) constants[8];
        bytes[constants[19]] = (byte) constants[20];
        return StringDecoder.bytesToString(bytes);
    }

    /**
     * This is public so the table can be refilled after clears. The static initializer calls it
     * right after Static.regClass.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[21];
        // Entry 0 is both a loop start and, through constants[0] != 0, the literal false.
        constants[0] = 0;
        constants[1] = 5;
        constants[2] = 22;
        constants[3] = 4;
        constants[4] = 12;
        constants[5] = 1;
        constants[6] = 67;
        constants[7] = 2;
        constants[8] = 30;
        constants[9] = 3;
        constants[10] = -91;
        constants[11] = 116;
        constants[12] = 6;
        constants[13] = 7;
        constants[14] = 32;
        constants[15] = 8;
        constants[16] = 9;
        constants[17] = 17;
        constants[18] = 10;
        constants[19] = 11;
        constants[20] = -45;
    }

    /**
     * Once this runs the table is null, so execute or toString throws NullPointerException until
     * cinitclone refills it.
     */
    public static void clears() {
        constants = null;
    }
}
