/*
 * Loads an MCEdit Alpha schematic from an NBT stream into per-cell arrays of numeric ids, metadata
 * and optional block names, then stamps it into a world relative to an origin. Each cell's block
 * comes from resolveBlock, which tries the stored name first, then a fallback from
 * SchematicFallbacks, then the numeric id. placeInWorld writes blocks straight into chunk sections
 * through setBlockFast and holds back host-dependent fixtures for a second pass. It then places
 * ladder columns, creates tile entities, sends neighbour updates, places fragile blocks a second
 * time, rebuilds lighting and fills chests, in that order. Torch relocation shares the
 * claimedTorchCells set between passes, and modsRequired gathers namespaces across every schematic
 * loaded.
 */
package belvono;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockFlowerPot;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockLilyPad;
import net.minecraft.block.BlockPressurePlate;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockRedstoneWire;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockTripWireHook;
import net.minecraft.block.BlockVine;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.play.server.SPacketChunkData;
import net.minecraft.server.management.PlayerChunkMap;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Reads MCEdit / schematic .schematic files (NBT, "Alpha" format).
 * Resolves blocks by their string name, and falls back to legacy numeric IDs
 * if block names are not present.
 */
public class MCEditSchematic {

    /**
     * Passed to every SchematicFallbacks lookup, so fallbacks are chosen per schematic as well as
     * per block name.
     */
    public String name;
    /**
     * Read as shorts from the file; every per-cell array is sized width by height by length and
     * indexed [x][y][z].
     */
    public short width, height, length;

    /**
     * Built from the Blocks byte plus an AddBlocks nibble, so ids range over 0..4095. Placement
     * only uses it when the file has no BlockNames, and it also appears in the unresolved-name
     * warning.
     */
    private int[][][] blocks; // raw numeric id
    /**
     * Only the low nibble of each Data byte is kept, so values lie in 0..15.
     */
    private int[][][] meta;   // legacy metadata
    /**
     * Names are already passed through remapBlockName. A cell's name is null when the file has no
     * BlockNames or when the cell lies beyond the end of the names list.
     */
    private String[][][] blockNames; // "minecraft:stone" style, from BlockNames
    /**
     * Once this is set, a cell with no name resolves to air rather than to its numeric id.
     */
    private boolean hasBlockNames;

    /**
     * Lowest and highest non-air y of each x/z column; only shouldClearAir reads these bounds.
     */
    private int[][] columnMinY;
    private int[][] columnMaxY;
    private boolean[][] columnHasSolid;

    /**
     * Stays null when the file has no TileEntities list, and then every tile entity lookup returns
     * null.
     */
    private NBTTagList tileEntities;

    /** Set of mod namespaces referenced by block names. */
    public static Set<String> modsRequired = new HashSet<>();

    /** Fills chests placed by the schematic. */
    public interface ChestPopulator {
        /**
         * colorVariant is the file metadata of the cell under the chest, or 0 for a chest on the
         * bottom layer.
         */
        void populate(TileEntityChest chest, Random rand, int colorVariant);
    }

    /**
     * Throws IOException for any Materials value other than Alpha. Cells are read in the file's
     * order, y outermost, then z, then x, so the flat index is (y * length + z) * width + x. With
     * width 3 and length 2, cell x=1, y=1, z=0 sits at index 7. Column bounds are computed last
     * because they depend on the names and ids already being in place.
     */
    public MCEditSchematic(InputStream in, String name) throws IOException {
        this.name = name;
        NBTTagCompound root = CompressedStreamTools.func_74796_a(in);

        String materials = root.func_74779_i("Materials");
        if (!"Alpha".equals(materials)) {
            throw new IOException("Non-Alpha schematics are not supported");
        }

        width = root.func_74765_d("Width");
        height = root.func_74765_d("Height");
        length = root.func_74765_d("Length");

        blocks = new int[width][height][length];
        meta = new int[width][height][length];
        blockNames = new String[width][height][length];

        byte[] blockArray = root.func_74770_j("Blocks");
        byte[] dataArray = root.func_74770_j("Data");
        // AddBlocks is optional; without it every id stays within 0..255.
        byte[] addArray = root.func_150297_b("AddBlocks", 7) ? root.func_74770_j("AddBlocks") : null;

        String[] namesList = null;
        if (root.func_150297_b("BlockNames", 7)) { // NBTTagByteArray
            byte[] namesBytes = root.func_74770_j("BlockNames");
            String namesString = new String(namesBytes, "UTF-8");
            // The limit of -1 keeps trailing empty fields, so entry i still lines up with flat
            // cell index i.
            namesList = namesString.split(",", -1);
            hasBlockNames = namesList.length > 0;
        }

        int i = 0;
        for(int y = 0; y < height; ++y) {
            for(int z = 0; z < length; ++z) {
                for(int x = 0; x < width; ++x) {
                    int id = blockArray[i] & 0xFF;
                    // Each AddBlocks byte carries high bits for two cells: an even index takes the
                    // low nibble and an odd index the high nibble, both landing in bits 8..11.
                    // With 0x32 at AddBlocks index 2, cell 4 gains 0x200 and cell 5 gains 0x300. A
                    // Blocks byte of 0x01 at cell 5 then gives id 0x301, which is 769. Indexes
                    // past the end of the AddBlocks array get no high bits.
                    if (addArray != null && (i >> 1) < addArray.length) {
                        if ((i & 1) == 0) id |= (addArray[i >> 1] & 0x0F) << 8;
                        else              id |= (addArray[i >> 1] & 0xF0) << 4;
                    }
                    blocks[x][y][z] = id;
                    meta[x][y][z] = dataArray[i] & 0x0F;

                    // Cells past the end of the names list keep a null name and are resolved as
                    // described in resolveBlock.
                    if (namesList != null && i < namesList.length) {
                        blockNames[x][y][z] = SchematicFallbacks.remapBlockName(namesList[i].trim());
                        String blockName = blockNames[x][y][z];
                        // Only names that contain a colon add to modsRequired, and only the part
                        // before the first colon is added.
                        if (blockName.contains(":")) {
                            String mod = blockName.split(":")[0];
                            modsRequired.add(mod);
                        }
                    }
                    ++i;
                }
            }
        }

        // Only a list of compounds is read. The list is kept whole and searched by x, y and z
        // whenever a cell is looked up.
        if (root.func_150297_b("TileEntities", 9)) {
            tileEntities = root.func_150295_c("TileEntities", 10);
        }

        computeColumnBounds();
    }

    /**
     * Computes, per X/Z column, the lowest and highest schematic block that
     * actually contains content. Used to decide whether an Air cell inside the
     * schematic bounds should clear the world or be left untouched.
     */
    private void computeColumnBounds() {
        columnMinY = new int[width][length];
        columnMaxY = new int[width][length];
        columnHasSolid = new boolean[width][length];

        for (int x = 0; x < width; ++x) {
            for (int z = 0; z < length; ++z) {
                // The sentinels height and -1 already make an all-air column fail shouldClearAir.
                // Example: a column with blocks only at y=2 and y=5 ends with min 2 and max 5. Air
                // at y=3 and y=4 is then written into the world, while air at y=0, y=1 and above
                // y=5 is left as the world has it.
                columnMinY[x][z] = height;
                columnMaxY[x][z] = -1;

                for (int y = 0; y < height; ++y) {
                    if (isSchematicAir(x, y, z)) {
                        continue;
                    }

                    columnHasSolid[x][z] = true;
                    if (y < columnMinY[x][z]) {
                        columnMinY[x][z] = y;
                    }
                    if (y > columnMaxY[x][z]) {
                        columnMaxY[x][z] = y;
                    }
                }
            }
        }
    }

    /**
     * Null and air count alike here. Because resolveBlock turns unknown names into stone, those
     * cells count as solid.
     */
    private boolean isSchematicAir(int x, int y, int z) {
        Block block = resolveBlock(x, y, z);
        return block == null || block == Blocks.field_150350_a;
    }

    /**
     * An Air cell should actively clear the world only if it lies between the
     * lowest and highest solid cell of its column. This avoids wiping
     * trees/grass on columns that are Air all the way up.
     */
    private boolean shouldClearAir(int x, int y, int z) {
        return columnHasSolid[x][z]
            && y >= columnMinY[x][z]
            && y <= columnMaxY[x][z];
    }

    /**
     * Held-back blocks are chosen either by class or by a lower-cased substring of the name, so
     * named blocks outside these classes, such as names containing "lamp", are also deferred. Air
     * and null are never deferred.
     */
    private boolean requiresDeferredPlacement(int x, int y, int z, Block block) {
        if (block == null || block == Blocks.field_150350_a) {
            return false;
        }

        if (block instanceof BlockLadder || block instanceof BlockLilyPad
                || block instanceof BlockTorch || block instanceof BlockLever
                || block instanceof BlockButton || block instanceof BlockTripWireHook
                || block instanceof BlockFlowerPot || block instanceof BlockRailBase
                || block instanceof BlockRedstoneWire || block instanceof BlockVine
                || block instanceof BlockPressurePlate) {
            return true;
        }

        String blockName = blockNames[x][y][z];
        if (blockName != null) {
            String name = blockName.toLowerCase();
            if (name.contains("ladder") || name.contains("lily")
                    || name.contains("torch") || name.contains("lever")
                    || name.contains("button") || name.contains("pressure_plate")
                    || name.contains("flowerpot") || name.contains("flower_pot")
                    || name.contains("vine") || name.contains("lamp")) {
                return true;
            }
        }

        return false;
    }

    /**
     * x, y, z is the world origin and dx, dy, dz is the schematic cell; shouldClearAir and the
     * fallback check take the schematic cell. There are three outcomes. Air is written only inside
     * its column bounds. A torch that stands in for an unresolved name is moved by placeWallTorch.
     * Every other block is written with its placement state.
     */
    private void placeBlockAt(World world, int x, int y, int z, int dx, int dy, int dz, Block block) {
        int wx = x + dx;
        int wy = y + dy;
        int wz = z + dz;

        if (!ensureChunkLoaded(world, wx, wy, wz)) {
            return;
        }

        if (block == Blocks.field_150350_a) {
            if (shouldClearAir(dx, dy, dz)) {
                setBlockFast(world, wx, wy, wz, Blocks.field_150350_a.func_176223_P());
            }
        } else if (block instanceof BlockTorch && isUsingVanillaFallback(dx, dy, dz)) {
            placeWallTorch(world, x, y, z, dx, dy, dz);
        } else {
            setBlockFast(world, wx, wy, wz, getPlacementState(dx, dy, dz, block));
        }
    }

    /**
     * Turns the legacy meta into a state with the block's meta lookup, then delegates to the state
     * overload.
     */
    private boolean setBlockFast(World affectedWorld, int x, int y, int z, Block block, int meta) {
        return setBlockFast(affectedWorld, x, y, z, block.func_176203_a(meta));
    }

    /**
     * Chunk-local block replacement used after chunks have been preloaded.
     * Writes the state straight into the chunk section instead of going
     * through World.setBlockState.
     */
    private boolean setBlockFast(World affectedWorld, int x, int y, int z, IBlockState newState) {
        // Rejects x or z outside ±30,000,000 and y outside 0..255 before any chunk is touched;
        // false always means nothing was written.
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return false;
        }
        if (y < 0 || y >= 256) {
            return false;
        }
        if (!ensureChunkLoaded(affectedWorld, x, y, z)) {
            return false;
        }

        // x >> 4 and x & 15 split a world coordinate into a chunk index and an in-chunk offset,
        // and this holds for negatives too: x=-1 gives chunk -1 and local 15.
        Chunk chunk = affectedWorld.func_72964_e(x >> 4, z >> 4);
        int localX = x & 15;
        int localZ = z & 15;
        ExtendedBlockStorage[] blockStorage = chunk.func_76587_i();
        // y >> 4 picks the 16-high section; for example, y=70 gives section 4 at local y 6.
        ExtendedBlockStorage storage = blockStorage[y >> 4];

        Block newBlock = newState.func_177230_c();
        // A missing section holds only air, so writing air there returns false without allocating
        // anything. Otherwise a section is created at base y (y >> 4) << 4, with the dimension's
        // sky-light flag passed in.
        if (storage == null) {
            if (newBlock == Blocks.field_150350_a) {
                return false;
            }
            storage = new ExtendedBlockStorage(y >> 4 << 4, affectedWorld.field_73011_w.func_191066_m());
            blockStorage[y >> 4] = storage;
        }

        IBlockState oldState = storage.func_177485_a(localX, y & 15, localZ);
        // States are compared by reference. An unchanged cell returns false and skips the tile
        // entity step and the chunk marking.
        if (oldState == newState) {
            return false;
        }

        // When the old block carries a tile entity, the chunk is called with that position before
        // the section is overwritten.
        if (oldState.func_177230_c().hasTileEntity(oldState)) {
            chunk.func_177425_e(new BlockPos(x, y, z));
        }

        storage.func_177484_a(localX, y & 15, localZ, newState);
        // The chunk is marked after every write. Lighting for the whole area is handled later by
        // relightStructure at the end of placeInWorld.
        chunk.func_76630_e();
        return true;
    }

    /**
     * Skips fallback cells, air, and blocks that have no tile entity for their placement state.
     * For each remaining cell, the world position is passed to func_175713_t, and then a fresh
     * tile entity is created, positioned and initialised. If initialisation reports an unset type
     * field, the position goes through func_175713_t again and the new object is not added. For
     * lamp names, a torch with meta 5 is written in its place.
     */
    private void ensurePlacedTileEntities(World affectedWorld, int x, int y, int z) {
        for (int dx = 0; dx < width; ++dx) {
            for (int dy = 0; dy < height; ++dy) {
                for (int dz = 0; dz < length; ++dz) {
                    if (isUsingVanillaFallback(dx, dy, dz)) {
                        continue;
                    }

                    Block block = resolveBlock(dx, dy, dz);
                    if (block == null || block == Blocks.field_150350_a) {
                        continue;
                    }

                    IBlockState blockState = getState(dx, dy, dz, block);
                    if (!block.hasTileEntity(blockState)) {
                        continue;
                    }

                    int wx = x + dx;
                    int wy = y + dy;
                    int wz = z + dz;
                    // Cells whose world position is outside 0..255 or cannot be made available are
                    // skipped.
                    if (!ensureChunkLoaded(affectedWorld, wx, wy, wz)) {
                        continue;
                    }

                    BlockPos tilePos = new BlockPos(wx, wy, wz);
                    affectedWorld.func_175713_t(tilePos);

                    TileEntity tileEntity = block.createTileEntity(affectedWorld, blockState);
                    if (tileEntity == null) {
                        continue;
                    }

                    tileEntity.func_174878_a(tilePos);
                    // The cell's schematic name is passed along so that lamp variants receive
                    // their type number.
                    if (!initializePlacedTileEntity(tileEntity, tilePos, blockNames[dx][dy][dz])) {
                        affectedWorld.func_175713_t(tilePos);
                        if (blockNames[dx][dy][dz] != null && blockNames[dx][dy][dz].toLowerCase().contains("lamp")) {
                            setBlockFast(affectedWorld, wx, wy, wz, Blocks.field_150478_aa, 5);
                        }
                        continue;
                    }

                    // Only a tile entity that passed the type check is handed to the world.
                    affectedWorld.func_175690_a(tilePos, tileEntity);
                }
            }
        }
    }

    /**
     * Builds a small compound holding the registered id (when the class has one), the world
     * position and, for lamp names, a type number. It then passes this compound to func_145839_a
     * and logs any failure instead of throwing. "lampiron" is tested before "lamp" because it also
     * contains "lamp", so "lampiron" gets 1 and any other lamp name gets 0. The result is false
     * only when a declared "type" field is still null afterwards.
     */
    private boolean initializePlacedTileEntity(TileEntity tileEntity, BlockPos pos, String blockName) {
        NBTTagCompound initData = new NBTTagCompound();
        ResourceLocation id = TileEntity.func_190559_a(tileEntity.getClass());
        if (id != null) {
            initData.func_74778_a("id", id.toString());
        }
        initData.func_74768_a("x", pos.func_177958_n());
        initData.func_74768_a("y", pos.func_177956_o());
        initData.func_74768_a("z", pos.func_177952_p());

        // A null name becomes empty, so every substring test below is simply false.
        String name = blockName == null ? "" : blockName.toLowerCase();
        if (name.contains("lampiron")) {
            initData.func_74768_a("type", 1);
        } else if (name.contains("lamp")) {
            initData.func_74768_a("type", 0);
        }

        try {
            tileEntity.func_145839_a(initData);
        } catch (Throwable t) {
            BelvoNo.logger.warn("Failed to initialize tile entity {} at {}, {}, {}",
                    tileEntity.getClass().getName(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), t);
        }

        // This runs even when the read above failed, so a null type can still be filled in
        // reflectively.
        ensureBiblioLightType(tileEntity, name.contains("lampiron"));
        return !hasUninitializedTypeField(tileEntity);
    }

    /**
     * getDeclaredField sees only the runtime class, not its superclasses, so an inherited "type"
     * field is ignored. A null enum field gets its second constant when iron is preferred and at
     * least two constants exist; otherwise it gets the first. For a non-enum type,
     * getEnumConstants returns null and the field is left alone.
     */
    private void ensureBiblioLightType(TileEntity tileEntity, boolean preferIronLight) {
        try {
            Field typeField = tileEntity.getClass().getDeclaredField("type");
            typeField.setAccessible(true);
            if (typeField.get(tileEntity) != null) {
                return;
            }

            Object[] lightTypes = typeField.getType().getEnumConstants();
            if (lightTypes == null || lightTypes.length == 0) {
                return;
            }

            // Example: with two constants and iron preferred, index 1 is chosen; with only one
            // constant, index 0 is used even when iron is preferred.
            int selected = preferIronLight && lightTypes.length > 1 ? 1 : 0;
            typeField.set(tileEntity, lightTypes[selected]);
        } catch (NoSuchFieldException ignored) {
            // No "type" field, nothing to do.
        } catch (Throwable t) {
            BelvoNo.logger.warn("Failed to set BiblioCraft light type on {}",
                    tileEntity.getClass().getName(), t);
        }
    }

    /**
     * A class with no declared "type" field counts as initialised. Any other reflective failure
     * counts as uninitialised, which makes ensurePlacedTileEntities drop the tile entity.
     */
    private boolean hasUninitializedTypeField(TileEntity tileEntity) {
        try {
            Field typeField = tileEntity.getClass().getDeclaredField("type");
            typeField.setAccessible(true);
            return typeField.get(tileEntity) == null;
        } catch (NoSuchFieldException ignored) {
            return false;
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Heights outside 0..255 are refused outright. A position the world already reports as loaded
     * returns true at once. Otherwise the chunk is requested and the position tested again, so the
     * result shows whether that request made it available.
     */
    private boolean ensureChunkLoaded(World affectedWorld, int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return false;
        }

        BlockPos pos = new BlockPos(x, y, z);
        if (affectedWorld.func_175667_e(pos)) {
            return true;
        }

        return affectedWorld.func_72964_e(x >> 4, z >> 4) != null && affectedWorld.func_175667_e(pos);
    }

    /**
     * Requests every chunk the horizontal footprint touches, from x >> 4 to (x + width - 1) >> 4
     * and likewise on z. The arithmetic shift floors negatives: x=-3 with width 5 covers chunks -1
     * through 0. Height plays no part here.
     */
    private void preloadStructureChunks(World affectedWorld, int x, int z) {
        int minChunkX = x >> 4;
        int maxChunkX = (x + width - 1) >> 4;
        int minChunkZ = z >> 4;
        int maxChunkZ = (z + length - 1) >> 4;

        for (int cx = minChunkX; cx <= maxChunkX; ++cx) {
            for (int cz = minChunkZ; cz <= maxChunkZ; ++cz) {
                affectedWorld.func_72964_e(cx, cz);
            }
        }
    }

    /**
     * Rebuilds lighting for the structure and sends the updated chunks to
     * players watching them.
     */
    private void relightStructure(World affectedWorld, int x, int y, int z) {
        // The box reaches one block beyond the footprint on each horizontal side (x - 1 to x +
        // width) and one past the top (y + height). Y is clamped to 0..255.
        int minX = x - 1;
        int minY = Math.max(0, y);
        int minZ = z - 1;
        int maxX = x + width;
        int maxY = Math.min(255, y + height);
        int maxZ = z + length;
        int minChunkX = minX >> 4;
        int maxChunkX = maxX >> 4;
        int minChunkZ = minZ >> 4;
        int maxChunkZ = maxZ >> 4;

        for (int cx = minChunkX; cx <= maxChunkX; ++cx) {
            for (int cz = minChunkZ; cz <= maxChunkZ; ++cz) {
                // Only chunks for which the provider returns non-null are processed, so this loop
                // never requests new chunks.
                if (affectedWorld.func_72863_F().func_186026_b(cx, cz) != null) {
                    Chunk chunk = affectedWorld.func_72964_e(cx, cz);
                    chunk.func_76603_b();
                    chunk.func_76630_e();
                }
            }
        }

        // Runs between the two chunk loops, so the packets sent in the second loop carry the
        // spread values.
        spreadSkyLight(affectedWorld, minX, minY, minZ, maxX, maxY, maxZ);

        for (int cx = minChunkX; cx <= maxChunkX; ++cx) {
            for (int cz = minChunkZ; cz <= maxChunkZ; ++cz) {
                if (affectedWorld.func_72863_F().func_186026_b(cx, cz) != null) {
                    Chunk chunk = affectedWorld.func_72964_e(cx, cz);
                    chunk.func_76630_e();
                    sendChunkLightingToWatchers(affectedWorld, chunk);
                }
            }
        }

        affectedWorld.func_147458_c(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Spreads skylight from neighbouring cells into the given region, repeating
     * for at most 14 passes or until nothing changes.
     */
    private void spreadSkyLight(World affectedWorld, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Dimensions without sky light are skipped entirely. Each pass raises a cell's sky light
        // to the best of its six neighbours minus the cell's opacity, and never lowers it. Cells
        // with opacity 15 or more, or already at 14 or above, are left alone. Example: a neighbour
        // at 15 and an air cell at 5 with opacity 0 give max(5, 15 - 1) = 14. Passes end after 14
        // or after the first pass with no change.
        if (!affectedWorld.field_73011_w.func_191066_m()) {
            return;
        }

        boolean changed = true;
        for (int pass = 0; changed && pass < 14; ++pass) {
            changed = false;

            // Because the loop walks from maxY downward and writes values at once, a cell reads
            // its upper neighbour's value from this same pass. Light can therefore run down a
            // whole vertical opening in one pass.
            for (int y = maxY; y >= minY; --y) {
                for (int x = minX; x <= maxX; ++x) {
                    for (int z = minZ; z <= maxZ; ++z) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (!affectedWorld.func_175667_e(pos)) {
                            continue;
                        }

                        IBlockState state = affectedWorld.func_180495_p(pos);
                        int opacity = state.getLightOpacity(affectedWorld, pos);
                        if (opacity >= 15) {
                            continue;
                        }

                        // The floor of 1 makes light drop by at least one per step, even through
                        // fully transparent cells.
                        if (opacity < 1) {
                            opacity = 1;
                        }

                        int current = affectedWorld.func_175642_b(EnumSkyBlock.SKY, pos);
                        int next = current;

                        if (current < 14) {
                            next = Math.max(next, affectedWorld.func_175642_b(EnumSkyBlock.SKY, pos.func_177976_e()) - opacity);
                            next = Math.max(next, affectedWorld.func_175642_b(EnumSkyBlock.SKY, pos.func_177974_f()) - opacity);
                            next = Math.max(next, affectedWorld.func_175642_b(EnumSkyBlock.SKY, pos.func_177977_b()) - opacity);
                            next = Math.max(next, affectedWorld.func_175642_b(EnumSkyBlock.SKY, pos.func_177984_a()) - opacity);
                            next = Math.max(next, affectedWorld.func_175642_b(EnumSkyBlock.SKY, pos.func_177978_c()) - opacity);
                            next = Math.max(next, affectedWorld.func_175642_b(EnumSkyBlock.SKY, pos.func_177968_d()) - opacity);

                            if (next > current) {
                                affectedWorld.func_175653_a(EnumSkyBlock.SKY, pos, next);
                                changed = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing on the client side or for a world that is not a WorldServer. One packet is
     * built per chunk, and that same instance goes to every player the chunk map reports for the
     * chunk's coordinates. If building the packet fails, the failure is logged and nothing is
     * sent.
     */
    private void sendChunkLightingToWatchers(World affectedWorld, Chunk chunk) {
        if (affectedWorld.field_72995_K || !(affectedWorld instanceof WorldServer)) {
            return;
        }

        WorldServer worldServer = (WorldServer) affectedWorld;
        PlayerChunkMap playerChunkMap = worldServer.func_184164_w();
        SPacketChunkData packet;

        try {
            packet = new SPacketChunkData(chunk, 65535);
        } catch (Throwable t) {
            BelvoNo.logger.warn("Failed to send lighting packet for chunk {}, {}",
                    chunk.field_76635_g, chunk.field_76647_h, t);
            return;
        }

        for (int i = 0; i < worldServer.field_73010_i.size(); ++i) {
            EntityPlayerMP player = (EntityPlayerMP) worldServer.field_73010_i.get(i);
            if (playerChunkMap.func_72694_a(player, chunk.field_76635_g, chunk.field_76647_h)) {
                player.field_71135_a.func_147359_a(packet);
            }
        }
    }

    /**
     * Half-open ranges: valid coordinates run from 0 up to, but not including, width, height and
     * length.
     */
    private boolean inSchematicBounds(int x, int y, int z) {
        return x >= 0 && y >= 0 && z >= 0 && x < width && y < height && z < length;
    }

    /**
     * Packs the low 8 bits of x, y and z into one int, so keys stay distinct only while each
     * coordinate lies in 0..255. Example: (1, 2, 3) gives 1 + 512 + 196608 = 197121.
     */
    private Integer torchCellKey(int x, int y, int z) {
        return (x & 255) | ((y & 255) << 8) | ((z & 255) << 16);
    }

    /**
     * Support is judged only from schematic cells, never from the world, so a cell on the
     * schematic edge gets no support from terrain outside it. Slabs, ladders and torches never
     * count as support; any other block counts when its placement state passes func_185914_p.
     */
    private boolean isTorchSupportBlock(int x, int y, int z) {
        if (!inSchematicBounds(x, y, z)) {
            return false;
        }

        Block block = resolveBlock(x, y, z);
        if (block == null || block == Blocks.field_150350_a || block instanceof BlockSlab
                || block instanceof BlockLadder || block instanceof BlockTorch) {
            return false;
        }

        return getState(x, y, z, block).func_185914_p();
    }

    /**
     * Alias for getPlacementState, used wherever the state a cell will actually be placed with is
     * needed.
     */
    private IBlockState getState(int x, int y, int z, Block block) {
        return getPlacementState(x, y, z, block);
    }

    /**
     * Tests neighbours in the fixed order -x, +x, -z, +z and returns 1 to 4 for the first one that
     * gives support. It returns -1 when none does, and the earliest side wins when several walls
     * qualify.
     */
    private int wallTorchMetaAt(int x, int y, int z) {
        if (isTorchSupportBlock(x - 1, y, z)) return 1;
        if (isTorchSupportBlock(x + 1, y, z)) return 2;
        if (isTorchSupportBlock(x, y, z - 1)) return 3;
        if (isTorchSupportBlock(x, y, z + 1)) return 4;
        return -1;
    }

    private boolean isOpenForTorch(int x, int y, int z) {
        if (!inSchematicBounds(x, y, z)) {
            return false;
        }
        if (claimedTorchCells.contains(torchCellKey(x, y, z))) {
            return false;
        }

        String blockName = blockNames[x][y][z];
        if (blockName != null && blockName.toLowerCase().contains("lamp")) {
            return true;
        }

        return isSchematicAir(x, y, z);
    }

    /**
     * Searches outward by Manhattan distance from 0 to 12, trying the same level before the level
     * below at each distance. A cell qualifies when it is open (unclaimed, and either schematic
     * air or lamp-named) and has a supporting side neighbour. The first hit returns {x, y, z,
     * meta} in schematic coordinates; if nothing qualifies, the result is null.
     */
    private int[] findWallTorchCell(int x, int y, int z) {
        int[] vertical = new int[] {0, -1};

        for (int dist = 0; dist <= 12; ++dist) {
            for (int vi = 0; vi < vertical.length; ++vi) {
                int dy = vertical[vi];
                // Stepping down spends one unit of the distance, so at distance d the lower level
                // is searched on a ring of radius d - 1. At distance 0, only the same level is
                // tried.
                int rem = dist - Math.abs(dy);
                if (rem < 0) {
                    continue;
                }

                // Visits exactly the ring |dx| + |dz| = rem: for each dx, dz is -absZ and +absZ,
                // or only 0 when absZ is 0. With rem 2 the cells are (-2,0), (-1,-1), (-1,1),
                // (0,-2), (0,2), (1,-1), (1,1) and (2,0).
                for (int dx = -rem; dx <= rem; ++dx) {
                    int absZ = rem - Math.abs(dx);
                    int startDz = absZ == 0 ? 0 : -absZ;
                    int step = absZ == 0 ? 1 : absZ * 2;
                    for (int dz = startDz; dz <= absZ; dz += step) {
                        int cx = x + dx;
                        int cy = y + dy;
                        int cz = z + dz;

                        if (!isOpenForTorch(cx, cy, cz)) continue;

                        int meta = wallTorchMetaAt(cx, cy, cz);
                        if (meta > 0) {
                            return new int[] {cx, cy, cz, meta};
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * The found cell is claimed before the write, so later fallback torches in the same pass look
     * elsewhere. Nothing is placed when no cell qualifies, and if the chunk cannot be made
     * available the cell stays unclaimed.
     */
    private void placeWallTorch(World affectedWorld, int x, int y, int z, int dx, int dy, int dz) {
        int[] target = findWallTorchCell(dx, dy, dz);
        if (target == null) {
            return; // no adjacent supporting wall found — don't render a floating torch
        }

        int wx = x + target[0];
        int wy = y + target[1];
        int wz = z + target[2];

        if (!ensureChunkLoaded(affectedWorld, wx, wy, wz)) {
            return;
        }

        claimedTorchCells.add(torchCellKey(target[0], target[1], target[2]));
        setBlockFast(affectedWorld, wx, wy, wz, Blocks.field_150478_aa, target[3]);
    }

    /**
     * Tests +z, -z, +x, -x in that order and returns 2, 3, 4 or 5. With no support at all it still
     * returns 2.
     */
    private int ladderMetaAt(int x, int y, int z) {
        if (isTorchSupportBlock(x, y, z + 1)) return 2;
        if (isTorchSupportBlock(x, y, z - 1)) return 3;
        if (isTorchSupportBlock(x + 1, y, z)) return 4;
        if (isTorchSupportBlock(x - 1, y, z)) return 5;
        return 2;
    }

    /**
     * Always writes the vanilla ladder block with meta from ladderMetaAt, whatever block the cell
     * itself resolves to.
     */
    private void placeLadderAt(World affectedWorld, int x, int y, int z, int dx, int dy, int dz) {
        int wx = x + dx;
        int wy = y + dy;
        int wz = z + dz;
        if (!ensureChunkLoaded(affectedWorld, wx, wy, wz)) {
            return;
        }
        setBlockFast(affectedWorld, wx, wy, wz, Blocks.field_150468_ap, ladderMetaAt(dx, dy, dz));
    }

    /**
     * Handles fallback cells whose lower-cased name contains "leapinglily" once underscores are
     * removed, so "leaping_lily" matches. A ladder is placed at each such cell and continued
     * upward through schematic air. The column stops at the first ladder-named or non-air cell, or
     * at the schematic top.
     */
    private void placeFallbackLadderColumns(World affectedWorld, int x, int y, int z) {
        for (int dx = 0; dx < width; ++dx) {
            for (int dy = 0; dy < height; ++dy) {
                for (int dz = 0; dz < length; ++dz) {
                    String blockName = blockNames[dx][dy][dz];
                    if (blockName == null || !blockName.toLowerCase().replace("_", "").contains("leapinglily")) {
                        continue;
                    }
                    if (!isUsingVanillaFallback(dx, dy, dz)) {
                        continue;
                    }

                    placeLadderAt(affectedWorld, x, y, z, dx, dy, dz);
                    for (int ny = dy + 1; ny < height; ++ny) {
                        String aboveName = blockNames[dx][ny][dz];
                        if ((aboveName != null && aboveName.toLowerCase().contains("ladder"))
                                || !isSchematicAir(dx, ny, dz)) {
                            break;
                        }
                        placeLadderAt(affectedWorld, x, y, z, dx, ny, dz);
                    }
                }
            }
        }
    }

    /**
     * Out-of-range coordinates give air instead of an exception; in range, resolution is the same
     * as for placement.
     */
    public Block getBlock(int x, int y, int z) {
        if (x < 0 || y < 0 || z < 0 || x >= width || y >= height || z >= length) {
            return Blocks.field_150350_a;
        }
        return resolveBlock(x, y, z);
    }

    /**
     * Returns the raw file metadata, not the adjusted placement meta, and 0 outside the bounds.
     */
    public int getBlockMeta(int x, int y, int z) {
        if (x < 0 || y < 0 || z < 0 || x >= width || y >= height || z >= length) {
            return 0;
        }
        return meta[x][y][z];
    }

    public boolean hasTileEntity(int x, int y, int z) {
        return getTileEntityTag(x, y, z) != null;
    }

    /**
     * Null when no tag stored in the file matches the cell's coordinates.
     */
    public NBTTagCompound getTileEntityNBT(int x, int y, int z) {
        NBTTagCompound tag = getTileEntityTag(x, y, z);
        return tag == null ? null : tag.func_74737_b();
    }

    /**
     * Scans the whole list on every call, and when several tags share a position the first one
     * wins. Tag coordinates are compared directly with schematic-relative coordinates.
     */
    private NBTTagCompound getTileEntityTag(int x, int y, int z) {
        if (tileEntities == null) {
            return null;
        }

        for (int i = 0; i < tileEntities.func_74745_c(); ++i) {
            NBTTagCompound tag = tileEntities.func_150305_b(i);
            if (tag.func_74762_e("x") == x && tag.func_74762_e("y") == y && tag.func_74762_e("z") == z) {
                return tag;
            }
        }

        return null;
    }

    /**
     * True only when a fallback is registered for this schematic and name and the name itself does
     * not resolve. A name that resolves directly never uses its fallback, even when one exists.
     */
    private boolean isUsingVanillaFallback(int x, int y, int z) {
        String blockName = blockNames[x][y][z];
        if (blockName == null || SchematicFallbacks.getVanillaFallback(name, blockName) == null) {
            return false;
        }
        return resolveBlockByName(blockName) == null;
    }

    /**
     * Cells that do not use a fallback keep their file meta. Fallback cells aimed at a ladder take
     * ladderMetaAt; other fallback cells take the registered fallback meta when one exists. Slab
     * names then get bit 8 when isTopSlab says so or, with no fallback meta, when the file meta
     * already had it. Example: fallback meta 2 on a top slab gives 10, while file meta 9 with no
     * fallback meta stays 9.
     */
    private int getPlacementMeta(int x, int y, int z) {
        int placementMeta = meta[x][y][z];
        if (!isUsingVanillaFallback(x, y, z)) {
            return placementMeta;
        }

        String blockName = blockNames[x][y][z];
        String fallbackName = SchematicFallbacks.getVanillaFallback(name, blockName);
        if (fallbackName != null && fallbackName.toLowerCase().contains("ladder")) {
            return ladderMetaAt(x, y, z);
        }

        Integer fallbackMeta = SchematicFallbacks.getVanillaFallbackMeta(name, blockName);
        if (fallbackMeta != null) {
            placementMeta = fallbackMeta;
        }

        if (blockName != null && blockName.toLowerCase().contains("slab")) {
            if ((isTopSlab(x, y, z) || (fallbackMeta == null && (meta[x][y][z] & 8) != 0))) {
                placementMeta |= 8;
            }
        }

        return placementMeta & 0x0F;
    }

    /**
     * Cells that are not ladder-like simply get the block's state for their placement meta. A
     * ladder-like cell turns its meta into a facing and swaps to the ladderMetaAt facing when that
     * side lacks support. It then sets a facing or direction property. If the result does not hold
     * that facing, the state is rebuilt from block.func_176203_a of facing.func_176736_b() and the
     * facing is applied once more.
     */
    private IBlockState getPlacementState(int x, int y, int z, Block block) {
        int placementMeta = getPlacementMeta(x, y, z);
        IBlockState state = block.func_176203_a(placementMeta);
        if (!isLadderLike(x, y, z, block)) {
            return state;
        }

        EnumFacing facing = facingFromVanillaLadderMeta(placementMeta);
        if (!hasSupportForLadderFacing(x, y, z, facing)) {
            facing = facingFromVanillaLadderMeta(ladderMetaAt(x, y, z));
        }

        IBlockState oriented = applyFacing(state, facing);
        if (stateHasFacing(oriented, facing)) {
            return oriented;
        }

        return applyFacing(block.func_176203_a(facing.func_176736_b()), facing);
    }

    private boolean isLadderLike(int x, int y, int z, Block block) {
        if (block instanceof BlockLadder) {
            return true;
        }

        String blockName = blockNames[x][y][z];
        return blockName != null && blockName.toLowerCase().contains("ladder");
    }

    /**
     * Meta 2 and any unlisted value map to NORTH, in line with ladderMetaAt's default of 2.
     */
    private EnumFacing facingFromVanillaLadderMeta(int meta) {
        switch (meta) {
            case 3: return EnumFacing.SOUTH;
            case 4: return EnumFacing.WEST;
            case 5: return EnumFacing.EAST;
            default: return EnumFacing.NORTH;
        }
    }

    /**
     * Sets the first property named "facing" or "direction" whose value class is EnumFacing and
     * whose allowed values include the facing. Otherwise the state comes back unchanged, which
     * stateHasFacing then detects.
     */
    private IBlockState applyFacing(IBlockState state, EnumFacing facing) {
        for (IProperty property : state.func_177227_a()) {
            if (("facing".equals(property.func_177701_a()) || "direction".equals(property.func_177701_a()))
                    && property.func_177699_b() == EnumFacing.class && property.func_177700_c().contains(facing)) {
                return state.func_177226_a(property, facing);
            }
        }
        return state;
    }

    private boolean stateHasFacing(IBlockState state, EnumFacing facing) {
        for (IProperty property : state.func_177227_a()) {
            if (("facing".equals(property.func_177701_a()) || "direction".equals(property.func_177701_a()))
                    && facing.equals(state.func_177229_b(property))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The support cell is one step against the facing's horizontal offsets, judged by the same
     * rule as torch support.
     */
    private boolean hasSupportForLadderFacing(int x, int y, int z, EnumFacing facing) {
        return isTorchSupportBlock(x - facing.func_82601_c(), y, z - facing.func_82599_e());
    }

    /**
     * Fragile cells are left out of neighbour updates and are written a second time by
     * restoreFragileBlocks.
     */
    private boolean isFragileBlock(int x, int y, int z, Block block) {
        if (block instanceof BlockLadder || block instanceof BlockLilyPad
                || block instanceof BlockBush || block instanceof BlockTorch) {
            return true;
        }

        String blockName = blockNames[x][y][z];
        if (blockName == null) {
            return false;
        }

        String name = blockName.toLowerCase();
        return name.contains("ladder")
                || name.contains("lily")
                || name.contains("torch")
                || name.contains("lamp");
    }

    /**
     * For each loaded cell that is not fragile, the block now in the world notifies its six
     * neighbours, except neighbours inside the schematic that are fragile. Neighbours outside the
     * schematic are notified whenever they are loaded, so surrounding terrain also receives the
     * updates.
     */
    private void notifyPlacedBlocks(World affectedWorld, int x, int y, int z) {
        for (int dx = 0; dx < width; ++dx) {
            for (int dy = 0; dy < height; ++dy) {
                for (int dz = 0; dz < length; ++dz) {
                    BlockPos pos = new BlockPos(x + dx, y + dy, z + dz);
                    if (!affectedWorld.func_175667_e(pos)) {
                        continue;
                    }

                    Block placedBlock = resolveBlock(dx, dy, dz);
                    // Fragile cells are skipped as sources here, as well as being skipped as
                    // targets below.
                    if (placedBlock != null && isFragileBlock(dx, dy, dz, placedBlock)) {
                        continue;
                    }

                    IBlockState state = affectedWorld.func_180495_p(pos);
                    Block actualBlock = state.func_177230_c();
                    for (EnumFacing facing : EnumFacing.field_82609_l) {
                        BlockPos neighborPos = pos.func_177972_a(facing);
                        int neighborX = neighborPos.func_177958_n() - x;
                        int neighborY = neighborPos.func_177956_o() - y;
                        int neighborZ = neighborPos.func_177952_p() - z;
                        if (inSchematicBounds(neighborX, neighborY, neighborZ)) {
                            Block schematicNeighbor = resolveBlock(neighborX, neighborY, neighborZ);
                            if (schematicNeighbor != null && isFragileBlock(neighborX, neighborY, neighborZ, schematicNeighbor)) {
                                continue;
                            }
                        }
                        if (affectedWorld.func_175667_e(neighborPos)) {
                            affectedWorld.func_180495_p(neighborPos).func_189546_a(affectedWorld, neighborPos, actualBlock, pos);
                        }
                    }
                }
            }
        }
    }

    /**
     * Goes through placeBlockAt, so fallback torches run the wall search again and air-named cells
     * are never revisited.
     */
    private void restoreFragileBlocks(World affectedWorld, int x, int y, int z) {
        for (int dx = 0; dx < width; ++dx) {
            for (int dy = 0; dy < height; ++dy) {
                for (int dz = 0; dz < length; ++dz) {
                    Block block = resolveBlock(dx, dy, dz);
                    if (block == null || block == Blocks.field_150350_a || !isFragileBlock(dx, dy, dz, block)) {
                        continue;
                    }

                    placeBlockAt(affectedWorld, x, y, z, dx, dy, dz, block);
                }
            }
        }
    }

    private boolean isSchematicOpaque(int x, int y, int z) {
        // Cells outside the schematic count as not opaque, so the top and bottom edges look open
        // to isTopSlab.
        if (!inSchematicBounds(x, y, z)) {
            return false;
        }
        Block block = resolveBlock(x, y, z);
        // The file meta state, not the placement state: a fallback slab's placement state asks
        // isTopSlab, which asks this for the cells above and below.
        return block != null && block != Blocks.field_150350_a && block.func_176203_a(meta[x][y][z]).func_185914_p();
    }

    /**
     * Decides in this order: a "slab_top" name, then a tile entity tag holding "top" or "bottom",
     * then the neighbouring cells. By neighbours, a slab is top only when the cell above is opaque
     * and the cell below is open. The schematic top counts as open above and y 0 counts as open
     * below. Example: stone above and air below gives top; stone both above and below gives
     * bottom.
     */
    private boolean isTopSlab(int x, int y, int z) {
        String blockName = blockNames[x][y][z];
        if (blockName != null && blockName.toLowerCase().contains("slab_top")) {
            return true;
        }

        NBTTagCompound tag = getTileEntityTag(x, y, z);
        if (tag != null) {
            if (tag.func_74764_b("top")) return true;
            if (tag.func_74764_b("bottom")) return false;
        }

        boolean openAbove = y + 1 >= height || !isSchematicOpaque(x, y + 1, z);
        boolean openBelow = y <= 0 || !isSchematicOpaque(x, y - 1, z);
        return !openAbove && openBelow;
    }

    /**
     * Order matters. Claims are reset and chunks loaded first. Then come solid blocks and air
     * clearing, then fixtures that need a host, ladders, tile entities, neighbour updates, fragile
     * blocks again with the claims reset, and lighting. Chests are filled last, once their tile
     * entities exist.
     */
    public void placeInWorld(World affectedWorld, int x, int y, int z, Random rand, ChestPopulator chestPopulator) {
        // Dropping claims left over from an earlier call keeps them from blocking torch cells in
        // this one.
        claimedTorchCells.clear();
        preloadStructureChunks(affectedWorld, x, z);

        // First pass: every cell that is not deferred. Null is treated as air, so air clearing
        // also applies to unresolved cells.
        for (int dx = 0; dx < width; ++dx) {
            for (int dy = 0; dy < height; ++dy) {
                for (int dz = 0; dz < length; ++dz) {
                    Block block = resolveBlock(dx, dy, dz);
                    if (block == null) {
                        block = Blocks.field_150350_a;
                    }

                    if (block != Blocks.field_150350_a && requiresDeferredPlacement(dx, dy, dz, block)) {
                        continue;
                    }

                    placeBlockAt(affectedWorld, x, y, z, dx, dy, dz, block);
                }
            }
        }

        // Place support blocks first, then do a second pass for fixtures that
        // require a host block when they are set.
        for (int dx = 0; dx < width; ++dx) {
            for (int dy = 0; dy < height; ++dy) {
                for (int dz = 0; dz < length; ++dz) {
                    Block block = resolveBlock(dx, dy, dz);
                    if (block == null || block == Blocks.field_150350_a || !requiresDeferredPlacement(dx, dy, dz, block)) {
                        continue;
                    }

                    placeBlockAt(affectedWorld, x, y, z, dx, dy, dz, block);
                }
            }
        }

        placeFallbackLadderColumns(affectedWorld, x, y, z);
        ensurePlacedTileEntities(affectedWorld, x, y, z);
        notifyPlacedBlocks(affectedWorld, x, y, z);
        claimedTorchCells.clear();
        restoreFragileBlocks(affectedWorld, x, y, z);
        relightStructure(affectedWorld, x, y, z);

        // Reads the world rather than the schematic, so any chest standing in the box with a
        // TileEntityChest is filled, even one the schematic left in place. Example: a chest at dy
        // 3 gets meta[dx][2][dz] as its colour, and a chest at dy 0 gets 0.
        if (chestPopulator != null) {
            for (int dx = 0; dx < width; ++dx) {
                for (int dy = 0; dy < height; ++dy) {
                    for (int dz = 0; dz < length; ++dz) {
                        BlockPos pos = new BlockPos(x + dx, y + dy, z + dz);
                        IBlockState state = affectedWorld.func_180495_p(pos);
                        if (state.func_177230_c() == Blocks.field_150486_ae) {
                            TileEntity te = affectedWorld.func_175625_s(pos);
                            if (te instanceof TileEntityChest) {
                                int color = dy > 0 ? meta[dx][dy - 1][dz] : 0;
                                chestPopulator.populate((TileEntityChest) te, rand, color);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive; matches bare "air" and any name ending in ":air".
     */
    private boolean isAirBlockName(String blockName) {
        if (blockName == null || blockName.isEmpty()) {
            return false;
        }

        String name = blockName.toLowerCase();
        return name.equals("air") || name.equals("minecraft:air") || name.endsWith(":air");
    }

    /**
     * Remaps the name again, tries the game's name lookup, and then tries the Forge block registry
     * only when the key is present. It returns null rather than a default block.
     */
    private Block resolveBlockByName(String blockName) {
        if (blockName == null || blockName.isEmpty()) {
            return null;
        }

        blockName = SchematicFallbacks.remapBlockName(blockName);
        Block block = Block.func_149684_b(blockName);
        if (block != null) {
            return block;
        }

        ResourceLocation loc = new ResourceLocation(blockName);
        if (ForgeRegistries.BLOCKS.containsKey(loc)) {
            return ForgeRegistries.BLOCKS.getValue(loc);
        }
        return null;
    }

    /**
     * Named cells resolve in order: an air name, then the name itself, then the schematic's
     * fallback name, which may itself be air. A name that resolves none of these ways becomes
     * stone, and it is warned about once per name across all instances.
     */
    private Block resolveBlock(int x, int y, int z) {
        String blockName = blockNames[x][y][z];
        if (blockName != null && !blockName.isEmpty()) {
            if (isAirBlockName(blockName)) {
                return Blocks.field_150350_a;
            }

            Block block = resolveBlockByName(blockName);
            if (block != null) {
                return block;
            }

            String fallbackName = SchematicFallbacks.getVanillaFallback(name, blockName);
            if (fallbackName != null) {
                if (isAirBlockName(fallbackName)) {
                    return Blocks.field_150350_a;
                }
                block = resolveBlockByName(fallbackName);
                if (block != null) {
                    return block;
                }
            }

            if (!WARNED_BLOCK_NAMES.contains(blockName)) {
                WARNED_BLOCK_NAMES.add(blockName);
                BelvoNo.logger.warn(
                    "Could not resolve block name '{}', using stone instead of numeric id {}",
                    blockName, blocks[x][y][z]);
            }
            return Blocks.field_150348_b;
        }

        // When the file carried BlockNames, a cell without a name is treated as air rather than by
        // its numeric id.
        if (hasBlockNames) {
            return Blocks.field_150350_a;
        }

        // Only files without names reach the numeric id, and an id with no block becomes air.
        Block block = Block.func_149729_e(blocks[x][y][z]);
        return block != null ? block : Blocks.field_150350_a;
    }

    /**
     * Static and never cleared, so each unresolved name is logged only once for as long as the
     * class stays loaded.
     */
    private static final Set<String> WARNED_BLOCK_NAMES = new HashSet<>();

    /**
     * This set is cleared at the start of every placeInWorld and again before its fragile blocks are
     * restored, so the restore pass finds the same cells. It is keyed by torchCellKey.
     */
    private final Set<Integer> claimedTorchCells = new HashSet<>();
}
