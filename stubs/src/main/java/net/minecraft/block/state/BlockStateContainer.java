// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block.state;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockStateContainer {
    /**
     * A block with one metadata value. Its only property, where the block has one, is its facing,
     * read from and written to the metadata by the block.
     */
    public static class StateImplementation implements IBlockState {
        private final Block block;
        private final int meta;

        public StateImplementation(Block block, int meta) {
            this.block = block;
            this.meta = meta;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public Collection<IProperty<?>> func_177227_a() {
            IProperty<?> facing = block.getFacingProperty();
            return facing == null ? Collections.<IProperty<?>>emptyList() : Collections.<IProperty<?>>singletonList(facing);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            checkProperty(property);
            return (T) block.getFacingFromMeta(meta);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            checkProperty(property);
            if (!property.func_177700_c().contains(value)) {
                throw new IllegalArgumentException(value + " is not allowed for " + property.func_177701_a());
            }
            return block.func_176203_a(block.getMetaFromFacing((EnumFacing) value));
        }

        private void checkProperty(IProperty<?> property) {
            if (property != block.getFacingProperty()) {
                throw new IllegalArgumentException(block.getRegistryName() + " has no property " + property.func_177701_a());
            }
        }

        @Override
        public boolean func_185914_p() {
            return block.isOpaque();
        }

        /** Nothing reacts to neighbour changes in the stand-in. */
        @Override
        public void func_189546_a(World world, BlockPos pos, Block fromBlock, BlockPos fromPos) {
        }

        /** Opaque cubes stop all light; anything else lets it through. */
        @Override
        public int getLightOpacity(World world, BlockPos pos) {
            return block.isOpaque() ? 255 : 0;
        }

        @Override
        public String toString() {
            IProperty<?> facing = block.getFacingProperty();
            return block.getRegistryName() + (facing == null ? "[meta=" + meta + "]" : "[facing=" + block.getFacingFromMeta(meta).name().toLowerCase() + "]");
        }
    }
}
