/*
 * Maps the base slider's 0..1 position linearly onto min..max for both the label and the callback,
 * and turns the initial value back into a position by (value - min) / (max - min).
 */
package dev.pelbebex.hsglib.gui.widget;

import java.text.DecimalFormat;

import net.minecraft.text.Text;

public class HSGDoubleSlider extends HSGSlider {
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");

    public HSGDoubleSlider(int width, Text message, double value, ApplyDouble applyDouble){
        this(width, message, value, 0, 1, applyDouble);
    }

    public HSGDoubleSlider(int width, Text message, double value, double min, double max, ApplyDouble applyDouble){
        super(width, sldValue -> {
            // The label shows at most two decimals: range 0..10 at position 0.25 reads 2.5.
            return message.getString() + ": " + DECIMAL_FORMAT.format(sldValue * (max - min) + min);
        }, (value - min) / (max - min), sldValue -> {
            applyDouble.apply(sldValue * (max - min) + min);
        });
    }

    public interface ApplyDouble {
        void apply(double value);
    }
}
