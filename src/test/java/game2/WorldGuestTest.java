package game2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Quick play: the title menu's guest login (MenuScreen3 10001, its fixed login) is accepted by the
 * server as the device's guest account, and the character list comes back; the new guest has no
 * character and goes on to character creation, even after another account's list was shown.
 */
public class WorldGuestTest {

    @Test
    public void theGuestLoginIsAccepted() throws Exception {
        ItemSelector selector = WorldMapTest.select("named");
        selector.names = null;
        GameScreen2.hud.accept(10001, null);
        assertTrue(Host.await(() -> selector.names != null));
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen.getInstance()));
    }
}
