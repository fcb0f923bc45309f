package app.settings;

import javax.microedition.lcdui.Image;

/**
 * Menu item implementation and handling.
 */
public final class MenuItem {

    /**
     * Label displayed on the menu item.
     */
    public String label;

    // Label text split into lines
    public String[] lines;

    /**
     * Event listener associated with this menu item.
     */
    public Listener handler;

    /**
     * Command ID.
     */
    public int command;

    /**
     * Additional images; only cleared by the full constructor.
     */
    private Image iconLeft, iconRight;

    /**
     * Icon painted for this item (may be null).
     */
    public Image icon;

    /**
     * Position and size.
     */
    public int posX = 0;

    public int posY = 0;

    public int width = Screen.itemWidth;

    public int height = Screen.itemHeight;

    /**
     * Whether the item is currently active (selected or pressed).
     */
    public boolean active = false;

    /**
     * Arbitrary attached data object.
     */
    public Object data;

    static {
        Static.regClass(99);
        cinitclone();
    }

    /**
     * Creates a menu item with full configuration.
     *
     * @param text    Button caption.
     * @param handler Event listener to notify.
     * @param command Command ID passed to the listener.
     * @param data    Attached data.
     * @param x       X position.
     * @param y       Y position.
     */
    public MenuItem(String text, Listener handler, int command, Object data, int x, int y) {
        label = text;
        this.command = command;
        this.handler = handler;
        this.data = data;
        posX = x;
        posY = y;

        // Re-read the current item dimensions
        width = Screen.itemWidth;
        height = Screen.itemHeight;

        iconLeft = iconRight = null;
    }

    /**
     * Creates a menu item with default position and size.
     *
     * @param text    Button caption.
     * @param handler Event listener to notify.
     * @param command Command ID passed to the listener.
     * @param data    Attached data.
     */
    public MenuItem(String text, Listener handler, int command, Object data) {
        label = text;
        this.command = command;
        this.handler = handler;
        this.data = data;
    }

    /**
     * Creates a menu item using the current {@code GameApp.getInstance()} as a listener.
     *
     * @param text Button caption.
     * @param command Command ID passed to the listener.
     * @param data Attached data.
     */
    public MenuItem(String text, int command, Object data) {
        // The handler stays null here, so execute routes the command to GameApp.getInstance().
        label = text;
        this.command = command;
        this.data = data;
    }

    /**
     * Creates a menu item using the current {@code GameApp.getInstance()} as a listener and
     * including no attached data.
     *
     * @param text Button caption.
     * @param command Command ID passed to the listener.
     */
    public MenuItem(String text, int command) {
        label = text;
        this.command = command;
    }

    /**
     * Creates a menu item positioned at the specified coordinates, without a command.
     *
     * @param text Button caption.
     * @param Id   Ignored; the item gets command 0.
     * @param x    X position.
     * @param y    Y position.
     */
    public MenuItem(String text, int Id, int x, int y) {
        label = text;
        // Id is discarded. Command 0 makes execute a no-op.
        command = 0;
        posX = x;
        posY = y;
    }

    /**
     * Triggers the command for this menu item.
     */
    public final void execute() {
        // Only positive commands do anything, so items built with the four-argument (text, Id, x,
        // y) constructor never act.
        if (command > 0) {
            // A null handler falls back to the application instance.
            if (handler != null)
                handler.accept(command, data);
            else
                GameApp.getInstance().handleCommand(command, data);
        }
    }

    /**
     * Draws the item either as a labeled button or as a plain icon anchored at
     * its coordinates.
     *
     * @param graphics Graphics context.
     */
    public final void paint(GameGraphics graphics) {
        if (icon != null) {
            // Passes the icon's center point, taking posX and posY as its top-left corner.
            graphics.drawImage(icon, posX + GameGraphics.imageWidth(icon)/2, posY + GameGraphics.imageHeight(icon)/2, 3);
            return;
        }
        if (label != "") {
            if (!active)
                graphics.drawImage(GameApp.buttonImage, posX, posY, 0);
            else
                graphics.drawImage(GameApp.buttonPressedImage, posX, posY, 0);
        }

        // The caption is drawn 36 right and 6 down from the top-left corner, whether or not a
        // button image was drawn.
        Fonts.standard.drawString(graphics, label, posX + 36, posY + 6, 2);
    }

    /**
     * Updates the active state depending on touch input.
     *
     * @return True if the item was pressed during the touch.
     */
    public final boolean updateHover() {
        // Cleared on every call so the highlight lasts only while a press stays inside the item.
        active = false;

        // The hit area extends 3 pixels past each edge. For example, a 100 by 20 item at (10, 10)
        // accepts touches in a 106 by 26 box starting at (7, 7).
        if (Touch.isPressedIn(posX - 3, posY - 3, width + 6, height + 6)) {
            if (Touch.pressed)
                active = true;

            // Reports a hit only when a tap is released inside the area, not while the press is
            // held.
            if (Touch.released && Touch.tapped)
                return true;
        }

        return false;
    }

    /**
     * Processes a touch event, executing the command when released over it.
     */
    public final void handleTouch() {
        //  Check visibility and update active state from touch input;
        // execute the command when a click is detected inside the item bounds.
        if (posX > 0 && posY > 0 && updateHover()) {
            execute();
            Touch.pressed = false;
            // Drops the highlight that updateHover set from the same touch.
            active = false;
        }
    }

    /**
     * Static-state hook; this class keeps no static state to set up.
     */
    public static void cinitclone() {
    }

    /**
     * Static-state hook; this class keeps no static state to release.
     */
    public static void clears() {
    }

}
