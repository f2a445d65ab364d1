// Stand-in for Minecraft's GameOptions (Minecraft is not served here): the options and key bindings the client reads.
package net.minecraft.client.option;

import net.minecraft.util.Identifier;

import org.lwjgl.glfw.GLFW;

/**
 * Fixed defaults only; nothing is loaded from or saved to options.txt, unlike Minecraft.
 */
public class GameOptions {

    private final SimpleOption<Integer> guiScale = new SimpleOption<>(0);
    private final SimpleOption<Boolean> forceUnicodeFont = new SimpleOption<>(false);
    private final SimpleOption<Integer> fov = new SimpleOption<>(70);
    public final KeyBinding inventoryKey = new KeyBinding("key.inventory", GLFW.GLFW_KEY_E,
            KeyBinding.Category.create(Identifier.of("minecraft", "inventory")));
    public final KeyBinding advancementsKey = new KeyBinding("key.advancements", GLFW.GLFW_KEY_L,
            KeyBinding.Category.create(Identifier.of("minecraft", "misc")));

    public SimpleOption<Integer> getGuiScale() {
        return guiScale;
    }

    public SimpleOption<Boolean> getForceUnicodeFont() {
        return forceUnicodeFont;
    }

    public SimpleOption<Integer> getFov() {
        return fov;
    }
}
