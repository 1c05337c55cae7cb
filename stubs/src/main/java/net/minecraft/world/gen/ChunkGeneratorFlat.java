// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.gen;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;

/** Flat ground: bedrock at y 0, stone to 59, dirt to 62 and grass on top at 63. */
public class ChunkGeneratorFlat implements IChunkGenerator {
    private final World world;

    public ChunkGeneratorFlat(World world) {
        this.world = world;
    }

    @Override
    public Chunk func_185932_a(int x, int z) {
        Chunk chunk = new Chunk(world, x, z);
        for (int y = 0; y < 64; ++y) {
            IBlockState state = layerAt(y).func_176223_P();
            ExtendedBlockStorage section = chunk.getOrCreateSection(y);
            for (int bx = 0; bx < 16; ++bx) {
                for (int bz = 0; bz < 16; ++bz) {
                    section.func_177484_a(bx, y & 15, bz, state);
                }
            }
        }
        chunk.func_76603_b();
        return chunk;
    }

    private static Block layerAt(int y) {
        return Block.func_149684_b(y == 0 ? "bedrock" : y < 60 ? "stone" : y < 63 ? "dirt" : "grass");
    }
}
