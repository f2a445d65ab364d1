// Stand-in for Minecraft's MinecraftClient (Minecraft is not served here): opens the window, feeds GLFW input to the key
// bindings and the current screen, switches screens and draws the current one into an image. It has no game in it.
package net.minecraft.client;

import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.input.CharInput;
import net.minecraft.client.input.KeyInput;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.option.GameOptions;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.render.GameRenderer;
import net.minecraft.client.sound.SoundManager;
import net.minecraft.client.util.InputUtil;
import net.minecraft.client.util.Window;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.text.Text;

import org.lwjgl.glfw.GLFW;

public class MinecraftClient {

    private static MinecraftClient instance;

    public ClientPlayerEntity player;
    public ClientWorld world;
    public final GameOptions options = new GameOptions();
    public final TextRenderer textRenderer = new TextRenderer();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public Screen currentScreen;
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();
    private double mouseX;
    private double mouseY;
    private int heldButton = -1;

    public MinecraftClient() {
        instance = this;
        window.setScaleFactor(window.calculateScaleFactor(options.getGuiScale().getValue(), forcesUnicodeFont()));
        long handle = window.getHandle();
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> onKey(key, scancode, action, mods));
        GLFW.glfwSetCharModsCallback(handle, (w, codepoint, mods) -> {
            if (currentScreen != null) currentScreen.charTyped(new CharInput(codepoint, mods));
        });
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> onMouseButton(button, action));
        GLFW.glfwSetCursorPosCallback(handle, (w, x, y) -> onCursorPos(x, y));
        GLFW.glfwSetScrollCallback(handle, (w, horizontal, vertical) -> {
            if (currentScreen != null) currentScreen.mouseScrolled(mouseX, mouseY, horizontal, vertical);
        });
    }

    public static MinecraftClient getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public boolean forcesUnicodeFont() {
        return options.getForceUnicodeFont().getValue();
    }

    public void setScreen(Screen screen) {
        if (currentScreen != null) {
            currentScreen.removed();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, window.getScaledWidth(), window.getScaledHeight());
        }
    }

    /**
     * Only polls GLFW and opens a plain screen for the inventory or advancements key. Minecraft's
     * tick also ticks the current screen, the world and the player, none of which happens here.
     */
    public void tick() {
        GLFW.glfwPollEvents();
        handleInputEvents();
    }

    private void handleInputEvents() {
        while (options.inventoryKey.wasPressed()) {
            this.setScreen(new Screen(Text.literal("Inventory")));
        }
        while (options.advancementsKey.wasPressed()) {
            this.setScreen(new Screen(Text.literal("Advancements")));
        }
    }

    /**
     * Draws the current screen at the mouse position into a new frame.
     */
    public DrawContext render() {
        DrawContext context = new DrawContext(this);
        if (currentScreen != null) {
            // The partial tick is always 1 here, whereas Minecraft passes the current tick
            // progress.
            currentScreen.render(context, (int) mouseX, (int) mouseY, 1);
        }
        return context;
    }

    private void onKey(int key, int scancode, int action, int mods) {
        InputUtil.Key inputKey = InputUtil.Type.KEYSYM.createFromCode(key);
        if (currentScreen != null && action != GLFW.GLFW_RELEASE) {
            currentScreen.keyPressed(new KeyInput(key, scancode, mods));
            return;
        }
        if (action == GLFW.GLFW_PRESS) {
            KeyBinding.onKeyPressed(inputKey);
        }
        KeyBinding.setKeyPressed(inputKey, action != GLFW.GLFW_RELEASE);
    }

    private void onMouseButton(int button, int action) {
        // With no screen open, a mouse button goes nowhere here; Minecraft's mouse handler sets
        // the mouse key bindings pressed in that case instead.
        if (currentScreen == null) {
            return;
        }
        Click click = new Click(mouseX, mouseY, button);
        if (action == GLFW.GLFW_PRESS) {
            heldButton = button;
            currentScreen.mouseClicked(click, false);
        } else {
            heldButton = -1;
            currentScreen.mouseReleased(click);
        }
    }

    private void onCursorPos(double x, double y) {
        double scaledX = x / window.getScaleFactor();
        double scaledY = y / window.getScaleFactor();
        if (currentScreen != null && heldButton != -1) {
            currentScreen.mouseDragged(new Click(scaledX, scaledY, heldButton), scaledX - mouseX, scaledY - mouseY);
        }
        mouseX = scaledX;
        mouseY = scaledY;
    }
}
