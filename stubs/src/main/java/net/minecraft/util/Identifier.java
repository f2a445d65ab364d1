// Stand-in for Minecraft's Identifier (Minecraft is not served here): a namespace and a path.
package net.minecraft.util;

public record Identifier(String namespace, String path) {

    public static Identifier of(String namespace, String path) {
        return new Identifier(namespace, path);
    }
}
