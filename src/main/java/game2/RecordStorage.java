/*
 * Stores small byte payloads in MIDP record stores, one store per key, each named by a prefix
 * decoded from prefixTable followed by the key. Each store keeps one record at id 1. Writes
 * overwrite it when the store already has records and add it otherwise. Reads fetch it back, or
 * give null when the store is missing. Byte and string helpers sit on top of writeRecord and
 * readRecord, and deleteAllRecords removes thirteen fixed stores through deleteRecord. Every
 * method indexes prefixTable, which the static block fills and clears() nulls, and most failures
 * are caught and dropped.
 */
package game2;

import javax.microedition.rms.RecordStore;

public final class RecordStorage {
    // Constants used to build the encoded record store names and charset
    private static int[] prefixTable;

    static {
        Static.regClass(24);
        // Fills prefixTable as the class loads, so every static method can index it without a
        // separate setup call.
        cinitclone();
    }

    /**
     * Saves value as the only record of the store for key, creating the store on first use; any
     * failure, including a null value, is caught and ignored without a trace.
     */
    public static void writeRecord(String key, byte[] value) {
        try {
            // Four bytes: positions 0 and 2 get 0, and positions 1 and 3 get prefixTable[3] and
            // prefixTable[6]. This zero-then-byte pair layout is what StringDecoder.decodePairs
            // turns into the prefix shared by every store name in this class.
            byte[] name = new byte[prefixTable[0]];
            name[prefixTable[1]] = (byte) prefixTable[1];
            name[prefixTable[2]] = (byte) prefixTable[3];
            name[prefixTable[4]] = (byte) prefixTable[1];
            name[prefixTable[5]] = (byte) prefixTable[6];
            // The second argument is true because prefixTable[2] is 1, so a missing store is
            // created instead of raising an exception.
            RecordStore r = RecordStore.openRecordStore(new StringBuilder(StringDecoder.decodePairs(name)).append(key).toString(), prefixTable[2] != 0);
            int numRecords = r.getNumRecords();
            // A new store has no records, and MIDP gives the first added record id 1, which is the
            // id the overwrite branch targets on later writes.
            if (numRecords > 0) {
                // Replaces the data of record 1 with the whole value from offset 0, so a shorter
                // value also shrinks the stored record.
                r.setRecord(prefixTable[2], value, prefixTable[1], value.length);
            } else {
                r.addRecord(value, prefixTable[1], value.length);
            }
            r.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the bytes of record 1 in the store for key, or null when the store does not exist,
     * has no record 1, or any other error occurs.
     */
    public static byte[] readRecord(String key) {
        try {
            byte[] name = new byte[prefixTable[0]];
            name[prefixTable[1]] = (byte) prefixTable[1];
            name[prefixTable[2]] = (byte) prefixTable[3];
            name[prefixTable[4]] = (byte) prefixTable[1];
            name[prefixTable[5]] = (byte) prefixTable[6];
            // prefixTable[1] is 0, so this passes false: reading a key that was never written
            // throws instead of creating an empty store, and the catch below turns that into null.
            RecordStore r = RecordStore.openRecordStore(new StringBuilder(StringDecoder.decodePairs(name)).append(key).toString(), prefixTable[1] != 0);
            byte[] result = r.getRecord(prefixTable[2]);
            r.closeRecordStore();
            return result;
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Stores only the low eight bits of v as a one-byte record. For example, 300 is kept as 44,
     * and 200 is kept as the byte -56, which readByte later returns as -56.
     */
    public static void writeByte(String key, int v) {
        try {
            byte[] b = new byte[prefixTable[2]];
            b[prefixTable[1]] = (byte) v;
            writeRecord(key, b);
        } catch (Exception ex) {
        }
    }

    /**
     * Encodes v with a charset whose name is decoded from a ten-byte array and stores the result
     * through writeRecord; an unsupported charset name or a null v is printed and otherwise
     * ignored.
     */
    public static void writeString(String key, String v) {
        try {
            // Same pair layout as the store prefix: zeros at positions 0, 2, 4, 6 and 8, and table
            // bytes at 1, 3, 5, 7 and 9. readString builds the identical name, which keeps text
            // written here readable there.
            byte[] name = new byte[prefixTable[7]];
            name[prefixTable[1]] = (byte) prefixTable[1];
            name[prefixTable[2]] = (byte) prefixTable[8];
            name[prefixTable[4]] = (byte) prefixTable[1];
            name[prefixTable[5]] = (byte) prefixTable[9];
            name[prefixTable[0]] = (byte) prefixTable[1];
            name[prefixTable[10]] = (byte) prefixTable[11];
            name[prefixTable[12]] = (byte) prefixTable[1];
            name[prefixTable[13]] = (byte) prefixTable[14];
            name[prefixTable[15]] = (byte) prefixTable[1];
            name[prefixTable[16]] = (byte) prefixTable[17];
            writeRecord(key, v.getBytes(StringDecoder.decodePairs(name)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when readRecord finds nothing, so a missing key and a failed read look the same
     * to callers.
     */
    public static String readString(String key) {
        byte[] buf = readRecord(key);
        if (buf == null) {
            return null;
        }
        try {
            // Rebuilds the same charset name as writeString so stored text decodes with the
            // charset it was encoded with.
            byte[] name = new byte[prefixTable[7]];
            name[prefixTable[1]] = (byte) prefixTable[1];
            name[prefixTable[2]] = (byte) prefixTable[8];
            name[prefixTable[4]] = (byte) prefixTable[1];
            name[prefixTable[5]] = (byte) prefixTable[9];
            name[prefixTable[0]] = (byte) prefixTable[1];
            name[prefixTable[10]] = (byte) prefixTable[11];
            name[prefixTable[12]] = (byte) prefixTable[1];
            name[prefixTable[13]] = (byte) prefixTable[14];
            name[prefixTable[15]] = (byte) prefixTable[1];
            name[prefixTable[16]] = (byte) prefixTable[17];
            return new String(buf, StringDecoder.decodePairs(name));
        } catch (Exception ex) {
            // If decoding with the named charset throws, the bytes are decoded with the platform
            // default charset instead, so a string is still returned.
            return new String(buf);
        }
    }

    /**
     * Returns the first byte of the record as a signed value, or -1 from prefixTable[18] when
     * readRecord gives null; a stored byte 0xFF also reads as -1, so both cases return the same
     * result.
     */
    public static int readByte(String key) {
        byte[] buf = readRecord(key);
        if (buf == null) {
            return prefixTable[18];
        }
        return buf[prefixTable[1]];
    }

    /**
     * Deletes the whole store named prefix plus key, not a single record; a missing store, or one
     * that is still open, makes the call throw, and the exception is swallowed.
     */
    private static void deleteRecord(String key) {
        try {
            byte[] name = new byte[prefixTable[0]];
            name[prefixTable[1]] = (byte) prefixTable[1];
            name[prefixTable[2]] = (byte) prefixTable[3];
            name[prefixTable[4]] = (byte) prefixTable[1];
            name[prefixTable[5]] = (byte) prefixTable[6];
            RecordStore.deleteRecordStore(new StringBuilder(StringDecoder.decodePairs(name)).append(key).toString());
        } catch (Exception ex) {
        }
    }

    /**
     * Performs the same write as writeRecord, with the create-if-missing open and the
     * overwrite-or-add choice, but prints failures instead of dropping them silently.
     */
    public static void writeRecordLogged(String key, byte[] value) {
        try {
            byte[] name = new byte[prefixTable[0]];
            name[prefixTable[1]] = (byte) prefixTable[1];
            name[prefixTable[2]] = (byte) prefixTable[3];
            name[prefixTable[4]] = (byte) prefixTable[1];
            name[prefixTable[5]] = (byte) prefixTable[6];
            RecordStore r = RecordStore.openRecordStore(new StringBuilder(StringDecoder.decodePairs(name)).append(key).toString(), prefixTable[2] != 0);
            int numRecords = r.getNumRecords();
            if (numRecords > 0) {
                r.setRecord(prefixTable[2], value, prefixTable[1], value.length);
            } else {
                r.addRecord(value, prefixTable[1], value.length);
            }
            r.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes thirteen stores one after another, each named by decoding a byte array built below.
     * deleteRecord prepends the common prefix, so each final store name is that prefix followed by
     * the decoded text. Each call catches its own failure, so a missing store does not stop the
     * later deletions.
     */
    public static void deleteAllRecords() {
        // Length 16 from prefixTable[19]. The position indices 1, 2, 4, 5, 0, 10, 12, 13, 15, 16
        // and so on resolve to 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, so bytes are written in order, with a
        // zero at every even position.
        byte[] name = new byte[prefixTable[19]];
        name[prefixTable[1]] = (byte) prefixTable[1];
        name[prefixTable[2]] = (byte) prefixTable[20];
        name[prefixTable[4]] = (byte) prefixTable[1];
        name[prefixTable[5]] = (byte) prefixTable[6];
        name[prefixTable[0]] = (byte) prefixTable[1];
        name[prefixTable[10]] = (byte) prefixTable[21];
        name[prefixTable[12]] = (byte) prefixTable[1];
        name[prefixTable[13]] = (byte) prefixTable[22];
        name[prefixTable[15]] = (byte) prefixTable[1];
        name[prefixTable[16]] = (byte) prefixTable[23];
        name[prefixTable[7]] = (byte) prefixTable[1];
        name[prefixTable[24]] = (byte) prefixTable[23];
        name[prefixTable[25]] = (byte) prefixTable[1];
        name[prefixTable[26]] = (byte) prefixTable[27];
        name[prefixTable[28]] = (byte) prefixTable[1];
        name[prefixTable[29]] = (byte) prefixTable[30];
        // The decoded text is passed as deleteRecord's key, not as a full store name.
        deleteRecord(StringDecoder.decodePairs(name));

        // 18 bytes from prefixTable[31]; positions 16 and 17 come from indices 19 and 35.
        byte[] name2 = new byte[prefixTable[31]];
        name2[prefixTable[1]] = (byte) prefixTable[1];
        name2[prefixTable[2]] = (byte) prefixTable[20];
        name2[prefixTable[4]] = (byte) prefixTable[1];
        name2[prefixTable[5]] = (byte) prefixTable[6];
        name2[prefixTable[0]] = (byte) prefixTable[1];
        name2[prefixTable[10]] = (byte) prefixTable[21];
        name2[prefixTable[12]] = (byte) prefixTable[1];
        name2[prefixTable[13]] = (byte) prefixTable[32];
        name2[prefixTable[15]] = (byte) prefixTable[1];
        name2[prefixTable[16]] = (byte) prefixTable[33];
        name2[prefixTable[7]] = (byte) prefixTable[1];
        name2[prefixTable[24]] = (byte) prefixTable[33];
        name2[prefixTable[25]] = (byte) prefixTable[1];
        name2[prefixTable[26]] = (byte) prefixTable[32];
        name2[prefixTable[28]] = (byte) prefixTable[1];
        name2[prefixTable[29]] = (byte) prefixTable[34];
        name2[prefixTable[19]] = (byte) prefixTable[1];
        name2[prefixTable[35]] = (byte) prefixTable[36];
        deleteRecord(StringDecoder.decodePairs(name2));

        byte[] name3 = new byte[prefixTable[19]];
        name3[prefixTable[1]] = (byte) prefixTable[1];
        name3[prefixTable[2]] = (byte) prefixTable[20];
        name3[prefixTable[4]] = (byte) prefixTable[1];
        name3[prefixTable[5]] = (byte) prefixTable[6];
        name3[prefixTable[0]] = (byte) prefixTable[1];
        name3[prefixTable[10]] = (byte) prefixTable[21];
        name3[prefixTable[12]] = (byte) prefixTable[1];
        name3[prefixTable[13]] = (byte) prefixTable[37];
        name3[prefixTable[15]] = (byte) prefixTable[1];
        name3[prefixTable[16]] = (byte) prefixTable[38];
        name3[prefixTable[7]] = (byte) prefixTable[1];
        name3[prefixTable[24]] = (byte) prefixTable[22];
        name3[prefixTable[25]] = (byte) prefixTable[1];
        name3[prefixTable[26]] = (byte) prefixTable[39];
        name3[prefixTable[28]] = (byte) prefixTable[1];
        name3[prefixTable[29]] = (byte) prefixTable[32];
        deleteRecord(StringDecoder.decodePairs(name3));

        // Only 14 bytes from prefixTable[28], so the last position written is 13, through index
        // 26.
        byte[] name4 = new byte[prefixTable[28]];
        name4[prefixTable[1]] = (byte) prefixTable[1];
        name4[prefixTable[2]] = (byte) prefixTable[20];
        name4[prefixTable[4]] = (byte) prefixTable[1];
        name4[prefixTable[5]] = (byte) prefixTable[6];
        name4[prefixTable[0]] = (byte) prefixTable[1];
        name4[prefixTable[10]] = (byte) prefixTable[21];
        name4[prefixTable[12]] = (byte) prefixTable[1];
        name4[prefixTable[13]] = (byte) prefixTable[40];
        name4[prefixTable[15]] = (byte) prefixTable[1];
        name4[prefixTable[16]] = (byte) prefixTable[22];
        name4[prefixTable[7]] = (byte) prefixTable[1];
        name4[prefixTable[24]] = (byte) prefixTable[23];
        name4[prefixTable[25]] = (byte) prefixTable[1];
        name4[prefixTable[26]] = (byte) prefixTable[36];
        deleteRecord(StringDecoder.decodePairs(name4));

        byte[] name5 = new byte[prefixTable[19]];
        name5[prefixTable[1]] = (byte) prefixTable[1];
        name5[prefixTable[2]] = (byte) prefixTable[20];
        name5[prefixTable[4]] = (byte) prefixTable[1];
        name5[prefixTable[5]] = (byte) prefixTable[6];
        name5[prefixTable[0]] = (byte) prefixTable[1];
        name5[prefixTable[10]] = (byte) prefixTable[21];
        name5[prefixTable[12]] = (byte) prefixTable[1];
        name5[prefixTable[13]] = (byte) prefixTable[41];
        name5[prefixTable[15]] = (byte) prefixTable[1];
        name5[prefixTable[16]] = (byte) prefixTable[42];
        name5[prefixTable[7]] = (byte) prefixTable[1];
        name5[prefixTable[24]] = (byte) prefixTable[37];
        name5[prefixTable[25]] = (byte) prefixTable[1];
        name5[prefixTable[26]] = (byte) prefixTable[43];
        name5[prefixTable[28]] = (byte) prefixTable[1];
        name5[prefixTable[29]] = (byte) prefixTable[43];
        deleteRecord(StringDecoder.decodePairs(name5));

        // 8 bytes from prefixTable[15], giving four pairs.
        byte[] name6 = new byte[prefixTable[15]];
        name6[prefixTable[1]] = (byte) prefixTable[1];
        name6[prefixTable[2]] = (byte) prefixTable[44];
        name6[prefixTable[4]] = (byte) prefixTable[1];
        name6[prefixTable[5]] = (byte) prefixTable[22];
        name6[prefixTable[0]] = (byte) prefixTable[1];
        name6[prefixTable[10]] = (byte) prefixTable[36];
        name6[prefixTable[12]] = (byte) prefixTable[1];
        name6[prefixTable[13]] = (byte) prefixTable[22];
        deleteRecord(StringDecoder.decodePairs(name6));

        // 22 bytes from prefixTable[45]. Positions 8 to 21 hold the same values in name11 and
        // name13, so these three names differ only in their first four pairs.
        byte[] name7 = new byte[prefixTable[45]];
        name7[prefixTable[1]] = (byte) prefixTable[1];
        name7[prefixTable[2]] = (byte) prefixTable[44];
        name7[prefixTable[4]] = (byte) prefixTable[1];
        name7[prefixTable[5]] = (byte) prefixTable[22];
        name7[prefixTable[0]] = (byte) prefixTable[1];
        name7[prefixTable[10]] = (byte) prefixTable[36];
        name7[prefixTable[12]] = (byte) prefixTable[1];
        name7[prefixTable[13]] = (byte) prefixTable[22];
        name7[prefixTable[15]] = (byte) prefixTable[1];
        name7[prefixTable[16]] = (byte) prefixTable[46];
        name7[prefixTable[7]] = (byte) prefixTable[1];
        name7[prefixTable[24]] = (byte) prefixTable[32];
        name7[prefixTable[25]] = (byte) prefixTable[1];
        name7[prefixTable[26]] = (byte) prefixTable[23];
        name7[prefixTable[28]] = (byte) prefixTable[1];
        name7[prefixTable[29]] = (byte) prefixTable[41];
        name7[prefixTable[19]] = (byte) prefixTable[1];
        name7[prefixTable[35]] = (byte) prefixTable[37];
        name7[prefixTable[31]] = (byte) prefixTable[1];
        name7[prefixTable[47]] = (byte) prefixTable[27];
        name7[prefixTable[48]] = (byte) prefixTable[1];
        name7[prefixTable[49]] = (byte) prefixTable[20];
        deleteRecord(StringDecoder.decodePairs(name7));

        // 6 bytes from prefixTable[12], the shortest name here, with three pairs.
        byte[] name8 = new byte[prefixTable[12]];
        name8[prefixTable[1]] = (byte) prefixTable[1];
        name8[prefixTable[2]] = (byte) prefixTable[38];
        name8[prefixTable[4]] = (byte) prefixTable[1];
        name8[prefixTable[5]] = (byte) prefixTable[22];
        name8[prefixTable[0]] = (byte) prefixTable[1];
        name8[prefixTable[10]] = (byte) prefixTable[40];
        deleteRecord(StringDecoder.decodePairs(name8));

        // 20 bytes from prefixTable[48]; the last position, 19, comes through index 47.
        byte[] name9 = new byte[prefixTable[48]];
        name9[prefixTable[1]] = (byte) prefixTable[1];
        name9[prefixTable[2]] = (byte) prefixTable[38];
        name9[prefixTable[4]] = (byte) prefixTable[1];
        name9[prefixTable[5]] = (byte) prefixTable[22];
        name9[prefixTable[0]] = (byte) prefixTable[1];
        name9[prefixTable[10]] = (byte) prefixTable[40];
        name9[prefixTable[12]] = (byte) prefixTable[1];
        name9[prefixTable[13]] = (byte) prefixTable[46];
        name9[prefixTable[15]] = (byte) prefixTable[1];
        name9[prefixTable[16]] = (byte) prefixTable[32];
        name9[prefixTable[7]] = (byte) prefixTable[1];
        name9[prefixTable[24]] = (byte) prefixTable[23];
        name9[prefixTable[25]] = (byte) prefixTable[1];
        name9[prefixTable[26]] = (byte) prefixTable[41];
        name9[prefixTable[28]] = (byte) prefixTable[1];
        name9[prefixTable[29]] = (byte) prefixTable[37];
        name9[prefixTable[19]] = (byte) prefixTable[1];
        name9[prefixTable[35]] = (byte) prefixTable[27];
        name9[prefixTable[31]] = (byte) prefixTable[1];
        name9[prefixTable[47]] = (byte) prefixTable[20];
        deleteRecord(StringDecoder.decodePairs(name9));

        // 10 bytes from prefixTable[7], giving five pairs.
        byte[] name10 = new byte[prefixTable[7]];
        name10[prefixTable[1]] = (byte) prefixTable[1];
        name10[prefixTable[2]] = (byte) prefixTable[41];
        name10[prefixTable[4]] = (byte) prefixTable[1];
        name10[prefixTable[5]] = (byte) prefixTable[42];
        name10[prefixTable[0]] = (byte) prefixTable[1];
        name10[prefixTable[10]] = (byte) prefixTable[37];
        name10[prefixTable[12]] = (byte) prefixTable[1];
        name10[prefixTable[13]] = (byte) prefixTable[43];
        name10[prefixTable[15]] = (byte) prefixTable[1];
        name10[prefixTable[16]] = (byte) prefixTable[43];
        deleteRecord(StringDecoder.decodePairs(name10));

        // 22 bytes; from position 8 onward this matches name7 and name13.
        byte[] name11 = new byte[prefixTable[45]];
        name11[prefixTable[1]] = (byte) prefixTable[1];
        name11[prefixTable[2]] = (byte) prefixTable[42];
        name11[prefixTable[4]] = (byte) prefixTable[1];
        name11[prefixTable[5]] = (byte) prefixTable[37];
        name11[prefixTable[0]] = (byte) prefixTable[1];
        name11[prefixTable[10]] = (byte) prefixTable[43];
        name11[prefixTable[12]] = (byte) prefixTable[1];
        name11[prefixTable[13]] = (byte) prefixTable[43];
        name11[prefixTable[15]] = (byte) prefixTable[1];
        name11[prefixTable[16]] = (byte) prefixTable[46];
        name11[prefixTable[7]] = (byte) prefixTable[1];
        name11[prefixTable[24]] = (byte) prefixTable[32];
        name11[prefixTable[25]] = (byte) prefixTable[1];
        name11[prefixTable[26]] = (byte) prefixTable[23];
        name11[prefixTable[28]] = (byte) prefixTable[1];
        name11[prefixTable[29]] = (byte) prefixTable[41];
        name11[prefixTable[19]] = (byte) prefixTable[1];
        name11[prefixTable[35]] = (byte) prefixTable[37];
        name11[prefixTable[31]] = (byte) prefixTable[1];
        name11[prefixTable[47]] = (byte) prefixTable[27];
        name11[prefixTable[48]] = (byte) prefixTable[1];
        name11[prefixTable[49]] = (byte) prefixTable[20];
        deleteRecord(StringDecoder.decodePairs(name11));

        // 8 bytes from prefixTable[15], giving four pairs.
        byte[] name12 = new byte[prefixTable[15]];
        name12[prefixTable[1]] = (byte) prefixTable[1];
        name12[prefixTable[2]] = (byte) prefixTable[37];
        name12[prefixTable[4]] = (byte) prefixTable[1];
        name12[prefixTable[5]] = (byte) prefixTable[36];
        name12[prefixTable[0]] = (byte) prefixTable[1];
        name12[prefixTable[10]] = (byte) prefixTable[32];
        name12[prefixTable[12]] = (byte) prefixTable[1];
        name12[prefixTable[13]] = (byte) prefixTable[38];
        deleteRecord(StringDecoder.decodePairs(name12));

        // 22 bytes, sharing positions 8 to 21 with name7 and name11.
        byte[] name13 = new byte[prefixTable[45]];
        name13[prefixTable[1]] = (byte) prefixTable[1];
        name13[prefixTable[2]] = (byte) prefixTable[37];
        name13[prefixTable[4]] = (byte) prefixTable[1];
        name13[prefixTable[5]] = (byte) prefixTable[36];
        name13[prefixTable[0]] = (byte) prefixTable[1];
        name13[prefixTable[10]] = (byte) prefixTable[32];
        name13[prefixTable[12]] = (byte) prefixTable[1];
        name13[prefixTable[13]] = (byte) prefixTable[38];
        name13[prefixTable[15]] = (byte) prefixTable[1];
        name13[prefixTable[16]] = (byte) prefixTable[46];
        name13[prefixTable[7]] = (byte) prefixTable[1];
        name13[prefixTable[24]] = (byte) prefixTable[32];
        name13[prefixTable[25]] = (byte) prefixTable[1];
        name13[prefixTable[26]] = (byte) prefixTable[23];
        name13[prefixTable[28]] = (byte) prefixTable[1];
        name13[prefixTable[29]] = (byte) prefixTable[41];
        name13[prefixTable[19]] = (byte) prefixTable[1];
        name13[prefixTable[35]] = (byte) prefixTable[37];
        name13[prefixTable[31]] = (byte) prefixTable[1];
        name13[prefixTable[47]] = (byte) prefixTable[27];
        name13[prefixTable[48]] = (byte) prefixTable[1];
        name13[prefixTable[49]] = (byte) prefixTable[20];
        deleteRecord(StringDecoder.decodePairs(name13));

    }

    /**
     * Allocates and fills the 50-entry table. Entries holding the values 0 to 22 serve as array
     * lengths and positions, entry 18 is the -1 that readByte returns, and the other values are
     * the bytes fed to StringDecoder.decodePairs. Calling it again after clears restores the
     * class.
     */
    public static void cinitclone() {
        prefixTable = new int[50];
        prefixTable[0] = 4;
        prefixTable[1] = 0;
        prefixTable[2] = 1;
        prefixTable[3] = 118;
        prefixTable[4] = 2;
        prefixTable[5] = 3;
        prefixTable[6] = 106;
        prefixTable[7] = 10;
        prefixTable[8] = 85;
        prefixTable[9] = 84;
        prefixTable[10] = 5;
        prefixTable[11] = 70;
        prefixTable[12] = 6;
        prefixTable[13] = 7;
        prefixTable[14] = 45;
        prefixTable[15] = 8;
        prefixTable[16] = 9;
        prefixTable[17] = 56;
        prefixTable[18] = -1;
        prefixTable[19] = 16;
        prefixTable[20] = 110;
        prefixTable[21] = 95;
        prefixTable[22] = 97;
        prefixTable[23] = 114;
        prefixTable[24] = 11;
        prefixTable[25] = 12;
        prefixTable[26] = 13;
        prefixTable[27] = 111;
        prefixTable[28] = 14;
        prefixTable[29] = 15;
        prefixTable[30] = 119;
        prefixTable[31] = 18;
        prefixTable[32] = 101;
        prefixTable[33] = 102;
        prefixTable[34] = 99;
        prefixTable[35] = 17;
        prefixTable[36] = 116;
        prefixTable[37] = 105;
        prefixTable[38] = 109;
        prefixTable[39] = 103;
        prefixTable[40] = 112;
        prefixTable[41] = 115;
        prefixTable[42] = 107;
        prefixTable[43] = 108;
        prefixTable[44] = 100;
        prefixTable[45] = 22;
        prefixTable[46] = 86;
        prefixTable[47] = 19;
        prefixTable[48] = 20;
        prefixTable[49] = 21;
    }

    /**
     * After this, writes quietly do nothing and readRecord and readString return null. readByte
     * and deleteAllRecords read the table outside any try, so they throw NullPointerException
     * until cinitclone runs again.
     */
    public static void clears() {
        prefixTable = null;
    }
}
