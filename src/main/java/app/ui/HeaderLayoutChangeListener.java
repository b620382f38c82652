package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Keeps the top gradient of an IGTV page as tall as its header, plus room under the profile picture.
public final class HeaderLayoutChangeListener implements View.OnLayoutChangeListener {
    private final IgtvViewerItemView view;
    private final int bottomPadding;

    public HeaderLayoutChangeListener(IgtvViewerItemView view, int bottomPadding) {
        this.view = view;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void onLayoutChange(View header, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top + this.bottomPadding;
        ViewGroup.LayoutParams params = this.view.topGradient.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            this.view.topGradient.setLayoutParams(params);
        }
    }
}
