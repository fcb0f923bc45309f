/*
 * Pairs an item template, taken from World.templates, with a level and turns them into display
 * text. Both getLabel and getDetail replace a token in the template name with the level. When the
 * template's flag equals constants[0], getLabel writes the level through formatLevel. For certain
 * template kinds, getDetail adds a range of levels ending at the current one. Every method reads a
 * shared constants table, filled by the static initializer and emptied by clears(), so
 * cinitclone() must run again after clears() before any text is built.
 */
package app.settings;

public final class ItemSlot {
   public int level;
   /**
    * Null after the no-argument constructor, and both text methods throw NullPointerException
    * until it is set.
    */
   public ItemDef info;
   public byte type;
   private static int[] constants;

   static {
      // The registration call comes first, then cinitclone() fills constants, so the table is
      // ready before any instance method can run.
      Static.regClass(147);
      cinitclone();
   }

   public String getLabel() {
      // The token is a byte table that ByteDecoder turns into text. That text is searched for in
      // info.name, and each match becomes the level. It is written through formatLevel when the
      // flag matches, and in plain decimal otherwise.
      return this.info.flag == constants[0]?StringUtil.replaceAll(this.info.name, ByteDecoder.bytesToString(new byte[]{(byte) constants[2], (byte) constants[4]}), formatLevel(this.level)):StringUtil.replaceAll(this.info.name, ByteDecoder.bytesToString(new byte[]{(byte) constants[2], (byte) constants[4]}), String.valueOf(this.level));
   }

   // Splits the level into its whole hundreds and the remaining tens and units.
   private static String formatLevel(int v) {
      // Call the divisor D = constants[5] and the step S = constants[6]. A level that D divides
      // exactly becomes just v / D, with no separator. Java's % keeps the sign, so a negative
      // level gives negative parts.
      if(v % constants[5] == 0) {
         return String.valueOf(v / constants[5]);
      }
      String result;
      // Reached only when D does not divide v. When S divides v, the text is v / D, then the
      // separator, then (v % D) / S. For example, with v = 2·D + S and S < D, the text is "2", the
      // separator, then "1".
      if(v % constants[6] == 0) {
         StringBuilder builder = new StringBuilder(String.valueOf(v / constants[5]));
         // The separator is a byte table of size constants[1], decoded by ByteDecoder. It is built
         // the same way in both branches.
         byte[] separator = new byte[constants[1]];
         separator[constants[2]] = (byte) constants[2];
         separator[constants[3]] = (byte) constants[7];
         result = builder.append(ByteDecoder.bytesToString(separator)).append(v % constants[5] / constants[6]).toString();
      } else {
         StringBuilder builder = new StringBuilder(String.valueOf(v / constants[5]));
         byte[] separator = new byte[constants[1]];
         separator[constants[2]] = (byte) constants[2];
         separator[constants[3]] = (byte) constants[7];
         // Here v % S is appended directly after (v % D) / S, with no separator between those two
         // parts.
         result = builder.append(ByteDecoder.bytesToString(separator)).append(v % constants[5] / constants[6]).append(v % constants[6]).toString();
      }

      return result;
   }

   public ItemSlot() {
   }

   public ItemSlot(int templateIndex, int level) {
      this.level = level;
      // Looks up the template once at construction, and an index outside World.templates throws
      // ArrayIndexOutOfBoundsException. Later changes to that array slot are not seen by this
      // slot.
      this.info = World.templates[templateIndex];
   }

   // Some kinds show the range of levels that ends at the current one.
   public String getDetail() {
      int lowest;
      byte[] token;
      byte[] open;
      byte[] dash;
      byte[] close;
      StringBuilder builder;
      String result;
      // The nested checks sort info.kind into four range-producing groups, tried in order, so a
      // kind value listed in more than one group takes the earlier group. The first group is 0,
      // constants[3] and constants[8] to constants[13], with span constants[34]. The second is
      // constants[14] to constants[17] plus constants[0], with span constants[6]. The third is
      // constants[1], constants[6], constants[18] to constants[28], with span constants[20]. The
      // last is constants[29] alone, with span constants[18].
      if(this.info.kind != 0 && this.info.kind != constants[3] && this.info.kind != constants[8] && this.info.kind != constants[9] && this.info.kind != constants[10] && this.info.kind != constants[11] && this.info.kind != constants[12] && this.info.kind != constants[13]) {
         if(this.info.kind != constants[14] && this.info.kind != constants[15] && this.info.kind != constants[16] && this.info.kind != constants[0] && this.info.kind != constants[17]) {
            if(this.info.kind != constants[1] && this.info.kind != constants[18] && this.info.kind != constants[19] && this.info.kind != constants[20] && this.info.kind != constants[6] && this.info.kind != constants[21] && this.info.kind != constants[22] && this.info.kind != constants[23] && this.info.kind != constants[24] && this.info.kind != constants[25] && this.info.kind != constants[26] && this.info.kind != constants[27] && this.info.kind != constants[28]) {
               if(this.info.kind == constants[29]) {
                  // Every range branch computes lowest = level − span + constants[3]. For example,
                  // with level 10 and span constants[18], the range starts at 10 − constants[18] +
                  // constants[3] and ends at 10.
                  lowest = this.level - constants[18] + constants[3];
                  token = new byte[constants[1]];
                  token[constants[2]] = (byte) constants[2];
                  token[constants[3]] = (byte) constants[4];
                  // Range branches always write the level in plain decimal, ignoring info.flag and
                  // formatLevel. The output is the name with the token replaced, then the open
                  // text, lowest, the dash text, the level and the close text. Each of these
                  // pieces is a byte table decoded by ByteDecoder.
                  builder = new StringBuilder(String.valueOf(StringUtil.replaceAll(this.info.name, ByteDecoder.bytesToString(token), String.valueOf(this.level))));
                  open = new byte[constants[19]];
                  open[constants[2]] = (byte) constants[2];
                  open[constants[3]] = (byte) constants[30];
                  open[constants[1]] = (byte) constants[2];
                  open[constants[18]] = (byte) constants[31];
                  builder = builder.append(ByteDecoder.bytesToString(open)).append(lowest);
                  dash = new byte[constants[1]];
                  dash[constants[2]] = (byte) constants[2];
                  dash[constants[3]] = (byte) constants[32];
                  builder = builder.append(ByteDecoder.bytesToString(dash)).append(this.level);
                  close = new byte[constants[1]];
                  close[constants[2]] = (byte) constants[2];
                  close[constants[3]] = (byte) constants[33];
                  result = builder.append(ByteDecoder.bytesToString(close)).toString();
               } else if(this.info.flag == constants[0]) {
                  result = StringUtil.replaceAll(this.info.name, ByteDecoder.bytesToString(new byte[]{(byte) constants[2], (byte) constants[4]}), formatLevel(this.level));
               } else {
                  result = StringUtil.replaceAll(this.info.name, ByteDecoder.bytesToString(new byte[]{(byte) constants[2], (byte) constants[4]}), String.valueOf(this.level));
               }
            } else {
               // Third group, using span constants[20]. Apart from the span, the assembly matches
               // the constants[29] branch.
               lowest = this.level - constants[20] + constants[3];
               token = new byte[constants[1]];
               token[constants[2]] = (byte) constants[2];
               token[constants[3]] = (byte) constants[4];
               builder = new StringBuilder(String.valueOf(StringUtil.replaceAll(this.info.name, ByteDecoder.bytesToString(token), String.valueOf(this.level))));
               open = new byte[constants[19]];
               open[constants[2]] = (byte) constants[2];
               open[constants[3]] = (byte) constants[30];
               open[constants[1]] = (byte) constants[2];
               open[constants[18]] = (byte) constants[31];
               builder = builder.append(ByteDecoder.bytesToString(open)).append(lowest);
               dash = new byte[constants[1]];
               dash[constants[2]] = (byte) constants[2];
               dash[constants[3]] = (byte) constants[32];
               builder = builder.append(ByteDecoder.bytesToString(dash)).append(this.level);
               close = new byte[constants[1]];
               close[constants[2]] = (byte) constants[2];
               close[constants[3]] = (byte) constants[33];
               result = builder.append(ByteDecoder.bytesToString(close)).toString();
            }
         } else {
            // Second group, using span constants[6]. Apart from the span, the assembly matches the
            // constants[29] branch.
            lowest = this.level - constants[6] + constants[3];
            token = new byte[constants[1]];
            token[constants[2]] = (byte) constants[2];
            token[constants[3]] = (byte) constants[4];
            builder = new StringBuilder(String.valueOf(StringUtil.replaceAll(this.info.name, ByteDecoder.bytesToString(token), String.valueOf(this.level))));
            open = new byte[constants[19]];
            open[constants[2]] = (byte) constants[2];
            open[constants[3]] = (byte) constants[30];
            open[constants[1]] = (byte) constants[2];
            open[constants[18]] = (byte) constants[31];
            builder = builder.append(ByteDecoder.bytesToString(open)).append(lowest);
            dash = new byte[constants[1]];
            dash[constants[2]] = (byte) constants[2];
            dash[constants[3]] = (byte) constants[32];
            builder = builder.append(ByteDecoder.bytesToString(dash)).append(this.level);
            close = new byte[constants[1]];
            close[constants[2]] = (byte) constants[2];
            close[constants[3]] = (byte) constants[33];
            result = builder.append(ByteDecoder.bytesToString(close)).toString();
         }
      } else {
         // First group, using span constants[34]. The open, dash and close tables are identical in
         // every branch.
         lowest = this.level - constants[34] + constants[3];
         token = new byte[constants[1]];
         token[constants[2]] = (byte) constants[2];
         token[constants[3]] = (byte) constants[4];
         builder = new StringBuilder(String.valueOf(StringUtil.replaceAll(this.info.name, ByteDecoder.bytesToString(token), String.valueOf(this.level))));
         open = new byte[constants[19]];
         open[constants[2]] = (byte) constants[2];
         open[constants[3]] = (byte) constants[30];
         open[constants[1]] = (byte) constants[2];
         open[constants[18]] = (byte) constants[31];
         builder = builder.append(ByteDecoder.bytesToString(open)).append(lowest);
         dash = new byte[constants[1]];
         dash[constants[2]] = (byte) constants[2];
         dash[constants[3]] = (byte) constants[32];
         builder = builder.append(ByteDecoder.bytesToString(dash)).append(this.level);
         close = new byte[constants[1]];
         close[constants[2]] = (byte) constants[2];
         close[constants[3]] = (byte) constants[33];
         result = builder.append(ByteDecoder.bytesToString(close)).toString();
      }

      return result;
   }

   /**
    * Rebuilds the table that clears() removes, so it can be called again after clears().
    */
   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[35];
      constants[0] = 0x9a ^ 0x93;
      constants[1] = " ".length() << " ".length();
      constants[2] = (0x22 ^ 0x6b) & ~(0x31 ^ 0x78);
      constants[3] = " ".length();
      constants[4] = 2 ^ 0x21;
      constants[5] = (0x46 ^ 0x5f) << (" ".length() << " ".length());
      constants[6] = (0x80 ^ 0x85) << " ".length();
      constants[7] = (0x51 ^ 0x46) << " ".length();
      constants[8] = 0x95 ^ 0x80;
      constants[9] = (0x98 ^ 0x93) << " ".length();
      constants[10] = 0x51 ^ 0x46;
      constants[11] = "   ".length() << "   ".length();
      constants[12] = 0x39 ^ 0x20;
      constants[13] = (0xa3 ^ 0xae) << " ".length();
      constants[14] = "   ".length() << " ".length();
      constants[15] = 0x8c ^ 0x8b;
      constants[16] = " ".length() << "   ".length();
      constants[17] = 0x4b ^ 0x58;
      constants[18] = "   ".length();
      constants[19] = " ".length() << (" ".length() << " ".length());
      constants[20] = 0x3c ^ 0x39;
      constants[21] = 0x63 ^ 0x68;
      constants[22] = "   ".length() << (" ".length() << " ".length());
      constants[23] = 0x83 ^ 0x8e;
      constants[24] = (0x2d ^ 0x2a) << " ".length();
      constants[25] = 0x35 ^ 0x3a;
      constants[26] = 0x87 ^ 0x96;
      constants[27] = (0x49 ^ 0x40) << " ".length();
      constants[28] = (0x44 ^ 0x41) << (" ".length() << " ".length());
      constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[30] = " ".length() << (0x64 ^ 0x61);
      constants[31] = (0xa6 ^ 0xa3) << "   ".length();
      constants[32] = 0xa9 ^ 0x84;
      constants[33] = 0x9a ^ 0xb3;
      constants[34] = (0xd ^ 0x14) << " ".length();
   }

   public static void clears() {
      // After this call, getLabel, getDetail and formatLevel throw NullPointerException until
      // cinitclone() runs again.
      constants = null;
   }
}
