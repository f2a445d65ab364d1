/*
 * Checks HSGPanelPosition against the 427x240 GUI area of the default window. Inner positions keep
 * a 3 unit margin and centre with integer division. Outer positions place a panel beside a
 * reference panel, either through HSGPanel.append or directly with a padding.
 */
package dev.pelbebex.hsglib.gui.screen;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelbebex.hsglib.TestClient;
import dev.pelbebex.hsglib.gui.screen.HSGPanelPosition.InnerRelativePosition;
import dev.pelbebex.hsglib.gui.screen.HSGPanelPosition.OuterRelativePosition;
import dev.pelbebex.hsglib.gui.screen.container.HSGPanel;

import org.joml.Vector2i;
import org.junit.jupiter.api.Test;

class HSGPanelPositionTest {

    @Test
    void panelsArePlacedInsideTheScaledWindow() {
        // 854x480 at scale 2 is 427x240 GUI units.
        assertEquals(427, TestClient.get().getWindow().getScaledWidth());
        // (427 - 100) / 2 = 163 and (240 - 50) / 2 = 95.
        assertEquals(new Vector2i(163, 95), HSGPanelPosition.getPanelPosition(InnerRelativePosition.CENTER, 100, 50));
        assertEquals(new Vector2i(3, 3), HSGPanelPosition.getPanelPosition(InnerRelativePosition.LEFT_TOP, 100, 50));
        // 427 - 100 - 3 = 324 and 240 - 50 - 3 = 187.
        assertEquals(new Vector2i(324, 187), HSGPanelPosition.getPanelPosition(InnerRelativePosition.RIGHT_BOTTOM, 100, 50));
        assertEquals(new Vector2i(163, 187), HSGPanelPosition.getPanelPosition(InnerRelativePosition.BOTTOM_MIDDLE, 100, 50));
        assertEquals(new Vector2i(3, 95), HSGPanelPosition.getPanelPosition(InnerRelativePosition.LEFT_MIDDLE, 100, 50));
    }

    @Test
    void panelsArePlacedBesideAReferencePanel() {
        TestClient.get();
        HSGPanel reference = HSGPanel.of(InnerRelativePosition.CENTER, 100, 50);
        // With the last argument true the gap is 6, and the 10 high panel is centred on the
        // reference's middle.
        HSGPanel right = reference.append(OuterRelativePosition.RIGHT_MIDDLE, 20, 10, true);
        assertEquals(163 + 100 + 6, right.x);
        assertEquals(95 + 25 - 5, right.y);
        // With false the gap is 4, and the right edges line up: 263 - 20 = 243.
        HSGPanel below = reference.append(OuterRelativePosition.BOTTOM_RIGHT, 20, 10, false);
        assertEquals(163 + 100 - 20, below.x);
        assertEquals(95 + 50 + 4, below.y);

        // Padding is raised to at least 4; corners are offset on both axes.
        assertEquals(new Vector2i(163, 81), HSGPanelPosition.getPanelPosition(reference, OuterRelativePosition.TOP_LEFT, 20, 10, 1));
        // The corner moves out on both axes: x is 163 - 20 - 4 and y is 95 + 50 + 4.
        assertEquals(new Vector2i(139, 149), HSGPanelPosition.getPanelPosition(reference, OuterRelativePosition.CORNER_LEFT_BOTTOM, 20, 10, 4));
        // Padding 5 is kept as given: x is 163 - 20 - 5 = 138, and the bottoms line up at 145 - 10
        // = 135.
        assertEquals(new Vector2i(138, 135), HSGPanelPosition.getPanelPosition(reference, OuterRelativePosition.LEFT_BOTTOM, 20, 10, 5));
    }
}
