// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }

    /** hasSkyLight: every dimension but the nether (-1). */
    public boolean func_191066_m() {
        return dimension != -1;
    }
}
