// Stand-in for Minecraft's DrawContext (Minecraft is not served here): paints into an image of the framebuffer's size with
// Java 2D, every call placed by the GUI scale and the current matrix, instead of drawing with the GPU.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.gl.RenderPipeline;
import net.minecraft.client.gui.cursor.Cursor;
import net.minecraft.client.util.Window;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;

import org.joml.Matrix3x2fStack;

public class DrawContext {

    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final int BASELINE = 7;
    private static final Map<Identifier, BufferedImage> TEXTURES = new HashMap<>();

    private final BufferedImage image;
    private final Graphics2D graphics;
    private final int scaleFactor;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private Cursor cursor;

    public DrawContext(MinecraftClient client) {
        Window window = client.getWindow();
        image = new BufferedImage(window.getFramebufferWidth(), window.getFramebufferHeight(), BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(FONT);
        scaleFactor = window.getScaleFactor();
    }

    public Matrix3x2fStack getMatrices() {
        return matrices;
    }

    /**
     * The frame painted so far, in framebuffer pixels.
     */
    public BufferedImage getImage() {
        return image;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fillGradient(x1, y1, x2, y2, color, color);
    }

    /**
     * Fills the rectangle between the corners, from colorTop at its top to colorBottom at its bottom.
     */
    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        if (x1 == x2 || y1 == y2) {
            return;
        }
        int top = Math.min(y1, y2);
        int bottom = Math.max(y1, y2);
        Graphics2D g = placed();
        g.setPaint(new GradientPaint(0, top, new Color(colorTop, true), 0, bottom, new Color(colorBottom, true)));
        g.fill(new Rectangle(Math.min(x1, x2), top, Math.abs(x2 - x1), bottom - top));
    }

    /**
     * Draws the text with its top left at (x, y), each character in a cell of the text renderer's advance.
     */
    public void drawText(TextRenderer textRenderer, Text text, int x, int y, int color, boolean shadow) {
        Graphics2D g = placed();
        int advance = textRenderer.getWidth(" ");
        int[] codepoints = text.getString().codePoints().toArray();
        for (int i = 0; i < codepoints.length; i++) {
            String character = Character.toString(codepoints[i]);
            if (shadow) {
                g.setColor(new Color((color & 0xFF000000) | (color >> 2 & 0x3F3F3F), true));
                g.drawString(character, x + i * advance + 1, y + 1 + BASELINE);
            }
            g.setColor(new Color(color, true));
            g.drawString(character, x + i * advance, y + BASELINE);
        }
    }

    /**
     * Draws width x height GUI units of the texture from (u, v); a region wider than the texture repeats it.
     */
    public void drawTexture(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                            int textureWidth, int textureHeight) {
        drawTexture(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight, 0xFFFFFFFF);
    }

    /**
     * Draws the region of regionWidth x regionHeight texels from (u, v), stretched to width x height GUI units and tinted
     * by color; a negative region size reads the texels backwards from (u, v).
     */
    public void drawTexture(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                            int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        BufferedImage source = TEXTURES.computeIfAbsent(texture, DrawContext::loadTexture);
        int columns = Math.max(1, Math.abs(regionWidth));
        int rows = Math.max(1, Math.abs(regionHeight));
        BufferedImage region = new BufferedImage(columns, rows, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                int texelU = Math.floorMod((int) Math.floor(u + Math.signum(regionWidth) * (i + 0.5f)), textureWidth);
                int texelV = Math.floorMod((int) Math.floor(v + Math.signum(regionHeight) * (j + 0.5f)), textureHeight);
                int argb = source.getRGB(texelU * source.getWidth() / textureWidth, texelV * source.getHeight() / textureHeight);
                region.setRGB(i, j, tint(argb, color));
            }
        }
        placed().drawImage(region, x, y, width, height, null);
    }

    private Graphics2D placed() {
        AffineTransform transform = AffineTransform.getScaleInstance(scaleFactor, scaleFactor);
        transform.concatenate(new AffineTransform(matrices.m00, matrices.m01, matrices.m10, matrices.m11, matrices.m20, matrices.m21));
        graphics.setTransform(transform);
        return graphics;
    }

    private static int tint(int argb, int color) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            result |= ((argb >>> shift & 0xFF) * (color >>> shift & 0xFF) / 255) << shift;
        }
        return result;
    }

    private static BufferedImage loadTexture(Identifier texture) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        try (InputStream in = DrawContext.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing texture " + path);
            }
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException("Unreadable texture " + path, e);
        }
    }
}
