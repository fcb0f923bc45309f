/*
 * Keeps nine integer settings as fields of one shared instance. Each new Config copies them from a
 * static table, so the table must be filled before construction. The class's static initializer
 * does this through cinitclone, which fills the table and then builds the instance.
 */
package game2;

public class Config {
    public static Config instance;

    /**
     * Field initializers read the table at construction time. For example, valueC becomes 13 and
     * valueJ becomes 15.
     */
    public int valueB = constants[0];
    public int valueC = constants[1];
    public int valueD = constants[2];
    public int valueE = constants[3];
    public int valueF = constants[4];
    public int valueG = constants[5];
    public int valueH = constants[6];
    public int valueI = constants[7];
    public int valueJ = constants[8];
    private static int[] constants;

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 13;
        constants[2] = 6;
        constants[3] = 4;
        constants[4] = 11;
        constants[5] = 2;
        constants[6] = 7;
        constants[7] = 8;
        constants[8] = 15;
    }

    public static void cinitclone() {
        initConstants();
        instance = new Config();
    }

    static {
        Static.regClass(155);
        cinitclone();
    }

    public static Config create() {
        instance = new Config();
        return instance;
    }

    /**
     * After this call, cinitclone must run again before create, because the table is null.
     */
    public static void clears() {
        instance = null;
        constants = null;
    }
}
