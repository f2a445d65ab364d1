package dev.pelbebex.hsglib.gui;

import dev.pelbebex.hsglib.util.ProjectionUtil;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gl.RenderPipelines;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;
import net.minecraft.util.math.Vec3d;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2d;
import org.joml.Vector2i;

/**
 * Utility class for rendering different GUI elements.
 */
@SuppressWarnings("unused")
public class HSGGuiRenderer {

    /**
     * Default insets in GUI units; the single-argument getAlwaysOnScreenPos multiplies them by the
     * scale factor to get pixels.
     */
    private static final int MARGIN = 16;
    private static final int MARGIN_BOTTOM = 48;

    /**
     * Convenience method for context.fill using a widget
     *
     * @see HSGGuiRenderer#fill(DrawContext, int, int, int, int, int)
     */
    public static void fill(DrawContext context, ClickableWidget widget, int color) {
        fill(context, widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight(), color);
    }

    /**
     * This is a wrapper for {@link DrawContext#fill}. <br>
     * The reason is that {@link DrawContext#fill}'s parameters {@code x2} and {@code y2} are not intuitive. <br>
     * This method replaces them with {@code width} and {@code height} instead so that {@code (x,y)} represents
     * the starting point and {@code (width,height)} represents the box size in pixels. <br>
     *
     * @see DrawContext#fill(int, int, int, int, int)
     * @see DrawContext#fill
     */
    public static void fill(DrawContext context, int x, int y, int width, int height, int color) {
        // Converts size to the far corner DrawContext expects, e.g. x=10, width=5 gives x2=15.
        context.fill(x, y, x + width, y + height, color);
    }

    /**
     * A function for drawing a texture with explicit size.
     *
     * @param drawContext The DrawContext to draw on
     * @param ctx         {@link TextureContext} instance
     * @see TextureContext
     */
    public static void drawTexture(DrawContext drawContext, TextureContext ctx) {
        Matrix3x2fStack matrixStack = drawContext.getMatrices();

        var scaleFactor = getScaleFactor();
        // Undoes the GUI scale so the position below is in framebuffer pixels, e.g. with scale
        // factor 3 a pixelX of 300 lands at GUI x 100.
        var orig_scale = 1.0F / scaleFactor;

        matrixStack.pushMatrix();
        matrixStack.scale(orig_scale);
        // Translation comes after the inverse scale so it is measured in pixels, and before the
        // sprite scale so it is not multiplied by it.
        matrixStack.translate(ctx.pixelX, ctx.pixelY);
        if (ctx.centerX) {
            // Centering offsets are applied before the sprite scale, so they include ctx.scale
            // explicitly to shift by half the scaled width.
            matrixStack.translate((float) (-ctx.scale * ctx.commonWidth / 2.0), 0);
        }
        if (ctx.centerY) {
            matrixStack.translate(0, (float) (-ctx.scale * ctx.commonHeight / 2.0));
        }

        matrixStack.scale(ctx.scale * ctx.scaleX, ctx.scale * ctx.scaleY);

        var u = ctx.u;
        var v = ctx.v;
        var dw = ctx.commonWidth;
        var dh = ctx.commonHeight;

        // Mirroring starts sampling at the far edge of the region and uses a negative region size,
        // so the same pixels are read in reverse.
        if (ctx.mirrorX) {
            u += ctx.commonWidth;
            dw *= -1;
        }
        if (ctx.mirrorY) {
            v += ctx.commonHeight;
            dh *= -1;
        }

        // Drawn at the local origin because position, centering and scale are all carried by the
        // matrix stack.
        drawContext.drawTexture(RenderPipelines.GUI_TEXTURED,
                ctx.texture,
                0, 0,
                u, v,
                ctx.commonWidth, ctx.commonHeight,
                dw, dh,
                ctx.textureWidth, ctx.textureHeight,
                ctx.color);

        // Must pair with pushMatrix above, or the transform leaks into everything drawn
        // afterwards.
        matrixStack.popMatrix();
    }

    /**
     * A function that draws text using the font renderer.
     *
     * @param drawContext The DrawContext to draw on
     * @param ctx         {@link TextContext} instance
     * @see TextContext
     */
    public static void drawText(DrawContext drawContext, TextContext ctx) {
        var client = MinecraftClient.getInstance();

        Matrix3x2fStack matrixStack = drawContext.getMatrices();

        var scaleFactor = getScaleFactor();
        // Same inverse GUI scale as drawTexture, so pixelX and pixelY are framebuffer pixels.
        var orig_scale = 1.0F / scaleFactor;

        matrixStack.pushMatrix();
        matrixStack.scale(orig_scale);

        boolean alt = client.options.getForceUnicodeFont().getValue();

        // A half-scale pixel offset is added only when the force-Unicode-font option is off; with
        // it on the text starts exactly at the given position.
        float tx = alt ? 0 : ctx.scale / 2;
        float ty = alt ? 0 : ctx.scale / 2;

        matrixStack.translate(ctx.pixelX + tx, ctx.pixelY + ty);

        if (ctx.centerX) {
            // Centering uses the unscaled font width and height times ctx.scale, because the scale
            // itself is applied only afterwards.
            matrixStack.translate((float) (-ctx.scale * client.textRenderer.getWidth(ctx.text) / 2.0), 0);
        }
        if (ctx.centerY) {
            matrixStack.translate(0, (float) (-ctx.scale * client.textRenderer.fontHeight / 2.0));
        }
        matrixStack.scale(ctx.scale);
        drawContext.drawText(client.textRenderer, ctx.text, 0, 0, ctx.color, ctx.shadow);
        matrixStack.popMatrix();
    }

    /**
     * Draw a line given from and to coordinates (in GUI units).
     *
     * @param context   the draw context to draw on
     * @param guiFrom   the starting coordinates (in GUI units)
     * @param guiTo     the ending coordinates (in GUI units)
     * @param colorFrom 32-bit ARGB color at start
     * @param colorTo   32-bit ARGB color at end
     * @param guiThickness the thickness of the line (in GUI units)
     */
    public static void drawScaledLine(DrawContext context, Vector2i guiFrom, Vector2i guiTo, int colorFrom, int colorTo, int guiThickness) {
        int sc = getScaleFactor();
        // Positions and thickness are converted from GUI units to pixels before drawLine, which
        // then undoes the GUI scale again.
        drawLine(context, guiFrom.mul(sc, new Vector2i()), guiTo.mul(sc, new Vector2i()), colorFrom, colorTo, guiThickness * sc);
    }

    /**
     * Draw a line given from and to coordinates (in pixel units).
     *
     * @param context   the draw context to draw on
     * @param pixelFrom the starting coordinates (in pixel units)
     * @param pixelTo   the ending coordinates (in pixel units)
     * @param colorFrom 32-bit ARGB color at start
     * @param colorTo   32-bit ARGB color at end
     * @param pixelThickness the thickness of the line (in pixel units)
     */
    public static void drawLine(DrawContext context, Vector2i pixelFrom, Vector2i pixelTo, int colorFrom, int colorTo, int pixelThickness) {
        Matrix3x2fStack matrices = context.getMatrices();

        var scaleFactor  = getScaleFactor();
        var orig_scale = 1.0F / scaleFactor;

        matrices.pushMatrix();
        matrices.scale(orig_scale);
        // The line is drawn as a rectangle along the local Y axis, the direction in which
        // fillGradient blends: move to the start point, then rotate that axis towards the end point.
        matrices.translate(pixelFrom.x, pixelFrom.y);
        matrices.rotate((float) (Math.atan2(pixelTo.y - pixelFrom.y, pixelTo.x - pixelFrom.x) - Math.PI / 2));

        // Length is truncated to whole pixels, e.g. from (0,0) to (30,40) gives a line angle of
        // about 53.13 degrees (a rotation of -36.87) and len 50.
        int len = (int) pixelFrom.distance(pixelTo);
        // The thickness extends to one side of the line, along local -X (screen +Y for a line
        // drawn to the right), rather than being centered on it.
        context.fillGradient(
                -pixelThickness, 0,
                0, len,
                colorFrom, colorTo
        );

        matrices.popMatrix();
    }

    /**
     * Check if a point in the world is within view of the camera.
     *
     * @param targetPos the point to check
     * @param tickDelta partial tick (for interpolation)
     * @return true if visible, false otherwise
     */
    public static boolean canSeeOnScreen(Vec3d targetPos, float tickDelta) {
        // Visible means strictly inside the NDC square with z below 1; a point exactly on an edge
        // counts as not visible.
        var ndcPos = ProjectionUtil.projectToNDC(targetPos, tickDelta);

        // Check if target is behind the camera and/or within view.
        return ndcPos.z < 1.0 &&
                ndcPos.x > -1 && ndcPos.x < 1 &&
                ndcPos.y > -1 && ndcPos.y < 1;
    }

    /**
     * Project a point to the screen while keeping it within acceptable bounds.
     * <p>
     * Returns a position on the edge of the screen if the target is not visible.
     *
     * @param targetPos the point to project
     * @param tickDelta partial tick (for interpolation)
     * @return a pixel position represented by a Vector2d that is guaranteed to be within the screen's bounds.
     */
    public static Vector2d getAlwaysOnScreenPos(Vec3d targetPos, float tickDelta) {
        var scale = getScaleFactor();
        // Margins scale with the GUI scale factor, e.g. at scale 2 they become 32 and 96 pixels.
        int margin = MARGIN * scale;
        int marginBottom = MARGIN_BOTTOM * scale;

        return getAlwaysOnScreenPos(targetPos, tickDelta, margin, marginBottom);
    }

    /**
     * Project a point to the screen while keeping it within acceptable bounds.
     * <p>
     * Returns a position on the edge of the screen if the target is not visible.
     *
     * @param targetPos    the point to project
     * @param tickDelta    partial tick (for interpolation)
     * @param margin       inset of the clamped range on the left, right and top edges
     * @param marginBottom inset of the clamped range on the bottom edge
     * @return a pixel position represented by a Vector2d that is guaranteed to be within the screen's bounds.
     */
    public static Vector2d getAlwaysOnScreenPos(Vec3d targetPos, float tickDelta, int margin, int marginBottom) {
        var client = MinecraftClient.getInstance();

        var ndcPos = ProjectionUtil.projectToNDC(targetPos, tickDelta);

        // Framebuffer size is used, so the result is in real pixels, not GUI units.
        double halfScreenWidth = client.getWindow().getFramebufferWidth() / 2d;
        double halfScreenHeight = client.getWindow().getFramebufferHeight() / 2d;

        // Convert to pixel position
        double coordX = ndcPos.x * halfScreenWidth;
        // NDC Y grows upwards, unlike pixel Y; the flip happens only when the result is returned.
        double coordY = ndcPos.y * halfScreenHeight;

        // Bounds within which the point will be clamped just before the render call happens
        double coordMinX = -halfScreenWidth + margin;
        // The minimum Y bound is the bottom edge in this Y-up space, which is why it takes
        // marginBottom while the other three sides take margin.
        double coordMinY = -halfScreenHeight + marginBottom;

        double coordMaxX = halfScreenWidth - margin;
        // Example at 1920x1080 with scale 2: X is limited to -928..928 and Y to -444..508 around
        // the center.
        double coordMaxY = halfScreenHeight - margin;

        // A point in front of the camera and inside the inset bounds keeps its exact projected
        // position.
        boolean inside = ndcPos.z < 1f &&
                coordX >= coordMinX && coordX <= coordMaxX &&
                coordY >= coordMinY && coordY <= coordMaxY;

        if (inside) {
            return new Vector2d(coordX + halfScreenWidth, halfScreenHeight - coordY);
        }

        // Mirror point when behind the camera to the visible hemisphere
        double dirX = coordX, dirY = coordY;
        // Points with z of 1 or more are treated as behind the camera, and their direction from
        // the center is negated.
        if (ndcPos.z >= 1f) {
            dirX = -dirX;
            dirY = -dirY;
        }

        double len = Math.hypot(dirX, dirY);
        // A near-zero direction would divide by zero in the scale factors below, so the screen
        // center is returned instead.
        if (len < 1e-9) {
            // Basically at the center of the screen, just re-set the position and return
            return new Vector2d(halfScreenWidth, halfScreenHeight);
        }

        // How much we can scale the direction vector on the X or Y axis before going out of bounds
        double scaleX = dirX != 0 ?
                (dirX > 0 ? coordMaxX / dirX : coordMinX / dirX) :
                Double.POSITIVE_INFINITY;
        // An axis with zero direction gets infinity so Math.min always picks the other axis;
        // dividing a negative bound by a negative direction keeps the factor positive.
        double scaleY = dirY != 0 ?
                (dirY > 0 ? coordMaxY / dirY : coordMinY / dirY) :
                Double.POSITIVE_INFINITY;

        // Apply the minimum scale so that we don't go out of bounds on both axes
        double scale = Math.min(scaleX, scaleY);

        // Just clamping X and Y individually would lose direction.
        // Instead, scale both coordinates by the same factor.
        double clampedX = dirX * scale;
        // Example at 1920x1080, scale 2: direction (1920, 270) gives scaleX 928/1920 = 0.483 and
        // scaleY 508/270 = 1.88, so the point becomes (928, 130.5), pixel (1888, 409.5).
        double clampedY = dirY * scale;
        return new Vector2d(clampedX + halfScreenWidth, halfScreenHeight - clampedY);
    }

    /**
     * @return the scale factor selected by the client options in the pause menu
     * @see MinecraftClient#getWindow()
     * @see Window#calculateScaleFactor(int, boolean)
     * @see MinecraftClient#forcesUnicodeFont()
     * @see GameOptions#getGuiScale()
     */
    public static int getScaleFactor() {
        var client = MinecraftClient.getInstance();
        // Resolves the GUI scale option, including automatic, into the integer factor the window
        // would use for its current size.
        return client.getWindow().calculateScaleFactor(
                client.options.getGuiScale().getValue(),
                client.forcesUnicodeFont()
        );
    }

    /**
     * Allows for more convenient and readable calls to drawTexture with a ton of parameters.
     */
    public static class TextureContext {

        /**
         * {@link Identifier} of your texture to render.
         */
        public final Identifier texture;

        /**
         * On-screen pixel X position.
         */
        public int pixelX;
        /**
         * On-screen pixel Y position.
         */
        public int pixelY;

        /**
         * Horizontal coordinate within the sprite image.
         */
        public int u;
        /**
         * Vertical coordinate within the sprite image.
         */
        public int v;

        /**
         * Base width of the sprite image to render.
         */
        public int commonWidth;
        /**
         * Base height of the sprite image to render.
         */
        public int commonHeight;

        /**
         * Full width of the texture asset.
         */
        public int textureWidth;
        /**
         * Full height of the texture asset.
         */
        public int textureHeight;

        /**
         * The uniform scale multiplies both per-axis scales; centering uses only this uniform
         * scale.
         */
        public float scale = 1;
        public float scaleX = 1;
        public float scaleY = 1;

        /**
         * Textures are centered on the pixel position by default; set these to false to anchor at
         * the top-left corner.
         */
        public boolean centerX = true;
        public boolean centerY = true;

        public boolean mirrorX = false;
        public boolean mirrorY = false;

        /**
         * Base color to multiply onto the sprite.
         * <p>
         * For no color filtering, use {@code 0xFFFFFFFF} for opaque white.
         */
        public int color = 0xFFFFFFFF;

        /**
         *  Forces the user to create a Builder instance to build the TextureContext further.
         */
        private TextureContext(Identifier texture) {
            this.texture = texture;
        }

        public static Builder builder(Identifier texture) {
            return new Builder(texture);
        }

        public static class Builder {

            private final TextureContext ctx;

            public Builder(Identifier texture) {
                // The builder owns one context from the start, and every setter writes straight
                // into it.
                ctx = new TextureContext(texture);
            }

            /**
             * Sets the rendering position in pixels.
             *
             * @param pixelX X position in pixel space
             * @param pixelY Y position in pixel space
             * @return this builder for chaining
             */
            public Builder pixelPosition(int pixelX, int pixelY) {
                ctx.pixelX = pixelX;
                ctx.pixelY = pixelY;
                return this;
            }

            /**
             * Sets the UV starting coordinates of the texture atlas.
             *
             * @param u U coordinate within the texture atlas
             * @param v V coordinate within the texture atlas
             * @return this builder for chaining
             */
            public Builder uv(int u, int v) {
                ctx.u = u;
                ctx.v = v;
                return this;
            }

            /**
             * Sets the texture draw width and height.
             *
             * @param commonWidth  width on texture atlas
             * @param commonHeight height on texture atlas
             * @return this builder for chaining
             */
            public Builder dimension(int commonWidth, int commonHeight) {
                ctx.commonWidth = commonWidth;
                ctx.commonHeight = commonHeight;
                return this;
            }

            /**
             * Sets the texture atlas total size.
             *
             * @param textureWidth  full width of the texture atlas
             * @param textureHeight full height of the texture atlas
             * @return this builder for chaining
             */
            public Builder textureSize(int textureWidth, int textureHeight) {
                ctx.textureWidth = textureWidth;
                ctx.textureHeight = textureHeight;
                return this;
            }

            /**
             * Sets uniform X and Y scale.
             *
             * @param scale uniform scaling factor applied on X and Y axes
             * @return this builder for chaining
             */
            public Builder scale(float scale) {
                ctx.scale = scale;
                return this;
            }

            /**
             * Sets horizontal scaling.
             *
             * @param scaleX X axis scaling factor
             * @return this builder for chaining
             */
            public Builder scaleX(float scaleX) {
                ctx.scaleX = scaleX;
                return this;
            }

            /**
             * Sets vertical scaling.
             *
             * @param scaleY Y axis scaling factor
             * @return this builder for chaining
             */
            public Builder scaleY(float scaleY) {
                ctx.scaleY = scaleY;
                return this;
            }

            /**
             * Sets whether to center the texture horizontally around the rendering position.
             *
             * @param centerX true to center horizontally, false to align with left edge
             * @return this builder for chaining
             */
            public Builder centerX(boolean centerX) {
                ctx.centerX = centerX;
                return this;
            }

            /**
             * Sets whether to center the texture vertically around the rendering position.
             *
             * @param centerY true to center vertically, false to align with top edge
             * @return this builder for chaining
             */
            public Builder centerY(boolean centerY) {
                ctx.centerY = centerY;
                return this;
            }

            /**
             * Sets horizontal mirror drawing.
             * <p>
             * You'd only need this if something is wrong with your UV mapping
             * or if you explicitly want to draw it mirrored.
             *
             * @param mirrorX true to mirror horizontally
             * @return this builder for chaining
             */
            public Builder mirrorX(boolean mirrorX) {
                ctx.mirrorX = mirrorX;
                return this;
            }

            /**
             * Sets vertical mirror drawing.
             * <p>
             * You'd only need this if something is wrong with your UV mapping
             * or if you explicitly want to draw it mirrored.
             *
             * @param mirrorY true to mirror vertically
             * @return this builder for chaining
             */
            public Builder mirrorY(boolean mirrorY) {
                ctx.mirrorY = mirrorY;
                return this;
            }

            /**
             * Sets base color to multiply onto the sprite.
             *
             * @param color 32-bit ARGB color value
             * @return this builder for chaining
             */
            public Builder color(int color) {
                ctx.color = color;
                return this;
            }

            /**
             * Creates an instance of class {@link TextureContext} from this builder.
             *
             * @return new instance of {@link TextureContext}
             */
            public TextureContext build() {
                // Returns the same instance every time, so further setter calls on this builder
                // also change contexts already built.
                return ctx;
            }

        }

    }

    /**
     * Uses the builder pattern to create a TextContext,
     * which handles creation of HSGGuiRenderer.drawText's static arguments.
     * <p>
     *     Enables creation of a simple context from which to reuse Text parameters.
     * </p>
     * Some examples:
     * <pre>
     *     var centered = TextContext.builder().build();
     * </pre>
     * <pre>
     *     var shadowless_centeredY = TextContext.builder()
     *                                  .shadow(false)
     *                                  .centerY(true)
     *                                  .build();
     * </pre>
     */
    public static class TextContext {

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Text to render.
         */
        public Text text = Text.empty();

        /**
         * Pixel position X of the text rendering origin.
         */
        public int pixelX;
        /**
         * Pixel position Y of the text rendering origin.
         */
        public int pixelY;

        /**
         * Multiplier on top of the GUI-independent pixel size; the default of 1 draws one font
         * pixel per framebuffer pixel.
         */
        public float scale = 1;
        /**
         * Single color to be applied to the drawn text, as a 32-bit ARGB value.
         *
         * @see TextRenderer#draw(OrderedText text, float x, float y, int color, boolean shadow, Matrix4f matrix, VertexConsumerProvider vertexConsumers, TextRenderer.TextLayerType layerType, int backgroundColor, int light)
         */
        public int color = 0xFFFFFFFF;
        public boolean shadow = true;
        /**
         * Centered on both axes by default, so builder().build() gives the centered context shown
         * in the class example.
         */
        public boolean centerX = true;
        public boolean centerY = true;

        public static class Builder {

            /**
             * Defaults come from the TextContext field initializers, including an empty Text.
             */
            private final TextContext ctx = new TextContext();

            public Builder text(Text text) {
                ctx.text = text;
                return this;
            }

            public Builder pixelPosition(int pixelX, int pixelY) {
                ctx.pixelX = pixelX;
                ctx.pixelY = pixelY;
                return this;
            }

            public Builder scale(float scale) {
                ctx.scale = scale;
                return this;
            }

            public Builder color(int color) {
                ctx.color = color;
                return this;
            }

            public Builder shadow(boolean shadow) {
                ctx.shadow = shadow;
                return this;
            }

            public Builder centerX(boolean centerX) {
                ctx.centerX = centerX;
                return this;
            }

            public Builder centerY(boolean centerY) {
                ctx.centerY = centerY;
                return this;
            }

            public TextContext build() {
                // Same instance on every call; later builder changes also affect contexts already
                // returned.
                return ctx;
            }

        }

    }

}
