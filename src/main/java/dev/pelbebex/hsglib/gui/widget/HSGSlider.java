/*
 * Wraps the vanilla slider so its 0..1 value is turned into a label by a MessageBuilder and handed
 * out through an Apply callback, which subclasses use to map onto their own ranges. The widget is
 * drawn as a translucent bar with an 8-pixel handle and a centered label. It ignores key presses
 * and adds no narration of its own.
 */
package dev.pelbebex.hsglib.gui.widget;

import dev.pelbebex.hsglib.gui.HSGGuiRenderer;

import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.cursor.StandardCursors;
import net.minecraft.client.gui.screen.narration.NarrationMessageBuilder;
import net.minecraft.client.gui.widget.SliderWidget;
import net.minecraft.client.input.KeyInput;
import net.minecraft.text.Text;

public class HSGSlider extends SliderWidget {
    public interface MessageBuilder {
        String buildMessage(double value);
    }

    public interface Apply {
        void apply(double value);
    }

    private final MessageBuilder messageBuilder;
    private final Apply apply;
    /**
     * Set on click and cleared on release; it only switches the hover cursor between the resize
     * and pointer shapes.
     */
    private boolean _dragging = false;

    /**
     *
     * @param width the width of this widget
     * @param messageBuilder function to build the message just like {@link SliderWidget#updateMessage()}.
     * @param sldValue the initial slider value
     * @param apply lambda to handle the changed slider value
     */
    public HSGSlider(int width, MessageBuilder messageBuilder, double sldValue, Apply apply) {
        super(0, 0, width, 15, Text.empty(), sldValue);
        this.messageBuilder = messageBuilder;
        this.apply = apply;
        // Both fields are set only after super returns, so the first label is built here.
        updateMessage();
    }

    @Override
    public void updateMessage() {
        setMessage(Text.literal(messageBuilder.buildMessage(value)));
    }

    @Override
    protected void applyValue() {
        apply.apply(value);
    }

    @Override
    public void renderWidget(DrawContext context, int mouseX, int mouseY, float delta){
        HSGGuiRenderer.fill(context, this, isHovered() ? 0x88bdbebf : 0x88000000);

        // Handle travel is width - 8 so the 8-pixel handle stays inside the bar: width 100 at
        // value 0.5 puts it at getX() + 46.
        int x = getX() + (int)(value * (width - 8));
        HSGGuiRenderer.fill(context, x, getY(), 8, getHeight(), isHovered() ? 0xff29cdff : 0xffffffff);

        int scale = HSGGuiRenderer.getScaleFactor();
        // Text is placed in screen pixels, so GUI coordinates are multiplied by the scale factor
        // before taking the widget's center.
        int pixelX = getX() * scale + getWidth() * scale / 2, pixelY = getY() * scale  + getHeight() * scale / 2;
        var textContext = HSGGuiRenderer.TextContext.builder().pixelPosition(pixelX, pixelY).text(this.message).scale(scale)
                .color(isHovered() ? 0xff29cdff : 0xffffffff)
                .build();
        HSGGuiRenderer.drawText(context, textContext);

        if (isHovered()){
            context.setCursor(_dragging ? StandardCursors.RESIZE_EW : StandardCursors.POINTING_HAND);
        }
    }

    public void onClick(Click click, boolean doubled){
        _dragging = true;
        super.onClick(click, doubled);
    }

    @Override
    public void onRelease(Click click) {
        _dragging = false;
        super.onRelease(click);
    }

    @Override
    public void appendClickableNarrations(NarrationMessageBuilder builder) {
    }

    /**
     * Disables keyboard control of the slider.
     */
    public boolean keyPressed(KeyInput input){
        return false;
    }
}
