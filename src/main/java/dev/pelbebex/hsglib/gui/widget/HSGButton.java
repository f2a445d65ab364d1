/*
 * Draws a button as a filled rectangle with centered text and runs one of three caller-set
 * actions, depending on which mouse button clicked it. Instances come only from Builder, which
 * starts a 15 by 15 button with an empty message and applies every setting directly to that one
 * instance. On a click the button can play the widget press sound and then dispatches to an
 * action. On each frame, renderWidget picks the normal or hovered colors, text and shadow from
 * isHovered.
 */
package dev.pelbebex.hsglib.gui.widget;

import dev.pelbebex.hsglib.gui.HSGGuiRenderer;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.cursor.StandardCursors;
import net.minecraft.client.gui.screen.narration.NarrationMessageBuilder;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;

/**
 * hsglibによるボタンクラスです
 * テキスト以外は色以外の画像は使わずに可能な限り単一のウィジェットで構成されるようなデザインとなっております
 */
public class HSGButton extends ClickableWidget {

    private static final int MESSAGE_COLOR = 0xFFFFFFFF;
    private static final int MESSAGE_COLOR_HOVERED = 0xFF29CDFF;
    private static final int BACKGROUND_COLOR = 0x88000000;
    private static final int BACKGROUND_COLOR_HOVERED = 0x88BDBEBF;

    public static Builder builder() {
        return new Builder();
    }

    private Text messageHovered = Text.empty();
    private int messageColor = MESSAGE_COLOR;
    private int messageColorHovered = MESSAGE_COLOR_HOVERED;
    private boolean messageShadow = true;
    private boolean messageHoveredShadow = true;
    private int backgroundColor = BACKGROUND_COLOR;
    private int backgroundColorHovered = BACKGROUND_COLOR_HOVERED;
    private boolean playSE = true;
    private boolean drawBG = true;
    /**
     * Each action defaults to doing nothing, so a click with a mouse button that has no action set
     * is still consumed.
     */
    private PressAction onLeftClick = button -> {
    };
    private PressAction onRightClick = button -> {
    };
    private PressAction onMiddleClick = button -> {
    };

    // Builder経由で生成
    private HSGButton() {
        super(0, 0, 15, 15, Text.empty());
    }

    @Override
    public boolean mouseClicked(Click click, boolean doubled) {
        // An inactive or hidden button ignores the click and reports it as unhandled.
        if (!active || !visible) {
            return false;
        }
        if (this.playSE) {
            this.playDownSound(MinecraftClient.getInstance().getSoundManager());
        }
        // Button 1 goes to the right action, 2 to the middle action, and any other index goes to
        // the left action.
        switch (click.button()) {
            case 1 -> this.onRightClick();
            case 2 -> this.onMiddleClick();
            default -> this.onLeftClick();
        }
        return true;
    }

    // 背景と文字列のみ描画
    @Override
    protected void renderWidget(DrawContext context, int mouseX, int mouseY, float deltaTicks) {
        if (drawBG) {
            HSGGuiRenderer.fill(
                    context, this,
                    this.isHovered() ? backgroundColorHovered : backgroundColor
            );
        }
        // Text is positioned in scaled pixel units at the widget's center. Example: x 10, width 15
        // and scale 2 give 20 + 30 / 2 = 35.
        int scale = HSGGuiRenderer.getScaleFactor();
        int pixelX = this.getX() * scale + this.getWidth() * scale / 2;
        int pixelY = this.getY() * scale + this.getHeight() * scale / 2;
        Text text;
        // The hovered message is used only when its string is non-empty; otherwise the regular
        // message shows in both states.
        if (messageHovered.getString().isEmpty()) {
            text = this.getMessage();
        } else {
            text = this.isHovered() ? messageHovered : this.getMessage();
        }
        HSGGuiRenderer.TextContext textContext = HSGGuiRenderer.TextContext.builder()
                .pixelPosition(pixelX, pixelY)
                .text(text)
                .scale(scale)
                .color(this.isHovered() ? messageColorHovered : messageColor)
                .shadow(this.isHovered() ? messageHoveredShadow : messageShadow)
                .build();
        HSGGuiRenderer.drawText(context, textContext);
        // The hand cursor is requested on every frame that the pointer is over the button.
        if (this.isHovered()) {
            context.setCursor(StandardCursors.POINTING_HAND);
        }
    }

    /**
     * Supplies no narration entries of its own.
     */
    @Override
    protected void appendClickableNarrations(NarrationMessageBuilder builder) {

    }

    public void onLeftClick() {
        this.onLeftClick.onPress(this);
    }

    public void onRightClick() {
        this.onRightClick.onPress(this);
    }

    public void onMiddleClick() {
        this.onMiddleClick.onPress(this);
    }

    public void setMessageHovered(Text messageHovered) {
        this.messageHovered = messageHovered;
    }

    public void setMessageColor(int color) {
        this.messageColor = color;
    }

    public void setMessageColorHovered(int color) {
        this.messageColorHovered = color;
    }

    public void setMessageShadow(boolean shadow) {
        this.messageShadow = shadow;
    }

    public void setMessageHoveredShadow(boolean shadow) {
        this.messageHoveredShadow = shadow;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setBackgroundColorHovered(int color) {
        this.backgroundColorHovered = color;
    }

    public void setPlaySE(boolean playSE) {
        this.playSE = playSE;
    }

    public void setDrawBG(boolean drawBG) {
        this.drawBG = drawBG;
    }

    public void setOnLeftClick(PressAction onLeftClick) {
        this.onLeftClick = onLeftClick;
    }

    public void setOnRightClick(PressAction onRightClick) {
        this.onRightClick = onRightClick;
    }

    public void setOnMiddleClick(PressAction onMiddleClick) {
        this.onMiddleClick = onMiddleClick;
    }

    /**
     * Every setter writes directly to the one button created in the constructor, and build returns
     * that same instance, so calling build twice yields the same object.
     */
    static public class Builder {

        private final HSGButton button;

        public Builder() {
            button = new HSGButton();
        }

        /**
         * HSGPanel.add overwrites this position when the button is added to a panel.
         */
        public Builder position(int x, int y) {
            button.setX(x);
            button.setY(y);
            return this;
        }

        public Builder width(int width) {
            button.setWidth(width);
            return this;
        }

        public Builder height(int height) {
            button.setHeight(height);
            return this;
        }

        public Builder message(Text message) {
            button.setMessage(message);
            return this;
        }

        public Builder messageHovered(Text message) {
            button.setMessageHovered(message);
            return this;
        }

        public Builder messageColor(int color) {
            button.setMessageColor(color);
            return this;
        }

        public Builder messageColorHovered(int color) {
            button.setMessageColorHovered(color);
            return this;
        }

        public Builder messageShadow(boolean shadow) {
            button.setMessageShadow(shadow);
            return this;
        }

        public Builder messageHoveredShadow(boolean shadow) {
            button.setMessageHoveredShadow(shadow);
            return this;
        }

        public Builder backgroundColor(int color) {
            button.setBackgroundColor(color);
            return this;
        }

        public Builder backgroundColorHovered(int color) {
            button.setBackgroundColorHovered(color);
            return this;
        }

        public Builder playSE(boolean playSE) {
            button.setPlaySE(playSE);
            return this;
        }

        public Builder drawBG(boolean drawBG) {
            button.setDrawBG(drawBG);
            return this;
        }

        public Builder leftClick(PressAction onLeftClick) {
            button.setOnLeftClick(onLeftClick);
            return this;
        }

        public Builder rightClick(PressAction onRightClick) {
            button.setOnRightClick(onRightClick);
            return this;
        }

        public Builder middleClick(PressAction clickAction) {
            button.setOnMiddleClick(clickAction);
            return this;
        }

        public HSGButton build() {
            return button;
        }
    }

    /**
     * Receives the button that was clicked.
     */
    public interface PressAction {

        void onPress(HSGButton button);
    }
}
