/*
 * One of two constructors picks the behavior. With a search row, taps go to its filter listener.
 * With a holder, drag controller and FilterItem, taps flip the item and show the new state. Fields
 * that the chosen constructor leaves unset stay null.
 */
package app.ui;

import android.view.View;

// Handles taps on a filter row, switching that filter on or off, and on a search row's filter button.
public final class FilterClickListener implements View.OnClickListener {
    public final Object searchRow;
    public final Object holder;
    public final Object dragController;
    public final FilterItem row;

    public FilterClickListener(Object searchRow) {
        this.searchRow = searchRow;
        this.holder = null;
        this.dragController = null;
        this.row = null;
    }

    public FilterClickListener(Object holder, Object dragController, FilterItem row) {
        this.searchRow = null;
        this.holder = holder;
        this.dragController = dragController;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        // A null searchRow also fails instanceof, so instances built for a filter row skip this
        // branch.
        if (this.searchRow instanceof SearchRow) {
            ((SearchRow) this.searchRow).filterListener.onFilterButtonClicked(view);
        }
        if (this.row != null) {
            // unchecked is inverted, so the view and the holder get the new checked value. For
            // example, tapping a checked row makes it unchecked and deactivated.
            this.row.unchecked = !this.row.unchecked;
            view.setActivated(!this.row.unchecked);
            if (this.holder instanceof FilterItemHolder) {
                FilterItemBinder.applyCheckState((FilterItemHolder) this.holder, !this.row.unchecked);
            }
        }
    }
}
