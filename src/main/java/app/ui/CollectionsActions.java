package app.ui;

import com.dalnera.save.model.SavedCollection;

/** What the second saved collections list does for its rows, its empty state and its list. */
public interface CollectionsActions extends CollectionSelectionListener, ClickAction {
    void onCollectionSelected(SavedCollection collection);

    void openCreateCollection();

    void resetListView();

    void setRefreshing(boolean refreshing);

    void onFeedDetached();

    void onFeedInvalidated();

    @Override
    default void openCollection(SavedCollection collection) {
        onCollectionSelected(collection);
    }

    // The empty state's button makes a collection.
    @Override
    default void onEmptyStateAction() {
        openCreateCollection();
    }
}
