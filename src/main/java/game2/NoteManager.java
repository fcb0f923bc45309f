/*
 * Keeps a list of text entries in a static Vector and lets the user view, add, delete and save
 * them through LCDUI screens, storing them as one record in a RecordStore. A static initializer
 * fills the shared constants table, whose values serve as array sizes, indexes, byte values,
 * Command arguments and loop bounds throughout the class. The constructor loads saved entries into
 * items and builds the five Commands, and showItems builds a List or an empty-state Form carrying
 * them, with this object as listener. commandAction then switches on the Command: add and ok edit
 * items, delete removes the selection, and save rewrites the store, switches the display to
 * GameCanvas.instance and logs a message through GameLoop.log. Other code can query items through
 * hasItem and drop both static arrays through clears.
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
 * One instance is both the screen builder and the CommandListener for every screen it shows, so
 * commandAction tells screens apart only by which Command instance arrived.
 */
public final class NoteManager implements CommandListener {
	private Command saveCommand;
	private Command addCommand;
	private Command deleteCommand;
	private Command okCommand;
	private Command cancelCommand;
	private List itemList;
	private Form addForm;
	private Form listForm;
	private TextField inputField;
	/**
	 * Set only when createImage succeeds in showItems; otherwise it keeps its earlier value, which
	 * is null until the first success.
	 */
	private Image itemIcon;
	/**
	 * Shared by all instances and by the static methods; it holds the entries in display order,
	 * and that order is the order they are written on save.
	 */
	private static Vector items;
	/**
	 * Filled once by initConstants; all other methods index into it, so it must be populated
	 * before any of them run.
	 */
	private static int[] constants;
	
	static {
		// Runs before cinitclone, so this call happens ahead of the constants table and the items
		// Vector being created.
		Static.regClass(47);
		cinitclone();
	}

	/**
	 * Calling this again rebuilds the constants table and replaces items with an empty Vector,
	 * discarding entries that are not yet saved; after clears it is what makes the class usable
	 * again.
	 */
	public static void cinitclone() {
		// Must precede any other use of constants, including in the Vector setup that follows in
		// the callers.
		initConstants();
		items = new Vector();

	}

	// 常量表
	private static void initConstants() {
		// Each slot is computed from string lengths, XORs and shifts rather than written as a
		// literal; the order of assignment does not matter because no entry reads another.
		constants = new int[86];
		constants[0] = (" ".length() << "   ".length());
		constants[1] = ((0x51 ^ 0x56) << "   ".length() & ~((0x39 ^ 0x3E) << "   ".length()));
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
		constants[15] = -(0x3F ^ 0x29);
		constants[16] = (0x54 ^ 0x39);
		constants[17] = -(0x5B ^ 0x56);
		constants[18] = (0x30 ^ 0x51);
		constants[19] = (0x26 ^ 0x69);
		constants[20] = (0x4B ^ 0x0);
		constants[21] = ((0x43 ^ 0x4A) << "   ".length());
		constants[22] = ((0x4F ^ 0x40) << " ".length());
		constants[23] = -(0x5C ^ 0x45);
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
		constants[34] = -(0x23 ^ 0x3C);
		constants[35] = ((0x47 ^ 0x40) << " ".length());
		constants[36] = (0x5 ^ 0xA);
		constants[37] = (0xE5 ^ 0x86);
		constants[38] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[39] = (0x5E ^ 0x4F);
		constants[40] = ((0x35 ^ 0x3C) << " ".length());
		constants[41] = (0x7A ^ 0x69);
		constants[42] = ((0x3 ^ 0x6) << (" ".length() << " ".length()));
		constants[43] = (0x97 ^ 0x82);
		constants[44] = ((0x1C ^ 0x1B) << (" ".length() << (" ".length() << " ".length())));
		constants[45] = ((0x10 ^ 0x1B) << " ".length());
		constants[46] = (0xA8 ^ 0xBF);
		constants[47] = (0x1B ^ 0x70);
		constants[48] = ((0x57 ^ 0x42) << " ".length());
		constants[49] = -(0xDE ^ 0xC3);
		constants[50] = ((0x58 ^ 0x45) << (" ".length() << " ".length()));
		constants[51] = -(0x30 ^ 0x1F);
		constants[52] = (0x58 ^ 0x31);
		constants[53] = (0x88 ^ 0x91);
		constants[54] = ((0x26 ^ 0x2B) << " ".length());
		constants[55] = (0xB2 ^ 0xA9);
		constants[56] = ((0x6C ^ 0x6B) << (" ".length() << " ".length()));
		constants[57] = (0x6A ^ 0x77);
		constants[58] = -(0x2C ^ 0x7C);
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
		constants[77] = -(0x9A ^ 0xBA);
		constants[78] = -(0xAE ^ 0xA2);
		constants[79] = -(0x63 ^ 0x26);
		constants[80] = ((0xD8 ^ 0xC5) << " ".length());
		// This value is passed as the maximum size of the input TextField in commandAction.
		constants[81] = (137 + 412 - 177 + 253 << "   ".length());
		// The negation of a one-character string's length, that is -1, which loadItems compares
		// against String.indexOf to detect that no further separator exists.
		constants[82] = -" ".length();
		constants[83] = (0x2E ^ 0x7B);
		constants[84] = ((0x95 ^ 0xB6) << " ".length());
		constants[85] = ((0x1D ^ 0x1A) << "   ".length());
	}

	/**
	 * 默认构造函数
	 */
	public NoteManager() {
		// loadItems adds to the shared static items rather than replacing it, so entries already
		// present when another instance is built stay in the Vector.
		loadItems();// 加载记录信息
		// Each label is assembled as a byte array and passed to StringDecoder.decodePairs; the
		// same pattern repeats for every Command, title, message, store name and charset in this
		// class.
		byte[] saveBytes = new byte[constants[0]];
		saveBytes[constants[1]] = (byte)constants[1];
		saveBytes[constants[2]] = (byte)constants[3];
		saveBytes[constants[4]] = (byte)constants[1];
		saveBytes[constants[5]] = (byte)constants[6];
		saveBytes[constants[7]] = (byte)constants[1];
		saveBytes[constants[8]] = (byte)constants[9];
		saveBytes[constants[10]] = (byte)constants[1];
		saveBytes[constants[11]] = (byte)constants[12];
		// The Command constructor takes label, command type and priority, here all taken from the
		// constants table.
		saveCommand = new Command(StringDecoder.decodePairs(saveBytes), constants[11], constants[2]);
		byte[] addBytes = new byte[constants[0]];
		addBytes[constants[1]] = (byte)constants[1];
		addBytes[constants[2]] = (byte)constants[13];
		addBytes[constants[4]] = (byte)constants[1];
		addBytes[constants[5]] = (byte)constants[14];
		addBytes[constants[7]] = (byte)constants[1];
		addBytes[constants[8]] = (byte)constants[15];
		addBytes[constants[10]] = (byte)constants[1];
		addBytes[constants[11]] = (byte)constants[16];
		// addCommand is compared by identity in commandAction, so only this instance triggers the
		// add form.
		addCommand = new Command(StringDecoder.decodePairs(addBytes), constants[2], constants[2]);
		byte[] deleteBytes = new byte[constants[10]];
		deleteBytes[constants[1]] = (byte)constants[1];
		deleteBytes[constants[2]] = (byte)constants[3];
		deleteBytes[constants[4]] = (byte)constants[1];
		deleteBytes[constants[5]] = (byte)constants[17];
		deleteBytes[constants[7]] = (byte)constants[1];
		deleteBytes[constants[8]] = (byte)constants[18];
		// deleteCommand is attached only to the non-empty List, because the delete branch reads
		// the List selection.
		deleteCommand = new Command(StringDecoder.decodePairs(deleteBytes), constants[2], constants[4]);
		byte[] okBytes = new byte[constants[7]];
		okBytes[constants[1]] = (byte)constants[1];
		okBytes[constants[2]] = (byte)constants[19];
		okBytes[constants[4]] = (byte)constants[1];
		okBytes[constants[5]] = (byte)constants[20];
		// okCommand and cancelCommand are attached only to the add form built in commandAction.
		okCommand = new Command(StringDecoder.decodePairs(okBytes), constants[7], constants[2]);
		byte[] cancelBytes = new byte[constants[10]];
		cancelBytes[constants[1]] = (byte)constants[1];
		cancelBytes[constants[2]] = (byte)constants[21];
		cancelBytes[constants[4]] = (byte)constants[22];
		cancelBytes[constants[5]] = (byte)constants[23];
		cancelBytes[constants[7]] = (byte)constants[1];
		cancelBytes[constants[8]] = (byte)constants[24];
		// All five Commands are created here, so showItems and commandAction must run only after
		// the constructor.
		cancelCommand = new Command(StringDecoder.decodePairs(cancelBytes), constants[11], constants[2]);
	}

	/**
	 * 显现记录列表的方式
	 */
	public final void showItems() {
		// The branch decides between a selectable List and a Form with a fixed message; an empty
		// items Vector gets the Form, which offers save and add but no delete.
		if (items.size() > 0) {
			// 显现记录列表
			try {
				// Image name built from the byte table and loaded from the application resources
				// by Image.createImage.
				byte[] iconBytes = new byte[constants[42]];
				iconBytes[constants[1]] = (byte)constants[1];
				iconBytes[constants[2]] = (byte)constants[69];
				iconBytes[constants[4]] = (byte)constants[1];
				iconBytes[constants[5]] = (byte)constants[70];
				iconBytes[constants[7]] = (byte)constants[1];
				iconBytes[constants[8]] = (byte)constants[71];
				iconBytes[constants[10]] = (byte)constants[1];
				iconBytes[constants[11]] = (byte)constants[69];
				iconBytes[constants[0]] = (byte)constants[1];
				iconBytes[constants[27]] = (byte)constants[47];
				iconBytes[constants[29]] = (byte)constants[1];
				iconBytes[constants[30]] = (byte)constants[50];
				iconBytes[constants[32]] = (byte)constants[1];
				iconBytes[constants[33]] = (byte)constants[72];
				iconBytes[constants[35]] = (byte)constants[1];
				iconBytes[constants[36]] = (byte)constants[44];
				iconBytes[constants[38]] = (byte)constants[1];
				iconBytes[constants[39]] = (byte)constants[9];
				iconBytes[constants[40]] = (byte)constants[1];
				iconBytes[constants[41]] = (byte)constants[12];
				// Any failure to load the image is swallowed, and List.append accepts a null
				// image, so entries are still listed without an icon.
				itemIcon = Image.createImage(StringDecoder.decodePairs(iconBytes));
			} catch (Exception e) {
			}
			byte[] titleBytes = new byte[constants[25]];
			titleBytes[constants[1]] = (byte)constants[1];
			titleBytes[constants[2]] = (byte)constants[26];
			titleBytes[constants[4]] = (byte)constants[1];
			titleBytes[constants[5]] = (byte)constants[18];
			titleBytes[constants[7]] = (byte)constants[1];
			titleBytes[constants[8]] = (byte)constants[9];
			titleBytes[constants[10]] = (byte)constants[1];
			titleBytes[constants[11]] = (byte)constants[14];
			titleBytes[constants[0]] = (byte)constants[1];
			titleBytes[constants[27]] = (byte)constants[28];
			titleBytes[constants[29]] = (byte)constants[1];
			titleBytes[constants[30]] = (byte)constants[31];
			titleBytes[constants[32]] = (byte)constants[1];
			titleBytes[constants[33]] = (byte)constants[34];
			titleBytes[constants[35]] = (byte)constants[1];
			titleBytes[constants[36]] = (byte)constants[37];
			titleBytes[constants[38]] = (byte)constants[1];
			titleBytes[constants[39]] = (byte)constants[14];
			titleBytes[constants[40]] = (byte)constants[1];
			titleBytes[constants[41]] = (byte)constants[28];
			titleBytes[constants[42]] = (byte)constants[1];
			titleBytes[constants[43]] = (byte)constants[44];
			titleBytes[constants[45]] = (byte)constants[1];
			titleBytes[constants[46]] = (byte)constants[47];
			// A new List is created on every call, so entries deleted or added since the last call
			// never linger; the second argument is the LCDUI list type.
			itemList = new List(StringDecoder.decodePairs(titleBytes), constants[5]);
			// Entries are appended in Vector order, which keeps List indexes aligned with items
			// until the user deletes one.
			for (int i = constants[1]; i < items.size(); i++) {
				String item = (String) items.elementAt(i);
				itemList.append(item, itemIcon);
			}
			// Commands and listener are attached to each new List, because the earlier List is
			// discarded.
			itemList.addCommand(saveCommand);
			itemList.addCommand(addCommand);
			itemList.addCommand(deleteCommand);
			itemList.setCommandListener(this);
			// AppLoader.instance is the MIDlet whose Display is used for every screen change in
			// this class.
			Display.getDisplay(AppLoader.instance).setCurrent(itemList);
		} else {
			// The title bytes are the same as in the List branch, so both screens share one title.
			byte[] titleBytes = new byte[constants[25]];
			titleBytes[constants[1]] = (byte)constants[1];
			titleBytes[constants[2]] = (byte)constants[26];
			titleBytes[constants[4]] = (byte)constants[1];
			titleBytes[constants[5]] = (byte)constants[18];
			titleBytes[constants[7]] = (byte)constants[1];
			titleBytes[constants[8]] = (byte)constants[9];
			titleBytes[constants[10]] = (byte)constants[1];
			titleBytes[constants[11]] = (byte)constants[14];
			titleBytes[constants[0]] = (byte)constants[1];
			titleBytes[constants[27]] = (byte)constants[28];
			titleBytes[constants[29]] = (byte)constants[1];
			titleBytes[constants[30]] = (byte)constants[31];
			titleBytes[constants[32]] = (byte)constants[1];
			titleBytes[constants[33]] = (byte)constants[34];
			titleBytes[constants[35]] = (byte)constants[1];
			titleBytes[constants[36]] = (byte)constants[37];
			titleBytes[constants[38]] = (byte)constants[1];
			titleBytes[constants[39]] = (byte)constants[14];
			titleBytes[constants[40]] = (byte)constants[1];
			titleBytes[constants[41]] = (byte)constants[28];
			titleBytes[constants[42]] = (byte)constants[1];
			titleBytes[constants[43]] = (byte)constants[44];
			titleBytes[constants[45]] = (byte)constants[1];
			titleBytes[constants[46]] = (byte)constants[47];
			// listForm is rebuilt on every empty-state call for the same reason as the List.
			listForm = new Form(StringDecoder.decodePairs(titleBytes));
			byte[] messageBytes = new byte[constants[48]];
			messageBytes[constants[1]] = (byte)constants[1];
			messageBytes[constants[2]] = (byte)constants[21];
			messageBytes[constants[4]] = (byte)constants[1];
			messageBytes[constants[5]] = (byte)constants[49];
			messageBytes[constants[7]] = (byte)constants[1];
			messageBytes[constants[8]] = (byte)constants[24];
			messageBytes[constants[10]] = (byte)constants[1];
			messageBytes[constants[11]] = (byte)constants[28];
			messageBytes[constants[0]] = (byte)constants[1];
			messageBytes[constants[27]] = (byte)constants[50];
			messageBytes[constants[29]] = (byte)constants[1];
			messageBytes[constants[30]] = (byte)constants[14];
			messageBytes[constants[32]] = (byte)constants[1];
			messageBytes[constants[33]] = (byte)constants[15];
			messageBytes[constants[35]] = (byte)constants[1];
			messageBytes[constants[36]] = (byte)constants[16];
			messageBytes[constants[38]] = (byte)constants[1];
			messageBytes[constants[39]] = (byte)constants[28];
			messageBytes[constants[40]] = (byte)constants[2];
			messageBytes[constants[41]] = (byte)constants[39];
			messageBytes[constants[42]] = (byte)constants[22];
			messageBytes[constants[43]] = (byte)constants[51];
			messageBytes[constants[45]] = (byte)constants[1];
			messageBytes[constants[46]] = (byte)constants[52];
			messageBytes[constants[25]] = (byte)constants[1];
			messageBytes[constants[53]] = (byte)constants[28];
			messageBytes[constants[54]] = (byte)constants[1];
			messageBytes[constants[55]] = (byte)constants[50];
			messageBytes[constants[56]] = (byte)constants[2];
			messageBytes[constants[57]] = (byte)constants[58];
			messageBytes[constants[22]] = (byte)constants[22];
			messageBytes[constants[59]] = (byte)constants[49];
			messageBytes[constants[28]] = (byte)constants[1];
			messageBytes[constants[60]] = (byte)constants[9];
			messageBytes[constants[61]] = (byte)constants[1];
			messageBytes[constants[62]] = (byte)constants[12];
			messageBytes[constants[63]] = (byte)constants[1];
			messageBytes[constants[64]] = (byte)constants[28];
			messageBytes[constants[65]] = (byte)constants[1];
			messageBytes[constants[66]] = (byte)constants[44];
			messageBytes[constants[67]] = (byte)constants[1];
			messageBytes[constants[68]] = (byte)constants[47];
			// Form.append with a String adds a text item showing the decoded message.
			listForm.append(StringDecoder.decodePairs(messageBytes));
			// No deleteCommand here, since there is no selection to delete from.
			listForm.addCommand(saveCommand);
			listForm.addCommand(addCommand);
			listForm.setCommandListener(this);
			// From here the user can add an entry, which leads back through ok or cancel to
			// showItems.
			Display.getDisplay(AppLoader.instance).setCurrent(listForm);
		}
	}

	//为记录的操作加入命令
	@Override
	public final void commandAction(Command c, Displayable d) {
		//保存命令
		if (c == saveCommand) {
			// Store name built from the same byte values as in writeRecord and readRecord, so all
			// three address one store.
			byte[] storeNameBytes = new byte[constants[32]];
			storeNameBytes[constants[1]] = (byte)constants[1];
			storeNameBytes[constants[2]] = (byte)constants[44];
			storeNameBytes[constants[4]] = (byte)constants[1];
			storeNameBytes[constants[5]] = (byte)constants[47];
			storeNameBytes[constants[7]] = (byte)constants[1];
			storeNameBytes[constants[8]] = (byte)constants[73];
			storeNameBytes[constants[10]] = (byte)constants[1];
			storeNameBytes[constants[11]] = (byte)constants[52];
			storeNameBytes[constants[0]] = (byte)constants[1];
			storeNameBytes[constants[27]] = (byte)constants[31];
			storeNameBytes[constants[29]] = (byte)constants[1];
			storeNameBytes[constants[30]] = (byte)constants[50];
			// Deleting first means writeRecord reopens a fresh, newly created store, so the only
			// record it holds afterwards is the one written now; a failure to delete is ignored.
			deleteStore(StringDecoder.decodePairs(storeNameBytes));
			// With no entries an empty string is written, so the record still exists and loadItems
			// reads an empty record instead of falling back.
			if (items.size() > 0) {
				//字符串初始化
				StringBuffer str = new StringBuffer();
				// Each entry is followed by the separator, including the last one; for entries A
				// and B with separator S the saved text is ASBS.
				for (int i = constants[1]; i < items.size(); i++) {
					//操作员显现的选项
					String entry = (String) items.elementAt(i);
					// String.valueOf turns a null entry into the text "null" rather than throwing.
					StringBuilder builder = new StringBuilder(String.valueOf(entry));
					byte[] separatorBytes = new byte[constants[4]];
					separatorBytes[constants[1]] = (byte)constants[1];
					separatorBytes[constants[2]] = (byte)constants[74];
					// The separator bytes match those in loadItems, which is what lets the saved
					// text be split back into entries.
					str.append(builder.append(StringDecoder.decodePairs(separatorBytes)).toString());
				}
				// When writing fails the method returns at once, leaving the current screen shown
				// and logging nothing.
				if (!writeRecord(constants[2], str.toString())) {
					return;
				}
			} else {
				// Same early return on failure for the empty case.
				if (!writeRecord(constants[2], "")) {
					return;
				}
			}
			//切换回游戏画面
			Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
			// Message built after the display switch and handed to GameLoop.log as the save
			// confirmation.
			byte[] messageBytes = new byte[constants[63]];
			messageBytes[constants[1]] = (byte)constants[2];
			messageBytes[constants[2]] = (byte)constants[38];
			messageBytes[constants[4]] = (byte)constants[1];
			messageBytes[constants[5]] = (byte)constants[49];
			messageBytes[constants[7]] = (byte)constants[1];
			messageBytes[constants[8]] = (byte)constants[28];
			messageBytes[constants[10]] = (byte)constants[1];
			messageBytes[constants[11]] = (byte)constants[75];
			messageBytes[constants[0]] = (byte)constants[2];
			messageBytes[constants[27]] = (byte)constants[58];
			messageBytes[constants[29]] = (byte)constants[1];
			messageBytes[constants[30]] = (byte)constants[76];
			messageBytes[constants[32]] = (byte)constants[1];
			messageBytes[constants[33]] = (byte)constants[28];
			messageBytes[constants[35]] = (byte)constants[1];
			messageBytes[constants[36]] = (byte)constants[50];
			messageBytes[constants[38]] = (byte)constants[1];
			messageBytes[constants[39]] = (byte)constants[14];
			messageBytes[constants[40]] = (byte)constants[1];
			messageBytes[constants[41]] = (byte)constants[77];
			messageBytes[constants[42]] = (byte)constants[1];
			messageBytes[constants[43]] = (byte)constants[9];
			messageBytes[constants[45]] = (byte)constants[1];
			messageBytes[constants[46]] = (byte)constants[14];
			messageBytes[constants[25]] = (byte)constants[1];
			messageBytes[constants[53]] = (byte)constants[28];
			messageBytes[constants[54]] = (byte)constants[1];
			messageBytes[constants[55]] = (byte)constants[37];
			messageBytes[constants[56]] = (byte)constants[1];
			messageBytes[constants[57]] = (byte)constants[78];
			messageBytes[constants[22]] = (byte)constants[1];
			messageBytes[constants[59]] = (byte)constants[9];
			messageBytes[constants[28]] = (byte)constants[1];
			messageBytes[constants[60]] = (byte)constants[12];
			messageBytes[constants[61]] = (byte)constants[1];
			messageBytes[constants[62]] = (byte)constants[60];
			// Reached only after a successful write, so this log line marks a completed save.
			GameLoop.log(StringDecoder.decodePairs(messageBytes));
		}
		//添加命令
		if (c == addCommand) {
			// A new form and TextField are built on each add, so earlier input is never carried
			// over.
			byte[] formTitleBytes = new byte[constants[42]];
			formTitleBytes[constants[1]] = (byte)constants[1];
			formTitleBytes[constants[2]] = (byte)constants[13];
			formTitleBytes[constants[4]] = (byte)constants[1];
			formTitleBytes[constants[5]] = (byte)constants[14];
			formTitleBytes[constants[7]] = (byte)constants[1];
			formTitleBytes[constants[8]] = (byte)constants[15];
			formTitleBytes[constants[10]] = (byte)constants[1];
			formTitleBytes[constants[11]] = (byte)constants[16];
			formTitleBytes[constants[0]] = (byte)constants[1];
			formTitleBytes[constants[27]] = (byte)constants[28];
			formTitleBytes[constants[29]] = (byte)constants[1];
			formTitleBytes[constants[30]] = (byte)constants[47];
			formTitleBytes[constants[32]] = (byte)constants[22];
			formTitleBytes[constants[33]] = (byte)constants[79];
			formTitleBytes[constants[35]] = (byte)constants[1];
			formTitleBytes[constants[36]] = (byte)constants[28];
			formTitleBytes[constants[38]] = (byte)constants[1];
			formTitleBytes[constants[39]] = (byte)constants[44];
			formTitleBytes[constants[40]] = (byte)constants[1];
			formTitleBytes[constants[41]] = (byte)constants[47];
			// addForm keeps only the latest form; ok reads inputField from it.
			addForm = new Form(StringDecoder.decodePairs(formTitleBytes));
			byte[] fieldLabelBytes = new byte[constants[0]];
			fieldLabelBytes[constants[1]] = (byte)constants[1];
			fieldLabelBytes[constants[2]] = (byte)constants[13];
			fieldLabelBytes[constants[4]] = (byte)constants[1];
			fieldLabelBytes[constants[5]] = (byte)constants[15];
			fieldLabelBytes[constants[7]] = (byte)constants[1];
			fieldLabelBytes[constants[8]] = (byte)constants[9];
			fieldLabelBytes[constants[10]] = (byte)constants[1];
			fieldLabelBytes[constants[11]] = (byte)constants[80];
			// The TextField starts with null text, uses the constants-table maximum size, and its
			// last argument is the input constraints.
			inputField = new TextField(StringDecoder.decodePairs(fieldLabelBytes), null, constants[81], constants[1]);
			// The field is the only item on the form; ok and cancel are its only Commands.
			addForm.append(inputField);
			addForm.addCommand(okCommand);
			addForm.addCommand(cancelCommand);
			addForm.setCommandListener(this);
			// The previous List or Form stays unreferenced by the display until showItems builds a
			// new one.
			Display.getDisplay(AppLoader.instance).setCurrent(addForm);
		}
		//删除命令
		if (c == deleteCommand) {
			String selected = "";
			// itemList is the List from the last non-empty showItems call; delete is only attached
			// there.
			int select = itemList.getSelectedIndex();
			// getSelectedIndex returns -1 when the List is empty, and the handler then does
			// nothing.
			if (select < 0) {
				return;
			}
			// The text is read before the List row is deleted, because deletion shifts the
			// indexes.
			selected = itemList.getString(select);
			// Removing the row updates the visible List at once, with no screen rebuild needed.
			itemList.delete(select);
			// The entry is found by text, not by index; if the same text appears more than once,
			// the first match in items is removed.
			for (int i = constants[1]; i < items.size(); i++) {
				String entry = (String) items.elementAt(i);
				if (selected.equals(entry)) {
					// The break stops after one removal. The change lives only in memory until
					// save rewrites the store.
					items.removeElementAt(i);
					break;
				}
			}

		}
		//退出命令
		if (c == cancelCommand) {
			// Cancel discards the form and rebuilds the list screen from items unchanged.
			showItems();
		}
		//确定命令
		if (c == okCommand) {
			// getString returns the current field contents; an empty field leaves items unchanged.
			String text = inputField.getString();
			// Only non-empty text is added, so the user cannot create a blank entry.
			if (!text.equals("")) {
				items.addElement(text);
			}
			// showItems rebuilds the screen, so a first entry moves the user from the empty-state
			// Form to the List.
			showItems();

		}
	}

	//加载记录数据
	private static void loadItems() {
		// This default string is passed as the fallback and built again below for comparison.
		byte[] defaultBytes = new byte[constants[0]];
		defaultBytes[constants[1]] = (byte)constants[1];
		defaultBytes[constants[2]] = (byte)constants[9];
		defaultBytes[constants[4]] = (byte)constants[1];
		defaultBytes[constants[5]] = (byte)constants[76];
		defaultBytes[constants[7]] = (byte)constants[1];
		defaultBytes[constants[8]] = (byte)constants[75];
		defaultBytes[constants[10]] = (byte)constants[1];
		defaultBytes[constants[11]] = (byte)constants[75];
		// readRecord returns the fallback on any failure, such as a missing record or an
		// unsupported charset.
		String stored = readRecord(constants[2], StringDecoder.decodePairs(defaultBytes));
		// Same byte values as the fallback, so equality below means that no stored text was read.
		byte[] compareBytes = new byte[constants[0]];
		compareBytes[constants[1]] = (byte)constants[1];
		compareBytes[constants[2]] = (byte)constants[9];
		compareBytes[constants[4]] = (byte)constants[1];
		compareBytes[constants[5]] = (byte)constants[76];
		compareBytes[constants[7]] = (byte)constants[1];
		compareBytes[constants[8]] = (byte)constants[75];
		compareBytes[constants[10]] = (byte)constants[1];
		compareBytes[constants[11]] = (byte)constants[75];
		// When the read falls back nothing is added, and items keeps whatever it already held.
		if (!stored.equals(StringDecoder.decodePairs(compareBytes))) {
			// Same separator bytes as the save branch, which ends every entry with this separator.
			byte[] separatorBytes = new byte[constants[4]];
			separatorBytes[constants[1]] = (byte)constants[1];
			separatorBytes[constants[2]] = (byte)constants[74];
			String separator = StringDecoder.decodePairs(separatorBytes);
			// This local Vector hides the static field; the static one is reached below as
			// NoteManager.items.
			Vector items = new Vector();
			// Appending a trailing separator when it is missing makes the loop below also capture
			// the last entry.
			if (!stored.endsWith(separator)) {
				stored = new StringBuilder(String.valueOf(stored)).append(separator).toString();
			}
			// start marks where the next entry begins in stored.
			int start = constants[1];
			// For stored text ASBS with a one-character separator S: indexOf gives 1 and A is
			// taken, start becomes 2; the next search gives 3 and B is taken, start becomes 4; the
			// next search gives -1 and the loop ends.
			for (int end = stored.indexOf(separator); end != constants[82]; end = stored.indexOf(separator, start)) {
				items.addElement(stored.substring(start, end));
				// Adding the separator length skips past it, so a separator longer than one
				// character is handled the same way.
				start = end + separator.length();
			}
			// The parsed entries go through an array before being appended in order to the shared
			// items.
			String[] entries = new String[items.size()];
			items.copyInto(entries);
			for (int i = constants[1]; i < entries.length; i++) {
				// Entries are appended after any already in items, keeping their saved order.
				NoteManager.items.addElement(entries[i]);
			}
		}
	}

	//删除记录存储
	private static void deleteStore(String storeName) {
		// Failures, such as a store that does not exist yet, are swallowed so that saving can go
		// on.
		try {
			RecordStore.deleteRecordStore(storeName);
		} catch (Exception exception) {
		}
	}

	//写记录
	private static boolean writeRecord(int recordId, String text) {
		try {
			// Store name bytes identical to those in commandAction and readRecord.
			byte[] storeNameBytes = new byte[constants[32]];
			storeNameBytes[constants[1]] = (byte)constants[1];
			storeNameBytes[constants[2]] = (byte)constants[44];
			storeNameBytes[constants[4]] = (byte)constants[1];
			storeNameBytes[constants[5]] = (byte)constants[47];
			storeNameBytes[constants[7]] = (byte)constants[1];
			storeNameBytes[constants[8]] = (byte)constants[73];
			storeNameBytes[constants[10]] = (byte)constants[1];
			storeNameBytes[constants[11]] = (byte)constants[52];
			storeNameBytes[constants[0]] = (byte)constants[1];
			storeNameBytes[constants[27]] = (byte)constants[31];
			storeNameBytes[constants[29]] = (byte)constants[1];
			storeNameBytes[constants[30]] = (byte)constants[50];
			// The second argument is true because constants[2] is the length of a one-character
			// string; the store is created if it does not exist.
			RecordStore recordStore = RecordStore.openRecordStore(StringDecoder.decodePairs(storeNameBytes), constants[2] != 0);
			// setRecord below writes record id constants[2], which must already exist in the store.
			int recordCount = recordStore.getNumRecords();
			// 确保第一条记录存在
			if (recordCount <= 0) {
				byte[] emptyRecord = new byte[constants[1]];
				// With recordCount 0 the bound is constants[2] minus 0, so exactly one record is
				// added.
				for (int i = constants[1]; i < constants[2] - recordCount; i++) {
					recordStore.addRecord(emptyRecord, constants[1], constants[1]);
				}
			}
			// Charset name from the byte table; the same bytes are used in readRecord, so writing
			// and reading agree on the encoding.
			byte[] charsetBytes = new byte[constants[29]];
			charsetBytes[constants[1]] = (byte)constants[1];
			charsetBytes[constants[2]] = (byte)constants[83];
			charsetBytes[constants[4]] = (byte)constants[1];
			charsetBytes[constants[5]] = (byte)constants[13];
			charsetBytes[constants[7]] = (byte)constants[1];
			charsetBytes[constants[8]] = (byte)constants[84];
			charsetBytes[constants[10]] = (byte)constants[1];
			charsetBytes[constants[11]] = (byte)constants[74];
			charsetBytes[constants[0]] = (byte)constants[1];
			charsetBytes[constants[27]] = (byte)constants[85];
			// An unsupported charset throws here, and the catch below turns that into a false
			// result.
			byte[] data = text.getBytes(StringDecoder.decodePairs(charsetBytes));
			// The whole text replaces that one record. Any exception here is ignored and returns
			// false, so the save command stays on the list and shows no message.
			recordStore.setRecord(constants[2], data, constants[1], data.length);
			// True tells commandAction that the store now holds the text, so it may leave the list
			// and log.
			return true;
		} catch (Exception e) {
		}
		// Reached only through the catch, so any failure while opening, adding, encoding or
		// writing yields false.
		return false;
	}

	//读记录
	private static String readRecord(int i, String fallback) {
		// The parameter i is not read; the record id is always taken from constants[2].
		try {
			byte[] storeNameBytes = new byte[constants[32]];
			storeNameBytes[constants[1]] = (byte)constants[1];
			storeNameBytes[constants[2]] = (byte)constants[44];
			storeNameBytes[constants[4]] = (byte)constants[1];
			storeNameBytes[constants[5]] = (byte)constants[47];
			storeNameBytes[constants[7]] = (byte)constants[1];
			storeNameBytes[constants[8]] = (byte)constants[73];
			storeNameBytes[constants[10]] = (byte)constants[1];
			storeNameBytes[constants[11]] = (byte)constants[52];
			storeNameBytes[constants[0]] = (byte)constants[1];
			storeNameBytes[constants[27]] = (byte)constants[31];
			storeNameBytes[constants[29]] = (byte)constants[1];
			storeNameBytes[constants[30]] = (byte)constants[50];
			// Opening with the create flag means a missing store is created empty, after which
			// getRecord fails and the fallback is returned.
			RecordStore recordstore = RecordStore.openRecordStore(StringDecoder.decodePairs(storeNameBytes), constants[2] != 0);
			// getRecord returns null for a record added with no data, and the String constructor
			// then throws, which also leads to the fallback.
			byte[] record = recordstore.getRecord(constants[2]);
			byte[] charsetBytes = new byte[constants[29]];
			charsetBytes[constants[1]] = (byte)constants[1];
			charsetBytes[constants[2]] = (byte)constants[83];
			charsetBytes[constants[4]] = (byte)constants[1];
			charsetBytes[constants[5]] = (byte)constants[13];
			charsetBytes[constants[7]] = (byte)constants[1];
			charsetBytes[constants[8]] = (byte)constants[84];
			charsetBytes[constants[10]] = (byte)constants[1];
			charsetBytes[constants[11]] = (byte)constants[74];
			charsetBytes[constants[0]] = (byte)constants[1];
			charsetBytes[constants[27]] = (byte)constants[85];
			// Decoded with the same charset as writeRecord encodes.
			return new String(record, StringDecoder.decodePairs(charsetBytes));
		} catch (Exception e) {
			// Any failure yields the caller's fallback, which loadItems compares against to detect
			// that nothing was read.
			return fallback;
		}
	}

	//查找信息
	public static boolean hasItem(String item) {
		// Vector.contains compares with equals, so only an exact, case-sensitive match of a whole
		// entry counts.
		return items.contains(item);
	}
	
	/**
	 * Drops both static arrays; cinitclone builds them again.
	 */
	public static void clears(){
		// Unsaved entries are lost here.
		items=null;
		constants=null;
	}
}
