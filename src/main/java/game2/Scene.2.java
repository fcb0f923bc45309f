package game2;

public abstract class Scene {
   public static SyncVector idleState;
   public static SyncVector activeState;
   public static SyncVector pausedState;
   public static SyncVector overState;

   public abstract void render(ScaledGraphics graphics);

   public abstract void update();

   public static void cinitclone() {
      // Shared by all scenes and created once at class load.
      idleState = new SyncVector();
      activeState = new SyncVector();
      pausedState = new SyncVector();
      overState = new SyncVector();
   }

   /**
    * After this call, the state vectors are null until cinitclone() runs again.
    */
   public static void clears() {
      idleState = null;
      activeState = null;
      pausedState = null;
      overState = null;
   }

   static {
      Static.regClass(20);
      cinitclone();
   }
}
