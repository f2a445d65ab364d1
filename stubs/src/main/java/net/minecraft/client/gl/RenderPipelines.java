// Stand-in for Minecraft's RenderPipelines (Minecraft is not served here).
package net.minecraft.client.gl;

public class RenderPipelines {

    public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("gui_textured");
}
