// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;

public final class ItemStack {
    /** The empty stack. */
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);

    private final Item item;
    private final int count;
    private final int meta;

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    public ItemStack(Block block, int count) {
        this(Item.func_150898_a(block), count);
    }

    /** isEmpty: no item or no count. */
    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    /** copy */
    public ItemStack func_77946_l() {
        return new ItemStack(item, count, meta);
    }
}
