// Stand-in for Minecraft's SliderWidget (Minecraft is not served here): a value from 0 to 1 set by the mouse or the arrow keys.
package net.minecraft.client.gui.widget;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.Click;
import net.minecraft.client.input.KeyInput;
import net.minecraft.text.Text;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.glfw.GLFW;

/**
 * Holds only the value and its input; unlike Minecraft's slider, it draws no track or handle and
 * leaves rendering and narration to subclasses.
 */
public abstract class SliderWidget extends ClickableWidget {

    protected double value;

    public SliderWidget(int x, int y, int width, int height, Text text, double value) {
        super(x, y, width, height, text);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(Click click, boolean doubled) {
        setValueFromMouse(click.x());
    }

    @Override
    protected void onDrag(Click click, double offsetX, double offsetY) {
        setValueFromMouse(click.x());
    }

    @Override
    public void onRelease(Click click) {
        playDownSound(MinecraftClient.getInstance().getSoundManager());
    }

    @Override
    public boolean keyPressed(KeyInput input) {
        if (input.key() != GLFW.GLFW_KEY_LEFT && input.key() != GLFW.GLFW_KEY_RIGHT) {
            return false;
        }
        setValue(value + (input.key() == GLFW.GLFW_KEY_LEFT ? -1.0 : 1.0) / (width - 8));
        return true;
    }

    private void setValueFromMouse(double mouseX) {
        setValue((mouseX - (getX() + 4)) / (width - 8));
    }

    private void setValue(double newValue) {
        double oldValue = value;
        value = MathHelper.clamp(newValue, 0, 1);
        if (oldValue != value) {
            applyValue();
        }
        updateMessage();
    }
}
