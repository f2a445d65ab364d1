/*
 * Describes a rectangular screen region that places widgets at absolute coordinates worked out
 * from its own origin. A panel is made either against the screen through of or beside another
 * panel through append, and both ask HSGPanelPosition for the origin. A panel made with append is
 * not linked to the panel it was placed beside. Widgets added to children get their final x and y
 * at add time, so moving a panel afterwards leaves its existing widgets where they were.
 */
package dev.pelbebex.hsglib.gui.screen.container;

import dev.pelbebex.hsglib.gui.screen.HSGPanelPosition;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.widget.ClickableWidget;

import org.joml.Vector2i;

/**
 * hsglibによるパネルクラスです
 */
public class HSGPanel {

    public static final int BACKGROUND_COLOR = 0x3E000000;

    /**
     * 画面内の相対位置からパネルを作成します
     */
    public static HSGPanel of(HSGPanelPosition.InnerRelativePosition pos, int width, int height) {
        Vector2i panelPos = HSGPanelPosition.getPanelPosition(pos, width, height);
        return new HSGPanel(panelPos.x, panelPos.y, width, height);
    }

    public int x;
    public int y;
    public boolean shouldDrawBackGround = true;
    public int width;
    public int height;
    public final List<ClickableWidget> children = new ArrayList<>();

    private HSGPanel(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public HSGPanel append(HSGPanelPosition.OuterRelativePosition pos, int width, int height, boolean padding) {
        // The boolean form maps to a gap of 6 when true and 4 when false.
        return append(pos, width, height, 2 * (padding ? 3 : 2));
    }

    public HSGPanel append(HSGPanelPosition.OuterRelativePosition pos, int width, int height, int padding) {
        Vector2i panelPos = HSGPanelPosition.getPanelPosition(this, pos, width, height, padding);
        return new HSGPanel(panelPos.x, panelPos.y, width, height);
    }

    /**
     * Finds the lowest bottom edge among the children and adds a gap of 3; when no child reaches
     * below the panel top it returns the top itself with no gap. Example: top 10 and one child at
     * y 10 with height 15 give 28, or 18 when relative.
     */
    public int getAppendingY(boolean relative) {
        int y = this.y;
        for (ClickableWidget child : children) {
            if (y < child.getY() + child.getHeight()) {
                y = child.getY() + child.getHeight();
            }
        }
        if (y != this.y) {
            y += 3;
        }
        return relative ? y - this.y : y;
    }

    /**
     * Shifts the panel only; children already added keep their coordinates, so move before adding.
     */
    public void move(int x, int y) {
        this.x += x;
        this.y += y;
    }

    public void setShouldDrawBackGround(boolean shouldDrawBackGround) {
        this.shouldDrawBackGround = shouldDrawBackGround;
    }

    public void add(ClickableWidget child, int x, int y) {
        child.setX(this.x + x);
        child.setY(this.y + y);
        this.children.add(child);
    }

    /**
     * Stacks the widget under the current children at the panel's left edge.
     */
    public void add(ClickableWidget child) {
        child.setX(this.x);
        child.setY(getAppendingY(false));
        this.children.add(child);
    }
}
