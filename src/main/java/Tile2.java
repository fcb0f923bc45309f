/**
 * Pairs a Template from GameWorld.R with an integer code and builds display text by putting the
 * code into the template's name in place of a decoded placeholder. describe decides by flag alone.
 * describeDetailed checks kind first, appending a span that ends at code, and otherwise falls back
 * to the same flag rule. Both read template, so it must be set before either is called.
 */
public final class Tile2 {

	public Template template;
	public int code; // Code al que pertenece
	public byte level;

	static {
		Static.regClass(147);
		cinitclone();
	}

	public Tile2() {
	}

	public Tile2(final int codeTemplate, final int codeitem) {
		code = codeitem;
		// codeTemplate must be a valid index into GameWorld.R, and the field holds the same
		// Template object as that array slot.
		template = (GameWorld.R[codeTemplate]);
	}

	public final String describe() {
		// With flag 9, code is read as hundredths and printed through formatValue; with any other
		// flag, code is printed as a plain integer.
		if (template.flag == 9) {
			final String val = formatValue(code);
			return GameUtils.replaceAll(template.name, StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x23 }), val);
		} else {
			return GameUtils.replaceAll(template.name, StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x23 }), String.valueOf(code));
		}
	}

	// Valor en centésimas: parte entera y decimales, sin ceros finales
	private static String formatValue(final int v) {
		// Trailing zeros are dropped: 300 gives 3; 250 gives 2, the separator, then 5; and 257
		// gives 2, the separator, 5 and 7.
		if (v % 100 == 0) {
			return String.valueOf(v / 100);
		} else if (v % 10 == 0) {
			return String.valueOf(v / 100) + StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x2E }) + (v % 100) / 10;
		} else {
			return String.valueOf(v / 100) + StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x2E }) + (v % 100) / 10 + (v % 10);
		}
	}

	public final String describeDetailed() {
		String desc = "";
		// Kind is checked before flag, so a flag 9 template whose kind is listed here gets the
		// span and never reaches formatValue. These kinds span 50 codes: code 100 gives the name
		// with 100, then 51 and 100 inside decoded delimiters.
		if (template.kind == 0 || template.kind == 1 || template.kind == 21 || template.kind == 22 || template.kind == 23
				|| template.kind == 24 || template.kind == 25 || template.kind == 26) {
			desc = GameUtils.replaceAll(template.name, StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x23 }), String.valueOf(code))
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x20, 0x00, 0x28 }) + (code - 50 + 1)
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x2D }) + code
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x29 });
		} else if (template.kind == 6 || template.kind == 7 || template.kind == 8 || template.kind == 9
				|| template.kind == 19) {
			// Span of 10: code 30 gives 21 to 30.
			desc = GameUtils.replaceAll(template.name, StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x23 }), String.valueOf(code))
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x20, 0x00, 0x28 }) + (code - 10 + 1)
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x2D }) + code
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x29 });
		} else if (template.kind == 2 || template.kind == 3 || template.kind == 4 || template.kind == 5
				|| template.kind == 10 || template.kind == 11 || template.kind == 12 || template.kind == 13
				|| template.kind == 14 || template.kind == 15 || template.kind == 17 || template.kind == 18
				|| template.kind == 20) {
			// Span of 5: code 30 gives 26 to 30.
			desc = GameUtils.replaceAll(template.name, StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x23 }), String.valueOf(code))
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x20, 0x00, 0x28 }) + (code - 5 + 1)
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x2D }) + code
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x29 });
		} else if (template.kind == 16) {
			// Kind 16 spans 3: code 30 gives 28 to 30.
			desc = GameUtils.replaceAll(template.name, StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x23 }), String.valueOf(code))
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x20, 0x00, 0x28 }) + (code - 3 + 1)
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x2D }) + code
					+ StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x29 });
		} else if (template.flag == 9) {
			// Only kinds outside the lists above reach this rule, which matches describe.
			final String val = formatValue(code);
			desc = GameUtils.replaceAll(template.name, StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x23 }), val);
		} else {
			desc = GameUtils.replaceAll(template.name, StringDecoder.toStringFromPairs(new byte[] { 0x00, 0x23 }), String.valueOf(code));
		}
		return desc;
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}

}
