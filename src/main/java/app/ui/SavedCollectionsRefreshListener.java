/*
 * Passes the refreshable list view's pull gesture on to the fragment given at construction.
 */
package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// A pull on the saved collections list refreshes it.
public final class SavedCollectionsRefreshListener implements RefreshableListView.OnRefreshListener {
    private final SavedCollectionsListFragment fragment;

    public SavedCollectionsRefreshListener(SavedCollectionsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The fragment decides what a refresh does; this listener adds no check or state of its
        // own.
        this.fragment.onRefresh();
    }
}
