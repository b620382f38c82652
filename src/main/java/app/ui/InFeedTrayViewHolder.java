/*
 * The constructor looks up the tray's views once, lays the reels out in a horizontal row, and
 * gives that row a RowsHolder adapter tagged with the tray's id and tracking id. setVisibility
 * then shows or hides the tray as a whole.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The views of an in-feed story or highlights tray: title, optional subtitle and action, and the row of reels.
public final class InFeedTrayViewHolder {
    public final View root;
    public final TextView titleView;
    public final ViewStub subtitleStub;
    /**
     * Not final and left null by the constructor; both setVisibility and
     * InFeedTrayViewHolderHelper check it before use.
     */
    public TextView subtitleView;
    public final TextView actionView;
    public final RecyclerView trayView;
    public final ViewRecycler prefetcher;

    public InFeedTrayViewHolder(View root, Context context, UserSession userSession, TrayData trayData, StoryState trayState,
                                ViewRecycler prefetcher, StoriesCallbacks callbacks, AnalyticsModule module) {
        this.root = root;
        this.prefetcher = prefetcher;
        this.titleView = (TextView) root.findViewById(R.id.in_feed_tray_title);
        this.subtitleStub = (ViewStub) root.findViewById(R.id.in_feed_tray_subtitle_stub);
        this.actionView = (TextView) root.findViewById(R.id.in_feed_tray_action);
        this.trayView = (RecyclerView) root.findViewById(R.id.in_feed_tray_recycler_view);
        // Horizontal and not reversed, so the reels run along one row in adapter order.
        this.trayView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        RowsHolder rowsHolder = new RowsHolder(context, userSession, callbacks, module, prefetcher);
        rowsHolder.trayId = trayData.getTrayId();
        rowsHolder.trackingId = trayState.trackingId;
        this.trayView.setAdapter(rowsHolder);
    }

    public final TextView getActionView() {
        return this.actionView;
    }

    public final void setVisibility(int visibility) {
        this.titleView.setVisibility(visibility);
        this.trayView.setVisibility(visibility);
        // Title and tray always follow the argument, but action and subtitle are only ever hidden
        // here: GONE hides all four, while VISIBLE shows just the title and tray and leaves the
        // other two as they were.
        if (visibility != View.VISIBLE) {
            this.actionView.setVisibility(visibility);
            if (this.subtitleView != null) {
                this.subtitleView.setVisibility(visibility);
            }
        }
    }
}
