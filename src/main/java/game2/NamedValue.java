/*
 * Pairs a name with a kind byte, both set by the constructor and left as public fields; the static
 * block registers the class with Static.
 */
package game2;

public final class NamedValue {

    public String name;
    public byte kind;

    public NamedValue(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
    }

    static {
        Static.regClass(140);
        initStatics();
    }
}
