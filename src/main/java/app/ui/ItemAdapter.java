/*
 * Shows channel media items in a list that has stable ids, and adds one trailing loading row while
 * the tray model reports more content. setData rebuilds the item list from a ChannelModel,
 * skipping items equal to ones already added, and then refreshes the whole list. getItemCount,
 * getItemViewType and getItemId all use hasLoadingFooter, so they agree that the footer is the
 * last position. onBindViewHolder fills each item row in one of three ways, chosen by the
 * BrowseSurface given at construction, and the footer row gets no binding.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.base.AspectRatioFrameLayout;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ItemAdapter extends RecyclerAdapter {
    private static final int ITEM_VIEW_TYPE_ITEM = 0;
    private static final int ITEM_VIEW_TYPE_LOADING_INDICATOR = 1;

	/**
	 * Holds the ChannelMediaItem objects that setData has already added, so an item equal to an
	 * earlier one is skipped. It is cleared together with items on every setData call.
	 */
	private final Set seenKeys;
    private final UserSession session;
    private final BrowseSurface surface;
    private ItemDelegate listener;
    private final InteractionCallbacks interactionHandler;
    private final ImpressionTracker impressionTracker;
    /**
     * Holds ChannelMediaItem entries in insertion order, and adapter positions index into it
     * directly. The footer, when present, sits one position past its end.
     */
    public final List items;
    /**
     * Holds the model from the last setData call. It is null before the first call, and then no
     * footer is shown.
     */
    public ChannelModel trayData;

	public ItemAdapter(UserSession session, ImpressionTracker tracker, InteractionCallbacks dataSource, ItemDelegate profileNavigator, BrowseSurface mode) {
        this.seenKeys = new HashSet();
        this.items = new ArrayList();
        this.session = session;
        this.listener = profileNavigator;
        this.impressionTracker = tracker;
        this.interactionHandler = dataSource;
        this.surface = mode;
        // Stable ids come from getItemId: each row uses its item's id, and the footer uses 0.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        int size = this.items.size();
        // For example, 5 items with hasMore() true give a count of 6, and the footer is at
        // position 5.
        return hasLoadingFooter() ? size + 1 : size;
    }

    private boolean hasLoadingFooter() {
    	ChannelModel data = this.trayData;
        return data != null && data.hasMore();
    }

    @Override
    public final void onBindViewHolder(ItemPosition holder, int position) {
        // Footer positions fall through without any binding, because the spinner view holds no
        // item data.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_ITEM) {
            IgtvItemViewHolder metadata = (IgtvItemViewHolder) holder;
            ChannelMediaItem item = (ChannelMediaItem) this.items.get(position);
            if (BrowseSurface.TV_BROWSE.equals(this.surface)) {
                boolean same = ChannelComparator.isSame(item.getChannelId(), this.session.getUserId());
                InteractionCallbacks dataSource = this.interactionHandler;
                ChannelMediaItem data = metadata.item;
                // If the recycled holder last showed a pending item, it is detached from that
                // item's controller before the holder is assigned the new item.
                if (data != null && data.isPending()) {
                    data.getController().unbind(metadata);
                }
                metadata.item = item;
                metadata.bindTint(metadata);
                metadata.bindUploadState(metadata, same);
                IgtvItemViewHolder.bindItem(metadata, item);
                metadata.titleView.setText(item.getTitle());
                // The subtitle row is shown only when the item reports a subtitle and the media
                // item's subtitle is non-null. INVISIBLE keeps its space in the layout, so rows
                // stay the same height.
                if (!item.hasSubtitle() || item.getMediaItem().getSubtitle() == null) {
                    metadata.exploreContextView.setVisibility(View.INVISIBLE);
                } else {
                    metadata.exploreContextView.setText(item.getMediaItem().getSubtitle());
                    metadata.exploreContextView.setVisibility(View.VISIBLE);
                }
                // This pairs with the unbind above: a pending item's controller is attached to the
                // holder that now shows it.
                if (metadata.item.isPending()) {
                    metadata.item.getController().bind(metadata);
                }
                IgtvItemViewHolder.bindSelection(metadata, dataSource);
            } else if (BrowseSurface.FEED_TRAY.equals(this.surface)) {
                ChannelComparator.isSame(item.getChannelId(), this.session.getUserId());
                metadata.item = item;
                metadata.userNameView.setText(item.getDisplayName());
                ViewUtils.setVisibility(metadata.userNameView, View.VISIBLE);
                ViewUtils.setVisibility(metadata.ownerInfoView, View.VISIBLE);
                metadata.avatarView.setVisibility(View.GONE);
                metadata.titleView.setText(item.getTitle());
                metadata.resetOverlays(metadata);
                metadata.progressBar.setVisibility(View.INVISIBLE);
                metadata.showDuration(metadata);
                metadata.bindTint(metadata);
                IgtvItemViewHolder.bindItem(metadata, item);
            } else {
                InteractionCallbacks dataSource = this.interactionHandler;
                metadata.item = item;
                metadata.ownerInfoView.setVisibility(View.GONE);
                metadata.fullyViewedIcon.setVisibility(View.GONE);
                metadata.titleView.setText(item.getTitle());
                metadata.bindTint(metadata);
                IgtvItemViewHolder.bindSelection(metadata, dataSource);
            }
            // This runs for all three surfaces, but only for items that are not pending.
            if (this.listener != null && !item.isPending()) {
                this.listener.onItemBound(holder.itemView, item, position);
            }
        }
    }

    @Override
    public final ItemPosition onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    	
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM_VIEW_TYPE_ITEM: {
                return new IgtvItemViewHolder((AspectRatioFrameLayout) from.inflate(R.layout.tv_guide_channel_item, viewGroup, false), this.interactionHandler, this.impressionTracker, this.surface);
            }
            case ITEM_VIEW_TYPE_LOADING_INDICATOR: {
                View inflate = from.inflate(R.layout.tv_guide_tail_loading_indicator, viewGroup, false);
                View findViewById = inflate.findViewById(R.id.item_container);
                // The footer background is a spinner drawable started at full progress and set on
                // the item_container view.
                BaseIndicatorDrawable spinnerDrawable = LoadingSpinnerDrawable.createDefault(inflate.getContext());
                spinnerDrawable.setRunning(true);
                spinnerDrawable.setProgress(1.0F);
                findViewById.setBackgroundDrawable(spinnerDrawable);
                return new LoadingViewHolder(inflate);
            }
            default: {
                // Any view type other than the two constants is rejected.
                throw new IllegalArgumentException("unsupported item type");
            }
        }
    }

    public final ChannelMediaItem getItemAt(int position) {
        // Positions past the end of items return null instead of throwing. For example, with 3
        // items, position 3 (the footer) gives null.
        if (position > this.items.size() - 1) {
            return null;
        }
        return (ChannelMediaItem) this.items.get(position);
    }

    /**
     * trayData must be non-null, because its item lists are read directly. For TV_BROWSE, the
     * tray's own items are added first and then its feed items. Other surfaces use only feed
     * items. When two items are equal, the first one added is kept.
     */
    public final void setData(ChannelModel trayData) {
        this.items.clear();
        this.seenKeys.clear();
        this.trayData = trayData;
        if (BrowseSurface.TV_BROWSE.equals(this.surface)) {
            for (MediaItem mediaItem : (List<MediaItem>) trayData.items) {
                ChannelMediaItem channelItemModelFromMediaItem = ChannelMediaItem.create(this.session, trayData, mediaItem);
                if (!this.seenKeys.contains(channelItemModelFromMediaItem)) {
                    this.seenKeys.add(channelItemModelFromMediaItem);
                    this.items.add(channelItemModelFromMediaItem);
                }
            }
        }
        for (Media feedItem : trayData.getFeedItems()) {
            ChannelMediaItem channelItemModelFromFeedItem = ChannelMediaItem.create(this.session, trayData, feedItem);
            if (!this.seenKeys.contains(channelItemModelFromFeedItem)) {
                this.seenKeys.add(channelItemModelFromFeedItem);
                this.items.add(channelItemModelFromFeedItem);
            }
        }
        // The whole list is refreshed because the previous contents were cleared and replaced.
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // Only the footer position, which exists when hasLoadingFooter() is true, falls to the
        // fixed id 0.
        if (!hasLoadingFooter() || position != getItemCount() - 1) {
            return ((ChannelMediaItem) this.items.get(position)).id;
        }
        return 0;
    }

    // While more items can be loaded, the last position holds the loading indicator.
    @Override
    public final int getItemViewType(int position) {
        if (!hasLoadingFooter() || position != getItemCount() - 1) {
            return ITEM_VIEW_TYPE_ITEM;
        }
        return ITEM_VIEW_TYPE_LOADING_INDICATOR;
    }
}
