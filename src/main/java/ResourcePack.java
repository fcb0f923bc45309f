/*
 * Holds the data of one loaded resource: small counts, a title, images, frame rectangles, polygon
 * blocks, a palette and several byte tables.
 */
import javax.microedition.lcdui.Image;

public final class ResourcePack
{
	public byte layer;
	public byte frameCount;
	public byte columns;
	public byte rows;
	public short priority;
	public int offset;
	public String title;
	public Image[] images;
	public Rect[] frames;
	public PolygonData[] blocks;
	public byte[] palette;
	public byte[][] tiles;
	public byte[][] chunks;
	public byte[] header;
	public byte[] buffer;
	
	private static int[] constants;
	
	static { Static.regClass(98); ResourcePack.initClass(); }
	
	/**
	 * rows is set to 0, and chunks and buffer each get four slots; every other field keeps its
	 * default.
	 */
	public ResourcePack()
	{
		this.rows = (byte)ResourcePack.constants[0];
		this.chunks = new byte[ResourcePack.constants[1]][];
		this.buffer = new byte[ResourcePack.constants[1]];
	}
	
	public static void initClass()
	{
		ResourcePack.initConstants();
	}
	
	private static void initConstants()
	{
		ResourcePack.constants = new int[2];
		// 0 shifted left is 0, so the AND yields 0 whatever the other operand is.
		ResourcePack.constants[0] = 0 << 1 & ~((0x2E ^ 0x29 ^ (0x8C ^ 0xBB ^ (0x2C ^ 0x21))) << 1);
		ResourcePack.constants[1] = 1 << 2;
	}
	
	public static void clearConstants()
	{
		ResourcePack.constants = null;
	}
}
