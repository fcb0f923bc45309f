/*
 * Plain data holder for a sprite sheet: id, name, grid sizes, frame rectangles, anchors, raw
 * bitmap and palette bytes, images and tile arrays. The constructor only sets defaultFrame and
 * allocates tileRows and tileData, both sized by constants[1], so the static table must be filled
 * before any instance is created. The remaining arrays stay null until code elsewhere assigns
 * them.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class SpriteData
{
    public short id;
    public String name;
    public int length;
    public byte columns;
    public byte rows;
    public byte count;
    public byte defaultFrame;
    public Rect[] parts;
    public Animation2[] anchors;
    public byte[] bitmap;
    public byte[] palette;
    public Image[] images;
    public byte[][] tileRows;
    public byte[][] tiles;
    public byte[] tileData;
    private static int[] constants;

    public static void cinitclone() {
        fillConstants();
    }

    private static void fillConstants() {
        constants = new int[2];
        constants[0] = (" ".length() << (" ".length() << " ".length())) &
                       ~(" ".length() << (" ".length() << " ".length()));
        constants[1] = " ".length() << (" ".length() << " ".length());
    }

    public static void clears() {
        SpriteData.constants = null;
    }

    static {
        Static.regClass(98);
        cinitclone();
    }

    public SpriteData()
    {
        this.defaultFrame = (byte)SpriteData.constants[0];
        // Only the outer slots are allocated here; each row stays null until it is assigned.
        this.tileRows = new byte[SpriteData.constants[1]][];
        this.tileData = new byte[SpriteData.constants[1]];
    }
}
