/*
 * Maps mod block ids found in a schematic to a vanilla block id, and optionally a metadata value,
 * separately for each structure. Both tables are filled only by the static block at class load and
 * are keyed first by lowercase structure name. A lookup selects the structure's table through
 * getStructureMap, then tries the id as normalized by remapBlockName before the plain lowercased
 * id. The metadata table shares the keys but only holds entries whose add call gave a meta of zero
 * or more, so a null there means no override.
 */
package belvono;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-structure vanilla replacements for mod blocks, plus aliases that map
 * alternate block ids to the ids used in the replacement table.
 */
public class SchematicFallbacks
{
    // Keyed by lowercase structure name, then by mod block registry name.
    private static final Map<String, Map<String, String>> STRUCTURE_FALLBACKS = new HashMap<String, Map<String, String>>();
    private static final Map<String, Map<String, Integer>> STRUCTURE_FALLBACK_META = new HashMap<String, Map<String, Integer>>();
    static
    {
        // Structure names here must be lowercase because getStructureMap lowercases the name
        // before lookup; block ids are matched after normalization, so 'Railcraft:Slab' in a
        // stampy schematic remaps to 'railcraft:quarried_slab' and gives minecraft:stone_slab with
        // meta 0.
        add("stampy", "railcraft:quarried_slab", "minecraft:stone_slab", 0);
        add("stampy", "malisisdoors:rustyladder", "minecraft:ladder");
        add("stampy", "railcraft:residual.heat", "minecraft:air");
        add("dantdm", "carpentersblocks:blockcarpentersladder", "minecraft:ladder");
        add("dantdm", "carpentersblocks:ladder", "minecraft:ladder");
        add("dantdm", "railcraft:residual.heat", "minecraft:air");
        add("dantdm", "railcraft:quarried_brick_stairs", "minecraft:stone_brick_stairs");
        add("dantdm", "railcraft:quarried_slab", "minecraft:stone_slab", 0);
        add("ssundee", "chisel:antiblock", "minecraft:quartz_block", 0);
        // The same mod block can get a different meta per structure: quarried_slab gives meta 0
        // for stampy and dantdm but 7 here.
        add("ssundee", "railcraft:quarried_slab", "minecraft:stone_slab", 7);
        add("ssundee", "railcraft:residual.heat", "minecraft:air");
        add("popularmmos", "malisisdoors:rustyladder", "minecraft:ladder");
        add("popularmmos", "chisel:marble_slab", "minecraft:stone_slab", 7);
        add("popularmmos", "chisel:marble_slab_top", "minecraft:stone_slab", 15);
        add("popularmmos", "chisel:marblepillar", "minecraft:quartz_block", 2);
        add("popularmmos", "bibliocraft:lampiron", "minecraft:torch", 5);
        add("popularmmos", "railcraft:quarried_slab", "minecraft:stone_slab", 0);
        add("popularmmos", "chisel:diorite", "minecraft:iron_block", 0);
        add("popularmmos", "securitycraft:reinforced_stone", "minecraft:stonebrick", 0);
        add("skydoesminecraft", "railcraft:quarried_slab", "minecraft:stone_slab", 7);
        add("skydoesminecraft", "securitycraft:reinforced_stone", "minecraft:stonebrick", 0);
        add("skydoesminecraft", "carpentersblocks:blockcarpentersladder", "minecraft:ladder");
        add("skydoesminecraft", "carpentersblocks:ladder", "minecraft:ladder");
        add("skydoesminecraft", "railcraft:residual.heat", "minecraft:air");
        add("skydoesminecraft", "chisel:limestone_slab", "minecraft:stone_slab", 0);
        add("theatlanticcraft", "railcraft:quarried_slab", "minecraft:stone_slab", 7);
        add("theatlanticcraft", "railcraft:residual.heat", "minecraft:air");
        add("theatlanticcraft", "chisel:antiblock", "minecraft:quartz_block", 2);
        add("tinyturtle", "railcraft:quarried_slab", "minecraft:stone_slab", 5);
        add("tinyturtle", "railcraft:quarried_brick_stairs", "minecraft:stone_brick_stairs");
        add("tinyturtle", "railcraft:quarried", "minecraft:stonebrick", 0);
        add("tinyturtle", "railcraft:residual.heat", "minecraft:air");
        add("littlelizard", "chisel:blockuranium", "minecraft:stained_hardened_clay", 13);
        add("littlelizard", "chisel:limestone_slab", "minecraft:stone_slab", 5);
        add("littlelizard", "chisel:limestone_slab_top", "minecraft:stone_slab", 5);
        add("littlelizard", "witchery:leapinglily", "minecraft:ladder");
        add("littlelizard", "witchery:leaping_lily", "minecraft:ladder");
        add("littlelizard", "chisel:limestone", "minecraft:stonebrick", 0);
        add("littlelizard", "bibliocraft:lampiron", "minecraft:torch", 5);
        add("littlelizard", "railcraft:residual.heat", "minecraft:air");
    }

    private static void add(String structure, String from, String to)
    {
        // -1 marks the entry as having no metadata override, so only the name table is written.
        add(structure, from, to, -1);
    }

    // A negative meta means no metadata override is stored.
    private static void add(String structure, String from, String to, int meta)
    {
        // Each structure's inner map is created on its first add.
        Map<String, String> names = STRUCTURE_FALLBACKS.get(structure);
        if (names == null)
        {
            names = new HashMap<String, String>();
            STRUCTURE_FALLBACKS.put(structure, names);
        }
        // A repeated structure and id pair overwrites the earlier target; when the repeat has no
        // meta, any meta stored by the earlier call is kept.
        names.put(from, to);
        if (meta >= 0)
        {
            Map<String, Integer> metas = STRUCTURE_FALLBACK_META.get(structure);
            if (metas == null)
            {
                metas = new HashMap<String, Integer>();
                STRUCTURE_FALLBACK_META.put(structure, metas);
            }
            metas.put(from, meta);
        }
    }

    // Maps alias block ids to the ids used in the fallback table; any other id
    // is returned trimmed and lowercased.
    public static String remapBlockName(String name)
    {
        // Null and empty input come back unchanged; a whitespace-only name is also returned as
        // given, untrimmed, at the next check.
        if (name == null || name.isEmpty())
            return name;
        final String trimmed = name.trim();
        if (trimmed.isEmpty())
            return name;
        final String id = trimmed.toLowerCase();
        // Alias checks run on the trimmed, lowercased id, so ' Witchery:Leaping_Lily ' and
        // 'witchery:leapinglily' both return 'witchery:leaping_lily'.
        if ("malisisdoors:rustyladder".equals(id) || "malisisdoors:rusty_ladder".equals(id))
            return "malisisdoors:rustyladder";
        if ("witchery:leapinglily".equals(id) || "witchery:leaping_lily".equals(id))
            return "witchery:leaping_lily";
        if ("carpentersblocks:blockcarpentersladder".equals(id) || "carpentersblocks:ladder".equals(id))
            return "carpentersblocks:ladder";
        if ("bibliocraft:biblioironlamp".equals(id))
            return "bibliocraft:lampiron";
        if ("securitycraft:reinforcedstone".equals(id))
            return "securitycraft:reinforced_stone";
        if ("chisel:uraniumblock".equals(id))
            return "chisel:blockuranium";
        if ("chisel:marble_pillar".equals(id))
            return "chisel:marblepillar";
        // Residual heat blocks are always replaced with air.
        if ("railcraft:residual.heat".equals(id) || "railcraft:residual_heat".equals(id))
            return "minecraft:air";
        if ("railcraft:brick.quarried".equals(id) || "railcraft:brick_quarried".equals(id))
            return "railcraft:quarried";
        if ("railcraft:slab".equals(id))
            return "railcraft:quarried_slab";
        if ("railcraft:stair".equals(id))
            return "railcraft:quarried_brick_stairs";
        // Any other id with text before its first colon is rebuilt from its lowercased halves,
        // e.g. ' Chisel:Marble ' gives 'chisel:marble'; an id with no colon, or one starting with
        // a colon, comes back as the lowercased trimmed id.
        final int colon = trimmed.indexOf(':');
        if (colon > 0)
        {
            final String namespace = trimmed.substring(0, colon).toLowerCase();
            final String path = trimmed.substring(colon + 1).toLowerCase();
            return namespace + ":" + path;
        }
        return id;
    }

    // Returns the vanilla replacement for a block in the given structure, or null.
    public static String getVanillaFallback(String structureName, String missingBlock)
    {
        // A null structure name or block id returns null here, before missingBlock is remapped or
        // lowercased.
        final Map<String, String> fallbacks = getStructureMap(STRUCTURE_FALLBACKS, structureName, missingBlock);
        if (fallbacks == null)
            return null;
        // Try the remapped id first, then the plain lowercased id.
        final String remapped = remapBlockName(missingBlock);
        // Example: in popularmmos, 'Chisel:Marble_Pillar' remaps to 'chisel:marblepillar' and
        // finds 'minecraft:quartz_block'.
        final String byRegistryName = fallbacks.get(remapped);
        if (byRegistryName != null)
            return byRegistryName;
        // This second lookup lowercases but does not trim. It is the one that finds
        // 'railcraft:residual.heat', because remapBlockName turns that id into 'minecraft:air',
        // which is not a key.
        return fallbacks.get(missingBlock.toLowerCase());
    }

    public static Integer getVanillaFallbackMeta(String structureName, String missingBlock)
    {
        final Map<String, Integer> fallbacks = getStructureMap(STRUCTURE_FALLBACK_META, structureName, missingBlock);
        if (fallbacks == null)
            return null;
        // Same precedence as getVanillaFallback: remapped id first.
        final String remapped = remapBlockName(missingBlock);
        // For ids added without meta, such as 'malisisdoors:rustyladder' in popularmmos, both
        // lookups miss and null is returned even though a name fallback exists.
        final Integer byRegistryName = fallbacks.get(remapped);
        if (byRegistryName != null)
            return byRegistryName;
        return fallbacks.get(missingBlock.toLowerCase());
    }

    private static <V> Map<String, V> getStructureMap(Map<String, Map<String, V>> root, String structureName, String missingBlock)
    {
        if (structureName == null || missingBlock == null)
            return null;
        // Lowercasing lets 'DanTDM' find the 'dantdm' tables; the type parameter lets the name and
        // meta tables share this lookup.
        return root.get(structureName.toLowerCase());
    }
}
