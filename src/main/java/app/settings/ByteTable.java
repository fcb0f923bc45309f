/*
 * Holds a per-instance int array whose length is read from a static constants table. The static
 * initializer registers the class with Static and then calls cinitclone, which fills that table
 * before building three local arrays. The constructor reads constants, so instances can only be
 * created while the table is set. After clears() sets it to null, the constructor fails with a
 * NullPointerException until cinitclone runs again.
 */
package app.settings;

/**
 * Holds a small int state array; the class initializer builds lookup tables that are not kept.
 */
public final class ByteTable {
   /**
    * Allocated fresh for each instance with length constants[3]. This class only allocates the
    * array and never reads or writes its elements.
    */
   public int[] state;
   /**
    * Shared by every static and instance member. initConstants is its only writer and clears() its
    * only reset, so it is null between clears() and the next cinitclone.
    */
   private static int[] constants;

   /**
    * Must run after initConstants, since every array size, index and value below is read from
    * constants. Calling it again reloads the table and rebuilds the arrays.
    */
   public static void cinitclone() {
      initConstants();
      // Each pattern store writes one of constants[1] or constants[2] at an index taken from the
      // table. A table index at or beyond constants[0] throws ArrayIndexOutOfBoundsException.
      byte[] pattern = new byte[constants[0]];
      pattern[constants[1]] = (byte)constants[1];
      pattern[constants[2]] = (byte)constants[2];
      pattern[constants[3]] = (byte)constants[1];
      pattern[constants[4]] = (byte)constants[1];
      pattern[constants[5]] = (byte)constants[2];
      pattern[constants[6]] = (byte)constants[1];
      pattern[constants[7]] = (byte)constants[1];
      pattern[constants[8]] = (byte)constants[2];
      pattern[constants[9]] = (byte)constants[1];
      pattern[constants[10]] = (byte)constants[1];
      pattern[constants[11]] = (byte)constants[2];
      pattern[constants[12]] = (byte)constants[1];
      pattern[constants[13]] = (byte)constants[1];
      pattern[constants[14]] = (byte)constants[2];
      pattern[constants[15]] = (byte)constants[1];
      pattern[constants[16]] = (byte)constants[1];
      pattern[constants[17]] = (byte)constants[2];
      pattern[constants[18]] = (byte)constants[1];
      // The values array is sized by constants[14] and filled at the indices given by the table.
      // Any slot not named below keeps Java's default of 0.
      int[] values = new int[constants[14]];
      values[constants[1]] = constants[12];
      values[constants[2]] = constants[19];
      values[constants[3]] = constants[20];
      values[constants[21]] = constants[22];
      values[constants[4]] = constants[23];
      values[constants[5]] = constants[24];
      values[constants[6]] = constants[25];
      values[constants[26]] = constants[27];
      values[constants[7]] = constants[28];
      values[constants[8]] = constants[29];
      values[constants[9]] = constants[30];
      values[constants[31]] = constants[32];
      values[constants[10]] = constants[33];
      values[constants[11]] = constants[34];
      values[constants[12]] = constants[35];
      values[constants[36]] = constants[37];
      values[constants[13]] = constants[38];
      // The levels array has length constants[36]. Its entries are small values drawn from the
      // first part of the table.
      int[] levels = new int[constants[36]];
      levels[constants[3]] = constants[6];
      levels[constants[21]] = constants[5];
      levels[constants[4]] = constants[5];
      levels[constants[5]] = constants[5];
      levels[constants[6]] = constants[2];
      levels[constants[26]] = constants[2];
      levels[constants[7]] = constants[3];
      levels[constants[8]] = constants[3];
      levels[constants[9]] = constants[21];
      levels[constants[31]] = constants[4];
      levels[constants[10]] = constants[4];
      levels[constants[11]] = constants[4];
      levels[constants[12]] = constants[1];
   }

   /**
    * Replaces the table with a new 39-slot array on every call. Each slot is a constant
    * expression, so repeated calls give the same values.
    */
   private static void initConstants() {
      constants = new int[39];
      constants[0] = 164 ^ 189;
      constants[1] = " ".length();
      constants[2] = " ".length() << " ".length();
      constants[3] = "   ".length();
      constants[4] = 174 ^ 171;
      constants[5] = "   ".length() << " ".length();
      constants[6] = 156 ^ 155;
      constants[7] = 112 ^ 121;
      constants[8] = (1 ^ 4) << " ".length();
      constants[9] = 27 ^ 16;
      constants[10] = 177 ^ 188;
      constants[11] = (165 ^ 162) << " ".length();
      constants[12] = 140 ^ 131;
      constants[13] = 169 ^ 184;
      constants[14] = (51 ^ 58) << " ".length();
      constants[15] = 0 ^ 19;
      constants[16] = 122 ^ 111;
      constants[17] = (135 ^ 140) << " ".length();
      constants[18] = 215 ^ 192;
      constants[19] = 140 ^ 169;
      constants[20] = (87 ^ 90) << (" ".length() << " ".length());
      constants[21] = " ".length() << (" ".length() << " ".length());
      constants[22] = 205 ^ 134;
      constants[23] = 56 ^ 81;
      constants[24] = 112 + 114 - 104 + 5;
      constants[25] = (44 ^ 107) << " ".length();
      constants[26] = " ".length() << "   ".length();
      constants[27] = 51 + 102 - 110 + 122;
      constants[28] = 67 + 107 - -17 + 4;
      constants[29] = 200 + 176 - 206 + 47;
      constants[30] = (21 ^ 8) << "   ".length();
      constants[31] = "   ".length() << (" ".length() << " ".length());
      constants[32] = 91 + 223 - 128 + 69;
      constants[33] = 176 + 130 - 92 + 71;
      constants[34] = 83 + 36 - -80 + 108;
      constants[35] = 46 + 49 - 7 + 73 << " ".length();
      constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[37] = 70 + 259 - 196 + 212;
      constants[38] = 181 + 77 - 211 + 138 << " ".length();
   }

   public ByteTable() {
      // This is why construction depends on the static table being loaded.
      this.state = new int[constants[3]];
   }

   /**
    * Only drops the table. cinitclone must be called again before constructing instances or
    * rebuilding the arrays.
    */
   public static void clears() {
      constants = null;
   }

   static {
      // Registration comes before cinitclone, so the class is registered even if building the
      // tables throws.
      Static.regClass(0);
      cinitclone();
   }
}
