// Stand-in for Minecraft's KeyBinding (Minecraft is not served here): counts the presses of its key that the keyboard
// reports through the static methods.
package net.minecraft.client.option;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.util.InputUtil;
import net.minecraft.util.Identifier;

public class KeyBinding {

    private static final Map<InputUtil.Key, KeyBinding> KEY_TO_BINDING = new HashMap<>();

    protected InputUtil.Key boundKey;
    private boolean pressed;
    private int timesPressed;

    public KeyBinding(String translationKey, int code, Category category) {
        this.boundKey = InputUtil.Type.KEYSYM.createFromCode(code);
        KEY_TO_BINDING.put(boundKey, this);
    }

    public static void onKeyPressed(InputUtil.Key key) {
        KeyBinding binding = KEY_TO_BINDING.get(key);
        if (binding != null) {
            binding.timesPressed++;
        }
    }

    public static void setKeyPressed(InputUtil.Key key, boolean pressed) {
        KeyBinding binding = KEY_TO_BINDING.get(key);
        if (binding != null) {
            binding.pressed = pressed;
        }
    }

    /**
     * True once for each press not yet taken.
     */
    public boolean wasPressed() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public record Category(Identifier id) {

        public static Category create(Identifier id) {
            return new Category(id);
        }
    }
}
