package dev.pelbebex.hsglib;

import dev.pelbebex.hsglib.event.ClientContext;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.input.CharInput;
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
    public static int count(DrawContext context, ClickableWidget area, int argb) {
        int scale = MinecraftClient.getInstance().getWindow().getScaleFactor();
        int found = 0;
        for (int x = area.getX() * scale; x < area.getRight() * scale; x++) {
            for (int y = area.getY() * scale; y < area.getBottom() * scale; y++) {
                found += context.getImage().getRGB(x, y) == argb ? 1 : 0;
            }
        }
        return found;
    }
}
