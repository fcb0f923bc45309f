/**
 * Holds nine integer settings copied from a static defaults table. The static block fills the
 * table and creates the shared instance. newInstance replaces that instance with a fresh copy of
 * the defaults. After clears drops both, constructing an instance throws NullPointerException
 * until cinitclone runs again.
 */
public class TuningDefaults {
    public static TuningDefaults instance;
    public int sizeA;
    public int sizeB;
    public int sizeC;
    public int sizeD;
    public int sizeE;
    public int sizeF;
    public int sizeG;
    public int sizeH;
    public int sizeI;
    private static int[] defaults;

    static {
        Static.regClass(155);
        cinitclone();
    }

    public static void cinitclone() {
        initDefaults();
        instance = new TuningDefaults();
    }

    public static TuningDefaults newInstance() {
        // Each call builds a new object, so field changes made on the previous shared instance are
        // not carried over.
        instance = new TuningDefaults();
        return instance;
    }

    public TuningDefaults() {
        // Reads the static table; each instance gets its own copy of the values, which it may
        // change freely.
        this.sizeA = defaults[0];
        this.sizeB = defaults[1];
        this.sizeC = defaults[2];
        this.sizeD = defaults[3];
        this.sizeE = defaults[4];
        this.sizeF = defaults[5];
        this.sizeG = defaults[6];
        this.sizeH = defaults[7];
        this.sizeI = defaults[8];
    }

    private static void initDefaults() {
        defaults = new int[9];
        defaults[0] = ((96 ^ 75) << " ".length()) & ~((80 ^ 123) << " ".length());
        defaults[1] = 5 ^ 8;
        defaults[2] = "   ".length() << " ".length();
        defaults[3] = " ".length() << (" ".length() << " ".length());
        defaults[4] = 61 ^ 54;
        defaults[5] = " ".length() << " ".length();
        defaults[6] = 50 ^ 53;
        defaults[7] = " ".length() << "   ".length();
        defaults[8] = 42 ^ 37;
    }

    public static void clears() {
        instance = null;
        defaults = null;
    }
}
