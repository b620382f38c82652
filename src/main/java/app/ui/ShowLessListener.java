/*
 * Receives the outcome of a show-less flow for one reel item in the reel viewer. A selected reason
 * hides that item by its id, and confirmation shows a toast and advances the reel.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

public final class ShowLessListener implements BroadcastTarget {
    public final ReelViewerFragment fragment;
    public final ReelItem reel;

    public ShowLessListener(ReelViewerFragment reelViewerFragment, ReelItem sponsoredItem) {
        this.fragment = reelViewerFragment;
        this.reel = sponsoredItem;
    }

    @Override // X.BroadcastTarget
    public final void onReasonSelected(FeedRefreshReason feedRefreshReason) {
        // The chosen reason is passed along with the item's id, so the hide can be tied to that
        // reason.
        ReelViewerFragment.hideReportedItem(this.fragment, this.reel.getId(), feedRefreshReason);
    }

    @Override // X.BroadcastTarget
    public final void onShowLessConfirmed() {
        Toast.makeText(this.fragment.getContext(), R.string.stories_show_less_toast, Toast.LENGTH_LONG).show();
        ReelViewerFragment.advanceReel(this.fragment);
    }
}
