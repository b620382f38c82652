/*
 * Passes the presenter's load results to the saved-collections fragment. Loaded items either
 * replace or extend the adapter's collections. After either outcome, the list's loading indicator
 * is resynced with the presenter.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.List;

public final class CollectionsLoadCallbackImpl implements CollectionsLoadCallback {
    public final SavedCollectionsListFragment fragment;

    public CollectionsLoadCallbackImpl(final SavedCollectionsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadFailed() {
        SavedCollectionsListFragment.updateLoadingState(fragment);
        // The failure toast appears only while the fragment is resumed, so a failed load in the
        // background shows nothing.
        if (fragment.isResumed()) {
            Toast.makeText(fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemsLoaded(final boolean append, final List items) {
        if (append) {
            fragment.adapter.addCollections(items);
        } else {
            fragment.adapter.setCollections(items);
        }
        SavedCollectionsListFragment.updateLoadingState(fragment);
    }
}
