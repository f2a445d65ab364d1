// Stand-in for Minecraft's InputUtil (Minecraft is not served here): keys as a type and a GLFW code.
package net.minecraft.client.util;

public class InputUtil {

    public static final Key UNKNOWN_KEY = Type.KEYSYM.createFromCode(-1);

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE;

        public Key createFromCode(int code) {
            return new Key(this, code);
        }
    }

    public record Key(Type category, int code) {

        public Type getCategory() {
            return category;
        }

        public int getCode() {
            return code;
        }
    }
}
