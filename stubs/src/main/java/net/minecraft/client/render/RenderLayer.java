// Stand-in for Minecraft's RenderLayer (Minecraft is not served here): the name of a vertex buffer.
package net.minecraft.client.render;

public record RenderLayer(String name) {
}
