/*
 * Binds spotlight grid cells that show a playable video. createView inflates a video item view,
 * and bindItem takes the row's SpotlightItem, the holder stored as the view's tag, the media and
 * the row data, then hands them to bindVideoView. That method reads shared services from the
 * SpotlightGridAdapter state, builds a VideoItemViewModel whose header, subheader, username and
 * icon come from the row's discovery info when there is any, binds the view, and sets click and
 * touch listeners. Updating the playback surface is the final step of each bind.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class DiscoveryItemBinder implements CellBinder {
    /** State shared between card cell binders. */
    public final SpotlightGridAdapter sharedBinderState;

    public DiscoveryItemBinder(SpotlightGridAdapter sharedBinderState) {
        this.sharedBinderState = sharedBinderState;
    }

    @Override
    public void bindItem(ViewGroup view, SpotlightRow row, int position, int column) {
        SpotlightItem item = (SpotlightItem) Preconditions.checkNotNull(row.getItem());
        // The view's tag must already hold a VideoItemViewHolder, or the cast throws.
        VideoItemViewHolder holder = (VideoItemViewHolder) view.getTag();
        Media media = SpotlightMediaUtils.toFeedItem(item);
        // The cast requires the row to be a SpotlightRowWithData.
        SpotlightItemData data = ((SpotlightRowWithData) row).data;
        bindVideoView(holder, item, media, position, column, data, sharedBinderState);
    }

    @Override
    public ViewGroup createView(ViewGroup parent) {
        return (ViewGroup) VideoItemViews.inflateVideoItem(parent.getContext(), parent);
    }

    private static void bindVideoView(VideoItemViewHolder holder,
            SpotlightItem item, Media media, int position, int column,
            SpotlightItemData data, SpotlightGridAdapter sharedBinderState) {

        UserSession userSession = sharedBinderState.cardContext;
        boolean autoplay = UserSettings.forSession(userSession).enabled;
        // True when the playback controller reports that this media is the item now playing.
        boolean playbackResourceAcquisitionEnabled =
                sharedBinderState.playbackController.isPlayingItem(media);
        boolean hideOverlay = SpotlightBadgeUtils.shouldHideLabel(item, data);
        FeedItemHolderFactory viewPool = sharedBinderState.viewPool;
        CellImageLoader videoBinder = sharedBinderState.videoBinder;
        CellLayoutFactory cellBinder = sharedBinderState.cellBinder;
        VideoGridHost imageLoader = sharedBinderState.imageLoader;
        AnalyticsModule viewTracker = sharedBinderState.viewTracker;

        Media feedItem = Preconditions.checkNotNull(SpotlightMediaUtils.toFeedItem(item));
        // The cell counts as ready when the media is cached or its image state is ready; that one
        // flag drives both the button and the video binding.
        boolean isReady = CacheManager.getInstance().isCached(feedItem) || videoBinder.getImageState(feedItem).ready;

        // These checks require playable video media of kind MEDIA.
        Preconditions.checkState(feedItem.isVideoPlayable());
        Preconditions.checkState(item.spotlightKind == SpotlightKind.MEDIA);

        Context context = holder.videoLayout.getContext();
        VideoItemOptionsBuilder builder = new VideoItemOptionsBuilder();
        builder.hideOverlay = hideOverlay;

        // Discovery info turns the caption off and fills the header fields; without it the caption
        // follows hideOverlay.
        if (data.discoveryInfo != null) {
            builder.showCaption = false;
            Resources resources = context.getResources();
            DiscoveryItemInfo discoveryInfo = data.discoveryInfo;
            // A null users list counts as zero users.
            int numUsers = discoveryInfo.users != null ? discoveryInfo.users.size() : 0;
            int icon = 0;
            int iconColor = 0;
            String headerText = "";
            String subheader = "";
            String username = "";

            // LIKE gets a heart icon in the like color, FOLLOW gets only header text, and any
            // other kind keeps an empty header and icon 0.
            if (discoveryInfo.kind == DiscoveryItemKind.LIKE) {
                headerText = resources.getQuantityString(R.plurals.discovery_item_liked_by,
                        numUsers);
                icon = R.drawable.instagram_heart_filled_24;
                iconColor = ThemeUtil.getColorFromAttr(context, R.attr.feedLikeActiveColor);
            } else if (discoveryInfo.kind == DiscoveryItemKind.FOLLOW) {
                headerText = resources.getQuantityString(R.plurals.discovery_item_follow, numUsers);
            }
            // With no users, subheader and username stay empty; with one, they come from that
            // user.
            if (numUsers == 0) {
                subheader = "";
                username = "";
            } else if (numUsers == 1) {
                subheader = discoveryInfo.users.get(0).getDisplayName();
                username = discoveryInfo.users.get(0).getUsername();
            } else {
                // First user's name plus the count of the other users
                subheader = resources.getQuantityString(
                        R.plurals.discovery_item_multiple_users_format,
                        numUsers - 1,
                        discoveryInfo.users.get(0).getDisplayName(),
                        numUsers - 1);
                username = discoveryInfo.users.get(0).getUsername();
            }
            builder.headerText = headerText;
            builder.subheaderText = subheader;
            builder.username = username;

            builder.iconRes = icon;
            builder.iconColor = iconColor;
        } else {
            // Without discovery info, the caption shows only when the overlay label is hidden.
            builder.showCaption = hideOverlay;
        }
        VideoItemViewModel videoItemViewModel = new VideoItemViewModel(builder);
        MediaGridButtons.setupButton(holder.button, null, null, isReady);

        VideoItemViews.bindVideoItem(
                userSession,
                feedItem,
                videoItemViewModel,
                autoplay,
                holder,
                position,
                column,
                1.0f,
                false,
                playbackResourceAcquisitionEnabled,
                viewPool,
                imageLoader,
                viewTracker,
                isReady);

        // The listeners are set on every bind, which replaces the previous ones on the same view.
        holder.videoLayout.setOnClickListener(
                new SpotlightClickListener(userSession, cellBinder, item, position, column));
        holder.videoLayout.setOnTouchListener(
                new SpotlightTouchListener(cellBinder, feedItem, position, column));

        // The surface update comes after the view is fully bound.
        sharedBinderState.playbackController.updateSurface(media, holder);
    }
}
