/*
 * Turns a delimited multi-line message into display text. parseMessage splits it into lines, then
 * splits each line into fields and rebuilds it from a kind-specific prefix, labels from
 * Strings.chatLabels, separators and the fields, appending the result to output. The consts table
 * built by cinitclone supplies both array indices and the bytes handed to TextCodec, so it must be
 * filled before parsing; after clears, parseMessage throws NullPointerException at its first step.
 */
package app.settings;

public final class ChatParser {
   public int size;
   public int color;
   public int posX;
   public int posY;
   public int width;
   public int height;
   public int align;
   public int style;
   public String title;
   public String url;
   public String text;
   public ChatItem[] items;
   public String output;
   public String status;
   public int index;
   public int total;
   private static int[] consts;

   static {
      Static.regClass(142);
      cinitclone();
   }

   /**
    * Every string field starts empty, so output and status are never null before the first parse.
    */
   public ChatParser() {
      title = "";
      text = "";
      url = "";
      output = "";
      status = "";
      new ItemList();
   }

   /**
    * output is rebuilt from scratch on each call. Blank lines and lines that fail to parse are
    * skipped silently, and the outer catch swallows anything else, leaving output with whatever
    * was built so far.
    */
   public final void parseMessage(String message) {
      // The same two decoded bytes used here to split the message are appended after each entry at
      // the end of the loop, so output keeps the input's line structure.
      String[] lines = GameUtils.split(message, TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[3]}));
      this.output = "";

      try {
         // consts[1] is 0, so every line from the first one is visited.
         for (int i = consts[1]; i < lines.length; i++) {
            String line;
            if (!(line = lines[i].trim()).equals("")) {
               try {
                  // Each line needs at least four fields: parts[0] is the leading text, parts[1]
                  // the numeric kind, parts[2] goes through GameUtils.transformString, and
                  // parts[3] is appended last. A shorter line throws
                  // ArrayIndexOutOfBoundsException and a non-numeric kind throws
                  // NumberFormatException; either one drops only that line.
                  String[] parts = GameUtils.split(line, TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[4]}));
                  String entry = parts[consts[1]];
                  int kind = Integer.parseInt(parts[consts[2]]);
                  // The kinds compared resolve to 0 through 5 (consts[2]=1, consts[0]=2,
                  // consts[7]=3, consts[5]=4, consts[12]=5). Kind k takes chatLabels[k+1] as its
                  // label, and every kind ends with chatLabels[0] followed by parts[3]. Any other
                  // kind leaves entry as the bare parts[0].
                  if (kind == 0) {
                     // Example for kind 0 with fields a, 0, b, c: prefix, a, chatLabels[1],
                     // separator, transformString(b), separator, chatLabels[0], separator, c.
                     // Unlike kinds 1, 2, 3 and 5, no separator sits between the entry and its
                     // label here.
                     entry = TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[6], (byte)consts[1], (byte)consts[8]}) + entry
                        + Strings.chatLabels[consts[2]]
                        + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                        + GameUtils.transformString(parts[consts[0]])
                        + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                        + Strings.chatLabels[consts[1]]
                        + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                        + parts[consts[7]];
                  } else if (kind == consts[2]) {
                     // Kinds 1, 3 and 4 share this prefix; kinds 2 and 5 share another, and kind 0
                     // has its own.
                     entry = TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[6], (byte)consts[1], (byte)consts[10]})
                           + entry
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[0]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + GameUtils.transformString(parts[consts[0]])
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[1]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + parts[consts[7]];
                  } else if (kind == consts[0]) {
                     entry = TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[6], (byte)consts[1], (byte)consts[11]})
                           + entry
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[7]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + GameUtils.transformString(parts[consts[0]])
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[1]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + parts[consts[7]];
                  } else if (kind == consts[7]) {
                     entry = TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[6], (byte)consts[1], (byte)consts[10]})
                           + entry
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[5]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + GameUtils.transformString(parts[consts[0]])
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[1]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + parts[consts[7]];
                  } else if (kind == consts[5]) {
                     // Kind 4, like kind 0, joins the entry straight to its label with no
                     // separator between them.
                     entry = TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[6], (byte)consts[1], (byte)consts[10]})
                           + entry
                           + Strings.chatLabels[consts[12]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + GameUtils.transformString(parts[consts[0]])
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[1]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + parts[consts[7]];
                  } else if (kind == consts[12]) {
                     entry = TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[6], (byte)consts[1], (byte)consts[11]})
                           + entry
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[13]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + GameUtils.transformString(parts[consts[0]])
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + Strings.chatLabels[consts[1]]
                           + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[9]})
                           + parts[consts[7]];
                  }

                  this.output = this.output + entry + TextCodec.decode(new byte[] {(byte)consts[1], (byte)consts[3]});
               } catch (Exception e) {
               }
            }
         }
      } catch (Exception e) {
      }
   }

   // Values used as indices and as encoded text bytes.
   public static void cinitclone() {
      // Entries 0, 1, 2, 5, 7, 12 and 13 work out to 2, 0, 1, 4, 3, 5 and 6 and serve as indices
      // or kind values. Entries 3, 4, 6 and 8 to 11 appear only as bytes passed to TextCodec.
      int[] values = new int[14];
      values[0] = " ".length() << " ".length();
      values[1] = (0xd4 ^ 0x93) & ~(2 ^ 0x45);
      values[2] = " ".length();
      values[3] = (0x4c ^ 0x49) << " ".length();
      values[4] = (0x10 ^ 0x1b) << (" ".length() << " ".length());
      values[5] = " ".length() << (" ".length() << " ".length());
      values[6] = 0xf3 ^ 0x90;
      values[7] = "   ".length();
      values[8] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      values[9] = " ".length() << (0x33 ^ 0x36);
      values[10] = 0x96 ^ 0xa7;
      values[11] = (0xe ^ 0x17) << " ".length();
      values[12] = 0x77 ^ 0x72;
      values[13] = "   ".length() << " ".length();
      consts = values;
   }

   /**
    * After this, parseMessage cannot run again until cinitclone refills the table.
    */
   public static void clears() {
      consts = null;
   }
}
