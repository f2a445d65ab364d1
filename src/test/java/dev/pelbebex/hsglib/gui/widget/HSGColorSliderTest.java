/*
 * Opens one colour slider on a test screen and checks the colour it reports after each synthetic
 * click or drag, which proves the four tracks set hue, saturation, brightness and alpha, in that
 * order. A right click reports nothing, a click on the swatch reports MARK_COLOR, and a middle
 * click reports the constructor's fourth argument. A last render samples the swatch pixel.
 */
package dev.pelbebex.hsglib.gui.widget;

import static dev.pelbebex.hsglib.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import dev.pelbebex.hsglib.gui.screen.HSGScreen;

import net.minecraft.client.gui.Click;
import net.minecraft.text.Text;

import org.junit.jupiter.api.Test;

class HSGColorSliderTest {

    @Test
    void tracksSwatchAndMiddleClickSetTheColour() {
        List<Integer> colors = new ArrayList<>();
        HSGColorSlider picker = new HSGColorSlider(100, 0xFFFF0000, colors::add, 0x80123456, Text.literal("Pick"));
        HSGScreen screen = open(picker);
        assertEquals("Pick", picker.getTooltip().message().getString());

        // At x 20 and width 100 the tracks run from 56 to 116; rows start at y 21, 29, 37 and 45.
        screen.mouseClicked(new Click(86, 24, 0), false);
        // x 86 is 30 of the track's 60 pixels (56 to 116), so hue 0.5 at full saturation and
        // brightness gives cyan.
        assertEquals(0xFF00FFFF, colors.getLast());
        screen.mouseReleased(new Click(86, 24, 0));
        assertEquals(1, sounds().size());
        screen.mouseClicked(new Click(54, 32, 0), false);
        // The press at x 54 lies just left of the track, yet dragging to x 86 still sets
        // saturation (86 − 56) / 60 = 0.5.
        screen.mouseDragged(new Click(86, 32, 0), 32, 0);
        assertEquals(Color.HSBtoRGB(0.5f, 0.5f, 1), colors.getLast());
        screen.mouseClicked(new Click(56, 40, 0), false);
        // x 56 is the track's left end, so brightness 0 gives black and alpha is kept.
        assertEquals(0xFF000000, colors.getLast());
        screen.mouseClicked(new Click(86, 48, 0), false);
        // Half of 255 comes out as 0x7F (127), not 0x80.
        assertEquals(0x7F000000, colors.getLast());

        int reported = colors.size();
        screen.mouseClicked(new Click(86, 48, 1), false);
        assertEquals(reported, colors.size());
        // (30, 30) lies left of the tracks, on the swatch.
        screen.mouseClicked(new Click(30, 30, 0), false);
        assertEquals(HSGColorSlider.MARK_COLOR, colors.getLast());
        screen.mouseClicked(new Click(100, 50, 2), false);
        assertEquals(0x80123456, colors.getLast());

        // The half transparent swatch lies over the opaque alpha grid.
        int swatch = pixel(render(0, 0), 30, 30);
        assertEquals(0xFF, swatch >>> 24);
        // The swatch's own red is 0x12, so a red channel above 0x60 means the grid shows through
        // it.
        assertTrue((swatch >> 16 & 0xFF) > 0x60);
    }
}
