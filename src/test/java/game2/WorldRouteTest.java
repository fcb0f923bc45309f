package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

/**
 * Exits, names and routes: the map message carries the map's exits (TileMap.spriteList, in the
 * order of the level graph's neighbours) and the places' names (TileMap.tileNames); a place picked
 * on the world map is reached through the exits by TileMap.findPath, which walks beside each exit
 * and asks the server through it (-17); a place picked twice is travelled to (-30/-70). The tasks
 * that travel or return: the cave task of settings form 206, fight in place, the dungeon, the farm;
 * the link follower without a link.
 */
public class WorldRouteTest {

    @Test
    public void aPlacePickedOnTheWorldMapIsReachedThroughTheExit() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("router");
        assertEquals("Meadow", TileMap.tileNames[1]);
        assertEquals("Cave", TileMap.tileNames[2]);
        assertEquals(1, TileMap.spriteList.size());
        openWorldMap();
        tapPlace(2);
        Host.press(-6);
        assertTrue(Host.await(() -> TileMap.currentLevel == 2));
        // the cave's way back is its second exit (its first leads to a map the stand-in lacks)
        assertTrue(Host.await(() -> TileMap.spriteList.size() == 2));
        assertTrue(Host.await(() -> !TileMap.running));
        openWorldMap();
        tapPlace(1);
        Host.press(-6);
        assertTrue(Host.await(() -> TileMap.currentLevel == 1));
        assertEquals(18 * TileMap.tileSize, me.x);
    }

    @Test
    public void aPlacePickedTwiceIsTravelledTo() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter("traveller");
        openWorldMap();
        // the stand-in has no map at place 3: its refusal is shown
        tapPlace(3);
        tapPlace(3);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog && Host.dialogText().contains("3")));
        // a tap on its button closes it and is not the world map's too
        int cameraX = worldMap("cameraX");
        ClickableItem ok = GameScreen2.menuDialog.centerButton;
        Host.tap(ok.x + ok.width / 2, ok.y + ok.height / 2);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == null));
        assertEquals(cameraX, worldMap("cameraX"));
        tapPlace(2);
        tapPlace(2);
        assertTrue(Host.await(() -> TileMap.currentLevel == 2));
    }

    /** A drag to the right scrolls the world map and picks no place; a tap picks where it is. */
    @Test
    public void aDragToTheRightPicksNoPlace() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter("dragger");
        openWorldMap();
        assertTrue(Host.await(() -> worldMap("scrollX") == settled("X") && worldMap("scrollY") == settled("Y")));
        int cameraX = worldMap("cameraX");
        Host.input(() -> GameCanvas.instance.pointerPressed(20, 60));
        Host.input(() -> GameCanvas.instance.pointerDragged(60, 60));
        Host.input(() -> GameCanvas.instance.pointerReleased(60, 60));
        assertTrue(Host.await(() -> !GameScreen2.pointerReleasedFlag));
        assertEquals(cameraX, worldMap("cameraX"));
    }

    /** The farm, started as GameLoop's farm command starts it, goes back to its map from the cave. */
    @Test
    public void theFarmGoesBackToItsMap() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter("farmer");
        Method startFarm = GameLoop.class.getDeclaredMethod("startFarm", boolean.class, boolean.class);
        startFarm.setAccessible(true);
        try {
            Host.input(() -> {
                try {
                    startFarm.invoke(null, true, false);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            PacketSender.getInstance().sendPosition(19 * TileMap.tileSize, 7 * TileMap.tileSize);
            assertTrue(Host.await(() -> TileMap.currentLevel == 2));
            assertTrue(Host.await(() -> TileMap.currentLevel == 1, 20000));
        } finally {
            GameLoop.currentScreen = null;
        }
    }

    /** The cave task of settings form 206 (its map 2, zone 0) goes there and fights its creature. */
    @Test
    public void theCaveTaskOfTheSettingsFormGoesToTheCaveAndFights() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("caver");
        try {
            AutoPlayTest.settings(0, true, "2");
            assertTrue(Host.await(() -> TileMap.currentLevel == 2));
            assertTrue(Host.await(() -> {
                Actor creature = Action.nodeAt(me.x, me.y);
                return creature != null && me.x == creature.posX && me.y == creature.posY;
            }));
        } finally {
            AutoPlayTest.settings(0, false, "5");
            GameLoop.currentScreen = null;
        }
    }

    /** Fight in place marks its start as the spot it walks back to with nothing to fight. */
    @Test
    public void fightInPlaceReturnsToItsSpot() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("stayer");
        walkUpIntoTheDungeon();
        int x = me.x;
        try {
            IdleScheduler task = new IdleScheduler();
            task.capture();
            GameLoop.pushScreen(task);
            Host.input(() -> GameCanvas.instance.keyPressed(-4));
            assertTrue(Host.await(() -> me.x > x));
            GameCanvas.instance.keyReleased(-4);
            assertTrue(Host.await(() -> me.x == x));
        } finally {
            GameCanvas.instance.keyReleased(-4);
            GameLoop.currentScreen = null;
        }
    }

    /**
     * The dungeon task started on the world enters the dungeon's hall with the player, asks its
     * keeper for each round and ends at the keeper's line that the dungeon is over.
     */
    @Test
    public void theDungeonTaskWorksTheDoorMapUntilItsEnd() throws Exception {
        Host.startOnCanvas();
        WorldMapTest.enter("delver");
        try {
            ProgressTracker task = new ProgressTracker();
            task.init();
            GameLoop.pushScreen(task);
            walkUpIntoTheDungeon();
            assertTrue(Host.await(() -> GameLoop.currentScreen == null));
        } finally {
            GameLoop.currentScreen = null;
        }
    }

    /**
     * The link follower on the meadow, a door map, with no quest (so no link) asks the npc and
     * ends its tick when the link is still missing; the loop's other work goes on, here the hp
     * potion setting using a potion.
     */
    @Test
    public void theLinkFollowerWithoutALinkLetsTheLoopGoOn() throws Exception {
        Host.startOnCanvas();
        Player me = WorldMapTest.enter("seeker");
        assertTrue(TileMap.isWalkable(TileMap.currentLevel));
        assertEquals(null, Player.findLink(1));
        try {
            TargetFollower task = new TargetFollower();
            task.enter();
            GameLoop.pushScreen(task);
            // hp under the potion setting's line, as a creature's hit would leave it
            Host.input(() -> me.hp = me.maxHp / 2);
            Player.autoHp = true;
            Player.hpPercent = 90;
            assertTrue(Host.await(() -> me.cells[0] == null || me.cells[0].quantity < 3));
        } finally {
            Player.autoHp = false;
            GameLoop.currentScreen = null;
        }
    }

    /**
     * The up key held from the start spot walks through the door in the meadow's north wall; fire
     * closes the notice of the dungeon's name.
     */
    private static void walkUpIntoTheDungeon() throws Exception {
        Host.input(() -> GameCanvas.instance.keyPressed(-1));
        try {
            assertTrue(Host.await(() -> TileMap.currentLevel == 138));
        } finally {
            GameCanvas.instance.keyReleased(-1);
        }
        assertTrue(Host.await(() -> GameScreen2.activeMenu == GameScreen2.menuDialog));
        Host.press(-5);
        assertTrue(Host.await(() -> GameScreen2.activeMenu == null));
    }

    /** The world map as the world's key opens it. */
    private static void openWorldMap() throws Exception {
        Host.input(() -> WorldScreen.getInstance().activate());
    }

    /** A tap on the place (its map id) on the world map, once its scrolling has settled. */
    private static void tapPlace(int place) throws Exception {
        assertTrue(Host.await(() -> worldMap("scrollX") == settled("X") && worldMap("scrollY") == settled("Y")));
        int[] scroll = {worldMap("scrollX"), worldMap("scrollY")};
        int[] xs = (int[]) worldMapField("posXs");
        int[] ys = (int[]) worldMapField("posYs");
        Host.tap(xs[place] + worldMap("originX") - scroll[0] + 8, ys[place] + worldMap("originY") - scroll[1] + 8);
    }

    /** Where the world map's scrolling along an axis comes to rest. */
    private static int settled(String axis) {
        return Math.max(0, Math.min(worldMap("scrollTarget" + axis), worldMap("maxScroll" + axis)));
    }

    private static int worldMap(String name) {
        return ((Integer) worldMapField(name)).intValue();
    }

    private static Object worldMapField(String name) {
        try {
            Field field = WorldScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
