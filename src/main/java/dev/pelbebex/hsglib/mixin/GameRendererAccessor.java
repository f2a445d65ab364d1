/*
 * An accessor mixin that exposes GameRenderer's getFov, so ProjectionUtil can cast the renderer to
 * this interface and read the field of view.
 */
package dev.pelbebex.hsglib.mixin;

import net.minecraft.client.render.Camera;
import net.minecraft.client.render.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GameRenderer.class)
public interface GameRendererAccessor {
    @Invoker("getFov")
    float hsglib$getFov(Camera camera, float tickDelta, boolean changingFov);
}
