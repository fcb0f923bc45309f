/*
 * Holds text fields and rebuilds text from a raw multi-line string. parseLines splits the input
 * into lines with a separator decoded from a two-byte table, then splits each nonblank line into
 * fields with a second decoded separator. Each line becomes one output line: a header chosen by
 * the line's type number, the first field, a marker from Resources.markers, the reversed third
 * field, markers[0] and the fourth field. Lines that cannot be parsed are dropped silently; the
 * other fields are plain public data with no logic here.
 */
package game2;

public final class TextBuffer {
   public String  name   = "";
   public int     kind;
   public int     count;
   public int     index;
   public int     width;
   public int     height;
   public int     x;
   public int     y;
   public int     depth;
   public String  title  = "";
   public String  author = "";
   public String  text   = "";
   public String  summary = "";
   public int     rows;
   public int     columns;
   public Reminder[] pages;
   /**
    * Small integers used as indices, lengths and type numbers: constants[0] is 2, [1] is 0, [2] is
    * 1, [5] is 4, [7] is 3, [12] is 5 and [13] is 6.
    */
   private static int[] constants;

   static {
      Static.regClass(142);
      cinitclone();
   }

   public TextBuffer() {
      new ItemList();
   }

   /**
    * Replaces text entirely; each accepted line is appended followed by the same separator used to
    * split the input, so a nonempty result always ends with that separator.
    */
   public final void parseLines(String raw) {
      // Two-byte table decoded into the line separator; the same table is rebuilt as newline2 to
      // join the output lines.
      byte[] newline = new byte[constants[0]];
      newline[constants[1]] = (byte)constants[1];
      newline[constants[2]] = (byte)constants[3];
      String[] segments = Utils.splitString(raw, StringDecoder.decodePairs(newline));
      // text is cleared before the loop, so nothing from an earlier call survives, and input with
      // no valid lines leaves it empty.
      this.text = "";
      try {
         for(int i = constants[1]; i < segments.length; i++) {
            String line;
            String code;
            // Segments that are empty after trimming add nothing; all others are used in trimmed
            // form.
            if((line = segments[i].trim()).equals("")) {
               continue;
            }

            try {
               // Second two-byte table, decoded into the separator between the fields of one line.
               byte[] segmentStart = new byte[constants[0]];
               segmentStart[constants[1]] = (byte)constants[1];
               segmentStart[constants[2]] = (byte)constants[4];
               String[] values = Utils.splitString(line, StringDecoder.decodePairs(segmentStart));
               // values[0] is the line's code and values[1] must parse as an integer type; a
               // one-field line or a non-number throws, the inner catch drops the line and the
               // loop continues.
               code = values[constants[1]];
               int type;
               // Type 0: a four-byte header ending in constants[8], then the code, then markers[1]
               // with no separator before it, unlike types 1, 2, 3 and 5.
               if((type = Integer.parseInt(values[constants[2]])) == 0) {
                  // Every branch builds its header from a four-byte table that differs only in its
                  // last byte; types 1, 3 and 4 use constants[10], and types 2 and 5 use
                  // constants[11].
                  byte[] key = new byte[constants[5]];
                  key[constants[1]] = (byte)constants[1];
                  key[constants[2]] = (byte)constants[6];
                  key[constants[0]] = (byte)constants[1];
                  key[constants[7]] = (byte)constants[8];
                  code = new StringBuilder(StringDecoder.decodePairs(key)).append(code).toString();
                  code = (new StringBuilder(code)).append(Resources.markers[constants[2]]).toString();
                  byte[] suffix = new byte[constants[0]];
                  suffix[constants[1]] = (byte)constants[1];
                  suffix[constants[2]] = (byte)constants[9];
                  // Every branch ends with the same three parts, each preceded by the separator
                  // decoded from the same two-byte table: Utils.reverseInterleaved of values[2],
                  // Resources.markers[0], then values[3]. A line with fewer than four fields
                  // throws partway through and is dropped.
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(suffix)).append(Utils.reverseInterleaved(values[constants[0]])).toString();
                  byte[] prefix = new byte[constants[0]];
                  prefix[constants[1]] = (byte)constants[1];
                  prefix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(prefix)).append(Resources.markers[constants[1]]).toString();
                  byte[] pre = new byte[constants[0]];
                  pre[constants[1]] = (byte)constants[1];
                  pre[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(pre)).append(values[constants[7]]).toString();
               } else if(type == constants[2]) {
                  byte[] mid = new byte[constants[5]];
                  mid[constants[1]] = (byte)constants[1];
                  mid[constants[2]] = (byte)constants[6];
                  mid[constants[0]] = (byte)constants[1];
                  mid[constants[7]] = (byte)constants[10];
                  code = new StringBuilder(StringDecoder.decodePairs(mid)).append(code).toString();
                  byte[] separator = new byte[constants[0]];
                  separator[constants[1]] = (byte)constants[1];
                  separator[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(separator)).append(Resources.markers[constants[0]]).toString();
                  byte[] suffix = new byte[constants[0]];
                  suffix[constants[1]] = (byte)constants[1];
                  suffix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(suffix)).append(Utils.reverseInterleaved(values[constants[0]])).toString();
                  byte[] prefix = new byte[constants[0]];
                  prefix[constants[1]] = (byte)constants[1];
                  prefix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(prefix)).append(Resources.markers[constants[1]]).toString();
                  byte[] pre = new byte[constants[0]];
                  pre[constants[1]] = (byte)constants[1];
                  pre[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(pre)).append(values[constants[7]]).toString();
               } else if(type == constants[0]) {
                  byte[] mid = new byte[constants[5]];
                  mid[constants[1]] = (byte)constants[1];
                  mid[constants[2]] = (byte)constants[6];
                  mid[constants[0]] = (byte)constants[1];
                  mid[constants[7]] = (byte)constants[11];
                  code = new StringBuilder(StringDecoder.decodePairs(mid)).append(code).toString();
                  byte[] separator = new byte[constants[0]];
                  separator[constants[1]] = (byte)constants[1];
                  separator[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(separator)).append(Resources.markers[constants[7]]).toString();
                  byte[] suffix = new byte[constants[0]];
                  suffix[constants[1]] = (byte)constants[1];
                  suffix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(suffix)).append(Utils.reverseInterleaved(values[constants[0]])).toString();
                  byte[] prefix = new byte[constants[0]];
                  prefix[constants[1]] = (byte)constants[1];
                  prefix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(prefix)).append(Resources.markers[constants[1]]).toString();
                  byte[] pre = new byte[constants[0]];
                  pre[constants[1]] = (byte)constants[1];
                  pre[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(pre)).append(values[constants[7]]).toString();
               } else if(type == constants[7]) {
                  byte[] mid = new byte[constants[5]];
                  mid[constants[1]] = (byte)constants[1];
                  mid[constants[2]] = (byte)constants[6];
                  mid[constants[0]] = (byte)constants[1];
                  mid[constants[7]] = (byte)constants[10];
                  code = new StringBuilder(StringDecoder.decodePairs(mid)).append(code).toString();
                  byte[] separator = new byte[constants[0]];
                  separator[constants[1]] = (byte)constants[1];
                  separator[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(separator)).append(Resources.markers[constants[5]]).toString();
                  byte[] suffix = new byte[constants[0]];
                  suffix[constants[1]] = (byte)constants[1];
                  suffix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(suffix)).append(Utils.reverseInterleaved(values[constants[0]])).toString();
                  byte[] prefix = new byte[constants[0]];
                  prefix[constants[1]] = (byte)constants[1];
                  prefix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(prefix)).append(Resources.markers[constants[1]]).toString();
                  byte[] pre = new byte[constants[0]];
                  pre[constants[1]] = (byte)constants[1];
                  pre[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(pre)).append(values[constants[7]]).toString();
               } else if(type == constants[5]) {
                  byte[] mid = new byte[constants[5]];
                  mid[constants[1]] = (byte)constants[1];
                  mid[constants[2]] = (byte)constants[6];
                  mid[constants[0]] = (byte)constants[1];
                  mid[constants[7]] = (byte)constants[10];
                  code = new StringBuilder(StringDecoder.decodePairs(mid)).append(code).toString();
                  code = (new StringBuilder(code)).append(Resources.markers[constants[12]]).toString();
                  byte[] suffix = new byte[constants[0]];
                  suffix[constants[1]] = (byte)constants[1];
                  suffix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(suffix)).append(Utils.reverseInterleaved(values[constants[0]])).toString();
                  byte[] prefix = new byte[constants[0]];
                  prefix[constants[1]] = (byte)constants[1];
                  prefix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(prefix)).append(Resources.markers[constants[1]]).toString();
                  byte[] pre = new byte[constants[0]];
                  pre[constants[1]] = (byte)constants[1];
                  pre[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(pre)).append(values[constants[7]]).toString();
               } else if(type == constants[12]) {
                  byte[] mid = new byte[constants[5]];
                  mid[constants[1]] = (byte)constants[1];
                  mid[constants[2]] = (byte)constants[6];
                  mid[constants[0]] = (byte)constants[1];
                  mid[constants[7]] = (byte)constants[11];
                  code = new StringBuilder(StringDecoder.decodePairs(mid)).append(code).toString();
                  byte[] separator = new byte[constants[0]];
                  separator[constants[1]] = (byte)constants[1];
                  separator[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(separator)).append(Resources.markers[constants[13]]).toString();
                  byte[] suffix = new byte[constants[0]];
                  suffix[constants[1]] = (byte)constants[1];
                  suffix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(suffix)).append(Utils.reverseInterleaved(values[constants[0]])).toString();
                  byte[] prefix = new byte[constants[0]];
                  prefix[constants[1]] = (byte)constants[1];
                  prefix[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(prefix)).append(Resources.markers[constants[1]]).toString();
                  byte[] pre = new byte[constants[0]];
                  pre[constants[1]] = (byte)constants[1];
                  pre[constants[2]] = (byte)constants[9];
                  code = (new StringBuilder(code)).append(StringDecoder.decodePairs(pre)).append(values[constants[7]]).toString();
               }

               // A type outside 0 to 5 skips every branch with code still equal to values[0], so
               // the bare code is appended and even a two-field line is accepted. Example: fields
               // A, 1, B, C give header + A + sep + markers[2] + sep + reverseInterleaved(B) + sep
               // + markers[0] + sep + C, followed by the line separator.
               StringBuilder sb = new StringBuilder(String.valueOf(this.text)).append(code);
               byte[] newline2 = new byte[constants[0]];
               newline2[constants[1]] = (byte)constants[1];
               newline2[constants[2]] = (byte)constants[3];
               sb = sb.append(StringDecoder.decodePairs(newline2));
               // text is assigned only after a line is fully built, so a line that throws midway
               // adds nothing.
               this.text = sb.toString();
            } catch (Exception e) {
            }
         }
      } catch (Exception e) {
      }
   }

   public static void cinitclone() {
      fillConstants();
   }

   private static void fillConstants() {
      // Each entry comes from XOR, shift, mask and string-length arithmetic; for example
      // constants[1] is (212 ^ 147) & ~(2 ^ 69) = 71 & ~71 = 0.
      constants = new int[14];
      constants[0] = " ".length() << " ".length();
      constants[1] = (212 ^ 147) & '\uffff' & ~(2 ^ 69);
      constants[2] = " ".length();
      constants[3] = (76 ^ 73) << " ".length();
      constants[4] = (16 ^ 27) << (" ".length() << " ".length());
      constants[5] = " ".length() << (" ".length() << " ".length());
      constants[6] = '\uffff' & (243 ^ 144);
      constants[7] = "   ".length();
      constants[8] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[9] = " ".length() << (51 ^ 54);
      constants[10] = '\uffff' & (150 ^ 167);
      constants[11] = (14 ^ 23) << " ".length();
      constants[12] = 119 ^ 114;
      constants[13] = "   ".length() << " ".length();
   }

   public static void clears() {
      constants = null;
   }
}
