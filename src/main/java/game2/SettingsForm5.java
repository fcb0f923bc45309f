/*
 * Keeps the game's user settings in public static fields, edits them on an LCDUI form and stores
 * them as one record. loadSettings reads that record into the statics, showSettings builds a new
 * form prefilled from them, and commandAction parses the fields on the save command, updates the
 * statics, writes them back in the same order and returns to GameCanvas.instance. When musicOn is
 * set, loading and saving also set GameLoop.soundOn and Player.autoMode and call
 * GameLoop.parseCounts. Every member except clears and cinitclone reads the constants table, which
 * the static initializer fills on class load.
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
 * Form class (display class) for user customizable settings.  
 */
public class SettingsForm5 extends Form implements CommandListener {

    /**
     * Prefilled from firstNumber when the form is built; on save its text goes through
     * Integer.parseInt, and secondNumberField works the same way for secondNumber.
     */
    private TextField firstNumberField;

    private TextField secondNumberField;
        
    /**
     * Its text is stored as typed in playerName and, when musicOn is set, handed to
     * GameLoop.parseCounts.
     */
    private TextField nameField;    
    
    /**
     * Its text is kept verbatim in idList and is also split into Integers for selectedIds.
     */
    private TextField idListField;    
    
    /**
     * Public and static, so this is shared state rather than per-form state; a form only reads it
     * when built and overwrites it on a successful save.
     */
    public static int firstNumber;

    public static int secondNumber;
    
    /**
     * Only cinitclone and clears assign it in this class, and it is not part of the stored record.
     */
    public static int spareNumber;
    
    /**
     * Null until loadSettings reads a record or a save succeeds; clears sets it back to null.
     */
    private static String playerName;
    
    /**
     * The raw id text, kept beside selectedIds so the form can show exactly what was typed.
     */
    private static String idList;
    
    /**
     * Kept in a field so commandAction can recognise it by identity; the back command is not
     * stored and reaches the same listener.
     */
    private Command saveCommand;
    
    /**
     * The parsed form of idList. It is replaced by a new ItemList, not changed in place, whenever
     * a differing id list is loaded or saved, and clears sets it to null.
     */
    public static ItemList selectedIds; 
    
    /**
     * The three groups hold the same two choices; the constructor selects one from the matching
     * flag and commandAction maps the selection back to the flag.
     */
    private ChoiceGroup musicChoice;
    
    private ChoiceGroup soundChoice; 
    
    private ChoiceGroup vibrationChoice; 
    
    /**
     * The three flags are stored after the two strings, in the order sound, music, vibration.
     */
    public static boolean soundOn;

    public static boolean musicOn;

    public static boolean vibrationOn; 
    
    /**
     * Filled by initConstants. Array sizes, indexes, field sizes and constraints, command types
     * and every byte given to StringDecoder.decodePairs come from it, so it must be non-null
     * before any of them run.
     */
    private static int[] constants;
    static {
        // Runs once when the class loads, before any constructor or static method: it passes an id
        // to Static.regClass, then fills the table.
        Static.regClass(18);
        cinitclone();
    }
    
    /**
     * Public so the state can be rebuilt after clears(). It resets only the three numbers and
     * selectedIds and leaves the name, id list and flags as they were.
     */
    public static void cinitclone() {
        // Must come first because the next lines read constants[0].
        initConstants();
        firstNumber = constants[0];
        secondNumber = constants[0];   
        spareNumber = constants[0];
        // A fresh empty list, so selectedIds stays non-null until clears runs.
        selectedIds = new ItemList();
    }
    
    /**
     * Constructs the user settings input form, prefilled with the current settings.
     * 
     * @param title the form title
     */    
    public SettingsForm5(String title) {
        super(title);
        // A new array of the same size is made before each choice group is built, so each group
        // gets its own array.
        String[] strChoices;

        // set up sound choice group
        strChoices = new String[constants[4]];
        // The same two byte sequences are decoded for all three groups, so the groups offer
        // identical choices at the same two indexes.
        strChoices[constants[0]] = StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[42], (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[12] });
        strChoices[constants[2]] = StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[0], (byte) constants[12] }); 
        // Built with the choice type from constants[2] and a null image array, so its items are
        // text only.
        this.soundChoice = new ChoiceGroup(StringDecoder.decodePairs(new byte[] {
                (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18],
                (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[18],
                (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[38],
                (byte) constants[0], (byte) constants[41] }), constants[2], strChoices, null);
        // The append order sets the on-screen order: sound, first number, music, second number,
        // name, id list, vibration.
        this.append(this.soundChoice);        
        
        // set up first number input field
        this.firstNumberField = new TextField(StringDecoder.decodePairs(new byte[] {
                (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47],
                (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[6] }), String.valueOf(firstNumber), constants[14], constants[4]);
        // Size and constraints come from constants[14] and constants[4]; text that
        // Integer.parseInt rejects makes the save throw.
        this.append(firstNumberField);
        
        // set up music choice group
        strChoices = new String[constants[4]];
        strChoices[constants[0]] = StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[42], (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[12] });
        strChoices[constants[2]] = StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[0], (byte) constants[12] }); 
        this.musicChoice = new ChoiceGroup(StringDecoder.decodePairs(new byte[] {
                (byte) constants[2], (byte) constants[24], (byte) constants[0], (byte) constants[50],
                (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[15],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18],
                (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[26],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[52],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[48],
                (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[44],
                (byte) constants[1], (byte) constants[45], (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[69],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[74],
                (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[35],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[52],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[48],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[48],
                (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[62] }), constants[2], strChoices, null);
        this.append(this.musicChoice);             
        
        // set up second number input field
        this.secondNumberField = new TextField(StringDecoder.decodePairs(new byte[] {
                (byte) constants[0], (byte) constants[95], (byte) constants[0], (byte) constants[15],
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[6] }), String.valueOf(secondNumber), constants[14], constants[4]);
        this.append(this.secondNumberField); 
        
        // set up player name input field
        this.nameField = new TextField(StringDecoder.decodePairs(new byte[] {
                (byte) constants[0], (byte) constants[91], (byte) constants[0], (byte) constants[67],
                (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[9],
                (byte) constants[2], (byte) constants[25], (byte) constants[0], (byte) constants[50],
                (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[15],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[74],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[48],
                (byte) constants[0], (byte) constants[96], (byte) constants[1], (byte) constants[97],
                (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[15],
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[55],
                (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[50],
                (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[15],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[38],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[47],
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[15],
                (byte) constants[0], (byte) constants[21], (byte) constants[1], (byte) constants[98],
                (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[41],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[106], (byte) constants[1], (byte) constants[45],
                (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[41],
                (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[51],
                (byte) constants[1], (byte) constants[117], (byte) constants[0], (byte) constants[48],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[74],
                (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[74],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[62],
                (byte) constants[0], (byte) constants[62] }), String.valueOf(playerName), constants[126], constants[0]);
        // The name field takes its maximum size from constants[126] and its constraints from
        // constants[0]. A String argument makes String.valueOf show a null playerName as the text
        // null, unlike the id list, which falls back to an empty string.
        this.append(this.nameField);        
        
        // set up id list input field
        this.idListField = new TextField(StringDecoder.decodePairs(new byte[] {
                (byte) constants[0], (byte) constants[99], (byte) constants[0], (byte) constants[91],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[127],
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[50],
                (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[125], (byte) constants[0], (byte) constants[48],
                (byte) constants[1], (byte) constants[128], (byte) constants[0], (byte) constants[38],
                (byte) constants[0], (byte) constants[9], (byte) constants[2], (byte) constants[25],
                (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[38],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[65],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[74],
                (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[74],
                (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[15],
                (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[48],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[51],
                (byte) constants[1], (byte) constants[117], (byte) constants[0], (byte) constants[48],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[65] }), (idList == null ? "" : idList), constants[126], constants[0]);
        // The id list field has the same capacity and constraint, and it starts empty while
        // idList is null.
        this.append(this.idListField);
        
        // set up vibrate choice group
        strChoices = new String[constants[4]];
        strChoices[constants[0]] = StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[42], (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[12] });
        strChoices[constants[2]] = StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[0], (byte) constants[12] }); 
        this.vibrationChoice = new ChoiceGroup(StringDecoder.decodePairs(new byte[] {
                (byte) constants[0], (byte) constants[105], (byte) constants[0], (byte) constants[48],
                (byte) constants[1], (byte) constants[129], (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[121],
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[122],
                (byte) constants[0], (byte) constants[122] }), constants[2], strChoices, null);
        this.append(this.vibrationChoice); 
        
        // set up save command
        this.saveCommand = new Command(StringDecoder.decodePairs(new byte[] { (byte) constants[0], (byte) constants[101], (byte) constants[2], (byte) constants[130], (byte) constants[0], (byte) constants[48] }), constants[7], constants[0]);       
        this.addCommand(this.saveCommand);        
        
        // set up back command command
        this.addCommand(new Command(StringDecoder.decodePairs(new byte[] {
                (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[15],
                (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[50],
                (byte) constants[0], (byte) constants[12] }), constants[11], constants[0]));
        // Registering the form as its own listener sends both commands to commandAction.
        this.setCommandListener(this);
        
        // select checkbox items
        this.soundChoice.setSelectedIndex(soundOn ? constants[0] : constants[2], (constants[2] == 1));
        // Selection runs after each group is filled. For every group, a true flag selects the
        // entry at constants[0] and a false one the entry at constants[2]; the second argument
        // comes from the table as well.
        this.musicChoice.setSelectedIndex(musicOn ? constants[0] : constants[2], (constants[2] == 1));
        this.vibrationChoice.setSelectedIndex(vibrationOn ? constants[0] : constants[2], (constants[2] == 1));        
    }
    
    /**
     * Shows the settings screen.
     */    
    public static void showSettings() {
        // A new form is built on each call, so it shows the statics as they are at that moment,
        // and loadSettings must have run for stored values to appear. Display.getDisplay needs a
        // MIDlet, which AppLoader.instance supplies.
        Display.getDisplay(AppLoader.instance).setCurrent(
                new SettingsForm5(StringDecoder.decodePairs(new byte[] {
                        (byte) constants[0], (byte) constants[90], (byte) constants[0], (byte) constants[77],
                        (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[9],
                        (byte) constants[2], (byte) constants[25], (byte) constants[1], (byte) constants[131],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[9],
                        (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[6] })));
    }        
    
    /**
     * Loads & applies user settings from storage.
     */    
    public static void loadSettings() {
        byte[] rr = null;
        // This record name is decoded from the same bytes in commandAction; both must stay equal
        // for a saved record to be found.
        String record = StringDecoder.decodePairs(new byte[] {
                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[6],
                (byte) constants[0], (byte) constants[108], (byte) constants[0], (byte) constants[18],
                (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[12],
                (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[38],
                (byte) constants[0], (byte) constants[41] });
        // When no record comes back, nothing is read and every static keeps its current value.
        if ((rr = RecordStorage.readRecord(record)) != null) {
            ByteArrayInputStream bain = null;
            DataInputStream dis = null;
            bain = new ByteArrayInputStream(rr);
            // DataInputStream decodes the big-endian ints and modified UTF-8 strings that
            // DataOutputStream produced in commandAction.
            dis = new DataInputStream(bain);
            try {
                // Reads follow the order commandAction writes: two ints, two UTF strings, then the
                // sound, music and vibration flags. A change on one side must be made on the
                // other.
                firstNumber = dis.readInt();
                secondNumber = dis.readInt();
                playerName = dis.readUTF();
                idList = dis.readUTF();
                soundOn = dis.readBoolean();
                musicOn = dis.readBoolean();
                vibrationOn = dis.readBoolean();
                // The GameLoop and Player fields are touched only when musicOn is set; otherwise
                // they keep whatever they held.
                if (musicOn) { // set application parameters
                    GameLoop.soundOn = (constants[2] == 1);
                    Player.autoMode = (constants[2] == 1);
                    GameLoop.parseCounts(playerName);
                }
                String str = idList;
                byte[] arr=new byte[constants[7]];
                arr[constants[0]] = (byte) constants[0]; 
                arr[constants[2]] = (byte) constants[66]; 
                arr[constants[4]] = (byte) constants[0]; 
                arr[constants[5]] = (byte) constants[71];
                // When idList equals the fixed decoded string, selectedIds keeps its current list;
                // otherwise the list is rebuilt from the text.
                if (!str.equals(StringDecoder.decodePairs(arr))) {
                    String str1 = idList;
                    byte[] arr1=new byte[constants[4]];
                    arr1[constants[0]] = (byte) constants[0]; 
                    arr1[constants[2]] = (byte) constants[65];
                    String delim = StringDecoder.decodePairs(arr1);
                    // GameLoop.split with the decoded delimiter gives the pieces; each piece is
                    // trimmed and parsed by the Integer constructor.
                    String[] data = GameLoop.split(str1,delim);
                    selectedIds = new ItemList();
                    for(int i = constants[0]; i < data.length; i++) {
                        // A piece that is not an integer throws NumberFormatException into the
                        // catch, which leaves selectedIds holding the ids parsed before it and
                        // keeps the statics already assigned above.
                        selectedIds.addElement(new Integer((data[i]).trim()));
                    }
                }                
                dis.close();
                bain.close();
            }
            catch (Exception ex) { }
        }
    }

    /**
     * Executes the user selected command.
     */         
    @Override
    public void commandAction(Command c, Displayable d) {
        // Any other command, including the back command, skips the save block and only switches
        // back to the game canvas, leaving every static untouched.
        boolean rememberChanges = (c == this.saveCommand);
        ByteArrayOutputStream os = null;
        DataOutputStream dos = null;

        if (rememberChanges) {
            // The record is built in memory first and handed to RecordStorage as one byte array.
            os = new ByteArrayOutputStream();
            dos = new DataOutputStream(os);
            try {
                // The numbers and the ids are read before any setting changes, so a bad one
                // changes nothing.
                int first = Integer.parseInt(this.firstNumberField.getString());
                int second = Integer.parseInt(this.secondNumberField.getString());
                String str = this.idListField.getString();
                // Starts as the current list, so a field equal to the fixed string keeps the ids
                // already selected.
                ItemList ids = selectedIds;
                byte[] arr=new byte[constants[7]];
                arr[constants[0]] = (byte) constants[0]; 
                arr[constants[2]] = (byte) constants[66]; 
                arr[constants[4]] = (byte) constants[0]; 
                arr[constants[5]] = (byte) constants[71];
                // The same rule as in loadSettings: the list is split into new ids only when it
                // differs from the fixed string, and an empty list gives none.
                if (!str.equals(StringDecoder.decodePairs(arr))) {
                    byte[] arr1=new byte[constants[4]];
                    arr1[constants[0]] = (byte) constants[0]; 
                    arr1[constants[2]] = (byte) constants[65];
                    String delim = StringDecoder.decodePairs(arr1);
                    String[] data = GameLoop.split(str,delim);
                    ids = new ItemList();
                    // The length test is made on every pass, but it matters only for an empty
                    // field, where it ends the loop before any piece is parsed.
                    for(int i = constants[0]; str.length() > 0 && i < data.length; i++) {
                        ids.addElement(new Integer((data[i]).trim()));
                    }
                }
                // read the first number input
                firstNumber = first;
                // read the second number input
                secondNumber = second;
                // Taken as typed. idList keeps the raw text, not the parsed list, so the next form
                // shows the same text.
                playerName = this.nameField.getString();
                idList = this.idListField.getString();                
                
                // check for checked items
                soundOn = (soundChoice.getSelectedIndex() == constants[0]) ?    ((constants[2] & 1) != 0) : ((constants[0] & 1) != 0);
                // Each flag takes the first expression when its group's selected index equals
                // constants[0], the index the constructor selects for a true flag, and the second
                // expression otherwise.
                musicOn = (musicChoice.getSelectedIndex() == constants[0]) ?    ((constants[2] & 1) != 0) : ((constants[0] & 1) != 0);
                vibrationOn = (vibrationChoice.getSelectedIndex() == constants[0]) ? ((constants[2] & 1) != 0) : ((constants[0] & 1) != 0);
                
                // These are the same steps as in loadSettings, run with the new name before
                // anything is written.
                if (musicOn) { // set application parameters
                    GameLoop.soundOn = (constants[2] == 1);
                    Player.autoMode = (constants[2] == 1);
                    GameLoop.parseCounts(playerName);
                }                
                
                // Published only now, after every parse has succeeded.
                selectedIds = ids;

                // write setup info to record store
                dos.writeInt(firstNumber); // writes the first number
                // Written in exactly the order loadSettings reads: two ints, two UTF strings,
                // three booleans.
                dos.writeInt(secondNumber); // writes the second number
                dos.writeUTF(playerName); // writes the player name
                dos.writeUTF(idList); // writes the id list
                dos.writeBoolean(soundOn);
                dos.writeBoolean(musicOn);
                dos.writeBoolean(vibrationOn);
                
                String record = StringDecoder.decodePairs(new byte[] {
                        (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[6],
                        (byte) constants[0], (byte) constants[108], (byte) constants[0], (byte) constants[18],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[38],
                        (byte) constants[0], (byte) constants[41] }); // record name
                // If writeRecord throws, the statics already hold the new values while the stored
                // record keeps the old ones.
                RecordStorage.writeRecord(record, os.toByteArray());
                dos.flush();
                os.flush();
                
                // Reached only after writeRecord has returned.
                GameLoop.log(StringDecoder.decodePairs(new byte[] {
                        (byte) constants[0], (byte) constants[101], (byte) constants[2], (byte) constants[130],
                        (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[9],
                        (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[77],
                        (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[9],
                        (byte) constants[2], (byte) constants[25], (byte) constants[1], (byte) constants[131],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[9],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[15],
                        (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[38],
                        (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[9],
                        (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[132],
                        (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[41] }));
            }
            catch (Exception ex) {
                // Any exception from parsing or storage is logged in its string form, and the
                // method returns before the display is switched.
                GameLoop.log(String.valueOf(ex));
                return;
            }
        }
        // Control returns to the game canvas when the settings were saved or discarded; on a
        // failure the form stays open.
        Display.getDisplay(AppLoader.instance).setCurrent(GameCanvas.instance);
    } 
    
    /**
     * Allocates a fresh 133-entry table each time; every entry is a fixed expression, so repeated
     * calls give the same values.
     */
    private static void initConstants() {
        constants = new int[133];
        constants[0] = (0x95 ^ 0x90) & ~(0 ^ 5);
        constants[1] = (0xe ^ 1) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0xed ^ 0xb8;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xbf ^ 0xb8) << (" ".length() << (" ".length() << " ".length()));
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x30 ^ 0x35;
        constants[9] = " ".length() << (0xd ^ 8);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x39 ^ 0x3e;
        constants[12] = (0x63 ^ 0x7e) << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xa1 ^ 0xa8;
        constants[15] = (0x86 ^ 0x8b) << "   ".length();
        constants[16] = (0xa5 ^ 0xa0) << " ".length();
        constants[17] = 8 ^ 3;
        constants[18] = 7 ^ 0x62;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x84 ^ 0x89;
        constants[21] = 0x74 ^ 0x1b;
        constants[22] = (0 ^ 7) << " ".length();
        constants[23] = 0x88 ^ 0x87;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x35 ^ 0x24;
        constants[26] = 0xf0 ^ 0x83;
        constants[27] = (0xa ^ 3) << " ".length();
        constants[28] = 0x9f ^ 0x8c;
        constants[29] = (0x81 ^ 0x84) << (" ".length() << " ".length());
        constants[30] = 0x4b ^ 0x5e;
        constants[31] = (0x6d ^ 0x66) << " ".length();
        constants[32] = 0xa9 ^ 0xbe;
        constants[33] = "   ".length() << "   ".length();
        constants[34] = 0x6c ^ 0x75;
        constants[35] = 0x28 ^ 0x41;
        constants[36] = (0xac ^ 0xa1) << " ".length();
        constants[37] = 0x98 ^ 0x83;
        constants[38] = (0x26 ^ 0x11) << " ".length();
        constants[39] = (0x8e ^ 0x89) << (" ".length() << " ".length());
        constants[40] = 0x64 ^ 0x79;
        constants[41] = 0x3b ^ 0x5c;
        constants[42] = (0x80 ^ 0xa1) << " ".length();
        // Some entries are negative. Casting them to byte at the call sites keeps only the low
        // eight bits.
        constants[43] = -(0xec ^ 0xbf);
        constants[44] = (0x7b ^ 0x6e) << (" ".length() << " ".length());
        constants[45] = -(0x7a ^ 0x2b);
        constants[46] = 0x43 ^ 0xe;
        constants[47] = 0xcf ^ 0xae;
        constants[48] = 0xb5 ^ 0xc0;
        constants[49] = (0x4e ^ 0x47) << "   ".length();
        constants[50] = -(0x1c ^ 3);
        constants[51] = (0xbb ^ 0xa2) << (" ".length() << " ".length());
        constants[52] = 0x4b ^ 0x20;
        constants[53] = 0x59 ^ 0x46;
        constants[54] = 0xb2 ^ 0x93;
        constants[55] = (3 ^ 6) << "   ".length();
        constants[56] = (0x5e ^ 0x4f) << " ".length();
        constants[57] = 0x7a ^ 0x59;
        constants[58] = (0x16 ^ 0x1f) << (" ".length() << " ".length());
        constants[59] = 0x68 ^ 0x4d;
        constants[60] = (0x63 ^ 0x70) << " ".length();
        constants[61] = 0xb0 ^ 0x97;
        constants[62] = 0x16 ^ 0x3f;
        constants[63] = (0x29 ^ 0x3c) << " ".length();
        constants[64] = 0x30 ^ 0x1b;
        constants[65] = (0x11 ^ 0x1a) << (" ".length() << " ".length());
        constants[66] = 0x92 ^ 0xbf;
        constants[67] = (0x26 ^ 0x31) << " ".length();
        constants[68] = 0xec ^ 0xc3;
        constants[69] = -(0x6f ^ 0x7b);
        constants[70] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[71] = 0x6f ^ 0x5e;
        constants[72] = (0x58 ^ 0x41) << " ".length();
        constants[73] = 0x93 ^ 0xa0;
        constants[74] = 0x21 ^ 0x42;
        constants[75] = (0x56 ^ 0x5b) << (" ".length() << " ".length());
        constants[76] = 0xa9 ^ 0x9c;
        constants[77] = -(0x1d ^ 0x3d);
        constants[78] = (0xab ^ 0xb0) << " ".length();
        constants[79] = 0x48 ^ 0x7f;
        constants[80] = (0x33 ^ 0x34) << "   ".length();
        constants[81] = 0x49 ^ 0x70;
        constants[82] = (0x80 ^ 0x9d) << " ".length();
        constants[83] = 0x3c ^ 7;
        constants[84] = (0xae ^ 0xa1) << (" ".length() << " ".length());
        constants[85] = 0x45 ^ 0x78;
        constants[86] = (0x25 ^ 0x3a) << " ".length();
        constants[87] = 0xa2 ^ 0x9d;
        constants[88] = " ".length() << ("   ".length() << " ".length());
        constants[89] = 6 ^ 0x47;
        constants[90] = 0x45 ^ 6;
        constants[91] = (0xd6 ^ 0xc7) << (" ".length() << " ".length());
        constants[92] = 0xdf ^ 0x9a;
        constants[93] = (0x68 ^ 0x4b) << " ".length();
        constants[94] = 0xff ^ 0xb8;
        constants[95] = 0x10 ^ 0x5b;
        constants[96] = 0x31 ^ 0x48;
        constants[97] = -(0x5b ^ 0x66);
        constants[98] = -(0xcf ^ 0x92);
        constants[99] = 0x8d ^ 0xc4;
        constants[100] = (0x4a ^ 0x6f) << " ".length();
        constants[101] = (0x14 ^ 7) << (" ".length() << " ".length());
        constants[102] = (0x23 ^ 4) << " ".length();
        constants[103] = 0xb ^ 0x44;
        constants[104] = (0x49 ^ 0x4c) << (" ".length() << (" ".length() << " ".length()));
        constants[105] = 0xcc ^ 0x9d;
        constants[106] = (0x8e ^ 0xb7) << " ".length();
        constants[107] = (0xed ^ 0xc4) << " ".length();
        constants[108] = 0xc8 ^ 0x9b;
        constants[109] = (0x78 ^ 0x53) << " ".length();
        constants[110] = 0xc3 ^ 0x94;
        constants[111] = (0xa8 ^ 0xa3) << "   ".length();
        constants[112] = 6 ^ 0x5f;
        constants[113] = (0xa4 ^ 0x89) << " ".length();
        constants[114] = 0xcf ^ 0x94;
        constants[115] = (0x9c ^ 0x8b) << (" ".length() << " ".length());
        constants[116] = 0x60 ^ 0x3d;
        constants[117] = -(0x6b ^ 0x30);
        constants[118] = (0xb3 ^ 0x9c) << " ".length();
        constants[119] = 0x98 ^ 0xc7;
        constants[120] = "   ".length() << (0x55 ^ 0x50);
        constants[121] = (0x75 ^ 0x44) << " ".length();
        constants[122] = (0xf0 ^ 0xc3) << " ".length();
        constants[123] = (0x24 ^ 0x11) << " ".length();
        constants[124] = (0xc ^ 0x17) << (" ".length() << " ".length());
        constants[125] = 0x7c ^ 0x11;
        // This entry is used as an int maximum field size, not cast to byte.
        constants[126] = 960084 + 34579 - 433891 + 439227;
        constants[127] = 0x68 ^ 0x19;
        constants[128] = -(0x41 ^ 0x6e);
        constants[129] = -(0x17 ^ 0x48);
        constants[130] = -(0x72 ^ 0x22);
        constants[131] = -(0x29 ^ 0x60);
        constants[132] = -(0x77 ^ 0x7b);
    }
    
    /**
     * Resets every static to its Java default and drops the table and the list. The constructor,
     * showSettings, loadSettings and a save then throw NullPointerException on their first table
     * lookup until cinitclone runs again.
     */
    public static void clears() {
        firstNumber = 0;
        secondNumber = 0;
        spareNumber = 0;
        playerName = null;
        idList = null;
        selectedIds = null;
        soundOn = false;
        musicOn = false;
        vibrationOn = false;
        constants = null;
    }    
}
