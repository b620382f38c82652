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
        // -1 is the bar's own height: callers pass it as the least height of a header taller than the bar.
        fillSize = ThemeUtil.resolveDimensionPixelSize(context, R.attr.actionBarButtonWidth);
        actionBarHeight =
                context.getResources().getDimensionPixelSize(R.dimen.reel_actionbar_height);
    }

    /**
     * Both bounds are resolved before the check, so sentinels compare as pixels, e.g. -1 as min
     * with a measured header height as max passes while the header is taller than the bar.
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
     * -1 maps to the bar's own height, -2 to the reel bar height; any other value passes through as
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
