// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** A few vanilla items, and recipes that make some of them. */
public class Items {
    public static final Item field_151042_j = register("iron_ingot");
    public static final Item field_151043_k = register("gold_ingot");
    public static final Item field_151045_i = register("diamond");
    private static final Item BREAD = register("bread");

    static {
        register("wheat");
        register("string");
        register("gunpowder");
        register("bone");
        register("saddle");
        // Vanilla's bread recipe is shaped, from three wheat, not shapeless.
        ForgeRegistries.RECIPES.register(new ShapelessRecipes(new ItemStack(BREAD, 1)).setRegistryName("bread"));
        ForgeRegistries.RECIPES.register(new ShapelessRecipes(new ItemStack(field_151043_k, 1)).setRegistryName("gold_ingot_from_nuggets"));
        ForgeRegistries.RECIPES.register(new ShapelessRecipes(new ItemStack(field_151045_i, 9)).setRegistryName("diamond"));
    }

    private static Item register(String name) {
        Item item = new Item().setRegistryName(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
