// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.tileentity;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

/**
 * A 27-slot chest whose slot setter, unlike Minecraft's, never marks dirty.
 */
public class TileEntityChest extends TileEntity {
    private final ItemStack[] slots = new ItemStack[27];

    public TileEntityChest() {
        Arrays.fill(slots, ItemStack.field_190927_a);
    }

    /** getSizeInventory */
    public int func_70302_i_() {
        return slots.length;
    }

    /** getStackInSlot */
    public ItemStack func_70301_a(int index) {
        return slots[index];
    }

    /** setInventorySlotContents */
    public void func_70299_a(int index, ItemStack stack) {
        slots[index] = stack;
    }
}
