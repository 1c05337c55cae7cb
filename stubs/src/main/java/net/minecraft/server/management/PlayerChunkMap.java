// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

public class PlayerChunkMap {
    private static final int VIEW_DISTANCE = 10;

    private final WorldServer world;

    public PlayerChunkMap(WorldServer world) {
        this.world = world;
    }

    /** isPlayerWatchingChunk: a player of this world within view distance of the chunk. */
    public boolean func_72694_a(EntityPlayerMP player, int chunkX, int chunkZ) {
        return world.field_73010_i.contains(player)
            && Math.abs(((int) Math.floor(player.field_70165_t) >> 4) - chunkX) <= VIEW_DISTANCE
            && Math.abs(((int) Math.floor(player.field_70161_v) >> 4) - chunkZ) <= VIEW_DISTANCE;
    }
}
