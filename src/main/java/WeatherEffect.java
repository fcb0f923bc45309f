/*
 * Draws and animates a weather layer of falling particles over the game world: rain for type 1 and
 * snow for type 3. Class set-up loads the two sprite images into static fields. Each instance
 * builds its own list of IntRect particles in the constructor, moves them in update and draws them
 * in render. Particle positions are stored multiplied by constants[14] and divided back when
 * compared with the camera or drawn. Particles that leave the view are placed again at random
 * spots around it by resetDrop. Rain drops that pass row constants[0] first create a ScreenHolder
 * where they left.
 */
import javax.microedition.lcdui.Image;

/**
 * Both sprite strips are shared by all instances and built only when a weather of that type is
 * first constructed.
 */
public final class WeatherEffect extends Scene {

    private static ImageStrip rainSprite;
    private static ImageStrip snowSprite;
    private static Image snowImage;
    private static Image rainImage;
    /**
     * 1 selects rain and 3 selects snow. For any other value, particles are created but neither
     * update nor render touches them.
     */
    private byte type;
    /**
     * Number of particles, from index 0, that update and render walk. For rain it can be less than
     * the list size.
     */
    private int count;
    /**
     * Holds the IntRect particles. left and top are the scaled position, height is the depth or
     * variant, flags is the frame-cycle length, width is the sideways drift and color is the frame
     * counter.
     */
    private SyncVector drops;
    private static int[] constants;

    /**
     * Must run before any constructor, because the constructor and resetDrop read constants and
     * the sprite strips are cut from the images loaded here.
     */
    public static void cinitclone() {
        initConstants();
        new FlingScroller();
        // encoded image name for the snow sprite sheet
        final byte[] array = new byte[constants[0]];
        array[constants[1]] = (byte) constants[1];
        array[constants[2]] = (byte) constants[3];
        array[constants[4]] = (byte) constants[1];
        array[constants[5]] = (byte) constants[6];
        array[constants[7]] = (byte) constants[1];
        array[constants[8]] = (byte) constants[3];
        array[constants[9]] = (byte) constants[1];
        array[constants[10]] = (byte) constants[11];
        array[constants[12]] = (byte) constants[1];
        array[constants[13]] = (byte) constants[6];
        array[constants[14]] = (byte) constants[1];
        array[constants[15]] = (byte) constants[16];
        array[constants[17]] = (byte) constants[1];
        array[constants[18]] = (byte) constants[19];
        array[constants[20]] = (byte) constants[1];
        array[constants[21]] = (byte) constants[11];
        array[constants[22]] = (byte) constants[1];
        array[constants[23]] = (byte) constants[24];
        array[constants[25]] = (byte) constants[1];
        array[constants[26]] = (byte) constants[27];
        array[constants[28]] = (byte) constants[1];
        array[constants[29]] = (byte) constants[30];
        array[constants[31]] = (byte) constants[1];
        array[constants[32]] = (byte) constants[33];
        // The images are loaded once here. clears drops them, so class set-up must run again
        // before the rain or snow strips can be rebuilt.
        snowImage = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(array));
        // encoded image name for the rain sprite sheet
        final byte[] array2 = new byte[constants[0]];
        array2[constants[1]] = (byte) constants[1];
        array2[constants[2]] = (byte) constants[3];
        array2[constants[4]] = (byte) constants[1];
        array2[constants[5]] = (byte) constants[6];
        array2[constants[7]] = (byte) constants[1];
        array2[constants[8]] = (byte) constants[3];
        array2[constants[9]] = (byte) constants[1];
        array2[constants[10]] = (byte) constants[34];
        array2[constants[12]] = (byte) constants[1];
        array2[constants[13]] = (byte) constants[35];
        array2[constants[14]] = (byte) constants[1];
        array2[constants[15]] = (byte) constants[36];
        array2[constants[17]] = (byte) constants[1];
        array2[constants[18]] = (byte) constants[37];
        array2[constants[20]] = (byte) constants[1];
        array2[constants[21]] = (byte) constants[16];
        array2[constants[22]] = (byte) constants[1];
        array2[constants[23]] = (byte) constants[24];
        array2[constants[25]] = (byte) constants[1];
        array2[constants[26]] = (byte) constants[27];
        array2[constants[28]] = (byte) constants[1];
        array2[constants[29]] = (byte) constants[30];
        array2[constants[31]] = (byte) constants[1];
        array2[constants[32]] = (byte) constants[33];
        rainImage = MainGameCanvas.loadImage(StringDecoder.toStringFromPairs(array2));
    }

    /**
     * byteConstant picks the weather type and n the number of particles.
     */
    public WeatherEffect(byte byteConstant, boolean b, int n) {
        // constants is static, so reading it through a null-cast reference dereferences nothing;
        // these defaults are overwritten a few lines later.
        this.type = (byte) ((WeatherEffect) null).constants[1];
        this.count = ((WeatherEffect) null).constants[1];
        this.drops = new SyncVector();
        this.type = byteConstant;
        this.count = n;
        // Only types 1 and 3 get a sprite strip. Each strip is built from its image the first time
        // it is needed and reused by later instances.
        switch (byteConstant) {
            case 1: {
                // For type 1 the number of particles created comes from constants[14], not from n,
                // while count keeps n, capped at that number.
                n = constants[14];
                this.count = Math.min(this.count, n);
                if (WeatherEffect.rainSprite == null) {
                    WeatherEffect.rainSprite = new ImageStrip(WeatherEffect.rainImage, constants[22], constants[14]);
                    break;
                }
                break;
            }
            case 3: {
                if (WeatherEffect.snowSprite == null) {
                    WeatherEffect.snowSprite = new ImageStrip(WeatherEffect.snowImage, constants[8], constants[8]);
                    break;
                }
                break;
            }
        }
        // Creates n particles, each at a random grid position around the camera, stored scaled by
        // constants[14].
        for (int i = constants[1]; i < n; ++i) {
            final Object o = null;
            // x starts constants[28] pixels left of the camera plus a random multiple of
            // constants[8] within the screen width plus constants[38]; y works the same way within
            // the screen height. For example, with cameraX 100 and a random pick of 4, x is (100 −
            // constants[28] + 4·constants[8])·constants[14].
            final IntRect intRect = new IntRect((GameWorld.cameraX - constants[28] + MathUtil.randomInt((MainGameCanvas.screenWidth + constants[38]) / constants[8]) * constants[8]) * constants[14], (GameWorld.cameraY - constants[28] + MathUtil.randomInt(MainGameCanvas.screenHeight / constants[8]) * constants[8]) * constants[14]);
            // When the type equals constants[5], the depth is drawn from a range of constants[5],
            // otherwise from constants[7]; resetDrop repeats this choice.
            if (byteConstant == constants[5]) {
                intRect.height = MathUtil.randomInt(constants[5]);
            }
            else {
                intRect.height = MathUtil.randomInt(constants[7]);
            }
            // flags becomes constants[22] plus a random amount shifted left by constants[4], so
            // drops get different frame-cycle lengths.
            intRect.flags = constants[22] + (MathUtil.randomInt(constants[5]) << constants[4]);
            // width is a random sideways step between constants[39] and constants[2], added to
            // left on each rain update.
            intRect.width = MathUtil.randomRange(constants[39], constants[2]);
            // Starting the frame counter at a random point below flags keeps the drops from
            // animating in step.
            intRect.color = MathUtil.randomInt(intRect.flags);
            this.drops.addElement((Object) intRect);
        }
    }

    @Override
    public final void render(final ScaledGraphics scaledGraphics) {
        // Undoes any translation so drawing uses screen coordinates, then clips to the screen
        // width, with the clip top and height set from constants[40] and constants[41].
        scaledGraphics.translateScaled(-scaledGraphics.getOriginX(), -scaledGraphics.getOriginY());
        scaledGraphics.setClipScaled(constants[1], constants[40], MainGameCanvas.screenWidth, constants[41] + MainGameCanvas.screenHeight);
        switch (this.type) {
            case 1: {
                for (int i = constants[1]; i < this.count; ++i) {
                    final IntRect intRect = (IntRect) this.drops.elementAt(i);
                    // The frame is the counter divided by flags/constants[7]. For example, flags
                    // 40 with constants[7] of 4 gives frame = color / 10, so counters 0–9 show
                    // frame 0 and 30–39 show frame 3.
                    WeatherEffect.rainSprite.drawFrame(intRect.color / (intRect.flags / constants[7]), intRect.left / constants[14] - GameWorld.cameraX, intRect.top / constants[14] - GameWorld.cameraY, constants[1], constants[5], scaledGraphics);
                }
                break;
            }
            case 3: {
                for (int j = constants[1]; j < this.count; ++j) {
                    final IntRect intRect2 = (IntRect) this.drops.elementAt(j);
                    // Particles with height 0 stay in the list but are never drawn.
                    if (intRect2.height > 0) {
                        GameWorld.updateCamera();
                        // Creates the scroller if it is absent, so that its settledPos can be
                        // read.
                        if (FlingScroller.instance == null) {
                            FlingScroller.instance = new FlingScroller();
                        }
                        // The x position adds a parallax shift: settledPos × (constants[4] −
                        // height) × constants[28] / constants[42]. A larger height gives a smaller
                        // factor.
                        WeatherEffect.snowSprite.drawFrame(intRect2.height, intRect2.left / constants[14] + FlingScroller.instance.settledPos * (constants[4] - intRect2.height) * constants[28] / constants[42] - GameWorld.cameraX, intRect2.top / constants[14] - GameWorld.cameraY, constants[4], constants[1], scaledGraphics);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void update() {
        switch (this.type) {
            case 1: {
                // Each rain drop falls one pixel, moves sideways by width pixels and advances its
                // frame counter, which wraps to 0 at flags.
                for (int i = constants[1]; i < this.count; ++i) {
                    final IntRect intRect = (IntRect) this.drops.elementAt(i);
                    intRect.top += constants[14];
                    intRect.left += intRect.width * constants[14];
                    intRect.color += constants[2];
                    if (intRect.color >= intRect.flags) {
                        intRect.color = constants[1];
                    }
                    // A drop is kept while it is above a bottom limit raised by (constants[5] −
                    // height)·constants[38] pixels and within one tile of either side of the view.
                    // Drops with a greater height therefore fall further before leaving.
                    if (intRect.top / constants[14] <= GameWorld.cameraY + MainGameCanvas.screenHeight - (constants[5] - intRect.height) * constants[38] && intRect.left / constants[14] >= GameWorld.cameraX - MainGameCanvas.tileWidth && intRect.left / constants[14] <= GameWorld.cameraX + MainGameCanvas.screenWidth + MainGameCanvas.tileWidth) {
                        continue;
                    }
                    // Drops leaving below pixel row constants[0] create a ScreenHolder at their
                    // last pixel position, with flags set to constants[41]; other exits only reset
                    // the drop.
                    if (intRect.top / constants[14] > constants[0]) {
                        final int n = intRect.left / constants[14];
                        final int n2 = intRect.top / constants[14];
                        final IntRect field = new IntRect(n, n2);
                        field.flags = constants[41];
                        MathUtil.randomInt(constants[7]);
                        new ScreenHolder(this, field, n, n2);
                    }
                    // A drop that leaves the band is reused rather than removed, so the number of
                    // particles stays fixed.
                    this.resetDrop(intRect);
                }
                break;
            }
            case 3: {
                for (int j = constants[1]; j < this.count; ++j) {
                    final IntRect intRect2 = (IntRect) this.drops.elementAt(j);
                    // Snow falls and drifts faster for a larger height, because both steps grow
                    // with height + constants[2].
                    intRect2.top += (intRect2.height + constants[2]) * constants[8];
                    intRect2.left += intRect2.height + constants[2] << constants[2];
                    // Flakes below their depth-dependent bottom limit start again at a random
                    // place; sideways exits are handled by the wrapping below.
                    if (intRect2.top / constants[14] > GameWorld.cameraY + MainGameCanvas.screenHeight - (constants[5] - intRect2.height) * constants[43]) {
                        this.resetDrop(intRect2);
                    }
                    // n3 is a parallax offset taken from cameraX with the same depth factor render
                    // uses.
                    final int n3 = GameWorld.cameraX * (constants[4] - intRect2.height) * constants[28] / constants[42];
                    // A flake more than constants[14] pixels past either side jumps by the screen
                    // width plus constants[28], so flakes wrap across the view instead of being
                    // lost.
                    if (intRect2.left / constants[14] + n3 < GameWorld.cameraX - constants[14]) {
                        intRect2.left += (MainGameCanvas.screenWidth + constants[28]) * constants[14];
                    }
                    if (intRect2.left / constants[14] + n3 > GameWorld.cameraX + MainGameCanvas.screenWidth + constants[14]) {
                        intRect2.left -= (MainGameCanvas.screenWidth + constants[28]) * constants[14];
                    }
                }
                break;
            }
        }
    }

    /**
     * Places a particle again at a random grid point around the camera, with y starting one tile
     * above it, and picks a new depth. Drift, frame counter and cycle length are kept.
     */
    private void resetDrop(final IntRect intRect) {
        intRect.left = (GameWorld.cameraX - constants[28] + MathUtil.randomInt((MainGameCanvas.screenWidth + constants[38]) / constants[8]) * constants[8]) * constants[14];
        intRect.top = (GameWorld.cameraY - MainGameCanvas.tileHeight + MathUtil.randomInt(MainGameCanvas.screenHeight / constants[8]) * constants[8]) * constants[14];
        if (this.type == constants[5]) {
            intRect.height = MathUtil.randomInt(constants[5]);
        }
        else {
            intRect.height = MathUtil.randomInt(constants[7]);
        }
    }

    /**
     * Fills the 44 values at indexes 0 to 43, read for layout, byte-array indexes and random
     * ranges throughout the class.
     */
    private static void initConstants() {
        (WeatherEffect.constants = new int[44])[0] = "   ".length() << "   ".length();
        WeatherEffect.constants[1] = (0xA3 ^ 0xBA) & ~(0x9E ^ 0x87);
        WeatherEffect.constants[2] = " ".length();
        WeatherEffect.constants[3] = 0x8F ^ 0xA0;
        WeatherEffect.constants[4] = " ".length() << " ".length();
        WeatherEffect.constants[5] = "   ".length();
        WeatherEffect.constants[6] = 0xC7 ^ 0xB2;
        WeatherEffect.constants[7] = " ".length() << (" ".length() << " ".length());
        WeatherEffect.constants[8] = 0x34 ^ 0x31;
        WeatherEffect.constants[9] = "   ".length() << " ".length();
        WeatherEffect.constants[10] = 0x8D ^ 0x8A;
        WeatherEffect.constants[11] = (0x91 ^ 0x8C) << (" ".length() << " ".length());
        WeatherEffect.constants[12] = " ".length() << "   ".length();
        WeatherEffect.constants[13] = 0xAA ^ 0xA3;
        WeatherEffect.constants[14] = (0x6A ^ 0x6F) << " ".length();
        WeatherEffect.constants[15] = 0x88 ^ 0x83;
        WeatherEffect.constants[16] = 0xE1 ^ 0x98;
        WeatherEffect.constants[17] = "   ".length() << (" ".length() << " ".length());
        WeatherEffect.constants[18] = 0x5C ^ 0x51;
        WeatherEffect.constants[19] = 0x19 ^ 0x7C;
        WeatherEffect.constants[20] = (0x8C ^ 0x8B) << " ".length();
        WeatherEffect.constants[21] = 0x7A ^ 0x75;
        WeatherEffect.constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        WeatherEffect.constants[23] = 0xB3 ^ 0xA2;
        WeatherEffect.constants[24] = (0x7B ^ 0x6C) << " ".length();
        WeatherEffect.constants[25] = (0xA6 ^ 0xAF) << " ".length();
        WeatherEffect.constants[26] = 0xD4 ^ 0xC7;
        WeatherEffect.constants[27] = (0xB1 ^ 0xB6) << (" ".length() << (" ".length() << " ".length()));
        WeatherEffect.constants[28] = (0x98 ^ 0x9D) << (" ".length() << " ".length());
        WeatherEffect.constants[29] = 0xB5 ^ 0xA0;
        WeatherEffect.constants[30] = (0x8C ^ 0xBB) << " ".length();
        WeatherEffect.constants[31] = (0x28 ^ 0x23) << " ".length();
        WeatherEffect.constants[32] = 0x85 ^ 0x92;
        WeatherEffect.constants[33] = 0xF7 ^ 0x90;
        WeatherEffect.constants[34] = 0xC6 ^ 0xA5;
        WeatherEffect.constants[35] = 0xD8 ^ 0xB7;
        WeatherEffect.constants[36] = (0x52 ^ 0x63) << " ".length();
        WeatherEffect.constants[37] = 0x50 ^ 0x31;
        WeatherEffect.constants[38] = (0x76 ^ 0x73) << "   ".length();
        WeatherEffect.constants[39] = -" ".length();
        WeatherEffect.constants[40] = -(74 + 95 - 13 + 44);
        WeatherEffect.constants[41] = (0x7D ^ 0x64) << "   ".length();
        WeatherEffect.constants[42] = (0x34 ^ 0x3B) << "   ".length();
        WeatherEffect.constants[43] = (0xF ^ 0x0) << " ".length();
    }

    /**
     * Drops the shared images, strips and constants. The strips are rebuilt on demand, but only
     * after class set-up has loaded the images and constants again.
     */
    public static void clears() {
        WeatherEffect.rainSprite = null;
        WeatherEffect.snowSprite = null;
        WeatherEffect.snowImage = null;
        WeatherEffect.rainImage = null;
        WeatherEffect.constants = null;
    }

    static {
        // Runs once when the class loads, so the images and constants are ready before the first
        // instance.
        Static.regClass(141);
        cinitclone();
    }
}
