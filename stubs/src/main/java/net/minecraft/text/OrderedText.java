// Stand-in for Minecraft's OrderedText (Minecraft is not served here): the characters of a Text.
package net.minecraft.text;

public record OrderedText(String string) {
}
