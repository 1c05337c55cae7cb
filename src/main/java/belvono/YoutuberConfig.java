/*
 * Holds the mod's settings in public static fields that other code reads directly, backed by a
 * Forge Configuration file. init must run first to create the Configuration. sync then reads every
 * value, forces some to fixed values, rebuilds DIMLIST from DIMS and writes the file back only if
 * something changed. sync runs again when the config GUI reports a change for this mod. Each
 * field's initial value is the default passed to the getters, so it is what a fresh file receives.
 */
package belvono;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class YoutuberConfig
{
    public static Configuration config;
    public static int[] DIMS = new int[] {0};
    /**
     * List copy of DIMS, refilled at the end of each sync.
     */
    public static List<Integer> DIMLIST = new ArrayList<Integer>();
    public static boolean GENERATEALL = false;
    public static boolean GENERATEOVERWORLDONLY = true;
    public static boolean GENERATEALTERNATIVEMETHOD = false;

    public static float ODDS = 0.0115F;
    public static int COMMONROLLCOUNT = 10;
    public static int UNCOMMONROLLCOUNT = 5;
    public static int RAREROLLCOUNT = 3;
    public static float COMMONODDS = 0.5F;
    public static float UNCOMMONODDS = 0.5F;
    public static float RAREODDS = 0.85F;
    public static int MINSTRUCTUREDISTANCE = 200;
    public static Map LOOTMAP = new HashMap();

    public static void init(File configFile)
    {
        config = new Configuration(configFile);
        sync();
    }

    public static void sync()
    {
        // Called before init, sync does nothing and the fields keep their initial values.
        if (config == null)
            return;
        config.setCategoryComment("worldgen", "Where and how often YouTuber statues spawn.");
        config.setCategoryLanguageKey("worldgen", "belvono.config.worldgen");
        config.setCategoryRequiresWorldRestart("worldgen", true);
        config.setCategoryComment("lootcontrol", "How many dungeon-chest rolls each wool-rarity chest gets. This does not pick which mods' items appear.");
        config.setCategoryLanguageKey("lootcontrol", "belvono.config.lootcontrol");
        config.setCategoryLanguageKey("lootcontrol.common", "belvono.config.lootcontrol.common");
        config.setCategoryLanguageKey("lootcontrol.uncommon", "belvono.config.lootcontrol.uncommon");
        config.setCategoryLanguageKey("lootcontrol.rare", "belvono.config.lootcontrol.rare");
        config.setCategoryComment("lootcontrol.common", "Chests sitting on wool colors 0-7.");
        config.setCategoryComment("lootcontrol.uncommon", "Chests sitting on wool colors 8-14. These also get common rolls.");
        config.setCategoryComment("lootcontrol.rare", "Chests sitting on black wool (15). These also get uncommon and common rolls.");

        // Passing the field's own value as the default means a missing key is written with the
        // current value; once the key exists, the file wins.
        GENERATEALL = config.getBoolean("GenerateInAllDimension", "WorldGen", GENERATEALL, "Generate in all dimensions. This overrides the world list.", "belvono.config.generateAll");
        MINSTRUCTUREDISTANCE = config.getInt("MinimumStructureDistance", "WorldGen", MINSTRUCTUREDISTANCE, 0, 10000, "Minimum distance between structures.", "belvono.config.minDistance");
        GENERATEOVERWORLDONLY = config.getBoolean("GenerateOverworldOnly", "WorldGen", GENERATEOVERWORLDONLY, "Generate only in overworld. This overrides the world list.", "belvono.config.overworldOnly");
        Property alternativeMethod = config.get("WorldGen", "GenerateAlternativeMethod", false, "Deprecated. Structures are always placed immediately with world coordinates.");
        alternativeMethod.setShowInGui(false);
        GENERATEALTERNATIVEMETHOD = false; // deprecated: always forced off, and reset in the saved config.
        // A stored true is written back as false, so hasChanged triggers a save that clears it
        // from the file.
        if (alternativeMethod.getBoolean())
            alternativeMethod.set(false);
        Property ids = config.get("WorldGen", "GenerateInWorldIDs", new int[] {0}, "Generate in the listed dimension ids. Ignored while Overworld Only or All Dimensions is enabled.");
        ids.setLanguageKey("belvono.config.dimIds");
        // With overworld-only on, the stored dimension list is overwritten with {0} in the file
        // too, so edits to it are lost while that flag stays on. GENERATEALL is not consulted
        // here.
        if (GENERATEOVERWORLDONLY)
        {
            DIMS = new int[] {0};
            ids.set(DIMS);
        }
        else
            DIMS = ids.getIntList();
        // getFloat keeps the value within the given bounds, here 0 to 0.05.
        ODDS = config.getFloat("Odds", "WorldGen", ODDS, 0, 0.05f, "Chance that a structure will spawn in a chunk. Between 0 and 5% (0 and 0.05). 0 prevents spawning entirely.", "belvono.config.odds");

        // Roll counts are bounded to 0..30 and odds to 0..1 by the min and max passed to each
        // getter.
        COMMONROLLCOUNT = config.getInt("RollCount", "LootControl.Common", COMMONROLLCOUNT, 0, 30, "How many times items are attempted to be added to this chest.", "belvono.config.commonRolls");
        COMMONODDS = config.getFloat("Odds", "LootControl.Common", COMMONODDS, 0, 1, "Chance that a common roll will be successful.", "belvono.config.commonOdds");

        UNCOMMONROLLCOUNT = config.getInt("RollCount", "LootControl.Uncommon", UNCOMMONROLLCOUNT, 0, 30, "How many times items are attempted to be added to this chest. Added on top of common rolls.", "belvono.config.uncommonRolls");
        UNCOMMONODDS = config.getFloat("Odds", "LootControl.Uncommon", UNCOMMONODDS, 0, 1, "Chance that an uncommon roll will be successful.", "belvono.config.uncommonOdds");

        RAREROLLCOUNT = config.getInt("RollCount", "LootControl.Rare", RAREROLLCOUNT, 0, 30, "How many times items are attempted to be added to this chest. Added on top of uncommon and common rolls.", "belvono.config.rareRolls");
        RAREODDS = config.getFloat("Odds", "LootControl.Rare", RAREODDS, 0, 1, "Chance that a rare roll will be successful.", "belvono.config.rareOdds");

        // Clearing first keeps repeated syncs from piling up duplicates; DIMS {0, -1} gives [0,
        // -1].
        DIMLIST.clear();
        for (int dim : DIMS)
            DIMLIST.add(dim);

        // Saving only on change avoids rewriting an unchanged file on every sync.
        if (config.hasChanged())
            config.save();
    }
}
