// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraftforge.common.config;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named group of properties; a dotted name is a child of the part before its last dot. */
public class ConfigCategory {
    final String qualifiedName;
    final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    String comment;
    String languageKey;
    boolean requiresWorldRestart;
    private final ConfigCategory parent;

    ConfigCategory(String qualifiedName, ConfigCategory parent) {
        this.qualifiedName = qualifiedName;
        this.parent = parent;
    }

    /** The last part of the name. */
    public String getName() {
        return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
    }

    public boolean isChild() {
        return parent != null;
    }

    public boolean showInGui() {
        return true;
    }
}
