/*
 * Shows an editable, scrollable list of data items as rows of caller-supplied widgets. Each row
 * has its own +, - and ↑ buttons, and side buttons append an item and jump to the top or bottom.
 * init builds four panels from the current scrollDataOffset and registers them. Every edit or
 * scroll changes data or the offset and then calls clearAndInit, which clamps the offset before
 * everything is rebuilt. The list passed in is edited in place and returned by getData, so it must
 * support add, remove and set.
 */
package dev.pelbebex.hsglib.gui.screen.container.list;

import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.gui.screen.HSGPanelPosition;
import dev.pelbebex.hsglib.gui.screen.HSGScreen;
import dev.pelbebex.hsglib.gui.screen.container.HSGPanel;
import dev.pelbebex.hsglib.gui.screen.container.list.adapter.DataGenerator;
import dev.pelbebex.hsglib.gui.screen.container.list.adapter.DataWidgetSupplier;
import dev.pelbebex.hsglib.gui.widget.HSGButton;

import java.util.List;

import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@link HSGPanel} によるデータリストクラスです
 * ＋-↑でデータ操作
 */
//todo 引数をもっと簡単に
public class HSGDataListConfigScreen<T> extends HSGScreen {

    private static final int DEFAULT_ROW_COUNT = 10;
    private final List<T> data;
    private final int panelWidth;
    private final int rowCount;
    private final boolean alignRight;
    private final DataWidgetSupplier<T> entryWidgetsProvider;
    private final DataGenerator<T> dataGenerator;
    /**
     * Index of the first item shown; kept between 0 and data.size() - rowCount while the list is
     * longer than rowCount.
     */
    private int scrollDataOffset;

    /**
     * Measures one row by generating a throwaway sample item and summing its widgets' widths, with
     * WIDGET_GAP between neighbours. Example: widths 20, 30 and 40 give 90 + 2 * WIDGET_GAP; no
     * widgets give 0.
     */
    public static <T> int calcPanelWidth(DataWidgetSupplier<T> entryWidgetsProvider, DataGenerator<T> dataGenerator) {
        T datum = dataGenerator.generate();
        List<ClickableWidget> widgets = entryWidgetsProvider.getWidgets(datum);
        if (widgets.isEmpty()) {
            return 0;
        }
        if (widgets.size() == 1) {
            return widgets.getFirst().getWidth();
        }
        int width = widgets.getFirst().getWidth();
        for (int i = 1; i < widgets.size(); i++) {
            width += widgets.get(i).getWidth() + WIDGET_GAP;
        }
        return width;
    }
    @Nullable
    private ScreenRenderer customScreenRenderer = null;

    public HSGDataListConfigScreen(ClientContext ctx, int panelWidth, boolean alignRight, List<T> data, DataWidgetSupplier<T> entryWidgetsProvider, DataGenerator<T> dataGenerator) {
        this(ctx, panelWidth, DEFAULT_ROW_COUNT, alignRight, data, entryWidgetsProvider, dataGenerator);
    }

    public HSGDataListConfigScreen(ClientContext ctx, int panelWidth, int rowCount, boolean alignRight, List<T> data, DataWidgetSupplier<T> entryWidgetsProvider, DataGenerator<T> dataGenerator) {
        super(ctx);
        this.panelWidth = panelWidth;
        // Fewer than 3 rows is raised to 3.
        if (rowCount < 3) {
            rowCount = 3;
        }
        this.rowCount = rowCount;
        this.alignRight = alignRight;
        this.data = data;
        this.entryWidgetsProvider = entryWidgetsProvider;
        this.dataGenerator = dataGenerator;
        this.scrollDataOffset = 0;
    }

    @Override
    protected void init() {
        final HSGPanel panelMain;
        final HSGPanel panelOperation;
        // With right alignment the button column is pinned to the screen's right middle and the
        // main panel goes to its left. Otherwise the main panel is centered, moved left by half
        // the button column's width, and the column is placed to its right.
        if (alignRight) {
            panelOperation = HSGPanel.of(HSGPanelPosition.InnerRelativePosition.RIGHT_MIDDLE, calcWidth(3), calcHeight(rowCount));
            panelMain = panelOperation.append(HSGPanelPosition.OuterRelativePosition.LEFT_MIDDLE, panelWidth, calcHeight(rowCount), true);
        } else {
            panelMain = HSGPanel.of(HSGPanelPosition.InnerRelativePosition.CENTER, panelWidth, calcHeight(rowCount));
            panelMain.move(-calcWidth(3) / 2, 0);
            panelOperation = panelMain.append(HSGPanelPosition.OuterRelativePosition.RIGHT_MIDDLE, calcWidth(3), calcHeight(rowCount), true);
        }
        // The append and scroll panels sit against the main panel's left side, one at its top and
        // one at its bottom.
        final HSGPanel panelAdd = panelMain.append(HSGPanelPosition.OuterRelativePosition.LEFT_TOP, calcWidth(1), calcHeight(1), true);
        final HSGPanel panelScroll = panelMain.append(HSGPanelPosition.OuterRelativePosition.LEFT_BOTTOM, calcWidth(1), calcHeight(2), true);

        // main
        for (int i = scrollDataOffset, j = 0; i < (scrollDataOffset + rowCount) && i < data.size(); i++, j++) {
            T datum = data.get(i);
            int appendX = 0;
            List<ClickableWidget> widgets = entryWidgetsProvider.getWidgets(datum);
            if (!widgets.isEmpty()) {
                // The first widget goes through the stacking add, below whatever the panel already
                // holds. The rest are placed at row j * GRID_HEIGHT, each after the previous
                // widget's width plus WIDGET_GAP.
                panelMain.add(widgets.getFirst());
                appendX = widgets.getFirst().getWidth() + WIDGET_GAP;
            }
            if (widgets.size() > 1) {
                for (int k = 1; k < widgets.size(); k++) {
                    panelMain.add(widgets.get(k), appendX, j * GRID_HEIGHT);
                    appendX += widgets.get(k).getWidth() + WIDGET_GAP;
                }
            }
        }
        addPanel(panelMain);

        // ＋-↑
        for (int i = scrollDataOffset, j = 0; i < (scrollDataOffset + rowCount) && i < data.size(); i++, j++) {
            // The lambdas need an effectively final copy of the absolute index, because i changes
            // on each pass.
            final int finalI = i;
            panelOperation.add(
                    HSGButton.builder()
                            .message(Text.literal("+")).leftClick(
                                    button -> {
                                        // Inserts a generated item directly after this row.
                                        data.add(finalI + 1, dataGenerator.generate());
                                        clearAndInit();
                                    }
                            ).build(),
                    0, j * GRID_HEIGHT
            );
            panelOperation.add(
                    HSGButton.builder()
                            .message(Text.literal("-")).leftClick(
                                    button -> {
                                        data.remove(finalI);
                                        clearAndInit();
                                    }
                            ).build(),
                    GRID_WIDTH, j * GRID_HEIGHT
            );
            panelOperation.add(
                    HSGButton.builder()
                            .message(Text.literal("↑")).leftClick(
                                    button -> {
                                        // The first item has nothing above it to swap with, so the
                                        // click does nothing.
                                        if (finalI > 0) {
                                            T temp = data.get(finalI);
                                            data.set(finalI, data.get(finalI - 1));
                                            data.set(finalI - 1, temp);
                                            clearAndInit();
                                        }
                                    }
                            ).build(),
                    2 * GRID_WIDTH, j * GRID_HEIGHT
            );
        }
        addPanel(panelOperation);

        // datapanel+
        panelAdd.add(
                HSGButton.builder()
                        .message(Text.literal("+")).leftClick(
                                button -> {
                                    // After appending, jumps to the end so that the new item is
                                    // shown.
                                    data.add(dataGenerator.generate());
                                    goBottom();
                                }
                        ).build()
        );
        addPanel(panelAdd);

        // datapanel↑↓
        panelScroll.add(
                HSGButton.builder()
                        .message(Text.literal("↑")).leftClick(button -> goTop()).build()
        );
        panelScroll.add(
                HSGButton.builder()
                        .message(Text.literal("↓")).leftClick(button -> goBottom()).build()
        );
        addPanel(panelScroll);

        super.init();
    }

    @Override
    public void render(DrawContext context, int mouseX, int mouseY, float delta) {
        // The custom renderer runs before the superclass render, so anything super draws comes
        // after it.
        if (customScreenRenderer != null) {
            customScreenRenderer.render(context, mouseX, mouseY, delta);
        }
        super.render(context, mouseX, mouseY, delta);
    }

    @Override
    protected void clearAndInit() {
        // Pulls the offset back after the list shrinks, so the last page stays full. Example: with
        // 10 rows and offset 2, removing one of 12 items leaves 11, so the offset becomes 1. When
        // fewer than rowCount items remain, the offset is left unchanged here.
        if (data.size() >= rowCount && scrollDataOffset > data.size() - rowCount) {
            scrollDataOffset = data.size() - rowCount;
        }
        super.clearAndInit();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Works on a copy, so that a scroll clamped back to the same offset neither rebuilds nor
        // consumes the event.
        int _scrollDataOffset = scrollDataOffset;
        if (verticalAmount != 0 && data.size() > rowCount) {
            // A negative vertical amount moves one item further down the list, and a positive one
            // moves one item back.
            if (verticalAmount < 0) {
                _scrollDataOffset += 1;
            } else {
                _scrollDataOffset -= 1;
            }
            if (_scrollDataOffset < 0) {
                _scrollDataOffset = 0;
            }
            if (_scrollDataOffset > data.size() - rowCount) {
                _scrollDataOffset = data.size() - rowCount;
            }
            if (_scrollDataOffset != scrollDataOffset) {
                scrollDataOffset = _scrollDataOffset;
                clearAndInit();
                return true;
            }
        } else if (data.size() <= rowCount) {
            scrollDataOffset = 0;
        }
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private void goTop() {
        scrollDataOffset = 0;
        clearAndInit();
    }

    /**
     * Shows the last rowCount items, for example offset 5 for 15 items and 10 rows; shorter lists
     * fall back to the top.
     */
    private void goBottom() {
        if (data.size() > rowCount) {
            scrollDataOffset = data.size() - rowCount;
            clearAndInit();
        } else {
            goTop();
        }
    }

    public void setCustomScreenRenderer(@NotNull ScreenRenderer customScreenRenderer) {
        this.customScreenRenderer = customScreenRenderer;
    }

    /**
     * Returns the same list the screen edits, not a copy.
     */
    public List<T> getData() {
        return data;
    }

    public interface ScreenRenderer {
        void render(DrawContext context, int mouseX, int mouseY, float delta);
    }
}
