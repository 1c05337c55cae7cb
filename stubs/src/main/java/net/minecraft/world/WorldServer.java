// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerChunkMap;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkGeneratorFlat;
import net.minecraft.world.gen.ChunkProviderServer;

/** A dimension of the server, on flat ground, saved in its own folder. */
public class WorldServer extends World {
    private final PlayerChunkMap playerChunkMap = new PlayerChunkMap(this);

    public WorldServer(MinecraftServer server, final File saveFolder, int dimension, long seed) {
        super(() -> saveFolder, new WorldProvider(dimension), seed, false);
        saveFolder.mkdirs();
        server.worlds.put(dimension, this);
    }

    @Override
    protected IChunkProvider createChunkProvider() {
        return new ChunkProviderServer(new ChunkGeneratorFlat(this));
    }

    /** getPlayerChunkMap */
    public PlayerChunkMap func_184164_w() {
        return playerChunkMap;
    }
}
