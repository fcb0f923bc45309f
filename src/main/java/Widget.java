import javax.microedition.lcdui.Graphics;

public abstract class Widget {

   protected abstract void paint(Graphics graphics);

   protected abstract void handleKeyPress(int keyCode);

   protected abstract void handleKeyRelease(int keyCode);

   protected abstract void handlePointerPressed(int x, int y);

   protected abstract void handlePointerDragged(int x, int y);

   protected abstract void handlePointerReleased(int x, int y);

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      Static.regClass(91);
      cinitclone();
   }
}
