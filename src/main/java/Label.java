/**
 * Builds a label's text from its Token name by swapping a placeholder for index, and keeps the
 * result.
 */
public final class Label {
	private static int[] constants;
	public int index;
	public Token entry;
	private String text;

	static {
		Static.regClass(31);
		cinitclone();
	}

	public final String getText() {
		// Computed on the first call and cached, so later changes to index or entry leave the text
		// as it was.
		if (text == null)
			if (entry.type == constants[0]|| entry.type == constants[1] || entry.type == constants[2])
				text = GameUtils.replaceAll(entry.name,StringCodec.decode(new byte[]{(byte)constants[4],(byte)constants[6]}),String.valueOf(index / 1000.0F));
			else
				text = GameUtils.replaceAll(entry.name,StringCodec.decode(new byte[]{(byte)constants[4],(byte)constants[6]}),String.valueOf(index));

		return text;
	}

	public static void cinitclone() {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[7];
		constants[0] = (0xD ^ 0x12) << " ".length();
		constants[1] = " ".length() << ("   ".length() << " ".length());
		constants[2] = (0xA8 ^ 0x8B) << " ".length();
		constants[3] = " ".length() << " ".length();
		constants[4] = (0x51 ^ 0x40) << " ".length() & ~((0xBE ^ 0xAF) << " ".length());
		constants[5] = " ".length();
		constants[6] = 0x12 ^ 0x31;
	}

	public static void clears() {
		constants = null;
	}
}
