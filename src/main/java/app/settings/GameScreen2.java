/*
 * Manages a screen's three soft keys and the shared layout state used to hit-test and draw them.
 * activate installs the instance as GameCanvas.currentScreen after deactivating the previous one.
 * processInput turns key codes, or pointer hits reported by isHit, into MenuItem.execute calls,
 * and routes left and right to the text input screen while it is visible. paint draws the frame,
 * whichever soft-key set has priority, and text labels. All layout values come from a constant
 * table that is built at class load and dropped by clears.
 */
package app.settings;

public class GameScreen2 {
  /**
   * These are the three soft keys, and action is the centre one. Any of them may be null, in which
   * case processInput runs nothing for it.
   */
  public MenuItem actionButton;
  public MenuItem leftButton;
  public MenuItem rightButton;
  public static int topOffset;
  /**
   * Set to 70 times ScaledGraphics.scale as read at class load, so a later change of scale does
   * not update it.
   */
  public static int itemWidth;
  public static int itemHeight;
  /**
   * Holds 0, 1 or 2 for the left, centre or right zone that the pointer last touched in isHit;
   * processInput resets it to -1 whenever it runs a key.
   */
  public static int selectedIndex;
  public static int stageIndex;
  private static int[] consts;

  /**
   * Key and held state are cleared before the switch so presses made on the old screen are not
   * handled here. The previous screen's deactivate runs before it is replaced. consts[5] is 1, so
   * full-screen mode is turned on.
   */
  public void activate() {
    GameCanvas.clearKeys();
    GameCanvas.clearHeld();
    if (GameCanvas.currentScreen != null) {
      GameCanvas.currentScreen.deactivate();
    }
    GameCanvas.currentScreen = this;
    int bool = consts[5];
    GameCanvas2.instance.setFullScreenMode((consts[5] != 0));
  }

  public void deactivate() {
  }

  /**
   * Sets itemHeight to 26 for touch layouts and 24 otherwise, replacing the 22 set at load; the
   * heights of isHit's zones follow it.
   */
  public static void refreshLayout() {
    if (GameCanvas.touchLayout) {
      itemHeight = consts[6];
    } else {
      itemHeight = consts[7];
    }
  }

  public void onEvent(int event) {
  }

  public void update() {
  }

  /**
   * Tests the centre, left and right keys in that order, each by key code 5, 12 or 13 or by isHit
   * on the current screen's matching button. A key that fires has its keyDown flag cleared so it
   * runs once, selectedIndex set to -1 and pointerActive cleared. Because isHit needs
   * pointerActive, at most one key per call can fire from the pointer.
   */
  public void processInput() {
    if (GameCanvas.keyDown[consts[8]] || isHit(GameCanvas.currentScreen.actionButton)) {
      GameCanvas.keyDown[consts[8]] = (consts[0] != 0);
      selectedIndex = consts[4];
      GameCanvas.pointerActive = (consts[0] != 0);
      if (this.actionButton != null) {
        this.actionButton.execute();
      }
    }
    if (GameCanvas.keyDown[consts[9]] || isHit(GameCanvas.currentScreen.leftButton)) {
      GameCanvas.keyDown[consts[9]] = (consts[0] != 0);
      selectedIndex = consts[4];
      GameCanvas.pointerActive = (consts[0] != 0);
      // While text input is visible, left runs its send button and right runs its back button
      // instead of this screen's own.
      if (TextInputScreen.getInstance().visible) {
        if (TextInputScreen.getInstance().sendButton != null) {
          TextInputScreen.getInstance().sendButton.execute();
        }
      } else if (this.leftButton != null) {
        this.leftButton.execute();
      }
    }
    if (GameCanvas.keyDown[consts[10]] || isHit(GameCanvas.currentScreen.rightButton)) {
      GameCanvas.keyDown[consts[10]] = (consts[0] != 0);
      selectedIndex = consts[4];
      GameCanvas.pointerActive = (consts[0] != 0);
      if (TextInputScreen.getInstance().visible) {
        if (TextInputScreen.getInstance().backButton != null)
          TextInputScreen.getInstance().backButton.execute();
      } else if (this.rightButton != null) {
        this.rightButton.execute();
      }
    }
  }

  /**
   * Returns false for null. A button with both posX and posY non-zero answers through its own
   * updateHover; otherwise the bottom zones are tested. Touching a zone sets selectedIndex even
   * when the result is false, and a true result also needs dragged and pointerActive.
   */
  public static boolean isHit(MenuItem button) {
    if (button == null) {
      return (consts[0] != 0);
    }
    if (button.posX != 0 && button.posY != 0) {
      return button.updateHover();
    }
    // With an overlay open, the overlay's buttons are matched instead of the current screen's, and
    // the right zone also accepts the text input back button.
    if (GameCanvas.overlay != null) {
      // Each zone is itemWidth wide and itemHeight + 10 tall, starting at y = screenHeight -
      // itemHeight - 5. Left starts at x 0, right at screenWidth - itemWidth and centre at
      // (screenWidth - itemWidth) >> 1, which is 85 for a 240-wide screen with itemWidth 70.
      if (GameCanvas.overlay.actionButton != null && GameCanvas.isPressedIn(GameCanvas.screenWidth - itemWidth >> consts[5], GameCanvas.screenHeight - itemHeight - consts[8], itemWidth, itemHeight + consts[11])) {
        selectedIndex = consts[5];
        if (button == GameCanvas.overlay.actionButton && GameCanvas.dragged && GameCanvas.pointerActive) {
          return (consts[5] != 0);
        }
      }
      if (GameCanvas.overlay.leftButton != null && GameCanvas.isPressedIn(consts[0], GameCanvas.screenHeight - itemHeight - consts[8], itemWidth, itemHeight + consts[11])) {
        selectedIndex = consts[0];
        if (button == GameCanvas.overlay.leftButton && GameCanvas.dragged && GameCanvas.pointerActive) {
          return (consts[5] != 0);
        }
      }
      if (GameCanvas.overlay.rightButton != null && GameCanvas.isPressedIn(GameCanvas.screenWidth - itemWidth, GameCanvas.screenHeight - itemHeight - consts[8], itemWidth, itemHeight + consts[11])) {
        selectedIndex = consts[12];
        if (((button == GameCanvas.overlay.rightButton) || (button == TextInputScreen.getInstance().backButton)) && GameCanvas.dragged && GameCanvas.pointerActive) {
          return (consts[5] != 0);
        }
      }
    } else {
      // Without an overlay, the button must be one of the current screen's own, but the centre
      // zone also accepts any button while a TextBubble is current.
      if (button == GameCanvas.currentScreen.leftButton && GameCanvas.isPressedIn(consts[0], GameCanvas.screenHeight - itemHeight - consts[8], itemWidth, itemHeight + consts[11])) {
        selectedIndex = consts[0];
        if (GameCanvas.dragged && GameCanvas.pointerActive) {
          return (consts[5] != 0);
        }
      }
      if (button == GameCanvas.currentScreen.rightButton && GameCanvas.isPressedIn(GameCanvas.screenWidth - itemWidth, GameCanvas.screenHeight - itemHeight - consts[8], itemWidth, itemHeight + consts[11])) {
        selectedIndex = consts[12];
        if (GameCanvas.dragged && GameCanvas.pointerActive) {
          return (consts[5] != 0);
        }
      }
      if ((button == GameCanvas.currentScreen.actionButton || TextBubble.current != null) && GameCanvas.isPressedIn(GameCanvas.screenWidth - itemWidth >> consts[5], GameCanvas.screenHeight - itemHeight - consts[8], itemWidth, itemHeight + consts[11])) {
        selectedIndex = consts[5];
        if (GameCanvas.dragged && GameCanvas.pointerActive) {
          return (consts[5] != 0);
        }
      }
    }
    return (consts[0] != 0);
  }

  /**
   * Picks a font in bands of ten: 0-9 small, 10-19 medium, 20-29 kindThree, 30-39 kindFour and
   * 40-49 large. 50 and above, and any negative value, give kindSix; for example, 25 gives
   * kindThree.
   */
  private static BitmapFont stageFor(int idx) {
    if (idx >= 0 && idx < consts[11])
      return BitmapFont.fontSmall;
    if (idx >= consts[11] && idx < consts[13])
      return BitmapFont.fontMedium;
    if (idx >= consts[13] && idx < consts[14])
      return BitmapFont.kindThree;
    if (idx >= consts[14] && idx < consts[15])
      return BitmapFont.kindFour;
    if (idx >= consts[15] && idx < consts[16])
      return BitmapFont.fontLarge;
    if (idx >= consts[16] && idx < consts[17])
      return BitmapFont.kindSix;
    return BitmapFont.kindSix;
  }

  /**
   * Soft-key slots come from the first match: a current TextBubble (its animator alone, in the
   * centre), the visible text input screen, or this screen's buttons when no overlay is shown and
   * the menu is closed. Otherwise no slots are drawn.
   */
  public void paint(ScaledGraphics g) {
    // Undoes the caller's translation, exactly when it is a multiple of scale, then clips to the
    // full screen plus one extra row before anything is drawn.
    g.translate(-g.getOffsetX(), -g.getOffsetY());
    g.setClip(consts[0], consts[0], GameCanvas.screenWidth, GameCanvas.screenHeight + consts[5]);
    UiRenderer.drawFrame(g);
    if (TextBubble.current != null) {
      UiRenderer.drawItemSlots(g, (MenuItem) null, TextBubble.current.animator, (MenuItem) null);
    } else if (TextInputScreen.getInstance().visible) {
      UiRenderer.drawItemSlots(g, TextInputScreen.getInstance().sendButton, TextInputScreen.getInstance().optionButton, TextInputScreen.getInstance().backButton);
    } else if (GameCanvas.overlay == null && !GameCanvas.menu.open) {
      UiRenderer.drawItemSlots(g, this.leftButton, this.actionButton, this.rightButton);
    }
    // Every screen other than WorldMap gets a label in stageFor(stageIndex)'s font at x cellWidth
    // - 40 and y 5, or at y 25 while a MessageTicker is current.
    if (!(GameCanvas.currentScreen instanceof WorldMap)) {
      BitmapFont f = stageFor(stageIndex / consts[5]);
      byte[] bs = new byte[consts[3]];
      bs[consts[0]] = (byte) consts[0];
      bs[consts[5]] = (byte) consts[18];
      bs[consts[12]] = (byte) consts[0];
      bs[consts[19]] = (byte) consts[20];
      bs[consts[21]] = (byte) consts[0];
      bs[consts[8]] = (byte) consts[22];
      bs[consts[23]] = (byte) consts[0];
      bs[consts[24]] = (byte) consts[25];
      bs[consts[1]] = (byte) consts[0];
      bs[consts[26]] = (byte) consts[18];
      bs[consts[11]] = (byte) consts[0];
      bs[consts[27]] = (byte) consts[28];
      bs[consts[9]] = (byte) consts[0];
      bs[consts[10]] = (byte) consts[29];
      bs[consts[30]] = (byte) consts[0];
      bs[consts[31]] = (byte) consts[32];
      bs[consts[33]] = (byte) consts[0];
      bs[consts[34]] = (byte) consts[18];
      bs[consts[35]] = (byte) consts[0];
      bs[consts[36]] = (byte) consts[37];
      bs[consts[13]] = (byte) consts[0];
      bs[consts[38]] = (byte) consts[39];
      f.drawStringWithShadow(g, StringDecoder.bytesToString(bs),
              GameCanvas.cellWidth - consts[15],
              (MessageTicker.current != null) ? consts[40] : consts[8],
              consts[0], BitmapFont.kindEleven);
    }
    // World screens add three lines at the map view's offset, 10 apart (y +5, +15, +25). They are
    // a label plus TileMap.levelIndex, a label plus TileMap.flagL, and the current Game's title
    // and subtitle joined by the two bytes in bs3.
    if (GameCanvas.currentScreen instanceof World) {

      byte[] bs = new byte[consts[11]];
      bs[consts[0]] = (byte) consts[0];
      bs[consts[5]] = (byte) consts[41];
      bs[consts[12]] = (byte) consts[0];
      bs[consts[19]] = (byte) consts[42];
      bs[consts[21]] = (byte) consts[0];
      bs[consts[8]] = (byte) consts[43];
      bs[consts[23]] = (byte) consts[0];
      bs[consts[24]] = (byte) consts[44];
      bs[consts[1]] = (byte) consts[0];
      bs[consts[26]] = (byte) consts[45];
      BitmapFont.kindTen.drawStringWithShadow(g, new StringBuilder(StringDecoder.bytesToString(bs)).append(TileMap.levelIndex).toString(), TileMap.viewOffsetX + consts[8], TileMap.viewOffsetY + consts[8], consts[0], BitmapFont.kindEleven);
      byte[] bs1 = new byte[consts[11]];
      bs1[consts[0]] = (byte) consts[0];
      bs1[consts[5]] = (byte) consts[25];
      bs1[consts[12]] = (byte) consts[0];
      bs1[consts[19]] = (byte) consts[46];
      bs1[consts[21]] = (byte) consts[0];
      bs1[consts[8]] = (byte) consts[47];
      bs1[consts[23]] = (byte) consts[0];
      bs1[consts[24]] = (byte) consts[44];
      bs1[consts[1]] = (byte) consts[0];
      bs1[consts[26]] = (byte) consts[45];
      BitmapFont.kindTen.drawStringWithShadow(g, new StringBuilder(StringDecoder.bytesToString(bs1)).append(TileMap.flagL).toString(), TileMap.viewOffsetX + consts[8], TileMap.viewOffsetY + consts[31], consts[0], BitmapFont.kindEleven);
      byte[] bs2 = new byte[consts[1]];
      bs2[consts[0]] = (byte) consts[0];
      bs2[consts[5]] = (byte) consts[48];
      bs2[consts[12]] = (byte) consts[0];
      bs2[consts[19]] = (byte) consts[49];
      bs2[consts[21]] = (byte) consts[0];
      bs2[consts[8]] = (byte) consts[44];
      bs2[consts[23]] = (byte) consts[0];
      bs2[consts[24]] = (byte) consts[45];
      byte[] bs3 = new byte[consts[12]];
      bs3[consts[0]] = (byte) consts[0];
      bs3[consts[5]] = (byte) consts[50];
      BitmapFont.kindTen.drawStringWithShadow(g, new StringBuilder(StringDecoder.bytesToString(bs2)).append(Game.current().title).append(StringDecoder.bytesToString(bs3)).append(Game.current().subtitle).toString(), TileMap.viewOffsetX + consts[8], TileMap.viewOffsetY + consts[40], consts[0], BitmapFont.kindEleven);
    }

  }

  /**
   * Builds the 51-entry table. consts[0] is 0 and consts[5] is 1, so (consts[0] != 0) is always
   * false and (consts[5] != 0) is always true; consts[4] is -1.
   */
  private static void cinit() {
    consts = new int[51];
    consts[0] = ("   ".length() << (" ".length() << " ".length())) & (" ".length() << ("   ".length()) << (" ".length()));
    consts[1] = (" ".length()) << ("   ".length());
    consts[2] = (0xF ^ 0x2C) << (" ".length());
    consts[3] = (0x15 ^ 0x1E) << (" ".length());
    consts[4] = -(" ".length());
    consts[5] = " ".length();
    consts[6] = (0x20 ^ 0x2D) << (" ".length());
    consts[7] = ("   ".length()) << ("   ".length());
    consts[8] = (0xAC ^ 0xA9);
    consts[9] = ("   ".length()) << (" ".length() << " ".length());
    consts[10] = (0xA8 ^ 0xA5);
    consts[11] = (0x82 ^ 0x87) << (" ".length());
    consts[12] = (" ".length()) << (" ".length());
    consts[13] = (0x5B ^ 0x5E) << (" ".length() << " ".length());
    consts[14] = (0xAC ^ 0xA3) << (" ".length());
    consts[15] = (0x9F ^ 0x9A) << ("   ".length());
    consts[16] = (0x78 ^ 0x61) << (" ".length());
    consts[17] = (0x47 ^ 0x48) << (" ".length() << " ".length());
    consts[18] = (0x4B ^ 0x6C) << (" ".length());
    consts[19] = ("   ".length());
    consts[20] = (0xDC ^ 0x95);
    consts[21] = (" ".length()) << (" ".length() << " ".length());
    consts[22] = (0x4F ^ 0xC);
    consts[23] = ("   ".length()) << (" ".length());
    consts[24] = (0xC1 ^ 0xC6);
    consts[25] = (0x65 ^ 0x2E);
    consts[26] = (0xD ^ 0x4);
    consts[27] = (0x6 ^ 0xD);
    consts[28] = (0xF ^ 0x5C);
    consts[29] = (0x54 ^ 0x1B);
    consts[30] = (0xB0 ^ 0xB7) << (" ".length());
    consts[31] = (0xB9 ^ 0xB6);
    consts[32] = (0x75 ^ 0x62) << (" ".length());
    consts[33] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
    consts[34] = (0x6E ^ 0x7F);
    consts[35] = (0x4C ^ 0x45) << (" ".length());
    consts[36] = (0x17 ^ 0x04);
    consts[37] = (0x43 ^ 0x06);
    consts[38] = (0x23 ^ 0x36);
    consts[39] = (0x71 ^ 0x64) << (" ".length() << " ".length());
    consts[40] = (0x3E ^ 0x27);
    consts[41] = (0x7E ^ 0x33);
    consts[42] = (0x2F ^ 0x4E);
    consts[43] = (0x3C ^ 0x3B) << (" ".length() << (" ".length() << " ".length()));
    consts[44] = (0x03 ^ 0x1E) << (" ".length());
    consts[45] = (" ".length()) << (0x6E ^ 0x6B);
    consts[46] = (0x49 ^ 0x44) << ("   ".length());
    consts[47] = (0x42 ^ 0x37);
    consts[48] = (0x85 ^ 0x8E) << ("   ".length());
    consts[49] = (0xD1 ^ 0x88);
    consts[50] = (0x71 ^ 0x5E);
  }

  /**
   * Must follow cinit because it reads the table. Sets stageIndex to 0, itemHeight to 22,
   * selectedIndex to -1 and topOffset to kindFifteen's line height plus 8, so
   * BitmapFont.kindFifteen must already exist.
   */
  public static void cinitclone() {
    cinit();
    stageIndex = consts[0];
    topOffset = BitmapFont.kindFifteen.getLineHeight() + consts[1];
    itemWidth = consts[2] * ScaledGraphics.scale;
    itemHeight = consts[3];
    selectedIndex = consts[4];
  }

  /**
   * After this, any method that reads consts throws NullPointerException until cinitclone runs
   * again.
   */
  public static void clears() {
    topOffset = 0;
    itemWidth = 0;
    itemHeight = 0;
    selectedIndex = 0;
    stageIndex = 0;
    consts = null;
  }

  static {
    Static.regClass(172);
    cinitclone();
  }

}
