package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// The reels of an in-feed story or highlights tray: one story unit per reel; a tap goes to the tray's callbacks.
public final class RowsHolder extends RecyclerAdapter {
    private final Context context;
    private final UserSession userSession;
    private final StoriesCallbacks callbacks;
    private final AnalyticsModule module;
    public final ReelList items = new ReelList();
    public String trayId;
    public String trackingId;

    public RowsHolder(Context context, UserSession userSession, StoriesCallbacks callbacks, AnalyticsModule module) {
        this.context = context;
        this.userSession = userSession;
        this.callbacks = callbacks;
        this.module = module;
        setHasStableIds(true);
    }

    public final void setReels(List reels) {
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
        return this.items.wrappers.get(position).reelId.hashCode();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return StoryUnitHelper.create(parent.getContext(), parent, false);
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, final int position) {
        StoryUnitViewHolder storyHolder = (StoryUnitViewHolder) holder;
        final HighlightWrapper wrapper = this.items.wrappers.get(position);
        final List<String> ids = this.items.getReelIds();
        StoryUnitHelper.bind(this.context, this.userSession, storyHolder, wrapper, position, null, this.callbacks,
            ids, false, this.module, true, false);
        storyHolder.contentHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RowsHolder.this.callbacks.onTrayItemClicked(wrapper.reelId, position, ids, holder, "in_feed_tray");
            }
        });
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
            return this.wrappers.size() - getSeenCount();
        }
    }
}
