package dev.pelbebex.hsglib.gui.widget;

import net.minecraft.text.Text;

public class HSGIntegerSlider extends HSGSlider {
    public HSGIntegerSlider(int width, Text title, int value, int min, int max, ApplyInteger applyInteger){
        super(width, sldValue -> {
            // The cast truncates, so max is reached only at exactly 1. Example: 0..10 at 0.99
            // gives 9.
            return title.getString() + ": " + ((int)(sldValue * (max - min)) + min);
        }, (double)(value - min) / (max - min), sldValue -> {
            applyInteger.apply((int)(sldValue * (max - min)) + min);
        });
    }

    public interface ApplyInteger {
        void apply(int value);
    }
}
