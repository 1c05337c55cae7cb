// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.storage.loot;

import net.minecraft.util.ResourceLocation;

public class LootTableList {
    /** The chests of dungeons. */
    public static final ResourceLocation field_186422_d = new ResourceLocation("chests/simple_dungeon");
}
