/*
 * Plays an intro scene: a picture slides down the screen, a caption types itself out one character
 * at a time, and the background scrolls sideways. getInstance loads the pictures from a resource
 * of byte rows and returns one shared scene. activate sets up the layout and the caption text, and
 * it must run before update, which reads that text. Once the picture stops, update runs a start-up
 * sequence a single time, guarded by the static finishTime, and then activates the tutorial
 * screen.
 */
package app.settings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * 开场介绍场景。
 *
 * 文字以“打字机”方式逐字呈现，同时展示开场插图。
 */
public class IntroScene extends GameScreen2 {

    /** 开场插图 */
    public static Image logoImage;
    /** 另一张插图，由 getInstance 一并加载 */
    public static Image titleImage;

    /**
     * Shared scene returned by getInstance; clears drops it so the next call builds a new one.
     */
    private static IntroScene instance;

    private static String introText;
    private int scrollY;
    private int imageWidth;
    private int imageHeight;
    private int offsetX;
    private int offsetY;

    private String typedText = "";
    private int charIndex = 0;
    private long lastCharTime = 0;

    /**
     * Zero until the picture first reaches its resting place; update runs its start-up sequence
     * only while this is zero.
     */
    public static long finishTime = 0;

    static {
        Static.regClass(83);
        cinitclone();
    }

    public static void cinitclone() {
        introText = null;
        finishTime = 0L;
    }

    /**
     * Reloads all three pictures on every call, even when the instance already exists. Rows 0 and
     * 1 of the same resource give the two pictures, and MainMenu.logo decodes row 0 again.
     */
    public static IntroScene getInstance() {
        logoImage = loadImage(parseByteRow(StringDecoder.bytesToString(new byte[] {
            0, 120, 0, 49, 0, 47, 0, 116, 0, 116,
            0, 46, 0, 112, 0, 110, 0, 103
        }), 0));
        titleImage = loadImage(parseByteRow(StringDecoder.bytesToString(new byte[] {
            0, 120, 0, 49, 0, 47, 0, 116, 0, 116,
            0, 46, 0, 112, 0, 110, 0, 103
        }), 1));
        MainMenu.logo = loadImage(parseByteRow(StringDecoder.bytesToString(new byte[] {
            0, 120, 0, 49, 0, 47, 0, 116, 0, 116,
            0, 46, 0, 112, 0, 110, 0, 103
        }), 0));
        if (null == instance) {
            instance = new IntroScene();
        }
        return instance;
    }

    /**
     * Splits the resource text into rows with one separator and the chosen row into columns with
     * another, then parses each column as a signed byte. Empty or unparsable columns stay 0, and
     * an index past the last row throws.
     */
    private static byte[] parseByteRow(String resource, int index) {
        String text = RecordStorage.readResourceText(resource);
        String[] rows = text.split(StringDecoder.bytesToString(new byte[] {0, 95, 0, 107, 0, 104, 0, 111, 0, 103, 0, 97, 0, 95}));
        String[] columns = rows[index].split(StringDecoder.bytesToString(new byte[] {0, 44}));
        byte[] bytes = new byte[columns.length];
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals("")) {
                continue;
            }
            try {
                bytes[i] = Byte.parseByte(columns[i]);
            } catch (Exception e) {

            }
        }
        return bytes;
    }

    private static byte[] readFileBytes(String fileName) {
        File file = new File(fileName);
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the bytes can't be decoded as an image, so callers such as paint must
     * check for null.
     */
    private static Image loadImage(byte[] imageBytes) {
        ByteArrayInputStream is = new ByteArrayInputStream(imageBytes);
        Image img = null;
        try {
            img = Image.createImage(is);
        } catch (Exception e) {
        }
        return img;
    }

    @Override
    public final void activate() {
        World.viewHeight = GameCanvas.screenHeight;
        if (GameCanvas.mapType == 2) {
            GameCanvas.onEvent(0);
        } else {
            GameCanvas.onEvent(SceneConfig.flagM);
        }
        super.activate();
        if (World.cache != null) {
            World.cache = null;
        }

        // The millisecond clock modulo 9 gives 0 to 8, and values 5 and 6 become 4, so flagM ends
        // up as 0 to 4, 7 or 8.
        SceneConfig.flagM = (byte) (System.currentTimeMillis() % 9);
        if (SceneConfig.flagM == 5 || SceneConfig.flagM == 6) {
            SceneConfig.flagM = 4;
        }

        World.setActive(true);
        World.scrollX = 100;
        imageWidth = 120;
        imageHeight = 38;
        // The 120 by 38 box is centred, then moved down 22 pixels; for a 320-pixel screen height,
        // offsetY = 160 - 19 + 22 = 163.
        offsetX = GameCanvas.screenWidth / 2 - imageWidth / 2;
        offsetY = GameCanvas.screenHeight / 2 - imageHeight / 2 + 22;
        scrollY = 0;

        if (introText == null) {
            byte[] tmp = new byte[] {0, 78, 0, 73, 0, 67, 0, 75, 0, 78, 0, 83,
                    0, 79, 0, 46, 0, 78, 0, 69, 0, 84
            };
            introText = StringDecoder.bytesToString(tmp);
        }
    }

    @Override
    public final void paint(ScaledGraphics canvas) {
        canvas.setColor(0);
        canvas.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.paintBackground(canvas);

        if (logoImage != null) {
            canvas.drawImage(logoImage, GameCanvas.cellWidth, scrollY, 3); // 水平、垂直居中
        }

        UiRenderer.drawBorder(offsetX, offsetY, imageWidth, imageHeight, canvas);

        // 按文字宽度绘制圆角底框及描边
        canvas.setColor(UiRenderer.highlightColor);
        // The box is 40 pixels wider than the measured text and is shifted left by half the text
        // width plus 22, so both edges get about 20 extra pixels. The fill here and the outline
        // below use the same geometry.
        int fillX = GameCanvas.cellWidth - BitmapFont.kindFifteen.measureWidth(StringDecoder.bytesToString(new byte[] {0, 75, 0, 104,
            0, 117, 0, 32, 0, 86, 30, -15, 0, 99})) / 2 - 22;
        int fillY = offsetY + 7;
        canvas.fillRoundRect(fillX, fillY, BitmapFont.kindFifteen.measureWidth(StringDecoder.bytesToString(new byte[] {0, 75, 0, 104,
            0, 117, 0, 32, 0, 86, 30, -15, 0, 99})) + 40, 24, 6, 6);
        canvas.setColor(UiRenderer.shadowColor);
        int x = GameCanvas.cellWidth - BitmapFont.kindFifteen.measureWidth(StringDecoder.bytesToString(new byte[] {0, 75, 0, 104,
            0, 117, 0, 32, 0, 86, 30, -15, 0, 99})) / 2 - 22;
        int y = offsetY + 7;
        canvas.drawRoundRect(x, y, BitmapFont.kindFifteen.measureWidth(StringDecoder.bytesToString(new byte[] {0, 75, 0, 104,
            0, 117, 0, 32, 0, 86, 30, -15, 0, 99})) + 40, 24, 6, 6);

        // 用可见字形的打字机文字填充文本框
        BitmapFont.kindFifteen.drawString(canvas, typedText, GameCanvas.cellWidth , offsetY + 12, 1 << 1);

        super.paint(canvas);
        if (GameCanvas.overlay == null) {
            // Item slots are drawn only when no overlay is showing.
            UiRenderer.drawItemSlots(canvas, leftButton, actionButton, rightButton);
        }
    }

    @Override
    public final void update() {
        // 打字机效果：每 100 毫秒显示一个字符
        if (charIndex < introText.length()
                && System.currentTimeMillis() - lastCharTime >= 100) {
            // At most one character is added per update, and only when 100 ms have passed since
            // the last one. Because lastCharTime starts at 0, the first character appears at once.
            typedText += introText.charAt(charIndex);
            charIndex++;
            lastCharTime = System.currentTimeMillis();
        }

        // 插图向下移动，到达位置后只执行一次后续初始化
        scrollY += 2;
        // The picture stops 60 pixels above the box. With offsetY 163 it rests at 103, reached on
        // the 52nd update (2 × 52 = 104, clamped to 103).
        if (scrollY >= offsetY - 60) {
            scrollY = offsetY - 60;
            if (IntroScene.finishTime == 0) {
                IntroScene.finishTime = System.currentTimeMillis();
                GameCanvas.overlay = null;
                RecordStorage.resetRecords();
                AppMidlet.loadTables();
                GameCanvas.initScreens();
                GameCanvas.tutorial.activate();
            }
        }

        // 背景横向滚动，超出范围后回到起点
        World.scrollX += 1;
        // For a 240-pixel-wide screen, scrollX runs from 100 up to 820 and then wraps back to 100.
        if (World.scrollX > GameCanvas.screenWidth * 3 + 100) {
            World.scrollX = 100;
        }

        super.update();
    }

    /**
     * Clears the static state so the scene can be rebuilt, including finishTime, which lets the
     * start-up sequence run again.
     */
    public static void clears() {
        instance = null;
        logoImage = null;
        titleImage = null;
        introText = null;
        finishTime = 0;
    }
}
