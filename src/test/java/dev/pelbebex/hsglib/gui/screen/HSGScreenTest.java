/*
 * Builds an HSGScreen with a centred 100x50 panel holding a button above a text field, plus a
 * 20x20 panel appended to its right. It then checks the layout, painting and closing by clicks.
 * The custom on-remove hook records each close, and an optional parent decides where a left click
 * returns to.
 */
package dev.pelbebex.hsglib.gui.screen;

import static dev.pelbebex.hsglib.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.gui.screen.HSGPanelPosition.InnerRelativePosition;
import dev.pelbebex.hsglib.gui.screen.container.HSGPanel;
import dev.pelbebex.hsglib.gui.widget.HSGButton;
import dev.pelbebex.hsglib.gui.widget.HSGTextFieldWidget;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.text.Text;

import org.junit.jupiter.api.Test;

class HSGScreenTest {

    /**
     * One entry for each time the on-remove hook runs, across every screen the test opens.
     */
    private final List<String> removed = new ArrayList<>();
    private HSGButton button;
    private TextFieldWidget field;

    private HSGScreen open(Screen parent) {
        ClientContext ctx = ctx();
        HSGScreen screen = HSGScreen.of(ctx, s -> {
            HSGPanel panel = HSGPanel.of(InnerRelativePosition.CENTER, 100, 50);
            button = HSGButton.builder().message(Text.literal("B")).build();
            field = HSGTextFieldWidget.builder(60, "", t -> { }).build();
            panel.add(button);
            panel.add(field);
            s.addPanel(panel);
            s.addPanel(panel.append(HSGPanelPosition.OuterRelativePosition.RIGHT_TOP, 20, 20, true));
        });
        screen.setCustomOnRemove(c -> removed.add("removed"));
        if (parent != null) {
            screen.setParent(parent);
        }
        ctx.client.setScreen(screen);
        return screen;
    }

    @Test
    void panelsAndWidgetsAreLaidOutAndPaintedWithoutDimmingOrPausing() {
        HSGScreen screen = open(null);
        // Only the widgets are children; the panels are not.
        assertEquals(List.of(button, field), screen.children());
        assertEquals(163, button.getX());
        assertEquals(95, button.getY());
        assertEquals(163, field.getX());
        // The field is stacked 18 units below the button at the panel's origin.
        assertEquals(95 + 18, field.getY());
        assertFalse(screen.shouldPause());

        DrawContext frame = render(0, 0);
        // The panel background reaches one unit beyond the panel's corner.
        assertEquals(0x3E000000, pixel(frame, 162, 94));
        // The appended panel starts at 163 + 100 + 6 and is painted too.
        assertEquals(0x3E000000, pixel(frame, 163 + 100 + 6, 95));
        // Nothing is painted away from the panels, so the screen does not dim the world.
        assertEquals(0, pixel(frame, 50, 50));
        int unfocusedBorder = pixel(frame, 162, 95 + 18 + 7);

        click(screen, field, 0);
        assertTrue(field.isFocused());
        int focusedBorder = pixel(render(0, 0), 162, 95 + 18 + 7);
        // The left border of the field has no blue while unfocused. Focus brings a blue value
        // above 0x40.
        assertEquals(0, unfocusedBorder & 0xFF);
        assertTrue((focusedBorder & 0xFF) > 0x40);
    }

    @Test
    void clicksAwayFromThePanelsCloseIt() {
        MinecraftClient client = MinecraftClient.getInstance();
        Screen parent = new Screen(Text.literal("parent"));
        HSGScreen screen = open(parent);
        // Within 10 px of a panel the screen stays.
        screen.mouseClicked(new Click(153, 95, 0), false);
        // A click 10 units left of the panel keeps the screen open.
        assertSame(screen, client.currentScreen);
        // One unit further, the left click closes the screen and restores the parent.
        screen.mouseClicked(new Click(152, 95, 0), false);
        assertSame(parent, client.currentScreen);
        assertEquals(List.of("removed"), removed);

        screen = open(parent);
        // A right click closes to no screen, even when a parent is set.
        screen.mouseClicked(new Click(20, 200, 1), false);
        assertNull(client.currentScreen);

        screen = open(null);
        // A middle click away from the panels does nothing.
        screen.mouseClicked(new Click(20, 200, 2), false);
        assertSame(screen, client.currentScreen);
        screen.mouseClicked(new Click(20, 200, 0), false);
        assertNull(client.currentScreen);
        // Three closes ran the on-remove hook three times.
        assertEquals(3, removed.size());
    }
}
