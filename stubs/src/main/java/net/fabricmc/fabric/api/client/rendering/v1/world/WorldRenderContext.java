// Stand-in for Fabric API's WorldRenderContext (Fabric API is not served here): what a world render event hands a mod.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.client.util.math.MatrixStack;

public interface WorldRenderContext {

    MatrixStack matrices();

    VertexConsumerProvider consumers();
}
