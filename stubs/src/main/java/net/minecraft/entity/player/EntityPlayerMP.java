// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/** A player on the server; messages sent to it are printed on the console. */
public class EntityPlayerMP implements ICommandSender {
    /** world */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** connection */
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer();

    private final String name;

    public EntityPlayerMP(World world, String name) {
        this.field_70170_p = world;
        this.name = name;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println("[to " + name + "] " + TextFormatting.toConsole(component.func_150260_c()));
    }
}
