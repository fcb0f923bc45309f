/*
 * Turns a Definition's name into display text by substituting this stat's value into it, and
 * caches the result. Three definition ids get the value divided by 1000 first. CONSTANTS is filled
 * at class load and released by clears().
 */
package app.settings;

public final class StatValue {

	public Definition def;
	private String cachedText;
	public int value;
	private static int[] CONSTANTS;

	static {
		Static.regClass(31);
		cinitclone();
	}

	/**
	 * The text is built on the first call and then reused, so later changes to value or def are
	 * not reflected. The substituted token is the string StringDecoder builds from CONSTANTS[4]
	 * and CONSTANTS[6].
	 */
	public String getText() {
		if (cachedText == null) {
			if (def.id != CONSTANTS[0] && def.id != CONSTANTS[1] && def.id != CONSTANTS[2]) {
				cachedText = GameUtils.replaceAll(
					def.name,
					StringDecoder.bytesToString(new byte[] {(byte) CONSTANTS[4], (byte) CONSTANTS[6]}),
					String.valueOf(value)
				);
			} else {
				// These definitions store the value in thousandths
				float newV = ((float) value) / 1000.0f;
				// For example, a value of 1500 under id 62, 64 or 70 is written as "1.5".
				cachedText = GameUtils.replaceAll(
					def.name,
					StringDecoder.bytesToString(new byte[] {(byte) CONSTANTS[4], (byte) CONSTANTS[6]}),
					String.valueOf(newV)
				);
			}
		}

		return cachedText;
	}

	public StatValue() {}

	public static void cinitclone() {
		initConstants();
	}

	private static void initConstants() {
		CONSTANTS = new int[7];
		CONSTANTS[0] = 62;
		CONSTANTS[1] = 64;
		CONSTANTS[2] = 70;
		CONSTANTS[3] = 2;
		CONSTANTS[4] = 0;
		CONSTANTS[5] = 1;
		CONSTANTS[6] = 35;
	}

	public static void clears() {
		CONSTANTS = null;
	}
}
