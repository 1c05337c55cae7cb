/*
 * Posts world save and load events to the event bus and checks how the handler registered by
 * preInit handles YoutuberWorldGen.structures. It writes that map to BelvoNo.dat in the world
 * folder, keeps a backup, and reads it back. Each test gets a fresh world folder and an empty map,
 * while the config folder is shared by the whole class.
 */
package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Save data through the handler that preInit registers on the event bus. */
public class YoutuberEventHandlerTest {
    @ClassRule
    public static TemporaryFolder configDir = new TemporaryFolder();
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private WorldServer overworld;
    private File saveFolder;

    @BeforeClass
    public static void preInit() {
        Fixtures.preInit(configDir.getRoot(), Side.SERVER);
    }

    @Before
    public void start() {
        overworld = Fixtures.overworld(dir.getRoot());
        saveFolder = new File(dir.getRoot(), "world");
        // The map is static, so it is cleared to keep one test's coordinates out of the next.
        YoutuberWorldGen.structures.clear();
    }

    private static List<Coordinate> coordinates(Coordinate... coordinates) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and cannot grow or shrink.
        return new ArrayList<Coordinate>(Arrays.asList(coordinates));
    }

    @Test
    public void savesAndLoadsTheStructuresDroppingTheOrigin() {
        // After the round trip, the coordinate at 0, 0, 0 is expected to be gone, leaving only 32,
        // 63, 48.
        YoutuberWorldGen.structures.put(0, coordinates(new Coordinate(0, 0, 0), new Coordinate(32, 63, 48)));

        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(overworld));
        assertTrue(new File(saveFolder, "BelvoNo.dat").isFile());
        YoutuberWorldGen.structures.clear();
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld));

        List<Coordinate> loaded = YoutuberWorldGen.structures.get(0);
        assertEquals(1, loaded.size());
        assertEquals(32, loaded.get(0).getX());
    }

    @Test
    public void loadsTheBackupWhenTheSaveIsMissing() {
        YoutuberWorldGen.structures.put(0, coordinates(new Coordinate(1, 2, 3)));
        // The second save is expected to keep the first as a backup. With the main file deleted,
        // loading gives x 1 rather than 4.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(overworld));
        YoutuberWorldGen.structures.put(0, coordinates(new Coordinate(4, 5, 6)));
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(overworld));

        assertTrue(new File(saveFolder, "BelvoNo.dat").delete());
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld));

        assertEquals(1, YoutuberWorldGen.structures.get(0).get(0).getX());
    }

    @Test
    public void refusesSaveDataHoldingOtherClasses() throws IOException {
        // Writes a java.io.File object, a serializable class other than the expected map, lists
        // and Coordinates. Loading must then leave the very same map object in place.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(saveFolder, "BelvoNo.dat")));
        out.writeObject(new File("elsewhere"));
        out.close();
        Map<Integer, List<Coordinate>> before = YoutuberWorldGen.structures;

        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld));

        assertSame(before, YoutuberWorldGen.structures);
    }
}
