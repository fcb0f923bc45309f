package app.settings;

public final class MoveTask implements Runnable
{
    private final int index;
    private static int[] constants;
    
    static {
        Static.regClass(40);
        cinitclone();
    }
    
    MoveTask(final int index) {
        this.index = index;
    }
    
    @Override
    public final void run() {
        final Tower creature;
        final Tower tower = creature = World.findCreature(MoveTask.constants[0]);
        int cell = GameEngine.indexOfCell(MoveTask.constants[1]);
        // Fall back to the second cell when the first one is absent.
        if (cell == MoveTask.constants[2]) {
            cell = GameEngine.indexOfCell(MoveTask.constants[3]);
        }
        if (creature != null && creature.state != MoveTask.constants[4]) {
            if (cell == MoveTask.constants[2] && (Math.abs(tower.posX - Game.currentPlayer().posX) > MoveTask.constants[5] || Math.abs(tower.posY - Game.currentPlayer().posY) > MoveTask.constants[5])) {
                Game.moveTo(tower.posX, tower.posY);
            }
        }
        else {
            if (TileMap.levelIndex != MoveTask.constants[6] && TileMap.levelIndex != MoveTask.constants[7] && TileMap.levelIndex != MoveTask.constants[8] && TileMap.levelIndex != MoveTask.constants[9] && TileMap.levelIndex != MoveTask.constants[10] && TileMap.levelIndex != MoveTask.constants[11]) {
                return;
            }
            if ((cell = GameEngine.indexOfCell(MoveTask.constants[1])) < 0 && (cell = GameEngine.indexOfCell(MoveTask.constants[3])) < 0) {
                return;
            }
        }
        PacketSender.getInstance().sendBytePair(this.index, cell);
        try {
            Thread.sleep(100L);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
    
    public static void cinitclone() {
        buildStatics();
    }
    
    private static void buildStatics() {
        (MoveTask.constants = new int[12])[0] = (0x6 ^ 0xB);
        MoveTask.constants[1] = (0x44 ^ 0x61);
        MoveTask.constants[2] = -" ".length();
        MoveTask.constants[3] = (0xBF ^ 0x9C);
        MoveTask.constants[4] = (0x22 ^ 0x2D);
        MoveTask.constants[5] = (0xA7 ^ 0xAC) << " ".length();
        MoveTask.constants[6] = (0xC7 ^ 0xA4);
        MoveTask.constants[7] = (0xFF ^ 0x98);
        MoveTask.constants[8] = (0x78 ^ 0x3B) << " ".length();
        MoveTask.constants[9] = 90 + 83 - 104 + 66;
        MoveTask.constants[10] = (0x93 ^ 0x82) << "   ".length();
        MoveTask.constants[11] = 46 + 65 - -14 + 12;
    }
    
    public static void clears() {
        MoveTask.constants = null;
    }
}
