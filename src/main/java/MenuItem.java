/*
 * Represents a clickable on-screen button, either an icon or a label over a button background, at
 * a fixed position. Each frame, updateHover tests the shared Pointer state against the item's
 * bounds plus a margin, and press calls trigger when a click completes inside. trigger sends the
 * command and data to the item's own handler, or to the MainScreen singleton when no handler is
 * set.
 */
import javax.microedition.lcdui.Image;

public final class MenuItem {
   public String label;
   public String[] options;
   public CommandHandler handler;
   public Image icon;
   public int posX;
   public int posY;
   /**
    * Only values above zero make trigger dispatch anything.
    */
   public int command;
   public int width;
   public int height;
   public boolean hovered;
   public Object data;
   private Image normalImage;
   private Image pressedImage;

   public MenuItem(String label, CommandHandler handler, int command, Object data, int posX, int posY) {
      this.posX = 0;
      this.posY = 0;
      // Width and height are read from Layout once, when the item is built, so later changes to
      // Layout do not resize existing items.
      this.width = Layout.buttonWidth;
      this.height = Layout.buttonHeight;
      this.hovered = false;
      this.label = label;
      this.command = command;
      this.handler = handler;
      this.data = data;
      this.posX = posX;
      this.posY = posY;
      this.width = Layout.buttonWidth;
      this.height = Layout.buttonHeight;
      this.normalImage = null;
      this.pressedImage = null;
   }

   /**
    * Position stays at 0,0, so press never fires for this item unless posX and posY are set later.
    */
   public MenuItem(String label, CommandHandler handler, int command, Object data) {
      this.posX = 0;
      this.posY = 0;
      this.width = Layout.buttonWidth;
      this.height = Layout.buttonHeight;
      this.hovered = false;
      this.label = label;
      this.command = command;
      this.handler = handler;
      this.data = data;
   }

   public MenuItem(String label, int command, Object data) {
      this.posX = 0;
      this.posY = 0;
      this.width = Layout.buttonWidth;
      this.height = Layout.buttonHeight;
      this.hovered = false;
      this.label = label;
      this.command = command;
      this.data = data;
   }

   public MenuItem(String label, int command) {
      this.posX = 0;
      this.posY = 0;
      this.width = Layout.buttonWidth;
      this.height = Layout.buttonHeight;
      this.hovered = false;
      this.label = label;
      this.command = command;
   }

   public MenuItem(String label, int id, int posX, int posY) {
      this.posX = 0;
      this.posY = 0;
      this.width = Layout.buttonWidth;
      this.height = Layout.buttonHeight;
      this.hovered = false;
      this.label = label;
      // Command is fixed at 0 here, so trigger does nothing for items built with this constructor.
      this.command = 0;
      this.posX = posX;
      this.posY = posY;
   }

   public final void trigger() {
      if (this.command > 0) {
         if (this.handler != null) {
            this.handler.handleCommand(this.command, this.data);
         } else {
            MainScreen.getInstance().handleCommand(this.command, this.data);
         }
      }

   }

   public final void paint(Renderer renderer) {
      if (this.icon != null) {
         // When an icon is set, it is drawn with anchor 3, offset by half its size, and no label
         // is drawn.
         renderer.drawImage(this.icon, this.posX + Renderer.getImageWidth(this.icon) / 2, this.posY + Renderer.getImageHeight(this.icon) / 2, 3);
      } else {
         if (this.label != "") {
            // The hover state chooses which background image sits behind the label.
            if (!this.hovered) {
               renderer.drawImage(MainScreen.buttonImage, this.posX, this.posY, 0);
            } else {
               renderer.drawImage(MainScreen.buttonHoverImage, this.posX, this.posY, 0);
            }
         }

         // The label is always drawn at a fixed offset of 36,6 from the item position, using
         // anchor 2.
         BitmapFont.labelFont.drawString(renderer, this.label, this.posX + 36, this.posY + 6, 2);
      }

   }

   public final boolean updateHover() {
      // Reset on every call, so hovered reflects only the current pointer state. The hit area
      // grows by 3 px on each side: an 80x30 item at 10,20 is tested as 7,17,86,36.
      this.hovered = false;
      if (Pointer.isInside(this.posX - 3, this.posY - 3, this.width + 6, this.height + 6)) {
         if (Pointer.pressed) {
            this.hovered = true;
         }

         // A press alone only highlights the item; true needs both the clicked and released flags
         // while the pointer is inside.
         if (Pointer.clicked && Pointer.released) {
            return true;
         }
      }

      return false;
   }

   public final void press() {
      // Because of the short-circuit, updateHover only runs for items at positive coordinates.
      if (this.posX > 0 && this.posY > 0 && this.updateHover()) {
         this.trigger();
         // Clearing the shared pressed flag keeps later updateHover calls from marking items
         // hovered until Pointer sets it again.
         Pointer.pressed = false;
         this.hovered = false;
      }

   }
   
   /**
    * Built by the static initializer; clears() drops it until cinitclone runs again.
    */
   private static int[] constants;
   public static void cinitclone(){initConstants();}
   private static void  initConstants(){constants = new int[6]; constants[ 0 ] = (0x7d^0x72)&~(0xa2^0xad);constants[ 1 ] = " ".length()<<" ".length();constants[ 2 ] = "   ".length();constants[ 3 ] = (0x74^0x7d)<<(" ".length()<<" ".length());constants[ 4 ] = "   ".length()<<" ".length();constants[ 5 ] = " ".length();}
   public static void clears(){constants = null;}
   static{Static.regClass(99);cinitclone();}
}
