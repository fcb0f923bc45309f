/*
 * Runs a splash screen that moves a logo down toward a centred panel while typing out a message
 * built from byte pairs, and runs a block of game setup once the logo stops. getInstance decodes
 * three images from sections of a resource text and returns a shared instance. activate then
 * resets the world flags, the panel layout and the logo position. After that, onTick advances the
 * animation each frame, and paint draws the background, logo, panel, a rounded label box and the
 * text revealed so far. Every method reads the static constants28 table, so cinitclone must fill
 * it before any other member runs.
 */
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class SplashScene extends Screen {
    /**
     * Created on the first getInstance call and reused after that; clears sets it back to null.
     */
    private static SplashScene instance;

    /**
     * Vertical position of the logo, reset in activate and capped in onTick at panelY - 60.
     */
    private int scrollY;
    private int panelHeight;
    private int panelY;
    /**
     * Holds the first charIndex characters of fullText, one more added per reveal.
     */
    private String shownText = "";
    private int charIndex = 0;
    /**
     * Starts at 0, so the first tick reveals a character at once because the current time is far
     * past 100 ms.
     */
    private long lastCharTime = 0;

    /**
     * Static and built only while null, so once activate has built it, it lasts until clears or
     * cinitclone resets it.
     */
    private static String fullText;
    /**
     * Stays 0 until the logo reaches its stop; the nonzero timestamp then keeps the setup block in
     * onTick from running again.
     */
    public static long finishTime;

    private int panelWidth;
    private int panelX;
    /**
     * Filled by cinitclone and set to null by clears; any member that indexes it while it is null
     * throws NullPointerException.
     */
    private static int[] constants28;

    static {
        // Registers the class under 83, then fills the constants so they exist before any instance
        // or static method reads them.
        Static.regClass(83);
        cinitclone();
    }

    @Override
    public final void onTick() {
        // Reveal the text one character every 100 ms
        if (charIndex < fullText.length() && System.currentTimeMillis() - lastCharTime >= 100) {
            // For a two-character text, the first character shows on the first tick and the second
            // on the first tick at least 100 ms later.
            shownText += fullText.charAt(charIndex);
            charIndex++;
            lastCharTime = System.currentTimeMillis();
        }
        // The logo moves 2 per tick; if it starts at 0 with panelY at 150, it stops at 90 after 45
        // ticks.
        scrollY += 2;
        if (scrollY >= panelY - 60) {
            scrollY = panelY - 60;
            // Every later tick still clamps scrollY, but this check keeps the setup below to one
            // run per reset of finishTime.
            if (finishTime == 0) {
                finishTime = System.currentTimeMillis();

                // Nulling the overlay also lets paint draw the item slots. The steps then reload
                // the tables, erase stored records and rebuild the screens and HUD, in that order.
                MainGameCanvas.overlay = null;
                TableLoader.loadTables();
                RecordStorage.deleteAllRecords();

                MainGameCanvas.initScreens();
                MainGameCanvas.hud.refresh();
            }
        }
        GameWorld.scrollOffset += 1;
        // The background offset climbs by 1 per tick and wraps back to constants28[33], the same
        // start value activate sets, so it cycles within a fixed range.
        if (GameWorld.scrollOffset > MainGameCanvas.screenWidth * constants28[5] + constants28[33]) {
            GameWorld.scrollOffset = constants28[33];
        }
        // The parent tick runs after the splash state has been updated for this frame.
        super.onTick();
    }

    @Override
    public final void paint(ScaledGraphics scaledG) {
        // Clears the whole screen with a solid colour before the background is drawn over it.
        scaledG.setColor(constants28[0]);
        scaledG.fillRectScaled(constants28[0], constants28[0], MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
        MainGameCanvas.paintBackground(scaledG);

        // logoImage is null when decoding failed, so the logo is skipped rather than drawn.
        if (logoImage != null) {
            scaledG.drawImageScaled(logoImage, MainGameCanvas.tileWidth, scrollY, constants28[5]);
        }

        FrameRenderer.drawPanelBorder(panelX, panelY, panelWidth, panelHeight, scaledG);

        scaledG.setColor(FrameRenderer.gapSize);
        // The box's x is tileWidth minus the label's measured width divided by constants28[4],
        // less a fixed offset. The fill and outline build the same label so the two rectangles
        // line up.
        int skipx = MainGameCanvas.tileWidth - BitmapFont.gravel.measureWidth(StringDecoder.toStringFromPairs(new byte[]{
                (byte) constants28[0], (byte) constants28[39],
                (byte) constants28[0], (byte) constants28[29],
                (byte) constants28[0], (byte) constants28[47],
                (byte) constants28[0], (byte) constants28[48],
                (byte) constants28[0], (byte) constants28[49],
                (byte) constants28[50], (byte) constants28[51],
                (byte) constants28[0], (byte) constants28[52],
        })) / constants28[4] - constants28[35];
        // Width is the label width plus constants28[53], height is constants28[54], and both
        // corner arcs are constants28[10].
        scaledG.fillRoundRectScaled(skipx, panelY + constants28[11],
                BitmapFont.gravel.measureWidth(StringDecoder.toStringFromPairs(new byte[]{
                        (byte) constants28[0], (byte) constants28[39],
                        (byte) constants28[0], (byte) constants28[29],
                        (byte) constants28[0], (byte) constants28[47],
                        (byte) constants28[0], (byte) constants28[48],
                        (byte) constants28[0], (byte) constants28[49],
                        (byte) constants28[50], (byte) constants28[51],
                        (byte) constants28[0], (byte) constants28[52],
                })) + constants28[53], constants28[54],
                constants28[10], constants28[10]);

        scaledG.setColor(FrameRenderer.fillColor);
        // Repeats the fill's position and size exactly, so a change to one of these rectangles
        // must be copied to the other.
        int skipx1 = MainGameCanvas.tileWidth - BitmapFont.gravel.measureWidth(StringDecoder.toStringFromPairs(new byte[]{
                (byte) constants28[0], (byte) constants28[39],
                (byte) constants28[0], (byte) constants28[29],
                (byte) constants28[0], (byte) constants28[47],
                (byte) constants28[0], (byte) constants28[48],
                (byte) constants28[0], (byte) constants28[49],
                (byte) constants28[50], (byte) constants28[51],
                (byte) constants28[0], (byte) constants28[52],
        })) / constants28[4] - constants28[35];
        scaledG.drawRoundRectScaled(skipx1, panelY + constants28[11],
                BitmapFont.gravel.measureWidth(StringDecoder.toStringFromPairs(new byte[]{
                        (byte) constants28[0], (byte) constants28[39],
                        (byte) constants28[0], (byte) constants28[29],
                        (byte) constants28[0], (byte) constants28[47],
                        (byte) constants28[0], (byte) constants28[48],
                        (byte) constants28[0], (byte) constants28[49],
                        (byte) constants28[50], (byte) constants28[51],
                        (byte) constants28[0], (byte) constants28[52],
                })) + constants28[53], constants28[54],
                constants28[10], constants28[10]);

        // The partial text is drawn at tileWidth, a fixed distance below the top of the panel.
        BitmapFont.gravel.drawString(scaledG, shownText, MainGameCanvas.tileWidth, panelY + constants28[18], constants28[4]);

        super.paint(scaledG);

        // Item slots appear only once the overlay is null, which the setup block in onTick
        // ensures.
        if (MainGameCanvas.overlay == null) {
            FrameRenderer.drawItemSlots(scaledG, leftCommand, centerCommand, rightCommand);
        }
    }

    // Picks one section of the resource text and parses its separated byte values
    private static byte[] splitBytes(String data, int index) {
        String data2 = TableLoader.readResourceText(data);

        String section = data2.split(StringDecoder.toStringFromPairs(
                new byte[]{
                        (byte) constants28[0], (byte) constants28[27],
                        (byte) constants28[0], (byte) constants28[28],
                        (byte) constants28[0], (byte) constants28[29],
                        (byte) constants28[0], (byte) constants28[30],
                        (byte) constants28[0], (byte) constants28[26],
                        (byte) constants28[0], (byte) constants28[31],
                        (byte) constants28[0], (byte) constants28[27],
                }
        ))[index];
        // String.split takes a regular expression and drops trailing empty strings, so the array
        // has no entries after the last non-empty piece.
        String[] data3 = section.split(StringDecoder.toStringFromPairs(
                new byte[]{(byte) constants28[0], (byte) constants28[32]})
        );


        byte[] data1 = new byte[data3.length];
        for (int i = 0; i < data3.length; i++) {
            // Empty or unparsable pieces stay 0. For example, pieces "12", "", "300" and "-5" give
            // {12, 0, 0, -5}, because 300 is out of byte range and its NumberFormatException is
            // swallowed.
            if (!data3[i].equals("")) {
                try {
                    data1[i] = Byte.parseByte(data3[i]);
                } catch (Exception e) {
                }
            }
        }

        return data1;
    }

    /**
     * The buffer is sized from the file length. An IOException prints its stack trace and returns
     * null.
     */
    private static byte[] readFile(String path) {
        File file = new File(path);
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            byte[] bArr = new byte[(int) file.length()];
            fileInputStream.read(bArr);
            return bArr;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any exception from Image.createImage becomes a null result, which callers such as paint
     * check before drawing.
     */
    private static Image decodeImage(byte[] bArr) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        try {
            return Image.createImage(byteArrayInputStream);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void activate() {
        GameWorld.viewHeight = MainGameCanvas.screenHeight;
        // onStateChanged receives the flagB left from before, because a new flagB is picked only
        // after this call.
        if (MainGameCanvas.mode == constants28[4]){
            MainGameCanvas.onStateChanged(constants28[0]);
        }else{
            MainGameCanvas.onStateChanged(GameMap.flagB);
        }
        super.activate();
        if (GameWorld.current != null) {
            GameWorld.current = null;
        }

        // The remainder of the time modulo 9 gives 0 to 8; two of those values are swapped for
        // constants28[7].
        GameMap.flagB = (byte) (System.currentTimeMillis() % 9L);
        if (GameMap.flagB == constants28[8] || GameMap.flagB == constants28[10]) {
            GameMap.flagB = (byte) constants28[7];
        }
        // The world is enabled only when constants28[2] is nonzero.
        GameWorld.setEnabled(constants28[2] != 0);
        GameWorld.scrollOffset = constants28[33];

        panelWidth = constants28[3];
        panelHeight = constants28[34];

        // Centres the panel by dividing both the screen size and the panel size by constants28[4];
        // the panel is then moved down by constants28[35].
        panelX = MainGameCanvas.screenWidth / constants28[4] - panelWidth / constants28[4];
        panelY = MainGameCanvas.screenHeight / constants28[4] - panelHeight / constants28[4] + constants28[35];

        // shownText, charIndex and finishTime are not reset here, so a reused instance keeps the
        // text already shown and does not rerun the setup block.
        scrollY = constants28[0];

        if (fullText == null) {
            fullText = StringDecoder.toStringFromPairs(new byte[]{
                    (byte) constants28[0], (byte) constants28[36],
                    (byte) constants28[0], (byte) constants28[37],
                    (byte) constants28[0], (byte) constants28[38],
                    (byte) constants28[0], (byte) constants28[39],
                    (byte) constants28[0], (byte) constants28[36],
                    (byte) constants28[0], (byte) constants28[40],
                    (byte) constants28[0], (byte) constants28[41],
                    (byte) constants28[0], (byte) constants28[17],
                    (byte) constants28[0], (byte) constants28[36],
                    (byte) constants28[0], (byte) constants28[43],
                    (byte) constants28[0], (byte) constants28[46]
            });
        }
    }

    /**
     * Builds the 56-entry table used by every other method; each index from 0 to 55 is set from
     * fixed arithmetic.
     */
    private static int[] initConstants20() {

        int[] constants = new int[28 + 28];

        constants[0] = (0x2d ^ 0x3e) << 1 & ~((0x99 ^ 0x8a) << 1);
        constants[1] = (0x6a ^ 0x63) << 1;
        constants[2] = 1;
        constants[3] = (0xb8 ^ 0xb7) << 3;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = 0x30 ^ 0x01;
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x4d ^ 0x48;
        constants[9] = 0xea ^ 0xc5;
        constants[10] = 3 << 1;
        constants[11] = 9 ^ 0xe;
        constants[12] = (0x5b ^ 0x46) << (1 << 1);
        constants[13] = 1 << 3;
        constants[14] = 0x14 ^ 0x1d;
        constants[15] = (0x47 ^ 0x42) << 1;
        constants[16] = 0x4f ^ 0x44;
        constants[17] = (0xa1 ^ 0xb6) << 1;
        constants[18] = 3 << (1 << 1);
        constants[19] = 0x20 ^ 0x2d;
        constants[20] = (0x80 ^ 0x87) << (1 << (1 << 1));

        constants[21] = (6 ^ 1) << 1;
        constants[22] = 0x1a ^ 0x15;
        constants[23] = (0x52 ^ 0x65) << 1;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = 0x6f ^ 0x7e;
        constants[26] = 0x1b ^ 0x7c;
        constants[27] = 9 ^ 0x56;
        constants[28] = 0x4d ^ 0x26;
        constants[29] = (0x54 ^ 0x59) << 3;
        constants[30] = 0x76 ^ 0x19;
        constants[31] = 0x6d ^ 0xc;
        constants[32] = (0x7f ^ 0x74) << (1 << 1);
        constants[33] = (0xa4 ^ 0xbd) << (1 << 1);
        constants[34] = (0xa5 ^ 0xb6) << 1;
        constants[35] = (0xa8 ^ 0xa3) << 1;
        constants[36] = (0x2c ^ 0x0b) << 1;
        constants[37] = 0x46 ^ 0x0f;
        constants[38] = 0x25 ^ 0x66;
        constants[39] = 0x8c ^ 0xc7;
        constants[40] = 0x3f ^ 0x6c;
        constants[41] = 0xf6 ^ 0xb9;
        constants[42] = 0x22 ^ 0x31;
        constants[43] = 0xe8 ^ 0xad;
        constants[44] = (0x89 ^ 0x8c) << (1 << 1);
        constants[45] = 0x76 ^ 0x63;
        constants[46] = (0x68 ^ 0x7d) << (1 << 1);
        constants[47] = 0xde ^ 0xab;
        constants[48] = 1 << (0x3d ^ 0x38);
        constants[49] = (0xb0 ^ 0x9b) << 1;
        constants[50] = (0xae ^ 0xa1) << 1;
        constants[51] = -(0x5c ^ 0x53);
        constants[52] = 0x4d ^ 0x2e;
        constants[53] = (0x49 ^ 0x4c) << 3;
        constants[54] = 3 << 3;
        constants[55] = (0xaa ^ 0xa5) << (1 << 1);

        return constants;
    }

    /**
     * Drops all static state, including the shared images and the table; getInstance and activate
     * fail until cinitclone refills the table.
     */
    public static void clears() {
        instance = null;
        logoImage = null;
        bannerImage = null;
        fullText = null;
        finishTime = 0;
        constants28 = null;
    }

    /**
     * Rebuilds the table and resets the text and finish time, but leaves instance and the images
     * as they are.
     */
    public static void cinitclone() {
        constants28 = initConstants20();
        fullText = null;
        finishTime = 0;
    }

    public static SplashScene getInstance() {
        // Every call reads and decodes all three images again, even when the instance already
        // exists.
        logoImage = decodeImage(splitBytes(StringDecoder.toStringFromPairs(new byte[]{
                (byte) constants28[0], (byte) constants28[3],
                (byte) constants28[0], (byte) constants28[6],
                (byte) constants28[0], (byte) constants28[9],
                (byte) constants28[0], (byte) constants28[12],
                (byte) constants28[0], (byte) constants28[12],
                (byte) constants28[0], (byte) constants28[17],
                (byte) constants28[0], (byte) constants28[20],
                (byte) constants28[0], (byte) constants28[23],
                (byte) constants28[0], (byte) constants28[26],
        }), 0));

        bannerImage = decodeImage(splitBytes(StringDecoder.toStringFromPairs(new byte[]{
                (byte) constants28[0], (byte) constants28[3],
                (byte) constants28[0], (byte) constants28[6],
                (byte) constants28[0], (byte) constants28[9],
                (byte) constants28[0], (byte) constants28[12],
                (byte) constants28[0], (byte) constants28[12],
                (byte) constants28[0], (byte) constants28[17],
                (byte) constants28[0], (byte) constants28[20],
                (byte) constants28[0], (byte) constants28[23],
                (byte) constants28[0], (byte) constants28[26],
        }), 1));

        // Uses the same section 0 as logoImage, decoded again for the login screen.
        LoginScreen.logo = decodeImage(splitBytes(StringDecoder.toStringFromPairs(new byte[]{
                (byte) constants28[0], (byte) constants28[3],
                (byte) constants28[0], (byte) constants28[6],
                (byte) constants28[0], (byte) constants28[9],
                (byte) constants28[0], (byte) constants28[12],
                (byte) constants28[0], (byte) constants28[12],
                (byte) constants28[0], (byte) constants28[17],
                (byte) constants28[0], (byte) constants28[20],
                (byte) constants28[0], (byte) constants28[23],
                (byte) constants28[0], (byte) constants28[26],
        }), 0));

        if (instance == null) {
            instance = new SplashScene();
        }
        return instance;
    }

    /**
     * Shared with other screens; each is null when its decode fails.
     */
    public static Image logoImage;
    public static Image bannerImage;
}
