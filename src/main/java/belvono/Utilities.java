/*
 * Gathers the non-empty output stacks of every registered recipe once and returns the same cached
 * list on later calls.
 */
package belvono;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Utilities
{
    /**
     * Empty means not yet built; if no recipe yields a non-empty stack, the list stays empty and
     * the registry is scanned again on each call.
     */
    private static ArrayList<ItemStack> recipeItems = new ArrayList<ItemStack>();

    public static ArrayList<ItemStack> getItemsWithRecipes()
    {
        if (recipeItems.isEmpty())
        {
            Set<ItemStack> outputs = new HashSet<ItemStack>();
            for (IRecipe recipe : ForgeRegistries.RECIPES)
            {
                ItemStack stack = recipe.func_77571_b();
                if (stack != null && !stack.func_190926_b())
                    outputs.add(stack);
            }
            recipeItems.addAll(outputs);
        }
        return recipeItems;
    }
}
