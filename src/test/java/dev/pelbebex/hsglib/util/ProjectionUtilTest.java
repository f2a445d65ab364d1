package dev.pelbebex.hsglib.util;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelbebex.hsglib.TestClient;
import dev.pelbebex.hsglib.gui.HSGGuiRenderer;

import net.minecraft.util.math.Vec3d;

import org.joml.Vector2d;
import org.junit.jupiter.api.Test;

class ProjectionUtilTest {

    @Test
    void pointsInViewAreProjectedAndPointsBehindAreKeptOnTheEdgeInTheirDirection() {
        Vec3d eye = TestClient.camera(10, 64, -5, 0).getCameraPos();

        // Yaw 0 looks along +Z, so -X is to the right.
        Vec3d ahead = eye.add(new Vec3d(0, 0, 10));
        Vec3d center = ProjectionUtil.projectToNDC(ahead, 1);
        assertEquals(0, center.x, 1e-5);
        assertEquals(0, center.y, 1e-5);
        assertTrue(HSGGuiRenderer.canSeeOnScreen(ahead, 1));
        Vector2d pixel = HSGGuiRenderer.getAlwaysOnScreenPos(ahead, 1);
        assertEquals(427, pixel.x, 1e-3);
        assertEquals(240, pixel.y, 1e-3);

        // Half way up the 70 degree field of view read through GameRendererAccessor.
        Vec3d up = eye.add(new Vec3d(0, 10 * Math.tan(Math.toRadians(35)) / 2, 10));
        assertEquals(0.5, ProjectionUtil.projectToNDC(up, 1).y, 1e-5);
        assertEquals(240 - 120, HSGGuiRenderer.getAlwaysOnScreenPos(up, 1).y, 1e-3);
        assertTrue(ProjectionUtil.projectToNDC(eye.add(new Vec3d(-5, 0, 10)), 1).x > 0);

        Vec3d behindRight = eye.add(new Vec3d(-5, 0, -10));
        Vec3d behind = ProjectionUtil.projectToNDC(behindRight, 1);
        assertTrue(behind.z > 1);
        assertTrue(behind.x < 0);
        assertFalse(HSGGuiRenderer.canSeeOnScreen(behindRight, 1));
        Vector2d edge = HSGGuiRenderer.getAlwaysOnScreenPos(behindRight, 1);
        assertEquals(854 - 16 * 2, edge.x, 1e-3);
        assertEquals(240, edge.y, 1e-3);

        // Far off to the lower left in front: kept on the bottom inset, 48 GUI units up, along its direction.
        Vec3d lowLeft = eye.add(new Vec3d(30, -60, 10));
        assertFalse(HSGGuiRenderer.canSeeOnScreen(lowLeft, 1));
        Vector2d corner = HSGGuiRenderer.getAlwaysOnScreenPos(lowLeft, 1);
        assertEquals(480 - 48 * 2, corner.y, 1e-3);
        assertTrue(corner.x > 32 && corner.x < 427);

        // Turning the player turns the camera: yaw 90 looks along -X.
        TestClient.camera(10, 64, -5, 90);
        assertTrue(HSGGuiRenderer.canSeeOnScreen(eye.add(new Vec3d(-10, 0, 0)), 1));
        assertFalse(HSGGuiRenderer.canSeeOnScreen(ahead, 1));
    }
}
