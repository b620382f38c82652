package app.ui;

import android.view.View;

/** Expands the channel browser's sheet at the first layout that gives its root a height. */
public final class ExpandOnLayoutListener implements View.OnLayoutChangeListener {
    private final ChannelBrowserController controller;
    private final boolean animated;

    public ExpandOnLayoutListener(ChannelBrowserController controller, boolean animated) {
        this.controller = controller;
        this.animated = animated;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view.getHeight() > 0) {
            view.removeOnLayoutChangeListener(this);
            this.controller.channelBrowserSheet.expand(this.animated);
        }
    }
}
