// Stand-in for Minecraft's MathHelper (Minecraft is not served here).
package net.minecraft.util.math;

public class MathHelper {

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
