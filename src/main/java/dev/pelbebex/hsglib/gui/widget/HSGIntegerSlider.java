package dev.pelbebex.hsglib.gui.widget;

import net.minecraft.text.Text;

public class HSGIntegerSlider extends HSGSlider {
    public HSGIntegerSlider(int width, Text title, int value, int min, int max, ApplyInteger applyInteger){
        super(width, sldValue -> {
            // The cast truncates, so max is reached only at exactly 1. Example: 0..10 at 0.99
            // gives 9. The 1e-9 absorbs the floating error of the round trip, so 29 in 0..100
            // (0.29 * 100 = 28.999...) reads back as 29, not 28.
            return title.getString() + ": " + ((int)(sldValue * (max - min) + 1e-9) + min);
        }, (double)(value - min) / (max - min), sldValue -> {
            applyInteger.apply((int)(sldValue * (max - min) + 1e-9) + min);
        });
    }

    public interface ApplyInteger {
        void apply(int value);
    }
}
