/*
 * Adapts BinderItem rows onto SectionedAdapter; each add method ends in addItem with a RowAdapter
 * cast.
 */
package app.ui;

// A SectionedAdapter whose rows are added with their row type as a BinderItem; it keeps room for row types added late.
public abstract class BaseSectionAdapter extends SectionedAdapter {
    private static final int MIN_VIEW_TYPES = 64;

    public void init(BinderItem... binders) {
        // Each binder must also be a RowAdapter, or the cast throws ClassCastException; their
        // order is kept.
        RowAdapter[] adapters = new RowAdapter[binders.length];
        for (int i = 0; i < binders.length; i++) {
            adapters[i] = (RowAdapter) binders[i];
        }
        init(adapters);
    }

    public void addModelWithState(Object item, Object state, BinderItem binder) {
        addItem(item, state, (RowAdapter) binder);
    }

    public void addModel(Object item, BinderItem binder) {
        addModelWithState(item, null, binder);
    }

    public void addItem(Object item, BinderItem binder) {
        addModelWithState(item, null, binder);
    }

    public void addRow(Object item, BinderItem binder) {
        addModelWithState(item, null, binder);
    }

    public void addItemWithExtra(Object item, Object state, BinderItem binder) {
        addModelWithState(item, state, binder);
    }

    public void refresh() {
        updateListView();
    }

    public static void refresh(BaseSectionAdapter adapter) {
        adapter.updateListView();
    }

    @Override
    public int getViewTypeCount() {
        // A ListView reads the type count when the adapter is set, so reporting at least 64 leaves
        // room for row types added later: 5 real types report 64, and 80 report 80.
        return Math.max(super.getViewTypeCount(), MIN_VIEW_TYPES);
    }
}
