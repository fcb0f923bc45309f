/*
 * Holds one spawn entry's numbers and texts, stored as passed with no validation, including no
 * check that minValue is not above maxValue.
 */
package game2;

public final class SpawnDefinition {
  public int type, count, itemIndex;
  public String label, description;
  public int minValue, maxValue;

  static {
    Static.regClass(51);
    cinitclone();
  }

  /**
   * Parameters go to fields with different names: pathId to type, npcId to count, duration to
   * itemIndex, message to label and sound to description.
   */
  public SpawnDefinition(byte pathId, int npcId, int duration, String message, String sound, int from, int to) {
    count = npcId;
    itemIndex = duration;
    type = pathId;
    label = message;
    description = sound;
    minValue = from;
    maxValue = to;
  }

  public static void cinitclone() {
  }

  public static void clears() {
  }
}
