package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

/**
 * Turns requested bar heights, which may be sentinel values, into pixels and reports changes of
 * the maximum height.
 */
public final class ActionBarHeightController {
    public int appliedHeight;
    private final int fillSize;
    private final int actionBarHeight;
    public final ActionBarSizeListener listener;

    // The action bar height needs to be an exact pixel value. We need to figure out what
    // MATCH_PARENT and WRAP_CONTENT should be mapped to, which we do here.

    public ActionBarHeightController(Context context, ActionBarSizeListener listener) {
        this.listener = listener;
        fillSize = ScreenMetrics.getScreenHeight(context);
        actionBarHeight =
                context.getResources().getDimensionPixelSize(R.dimen.reel_actionbar_height);
    }

    /**
     * Both bounds are resolved before the check, so sentinels compare as pixels, e.g. -2 as min
     * with -1 as max passes because the screen height exceeds the bar height.
     */
    public final void apply(ActionBarHelper actionBar, int heightMin, int heightMax) {
        int minHeight = resolveSize(heightMin);
        int maxHeight = resolveSize(heightMax);
        Checks.checkArgument(maxHeight >= minHeight);

        actionBar.setMinimumBarHeight(minHeight);

        // The listener fires only when the resolved maximum changes, so repeated calls with the
        // same max are silent.
        if (appliedHeight != maxHeight) {
            appliedHeight = maxHeight;
            listener.onSizeChanged();
        }
    }

    /**
     * -1 maps to full screen height, -2 to the reel bar height; any other value passes through as
     * pixels.
     */
    private int resolveSize(int size) {
        // The ActionBar dimension constants are negative.
        if (size == -1) {
            return fillSize;
        } else if (size == -2) {
            return actionBarHeight;
        } else {
            return size;
        }
    }
}
