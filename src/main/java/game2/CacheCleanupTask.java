/*
 * Runnable that calls TileMap.findPath for the stored level, printing and swallowing any
 * exception. It then requests garbage collection, closes the viewport only while connected, closes
 * the menu and clears GameScreen2.paused.
 */
package game2;

public class CacheCleanupTask implements Runnable {
  private final int cacheLevel;
  private static int[] constants;

  static {
    Static.regClass(52);
    cinitclone();
  }

  CacheCleanupTask(int l) {
    cacheLevel = l;
  }

  @Override
  public final void run() {
    try {
      TileMap.findPath(cacheLevel);
    } catch (Exception re) {
      re.printStackTrace();
    }
    System.gc();
    if (ConnectionManager.getInstance().connected) {
      Viewport.getInstance().close();
    }
    GameScreen2.closeMenu();
    // constants[0] is (7<<1) & ~(7<<1), which is 0, so paused becomes false.
    GameScreen2.paused = constants[0] != 0;
  }

  public static void cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    constants = new int[1];
    constants[0] = (0x53 ^ 0x54) << " ".length() & ~((0xbe ^ 0xb9) << " ".length());
  }

  public static void clears() {
    constants = null;
  }
}
