package dev.pelbebex.hsglib.mixin;

import dev.pelbebex.hsglib.event.ClientContext;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.screen.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MinecraftClient.class)
public abstract class MixinMinecraftClient {

    /**
     * ordinal = 1 selects the second setScreen call in handleInputEvents, counting from 0. Both
     * branches must still call setScreen, or that screen change is dropped.
     */
    @Redirect(
            method = "handleInputEvents",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/MinecraftClient;setScreen(Lnet/minecraft/client/gui/screen/Screen;)V",
                    ordinal = 1
            )
    )
    private void hsglib$forwardSetScreen(MinecraftClient instance, Screen screen) {
        // 目前兩個分支都直接轉發 setScreen
        ClientContext ctx = ClientContext.getContextNullable();
        if (ctx != null) {
            instance.setScreen(screen);
        } else {
            instance.setScreen(screen);
        }
    }
}
