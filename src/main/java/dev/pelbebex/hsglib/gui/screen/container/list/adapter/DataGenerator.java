/*
 * Supplies new items for list insertions and for measuring a sample row.
 */
package dev.pelbebex.hsglib.gui.screen.container.list.adapter;

/**
 * 新しいデータを作ります
 */
public interface DataGenerator<T> {

    T generate();
}
