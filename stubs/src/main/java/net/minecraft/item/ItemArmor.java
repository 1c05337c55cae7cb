// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {
    /** The slot the armor is worn in. */
    public final EntityEquipmentSlot field_77881_a;

    public ItemArmor(EntityEquipmentSlot slot) {
        this.field_77881_a = slot;
    }
}
