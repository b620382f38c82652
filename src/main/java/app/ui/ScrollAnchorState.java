package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

// Smoothly scrolls the explore cluster header so that its target label starts at scrollOffset.
public final class ScrollAnchorState extends LinearSmoothScroller {
    public int scrollOffset;

    public ScrollAnchorState(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return boxStart - viewStart + this.scrollOffset;
    }
}
