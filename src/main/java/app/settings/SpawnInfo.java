/*
 * One spawn entry: the constructor picks its template from the static templates array by id, so
 * that array must be filled beforehand, and stores delay divided by a fixed divisor.
 */
package app.settings;

public final class SpawnInfo {
	public Tile template;
	
	public int level;
	
	public int delay;
	
	public short power;
	
	public static Tile[] templates;
	
	public SpawnInfo(byte id, int level, int delay, short power) {
		template=templates[id];
		this.level=level;
		// Integer division truncates, so any delay below the divisor becomes zero.
		this.delay=delay/constants[0];
		this.power=power;
	} // endmethod SpawnInfo

	private static int constants[];
	
	private static void initConstants() {
		constants=new int[1];
		constants[0]=(0xe5 ^ 0x98) << "   ".length();
	}
	static {
		Static.regClass(94);
		cinitclone();
	}
	
	public static void cinitclone() {
		initConstants();
	}
	
	public static void clears() {
		templates=null;
		constants=null;
	}
} // endclass SpawnInfo
