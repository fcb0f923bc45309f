/*
 * Holds one timed widget. drawTimer draws the definition's frame, then, while fewer than duration
 * milliseconds have passed since startTime, a filled overlay that shrinks as time runs out and may
 * alternate colour by frame count while flashing is set. Once the time is up it clears flashing
 * instead. isRunning applies the same elapsed test. getWidth and getHeight return GameLoop values
 * in place of the base size when GameLoop's flags are set.
 */
package game2;

// Widget definition — a widget may be composed of several text/child elements.
public final class Widget2 {
    /**
     * The initial value is read from the constant table, which the static block has filled before
     * any instance exists.
     */
    public boolean flashing = constants[0] != 0x0;
    public long startTime;
    public int anchorX;
    public int anchorY;
    public int scrollX;
    public int scrollY;
    public int baseWidth;
    public int baseHeight;
    public DurationText[] children;
    public short widgetId;
    public int duration;
    public MenuDef definition;

    /**
     * While GameLoop.autoRepeat is set, every widget reports the same width, GameLoop.repeatCount.
     */
    public final int getWidth() {
        if (GameLoop.autoRepeat) {
            return GameLoop.repeatCount;
        }
        return this.baseWidth;
    }

    /**
     * While GameLoop.autoSkill is set, every widget reports GameLoop.skillLevel as its height.
     */
    public final int getHeight() {
        if (GameLoop.autoSkill) {
            return GameLoop.skillLevel;
        }
        return this.baseHeight;
    }

    public final void drawTimer(int x, int y, ScaledGraphics g) {
        SpriteCache.drawFrame(g, this.definition.width, x, y, constants[0x0], ConstantTables.stepG);
        long elapsed;
        // A duration of zero or less never passes this test, so only the frame is drawn and
        // flashing is reset.
        if ((elapsed = System.currentTimeMillis() - this.startTime) < this.duration) {
            g.setColor(constants[0x1]);
            // The frame counter's remainder picks which of two colours is used on each frame.
            if (this.flashing && GameScreen2.frameCounter % constants[0x2] > constants[0x3]) {
                g.setColor(constants[0x4]);
            }
            // The overlay shrinks from the top as the time runs out.
            int progress = (int) (elapsed * 18L / this.duration);
            // The product is taken in long to avoid overflow; with duration 1000 and elapsed 500,
            // progress is 500 * 18 / 1000 = 9, so the top moves down 9 and the height drops by 9.
            g.fillRect(x - constants[0x5], y - constants[0x5] + progress, constants[0x6], constants[0x6] - progress);
        } else {
            // Reset only after the time has run out, so a widget started again does not flash
            // unless flashing is set once more.
            this.flashing = constants[0x0] != 0x0;
        }
    }

    public final boolean isRunning() {
        // Uses the same elapsed test as drawTimer, so both agree on whether the timer is still
        // running.
        if (System.currentTimeMillis() - this.startTime < this.duration) {
            return constants[0x7] != 0x0;
        }
        return constants[0x0] != 0x0;
    }

    private static int[] constants;

    static {
        Static.regClass(0xa9);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
    }

     private static void initConstants() {
        constants = new int[8];
        constants[0x0] = (0xf7 ^ 0xbe) & ~(0x2d ^ 0x64);
        constants[0x1] = 1283014 + 1502406 - -321736 + 248287;
        constants[0x2] = "   ".length() << " ".length();
        constants[0x3] = " ".length() << " ".length();
        constants[0x4] = 741659 + 454869 - 1040877 + 962830 << (" ".length() << " ".length());
        constants[0x5] = 0x1b ^ 0x12;
        constants[0x6] = (0x48 ^ 0x41) << " ".length();
        constants[0x7] = " ".length();
    }

    public static void clears() {
        constants = null;
    }
};
