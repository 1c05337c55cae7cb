// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.client.gui;

/** A screen of the game's client; nothing is drawn. */
public class GuiScreen {
}
