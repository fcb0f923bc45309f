/*
 * Wraps an LCDUI Graphics and multiplies every coordinate and size by the shared static scale
 * before drawing, so callers work in logical units. The offset and image-size getters divide
 * device values back by scale, which truncates. Colour passes through unchanged, and scale is 1
 * after class load.
 */
package app.settings;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
  public Graphics graphics;
  /**
   * Shared by every instance and read by GameScreen2 when it sizes itemWidth. It is zero after
   * clears, which makes the dividing getters throw ArithmeticException.
   */
  public static int scale;
  private static int[] consts;

  public ScaledGraphics(Graphics g) {
    this.graphics = g;
  }

  public final void drawImage(Image img, int x, int y, int anchor) {
    int sx = x * scale;
    int sy = y * scale;
    this.graphics.drawImage(img, sx, sy, anchor);

  }

  public final void drawLine(int x1, int y1, int x2, int y2) {
    int sx = x1 * scale;
    int sy = y1 * scale;
    int sx2 = x2 * scale;
    int sy2 = y2 * scale;
    this.graphics.drawLine(sx, sy, sx2, sy2);

  }

  public final void drawRect(int x, int y, int w, int h) {
    int sx = x * scale;
    int sy = y * scale;
    int sw = w * scale;
    int sh = h * scale;
    this.graphics.drawRect(sx, sy, sw, sh);

  }

  /**
   * Scales the source rectangle as well as the destination, so img is taken at device resolution.
   * With scale 2, a 16-wide source at x 8 reads device columns 16 to 47.
   */
  public final void drawRegion(Image img, int sx, int sy, int sw, int sh, int transform, int dx, int dy, int anchor) {
    int sdx = dx * scale;
    int sdy = dy * scale;
    int ssx = sx * scale;
    int ssy = sy * scale;
    int ssw = sw * scale;
    int ssh = sh * scale;
    this.graphics.drawRegion(img, ssx, ssy, ssw, ssh, transform, sdx, sdy, anchor);

  }

  public final void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
    int sx = x * scale;
    int sy = y * scale;
    int sw = w * scale;
    int sh = h * scale;
    int sAw = arcW * scale;
    int sAh = arcH * scale;
    this.graphics.drawRoundRect(sx, sy, sw, sh, sAw, sAh);

  }

  public final void fillRect(int x, int y, int w, int h) {
    int sx = x * scale;
    int sy = y * scale;
    int sw = w * scale;
    int sh = h * scale;
    this.graphics.fillRect(sx, sy, sw, sh);

  }

  public final void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
    int sx = x * scale;
    int sy = y * scale;
    int sw = w * scale;
    int sh = h * scale;
    int sAw = arcW * scale;
    int sAh = arcH * scale;
    this.graphics.fillRoundRect(sx, sy, sw, sh, sAw, sAh);

  }

  /**
   * Uses integer division: a device translation of 5 with scale 2 reads back as 2, so translating
   * by -2 (as GameScreen2.paint does) leaves 1 device pixel.
   */
  public final int getOffsetX() {
    return this.graphics.getTranslateX() / scale;
  }

  public final int getOffsetY() {
    return this.graphics.getTranslateY() / scale;
  }

  public final void setClip(int x, int y, int w, int h) {
    int sx = x * scale;
    int sy = y * scale;
    int sw = w * scale;
    int sh = h * scale;
    this.graphics.setClip(sx, sy, sw, sh);

  }

  // Always draws the full outline; the angle arguments are ignored.
  public final void drawArc(int x, int y, int w, int h, int startA, int endA) {

    int sx = x * scale;
    int sy = y * scale;
    int ssx = w * scale;
    int ssy = h * scale;

    this.graphics.drawArc(sx, sy, ssx, ssy, consts[1], consts[2]);
  }

  public final void setColor(int color) {
    graphics.setColor(color);
  }

  public final void translate(int x, int y) {
    int sx = x * scale;
    int sy = y * scale;
    this.graphics.translate(sx, sy);
  }

  public static int getImageWidth(Image img) {
    return img.getWidth() / scale;
  }

  public static int getImageHeight(Image img) {
    return img.getHeight() / scale;
  }

  private static void cinit() {
    consts = new int[3];
    consts[0] = " ".length();
    consts[1] = 0;
    consts[2] = (0xE9 ^ 0xC4) << ("   ".length());
  }

  public static void cinitclone() {
    cinit();
    scale = consts[0];
  }

  /**
   * Leaves graphics null, so every drawing call throws NullPointerException until a Graphics is
   * assigned.
   */
  public ScaledGraphics() {
  }

  public static void clears() {
    scale = 0;
    consts = null;
  }

  static {
    Static.regClass(25);
    cinitclone();
  }
}
