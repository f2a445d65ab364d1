// Stand-in for Minecraft's MatrixStack (Minecraft is not served here): a stack of JOML matrices.
package net.minecraft.client.util.math;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class MatrixStack {

    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new Entry(new Matrix4f()));
    }

    public void push() {
        stack.push(new Entry(new Matrix4f(peek().getPositionMatrix())));
    }

    public void pop() {
        stack.pop();
    }

    public Entry peek() {
        return stack.peek();
    }

    public void translate(float x, float y, float z) {
        peek().getPositionMatrix().translate(x, y, z);
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        peek().getPositionMatrix().scale(x, y, z);
    }

    public void multiply(Quaternionf quaternion) {
        peek().getPositionMatrix().rotate(quaternion);
    }

    /**
     * Unlike Minecraft's Entry, this one holds no normal matrix, so scale and multiply change only
     * the position matrix.
     */
    public static final class Entry {

        private final Matrix4f positionMatrix;

        private Entry(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        public Matrix4f getPositionMatrix() {
            return positionMatrix;
        }
    }
}
