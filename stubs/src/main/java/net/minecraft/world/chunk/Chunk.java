// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;

/** A 16x256x16 column of sections, with its tile entities. Nothing is written to disk. */
public class Chunk {
    public final int field_76635_g;
    public final int field_76647_h;

    private final World world;
    private final ExtendedBlockStorage[] storage = new ExtendedBlockStorage[16];
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    /** getBlockStorageArray: the sections from the bottom up, null where empty. */
    public ExtendedBlockStorage[] func_76587_i() {
        return storage;
    }

    /** getBlockState, by coordinates within the chunk: air outside heights 0-255. */
    public IBlockState func_186032_a(int x, int y, int z) {
        ExtendedBlockStorage section = y < 0 || y >= 256 ? null : storage[y >> 4];
        return section == null ? Blocks.field_150350_a.func_176223_P() : section.func_177485_a(x, y & 15, z);
    }

    /** getHeightValue: one above the highest opaque block of the column, or 0. */
    public int func_76611_b(int x, int z) {
        for (int y = 255; y >= 0; --y) {
            if (func_186032_a(x, y, z).func_185914_p()) {
                return y + 1;
            }
        }
        return 0;
    }

    /** generateSkylightMap: full light down to the first opaque block of each column, none below. */
    public void func_76603_b() {
        if (!world.field_73011_w.func_191066_m()) {
            return;
        }
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int light = 15;
                for (int y = 255; y >= 0; --y) {
                    if (func_186032_a(x, y, z).func_185914_p()) {
                        light = 0;
                    }
                    ExtendedBlockStorage section = storage[y >> 4];
                    if (section != null) {
                        section.setSkyLight(x, y & 15, z, light);
                    }
                }
            }
        }
    }

    /** Sky light within the chunk: an empty section is open sky. */
    public int getSkyLight(int x, int y, int z) {
        ExtendedBlockStorage section = storage[y >> 4];
        if (section == null) {
            return world.field_73011_w.func_191066_m() ? 15 : 0;
        }
        return section.getSkyLight(x, y & 15, z);
    }

    public void setSkyLight(int x, int y, int z, int value) {
        getOrCreateSection(y).setSkyLight(x, y & 15, z, value);
    }

    /** The section holding height y, made empty where there is none. */
    public ExtendedBlockStorage getOrCreateSection(int y) {
        if (storage[y >> 4] == null) {
            storage[y >> 4] = new ExtendedBlockStorage(y >> 4 << 4, world.field_73011_w.func_191066_m());
        }
        return storage[y >> 4];
    }

    public TileEntity getTileEntity(BlockPos pos) {
        return tileEntities.get(pos);
    }

    public void addTileEntity(BlockPos pos, TileEntity tileEntity) {
        tileEntities.put(pos, tileEntity);
    }

    /** removeTileEntity */
    public void func_177425_e(BlockPos pos) {
        tileEntities.remove(pos);
    }

    /** markDirty: chunks are not saved, so nothing is kept. */
    public void func_76630_e() {
    }
}
