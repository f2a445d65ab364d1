/*
 * Hosts a non-pausing, undimmed screen assembled from HSGPanel containers. The ScreenInitializer
 * runs on each init and adds panels, and init then registers every panel child as a drawable and
 * collects the text fields. Render uses those lists to paint panel backdrops and text-field frames
 * beneath the widgets. Clicking outside all panels closes the screen, and the custom remove task
 * runs whenever the screen is removed.
 */
package dev.pelbebex.hsglib.gui.screen;

import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.event.ClientTask;
import dev.pelbebex.hsglib.gui.screen.container.HSGPanel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Click;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.text.Text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HSGScreen extends Screen {

	/**
	 * Margin kept from the window edges when HSGPanelPosition places panels against them.
	 */
	public static final int X = 3;
	public static final int Y = 3;

	public static final int WIDGET_WIDTH = 15;
	public static final int WIDGET_HEIGHT = 15;
	public static final int WIDGET_GAP = 3;
	/**
	 * One grid cell is a widget plus the gap after it.
	 */
	public static final int GRID_WIDTH = WIDGET_WIDTH + WIDGET_GAP;
	public static final int GRID_HEIGHT = WIDGET_HEIGHT + WIDGET_GAP;

	// visuals
	public static final int BG_PADDING = 2;
	/**
	 * Extra margin around each panel within which a click still counts as on the panel and does
	 * not close the screen.
	 */
	public static final int CLOSE_SAFE_PADDING = 10;
	public static final int TXT_FOCUSED_BG_BORDER = 0x89FFFFFF;
	public static final int TXT_UNFOCUSED_BG_BORDER = 0x88000000;
	public static final int TXT_BG = 0x88000000;

	public static HSGScreen of(ClientContext ctx, ScreenInitializer initializer) {
		HSGScreen screen = new HSGScreen(ctx);
		screen.setInitializer(initializer);
		return screen;
	}

	public static int calcWidth(int gridCount) {
		return calcLength(gridCount, WIDGET_WIDTH, WIDGET_GAP);
	}

	public static int calcHeight(int gridCount) {
		return calcLength(gridCount, WIDGET_HEIGHT, WIDGET_GAP);
	}

	/**
	 * The gap appears only between cells, not after the last one. Example: calcWidth(5) = 15 + 18
	 * * 4 = 87, and a count of zero or less gives 0.
	 */
	public static int calcLength(int gridCount, int length, int gap) {
		if (gridCount <= 0) return 0;
		return length + (length + gap) * (gridCount - 1);
	}

	public interface ScreenInitializer {
		void init(HSGScreen screen);
	}

	protected final ClientContext ctx;
	private final List<HSGPanel> root = new ArrayList<>();
	private final List<TextFieldWidget> textFieldWidgets = new ArrayList<>();
	private @Nullable ScreenInitializer initializer = null;
	private @Nullable ClientTask customOnRemove = null;
	private @Nullable Screen parent = null;
	private boolean shouldCloseOnEmptyClick = true;

	public HSGScreen(ClientContext ctx) {
		super(Text.empty());
		this.ctx = ctx;
	}

	public void addPanel(HSGPanel panel) {
		root.add(panel);
	}

	public void setShouldCloseOnEmptyClick(boolean shouldCloseOnEmptyClick) {
		this.shouldCloseOnEmptyClick = shouldCloseOnEmptyClick;
	}

	public void setInitializer(@NotNull ScreenInitializer initializer) {
		this.initializer = initializer;
	}

	public void setCustomOnRemove(@NotNull ClientTask customOnRemove) {
		this.customOnRemove = customOnRemove;
	}

	public void setParent(@NotNull Screen screen) {
		this.parent = screen;
	}

	@Override
	protected void init() {
		// The initializer runs first because it fills root through addPanel, and the loop below
		// reads root.
		if (initializer != null) initializer.init(this);
		for (HSGPanel modPanel : root) {
			for (ClickableWidget child : modPanel.children) {
				addDrawableChild(child);
				if (child instanceof TextFieldWidget txt) {
					textFieldWidgets.add(txt);
				}
			}
		}
	}

	@Override
	protected void clearAndInit() {
		// Both lists are cleared before re-initialising so that the initializer's panels and text
		// fields are not registered twice.
		root.clear();
		textFieldWidgets.clear();
		super.clearAndInit();
	}

	@Override
	public void render(DrawContext context, int mouseX, int mouseY, float delta) {
		// Backdrops are filled before super.render so that widgets draw on top of them.
		drawBackGround(context);
		super.render(context, mouseX, mouseY, delta);
	}

	public void drawBackGround(DrawContext context) {
		for (HSGPanel modPanel : root) {
			if (!modPanel.shouldDrawBackGround) continue;
			context.fill(
					modPanel.x - BG_PADDING,
					modPanel.y - BG_PADDING,
					modPanel.x + modPanel.width + BG_PADDING,
					modPanel.y + modPanel.height + BG_PADDING,
					HSGPanel.BACKGROUND_COLOR
			);
		}
		for (TextFieldWidget txtI : textFieldWidgets) {
			if (!txtI.isVisible()) continue;
			// Draws a one-pixel border whose colour shows focus, then fills the field's own area
			// over it, leaving only the border ring visible.
			context.fill(
					txtI.getX() - 1,
					txtI.getY() - 1,
					txtI.getX() + txtI.getWidth() + 1,
					txtI.getY() + txtI.getHeight() + 1,
					txtI.isFocused() ? TXT_FOCUSED_BG_BORDER : TXT_UNFOCUSED_BG_BORDER
			);
			context.fill(
					txtI.getX(),
					txtI.getY(),
					txtI.getX() + txtI.getWidth(),
					txtI.getY() + txtI.getHeight(),
					TXT_BG
			);
		}
	}

	@Override
	public boolean mouseClicked(Click click, boolean doubled) {
		int p = CLOSE_SAFE_PADDING;
		boolean hovered = false;
		for (HSGPanel modPanel : root) {
			if (
					click.x() >= modPanel.x - p &&
							click.x() <= modPanel.x + modPanel.width + p &&
							click.y() >= modPanel.y - p &&
							click.y() <= modPanel.y + modPanel.height + p
			) {
				hovered = true;
				break;
			}
		}
		// Off-panel clicks close the screen only when enabled. A left click returns to the parent,
		// a right click clears the screen entirely, and other buttons fall through to normal
		// handling.
		if (!hovered && shouldCloseOnEmptyClick) {
			if (click.button() == 0) { // Left
				close();
				return true;
			}
			if (click.button() == 1) { // Right
				ctx.client.setScreen(null);
				return true;
			}
		}
		return super.mouseClicked(click, doubled);
	}

	/**
	 * With no parent set this passes null, which leaves no screen open.
	 */
	public void close() {
		ctx.client.setScreen(parent);
	}

	@Override
	public void removed() {
		// The custom task runs before super.removed on every removal, whether it comes from
		// close(), an off-panel click or another screen replacing this one.
		onRemove();
		super.removed();
	}

	public void onRemove() {
		if (customOnRemove != null) customOnRemove.run(ctx);
	}

	@Override
	public boolean shouldPause() {
		return false;
	}

	public void renderBackground(DrawContext context, int mouseX, int mouseY, float delta) {
		// do nothing to make the screen not dimmed
	}
}
