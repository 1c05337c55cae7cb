// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.loot.LootTableManager;

/**
 * An abstract world that builds its chunk provider from the subclass during construction, then
 * fetches or generates a chunk for each block, tile entity or light access at heights 0 to 255.
 * Unlike Minecraft, the light calls ignore the light type and touch only sky light, and render
 * updates do nothing.
 */
public abstract class World {
    /** isRemote */
    public final boolean field_72995_K;
    /** provider */
    public final WorldProvider field_73011_w;
    /** rand */
    public final Random field_73012_v;
    /** playerEntities */
    public final List<EntityPlayerMP> field_73010_i = new ArrayList<EntityPlayerMP>();

    private final long seed;
    private final ISaveHandler saveHandler;
    private final IChunkProvider chunkProvider;
    private final LootTableManager lootTableManager = new LootTableManager();

    protected World(ISaveHandler saveHandler, WorldProvider provider, long seed, boolean isRemote) {
        this.saveHandler = saveHandler;
        this.field_73011_w = provider;
        this.seed = seed;
        this.field_72995_K = isRemote;
        this.field_73012_v = new Random(seed);
        this.chunkProvider = createChunkProvider();
    }

    protected abstract IChunkProvider createChunkProvider();

    /** getSeed */
    public long func_72905_C() {
        return seed;
    }

    /** getSaveHandler */
    public ISaveHandler func_72860_G() {
        return saveHandler;
    }

    /** getChunkProvider */
    public IChunkProvider func_72863_F() {
        return chunkProvider;
    }

    /** getLootTableManager */
    public LootTableManager func_184146_ak() {
        return lootTableManager;
    }

    /** getChunkFromChunkCoords: loaded, or generated first. */
    public Chunk func_72964_e(int x, int z) {
        return chunkProvider.func_186025_d(x, z);
    }

    /** getChunkFromBlockCoords */
    public Chunk func_175726_f(BlockPos pos) {
        return func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    private static boolean isValid(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
    }

    /** isBlockLoaded: a valid height in a loaded chunk. */
    public boolean func_175667_e(BlockPos pos) {
        return isValid(pos) && chunkProvider.func_186026_b(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4) != null;
    }

    /** getBlockState: air outside heights 0-255. */
    public IBlockState func_180495_p(BlockPos pos) {
        if (!isValid(pos)) {
            return Blocks.field_150350_a.func_176223_P();
        }
        return func_175726_f(pos).func_186032_a(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15);
    }

    /** getTileEntity */
    public TileEntity func_175625_s(BlockPos pos) {
        return isValid(pos) ? func_175726_f(pos).getTileEntity(pos) : null;
    }

    /** setTileEntity */
    public void func_175690_a(BlockPos pos, TileEntity tileEntity) {
        if (isValid(pos)) {
            tileEntity.setWorld(this);
            tileEntity.func_174878_a(pos);
            func_175726_f(pos).addTileEntity(pos, tileEntity);
        }
    }

    /** removeTileEntity */
    public void func_175713_t(BlockPos pos) {
        if (isValid(pos)) {
            func_175726_f(pos).func_177425_e(pos);
        }
    }

    /** getLightFor: none below the world, full sky above it. */
    public int func_175642_b(EnumSkyBlock type, BlockPos pos) {
        if (pos.func_177956_o() < 0) {
            return 0;
        }
        if (pos.func_177956_o() >= 256) {
            return field_73011_w.func_191066_m() ? 15 : 0;
        }
        return func_175726_f(pos).getSkyLight(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15);
    }

    /** setLightFor */
    public void func_175653_a(EnumSkyBlock type, BlockPos pos, int value) {
        if (isValid(pos)) {
            func_175726_f(pos).setSkyLight(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15, value);
        }
    }

    /** markBlockRangeForRenderUpdate: there is no renderer. */
    public void func_147458_c(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    }
}
