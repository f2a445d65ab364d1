/*
 * Tests HSGDataListConfigScreen over a list of StringHolder. Each item is shown as an 80 wide text
 * field bound to its holder, and three rows are visible at a time. The row buttons insert "new"
 * below a row, remove a row or move it up, all in the caller's list itself. The side buttons and
 * the mouse wheel scroll the view, and a custom screen renderer paints a 5x5 red square.
 */
package dev.pelbebex.hsglib.gui.screen.container.list;

import static dev.pelbebex.hsglib.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import dev.pelbebex.hsglib.config.StringHolder;
import dev.pelbebex.hsglib.gui.widget.HSGButton;
import dev.pelbebex.hsglib.gui.widget.HSGTextFieldWidget;

import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.gui.widget.TextFieldWidget;

import org.junit.jupiter.api.Test;

class HSGDataListConfigScreenTest {

    private final List<StringHolder> data = new ArrayList<>();
    private HSGDataListConfigScreen<StringHolder> screen;

    private void open(String... items) {
        for (String item : items) {
            data.add(new StringHolder(item));
        }
        // The row builder writes typed text straight into the holder, and the supplier creates
        // each inserted item.
        screen = new HSGDataListConfigScreen<>(ctx(), 80, 3, false, data,
                datum -> List.of(HSGTextFieldWidget.builder(80, datum.str, s -> datum.str = s).build()),
                () -> new StringHolder("new"));
        screen.setCustomScreenRenderer((context, mouseX, mouseY, delta) -> context.fill(0, 0, 5, 5, 0xFFFF0000));
        ctx().client.setScreen(screen);
    }

    private List<String> shown() {
        return screen.children().stream().filter(w -> w instanceof TextFieldWidget)
                .map(w -> ((TextFieldWidget) w).getText()).toList();
    }

    private List<String> items() {
        return data.stream().map(h -> h.str).toList();
    }

    /**
     * The buttons with this label, left to right and then top to bottom: the side buttons come first.
     */
    private ClickableWidget button(String label, int index) {
        // Sorting by x puts the side buttons, which are furthest left, before the row buttons.
        // Index 0 of "+" or "↑" is therefore the side button.
        return screen.children().stream().filter(w -> w instanceof HSGButton && w.getMessage().getString().equals(label))
                .sorted(Comparator.comparingInt(ClickableWidget::getX).thenComparingInt(ClickableWidget::getY))
                .toList().get(index);
    }

    @Test
    void rowButtonsInsertRemoveAndMoveItems() {
        open("a", "b", "c", "d");
        assertEquals(List.of("a", "b", "c"), shown());
        // Only the three visible rows get a "-", and the sides have none.
        assertEquals(3, screen.children().stream().filter(w -> w.getMessage().getString().equals("-")).count());

        // Index 2 is the "+" of the second row, "b", so "new" goes in just below it.
        click(screen, button("+", 2), 0);
        assertEquals(List.of("a", "b", "new", "c", "d"), items());
        click(screen, button("-", 0), 0);
        assertEquals(List.of("b", "new", "c", "d"), items());
        // The "↑" of the second row moves "new" above "b".
        click(screen, button("↑", 2), 0);
        assertEquals(List.of("new", "b", "c", "d"), items());
        click(screen, button("↑", 1), 0);
        // The first row is already at the top, so its "↑" changes nothing.
        assertEquals(List.of("new", "b", "c", "d"), items());
        assertEquals(List.of("new", "b", "c"), shown());
        assertSame(data, screen.getData());
        // Each of the four clicks played a sound, including the one that moved nothing.
        assertEquals(4, sounds().size());
    }

    @Test
    void sideButtonsAndTheWheelScroll() {
        open("a", "b", "c", "d", "e");
        // Scrolling down moves the view one row and returns true while it could move.
        assertTrue(screen.mouseScrolled(200, 120, 0, -1));
        assertEquals(List.of("b", "c", "d"), shown());
        assertTrue(screen.mouseScrolled(200, 120, 0, -1));
        // The view already ends at "e", so the wheel returns false.
        assertFalse(screen.mouseScrolled(200, 120, 0, -1));
        assertEquals(List.of("c", "d", "e"), shown());
        assertTrue(screen.mouseScrolled(200, 120, 0, 1));
        assertEquals(List.of("b", "c", "d"), shown());

        click(screen, button("↑", 0), 0);
        assertEquals(List.of("a", "b", "c"), shown());
        // The side "↓" jumps to the last page rather than moving one row.
        click(screen, button("↓", 0), 0);
        assertEquals(List.of("c", "d", "e"), shown());
        click(screen, button("↑", 0), 0);
        click(screen, button("+", 0), 0);
        assertEquals(List.of("a", "b", "c", "d", "e", "new"), items());
        // The side "+" appends "new" and scrolls so that it is visible.
        assertEquals(List.of("d", "e", "new"), shown());

        // Removing on the last page keeps it full.
        click(screen, button("-", 2), 0);
        // Removing "new" moves the view back one row, so that three items stay shown.
        assertEquals(List.of("c", "d", "e"), shown());

        assertEquals(0xFFFF0000, pixel(render(0, 0), 1, 1));
    }
}
