/*
 * Receives feed results for the thumbnail preview screen and decides between showing the album
 * grid and the preview alone. When the feed has enough items to reach the threshold, the fragment
 * switches its list to the album adapter and shows the preview header. It then appends that many
 * items as PhotoItems and rebuilds. Otherwise it falls back to showPreviewOnly. The empty-state
 * callbacks drive the fragment's empty-state view, and refresh failures show a short toast.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dalnera.creation.fragment.ThumbnailPreviewFragment;

import info.greensoft.igplus.R;

import java.util.List;

public final class ThumbnailPreviewFeedListener implements FeedCallback {
    public final ThumbnailPreviewFragment fragment;

    public ThumbnailPreviewFeedListener(ThumbnailPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshFailed(ApiError apiError) {
        Toast.makeText(this.fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showEmptyState() {
        this.fragment.mEmptyStateView.showEmptyState();
    }

    @Override
    public final void hideEmptyState() {
        // Hiding the empty state switches the view to its loading display.
        this.fragment.mEmptyStateView.showLoading();
    }

    @Override
    public final void onFeedLoaded(ApiResponse response) {
        FeedResponse feedResponse = (FeedResponse) response;
        List feedItems = feedResponse.items;
        int itemCount = feedItems.size();
        // three grid rows, one cell short
        int threshold = ThumbnailPreviewFragment.VIEW_MODEL_SOURCE.columnCount * 3 - 1;
        int itemsToProcess = Math.min(itemCount, threshold);
        // Equality holds only when the feed has at least threshold items: with 3 columns the
        // threshold is 8, so 8 or 20 items take this branch and 7 do not.
        if (itemsToProcess == threshold) {
            this.fragment.mThumbnailPreviewContainer.setGravity(Gravity.NO_GRAVITY);
            this.fragment.mContainer.setOnClickListener(null);
            this.fragment.setListAdapter(this.fragment.albumAdapter);
            this.fragment.getListView().setClipChildren(true);
            this.fragment.getListView().setClipToPadding(true);
            this.fragment.previewHeader.getContentView().setVisibility(View.VISIBLE);
            AlbumSectionAdapter albumAdapter = this.fragment.albumAdapter;
            // Exactly threshold items are appended; rebuild then forms full rows only, so 8 items
            // in 3 columns give 2 rows.
            List subList = feedItems.subList(0, itemsToProcess);
            for (Object media : subList) {
                FeedItem feedItem = FeedItem.forMedia((Media) media);
                // Each media is wrapped in a FeedItem and paired with its thumbnail URL, which
                // PhotoGridAdapter sets on the button.
                albumAdapter.items.add(new PhotoItem(feedItem, feedItem.getThumbnailUrl()));
            }
            albumAdapter.rebuild();
        } else {
            ThumbnailPreviewFragment.showPreviewOnly(this.fragment);
        }
    }

    @Override
    public final void onFeedStatus(OptionalValue optionalValue) {
    }

    @Override
    public final void onFeedUpdated(ApiResponse response) {
        FeedResponse feedResponse = (FeedResponse) response;
    }
}
