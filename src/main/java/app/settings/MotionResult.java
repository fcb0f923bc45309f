/*
 * Carries one frame's outcome of a scroll update: the picked item index, whether a pick completed,
 * and whether the pointer is still down.
 */
package app.settings;

/**
 * Result of a scroll controller update.
 */
public final class MotionResult {
    public int page;
    public boolean snapped;
    public boolean touching;


	private static int[] INTS;

	static {
		Static.regClass(86);
		cinitclone();
	}

	public static void cinitclone() {
		buildInts();
	}

	private static void buildInts() {
		INTS = new int[2];
		INTS[0] = - " ".length();
		INTS[1] = 0;
	}

	public static void clears() {
		INTS = null;
	}

	/**
	 * Defaults are read from INTS, so cinitclone() must have run since any call to clears().
	 */
	public MotionResult() {
		this.page = INTS[0];
		this.snapped = INTS[1] != 0;
	}

}
