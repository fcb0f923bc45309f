package game2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The server's link offer (88): its confirm opens the link and ends the program, whose
 * game loop then stops. It ends the MIDlet, so it runs in a class (a JVM) of its own.
 */
public class WorldLinkTest {
    private static final int LEFT_SOFT = -6;

    @Test
    public void theLinkOfferOpensTheLinkAndEndsTheProgram() throws Exception {
        Host.startOnCanvas();
        assertTrue(Host.await(() -> GameScreen2.currentState == GameScreen2.titleScreen));
        WorldMapTest.enter("visitor");
        // the stand-in offers its site's link to the chat line that asks for it
        Host.type("site");
        Host.press(LEFT_SOFT);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog && Host.dialogText().contains("site")));
        Host.press(LEFT_SOFT);
        assertTrue(Host.await(() -> !GameScreen2.running));
        // the loop stops in destroyApp, just before notifyDestroyed ends the MIDlet
        assertTrue(Host.await(() -> MIDletBridge.getCurrentMIDlet() != AppLoader.instance));
    }
}
