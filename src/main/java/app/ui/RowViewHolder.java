/*
 * A collector that an adapter's hooks fill. Each add method, whatever its name, appends one Row
 * with the given view type and the current defaultState, in call order. Only the three-argument
 * bind also sets the row's own state and item.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// Collects the rows (view type and state) that a RowAdapter makes for one model.
public final class RowViewHolder {
    public final List<Row> rows = new ArrayList<>();
    /**
     * This is read when each row is created, so changing it later leaves rows already added
     * untouched.
     */
    public Object defaultState;

    public static final class Row {
        public final int viewType;
        public Object state;
        /** The row's own model, where it shows another than the one its binder was given (null: that one). */
        public Object item;

        public Row(int viewType, Object state) {
            this.viewType = viewType;
            this.state = state;
        }
    }

    public Row addViewType(int viewType) {
        Row row = new Row(viewType, this.defaultState);
        this.rows.add(row);
        return row;
    }

    public Row addRow(int viewType) {
        return addViewType(viewType);
    }

    /**
     * get appends a new row on every call instead of looking one up, so calling it twice with the
     * same type yields two rows.
     */
    public Row get(int viewType) {
        return addViewType(viewType);
    }

    public void addType(int viewType) {
        addViewType(viewType);
    }

    public void setViewType(int viewType) {
        addViewType(viewType);
    }

    public void setType(int viewType) {
        addViewType(viewType);
    }

    public void setPosition(int viewType) {
        addViewType(viewType);
    }

    public void bind(int viewType) {
        addViewType(viewType);
    }

    /**
     * The given state replaces the default state even when it is null.
     */
    public void bind(int viewType, Object item, Object state) {
        Row row = addViewType(viewType);
        row.state = state;
        row.item = item;
    }

    public void setHeight(int viewType) {
        addViewType(viewType);
    }

    public void setOffset(int viewType) {
        addViewType(viewType);
    }

    public void setRowType(int viewType) {
        addViewType(viewType);
    }

    public void setSelectedIndex(int viewType) {
        addViewType(viewType);
    }

    public void setSpacing(int viewType) {
        addViewType(viewType);
    }
}
