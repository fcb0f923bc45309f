/*
 * Base class with no members beyond registering under id 10 when loaded.
 */
package game2;

public class BaseObject
{

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }

    static 
    {
        Static.regClass(10);
        cinitclone();
    }
}
