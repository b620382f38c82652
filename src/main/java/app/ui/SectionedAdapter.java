/*
 * Turns models into a flat list of rows. Each model is added with a RowAdapter that splits it into
 * one or more rows, and that adapter later builds each row's view. Every registered adapter gets
 * its own range of global view types, so recycled views never cross between adapters. Callers
 * register adapters through init (or any of its aliases), clear the rows, add models, then call
 * one of the notify methods so the ListView reads the new rows.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// List adapter made of models, each shown as one or more rows by the RowAdapter it was added with; its steps stand under the several names its subclasses call.
public abstract class SectionedAdapter extends BaseAdapter {
    /**
     * Adapters in registration order. typeOffsets maps each one to the first global view type of
     * its range.
     */
    public final List<RowAdapter> binders = new ArrayList<>();
    private final Map<RowAdapter, Integer> typeOffsets = new HashMap<>();
    /**
     * The rows the ListView sees; a single model can add several entries.
     */
    private final List<Entry> rows = new ArrayList<>();
    private int viewTypeCount;

    /**
     * One displayed row: the item and state its binder receives, and the binder's local view type
     * before the offset is added.
     */
    private static final class Entry {
        final Object item;
        final Object state;
        final RowAdapter binder;
        final int viewType;

        Entry(Object item, Object state, RowAdapter binder, int viewType) {
            this.item = item;
            this.state = state;
            this.binder = binder;
            this.viewType = viewType;
        }
    }

    /**
     * Replaces all registrations. With adapters A (2 types) and B (1 type), A gets offset 0 and B
     * gets offset 2, for 3 types in total. Rows already added are kept.
     */
    public final void init(RowAdapter... adapters) {
        this.binders.clear();
        this.typeOffsets.clear();
        int offset = 0;
        for (RowAdapter adapter : adapters) {
            this.binders.add(adapter);
            this.typeOffsets.put(adapter, offset);
            offset += adapter.getViewTypeCount();
        }
        this.viewTypeCount = Math.max(offset, 1);
    }

    public void setAdapters(RowAdapter... adapters) {
        init(adapters);
    }

    public void addSections(RowAdapter... adapters) {
        init(adapters);
    }

    public void setBinders(RowAdapter... adapters) {
        init(adapters);
    }

    public void setRows(RowAdapter... adapters) {
        init(adapters);
    }

    public void setSections(RowAdapter... adapters) {
        init(adapters);
    }

    /**
     * Each element is cast before init runs, so a non-RowAdapter element throws before anything is
     * reset.
     */
    public void setSections(Object[] adapters) {
        RowAdapter[] rowAdapters = new RowAdapter[adapters.length];
        for (int i = 0; i < adapters.length; i++) {
            rowAdapters[i] = (RowAdapter) adapters[i];
        }
        init(rowAdapters);
    }

    public void registerBinders(RowAdapter... adapters) {
        init(adapters);
    }

    public void registerAdapters(RowAdapter... adapters) {
        init(adapters);
    }

    public void initSections(RowAdapter... adapters) {
        init(adapters);
    }

    public void initRowAdapters(RowAdapter... adapters) {
        init(adapters);
    }

    public void initBinders(RowAdapter... adapters) {
        init(adapters);
    }

    /**
     * Adds an adapter first seen through addItem at the end of the current type range and reserves
     * at least one slot for it. An adapter already known keeps its offset.
     */
    private void register(RowAdapter adapter) {
        if (!this.typeOffsets.containsKey(adapter)) {
            this.binders.add(adapter);
            this.typeOffsets.put(adapter, this.viewTypeCount);
            this.viewTypeCount += Math.max(1, adapter.getViewTypeCount());
        }
    }

    public final void addItem(Object item, RowAdapter binder) {
        addItem(item, null, binder);
    }

    /**
     * The binder fills a RowViewHolder with rows. Each row becomes an Entry, and
     * holder.defaultState is set beforehand so the binder can see the model's state.
     */
    public final void addItem(Object item, Object state, RowAdapter binder) {
        register(binder);
        RowViewHolder holder = new RowViewHolder();
        holder.defaultState = state;
        binder.buildViewTypes(holder, item, state);
        // A binder that adds no rows still gets one entry, with local view type 0.
        if (holder.rows.isEmpty()) {
            this.rows.add(new Entry(item, state, binder, 0));
        }
        for (RowViewHolder.Row row : holder.rows) {
            // A row state that is an impression event (StateHolder) is the impression tracker's: the row's view takes the model's own state.
            Object rowState = row.state instanceof StateHolder ? state : row.state;
            // A row with no item of its own shows the model's item.
            this.rows.add(new Entry(row.item != null ? row.item : item, rowState, binder, row.viewType));
        }
    }

    public void addItemWithState(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public void addSectionWithState(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public void addStatefulRow(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public void addStatefulItem(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public void addItems(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public void addItemWithExtra(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public void bindRow(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public void addSingleModel(Object item, RowAdapter binder) {
        addItem(item, null, binder);
    }

    public void addFooter(Object item, RowAdapter binder) {
        addItem(item, null, binder);
    }

    public final void addModel(Object item, RowAdapter binder) {
        addItem(item, null, binder);
    }

    public final void addModel(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public final void addModelWithState(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public final void addSection(Object item, RowAdapter binder) {
        addItem(item, null, binder);
    }

    public final void addSection(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public final void addRow(Object item, RowAdapter binder) {
        addItem(item, null, binder);
    }

    public final void addRow(Object item, Object state, RowAdapter binder) {
        addItem(item, state, binder);
    }

    public final void addHeader(Object item, RowAdapter binder) {
        addItem(item, null, binder);
    }

    /**
     * Clears only the rows. Binders and their offsets stay, so view type numbers stay the same
     * across rebuilds.
     */
    public final void clearItems() {
        this.rows.clear();
    }

    public void clear() {
        clearItems();
    }

    public void clearModels() {
        clearItems();
    }

    public void clearRows() {
        clearItems();
    }

    public void clearSections() {
        clearItems();
    }

    public void resetSections() {
        clearItems();
    }

    /**
     * Adding or clearing rows changes nothing on screen until one of these notify methods runs.
     */
    public final void notifyItemsChanged() {
        super.notifyDataSetChanged();
    }

    public final void updateListView() {
        super.notifyDataSetChanged();
    }

    public void notifyChanged() {
        super.notifyDataSetChanged();
    }

    public void notifyRowsChanged() {
        super.notifyDataSetChanged();
    }

    // The height of the gap that a header above the list takes; adapters with such a gap set it and rebuild.
    public void setColumnCount(int height) {
    }

    public void notifyModelsChanged() {
        super.notifyDataSetChanged();
    }

    public void updateList() {
        super.notifyDataSetChanged();
    }

    public void updateRows() {
        super.notifyDataSetChanged();
    }

    public void updateAdapter() {
        super.notifyDataSetChanged();
    }

    public void updateAdapters() {
        super.notifyDataSetChanged();
    }

    public void finishRebuild() {
        super.notifyDataSetChanged();
    }

    public void finishSections() {
        super.notifyDataSetChanged();
    }

    public void commit() {
        super.notifyDataSetChanged();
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
        // The id is just the position, so ids change whenever rows are rebuilt.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Entry entry = this.rows.get(position);
        // The global type is the binder's offset plus its local type; for example, offset 2 plus
        // local type 1 gives 3. An unregistered binder counts as offset 0.
        Integer offset = this.typeOffsets.get(entry.binder);
        return (offset == null ? 0 : offset) + entry.viewType;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(this.viewTypeCount, 1);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView call isEnabled for each row, and isEnabled asks that
        // row's binder.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Entry entry = this.rows.get(position);
        return entry.binder.isEnabled(entry.viewType, entry.item, entry.state);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Entry entry = this.rows.get(position);
        // The binder gets the local view type, not the global one.
        return entry.binder.getView(entry.viewType, convertView, parent, entry.item, entry.state);
    }
}
