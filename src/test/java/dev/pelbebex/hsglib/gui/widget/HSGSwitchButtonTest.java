/*
 * Clicks one switch button on a test screen and checks the states it reports and the white pixels
 * in its 15-pixel box at (20, 20), where the check mark appears only while the switch is on.
 */
package dev.pelbebex.hsglib.gui.widget;

import static dev.pelbebex.hsglib.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import dev.pelbebex.hsglib.gui.screen.HSGScreen;

import net.minecraft.client.gui.Click;
import net.minecraft.text.Text;

import org.junit.jupiter.api.Test;

class HSGSwitchButtonTest {

    private static final int WHITE = 0xFFFFFFFF;

    @Test
    void clickFlipsItAndTheCheckMarkShowsWhenOn() {
        List<Boolean> states = new ArrayList<>();
        HSGSwitchButton toggle = new HSGSwitchButton(false, states::add, Text.literal("Label"), Text.literal("Tip"));
        HSGScreen screen = open(toggle);
        assertEquals("Tip", toggle.getTooltip().message().getString());
        // While off, the box has no white pixel at all.
        assertEquals(0, count(render(0, 0), 20, 20, 15, 15, WHITE));
        assertTrue(count(render(0, 0), 38, 20, 40, 15, WHITE) > 0, "label beside the box");

        click(screen, toggle, 0);
        assertEquals(List.of(true), states);
        assertTrue(count(render(0, 0), 20, 20, 15, 15, WHITE) > 0, "check mark");

        // A click at (45, 27) lands in the label area checked above and toggles nothing, so only
        // the box reacts.
        screen.mouseClicked(new Click(45, 27, 0), false);
        assertEquals(List.of(true), states);
        click(screen, toggle, 0);
        assertEquals(List.of(true, false), states);
    }
}
