/*
 * Plain data holder for one sprite or animation resource, with public fields filled in by other
 * code. The constructor only sets version from the static table and allocates palettes and buffer,
 * both with constants[1] entries. The static block registers the class and builds that table.
 * clears drops it, and constructing afterwards throws NullPointerException until cinitclone runs.
 */
package app.settings;

import javax.microedition.lcdui.Image;

public final class FrameData2
{

    public FrameData2()
    {
        version = (byte)FrameData2.constants[0];
        // Only the outer palettes array is allocated, so each row is null until something assigns
        // it.
        palettes = new byte[FrameData2.constants[1]][];
        buffer = new byte[FrameData2.constants[1]];
    }

    public byte width;
    public byte height;
    public byte count;
    public byte version;
    public short duration;
    public int length;
    public String name;
    public Image images[];
    public Region sprites[];
    public FrameData frames[];
    public byte data[];
    public byte pixels[][];
    public byte palettes[][];
    public byte extra[];
    public byte buffer[];

    static 
    {
        Static.regClass(98);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
    }

    private static void initConstants()
    {
        FrameData2.constants = new int[2];
        FrameData2.constants[0] = ((159 ^ 146) << " ".length()) & ~(((44 ^ 33) << " ".length()));
        FrameData2.constants[1] = " ".length() << (" ".length() << " ".length());
    }

    public static void clears()
    {
        FrameData2.constants = null;
    }

    private static int[] constants;
}
