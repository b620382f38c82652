package app.ui;

import java.util.List;

// Receives the pages of saved collections that CollectionsPresenter loads.
public interface CollectionsLoadCallback {
    void onLoadFailed();

    void onItemsLoaded(boolean append, List items);
}
