// Stand-in for Minecraft's KeyInput (Minecraft is not served here): a GLFW key event.
package net.minecraft.client.input;

public record KeyInput(int key, int scancode, int modifiers) {
}
