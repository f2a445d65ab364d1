/*
 * Checks that a key binding reports press and release as one-tick edges, both for a keyboard key
 * and for the left mouse button, and that hasScreen follows the client's screen. tick reads both
 * edges between client.tick and onClientTickEnd. waitFor repeats that until the wanted edge shows,
 * and checkEdges then requires the following tick not to show it again.
 */
package dev.pelbebex.hsglib.keybind;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelbebex.hsglib.TestClient;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.InputUtil;
import net.minecraft.text.Text;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Presses real keys and mouse buttons on the X display with xdotool, over the client's GLFW window.
 */
class HSGKeyBindTest {

    private final MinecraftClient client = TestClient.get();
    /**
     * Bound to no key, so a real key or button press must never mark it down.
     */
    private final HSGKeyBind unbound = new HSGKeyBind("key.hsglib.none", "None", GLFW.GLFW_KEY_UNKNOWN);

    @Test
    void pressAndReleaseAreReportedOnceForAKeyAndAMouseButton() throws Exception {
        int[] x = new int[1];
        int[] y = new int[1];
        GLFW.glfwGetWindowPos(client.getWindow().getHandle(), x, y);
        // The pointer is placed 400 by 200 pixels in from the window's position, so the mouse
        // button events land on the client.
        xdotool("mousemove", String.valueOf(x[0] + 400), String.valueOf(y[0] + 200));

        checkEdges(new HSGKeyBind("key.hsglib.test", "Test", GLFW.GLFW_KEY_K), "keydown", "keyup", "k");
        checkEdges(new HSGKeyBind("key.hsglib.mouse", "Mouse", GLFW.GLFW_KEY_UNKNOWN) {
            {
                // The constructor takes a keyboard code, so the instance initializer replaces
                // boundKey with the left mouse button.
                boundKey = InputUtil.Type.MOUSE.createFromCode(GLFW.GLFW_MOUSE_BUTTON_LEFT);
            }
        }, "mousedown", "mouseup", "1");

        assertFalse(unbound.hasScreen());
        client.setScreen(new Screen(Text.literal("any")));
        assertTrue(unbound.hasScreen());
    }

    private void checkEdges(HSGKeyBind binding, String press, String release, String button) throws Exception {
        // Nothing is pressed yet, so the first tick must report no press.
        assertFalse(tick(binding)[0]);
        xdotool(press, button);
        // waitFor returns after the tick that reported the press has already ended, so the next
        // tick is the second one held.
        waitFor(binding, 0);
        assertTrue(binding.isDown());
        assertFalse(tick(binding)[0], "onPress only on the first tick held");
        assertFalse(unbound.isDown());

        xdotool(release, button);
        waitFor(binding, 1);
        assertFalse(binding.isDown());
        assertFalse(tick(binding)[1], "onRelease only on the tick it is let go");
    }

    /**
     * One client tick as a mod runs it: the client's tick, the binding's checks, then onClientTickEnd.
     */
    private boolean[] tick(HSGKeyBind binding) {
        client.tick();
        boolean[] edges = {binding.onPress(), binding.onRelease()};
        binding.onClientTickEnd();
        return edges;
    }

    private void waitFor(HSGKeyBind binding, int edge) throws InterruptedException {
        // Tries up to 200 ticks, 10 ms apart, so roughly two seconds plus tick time, before it
        // fails.
        for (int ticks = 0; !tick(binding)[edge]; ticks++) {
            assertTrue(ticks < 200, "the X event reached GLFW");
            Thread.sleep(10);
        }
    }

    private static void xdotool(String... args) throws Exception {
        // The program name is put first, and the test fails unless xdotool exits with status 0;
        // inheritIO sends its output to the test console.
        String[] command = new String[args.length + 1];
        command[0] = "xdotool";
        System.arraycopy(args, 0, command, 1, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }
}
