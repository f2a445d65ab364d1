// Stand-in for Minecraft's TextRenderer (Minecraft is not served here): a fixed 6 px advance per character, and world
// text as one quad per string.
package net.minecraft.client.font;

import net.minecraft.client.render.RenderLayers;
import net.minecraft.client.render.VertexConsumer;
import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.text.OrderedText;
import net.minecraft.text.Text;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class TextRenderer {

    private static final int ADVANCE = 6;

    public final int fontHeight = 9;

    public int getWidth(String text) {
        return text.codePointCount(0, text.length()) * ADVANCE;
    }

    public int getWidth(Text text) {
        return getWidth(text.getString());
    }

    public int getWidth(OrderedText text) {
        return getWidth(text.string());
    }

    /**
     * Puts the text's quad, placed by the matrix, into the buffer of the text layer.
     */
    public void draw(OrderedText text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                     VertexConsumerProvider vertexConsumers, TextLayerType layerType, int backgroundColor, int light) {
        VertexConsumer buffer = vertexConsumers.getBuffer(
                layerType == TextLayerType.SEE_THROUGH ? RenderLayers.TEXT_SEE_THROUGH : RenderLayers.TEXT);
        float right = x + getWidth(text);
        float bottom = y + fontHeight;
        buffer.vertex(matrix.transformPosition(new Vector3f(x, y, 0)));
        buffer.vertex(matrix.transformPosition(new Vector3f(x, bottom, 0)));
        buffer.vertex(matrix.transformPosition(new Vector3f(right, bottom, 0)));
        buffer.vertex(matrix.transformPosition(new Vector3f(right, y, 0)));
    }

    public enum TextLayerType {
        NORMAL,
        SEE_THROUGH
    }
}
