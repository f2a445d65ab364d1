// Stand-in for Minecraft's Click (Minecraft is not served here): a mouse button at a scaled GUI position.
package net.minecraft.client.gui;

public record Click(double x, double y, int button) {
}
