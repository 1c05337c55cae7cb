// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A recipe known by its output alone: the stand-in does no crafting. */
public class ShapelessRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    private final ItemStack output;

    public ShapelessRecipes(ItemStack output) {
        this.output = output;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }
}
