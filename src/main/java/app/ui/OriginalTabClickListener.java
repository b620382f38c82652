package app.ui;

import android.view.View;

// A tap on the viewer tray's first tab: that tab lights up and the tray shows the reels the viewer was opened with.
public final class OriginalTabClickListener implements View.OnClickListener {
    public final StoriesTabsHolder holder;
    public final TrayInViewerFragment fragment;

    public OriginalTabClickListener(StoriesTabsHolder holder, TrayInViewerFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.currentTray == TrayTab.ORIGINAL) {
            return;
        }
        StoriesTabsBinder.bind(this.holder);
        this.holder.originalStories.setAlpha(1.0F);
        this.fragment.currentTray = TrayTab.ORIGINAL;
        TrayInViewerFragment.refreshTray(this.fragment);
    }
}
