package dev.pelbebex.hsglib.gui;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.render.Camera;
import net.minecraft.client.render.RenderLayers;
import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.client.render.VertexRendering;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.text.OrderedText;
import net.minecraft.text.Text;
import net.minecraft.util.math.Box;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.shape.VoxelShapes;

/**
 * Utility class for rendering different elements in world-space.
 *
 * @see WorldRenderContext
 */
@SuppressWarnings("unused")
public class HSGWorldRenderer {

    /**
     * Renders raw 3D text in the world.
     * <p>
     * The text is drawn using a world render context and positioned at a world-space location.
     * If {@code fixedScale} is enabled, the scaling factor is applied so that the text maintains
     * a constant apparent size regardless of camera distance.
     *
     * @param renderContext the current world render context
     * @param pos           the world-space position where the text will be rendered
     * @param text          the text component to render
     * @param scale         the text scaling factor
     * @param color         the 32-bit ARGB color of the text
     * @param seeThrough    whether the text should be visible through blocks
     * @param shadow        whether the text should cast a shadow
     * @param fixedScale    whether the text scale should be compensated for camera distance
     *
     * @see WorldRenderContext
     * @see VertexConsumerProvider
     * @see VertexConsumerProvider.Immediate
     * @see TextRenderer#draw(String, float, float, int, boolean, Matrix4f, VertexConsumerProvider, TextRenderer.TextLayerType, int, int)
     * @see TextRenderer.TextLayerType
     */
    public static void renderText(WorldRenderContext renderContext,
                                              Vec3d pos,
                                              Text text, double scale, int color,
                                              boolean seeThrough, boolean shadow,
                                              boolean fixedScale
    ) {
        final MatrixStack matrixStack = renderContext.matrices();
        final VertexConsumerProvider vertexConsumerProvider = renderContext.consumers();
        final Camera camera = MinecraftClient.getInstance().gameRenderer.getCamera();
        final Vec3d cameraPos = camera.getCameraPos();
        final TextRenderer textRenderer = MinecraftClient.getInstance().textRenderer;

        final OrderedText orderedText = text.asOrderedText();

        matrixStack.push();
        // The camera position is subtracted in double before casting to float, so precision holds
        // at large world coordinates.
        matrixStack.translate((float) (pos.getX() - cameraPos.getX()),
                (float) (pos.getY() - cameraPos.getY()),
                (float) (pos.getZ() - cameraPos.getZ()));

        // Applying the camera rotation makes the text face the camera from any viewing angle.
        matrixStack.multiply(camera.getRotation());

        // Base scale: with scale 1 one font pixel is 0.025 world units.
        scale *= 0.025;
        if (fixedScale) {
            // Growing with distance keeps the on-screen size constant, e.g. at 20 blocks 0.025
            // becomes 0.5; closer than 1 block no shrinking is applied.
            scale *= Math.max(1, pos.distanceTo(cameraPos));
        }

        final float scaleF = (float) scale;
        // Y is negated because font coordinates grow downwards while world Y grows upwards.
        matrixStack.scale(scaleF, -scaleF, scaleF);

        // Shifts left by half the width so the text is horizontally centered on pos; it hangs down
        // from pos vertically.
        final float offsetX = -textRenderer.getWidth(orderedText) / 2f;
        textRenderer.draw(
                orderedText,
                offsetX,
                0,
                color,
                shadow,
                matrixStack.peek().getPositionMatrix(),
                vertexConsumerProvider,
                seeThrough ? TextRenderer.TextLayerType.SEE_THROUGH : TextRenderer.TextLayerType.NORMAL,
                0,
                0xF000F0
        );

        // Pairs with push above, so the translation, rotation and scale do not leak into later
        // world rendering.
        matrixStack.pop();
    }

    /**
     * Renders a 3D box in the world.
     * <p>
     * The box to be drawn must already be calculated, this renderer just renders it.
     *
     * @param ctx the current world render context
     * @param box the box object to outline
     * @param color the 32-bit ARGB color of the box outline
     * @param thickness the thickness of the outline in the world
     *
     * @see WorldRenderContext
     * @see VertexConsumerProvider
     * @see VertexConsumerProvider.Immediate
     * @see VertexRendering#drawOutline(MatrixStack, VertexConsumer, VoxelShape, double, double, double, int, float)
     */
    public static void renderBox(WorldRenderContext ctx, Box box, int color, float thickness) {
        final MatrixStack matrixStack = ctx.matrices();
        final VertexConsumerProvider vertexConsumerProvider = ctx.consumers();
        final Camera camera = MinecraftClient.getInstance().gameRenderer.getCamera();
        final Vec3d cameraPos = camera.getCameraPos();

        matrixStack.push();
        // Moves the origin to the camera so the box, given in world coordinates, is drawn
        // camera-relative; hence the zero offsets passed to drawOutline.
        matrixStack.translate(-cameraPos.getX(), -cameraPos.getY(), -cameraPos.getZ());

        VertexRendering.drawOutline(
                matrixStack,
                vertexConsumerProvider.getBuffer(RenderLayers.LINES),
                VoxelShapes.cuboid(box),
                0,
                0,
                0,
                color,
                thickness
        );

        matrixStack.pop();
    }

}
