// Stand-in for Minecraft's Vec3d (Minecraft is not served here): an immutable double vector.
package net.minecraft.util.math;

import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * Unlike Minecraft's Vec3d, this stub overrides neither equals nor hashCode, so vectors with equal
 * coordinates still compare unequal.
 */
public class Vec3d {

    public final double x;
    public final double y;
    public final double z;

    public Vec3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3d(Vector3fc vector) {
        this(vector.x(), vector.y(), vector.z());
    }

    public Vec3d subtract(Vec3d other) {
        return new Vec3d(x - other.x, y - other.y, z - other.z);
    }

    public Vec3d add(Vec3d other) {
        return new Vec3d(x + other.x, y + other.y, z + other.z);
    }

    public double distanceTo(Vec3d other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    public Vector3f toVector3f() {
        return new Vector3f((float) x, (float) y, (float) z);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
