// Stand-in for Minecraft's VoxelShapes (Minecraft is not served here).
package net.minecraft.util.shape;

import net.minecraft.util.math.Box;

public class VoxelShapes {

    public static VoxelShape cuboid(Box box) {
        return new VoxelShape(box);
    }
}
