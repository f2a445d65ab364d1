/*
 * Static helpers for Minecraft yaw and pitch in degrees. They turn angles into direction vectors
 * and back, and wrap yaw into [0, 360) before deciding a display value or facing. They also
 * compute included and signed angle differences. clampYaw and relativeAngleDiffDeg hold the
 * wrapping rules, and the other helpers build on them.
 */
package dev.pelbebex.hsglib.util;

import dev.pelbebex.hsglib.event.ClientContext;

import net.minecraft.util.math.Vec3d;

import org.joml.Vector2d;

public class RotationUtil {

    /**
     * Unit look vector: yaw 0 and pitch 0 give (0, 0, 1), facing +Z. Yaw 90 gives (-1, 0, 0).
     * Pitch 90 gives y = -1, looking down.
     */
    public static Vec3d getRotationVec(double yaw, double pitch) {
        double pitchRad = Math.toRadians(pitch);
        double yawRadNeg = -Math.toRadians(yaw);

        double yawCos = Math.cos(yawRadNeg);
        double yawSin = Math.sin(yawRadNeg);
        double pitchCos = Math.cos(pitchRad);
        double pitchSin = Math.sin(pitchRad);

        return new Vec3d(yawSin * pitchCos, -pitchSin, yawCos * pitchCos);
    }

    public static double getYawDisplay(ClientContext ctx, float tickDelta) {
        return getYawDisplay(ctx.player.getYaw(tickDelta));
    }

    /**
     * Maps a yaw into (-180, 180]. For example, 270 becomes -90, while 180 stays 180.
     */
    public static double getYawDisplay(double yaw) {
        yaw = clampYaw(yaw);
        return yaw > 180 ? yaw - 360 : yaw;
    }

    public static Facing getFacing(ClientContext ctx, float tickDelta) {
        return getFacing(ctx.player.getYaw(tickDelta));
    }

    public static Facing getFacing(double yaw) {
        yaw = clampYaw(yaw);
        // The ranges match getRotationVec: yaw near 0 points along +Z, and yaw near 90 points
        // along -X.
        if (yaw >= 0 && yaw < 45 || yaw >= 315 && yaw < 360) {
            return Facing.Z_POS;
        } else if (yaw >= 45 && yaw < 135) {
            return Facing.X_NEG;
        } else if (yaw >= 135 && yaw < 225) {
            return Facing.Z_NEG;
        } else {
            return Facing.X_POS;
        }
    }

    /**
     * Inverse of getRotationVec. A target at dx = 1, dz = 0 gives yaw -90, and a target above the
     * origin gives a negative pitch. The yaw stays within [-180, 180] and is not wrapped.
     */
    public static Vector2d getAttitudeAngles(Vec3d origin, Vec3d target) {
        double dx = target.x - origin.x;
        double dy = target.y - origin.y;
        double dz = target.z - origin.z;

        // Yaw horizontal
        double yaw = Math.toDegrees(-Math.atan2(dx, dz));
        // Pitch vertical
        double pitch = Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx*dx+dz*dz)));

        return new Vector2d(yaw, pitch);
    }

    public static double clampYaw(double yaw) {
        // Java's % keeps the sign, so -30 stays -30 here and the next step lifts it to 330. 720
        // becomes 0.
        yaw %= 360;
        if (yaw < 0) {
            yaw += 360;
        }
        return yaw;
    }

    public static double clampPitch(double pitch) {
        return Math.max(-90, Math.min(90, pitch));
    }

    public static double includedAngleVecRad(Vec3d v1, Vec3d v2) {
        double dotProduct = v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;

        double mag1Sq = v1.x * v1.x + v1.y * v1.y + v1.z * v1.z;
        double mag2Sq = v2.x * v2.x + v2.y * v2.y + v2.z * v2.z;

        // A zero-length vector has no direction, so NaN is returned instead of dividing by zero.
        if (mag1Sq == 0.0 || mag2Sq == 0.0) {
            return Double.NaN;
        }

        double magProduct = Math.sqrt(mag1Sq * mag2Sq);
        // Clamping keeps rounding error from pushing the ratio past ±1, where acos would return
        // NaN.
        double normalizedDot = Math.max(-1.0, Math.min(1.0, dotProduct / magProduct));
        return Math.acos(normalizedDot);
    }

    public static double includedAngleAttitudeRad(Vector2d attitude1, Vector2d attitude2) {
        // Both attitudes go through the same spherical mapping, with yaw as the azimuth and the
        // sine of pitch as z. The axes differ from getRotationVec, but the angle between the two
        // vectors does not depend on that choice.
        double r1 = Math.cos(Math.toRadians(attitude1.y));
        double r2 = Math.cos(Math.toRadians(attitude2.y));
        Vec3d v1 = new Vec3d(r1 * Math.cos(Math.toRadians(attitude1.x)), r1 *  Math.sin(Math.toRadians(attitude1.x)), Math.sin(Math.toRadians(attitude1.y)));
        Vec3d v2 = new Vec3d(r2 * Math.cos(Math.toRadians(attitude2.x)), r2 *  Math.sin(Math.toRadians(attitude2.x)), Math.sin(Math.toRadians(attitude2.y)));
        return includedAngleVecRad(v1, v2);
    }

    public static double includedAngleYawDeg(double yaw1, double yaw2) {
        return Math.abs(relativeAngleDiffDeg(yaw1, yaw2));
    }

    public static double includedAnglePitchDeg(double pitch1, double pitch2) {
        return Math.abs(clampPitch(pitch1) - clampPitch(pitch2));
    }

    public static double relativeAngleDiffDeg(double degTo, double degFrom) {
        // Gives the signed shortest turn in [-180, 180). For example, from 350 to 10: -340 % 360 =
        // -340, plus 540 is 200, % 360 is 200, minus 180 is 20. A difference of exactly 180 comes
        // out as -180.
        return (((degTo - degFrom) % 360 + 540) % 360) - 180;
    }

    /**
     * Returns 1, -1 or 0 by the sign of the shortest turn, so 350 to 10 gives 1.
     */
    public static int getRotationDir(double yawTo, double yawFrom) {
        var delta = relativeAngleDiffDeg(yawTo, yawFrom);
        if (delta > 0) {
            return 1;
        } else if (delta < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    public enum Facing {
        X_POS,
        Z_POS,
        X_NEG,
        Z_NEG;

        /**
         * Names only the axis; getSign supplies the direction.
         */
        @Override
        public String toString() {
            return switch (this) {
                case X_POS, X_NEG -> "X";
                case Z_POS, Z_NEG -> "Z";
            };
        }

        public String getSign() {
            return switch (this) {
                case X_POS, Z_POS -> "+";
                case X_NEG, Z_NEG -> "-";
            };
        }
    }
}
