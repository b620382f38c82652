/*
 * Receives the stages of one inbox fetch for BrandedContentInboxFragment and mirrors them on
 * screen. Start and completion toggle the list's loading indicator, and an error shows a short
 * network-error toast. Each stage except cancellation and page prefetch refreshes the empty-state
 * view. On success the returned items are added to the fragment's adapter, which is cleared first
 * when the fetch replaces the list.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.List;

public final class BrandedContentInboxCallback implements FeedCallback {
    public final BrandedContentInboxFragment fragment;
    /**
     * The fragment passes true for the first load and for pull-to-refresh, and false when it loads
     * the next page.
     */
    public final boolean replaceExisting;

    public BrandedContentInboxCallback(BrandedContentInboxFragment fragment, boolean replaceExisting) {
        this.fragment = fragment;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public final void onFetchCancelled(BackgroundFailure failure) {
    }

    @Override
    public final void onFetchComplete() {
        BrandedContentInboxFragment.setRefreshing(this.fragment, false);
        BrandedContentInboxFragment.updateEmptyState(this.fragment);
    }

    @Override
    public final void onFetchError(ApiError error) {
        Toast.makeText(this.fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
        BrandedContentInboxFragment.updateEmptyState(this.fragment);
    }

    @Override
    public final void onFetchStarted() {
        BrandedContentInboxFragment.setRefreshing(this.fragment, true);
        BrandedContentInboxFragment.updateEmptyState(this.fragment);
    }

    @Override
    public final void onFetchSuccess(ApiResponse response) {
        BrandedContentInboxResult resp = (BrandedContentInboxResult) response;
        if (this.replaceExisting) {
            this.fragment.listAdapter.clear();
        }
        BrandedContentAdapter adapter = this.fragment.listAdapter;
        List items = resp.items;
        // The count is read after the optional clear, so a replacing fetch starts at position 0.
        // For example, 20 kept rows and 10 new items give positions 20 to 29.
        int numExistingChildren = adapter.getCount();
        // Append the new items after the ones already in the adapter.
        for (int i = 0; i < items.size(); i++) {
            adapter.addItem(items.get(i), numExistingChildren + i, adapter.helper);
        }
        adapter.notifyDataChanged();
        BrandedContentInboxFragment.updateEmptyState(this.fragment);
    }

    @Override
    public final void onPageFetched(ApiResponse response) {
        BrandedContentInboxResult resp = (BrandedContentInboxResult) response;
        ActionLogger.getInstance(this.fragment.userSession).prefetch();
    }
}
