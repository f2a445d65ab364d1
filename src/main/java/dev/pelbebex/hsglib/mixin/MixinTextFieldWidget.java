/*
 * While an HSGScreen is the current screen, every text field reports that it draws no background.
 * The value is set at the head of drawsBackground and the call is cancelled, so the vanilla body
 * never runs. On other screens the method runs unchanged.
 */
package dev.pelbebex.hsglib.mixin;

import dev.pelbebex.hsglib.gui.screen.HSGScreen;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.widget.TextFieldWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TextFieldWidget.class)
public abstract class MixinTextFieldWidget {
    @Inject(method = "drawsBackground", at = @At("HEAD"), cancellable = true)
    private void hsglib$disableDrawsBackground(CallbackInfoReturnable<Boolean> cir) {
        if (MinecraftClient.getInstance().currentScreen instanceof HSGScreen) {
            cir.setReturnValue(false);
        }
    }
}
