/**
 * Holds a count and two Choice arrays, and registers with Static when loaded.
 */
public final class ChoiceGroup2 {
	public int count;
	public Choice[] first;
	public Choice[] second;

	static {
		Static.regClass(59);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
