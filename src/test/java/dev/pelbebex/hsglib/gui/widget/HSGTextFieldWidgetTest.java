/*
 * Checks the text field builder in two ways. Background drawing follows whichever screen the
 * client is showing. A built field keeps its width, text, tooltip and length limit, reports only
 * the changes made by typing, and draws its placeholder only while it is empty.
 */
package dev.pelbebex.hsglib.gui.widget;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import dev.pelbebex.hsglib.TestClient;
import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.gui.screen.HSGScreen;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.input.KeyInput;
import net.minecraft.text.Text;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HSGTextFieldWidgetTest {

    /**
     * The colour a text field draws its placeholder in.
     */
    private static final int PLACEHOLDER = 0xFF707070;

    @Test
    void vanillaBackgroundIsOffOnlyWhileAnHSGScreenIsOpen() {
        MinecraftClient client = TestClient.inWorld();
        TextFieldWidget field = HSGTextFieldWidget.builder(60, "x", s -> { }).build();
        // drawsBackground is read from the client's current screen at call time, so the same field
        // flips each time setScreen is called.
        client.setScreen(HSGScreen.of(ClientContext.getContextNullable(), screen -> { }));
        assertFalse(field.drawsBackground());
        client.setScreen(new Screen(Text.literal("other")));
        assertTrue(field.drawsBackground());
    }

    @Test
    void builtFieldKeepsItsSettingsAndReportsOnlyTypedChanges() {
        List<String> changes = new ArrayList<>();
        // The starting text "abc" is never reported; only changes typed later are.
        TextFieldWidget field = HSGTextFieldWidget.builder(60, "abc", changes::add)
                .maxLength(5).placeHolder(Text.literal("hint")).tooltip(Text.literal("tip")).build();
        assertEquals(60, field.getWidth());
        assertEquals("abc", field.getText());
        assertEquals("tip", field.getTooltip().message().getString());
        HSGScreen screen = TestClient.open(field);

        TestClient.click(screen, field, 0);
        // With a limit of 5, the "d" and the "e" fit and are reported one by one, while the "f"
        // and the "g" are dropped and report nothing.
        TestClient.type(screen, "defg");
        assertEquals(List.of("abcd", "abcde"), changes);
        // The field's 60 by 15 area holds no placeholder-coloured pixel while it has text.
        assertEquals(0, TestClient.count(TestClient.render(0, 0), 20, 20, 60, 15, PLACEHOLDER));
        for (int i = 0; i < 5; i++) {
            screen.keyPressed(new KeyInput(GLFW.GLFW_KEY_BACKSPACE, 0, 0));
        }
        assertEquals("", field.getText());
        assertTrue(TestClient.count(TestClient.render(0, 0), 20, 20, 60, 15, PLACEHOLDER) > 0);

        TextFieldWidget plain = HSGTextFieldWidget.builder(60, "", changes::add).build();
        // Without maxLength, writing keeps only 32 of the 40 characters.
        plain.write("x".repeat(40));
        assertEquals(32, plain.getText().length());
        // With maxLength 64, a 40-character starting text stays whole rather than being cut to the
        // default 32 seen above.
        assertEquals(40, HSGTextFieldWidget.builder(60, "y".repeat(40), changes::add).maxLength(64).build().getText().length());
    }
}
