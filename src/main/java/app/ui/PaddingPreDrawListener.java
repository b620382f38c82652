package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import info.greensoft.igplus.R;

/**
 * Pre-draw listener that grows a view's top and bottom padding by half of the
 * space left below it in its parent, but never below the standard empty-state padding.
 */
public final class PaddingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;

    public PaddingPreDrawListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver obs = view.getViewTreeObserver();
        // The listener is removed before any other work, so it runs only once per registration
        // even when it cancels the draw.
        obs.removeOnPreDrawListener(this);
        // A view with no ViewGroup parent is left as it is, and the draw goes ahead.
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            Resources res = view.getResources();
            int minPadding = res.getDimensionPixelOffset(R.dimen.empty_state_padding);

            // How much empty space remains below the view (center it vertically)
            int freeSpace = parent.getBottom() - view.getBottom() - parent.getPaddingBottom();
            // Half of the free space goes to each side. For example, with 100px free and a current
            // padding of 16, both sides become 66. If the space is negative, the padding is
            // clamped at minPadding.
            int newBottom = Math.max(minPadding, view.getPaddingBottom() + freeSpace / 2);
            int newTop = Math.max(minPadding, view.getPaddingTop() + freeSpace / 2);

            if (view.getPaddingBottom() != newBottom || view.getPaddingTop() != newTop) {
                ViewUtils.setPaddingTop(view, newTop);
                ViewUtils.setPaddingBottom(view, newBottom);
                // Returning false cancels this frame so the next frame draws with the new padding.
                return false;
            }
        }
        return true;
    }
}
