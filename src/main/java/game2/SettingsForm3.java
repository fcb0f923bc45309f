package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Settings screen with two exclusive choices followed by either five text fields or one note
 * field, depending on the second choice.
 */
public class SettingsForm3 extends Form implements CommandListener,
		ItemStateListener {
	private Command saveCommand;

	private ChoiceGroup firstChoice;
	private ChoiceGroup secondChoice;

	/**
	 * Shown only while useFieldArray is true; otherwise noteField takes their place.
	 */
	private TextField[] fieldArray;
	private TextField noteField;

	/**
	 * These statics are shared by every instance. The constructor copies them into the items, and
	 * save and load keep them in step with the record.
	 */
	public static String firstText;
	public static String secondText;
	public static String thirdText;
	public static String fourthText;
	public static String fifthText;
	public static String noteText;
	public static boolean firstOption;
	public static boolean useFieldArray;

	// Table of numeric values used by this class
	private static int[] constants;

	static {
		Static.regClass(70);
		SettingsForm3.cinitclone();
	}

	/**
	 * initConstants runs first because every other member reads the table. Only the texts are
	 * reset to an empty string; the two booleans keep their values.
	 */
	public static void cinitclone() {
		SettingsForm3.initConstants();
		SettingsForm3.firstText = "";
		SettingsForm3.secondText = "";
		SettingsForm3.thirdText = "";
		SettingsForm3.fourthText = "";
		SettingsForm3.fifthText = "";
		SettingsForm3.noteText = "";
	}

	public SettingsForm3(String title) {
		super(title);

		// The type constants[2] is 1, which is Choice.EXCLUSIVE, so exactly one of the two options
		// is selected at a time.
		firstChoice = new ChoiceGroup(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[3], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[18],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[21], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[26], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[29],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[26],
				(byte) SettingsForm3.constants[2], (byte) SettingsForm3.constants[36], (byte) SettingsForm3.constants[38], (byte) SettingsForm3.constants[40],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[45],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[60], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[65], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[76],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[81],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[21], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[88], (byte) SettingsForm3.constants[38], (byte) SettingsForm3.constants[91],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[2], (byte) SettingsForm3.constants[25], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
				(byte) SettingsForm3.constants[38], (byte) SettingsForm3.constants[101], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[55] }), SettingsForm3.constants[2], new String[] {
				StringDecoder.decodePairs(new byte[] { (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[84], (byte) SettingsForm3.constants[38],
						(byte) SettingsForm3.constants[105], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12] }),
				StringDecoder.decodePairs(new byte[] { (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6], (byte) SettingsForm3.constants[38],
						(byte) SettingsForm3.constants[106], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12] }) }, null);

		append(firstChoice);

		secondChoice = new ChoiceGroup(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[83], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[107],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[21],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[3],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[108], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[109],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[110] }),
				SettingsForm3.constants[2],
				new String[] {
						StringDecoder.decodePairs(new byte[] {
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[97], (byte) SettingsForm3.constants[38], (byte) SettingsForm3.constants[111],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[60], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[65], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54] }),
						StringDecoder.decodePairs(new byte[] {
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[112], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[60], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[21], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
								(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[113], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[114] }) },
				null);

		append(secondChoice);

		setItemStateListener(this);

		// constants[8] is 5. Slots 0 to 4 are filled below through constants[1], [2], [4], [5] and
		// [7], which evaluate to 0, 1, 2, 3 and 4.
		fieldArray = new TextField[SettingsForm3.constants[8]];
		// Every text field, including noteField, uses maxSize constants[115] and constraints
		// constants[1] = 0, which is TextField.ANY. constants[115] evaluates to 439894 + 357165 -
		// 121410 + 324350 = 999999.
		fieldArray[SettingsForm3.constants[1]] = new TextField(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[60], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[65], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[64] }),
				SettingsForm3.firstText, SettingsForm3.constants[115], SettingsForm3.constants[1]);

		fieldArray[SettingsForm3.constants[2]] = new TextField(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[60], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[65], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[66] }),
				SettingsForm3.secondText, SettingsForm3.constants[115], SettingsForm3.constants[1]);

		fieldArray[SettingsForm3.constants[4]] = new TextField(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[60], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[65], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[67] }),
				SettingsForm3.thirdText, SettingsForm3.constants[115], SettingsForm3.constants[1]);

		fieldArray[SettingsForm3.constants[5]] = new TextField(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[60], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[65], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[68] }),
				SettingsForm3.fourthText, SettingsForm3.constants[115], SettingsForm3.constants[1]);

		fieldArray[SettingsForm3.constants[7]] = new TextField(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[60], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[65], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[69] }),
				SettingsForm3.fifthText, SettingsForm3.constants[115], SettingsForm3.constants[1]);

		noteField = new TextField(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[109],
				(byte) SettingsForm3.constants[2], (byte) SettingsForm3.constants[36], (byte) SettingsForm3.constants[38], (byte) SettingsForm3.constants[116],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[117],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[113],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[114] }), SettingsForm3.noteText,
				SettingsForm3.constants[115], SettingsForm3.constants[1]);

		// Both commands use priority constants[1], which is 0.
		saveCommand = new Command(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[96], (byte) SettingsForm3.constants[2], (byte) SettingsForm3.constants[36],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[107] }), Command.SCREEN, SettingsForm3.constants[1]);
		addCommand(saveCommand);
		addCommand(new Command(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[6], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[21], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[118],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12] }), Command.EXIT,
				SettingsForm3.constants[1]));
		setCommandListener(this);

		// true selects index 0 and false selects index 1. The second argument, constants[2] != 0,
		// is true, so the chosen element is marked as selected.
		firstChoice.setSelectedIndex((SettingsForm3.firstOption) ? SettingsForm3.constants[1] : SettingsForm3.constants[2], SettingsForm3.constants[2] != 0);
		secondChoice.setSelectedIndex((SettingsForm3.useFieldArray) ? SettingsForm3.constants[1] : SettingsForm3.constants[2], SettingsForm3.constants[2] != 0);

		// Must come after fieldArray and noteField are built, since it appends them.
		refreshItems();

	}

	/**
	 * Builds a new form on every call, so it shows whatever the statics hold at that moment. load
	 * must run before this for stored values to appear.
	 */
	public static void show() {
		Display.getDisplay(AppLoader.instance).setCurrent(
				new SettingsForm3(StringDecoder.decodePairs(new byte[] {
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[85], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
						(byte) SettingsForm3.constants[2], (byte) SettingsForm3.constants[25], (byte) SettingsForm3.constants[38], (byte) SettingsForm3.constants[119],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[113], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[114] })));
	}

	public static void load() {

		DataInputStream dataIn;
		ByteArrayInputStream byteIn;
		byte[] data;

		// The record name bytes here match those used by the save in commandAction; if the two
		// ever differ, load no longer finds what save stored. A null result means there is no
		// record, and every static keeps its current value.
		if ((data = RecordStorage.readRecord(StringDecoder.decodePairs(new byte[] {
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[120], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[103], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[18],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
				(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[117] }))) != null) {
			byteIn = new ByteArrayInputStream(data);
			dataIn = new DataInputStream(byteIn);
			try {
				// Reads must follow the write order in commandAction exactly: five texts, the note
				// text, then the two booleans. Any read failure, including a shorter record, is
				// swallowed. Statics read before the failure keep their new values and the rest
				// keep what they held.
				SettingsForm3.firstText = dataIn.readUTF();
				SettingsForm3.secondText = dataIn.readUTF();
				SettingsForm3.thirdText = dataIn.readUTF();
				SettingsForm3.fourthText = dataIn.readUTF();
				fifthText = dataIn.readUTF();
				SettingsForm3.noteText = dataIn.readUTF();
				SettingsForm3.firstOption = dataIn.readBoolean();
				SettingsForm3.useFieldArray = dataIn.readBoolean();
				dataIn.close();
				byteIn.close();
			} catch (Exception ex) {
			}

		}

	}

	// Keeps the two choice groups and rebuilds the text fields below them
	private void refreshItems() {
		// constants[4] is 2, so this keeps deleting item 2 until only the two choice groups
		// remain. They must stay the first two items appended; anything added ahead of them would
		// be deleted here instead.
		while (size() > SettingsForm3.constants[4])
			delete(SettingsForm3.constants[4]);
		if (useFieldArray) {
			for (TextField item : fieldArray)
				append(item);
		} else {
			append(noteField);
		}
	}

	@Override
	public void commandAction(Command command, Displayable displayable) {

		if (command == saveCommand) {

			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(byteOut);

			try {

				// Index 0 maps to true ((1 & 1) != 0) and any other index to false ((0 & 1) != 0).
				// This mirrors the constructor's selection of true -> 0 and false -> 1, so both
				// places must change together.
				firstOption = (firstChoice.getSelectedIndex() == 0) ? ((SettingsForm3.constants[2] & 1) != 0) : ((SettingsForm3.constants[1] & 1) != 0);
				useFieldArray = (secondChoice.getSelectedIndex() == 0) ? ((SettingsForm3.constants[2] & 1) != 0) : ((SettingsForm3.constants[1] & 1) != 0);

				// Texts are trimmed before storing, so leading and trailing blanks never survive a
				// save.
				firstText = fieldArray[SettingsForm3.constants[1]].getString().trim();
				secondText = fieldArray[SettingsForm3.constants[2]].getString().trim();
				thirdText = fieldArray[SettingsForm3.constants[4]].getString().trim();
				fourthText = fieldArray[SettingsForm3.constants[5]].getString().trim();
				fifthText = fieldArray[SettingsForm3.constants[7]].getString().trim();
				noteText = noteField.getString().trim();

				// writeUTF throws when a text encodes to more than 65535 bytes. The catch then
				// skips both the record write and the message, while the statics above already
				// hold the new values.
				dataOut.writeUTF(firstText);
				dataOut.writeUTF(secondText);
				dataOut.writeUTF(thirdText);
				dataOut.writeUTF(fourthText);
				dataOut.writeUTF(fifthText);
				dataOut.writeUTF(noteText);
				dataOut.writeBoolean(firstOption);
				dataOut.writeBoolean(useFieldArray);

				// Storing before dataOut.flush() still captures every byte, because
				// DataOutputStream adds no buffer and each write goes straight into byteOut.
				RecordStorage.writeRecord(StringDecoder.decodePairs(new byte[] {
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[120], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[103], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[18],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[117] }),
						byteOut.toByteArray());

				dataOut.flush();
				byteOut.flush();

				GameLoop.log(StringDecoder.decodePairs(new byte[] {
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[96], (byte) SettingsForm3.constants[2], (byte) SettingsForm3.constants[36],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[107], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[88], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[43], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
						(byte) SettingsForm3.constants[2], (byte) SettingsForm3.constants[25], (byte) SettingsForm3.constants[38], (byte) SettingsForm3.constants[119],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[12], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[51], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[15], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[9],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[88], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[121],
						(byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[54], (byte) SettingsForm3.constants[1], (byte) SettingsForm3.constants[117] }));

			} catch (Exception ex) {
			}
		}

		// Reached for every command, and also after a failed save, so the form always hands the
		// display back to the game canvas.
		Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);

	}

	public void itemStateChanged(Item item) {
		if (item == secondChoice) {
			// The static changes at once, before any save. Leaving with the exit command therefore
			// keeps the new value in memory, while the record still holds the old one. Only
			// secondChoice changes the layout; firstChoice is read only on save.
			useFieldArray = (secondChoice.getSelectedIndex() == 0) ? ((SettingsForm3.constants[2] & 1) != 0) : ((SettingsForm3.constants[1] & 1) != 0);
			refreshItems();
		}
	}

	/**
	 * Builds the 122-entry table from XOR, shift and string-length arithmetic. Most entries serve
	 * only as byte inputs to StringDecoder. The entries this class uses as plain numbers are [1] =
	 * 0, [2] = 1, [4] = 2, [5] = 3, [7] = 4, [8] = 5 and [115] = 999999. For example, [1] is 3 <<
	 * 4 & ~(3 << 4), which is 48 & ~48 = 0.
	 */
	private static void initConstants() {
		SettingsForm3.constants = new int[122];
		SettingsForm3.constants[0] = (0x13 ^ 0x38) << " ".length();
		SettingsForm3.constants[1] = "   ".length() << (" ".length() << (" ".length() << " ".length()))
				& ~("   ".length() << (" ".length() << (" ".length() << " ".length())));
		SettingsForm3.constants[2] = " ".length();
		SettingsForm3.constants[3] = (0x2d ^ 0x28) << (" ".length() << (" ".length() << " ".length()));
		SettingsForm3.constants[4] = " ".length() << " ".length();
		SettingsForm3.constants[5] = "   ".length();
		SettingsForm3.constants[6] = (0x9b ^ 0x8e) << (" ".length() << " ".length());
		SettingsForm3.constants[7] = " ".length() << (" ".length() << " ".length());
		SettingsForm3.constants[8] = 0x33 ^ 0x36;
		SettingsForm3.constants[9] = " ".length() << (0x8f ^ 0x8a);
		SettingsForm3.constants[10] = "   ".length() << " ".length();
		SettingsForm3.constants[11] = 0xc2 ^ 0xc5;
		SettingsForm3.constants[12] = (0xb8 ^ 0xa5) << (" ".length() << " ".length());
		SettingsForm3.constants[13] = " ".length() << "   ".length();
		SettingsForm3.constants[14] = 0xe ^ 7;
		SettingsForm3.constants[15] = (0x31 ^ 0x3c) << "   ".length();
		SettingsForm3.constants[16] = (0x20 ^ 0x25) << " ".length();
		SettingsForm3.constants[17] = 0x5b ^ 0x50;
		SettingsForm3.constants[18] = 0x44 ^ 0x21;
		SettingsForm3.constants[19] = "   ".length() << (" ".length() << " ".length());
		SettingsForm3.constants[20] = 0x29 ^ 0x24;
		SettingsForm3.constants[21] = 0x73 ^ 0x1c;
		SettingsForm3.constants[22] = (0x26 ^ 0x21) << " ".length();
		SettingsForm3.constants[23] = 0xb3 ^ 0xbc;
		SettingsForm3.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		SettingsForm3.constants[25] = 0x42 ^ 0x53;
		SettingsForm3.constants[26] = (0x89 ^ 0x90) << (" ".length() << " ".length());
		SettingsForm3.constants[27] = (0x83 ^ 0x8a) << " ".length();
		SettingsForm3.constants[28] = 0x3d ^ 0x2e;
		SettingsForm3.constants[29] = 0xdb ^ 0xa8;
		SettingsForm3.constants[30] = (0x50 ^ 0x55) << (" ".length() << " ".length());
		SettingsForm3.constants[31] = 0x4d ^ 0x58;
		SettingsForm3.constants[32] = (0x5d ^ 0x56) << " ".length();
		SettingsForm3.constants[33] = 0x12 ^ 5;
		SettingsForm3.constants[34] = "   ".length() << "   ".length();
		SettingsForm3.constants[35] = 0x85 ^ 0x9c;
		SettingsForm3.constants[36] = -(0x6b ^ 0x3b);
		SettingsForm3.constants[37] = (0x1d ^ 0x10) << " ".length();
		SettingsForm3.constants[38] = (0x5f ^ 0x50) << " ".length();
		SettingsForm3.constants[39] = 0x7b ^ 0x60;
		SettingsForm3.constants[40] = -(0x55 ^ 0x70);
		SettingsForm3.constants[41] = (0x34 ^ 0x33) << (" ".length() << " ".length());
		SettingsForm3.constants[42] = 0x5f ^ 0x42;
		SettingsForm3.constants[43] = 0x61 ^ 8;
		SettingsForm3.constants[44] = 0x25 ^ 0x3a;
		SettingsForm3.constants[45] = (0x57 ^ 0x52) << "   ".length();
		SettingsForm3.constants[46] = 0xa3 ^ 0x82;
		SettingsForm3.constants[47] = (0x3e ^ 0x2f) << " ".length();
		SettingsForm3.constants[48] = 0x23 ^ 0;
		SettingsForm3.constants[49] = (0x46 ^ 0x4f) << (" ".length() << " ".length());
		SettingsForm3.constants[50] = 0xb0 ^ 0x95;
		SettingsForm3.constants[51] = -(6 ^ 0x26);
		SettingsForm3.constants[52] = (0x33 ^ 0x20) << " ".length();
		SettingsForm3.constants[53] = 0x29 ^ 0xe;
		SettingsForm3.constants[54] = (0x72 ^ 0x45) << " ".length();
		SettingsForm3.constants[55] = 0x6d ^ 0x44;
		SettingsForm3.constants[56] = (0xa0 ^ 0xb5) << " ".length();
		SettingsForm3.constants[57] = 0xf ^ 0x24;
		SettingsForm3.constants[58] = (0x99 ^ 0x92) << (" ".length() << " ".length());
		SettingsForm3.constants[59] = 0x61 ^ 0x4c;
		SettingsForm3.constants[60] = (0xbc ^ 0x87) << " ".length();
		SettingsForm3.constants[61] = (0x7c ^ 0x6b) << " ".length();
		SettingsForm3.constants[62] = 0x9c ^ 0xb3;
		SettingsForm3.constants[63] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		SettingsForm3.constants[64] = 0x62 ^ 0x53;
		SettingsForm3.constants[65] = -(6 ^ 0x10);
		SettingsForm3.constants[66] = (0x38 ^ 0x21) << " ".length();
		SettingsForm3.constants[67] = 0x9b ^ 0xa8;
		SettingsForm3.constants[68] = (0xa ^ 7) << (" ".length() << " ".length());
		SettingsForm3.constants[69] = 0x8f ^ 0xba;
		SettingsForm3.constants[70] = (0xae ^ 0xb5) << " ".length();
		SettingsForm3.constants[71] = 0x83 ^ 0xb4;
		SettingsForm3.constants[72] = (0xc3 ^ 0xc4) << "   ".length();
		SettingsForm3.constants[73] = 0x8b ^ 0xb2;
		SettingsForm3.constants[74] = (0x32 ^ 0x2f) << " ".length();
		SettingsForm3.constants[75] = 0x15 ^ 0x2e;
		SettingsForm3.constants[76] = -(0xa9 ^ 0xbd);
		SettingsForm3.constants[77] = (0xcb ^ 0xc4) << (" ".length() << " ".length());
		SettingsForm3.constants[78] = 0x67 ^ 0x5a;
		SettingsForm3.constants[79] = (0x53 ^ 0x4c) << " ".length();
		SettingsForm3.constants[80] = 0x52 ^ 0x6d;
		SettingsForm3.constants[81] = 0x5a ^ 0x31;
		SettingsForm3.constants[82] = " ".length() << ("   ".length() << " ".length());
		SettingsForm3.constants[83] = 0x61 ^ 0x20;
		SettingsForm3.constants[84] = (0x24 ^ 5) << " ".length();
		SettingsForm3.constants[85] = 0xc9 ^ 0x8a;
		SettingsForm3.constants[86] = (0x32 ^ 0x23) << (" ".length() << " ".length());
		SettingsForm3.constants[87] = 0xfe ^ 0xbb;
		SettingsForm3.constants[88] = 0x3d ^ 0x5e;
		SettingsForm3.constants[89] = (0xd ^ 0x2e) << " ".length();
		SettingsForm3.constants[90] = 0x2d ^ 0x6a;
		SettingsForm3.constants[91] = -(0x57 ^ 0xe);
		SettingsForm3.constants[92] = (0x2e ^ 0x27) << "   ".length();
		SettingsForm3.constants[93] = 0x13 ^ 0x5a;
		SettingsForm3.constants[94] = (0x62 ^ 0x47) << " ".length();
		SettingsForm3.constants[95] = 0x2c ^ 0x67;
		SettingsForm3.constants[96] = (4 ^ 0x17) << (" ".length() << " ".length());
		SettingsForm3.constants[97] = 0x73 ^ 0x3e;
		SettingsForm3.constants[98] = (0xa4 ^ 0x83) << " ".length();
		SettingsForm3.constants[99] = 0x33 ^ 0x7c;
		SettingsForm3.constants[100] = 0x52 ^ 3;
		SettingsForm3.constants[101] = -(0x40 ^ 0x7f);
		SettingsForm3.constants[102] = (0x55 ^ 0x7c) << " ".length();
		SettingsForm3.constants[103] = 0x77 ^ 0x24;
		SettingsForm3.constants[104] = 0xf9 ^ 0xac;
		SettingsForm3.constants[105] = -(0x49 ^ 0x1a);
		SettingsForm3.constants[106] = -(0xff ^ 0xae);
		SettingsForm3.constants[107] = 0xf ^ 0x7a;
		SettingsForm3.constants[108] = 0xa7 ^ 0xc6;
		SettingsForm3.constants[109] = (0x5f ^ 0x66) << " ".length();
		SettingsForm3.constants[110] = 8 ^ 0x71;
		SettingsForm3.constants[111] = -(0x98 ^ 0xbb);
		SettingsForm3.constants[112] = (0x77 ^ 0x7c) << "   ".length();
		SettingsForm3.constants[113] = -(0x21 ^ 0x2c);
		SettingsForm3.constants[114] = 0x45 ^ 0x28;
		SettingsForm3.constants[115] = 439894 + 357165 - 121410 + 324350;
		SettingsForm3.constants[116] = -(0x72 ^ 0x53);
		SettingsForm3.constants[117] = 0x2f ^ 0x48;
		SettingsForm3.constants[118] = -(0x4f ^ 0x50);
		SettingsForm3.constants[119] = -(0xf7 ^ 0xbe);
		SettingsForm3.constants[120] = (0x1f ^ 0x18) << (" ".length() << (" ".length() << " ".length()));
		SettingsForm3.constants[121] = -(0x1b ^ 0x17);
	}

	/**
	 * After this the table is null, so constructing the form, show and load throw
	 * NullPointerException until cinitclone runs again.
	 */
	public static void clears() {
		SettingsForm3.firstText = null;
		SettingsForm3.secondText = null;
		SettingsForm3.thirdText = null;
		SettingsForm3.fourthText = null;
		SettingsForm3.fifthText = null;
		SettingsForm3.noteText = null;
		SettingsForm3.firstOption = false;
		SettingsForm3.useFieldArray = false;
		SettingsForm3.constants = null;
	}
}
