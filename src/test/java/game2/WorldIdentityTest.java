package game2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

import server.World;

/**
 * A new account entering the world is asked for its identity: the form (MainMenu) shows,
 * is filled by keys and sent by its left soft key (123), and the world shows again; the stand-in
 * keeps the seven fields and asks that account no more.
 */
public class WorldIdentityTest {
    private static final int DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    @Test
    public void aNewAccountFillsTheIdentityFormOnce() throws Exception {
        Host.startOnCanvas();
        // once the start is over (the intro ends in the start screen, which sets up the screens)
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.titleScreen));
        ItemSelector selector = WorldMapTest.select("newcomer");

        // the form, with the purchase offer over it: the offer is declined, the form filled
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.infoScreen));
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        Host.press(RIGHT_SOFT);
        Host.type("ann");
        Host.press(DOWN);
        Host.type("lee");
        Host.press(DOWN, DOWN);
        Host.type("12");
        Host.press(LEFT_SOFT);
        assertTrue(Host.await(() -> GameScreen2.currentState == Viewport.instance));
        String[] sent = {"ann", "lee", "", "12", "", "", ""};
        assertTrue(Host.await(() -> identity("newcomer") != null));
        assertArrayEquals(sent, identity("newcomer"));

        // entering again: the offer comes, the form does not
        GameScreen2.closeMenu();
        selector.accept(1000, null);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        assertSame(Viewport.instance, GameScreen2.currentState);
    }

    /** The identity the stand-in keeps for the guest account of that login. */
    @SuppressWarnings("unchecked")
    private static String[] identity(String login) {
        try {
            Field accounts = World.class.getDeclaredField("accounts");
            accounts.setAccessible(true);
            for (Map.Entry<String, ?> account : ((Map<String, ?>) accounts.get(WorldMapTest.server().world())).entrySet()) {
                if (account.getKey().startsWith(login + "/")) {
                    Field identity = account.getValue().getClass().getDeclaredField("identity");
                    identity.setAccessible(true);
                    return (String[]) identity.get(account.getValue());
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
