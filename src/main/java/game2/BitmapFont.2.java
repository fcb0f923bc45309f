package game2;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont {
    private int level;
    private int cost;
    private Image icon;
    private String charset;
    // one entry per glyph: x, y, width and height in the glyph image
    private int[][] frames;
    public static BitmapFont defaultFont, ninthType, slotC, fifthType;

    private String imageName;
    private static int[] lookupTable;

    private BitmapFont(String string, String imageName, String string3,
			int glyphSpacing, byte lineSpacing) {
		try {
			this.charset = string;
			this.level = glyphSpacing;
			this.imageName = imageName;
			DataInputStream dataInputStream = null;
			// The image loads before the glyph table, so a failure while reading the table leaves
			// the image set.
			this.loadImage();
			try {
				dataInputStream = new DataInputStream(this.getClass()
						.getResourceAsStream(string3));
				// The stream starts with a glyph count, then four shorts per glyph in the order
				// stored here.
				this.frames = new int[dataInputStream.readShort()][];
				for (int n = lookupTable[1]; n < this.frames.length; ++n) {
					this.frames[n] = new int[lookupTable[7]];
					this.frames[n][lookupTable[1]] = dataInputStream
							.readShort();
					this.frames[n][lookupTable[2]] = dataInputStream
							.readShort();
					this.frames[n][lookupTable[4]] = dataInputStream
							.readShort();
					this.frames[n][lookupTable[5]] = dataInputStream
							.readShort();
					// The line height is the fourth value of the last glyph read, so the glyph
					// table's last entry sets it.
					this.cost = this.frames[n][lookupTable[5]];
				}
				return;
			} catch (Exception exception) {
				try {
					dataInputStream.close();
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

    public final void loadImage() {
        icon = GameScreen2.loadImage(imageName);
    }

    /**
     * Drawing needs the image again, so call loadImage before the next draw.
     */
    public final void releaseImage() {
    	icon = null;
    }

    public final int getLineHeight() {
        return cost;
    }

    public final int getStringWidth(String string) {
		int n = lookupTable[1];
		for (int i = lookupTable[1]; i < string.length(); ++i) {
			int n2;
			if ((n2 = this.charset.indexOf(string.charAt(i))) == lookupTable[541]) {
				n2 = lookupTable[1];
			}
			// Spacing is added after every character, including the last. An empty string returns
			// the starting value.
			n += this.frames[n2][lookupTable[4]] + this.level;
		}
		return n;
	}

    public final void drawString(ScaledGraphics g, String string, int x, int y,
			int alignment) {
		int n = string.length();
		int n2;
		if (alignment == 0) {
			n2 = x;
		} else if (alignment == lookupTable[2]) {
			n2 = x - this.getStringWidth(string);
		} else {
			n2 = x - (this.getStringWidth(string) >> lookupTable[2]);
		}
		for (int i = lookupTable[1]; i < n; ++i) {
			int n3;
			if ((n3 = this.charset.indexOf(string.charAt(i))) == lookupTable[541]) {
				n3 = lookupTable[1];
			}
			if (n3 > lookupTable[541]) {
				g.drawRegionScaled(this.icon, this.frames[n3][lookupTable[1]],
						this.frames[n3][lookupTable[2]],
						this.frames[n3][lookupTable[4]],
						this.frames[n3][lookupTable[5]],
						lookupTable[1], n2, y,
						lookupTable[31]);
			}
			// This advance matches getStringWidth, so right and centre alignment line up with what
			// is drawn.
			n2 += this.frames[n3][lookupTable[4]] + this.level;
		}
	}

    public final void drawStringWithShadow(ScaledGraphics graphics,
			String string, int x, int y, int n5,
                    BitmapFont bitmapFont) {
        int n6 = string.length();
        int n7;
        if (n5 == 0) {
            n7 = x;
        } else if (n5 == lookupTable[2]) {
            n7 = x - this.getStringWidth(string);
        } else {
            n7 = x - (this.getStringWidth(string) >> lookupTable[2]);
        }
        for (int i = lookupTable[1]; i < n6; ++i) {
            int n8;
            if ((n8 = this.charset.indexOf(string.charAt(i))) == lookupTable[541]) {
                n8 = lookupTable[1];
            }
            if (n8 > lookupTable[541]) {
                // shadow glyphs from the other font's image, offset right and down
                graphics.drawRegionScaled(bitmapFont.icon,
                        this.frames[n8][lookupTable[1]],
                        this.frames[n8][lookupTable[2]],
                        this.frames[n8][lookupTable[4]],
                        this.frames[n8][lookupTable[5]], lookupTable[1], n7 + lookupTable[2],
                        y, lookupTable[31]);
                graphics.drawRegionScaled(bitmapFont.icon,
                        this.frames[n8][lookupTable[1]],
                        this.frames[n8][lookupTable[2]],
                        this.frames[n8][lookupTable[4]],
                        this.frames[n8][lookupTable[5]], lookupTable[1], n7,
                        y + lookupTable[2], lookupTable[31]);
                // The main glyph is drawn after both shadows so it lies on top of them.
                graphics.drawRegionScaled(this.icon, this.frames[n8][lookupTable[1]],
                        this.frames[n8][lookupTable[2]], this.frames[n8][lookupTable[4]],
                        this.frames[n8][lookupTable[5]], lookupTable[1], n7, y,
                        lookupTable[31]);
            }
            n7 += this.frames[n8][lookupTable[4]] + this.level;
        }
    }

    public final ItemList wrapText(String string, final int n) {
		final ItemList list = new ItemList();
		String s = "";
		for (int i = lookupTable[1]; i < string.length(); ++i) {
			if (string.charAt(i) == lookupTable[16]) {
				// A break character always closes the current line, so two breaks in a row give an
				// empty line.
				list.addElement(s);
				s = "";
			} else {
				s = new StringBuilder(String.valueOf(s)).append(string.charAt(i)).toString();
				if (this.getStringWidth(s) > n) {
					int min = lookupTable[1];
					int i2;
					// break at the last separator that fits, else before the last character
					for (i2 = s.length() - lookupTable[2]; i2 >= 0
							&& s.charAt(i2) != lookupTable[3]; --i2) {
					}
					if (i2 < 0) {
						i2 = s.length() - lookupTable[2];
					}
					list.addElement(s.substring(lookupTable[1], i2));
					// This rewinds the index so the characters after the break point are read
					// again into the next line.
					i = i - (s.length() - i2) + lookupTable[2];
					s = "";
				}
				// Text left at the end is kept only if it is not blank.
				if (i == string.length() - lookupTable[2] && !s.trim().equals("")) {
					list.addElement(s);
				}
			}
		}
		return list;
	}
    
    public final String[] wrapLines(String string, final int n) {
		final ItemList wrapText;
		final String[] array = new String[(wrapText = this.wrapText(string, n)).size()];
		for (int i = lookupTable[1]; i < wrapText.size(); ++i) {
			array[i] = wrapText.elementAt(i).toString();
		}
		return array;
	}
    
}
