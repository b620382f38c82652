package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import java.util.List;

/**
 * The second saved collections list's loader: CollectionsPresenter's pages of collections go to its screen's adapter,
 * and its paging state to the screen's empty state.
 */
public final class SavedCollectionsController implements CollectionsLoadCallback {
    public final PagingState pagingState = new PagingState();
    private final CollectionsPresenter presenter;
    private final SavedCollectionsListFragment2 fragment;

    /** Where the list's paging stands: its load state, and whether more pages follow. */
    public final class PagingState {
        public LoadState loadState = LoadState.NOT_FINISHED;

        public boolean hasMore() {
            return presenter.hasMore();
        }
    }

    public SavedCollectionsController(Context context, UserSession userSession, LoaderManager loaderManager, CollectionsDataSource dataSource, List<CollectionType> types) {
        this.fragment = (SavedCollectionsListFragment2) dataSource.host;
        this.presenter = new CollectionsPresenter(context, userSession, loaderManager, this, types);
    }

    public boolean isLoading() {
        return this.presenter.isLoading();
    }

    // The first page (which replaces the list), or the next one.
    public void fetch(boolean firstPage) {
        this.pagingState.loadState = LoadState.LOADING;
        if (firstPage) {
            this.presenter.fetch(true);
        } else {
            this.presenter.fetchMore();
        }
        SavedCollectionsListFragment2.updateEmptyState(this.fragment);
    }

    public void refresh(boolean refreshing) {
        if (refreshing && !this.presenter.isLoading()) {
            fetch(true);
        }
    }

    @Override
    public void onItemsLoaded(boolean append, List items) {
        this.pagingState.loadState = LoadState.LOADED;
        if (append) {
            this.fragment.adapter.addCollections(items);
        } else {
            this.fragment.adapter.setCollections(items);
        }
        SavedCollectionsListFragment2.updateEmptyState(this.fragment);
    }

    @Override
    public void onLoadFailed() {
        this.pagingState.loadState = LoadState.NEEDS_RETRY;
        SavedCollectionsListFragment2.updateEmptyState(this.fragment);
    }
}
