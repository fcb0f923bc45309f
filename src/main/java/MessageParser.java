/**
 * Turns lines of comma-separated fields into formatted display text, kept in the text field.
 * parseMessage splits its input on a separator, trims each line and skips blank ones, then splits
 * the line into fields. It picks a prefix and a label from Resources.labels according to the
 * numeric type in field 1. Each finished entry is appended to text, followed by a separator. The
 * other public fields hold plain data that this class neither reads nor writes.
 */
public final class MessageParser
{
    public MessageParser()
    {
        // The strings start empty rather than null, so text can be appended to straight away.
        label = "";
        url = "";
        user = "";
        text = "";
        password = "";
        new SyncVector();
    }

    // Rebuilds text from the entries in s; entries that cannot be parsed are skipped.
    public final void parseMessage(String s)
    {
        String lines[] = GameUtils.split(s, StringDecoder.toStringFromPairs(new byte[] {
            0, 10
        }));
        // text is reset on every call, so it reflects only the latest input. If the outer try
        // fails part-way, text keeps only the entries built before the failure.
        text = "";
        try
        {
            // constants[1] is zero (both XOR terms are 0x47, so the mask clears every bit), so the
            // loop starts at the first line.
            for(int i = constants[1]; i < lines.length; i++)
            {
                String line = lines[i].trim();
                // Lines that are blank after trimming add nothing to text.
                if(!line.equals(""))
                    try
                    {
                        // The inner try means a line with too few fields, a non-numeric type or a
                        // missing label is skipped on its own, and the lines after it are still
                        // processed.
                        String parts[] = GameUtils.split(line, StringDecoder.toStringFromPairs(new byte[] {
                            0, 44
                        }));
                        // constants[1] is 0, so field 0 is the base of the entry and follows the
                        // prefix.
                        String entry = parts[constants[1]];
                        // constants[2] is 1, so field 1 selects the format. A type outside 0 to 5
                        // matches no case, and the entry is then appended as field 0 alone, with
                        // no prefix.
                        switch(Integer.parseInt(parts[constants[2]]))
                        {
                        case 0:
                            entry = (new StringBuilder(StringDecoder.toStringFromPairs(new byte[] {
                                0, 99, 0, 48
                            }))).append(entry).toString();
                            // Case 0 puts labels[1] directly after field 0 with no separator. Then
                            // come field 2 (constants[0] is 2) passed through
                            // GameUtils.packString, labels[0], and field 3 (constants[7] is 3),
                            // with separators between them.
                            entry = (new StringBuilder(String.valueOf(entry))).append(Resources.labels[constants[2]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(GameUtils.packString(parts[constants[0]])).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[1]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(parts[constants[7]]).toString();
                            break;

                        case 1:
                            entry = (new StringBuilder(StringDecoder.toStringFromPairs(new byte[] {
                                0, 99, 0, 49
                            }))).append(entry).toString();
                            // From case 1 on, a separator comes before the type label. Case 1 uses
                            // labels[2]; the rest of the layout matches case 0.
                            entry = (new StringBuilder(String.valueOf(entry))).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[0]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(GameUtils.packString(parts[constants[0]])).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[1]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(parts[constants[7]]).toString();
                            break;

                        case 2:
                            entry = (new StringBuilder(StringDecoder.toStringFromPairs(new byte[] {
                                0, 99, 0, 50
                            }))).append(entry).toString();
                            // Case 2 uses labels[3] (constants[7] is 3) as its type label.
                            entry = (new StringBuilder(String.valueOf(entry))).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[7]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(GameUtils.packString(parts[constants[0]])).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[1]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(parts[constants[7]]).toString();
                            break;

                        case 3:
                            // Cases 1, 3 and 4 build the same prefix bytes, and cases 2 and 5
                            // share another.
                            entry = (new StringBuilder(StringDecoder.toStringFromPairs(new byte[] {
                                0, 99, 0, 49
                            }))).append(entry).toString();
                            // Case 3 uses labels[4], because constants[5] is 1 shifted left by 2.
                            entry = (new StringBuilder(String.valueOf(entry))).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[5]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(GameUtils.packString(parts[constants[0]])).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[1]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(parts[constants[7]]).toString();
                            break;

                        case 4:
                            entry = (new StringBuilder(StringDecoder.toStringFromPairs(new byte[] {
                                0, 99, 0, 49
                            }))).append(entry).toString();
                            // Like case 0, case 4 puts its label, labels[5] (constants[12] is 5),
                            // straight after field 0 without a separator.
                            entry = (new StringBuilder(String.valueOf(entry))).append(Resources.labels[constants[12]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(GameUtils.packString(parts[constants[0]])).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[1]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(parts[constants[7]]).toString();
                            break;

                        case 5:
                            entry = (new StringBuilder(StringDecoder.toStringFromPairs(new byte[] {
                                0, 99, 0, 50
                            }))).append(entry).toString();
                            // Case 5 uses labels[6], since constants[13] is 3 shifted left by 1.
                            entry = (new StringBuilder(String.valueOf(entry))).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[13]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(GameUtils.packString(parts[constants[0]])).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(Resources.labels[constants[1]]).append(StringDecoder.toStringFromPairs(new byte[] {
                                0, 32
                            })).append(parts[constants[7]]).toString();
                            break;
                        }
                        // Every entry that formats without an exception ends with a separator.
                        // Input with three valid lines therefore leaves text ending in three
                        // separators.
                        text = (new StringBuilder(String.valueOf(text))).append(entry).append(StringDecoder.toStringFromPairs(new byte[] {
                            0, 10
                        })).toString();
                    }
                    catch(Exception ignored) { }
            }
        }
        catch(Exception ignored) { }
    }

    public String label;
    public int width;
    public int height;
    public int startX;
    public int startY;
    public int flags;
    public int scrollX;
    public int scrollY;
    public int mode;
    public String url;
    public String user;
    public String text;
    public String password;
    public int count;
    public int index;
    public Unit items[];
    private static int[] constants;

    public static void cinitclone()
    {
        initTable();
    }

    private static void initTable()
    {
// The entries parseMessage reads work out to small indexes: [1] is 0, [2] is 1, [0] is 2, [7] is
// 3, [5] is 4, [12] is 5 and [13] is 6.
constants = new int[14];
constants[0] = " ".length() << " ".length();
constants[1] = (0xd4 ^ 0x93) & ~(2 ^ 0x45);
constants[2] = " ".length();
constants[3] = (0x4c ^ 0x49) << " ".length();
constants[4] = (0x10 ^ 0x1b) << (" ".length() << " ".length());
constants[5] = " ".length() << (" ".length() << " ".length());
constants[6] = 0xf3 ^ 0x90;
constants[7] = "   ".length();
constants[8] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
constants[9] = " ".length() << (0x33 ^ 0x36);
constants[10] = 0x96 ^ 0xa7;
constants[11] = (0xe ^ 0x17) << " ".length();
constants[12] = 0x77 ^ 0x72;
constants[13] = "   ".length() << " ".length();

    }

    public static void clears()
    {
// After this, parseMessage hits the null table inside its outer try. The exception is caught
// there, so text stays empty.
constants = null;
    }

    static 
    {
        Static.regClass(142);
        cinitclone();
    }
}
