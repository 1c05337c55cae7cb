// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;

import net.kyori.adventure.nbt.BinaryTagIO;

public class CompressedStreamTools {
    /** readCompressed: a gzip-compressed named root compound. */
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        return new NBTTagCompound(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
    }
}
