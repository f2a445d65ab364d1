// Stand-in for Minecraft's RenderLayers (Minecraft is not served here): the layers the mod and the text renderer draw into.
package net.minecraft.client.render;

public class RenderLayers {

    public static final RenderLayer LINES = new RenderLayer("lines");
    public static final RenderLayer TEXT = new RenderLayer("text");
    public static final RenderLayer TEXT_SEE_THROUGH = new RenderLayer("text_see_through");
}
