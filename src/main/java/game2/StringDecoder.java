/*
 * Turns encoded data into strings by three routes: decodePairs joins byte pairs into characters,
 * xorString masks text with a repeating mask, and decode maps pairs of alphabet characters to
 * bytes, XORs them with the key and converts them through a charset whose name is itself decoded.
 * joinChars instead turns int values into characters and returns them only if a checksum matches.
 * Class loading builds the constants table first, then key and alphabet through decodePairs, which
 * reads that table, so the order in cinitclone() matters. clears() drops all three, and decode
 * then fails until cinitclone() runs again.
 */
package game2;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class StringDecoder
{
  /**
   * Repeating XOR key applied to every byte in decode().
   */
  private static String key;
  /**
   * Character set whose index positions give the values decode() combines into bytes.
   */
  private static String alphabet;
  private static int[] constants;
  
  static
  {
    Static.regClass(170);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    // Must come first, because decodePairs below reads constants for its start index, mask and
    // shift.
    initConstants();
    
    byte[] bytes = new byte[constants[0]];
    bytes[constants[1]] = ((byte)constants[2]);
    bytes[constants[3]] = ((byte)constants[4]);
    bytes[constants[5]] = ((byte)constants[6]);
    bytes[constants[7]] = ((byte)constants[8]);
    bytes[constants[9]] = ((byte)constants[10]);
    bytes[constants[11]] = ((byte)constants[12]);
    bytes[constants[13]] = ((byte)constants[10]);
    bytes[constants[14]] = ((byte)constants[15]);
    bytes[constants[16]] = ((byte)constants[17]);
    bytes[constants[18]] = ((byte)constants[10]);
    bytes[constants[19]] = ((byte)constants[20]);
    bytes[constants[21]] = ((byte)constants[4]);
    key = decodePairs(bytes);
    
    // The alphabet is built after the key in the same way; decodePairs halves the byte count into
    // characters.
    bytes = new byte[constants[22]];
    bytes[constants[1]] = ((byte)constants[23]);
    bytes[constants[3]] = ((byte)constants[24]);
    bytes[constants[5]] = ((byte)constants[25]);
    bytes[constants[7]] = ((byte)constants[26]);
    bytes[constants[9]] = ((byte)constants[27]);
    bytes[constants[11]] = ((byte)constants[28]);
    bytes[constants[13]] = ((byte)constants[29]);
    bytes[constants[14]] = ((byte)constants[30]);
    bytes[constants[16]] = ((byte)constants[31]);
    bytes[constants[18]] = ((byte)constants[32]);
    bytes[constants[19]] = ((byte)constants[33]);
    bytes[constants[21]] = ((byte)constants[34]);
    bytes[constants[35]] = ((byte)constants[36]);
    bytes[constants[37]] = ((byte)constants[38]);
    bytes[constants[39]] = ((byte)constants[40]);
    bytes[constants[41]] = ((byte)constants[42]);
    alphabet = decodePairs(bytes);
  }
  
  static String joinChars(int[] values)
  {
    // The last element is a checksum and the others are data, so i counts the data values and is
    // also the offset taken off each one.
    int i = values.length - constants[1];
    int j = constants[43];
    StringBuilder builder = new StringBuilder();
    for (int k = constants[43]; k < i; k++)
    {
      j += values[k];
      builder.append((char)(values[k] - i));
    }
    // For example {5, 6, 9} gives i = 2, characters 3 and 4, and j = 11 - 9 = 2, which divides by
    // 2, so the string is returned; a failed check returns null. A one-element array makes i zero,
    // so j % i throws ArithmeticException.
    j -= values[i];
    return (String)(j % i == 0 ? builder.toString() : null);
  }
  
  public static String decodePairs(byte[] bytes)
  {
    StringBuilder builder = new StringBuilder();
    for (int i = constants[43]; i < bytes.length; i += 2) {
      // constants[44] is 255 and constants[45] is 8, so masking undoes sign extension and the
      // first byte becomes the high half; bytes 1 and 2 give (1 << 8) | 2 = 258. An odd-length
      // array throws on the last missing partner byte.
      builder.append((char)((bytes[i] & constants[44]) << constants[45] | bytes[(i + constants[1])] & constants[44]));
    }
    return builder.toString();
  }
  
  public static String xorString(String text, String mask)
  {
    StringBuilder builder = new StringBuilder();
    for (int i = constants[43]; i < text.length(); i++) {
      // The mask repeats, so text of length 5 with a mask of length 2 uses mask positions 0, 1, 0,
      // 1, 0.
      builder.append((char)(text.charAt(i) ^ mask.charAt(i % mask.length())));
    }
    return builder.toString();
  }
  
  public static String decode(String text)
  {
    // constants[46] is 2, so the capacity is one byte per character pair.
    ByteArrayOutputStream stream = new ByteArrayOutputStream(text.length() / constants[46]);
    for (int i = constants[43]; i < text.length(); i += 2) {
      // constants[47] is 1 << 2 = 4, so indices 2 and 5 give (2 << 4) | 5 = 37. Odd-length text
      // throws StringIndexOutOfBoundsException on the last charAt.
      stream.write(alphabet.indexOf(text.charAt(i)) << constants[47] | alphabet.indexOf(text.charAt(i + constants[1])));
    }
    byte[] bytes;
    int length = (bytes = stream.toByteArray()).length;
    int keyLength = key.length();
    for (int i = constants[43]; i < length; i++) {
      // Key characters are reused cyclically by position, as in xorString.
      bytes[i] = ((byte)(bytes[i] ^ key.charAt(i % keyLength)));
    }
    try
    {
      // The charset name is built from ten bytes, which decodePairs turns into five characters.
      byte[] charsetBytes = new byte[constants[48]];
      charsetBytes[constants[1]] = ((byte)constants[49]);
      charsetBytes[constants[3]] = ((byte)constants[50]);
      charsetBytes[constants[5]] = ((byte)constants[42]);
      charsetBytes[constants[7]] = ((byte)constants[51]);
      charsetBytes[constants[9]] = ((byte)constants[31]);
      return new String(bytes, decodePairs(charsetBytes));
    }
    catch (UnsupportedEncodingException e)
    {
      // An unknown charset name yields an empty string rather than an exception.
      return "";
    }
  }
  
  private static void initConstants()
  {
    constants = new int[52];
    constants[0] = ("   ".length() << "   ".length());
    constants[1] = " ".length();
    constants[2] = (0x1 ^ 0x6A);
    constants[3] = "   ".length();
    constants[4] = ((0x11 ^ 0x1C) << "   ".length());
    constants[5] = (0x45 ^ 0x40);
    constants[6] = (0xE1 ^ 0x8E);
    constants[7] = (0xC2 ^ 0xC5);
    constants[8] = (0xDF ^ 0xB8);
    constants[9] = (0x29 ^ 0x20);
    constants[10] = (0x13 ^ 0x72);
    constants[11] = (2 ^ 0x9);
    constants[12] = ((0x88 ^ 0x93) << (" ".length() << " ".length()));
    constants[13] = (0x52 ^ 0x5F);
    constants[14] = (0x85 ^ 0x8A);
    constants[15] = ((0x2F ^ 0x32) << (" ".length() << " ".length()));
    constants[16] = (0xA4 ^ 0xB5);
    constants[17] = ((0xA3 ^ 0x9A) << " ".length());
    constants[18] = (0x4B ^ 0x58);
    constants[19] = (0x24 ^ 0x31);
    constants[20] = ((0x40 ^ 0x77) << " ".length());
    constants[21] = (0x44 ^ 0x53);
    constants[22] = (" ".length() << (0x72 ^ 0x77));
    constants[23] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
    constants[24] = (0x67 ^ 0x56);
    constants[25] = ((0x1D ^ 0x4) << " ".length());
    constants[26] = (0x38 ^ 0xB);
    constants[27] = ((0x39 ^ 0x34) << (" ".length() << " ".length()));
    constants[28] = (0x35 ^ 0x0);
    constants[29] = ((0x35 ^ 0x2E) << " ".length());
    constants[30] = (0x4A ^ 0x7D);
    constants[31] = ((0x5 ^ 0x2) << "   ".length());
    constants[32] = (0xBB ^ 0x82);
    constants[33] = (0xFC ^ 0xBD);
    constants[34] = ((0xA1 ^ 0x80) << " ".length());
    constants[35] = (0x6D ^ 0x74);
    constants[36] = (0x37 ^ 0x74);
    constants[37] = (0xB8 ^ 0xA3);
    constants[38] = ((0x8 ^ 0x19) << (" ".length() << " ".length()));
    constants[39] = (0x7D ^ 0x60);
    constants[40] = (0x7C ^ 0x39);
    constants[41] = (0x9F ^ 0x80);
    constants[42] = ((0x2B ^ 0x8) << " ".length());
    // Both operands reduce to 9, and 9 & ~9 is 0, so every loop here starts at index 0.
    constants[43] = ((0x94 ^ 0x9D) & (0x6C ^ 0x65 ^ 0xFFFFFFFF));
    constants[44] = (175 + 182 - 241 + 139);
    constants[45] = (" ".length() << "   ".length());
    constants[46] = (" ".length() << " ".length());
    constants[47] = (" ".length() << (" ".length() << " ".length()));
    constants[48] = ((0x68 ^ 0x6D) << " ".length());
    constants[49] = (0xF4 ^ 0xA1);
    constants[50] = ((0xAC ^ 0xB9) << (" ".length() << " ".length()));
    constants[51] = (0x47 ^ 0x6A);
  }
  
  public static void clears()
  {
    // After this, decode() throws NullPointerException when it reads alphabet, and every other
    // method fails on the null constants table until cinitclone() runs again.
    key = null;
    alphabet = null;
    constants = null;
  }
}
