/*
 * Feeds a RecyclerView from a list of reels. setReels wraps each reel and refreshes the whole
 * list. Each bind hands ReelItemRenderer the reel, the reel after it, the tray's callbacks and the
 * ids of all reels. Item ids come from each reel id's hash, so rows can be matched across
 * refreshes. ReelList holds the shared wrapper list that both the adapter and its counts read.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// The reels of an in-feed story or highlights tray: one tray item per reel (from the prefetched pool when it has one); taps go to the tray's callbacks.
public final class RowsHolder extends RecyclerAdapter {
    private final Context context;
    private final UserSession userSession;
    private final StoriesCallbacks callbacks;
    private final AnalyticsModule module;
    private final ViewRecycler recycler;
    public final ReelList items = new ReelList();
    public String trayId;
    public String trackingId;

    public RowsHolder(Context context, UserSession userSession, StoriesCallbacks callbacks, AnalyticsModule module, ViewRecycler recycler) {
        this.context = context;
        this.userSession = userSession;
        this.callbacks = callbacks;
        this.module = module;
        this.recycler = recycler;
        // Stable ids let the RecyclerView match rows by reel across the full refreshes that
        // setReels triggers, so getItemId must give each reel a lasting id.
        setHasStableIds(true);
    }

    public final void setReels(List reels) {
        // Clearing first makes setReels a full replacement rather than an append, and each reel is
        // tagged with the in-feed stories tray location.
        this.items.wrappers.clear();
        for (Object reel : reels) {
            this.items.wrappers.add(new HighlightWrapper((ReelModel) reel, TrayLocation.IN_FEED_STORIES_TRAY));
        }
        notifyDataSetChanged();
    }

    public final void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    @Override
    public final int getItemCount() {
        return this.items.wrappers.size();
    }

    @Override
    public final long getItemId(int position) {
        // Two wrappers with the same reel id get the same item id.
        return this.items.wrappers.get(position).reelId.hashCode();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ReelItemRenderer.createReelItem(this.context, parent, 0, false, this.recycler, false, "in_feed_tray");
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        List<HighlightWrapper> wrappers = this.items.wrappers;
        // The following reel, or null for the last row, goes to the renderer with the current one;
        // with 3 reels, position 2 gets null.
        HighlightWrapper next = position + 1 < wrappers.size() ? wrappers.get(position + 1) : null;
        // getReelIds builds a fresh list of every reel id on each bind.
        ReelItemRenderer.renderReelItem(this.context, this.userSession, 0, (TrayItemViewHolder) holder, wrappers.get(position),
            position, next, this.callbacks, this.items.getReelIds(), "in_feed_tray", false, this.module);
    }

    // The tray's reels in order, with how many are seen and unseen.
    public static final class ReelList {
        public final List<HighlightWrapper> wrappers = new ArrayList<>();

        public final List<String> getReelIds() {
            List<String> ids = new ArrayList<>();
            for (HighlightWrapper wrapper : this.wrappers) {
                ids.add(wrapper.reelId);
            }
            return ids;
        }

        public final int getSeenCount() {
            int count = 0;
            for (HighlightWrapper wrapper : this.wrappers) {
                if (wrapper.reel.isSeen()) {
                    count++;
                }
            }
            return count;
        }

        public final int getUnseenCount() {
            // Unseen is the remainder of the total: 5 reels with 2 seen gives 3.
            return this.wrappers.size() - getSeenCount();
        }
    }
}
