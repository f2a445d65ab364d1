/*
 * Draws with HSGGuiRenderer into a DrawContext's image at GUI scale 2 and then 1, and reads back
 * framebuffer pixels. drawLine, drawText and drawTexture land on the same pixels at both scales,
 * so they take raw pixel coordinates. drawScaledLine and fill move with the scale, so they take
 * GUI units. The finally block restores the default scale that the other tests depend on.
 */
package dev.pelbebex.hsglib.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import dev.pelbebex.hsglib.TestClient;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;

import org.joml.Vector2i;
import org.junit.jupiter.api.Test;

class HSGGuiRendererTest {

    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;

    @Test
    void drawsInFramebufferPixelsWhateverTheGuiScale() {
        MinecraftClient client = TestClient.get();
        try {
            for (int scale : new int[]{2, 1}) {
                // Both the option and the window are set, and getScaleFactor must report the same
                // value for each pass.
                client.options.getGuiScale().setValue(scale);
                client.getWindow().setScaleFactor(scale);
                assertEquals(scale, HSGGuiRenderer.getScaleFactor());
                DrawContext context = new DrawContext(client);
                BufferedImage image = context.getImage();

                // A 40 px line, 4 px thick on the +Y side.
                HSGGuiRenderer.drawLine(context, new Vector2i(10, 10), new Vector2i(50, 10), RED, RED, 4);
                // Thickness 4 on the +Y side covers rows 10 to 13 and columns 10 to 49, so the end
                // point at x 50 is left unpainted.
                assertEquals(RED, image.getRGB(10, 10));
                assertEquals(RED, image.getRGB(49, 13));
                assertEquals(0, image.getRGB(50, 10));
                assertEquals(0, image.getRGB(30, 14));
                // Turned towards its end: from (100, 100) to (130, 140) is 50 px long.
                HSGGuiRenderer.drawLine(context, new Vector2i(100, 100), new Vector2i(130, 140), RED, RED, 2);
                assertEquals(RED, image.getRGB(114, 120));
                // Pixel (120, 110) lies 10 px to the side of this line, measured along the unit
                // normal (0.8, -0.6). That is far outside its 2 px thickness.
                assertEquals(0, image.getRGB(120, 110));
                // The colours blend from start to end, the same across the thickness.
                HSGGuiRenderer.drawLine(context, new Vector2i(10, 200), new Vector2i(110, 200), RED, BLUE, 4);
                int start = image.getRGB(11, 203), end = image.getRGB(108, 200);
                // Bits 16 to 23 hold red and the low byte holds blue, so red leads near the start
                // and blue leads near the end.
                assertTrue((start >> 16 & 0xFF) > (start & 0xFF) && (end >> 16 & 0xFF) < (end & 0xFF));

                Vector2i from = new Vector2i(100, 50);
                Vector2i to = new Vector2i(120, 50);
                // Drawing twice from the same vectors checks that the call does not scale `from`
                // and `to` in place. If it did, the second line would be drawn further out.
                HSGGuiRenderer.drawScaledLine(context, from, to, BLUE, BLUE, 2);
                HSGGuiRenderer.drawScaledLine(context, from, to, BLUE, BLUE, 2);
                assertEquals(new Vector2i(100, 50), from);
                assertEquals(BLUE, image.getRGB(100 * scale, 50 * scale));
                // The thickness is scaled as well: 2 GUI units reach up to y 52 * scale - 1.
                assertEquals(BLUE, image.getRGB(120 * scale - 1, 52 * scale - 1));
                assertEquals(0, image.getRGB(120 * scale, 50 * scale));

                HSGGuiRenderer.fill(context, 5, 30, 10, 4, BLUE);
                assertEquals(BLUE, image.getRGB(5 * scale, 30 * scale));
                // A 10 unit wide fill from x 5 stops before x 15.
                assertEquals(0, image.getRGB(15 * scale, 30 * scale));

                HSGGuiRenderer.drawText(context, HSGGuiRenderer.TextContext.builder().text(Text.literal("WW"))
                        .pixelPosition(300, 300).color(RED).shadow(false).build());
                // Each W of the two lands in one 6 px strip beside x 300, within rows 295 to 303.
                // The text is therefore centred on its pixel position and drawn at the same size
                // at both scales.
                assertTrue(painted(image, 294, 295, 6, 9, RED) && painted(image, 300, 295, 6, 9, RED));
                assertFalse(painted(image, 280, 280, 12, 40, RED) || painted(image, 310, 280, 12, 40, RED));

                // The 2x2 white texture, scaled 5 times, centred on (400, 400) and tinted blue.
                HSGGuiRenderer.drawTexture(context, HSGGuiRenderer.TextureContext.builder(Identifier.of("hsglib", "textures/gui/alpha_grid.png"))
                        .pixelPosition(400, 400).dimension(2, 2).textureSize(2, 2).scale(5).color(BLUE).build());
                // Two texels scaled 5 times give 10 px, so the texture spans 395 to 404 around 400
                // and x 405 stays empty.
                assertEquals(BLUE, image.getRGB(395, 395));
                assertEquals(BLUE, image.getRGB(404, 404));
                assertEquals(0, image.getRGB(405, 400));
            }
        } finally {
            // Resets to option 0 and window scale 2, the state that TestClient.get and the layout
            // tests expect.
            client.options.getGuiScale().setValue(0);
            client.getWindow().setScaleFactor(2);
        }
    }

    /**
     * Returns true at the first pixel of exactly this colour. An empty rectangle returns false.
     */
    private static boolean painted(BufferedImage image, int x, int y, int width, int height, int argb) {
        for (int px = x; px < x + width; px++) {
            for (int py = y; py < y + height; py++) {
                if (image.getRGB(px, py) == argb) {
                    return true;
                }
            }
        }
        return false;
    }
}
