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
 * Settings screen whose values live in public static fields, so other code reads them without an
 * instance. The flag choices are stored as separate int records and the numeric fields as one byte
 * record. Every label and record key is built from constantTable at call time.
 */
public class SettingsForm8 extends Form implements CommandListener
{
  /**
   * Defaults come from cinitclone(). loadSettings() can overwrite them from storage, and a
   * successful save overwrites them from the form.
   */
  static public int pageCount;
  static public int pageSize;
  static public int cacheLimit;
  static public int retryCount;
  static public int timeoutSeconds;
  static public long expiryMillis;
  private TextField cacheLimitInput;
  private TextField pageSizeInput;
  private TextField pageCountInput;
  private TextField retryCountInput;
  private TextField timeoutInput;
  private TextField expiryInput;
  private TextField statusInput;
  private TextField cacheNameInput;
  private TextField urlInput;
  private TextField tokenInput;
  private TextField hitCountInput;
  private TextField missCountInput;
  private TextField evictCountInput;
  private TextField loadCountInput;
  private Command saveCommand;
  private ChoiceGroup compressionChoice;
  private ChoiceGroup flagChoice;

  static public int hitCount;
  static public int missCount;
  static public int evictCount;
  static public int loadCount;
  static public boolean useCompression;
  static public boolean useChecksum;
  static public boolean useLogging;

  /**
   * Built by initConstantTable() and set to null by clears(). Anything that reads it before the
   * table is rebuilt throws NullPointerException.
   */
  private static int[] constantTable;

  static
  {
    Static.regClass(74);
    cinitclone();
  }

  /**
   * initConstantTable() must come first because every assignment below reads the table. Calling
   * this again after clears() rebuilds the table and restores the defaults. It does not call
   * loadSettings(), so the numeric fields keep these defaults until that runs.
   */
  public static void cinitclone() {
    initConstantTable();
    // With the table values, the defaults are pageCount 60, pageSize 10, cacheLimit 9, retryCount
    // 445, timeoutSeconds 120, and 10 for each counter.
    pageCount = constantTable[0];
    pageSize = constantTable[1];
    cacheLimit = constantTable[2];
    retryCount = constantTable[3];
    timeoutSeconds = constantTable[4];
    // The only default written as a literal instead of read from the table.
    expiryMillis = 50L;
    hitCount = constantTable[1];
    missCount = constantTable[1];
    evictCount = constantTable[1];
    loadCount = constantTable[1];
    // A stored value of 1 means the flag is enabled
    useCompression = RecordStorage.readByte(StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21]
    })) == constantTable[7];
    // Each key array must match the one in commandAction() byte for byte, or a saved flag is never
    // found. Any stored value other than 1 reads as false, including the -1 that commandAction()
    // writes for "off".
    useChecksum = RecordStorage.readByte(StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21],
      (byte) constantTable[6], (byte) constantTable[24], (byte) constantTable[6], (byte) constantTable[27],
      (byte) constantTable[6], (byte) constantTable[30], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[21]
    })) == constantTable[7];
    useLogging = RecordStorage.readByte(StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[21], (byte) constantTable[6], (byte) constantTable[8],
      (byte) constantTable[6], (byte) constantTable[35]
    })) == constantTable[7];
  }

  /**
   * The table must exist when this runs, since every label and argument comes from it. Each field
   * is filled with the current static value, so the form shows what is in effect now.
   */
  public SettingsForm8() 
  {
    super(SettingsForm8.encodedTitle());
    // Type 1 is Choice.EXCLUSIVE, so exactly one of the two modes is selected.
    append(this.compressionChoice = new ChoiceGroup(SettingsForm8.encodedCompressionLabel(), constantTable[7], new String[] { SettingsForm8.encodedFirstMode(), SettingsForm8.encodedSecondMode() }, null));
    // Max size 9 and constraint 2 (TextField.NUMERIC). Input is limited to an optional minus sign
    // and up to 9 characters.
    append(this.cacheLimitInput = new TextField(SettingsForm8.encodedCacheLimit(), String.valueOf(cacheLimit), constantTable[2], constantTable[9]));
    append(this.pageSizeInput = new TextField(SettingsForm8.encodedPageSize(), String.valueOf(pageSize), constantTable[2], constantTable[9]));
    append(this.pageCountInput = new TextField(SettingsForm8.encodedPageCount(), String.valueOf(pageCount), constantTable[2], constantTable[9]));
    append(this.retryCountInput = new TextField(SettingsForm8.encodedRetryCount(), String.valueOf(retryCount), constantTable[2], constantTable[9]));
    append(this.timeoutInput = new TextField(SettingsForm8.encodedTimeout(), String.valueOf(timeoutSeconds), constantTable[2], constantTable[9]));
    // Gets the same 9-character limit as the int fields, even though it feeds a long.
    append(this.expiryInput = new TextField(SettingsForm8.encodedExpiry(), String.valueOf(expiryMillis), constantTable[2], constantTable[9]));
    // Type 2 is Choice.MULTIPLE. The option order here fixes indexes 0, 1 and 2, which the
    // constructor and commandAction() use for compression, checksum and logging.
    append(this.flagChoice = new ChoiceGroup(SettingsForm8.encodedFlagsLabel(), constantTable[9], new String[] {SettingsForm8.encodedCompression(), SettingsForm8.encodedChecksum(), SettingsForm8.encodedLogging()}, null));
    append(this.hitCountInput = new TextField(SettingsForm8.encodedHitCount(), String.valueOf(hitCount), constantTable[2], constantTable[9]));
    append(this.missCountInput = new TextField(SettingsForm8.encodedMissCount(), String.valueOf(missCount), constantTable[2], constantTable[9]));
    append(this.evictCountInput = new TextField(SettingsForm8.encodedEvictCount(), String.valueOf(evictCount), constantTable[2], constantTable[9]));
    append(this.loadCountInput = new TextField(SettingsForm8.encodedLoadCount(), String.valueOf(loadCount), constantTable[2], constantTable[9]));
    
    // Type 4 is Command.OK and priority is 0. commandAction() tells this command apart by
    // reference, so the field must keep this exact instance.
    this.saveCommand = new Command(SettingsForm8.encodedSave(), constantTable[12], constantTable[6]);
    addCommand(this.saveCommand);
    // Type 7 is Command.EXIT. No field keeps it, so any command other than saveCommand only
    // switches the screen back.
    addCommand(new Command(SettingsForm8.encodedBack(), constantTable[16], constantTable[6]));
    setCommandListener(this);
    // Index 0 stands for autoFight true and index 1 for false. commandAction() reverses this
    // mapping with getSelectedIndex() == 0. The second argument is always true.
    this.compressionChoice.setSelectedIndex(GameLoop.levelStopEnabled ? constantTable[6] : constantTable[7], constantTable[7] != 0);
    // Indexes 0, 1 and 2 must stay in line with the option order given at construction.
    this.flagChoice.setSelectedIndex(constantTable[6], useCompression);
    this.flagChoice.setSelectedIndex(constantTable[7], useChecksum);
    this.flagChoice.setSelectedIndex(constantTable[9], useLogging);
  }

  /**
   * Like every encoded*() method below, this rebuilds its text from constantTable on each call, so
   * it needs the table to be present.
   */
  private static String encodedTitle() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[36], (byte) constantTable[6], (byte) constantTable[37],
      (byte) constantTable[6], (byte) constantTable[38], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[40], (byte) constantTable[41],
      (byte) constantTable[6], (byte) constantTable[14]
    });
  }

  private static String encodedCompressionLabel() {
    return StringDecoder.decodePairs(new byte[] { 
      (byte) constantTable[6], (byte) constantTable[42], (byte) constantTable[6], (byte) constantTable[11],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[43],
      (byte) constantTable[6], (byte) constantTable[44], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[45], (byte) constantTable[6], (byte) constantTable[46]
    });
  }

  private static String encodedFirstMode() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[47], (byte) constantTable[40], (byte) constantTable[48],
      (byte) constantTable[6], (byte) constantTable[14]
    });
  }

  private static String encodedSecondMode() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[49], (byte) constantTable[40], (byte) constantTable[50],
      (byte) constantTable[6], (byte) constantTable[14]
    });
  }

  private static String encodedCacheLimit() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[44], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[11], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[51], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[40], (byte) constantTable[52], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[53], (byte) constantTable[6], (byte) constantTable[54],
      (byte) constantTable[6], (byte) constantTable[39]
    });
  }

  private static String encodedPageSize() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[44], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[11], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[7], (byte) constantTable[29], (byte) constantTable[6], (byte) constantTable[56],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[53],
      (byte) constantTable[6], (byte) constantTable[54], (byte) constantTable[6], (byte) constantTable[39]
    });
  }

  private static String encodedPageCount() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[58], (byte) constantTable[6], (byte) constantTable[8],
      (byte) constantTable[6], (byte) constantTable[53]
    });
  }

  private static String encodedRetryCount() {
    return StringDecoder.decodePairs(new byte[] { (byte) constantTable[6], (byte) constantTable[59] });
  }

  private static String encodedTimeout() {
    return StringDecoder.decodePairs(new byte[] { (byte) constantTable[6], (byte) constantTable[60] });
  }

  private static String encodedExpiry() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[61], (byte) constantTable[6], (byte) constantTable[39],
      (byte) constantTable[6], (byte) constantTable[53], (byte) constantTable[6], (byte) constantTable[54],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[62],
      (byte) constantTable[6], (byte) constantTable[46]
    });
  }

  private static String encodedFlagsLabel() {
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

  private static String encodedCompression() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[64], (byte) constantTable[6], (byte) constantTable[8],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[7], (byte) constantTable[29],
      (byte) constantTable[40], (byte) constantTable[66], (byte) constantTable[6], (byte) constantTable[35],
      (byte) constantTable[6], (byte) constantTable[65]
    });
  }

  private static String encodedChecksum() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[70], (byte) constantTable[40], (byte) constantTable[71],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[30],
      (byte) constantTable[6], (byte) constantTable[37], (byte) constantTable[6], (byte) constantTable[38],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[6], (byte) constantTable[64],
      (byte) constantTable[7], (byte) constantTable[28]
    });
  }

  private static String encodedLogging() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[72], (byte) constantTable[6], (byte) constantTable[73],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65],
      (byte) constantTable[6], (byte) constantTable[39], (byte) constantTable[7], (byte) constantTable[29],
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[35]
    });
  }

  private static String encodedHitCount() {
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

  private static String encodedMissCount() {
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

  private static String encodedEvictCount() {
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

  private static String encodedLoadCount() {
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

  private static String encodedSave() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[70], (byte) constantTable[7], (byte) constantTable[91],
      (byte) constantTable[6], (byte) constantTable[11]
    });
  }

  /** The record key of GameLoop.levelStopEnabled, which GameLoop and MenuCommands read and write too. */
  static String levelStopKey() {
    return StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[43], (byte) constantTable[6], (byte) constantTable[19],
                (byte) constantTable[6], (byte) constantTable[17], (byte) constantTable[6], (byte) constantTable[35],
                (byte) constantTable[6], (byte) constantTable[65], (byte) constantTable[6], (byte) constantTable[53],
                (byte) constantTable[6], (byte) constantTable[54], (byte) constantTable[6], (byte) constantTable[8],
                (byte) constantTable[6], (byte) constantTable[46] });
  }

  private static String encodedBack() {
    return StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[49], (byte) constantTable[6], (byte) constantTable[19],
      (byte) constantTable[6], (byte) constantTable[17], (byte) constantTable[6], (byte) constantTable[56],
      (byte) constantTable[6], (byte) constantTable[14]
    });
  }

  /**
   * A null result means no record is stored, and every field keeps its current value.
   */
  static void loadSettings() {
    byte[] data;
    if ((data = RecordStorage.readRecord(StringDecoder.decodePairs(new byte[] {
      (byte) constantTable[6], (byte) constantTable[53], (byte) constantTable[6], (byte) constantTable[54],
      (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[46],
      (byte) constantTable[6], (byte) constantTable[92], (byte) constantTable[6], (byte) constantTable[93],
      (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[38],
      (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65]
    }))) != null) {
      ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
      DataInputStream dataIn = new DataInputStream(byteIn);
      try {
        // Reads must follow the exact order and types of the writes in commandAction(): five ints,
        // one long, then four ints, for 44 bytes in all. If the record is shorter, the fields read
        // before the end keep their new values. The exception is swallowed and the rest keep their
        // old values.
        cacheLimit = dataIn.readInt();
        pageSize = dataIn.readInt();
        pageCount = dataIn.readInt();
        retryCount = dataIn.readInt();
        timeoutSeconds = dataIn.readInt();
        expiryMillis = dataIn.readLong();
        hitCount = dataIn.readInt();
        missCount = dataIn.readInt();
        evictCount = dataIn.readInt();
        loadCount = dataIn.readInt();
        dataIn.close();
        byteIn.close();	
      } 
      catch (Exception ex) {}
    }
  }
  
  @Override
  public void commandAction(Command command, Displayable disp)
  {
    // Only the save command stores anything. Every other command falls through to the screen
    // switch at the end.
    if (command == saveCommand)
    {
      ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
      DataOutputStream dataOut = new DataOutputStream(byteOut);
      try
      {
        // Every numeric field is parsed before anything is changed or stored. An empty or
        // non-numeric field makes parseInt throw NumberFormatException, which leaves all settings
        // and records as they were and keeps this form on screen.
        int newCacheLimit = Integer.parseInt(cacheLimitInput.getString());
        int newPageSize = Integer.parseInt(pageSizeInput.getString());
        int newPageCount = Integer.parseInt(pageCountInput.getString());
        int newRetryCount = Integer.parseInt(retryCountInput.getString());
        int newTimeoutSeconds = Integer.parseInt(timeoutInput.getString());
        // A 9-character field keeps this value between -99999999 and 999999999.
        long newExpiryMillis = Long.parseLong(expiryInput.getString());
        int newHitCount = Integer.parseInt(hitCountInput.getString());
        int newMissCount = Integer.parseInt(missCountInput.getString());
        int newEvictCount = Integer.parseInt(evictCountInput.getString());
        int newLoadCount = Integer.parseInt(loadCountInput.getString());
        // Selected index 0 means autoFight, matching the selection made in the constructor.
        GameLoop.levelStopEnabled = compressionChoice.getSelectedIndex() == 0;
        // Writes 1 for true and -1 for false. Loading treats only 1 as enabled.
        RecordStorage.writeByte(levelStopKey(), GameLoop.levelStopEnabled ? constantTable[7] : constantTable[94]);
        // Each flag record is written as soon as its choice is read. These records stay saved even
        // if a later step throws.
        SettingsForm8.useCompression = flagChoice.isSelected(constantTable[6]);
        RecordStorage.writeByte(StringDecoder.decodePairs(new byte[] { 
                (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
                (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21] }), SettingsForm8.useCompression ? constantTable[7] : constantTable[94]);
        SettingsForm8.useChecksum = flagChoice.isSelected(constantTable[7]);
        RecordStorage.writeByte(StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
                (byte) constantTable[6], (byte) constantTable[19], (byte) constantTable[6], (byte) constantTable[21],
                (byte) constantTable[6], (byte) constantTable[24], (byte) constantTable[6], (byte) constantTable[27],
                (byte) constantTable[6], (byte) constantTable[30], (byte) constantTable[6], (byte) constantTable[19],
                (byte) constantTable[6], (byte) constantTable[21]
        }), SettingsForm8.useChecksum ? constantTable[7] : constantTable[94]);
        SettingsForm8.useLogging = flagChoice.isSelected(constantTable[9]);
        RecordStorage.writeByte(StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[11],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[17],
                (byte) constantTable[6], (byte) constantTable[21], (byte) constantTable[6], (byte) constantTable[8],
                (byte) constantTable[6], (byte) constantTable[35] }), SettingsForm8.useLogging ? constantTable[7] : constantTable[94]);
        SettingsForm8.cacheLimit = newCacheLimit;
        SettingsForm8.pageSize = newPageSize;
        SettingsForm8.pageCount = newPageCount;
        SettingsForm8.retryCount = newRetryCount;
        SettingsForm8.timeoutSeconds = newTimeoutSeconds;
        SettingsForm8.expiryMillis = newExpiryMillis;
        SettingsForm8.hitCount = newHitCount;
        SettingsForm8.missCount = newMissCount;
        SettingsForm8.evictCount = newEvictCount;
        SettingsForm8.loadCount = newLoadCount;
        // This write order is the record layout that loadSettings() reads back. Reordering, adding
        // or removing a field here without the same change there shifts every later value.
        dataOut.writeInt(SettingsForm8.cacheLimit);
        dataOut.writeInt(SettingsForm8.pageSize);
        dataOut.writeInt(SettingsForm8.pageCount);
        dataOut.writeInt(SettingsForm8.retryCount);
        dataOut.writeInt(SettingsForm8.timeoutSeconds);
        dataOut.writeLong(SettingsForm8.expiryMillis);
        dataOut.writeInt(SettingsForm8.hitCount);
        dataOut.writeInt(SettingsForm8.missCount);
        dataOut.writeInt(SettingsForm8.evictCount);
        dataOut.writeInt(SettingsForm8.loadCount);
        // Uses the same key bytes as loadSettings(). A different key would save a record that is
        // never loaded.
        RecordStorage.writeRecord(StringDecoder.decodePairs(new byte[] {
                (byte) constantTable[6], (byte) constantTable[53], (byte) constantTable[6], (byte) constantTable[54],
                (byte) constantTable[6], (byte) constantTable[8], (byte) constantTable[6], (byte) constantTable[46],
                (byte) constantTable[6], (byte) constantTable[92], (byte) constantTable[6], (byte) constantTable[93],
                (byte) constantTable[6], (byte) constantTable[14], (byte) constantTable[6], (byte) constantTable[38],
                (byte) constantTable[6], (byte) constantTable[35], (byte) constantTable[6], (byte) constantTable[65]
        }), byteOut.toByteArray());
        dataOut.flush();
        byteOut.flush();
        // Reached only when every parse and save above succeeded.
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
        return;
      }
      catch (Exception ex) {}
    }
    // Runs for every command except a save with an invalid number, which keeps this form shown.
    Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
  }

  // Fills the lookup table used for default values and encoded string bytes
  private static void initConstantTable() {
    // 96 entries, indexes 0 to 95. Index 95 is the highest one read.
    constantTable = new int[96];
    // 0x60 ^ 0x6f = 15 and " ".length() << " ".length() = 2, so 15 << 2 = 60. This is the
    // pageCount default.
    constantTable[0] = ((0x60 ^ 0x6f) << (" ".length() << " ".length()));
    // 0xb8 ^ 0xbd = 5, and 5 << 1 = 10. It is the default for pageSize and all four counters.
    constantTable[1] = ((0xb8 ^ 0xbd) << " ".length());
    // 0x77 ^ 0x7e = 9. It is the cacheLimit default and also the max size of every TextField.
    constantTable[2] = ((0x77 ^ 0x7e));
    // 9 + 405 + 18 + 13 = 445, the retryCount default.
    constantTable[3] = (9 + 405 - -18 + 13);
    // 0x1a ^ 0x15 = 15, and 15 << 3 = 120. This is the timeoutSeconds default.
    constantTable[4] = ((0x1a ^ 0x15) << "   ".length());
    constantTable[5] = ("   ".length() << (" ".length() << " ".length()));
    // Both sides are (0x11 << 2) = 0x44, and 0x44 & ~0x44 = 0. Index 6 is the zero used as the
    // first choice index and as command priority.
    constantTable[6] = (((0x72 ^ 0x63) << (" ".length() << " ".length())) & (~((0xa5 ^ 0xb4) << (" ".length() << " ".length()))));
    // 1: "enabled" in stored flags, Choice.EXCLUSIVE, and the second choice index.
    constantTable[7] = (" ".length());
    constantTable[8] = ((0x20 ^ 0x41));
    // 2: TextField.NUMERIC, Choice.MULTIPLE, and the third choice index.
    constantTable[9] = (" ".length() << " ".length());
    constantTable[10] = ("   ".length());
    constantTable[11] = ((0x2a ^ 0x5f));
    // 1 << 2 = 4, Command.OK.
    constantTable[12] = (" ".length() << (" ".length() << " ".length()));
    constantTable[13] = ((0x81 ^ 0x84));
    constantTable[14] = ((0x97 ^ 0x8a) << (" ".length() << " ".length()));
    constantTable[15] = ("   ".length() << " ".length());
    // 0x32 ^ 0x35 = 7, Command.EXIT.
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
    // -1, the value stored for a flag that is off.
    constantTable[94] = (-" ".length());
    constantTable[95] = (-(0xa7 ^ 0xab));
  }

  /**
   * Resets every field to zero or false, not to the cinitclone() defaults. It also drops the
   * table, so the constructor and the encoded*() methods fail until cinitclone() runs again.
   */
  public static void clears() {
    pageCount = (pageSize = (cacheLimit = (retryCount = (timeoutSeconds = 0))));
    expiryMillis = 0L;
    hitCount = (missCount = (evictCount = (loadCount = 0)));
    useCompression = (useChecksum = (useLogging = false));
    constantTable = null;
  }

}
