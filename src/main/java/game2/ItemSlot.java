/*
 * Bundles a slot index with an item, a player model, an animation template and a selection flag;
 * getCount reads its number out of the template's frame at that slot index.
 */
package game2;

public final class ItemSlot {

    public int slotIndex;
    public Actor item;
    public Player model;
    public Animation template;
    public boolean selected;

    /**
     * Requires template to be set and slotIndex to lie within template.frames.
     */
    public final int getCount() {
        return template.frames[slotIndex].yOffset;
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
    }

    static {
        Static.regClass(171);
        initStatics();
    }
}
