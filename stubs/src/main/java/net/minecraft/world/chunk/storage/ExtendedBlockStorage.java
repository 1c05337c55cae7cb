// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.chunk.storage;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

/** A 16x16x16 section of a chunk: its block states and, where the world has sky, its sky light. */
public class ExtendedBlockStorage {
    private final IBlockState[] states = new IBlockState[4096];
    private final byte[] skyLight;

    /** y is the section's lowest block height. */
    public ExtendedBlockStorage(int y, boolean storeSkylight) {
        this.skyLight = storeSkylight ? new byte[4096] : null;
    }

    private static int index(int x, int y, int z) {
        return y << 8 | z << 4 | x;
    }

    /** get: air where nothing was set. */
    public IBlockState func_177485_a(int x, int y, int z) {
        IBlockState state = states[index(x, y, z)];
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    /** set */
    public void func_177484_a(int x, int y, int z, IBlockState state) {
        states[index(x, y, z)] = state;
    }

    public int getSkyLight(int x, int y, int z) {
        return skyLight == null ? 0 : skyLight[index(x, y, z)];
    }

    public void setSkyLight(int x, int y, int z, int value) {
        if (skyLight != null) {
            skyLight[index(x, y, z)] = (byte) value;
        }
    }
}
