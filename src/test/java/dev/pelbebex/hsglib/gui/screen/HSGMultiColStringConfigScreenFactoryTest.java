/*
 * Drives HSGMultiColStringConfigScreenFactory with real clicks, key presses and typing. A flat
 * list of strings is laid out as a grid of text fields. The edits are written back into the
 * caller's list only when the screen closes, with blank fields dropped, and the callback runs
 * afterwards. The factory also accepts fixed column and row counts.
 */
package dev.pelbebex.hsglib.gui.screen;

import static dev.pelbebex.hsglib.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import dev.pelbebex.hsglib.config.StringHolder;
import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.gui.screen.container.list.HSGDataListConfigScreen;

import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.input.KeyInput;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HSGMultiColStringConfigScreenFactoryTest {

    /**
     * Holds a copy of the caller's list at each callback, which shows what the list held when the
     * callback ran and how many times it ran.
     */
    private final List<List<String>> seenByAfterClose = new ArrayList<>();

    private List<TextFieldWidget> fields(HSGDataListConfigScreen<StringHolder[]> screen) {
        return screen.children().stream().filter(w -> w instanceof TextFieldWidget).map(w -> (TextFieldWidget) w).toList();
    }

    @Test
    void typedEditsReachTheCallersListBeforeAfterClose() {
        ClientContext ctx = ctx();
        List<String> data = new ArrayList<>(List.of("alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta"));
        HSGDataListConfigScreen<StringHolder[]> screen = HSGMultiColStringConfigScreenFactory.create(ctx, 60, data,
                c -> seenByAfterClose.add(List.copyOf(data)));
        ctx.client.setScreen(screen);

        // 427 GUI units fit five 60 wide columns: the strings fill rows of five, the last padded with empty fields.
        List<TextFieldWidget> fields = fields(screen);
        assertEquals(List.of("alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta", "", "", ""),
                fields.stream().map(TextFieldWidget::getText).toList());
        // Rows are 18 units apart, so field 5 is the first field of the second row.
        assertEquals(fields.get(0).getY() + 18, fields.get(5).getY());
        // Columns are separated by a 3 unit gap.
        assertEquals(fields.get(0).getRight() + 3, fields.get(1).getX());

        // A click at the middle of the 60 wide field lands past the end of "beta", so the
        // backspace and the "!" edit the end of the word: "bet!".
        click(screen, fields.get(1), 0);
        screen.keyPressed(new KeyInput(GLFW.GLFW_KEY_BACKSPACE, 0, 0));
        type(screen, "!");
        click(screen, fields.get(0), 0);
        // Five backspaces clear "alpha" entirely.
        for (int i = 0; i < 5; i++) {
            screen.keyPressed(new KeyInput(GLFW.GLFW_KEY_BACKSPACE, 0, 0));
        }
        // Field 8 is a blank padding field in the second row.
        click(screen, fields.get(8), 0);
        type(screen, "theta");
        // Typing alone has not changed the caller's list.
        assertEquals(List.of("alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta"), data);

        // A left click at (0, 0), away from the panel, closes the screen.
        screen.mouseClicked(new Click(0, 0, 0), false);
        assertNull(ctx.client.currentScreen);
        // Fields are read row by row. The emptied "alpha" and the remaining blank fields are
        // dropped, so "theta" follows "eta".
        assertEquals(List.of("bet!", "gamma", "delta", "epsilon", "zeta", "eta", "theta"), data);
        // The callback ran once, and the list it saw already held the edits.
        assertEquals(List.of(data), seenByAfterClose);
    }

    @Test
    void givenColumnAndRowCountsShapeTheEditor() {
        ClientContext ctx = ctx();
        List<String> data = new ArrayList<>(List.of("a", "b", "c", "d", "e", "f", "g", "h", "i"));
        // Width 40, 2 columns, 3 visible rows. Nine strings make ceil(9 / 2) = 5 rows, of which
        // only 3 are shown, giving 6 fields.
        HSGDataListConfigScreen<StringHolder[]> screen = HSGMultiColStringConfigScreenFactory.create(ctx, 40, 2, 3, data,
                c -> seenByAfterClose.add(List.copyOf(data)));
        ctx.client.setScreen(screen);
        List<TextFieldWidget> fields = fields(screen);
        assertEquals(List.of("a", "b", "c", "d", "e", "f"), fields.stream().map(TextFieldWidget::getText).toList());
        assertEquals(40, fields.getFirst().getWidth());

        // The row's + adds an empty row below it; the empty fields are dropped on close.
        ClickableWidget plus = screen.children().stream()
                .filter(w -> w.getMessage().getString().equals("+") && w.getX() > fields.getFirst().getX()).findFirst().orElseThrow();
        click(screen, plus, 0);
        assertEquals(5 + 1, screen.getData().size());
        // A right click away from the panel also closes the screen.
        screen.mouseClicked(new Click(0, 0, 1), false);
        // The added row and the blank cell beside "i" are both empty, so the list comes back
        // unchanged.
        assertEquals(List.of("a", "b", "c", "d", "e", "f", "g", "h", "i"), data);
        assertEquals(1, seenByAfterClose.size());
    }
}
