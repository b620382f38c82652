/*
 * Once the fragment's tab bar is laid out, shows a tooltip below it with the hashtag-following
 * message. Tapping does not dismiss it, and a HashtagTooltipListener built on this runnable
 * receives its events.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class HashtagTooltipRunnable implements Runnable {
    public final FollowingFragment fragment;

    public HashtagTooltipRunnable(FollowingFragment followingFragment) {
        this.fragment = followingFragment;
    }

    @Override
    public final void run() {
        // If the bar is not laid out yet, the runnable does nothing and does not repost itself.
        if (!ElevationCompat.isLaidOut(this.fragment.tabBar)) {
            return;
        }
        // The anchor is a quarter of the way across and halfway down the bar. For example, a 1080
        // by 144 px bar gives (270, 72).
        TooltipBuilder tooltipBuilder = new TooltipBuilder(this.fragment.getActivity(),
                new TooltipText(this.fragment.getResources().getString(R.string.following_hashtags_tooltip_body)))
                .anchorTo(this.fragment.tabBar.getWidth() / 4, this.fragment.tabBar.getHeight() / 2, true, this.fragment.tabBar);
        tooltipBuilder.position = TooltipPosition.BELOW_ANCHOR;
        tooltipBuilder.style = TooltipStyle.DEFAULT_STYLE;
        tooltipBuilder.dismissOnClick = false;
        tooltipBuilder.showArrow = true;
        tooltipBuilder.listener = new HashtagTooltipListener(this);
        tooltipBuilder.build().show();
    }
}
