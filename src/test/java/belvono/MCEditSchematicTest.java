package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

import org.apache.logging.log4j.LogManager;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MCEditSchematicTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void logger() {
        BelvoNo.logger = LogManager.getLogger(BelvoNo.MODID);
    }

    @Test
    public void numericIdsTakeTheirHighBitsFromAddBlocks() throws IOException {
        // Three stone cells; AddBlocks 0x10 covers the first two only and lifts the second to 257.
        MCEditSchematic schematic = Fixtures.load("numbers", Fixtures.alpha(3, 1, 1)
            .putByteArray("Blocks", new byte[] {1, 1, 1})
            .putByteArray("Data", new byte[] {0x1F, 0, 0})
            .putByteArray("AddBlocks", new byte[] {0x10})
            .build());

        assertSame(Blocks.field_150348_b, schematic.getBlock(0, 0, 0));
        assertSame(Blocks.field_150350_a, schematic.getBlock(1, 0, 0));
        assertSame(Blocks.field_150348_b, schematic.getBlock(2, 0, 0));
        assertEquals(15, schematic.getBlockMeta(0, 0, 0));
        assertSame(Blocks.field_150350_a, schematic.getBlock(3, 0, 0));
    }

    @Test
    public void blockNamesResolveThroughAliasesAndTheStructuresFallbacks() throws IOException {
        // Numeric ids say stone everywhere; with BlockNames they are not used at all.
        MCEditSchematic schematic = Fixtures.load("PopularMMOs", Fixtures.alpha(4, 1, 1)
            .putByteArray("Blocks", new byte[] {1, 1, 1, 1})
            .putByteArray("BlockNames", "minecraft:glass, Chisel:Marble_Pillar,mystery:block".getBytes("UTF-8"))
            .build());

        assertSame(Block.func_149684_b("glass"), schematic.getBlock(0, 0, 0));
        assertSame(Block.func_149684_b("quartz_block"), schematic.getBlock(1, 0, 0));
        assertSame(Blocks.field_150348_b, schematic.getBlock(2, 0, 0));
        assertSame(Blocks.field_150350_a, schematic.getBlock(3, 0, 0));
        assertTrue(MCEditSchematic.modsRequired.contains("chisel"));
        // The same alias in a structure without that fallback is unknown, so stone.
        assertSame(Blocks.field_150348_b, Fixtures.load("Stampy", Fixtures.alpha(1, 1, 1)
            .putByteArray("BlockNames", "chisel:marble_pillar".getBytes("UTF-8")).build()).getBlock(0, 0, 0));
    }

    @Test(expected = IOException.class)
    public void refusesSchematicsThatAreNotAlpha() throws IOException {
        Fixtures.load("classic", Fixtures.alpha(1, 1, 1).putString("Materials", "Classic").build());
    }

    @Test
    public void placesBlocksFixturesAndChestsIntoTheWorld() throws IOException {
        MCEditSchematic schematic = new Fixtures.Cells(4, 3, 3)
            // Column x 0, z 0: stone, air, stone. Column x 3, z 0 is air all the way up.
            .set(0, 0, 0, "minecraft:stone", 0)
            .set(0, 2, 0, "minecraft:stone", 0)
            // A lamp with a torch fallback beside a wall at x 0.
            .set(0, 1, 2, "minecraft:stone", 0)
            .set(1, 1, 2, "bibliocraft:lampiron", 0)
            // A ladder saved facing south, whose only support is at x + 1.
            .set(1, 1, 1, "minecraft:ladder", 3)
            .set(2, 1, 1, "minecraft:stone", 0)
            // A chest on red wool.
            .set(2, 0, 2, "minecraft:wool", 14)
            .set(2, 1, 2, "minecraft:chest", 0)
            // Two stacked slabs with a vanilla fallback: each asks whether the other is opaque.
            .set(3, 0, 2, "railcraft:quarried_slab", 0)
            .set(3, 1, 2, "railcraft:quarried_slab", 0)
            .load("PopularMMOs");
        WorldServer world = Fixtures.overworld(dir.getRoot());
        IBlockState belowLamp = world.func_180495_p(new BlockPos(1, 61, 2));
        final List<Integer> colors = new ArrayList<Integer>();

        // Placed 2 deep into the ground, whose grass top is at y 63.
        schematic.placeInWorld(world, 0, 61, 0, new Random(1), new MCEditSchematic.ChestPopulator() {
            @Override
            public void populate(TileEntityChest chest, Random rand, int color) {
                colors.add(color);
            }
        });

        assertSame(Blocks.field_150350_a, world.func_180495_p(new BlockPos(0, 62, 0)).func_177230_c());
        assertSame(Block.func_149684_b("dirt"), world.func_180495_p(new BlockPos(3, 62, 0)).func_177230_c());
        assertSame(Block.func_149684_b("grass"), world.func_180495_p(new BlockPos(3, 63, 0)).func_177230_c());

        IBlockState torch = world.func_180495_p(new BlockPos(1, 62, 2));
        assertSame(Blocks.field_150478_aa, torch.func_177230_c());
        assertEquals(EnumFacing.EAST, torch.func_177229_b(BlockTorch.FACING));
        // The one lamp gives one torch: the cell below it is not taken by a second.
        assertSame(belowLamp, world.func_180495_p(new BlockPos(1, 61, 2)));

        IBlockState ladder = world.func_180495_p(new BlockPos(1, 62, 1));
        assertSame(Blocks.field_150468_ap, ladder.func_177230_c());
        assertEquals(EnumFacing.WEST, ladder.func_177229_b(BlockLadder.FACING));

        IBlockState slab = Block.func_149684_b("stone_slab").func_176223_P();
        assertSame(slab, world.func_180495_p(new BlockPos(3, 61, 2)));
        assertSame(slab, world.func_180495_p(new BlockPos(3, 62, 2)));

        BlockPos chest = new BlockPos(2, 62, 2);
        assertSame(Blocks.field_150486_ae, world.func_180495_p(chest).func_177230_c());
        assertTrue(world.func_175625_s(chest) instanceof TileEntityChest);
        assertEquals(1, colors.size());
        assertEquals(14, (int) colors.get(0));
    }
}
