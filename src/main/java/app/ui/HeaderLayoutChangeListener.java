/*
 * Resizes a top gradient view whenever the header it listens to is laid out. Each public
 * constructor takes the gradient from either a viewer item or a sponsored overlay.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Keeps the top gradient of an IGTV page as tall as its header, plus room under the profile picture.
public final class HeaderLayoutChangeListener implements View.OnLayoutChangeListener {
    private final View topGradient;
    private final int bottomPadding;

    public HeaderLayoutChangeListener(IgtvViewerItemView view, int bottomPadding) {
        this(view.topGradient, bottomPadding);
    }

    public HeaderLayoutChangeListener(IgtvSponsoredOverlay overlay, int bottomPadding) {
        this(overlay.topGradient, bottomPadding);
    }

    private HeaderLayoutChangeListener(View topGradient, int bottomPadding) {
        this.topGradient = topGradient;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void onLayoutChange(View header, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For example, a header laid out from 0 to 120 with a padding of 24 makes the gradient 144
        // tall.
        int height = bottom - top + this.bottomPadding;
        ViewGroup.LayoutParams params = this.topGradient.getLayoutParams();
        // Changing the params only on a real change avoids a new layout request on every pass;
        // with no layout params, nothing is resized.
        if (params != null && params.height != height) {
            params.height = height;
            this.topGradient.setLayoutParams(params);
        }
    }
}
