/*
 * Binds one video channel per row into a layout with its icon in the middle. A view is inflated
 * once and tagged with its holder. Each bind reads the row's item and, when its content is a
 * ReelChannel, fills the holder through ReelCellBinder and then updates the video surface. There
 * is a single view type and every row is enabled.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

/**
 * A row adapter which binds a single video item.
 */
public final class VideoItemAdapter extends RowAdapter {
    public final Context context;
    public final ReelListener listener;
    public final UserSession cardContext;
    public final VideoGridHost imageLoader;
    public final VideoPlaybackController cellBinder;
    public final AnalyticsModule viewTracker;
    public final FeedItemHolderFactory viewPool = new ViewPoolImpl();

    public VideoItemAdapter(Context context,
                            UserSession cardContext,
                            ReelListener listener, VideoGridHost imageLoader,
                            VideoPlaybackController cellBinder, AnalyticsModule viewTracker) {
        this.context = context;
        this.cardContext = cardContext;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.cellBinder = cellBinder;
        this.viewTracker = viewTracker;
    }


    @Override
    public final View bindView(int position, View convertView,
                   ViewGroup parent, Object rowItem, Object rowState) {
        // A new view has its holder made once and stored on the tag, so a recycled view is bound
        // without new lookups.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.video_item_view_with_icon_in_middle, parent, false);
            view.setTag(VideoItemViews.createHolder(view, false));
        }

        SpotlightData rowData = (SpotlightData) rowItem;
        CollectionState state = (CollectionState) rowState;

        Object content = rowData.getItem().content;

        // Only ReelChannel content is bound here.
        if (content instanceof ReelChannel) {
            ReelChannel channel = (ReelChannel) content;
            VideoItemViewHolder viewHolder = (VideoItemViewHolder) view.getTag();
            // The row's position and section id go to the cell binder. The flag before the playing
            // flag is true for every row except the first, and the playing flag comes from asking
            // the playback controller about this channel's media.
            ReelCellBinder.bind(
                    cardContext,
                    viewHolder,
                    channel,
                    true,
                    false,
                    listener,
                    imageLoader,
                    state.position,
                    0,
                    rowData.section.id,
                    !state.isFirstRow,
                    cellBinder.isPlayingItem(
                            channel.media),
                    viewPool,
                    viewTracker);
            // The playback controller then updates this holder's surface for the same media it was
            // asked about above.
            cellBinder.updateSurface(channel.media, viewHolder);
        }

        return view;
    }

    @Override
    public final void selectViewType(RowViewHolder holder, Object rowItem, Object rowState) {
        SpotlightData rowData = (SpotlightData) rowItem;
        CollectionState state = (CollectionState) rowState;
        // Every row uses type 0, which matches a view type count of 1.
        holder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean isEnabled(int viewType, Object rowItem, Object rowState) {
        return true;
    }
}
