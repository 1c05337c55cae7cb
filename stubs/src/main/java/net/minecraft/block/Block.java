// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A block with one state per metadata value 0 to 15. */
public class Block extends IForgeRegistryEntry.Impl<Block> {
    private final boolean opaque;
    private final IBlockState[] states = new IBlockState[16];
    private boolean needsRandomTick;

    /** An opaque block is a full cube that hides its neighbours and stops light. */
    public Block(boolean opaque) {
        this.opaque = opaque;
        for (int meta = 0; meta < states.length; meta++) {
            states[meta] = new BlockStateContainer.StateImplementation(this, meta);
        }
    }

    /** getBlockFromName: null when no block has the name. */
    public static Block func_149684_b(String name) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
    }

    /** getBlockById: null for an unknown numeric id. */
    public static Block func_149729_e(int id) {
        return Blocks.byId(id);
    }

    /** getDefaultState */
    public IBlockState func_176223_P() {
        return func_176203_a(0);
    }

    /** getStateFromMeta: a block with a facing keeps only metadata that names a facing. */
    public IBlockState func_176203_a(int meta) {
        meta &= 15;
        return states[getFacingProperty() == null ? meta : getMetaFromFacing(getFacingFromMeta(meta))];
    }

    /** setTickRandomly */
    public Block func_149675_a(boolean needsRandomTick) {
        this.needsRandomTick = needsRandomTick;
        return this;
    }

    /** getTickRandomly */
    public boolean func_149653_t() {
        return needsRandomTick;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public boolean hasTileEntity(IBlockState state) {
        return false;
    }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return null;
    }

    /** The facing property, or null for a block without one. */
    public PropertyDirection getFacingProperty() {
        return null;
    }

    public EnumFacing getFacingFromMeta(int meta) {
        throw new UnsupportedOperationException(getRegistryName() + " has no facing");
    }

    public int getMetaFromFacing(EnumFacing facing) {
        throw new UnsupportedOperationException(getRegistryName() + " has no facing");
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }
}
