/*
 * Shows an HSB color editor: a 33-pixel preview square on the left and four stacked rows to its
 * right for hue, saturation, brightness and alpha, each kept as a 0..1 double. A click picks a
 * row, a drag keeps moving that row, and every change rebuilds a packed ARGB int from the four
 * values and hands it to the apply callback. parseRGBA runs the other way whenever a whole color
 * is loaded. Left-clicking the square loads MARK_COLOR, a middle click loads the default color,
 * and each frame redraws the gradients from the current values.
 */
package dev.pelbebex.hsglib.gui.widget;

import dev.pelbebex.hsglib.gui.HSGGuiRenderer;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gl.RenderPipelines;
import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.narration.NarrationMessageBuilder;
import net.minecraft.client.gui.tooltip.Tooltip;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;
import net.minecraft.util.math.MathHelper;

import org.jetbrains.annotations.Nullable;

/**
 * A color picker widget.
 */
public class HSGColorSlider extends ClickableWidget {

    public static final int MARK_COLOR = 0xff4a412a;
    private static final Identifier ALPHA_GRID = Identifier.of("hsglib", "textures/gui/alpha_grid.png");
    /**
     * Hue, saturation, brightness and alpha, each in 0..1; getRGBA and parseRGBA convert between
     * these and a packed ARGB int.
     */
    private double sldH, sldS, sldB, sldA;
    private final Consumer<Integer> apply;
    private final int defaultColor;
    /**
     * Row picked by the last left click (0 hue, 1 saturation, 2 brightness, 3 alpha), or -1 when
     * that click hit no row; drags keep editing this row.
     */
    private int focusedSlider = -1;

    public HSGColorSlider(int width, int color, Consumer<Integer> apply, int defaultColor){
        this(width, color, apply, defaultColor, null);
    }

    public HSGColorSlider(int width, int color, Consumer<Integer> apply, int defaultColor, @Nullable Text message){
        // The width floor of 67 keeps the track span width - 40 at 27 or more, so the division in
        // setValueFromMouse always has a positive divisor.
        super(0, 0, Math.max(width, 67), 33, Text.empty());
        parseRGBA(color);
        this.apply = apply;
        this.defaultColor = defaultColor;
        if (message != null){
            setTooltip(Tooltip.of(message));
        }
    }
    private void setValueFromMouse(int sliderIndex, double mouseX){
        if (sliderIndex == -1)
            return;
        // Maps the cursor onto the track that starts 36 pixels into the widget and spans width -
        // 40 pixels. Example: width 100 with mouseX at getX() + 66 gives 30 / 60 = 0.5, and
        // positions past either end clamp to 0 or 1.
        double value = (mouseX - getX() - 34 - 2) / (getWidth() - 34 - 4 - 2);
        value = MathHelper.clamp(value, 0, 1);
        switch (sliderIndex){
            case 0:
                sldH = value;
                break;
            case 1:
                sldS = value;
                break;
            case 2:
                sldB = value;
                break;
            case 3:
                sldA = value;
                break;
        }
        // Every change, including each drag step, pushes the full ARGB color to the callback.
        apply.accept(getRGBA());
    }

    @Override
    public boolean mouseClicked(Click click, boolean doubled) {
        // Left and middle clicks are consumed whenever the widget is active and visible; the
        // position only decides which row or the square reacts.
        if (active && visible){
            switch (click.button()){
                case 0:
                    focusedSlider = getHoveredSlider(click.x(), click.y());
                    setValueFromMouse(focusedSlider, click.x());
                    // The square lies left of getX() + 34, outside every row, so the
                    // setValueFromMouse call above did nothing and the whole color is replaced
                    // here.
                    if (isSquareButtonHovered(click.x(), click.y())){
                        parseRGBA(MARK_COLOR);
                        apply.accept(MARK_COLOR);
                        playDownSound(MinecraftClient.getInstance().getSoundManager());
                    }
                    return true;
                case 2:
                    parseRGBA(defaultColor);
                    apply.accept(defaultColor);
                    playDownSound(MinecraftClient.getInstance().getSoundManager());
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void onDrag(Click click, double deltaX, double deltaY) {
        // Uses the row chosen on press rather than the row under the cursor, so a drag that leaves
        // its row keeps editing it.
        setValueFromMouse(focusedSlider, click.x());
    }

    @Override
    public void onRelease(Click click) {
        if (focusedSlider == -1)
            return;
        playDownSound(MinecraftClient.getInstance().getSoundManager());
    }

    protected void renderWidget(DrawContext context, int mouseX, int mouseY, float delta){
        // The checkerboard goes first so the preview square drawn last shows it through
        // translucent colors.
        context.drawTexture(RenderPipelines.GUI_TEXTURED,  ALPHA_GRID, getX(), getY(), 0, 0, 33, 33, 2, 2);

        int sliderX = getX() + 34, sliderHY = getY() + 1, sliderSY = getY() + 9, sliderBY = getY() + 17, sliderAY = getY() + 25;
        int sliderWidth = getWidth() - 34;
        // Gradient columns start 2 pixels into the row and stop 3 before its end; the two end
        // fills after each loop pad those margins with the first and last gradient colors.
        int gradientStartX = sliderX + 2, gradientWidth = sliderWidth - 3 - 2;

        int colorHL = 0, colorHR = 0;
        for (int i = 0; i < gradientWidth; i++){
            // The hue row uses fixed saturation 2/3 and full brightness, so it does not change as
            // the other rows move.
            int rgb = Color.HSBtoRGB((float)i / gradientWidth, 2f / 3f, 1);
            HSGGuiRenderer.fill(context, gradientStartX + i, sliderHY, 1, 7, rgb);
            if (i == 0){
                colorHL = rgb;
            }
            if (i == gradientWidth - 1){
                colorHR = rgb;
            }
        }
        HSGGuiRenderer.fill(context, sliderX, sliderHY, 2, 7, colorHL);
        HSGGuiRenderer.fill(context, sliderX + sliderWidth - 3, sliderHY, 3, 7, colorHR);

        int colorSL = 0, colorSR = 0;
        for (int i = 0; i < gradientWidth; i++){
            // The saturation and brightness rows use the current values of the other two,
            // previewing what moving that row would give.
            int rgb = Color.HSBtoRGB((float)sldH, (float)i / gradientWidth, (float)sldB);
            HSGGuiRenderer.fill(context, gradientStartX + i, sliderSY, 1, 7, rgb);
            if (i == 0){
                colorSL = rgb;
            }
            if (i == gradientWidth - 1){
                colorSR = rgb;
            }
        }
        HSGGuiRenderer.fill(context, sliderX, sliderSY, 2, 7, colorSL);
        HSGGuiRenderer.fill(context, sliderX + sliderWidth - 3, sliderSY, 3, 7, colorSR);

        int colorBL = 0, colorBR = 0;
        for (int i = 0; i < gradientWidth; i++){
            int rgb = Color.HSBtoRGB((float)sldH, (float)sldS, (float)i / gradientWidth);
            HSGGuiRenderer.fill(context, gradientStartX + i, sliderBY, 1, 7, rgb);
            if (i == 0){
                colorBL = rgb;
            }
            if (i == gradientWidth - 1){
                colorBR = rgb;
            }
        }
        HSGGuiRenderer.fill(context, sliderX, sliderBY, 2, 7, colorBL);
        HSGGuiRenderer.fill(context, sliderX + sliderWidth - 3, sliderBY, 3, 7, colorBR);

        int sliderColor = 0x88000000;
        int sliderColorHovered = 0x88bdbebf;
        // The alpha row is a plain bar that only changes shade while hovered.
        HSGGuiRenderer.fill(context, sliderX, sliderAY, sliderWidth, 7, getHoveredSlider(mouseX, mouseY) == 3 ? sliderColorHovered : sliderColor);

        // Handle offsets use the same width - 40 span as setValueFromMouse, so value 1 puts the
        // 6-pixel handle at getX() + width - 6, flush with the right edge.
        int hX = (int)(getX() + 34 + sldH * (getWidth() - 34 - 4 - 2));
        int sX = (int)(getX() + 34 + sldS * (getWidth() - 34 - 4 - 2));
        int bX = (int)(getX() + 34 + sldB * (getWidth() - 34 - 4 - 2));
        int aX = (int)(getX() + 34 + sldA * (getWidth() - 34 - 4 - 2));
        int handleColor = 0xffffffff;

        HSGGuiRenderer.fill(context, hX, getY() + 1, 6, 8, handleColor);
        HSGGuiRenderer.fill(context, sX, getY() + 9, 6, 8, handleColor);
        HSGGuiRenderer.fill(context, bX, getY() + 17, 6, 8, handleColor);
        HSGGuiRenderer.fill(context, aX, getY() + 25, 6, 8, handleColor);

        HSGGuiRenderer.fill(context, getX(), getY(), 33, 33, getRGBA());
    }

    @Override
    protected void appendClickableNarrations(NarrationMessageBuilder builder) {
        appendDefaultNarrations(builder);
    }

    private boolean isSquareButtonHovered(double mouseX, double mouseY){
        return mouseX >= getX() && mouseX < getX() + 33 && mouseY >= getY() && mouseY < getY() + 33;
    }

    private int getHoveredSlider(double mouseX, double mouseY){
        if (mouseX < getX() + 34 || mouseX >= getRight()){
            return -1;
        }
        // Hit bands are 7 pixels tall starting at y + 1, 9, 17 and 25, so the 1-pixel gaps between
        // rows and anything from y + 32 down return -1.
        if (mouseY >= getY() + 1 && mouseY < getY() + 8){
            return 0;
        }
        if (mouseY >= getY() + 9 && mouseY < getY() + 16){
            return 1;
        }
        if(mouseY >= getY() + 17 && mouseY < getY() + 24){
            return 2;
        }
        if (mouseY >= getY() + 25 && mouseY < getY() + 32){
            return 3;
        }
        return -1;
    }

    private int getRGBA(){
        int v = Color.HSBtoRGB((float)sldH, (float)sldS, (float)sldB);
        // Alpha truncates: 0.5 becomes 127, not 128.
        int a = (int)(sldA * 255.0);
        // HSBtoRGB always sets alpha to 255, so its top byte is masked off before the slider alpha
        // is put in.
        return (a << 24) | (v & 0xffffff);
    }

    private void parseRGBA(int rgba){
        Color v = new Color(rgba, true);
        sldA = v.getAlpha() / 255f;
        // For gray colors saturation is 0 and RGBtoHSB reports hue 0, so loading a gray moves the
        // hue row to its left end.
        float[] hsb = Color.RGBtoHSB(v.getRed(), v.getGreen(), v.getBlue(), null);
        sldH = hsb[0];
        sldS = hsb[1];
        sldB = hsb[2];
    }
}
