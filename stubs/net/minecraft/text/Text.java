// Stand-in for Minecraft's Text: plain text, with no style or translation.
package net.minecraft.text;

public interface Text {
    String getString();

    static Text literal(String string) {
        return () -> string;
    }
}
