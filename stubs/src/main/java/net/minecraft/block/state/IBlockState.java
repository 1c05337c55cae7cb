// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block.state;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    /** getBlock */
    Block func_177230_c();

    /** getPropertyKeys */
    Collection<IProperty<?>> func_177227_a();

    /** getValue */
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    /** withProperty */
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    /** isOpaqueCube */
    boolean func_185914_p();

    /** neighborChanged */
    void func_189546_a(World world, BlockPos pos, Block fromBlock, BlockPos fromPos);

    /**
     * Forge takes an IBlockAccess here; this stub takes a World.
     */
    int getLightOpacity(World world, BlockPos pos);
}
