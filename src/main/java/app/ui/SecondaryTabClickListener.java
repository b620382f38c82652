package app.ui;

import android.view.View;

// A tap on the viewer tray's second tab: that tab lights up and the tray loads the suggested stories.
public final class SecondaryTabClickListener implements View.OnClickListener {
    public final StoriesTabsHolder holder;
    public final TrayInViewerFragment fragment;

    public SecondaryTabClickListener(StoriesTabsHolder holder, TrayInViewerFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.currentTray == TrayTab.SECONDARY) {
            return;
        }
        StoriesTabsBinder.bind(this.holder);
        this.holder.secondaryStories.setAlpha(1.0F);
        this.fragment.currentTray = TrayTab.SECONDARY;
        TrayInViewerFragment.refreshTray(this.fragment);
    }
}
