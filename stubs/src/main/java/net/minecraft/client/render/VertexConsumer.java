// Stand-in for Minecraft's VertexConsumer (Minecraft is not served here): takes vertices already placed by their matrix.
package net.minecraft.client.render;

import org.joml.Vector3f;

public interface VertexConsumer {

    void vertex(Vector3f position);
}
