// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.util.EnumFacing;

/** Faces away from the wall it hangs on: metadata 2 north, 3 south, 4 west, 5 east. */
public class BlockLadder extends Block {
    public static final PropertyDirection FACING = new PropertyDirection("facing", EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST);

    public BlockLadder() {
        super(false);
    }

    @Override
    public PropertyDirection getFacingProperty() {
        return FACING;
    }

    /** Metadata that names no facing reads as north. */
    @Override
    public EnumFacing getFacingFromMeta(int meta) {
        switch (meta) {
            case 3: return EnumFacing.SOUTH;
            case 4: return EnumFacing.WEST;
            case 5: return EnumFacing.EAST;
            default: return EnumFacing.NORTH;
        }
    }

    @Override
    public int getMetaFromFacing(EnumFacing facing) {
        switch (facing) {
            case SOUTH: return 3;
            case WEST: return 4;
            case EAST: return 5;
            default: return 2;
        }
    }
}
