// Stand-in for Minecraft's Window (Minecraft is not served here): a real GLFW window without a graphics API, on the X display.
package net.minecraft.client.util;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public final class Window {

    private static final int MIN_SCALED_WIDTH = 320;
    private static final int MIN_SCALED_HEIGHT = 240;

    private final long handle;
    private final int framebufferWidth;
    private final int framebufferHeight;
    private int scaleFactor = 1;

    public Window(int width, int height) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: no X display?");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0, 0);
        if (handle == 0) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        int[] w = new int[1];
        int[] h = new int[1];
        GLFW.glfwGetFramebufferSize(handle, w, h);
        framebufferWidth = w[0];
        framebufferHeight = h[0];
    }

    public long getHandle() {
        return handle;
    }

    public int getFramebufferWidth() {
        return framebufferWidth;
    }

    public int getFramebufferHeight() {
        return framebufferHeight;
    }

    public int getScaledWidth() {
        return (framebufferWidth + scaleFactor - 1) / scaleFactor;
    }

    public int getScaledHeight() {
        return (framebufferHeight + scaleFactor - 1) / scaleFactor;
    }

    public int getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(int scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * The largest factor up to guiScale (0: no cap) that keeps the scaled size at least 320x240, at least 1, and even
     * when forceUnicode is set.
     */
    public int calculateScaleFactor(int guiScale, boolean forceUnicode) {
        int factor = 1;
        while ((guiScale == 0 || factor < guiScale)
                && framebufferWidth / (factor + 1) >= MIN_SCALED_WIDTH
                && framebufferHeight / (factor + 1) >= MIN_SCALED_HEIGHT) {
            factor++;
        }
        if (forceUnicode && factor % 2 != 0) {
            factor++;
        }
        return factor;
    }
}
