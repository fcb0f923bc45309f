/**
 * Pairs a string with a byte kind, both set by the constructor and publicly mutable.
 */
public final class NamedValue2 {

    public String text;
    public byte kind;

    static {
        Static.regClass(140);
        cinitclone();
    }

    public NamedValue2(String name, byte type) {
        text = name;
        kind = type;
    }

    public static void cinitclone() { }

    public static void clears() { }

}
