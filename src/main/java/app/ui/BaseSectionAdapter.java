package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

// A list adapter made of rows: each item is drawn by its row type (a BinderItem) as the rows and view types that row type gives it.
public abstract class BaseSectionAdapter extends BaseAdapter {
    private static final int MIN_VIEW_TYPES = 64;

    private final Map<BinderItem, Integer> typeOffsets = new IdentityHashMap<>();
    private int typeCount;
    private final List<Row> rows = new ArrayList<>();

    public void init(BinderItem... binders) {
        for (BinderItem binder : binders) {
            register(binder);
        }
    }

    private int register(BinderItem binder) {
        Integer offset = this.typeOffsets.get(binder);
        if (offset == null) {
            offset = this.typeCount;
            this.typeOffsets.put(binder, offset);
            this.typeCount += Math.max(1, binder.getViewTypeCount());
        }
        return offset;
    }

    public void addModelWithState(Object item, Object state, BinderItem binder) {
        register(binder);
        RowViewHolder holder = new RowViewHolder();
        holder.defaultState = state;
        if (binder instanceof RowAdapter) {
            ((RowAdapter) binder).buildViewTypes(holder, item, state);
        } else {
            binder.bindItem(holder, item, state);
        }
        if (holder.rows.isEmpty()) {
            this.rows.add(new Row(item, state, binder, 0));
        }
        for (RowViewHolder.Row row : holder.rows) {
            this.rows.add(new Row(item, row.state, binder, row.viewType));
        }
    }

    public void addModel(Object item, BinderItem binder) {
        addModelWithState(item, null, binder);
    }

    public void addItem(Object item, BinderItem binder) {
        addModel(item, binder);
    }

    public void addRow(Object item, BinderItem binder) {
        addModel(item, binder);
    }

    public void addItemWithExtra(Object item, Object state, BinderItem binder) {
        addModelWithState(item, state, binder);
    }

    public void clear() {
        this.rows.clear();
    }

    public void clearItems() {
        clear();
    }

    public void clearRows() {
        clear();
    }

    public void updateListView() {
        notifyDataSetChanged();
    }

    public void updateList() {
        updateListView();
    }

    public void refresh() {
        updateListView();
    }

    public static void refresh(BaseSectionAdapter adapter) {
        adapter.updateListView();
    }

    public void updateRows() {
        updateListView();
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rows.get(position).item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(this.typeCount, MIN_VIEW_TYPES);
    }

    @Override
    public int getItemViewType(int position) {
        Row row = this.rows.get(position);
        return this.typeOffsets.get(row.binder) + row.viewType;
    }

    @Override
    public boolean isEnabled(int position) {
        Row row = this.rows.get(position);
        return row.binder.isEnabledAt(position, row.item, row.state);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = this.rows.get(position);
        return row.binder.getView(row.viewType, convertView, parent, row.item, row.state);
    }

    // One row: an item, its state and the row type that draws it.
    private static final class Row {
        final Object item;
        final Object state;
        final BinderItem binder;
        final int viewType;

        Row(Object item, Object state, BinderItem binder, int viewType) {
            this.item = item;
            this.state = state;
            this.binder = binder;
            this.viewType = viewType;
        }
    }
}
