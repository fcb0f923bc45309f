/*
 * Holds shared static timer state with no logic of its own: a tick count, the last tick time and a
 * pause flag, which clears sets back to 0, 0 and false.
 */
package game2;

public final class GameTimer {
  public static int ticks;
  public static long lastTick;
  public static boolean paused;

  static {
    Static.regClass(154);
    cinitclone();
  }

  public static void cinitclone() {
  }

  public static void clears() {
    ticks = 0;
    lastTick = 0L;
    paused = false;
  }
}
