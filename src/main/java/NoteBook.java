/*
 * Keeps a list of text entries in memory, shows it on a screen with save, add and delete commands,
 * and stores it as one record in a record store. The constructor loads the saved record into the
 * shared static vector and builds the commands. showMain then picks either a list or an
 * empty-state form, and commandAction handles every command from the screens it builds. Add leads
 * to a form whose cancel or confirm loops back through showMain; delete edits the list and vector
 * in place; save deletes the store, writes all entries joined by a separator as record 1 and
 * returns to the game canvas. All text and many numbers come from a constants table filled when
 * the class loads.
 */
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
 * The instance is the listener for every screen it builds, so one commandAction handles all five
 * commands whichever screen is showing; commands are matched by object identity.
 */
public final class NoteBook implements CommandListener {

	/**
	 * Created once per instance in the constructor and reused on each rebuilt screen, so the
	 * identity checks in commandAction keep working after showMain replaces the screen.
	 */
	private Command saveCommand;
	private Command addCommand;
	private Command deleteCommand;
	private Command confirmCommand;
	private Command cancelCommand;

	/**
	 * Rebuilt by showMain only when entries exist; the delete handler reads it, which works
	 * because the delete command is attached only to this list.
	 */
	private List pageList;
	private Form addForm;
	private Form homeForm;

	/**
	 * Holds the text being typed on the add form; the confirm handler reads it, so the add command
	 * must have created it first.
	 */
	private TextField entryField;
	
	/**
	 * Left unchanged if image loading fails, so a list may be shown with a previously loaded icon
	 * or with none.
	 */
	private Image icon;
		
	/**
	 * Static and shared by all instances and by containsEntry; it holds the entry strings in
	 * display order and is the only data written to the record store.
	 */
	private static Vector entries;

	/**
	 * Filled by initConstants; nearly every string and numeric argument in the class is read from
	 * it, so it must be set before any other member runs.
	 */
	private static int[] constants;
	
	static {
		Static.regClass(47);
		// The constructor and every helper need constants and entries, so both are set up as soon
		// as the class loads.
		cinitclone();
	}
	
	/**
	 * Rebuilds the table and installs an empty entry vector; calling it after clears makes the
	 * class usable again, but entries held earlier are gone.
	 */
	public static void cinitclone() {
		initConstants();
		entries = new Vector();
	}

	/**
	 * Loads saved entries before building the commands; each label comes from StringDecoder over
	 * pairs taken from constants, and each command's type and priority are table values too.
	 */
	public NoteBook() {
		
		// loadEntries appends to the static vector rather than replacing its contents.
		loadEntries();
				
		// Initial create the Save command
		saveCommand = new Command(
			StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
				(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12]
			}), constants[11], constants[2]);

		// Initial create the Add command
		addCommand = new Command(
			StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[14],
				(byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[16]
			}), constants[2], constants[2]);

		// Initial create the Delete command
		deleteCommand = new Command(
			StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[17],
				(byte) constants[1], (byte) constants[18]
			}), constants[2], constants[4]);

		// Initial create the Confirm command
		confirmCommand = new Command(
			StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[19], (byte) constants[1], (byte) constants[20]
			}), constants[7], constants[2]);

		// Initial create the Cancel command
		cancelCommand = new Command(
			StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[21], (byte) constants[22], (byte) constants[23],
				(byte) constants[1], (byte) constants[24]
			}), constants[11], constants[2]);
	}

	/**
	 * Chooses the screen from the entry count: with entries it builds a list showing each one,
	 * otherwise a form with a fixed message. A new screen is made on every call, so changes to
	 * entries appear the next time it runs.
	 */
	public final void showMain() {

		if(entries.size() > 0) {
		
			// An image load failure is swallowed so the list is still shown.
			try {
				icon = Image.createImage(StringDecoder.toStringFromPairs(new byte[] {
					(byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[70],
					(byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[69],
					(byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[50],
					(byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[44],
					(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12]
				}));
			} catch (Exception e) {}
			
			pageList = new List(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[18],
				(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14],
				(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31],
				(byte) constants[1], (byte) constants[34], (byte) constants[1], (byte) constants[37],
				(byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[28],
				(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[47]
			}), constants[5]);
			
			String logo = null;
			
			// Walks the vector in order, so row i of the list matches entry i until a delete.
			int i = constants[1];
				
			while(i < entries.size()) {
				logo = (String)entries.elementAt(i);
				pageList.append(logo, icon);
				i++;
			}
		
			// Delete is offered only here, because the empty form has nothing to select.
			pageList.addCommand(saveCommand);
			pageList.addCommand(addCommand);
			pageList.addCommand(deleteCommand);
			pageList.setCommandListener(this);
			
			Display.getDisplay(TableLoader.instance).setCurrent(pageList);
		
		} else {
			homeForm = new Form(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[18],
				(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14],
				(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31],
				(byte) constants[1], (byte) constants[34], (byte) constants[1], (byte) constants[37],
				(byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[28],
				(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[47]
			}));
			
			homeForm.append(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[49],
				(byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[28],
				(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[14],
				(byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[16],
				(byte) constants[1], (byte) constants[28], (byte) constants[2], (byte) constants[39],
				(byte) constants[22], (byte) constants[51], (byte) constants[1], (byte) constants[52],
				(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[50],
				(byte) constants[2], (byte) constants[58], (byte) constants[22], (byte) constants[49],
				(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
				(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[44],
				(byte) constants[1], (byte) constants[47]
			}));
			
			// Without entries only save and add are attached; saving from here writes an empty
			// record.
			homeForm.addCommand(saveCommand);
			homeForm.addCommand(addCommand);
			homeForm.setCommandListener(this);
			
			Display.getDisplay(TableLoader.instance).setCurrent(homeForm);
		}
	}

	@Override
	public final void commandAction(Command c, Displayable d) {

		// Save rewrites the whole store: deleteStore removes the old one so saveRecord starts on
		// an empty store, then all entries are joined into one string, each followed by the
		// separator that loadEntries splits on.
		if (c == saveCommand) {
			
			deleteStore(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[47],
				(byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[52],
				(byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[50]
			}));
				
			// Example: two entries give the first entry, the separator, the second entry and the
			// separator again, a single record that loads back as the same two entries.
			if(entries.size() > 0) {
								
				StringBuffer theThing = new StringBuffer();
								
				String res = null;
				int c2 = constants[1];
				
				while(c2 < entries.size()) {
					res = (String)entries.elementAt(c2);
					theThing.append(res + StringDecoder.toStringFromPairs(new byte[] {
						(byte) constants[1], (byte) constants[74]
					}));
					c2++;
				}
				
				// On a failed write the method returns early, keeping the current screen and
				// skipping the hand-off below.
				if (!saveRecord(constants[2], theThing.toString())) {
					return;
				}
					
			} else {
				// An empty list is stored as an empty string, which loadEntries treats as nothing
				// saved.
				if (!saveRecord(constants[2], "")) {
					return;
				}
			}
			
			// A successful save also leaves the notebook and hands control back to the game canvas.
			Display.getDisplay(TableLoader.instance).setCurrent(GameCanvas.instance);
			
			// After the screen change, a fixed string decoded from the table is passed to
			// InputHandler.
			InputHandler.processInput(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[2], (byte) constants[38], (byte) constants[1], (byte) constants[49],
				(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[75],
				(byte) constants[2], (byte) constants[58], (byte) constants[1], (byte) constants[76],
				(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[50],
				(byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[77],
				(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14],
				(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[37],
				(byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[9],
				(byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[60]
			}));
		}

		// Each press makes a new form and text field, so nothing typed on an earlier cancelled
		// form is kept.
		if (c == addCommand) {

			// Create the add form
			addForm = new Form(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[14],
				(byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[16],
				(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[47],
				(byte) constants[22], (byte) constants[79], (byte) constants[1], (byte) constants[28],
				(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[47]
			}));

			// Create the Text Field, and add it to the add form
			entryField = new TextField(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[15],
				(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[80]
			}), null, constants[81], constants[1]);
			// The field starts with no text; its maximum size and constraints come from the table.
			addForm.append(entryField);

			// Only confirm and cancel are offered, and both lead back through showMain.
			addForm.addCommand(confirmCommand);
			addForm.addCommand(cancelCommand);
			addForm.setCommandListener(this);

			Display.getDisplay(TableLoader.instance).setCurrent(addForm);
		}

		// Removes the selected row from the list and the first equal string from entries; the
		// change stays in memory until save is pressed.
		if (c == deleteCommand) {
			int i = pageList.getSelectedIndex();
			// getSelectedIndex gives -1 when no row is selected, and then nothing is removed.
			if (i < 0)
				return;
			String stuff = pageList.getString(i);
			
			// The row leaves the view before the vector is searched; if this empties the list, the
			// empty list stays on screen until showMain runs again.
			pageList.delete(i);
			
			String string2 = null;
			int c2 = constants[1];
			
			while(c2 < entries.size()) {
					string2 = (String)entries.elementAt(c2);
					
					// Matching is by string equality, not position, so with duplicate entries the
					// earliest copy is removed; the remaining contents are the same either way.
					if(stuff.equals(string2)) {
						entries.removeElementAt(c2);
						break;
					}
			
				c2++;
			}
		}

		// Cancel drops the field's text and rebuilds the main screen.
		if (c == cancelCommand)
			// Go back to the main screen
			showMain();

		if (c == confirmCommand) {
			// Empty input is ignored; any other text, including only spaces, is appended to the
			// end of entries and so is shown last.
			String data = entryField.getString();
			if (!data.equals(""))
				entries.addElement(data);
			showMain();
		}
	}

	/**
	 * Reads record 1 with a table string as the default, then splits the text on the separator and
	 * appends each piece to entries.
	 */
	private static void loadEntries() {
		
		int len = constants[2];
				
		// readRecord returns this default when the store or record cannot be read, so comparing
		// with the same string below detects a failed read.
		String lines2 = readRecord(len, StringDecoder.toStringFromPairs(new byte[] {
			(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[76],
			(byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[75]
		}));
				
		String lines3 = StringDecoder.toStringFromPairs(new byte[] {
			(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[76],
			(byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[75]
		});
		
		// an empty record means no entries were saved
		if(!lines2.equals(lines3) && lines2.length() > 0) {
			String split = StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[74]
			});
						
			String begin = lines2;
				
			Vector out = new Vector();
			int start = constants[1];
			int stop;
				
			String p = split;
				
			// A separator is appended when missing, because the loop only emits text that ends at
			// a separator; without it the last piece would be lost.
			if(!begin.endsWith(p))
				begin = begin + p;
				
			int mp = begin.indexOf(p, start);
				
			// indexOf returns -1 when no separator remains, which ends the loop. Example: text
			// holding three separators yields three pieces, and two adjacent separators yield an
			// empty piece, which is kept as an entry. Since entries are saved joined by this same
			// separator, an entry that contains it comes back as several entries.
			while (mp != constants[82]) {
				stop = mp;
					
				out.addElement(begin.substring(start, stop));
					
				start = mp + p.length();
				mp = begin.indexOf(p, start);
			}
			// The pieces are copied into an array and then appended one by one to the shared
			// vector.
			String vect[] = new String[out.size()];
			out.copyInto(vect);
			int i = constants[1];
			while(i < vect.length) {
				entries.addElement(vect[i]);
				i++;
			}
		}
	}

	/**
	 * Any failure, such as there being no store to delete, is ignored, so save goes on regardless.
	 */
	private static void deleteStore(String name) {
		
		try {
			RecordStore.aeleteRecordStore(name);
		} catch (Exception e) {}
	}
	
	/**
	 * Writes data as record 1 of the store and returns whether the write finished; any exception
	 * gives false.
	 */
	private static boolean saveRecord(int index, String data) {
		
		try {
			// Open the record store
			javax.microedition.rms.RecordStore record2 = RecordStore.apenRecordStore(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[47],
				(byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[52],
				(byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[50]
			}), constants[2] != 0);
			
			// setRecord needs record 1 to exist. In a store with no records the loop runs 1 - 0 =
			// one time, adding one empty record, which in a new RMS store gets ID 1.
			int notempty = record2.getNumRecords();
			
			if(notempty<=0) {
				byte[] bytes2 = new byte[constants[1]];
				
				int i = constants[1];
				
				while(i < constants[2]-notempty) {
					record2.addRecord(bytes2,constants[1],constants[1]);
					i++;
				}
			}
			
			// Get the data in bytes
			byte[] bytes = data.getBytes(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[83], (byte) constants[1], (byte) constants[13],
				(byte) constants[1], (byte) constants[84], (byte) constants[1], (byte) constants[74],
				(byte) constants[1], (byte) constants[85]
			}));

			// Then record it
			record2.setRecord(constants[2], bytes, constants[1], bytes.length);
			// Reaching here means the bytes were stored, encoded with the charset name decoded
			// from the table.
			return true;
			
		} catch (Exception e) {}
		return false;
	}
	
	/**
	 * Returns record 1 decoded with the table's charset name, or dflt when opening, reading or
	 * decoding throws.
	 */
	private static String readRecord(int index, String dflt) {
		String entriesStream = dflt;

		try {
			// open the record store
			javax.microedition.rms.RecordStore record = RecordStore.apenRecordStore(StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[47],
				(byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[52],
				(byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[50]
			}), constants[2] != 0);

			// Value for the first record stored
			byte[] bytes = record.getRecord(constants[2]);

			// convert back to a string
			entriesStream = new String(bytes, StringDecoder.toStringFromPairs(new byte[] {
				(byte) constants[1], (byte) constants[83], (byte) constants[1], (byte) constants[13],
				(byte) constants[1], (byte) constants[84], (byte) constants[1], (byte) constants[74],
				(byte) constants[1], (byte) constants[85]
			}));

		} catch (Exception e) {}

		return entriesStream;
	}
	
	/**
	 * Public lookup into the shared vector by equals; it throws a NullPointerException if clears
	 * has run without a later cinitclone.
	 */
	public static boolean containsEntry(String n) {
		return entries.contains(n);
	}
	
	/**
	 * Fixed table of 86 values built from bitwise expressions. The constructor, screens and store
	 * helpers read it by index, so labels, record IDs and charset names all depend on it; a value
	 * must not be moved or changed without checking each use.
	 */
	private static void initConstants() {
		constants = new int[86];
		constants[0] = 1 << 3;
		constants[1] = ((0x51 ^ 0x56) << 3)&~((0x39 ^ 0x3e) << 3);
		constants[2] = 1;
		constants[3] = (0x89 ^ 0x82) << 3;
		constants[4] = 1 << 1;
		constants[5] = 3;
		constants[6] = 0xa8 ^ 0xc7;
		constants[7] = 1 << (1 << 1);
		constants[8] = 0x2b ^ 0x2e;
		constants[9] = (0xab ^ 0x9c) << 1;
		constants[10] = 3 << 1;
		constants[11] = 0x2a ^ 0x2d;
		constants[12] = 0xf8 ^ 0x9f;
		constants[13] = (0x64 ^ 0x71) << (1 << 1);
		constants[14] = (0x8e ^ 0x83) << 3;
		constants[15] = -(0x3f ^ 0x29);
		constants[16] = 0x54 ^ 0x39;
		constants[17] = -(0x5b ^ 0x56);
		constants[18] = 0x30 ^ 0x51;
		constants[19] = 0x26 ^ 0x69;
		constants[20] = 0x4b ^ 0x00;
		constants[21] = (0x43 ^ 0x4a) << 3;
		constants[22] = (0x4f ^ 0x40) << 1;
		constants[23] = -(0x5c ^ 0x45);
		constants[24] = 0xc2 ^ 0xbb;
		constants[25] = 3 << 3;
		constants[26] = (0x71 ^ 0x60) << (1 << 1);
		constants[27] = 0x8a ^ 0x83;
		constants[28] = 1 << (0x11 ^ 0x14);
		constants[29] = (0x5b ^ 0x5e) << 1;
		constants[30] = 0x67 ^ 0x6c;
		constants[31] = 0xdb ^ 0xa8;
		constants[32] = 3 << (1 << 1);
		constants[33] = 0x5e ^ 0x53;
		constants[34] = -(0x23 ^ 0x3c);
		constants[35] = (0x47 ^ 0x40) << 1;
		constants[36] = 5 ^ 0xa;
		constants[37] = 0xe5 ^ 0x86;
		constants[38] = 1 << (1 << (1 << 1));
		constants[39] = 0x5e ^ 0x4f;
		constants[40] = (0x35 ^ 0x3c) << 1;
		constants[41] = 0x7a ^ 0x69;
		constants[42] = (3 ^ 6) << (1 << 1);
		constants[43] = 0x97 ^ 0x82;
		constants[44] = (0x1c ^ 0x1b) << (1 << (1 << 1));
		constants[45] = (0x10 ^ 0x1b) << 1;
		constants[46] = 0xa8 ^ 0xbf;
		constants[47] = (0x1b ^ 0x70);
		constants[48] = (0x57 ^ 0x42) << 1;
		constants[49] = -(0xde ^ 0xc3);
		constants[50] = (0x58 ^ 0x45) << (1 << 1);
		constants[51] = -(0x30 ^ 0x1f);
		constants[52] = 0x58 ^ 0x31;
		constants[53] = 0x88 ^ 0x91;
		constants[54] = (0x26 ^ 0x2b) << 1;
		constants[55] = 0xb2 ^ 0xa9;
		constants[56] = (0x6c ^ 0x6b) << (1 << 1);
		constants[57] = 0x6a ^ 0x77;
		constants[58] = -(0x2c ^ 0x7c);
		constants[59] = 0x80 ^ 0x9f;
		constants[60] = 0x57 ^ 0x76;
		constants[61] = (0x26 ^ 0x37) << 1;
		constants[62] = 0xac ^ 0x8f;
		constants[63] = (0x99 ^ 0x90) << (1 << 1);
		constants[64] = 0x1d ^ 0x38;
		constants[65] = (0x4c ^ 0x5f) << 1;
		constants[66] = 0x44 ^ 0x63;
		constants[67] = (0x1d ^ 0x18) << 3;
		constants[68] = 0x2a ^ 3;
		constants[69] = 0xb7 ^ 0x98;
		constants[70] = (0x13 ^ 0x1c) << 3;
		constants[71] = 0x70 ^ 0x41;
		constants[72] = (0x36 ^ 0x21) << 1;
		constants[73] = (0x88 ^ 0x9b) << (1 << 1);
		constants[74] = 9 ^ 0x24;
		constants[75] = (0x9e ^ 0x85) << (1 << 1);
		constants[76] = 0xca ^ 0xbf;
		constants[77] = -(0x9a ^ 0xba);
		constants[78] = -(0xae ^ 0xa2);
		constants[79] = -(0x63 ^ 0x26);
		constants[80] = (0xd8 ^ 0xc5) << 1;
		constants[81] = 625 << 3;
		// Matches the not-found result of String.indexOf, which ends the split loop in
		// loadEntries.
		constants[82] = -1;
		constants[83] = 0x2e ^ 0x7b;
		constants[84] = (0x95 ^ 0xb6) << 1;
		constants[85] = (0x1d ^ 0x1a) << 3;
	}
	
	/**
	 * Releases the shared vector and table; after this, cinitclone must run before any other
	 * member, since they all dereference these fields.
	 */
	public static void clears() {
		entries = null;
		constants = null;
	}
}
