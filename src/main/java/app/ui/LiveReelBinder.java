/*
 * Binds a live-video page and switches its overlay between states. createLiveReelView inflates the
 * page and tags its root with a new LiveReelHolder. bindLiveReel ties that holder to one ReelItem
 * and ReelItemState, then fills the header, cover and view count. showLive, showLoading and
 * bindCheckpoint each begin with applyOverlayBackground, which tints the overlay, sets its touch
 * handling and clears its ended panel, and then they choose which overlay parts show.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.HashSet;

public final class LiveReelBinder {
    public static void showLive(LiveReelHolder holder) {
        applyOverlayBackground(holder, R.color.transparent, false);
        LiveReelHolder.setLabelsVisibility(holder, true);
        LiveOverlayHolder overlay = holder.getOverlay();
        overlay.root.setVisibility(View.VISIBLE);
        overlay.titleText.setVisibility(View.GONE);
        overlay.goLiveButton.setVisibility(View.GONE);
        // The ended panel is shown only after applyOverlayBackground, because that call hides it
        // through resetOverlayState.
        overlay.endedPanel.show();
        overlay.endedPanel.setVisibility(View.VISIBLE);
        overlay.setEndedState(false);
        overlay.resetBanner();
        overlay.actionButton.setVisibility(View.GONE);
    }

    public static void bindLiveReel(UserSession session, LiveReelHolder holder, ReelGroup reelGroup, ReelItem item, ReelItemState state, DirectConstants source) {
        // A holder moved to a different ReelItemState is detached from the old one first.
        if (!(holder.reelState == null || holder.reelState == state)) {
            holder.reelState.detachHolder(holder);
        }
        // The same item keeps its overlay, cover visibility and count text. A new item hides the
        // overlay and, unless it has ended, has its cover and count reset below.
        boolean sameItem = item.equals(holder.viewerModel);
        if (!sameItem) {
            holder.hideOverlay();
        }
        holder.mediaState = reelGroup;
        holder.viewerModel = item;
        holder.reelState = state;
        holder.reelState.attachHolder(holder);
        boolean showVerified = source.showsVerifiedBadge();
        // An ended item binds only the header, with an empty viewer set and no listeners; labels,
        // count and cover stay untouched.
        if (item.isEnded()) {
            AttributionBinder.bind(holder.headerHolder, new HashSet(), holder.viewerModel.user, showVerified, false, null, null);
        } else {
            AttributionBinder.bind(holder.headerHolder, holder.viewerModel.broadcast.getViewers(), holder.viewerModel.user, showVerified, holder.viewerModel.broadcast.showViewers, new LiveViewerListener(holder), new LiveErrorListener(holder));
            // The view count views are looked up on each bind that reaches here and kept on the
            // holder, where setLabelsVisibility reads viewCountContainer.
            holder.viewCountText = (TextView) holder.labelRow.findViewById(R.id.iglive_view_count);
            holder.viewCountContainer = holder.labelRow.findViewById(R.id.iglive_view_count_container);
            holder.labelRow.setVisibility(View.VISIBLE);
            holder.viewCountContainer.setVisibility(View.VISIBLE);
            holder.reactionsLayout.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            String imageUrl = holder.viewerModel.getImageUrl(holder.coverImage.getContext());
            if (TextUtils.isEmpty(imageUrl)) {
                holder.coverImage.clearImage();
            } else {
                holder.coverImage.setUrl(imageUrl);
            }
            // The cover is forced visible for a new item or while the texture view has no surface,
            // so rebinding the same item with a ready surface does not cover the video.
            if (!sameItem || !holder.textureView.isAvailable()) {
                holder.coverImage.setVisibility(View.VISIBLE);
            }
            if (!sameItem) {
                if (holder.viewerModel.hasViewCount()) {
                    // The count never shows below 1: a viewerCount of 0 or less is formatted as 1,
                    // while an item without a view count shows the plain text 0.
                    holder.viewCountText.setText(NumberFormatter.format(Integer.valueOf(Math.max(1, holder.viewerModel.broadcast.viewerCount))));
                } else {
                    holder.viewCountText.setText(String.valueOf(0));
                }
            }
        }
        // The zero-rating banner follows a boolean read from the session's carrier config on every
        // bind.
        holder.zeroRatingBanner.setVisibility(CarrierInfoFactory.create(session).getConfig().getBoolean("ig_zero_rating_data_banner") ? View.VISIBLE : View.GONE);
        // A new LinkTouchHelper and GestureDetector are made on each bind and replace the page's
        // earlier touch listener.
        LinkTouchHelper linkTouchHelper = new LinkTouchHelper(holder.layoutView.getContext());
        GestureDetector gestureDetector = new GestureDetector(holder.layoutView.getContext(), new LiveGestureListener(holder, linkTouchHelper));
        holder.layoutView.setOnTouchListener(new LiveGestureTouchListener(gestureDetector));
    }

    public static View createLiveReelView(Context context, ViewGroup viewGroup, ReelEventListener renderer, FeedItemHolderFactory imageRenderer, ImageStyle imageConfig) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_iglive_reel_item, viewGroup, false);
        LiveReelHolder holder = new LiveReelHolder(root, renderer);
        if (imageRenderer != null) {
            holder.imageView.setImageRenderer(imageRenderer);
        }
        if (imageConfig != null) {
            holder.imageView.setProgressiveImageConfig(imageConfig);
        }
        root.setTag(holder);
        return root;
    }

    public static void bindCheckpoint(UserSession session, LiveReelHolder holder, boolean checkpointed, String reason) {
        LiveReelHolder.setLabelsVisibility(holder, false);
        applyOverlayBackground(holder, R.color.black_60_transparent, true);
        LiveOverlayHolder overlay = holder.getOverlay();
        Context context = holder.layoutView.getContext();
        // Only a checkpointed page whose reason equals "ssi_reason" gets the checkpoint texts and
        // action button. For example, checkpointed true with a null reason shows
        // go_live_suggestion and live_video_ended_gratitude, hides the action button and clears
        // its listener.
        boolean ssiCheckpoint = checkpointed && "ssi_reason".equals(reason);
        // The checkpoint body reads viewerModel.user, so bindLiveReel must have bound an item
        // first.
        String body = ssiCheckpoint ? context.getString(R.string.live_video_ssi_checkpointed_body, holder.viewerModel.user.getDisplayName()) : context.getString(R.string.go_live_suggestion);
        String title = ssiCheckpoint ? context.getString(R.string.live_video_ssi_checkpointed_title) : context.getString(R.string.live_video_ended_gratitude);
        overlay.root.setVisibility(View.VISIBLE);
        overlay.messageText.setText(body);
        overlay.messageText.setVisibility(View.VISIBLE);
        overlay.titleText.setText(title);
        overlay.titleText.setVisibility(View.VISIBLE);
        overlay.actionButton.setVisibility(ssiCheckpoint ? View.VISIBLE : View.GONE);
        overlay.actionButton.setOnClickListener(ssiCheckpoint ? new LiveCheckpointClickListener(holder, session) : null);
        // The button drawable is built once per overlay and reused by later calls.
        if (overlay.goLiveDrawable == null) {
            overlay.goLiveDrawable = new LiveButtonDrawable(context.getString(R.string.go_live_button), context.getResources().getDimension(R.dimen.font_medium), ColorResolver.resolveColor(context, R.color.black), ColorResolver.resolveColor(context, R.color.white));
            overlay.goLiveDrawable.setStyle(true, true);
        }
        // When the availability check fails, the go-live button is hidden and, outside a
        // checkpoint, so is the go-live suggestion text; the drawable built above is then not
        // attached.
        if (!IgtvAvailabilityUtils.isAvailable(holder.layoutView.getContext())) {
            overlay.goLiveButton.setVisibility(View.GONE);
            overlay.messageText.setVisibility(ssiCheckpoint ? View.VISIBLE : View.GONE);
        } else {
            overlay.goLiveButton.setBackgroundDrawable(overlay.goLiveDrawable);
            overlay.goLiveButton.setOnClickListener(new LiveGoLiveClickListener(holder));
            overlay.goLiveButton.setVisibility(View.VISIBLE);
        }
    }

    // The live video is loading: the overlay shows its progress over the cover, with no message.
    public static void showLoading(LiveReelHolder holder) {
        applyOverlayBackground(holder, R.color.transparent, false);
        LiveOverlayHolder overlay = holder.getOverlay();
        overlay.titleText.setVisibility(View.GONE);
        overlay.messageText.setVisibility(View.GONE);
        overlay.actionButton.setVisibility(View.GONE);
        overlay.goLiveButton.setVisibility(View.GONE);
        overlay.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Every overlay state starts here: a new LiveTouchListener with consumeTouches replaces the
     * previous one, and resetOverlayState then hides the ended panel and interrupted text.
     */
    public static void applyOverlayBackground(LiveReelHolder holder, int colorRes, boolean consumeTouches) {
        int color = ColorResolver.resolveColor(holder.textureView.getContext(), colorRes);
        LiveOverlayHolder overlay = holder.getOverlay();
        overlay.root.setVisibility(View.VISIBLE);
        overlay.root.setBackgroundColor(color);
        overlay.root.setOnTouchListener(new LiveTouchListener(overlay, consumeTouches, holder));
        LiveReelHolder.resetOverlayState(holder);
    }
}
