// Stand-in for Minecraft's GameRenderer (Minecraft is not served here): holds the camera and the view's FOV and far plane;
// it renders no world.
package net.minecraft.client.render;

import net.minecraft.client.MinecraftClient;

public class GameRenderer {

    private static final int VIEW_DISTANCE_CHUNKS = 12;

    private final MinecraftClient client;
    private final Camera camera = new Camera();

    public GameRenderer(MinecraftClient client) {
        this.client = client;
    }

    public Camera getCamera() {
        return camera;
    }

    public float getFarPlaneDistance() {
        return VIEW_DISTANCE_CHUNKS * 16 * 4f;
    }

    private float getFov(Camera camera, float tickDelta, boolean changingFov) {
        return client.options.getFov().getValue();
    }
}
