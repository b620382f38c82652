/*
 * Reacts to the outcome of a feed request made for a PhotosOfYouGridFragment, updating that
 * fragment's feed controller, grid adapter and progress widgets. A success clears the fragment's
 * loading state, and on a refresh it also empties the controller and ends its refreshing state
 * before the new items go to the controller and the grid. A failure ends refreshing and shows a
 * short toast. On finish, the progress bar is hidden if the fragment's showingProgress flag says
 * it is shown, and the list's loading indicator is switched off.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

public final class FeedRefreshCallback implements FeedCallback {
    public final PhotosOfYouGridFragment fragment;
    public final boolean isRefresh;

    /**
     * refresh decides whether a successful response first empties the controller, and the same
     * flag is passed on to the grid adapter's update.
     */
    public FeedRefreshCallback(PhotosOfYouGridFragment photosOfYouGridFragment, boolean refresh) {
        this.fragment = photosOfYouGridFragment;
        this.isRefresh = refresh;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onCacheResult(ApiResponse apiResponse) {
        FeedResponse feedResponse = (FeedResponse) apiResponse;
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        FeedResponse feedResponse = (FeedResponse) apiResponse;
        PhotosOfYouGridFragment.clearLoadingState(this.fragment);
        // Clearing before setItems keeps items from an earlier load from mixing with the refreshed
        // ones.
        if (this.isRefresh) {
            FeedController feedController = this.fragment.feedController;
            feedController.clear();
            feedController.clearRefreshing();
        }
        this.fragment.feedController.setItems(feedResponse.items);
        this.fragment.gridAdapter.update(ViewMode.GRID, feedResponse.items, this.isRefresh);
    }

    @Override
    public final void onProgress(BackgroundFailure backgroundFailure) {
    }

    @Override
    public final void onFailure(ApiError apiError) {
        // Refreshing is also cleared here, so that state is reset whether the request succeeds or
        // fails.
        this.fragment.feedController.clearRefreshing();
        Toast.makeText(this.fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        // Checking and resetting the flag hides the bar only when it is shown and records that it
        // no longer is.
        if (this.fragment.showingProgress) {
            ListProgressBar.setProgressVisible(false, this.fragment.mView);
            this.fragment.showingProgress = false;
        }
        ((RefreshableListView) this.fragment.getListViewSafe()).setIsLoading(false);
    }
}
