package app.ui;

import android.view.ViewGroup;

// The featured cell of an explore spotlight row that shows a channel: its video item with the channel's title;
// a tap goes to the grid's cell listener.
public final class ChannelCellBinder implements CellBinder {
    public final SpotlightGridAdapter adapter;

    public ChannelCellBinder(SpotlightGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public ViewGroup createView(ViewGroup parent) {
        return (ViewGroup) VideoItemViews.inflateVideoItem(parent.getContext(), parent);
    }

    @Override
    public void bindItem(ViewGroup view, SpotlightRow row, int position, int column) {
        SpotlightItem item = (SpotlightItem) Preconditions.checkNotNull(row.getItem());
        ReelChannel channel = (ReelChannel) item.header;
        VideoItemViewHolder holder = (VideoItemViewHolder) view.getTag();
        SpotlightGridAdapter adapter = this.adapter;
        ReelCellBinder.bindCell(adapter.cardContext, holder, channel, UserSettings.forSession(adapter.cardContext).enabled, false, adapter.listener,
                adapter.imageLoader, position, column, 1.0f, false, adapter.playbackController.isPlayingItem(channel.media), adapter.viewPool,
                adapter.viewTracker);
        holder.videoLayout.setOnClickListener(new SpotlightClickListener(adapter.cardContext, adapter.cellBinder, item, position, column));
        adapter.playbackController.updateSurface(channel.media, holder);
    }
}
