/*
 * Starts the mod and replaces its schematics with one small structure, then runs the registered
 * generator for chosen chunks. It checks where the structure lands, that its chest is filled, that
 * a nearby chunk is refused for distance, and that a dimension outside the allowed list is left
 * alone. Both tests share the overworld and the static structures map.
 */
package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Generation through the generator that preInit registers, as the example runs it. */
public class YoutuberWorldGenTest {
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static WorldServer overworld;

    @BeforeClass
    public static void start() throws IOException {
        Fixtures.preInit(dir.getRoot(), Side.SERVER);
        // Set after preInit, because preInit reads the config and would overwrite an earlier
        // value.
        YoutuberConfig.ODDS = 1;
        // A stone floor with a chest on black wool in its middle.
        Fixtures.Cells cells = new Fixtures.Cells(3, 2, 3);
        for (int x = 0; x < 3; ++x) {
            for (int z = 0; z < 3; ++z) {
                cells.set(x, 0, z, "minecraft:stone", 0);
            }
        }
        // Removes the schematics loaded by preInit so that the generator can only pick this one.
        BelvoNo.schematics.clear();
        // The chest sits above black wool, metadata 15, at the middle of the 3x3 floor.
        BelvoNo.schematics.add(cells.set(1, 0, 1, "minecraft:wool", 15).set(1, 1, 1, "minecraft:chest", 0).load("Statue"));
        overworld = Fixtures.overworld(dir.getRoot());
    }

    private static void generate(World world, int chunkX, int chunkZ) {
        ChunkProviderServer chunks = (ChunkProviderServer) world.func_72863_F();
        // The same call ExampleServer and BelvoNoTest use to run every registered generator for
        // one chunk.
        GameRegistry.generateWorld(chunkX, chunkZ, world, chunks.chunkGenerator, chunks);
    }

    @Test
    public void placesOneStructurePerEligibleChunkAndFillsItsChests() {
        // Chunk 2, 3 has its corner block at 32, 48.
        generate(overworld, 2, 3);

        // On the ground, whose grass top is at y 63, at the chunk's corner.
        assertSame(Block.func_149684_b("stone"), overworld.func_180495_p(new BlockPos(32, 63, 48)).func_177230_c());
        // Stone at y 63 means the floor's bottom layer takes the place of the grass top.
        List<Coordinate> placed = YoutuberWorldGen.structures.get(0);
        assertEquals(1, placed.size());
        assertEquals(32, placed.get(0).getX());
        assertEquals(63, placed.get(0).getY());
        assertEquals(48, placed.get(0).getZ());

        // The chest cell 1, 1, 1 lands at the corner 32, 63, 48 plus one on each axis.
        TileEntityChest chest = (TileEntityChest) overworld.func_175625_s(new BlockPos(33, 64, 49));
        int filled = 0;
        // Counts the non-empty slots; at least one is expected, but no exact amount.
        for (int slot = 0; slot < chest.func_70302_i_(); ++slot) {
            filled += chest.func_70301_a(slot).func_190926_b() ? 0 : 1;
        }
        assertTrue(filled > 0);

        // Chunk 3, 3 lies 16 blocks away, closer than the minimum distance.
        generate(overworld, 3, 3);
        // Using Coordinate.distanceToChunk, dx = 48 - 32 = 16 and dz = 0, so the distance is 16,
        // below the 200 written by default. The chunk stays grass and no coordinate is added.
        assertEquals(1, YoutuberWorldGen.structures.get(0).size());
        assertSame(Block.func_149684_b("grass"), overworld.func_180495_p(new BlockPos(48, 63, 48)).func_177230_c());
    }

    @Test
    public void leavesDimensionsThatAreNotAllowedAlone() {
        // A world for dimension -1, which is not allowed under the config that preInit writes
        // here.
        WorldServer nether = new WorldServer(FMLCommonHandler.instance().getMinecraftServerInstance(), new File(dir.getRoot(), "DIM-1"), -1, 1L);

        generate(nether, 40, 40);

        assertSame(Block.func_149684_b("grass"), nether.func_180495_p(new BlockPos(640, 63, 640)).func_177230_c());
        // Not even an empty list is expected for dimension -1.
        assertNull(YoutuberWorldGen.structures.get(-1));
    }
}
