/*
 * Shows a single tooltip on a feed post that is shared only with close friends, once list
 * scrolling stops. The class is both a scroll listener and a tooltip host. The
 * ModerationController built in the constructor receives this object as its host. canShowTooltip
 * and onTooltipShown read and write the tooltip state kept in the UserSession through
 * FeedTooltipUtil.
 */
package com.dalnera.mainfeed.tooltip;

import app.ui.FeedItem;
import app.ui.FeedRowType;
import app.ui.FollowUtil;
import app.ui.FeedTooltipUtil;
import app.ui.ListViewUtils;
import app.ui.MediaHolder;
import app.ui.ModerationController;
import app.ui.ScrollDelegate;
import app.ui.TooltipHost;
import app.ui.UserSession;
import app.ui.WamEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.ui.listview.StickyHeaderListView;

import info.greensoft.igplus.R;

public class FavoritesFeedTooltipHelper extends ScrollDelegate implements AbsListView.OnScrollListener, TooltipHost {
    public Context mContext;
    public ListView mListView;
    private UserSession feedState;
    public StickyHeaderListView mStickyHeaderListView;
    private ModerationController tooltip;

    public FavoritesFeedTooltipHelper(Activity activity, ListView listView, UserSession userSession, StickyHeaderListView stickyHeaderListView) {
        this.mContext = activity;
        this.mListView = listView;
        this.feedState = userSession;
        this.mStickyHeaderListView = stickyHeaderListView;
        this.tooltip = new ModerationController(activity, this);
    }

    @Override
    public final void release() {
        FavoritesFeedTooltipHelperLifecycleUtil.cleanupReferences(this);
    }

    @Override
    public final boolean canShowTooltip() {
        return FeedTooltipUtil.isShown(this.feedState);
    }

    @Override
    public final void onTooltipShown() {
        FeedTooltipUtil.markShown(this.feedState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling settles and FeedTooltipUtil.isShown returns true for the
        // session; otherwise no rows are scanned.
        if (scrollState == SCROLL_STATE_IDLE && canShowTooltip()) {
            int i = this.mListView.getFirstVisiblePosition();
            int j = this.mListView.getLastVisiblePosition();
            // Walks the visible adapter positions in order, from first to last inclusive. It
            // returns at the first qualifying row, so at most one tooltip is requested per idle
            // event.
            while (i <= j) {
                if ((ListViewUtils.getItemType(this.mListView, i) == FeedRowType.MEDIA_HEADER) ? true : false) {
                    ListView mListView = this.mListView;
                    // getChildAt takes an index relative to the first visible row: with first
                    // visible position 10 and i equal to 12, child 2 is read. For media header
                    // rows its tag must be a MediaHolder.
                    MediaHolder mediaHolder = (MediaHolder) mListView.getChildAt(i - mListView.getFirstVisiblePosition()).getTag();
                    FeedItem mediaObject = mediaHolder.feedItem;
                    // A row qualifies only when its post is close-friends-only and
                    // FollowUtil.canShow returns false for this session.
                    if (mediaObject != null && mediaObject.isCloseFriendsOnly() && !FollowUtil.canShow(this.feedState, mediaObject)) {
                        String string = this.mContext.getResources().getString(R.string.tooltip_shared_with_close_friends, mediaObject.getUser().getUsername());
                        ListViewUtils.showTooltip(mediaHolder.getView(), this.mListView, this.mStickyHeaderListView, WamEntryPoint.FAVORITES, this.tooltip, string, 500L);
                        return;
                    }
                }
                i++;
            }
        }
    }
}
