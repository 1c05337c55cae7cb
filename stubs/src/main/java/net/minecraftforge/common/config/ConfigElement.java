// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraftforge.common.config;

import net.minecraftforge.fml.client.config.IConfigElement;

/** A category shown on a config screen. */
public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
    }

    @Override
    public String getName() {
        return category.getName();
    }
}
