package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The start goes through the start screen (Ticker) once the intro is over. With nothing
 * stored under its key it shows the reset panel, whose confirm opens the login menu and keeps the
 * row picked there, so that later starts skip the panel; leaving the
 * program through the account screen's options (the last entry of the world's right soft key
 * list) stores -1 there and ends the MIDlet (its loop stops), so the
 * start screen shows the reset panel again.
 */
public class StartScreenTest {
    private static final int DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    @Test
    public void leavingFromTheAccountScreenBringsTheResetPanelBack() throws Exception {
        Host.startOnCanvas();
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.titleScreen));
        assertTrue(Ticker.tickCount > 5);
        // a row picked on the panel is kept, so later starts go straight to the login menu
        Host.press(DOWN, FIRE);
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.hud));
        assertEquals(0, MenuScreen.loadKey());

        // in the world, the right soft key's last entry is the account screen's options: exit, yes
        WorldMapTest.enter("leaver");
        Host.press(RIGHT_SOFT);
        Host.choose(5);
        Host.choose(GameScreen2.pointerMode ? 0 : 1);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        Host.press(LEFT_SOFT);
        assertTrue(Host.await(() -> !GameScreen2.running));
        assertNotSame(AppLoader.instance, MIDletBridge.getCurrentMIDlet());
        assertEquals(-1, MenuScreen.loadKey());

        // the next start's start screen
        new Ticker().onTick();
        assertTrue(GameScreen2.currentState == GameScreen2.titleScreen);
    }
}
