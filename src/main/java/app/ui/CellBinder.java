package app.ui;

import android.view.ViewGroup;

// Makes and binds the featured (2x2) cell of an explore spotlight row. A binder fills in bind or bindItem;
// the row adapter calls both through bindItemView.
public interface CellBinder {
    ViewGroup createView(ViewGroup parent);

    default void bind(ViewGroup view, SpotlightRow row, int position, int column) {
    }

    default void bindItem(ViewGroup view, SpotlightRow row, int position, int column) {
    }

    default ViewGroup createItemView(ViewGroup parent) {
        return createView(parent);
    }

    default void bindItemView(ViewGroup view, SpotlightRow row, int position, int column) {
        bind(view, row, position, column);
        bindItem(view, row, position, column);
    }
}
