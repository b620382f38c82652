/*
 * Provides two helpers for profile avatar badges. One resizes a view to a square. The other shows
 * at most one of the play and live badges, chosen from the avatar's reel state.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ProfileBadgeUtil {
    /**
     * Changes the view's existing layout params, so the view must already have them. Setting them
     * back makes the view lay out again with equal width and height.
     */
    public static void setSquareSize(final View view, final int size) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        view.setLayoutParams(layoutParams);
    }

    public static void updateBadge(final ProfileHeaderImageHolder profileHeaderImageHolder) {
        // Both badges are hidden first, so a state that shows no badge, or a different one, never
        // keeps the badge from an earlier call.
        profileHeaderImageHolder.playBadgeView.setVisibility(View.GONE);
        profileHeaderImageHolder.liveBadgeView.setVisibility(View.GONE);
        if (profileHeaderImageHolder.state.shouldShowBadge()) {
            // A replay shows the play badge, with an inactive or normal background chosen from the
            // state. Any other badge-worthy state shows the live badge.
            if (profileHeaderImageHolder.state.isReplay()) {
                profileHeaderImageHolder.playBadgeView.setVisibility(View.VISIBLE);
                int backgroundResource;
                if (profileHeaderImageHolder.state.isInactive()) {
                    backgroundResource = R.drawable.reel_badge_label_inactive_background;
                }
                else {
                    backgroundResource = R.drawable.reel_badge_label_background;
                }
                profileHeaderImageHolder.badgeIcon.setBackgroundResource(backgroundResource);
            }
            else {
                profileHeaderImageHolder.liveBadgeView.setVisibility(View.VISIBLE);
            }
        }
    }
}
