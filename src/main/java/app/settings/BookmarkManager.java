/*
 * Keeps a shared, static list of text entries, lets the user view, add and delete them on phone
 * screens, and persists them as one joined string in a record store. The constructor loads entries
 * from the store and builds five commands; show() then puts either a list of entries or an
 * empty-state form on screen, and commandAction() reacts to those commands. Adding and deleting
 * change only the in-memory Vector; the store is rewritten only when the save command runs. Every
 * label, title, store name and charset name is assembled at run time from byte arrays indexed
 * through the constants table and turned into text by StringDecoder.bytesToString. The static
 * initializer must fill that table before any other member runs.
 */
package app.settings;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;
import lib.List;
import lib.RecordStore;

/**
 * One instance owns the screens and commands, while entries and constants are static, so all
 * instances share the same entry list.
 */
public final class BookmarkManager
implements CommandListener
{
	/**
	 * Each command field is compared by identity in commandAction, so the same objects that were
	 * added to a screen must stay in these fields.
	 */
	private Command cmdSave;
	private Command cmdNew;
	private Command cmdDelete;
	private Command cmdOk;
	private Command cmdCancel;
	/**
	 * Built only in show() when entries exist; cmdDelete reads its selection, and that command is
	 * added only to this list.
	 */
	private List entryList;
	/**
	 * Built by the "new" command and shown until the user picks OK or Cancel.
	 */
	private Form entryForm;
	/**
	 * Shown by show() instead of entryList when there are no entries.
	 */
	private Form mainForm;
	/**
	 * Holds the name typed on entryForm; cmdOk reads it.
	 */
	private TextField nameField;
	/**
	 * Loaded in show(); if loading fails it keeps its earlier value, which is null on the first
	 * call.
	 */
	private Image icon;
	/**
	 * Shared by all instances and by hasEntry(); filled by loadEntries(), changed by the OK and
	 * delete commands, and written out by save.
	 */
	private static Vector entries;
	
	// lookup table for all numbers used by this class, filled by initConstants()
	private static int[] constants;
	
	/**
	 * Runs Static.regClass(47) first, then cinitclone(), so the constants table exists before the
	 * constructor or any static method reads it.
	 */
	static
	{
		Static.regClass(47);
		cinitclone();
	}
	
	/**
	 * Public so the table and the empty Vector can be rebuilt after clears() has set both to null;
	 * without this, the next constructor call would throw a NullPointerException on entries.
	 */
	public static void cinitclone()
	{
		initConstants();
		entries = new Vector();
	}

	/**
	 * Entries are emptied before loading, so building a second manager re-reads the store instead
	 * of appending the stored entries a second time. The five commands are then built; each label
	 * byte array has its length and contents taken from the constants table, and command type and
	 * priority come from the same table.
	 */
	public BookmarkManager()
	{
		entries.removeAllElements();
		loadEntries();
		byte[] saveLabel = new byte[constants[0]];
		saveLabel[constants[1]] = (byte) constants[1];
		saveLabel[constants[2]] = (byte) constants[3];
		saveLabel[constants[4]] = (byte) constants[1];
		saveLabel[constants[5]] = (byte) constants[6];
		saveLabel[constants[7]] = (byte) constants[1];
		saveLabel[constants[8]] = (byte) constants[9];
		saveLabel[constants[10]] = (byte) constants[1];
		saveLabel[constants[11]] = (byte) constants[12];
		// The second and third Command arguments are the command type and priority, both read from
		// the table; they decide where the device places the command, not what commandAction does.
		cmdSave = new Command(StringDecoder.bytesToString(saveLabel), constants[11], constants[2]);
		byte[] newLabel = new byte[constants[0]];
		newLabel[constants[1]] = (byte) constants[1];
		newLabel[constants[2]] = (byte) constants[13];
		newLabel[constants[4]] = (byte) constants[1];
		newLabel[constants[5]] = (byte) constants[14];
		newLabel[constants[7]] = (byte) constants[1];
		newLabel[constants[8]] = (byte) constants[15];
		newLabel[constants[10]] = (byte) constants[1];
		newLabel[constants[11]] = (byte) constants[16];
		cmdNew = new Command(StringDecoder.bytesToString(newLabel), constants[2], constants[2]);
		byte[] deleteLabel = new byte[constants[10]];
		deleteLabel[constants[1]] = (byte) constants[1];
		deleteLabel[constants[2]] = (byte) constants[3];
		deleteLabel[constants[4]] = (byte) constants[1];
		deleteLabel[constants[5]] = (byte) constants[17];
		deleteLabel[constants[7]] = (byte) constants[1];
		deleteLabel[constants[8]] = (byte) constants[18];
		cmdDelete = new Command(StringDecoder.bytesToString(deleteLabel), constants[2], constants[4]);
		byte[] okLabel = new byte[constants[7]];
		okLabel[constants[1]] = (byte) constants[1];
		okLabel[constants[2]] = (byte) constants[19];
		okLabel[constants[4]] = (byte) constants[1];
		okLabel[constants[5]] = (byte) constants[20];
		cmdOk = new Command(StringDecoder.bytesToString(okLabel), constants[7], constants[2]);
		byte[] cancelLabel = new byte[constants[10]];
		cancelLabel[constants[1]] = (byte) constants[1];
		cancelLabel[constants[2]] = (byte) constants[21];
		cancelLabel[constants[4]] = (byte) constants[22];
		cancelLabel[constants[5]] = (byte) constants[23];
		cancelLabel[constants[7]] = (byte) constants[1];
		cancelLabel[constants[8]] = (byte) constants[24];
		cmdCancel = new Command(StringDecoder.bytesToString(cancelLabel), constants[11], constants[2]);
	}

	/**
	 * Rebuilds the whole screen on every call, so after an add it reflects the current Vector.
	 * With at least one entry it shows entryList with save, new and delete; with none it shows
	 * mainForm with only save and new, which is why cmdDelete never fires without an entryList.
	 */
	public final void show()
	{
		if (entries.size() > 0)
		{
			// An image that cannot be loaded is ignored, and the list is still built with whatever
			// icon holds.
			try
			{
				byte[] iconPath = new byte[constants[42]];
				iconPath[constants[1]] = (byte) constants[1];
				iconPath[constants[2]] = (byte) constants[69];
				iconPath[constants[4]] = (byte) constants[1];
				iconPath[constants[5]] = (byte) constants[70];
				iconPath[constants[7]] = (byte) constants[1];
				iconPath[constants[8]] = (byte) constants[71];
				iconPath[constants[10]] = (byte) constants[1];
				iconPath[constants[11]] = (byte) constants[69];
				iconPath[constants[0]] = (byte) constants[1];
				iconPath[constants[27]] = (byte) constants[47];
				iconPath[constants[29]] = (byte) constants[1];
				iconPath[constants[30]] = (byte) constants[50];
				iconPath[constants[32]] = (byte) constants[1];
				iconPath[constants[33]] = (byte) constants[72];
				iconPath[constants[35]] = (byte) constants[1];
				iconPath[constants[36]] = (byte) constants[44];
				iconPath[constants[38]] = (byte) constants[1];
				iconPath[constants[39]] = (byte) constants[9];
				iconPath[constants[40]] = (byte) constants[1];
				iconPath[constants[41]] = (byte) constants[12];
				icon = Image.createImage(StringDecoder.bytesToString(iconPath));
			}catch (Exception localException) {}
			// The list title and the empty-form title are built from identical byte sequences, so
			// both screens carry the same title.
			byte[] listTitle = new byte[constants[25]];
			listTitle[constants[1]] = (byte) constants[1];
			listTitle[constants[2]] = (byte) constants[26];
			listTitle[constants[4]] = (byte) constants[1];
			listTitle[constants[5]] = (byte) constants[18];
			listTitle[constants[7]] = (byte) constants[1];
			listTitle[constants[8]] = (byte) constants[9];
			listTitle[constants[10]] = (byte) constants[1];
			listTitle[constants[11]] = (byte) constants[14];
			listTitle[constants[0]] = (byte) constants[1];
			listTitle[constants[27]] = (byte) constants[28];
			listTitle[constants[29]] = (byte) constants[1];
			listTitle[constants[30]] = (byte) constants[31];
			listTitle[constants[32]] = (byte) constants[1];
			listTitle[constants[33]] = (byte) constants[34];
			listTitle[constants[35]] = (byte) constants[1];
			listTitle[constants[36]] = (byte) constants[37];
			listTitle[constants[38]] = (byte) constants[1];
			listTitle[constants[39]] = (byte) constants[14];
			listTitle[constants[40]] = (byte) constants[1];
			listTitle[constants[41]] = (byte) constants[28];
			listTitle[constants[42]] = (byte) constants[1];
			listTitle[constants[43]] = (byte) constants[44];
			listTitle[constants[45]] = (byte) constants[1];
			listTitle[constants[46]] = (byte) constants[47];
			entryList = new List(StringDecoder.bytesToString(listTitle), constants[5]);
			// constants[1] evaluates to (7 << 3) & ~(7 << 3) = 0, so the loop appends entries from
			// index 0 in Vector order, each with the same icon.
			int i = constants[1];
			while (i < entries.size())
			{
				String entry = (String)entries.elementAt(i);
				entryList.append(entry, icon);
				i++;
			}
			entryList.addCommand(cmdSave);
			entryList.addCommand(cmdNew);
			entryList.addCommand(cmdDelete);
			// The listener is this instance, so commands from the list, the empty form and the
			// entry form all reach the same commandAction.
			entryList.setCommandListener(this);
			Display.getDisplay(AppMidlet.instance).setCurrent(entryList);
		}
		else
		{
			// Empty-state branch: a form with a fixed text and no delete command.
			byte[] formTitle = new byte[constants[25]];
			formTitle[constants[1]] = (byte) constants[1];
			formTitle[constants[2]] = (byte) constants[26];
			formTitle[constants[4]] = (byte) constants[1];
			formTitle[constants[5]] = (byte) constants[18];
			formTitle[constants[7]] = (byte) constants[1];
			formTitle[constants[8]] = (byte) constants[9];
			formTitle[constants[10]] = (byte) constants[1];
			formTitle[constants[11]] = (byte) constants[14];
			formTitle[constants[0]] = (byte) constants[1];
			formTitle[constants[27]] = (byte) constants[28];
			formTitle[constants[29]] = (byte) constants[1];
			formTitle[constants[30]] = (byte) constants[31];
			formTitle[constants[32]] = (byte) constants[1];
			formTitle[constants[33]] = (byte) constants[34];
			formTitle[constants[35]] = (byte) constants[1];
			formTitle[constants[36]] = (byte) constants[37];
			formTitle[constants[38]] = (byte) constants[1];
			formTitle[constants[39]] = (byte) constants[14];
			formTitle[constants[40]] = (byte) constants[1];
			formTitle[constants[41]] = (byte) constants[28];
			formTitle[constants[42]] = (byte) constants[1];
			formTitle[constants[43]] = (byte) constants[44];
			formTitle[constants[45]] = (byte) constants[1];
			formTitle[constants[46]] = (byte) constants[47];
			this.mainForm = new Form(StringDecoder.bytesToString(formTitle));
			// The array length and each byte come from the table; the result is appended as the
			// form's only text item.
			byte[] formText = new byte[constants[48]];
			formText[constants[1]] = (byte) constants[1];
			formText[constants[2]] = (byte) constants[21];
			formText[constants[4]] = (byte) constants[1];
			formText[constants[5]] = (byte) constants[49];
			formText[constants[7]] = (byte) constants[1];
			formText[constants[8]] = (byte) constants[24];
			formText[constants[10]] = (byte) constants[1];
			formText[constants[11]] = (byte) constants[28];
			formText[constants[0]] = (byte) constants[1];
			formText[constants[27]] = (byte) constants[50];
			formText[constants[29]] = (byte) constants[1];
			formText[constants[30]] = (byte) constants[14];
			formText[constants[32]] = (byte) constants[1];
			formText[constants[33]] = (byte) constants[15];
			formText[constants[35]] = (byte) constants[1];
			formText[constants[36]] = (byte) constants[16];
			formText[constants[38]] = (byte) constants[1];
			formText[constants[39]] = (byte) constants[28];
			formText[constants[40]] = (byte) constants[2];
			formText[constants[41]] = (byte) constants[39];
			formText[constants[42]] = (byte) constants[22];
			formText[constants[43]] = (byte) constants[51];
			formText[constants[45]] = (byte) constants[1];
			formText[constants[46]] = (byte) constants[52];
			formText[constants[25]] = (byte) constants[1];
			formText[constants[53]] = (byte) constants[28];
			formText[constants[54]] = (byte) constants[1];
			formText[constants[55]] = (byte) constants[50];
			formText[constants[56]] = (byte) constants[2];
			formText[constants[57]] = (byte) constants[58];
			formText[constants[22]] = (byte) constants[22];
			formText[constants[59]] = (byte) constants[49];
			formText[constants[28]] = (byte) constants[1];
			formText[constants[60]] = (byte) constants[9];
			formText[constants[61]] = (byte) constants[1];
			formText[constants[62]] = (byte) constants[12];
			formText[constants[63]] = (byte) constants[1];
			formText[constants[64]] = (byte) constants[28];
			formText[constants[65]] = (byte) constants[1];
			formText[constants[66]] = (byte) constants[44];
			formText[constants[67]] = (byte) constants[1];
			formText[constants[68]] = (byte) constants[47];
			this.mainForm.append(StringDecoder.bytesToString(formText));
			this.mainForm.addCommand(this.cmdSave);
			this.mainForm.addCommand(this.cmdNew);
			this.mainForm.setCommandListener(this);
			Display.getDisplay(AppMidlet.instance).setCurrent(this.mainForm);
		}
	}

	/**
	 * Each command is checked in turn with separate if blocks rather than else-if. The delete
	 * branch returns early, and the Cancel and OK branches both end by calling show(), which
	 * rebuilds the screen from the Vector.
	 */
	@Override
	public final void commandAction(Command paramCommand, Displayable paramDisplayable)
	{
		// Save replaces the stored data rather than merging: the store is deleted, then recreated
		// by writeRecord with the current entries.
		if (paramCommand == this.cmdSave)
		{
			// The store name is built here, in writeRecord and in readRecord from identical bytes;
			// all three must match or save and load would address different stores.
			byte[] storeName = new byte[constants[32]];
			storeName[constants[1]] = (byte) constants[1];
			storeName[constants[2]] = (byte) constants[44];
			storeName[constants[4]] = (byte) constants[1];
			storeName[constants[5]] = (byte) constants[47];
			storeName[constants[7]] = (byte) constants[1];
			storeName[constants[8]] = (byte) constants[73];
			storeName[constants[10]] = (byte) constants[1];
			storeName[constants[11]] = (byte) constants[52];
			storeName[constants[0]] = (byte) constants[1];
			storeName[constants[27]] = (byte) constants[31];
			storeName[constants[29]] = (byte) constants[1];
			storeName[constants[30]] = (byte) constants[50];
			deleteStore(StringDecoder.bytesToString(storeName));
			if (entries.size() > 0)
			{
				// Each entry is followed by the separator, trailing one included; for entries "a"
				// and "b" with separator S the record becomes "aSbS". loadEntries builds the same
				// separator bytes to split it back.
				StringBuffer buffer = new StringBuffer();
				for (int i = constants[1]; i < entries.size(); i++)
				{
					String entry = (String)entries.elementAt(i);
					StringBuilder builder = new StringBuilder(String.valueOf(entry));
					byte[] separator = new byte[constants[4]];
					separator[constants[1]] = (byte) constants[1];
					separator[constants[2]] = (byte) constants[74];
					buffer.append(builder.append(StringDecoder.bytesToString(separator)).toString());
				}
				writeRecord(constants[2], buffer.toString());
			}
			else
			{
				// With no entries an empty string is still written, so the old data that was just
				// deleted is not read back on the next load.
				writeRecord(constants[2], "");
			}
			// After saving, the display switches to GameCanvas2.instance and a message is logged,
			// so the entry screens are left behind.
			Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
			byte[] message = new byte[constants[63]];
			message[constants[1]] = (byte) constants[2];
			message[constants[2]] = (byte) constants[38];
			message[constants[4]] = (byte) constants[1];
			message[constants[5]] = (byte) constants[49];
			message[constants[7]] = (byte) constants[1];
			message[constants[8]] = (byte) constants[28];
			message[constants[10]] = (byte) constants[1];
			message[constants[11]] = (byte) constants[75];
			message[constants[0]] = (byte) constants[2];
			message[constants[27]] = (byte) constants[58];
			message[constants[29]] = (byte) constants[1];
			message[constants[30]] = (byte) constants[76];
			message[constants[32]] = (byte) constants[1];
			message[constants[33]] = (byte) constants[28];
			message[constants[35]] = (byte) constants[1];
			message[constants[36]] = (byte) constants[50];
			message[constants[38]] = (byte) constants[1];
			message[constants[39]] = (byte) constants[14];
			message[constants[40]] = (byte) constants[1];
			message[constants[41]] = (byte) constants[77];
			message[constants[42]] = (byte) constants[1];
			message[constants[43]] = (byte) constants[9];
			message[constants[45]] = (byte) constants[1];
			message[constants[46]] = (byte) constants[14];
			message[constants[25]] = (byte) constants[1];
			message[constants[53]] = (byte) constants[28];
			message[constants[54]] = (byte) constants[1];
			message[constants[55]] = (byte) constants[37];
			message[constants[56]] = (byte) constants[1];
			message[constants[57]] = (byte) constants[78];
			message[constants[22]] = (byte) constants[1];
			message[constants[59]] = (byte) constants[9];
			message[constants[28]] = (byte) constants[1];
			message[constants[60]] = (byte) constants[12];
			message[constants[61]] = (byte) constants[1];
			message[constants[62]] = (byte) constants[60];
			MessageLog.logMessage(StringDecoder.bytesToString(message));
		}
		// Opens a fresh entry form each time, with a new TextField, so no earlier typed text
		// carries over.
		if (paramCommand == this.cmdNew)
		{
			byte[] entryTitle = new byte[constants[42]];
			entryTitle[constants[1]] = (byte) constants[1];
			entryTitle[constants[2]] = (byte) constants[13];
			entryTitle[constants[4]] = (byte) constants[1];
			entryTitle[constants[5]] = (byte) constants[14];
			entryTitle[constants[7]] = (byte) constants[1];
			entryTitle[constants[8]] = (byte) constants[15];
			entryTitle[constants[10]] = (byte) constants[1];
			entryTitle[constants[11]] = (byte) constants[16];
			entryTitle[constants[0]] = (byte) constants[1];
			entryTitle[constants[27]] = (byte) constants[28];
			entryTitle[constants[29]] = (byte) constants[1];
			entryTitle[constants[30]] = (byte) constants[47];
			entryTitle[constants[32]] = (byte) constants[22];
			entryTitle[constants[33]] = (byte) constants[79];
			entryTitle[constants[35]] = (byte) constants[1];
			entryTitle[constants[36]] = (byte) constants[28];
			entryTitle[constants[38]] = (byte) constants[1];
			entryTitle[constants[39]] = (byte) constants[44];
			entryTitle[constants[40]] = (byte) constants[1];
			entryTitle[constants[41]] = (byte) constants[47];
			this.entryForm = new Form(StringDecoder.bytesToString(entryTitle));
			byte[] fieldLabel = new byte[constants[0]];
			fieldLabel[constants[1]] = (byte) constants[1];
			fieldLabel[constants[2]] = (byte) constants[13];
			fieldLabel[constants[4]] = (byte) constants[1];
			fieldLabel[constants[5]] = (byte) constants[15];
			fieldLabel[constants[7]] = (byte) constants[1];
			fieldLabel[constants[8]] = (byte) constants[9];
			fieldLabel[constants[10]] = (byte) constants[1];
			fieldLabel[constants[11]] = (byte) constants[80];
			// The TextField maximum size is constants[81], which evaluates to (137 + 412 - 177 +
			// 253) << 3 = 625 << 3 = 5000 characters; its constraints are constants[1], which is
			// 0.
			this.entryForm.append(this.nameField
					= new TextField(StringDecoder.bytesToString(fieldLabel),
							null, constants[81], constants[1]));
			this.entryForm.addCommand(this.cmdOk);
			this.entryForm.addCommand(this.cmdCancel);
			this.entryForm.setCommandListener(this);
			Display.getDisplay(AppMidlet.instance).setCurrent(this.entryForm);
		}
		// Deletion removes the selected row from the list and the first equal string from the
		// Vector, so with duplicate names only one copy is dropped per delete. Nothing is written
		// to the store until save runs.
		if (paramCommand == cmdDelete)
		{
			int i = this.entryList.getSelectedIndex();
			// getSelectedIndex() is below 0 when no row is selected, and then nothing is removed.
			if (i < constants[1]) {
				return;
			}
			// The row text is read before the row is deleted, because afterwards index i would
			// point at the next row or past the end.
			String selected = this.entryList.getString(i);
			this.entryList.delete(i);
			// The break stops after the first match, keeping the Vector in step with the single
			// list row that was removed.
			for (int j = constants[1]; j < entries.size(); j++) {
				if (selected.equals((String)entries.elementAt(j)))
				{
					entries.removeElementAt(j);
					break;
				}
			}
			// Returns so the remaining command checks are skipped; the list stays on screen
			// without rebuilding.
			return;
		}
		// Cancel discards the form and returns to the list or empty form without changing entries.
		if (paramCommand == this.cmdCancel) {
			show();
		}
		if (paramCommand == this.cmdOk) {
			String name;
			// An empty name is ignored; any other text is appended, even if an equal entry already
			// exists.
			if (!(name = this.nameField.getString()).equals("")) {
				entries.addElement(name);
			}
			show();
		}
	}

	// entries are kept in one record, joined by a separator
	private static void loadEntries()
	{
		// constants[2] evaluates to 1, the record index used by readRecord and writeRecord.
		int index = constants[2];
		byte[] defaultValue = new byte[constants[0]];
		defaultValue[constants[1]] = (byte) constants[1];
		defaultValue[constants[2]] = (byte) constants[9];
		defaultValue[constants[4]] = (byte) constants[1];
		defaultValue[constants[5]] = (byte) constants[76];
		defaultValue[constants[7]] = (byte) constants[1];
		defaultValue[constants[8]] = (byte) constants[75];
		defaultValue[constants[10]] = (byte) constants[1];
		defaultValue[constants[11]] = (byte) constants[75];
		String data;
		// readRecord returns the given fallback when the store or record cannot be read, so the
		// check below treats "nothing stored" and "stored text equal to the fallback" the same way
		// and loads no entries.
		String stored = data = readRecord(index, StringDecoder.bytesToString(defaultValue));
		// These bytes repeat those of defaultValue, so the comparison holds exactly when
		// readRecord fell back.
		byte[] defaultCheck = new byte[constants[0]];
		defaultCheck[constants[1]] = (byte) constants[1];
		defaultCheck[constants[2]] = (byte) constants[9];
		defaultCheck[constants[4]] = (byte) constants[1];
		defaultCheck[constants[5]] = (byte) constants[76];
		defaultCheck[constants[7]] = (byte) constants[1];
		defaultCheck[constants[8]] = (byte) constants[75];
		defaultCheck[constants[10]] = (byte) constants[1];
		defaultCheck[constants[11]] = (byte) constants[75];
		if (stored.equals(StringDecoder.bytesToString(defaultCheck)))
			return;
		byte[] separatorBytes = new byte[constants[4]];
		separatorBytes[constants[1]] = (byte) constants[1];
		separatorBytes[constants[2]] = (byte) constants[74];
		String separator = StringDecoder.bytesToString(separatorBytes);
		Vector parts = new Vector();
		String delimiter = separator;
		// A separator is appended if missing, so the last part is also closed by one and the loop
		// picks it up; "aSb" becomes "aSbS" and yields "a" and "b".
		if (!data.endsWith(separator)) {
			data = new StringBuilder(String.valueOf(data)).append(separator).toString();
		}
		// The scan starts at 0 and jumps past each separator by its length, so separators of more
		// than one character also split correctly.
		int start = constants[1];
		int pos = data.indexOf(separator);
		// constants[82] is -" ".length(), which is -1, the value indexOf returns when no separator
		// is left.
		while (pos != constants[82])
		{
			// Two separators in a row give an empty part here, and it is kept as an entry.
			parts.addElement(data.substring(start, pos));
			start = pos + delimiter.length();
			pos = data.indexOf(delimiter, start);
		}
		// The parts are copied into an array and then appended to the shared Vector in order after
		// any entries it already holds; the constructor empties it first.
		String[] items = new String[parts.size()];
		parts.copyInto(items);
		for (int n = constants[1]; n < items.length; n++) {
			entries.addElement(items[n]);
		}
	}

	/**
	 * Any exception from RecordStore.celeteRecordStore is swallowed, so saving goes ahead even
	 * when no store existed yet.
	 */
	private static void deleteStore(String paramString)
	{
		try
		{
			RecordStore.celeteRecordStore(paramString);
		}catch (Exception localException) {}
	}

	/**
	 * Stores data as the content of record 1 of the store, which the save command has just deleted
	 * and which is opened again here.
	 */
	private static void writeRecord(int index, String data)
	{
		try
		{
			byte[] storeName = new byte[constants[32]];
			storeName[constants[1]] = (byte) constants[1];
			storeName[constants[2]] = (byte) constants[44];
			storeName[constants[4]] = (byte) constants[1];
			storeName[constants[5]] = (byte) constants[47];
			storeName[constants[7]] = (byte) constants[1];
			storeName[constants[8]] = (byte) constants[73];
			storeName[constants[10]] = (byte) constants[1];
			storeName[constants[11]] = (byte) constants[52];
			storeName[constants[0]] = (byte) constants[1];
			storeName[constants[27]] = (byte) constants[31];
			storeName[constants[29]] = (byte) constants[1];
			storeName[constants[30]] = (byte) constants[50];
			// The second argument is constants[2] != 0, which is true.
			javax.microedition.rms.RecordStore rs = RecordStore.cpenRecordStore(StringDecoder.bytesToString(storeName), constants[2] != 0);
			int i;
			// A store with no records gets empty records added until it has one: with i = 0 the
			// loop runs 1 - 0 = 1 time. Record 1 then exists, so setRecord below has something to
			// overwrite.
			if ((i = rs.getNumRecords()) <= 0)
			{
				byte[] empty = new byte[constants[1]];
				for (int j = constants[1]; j < constants[2] - i; j++) {
					rs.addRecord(empty, constants[1], constants[1]);
				}
			}
			// The charset name is built from the same bytes here and in readRecord, so text
			// written here decodes the same way on load.
			byte[] encoding = new byte[constants[29]];
			encoding[constants[1]] = (byte) constants[1];
			encoding[constants[2]] = (byte) constants[83];
			encoding[constants[4]] = (byte) constants[1];
			encoding[constants[5]] = (byte) constants[13];
			encoding[constants[7]] = (byte) constants[1];
			encoding[constants[8]] = (byte) constants[84];
			encoding[constants[10]] = (byte) constants[1];
			encoding[constants[11]] = (byte) constants[74];
			encoding[constants[0]] = (byte) constants[1];
			encoding[constants[27]] = (byte) constants[85];
			byte[] bytes = data.getBytes(StringDecoder.bytesToString(encoding));
			// Writes the whole byte array into record 1. Any failure, such as an unknown charset
			// or a storage error, is swallowed, so the caller gets no sign that nothing was saved.
			rs.setRecord(constants[2], bytes, constants[1], bytes.length);
		}catch (Exception localException) {}
	}

	/**
	 * Reads record 1 of the store and decodes it with the charset name shared with writeRecord.
	 */
	private static String readRecord(int index, String fallback)
	{
		String result;
		try
		{
			byte[] storeName = new byte[constants[32]];
			storeName[constants[1]] = (byte) constants[1];
			storeName[constants[2]] = (byte) constants[44];
			storeName[constants[4]] = (byte) constants[1];
			storeName[constants[5]] = (byte) constants[47];
			storeName[constants[7]] = (byte) constants[1];
			storeName[constants[8]] = (byte) constants[73];
			storeName[constants[10]] = (byte) constants[1];
			storeName[constants[11]] = (byte) constants[52];
			storeName[constants[0]] = (byte) constants[1];
			storeName[constants[27]] = (byte) constants[31];
			storeName[constants[29]] = (byte) constants[1];
			storeName[constants[30]] = (byte) constants[50];
			// Opened with the same name and flag as in writeRecord; the returned store's getRecord
			// is asked for record constants[2], which is 1.
			byte[] data = RecordStore.cpenRecordStore(StringDecoder.bytesToString(storeName), constants[2] != 0).getRecord(constants[2]);
			byte[] encoding = new byte[constants[29]];
			encoding[constants[1]] = (byte) constants[1];
			encoding[constants[2]] = (byte) constants[83];
			encoding[constants[4]] = (byte) constants[1];
			encoding[constants[5]] = (byte) constants[13];
			encoding[constants[7]] = (byte) constants[1];
			encoding[constants[8]] = (byte) constants[84];
			encoding[constants[10]] = (byte) constants[1];
			encoding[constants[11]] = (byte) constants[74];
			encoding[constants[0]] = (byte) constants[1];
			encoding[constants[27]] = (byte) constants[85];
			result = new String(data, StringDecoder.bytesToString(encoding));
		}catch (Exception localException) {
			result = fallback;
		}
		return result;
	}

	/**
	 * Uses Vector.contains, which matches by equals, so only an exact, case-sensitive match
	 * counts; entries added since the last save are also found.
	 */
	public static boolean hasEntry(String paramString)
	{
		if (entries.contains(paramString)) return true;
		return false;
	}
	
	/**
	 * Each slot is an int expression built from XORs, shifts and string lengths and evaluated once
	 * at class initialization. Some slots serve as array indexes and lengths, the rest as byte
	 * values or arguments. For example, slot 2 is " ".length() = 1, and slot 0 is 1 << "
	 * ".length() = 1 << 3 = 8.
	 */
	private static void initConstants()
	{
		// 86 slots, indexes 0 to 85. The highest index read in this class is constants[85], so
		// adding a slot means growing this array.
		constants = new int[86];
		constants[0] = (" ".length() << "   ".length());
		constants[1] = (((0x51 ^ 0x56) << "   ".length()) & ~((0x39 ^ 0x3E) << "   ".length()));
		constants[2] = " ".length();
		constants[3] = ((0x89 ^ 0x82) << "   ".length());
		constants[4] = (" ".length() << " ".length());
		constants[5] = "   ".length();
		constants[6] = (0xA8 ^ 0xC7);
		constants[7] = (" ".length() << (" ".length() << " ".length()));
		constants[8] = (0x2B ^ 0x2E);
		constants[9] = ((0xAB ^ 0x9C) << " ".length());
		constants[10] = ("   ".length() << " ".length());
		constants[11] = (0x2A ^ 0x2D);
		constants[12] = (0xF8 ^ 0x9F);
		constants[13] = ((0x64 ^ 0x71) << (" ".length() << " ".length()));
		constants[14] = ((0x8E ^ 0x83) << "   ".length());
		constants[15] = (-(0x3F ^ 0x29));
		constants[16] = (0x54 ^ 0x39);
		constants[17] = (-(0x5B ^ 0x56));
		constants[18] = (0x30 ^ 0x51);
		constants[19] = (0x26 ^ 0x69);
		constants[20] = (0x4B ^ 0x0);
		constants[21] = ((0x43 ^ 0x4A) << "   ".length());
		constants[22] = ((0x4F ^ 0x40) << " ".length());
		constants[23] = (-(0x5C ^ 0x45));
		constants[24] = (0xC2 ^ 0xBB);
		constants[25] = ("   ".length() << "   ".length());
		constants[26] = ((0x71 ^ 0x60) << (" ".length() << " ".length()));
		constants[27] = (0x8A ^ 0x83);
		constants[28] = (" ".length() << (0x11 ^ 0x14));
		constants[29] = ((0x5B ^ 0x5E) << " ".length());
		constants[30] = (0x67 ^ 0x6C);
		constants[31] = (0xDB ^ 0xA8);
		constants[32] = ("   ".length() << (" ".length() << " ".length()));
		constants[33] = (0x5E ^ 0x53);
		constants[34] = (-(0x23 ^ 0x3C));
		constants[35] = ((0x47 ^ 0x40) << " ".length());
		constants[36] = (5 ^ 0xA);
		constants[37] = (0xE5 ^ 0x86);
		constants[38] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[39] = (0x5E ^ 0x4F);
		constants[40] = ((0x35 ^ 0x3C) << " ".length());
		constants[41] = (0x7A ^ 0x69);
		constants[42] = ((3 ^ 0x6) << (" ".length() << " ".length()));
		constants[43] = (0x97 ^ 0x82);
		constants[44] = ((0x1C ^ 0x1B) << (" ".length() << (" ".length() << " ".length())));
		constants[45] = ((0x10 ^ 0x1B) << " ".length());
		constants[46] = (0xA8 ^ 0xBF);
		constants[47] = (0x1B ^ 0x70);
		constants[48] = ((0x57 ^ 0x42) << " ".length());
		constants[49] = (-(0xDE ^ 0xC3));
		constants[50] = ((0x58 ^ 0x45) << (" ".length() << " ".length()));
		constants[51] = (-(0x30 ^ 0x1F));
		constants[52] = (0x58 ^ 0x31);
		constants[53] = (0x88 ^ 0x91);
		constants[54] = ((0x26 ^ 0x2B) << " ".length());
		constants[55] = (0xB2 ^ 0xA9);
		constants[56] = ((0x6C ^ 0x6B) << (" ".length() << " ".length()));
		constants[57] = (0x6A ^ 0x77);
		constants[58] = (-(0x2C ^ 0x7C));
		constants[59] = (0x80 ^ 0x9F);
		constants[60] = (0x57 ^ 0x76);
		constants[61] = ((0x26 ^ 0x37) << " ".length());
		constants[62] = (0xAC ^ 0x8F);
		constants[63] = ((0x99 ^ 0x90) << (" ".length() << " ".length()));
		constants[64] = (0x1D ^ 0x38);
		constants[65] = ((0x4C ^ 0x5F) << " ".length());
		constants[66] = (0x44 ^ 0x63);
		constants[67] = ((0x1D ^ 0x18) << "   ".length());
		constants[68] = (0x2A ^ 0x3);
		constants[69] = (0xB7 ^ 0x98);
		constants[70] = ((0x13 ^ 0x1C) << "   ".length());
		constants[71] = (0x70 ^ 0x41);
		constants[72] = ((0x36 ^ 0x21) << " ".length());
		constants[73] = ((0x88 ^ 0x9B) << (" ".length() << " ".length()));
		constants[74] = (0x9 ^ 0x24);
		constants[75] = ((0x9E ^ 0x85) << (" ".length() << " ".length()));
		constants[76] = (0xCA ^ 0xBF);
		constants[77] = (-(0x9A ^ 0xBA));
		constants[78] = (-(0xAE ^ 0xA2));
		constants[79] = (-(0x63 ^ 0x26));
		constants[80] = ((0xD8 ^ 0xC5) << " ".length());
		constants[81] = (137 + 412 - 177 + 253 << "   ".length());
		constants[82] = (-" ".length());
		constants[83] = (0x2E ^ 0x7B);
		constants[84] = ((0x95 ^ 0xB6) << " ".length());
		constants[85] = ((0x1D ^ 0x1A) << "   ".length());
	}

	/**
	 * Sets both shared fields to null, so every method here then fails with a NullPointerException
	 * until cinitclone() rebuilds them.
	 */
	public static void clears()
	{
		entries = null;
		constants = null;
	}
}
