public final class SessionState {
  public static int counter;

  public static long timestamp;

  public static boolean paused;

  static {
    Static.regClass(154);
    cinitclone();
  }

  public static void cinitclone() {
  }

  public static void clears() {
    counter = 0;
    timestamp = 0L;
    paused = false;
  }
}
