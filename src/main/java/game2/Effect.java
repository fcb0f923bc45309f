package game2;

/**
 * One particle of a missile's trail, left where the missile was. It shrinks by one each update;
 * Missile drops it once age passes 3.
 */
public final class Effect {
    public int age;
    private final int x;
    private final int y;
    private final int size;

    public Effect(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public final void update() {
        this.age++;
    }

    public final void draw(ScaledGraphics g) {
        int side = this.size - this.age;
        if (side <= 0) {
            return;
        }
        g.setColor(0xFFFFFF);
        g.fillRect(this.x - side / 2, this.y - side / 2, side, side);
    }
}
