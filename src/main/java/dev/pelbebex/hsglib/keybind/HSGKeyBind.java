/*
 * A custom key binding that reads its bound key or mouse button straight from GLFW on each query,
 * not through vanilla key state. It finds press and release edges by comparing that live reading
 * with the state saved by onClientTickEnd. onClientTickEnd must therefore run once per tick, after
 * onPress and onRelease are checked. Calling it earlier clears the edge before anyone sees it.
 */
package dev.pelbebex.hsglib.keybind;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.util.InputUtil;
import net.minecraft.util.Identifier;

import org.lwjgl.glfw.GLFW;

public class HSGKeyBind extends KeyBinding {
    public static final Category CATEGORY = Category.create(Identifier.of("hsg", "general"));

    private final String name;
    /**
     * The down state seen at the end of the previous tick; the edge methods compare against it.
     */
    private boolean downPre = false;

    public HSGKeyBind(String id, String name, int code) {
        super(id, code, CATEGORY);
        this.name = name;
    }

    public void onClientTickEnd() {
        this.downPre = this.isDown();
    }

    public boolean isDown() {
        long handle = MinecraftClient.getInstance().getWindow().getHandle();

        if (boundKey.getCategory() == InputUtil.Type.KEYSYM) {
            // An unbound key carries the unknown code, which is reported as not down rather than
            // passed to glfwGetKey.
            if (boundKey.getCode() == InputUtil.UNKNOWN_KEY.getCode()) {
                return false;
            }
            else {
                return GLFW.glfwGetKey(handle, boundKey.getCode()) == GLFW.GLFW_PRESS;
            }
        }
        else if (boundKey.getCategory() == InputUtil.Type.MOUSE) {
            return GLFW.glfwGetMouseButton(handle, boundKey.getCode()) == GLFW.GLFW_PRESS;
        }
        else {
            // Any other input type, such as a scan code, is reported as never down.
            return false;
        }
    }

    public boolean onPress() {
        return this.isDown() && !this.downPre;
    }

    public boolean onRelease() {
        return !this.isDown() && this.downPre;
    }

    public boolean hasScreen() {
        return MinecraftClient.getInstance().currentScreen != null;
    }

    public String getName() {
        return this.name;
    }
}
