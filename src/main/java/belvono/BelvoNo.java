/*
 * Forge mod entry point whose handlers run in lifecycle order. preInit loads each bundled
 * schematic into static lists that YoutuberWorldGen draws from, then registers the world generator
 * and event handlers. postInit adjusts one block from another mod's namespace and prints armor
 * groupings to standard output. serverStarting adds the placement command. The static logger set
 * in preInit is also used by YoutuberWorldGen, so it must be assigned before anything logs through
 * it.
 */
package belvono;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.logging.log4j.Logger;

@Mod(modid=BelvoNo.MODID,name=BelvoNo.NAME,useMetadata=true,version=BelvoNo.VERSION,guiFactory="belvono.YoutuberGuiFactory",acceptedMinecraftVersions="[1.12.2]", acceptableRemoteVersions="*")
public class BelvoNo {
    public static final String MODID = "belvono";
    public static final String NAME = "Youtuber Structures";
    public static final String VERSION = "1.12.2-1.0.0";

    @Mod.Instance(MODID)
    public static BelvoNo instance;

    /**
     * Filled only by preInit, in SCHEMATIC_NAMES order, and only with schematics whose three sides
     * are all positive; YoutuberWorldGen picks from it at random and skips generation when it is
     * empty.
     */
    public static List<MCEditSchematic> schematics = new ArrayList<MCEditSchematic>();
    /**
     * Keys are lower-cased names, so a lookup must lower-case its key too.
     */
    public static Map<String, MCEditSchematic> schematicByName = new HashMap<String, MCEditSchematic>();
    /**
     * Each name must match a classpath file /assets/belvono/<name>.schematic. A missing
     * file is logged and skipped, not fatal.
     */
    public static final String[] SCHEMATIC_NAMES = new String[]{
        "DanTDM",
        "Stampy",
        "SSundee",
        "SkyDoesMinecraft",
        "PopularMMOs",
        "TinyTurtle",
        "LittleLizard",
        "TheAtlanticCraft"
    };

    public static Logger logger;

    public static BiMap<Integer, String> mapping1 = HashBiMap.create();
    public static BiMap<Integer, String> mapping2 = HashBiMap.create();
    public static BiMap<Integer, String> mapping3 = HashBiMap.create();
    public static ArrayList<Map.Entry<Integer, String>> mapping4 = new ArrayList<Map.Entry<Integer, String>>();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Assigned first because later steps, including the generator registered below, log
        // through this static field.
        logger = event.getModLog();
        YoutuberConfig.init(event.getSuggestedConfigurationFile());

        for (int i = 0; i < SCHEMATIC_NAMES.length; i++) {
            String name = SCHEMATIC_NAMES[i];
            // The leading slash makes the path absolute on the classpath; a null stream means the
            // asset is absent.
            InputStream stream = getClass().getResourceAsStream("/assets/belvono/" + name + ".schematic");
            if (stream == null) {
                logger.error("Missing schematic asset: /assets/belvono/{}.schematic", name);
                continue;
            }

            try {
                MCEditSchematic schematic = new MCEditSchematic(stream, name);
                // A parsed schematic with any zero or negative side is rejected, so the generator
                // never receives an empty footprint.
                if (schematic.width <= 0 || schematic.length <= 0 || schematic.height <= 0) {
                    logger.error("Failed to load schematic {}: invalid dimensions.", name);
                } else {
                    schematics.add(schematic);
                    schematicByName.put(name.toLowerCase(), schematic);
                    logger.info("Loaded YouTuber schematic {} ({}x{}x{}).", name, schematic.width, schematic.length, schematic.height);
                }
            } catch (Exception e) {
                // Any parse failure is logged with its stack trace and skips only this name; the
                // loop goes on.
                logger.error("Failed to load schematic {}.", name, e);
            } finally {
                try {
                    // Runs after every opened stream, whether the schematic was kept, rejected or
                    // failed; a close error is ignored.
                    stream.close();
                } catch (IOException ignored) {}
            }
        }

        if (schematics.isEmpty()) {
            logger.error("No YouTuber schematics loaded. Structures will not generate.");
        }
        logger.info("YouTuber Structures mods referenced by schematics: {}", MCEditSchematic.modsRequired);

        // Registered even when nothing loaded, since the generator returns early on an empty list;
        // the second argument is the generation weight, here 0.
        GameRegistry.registerWorldGenerator(new YoutuberWorldGen(), 0);
        MinecraftForge.EVENT_BUS.register(new YoutuberEventHandler());
        // Only the client side registers the client-config handler.
        if (event.getSide().isClient()) {
            MinecraftForge.EVENT_BUS.register(new YoutuberClientConfigHandler());
        }
    }


    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        this.disableLeapingLilyRandomTicks();

        // Set name, then slot part ("helmet", "chest", "legs", "boots", or "" when no branch
        // matches), then full registry name.
        Map<String, Map<String, String>> armorSets = new HashMap<String, Map<String, String>>();

        for(Item item : ForgeRegistries.ITEMS) {
            ResourceLocation registryName = item.getRegistryName();
            if(registryName == null) {
                continue;
            }

            String name = registryName.toString();
            if (!name.toLowerCase().contains("sus:") || !(item instanceof ItemArmor)) {
                continue;
            }

            ItemArmor arm = (ItemArmor)item;
            String cat = name.replace("sus:", "");
            String part = "";
            EntityEquipmentSlot slot = arm.field_77881_a;
            // Within each branch the name test comes before the slot test, in helmet, chest, legs,
            // boots order, and the matched word is stripped: "sus:foohelmet" becomes set "foo",
            // part "helmet". "helmet" is removed before "helm" so no "et" is left behind.
            if (cat.contains("helm") || slot == EntityEquipmentSlot.HEAD) {
                cat = cat.replace("helmet", "").replace("helm", "");
                part = "helmet";
            } else if (cat.contains("chest") || slot == EntityEquipmentSlot.CHEST) {
                cat = cat.replace("chest", "");
                part = "chest";
            } else if (cat.contains("legs") || slot == EntityEquipmentSlot.LEGS) {
                cat = cat.replace("legs", "");
                part = "legs";
            } else if (cat.contains("boots") || slot == EntityEquipmentSlot.FEET) {
                cat = cat.replace("boots", "");
                part = "boots";
            }

            if (!armorSets.containsKey(cat)) {
                armorSets.put(cat, new HashMap<String, String>());
            }

            armorSets.get(cat).put(part, name);
        }

        String output = "\n/========== Superheroes ==========\n";

        for (Map.Entry<String, Map<String, String>> set : armorSets.entrySet()) {
            Map<String, String> parts = set.getValue();
            // Only sets with all four parts are printed; a set holding just a helmet and boots is
            // left out. Order follows HashMap iteration, not registry order.
            if (parts.containsKey("helmet") && parts.containsKey("chest") && parts.containsKey("legs") && parts.containsKey("boots")) {
                // A set "foo" yields "/foo" and then
                // "group(ID=sus:foohelmet;ID=sus:foochest;ID=sus:foolegs;ID=sus:fooboots)@luck=0".
                output = output + "/" + set.getKey() + "\n";
                output = output + "group(";
                output = output + "ID=" + parts.get("helmet") + ";";
                output = output + "ID=" + parts.get("chest") + ";";
                output = output + "ID=" + parts.get("legs") + ";";
                output = output + "ID=" + parts.get("boots") + ")@luck=0";
                output = output + "\n";
            }
        }

        System.out.println(output);
    }

    /**
     * Looks up leaping_lily under another mod's namespace; a null result ends the method with
     * nothing changed. The call with false is what the log line below reports as turning off
     * random ticks.
     */
    private void disableLeapingLilyRandomTicks() {
        Block lily = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("witchery", "leaping_lily"));
        if (lily == null) {
            return;
        }

        lily.func_149675_a(false);
        logger.info("Disabled random ticks on witchery:leaping_lily so statue lily paths stay on solid blocks.");
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Registered on each server start, since only the starting event can add server commands.
        event.registerServerCommand(new CommandPlace());
    }
}
