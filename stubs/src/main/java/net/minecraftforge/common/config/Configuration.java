// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Categories of properties, saved as a plain text file: a "[category]" line starts each
 * category, "name=value" lines hold its properties and "#" lines are comments.
 */
public class Configuration {
    /**
     * Categories and their properties are read once from the file when it exists and written back
     * whole by save, which clears each property's changed flag. Unlike Forge's typed, brace-nested
     * format, this file uses "[category]" headers and untyped "name=value" lines.
     */
    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();

    /** Reads the file where it exists. */
    public Configuration(File file) {
        this.file = file;
        if (!file.exists()) {
            return;
        }
        try {
            ConfigCategory category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                int equals = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) {
                    category = getCategory(line.substring(1, line.length() - 1));
                } else if (category != null && !line.startsWith("#") && equals > 0) {
                    String name = line.substring(0, equals).trim();
                    category.properties.put(name, new Property(name, line.substring(equals + 1).trim(), false));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to read " + file, e);
        }
    }

    /** The category of the name, lower-cased, made with its parents where missing. */
    public ConfigCategory getCategory(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        ConfigCategory category = categories.get(key);
        if (category == null) {
            int dot = key.lastIndexOf('.');
            category = new ConfigCategory(key, dot < 0 ? null : getCategory(key.substring(0, dot)));
            categories.put(key, category);
        }
        return category;
    }

    public Set<String> getCategoryNames() {
        return Collections.unmodifiableSet(categories.keySet());
    }

    public void setCategoryComment(String category, String comment) {
        getCategory(category).comment = comment;
    }

    public void setCategoryLanguageKey(String category, String languageKey) {
        getCategory(category).languageKey = languageKey;
    }

    public void setCategoryRequiresWorldRestart(String category, boolean requiresWorldRestart) {
        getCategory(category).requiresWorldRestart = requiresWorldRestart;
    }

    /** The property, made with the default value where missing. */
    private Property get(String category, String name, String defaultValue, String comment) {
        ConfigCategory parent = getCategory(category);
        Property property = parent.properties.get(name);
        if (property == null) {
            property = new Property(name, defaultValue, true);
            parent.properties.put(name, property);
        }
        property.defaultValue = defaultValue;
        property.comment = comment;
        return property;
    }

    public Property get(String category, String name, boolean defaultValue, String comment) {
        return get(category, name, Boolean.toString(defaultValue), comment);
    }

    public Property get(String category, String name, int[] defaultValues, String comment) {
        return get(category, name, Property.toText(defaultValues), comment);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment, String languageKey) {
        Property property = get(category, name, defaultValue, comment);
        property.setLanguageKey(languageKey);
        return property.getBoolean();
    }

    /** The value, clamped to the range. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment, String languageKey) {
        Property property = get(category, name, Integer.toString(defaultValue), comment);
        property.setLanguageKey(languageKey);
        return Math.max(minValue, Math.min(maxValue, property.getInt()));
    }

    /** The value, clamped to the range. */
    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment, String languageKey) {
        Property property = get(category, name, Float.toString(defaultValue), comment);
        property.setLanguageKey(languageKey);
        return Math.max(minValue, Math.min(maxValue, (float) property.getDouble()));
    }

    /** True when a property was added or set to another value since the file was read or saved. */
    public boolean hasChanged() {
        for (ConfigCategory category : categories.values()) {
            for (Property property : category.properties.values()) {
                if (property.changed) {
                    return true;
                }
            }
        }
        return false;
    }

    public void save() {
        StringBuilder text = new StringBuilder();
        for (ConfigCategory category : categories.values()) {
            if (category.comment != null) {
                text.append("# ").append(category.comment).append('\n');
            }
            text.append('[').append(category.qualifiedName).append("]\n");
            for (Property property : category.properties.values()) {
                if (property.comment != null) {
                    text.append("    # ").append(property.comment).append('\n');
                }
                text.append("    ").append(property.name).append('=').append(property.value).append('\n');
                property.changed = false;
            }
            text.append('\n');
        }
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to write " + file, e);
        }
    }
}
