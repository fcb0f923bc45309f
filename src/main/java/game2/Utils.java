/*
 * Static helpers share one Random and one int table built by cinitclone. They cover bounded random
 * numbers, reading a length-prefixed byte block from a MessageStream or a DataInputStream,
 * replacing and splitting strings, grouping characters from the end, formatting a count of
 * seconds, posting an alert through Messaging, and asking the platform to open a URL before
 * resetting AppLoader. Several helpers read the table for indices, limits and the bytes passed to
 * StringDecoder.decodePairs, so clears leaves them unusable until cinitclone runs again.
 */
package game2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Utils {
	/**
	 * Created in cinitclone and nulled by clears; both random helpers draw from it.
	 */
	private static Random random;
	private static int[] constants;

	static {
		Static.regClass(115);
		cinitclone();
	}

	public static void cinitclone() {
		initConstants();
		random = new Random();
	}

	public static int nextRandom(final int bound) {
		// Returns 0 up to bound - 1; bound must be positive, or Random throws.
		return random.nextInt(bound);
	}

	// both arguments are ignored; the range comes from the constant table
	public static int nextRandomRange(final int min, final int range) {
		// Gives -7 plus a value from 0 to 13, so results run from -7 to 6.
		return constants[0] + random.nextInt(constants[1]);
	}

	/**
	 * Reads a four-byte length from the stream's input, then exactly that many bytes. A length of
	 * 0 returns an empty array; a negative length, an early end of stream or any other exception
	 * is printed and becomes null.
	 */
	public static byte[] readPrefixedBytes(final MessageStream stream) {
		try {
			final int length = stream.getInput().readInt();
			if (length < 0) {
				throw new IOException();
			}
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int remaining = length;
			while (remaining > 0) {
				// Chunks of at most 4096 bytes keep a large declared length from allocating one
				// buffer of that size before data arrives; a read may return fewer bytes than
				// asked, so remaining shrinks only by the count actually read.
				final byte[] chunk = new byte[Math.min(remaining, 4096)];
				final int count = stream.getInput().read(chunk);
				if (count < 0) {
					throw new EOFException();
				}
				bytes.write(chunk, 0, count);
				remaining -= count;
			}
			return bytes.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Follows the same steps as the MessageStream overload of readPrefixedBytes, with the same
	 * null result on failure.
	 */
	public static byte[] readSizedBytes(final MessageStream stream) {
		try {
			final int length = stream.getInput().readInt();
			if (length < 0) {
				throw new IOException();
			}
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int remaining = length;
			while (remaining > 0) {
				final byte[] chunk = new byte[Math.min(remaining, 4096)];
				final int count = stream.getInput().read(chunk);
				if (count < 0) {
					throw new EOFException();
				}
				bytes.write(chunk, 0, count);
				remaining -= count;
			}
			return bytes.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as the MessageStream overload, but reads straight from a DataInputStream, whose readInt
	 * takes four bytes in big-endian order.
	 */
	public static byte[] readPrefixedBytes(final DataInputStream stream) {
		try {
			final int length = stream.readInt();
			if (length < 0) {
				throw new IOException();
			}
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int remaining = length;
			while (remaining > 0) {
				final byte[] chunk = new byte[Math.min(remaining, 4096)];
				final int count = stream.read(chunk);
				if (count < 0) {
					throw new EOFException();
				}
				bytes.write(chunk, 0, count);
				remaining -= count;
			}
			return bytes.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String replaceAll(final String text, final String target, final String replacement) {
		final StringBuffer buffer = new StringBuffer();
		int index = constants[2];

		String rest;
		// Each pass copies the text before the next match plus the replacement, then continues
		// after the match, so inserted text is never searched again; replacing "a" with "aa" in
		// "banana" gives "baanaanaa".
		for (rest = text; (index = rest.indexOf(target)) != constants[3]; rest = rest.substring(index + target.length())) {
			buffer.append(new StringBuilder(String.valueOf(rest.substring(constants[2], index))).append(replacement).toString());
		}

		// The part after the last match, or the whole text when there is none, is appended last.
		buffer.append(rest);
		return buffer.toString();
	}

	public static String reverseInterleaved(final String value) {
		String result = "";
		String prefix = "";
		String text = value;
		if (text.equals("")) {
			return result;
		} else {
			// A leading character with code 45 is removed, and a decoded prefix is put in front of
			// the final result instead.
			if (text.charAt(constants[2]) == constants[4]) {
				prefix = StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[4] });
				text = text.substring(constants[6]);
			}

			// walks from the last character back, inserting the decoded string after every third one
			for (int index = text.length() - constants[6]; index >= 0; index--) {
                // The distance from the end is length - 1 - index; when it is a positive multiple
                // of 3 a decoded separator goes right after this character, so "1234567" becomes
                // 1, separator, 234, separator, 567.
                if(!((text.length() - constants[6] - index) % constants[7] != 0 || text.length() - constants[6] - index <= 0)){
                    result = new StringBuilder(String.valueOf(text.charAt(index))).append(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[8] })).append(result).toString();
                
                }else {

                    result = new StringBuilder(String.valueOf(text.charAt(index))).append(result).toString();        
                }
            }
			return new StringBuilder(String.valueOf(prefix)).append(result).toString();
		}
	}

	public static void showAlert(final String text, final short code) {
		// The message pairs a decoded label, followed by the numeric code, with two items on
		// GameScreen2 identified by 88827 and 88828.
		Messaging.sendAsync(text,
				new StringBuilder(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[10],
						(byte) constants[2], (byte) constants[11], (byte) constants[2], (byte) constants[10],
						(byte) constants[2], (byte) constants[16], (byte) constants[2], (byte) constants[19],
						(byte) constants[2], (byte) constants[19] })).append(code).toString(),
				new ClickableItem("", GameScreen2.getInstance(), constants[22], null),
				new ClickableItem("", GameScreen2.getInstance(), constants[23], null));
	}

	public static void openUrlAndExit(final String url) {
		try {
			AppLoader.instance.platformRequest(url);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			// The finally block runs even when the catch returns, so the MIDlet ends whether or not
			// platformRequest fails.
			AppLoader.instance.reset();
		}

	}

	public static String formatDuration(int seconds) {
		int minutes = constants[2];
		int hours = constants[2];
		// Seconds carry into minutes at 60, minutes into hours at 60, and hours into days at 24;
		// 90061 gives 1 day, 1 hour, 1 minute, 1 second.
		if (seconds >= constants[24]) {
			minutes = seconds / constants[24];
			seconds %= constants[24];
		}

		int days = constants[2];
		if (minutes >= constants[24]) {
			hours = minutes / constants[24];
			minutes %= constants[24];
		}

		if (hours >= constants[25]) {
			days = hours / constants[25];
			hours %= constants[25];
		}

		String result = "";
		// With days, only days and hours are shown; with hours, only hours and minutes. Each value
		// is followed by its own decoded suffix, and the smaller units are dropped.
		if (days > 0) {
			result = new StringBuilder(String.valueOf(
					new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(result)).append(days).toString()))
							.append(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[26] }))
							.toString()))
					.append(hours).append(StringDecoder.decodePairs(
							new byte[] { (byte) constants[2], (byte) constants[27] }))
					.toString();
		} else if (hours > 0) {
			result = new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(result)).append(hours).toString()))
					.append(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[27] }))
					.append(minutes)
					.append(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[28] }))
					.toString();
		} else {
			// Below an hour the result is minutes and seconds joined by a decoded separator, each
			// value of 9 or less preceded by a decoded pad string, so 125 seconds yields pad, 2,
			// separator, pad, 5.
			if (minutes > constants[18]) {
				result = new StringBuilder(String.valueOf(result)).append(minutes).toString();
			} else {
				result = new StringBuilder(String.valueOf(result))
						.append(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[29] }))
						.append(minutes).toString();
			}

			result = new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(result))
					.append(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[16] }))
					.toString())).toString();
			if (seconds > constants[18]) {
				result = new StringBuilder(String.valueOf(result)).append(seconds).toString();
			} else {
				result = new StringBuilder(String.valueOf(result))
						.append(StringDecoder.decodePairs(new byte[] { (byte) constants[2], (byte) constants[29] }))
						.append(seconds).toString();
			}
		}

		return result;
	}

	public static String[] splitString(final String text, final String separator) {
		final ItemList parts = new ItemList();
		String rest = text;

		// Splits at every separator, keeping empty pieces between adjacent separators; the
		// remainder after the last one is always added, so text without the separator gives a
		// one-element array and "a,,b" split on "," gives a, an empty string, b.
		for (int index = rest.indexOf(separator); index >= 0; index = (rest = rest.substring(index + separator.length())).indexOf(separator)) {
			parts.addElement(rest.substring(constants[2], index));
		}

		parts.addElement(rest);
		final String[] result = new String[parts.size()];
		if (parts.size() > 0) {
			for (int i = constants[2]; i < parts.size(); ++i) {
				result[i] = (String) parts.elementAt(i);
			}

		}
		return result;
	}

	/**
	 * The decoded strings elsewhere take their bytes from this table, so changing an entry changes
	 * displayed text as well as numbers.
	 */
	private static void initConstants() {
		constants = new int[30];
		constants[0] = -(0x84 ^ 0x83);// -7
		constants[1] = (0x1d ^ 0x1a) << " ".length();// 14
		constants[2] = (0x5c ^ 0x59) << (" ".length() << " ".length())
				& ~((0x9a ^ 0x9f) << (" ".length() << " ".length()));// 0
		constants[3] = -" ".length();// -1
		constants[4] = 0x83 ^ 0xae;// 45
		constants[5] = " ".length() << " ".length();// 2
		constants[6] = " ".length();// 1
		constants[7] = "   ".length();// 3
		constants[8] = (0x56 ^ 0x41) << " ".length();// 46
		constants[9] = "   ".length() << (" ".length() << " ".length());// 12
		constants[10] = 0x66 ^ 0x15;// 115
		constants[11] = 0x7e ^ 0x13;// 109
		constants[12] = " ".length() << (" ".length() << " ".length());// 4
		constants[13] = 0xc5 ^ 0xc0;// 5
		constants[14] = "   ".length() << " ".length();// 6
		constants[15] = 0xc5 ^ 0xc2;// 7
		constants[16] = (0x59 ^ 0x44) << " ".length();// 58
		constants[17] = " ".length() << "   ".length();// 8
		constants[18] = 0x5e ^ 0x57;// 9
		constants[19] = 0x63 ^ 0x4c;// 47
		constants[20] = (0x90 ^ 0x95) << " ".length();// 10
		constants[21] = 0x77 ^ 0x7c;// 11
		constants[22] = 51918 + 33995 - 73053 + 75967;// 88827
		constants[23] = 14326 + 13769 - 8854 + 2966 << (" ".length() << " ".length());// 88828
		constants[24] = (0x59 ^ 0x56) << (" ".length() << " ".length());// 60
		constants[25] = "   ".length() << "   ".length();// 24
		constants[26] = (0xb4 ^ 0xad) << (" ".length() << " ".length());// 100
		constants[27] = (0x3b ^ 0x36) << "   ".length();// 104
		constants[28] = 0x42 ^ 0x65;// 39
		constants[29] = "   ".length() << (" ".length() << (" ".length() << " ".length()));// 48
	}


	/**
	 * After this, the helpers that use random or the table fail until cinitclone rebuilds both.
	 */
	public static void clears() {
		random = null;
		constants = null;
	}
}
