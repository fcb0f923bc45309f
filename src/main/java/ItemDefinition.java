public final class ItemDefinition {
  public int tier;

  public short[] shortCodes;

  public String[] nameList;

  public String[] keyList;

  public String[] optionList;

  public short flags;

  private static int[] constants;

  static {
    Static.regClass(75);
    cinitclone();
  }

  public ItemDefinition(final short id, final byte tier, final String name, final String key, final String[] options, final short[] codes, final short flags) {
    this.tier = tier;
    this.nameList = Fonts.primary.wrapLines(name, ItemDefinition.constants[0]);
    this.keyList = Fonts.secondary.wrapLines(key, ItemDefinition.constants[0]);
    this.optionList = options;
    this.shortCodes = codes;
    this.flags = flags;
  }

  public static void cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    ItemDefinition.constants = new int[1];
    ItemDefinition.constants[0] = 115 + 147 - 203 + 96;
  }

  public static void clears() {
    ItemDefinition.constants = null;
  }
}
