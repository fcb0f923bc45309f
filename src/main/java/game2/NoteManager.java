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
 * Keeps a shared, static list of text entries. It shows the entries on screen, edits them in
 * memory, and writes them to a single record only when the save command runs.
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
	private Image itemIcon;
	private static Vector items;
	/**
	 * Every string this class uses is built from entries of this table, as lengths, indices and
	 * byte values. Changing one entry changes every string that reads it.
	 */
	private static int[] 键盘;
	
	static {
		// The class registers itself before the table and list are built.
		Static.regClass(47);
		cinitclone();
	}

	/**
	 * This must run before any constructor or method call. Every method indexes the table, and
	 * hasItem reads the list. After clears() it rebuilds both.
	 */
	public static void cinitclone() {
		initConstants();
		items = new Vector();

	}

	// 常量表
	private static void initConstants() {
		// The table size is fixed, and the highest index read anywhere is 85.
		键盘 = new int[86];
		键盘[0] = (" ".length() << "   ".length());
		键盘[1] = ((0x51 ^ 0x56) << "   ".length() & ~((0x39 ^ 0x3E) << "   ".length()));
		键盘[2] = " ".length();
		键盘[3] = ((0x89 ^ 0x82) << "   ".length());
		键盘[4] = (" ".length() << " ".length());
		键盘[5] = "   ".length();
		键盘[6] = (0xA8 ^ 0xC7);
		键盘[7] = (" ".length() << (" ".length() << " ".length()));
		键盘[8] = (0x2B ^ 0x2E);
		键盘[9] = ((0xAB ^ 0x9C) << " ".length());
		键盘[10] = ("   ".length() << " ".length());
		键盘[11] = (0x2A ^ 0x2D);
		键盘[12] = (0xF8 ^ 0x9F);
		键盘[13] = ((0x64 ^ 0x71) << (" ".length() << " ".length()));
		键盘[14] = ((0x8E ^ 0x83) << "   ".length());
		键盘[15] = -(0x3F ^ 0x29);
		键盘[16] = (0x54 ^ 0x39);
		键盘[17] = -(0x5B ^ 0x56);
		键盘[18] = (0x30 ^ 0x51);
		键盘[19] = (0x26 ^ 0x69);
		键盘[20] = (0x4B ^ 0x0);
		键盘[21] = ((0x43 ^ 0x4A) << "   ".length());
		键盘[22] = ((0x4F ^ 0x40) << " ".length());
		键盘[23] = -(0x5C ^ 0x45);
		键盘[24] = (0xC2 ^ 0xBB);
		键盘[25] = ("   ".length() << "   ".length());
		键盘[26] = ((0x71 ^ 0x60) << (" ".length() << " ".length()));
		键盘[27] = (0x8A ^ 0x83);
		键盘[28] = (" ".length() << (0x11 ^ 0x14));
		键盘[29] = ((0x5B ^ 0x5E) << " ".length());
		键盘[30] = (0x67 ^ 0x6C);
		键盘[31] = (0xDB ^ 0xA8);
		键盘[32] = ("   ".length() << (" ".length() << " ".length()));
		键盘[33] = (0x5E ^ 0x53);
		键盘[34] = -(0x23 ^ 0x3C);
		键盘[35] = ((0x47 ^ 0x40) << " ".length());
		键盘[36] = (0x5 ^ 0xA);
		键盘[37] = (0xE5 ^ 0x86);
		键盘[38] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
		键盘[39] = (0x5E ^ 0x4F);
		键盘[40] = ((0x35 ^ 0x3C) << " ".length());
		键盘[41] = (0x7A ^ 0x69);
		键盘[42] = ((0x3 ^ 0x6) << (" ".length() << " ".length()));
		键盘[43] = (0x97 ^ 0x82);
		键盘[44] = ((0x1C ^ 0x1B) << (" ".length() << (" ".length() << " ".length())));
		键盘[45] = ((0x10 ^ 0x1B) << " ".length());
		键盘[46] = (0xA8 ^ 0xBF);
		键盘[47] = (0x1B ^ 0x70);
		键盘[48] = ((0x57 ^ 0x42) << " ".length());
		键盘[49] = -(0xDE ^ 0xC3);
		键盘[50] = ((0x58 ^ 0x45) << (" ".length() << " ".length()));
		键盘[51] = -(0x30 ^ 0x1F);
		键盘[52] = (0x58 ^ 0x31);
		键盘[53] = (0x88 ^ 0x91);
		键盘[54] = ((0x26 ^ 0x2B) << " ".length());
		键盘[55] = (0xB2 ^ 0xA9);
		键盘[56] = ((0x6C ^ 0x6B) << (" ".length() << " ".length()));
		键盘[57] = (0x6A ^ 0x77);
		键盘[58] = -(0x2C ^ 0x7C);
		键盘[59] = (0x80 ^ 0x9F);
		键盘[60] = (0x57 ^ 0x76);
		键盘[61] = ((0x26 ^ 0x37) << " ".length());
		键盘[62] = (0xAC ^ 0x8F);
		键盘[63] = ((0x99 ^ 0x90) << (" ".length() << " ".length()));
		键盘[64] = (0x1D ^ 0x38);
		键盘[65] = ((0x4C ^ 0x5F) << " ".length());
		键盘[66] = (0x44 ^ 0x63);
		键盘[67] = ((0x1D ^ 0x18) << "   ".length());
		键盘[68] = (0x2A ^ 0x3);
		键盘[69] = (0xB7 ^ 0x98);
		键盘[70] = ((0x13 ^ 0x1C) << "   ".length());
		键盘[71] = (0x70 ^ 0x41);
		键盘[72] = ((0x36 ^ 0x21) << " ".length());
		键盘[73] = ((0x88 ^ 0x9B) << (" ".length() << " ".length()));
		键盘[74] = (0x9 ^ 0x24);
		键盘[75] = ((0x9E ^ 0x85) << (" ".length() << " ".length()));
		键盘[76] = (0xCA ^ 0xBF);
		键盘[77] = -(0x9A ^ 0xBA);
		键盘[78] = -(0xAE ^ 0xA2);
		键盘[79] = -(0x63 ^ 0x26);
		键盘[80] = ((0xD8 ^ 0xC5) << " ".length());
		键盘[81] = (137 + 412 - 177 + 253 << "   ".length());
		键盘[82] = -" ".length();
		键盘[83] = (0x2E ^ 0x7B);
		键盘[84] = ((0x95 ^ 0xB6) << " ".length());
		键盘[85] = ((0x1D ^ 0x1A) << "   ".length());
	}

	/**
	 * 默认构造函数
	 */
	public NoteManager() {
		// Stored entries are loaded before any command exists. loadItems appends to the shared
		// list without clearing it, so each construction adds the stored entries again.
		loadItems();// 加载记录信息
		byte[] saveBytes = new byte[键盘[0]];
		saveBytes[键盘[1]] = (byte)键盘[1];
		saveBytes[键盘[2]] = (byte)键盘[3];
		saveBytes[键盘[4]] = (byte)键盘[1];
		saveBytes[键盘[5]] = (byte)键盘[6];
		saveBytes[键盘[7]] = (byte)键盘[1];
		saveBytes[键盘[8]] = (byte)键盘[9];
		saveBytes[键盘[10]] = (byte)键盘[1];
		saveBytes[键盘[11]] = (byte)键盘[12];
		saveCommand = new Command(StringDecoder.decodePairs(saveBytes), 键盘[11], 键盘[2]);
		byte[] addBytes = new byte[键盘[0]];
		addBytes[键盘[1]] = (byte)键盘[1];
		addBytes[键盘[2]] = (byte)键盘[13];
		addBytes[键盘[4]] = (byte)键盘[1];
		addBytes[键盘[5]] = (byte)键盘[14];
		addBytes[键盘[7]] = (byte)键盘[1];
		addBytes[键盘[8]] = (byte)键盘[15];
		addBytes[键盘[10]] = (byte)键盘[1];
		addBytes[键盘[11]] = (byte)键盘[16];
		addCommand = new Command(StringDecoder.decodePairs(addBytes), 键盘[2], 键盘[2]);
		byte[] deleteBytes = new byte[键盘[10]];
		deleteBytes[键盘[1]] = (byte)键盘[1];
		deleteBytes[键盘[2]] = (byte)键盘[3];
		deleteBytes[键盘[4]] = (byte)键盘[1];
		deleteBytes[键盘[5]] = (byte)键盘[17];
		deleteBytes[键盘[7]] = (byte)键盘[1];
		deleteBytes[键盘[8]] = (byte)键盘[18];
		deleteCommand = new Command(StringDecoder.decodePairs(deleteBytes), 键盘[2], 键盘[4]);
		byte[] okBytes = new byte[键盘[7]];
		okBytes[键盘[1]] = (byte)键盘[1];
		okBytes[键盘[2]] = (byte)键盘[19];
		okBytes[键盘[4]] = (byte)键盘[1];
		okBytes[键盘[5]] = (byte)键盘[20];
		okCommand = new Command(StringDecoder.decodePairs(okBytes), 键盘[7], 键盘[2]);
		byte[] cancelBytes = new byte[键盘[10]];
		cancelBytes[键盘[1]] = (byte)键盘[1];
		cancelBytes[键盘[2]] = (byte)键盘[21];
		cancelBytes[键盘[4]] = (byte)键盘[22];
		cancelBytes[键盘[5]] = (byte)键盘[23];
		cancelBytes[键盘[7]] = (byte)键盘[1];
		cancelBytes[键盘[8]] = (byte)键盘[24];
		cancelCommand = new Command(StringDecoder.decodePairs(cancelBytes), 键盘[11], 键盘[2]);
	}

	/**
	 * 显现记录列表的方式
	 */
	public final void showItems() {
		// An empty list gets a Form with no delete command. So deleteCommand can only arrive from
		// the List built in this branch, and itemList is set whenever it does.
		if (items.size() > 0) {
			// 显现记录列表
			try {
				byte[] iconBytes = new byte[键盘[42]];
				iconBytes[键盘[1]] = (byte)键盘[1];
				iconBytes[键盘[2]] = (byte)键盘[69];
				iconBytes[键盘[4]] = (byte)键盘[1];
				iconBytes[键盘[5]] = (byte)键盘[70];
				iconBytes[键盘[7]] = (byte)键盘[1];
				iconBytes[键盘[8]] = (byte)键盘[71];
				iconBytes[键盘[10]] = (byte)键盘[1];
				iconBytes[键盘[11]] = (byte)键盘[69];
				iconBytes[键盘[0]] = (byte)键盘[1];
				iconBytes[键盘[27]] = (byte)键盘[47];
				iconBytes[键盘[29]] = (byte)键盘[1];
				iconBytes[键盘[30]] = (byte)键盘[50];
				iconBytes[键盘[32]] = (byte)键盘[1];
				iconBytes[键盘[33]] = (byte)键盘[72];
				iconBytes[键盘[35]] = (byte)键盘[1];
				iconBytes[键盘[36]] = (byte)键盘[44];
				iconBytes[键盘[38]] = (byte)键盘[1];
				iconBytes[键盘[39]] = (byte)键盘[9];
				iconBytes[键盘[40]] = (byte)键盘[1];
				iconBytes[键盘[41]] = (byte)键盘[12];
				itemIcon = Image.createImage(StringDecoder.decodePairs(iconBytes));
			} catch (Exception e) {
			}
			// The same bytes appear in the else branch, so both screens get the same title.
			byte[] titleBytes = new byte[键盘[25]];
			titleBytes[键盘[1]] = (byte)键盘[1];
			titleBytes[键盘[2]] = (byte)键盘[26];
			titleBytes[键盘[4]] = (byte)键盘[1];
			titleBytes[键盘[5]] = (byte)键盘[18];
			titleBytes[键盘[7]] = (byte)键盘[1];
			titleBytes[键盘[8]] = (byte)键盘[9];
			titleBytes[键盘[10]] = (byte)键盘[1];
			titleBytes[键盘[11]] = (byte)键盘[14];
			titleBytes[键盘[0]] = (byte)键盘[1];
			titleBytes[键盘[27]] = (byte)键盘[28];
			titleBytes[键盘[29]] = (byte)键盘[1];
			titleBytes[键盘[30]] = (byte)键盘[31];
			titleBytes[键盘[32]] = (byte)键盘[1];
			titleBytes[键盘[33]] = (byte)键盘[34];
			titleBytes[键盘[35]] = (byte)键盘[1];
			titleBytes[键盘[36]] = (byte)键盘[37];
			titleBytes[键盘[38]] = (byte)键盘[1];
			titleBytes[键盘[39]] = (byte)键盘[14];
			titleBytes[键盘[40]] = (byte)键盘[1];
			titleBytes[键盘[41]] = (byte)键盘[28];
			titleBytes[键盘[42]] = (byte)键盘[1];
			titleBytes[键盘[43]] = (byte)键盘[44];
			titleBytes[键盘[45]] = (byte)键盘[1];
			titleBytes[键盘[46]] = (byte)键盘[47];
			// Each call builds a new List and drops the old one. Its selection indices always
			// match the order of items at build time.
			itemList = new List(StringDecoder.decodePairs(titleBytes), 键盘[5]);
			for (int i = 键盘[1]; i < items.size(); i++) {
				String item = (String) items.elementAt(i);
				itemList.append(item, itemIcon);
			}
			itemList.addCommand(saveCommand);
			itemList.addCommand(addCommand);
			itemList.addCommand(deleteCommand);
			itemList.setCommandListener(this);
			Display.getDisplay(AppLoader.instance).setCurrent(itemList);
		} else {
			byte[] titleBytes = new byte[键盘[25]];
			titleBytes[键盘[1]] = (byte)键盘[1];
			titleBytes[键盘[2]] = (byte)键盘[26];
			titleBytes[键盘[4]] = (byte)键盘[1];
			titleBytes[键盘[5]] = (byte)键盘[18];
			titleBytes[键盘[7]] = (byte)键盘[1];
			titleBytes[键盘[8]] = (byte)键盘[9];
			titleBytes[键盘[10]] = (byte)键盘[1];
			titleBytes[键盘[11]] = (byte)键盘[14];
			titleBytes[键盘[0]] = (byte)键盘[1];
			titleBytes[键盘[27]] = (byte)键盘[28];
			titleBytes[键盘[29]] = (byte)键盘[1];
			titleBytes[键盘[30]] = (byte)键盘[31];
			titleBytes[键盘[32]] = (byte)键盘[1];
			titleBytes[键盘[33]] = (byte)键盘[34];
			titleBytes[键盘[35]] = (byte)键盘[1];
			titleBytes[键盘[36]] = (byte)键盘[37];
			titleBytes[键盘[38]] = (byte)键盘[1];
			titleBytes[键盘[39]] = (byte)键盘[14];
			titleBytes[键盘[40]] = (byte)键盘[1];
			titleBytes[键盘[41]] = (byte)键盘[28];
			titleBytes[键盘[42]] = (byte)键盘[1];
			titleBytes[键盘[43]] = (byte)键盘[44];
			titleBytes[键盘[45]] = (byte)键盘[1];
			titleBytes[键盘[46]] = (byte)键盘[47];
			listForm = new Form(StringDecoder.decodePairs(titleBytes));
			byte[] messageBytes = new byte[键盘[48]];
			messageBytes[键盘[1]] = (byte)键盘[1];
			messageBytes[键盘[2]] = (byte)键盘[21];
			messageBytes[键盘[4]] = (byte)键盘[1];
			messageBytes[键盘[5]] = (byte)键盘[49];
			messageBytes[键盘[7]] = (byte)键盘[1];
			messageBytes[键盘[8]] = (byte)键盘[24];
			messageBytes[键盘[10]] = (byte)键盘[1];
			messageBytes[键盘[11]] = (byte)键盘[28];
			messageBytes[键盘[0]] = (byte)键盘[1];
			messageBytes[键盘[27]] = (byte)键盘[50];
			messageBytes[键盘[29]] = (byte)键盘[1];
			messageBytes[键盘[30]] = (byte)键盘[14];
			messageBytes[键盘[32]] = (byte)键盘[1];
			messageBytes[键盘[33]] = (byte)键盘[15];
			messageBytes[键盘[35]] = (byte)键盘[1];
			messageBytes[键盘[36]] = (byte)键盘[16];
			messageBytes[键盘[38]] = (byte)键盘[1];
			messageBytes[键盘[39]] = (byte)键盘[28];
			messageBytes[键盘[40]] = (byte)键盘[2];
			messageBytes[键盘[41]] = (byte)键盘[39];
			messageBytes[键盘[42]] = (byte)键盘[22];
			messageBytes[键盘[43]] = (byte)键盘[51];
			messageBytes[键盘[45]] = (byte)键盘[1];
			messageBytes[键盘[46]] = (byte)键盘[52];
			messageBytes[键盘[25]] = (byte)键盘[1];
			messageBytes[键盘[53]] = (byte)键盘[28];
			messageBytes[键盘[54]] = (byte)键盘[1];
			messageBytes[键盘[55]] = (byte)键盘[50];
			messageBytes[键盘[56]] = (byte)键盘[2];
			messageBytes[键盘[57]] = (byte)键盘[58];
			messageBytes[键盘[22]] = (byte)键盘[22];
			messageBytes[键盘[59]] = (byte)键盘[49];
			messageBytes[键盘[28]] = (byte)键盘[1];
			messageBytes[键盘[60]] = (byte)键盘[9];
			messageBytes[键盘[61]] = (byte)键盘[1];
			messageBytes[键盘[62]] = (byte)键盘[12];
			messageBytes[键盘[63]] = (byte)键盘[1];
			messageBytes[键盘[64]] = (byte)键盘[28];
			messageBytes[键盘[65]] = (byte)键盘[1];
			messageBytes[键盘[66]] = (byte)键盘[44];
			messageBytes[键盘[67]] = (byte)键盘[1];
			messageBytes[键盘[68]] = (byte)键盘[47];
			listForm.append(StringDecoder.decodePairs(messageBytes));
			listForm.addCommand(saveCommand);
			listForm.addCommand(addCommand);
			listForm.setCommandListener(this);
			Display.getDisplay(AppLoader.instance).setCurrent(listForm);
		}
	}

	//为记录的操作加入命令
	@Override
	public final void commandAction(Command c, Displayable d) {
		//保存命令
		if (c == saveCommand) {
			// These bytes must stay identical to the store name built in writeRecord and
			// readRecord, or the delete, write and read would reach different stores.
			byte[] storeNameBytes = new byte[键盘[32]];
			storeNameBytes[键盘[1]] = (byte)键盘[1];
			storeNameBytes[键盘[2]] = (byte)键盘[44];
			storeNameBytes[键盘[4]] = (byte)键盘[1];
			storeNameBytes[键盘[5]] = (byte)键盘[47];
			storeNameBytes[键盘[7]] = (byte)键盘[1];
			storeNameBytes[键盘[8]] = (byte)键盘[73];
			storeNameBytes[键盘[10]] = (byte)键盘[1];
			storeNameBytes[键盘[11]] = (byte)键盘[52];
			storeNameBytes[键盘[0]] = (byte)键盘[1];
			storeNameBytes[键盘[27]] = (byte)键盘[31];
			storeNameBytes[键盘[29]] = (byte)键盘[1];
			storeNameBytes[键盘[30]] = (byte)键盘[50];
			deleteStore(StringDecoder.decodePairs(storeNameBytes));
			if (items.size() > 0) {
				//字符串初始化
				StringBuffer str = new StringBuffer();
				// Every entry is followed by the separator, including the last one. With entries a
				// and b the record holds a, separator, b, separator. loadItems splits this back
				// into a and b.
				for (int i = 键盘[1]; i < items.size(); i++) {
					//操作员显现的选项
					String 字符串 = (String) items.elementAt(i);
					StringBuilder builder = new StringBuilder(String.valueOf(字符串));
					// The separator bytes must match the ones in loadItems, or saved text will not
					// split back into entries.
					byte[] separatorBytes = new byte[键盘[4]];
					separatorBytes[键盘[1]] = (byte)键盘[1];
					separatorBytes[键盘[2]] = (byte)键盘[74];
					str.append(builder.append(StringDecoder.decodePairs(separatorBytes)).toString());
				}
				writeRecord(键盘[2], str.toString());
			} else {
				// An empty list is still written, so a later load reads this empty record rather
				// than an older one.
				writeRecord(键盘[2], "");
			}
			//切换回游戏画面
			Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
			byte[] messageBytes = new byte[键盘[63]];
			messageBytes[键盘[1]] = (byte)键盘[2];
			messageBytes[键盘[2]] = (byte)键盘[38];
			messageBytes[键盘[4]] = (byte)键盘[1];
			messageBytes[键盘[5]] = (byte)键盘[49];
			messageBytes[键盘[7]] = (byte)键盘[1];
			messageBytes[键盘[8]] = (byte)键盘[28];
			messageBytes[键盘[10]] = (byte)键盘[1];
			messageBytes[键盘[11]] = (byte)键盘[75];
			messageBytes[键盘[0]] = (byte)键盘[2];
			messageBytes[键盘[27]] = (byte)键盘[58];
			messageBytes[键盘[29]] = (byte)键盘[1];
			messageBytes[键盘[30]] = (byte)键盘[76];
			messageBytes[键盘[32]] = (byte)键盘[1];
			messageBytes[键盘[33]] = (byte)键盘[28];
			messageBytes[键盘[35]] = (byte)键盘[1];
			messageBytes[键盘[36]] = (byte)键盘[50];
			messageBytes[键盘[38]] = (byte)键盘[1];
			messageBytes[键盘[39]] = (byte)键盘[14];
			messageBytes[键盘[40]] = (byte)键盘[1];
			messageBytes[键盘[41]] = (byte)键盘[77];
			messageBytes[键盘[42]] = (byte)键盘[1];
			messageBytes[键盘[43]] = (byte)键盘[9];
			messageBytes[键盘[45]] = (byte)键盘[1];
			messageBytes[键盘[46]] = (byte)键盘[14];
			messageBytes[键盘[25]] = (byte)键盘[1];
			messageBytes[键盘[53]] = (byte)键盘[28];
			messageBytes[键盘[54]] = (byte)键盘[1];
			messageBytes[键盘[55]] = (byte)键盘[37];
			messageBytes[键盘[56]] = (byte)键盘[1];
			messageBytes[键盘[57]] = (byte)键盘[78];
			messageBytes[键盘[22]] = (byte)键盘[1];
			messageBytes[键盘[59]] = (byte)键盘[9];
			messageBytes[键盘[28]] = (byte)键盘[1];
			messageBytes[键盘[60]] = (byte)键盘[12];
			messageBytes[键盘[61]] = (byte)键盘[1];
			messageBytes[键盘[62]] = (byte)键盘[60];
			GameLoop.log(StringDecoder.decodePairs(messageBytes));
		}
		//添加命令
		if (c == addCommand) {
			byte[] formTitleBytes = new byte[键盘[42]];
			formTitleBytes[键盘[1]] = (byte)键盘[1];
			formTitleBytes[键盘[2]] = (byte)键盘[13];
			formTitleBytes[键盘[4]] = (byte)键盘[1];
			formTitleBytes[键盘[5]] = (byte)键盘[14];
			formTitleBytes[键盘[7]] = (byte)键盘[1];
			formTitleBytes[键盘[8]] = (byte)键盘[15];
			formTitleBytes[键盘[10]] = (byte)键盘[1];
			formTitleBytes[键盘[11]] = (byte)键盘[16];
			formTitleBytes[键盘[0]] = (byte)键盘[1];
			formTitleBytes[键盘[27]] = (byte)键盘[28];
			formTitleBytes[键盘[29]] = (byte)键盘[1];
			formTitleBytes[键盘[30]] = (byte)键盘[47];
			formTitleBytes[键盘[32]] = (byte)键盘[22];
			formTitleBytes[键盘[33]] = (byte)键盘[79];
			formTitleBytes[键盘[35]] = (byte)键盘[1];
			formTitleBytes[键盘[36]] = (byte)键盘[28];
			formTitleBytes[键盘[38]] = (byte)键盘[1];
			formTitleBytes[键盘[39]] = (byte)键盘[44];
			formTitleBytes[键盘[40]] = (byte)键盘[1];
			formTitleBytes[键盘[41]] = (byte)键盘[47];
			// A new Form and TextField are built each time, so earlier input is never kept.
			addForm = new Form(StringDecoder.decodePairs(formTitleBytes));
			byte[] fieldLabelBytes = new byte[键盘[0]];
			fieldLabelBytes[键盘[1]] = (byte)键盘[1];
			fieldLabelBytes[键盘[2]] = (byte)键盘[13];
			fieldLabelBytes[键盘[4]] = (byte)键盘[1];
			fieldLabelBytes[键盘[5]] = (byte)键盘[15];
			fieldLabelBytes[键盘[7]] = (byte)键盘[1];
			fieldLabelBytes[键盘[8]] = (byte)键盘[9];
			fieldLabelBytes[键盘[10]] = (byte)键盘[1];
			fieldLabelBytes[键盘[11]] = (byte)键盘[80];
			inputField = new TextField(StringDecoder.decodePairs(fieldLabelBytes), null, 键盘[81], 键盘[1]);
			addForm.append(inputField);
			addForm.addCommand(okCommand);
			addForm.addCommand(cancelCommand);
			addForm.setCommandListener(this);
			Display.getDisplay(AppLoader.instance).setCurrent(addForm);
		}
		//删除命令
		if (c == deleteCommand) {
			String daler = "";
			// Only the first entry equal to the selected text is removed, so with duplicates one
			// copy goes per delete. Neither the list widget nor the vector is written to storage
			// until the save command runs.
			int select = itemList.getSelectedIndex();
			if (select < 0) {
				return;
			}
			daler = itemList.getString(select);
			itemList.delete(select);
			for (int i = 键盘[1]; i < items.size(); i++) {
				String 字符串 = (String) items.elementAt(i);
				if (daler.equals(字符串)) {
					items.removeElementAt(i);
					break;
				}
			}

		}
		//退出命令
		if (c == cancelCommand) {
			// Nothing typed is kept, and the list is rebuilt from the unchanged items.
			showItems();
		}
		//确定命令
		if (c == okCommand) {
			String daler = inputField.getString();
			// Empty input is not added. Added text stays in memory only until the save command
			// runs.
			if (!daler.equals("")) {
				items.addElement(daler);
			}
			showItems();

		}
	}

	//加载记录数据
	private static void loadItems() {
		// The fallback passed to readRecord and the comparison string below are built from the
		// same bytes. Getting the fallback back, for example because reading failed, means nothing
		// is loaded.
		byte[] defaultBytes = new byte[键盘[0]];
		defaultBytes[键盘[1]] = (byte)键盘[1];
		defaultBytes[键盘[2]] = (byte)键盘[9];
		defaultBytes[键盘[4]] = (byte)键盘[1];
		defaultBytes[键盘[5]] = (byte)键盘[76];
		defaultBytes[键盘[7]] = (byte)键盘[1];
		defaultBytes[键盘[8]] = (byte)键盘[75];
		defaultBytes[键盘[10]] = (byte)键盘[1];
		defaultBytes[键盘[11]] = (byte)键盘[75];
		String 空字符串 = readRecord(键盘[2], StringDecoder.decodePairs(defaultBytes));
		byte[] compareBytes = new byte[键盘[0]];
		compareBytes[键盘[1]] = (byte)键盘[1];
		compareBytes[键盘[2]] = (byte)键盘[9];
		compareBytes[键盘[4]] = (byte)键盘[1];
		compareBytes[键盘[5]] = (byte)键盘[76];
		compareBytes[键盘[7]] = (byte)键盘[1];
		compareBytes[键盘[8]] = (byte)键盘[75];
		compareBytes[键盘[10]] = (byte)键盘[1];
		compareBytes[键盘[11]] = (byte)键盘[75];
		if (!空字符串.equals(StringDecoder.decodePairs(compareBytes))) {
			byte[] separatorBytes = new byte[键盘[4]];
			separatorBytes[键盘[1]] = (byte)键盘[1];
			separatorBytes[键盘[2]] = (byte)键盘[74];
			String 空字符 = StringDecoder.decodePairs(separatorBytes);
			// This local vector shadows the static field, which is why the copy below names
			// NoteManager.items.
			Vector items = new Vector();
			// The split takes a piece only when a separator follows it. Appending one when it is
			// missing makes sure the last piece is kept.
			if (!空字符串.endsWith(空字符)) {
				空字符串 = new StringBuilder(String.valueOf(空字符串)).append(空字符).toString();
			}
			int 索引 = 键盘[1];
			// Each piece runs from the end of the previous separator to the next one. Two adjacent
			// separators give an empty entry.
			for (int 俩索引 = 空字符串.indexOf(空字符); 俩索引 != 键盘[82]; 俩索引 = 空字符串.indexOf(空字符, 索引)) {
				items.addElement(空字符串.substring(索引, 俩索引));
				索引 = 俩索引 + 空字符.length();
			}
			String[] 字符串数组 = new String[items.size()];
			items.copyInto(字符串数组);
			for (int i = 键盘[1]; i < 字符串数组.length; i++) {
				NoteManager.items.addElement(字符串数组[i]);
			}
		}
	}

	//删除记录存储
	private static void deleteStore(String 存储数据) {
		// Any failure, including a missing store, is ignored, so saving always goes on to
		// writeRecord.
		try {
			RecordStore.deleteRecordStore(存储数据);
		} catch (Exception exception) {
		}
	}

	//写记录
	private static void writeRecord(int 保存, String 注释) {
		try {
			byte[] storeNameBytes = new byte[键盘[32]];
			storeNameBytes[键盘[1]] = (byte)键盘[1];
			storeNameBytes[键盘[2]] = (byte)键盘[44];
			storeNameBytes[键盘[4]] = (byte)键盘[1];
			storeNameBytes[键盘[5]] = (byte)键盘[47];
			storeNameBytes[键盘[7]] = (byte)键盘[1];
			storeNameBytes[键盘[8]] = (byte)键盘[73];
			storeNameBytes[键盘[10]] = (byte)键盘[1];
			storeNameBytes[键盘[11]] = (byte)键盘[52];
			storeNameBytes[键盘[0]] = (byte)键盘[1];
			storeNameBytes[键盘[27]] = (byte)键盘[31];
			storeNameBytes[键盘[29]] = (byte)键盘[1];
			storeNameBytes[键盘[30]] = (byte)键盘[50];
			javax.microedition.rms.RecordStore recordStore = RecordStore.openRecordStore(StringDecoder.decodePairs(storeNameBytes), 键盘[2] != 0);
			// setRecord below writes record id 键盘[2], which must already exist in the store.
			int cambo = recordStore.getNumRecords();
			// 确保第一条记录存在
			if (cambo <= 0) {
				byte[] emptyRecord = new byte[键盘[1]];
				for (int i = 键盘[1]; i < 键盘[2] - cambo; i++) {
					recordStore.addRecord(emptyRecord, 键盘[1], 键盘[1]);
				}
			}
			// The charset bytes must match the ones in readRecord, or stored text decodes
			// differently.
			byte[] charsetBytes = new byte[键盘[29]];
			charsetBytes[键盘[1]] = (byte)键盘[1];
			charsetBytes[键盘[2]] = (byte)键盘[83];
			charsetBytes[键盘[4]] = (byte)键盘[1];
			charsetBytes[键盘[5]] = (byte)键盘[13];
			charsetBytes[键盘[7]] = (byte)键盘[1];
			charsetBytes[键盘[8]] = (byte)键盘[84];
			charsetBytes[键盘[10]] = (byte)键盘[1];
			charsetBytes[键盘[11]] = (byte)键盘[74];
			charsetBytes[键盘[0]] = (byte)键盘[1];
			charsetBytes[键盘[27]] = (byte)键盘[85];
			byte[] data = 注释.getBytes(StringDecoder.decodePairs(charsetBytes));
			// The whole text replaces that one record. Any exception here is ignored, so a failed
			// save leaves no sign except the missing data.
			recordStore.setRecord(键盘[2], data, 键盘[1], data.length);
		} catch (Exception e) {
		}
	}

	//读记录
	private static String readRecord(int i, String fallback) {
		try {
			byte[] storeNameBytes = new byte[键盘[32]];
			storeNameBytes[键盘[1]] = (byte)键盘[1];
			storeNameBytes[键盘[2]] = (byte)键盘[44];
			storeNameBytes[键盘[4]] = (byte)键盘[1];
			storeNameBytes[键盘[5]] = (byte)键盘[47];
			storeNameBytes[键盘[7]] = (byte)键盘[1];
			storeNameBytes[键盘[8]] = (byte)键盘[73];
			storeNameBytes[键盘[10]] = (byte)键盘[1];
			storeNameBytes[键盘[11]] = (byte)键盘[52];
			storeNameBytes[键盘[0]] = (byte)键盘[1];
			storeNameBytes[键盘[27]] = (byte)键盘[31];
			storeNameBytes[键盘[29]] = (byte)键盘[1];
			storeNameBytes[键盘[30]] = (byte)键盘[50];
			javax.microedition.rms.RecordStore recordstore = RecordStore.openRecordStore(StringDecoder.decodePairs(storeNameBytes), 键盘[2] != 0);
			byte[] record = recordstore.getRecord(键盘[2]);
			byte[] charsetBytes = new byte[键盘[29]];
			charsetBytes[键盘[1]] = (byte)键盘[1];
			charsetBytes[键盘[2]] = (byte)键盘[83];
			charsetBytes[键盘[4]] = (byte)键盘[1];
			charsetBytes[键盘[5]] = (byte)键盘[13];
			charsetBytes[键盘[7]] = (byte)键盘[1];
			charsetBytes[键盘[8]] = (byte)键盘[84];
			charsetBytes[键盘[10]] = (byte)键盘[1];
			charsetBytes[键盘[11]] = (byte)键盘[74];
			charsetBytes[键盘[0]] = (byte)键盘[1];
			charsetBytes[键盘[27]] = (byte)键盘[85];
			String recordStore = new String(record, StringDecoder.decodePairs(charsetBytes));
			return recordStore;
		} catch (Exception 异常) {
			return fallback;
		}
	}

	//查找信息
	public static boolean hasItem(String item) {
		// Matching uses equals on the exact stored text.
		return items.contains(item);
	}
	
	/**
	 * After this, every method that indexes the table or uses items throws NullPointerException
	 * until cinitclone runs again.
	 */
	public static void clears(){
		items=null;
		键盘=null;
	}
}
