/*
 * Binds one reel tray avatar to a HighlightWrapper. It rebuilds the holder's StoryRingState from
 * the item, sets the cover, and chooses between the pulsing live picture and the still avatar. It
 * then colours and marks the story ring and shows or hides the live, failure, suggested-highlight
 * and branding badges. Each optional view comes from a stub that is inflated the first time it is
 * needed and only hidden afterwards. A recycled holder therefore keeps its inflated views, and
 * each branch has to hide what an earlier bind showed.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// Binds a reel tray unit's avatar to its reel: cover, story ring, live and failure badges, and the "add" mark of a suggested highlight.
public final class StoryBadgeBinder {
    public static void bind(UserSession userSession, ReelRowHolder holder, HighlightWrapper item, int position, boolean showTitle, boolean promoted, HighlightWrapper previousItem, AnalyticsModule analyticsModule) {
        ReelAvatarHolder avatar = holder.avatarHolder;
        ReelModel reel = item.reel;
        avatar.viewState = new StoryRingState(item);
        avatar.avatarImageView.setUrl(reel.getCoverUrl());
        // For a live reel the pulsing picture and emitter are shown and started, and the still
        // avatar goes INVISIBLE rather than GONE, so it keeps its layout space.
        if (avatar.viewState.pulsing) {
            if (avatar.pulsingImageView == null) {
                avatar.pulsingImageView = (com.dalnera.ui.widget.imageview.PulsingMultiImageView) avatar.pulsingImageStub.inflate();
                avatar.pulseEmitter = (com.dalnera.ui.widget.emitter.PulseEmitter) avatar.pulseEmitterStub.inflate();
            }
            avatar.pulsingImageView.setVisibility(View.VISIBLE);
            avatar.pulsingImageView.setAnimatingImageUrl(reel.getCoverUrl());
            avatar.pulseEmitter.setVisibility(View.VISIBLE);
            avatar.pulseEmitter.startPulsing();
            avatar.avatarImageView.setVisibility(View.INVISIBLE);
        } else {
            // The pulsing views exist only if some earlier bind inflated them, so they are stopped
            // and hidden only when present.
            if (avatar.pulsingImageView != null) {
                avatar.pulsingImageView.stopPulse();
                avatar.pulsingImageView.setVisibility(View.GONE);
                avatar.pulseEmitter.stopPulsing();
                avatar.pulseEmitter.setVisibility(View.GONE);
            }
            avatar.avatarImageView.setVisibility(View.VISIBLE);
        }
        avatar.spinner.setGradientColors(avatar.viewState.closeFriends ? R.style.CloseFriendsGradientPatternStyle : R.style.GradientPatternStyle);
        // Keeps the ring seen across a rebind of the same reel: if previousItem has the same
        // reelId and its reel was seen, markSeen runs even when the new state says unseen. A null
        // previousItem or a different reelId leaves the new state alone to decide.
        boolean wasSeen = previousItem != null && previousItem.reelId.equals(item.reelId) && previousItem.reel.isSeen();
        if (avatar.viewState.seen || wasSeen) {
            avatar.spinner.markSeen();
        } else {
            avatar.spinner.markUnseen();
        }
        if (reel.isLive()) {
            if (avatar.liveBadgeView == null) {
                avatar.liveBadgeView = avatar.liveBadgeStub.inflate();
            }
            avatar.liveBadgeView.setVisibility(View.VISIBLE);
        } else if (avatar.liveBadgeView != null) {
            avatar.liveBadgeView.setVisibility(View.GONE);
        }
        // The failure overlay shows when either the wrapper or its media reports failure, and is
        // hidden otherwise if it was ever inflated.
        if (item.isFailed() || item.media.hasFailed()) {
            if (avatar.contentView == null) {
                avatar.contentView = avatar.failedStub.inflate();
            }
            avatar.contentView.setVisibility(View.VISIBLE);
        } else if (avatar.contentView != null) {
            avatar.contentView.setVisibility(View.GONE);
        }
        if (reel.isSuggested()) {
            holder.suggestedHighlightIcon.inflate().setVisibility(View.VISIBLE);
        } else if (holder.suggestedHighlightIcon.isInflated()) {
            holder.suggestedHighlightIcon.getView().setVisibility(View.GONE);
        }
        if (promoted) {
            ReelRowHolder.inflateBrandingBadge(holder);
            holder.brandingBadge.setVisibility(View.VISIBLE);
        } else if (holder.brandingBadge != null) {
            holder.brandingBadge.setVisibility(View.GONE);
        }
    }
}
