// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.gen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

/** Keeps the chunks made so far; a chunk asked for the first time is generated. */
public class ChunkProviderServer implements IChunkProvider {
    public final IChunkGenerator chunkGenerator;
    private final Map<Long, Chunk> loadedChunks = new HashMap<Long, Chunk>();

    public ChunkProviderServer(IChunkGenerator chunkGenerator) {
        this.chunkGenerator = chunkGenerator;
    }

    private static Long key(int x, int z) {
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }

    @Override
    public Chunk func_186026_b(int x, int z) {
        return loadedChunks.get(key(x, z));
    }

    @Override
    public Chunk func_186025_d(int x, int z) {
        Chunk chunk = func_186026_b(x, z);
        if (chunk == null) {
            chunk = chunkGenerator.func_185932_a(x, z);
            loadedChunks.put(key(x, z), chunk);
        }
        return chunk;
    }
}
