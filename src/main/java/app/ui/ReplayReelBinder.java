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
    /**
     * Inflates without attaching and stores the holder as the view tag. A null renderer or config
     * keeps the image defaults.
     */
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
     * Uses a fresh item state, so no progress carries over from a previous bind.
     */
    public static void bindReplayReel(UserSession session, ReelReplayViewHolder holder, ReelGroup reelGroup, ReelItem item, int segmentCount, int segmentIndex, DirectConstants source, boolean showTitleOverlay) {
        bindReplayReelDetailed(session, holder, reelGroup, item, new ReelItemState(), segmentCount, segmentIndex, source, true, showTitleOverlay);
    }

    /**
     * The boolean flag parameter is ignored.
     */
    public static void bindReplayReelDetailed(UserSession session, ReelReplayViewHolder holder, ReelGroup reelGroup, ReelItem item, ReelItemState state, int segmentCount, int segmentIndex, DirectConstants source, boolean unusedFlag, boolean showTitleOverlay) {
        holder.showTitleOverlay = showTitleOverlay;
        // Detach from the old state before the fields are overwritten, or the old state would keep
        // driving this holder.
        if (!(holder.itemState == null || holder.itemState == state)) {
            holder.itemState.detachHolder(holder);
        }
        boolean sameItem = item.equals(holder.item);
        LiveStreamDownloader.setupDownloadButton(holder.irDownloadLiveButton, item);
        // Every optional control is hidden first. The branches below show only what applies, so
        // nothing leaks over from a previous item.
        holder.imageView.setVisibility(8);
        holder.progressBar.setVisibility(8);
        holder.postingText.setVisibility(8);
        holder.timestampText.setVisibility(8);
        holder.actionRow.setVisibility(8);
        holder.nextButton.setVisibility(8);
        holder.previousButton.setVisibility(8);
        holder.headerView.setVisibility(0);
        holder.rowHolder.footer.setVisibility(0);
        holder.group = reelGroup;
        holder.usernameText.setText(item.user.getUsername());
        holder.profileImage.setUrl(item.user.getProfilePicUrl());
        holder.item = item;
        holder.itemState = state;
        boolean isOwner = session.getUser().equals(item.user);
        // For an ended item, the item and state are cleared, so later bottom-padding logic and the
        // click handlers see no item, and no state is attached.
        if (item.isEnded()) {
            holder.item = null;
            holder.itemState = null;
            holder.progressBar.setProgress(0.0f);
            holder.imageView.D();
            holder.imageView.setVisibility(0);
        } else {
            if (isOwner) {
                BroadcastStatus broadcastStatus = item.broadcast.status;
                if (broadcastStatus.isPosting()) {
                    holder.postingText.setVisibility(0);
                    holder.postingText.setText(R.string.iglive_replay_posting);
                } else if (broadcastStatus.isFailed() || broadcastStatus.isUploadError()) {
                    holder.postingText.setText("");
                    holder.postingText.setVisibility(0);
                }
            }
            state.attachHolder(holder);
            holder.imageView.setVisibility(8);
            String duration = DurationFormatter.format(holder.timestampText.getContext(), item.getDuration());
            StringBuilder sb = new StringBuilder();
            sb.append(holder.titleLabel);
            sb.append(" • ");
            sb.append(duration);
            holder.timestampText.setText(sb.toString());
            holder.timestampText.setVisibility(0);
            holder.progressBar.setProgress(0.0f);
            holder.progressBar.setSegments(segmentCount);
            holder.progressBar.setCurrentSegment(segmentIndex, false, false);
            holder.progressBar.setVisibility(0);
            // A single segment hides both arrows. At the edges, the arrow is dimmed to 0.5 and
            // loses its click listener. For example, with segmentCount 3 and index 2, next is
            // dimmed and inactive.
            holder.nextButton.setVisibility(segmentCount == 1 ? 8 : 0);
            holder.previousButton.setVisibility(segmentCount == 1 ? 8 : 0);
            holder.nextButton.setAlpha(segmentIndex == segmentCount + -1 ? 0.5f : 1.0f);
            holder.previousButton.setAlpha(segmentIndex == 0 ? 0.5f : 1.0f);
            holder.nextButton.setOnClickListener(segmentIndex == segmentCount + -1 ? null : new ReplayNextClickListener(holder));
            holder.previousButton.setOnClickListener(segmentIndex == 0 ? null : new ReplayPreviousClickListener(holder));
            holder.profileImage.setOnClickListener(new ReplayProfileClickListener(holder, reelGroup, item));
            holder.retryButton.setOnClickListener(new ReplayRetryClickListener(holder, reelGroup, item));
        }
        User user = item.user;
        boolean showVerified = source.showsVerifiedBadge();
        VerifiedBadges.showVerifiedBadgeWithOffsets(holder.usernameText, user.isVerified() && showVerified, 0, holder.usernameText.getResources().getDimensionPixelSize(R.dimen.reel_username_right_offset), -1);
        String imageUrl = item.getImageUrl(holder.coverImage.getContext());
        if (TextUtils.isEmpty(imageUrl)) {
            holder.coverImage.F();
        } else {
            holder.coverImage.setUrl(imageUrl);
        }
        if (!sameItem || !holder.textureView.isAvailable()) {
            holder.coverImage.setVisibility(0);
        }
        boolean notDirect = source != DirectConstants.DIRECT;
        if (notDirect) {
            ReelRowBinder.bindItem(session, holder.rowHolder, reelGroup, item, state, isOwner, holder.replayListener, source);
        } else {
            // Direct hides the footer row, so the content runs to the bottom edge.
            holder.contentContainer.setPadding(holder.contentContainer.getPaddingLeft(), holder.contentContainer.getPaddingTop(), holder.contentContainer.getPaddingRight(), 0);
            ((FrameLayout.LayoutParams) holder.captionContainer.getLayoutParams()).bottomMargin = 0;
            holder.rowHolder.footer.setVisibility(8);
        }
        holder.bannerHolder.setVisibility(CarrierInfoFactory.create(session).getConfig().getBoolean("ig_zero_rating_data_banner") ? 0 : 8);
        // The title overlay shows only when requested, when the group has more than one item, and
        // when the action bar is not hidden.
        if (!holder.showTitleOverlay || reelGroup.getItems().size() <= 1 || holder.getActionBar().isHidden) {
            holder.overlay.setVisibility(8);
        } else {
            View view = holder.overlay.getView();
            if (holder.overlayTitle == null) {
                holder.overlayTitle = (TextView) view.findViewById(R.id.reel_identifier_overlay_title);
            }
            holder.overlayTitle.setVisibility(0);
            holder.overlayTitle.setAlpha(1.0f);
            holder.overlayTitle.setText(R.string.live_title);
        }
        // A visible footer uses footerOffset. Otherwise the padding is twice the spacing if the
        // header has a background, and 0 if not. For example, spacing 8 gives 16.
        int bottomPadding = (holder.rowHolder.footerStub == null || holder.rowHolder.footerStub.view.getVisibility() != 0) ? holder.rowHolder.headerLayout.getBackground() != null ? holder.spacing * 2 : 0 : holder.footerOffset;
        View facepile = holder.rowHolder.viewersFacepile;
        // The visible viewers facepile adds its full height to the bottom padding.
        ReelReplayViewHolder.setReplayBottomPadding(holder, (holder.item == null || !ReelRowBinder.isLiveEligible(holder.group, holder.item) || facepile.getVisibility() != 0) ? bottomPadding : bottomPadding + facepile.getHeight() + facepile.getPaddingBottom() + facepile.getPaddingTop());
        ReplayReelListener listener = holder.replayListener;
        ReplayGestureListener gestureListener = new ReplayGestureListener(holder.touchTarget.getContext(), listener);
        GestureDetector gestureDetector = new GestureDetector(holder.touchTarget.getContext(), gestureListener);
        // Long-press is disabled so that holding does not trigger a long-press gesture.
        gestureDetector.setIsLongpressEnabled(false);
        holder.touchTarget.setOnTouchListener(new ReplayTouchListener(gestureDetector, gestureListener, listener));
    }
}
