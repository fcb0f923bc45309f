package game2;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

/**
 * Quick play: the title menu's guest login (MenuScreen3 10001, its fixed login) is accepted by the
 * server as the device's guest account, and the character list comes back; the new guest has no
 * character and goes on to character creation, even after another account's list was shown. The
 * guest's device code is the one the login menu stores, so the account screen opened between two
 * guest logins does not make the second a new account.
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

    @Test
    public void theGuestKeepsItsCharacterAfterTheAccountScreen() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.connect();
        // a first run: no device code stored yet
        Method delete = RecordStorage.class.getDeclaredMethod("deleteRecord", String.class);
        delete.setAccessible(true);
        delete.invoke(null, MenuScreen3.deviceCodeKey());
        Host.input(() -> GameScreen2.hud.activate());
        ItemSelector selector = ItemSelector.getInstance();
        selector.names = null;
        GameScreen2.hud.accept(10001, null);
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen.getInstance()));
        // the creation screen's field may still hold an earlier name (it is built once)
        Host.type("fr");
        Host.press(-5);
        assertTrue(Host.await(() -> selector.names != null && selector.names[0] != null));
        String name = selector.names[0];
        Host.input(() -> GameScreen2.mapScreen.activate());
        selector.names = null;
        GameScreen2.hud.accept(10001, null);
        assertTrue(Host.await(() -> selector.names != null && name.equals(selector.names[0])));
        // the next test's guest is a new device's again
        delete.invoke(null, MenuScreen3.deviceCodeKey());
    }
}
