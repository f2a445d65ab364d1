/*
 * Builds an editable grid screen for a flat list of strings. ListUtil.divideList splits the list
 * into chunks, and each chunk becomes a row of StringHolder cells padded to a fixed column count.
 * Each cell is shown as a text field that writes straight back into its holder. When the screen is
 * removed, the holders are flattened back into the caller's list, blanks are dropped and the close
 * task runs.
 */
package dev.pelbebex.hsglib.gui.screen;

import dev.pelbebex.hsglib.config.StringHolder;
import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.event.ClientTask;
import dev.pelbebex.hsglib.gui.screen.container.list.HSGDataListConfigScreen;
import dev.pelbebex.hsglib.gui.screen.container.list.adapter.DataWidgetSupplier;
import dev.pelbebex.hsglib.gui.widget.HSGTextFieldWidget;
import dev.pelbebex.hsglib.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.widget.ClickableWidget;

public class HSGMultiColStringConfigScreenFactory {

	/**
	 * Fits as many columns and rows as the scaled window allows, with at least 2 columns and 10
	 * rows. Example: width 400 and colWidth 100 give (400 - 87) / 103 = 3 columns, and height 240
	 * gives (240 - 33) / 18 = 11 rows.
	 */
	public static HSGDataListConfigScreen<StringHolder[]> create(ClientContext ctx, int colWidth, List<String> data, ClientTask afterClose) {
		int scaledWidth = ctx.client.getWindow().getScaledWidth();
		int scaledHeight = ctx.client.getWindow().getScaledHeight();
		int colCount = Math.max(2, (scaledWidth - HSGScreen.calcWidth(5)) / (colWidth + HSGScreen.WIDGET_GAP));
		int rowCount = Math.max(10, (scaledHeight - HSGScreen.calcHeight(2)) / HSGScreen.GRID_HEIGHT);
		return create(ctx, colWidth, colCount, rowCount, data, afterClose);
	}

	public static HSGDataListConfigScreen<StringHolder[]> create(ClientContext ctx, int colWidth, int colCount, int rowCount, List<String> data, ClientTask afterClose) {
		List<List<String>> dividedLists = ListUtil.divideList(data, colCount);

		List<StringHolder[]> arrays = new ArrayList<>();
		for (List<String> dividedList : dividedLists) {
			// Only the first colCount entries of a chunk are taken, and shorter chunks are padded
			// with empty holders so every row has exactly colCount cells.
			StringHolder[] stringHolder = new StringHolder[colCount];
			for (int i = 0; i < colCount; i++) {
				if (i < dividedList.size()) {
					stringHolder[i] = new StringHolder(dividedList.get(i));
				} else {
					stringHolder[i] = new StringHolder("");
				}
			}
			arrays.add(stringHolder);
		}

		DataWidgetSupplier<StringHolder[]> supplier = new Supplier(colWidth);
		// The panel width is computed from the supplier together with a factory for blank rows of
		// colCount cells, and the screen gets an identical factory for the rows it creates.
		int panelWidth = HSGDataListConfigScreen.calcPanelWidth(
				supplier,
				() -> {
					StringHolder[] stringHolders = new StringHolder[colCount];
					for (int j = 0; j < colCount; j++) {
						stringHolders[j] = new StringHolder("");
					}
					return stringHolders;
				}
		);

		HSGDataListConfigScreen<StringHolder[]> screen = new HSGDataListConfigScreen<>(
				ctx,
				panelWidth,
				rowCount,
				false,
				arrays,
				supplier,
				() -> {
					StringHolder[] stringHolders = new StringHolder[colCount];
					for (int j = 0; j < colCount; j++) {
						stringHolders[j] = new StringHolder("");
					}
					return stringHolders;
				}
		);
		screen.setCustomOnRemove(
				ctx1 -> {
					// Rebuilds the caller's list in row-then-column order. Empty cells, including
					// padding, are skipped, so clearing a field deletes that entry.
					data.clear();
					for (StringHolder[] datum : screen.getData()) {
						for (StringHolder holder : datum) {
							if (!holder.str.isEmpty()) {
								data.add(holder.str);
							}
						}
					}
					afterClose.run(ctx1);
				}
		);
		return screen;
	}

	public static class Supplier implements DataWidgetSupplier<StringHolder[]> {
		private final int colWidth;

		public Supplier(int colWidth) {
			this.colWidth = colWidth;
		}

		/**
		 * Makes one field per cell, capped at 64 characters, whose change callback assigns the
		 * holder's str; this is how edits reach the data read back on removal.
		 */
		@Override
		public List<ClickableWidget> getWidgets(StringHolder[] datum) {
			List<ClickableWidget> widgets = new ArrayList<>();
			for (StringHolder strHolder : datum) {
				widgets.add(
						HSGTextFieldWidget.builder(
								colWidth,
								strHolder.str,
								s -> strHolder.str = s
						).maxLength(64).build()
				);
			}
			return widgets;
		}
	}
}
