// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** getItemFromBlock: the item registered under the block's name, or null. */
    public static Item func_150898_a(Block block) {
        return ForgeRegistries.ITEMS.getValue(block.getRegistryName());
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }
}
