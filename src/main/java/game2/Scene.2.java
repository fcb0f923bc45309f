package game2;

public abstract class Scene {
   public static ItemList idleState;
   public static ItemList activeState;
   public static ItemList pausedState;
   public static ItemList overState;

   public abstract void render(ScaledGraphics graphics);

   public abstract void update();

   public static void cinitclone() {
      // Shared by all scenes and created once at class load.
      idleState = new ItemList();
      activeState = new ItemList();
      pausedState = new ItemList();
      overState = new ItemList();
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
