/*
 * Edits and stores five integer settings (width, height, depth, top margin, left margin) that are
 * kept in public static fields, so their values outlive any one form instance. The class
 * initializer fills an integer table and seeds every setting from it. load() then replaces the
 * settings with five ints read from a named record, when that record can be read. Building the
 * form seeds one text field per setting from the statics and attaches two commands, with this form
 * as their listener. On save, all five fields are parsed first; the statics are then updated,
 * serialized in the order load() reads them, written back under the same record name and a message
 * is logged, and every command except a save with bad input ends by switching the display to the
 * game canvas. Every label, title, record name and log text is assembled at run time from bytes
 * whose sizes, positions and values come from the integer table, so that table must be filled
 * before any of this runs.
 */
package app.settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * Acts as its own command listener, so the two commands added in the constructor are delivered to
 * commandAction below.
 */
public class SettingsForm3 extends Form implements CommandListener
{
   /**
    * One edit field per setting, created in the constructor with its text taken from the matching
    * static; commandAction reads them back with getString.
    */
   private TextField widthField;
   private TextField heightField;
   private TextField depthField;
   private TextField marginTopField;
   private TextField marginLeftField;

   /**
    * Compared by reference in commandAction, so only this exact Command object triggers a save;
    * any other command only closes the form.
    */
   private Command saveCommand;
   private Command cancelCommand;

   /**
    * Current settings; public and static so that load, save, cinitclone and clears all act on one
    * shared copy, whether or not a form exists. commandAction writes them only after all five
    * fields have parsed.
    */
   public static int width;
   public static int height;
   public static int depth;
   public static int marginTop;
   public static int marginLeft;

   /**
    * Every array size, index and byte value in this class is taken from this table. It is null
    * after clears(), so cinitclone() must run again before the constructor, load() or a save,
    * because all of them index it.
    */
   private static int[] constantTable;

   /**
    * Runs once when the class is first initialized: it calls Static.regClass with 122 and then
    * cinitclone(), so the table and the default settings exist before any constructor or load()
    * call.
    */
   static 
   {
      Static.regClass(122);
      cinitclone();
   }

   /**
    * Refills the table and resets all five settings to its first entry; because it is public, it
    * can be called after clears() to make the class usable again.
    */
   public static void cinitclone()
   {
      // Must come first, because the five assignments below read constantTable[0] and would fail
      // on a null table.
      initConstantTable();
      // All five settings start from this same value; load() overwrites them only when a stored
      // record is found and read.
      width = constantTable[0];
      height = constantTable[0];
      depth = constantTable[0];
      marginTop = constantTable[0];
      marginLeft = constantTable[0];
   }

   /**
    * Builds the form from the statics as they are at this moment, so load() has to run first for
    * stored values to appear; nothing here refreshes the fields later.
    */
   public SettingsForm3()
   {
      // Hands the string made by StringDecoder.bytesToString to lib.Form's constructor;
      // titleBytes() needs only the static table, which the class initializer has already filled.
      super(StringDecoder.bytesToString(titleBytes()));

      // Each label is built in a fresh array whose size, positions and values all come from the
      // table. The size entry must exceed every index written, or the store throws
      // ArrayIndexOutOfBoundsException, and each value is cast to byte, so only its low eight bits
      // are kept.
      byte[] dummy = new byte[constantTable[24]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[25];
      dummy[constantTable[5]] = (byte)constantTable[2];
      dummy[constantTable[6]] = (byte)constantTable[26];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[13];
      dummy[constantTable[11]] = (byte)constantTable[2];
      dummy[constantTable[12]] = (byte)constantTable[27];
      dummy[constantTable[14]] = (byte)constantTable[2];
      dummy[constantTable[15]] = (byte)constantTable[28];
      dummy[constantTable[17]] = (byte)constantTable[2];
      dummy[constantTable[19]] = (byte)constantTable[10];
      dummy[constantTable[21]] = (byte)constantTable[2];
      dummy[constantTable[22]] = (byte)constantTable[29];
      dummy[constantTable[1]] = (byte)constantTable[2];
      dummy[constantTable[30]] = (byte)constantTable[29];
      dummy[constantTable[31]] = (byte)constantTable[2];
      dummy[constantTable[16]] = (byte)constantTable[13];
      dummy[constantTable[32]] = (byte)constantTable[2];
      dummy[constantTable[33]] = (byte)constantTable[34];
      dummy[constantTable[35]] = (byte)constantTable[2];
      dummy[constantTable[36]] = (byte)constantTable[37];
      // TextField takes a label, initial text, a maximum size and input constraints, the last two
      // read from the table. Under the lcdui contract the constructor throws
      // IllegalArgumentException if the text from String.valueOf does not fit them, so a setting
      // with too many digits stops the form from being built.
      widthField = new TextField(StringDecoder.bytesToString(dummy), String.valueOf(width), constantTable[9], constantTable[5]);

      // The five label arrays are identical except for the byte at position constantTable[33],
      // which gets constantTable[38] here instead of the width label's constantTable[34]. A change
      // to the shared part must therefore be repeated in all five blocks.
      dummy = new byte[constantTable[24]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[25];
      dummy[constantTable[5]] = (byte)constantTable[2];
      dummy[constantTable[6]] = (byte)constantTable[26];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[13];
      dummy[constantTable[11]] = (byte)constantTable[2];
      dummy[constantTable[12]] = (byte)constantTable[27];
      dummy[constantTable[14]] = (byte)constantTable[2];
      dummy[constantTable[15]] = (byte)constantTable[28];
      dummy[constantTable[17]] = (byte)constantTable[2];
      dummy[constantTable[19]] = (byte)constantTable[10];
      dummy[constantTable[21]] = (byte)constantTable[2];
      dummy[constantTable[22]] = (byte)constantTable[29];
      dummy[constantTable[1]] = (byte)constantTable[2];
      dummy[constantTable[30]] = (byte)constantTable[29];
      dummy[constantTable[31]] = (byte)constantTable[2];
      dummy[constantTable[16]] = (byte)constantTable[13];
      dummy[constantTable[32]] = (byte)constantTable[2];
      dummy[constantTable[33]] = (byte)constantTable[38];
      dummy[constantTable[35]] = (byte)constantTable[2];
      dummy[constantTable[36]] = (byte)constantTable[37];
      heightField = new TextField(StringDecoder.bytesToString(dummy), String.valueOf(height), constantTable[9], constantTable[5]);

      dummy = new byte[constantTable[24]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[25];
      dummy[constantTable[5]] = (byte)constantTable[2];
      dummy[constantTable[6]] = (byte)constantTable[26];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[13];
      dummy[constantTable[11]] = (byte)constantTable[2];
      dummy[constantTable[12]] = (byte)constantTable[27];
      dummy[constantTable[14]] = (byte)constantTable[2];
      dummy[constantTable[15]] = (byte)constantTable[28];
      dummy[constantTable[17]] = (byte)constantTable[2];
      dummy[constantTable[19]] = (byte)constantTable[10];
      dummy[constantTable[21]] = (byte)constantTable[2];
      dummy[constantTable[22]] = (byte)constantTable[29];
      dummy[constantTable[1]] = (byte)constantTable[2];
      dummy[constantTable[30]] = (byte)constantTable[29];
      dummy[constantTable[31]] = (byte)constantTable[2];
      dummy[constantTable[16]] = (byte)constantTable[13];
      dummy[constantTable[32]] = (byte)constantTable[2];
      dummy[constantTable[33]] = (byte)constantTable[39];
      dummy[constantTable[35]] = (byte)constantTable[2];
      dummy[constantTable[36]] = (byte)constantTable[37];
      depthField = new TextField(StringDecoder.bytesToString(dummy), String.valueOf(depth), constantTable[9], constantTable[5]);

      dummy = new byte[constantTable[24]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[25];
      dummy[constantTable[5]] = (byte)constantTable[2];
      dummy[constantTable[6]] = (byte)constantTable[26];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[13];
      dummy[constantTable[11]] = (byte)constantTable[2];
      dummy[constantTable[12]] = (byte)constantTable[27];
      dummy[constantTable[14]] = (byte)constantTable[2];
      dummy[constantTable[15]] = (byte)constantTable[28];
      dummy[constantTable[17]] = (byte)constantTable[2];
      dummy[constantTable[19]] = (byte)constantTable[10];
      dummy[constantTable[21]] = (byte)constantTable[2];
      dummy[constantTable[22]] = (byte)constantTable[29];
      dummy[constantTable[1]] = (byte)constantTable[2];
      dummy[constantTable[30]] = (byte)constantTable[29];
      dummy[constantTable[31]] = (byte)constantTable[2];
      dummy[constantTable[16]] = (byte)constantTable[13];
      dummy[constantTable[32]] = (byte)constantTable[2];
      dummy[constantTable[33]] = (byte)constantTable[40];
      dummy[constantTable[35]] = (byte)constantTable[2];
      dummy[constantTable[36]] = (byte)constantTable[37];
      marginTopField = new TextField(StringDecoder.bytesToString(dummy), String.valueOf(marginTop), constantTable[9], constantTable[5]);

      dummy = new byte[constantTable[24]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[25];
      dummy[constantTable[5]] = (byte)constantTable[2];
      dummy[constantTable[6]] = (byte)constantTable[26];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[13];
      dummy[constantTable[11]] = (byte)constantTable[2];
      dummy[constantTable[12]] = (byte)constantTable[27];
      dummy[constantTable[14]] = (byte)constantTable[2];
      dummy[constantTable[15]] = (byte)constantTable[28];
      dummy[constantTable[17]] = (byte)constantTable[2];
      dummy[constantTable[19]] = (byte)constantTable[10];
      dummy[constantTable[21]] = (byte)constantTable[2];
      dummy[constantTable[22]] = (byte)constantTable[29];
      dummy[constantTable[1]] = (byte)constantTable[2];
      dummy[constantTable[30]] = (byte)constantTable[29];
      dummy[constantTable[31]] = (byte)constantTable[2];
      dummy[constantTable[16]] = (byte)constantTable[13];
      dummy[constantTable[32]] = (byte)constantTable[2];
      dummy[constantTable[33]] = (byte)constantTable[41];
      dummy[constantTable[35]] = (byte)constantTable[2];
      dummy[constantTable[36]] = (byte)constantTable[37];
      marginLeftField = new TextField(StringDecoder.bytesToString(dummy), String.valueOf(marginLeft), constantTable[9], constantTable[5]);

      // Sets only the order in which the fields are shown; the record layout is fixed separately
      // by the writeInt and readInt order.
      append(widthField);
      append(heightField);
      append(depthField);
      append(marginTopField);
      append(marginLeftField);

      // The six positions set in this save label get the same values at the same positions in the
      // confirmation message built in commandAction.
      dummy = new byte[constantTable[11]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[42];
      dummy[constantTable[5]] = (byte)constantTable[3];
      dummy[constantTable[6]] = (byte)constantTable[43];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[44];
      // Command takes a label, a type and a priority; both numbers are read from the table.
      saveCommand = new Command(StringDecoder.bytesToString(dummy), constantTable[8], constantTable[3]);

      dummy = new byte[constantTable[17]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[45];
      dummy[constantTable[5]] = (byte)constantTable[2];
      dummy[constantTable[6]] = (byte)constantTable[46];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[47];
      dummy[constantTable[11]] = (byte)constantTable[2];
      dummy[constantTable[12]] = (byte)constantTable[48];
      dummy[constantTable[14]] = (byte)constantTable[2];
      dummy[constantTable[15]] = (byte)constantTable[23];
      // Both the type and the priority of the cancel command come from constantTable[5], the same
      // entry that also serves as an index and as the fields' constraint value.
      cancelCommand = new Command(StringDecoder.bytesToString(dummy), constantTable[5], constantTable[5]);

      // Both commands go on this form, and commandAction tells them apart only by comparing
      // against saveCommand.
      addCommand(saveCommand);
      addCommand(cancelCommand);

      setCommandListener(this);
   }

   // Encoded form title, built before the superclass constructor runs.
   private static byte[] titleBytes() {
      // Sized by constantTable[1], an entry that is also used as an index in the longer arrays
      // elsewhere, so changing it alters every array that uses it.
      byte[] dummy = new byte[constantTable[1]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[4];
      dummy[constantTable[5]] = (byte)constantTable[2];
      dummy[constantTable[6]] = (byte)constantTable[7];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[10];
      dummy[constantTable[11]] = (byte)constantTable[2];
      dummy[constantTable[12]] = (byte)constantTable[13];
      dummy[constantTable[14]] = (byte)constantTable[3];
      dummy[constantTable[15]] = (byte)constantTable[16];
      dummy[constantTable[17]] = (byte)constantTable[18];
      dummy[constantTable[19]] = (byte)constantTable[20];
      dummy[constantTable[21]] = (byte)constantTable[2];
      dummy[constantTable[22]] = (byte)constantTable[23];
      return dummy;
   }

   /**
    * Replaces the five settings with the values in the stored record. It is package-private and no
    * code in this class calls it, so the caller decides when stored values take effect, and it
    * must run before a form is built for those values to show.
    */
   static void load() {
      // The record name is built byte for byte the same way as in the save path of commandAction.
      // The two blocks must stay identical, or load() will look up a different record from the one
      // that was saved.
      byte[] dummy = new byte[constantTable[49]];
      dummy[constantTable[2]] = (byte)constantTable[2];
      dummy[constantTable[3]] = (byte)constantTable[27];
      dummy[constantTable[5]] = (byte)constantTable[2];
      dummy[constantTable[6]] = (byte)constantTable[50];
      dummy[constantTable[8]] = (byte)constantTable[2];
      dummy[constantTable[9]] = (byte)constantTable[23];
      dummy[constantTable[11]] = (byte)constantTable[2];
      dummy[constantTable[12]] = (byte)constantTable[23];
      dummy[constantTable[14]] = (byte)constantTable[2];
      dummy[constantTable[15]] = (byte)constantTable[10];
      dummy[constantTable[17]] = (byte)constantTable[2];
      dummy[constantTable[19]] = (byte)constantTable[51];
      dummy[constantTable[21]] = (byte)constantTable[2];
      dummy[constantTable[22]] = (byte)constantTable[52];
      dummy[constantTable[1]] = (byte)constantTable[2];
      dummy[constantTable[30]] = (byte)constantTable[27];
      dummy[constantTable[31]] = (byte)constantTable[2];
      dummy[constantTable[16]] = (byte)constantTable[28];
      dummy[constantTable[32]] = (byte)constantTable[2];
      dummy[constantTable[33]] = (byte)constantTable[10];
      dummy[constantTable[35]] = (byte)constantTable[2];
      dummy[constantTable[36]] = (byte)constantTable[29];
      dummy[constantTable[24]] = (byte)constantTable[2];
      dummy[constantTable[53]] = (byte)constantTable[29];
      byte[] data;

      // When readRecord returns null, the settings keep their current values, such as the
      // cinitclone() defaults.
      if((data = RecordStorage.readRecord(StringDecoder.bytesToString(dummy))) != null) {
         ByteArrayInputStream bais = new ByteArrayInputStream(data);
         DataInputStream dis = new DataInputStream(bais);
         try {
            // Reads five big-endian ints (20 bytes) in the order commandAction writes them. A
            // short record makes readInt throw EOFException, which the empty catch swallows: with
            // 12 bytes, width, height and depth take the stored values while marginTop and
            // marginLeft keep their old ones.
            width = dis.readInt();
            height = dis.readInt();
            depth = dis.readInt();
            marginTop = dis.readInt();
            marginLeft = dis.readInt();
            dis.close();
            bais.close();
         } catch(Exception e) {
         }
      }
   }

   /**
    * Receives the chosen command. Only saveCommand does any work; any other command leaves the
    * statics and the record unchanged but does not reset the text typed into the fields.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      if(command == saveCommand) {
         // All fields are parsed before any static changes. If one fails to parse, the statics
         // and the stored record stay as they were and the form stays open for correction.
         int newWidth, newHeight, newDepth, newMarginTop, newMarginLeft;
         try {
            // Integer.parseInt accepts an optional leading minus sign but rejects empty text,
            // spaces and values beyond the int range, so input such as "12a" or "" throws
            // NumberFormatException here.
            newWidth = Integer.parseInt(widthField.getString());
            newHeight = Integer.parseInt(heightField.getString());
            newDepth = Integer.parseInt(depthField.getString());
            newMarginTop = Integer.parseInt(marginTopField.getString());
            newMarginLeft = Integer.parseInt(marginLeftField.getString());
         } catch (NumberFormatException e) {
            // Returning early skips the display switch at the end of the method, which is what
            // keeps the form on screen.
            return;
         }
         // DataOutputStream passes each byte straight to the ByteArrayOutputStream, so after the
         // five writeInt calls toByteArray already holds all 20 bytes, even though flush runs only
         // after the write.
         OutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos);

         try {
            // The statics are set before serializing, so a failure in writeRecord leaves the new
            // values in memory and the previous record in storage.
            width = newWidth;
            height = newHeight;
            depth = newDepth;
            marginTop = newMarginTop;
            marginLeft = newMarginLeft;
            // This write order is the record layout that load() reads: width, height, depth,
            // marginTop, marginLeft, four bytes each. Changing it here without changing load()
            // would mix up the settings.
            dos.writeInt(width);
            dos.writeInt(height);
            dos.writeInt(depth);
            dos.writeInt(marginTop);
            dos.writeInt(marginLeft);
            // Must match the record name built in load() byte for byte.
            byte[] dummy = new byte[constantTable[49]];
            dummy[constantTable[2]] = (byte)constantTable[2];
            dummy[constantTable[3]] = (byte)constantTable[27];
            dummy[constantTable[5]] = (byte)constantTable[2];
            dummy[constantTable[6]] = (byte)constantTable[50];
            dummy[constantTable[8]] = (byte)constantTable[2];
            dummy[constantTable[9]] = (byte)constantTable[23];
            dummy[constantTable[11]] = (byte)constantTable[2];
            dummy[constantTable[12]] = (byte)constantTable[23];
            dummy[constantTable[14]] = (byte)constantTable[2];
            dummy[constantTable[15]] = (byte)constantTable[10];
            dummy[constantTable[17]] = (byte)constantTable[2];
            dummy[constantTable[19]] = (byte)constantTable[51];
            dummy[constantTable[21]] = (byte)constantTable[2];
            dummy[constantTable[22]] = (byte)constantTable[52];
            dummy[constantTable[1]] = (byte)constantTable[2];
            dummy[constantTable[30]] = (byte)constantTable[27];
            dummy[constantTable[31]] = (byte)constantTable[2];
            dummy[constantTable[16]] = (byte)constantTable[28];
            dummy[constantTable[32]] = (byte)constantTable[2];
            dummy[constantTable[33]] = (byte)constantTable[10];
            dummy[constantTable[35]] = (byte)constantTable[2];
            dummy[constantTable[36]] = (byte)constantTable[29];
            dummy[constantTable[24]] = (byte)constantTable[2];
            dummy[constantTable[53]] = (byte)constantTable[29];
            // Stores the 20 serialized bytes under that name; if writeRecord throws, the catch
            // below skips the log call that follows.
            RecordStorage.writeRecord(StringDecoder.bytesToString(dummy), ((ByteArrayOutputStream)baos).toByteArray());
            dos.flush();
            baos.flush();
            // Builds the text passed to GameEngine.logMessage. It runs only when writeRecord
            // returned normally, so the log line marks a completed write.
            dummy = new byte[constantTable[54]];
            dummy[constantTable[2]] = (byte)constantTable[2];
            dummy[constantTable[3]] = (byte)constantTable[42];
            dummy[constantTable[5]] = (byte)constantTable[3];
            dummy[constantTable[6]] = (byte)constantTable[43];
            dummy[constantTable[8]] = (byte)constantTable[2];
            dummy[constantTable[9]] = (byte)constantTable[44];
            dummy[constantTable[11]] = (byte)constantTable[2];
            dummy[constantTable[12]] = (byte)constantTable[13];
            dummy[constantTable[14]] = (byte)constantTable[2];
            dummy[constantTable[15]] = (byte)constantTable[55];
            dummy[constantTable[17]] = (byte)constantTable[2];
            dummy[constantTable[19]] = (byte)constantTable[7];
            dummy[constantTable[21]] = (byte)constantTable[2];
            dummy[constantTable[22]] = (byte)constantTable[10];
            dummy[constantTable[1]] = (byte)constantTable[2];
            dummy[constantTable[30]] = (byte)constantTable[13];
            dummy[constantTable[31]] = (byte)constantTable[3];
            dummy[constantTable[16]] = (byte)constantTable[16];
            dummy[constantTable[32]] = (byte)constantTable[18];
            dummy[constantTable[33]] = (byte)constantTable[20];
            dummy[constantTable[35]] = (byte)constantTable[2];
            dummy[constantTable[36]] = (byte)constantTable[23];
            dummy[constantTable[24]] = (byte)constantTable[2];
            dummy[constantTable[53]] = (byte)constantTable[13];
            dummy[constantTable[49]] = (byte)constantTable[2];
            dummy[constantTable[56]] = (byte)constantTable[23];
            dummy[constantTable[57]] = (byte)constantTable[2];
            dummy[constantTable[58]] = (byte)constantTable[46];
            dummy[constantTable[59]] = (byte)constantTable[2];
            dummy[constantTable[60]] = (byte)constantTable[7];
            dummy[constantTable[18]] = (byte)constantTable[2];
            dummy[constantTable[61]] = (byte)constantTable[51];
            dummy[constantTable[13]] = (byte)constantTable[2];
            dummy[constantTable[62]] = (byte)constantTable[46];
            dummy[constantTable[63]] = (byte)constantTable[2];
            dummy[constantTable[64]] = (byte)constantTable[13];
            dummy[constantTable[65]] = (byte)constantTable[2];
            dummy[constantTable[66]] = (byte)constantTable[55];
            dummy[constantTable[67]] = (byte)constantTable[2];
            dummy[constantTable[68]] = (byte)constantTable[69];
            dummy[constantTable[70]] = (byte)constantTable[2];
            dummy[constantTable[71]] = (byte)constantTable[51];
            dummy[constantTable[72]] = (byte)constantTable[2];
            dummy[constantTable[73]] = (byte)constantTable[52];
            GameEngine.logMessage(StringDecoder.bytesToString(dummy));
         }
         catch (Exception e){}
      }
      // Runs for every command and after a failed write, so the form closes back to the game
      // canvas unless a field could not be parsed.
      Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
   }

   // Fills the table of integer constants used to build the encoded strings.
   private static void initConstantTable() {
      // Fills 74 entries, each computed at run time from XOR, shifts and the lengths of literals
      // made only of spaces. Entries serve as array sizes, indexes and byte values, so changing
      // one alters every string that uses it, and adding an entry needs a larger size here.
      constantTable = new int[74];
      // This first entry is the starting value that cinitclone() gives all five settings.
      constantTable[0] = -" ".length();
      constantTable[1] = (0x90 ^ 0x97) << " ".length();
      constantTable[2] = (7 ^ 0xc) << "   ".length() & ~((0xab ^ 0xa0) << "   ".length());
      constantTable[3] = " ".length();
      constantTable[4] = 0x73 ^ 0x30;
      constantTable[5] = " ".length() << " ".length();
      constantTable[6] = "   ".length();
      constantTable[7] = -(0x61 ^ 0x41);
      constantTable[8] = " ".length() << (" ".length() << " ".length());
      constantTable[9] = 0x37 ^ 0x32;
      constantTable[10] = 0xe3 ^ 0x8a;
      constantTable[11] = "   ".length() << " ".length();
      constantTable[12] = 0x55 ^ 0x52;
      constantTable[13] = " ".length() << (0xaa ^ 0xaf);
      constantTable[14] = " ".length() << "   ".length();
      constantTable[15] = 0x9e ^ 0x97;
      constantTable[16] = 0x43 ^ 0x52;
      constantTable[17] = (0x2a ^ 0x2f) << " ".length();
      constantTable[18] = (0xbe ^ 0xb1) << " ".length();
      constantTable[19] = 0x98 ^ 0x93;
      constantTable[20] = -(0xc8 ^ 0x81);
      constantTable[21] = "   ".length() << (" ".length() << " ".length());
      constantTable[22] = 0x98 ^ 0x95;
      constantTable[23] = (0x8e ^ 0x93) << (" ".length() << " ".length());
      constantTable[24] = (0xb9 ^ 0xb2) << " ".length();
      constantTable[25] = 0x3f ^ 0x76;
      constantTable[26] = (6 ^ 0x17) << (" ".length() << " ".length());
      constantTable[27] = 3 ^ 0x50;
      constantTable[28] = 0x75 ^ 0x1e;
      constantTable[29] = (0xa6 ^ 0xbd) << (" ".length() << " ".length());
      constantTable[30] = 0x38 ^ 0x37;
      constantTable[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constantTable[32] = (0x27 ^ 0x2e) << " ".length();
      constantTable[33] = 0x5e ^ 0x4d;
      constantTable[34] = 0xf ^ 0x3e;
      constantTable[35] = (0xa6 ^ 0xa3) << (" ".length() << " ".length());
      constantTable[36] = 0xb6 ^ 0xa3;
      constantTable[37] = (0x88 ^ 0x95) << " ".length();
      constantTable[38] = (0x62 ^ 0x7b) << " ".length();
      constantTable[39] = 0xa6 ^ 0x95;
      constantTable[40] = (0x6b ^ 0x66) << (" ".length() << " ".length());
      constantTable[41] = 0x34 ^ 1;
      constantTable[42] = (0x52 ^ 0x41) << (" ".length() << " ".length());
      constantTable[43] = -(0xfe ^ 0xae);
      constantTable[44] = 0x24 ^ 0x51;
      constantTable[45] = (0x95 ^ 0x80) << (" ".length() << " ".length());
      constantTable[46] = (0x6f ^ 0x62) << "   ".length();
      constantTable[47] = 0x5e ^ 0x31;
      constantTable[48] = -(0xdd ^ 0xc2);
      constantTable[49] = "   ".length() << "   ".length();
      constantTable[50] = 0x75 ^ 0x10;
      constantTable[51] = (0x92 ^ 0xa5) << " ".length();
      constantTable[52] = 0x26 ^ 0x41;
      constantTable[53] = 0xb0 ^ 0xa7;
      constantTable[54] = (0xa4 ^ 0xaf) << (" ".length() << " ".length());
      constantTable[55] = 0xa3 ^ 0xc0;
      constantTable[56] = 0x79 ^ 0x60;
      constantTable[57] = (0xc8 ^ 0xc5) << " ".length();
      constantTable[58] = 0x15 ^ 0xe;
      constantTable[59] = (0x61 ^ 0x66) << (" ".length() << " ".length());
      constantTable[60] = 0xad ^ 0xb0;
      constantTable[61] = 0xb4 ^ 0xab;
      constantTable[62] = 0x3f ^ 0x1e;
      constantTable[63] = (0xe ^ 0x1f) << " ".length();
      constantTable[64] = 0x95 ^ 0xb6;
      constantTable[65] = (0x3b ^ 0x32) << (" ".length() << " ".length());
      constantTable[66] = 0x7b ^ 0x5e;
      constantTable[67] = (0x43 ^ 0x50) << " ".length();
      constantTable[68] = 0x45 ^ 0x62;
      constantTable[69] = -(0x67 ^ 0x6b);
      constantTable[70] = (0xb3 ^ 0xb6) << "   ".length();
      constantTable[71] = 0x4c ^ 0x65;
      constantTable[72] = (0xd4 ^ 0xc1) << " ".length();
      constantTable[73] = 0x9c ^ 0xb7;
   }

   /**
    * Resets all five settings to zero rather than to the cinitclone() value, and drops the table.
    * Until cinitclone() runs again, the constructor, load() and a save cannot build their strings.
    */
   public static void clears() {
      width = 0;
      height = 0;
      depth = 0;
      marginTop = 0;
      marginLeft = 0;
      constantTable = null;
   }
}
