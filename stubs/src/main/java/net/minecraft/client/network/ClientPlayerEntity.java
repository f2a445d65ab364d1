// Stand-in for Minecraft's ClientPlayerEntity (Minecraft is not served here): a position and a rotation.
package net.minecraft.client.network;

import net.minecraft.util.math.Vec3d;

public class ClientPlayerEntity {

    private Vec3d pos = new Vec3d(0, 0, 0);
    private float yaw;
    private float prevYaw;
    private float pitch;

    public Vec3d getPos() {
        return pos;
    }

    public void setPosition(double x, double y, double z) {
        pos = new Vec3d(x, y, z);
    }

    public float getYaw() {
        return yaw;
    }

    /**
     * The yaw between the previous tick's and this tick's, at tickDelta from 0 to 1.
     */
    public float getYaw(float tickDelta) {
        return prevYaw + (yaw - prevYaw) * tickDelta;
    }

    public float getPitch() {
        return pitch;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPrevYaw(float prevYaw) {
        this.prevYaw = prevYaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
