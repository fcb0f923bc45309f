/**
 * Maps item ids to ItemInfo records in one static table. register adds an entry, or replaces it
 * when the id repeats, and find and getCost read entries back.
 */
public final class ItemRegistry {

	public static ObjectMap table;

	static {
		Static.regClass(130);
		cinitclone();
	}

	public static void cinitclone() {
		table = new ObjectMap();
	}

	public static void register(final ItemInfo info) {
		table.put(new Short(info.id), info);
	}

	public static ItemInfo find(final short itemID) {
		return (ItemInfo) table.get(new Short(itemID));
	}

	public static short getCost(final short id) {
		return find(id).cost;
	}

	public static void clears() {
		table = null;
	}

}
