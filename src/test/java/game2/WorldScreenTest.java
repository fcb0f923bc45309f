package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/**
 * What the world screen draws, where it lets the player walk and what it opens, through the
 * program's canvas: the item on the ground is drawn with the image the client keeps for it; walking
 * left into the map's wall stops before it; the right soft key lists the screens the world opens,
 * and its last entry opens the chat prompt, whose text box a tap opens in the phone's editor.
 */
public class WorldScreenTest {
    private static final int LEFT = -3, RIGHT = -4, DOWN = -2, FIRE = -5, RIGHT_SOFT = -7;

    @Test
    public void theGroundItemIsDrawnWithItsImage() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter("looker");
        // two tiles right, the view shows the item
        Host.press(RIGHT, RIGHT);
        Mover shield = (Mover) Viewport.movers.firstElement();
        // painting the world asks for the item's image, which comes into ImageCache
        String id = String.valueOf(shield.owner.id);
        assertTrue(Host.await(() -> ImageCache.imageCache.get(id) != null && ((CacheEntry) ImageCache.imageCache.get(id)).image != null));
        CacheEntry kept = (CacheEntry) ImageCache.imageCache.get(id);
        Image screen = Image.createImage(GameScreen2.screenWidth, GameScreen2.screenHeight);
        Host.input(() -> Viewport.instance.paint(new ScaledGraphics(screen.getGraphics())));
        int[] drawn = new int[1];
        int[] own = new int[1];
        int w = kept.image.getWidth(), h = kept.image.getHeight();
        screen.getRGB(drawn, 0, 1, shield.x - Viewport.viewX, shield.y - h + h / 2 - Viewport.viewY, 1, 1);
        kept.image.getRGB(own, 0, 1, w / 2, h / 2, 1, 1);
        assertEquals(own[0] & 0xffffff, drawn[0] & 0xffffff);
    }

    @Test
    public void walkingIntoTheWallStopsBeforeIt() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("stopper");
        assertEquals(3 * TileMap.tileSize, me.x);
        Host.press(LEFT, LEFT, LEFT, LEFT, LEFT);
        // column 0 is the map's wall
        assertEquals(TileMap.tileSize, me.x);
    }

    /**
     * The main menu's strip pulled past its start and held at once, while it eases back: the long
     * press runs the entry drawn under the finger (0, the hunt's list), not the next (1, a form).
     */
    @Test
    public void aLongPressRunsTheEntryDrawnUnderTheFinger() throws Exception {
        openList("presser", FIRE);
        int y = (Integer) WorldNoteTest.member(GameScreen2.messageBox, "baseY") + 10;
        Host.input(() -> GameCanvas.instance.pointerPressed(20, y));
        Host.input(() -> GameCanvas.instance.pointerDragged(140, y));
        Host.input(() -> GameCanvas.instance.pointerReleased(140, y));
        Host.input(() -> GameCanvas.instance.pointerPressed(80, y));
        for (int i = 0; i < 8; i++) {
            Host.input(() -> { });
        }
        Host.input(() -> GameCanvas.instance.pointerReleased(80, y));
        Host.chosen();
        // the hunt's list (107 first) shows, on the canvas
        assertTrue(Host.await(() -> firstEntry() == 107));
        assertSame(GameCanvas.instance, Display.getDisplay(AppLoader.instance).getCurrent());
        // a tap above the list closes it
        Host.tap(GameScreen2.screenWidth / 2, 20);
        assertTrue(Host.await(() -> !GameScreen2.messageBox.active));
    }

    /**
     * On a touch screen 320 wide, fire on the world map switches to the local map, which has no
     * left command; its turns go on, so the right soft key still takes the player back.
     */
    @Test
    public void theLocalMapOfAWideTouchScreenGoesBackOnTheRightSoftKey() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter("widener");
        int width = GameScreen2.screenWidth;
        Host.input(() -> {
            GameScreen2.screenWidth = 320;
            WorldScreen.getInstance().activate();
        });
        try {
            Host.press(FIRE, RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.currentState == Viewport.instance));
        } finally {
            GameScreen2.screenWidth = width;
        }
    }

    /** Enters the world as name; the key opens a list. */
    private static void openList(String name, int key) throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter(name);
        Host.press(key);
        assertTrue(Host.await(() -> GameScreen2.messageBox.active));
    }

    /** The code of the list box's first entry. */
    private static int firstEntry() {
        try {
            return ((ClickableItem) ((ItemList) WorldNoteTest.member(GameScreen2.messageBox, "items")).elementAt(0)).actionId;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theRightSoftKeyListsTheChatPromptWhoseBoxATapOpens() throws Exception {
        openList("lister", RIGHT_SOFT);
        // with a pointer the list starts with no entry selected; the fifth is the chat prompt's,
        // which opens with the phone's editor
        Host.press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
        HintPrompt prompt = HintPrompt.getInstance();
        Display display = Display.getDisplay(AppLoader.instance);
        assertTrue(Host.await(() -> prompt.visible && display.getCurrent() instanceof TextBox));
        display.setCurrent(GameCanvas.instance);
        assertTrue(Host.await(() -> display.getCurrent() == GameCanvas.instance));
        Host.tap(prompt.inputBox.posX + 4, prompt.inputBox.posY + 4);
        assertTrue(Host.await(() -> display.getCurrent() instanceof TextBox));
        display.setCurrent(GameCanvas.instance);
        prompt.cancelButton.activate();
    }
}
