/*
 * Checks RotationUtil's yaw and pitch arithmetic: wrapping, facing sectors, the yaw interpolated
 * from the player, conversion between look vectors and yaw and pitch, and shortest-turn angle
 * differences. The expected values fix the conventions: yaw 0 faces +Z, yaw 90 faces −X, and a
 * positive pitch looks down.
 */
package dev.pelbebex.hsglib.util;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelbebex.hsglib.TestClient;
import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.util.RotationUtil.Facing;

import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.util.math.Vec3d;

import org.joml.Vector2d;
import org.junit.jupiter.api.Test;

class RotationUtilTest {

    @Test
    void facingAndDisplayYawFollowThePlayersInterpolatedYaw() {
        ClientPlayerEntity player = TestClient.inWorld().player;
        // Yaw goes from 80 to 280, 200 degrees apart, and is interpolated linearly. At delta 0 it
        // is 80 (X_NEG); at 0.5 it is 180 (Z_NEG), not the 0 a shortest turn would give; at 1 it
        // is 280, shown as −80.
        player.setPrevYaw(80);
        player.setYaw(280);
        ClientContext ctx = ClientContext.getContextNullable();

        assertEquals(Facing.X_NEG, RotationUtil.getFacing(ctx, 0));
        assertEquals(Facing.Z_NEG, RotationUtil.getFacing(ctx, 0.5f));
        assertEquals(-80, RotationUtil.getYawDisplay(ctx, 1), 1e-9);
        assertEquals("X", Facing.X_NEG.toString());
        assertEquals("-", Facing.X_NEG.getSign());
    }

    @Test
    void yawIsWrappedAndSplitIntoSectors() {
        // Yaw wraps into [0, 360), so −90 becomes 270 and 720 becomes 0.
        assertEquals(270, RotationUtil.clampYaw(-90), 1e-9);
        assertEquals(0, RotationUtil.clampYaw(720), 1e-9);
        // Displayed yaw keeps 180 as 180, and −450 wraps to 270 and then shows as −90.
        assertEquals(180, RotationUtil.getYawDisplay(180), 1e-9);
        assertEquals(-90, RotationUtil.getYawDisplay(-450), 1e-9);
        // Each sector is 90 degrees wide and centred on an axis, and it includes its lower edge:
        // −44 is still Z_POS, 45 starts X_NEG, 224.9 is still Z_NEG and 225 starts X_POS.
        assertEquals(Facing.Z_POS, RotationUtil.getFacing(-44));
        assertEquals(Facing.X_NEG, RotationUtil.getFacing(45));
        assertEquals(Facing.Z_NEG, RotationUtil.getFacing(224.9));
        assertEquals(Facing.X_POS, RotationUtil.getFacing(225));
        // Pitch is clamped, not wrapped, so 120 becomes 90.
        assertEquals(90, RotationUtil.clampPitch(120), 1e-9);
    }

    @Test
    void lookVectorAndAttitudeAnglesAreInverse() {
        // Yaw 90 at level pitch points along −X, and pitch 90 points straight down.
        Vec3d look = RotationUtil.getRotationVec(90, 0);
        assertEquals(-1, look.x, 1e-9);
        assertEquals(0, look.z, 1e-9);
        assertEquals(-1, RotationUtil.getRotationVec(0, 90).y, 1e-9);

        Vec3d origin = new Vec3d(5, 64, -3);
        Vec3d dir = RotationUtil.getRotationVec(-120, 35);
        Vector2d angles = RotationUtil.getAttitudeAngles(origin, new Vec3d(origin.x + dir.x, origin.y + dir.y, origin.z + dir.z));
        assertEquals(-120, angles.x, 1e-6);
        assertEquals(35, angles.y, 1e-6);
        // Two identical points give angles of 0 and 0 rather than NaN.
        Vector2d same = RotationUtil.getAttitudeAngles(origin, origin);
        assertEquals(0, same.x, 1e-9);
        assertEquals(0, same.y, 1e-9);
    }

    @Test
    void angleDifferencesTakeTheShortestTurn() {
        // The difference is the first angle minus the second, taken the short way, so 10 − 350 =
        // −340 wraps to 20.
        assertEquals(20, RotationUtil.relativeAngleDiffDeg(10, 350), 1e-9);
        assertEquals(-20, RotationUtil.relativeAngleDiffDeg(350, 10), 1e-9);
        assertEquals(20, RotationUtil.includedAngleYawDeg(350, 10), 1e-9);
        // The rotation direction is the sign of that difference. The half turn from 0 to 180 gives
        // −1, and 45 against 405 is the same heading, so it gives 0.
        assertEquals(1, RotationUtil.getRotationDir(10, 350));
        assertEquals(-1, RotationUtil.getRotationDir(180, 0));
        assertEquals(0, RotationUtil.getRotationDir(45, 405));
        // Pitches 120 apart give 90.
        assertEquals(90, RotationUtil.includedAnglePitchDeg(-120, 0), 1e-9);

        assertEquals(Math.PI / 2, RotationUtil.includedAngleVecRad(new Vec3d(1, 0, 0), new Vec3d(0, 0, 3)), 1e-9);
        // A zero-length vector gives NaN rather than throwing.
        assertTrue(Double.isNaN(RotationUtil.includedAngleVecRad(new Vec3d(0, 0, 0), new Vec3d(1, 0, 0))));
        assertEquals(Math.PI, RotationUtil.includedAngleVecRad(new Vec3d(1, 1, 0), new Vec3d(-2, -2, 0)), 1e-6);
        // Attitudes 30 degrees apart in yaw at level pitch give 30 degrees. Looking straight down
        // is 90 degrees from any level direction, whatever the yaw.
        assertEquals(Math.toRadians(30), RotationUtil.includedAngleAttitudeRad(new Vector2d(10, 0), new Vector2d(40, 0)), 1e-9);
        assertEquals(Math.toRadians(90), RotationUtil.includedAngleAttitudeRad(new Vector2d(0, 90), new Vector2d(123, 0)), 1e-9);
    }
}
