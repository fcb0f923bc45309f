/**
 * Shows wrapped text in a bordered panel near the bottom of the screen, with up to three menu
 * items in a row below it. setContent fills words and boxHeight, so it must run before paint. open
 * fills the dialog with the default message and makes it the canvas overlay. tick counts countDown
 * down and closes the dialogs when it reaches one.
 */
public final class MessageDialog extends Component {

    public boolean hasIcon;
    public int countDown;
    private String[] words;
    private int boxX, boxHeight;

    static {
        Static.regClass(23);
        cinitclone();
    }

    public MessageDialog() {
        // boxX is the horizontal margin on each side of the panel, cut to 10 on screens 176 pixels
        // wide or narrower.
        boxX = 30;
        if (MainGameCanvas.screenWidth <= 176)
            boxX = 10;
    }

    public final void open() {
        setContent(Resources.defaultMessage, null, null, null);
        MainGameCanvas.overlay = this;
    }

    public final void setContent(String text, MenuItem menuLeft, MenuItem menuCenter, MenuItem menuRight) {
        // The wrap width leaves both margins plus 40 pixels of padding; for example, a screen 240
        // wide with boxX 30 gives 240 - 100 = 140.
        words = BitmapFont.gravel.wrapLines(text, MainGameCanvas.screenWidth - (boxX * 2 + 40));
        leftItem = menuLeft;
        centerItem = menuCenter;
        rightItem = menuRight;
        if (menuCenter != null) {
            // On a screen 240 wide, a centre item sits at x 85, with left at 5 and right at 165;
            // without a centre item, left goes to 40 and right to 130.
            centerItem.posX = MainGameCanvas.screenWidth / 2 - 35;
            centerItem.posY = MainGameCanvas.screenHeight - 26;
            if (menuLeft != null) {
                leftItem.posX = MainGameCanvas.screenWidth / 2 - 115;
                leftItem.posY = MainGameCanvas.screenHeight - 26;
            }
            if (menuRight != null) {
                rightItem.posX = MainGameCanvas.screenWidth / 2 + 45;
                rightItem.posY = MainGameCanvas.screenHeight - 26;
            }
        } else {
            if (menuLeft != null) {
                leftItem.posX = MainGameCanvas.screenWidth / 2 - 80;
                leftItem.posY = MainGameCanvas.screenHeight - 26;
            }
            if (menuRight != null) {
                rightItem.posX = MainGameCanvas.screenWidth / 2 + 10;
                rightItem.posY = MainGameCanvas.screenHeight - 26;
            }
        }
        // The icon flag is reset on every call, so set it after setContent.
        hasIcon = false;
        boxHeight = 80;
        // Fewer than five lines keep the fixed height of 80; more give lines times line height
        // plus 20.
        if (words.length >= 5) {
            boxHeight = words.length * BitmapFont.gravel.getLineHeight() + 20;
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // The panel's bottom edge sits 38 pixels above the screen's bottom, leaving room for the
        // menu row.
        int coord = MainGameCanvas.screenHeight - boxHeight - 38;
        FrameRenderer.drawPanelBorder(boxX, coord, MainGameCanvas.screenWidth - (boxX * 2), boxHeight, g);
        // Centres the text block inside the panel, nudged up by 2 pixels.
        coord += (boxHeight - words.length * BitmapFont.gravel.getLineHeight()) / 2 - 2;
        if (hasIcon) {
            // The icon pushes the text down 8 pixels, and the spinner is drawn 12 above the first
            // line.
            coord += 8;
            MainGameCanvas.paintSpinner(MainGameCanvas.tileWidth, coord - 12, g, false);
        }
        int tmp = coord;
        for (int i = 0; i < words.length; i++) {
            BitmapFont.gravel.drawString(g, words[i], MainGameCanvas.tileWidth, tmp, 2);
            tmp += BitmapFont.gravel.getLineHeight();
        }
        super.paint(g);
    }

    @Override
    public final void tick() {
        // Zero means no timeout; a countDown of 3 closes the dialogs on the second tick.
        if (countDown > 0) {
            countDown -= 1;
            // Closes the dialogs once the countdown reaches one
            if (countDown == 1) {
                MainGameCanvas.closeDialogs();
                countDown = 0;
            }
        }
        super.tick();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
