// Stand-in for Minecraft's VertexConsumerProvider (Minecraft is not served here): Immediate keeps every vertex per layer
// instead of sending it to a GPU.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

public interface VertexConsumerProvider {

    VertexConsumer getBuffer(RenderLayer layer);

    class Immediate implements VertexConsumerProvider {

        public final Map<RenderLayer, List<Vector3f>> vertices = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderLayer layer) {
            return vertices.computeIfAbsent(layer, key -> new ArrayList<>())::add;
        }
    }
}
