/*
 * Draws a 15-by-15 toggle that shows a check mark while on and, if a message is given, a label to
 * its right. Each click flips the stored state and passes the new value to the ToggleAction. The
 * state is private with no accessor, so callers learn of changes only through that callback.
 */
package dev.pelbebex.hsglib.gui.widget;

import dev.pelbebex.hsglib.gui.HSGGuiRenderer;

import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.cursor.StandardCursors;
import net.minecraft.client.gui.screen.narration.NarrationMessageBuilder;
import net.minecraft.client.gui.tooltip.Tooltip;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;

import org.jetbrains.annotations.Nullable;

/**
 * A simple switch toggle button
 */
public class HSGSwitchButton extends ClickableWidget {

    private boolean toggled;
    @Nullable private final Text _message;
    private final ToggleAction toggleAction;

    public HSGSwitchButton(boolean toggled, ToggleAction toggleAction, @Nullable Text message, @Nullable Text tooltip) {
        super(0, 0, 15, 15, Text.empty());
        this.toggled = toggled;
        this.toggleAction = toggleAction;
        this._message = message;
        if (tooltip != null){
            setTooltip(Tooltip.of(tooltip));
        }
    }

    @Override
    public void onClick(Click click, boolean doubled) {
        // The flip happens before the callback, so the action receives the new state: a switch
        // created off reports true on its first click.
        toggled = !toggled;
        toggleAction.onToggle(toggled);
    }

    @Override
    protected void renderWidget(DrawContext context, int mouseX, int mouseY, float deltaTicks) {
        HSGGuiRenderer.fill(context, this, isHovered() ? 0x88bdbebf : 0x88000000);
        int scale = HSGGuiRenderer.getScaleFactor();

        int pixelX = getX() * scale + getWidth() * scale / 2, pixelY = getY() * scale  + getHeight() * scale / 2;
        if (toggled){
            var textContext = HSGGuiRenderer.TextContext.builder().pixelPosition(pixelX, pixelY).text(Text.literal("✔")).scale(scale)
                    .color(isHovered() ? 0xff29cdff : 0xffffffff)
                    .build();
            HSGGuiRenderer.drawText(context, textContext);
        }
        if (_message != null){
            // pixelX is the button center in screen pixels; adding half the width reaches its
            // right edge and 3 scaled GUI pixels add a gap. Example: scale 2, x 10, width 15 gives
            // 35 + 15 + 6 = 56, six pixels past the edge at 50, and centerX(false) lets the label
            // start there.
            int messageX = pixelX + getWidth() * scale / 2 + 3 * scale;
            var textContext = HSGGuiRenderer.TextContext.builder().pixelPosition(messageX, pixelY).centerX(false).text(_message).scale(scale)
                    .color(isHovered() ? 0xff29cdff : 0xffffffff)
                    .build();
            HSGGuiRenderer.drawText(context, textContext);
        }

        if (isHovered()){
            context.setCursor(StandardCursors.POINTING_HAND);
        }
    }

    @Override
    protected void appendClickableNarrations(NarrationMessageBuilder narrationMessageBuilder) {
    }

    public interface ToggleAction {
        void onToggle(boolean toggled);
    }
}
