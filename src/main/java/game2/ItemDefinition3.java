/*
 * Holds one item's display data. The constructor wraps the name and examine text into lines at
 * width 155 (constantPool[0]), using a different font for each, and stores options, colors and
 * weight as passed.
 */
package game2;

public final class ItemDefinition3 {
  public int kind;
  public short[] modelColors;
  public String[] names;
  public String[] examines;
  public String[] options;
  public short weight;
  private static int[] constantPool;

  static {
    Static.regClass(75);
    cinitclone();
  }

  public ItemDefinition3(short id, byte iconIdx, String name, String examine, String[] options, short[] colors, short weight) {
    // The byte iconIdx widens to int with its sign, so for example -1 stays -1 in kind.
    kind = iconIdx;
    names = BitmapFont.fifthType.wrapLines(name, constantPool[0]);
    examines = BitmapFont.seventhType.wrapLines(examine, constantPool[0]);
    this.options = options;
    modelColors = colors;
    this.weight = weight;
  }

  public static void cinitclone() {
    initConstantPool();
  }

  private static void initConstantPool() {
    constantPool = new int[1];
    constantPool[0] = 115 + 147 - 203 + 96;
  }

  public static void clears() {
    constantPool = null;
  }
}
