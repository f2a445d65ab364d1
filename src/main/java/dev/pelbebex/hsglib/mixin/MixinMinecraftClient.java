package dev.pelbebex.hsglib.mixin;

import dev.pelbebex.hsglib.event.ClientContext;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_310.class)
public abstract class MixinMinecraftClient {

    /**
     * ordinal = 1 selects the second method_1507 call in method_1508, counting from 0. Both
     * branches must still call method_1507, or that screen change is dropped.
     */
    @Redirect(
            method = "method_1508", // handleInputEvents
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_310;method_1507(Lnet/minecraft/class_437;)V",
                    ordinal = 1
            )
    )
    private void hsglib$test(class_310 instance, class_437 screen) {
        // 目前兩個分支都直接轉發 setScreen
        ClientContext ctx = ClientContext.getContextNullable();
        if (ctx != null) {
            instance.method_1507(screen);
        } else {
            instance.method_1507(screen);
        }
    }
}
