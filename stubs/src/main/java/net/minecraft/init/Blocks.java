// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockFlowerPot;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockLilyPad;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockPressurePlate;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockRedstoneWire;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockTripWireHook;
import net.minecraft.block.BlockVine;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * The vanilla blocks that the mod, its fallback table and ordinary schematics name, each under
 * its name and its numeric id. Every block but air gets an item of the same name.
 */
public class Blocks {
    private static final Map<Integer, Block> BY_ID = new HashMap<Integer, Block>();

    public static final Block field_150350_a = register(0, "air", new Block(false));
    public static final Block field_150348_b = register(1, "stone", new Block(true));
    public static final Block field_150340_R = register(41, "gold_block", new Block(true));
    public static final Block field_150478_aa = register(50, "torch", new BlockTorch());
    public static final Block field_150486_ae = register(54, "chest", new BlockChest());
    public static final Block field_150468_ap = register(65, "ladder", new BlockLadder());

    static {
        register(2, "grass", new Block(true));
        register(3, "dirt", new Block(true));
        register(4, "cobblestone", new Block(true));
        register(5, "planks", new Block(true));
        register(7, "bedrock", new Block(true));
        register(12, "sand", new Block(true));
        register(13, "gravel", new Block(true));
        // Vanilla logs carry axis and variant properties; this stub has none.
        register(17, "log", new BlockLog());
        register(18, "leaves", new BlockLeaves());
        register(20, "glass", new Block(false));
        register(24, "sandstone", new Block(true));
        register(31, "tallgrass", new BlockBush());
        register(35, "wool", new Block(true));
        register(37, "yellow_flower", new BlockFlower());
        register(38, "red_flower", new BlockFlower());
        register(42, "iron_block", new Block(true));
        register(44, "stone_slab", new BlockSlab());
        register(45, "brick_block", new Block(true));
        register(49, "obsidian", new Block(true));
        // Vanilla stairs carry facing, half and shape properties, but this plain block has none.
        register(53, "oak_stairs", new Block(false));
        register(55, "redstone_wire", new BlockRedstoneWire());
        register(58, "crafting_table", new Block(true));
        register(66, "rail", new BlockRailBase());
        register(67, "stone_stairs", new Block(false));
        register(69, "lever", new BlockLever());
        register(70, "stone_pressure_plate", new BlockPressurePlate());
        register(77, "stone_button", new BlockButton());
        register(81, "cactus", new BlockCactus());
        register(85, "fence", new Block(false));
        register(89, "glowstone", new Block(true));
        register(98, "stonebrick", new Block(true));
        register(106, "vine", new BlockVine());
        register(109, "stone_brick_stairs", new Block(false));
        register(111, "waterlily", new BlockLilyPad());
        register(131, "tripwire_hook", new BlockTripWireHook());
        register(140, "flower_pot", new BlockFlowerPot());
        register(155, "quartz_block", new Block(true));
        register(159, "stained_hardened_clay", new Block(true));
    }

    private static Block register(int id, String name, Block block) {
        BY_ID.put(id, block);
        ForgeRegistries.BLOCKS.register(block.setRegistryName(name));
        // Vanilla has no item named redstone_wire, since redstone places the wire, yet this gives
        // one.
        if (id != 0) {
            ForgeRegistries.ITEMS.register(new Item().setRegistryName(name));
        }
        return block;
    }

    /** The block of a numeric id, or null. */
    public static Block byId(int id) {
        // Vanilla Block.getBlockById gives air for an unknown id, where this gives null.
        return BY_ID.get(id);
    }
}
