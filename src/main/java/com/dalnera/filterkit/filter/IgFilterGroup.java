package com.dalnera.filterkit.filter;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

// The filters of one photo edit, one per numbered slot, each switched on or off; a change marks the group for re-rendering.
public class IgFilterGroup implements IgFilter {
    private final SparseArray<Object> filters = new SparseArray<>();
    private final SparseBooleanArray enabled = new SparseBooleanArray();
    public boolean dirty;

    public final void setFilter(int slot, Object filter) {
        this.filters.put(slot, filter);
        this.enabled.put(slot, filter != null);
        invalidate();
    }

    public final Object getFilter(int slot) {
        return this.filters.get(slot);
    }

    public final boolean isFilterEnabled(int slot) {
        return this.enabled.get(slot, false);
    }

    public final void setFilterEnabled(int slot, boolean on) {
        if (isFilterEnabled(slot) != on) {
            this.enabled.put(slot, on);
            invalidate();
        }
    }

    public final void invalidate() {
        this.dirty = true;
    }
}
