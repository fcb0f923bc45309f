/*
 * Holds a mutable integer x and y plus byte flags, a byte kind and a short size. Every constructor
 * fills kind and size from the static constants table, so none may run after clears() until
 * cinitclone refills it.
 */
package app.settings;

public final class Coord {
	public int x;
	
	public int y;
	
	public byte flags;
	
	public byte kind;
	
	public short size;
	
	public Coord(int x, int y) {
		kind=(byte)constants[0];
		size=(short)constants[1];
		this.x=x;
		this.y=y;
	} // endmethod Coord

	public Coord(int x, int y, int info) {
		kind=(byte)constants[0];
		size=(short)constants[1];
		this.x=x;
		this.y=y;
		// The cast keeps only the low eight bits of info.
		flags=(byte)info;
	} // endmethod Coord

	public Coord() {
		kind=(byte)constants[0];
		size=(short)constants[1];
	} // endmethod Coord

	private static int constants[];
	
	private static void initConstants() {
		constants=new int[2];
		constants[0]=(0x64 ^ 0x41) & ~(0xd ^ 0x28);
		constants[1]=-" ".length();
	}
	static {
		Static.regClass(32);
		cinitclone();
	}
	
	public static void cinitclone() {
		initConstants();
	}
	
	public static void clears() {
		constants=null;
	}
} // endclass Coord
