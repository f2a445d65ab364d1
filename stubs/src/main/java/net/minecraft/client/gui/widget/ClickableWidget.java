// Stand-in for Minecraft's ClickableWidget (Minecraft is not served here): a rectangle that is drawn and takes input.
package net.minecraft.client.gui.widget;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.narration.NarrationMessageBuilder;
import net.minecraft.client.gui.tooltip.Tooltip;
import net.minecraft.client.input.CharInput;
import net.minecraft.client.input.KeyInput;
import net.minecraft.client.sound.SoundManager;
import net.minecraft.text.Text;

public abstract class ClickableWidget {

    private int x;
    private int y;
    protected int width;
    protected int height;
    protected Text message;
    protected boolean hovered;
    public boolean active = true;
    public boolean visible = true;
    private boolean focused;
    private Tooltip tooltip;

    public ClickableWidget(int x, int y, int width, int height, Text message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public Text getMessage() {
        return message;
    }

    public void setMessage(Text message) {
        this.message = message;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * Ignores active and visible, unlike Minecraft, where an inactive or hidden widget is never
     * under the mouse.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < getRight() && mouseY < getBottom();
    }

    public void render(DrawContext context, int mouseX, int mouseY, float delta) {
        if (!visible) {
            return;
        }
        hovered = isMouseOver(mouseX, mouseY);
        // The tooltip is stored but never drawn in this stub, unlike Minecraft, which shows a
        // widget's tooltip while it is hovered.
        renderWidget(context, mouseX, mouseY, delta);
    }

    protected abstract void renderWidget(DrawContext context, int mouseX, int mouseY, float delta);

    protected abstract void appendClickableNarrations(NarrationMessageBuilder builder);

    protected void appendDefaultNarrations(NarrationMessageBuilder builder) {
    }

    public void playDownSound(SoundManager soundManager) {
        soundManager.play("ui.button.click");
    }

    public boolean mouseClicked(Click click, boolean doubled) {
        if (click.button() != 0 || !active || !visible || !isMouseOver(click.x(), click.y())) {
            return false;
        }
        playDownSound(MinecraftClient.getInstance().getSoundManager());
        onClick(click, doubled);
        return true;
    }

    /**
     * Any button is taken here, unlike Minecraft, which handles the release only for the left
     * button.
     */
    public boolean mouseReleased(Click click) {
        onRelease(click);
        return true;
    }

    public boolean mouseDragged(Click click, double offsetX, double offsetY) {
        if (click.button() != 0) {
            return false;
        }
        onDrag(click, offsetX, offsetY);
        return true;
    }

    public void onClick(Click click, boolean doubled) {
    }

    public void onRelease(Click click) {
    }

    protected void onDrag(Click click, double offsetX, double offsetY) {
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean keyPressed(KeyInput input) {
        return false;
    }

    public boolean charTyped(CharInput input) {
        return false;
    }
}
