/*
 * Subclass of BaseObject whose constructor ignores all of its arguments. Loading the class only
 * registers it under id 114.
 */
package game2;

public final class Emitter extends BaseObject
{

    Emitter(ParticleEffect effect, IntRect rect, int i, int j)
    {
    }

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }

    static 
    {
        Static.regClass(114);
        cinitclone();
    }
}
