// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final Logger modLog;
    private final File configFile;
    private final Side side;

    public FMLPreInitializationEvent(Logger modLog, File configFile, Side side) {
        this.modLog = modLog;
        this.configFile = configFile;
        this.side = side;
    }

    public Logger getModLog() {
        return modLog;
    }

    /**
     * Gives back the file passed in, while Forge builds it from the config folder and mod ID.
     */
    public File getSuggestedConfigurationFile() {
        return configFile;
    }

    public Side getSide() {
        return side;
    }
}
