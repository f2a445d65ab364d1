// Stand-in for Minecraft's Screen (Minecraft is not served here): holds widgets, draws them, and passes them the input
// that the client delivers.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.input.CharInput;
import net.minecraft.client.input.KeyInput;
import net.minecraft.text.Text;

public class Screen {

    private static final int DIM_COLOR = 0x80101010;

    protected final Text title;
    protected MinecraftClient client;
    protected TextRenderer textRenderer;
    public int width;
    public int height;
    private final List<ClickableWidget> children = new ArrayList<>();
    private ClickableWidget dragged;
    private boolean initialized;

    public Screen(Text title) {
        this.title = title;
    }

    /**
     * Called when the screen is opened; builds its widgets the first time only.
     */
    public final void init(MinecraftClient client, int width, int height) {
        this.client = client;
        this.textRenderer = client.textRenderer;
        this.width = width;
        this.height = height;
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    protected void init() {
    }

    protected void clearAndInit() {
        children.clear();
        init();
    }

    protected <T extends ClickableWidget> T addDrawableChild(T child) {
        children.add(child);
        return child;
    }

    public List<ClickableWidget> children() {
        return children;
    }

    public void render(DrawContext context, int mouseX, int mouseY, float delta) {
        renderBackground(context, mouseX, mouseY, delta);
        for (ClickableWidget child : children) {
            child.render(context, mouseX, mouseY, delta);
        }
    }

    public void renderBackground(DrawContext context, int mouseX, int mouseY, float delta) {
        // A flat translucent fill over the whole screen, unlike Minecraft, which draws a gradient,
        // blur or menu background here.
        context.fill(0, 0, width, height, DIM_COLOR);
    }

    /**
     * Only the child under the mouse gets the click; the one that takes it is focused and, for the left button, dragged.
     */
    public boolean mouseClicked(Click click, boolean doubled) {
        for (ClickableWidget child : children) {
            if (child.isMouseOver(click.x(), click.y()) && child.mouseClicked(click, doubled)) {
                for (ClickableWidget other : children) {
                    other.setFocused(other == child);
                }
                if (click.button() == 0) {
                    dragged = child;
                }
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(Click click) {
        ClickableWidget released = dragged;
        dragged = null;
        return released != null && released.mouseReleased(click);
    }

    public boolean mouseDragged(Click click, double offsetX, double offsetY) {
        return dragged != null && dragged.mouseDragged(click, offsetX, offsetY);
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (ClickableWidget child : children) {
            if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keys go straight to the focused widget; unlike Minecraft's Screen, Escape does not close the
     * screen and Tab does not move focus.
     */
    public boolean keyPressed(KeyInput input) {
        ClickableWidget focused = getFocused();
        return focused != null && focused.keyPressed(input);
    }

    public boolean charTyped(CharInput input) {
        ClickableWidget focused = getFocused();
        return focused != null && focused.charTyped(input);
    }

    private ClickableWidget getFocused() {
        for (ClickableWidget child : children) {
            if (child.isFocused()) {
                return child;
            }
        }
        return null;
    }

    public void close() {
        client.setScreen(null);
    }

    public void removed() {
    }

    public boolean shouldPause() {
        return true;
    }
}
