/*
 * Inflates and binds a reel page for one ReelItem with a duration subtitle, segmented progress and
 * next and previous buttons. createReplayView tags the inflated root with a new
 * ReelReplayViewHolder, and bindReplayReel calls bindReplayReelDetailed with a fresh
 * ReelItemState. The detailed bind first hides the optional views and records the item and state.
 * It then fills either the ended layout or the active one. Last, it sets the badge, cover, toolbar
 * row or Direct layout, banner, title overlay, bottom padding and a new touch listener, in that
 * order.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui2.LiveStreamDownloader;

import info.greensoft.igplus.R;

public final class ReplayReelBinder {
    public static View createReplayView(Context context, ViewGroup viewGroup, ReplayReelListener listener, FeedItemHolderFactory imageRenderer, ImageStyle imageConfig) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_iglive_replay_reel_item, viewGroup, false);
        ReelReplayViewHolder holder = new ReelReplayViewHolder(root, listener);
        if (imageRenderer != null) {
            holder.imageView.setImageRenderer(imageRenderer);
        }
        if (imageConfig != null) {
            holder.imageView.setProgressiveImageConfig(imageConfig);
        }
        root.setTag(holder);
        return root;
    }

    /**
     * A new ReelItemState per call means any state from a previous bind always differs and is
     * detached.
     */
    public static void bindReplayReel(UserSession session, ReelReplayViewHolder holder, ReelGroup reelGroup, ReelItem item, int segmentCount, int segmentIndex, DirectConstants source, boolean showTitleOverlay) {
        bindReplayReelDetailed(session, holder, reelGroup, item, new ReelItemState(), segmentCount, segmentIndex, source, true, showTitleOverlay);
    }

    public static void bindReplayReelDetailed(UserSession session, ReelReplayViewHolder holder, ReelGroup reelGroup, ReelItem item, ReelItemState state, int segmentCount, int segmentIndex, DirectConstants source, boolean unusedFlag, boolean showTitleOverlay) {
        holder.showTitleOverlay = showTitleOverlay;
        if (!(holder.itemController == null || holder.itemController == state)) {
            holder.itemController.detachHolder(holder);
        }
        // Compared before holder.reelItem is overwritten below, so it tells whether this bind
        // repeats the previous item.
        boolean sameItem = item.equals(holder.reelItem);
        LiveStreamDownloader.setupDownloadButton(holder.irDownloadLiveButton, item);
        // Every optional view is hidden first, and only the branch below that applies shows its
        // own parts again.
        holder.imageView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.postingMessageText.setVisibility(View.GONE);
        holder.subtitleText.setVisibility(View.GONE);
        holder.avatarLikesContainer.setVisibility(View.GONE);
        holder.nextItemButton.setVisibility(View.GONE);
        holder.previousItemButton.setVisibility(View.GONE);
        holder.attributionContainer.setVisibility(View.VISIBLE);
        holder.toolbarHolder.rootView.setVisibility(View.VISIBLE);
        holder.reelGroup = reelGroup;
        holder.titleText.setText(item.user.getUsername());
        holder.profilePicture.setUrl(item.user.getProfilePicUrl());
        holder.reelItem = item;
        holder.itemController = state;
        boolean isOwner = session.getUser().equals(item.user);
        // An ended item clears reelItem and itemController again, so no state is attached, the
        // progress is zeroed and only the cleared image view shows. The padding step below then
        // skips the facepile because reelItem is null.
        if (item.isEnded()) {
            holder.reelItem = null;
            holder.itemController = null;
            holder.progressBar.setProgress(0.0f);
            holder.imageView.clearImage();
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            // Only the owner sees a posting message. A posting broadcast shows the posting text,
            // and a failed or upload-error one shows an empty message view that
            // ReplayRetryClickListener below makes clickable; any other status leaves it GONE.
            if (isOwner) {
                BroadcastStatus broadcastStatus = item.broadcast.status;
                if (broadcastStatus.isPosting()) {
                    holder.postingMessageText.setVisibility(View.VISIBLE);
                    holder.postingMessageText.setText(R.string.iglive_replay_posting);
                } else if (broadcastStatus.isFailed() || broadcastStatus.isUploadError()) {
                    holder.postingMessageText.setText("");
                    holder.postingMessageText.setVisibility(View.VISIBLE);
                }
            }
            state.attachHolder(holder);
            holder.imageView.setVisibility(View.GONE);
            String duration = DurationFormatter.format(holder.subtitleText.getContext(), item.getDuration());
            StringBuilder sb = new StringBuilder();
            // The subtitle reads as replaySubtitle, then " • ", then the duration text from
            // DurationFormatter.
            sb.append(holder.replaySubtitle);
            sb.append(" • ");
            sb.append(duration);
            holder.subtitleText.setText(sb.toString());
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(0.0f);
            holder.progressBar.setSegments(segmentCount);
            holder.progressBar.setCurrentSegment(segmentIndex, false, false);
            holder.progressBar.setVisibility(View.VISIBLE);
            // With segmentCount 1 both buttons are hidden. For example, with segmentCount 3 and
            // segmentIndex 2 both show, next is dimmed to 0.5 with no listener, and previous stays
            // at full alpha with its listener; segmentIndex 0 does the same to previous.
            holder.nextItemButton.setVisibility(segmentCount == 1 ? View.GONE : View.VISIBLE);
            holder.previousItemButton.setVisibility(segmentCount == 1 ? View.GONE : View.VISIBLE);
            holder.nextItemButton.setAlpha(segmentIndex == segmentCount + -1 ? 0.5f : 1.0f);
            holder.previousItemButton.setAlpha(segmentIndex == 0 ? 0.5f : 1.0f);
            holder.nextItemButton.setOnClickListener(segmentIndex == segmentCount + -1 ? null : new ReplayNextClickListener(holder));
            holder.previousItemButton.setOnClickListener(segmentIndex == 0 ? null : new ReplayPreviousClickListener(holder));
            holder.profilePicture.setOnClickListener(new ReplayProfileClickListener(holder, reelGroup, item));
            holder.postingMessageText.setOnClickListener(new ReplayRetryClickListener(holder, reelGroup, item));
        }
        User user = item.user;
        boolean showVerified = source.showsVerifiedBadge();
        // The badge shows only when the user is verified and the source allows badges, offset
        // right by the reel_username_right_offset dimension.
        VerifiedBadges.showVerifiedBadgeWithOffsets(holder.titleText, user.isVerified() && showVerified, 0, holder.titleText.getResources().getDimensionPixelSize(R.dimen.reel_username_right_offset), -1);
        String imageUrl = item.getImageUrl(holder.broadcastCover.getContext());
        if (TextUtils.isEmpty(imageUrl)) {
            holder.broadcastCover.clearImage();
        } else {
            holder.broadcastCover.setUrl(imageUrl);
        }
        // As on the live page, the cover is forced visible for a new item or while the texture
        // view has no surface.
        if (!sameItem || !holder.textureView.isAvailable()) {
            holder.broadcastCover.setVisibility(View.VISIBLE);
        }
        boolean notDirect = source != DirectConstants.DIRECT;
        if (notDirect) {
            // Outside Direct the toolbar row is bound, with the holder's itemRenderer cast to
            // ReplayReelListener.
            ReelRowBinder.bindItem(session, holder.toolbarHolder, reelGroup, item, state, isOwner, (ReplayReelListener) holder.itemRenderer, source);
        } else {
            // Direct hides the footer row, so the content runs to the bottom edge.
            holder.replayLayout.setPadding(holder.replayLayout.getPaddingLeft(), holder.replayLayout.getPaddingTop(), holder.replayLayout.getPaddingRight(), 0);
            ((FrameLayout.LayoutParams) holder.textContainer.getLayoutParams()).bottomMargin = 0;
            holder.toolbarHolder.rootView.setVisibility(View.GONE);
        }
        holder.zeroRatingBannerStub.setVisibility(CarrierInfoFactory.create(session).getConfig().getBoolean("ig_zero_rating_data_banner") ? View.VISIBLE : View.GONE);
        // The title overlay needs showTitleOverlay, more than one item in the group and an
        // attribution that is not hidden; the title view is found once and cached on the holder.
        if (!holder.showTitleOverlay || reelGroup.getItems().size() <= 1 || holder.getAttributionHolder().isHidden) {
            holder.identifierOverlayStub.setVisibility(View.GONE);
        } else {
            View view = holder.identifierOverlayStub.getView();
            if (holder.identifierTitle == null) {
                holder.identifierTitle = (TextView) view.findViewById(R.id.reel_identifier_overlay_title);
            }
            holder.identifierTitle.setVisibility(View.VISIBLE);
            holder.identifierTitle.setAlpha(1.0f);
            holder.identifierTitle.setText(R.string.live_title);
        }
        // Base padding is typeSelectorHeight when the toolbar's progress layout exists and is
        // VISIBLE (0). Otherwise it is composerMargin * 2 when the toolbar has a background, else
        // 0; for example, composerMargin 8 with a background gives 16.
        int bottomPadding = (holder.toolbarHolder.progressListener == null || holder.toolbarHolder.progressListener.layout.getVisibility() != 0) ? holder.toolbarHolder.toolbarView.getBackground() != null ? holder.composerMargin * 2 : 0 : holder.typeSelectorHeight;
        // The facepile is the toolbar's overlayView, counted only for a bound, live-eligible item
        // while the facepile is VISIBLE.
        View facepile = holder.toolbarHolder.overlayView;
        // The visible viewers facepile adds its full height to the bottom padding.
        ReelReplayViewHolder.setReplayBottomPadding(holder, (holder.reelItem == null || !ReelRowBinder.isLiveEligible(holder.reelGroup, holder.reelItem) || facepile.getVisibility() != 0) ? bottomPadding : bottomPadding + facepile.getHeight() + facepile.getPaddingBottom() + facepile.getPaddingTop());
        ReplayReelListener listener = (ReplayReelListener) holder.itemRenderer;
        ReplayGestureListener gestureListener = new ReplayGestureListener(holder.replayLayout.getContext(), listener);
        GestureDetector gestureDetector = new GestureDetector(holder.replayLayout.getContext(), gestureListener);
        // Long press is turned off on this detector, and a new touch listener replaces the
        // previous one on every bind.
        gestureDetector.setIsLongpressEnabled(false);
        holder.replayLayout.setOnTouchListener(new ReplayTouchListener(gestureDetector, gestureListener, listener));
    }
}
