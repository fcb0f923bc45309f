package game2;

public final class Mover {
    
    public int x;
    public int y;
    
    public int type;
    
    public int originX;
    public int originY;
    
    public int dx;
    public int dy;
    
    public ItemInfo owner;
    
    public byte speed;
    
    public CachedImage sprite;
    
    /**
     * Reads lookupTable, so construction throws NullPointerException after clears().
     */
    public boolean visible = lookupTable[0] != 0;
    
    public long timer = 0;
    
    static {
        Static.regClass(153);
        cinitclone();
    }
    
    public Mover(short owneritemId, short itemType, int srcx, int srcy, int destX, int destY) {
        type = owneritemId;
        owner = ItemRegistry.find(itemType);
        // originX is set to srcx. dx is a quarter of the horizontal travel
        // with an arithmetic shift, so -5 gives -2. dy is fixed at 5 and speed stays 0.
        x = destX;
        originX = srcx;
        originY = srcy;
        y = destY;
        dx = (destX - srcx) >> lookupTable[1];
        dy = lookupTable[2];
       
        
    }
    
    public Mover(short type, short ownerId, int x, int y) {
        this.type = type;
        owner = ItemRegistry.find(ownerId);
        this.x = originX = x;
        this.y = originY = y;
        speed = (byte) (lookupTable[3]);
        
    }
    
    public final void setTarget(int destX, int destY) {
        this.x = destX;
        this.y = destY;
        // Steps are a quarter of the offset from the origin, so moving from 10 to 30 gives 5.
        this.dx = (this.x - this.originX) >> lookupTable[1];
        this.dy = (this.y - this.originY) >> lookupTable[1];
        this.speed = (byte) (lookupTable[1]);
    }
    
    /**
     * Draws the item standing on (x, y) with the image the client keeps for it (ImageCache), which
     * is asked for until it has come.
     */
    public final void draw(ScaledGraphics g) {
        CacheEntry entry = ImageCache.loadImage(owner.id);
        if (entry != null) {
            g.drawImage(entry.image, x, y, 33);
        }
    }
    
    private static void initTable() {
        lookupTable = new int[4];
        lookupTable[0] = 0;
        lookupTable[1] = 2;
        lookupTable[2] = 5;
        lookupTable[3] = 1;
    }
    
    public static void cinitclone() {
        initTable();
    }
    
    public static void clears() {
        lookupTable = null;
    }
    
    
    private static int[] lookupTable;
    
}
