package dev.pelbebex.hsglib;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;

/**
 * Starts the stand-in client once per test run, as the host does, and hands it back with no screen open.
 */
public final class TestClient {

    public static MinecraftClient get() {
        if (MinecraftClient.getInstance() == null) {
            new MinecraftClient();
        }
        MinecraftClient client = MinecraftClient.getInstance();
        client.setScreen(null);
        client.getSoundManager().played.clear();
        return client;
    }

    /**
     * The client after joining a world with a player at the origin.
     */
    public static MinecraftClient inWorld() {
        MinecraftClient client = get();
        client.player = new ClientPlayerEntity();
        client.world = new ClientWorld();
        return client;
    }
}
