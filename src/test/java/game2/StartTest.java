package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

import server.StandInServer;

/**
 * The program started as the README starts it, against the stand-in server at the
 * address of the server table, and used through its canvas as a user would: keys and taps.
 */
public class StartTest {
    private static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

    @Test
    public void logsInAsGuestAndWithAnAccountAndPlaysInTheWorld() throws Exception {
        Host.startOnCanvas();
        StandInServer server = StandInServer.start(AppLoader.codes[0]);
        try {
            // the intro, then the start screen's reset panel (nothing is stored yet), whose
            // confirm opens the login menu; its server list holds the table's server
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.titleScreen));
            Host.press(FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));
            Host.press(DOWN, DOWN, DOWN, FIRE);
            assertTrue(Host.await(() -> GameScreen2.messageBox.active));
            AppLoader.count = 0;
            Host.press(DOWN, FIRE);
            assertTrue(Host.await(() -> AppLoader.count == server.port()));

            // the account screen confirmed without an account name keeps no login
            Host.press(UP, FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.mapScreen));
            Host.press(RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));
            assertEquals("", MenuScreen3.pendingLogin);

            // a guest has no character yet: it creates one, which the character list shows
            ItemSelector characters = ItemSelector.getInstance();
            Host.press(DOWN, FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen.getInstance()));
            Host.type("guest");
            Host.press(FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == characters && "guest".equals(characters.names[0])));
            Host.press(RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));

            // an account login lists the account's character; a tap on it enters the world
            Host.press(DOWN, DOWN, FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.mapScreen));
            Host.type("tester");
            Host.press(DOWN);
            Host.type("secret");
            Host.press(RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));
            Host.press(DOWN, FIRE);
            assertTrue(Host.await(() -> GameScreen2.currentState == characters && "Hero".equals(characters.names[0])));
            // the first of the three cells, left of the middle one
            Host.tap(GameScreen2.screenWidth / 2 - 55, GameScreen2.screenHeight / 2);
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
            Host.input(() -> Viewport.instance.paint(new ScaledGraphics(screen.getGraphics())));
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
            Host.press(RIGHT_SOFT);
            assertTrue(Host.await(() -> GameScreen2.activeMenu == null));
            Host.input(() -> GameCanvas.instance.keyPressed(RIGHT));
            assertTrue(Host.await(() -> me.x >= 8 * TileMap.tileSize));
            Host.input(() -> GameCanvas.instance.keyReleased(RIGHT));
            assertTrue(Host.await(() -> Viewport.viewX > 0));

            // fire opens the automatic-play menu; its second entry opens a settings form
            Host.press(FIRE);
            assertTrue(Host.await(() -> GameScreen2.messageBox.active));
            Host.press(DOWN, DOWN, FIRE);
            assertTrue(Host.await(() -> Display.getDisplay(AppLoader.instance).getCurrent() instanceof Form));
        } finally {
            server.stop();
        }
    }
}
