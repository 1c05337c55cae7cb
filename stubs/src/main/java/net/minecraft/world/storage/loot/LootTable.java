// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Weighted entries, each an item with a count range; one to three rolls. */
public class LootTable {
    /** The table that gives nothing. */
    public static final LootTable field_186464_a = new LootTable();

    private final List<Item> items = new ArrayList<Item>();
    private final List<int[]> weightMinMax = new ArrayList<int[]>();
    private int totalWeight;

    LootTable add(Item item, int weight, int min, int max) {
        items.add(item);
        weightMinMax.add(new int[] {weight, min, max});
        totalWeight += weight;
        return this;
    }

    /** generateLootForPools: picks with the given Random. */
    public List<ItemStack> func_186462_a(Random rand, LootContext context) {
        List<ItemStack> loot = new ArrayList<ItemStack>();
        if (totalWeight == 0) {
            return loot;
        }
        int rolls = 1 + rand.nextInt(3);
        for (int roll = 0; roll < rolls; ++roll) {
            int pick = rand.nextInt(totalWeight);
            int entry = 0;
            while (pick >= weightMinMax.get(entry)[0]) {
                pick -= weightMinMax.get(entry)[0];
                ++entry;
            }
            int[] entryWeightMinMax = weightMinMax.get(entry);
            int count = entryWeightMinMax[1] + rand.nextInt(entryWeightMinMax[2] - entryWeightMinMax[1] + 1);
            loot.add(new ItemStack(items.get(entry), count));
        }
        return loot;
    }
}
