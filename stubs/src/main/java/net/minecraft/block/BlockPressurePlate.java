// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block;

public class BlockPressurePlate extends Block {
    public BlockPressurePlate() {
        super(false);
    }
}
