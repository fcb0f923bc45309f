package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Touch rules of Scroller, which the main menu's list runs on: a tap picks the row under the
 * finger, a drag moves the list within its ends, a flick keeps it going until it slows down.
 * Ten rows of 48 in a view 320 high: the list scrolls from 0 to 160.
 */
public class ScrollerRulesTest {
    private Scroller list;

    @Before
    public void tenRows() {
        GameScreen2.pointerDown = false;
        GameScreen2.pointerReleasedFlag = false;
        list = new Scroller();
        list.configure(10, 48, 0, 0, 240, 320, true, 1);
    }

    private ScrollUpdate touch(int y, boolean down) {
        GameScreen2.pointerX = 20;
        GameScreen2.pointerY = y;
        GameScreen2.pointerDown = down;
        GameScreen2.pointerReleasedFlag = !down;
        return list.update();
    }

    private void settle() {
        for (int i = 0; i < 200; i++) {
            list.advance();
        }
    }

    @Test
    public void aTapPicksTheRowUnderTheFingerCountingTheScroll() {
        list.centerOn(240);
        settle();
        assertEquals(104, list.posY);
        touch(30, true);
        ScrollUpdate tap = touch(30, false);
        assertTrue(tap.snapping);
        assertEquals((104 + 30) / 48, tap.position);

        list.centerOn(1000);
        settle();
        assertEquals(160, list.posY);
    }

    @Test
    public void aDragPastTheEndGoesAtHalfSpeedAndSpringsBack() {
        touch(200, true);
        touch(100, true);
        assertEquals(100, list.posY);
        touch(0, true);
        assertEquals(200, list.posY);
        touch(-40, true);
        assertEquals(220, list.posY);
        ScrollUpdate release = touch(-40, false);
        assertFalse(release.snapping);
        assertFalse(release.dragging);
        assertEquals(-1, release.position);
        settle();
        assertEquals(160, list.posY);
    }

    @Test
    public void aTapWhileItSpringsBackLetsItReachTheEnd() {
        touch(200, true);
        touch(-40, true);
        touch(-40, false);
        list.advance();
        assertTrue("still past the end", list.posY > 160);
        touch(30, true);
        assertEquals((160 + 30) / 48, touch(30, false).position);
        settle();
        assertEquals(160, list.posY);
    }

    @Test
    public void aFlickKeepsTheListMovingUntilItSlowsToAStop() {
        touch(300, true);
        touch(280, true);
        touch(260, true);
        touch(240, true);
        assertEquals(60, list.posY);
        assertEquals(-1, touch(240, false).position);
        settle();
        int stopped = list.posY;
        assertTrue("flicked on to " + stopped, stopped > 100 && stopped < 160);
        settle();
        assertEquals(stopped, list.posY);
    }
}
