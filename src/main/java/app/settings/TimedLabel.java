package app.settings;

public final class TimedLabel {

    public short key;
    long expiry;
    public boolean visible;
    public String text;
    public short mode;
    private byte type;
    private static int[] labelConstants;

    static {
        Static.regClass(60);
        cinitclone();
    }

    public TimedLabel(short key, short mode, long duration, String text, byte type) {
        this.expiry = System.currentTimeMillis() + duration * 1000L;
        this.text = text;
        this.key = key;
        this.mode = mode;
        this.type = type;
        if (this.type == 0) {
            this.expiry = duration;
        }
    }

    public final void draw(ScaledGraphics graphics, int x, int y) {
        if (this.mode == labelConstants[0]) {
            if (this.type != 1) {
                BitmapFont.kindSeven.drawString(graphics, this.text, x + 1, y + 1, 1);
                BitmapFont.fontTitle.drawString(graphics, this.text, x, y, 1);
            } else {
                int secondsLeft = (int) ((this.expiry - System.currentTimeMillis()) / 1000L);
                if (secondsLeft > 0) {
                    BitmapFont.kindSeven.drawString(graphics, this.text + StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[4], 0, (byte) labelConstants[7], 0, (byte) labelConstants[4]}) + formatCountdown(secondsLeft), x - 5, y + 1, 1);
                    BitmapFont.fontTitle.drawString(graphics, this.text + StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[4], 0, (byte) labelConstants[7], 0, (byte) labelConstants[4]}) + formatCountdown(secondsLeft), x - 4, y, 1);
                }
            }
        } else {
            Listener2 entry;
            if ((entry = (Listener2) SpriteAtlas.cache.get(String.valueOf(this.key))) == null) {
                entry = new Listener2();
                SpriteAtlas.cache.put(String.valueOf(this.key), entry);
                entry.image = ClientListener.createImage(RecordStorage.readRecord(String.valueOf(this.key)));
                if (entry.image == null) {
                    entry.lastAccess = System.currentTimeMillis();
                    PacketSender.getInstance().sendIntValueM(this.key);
                }
            } else if (entry.image == null && System.currentTimeMillis() - entry.lastAccess > 60000L) {
                // retry the icon request at most once a minute
                entry.lastAccess = System.currentTimeMillis();
                PacketSender.getInstance().sendIntValueM(this.key);
            }

            if (entry != null && entry.image != null) {
                if (this.type == 0) {
                    int width = BitmapFont.kindSeven.measureWidth(this.text + StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[4], 0, (byte) labelConstants[7], 0, (byte) labelConstants[4]}));
                    graphics.drawImage(entry.image, x - width - (entry.image.getWidth() << 1), y + ScaledGraphics.getImageHeight(entry.image) / 4, 0);
                    BitmapFont.kindSeven.drawString(graphics, this.text, x - width - (entry.image.getWidth() << 1) + 1 + ScaledGraphics.getImageWidth(entry.image), y + 1 + ScaledGraphics.getImageHeight(entry.image) / 4, 0);
                    BitmapFont.fontTitle.drawString(graphics, this.text, x - width - (entry.image.getWidth() << 1) + ScaledGraphics.getImageWidth(entry.image), y + ScaledGraphics.getImageHeight(entry.image) / 4, 0);
                } else if (this.type == 1) {
                    int secondsLeft = (int) ((this.expiry - System.currentTimeMillis()) / 1000L);
                    int width = BitmapFont.kindSeven.measureWidth(formatCountdown(secondsLeft) + StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[7]}));
                    graphics.drawImage(entry.image, x - width - (entry.image.getWidth() << 1), y + ScaledGraphics.getImageHeight(entry.image) / 4, 0);
                    BitmapFont.kindSeven.drawString(graphics, StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[4], 0, (byte) labelConstants[7], 0, (byte) labelConstants[4]}) + formatCountdown(secondsLeft), x - width - (entry.image.getWidth() << 1) + 1 + ScaledGraphics.getImageWidth(entry.image), y + 1 + ScaledGraphics.getImageHeight(entry.image) / 4, 0);
                    BitmapFont.fontTitle.drawString(graphics, StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[4], 0, (byte) labelConstants[7], 0, (byte) labelConstants[4]}) + formatCountdown(secondsLeft), x - width - (entry.image.getWidth() << 1) + ScaledGraphics.getImageWidth(entry.image), y + ScaledGraphics.getImageHeight(entry.image) / 4, 0);
                }
            }
        }
    }

    public final void update() {
        if (this.type == labelConstants[1] && System.currentTimeMillis() - this.expiry >= 0L) {
            this.visible = labelConstants[1] != 0;
        }
    }

    private static String formatCountdown(int totalSeconds) {
        String secondsText;
        String minutesText;
        String result;
        int seconds = totalSeconds % labelConstants[10];
        int hours = totalSeconds / labelConstants[10];
        int minutes = hours % labelConstants[10];
        if ((hours /= labelConstants[10]) > 0) {
            result = hours + StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[7]}) + minutes;
        } else if (minutes > 0) {
            minutesText = minutes + StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[7]});
            result = minutesText + seconds;
        } else {
            if (seconds < 0) {
                secondsText = StringDecoder.bytesToString(new byte[]{0, (byte) labelConstants[11], 0, (byte) labelConstants[7]}) + seconds;
            } else {
                secondsText = String.valueOf(seconds);
            }
            result = secondsText;
        }
        return result;
    }

    public static void cinitclone() {
        fillTable();
    }

    private static void fillTable() {
        labelConstants = new int[12];
        labelConstants[0] = -1;
        labelConstants[1] = 1;
        labelConstants[2] = 6;
        labelConstants[3] = 0;
        labelConstants[4] = 32;
        labelConstants[5] = 2;
        labelConstants[6] = 3;
        labelConstants[7] = 58;
        labelConstants[8] = 4;
        labelConstants[9] = 5;
        labelConstants[10] = 60;
        labelConstants[11] = 48;
    }

    public static void clears() {
        labelConstants = null;
    }
}
