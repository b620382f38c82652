/*
 * Fixed placement for the hashtag follow-button tooltip: direction UP, a display duration of 2000,
 * and vertical and horizontal offsets taken from dimension resources. The horizontal offset is
 * mirrored for right-to-left layouts.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class HashtagTooltipConfig implements TooltipConfig {
    @Override
    public final TooltipDirection getPosition() {
        return TooltipDirection.UP;
    }

    @Override
    public final long getDisplayDuration() {
        return 2000L;
    }

    @Override
    public final int getVerticalOffset(Context context) {
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(
                R.dimen.hashtag_feed_follow_button_tooltip_vertical_offset);
    }

    @Override
    public final int getHorizontalOffset(Context context, UserSession context2) {
        Resources resources = context.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(
                R.dimen.hashtag_feed_follow_button_tooltip_horizontal_offset);

        // The sign mirrors the shift. A 12px resource gives 12 in left-to-right layouts and -12 in
        // right-to-left ones.
        int direction;
        if (LayoutDirectionUtils.isRtl(context)) {
            direction = -1;
        } else {
            direction = 1;
        }

        return dimensionPixelSize * direction;
    }

}
