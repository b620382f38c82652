/*
 * A one-shot pre-draw hook that records the measured profile name width, minus a padding, as the
 * maximum text width in the shared `TextLayoutCache`.
 */
package app.ui;

import android.view.ViewTreeObserver;

import info.greensoft.igplus.R;

public final class ProfileNameWidthListener implements ViewTreeObserver.OnPreDrawListener {
    public final FeedProfileHeaderBinder host;
    public final FeedProfileHeaderHolder holder;

    public ProfileNameWidthListener(FeedProfileHeaderBinder host, FeedProfileHeaderHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final boolean onPreDraw() {
        holder.profileName.getViewTreeObserver().removeOnPreDrawListener(this);
        // The shared cache's width limit becomes the name width minus the padding: 400 − 24 = 376.
        TextLayoutCache.getInstance().maxWidth = holder.profileName.getWidth() - host.context.getResources().getDimensionPixelSize(R.dimen.feed_profile_name_padding);
        // Returning false cancels this drawing pass, so the next pass runs with the new width.
        return false;
    }
}
