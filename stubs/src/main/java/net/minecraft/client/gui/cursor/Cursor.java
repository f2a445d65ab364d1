// Stand-in for Minecraft's cursor type (Minecraft is not served here): a cursor shape by name.
package net.minecraft.client.gui.cursor;

public record Cursor(String name) {
}
