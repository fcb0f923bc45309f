/**
 * Holds one item's fixed attributes, set once through the constructor and then read directly
 * through public fields. ItemRegistry stores these records by id. The tier checks cover 0 to 15
 * and 23 to 25, so negative tiers, tiers 16 to 22 and tiers above 25 fall in neither.
 */
public final class ItemInfo {

	public short id;
	public byte tier;
	public byte rank;
	public String title;
	public String description;
	public byte category;
	public short cost;
	public short weight;
	public boolean stackable;

	static {
		Static.regClass(55);
		cinitclone();
	}

	public ItemInfo(final short id, final byte tier, final byte rank, final String title, final String description, final byte category, final short cost, final short weight, final boolean stackable) {
		this.id = id;
		this.tier = tier;
		this.rank = rank;
		this.title = title;
		this.description = description;
		this.category = category;
		this.cost = cost;
		this.weight = weight;
		this.stackable = stackable;
	}

	public final boolean isLowTier() {
		return ((tier >= 0) && (tier <= 15)) ? true : false;
	}

	public final boolean isMidTier() {
		return ((tier >= 23) && (tier <= 25)) ? true : false;
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}

}
