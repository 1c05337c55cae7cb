// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.util;

public enum EnumFacing {
    DOWN(0, -1, 0, -1),
    UP(0, 1, 0, -1),
    NORTH(0, 0, -1, 2),
    SOUTH(0, 0, 1, 0),
    WEST(-1, 0, 0, 1),
    EAST(1, 0, 0, 3);

    /** All six facings. */
    public static final EnumFacing[] field_82609_l = values();

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;
    private final int horizontalIndex;

    EnumFacing(int offsetX, int offsetY, int offsetZ, int horizontalIndex) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.horizontalIndex = horizontalIndex;
    }

    /** Horizontal index: south 0, west 1, north 2, east 3; -1 for up and down. */
    public int func_176736_b() {
        return horizontalIndex;
    }

    /** X offset of one step this way. */
    public int func_82601_c() {
        return offsetX;
    }

    /** Y offset of one step this way. */
    public int func_96559_d() {
        return offsetY;
    }

    /** Z offset of one step this way. */
    public int func_82599_e() {
        return offsetZ;
    }
}
