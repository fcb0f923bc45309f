package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Walking with the keys: a direction key moves the player a tile (Viewport → Player.moveTo →
 * sendPosition) where there is ground, and a step into a wall leaves it where it is; at the map's
 * right edge the door is ground, and the server answers the step onto it with the second map and a
 * notice of its name.
 */
public class WorldWalkTest {
    private static final int UP = -1, DOWN = -2, RIGHT = -4;

    @Test
    public void theKeysWalkOnTheGroundAndThroughTheDoorToTheSecondMap() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("walker");
        // down to the last row with ground (13), then once more into the bottom wall
        int bottom = 13 * TileMap.tileSize;
        for (int y = me.y; y <= bottom; y += TileMap.tileSize) {
            step(DOWN);
        }
        assertEquals(bottom, me.y);
        // up to the door's row (7), then right until the door
        for (int i = 0; i < 6; i++) {
            step(UP);
        }
        int startX = me.x;
        Host.input(() -> GameCanvas.instance.keyPressed(RIGHT));
        try {
            assertTrue(Host.await(() -> me.x > startX));
            assertTrue(Host.await(() -> TileMap.currentLevel == 2));
        } finally {
            Host.input(() -> GameCanvas.instance.keyReleased(RIGHT));
        }
        // the notice comes after the map
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        assertEquals(TileMap.title, Host.dialogText());
        assertEquals(16, TileMap.mapWidth);
        assertEquals(1, Viewport.actors.size());
    }

    /** The key held for one turn of the program's loop, which walks one step. */
    static void step(int key) throws Exception {
        Host.input(() -> GameCanvas.instance.keyPressed(key));
        Host.input(() -> GameCanvas.instance.keyReleased(key));
    }
}
