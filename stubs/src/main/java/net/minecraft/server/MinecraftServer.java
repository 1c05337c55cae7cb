// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** The server: its dimensions and its commands, by name. */
public class MinecraftServer {
    public final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();
    public final Map<String, ICommand> commands = new HashMap<String, ICommand>();

    public MinecraftServer() {
        FMLCommonHandler.instance().setMinecraftServerInstance(this);
    }

    /** getWorld: the dimension, or null. */
    public WorldServer func_71218_a(int dimension) {
        return worlds.get(dimension);
    }
}
