package game2;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

/**
 * Quick play: the title menu's guest login (MenuScreen3 10001, its fixed login) is accepted by the
 * server as the device's guest account, and the character list comes back; the new guest has no
 * character and goes on to character creation, even after another account's list was shown. The
 * guest's device code is the one the login menu stores, so the account screen opened between two
 * guest logins does not make the second a new account. On the creation screen the row picker
 * leaves the typed name as it is.
 */
public class WorldGuestTest {
    private static final int UP = -1, DOWN = -2, FIRE = -5, RIGHT_SOFT = -7;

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
        ItemSelector selector = newGuest();
        // the creation screen's field may still hold an earlier name (it is built once)
        Host.type("fr");
        Host.press(FIRE);
        assertTrue(Host.await(() -> selector.names != null && selector.names[0] != null));
        String name = selector.names[0];
        Host.input(() -> GameScreen2.mapScreen.activate());
        selector.names = null;
        GameScreen2.hud.accept(10001, null);
        assertTrue(Host.await(() -> selector.names != null && name.equals(selector.names[0])));
        newDevice();
    }

    /** The right soft key, the name field's delete, is off while the row picker (up from it) is on. */
    @Test
    public void theRowPickerLeavesTheNameAsTyped() throws Exception {
        ItemSelector selector = newGuest();
        Host.type("zed");
        Host.press(UP, RIGHT_SOFT, DOWN, FIRE);
        assertTrue(Host.await(() -> selector.names != null && selector.names[0] != null));
        assertTrue(selector.names[0].endsWith("zed"));
        newDevice();
    }

    /**
     * A first run's guest (no device code stored yet; the login menu stores one) logs in; as a new
     * account it goes on to character creation.
     */
    private static ItemSelector newGuest() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.connect();
        newDevice();
        Host.input(() -> GameScreen2.hud.activate());
        ItemSelector selector = ItemSelector.getInstance();
        selector.names = null;
        GameScreen2.hud.accept(10001, null);
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen.getInstance()));
        return selector;
    }

    /** No device code stored, as on a first run (the next test's guest is a new device's again). */
    private static void newDevice() throws Exception {
        Method delete = RecordStorage.class.getDeclaredMethod("deleteRecord", String.class);
        delete.setAccessible(true);
        delete.invoke(null, MenuScreen3.deviceCodeKey());
    }
}
