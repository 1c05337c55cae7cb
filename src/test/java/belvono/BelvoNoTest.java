/*
 * Starts the mod once for the whole class in a temporary folder, on the server side, then checks
 * what the preInit and postInit handlers leave behind. The first test covers the loaded
 * schematics, the written config file and one generation pass. The second covers the armor list
 * that postInit prints to standard output and a block's ticking flag. Both tests share the static
 * mod state, so YoutuberConfig.ODDS stays at 1 once the first test sets it.
 */
package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Mod load: preInit and postInit. */
public class BelvoNoTest {
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void preInit() {
        Fixtures.preInit(dir.getRoot(), Side.SERVER);
    }

    @Test
    public void preInitLoadsTheSchematicsWritesTheConfigAndRegistersTheGenerator() {
        for (String name : BelvoNo.SCHEMATIC_NAMES) {
            // Keys are checked in lower case, whatever case SCHEMATIC_NAMES uses.
            assertTrue(name, BelvoNo.schematicByName.containsKey(name.toLowerCase()));
        }
        assertEquals(8, BelvoNo.schematics.size());
        assertTrue(new File(dir.getRoot(), "config/belvono.cfg").isFile());

        // With odds of 1, chunk 0, 0 is expected to get a structure; the field is static and keeps
        // this value for later tests.
        YoutuberConfig.ODDS = 1;
        WorldServer overworld = Fixtures.overworld(dir.getRoot());
        ChunkProviderServer chunks = (ChunkProviderServer) overworld.func_72863_F();
        // Runs the registered generators for chunk 0, 0 as the game would; exactly one coordinate
        // is then expected under dimension 0.
        GameRegistry.generateWorld(0, 0, overworld, chunks.chunkGenerator, chunks);
        assertEquals(1, YoutuberWorldGen.structures.get(0).size());
    }

    private static void armor(String name, EntityEquipmentSlot slot) {
        ForgeRegistries.ITEMS.register(new ItemArmor(slot).setRegistryName(name));
    }

    @Test
    public void postInitListsCompleteArmorSetsAndStopsLeapingLilyTicks() {
        // The foo items fill all four slots, while bar has only head and feet, so only foo should
        // be listed and nothing containing bar.
        armor("sus:foohelmet", EntityEquipmentSlot.HEAD);
        armor("sus:foochest", EntityEquipmentSlot.CHEST);
        armor("sus:foolegs", EntityEquipmentSlot.LEGS);
        armor("sus:fooboots", EntityEquipmentSlot.FEET);
        armor("sus:barhelmet", EntityEquipmentSlot.HEAD);
        armor("sus:barboots", EntityEquipmentSlot.FEET);
        // func_149675_a(true) makes the block tick randomly, so the final assertion shows that
        // postInit turned ticking off for this registry name.
        Block lily = new Block(false).func_149675_a(true).setRegistryName("witchery:leaping_lily");
        ForgeRegistries.BLOCKS.register(lily);

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // postInit prints its list to System.out. The finally block restores the console even when
        // postInit throws.
        System.setOut(new PrintStream(printed, true));
        try {
            BelvoNo.instance.postInit(new FMLPostInitializationEvent());
        } finally {
            System.setOut(console);
        }

        String list = printed.toString();
        // The expected line takes the form "/foo", a newline, then the group of the four item ids
        // in slot order ending with "@luck=0".
        assertTrue(list, list.contains("/foo\ngroup(ID=sus:foohelmet;ID=sus:foochest;ID=sus:foolegs;ID=sus:fooboots)@luck=0"));
        assertFalse(list, list.contains("bar"));
        assertFalse(lily.func_149653_t());
    }
}
