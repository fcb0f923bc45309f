package game2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

/**
 * The fixed-point trigonometry that missiles, homing shots and path effects steer by, and the
 * splitting and replacing that messages and text templates are read with.
 */
public class MathRulesTest {

    @Test
    public void cosineAndAngleLookupsWorkAsSoonAsTheClassIsLoaded() throws Exception {
        // a fresh copy of the class, as the running program first meets it: nothing in the
        // program calls initTanTables
        ClassLoader fresh = new URLClassLoader(
                new URL[] {MathUtil.class.getProtectionDomain().getCodeSource().getLocation()}, null);
        Class<?> loaded = fresh.loadClass("game2.MathUtil");
        Method cos = loaded.getMethod("cos", int.class);
        Method atan2 = loaded.getMethod("atan2", int.class, int.class);
        assertEquals(1024, cos.invoke(null, 0));
        assertEquals(45, atan2.invoke(null, 100, 100));
    }

    @Test
    public void sineCosineAndAtan2FollowTheCircleInEveryQuadrant() {
        // degrees in, 1024ths out; angles up to one turn out of range wrap
        for (int degrees = -360; degrees < 720; degrees++) {
            double radians = Math.toRadians(degrees);
            assertEquals("sin " + degrees, 1024 * Math.sin(radians), MathUtil.sin(degrees), 3);
            assertEquals("cos " + degrees, 1024 * Math.cos(radians), MathUtil.cos(degrees), 3);
        }
        // atan2 takes (dx, dy) and gives back the heading, 0..359
        for (int degrees = 0; degrees < 360; degrees++) {
            double radians = Math.toRadians(degrees);
            int heading = MathUtil.atan2((int) Math.round(1000 * Math.cos(radians)),
                    (int) Math.round(1000 * Math.sin(radians)));
            int off = Math.abs(heading - degrees);
            assertTrue("atan2 " + degrees + " gave " + heading, Math.min(off, 360 - off) <= 1);
        }
    }

    @Test
    public void distanceIsTheLengthOfTheStep() {
        // path effects and the party's 100-unit range measure by it
        for (int d = 0; d <= 200; d++) {
            assertEquals("along x " + d, d, MathUtil.distance(0, 0, d, 0));
        }
        assertEquals(5, MathUtil.distance(1, 1, 4, 5));
    }

    @Test
    public void splittingKeepsEmptyPiecesAndReplacingIsLiteral() {
        String[] pieces = {"a", "b", "", "c", ""};
        assertArrayEquals(pieces, MathUtil.splitString("a;;b;;;;c;;", ";;", 0));
        assertArrayEquals(pieces, Utils.splitString("a;;b;;;;c;;", ";;"));
        assertArrayEquals(new String[] {""}, Utils.splitString("", ";;"));
        assertEquals("1+2+3.", Utils.replaceAll("1..2..3.", "..", "+"));
    }
}
