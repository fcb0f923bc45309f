/*
 * Keeps ten numeric settings and three on/off flags in static fields, shows them on an LCDUI form,
 * and stores them through RecordStorage. Loading the class fills constantTable, sets the numeric
 * defaults from it, and reads the three flags from their own one-byte records. loadSettings(),
 * when called, replaces the numbers from a single 44-byte record. The constructor copies the
 * current statics into its widgets. The save command in commandAction() parses every field, writes
 * the flags and GameLoop.levelStopEnabled as one-byte records and the numbers as one record, then
 * shows GameCanvas.instance again. The constructor and loadSettings() read constantTable, which
 * clears() empties until cinitclone() refills it.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Acts as its own CommandListener, so both of its commands arrive at commandAction() and no
 * outside handler is needed.
 */
public class SettingsForm8 extends Form implements CommandListener
{
  /**
   * routeMap, restZone, huntZone, spotX and spotY are shared static values. cinitclone() sets
   * their defaults, loadSettings() may replace them from storage, and a save in commandAction()
   * replaces them with the parsed form fields.
   */
  static public int routeMap;
  static public int restZone;
  static public int huntZone;
  static public int spotX;
  static public int spotY;
  /**
   * Held as a long and stored with writeLong, so it takes 8 of the settings record's 44 bytes.
   * Each of the other nine values takes 4.
   */
  static public long levelPercent;
  /**
   * Each input is created in the constructor with its static value as starting text. It is read
   * back only when the save command fires, and never refreshed in between.
   */
  private TextField huntZoneInput;
  private TextField restZoneInput;
  private TextField routeMapInput;
  private TextField spotXInput;
  private TextField spotYInput;
  private TextField levelPercentInput;
  private TextField spareInput1;
  private TextField spareInput2;
  private TextField spareInput3;
  private TextField spareInput4;
  private TextField joinHourInput;
  private TextField joinMinuteInput;
  private TextField itemHourInput;
  private TextField itemMinuteInput;
  /**
   * Kept so that commandAction() can tell a save from the back command by comparing references.
   */
  private Command saveCommand;
  /**
   * Single-choice group whose index 0 means the level stop is on. It mirrors
   * GameLoop.levelStopEnabled, not a field of this class.
   */
  private ChoiceGroup levelStopChoice;
  /**
   * Multi-choice group whose indexes 0, 1 and 2 hold timedJoin, timedItem and useItems.
   */
  private ChoiceGroup switchChoice;

  /**
   * Hour and minute values default to 10 and come last in the settings record, after the position
   * and percent values.
   */
  static public int joinHour;
  static public int joinMinute;
  static public int itemHour;
  static public int itemMinute;
  /**
   * Each of these three flags lives in its own one-byte record, read in cinitclone() and written
   * on save. None of them is part of the 44-byte settings record.
   */
  static public boolean timedJoin;
  static public boolean timedItem;
  static public boolean useItems;

  /**
   * Filled by initConstantTable(). Every default, widget argument and storage key in this class
   * indexes it, so it must be filled before any of them is used; clears() sets it back to null.
   */
  private static int[] constantTable;

  /**
   * Runs once when the class loads, so the defaults and stored flags are in place before the first
   * form is built or loadSettings() runs.
   */
  static
  {
    Static.regClass(74);
    cinitclone();
  }

  /**
   * Fills the table first, because every default below is read from it. It then sets the numeric
   * defaults and reads the three flags from storage. Calling it after clears() brings back the
   * same defaults and re-reads the flags, but not values that loadSettings() had loaded.
   */
  public static void cinitclone() {
    initConstantTable();
    // With the table values, the defaults are routeMap 60, restZone 10, huntZone 9, spotX
    // 445, spotY 120, and 10 for each hour and minute.
    routeMap = constantTable[0];
    restZone = constantTable[1];
    huntZone = constantTable[2];
    spotX = constantTable[3];
    spotY = constantTable[4];
    // The level percent default is a literal rather than a table entry.
    levelPercent = 50L;
    // All four time values take constantTable[1], so each starts at 10.
    joinHour = constantTable[1];
    joinMinute = constantTable[1];
    itemHour = constantTable[1];
    itemMinute = constantTable[1];
    // A stored value of 1 means the flag is enabled
    timedJoin = RecordStorage.readByte(StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21]
    })) == constantTable[7];
    // The first 12 bytes of this key equal the whole timedJoin key, followed by ten more. The two
    // keys stay distinct only while those extra bytes remain, and both arrays are repeated in
    // commandAction().
    timedItem = RecordStorage.readByte(StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21],
      (byte) constantTable[6], (byte) constantTable[24], (byte) constantTable[6], (byte) constantTable[27],
      (byte) constantTable[6], (byte) constantTable[30], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[21]
    })) == constantTable[7];
    // Only a stored 1 sets a flag. The -1 a save writes for off, or any other value, gives false.
    // This key shares its first 8 bytes with the timedJoin key.
    useItems = RecordStorage.readByte(StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[21], (byte) constantTable[6], (byte) constantTable[8],
      (byte) constantTable[6], (byte) constantTable[35]
    })) == constantTable[7];
  }

  /**
   * Widgets take the static values only at construction. A form built before loadSettings() or
   * another save keeps showing the older values.
   */
  public SettingsForm8() 
  {
    // The title is built from constantTable, which the static initializer has already filled.
    super(SettingsForm8.encodedTitle());
    // Type 1 is Choice.EXCLUSIVE, so exactly one of the two options is selected at a time. No
    // images are given.
    append(this.levelStopChoice = new ChoiceGroup(SettingsForm8.encodedLevelStopLabel(), constantTable[7], new String[] { SettingsForm8.encodedFirstMode(), SettingsForm8.encodedSecondMode() }, null));
    // Every TextField here has max size 9 and constraint 2, TextField.NUMERIC. Nine digits reach
    // at most 999999999, below the int maximum of 2147483647, so parseInt cannot overflow. NUMERIC
    // still allows an empty field or a lone minus sign, which commandAction() rejects.
    append(this.huntZoneInput = new TextField(SettingsForm8.encodedHuntZone(), String.valueOf(huntZone), constantTable[2], constantTable[9]));
    append(this.restZoneInput = new TextField(SettingsForm8.encodedRestZone(), String.valueOf(restZone), constantTable[2], constantTable[9]));
    append(this.routeMapInput = new TextField(SettingsForm8.encodedRouteMap(), String.valueOf(routeMap), constantTable[2], constantTable[9]));
    append(this.spotXInput = new TextField(SettingsForm8.encodedSpotX(), String.valueOf(spotX), constantTable[2], constantTable[9]));
    append(this.spotYInput = new TextField(SettingsForm8.encodedSpotY(), String.valueOf(spotY), constantTable[2], constantTable[9]));
    // Shown with String.valueOf(long) and read back with Long.parseLong, although the
    // nine-character limit keeps it in int range too.
    append(this.levelPercentInput = new TextField(SettingsForm8.encodedLevelPercent(), String.valueOf(levelPercent), constantTable[2], constantTable[9]));
    // Type 2 is Choice.MULTIPLE. The option order here fixes indexes 0, 1 and 2, which the
    // constructor and commandAction() use for timedJoin, timedItem and useItems.
    append(this.switchChoice = new ChoiceGroup(SettingsForm8.encodedSwitchLabel(), constantTable[9], new String[] {SettingsForm8.encodedTimedJoin(), SettingsForm8.encodedTimedItem(), SettingsForm8.encodedUseItems()}, null));
    // Append order alone fixes the on-screen order, so these four fields appear after the switch
    // group.
    append(this.joinHourInput = new TextField(SettingsForm8.encodedJoinHour(), String.valueOf(joinHour), constantTable[2], constantTable[9]));
    append(this.joinMinuteInput = new TextField(SettingsForm8.encodedJoinMinute(), String.valueOf(joinMinute), constantTable[2], constantTable[9]));
    append(this.itemHourInput = new TextField(SettingsForm8.encodedItemHour(), String.valueOf(itemHour), constantTable[2], constantTable[9]));
    append(this.itemMinuteInput = new TextField(SettingsForm8.encodedItemMinute(), String.valueOf(itemMinute), constantTable[2], constantTable[9]));
    
    // Type 4 is Command.SCREEN with priority 0, and the back command below uses type 7,
    // Command.EXIT. commandAction() distinguishes them by the stored reference, not by type.
    this.saveCommand = new Command(SettingsForm8.encodedSave(), constantTable[12], constantTable[6]);
    addCommand(this.saveCommand);
    // Not kept in a field. Any command other than saveCommand goes straight to the switch back to
    // the game canvas.
    addCommand(new Command(SettingsForm8.encodedBack(), constantTable[16], constantTable[6]));
    setCommandListener(this);
    // Index 0 stands for the level stop on and index 1 for off. commandAction() reverses this
    // mapping with getSelectedIndex() == 0. The second argument is always true.
    this.levelStopChoice.setSelectedIndex(GameLoop.levelStopEnabled ? constantTable[6] : constantTable[7], constantTable[7] != 0);
    // On a MULTIPLE group, setSelectedIndex(i, flag) sets or clears only item i, so these three
    // calls set each box independently.
    this.switchChoice.setSelectedIndex(constantTable[6], timedJoin);
    this.switchChoice.setSelectedIndex(constantTable[7], timedItem);
    this.switchChoice.setSelectedIndex(constantTable[9], useItems);
  }

  /**
   * Each label method builds a fresh byte array from constantTable and passes it to
   * StringDecoder.decodePairs on every call, with no caching. All of them depend on
   * initConstantTable() having run.
   */
  private static String encodedTitle() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[36], (byte) constantTable[6], (byte) constantTable[37],
      (byte) constantTable[6], (byte) constantTable[38], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[40], (byte) constantTable[41],
      (byte) constantTable[6], (byte) constantTable[14]
    });
  }

  /**
   * Label for the level-stop choice group.
   */
  private static String encodedLevelStopLabel() {
    return StringDecoder.decodePairs(new byte[] { 
      (byte) constantTable[6], (byte) constantTable[42], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[43],
      (byte) constantTable[6], (byte) constantTable[44], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[45], (byte) constantTable[6], (byte) constantTable[46]
    });
  }

  /**
   * Text of option 0, which the constructor and commandAction() treat as level stop on.
   */
  private static String encodedFirstMode() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[47], (byte) constantTable[40], (byte) constantTable[48],
      (byte) constantTable[6], (byte) constantTable[14]
    });
  }

  /**
   * Text of option 1, treated as level stop off.
   */
  private static String encodedSecondMode() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[49], (byte) constantTable[40], (byte) constantTable[50],
      (byte) constantTable[6], (byte) constantTable[14]
    });
  }

  /**
   * Label of huntZoneInput.
   */
  private static String encodedHuntZone() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[44], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[11], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[51], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[40], (byte) constantTable[52], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[53], (byte) constantTable[6], (byte) constantTable[54],
      (byte) constantTable[6], (byte) constantTable[39]
    });
  }

  /**
   * Label of restZoneInput. Its first 8 bytes match the huntZone label.
   */
  private static String encodedRestZone() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[44], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[11], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[6], (byte) constantTable[56],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[53],
      (byte) constantTable[6], (byte) constantTable[54], (byte) constantTable[6], (byte) constantTable[39]
    });
  }

  /**
   * Label of routeMapInput.
   */
  private static String encodedRouteMap() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[58], (byte) constantTable[6], (byte) constantTable[8],
      (byte) constantTable[6], (byte) constantTable[53]
    });
  }

  /**
   * Label of spotXInput, a two-byte array.
   */
  private static String encodedSpotX() {
    return StringDecoder.decodePairs(new byte[] { (byte) constantTable[6], (byte) constantTable[59] });
  }

  /**
   * Label of spotYInput. It differs from the spotX label only in its second byte.
   */
  private static String encodedSpotY() {
    return StringDecoder.decodePairs(new byte[] { (byte) constantTable[6], (byte) constantTable[60] });
  }

  /**
   * Label of levelPercentInput.
   */
  private static String encodedLevelPercent() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[61], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[53], (byte) constantTable[6], (byte) constantTable[54],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[62],
      (byte) constantTable[6], (byte) constantTable[46]
    });
  }

  /**
   * Label of the multi-choice switch group.
   */
  private static String encodedSwitchLabel() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[42], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[64],
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[35],
      (byte) constantTable[6], (byte) constantTable[65], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[28], (byte) constantTable[40], (byte) constantTable[66],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65]
    });
  }

  /**
   * Text of switch option 0, bound to timedJoin.
   */
  private static String encodedTimedJoin() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[64], (byte) constantTable[6], (byte) constantTable[8],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[7], (byte) constantTable[29],
      (byte) constantTable[40], (byte) constantTable[66], (byte) constantTable[6], (byte) constantTable[35],
      (byte) constantTable[6], (byte) constantTable[65]
    });
  }

  /**
   * Text of switch option 1, bound to timedItem.
   */
  private static String encodedTimedItem() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[70], (byte) constantTable[40], (byte) constantTable[71],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[30],
      (byte) constantTable[6], (byte) constantTable[37], (byte) constantTable[6], (byte) constantTable[38],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[64],
      (byte) constantTable[7], (byte) constantTable[28]
    });
  }

  /**
   * Text of switch option 2, bound to useItems.
   */
  private static String encodedUseItems() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[72], (byte) constantTable[6], (byte) constantTable[73],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[7], (byte) constantTable[29],
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[35]
    });
  }

  /**
   * Label of joinHourInput. The itemHour label repeats these 32 bytes and adds 12 more.
   */
  private static String encodedJoinHour() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[74], (byte) constantTable[6], (byte) constantTable[38],
      (byte) constantTable[40], (byte) constantTable[52], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[6], (byte) constantTable[38],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[35],
      (byte) constantTable[6], (byte) constantTable[65], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[40], (byte) constantTable[66],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65]
    });
  }

  /**
   * Label of joinMinuteInput. The itemMinute label repeats these 34 bytes and adds 12 more.
   */
  private static String encodedJoinMinute() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[43], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[78], (byte) constantTable[6], (byte) constantTable[14],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[7], (byte) constantTable[29],
      (byte) constantTable[6], (byte) constantTable[38], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[8],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[7], (byte) constantTable[29],
      (byte) constantTable[40], (byte) constantTable[66], (byte) constantTable[6], (byte) constantTable[35],
      (byte) constantTable[6], (byte) constantTable[65]
    });
  }

  /**
   * Label of itemHourInput.
   */
  private static String encodedItemHour() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[74], (byte) constantTable[6], (byte) constantTable[38],
      (byte) constantTable[40], (byte) constantTable[52], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[6], (byte) constantTable[38],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[35],
      (byte) constantTable[6], (byte) constantTable[65], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[40], (byte) constantTable[66],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65],
      (byte) constantTable[6], (byte) constantTable[81], (byte) constantTable[6], (byte) constantTable[27],
      (byte) constantTable[6], (byte) constantTable[30], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[21], (byte) constantTable[6], (byte) constantTable[86]
    });
  }

  /**
   * Label of itemMinuteInput.
   */
  private static String encodedItemMinute() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[43], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[78], (byte) constantTable[6], (byte) constantTable[14],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[7], (byte) constantTable[29],
      (byte) constantTable[6], (byte) constantTable[38], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[8],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[7], (byte) constantTable[29],
      (byte) constantTable[40], (byte) constantTable[66], (byte) constantTable[6], (byte) constantTable[35],
      (byte) constantTable[6], (byte) constantTable[65], (byte) constantTable[6], (byte) constantTable[81],
      (byte) constantTable[6], (byte) constantTable[27], (byte) constantTable[6], (byte) constantTable[30],
      (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21],
      (byte) constantTable[6], (byte) constantTable[86]
    });
  }

  /**
   * Label of the save command. The save log message begins with the same bytes.
   */
  private static String encodedSave() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[70], (byte) constantTable[7], (byte) constantTable[91],
      (byte) constantTable[6], (byte) constantTable[11]
    });
  }

  /** The record key of GameLoop.levelStopEnabled, which GameLoop and MenuCommands read and write too. */
  static String levelStopKey() {
    // commandAction() writes 1 under this key for on and -1 for off, the same rule as the three
    // flag records.
    return StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[43], (byte) constantTable[6], (byte) constantTable[19],
                (byte) constantTable[6], (byte) constantTable[17], (byte) constantTable[6], (byte) constantTable[35],
                (byte) constantTable[6], (byte) constantTable[65], (byte) constantTable[6], (byte) constantTable[53],
                (byte) constantTable[6], (byte) constantTable[54], (byte) constantTable[6], (byte) constantTable[8],
                (byte) constantTable[6], (byte) constantTable[46] });
  }

  /**
   * Label of the back command.
   */
  private static String encodedBack() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[49], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[17], (byte) constantTable[6], (byte) constantTable[56],
      (byte) constantTable[6], (byte) constantTable[14]
    });
  }

  /**
   * Reads the settings record and overwrites the ten numeric values in the order commandAction()
   * writes them: five ints, one long, then four ints, 44 bytes in all. A null result, meaning no
   * record came back, leaves every value unchanged. The three flags are not touched here.
   */
  static void loadSettings() {
    byte[] data;
    // This byte array must stay identical to the one commandAction() passes to writeRecord, or
    // saved values are never found.
    if ((data = RecordStorage.readRecord(StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[53], (byte) constantTable[6], (byte) constantTable[54],
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[46],
      (byte) constantTable[6], (byte) constantTable[92], (byte) constantTable[6], (byte) constantTable[93],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[38],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65]
    }))) != null) {
      ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
      DataInputStream dataIn = new DataInputStream(byteIn);
      // A record shorter than 44 bytes throws partway through, and the exception is swallowed.
      // Values read before that point keep the loaded data and the rest keep their old ones. A
      // 20-byte record, for example, updates huntZone through spotY and nothing after.
      try {
        huntZone = dataIn.readInt();
        restZone = dataIn.readInt();
        routeMap = dataIn.readInt();
        spotX = dataIn.readInt();
        spotY = dataIn.readInt();
        levelPercent = dataIn.readLong();
        joinHour = dataIn.readInt();
        joinMinute = dataIn.readInt();
        itemHour = dataIn.readInt();
        itemMinute = dataIn.readInt();
        dataIn.close();
        byteIn.close();	
      } 
      catch (Exception ex) {}
    }
  }
  
  /**
   * Handles both form commands. Save parses every field, then stores the level stop and the three
   * flags as one-byte records, then the numbers as one 44-byte record. It logs the save and
   * returns to the game canvas. Back only returns.
   */
  @Override
  public void commandAction(Command command, Displayable disp)
  {
    if (command == saveCommand)
    {
      // The stream writes to memory only. The bytes reach storage through the single writeRecord
      // call below.
      ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
      DataOutputStream dataOut = new DataOutputStream(byteOut);
      try
      {
        // Every numeric field is parsed before anything is changed or stored. An empty or
        // non-numeric field makes parseInt throw NumberFormatException, which leaves all settings
        // and records as they were and keeps this form on screen.
        int newHuntZone = Integer.parseInt(huntZoneInput.getString());
        int newRestZone = Integer.parseInt(restZoneInput.getString());
        int newRouteMap = Integer.parseInt(routeMapInput.getString());
        int newSpotX = Integer.parseInt(spotXInput.getString());
        int newSpotY = Integer.parseInt(spotYInput.getString());
        long newLevelPercent = Long.parseLong(levelPercentInput.getString());
        int newJoinHour = Integer.parseInt(joinHourInput.getString());
        int newJoinMinute = Integer.parseInt(joinMinuteInput.getString());
        int newItemHour = Integer.parseInt(itemHourInput.getString());
        int newItemMinute = Integer.parseInt(itemMinuteInput.getString());
        // Selected index 0 means the level stop is on, as the constructor selects it.
        GameLoop.levelStopEnabled = levelStopChoice.getSelectedIndex() == 0;
        // Writes 1 for on and -1 for off. cinitclone() counts only a stored 1 as enabled.
        RecordStorage.writeByte(levelStopKey(), GameLoop.levelStopEnabled ? constantTable[7] : constantTable[94]);
        // Flags are written before the numeric statics change. If a later step throws anything but
        // NumberFormatException, the generic catch swallows it, the flags already written stay
        // written, and the form still closes.
        SettingsForm8.timedJoin = switchChoice.isSelected(constantTable[6]);
        RecordStorage.writeByte(StringDecoder.decodePairs(new byte[] { 
                (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
                (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21] }), SettingsForm8.timedJoin ? constantTable[7] : constantTable[94]);
        SettingsForm8.timedItem = switchChoice.isSelected(constantTable[7]);
        RecordStorage.writeByte(StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
                (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21],
                (byte) constantTable[6], (byte) constantTable[24], (byte) constantTable[6], (byte) constantTable[27],
                (byte) constantTable[6], (byte) constantTable[30], (byte) constantTable[6], (byte) constantTable[19],
                (byte) constantTable[6], (byte) constantTable[21]
        }), SettingsForm8.timedItem ? constantTable[7] : constantTable[94]);
        SettingsForm8.useItems = switchChoice.isSelected(constantTable[9]);
        RecordStorage.writeByte(StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
                (byte) constantTable[6], (byte) constantTable[21], (byte) constantTable[6], (byte) constantTable[8],
                (byte) constantTable[6], (byte) constantTable[35] }), SettingsForm8.useItems ? constantTable[7] : constantTable[94]);
        // Statics are assigned only after all ten parses succeeded, so a bad entry never leaves
        // them half updated.
        SettingsForm8.huntZone = newHuntZone;
        SettingsForm8.restZone = newRestZone;
        SettingsForm8.routeMap = newRouteMap;
        SettingsForm8.spotX = newSpotX;
        SettingsForm8.spotY = newSpotY;
        SettingsForm8.levelPercent = newLevelPercent;
        SettingsForm8.joinHour = newJoinHour;
        SettingsForm8.joinMinute = newJoinMinute;
        SettingsForm8.itemHour = newItemHour;
        SettingsForm8.itemMinute = newItemMinute;
        // Write order must match the read order in loadSettings(). Nine ints of 4 bytes and one
        // long of 8 give 36 + 8 = 44 bytes.
        dataOut.writeInt(SettingsForm8.huntZone);
        dataOut.writeInt(SettingsForm8.restZone);
        dataOut.writeInt(SettingsForm8.routeMap);
        dataOut.writeInt(SettingsForm8.spotX);
        dataOut.writeInt(SettingsForm8.spotY);
        dataOut.writeLong(SettingsForm8.levelPercent);
        dataOut.writeInt(SettingsForm8.joinHour);
        dataOut.writeInt(SettingsForm8.joinMinute);
        dataOut.writeInt(SettingsForm8.itemHour);
        dataOut.writeInt(SettingsForm8.itemMinute);
        // DataOutputStream writes straight through to the ByteArrayOutputStream, so toByteArray()
        // already holds all 44 bytes even though flush() comes after. The key array must match the
        // one in loadSettings().
        RecordStorage.writeRecord(StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[53], (byte) constantTable[6], (byte) constantTable[54],
                (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[46],
                (byte) constantTable[6], (byte) constantTable[92], (byte) constantTable[6], (byte) constantTable[93],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[38],
                (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65]
        }), byteOut.toByteArray());
        dataOut.flush();
        byteOut.flush();
        // Runs only if the record write returned without throwing.
        GameLoop.log(StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[70], (byte) constantTable[7], (byte) constantTable[91],
                (byte) constantTable[6], (byte) constantTable[11], (byte) constantTable[6], (byte) constantTable[39],
                (byte) constantTable[6], (byte) constantTable[51], (byte) constantTable[6], (byte) constantTable[37],
                (byte) constantTable[6], (byte) constantTable[38], (byte) constantTable[6], (byte) constantTable[39],
                (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[40], (byte) constantTable[41],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[39],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[19],
                (byte) constantTable[6], (byte) constantTable[37], (byte) constantTable[6], (byte) constantTable[35],
                (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[39],
                (byte) constantTable[6], (byte) constantTable[51], (byte) constantTable[6], (byte) constantTable[95],
                (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65]
        }));
      }
      catch (NumberFormatException ex) {
        // Returning here skips the setCurrent call, so the form stays on screen with the user's
        // entries intact for correction.
        return;
      }
      catch (Exception ex) {}
    }
    // Runs for every command except a save with an invalid number, which keeps this form shown.
    Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
  }

  // Fills the lookup table used for default values and encoded string bytes
  private static void initConstantTable() {
    // Has 96 slots. Entries 0 to 4 are the numeric defaults. Other entries supply widget
    // arguments, flag values, choice indexes and the bytes of every label and key.
    constantTable = new int[96];
    // 0x60 ^ 0x6f = 15 and " ".length() << " ".length() = 2, so 15 << 2 = 60. This is the
    // routeMap default.
    constantTable[0] = ((0x60 ^ 0x6f) << (" ".length() << " ".length()));
    // 0xb8 ^ 0xbd = 5, and 5 << 1 = 10. It is the default for restZone and each hour and minute.
    constantTable[1] = ((0xb8 ^ 0xbd) << " ".length());
    // 0x77 ^ 0x7e = 9. It is the huntZone default and also the max size of every TextField.
    constantTable[2] = ((0x77 ^ 0x7e));
    // 9 + 405 + 18 + 13 = 445, the spotX default.
    constantTable[3] = (9 + 405 - -18 + 13);
    // 0x1a ^ 0x15 = 15, and 15 << 3 = 120. This is the spotY default.
    constantTable[4] = ((0x1a ^ 0x15) << "   ".length());
    constantTable[5] = ("   ".length() << (" ".length() << " ".length()));
    // 0x72 ^ 0x63 and 0xa5 ^ 0xb4 are both 17, so both shifts give 68, and 68 & ~68 = 0. This 0 is
    // the first choice index, the command priority and the timedJoin index.
    constantTable[6] = (((0x72 ^ 0x63) << (" ".length() << " ".length())) & (~((0xa5 ^ 0xb4) << (" ".length() << " ".length()))));
    // 1 is the stored value that means enabled. It is also Choice.EXCLUSIVE and the timedItem
    // index.
    constantTable[7] = (" ".length());
    constantTable[8] = ((0x20 ^ 0x41));
    // 1 << 1 = 2. It serves as TextField.NUMERIC, Choice.MULTIPLE and the useItems index.
    constantTable[9] = (" ".length() << " ".length());
    constantTable[10] = ("   ".length());
    constantTable[11] = ((0x2a ^ 0x5f));
    // 1 << (1 << 1) = 4, the save command's type, Command.SCREEN.
    constantTable[12] = (" ".length() << (" ".length() << " ".length()));
    constantTable[13] = ((0x81 ^ 0x84));
    constantTable[14] = ((0x97 ^ 0x8a) << (" ".length() << " ".length()));
    constantTable[15] = ("   ".length() << " ".length());
    // 0x32 ^ 0x35 = 7, the back command's type, Command.EXIT.
    constantTable[16] = ((0x32 ^ 0x35));
    constantTable[17] = ((0x33 ^ 0x5c));
    constantTable[18] = (" ".length() << "   ".length());
    constantTable[19] = ((0x39 ^ 0x34) << "   ".length());
    constantTable[20] = ((0x80 ^ 0x8b));
    constantTable[21] = ((0x83 ^ 0x9a) << (" ".length() << " ".length()));
    constantTable[22] = ((0x79 ^ 0x72) << " ".length());
    constantTable[23] = ((0x1e ^ 0x13));
    constantTable[24] = ((0x5c ^ 3));
    constantTable[25] = ((0x6d ^ 0x6a) << " ".length());
    constantTable[26] = ((0x7a ^ 0x75));
    constantTable[27] = ((0x38 ^ 0x23) << (" ".length() << " ".length()));
    constantTable[28] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constantTable[29] = ((0xb ^ 0x1a));
    constantTable[30] = ((0xb7 ^ 0x86) << " ".length());
    constantTable[31] = ((0x39 ^ 0x30) << " ".length());
    constantTable[32] = ((0x14 ^ 7));
    constantTable[33] = ((0xa6 ^ 0xa3) << (" ".length() << " ".length()));
    constantTable[34] = ((0x6b ^ 0x7e));
    constantTable[35] = ((0x41 ^ 0x76) << " ".length());
    constantTable[36] = ((0x3e ^ 0x7d));
    constantTable[37] = (-(0xb0 ^ 0x90));
    constantTable[38] = ((0x64 ^ 0xd));
    constantTable[39] = (" ".length() << (0x2b ^ 0x2e));
    constantTable[40] = ((0x88 ^ 0x87) << " ".length());
    constantTable[41] = (-(0x8f ^ 0xc6));
    constantTable[42] = ((4 ^ 0x45));
    constantTable[43] = ((0x14 ^ 0x11) << (" ".length() << (" ".length() << " ".length())));
    constantTable[44] = ((0xf ^ 0x44));
    constantTable[45] = (-(0xa2 ^ 0x9c));
    constantTable[46] = ((0x34 ^ 0x59));
    constantTable[47] = ((0x45 ^ 0x64) << " ".length());
    constantTable[48] = (-(0x3e ^ 0x6d));
    constantTable[49] = ((0x7e ^ 0x6b) << (" ".length() << " ".length()));
    constantTable[50] = (-(0x7f ^ 0x2e));
    constantTable[51] = ((0x48 ^ 0x2b));
    constantTable[52] = (-(0x88 ^ 0xab));
    constantTable[53] = ((0x91 ^ 0x96) << (" ".length() << (" ".length() << " ".length())));
    constantTable[54] = ((0xc8 ^ 0xa3));
    constantTable[55] = ("   ".length() << "   ".length());
    constantTable[56] = (-(0xad ^ 0xb2));
    constantTable[57] = ((0xa8 ^ 0xbf));
    constantTable[58] = ((0x56 ^ 0x1b));
    constantTable[59] = ((0x9c ^ 0x97) << "   ".length());
    constantTable[60] = ((0x34 ^ 0x6d));
    constantTable[61] = ((5 ^ 0x20));
    constantTable[62] = (-(0xda ^ 0xc4));
    constantTable[63] = ((0x28 ^ 0x2f) << (" ".length() << " ".length()));
    constantTable[64] = ((0xa0 ^ 0xa9) << "   ".length());
    constantTable[65] = ((0x4d ^ 0x2a));
    constantTable[66] = (-(0x91 ^ 0xb6));
    constantTable[67] = ((0x16 ^ 0xf));
    constantTable[68] = ((0x5a ^ 0x57) << " ".length());
    constantTable[69] = ((0x1a ^ 1));
    constantTable[70] = ((0x5f ^ 0x4c) << (" ".length() << " ".length()));
    constantTable[71] = (-(0xa5 ^ 0x9c));
    constantTable[72] = ((0x92 ^ 0x83) << (" ".length() << " ".length()));
    constantTable[73] = (-(0xb5 ^ 0xb2));
    constantTable[74] = ((0x7d ^ 0x3a));
    constantTable[75] = ((0xdb ^ 0xc6));
    constantTable[76] = ((0x2d ^ 0x32));
    constantTable[77] = ((0xc ^ 0x1d) << " ".length());
    constantTable[78] = (-(0x21 ^ 0x27));
    constantTable[79] = ((0x3d ^ 0x1c));
    constantTable[80] = ((0x67 ^ 0x6c) << (" ".length() << " ".length()));
    constantTable[81] = ((0x80 ^ 0x85) << "   ".length());
    constantTable[82] = ((0x68 ^ 0x4b));
    constantTable[83] = ((0xaa ^ 0xa3) << (" ".length() << " ".length()));
    constantTable[84] = ((0x31 ^ 0x22) << " ".length());
    constantTable[85] = ((0x9a ^ 0xbd));
    constantTable[86] = ((0x90 ^ 0xb9));
    constantTable[87] = ((0xa5 ^ 0xb0) << " ".length());
    constantTable[88] = ((0x23 ^ 8));
    constantTable[89] = ((0x33 ^ 0x24) << " ".length());
    constantTable[90] = ((0x23 ^ 0xe));
    constantTable[91] = (-(0x10 ^ 0x40));
    constantTable[92] = ((0xcf ^ 0x9c));
    constantTable[93] = ((0xe7 ^ 0x82));
    // -1 is what a save writes for any disabled flag. Because it is not 1, reading it back gives
    // false.
    constantTable[94] = (-" ".length());
    constantTable[95] = (-(0xa7 ^ 0xab));
  }

  /**
   * Zeroes every setting and drops the table. Until cinitclone() rebuilds the table and restores
   * the defaults, the constructor, loadSettings() and levelStopKey() index a null array and throw
   * NullPointerException.
   */
  public static void clears() {
    routeMap = (restZone = (huntZone = (spotX = (spotY = 0))));
    levelPercent = 0L;
    joinHour = (joinMinute = (itemHour = (itemMinute = 0)));
    // The flags become false in memory only. Their records in storage are not touched, so
    // cinitclone() reads them back.
    timedJoin = (timedItem = (useItems = false));
    constantTable = null;
  }

}
