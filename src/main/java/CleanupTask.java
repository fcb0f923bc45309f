public class CleanupTask implements Runnable {
  private final int taskId;

  private static int[] constants;

  static {
    Static.regClass(52);
    cinitclone();
  }

  CleanupTask(final int taskId) {
    this.taskId = taskId;
  }

  @Override
  public final void run() {
    try {
      GameMap.followPathTo(this.taskId);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    System.gc();
    if (NetworkClient.getInstance().connected) {
      GameWorld.current().refresh();
    }
    MainGameCanvas.closeDialogs();
    MainGameCanvas.suspended = (CleanupTask.constants[0] != 0);
  }

  public static void cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    (constants = new int[1])[0] = (0x53 ^ 0x54) << " ".length() & ~((0xBE ^ 0xB9) << " ".length());
  }

  public static void clears() {
    constants = null;
  }
}
