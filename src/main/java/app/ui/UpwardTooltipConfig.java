/*
 * Fixed tooltip settings: upward direction, a 2000 ms display time, a vertical offset read from a
 * dimension resource, and rank 0 for every context and session.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class UpwardTooltipConfig implements TooltipConfig {
    @Override
    public final TooltipDirection getPosition() {
        return TooltipDirection.UP;
    }

    @Override
    public final long getDisplayDurationMs() {
        return 2000L;
    }

    @Override
    public final int getVerticalOffset(Context ctx) {
        return ctx.getResources().getDimensionPixelOffset(R.dimen.tooltip_vertical_offset_large);
    }

    @Override
    public final int rankFor(Context ctx, UserSession session) {
        return 0;
    }
}
