/*
 * Waits for the list to come to rest, then looks for the reply-to-author button in the row at the
 * owner's pending position. If that button is on screen, it is handed to the owner's tooltip
 * controller together with the feed key.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

// When scrolling stops, reports the direct-reply-to-author button if it is currently visible
public final class ScrollStateListener implements AbsListView.OnScrollListener {
    public final MainFeedFragment owner;

    public ScrollStateListener(MainFeedFragment fragment) {
        owner = fragment;
    }

    @Override // android.widget.AbsListView$OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView$OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        MainFeedFragment fragment = owner;
        // 0 is the idle state, so the lookup runs once per scroll after the fling or drag ends.
        if (scrollState == 0) {
            View rootView = fragment.mView;
            // With no fragment view there is no list to search, so nothing is reported.
            if (rootView == null) {
                return;
            }
            View replyButton = ListViewUtils.findVisibleView(owner.getListView(), owner.pendingPosition, FeedPosition.DIRECT_REPLY_TO_AUTHOR_BUTTON);
            if (replyButton != null) {
                owner.tooltipController.onItemVisible(owner.feedKey, FeedPosition.DIRECT_REPLY_TO_AUTHOR_BUTTON, replyButton);
            }
        }
    }
}
