/*
 * Chat command that takes a schematic name as its first argument, looks it up case-insensitively
 * in BelvoNo.schematicByName and places it at the sender's block position. It then reports the
 * name, size and corner coordinates in chat and in the log. Tab completion offers
 * BelvoNo.SCHEMATIC_NAMES for the first argument only.
 */
package belvono;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class CommandPlace extends CommandBase
{
    @Override
    public String func_71517_b()
    {
        return "place";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/place <DanTDM|Stampy|SSundee|SkyDoesMinecraft|PopularMMOs|TinyTurtle|LittleLizard|TheAtlanticCraft>";
    }

    @Override
    public int func_82362_a()
    {
        return 2; // requires OP-ish permission level.
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        // With no argument, the usage text from func_71518_a is thrown as a WrongUsageException;
        // any arguments after the first are ignored.
        if (args.length < 1)
            throw new WrongUsageException(func_71518_a(sender));
        final String requested = args[0];
        // The name is lowercased before lookup, so 'DanTDM' and 'dantdm' find the same entry; this
        // relies on the map's keys being lowercase.
        final MCEditSchematic schematic = BelvoNo.schematicByName.get(requested.toLowerCase());
        if (schematic == null)
        {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Unknown schematic '" + requested + "'. Use tab to complete a name."));
            return;
        }
        final EntityPlayerMP player = func_71521_c(sender);
        final World world = player.field_70170_p;
        // Math.floor before the cast matters for negative coordinates: x = -3.4 floors to -4,
        // while a bare (int) cast would give -3, one block off.
        final int baseX = (int) Math.floor(player.field_70165_t);
        final int baseY = (int) Math.floor(player.field_70163_u);
        final int baseZ = (int) Math.floor(player.field_70161_v);
        // Debug command: place the schematic at the player's position without filling chests.
        schematic.placeInWorld(world, baseX, baseY, baseZ, world.field_73012_v, null);
        sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Placed " + schematic.name + " (" + schematic.width + "x" + schematic.height + "x" + schematic.length + ") at " + baseX + ", " + baseY + ", " + baseZ));
        BelvoNo.logger.info("Debug-placed schematic {} at {}, {}, {}.", schematic.name, baseX, baseY, baseZ);
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos)
    {
        // Later arguments get an empty list, so only the schematic name is completed.
        return args.length == 1 ? func_71530_a(args, BelvoNo.SCHEMATIC_NAMES) : Collections.emptyList();
    }
}
