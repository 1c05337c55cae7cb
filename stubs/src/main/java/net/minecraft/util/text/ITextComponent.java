// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.util.text;

public interface ITextComponent {
    /** The text with its formatting codes left in. */
    String func_150260_c();
}
