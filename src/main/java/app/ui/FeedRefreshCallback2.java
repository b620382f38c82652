/*
 * Handles the result of a feed request for a FeedFragment. On success it replaces the section
 * state and passes the new items to the adapter, along with the refreshing flag. On error it shows
 * a toast and notifies the section state. On finish it clears the list's loading indicator and
 * hides the progress bar.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

public final class FeedRefreshCallback2 implements FeedCallback {
    public final FeedFragment owner;
    public final boolean refreshing;

    public FeedRefreshCallback2(FeedFragment feedFragment, boolean z) {
        this.owner = feedFragment;
        this.refreshing = z;
    }

    @Override // X.FeedCallback
    public final void onBackgroundFailure(BackgroundFailure backgroundFailure) {
    }

    @Override // X.FeedCallback
    public final void onStart() {
    }

    @Override // X.FeedCallback
    public final void onFinish() {
        ((RefreshableListView) this.owner.getListView()).setIsLoading(false);
        ListProgressBar.setProgressVisible(false, ((BaseListFragment) this.owner).mView);
    }

    @Override // X.FeedCallback
    public final void onSuccess(ApiResponse apiResponse) {
        FeedResponse feedResponse = (FeedResponse) apiResponse;
        // The header is applied only when both the header and its content are present; otherwise
        // the current header stays.
        if (!(feedResponse.getFeedHeader() == null || feedResponse.getFeedHeader().content == null)) {
            this.owner.owner.applyFeedHeader(feedResponse.getFeedHeader());
        }
        // The fragment's feed state and the section list are both reset before the new items are
        // added, so a successful response replaces earlier content instead of adding to it.
        this.owner.feedState.reset();
        FeedSectionState feedSectionState = this.owner.owner;
        feedSectionState.sections.reset();
        FeedSectionState.refresh(feedSectionState);
        this.owner.owner.addItems(feedResponse.items);
        this.owner.adapter.setItems(ViewMode.FEED, feedResponse.items, this.refreshing);
    }

    @Override // X.FeedCallback
    public final void onError(ApiError apiError) {
        Toast.makeText(this.owner.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        RequestInFlightAdapter.notifyChanged(this.owner.owner, 2049816752);
    }

    @Override // X.FeedCallback
    public final void onProgress(ApiResponse apiResponse) {
        FeedResponse feedResponse = (FeedResponse) apiResponse;
    }
}
