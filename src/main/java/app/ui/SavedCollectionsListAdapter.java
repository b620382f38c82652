/*
 * Keeps the saved collections in a CollectionsStore and rebuilds the whole row list after each
 * change. Every mutator edits the store and then calls refreshRows. refreshRows lays out a tab-bar
 * spacer and an empty-state section, then one row per pair of collections. Each pair row goes to
 * LegacyCollectionsRowAdapter together with its edge position.
 */
package app.ui;

import android.content.Context;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

import java.util.List;

public final class SavedCollectionsListAdapter extends BaseSavedCollectionsListAdapter
{
    private final CollectionsStore model = new CollectionsStore();
    private final EmptyHeaderRow tabBar;
    private final EmptyStateSection emptyState;
    private final LegacyCollectionsRowAdapter rowAdapter;

    public SavedCollectionsListAdapter(final Context context, final CollectionSelectionListener listener, final ActionHandler actionHandler) {
        super();
        tabBar = new EmptyHeaderRow(context);
        tabBar.height = context.getResources().getDimensionPixelSize(R.dimen.top_tabbar_height);
        emptyState = new EmptyStateSection(context);
        rowAdapter = new LegacyCollectionsRowAdapter(context, listener, actionHandler);
        initRowAdapters(tabBar, emptyState, rowAdapter);
    }

    /**
     * Rows are cleared first, so repeated refreshes never duplicate the tab-bar or empty-state
     * rows.
     */
    private void refreshRows() {
        clearRows();
        addRow(null, tabBar);
        addRow(null, emptyState);
        model.refresh();
        // Two collections per row.
        for (int i = 0; i < model.size(); i += 2) {
            // The loop steps by two, so five collections give rows starting at indices 0, 2 and 4.
            EdgePosition pos = LayoutUtils.getEdgePosition(model, 2, i);
            addRow(model.getRow(i), pos, rowAdapter);
        }
        updateRows();
    }

    @Override
    public final boolean containsItem(final FeedItem item) {
        return LayoutUtils.containsMedia(model, item);
    }

    @Override
    public final void setCollections(final List collections) {
        // Clearing before adding makes this a full replacement, unlike addCollections, which only
        // appends.
        model.clear();
        model.addAll(collections);
        refreshRows();
    }

    @Override
    public final void addCollections(final List collections) {
        model.addAll(collections);
        refreshRows();
    }

    @Override
    public final boolean isEmpty() {
        return model.isEmpty();
    }

    @Override
    public final void removeCollection(final SavedCollection collection) {
        // An absent collection leaves the rows as they are and skips the rebuild.
        if (model.contains(collection)) {
            model.remove(collection);
            refreshRows();
        }
    }

    @Override
    public final void setTabBarHeight(final int height) {
        // The new height takes effect only through the rebuild that follows.
        tabBar.height = height;
        refreshRows();
    }

    @Override
    public final void notifyDataSetChanged() {
        refreshRows();
    }

    @Override
    public final void addCollection(final SavedCollection collection) {
        // The new collection is inserted with position 0 before the rows are rebuilt.
        CollectionInsertHelper.insert(model, collection, 0);
        refreshRows();
    }

    @Override
    public final void setCollectionCover(final String collectionId, final FeedItem item) {
        LayoutUtils.setCollectionCover(model, collectionId, item);
        refreshRows();
    }
}
