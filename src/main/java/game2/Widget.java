package game2;

/**
 * Base of the overlays GameScreen2 shows as activeMenu (MessageBox, MessagePanel, ChoiceMenu).
 * While one is open GameScreen2 passes it every key, updates it each frame and draws it over the
 * screen. Each subclass draws its content, then calls the base to draw and work the three buttons.
 */
public abstract class Widget {
    public ClickableItem leftButton;
    public ClickableItem centerButton;
    public ClickableItem rightButton;

    /** Draws the buttons that are set. */
    public void draw(ScaledGraphics g) {
        if (this.leftButton != null) {
            this.leftButton.paint(g);
        }
        if (this.centerButton != null) {
            this.centerButton.paint(g);
        }
        if (this.rightButton != null) {
            this.rightButton.paint(g);
        }
    }

    /**
     * Fire presses the center button and the soft keys the left and right ones; a tap on a button
     * presses it too. A key press is used up once it has been handled.
     */
    public void update() {
        if (GameScreen2.keyDown[12]) {
            GameScreen2.keyDown[12] = false;
            if (this.leftButton != null) {
                this.leftButton.activate();
            }
        }
        if (GameScreen2.keyDown[5]) {
            GameScreen2.keyDown[5] = false;
            if (this.centerButton != null) {
                this.centerButton.activate();
            }
        }
        if (GameScreen2.keyDown[13]) {
            GameScreen2.keyDown[13] = false;
            if (this.rightButton != null) {
                this.rightButton.activate();
            }
        }
        if (this.leftButton != null) {
            this.leftButton.handleClick();
        }
        if (this.centerButton != null) {
            this.centerButton.handleClick();
        }
        if (this.rightButton != null) {
            this.rightButton.handleClick();
        }
    }

    /**
     * Key handler. Marks the arrow, fire and soft keys in GameScreen2.keyDown under the slots the
     * game screen uses (2 up, 8 down, 5 fire, 12 left soft key, 13 right soft key); digits are left
     * to the subclasses' text fields.
     */
    public void setAlpha(int key) {
        switch (key) {
            case -1:
                GameScreen2.keyDown[2] = true;
                break;
            case -2:
                GameScreen2.keyDown[8] = true;
                break;
            case -5:
            case 10:
                GameScreen2.keyDown[5] = true;
                break;
            case -6:
            case -21:
                GameScreen2.keyDown[12] = true;
                break;
            case -7:
            case -22:
                GameScreen2.keyDown[13] = true;
                break;
            default:
                break;
        }
    }

    /** Closes this overlay when it is the one open. */
    public void dismiss() {
        if (GameScreen2.activeMenu == this) {
            GameScreen2.closeMenu();
        }
    }
}
