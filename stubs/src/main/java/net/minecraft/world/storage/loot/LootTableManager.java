// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The loot tables by name: the dungeon chest table only. */
public class LootTableManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<ResourceLocation, LootTable>();

    public LootTableManager() {
        tables.put(LootTableList.field_186422_d, new LootTable()
            .add(item("saddle"), 20, 1, 1)
            .add(item("bread"), 15, 1, 1)
            .add(item("wheat"), 10, 1, 4)
            .add(item("gunpowder"), 10, 1, 8)
            .add(item("string"), 10, 1, 8)
            .add(item("bone"), 10, 1, 8)
            .add(item("iron_ingot"), 10, 1, 4)
            .add(item("gold_ingot"), 5, 1, 4));
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
    }

    /** getLootTableFromLocation: the empty table for an unknown name. */
    public LootTable func_186521_a(ResourceLocation name) {
        LootTable table = tables.get(name);
        return table == null ? LootTable.field_186464_a : table;
    }
}
