// Stand-in for Minecraft's TextFieldWidget (Minecraft is not served here): one line of text edited at its end.
package net.minecraft.client.gui.widget;

import java.util.function.Consumer;

import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.narration.NarrationMessageBuilder;
import net.minecraft.client.input.CharInput;
import net.minecraft.client.input.KeyInput;
import net.minecraft.text.Text;

import org.lwjgl.glfw.GLFW;

public class TextFieldWidget extends ClickableWidget {

    private static final int BORDER_COLOR = 0xFFA0A0A0;
    private static final int BORDER_COLOR_FOCUSED = 0xFFFFFFFF;
    private static final int BACKGROUND_COLOR = 0xFF000000;
    private static final int TEXT_COLOR = 0xFFE0E0E0;
    private static final int PLACEHOLDER_COLOR = 0xFF707070;

    private final TextRenderer textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    private Text placeholder;

    public TextFieldWidget(TextRenderer textRenderer, int width, int height, Text text) {
        super(0, 0, width, height, text);
        this.textRenderer = textRenderer;
    }

    /**
     * Keeps at most maxLength characters and tells the listener of a change.
     */
    public void setText(String text) {
        String kept = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (!kept.equals(this.text)) {
            this.text = kept;
            if (changedListener != null) {
                changedListener.accept(kept);
            }
        }
    }

    public String getText() {
        return text;
    }

    public void setChangedListener(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setText(text);
    }

    public void setPlaceholder(Text placeholder) {
        this.placeholder = placeholder;
    }

    public void write(String text) {
        setText(this.text + text);
    }

    @Override
    public boolean charTyped(CharInput input) {
        if (!isFocused()) {
            return false;
        }
        // Any code point is appended, control characters included, unlike Minecraft, which drops
        // invalid characters and inserts at the cursor.
        write(Character.toString(input.codepoint()));
        return true;
    }

    @Override
    public boolean keyPressed(KeyInput input) {
        if (!isFocused() || input.key() != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) {
            return false;
        }
        // Only the last character goes; this stub has no cursor or selection, unlike Minecraft's
        // field.
        setText(text.substring(0, text.length() - 1));
        return true;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean drawsBackground() {
        // Fixed here; Minecraft's field returns whatever setDrawsBackground last set.
        return true;
    }

    @Override
    protected void renderWidget(DrawContext context, int mouseX, int mouseY, float delta) {
        if (drawsBackground()) {
            context.fill(getX() - 1, getY() - 1, getRight() + 1, getBottom() + 1, isFocused() ? BORDER_COLOR_FOCUSED : BORDER_COLOR);
            context.fill(getX(), getY(), getRight(), getBottom(), BACKGROUND_COLOR);
        }
        boolean showPlaceholder = text.isEmpty() && placeholder != null;
        context.drawText(textRenderer, showPlaceholder ? placeholder : Text.literal(text), getX() + 4, getY() + (height - 8) / 2,
                showPlaceholder ? PLACEHOLDER_COLOR : TEXT_COLOR, true);
    }

    @Override
    protected void appendClickableNarrations(NarrationMessageBuilder builder) {
    }
}
