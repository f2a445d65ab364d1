// Stand-in for Minecraft's CharInput (Minecraft is not served here): a typed character.
package net.minecraft.client.input;

public record CharInput(int codepoint, int modifiers) {
}
