/*
 * Holds an id, display name and description; class loading calls Static.regClass.
 */
package game2;

public final class Descriptor {
   public int id;
   public String displayName;
   public String description;

   public static void cinitclone() {
   }

   public static void clears() {
   }

   static {
      // Runs once when the class loads, before the empty cinitclone call.
      Static.regClass(107);
      cinitclone();
   }
}
