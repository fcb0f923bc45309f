/*
 * Implements a single-line text field for a keypad game screen, fed key codes through handleKey,
 * ticked once per frame by update, and drawn by paint or drawText. Keys in the digit range type by
 * multi-tap: repeated presses of one key inside a countdown step through that key's character set
 * and overwrite the last character, and update commits the character when the countdown ends. A
 * pointer release inside the field hands editing to a native TextBox through openEditor. Character
 * sets, repeat delays and the numbers the class works with come from static tables built once in
 * the static block. A flag shared by all instances and kept in RecordStorage switches on direct
 * insertion of typed characters.
 */
package game2;

import javax.microedition.lcdui.Command;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextInputField
  implements EventListener
{
  /**
   * Shared by all fields; once set, handleKey inserts key codes at or above constants[13] as they
   * are instead of running multi-tap. It is stored in RecordStorage so the constructor can restore
   * it, and nothing in this class sets it back to false except clears.
   */
  public static boolean inputActive = false;

  private static int pendingState = 0;

  public static Canvas canvas = null;

  /**
   * Must be assigned before openEditor runs, because the Display is looked up through it.
   */
  public static MIDlet midlet = null;

  /**
   * posX, posY, width and height form the field rectangle used both for drawing and for the touch
   * hit test in update.
   */
  public int posX = constants[2];

  public int posY = constants[2];

  public int width = constants[2];

  public int height = constants[2];

  /**
   * Drawn in place of the text while the visible string is empty.
   */
  public String hint = "";

  /**
   * Current contents; the constructor sets it to "" and setText ignores null, so it is never null.
   */
  private String text;

  /**
   * Read only when inputMode is constants[0]; syncMaskedText rebuilds it at the same length as
   * text so one caret index works for both.
   */
  private String maskedText = "";

  /**
   * Recomputed by scrollToCaret and the drawing methods each time they run, so code should not
   * rely on it between calls.
   */
  private String displayText = "";

  /**
   * Insertion point as an index into text, kept between 0 and text.length(); scrolling and drawing
   * call substring up to it on the shown string, which throws if it runs past that string's end.
   */
  private int caretPos;

  /**
   * Frame counter advanced by update; the drawing methods divide it to blink the caret.
   */
  private int ticks = constants[2];

  /**
   * Insertion stops once text reaches this length; openEditor also hands it to the TextBox as its
   * limit.
   */
  private int maxLength = constants[169];

  /**
   * Horizontal text offset in pixels; scrollToCaret ends by replacing any positive value with
   * constants[2], and negative values slide the text left so the caret stays visible.
   */
  private int scrollX = constants[2];

  /**
   * Key whose character is still open for cycling; constants[170] is the reset value that means no
   * cycle is open.
   */
  private int lastKey = constants[170];

  /**
   * Multi-tap countdown in update ticks, loaded from delays[tickIndex]. While it is above zero the
   * caret is hidden and, in masked mode, the character before the caret is shown in clear.
   */
  private int repeatTimer = constants[2];

  /**
   * Position within the current key's character set; it steps modulo the set length on repeat
   * presses and returns to constants[2] whenever a cycle ends.
   */
  private int charIndex = constants[2];

  /**
   * Chooses which entry of delays becomes the multi-tap window; cinitclone sets it to
   * constants[0].
   */
  private static int tickIndex = 0;

  private static int[] delays = null;

  /**
   * Shared caret height; each constructor rewrites it from the font line height, so all fields
   * draw the same caret.
   */
  private static int cursorHeight = 0;

  /**
   * Title given to the native TextBox.
   */
  public String title = "";

  /**
   * While above zero the caret is drawn solid; caret moves reload it so the caret does not vanish
   * mid-blink right after moving.
   */
  private int blinkTimer = constants[22];

  public boolean changed;

  /**
   * Selects the typing rules: 0 uses lowerSets, constants[0] and constants[7] use upperSets and
   * restrict insertChar to the isInputChar ranges, constants[0] also masks the text, and
   * constants[4] inserts digit-range key codes directly. openEditor maps it to TextBox
   * constraints.
   */
  private int inputMode = constants[2];

  /**
   * Cycled by caseKey from constants[2] up to constants[7] and back. Value 0 lowercases,
   * constants[4] and constants[0] uppercase, and any other value types the last character of the
   * key's set; constants[4] is dropped again after one character.
   */
  private int caseMode = constants[2];

  /**
   * Key code that steps caseMode; cinitclone assigns it.
   */
  private static int caseKey = 0;

  /**
   * The caret is drawn only while this is true; update clears it on a pointer release outside the
   * field and this class never sets it true.
   */
  public boolean focused = false;

  private boolean ready = constants[2] != 0;

  public String emptyText = "";

  /**
   * lowerSets and upperSets hold one character set per key, indexed by key minus constants[14];
   * the first press types a set's first character and repeat presses step through the rest.
   */
  private static String[] lowerSets = null;

  private static String[] upperSets = null;

  /**
   * Delete entry for a menu; its callbacks arrive at accept.
   */
  public ClickableItem menu;

  /**
   * Index table of the numeric values used throughout the class, filled by initConstants and set
   * to null by clears.
   */
  private static int[] constants;

  /**
   * Instance field initializers read constants, so the table has to exist before the first
   * constructor runs. Every static field with an initializer is declared above this block, so
   * those defaults run first and do not overwrite what cinitclone stores.
   */
  static
  {
    Static.regClass(103);
    cinitclone();
  }

  /**
   * Hands editing to a native TextBox holding the current text, with an OK command and a second
   * command labelled from StringDecoder.decodePairs. A TextBoxListener built with this field and
   * the box becomes its command listener, and the box replaces whatever the MIDlet's Display was
   * showing.
   */
  public final void openEditor()
  {
    // Capacity starts at max(maxLength, text length) because TextBox.setString throws when the
    // string exceeds the maximum size; setText can store a longer string than maxLength. Example:
    // maxLength 10 with a 14-character text gives a capacity of 14 here, and setMaxSize then cuts
    // it to 10.
    TextBox textBox = new TextBox(this.title, "", Math.max(this.maxLength, this.text.length()), constants[2]);

    textBox.addCommand(new Command(Resources.okLabel, constants[9], constants[2]));

    textBox.addCommand(new Command(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[80], (byte) constants[2], (byte) constants[124], (byte) constants[2], (byte) constants[82], (byte) constants[2], (byte) constants[100], (byte) constants[2], (byte) constants[122] }), constants[7], constants[2]));

    textBox.setCommandListener(new TextBoxListener(this, textBox));
    textBox.setString(this.text);
    // Masked mode gets constraint constants[167], direct mode constants[0] and all others
    // constants[2]. An exception from setConstraints is only printed, so the box keeps the
    // constraints it was constructed with.
    try
      {
        if (this.inputMode == constants[0])
          textBox.setConstraints(constants[167]);
        else if (this.inputMode == constants[4])
          textBox.setConstraints(constants[0]);
        else
          textBox.setConstraints(constants[2]);
      }
    catch (Exception e)
      {
        e.printStackTrace();
      }

    // The text is set before the constraints and the size limit, so text they do not allow is
    // cleared or cut instead of rejected.
    textBox.setMaxSize(this.maxLength);

    // Calls Display.getDisplay on midlet directly, so midlet has to be set before any field opens
    // the editor.
    Display.getDisplay(midlet).setCurrent(textBox);
  }

  /**
   * Accepts three inclusive code ranges. insertChar repeats the same ranges inline for modes
   * constants[0] and constants[7], so a change to one test has to be made in the other as well.
   */
  public static boolean isInputChar(char c)
  {
    return ((c >= constants[14]) && (c <= constants[68])) || ((c >= constants[73]) && (c <= constants[168])) || ((c >= constants[80]) && (c <= constants[158]));
  }

  public TextInputField()
  {
    this.caretPos = constants[2];
    this.text = "";

    // cursorHeight is static, so every construction rewrites it; the font has to be loaded before
    // a field is built.
    cursorHeight = (BitmapFont.fifteenthType.getLineHeight() + constants[4]);
    // The delete menu item reports back through accept.
    this.menu = new ClickableItem(Resources.deleteLabel, this, constants[171], null);

    // Reads the byte handleKey writes under the same record key; a stored constants[4] turns
    // direct input on, and any other value leaves the flag as it already is.
    if (RecordStorage.readByte(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[141], (byte) constants[2], (byte) constants[155], (byte) constants[2], (byte) constants[100], (byte) constants[2], (byte) constants[142], (byte) constants[2], (byte) constants[144], (byte) constants[2], (byte) constants[157] })) == constants[4])
      inputActive = constants[4] != 0;
    pendingState = constants[2];
  }

  /**
   * Backspace: removes the character before the caret and moves the caret back one, doing nothing
   * at caret 0. Example: text "abcd" with the caret at 2 becomes "acd" with the caret at 1.
   */
  public final void deleteChar()
  {
    if ((this.caretPos > 0) && (this.text.length() > 0))
    {
      this.text = (this.text.substring(constants[2], this.caretPos - constants[4]) + this.text.substring(this.caretPos, this.text.length()));

      this.caretPos -= constants[4];
      scrollToCaret();
      syncMaskedText();
    }
  }

  /**
   * Recomputes scrollX from the caret and the measured text width in three steps, then clamps. The
   * caret must not exceed the length of the shown string, or the substring calls throw.
   */
  private void scrollToCaret()
  {
    if (this.inputMode == constants[0])
      this.displayText = this.maskedText;
    else
      this.displayText = this.text;

    // When the text is already scrolled and its right end now falls left of width minus
    // constants[9] and constants[24], it is pulled right so it ends at width minus constants[22];
    // this fills the gap a deletion leaves after the last character.
    if ((this.scrollX < 0) && (this.scrollX + BitmapFont.fifteenthType.getStringWidth(this.displayText) < this.width - constants[9] - constants[24]))
    {
      this.scrollX = (this.width - constants[22] - BitmapFont.fifteenthType.getStringWidth(this.displayText));
    }

    // Caret at or beyond the left edge: scroll so the caret lands constants[38] pixels inside the
    // field.
    if (this.scrollX + BitmapFont.fifteenthType.getStringWidth(this.displayText.substring(constants[2], this.caretPos)) <= 0)
    {
      this.scrollX = (-BitmapFont.fifteenthType.getStringWidth(this.displayText.substring(constants[2], this.caretPos)));

      this.scrollX += constants[38];
    }
    else if (this.scrollX + BitmapFont.fifteenthType.getStringWidth(this.displayText.substring(constants[2], this.caretPos)) >= this.width - constants[12])
    {
      // Caret at or beyond width minus constants[12]: scroll so the caret sits constants[22] plus
      // constants[20] short of the width. Example: in a 100-pixel field with a 130-pixel prefix,
      // scrollX becomes 100 − constants[22] − 130 − constants[20].
      this.scrollX = (this.width - constants[22] - BitmapFont.fifteenthType.getStringWidth(this.displayText.substring(constants[2], this.caretPos)) - constants[20]);
    }

    // Earlier steps can give a positive offset when the text is narrower than the field; the clamp
    // keeps short text anchored at the left edge.
    if (this.scrollX > 0)
      this.scrollX = constants[2];
  }

  /**
   * Inserts the key code as a char at the caret and advances the caret. In modes constants[0] and
   * constants[7] only codes in the isInputChar ranges pass, and in every mode a field already at
   * maxLength drops the key without any signal.
   */
  private void insertChar(int key)
  {
    if ((((this.inputMode != constants[0]) && (this.inputMode != constants[7])) || ((key >= constants[14]) && (key <= constants[68])) || ((key >= constants[73]) && (key <= constants[168])) || ((key >= constants[80]) && (key <= constants[158]))) && (this.text.length() < this.maxLength))
    {
      String str = this.text.substring(constants[2], this.caretPos) + (char)key;

      if (this.caretPos < this.text.length())
      {
        str += this.text.substring(this.caretPos, this.text.length());
      }

      this.text = str;
      this.caretPos += constants[4];
      // The mask is rebuilt before scrolling because in masked mode scrollToCaret measures
      // maskedText up to the new caret, which would run past the old, shorter mask when typing at
      // the end.
      syncMaskedText();
      scrollToCaret();
    }
  }

  /**
   * Processes one key code in a fixed order: the delete keys, switching on direct input, the
   * constants[35] repeat, direct insertion, the case key, remapping, multi-tap keys, then caret
   * moves and the constants[31] delete. Most handled paths return constants[2] != 0; the top
   * delete keys and the final fall-through return constants[4] != 0.
   */
  public final boolean handleKey(int key)
  {
    // These three codes delete before any other check, so they work in every mode and input state.
    if ((key == constants[20]) || (key == constants[172]) || (key == constants[173]))
    {
      deleteChar();
      return constants[4] != 0;
    }

    // The first key in the range constants[73] to constants[158] turns direct input on for all
    // fields and stores that choice so later constructors restore it.
    if (!((key < constants[73]) || (key > constants[158])) && (!inputActive))
    {
      inputActive = constants[4] != 0;
      pendingState = constants[2];

      RecordStorage.writeByte(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[141], (byte) constants[2], (byte) constants[155], (byte) constants[2], (byte) constants[100], (byte) constants[2], (byte) constants[142], (byte) constants[2], (byte) constants[144], (byte) constants[2], (byte) constants[157] }), constants[4]);
    }

    if (inputActive)
    {
      // A second press of this key within the repeat delay replaces the character before the caret
      // with constants[23]. Text after the caret is kept and the caret does not move. It applies
      // only when the character before the caret is that same key.
      if (key == constants[35])
      {
        if ((key == this.lastKey) && (this.repeatTimer > 0) && (this.caretPos > 0) && (this.text.charAt(this.caretPos - constants[4]) == key))
        {
          this.text = (this.text.substring(constants[2], this.caretPos - constants[4]) + (char)constants[23] + this.text.substring(this.caretPos, this.text.length()));

          this.displayText = this.text;
          syncMaskedText();
          scrollToCaret();
          this.lastKey = constants[170];

          return constants[2] != 0;
        }

        // Records this press so a second one within delays[tickIndex] ticks takes the replace path
        // above; after recording, the key continues to the checks below.
        this.lastKey = constants[35];
        this.repeatTimer = delays[tickIndex];
      }

      // With direct input on, each code at or above constants[13] becomes its own character and
      // bypasses multi-tap entirely.
      if (key >= constants[13])
      {
        insertChar(key);
        return constants[2] != 0;
      }
    }
    char c2;
    // Steps caseMode, wrapping past constants[7]. The one-tick repeatTimer hides the caret until
    // the next update, and because lastKey is left as the case key, update then keeps caseMode
    // even when it is constants[4].
    if (key == caseKey)
    {
      this.caseMode += constants[4];
      if (this.caseMode > constants[7])
      {
        this.caseMode = constants[2];
      }

      this.repeatTimer = constants[4];
      this.lastKey = key;
      return constants[2] != 0;
    }
    // '*' and '#' use the two character sets that follow the digit keys
    if (key == constants[47])
    {
      key = constants[44];

    }
    else if (key == constants[52])
    {
      key = constants[58];
    }

    // Multi-tap range: key minus constants[14] indexes the chosen set table, so the range has to
    // stay inside its constants[12] entries.
    if ((key >= constants[14]) && (key <= constants[58]))
    {
      if ((this.inputMode == 0) || (this.inputMode == constants[0]) || (this.inputMode == constants[7]))
      {
        String[] arrayOfString = (this.inputMode == constants[0]) || (this.inputMode == constants[7]) ? upperSets : lowerSets;
        // Same key while its cycle is open: lastKey only still equals key inside the window, since
        // update and every other key reset it. The character before the caret is overwritten
        // rather than inserted, so the length is unchanged and maxLength is not checked. Example:
        // with a three-character set, successive presses step the index by one and wrap after the
        // third character back to the first.
        if (key == this.lastKey)
        {
          this.charIndex = ((this.charIndex + constants[4]) % arrayOfString[(key - constants[14])].length());

          char c1 = arrayOfString[(key - constants[14])].charAt(this.charIndex);

          // Case handling is applied after picking the set character, so upperSets and lowerSets
          // give the base characters and caseMode only changes their letter case.
          if (this.caseMode == 0)
            c2 = Character.toLowerCase(c1);
          else if (this.caseMode == constants[4])
            c2 = Character.toUpperCase(c1);
          else if (this.caseMode == constants[0])
            c2 = Character.toUpperCase(c1); else {
            // Any case mode other than the three tested ignores charIndex and always types the
            // set's last character.
            c2 = arrayOfString[(key - constants[14])].charAt(arrayOfString[(key - constants[14])].length() - constants[4]);
          }

          String str2 = this.text.substring(constants[2], this.caretPos - constants[4]) + c2;

          if (this.caretPos < this.text.length())
          {
            str2 += this.text.substring(this.caretPos, this.text.length());
          }

          this.text = str2;

          // Each repeat press reloads the window, so a slow series of taps keeps cycling as long
          // as no gap outlasts delays[tickIndex].
          this.repeatTimer = delays[tickIndex];
          syncMaskedText();
        }

        else if (this.text.length() < this.maxLength)
        {
          // caseMode constants[4] is dropped when a new character starts while another key's cycle
          // is still open; together with the reset in update this limits it to a single character.
          if ((this.caseMode == constants[4]) && (this.lastKey != constants[170]))
          {
            this.caseMode = constants[2];
          }

          // A new character always starts from the first entry of its set.
          this.charIndex = constants[2];

          c2 = arrayOfString[(key - constants[14])].charAt(this.charIndex);

          if (this.caseMode == 0)
            c2 = Character.toLowerCase(c2);
          else if (this.caseMode == constants[4])
            c2 = Character.toUpperCase(c2);
          else if (this.caseMode == constants[0])
            c2 = Character.toUpperCase(c2); else {
            c2 = arrayOfString[(key - constants[14])].charAt(arrayOfString[(key - constants[14])].length() - constants[4]);
          }

          String str1 = this.text.substring(constants[2], this.caretPos) + c2;

          if (this.caretPos < this.text.length())
          {
            str1 += this.text.substring(this.caretPos, this.text.length());
          }

          this.text = str1;

          this.repeatTimer = delays[tickIndex];

          this.caretPos += constants[4];
          // Mask before scroll for the same reason as in insertChar: scrollToCaret measures the
          // mask up to the advanced caret.
          syncMaskedText();
          scrollToCaret();
        }
        else
        {
          // a full field leaves no new character to cycle
          key = constants[170];
        }

        // Storing the key opens the cycle for the next press; on a full field constants[170] is
        // stored, so a repeat press cannot overwrite a character it never inserted.
        this.lastKey = key;

      }
      else if (this.inputMode == constants[4])
      {
        // Direct mode inserts the key code itself; the one-tick repeatTimer only hides the caret
        // briefly, and lastKey is not set here, so no cycle opens.
        insertChar(key);
        this.repeatTimer = constants[4];
      }
    }
    else
    {
      // Any key outside the multi-tap range ends the open cycle, so a later press of the same
      // digit starts a new character.
      this.charIndex = constants[2];
      this.lastKey = constants[170];

      if (key == constants[5])
      {
        // Moving left is ignored at caret 0 and then reaches the final return instead of this one.
        if (this.caretPos > 0)
        {
          this.caretPos -= constants[4];
          scrollToCaret();
          // Reloading blinkTimer keeps the caret drawn solid right after a move.
          this.blinkTimer = constants[22];
          return constants[2] != 0;
        }

      }
      else if (key == constants[26])
      {
        // Moving right stops at the end of the text; at the end the key reaches the final return.
        if (this.caretPos < this.text.length())
        {
          this.caretPos += constants[4];
          scrollToCaret();
          this.blinkTimer = constants[22];
          return constants[2] != 0;
        }

      }
      else
      {
        if (key == constants[31])
        {
          // Unlike the three delete codes at the top, this delete returns constants[2] != 0.
          deleteChar();
          return constants[2] != 0;
        }

        this.lastKey = key;
      }
    }

    return constants[4] != 0;
  }

  /**
   * Draws the framed field and then the caret. The first clip covers the whole screen so the frame
   * is not cut by a clip left from earlier drawing; the second narrows to the inside of the frame
   * so a caret scrolled past an edge is cut off.
   */
  public final void paint(ScaledGraphics g)
  {
    g.setClip(constants[2], constants[2], GameScreen2.screenWidth, GameScreen2.screenHeight);

    boolean bool = this.focused;

    if (this.inputMode == constants[0])
      this.displayText = this.maskedText;
    else {
      this.displayText = this.text;
    }
    // When the text is empty the hint is drawn instead; the caret is then 0, so measuring the
    // caret prefix on the hint yields an empty string.
    if (this.displayText.equals(""))
      this.displayText = this.hint;
    // Text starts at posX plus constants[9] plus scrollX, and its y centres one font line: posY
    // plus (height − line height) divided by constants[0]. Example: height 30 and line height 14
    // give an offset of 16 divided by constants[0].
    FrameRenderer.drawScrollFrame(g, bool, this.posX, this.posY, this.width, this.height, constants[9] + this.scrollX + this.posX, this.posY + (this.height - BitmapFont.fifteenthType.getLineHeight()) / constants[0], this.displayText);

    g.setClip(this.posX + constants[7], this.posY + constants[4], this.width - constants[9], this.height - constants[9]);

    g.setColor(constants[2]);

    // The caret shows only while focused and with no multi-tap window open; after blinkTimer runs
    // out it is visible when ticks divided by constants[11] has remainder zero modulo
    // constants[0], so it blinks in steps of constants[11] frames.
    if ((this.focused) && (this.repeatTimer == 0) && ((this.blinkTimer > 0) || (this.ticks / constants[11] % constants[0] == 0)))
    {
      g.setColor(constants[174]);

      // Caret x is constants[11] plus scrollX plus posX plus the width of the characters before
      // the caret, minus constants[4]; its y centres cursorHeight in the field, offset down by
      // constants[4].
      g.fillRect(constants[11] + this.scrollX + this.posX + BitmapFont.fifteenthType.getStringWidth(this.displayText.substring(constants[2], this.caretPos)) - constants[4], this.posY + (this.height - cursorHeight) / constants[0] + constants[4], constants[4], cursorHeight);
    }
  }

  /**
   * Same drawing as paint, but with the compact frame, which takes no height, and without setting
   * any clip, so the caller's clip applies to both frame and caret.
   */
  public final void drawText(ScaledGraphics g)
  {
    boolean bool = this.focused;

    if (this.inputMode == constants[0])
      this.displayText = this.maskedText;
    else {
      this.displayText = this.text;
    }
    if (this.displayText.equals(""))
      this.displayText = this.hint;
    FrameRenderer.drawCompactScrollFrame(g, bool, this.posX, this.posY, this.width, constants[9] + this.scrollX + this.posX, this.posY + (this.height - BitmapFont.fifteenthType.getLineHeight()) / constants[0], this.displayText);

    g.setColor(constants[2]);

    if ((this.focused) && (this.repeatTimer == 0) && ((this.blinkTimer > 0) || (this.ticks / constants[11] % constants[0] == 0)))
    {
      g.setColor(constants[174]);

      g.fillRect(constants[11] + this.scrollX + this.posX + BitmapFont.fifteenthType.getStringWidth(this.displayText.substring(constants[2], this.caretPos)) - constants[4], this.posY + (this.height - cursorHeight) / constants[0] + constants[4], constants[4], cursorHeight);
    }
  }

  /**
   * Rebuilds maskedText only in mode constants[0]; in every other mode the existing maskedText is
   * left as it is.
   */
  private void syncMaskedText()
  {
    if (this.inputMode == constants[0])
    {
      this.maskedText = "";
      // One StringDecoder.decodePairs result is appended per text character, so the mask grows in
      // step with text and one caret index serves both strings.
      for (int i = constants[2]; i < this.text.length(); i++) {
        this.maskedText += StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[47] });
      }

      // While a multi-tap window is open, the character before the caret appears in clear so the
      // user sees which entry is selected; update calls this again when the window closes and the
      // character is masked. Example: text "abc" with the caret at 3 and a window open shows two
      // mask characters followed by "c".
      if ((this.repeatTimer > 0) && (this.caretPos > 0))
        this.maskedText = (this.maskedText.substring(constants[2], this.caretPos - constants[4]) + this.text.charAt(this.caretPos - constants[4]) + this.maskedText.substring(this.caretPos, this.maskedText.length()));
    }
    else {
      return;
    }
  }

  /**
   * Call once per frame: counts ticks, closes the multi-tap window when its countdown reaches
   * zero, runs down the blink timer and handles a pointer release.
   */
  public final void update()
  {
    this.ticks += constants[4];

    if (this.repeatTimer > 0)
    {
      this.repeatTimer -= constants[4];

      // Window closed: the typed character is committed by resetting the set position, clearing
      // lastKey so the next press of the same key inserts a new character, and re-masking it.
      if (this.repeatTimer == 0)
      {
        this.charIndex = constants[2];

        // caseMode constants[4] survives only when the window that closed was opened by the case
        // key itself, so it still reaches the next character typed.
        if ((this.caseMode == constants[4]) && (this.lastKey != caseKey))
        {
          this.caseMode = constants[2];
        }

        this.lastKey = constants[170];

        syncMaskedText();
      }
    }

    if (this.blinkTimer > 0) {
      this.blinkTimer -= constants[4];
    }
    // Touch is handled only on frames where the pointer was just released.
    if (GameScreen2.pointerReleasedFlag)
      if (GameScreen2.currentState == MainMenu.instance)
      {
        // On the main menu the field's posY lies in scrolled content, so the hit test subtracts
        // the scroller's posY; the menu instance is created here if it is missing so its scroller
        // can be read.
        if (MainMenu.instance == null) {
          MainMenu.instance = new MainMenu();
        }

        int i = MainMenu.instance.scroller.posY;

        if (GameScreen2.isTouchIn(this.posX, this.posY - i, this.width, this.height))
        {
          // A hit opens the native editor and leaves focused unchanged; a miss clears focus.
          openEditor();
        }
        else
        {
          this.focused = (constants[2] != 0);
        }
      }
      else
      {
        if (GameScreen2.isTouchIn(this.posX, this.posY, this.width, this.height))
        {
          openEditor();
          return;
        }
        this.focused = (constants[2] != 0);
      }
  }

  public final String getText()
  {
    return this.text;
  }

  /**
   * Replaces the text, ends any open cycle and puts the caret at the end; a null value is ignored
   * entirely.
   */
  public final void setText(String value)
  {
    if (value != null)
    {
      this.lastKey = constants[170];
      this.text = value;
      // repeatTimer is zeroed before syncMaskedText so its reveal branch, which would read the old
      // caretPos against the new text, is skipped.
      this.repeatTimer = constants[2];
      this.charIndex = constants[2];
      this.displayText = value;
      syncMaskedText();

      // The caret is moved to the end before scrolling, since scrollToCaret measures the text up
      // to caretPos.
      this.caretPos = value.length();
      scrollToCaret();
    }
  }

  /**
   * Stores the limit only; existing text longer than it is kept, and insertion stays blocked until
   * the text is shorter.
   */
  public final void setMaxLength(int length)
  {
    this.maxLength = length;
  }

  /**
   * Stores the mode only; maskedText is rebuilt at the next edit, setText call or window close, so
   * setting the mode before setText takes effect at once.
   */
  public final void setInputMode(int mode)
  {
    this.inputMode = mode;
  }

  /**
   * Message 1000 deletes the character before the caret; any other code is ignored.
   */
  @Override
  public final void accept(int msg, Object data)
  {
    switch (msg)
    {
    case 1000:
      deleteChar();
    }
  }

  /**
   * Fills the 175-entry table that other members read by index. Each entry is a fixed integer
   * expression, so the table holds the same values on every run, and it has to be filled before
   * any instance field initializer or method reads it.
   */
  private static void initConstants()
  {
    constants = new int[175];
    constants[0] = " ".length() << " ".length();
    constants[1] = 0x9c ^ 0x9b;
    constants[2] = (0x27 ^ 0x46) & ~(0xf4 ^ 0x95);
    constants[3] = (0x2c ^ 0x25) << " ".length();
    constants[4] = " ".length();
    constants[5] = (0xa1 ^ 0xa6) << " ".length();
    constants[6] = 0xa6 ^ 0xad;
    constants[7] = "   ".length();
    constants[8] = 0xbc ^ 0xb5;
    constants[9] = " ".length() << (" ".length() << " ".length());
    constants[10] = "   ".length() << " ".length();
    constants[11] = 0xab ^ 0xae;
    constants[12] = "   ".length() << (" ".length() << " ".length());
    constants[13] = " ".length() << (0x3d ^ 0x38);
    constants[14] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[15] = (0x84 ^ 0x8d) << "   ".length();
    constants[16] = (0x27 ^ 0x30) << " ".length();
    constants[17] = (0x5b ^ 0x50) << (" ".length() << " ".length());
    constants[18] = " ".length() << ("   ".length() << " ".length());
    constants[19] = 0x14 ^ 0x2b;
    constants[20] = " ".length() << "   ".length();
    constants[21] = 0xa8 ^ 0x89;
    constants[22] = (0x8f ^ 0x8a) << " ".length();
    constants[23] = 0xee ^ 0xb1;
    constants[24] = 0x1b ^ 0x16;
    constants[25] = 0x8c ^ 0xbd;
    constants[26] = 0x86 ^ 0x89;
    constants[27] = (0x9e ^ 0x8f) << " ".length();
    constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[29] = 0 ^ 0x11;
    constants[30] = 0xb4 ^ 0x9b;
    constants[31] = 0x71 ^ 0x62;
    constants[32] = (0x2c ^ 0x25) << (" ".length() << " ".length());
    constants[33] = (0x86 ^ 0x83) << (" ".length() << " ".length());
    constants[34] = 0x2e ^ 0x3b;
    constants[35] = 0x16 ^ 0x3b;
    constants[36] = (0x7c ^ 0x77) << " ".length();
    constants[37] = 0x9f ^ 0x88;
    constants[38] = (0x5d ^ 0x58) << "   ".length();
    constants[39] = "   ".length() << "   ".length();
    constants[40] = 0xa6 ^ 0xbf;
    constants[41] = 0x79 ^ 0x50;
    constants[42] = (0x7e ^ 0x73) << " ".length();
    constants[43] = 0x53 ^ 0x48;
    constants[44] = (0x91 ^ 0x8c) << " ".length();
    constants[45] = (0x22 ^ 0x25) << (" ".length() << " ".length());
    constants[46] = 0x5f ^ 0x42;
    constants[47] = (0x44 ^ 0x51) << " ".length();
    constants[48] = (0xbd ^ 0xb2) << " ".length();
    constants[49] = 0x14 ^ 0xb;
    constants[50] = 0x36 ^ 0x1d;
    constants[51] = (0x60 ^ 0x6f) << (" ".length() << " ".length());
    constants[52] = 0x10 ^ 0x33;
    constants[53] = 0x1f ^ 0x22;
    constants[54] = 0x63 ^ 0x46;
    constants[55] = (0x7b ^ 0x64) << " ".length();
    constants[56] = (0xd7 ^ 0xc4) << " ".length();
    constants[57] = 0x59 ^ 0x7e;
    constants[58] = 0xbf ^ 0x84;
    constants[59] = (0x24 ^ 0x1b) << " ".length();
    constants[60] = (0x60 ^ 0x79) << " ".length();
    constants[61] = 0 ^ 0x33;
    constants[62] = (0xb3 ^ 0x9c) << " ".length();
    constants[63] = (0x66 ^ 0x6b) << (" ".length() << " ".length());
    constants[64] = 0xae ^ 0x9b;
    constants[65] = (0x2b ^ 0x30) << " ".length();
    constants[66] = 0xf7 ^ 0xc0;
    constants[67] = (0x86 ^ 0x81) << "   ".length();
    constants[68] = 0x6c ^ 0x55;
    constants[69] = 0x26 ^ 0x5d;
    constants[70] = 0x7e ^ 3;
    constants[71] = 2 ^ 0x59;
    constants[72] = 0x37 ^ 0x6a;
    constants[73] = 5 ^ 0x44;
    constants[74] = (0x72 ^ 0x53) << " ".length();
    constants[75] = 0xe5 ^ 0xa6;
    constants[76] = (0x58 ^ 0x49) << (" ".length() << " ".length());
    constants[77] = 0xff ^ 0xba;
    constants[78] = (0xa5 ^ 0x86) << " ".length();
    constants[79] = 0xda ^ 0x9d;
    constants[80] = 0x30 ^ 0x51;
    constants[81] = (0x86 ^ 0xb7) << " ".length();
    constants[82] = 0x1f ^ 0x7c;
    constants[83] = -(0x71 ^ 0x6e);
    constants[84] = -(0x6c ^ 0x4c);
    constants[85] = -(0x44 ^ 0x19);
    constants[86] = -(0x7e ^ 0x63);
    constants[87] = -(0x55 ^ 0xa);
    constants[88] = -(0x39 ^ 0x27);
    constants[89] = -(0x16 ^ 0x4d);
    constants[90] = -(0x2c ^ 0x75);
    constants[91] = -(0x7a ^ 0x2d);
    constants[92] = -(0xd5 ^ 0x80);
    constants[93] = -(0xfd ^ 0xae);
    constants[94] = -(0x7a ^ 0x2b);
    constants[95] = -(0xda ^ 0x95);
    constants[96] = -(0x5a ^ 0x17);
    constants[97] = -(0x40 ^ 0xb);
    constants[98] = -(0xf4 ^ 0xbd);
    constants[99] = (0xa1 ^ 0xb8) << (" ".length() << " ".length());
    constants[100] = 0x18 ^ 0x7d;
    constants[101] = (0x46 ^ 0x75) << " ".length();
    constants[102] = -(0x18 ^ 0xf);
    constants[103] = -(0x2a ^ 0x32);
    constants[104] = -(0xfa ^ 0xbf);
    constants[105] = -(0xc5 ^ 0x86);
    constants[106] = -(9 ^ 0x4e);
    constants[107] = -(0x4a ^ 0x5c);
    constants[108] = -(0x5a ^ 0x1b);
    constants[109] = -(0x1d ^ 0x22);
    constants[110] = -(0x4d ^ 0x70);
    constants[111] = -(0x1e ^ 0x25);
    constants[112] = -(0xa0 ^ 0x99);
    constants[113] = 0x26 ^ 0x41;
    constants[114] = (0x12 ^ 0x1f) << "   ".length();
    constants[115] = 0x4c ^ 0x25;
    constants[116] = -(0x50 ^ 0x43);
    constants[117] = -(0x47 ^ 0x53);
    constants[118] = -(1 ^ 0x36);
    constants[119] = -(0x11 ^ 0x24);
    constants[120] = (0x51 ^ 0x64) << " ".length();
    constants[121] = 0xe1 ^ 0x8a;
    constants[122] = (0x19 ^ 2) << (" ".length() << " ".length());
    constants[123] = 0x2a ^ 0x47;
    constants[124] = (0x8a ^ 0xbd) << " ".length();
    constants[125] = 0x6c ^ 3;
    constants[126] = -(0x34 ^ 0x39);
    constants[127] = -(0x3d ^ 0x33);
    constants[128] = -(0xa2 ^ 0x93);
    constants[129] = -(0x87 ^ 0x8c);
    constants[130] = -(0xb5 ^ 0x86);
    constants[131] = -(0x5c ^ 0x50);
    constants[132] = -(0x56 ^ 0x79);
    constants[133] = -(0x62 ^ 0x4f);
    constants[134] = -(0x11 ^ 0x3a);
    constants[135] = -(0x2f ^ 6);
    constants[136] = -(0x73 ^ 0x54);
    constants[137] = -(0x98 ^ 0xbd);
    constants[138] = -(0x87 ^ 0xa4);
    constants[139] = -(0x8b ^ 0xaa);
    constants[140] = (0x35 ^ 0x32) << (" ".length() << (" ".length() << " ".length()));
    constants[141] = 0xb5 ^ 0xc4;
    constants[142] = (0x9b ^ 0xa2) << " ".length();
    constants[143] = 0xe1 ^ 0x92;
    constants[144] = (0xa4 ^ 0xb9) << (" ".length() << " ".length());
    constants[145] = 0x7c ^ 9;
    constants[146] = (0x9e ^ 0xa5) << " ".length();
    constants[147] = -(0x32 ^ 0x34);
    constants[148] = -(1 ^ 6);
    constants[149] = -(0x3f ^ 0x26);
    constants[150] = -(0xba ^ 0xa1);
    constants[151] = -(0x93 ^ 0xc3);
    constants[152] = -(0x7e ^ 0x6b);
    constants[153] = -(0x25 ^ 0x34);
    constants[154] = -(0xce ^ 0xc1);
    constants[155] = 0x3d ^ 0x4a;
    constants[156] = (0x91 ^ 0x9e) << "   ".length();
    constants[157] = 0xe8 ^ 0x91;
    constants[158] = (0x52 ^ 0x6f) << " ".length();
    constants[159] = -"   ".length();
    constants[160] = -(0x6d ^ 0x64);
    constants[161] = (0x12 ^ 7) << (" ".length() << " ".length());
    constants[162] = 0x6b ^ 0x3e;
    constants[163] = (0x76 ^ 0x53) << " ".length();
    constants[164] = 0x3e ^ 0x73;
    constants[165] = " ".length() << (0x94 ^ 0x93);
    constants[166] = 121 + 12 - 7 + 11;
    constants[167] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constants[168] = (0x3e ^ 0x13) << " ".length();
    constants[169] = (0x2e ^ 0x53) << (" ".length() << " ".length());
    constants[170] = -(1445 + 18 - 808 + 1329);
    constants[171] = (0x73 ^ 0xe) << "   ".length();
    constants[172] = -(0xb8 ^ 0xb0);
    constants[173] = (0x10 ^ 0x23) << (" ".length() << " ".length());
    constants[174] = 3723877 + 962775 - 4593918 + 5499671 << " ".length();
  }

  /**
   * Builds all static state: the constant table first, because every later line indexes it, then
   * the repeat delays, the caret height placeholder, both character-set tables and the case key.
   */
  public static void cinitclone() {
    initConstants();
    // tickIndex selects delays[constants[0]], the window length that handleKey loads into
    // repeatTimer.
    TextInputField.tickIndex = constants[0];
    TextInputField.delays = new int[constants[1]];
    TextInputField.delays[constants[2]] = constants[3];
    TextInputField.delays[constants[4]] = constants[5];
    TextInputField.delays[constants[0]] = constants[6];
    TextInputField.delays[constants[7]] = constants[8];
    TextInputField.delays[constants[9]] = constants[10];
    TextInputField.delays[constants[11]] = constants[9];
    TextInputField.delays[constants[10]] = constants[0];
    // Placeholder until a constructor sets the real height from the font.
    TextInputField.cursorHeight = constants[2];
    // Each set string is produced by StringDecoder.decodePairs from byte pairs drawn from the
    // table; lowerSets is used by mode 0.
    TextInputField.lowerSets = new String[constants[12]];
    TextInputField.lowerSets[constants[2]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[14] });
    TextInputField.lowerSets[constants[4]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[16], (byte) constants[2], (byte) constants[17], (byte) constants[2], (byte) constants[18], (byte) constants[2], (byte) constants[19], (byte) constants[2], (byte) constants[21], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[32], (byte) constants[2], (byte) constants[35], (byte) constants[2], (byte) constants[38], (byte) constants[2], (byte) constants[41], (byte) constants[2], (byte) constants[44], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[58], (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[56], (byte) constants[2], (byte) constants[59], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[62], (byte) constants[2], (byte) constants[56], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[70], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[72], (byte) constants[2], (byte) constants[58], (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[25] });
    TextInputField.lowerSets[constants[0]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[80], (byte) constants[2], (byte) constants[81], (byte) constants[2], (byte) constants[82], (byte) constants[2], (byte) constants[60], (byte) constants[2], (byte) constants[83], (byte) constants[2], (byte) constants[84], (byte) constants[48], (byte) constants[85], (byte) constants[2], (byte) constants[86], (byte) constants[48], (byte) constants[87], (byte) constants[2], (byte) constants[88], (byte) constants[48], (byte) constants[89], (byte) constants[48], (byte) constants[90], (byte) constants[48], (byte) constants[91], (byte) constants[48], (byte) constants[92], (byte) constants[48], (byte) constants[93], (byte) constants[4], (byte) constants[7], (byte) constants[48], (byte) constants[94], (byte) constants[48], (byte) constants[95], (byte) constants[48], (byte) constants[96], (byte) constants[48], (byte) constants[97], (byte) constants[48], (byte) constants[98], (byte) constants[2], (byte) constants[60] });
    TextInputField.lowerSets[constants[7]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[99], (byte) constants[2], (byte) constants[100], (byte) constants[2], (byte) constants[101], (byte) constants[2], (byte) constants[61], (byte) constants[4], (byte) constants[29], (byte) constants[2], (byte) constants[102], (byte) constants[2], (byte) constants[103], (byte) constants[48], (byte) constants[104], (byte) constants[48], (byte) constants[105], (byte) constants[48], (byte) constants[106], (byte) constants[2], (byte) constants[107], (byte) constants[48], (byte) constants[108], (byte) constants[48], (byte) constants[109], (byte) constants[48], (byte) constants[110], (byte) constants[48], (byte) constants[111], (byte) constants[48], (byte) constants[112], (byte) constants[2], (byte) constants[61] });
    TextInputField.lowerSets[constants[9]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[113], (byte) constants[2], (byte) constants[114], (byte) constants[2], (byte) constants[115], (byte) constants[2], (byte) constants[63], (byte) constants[2], (byte) constants[116], (byte) constants[2], (byte) constants[117], (byte) constants[48], (byte) constants[118], (byte) constants[4], (byte) constants[41], (byte) constants[48], (byte) constants[119], (byte) constants[2], (byte) constants[63] });
    TextInputField.lowerSets[constants[11]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[120], (byte) constants[2], (byte) constants[121], (byte) constants[2], (byte) constants[122], (byte) constants[2], (byte) constants[64] });
    TextInputField.lowerSets[constants[10]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[123], (byte) constants[2], (byte) constants[124], (byte) constants[2], (byte) constants[125], (byte) constants[2], (byte) constants[65], (byte) constants[2], (byte) constants[126], (byte) constants[2], (byte) constants[127], (byte) constants[48], (byte) constants[128], (byte) constants[2], (byte) constants[129], (byte) constants[48], (byte) constants[130], (byte) constants[2], (byte) constants[131], (byte) constants[48], (byte) constants[132], (byte) constants[48], (byte) constants[133], (byte) constants[48], (byte) constants[134], (byte) constants[48], (byte) constants[135], (byte) constants[48], (byte) constants[136], (byte) constants[4], (byte) constants[87], (byte) constants[48], (byte) constants[137], (byte) constants[48], (byte) constants[138], (byte) constants[48], (byte) constants[139], (byte) constants[48], (byte) constants[83], (byte) constants[48], (byte) constants[86], (byte) constants[2], (byte) constants[65] });
    TextInputField.lowerSets[constants[1]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[140], (byte) constants[2], (byte) constants[141], (byte) constants[2], (byte) constants[142], (byte) constants[2], (byte) constants[143], (byte) constants[2], (byte) constants[66] });
    TextInputField.lowerSets[constants[20]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[144], (byte) constants[2], (byte) constants[145], (byte) constants[2], (byte) constants[146], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[147], (byte) constants[2], (byte) constants[148], (byte) constants[48], (byte) constants[149], (byte) constants[4], (byte) constants[115], (byte) constants[48], (byte) constants[150], (byte) constants[4], (byte) constants[151], (byte) constants[48], (byte) constants[102], (byte) constants[48], (byte) constants[152], (byte) constants[48], (byte) constants[116], (byte) constants[48], (byte) constants[153], (byte) constants[48], (byte) constants[154], (byte) constants[2], (byte) constants[67] });
    TextInputField.lowerSets[constants[8]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[155], (byte) constants[2], (byte) constants[156], (byte) constants[2], (byte) constants[157], (byte) constants[2], (byte) constants[158], (byte) constants[2], (byte) constants[68], (byte) constants[2], (byte) constants[159], (byte) constants[48], (byte) constants[126], (byte) constants[48], (byte) constants[160], (byte) constants[48], (byte) constants[148], (byte) constants[48], (byte) constants[129], (byte) constants[2], (byte) constants[68] });
    TextInputField.lowerSets[constants[22]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[47] });
    TextInputField.lowerSets[constants[6]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[52] });
    // upperSets serves modes constants[0] and constants[7] and is indexed by the same key offsets
    // as lowerSets.
    TextInputField.upperSets = new String[constants[12]];
    TextInputField.upperSets[constants[2]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[14] });
    TextInputField.upperSets[constants[4]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[25] });
    TextInputField.upperSets[constants[0]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[80], (byte) constants[2], (byte) constants[81], (byte) constants[2], (byte) constants[82], (byte) constants[2], (byte) constants[60] });
    TextInputField.upperSets[constants[7]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[99], (byte) constants[2], (byte) constants[100], (byte) constants[2], (byte) constants[101], (byte) constants[2], (byte) constants[61] });
    TextInputField.upperSets[constants[9]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[113], (byte) constants[2], (byte) constants[114], (byte) constants[2], (byte) constants[115], (byte) constants[2], (byte) constants[63] });
    TextInputField.upperSets[constants[11]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[120], (byte) constants[2], (byte) constants[121], (byte) constants[2], (byte) constants[122], (byte) constants[2], (byte) constants[64] });
    TextInputField.upperSets[constants[10]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[123], (byte) constants[2], (byte) constants[124], (byte) constants[2], (byte) constants[125], (byte) constants[2], (byte) constants[65] });
    TextInputField.upperSets[constants[1]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[140], (byte) constants[2], (byte) constants[141], (byte) constants[2], (byte) constants[142], (byte) constants[2], (byte) constants[143], (byte) constants[2], (byte) constants[66] });
    TextInputField.upperSets[constants[20]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[144], (byte) constants[2], (byte) constants[145], (byte) constants[2], (byte) constants[146], (byte) constants[2], (byte) constants[67] });
    TextInputField.upperSets[constants[8]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[155], (byte) constants[2], (byte) constants[156], (byte) constants[2], (byte) constants[157], (byte) constants[2], (byte) constants[158], (byte) constants[2], (byte) constants[68] });
    TextInputField.upperSets[constants[22]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[14] });
    TextInputField.upperSets[constants[6]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[14] });
    String[] extraSets = new String[constants[9]];
    extraSets[constants[2]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[80], (byte) constants[2], (byte) constants[81], (byte) constants[2], (byte) constants[82] });
    extraSets[constants[4]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[73], (byte) constants[2], (byte) constants[81], (byte) constants[2], (byte) constants[82] });
    extraSets[constants[0]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[73], (byte) constants[2], (byte) constants[74], (byte) constants[2], (byte) constants[75] });
    extraSets[constants[7]] = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[60], (byte) constants[2], (byte) constants[61] });
    // The case key is fixed here; handleKey tests it before the multi-tap range, so its code never
    // reaches multi-tap.
    TextInputField.caseKey = constants[6];
    int[][] splits = new int[constants[29]][];
    splits[constants[2]] = new int[constants[0]];
    splits[constants[2]][constants[2]] = constants[13];
    splits[constants[2]][constants[4]] = constants[14];
    splits[constants[4]] = new int[constants[0]];
    splits[constants[4]][constants[2]] = constants[25];
    splits[constants[4]][constants[4]] = constants[77];
    splits[constants[0]] = new int[constants[0]];
    splits[constants[0]][constants[2]] = constants[60];
    splits[constants[0]][constants[4]] = constants[161];
    splits[constants[7]] = new int[constants[0]];
    splits[constants[7]][constants[2]] = constants[61];
    splits[constants[7]][constants[4]] = constants[162];
    splits[constants[9]] = new int[constants[0]];
    splits[constants[9]][constants[2]] = constants[63];
    splits[constants[9]][constants[4]] = constants[76];
    splits[constants[11]] = new int[constants[0]];
    splits[constants[11]][constants[2]] = constants[64];
    splits[constants[11]][constants[4]] = constants[79];
    splits[constants[10]] = new int[constants[0]];
    splits[constants[10]][constants[2]] = constants[65];
    splits[constants[10]][constants[4]] = constants[163];
    splits[constants[1]] = new int[constants[0]];
    splits[constants[1]][constants[2]] = constants[66];
    splits[constants[1]][constants[4]] = constants[75];
    splits[constants[20]] = new int[constants[0]];
    splits[constants[20]][constants[2]] = constants[67];
    splits[constants[20]][constants[4]] = constants[74];
    splits[constants[8]] = new int[constants[0]];
    splits[constants[8]][constants[2]] = constants[68];
    splits[constants[8]][constants[4]] = constants[164];
    splits[constants[22]] = new int[constants[0]];
    splits[constants[22]][constants[2]] = constants[47];
    splits[constants[22]][constants[4]] = constants[165];
    splits[constants[6]] = new int[constants[0]];
    splits[constants[6]][constants[2]] = constants[52];
    splits[constants[6]][constants[4]] = constants[166];
    splits[constants[12]] = new int[constants[0]];
    splits[constants[12]][constants[2]] = constants[21];
    splits[constants[12]][constants[4]] = constants[141];
    splits[constants[24]] = new int[constants[0]];
    splits[constants[24]][constants[2]] = constants[19];
    splits[constants[24]][constants[4]] = constants[80];
    splits[constants[5]] = new int[constants[7]];
    splits[constants[5]][constants[2]] = constants[18];
    splits[constants[5]][constants[4]] = constants[157];
    splits[constants[5]][constants[0]] = constants[158];
    splits[constants[26]] = new int[constants[0]];
    splits[constants[26]][constants[2]] = constants[16];
    splits[constants[26]][constants[4]] = constants[125];
    splits[constants[28]] = new int[constants[0]];
    splits[constants[28]][constants[2]] = constants[17];
    splits[constants[28]][constants[4]] = constants[122];
  }

  /**
   * Returns every static field to its pre-initialization value, including constants. The class
   * initializer does not run again afterwards, so cinitclone has to be called before a field is
   * constructed or handleKey, update or paint are used, since all of them index constants.
   */
  public static void clears() {
    TextInputField.tickIndex = 0;
    TextInputField.delays = null;
    TextInputField.cursorHeight = 0;
    TextInputField.lowerSets = null;
    TextInputField.upperSets = null;
    TextInputField.inputActive = false;
    TextInputField.pendingState = 0;
    TextInputField.caseKey = 0;
    TextInputField.canvas = null;
    TextInputField.midlet = null;
    TextInputField.constants = null;
  }
}
