package dev.pelbebex.hsglib.gui.widget;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelbebex.hsglib.TestClient;
import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.gui.screen.HSGScreen;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.text.Text;

import org.junit.jupiter.api.Test;

class HSGTextFieldWidgetTest {

    @Test
    void vanillaBackgroundIsOffOnlyWhileAnHSGScreenIsOpen() {
        MinecraftClient client = TestClient.inWorld();
        TextFieldWidget field = HSGTextFieldWidget.builder(60, "x", s -> { }).build();
        client.setScreen(HSGScreen.of(ClientContext.getContextNullable(), screen -> { }));
        assertFalse(field.drawsBackground());
        client.setScreen(new Screen(Text.literal("other")));
        assertTrue(field.drawsBackground());
    }
}
