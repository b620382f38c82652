package app.ui;

import android.support.v7.widget.RecyclerView;

/** The channel browser's item pager scrolling: in-view items are recorded once it rests, and the next page is asked for near the end. */
public final class PagerScrollListener extends ItemScrollListener {
    private final ChannelBrowserController controller;
    private String requestedMaxId;

    public PagerScrollListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.controller.debouncer.call();
        ChannelModel channel = this.controller.channelState.currentChannel;
        int last = this.controller.itemLayoutManager.findLastVisiblePosition();
        if (channel.hasMore() && last >= this.controller.itemAdapter.getItemCount() - 3 && !channel.nextMaxId.equals(this.requestedMaxId)) {
            this.requestedMaxId = channel.nextMaxId;
            ChannelBrowserController.loadChannelData(this.controller, channel);
        }
    }
}
