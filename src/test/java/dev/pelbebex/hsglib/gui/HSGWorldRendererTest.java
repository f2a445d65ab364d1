/*
 * Renders world-space text and box outlines through a WorldRenderContext that supplies only a
 * MatrixStack and a vertex recorder. It then checks the bounds of the camera-relative vertices
 * recorded for each render layer. Every call must leave the matrix stack back at the identity.
 */
package dev.pelbebex.hsglib.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;

import dev.pelbebex.hsglib.TestClient;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.client.render.Camera;
import net.minecraft.client.render.RenderLayers;
import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.text.Text;
import net.minecraft.util.math.Box;
import net.minecraft.util.math.Vec3d;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class HSGWorldRendererTest {

    private final MatrixStack matrices = new MatrixStack();
    /**
     * A new instance per test, so each test starts with no recorded vertices. The vertices map is
     * keyed by render layer.
     */
    private final VertexConsumerProvider.Immediate consumers = new VertexConsumerProvider.Immediate();
    private final WorldRenderContext context = new WorldRenderContext() {
        @Override
        public MatrixStack matrices() {
            return matrices;
        }

        @Override
        public VertexConsumerProvider consumers() {
            return consumers;
        }
    };

    @Test
    void textIsCentredOnItsPositionFacingTheCamera() {
        // Yaw 0 faces +Z, so the text sits 10 blocks straight ahead, at z 10 in camera-relative
        // space.
        Vec3d pos = TestClient.camera(100, 64, -40, 0).getCameraPos().add(new Vec3d(0, 0, 10));

        // 4 characters of 6 font px, 0.025 blocks each: 0.6 wide and 9 * 0.025 high, hanging down from pos.
        HSGWorldRenderer.renderText(context, pos, Text.literal("abcd"), 1, -1, true, false, false);
        assertBounds(consumers.vertices.get(RenderLayers.TEXT_SEE_THROUGH), -0.3f, 0.3f, -0.225f, 0, 10, 10);
        // With a fixed scale it grows with the distance, 10 blocks here.
        HSGWorldRenderer.renderText(context, pos, Text.literal("abcd"), 1, -1, false, true, true);
        // The second call writes to the TEXT layer, apart from the see-through vertices, and 10
        // blocks away it is 10 times larger: 0.3 * 10 = 3 and 0.225 * 10 = 2.25.
        assertBounds(consumers.vertices.get(RenderLayers.TEXT), -3, 3, -2.25f, 0, 10, 10);
        assertEquals(new Matrix4f(), matrices.peek().getPositionMatrix());

        Camera camera = TestClient.camera(100, 64, -40, 90);
        // TEXT already holds vertices from the previous call, so it is cleared before its bounds
        // are read again.
        consumers.vertices.clear();
        HSGWorldRenderer.renderText(context, camera.getCameraPos().add(new Vec3d(-10, 0, 0)), Text.literal("abcd"), 1, -1, false, false, false);
        // Yaw 90 faces -X, so the text stands 10 blocks along -X and turns its width onto the Z
        // axis, from -0.3 to 0.3.
        assertBounds(consumers.vertices.get(RenderLayers.TEXT), -10, -10, -0.225f, 0, -0.3f, 0.3f);
    }

    @Test
    void boxOutlineIsPlacedRelativeToTheCamera() {
        TestClient.camera(1, 60, 2, 0);
        // Box orders each axis, so the swapped z values 5 and 4 become 4 to 5.
        HSGWorldRenderer.renderBox(context, new Box(2, 64, 5, 3, 66, 4), -1, 2);
        List<Vector3f> lines = consumers.vertices.get(RenderLayers.LINES);
        // Twelve edges with two end points each give 24 vertices.
        assertEquals(24, lines.size());
        // The eye sits 1.62 above the player's y of 60, at 61.62. With the camera at x 1 and z 2,
        // the box spans x 2-1 to 3-1 and z 4-2 to 5-2.
        assertBounds(lines, 1, 2, 64 - 61.62f, 66 - 61.62f, 2, 3);
        assertEquals(8, new HashSet<>(lines).size(), "the box's corners");
        assertEquals(new Matrix4f(), matrices.peek().getPositionMatrix());
    }

    /**
     * Compares the minimum and maximum of each axis within 1e-4. orElseThrow fails the test when
     * no vertex was recorded at all.
     */
    private static void assertBounds(List<Vector3f> vertices, float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        float[] expected = {minX, maxX, minY, maxY, minZ, maxZ};
        for (int axis = 0; axis < 3; axis++) {
            final int a = axis;
            assertEquals(expected[2 * a], (float) vertices.stream().mapToDouble(v -> v.get(a)).min().orElseThrow(), 1e-4);
            assertEquals(expected[2 * a + 1], (float) vertices.stream().mapToDouble(v -> v.get(a)).max().orElseThrow(), 1e-4);
        }
    }
}
