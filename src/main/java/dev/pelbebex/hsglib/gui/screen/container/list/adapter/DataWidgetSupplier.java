/*
 * Turns one item into its row of widgets; list screens lay them out left to right, rebuilding them
 * on every refresh.
 */
package dev.pelbebex.hsglib.gui.screen.container.list.adapter;

import java.util.List;

import net.minecraft.client.gui.widget.ClickableWidget;

/**
 * データのウィジェットを返します
 * TODO: lores
 */
public interface DataWidgetSupplier<T> {

    List<ClickableWidget> getWidgets(T datum);

}
