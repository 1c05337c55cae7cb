// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.storage.loot;

import net.minecraft.world.WorldServer;

/**
 * Unlike Minecraft's, this context and its builder hold only the world.
 */
public class LootContext {
    private final WorldServer world;

    private LootContext(WorldServer world) {
        this.world = world;
    }

    public static class Builder {
        private final WorldServer world;

        public Builder(WorldServer world) {
            this.world = world;
        }

        /** build */
        public LootContext func_186471_a() {
            return new LootContext(world);
        }
    }
}
