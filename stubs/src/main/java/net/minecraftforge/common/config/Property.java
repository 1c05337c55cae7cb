// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraftforge.common.config;

/** A value kept as text; a getter reads it as its type, or the default where it is not one. */
public class Property {
    final String name;
    String value;
    String defaultValue;
    String comment;
    boolean changed;
    private String languageKey;
    private boolean showInGui = true;

    Property(String name, String value, boolean changed) {
        this.name = name;
        this.value = value;
        this.defaultValue = value;
        this.changed = changed;
    }

    public boolean getBoolean() {
        return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value) ? Boolean.parseBoolean(value) : Boolean.parseBoolean(defaultValue);
    }

    public int getInt() {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    public double getDouble() {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.parseDouble(defaultValue);
        }
    }

    /** The comma-separated integers, or the default list where one of them is not an integer. */
    public int[] getIntList() {
        // A value that is not an integer makes this stub return the whole default list, while
        // Forge skips such entries and keeps the rest.
        try {
            return parseIntList(value);
        } catch (NumberFormatException e) {
            return parseIntList(defaultValue);
        }
    }

    private static int[] parseIntList(String text) {
        String[] parts = text.trim().isEmpty() ? new String[0] : text.split(",");
        int[] list = new int[parts.length];
        for (int i = 0; i < parts.length; ++i) {
            list[i] = Integer.parseInt(parts[i].trim());
        }
        return list;
    }

    static String toText(int[] values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            text.append(i == 0 ? "" : ",").append(values[i]);
        }
        return text.toString();
    }

    public void set(boolean value) {
        setValue(Boolean.toString(value));
    }

    public void set(int[] values) {
        setValue(toText(values));
    }

    private void setValue(String newValue) {
        // Setting the same text leaves changed unset in this stub, while Forge marks the property
        // changed on every set.
        if (!newValue.equals(value)) {
            value = newValue;
            changed = true;
        }
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public boolean showInGui() {
        return showInGui;
    }

    public void setShowInGui(boolean showInGui) {
        this.showInGui = showInGui;
    }
}
