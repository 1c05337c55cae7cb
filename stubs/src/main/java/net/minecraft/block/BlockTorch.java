// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.util.EnumFacing;

/**
 * Faces away from its support: metadata 1 east, 2 west, 3 south, 4 north on a wall, 5 up on a
 * floor.
 */
public class BlockTorch extends Block {
    public static final PropertyDirection FACING = new PropertyDirection("facing", EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST);

    public BlockTorch() {
        super(false);
    }

    @Override
    public PropertyDirection getFacingProperty() {
        return FACING;
    }

    /** Metadata that names no wall reads as standing up. */
    @Override
    public EnumFacing getFacingFromMeta(int meta) {
        switch (meta) {
            case 1: return EnumFacing.EAST;
            case 2: return EnumFacing.WEST;
            case 3: return EnumFacing.SOUTH;
            case 4: return EnumFacing.NORTH;
            default: return EnumFacing.UP;
        }
    }

    @Override
    public int getMetaFromFacing(EnumFacing facing) {
        switch (facing) {
            case EAST: return 1;
            case WEST: return 2;
            case SOUTH: return 3;
            case NORTH: return 4;
            default: return 5;
        }
    }
}
