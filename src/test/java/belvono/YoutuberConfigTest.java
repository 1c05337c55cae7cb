/*
 * Writes a config file with out-of-range and deprecated values, then runs preInit on the client
 * side and checks what YoutuberConfig reads and saves back. It also checks that the factory named
 * in @Mod builds a screen of the top-level categories. Finally, it checks that a config change
 * event reloads the values only when it carries this mod's id.
 */
package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The config file, screen and change handler, after preInit on the client side. */
public class YoutuberConfigTest {
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static File configFile;

    @BeforeClass
    public static void preInit() throws IOException {
        // Written before preInit so that preInit reads these values instead of creating a default
        // file.
        configFile = new File(dir.getRoot(), "config/belvono.cfg");
        configFile.getParentFile().mkdirs();
        Files.write(configFile.toPath(), Arrays.asList(
            "[worldgen]",
            "    GenerateOverworldOnly=false",
            "    GenerateInWorldIDs=0,-1",
            "    GenerateAlternativeMethod=true",
            "    Odds=0.9",
            "[lootcontrol.common]",
            "    RollCount=99"), StandardCharsets.UTF_8);
        Fixtures.preInit(dir.getRoot(), Side.CLIENT);
    }

    @Test
    public void readsTheFileClampingValuesAndResettingTheDeprecatedOption() throws IOException {
        // Odds 0.9 is expected back as 0.05 and RollCount 99 as 30, the limits the reader clamps
        // to.
        assertEquals(0.05f, YoutuberConfig.ODDS, 0);
        assertEquals(30, YoutuberConfig.COMMONROLLCOUNT);
        assertEquals(Arrays.asList(0, -1), YoutuberConfig.DIMLIST);
        String saved = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
        // The deprecated option is saved reset to false, and MinimumStructureDistance, absent from
        // the written file, is added with 200.
        assertTrue(saved.contains("GenerateAlternativeMethod=false"));
        assertTrue(saved.contains("MinimumStructureDistance=200"));
    }

    @Test
    public void theFactoryThatModNamesGivesTheTopLevelCategories() throws Exception {
        String factoryName = BelvoNo.class.getAnnotation(Mod.class).guiFactory();
        // The class is loaded from the annotation's string, so a guiFactory name that does not
        // resolve fails here.
        IModGuiFactory factory = (IModGuiFactory) Class.forName(factoryName).newInstance();
        factory.initialize(new Minecraft());

        assertTrue(factory.hasConfigGui());
        YoutuberConfigGui gui = (YoutuberConfigGui) factory.createConfigGui(new GuiScreen());
        List<String> names = new ArrayList<String>();
        for (IConfigElement element : gui.configElements) {
            names.add(element.getName());
        }
        // lootcontrol.common is a subcategory, so only worldgen and lootcontrol appear, in that
        // order.
        assertEquals(Arrays.asList("worldgen", "lootcontrol"), names);
    }

    @Test
    public void aChangeForThisModIsReadBack() {
        // This changes only the value in the Configuration object; YoutuberConfig.GENERATEALL
        // keeps its old value until an event reloads it.
        YoutuberConfig.config.get("WorldGen", "GenerateInAllDimension", false, null).set(true);

        // An event for another mod id is expected to leave the field unchanged.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertFalse(YoutuberConfig.GENERATEALL);
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(BelvoNo.MODID));
        assertTrue(YoutuberConfig.GENERATEALL);
    }
}
