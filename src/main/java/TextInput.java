/*
 * A single-line text field drawn on a canvas. It keeps a string and a caret, turns key codes into
 * characters either by cycling through per-key character sets (multi-tap) or by inserting the code
 * directly, and can hand the text to a full-screen TextBox editor. handleKey edits text and caret
 * through insertChar and backspace; updateScroll then moves scrollOffset so the caret stays inside
 * the frame, and refreshDisplay rebuilds the masked copy used in one input mode. tick must be
 * called once per frame: it runs the caret blink, ends a pending multi-tap character when its
 * countdown expires, and opens the editor when the pointer is released over the field. Every
 * numeric and character constant comes from the static _handle table, which the static initializer
 * fills before any instance field initializer can read it.
 */
import javax.microedition.lcdui.Command;

import lib.Canvas;
import lib.Display;
import lib.MIDlet;
import lib.TextBox;

/**
 * Implements Callback so the object can be given to a MenuItem; accept is the Callback entry
 * point.
 */
public final class TextInput
  implements Callback
{
  /**
   * Shared by all fields. Once true, keys at or above _handle[13] are inserted as raw character
   * codes. The constructor and handleKey both store it under the same Settings key, so it stays on
   * across runs.
   */
  public static boolean editing;
  public static Canvas canvas;
  /**
   * openEditor looks up the Display from this MIDlet, so it must be set before any field is
   * tapped.
   */
  public static MIDlet midlet;
  /**
   * The caret is painted only while this is true. tick clears it when the pointer is released
   * outside the field.
   */
  public boolean focused;
  public String label = "";
  public String placeholder = "";
  public MenuItem menu;
  /**
   * left, width, top and height are the frame rectangle in scaled units. The same rectangle is
   * used for the pointer hit test in tick and for painting.
   */
  public int left;
  public int width;
  public int top;
  public int height;
  public boolean modified;
  /**
   * Passed as the TextBox title when the editor opens.
   */
  public String title = "";
  private boolean editable = _handle[2] != 0;
  /**
   * The real content. caretPos indexes into it, from 0 to its length, and the substring calls
   * throw outside that range.
   */
  private String text = "";
  /**
   * In inputMode _handle[0] this holds one mask unit per character of text. displayText is
   * whichever string is drawn and measured, and falls back to placeholder when empty.
   */
  private String maskedText = "";
  private String displayText = "";
  /**
   * Number of characters before the caret; the caret is drawn after this prefix.
   */
  private int caretPos = _handle[2];
  /**
   * Incremented every tick. The caret shows in runs of _handle[11] ticks whose run index is a
   * multiple of _handle[0].
   */
  private int blinkTicks = _handle[2];
  /**
   * Limit used by insertChar, the multi-tap new-character path and the TextBox. setMaxLength
   * replaces it.
   */
  private int maxLength = _handle[169];
  /**
   * Horizontal shift added to the text x position. updateScroll keeps it at or below zero, so text
   * only ever scrolls left.
   */
  private int scrollOffset = _handle[2];
  /**
   * Key code of the current multi-tap sequence. _handle[170] is stored whenever a sequence ends or
   * is cancelled, so it reads as "no pending key".
   */
  private int lastKey = _handle[170];
  /**
   * Countdown in ticks while the last multi-tap character can still be replaced. While it is above
   * zero the caret is hidden and a masked field shows that character in clear.
   */
  private int repeatTicks = _handle[2];
  /**
   * Position within the current key's character string; reset to the first entry when a sequence
   * starts or ends.
   */
  private int charIndex = _handle[2];
  /**
   * Ticks left during which the caret is drawn steadily; set after caret movement so the caret
   * does not blink out mid-move.
   */
  private int blinkHold = _handle[22];
  /**
   * Compared against 0, _handle[0], _handle[4] and _handle[7]. It chooses the keymap, masking,
   * which codes insertChar accepts, and the TextBox constraints.
   */
  private int inputMode = _handle[2];
  private static int pendingCount;
  /**
   * Letter case for multi-tap. 0 gives lower case. _handle[4] gives upper case for one character
   * only, reverted by handleKey or tick. _handle[0] gives upper case. Any other value picks the
   * last character of the key's string.
   */
  private int caseState = _handle[2];
  /**
   * Index into lookupTable that picks the multi-tap timeout; cinitclone sets it to _handle[0].
   */
  private static int stateSeed;
  /**
   * Seven candidate multi-tap timeouts, in ticks.
   */
  private static int[] lookupTable;
  /**
   * Caret bar height: the font line height plus _handle[4]. Every constructor call rewrites it.
   */
  private static int cursorHeight;
  /**
   * Per-key character strings for inputMode 0, indexed by keyCode - _handle[14]; twelve entries.
   */
  private static String[] shiftChars;
  /**
   * Per-key character strings for inputModes _handle[0] and _handle[7]; same indexing and count as
   * shiftChars.
   */
  private static String[] normalChars;
  /**
   * Key code that cycles caseState instead of typing a character.
   */
  private static int repeatKey;
  /**
   * Constant table of 175 ints filled by fillConstants. Indices are referenced everywhere in the
   * class, so entries must not move.
   */
  private static int[] _handle;

  public final void openEditor()
  {
    // Builds a native text editor seeded with this field's title, text and limit; the listener
    // receives both this field and the box.
    TextBox tb;
    (tb = new TextBox(this.title, "", this.maxLength, _handle[2])).addCommand(new Command(Texts.okLabel, _handle[9], _handle[2]));
    tb.addCommand(new Command(StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[75], (byte) _handle[2], (byte) _handle[80], (byte) _handle[2], (byte) _handle[124], (byte) _handle[2], (byte) _handle[82], (byte) _handle[2], (byte) _handle[100], (byte) _handle[2], (byte) _handle[122] }), _handle[7], _handle[2]));
    tb.setCommandListener(new TextBoxListener(this, tb));
    try
    {
      // TextBox constraints follow inputMode. Mode _handle[0] uses _handle[167], mode _handle[4]
      // uses _handle[0], and all other modes use _handle[2].
      if (this.inputMode == _handle[0]) tb.setConstraints(_handle[167]);
      else if (this.inputMode == _handle[4]) tb.setConstraints(_handle[0]);
      else tb.setConstraints(_handle[2]);
    }
    catch (Exception e)
    {
      // A constraint failure is only printed, so the editor is still filled and shown.
      e.printStackTrace();
    }
    // Text and maximum size are applied after the constraints, so the box opens with the current
    // content.
    tb.setString(this.text);
    tb.setMaxSize(this.maxLength);
    // Replaces whatever is on screen with the editor; midlet must already be set.
    Display.getDisplay(midlet).setCurrent(tb);
  }

  /**
   * The result depends only on whether ch lies inside one of three inclusive ranges: [_handle[14],
   * _handle[68]], [_handle[73], _handle[168]] and [_handle[80], _handle[158]]. These are the same
   * ranges insertChar accepts in modes _handle[0] and _handle[7]. Inside any range yields
   * _handle[4] != 0; outside all of them yields _handle[2] != 0.
   */
  public static boolean isPrintable(char ch)
  {
    return ((ch < _handle[14]) || (ch > _handle[68])) && ((ch < _handle[73]) || (ch > _handle[168])) && ((ch < _handle[80]) || (ch > _handle[158])) ? _handle[2] != 0 : _handle[4] != 0;
  }

  public TextInput()
  {
    text = "";
    // Static, so the last constructed field sets the caret height used by all fields.
    cursorHeight = Fonts.gravel.getLineHeight() + _handle[4];
    // Menu entry labelled with the delete text, with this field as its callback and _handle[171]
    // as its id.
    menu = new MenuItem(Texts.deleteLabel, this, _handle[171], null);
    pendingCount = _handle[2];
    // The stored byte can only switch editing on here; a different value leaves the shared flag as
    // it is.
    if (Settings.readByte(StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[141], (byte) _handle[2], (byte) _handle[155], (byte) _handle[2], (byte) _handle[100], (byte) _handle[2], (byte) _handle[142], (byte) _handle[2], (byte) _handle[144], (byte) _handle[2], (byte) _handle[157] })) == _handle[4]) editing = _handle[4] != 0;
  }

  public final void backspace()
  {
    // Nothing to delete at the start of the text or when it is empty.
    if ((this.caretPos <= 0) || (this.text.length() <= 0)) return;
    // Drops the character just before the caret. For example, text "abc" with caret 2 becomes
    // "ac", and the caret moves to 1.
    this.text = (this.text.substring(_handle[2], this.caretPos - _handle[4]) + this.text.substring(this.caretPos, this.text.length()));
    this.caretPos -= _handle[4];
    updateScroll();
    refreshDisplay();
  }

  /**
   * Recomputes scrollOffset from the caret's pixel position within displayText; width is the frame
   * width.
   */
  private void updateScroll()
  {
    if (this.inputMode == _handle[0]) this.displayText = this.maskedText;
    else this.displayText = this.text;
    // When already scrolled and the text's right end now sits left of width - _handle[9] -
    // _handle[24] (after a deletion, for example), the text is pulled right so its end lands at
    // width - _handle[22].
    if ((this.scrollOffset < 0) && (this.scrollOffset + Fonts.gravel.measureWidth(this.displayText) < this.width - _handle[9] - _handle[24])) this.scrollOffset = (this.width - _handle[22] - Fonts.gravel.measureWidth(this.displayText));
    // With p the pixel width of the text before the caret, the caret sits at scrollOffset + p. If
    // that is at or left of the frame's left edge, the text is scrolled so the caret lands
    // _handle[38] pixels in.
    if (this.scrollOffset + Fonts.gravel.measureWidth(this.displayText.substring(_handle[2], this.caretPos)) <= 0)
    {
      this.scrollOffset = (-Fonts.gravel.measureWidth(this.displayText.substring(_handle[2], this.caretPos)));
      this.scrollOffset += _handle[38];
    }
    else if (this.scrollOffset + Fonts.gravel.measureWidth(this.displayText.substring(_handle[2], this.caretPos)) >= this.width - _handle[12])
    {
      // A caret at or beyond width - _handle[12] is placed at width - _handle[22] - _handle[20]
      // instead.
      this.scrollOffset = (this.width - _handle[22] - Fonts.gravel.measureWidth(this.displayText.substring(_handle[2], this.caretPos)) - _handle[20]);
    }
    // Never scroll right of the start; short text stays left-aligned.
    if (this.scrollOffset > 0) this.scrollOffset = _handle[2];
  }

  private void insertChar(int charCode)
  {
    // In modes other than _handle[0] and _handle[7], every code is accepted. In those two modes
    // only codes inside the three ranges tested by isPrintable are inserted; anything else is
    // dropped silently.
    if (((this.inputMode != _handle[0]) && (this.inputMode != _handle[7])) || ((charCode >= _handle[14]) && (charCode <= _handle[68])) || ((charCode >= _handle[73]) && (charCode <= _handle[168])) || ((charCode >= _handle[80]) && (charCode <= _handle[158])))
    {
      // A full field ignores the insert without moving the caret.
      if (this.text.length() >= this.maxLength) return;
      String str = this.text.substring(_handle[2], this.caretPos) + (char) charCode;
      if (this.caretPos < this.text.length()) str = str + this.text.substring(this.caretPos, this.text.length());
      this.text = str;
      this.caretPos += _handle[4];
    }
    else
    {
      return;
    }
    // The masked copy is rebuilt before scrolling, so updateScroll measures the string that will
    // be drawn.
    refreshDisplay();
    updateScroll();
  }

  /**
   * Routes one key code. The two results are _handle[4] != 0 (delete keys, a full field, and
   * unhandled keys) and _handle[2] != 0 (a character typed or cycled, a case change, a caret move,
   * or a backspace through key _handle[31]).
   */
  public final boolean handleKey(int keyCode)
  {
    // These three codes delete one character whatever the mode.
    if ((keyCode == _handle[20]) || (keyCode == _handle[172]) || (keyCode == _handle[173]))
    {
      backspace();
      return _handle[4] != 0;
    }
    // The first key in [_handle[73], _handle[158]] switches to raw-code entry for all fields and
    // persists that choice under the key the constructor reads.
    if ((keyCode >= _handle[73]) && (keyCode <= _handle[158]) && (!editing))
    {
      editing = _handle[4] != 0;
      pendingCount = _handle[2];
      Settings.writeByte(StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[141], (byte) _handle[2], (byte) _handle[155], (byte) _handle[2], (byte) _handle[100], (byte) _handle[2], (byte) _handle[142], (byte) _handle[2], (byte) _handle[144], (byte) _handle[2], (byte) _handle[157] }), _handle[4]);
    }
    if (editing)
    {
      // A second press of key _handle[35] right after the first overwrites the character before
      // the caret with (char) _handle[23]. This happens while repeatTicks is below the full
      // timeout and the caret is past the start. lastKey is then cleared, so a third press starts
      // over.
      if (keyCode == _handle[35])
      {
        if ((keyCode == this.lastKey) && (this.repeatTicks < lookupTable[stateSeed]) && (this.caretPos > 0))
        {
          this.text = (this.text.substring(_handle[2], this.caretPos - _handle[4]) + (char)_handle[23] + this.text.substring(this.caretPos, this.text.length()));
          this.displayText = this.text;
          refreshDisplay();
          updateScroll();
          this.lastKey = _handle[170];
          return _handle[2] != 0;
        }
        this.lastKey = _handle[35];
      }
      // Codes at or above _handle[13] are inserted as characters. Lower codes fall through to the
      // keypad handling.
      if (keyCode >= _handle[13])
      {
        insertChar(keyCode);
        return _handle[2] != 0;
      }
    }
    if (keyCode == repeatKey)
    {
      // caseState steps 0, _handle[4], _handle[0], _handle[7], then wraps past _handle[7].
      this.caseState += _handle[4];
      if (this.caseState > _handle[7]) this.caseState = _handle[2];
      // A one-tick countdown hides the caret briefly. Setting lastKey to repeatKey stops tick from
      // reverting the one-shot upper case when that countdown ends.
      this.repeatTicks = _handle[4];
      this.lastKey = keyCode;
      return _handle[2] != 0;
    }
    // Two key codes are folded onto other codes before the keypad range test.
    if (keyCode == _handle[47]) keyCode = _handle[44];
    if (keyCode == _handle[52]) keyCode = _handle[58];
    String[] keyChars;
    // Keys in [_handle[14], _handle[58]] select a string in the keymap at index keyCode -
    // _handle[14].
    if ((keyCode >= _handle[14]) && (keyCode <= _handle[58]))
    {
      if ((this.inputMode == 0) || (this.inputMode == _handle[0]) || (this.inputMode == _handle[7]))
      {
        // Modes _handle[0] and _handle[7] use normalChars; mode 0 uses shiftChars.
        keyChars = (this.inputMode == _handle[0]) || (this.inputMode == _handle[7]) ? normalChars : shiftChars;
        if (keyCode == this.lastKey)
        {
          // Repeating the same key advances through its string, wrapping around. For example, with
          // a four-character string and charIndex 3, (3 + 1) % 4 gives 0, back to the first
          // character.
          this.charIndex = ((this.charIndex + _handle[4]) % keyChars[(keyCode - _handle[14])].length());
          char c;
          // The case rule here is the same as in the new-character branch below. The final else
          // ignores charIndex and always takes the string's last character.
          if (this.caseState == 0) c = Character.toLowerCase(keyChars[(keyCode - _handle[14])].charAt(this.charIndex));
          else if (this.caseState == _handle[4]) c = Character.toUpperCase(keyChars[(keyCode - _handle[14])].charAt(this.charIndex));
          else if (this.caseState == _handle[0]) c = Character.toUpperCase(keyChars[(keyCode - _handle[14])].charAt(this.charIndex));
          else c = keyChars[(keyCode - _handle[14])].charAt(keyChars[(keyCode - _handle[14])].length() - _handle[4]);
          // Replaces the character before the caret rather than inserting, so the caret does not
          // move while cycling.
          String str = this.text.substring(_handle[2], this.caretPos - _handle[4]) + c;
          if (this.caretPos < this.text.length()) str = str + this.text.substring(this.caretPos, this.text.length());
          this.text = str;
          // Each press restarts the commit countdown with the selected timeout.
          this.repeatTicks = lookupTable[stateSeed];
          refreshDisplay();
        }
        else
        {
          // A new key only types when there is room; otherwise the sequence is cancelled.
          if (this.text.length() < this.maxLength)
          {
            // One-shot upper case reverts to lower before this character unless lastKey already
            // holds the no-key value, that is, unless the previous sequence had been ended.
            if ((this.caseState == _handle[4]) && (this.lastKey != _handle[170])) this.caseState = _handle[2];
            this.charIndex = _handle[2];
            char c;
            if (this.caseState == 0) c = Character.toLowerCase(keyChars[(keyCode - _handle[14])].charAt(this.charIndex));
            else if (this.caseState == _handle[4]) c = Character.toUpperCase(keyChars[(keyCode - _handle[14])].charAt(this.charIndex));
            else if (this.caseState == _handle[0]) c = Character.toUpperCase(keyChars[(keyCode - _handle[14])].charAt(this.charIndex));
            else c = keyChars[(keyCode - _handle[14])].charAt(keyChars[(keyCode - _handle[14])].length() - _handle[4]);
            String str = this.text.substring(_handle[2], this.caretPos) + c;
            if (this.caretPos < this.text.length()) str = str + this.text.substring(this.caretPos, this.text.length());
            this.text = str;
            this.repeatTicks = lookupTable[stateSeed];
            // The caret advances past the new character, which later presses of the same key
            // replace.
            this.caretPos += _handle[4];
            refreshDisplay();
            updateScroll();
          }
          else
          {
            this.lastKey = _handle[170];
            return _handle[4] != 0;
          }
        }
        // Recorded so the next press of the same key cycles instead of inserting.
        this.lastKey = keyCode;
      }
      else if (this.inputMode == _handle[4])
      {
        // Mode _handle[4] inserts the key code itself. The one-tick countdown only hides the caret
        // until the next tick.
        insertChar(keyCode);
        this.repeatTicks = _handle[4];
      }
    }
    else
    {
      // Any key outside the keypad range ends a multi-tap sequence, so a following keypad press
      // starts a new character.
      this.charIndex = _handle[2];
      this.lastKey = _handle[170];
      // Key _handle[5] moves the caret left and _handle[26] moves it right. Both re-scroll and
      // hold the caret visible for _handle[22] ticks; at either end they fall through to the
      // _handle[4] result.
      if (keyCode == _handle[5])
      {
        if (this.caretPos > 0)
        {
          this.caretPos -= _handle[4];
          updateScroll();
          this.blinkHold = _handle[22];
          return _handle[2] != 0;
        }
      }
      else if (keyCode == _handle[26])
      {
        if (this.caretPos < this.text.length())
        {
          this.caretPos += _handle[4];
          updateScroll();
          this.blinkHold = _handle[22];
          return _handle[2] != 0;
        }
      }
      else
      {
        if (keyCode == _handle[31])
        {
          backspace();
          return _handle[2] != 0;
        }
        // Other keys are remembered in lastKey, replacing the no-key value set above.
        this.lastKey = keyCode;
      }
    }
    return _handle[4] != 0;
  }

  /**
   * Draws the frame, text and caret. The whole screen is the clip for the frame; the caret is
   * clipped to the frame interior.
   */
  public final void paint(ScaledGraphics g)
  {
    g.setClipScaled(_handle[2], _handle[2], MainCanvas.screenWidth, MainCanvas.screenHeight);
    boolean focused = this.focused;
    if (this.inputMode == _handle[0]) this.displayText = this.maskedText;
    else this.displayText = this.text;
    if (this.displayText.equals("")) this.displayText = this.placeholder;
    // Text x is left + _handle[9] + scrollOffset. Text y centres one line: top + (height -
    // lineHeight) / _handle[0].
    Widgets.drawTitledFrame(g, focused, this.left, this.top, this.width, this.height, _handle[9] + this.scrollOffset + this.left, this.top + (this.height - Fonts.gravel.getLineHeight()) / _handle[0], this.displayText);
    g.setClipScaled(this.left + _handle[7], this.top + _handle[4], this.width - _handle[9], this.height - _handle[9]);
    g.setColor(_handle[2]);
    // The caret is hidden while a multi-tap character is pending, and drawn when blinkHold is
    // active or the blink phase is even.
    if ((this.focused) && (this.repeatTicks == 0)) if ((this.blinkHold > 0) || (this.blinkTicks / _handle[11] % _handle[0] == 0))
      {
        g.setColor(_handle[174]);
        // Caret x is left + scrollOffset + _handle[11] + the width of the text before the caret -
        // _handle[4]; the bar is vertically centred using cursorHeight.
        g.fillRectScaled(_handle[11] + this.scrollOffset + this.left + Fonts.gravel.measureWidth(this.displayText.substring(_handle[2], this.caretPos)) - _handle[4], this.top + (this.height - cursorHeight) / _handle[0] + _handle[4], _handle[4], cursorHeight);
      }
  }

  /**
   * Same text and caret as paint, but with the labelled frame, no height argument to the frame,
   * and no clipping changes.
   */
  public final void paintInline(ScaledGraphics g)
  {
    boolean focused = this.focused;
    if (this.inputMode == _handle[0]) this.displayText = this.maskedText;
    else this.displayText = this.text;
    if (this.displayText.equals("")) this.displayText = this.placeholder;
    Widgets.drawLabeledFrame(g, focused, this.left, this.top, this.width, _handle[9] + this.scrollOffset + this.left, this.top + (this.height - Fonts.gravel.getLineHeight()) / _handle[0], this.displayText);
    g.setColor(_handle[2]);
    if ((this.focused) && (this.repeatTicks == 0)) if ((this.blinkHold > 0) || (this.blinkTicks / _handle[11] % _handle[0] == 0))
      {
        g.setColor(_handle[174]);
        g.fillRectScaled(_handle[11] + this.scrollOffset + this.left + Fonts.gravel.measureWidth(this.displayText.substring(_handle[2], this.caretPos)) - _handle[4], this.top + (this.height - cursorHeight) / _handle[0] + _handle[4], _handle[4], cursorHeight);
      }
  }

  /**
   * Does work only in mode _handle[0]; other modes draw text directly, so there is nothing to
   * rebuild.
   */
  private void refreshDisplay()
  {
    int i;
    if (this.inputMode == _handle[0])
    {
      this.maskedText = "";
      // One mask unit is appended per character of text, so the masked string grows with the text.
      for (i = _handle[2]; i < this.text.length(); i++) this.maskedText = (this.maskedText + StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[47] }));
      // While a multi-tap character is pending, the character before the caret is shown in clear
      // so the user can see the current choice. tick calls refreshDisplay again when the countdown
      // ends, which masks it.
      if ((this.repeatTicks > 0) && (this.caretPos > 0)) this.maskedText = (this.maskedText.substring(_handle[2], this.caretPos - _handle[4]) + this.text.charAt(this.caretPos - _handle[4]) + this.maskedText.substring(this.caretPos, this.maskedText.length()));
      return;
    }
  }

  /**
   * Called once per frame. Timers advance first, and pointer handling runs only on a frame where
   * MainCanvas reports a release.
   */
  public final void tick()
  {
    this.blinkTicks += _handle[4];
    if (this.repeatTicks > 0)
    {
      this.repeatTicks -= _handle[4];
      // The pending character is now final. A one-shot upper case reverts unless the last key was
      // the case key, lastKey is cleared, and the masked text hides the character.
      if (this.repeatTicks == 0)
      {
        this.charIndex = _handle[2];
        if ((this.caseState == _handle[4]) && (this.lastKey != repeatKey)) this.caseState = _handle[2];
        this.lastKey = _handle[170];
        refreshDisplay();
      }
    }
    if (this.blinkHold > 0) this.blinkHold -= _handle[4];
    if (!MainCanvas.released) return;
    // On the menu screen the field moves with the menu's scroller, so the hit test subtracts the
    // scroll offset from top.
    if (MainCanvas.currentScreen == MenuScreen.instance)
    {
      // An instance is created if none exists, so the scroller can be read.
      if (MenuScreen.instance == null) MenuScreen.instance = new MenuScreen();
      int scroll = MenuScreen.instance.scroller.offset;
      if (!MainCanvas.isPointerInRect(this.left, this.top - scroll, this.width, this.height))
      {
        // A release outside the field drops focus. A release inside it opens the editor and leaves
        // focus as it was.
        this.focused = (_handle[2] != 0);
        return;
      }
      openEditor();
      return;
    }
    if (MainCanvas.isPointerInRect(this.left, this.top, this.width, this.height))
    {
      openEditor();
      return;
    }
    this.focused = (_handle[2] != 0);
  }

  public final String getText()
  {
    return this.text;
  }

  public final void setText(String text)
  {
    // A null argument is ignored, so the current text stays.
    if (text == null) return;
    // Cancels any pending multi-tap sequence so the new text is not altered by a later key press.
    this.lastKey = _handle[170];
    this.repeatTicks = _handle[2];
    this.charIndex = _handle[2];
    this.text = text;
    this.displayText = text;
    refreshDisplay();
    // The caret goes to the end before scrolling, so long text shows its tail.
    this.caretPos = text.length();
    updateScroll();
  }

  public final void setMaxLength(int maxLength)
  {
    // Existing text longer than the new limit is kept; only later insertions and the next editor
    // see the limit.
    this.maxLength = maxLength;
  }

  public final void setInputMode(int inputMode)
  {
    // maskedText is rebuilt by refreshDisplay, so the shown text follows the new mode at once.
    this.inputMode = inputMode;
    refreshDisplay();
  }

  @Override
  public final void accept(int eventId, Object param)
  {
    // Event id 1000 deletes the character before the caret; every other id is ignored.
    switch (eventId)
    {
    case 1000:
      backspace();
      break;
    default:
      break;
    }
  }

  /**
   * Every entry is a constant expression; the rest of the class reads only these slots, so the
   * order of this table and the indices used elsewhere must match.
   */
  private static void fillConstants()
  {
    _handle = new int[175];
    _handle[0] = " ".length() << " ".length();
    _handle[1] = 0x9c ^ 0x9b;
    _handle[2] = (0x27 ^ 0x46) & ~(0xf4 ^ 0x95);
    _handle[3] = (0x2c ^ 0x25) << " ".length();
    _handle[4] = " ".length();
    _handle[5] = (0xa1 ^ 0xa6) << " ".length();
    _handle[6] = 0xa6 ^ 0xad;
    _handle[7] = "   ".length();
    _handle[8] = 0xbc ^ 0xb5;
    _handle[9] = " ".length() << (" ".length() << " ".length());
    _handle[10] = "   ".length() << " ".length();
    _handle[11] = 0xab ^ 0xae;
    _handle[12] = "   ".length() << (" ".length() << " ".length());
    _handle[13] = " ".length() << (0x3d ^ 0x38);
    _handle[14] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    _handle[15] = (0x84 ^ 0x8d) << "   ".length();
    _handle[16] = (0x27 ^ 0x30) << " ".length();
    _handle[17] = (0x5b ^ 0x50) << (" ".length() << " ".length());
    _handle[18] = " ".length() << ("   ".length() << " ".length());
    _handle[19] = 0x14 ^ 0x2b;
    _handle[20] = " ".length() << "   ".length();
    _handle[21] = 0xa8 ^ 0x89;
    _handle[22] = (0x8f ^ 0x8a) << " ".length();
    _handle[23] = 0xee ^ 0xb1;
    _handle[24] = 0x1b ^ 0x16;
    _handle[25] = 0x8c ^ 0xbd;
    _handle[26] = 0x86 ^ 0x89;
    _handle[27] = (0x9e ^ 0x8f) << " ".length();
    _handle[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    _handle[29] = 0 ^ 0x11;
    _handle[30] = 0xb4 ^ 0x9b;
    _handle[31] = 0x71 ^ 0x62;
    _handle[32] = (0x2c ^ 0x25) << (" ".length() << " ".length());
    _handle[33] = (0x86 ^ 0x83) << (" ".length() << " ".length());
    _handle[34] = 0x2e ^ 0x3b;
    _handle[35] = 0x16 ^ 0x3b;
    _handle[36] = (0x7c ^ 0x77) << " ".length();
    _handle[37] = 0x9f ^ 0x88;
    _handle[38] = (0x5d ^ 0x58) << "   ".length();
    _handle[39] = "   ".length() << "   ".length();
    _handle[40] = 0xa6 ^ 0xbf;
    _handle[41] = 0x79 ^ 0x50;
    _handle[42] = (0x7e ^ 0x73) << " ".length();
    _handle[43] = 0x53 ^ 0x48;
    _handle[44] = (0x91 ^ 0x8c) << " ".length();
    _handle[45] = (0x22 ^ 0x25) << (" ".length() << " ".length());
    _handle[46] = 0x5f ^ 0x42;
    _handle[47] = (0x44 ^ 0x51) << " ".length();
    _handle[48] = (0xbd ^ 0xb2) << " ".length();
    _handle[49] = 0x14 ^ 0xb;
    _handle[50] = 0x36 ^ 0x1d;
    _handle[51] = (0x60 ^ 0x6f) << (" ".length() << " ".length());
    _handle[52] = 0x10 ^ 0x33;
    _handle[53] = 0x1f ^ 0x22;
    _handle[54] = 0x63 ^ 0x46;
    _handle[55] = (0x7b ^ 0x64) << " ".length();
    _handle[56] = (0xd7 ^ 0xc4) << " ".length();
    _handle[57] = 0x59 ^ 0x7e;
    _handle[58] = 0xbf ^ 0x84;
    _handle[59] = (0x24 ^ 0x1b) << " ".length();
    _handle[60] = (0x60 ^ 0x79) << " ".length();
    _handle[61] = 0 ^ 0x33;
    _handle[62] = (0xb3 ^ 0x9c) << " ".length();
    _handle[63] = (0x66 ^ 0x6b) << (" ".length() << " ".length());
    _handle[64] = 0xae ^ 0x9b;
    _handle[65] = (0x2b ^ 0x30) << " ".length();
    _handle[66] = 0xf7 ^ 0xc0;
    _handle[67] = (0x86 ^ 0x81) << "   ".length();
    _handle[68] = 0x6c ^ 0x55;
    _handle[69] = 0x26 ^ 0x5d;
    _handle[70] = 0x7e ^ 3;
    _handle[71] = 2 ^ 0x59;
    _handle[72] = 0x37 ^ 0x6a;
    _handle[73] = 5 ^ 0x44;
    _handle[74] = (0x72 ^ 0x53) << " ".length();
    _handle[75] = 0xe5 ^ 0xa6;
    _handle[76] = (0x58 ^ 0x49) << (" ".length() << " ".length());
    _handle[77] = 0xff ^ 0xba;
    _handle[78] = (0xa5 ^ 0x86) << " ".length();
    _handle[79] = 0xda ^ 0x9d;
    _handle[80] = 0x30 ^ 0x51;
    _handle[81] = (0x86 ^ 0xb7) << " ".length();
    _handle[82] = 0x1f ^ 0x7c;
    _handle[83] = -(0x71 ^ 0x6e);
    _handle[84] = -(0x6c ^ 0x4c);
    _handle[85] = -(0x44 ^ 0x19);
    _handle[86] = -(0x7e ^ 0x63);
    _handle[87] = -(0x55 ^ 0xa);
    _handle[88] = -(0x39 ^ 0x27);
    _handle[89] = -(0x16 ^ 0x4d);
    _handle[90] = -(0x2c ^ 0x75);
    _handle[91] = -(0x7a ^ 0x2d);
    _handle[92] = -(0xd5 ^ 0x80);
    _handle[93] = -(0xfd ^ 0xae);
    _handle[94] = -(0x7a ^ 0x2b);
    _handle[95] = -(0xda ^ 0x95);
    _handle[96] = -(0x5a ^ 0x17);
    _handle[97] = -(0x40 ^ 0xb);
    _handle[98] = -(0xf4 ^ 0xbd);
    _handle[99] = (0xa1 ^ 0xb8) << (" ".length() << " ".length());
    _handle[100] = 0x18 ^ 0x7d;
    _handle[101] = (0x46 ^ 0x75) << " ".length();
    _handle[102] = -(0x18 ^ 0xf);
    _handle[103] = -(0x2a ^ 0x32);
    _handle[104] = -(0xfa ^ 0xbf);
    _handle[105] = -(0xc5 ^ 0x86);
    _handle[106] = -(9 ^ 0x4e);
    _handle[107] = -(0x4a ^ 0x5c);
    _handle[108] = -(0x5a ^ 0x1b);
    _handle[109] = -(0x1d ^ 0x22);
    _handle[110] = -(0x4d ^ 0x70);
    _handle[111] = -(0x1e ^ 0x25);
    _handle[112] = -(0xa0 ^ 0x99);
    _handle[113] = 0x26 ^ 0x41;
    _handle[114] = (0x12 ^ 0x1f) << "   ".length();
    _handle[115] = 0x4c ^ 0x25;
    _handle[116] = -(0x50 ^ 0x43);
    _handle[117] = -(0x47 ^ 0x53);
    _handle[118] = -(1 ^ 0x36);
    _handle[119] = -(0x11 ^ 0x24);
    _handle[120] = (0x51 ^ 0x64) << " ".length();
    _handle[121] = 0xe1 ^ 0x8a;
    _handle[122] = (0x19 ^ 2) << (" ".length() << " ".length());
    _handle[123] = 0x2a ^ 0x47;
    _handle[124] = (0x8a ^ 0xbd) << " ".length();
    _handle[125] = 0x6c ^ 3;
    _handle[126] = -(0x34 ^ 0x39);
    _handle[127] = -(0x3d ^ 0x33);
    _handle[128] = -(0xa2 ^ 0x93);
    _handle[129] = -(0x87 ^ 0x8c);
    _handle[130] = -(0xb5 ^ 0x86);
    _handle[131] = -(0x5c ^ 0x50);
    _handle[132] = -(0x56 ^ 0x79);
    _handle[133] = -(0x62 ^ 0x4f);
    _handle[134] = -(0x11 ^ 0x3a);
    _handle[135] = -(0x2f ^ 6);
    _handle[136] = -(0x73 ^ 0x54);
    _handle[137] = -(0x98 ^ 0xbd);
    _handle[138] = -(0x87 ^ 0xa4);
    _handle[139] = -(0x8b ^ 0xaa);
    _handle[140] = (0x35 ^ 0x32) << (" ".length() << (" ".length() << " ".length()));
    _handle[141] = 0xb5 ^ 0xc4;
    _handle[142] = (0x9b ^ 0xa2) << " ".length();
    _handle[143] = 0xe1 ^ 0x92;
    _handle[144] = (0xa4 ^ 0xb9) << (" ".length() << " ".length());
    _handle[145] = 0x7c ^ 9;
    _handle[146] = (0x9e ^ 0xa5) << " ".length();
    _handle[147] = -(0x32 ^ 0x34);
    _handle[148] = -(1 ^ 6);
    _handle[149] = -(0x3f ^ 0x26);
    _handle[150] = -(0xba ^ 0xa1);
    _handle[151] = -(0x93 ^ 0xc3);
    _handle[152] = -(0x7e ^ 0x6b);
    _handle[153] = -(0x25 ^ 0x34);
    _handle[154] = -(0xce ^ 0xc1);
    _handle[155] = 0x3d ^ 0x4a;
    _handle[156] = (0x91 ^ 0x9e) << "   ".length();
    _handle[157] = 0xe8 ^ 0x91;
    _handle[158] = (0x52 ^ 0x6f) << " ".length();
    _handle[159] = -"   ".length();
    _handle[160] = -(0x6d ^ 0x64);
    _handle[161] = (0x12 ^ 7) << (" ".length() << " ".length());
    _handle[162] = 0x6b ^ 0x3e;
    _handle[163] = (0x76 ^ 0x53) << " ".length();
    _handle[164] = 0x3e ^ 0x73;
    _handle[165] = " ".length() << (0x94 ^ 0x93);
    _handle[166] = 121 + 12 - 7 + 11;
    _handle[167] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
    _handle[168] = (0x3e ^ 0x13) << " ".length();
    _handle[169] = (0x2e ^ 0x53) << (" ".length() << " ".length());
    _handle[170] = -(1445 + 18 - 808 + 1329);
    _handle[171] = (0x73 ^ 0xe) << "   ".length();
    _handle[172] = -(0xb8 ^ 0xb0);
    _handle[173] = (0x10 ^ 0x23) << (" ".length() << " ".length());
    _handle[174] = 3723877 + 962775 - 4593918 + 5499671 << " ".length();
  }

  static
  {
    // Registers the class with id 103, then builds the tables. The tables must exist before any
    // constructor runs, because the instance field initializers read _handle.
    Static.regClass(103);
    cinitclone();
  }

  public static void cinitclone()
  {
    // Constants first: every line below reads _handle.
    fillConstants();
    // Must stay below the seven entries of lookupTable.
    stateSeed = _handle[0];
    lookupTable = new int[] { _handle[3], _handle[5], _handle[6], _handle[8], _handle[10], _handle[9], _handle[0] };
    // A placeholder until the first constructor computes the real height from the font.
    cursorHeight = _handle[2];
    // Twelve strings, one per keypad position, built with StringCodec.toStringFromPairs.
    shiftChars = new String[] {
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[13], (byte) _handle[2], (byte) _handle[14] }),
      StringCodec.toStringFromPairs(new byte[] {
        (byte) _handle[2], (byte) _handle[16], (byte) _handle[2], (byte) _handle[17], (byte) _handle[2], (byte) _handle[18], (byte) _handle[2], (byte) _handle[19],
        (byte) _handle[2], (byte) _handle[21], (byte) _handle[2], (byte) _handle[23], (byte) _handle[2], (byte) _handle[25], (byte) _handle[2], (byte) _handle[27],
        (byte) _handle[2], (byte) _handle[30], (byte) _handle[2], (byte) _handle[32], (byte) _handle[2], (byte) _handle[35], (byte) _handle[2], (byte) _handle[38],
        (byte) _handle[2], (byte) _handle[41], (byte) _handle[2], (byte) _handle[44], (byte) _handle[2], (byte) _handle[47], (byte) _handle[2], (byte) _handle[50],
        (byte) _handle[2], (byte) _handle[51], (byte) _handle[2], (byte) _handle[53], (byte) _handle[2], (byte) _handle[55], (byte) _handle[2], (byte) _handle[58],
        (byte) _handle[2], (byte) _handle[54], (byte) _handle[2], (byte) _handle[56], (byte) _handle[2], (byte) _handle[59], (byte) _handle[2], (byte) _handle[52],
        (byte) _handle[2], (byte) _handle[54], (byte) _handle[2], (byte) _handle[62], (byte) _handle[2], (byte) _handle[56], (byte) _handle[2], (byte) _handle[47],
        (byte) _handle[2], (byte) _handle[69], (byte) _handle[2], (byte) _handle[70], (byte) _handle[2], (byte) _handle[71], (byte) _handle[2], (byte) _handle[72],
        (byte) _handle[2], (byte) _handle[58], (byte) _handle[2], (byte) _handle[57], (byte) _handle[2], (byte) _handle[30], (byte) _handle[2], (byte) _handle[25] }),
      StringCodec.toStringFromPairs(new byte[] {
        (byte) _handle[2], (byte) _handle[80], (byte) _handle[2], (byte) _handle[81], (byte) _handle[2], (byte) _handle[82], (byte) _handle[2], (byte) _handle[60],
        (byte) _handle[2], (byte) _handle[83], (byte) _handle[2], (byte) _handle[84], (byte) _handle[48], (byte) _handle[85], (byte) _handle[2], (byte) _handle[86],
        (byte) _handle[48], (byte) _handle[87], (byte) _handle[2], (byte) _handle[88], (byte) _handle[48], (byte) _handle[89], (byte) _handle[48], (byte) _handle[90],
        (byte) _handle[48], (byte) _handle[91], (byte) _handle[48], (byte) _handle[92], (byte) _handle[48], (byte) _handle[93], (byte) _handle[4], (byte) _handle[7],
        (byte) _handle[48], (byte) _handle[94], (byte) _handle[48], (byte) _handle[95], (byte) _handle[48], (byte) _handle[96], (byte) _handle[48], (byte) _handle[97],
        (byte) _handle[48], (byte) _handle[98], (byte) _handle[2], (byte) _handle[60] }),
      StringCodec.toStringFromPairs(new byte[] {
        (byte) _handle[2], (byte) _handle[99], (byte) _handle[2], (byte) _handle[100], (byte) _handle[2], (byte) _handle[101], (byte) _handle[2], (byte) _handle[61],
        (byte) _handle[4], (byte) _handle[29], (byte) _handle[2], (byte) _handle[102], (byte) _handle[2], (byte) _handle[103], (byte) _handle[48], (byte) _handle[104],
        (byte) _handle[48], (byte) _handle[105], (byte) _handle[48], (byte) _handle[106], (byte) _handle[2], (byte) _handle[107], (byte) _handle[48], (byte) _handle[108],
        (byte) _handle[48], (byte) _handle[109], (byte) _handle[48], (byte) _handle[110], (byte) _handle[48], (byte) _handle[111], (byte) _handle[48], (byte) _handle[112],
        (byte) _handle[2], (byte) _handle[61] }),
      StringCodec.toStringFromPairs(new byte[] {
        (byte) _handle[2], (byte) _handle[113], (byte) _handle[2], (byte) _handle[114], (byte) _handle[2], (byte) _handle[115], (byte) _handle[2], (byte) _handle[63],
        (byte) _handle[2], (byte) _handle[116], (byte) _handle[2], (byte) _handle[117], (byte) _handle[48], (byte) _handle[118], (byte) _handle[4], (byte) _handle[41],
        (byte) _handle[48], (byte) _handle[119], (byte) _handle[2], (byte) _handle[63] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[120], (byte) _handle[2], (byte) _handle[121], (byte) _handle[2], (byte) _handle[122], (byte) _handle[2], (byte) _handle[64] }),
      StringCodec.toStringFromPairs(new byte[] {
        (byte) _handle[2], (byte) _handle[123], (byte) _handle[2], (byte) _handle[124], (byte) _handle[2], (byte) _handle[125], (byte) _handle[2], (byte) _handle[65],
        (byte) _handle[2], (byte) _handle[126], (byte) _handle[2], (byte) _handle[127], (byte) _handle[48], (byte) _handle[128], (byte) _handle[2], (byte) _handle[129],
        (byte) _handle[48], (byte) _handle[130], (byte) _handle[2], (byte) _handle[131], (byte) _handle[48], (byte) _handle[132], (byte) _handle[48], (byte) _handle[133],
        (byte) _handle[48], (byte) _handle[134], (byte) _handle[48], (byte) _handle[135], (byte) _handle[48], (byte) _handle[136], (byte) _handle[4], (byte) _handle[87],
        (byte) _handle[48], (byte) _handle[137], (byte) _handle[48], (byte) _handle[138], (byte) _handle[48], (byte) _handle[139], (byte) _handle[48], (byte) _handle[83],
        (byte) _handle[48], (byte) _handle[86], (byte) _handle[2], (byte) _handle[65] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[140], (byte) _handle[2], (byte) _handle[141], (byte) _handle[2], (byte) _handle[142], (byte) _handle[2], (byte) _handle[143], (byte) _handle[2], (byte) _handle[66] }),
      StringCodec.toStringFromPairs(new byte[] {
        (byte) _handle[2], (byte) _handle[144], (byte) _handle[2], (byte) _handle[145], (byte) _handle[2], (byte) _handle[146], (byte) _handle[2], (byte) _handle[67],
        (byte) _handle[2], (byte) _handle[147], (byte) _handle[2], (byte) _handle[148], (byte) _handle[48], (byte) _handle[149], (byte) _handle[4], (byte) _handle[115],
        (byte) _handle[48], (byte) _handle[150], (byte) _handle[4], (byte) _handle[151], (byte) _handle[48], (byte) _handle[102], (byte) _handle[48], (byte) _handle[152],
        (byte) _handle[48], (byte) _handle[116], (byte) _handle[48], (byte) _handle[153], (byte) _handle[48], (byte) _handle[154], (byte) _handle[2], (byte) _handle[67] }),
      StringCodec.toStringFromPairs(new byte[] {
        (byte) _handle[2], (byte) _handle[155], (byte) _handle[2], (byte) _handle[156], (byte) _handle[2], (byte) _handle[157], (byte) _handle[2], (byte) _handle[158],
        (byte) _handle[2], (byte) _handle[68], (byte) _handle[2], (byte) _handle[159], (byte) _handle[48], (byte) _handle[126], (byte) _handle[48], (byte) _handle[160],
        (byte) _handle[48], (byte) _handle[148], (byte) _handle[48], (byte) _handle[129], (byte) _handle[2], (byte) _handle[68] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[47] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[52] })
    };
    // Twelve strings with the same indexing as shiftChars, used by modes _handle[0] and
    // _handle[7].
    normalChars = new String[] {
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[14] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[25] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[80], (byte) _handle[2], (byte) _handle[81], (byte) _handle[2], (byte) _handle[82], (byte) _handle[2], (byte) _handle[60] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[99], (byte) _handle[2], (byte) _handle[100], (byte) _handle[2], (byte) _handle[101], (byte) _handle[2], (byte) _handle[61] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[113], (byte) _handle[2], (byte) _handle[114], (byte) _handle[2], (byte) _handle[115], (byte) _handle[2], (byte) _handle[63] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[120], (byte) _handle[2], (byte) _handle[121], (byte) _handle[2], (byte) _handle[122], (byte) _handle[2], (byte) _handle[64] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[123], (byte) _handle[2], (byte) _handle[124], (byte) _handle[2], (byte) _handle[125], (byte) _handle[2], (byte) _handle[65] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[140], (byte) _handle[2], (byte) _handle[141], (byte) _handle[2], (byte) _handle[142], (byte) _handle[2], (byte) _handle[143], (byte) _handle[2], (byte) _handle[66] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[144], (byte) _handle[2], (byte) _handle[145], (byte) _handle[2], (byte) _handle[146], (byte) _handle[2], (byte) _handle[67] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[155], (byte) _handle[2], (byte) _handle[156], (byte) _handle[2], (byte) _handle[157], (byte) _handle[2], (byte) _handle[158], (byte) _handle[2], (byte) _handle[68] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[14] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[14] })
    };
    String[] labels = new String[] {
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[80], (byte) _handle[2], (byte) _handle[81], (byte) _handle[2], (byte) _handle[82] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[73], (byte) _handle[2], (byte) _handle[81], (byte) _handle[2], (byte) _handle[82] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[73], (byte) _handle[2], (byte) _handle[74], (byte) _handle[2], (byte) _handle[75] }),
      StringCodec.toStringFromPairs(new byte[] { (byte) _handle[2], (byte) _handle[25], (byte) _handle[2], (byte) _handle[60], (byte) _handle[2], (byte) _handle[61] })
    };
    // From now on, a press of this key code only changes caseState.
    repeatKey = _handle[6];
    int[][] pairTable = new int[][] {
      { _handle[13], _handle[14] },
      { _handle[25], _handle[77] },
      { _handle[60], _handle[161] },
      { _handle[61], _handle[162] },
      { _handle[63], _handle[76] },
      { _handle[64], _handle[79] },
      { _handle[65], _handle[163] },
      { _handle[66], _handle[75] },
      { _handle[67], _handle[74] },
      { _handle[68], _handle[164] },
      { _handle[47], _handle[165] },
      { _handle[52], _handle[166] },
      { _handle[21], _handle[141] },
      { _handle[19], _handle[80] },
      { _handle[18], _handle[157], _handle[158] },
      { _handle[16], _handle[125] },
      { _handle[17], _handle[122] }
    };
  }

  /**
   * Returns every static to its default and drops the tables. Constructing a field or calling
   * handleKey after this fails until cinitclone runs again.
   */
  public static void clears()
  {
    stateSeed = 0;
    lookupTable = null;
    cursorHeight = 0;
    normalChars = null;
    shiftChars = null;
    // Raw-code entry is switched off here, but the stored Settings byte is not changed, so the
    // next constructor can switch it back on.
    editing = false;
    pendingCount = 0;
    repeatKey = 0;
    canvas = null;
    midlet = null;
    _handle = null;
  }
}
