// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.network;

public class NetHandlerPlayServer {
    /** sendPacket: there is no client connected, so the packet goes nowhere. */
    public void func_147359_a(Packet<?> packet) {
    }
}
