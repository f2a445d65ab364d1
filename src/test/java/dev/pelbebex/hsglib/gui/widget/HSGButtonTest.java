/*
 * Puts an HSGButton into a one-panel screen whose widget sits at GUI position (20, 20), then
 * clicks and renders it. Each mouse button runs its own action and plays one sound unless sounds
 * are turned off. An inactive or hidden button ignores clicks. Hovering switches the message, its
 * colour and shadow, the background and the cursor.
 */
package dev.pelbebex.hsglib.gui.widget;

import static dev.pelbebex.hsglib.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import dev.pelbebex.hsglib.gui.screen.HSGScreen;

import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.cursor.StandardCursors;
import net.minecraft.text.Text;

import org.junit.jupiter.api.Test;

class HSGButtonTest {

    private static final int GREEN = 0xFF00FF00;
    private static final int RED = 0xFFFF0000;

    @Test
    void eachMouseButtonRunsItsActionWithASound() {
        List<String> pressed = new ArrayList<>();
        HSGButton button = HSGButton.builder().message(Text.literal("Go"))
                .leftClick(b -> pressed.add("left")).rightClick(b -> pressed.add("right")).middleClick(b -> pressed.add("middle")).build();
        HSGScreen screen = open(button);
        click(screen, button, 0);
        click(screen, button, 1);
        click(screen, button, 2);
        assertEquals(List.of("left", "right", "middle"), pressed);
        // The sound manager recorded one sound for each of the three clicks.
        assertEquals(3, sounds().size());

        button.setPlaySE(false);
        click(screen, button, 0);
        // The action still runs with sounds turned off, but no sound is added.
        assertEquals(4, pressed.size());
        assertEquals(3, sounds().size());

        button.active = false;
        click(screen, button, 0);
        button.active = true;
        button.visible = false;
        click(screen, button, 1);
        // Neither the inactive nor the hidden button ran its action.
        assertEquals(4, pressed.size());
    }

    @Test
    void hoverSwitchesColoursAndCursor() {
        HSGButton button = HSGButton.builder().width(40).message(Text.literal("Go")).messageHovered(Text.literal("Now"))
                .messageColor(GREEN).messageColorHovered(RED).messageShadow(false).messageHoveredShadow(true)
                .backgroundColor(0xFF0000FF).backgroundColorHovered(0xFFFFFF00).build();
        open(button);
        // Before any hover, the plain message is shown.
        assertEquals("Go", button.getMessage().getString());

        DrawContext idle = render(0, 0);
        assertEquals(0xFF0000FF, pixel(idle, 20, 20));
        assertTrue(count(idle, 20, 20, 40, 15, GREEN) > 0);
        assertEquals(0, count(idle, 20, 20, 40, 15, RED));
        // The shadow of green text would have each channel cut from 0xFF to 0x3F. That value is
        // absent here, because the plain message has no shadow.
        assertEquals(0, count(idle, 20, 20, 40, 15, 0xFF003F00), "no shadow");
        assertNull(idle.getCursor());

        // The mouse at (25, 25) is inside the 40 wide button at (20, 20).
        DrawContext hovered = render(25, 25);
        assertEquals(0xFFFFFF00, pixel(hovered, 20, 20));
        assertTrue(count(hovered, 20, 20, 40, 15, RED) > 0);
        assertEquals(0, count(hovered, 20, 20, 40, 15, GREEN));
        assertTrue(count(hovered, 20, 20, 40, 15, 0xFF3F0000) > 0, "shadow");
        assertEquals(StandardCursors.POINTING_HAND, hovered.getCursor());

        button.setDrawBG(false);
        // With its background off, the button shows the panel colour found under the panels in
        // HSGScreenTest.
        assertEquals(0x3E000000, pixel(render(0, 0), 20, 20));
    }
}
