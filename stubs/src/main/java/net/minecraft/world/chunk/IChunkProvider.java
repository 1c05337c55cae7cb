// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    /** getLoadedChunk: null when the chunk is not loaded. */
    Chunk func_186026_b(int x, int z);

    /** provideChunk: the loaded chunk, generated first when there is none. */
    Chunk func_186025_d(int x, int z);
}
