/*
 * Binds one video cell per row from a ReelChannel model and a CollectionState. It hands the cell's
 * layout to ReelCellBinder, then passes the media and holder to the playback controller's
 * updateSurface. Every row reports view type 0 and is selectable.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class VideoRowAdapter extends RowAdapter {
    public final UserSession session;
    public final VideoPlaybackController playerController;
    public final VideoGridHost playerDelegate;
    /**
     * A single pool per adapter, shared by every row this adapter binds.
     */
    public final FeedItemHolderFactory viewStateStore = new ViewPoolImpl();
    public final Context context;
    public final ReelListener actionHandler;
    public final AnalyticsModule moduleProvider;

    public VideoRowAdapter(Context context, UserSession session, ReelListener actionHandler,
                           VideoGridHost playerDelegate, VideoPlaybackController playerController,
                           AnalyticsModule moduleProvider) {
        this.context = context;
        this.session = session;
        this.actionHandler = actionHandler;
        this.playerDelegate = playerDelegate;
        this.playerController = playerController;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public final View getRowView(int itemOffset, View convertView, ViewGroup parent,
                                 Object model, Object state) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.video_item_view, parent, false);
            VideoItemViewHolder holder = VideoItemViews.createHolder(view, false);
            view.setTag(holder);
        }
        ReelChannel item = (ReelChannel) model;
        CollectionState channelState = (CollectionState) state;

        VideoItemViewHolder viewHolder = (VideoItemViewHolder) view.getTag();
        // The expanded flag is passed to the binder inverted, and isVisible is true only while the
        // controller reports this channel's media as the playing item.
        boolean selected = channelState.expanded;
        boolean isVisible = playerController.isPlayingItem(item.media);
                // The channel index comes from the row state, and the two flags computed above go
                // in after the 2.0 factor.
                ReelCellBinder.bindCell(session, viewHolder, item, true, false,
                actionHandler, playerDelegate, channelState.index, 0,
                2.0F, !selected, isVisible,
                viewStateStore, moduleProvider);
        // This runs on every bind, including recycled views, so the controller always sees the
        // holder paired with its current media.
        playerController.updateSurface(item.media,viewHolder);

        return view;
    }

    @Override
    public void configureRow(RowViewHolder holder, Object model, Object state) {
        ReelChannel item = (ReelChannel) model;
        CollectionState channelState = (CollectionState) state;

        holder.setType(0);
    }

    public final boolean isSelectable(int offset, Object model, Object state) {
        return true;
    }

    public final int getViewTypeCount() {
        return 1;
    }
}
