// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.world.chunk.Chunk;

/** The sections of a chunk that the mask selects. */
public class SPacketChunkData implements Packet<Object> {
    private final Chunk chunk;
    private final int sectionMask;

    public SPacketChunkData(Chunk chunk, int sectionMask) {
        this.chunk = chunk;
        this.sectionMask = sectionMask;
    }
}
