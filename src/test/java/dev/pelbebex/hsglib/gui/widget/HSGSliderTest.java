/*
 * Drives the double, integer and plain sliders through clicks and drags on a test screen and
 * records every value they apply in one list. The double slider maps the 100-pixel track onto its
 * min to max range, the integer slider drops the fraction of that mapping, and the plain slider
 * reports its 0 to 1 position through the caller's formatter. The messages are checked before and
 * after each change.
 */
package dev.pelbebex.hsglib.gui.widget;

import static dev.pelbebex.hsglib.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import dev.pelbebex.hsglib.gui.screen.HSGScreen;

import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.cursor.StandardCursors;
import net.minecraft.client.input.KeyInput;
import net.minecraft.text.Text;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HSGSliderTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<Number> applied = new ArrayList<>();

    @Test
    void draggingSetsTheValueInTheCallersRange() {
        // 108 wide at x 20: the track runs from 24 to 124.
        HSGDoubleSlider slider = new HSGDoubleSlider(108, Text.literal("Volume"), 0.5, 0, 2, applied::add);
        assertEquals("Volume: 0.5", slider.getMessage().getString());
        HSGScreen screen = open(slider);

        // The press at the track start applies 0.0. Dragging to x 99 is 75 of 100 pixels, and 0.75
        // × 2 gives 1.5.
        screen.mouseClicked(new Click(24, 27, 0), false);
        screen.mouseDragged(new Click(99, 27, 0), 75, 0);
        assertEquals(List.of(0.0, 1.5), applied);
        assertEquals("Volume: 1.5", slider.getMessage().getString());
        assertEquals(StandardCursors.RESIZE_EW, render(99, 27).getCursor());
        // Far past the right end, the value is held at the maximum of 2.0.
        screen.mouseDragged(new Click(500, 27, 0), 401, 0);
        screen.mouseReleased(new Click(500, 27, 0));
        assertEquals(List.of(0.0, 1.5, 2.0), applied);
        assertEquals(2, sounds().size());

        DrawContext frame = render(0, 0);
        assertEquals(0xFFFFFFFF, pixel(frame, 121, 21), "handle at the right end");
        assertNotEquals(0xFFFFFFFF, pixel(frame, 110, 21));

        // The slider leaves the left arrow key unhandled and applies nothing, so the list still
        // holds three values.
        assertFalse(screen.keyPressed(new KeyInput(GLFW.GLFW_KEY_LEFT, 0, 0)));
        assertEquals(3, applied.size());
    }

    @Test
    void integerAndPlainSlidersMapTheirValue() {
        HSGIntegerSlider slider = new HSGIntegerSlider(108, Text.literal("Count"), 5, 0, 10, applied::add);
        assertEquals("Count: 5", slider.getMessage().getString());
        HSGScreen screen = open(slider);
        // This is 99 pixels in, so 0.99 of 0 to 10 is 9.9, which is reported as 9.
        screen.mouseClicked(new Click(24 + 99, 27, 0), false);
        assertEquals(List.of(9), applied);
        assertEquals("Count: 9", slider.getMessage().getString());
        // The message shows the starting value without the widget ever being opened.
        assertEquals("Count: 29", new HSGIntegerSlider(108, Text.literal("Count"), 29, 0, 100, applied::add).getMessage().getString());

        HSGSlider plain = new HSGSlider(108, v -> "at " + v, 0.25, applied::add);
        assertEquals("at 0.25", plain.getMessage().getString());
        // x 124 is the right end, so the plain slider applies 1.0 after the 9 left by the integer
        // slider.
        open(plain).mouseClicked(new Click(124, 27, 0), false);
        assertEquals(List.of(9, 1.0), applied);
    }
}
