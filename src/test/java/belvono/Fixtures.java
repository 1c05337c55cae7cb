/*
 * Builds schematics in memory as gzip-compressed NBT with adventure-nbt and hands the bytes to
 * MCEditSchematic. It also starts the mod and a world the same way ExampleServer does. alpha gives
 * the base tag, and Cells puts its own Data and a BlockNames list over it, so its numeric Blocks
 * stay all zero.
 */
package belvono;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;

/**
 * Writes schematics with adventure-nbt, and starts the mod and a server the way the example does.
 */
final class Fixtures {
    /**
     * Only static helpers; no instances.
     */
    private Fixtures() {
    }

    /** An Alpha schematic of air: numeric ids and metadata all 0. */
    static CompoundBinaryTag.Builder alpha(int width, int height, int length) {
        // Blocks and Data each hold width * height * length bytes, e.g. 3 for a 3x1x1 schematic. A
        // later put with the same key on the builder replaces them.
        return CompoundBinaryTag.builder()
            .putString("Materials", "Alpha")
            .putShort("Width", (short) width)
            .putShort("Height", (short) height)
            .putShort("Length", (short) length)
            .putByteArray("Blocks", new byte[width * height * length])
            .putByteArray("Data", new byte[width * height * length]);
    }

    static MCEditSchematic load(String name, CompoundBinaryTag tag) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed with GZIP and read back from a byte stream, so no file is written.
        BinaryTagIO.writer().write(tag, out, BinaryTagIO.Compression.GZIP);
        return new MCEditSchematic(new ByteArrayInputStream(out.toByteArray()), name);
    }

    /** A schematic by BlockNames; every cell starts as minecraft:air with metadata 0. */
    static final class Cells {
        private final int width;
        private final int height;
        private final int length;
        private final String[] names;
        private final byte[] data;

        Cells(int width, int height, int length) {
            this.width = width;
            this.height = height;
            this.length = length;
            names = new String[width * height * length];
            data = new byte[names.length];
            Arrays.fill(names, "minecraft:air");
        }

        Cells set(int x, int y, int z, String name, int meta) {
            // Cells run x fastest, then z, then y. In a 3x2x3 schematic, cell 1, 1, 1 is (1 * 3 +
            // 1) * 3 + 1 = 13.
            names[(y * length + z) * width + x] = name;
            // The metadata is kept as one byte, so values above 127 wrap to negative bytes.
            data[(y * length + z) * width + x] = (byte) meta;
            return this;
        }

        MCEditSchematic load(String structure) throws IOException {
            // The names are joined with commas in the same index order and stored as UTF-8 bytes.
            return Fixtures.load(structure, alpha(width, height, length)
                .putByteArray("Data", data)
                .putByteArray("BlockNames", String.join(",", names).getBytes(StandardCharsets.UTF_8))
                .build());
        }
    }

    /** Fires preInit with the config file <dir>/config/belvono.cfg. */
    static BelvoNo preInit(File dir, Side side) {
        BelvoNo mod = new BelvoNo();
        // Set before preInit, because tests later reach the mod through BelvoNo.instance, as in
        // BelvoNo.instance.postInit.
        BelvoNo.instance = mod;
        mod.preInit(new FMLPreInitializationEvent(LogManager.getLogger(BelvoNo.MODID), new File(dir, "config/belvono.cfg"), side));
        return mod;
    }

    /** A server with the flat overworld saved in <dir>/world. */
    static WorldServer overworld(File dir) {
        // Dimension 0 with seed 1, saved under dir/world, the folder where the event handler test
        // expects BelvoNo.dat.
        return new WorldServer(new MinecraftServer(), new File(dir, "world"), 0, 1L);
    }
}
