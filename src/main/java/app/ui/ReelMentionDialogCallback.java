package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's answer to the report menu of a live or post-live reel: thanks, and the reel is hidden.
public final class ReelMentionDialogCallback implements BroadcastTarget {
    public final ReelViewerFragment fragment;
    public final ReelModel reel;
    public final BroadcastState broadcastState;

    public ReelMentionDialogCallback(ReelViewerFragment fragment, ReelModel reel, BroadcastState broadcastState) {
        this.fragment = fragment;
        this.reel = reel;
        this.broadcastState = broadcastState;
    }

    @Override
    public void onReasonSelected(FeedRefreshReason reason) {
        ReelViewerFragment.showReportThanks(this.fragment, this.reel, this.reel.getId(), reason);
    }

    @Override
    public void onShowLessConfirmed() {
        ReelViewerFragment.showReportThanks(this.fragment, this.reel, this.reel.getId(), FeedRefreshReason.ORGANIC_SHOW_LESS);
    }
}
