/*
 * Keeps YoutuberWorldGen.structures and toBeSpawned across sessions by Java-serializing them into
 * BelvoNo.dat in the directory given by func_75765_b(). On load it reads that file, or
 * BelvoNo.dat.old when the main file is absent, through a stream that admits only classes passing
 * isStoredDataClass, then calls sanitizeLoadedStructureData. On save it moves the previous file to
 * the .old name and writes both maps in the order they are read. Both handlers act only when
 * field_72995_K is false and the dimension is 0, and log any failure.
 */
package belvono;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class YoutuberEventHandler
{
    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event)
    {
        if (event.getWorld().field_72995_K || event.getWorld().field_73011_w.getDimension() != 0)
            return;

        try
        {
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            if (server == null)
                return;
            WorldServer overworld = server.func_71218_a(event.getWorld().field_73011_w.getDimension());
            File file = new File(overworld.func_72860_G().func_75765_b(), "BelvoNo.dat");
            // The backup is read only when the main file is missing; if the main file exists but
            // fails to read, the error is logged and the backup is not tried.
            if (!file.exists())
                file = new File(overworld.func_72860_G().func_75765_b(), "BelvoNo.dat.old");
            if (file.exists())
            {
                try (FileInputStream fileIn = new FileInputStream(file);
                    ObjectInputStream in = new ObjectInputStream(fileIn)
                {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                    {
                        // Rejecting in resolveClass stops the stream before any disallowed class
                        // is loaded or instantiated.
                        if (!isStoredDataClass(desc.getName()))
                            throw new InvalidClassException(desc.getName(), "Unexpected class in BelvoNo save data");
                        return super.resolveClass(desc);
                    }
                })
                {
                    // Read order must match the write order in onWorldSave: structures first, then
                    // toBeSpawned. If the second read fails, structures has already been replaced.
                    YoutuberWorldGen.structures = (Map) in.readObject();
                    YoutuberWorldGen.toBeSpawned = (Map) in.readObject();
                }
                YoutuberWorldGen.sanitizeLoadedStructureData();
            }
        }
        catch (Throwable throwable)
        {
            BelvoNo.logger.error("Failed to load BelvoNo save data.", throwable);
        }
    }

    // Save data holds only core collections, boxed values, strings and this mod's own types.
    private static boolean isStoredDataClass(String name)
    {
        String n = name;
        // Array names are unwrapped: '[I' strips to 'I', a single letter, so primitive arrays
        // pass; '[Ljava.lang.String;' becomes 'java.lang.String' and is checked as a class.
        if (n.startsWith("["))
        {
            while (n.startsWith("["))
                n = n.substring(1);
            if (n.length() == 1)
                return true;
            if (n.startsWith("L") && n.endsWith(";"))
                n = n.substring(1, n.length() - 1);
        }
        if (n.startsWith("java.lang."))
            return n.indexOf('.', "java.lang.".length()) < 0;
        return n.startsWith("java.util.") || n.startsWith("belvono.");
    }

    @SubscribeEvent
    public void onWorldSave(WorldEvent.Save event)
    {
        if (event.getWorld().field_72995_K || event.getWorld().field_73011_w.getDimension() != 0)
            return;

        try
        {
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            if (server == null)
                return;
            WorldServer overworld = server.func_71218_a(event.getWorld().field_73011_w.getDimension());
            File file = new File(overworld.func_72860_G().func_75765_b(), "BelvoNo.dat");
            if (file.exists())
            {
                // Keep the previous save as a backup.
                File backup = new File(file.getParentFile(), "BelvoNo.dat.old");
                // When an old backup exists and cannot be deleted, it is only marked for deletion
                // at exit and the current file is not renamed, so it is overwritten below.
                if (backup.exists() && !backup.delete())
                    backup.deleteOnExit();
                else
                    file.renameTo(backup);
            }
            try (FileOutputStream fileOut = new FileOutputStream(file);
                ObjectOutputStream out = new ObjectOutputStream(fileOut))
            {
                out.writeObject(YoutuberWorldGen.structures);
                out.writeObject(YoutuberWorldGen.toBeSpawned);

                out.flush();
            }
        }
        catch (Throwable throwable)
        {
            BelvoNo.logger.error("Failed to save BelvoNo data.", throwable);
        }
    }
}
