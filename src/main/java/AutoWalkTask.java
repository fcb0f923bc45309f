public final class AutoWalkTask implements Runnable {
  private final int slot;

  private static int[] constants;

  static {
    Static.regClass(40);
    cinitclone();
  }

  AutoWalkTask(final int slot) {
    this.slot = slot;
  }

  @Override
  public final void run() {
    final Creature2 creature = GameWorld.findCreature(AutoWalkTask.constants[0]);
    int indexOfCell = GameLoop.indexOfCell(AutoWalkTask.constants[1]);
    if (indexOfCell == AutoWalkTask.constants[2]) {
      indexOfCell = GameLoop.indexOfCell(AutoWalkTask.constants[3]);
    }
    if (creature != null && creature.state != AutoWalkTask.constants[4]) {
      if (indexOfCell == AutoWalkTask.constants[2] && (Math.abs(creature.tileX - Player.current().tileX) > AutoWalkTask.constants[5] || Math.abs(creature.tileY - Player.current().tileY) > AutoWalkTask.constants[5])) {
        Player.moveTo(creature.tileX, creature.tileY);
      }
    } else {
      if (GameMap.currentMapId != AutoWalkTask.constants[6] && GameMap.currentMapId != AutoWalkTask.constants[7] && GameMap.currentMapId != AutoWalkTask.constants[8] && GameMap.currentMapId != AutoWalkTask.constants[9] && GameMap.currentMapId != AutoWalkTask.constants[10] && GameMap.currentMapId != AutoWalkTask.constants[11]) {
        return;
      }
      indexOfCell = GameLoop.indexOfCell(AutoWalkTask.constants[1]);
      if (indexOfCell < 0 && (indexOfCell = GameLoop.indexOfCell(AutoWalkTask.constants[3])) < 0) {
        return;
      }
    }
    PacketSender.getInstance().sendSlotAction(this.slot, indexOfCell);
    try {
      Thread.sleep(100L);
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }
  }

  public static void cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    (constants = new int[12])[0] = (0x6 ^ 0xB);
    AutoWalkTask.constants[1] = (0x44 ^ 0x61);
    AutoWalkTask.constants[2] = -" ".length();
    AutoWalkTask.constants[3] = (0xBF ^ 0x9C);
    AutoWalkTask.constants[4] = (0x22 ^ 0x2D);
    AutoWalkTask.constants[5] = (0xA7 ^ 0xAC) << " ".length();
    AutoWalkTask.constants[6] = (0xC7 ^ 0xA4);
    AutoWalkTask.constants[7] = (0xFF ^ 0x98);
    AutoWalkTask.constants[8] = (0x78 ^ 0x3B) << " ".length();
    AutoWalkTask.constants[9] = 90 + 83 - 104 + 66;
    AutoWalkTask.constants[10] = (0x93 ^ 0x82) << "   ".length();
    AutoWalkTask.constants[11] = 46 + 65 - -14 + 12;
  }

  public static void clears() {
    constants = null;
  }
}
