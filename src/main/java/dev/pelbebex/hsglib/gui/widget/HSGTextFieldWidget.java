/*
 * Builds a 15-pixel-tall vanilla text field from a width, starting text and change listener, with
 * an optional length limit, placeholder and tooltip set through chained calls before build.
 */
package dev.pelbebex.hsglib.gui.widget;

import java.util.function.Consumer;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.tooltip.Tooltip;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.text.Text;

import org.jetbrains.annotations.Nullable;

public class HSGTextFieldWidget {
    public static Builder builder(int width, String text, Consumer<String> onChanged){
        return new Builder(width, text, onChanged);
    }

    public static class Builder {
        private final int width;
        private final String text;
        private final Consumer<String> onChanged;
        /**
         * The 32-character limit applies unless maxLength is called.
         */
        private int maxLength = 32;
        @Nullable
        private Text placeHolder;
        @Nullable
        private Text tooltip;

        public Builder(int width, String text, Consumer<String> onChanged){
            this.width = width;
            this.text = text;
            this.onChanged = onChanged;
        }

        public Builder maxLength(int maxLength){
            this.maxLength = maxLength;
            return this;
        }

        public Builder placeHolder(Text placeHolder){
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder tooltip(Text tooltip){
            this.tooltip = tooltip;
            return this;
        }

        public TextFieldWidget build(){
            TextFieldWidget txt = new TextFieldWidget(MinecraftClient.getInstance().textRenderer, width, 15, Text.empty());
            // The limit is set before the text because setText cuts text to the current limit; the
            // listener is attached afterwards, so filling in the starting text does not call
            // onChanged.
            txt.setMaxLength(maxLength);
            txt.setText(text);
            txt.setChangedListener(onChanged);
            if (placeHolder != null){
                txt.setPlaceholder(placeHolder);
            }
            if (tooltip != null){
                txt.setTooltip(Tooltip.of(tooltip));
            }
            return txt;
        }
    }
}
