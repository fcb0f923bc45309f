/*
 * Builds display text for a tile by substituting its code into its template's name at a token
 * decoded by StringDecoder. describe uses template.flag to choose between a plain decimal code and
 * formatValue's split form. describeDetailed first sorts template.kind into groups that append an
 * inclusive range of codes ending at code, and uses describe's flag-based text for any other kind.
 * Both read the static constants table, which the static initializer fills through cinitclone and
 * clears sets to null.
 */
package game2;

public final class Tile2 {
   public int code;
   public Template template;
   public byte level;
   private static int[] constants;

   /**
    * Leaves template null, so describe and describeDetailed throw NullPointerException until
    * template is set.
    */
   public Tile2() {
   }

   public Tile2(int templateIndex, int code) {
      this.code = code;
      // templateIndex must be a valid index into Viewport.templates, or the array access throws.
      this.template = Viewport.templates[templateIndex];
   }

   public final String describe() {
      // Flag 9 selects formatValue's split form; any other flag inserts code as a plain decimal.
      if (this.template.flag == constants[0]) {
         String value = formatValue(this.code);
         return Utils.replaceAll(
            this.template.name, StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[4]}), value
         );
      } else {
         return Utils.replaceAll(
            this.template.name,
            StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[4]}),
            String.valueOf(this.code)
         );
      }
   }

   /**
    * Zero gives 0. Java's % keeps the dividend's sign, so -257 yields -2, the separator, -5 and
    * -7.
    */
   private static String formatValue(int value) {
      // Splits value by hundreds: a multiple of 100 gives only value/100, so 300 gives 3; a
      // multiple of 10 adds the decoded separator and the tens digit, so 250 gives 2, separator,
      // 5; otherwise the units digit follows too, so 257 gives 2, separator, 5, 7.
      return value % constants[5] == 0
         ? String.valueOf(value / constants[5])
         : (
            value % constants[6] == 0
               ? String.valueOf(value / constants[5])
                  + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[7]})
                  + value % constants[5] / constants[6]
               : String.valueOf(value / constants[5])
                  + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[7]})
                  + value % constants[5] / constants[6]
                  + value % constants[6]
         );
   }

   public final String describeDetailed() {
      Object ignored = null;
      int start = constants[2];
      String result;
      // Each nested test excludes one group of kinds, and a kind in that group goes to the group's
      // else branch further down; only kinds in none of the groups reach the innermost if.
      if (this.template.kind != 0
         && this.template.kind != constants[3]
         && this.template.kind != constants[8]
         && this.template.kind != constants[9]
         && this.template.kind != constants[10]
         && this.template.kind != constants[11]
         && this.template.kind != constants[12]
         && this.template.kind != constants[13]) {
         // Reached for kinds other than 0, 1 and 21 to 26; kinds 6, 7, 8, 9 and 19 fail this test
         // and use the else branch below.
         if (this.template.kind != constants[14]
            && this.template.kind != constants[15]
            && this.template.kind != constants[16]
            && this.template.kind != constants[0]
            && this.template.kind != constants[17]) {
            // Kinds 2 to 5, 10 to 15, 17, 18 and 20 fail this test and use the else branch below.
            if (this.template.kind != constants[1]
               && this.template.kind != constants[18]
               && this.template.kind != constants[19]
               && this.template.kind != constants[20]
               && this.template.kind != constants[6]
               && this.template.kind != constants[21]
               && this.template.kind != constants[22]
               && this.template.kind != constants[23]
               && this.template.kind != constants[24]
               && this.template.kind != constants[25]
               && this.template.kind != constants[26]
               && this.template.kind != constants[27]
               && this.template.kind != constants[28]) {
               // Kind 16 gets a three-code range; every other remaining kind gets the same
               // flag-based text as describe.
               if (this.template.kind == constants[29]) {
                  // Start is code - 3 + 1, so the range covers three codes ending at code; code 9
                  // gives start 7.
                  int rangeStart = this.code - constants[18] + constants[3];
                  // The range branches never call formatValue: the name takes the plain decimal
                  // code whatever the flag, followed by decoded text, start, more decoded text,
                  // code and a closing decoded piece.
                  result = Utils.replaceAll(
                        this.template.name,
                        StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[4]}),
                        String.valueOf(this.code)
                     )
                     + StringDecoder.decodePairs(
                        new byte[]{(byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31]}
                     )
                     + rangeStart
                     + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[32]})
                     + this.code
                     + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[33]});
               } else if (this.template.flag == constants[0]) {
                  String value = formatValue(this.code);
                  result = Utils.replaceAll(
                     this.template.name, StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[4]}), value
                  );
               } else {
                  result = Utils.replaceAll(
                     this.template.name,
                     StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[4]}),
                     String.valueOf(this.code)
                  );
               }
            } else {
               // Start is code - 5 + 1, a five-code range; code 15 gives start 11.
               int rangeStart = this.code - constants[20] + constants[3];
               result = Utils.replaceAll(
                     this.template.name,
                     StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[4]}),
                     String.valueOf(this.code)
                  )
                  + StringDecoder.decodePairs(
                     new byte[]{(byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31]}
                  )
                  + rangeStart
                  + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[32]})
                  + this.code
                  + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[33]});
            }
         } else {
            // Start is code - 10 + 1, a ten-code range; code 20 gives start 11.
            int rangeStart = this.code - constants[6] + constants[3];
            result = Utils.replaceAll(
                  this.template.name, StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[4]}), String.valueOf(this.code)
               )
               + StringDecoder.decodePairs(
                  new byte[]{(byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31]}
               )
               + rangeStart
               + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[32]})
               + this.code
               + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[33]});
         }
      } else {
         // Start is code - 50 + 1, a fifty-code range; code 100 gives start 51, and a code under
         // 49 gives a negative start, printed as is.
         int rangeStart = this.code - constants[34] + constants[3];
         result = Utils.replaceAll(
               this.template.name,
               StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[4]}),
               String.valueOf(this.code)
            )
            + StringDecoder.decodePairs(
               new byte[]{(byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31]}
            )
            + rangeStart
            + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[32]})
            + this.code
            + StringDecoder.decodePairs(new byte[]{(byte)constants[2], (byte)constants[33]});
      }

      return result;
   }

   static {
      Static.regClass(147);
      cinitclone();
   }

   public static void cinitclone() {
      initConstantTable();
   }

   private static void initConstantTable() {
      constants = new int[35];
      constants[0] = 9;
      constants[1] = 2;
      constants[2] = 0;
      constants[3] = 1;
      constants[4] = 35;
      constants[5] = 100;
      constants[6] = 10;
      constants[7] = 46;
      constants[8] = 21;
      constants[9] = 22;
      constants[10] = 23;
      constants[11] = 24;
      constants[12] = 25;
      constants[13] = 26;
      constants[14] = 6;
      constants[15] = 7;
      constants[16] = 8;
      constants[17] = 19;
      constants[18] = 3;
      constants[19] = 4;
      constants[20] = 5;
      constants[21] = 11;
      constants[22] = 12;
      constants[23] = 13;
      constants[24] = 14;
      constants[25] = 15;
      constants[26] = 17;
      constants[27] = 18;
      constants[28] = 20;
      constants[29] = 16;
      constants[30] = 32;
      constants[31] = 40;
      constants[32] = 45;
      constants[33] = 41;
      constants[34] = 50;
   }

   public static void clears() {
      // After this, describe, describeDetailed and formatValue throw NullPointerException until
      // cinitclone rebuilds the table.
      constants = null;
   }
}
