// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<Class<? extends TileEntity>, ResourceLocation> KEYS = new HashMap<Class<? extends TileEntity>, ResourceLocation>();

    static {
        KEYS.put(TileEntityChest.class, new ResourceLocation("chest"));
    }

    private World world;
    private BlockPos pos;

    /** getKey: the registered id of a tile entity class, or null. */
    public static ResourceLocation func_190559_a(Class<? extends TileEntity> type) {
        return KEYS.get(type);
    }

    /** getWorld */
    public World func_145831_w() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    /** setPos */
    public void func_174878_a(BlockPos pos) {
        this.pos = pos;
    }

    /** readFromNBT: the position from "x", "y" and "z". */
    public void func_145839_a(NBTTagCompound compound) {
        pos = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }
}
