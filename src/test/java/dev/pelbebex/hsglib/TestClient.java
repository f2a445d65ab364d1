package dev.pelbebex.hsglib;

import java.util.List;

import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.gui.screen.HSGPanelPosition;
import dev.pelbebex.hsglib.gui.screen.HSGScreen;
import dev.pelbebex.hsglib.gui.screen.container.HSGPanel;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.input.CharInput;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.render.Camera;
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

    /**
     * In a world with the player at a position, turned to a yaw, and the camera updated to its eyes.
     */
    public static Camera camera(double x, double y, double z, float yaw) {
        MinecraftClient client = inWorld();
        client.player.setPosition(x, y, z);
        client.player.setYaw(yaw);
        client.player.setPrevYaw(yaw);
        client.gameRenderer.getCamera().update(client.player, 1);
        return client.gameRenderer.getCamera();
    }

    public static ClientContext ctx() {
        inWorld();
        return ClientContext.getContextNullable();
    }

    /**
     * Presses and lets go of a mouse button at the middle of the widget, through the screen.
     */
    public static void click(Screen screen, ClickableWidget widget, int button) {
        Click click = new Click(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, button);
        screen.mouseClicked(click, false);
        screen.mouseReleased(click);
    }

    public static void type(Screen screen, String text) {
        text.codePoints().forEach(c -> screen.charTyped(new CharInput(c, 0)));
    }

    /**
     * A frame of the current screen with the mouse at a GUI position.
     */
    public static DrawContext render(int mouseX, int mouseY) {
        MinecraftClient client = MinecraftClient.getInstance();
        DrawContext context = new DrawContext(client);
        client.currentScreen.render(context, mouseX, mouseY, 0);
        return context;
    }

    /**
     * The colour painted at a GUI position.
     */
    public static int pixel(DrawContext context, double x, double y) {
        int scale = MinecraftClient.getInstance().getWindow().getScaleFactor();
        return context.getImage().getRGB((int) (x * scale), (int) (y * scale));
    }

    /**
     * How many framebuffer pixels inside a GUI rectangle are painted exactly this colour.
     */
    public static int count(DrawContext context, int x, int y, int width, int height, int argb) {
        int scale = MinecraftClient.getInstance().getWindow().getScaleFactor();
        int found = 0;
        for (int px = x * scale; px < (x + width) * scale; px++) {
            for (int py = y * scale; py < (y + height) * scale; py++) {
                found += context.getImage().getRGB(px, py) == argb ? 1 : 0;
            }
        }
        return found;
    }

    /**
     * Opens an HSG screen with one panel at the top left that holds the widget at GUI position (20, 20).
     */
    public static HSGScreen open(ClickableWidget widget) {
        ClientContext ctx = ctx();
        HSGScreen screen = HSGScreen.of(ctx, s -> {
            HSGPanel panel = HSGPanel.of(HSGPanelPosition.InnerRelativePosition.LEFT_TOP, 200, 100);
            panel.add(widget, 17, 17);
            s.addPanel(panel);
        });
        ctx.client.setScreen(screen);
        return screen;
    }

    public static List<String> sounds() {
        return MinecraftClient.getInstance().getSoundManager().played;
    }
}
