/*
 * Keeps a list of text notes in memory, shows it on screen, and saves it to a record store on
 * request. The constructor loads record 1 of the store, splits it at a separator into the static
 * notes vector, and builds five commands. showNotes puts up either a List of the notes or, when
 * there are none, a Form with a message. commandAction handles every command on those screens:
 * sync writes all notes back as one joined string and switches to GameCanvas.instance; add, save
 * and cancel edit the vector and rebuild the view; delete removes the selected note. The vector
 * and the int table are static and shared by all instances. clears() nulls both, and initStatics()
 * must run again before any other member is used.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Listens to every screen it builds, so commandAction tells the screens apart only by which of its
 * Command objects fired.
 */
public final class NoteListScreen implements CommandListener {
   private Command syncCommand;
   private Command addCommand;
   private Command deleteCommand;
   private Command saveCommand;
   private Command cancelCommand;
   /**
    * Rebuilt on each showNotes call that has notes; delete works on the List built most recently.
    */
   private List noteList;
   /**
    * Rebuilt each time add is chosen, so text typed earlier and cancelled is not kept.
    */
   private Form addForm;
   private Form listForm;
   private TextField noteField;
   /**
    * Stays null if the image never loaded; List.append accepts a null image.
    */
   private Image icon;
   /**
    * Shared by every instance; loadNotes appends to it without clearing, and add, save and delete
    * change it in memory only until the next sync.
    */
   private static Vector notes;
   /**
    * Holds the constants this class uses as array sizes, indices, byte values and call arguments;
    * for example intTable[1] is 0, intTable[2] is 1 and intTable[86] is -1.
    */
   private static int[] intTable;

   static {
      Static.regClass(81);
      // Runs once at class load, so the table and vector exist before any constructor or static
      // method reads them.
      initStatics();
   }

   /**
    * Fills the table before creating the vector; calling it again restores state after clears()
    * and discards every note held in memory.
    */
   public static void initStatics() {
      initIntTable();
      notes = new Vector();
   }

   /**
    * Needs intTable already filled, which the static initializer does, since every label and
    * argument below is read from it.
    */
   public NoteListScreen() {
      // Loads the saved notes before any screen exists, so the first showNotes already lists them.
      loadNotes();
      // Each label is built as a byte array whose length and entries come from the table, and
      // decodePairs turns it into the Command label; for example this array has intTable[0] = 8
      // bytes.
      byte[] syncLabel = new byte[intTable[0]];
      syncLabel[intTable[1]] = (byte) intTable[1];
      syncLabel[intTable[2]] = (byte) intTable[3];
      syncLabel[intTable[4]] = (byte) intTable[1];
      syncLabel[intTable[5]] = (byte) intTable[6];
      syncLabel[intTable[7]] = (byte) intTable[1];
      syncLabel[intTable[8]] = (byte) intTable[9];
      syncLabel[intTable[10]] = (byte) intTable[1];
      syncLabel[intTable[11]] = (byte) intTable[12];
      // The type argument intTable[11] is 7, which MIDP defines as Command.EXIT, and the priority
      // intTable[2] is 1.
      this.syncCommand =
         new Command(
            StringDecoder.decodePairs(syncLabel), intTable[11], intTable[2]
         );
      byte[] addLabel = new byte[intTable[0]];
      addLabel[intTable[1]] = (byte) intTable[1];
      addLabel[intTable[2]] = (byte) intTable[13];
      addLabel[intTable[4]] = (byte) intTable[1];
      addLabel[intTable[5]] = (byte) intTable[14];
      addLabel[intTable[7]] = (byte) intTable[1];
      addLabel[intTable[8]] = (byte) intTable[15];
      addLabel[intTable[10]] = (byte) intTable[1];
      addLabel[intTable[11]] = (byte) intTable[16];
      // Type and priority are both intTable[2] = 1, which MIDP defines as Command.SCREEN.
      this.addCommand =
         new Command(StringDecoder.decodePairs(addLabel), intTable[2], intTable[2]);
      byte[] deleteLabel = new byte[intTable[10]];
      deleteLabel[intTable[1]] = (byte) intTable[1];
      deleteLabel[intTable[2]] = (byte) intTable[3];
      deleteLabel[intTable[4]] = (byte) intTable[1];
      deleteLabel[intTable[5]] = (byte) intTable[17];
      deleteLabel[intTable[7]] = (byte) intTable[1];
      deleteLabel[intTable[8]] = (byte) intTable[18];
      // Same type as add, but with priority intTable[4] = 2, so add is placed before delete when
      // the device orders commands.
      this.deleteCommand =
         new Command(StringDecoder.decodePairs(deleteLabel), intTable[2], intTable[4]);
      byte[] saveLabel = new byte[intTable[7]];
      saveLabel[intTable[1]] = (byte) intTable[1];
      saveLabel[intTable[2]] = (byte) intTable[19];
      saveLabel[intTable[4]] = (byte) intTable[1];
      saveLabel[intTable[5]] = (byte) intTable[20];
      // The type argument intTable[7] is 4, which MIDP defines as Command.OK.
      this.saveCommand = new Command(StringDecoder.decodePairs(saveLabel), intTable[7], intTable[2]);
      byte[] cancelLabel = new byte[intTable[10]];
      cancelLabel[intTable[1]] = (byte) intTable[1];
      cancelLabel[intTable[2]] = (byte) intTable[21];
      cancelLabel[intTable[4]] = (byte) intTable[22];
      cancelLabel[intTable[5]] = (byte) intTable[23];
      cancelLabel[intTable[7]] = (byte) intTable[1];
      cancelLabel[intTable[8]] = (byte) intTable[24];
      // Uses type 7, Command.EXIT, like sync; commandAction tells the two apart by object identity
      // and not by type.
      this.cancelCommand =
         new Command(StringDecoder.decodePairs(cancelLabel), intTable[11], intTable[2]);
   }

   /**
    * Chooses the screen by whether the vector has notes. Each call builds a new screen, adds the
    * commands that screen supports and makes it current on AppLoader.instance's Display.
    */
   public final void showNotes() {
      if (notes.size() > 0) {
         try {
            // Any failure to build the path or create the image is swallowed, so the list is still
            // shown and this.icon keeps its earlier value or null.
            byte[] iconPath = new byte[intTable[41]];
            iconPath[intTable[1]] = (byte) intTable[1];
            iconPath[intTable[2]] = (byte) intTable[74];
            iconPath[intTable[4]] = (byte) intTable[1];
            iconPath[intTable[5]] = (byte) intTable[77];
            iconPath[intTable[7]] = (byte) intTable[1];
            iconPath[intTable[8]] = (byte) intTable[76];
            iconPath[intTable[10]] = (byte) intTable[1];
            iconPath[intTable[11]] = (byte) intTable[74];
            iconPath[intTable[0]] = (byte) intTable[1];
            iconPath[intTable[26]] = (byte) intTable[43];
            iconPath[intTable[28]] = (byte) intTable[1];
            iconPath[intTable[29]] = (byte) intTable[55];
            iconPath[intTable[31]] = (byte) intTable[1];
            iconPath[intTable[32]] = (byte) intTable[73];
            iconPath[intTable[34]] = (byte) intTable[1];
            iconPath[intTable[35]] = (byte) intTable[50];
            iconPath[intTable[37]] = (byte) intTable[1];
            iconPath[intTable[38]] = (byte) intTable[9];
            iconPath[intTable[39]] = (byte) intTable[1];
            iconPath[intTable[40]] = (byte) intTable[12];
            this.icon =
               Image.createImage(
                  StringDecoder.decodePairs(iconPath)
               );
         } catch (Exception e) {
         }

         // Builds the same title bytes as the empty-list branch below, so both screens show the
         // same title.
         byte[] title = new byte[intTable[22]];
         title[intTable[1]] = (byte) intTable[1];
         title[intTable[2]] = (byte) intTable[25];
         title[intTable[4]] = (byte) intTable[1];
         title[intTable[5]] = (byte) intTable[18];
         title[intTable[7]] = (byte) intTable[1];
         title[intTable[8]] = (byte) intTable[9];
         title[intTable[10]] = (byte) intTable[1];
         title[intTable[11]] = (byte) intTable[14];
         title[intTable[0]] = (byte) intTable[1];
         title[intTable[26]] = (byte) intTable[27];
         title[intTable[28]] = (byte) intTable[1];
         title[intTable[29]] = (byte) intTable[30];
         title[intTable[31]] = (byte) intTable[1];
         title[intTable[32]] = (byte) intTable[33];
         title[intTable[34]] = (byte) intTable[1];
         title[intTable[35]] = (byte) intTable[36];
         title[intTable[37]] = (byte) intTable[1];
         title[intTable[38]] = (byte) intTable[14];
         title[intTable[39]] = (byte) intTable[1];
         title[intTable[40]] = (byte) intTable[27];
         title[intTable[41]] = (byte) intTable[1];
         title[intTable[42]] = (byte) intTable[43];
         title[intTable[44]] = (byte) intTable[1];
         title[intTable[45]] = (byte) intTable[6];
         title[intTable[46]] = (byte) intTable[1];
         title[intTable[47]] = (byte) intTable[27];
         title[intTable[48]] = (byte) intTable[1];
         title[intTable[49]] = (byte) intTable[50];
         title[intTable[51]] = (byte) intTable[1];
         title[intTable[52]] = (byte) intTable[43];
         // The list type intTable[5] is 3, which MIDP defines as List.IMPLICIT.
         this.noteList = new List(StringDecoder.decodePairs(title), intTable[5]);

         // Appends notes in vector order starting at index intTable[1] = 0, so list position i
         // matches vector index i when this screen is built.
         for (int index = intTable[1]; index < notes.size(); index++) {
            String note = (String)notes.elementAt(index);
            this.noteList.append(note, this.icon);
         }

         // Only this branch adds delete, so deleteCommand can fire only while noteList exists and
         // has been shown.
         this.noteList.addCommand(this.syncCommand);
         this.noteList.addCommand(this.addCommand);
         this.noteList.addCommand(this.deleteCommand);
         this.noteList.setCommandListener(this);
         Display.getDisplay(AppLoader.instance).setCurrent(this.noteList);
      } else {
         // With no notes, a Form with one text item replaces the list, and it offers only sync and
         // add.
         byte[] title = new byte[intTable[22]];
         title[intTable[1]] = (byte) intTable[1];
         title[intTable[2]] = (byte) intTable[25];
         title[intTable[4]] = (byte) intTable[1];
         title[intTable[5]] = (byte) intTable[18];
         title[intTable[7]] = (byte) intTable[1];
         title[intTable[8]] = (byte) intTable[9];
         title[intTable[10]] = (byte) intTable[1];
         title[intTable[11]] = (byte) intTable[14];
         title[intTable[0]] = (byte) intTable[1];
         title[intTable[26]] = (byte) intTable[27];
         title[intTable[28]] = (byte) intTable[1];
         title[intTable[29]] = (byte) intTable[30];
         title[intTable[31]] = (byte) intTable[1];
         title[intTable[32]] = (byte) intTable[33];
         title[intTable[34]] = (byte) intTable[1];
         title[intTable[35]] = (byte) intTable[36];
         title[intTable[37]] = (byte) intTable[1];
         title[intTable[38]] = (byte) intTable[14];
         title[intTable[39]] = (byte) intTable[1];
         title[intTable[40]] = (byte) intTable[27];
         title[intTable[41]] = (byte) intTable[1];
         title[intTable[42]] = (byte) intTable[43];
         title[intTable[44]] = (byte) intTable[1];
         title[intTable[45]] = (byte) intTable[6];
         title[intTable[46]] = (byte) intTable[1];
         title[intTable[47]] = (byte) intTable[27];
         title[intTable[48]] = (byte) intTable[1];
         title[intTable[49]] = (byte) intTable[50];
         title[intTable[51]] = (byte) intTable[1];
         title[intTable[52]] = (byte) intTable[43];
         this.listForm = new Form(StringDecoder.decodePairs(title));
         Form form = this.listForm;
         // This message array has intTable[53] = 50 entries, and index intTable[76] = 49 is the
         // last one set.
         byte[] emptyText = new byte[intTable[53]];
         emptyText[intTable[1]] = (byte) intTable[1];
         emptyText[intTable[2]] = (byte) intTable[21];
         emptyText[intTable[4]] = (byte) intTable[1];
         emptyText[intTable[5]] = (byte) intTable[54];
         emptyText[intTable[7]] = (byte) intTable[1];
         emptyText[intTable[8]] = (byte) intTable[24];
         emptyText[intTable[10]] = (byte) intTable[1];
         emptyText[intTable[11]] = (byte) intTable[27];
         emptyText[intTable[0]] = (byte) intTable[1];
         emptyText[intTable[26]] = (byte) intTable[55];
         emptyText[intTable[28]] = (byte) intTable[1];
         emptyText[intTable[29]] = (byte) intTable[14];
         emptyText[intTable[31]] = (byte) intTable[1];
         emptyText[intTable[32]] = (byte) intTable[15];
         emptyText[intTable[34]] = (byte) intTable[1];
         emptyText[intTable[35]] = (byte) intTable[16];
         emptyText[intTable[37]] = (byte) intTable[1];
         emptyText[intTable[38]] = (byte) intTable[27];
         emptyText[intTable[39]] = (byte) intTable[2];
         emptyText[intTable[40]] = (byte) intTable[38];
         emptyText[intTable[41]] = (byte) intTable[22];
         emptyText[intTable[42]] = (byte) intTable[56];
         emptyText[intTable[44]] = (byte) intTable[1];
         emptyText[intTable[45]] = (byte) intTable[57];
         emptyText[intTable[46]] = (byte) intTable[1];
         emptyText[intTable[47]] = (byte) intTable[27];
         emptyText[intTable[48]] = (byte) intTable[1];
         emptyText[intTable[49]] = (byte) intTable[55];
         emptyText[intTable[51]] = (byte) intTable[2];
         emptyText[intTable[52]] = (byte) intTable[58];
         emptyText[intTable[22]] = (byte) intTable[22];
         emptyText[intTable[59]] = (byte) intTable[54];
         emptyText[intTable[27]] = (byte) intTable[1];
         emptyText[intTable[60]] = (byte) intTable[9];
         emptyText[intTable[61]] = (byte) intTable[1];
         emptyText[intTable[62]] = (byte) intTable[12];
         emptyText[intTable[63]] = (byte) intTable[1];
         emptyText[intTable[64]] = (byte) intTable[27];
         emptyText[intTable[65]] = (byte) intTable[1];
         emptyText[intTable[66]] = (byte) intTable[43];
         emptyText[intTable[67]] = (byte) intTable[1];
         emptyText[intTable[68]] = (byte) intTable[6];
         emptyText[intTable[69]] = (byte) intTable[1];
         emptyText[intTable[70]] = (byte) intTable[27];
         emptyText[intTable[71]] = (byte) intTable[1];
         emptyText[intTable[72]] = (byte) intTable[50];
         emptyText[intTable[73]] = (byte) intTable[1];
         emptyText[intTable[74]] = (byte) intTable[43];
         emptyText[intTable[75]] = (byte) intTable[1];
         emptyText[intTable[76]] = (byte) intTable[27];
         form.append(StringDecoder.decodePairs(emptyText));
         // No delete command here, because the form has nothing to select.
         this.listForm.addCommand(this.syncCommand);
         this.listForm.addCommand(this.addCommand);
         this.listForm.setCommandListener(this);
         Display.getDisplay(AppLoader.instance).setCurrent(this.listForm);
      }
   }

   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // The checks are separate ifs, not else-ifs; this works because each Command is a different
      // object, so at most one branch matches.
      if (command == this.syncCommand) {
         byte[] storeName = new byte[intTable[31]];
         storeName[intTable[1]] = (byte) intTable[1];
         storeName[intTable[2]] = (byte) intTable[57];
         storeName[intTable[4]] = (byte) intTable[1];
         storeName[intTable[5]] = (byte) intTable[78];
         storeName[intTable[7]] = (byte) intTable[1];
         storeName[intTable[8]] = (byte) intTable[79];
         storeName[intTable[10]] = (byte) intTable[1];
         storeName[intTable[11]] = (byte) intTable[57];
         storeName[intTable[0]] = (byte) intTable[1];
         storeName[intTable[26]] = (byte) intTable[30];
         storeName[intTable[28]] = (byte) intTable[1];
         storeName[intTable[29]] = (byte) intTable[55];
         // The whole store is dropped first so the save below starts from a fresh store and
         // rewrites record 1. A failed delete is swallowed; a failed save leaves the list open and
         // shows no message.
         deleteStore(StringDecoder.decodePairs(storeName));
         // A non-empty list is written as each note followed by the separator, so the stored
         // string always ends with one; loadNotes relies on that ending.
         if (notes.size() > 0) {
            StringBuffer buffer = new StringBuffer();

            // Each note is written followed by the separator
            for (int index = intTable[1]; index < notes.size(); index++) {
               String note = (String)notes.elementAt(index);
               StringBuilder builder =
                  new StringBuilder(String.valueOf(note));
               // Rebuilt for every note; it has intTable[4] = 2 bytes, matching the separator that
               // loadNotes decodes.
               byte[] separator = new byte[intTable[4]];
               separator[intTable[1]] = (byte) intTable[1];
               separator[intTable[2]] = (byte) intTable[72];
               buffer.append(
                  builder.append(StringDecoder.decodePairs(separator)).toString()
               );
            }

            // The id argument is intTable[2] = 1, the record that saveRecord writes.
            if (!saveRecord(intTable[2], buffer.toString())) {
               return;
            }
         } else {
            // With no notes an empty string is saved. getRecord then returns no data, the String
            // constructor in loadRecord throws, and the default comes back, which loadNotes treats
            // as no notes.
            if (!saveRecord(intTable[2], "")) {
               return;
            }
         }

         // Reached only when the save succeeded. It leaves the notes screens for
         // GameCanvas.instance, then logs the decoded message through GameLoop.log.
         Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
         byte[] message = new byte[intTable[63]];
         message[intTable[1]] = (byte) intTable[2];
         message[intTable[2]] = (byte) intTable[37];
         message[intTable[4]] = (byte) intTable[1];
         message[intTable[5]] = (byte) intTable[54];
         message[intTable[7]] = (byte) intTable[1];
         message[intTable[8]] = (byte) intTable[27];
         message[intTable[10]] = (byte) intTable[1];
         message[intTable[11]] = (byte) intTable[80];
         message[intTable[0]] = (byte) intTable[2];
         message[intTable[26]] = (byte) intTable[58];
         message[intTable[28]] = (byte) intTable[1];
         message[intTable[29]] = (byte) intTable[78];
         message[intTable[31]] = (byte) intTable[1];
         message[intTable[32]] = (byte) intTable[27];
         message[intTable[34]] = (byte) intTable[1];
         message[intTable[35]] = (byte) intTable[55];
         message[intTable[37]] = (byte) intTable[1];
         message[intTable[38]] = (byte) intTable[14];
         message[intTable[39]] = (byte) intTable[1];
         message[intTable[40]] = (byte) intTable[81];
         message[intTable[41]] = (byte) intTable[1];
         message[intTable[42]] = (byte) intTable[9];
         message[intTable[44]] = (byte) intTable[1];
         message[intTable[45]] = (byte) intTable[14];
         message[intTable[46]] = (byte) intTable[1];
         message[intTable[47]] = (byte) intTable[27];
         message[intTable[48]] = (byte) intTable[1];
         message[intTable[49]] = (byte) intTable[36];
         message[intTable[51]] = (byte) intTable[1];
         message[intTable[52]] = (byte) intTable[82];
         message[intTable[22]] = (byte) intTable[1];
         message[intTable[59]] = (byte) intTable[9];
         message[intTable[27]] = (byte) intTable[1];
         message[intTable[60]] = (byte) intTable[12];
         message[intTable[61]] = (byte) intTable[1];
         message[intTable[62]] = (byte) intTable[60];
         GameLoop.log(
            StringDecoder.decodePairs(message)
         );
      }

      if (command == this.addCommand) {
         // The title array has intTable[48] = 26 bytes, filled up to index intTable[47] = 25.
         byte[] formTitle = new byte[intTable[48]];
         formTitle[intTable[1]] = (byte) intTable[1];
         formTitle[intTable[2]] = (byte) intTable[13];
         formTitle[intTable[4]] = (byte) intTable[1];
         formTitle[intTable[5]] = (byte) intTable[14];
         formTitle[intTable[7]] = (byte) intTable[1];
         formTitle[intTable[8]] = (byte) intTable[15];
         formTitle[intTable[10]] = (byte) intTable[1];
         formTitle[intTable[11]] = (byte) intTable[16];
         formTitle[intTable[0]] = (byte) intTable[1];
         formTitle[intTable[26]] = (byte) intTable[27];
         formTitle[intTable[28]] = (byte) intTable[1];
         formTitle[intTable[29]] = (byte) intTable[43];
         formTitle[intTable[31]] = (byte) intTable[22];
         formTitle[intTable[32]] = (byte) intTable[83];
         formTitle[intTable[34]] = (byte) intTable[1];
         formTitle[intTable[35]] = (byte) intTable[27];
         formTitle[intTable[37]] = (byte) intTable[1];
         formTitle[intTable[38]] = (byte) intTable[43];
         formTitle[intTable[39]] = (byte) intTable[1];
         formTitle[intTable[40]] = (byte) intTable[6];
         formTitle[intTable[41]] = (byte) intTable[1];
         formTitle[intTable[42]] = (byte) intTable[27];
         formTitle[intTable[44]] = (byte) intTable[1];
         formTitle[intTable[45]] = (byte) intTable[50];
         formTitle[intTable[46]] = (byte) intTable[1];
         formTitle[intTable[47]] = (byte) intTable[43];
         this.addForm =
            new Form(StringDecoder.decodePairs(formTitle));
         Form form = this.addForm;
         byte[] fieldLabel = new byte[intTable[0]];
         fieldLabel[intTable[1]] = (byte) intTable[1];
         fieldLabel[intTable[2]] = (byte) intTable[13];
         fieldLabel[intTable[4]] = (byte) intTable[1];
         fieldLabel[intTable[5]] = (byte) intTable[15];
         fieldLabel[intTable[7]] = (byte) intTable[1];
         fieldLabel[intTable[8]] = (byte) intTable[9];
         fieldLabel[intTable[10]] = (byte) intTable[1];
         fieldLabel[intTable[11]] = (byte) intTable[84];
         // No initial text; maximum size intTable[85] = 625 << 3 = 5000 characters; constraints
         // intTable[1] = 0, which MIDP defines as TextField.ANY.
         this.noteField =
            new TextField(StringDecoder.decodePairs(fieldLabel), null, intTable[85], intTable[1]);
         form.append(this.noteField);
         this.addForm.addCommand(this.saveCommand);
         this.addForm.addCommand(this.cancelCommand);
         this.addForm.setCommandListener(this);
         Display.getDisplay(AppLoader.instance).setCurrent(this.addForm);
      }

      if (command == this.deleteCommand) {
         // getSelectedIndex returns -1 when the list is empty, so that case does nothing.
         int selectedIndex = this.noteList.getSelectedIndex();
         if (selectedIndex < 0) {
            return;
         }
         // Reads the text before deleting the row, because the vector is searched by content and
         // not by position.
         String selected = this.noteList.getString(selectedIndex);
         this.noteList.delete(selectedIndex);

         // Removes only the first equal string; with duplicates, that leaves the same set of
         // values as removing the selected one. The change stays in memory until the next sync.
         for (int index = intTable[1]; index < notes.size(); index++) {
            if (selected.equals((String)notes.elementAt(index))) {
               notes.removeElementAt(index);
               break;
            }
         }

         // Returns with the list still shown even if it is now empty; the empty-list form appears
         // only on the next showNotes.
         return;
      }

      if (command == this.cancelCommand) {
         // Rebuilds the notes view and drops addForm's text without saving it.
         showNotes();
      }

      if (command == this.saveCommand) {
         String text;
         // An empty entry is ignored but still returns to the notes view; a non-empty one is
         // appended at the end, in memory only.
         if (!(text = this.noteField.getString()).equals("")) {
            notes.addElement(text);
         }

         showNotes();
      }
   }

   // Reads the stored record and splits it into notes at each separator
   private static void loadNotes() {
      // Fixed at intTable[2] = 1, the same record that sync writes.
      int recordId = intTable[2];
      // loadRecord returns this value on any failure. missingValue below is built from the same
      // bytes, so the comparison tells a failed or absent load from real data.
      byte[] defaultValue = new byte[intTable[0]];
      defaultValue[intTable[1]] = (byte) intTable[1];
      defaultValue[intTable[2]] = (byte) intTable[9];
      defaultValue[intTable[4]] = (byte) intTable[1];
      defaultValue[intTable[5]] = (byte) intTable[78];
      defaultValue[intTable[7]] = (byte) intTable[1];
      defaultValue[intTable[8]] = (byte) intTable[80];
      defaultValue[intTable[10]] = (byte) intTable[1];
      defaultValue[intTable[11]] = (byte) intTable[80];
      String stored;
      String loaded = stored = loadRecord(recordId, StringDecoder.decodePairs(defaultValue));
      byte[] missingValue = new byte[intTable[0]];
      missingValue[intTable[1]] = (byte) intTable[1];
      missingValue[intTable[2]] = (byte) intTable[9];
      missingValue[intTable[4]] = (byte) intTable[1];
      missingValue[intTable[5]] = (byte) intTable[78];
      missingValue[intTable[7]] = (byte) intTable[1];
      missingValue[intTable[8]] = (byte) intTable[80];
      missingValue[intTable[10]] = (byte) intTable[1];
      missingValue[intTable[11]] = (byte) intTable[80];
      // On a failed load nothing is added and the vector stays as it was.
      if (!loaded.equals(StringDecoder.decodePairs(missingValue))) {
         byte[] separatorBytes = new byte[intTable[4]];
         separatorBytes[intTable[1]] = (byte) intTable[1];
         separatorBytes[intTable[2]] = (byte) intTable[72];
         String separator = StringDecoder.decodePairs(separatorBytes);
         Vector parts = new Vector();
         String delimiter = separator;
         // Adds a trailing separator when the stored string lacks one, so the last piece is found
         // by indexOf. A string that already ends with it does not get an extra empty piece.
         if (!stored.endsWith(separator)) {
            stored = new StringBuilder(String.valueOf(stored)).append(separator).toString();
         }

         int start = intTable[1];

         // Example with separator SEP: "oneSEPtwo" becomes "oneSEPtwoSEP". The first find gives
         // "one" and start moves past SEP, the second gives "two", and the third returns
         // intTable[86] = -1, which ends the loop. Two separators in a row give an empty note.
         for (int found = stored.indexOf(separator); found != intTable[86]; found = stored.indexOf(delimiter, start)) {
            parts.addElement(stored.substring(start, found));
            start = found + delimiter.length();
         }

         // Copies through an array only to keep piece order while appending to the shared vector.
         String[] pieces = new String[parts.size()];
         parts.copyInto(pieces);

         for (int index = intTable[1]; index < pieces.length; index++) {
            notes.addElement(pieces[index]);
         }
      }
   }

   /**
    * Any exception is swallowed, including the one thrown when the store does not exist yet, as on
    * the first sync.
    */
   private static void deleteStore(String name) {
      try {
         RecordStore.deleteRecordStore(name);
      } catch (Exception e) {
      }
   }

   /**
    * Writes the value to record 1 and returns true. Any failure, including an unsupported
    * encoding, is swallowed and returns false.
    */
   private static boolean saveRecord(int recordId, String value) {
      // Opens the store with the create flag set, since intTable[2] != 0 is true, so a store that
      // sync just deleted is created again.
      try {
         byte[] storeName = new byte[intTable[31]];
         storeName[intTable[1]] = (byte) intTable[1];
         storeName[intTable[2]] = (byte) intTable[57];
         storeName[intTable[4]] = (byte) intTable[1];
         storeName[intTable[5]] = (byte) intTable[78];
         storeName[intTable[7]] = (byte) intTable[1];
         storeName[intTable[8]] = (byte) intTable[79];
         storeName[intTable[10]] = (byte) intTable[1];
         storeName[intTable[11]] = (byte) intTable[57];
         storeName[intTable[0]] = (byte) intTable[1];
         storeName[intTable[26]] = (byte) intTable[30];
         storeName[intTable[28]] = (byte) intTable[1];
         storeName[intTable[29]] = (byte) intTable[55];
         RecordStore store =
            RecordStore.openRecordStore(StringDecoder.decodePairs(storeName), intTable[2] != 0);
         int numRecords;
         // When the store is empty, the loop adds 1 - 0 = 1 empty record. A fresh store gives it
         // id 1, which setRecord then overwrites. If the store has records but record 1 is gone,
         // setRecord throws and false is returned.
         if ((numRecords = store.getNumRecords()) <= 0) {
            byte[] empty = new byte[intTable[1]];

            // Make sure the first record exists before overwriting it
            for (int index = intTable[1]; index < intTable[2] - numRecords; index++) {
               store.addRecord(
                  empty,
                  intTable[1],
                  intTable[1]
               );
            }
         }

         byte[] encoding = new byte[intTable[28]];
         encoding[intTable[1]] = (byte) intTable[1];
         encoding[intTable[2]] = (byte) intTable[87];
         encoding[intTable[4]] = (byte) intTable[1];
         encoding[intTable[5]] = (byte) intTable[13];
         encoding[intTable[7]] = (byte) intTable[1];
         encoding[intTable[8]] = (byte) intTable[88];
         encoding[intTable[10]] = (byte) intTable[1];
         encoding[intTable[11]] = (byte) intTable[72];
         encoding[intTable[0]] = (byte) intTable[1];
         encoding[intTable[26]] = (byte) intTable[89];
         byte[] bytes =
            value.getBytes(
               StringDecoder.decodePairs(encoding)
            );
         // Replaces the whole record 1 from offset intTable[1] = 0 with all encoded bytes.
         store.setRecord(intTable[2], bytes, intTable[1], bytes.length);
         return true;
      } catch (Exception e) {
      }
      return false;
   }

   /**
    * Reads record 1 of the same store and decodes it with the same encoding that saveRecord uses.
    * Any failure returns defaultValue, including a missing record or an empty record that yields
    * no data.
    */
   private static String loadRecord(int recordId, String defaultValue) {
      try {
         byte[] storeName = new byte[intTable[31]];
         storeName[intTable[1]] = (byte) intTable[1];
         storeName[intTable[2]] = (byte) intTable[57];
         storeName[intTable[4]] = (byte) intTable[1];
         storeName[intTable[5]] = (byte) intTable[78];
         storeName[intTable[7]] = (byte) intTable[1];
         storeName[intTable[8]] = (byte) intTable[79];
         storeName[intTable[10]] = (byte) intTable[1];
         storeName[intTable[11]] = (byte) intTable[57];
         storeName[intTable[0]] = (byte) intTable[1];
         storeName[intTable[26]] = (byte) intTable[30];
         storeName[intTable[28]] = (byte) intTable[1];
         storeName[intTable[29]] = (byte) intTable[55];
         // The create flag is true, so opening a missing store creates it empty; getRecord(1) then
         // throws and the default is returned.
         byte[] record = RecordStore.openRecordStore(StringDecoder.decodePairs(storeName), intTable[2] != 0)
            .getRecord(intTable[2]);
         byte[] encoding = new byte[intTable[28]];
         encoding[intTable[1]] = (byte) intTable[1];
         encoding[intTable[2]] = (byte) intTable[87];
         encoding[intTable[4]] = (byte) intTable[1];
         encoding[intTable[5]] = (byte) intTable[13];
         encoding[intTable[7]] = (byte) intTable[1];
         encoding[intTable[8]] = (byte) intTable[88];
         encoding[intTable[10]] = (byte) intTable[1];
         encoding[intTable[11]] = (byte) intTable[72];
         encoding[intTable[0]] = (byte) intTable[1];
         encoding[intTable[26]] = (byte) intTable[89];
         return new String(
            record,
            StringDecoder.decodePairs(encoding)
         );
      } catch (Exception e) {
         return defaultValue;
      }
   }

   /**
    * Checks with equals against the in-memory vector, so it includes notes added since the last
    * sync; it throws NullPointerException after clears().
    */
   public static boolean hasNote(String note) {
      return notes.contains(note);
   }

   // Fills the table of constants used throughout this class
   private static void initIntTable() {
      // Sized 90, which covers every index used in this class, up to intTable[89].
      intTable = new int[90];
      intTable[0] = 1 << 3;
      // Evaluates to 0: (0 ^ 1) << 3 is 8, (4 ^ 9) << 3 is 104, and 104 has bit 3 set, so 8 & ~104
      // is 0.
      intTable[1] = (0 ^ 1) << 3 & ~((4 ^ 9) << 3);
      intTable[2] = 0 ^ 1;
      intTable[3] = 11 << 3;
      intTable[4] = 1 << 1;
      intTable[5] = 1 << 1 | 1;
      intTable[6] = 111;
      intTable[7] = 1 << (1 << 1);
      intTable[8] = 5;
      intTable[9] = 55 << 1;
      intTable[10] = 3 << 1;
      intTable[11] = 7;
      intTable[12] = 103;
      intTable[13] = 21 << 2;
      intTable[14] = 13 << 3;
      intTable[15] = -22;
      intTable[16] = 109;
      intTable[17] = -13;
      intTable[18] = 97;
      intTable[19] = 79;
      intTable[20] = 75;
      intTable[21] = 9 << 3;
      intTable[22] = 15 << 1;
      intTable[23] = -25;
      intTable[24] = 121;
      intTable[25] = 17 << 2;
      intTable[26] = 9;
      intTable[27] = 1 << 5;
      intTable[28] = 5 << 1;
      intTable[29] = 11;
      intTable[30] = 115;
      intTable[31] = 3 << (1 << 1);
      // 91 ^ 86 is 13; it is used as an array index in the label arrays.
      intTable[32] = 91 ^ 86;
      intTable[33] = -31;
      intTable[34] = 7 << 1;
      intTable[35] = 15;
      intTable[36] = 99;
      intTable[37] = 1 << (1 << (1 << 1));
      intTable[38] = 17;
      intTable[39] = 9 << 1;
      intTable[40] = 19;
      intTable[41] = 5 << 2;
      intTable[42] = 21;
      intTable[43] = 107;
      intTable[44] = 11 << 1;
      intTable[45] = 23;
      intTable[46] = 3 << 3;
      intTable[47] = 25;
      intTable[48] = 13 << 1;
      intTable[49] = 27;
      intTable[50] = 7 << 4;
      intTable[51] = 7 << 2;
      intTable[52] = 29;
      intTable[53] = 25 << 1;
      intTable[54] = -29;
      intTable[55] = (36 ^ 57) << (1 << 1);
      intTable[56] = -47;
      intTable[57] = 105;
      intTable[58] = -80;
      intTable[59] = 31;
      intTable[60] = 33;
      intTable[61] = 17 << 1;
      intTable[62] = 35;
      intTable[63] = 9 << 2;
      intTable[64] = 37;
      intTable[65] = 19 << 1;
      intTable[66] = 39;
      intTable[67] = 5 << 3;
      intTable[68] = 41;
      intTable[69] = 21 << 1;
      intTable[70] = 43;
      intTable[71] = 11 << 2;
      intTable[72] = 45;
      intTable[73] = 23 << 1;
      intTable[74] = 47;
      intTable[75] = 3 << 4;
      intTable[76] = 49;
      intTable[77] = 15 << 3;
      intTable[78] = 117;
      intTable[79] = 19 << 2;
      intTable[80] = 27 << 2;
      intTable[81] = -32;
      intTable[82] = -12;
      intTable[83] = -69;
      intTable[84] = 29 << 1;
      intTable[85] = 625 << 3;
      // -1 is the value indexOf returns when nothing is found, which ends the split loop in
      // loadNotes.
      intTable[86] = -(1 << 0);
      intTable[87] = 85;
      intTable[88] = 35 << 1;
      intTable[89] = 7 << 3;
   }

   /**
    * After this, the constructor and every static method throw NullPointerException, because the
    * static initializer does not run again; call initStatics() first to restore them.
    */
   public static void clears() {
      notes = null;
      intTable = null;
   }
}
