/*
 * Runnable that picks an index n and sends it with the stored target as a byte pair, then pauses
 * 100 ms. If unit 13 exists and its state is not 15, it may first move the player to that unit.
 * Otherwise it proceeds only on one of six listed levels and only when a unit index is found.
 */
package game2;

public final class ClickRunnable implements Runnable {
  private final int target;
  private static int[] constants;

  static {
    Static.regClass(40);
    cinitclone();
  }

  ClickRunnable(int target) {
    this.target = target;
  }

  @Override
  public final void run() {
    Unit unit = Viewport.findUnit(constants[0]);
    int n;
    // Falls back from unit 37 to unit 35 when the first lookup gives -1.
    if ((n = GameLoop.indexOfUnit(constants[1])) == constants[2]) {
      n = GameLoop.indexOfUnit(constants[3]);
    }
    // constants[4] is 15; a missing unit, or one in that state, takes the level check instead.
    if (unit != null && unit.state != constants[4]) {
      // Moves only when no index was found and the unit is more than 22 away on either axis. For
      // example, a 30-tile x gap moves the player, while a 10 by 10 gap does not. In this branch n
      // stays -1 and is still sent below.
      if (n == constants[2]
          && (Math.abs(unit.x - Player.current().x) > constants[5] || Math.abs(unit.y - Player.current().y) > constants[5])) {
        Player.moveTo(unit.x, unit.y);
      }
    } else {
      // The accepted levels are 99, 103, 134, 135, 136 and 137; any other level ends the run
      // without sending.
      if (TileMap.currentLevel != constants[6]
          && TileMap.currentLevel != constants[7]
          && TileMap.currentLevel != constants[8]
          && TileMap.currentLevel != constants[9]
          && TileMap.currentLevel != constants[10]
          && TileMap.currentLevel != constants[11]) {
        return;
      }
      // Recomputes n in the same order, 37 then 35, and returns when both lookups are negative.
      if ((n = GameLoop.indexOfUnit(constants[1])) < 0 && (n = GameLoop.indexOfUnit(constants[3])) < 0) {
        return;
      }
    }
    PacketSender.getInstance().sendBytePair(target, n);
    try {
      Thread.sleep(100L);
    } catch (InterruptedException interruptedException) {
      interruptedException.printStackTrace();
    }
  }

  public static void cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    constants = new int[12];
    constants[0] = 6 ^ 0xb;
    constants[1] = 0x44 ^ 0x61;
    constants[2] = -1;
    constants[3] = 0xbf ^ 0x9c;
    constants[4] = 0x22 ^ 0x2d;
    constants[5] = (0xa7 ^ 0xac) << 1;
    constants[6] = 0xc7 ^ 0xa4;
    constants[7] = 0xff ^ 0x98;
    constants[8] = (0x78 ^ 0x3b) << 1;
    constants[9] = 90 + 83 - 104 + 66;
    constants[10] = (0x93 ^ 0x82) << "   ".length();
    constants[11] = 46 + 65 - -14 + 12;
  }

  public static void clears() {
    constants = null;
  }
}
