// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.util.text;

/** Colour codes: a section sign and a letter, shown on a console as an ANSI colour. */
public enum TextFormatting {
    GREEN('a', 32),
    RED('c', 31);

    private final String code;
    private final String ansi;

    TextFormatting(char code, int ansiColour) {
        this.code = "\u00a7" + code;
        this.ansi = "\u001b[" + ansiColour + "m";
    }

    /** The text with each known code turned into its ANSI colour, reset at the end. */
    public static String toConsole(String text) {
        for (TextFormatting formatting : values()) {
            text = text.replace(formatting.code, formatting.ansi);
        }
        return text + "\u001b[0m";
    }

    @Override
    public String toString() {
        return code;
    }
}
