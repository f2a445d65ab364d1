// Stand-in for Minecraft's Camera (Minecraft is not served here): placed at the player's eyes, turned by the player's rotation.
package net.minecraft.client.render;

import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.util.math.Vec3d;

import org.joml.Quaternionf;

public class Camera {

    private static final double EYE_HEIGHT = 1.62;

    private Vec3d pos = new Vec3d(0, 0, 0);
    private float yaw;
    private float pitch;

    public void update(ClientPlayerEntity player, float tickDelta) {
        pos = player.getPos().add(new Vec3d(0, EYE_HEIGHT, 0));
        yaw = player.getYaw(tickDelta);
        pitch = player.getPitch();
    }

    public Vec3d getCameraPos() {
        return pos;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public Quaternionf getRotation() {
        return new Quaternionf().rotationYXZ((float) (Math.PI - Math.toRadians(yaw)), (float) -Math.toRadians(pitch), 0);
    }
}
