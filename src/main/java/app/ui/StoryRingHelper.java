/*
 * Static helpers that a tray binder calls on a ReelAvatarHolder. They read the reel through the
 * HighlightWrapper and touch an optional view only when it already exists or after they inflate it
 * from its stub.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The parts of a tray avatar's story ring: its overlays hidden, the ring's seen and posting state, the live badge and the avatar picture.
public final class StoryRingHelper {
    private StoryRingHelper() {
    }

    /**
     * Resets a recycled avatar: each optional overlay is hidden only if it was inflated, and the
     * ring spinner is made visible.
     */
    public static void hideViews(ReelAvatarHolder holder) {
        if (holder.contentView != null) {
            holder.contentView.setVisibility(View.GONE);
        }
        if (holder.liveBadgeView != null) {
            holder.liveBadgeView.setVisibility(View.GONE);
        }
        if (holder.badgeLabel != null) {
            holder.badgeLabel.setVisibility(View.GONE);
        }
        holder.spinner.setVisibility(View.VISIBLE);
    }

    public static void bindRingProgress(ReelAvatarHolder holder, HighlightWrapper item, HighlightWrapper previousItem, boolean animate) {
        holder.spinner.setGradientColors(item.reel.isCloseFriends() ? R.style.CloseFriendsGradientPatternStyle : R.style.GradientPatternStyle);
        // Same rule as in the badge binder: a previous item for the same reel id whose reel was
        // seen keeps the ring seen.
        boolean wasSeen = previousItem != null && previousItem.reelId.equals(item.reelId) && previousItem.reel.isSeen();
        if (item.reel.isSeen() || wasSeen) {
            holder.spinner.markSeen();
        } else {
            holder.spinner.markUnseen();
        }
        // Spinning starts only for a posting item; nothing here stops a spinner started by an
        // earlier bind.
        if (item.isPosting()) {
            holder.spinner.startSpinning();
        }
    }

    public static void bindBadgeLabel(ReelAvatarHolder holder, HighlightWrapper item) {
        // Only ever shows the live badge and never hides it, so a holder rebound to a non-live
        // reel keeps the badge unless hideViews ran first.
        if (item.reel.isLive()) {
            if (holder.liveBadgeView == null) {
                holder.liveBadgeView = holder.liveBadgeStub.inflate();
            }
            holder.liveBadgeView.setVisibility(View.VISIBLE);
        }
    }

    public static void bindCarouselItem(ReelAvatarHolder holder, HighlightWrapper item, int position, AnalyticsModule analyticsModule) {
        holder.avatarImageView.moduleName = analyticsModule.getModuleName();
        holder.avatarImageView.setUrl(item.reel.getCoverUrl());
        holder.avatarImageView.setVisibility(View.VISIBLE);
    }
}
