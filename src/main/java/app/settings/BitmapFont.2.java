package app.settings;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont
{
	// Per glyph: source x, source y, width, height in the font image
	private int[][] frames;
	private Image icon;

	private int charSpacing;
	private int lineHeight;

	private String charset;
	private String caption;

	public static BitmapFont fontSmall;
	public static BitmapFont fontMedium;
	public static BitmapFont fontLarge;
	public static BitmapFont fontTitle;

	private static int[] intConstants;

	/**
	 * Takes the glyph atlas image path as caption and loads it before reading metrics. The data
	 * resource holds a short glyph count followed by four shorts per glyph. Any exception is only
	 * printed, which can leave frames null or partly filled.
	 */
	private BitmapFont(String charset, String image, String data, int charSpacing, byte overloadTag)
	{
		try
		{
			this.charset = charset;
			this.charSpacing = charSpacing;
			this.caption = image;
			DataInputStream dis = null;
			loadTexture();

			try
			{
				dis = new DataInputStream(this.getClass().getResourceAsStream(data));
				frames = new int[dis.readShort()][];

				// Each glyph gets an array of length intConstants[7], and its four shorts fill the
				// slots at intConstants[1], [2], [4] and [5]. The other methods read the width
				// from [4] and the height from [5].
				for (int i = intConstants[1]; i < frames.length; i++)
				{
					frames[i] = new int[intConstants[7]];
					frames[i][intConstants[1]] = dis.readShort();
					frames[i][intConstants[2]] = dis.readShort();
					frames[i][intConstants[4]] = dis.readShort();
					frames[i][intConstants[5]] = dis.readShort();
					// lineHeight is overwritten for every glyph, so it ends up as the height of
					// the last glyph read.
					lineHeight = frames[i][intConstants[5]];
				}

				dis.close();
				return;
			}
			catch (Exception e)
			{
				try
				{
					dis.close();
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void loadTexture()
	{
		this.icon = GameCanvas.loadImage(caption);
	}

	/**
	 * Drops the atlas reference. loadTexture reloads it from caption before the font is drawn
	 * again.
	 */
	public final void releaseTexture()
	{
		this.icon = null;
	}

	public final int getLineHeight()
	{
		return lineHeight;
	}

	/**
	 * Sums each character's glyph width plus charSpacing onto the start value intConstants[1]. For
	 * example, glyph widths 5 and 6 with charSpacing 1 add 13.
	 */
	public final int measureWidth(String str)
	{
		int strLen = str.length();
		int len = intConstants[1];

		for (int i = intConstants[1]; i < strLen; i++)
		{
			int charIndex;

			// When indexOf returns the value held in intConstants[541], the glyph at index
			// intConstants[1] is measured in its place.
			if ((charIndex = charset.indexOf(str.charAt(i))) == intConstants[541])
			{
				charIndex = intConstants[1];
			}

			len += frames[charIndex][intConstants[4]] + charSpacing;
		}

		return len;
	}

	// anchor 0 draws from x, 1 ends at x, anything else centers on x
	public final void drawString(ScaledGraphics g, String str, int x, int y, int anchor)
	{
		int strLen = str.length();
		int initialX;

		// Right anchoring subtracts the full measured width. Centering subtracts the width shifted
		// right by intConstants[2].
		if (anchor == 0)
		{
			initialX = x;
		}
		else if (anchor == intConstants[2])
		{
			initialX = x - measureWidth(str);
		}
		else
		{
			initialX = x - (measureWidth(str) >> intConstants[2]);
		}

		for (int i = intConstants[1]; i < strLen; i++)
		{
			int charIndex;

			if ((charIndex = charset.indexOf(str.charAt(i))) == intConstants[541])
			{
				charIndex = intConstants[1];
			}

			// A glyph is drawn only when its index exceeds intConstants[541]. The pen still
			// advances for every character.
			if (charIndex > intConstants[541])
			{
				g.drawRegionScaled(icon, frames[charIndex][intConstants[1]], frames[charIndex][intConstants[2]],
								   frames[charIndex][intConstants[4]], frames[charIndex][intConstants[5]], intConstants[1],
								   initialX, y, intConstants[31]);
			}

			// Advances by the same width plus charSpacing that measureWidth sums, so anchored text
			// lands where it was measured.
			initialX += frames[charIndex][intConstants[4]] + charSpacing;
		}
	}

	/**
	 * Draws the glyph from shadow's image twice, offset by intConstants[2] in x and then in y, and
	 * then this font's glyph on top. All three draws use this font's frames, so the shadow image
	 * needs the same glyph layout.
	 */
	public final void drawStringWithShadow(ScaledGraphics g, String str, int x, int y, int anchor, BitmapFont shadow)
	{
		int strLen = str.length();
		int initialX;

		if (anchor == 0)
		{
			initialX = x;
		}
		else if (anchor == intConstants[2])
		{
			initialX = x - measureWidth(str);
		}
		else
		{
			initialX = x - (measureWidth(str) >> intConstants[2]);
		}

		for (int i = intConstants[1]; i < strLen; i++)
		{
			int charIndex;

			if ((charIndex = charset.indexOf(str.charAt(i))) == intConstants[541])
			{
				charIndex = intConstants[1];
			}

			if (charIndex > intConstants[541])
			{
				g.drawRegionScaled(shadow.icon, frames[charIndex][intConstants[1]], frames[charIndex][intConstants[2]],
								   frames[charIndex][intConstants[4]], frames[charIndex][intConstants[5]], intConstants[1],
								   initialX + intConstants[2], y, intConstants[31]);
				g.drawRegionScaled(shadow.icon, frames[charIndex][intConstants[1]], frames[charIndex][intConstants[2]],
								   frames[charIndex][intConstants[4]], frames[charIndex][intConstants[5]], intConstants[1],
								   initialX, y + intConstants[2], intConstants[31]);
				g.drawRegionScaled(icon, frames[charIndex][intConstants[1]], frames[charIndex][intConstants[2]],
								   frames[charIndex][intConstants[4]], frames[charIndex][intConstants[5]], intConstants[1],
								   initialX, y, intConstants[31]);
			}

			initialX += frames[charIndex][intConstants[4]] + charSpacing;
		}
	}

	/**
	 * Builds lines character by character and remeasures the growing line after each one. A
	 * character equal to intConstants[16] ends a line.
	 */
	public final ItemList wrapText(String str, int availableWidth)
	{
		ItemList wrappedText = new ItemList();

		String currentString = "";

		for (int i = intConstants[1]; i < str.length(); i++)
		{
			if (str.charAt(i) == intConstants[16])
			{
				wrappedText.addElement(currentString);
				currentString = "";
			}
			else
			{
				currentString += str.charAt(i);

				int width = measureWidth(currentString);

				// On overflow the line is cut at the last character equal to intConstants[3]. If
				// there is none, it is cut just before the overflowing character.
				if (width > availableWidth)
				{
					int attempt = intConstants[1];
					int offset = currentString.length() - intConstants[2];

					// Break at the last space, or just before the overflowing character
					while ((offset >= 0) && (currentString.charAt(offset) != intConstants[3]))
					{
						offset--;
					}

					if (offset < 0)
					{
						offset = currentString.length() - intConstants[2];

						if (offset > 0)
						{
							i--;
						}
					}

					String s = currentString.substring(intConstants[1], offset);
					wrappedText.addElement(s);
					// Rewinds i so the characters after the cut are read again for the next line.
					// For example, a 10-character line cut at offset 6 moves i back by 4 minus
					// intConstants[2].
					i -= (currentString.length() - offset) - intConstants[2];
					currentString = "";
				}

				// The last segment is added only at the final index and only when it is not all
				// whitespace.
				if (((i == str.length() - intConstants[2]) && !currentString.trim().equals("")))
				{
					wrappedText.addElement(currentString);
				}
			}
		}

		return wrappedText;
	}

	/**
	 * Copies wrapText's ItemList into an array through each element's toString.
	 */
	public final String[] splitLines(String str, int availableWidth)
	{
		ItemList items = wrapText(str, availableWidth);
		String[] lines = new String[items.size()];

		for (int i = intConstants[1]; i < items.size(); i++)
		{
			lines[i] = items.elementAt(i).toString();
		}

		return lines;
	}

}
