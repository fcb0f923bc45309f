package app.settings;

public final class EntryDef
{
    public int level;
    public short[] codes;
    public String[] nameTable;
    public String[] descTable;
    public String[] extraNames;
    public short flags;
    private static int[] constants;
    
    static {
        Static.regClass(75);
        cinitclone();
    }
    
    public EntryDef(final short id, final byte level, final String name, final String description, final String[] extraNames, final short[] codes, final short flags) {
        this.level = level;
        this.nameTable = BitmapFont.fontLarge.splitLines(name, EntryDef.constants[0]);
        this.descTable = BitmapFont.kindSeven.splitLines(description, EntryDef.constants[0]);
        this.extraNames = extraNames;
        this.codes = codes;
        this.flags = flags;
    }
    
    public static void cinitclone() {
        buildStatics();
    }
    
    private static void buildStatics() {
        (EntryDef.constants = new int[1])[0] = 115 + 147 - 203 + 96;
    }
    
    public static void clears() {
        EntryDef.constants = null;
    }
}
