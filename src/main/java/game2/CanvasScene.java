package game2;

import javax.microedition.lcdui.Graphics;

public abstract class CanvasScene {

   protected abstract void paint(Graphics graphics);

   protected abstract void keyPressed(int keyCode);

   protected abstract void keyReleased(int keyCode);

   protected abstract void pointerPressed(int x, int y);

   protected abstract void pointerDragged(int x, int y);

   protected abstract void pointerReleased(int x, int y);

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      Static.regClass(91);
      cinitclone();
   }
}
