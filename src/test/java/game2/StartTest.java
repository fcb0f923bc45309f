package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

import server.StandInServer;

/**
 * Issue 12: the program started as the README starts it, against the stand-in server at the
 * address of the server table, and used through its canvas as a user would: keys and taps.
 */
public class StartTest {
    private static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;
    private static BetweenTurns turns;

    @Test
    public void logsInAsGuestAndWithAnAccountAndPlaysInTheWorld() throws Exception {
        Host.start();
        turns = new BetweenTurns();
        GameCanvas.instance.setScene(turns);
        StandInServer server = StandInServer.start(AppLoader.codes[0]);
        try {
            // the first screen, then the login menu; its server list holds the table's server
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));
            press(DOWN, DOWN, DOWN, FIRE);
            assertTrue(Host.await(() -> GameScreen2.messageBox.active));
            AppLoader.count = 0;
            press(DOWN, FIRE);
            assertTrue(Host.await(() -> AppLoader.count == server.port()));

            // the account screen confirmed without an account name keeps no login
            press(UP, FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.mapScreen));
            press(RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));
            assertEquals("", MenuScreen3.pendingLogin);

            // a guest has no character yet: it creates one, which the character list shows
            ItemSelector characters = ItemSelector.getInstance();
            press(DOWN, FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen.getInstance()));
            type("guest");
            press(FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == characters && "guest".equals(characters.names[0])));
            press(RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));

            // an account login lists the account's character; a tap on it enters the world
            press(DOWN, DOWN, FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.mapScreen));
            type("tester");
            press(DOWN);
            type("secret");
            press(RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));
            press(DOWN, FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == characters && "Hero".equals(characters.names[0])));
            // the first of the three cells, left of the middle one
            tap(GameScreen2.screenWidth / 2 - 55, GameScreen2.screenHeight / 2);
            assertTrue(Host.await(() -> GameScreen2.currentState == Viewport.instance));
            Player me = Player.current();
            assertEquals("Hero", me.name);
            assertEquals(1, TileMap.currentLevel);
            assertEquals(2, Viewport.actors.size());
            assertNotNull(me.cells[0]);
            // the program still runs, and once the near creature's type has come (isOutside tells
            // whether it is to be drawn) the world paints it over the blank map
            Actor creature = (Actor) Viewport.actors.elementAt(0);
            assertTrue(Host.await(creature::isOutside));
            assertSame(AppLoader.instance, MIDletBridge.getCurrentMIDlet());
            Image screen = Image.createImage(GameScreen2.screenWidth, GameScreen2.screenHeight);
            input(() -> Viewport.instance.paint(new ScaledGraphics(screen.getGraphics())));
            int[] around = new int[40 * 40];
            screen.getRGB(around, 0, 40, creature.posX - Viewport.viewX - 20, creature.posY - Viewport.viewY - 30, 40, 40);
            int drawn = 0;
            for (int pixel : around) {
                drawn += (pixel & 0xffffff) != 0 ? 1 : 0;
            }
            assertTrue(drawn > 0);

            // the server's purchase offer, declined; then the player walks right and the view
            // follows
            assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
            press(RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.activeMenu == null));
            input(() -> GameCanvas.instance.keyPressed(RIGHT));
            assertTrue(Host.await(() -> me.x >= 8 * TileMap.tileSize));
            input(() -> GameCanvas.instance.keyReleased(RIGHT));
            assertTrue(Host.await(() -> Viewport.viewX > 0));

            // fire opens the automatic-play menu; its second entry opens a settings form
            press(FIRE);
            assertTrue(Host.await(() -> GameScreen2.messageBox.active));
            press(DOWN, DOWN, FIRE);
            assertTrue(Host.await(() -> Display.getDisplay(AppLoader.instance).getCurrent() instanceof Form));
        } finally {
            server.stop();
        }
    }

    /**
     * The canvas's scene while the test runs: key presses and taps (and the test's own painting)
     * reach the program between two turns of its loop, while the loop waits for the screen to be
     * painted. A screen ends its turn by clearing the keys, also those pressed during the turn.
     */
    private static final class BetweenTurns extends CanvasScene {
        final GameScreen2 screen = GameScreen2.instance;
        final ConcurrentLinkedQueue<Runnable> inputs = new ConcurrentLinkedQueue<>();

        protected void paint(Graphics g) {
            Runnable input = inputs.poll();
            if (input != null) {
                input.run();
            }
            screen.paint(g);
        }

        protected void keyPressed(int key) {
            screen.keyPressed(key);
        }

        protected void keyReleased(int key) {
            screen.keyReleased(key);
        }

        protected void pointerPressed(int x, int y) {
            screen.pointerPressed(x, y);
        }

        protected void pointerDragged(int x, int y) {
            screen.pointerDragged(x, y);
        }

        protected void pointerReleased(int x, int y) {
            screen.pointerReleased(x, y);
        }
    }

    private static void input(Runnable input) throws Exception {
        FutureTask<Void> done = new FutureTask<>(input, null);
        turns.inputs.add(done);
        done.get(10, TimeUnit.SECONDS);
    }

    /** Each key is pressed, held until the program's loop has taken it, then released. */
    private static void press(int... keys) throws Exception {
        for (int key : keys) {
            input(() -> GameCanvas.instance.keyPressed(key));
            Host.await(StartTest::noKeyDown);
            GameCanvas.instance.keyReleased(key);
        }
    }

    private static void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    private static void tap(int x, int y) throws Exception {
        input(() -> GameCanvas.instance.pointerPressed(x, y));
        input(() -> GameCanvas.instance.pointerReleased(x, y));
    }

    private static boolean noKeyDown() {
        for (boolean down : GameScreen2.keyDown) {
            if (down) {
                return false;
            }
        }
        return true;
    }
}
