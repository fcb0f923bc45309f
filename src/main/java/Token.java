/**
 * Holds a token's numeric type and name; Label reads both.
 */
public final class Token {
	public int type;
	public String name;

	static {
		Static.regClass(78);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
