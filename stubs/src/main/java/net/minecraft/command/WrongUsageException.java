// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.command;

/** Its message is the command's usage. */
public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage) {
        super(usage);
    }
}
