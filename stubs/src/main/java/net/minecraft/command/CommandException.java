// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
