// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.world;

public enum EnumSkyBlock {
    SKY
}
