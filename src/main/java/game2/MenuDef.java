package game2;

// A definition with a name, options and the widgets it holds.
public final class MenuDef {
    public String name;
    public int top;
    /**
     * Widget2.drawTimer passes this width when drawing its frame.
     */
    public int width;
    public int left;
    public Widget2[] childDefs;
    public String[] options;
    public byte kind;

    static {
        Static.regClass(0x27);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
};
