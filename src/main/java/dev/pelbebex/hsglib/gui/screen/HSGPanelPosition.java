/*
 * Computes the top-left corner for a panel of a given size, placed either against the scaled game
 * window or beside an existing reference panel. Window placement keeps the HSGScreen X/Y margin
 * from any edge it touches and centres by halving with integer division. Reference placement
 * leaves a gap of at least 4 pixels between the panels and aligns edges or centres on the other
 * axis. Both methods return a new Vector2i on each call.
 */
package dev.pelbebex.hsglib.gui.screen;

import dev.pelbebex.hsglib.gui.screen.container.HSGPanel;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.util.Window;

import org.joml.Vector2i;

public class HSGPanelPosition {

	public enum InnerRelativePosition {
		CENTER,
		LEFT_TOP,
		LEFT_MIDDLE,
		LEFT_BOTTOM,
		RIGHT_TOP,
		RIGHT_MIDDLE,
		RIGHT_BOTTOM,
		TOP_MIDDLE,
		BOTTOM_MIDDLE
	}

	public enum OuterRelativePosition {
		LEFT_TOP,
		LEFT_MIDDLE,
		LEFT_BOTTOM,
		CORNER_LEFT_TOP,
		CORNER_LEFT_BOTTOM,
		RIGHT_TOP,
		RIGHT_MIDDLE,
		RIGHT_BOTTOM,
		CORNER_RIGHT_TOP,
		CORNER_RIGHT_BOTTOM,
		TOP_LEFT,
		TOP_MIDDLE,
		TOP_RIGHT,
		BOTTOM_LEFT,
		BOTTOM_MIDDLE,
		BOTTOM_RIGHT
	}

	/**
	 * Reads the window size on every call, so results follow the current GUI scale. Example: a
	 * 100x40 panel with RIGHT_BOTTOM on a 320x240 window lands at (320 - 100 - 3, 240 - 40 - 3) =
	 * (217, 197).
	 */
	public static Vector2i getPanelPosition(InnerRelativePosition pos, int width, int height) {
		int x, y;
		Vector2i size = getScaledScreenSize();
		switch (pos) {
			case LEFT_TOP -> {
				x = 0 + HSGScreen.X;
				y = 0 + HSGScreen.Y;
			}
			case LEFT_MIDDLE -> {
				x = 0 + HSGScreen.X;
				y = size.y / 2 - height / 2;
			}
			case LEFT_BOTTOM -> {
				x = 0 + HSGScreen.X;
				y = size.y - height - HSGScreen.Y;
			}
			case RIGHT_TOP -> {
				x = size.x - width - HSGScreen.X;
				y = 0 + HSGScreen.Y;
			}
			case RIGHT_MIDDLE -> {
				x = size.x - width - HSGScreen.X;
				y = size.y / 2 - height / 2;
			}
			case RIGHT_BOTTOM -> {
				x = size.x - width - HSGScreen.X;
				y = size.y - height - HSGScreen.Y;
			}
			case TOP_MIDDLE -> {
				x = size.x / 2 - width / 2;
				y = 0 + HSGScreen.Y;
			}
			case BOTTOM_MIDDLE -> {
				x = size.x / 2 - width / 2;
				y = size.y - height - HSGScreen.Y;
			}
			default -> { // CENTER
				x = size.x / 2 - width / 2;
				y = size.y / 2 - height / 2;
			}
		}
		return new Vector2i(x, y);
	}

	public static Vector2i getPanelPosition(HSGPanel reference, OuterRelativePosition pos, int width, int height, int padding) {
		int x, y;
		// Padding below 4 is raised to 4, so the gap along the placement axis is at least 4
		// pixels. Example: a reference at x = 50 with width 100 and padding 2 gives a RIGHT_TOP x
		// of 50 + 100 + 4 = 154.
		if (padding < 4) padding = 4;
		switch (pos) {
			case LEFT_TOP -> {
				x = reference.x - width - padding;
				y = reference.y;
			}
			case LEFT_MIDDLE -> {
				x = reference.x - width - padding;
				y = reference.y + reference.height / 2 - height / 2;
			}
			case LEFT_BOTTOM -> {
				x = reference.x - width - padding;
				y = reference.y + reference.height - height;
			}
			// Corner cases apply the offset on both axes, which puts the panel diagonally outside
			// the reference's corner.
			case CORNER_LEFT_TOP -> {
				x = reference.x - width - padding;
				y = reference.y - height - padding;
			}
			case CORNER_LEFT_BOTTOM -> {
				x = reference.x - width - padding;
				y = reference.y + reference.height + padding;
			}
			case RIGHT_TOP -> {
				x = reference.x + reference.width + padding;
				y = reference.y;
			}
			case RIGHT_MIDDLE -> {
				x = reference.x + reference.width + padding;
				y = reference.y + reference.height / 2 - height / 2;
			}
			case RIGHT_BOTTOM -> {
				x = reference.x + reference.width + padding;
				y = reference.y + reference.height - height;
			}
			case CORNER_RIGHT_TOP -> {
				x = reference.x + reference.width + padding;
				y = reference.y - height - padding;
			}
			case CORNER_RIGHT_BOTTOM -> {
				x = reference.x + reference.width + padding;
				y = reference.y + reference.height + padding;
			}
			case TOP_LEFT -> {
				x = reference.x;
				y = reference.y - height - padding;
			}
			case TOP_MIDDLE -> {
				x = reference.x + reference.width / 2 - width / 2;
				y = reference.y - height - padding;
			}
			// Right-aligned placement makes the new panel's right edge meet the reference's right
			// edge, so a wider panel extends past the reference's left edge.
			case TOP_RIGHT -> {
				x = reference.x + reference.width - width;
				y = reference.y - height - padding;
			}
			case BOTTOM_LEFT -> {
				x = reference.x;
				y = reference.y + reference.height + padding;
			}
			case BOTTOM_MIDDLE -> {
				x = reference.x + reference.width / 2 - width / 2;
				y = reference.y + reference.height + padding;
			}
			case BOTTOM_RIGHT -> {
				x = reference.x + reference.width - width;
				y = reference.y + reference.height + padding;
			}
			// Every constant has its own case, so this branch only serves definite assignment of x
			// and y.
			default -> {
				x = 0;
				y = 0;
			}
		}
		return new Vector2i(x, y);
	}

	/**
	 * Takes integer halves of the scaled window size; for example, 427x240 gives (213, 120).
	 */
	private static Vector2i getScaledScreenCenter() {
		Vector2i screenSize = getScaledScreenSize();
		return new Vector2i(screenSize.x / 2, screenSize.y / 2);
	}

	private static Vector2i getScaledScreenSize() {
		Window window = MinecraftClient.getInstance().getWindow();
		return new Vector2i(
				window.getScaledWidth(),
				window.getScaledHeight()
		);
	}
}
