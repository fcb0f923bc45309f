/**
 * Stores a named entry and the time in milliseconds when it was created. The constructor copies
 * every argument into a public field and adds the timestamp.
 */
public final class TimedEntry
{
    public TimedEntry(String name, byte flags, short kind, short level, int slot, String description, SyncVector payload, int maxSize, int maxCount)
    {
        this.name = "";
        // constants[0] is -1. These defaults are overwritten a few lines below, so each field ends
        // up holding its argument.
        this.slot = constants[0];
        this.description = "";
        this.payload = new SyncVector();
        this.maxSize = constants[0];
        this.maxCount = constants[0];
        this.name = name;
        this.kind = kind;
        this.level = level;
        this.slot = slot;
        this.description = description;
        this.payload = payload;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        // The timestamp comes from the clock at construction, not from any argument.
        timestamp = System.currentTimeMillis();
        this.flags = flags;
    }

    public String name;
    public byte flags;
    public short kind;
    public short level;
    public int slot;
    public String description;
    public SyncVector payload;
    public int maxSize;
    public int maxCount;
    public long timestamp;
    private static int[] constants;

    public static void cinitclone()
    {
        initTable();
    }

    private static void initTable()
    {
constants = new int[1];
constants[0] = -" ".length();

    }

    public static void clears()
    {
constants = null;
    }

    static 
    {
        Static.regClass(92);
        cinitclone();
    }
}
