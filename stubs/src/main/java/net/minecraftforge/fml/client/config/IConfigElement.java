// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraftforge.fml.client.config;

/** An entry of a config screen. */
public interface IConfigElement {
    String getName();
}
