package game2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Quick play: the title menu's guest login (MenuScreen3 10001, its fixed login) is accepted by the
 * server as the device's guest account, and the character list comes back.
 */
public class WorldGuestTest {

    @Test
    public void theGuestLoginIsAccepted() throws Exception {
        WorldMapTest.connect();
        ItemSelector selector = ItemSelector.getInstance();
        selector.names = null;
        GameScreen2.hud.accept(10001, null);
        assertTrue(Host.await(() -> selector.names != null));
    }
}
