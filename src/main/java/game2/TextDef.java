package game2;

// A text definition: a code and a label.
public final class TextDef {
    /**
     * DurationText compares this code to choose scaled or plain values.
     */
    public int code;
    public String label;

    static {
        Static.regClass(0x4e);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
};
