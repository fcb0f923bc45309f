public final class PointPair {

    public SyncVector first = new SyncVector();
    public SyncVector second = new SyncVector();

    static {
        Static.regClass(13);
        cinitclone();
    }

    /**
     * Stores the given references as they are, replacing the vectors made by the field
     * initializers.
     */
    public PointPair(SyncVector a, SyncVector b) {
        first = a;
        second = b;
    }

    public static void cinitclone() { }

    public static void clears() { }

}
