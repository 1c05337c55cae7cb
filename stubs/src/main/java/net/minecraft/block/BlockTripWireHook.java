// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block;

public class BlockTripWireHook extends Block {
    public BlockTripWireHook() {
        super(false);
    }
}
