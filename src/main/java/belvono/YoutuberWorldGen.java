/*
 * Places one randomly chosen loaded schematic in qualifying chunks during world generation and
 * fills its chests with loot. generate filters by side, nesting depth, configured dimensions, an
 * empty schematic list, distance to structures already recorded for the dimension, and a random
 * roll. It then takes the ground height at the footprint centre, places the schematic, and records
 * the origin in the shared per-dimension structures map. Chests are filled through the
 * ChestPopulator callback, which mixes fixed item rolls, config-driven loot-table rolls and recipe
 * items according to the chest's color value.
 */
package belvono;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.IWorldGenerator;

public class YoutuberWorldGen implements IWorldGenerator {
    /**
     * <DIMENSION,<COORDINATE,LIST >>
     */
    public static Map<Integer,Map<Coordinate, List>> toBeSpawned = new ConcurrentHashMap<Integer, Map<Coordinate, List>>();
    /**
     * <DIMENSION,LIST of COORDINATES>
     */
    public static Map<Integer, List<Coordinate>> structures = new ConcurrentHashMap<Integer, List<Coordinate>>();
    /**
     * Raised before a placement and lowered in finally, so a call that throws still releases its
     * level; generate proceeds only while this is at most GENERATING_STACK_LIMIT, allowing depths
     * 0 through 5.
     */
    private int currentlyGenerating = 0;
    private static final int GENERATING_STACK_LIMIT = 5;

    /**
     * Resolved by reflection on the first chest fill; checkedMoney makes that a single attempt, so
     * a failed lookup leaves money null and money stacks are never added.
     */
    Item money;
    boolean checkedMoney = false;

    private static boolean isAir(Block block) {
        return block == null || block == Blocks.field_150350_a;
    }

    private static int getTopSolidY(World world, int worldX, int worldZ) {
        Chunk chunk = world.func_175726_f(new BlockPos(worldX, 0, worldZ));
        // & 15 keeps the low four bits, giving the in-chunk column even for negative coordinates:
        // worldX -1 gives 15, worldX 37 gives 5.
        int localX = worldX & 15;
        int localZ = worldZ & 15;

        int y = chunk.func_76611_b(localX, localZ);
        Block block = chunk.func_186032_a(localX, y, localZ).func_177230_c();

        // Climbs to the first air block, capped at y 255, in case the stored column height lies
        // inside solid blocks.
        while (!isAir(block) && y < 255) {
            y++;
            block = chunk.func_186032_a(localX, y, localZ).func_177230_c();
        }

        // Then descends through air, cactus, logs, leaves and flowers, so a tree or plant is
        // looked through to the ground beneath; the y > 1 bound stops the scan at 1.
        while ((isAir(block) || block instanceof BlockCactus
                || block instanceof BlockLog
                || block instanceof BlockLeaves
                || block instanceof BlockFlower)
                && y > 1) {
            y--;
            block = chunk.func_186032_a(localX, y, localZ).func_177230_c();
        }

        return y;
    }

    /**
     * Samples only the footprint centre; with integer halving, width 9 and length 12 give an
     * anchor at baseX+4, baseZ+6.
     */
    private static int findStructureBaseY(World world, int baseX, int baseZ, MCEditSchematic schematic) {
        int anchorX = baseX + schematic.width / 2;
        int anchorZ = baseZ + schematic.length / 2;
        return getTopSolidY(world, anchorX, anchorZ);
    }


    /**
     * A null or empty list never blocks; otherwise any recorded coordinate with distanceToChunk
     * below MINSTRUCTUREDISTANCE blocks this chunk.
     */
    private static boolean isTooCloseToExistingStructure(List<Coordinate> structureList, int chunkX, int chunkZ) {
        if (structureList == null || structureList.isEmpty()) {
            return false;
        }

        for (Coordinate coord : structureList) {
            if (coord.distanceToChunk(chunkX, chunkZ) < YoutuberConfig.MINSTRUCTUREDISTANCE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list returned is the one stored in structures, so coordinates added to it are kept per
     * dimension.
     */
    private static List<Coordinate> getStructureList(int dimensionId) {
        if (!structures.containsKey(dimensionId)) {
            structures.put(dimensionId, new ArrayList<Coordinate>());
        }
        return structures.get(dimensionId);
    }

    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        // These early returns come before the counter is raised, so they need no matching
        // decrement.
        if (!FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            return;
        }

        if (currentlyGenerating > GENERATING_STACK_LIMIT) {
            return;
        }

        int dim = world.field_73011_w.getDimension();
        if (!YoutuberConfig.GENERATEALL && !YoutuberConfig.DIMLIST.contains(dim)) {
            return;
        }

        if (BelvoNo.schematics.isEmpty()) {
            return;
        }

        currentlyGenerating++;
        try {
            List<Coordinate> structureList = getStructureList(dim);
            if (isTooCloseToExistingStructure(structureList, chunkX, chunkZ)) {
                return;
            }

            // nextDouble lies in [0,1): ODDS 0.02 lets about 2 in 100 remaining chunks through, 0
            // blocks all, and 1 or more lets all through.
            if (random.nextDouble() >= YoutuberConfig.ODDS) {
                return;
            }

            MCEditSchematic schematic = BelvoNo.schematics.get(random.nextInt(BelvoNo.schematics.size()));
            if (schematic == null || schematic.width <= 0 || schematic.length <= 0 || schematic.height <= 0) {
                return;
            }

            // Chunk coordinates times 16 give the chunk's minimum block corner: chunk -3 starts at
            // block -48.
            int baseX = chunkX * 16;
            int baseZ = chunkZ * 16;
            int baseY = findStructureBaseY(world, baseX, baseZ, schematic);

            schematic.placeInWorld(world, baseX, baseY, baseZ, random, new MCEditSchematic.ChestPopulator() {
                @Override
                public void populate(TileEntityChest chest, Random rand, int color) {
                    YoutuberWorldGen.this.populateChest(chest, rand, color);
                }
            });

            // Recorded only after placeInWorld returns normally, so a failed placement reserves no
            // space for later distance checks.
            structureList.add(new Coordinate(baseX, baseY, baseZ));
            BelvoNo.logger.info("Placed YouTuber structure {} ({}x{}x{}) at {}, {}, {}.", schematic.name, schematic.width, schematic.length, schematic.height, baseX, baseY, baseZ);
        } catch (Throwable ex) {
            // Any Throwable is logged and swallowed so chunk generation continues.
            BelvoNo.logger.error("Failed to spawn YouTuber structure in chunk " + chunkX + "," + chunkZ, ex);
        } finally {
            currentlyGenerating--;
        }
    }
    private void populateChest(TileEntityChest chestTE, Random random, int color) {
        if (chestTE == null) {
            return;
        }

        if (money == null && !checkedMoney) {
            checkedMoney = true;
            try {
                money = (Item) Class.forName("supercat765.Youtubers.YTItems").getField("Money").get(null);
            } catch (Throwable ex) {}
        }

        // From 1 to 10 money rolls, each a stack of 1 to 8 with damage 0 to 3; all are skipped
        // while money is null.
        int count = random.nextInt(10) + 1;
        for (int i = 0; i < count; i++) {
            if (money != null) {
                chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(money, random.nextInt(8) + 1, random.nextInt(4)));
            }
        }

        // Four fixed stacks each have their own chance: 1 in 7 (1 to 18 items), 1 in 10 (1 to 5),
        // 1 in 10 (1 to 5) and 1 in 15 (1 to 3).
        if (random.nextInt(7) == 0) {
            chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(Items.field_151042_j, random.nextInt(18) + 1));
        }

        if (random.nextInt(10) == 0) {
            chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(Items.field_151043_k, random.nextInt(5) + 1));
        }

        if (random.nextInt(10) == 0) {
            chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(Blocks.field_150340_R, random.nextInt(5) + 1));
        }

        if (random.nextInt(15) == 0) {
            chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(Items.field_151045_i, random.nextInt(3) + 1));
        }

        // Color 15 gets rare, uncommon and common rolls plus recipe items; 8 to 14 get uncommon
        // and common; 7 or below only common. With color 9, UNCOMMONROLLCOUNT 3 and UNCOMMONODDS
        // 0.5, about 1.5 loot-table items are added before the common rolls.
        if (color == 15) {
            for (int i = 0; i < YoutuberConfig.RAREROLLCOUNT; i++) {
                if (random.nextFloat() < YoutuberConfig.RAREODDS) {
                    addDungeonLoot(chestTE, random);
                }
            }
        }

        if (color > 7) {
            for (int i = 0; i < YoutuberConfig.UNCOMMONROLLCOUNT; i++) {
                if (random.nextFloat() < YoutuberConfig.UNCOMMONODDS) {
                    addDungeonLoot(chestTE, random);
                }
            }
        }

        for(int i = 0; i < YoutuberConfig.COMMONROLLCOUNT; ++i) {
            if (random.nextFloat() < YoutuberConfig.COMMONODDS) {
                addDungeonLoot(chestTE, random);
            }
        }

        // One loot-table item is always attempted, whatever the color.
        addDungeonLoot(chestTE, random);
        if (color == 15) {
            count = random.nextInt(8) + 1;
            for(int i = 0; i < count; ++i) {
                // Requested on each of the 1 to 8 iterations; an empty list or an empty stack adds
                // nothing.
                ArrayList<ItemStack> list = Utilities.getItemsWithRecipes();
                if (!list.isEmpty()) {
                    ItemStack item = list.get(random.nextInt(list.size()));
                    if (item != null && !item.func_190926_b()) {
                        chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), item.func_77946_l());
                    }
                }
            }
        }

    }

    private void addDungeonLoot(TileEntityChest chestTE, Random random) {
        ItemStack loot = getDungeonLootItem(chestTE, random);
        if (loot != null && !loot.func_190926_b()) {
            chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), loot);
        }
    }

    private ItemStack getDungeonLootItem(TileEntityChest chestTE, Random random) {
        World world = chestTE.func_145831_w();
        // Loot tables need a server world; otherwise an empty stack comes back and addDungeonLoot
        // adds nothing.
        if (!(world instanceof WorldServer)) {
            return ItemStack.field_190927_a;
        }

        LootTable table = world.func_184146_ak().func_186521_a(LootTableList.field_186422_d);
        LootContext context = new LootContext.Builder((WorldServer)world).func_186471_a();
        List<ItemStack> generated = table.func_186462_a(random, context);
        if (generated == null || generated.isEmpty()) {
            return ItemStack.field_190927_a;
        }

        // Only the first generated stack is used; the rest of that roll is dropped.
        ItemStack stack = generated.get(0);
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    /**
     * Removes in place every coordinate exactly at 0,0,0 from each dimension's list, leaving other
     * entries and their order unchanged.
     */
    public static void sanitizeLoadedStructureData() {
        for (Map.Entry<Integer, List<Coordinate>> entry : structures.entrySet()) {
            List<Coordinate> list = entry.getValue();
            if (list != null) {
                Iterator<Coordinate> it = list.iterator();

                while(it.hasNext()) {
                    Coordinate coord = it.next();
                    if (coord.getX() == 0 && coord.getY() == 0 && coord.getZ() == 0) {
                        it.remove();
                    }
                }
            }
        }

    }
}
