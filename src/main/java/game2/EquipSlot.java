package game2;

/**
 * One of the five quick slots of the world screen (Viewport.equipment): the item it holds. GameLoop
 * asks for the item ValueSettingsForm names when a slot holds another one or none.
 */
public final class EquipSlot {
    public ItemInfo item;
}
