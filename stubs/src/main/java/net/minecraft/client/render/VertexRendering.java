// Stand-in for Minecraft's VertexRendering (Minecraft is not served here).
package net.minecraft.client.render;

import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.util.math.Box;
import net.minecraft.util.shape.VoxelShape;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexRendering {

    /**
     * Puts the 12 edges of the shape's box, offset by (dx, dy, dz) and placed by the matrix, as 24 line vertices.
     */
    public static void drawOutline(MatrixStack matrices, VertexConsumer consumer, VoxelShape shape, double dx, double dy, double dz, int color, float lineWidth) {
        Matrix4f matrix = matrices.peek().getPositionMatrix();
        Box box = shape.getBoundingBox();
        // Corner c takes max X for bit 1, max Y for bit 2 and max Z for bit 4; an edge joins two corners one bit apart.
        for (int corner = 0; corner < 8; corner++) {
            for (int bit = 1; bit < 8; bit <<= 1) {
                if ((corner & bit) == 0) {
                    for (int end : new int[]{corner, corner | bit}) {
                        consumer.vertex(matrix.transformPosition(new Vector3f(
                                (float) (((end & 1) == 0 ? box.minX : box.maxX) + dx),
                                (float) (((end & 2) == 0 ? box.minY : box.maxY) + dy),
                                (float) (((end & 4) == 0 ? box.minZ : box.maxZ) + dz))));
                    }
                }
            }
        }
    }
}
