package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Walking with the keys: a held right key moves the player tile by tile (Viewport → Player.moveTo
 * → sendPosition); at the map's right edge the only ground is the door, and the server answers the
 * step onto it with the second map and a notice of its name.
 */
public class WorldWalkTest {

    @Test
    public void theRightKeyWalksThroughTheDoorToTheSecondMap() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("walker");
        int startX = me.x;
        Host.input(() -> GameCanvas.instance.keyPressed(-4));
        try {
            assertTrue(Host.await(() -> me.x > startX));
            assertTrue(Host.await(() -> TileMap.currentLevel == 2));
        } finally {
            Host.input(() -> GameCanvas.instance.keyReleased(-4));
        }
        // the notice comes after the map
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        assertEquals(TileMap.title, Host.dialogText());
        assertEquals(16, TileMap.mapWidth);
        assertEquals(1, Viewport.actors.size());
    }
}
