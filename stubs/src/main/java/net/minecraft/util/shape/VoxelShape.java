// Stand-in for Minecraft's VoxelShape (Minecraft is not served here): a shape made of one box.
package net.minecraft.util.shape;

import net.minecraft.util.math.Box;

public class VoxelShape {

    private final Box box;

    VoxelShape(Box box) {
        this.box = box;
    }

    public Box getBoundingBox() {
        return box;
    }
}
