/*
 * Checks that pressing GLFW key L, the key the test calls advancements, leaves a screen open after
 * one client tick, both with no player or world and inside a world. It first uses reflection to
 * confirm that MinecraftClient declares a method whose name ends in hsglib$forwardSetScreen.
 */
package dev.pelbebex.hsglib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;


import net.minecraft.client.MinecraftClient;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.util.InputUtil;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class InputRedirectTest {

    @Test
    void advancementsKeyStillOpensItsScreenThroughTheRedirect() {
        assertTrue(Arrays.stream(MinecraftClient.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("hsglib$forwardSetScreen")),
                "the redirect is woven into the client");
        InputUtil.Key advancements = InputUtil.Type.KEYSYM.createFromCode(GLFW.GLFW_KEY_L);

        // Clearing player and world puts the client outside a world, so this press is handled
        // without any ClientContext.
        MinecraftClient client = TestClient.get();
        client.player = null;
        client.world = null;
        // The press is only recorded here; the screen is opened during the following tick.
        KeyBinding.onKeyPressed(advancements);
        client.tick();
        assertNotNull(client.currentScreen);

        // inWorld goes through TestClient.get, which closes the first screen, so this second check
        // cannot pass on a leftover screen.
        client = TestClient.inWorld();
        KeyBinding.onKeyPressed(advancements);
        client.tick();
        assertNotNull(client.currentScreen);
    }
}
