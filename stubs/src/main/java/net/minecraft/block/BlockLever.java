// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block;

public class BlockLever extends Block {
    public BlockLever() {
        super(false);
    }
}
