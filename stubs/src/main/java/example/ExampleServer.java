// Stand-in for Minecraft/Forge 1.12.2: the example that plays the game's part and loads the mod.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import belvono.BelvoNo;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;

/**
 * Loads the mod on a server with one flat overworld, generates the chunks around spawn, then
 * reads standard input as the chat commands of a player standing at spawn. The end of input
 * saves the world and stops.
 *
 * Arguments: the folder for the config and the save (default "run"), and the radius in chunks
 * that is generated around spawn (default 8).
 */
public class ExampleServer {
    private static final long SEED = 1122L;

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "run");
        int radius = args.length > 1 ? Integer.parseInt(args[1]) : 8;

        BelvoNo mod = new BelvoNo();
        BelvoNo.instance = mod;
        mod.preInit(new FMLPreInitializationEvent(LogManager.getLogger(BelvoNo.MODID), new File(dir, "config/belvono.cfg"), Side.SERVER));
        mod.postInit(new FMLPostInitializationEvent());

        MinecraftServer server = new MinecraftServer();
        WorldServer overworld = new WorldServer(server, new File(dir, "world"), 0, SEED);
        mod.serverStarting(new FMLServerStartingEvent(server));
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld));

        ChunkProviderServer chunkProvider = (ChunkProviderServer) overworld.func_72863_F();
        for (int chunkX = -radius; chunkX <= radius; ++chunkX) {
            for (int chunkZ = -radius; chunkZ <= radius; ++chunkZ) {
                // All chunks in the square, (2 * radius + 1)² of them, are generated one after
                // another before any command. The game itself generates chunks only as they are
                // loaded.
                GameRegistry.generateWorld(chunkX, chunkZ, overworld, chunkProvider.chunkGenerator, chunkProvider);
            }
        }

        EntityPlayerMP player = new EntityPlayerMP(overworld, "Player");
        player.field_70165_t = 8.5;
        player.field_70163_u = overworld.func_175726_f(new BlockPos(8, 0, 8)).func_76611_b(8, 8);
        player.field_70161_v = 8.5;
        overworld.field_73010_i.add(player);

        System.out.println("Player stands at " + player.field_70165_t + ", " + player.field_70163_u + ", " + player.field_70161_v
            + ". Type commands such as /place DanTDM; end the input (Ctrl-D) to save and stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // A leading slash is optional here, unlike in the game's chat, where a line without
            // one is sent as a message instead of a command.
            String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            ICommand command = server.commands.get(words[0]);
            try {
                if (command == null) {
                    throw new CommandException("Unknown command. Try /help for a list of commands");
                }
                command.func_184881_a(server, player, Arrays.copyOfRange(words, 1, words.length));
            } catch (WrongUsageException e) {
                player.func_145747_a(new TextComponentString(TextFormatting.RED + "Usage: " + e.getMessage()));
            } catch (CommandException e) {
                player.func_145747_a(new TextComponentString(TextFormatting.RED + e.getMessage()));
            }
        }

        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(overworld));
        System.out.println("Saved the world in " + new File(dir, "world"));
    }
}
