// Stand-in for Minecraft's RenderPipeline (Minecraft is not served here): only a name, as the stand-in draws without GL.
package net.minecraft.client.gl;

public record RenderPipeline(String name) {
}
