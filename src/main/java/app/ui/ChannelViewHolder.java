/*
 * Binds one channel row in a channel browser and keeps its selected look in step with the shared
 * ChannelState. The constructor subscribes the holder to ChannelState and routes the row's clicks
 * to the holder. When the selected channel changes, only the rows holding the old or the new
 * channel refresh. A tap on an unselected channel makes it the selected one and logs an analytics
 * event with its adapter position; a tap on the selected channel scrolls the list to the start.
 * channelItem is assigned from outside and must be non-null before updateSelection or onChannelTap
 * runs.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ChannelViewHolder extends BaseViewHolder implements ClickListener, ChannelDataListener {
    public final TextView channelTitle;
    private final ChannelBrowserController channelActions;
    private final ChannelState selectionTracker;
    public ChannelItem channelItem;

    public ChannelViewHolder(View view, ChannelBrowserController channelActions, ChannelState selectionTracker) {
        super(view);
        Resources resources = view.getResources();
        this.channelActions = channelActions;
        resources.getDimensionPixelSize(R.dimen.channel_title_size_min);
        resources.getDimensionPixelSize(R.dimen.channel_title_size_max);

        this.channelTitle = (TextView) view.findViewById(R.id.channel_title);
        this.channelTitle.setTypeface(FontProvider.getTypeface());

        this.selectionTracker = selectionTracker;
        // The holder stays in the tracker's listener list; nothing here removes it.
        selectionTracker.listeners.add(this);

        // The builder is applied to the whole row, with this holder as its click listener.
        AvatarViewBuilder builder = new AvatarViewBuilder(view);
        builder.clickable = true;
        builder.highlight = true;
        builder.pressedScale = 0.95f;
        builder.clickListener = this;
        builder.build();
    }

    /**
     * Reads channelItem.channel without a null check, so it throws if called before channelItem is
     * assigned.
     */
    public static void updateSelection(ChannelViewHolder holder) {
        boolean isSelected = CommentPinHelper.areEqual(holder.selectionTracker.selectedChannel, holder.channelItem.channel);
        holder.itemView.setSelected(isSelected);
    }

    @Override
    public final void onTap(View view) {
    }

    @Override
    public final void onChannelChanged(ChannelState provider, ChannelModel oldChannel, ChannelModel newChannel) {
        // These are reference comparisons, so only the holders showing the previous or new channel
        // redraw; every other row keeps its state.
        if (this.channelItem != null && (this.channelItem.channel == newChannel || this.channelItem.channel == oldChannel)) {
            updateSelection(this);
        }
    }

    @Override
    public final boolean onChannelTap(View view) {
        ChannelBrowserController controller = this.channelActions;
        HighlightTray tappedChannel = this.channelItem.channel;
        HighlightTray selectedChannel = controller.channelState.selectedChannel;
        if (CommentPinHelper.areEqual(tappedChannel, selectedChannel)) {
            // Tapping the selected channel again scrolls the list back to the start
            controller.channelLayoutManager.scrollSpeed = 25.0F;
            controller.channelRecycler.smoothScrollToPosition(0);
        } else {
            // The selection is changed before logging, and the shared state then notifies every
            // registered holder through onChannelChanged.
            controller.channelState.setSelectedChannel(tappedChannel);
            IgtvViewerSession logger = controller.analyticsLogger;
            String channelId = tappedChannel.id;
            // The logged position is looked up for the tapped channel.
            int position = controller.channelAdapter.getPosition(tappedChannel);
            AnalyticsEventBuilder event = AnalyticsEventBuilder.create("igtv_channel_tap", logger.analyticsModule);
            event.channelId = channelId;
            event.position = position;
            AnalyticsLogger.log(event.build(), AnalyticsPriority.REGULAR);
        }
        return true;
    }
}
