/*
 * Keeps a list of Actor effects and drives them each frame. Both paint methods walk the list and
 * draw each non-null actor, moving bottom-aligned actors below the given area. The two update
 * methods have identical bodies: they tick every actor, drop the ones that report finished, and
 * then empty the list for two mode/step combinations.
 */
package app.settings;

public class ParticleLayer2
{

    public ItemList effects = new ItemList();

    public ParticleLayer2()
    {
    }

    /**
     * Draws the foreground pass, while paintBackground does the same walk for the background pass.
     */
    public final void paintForeground(ScaledGraphics g, int x, int y, int height)
    {
        // size() is read again on every pass, so changes to the list during the loop change how
        // far it runs.
        for(int l = ParticleLayer2.effectConstants[0]; l < effects.size(); l++)
        {
            Actor actor = null;
            // Null entries are skipped rather than treated as the end of the list.
            if((actor = (Actor)effects.elementAt(l)) != null)
            {
                int i1 = y;
                // Bottom-aligned actors are drawn at y + height + constants[1] instead of y. For
                // example, y = 10 and height = 40 give 50 + constants[1].
                if(actor.alignBottom)
                    i1 = (y + height) + ParticleLayer2.effectConstants[1];
                actor.paintForeground(g, x, i1);
            }
        }

    }

    public final void paintBackground(ScaledGraphics g, int x, int y, int height)
    {
        for(int l = ParticleLayer2.effectConstants[0]; l < effects.size(); l++)
        {
            Actor actor = null;
            if((actor = (Actor)effects.elementAt(l)) != null)
            {
                int i1 = y;
                if(actor.alignBottom)
                    i1 = (y + height) + ParticleLayer2.effectConstants[1];
                actor.paintBackground(g, x, i1);
            }
        }

    }

    public final void updateEffects(byte mode, int step)
    {
        for(int j = ParticleLayer2.effectConstants[0]; j < effects.size(); j++)
        {
            Actor actor = null;
            // Each actor is updated before its finished flag is checked, so an actor that finishes
            // during this update is removed in the same frame.
            if((actor = (Actor)effects.elementAt(j)) != null)
            {
                actor.update();
                if(actor.finished)
                    effects.removeElement(actor);
            }
        }

        // Mode 0 with step constants[2], or mode constants[3] with step 0, clears the list after
        // the loop, so every actor still gets this frame's update before being dropped.
        if(mode == 0 && step == ParticleLayer2.effectConstants[2])
            effects.removeAllElements();
        if(mode == ParticleLayer2.effectConstants[3] && step == 0)
            effects.removeAllElements();
    }

    /**
     * Same steps as updateEffects, and callers get identical results from either.
     */
    public final void updateAndPurge(byte mode, int step)
    {
        for(int j = ParticleLayer2.effectConstants[0]; j < effects.size(); j++)
        {
            Actor actor = null;
            if((actor = (Actor)effects.elementAt(j)) != null)
            {
                actor.update();
                if(actor.finished)
                    effects.removeElement(actor);
            }
        }

        if(mode == 0 && step == ParticleLayer2.effectConstants[2])
            effects.removeAllElements();
        if(mode == ParticleLayer2.effectConstants[3] && step == 0)
            effects.removeAllElements();
    }

    /**
     * Registers the class and then fills effectConstants, which both paint loops and both update
     * loops index.
     */
    static 
    {
        Static.regClass(150);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
    }

    private static void initConstants()
    {
        ParticleLayer2.effectConstants = new int[4];
        ParticleLayer2.effectConstants[0] = ((4 ^ 21) << (" ".length() << " ".length())) & ~(((184 ^ 169) << (" ".length() << " ".length())));
        ParticleLayer2.effectConstants[1] = " ".length() << (" ".length() << " ".length());
        ParticleLayer2.effectConstants[2] = (115 ^ 116) << " ".length();
        ParticleLayer2.effectConstants[3] = " ".length();
    }

    /**
     * After this call, painting or updating throws NullPointerException until cinitclone runs
     * again.
     */
    public static void clears()
    {
        ParticleLayer2.effectConstants = null;
    }

    private static int[] effectConstants;
}
