package dev.pelbebex.hsglib.util;

import dev.pelbebex.hsglib.mixin.GameRendererAccessor;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.render.Camera;
import net.minecraft.client.render.GameRenderer;
import net.minecraft.util.math.Vec3d;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class ProjectionUtil {
    /**
     * Returns normalized device coordinates. For a visible point, x, y and z each fall in [-1, 1].
     * Callers must scale x and y to the framebuffer size themselves.
     */
    public static Vec3d projectToNDC(Vec3d targetPos, float tickDelta) {
        final MinecraftClient client = MinecraftClient.getInstance();
        final GameRenderer gameRenderer = client.gameRenderer;
        final Camera camera = gameRenderer.getCamera();
        // The FOV is taken for the same tickDelta, so the projection matches the frame being
        // rendered.
        final float fovDeg = ((GameRendererAccessor) gameRenderer).hsglib$getFov(camera, tickDelta, true);
        final float fovRad = (float) Math.toRadians(fovDeg);
        final double screenWidth = client.getWindow().getFramebufferWidth();
        final double screenHeight = client.getWindow().getFramebufferHeight();

        // 1. Translation : Position relative à la caméra
        final Vector4f relativeWorldPos = new Vector4f(targetPos.subtract(camera.getCameraPos()).toVector3f(), 1.0f);

        // 2. Rotation de la caméra
        final float dYawRad = (float) Math.toRadians(RotationUtil.clampYaw(camera.getYaw()));
        final float dPitchRad = (float) Math.toRadians(RotationUtil.clampPitch(camera.getPitch()));
        // The extra PI turns Minecraft's yaw-0 direction (+Z) onto the -Z axis that the
        // perspective matrix treats as forward.
        final Vector4f cameraLocalPos = relativeWorldPos
                .rotateY((float) (Math.PI + dYawRad))
                .rotateX(dPitchRad);

        // 3. Projection : Repère caméra -> Écran
        final float aspectRatio = (float) (screenWidth / screenHeight);
        // Points closer to the camera than 0.05 fall outside the [-1, 1] depth range.
        final float near = 0.05f;
        final float far = gameRenderer.getFarPlaneDistance();
        // Crée une matrice de projection 4*4 avec un calcul perspective
        final Matrix4f projection = new Matrix4f().perspective(fovRad, aspectRatio, near, far);

        // 4. Résultat : En coordonnées de clip
        final Vector4f clipPos = new Vector4f();
        cameraLocalPos.mul(projection, clipPos);
        // 5. Vecteur en 4 dimensions (x,y,z,w) à convertir en vecteur 3D (x,y,z) par division par w
        final Vector3f ndcPos = new Vector3f();

        // The perspective matrix makes w the negated camera-space depth. A point behind the camera
        // has w < 0, and after the divide its z comes out greater than 1, the same side as the
        // fallback below.
        if (clipPos.w != 0) {
            ndcPos.x = clipPos.x / clipPos.w;
            ndcPos.y = clipPos.y / clipPos.w;
            ndcPos.z = clipPos.z / clipPos.w;
        } else {
            // Si w=0, le point ne peut pas être projeté : il est forcé à z=+1 donc considéré comme derrière la caméra
            ndcPos.set(0f, 0f, 1f);
        }

        return new Vec3d(ndcPos);
    }
}
